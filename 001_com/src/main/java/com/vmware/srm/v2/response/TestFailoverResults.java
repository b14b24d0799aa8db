package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TestFailoverResults complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TestFailoverResults"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{}TargetGroups" minOccurs="0"/&gt;
 *         &lt;element ref="{}TargetDevices" minOccurs="0"/&gt;
 *         &lt;element ref="{}StoragePorts" minOccurs="0"/&gt;
 *         &lt;element ref="{}InitiatorGroups" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TestFailoverResults", propOrder = {

})
public class TestFailoverResults {

    // The empty propOrder mirrors xs:all, so the four elements may come in any order, each at most
    // once and each optional. TargetGroups and TargetDevices here are the nested classes of this
    // file, which shadow the package-level types of the same name. The qualified names make that
    // explicit.
    @XmlElement(name = "TargetGroups")
    protected TestFailoverResults.TargetGroups targetGroups;
    // The nested wrapper, whose entries are the nested TargetDevice class, not the package-level
    // TargetDevice.
    @XmlElement(name = "TargetDevices")
    protected TestFailoverResults.TargetDevices targetDevices;
    // StoragePorts and InitiatorGroups are package-level types, unlike the two nested wrappers
    // above. Both stay null when their elements are absent.
    @XmlElement(name = "StoragePorts")
    protected StoragePorts storagePorts;
    @XmlElement(name = "InitiatorGroups")
    protected InitiatorGroups initiatorGroups;

    /**
     * Gets the value of the targetGroups property.
     * 
     * @return
     *     possible object is
     *     {@link TestFailoverResults.TargetGroups }
     *     
     */
    public TestFailoverResults.TargetGroups getTargetGroups() {
        return targetGroups;
    }

    /**
     * Sets the value of the targetGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link TestFailoverResults.TargetGroups }
     *     
     */
    public void setTargetGroups(TestFailoverResults.TargetGroups value) {
        this.targetGroups = value;
    }

    /**
     * Gets the value of the targetDevices property.
     * 
     * @return
     *     possible object is
     *     {@link TestFailoverResults.TargetDevices }
     *     
     */
    public TestFailoverResults.TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link TestFailoverResults.TargetDevices }
     *     
     */
    public void setTargetDevices(TestFailoverResults.TargetDevices value) {
        this.targetDevices = value;
    }

    /**
     * Gets the value of the storagePorts property.
     * 
     * @return
     *     possible object is
     *     {@link StoragePorts }
     *     
     */
    public StoragePorts getStoragePorts() {
        return storagePorts;
    }

    /**
     * Sets the value of the storagePorts property.
     * 
     * @param value
     *     allowed object is
     *     {@link StoragePorts }
     *     
     */
    public void setStoragePorts(StoragePorts value) {
        this.storagePorts = value;
    }

    /**
     * Gets the value of the initiatorGroups property.
     * 
     * @return
     *     possible object is
     *     {@link InitiatorGroups }
     *     
     */
    public InitiatorGroups getInitiatorGroups() {
        return initiatorGroups;
    }

    /**
     * Sets the value of the initiatorGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link InitiatorGroups }
     *     
     */
    public void setInitiatorGroups(InitiatorGroups value) {
        this.initiatorGroups = value;
    }


    /**
     * <p>
     * Java class anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}TargetDevice" maxOccurs="unbounded"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "targetDevice" })
    public static class TargetDevices {

        // Entries are the nested TargetDevice class below. Inside this wrapper it shadows the
        // package-level TargetDevice, so the fully qualified generic type names it explicitly.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<TestFailoverResults.TargetDevices.TargetDevice> targetDevice;

        /**
         * Gets the value of the targetDevice property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the targetDevice property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getTargetDevice().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link TestFailoverResults.TargetDevices.TargetDevice }
         * 
         * 
         */
        public List<TestFailoverResults.TargetDevices.TargetDevice> getTargetDevice() {
            // Created on first access, so this getter never returns null. An empty list writes no
            // TargetDevice element, although the schema expects at least one.
            if (targetDevice == null) {
                targetDevice = new ArrayList<TestFailoverResults.TargetDevices.TargetDevice>();
            }
            return this.targetDevice;
        }


        /**
         * <p>
         * Java class anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element ref="{}Error" minOccurs="0"/&gt;
         *         &lt;element ref="{}Snapshot" minOccurs="0"/&gt;
         *         &lt;element ref="{}Warnings" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *       &lt;attribute name="key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "error", "snapshot", "warnings" })
        public static class TargetDevice {

            // Unlike the enclosing result, this entry uses a sequence, so Error, Snapshot and
            // Warnings are written in that order. All three are optional, and nothing here stops
            // Error and Snapshot from both being set.
            @XmlElement(name = "Error")
            protected Error error;
            // A device entry carries a DeviceSnapshot. The matching group entry below carries a
            // GroupSnapshot under the same element name.
            @XmlElement(name = "Snapshot")
            protected DeviceSnapshot snapshot;
            @XmlElement(name = "Warnings")
            protected Warnings warnings;
            // The schema requires key, but the field is not checked and setKey accepts null.
            @XmlAttribute(name = "key", required = true)
            protected String key;

            /**
             * Gets the value of the error property.
             * 
             * @return
             *     possible object is
             *     {@link Error }
             *     
             */
            public Error getError() {
                return error;
            }

            /**
             * Sets the value of the error property.
             * 
             * @param value
             *     allowed object is
             *     {@link Error }
             *     
             */
            public void setError(Error value) {
                this.error = value;
            }

            /**
             * Gets the value of the snapshot property.
             * 
             * @return
             *     possible object is
             *     {@link DeviceSnapshot }
             *     
             */
            public DeviceSnapshot getSnapshot() {
                return snapshot;
            }

            /**
             * Sets the value of the snapshot property.
             * 
             * @param value
             *     allowed object is
             *     {@link DeviceSnapshot }
             *     
             */
            public void setSnapshot(DeviceSnapshot value) {
                this.snapshot = value;
            }

            /**
             * Gets the value of the warnings property.
             * 
             * @return
             *     possible object is
             *     {@link Warnings }
             *     
             */
            public Warnings getWarnings() {
                return warnings;
            }

            /**
             * Sets the value of the warnings property.
             * 
             * @param value
             *     allowed object is
             *     {@link Warnings }
             *     
             */
            public void setWarnings(Warnings value) {
                this.warnings = value;
            }

            /**
             * Gets the value of the key property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getKey() {
                return key;
            }

            /**
             * Sets the value of the key property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setKey(String value) {
                this.key = value;
            }

        }

    }


    /**
     * <p>
     * Java class anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}TargetGroup" maxOccurs="unbounded"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "targetGroup" })
    public static class TargetGroups {

        // Entries are the nested TargetGroup class below, not the package-level TargetGroup; the
        // fully qualified generic type keeps them apart.
        @XmlElement(name = "TargetGroup", required = true)
        protected List<TestFailoverResults.TargetGroups.TargetGroup> targetGroup;

        /**
         * Gets the value of the targetGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the targetGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getTargetGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link TestFailoverResults.TargetGroups.TargetGroup }
         * 
         * 
         */
        public List<TestFailoverResults.TargetGroups.TargetGroup> getTargetGroup() {
            // Created lazily and stored, so this getter never returns null. An empty list writes
            // no TargetGroup element.
            if (targetGroup == null) {
                targetGroup = new ArrayList<TestFailoverResults.TargetGroups.TargetGroup>();
            }
            return this.targetGroup;
        }


        /**
         * <p>
         * Java class anonymous complex type.
         * 
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType&gt;
         *   &lt;complexContent&gt;
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
         *       &lt;sequence&gt;
         *         &lt;element ref="{}Error" minOccurs="0"/&gt;
         *         &lt;element ref="{}Snapshot" minOccurs="0"/&gt;
         *         &lt;element ref="{}Warnings" minOccurs="0"/&gt;
         *       &lt;/sequence&gt;
         *       &lt;attribute name="key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
         *     &lt;/restriction&gt;
         *   &lt;/complexContent&gt;
         * &lt;/complexType&gt;
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "error", "snapshot", "warnings" })
        public static class TargetGroup {

            // Same sequence as the device entry: Error, Snapshot, Warnings, in that order, all
            // optional.
            @XmlElement(name = "Error")
            protected Error error;
            // A group entry carries a GroupSnapshot, where the device entry above carries a
            // DeviceSnapshot.
            @XmlElement(name = "Snapshot")
            protected GroupSnapshot snapshot;
            @XmlElement(name = "Warnings")
            protected Warnings warnings;
            // The schema requires key, but the field is not checked and setKey accepts null.
            @XmlAttribute(name = "key", required = true)
            protected String key;

            /**
             * Gets the value of the error property.
             * 
             * @return
             *     possible object is
             *     {@link Error }
             *     
             */
            public Error getError() {
                return error;
            }

            /**
             * Sets the value of the error property.
             * 
             * @param value
             *     allowed object is
             *     {@link Error }
             *     
             */
            public void setError(Error value) {
                this.error = value;
            }

            /**
             * Gets the value of the snapshot property.
             * 
             * @return
             *     possible object is
             *     {@link GroupSnapshot }
             *     
             */
            public GroupSnapshot getSnapshot() {
                return snapshot;
            }

            /**
             * Sets the value of the snapshot property.
             * 
             * @param value
             *     allowed object is
             *     {@link GroupSnapshot }
             *     
             */
            public void setSnapshot(GroupSnapshot value) {
                this.snapshot = value;
            }

            /**
             * Gets the value of the warnings property.
             * 
             * @return
             *     possible object is
             *     {@link Warnings }
             *     
             */
            public Warnings getWarnings() {
                return warnings;
            }

            /**
             * Sets the value of the warnings property.
             * 
             * @param value
             *     allowed object is
             *     {@link Warnings }
             *     
             */
            public void setWarnings(Warnings value) {
                this.warnings = value;
            }

            /**
             * Gets the value of the key property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getKey() {
                return key;
            }

            /**
             * Sets the value of the key property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setKey(String value) {
                this.key = value;
            }

        }

    }

}
