package com.vmware.srm.v2.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccessGroup complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="AccessGroup">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Initiator" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccessGroup", propOrder = {
    "initiator"
})
public class AccessGroup {

    // FIELD access lets JAXB set this field directly. It stays null when no Initiator element was
    // read, until getInitiator creates the list.
    @XmlElement(name = "Initiator", required = true)
    protected List<Initiator> initiator;
    // required only shapes the schema. Without a schema on the unmarshaller, a missing id is not
    // rejected and getId returns null.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the initiator property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the initiator property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getInitiator().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Initiator }
     *
     *
     */
    public List<Initiator> getInitiator() {
        // Never returns null. An empty list marshals as no Initiator elements, although the schema
        // expects at least one.
        if (initiator == null) {
            initiator = new ArrayList<Initiator>();
        }
        return this.initiator;
    }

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

}
