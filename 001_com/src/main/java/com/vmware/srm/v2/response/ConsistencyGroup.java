/*
 * Represents a consistency group of source devices: optional name, a target group reference, the
 * source devices, plus id and state attributes. The nested TargetGroup type holds only a key
 * attribute and has no global type name, so it exists only inside this element.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsistencyGroup", propOrder = {

})
public class ConsistencyGroup
{
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "TargetGroup", required = true)
    protected TargetGroup targetGroup;
    @XmlElement(name = "SourceDevices", required = true)
    protected SourceDevices sourceDevices;
    // id and state are attributes of the ConsistencyGroup element, not children, and both are
    // flagged required.
    @XmlAttribute(name = "id", required = true)
    protected String id;
    @XmlAttribute(name = "state", required = true)
    protected DeviceState state;

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public TargetGroup getTargetGroup() {
        return targetGroup;
    }

    public void setTargetGroup(final TargetGroup value) {
        this.targetGroup = value;
    }

    public SourceDevices getSourceDevices() {
        return sourceDevices;
    }

    public void setSourceDevices(final SourceDevices value) {
        this.sourceDevices = value;
    }

    public String getId() {
        return id;
    }

    public void setId(final String value) {
        this.id = value;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(final DeviceState value) {
        this.state = value;
    }

    // Declared with an empty type name, so it is an anonymous local type; the key attribute has no
    // required flag and may be null.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TargetGroup
    {
        @XmlAttribute(name = "key")
        protected String key;

        public String getKey() {
            return key;
        }

        public void setKey(final String value) {
            this.key = value;
        }
    }
}
