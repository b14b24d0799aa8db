/*
 * JAXB binding for the name and version of replication software reported in an SRA response. Its
 * propOrder puts Name before Version when marshalled, and both elements are marked required.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReplicationSoftware complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicationSoftware", propOrder = {"name", "version"})
public class ReplicationSoftware {

    @XmlElement(name = "Name", required = true)
    protected String name;
    // Version is a free-form string, and nothing here checks its format.
    @XmlElement(name = "Version", required = true)
    protected String version;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

}
