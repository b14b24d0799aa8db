/*
 * Describes optional capabilities read from XML with JAXB. Most capabilities are marker elements
 * of type EmptyElement, so a non-null field means the element was present and null means it was
 * absent. Protocols and VmImageConsistency are nested types, one wrapping the repeated Protocol
 * elements and the other holding a single snapshot name pattern.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets the child elements come in any order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Features", propOrder = {

})
public class Features {

    // A marker flag: test it for null rather than reading content, since EmptyElement has no
    // fields.
    @XmlElement(name = "MultiArrayDiscovery")
    protected EmptyElement multiArrayDiscovery;
    @XmlElement(name = "ConsistencyGroups")
    protected EmptyElement consistencyGroups;
    @XmlElement(name = "DynamicAccessRestriction")
    protected EmptyElement dynamicAccessRestriction;
    @XmlElement(name = "DeviceIdentification")
    protected DeviceIdentification deviceIdentification;
    // Required in the mapping only; without schema validation, input lacking Protocols leaves this
    // null, so callers should allow for that.
    @XmlElement(name = "Protocols", required = true)
    protected Features.Protocols protocols;
    @XmlElement(name = "VmImageConsistency")
    protected Features.VmImageConsistency vmImageConsistency;
    // Another marker flag, checked the same way as those above.
    @XmlElement(name = "OneLunPerIScsiTarget")
    protected EmptyElement oneLunPerIScsiTarget;

    public EmptyElement getMultiArrayDiscovery() {
        return multiArrayDiscovery;
    }

    public void setMultiArrayDiscovery(EmptyElement value) {
        this.multiArrayDiscovery = value;
    }

    public EmptyElement getConsistencyGroups() {
        return consistencyGroups;
    }

    public void setConsistencyGroups(EmptyElement value) {
        this.consistencyGroups = value;
    }

    public EmptyElement getDynamicAccessRestriction() {
        return dynamicAccessRestriction;
    }

    public void setDynamicAccessRestriction(EmptyElement value) {
        this.dynamicAccessRestriction = value;
    }

    public DeviceIdentification getDeviceIdentification() {
        return deviceIdentification;
    }

    public void setDeviceIdentification(DeviceIdentification value) {
        this.deviceIdentification = value;
    }

    public Features.Protocols getProtocols() {
        return protocols;
    }

    public void setProtocols(Features.Protocols value) {
        this.protocols = value;
    }

    public Features.VmImageConsistency getVmImageConsistency() {
        return vmImageConsistency;
    }

    public void setVmImageConsistency(Features.VmImageConsistency value) {
        this.vmImageConsistency = value;
    }

    public EmptyElement getOneLunPerIScsiTarget() {
        return oneLunPerIScsiTarget;
    }

    public void setOneLunPerIScsiTarget(EmptyElement value) {
        this.oneLunPerIScsiTarget = value;
    }

    // A wrapper element, so that the Protocol entries nest inside one Protocols element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "protocol"
    })
    public static class Protocols {

        @XmlElement(name = "Protocol", required = true)
        protected List<Protocol> protocol;

        // Creates the list on first call, so it never returns null; this is the live backing list,
        // and adding to it changes what is marshalled.
        public List<Protocol> getProtocol() {
            if (protocol == null) {
                protocol = new ArrayList<Protocol>();
            }
            return this.protocol;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "snapshotNamePattern"
    })
    public static class VmImageConsistency {

        // Stored as given; no pattern syntax is checked here.
        @XmlElement(name = "SnapshotNamePattern", required = true)
        protected String snapshotNamePattern;

        public String getSnapshotNamePattern() {
            return snapshotNamePattern;
        }

        public void setSnapshotNamePattern(String value) {
            this.snapshotNamePattern = value;
        }

    }
}
