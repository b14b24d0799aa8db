package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QuerySyncByKey complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QuerySyncByKey">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="key" use="required" type="{http://www.vmware.com/srm/sra/v2}EntityKey" />
 *       &lt;attribute name="syncId" use="required" type="{http://www.vmware.com/srm/sra/v2}SyncId" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuerySyncByKey")
public class QuerySyncByKey {

    /**
     * This has the same shape as QuerySyncById, but identifies the entity by key instead of id.
     * Code walking a sync-status request has to know which of the two each list holds. Both
     * attributes are unqualified and have no order. A null field is left out when marshalling
     * rather than rejected.
     */
    @XmlAttribute(name = "key", required = true)
    protected String key;
    @XmlAttribute(name = "syncId", required = true)
    protected String syncId;

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

    /**
     * Gets the value of the syncId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSyncId() {
        return syncId;
    }

    /**
     * Sets the value of the syncId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSyncId(String value) {
        this.syncId = value;
    }

}
