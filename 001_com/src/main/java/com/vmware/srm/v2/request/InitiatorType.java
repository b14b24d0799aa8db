package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for InitiatorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="InitiatorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FC"/>
 *     &lt;enumeration value="iSCSI"/>
 *     &lt;enumeration value="NFS"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "InitiatorType")
@XmlEnum
public enum InitiatorType {

    FC("FC"),
    /**
     * The constant cannot be named iSCSI, so the XML text is given here. FC and NFS use their
     * names as written.
     */
    @XmlEnumValue("iSCSI")
    I_SCSI("iSCSI"),
    NFS("NFS");

    private final String value;

    InitiatorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This matches the XML text exactly and case-sensitively. Any other string, or null, throws
     * IllegalArgumentException with that string as its message.
     */
    public static InitiatorType fromValue(String v) {
        for (InitiatorType c : values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
