package com.vmware.srm.v2.response;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for WarningDefinition complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WarningDefinition"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{}Description"/&gt;
 *         &lt;element ref="{}FixHint"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WarningDefinition", propOrder = {

})
public class WarningDefinition {

    // The empty propOrder mirrors xs:all, so Description and FixHint may appear in either order.
    // The schema requires both, yet the setters accept null.
    @XmlElement(name = "Description", required = true)
    protected Localizable description;
    @XmlElement(name = "FixHint", required = true)
    protected Localizable fixHint;
    // This field is a BigInteger because xs:integer has no size limit. A code such as 12 fits any
    // numeric type, but a value above Long.MAX_VALUE still binds here. Use intValueExact or
    // longValueExact when narrowing, so an oversized code throws instead of wrapping.
    @XmlAttribute(name = "code", required = true)
    protected BigInteger code;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link Localizable }
     *     
     */
    public Localizable getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link Localizable }
     *     
     */
    public void setDescription(Localizable value) {
        this.description = value;
    }

    /**
     * Gets the value of the fixHint property.
     * 
     * @return
     *     possible object is
     *     {@link Localizable }
     *     
     */
    public Localizable getFixHint() {
        return fixHint;
    }

    /**
     * Sets the value of the fixHint property.
     * 
     * @param value
     *     allowed object is
     *     {@link Localizable }
     *     
     */
    public void setFixHint(Localizable value) {
        this.fixHint = value;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setCode(BigInteger value) {
        this.code = value;
    }

}
