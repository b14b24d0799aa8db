package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueryDeviceDetailsParameters complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QueryDeviceDetailsParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="ArrayId" type="{http://www.vmware.com/srm/sra/v2}EntityId"/>
 *         &lt;element name="Devices" type="{http://www.vmware.com/srm/sra/v2}Devices"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryDeviceDetailsParameters", propOrder = {
	})
public class QueryDeviceDetailsParameters {

    // Both fields are bound directly, so JAXB never calls the getters or setters when reading or
    // writing XML. The empty propOrder matches the schema's all group and leaves element order
    // open. Naming one field there would require naming both.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    // The schema requires both elements, but JAXB does not check this unless a schema is set for
    // validation. A null field is simply left out of the output.
    @XmlElement(name = "Devices", required = true)
    protected Devices devices;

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
     * Gets the value of the devices property.
     * 
     * @return
     *     possible object is
     *     {@link Devices }
     *     
     */
    public Devices getDevices() {
        return devices;
    }

    /**
     * Sets the value of the devices property.
     * 
     * @param value
     *     allowed object is
     *     {@link Devices }
     *     
     */
    public void setDevices(Devices value) {
        this.devices = value;
    }

}
