/*
 * Models one storage array in a discovery response: an optional name, its model, its replication
 * software and its peer arrays, with the identifier carried as an XML attribute rather than a
 * child element.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Array", propOrder = {

})
public class Array
{
    // Name lacks required, so it may be missing and stays null.
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "Model", required = true)
    protected ArrayModel model;
    @XmlElement(name = "ReplicationSoftware", required = true)
    protected ReplicationSoftware replicationSoftware;
    @XmlElement(name = "PeerArrays", required = true)
    protected PeerArrays peerArrays;
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public ArrayModel getModel() {
        return model;
    }

    public void setModel(final ArrayModel value) {
        this.model = value;
    }

    public ReplicationSoftware getReplicationSoftware() {
        return replicationSoftware;
    }

    public void setReplicationSoftware(final ReplicationSoftware value) {
        this.replicationSoftware = value;
    }

    public PeerArrays getPeerArrays() {
        return peerArrays;
    }

    public void setPeerArrays(final PeerArrays value) {
        this.peerArrays = value;
    }

    public String getId() {
        return id;
    }

    public void setId(final String value) {
        this.id = value;
    }
}
