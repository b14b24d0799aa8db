package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DiscoverDevicesParameters complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DiscoverDevicesParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="ArrayId" type="{http://www.vmware.com/srm/sra/v2}DeviceId"/>
 *         &lt;element name="PeerArrayId" type="{http://www.vmware.com/srm/sra/v2}DeviceId"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoverDevicesParameters", propOrder = {

})
public class DiscoverDevicesParameters {

    // The schema uses xs:all and propOrder is empty, so the two elements may come in either order.
    // Both are required, but a missing one just leaves its field null unless a schema is set on
    // the unmarshaller.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    @XmlElement(name = "PeerArrayId", required = true)
    protected String peerArrayId;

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
     * Gets the value of the peerArrayId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPeerArrayId() {
        return peerArrayId;
    }

    /**
     * Sets the value of the peerArrayId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPeerArrayId(String value) {
        this.peerArrayId = value;
    }

}
