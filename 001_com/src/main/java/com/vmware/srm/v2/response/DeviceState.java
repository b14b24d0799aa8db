package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeviceState.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="DeviceState"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="readWrite"/&gt;
 *     &lt;enumeration value="readOnly"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "DeviceState")
@XmlEnum
public enum DeviceState {

    @XmlEnumValue("readWrite")
    READ_WRITE("readWrite"),
    @XmlEnumValue("readOnly")
    READ_ONLY("readOnly");

    private final String value;

    DeviceState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static DeviceState fromValue(String v) {
        for (DeviceState c : DeviceState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
