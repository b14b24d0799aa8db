package com.vmware.srm.v2.request;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QuerySyncStatusParameters complex type
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QuerySyncStatusParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ArrayId" type="{http://www.vmware.com/srm/sra/v2}EntityId"/>
 *         &lt;element name="PeerArrayId" type="{http://www.vmware.com/srm/sra/v2}EntityId"/>
 *         &lt;element name="ConsistencyGroups" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ConsistencyGroup" type="{http://www.vmware.com/srm/sra/v2}QuerySyncById" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="SourceDevices" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="SourceDevice" type="{http://www.vmware.com/srm/sra/v2}QuerySyncById" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="TargetGroups" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="TargetGroup" type="{http://www.vmware.com/srm/sra/v2}QuerySyncByKey" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="TargetDevices" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="TargetDevice" type="{http://www.vmware.com/srm/sra/v2}QuerySyncByKey" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QuerySyncStatusParameters", propOrder = {
	    "arrayId",
	    "peerArrayId",
	    "consistencyGroups",
	    "sourceDevices",
	    "targetGroups",
	    "targetDevices"
	})
public class QuerySyncStatusParameters {

    // The field types ConsistencyGroups, SourceDevices, TargetGroups and TargetDevices are the
    // static nested classes below. They shadow the package-level classes of the same names, so
    // each entry carries a syncId alongside its id or key. Passing a package-level SourceDevices
    // to setSourceDevices does not compile; callers outside this class must name the nested
    // classes through QuerySyncStatusParameters.
    @XmlElement(name = "ArrayId", required = true)
    protected String arrayId;
    // Both array ids are required by the schema but not checked here. A null value drops the
    // element.
    @XmlElement(name = "PeerArrayId", required = true)
    protected String peerArrayId;
    // Consistency groups and source devices are identified by id through QuerySyncById. Target
    // groups and target devices are identified by key through QuerySyncByKey.
    @XmlElement(name = "ConsistencyGroups")
    protected ConsistencyGroups consistencyGroups;
    @XmlElement(name = "SourceDevices")
    protected SourceDevices sourceDevices;
    // TargetGroups is written before TargetDevices because propOrder says so. The order in which
    // the nested classes are declared further down has no effect on output.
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

    /**
     * <p>Java class for anonymous complex type
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ConsistencyGroup" type="{http://www.vmware.com/srm/sra/v2}QuerySyncById" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
	    "consistencyGroup"
	})
    public static class ConsistencyGroups {

        // This is an anonymous schema type, hence the empty XmlType name, which also keeps it from
        // clashing with the package-level ConsistencyGroups type. The schema wants at least one
        // ConsistencyGroup entry. An empty list still marshals as an empty wrapper element, so
        // callers should either add an entry or leave the parent field null.
        @XmlElement(name = "ConsistencyGroup", required = true)
        protected List<QuerySyncById> consistencyGroup;

        /**
         * Gets the value of the consistencyGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the consistencyGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getConsistencyGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QuerySyncById }
         * 
         * 
         */
        public List<QuerySyncById> getConsistencyGroup() {
            // The list is created on first access because JAXB leaves the field null when no child
            // element was read, and there is no setter. After this call, an absent list and an
            // empty list look the same. The creation is unsynchronized, so hand an instance to
            // other threads only after the first call.
            if (consistencyGroup == null) {
                consistencyGroup = new ArrayList<QuerySyncById> ();
            }
            // This is the live list: additions and removals change what is marshalled.
            return this.consistencyGroup;
        }

    }


    /**
     * <p>Java class for anonymous complex type
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="SourceDevice" type="{http://www.vmware.com/srm/sra/v2}QuerySyncById" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
	    "sourceDevice"
	})
    public static class SourceDevices {

        // This holds QuerySyncById entries, not the SourceDevice entries of the package-level
        // SourceDevices. The same empty-wrapper rule as for ConsistencyGroups applies.
        @XmlElement(name = "SourceDevice", required = true)
        protected List<QuerySyncById> sourceDevice;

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
         * {@link QuerySyncById }
         * 
         * 
         */
        public List<QuerySyncById> getSourceDevice() {
            // The list is created lazily for the same reason as in ConsistencyGroups:
            // unmarshalling leaves it null when nothing was read.
            if (sourceDevice == null) {
                sourceDevice = new ArrayList<QuerySyncById> ();
            }
            return this.sourceDevice;
        }

    }


    /**
     * <p>Java class for anonymous complex type
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="TargetDevice" type="{http://www.vmware.com/srm/sra/v2}QuerySyncByKey" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
	    "targetDevice"
	})
    public static class TargetDevices {

        // Entries are QuerySyncByKey, identified by key. An empty list still writes an empty
        // TargetDevices element, which falls below the schema's minimum of one.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<QuerySyncByKey> targetDevice;

        /**
         * Gets the value of the targetDevice property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the targetDevice property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTargetDevice().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QuerySyncByKey }
         * 
         * 
         */
        public List<QuerySyncByKey> getTargetDevice() {
            // The list is created lazily and returned live. There is no setter, so entries are
            // added only through this list.
            if (targetDevice == null) {
                targetDevice = new ArrayList<QuerySyncByKey> ();
            }
            return this.targetDevice;
        }

    }


    /**
     * <p>Java class for anonymous complex type
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="TargetGroup" type="{http://www.vmware.com/srm/sra/v2}QuerySyncByKey" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
	    "targetGroup"
	})
    public static class TargetGroups {

        // Entries are QuerySyncByKey, identified by key, unlike the package-level TargetGroups,
        // which holds TargetGroup entries. Keep at least one entry or leave the parent field null.
        @XmlElement(name = "TargetGroup", required = true)
        protected List<QuerySyncByKey> targetGroup;

        /**
         * Gets the value of the targetGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the targetGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTargetGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link QuerySyncByKey }
         * 
         * 
         */
        public List<QuerySyncByKey> getTargetGroup() {
            // The list is created lazily because JAXB leaves the field null when no TargetGroup
            // element was read.
            if (targetGroup == null) {
                targetGroup = new ArrayList<QuerySyncByKey> ();
            }
            return this.targetGroup;
        }

    }


}
