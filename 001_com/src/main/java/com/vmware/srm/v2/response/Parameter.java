package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * An empty propOrder leaves the child order unfixed, so Title and Hint may appear in either order
 * in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Parameter", propOrder = {

})
@XmlSeeAlso({
    // Lets JAXB bind NamedParameter instances held where a Parameter is declared, keeping their
    // extra attributes.
    NamedParameter.class
})
public class Parameter {

    // Required by the schema, yet the field stays null until set; callers should not assume it is
    // present.
    @XmlElement(name = "Title", required = true)
    protected Localizable title;
    // Required by the schema, yet the field stays null until set.
    @XmlElement(name = "Hint", required = true)
    protected Localizable hint;

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link Localizable }
     *     
     */
    public Localizable getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link Localizable }
     *     
     */
    public void setTitle(Localizable value) {
        this.title = value;
    }

    /**
     * Gets the value of the hint property.
     * 
     * @return
     *     possible object is
     *     {@link Localizable }
     *     
     */
    public Localizable getHint() {
        return hint;
    }

    /**
     * Sets the value of the hint property.
     * 
     * @param value
     *     allowed object is
     *     {@link Localizable }
     *     
     */
    public void setHint(Localizable value) {
        this.hint = value;
    }

}
