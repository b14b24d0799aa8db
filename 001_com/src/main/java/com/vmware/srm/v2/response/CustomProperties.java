/*
 * Holds a list of named custom properties, each a Localizable extended with a name attribute.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CustomProperties", propOrder = {
    "customProperty"
})
public class CustomProperties
{
    @XmlElement(name = "CustomProperty", required = true)
    protected List<CustomProperty> customProperty;

    // Creates the list on first call and returns it live.
    public List<CustomProperty> getCustomProperty() {
        if (customProperty == null) {
            customProperty = new ArrayList<CustomProperty>();
        }
        return this.customProperty;
    }

    // Inherits whatever Localizable binds and adds the name attribute, which lacks a required flag
    // and may be null; the empty type name keeps it local to this wrapper.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CustomProperty
        extends Localizable
    {
        @XmlAttribute(name = "name")
        protected String name;

        public String getName() {
            return name;
        }

        public void setName(final String value) {
            this.name = value;
        }
    }
}
