package com.vmware.srm.v2.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConfigureReplicationParameters complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ConfigureReplicationParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ArrayId" type="{http://www.vmware.com/srm/sra/v2}DeviceId"/>
 *         &lt;element name="PeerArrayId" type="{http://www.vmware.com/srm/sra/v2}DeviceId"/>
 *         &lt;element name="ConsistencyGroups" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ConsistencyGroup" type="{http://www.vmware.com/srm/sra/v2}ReplicationSettingsById" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Devices" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Device" type="{http://www.vmware.com/srm/sra/v2}ReplicationSettingsById" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfigureReplicationParameters", propOrder = {
    "arrayId",
    "peerArrayId",
    "consistencyGroups",
    "devices"
})
public class ConfigureReplicationParameters {

    // ArrayId and PeerArrayId are DeviceId in the schema but plain Strings here. required is not
    // enforced without schema validation.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    @XmlElement(name = "PeerArrayId", required = true)
    protected String peerArrayId;
    // Uses the nested class below, not the top-level ConsistencyGroups. The nested class holds
    // ReplicationSettingsById items rather than ConsistencyGroup.
    @XmlElement(name = "ConsistencyGroups")
    protected ConfigureReplicationParameters.ConsistencyGroups consistencyGroups;
    // Both wrappers are optional. Null means the element was absent, while an empty wrapper
    // marshals as an empty element.
    @XmlElement(name = "Devices")
    protected ConfigureReplicationParameters.Devices devices;

    /**
     * Gets the value of the arrayId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getArrayId() {
        return arrayId;
    }

    /**
     * Sets the value of the arrayId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setArrayId(String value) {
        this.arrayId = value;
    }

    /**
     * Gets the value of the peerArrayId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPeerArrayId() {
        return peerArrayId;
    }

    /**
     * Sets the value of the peerArrayId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPeerArrayId(String value) {
        this.peerArrayId = value;
    }

    /**
     * Gets the value of the consistencyGroups property.
     *
     * @return
     *     possible object is
     *     {@link ConfigureReplicationParameters.ConsistencyGroups }
     *
     */
    public ConfigureReplicationParameters.ConsistencyGroups getConsistencyGroups() {
        // May return null, so null-check before calling getConsistencyGroup() on the result.
        return consistencyGroups;
    }

    /**
     * Sets the value of the consistencyGroups property.
     *
     * @param value
     *     allowed object is
     *     {@link ConfigureReplicationParameters.ConsistencyGroups }
     *
     */
    public void setConsistencyGroups(ConfigureReplicationParameters.ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    /**
     * Gets the value of the devices property.
     *
     * @return
     *     possible object is
     *     {@link ConfigureReplicationParameters.Devices }
     *
     */
    public ConfigureReplicationParameters.Devices getDevices() {
        return devices;
    }

    /**
     * Sets the value of the devices property.
     *
     * @param value
     *     allowed object is
     *     {@link ConfigureReplicationParameters.Devices }
     *
     */
    public void setDevices(ConfigureReplicationParameters.Devices value) {
        this.devices = value;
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
     *         &lt;element name="ConsistencyGroup" type="{http://www.vmware.com/srm/sra/v2}ReplicationSettingsById" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "consistencyGroup"
    })
    public static class ConsistencyGroups {

        // The nested type has an empty XML type name, so it appears only inside the
        // ConsistencyGroups element of this parent. The list stays null until read or first
        // accessed.
        @XmlElement(name = "ConsistencyGroup", required = true)
        protected List<ReplicationSettingsById> consistencyGroup;

        /**
         * Gets the value of the consistencyGroup property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the consistencyGroup property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getConsistencyGroup().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link ReplicationSettingsById }
         *
         *
         */
        public List<ReplicationSettingsById> getConsistencyGroup() {
            // Never returns null. The returned list is the one JAXB marshals.
            if (consistencyGroup == null) {
                consistencyGroup = new ArrayList<ReplicationSettingsById>();
            }
            return this.consistencyGroup;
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
     *         &lt;element name="Device" type="{http://www.vmware.com/srm/sra/v2}ReplicationSettingsById" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "device"
    })
    public static class Devices {

        // Same layout as ConsistencyGroups above, for per-device settings. The list stays null
        // until read or first accessed.
        @XmlElement(name = "Device", required = true)
        protected List<ReplicationSettingsById> device;

        /**
         * Gets the value of the device property.
         *
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the device property.
         *
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getDevice().add(newItem);
         * </pre>
         *
         *
         * <p>Objects of the following type(s) are allowed in the list
         * {@link ReplicationSettingsById }
         *
         *
         */
        public List<ReplicationSettingsById> getDevice() {
            // Never returns null. The returned list is the one JAXB marshals.
            if (device == null) {
                device = new ArrayList<ReplicationSettingsById>();
            }
            return this.device;
        }

    }

}
