/*
 * Holds the repeated SourceDevice elements of a reply as one list that JAXB binds directly through
 * the field.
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
 * Java class for SourceDevices complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SourceDevices", propOrder = {"sourceDevice"})
public class SourceDevices {

    @XmlElement(name = "SourceDevice", required = true)
    protected List<SourceDevice> sourceDevice;

    public List<SourceDevice> getSourceDevice() {
        // Creates the list on the first call so callers never see null; since there is no setter,
        // entries are added through the returned list.
        if (sourceDevice == null) {
            sourceDevice = new ArrayList<SourceDevice>();
        }
        return this.sourceDevice;
    }

}
