/*
 * Has the same shape as the id-keyed variant, but names its object through a required key
 * attribute and carries optional ReplicationSettings and Error elements in that order.
 * ReplicationSettings uses it for its TargetGroup and TargetDevice entries.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReplicationSettingsByKey complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicationSettingsByKey", propOrder = {"replicationSettings", "error"})
public class ReplicationSettingsByKey {

    @XmlElement(name = "ReplicationSettings")
    protected Custom replicationSettings;
    @XmlElement(name = "Error")
    protected Error error;
    // Nothing here checks the key for null or for uniqueness within a list.
    @XmlAttribute(name = "key", required = true)
    protected String key;

    public Custom getReplicationSettings() {
        return replicationSettings;
    }

    public void setReplicationSettings(Custom value) {
        this.replicationSettings = value;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error value) {
        this.error = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

}
