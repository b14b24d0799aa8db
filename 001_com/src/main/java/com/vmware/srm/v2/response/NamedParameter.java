package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Adds the id and optional attributes to the Title and Hint elements inherited from Parameter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamedParameter")
public class NamedParameter
    extends Parameter
{

    /**
     * Required by the schema, but setId accepts null and nothing here checks for it.
     */
    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * Kept as raw text, not a boolean, so callers must interpret the string themselves.
     */
    @XmlAttribute(name = "optional")
    protected String optional;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the optional property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOptional() {
        return optional;
    }

    /**
     * Sets the value of the optional property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOptional(String value) {
        this.optional = value;
    }

}
