package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB maps each constant by its XmlEnumValue string, while value() and fromValue use the
 * constructor argument. The two must stay identical, or fromValue on a wire string disagrees with
 * unmarshalling.
 */
@XmlType(name = "CommandName")
@XmlEnum
public enum CommandName
{
    /**
       * Get Adapter Information
    */ 
    @XmlEnumValue("queryInfo")
    QUERY_INFO("queryInfo"),
    
    /**
     * Get Adapter String Resources
     */
    @XmlEnumValue("queryStrings")
    QUERY_STRINGS("queryStrings"),
    
    /**
     * Get Capability
     */
    @XmlEnumValue("queryCapabilities")
    QUERY_CAPABILITIES("queryCapabilities"),
    
    /**
     * Get Adapter Connection Parameters
     */
    @XmlEnumValue("queryConnectionParameters")
    QUERY_CONNECTION_PARAMETERS("queryConnectionParameters"),
    
    /**
     * Get Adapter Error Definitions
     */
    @XmlEnumValue("queryErrorDefinitions")
    QUERY_ERROR_DEFINITIONS("queryErrorDefinitions"),
    
    /**
     * Get all supported arrays of an adapter
     */
    @XmlEnumValue("discoverArrays")
    DISCOVER_ARRAYS("discoverArrays"),
    
    /**
     * Get all supported device of an adapter
     */
    @XmlEnumValue("discoverDevices")
    DISCOVER_DEVICES("discoverDevices"),
    
    /**
     * Get replication settings of a protection group
     */
    @XmlEnumValue("queryReplicationSettings")
    QUERY_REPLICATION_SETTINGS("queryReplicationSettings"),
    
    /**
     * Get device details of a protection group
     */
    @XmlEnumValue("queryDeviceDetails")
    QUERY_DEVICE_DETAILS("queryDeviceDetails"),
    
    /**
     * Get recovery points of a protection group
     */
    @XmlEnumValue("queryRecoveryPoints")
    QUERY_RECOVERY_POINTS("queryRecoveryPoints"),
    
    /**
     * Check Test Failover Start
     */
    @XmlEnumValue("checkTestFailoverStart")
    CHECK_TEST_FAILOVER_START("checkTestFailoverStart"),
    
    /**
     * Test Failover Start
     */
    @XmlEnumValue("testFailoverStart")
    TEST_FAILOVER_START("testFailoverStart"),
    
    /**
     * Test Failover Stop
     */
    @XmlEnumValue("testFailoverStop")
    TEST_FAILOVER_STOP("testFailoverStop"),
    
    /**
     * Check Failover
     */
    @XmlEnumValue("checkFailover")
    CHECK_FAILOVER("checkFailover"),
    
    /**
     * Prepare Failover
     */
    @XmlEnumValue("prepareFailover")
    PREPARE_FAILOVER("prepareFailover"),
    
    /**
     * Failover
     */
    @XmlEnumValue("failover")
    FAILOVER("failover"),
    
    /**
     * Synchronization once
     */
    @XmlEnumValue("syncOnce")
    SYNC_ONCE("syncOnce"),
    
    /**
     * Synchronization status
     */
    @XmlEnumValue("querySyncStatus")
    QUERY_SYNC_STATUS("querySyncStatus"),
    
    /**
     * Prepare Reverse Replication
     */
    @XmlEnumValue("prepareReverseReplication")
    PREPARE_REVERSE_REPLICATION("prepareReverseReplication"),
    
    /**
     * Reverse Replication
     */
    @XmlEnumValue("reverseReplication")
    REVERSE_REPLICATION("reverseReplication"),
    
    /**
     * Prepare Restore Replication
     */
    @XmlEnumValue("prepareRestoreReplication")
    PREPARE_RESTORE_REPLICATION("prepareRestoreReplication"),
    
    /**
     * Restore Replication
     */
    @XmlEnumValue("restoreReplication")
    RESTORE_REPLICATION("restoreReplication");
    
    /**
     * The wire string, kept apart from name() because the constant names are upper snake case.
     */
    private final String value;

    private CommandName(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive match on the wire string: "syncOnce" gives SYNC_ONCE but "SyncOnce"
     * throws. Any unmatched input, null included, throws IllegalArgumentException with the input
     * as its message.
     */
    public static CommandName fromValue(final String v) {
        for (final CommandName c: CommandName.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
