/*
 * Starts a test failover on one array. For each requested consistency group (AMG) or standalone
 * volume, it creates a temporary point-in-time copy, maps that copy to the initiators of the
 * requested access groups, records it through sradb, and adds an entry to a TestFailoverResults
 * element on the response. The copy is either a legacy snapshot or a PiT group, image and
 * read-write view. go() checks the input, connects, builds an access-group-to-initiator map, and
 * then runs each group and each device with up to three attempts. The outcome of each item goes
 * through perResultNSink, which is cleared before an attempt and read afterwards to set an error
 * or warnings. State for the item in progress lives in fields shared with the base class (amgWwn,
 * volWwn, vol, snapName, rvmInfo, the prior-copy flags), so items are processed in turn.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.CodeType;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.Pit;
import com.loem.devicemgt.model.PitFullPolicy;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.PitViewMode;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgtimpl.protocolhelpers.symbol.SymbolHelperFunctions;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.device.ArvmSnapId;
import com.soltevo.apg.sra.svc.device.CnxSpecType;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.io.SnapInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;
import com.vmware.srm.v2.request.AccessGroup;
import com.vmware.srm.v2.request.AccessGroups;
import com.vmware.srm.v2.request.FailoverParameters;
import com.vmware.srm.v2.request.Initiator;
import com.vmware.srm.v2.request.TargetDeviceToFailover;
import com.vmware.srm.v2.request.TargetDeviceToFailoverBase;
import com.vmware.srm.v2.request.TargetGroupToFailover;
import com.vmware.srm.v2.request.TargetGroups;
import com.vmware.srm.v2.response.DeviceSnapshot;
import com.vmware.srm.v2.response.GroupSnapshot;
import com.vmware.srm.v2.response.Identity;
import com.vmware.srm.v2.response.RecoveryPoint;
import com.vmware.srm.v2.response.TestFailoverResults;
import com.vmware.srm.v2.response.Warnings;

import zaltevo.versioned.symbol.AsyncMirrorSyncActivity;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Uses state from TestFailoverHandler: the array connections arraySda and peerSda, the sinks nSink
 * and perResultNSink, config, log, sradb and response. It also uses the per-volume fields read
 * here, such as vol, snapName, pool, pitGroup and the isPrior flags.
 */
public class TestFailoverStartHandler extends TestFailoverHandler {
	/**
	 * Cleared before each makePitView call and set true only inside makePitView, when a view named
	 * snapName already exists on the array. Clearing it first stops a value left over from the
	 * previous volume from carrying into the next one.
	 */
	boolean priorViewExists = false;
	Map<String, PitView> pitViewMap = new HashMap<String, PitView>();
	/**
	 * Budget of recursive PiT image retries in makePitView for the symbol return code tested
	 * there. It starts at 3 and is reset to 3 only on the failure path that gives up. A success
	 * does not reset it, so later volumes handled by the same instance draw on whatever budget is
	 * left.
	 */
	int retry = 3;
	/**
	 * AMG information for the group being processed, set in startTestFailoverOnGroup. makePitView
	 * reads its last recovery point for debug logging when image creation has to be retried.
	 */
	private RvmInfo rvmInfo;

	/**
	 * Reports every problem as a notification and returns early instead of throwing, except for
	 * SanModelException from array access. Groups are handled before devices, and each gets its
	 * own results list.
	 */
	public void go() throws SanModelException {
		// Get the input parameters
		FailoverParameters params = getParams(FailoverParameters.class);
		// With no parameters, nothing is added to the response.
		if (params == null) {
			return;
		}
		// TargetGroups and TargetDevices are both optional; a null element is treated as an empty
		// list, so a request may carry either one or both.
		com.vmware.srm.v2.request.FailoverParameters.TargetGroups targetGroups = params.getTargetGroups();
		List<TargetGroupToFailover> listOfTargetGroups = new ArrayList<TargetGroupToFailover>();
		if (targetGroups != null) {
			listOfTargetGroups.addAll(targetGroups.getTargetGroup());
		}
		com.vmware.srm.v2.request.FailoverParameters.TargetDevices targetDevices = params.getTargetDevices();
		List<TargetDeviceToFailover> listOfDevices = new ArrayList<TargetDeviceToFailover>();
		if (targetDevices != null) {
			listOfDevices.addAll(targetDevices.getTargetDevice());
		}
		// Ensure that we got a list of objects to snap - we were given either a
		// TargetGroups list or a TargetDevices list.
		if (listOfTargetGroups.size() == 0 && listOfDevices.size() == 0) {
			Notification n = new Notification(NotificationType.COMMAND_ELEMENTS);
			n.addArgument(ArgumentType.ElementName, TargetGroups.class.getSimpleName());
			n.addArgument(ArgumentType.ElementName2, FailoverParameters.TargetDevices.class.getSimpleName());
			nSink.add(n);
			return;
		}

		// Connect to array and ensure we have the right level of SYMBOL
		arrayWWN = params.getArrayId();
		// Sets up arraySda and checks the SYMBOL level. Everything below uses arraySda, so a false
		// result must stop here.
		if (setupArrayAccess() == false) {
			return;
		}
		arrayName = arraySda.getName();
		// Stored in an inherited field; getSnapshot and makePitView read the same config key again
		// on their own.
		snapshotPercent = config.getInt(Key.SnapshotBasePct);
		TestFailoverResults resultsElement = new TestFailoverResults();
		// The results element is attached before the AccessGroups check. A request without
		// AccessGroups therefore still returns an empty results element together with the
		// COMMAND_ELEMENT_ERROR on nSink.
		response.setTestFailoverStartResults(resultsElement);
		Map<String, List<String>> accessGroupMap = new HashMap<String, List<String>>();
		AccessGroups accessGroups = params.getAccessGroups();
		if (accessGroups == null) {
			Notification err = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
			err.addArgument(ArgumentType.ElementName, "AccessGroups");
			nSink.add(err);
			return;
		}
		// Map the access group ids into VolumeManager initiator ids
		log.trivia("Mapping initiator id groups:");
		// Builds a map from access group id to its initiator ids, for example "ag1" with
		// initiators i1 and i2 becomes "ag1" -> [i1, i2]. A repeated group id replaces the earlier
		// entry, because put overwrites.
		for (AccessGroup accGrp : accessGroups.getAccessGroup()) {
			String accessGroupId = accGrp.getId();
			List<String> portIds = new ArrayList<String>();
			for (Initiator i : accGrp.getInitiator()) {
				portIds.add(i.getId());
			}
			accessGroupMap.put(accessGroupId, portIds);
			log.trivia(accessGroupId + " -> " + portIds);
		}

		// Attempt to snapshot each of the target groups in the list. An error on
		// one group does not stop processing of the others.
		// If retriable error, retry the failed group up to three times
		if (listOfTargetGroups.size() > 0) {
			resultsElement.setTargetGroups(new TestFailoverResults.TargetGroups());
			List<TestFailoverResults.TargetGroups.TargetGroup> resultsTg = resultsElement.getTargetGroups().getTargetGroup();
			for (TargetGroupToFailover tg : listOfTargetGroups) {

				TestFailoverResults.TargetGroups.TargetGroup resultTg = null;
				// Each attempt clears the sink and builds a fresh result, so only the last
				// attempt's notifications and result survive. The loop stops as soon as an attempt
				// leaves no retryable failure; after three retryable failures the third attempt's
				// outcome is reported.
				for (int count = 1; count <= 3; count++) {
					perResultNSink.clear();
					resultTg = new TestFailoverResults.TargetGroups.TargetGroup();
					startTestFailoverOnGroup(resultTg, tg, accessGroupMap);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}

				}
				// An error takes precedence over warnings, and the partly built group snapshot is
				// dropped so that the result carries only the key and the error.
				if (perResultNSink.hasError()) {
					resultTg.setError(perResultNSink.getFirstError().getEntity());
					resultTg.setSnapshot(null);
				} else if (perResultNSink.hasWarnings()) {
					Warnings w = new Warnings();
					boolean firstWarning = true;
					// Only the first warning is reported for a group.
					for (Notification n : perResultNSink.getWarnings()) {
						if (firstWarning) {
							w.getWarning().add(n.getEntity());
							firstWarning = false;
							break;
						}
					}
					resultTg.setWarnings(w);
				}
				resultsTg.add(resultTg);
			}
		}

		// Attempt to snapshot each of the target devices in the list. An error on
		// one device does not stop processing of the others.
		if (listOfDevices.size() > 0) {
			// Same three-attempt scheme as for groups. Devices handled here are not AMG members,
			// hence the false passed to startTestFailover.
			resultsElement.setTargetDevices(new TestFailoverResults.TargetDevices());
			List<TestFailoverResults.TargetDevices.TargetDevice> results = resultsElement.getTargetDevices().getTargetDevice();
			for (TargetDeviceToFailover td : listOfDevices) {

				TestFailoverResults.TargetDevices.TargetDevice result = null;
				for (int count = 1; count <= 3; count++) {
					perResultNSink.clear();
					result = new TestFailoverResults.TargetDevices.TargetDevice();
					startTestFailover(result, td, accessGroupMap, false);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
				}
				// Unlike groups, a device reports every warning in the sink. The Warnings element
				// is created only when the first warning is seen, so a device without warnings
				// leaves it null.
				if (perResultNSink.hasError()) {
					result.setError(perResultNSink.getFirstError().getEntity());
					result.setSnapshot(null);
				} else if (perResultNSink.hasWarnings()) {
					boolean firstWarning = true;
					for (Notification w : perResultNSink.getWarnings()) {
						if (firstWarning) {
							result.setWarnings(new Warnings());
							firstWarning = false;
						}
						result.getWarnings().getWarning().add(w.getEntity());
					}
				}
				results.add(result);
			}
		}

	}

	/**
	 * Validates the AMG and builds a group snapshot whose id comes from the AMG's last recovery
	 * point. It persists that snapshot and then creates a copy for each listed target device. The
	 * devices share perResultNSink with the group, so go() sees an error from any device as an
	 * error on the whole group.
	 */
	private void startTestFailoverOnGroup(
			TestFailoverResults.TargetGroups.TargetGroup resultTg,
			TargetGroupToFailover tg,
			Map<String, List<String>> accessGroupMap) {

		// 1. get list of ids from TargetGroups element
		// 2. process each TargetGroup as return a snapshot, AMG last
		// recovery point and a target device list for each target group in the
		// list of target groups
		// 3. When creating the snapshot - for each vol in the target group, in
		// the target device list map the volume ids to access group ids - when
		// creating a snapshot - map the snapshot to these access group ids
		// initars

		amgWwn = tg.getKey();
		// The key is echoed into the result before validation, so even a failed group result names
		// the AMG it refers to.
		resultTg.setKey(amgWwn);

		if (vetAmgId(amgWwn) == false) {
			// must have error set on sink
			return;
		}
		// A missing map entry and an entry without an AMG both end in the same
		// CONSISTENCY_GROUP_NOT_FOUND error.
		rvmInfo = rvmInfoMap.get(amgWwn);
		amg = null;
		if (rvmInfo != null) {
			amg = rvmInfo.getAmg();
		}
        if(rvmInfo == null || amg ==null) {
		    Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
		    n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
		    n.addArgument(ArgumentType.ArrayName, arrayName);
		    perResultNSink.add(n);
		    return;
        }
    	// One millisecond value feeds the snapshot id, the recovery point time and the persisted
    	// SnapInfo. The id string is used as the group snapshot id and as both the id and name of
    	// the recovery point.
    	long amgLastReoveryPtInMillis =getAmglastRecoveryPtInMillis(rvmInfo.getLastRecoveryPt());
		ArvmSnapId snapId=new ArvmSnapId(amgLastReoveryPtInMillis);
		// RecoveryPoint
		GroupSnapshot groupSnapshot = new GroupSnapshot();
		resultTg.setSnapshot(groupSnapshot);
		RecoveryPoint rpEntity = new RecoveryPoint();
		groupSnapshot.setRecoveryPoint(rpEntity);
		groupSnapshot.setId(snapId.toString());
		rpEntity.setId(snapId.toString());
		rpEntity.setName(snapId.toString());
		
		GregorianCalendar snapCal = new GregorianCalendar();
		snapCal.setTimeInMillis(amgLastReoveryPtInMillis);
		
		rpEntity.setTime(new XMLGregorianCalendarImpl(snapCal));
		groupSnapshot.setRecoveryPoint(rpEntity);		
        SnapInfo grpSnapInfo=new SnapInfo(amg.getName(),amgLastReoveryPtInMillis);
        // These records are stored before members are read, so they remain stored even if a later
        // step in this method fails.
        sradb.persistSnapInfo(perResultNSink, grpSnapInfo, arrayWWN, amgWwn);
        sradb.persistSnapIdInfo(perResultNSink, snapId, arrayWWN, amgWwn);
		// TargetDevices
		try {
			List<AmgMember> amgMembers = arraySda.getAmgMembers(amg);
			// A null or empty member list is an error and no device is processed.
			if(amgMembers == null || amgMembers.size() == 0) {
			    Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_MEMBERS_NOT_FOUND);
	            n.addArgument(ArgumentType.ConsistencyGroupId, amgWwn);
	            n.addArgument(ArgumentType.ArrayName, arrayName);
	            perResultNSink.add(n);
	            log.error("No Members found for Consistency Group "+amgWwn+" not found on an Array " + arrayName);
	            return;
		    }
			List<TargetDeviceToFailoverBase> tdList = tg.getTargetDevices().getTargetDevice();
			// A count mismatch between the requested devices and the AMG members is added to the
			// sink and logged, but processing continues over the requested list as given.
			if(tdList.size()!=amgMembers.size()){
				Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_TARGET_DEVICES_NOT_MATCHING);
	            n.addArgument(ArgumentType.ArrayName, arrayName);
	            n.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
	            perResultNSink.add(n);
	            log.warning("target devices list given for Consistency Group "+amgWwn+" is not matching to its members list");
	            
			}
			
			GroupSnapshot.TargetDevices resultTds = new GroupSnapshot.TargetDevices();
			groupSnapshot.setTargetDevices(resultTds);
			
			//AMG Sync Start
			AsyncMirrorSyncActivity amgState = new AsyncMirrorSyncActivity(rvmInfo.getAmg().getSyncActivity());
			MirrorStatus amgStatus = SymbolHelperFunctions.convertAmgSyncStatus(amgState);
			
			log.info(" AMG "+amg.getName() + " its status is " + amgStatus);
            if(amgStatus!= MirrorStatus.normal){
                int percentage = getAmgSyncPercent();
                if(percentage != -1){
                	Notification warning = new Notification(NotificationType.UNEXPECTED_CONSISTENCY_SYNC_STATE);
                	warning.addArgument(ArgumentType.ArrayName, arrayName);
                	warning.addArgument(ArgumentType.ConsistencyGroupName, amg.getName());
                	warning.addArgument(ArgumentType.SyncState, amgStatus.getStatusString());
                	perResultNSink.add(warning);
                }
            }
		//AMG Sync End
			for (TargetDeviceToFailoverBase td : tdList) {
				GroupSnapshot.TargetDevices.TargetDevice resultCgTd = null;                               
				int count = 1;
				// startTestFailoverOnGroupDevices takes a TargetDeviceToFailover, so the key and
				// access groups are copied from the base type into a new instance.
				TargetDeviceToFailover tds = new TargetDeviceToFailover();
				tds.setAccessGroups(td.getAccessGroups());
				tds.setKey(td.getKey());
				for (; count <= 3; count++) {
					// the group's result is made of the group's notifications and its devices': only a retry clears them
					if (count > 1)
						perResultNSink.clear();
					resultCgTd = new GroupSnapshot.TargetDevices.TargetDevice();
					// true marks the volume as an AMG member for vetVolumeForSnapshot.
					startTestFailoverOnGroupDevices(resultCgTd, tds, accessGroupMap,true);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
				}
				// The result of the failing device is not added; devices added earlier stay in
				// resultTds, but go() then replaces the whole group snapshot with the error.
				if (perResultNSink.hasError()) {
					resultCgTd.setSnapshot(null);
					//note that if an error occurs on any device, the entire process fails.
					return;				     
				}
                resultTds.getTargetDevice().add(resultCgTd);
			}
		} catch (SanModelException e) {
		    // Covers failures from getAmgMembers, getAmgSyncPercent and the per-device calls that
		    // throw. The exception becomes the group's error.
		    Notification n = new Notification(e);
		    perResultNSink.add(n);
		    log.error(" Exception while retrieving members of Consistency Group: "+amgWwn+"  on an Array: " + arrayName);
            return;
		    
		}

	}


	/**
	 * Polls the AMG synchronization progress until it completes or stops advancing.
	 * @return returns the percentage of AMG complete, or -1 when complete or unknown
	 * @throws SanModelException 
	 */
	private int getAmgSyncPercent() throws SanModelException {

		// retrySyncComp counts passes without progress; percentage starts at 1 so that the first
		// reading never counts as unchanged.
		int retrySyncComp = 2 ;
		int percentage = 1; // value is other than 100 or -1
		int timeToComplete =0;

		// Two passes in a row with an unchanged percentage end the loop. For readings 40, 40, 40:
		// pass one resets the counter to 2, pass two drops it to 1, pass three drops it to 0, and
		// 40 is returned after three queries.
		while (percentage!=-1 && retrySyncComp>0) {
			int newperc =0;
			log.info(" retrying to check if AMG is sync count: " + retrySyncComp);
		    List<AsyncMirrorGroup> list = new ArrayList<AsyncMirrorGroup>();
		    list.add(amg);
            List<AsyncMirrorGroupSyncProgress> progs = arraySda.getAsyncMirrorGroupSyncProgress(list);
            
			// Only one AMG is queried, so the last entry's values win. An empty list leaves
			// newperc at 0 and keeps the previous time to completion.
			for (AsyncMirrorGroupSyncProgress prog : progs) {

				newperc = prog.getGroupPercentComplete();
				timeToComplete=prog.getGroupTimeToCompletion();

			}

			log.info(" AMG " + amg.getName()+ " its percentage complete is " + newperc+ " time to complete is " + timeToComplete);
			// Both -1 and 100 mean there is nothing left to wait for, and both are reported to the
			// caller as -1.
			if(newperc == -1 || newperc ==100){
				percentage=-1;
				break;
			}
			if(percentage == newperc){
				retrySyncComp--;
			} else{
				retrySyncComp = 2;
			}
			
			// The time to completion is treated as minutes and half of it is waited, for example
			// 10 gives 5 * 60 * 1000 = 300000 ms. Integer division turns 1 into 0, and timedWait
			// does nothing for a timeout that is not positive.
			if( timeToComplete != -1 && timeToComplete!=0){
				try {
					//Approximately sleep for half approx time required to complete synch 
					log.info("waiting "+timeToComplete/2+" minutes for AMG sync complete retry");
					// the wait lets go of the array, which the caller may hold, for other requests
					synchronized (arraySda.getStorageDevice()) {
						// Object.wait releases every hold on the monitor, including a reentrant
						// hold taken by getSnapshot or makePitView further up the stack, and takes
						// it back before returning.
						TimeUnit.MILLISECONDS.timedWait(arraySda.getStorageDevice(), (timeToComplete/2)*60*1000);
					}
				} catch (InterruptedException e1) {
					log.warning("exception while waiting for 10seconds "
							+ e1.getMessage());

				}
			}else{
				try {
					log.info("waiting 10 seconds after AMG sync");
					synchronized (arraySda.getStorageDevice()) {
						// Used when no usable time to completion is reported; it waits 60000 ms.
						TimeUnit.MILLISECONDS.timedWait(arraySda.getStorageDevice(), 60*1000);
					}
				} catch (InterruptedException e1) {
					log.warning("exception while waiting for 10seconds "
							+ e1.getMessage());

				}
			}
		
			// Recorded after the wait so that the next pass can compare against this reading.
			percentage=newperc;
		}

		log.info(" tracking bytes of AMG :" +getAmgSyncTrackingBytes(amg));
		return percentage;
	}
	/**
	 * The group-member variant of startTestFailover. It builds a response Snapshot without a
	 * recovery point, because the recovery point belongs to the group snapshot. Every failure is
	 * reported through perResultNSink, and the method returns without a snapshot set.
	 */
	private void startTestFailoverOnGroupDevices(GroupSnapshot.TargetDevices.TargetDevice resultCgTd,
			TargetDeviceToFailover td,
			Map<String, List<String>> accessGroupMap, boolean isAmgMember) {
		// volWwn is a shared field; it must be set before vetVolumeId and the copy helpers, which
		// work on the current volume.
		volWwn = td.getKey();
		resultCgTd.setKey(volWwn);
		if (vetVolumeId(volWwn) == false) {
			// must have error set on sink
			return;
		}
		String activity = "Temporary Snapshot Copy of " + volWwn + " is being created and mapped to ports for testFailoverStart request";
		log.commencement(activity);
		Notification error = vetVolumeForSnapshot(isAmgMember);
		// Only an error stops the work here. A returned notification that is not an error is not
		// added to the sink.
		if (error != null && error.isError()) {
			perResultNSink.add(error);
			log.completionWithErrors(activity);
			return;
		}
		
		// Chooses between the legacy snapshot path and the PiT group, image and view path, per
		// array.
		if (!isPitSupported) {
			Snapshot snap = getSnapshot();
			if (snap == null) {
				// must have error set on sink
				log.completionWithErrors(activity);
				return;
			}
			String snapWWN = snap.getWwn();
	
			List<String> initiatorIds = new ArrayList<String>();
			// Every requested access group must be in accessGroupMap. An unknown id ends the
			// volume with a COMMAND_ELEMENT_ERROR that names the path, for example
			// TargetDevice\AccessGroups\AccessGroup:ag9. Known groups are concatenated, so ag1 ->
			// [i1, i2] and ag2 -> [i3] give [i1, i2, i3].
			List<TargetDeviceToFailoverBase.AccessGroups.AccessGroup> aGrps = td.getAccessGroups().getAccessGroup();
			for (TargetDeviceToFailoverBase.AccessGroups.AccessGroup aGrp : aGrps) {
				String aGrpId = aGrp.getId();
				if (accessGroupMap.containsKey(aGrpId)) {
					initiatorIds.addAll(accessGroupMap.get(aGrpId));
				} else {
					Notification e = new Notification(
							NotificationType.COMMAND_ELEMENT_ERROR);
					e.addArgument(
							ArgumentType.ElementName,
							"TargetDevice\\AccessGroups\\AccessGroup:"
									+ aGrpId);
					perResultNSink.add(e);
					log.completionWithErrors(activity);
					return;
				}
			}
			// Map to ports if necessary
			boolean alreadyMapped = false;
			if (isPriorSnapshotExists) {
				alreadyMapped = isAlreadyMapped(perResultNSink, snapWWN,
						initiatorIds, true);
			}
	
			if (perResultNSink.hasError()) {
				log.completionWithErrors(activity);
				// have to bail out because we cannot establish the state, so we
				// cannot do anything
				// with the volume
				return;
	
			}
	
			// Snap existed. Return a warning and carry on.
	
			if (isPriorSnapshotExists) {
				Notification warn = new Notification(
						NotificationType.PRIOR_SNAP_WARNING);
				warn.addArgument(ArgumentType.SnapName, snapName);
				warn.addArgument(ArgumentType.ArrayName, arrayName);
				warn.addArgument(ArgumentType.VolumeName, vol.getName());
				perResultNSink.add(warn);
			}
	
			if (!alreadyMapped) {
				// Maps the new copy to the collected initiators. A mapping error leaves no
				// snapshot on the result.
				mapToPorts(perResultNSink, snapWWN, initiatorIds);
				if (perResultNSink.hasError()) {
					// got an error when creating the mapping for this test
					log.completionWithErrors(activity);
					return;
				}
			}
	
			// Use the snapshot creation time as the snapshot time
			GregorianCalendar snapTime = new GregorianCalendar();
			// The snapshot's Date creation time, in milliseconds, becomes the stored SnapInfo
			// time.
			snapTime.setTimeInMillis(snap.getCreateTime().getTime());
	
			com.vmware.srm.v2.response.Snapshot snapElement = new com.vmware.srm.v2.response.Snapshot();
			snapElement.setId(snapWWN);
		    Identity id=new Identity();
			snapElement.setIdentity(id);
			id.setWwn(snapWWN);
	        SnapInfo snapInfo=new SnapInfo(snapName,snapTime.getTimeInMillis());
		    // Stored under the volume WWN, while the group record is stored under the AMG WWN.
		    sradb.persistSnapInfo(perResultNSink, snapInfo, arrayWWN, volWwn);
			resultCgTd.setSnapshot(snapElement);
			log.completion(activity);
		} else { // use the PIT image and view method
			priorViewExists = false;
			// Returns null both on failure and when a view named snapName already exists. In both
			// cases the reason is already in the sink.
			PitView pitView = makePitView();
			if (pitView == null) {
				// must have error set on sink
				log.completionWithErrors(activity);
				return;
			}
			
			List<String> initiatorIds = new ArrayList<String>();
			List<TargetDeviceToFailoverBase.AccessGroups.AccessGroup> aGrps = td.getAccessGroups().getAccessGroup();
			for (TargetDeviceToFailoverBase.AccessGroups.AccessGroup aGrp : aGrps) {
				String aGrpId = aGrp.getId();
				if (accessGroupMap.containsKey(aGrpId)) {
					initiatorIds.addAll(accessGroupMap.get(aGrpId));
				} else {
					Notification e = new Notification(
							NotificationType.COMMAND_ELEMENT_ERROR);
					e.addArgument(
							ArgumentType.ElementName,
							"TargetDevice\\AccessGroups\\AccessGroup:"
									+ aGrpId);
					perResultNSink.add(e);
					log.completionWithErrors(activity);
					return;
				}
			}
			String pitWWN = pitView.getWwn();
			// Map to ports if necessary
			boolean hasMapped = false;
			if (priorViewExists) {
				hasMapped = isAlreadyMapped(perResultNSink, pitWWN,
						initiatorIds, true);
			}
			
			if (perResultNSink.hasError()) {
				log.completionWithErrors(activity);
				// have to bail out because we cannot establish the state, so we
				// cannot do anything
				// with the volume
				return;

			}
			
			// View existed. Return a warning and carry on.
			if (priorViewExists) {
				Notification warn = new Notification(
						NotificationType.PRIOR_PIT_VIEW_WARNING);
				warn.addArgument(ArgumentType.PitViewName, snapName);
				warn.addArgument(ArgumentType.ArrayName, arrayName);
				warn.addArgument(ArgumentType.VolumeName, vol.getName());
				perResultNSink.add(warn);
			}
			
			
			if (!hasMapped) {
				mapToPorts(perResultNSink, pitWWN, initiatorIds);
				if (perResultNSink.hasError()) {
					// got an error when creating the mapping for this test
					log.completionWithErrors(activity);
					return;
				}
			}
			// Use the PiT view timestamp (seconds) as the creation time
			GregorianCalendar pitTime = new GregorianCalendar();
			// The view timestamp is in seconds. Multiplying by 1000L keeps the product in long
			// arithmetic, so 5,000,000 s gives 5,000,000,000 ms without passing the int limit.
			pitTime.setTimeInMillis(pitView.getTimeStamp() * 1000L);
			com.vmware.srm.v2.response.Snapshot snapElement = new com.vmware.srm.v2.response.Snapshot();
			snapElement.setId(pitWWN);
		    Identity id=new Identity();
			snapElement.setIdentity(id);
			id.setWwn(pitWWN);
	        SnapInfo snapInfo=new SnapInfo(snapName,pitTime.getTimeInMillis());
		    sradb.persistSnapInfo(perResultNSink, snapInfo, arrayWWN, volWwn);
			resultCgTd.setSnapshot(snapElement);
			log.completion(activity);
		}
	}
	
	
	/**
	 * Handles one standalone volume for go(). It validates the volume, creates the copy (snapshot
	 * or PiT view), maps it to the access groups' initiators, and fills a DeviceSnapshot with a
	 * recovery point, because a standalone device has no group recovery point.
	 */
	private void startTestFailover(TestFailoverResults.TargetDevices.TargetDevice result,
			TargetDeviceToFailover td,
			Map<String, List<String>> accessGroupMap, boolean isAmgMember) {

		// The key is set on the result before validation, so a failed device result still names
		// its volume.
		volWwn = td.getKey();
		result.setKey(volWwn);

		if (vetVolumeId(volWwn) == false) {
			// must have error set on sink
			return;
		}
		String activity = "Temporary Snapshot Copy of " + volWwn + " is being created and mapped to ports for testFailoverStart request";
		log.commencement(activity);
		Notification error = vetVolumeForSnapshot(isAmgMember);
		// As in the group variant, a returned notification that is not an error is dropped.
		if (error != null && error.isError()) {
			perResultNSink.add(error);
			log.completionWithErrors(activity);
			return;
		}
		
		if (!isPitSupported) {
			Snapshot snap = getSnapshot();
			if (snap == null) {
				// must have error set on sink
				log.completionWithErrors(activity);
				return;
			}
			String snapWWN = snap.getWwn();
	
			// Resolves access groups exactly as in the group variant; any id missing from
			// accessGroupMap ends this volume with an error.
			List<String> initiatorIds = new ArrayList<String>();
			List<TargetDeviceToFailoverBase.AccessGroups.AccessGroup> aGrps = td.getAccessGroups().getAccessGroup();
			for (TargetDeviceToFailoverBase.AccessGroups.AccessGroup aGrp : aGrps) {
				String aGrpId = aGrp.getId();
				if (accessGroupMap.containsKey(aGrpId)) {
					initiatorIds.addAll(accessGroupMap.get(aGrpId));
				} else {
					Notification e = new Notification(
							NotificationType.COMMAND_ELEMENT_ERROR);
					e.addArgument(
							ArgumentType.ElementName,
							"TargetDevice\\AccessGroups\\AccessGroup:"
									+ aGrpId);
					perResultNSink.add(e);
					log.completionWithErrors(activity);
					return;
				}
			}
			// Map to ports if necessary
			boolean alreadyMapped = false;
			if (isPriorSnapshotExists) {
				alreadyMapped = isAlreadyMapped(perResultNSink, snapWWN,
						initiatorIds, true);
			}
	
			if (perResultNSink.hasError()) {
				log.completionWithErrors(activity);
				// have to bail out because we cannot establish the state, so we
				// cannot do anything
				// with the volume
				return;
	
			}
	
			// Snap existed. Return a warning and carry on.
	
			if (isPriorSnapshotExists) {
				Notification warn = new Notification(
						NotificationType.PRIOR_SNAP_WARNING);
				warn.addArgument(ArgumentType.SnapName, snapName);
				warn.addArgument(ArgumentType.ArrayName, arrayName);
				warn.addArgument(ArgumentType.VolumeName, vol.getName());
				perResultNSink.add(warn);
			}
	
			if (!alreadyMapped) {
				mapToPorts(perResultNSink, snapWWN, initiatorIds);
				if (perResultNSink.hasError()) {
					// got an error when creating the mapping for this test
					log.completionWithErrors(activity);
					return;
	
				}
			}
	
			// Use the snapshot creation time as the recovery point time
			GregorianCalendar snapTime = new GregorianCalendar();
			snapTime.setTimeInMillis(snap.getCreateTime().getTime());
	
			DeviceSnapshot snapElement = new DeviceSnapshot();
			snapElement.setId(snapWWN);
		    Identity id=new Identity();
			snapElement.setIdentity(id);
			id.setWwn(snapWWN);
	        // RecoveryPoint
			RecoveryPoint rpEntity = new RecoveryPoint();
			snapElement.setRecoveryPoint(rpEntity);
			rpEntity.setId(snapWWN);
			rpEntity.setName(snapName);
			rpEntity.setTime(new XMLGregorianCalendarImpl(snapTime));
            SnapInfo snapInfo=new SnapInfo(snapName,snapTime.getTimeInMillis());
		    // The persist outcome goes to the same sink, so go() can report a failure here as this
		    // device's error or warning.
		    sradb.persistSnapInfo(perResultNSink, snapInfo, arrayWWN, volWwn);
			result.setSnapshot(snapElement);
			log.completion(activity);
		} else { // use the PIT image and view method
			// Cleared here because makePitView sets it only when it finds an existing view.
			priorViewExists=false;
			PitView pitView=makePitView();
			if(pitView == null){
				// must have error set on sink
				log.completionWithErrors(activity);
				return;
			}
			List<String> initiatorIds = new ArrayList<String>();
			List<TargetDeviceToFailoverBase.AccessGroups.AccessGroup> aGrps = td.getAccessGroups().getAccessGroup();
			for (TargetDeviceToFailoverBase.AccessGroups.AccessGroup aGrp : aGrps) {
				String aGrpId = aGrp.getId();
				if (accessGroupMap.containsKey(aGrpId)) {
					initiatorIds.addAll(accessGroupMap.get(aGrpId));
				} else {
					Notification e = new Notification(
							NotificationType.COMMAND_ELEMENT_ERROR);
					e.addArgument(
							ArgumentType.ElementName,
							"TargetDevice\\AccessGroups\\AccessGroup:"
									+ aGrpId);
					perResultNSink.add(e);
					log.completionWithErrors(activity);
					return;
				}
			}
			String pitWWN=pitView.getWwn();
			// Map to ports if necessary
			boolean hasMapped = false;
			if (priorViewExists) {
				hasMapped =isAlreadyMapped(perResultNSink, pitWWN, initiatorIds,true);
			}
	
			if (perResultNSink.hasError()) {
				log.completionWithErrors(activity);
				// have to bail out because we cannot establish the state, so we
				// cannot do anything
				// with the volume
				return;
	
			}
	
			// View existed. Return a warning and carry on.
			if (priorViewExists) {
				Notification warn = new Notification(
						NotificationType.PRIOR_PIT_VIEW_WARNING);
				warn.addArgument(ArgumentType.PitViewName, snapName);
				warn.addArgument(ArgumentType.ArrayName, arrayName);
				warn.addArgument(ArgumentType.VolumeName, vol.getName());
				perResultNSink.add(warn);
			}
						
			if (!hasMapped) {
				mapToPorts(perResultNSink, pitWWN, initiatorIds);
				if (perResultNSink.hasError()) {
					// got an error when creating the mapping for this test
					log.completionWithErrors(activity);
					return;
				}
			}
			// Use the PiT view timestamp (seconds) as the creation time
			GregorianCalendar pitTime = new GregorianCalendar();

			// The timestamp is in seconds; the L suffix keeps the millisecond product in long
			// arithmetic.
			pitTime.setTimeInMillis(pitView.getTimeStamp()*1000L);
	
			DeviceSnapshot snapElement = new DeviceSnapshot();
			snapElement.setId(pitWWN);
		    Identity id=new Identity();
			snapElement.setIdentity(id);
			id.setWwn(pitWWN);
	        // RecoveryPoint
			RecoveryPoint rpEntity = new RecoveryPoint();
			snapElement.setRecoveryPoint(rpEntity);
			// For the PiT path, the recovery point id is the view WWN and its time is the view
			// timestamp.
			rpEntity.setId(pitWWN);
			rpEntity.setName(snapName);
			rpEntity.setTime(new XMLGregorianCalendarImpl(pitTime));
            SnapInfo snapInfo=new SnapInfo(snapName,pitTime.getTimeInMillis());
		    sradb.persistSnapInfo(perResultNSink, snapInfo, arrayWWN, volWwn);
			result.setSnapshot(snapElement);
			log.completion(activity);
		}
	}
	/**
	 * Creates a new snapshot named snapName, with a repository named snapName plus REPO_SUFFIX,
	 * sized from the configured base percentage and placed in pool. An existing snapshot is
	 * reported as a PRIOR_SNAP error rather than reused, and null is returned for any failure.
	 */
	private Snapshot getSnapshot() { 
		// Holding the storage device monitor serialises this array change with other code that
		// synchronises on the same object.
		synchronized (arraySda.getStorageDevice()) {
			Snapshot snapshot = null;
			String repoName = snapName + REPO_SUFFIX;						 
			long percent = config.getInt(Key.SnapshotBasePct);
			try {
				if (!isPriorSnapshotExists) {
					// Now snap the volume.

					log.info(String
							.format("Creating Snapshot %s for volume %s on array %s and repository volume is %s",
									snapName, vol.getName(), arrayName,
									repoName));

					snapshot = arraySda.makeSnapshot(vol, snapName, repoName,
							percent, pool);
					if (snapshot == null) {
						Notification error = new Notification(
								NotificationType.NULL_SNAP);
						error.addArgument(ArgumentType.SnapName, snapName);
						error.addArgument(ArgumentType.ArrayName, arrayName);
						error.addArgument(ArgumentType.VolumeName, vol.getName());
						perResultNSink.add(error);
						return null;
					}

					log.info(String.format("Created Snapshot %s on array %s",
							snapName, arrayName));
					return snapshot;

				} else {
					Notification error = new Notification(
							NotificationType.PRIOR_SNAP);
					error.addArgument(ArgumentType.SnapName, snapName);
					error.addArgument(ArgumentType.ArrayName, arrayName);
					error.addArgument(ArgumentType.VolumeName, vol.getName());
					perResultNSink.add(error);
					return null;
				}

			} catch (SanModelException ex) {
				String msg = "Attempting to making snapshot " + snapName;
				log.error(msg);
				Notification error = new Notification(ex);
				perResultNSink.add(error);
				// Removes a snapshot that was already returned before the exception, so a failed
				// attempt does not leave it behind. A failed delete is only logged.
				if (snapshot != null) {
					Notification error2=arraySda.deleteSnapshot(snapshot);
					if(error2 != null){
						log.error(String.format("Error deleting snaphsot:%s",
								error2.asMessage(config), error2.getException()));							
					}
				}
				return null;
			}
		}
	}
	/**
	 * Makes the PiT copy in three steps: a PiT group (unless one exists), a PiT image, and a
	 * read-write view named snapName. An existing view is reported as PRIOR_PIT_VIEW and returns
	 * null. Every failure adds a notification and returns null, and several failure paths delete
	 * the PiT group first.
	 */
	private PitView makePitView(){
		PitView pitView = null;
		synchronized (arraySda.getStorageDevice()) {
			int percent = config.getInt(Key.SnapshotBasePct);
			try {

				// An existing group is reused; otherwise the group is created with the configured
				// percentage, WARN_THRESHOLD, AUTO_DELETE_LIMIT and a purge policy for when it
				// fills.
				if (!isPriorPitGroupExists) { 
					log.info(String
							.format("Creating PiT Group %s for volume %s on array %s with pitGroup name is %s",
									snapName, vol.getName(), arrayName,
									pitGroupName));

					pitGroup = arraySda.makePitGroup(vol, pitGroupName,
							percent, WARN_THRESHOLD, AUTO_DELETE_LIMIT, PitFullPolicy.purgepit, pool);
					if (pitGroup == null) {
						Notification error = new Notification(
								NotificationType.NULL_PIT_GROUP);
						error.addArgument(ArgumentType.PitGroupName,
								pitGroupName);
						error.addArgument(ArgumentType.ArrayName, arrayName);
						error.addArgument(ArgumentType.VolumeName, vol.getName());
						perResultNSink.add(error);
						return null ;
					}
					log.info("pit group : " + pitGroupName + " is created ");

					log.info(" BEFORE PIT IMAGE AND VIEW CREATION ==> PiTGroup max repo size "
							+ pitGroup.getMaxRepositoryCapacity()
							+ ". Pit group getUnusableRepoCapcacity: "
							+ pitGroup.getUnusableRepoCapcacity()
							+ ". PitGroup getTotalRepositoryCapacity : "
							+ pitGroup.getTotalRepositoryCapacity()
							+ " Pit Group status :"
							+ pitGroup.getStatus().name());
				} else {
					log.info("pit group : " + pitGroupName
							+ "  already exists ");

				}
				// A case-insensitive name match on snapName decides whether a view already exists.
				pitView = getPriorPitViewExists();
				if (pitView == null) { 
					log.info(String
							.format("Creating PiT Image %s for volume %s on array %s and pitGroup %s",
									snapName, vol.getName(), arrayName,
									pitGroupName));

					// create an image

					Pit pit = null;
					try {
						pit = arraySda.makePit(pitGroup, vol);
					} catch (SanModelException e) {

						boolean iscodeTypeSymbol = e.getMsgInfo()
								.getCodeType().equals(CodeType.SymbolRetCode);
						long retCode = e.getMsgInfo().getCode();
						// retry while the AMG is not yet synchronized, syncing it first
						if (iscodeTypeSymbol && retCode == 0x294 && ((retry--)>0)) { 
                            if(amg!=null){
                                log.info(" **** Debug info for pit image creation failure **** ");
                                log.info(" Attempting to create Pit Image on volume " + vol.getName() + " on AMG  " +amg.getName());
                                AsyncMirrorSyncActivity amgState = new AsyncMirrorSyncActivity(amg.getSyncActivity());
                                log.info(" AMG last recovery point time is " + rvmInfo.getLastRecoveryPt() + " and its group state  is  " + amg.getGroupState()+ ". AMG sync state is " + amg.getSyncActivity() + " and converted AMG sync state is " + SymbolHelperFunctions.convertAmgSyncStatus(amgState) );
                            }
		                    
						log.warning("pit image cannot be created on pitGroup "
									+ pitGroupName
									+ " reason: waiting for AMG to sync");
							log.info("attempting to sync AMG, retry count " + retry );
							// Deletes the group so that the retry starts clean.
							// isPriorPitGroupExists is cleared only when the delete succeeds, so
							// the recursive call creates the group again.
							if (pitGroup != null) {
								Notification err = arraySda.deletePitGroup(pitGroupName,
										vol.getName());
								if (err != null) {
									log.error("Error deleting PitGroup: "
											+ err.asMessage(config)
											+ err.getException());

								} else {
									// the retry makes the group afresh
									isPriorPitGroupExists = false;
								}
							} 
							if (amg != null) {
								try {
									// The peer connection is opened only on first need. The peer
									// AMG is found by matching ids against the local AMG, then
									// synchronised, and getAmgSyncPercent polls until progress
									// stops or the sync completes.
									if(peerSda == null) { 
										setupArrayAccess(CnxSpecType.PeerArray);
									}
									AsyncMirrorGroup peerAmg = null;
									if(peerSda != null) {
										List<AsyncMirrorGroup> peerAmgs = peerSda.getAmgs();
										for (AsyncMirrorGroup amgPeer : peerAmgs) {
											if(amgPeer.getId().equals(amg.getId())) {
												peerAmg = amgPeer;
												break;
											}
										}
										peerSda.synchronizeAsyncMirrorGroup(peerAmg);
										int syncPercent = getAmgSyncPercent();

										if (syncPercent != -1 && syncPercent != 100) {
											log.warning(" percentage of synchronization complete of AMG " + amg.getName() + " is " + syncPercent);
										} else {
											log.info(" percentage of synchronization complete of AMG " + amg.getName() + " is  100 %");
										}
									} else {
										// this will neither help nor let the recursive call happen trusting peer can't be used at all 
										log.error("Couldn't connect to peer array to synchronise AMG");
									}
								} catch (SanModelException ex) {
									log.warning(" Exception while synchronizing AMG " + amg.getName()+ " Message: " + ex.getMessage());
									// Even when the peer sync call throws, the local progress is
									// still polled, so the retry waits for any sync already under
									// way.
									int syncPercent = getAmgSyncPercent();

									if (syncPercent != -1 && syncPercent != 100) { 
										log.warning(" percentage of synchronization complete of AMG " + amg.getName() + " is  " + syncPercent);
									} else {
										log.info(" percentage of synchronization complete of AMG " + amg.getName() + " is  100 %");
									}
								}
							} else {
								log.warning("AMG for volume " + vol.getName() + " is null. cannot sync AMG");
							}
							// The recursive call runs inside the same synchronized block; Java
							// monitors are reentrant, so taking the same monitor again does not
							// block.
							return makePitView();
						}
						// Restores the full retry budget for the next volume once this one gives
						// up.
						retry=3;
						String msg = "Attempting to make PitImage in the group " + pitGroup;

						log.error(msg);
						Notification error = new Notification(e);
						perResultNSink.add(error);
						if (pitGroup != null) {
							Notification err = arraySda.deletePitGroup(pitGroupName,
									vol.getName());
							if (err != null) {
								log.error("Error deleting PitGroup: "
										+ err.asMessage(config)
										+ err.getException());
								return null;

							} 
						}
						return null; 
					}
					if (pit == null) {
						Notification error = new Notification(
								NotificationType.NULL_PIT_IMAGE);
						error.addArgument(ArgumentType.PitGroupName,
								pitGroupName);
						error.addArgument(ArgumentType.ArrayName, arrayName);
						error.addArgument(ArgumentType.VolumeName, vol.getName());
						perResultNSink.add(error);
						return null;
					}

					log.info("Pit Image created with timestamp :"
							+ pit.getTimeStamp());

					log.info(String
									.format("Creating PiT View %s for volume %s on array %s and pitGroup %s with timestamp %s",
											snapName, vol.getName(),
											arrayName, pitGroupName,
											pit.getTimeStamp()));

				    try {
						// Picks a pool with room for needed bytes, starting from volPoolId. The
						// shared pool field is overwritten, so later reads of pool see the view's
						// pool.
						pool = arraySda.selectStoragePoolForSnapshot(needed, volPoolId);
						if (pool == null) {
							Notification error = new Notification(
									NotificationType.INSUFFICIENT_FREE_SPACE);
							error.addArgument(ArgumentType.ArrayName, arrayName);
							error.addArgument(ArgumentType.VolumeName,vol.getName());
							error.addArgument(ArgumentType.Needed, Long.toString(needed));
							perResultNSink.add(error);
							return null;
						}
					} catch (SanModelException e2) {

						String msg = "Attempting to find StoragePool " + volPoolId
								+ " for Pit View creation ";
						log.error(msg);
						perResultNSink.add(new Notification(e2));
						return null; 
					}					
					// The view is created read-write with the configured percentage so the test
					// host can write to it.
					pitView = arraySda.makePitView(pit.getId(), WARN_THRESHOLD, snapName,PitViewMode.readwrite, percent, vol,pool); 
					if (pitView == null) {
						Notification error = new Notification(
								NotificationType.NULL_PIT_VIEW);
						error.addArgument(ArgumentType.PitViewName, snapName);
						error.addArgument(ArgumentType.ArrayName, arrayName);
						error.addArgument(ArgumentType.VolumeName, vol.getName());
						perResultNSink.add(error);
						return null; 
					}

					log.info(" Max Pit view repository capacity is "
							+ pitView.getMaxRepositoryCapacity()
							+ ". Pit view total repository capacity :"
							+ pitView.getTotalRepositoryCapacity()
							+ " Pit view status :"
							+ pitView.getStatus().name());

					log.info(" AFTER PIT IMAGE AND VIEW CREATION ==> PiTGroup max repo size "
							+ pitGroup.getMaxRepositoryCapacity()
							+ ". Pit group getUnusableRepoCapcacity : "
							+ pitGroup.getUnusableRepoCapcacity()
							+ ". PitGroup getTotalRepositoryCapacity : "
							+ pitGroup.getTotalRepositoryCapacity()
							+ ". Pit Group status :"
							+ pitGroup.getStatus().name());

					log.info(String.format("Created Pit View  %s on array %s",
							snapName, arrayName));
					return pitView; 

				} else {
					// Flags the existing view for the caller and reports it as an error; no new
					// image or view is made.
					priorViewExists=true;
					Notification error = new Notification(
							NotificationType.PRIOR_PIT_VIEW);
					error.addArgument(ArgumentType.PitViewName, snapName);
					error.addArgument(ArgumentType.ArrayName, arrayName);
					error.addArgument(ArgumentType.VolumeName, vol.getName());
					perResultNSink.add(error);
					return null; 
				}

			} catch (SanModelException ex) {
				String msg = "Attempting to make snapshot " + snapName;
				log.error(msg);
				Notification error = new Notification(ex);
				perResultNSink.add(error);
				if (pitGroup != null) {
					Notification err = arraySda.deletePitGroup(pitGroupName,
							vol.getName());
					if (err != null) {
						log.error("Error deleting PitGroup: "
								+ err.asMessage(config)
								+ err.getException());

					} 
				}
				if (pitView != null) {
					Notification error2 = arraySda.deletePitView(pitView);
					if (error2 != null) {
						log.error("Error deleting PitView: "
								+ error2.asMessage(config)
								+ error2.getException());

					} 
				}
				return null; 
			}
		}
	}
	/**
	 * Returns the first view whose name equals snapName ignoring case, so "tf_vol1" matches
	 * "TF_Vol1", or null when no view matches. Each call asks the array for its full view list.
	 */
	private PitView getPriorPitViewExists() throws SanModelException {
		PitView ret = null;
		for (PitView pv : arraySda.getPitViews()) {		
			if (pv.getName().equalsIgnoreCase(snapName)) {
				ret = pv;					
				break;
			}
		}
		return ret;
	}
}
