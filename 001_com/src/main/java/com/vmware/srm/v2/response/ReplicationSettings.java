package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReplicationSettings complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicationSettings", propOrder = {"consistencyGroups", "targetGroups", "sourceDevices",
        "targetDevices"})
public class ReplicationSettings {

    // Inside this class, these types are the nested static classes below. They shadow the
    // top-level classes of the same names in this package, such as SourceDevices, and hold
    // per-item settings entries instead of device descriptions. Elements are written in propOrder
    // order. A field that is renamed or added must be listed in propOrder as well, or the JAXB
    // context fails to build.
    @XmlElement(name = "ConsistencyGroups")
    protected ConsistencyGroups consistencyGroups;
    // Target groups and target devices are matched by their key attribute. Consistency groups and
    // source devices are matched by their id attribute.
    @XmlElement(name = "TargetGroups")
    protected TargetGroups targetGroups;
    @XmlElement(name = "SourceDevices")
    protected SourceDevices sourceDevices;
    @XmlElement(name = "TargetDevices")
    protected TargetDevices targetDevices;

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
     * Gets the value of the targetGroups property.
     *
     * @return possible object is {@link TargetGroups }
     *
     */
    public TargetGroups getTargetGroups() {
        return targetGroups;
    }

    /**
     * Sets the value of the targetGroups property.
     *
     * @param value allowed object is {@link TargetGroups }
     *
     */
    public void setTargetGroups(TargetGroups value) {
        this.targetGroups = value;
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
     * Gets the value of the targetDevices property.
     *
     * @return possible object is {@link TargetDevices }
     *
     */
    public TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     *
     * @param value allowed object is {@link TargetDevices }
     *
     */
    public void setTargetDevices(TargetDevices value) {
        this.targetDevices = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"consistencyGroup"})
    public static class ConsistencyGroups {

        // Each entry is identified by its id attribute.
        @XmlElement(name = "ConsistencyGroup", required = true)
        protected List<ReplicationSettingsById> consistencyGroup;

        // Returns the live list, created on first call, so it is never null. Add entries through
        // the list this returns, because there is no setter.
        public List<ReplicationSettingsById> getConsistencyGroup() {
            if (consistencyGroup == null) {
                consistencyGroup = new ArrayList<ReplicationSettingsById>();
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
        protected List<ReplicationSettingsById> sourceDevice;

        // Returns the live list, created on first call. It is never null, and it is the only way
        // to add entries.
        public List<ReplicationSettingsById> getSourceDevice() {
            if (sourceDevice == null) {
                sourceDevice = new ArrayList<ReplicationSettingsById>();
            }
            return this.sourceDevice;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"targetDevice"})
    public static class TargetDevices {

        // Target devices are identified by key, not by id, unlike the source-side lists above.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<ReplicationSettingsByKey> targetDevice;

        // Returns the live list, created on first call. It is never null, and it is the only way
        // to add entries.
        public List<ReplicationSettingsByKey> getTargetDevice() {
            if (targetDevice == null) {
                targetDevice = new ArrayList<ReplicationSettingsByKey>();
            }
            return this.targetDevice;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"targetGroup"})
    public static class TargetGroups {

        @XmlElement(name = "TargetGroup", required = true)
        protected List<ReplicationSettingsByKey> targetGroup;

        // Returns the live list, created on first call. It is never null, and it is the only way
        // to add entries.
        public List<ReplicationSettingsByKey> getTargetGroup() {
            if (targetGroup == null) {
                targetGroup = new ArrayList<ReplicationSettingsByKey>();
            }
            return this.targetGroup;
        }

    }

}
