/*
 * Names one array model and its vendor; the model name is plain text while the vendor is a
 * Localizable.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayModel", propOrder = {

})
public class ArrayModel
{
    @XmlElement(name = "Name", required = true)
    protected String name;
    @XmlElement(name = "Vendor", required = true)
    protected Localizable vendor;

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public Localizable getVendor() {
        return vendor;
    }

    public void setVendor(final Localizable value) {
        this.vendor = value;
    }
}
