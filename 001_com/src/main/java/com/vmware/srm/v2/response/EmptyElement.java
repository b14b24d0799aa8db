/*
 * An element with no content, whose presence alone carries meaning; @XmlSeeAlso registers
 * LocaleElement with JAXB as a subtype.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyElement")
@XmlSeeAlso({
    LocaleElement.class
})
public class EmptyElement {
}
