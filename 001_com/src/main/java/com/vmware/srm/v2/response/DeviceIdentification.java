/*
 * Enumerates how a device can be identified and maps each constant to its XML text; several values
 * join parts with a plus sign.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DeviceIdentification")
@XmlEnum
public enum DeviceIdentification
{
    @XmlEnumValue("wwn")
    WWN("wwn"),
    @XmlEnumValue("number")
    NUMBER("number"),
    @XmlEnumValue("initiator+number")
    INITIATOR_NUMBER("initiator+number"),
    @XmlEnumValue("number+target")
    NUMBER_TARGET("number+target"),
    @XmlEnumValue("initiator+number+target")
    INITIATOR_NUMBER_TARGET("initiator+number+target");
    private final String value;

    private DeviceIdentification(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does an exact, case-sensitive search: "number+target" returns NUMBER_TARGET, while "WWN" or
     * null matches nothing and throws IllegalArgumentException carrying the input.
     */
    public static DeviceIdentification fromValue(final String v) {
        for (final DeviceIdentification c: DeviceIdentification.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
