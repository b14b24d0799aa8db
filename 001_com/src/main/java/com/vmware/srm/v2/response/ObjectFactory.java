package com.vmware.srm.v2.response;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.vmware.srm.v2.response
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SourceDevice }
     * 
     */
    public SourceDevice createSourceDevice() {
        return new SourceDevice();
    }

    /**
     * Create an instance of {@link ConsistencyGroup }
     * 
     */
    public ConsistencyGroup createConsistencyGroup() {
        return new ConsistencyGroup();
    }

    /**
     * Create an instance of {@link GroupSnapshot }
     * 
     */
    public GroupSnapshot createGroupSnapshot() {
        return new GroupSnapshot();
    }

    /**
     * Create an instance of {@link GroupSnapshot.TargetDevices }
     * 
     */
    public GroupSnapshot.TargetDevices createGroupSnapshotTargetDevices() {
        // Nested types are reached through their outer class, because simple names such as
        // TargetDevices and TargetGroups are used both at top level and inside several result
        // classes.
        return new GroupSnapshot.TargetDevices();
    }

    /**
     * Create an instance of {@link CustomProperties }
     * 
     */
    public CustomProperties createCustomProperties() {
        return new CustomProperties();
    }

    /**
     * Create an instance of {@link Features }
     * 
     */
    public Features createFeatures() {
        return new Features();
    }

    /**
     * Create an instance of {@link PeerArrays }
     * 
     */
    public PeerArrays createPeerArrays() {
        return new PeerArrays();
    }

    /**
     * Create an instance of {@link DeviceStatusResults }
     * 
     */
    public DeviceStatusResults createDeviceStatusResults() {
        return new DeviceStatusResults();
    }

    /**
     * Create an instance of {@link SyncResults }
     * 
     */
    public SyncResults createSyncResults() {
        return new SyncResults();
    }

    /**
     * Create an instance of {@link FailoverResults }
     * 
     */
    public FailoverResults createFailoverResults() {
        return new FailoverResults();
    }

    /**
     * Create an instance of {@link FailoverResults.TargetDevices }
     * 
     */
    public FailoverResults.TargetDevices createFailoverResultsTargetDevices() {
        // This is the TargetDevices nested in FailoverResults, not the top-level TargetDevices
        // created further down.
        return new FailoverResults.TargetDevices();
    }

    /**
     * Create an instance of {@link FailoverResults.TargetGroups }
     * 
     */
    public FailoverResults.TargetGroups createFailoverResultsTargetGroups() {
        return new FailoverResults.TargetGroups();
    }

    /**
     * Create an instance of {@link FailoverResults.TargetGroups.TargetGroup }
     * 
     */
    public FailoverResults.TargetGroups.TargetGroup createFailoverResultsTargetGroupsTargetGroup() {
        return new FailoverResults.TargetGroups.TargetGroup();
    }

    /**
     * Create an instance of {@link FailoverResults.TargetGroups.TargetGroup.TargetDevices }
     * 
     */
    public FailoverResults.TargetGroups.TargetGroup.TargetDevices createFailoverResultsTargetGroupsTargetGroupTargetDevices() {
        // Nesting runs four levels deep here. Each level's TargetDevices and TargetDevice is a
        // separate class despite the shared names.
        return new FailoverResults.TargetGroups.TargetGroup.TargetDevices();
    }

    /**
     * Create an instance of {@link SourceDeviceStatusResults }
     * 
     */
    public SourceDeviceStatusResults createSourceDeviceStatusResults() {
        return new SourceDeviceStatusResults();
    }

    /**
     * Create an instance of {@link TestFailoverResults }
     * 
     */
    public TestFailoverResults createTestFailoverResults() {
        return new TestFailoverResults();
    }

    /**
     * Create an instance of {@link TestFailoverResults.TargetDevices }
     * 
     */
    public TestFailoverResults.TargetDevices createTestFailoverResultsTargetDevices() {
        return new TestFailoverResults.TargetDevices();
    }

    /**
     * Create an instance of {@link TestFailoverResults.TargetGroups }
     * 
     */
    public TestFailoverResults.TargetGroups createTestFailoverResultsTargetGroups() {
        return new TestFailoverResults.TargetGroups();
    }

    /**
     * Create an instance of {@link TargetDeviceStatusResults }
     * 
     */
    public TargetDeviceStatusResults createTargetDeviceStatusResults() {
        return new TargetDeviceStatusResults();
    }

    /**
     * Create an instance of {@link QueryRecoveryPointsResults }
     * 
     */
    public QueryRecoveryPointsResults createQueryRecoveryPointsResults() {
        return new QueryRecoveryPointsResults();
    }

    /**
     * Create an instance of {@link QueryRecoveryPointsResults.TargetDevices }
     * 
     */
    public QueryRecoveryPointsResults.TargetDevices createQueryRecoveryPointsResultsTargetDevices() {
        // This is the TargetDevices nested in QueryRecoveryPointsResults, distinct from the
        // top-level type and from the other result classes.
        return new QueryRecoveryPointsResults.TargetDevices();
    }

    /**
     * Create an instance of {@link QueryRecoveryPointsResults.TargetGroups }
     * 
     */
    public QueryRecoveryPointsResults.TargetGroups createQueryRecoveryPointsResultsTargetGroups() {
        return new QueryRecoveryPointsResults.TargetGroups();
    }

    /**
     * Create an instance of {@link DeviceDetails }
     * 
     */
    public DeviceDetails createDeviceDetails() {
        return new DeviceDetails();
    }

    /**
     * Create an instance of {@link DeviceDetails.Device }
     * 
     */
    public DeviceDetails.Device createDeviceDetailsDevice() {
        return new DeviceDetails.Device();
    }

    /**
     * Create an instance of {@link DeviceDetails.Device.CustomProperties }
     * 
     */
    public DeviceDetails.Device.CustomProperties createDeviceDetailsDeviceCustomProperties() {
        return new DeviceDetails.Device.CustomProperties();
    }

    /**
     * Create an instance of {@link ReplicationSettings }
     * 
     */
    public ReplicationSettings createReplicationSettings() {
        return new ReplicationSettings();
    }

    /**
     * Create an instance of {@link Strings }
     * 
     */
    public Strings createStrings() {
        return new Strings();
    }

    /**
     * Create an instance of {@link Response }
     * 
     */
    public Response createResponse() {
        return new Response();
    }

    /**
     * Create an instance of {@link Error }
     * 
     */
    public Error createError() {
        // Inside this package the simple name Error resolves to a same-package class before
        // java.lang.Error.
        return new Error();
    }

    /**
     * Create an instance of {@link AdapterInfo }
     * 
     */
    public AdapterInfo createAdapterInfo() {
        return new AdapterInfo();
    }

    /**
     * Create an instance of {@link AdapterCapabilities }
     * 
     */
    public AdapterCapabilities createAdapterCapabilities() {
        return new AdapterCapabilities();
    }

    /**
     * Create an instance of {@link AdapterConnectionParameters }
     * 
     */
    public AdapterConnectionParameters createAdapterConnectionParameters() {
        return new AdapterConnectionParameters();
    }

    /**
     * Create an instance of {@link ErrorDefinitions }
     * 
     */
    public ErrorDefinitions createErrorDefinitions() {
        return new ErrorDefinitions();
    }

    /**
     * Create an instance of {@link WarningDefinitions }
     * 
     */
    public WarningDefinitions createWarningDefinitions() {
        return new WarningDefinitions();
    }

    /**
     * Create an instance of {@link Arrays }
     * 
     */
    public Arrays createArrays() {
        // Array and Arrays here are classes of this package; java.util.Arrays is not imported.
        return new Arrays();
    }

    /**
     * Create an instance of {@link ReplicatedDevices }
     * 
     */
    public ReplicatedDevices createReplicatedDevices() {
        return new ReplicatedDevices();
    }

    /**
     * Create an instance of {@link Warnings }
     * 
     */
    public Warnings createWarnings() {
        return new Warnings();
    }

    /**
     * Create an instance of {@link Locales }
     * 
     */
    public Locales createLocales() {
        return new Locales();
    }

    /**
     * Create an instance of {@link TargetDevices }
     * 
     */
    public TargetDevices createTargetDevices() {
        // This is the top-level TargetDevices, separate from the nested classes with the same
        // simple name.
        return new TargetDevices();
    }

    /**
     * Create an instance of {@link WarningDefinition }
     * 
     */
    public WarningDefinition createWarningDefinition() {
        return new WarningDefinition();
    }

    /**
     * Create an instance of {@link TargetGroup }
     * 
     */
    public TargetGroup createTargetGroup() {
        // This is the top-level TargetGroup, separate from the TargetGroup classes nested in the
        // result types.
        return new TargetGroup();
    }

    /**
     * Create an instance of {@link Localizable }
     * 
     */
    public Localizable createLocalizable() {
        return new Localizable();
    }

    /**
     * Create an instance of {@link TargetGroupStatus }
     * 
     */
    public TargetGroupStatus createTargetGroupStatus() {
        return new TargetGroupStatus();
    }

    /**
     * Create an instance of {@link Array }
     * 
     */
    public Array createArray() {
        return new Array();
    }

    /**
     * Create an instance of {@link ErrorDefinition }
     * 
     */
    public ErrorDefinition createErrorDefinition() {
        return new ErrorDefinition();
    }

    /**
     * Create an instance of {@link ConsistencyGroups }
     * 
     */
    public ConsistencyGroups createConsistencyGroups() {
        return new ConsistencyGroups();
    }

    /**
     * Create an instance of {@link RecoveryPoint }
     * 
     */
    public RecoveryPoint createRecoveryPoint() {
        return new RecoveryPoint();
    }

    /**
     * Create an instance of {@link StoragePorts }
     * 
     */
    public StoragePorts createStoragePorts() {
        return new StoragePorts();
    }

    /**
     * Create an instance of {@link SourceDeviceStatus }
     * 
     */
    public SourceDeviceStatus createSourceDeviceStatus() {
        return new SourceDeviceStatus();
    }

    /**
     * Create an instance of {@link ReplicationSoftware }
     * 
     */
    public ReplicationSoftware createReplicationSoftware() {
        return new ReplicationSoftware();
    }

    /**
     * Create an instance of {@link SyncResultByKey }
     * 
     */
    public SyncResultByKey createSyncResultByKey() {
        return new SyncResultByKey();
    }

    /**
     * Create an instance of {@link Lun }
     * 
     */
    public Lun createLun() {
        return new Lun();
    }

    /**
     * Create an instance of {@link Initiator }
     * 
     */
    public Initiator createInitiator() {
        return new Initiator();
    }

    /**
     * Create an instance of {@link DeviceSnapshot }
     * 
     */
    public DeviceSnapshot createDeviceSnapshot() {
        return new DeviceSnapshot();
    }

    /**
     * Create an instance of {@link ArrayModel }
     * 
     */
    public ArrayModel createArrayModel() {
        return new ArrayModel();
    }

    /**
     * Create an instance of {@link EmptyElement }
     * 
     */
    public EmptyElement createEmptyElement() {
        return new EmptyElement();
    }

    /**
     * Create an instance of {@link InitiatorGroup }
     * 
     */
    public InitiatorGroup createInitiatorGroup() {
        return new InitiatorGroup();
    }

    /**
     * Create an instance of {@link Success }
     * 
     */
    public Success createSuccess() {
        return new Success();
    }

    /**
     * Create an instance of {@link Commands }
     * 
     */
    public Commands createCommands() {
        return new Commands();
    }

    /**
     * Create an instance of {@link Custom }
     * 
     */
    public Custom createCustom() {
        return new Custom();
    }

    /**
     * Create an instance of {@link TargetGroups }
     * 
     */
    public TargetGroups createTargetGroups() {
        return new TargetGroups();
    }

    /**
     * Create an instance of {@link SyncResult }
     * 
     */
    public SyncResult createSyncResult() {
        return new SyncResult();
    }

    /**
     * Create an instance of {@link DeviceSync }
     * 
     */
    public DeviceSync createDeviceSync() {
        return new DeviceSync();
    }

    /**
     * Create an instance of {@link ReplicationSettingsById }
     * 
     */
    public ReplicationSettingsById createReplicationSettingsById() {
        return new ReplicationSettingsById();
    }

    /**
     * Create an instance of {@link StoragePort }
     * 
     */
    public StoragePort createStoragePort() {
        return new StoragePort();
    }

    /**
     * Create an instance of {@link Opaques }
     * 
     */
    public Opaques createOpaques() {
        return new Opaques();
    }

    /**
     * Create an instance of {@link DeviceStatus }
     * 
     */
    public DeviceStatus createDeviceStatus() {
        return new DeviceStatus();
    }

    /**
     * Create an instance of {@link NamedParameter }
     * 
     */
    public NamedParameter createNamedParameter() {
        return new NamedParameter();
    }

    /**
     * Create an instance of {@link Command }
     * 
     */
    public Command createCommand() {
        return new Command();
    }

    /**
     * Create an instance of {@link SourceDevices }
     * 
     */
    public SourceDevices createSourceDevices() {
        return new SourceDevices();
    }

    /**
     * Create an instance of {@link Addresses }
     * 
     */
    public Addresses createAddresses() {
        return new Addresses();
    }

    /**
     * Create an instance of {@link ReplicationSettingsByKey }
     * 
     */
    public ReplicationSettingsByKey createReplicationSettingsByKey() {
        return new ReplicationSettingsByKey();
    }

    /**
     * Create an instance of {@link TargetDeviceStatus }
     * 
     */
    public TargetDeviceStatus createTargetDeviceStatus() {
        return new TargetDeviceStatus();
    }

    /**
     * Create an instance of {@link ArrayModels }
     * 
     */
    public ArrayModels createArrayModels() {
        return new ArrayModels();
    }

    /**
     * Create an instance of {@link Connection }
     * 
     */
    public Connection createConnection() {
        return new Connection();
    }

    /**
     * Create an instance of {@link Snapshot }
     * 
     */
    public Snapshot createSnapshot() {
        return new Snapshot();
    }

    /**
     * Create an instance of {@link TargetDevice }
     * 
     */
    public TargetDevice createTargetDevice() {
        return new TargetDevice();
    }

    /**
     * Create an instance of {@link ConsistencyGroupStatus }
     * 
     */
    public ConsistencyGroupStatus createConsistencyGroupStatus() {
        return new ConsistencyGroupStatus();
    }

    /**
     * Create an instance of {@link Parameter }
     * 
     */
    public Parameter createParameter() {
        return new Parameter();
    }

    /**
     * Create an instance of {@link InitiatorGroups }
     * 
     */
    public InitiatorGroups createInitiatorGroups() {
        return new InitiatorGroups();
    }

    /**
     * Create an instance of {@link SyncResultById }
     * 
     */
    public SyncResultById createSyncResultById() {
        return new SyncResultById();
    }

    /**
     * Create an instance of {@link RecoveryPoints }
     * 
     */
    public RecoveryPoints createRecoveryPoints() {
        return new RecoveryPoints();
    }

    /**
     * Create an instance of {@link LocaleElement }
     * 
     */
    public LocaleElement createLocaleElement() {
        return new LocaleElement();
    }

    /**
     * Create an instance of {@link ReplicationSoftwares }
     * 
     */
    public ReplicationSoftwares createReplicationSoftwares() {
        return new ReplicationSoftwares();
    }

    /**
     * Create an instance of {@link Status }
     * 
     */
    public Status createStatus() {
        return new Status();
    }

    /**
     * Create an instance of {@link Identity }
     * 
     */
    public Identity createIdentity() {
        return new Identity();
    }

    /**
     * Create an instance of {@link SourceDevice.TargetDevice }
     * 
     */
    public SourceDevice.TargetDevice createSourceDeviceTargetDevice() {
        return new SourceDevice.TargetDevice();
    }

    /**
     * Create an instance of {@link ConsistencyGroup.TargetGroup }
     * 
     */
    public ConsistencyGroup.TargetGroup createConsistencyGroupTargetGroup() {
        return new ConsistencyGroup.TargetGroup();
    }

    /**
     * Create an instance of {@link GroupSnapshot.TargetDevices.TargetDevice }
     * 
     */
    public GroupSnapshot.TargetDevices.TargetDevice createGroupSnapshotTargetDevicesTargetDevice() {
        return new GroupSnapshot.TargetDevices.TargetDevice();
    }

    /**
     * Create an instance of {@link CustomProperties.CustomProperty }
     * 
     */
    public CustomProperties.CustomProperty createCustomPropertiesCustomProperty() {
        // CustomProperties.CustomProperty is the subtype Localizable lists in @XmlSeeAlso.
        return new CustomProperties.CustomProperty();
    }

    /**
     * Create an instance of {@link Features.Protocols }
     * 
     */
    public Features.Protocols createFeaturesProtocols() {
        return new Features.Protocols();
    }

    /**
     * Create an instance of {@link Features.VmImageConsistency }
     * 
     */
    public Features.VmImageConsistency createFeaturesVmImageConsistency() {
        return new Features.VmImageConsistency();
    }

    /**
     * Create an instance of {@link PeerArrays.PeerArray }
     * 
     */
    public PeerArrays.PeerArray createPeerArraysPeerArray() {
        return new PeerArrays.PeerArray();
    }

    /**
     * Create an instance of {@link DeviceStatusResults.ConsistencyGroups }
     * 
     */
    public DeviceStatusResults.ConsistencyGroups createDeviceStatusResultsConsistencyGroups() {
        return new DeviceStatusResults.ConsistencyGroups();
    }

    /**
     * Create an instance of {@link DeviceStatusResults.Devices }
     * 
     */
    public DeviceStatusResults.Devices createDeviceStatusResultsDevices() {
        return new DeviceStatusResults.Devices();
    }

    /**
     * Create an instance of {@link SyncResults.ConsistencyGroups }
     * 
     */
    public SyncResults.ConsistencyGroups createSyncResultsConsistencyGroups() {
        return new SyncResults.ConsistencyGroups();
    }

    /**
     * Create an instance of {@link SyncResults.TargetGroups }
     * 
     */
    public SyncResults.TargetGroups createSyncResultsTargetGroups() {
        return new SyncResults.TargetGroups();
    }

    /**
     * Create an instance of {@link SyncResults.SourceDevices }
     * 
     */
    public SyncResults.SourceDevices createSyncResultsSourceDevices() {
        return new SyncResults.SourceDevices();
    }

    /**
     * Create an instance of {@link SyncResults.TargetDevices }
     * 
     */
    public SyncResults.TargetDevices createSyncResultsTargetDevices() {
        return new SyncResults.TargetDevices();
    }

    /**
     * Create an instance of {@link FailoverResults.TargetDevices.TargetDevice }
     * 
     */
    public FailoverResults.TargetDevices.TargetDevice createFailoverResultsTargetDevicesTargetDevice() {
        return new FailoverResults.TargetDevices.TargetDevice();
    }

    /**
     * Create an instance of {@link FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice }
     * 
     */
    public FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice createFailoverResultsTargetGroupsTargetGroupTargetDevicesTargetDevice() {
        return new FailoverResults.TargetGroups.TargetGroup.TargetDevices.TargetDevice();
    }

    /**
     * Create an instance of {@link SourceDeviceStatusResults.ConsistencyGroups }
     * 
     */
    public SourceDeviceStatusResults.ConsistencyGroups createSourceDeviceStatusResultsConsistencyGroups() {
        return new SourceDeviceStatusResults.ConsistencyGroups();
    }

    /**
     * Create an instance of {@link SourceDeviceStatusResults.SourceDevices }
     * 
     */
    public SourceDeviceStatusResults.SourceDevices createSourceDeviceStatusResultsSourceDevices() {
        return new SourceDeviceStatusResults.SourceDevices();
    }

    /**
     * Create an instance of {@link TestFailoverResults.TargetDevices.TargetDevice }
     * 
     */
    public TestFailoverResults.TargetDevices.TargetDevice createTestFailoverResultsTargetDevicesTargetDevice() {
        return new TestFailoverResults.TargetDevices.TargetDevice();
    }

    /**
     * Create an instance of {@link TestFailoverResults.TargetGroups.TargetGroup }
     * 
     */
    public TestFailoverResults.TargetGroups.TargetGroup createTestFailoverResultsTargetGroupsTargetGroup() {
        return new TestFailoverResults.TargetGroups.TargetGroup();
    }

    /**
     * Create an instance of {@link TargetDeviceStatusResults.TargetGroups }
     * 
     */
    public TargetDeviceStatusResults.TargetGroups createTargetDeviceStatusResultsTargetGroups() {
        return new TargetDeviceStatusResults.TargetGroups();
    }

    /**
     * Create an instance of {@link TargetDeviceStatusResults.TargetDevices }
     * 
     */
    public TargetDeviceStatusResults.TargetDevices createTargetDeviceStatusResultsTargetDevices() {
        return new TargetDeviceStatusResults.TargetDevices();
    }

    /**
     * Create an instance of {@link QueryRecoveryPointsResults.TargetDevices.TargetDevice }
     * 
     */
    public QueryRecoveryPointsResults.TargetDevices.TargetDevice createQueryRecoveryPointsResultsTargetDevicesTargetDevice() {
        return new QueryRecoveryPointsResults.TargetDevices.TargetDevice();
    }

    /**
     * Create an instance of {@link QueryRecoveryPointsResults.TargetGroups.TargetGroup }
     * 
     */
    public QueryRecoveryPointsResults.TargetGroups.TargetGroup createQueryRecoveryPointsResultsTargetGroupsTargetGroup() {
        return new QueryRecoveryPointsResults.TargetGroups.TargetGroup();
    }

    /**
     * Create an instance of {@link DeviceDetails.Device.CustomProperties.CustomProperty }
     * 
     */
    public DeviceDetails.Device.CustomProperties.CustomProperty createDeviceDetailsDeviceCustomPropertiesCustomProperty() {
        // This CustomProperty is nested under DeviceDetails.Device and is distinct from
        // CustomProperties.CustomProperty.
        return new DeviceDetails.Device.CustomProperties.CustomProperty();
    }

    /**
     * Create an instance of {@link ReplicationSettings.ConsistencyGroups }
     * 
     */
    public ReplicationSettings.ConsistencyGroups createReplicationSettingsConsistencyGroups() {
        return new ReplicationSettings.ConsistencyGroups();
    }

    /**
     * Create an instance of {@link ReplicationSettings.TargetGroups }
     * 
     */
    public ReplicationSettings.TargetGroups createReplicationSettingsTargetGroups() {
        return new ReplicationSettings.TargetGroups();
    }

    /**
     * Create an instance of {@link ReplicationSettings.SourceDevices }
     * 
     */
    public ReplicationSettings.SourceDevices createReplicationSettingsSourceDevices() {
        return new ReplicationSettings.SourceDevices();
    }

    /**
     * Create an instance of {@link ReplicationSettings.TargetDevices }
     * 
     */
    public ReplicationSettings.TargetDevices createReplicationSettingsTargetDevices() {
        return new ReplicationSettings.TargetDevices();
    }

    /**
     * Create an instance of {@link Strings.String }
     * 
     */
    public Strings.String createStringsString() {
        // Strings.String is a nested class, not java.lang.String, so callers must qualify it to
        // avoid a clash with the built-in name.
        return new Strings.String();
    }

}
