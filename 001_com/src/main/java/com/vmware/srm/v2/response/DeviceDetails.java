/*
 * Reports per-device details: a list of Device entries, each with an id attribute, optional custom
 * properties and an optional error. Device declares its own nested CustomProperties, which shadows
 * the top-level CustomProperties class inside Device, so its entries are plain name and value
 * attribute pairs rather than Localizable values. Lists at both levels are created lazily by their
 * getters.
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
@XmlType(name = "DeviceDetails", propOrder = {
    "device"
})
public class DeviceDetails
{
    @XmlElement(name = "Device", required = true)
    protected List<Device> device;

    // Returns the live list, creating it empty on first access.
    public List<Device> getDevice() {
        if (device == null) {
            device = new ArrayList<Device>();
        }
        return this.device;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "customProperties",
        "error"
    })
    public static class Device
    {
        // The type here resolves to the nested Device.CustomProperties declared below, not the
        // package-level class of the same name.
        @XmlElement(name = "CustomProperties")
        protected CustomProperties customProperties;
        @XmlElement(name = "Error")
        protected Error error;
        // id is a required attribute; both child elements are optional and may be null.
        @XmlAttribute(name = "id", required = true)
        protected String id;

        public CustomProperties getCustomProperties() {
            return customProperties;
        }

        public void setCustomProperties(final CustomProperties value) {
            this.customProperties = value;
        }

        public Error getError() {
            return error;
        }

        public void setError(final Error value) {
            this.error = value;
        }

        public String getId() {
            return id;
        }

        public void setId(final String value) {
            this.id = value;
        }

        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "customProperty"
        })
        public static class CustomProperties
        {
            @XmlElement(name = "CustomProperty", required = true)
            protected List<CustomProperty> customProperty;

            public List<CustomProperty> getCustomProperty() {
                if (customProperty == null) {
                    customProperty = new ArrayList<CustomProperty>();
                }
                return this.customProperty;
            }

            // Each entry is an anonymous type with name and value attributes, neither flagged
            // required; for example a property written as name="a" value="b" yields getName "a"
            // and getValue "b".
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class CustomProperty
            {
                @XmlAttribute(name = "name")
                protected String name;
                @XmlAttribute(name = "value")
                protected String value;

                public String getName() {
                    return name;
                }

                public void setName(final String value) {
                    this.name = value;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(final String value) {
                    this.value = value;
                }
            }
        }
    }
}
