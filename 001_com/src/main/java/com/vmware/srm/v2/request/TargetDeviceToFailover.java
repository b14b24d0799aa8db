package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information about the target device to process and the recovery point to failover to.
 * 
 * <p>Java class for TargetDeviceToFailover complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TargetDeviceToFailover">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.vmware.com/srm/sra/v2}TargetDeviceToFailoverBase">
 *       &lt;sequence>
 *         &lt;element name="RecoveryPoint" type="{http://www.vmware.com/srm/sra/v2}RecoveryPoint" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetDeviceToFailover", propOrder = {
	    "recoveryPoint"
	})
public class TargetDeviceToFailover
    extends TargetDeviceToFailoverBase
{

    // This element is written after the base class's AccessGroups element, because JAXB emits a
    // superclass's properties first; this matches the schema extension. The key attribute comes
    // from the base. A null value omits the element.
    @XmlElement(name = "RecoveryPoint")
    protected RecoveryPoint recoveryPoint;

    /**
     * Gets the value of the recoveryPoint property.
     * 
     * @return
     *     possible object is
     *     {@link RecoveryPoint }
     *     
     */
    public RecoveryPoint getRecoveryPoint() {
        return recoveryPoint;
    }

    /**
     * Sets the value of the recoveryPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link RecoveryPoint }
     *     
     */
    public void setRecoveryPoint(RecoveryPoint value) {
        this.recoveryPoint = value;
    }

}
