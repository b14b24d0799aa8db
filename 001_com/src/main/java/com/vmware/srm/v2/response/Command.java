/*
 * Describes one command the adapter supports, named by the CommandName attribute, with optional
 * locales, execution location and custom properties.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Command", propOrder = {
    "locales",
    "executionLocation",
    "customProperties"
})
public class Command
{
    // All three child elements are optional and read back as null when absent.
    @XmlElement(name = "Locales")
    protected Locales locales;
    @XmlElement(name = "ExecutionLocation")
    protected ExecutionLocation executionLocation;
    @XmlElement(name = "CustomProperties")
    protected CustomProperties customProperties;
    // The name attribute is mapped through the enum's XmlEnumValue strings, for example the text
    // "syncOnce" becomes CommandName.SYNC_ONCE.
    @XmlAttribute(name = "name", required = true)
    protected CommandName name;

    public Locales getLocales() {
        return locales;
    }

    public void setLocales(final Locales value) {
        this.locales = value;
    }

    public ExecutionLocation getExecutionLocation() {
        return executionLocation;
    }

    public void setExecutionLocation(final ExecutionLocation value) {
        this.executionLocation = value;
    }

    public CustomProperties getCustomProperties() {
        return customProperties;
    }

    public void setCustomProperties(final CustomProperties value) {
        this.customProperties = value;
    }

    public CommandName getName() {
        return name;
    }

    public void setName(final CommandName value) {
        this.name = value;
    }
}
