package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Initiator complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Initiator">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.vmware.com/srm/sra/v2}InitiatorType" />
 *       &lt;attribute name="chapName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Initiator")
public class Initiator {

    /**
     * Both id and type are required attributes. A null value is left out of the output rather than
     * rejected, unless schema validation is on.
     */
    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * This is written as the enum's XML text (FC, iSCSI or NFS), not as the Java constant name.
     */
    @XmlAttribute(name = "type", required = true)
    protected InitiatorType type;
    /**
     * chapName is optional, and null leaves the attribute off.
     */
    @XmlAttribute(name = "chapName")
    protected String chapName;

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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link InitiatorType }
     *     
     */
    public InitiatorType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link InitiatorType }
     *     
     */
    public void setType(InitiatorType value) {
        this.type = value;
    }

    /**
     * Gets the value of the chapName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChapName() {
        return chapName;
    }

    /**
     * Sets the value of the chapName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChapName(String value) {
        this.chapName = value;
    }

}
