/*
 * Wraps the repeated Address elements of a connection, each held as a NamedParameter.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Addresses", propOrder = {
    "address"
})
public class Addresses
{
    @XmlElement(name = "Address", required = true)
    protected List<NamedParameter> address;

    // Builds the list lazily on first access and hands back the same live list afterwards.
    public List<NamedParameter> getAddress() {
        if (address == null) {
            address = new ArrayList<NamedParameter>();
        }
        return this.address;
    }
}
