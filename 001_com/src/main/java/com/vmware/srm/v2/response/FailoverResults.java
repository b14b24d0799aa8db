package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets the four top-level children appear in any order. The nested types below
 * do fix their child order. Any child may be missing, leaving its field null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailoverResults", propOrder = {

})
public class FailoverResults {

    // Results for whole groups. Each group carries its own nested device list of a different,
    // reduced type.
    @XmlElement(name = "TargetGroups")
    protected FailoverResults.TargetGroups targetGroups;
    // Devices reported outside any group. Their entry type,
    // FailoverResults.TargetDevices.TargetDevice, has RecoveryPoint and Warnings, which the
    // group-level device type lacks.
    @XmlElement(name = "TargetDevices")
    protected FailoverResults.TargetDevices targetDevices;
    // StoragePorts and InitiatorGroups are top-level types, not classes nested here. Both fields
    // are null when their elements are absent.
    @XmlElement(name = "StoragePorts")
    protected StoragePorts storagePorts;
    @XmlElement(name = "InitiatorGroups")
    protected InitiatorGroups initiatorGroups;

    public FailoverResults.TargetGroups getTargetGroups() {
        return targetGroups;
    }

    public void setTargetGroups(FailoverResults.TargetGroups value) {
        this.targetGroups = value;
    }

    public FailoverResults.TargetDevices getTargetDevices() {
        return targetDevices;
    }

    public void setTargetDevices(FailoverResults.TargetDevices value) {
        this.targetDevices = value;
    }

    public StoragePorts getStoragePorts() {
        return storagePorts;
    }

    public void setStoragePorts(StoragePorts value) {
        this.storagePorts = value;
    }

    public InitiatorGroups getInitiatorGroups() {
        return initiatorGroups;
    }

    public void setInitiatorGroups(InitiatorGroups value) {
        this.initiatorGroups = value;
    }

    // An anonymous wrapper type. Inside it, the simple name TargetDevice resolves to the nested
    // class below, not to the group-level TargetDevice.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"targetDevice"})
    public static class TargetDevices {

        // required is used only for schema generation. Unmarshalling without a schema accepts an
        // empty wrapper.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<TargetDevice> targetDevice;

        /**
         * Gets the value of the targetDevice property. 
         * <p>** This accessor
         * method returns a reference to the live list, not a snapshot.
         * Therefore any modification you make to the returned list will be
         * present inside the JAXB object. This is why there is not a 
         * <code>set</code> method for the targetDevice property. 
         * <p>For example,
         * to add a new item, do as follows:
         * <pre>
         * getTargetDevice().add(newItem); </pre>
         * <p>** Objects of the following type(s) are allowed in the list
         * {@link FailoverResults.TargetDevices.TargetDevice }
         *
         */
        public List<TargetDevice> getTargetDevice() {
            // The list is created on first access, so the getter never returns null. An empty list
            // marshals to no TargetDevice elements.
            if (targetDevice == null) {
                targetDevice = new ArrayList<TargetDevice>();
            }
            return this.targetDevice;
        }

        // Child order is fixed as Error, Identity, RecoveryPoint, Warnings. Marshalling emits them
        // in that order and omits null fields.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "error",
            "identity",
            "recoveryPoint",
            "warnings"
        })
        public static class TargetDevice {

            // This is this package's Error type. It is null when the element is absent.
            @XmlElement(name = "Error")
            protected Error error;
            @XmlElement(name = "Identity")
            protected Identity identity;
            // Present only on devices outside a group. For grouped devices the recovery point sits
            // on the enclosing TargetGroup.
            @XmlElement(name = "RecoveryPoint")
            protected RecoveryPoint recoveryPoint;
            @XmlElement(name = "Warnings")
            protected Warnings warnings;
            // key is the only required attribute, though this is not checked without a schema. id
            // and state may be null after unmarshalling.
            @XmlAttribute(name = "key", required = true)
            protected String key;
            @XmlAttribute(name = "id")
            protected String id;
            // Null when the state attribute is absent. Callers must handle that before switching
            // on it.
            @XmlAttribute(name = "state")
            protected DeviceState state;

            /**
             * Gets the value of the error property.
             *
             * @return possible object is
             * {@link Error }
             *
             */
            public Error getError() {
                return error;
            }

            /**
             * Sets the value of the error property.
             *
             * @param value allowed object is
             * {@link Error }
             *
             */
            public void setError(Error value) {
                this.error = value;
            }

            /**
             * Gets the value of the identity property.
             *
             * @return possible object is
             * {@link Identity }
             *
             */
            public Identity getIdentity() {
                return identity;
            }

            /**
             * Sets the value of the identity property.
             *
             * @param value allowed object is
             * {@link Identity }
             *
             */
            public void setIdentity(Identity value) {
                this.identity = value;
            }

            /**
             * Gets the value of the recoveryPoint property.
             *
             * @return possible object is
             * {@link RecoveryPoint }
             *
             */
            public RecoveryPoint getRecoveryPoint() {
                return recoveryPoint;
            }

            /**
             * Sets the value of the recoveryPoint property.
             *
             * @param value allowed object is
             * {@link RecoveryPoint }
             *
             */
            public void setRecoveryPoint(RecoveryPoint value) {
                this.recoveryPoint = value;
            }

            /**
             * Gets the value of the warnings property.
             *
             * @return possible object is
             * {@link Warnings }
             *
             */
            public Warnings getWarnings() {
                return warnings;
            }

            /**
             * Sets the value of the warnings property.
             *
             * @param value allowed object is
             * {@link Warnings }
             *
             */
            public void setWarnings(Warnings value) {
                this.warnings = value;
            }

            /**
             * Gets the value of the key property.
             *
             * @return possible object is
             * {@link String }
             *
             */
            public String getKey() {
                return key;
            }

            /**
             * Sets the value of the key property.
             *
             * @param value allowed object is
             * {@link String }
             *
             */
            public void setKey(String value) {
                this.key = value;
            }

            /**
             * Gets the value of the id property.
             *
             * @return possible object is
             * {@link String }
             *
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             *
             * @param value allowed object is
             * {@link String }
             *
             */
            public void setId(String value) {
                this.id = value;
            }

            /**
             * Gets the value of the state property.
             *
             * @return possible object is
             * {@link DeviceState }
             *
             */
            public DeviceState getState() {
                return state;
            }

            /**
             * Sets the value of the state property.
             *
             * @param value allowed object is
             * {@link DeviceState }
             *
             */
            public void setState(DeviceState value) {
                this.state = value;
            }

        }
    }

    // A wrapper for the repeated TargetGroup elements, with no attributes.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"targetGroup"})
    public static class TargetGroups {

        @XmlElement(name = "TargetGroup", required = true)
        protected List<TargetGroup> targetGroup;

        // Lazily creates the list, so callers always get a non-null list, even if no TargetGroup
        // was read.
        public List<TargetGroup> getTargetGroup() {
            if (targetGroup == null) {
                targetGroup = new ArrayList<TargetGroup>();
            }
            return this.targetGroup;
        }

        // Group child order is Error, RecoveryPoint, TargetDevices, Warnings. Unlike a device, a
        // group has no Identity.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "error",
            "recoveryPoint",
            "targetDevices",
            "warnings"
        })
        public static class TargetGroup {

            @XmlElement(name = "Error")
            protected Error error;
            @XmlElement(name = "RecoveryPoint")
            protected RecoveryPoint recoveryPoint;
            // The fully qualified name separates this list from FailoverResults.TargetDevices.
            // Inside TargetGroup the simple name TargetDevices would resolve to the nested class.
            @XmlElement(name = "TargetDevices")
            protected FailoverResults.TargetGroups.TargetGroup.TargetDevices targetDevices;
            @XmlElement(name = "Warnings")
            protected Warnings warnings;
            // The attribute rules match the device entries: key is required, and id and state are
            // optional and may be null.
            @XmlAttribute(name = "key", required = true)
            protected String key;
            @XmlAttribute(name = "id")
            protected String id;
            @XmlAttribute(name = "state")
            protected DeviceState state;

            /**
             * Gets the value of the error property.
             *
             * @return possible object is
             * {@link Error }
             *
             */
            public Error getError() {
                return error;
            }

            /**
             * Sets the value of the error property.
             *
             * @param value allowed object is
             * {@link Error }
             *
             */
            public void setError(Error value) {
                this.error = value;
            }

            /**
             * Gets the value of the recoveryPoint property.
             *
             * @return possible object is
             * {@link RecoveryPoint }
             *
             */
            public RecoveryPoint getRecoveryPoint() {
                return recoveryPoint;
            }

            /**
             * Sets the value of the recoveryPoint property.
             *
             * @param value allowed object is
             * {@link RecoveryPoint }
             *
             */
            public void setRecoveryPoint(RecoveryPoint value) {
                this.recoveryPoint = value;
            }

            /**
             * Gets the value of the targetDevices property.
             *
             * @return possible object is
             * {@link FailoverResults.TargetGroups.TargetGroup.TargetDevices }
             *
             */
            public FailoverResults.TargetGroups.TargetGroup.TargetDevices getTargetDevices() {
                return targetDevices;
            }

            /**
             * Sets the value of the targetDevices property.
             *
             * @param value allowed object is
             * {@link FailoverResults.TargetGroups.TargetGroup.TargetDevices }
             *
             */
            public void setTargetDevices(FailoverResults.TargetGroups.TargetGroup.TargetDevices value) {
                this.targetDevices = value;
            }

            /**
             * Gets the value of the warnings property.
             *
             * @return possible object is
             * {@link Warnings }
             *
             */
            public Warnings getWarnings() {
                return warnings;
            }

            /**
             * Sets the value of the warnings property.
             *
             * @param value allowed object is
             * {@link Warnings }
             *
             */
            public void setWarnings(Warnings value) {
                this.warnings = value;
            }

            /**
             * Gets the value of the key property.
             *
             * @return possible object is
             * {@link String }
             *
             */
            public String getKey() {
                return key;
            }

            /**
             * Sets the value of the key property.
             *
             * @param value allowed object is
             * {@link String }
             *
             */
            public void setKey(String value) {
                this.key = value;
            }

            /**
             * Gets the value of the id property.
             *
             * @return possible object is
             * {@link String }
             *
             */
            public String getId() {
                return id;
            }

            /**
             * Sets the value of the id property.
             *
             * @param value allowed object is
             * {@link String }
             *
             */
            public void setId(String value) {
                this.id = value;
            }

            /**
             * Gets the value of the state property.
             *
             * @return possible object is
             * {@link DeviceState }
             *
             */
            public DeviceState getState() {
                return state;
            }

            /**
             * Sets the value of the state property.
             *
             * @param value allowed object is
             * {@link DeviceState }
             *
             */
            public void setState(DeviceState value) {
                this.state = value;
            }

            // The entries of this wrapper are the reduced TargetDevice defined below, which holds
            // only Error and Identity.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {"targetDevice"})
            public static class TargetDevices {

                @XmlElement(name = "TargetDevice", required = true)
                protected List<FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice> targetDevice;

                // The qualified generic type keeps this list distinct from the standalone
                // FailoverResults.TargetDevices entries.
                public List<FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice> getTargetDevice() {
                    // The list is created on first access, so the getter never returns null.
                    if (targetDevice == null) {
                        targetDevice = new ArrayList<FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice>();
                    }
                    return this.targetDevice;
                }

                // Only Error and Identity are allowed, in that order. The recovery point and
                // warnings for these devices are carried by the enclosing TargetGroup.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "", propOrder = {
                    "error",
                    "identity"
                })
                public static class TargetDevice {

                    @XmlElement(name = "Error")
                    protected Error error;
                    @XmlElement(name = "Identity")
                    protected Identity identity;
                    // key is required, though this is not enforced without a schema. id and state
                    // may be null.
                    @XmlAttribute(name = "key", required = true)
                    protected String key;
                    @XmlAttribute(name = "id")
                    protected String id;
                    @XmlAttribute(name = "state")
                    protected DeviceState state;

                    /**
                     * Gets the value of the error property.
                     *
                     * @return possible object is
                     * {@link Error }
                     *
                     */
                    public Error getError() {
                        return error;
                    }

                    /**
                     * Sets the value of the error property.
                     *
                     * @param value allowed object is
                     * {@link Error }
                     *
                     */
                    public void setError(Error value) {
                        this.error = value;
                    }

                    /**
                     * Gets the value of the identity property.
                     *
                     * @return possible object is
                     * {@link Identity }
                     *
                     */
                    public Identity getIdentity() {
                        return identity;
                    }

                    /**
                     * Sets the value of the identity property.
                     *
                     * @param value allowed object is
                     * {@link Identity }
                     *
                     */
                    public void setIdentity(Identity value) {
                        this.identity = value;
                    }

                    /**
                     * Gets the value of the key property.
                     *
                     * @return possible object is
                     * {@link String }
                     *
                     */
                    public String getKey() {
                        return key;
                    }

                    /**
                     * Sets the value of the key property.
                     *
                     * @param value allowed object is
                     * {@link String }
                     *
                     */
                    public void setKey(String value) {
                        this.key = value;
                    }

                    /**
                     * Gets the value of the id property.
                     *
                     * @return possible object is
                     * {@link String }
                     *
                     */
                    public String getId() {
                        return id;
                    }

                    /**
                     * Sets the value of the id property.
                     *
                     * @param value allowed object is
                     * {@link String }
                     *
                     */
                    public void setId(String value) {
                        this.id = value;
                    }

                    /**
                     * Gets the value of the state property.
                     *
                     * @return possible object is
                     * {@link DeviceState }
                     *
                     */
                    public DeviceState getState() {
                        return state;
                    }

                    /**
                     * Sets the value of the state property.
                     *
                     * @param value allowed object is
                     * {@link DeviceState }
                     *
                     */
                    public void setState(DeviceState value) {
                        this.state = value;
                    }

                }
            }
        }
    }
}
