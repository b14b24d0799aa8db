/*
 * Describes one source device by its required id and state attributes, an optional name and
 * identity, and a required reference to a target device by key. With an empty propOrder, the child
 * elements may come in any order.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for SourceDevice complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceDevice", propOrder = {})
public class SourceDevice {

    @XmlElement(name = "Name")
    protected String name;
    // Inside this class, TargetDevice names the nested class below, which holds only a key, not
    // any top-level TargetDevice type.
    @XmlElement(name = "TargetDevice", required = true)
    protected TargetDevice targetDevice;
    @XmlElement(name = "Identity")
    protected Identity identity;
    @XmlAttribute(name = "id", required = true)
    protected String id;
    // State is bound as an attribute through DeviceState. Required affects only the schema, so the
    // field can still be null after unmarshalling.
    @XmlAttribute(name = "state", required = true)
    protected DeviceState state;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public TargetDevice getTargetDevice() {
        return targetDevice;
    }

    public void setTargetDevice(TargetDevice value) {
        this.targetDevice = value;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void setIdentity(Identity value) {
        this.identity = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState value) {
        this.state = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TargetDevice {

        /**
         * The key attribute is optional, so an element with no key leaves this field null.
         */
        @XmlAttribute(name = "key")
        protected String key;

        public String getKey() {
            return key;
        }

        public void setKey(String value) {
            this.key = value;
        }

    }

}
