/*
 * Serves as the common base for command handlers: initialize stores the request, outputs,
 * configuration, store and accessor factory, and subclasses do the command's work in go.
 * setupArrayAccess turns the request's connection specs into storage device accessors keyed by
 * array WWN. It then resolves the main and peer arrays and, when asked, builds a map from volume
 * WWN to mirror info that the findPair methods read. Two notification sinks split the reporting:
 * nSink holds command-level problems, which complete folds into the response, while perResultNSink
 * collects per-result problems from the vetting and property-building helpers. The remaining
 * helpers build snapshot names and replication property sets for mirror groups and legacy mirror
 * pairs, and convert recovery points from controller time to system time.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.ByteUtils;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeType;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.device.CnxParams;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.soltevo.apg.sra.svc.device.MirrorWriteMode;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessor;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactory;
import com.soltevo.apg.sra.svc.io.SRAOutputs;
import com.soltevo.apg.sra.svc.io.SraDb;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSink;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.Command;
import com.vmware.srm.v2.request.Connection;
import com.vmware.srm.v2.request.Connections;
import com.vmware.srm.v2.response.Response;
import com.vmware.srm.v2.response.Status;
import com.vmware.srm.v2.response.Warnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Subclasses supply go(); the shared state below is filled by initialize and setupArrayAccess, so
 * an instance carries one request at a time. complete() must run before publish() for nSink's
 * notifications to reach the published response.
 */
public abstract class RequestHandler {
	
	public static final String SNAP_PFX = "SRMt-";
	public static final String REPO_SUFFIX = "-R";
	public static final String GROUP_SUFFIX = "_G";
	public static final String PIT_SUFFIX = "_V";

	public static final int MAX_VOL_NAME_LENGTH = 29; // max volume name length,
														// including all of the
														// prefixes and suffixes.
	public static final int LAST_FOUR_DIGITS = 4;

	public static final int AUTO_DELETE_LIMIT = 32; // the maximum number of
													// auto delete PITs.

	public static final int WARN_THRESHOLD = 85; // percentage(%)
	
	//if volume Name Length is more than SNAP_MAX_UNTRIMMED_NAME_LENGTH
	//its trimmed to SNAP_TRIMMED_NAME_START_LENGTH number of charecters from start
	//and SNAP_TRIMMED_NAME_END_LENGTH number of charecters from end and the last 4 characters of WWN will be added to form snapname
	public static final String SNAP_NAME_TRUCATION_STRING = "--";
	/**
	 * Worked example: 29 - 5 (SNAP_PFX) - 2 (REPO_SUFFIX) = 22, so names up to 22 characters are
	 * kept whole and a snapshot name plus repository suffix stays within 29.
	 */
	public static final int SNAP_MAX_UNTRIMMED_NAME_LENGTH = 
							MAX_VOL_NAME_LENGTH - SNAP_PFX.length() - REPO_SUFFIX.length();
	/**
	 * 22 minus the two-character truncation marker leaves 20 characters for kept name text plus
	 * the WWN digits.
	 */
	private static final int SNAP_MAX_TRIMMED_LENGTH = 
							SNAP_MAX_UNTRIMMED_NAME_LENGTH - SNAP_NAME_TRUCATION_STRING.length();
	/**
	 * 20 / 2 = 10 characters kept from the start of a long name.
	 */
	public static final int SNAP_TRIMMED_NAME_START_LENGTH = SNAP_MAX_TRIMMED_LENGTH/2;
	/**
	 * 20 - 10 - 4 = 6 characters kept from the end, leaving room for four WWN digits; a trimmed
	 * name is 5 + 10 + 2 + 6 + 4 = 27 characters, the same as the longest untrimmed one.
	 */
	public static final int SNAP_TRIMMED_NAME_END_LENGTH = SNAP_MAX_TRIMMED_LENGTH - SNAP_TRIMMED_NAME_START_LENGTH - LAST_FOUR_DIGITS;
	public static final String SNAP_TIME_KEY="snaptime";
	
	public static final boolean MAP_TO_GROUP = true;

	/**
	 * When false, setupArrayAccess does not build rvmInfoMap, and the findPair methods need that
	 * map.
	 */
	public boolean isRvmInfoMapNeeded = true;
	
	/**
	 * Role codes compared in createArvmReplicationProps and stored there as decimal text under
	 * AmgRole.
	 */
	protected static final int PRIMARY_ROLE = 1;
	protected static final int SECONDARY_ROLE = 2;

	
	
	protected static Logger log = Logger.getLogger();
	protected Command request;
	protected StorageDeviceAccessorFactory sdaFactory;
	protected Response response = new Response();
	protected SRAOutputs outputs;
	protected Status status = new Status();
	protected List<Notification> warnings = new ArrayList<Notification>();
	
	protected String moduleName;
	
	protected SRAConfiguration config;
	
	protected String arrayTerm;
	
	// notification sink for fatal and fatal equivalent errors
	protected NotificationSink nSink;
	
	//Notification Sink for warnings and errors that are reported per result in the response 
	protected NotificationSink perResultNSink;
	
	//Peer array flags
	protected boolean peerArrayRequired = true;
	
	// map of wwn to sda
	protected Map<String, StorageDeviceAccessor> sdas = new TreeMap<String, StorageDeviceAccessor>();
	
	// the main storage device
	protected String arrayWWN;
	/**
	 * Looked up from sdas by arrayWWN at the end of setupArrayAccess; most helpers below call
	 * through it, so they need that setup to have succeeded.
	 */
	protected StorageDeviceAccessor arraySda;
	protected String arrayName;
	
	// the peer storage device
	protected String peerWWN;
	/**
	 * Set only when the peer WWN is known and an accessor for it was made;
	 * createArvmReplicationProps checks it for null before using the peer.
	 */
	protected StorageDeviceAccessor peerSda;
	protected String peerName;
	
	// rvm mappings
	protected Map<String, RvmInfo> rvmInfoMap;
	
	// command name for diagnostics
	protected String commandName = "unknown";
	
	
	// for creating target snapshots
	private StringBuilder stringBuilder = new StringBuilder();
	
	// for persistence
	protected SraDb sradb;
	
	// connection list
	protected List<Connection> connections;

	/**
	 * Decides which connection specs the no-argument setupArrayAccess asks for, whether a peer
	 * connection must succeed, and whether accessors may be reinitialized.
	 */
	final protected PeerArrayRequirement peerArrayRequirement;
	
	
	

	protected RequestHandler(PeerArrayRequirement par){
		this.peerArrayRequirement = par;
	}
	
	/**
	 * Lets a subclass turn off the mirror-info lookup done at the end of setupArrayAccess.
	 */
	protected RequestHandler(PeerArrayRequirement par, boolean isRvmInfoMapNeeded){
		this.peerArrayRequirement = par;
		this.isRvmInfoMapNeeded = isRvmInfoMapNeeded;
	}
	
	/**
	 * Defaults to PeerArrayRequirement.NO, with the mirror-info map still built.
	 */
	protected RequestHandler(){
		
		this(PeerArrayRequirement.NO);
	}
	
	
	/**
	 * Stores the collaborators and creates two fresh sinks from the configuration, so
	 * notifications from an earlier request on this instance are not carried over. request must be
	 * non-null because its name is read here; the method always returns true.
	 */
	public boolean initialize(Command request,
			SRAOutputs outputs,
			SRAConfiguration config,
			SraDb store,
			StorageDeviceAccessorFactory sdaFactory
			){

		this.request = request;
		this.outputs = outputs;
		this.config = config;
		this.sradb = store;
		this.sdaFactory = sdaFactory;
		this.nSink = new NotificationSinkImpl(config);
		this.perResultNSink = new NotificationSinkImpl(config);
		

		// Gives the concrete subclass's simple name, not RequestHandler.
		moduleName = this.getClass().getSimpleName();

		

		commandName = request.getName().value();

		return true;
	}

	public abstract void go() throws SanModelException;

	
	/**
	 * Clears only the command-level sink; perResultNSink is left as it is.
	 */
	public void cleanup(){
		
		nSink.clear();
	}
	
	protected void postProgress(int pct) {
		
		outputs.postProgress(pct);
	}
	
	public void complete(){
		
		// warnings+errors from notification sink get placed in the response at the command level.
		
		if (nSink.hasError()) { 
			// we should not have a response to rely on at this point.
			response = new Response();
			// only one error is allowed at the command level 
			response.setError(nSink.getFirstError().getEntity());

		} else if (nSink.getWarningsCount() > 0) {
			
			
			// create a Warnings element: will have at least one Warning element
			if (response.getWarnings() == null) 
				response.setWarnings(new Warnings()); 
			
			List<com.vmware.srm.v2.response.Error> wList = response.getWarnings().getWarning();
			for (Notification warning : nSink.getWarnings())
				wList.add(warning.getEntity());
		}
		
	}
	
	/**
	 * Sends the response first and only then posts COMPLETE progress.
	 */
	public void publish(){
		
		outputs.publish(response);
		outputs.postProgress(SRAOutputs.COMPLETE);
	}
	
	public Response getResponse(){
	
		return response;
	}

	
	/**
	 * Returns null when the sink holds any error after the params are built or the accessor is
	 * created, including an error posted before this call, and also when the params are invalid.
	 * The warning count taken on entry only separates new warnings from older ones for logging;
	 * warnings never stop the accessor from being returned.
	 */
	private StorageDeviceAccessor createAndInitializeSda(Connection cnx, boolean commRequired, boolean reinit){
		
		int warningCountOnEntry = nSink.getWarningsCount();
		CnxParams cnxParams = new CnxParams(
				cnx, 
				config.getBoolean(Key.PasswordRequired),
				nSink
				);
				
		if (nSink.hasError()) {
			return null;
		}
		
		// Invalid params are only logged; this check itself posts no notification.
		if (!cnxParams.isValid()) {
			log.error(String.format("invalid connection params detected %s", cnxParams.toString()));
			return null;
		}
		
		StorageDeviceAccessor sda = sdaFactory.create(
				cnxParams,
				commRequired,
				nSink,
				reinit
				);
		
		if (nSink.hasError()) {
			log.info("initialization of SDA created from cnxParams failed.");
			return null;
		}
		
		if (nSink.getWarningsCount() > warningCountOnEntry) {
			log.info("initialization of SDA created from cnxParams returned warnings.");
		} else {
			log.info(String.format("StorageDeviceAccessor formed successfully for %s", cnxParams.toString()));
		}
		
		return sda;
	}
	
	
	/**
	 * Posts a command-level element error naming the missing or bad element, which makes
	 * complete() report an error instead of the handler's response.
	 */
	protected void postInvalidCommand(String reason){
		Notification n = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
		n.addArgument(ArgumentType.ElementName, reason);
		nSink.add(n);
	
		
	}
	
	
	// WWN validations for the array and peer array IDs
	// return false if any of the WWN values are invalid
	protected boolean vetWWNs(){
		
		// A null WWN passes here and is later filled in from the connection; only the first bad
		// WWN is reported, so a bad peer WWN is not checked while the array WWN is bad.
		if (arrayWWN != null && !Util.isWellFormedWWN(arrayWWN)) {
			Notification error = new Notification(NotificationType.INVALID_ARRAY_ID);
			error.addArgument(ArgumentType.ArrayId, arrayWWN);
			nSink.add(error);
			return false;
		}
		
		if (peerWWN != null && !Util.isWellFormedWWN(peerWWN)) {
			Notification error = new Notification(NotificationType.INVALID_ARRAY_ID);
			error.addArgument(ArgumentType.ArrayId, peerWWN);
			nSink.add(error);
			return false;
		}
		
		return true;	// all looks good
	}
	
	/**
	 * Checks the format first, then presence on the main array, and posts to perResultNSink so a
	 * bad id marks only this result. Needs arraySda from a successful setupArrayAccess and calls
	 * getVolumeWWNs on every call.
	 */
	protected  boolean vetVolumeId(String volWwn){
		if (!Util.isWellFormedWWN(volWwn)) {
			Notification n = new Notification(NotificationType.INVALID_DEVICE_ID);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.DeviceId, volWwn);
			perResultNSink.add(n);
			return false;
		}
		
		try {
			if ( ! arraySda.getVolumeWWNs().contains(volWwn)) {
				Notification n = new Notification(NotificationType.VOLUME_NOT_FOUND);
				n.addArgument(ArgumentType.ArrayName, arrayName);
				n.addArgument(ArgumentType.VolumeId, volWwn);
				perResultNSink.add(n);
				return false;
			}else{
				return true;
			}
		} catch (SanModelException e) {
			String msg="Exception while retrieving volume wwns from array" + arrayName;
			Notification n = new Notification(e);
			log.error(msg);
			perResultNSink.add(n);
			return false;
			
		}
		
	}
	
	/**
	 * Same two-step check as vetVolumeId, against the array's mirror group WWNs; every failure,
	 * including a SanModelException, goes to perResultNSink and returns false.
	 */
	protected boolean vetAmgId(String Wwn) {
		
		if (!Util.isWellFormedWWN(Wwn)) {
			Notification n = new Notification(NotificationType.INVALID_DEVICE_ID);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.DeviceId, Wwn);
			perResultNSink.add(n);
			return false;

		}
		try {
			if ( !arraySda.getAmgsWWN().contains(Wwn)) {
				Notification n = new Notification (NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
				n.addArgument(ArgumentType.ConsistencyGroupId, Wwn);
				n.addArgument(ArgumentType.ArrayName, arrayName);
				perResultNSink.add(n);
				return false;
			} else{
				return true;
			}
		} catch (SanModelException e) {
			Notification n = new Notification(e);
			perResultNSink.add(n);
			String msg = "Exception while retreiving Amg wwns from array" + arrayName;
			log.error(msg);
			return false;
		}
		
		
	}
	/**
	 * Adds the peer array spec only when the requirement says a spec is required.
	 */
	protected boolean setupArrayAccess() throws SanModelException {
		if(peerArrayRequirement.isSpecRequired()){
			return setupArrayAccess(CnxSpecType.Array, CnxSpecType.PeerArray);
		}else{
			return setupArrayAccess(CnxSpecType.Array);
		}
	}
	
	/**
	 * Builds an accessor for each connection whose id names one of specTypes, records it by WWN
	 * and fills in arrayWWN and peerWWN when they are null, then resolves arraySda, peerSda and
	 * rvmInfoMap. Returns false on a bad WWN, missing Connections, a failed required connection,
	 * an unreachable main array, or any error in nSink at the end. It can run again, as
	 * createArvmReplicationProps does to add the peer.
	 */
	protected boolean setupArrayAccess(CnxSpecType... specTypes ) throws SanModelException {
		
		// vet wwns even if they don't exist
		if ( ! vetWWNs()) 
			return false;
		
		Connections connectionsElement = request.getConnections();
		if (connectionsElement == null) {
			
			postInvalidCommand("Connections");
			return false;
		}
		
		connections = connectionsElement.getConnection();
		
		for (Connection connection : connections) {
			
			// The connection id must equal a CnxSpecType constant name; Enum.valueOf throws
			// IllegalArgumentException for anything else, even before the specTypes filter.
			final CnxSpecType specType = CnxSpecType.valueOf(connection.getId());
			
			// Every non-peer connection must communicate; a peer connection has to only when the
			// requirement says so, otherwise its failure is just logged as a warning below.
			final boolean commRequired =
					!(specType.equals(CnxSpecType.PeerArray)) ||
					peerArrayRequirement.isCommRequired();	// require full connectivity
			
			final boolean reinit = specType.equals(CnxSpecType.PeerArray) || // re-init ok only if explicit spec
									peerArrayRequirement.isSpecRequired();
			
			if (Arrays.asList(specTypes).contains(specType) ) {
				
				
				final StorageDeviceAccessor sda = createAndInitializeSda(connection, commRequired, reinit);
				
				String msg = "failed to create sda for connection of type " + connection.getId();
				
				// the sda is only used when no error was posted; the nSink may still hold warnings.
				if (!nSink.hasError() && sda != null) {
			
					String wwn = null;
					
					try {
						wwn = sda.getWwn();
					} catch (SanModelException e) {
						String msg1 = "Exception while retreiving WWN from SDA" ;
						Notification n = new Notification(e);
						log.error(msg1);
						nSink.add(n);
						return false;
					}
					
					// A second connection resolving to a WWN already in sdas is ignored and the
					// first accessor is kept.
					if (sdas.containsKey(wwn))
						log.warning("ignoring redundant connection spec for " + wwn);
					else {
						
						log.info("established access for array with id " + wwn);
						sdas.put(wwn, sda);
					}
					
					// The accessor's WWN fills in an unspecified arrayWWN; a different given WWN
					// is only logged and kept, so the lookup after the loop may fail.
					if (connection.getId().equals(CnxSpecType.Array.name())) {
						
						if(arrayWWN==null){
							log.trivia("inferring peer array WWN to be " + wwn);
							arrayWWN = wwn;
						}else if(!arrayWWN.equals(wwn)){
							log.error(" Array Connection supplied with mismatch WWN");
						}
					}
					if (connection.getId().equals(CnxSpecType.PeerArray.name())) {
						if(peerWWN==null){
							log.trivia("inferring peer array WWN to be " + wwn);
							peerWWN = wwn;
						}else if(!peerWWN.equals(wwn)){
							log.error("Peer Array Connection supplied with mismatch WWN");
						}
					}
				} else {
					
					
					// Reached when the accessor is null or the sink holds an error; only a
					// connection that had to communicate aborts the setup.
					if (commRequired) {
						log.error(msg);
						return false;
					}
					else
						log.warning(msg);
				}	
			}// end if for specTypes list
		}

		// arrayWWN is null here only if none was given and no Array connection succeeded; arraySda
		// is then not reassigned.
		if (arrayWWN != null) {
			arraySda = sdas.get(arrayWWN);
			
			if (arraySda == null) {
				// array was not accessible, just the given wwn is known
				Notification err = new Notification(NotificationType.INVALID_ARRAY_ID);
				err.addArgument(ArgumentType.ArrayId, arrayWWN);
				nSink.add(err);
				return false;
			}
			
			arrayName = arraySda.getName();
			log.trivia("array name is " + arrayName);
			log.info(String.format("access setup for array %s", arrayName));
			
		}
		
		// The peer is optional: without an accessor for its WWN, peerSda and peerName keep their
		// earlier values.
		if (peerWWN != null && sdas.containsKey(peerWWN)) {
			peerSda = sdas.get(peerWWN);
			peerName = peerSda.getName();
			log.trivia("peer array name is " +peerName);
		}
		
		

		// With a peer accessor the map is built against that peer's WWN; errors from either call
		// land in nSink and are caught by the check below.
		if(isRvmInfoMapNeeded){
			if(peerSda != null){
				rvmInfoMap = arraySda.getRvmInfoMap(nSink,peerWWN);
			}else{
				rvmInfoMap = arraySda.getRvmInfoMap(nSink);
			}
		}
		

		if (nSink.hasError()) {

			return false;
		}
		
		return true;
	}

	/**
	 * Logs the id at two levels and posts it as a command-level error.
	 */
	protected void postInvalidArrayID(String arrayID) {
		log.info("Invalid Array Id: " + arrayID);
		log.trivia("Invalid Array Id: " + arrayID);
		Notification n = new Notification(NotificationType.INVALID_ARRAY_ID);
		n.addArgument(ArgumentType.ArrayId, arrayID);
		nSink.add(n);

	}

	// Gets the replication pair from the rvm info map where the mirror target
	// volume
	// is associated with the map.
	protected RemoteMirrorPair findPairWithThisVolumeAsTarget(
			String tdVolWWN) {
		// Returns the pair only when the mapped volume is a mirror target; unknown volumes and any
		// other volume type give null. Needs rvmInfoMap from setupArrayAccess.
		RvmInfo rvmInfo = rvmInfoMap.get(tdVolWWN);
		if (rvmInfo == null) {
			return null;
		}
		if (rvmInfo.getVolume().getVolumeType()
				.equals(VolumeType.mirrorTargetVolume))
			return rvmInfo.getPair();
		return null;
	}

	// Gets the replication pair from the rvm info map where the mirror source
	// volume
	// is associated with the map.
	protected RemoteMirrorPair findPairWithThisVolumeAsSource(
			String tdVolWWN) {
		// Same lookup as the target case, but only a mirror source volume yields its pair.
		RvmInfo rvmInfo = rvmInfoMap.get(tdVolWWN);
		if (rvmInfo == null) {
			return null;
		}
		if (rvmInfo.getVolume().getVolumeType()
				.equals(VolumeType.mirrorSourceVolume))
			return rvmInfo.getPair();
		return null;
	}

	/**
	 * The class is used only for its simple name, which becomes the element name in error reports.
	 */
	protected <T>T getParams(Class<T> klass ) {
	
		return getParams(klass, klass.getSimpleName());
	
	}

	protected <T>T getParams(Class<T> klass, String elementName) {
		
		T params = null;
		
		try {
			// The cast is unchecked because of erasure, so a wrong parameter type is not caught
			// here but where the caller uses the result.
			params = (T)request.getCommandParameters().getValue();
			
			String msg = Util.fmt("retreived %s", elementName);
			log.verbose(msg);
			
		} catch (Exception e) {

			Notification n = new Notification(
					e, NotificationType.EXCP_RETRIEVE_PARAMS);

			nSink.add(n);
			params = null;
		}

		// Also reached after an exception, so that case posts two notifications: the exception and
		// the invalid element.
		if (params == null)
			postInvalidCommand(elementName);

		return params;

	}

	/**
	 * Returns SRMt- plus the volume name when the name fits. A longer name keeps a head and a tail
	 * around the two-dash marker and ends with the last four characters of the WWN, colons removed
	 * and upper-cased, which ties the name to the volume's WWN. For example, if the limits are 22,
	 * 10 and 6, a 30-character name keeps characters 0 to 9 and 24 to 29.
	 */
	protected String createSnapName(String volName, String volWWN) {
		String lastFourDigitsVolWwn = volWWN;
		// stringBuilder is shared by all calls on this instance, so the lock keeps concurrent
		// calls from mixing their output; toString copies the result out inside the lock.
		synchronized (stringBuilder)
		{
			stringBuilder.setLength(0);
			stringBuilder.append(SNAP_PFX);
			if(volName.length() <= TestFailoverHandler.SNAP_MAX_UNTRIMMED_NAME_LENGTH){
				stringBuilder.append(volName);
			}else{
				lastFourDigitsVolWwn=lastFourDigitsVolWwn.replace(":", "");
				lastFourDigitsVolWwn=lastFourDigitsVolWwn.toUpperCase();
				// The stripped WWN needs at least four characters, or substring throws.
				lastFourDigitsVolWwn=lastFourDigitsVolWwn.substring(lastFourDigitsVolWwn.length()-LAST_FOUR_DIGITS);
				stringBuilder.append(volName.substring(0, TestFailoverHandler.SNAP_TRIMMED_NAME_START_LENGTH));
				stringBuilder.append(SNAP_NAME_TRUCATION_STRING);
				int endStart= volName.length()-TestFailoverHandler.SNAP_TRIMMED_NAME_END_LENGTH;
				stringBuilder.append(volName.substring(endStart));
				stringBuilder.append(lastFourDigitsVolWwn);
			
			}
			return stringBuilder.toString();
		}
	}
	
	/**
	 * Collects, for every member of a mirror group, the local volume found by WWN on the main
	 * array and the remote volume found by name on the peer, and stores pools, volume WWNs and
	 * host mappings as primary or secondary by role. Returns null when the peer cannot be reached
	 * or any member volume is missing, after a per-result notification where the code posts one;
	 * no partial result is returned.
	 */
	protected ReplicationProperties createArvmReplicationProps(String baseArrayWwn, 
			String targetArrayWwn, 
			List<AmgMember> amgMems, 
			String amgName,
			String amgWwn,
			int role){

		
		ReplicationProperties replicationProps = new ReplicationProperties(ReplicationType.aRVM);
		
		List<String> localStoragePoolsList = new ArrayList<String>();
		List<String> remoteStoragePoolsList = new ArrayList<String>();		
		List<String> localVolumesList = new ArrayList<String>();
		List<String> remoteVolumesList = new ArrayList<String>();
		Map<String, List<String>> localMappingsMap = new TreeMap<String, List<String>>();
		Map<String, List<String>> remoteMappingsMap = new TreeMap<String, List<String>>();		
		
		// Connects the peer on demand; this also reruns the WWN checks and rebuilds arraySda and
		// rvmInfoMap from the request's connections. Its return value is ignored because peerSda
		// is checked next.
		if(peerSda == null){
			try {
				setupArrayAccess(CnxSpecType.PeerArray);
			} catch (SanModelException e) {
				Notification error = new Notification(e);
				perResultNSink.add(error);
				return null;
			}
		}
		if(peerSda == null){
			return null;
		} 
		
		for(AmgMember amgMem: amgMems){
			String vol1Wwn = ByteUtils.getWwnString(amgMem.getLocalVolumeWwn());
			Volume localVol = null;
			// A lookup exception is only logged; the null volume then produces the not-found
			// notification below.
			try {
				localVol = arraySda.findVolumeByWwn(vol1Wwn);
			} catch (SanModelException e1) {
				log.warning(" Exception while retrieving the volume "+ vol1Wwn + " on the Array "+ arraySda.getName() +". Msg:  " + e1.getMessage());
			}
			
			
			if(localVol == null){
				Notification error = new Notification(NotificationType.VOLUME_NOT_FOUND);
				error.addArgument(ArgumentType.ArrayName, arrayName);
				error.addArgument(ArgumentType.VolumeId, vol1Wwn);
				this.perResultNSink.add(error);
				return null;
			}
			Volume remoteVol = null;
			try
			{				
				remoteVol = peerSda.getVolumeByName(amgMem.getRemoteVolumeName());

			}
			catch (SanModelException e1)
			{
				log.warning(" Exception while retrieving the volume "+ amgMem.getRemoteVolumeName() + " on the Array "+ peerSda.getName() +". Msg:  " + e1.getMessage());
			}
			
			if(remoteVol == null){
				Notification error = new Notification(NotificationType.VOLUME_NAME_NOT_FOUND);
				error.addArgument(ArgumentType.ArrayName, peerName);
				error.addArgument(ArgumentType.VolumeName, amgMem.getRemoteVolumeName());
				this.perResultNSink.add(error);
				return null;
				
			}
			
			// The four lists stay parallel, one entry per member in member order; the mapping maps
			// are keyed by volume WWN and sorted by it.
			localStoragePoolsList.add(localVol.getStoragePoolId());
			remoteStoragePoolsList.add(remoteVol.getStoragePoolId());
			localVolumesList.add(localVol.getWwn());
			remoteVolumesList.add(remoteVol.getWwn());
			
			List<String> localMappingsList = getMappings(localVol);
			List<String> remoteMappingsList = getMappings(remoteVol);
			
			localMappingsMap.put(localVol.getWwn(), localMappingsList);
			remoteMappingsMap.put(remoteVol.getWwn(), remoteMappingsList);			
			
		}
		replicationProps.put(ReplicationPropertyKey.AmgLabel, amgName);
		replicationProps.put(ReplicationPropertyKey.AmgRole, role+"");
		
		
		// For the primary role the local side is primary and baseArrayWwn is the base; otherwise
		// sides and arrays are swapped. Only the primary side's mappings are stored either way.
		// Example: role 2 puts remote volumes under PrimaryVolumes and targetArrayWwn under
		// BaseArray.
		if(role == PRIMARY_ROLE){
			replicationProps.put(ReplicationPropertyKey.PrimaryStoragePools, Util.stringListToString(localStoragePoolsList));
			replicationProps.put(ReplicationPropertyKey.SecondaryStoragePools, Util.stringListToString(remoteStoragePoolsList));
			replicationProps.put(ReplicationPropertyKey.PrimaryVolumes, Util.stringListToString(localVolumesList));	
			replicationProps.put(ReplicationPropertyKey.SecondaryVolumes, Util.stringListToString(remoteVolumesList));
			replicationProps.put(ReplicationPropertyKey.PrimaryMappings, Util.stringMapToString(localMappingsMap));	
			replicationProps.put(ReplicationPropertyKey.BaseArray, baseArrayWwn);
			replicationProps.put(ReplicationPropertyKey.TargetArray, targetArrayWwn);
		}else{
			replicationProps.put(ReplicationPropertyKey.SecondaryStoragePools, Util.stringListToString(localStoragePoolsList));
			replicationProps.put(ReplicationPropertyKey.PrimaryStoragePools, Util.stringListToString(remoteStoragePoolsList));
			replicationProps.put(ReplicationPropertyKey.SecondaryVolumes, Util.stringListToString(localVolumesList));
			replicationProps.put(ReplicationPropertyKey.PrimaryVolumes, Util.stringListToString(remoteVolumesList));
			replicationProps.put(ReplicationPropertyKey.PrimaryMappings, Util.stringMapToString(remoteMappingsMap));
			replicationProps.put(ReplicationPropertyKey.BaseArray, targetArrayWwn);
			replicationProps.put(ReplicationPropertyKey.TargetArray, baseArrayWwn);						
		}
		// An empty member list skips the loop and records a size of "0".
		replicationProps.put(ReplicationPropertyKey.AmgMembersSize, amgMems.size()+"");
		replicationProps.put(ReplicationPropertyKey.Timestamp, System.currentTimeMillis()+"");
		return replicationProps;
	}
	
	
	/**
	 * Describes one legacy mirror pair from base to target. An unknown write-mode number gives
	 * null with a per-result notification; an incomplete set throws, so any key isValid requires
	 * must be put above.
	 */
	protected ReplicationProperties createRvmReplicationProps(
						String baseArrayWwn, Volume base,
						String targetArrayWwn, Volume target,
						RemoteMirrorPair pair){
		
		ReplicationProperties repProps = new ReplicationProperties(ReplicationType.Legacy);

		MirrorWriteMode writeMode = MirrorWriteMode.forNumber(pair.getWriteMode());
		
		if(writeMode == null){
			Notification error = new Notification(NotificationType.UNSUPPORTED_MIRROR_WRITE_MODE);
			error.addArgument(ArgumentType.ArrayName, arrayName);
			error.addArgument(ArgumentType.VolumeName, base.getName());
			this.perResultNSink.add(error);
			return null;
		}
		
		repProps.put(ReplicationPropertyKey.Priority, Integer.toString(pair.getPriority()));
		repProps.put(ReplicationPropertyKey.WriteMode, writeMode.name());
		// Stored as the text "true" or "false".
		repProps.put(ReplicationPropertyKey.AutoSync, new Boolean(pair.isAutoResync()).toString());
		repProps.put(ReplicationPropertyKey.TargetArray, targetArrayWwn);
		repProps.put(ReplicationPropertyKey.TargetVolumeID, target.getWwn());
		repProps.put(ReplicationPropertyKey.TargetVolumeName, target.getName());
		repProps.put(ReplicationPropertyKey.BaseArray, baseArrayWwn);
		repProps.put(ReplicationPropertyKey.BaseVolID, base.getWwn());
		repProps.put(ReplicationPropertyKey.BaseVolName, base.getName());
		repProps.put(ReplicationPropertyKey.BaseVolumeMappings, Util.stringListToString(getMappings(base)));
		repProps.put(ReplicationPropertyKey.Timestamp, System.currentTimeMillis()+"");
		if(!repProps.isValid()){
			throw new RuntimeException("Our list of Replication Properties for legacy volumes is not complete.");
		}
		return repProps;
	}
	
	/**
	 * One target id per LUN mapping, in the volume's list order; duplicates are kept.
	 */
	private List<String> getMappings(Volume base) {
		List<String> lunmapTargetString = new ArrayList<String>();
		List<LunMapping> lunMappings = base.getListOfMappings();
		for(LunMapping map:lunMappings){
			lunmapTargetString.add(map.getTargetId());
		}
		return lunmapTargetString;
	}
	
	protected void synchronizeAsyncMirrorGroup(AsyncMirrorGroup amg) throws SanModelException
	{
		this.arraySda.synchronizeAsyncMirrorGroup(amg);
	}
	
	protected long getAmgLastReoveryPt(AsyncMirrorGroup amg)
	{
		return arraySda.getAmgLastReoveryPt(amg);		
	}
	
	/**
	 * Asks for progress of this group alone; if several entries come back the last one's bytes are
	 * kept, and none gives 0. On failure it returns 1, a nonzero value that the log message ties
	 * to continuing the sync.
	 */
	protected long getAmgSyncTrackingBytes(AsyncMirrorGroup amg)
	{
		try
		{
			List<AsyncMirrorGroup> list = new ArrayList<AsyncMirrorGroup>();
			list.add(amg);
			List<AsyncMirrorGroupSyncProgress> progs=null;
			progs=arraySda.getAsyncMirrorGroupSyncProgress(list);
			long trackingBytes=0;
			for (AsyncMirrorGroupSyncProgress prog:progs){				
				trackingBytes= prog.getTrackingBytes();
			}	
				
			log.info(" AMG "+amg.getName() + " tracking bytes to sync  is "+ trackingBytes);
			return trackingBytes;
		}
		catch (SanModelException e1)
		{
			log.warning(" Exception while retrieving the amgSyncTrackingBytes therefore continuing to sync, message:" +e1.getMessage());
		}
		return 1;
	}
	
	protected long getControllerTime()
	{
		return arraySda.getControllerTime();
	}
	
	/**
	 * Treats controller time and the recovery point as seconds, finds the controller's offset from
	 * the system clock and shifts the recovery point by it before scaling to milliseconds.
	 * Example: a system clock of 1000500 ms rounds up to 1001 s; controller time 1011 s gives a
	 * +10 s offset, so a recovery point of 900 becomes 890 s, returned as 890000 ms.
	 */
	protected long getAmglastRecoveryPtInMillis(long amglastRecoveryPt)
	{
		long controllerTime = getControllerTime();
		// add rounding for the system time		
		long sysTimeSecs = (System.currentTimeMillis()+1000-1)/1000;
		long controllerAndSysTimeDiff = controllerTime - sysTimeSecs;
		// A large offset is only logged; the conversion goes ahead anyway.
		if (Math.abs(controllerAndSysTimeDiff) > config.getConfigData().getControllerTimeWarningThresholdSecs())
		{
			String msg = String.format("Controller time differs from system time by %+d secs", controllerAndSysTimeDiff);
			log.warning(msg);
		}
		// convert the controller-based recovery point to system time
		long amgLastReoveryPtInSecs = amglastRecoveryPt - controllerAndSysTimeDiff;		
		long amgLastRecoveryPtInMillis = amgLastReoveryPtInSecs*1000;
		return amgLastRecoveryPtInMillis;
		
	}	

	
	/**
	 * An interrupt ends the pause early, and the interrupt flag is set again so callers up the
	 * stack can still see it.
	 */
	protected void pause(long millis){
		
		try {
			log.trivia(String.format("pausing %d millis", millis));
			Thread.sleep(millis);
		}
		catch (InterruptedException ie) {
			log.info("Interrupted while paused.");
			Thread.currentThread().interrupt();;
		}
		
	}
	
	/**
	 * True only when the sink holds an error and reports a retryable failure; warnings alone never
	 * make a handler retryable.
	 */
	public boolean isHandlerRetryable(){
		//if the error is retryable, return true
		//otherwise, do not retry
		
		if(nSink.hasError() && nSink.hasRetryableFailure()){
			return true;
		}else{			
			return false;
		}
		
	}
	/**
	 * Standalone check that Arrays.asList(...).contains compares by equals: it prints true for 2
	 * and false for 5, the same kind of lookup setupArrayAccess does on specTypes.
	 */
	public static void main (String[] args){
		Integer[] foo = {1,2,3};
		System.out.println(Arrays.asList(foo).contains(new Integer(2)));
		System.out.println(Arrays.asList(foo).contains(new Integer(5)));			
	}
}
