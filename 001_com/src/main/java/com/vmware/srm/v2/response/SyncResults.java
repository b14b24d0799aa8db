package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SyncResults complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SyncResults"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ConsistencyGroups" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element ref="{}ConsistencyGroup" maxOccurs="unbounded"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="TargetGroups" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element ref="{}TargetGroup" maxOccurs="unbounded"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="SourceDevices" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element ref="{}SourceDevice" maxOccurs="unbounded"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *         &lt;element name="TargetDevices" minOccurs="0"&gt;
 *           &lt;complexType&gt;
 *             &lt;complexContent&gt;
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *                 &lt;sequence&gt;
 *                   &lt;element ref="{}TargetDevice" maxOccurs="unbounded"/&gt;
 *                 &lt;/sequence&gt;
 *               &lt;/restriction&gt;
 *             &lt;/complexContent&gt;
 *           &lt;/complexType&gt;
 *         &lt;/element&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SyncResults", propOrder = { "consistencyGroups", "targetGroups", "sourceDevices", "targetDevices" })
public class SyncResults {

    // The four wrappers are written in propOrder order: ConsistencyGroups, TargetGroups,
    // SourceDevices, TargetDevices. The order in which the nested classes are declared below does
    // not affect this. Each wrapper is optional, and a null field leaves its element out.
    @XmlElement(name = "ConsistencyGroups")
    protected SyncResults.ConsistencyGroups consistencyGroups;
    // SyncResults.TargetGroups is the nested class below, not the package-level TargetGroups.
    // Inside this class the simple name resolves to the nested class, and the qualified name makes
    // that choice visible.
    @XmlElement(name = "TargetGroups")
    protected SyncResults.TargetGroups targetGroups;
    // The nested wrapper for source devices, holding SyncResultById entries.
    @XmlElement(name = "SourceDevices")
    protected SyncResults.SourceDevices sourceDevices;
    // Like targetGroups, this is the nested class, which shadows the package-level TargetDevices
    // inside SyncResults.
    @XmlElement(name = "TargetDevices")
    protected SyncResults.TargetDevices targetDevices;

    /**
     * Gets the value of the consistencyGroups property.
     * 
     * @return
     *     possible object is
     *     {@link SyncResults.ConsistencyGroups }
     *     
     */
    public SyncResults.ConsistencyGroups getConsistencyGroups() {
        return consistencyGroups;
    }

    /**
     * Sets the value of the consistencyGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link SyncResults.ConsistencyGroups }
     *     
     */
    public void setConsistencyGroups(SyncResults.ConsistencyGroups value) {
        this.consistencyGroups = value;
    }

    /**
     * Gets the value of the targetGroups property.
     * 
     * @return
     *     possible object is
     *     {@link SyncResults.TargetGroups }
     *     
     */
    public SyncResults.TargetGroups getTargetGroups() {
        return targetGroups;
    }

    /**
     * Sets the value of the targetGroups property.
     * 
     * @param value
     *     allowed object is
     *     {@link SyncResults.TargetGroups }
     *     
     */
    public void setTargetGroups(SyncResults.TargetGroups value) {
        this.targetGroups = value;
    }

    /**
     * Gets the value of the sourceDevices property.
     * 
     * @return
     *     possible object is
     *     {@link SyncResults.SourceDevices }
     *     
     */
    public SyncResults.SourceDevices getSourceDevices() {
        return sourceDevices;
    }

    /**
     * Sets the value of the sourceDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link SyncResults.SourceDevices }
     *     
     */
    public void setSourceDevices(SyncResults.SourceDevices value) {
        this.sourceDevices = value;
    }

    /**
     * Gets the value of the targetDevices property.
     * 
     * @return
     *     possible object is
     *     {@link SyncResults.TargetDevices }
     *     
     */
    public SyncResults.TargetDevices getTargetDevices() {
        return targetDevices;
    }

    /**
     * Sets the value of the targetDevices property.
     * 
     * @param value
     *     allowed object is
     *     {@link SyncResults.TargetDevices }
     *     
     */
    public void setTargetDevices(SyncResults.TargetDevices value) {
        this.targetDevices = value;
    }


    /**
     * <p>
     * Java class anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}ConsistencyGroup" maxOccurs="unbounded"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "consistencyGroup" })
    public static class ConsistencyGroups {

        // The empty XmlType name makes this an anonymous type, usable only inside SyncResults.
        // Consistency groups are reported as SyncResultById entries. Target groups and target
        // devices use SyncResultByKey instead.
        @XmlElement(name = "ConsistencyGroup", required = true)
        protected List<SyncResultById> consistencyGroup;

        /**
         * Gets the value of the consistencyGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the consistencyGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getConsistencyGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link SyncResultById }
         * 
         * 
         */
        public List<SyncResultById> getConsistencyGroup() {
            // Created on first access, so this getter never returns null. An empty list writes no
            // ConsistencyGroup element, although the schema expects at least one.
            if (consistencyGroup == null) {
                consistencyGroup = new ArrayList<SyncResultById>();
            }
            return this.consistencyGroup;
        }

    }


    /**
     * <p>
     * Java class anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}SourceDevice" maxOccurs="unbounded"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "sourceDevice" })
    public static class SourceDevices {

        // Source devices share the SyncResultById entry type with consistency groups.
        @XmlElement(name = "SourceDevice", required = true)
        protected List<SyncResultById> sourceDevice;

        /**
         * Gets the value of the sourceDevice property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the sourceDevice property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getSourceDevice().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link SyncResultById }
         * 
         * 
         */
        public List<SyncResultById> getSourceDevice() {
            // Created lazily and stored, so repeated calls return the same list and never null.
            if (sourceDevice == null) {
                sourceDevice = new ArrayList<SyncResultById>();
            }
            return this.sourceDevice;
        }

    }


    /**
     * <p>
     * Java class anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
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
    @XmlType(name = "", propOrder = { "targetDevice" })
    public static class TargetDevices {

        // These entries are SyncResultByKey results, not the package-level TargetDevice type; only
        // the element name TargetDevice is shared.
        @XmlElement(name = "TargetDevice", required = true)
        protected List<SyncResultByKey> targetDevice;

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
         * Objects of the following type(s) are allowed in the list {@link SyncResultByKey }
         * 
         * 
         */
        public List<SyncResultByKey> getTargetDevice() {
            // Created lazily and stored, so this getter never returns null. An empty list writes
            // no TargetDevice element.
            if (targetDevice == null) {
                targetDevice = new ArrayList<SyncResultByKey>();
            }
            return this.targetDevice;
        }

    }


    /**
     * <p>
     * Java class anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType&gt;
     *   &lt;complexContent&gt;
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
     *       &lt;sequence&gt;
     *         &lt;element ref="{}TargetGroup" maxOccurs="unbounded"/&gt;
     *       &lt;/sequence&gt;
     *     &lt;/restriction&gt;
     *   &lt;/complexContent&gt;
     * &lt;/complexType&gt;
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "targetGroup" })
    public static class TargetGroups {

        // Entries are SyncResultByKey results, not the package-level TargetGroup type, even though
        // the element name matches.
        @XmlElement(name = "TargetGroup", required = true)
        protected List<SyncResultByKey> targetGroup;

        /**
         * Gets the value of the targetGroup property.
         * 
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list
         * will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the targetGroup property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getTargetGroup().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link SyncResultByKey }
         * 
         * 
         */
        public List<SyncResultByKey> getTargetGroup() {
            // Created lazily and stored, so this getter never returns null. An empty list writes
            // no TargetGroup element.
            if (targetGroup == null) {
                targetGroup = new ArrayList<SyncResultByKey>();
            }
            return this.targetGroup;
        }

    }

}
