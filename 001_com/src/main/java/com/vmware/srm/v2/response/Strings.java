/*
 * JAXB binding for a set of localized strings in an SRA response: a required locale attribute and
 * a list of String entries, each holding an id attribute and its text. The nested class named
 * String hides java.lang.String inside this class, which is why every plain string field here is
 * written as java.lang.String.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Strings complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Strings", propOrder = {"string"})
public class Strings {

    @XmlElement(name = "String", required = true)
    protected List<Strings.String> string;
    @XmlAttribute(name = "locale", required = true)
    protected java.lang.String locale;

    // Creates the list on first call; callers add entries through this live list, since there is
    // no setter.
    public List<Strings.String> getString() {
        if (string == null) {
            string = new ArrayList<Strings.String>();
        }
        return this.string;
    }

    public java.lang.String getLocale() {
        return locale;
    }

    public void setLocale(java.lang.String value) {
        this.locale = value;
    }


    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"value"})
    public static class String {

        // @XmlValue maps the element's text content to this field, while id is read from an
        // attribute of the same element.
        @XmlValue
        protected java.lang.String value;
        @XmlAttribute(name = "id", required = true)
        protected java.lang.String id;

        public java.lang.String getValue() {
            return value;
        }

        public void setValue(java.lang.String value) {
            this.value = value;
        }

        public java.lang.String getId() {
            return id;
        }

        public void setId(java.lang.String value) {
            this.id = value;
        }

    }

}
