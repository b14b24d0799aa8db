package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Protocol.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class. <p>
 * 
 * <pre>
 * &lt;simpleType name="Protocol"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="FC"/&gt;
 *     &lt;enumeration value="iSCSI"/&gt;
 *     &lt;enumeration value="NFS"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "Protocol")
@XmlEnum
public enum Protocol {

    FC("FC"),
    @XmlEnumValue("iSCSI")
    I_SCSI("iSCSI"),
    NFS("NFS");

    private final String value;

    Protocol(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Protocol fromValue(String v) {
        for (Protocol c : Protocol.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
