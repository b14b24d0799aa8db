/*
 * Holds the capability part of an adapter response as a JAXB-bound value object: replication
 * software, array models, features and commands, each in its own wrapper element.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly, so the getters and setters are not
 * used during marshalling and unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdapterCapabilities", propOrder = {

})
public class AdapterCapabilities
{
    @XmlElement(name = "ReplicationSoftwares", required = true)
    protected ReplicationSoftwares replicationSoftwares;
    @XmlElement(name = "ArrayModels", required = true)
    protected ArrayModels arrayModels;
    @XmlElement(name = "Features", required = true)
    protected Features features;
    @XmlElement(name = "Commands", required = true)
    protected Commands commands;

    public ReplicationSoftwares getReplicationSoftwares() {
        return replicationSoftwares;
    }

    public void setReplicationSoftwares(final ReplicationSoftwares value) {
        this.replicationSoftwares = value;
    }

    public ArrayModels getArrayModels() {
        return arrayModels;
    }

    public void setArrayModels(final ArrayModels value) {
        this.arrayModels = value;
    }

    public Features getFeatures() {
        return features;
    }

    public void setFeatures(final Features value) {
        this.features = value;
    }

    public Commands getCommands() {
        return commands;
    }

    public void setCommands(final Commands value) {
        this.commands = value;
    }
}
