package com.vmware.srm.v2.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/srm/sra/v2}CommandParameters">
 *       &lt;sequence>
 *         &lt;element name="ArrayId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{http://www.vmware.com/srm/sra/v2}AccessGroups" minOccurs="0"/>
 *         &lt;element name="TargetGroups" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="TargetGroup" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;extension base="{http://www.vmware.com/srm/sra/v2}TargetGroupToFailover">
 *                         &lt;/extension>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="TargetDevices" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="TargetDevice" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;extension base="{http://www.vmware.com/srm/sra/v2}TargetDeviceToFailover">
 *                         &lt;/extension>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailoverParameters", propOrder = {})
public class FailoverParameters {

    // Because propOrder is empty, JAXB treats these four fields as an unordered group rather than
    // the sequence shown above, so the order of the fields here does not fix the order of the
    // elements. ArrayId is required by the schema, but a null value is simply left out when
    // marshalling unless schema validation is switched on.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    // This is the package-level AccessGroups type. Null means the optional AccessGroups element is
    // not written.
    @XmlElement(name = "AccessGroups")
    protected AccessGroups accessGroups;
    // Inside this class TargetGroups resolves to the nested FailoverParameters.TargetGroups. It is
    // not the package-level TargetGroups that ObjectFactory.createTargetGroups builds, so create
    // the value with createFailoverParametersTargetGroups. Null leaves the element out.
    @XmlElement(name = "TargetGroups")
    protected TargetGroups targetGroups;
    // The same shadowing applies as for targetGroups. This is FailoverParameters.TargetDevices,
    // made by createFailoverParametersTargetDevices. Null leaves the element out.
    @XmlElement(name = "TargetDevices")
    protected TargetDevices targetDevices;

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
     * Gets the value of the accessGroups property.
     * 
     * @return
     *     possible object is
     *     {@link AccessGroups }
     *     
     */
    public AccessGroups getAccessGroups() {
        return accessGroups;
    }

    /**
     * Sets the value of the accessGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link AccessGroups }
     *     
     */
    public void setAccessGroups(AccessGroups value) {
        this.accessGroups = value;
    }

    /**
     * Gets the value of the targetGroups property.
     * 
     * @return
     *     possible object is
     *     {@link FailoverParameters.TargetGroups }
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
     *     {@link FailoverParameters.TargetGroups }
     *     
     */
    public void setTargetGroups(TargetGroups value) {
        this.targetGroups = value;
    }

    /**
     * Gets the value of the targetDevices property.
     * 
     * @return
     *     possible object is
     *     {@link FailoverParameters.TargetDevices }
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
     *     {@link FailoverParameters.TargetDevices }
     *     
     */
    public void setTargetDevices(TargetDevices value) {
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
     *         &lt;element name="TargetDevice" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{http://www.vmware.com/srm/sra/v2}TargetDeviceToFailover">
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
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

        // Once the wrapper is present the schema needs at least one TargetDevice. An empty list
        // still writes an empty TargetDevices element.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<TargetDeviceToFailover> targetDevice;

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
         * {@link TargetDeviceToFailover }
         * 
         * 
         */
        public List<TargetDeviceToFailover> getTargetDevice() {
            // The list is created lazily so callers never get null and can add to it directly.
            // Until the first call the field stays null, which marshals the same as an empty list.
            if (targetDevice == null) {
                targetDevice = new ArrayList<TargetDeviceToFailover>();
            }
            return this.targetDevice;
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
     *         &lt;element name="TargetGroup" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{http://www.vmware.com/srm/sra/v2}TargetGroupToFailover">
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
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

        // Once the wrapper is present the schema needs at least one TargetGroup. An empty list
        // still writes an empty TargetGroups element.
        @XmlElement(name = "TargetGroup", required = true)
        protected List<TargetGroupToFailover> targetGroup;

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
         * {@link TargetGroupToFailover }
         * 
         * 
         */
        public List<TargetGroupToFailover> getTargetGroup() {
            // The list is created lazily, so this getter never returns null. A field that is still
            // null marshals like an empty list.
            if (targetGroup == null) {
                targetGroup = new ArrayList<TargetGroupToFailover>();
            }
            return this.targetGroup;
        }

    }

}
