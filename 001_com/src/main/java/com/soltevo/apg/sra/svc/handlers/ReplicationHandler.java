/*
 * Runs a restore or reverse replication command against a local array and its peer and builds one
 * status entry for each consistency group and each device named in the request. For every item,
 * `go` compares the replication settings sent in the command with those kept in the persistent
 * store, using the newer timestamp, and passes the chosen set to a group handler or a device
 * handler. Each handler runs up to three times while `perResultNSink` reports a retryable failure.
 * An existing mirror whose local side is the target or secondary is reversed, and its old volumes
 * are unmapped on the peer; otherwise missing pairs or group members are created. In restore mode,
 * volumes are then mapped to the stored initiators. `perResultNSink` is shared by all of these
 * steps: it is cleared at the start of each attempt, and whatever errors and warnings it holds at
 * the end become that item's result.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.CodeType;
import com.loem.devicemgt.exceptions.MsgInfo;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.RemoteArrayData;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;
import com.soltevo.apg.sra.svc.device.MirrorWriteMode;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.ConfigureReplicationParameters;
import com.vmware.srm.v2.request.ConsistencyGroups;
import com.vmware.srm.v2.request.ReplicationSettingsById;
import com.vmware.srm.v2.request.SourceDevices;
import com.vmware.srm.v2.response.ConsistencyGroupStatus;
import com.vmware.srm.v2.response.DeviceStatus;
import com.vmware.srm.v2.response.DeviceStatusResults;
import com.vmware.srm.v2.response.Success;
import com.vmware.srm.v2.response.Warnings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplicationHandler extends MappingHandler {

	/**
	 * Set once by the constructor. It selects the request element name, the response slot the
	 * results go into, and whether the restore-only mapping step runs in each handler.
	 */
	protected boolean reverse;

	// Replication Settings from the command as a POJO
	protected Map<String, ReplicationSettings> repSettingsMap = new HashMap<String, ReplicationSettings>();
	
	/**
	 * Assigned at the start of go and used only as the prefix of each handler's activity log text,
	 * so the handlers must not run before go sets it.
	 */
	private String replicationType;
	/**
	 * Upper bound on makeRvmPair calls for one device. With 25, a symbol code 173 failure is
	 * retried only while retryCount is below 24, so calls happen at retryCount 0 through 24, which
	 * is 25 calls, before the failure is reported as an error.
	 */
	public static final int MAX_CFGGEN_RETRIES = 25;
	
	/**
	 * Passes PeerArrayRequirement.YES to MappingHandler; both handlers read volumes and pools
	 * through peerSda as well as arraySda.
	 */
	public ReplicationHandler(boolean reverse) {
		super(PeerArrayRequirement.YES);
		this.reverse = reverse;
	}

	@Override 
	public void go() throws SanModelException {
		log.trivia(getClass().getSimpleName() + ".go() starting");
		// The request element to parse and the activity label both follow the reverse flag, so one
		// class serves both commands.
		String eleName = reverse ? "ReverseReplicationParameters" : "RestoreReplicationParameters";
		replicationType = reverse ? "Reverse" : "Restore";

		ConfigureReplicationParameters params = getParams(ConfigureReplicationParameters.class, eleName);

		// With no parameters, go returns before any results entity is placed on the response.
		if (null == params) 
			return;

		// arrayWWN is later compared with each stored TargetArray to decide whether stored
		// settings must be read with base and target swapped.
		arrayWWN = params.getArrayId();
		peerWWN = params.getPeerArrayId();	
		//Perform array Array Access Setup
		if (!setupArrayAccess()) {
			log.error(" setup array access returns false");
			return;
		}

		//collect the consistency groups and devices to process

		ConfigureReplicationParameters.ConsistencyGroups cgsEntity = params.getConsistencyGroups();
		// Absent sections become empty lists, so the size checks below need no further null tests.
		List<ReplicationSettingsById> cgsToRestore = new ArrayList<ReplicationSettingsById>();
		if (null != cgsEntity) {
			cgsToRestore.addAll(cgsEntity.getConsistencyGroup());
		} 

		ConfigureReplicationParameters.Devices devsEntity = params.getDevices();
		List<ReplicationSettingsById> devsToRestore = new ArrayList<ReplicationSettingsById>();
		if (null != devsEntity) {
			devsToRestore.addAll(devsEntity.getDevice());
		}

		// A request naming neither groups nor devices gets a single COMMAND_ELEMENTS notification
		// that names both elements, and no results entity at all.
		if ((0 == cgsToRestore.size()) && (0 == devsToRestore.size())) {
			Notification error = new Notification(NotificationType.COMMAND_ELEMENTS);
			error.addArgument(ArgumentType.ElementName, ConsistencyGroups.class.getSimpleName());
			error.addArgument(ArgumentType.ElementName2, SourceDevices.class.getSimpleName());
			nSink.add(error);
			return;
		}

		DeviceStatusResults resultsEntity = new DeviceStatusResults();

		// Only a non-empty section gets a response element. The helper receives the original
		// entity, not the copied list, and reads its items again.
		if (0 < cgsToRestore.size()) {
			resultsEntity.setConsistencyGroups(getResponseConsistencyGroups(cgsEntity));
		}

		if (0 < devsToRestore.size()) {
			resultsEntity.setDevices(getResponseDevices(devsEntity));
		}

		// The same results entity type is placed in the reverse slot or the restore slot,
		// depending on the command.
		if (reverse) {
			response.setReverseReplicationResults(resultsEntity);	
		} else {
			response.setRestoreReplicationResults(resultsEntity);			
		}



	}

	/**
	 * Produces one ConsistencyGroupStatus per requested id, in request order. Failures are
	 * recorded in the entry and are not thrown, so one bad group does not stop the others.
	 */
	private DeviceStatusResults.ConsistencyGroups getResponseConsistencyGroups(ConfigureReplicationParameters.ConsistencyGroups cgsEntity){


		DeviceStatusResults.ConsistencyGroups ret = new DeviceStatusResults.ConsistencyGroups();
		// Entries are appended to this list and ret is returned, so the response sees every entry
		// added below.
		List<ConsistencyGroupStatus> results = ret.getConsistencyGroup();

		List<ReplicationSettingsById> cgsToRestore = cgsEntity.getConsistencyGroup();
		log.verbose(" consistency groups to restore are " + cgsToRestore.size());

		for (ReplicationSettingsById cgToRestore : cgsToRestore) {
			ReplicationProperties repProps = null;

			//properties stored into persistent store
			ReplicationProperties repPropsFromStore = null;
			//properties retrieved from command
			ReplicationProperties repPropsFromCommand = null;

			ConsistencyGroupStatus result = new ConsistencyGroupStatus();
			result.setId(cgToRestore.getId());

			// Building properties from the command may throw. The warning is recorded and
			// repPropsFromCommand stays null, which lets the store copy be used instead.
			try{
				repPropsFromCommand = new ReplicationProperties(cgToRestore.getReplicationSettings());
			}
			catch (Exception e){
				Notification warn = new Notification(NotificationType.COMMAND_ELEMENT_WARNING);
				warn.addArgument(ArgumentType.ElementName, ReplicationSettingsById.class.getSimpleName());
				perResultNSink.add(warn);
			}

			// Group settings are looked up in the store by local array id, group id and the aRVM
			// type. Devices use the Legacy type instead.
			repPropsFromStore = new ReplicationProperties(ReplicationType.aRVM).retrieveReplicationProperties(arrayWWN,cgToRestore.getId(), ReplicationType.aRVM);

			if ((null != repPropsFromCommand) && repPropsFromCommand.isValid()) {
				// Check if the store has the replication settings
				if ((null != repPropsFromStore) && repPropsFromStore.isValid()) {	
					//Properties were retrieved from both the store and the command. Take the option where the date is more current. 
					long commandTimestamp = Long.parseLong(repPropsFromCommand.getProperty(ReplicationPropertyKey.Timestamp));
					long storeTimeStamp = Long.parseLong(repPropsFromStore.getProperty(ReplicationPropertyKey.Timestamp));

					// The comparison is strict. With a command timestamp of 1000 and a store
					// timestamp of 2000, the store wins; when both are 1500, the command wins.
					boolean storeNewer = commandTimestamp<storeTimeStamp;

					repProps = storeNewer ? repPropsFromStore : repPropsFromCommand;	
				} 
				//Properties were retrieved from the command but not the store. Use the command properties.
				else{
					repProps = repPropsFromCommand;
				}
			} 
			//Properties were retrieved from the store but not the command, Use the store properties.
			else if ((null != repPropsFromStore) && repPropsFromStore.isValid()) {
				// A warning is recorded because the command supplied no usable settings; the item
				// still proceeds with the stored ones.
				Notification warn = new Notification(NotificationType.COMMAND_ELEMENT_WARNING);
				warn.addArgument(ArgumentType.ElementName, ReplicationSettingsById.class.getSimpleName());
				perResultNSink.add(warn);
				repProps = repPropsFromStore;
			} else {
				//Error condition, We have no properties at all. Create an error.
				Notification error = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
				error.addArgument(ArgumentType.ElementName, ReplicationSettingsById.class.getSimpleName());
				perResultNSink.add(error);
			}




			//Lets put us in an attempt loop
			if (null != repProps) {
				// Allows at most three attempts. Each attempt starts with an empty sink, which
				// also drops any warning added above, and a later attempt gets a fresh status
				// object, so nothing from a failed attempt leaks into the final entry. The first
				// attempt without a retryable failure ends the loop.
				int count = 1;
				while (count <= 3) {
					perResultNSink.clear();
					handleReplicationForGroup(result, cgToRestore, repProps);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
					count++;
					result = new ConsistencyGroupStatus();
					result.setId(cgToRestore.getId());
				}
			}


			// The first error alone decides a failed entry. Otherwise the entry is a success and
			// carries every warning left in the sink.
			if (perResultNSink.hasError()) {
				result.setError(perResultNSink.getFirstError().getEntity());
			} else {
				result.setSuccess(new Success());
				if (perResultNSink.hasWarnings()) {
					Warnings w = new Warnings();
					for (Notification n : perResultNSink.getWarnings()) {
						w.getWarning().add(n.getEntity());
					}
					result.setWarnings(w);
				}

			}


			results.add(result);
		}

		return ret;
	}

	/**
	 * Device counterpart of getResponseConsistencyGroups. It follows the same selection, retry and
	 * result rules, but uses Legacy stored settings and handleReplicationForDevice.
	 */
	private DeviceStatusResults.Devices getResponseDevices(ConfigureReplicationParameters.Devices devsEntity){

		DeviceStatusResults.Devices ret = new DeviceStatusResults.Devices();
		List<DeviceStatus> results = ret.getDevice();

		List<ReplicationSettingsById> devsToRestore = devsEntity.getDevice();

		for (ReplicationSettingsById devToRestore : devsToRestore) {
			ReplicationProperties repProps = null;
			//properties stored into persistent store
			ReplicationProperties repPropsFromStore = null;
			//properties retrieved from command
			ReplicationProperties repPropsFromCommand = null;

			DeviceStatus result = new DeviceStatus();
			result.setId(devToRestore.getId());


			//Figure out if the replication settings from the request are valid
			try {
				repPropsFromCommand =  new ReplicationProperties(devToRestore.getReplicationSettings());	
			} catch (Exception e) {
				//Continue; the persistent store may still hold usable values.
				Notification warn = new Notification(NotificationType.COMMAND_ELEMENT_WARNING);
				warn.addArgument(ArgumentType.ElementName, ReplicationSettingsById.class.getSimpleName());
				perResultNSink.add(warn);
			}

			//Retrieve what we have in the store
			repPropsFromStore = new ReplicationProperties(ReplicationType.Legacy).retrieveReplicationProperties(arrayWWN,devToRestore.getId(), ReplicationType.Legacy);

			//If we got replication settings from the command then validate.
			if ((null != repPropsFromCommand) && repPropsFromCommand.isValid()) {
				// Check if the store has the replication settings
				if ((null != repPropsFromStore) && repPropsFromStore.isValid()) {
					//Properties were retrieved from both the store and the command. Take the option where the date is more current. 
					long commandTimestamp = Long.parseLong(repPropsFromCommand.getProperty(ReplicationPropertyKey.Timestamp));
					long storeTimeStamp = Long.parseLong(repPropsFromStore.getProperty(ReplicationPropertyKey.Timestamp));

					// The same strict rule applies: the store copy wins only when its timestamp is
					// larger.
					boolean storeNewer = commandTimestamp<storeTimeStamp;

					repProps = storeNewer ? repPropsFromStore : repPropsFromCommand;	
				} 
				//Properties were retrieved from the command but not the store. Use the command properties.
				else{
					repProps = repPropsFromCommand;
				}
			} 
			//Properties were retrieved from the store but not the command, Use the store properties.
			else if ((null != repPropsFromStore) && repPropsFromStore.isValid()) {
				Notification warn = new Notification(NotificationType.COMMAND_ELEMENT_WARNING);
				warn.addArgument(ArgumentType.ElementName, ReplicationSettingsById.class.getSimpleName());
				perResultNSink.add(warn);
				repProps = repPropsFromStore;
			} else {
				//Error condition, We have no properties at all. Create an error.
				Notification error = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
				error.addArgument(ArgumentType.ElementName, ReplicationSettingsById.class.getSimpleName());
				perResultNSink.add(error);
			}


			//Lets put us in an attempt loop
			if (null != repProps) {
				// Up to three attempts, as for groups. Each retry replaces the DeviceStatus so the
				// returned entry reflects only the last attempt.
				int count = 1;
				while (count <= 3) {
					perResultNSink.clear();
					handleReplicationForDevice(result, devToRestore, repProps);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
					count++;
					result = new DeviceStatus();
					result.setId(devToRestore.getId());
				}
			}


			if (perResultNSink.hasError()) {
				result.setError(perResultNSink.getFirstError().getEntity());
			} else {
				result.setSuccess(new Success());
				if (perResultNSink.hasWarnings()) {
					Warnings w = new Warnings();
					for (Notification n : perResultNSink.getWarnings()) {
						w.getWarning().add(n.getEntity());
					}
					result.setWarnings(w);
				}

			}


			results.add(result);
		}

		return ret;
	}

	//Handles replication at a device level. Contains replication logic.
	private void handleReplicationForDevice(DeviceStatus result, ReplicationSettingsById devToRestore, ReplicationProperties repProps) {

		// Identifies this device in the start and completion log entries for one attempt.
		String activity = replicationType + " Replication process on the device " + devToRestore.getId();
		log.commencement(activity);
		// Settings saved from the peer's point of view have this array as TargetArray. For
		// example, with BaseArray A and TargetArray B, running on B swaps the keys so that
		// remVolId reads BaseVolID, the volume on the other array.
		boolean reverseProps = repProps.getProperty(ReplicationPropertyKey.TargetArray).equals(arrayWWN);


		// The priority passed to makeRvmPair is always 0; it is not read from the settings.
		int mirPriority = 0;
		String mirWriteMode = repProps.getProperty(ReplicationPropertyKey.WriteMode);
		// The Boolean string constructor yields true only for "true" in any letter case, so an
		// absent or other value means no auto-sync.
		boolean autoSync = new Boolean(repProps.getProperty(ReplicationPropertyKey.AutoSync)).booleanValue();
		String baseArray = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.BaseArray :  ReplicationPropertyKey.TargetArray));
		String targetArray = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.TargetArray :  ReplicationPropertyKey.BaseArray));
		String remVolId = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.BaseVolID :  ReplicationPropertyKey.TargetVolumeID));
		String remVolName = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.BaseVolName :  ReplicationPropertyKey.TargetVolumeName));
		String localVolId = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.TargetVolumeID :  ReplicationPropertyKey.BaseVolID));
		String localVolName = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.TargetVolumeName :  ReplicationPropertyKey.BaseVolName));

		// This value is only used in restore mode, where it is split into the initiator ids for
		// mapping.
		String baseVolMap = repProps.getProperty(ReplicationPropertyKey.BaseVolumeMappings);


		// The local volume is located by the id in the request, not by any id in the stored
		// settings.
		String volWWN = devToRestore.getId();

		if (Util.isNullOrEmptyOrAllSpaces(volWWN)) {
			Notification error = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
			error.addArgument(ArgumentType.ElementName, "Id");
			perResultNSink.add(error);
			log.completionWithErrors(activity);
			return;

		}

		// A failed vet ends the attempt; no notification is added in this method for that case.
		if (! vetVolumeId(volWWN)) {
			log.completionWithErrors(activity);
			return;
		}

		// The peer volume is located by the stored remote volume id chosen above.
		String tgtWWN = remVolId;
		log.trivia("tgtWWN = " + tgtWWN);

		Volume source = null;
		// SanModelException is turned straight into a notification. Any other exception becomes
		// EXCP_RETRIEVE_VOLUME, carrying the volume id and the array name.
		try {
			source = arraySda.findVolumeByWwn(volWWN);
		} catch (SanModelException sme) {
			String fmt = "retreiving source volume with ID %s from array %s";
			String msg = String.format(fmt, volWWN, arrayName);
			Notification err = new Notification(sme);
			perResultNSink.add(err);
			log.error(msg);
			log.completionWithErrors(activity);
			return;
		} catch (Exception e) {
			Notification err = new Notification(e, NotificationType.EXCP_RETRIEVE_VOLUME);
			err.addArgument(ArgumentType.VolumeId, volWWN);
			err.addArgument(ArgumentType.ArrayName, arrayName);
			perResultNSink.add(err);
			log.completionWithErrors(activity);
			return;
		}
		// A lookup that returns nothing becomes VOLUME_NOT_FOUND for the local array.
		if (source == null) {
			Notification err = new Notification(NotificationType.VOLUME_NOT_FOUND);
			err.addArgument(ArgumentType.ArrayName, arrayName);
			err.addArgument(ArgumentType.VolumeId, volWWN);
			perResultNSink.add(err);
			log.completionWithErrors(activity);
			return;
		}

		Volume target = null;
		try {
			// Same handling as the local lookup, but against peerSda and reported with the peer
			// array name.
			target = peerSda.findVolumeByWwn(tgtWWN);
		} catch (SanModelException sme) {
			Notification err = new Notification(sme);
			perResultNSink.add(err);
			String fmt = "retreiving target volume with ID %s from array %s";
			String msg = String.format(fmt, tgtWWN, peerName);
			log.error(msg);
			log.completionWithErrors(activity);
			return;
		}catch (Exception e) {
			Notification err = new Notification(e, NotificationType.EXCP_RETRIEVE_TGT_VOLUME);
			err.addArgument(ArgumentType.VolumeId, tgtWWN);
			err.addArgument(ArgumentType.ArrayName, peerName);
			perResultNSink.add(err);
			log.completionWithErrors(activity);
			return;
		}

		if (target == null) {
			Notification err = new Notification(NotificationType.VOLUME_NOT_FOUND);
			err.addArgument(ArgumentType.ArrayName, peerName);
			err.addArgument(ArgumentType.VolumeId, volWWN);
			perResultNSink.add(err);
			log.completionWithErrors(activity);
			return;
		}

		// scan for pairs

		RemoteMirrorPair currentPair = findPairWithThisVolumeAsTarget(volWWN);

		// The local volume is currently the mirror target, so the pair is reversed. The lock on
		// the storage device object keeps other code synchronized on it out while the reversal and
		// unmap run.
		if (currentPair != null) {
			//
			// pair exists with this volume as target
			//      ...need to reverse it
			//
			log.trivia("found pair with current volume as target");
			// lock the whole device data
			synchronized(arraySda.getStorageDevice())
			{

				try {
					// The base volume is taken from the pair before reverseMirror runs; its id is
					// then used to unmap that volume on the peer.
					Volume volToUnmap = currentPair.getBase();
					arraySda.reverseMirror(source, target);
					// The sink is checked between steps so that an error recorded during reversal
					// stops the attempt before anything is unmapped.
					if (perResultNSink.hasError()) {
						log.completionWithErrors(activity);
						return;

					} 
					log.trivia("mirror pair based in " + volWWN + " reversed.");
					unmap(perResultNSink, volToUnmap.getWwn(), peerSda);
					if (perResultNSink.hasError()) {
						log.completionWithErrors(activity);
						return;
					}

				}
				catch (SanModelException sme) {
					Notification n = null;

					// see if this is an expected exception
					MsgInfo msgInfo = sme.getMsgInfo();
					CodeType codeType = msgInfo.getCodeType();
					long code = msgInfo.getCode();


					boolean done = false;

					// symbol return code 167 is reported only as a warning
					if (codeType.equals(CodeType.SymbolRetCode)
							&& code == 167L) {
						// For code 167 the exception becomes an EXCEPTION_WARNING, and the method
						// does not return, so it continues to the mapping step and the completion
						// log.
						done = true;
						n = new Notification(NotificationType.EXCEPTION_WARNING);
						n.addArgument(ArgumentType.ExceptionMsg, sme.getMessage());
						perResultNSink.add(n);
						log.completionWithErrors(activity);

					}

					// Every other SanModelException from the reversal or unmap ends the attempt
					// with the exception as the error.
					if (!done) {
						n = new Notification(sme);
						perResultNSink.add(n);
						String msg = "Exception generated while reversing mirror pair";
						log.error(msg, sme);
						log.completionWithErrors(activity);
						return;

					}
				}



			}
		} else {
			// find if a pair exists with this volume as source
			//      ...then issue warning that the pair was already formed and continue

			currentPair = findPairWithThisVolumeAsSource(volWWN);

			// The volume is already a pair source, so nothing is created. A MIRROR_ALREADY_FORMED
			// warning is recorded, and the mapping step below still runs.
			if (currentPair != null) {
				// pair exists with this volume as source; need to warn and continue

				log.trivia("found pair with current volume as source");

				//
				// ...issue warning that pair is already formed and continue
				//

				Notification w = new Notification(NotificationType.MIRROR_ALREADY_FORMED);
				w.addArgument(ArgumentType.ArrayName, arrayName);
				w.addArgument(ArgumentType.VolumeName, currentPair.getBase().getName());
				perResultNSink.add(w);
			} else {
				// no pair exists for this volume -- need to create pair

				log.trivia("attempting to form mirror pair based in " + volWWN);
				// Builds a new pair. Only a symbol code 173 failure loops back; success or any
				// other failure leaves the loop.
				int retryCount = 0;
				boolean retry = true;
				while(retry && retryCount < MAX_CFGGEN_RETRIES)
				{	
					// retry is reset on every pass, so the loop ends after a successful
					// makeRvmPair unless the catch sets it again.
					retry = false;
					if(retryCount > 0)
						log.warning(String.format("Retry %d due to array CfgGen count mismatch.", retryCount));
					// lock the whole device data
					synchronized(arraySda.getStorageDevice())
					{
						try {
							// The peer's remote array data is given the peer's password, and
							// colons are removed from both WWNs before it is passed to
							// makeRvmPair; for example "aa:bb" becomes "aabb".
							RemoteArrayData rdInfo = peerSda.getRemoteDataInfo();

							rdInfo.setPassword(peerSda.getMetaData().getPasswd());
							if(rdInfo.getPassword() == null){
								log.trivia("rdInfo null password");
							} else {
								log.trivia("rdInfo password supplied " );
							}
							rdInfo.setWwn(rdInfo.getWwn().replace(":",""));
							rdInfo.setRemoteNodeWwn(rdInfo.getRemoteNodeWwn().replace(":",""));

							MirrorWriteMode writeMode = null;
							// The stored write mode must be the exact name of a MirrorWriteMode
							// constant for valueOf to accept it.
							if (mirWriteMode != null) {
								writeMode = MirrorWriteMode.valueOf(mirWriteMode);
							}

							//rdInfo represents the peer array
							arraySda.makeRvmPair( source, target, rdInfo,mirPriority,writeMode.getNumber(),autoSync);
						} catch (SanModelException e)	{				
							MsgInfo msgInfo = e.getMsgInfo();
							boolean symCode = msgInfo.getCodeType().equals(CodeType.SymbolRetCode);
							long code = msgInfo.getCode();
							String eMsg = e.getMessage();

							// See if this a retryable exception
							if (symCode && code == 173L && retryCount < MAX_CFGGEN_RETRIES - 1) {
								retry = true;
								log.warning("Retrying because of CFGGEN error, " + eMsg);
								retryCount++;
								continue;
							}

							// Any non-retryable failure records the exception and ends the
							// attempt.
							String fmt = "creating mirror pair src %s tgt %s";
							String msg = String.format(fmt, source.getName(), target.getName());
							Notification err = new Notification(e);
							perResultNSink.add(err);
							log.error(msg);
							log.completionWithErrors(activity);
							return;
						}
					}
				}
			}
		}

		// Only the restore command maps the local volume to the saved initiators; reverse leaves
		// mappings as they are. An empty list skips mapping.
		if(!reverse ){
		List<String> initiatorIds = Util.stringToStringList(baseVolMap);
		if (0 < initiatorIds.size()) {
			mapToPorts(perResultNSink,volWWN, initiatorIds, false);
			if (perResultNSink.hasError()) {
				log.completionWithErrors(activity);
				return;
			}
		}
		}

		// Reached after a reversal, after an already-formed pair, after a new pair, or after a 167
		// warning, once any mapping has succeeded.
		log.completion(activity);
		return;








	}

	//Handles replication at the group level. Contains replication logic.
	private void handleReplicationForGroup(ConsistencyGroupStatus result, ReplicationSettingsById cgToRestore, ReplicationProperties repProps) {

		String activity = replicationType + " Replication process on the device " + cgToRestore.getId();
		log.commencement(activity);
		// The label is only used in the log line below.
		String amgLabel = repProps.getProperty(ReplicationPropertyKey.AmgLabel);

		log.info(" retrieving replication settings for Async Mirror Group " + amgLabel);

		//use this section to retrieve replication properties from the command

		List<String> primaryStoragePoolsList = new ArrayList<String>();
		List<String> secondaryStoragePoolsList = new ArrayList<String>();
		List<String> primaryVolumesList = new ArrayList<String>();
		List<String> secondaryVolumesList = new ArrayList<String>();

		// This uses the same swap rule as the device handler. When this array was recorded as the
		// target, the stored secondary pools and volumes become this side's primary lists, and the
		// primary ones become the secondary lists.
		boolean reverseProps = repProps.getProperty(ReplicationPropertyKey.TargetArray).equals(arrayWWN);
		String primaryStoragePoolsListStr = repProps.getProperty((reverseProps ? ReplicationPropertyKey.SecondaryStoragePools :  ReplicationPropertyKey.PrimaryStoragePools));
		String secondaryStoragePoolsListStr = repProps.getProperty((reverseProps ?  ReplicationPropertyKey.PrimaryStoragePools : ReplicationPropertyKey.SecondaryStoragePools));
		String primaryVolumesListStr = repProps.getProperty((reverseProps ? ReplicationPropertyKey.SecondaryVolumes :  ReplicationPropertyKey.PrimaryVolumes));
		String seondaryVolumesListStr = repProps.getProperty((reverseProps ? ReplicationPropertyKey.PrimaryVolumes : ReplicationPropertyKey.SecondaryVolumes));
		String baseVolMap = repProps.getProperty(ReplicationPropertyKey.PrimaryMappings);

		// Spaces are removed before parsing, so " 3 " gives 3. amgMembersSize sets how many
		// index-aligned entries are read from each of the four lists.
		int amgMembersSize = Integer.parseInt(repProps.getProperty(ReplicationPropertyKey.AmgMembersSize).replace(" ", ""));
		int amgRole = Integer.parseInt(repProps.getProperty(ReplicationPropertyKey.AmgRole).replace(" ", ""));


		primaryStoragePoolsList = Util.stringToStringList(primaryStoragePoolsListStr);

		secondaryStoragePoolsList = Util.stringToStringList(secondaryStoragePoolsListStr);

		primaryVolumesList = Util.stringToStringList(primaryVolumesListStr);

		secondaryVolumesList = Util.stringToStringList(seondaryVolumesListStr);


		// The group id from the request keys both the vet check and the rvmInfoMap lookup.
		String amgWWN = cgToRestore.getId();
		if (Util.isNullOrEmptyOrAllSpaces(amgWWN)) {
			Notification error = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
			error.addArgument(ArgumentType.ElementName, "Id");
			perResultNSink.add(error);
			log.completionWithErrors(activity);
			return;

		}


		if (! vetAmgId(amgWWN)) {
			log.completionWithErrors(activity);
			return;
		}

		// A group counts as configured only when the map holds an entry for this id and that entry
		// carries an AsyncMirrorGroup; otherwise CONSISTENCY_GROUP_NOT_FOUND is reported.
		RvmInfo rvmInfo = rvmInfoMap.get(amgWWN);
		AsyncMirrorGroup amg = null;

		if (null != rvmInfo) {
			amg = rvmInfo.getAmg();
		} 

		if ((null != rvmInfo) &&  (null != amg) ) {
			// amg configured on array
			// get current status. 

			// local role 2: secondary
			if (amg.getLocalRole() == SECONDARY_ROLE) {			

				//
				// we have an existing mirror, and it's in the secondary role
				//	  ...we need to reverse it
				try {
					log.verbose("Consistency group is currently in secondary role");


					// A secondary group without members gets CONSISTENCY_GROUP_MEMBERS_NOT_FOUND,
					// and the attempt ends before any reversal.
					List<AmgMember> amgMembers = arraySda.getAmgMembers(amg);

					if((null == amgMembers) || (amgMembers.size() == 0)) {
						Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_MEMBERS_NOT_FOUND);
						n.addArgument(ArgumentType.ConsistencyGroupId, amgWWN);
						n.addArgument(ArgumentType.ArrayName, arrayName);
						perResultNSink.add(n);
						return;
					}

					//get local vol names for the secondary volumes . we lose the info once we switch roles
					List<String> volsToUnmap = new ArrayList<String>();
					for (AmgMember amgMember : amgMembers){
						volsToUnmap.add(amgMember.getRemoteVolumeName());
					}


					// After the roles are switched, each saved remote name is looked up in the
					// peer's name-to-volume map, and that volume is unmapped on the peer.
					arraySda.reverseAmg(amg);
					//unmap the volumes we just switched roles on 
					Map<String, Volume> peerVolMap = peerSda.getVolumeAndNames();

					for (String volToUnmap :volsToUnmap  ){
						//get the volume from the remote volume name
						Volume vol = peerVolMap.get(volToUnmap);
						unmap(perResultNSink, vol.getWwn(), peerSda);
					}


					// Errors from any unmap are checked only once, after all the names have been
					// processed.
					if (perResultNSink.hasError()) {
						log.completionWithErrors(activity);
						return;

					} 
				}
				catch (SanModelException sme) {
					Notification n = null;

					n = new Notification(sme);
					perResultNSink.add(n);
					String msg = "Exception generated while reversing Consistency Group ";
					log.error(msg, sme);
					log.completionWithErrors(activity);
					return;



				}

			// local role 1: primary
			} else if (amg.getLocalRole() == PRIMARY_ROLE) {
				//
				// we have an existing mirror, and it's in the primary role.
				// need to create pairs...
				//
				log.verbose("Consistency Group is currently in primary role");

				// The group is already primary, so existing members are collected first to find
				// which requested pairs are missing.
				List<AmgMember> amgMembers = new ArrayList<AmgMember>();

				try{
					amgMembers = arraySda.getAmgMembers(amg);
				}
				catch(SanModelException e){
					String msg = "Exception while retrieving  Amg Members from AsyncMirrorGroup " + amg.getName();
					Notification err = new Notification(e);
					perResultNSink.add(err);
					log.error(msg);
					log.completionWithErrors(activity);
					return;
				}


				// Stays true unless at least one member is added, in which case no already-formed
				// warning is issued.
				boolean alreadyFormed = true;
				List<String> amgMemVols = new ArrayList<String>();

				//We iterate through the list of Amg Members and convert the local and volume names to volume Ids 
				int i =0;
				// amgMemVols collects both the local and the remote WWN of every current member,
				// so a requested pair is matched on either side.
				for (AmgMember amgMember : amgMembers){
					String localName = amgMember.getLocalVolumeName();
					String remoteName = amgMember.getRemoteVolumeName();
					try{
						Volume vol1 = arraySda.getVolumeByName(localName);
						Volume vol2 = peerSda.getVolumeByName(remoteName);

						amgMemVols.add(vol1.getWwn());
						amgMemVols.add(vol2.getWwn());
					}

					catch (SanModelException e){
						String msg = "Exception while retrieving  Amg Members in AsyncMirrorGroup " + 
								amg.getName() + " while adding source vol "
								+ localName + " and target vol " + remoteName;
						Notification err = new Notification(e);
						perResultNSink.add(err);
						log.error(msg);
						log.completionWithErrors(activity);
						return;

					}

				}



				//we iterate through the list of volIds and find out if there are volume ids not yet in the group, if so, we proceed to add

				while(i < amgMembersSize){

					// Index i pairs the i-th entries of the four lists. For example, with
					// amgMembersSize 2 and primary volumes "v1,v2", the second pass adds v2 with
					// the second secondary volume, unless either of them is already a member.
					String sPoolId1 = primaryStoragePoolsList.get(i);
					String volWwn1 = primaryVolumesList.get(i);

					String sPoolId2 = secondaryStoragePoolsList.get(i);
					String volWwn2 = secondaryVolumesList.get(i);

					// No capacity is given for new members: the value is 0 and the specified flag
					// is false.
					long capacity = 0L;
					boolean isCapacitySpecified = false;
					// i advances before the membership check, so skipped pairs still move the loop
					// forward.
					i++;
					if (!amgMemVols.contains(volWwn1) && !amgMemVols.contains(volWwn2) ){
						try{
							//we convert the poolIds to a StoragePool object
							StoragePool sp1 = arraySda.findPoolById(sPoolId1);
							StoragePool sp2 = peerSda.findPoolById(sPoolId2);
							Volume vol1 = arraySda.findVolumeByWwn(volWwn1);
							Volume vol2 = peerSda.findVolumeByWwn(volWwn2);

							// The first failure while resolving pools or volumes, or while adding
							// a member, ends the attempt; members added earlier in this loop stay
							// in place.
							arraySda.addAsyncMirrorGroupMember(amg,sp1,vol1,sp2,vol2,capacity,isCapacitySpecified);
							alreadyFormed = false;
						}

						catch (SanModelException e){
							Notification err = new Notification(e);
							perResultNSink.add(err);
							String msg = "Exception while creating Amg Members in AsyncMirrorGroup " + amg.getName() + " while adding source vol "
									+ volWwn1 + " and target vol " + volWwn2;

							log.error(msg);
							log.completionWithErrors(activity);
							return;

						}
					}
				}



				// Issues the already-formed warning when every requested pair already had a member
				// in the group.
				if (alreadyFormed) {
					log.trivia("found consistency group as source");

					//
					// ...issue warning that pair is already formed and continue
					//

					Notification w = new Notification(NotificationType.CONSISTENCY_GROUP_ALREADY_FORMED);
					w.addArgument(ArgumentType.ArrayName, arrayName);
					w.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
					perResultNSink.add(w);
				} 

			}

			//when we're applying replication properties 
			if(!reverse ){
			// In restore mode, the saved mappings are parsed into a map from volume id to target
			// ids. Each entry with a non-empty list is mapped, whichever role branch ran, and the
			// first error stops the remaining mappings.
			Map<String, List<String>> map = Util.stringToStringMap(baseVolMap);
			for (String key: map.keySet()){

				List<String> lunTargetIds = map.get(key);
				if (0 < lunTargetIds.size()) {
					mapToPorts(perResultNSink,key, lunTargetIds, false);
					if (perResultNSink.hasError()) {
						log.completionWithErrors(activity);
						return;
					}
				}


			}
			}


			// Reached after a secondary group was reversed or a primary group was checked and
			// extended.
			log.completion(activity);
			return;
		} else {
			//
			// Amg to be reversed, but not configured on array.
			//	  ...report error
			//
			Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
			// This branch records the not-found error and ends the attempt without further array
			// calls.
			n.addArgument(ArgumentType.ConsistencyGroupId, amgWWN);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			perResultNSink.add(n);
		}
	}

}
