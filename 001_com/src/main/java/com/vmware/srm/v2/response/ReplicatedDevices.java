/*
 * Groups up to six optional child collections of a replicated-devices reply, each bound by JAXB
 * straight to its field. The empty propOrder lets the children appear in any order, and each
 * getter returns null when its element was absent.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReplicatedDevices complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicatedDevices", propOrder = {})
public class ReplicatedDevices {

    // None of these elements is marked required, so any field may stay null after unmarshalling
    // and callers must check before use.
    @XmlElement(name = "StoragePorts")
    protected StoragePorts storagePorts;
    @XmlElement(name = "InitiatorGroups")
    protected InitiatorGroups initiatorGroups;
    @XmlElement(name = "ConsistencyGroups")
    protected ConsistencyGroups consistencyGroups;
    @XmlElement(name = "SourceDevices")
    protected SourceDevices sourceDevices;
    // TargetGroups and TargetDevices here resolve to top-level types of this package, not to the
    // nested classes of the same names inside ReplicationSettings.
    @XmlElement(name = "TargetGroups")
    protected TargetGroups targetGroups;
    @XmlElement(name = "TargetDevices")
    protected TargetDevices targetDevices;

    public StoragePorts getStoragePorts() {
        return storagePorts;
    }

    // Setting any of these fields to null leaves that element out when the object is marshalled.
    public void setStoragePorts(StoragePorts value) {
        this.storagePorts = value;
    }

    public InitiatorGroups getInitiatorGroups() {
        return initiatorGroups;
    }

    public void setInitiatorGroups(InitiatorGroups value) {
        this.initiatorGroups = value;
    }

    public ConsistencyGroups getConsistencyGroups() {
        return consistencyGroups;
    }

    public void setConsistencyGroups(ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    public SourceDevices getSourceDevices() {
        return sourceDevices;
    }

    public void setSourceDevices(SourceDevices value) {
        this.sourceDevices = value;
    }

    public TargetGroups getTargetGroups() {
        return targetGroups;
    }

    public void setTargetGroups(TargetGroups value) {
        this.targetGroups = value;
    }

    public TargetDevices getTargetDevices() {
        return targetDevices;
    }

    public void setTargetDevices(TargetDevices value) {
        this.targetDevices = value;
    }

}
