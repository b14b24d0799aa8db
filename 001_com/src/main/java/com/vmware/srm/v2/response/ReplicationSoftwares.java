/*
 * Holds the repeated ReplicationSoftware elements as one list that JAXB binds directly through the
 * field.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReplicationSoftwares complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReplicationSoftwares", propOrder = {"replicationSoftware"})
public class ReplicationSoftwares {

    @XmlElement(name = "ReplicationSoftware", required = true)
    protected List<ReplicationSoftware> replicationSoftware;

    public List<ReplicationSoftware> getReplicationSoftware() {
        // Creates the list lazily so the getter never returns null. The same list object comes
        // back on every call, so entries that callers add are what gets marshalled.
        if (replicationSoftware == null) {
            replicationSoftware = new ArrayList<ReplicationSoftware>();
        }
        return this.replicationSoftware;
    }

}
