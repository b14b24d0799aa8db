/*
 * Binds one error code to a localizable description and fix hint, which JAXB fills from the code
 * attribute and two child elements.
 */
package com.vmware.srm.v2.response;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder allows Description and FixHint in either order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorDefinition", propOrder = {
})
public class ErrorDefinition {

    // Required only in the mapping; without schema validation, a missing element leaves this null.
    @XmlElement(name = "Description", required = true)
    protected Localizable description;
    @XmlElement(name = "FixHint", required = true)
    protected Localizable fixHint;
    // An unbounded BigInteger, required in the same mapping-only sense as the elements above.
    @XmlAttribute(name = "code", required = true)
    protected BigInteger code;

    public Localizable getDescription() {
        return description;
    }

    public void setDescription(Localizable value) {
        this.description = value;
    }

    public Localizable getFixHint() {
        return fixHint;
    }

    public void setFixHint(Localizable value) {
        this.fixHint = value;
    }

    public BigInteger getCode() {
        return code;
    }

    public void setCode(BigInteger value) {
        this.code = value;
    }
}
