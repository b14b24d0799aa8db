package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both children are optional, so either or both getters may return null. propOrder writes
 * TargetGroups before TargetDevices.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryRecoveryPointsResults", propOrder = {
    "targetGroups",
    "targetDevices"
})
public class QueryRecoveryPointsResults {

    // Within this class the simple names TargetGroups and TargetDevices mean the nested classes
    // below, which shadow the top-level types of the same names.
    @XmlElement(name = "TargetGroups")
    protected TargetGroups targetGroups;
    // Optional element; the field stays null when the XML has no TargetDevices.
    @XmlElement(name = "TargetDevices")
    protected TargetDevices targetDevices;

    /**
     * Gets the value of the targetGroups property.
     * 
     * @return
     *     possible object is
     *     {@link TargetGroups }
     *     
     */
    public TargetGroups getTargetGroups() {
        return targetGroups;
    }

    /**
     * Sets the value of the targetGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetGroups }
     *     
     */
    public void setTargetGroups(TargetGroups value) {
        // Replaces the whole wrapper. The old list is not merged into the new one.
        this.targetGroups = value;
    }

    /**
     * Gets the value of the targetDevices property.
     * 
     * @return
     *     possible object is
     *     {@link TargetDevices }
     *     
     */
    public TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetDevices }
     *     
     */
    public void setTargetDevices(TargetDevices value) {
        // Replaces the whole wrapper. The old list is not merged into the new one.
        this.targetDevices = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}TargetDevice" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "targetDevice"
    })
    public static class TargetDevices {

        // TargetDevice here means the nested
        // QueryRecoveryPointsResults.TargetDevices.TargetDevice, not the top-level TargetDevice.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<TargetDevice> targetDevice;

        /**
         * Gets the value of the targetDevice property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the targetDevice property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTargetDevice().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QueryRecoveryPointsResults.TargetDevices.TargetDevice }
         * 
         * 
         */
        public List<TargetDevice> getTargetDevice() {
            // A null field is replaced once by an empty list that is then kept, so later calls
            // share it and additions stay on this object.
            if (targetDevice == null) {
                targetDevice = new ArrayList<TargetDevice>();
            }
            return this.targetDevice;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}RecoveryPoints" minOccurs="0"/>
         *         &lt;element ref="{}Error" minOccurs="0"/>
         *       &lt;/sequence>
         *       &lt;attribute name="key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "recoveryPoints",
            "error"
        })
        public static class TargetDevice {

            // RecoveryPoints and Error may each appear at most once. Nothing here makes them
            // exclusive, so both may be set or both may be null.
            @XmlElement(name = "RecoveryPoints")
            protected RecoveryPoints recoveryPoints;
            // Error resolves to a class in this package, not to java.lang.Error.
            @XmlElement(name = "Error")
            protected Error error;
            // Required by the schema, but setKey accepts null and nothing here checks it.
            @XmlAttribute(name = "key", required = true)
            protected String key;

            /**
             * Gets the value of the recoveryPoints property.
             * 
             * @return
             *     possible object is
             *     {@link RecoveryPoints }
             *     
             */
            public RecoveryPoints getRecoveryPoints() {
                return recoveryPoints;
            }

            /**
             * Sets the value of the recoveryPoints property.
             * 
             * @param value
             *     allowed object is
             *     {@link RecoveryPoints }
             *     
             */
            public void setRecoveryPoints(RecoveryPoints value) {
                this.recoveryPoints = value;
            }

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
                // Setting an error leaves any recoveryPoints already set in place. Clear them
                // separately if only one should remain.
                this.error = value;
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
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}TargetGroup" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "targetGroup"
    })
    public static class TargetGroups {

        // TargetGroup here means the nested QueryRecoveryPointsResults.TargetGroups.TargetGroup,
        // not the top-level TargetGroup.
        @XmlElement(name = "TargetGroup", required = true)
        protected List<TargetGroup> targetGroup;

        /**
         * Gets the value of the targetGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the targetGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTargetGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QueryRecoveryPointsResults.TargetGroups.TargetGroup }
         * 
         * 
         */
        public List<TargetGroup> getTargetGroup() {
            // A null field is replaced once by an empty list that is then kept, so later calls
            // share it and additions stay on this object.
            if (targetGroup == null) {
                targetGroup = new ArrayList<TargetGroup>();
            }
            return this.targetGroup;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}RecoveryPoints" minOccurs="0"/>
         *         &lt;element ref="{}Error" minOccurs="0"/>
         *       &lt;/sequence>
         *       &lt;attribute name="key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "recoveryPoints",
            "error"
        })
        public static class TargetGroup {

            // Same shape as the device entry: RecoveryPoints and Error may each appear at most
            // once, and nothing makes them exclusive.
            @XmlElement(name = "RecoveryPoints")
            protected RecoveryPoints recoveryPoints;
            @XmlElement(name = "Error")
            protected Error error;
            // Required by the schema, but setKey accepts null and nothing here checks it.
            @XmlAttribute(name = "key", required = true)
            protected String key;

            /**
             * Gets the value of the recoveryPoints property.
             * 
             * @return
             *     possible object is
             *     {@link RecoveryPoints }
             *     
             */
            public RecoveryPoints getRecoveryPoints() {
                return recoveryPoints;
            }

            /**
             * Sets the value of the recoveryPoints property.
             * 
             * @param value
             *     allowed object is
             *     {@link RecoveryPoints }
             *     
             */
            public void setRecoveryPoints(RecoveryPoints value) {
                this.recoveryPoints = value;
            }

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
                // Setting an error leaves any recoveryPoints already set in place.
                this.error = value;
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
