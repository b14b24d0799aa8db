package com.vmware.srm.v2.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies list of source devices, for which additional replication settings in the opposite direction are requested (from a viewpoint of target array/device)
 * 
 * <p>Java class for SourceDevices complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SourceDevices">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SourceDevice" type="{http://www.vmware.com/srm/sra/v2}SourceDevice" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceDevices", propOrder = {
	    "sourceDevice"
	})
public class SourceDevices {

    // This is not the nested SourceDevices in QuerySyncStatusParameters. This named type holds
    // SourceDevice entries, while code inside that class resolves the simple name to its own
    // nested class. The schema needs at least one entry, but an empty list still marshals as an
    // empty SourceDevices element.
    @XmlElement(name = "SourceDevice", required = true)
    protected List<SourceDevice> sourceDevice;

    /**
     * Gets the value of the sourceDevice property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sourceDevice property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSourceDevice().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SourceDevice }
     * 
     * 
     */
    public List<SourceDevice> getSourceDevice() {
        // The list is created lazily because JAXB leaves it null when no children were read and
        // there is no setter. The returned list is live.
        if (sourceDevice == null) {
            sourceDevice = new ArrayList<SourceDevice> ();
        }
        return this.sourceDevice;
    }

}
