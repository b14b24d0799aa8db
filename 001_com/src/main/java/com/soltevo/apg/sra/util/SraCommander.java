/*
 * An interactive console that turns short text lines into SRA request commands and then prints
 * them, saves them as XML files, or sends them through a service proxy and reads back the
 * response. The loop in go reads lines, and processCommanderCommand splits off the command word
 * and dispatches on it. Array commands go through createCmdResponsePair, which uses a
 * CommandFactory seeded with the current access groups, arrays and connection specs held in
 * fields. Connection pairs persist as Preferences nodes named "pair<n>". Discover chains
 * discoverArrays and discoverDevices, reading responses retained in history to fill per-array
 * volume maps and build the mirror pairs that Show prints.
 */
package com.soltevo.apg.sra.util;

import com.soltevo.apg.sra.client.SraClient;
import com.soltevo.apg.sra.client.SraServiceProxy;
import com.soltevo.apg.sra.log.StatefulPrintStreamMsgSink;
import com.soltevo.apg.sra.svc.SraConfigurationFactoryImpl;
import com.soltevo.apg.sra.svc.XmlProcessor;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.CommandFactory.Array;
import com.soltevo.apg.sra.util.CommandFactory.CnxSpec;
import com.soltevo.apg.sra.util.CommandFactory.Volume;
import com.vmware.srm.v2.request.Command;
import com.vmware.srm.v2.request.DiscoverDevicesParameters;
import com.vmware.srm.v2.request.QueryReplicationSettingsParameters;
import com.vmware.srm.v2.response.ReplicatedDevices;
import com.vmware.srm.v2.response.Response;
import com.vmware.srm.v2.response.SourceDevice;
import com.vmware.srm.v2.response.SourceDevices;
import com.vmware.srm.v2.response.TargetDevice;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;

public class SraCommander
{
  private static final String NL = "\n";
  private static final String CNXR_KEY = "recoverycnx";
  private static final String CNXP_KEY = "protectedcnx";
  /**
   * Preference key for the highest pair number written by cnxSave; show scans the nodes pair1 up
   * to this number.
   */
  public static final String MAX_CNX_PAIR_NUMBER_KEY = "max.cnx.number";
  public static final String ACTIVE_CNX_PAIR_NUMBER_KEY = "active.cnx.pair.number";

  private static final String PROTECTED = "protected";
  private static final String RECOVERY = "recovery";

  /**
   * Sliced with substring to underline table columns, so no column width may exceed its length.
   */
  private static final String BAR = "-------------------------------------------------------------------------------------------------------";

  /**
   * Name given to the protected connection spec; findCnx compares names case-insensitively, so
   * "cnxp" in a discoverArrays line also selects it.
   */
  public static final String CNXP = "CnxP";

  private static final String CNXR = "CnxR";

  public static final int DEFAULT_ACTIVE_PAIR_NUMBER = 1;

  private static final String FMT1 = "%s";
  /**
   * Right-aligns a label in 20 columns, then prints the value after it.
   */
  private static final String FMT2 = "%20s %s";
  public static final String IP1_KEY = "ip1";
  public static final String IP2_KEY = "ip2";
  public static final String PASSWORD_KEY = "passowrd";
  /**
   * Per-user node "commander" under this package's node; it keeps saved pairs, the active and
   * highest pair numbers and the timestamp flag across runs.
   */
  private final static Preferences prefsRoot = Preferences.userNodeForPackage(SraCommander.class).node("commander");
  private final static String TIMESTAMP_KEY = "addtimestamp";

  private static final String PROMPT = NL + "Cmdr>";
  /**
   * Case-insensitive match against a fixed set of help words; it is used both for the first
   * program argument and for each command word typed.
   */
  private static boolean isHelp(String arg)
  {
    String[] helpCmds = { "help", "-h", "/h", "?", "-help", "h" };
    for (String helpCmd : helpCmds)
    {
      if (arg.equalsIgnoreCase(helpCmd)) return true;
    }

    return false;
  }

  /**
   * A help word as the first argument prints help and returns without entering the loop. Otherwise
   * the constructor loads the active pair, go runs until Exit or end of input, and System.exit(0)
   * ends the JVM.
   */
  public static void main(String[] args) throws IOException, JAXBException, ParserConfigurationException, URISyntaxException
  {
    // parse arguments
    if (args.length > 0 && isHelp(args[0]))
    {
      new SraCommander().help();
      return;
    }

    SraCommander commander = new SraCommander();
    commander.go();

    System.exit(0);
  }

  /**
   * Each constant names one SRA request, a retain flag and its argument descriptors. The three
   * constants with retain true (discoverArrays, discoverDevices, queryReplicationSettings) get a
   * history list, and their responses from Do are kept there.
   */
  public enum ArrayCommand
  {
    checkFailover(false, "arrayName", "peerName", "volSpecs"), checkTestFailoverStart(false, "arrayName", "peerName", "volMappingSpecs"), discoverArrays(true, "tgtCnxSpecName", "peerCnxSpecName"), discoverDevices(true, "arrayName", "peerName"), failover(false,
      "arrayName", "peerName", "volMappingSpecs"), queryCapabilities(false, "arrayName", "peerName", "volNames"), queryConnectionParameters(false), queryDeviceDetails(false), queryErrorDefinitions(false), queryInfo(false), queryRecoveryPoints(false,
      "arrayName", "peerName", "volNames"), queryReplicationSettings(true, "arrayName", "peerName", "volNames"), queryStrings(false), querySyncStatus(false, "arrayName", "peerName", "volSyncSpecs"), syncOnce(false, "arrayName", "peerName", "srcVolIds"),
      testFailoverStart(false, "arrayName", "peerName", "volMappingSpecs"), testFailoverStop(false, "arrayName", "peerName", "volMappingSpecs"),
      ;

    private final boolean retain;
    private final String cmdLineFmt;
    private final String help;

    /**
     * Builds one "%s" per descriptor, comma-separated inside parentheses: discoverDevices gives
     * "discoverDevices(%s,%s)" and its help "discoverDevices(arrayName,peerName)", while queryInfo
     * with no descriptors gives "queryInfo()".
     */
    private ArrayCommand(boolean retain, String... argDescriptors)
    {
      this.retain = retain;
      StringBuilder sb = new StringBuilder();
      sb.append(name()).append("(");
      // The first flag keeps a comma out of the spot before the first placeholder.
      boolean first = true;
      for (int n = 0; n < argDescriptors.length; n++)
      {
        if (first)
        {
          first = false;
        }
        else sb.append(",");
        sb.append(FMT1);
      }
      sb.append(")");

      this.cmdLineFmt = sb.toString();
      // The Object[] cast makes format spread the descriptors over the placeholders instead of
      // taking the array as a single argument.
      this.help = String.format(cmdLineFmt, (Object[]) argDescriptors);
    }

    /**
     * Fills the placeholders in order, producing the line shape that createCmdResponsePair parses;
     * for example discoverArrays.mkCmdLine("CnxP","CnxR") gives "discoverArrays(CnxP,CnxR)". Too
     * few arguments makes String.format throw.
     */
    public String mkCmdLine(Object... args)
    {
      return String.format(cmdLineFmt, args);
    }
  }

  /**
   * One generated command with its serialized XML and, after a Do, the response; only pairs of
   * retained types are stored in history.
   */
  private class CmdResponsePair
  {
    ArrayCommand type;
    String cmdStr;
    Command cmd;
    Response response;
  }

  /**
   * Console commands; args and help feed only the help table.
   */
  public enum CommanderCommand
  {
    AccessGroupAdd("<accessGrpSpec>", "add tagged list of initiator port IDs"),
    AccessGroupDelete("<accessGrpId>", "delete access group with tag <accessGroupId>"),
    CnxSave("<cnxPairNumber>", "save current connection parameters as pair number <cnxPairNumber>"),
    CnxDelete(" <cnxPairNumber>", "delete connection parameters pair number <cnxPairNumber>"),
    CnxP("<ip1> <ip2> {<password>}", "enter commection parameters for protected array"),
    CnxR("<ip1> <ip2> {<password>}", "enter commection parameters for recovery array"),
    CnxRead("<cnxPairNumber>", "read connection parameters pair number <cnxPairNumber>"),
    Discover("", "perform array and mirror pair discovery based on current connections"),
    Do("<arrayCommand>", "generate <arrayCommand> and send to array"),
    Echo("<arrayCommand>", "generate <arrayCommand> and display in System.out"),
    Example("", "display the trace of a couple of example sessions, with some introductory notes"),
    Exit("", "exit SraCommander"),
    Help("", "display help text"),
    Save("<arrayCommand> {name}", "write <arraycommand> out to file <name>.xml (default is: testXml\\<cmdName>.xml)"),
    Set("<runtimeState> ON|OFF", "set runstate - (timestamp,echo or tracking)"),
    Show("", "show known information (connections, arrays, mirror pairs)"),
    ;

    public final String args;
    public final String help;

    /**
     * Linear scan ignoring case; an unknown name yields null, which the caller reports as
     * unrecognized.
     */
    public static CommanderCommand caseInsenstiveValueOf(String s)
    {
      for (CommanderCommand cc : CommanderCommand.values())
      {
        if (s.equalsIgnoreCase(cc.name())) return cc;
      }

      return null;
    }

    private CommanderCommand(String args, String help)
    {
      this.args = args;
      this.help = help;
    }
  }

  /**
   * Links a protected-array volume with its recovery-array partner. Discover sets reversed false
   * and NORMAL when the protected side is the source, and reversed true and REVERSED when the
   * recovery side is.
   */
  public static class MirrorPair
  {
    CommandFactory.Volume apVol;
    CommandFactory.Volume arVol;
    Boolean reversed = false;
    PairState state;
  }
  /**
   * Arrow glyphs for the middle column of Show; each is exactly STR_SIZE characters, which the
   * column format there relies on.
   */
  public enum PairState
  {
    BROKEN("=X=>"),
    NORMAL("===>"),
    REVERSED("<==="),
    REVERSED_BROKEN("<=X="),
    REVERSED_SYNCHING("<=<="),
    REVERSED_UNKNOWN("<=?="),
    SYNCHING("=>=>"),
    UNKNOWN("=?=>"),
    ;
    public final static int STR_SIZE = 4;
    public final String string;

    private PairState(String string)
    {
      this.string = string;
    }
  }

  /**
   * Rebuilt from scratch by each Discover.
   */
  private List<MirrorPair> pairs = new ArrayList<>();
  /**
   * Keyed by group id; the map is copied into every CommandFactory when a command is built.
   */
  private Map<String, CommandFactory.AccessGroup> accessGroups = new TreeMap<>(); // tree makes display easier
  private BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
  /**
   * Set by Discover; getArrayByName resolves array names only against these two.
   */
  private CommandFactory.Array arrayP;
  private CommandFactory.Array arrayR;
  /**
   * Set by the CnxP and CnxR commands or by cnxRead. findCnx, Discover and cnxSave dereference
   * both, so both must be set first.
   */
  private CommandFactory.CnxSpec cnxP;
  private CommandFactory.CnxSpec cnxR;
  private Map<ArrayCommand, List<CmdResponsePair>> history = new HashMap<>(); // retained commands and their responses, by command type
  private StatefulPrintStreamMsgSink msgSink;
  private SraServiceProxy proxy;
  /**
   * Cleared by Exit, which ends the loop in go after the current command.
   */
  private AtomicBoolean keepOn = new AtomicBoolean(true);
  /**
   * Lets init create the log and proxy only once.
   */
  private AtomicBoolean initialized = new AtomicBoolean(false);
  private boolean addTimestamp;
  private int maxCnxPairNumber; // highest saved pair number
  /**
   * Zero means no pair is active; the value is written to preferences on read, on save and when
   * the loop ends.
   */
  private int activePairNumber;

  /**
   * History lists are created for retained types before anything can send a command. Saved numbers
   * and the timestamp flag are then loaded, the active pair's connection specs are read if one is
   * set, and XmlProcessor is initialized.
   */
  public SraCommander() throws JAXBException, ParserConfigurationException, URISyntaxException
  {
    for (ArrayCommand ac : ArrayCommand.values())
    {
      if (ac.retain) history.put(ac, new ArrayList<CmdResponsePair>());
    }
    maxCnxPairNumber = prefsRoot.getInt(MAX_CNX_PAIR_NUMBER_KEY, 0);
    activePairNumber = prefsRoot.getInt(ACTIVE_CNX_PAIR_NUMBER_KEY, 0);
    addTimestamp = prefsRoot.getBoolean(TIMESTAMP_KEY, false);
    p("Starting SraCommander with active pair number " + activePairNumber + " and timstamp " + (addTimestamp ? "ON" : "OFF"));
    if (activePairNumber != 0)
    {
      cnxRead(activePairNumber);
    }
    XmlProcessor.init();
  }

  /**
   * Expects "name(arg1,arg2,arg3)". Splitting on parentheses and commas turns
   * "checkFailover(arrP,arrR,[v1,v2])" into checkFailover, arrP, arrR, [v1, v2]; with more than
   * four parts, parts[3] is rejoined to "[v1,v2]".
   */
  private CmdResponsePair createCmdResponsePair(String aCmdLine) throws JAXBException
  {
    /*
     * from command line generates Command with best data available and its serialized form
     */
    CmdResponsePair ret = new CmdResponsePair();
    String[] parts = aCmdLine.split("[(,)]");
    if (parts.length > 4) parts[3] = String.join(",", Arrays.copyOfRange(parts, 3, parts.length)); // the last argument is a list, with commas of its own
    // valueOf is case-sensitive and throws for an unknown name; the exception is printed by the
    // catch in processCommanderCommand.
    ret.type = ArrayCommand.valueOf(parts[0]);
    if (ret.type == null) return ret;

    Array tgtArray = null;
    Array peerArray = null;
    // discoverArrays takes connection spec names rather than array names. Other commands look
    // arrays up only when two arguments are given; otherwise null arrays go to the factory.
    if (ret.type != ArrayCommand.discoverArrays)
    {
      if (parts.length > 2)
      {
        tgtArray = getArrayByName(parts[1]);
        peerArray = getArrayByName(parts[2]);
      }
    }

    // A fresh factory per command picks up the current timestamp setting and a snapshot of the
    // access groups.
    CommandFactory cf = new CommandFactory(this.addTimestamp);
    cf.accessGroups.putAll(accessGroups);

    switch (ret.type)
    {

      case queryInfo:
        ret.cmd = cf.queryInfo();
        break;

      case queryCapabilities:
        ret.cmd = cf.queryCapabilities();
        break;

      case queryErrorDefinitions:
        ret.cmd = cf.queryErrorDefinitions();
        break;

      case queryStrings:
        // With no argument, such as "queryStrings()", the locale stays "en".
        String locale = "en"; // default
        if (parts.length > 1)
        {
          locale = parts[1];
        }
        ret.cmd = cf.queryStrings(locale);
        break;

      case discoverArrays:
        // An unknown spec name leaves cmd null, so cmdStr stays null and processArrayCommand
        // returns after the message from findCnx.
        CnxSpec tgtCnx = findCnx(parts[1]);
        if (tgtCnx == null) break;
        CnxSpec peerCnx = findCnx(parts[2]);
        if (peerCnx == null) break;
        ret.cmd = cf.discoverArrays(tgtCnx, peerCnx);
        break;

      case discoverDevices:
      {
        ret.cmd = cf.discoverDevices(tgtArray, peerArray);
        break;
      }

      case checkFailover:
        // Commands that read parts[3] need all three arguments; a shorter line throws an index
        // exception that the outer catch prints.
        ret.cmd = cf.checkFailover(tgtArray, peerArray, parts[3]);
        break;

      case checkTestFailoverStart:
        ret.cmd = cf.checkTestFailoverStart(tgtArray, peerArray, parts[3]);
        break;

      case failover:
        ret.cmd = cf.failover(tgtArray, peerArray, parts[3]);
        break;

      case queryConnectionParameters:
        ret.cmd = cf.queryConnectionParameters();
        break;

      case queryDeviceDetails:
        ret.cmd = cf.queryDeviceDetails(tgtArray, peerArray, parts[3]);
        break;

      case queryRecoveryPoints:
        ret.cmd = cf.queryRecoveryPoints(tgtArray, peerArray, parts[3]);
        break;

      case queryReplicationSettings:
        ret.cmd = cf.queryReplicationSettings(tgtArray, peerArray, parts[3]);
        break;

      case querySyncStatus:
        ret.cmd = cf.querySyncStatus(tgtArray, peerArray, parts[3]);
        break;

      case syncOnce:
        ret.cmd = cf.syncOnce(tgtArray, peerArray, parts[3]);
        break;

      case testFailoverStart:
        ret.cmd = cf.testFailoverStart(tgtArray, peerArray, parts[3]);
        break;

      case testFailoverStop:
        ret.cmd = cf.testFailoverStop(tgtArray, peerArray, parts[3]);
        break;

      default:
        throw new RuntimeException("Unimplemented array command type:" + ret.type.name());
    }

    // Only a built command is serialized; a null cmdStr tells processArrayCommand to stop.
    if (ret.cmd != null)
    {
      ret.cmdStr = XmlProcessor.serializeRequest(ret.cmd);
    }

    return ret;
  }

  /**
   * Sends discoverDevices through Do, then takes the newest retained response for the target
   * array's id and fills that array's volMap. If that Do did not retain a response, an older one
   * or none is found.
   */
  private void discoverVolumes(Array tgtArray, Array peerArray)
  {
    /*
     * fills in volume data and caches the response
     */
    String cmdLine = ArrayCommand.discoverDevices.mkCmdLine(tgtArray.name, peerArray.name);
    processCommanderCommand(CommanderCommand.Do, cmdLine);
    Response arrayDevResp = findResponseById(ArrayCommand.discoverDevices, tgtArray.id);
    if (arrayDevResp == null)
    {
      p("discoverDevices response not found for " + tgtArray.toString());
    }
    else
    {
      getVolumesFromDiscoverDevicesResponse(tgtArray, arrayDevResp);
    }
  }

  /**
   * Matches the name against both current specs, ignoring case; both cnxP and cnxR must be set.
   */
  private CnxSpec findCnx(String cnxName)
  {
    /*
     * return either protected or recovery CnxSpec
     */

    if (cnxName.equalsIgnoreCase(cnxP.name))
    {
      return cnxP;
    }
    else if (cnxName.equalsIgnoreCase(cnxR.name))
    {
      return cnxR;
    }
    else
    {
      p("Unrecognized connection spec name: " + cnxName);
    }

    return null;
  }

  /**
   * Walks history newest first and matches ip1 against the first address of the first connection
   * in each stored command, so the latest matching response wins. It serves discoverArrays, whose
   * parameters carry connections rather than an array id.
   */
  private Response findRespByIp1(ArrayCommand type, String ip1)
  {
    List<CmdResponsePair> list = history.get(type);
    int pairCount = list.size();
    for (int n = pairCount - 1; n >= 0; n--)
    {
      CmdResponsePair pair = list.get(n);
      String respIp1 = pair.cmd.getConnections().getConnection().get(0).getAddresses().getAddress().get(0).getValue();
      if (respIp1.equals(ip1))
      {
        return pair.response;
      }
    }

    return null;
  }

  /**
   * Supports only discoverDevices and queryReplicationSettings, reading the array id from each
   * command's typed parameters. It compares ignoring case and walks newest first.
   */
  private Response findResponseById(ArrayCommand type, String id)
  {
    if (!type.retain || type == ArrayCommand.discoverArrays) throw new RuntimeException("Unsupported type for recall by Id " + type.name());
    List<CmdResponsePair> list = history.get(type);
    int pairCount = list.size();
    for (int n = pairCount - 1; n >= 0; n--)
    {
      CmdResponsePair pair = list.get(n);
      String arrayId;
      switch (type)
      {
        case discoverDevices:
          arrayId = ((DiscoverDevicesParameters) pair.cmd.getCommandParameters().getValue()).getArrayId();
          break;

        case queryReplicationSettings:
          arrayId = ((QueryReplicationSettingsParameters) pair.cmd.getCommandParameters().getValue()).getArrayId();
          break;

        default:
          throw new RuntimeException("Unsupported type for recall by Id " + type.name());
      }

      if (arrayId.equalsIgnoreCase(id))
      {
        return pair.response;
      }
    }

    return null;
  }

  /**
   * Exact, case-sensitive match against the two discovered arrays; otherwise it prints a message
   * and returns null.
   */
  private Array getArrayByName(String name)
  {
    /*
     * select the array by name from either protected or recovery
     */
    if (arrayP != null && arrayP.name.equals(name))
    {
      return arrayP;
    }
    else if (arrayR != null && arrayR.name.equals(name))
    {
      return arrayR;
    }
    else
    {
      p("Unknown or inactive array " + name);
      return null;
    }
  }

  /**
   * Source devices go into volMap keyed by id and target devices keyed by key, skipping entries
   * without one. The map is never cleared, so a repeated discovery adds entries and overwrites
   * those with equal keys.
   */
  private void getVolumesFromDiscoverDevicesResponse(Array a, Response resp)
  {
    ReplicatedDevices replicatedDevices = resp.getReplicatedDevices();
    if (replicatedDevices == null)
    {
      p("No replicated devices in discoverDevices response for " + a.toString());
    }
    else
    {
      // map source devices (pointing to targets)
      SourceDevices sourceDevices = replicatedDevices.getSourceDevices();
      List<SourceDevice> srcDevs = sourceDevices == null ? new ArrayList<SourceDevice>() : sourceDevices.getSourceDevice(); // a list with no devices is left out
      for (SourceDevice srcDev : srcDevs)
      {
        if (srcDev == null || srcDev.getId() == null) continue;
        Volume srcVol = new Volume(srcDev);
        a.volMap.put(srcDev.getId(), srcVol);
      }

      // A missing target list is treated as empty, like the source list above.
      List<TargetDevice> tgtDevs = replicatedDevices.getTargetDevices() == null ? new ArrayList<TargetDevice>() : replicatedDevices.getTargetDevices().getTargetDevice();
      for (TargetDevice tgtDev : tgtDevs)
      {
        if (tgtDev == null || tgtDev.getKey() == null) continue;
        Volume tgtVol = new Volume(tgtDev);
        a.volMap.put(tgtDev.getKey(), tgtVol);
      }
    }
  }

  /**
   * The loop stops on Exit or when readLine returns null at end of input; afterwards the timestamp
   * flag and active pair number are persisted.
   */
  void go() throws IOException
  {
    if (activePairNumber != 0)
    {
      cnxRead(activePairNumber);
    }

    while (keepOn.get())
    {
      String cmdLine = prompt(PROMPT);
      if (cmdLine == null) break; // end of input
      processCommanderCommand(cmdLine);
    }

    prefsRoot.putBoolean(TIMESTAMP_KEY, addTimestamp);
    prefsRoot.putInt(ACTIVE_CNX_PAIR_NUMBER_KEY, activePairNumber);
  }

  /**
   * Column widths come from the longest name, args and help text: the longest name,
   * AccessGroupDelete, has 17 characters, so names print with "%17s" and the other columns are
   * left-aligned at their own maxima.
   */
  private void help()
  {
    String indented = "        %s";

    int maxCcHelpLength = 0;
    int maxCcArgsLength = 0;
    int maxCcNameLength = 0;
    for (CommanderCommand cc : CommanderCommand.values())
    {
      if (cc.help.length() > maxCcHelpLength) maxCcHelpLength = cc.help.length();
      if (cc.args.length() > maxCcArgsLength) maxCcArgsLength = cc.args.length();
      if (cc.name().length() > maxCcNameLength) maxCcNameLength = cc.name().length();
    }
    String ccFmt = String.format("%%%ds %%-%ds %%-%ds", maxCcNameLength, maxCcArgsLength, maxCcHelpLength);

    pLines(new String[] { "", SraCommander.class.getSimpleName() + " version 1.0", "", "Facilitates generation and/or execution of SRA commands", NL + "CONFIGURATION COMMANDS: {optional elements} " + NL });

    pf(ccFmt, "name", "args", "purpose");
    // Underlines each column with a BAR slice of exactly that column's width.
    pf(ccFmt, BAR.substring(0, maxCcNameLength), BAR.substring(0, maxCcArgsLength), BAR.substring(0, maxCcHelpLength));
    for (CommanderCommand cc : CommanderCommand.values())
    {
      pf(ccFmt, cc.name(), cc.args, cc.help);
    }

    p("\nARRAY COMMANDS:" + NL);
    for (ArrayCommand ac : ArrayCommand.values())
    {
      pf(indented, ac.help);
    }

    p("\nNOTES:" + NL);
    pfLines(indented,
      new String[] { "String args are entered as is", "Devices are referred to by name", "lists of strings (such as volNames) : [ele0,ele1,ele2,...,eleN]", "tagged lists (such as accessGrpSpecs, volMappingSpecs or volSyncSpecs, srcVolId[syncId]) : tag[ele0,ele1,...,eleN]",
        "so a list of tagged lists might be [tag1[ele1],tag2[eleA,eleB,eleC],tag3[]]", "Activation number or help may be entered as arg0 via command line", "Commander commands (configuration and execution) are not case sensitive",
        "Array commands are case sensitive", "The command Example will display a couple of informative examples." });
  }

  /**
   * The first call creates a log file named with the current milliseconds in the working
   * directory, wraps it in the message sink and builds the proxy. The flag is set only after both
   * succeed, so a failure is retried on the next call.
   */
  private void init() throws FileNotFoundException, IOException, JAXBException, ParserConfigurationException, URISyntaxException
  {
    /*
     * starts logging and initializes proxy on first use
     */
    if (!initialized.get())
    {
      String logFileName = "./SraCommander_" + System.currentTimeMillis() + ".log";
      p("log file:" + logFileName);
      //open log file
      File logFile = new File(logFileName);
      PrintStream logPS = new PrintStream(new FileOutputStream(logFile));
      msgSink = new StatefulPrintStreamMsgSink(logPS);

      /*
       * initialize SRA proxy
       */
      proxy = initializeProxy();
      initialized.set(true);
    }

  }

  /**
   * The working directory serves as the install path for the service configuration.
   */
  private SraServiceProxy initializeProxy() throws FileNotFoundException, IOException, JAXBException, ParserConfigurationException, URISyntaxException
  {
    String installPath = System.getProperty("user.dir");
    return new SraServiceProxy(new SraConfigurationFactoryImpl(installPath));

  }

  /**
   * Sends discoverArrays(tgt,peer), then finds the newest retained response whose command's first
   * address equals the target spec's ip1. It builds an Array from the first array in that
   * response, or returns null if no response is found.
   */
  private Array makeArray(String tgtCnxName, String peerCnxName)
  {
    String cmdLine = ArrayCommand.discoverArrays.mkCmdLine(tgtCnxName, peerCnxName);
    processCommanderCommand(CommanderCommand.Do, cmdLine);
    CnxSpec tgtCnx = findCnx(tgtCnxName);
    Response resp = findRespByIp1(ArrayCommand.discoverArrays, tgtCnx.ip1);
    if (resp == null)
    {
      p("Unable to find resp for tgtCnx " + tgtCnx.name);
      return null;
    }

    String name = resp.getArrays().getArray().get(0).getName();
    String id = resp.getArrays().getArray().get(0).getId();
    return new Array(name, id, tgtCnx);
  }

  private void p(String s)
  {
    System.out.println(s);
  }

  /**
   * Prints nothing for a null array; otherwise a header followed by each volume in volMap
   * iteration order.
   */
  private void pArray(Array array, String type)
  {
    if (array != null)
    {
      pf(NL + FMT2 + NL, type + " array", array.toString());
      if (array.volMap.isEmpty())
      {
        pf(FMT1, "no volumes found");
      }
      else
      {
        for (String name : array.volMap.keySet())
        {
          pf(FMT1, array.volMap.get(name).toString());
        }
      }
    }
  }

  private void pf(String fmt, Object... args)
  {
    System.out.println(String.format(fmt, args));
  }

  private void pfLines(String fmt, String[] lines)
  {
    for (String line : lines)
    {
      pf(fmt, line);
    }
  }

  private void pLines(String[] lines)
  {
    for (String line : lines)
    {
      p(line);
    }
  }

  /**
   * parts[0] is the entire array command line, which therefore must not contain spaces; Save reads
   * an optional file name from parts[1].
   */
  private void processArrayCommand(CommanderCommand cc, String[] parts) throws JAXBException, FileNotFoundException, IOException, ParserConfigurationException, URISyntaxException
  {
    String aCmdLine = parts[0];
    CmdResponsePair crPair = createCmdResponsePair(aCmdLine);
    if (crPair.cmdStr == null) return;
    switch (cc)
    {

      case Echo:
        p(crPair.cmdStr);
        break;

      case Do:
        // The serialized XML is fed to SraClient as its input stream. The response is then bound
        // from the command's output file. Errors are printed as the notification type name and the
        // child elements, and retained types are appended to history even when the response
        // carries an error.
        init();
        ByteArrayInputStream bais = new ByteArrayInputStream(crPair.cmdStr.getBytes());
        SraClient client = new SraClient(proxy, bais, msgSink);
        if (client.init())
        {
          client.processCommand();
          Response response = XmlProcessor.bindResponseData(new FileInputStream(crPair.cmd.getOutputFile()));
          if (response.getError() != null)
          {
            com.vmware.srm.v2.response.Error error = response.getError();
            BigInteger code = error.getCode();
            NotificationType errorType = NotificationType.forCode(code.intValue());
            p(errorType.name() + " error ");
            List<Element> args = error.getAny();
            for (Element arg : args)
            {
              pf("   %s:%s", arg.getLocalName(), arg.getTextContent());
            }
          }
          if (crPair.type.retain)
          {
            crPair.response = response;
            history.get(crPair.type).add(crPair);
          }
        }
        else
        {
          p("Failed to initialize client");
        }
        break;

      // The default path is testXml/<request name>.xml under the working directory. A bare file
      // name has no parent, so "foo.xml" becomes "./foo.xml", whose parent "." can be checked and
      // created.
      case Save:
        String filespec;
        if (parts.length > 1)
        {
          filespec = parts[1];
        }
        else
        {
          filespec = "testXml/" + crPair.cmd.getName().value() + ".xml";
        }
        File file = new File(filespec);
        File dir = file.getParentFile();
        if (dir == null)
        {
          file = new File("./" + filespec);
          dir = file.getParentFile();
        }
        if (!dir.exists())
        {
          dir.mkdirs();
        }
        boolean proceed = true;
        if (file.exists())
        {
          // An empty answer or Y deletes the old file; any other answer or end of input cancels
          // the save.
          String ans = prompt(NL + filespec + " already exists. Delete? Y/n >");
          if (ans != null && (ans.equals("") || ans.trim().equalsIgnoreCase("Y")))
          {
            file.delete();
          }
          else
          {
            proceed = false;
          }
        }
        if (proceed)
        {
          FileOutputStream fos = new FileOutputStream(file);
          XmlProcessor.serializeRequest(crPair.cmd, fos);
        }
        break;

      default:
        p("Don't know how to process array command for " + cc.name());
    }

  }

  /**
   * call is the text after the command word, split on single spaces. Any exception is printed and
   * swallowed so the console loop keeps running.
   */
  private void processCommanderCommand(CommanderCommand cc, String call)
  {
    String[] parts = call.split(" ");
    try
    {
      switch (cc)
      {

        case Echo:
        case Do:
        case Save:
          processArrayCommand(cc, parts);
          break;

        case AccessGroupAdd:
          // The whole remainder goes to the AccessGroup parser; a group with an existing id
          // replaces the old one.
          CommandFactory.AccessGroup grp = new CommandFactory.AccessGroup(call);
          accessGroups.put(grp.id, grp);
          break;

        case AccessGroupDelete:
          // The whole remainder is taken as the id to remove.
          accessGroups.remove(call);
          break;

        case CnxDelete:
          // A non-numeric pair number throws NumberFormatException, which the catch below prints.
          cnxDelete(Integer.parseInt(parts[0]));
          break;

        case CnxRead:
          cnxRead(Integer.parseInt(parts[0]));
          break;

        case CnxSave:
          cnxSave(Integer.parseInt(parts[0]));
          break;

        case Show:
          show();
          break;

        case CnxP:
          // The password is the optional third token, and the literal "null" in any case means
          // none, so "CnxP a b" and "CnxP a b NULL" both leave it null.
          String pwd = (parts.length >= 3 && !parts[2].equalsIgnoreCase("null")) ? parts[2] : null;
          cnxP = new CommandFactory.CnxSpec(CNXP, parts[0], parts[1], pwd);
          break;

        case CnxR:
          pwd = (parts.length >= 3 && !parts[2].equalsIgnoreCase("null")) ? parts[2] : null;
          cnxR = new CommandFactory.CnxSpec(CNXR, parts[0], parts[1], pwd);
          break;

        case Exit:
          keepOn.set(false);
          break;

        case Discover:
          // Resolves the protected array, then the recovery array, stopping if either fails. It
          // then discovers volumes on both and pairs each source volume with its target in the
          // other array.
          arrayP = makeArray(cnxP.name, cnxR.name);
          if (arrayP == null) break;
          arrayR = makeArray(cnxR.name, cnxP.name);
          if (arrayR == null) break;
          discoverVolumes(arrayP, arrayR);
          discoverVolumes(arrayR, arrayP);
          pairs.clear();
          for (Volume pVol : arrayP.volMap.values())

          {
            if (pVol.isSrc())
            {
              MirrorPair pair = new MirrorPair();
              pair.apVol = pVol;
              // The partner is looked up by the source's tgtId in the other array's map. A target
              // without a name gets a guessed one ending in "?".
              pair.arVol = arrayR.volMap.get(pVol.tgtId);
              if (pair.arVol.name == null)
              {
                pair.arVol.name = inferParterName(pair.apVol.name);
              }
              pair.reversed = false;
              pair.state = PairState.NORMAL;
              pairs.add(pair);
            }
          }
          for (Volume rVol : arrayR.volMap.values())
          {
            if (rVol.isSrc())
            {
              MirrorPair pair = new MirrorPair();
              pair.apVol = arrayP.volMap.get(rVol.tgtId);
              pair.arVol = rVol;
              if (pair.apVol.name == null)
              {
                pair.apVol.name = inferParterName(pair.arVol.name);
              }
              pair.reversed = true;
              pair.state = PairState.REVERSED;
              pairs.add(pair);
            }
          }

          break;

        case Set:
          String attribute = parts[0];
          // Only the listed affirmatives map to ON; any other value means OFF.
          String state = Util.matchesOneOf(parts[1], "ON", "Y", "Yes", "T", "True") ? "ON" : "OFF";
          p("after processing, attribute = \"" + attribute + "\" and state=\"" + state + "\"");
          // The timestamp flag only changes the local factory setting, so it breaks out before any
          // service call.
          if (Util.matchesOneOf(attribute, "ts", "timestamp"))
          {
            p("Turning timestamp insertion into dir names " + state);
            addTimestamp = state.equals("ON");
            break;
          }
          else if (Util.matchesOneOf(attribute, "track", "tracking", "trace", "tracing"))
          {
            attribute = "Track"; // the service command that turns tracking on or off
          }
          else if (attribute.equalsIgnoreCase("ECHO"))
          {

            attribute = "ECHO";
          }
          else
          {
            p("Unrecognized Set argument:" + attribute);
            break;
          }
          // Sends "<attribute> <state>", for example "ECHO ON", to the service.
          svrCmd(attribute, state);
          break;

        case Help:
          help();
          break;

        case Example:
          // Reads SraCommanderExample.txt from the working directory and prefixes each line.
          File exampleFile = new File("SraCommanderExample.txt");
          FileInputStream fis = new FileInputStream(exampleFile);
          BufferedReader br = new BufferedReader(new InputStreamReader(fis));
          String line = null;
          while ((line = br.readLine()) != null)
          {
            p("Example:  " + line);
          }
          break;

        default:
          p("Unsupported or Unimplemented command: " + cc.name());
          break;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Toggles a trailing "m" and marks the result as a guess: "vol1m" becomes "vol1?" and "vol1"
   * becomes "vol1m?".
   */
  private String inferParterName(String name)
  {
    String ret;
    if (name.endsWith("m"))
    {
      ret = name.substring(0, name.length() - 1);
    }
    else
    {
      ret = name + "m";
    }
    ret += "?";

    return ret;
  }

  /**
   * The active number is cleared before the range check, so it is reset even for a number outside
   * 1 to max. Deleting the highest pair scans downward for the next existing node; with pairs 1
   * and 3, deleting 3 checks pair2 (absent) and then pair1, setting the max to 1.
   */
  private void cnxDelete(int pairN)
  {
    if (activePairNumber == pairN)
    {
      activePairNumber = 0;
    }
    if (pairN < 1 || pairN > maxCnxPairNumber)
    {
      p("Invalid pair number:" + pairN);
      return;
    }
    String nodeName = "pair" + pairN;
    try
    {
      prefsRoot.node(nodeName).removeNode();
    }
    catch (BackingStoreException e)
    {
      e.printStackTrace();
    }

    if (pairN == maxCnxPairNumber)
    {
      boolean found = false;
      for (int n = pairN - 1; n > 0; n--)
      {
        nodeName = "pair" + n;
        try
        {
          if (prefsRoot.nodeExists(nodeName))
          {
            maxCnxPairNumber = n;
            found = true;
            break;
          }
        }
        catch (BackingStoreException e)
        {
          e.printStackTrace();
          break;
        }
      }

      // No lower node exists, so no pairs remain.
      if (!found) maxCnxPairNumber = 0;
    }
  }

  /**
   * Blank lines are ignored. The line is split at the first space into a command word and a
   * trimmed remainder, so "cnxread 2" becomes CnxRead with "2". Help words are checked before the
   * enum lookup.
   */
  private void processCommanderCommand(String cmdLine)
  {
    if (cmdLine.trim().isEmpty()) return;
    String cmdName;
    String remainder;
    int firstSpLoc = cmdLine.indexOf(' ');
    if (firstSpLoc == -1)
    {
      cmdName = cmdLine;
      remainder = "";
    }
    else
    {
      cmdName = cmdLine.substring(0, firstSpLoc);
      remainder = cmdLine.substring(firstSpLoc).trim();
    }

    if (isHelp(cmdName))
    {
      help();
      return;
    }

    CommanderCommand cc = CommanderCommand.caseInsenstiveValueOf(cmdName);
    if (cc == null)
    {
      p("Unrecognized command \"" + cmdName + "\"");
      return;
    }

    processCommanderCommand(cc, remainder);
  }

  /**
   * Returns null at end of input, which ends the loop in go.
   */
  private String prompt(String prompt) throws IOException
  {
    System.out.print(prompt);
    return in.readLine();
  }

  /**
   * A missing node prints a message and leaves the current specs untouched. Otherwise both specs
   * are parsed from their stored strings, with placeholder defaults for a missing key, and the
   * pair becomes active and is persisted.
   */
  private void cnxRead(int i)
  {
    /*
     * reads in the pair from the preferences
     */

    String pathName = "pair" + i;
    try
    {
      if (!prefsRoot.nodeExists(pathName))
      {
        p(pathName + " not yet defined");
        return;
      }
    }
    catch (BackingStoreException e)
    {
      // After a backing store failure it still goes on to read the node.
      e.printStackTrace();
    }
    Preferences pairNode = prefsRoot.node(pathName);

    cnxP = new CommandFactory.CnxSpec(pairNode.get(CNXP_KEY, "cnxP[foo,bar,bas]"));
    cnxR = new CommandFactory.CnxSpec(pairNode.get(CNXR_KEY, "cnxR[foo,bar,bas]"));
    activePairNumber = i;
    prefsRoot.putInt(ACTIVE_CNX_PAIR_NUMBER_KEY, activePairNumber);
  }

  /**
   * Stores both specs' string forms under "pair<n>", overwriting any earlier pair n. It makes n
   * active and raises the stored maximum when n exceeds it.
   */
  private void cnxSave(int n)
  {
    String pathName = "pair" + n;
    Preferences pairNode = prefsRoot.node(pathName);
    pairNode.put(CNXP_KEY, cnxP.toString());
    pairNode.put(CNXR_KEY, cnxR.toString());
    //set active pair number
    activePairNumber = n;
    prefsRoot.putInt(ACTIVE_CNX_PAIR_NUMBER_KEY, activePairNumber);
    //set maxPairNumber
    if (n > maxCnxPairNumber)
    {
      maxCnxPairNumber = n;
      prefsRoot.putInt(MAX_CNX_PAIR_NUMBER_KEY, n);
    }

  }

  /**
   * Prints four sections in order: saved connection pairs, discovered arrays with volumes, mirror
   * pairs and access groups.
   */
  private void show() throws BackingStoreException
  {
    // With no saved pairs it returns at once, so arrays, mirror pairs and access groups are not
    // shown.
    if (maxCnxPairNumber < 1) //present pairs
    {
      p(NL + "No Cnx pairs defined" + NL);
      return;
    }
    else
    {
      p(NL + "Connection Pairs:");
      for (int i = 1; i <= maxCnxPairNumber; i++)
      {
        String nodeName = "pair" + i;
        // Pair numbers whose nodes were deleted leave gaps that are skipped.
        if (prefsRoot.nodeExists(nodeName))
        {
          Preferences node = prefsRoot.node(nodeName);
          pf(NL + FMT1, "pair " + i + (i == activePairNumber ? " (active)" : ""));
          pf(FMT2, PROTECTED, node.get(CNXP_KEY, "not found"));
          pf(FMT2, RECOVERY, node.get(CNXR_KEY, "not found"));
        }
      }
    }
    if (arrayP == null && arrayR == null)
    {
      p(NL + "No arrays discovered");
    }
    else
    {
      p(NL + " Arrays and Volumes  (tgt names inferred have ? at end)");
      pArray(arrayP, PROTECTED);
      pArray(arrayR, RECOVERY);
    }
    if (pairs.size() == 0) //mirror pairs
    {
      p(NL + "No mirror pairs known.");
    }
    else // mirror pairs
    {
      p(NL + "Mirror pairs" + NL);
      // Pairs are filled only by Discover after both arrays are set, so the array names are
      // available for the headers here.
      String tgtHdr = arrayP.name;
      String peerHdr = arrayR.name;
      int maxVolNameSize = tgtHdr.length();
      int maxPeerNameSize = peerHdr.length();
      for (MirrorPair pair : pairs)
      {
        String volName = getNameOrId(pair.apVol);
        String peerName = getNameOrId(pair.arVol);
        if (maxVolNameSize < volName.length()) maxVolNameSize = volName.length();
        if (maxPeerNameSize < peerName.length()) maxPeerNameSize = peerName.length();

      }
      // The volume column is right-aligned at the longest name plus 5, the state takes 4 columns
      // and the peer is left-aligned; a longest name of 6 gives "%11s %4s %-6s" plus the peer
      // width.
      String fmt = String.format("%%%ds %%%ds %%-%ds", maxVolNameSize + 5, PairState.STR_SIZE, maxPeerNameSize);
      pf(fmt, tgtHdr, "", peerHdr);
      pf(fmt, BAR.substring(0, maxVolNameSize), BAR.substring(0, PairState.STR_SIZE), BAR.substring(0, maxPeerNameSize));
      for (MirrorPair pair : pairs)
      {
        pf(fmt, getNameOrId(pair.apVol), pair.state.string, getNameOrId(pair.arVol));
      }
    }

    if (accessGroups.size() > 0) // Access Groups
    {
      p(NL + "Access Groups:" + NL);
      for (String id : accessGroups.keySet())
      {
        pf(FMT1, accessGroups.get(id).toString());
      }
    }
    else
    {
      p(NL + "no Access Groups defined");
    }
  }

  /**
   * Falls back to the device id when no name is known.
   */
  private String getNameOrId(Volume vol)
  {
    String ret = vol.name;
    if (ret == null) ret = vol.id;
    return ret;
  }

  /**
   * Unlike array commands, the client input is a plain text line "<cmd> <state>" rather than XML;
   * an init failure is printed and the send is still attempted.
   */
  private void svrCmd(String svrCmd, String state)
  {
    try
    {
      init();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    String cmd = String.format("%s %s", svrCmd, state);
    ByteArrayInputStream bais = new ByteArrayInputStream(cmd.getBytes());
    SraClient client = new SraClient(proxy, bais, msgSink);
    if (client.init())
    {
      client.processCommand();
    }
    else
    {
      p("Failed to initialze client for svrCmd(" + svrCmd + "," + state + ")");
    }
  }

}
