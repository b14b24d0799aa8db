package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for TargetDevices complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TargetDevices"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}TargetDevice" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TargetDevices", propOrder = { "targetDevice" })
public class TargetDevices {

    // TargetGroup uses this class as its required child. The schema expects at least one
    // TargetDevice, but an empty list writes none.
    @XmlElement(name = "TargetDevice", required = true)
    protected List<TargetDevice> targetDevice;

    /**
     * Gets the value of the targetDevice property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
     * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the targetDevice property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTargetDevice().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TargetDevice }
     * 
     * 
     */
    public List<TargetDevice> getTargetDevice() {
        // Created on first access, so this getter never returns null. Later calls return the same
        // stored list.
        if (targetDevice == null) {
            targetDevice = new ArrayList<TargetDevice>();
        }
        return this.targetDevice;
    }

}
