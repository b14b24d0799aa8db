package com.soltevo.apg.sra.svc.config.arrays;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * The array models supported by this SRA
 *
 *
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ArrayModel"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "arrayModel"
})
@XmlRootElement(name = "SupportedArrays")
public class SupportedArrays {

    // Stays null when no ArrayModel element was read; getArrayModel creates the list lazily.
    @XmlElement(name = "ArrayModel", required = true)
    protected List<ArrayModelType> arrayModel;

    /**
     * This gets the list of SupportedArrays/ArrayModel elements.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the arrayModel property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getArrayModel().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ArrayModelType }
     *
     *
     */
    public List<ArrayModelType> getArrayModel() {
        // Never returns null, so callers can iterate or add without a check.
        if (arrayModel == null) {
            arrayModel = new ArrayList<>();
        }
        // This is the live list returned by SRAConfigurationImpl.getSupportedArrays, and
        // configuration copies share it, so changes there affect every holder.
        return this.arrayModel;
    }

}
