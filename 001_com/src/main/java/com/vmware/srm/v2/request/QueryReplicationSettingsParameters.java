package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueryReplicationSettingsParameters complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QueryReplicationSettingsParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ArrayId" type="{http://www.vmware.com/srm/sra/v2}EntityId"/>
 *         &lt;element name="PeerArrayId" type="{http://www.vmware.com/srm/sra/v2}EntityId"/>
 *         &lt;element name="ConsistencyGroups" type="{http://www.vmware.com/srm/sra/v2}ConsistencyGroups" minOccurs="0"/>
 *         &lt;element name="SourceDevices" type="{http://www.vmware.com/srm/sra/v2}SourceDevices" minOccurs="0"/>
 *         &lt;element name="TargetGroups" type="{http://www.vmware.com/srm/sra/v2}TargetGroups" minOccurs="0"/>
 *         &lt;element name="TargetDevices" type="{http://www.vmware.com/srm/sra/v2}TargetDevices" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryReplicationSettingsParameters", propOrder = {
	    "arrayId",
	    "peerArrayId",
	    "consistencyGroups",
	    "sourceDevices",
	    "targetGroups",
	    "targetDevices"
	})
public class QueryReplicationSettingsParameters {

    // Fields are bound directly, so JAXB does not use the accessors. propOrder must name all six
    // Java fields in the schema's sequence order. A renamed field that is not updated there stops
    // JAXB from building the context.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    // The schema requires both array ids, but only validation against the schema checks this. A
    // null id just drops its element on output.
    @XmlElement(name = "PeerArrayId", required = true)
    protected String peerArrayId;
    // These four collections are optional and may be set in any combination. Each getter returns
    // null, not an empty holder, when its element was absent.
    @XmlElement(name = "ConsistencyGroups")
    protected ConsistencyGroups consistencyGroups;
    @XmlElement(name = "SourceDevices")
    protected SourceDevices sourceDevices;
    @XmlElement(name = "TargetGroups")
    protected TargetGroups targetGroups;
    @XmlElement(name = "TargetDevices")
    protected TargetDevices targetDevices;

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

    /**
     * Gets the value of the consistencyGroups property.
     * 
     * @return
     *     possible object is
     *     {@link ConsistencyGroups }
     *     
     */
    public ConsistencyGroups getConsistencyGroups() {
        return consistencyGroups;
    }

    /**
     * Sets the value of the consistencyGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConsistencyGroups }
     *     
     */
    public void setConsistencyGroups(ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    /**
     * Gets the value of the sourceDevices property.
     * 
     * @return
     *     possible object is
     *     {@link SourceDevices }
     *     
     */
    public SourceDevices getSourceDevices() {
        return sourceDevices;
    }

    /**
     * Sets the value of the sourceDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link SourceDevices }
     *     
     */
    public void setSourceDevices(SourceDevices value) {
        this.sourceDevices = value;
    }

    /**
     * Gets the value of the targetGroups property.
     * 
     * @return
     *     possible object is
     *     {@link TargetGroups }
     *     
     */
    public TargetGroups getTargetGroups() {
        return targetGroups;
    }

    /**
     * Sets the value of the targetGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetGroups }
     *     
     */
    public void setTargetGroups(TargetGroups value) {
        this.targetGroups = value;
    }

    /**
     * Gets the value of the targetDevices property.
     * 
     * @return
     *     possible object is
     *     {@link TargetDevices }
     *     
     */
    public TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link TargetDevices }
     *     
     */
    public void setTargetDevices(TargetDevices value) {
        this.targetDevices = value;
    }

}
