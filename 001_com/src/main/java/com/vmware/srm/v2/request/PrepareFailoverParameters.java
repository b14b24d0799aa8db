package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/srm/sra/v2}CommandParameters">
 *       &lt;sequence>
 *         &lt;element name="ArrayId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ConsistencyGroups" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{http://www.vmware.com/srm/sra/v2}ConsistencyGroup" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="SourceDevices" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element ref="{http://www.vmware.com/srm/sra/v2}SourceDevice" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrepareFailoverParameters", propOrder = {
    "arrayId",
    "consistencyGroups",
    "sourceDevices"
})
public class PrepareFailoverParameters {

    // Unlike FailoverParameters, propOrder here lists the fields, so elements are written as
    // ArrayId, ConsistencyGroups, SourceDevices to match the schema sequence. Renaming or adding a
    // field means updating propOrder too, or JAXB rejects the class when the context is built.
    // ArrayId is required, but a null value is left out rather than refused.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    // This is the package-level ConsistencyGroups type, not a nested class. Null leaves out the
    // optional element.
    @XmlElement(name = "ConsistencyGroups")
    protected ConsistencyGroups consistencyGroups;
    // This is the package-level SourceDevices type. Null leaves out the optional element.
    @XmlElement(name = "SourceDevices")
    protected SourceDevices sourceDevices;

    /**
     * Gets the value of the arrayId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArrayId() {
        return arrayId;
    }

    /**
     * Sets the value of the arrayId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArrayId(String value) {
        this.arrayId = value;
    }

    /**
     * Gets the value of the consistencyGroups property.
     * 
     * @return
     *     possible object is
     *     {@link ConsistencyGroups }
     *     
     */
    public ConsistencyGroups getConsistencyGroups() {
        return consistencyGroups;
    }

    /**
     * Sets the value of the consistencyGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConsistencyGroups }
     *     
     */
    public void setConsistencyGroups(ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    /**
     * Gets the value of the sourceDevices property.
     * 
     * @return
     *     possible object is
     *     {@link SourceDevices }
     *     
     */
    public SourceDevices getSourceDevices() {
        return sourceDevices;
    }

    /**
     * Sets the value of the sourceDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link SourceDevices }
     *     
     */
    public void setSourceDevices(SourceDevices value) {
        this.sourceDevices = value;
    }

}
