/*
 * Maps each command name string of the request schema to a Java constant in both directions: JAXB
 * uses the XmlEnumValue strings when reading and writing XML, value() returns the stored string,
 * and fromValue looks a string up again. The constructor string and the annotation string match
 * for every constant, so both paths agree.
 */
package com.vmware.srm.v2.request;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CommandName.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CommandName">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="queryInfo"/>
 *     &lt;enumeration value="queryStrings"/>
 *     &lt;enumeration value="queryCapabilities"/>
 *     &lt;enumeration value="queryConnectionParameters"/>
 *     &lt;enumeration value="queryErrorDefinitions"/>
 *     &lt;enumeration value="discoverArrays"/>
 *     &lt;enumeration value="discoverDevices"/>
 *     &lt;enumeration value="queryReplicationSettings"/>
 *     &lt;enumeration value="queryDeviceDetails"/>
 *     &lt;enumeration value="queryRecoveryPoints"/>
 *     &lt;enumeration value="checkTestFailoverStart"/>
 *     &lt;enumeration value="testFailoverStart"/>
 *     &lt;enumeration value="testFailoverStop"/>
 *     &lt;enumeration value="checkFailover"/>
 *     &lt;enumeration value="prepareFailover"/>
 *     &lt;enumeration value="failover"/>
 *     &lt;enumeration value="syncOnce"/>
 *     &lt;enumeration value="querySyncStatus"/>
 *     &lt;enumeration value="prepareReverseReplication"/>
 *     &lt;enumeration value="reverseReplication"/>
 *     &lt;enumeration value="prepareRestoreReplication"/>
 *     &lt;enumeration value="restoreReplication"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "CommandName")
@XmlEnum
public enum CommandName {

    /**
     * Each constant carries its XML string twice, once for JAXB and once in value; changing one
     * without the other would make fromValue and JAXB disagree about the same input.
     */
    @XmlEnumValue("queryInfo")
    QUERY_INFO("queryInfo"),
    @XmlEnumValue("queryStrings")
    QUERY_STRINGS("queryStrings"),
    @XmlEnumValue("queryCapabilities")
    QUERY_CAPABILITIES("queryCapabilities"),
    @XmlEnumValue("queryConnectionParameters")
    QUERY_CONNECTION_PARAMETERS("queryConnectionParameters"),
    @XmlEnumValue("queryErrorDefinitions")
    QUERY_ERROR_DEFINITIONS("queryErrorDefinitions"),
    @XmlEnumValue("discoverArrays")
    DISCOVER_ARRAYS("discoverArrays"),
    @XmlEnumValue("discoverDevices")
    DISCOVER_DEVICES("discoverDevices"),
    @XmlEnumValue("queryReplicationSettings")
    QUERY_REPLICATION_SETTINGS("queryReplicationSettings"),
    @XmlEnumValue("queryDeviceDetails")
    QUERY_DEVICE_DETAILS("queryDeviceDetails"),
    @XmlEnumValue("queryRecoveryPoints")
    QUERY_RECOVERY_POINTS("queryRecoveryPoints"),
    @XmlEnumValue("checkTestFailoverStart")
    CHECK_TEST_FAILOVER_START("checkTestFailoverStart"),
    @XmlEnumValue("testFailoverStart")
    TEST_FAILOVER_START("testFailoverStart"),
    @XmlEnumValue("testFailoverStop")
    TEST_FAILOVER_STOP("testFailoverStop"),
    @XmlEnumValue("checkFailover")
    CHECK_FAILOVER("checkFailover"),
    @XmlEnumValue("prepareFailover")
    PREPARE_FAILOVER("prepareFailover"),
    /**
     * Matching is by whole-string equality, so "failover" selects only this constant and never
     * checkFailover or prepareFailover.
     */
    @XmlEnumValue("failover")
    FAILOVER("failover"),
    @XmlEnumValue("syncOnce")
    SYNC_ONCE("syncOnce"),
    @XmlEnumValue("querySyncStatus")
    QUERY_SYNC_STATUS("querySyncStatus"),
    @XmlEnumValue("prepareReverseReplication")
    PREPARE_REVERSE_REPLICATION("prepareReverseReplication"),
    @XmlEnumValue("reverseReplication")
    REVERSE_REPLICATION("reverseReplication"),
    @XmlEnumValue("prepareRestoreReplication")
    PREPARE_RESTORE_REPLICATION("prepareRestoreReplication"),
    @XmlEnumValue("restoreReplication")
    RESTORE_REPLICATION("restoreReplication");
    /**
     * Holds the exact, case-sensitive schema string that value returns and fromValue compares
     * against.
     */
    private final String value;

    CommandName(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose string equals v; for
     * example fromValue("syncOnce") returns SYNC_ONCE, while "SyncOnce" or "sync_once" matches
     * none.
     */
    public static CommandName fromValue(String v) {
        for (CommandName c: CommandName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached for any unknown or null input, since equals with null is false; the exception
        // message is the rejected string.
        throw new IllegalArgumentException(v);
    }

}
