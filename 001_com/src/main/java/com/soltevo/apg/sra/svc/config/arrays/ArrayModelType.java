package com.soltevo.apg.sra.svc.config.arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * The array models supported by this SRA
 *
 *
 * <p>Java class for ArrayModelType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ArrayModelType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BoardID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ProductID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayModelType", propOrder = {
    "boardID",
    "productID",
    "name"
})
public class ArrayModelType {

    // FIELD access binds these fields directly, so setters are not called during unmarshalling;
    // propOrder fixes the element order BoardID, ProductID, Name when marshalling.
    @XmlElement(name = "BoardID", required = true)
    protected String boardID;
    // required = true shapes the schema only; an absent element still leaves the field null after
    // unmarshalling.
    @XmlElement(name = "ProductID", required = true)
    protected String productID;
    @XmlElement(name = "Name", required = true)
    protected String name;

    /**
     * Gets the value of the boardID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBoardID() {
        return boardID;
    }

    /**
     * Sets the value of the boardID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBoardID(String value) {
        this.boardID = value;
    }

    /**
     * Gets the value of the productID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductID() {
        return productID;
    }

    /**
     * Sets the value of the productID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductID(String value) {
        this.productID = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

}
