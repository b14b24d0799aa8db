package com.vmware.srm.v2.request;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.vmware.srm.v2.request package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Every element name is in the same namespace. Each QName is the tag that a factory method
     * below wraps a value in, so changing one changes the element name on the wire without any
     * compile error.
     */
    private final static QName _QueryStringsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "QueryStringsParameters");
    private final static QName _PrepareFailoverParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "PrepareFailoverParameters");
    private final static QName _QueryRecoveryPointsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "QueryRecoveryPointsParameters");
    private final static QName _QueryReplicationSettingsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "QueryReplicationSettingsParameters");
    private final static QName _RestoreReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "RestoreReplicationParameters");
    private final static QName _ReverseReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "ReverseReplicationParameters");
    private final static QName _QuerySyncStatusParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "QuerySyncStatusParameters");
    private final static QName _PrepareReverseReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "PrepareReverseReplicationParameters");
    private final static QName _TestFailoverStopParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "TestFailoverStopParameters");
    private final static QName _PrepareRestoreReplicationParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "PrepareRestoreReplicationParameters");
    private final static QName _SyncOnceParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "SyncOnceParameters");
    private final static QName _TestFailoverStartParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "TestFailoverStartParameters");
    private final static QName _QueryDeviceDetailsParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "QueryDeviceDetailsParameters");
    private final static QName _CheckTestFailoverStartParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "CheckTestFailoverStartParameters");
    private final static QName _FailoverParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "FailoverParameters");
    private final static QName _CheckFailoverParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "CheckFailoverParameters");
    /**
     * This is the head of the substitution group that every ...Parameters element below joins.
     */
    private final static QName _CommandParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "CommandParameters");
    private final static QName _DiscoverDevicesParameters_QNAME = new QName("http://www.vmware.com/srm/sra/v2", "DiscoverDevicesParameters");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.vmware.srm.v2.request
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TargetDeviceToFailoverBase }
     * 
     */
    public TargetDeviceToFailoverBase createTargetDeviceToFailoverBase() {
        return new TargetDeviceToFailoverBase();
    }

    /**
     * Create an instance of {@link TargetDeviceToFailoverBase.AccessGroups }
     * 
     */
    public TargetDeviceToFailoverBase.AccessGroups createTargetDeviceToFailoverBaseAccessGroups() {
        // Nested types get create methods named after their full nesting path, because several
        // classes share nested names such as AccessGroups, TargetDevices and TargetGroups. This
        // one is distinct from the package-level AccessGroups built by createAccessGroups.
        return new TargetDeviceToFailoverBase.AccessGroups();
    }

    /**
     * Create an instance of {@link TargetGroupToFailover }
     * 
     */
    public TargetGroupToFailover createTargetGroupToFailover() {
        return new TargetGroupToFailover();
    }

    /**
     * Create an instance of {@link FailoverParameters }
     * 
     */
    public FailoverParameters createFailoverParameters() {
        // This overload builds the bare bean. The one-argument createFailoverParameters further
        // down wraps a bean in its element, and other parameter types follow the same pairing.
        return new FailoverParameters();
    }

    /**
     * Create an instance of {@link ConfigureReplicationParameters }
     * 
     */
    public ConfigureReplicationParameters createConfigureReplicationParameters() {
        return new ConfigureReplicationParameters();
    }

    /**
     * Create an instance of {@link QuerySyncStatusParameters }
     * 
     */
    public QuerySyncStatusParameters createQuerySyncStatusParameters() {
        return new QuerySyncStatusParameters();
    }

    /**
     * Create an instance of {@link Command }
     * 
     */
    public Command createCommand() {
        return new Command();
    }

    /**
     * Create an instance of {@link Connections }
     * 
     */
    public Connections createConnections() {
        return new Connections();
    }

    /**
     * Create an instance of {@link QueryReplicationSettingsParameters }
     * 
     */
    public QueryReplicationSettingsParameters createQueryReplicationSettingsParameters() {
        return new QueryReplicationSettingsParameters();
    }

    /**
     * Create an instance of {@link QueryRecoveryPointsParameters }
     * 
     */
    public QueryRecoveryPointsParameters createQueryRecoveryPointsParameters() {
        return new QueryRecoveryPointsParameters();
    }

    /**
     * Create an instance of {@link PrepareFailoverParameters }
     * 
     */
    public PrepareFailoverParameters createPrepareFailoverParameters() {
        return new PrepareFailoverParameters();
    }

    /**
     * Create an instance of {@link QueryStringsParameters }
     * 
     */
    public QueryStringsParameters createQueryStringsParameters() {
        return new QueryStringsParameters();
    }

    /**
     * Create an instance of {@link DiscoverDevicesParameters }
     * 
     */
    public DiscoverDevicesParameters createDiscoverDevicesParameters() {
        return new DiscoverDevicesParameters();
    }

    /**
     * Create an instance of {@link CheckFailoverParameters }
     * 
     */
    public CheckFailoverParameters createCheckFailoverParameters() {
        return new CheckFailoverParameters();
    }

    /**
     * Create an instance of {@link QueryDeviceDetailsParameters }
     * 
     */
    public QueryDeviceDetailsParameters createQueryDeviceDetailsParameters() {
        return new QueryDeviceDetailsParameters();
    }

    /**
     * Create an instance of {@link SyncOnceParameters }
     * 
     */
    public SyncOnceParameters createSyncOnceParameters() {
        return new SyncOnceParameters();
    }

    /**
     * Create an instance of {@link TestFailoverStopParameters }
     * 
     */
    public TestFailoverStopParameters createTestFailoverStopParameters() {
        return new TestFailoverStopParameters();
    }

    /**
     * Create an instance of {@link SourceDevices }
     * 
     */
    public SourceDevices createSourceDevices() {
        return new SourceDevices();
    }

    /**
     * Create an instance of {@link TargetDevices }
     * 
     */
    public TargetDevices createTargetDevices() {
        // This builds the package-level TargetDevices, not FailoverParameters.TargetDevices. They
        // are separate classes and cannot be used in place of each other.
        return new TargetDevices();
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
     * Create an instance of {@link Device }
     * 
     */
    public Device createDevice() {
        return new Device();
    }

    /**
     * Create an instance of {@link TargetGroup }
     * 
     */
    public TargetGroup createTargetGroup() {
        return new TargetGroup();
    }

    /**
     * Create an instance of {@link Devices }
     * 
     */
    public Devices createDevices() {
        return new Devices();
    }

    /**
     * Create an instance of {@link ConsistencyGroup }
     * 
     */
    public ConsistencyGroup createConsistencyGroup() {
        return new ConsistencyGroup();
    }

    /**
     * Create an instance of {@link QuerySyncById }
     * 
     */
    public QuerySyncById createQuerySyncById() {
        return new QuerySyncById();
    }

    /**
     * Create an instance of {@link Connection }
     * 
     */
    public Connection createConnection() {
        return new Connection();
    }

    /**
     * Create an instance of {@link TargetDeviceToFailover }
     * 
     */
    public TargetDeviceToFailover createTargetDeviceToFailover() {
        return new TargetDeviceToFailover();
    }

    /**
     * Create an instance of {@link TargetDevice }
     * 
     */
    public TargetDevice createTargetDevice() {
        return new TargetDevice();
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
     * Create an instance of {@link Initiator }
     * 
     */
    public Initiator createInitiator() {
        return new Initiator();
    }

    /**
     * Create an instance of {@link EmptyElement }
     * 
     */
    public EmptyElement createEmptyElement() {
        return new EmptyElement();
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
        // This builds the package-level TargetGroups, not FailoverParameters.TargetGroups or
        // QuerySyncStatusParameters.TargetGroups.
        return new TargetGroups();
    }

    /**
     * Create an instance of {@link AccessGroup }
     * 
     */
    public AccessGroup createAccessGroup() {
        return new AccessGroup();
    }

    /**
     * Create an instance of {@link ReplicationSettingsById }
     * 
     */
    public ReplicationSettingsById createReplicationSettingsById() {
        return new ReplicationSettingsById();
    }

    /**
     * Create an instance of {@link ParameterValue }
     * 
     */
    public ParameterValue createParameterValue() {
        return new ParameterValue();
    }

    /**
     * Create an instance of {@link QuerySyncByKey }
     * 
     */
    public QuerySyncByKey createQuerySyncByKey() {
        return new QuerySyncByKey();
    }

    /**
     * Create an instance of {@link Opaques }
     * 
     */
    public Opaques createOpaques() {
        return new Opaques();
    }

    /**
     * Create an instance of {@link AccessGroups }
     * 
     */
    public AccessGroups createAccessGroups() {
        return new AccessGroups();
    }

    /**
     * Create an instance of {@link SourceDevice }
     * 
     */
    public SourceDevice createSourceDevice() {
        return new SourceDevice();
    }

    /**
     * Create an instance of {@link TargetDeviceToFailoverBase.AccessGroups.AccessGroup }
     * 
     */
    public TargetDeviceToFailoverBase.AccessGroups.AccessGroup createTargetDeviceToFailoverBaseAccessGroupsAccessGroup() {
        // The innermost AccessGroup belongs to TargetDeviceToFailoverBase.AccessGroups. It is a
        // different class from the package-level AccessGroup made by createAccessGroup.
        return new TargetDeviceToFailoverBase.AccessGroups.AccessGroup();
    }

    /**
     * Create an instance of {@link TargetGroupToFailover.TargetDevices }
     * 
     */
    public TargetGroupToFailover.TargetDevices createTargetGroupToFailoverTargetDevices() {
        return new TargetGroupToFailover.TargetDevices();
    }

    /**
     * Create an instance of {@link FailoverParameters.TargetGroups }
     * 
     */
    public FailoverParameters.TargetGroups createFailoverParametersTargetGroups() {
        // Use this, not createTargetGroups, for the value passed to
        // FailoverParameters.setTargetGroups.
        return new FailoverParameters.TargetGroups();
    }

    /**
     * Create an instance of {@link FailoverParameters.TargetDevices }
     * 
     */
    public FailoverParameters.TargetDevices createFailoverParametersTargetDevices() {
        // Use this, not createTargetDevices, for the value passed to
        // FailoverParameters.setTargetDevices.
        return new FailoverParameters.TargetDevices();
    }

    /**
     * Create an instance of {@link ConfigureReplicationParameters.ConsistencyGroups }
     * 
     */
    public ConfigureReplicationParameters.ConsistencyGroups createConfigureReplicationParametersConsistencyGroups() {
        return new ConfigureReplicationParameters.ConsistencyGroups();
    }

    /**
     * Create an instance of {@link ConfigureReplicationParameters.Devices }
     * 
     */
    public ConfigureReplicationParameters.Devices createConfigureReplicationParametersDevices() {
        return new ConfigureReplicationParameters.Devices();
    }

    /**
     * Create an instance of {@link QuerySyncStatusParameters.ConsistencyGroups }
     * 
     */
    public QuerySyncStatusParameters.ConsistencyGroups createQuerySyncStatusParametersConsistencyGroups() {
        return new QuerySyncStatusParameters.ConsistencyGroups();
    }

    /**
     * Create an instance of {@link QuerySyncStatusParameters.SourceDevices }
     * 
     */
    public QuerySyncStatusParameters.SourceDevices createQuerySyncStatusParametersSourceDevices() {
        return new QuerySyncStatusParameters.SourceDevices();
    }

    /**
     * Create an instance of {@link QuerySyncStatusParameters.TargetGroups }
     * 
     */
    public QuerySyncStatusParameters.TargetGroups createQuerySyncStatusParametersTargetGroups() {
        return new QuerySyncStatusParameters.TargetGroups();
    }

    /**
     * Create an instance of {@link QuerySyncStatusParameters.TargetDevices }
     * 
     */
    public QuerySyncStatusParameters.TargetDevices createQuerySyncStatusParametersTargetDevices() {
        return new QuerySyncStatusParameters.TargetDevices();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryStringsParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "QueryStringsParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<QueryStringsParameters> createQueryStringsParameters(QueryStringsParameters value) {
        // The null scope makes this a global element. Because it belongs to the CommandParameters
        // substitution group, it may appear wherever CommandParameters is expected.
        return new JAXBElement<QueryStringsParameters>(_QueryStringsParameters_QNAME, QueryStringsParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link PrepareFailoverParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "PrepareFailoverParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<PrepareFailoverParameters> createPrepareFailoverParameters(PrepareFailoverParameters value) {
        return new JAXBElement<PrepareFailoverParameters>(_PrepareFailoverParameters_QNAME, PrepareFailoverParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryRecoveryPointsParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "QueryRecoveryPointsParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<QueryRecoveryPointsParameters> createQueryRecoveryPointsParameters(QueryRecoveryPointsParameters value) {
        return new JAXBElement<QueryRecoveryPointsParameters>(_QueryRecoveryPointsParameters_QNAME, QueryRecoveryPointsParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryReplicationSettingsParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "QueryReplicationSettingsParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<QueryReplicationSettingsParameters> createQueryReplicationSettingsParameters(QueryReplicationSettingsParameters value) {
        return new JAXBElement<QueryReplicationSettingsParameters>(_QueryReplicationSettingsParameters_QNAME, QueryReplicationSettingsParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfigureReplicationParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "RestoreReplicationParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<ConfigureReplicationParameters> createRestoreReplicationParameters(ConfigureReplicationParameters value) {
        // Restore, reverse, prepare-reverse and prepare-restore replication all carry
        // ConfigureReplicationParameters, so the bean alone does not say which command it is. The
        // element name chosen by this wrapper does. On unmarshal, read JAXBElement.getName() to
        // tell them apart.
        return new JAXBElement<ConfigureReplicationParameters>(_RestoreReplicationParameters_QNAME, ConfigureReplicationParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfigureReplicationParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "ReverseReplicationParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<ConfigureReplicationParameters> createReverseReplicationParameters(ConfigureReplicationParameters value) {
        // This uses the same bean type as createRestoreReplicationParameters, and only the QName
        // differs.
        return new JAXBElement<ConfigureReplicationParameters>(_ReverseReplicationParameters_QNAME, ConfigureReplicationParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QuerySyncStatusParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "QuerySyncStatusParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<QuerySyncStatusParameters> createQuerySyncStatusParameters(QuerySyncStatusParameters value) {
        return new JAXBElement<QuerySyncStatusParameters>(_QuerySyncStatusParameters_QNAME, QuerySyncStatusParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfigureReplicationParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "PrepareReverseReplicationParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<ConfigureReplicationParameters> createPrepareReverseReplicationParameters(ConfigureReplicationParameters value) {
        // This uses the same bean type as createRestoreReplicationParameters, and only the QName
        // differs.
        return new JAXBElement<ConfigureReplicationParameters>(_PrepareReverseReplicationParameters_QNAME, ConfigureReplicationParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link TestFailoverStopParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "TestFailoverStopParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<TestFailoverStopParameters> createTestFailoverStopParameters(TestFailoverStopParameters value) {
        return new JAXBElement<TestFailoverStopParameters>(_TestFailoverStopParameters_QNAME, TestFailoverStopParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ConfigureReplicationParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "PrepareRestoreReplicationParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<ConfigureReplicationParameters> createPrepareRestoreReplicationParameters(ConfigureReplicationParameters value) {
        // This uses the same bean type as createRestoreReplicationParameters, and only the QName
        // differs.
        return new JAXBElement<ConfigureReplicationParameters>(_PrepareRestoreReplicationParameters_QNAME, ConfigureReplicationParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link SyncOnceParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "SyncOnceParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<SyncOnceParameters> createSyncOnceParameters(SyncOnceParameters value) {
        return new JAXBElement<SyncOnceParameters>(_SyncOnceParameters_QNAME, SyncOnceParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FailoverParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "TestFailoverStartParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<FailoverParameters> createTestFailoverStartParameters(FailoverParameters value) {
        // Test failover start reuses FailoverParameters. To send a TestFailoverStartParameters
        // element, wrap the bean with this method, not with createFailoverParameters.
        return new JAXBElement<FailoverParameters>(_TestFailoverStartParameters_QNAME, FailoverParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link QueryDeviceDetailsParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "QueryDeviceDetailsParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<QueryDeviceDetailsParameters> createQueryDeviceDetailsParameters(QueryDeviceDetailsParameters value) {
        return new JAXBElement<QueryDeviceDetailsParameters>(_QueryDeviceDetailsParameters_QNAME, QueryDeviceDetailsParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckFailoverParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "CheckTestFailoverStartParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<CheckFailoverParameters> createCheckTestFailoverStartParameters(CheckFailoverParameters value) {
        // Check test failover start reuses CheckFailoverParameters. The element name is the only
        // difference from createCheckFailoverParameters.
        return new JAXBElement<CheckFailoverParameters>(_CheckTestFailoverStartParameters_QNAME, CheckFailoverParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link FailoverParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "FailoverParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<FailoverParameters> createFailoverParameters(FailoverParameters value) {
        // This shares its bean type with createTestFailoverStartParameters. When either element
        // can arrive, getName() on the unmarshalled JAXBElement tells which one it was.
        return new JAXBElement<FailoverParameters>(_FailoverParameters_QNAME, FailoverParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CheckFailoverParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "CheckFailoverParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<CheckFailoverParameters> createCheckFailoverParameters(CheckFailoverParameters value) {
        // This shares its bean type with createCheckTestFailoverStartParameters. Only the QName
        // tells the two commands apart.
        return new JAXBElement<CheckFailoverParameters>(_CheckFailoverParameters_QNAME, CheckFailoverParameters.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Object }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "CommandParameters")
    public JAXBElement<Object> createCommandParameters(Object value) {
        // The head element is declared as Object with no substitution head of its own, so any
        // value fits this signature. The group members above give the typed forms.
        return new JAXBElement<Object>(_CommandParameters_QNAME, Object.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DiscoverDevicesParameters }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://www.vmware.com/srm/sra/v2", name = "DiscoverDevicesParameters", substitutionHeadNamespace = "http://www.vmware.com/srm/sra/v2", substitutionHeadName = "CommandParameters")
    public JAXBElement<DiscoverDevicesParameters> createDiscoverDevicesParameters(DiscoverDevicesParameters value) {
        return new JAXBElement<DiscoverDevicesParameters>(_DiscoverDevicesParameters_QNAME, DiscoverDevicesParameters.class, null, value);
    }

}
