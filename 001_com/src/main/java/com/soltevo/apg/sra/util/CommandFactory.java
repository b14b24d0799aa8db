package com.soltevo.apg.sra.util;

import com.soltevo.apg.sra.svc.config.IpAddrName;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.vmware.srm.v2.request.AccessGroups;
import com.vmware.srm.v2.request.Addresses;
import com.vmware.srm.v2.request.CheckFailoverParameters;
import com.vmware.srm.v2.request.Command;
import com.vmware.srm.v2.request.CommandName;
import com.vmware.srm.v2.request.Connection;
import com.vmware.srm.v2.request.Connections;
import com.vmware.srm.v2.request.Device;
import com.vmware.srm.v2.request.Devices;
import com.vmware.srm.v2.request.DiscoverDevicesParameters;
import com.vmware.srm.v2.request.FailoverParameters;
import com.vmware.srm.v2.request.Initiator;
import com.vmware.srm.v2.request.LogLevel;
import com.vmware.srm.v2.request.ObjectFactory;
import com.vmware.srm.v2.request.ParameterValue;
import com.vmware.srm.v2.request.PrepareFailoverParameters;
import com.vmware.srm.v2.request.QueryDeviceDetailsParameters;
import com.vmware.srm.v2.request.QueryRecoveryPointsParameters;
import com.vmware.srm.v2.request.QueryReplicationSettingsParameters;
import com.vmware.srm.v2.request.QueryStringsParameters;
import com.vmware.srm.v2.request.QuerySyncById;
import com.vmware.srm.v2.request.QuerySyncStatusParameters;
import com.vmware.srm.v2.request.SourceDevice;
import com.vmware.srm.v2.request.SourceDevices;
import com.vmware.srm.v2.request.SyncOnceParameters;
import com.vmware.srm.v2.request.TargetDevice;
import com.vmware.srm.v2.request.TargetDeviceToFailover;
import com.vmware.srm.v2.request.TargetDeviceToFailoverBase;
import com.vmware.srm.v2.request.TargetDevices;
import com.vmware.srm.v2.request.TestFailoverStopParameters;
import com.vmware.srm.v2.response.DeviceState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class constructs command objects for use in testing.
 */
public class CommandFactory
{
  /**
   * This class represents a connection spec string found in a script line. It 
   * is a <i>{@code nickname,ip1,ip2[,password]}</i>. An example might be 
   * <i>{@code myArray[1.12.123.1234,1.123.12.1234]}</i>. 
   */
  public static class CnxSpec
  {
    /** The nickname * */
    public final String name;
    /** The first ip address * */
    public final String ip1;
    /** The second ip address * */
    public final String ip2;
    /** The password, if any * */
    public final String password;

    /**
     * Cached, since every field that feeds it is final.
     */
    private final int hashcode;

    public CnxSpec(String name, String ip1, String ip2)
    {
      this(name, ip1, ip2, null);
    }

    CnxSpec(String name, String ip1, String ip2, String password)
    {
      this.name = name;
      this.ip1 = ip1;
      this.ip2 = ip2;
      // Null, empty or all-space passwords and the word "null" in any case all become null. Any
      // other password is trimmed, so " pw " and "pw" give equal specs.
      String pwdStr = Util.isNullOrEmptyOrAllSpaces(password) ? "null" : password.trim();
      this.password = pwdStr.equalsIgnoreCase("null") ? null : pwdStr;
      this.hashcode = makeHashCode();
    }

    /**
     * <p>Constructor for CnxSpec.</p>
     *
     * @param connectionSpec a {@link java.lang.String} object.
     */
    CnxSpec(String connectionSpec)
    {
      // Splits on any of '[', ',' or ']'. So "myArray[1.12.123.1234,1.123.12.1234]" gives name,
      // ip1 and ip2, and "a[b,c,pw]" gives a fourth part. String.split drops trailing empty parts,
      // and fewer than three parts throws ArrayIndexOutOfBoundsException. Only the whole string is
      // trimmed, so a space after a comma stays in the ip field.
      String[] parts = connectionSpec.trim().split("[\\[,\\]]");
      this.name = parts[0];
      this.ip1 = parts[1];
      this.ip2 = parts[2];

      // A missing fourth part and the word "null" in any case both mean no password. Because
      // toString writes "null" when there is none, its output parses back to an equal spec.
      String pwdStr = parts.length > 3 ? parts[3].trim() : "null";
      this.password = pwdStr.equalsIgnoreCase("null") ? null : pwdStr;
      this.hashcode = makeHashCode();
    }

    /**
     * Computed once from final fields, so it stays in step with equals. Name, ip1 and ip2 must be
     * non-null or construction throws NullPointerException here. The sum may overflow to a
     * negative value and % keeps the sign, so the result lies in -16..16; a sum of -20 gives -3.
     */
    private int makeHashCode()
    {
      int pwdHashCode = this.password == null ? 1 : this.password.hashCode();
      int hashCode = name.hashCode() + ip1.hashCode() + ip2.hashCode() + pwdHashCode;
      return hashCode % 17;
    }

    @Override
    public String toString()
    {
      return String.format("%s[%s,%s,%s]", name, ip1, ip2, password == null ? "null" : password);
    }

    @Override
    public boolean equals(Object o)
    {
      if (o instanceof CnxSpec)
      {
        CnxSpec cs = (CnxSpec) o;
        // Passwords match when both are null, or when both are set and equal; a null on one side
        // only never matches.
        boolean pwdsEqual = cs.password == null && this.password == null;
        pwdsEqual |= cs.password != null && this.password != null && cs.password.equals(this.password);
        return cs.name.equals(this.name) && cs.ip1.equals(this.ip1) && cs.ip2.equals(this.ip2) && pwdsEqual;
      }
      return false;
    }

    @Override
    public int hashCode()
    { 
      return hashcode;
    }
  }

  /**
   * This class represents the idea of an array
   */
  public static class Array
  {
    /** The array name. */
    public final String name;
    /** The array id. */
    public final String id;
    /** The connection spec. */
    public final CnxSpec cnxSpec;
    /** The volume map. */
    public final Map<String, Volume> volMap = new HashMap<String, Volume>();

    /**
     * 
     * @param name the name
     * @param id the id
     * @param cnxSpec the CnxSpec class instance
     */
    public Array(String name, String id, CnxSpec cnxSpec)
    {
      this.name = name;
      this.id = id;
      this.cnxSpec = cnxSpec;
    }

    /**
     * Instantiates a new array.
     *
     * @param arraySpec the array spec
     */
    public Array(String arraySpec)
    {
      // Elements are name, id and connection spec, in that order; fewer than three throws
      // IndexOutOfBoundsException. The third element is parsed by CnxSpec(String).
      List<String> sl = Util.s2sl(arraySpec);
      this.name = sl.get(0);
      this.id = sl.get(1);
      this.cnxSpec = new CnxSpec(sl.get(2));
    }

    /**
     * Returns a readable representation of this object's state
     */
    @Override
    public String toString()
    {
      // Only the connection's nickname is printed, never its addresses or password.
      return String.format("[%s,%s,%s]", this.name, this.id, this.cnxSpec.name);
    }
  }

  /**
   * This class represents that idea of an access group.
   */
  public static class AccessGroup
  {
    /** The id. */
    public final String id;
    /** The initiators. */
    public final List<String> initiators;

    /**
     * Instantiates a new access group.
     *
     * @param agDesc the ag desc
     */
    public AccessGroup(String agDesc)
    {
      // The id is the text before the first '['; the rest, bracket included, is parsed as the
      // initiator list. Without '[' indexOf gives -1 and substring throws
      // StringIndexOutOfBoundsException.
      int bktLoc = agDesc.indexOf('[');
      this.id = agDesc.substring(0, bktLoc);
      this.initiators = Util.s2sl(agDesc.substring(bktLoc));
    }

    /**
     * Instantiates a new access group.
     *
     * @param id the id
     * @param initiators the string list
     */
    public AccessGroup(String id, List<String> initiators)
    {
      this.id = id;
      // Keeps the caller's list itself, so later changes to that list show in this group.
      this.initiators = initiators;
    }

    /**
     * Instantiates a new access group.
     *
     * @param id the id
     * @param initiators the arrays
     */
    public AccessGroup(String id, String... initiators)
    {
      this.id = id;
      // The varargs are copied into a new mutable list.
      this.initiators = new ArrayList<String>();
      for (String s : initiators)
        this.initiators.add(s);
    }

    /**
     * Returns a readable representation of this object's state
     */
    public String toString()
    {
      return String.format("[%s,%s]", this.id, Util.sl2s(this.initiators));
    }
  }

  /**
   * This class represents the idea of a volume
   */
  public static class VolumeSpec
  {
    /** The id. */
    public final String id;
    /** The access group ids. */
    public final List<String> accessGroupIds;

    /**
     * Instantiates a new volume spec.
     *
     * @param volSpec the vol spec
     */
    public VolumeSpec(String volSpec)
    {
      // Same layout as AccessGroup, id[...]; a spec without '[' throws
      // StringIndexOutOfBoundsException.
      int b = volSpec.indexOf('[');
      this.id = volSpec.substring(0, b);
      this.accessGroupIds = Util.s2sl(volSpec.substring(b));
    }

    /**
     * Instantiates a new volume spec.
     *
     * @param id the id
     * @param accessGroupIds the access group ids
     */
    public VolumeSpec(String id, List<String> accessGroupIds)
    {
      this.id = id;
      // Keeps the caller's list itself, so later changes to that list show in this spec.
      this.accessGroupIds = accessGroupIds;
    }

    /**
     * Instantiates a new volume spec.
     *
     * @param id the id
     * @param agIds the ag ids
     */
    public VolumeSpec(String id, String... agIds)
    {
      this.id = id;
      this.accessGroupIds = new ArrayList<String>();
      for (String s : agIds)
        this.accessGroupIds.add(s);
    }
  }

  /**
   * This class represents the idea of a volume.
   */
  public static class Volume
  {
    /** The id. */
    String id;
    /** The name. */
    String name;
    /** The tgt id. */
    String tgtId;
    /** The state. */
    DeviceState state;

    /**
     * Instantiates a new volume.
     */
    public Volume()
    {
    }

    /**
     * Instantiates a new volume.
     *
     * @param dev the dev
     */
    public Volume(com.vmware.srm.v2.response.SourceDevice dev)
    {
      this.id = dev.getId();
      this.name = dev.getName();
      // A source device must carry a target device, or this throws NullPointerException; the
      // target's key is what marks this volume as a source.
      this.tgtId = dev.getTargetDevice().getKey();
      this.state = dev.getState();
    }

    /**
     * Instantiates a new volume.
     *
     * @param tgtDev the tgt dev
     */
    public Volume(com.vmware.srm.v2.response.TargetDevice tgtDev)
    {
      this.id = tgtDev.getKey();
      this.name = tgtDev.getName();
      this.state = tgtDev.getState();
      // A null target id is what makes isSrc report this as a target volume.
      this.tgtId = null;
    }

    /**
     * Checks if is src.
     *
     * @return true, if is src
     */
    public boolean isSrc()
    {
      return this.tgtId != null;
    }

    /**
     * Returns a boolean indication for the equality of a volume.
     */
    @Override
    public boolean equals(Object arg)
    {
      // Equality rests on id alone; a volume with a null id equals no volume, itself included.
      if (!(arg instanceof Volume))
        return false;
      Volume v = (Volume) arg;
      if (v.id == null || this.id == null)
        return false;
      return v.id.equals(this.id);
    }

    /**
     * Calculates the hash code for a volume.
     */
    public int hashCode()
    {
      // A fixed value for null ids; such volumes are never equal to anything, so this cannot break
      // the equals contract.
      if (this.id == null)
        return 37;
      return this.id.hashCode();
    }

    /**
     * Summarizes the current state of a volume.
     */
    public String toString()
    {
      return String.format("Volume[%s,%s,%s]", this.name, this.id, this.tgtId);
    }
  }

  /**
   * DEFAULT_RESULT_FILE_PATTERN.
   */
  public static final String DEFAULT_RESULT_FILE_PATTERN = "testoutputs/%s%s/result.xml";
  /**
   * DEFAULT_LOG_DIR_PATTERN.
   */
  public static final String DEFAULT_LOG_DIR_PATTERN = "testoutputs/%s%s";
  /** DEFAULT_LOG_LEVEL. */
  public static final LogLevel DEFAULT_LOG_LEVEL = LogLevel.TRIVIA;
  /** DEFAULT_STATUS_FILE_PATTERN. */
  public static final String DEFAULT_STATUS_FILE_PATTERN = "testoutputs/%s%s/status.xml";

  /**
   * This instance of the ObjectFactory class is used to create parameter 
   * blocks specific to a test request.
   */
  public final ObjectFactory objFactory = new ObjectFactory();
  /**
   * The access groups, by id, that testFailoverStart and failover define for their
   * target devices to be presented to.
   */
  public final Map<String, AccessGroup> accessGroups = new HashMap<String, AccessGroup>();
  /**
   * When true, create prefixes each command's output paths with a timestamp.
   */
  private boolean includeTs;

  /**
   * <p>Constructor for CommandFactory.</p>
   */
  public CommandFactory()
  {
    this(false);
  }

  /**
   * <p>Constructor for CommandFactory.</p>
   *
   * @param includeTs a boolean.
   */
  public CommandFactory(boolean includeTs)
  {
    this.includeTs = includeTs;
  }

  /**
   * <p>checkFailover.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command checkFailover(Array array, Array peer, String tgtDevIds)
  {
    return checkFailover(array, peer, Util.s2sl(tgtDevIds));
  }

  /**
   * <p>checkFailover.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command checkFailover(Array array, Array peer, List<String> tgtDevIds)
  {
    Command cmd = this.create(CommandName.CHECK_FAILOVER);
    CheckFailoverParameters params = new CheckFailoverParameters();
    cmd.setCommandParameters(this.objFactory.createCheckFailoverParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    this.configureConnections(cmd, array, peer);

    // A null or empty list leaves target devices unset rather than sending an empty element.
    if (tgtDevIds != null && tgtDevIds.size() > 0)
    {
      params.setTargetDevices(new TargetDevices());
      List<TargetDevice> tgtDevs = params.getTargetDevices().getTargetDevice();

      for (String tgtDevId : tgtDevIds)
      {
        TargetDevice dev = new TargetDevice();
        dev.setKey(tgtDevId);
        tgtDevs.add(dev);
      }
    }

    return cmd;
  }

  /**
   * <p>checkTestFailoverStart.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command checkTestFailoverStart(Array array, Array peer, String tgtDevIds)
  {
    return checkTestFailoverStart(array, peer, Util.s2sl(tgtDevIds));
  }

  /**
   * <p>checkTestFailoverStart.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command checkTestFailoverStart(Array array, Array peer, List<String> tgtDevIds)
  {
    Command cmd = this.create(CommandName.CHECK_TEST_FAILOVER_START);
    CheckFailoverParameters params = new CheckFailoverParameters();
    // Same parameter type as checkFailover; only the factory method that wraps it ties it to this
    // command.
    cmd.setCommandParameters(this.objFactory.createCheckTestFailoverStartParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (tgtDevIds != null && tgtDevIds.size() > 0)
    {
      params.setTargetDevices(new TargetDevices());
      List<TargetDevice> targetDevs = params.getTargetDevices().getTargetDevice();

      for (String tgtDevId : tgtDevIds)
      {
        TargetDevice dev = new TargetDevice();
        dev.setKey(tgtDevId);
        targetDevs.add(dev);
      }
    }

    return cmd;
  }

  private void configureConnections(Command cmd, Array array, Array peer)
  {
    this.configureConnections(cmd, array.cnxSpec, peer.cnxSpec);
  }
  
  private void configureConnections(Command cmd, CnxSpec tgtArrayCnxSpec, CnxSpec peerArrayCnxSpec)
  {
    if (cmd.getConnections() == null)
    {
      cmd.setConnections(new Connections());
    }
    List<Connection> cList = cmd.getConnections().getConnection();
    // Existing connections are dropped, so repeated calls always leave exactly two: the array
    // first, then its peer, each identified by a CnxSpecType name.
    cList.clear();
    cList.add(this.makeConnection(tgtArrayCnxSpec, CnxSpecType.Array.name()));
    cList.add(this.makeConnection(peerArrayCnxSpec, CnxSpecType.PeerArray.name()));
  }

  /**
   * Every command gets log, result and status paths under testoutputs, named after the command.
   * Without includeTs, commands of the same name get identical paths. With it, the prefix is the
   * time to the millisecond plus '_', so commands made within the same millisecond still share
   * paths.
   */
  private Command create(CommandName name)
  {
    String ts = "";
    if (this.includeTs)
    {
      // A new formatter per call, since SimpleDateFormat keeps mutable state and is not
      // thread-safe.
      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
      Date now = new Date();
      now.setTime(System.currentTimeMillis());
      ts = df.format(now) + "_";
    }
    Command cmd = new Command();
    cmd.setName(name);
    // With includeTs off the log directory is "testoutputs/" followed by name.value(), and the
    // result and status files sit inside it.
    cmd.setLogDirectory(String.format(DEFAULT_LOG_DIR_PATTERN, ts, name.value()));
    cmd.setOutputFile(String.format(DEFAULT_RESULT_FILE_PATTERN, ts, name.value()));
    cmd.setStatusFile(String.format(DEFAULT_STATUS_FILE_PATTERN, ts, name.value()));
    return cmd;
  }

  /**
   * <p>discoverArrays.</p>
   *
   * @param tgtCnxSpecStr a {@link java.lang.String} object.
   * @param peerCnxSpecStr a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command discoverArrays(String tgtCnxSpecStr, String peerCnxSpecStr)
  {
    return this.discoverArrays(new CnxSpec(tgtCnxSpecStr), new CnxSpec(peerCnxSpecStr));
  }

  /**
   * <p>discoverArrays.</p>
   *
   * @param tgtArrayCnxSpec a {@link com.soltevo.apg.sra.util.CommandFactory.CnxSpec} object.
   * @param peerArrayCnxSpec a {@link com.soltevo.apg.sra.util.CommandFactory.CnxSpec} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command discoverArrays(CnxSpec tgtArrayCnxSpec, CnxSpec peerArrayCnxSpec)
  {
    Command cmd = this.create(CommandName.DISCOVER_ARRAYS);
    this.configureConnections(cmd, tgtArrayCnxSpec, peerArrayCnxSpec);
    return cmd;
  }

  /**
   * <p>discoverDevices.</p>
   *
   * @param arrayStr a {@link java.lang.String} object.
   * @param peerStr a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command discoverDevices(String arrayStr, String peerStr)
  {
    return this.discoverDevices(new Array(arrayStr), new Array(peerStr));
  }

  /**
   * <p>discoverDevices.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command discoverDevices(Array array, Array peer)
  {
    Command cmd = this.create(CommandName.DISCOVER_DEVICES);
    DiscoverDevicesParameters params = new DiscoverDevicesParameters();
    cmd.setCommandParameters(this.objFactory.createDiscoverDevicesParameters(params));
    params.setArrayId(array.id);
    this.configureConnections(cmd, array, peer);
    return cmd;
  }

  /**
   * <p>failover.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command failover(Array array, Array peer, String tgtDevIds)
  {
    return this.failover(array, peer, Util.s2sl(tgtDevIds));
  }

  /**
   * <p>failover.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command failover(Array array, Array peer, List<String> tgtDevIds)
  {
    Command cmd = this.create(CommandName.FAILOVER);
    FailoverParameters params = new FailoverParameters();
    cmd.setCommandParameters(this.objFactory.createFailoverParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (tgtDevIds != null && tgtDevIds.size() > 0)
    {
      this.addTargetDevices(params, tgtDevIds);
    }
    return cmd;
  }

  /**
   * Adds the target devices of volume mapping specs, key[accessGrpId,...], each presented
   * to the access groups it names, and the access groups defined.
   */
  private void addTargetDevices(FailoverParameters params, List<String> volMappingSpecs)
  {
    params.setTargetDevices(new FailoverParameters.TargetDevices());
    for (String spec : volMappingSpecs)
    {
      // A spec without '[' is a bare key with no access groups, since VolumeSpec(String) would
      // throw on it. "d1" gives key d1 alone, while "d1[...]" takes its group ids from the
      // bracketed part.
      VolumeSpec volSpec = spec.indexOf('[') < 0 ? new VolumeSpec(spec, new ArrayList<String>()) : new VolumeSpec(spec);
      TargetDeviceToFailover dev = new TargetDeviceToFailover();
      dev.setKey(volSpec.id);
      // The element is created only when there is at least one group, so a device without groups
      // omits it. The loop below runs only in that case and relies on the element existing.
      if (volSpec.accessGroupIds.size() > 0)
        dev.setAccessGroups(new TargetDeviceToFailoverBase.AccessGroups());
      for (String agId : volSpec.accessGroupIds)
      {
        TargetDeviceToFailoverBase.AccessGroups.AccessGroup ref = new TargetDeviceToFailoverBase.AccessGroups.AccessGroup();
        ref.setId(agId);
        dev.getAccessGroups().getAccessGroup().add(ref);
      }
      params.getTargetDevices().getTargetDevice().add(dev);
    }

    // Every group in accessGroups is sent, whether or not a device names it, in HashMap order.
    // Group ids named by devices are not checked against this map. With the map empty the element
    // is left unset.
    if (this.accessGroups.size() > 0)
      params.setAccessGroups(new AccessGroups());
    for (AccessGroup group : this.accessGroups.values())
    {
      com.vmware.srm.v2.request.AccessGroup ag = new com.vmware.srm.v2.request.AccessGroup();
      ag.setId(group.id);
      for (String initiatorId : group.initiators)
      {
        Initiator initiator = new Initiator();
        initiator.setId(initiatorId);
        ag.getInitiator().add(initiator);
      }
      params.getAccessGroups().getAccessGroup().add(ag);
    }
  }

  private Connection makeConnection(CnxSpec cnxSpec, String idStr)
  {
    Connection c = new Connection();
    c.setId(idStr);

    c.setAddresses(new Addresses());
    List<ParameterValue> addresses = c.getAddresses().getAddress();

    // Addresses go in the order IP1 then IP2, named by IpAddrName.
    ParameterValue ip1 = new ParameterValue();
    ip1.setId(IpAddrName.IP1.name());
    ip1.setValue(cnxSpec.ip1);
    addresses.add(ip1);
    
    ParameterValue ip2 = new ParameterValue();
    ip2.setId(IpAddrName.IP2.name());
    ip2.setValue(cnxSpec.ip2);
    addresses.add(ip2);

    // Without a password the element stays unset. Both addresses are always sent, even when they
    // are empty.
    if (cnxSpec.password != null)
      c.setPassword(cnxSpec.password);
    return c;
  }

  /**
   * <p>prepareFailover.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param srcDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command prepareFailover(Array array, Array peer, String srcDevIds)
  {
    return this.prepareFailover(array, peer, Util.s2sl(srcDevIds));
  }

  /**
   * <p>prepareFailover.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param srcDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command prepareFailover(Array array, Array peer, List<String> srcDevIds)
  {
    Command cmd = this.create(CommandName.PREPARE_FAILOVER);
    PrepareFailoverParameters params = new PrepareFailoverParameters();
    cmd.setCommandParameters(this.objFactory.createPrepareFailoverParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (srcDevIds != null && srcDevIds.size() > 0)
    {
      params.setSourceDevices(new SourceDevices());
      List<SourceDevice> list = params.getSourceDevices().getSourceDevice();
      for (String srcDevId : srcDevIds)
      {
        SourceDevice srcDev = new SourceDevice();
        srcDev.setId(srcDevId);
        list.add(srcDev);
      }
    }
    return cmd;
  }

  /**
   * <p>queryCapabilities.</p>
   *
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryCapabilities()
  {
    return this.create(CommandName.QUERY_CAPABILITIES);
  }

  /**
   * <p>queryConnectionParameters.</p>
   *
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryConnectionParameters()
  {
    return this.create(CommandName.QUERY_CONNECTION_PARAMETERS);
  }

  /**
   * <p>queryDeviceDetails.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryDeviceDetails(Array array, Array peer, String tgtDevIds)
  {
    return this.queryDeviceDetails(array, peer, Util.s2sl(tgtDevIds));
  }

  /**
   * <p>queryDeviceDetails.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryDeviceDetails(Array array, Array peer, List<String> tgtDevIds)
  {
    Command cmd = this.create(CommandName.QUERY_DEVICE_DETAILS);
    QueryDeviceDetailsParameters params = new QueryDeviceDetailsParameters();
    cmd.setCommandParameters(this.objFactory.createQueryDeviceDetailsParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (tgtDevIds != null && tgtDevIds.size() > 0)
    {
      params.setDevices(new Devices());
      List<Device> tgtDevs = params.getDevices().getDevice();

      for (String tgtDevId : tgtDevIds)
      {
        // Devices are addressed here by id, where the target-device commands use a key.
        Device dev = new Device();
        dev.setId(tgtDevId);
        tgtDevs.add(dev);
      }
    }

    return cmd;
  }

  /**
   * <p>queryErrorDefinitions.</p>
   *
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryErrorDefinitions()
  {
    return this.create(CommandName.QUERY_ERROR_DEFINITIONS);
  }

  /**
   * <p>queryInfo.</p>
   *
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryInfo()
  {
    return this.create(CommandName.QUERY_INFO);
  }

  /**
   * <p>queryRecoveryPoints.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryRecoveryPoints(Array array, Array peer, String tgtDevIds)
  {
    return this.queryRecoveryPoints(array, peer, Util.s2sl(tgtDevIds));
  }

  /**
   * <p>queryRecoveryPoints.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryRecoveryPoints(Array array, Array peer, List<String> tgtDevIds)
  {
    Command cmd = this.create(CommandName.QUERY_RECOVERY_POINTS);
    QueryRecoveryPointsParameters params = new QueryRecoveryPointsParameters();
    cmd.setCommandParameters(this.objFactory.createQueryRecoveryPointsParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (tgtDevIds != null && tgtDevIds.size() > 0)
    {
      params.setTargetDevices(new TargetDevices());
      List<TargetDevice> tgtDevs = params.getTargetDevices().getTargetDevice();

      for (String tgtDevId : tgtDevIds)
      {
        TargetDevice dev = new TargetDevice();
        dev.setKey(tgtDevId);
        tgtDevs.add(dev);
      }
    }

    return cmd;
  }

  /**
   * <p>queryReplicationSettings.</p>
   *
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryReplicationSettings()
  {
    // This form sets no parameters and no connections.
    return this.create(CommandName.QUERY_REPLICATION_SETTINGS);
  }

  /**
   * <p>queryReplicationSettings.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param srcDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryReplicationSettings(Array array, Array peer, String srcDevIds)
  {
    Command cmd = this.create(CommandName.QUERY_REPLICATION_SETTINGS);
    QueryReplicationSettingsParameters params = new QueryReplicationSettingsParameters();
    cmd.setCommandParameters(this.objFactory.createQueryReplicationSettingsParameters(params));
    params.setArrayId(array.id);
    // This command, querySyncStatus and syncOnce also send the peer array id; the other commands
    // send only the array id.
    params.setPeerArrayId(peer.id);

    this.configureConnections(cmd, array, peer);

    List<String> ids = Util.s2sl(srcDevIds);
    if (ids.size() > 0)
    {
      params.setSourceDevices(new SourceDevices());
      List<SourceDevice> list = params.getSourceDevices().getSourceDevice();
      for (String srcDevId : ids)
      {
        SourceDevice srcDev = new SourceDevice();
        srcDev.setId(srcDevId);
        list.add(srcDev);
      }
    }
    return cmd;
  }

  /**
   * <p>queryStings.</p>
   *
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryStings()
  {
    // Uses the "en" locale.
    return this.queryStrings("en");
  }

  /**
   * <p>queryStrings.</p>
   *
   * @param locale a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command queryStrings(String locale)
  {
    Command cmd = this.create(CommandName.QUERY_STRINGS);
    QueryStringsParameters params = new QueryStringsParameters();
    cmd.setCommandParameters(this.objFactory.createQueryStringsParameters(params));
    params.setLocale(locale);

    return cmd;
  }

  /**
   * <p>querySyncStatus.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param volSyncSpecs a {@link java.lang.String} object: source devices with the sync ids syncOnce gave, id[syncId].
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command querySyncStatus(Array array, Array peer, String volSyncSpecs)
  {
    return this.querySyncStatus(array, peer, Util.s2sl(volSyncSpecs));
  }

  /**
   * <p>querySyncStatus.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param volSyncSpecs a {@link java.util.List} object: source devices with the sync ids syncOnce gave, id[syncId].
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command querySyncStatus(Array array, Array peer, List<String> volSyncSpecs)
  {
    Command cmd = this.create(CommandName.QUERY_SYNC_STATUS);
    QuerySyncStatusParameters params = new QuerySyncStatusParameters();
    cmd.setCommandParameters(this.objFactory.createQuerySyncStatusParameters(params));
    params.setArrayId(array.id);
    params.setPeerArrayId(peer.id);

    this.configureConnections(cmd, array, peer);

    if (volSyncSpecs != null && volSyncSpecs.size() > 0)
    {
      params.setSourceDevices(new QuerySyncStatusParameters.SourceDevices());
      List<QuerySyncById> srcDevs = params.getSourceDevices().getSourceDevice();

      for (String spec : volSyncSpecs)
      {
        // Each spec must contain '[' or this throws, and its bracket must give at least one
        // element. The first element is the sync id and any further ones are ignored; the access
        // group field only carries it here.
        VolumeSpec volSpec = new VolumeSpec(spec); // id[syncId]
        QuerySyncById sync = new QuerySyncById();
        sync.setId(volSpec.id);
        sync.setSyncId(volSpec.accessGroupIds.get(0));
        srcDevs.add(sync);
      }
    }

    return cmd;
  }

  /**
   * <p>syncOnce.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param srcDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command syncOnce(Array array, Array peer, String srcDevIds)
  {
    return this.syncOnce(array, peer, Util.s2sl(srcDevIds));
  }

  /**
   * <p>syncOnce.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param srcDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command syncOnce(Array array, Array peer, List<String> srcDevIds)
  {
    Command cmd = this.create(CommandName.SYNC_ONCE);
    SyncOnceParameters params = new SyncOnceParameters();
    cmd.setCommandParameters(this.objFactory.createSyncOnceParameters(params));
    params.setArrayId(array.id);
    params.setPeerArrayId(peer.id);

    this.configureConnections(cmd, array, peer);

    if (srcDevIds != null && srcDevIds.size() > 0)
    {
      params.setSourceDevices(new SourceDevices());
      List<SourceDevice> srcDevs = params.getSourceDevices().getSourceDevice();

      for (String srcDevId : srcDevIds)
      {
        SourceDevice dev = new SourceDevice();
        dev.setId(srcDevId);
        srcDevs.add(dev);
      }
    }

    return cmd;
  }

  /**
   * <p>testFailoverStart.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param targetDeviceIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command testFailoverStart(Array array, Array peer, String targetDeviceIds)
  {
    return this.testFailoverStart(array, peer, Util.s2sl(targetDeviceIds));
  }

  /**
   * <p>testFailoverStart.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param targetDeviceSpecs a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command testFailoverStart(Array array, Array peer, List<String> targetDeviceSpecs)
  {
    Command cmd = this.create(CommandName.TEST_FAILOVER_START);
    // Shares failover's parameter type and addTargetDevices, so the whole accessGroups map is sent
    // here too.
    FailoverParameters params = new FailoverParameters();
    cmd.setCommandParameters(this.objFactory.createTestFailoverStartParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (targetDeviceSpecs != null && targetDeviceSpecs.size() > 0)
    {
      this.addTargetDevices(params, targetDeviceSpecs);
    }

    return cmd;
  }

  /**
   * <p>testFailoverStop.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.lang.String} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command testFailoverStop(Array array, Array peer, String tgtDevIds)
  {
    return this.testFailoverStop(array, peer, Util.s2sl(tgtDevIds));
  }

  /**
   * <p>testFailoverStop.</p>
   *
   * @param array a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param peer a {@link com.soltevo.apg.sra.util.CommandFactory.Array} object.
   * @param tgtDevIds a {@link java.util.List} object.
   * @return a {@link com.vmware.srm.v2.request.Command} object.
   */
  public Command testFailoverStop(Array array, Array peer, List<String> tgtDevIds)
  {
    Command cmd = this.create(CommandName.TEST_FAILOVER_STOP);
    TestFailoverStopParameters params = new TestFailoverStopParameters();
    cmd.setCommandParameters(this.objFactory.createTestFailoverStopParameters(params));
    params.setArrayId(array.id);

    this.configureConnections(cmd, array, peer);

    if (tgtDevIds != null && tgtDevIds.size() > 0)
    {
      // Target keys only; unlike testFailoverStart, no access groups are sent.
      params.setTargetDevices(new TargetDevices());
      List<TargetDevice> list = params.getTargetDevices().getTargetDevice();
      for (String tgtDevId : tgtDevIds)
      {
        TargetDevice dev = new TargetDevice();
        dev.setKey(tgtDevId);
        list.add(dev);
      }
    }

    return cmd;
  }
}
