/*
 * Maps the two initiator kinds to the exact strings they take in XML, and looks a constant up
 * again from such a string.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InitiatorType")
@XmlEnum
public enum InitiatorType {


    FC("FC"),
    /**
     * Written in XML as "iSCSI", not the constant's name.
     */
    @XmlEnumValue("iSCSI")
    I_SCSI("iSCSI");
    private final String value;

    InitiatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive scan: "iscsi" or null matches nothing and throws.
     */
    public static InitiatorType fromValue(String v) {
        for (InitiatorType c: InitiatorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
