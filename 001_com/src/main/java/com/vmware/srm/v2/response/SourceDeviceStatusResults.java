package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SourceDeviceStatusResults complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceDeviceStatusResults", propOrder = {"consistencyGroups", "sourceDevices"})
public class SourceDeviceStatusResults {

    // Inside this class, these types are the nested classes below. They shadow the top-level
    // ConsistencyGroups and SourceDevices of this package, and hold ConsistencyGroupStatus and
    // SourceDeviceStatus entries. Consistency groups are written before source devices. Either
    // field may be null when its element is absent.
    @XmlElement(name = "ConsistencyGroups")
    protected ConsistencyGroups consistencyGroups;
    @XmlElement(name = "SourceDevices")
    protected SourceDevices sourceDevices;

    /**
     * Gets the value of the consistencyGroups property.
     *
     * @return possible object is {@link ConsistencyGroups }
     *
     */
    public ConsistencyGroups getConsistencyGroups() {
        return consistencyGroups;
    }

    /**
     * Sets the value of the consistencyGroups property.
     *
     * @param value allowed object is {@link ConsistencyGroups }
     *
     */
    public void setConsistencyGroups(ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    /**
     * Gets the value of the sourceDevices property.
     *
     * @return possible object is {@link SourceDevices }
     *
     */
    public SourceDevices getSourceDevices() {
        return sourceDevices;
    }

    /**
     * Sets the value of the sourceDevices property.
     *
     * @param value allowed object is {@link SourceDevices }
     *
     */
    public void setSourceDevices(SourceDevices value) {
        this.sourceDevices = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"consistencyGroup"})
    public static class ConsistencyGroups {

        @XmlElement(name = "ConsistencyGroup", required = true)
        protected List<ConsistencyGroupStatus> consistencyGroup;

        // Returns the live list, created on first call, so it is never null. Add entries through
        // the list this returns, because there is no setter.
        public List<ConsistencyGroupStatus> getConsistencyGroup() {
            if (consistencyGroup == null) {
                consistencyGroup = new ArrayList<ConsistencyGroupStatus>();
            }
            return this.consistencyGroup;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"sourceDevice"})
    public static class SourceDevices {

        @XmlElement(name = "SourceDevice", required = true)
        protected List<SourceDeviceStatus> sourceDevice;

        // Returns the live list, created on first call. It is never null, and it is the only way
        // to add entries.
        public List<SourceDeviceStatus> getSourceDevice() {
            if (sourceDevice == null) {
                sourceDevice = new ArrayList<SourceDeviceStatus>();
            }
            return this.sourceDevice;
        }

    }

}
