package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a list of PeerArray entries, each of which carries only an id attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeerArrays", propOrder = {
    "peerArray"
})
public class PeerArrays {

    // PeerArray here is the nested class PeerArrays.PeerArray declared below.
    @XmlElement(name = "PeerArray", required = true)
    protected List<PeerArray> peerArray;

    /**
     * Gets the value of the peerArray property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the peerArray property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPeerArray().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PeerArrays.PeerArray }
     * 
     * 
     */
    public List<PeerArray> getPeerArray() {
        // A null field is replaced once by an empty list that is then kept, so additions through
        // the returned list stay on this object.
        if (peerArray == null) {
            peerArray = new ArrayList<PeerArray>();
        }
        return this.peerArray;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PeerArray {

        /**
         * Required by the schema. Nothing here rejects null or repeated ids, so two entries with
         * the same id are both kept.
         */
        @XmlAttribute(name = "id", required = true)
        protected String id;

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

}
