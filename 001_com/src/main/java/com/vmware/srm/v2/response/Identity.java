package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child order is fixed as Wwn, NfsName, then any Lun elements. None is required, so all three may
 * be absent, leaving both strings null and the list empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Identity", propOrder = {
    "wwn",
    "nfsName",
    "lun"
})
public class Identity {

    @XmlElement(name = "Wwn")
    protected String wwn;
    @XmlElement(name = "NfsName")
    protected String nfsName;
    // This list has no required flag. Any number of Lun elements is accepted, including none.
    @XmlElement(name = "Lun")
    protected List<Lun> lun;

    /**
     * Gets the value of the wwn property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getWwn() {
        return wwn;
    }

    /**
     * Sets the value of the wwn property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setWwn(String value) {
        this.wwn = value;
    }

    /**
     * Gets the value of the nfsName property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getNfsName() {
        return nfsName;
    }

    /**
     * Sets the value of the nfsName property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setNfsName(String value) {
        this.nfsName = value;
    }

    /**
     * Gets the value of the lun property.
     *
     * <p> This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object. This is why there
     * is not a
     * <CODE>set</CODE> method for the lun property.
     *
     * <p> For example, to add a new item, do as follows:
     * <pre>
     * getLun().add(newItem);
     * </pre>
     *
     *
     * <p> Objects of the following type(s) are allowed in the list
     * {@link Lun }
     *
     *
     */
    public List<Lun> getLun() {
        // The list is created lazily, so the getter never returns null, even when no Lun element
        // was read.
        if (lun == null) {
            lun = new ArrayList<Lun>();
        }
        return this.lun;
    }
}
