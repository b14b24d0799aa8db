/*
 * Holds one device's synchronization report as bound by JAXB from XML: the required id and status
 * attributes plus the optional Progress and RemainingTimeEstimate elements, each read and written
 * through plain accessors with no checks.
 */
package com.vmware.srm.v2.response;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty propOrder lets the two child elements appear in either order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceSync", propOrder = {

})
public class DeviceSync {

    // BigInteger keeps any size the XML carries, and is null when the element is absent.
    @XmlElement(name = "Progress")
    protected BigInteger progress;
    @XmlElement(name = "RemainingTimeEstimate")
    protected BigInteger remainingTimeEstimate;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "status", required = true)
    protected DeviceSyncStatus status;
    
    public BigInteger getProgress() {
        return progress;
    }

    public void setProgress(BigInteger value) {
        this.progress = value;
    }

    public BigInteger getRemainingTimeEstimate() {
        return remainingTimeEstimate;
    }

    public void setRemainingTimeEstimate(BigInteger value) {
        this.remainingTimeEstimate = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public DeviceSyncStatus getStatus() {
        return status;
    }

    public void setStatus(DeviceSyncStatus value) {
        this.status = value;
    }
}
