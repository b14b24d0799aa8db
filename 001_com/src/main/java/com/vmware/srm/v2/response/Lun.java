package com.vmware.srm.v2.response;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The element's text is a number, and two optional attributes sit beside it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Lun", propOrder = {
    "value"
})
public class Lun {

    // BigInteger allows values beyond the long range. The schema type rules out negatives, but
    // setValue does not check the sign.
    @XmlValue
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger value;
    // Optional attribute; it stays null when absent.
    @XmlAttribute(name = "initiatorGroupId")
    protected String initiatorGroupId;
    // Optional attribute; it stays null when absent.
    @XmlAttribute(name = "target")
    protected String target;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setValue(BigInteger value) {
        this.value = value;
    }

    /**
     * Gets the value of the initiatorGroupId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInitiatorGroupId() {
        return initiatorGroupId;
    }

    /**
     * Sets the value of the initiatorGroupId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInitiatorGroupId(String value) {
        this.initiatorGroupId = value;
    }

    /**
     * Gets the value of the target property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTarget() {
        return target;
    }

    /**
     * Sets the value of the target property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTarget(String value) {
        this.target = value;
    }

}
