package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the initiatorGroup field directly, so the getter's lazy
 * creation is only for code that calls it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitiatorGroups", propOrder = {
    "initiatorGroup"
})
public class InitiatorGroups {

    // Each XML element named InitiatorGroup becomes one entry, kept in document order.
    @XmlElement(name = "InitiatorGroup", required = true)
    protected List<InitiatorGroup> initiatorGroup;

    /**
     * Gets the value of the initiatorGroup property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the initiatorGroup property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInitiatorGroup().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InitiatorGroup }
     * 
     * 
     */
    public List<InitiatorGroup> getInitiatorGroup() {
        // A null field is replaced once by an empty list that is then kept, so later calls return
        // the same list and additions stay on this object.
        if (initiatorGroup == null) {
            initiatorGroup = new ArrayList<InitiatorGroup>();
        }
        return this.initiatorGroup;
    }

}
