package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB fills the locale field directly, not through the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Locales", propOrder = {
    "locale"
})
public class Locales {

    // Each XML element named Locale becomes one LocaleElement entry, kept in document order.
    @XmlElement(name = "Locale", required = true)
    protected List<LocaleElement> locale;

    /**
     * Gets the value of the locale property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the locale property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLocale().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LocaleElement }
     * 
     * 
     */
    public List<LocaleElement> getLocale() {
        // A null field is replaced once by an empty list that is then kept, so additions through
        // the returned list stay on this object.
        if (locale == null) {
            locale = new ArrayList<LocaleElement>();
        }
        return this.locale;
    }

}
