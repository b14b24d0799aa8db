/*
 * Describes an adapter's identity for JAXB: localizable name and vendor, plain-text version and
 * uuid, and an optional help link. Only fields are bound, so the accessors play no part in XML
 * conversion.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdapterInfo", propOrder = {

})
public class AdapterInfo
{
    @XmlElement(name = "Name", required = true)
    protected Localizable name;
    @XmlElement(name = "Version", required = true)
    protected String version;
    @XmlElement(name = "Vendor", required = true)
    protected Localizable vendor;
    @XmlElement(name = "Uuid", required = true)
    protected String uuid;
    // HelpUrl is the only element here without required, so it may be absent in the XML and null
    // after reading.
    @XmlElement(name = "HelpUrl")
    protected String helpUrl;

    public Localizable getName() {
        return name;
    }

    // The setters store any value, including null, without checks; the required flags add no check
    // in this class.
    public void setName(final Localizable value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String value) {
        this.version = value;
    }

    public Localizable getVendor() {
        return vendor;
    }

    public void setVendor(final Localizable value) {
        this.vendor = value;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String value) {
        this.uuid = value;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(final String value) {
        this.helpUrl = value;
    }
}
