/*
 * JAXB binding for the response Custom type, which holds content of no fixed shape: unknown child
 * elements are kept as DOM elements, and unknown attributes go in a map keyed by qualified name.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * <p>
 * Java class for Custom complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Custom", propOrder = {"any"})
public class Custom {

    @XmlAnyElement
    protected List<Element> any;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public List<Element> getAny() {
        // The list is created on first call, so callers always get a live list to add to.
        if (any == null) {
            any = new ArrayList<Element>();
        }
        return this.any;
    }

    // The map is created with the object, so this never returns null.
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
