/*
 * Maps the two XML status strings to constants, each constant keeping its exact text for value()
 * and fromValue().
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DeviceSyncStatus")
@XmlEnum
public enum DeviceSyncStatus {

    @XmlEnumValue("inProgress")
    IN_PROGRESS("inProgress"),
    @XmlEnumValue("complete")
    COMPLETE("complete");
    private final String value;

    DeviceSyncStatus(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants for an exact, case-sensitive match, so "Complete" or null fails with an
     * IllegalArgumentException carrying the input.
     */
    public static DeviceSyncStatus fromValue(String v) {
        for (DeviceSyncStatus c : DeviceSyncStatus.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
