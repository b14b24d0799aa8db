/*
 * Describes one connection an adapter asks for: a localizable title and hint, a set of addresses,
 * optional username, password and opaque values, and an id attribute. It is a plain JAXB value
 * holder whose fields are bound directly, so the accessors only serve Java callers.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Connection", propOrder = {

})
public class Connection
{
    @XmlElement(name = "Title", required = true)
    protected Localizable title;
    @XmlElement(name = "Hint", required = true)
    protected Localizable hint;
    @XmlElement(name = "Addresses", required = true)
    protected Addresses addresses;
    // Username, Password and Opaques carry no required flag, so any of them may be absent and null
    // after reading.
    @XmlElement(name = "Username")
    protected Parameter username;
    @XmlElement(name = "Password")
    protected Parameter password;
    @XmlElement(name = "Opaques")
    protected Opaques opaques;
    // id is the only attribute; every other member is a child element.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    public Localizable getTitle() {
        return title;
    }

    public void setTitle(final Localizable value) {
        this.title = value;
    }

    public Localizable getHint() {
        return hint;
    }

    public void setHint(final Localizable value) {
        this.hint = value;
    }

    public Addresses getAddresses() {
        return addresses;
    }

    public void setAddresses(final Addresses value) {
        this.addresses = value;
    }

    public Parameter getUsername() {
        return username;
    }

    public void setUsername(final Parameter value) {
        this.username = value;
    }

    public Parameter getPassword() {
        return password;
    }

    public void setPassword(final Parameter value) {
        this.password = value;
    }

    public Opaques getOpaques() {
        return opaques;
    }

    public void setOpaques(final Opaques value) {
        this.opaques = value;
    }

    public String getId() {
        return id;
    }

    public void setId(final String value) {
        this.id = value;
    }
}
