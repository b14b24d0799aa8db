package com.vmware.srm.v2.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about the target group to process and the recovery point to failover to. Target group is of one of the following types: * group referencing many Target Devices mimicking SRDF/Star behavior * special group, which references only one Target Device. This must not be referred as such in device manager API, however from internal implementation point of view, this object is similar to TargetDevice object. This type of the group allows reuse of API call implementation.
 * 
 * <p>Java class for TargetGroupToFailover complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TargetGroupToFailover">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="RecoveryPoint" type="{http://www.vmware.com/srm/sra/v2}RecoveryPoint" minOccurs="0"/>
 *         &lt;element name="TargetDevices" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="TargetDevice" type="{http://www.vmware.com/srm/sra/v2}TargetDeviceToFailoverBase" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="key" use="required" type="{http://www.vmware.com/srm/sra/v2}EntityKey" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetGroupToFailover", propOrder = {
	    "recoveryPoint",
	    "targetDevices"
	})
public class TargetGroupToFailover {

    // The group's recovery point is optional, and a null value omits the element. propOrder writes
    // it before TargetDevices, as the schema sequence requires.
    @XmlElement(name = "RecoveryPoint")
    protected RecoveryPoint recoveryPoint;
    // This field's type is the nested TargetDevices below, not the package-level class. Its
    // entries are TargetDeviceToFailoverBase objects, which carry access groups. The field is
    // optional, and a null value omits the element.
    @XmlElement(name = "TargetDevices")
    protected TargetDevices targetDevices;
    // The schema requires the key, but it is not checked here; a null key omits the attribute.
    // Attributes stay outside propOrder.
    @XmlAttribute(name = "key", required = true)
    protected String key;

    /**
     * Gets the value of the recoveryPoint property.
     * 
     * @return
     *     possible object is
     *     {@link RecoveryPoint }
     *     
     */
    public RecoveryPoint getRecoveryPoint() {
        return recoveryPoint;
    }

    /**
     * Sets the value of the recoveryPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecoveryPoint }
     *     
     */
    public void setRecoveryPoint(RecoveryPoint value) {
        this.recoveryPoint = value;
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
        this.targetDevices = value;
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

    /**
     * <p>Java class for anonymous complex type
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="TargetDevice" type="{http://www.vmware.com/srm/sra/v2}TargetDeviceToFailoverBase" maxOccurs="unbounded"/>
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

        // The list is declared as the base type, so base and TargetDeviceToFailover entries can be
        // mixed. Subclass entries are written with xsi:type, made possible by the base class's
        // XmlSeeAlso. An empty list still writes an empty wrapper, below the schema minimum of
        // one.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<TargetDeviceToFailoverBase> targetDevice;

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
         * {@link TargetDeviceToFailoverBase }
         * 
         * 
         */
        public List<TargetDeviceToFailoverBase> getTargetDevice() {
            // The list is created lazily because JAXB leaves the field null when no device was
            // read. There is no setter, so entries are added through the returned list.
            if (targetDevice == null) {
                targetDevice = new ArrayList<TargetDeviceToFailoverBase> ();
            }
            // This is the live list; edits to it change the marshalled request.
            return this.targetDevice;
        }

    }

}
