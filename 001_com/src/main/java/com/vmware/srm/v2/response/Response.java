/*
 * Models the root Response element of an adapter reply as one JAXB-bound object with an optional
 * field for each kind of result. The propOrder list fixes the order in which children are written,
 * starting with Error and ending with Warnings. Fields are bound directly rather than through the
 * accessors. Nothing forces exactly one field to be set; unset fields stay null and are left out
 * when marshalled.
 */
package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of an SRM adapter response.
 *
 * <p>
 * Java class for anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"error", "strings", "adapterInfo", "adapterCapabilities",
        "adapterConnectionParameters", "errorDefinitions", "warningDefinitions", "arrays", "replicatedDevices",
        "replicationSettings", "deviceDetails", "queryRecoveryPointsResults", "checkTestFailoverStartResults",
        "testFailoverStartResults", "testFailoverStopResults", "checkFailoverResults", "prepareFailoverResults",
        "failoverResults", "syncOnceResults", "querySyncStatusResults", "reverseReplicationResults",
        "prepareReverseReplicationResults", "restoreReplicationResults", "prepareRestoreReplicationResults",
        "warnings"})
@XmlRootElement(name = "Response")
public class Response {

    // Error comes first in propOrder, so when it is present it is written before any result
    // element.
    @XmlElement(name = "Error")
    protected Error error;
    @XmlElement(name = "Strings")
    protected Strings strings;
    // The adapter description elements (info, capabilities, connection parameters, and error and
    // warning definitions) sit together ahead of the device and result elements in the written
    // order.
    @XmlElement(name = "AdapterInfo")
    protected AdapterInfo adapterInfo;
    @XmlElement(name = "AdapterCapabilities")
    protected AdapterCapabilities adapterCapabilities;
    @XmlElement(name = "AdapterConnectionParameters")
    protected AdapterConnectionParameters adapterConnectionParameters;
    @XmlElement(name = "ErrorDefinitions")
    protected ErrorDefinitions errorDefinitions;
    @XmlElement(name = "WarningDefinitions")
    protected WarningDefinitions warningDefinitions;
    // The field type Arrays is a type of this package, not java.util.Arrays, which is not imported
    // here.
    @XmlElement(name = "Arrays")
    protected Arrays arrays;
    @XmlElement(name = "ReplicatedDevices")
    protected ReplicatedDevices replicatedDevices;
    // Binds to the class whose nested groups key their entries by id or by key, each entry able to
    // carry settings or an Error.
    @XmlElement(name = "ReplicationSettings")
    protected ReplicationSettings replicationSettings;
    @XmlElement(name = "DeviceDetails")
    protected DeviceDetails deviceDetails;
    @XmlElement(name = "QueryRecoveryPointsResults")
    protected QueryRecoveryPointsResults queryRecoveryPointsResults;
    // CheckTestFailoverStartResults, TestFailoverStopResults and CheckFailoverResults all share
    // the TargetDeviceStatusResults type. Only the element name tells them apart, so a reader must
    // use the getter that matches the expected element.
    @XmlElement(name = "CheckTestFailoverStartResults")
    protected TargetDeviceStatusResults checkTestFailoverStartResults;
    // Test-failover start uses its own TestFailoverResults type, unlike the stop element that
    // follows it.
    @XmlElement(name = "TestFailoverStartResults")
    protected TestFailoverResults testFailoverStartResults;
    @XmlElement(name = "TestFailoverStopResults")
    protected TargetDeviceStatusResults testFailoverStopResults;
    @XmlElement(name = "CheckFailoverResults")
    protected TargetDeviceStatusResults checkFailoverResults;
    // Uses SourceDeviceStatusResults, whose ConsistencyGroup and SourceDevice lists hold per-group
    // and per-device status entries.
    @XmlElement(name = "PrepareFailoverResults")
    protected SourceDeviceStatusResults prepareFailoverResults;
    @XmlElement(name = "FailoverResults")
    protected FailoverResults failoverResults;
    // SyncOnceResults and QuerySyncStatusResults share the SyncResults type and differ only by
    // element name.
    @XmlElement(name = "SyncOnceResults")
    protected SyncResults syncOnceResults;
    @XmlElement(name = "QuerySyncStatusResults")
    protected SyncResults querySyncStatusResults;
    // Four reverse and restore replication elements share DeviceStatusResults. Their written order
    // comes from propOrder, which lists each result before its prepare counterpart.
    @XmlElement(name = "ReverseReplicationResults")
    protected DeviceStatusResults reverseReplicationResults;
    @XmlElement(name = "PrepareReverseReplicationResults")
    protected DeviceStatusResults prepareReverseReplicationResults;
    @XmlElement(name = "RestoreReplicationResults")
    protected DeviceStatusResults restoreReplicationResults;
    @XmlElement(name = "PrepareRestoreReplicationResults")
    protected DeviceStatusResults prepareRestoreReplicationResults;
    // Warnings is last in propOrder, and nothing here stops it from appearing alongside any result
    // element.
    @XmlElement(name = "Warnings")
    protected Warnings warnings;

    // Each accessor pair reads or replaces one field with no checks; a null value removes that
    // element from the marshalled output.
    public Error getError() {
        return error;
    }

    public void setError(Error value) {
        this.error = value;
    }

    public Strings getStrings() {
        return strings;
    }

    public void setStrings(Strings value) {
        this.strings = value;
    }

    public AdapterInfo getAdapterInfo() {
        return adapterInfo;
    }

    public void setAdapterInfo(AdapterInfo value) {
        this.adapterInfo = value;
    }

    public AdapterCapabilities getAdapterCapabilities() {
        return adapterCapabilities;
    }

    public void setAdapterCapabilities(AdapterCapabilities value) {
        this.adapterCapabilities = value;
    }

    public AdapterConnectionParameters getAdapterConnectionParameters() {
        return adapterConnectionParameters;
    }

    public void setAdapterConnectionParameters(AdapterConnectionParameters value) {
        this.adapterConnectionParameters = value;
    }

    public ErrorDefinitions getErrorDefinitions() {
        return errorDefinitions;
    }

    public void setErrorDefinitions(ErrorDefinitions value) {
        this.errorDefinitions = value;
    }

    public WarningDefinitions getWarningDefinitions() {
        return warningDefinitions;
    }

    public void setWarningDefinitions(WarningDefinitions value) {
        this.warningDefinitions = value;
    }

    public Arrays getArrays() {
        return arrays;
    }

    public void setArrays(Arrays value) {
        this.arrays = value;
    }

    public ReplicatedDevices getReplicatedDevices() {
        return replicatedDevices;
    }

    public void setReplicatedDevices(ReplicatedDevices value) {
        this.replicatedDevices = value;
    }

    public ReplicationSettings getReplicationSettings() {
        return replicationSettings;
    }

    public void setReplicationSettings(ReplicationSettings value) {
        this.replicationSettings = value;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(DeviceDetails value) {
        this.deviceDetails = value;
    }

    public QueryRecoveryPointsResults getQueryRecoveryPointsResults() {
        return queryRecoveryPointsResults;
    }

    public void setQueryRecoveryPointsResults(QueryRecoveryPointsResults value) {
        this.queryRecoveryPointsResults = value;
    }

    // Returns only the data stored for the check-test-failover element. The stop and
    // check-failover getters return the same type but hold unrelated data.
    public TargetDeviceStatusResults getCheckTestFailoverStartResults() {
        return checkTestFailoverStartResults;
    }

    public void setCheckTestFailoverStartResults(TargetDeviceStatusResults value) {
        this.checkTestFailoverStartResults = value;
    }

    public TestFailoverResults getTestFailoverStartResults() {
        return testFailoverStartResults;
    }

    public void setTestFailoverStartResults(TestFailoverResults value) {
        this.testFailoverStartResults = value;
    }

    public TargetDeviceStatusResults getTestFailoverStopResults() {
        return testFailoverStopResults;
    }

    public void setTestFailoverStopResults(TargetDeviceStatusResults value) {
        this.testFailoverStopResults = value;
    }

    public TargetDeviceStatusResults getCheckFailoverResults() {
        return checkFailoverResults;
    }

    public void setCheckFailoverResults(TargetDeviceStatusResults value) {
        this.checkFailoverResults = value;
    }

    public SourceDeviceStatusResults getPrepareFailoverResults() {
        return prepareFailoverResults;
    }

    // Stores the given object itself, not a copy, so later changes made through its nested lists
    // appear in the marshalled reply.
    public void setPrepareFailoverResults(SourceDeviceStatusResults value) {
        this.prepareFailoverResults = value;
    }

    public FailoverResults getFailoverResults() {
        return failoverResults;
    }

    public void setFailoverResults(FailoverResults value) {
        this.failoverResults = value;
    }

    public SyncResults getSyncOnceResults() {
        return syncOnceResults;
    }

    public void setSyncOnceResults(SyncResults value) {
        this.syncOnceResults = value;
    }

    public SyncResults getQuerySyncStatusResults() {
        return querySyncStatusResults;
    }

    public void setQuerySyncStatusResults(SyncResults value) {
        this.querySyncStatusResults = value;
    }

    public DeviceStatusResults getReverseReplicationResults() {
        return reverseReplicationResults;
    }

    public void setReverseReplicationResults(DeviceStatusResults value) {
        this.reverseReplicationResults = value;
    }

    public DeviceStatusResults getPrepareReverseReplicationResults() {
        return prepareReverseReplicationResults;
    }

    public void setPrepareReverseReplicationResults(DeviceStatusResults value) {
        this.prepareReverseReplicationResults = value;
    }

    public DeviceStatusResults getRestoreReplicationResults() {
        return restoreReplicationResults;
    }

    public void setRestoreReplicationResults(DeviceStatusResults value) {
        this.restoreReplicationResults = value;
    }

    public DeviceStatusResults getPrepareRestoreReplicationResults() {
        return prepareRestoreReplicationResults;
    }

    public void setPrepareRestoreReplicationResults(DeviceStatusResults value) {
        this.prepareRestoreReplicationResults = value;
    }

    public Warnings getWarnings() {
        return warnings;
    }

    // The Warnings element is written last whenever this setter is called, because output order
    // comes from propOrder.
    public void setWarnings(Warnings value) {
        this.warnings = value;
    }

}
