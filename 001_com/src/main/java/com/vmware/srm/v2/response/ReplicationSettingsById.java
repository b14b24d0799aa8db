/*
 * Pairs one object, named by its required id attribute, with an optional ReplicationSettings
 * payload and an optional Error, written in that order. ReplicationSettings uses it for its
 * ConsistencyGroup and SourceDevice entries.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReplicationSettingsById complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicationSettingsById", propOrder = {"replicationSettings", "error"})
public class ReplicationSettingsById {

    @XmlElement(name = "ReplicationSettings")
    protected Custom replicationSettings;
    @XmlElement(name = "Error")
    protected Error error;
    // Required only in the schema sense; the field is a plain String and stays null if the
    // attribute was absent.
    @XmlAttribute(name = "id", required = true)
    protected String id;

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

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
