/*
 * Wraps the list of Connection entries an adapter offers, one per repeated Connection element.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdapterConnectionParameters", propOrder = {
    "connection"
})
public class AdapterConnectionParameters
{
    @XmlElement(name = "Connection", required = true)
    protected List<Connection> connection;

    // Creates the list on first call and returns it live; with no setter, callers fill it by
    // adding to the returned list.
    public List<Connection> getConnection() {
        if (connection == null) {
            connection = new ArrayList<Connection>();
        }
        return this.connection;
    }
}
