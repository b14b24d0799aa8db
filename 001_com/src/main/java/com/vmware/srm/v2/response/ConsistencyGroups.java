/*
 * Wraps the repeated ConsistencyGroup elements of a response in one list.
 */
package com.vmware.srm.v2.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConsistencyGroups", propOrder = {
    "consistencyGroup"
})
public class ConsistencyGroups
{
    @XmlElement(name = "ConsistencyGroup", required = true)
    protected List<ConsistencyGroup> consistencyGroup;

    // Lazily creates the list so callers never see null and can add groups directly; the returned
    // list is the field itself, so edits appear in marshalled output.
    public List<ConsistencyGroup> getConsistencyGroup() {
        if (consistencyGroup == null) {
            consistencyGroup = new ArrayList<ConsistencyGroup>();
        }
        return this.consistencyGroup;
    }
}
