/*
 * A Snapshot that also carries a required RecoveryPoint element.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceSnapshot", propOrder = {
    "recoveryPoint"
})
public class DeviceSnapshot
    extends Snapshot
{
    @XmlElement(name = "RecoveryPoint", required = true)
    protected RecoveryPoint recoveryPoint;

    public RecoveryPoint getRecoveryPoint() {
        return recoveryPoint;
    }

    public void setRecoveryPoint(final RecoveryPoint value) {
        this.recoveryPoint = value;
    }
}
