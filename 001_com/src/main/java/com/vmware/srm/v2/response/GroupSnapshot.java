package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets TargetDevices and RecoveryPoint appear in either order. A single
 * RecoveryPoint is held at group level, while each device entry carries only a key and a snapshot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupSnapshot", propOrder = {
    
})
public class GroupSnapshot {

    // required applies only to a generated schema. Without validation, targetDevices and
    // recoveryPoint may still be null after unmarshalling, so check them before use.
    @XmlElement(name = "TargetDevices", required = true)
    protected GroupSnapshot.TargetDevices targetDevices;
    @XmlElement(name = "RecoveryPoint", required = true)
    protected RecoveryPoint recoveryPoint;
    // id is an attribute, so propOrder does not apply to it.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the targetDevices property.
     *
     * @return possible object is
     * {@link GroupSnapshot.TargetDevices }
     *
     */
    public GroupSnapshot.TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     *
     * @param value allowed object is
     * {@link GroupSnapshot.TargetDevices }
     *
     */
    public void setTargetDevices(GroupSnapshot.TargetDevices value) {
        this.targetDevices = value;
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

    // This wrapper has the same simple name as FailoverResults.TargetDevices but is a separate
    // type. The qualified names in this file keep the two apart.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "targetDevice"
    })
    public static class TargetDevices {

        // Not enforced without a schema. A wrapper with no TargetDevice children yields an empty
        // list.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<GroupSnapshot.TargetDevices.TargetDevice> targetDevice;

        /**
         * Gets the value of the targetDevice property.
         *
         * <p>
         * This accessor method returns a reference to the live list, not a
         * snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a
         * <CODE>set</CODE> method for the targetDevice property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTargetDevice().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list {@link GroupSnapshot.TargetDevices.TargetDevice }
         *
         *
         */
        public List<GroupSnapshot.TargetDevices.TargetDevice> getTargetDevice() {
            // The list is created on first access, so callers get an empty list rather than null.
            if (targetDevice == null) {
                targetDevice = new ArrayList<GroupSnapshot.TargetDevices.TargetDevice>();
            }
            return this.targetDevice;
        }

        // Each entry pairs a device key attribute with exactly one Snapshot child element.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "snapshot"
        })
        public static class TargetDevice {

            @XmlElement(name = "Snapshot", required = true)
            protected Snapshot snapshot;
            // key is required in the schema, but without validation it may be null after
            // unmarshalling.
            @XmlAttribute(name = "key", required = true)
            protected String key;

            /**
             * Gets the value of the snapshot property.
             *
             * @return possible object is
             * {@link Snapshot }
             *
             */
            public Snapshot getSnapshot() {
                return snapshot;
            }

            /**
             * Sets the value of the snapshot property.
             *
             * @param value allowed object is
             * {@link Snapshot }
             *
             */
            public void setSnapshot(Snapshot value) {
                this.snapshot = value;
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
        }
    }
}
