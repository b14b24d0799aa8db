package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This data structure holds information about current array replication settings. For source/consistency groups and source devices this will be the replication settings to the target array. For target groups and target devices of arrays selected to provide additional replication settings from the viewpoint of each other (Array to Peer Array and back).
 * <p>
 * <p>Java class for ReplicationSettingsById complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ReplicationSettingsById">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ReplicationSettings" type="{http://www.vmware.com/srm/sra/v2}Custom" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.vmware.com/srm/sra/v2}EntityId" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicationSettingsById", propOrder = {
	    "replicationSettings"
	})
public class ReplicationSettingsById {

    // The element is optional and may be null. propOrder lists only this element because
    // attributes have no position in the content.
    @XmlElement(name = "ReplicationSettings")
    protected Custom replicationSettings;
    // The schema requires the id, but nothing here checks it; a null id omits the attribute when
    // marshalling. This type keys settings by id, while ReplicationSettingsByKey carries the same
    // settings under a key attribute. They are separate XML types and are not interchangeable.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * 
     * This is custom information that the array or SRM need to remember about the replication settings.
     * 
     * To be defined as required features may arise.
     * 
     * 
     * @return
     *     possible object is
     *     {@link Custom }
     *     
     */
    public Custom getReplicationSettings() {
        return replicationSettings;
    }

    /**
     * Sets the value of the replicationSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link Custom }
     *     
     */
    public void setReplicationSettings(Custom value) {
        this.replicationSettings = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
