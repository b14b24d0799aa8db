/*
 * Binds a snapshot element with a required id attribute and a required Identity child. @XmlSeeAlso
 * registers DeviceSnapshot with the JAXB context, so that subclass is known whenever Snapshot is
 * bound.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Snapshot complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Snapshot", propOrder = {"identity"})
@XmlSeeAlso({DeviceSnapshot.class})
public class Snapshot {

    @XmlElement(name = "Identity", required = true)
    protected Identity identity;
    // The id is an attribute on the element itself, separate from the nested Identity element.
    @XmlAttribute(name = "id", required = true)
    protected String id;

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

}
