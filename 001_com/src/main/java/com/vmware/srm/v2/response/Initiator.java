package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * This type has no child elements. Both values are attributes, so no propOrder is declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Initiator")
public class Initiator {

    /**
     * required is not checked when unmarshalling without a schema, so id can be null.
     */
    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * type is optional and is null when the attribute is absent.
     */
    @XmlAttribute(name = "type")
    protected InitiatorType type;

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

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link InitiatorType }
     *
     */
    public InitiatorType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     * {@link InitiatorType }
     *
     */
    public void setType(InitiatorType value) {
        this.type = value;
    }
}
