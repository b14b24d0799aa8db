/*
 * Wraps a list of Array entries for JAXB.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Arrays", propOrder = {
    "array"
})
public class Arrays
{
    // Array is not marked required, so zero entries is allowed; getArray then returns an empty
    // list rather than null.
    @XmlElement(name = "Array")
    protected List<Array> array;

    public List<Array> getArray() {
        if (array == null) {
            array = new ArrayList<Array>();
        }
        return this.array;
    }
}
