/*
 * Names one of two sides, source or target, as XML text mapped to constants by value() and
 * fromValue().
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExecutionLocation")
@XmlEnum
public enum ExecutionLocation {

    @XmlEnumValue("source")
    SOURCE("source"),
    @XmlEnumValue("target")
    TARGET("target");
    private final String value;

    ExecutionLocation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * A linear, case-sensitive match on the stored text; unmatched or null input throws
     * IllegalArgumentException.
     */
    public static ExecutionLocation fromValue(String v) {
        for (ExecutionLocation c : ExecutionLocation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
