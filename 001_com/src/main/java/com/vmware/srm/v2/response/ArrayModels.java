/*
 * Collects the ArrayModel entries listed in an adapter's capabilities.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayModels", propOrder = {
    "arrayModel"
})
public class ArrayModels
{
    @XmlElement(name = "ArrayModel", required = true)
    protected List<ArrayModel> arrayModel;

    // Lazily creates the list so a caller never gets null; because it returns the bound field
    // itself, changes to the returned list are what JAXB marshals.
    public List<ArrayModel> getArrayModel() {
        if (arrayModel == null) {
            arrayModel = new ArrayList<ArrayModel>();
        }
        return this.arrayModel;
    }
}
