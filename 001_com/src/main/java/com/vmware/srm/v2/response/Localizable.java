package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The element's text content goes into value, and the stringId attribute is held next to it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Localizable", propOrder = {
    "value"
})
@XmlSeeAlso({
    // Registers the CustomProperties.CustomProperty subclass with any JAXB context that binds this
    // class.
    CustomProperties.CustomProperty.class
})
public class Localizable {

    // @XmlValue binds the element's text body, so this type and its subclasses may add attributes
    // but no child elements.
    @XmlValue
    protected String value;
    // Optional attribute; it stays null when the element omits it.
    @XmlAttribute(name = "stringId")
    protected String stringId;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the stringId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStringId() {
        return stringId;
    }

    /**
     * Sets the value of the stringId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStringId(String value) {
        this.stringId = value;
    }

}
