package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TargetDeviceStatusResults complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TargetDeviceStatusResults"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{}TargetGroups" minOccurs="0"/&gt;
 *         &lt;element ref="{}TargetDevices" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetDeviceStatusResults", propOrder = {

})
public class TargetDeviceStatusResults {

    // The empty propOrder mirrors xs:all, so TargetGroups and TargetDevices may come in either
    // order, and both are optional. Both field types are the nested classes of this file. Those
    // shadow the package-level TargetGroups and TargetDevices, and the qualified names make that
    // explicit.
    @XmlElement(name = "TargetGroups")
    protected TargetDeviceStatusResults.TargetGroups targetGroups;
    // A null value leaves the TargetDevices element out entirely.
    @XmlElement(name = "TargetDevices")
    protected TargetDeviceStatusResults.TargetDevices targetDevices;

    /**
     * Gets the value of the targetGroups property.
     * 
     * @return
     *     possible object is
     *     {@link TargetDeviceStatusResults.TargetGroups }
     *     
     */
    public TargetDeviceStatusResults.TargetGroups getTargetGroups() {
        return targetGroups;
    }

    /**
     * Sets the value of the targetGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetDeviceStatusResults.TargetGroups }
     *     
     */
    public void setTargetGroups(TargetDeviceStatusResults.TargetGroups value) {
        this.targetGroups = value;
    }

    /**
     * Gets the value of the targetDevices property.
     * 
     * @return
     *     possible object is
     *     {@link TargetDeviceStatusResults.TargetDevices }
     *     
     */
    public TargetDeviceStatusResults.TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetDeviceStatusResults.TargetDevices }
     *     
     */
    public void setTargetDevices(TargetDeviceStatusResults.TargetDevices value) {
        this.targetDevices = value;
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

        // An anonymous type holding per-device TargetDeviceStatus entries, not TargetDevice
        // objects. The element name TargetDevice is reused here with Status content plus a key.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<TargetDeviceStatus> targetDevice;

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
         * Objects of the following type(s) are allowed in the list {@link TargetDeviceStatus }
         * 
         * 
         */
        public List<TargetDeviceStatus> getTargetDevice() {
            // Created on first access, so this getter never returns null. An empty list writes no
            // TargetDevice element, although the schema expects at least one.
            if (targetDevice == null) {
                targetDevice = new ArrayList<TargetDeviceStatus>();
            }
            return this.targetDevice;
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

        // Same pattern for groups: each TargetGroup element here binds to TargetGroupStatus, not
        // to the package-level TargetGroup.
        @XmlElement(name = "TargetGroup", required = true)
        protected List<TargetGroupStatus> targetGroup;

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
         * Objects of the following type(s) are allowed in the list {@link TargetGroupStatus }
         * 
         * 
         */
        public List<TargetGroupStatus> getTargetGroup() {
            // Created lazily and stored, so repeated calls return the same list and never null.
            if (targetGroup == null) {
                targetGroup = new ArrayList<TargetGroupStatus>();
            }
            return this.targetGroup;
        }

    }

}
