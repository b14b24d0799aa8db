/*
 * Handles a one-shot sync request for volume mirrors and async mirror groups (AMGs). go() reads
 * the request, prepares array access, and for each requested group or device keeps the last of up
 * to three getSyncResult calls in the reply. getDevSync and getAmgSync override SyncHandler hooks;
 * each turns the current mirror or group status into a DeviceSync, or null after adding an error
 * notification. They share inherited state (syncTime, percentComplete, syncSequenceNumber, the
 * status fields and perResultNSink) and persist sync times through sradb so that a later request
 * can find a sync started earlier. For an AMG, a sync is only triggered once its last recovery
 * point is older than MIN_SYNC_TIME seconds; until then, progress is reported as in progress.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.CodeType;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgtimpl.protocolhelpers.symbol.SymbolHelperFunctions;
import com.soltevo.apg.sra.svc.device.SyncId;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.request.ConsistencyGroup;
import com.vmware.srm.v2.request.ConsistencyGroups;
import com.vmware.srm.v2.request.SourceDevice;
import com.vmware.srm.v2.request.SourceDevices;
import com.vmware.srm.v2.request.SyncOnceParameters;
import com.vmware.srm.v2.response.DeviceSync;
import com.vmware.srm.v2.response.DeviceSyncStatus;
import com.vmware.srm.v2.response.SyncResultById;
import com.vmware.srm.v2.response.SyncResults;

import zaltevo.versioned.symbol.AsyncMirrorGroupState;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class SyncOnceHandler extends SyncHandler {

  /**
   * Array return code that both AMG catch blocks compare against, and only when the exception's
   * code type is SymbolRetCode; a match means the array refused the manual sync, and the group is
   * reported as still in progress rather than failed.
   */
  private static final long RETCODE_ARVM_MANUAL_SYNC_RETRY_TOO_SOON = 737;

  /**
   * Fills response with SyncResults. It returns without a result when the parameters are missing
   * or array access cannot be set up, and returns with only a notification when the request names
   * neither consistency groups nor source devices.
   */
  @Override
  public void go() throws SanModelException {

    SyncOnceParameters params = getParams(SyncOnceParameters.class);
    if(params == null)
      return;

    arrayWWN = params.getArrayId();
    peerWWN = params.getPeerArrayId();

    if(setupArrayAccess() == false)
      return;

    ConsistencyGroups consistencyGroups = params.getConsistencyGroups();
    List<ConsistencyGroup> reqConsistencyGroups = new ArrayList<ConsistencyGroup>();
    if(consistencyGroups != null)
      reqConsistencyGroups.addAll(consistencyGroups.getConsistencyGroup());

    SourceDevices sourceDevices = params.getSourceDevices();
    List<SourceDevice> requestedSrcDevs = new ArrayList<SourceDevice>();
    if(sourceDevices != null)
      requestedSrcDevs.addAll(sourceDevices.getSourceDevice());

    // An empty list counts the same as an absent element, so a request with both missing or both
    // empty gets COMMAND_ELEMENTS naming both elements and no SyncResults.
    if((reqConsistencyGroups.size() == 0) && requestedSrcDevs.size() == 0) {
      Notification error = new Notification(NotificationType.COMMAND_ELEMENTS);
      error.addArgument(ArgumentType.ElementName, ConsistencyGroups.class.getSimpleName());
      error.addArgument(ArgumentType.ElementName2, SourceDevices.class.getSimpleName());
      nSink.add(error);

      return;
    }

    // The results object is attached to the response before any work is done, so the entries are
    // added to it in place by the loops below.
    SyncResults syncResults = new SyncResults();
    response.setSyncOnceResults(syncResults);

    SyncResults.ConsistencyGroups cgs = new SyncResults.ConsistencyGroups();
    SyncResults.SourceDevices srcDevs = new SyncResults.SourceDevices();

    // The test is on the request element, not the list size, so a present but empty
    // ConsistencyGroups element still yields an empty consistency group section in the results.
    if(consistencyGroups != null) {
      syncResults.setConsistencyGroups(cgs);
      for(ConsistencyGroup cg : reqConsistencyGroups) {
        SyncResultById srid = null;
        String wwn = cg.getId();

        // Repeats only while perResultNSink reports a retryable failure, for at most three
        // attempts; the result of the last attempt is added even if that attempt was still
        // retryable.
        for(int count = 1; count <= 3; count++) {
          srid = getSyncResult(wwn, true);
          if(perResultNSink.hasRetryableFailure() == false)
            break;
        }

        cgs.getConsistencyGroup().add(srid);
      }
    }

    if(sourceDevices != null) {
      syncResults.setSourceDevices(srcDevs);
      for(SourceDevice rsd : requestedSrcDevs) {
        SyncResultById srid = null;
        String volWWN = rsd.getId();
        // Same retry rule as for consistency groups, with false as the second argument to
        // getSyncResult for a single device.
        for(int count = 1; count <= 3; count++) {
          srid = getSyncResult(volWWN, false);
          if(perResultNSink.hasRetryableFailure() == false)
            break;
        }

        srcDevs.getSourceDevice().add(srid);
      }
    }
  }

  /**
   * The outcome depends on baseStatus. For normal, the persisted time is cleared and the reply is
   * COMPLETE. For unsynched or suspended, a resync is requested and control then falls into the
   * synching case. For synching, a sync start time is recorded or reused. For failed or unknown,
   * the method returns null.
   */
  @Override
  protected DeviceSync getDevSync() {

    SyncId syncId = null;

    switch (baseStatus) {
      case normal:
        // An in-sync mirror has no ongoing sync, so the stored start time for this array and pair
        // is removed.
        sradb.clearSyncTime(arrayWWN, pairWWN);

        // The array reports the mirror as normal but the progress value disagrees; the value is
        // reported in a warning and then forced to SYNC_DONE so that the reply says COMPLETE.
        if(percentComplete != SYNC_DONE) {
          Notification warning = new Notification(NotificationType.PCT_COMPLETE_INCONSISTENCY);
          warning.addArgument(ArgumentType.ArrayName, arrayName);
          warning.addArgument(ArgumentType.VolumeName, volName);
          warning.addArgument(ArgumentType.TargetName, targetName);
          warning.addArgument(ArgumentType.Value, Integer.toString(percentComplete));
          perResultNSink.add(warning);
          percentComplete = SYNC_DONE;
        }

        break;

      case unsynched:
      case suspended:
        // A resync failure is recorded as this result's notification, and null tells the caller
        // that no DeviceSync was produced.
        Notification syncError = arraySda.resyncVolumeMirror(rvmInfo.getPair().getBase(),
            rvmInfo.getPair().getTarget());
        if(syncError != null) {
          perResultNSink.add(syncError);
          return (null);
        } else if(syncTime != NO_ONGOING_SYNC) {
          syncId = new SyncId(syncTime, syncSequenceNumber++);
          Notification warning = new Notification(NotificationType.PRIOR_SYNC_RESUMED);
          warning.addArgument(ArgumentType.SyncId, syncId.toString());
          warning.addArgument(ArgumentType.ArrayName, arrayName);
          warning.addArgument(ArgumentType.VolumeName, volName);
          warning.addArgument(ArgumentType.TargetName, targetName);
          perResultNSink.add(warning);
        }

      case synching:
        // The first sync stores its start time in milliseconds and reports SYNC_STARTING; later
        // calls find that time and report the earlier sync as still in progress.
        if(syncTime == NO_ONGOING_SYNC) {
          syncTime = System.currentTimeMillis();
          sradb.persistSyncTime(arrayWWN, pairWWN, syncTime);
          percentComplete = SYNC_STARTING;
        } else {
          // Skipped when the resume branch already built an id, so one reply uses a single id and
          // syncSequenceNumber is advanced only once.
          if(syncId == null)
            syncId = new SyncId(syncTime, syncSequenceNumber++);

          Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
          warning.addArgument(ArgumentType.SyncId, syncId.toString());
          perResultNSink.add(warning);
        }

        break;

      case failed:
      case unknown:
        Notification error = new Notification(NotificationType.SYNC_FAILURE);
        error.addArgument(ArgumentType.ArrayName, arrayName);
        error.addArgument(ArgumentType.VolumeName, volName);
        error.addArgument(ArgumentType.Status, baseStatus.getStatusString());
        perResultNSink.add(error);
        return (null);
    }

    // Fallback id: it is built from the start time when one is known, and otherwise from the
    // sequence number alone.
    if(syncId == null) {
      if(syncTime > 0)
        syncId = new SyncId(syncTime, syncSequenceNumber++);
      else
        syncId = new SyncId(syncSequenceNumber++);
    }

    DeviceSync devSync = new DeviceSync();
    devSync.setId(syncId.toString());
    devSync.setProgress(BigInteger.valueOf(percentComplete));

    // COMPLETE only when progress equals SYNC_DONE; any other value, including SYNC_STARTING, is
    // reported as IN_PROGRESS.
    if(percentComplete == SYNC_DONE)
      devSync.setStatus(DeviceSyncStatus.COMPLETE);
    else
      devSync.setStatus(DeviceSyncStatus.IN_PROGRESS);

    return (devSync);
  }

  /**
   * AMG counterpart of getDevSync. Only the normal status can start a group sync; the
   * remaining-time estimate and the progress are written into devSync by the branches and then
   * read into the final reply.
   */
  @Override
  protected DeviceSync getAmgSync() {
	  
	DeviceSync devSync = new DeviceSync();
    SyncId syncId = null;
    switch (amgStatus) {
      case normal:
      {
        long sysTimeSecs = System.currentTimeMillis()/1000; //get current time in seconds;
         final int minWaitTime = MIN_SYNC_TIME; //10 minutes
         String amgWwn = rvmInfo.getAmg().getId();
         // Elapsed time since the last recovery point, in seconds; for example, a recovery point
         // 300 s old gives 300, and the remaining wait reported below is minWaitTime minus 300.
         long amgLastReoveryPtInSecs = getAmglastRecoveryPtInMillis(rvmInfo.getLastRecoveryPt())/1000;
         int timeFromLastSyncInSecs = (int) (sysTimeSecs - amgLastReoveryPtInSecs);
         boolean syncNeeded = getAmgSyncTrackingBytes(rvmInfo.getAmg()) > 0;
         
         if(!syncNeeded){
        	 log.info("since AMG sync tracking bytes is not greater than zero, synconce is returned with 100% complete");
        	 //amg does not need sync so return percent completion to SRM as 100%
             percentComplete = SYNC_DONE;
             // With amgStatus still normal and progress set to SYNC_DONE, getAmgSyncStatus clears
             // the stored time and replies COMPLETE without a warning.
             return getAmgSyncStatus();
         }
         
         if (rvmInfo.getAmg().getSyncIntervalMinutes() != 0) {
        	 //automatic update is enabled 
        	 syncTime = sradb.retreiveAmgSyncTime(amgWwn, perResultNSink); // check if syncOnce was already submitted
			try {
				if(syncTime == NO_ONGOING_SYNC) {
					 if (timeFromLastSyncInSecs <= minWaitTime) {
						 //10 mins has not passed yet since the last sync, so no point in resyncing, SyncOnce must last till the sync completion time
						 sradb.persistAmgSyncTime(amgWwn, amgLastReoveryPtInSecs, System.currentTimeMillis()/1000);
						 percentComplete = SYNC_STARTING;
						if(syncId == null)
							syncId = new SyncId(amgLastReoveryPtInSecs*1000, syncSequenceNumber++);
						
						// Inside this branch, elapsed does not exceed minWaitTime, so the
						// difference is the number of seconds left before a sync would be issued.
						BigInteger completionTime = BigInteger.valueOf(minWaitTime - timeFromLastSyncInSecs);
						devSync.setRemainingTimeEstimate(completionTime.abs());
						Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
			            warning.addArgument(ArgumentType.SyncId, syncId.toString());
			            
			             perResultNSink.add(warning);
					 }else {
						 //the sync time does not exist in the database file and now its time to fire syncOnce()
						 synchronizeAsyncMirrorGroup(rvmInfo.getAmg());
						 AsyncMirrorGroup amg = arraySda.getAmg(amgWwn);
						 syncId = getAmgSyncProgPercent(devSync, syncId, amg, amgWwn, amgLastReoveryPtInSecs);
						 // A non-null id means the array returned a progress value and devSync
						 // already holds the estimate. Otherwise, the status is recomputed from
						 // the reread group state and the reply is built from it; if the group
						 // could not be read, the code falls through to the fallback id.
						 if(syncId != null) break;
						 if(amg != null) {
							 AsyncMirrorGroupState amgState = new AsyncMirrorGroupState(amg.getGroupState());
							 amgStatus = SymbolHelperFunctions.convertAmgStatus(amgState);
							 return(getAmgSyncStatus());
						 }
					 }
				break;
				}else if (syncTime < amgLastReoveryPtInSecs ) {
					 //sync time persisted is old  
					 AsyncMirrorGroup amg = arraySda.getAmg(amgWwn);
					 // A recovery point newer than the stored time means the group has advanced
					 // since the stored sync; no new sync is issued. No progress value is taken to
					 // mean the sync finished, so the stored time is cleared.
					 syncId = getAmgSyncProgPercent(devSync, syncId, amg, amgWwn, amgLastReoveryPtInSecs);
					 if(syncId == null) {
						 percentComplete = SYNC_DONE;
						 //sync has completed lets reset the last sync time in the sync time file to zero
						 sradb.clearAmgSyncTime(amgWwn);
					 } 
					 break;
				}else if(sysTimeSecs - amgLastReoveryPtInSecs <= minWaitTime) {
					//The previous Sync was run within last 10mins so just return the sync time and say in progress
					 sradb.persistAmgSyncTime(amgWwn, amgLastReoveryPtInSecs, System.currentTimeMillis()/1000);
					percentComplete = SYNC_STARTING;	
					if(syncId == null)
						syncId = new SyncId(amgLastReoveryPtInSecs*1000, syncSequenceNumber++);										
					BigInteger completionTime = BigInteger.valueOf(minWaitTime - timeFromLastSyncInSecs);
					devSync.setRemainingTimeEstimate(completionTime.abs());
					Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
		            warning.addArgument(ArgumentType.SyncId, syncId.toString());
		            perResultNSink.add(warning);
				}else {
					// its finally time to trigger sync -- this portion of code gets triggered after the first 10 minutes
					synchronizeAsyncMirrorGroup(rvmInfo.getAmg());
					AsyncMirrorGroup amg = arraySda.getAmg(amgWwn);
					syncId = getAmgSyncProgPercent(devSync, syncId, amg, amgWwn, amgLastReoveryPtInSecs);
					if(syncId != null) break;
					if(amg != null) {
						AsyncMirrorGroupState amgState = new AsyncMirrorGroupState(amg.getGroupState());
						amgStatus = SymbolHelperFunctions.convertAmgStatus(amgState);
						return(getAmgSyncStatus());
					}
				}
			} catch (SanModelException e) {
				 // Only the too-soon refusal is treated as in progress. max clamps a negative wait
				 // to zero: if elapsed exceeds minWaitTime by 100 s, the estimate is 0, whereas
				 // abs would give 100.
				 if(e.getMsgInfo().getCodeType().equals(CodeType.SymbolRetCode)  && e.getMsgInfo().getCode() == RETCODE_ARVM_MANUAL_SYNC_RETRY_TOO_SOON ) {
					 sradb.persistAmgSyncTime(amgWwn, amgLastReoveryPtInSecs, System.currentTimeMillis()/1000);
					 percentComplete = SYNC_STARTING;	
					 if(syncId == null) {
						//the array rejected the manual sync as too soon after the last one
						syncId = new SyncId(amgLastReoveryPtInSecs*1000, syncSequenceNumber++);
					 }
					 BigInteger completionTime = BigInteger.valueOf(minWaitTime - timeFromLastSyncInSecs);
					 devSync.setRemainingTimeEstimate(completionTime.max(BigInteger.ZERO));
					 Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
			         warning.addArgument(ArgumentType.SyncId, syncId.toString());
			         perResultNSink.add(warning);
				} else {
					// Any other array error becomes this result's notification, and null marks the
					// result as failed.
					perResultNSink.add(new Notification(e));
					return(null);
				}
			}
         }else {
        	//automatic update is disabled 
	        syncTime = sradb.retreiveAmgSyncTime(amgWwn, perResultNSink); //check if the synconce was already issued ?
	        try {
				// Recent recovery point: the reply says in progress with the remaining wait, and
				// no sync command is sent.
				if (timeFromLastSyncInSecs <= minWaitTime) {
					// the last recovery point is within the last 10 minutes - say the status as inprogress
				    sradb.persistAmgSyncTime(amgWwn, amgLastReoveryPtInSecs, System.currentTimeMillis()/1000);
				    percentComplete = SYNC_STARTING;	
					if(syncId == null)
						syncId = new SyncId(amgLastReoveryPtInSecs*1000, syncSequenceNumber++);
					
					BigInteger completionTime = BigInteger.valueOf(minWaitTime - timeFromLastSyncInSecs);
					devSync.setRemainingTimeEstimate(completionTime.abs());
					
					Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
		             warning.addArgument(ArgumentType.SyncId, syncId.toString());
		             
		             perResultNSink.add(warning);
					break;
				}
				//its finally time to trigger sync -- this portion of code gets triggered after the first 10 minutes
				synchronizeAsyncMirrorGroup(rvmInfo.getAmg());
				AsyncMirrorGroup amg = arraySda.getAmg(amgWwn);
				syncId = getAmgSyncProgPercent(devSync, syncId, amg, amgWwn, amgLastReoveryPtInSecs);
				if(syncId != null) break;
				if(amg != null) {
					AsyncMirrorGroupState amgState = new AsyncMirrorGroupState(amg.getGroupState());
					amgStatus = SymbolHelperFunctions.convertAmgStatus(amgState);
					return(getAmgSyncStatus());
				}
			} catch (SanModelException e) {
				// Same too-soon handling as in the automatic branch.
				if(e.getMsgInfo().getCodeType().equals(CodeType.SymbolRetCode)  && e.getMsgInfo().getCode() == RETCODE_ARVM_MANUAL_SYNC_RETRY_TOO_SOON ) {
					 sradb.persistAmgSyncTime(amgWwn, amgLastReoveryPtInSecs, System.currentTimeMillis()/1000);
					 percentComplete = SYNC_STARTING;	
					 if(syncId == null) {
						//the array rejected the manual sync as too soon after the last one
						syncId = new SyncId(amgLastReoveryPtInSecs*1000, syncSequenceNumber++);
					 }
						BigInteger completionTime = BigInteger.valueOf(minWaitTime - timeFromLastSyncInSecs);
						devSync.setRemainingTimeEstimate(completionTime.max(BigInteger.ZERO));
						Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
						warning.addArgument(ArgumentType.SyncId, syncId.toString());
						perResultNSink.add(warning);
				} else {
					perResultNSink.add(new Notification(e));
					return(null);
				}
			}
       }
        break;
      }
         // Unlike getDevSync, no resync is attempted for a group in these states; it is reported
         // as a group sync failure.
         case unsynched:
         case suspended:
         {
        	 Notification error = new Notification(NotificationType.CONSISTENCY_GROUP_SYNC_FAILURE);
           error.addArgument(ArgumentType.ArrayName, arrayName);
           error.addArgument(ArgumentType.ConsistencyGroupName, amgName);
           error.addArgument(ArgumentType.Status, amgStatus.getStatusString());
           perResultNSink.add(error);
           return (null);
         }
         case synching:
         {
           // This start time is kept in seconds and stored under the array and pair keys, not in
           // the AMG record.
           if(syncTime == NO_ONGOING_SYNC) {
             syncTime = System.currentTimeMillis()/1000;
             sradb.persistSyncTime(arrayWWN, pairWWN, syncTime);
             percentComplete = SYNC_STARTING;
           } else {
             if(syncId == null)
               syncId = new SyncId(syncTime*1000, syncSequenceNumber++);

             Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
             warning.addArgument(ArgumentType.SyncId, syncId.toString());
             perResultNSink.add(warning);
           }

           break;
         }
         case failed:
         case unknown:
         {
        	 Notification error = new Notification(NotificationType.CONSISTENCY_GROUP_SYNC_FAILURE);
           error.addArgument(ArgumentType.ArrayName, arrayName);
           error.addArgument(ArgumentType.ConsistencyGroupName, amgName);
           error.addArgument(ArgumentType.Status, amgStatus.getStatusString());
           perResultNSink.add(error);
           return (null);
         }
       }

    if(syncId == null) {
      if(syncTime > 0)
        syncId = new SyncId(syncTime*1000, syncSequenceNumber++);
      else
        syncId = new SyncId(syncSequenceNumber++);
    }
    // Any remaining-time estimate set by the branches above stays on devSync; only the id,
    // progress and status are added here.
    devSync.setId(syncId.toString());
    devSync.setProgress(BigInteger.valueOf(percentComplete));
    if(percentComplete == SYNC_DONE)
      devSync.setStatus(DeviceSyncStatus.COMPLETE);
    else
      devSync.setStatus(DeviceSyncStatus.IN_PROGRESS);
    return(devSync);
  }

/**
 * Waits 10 s unconditionally, even when amg is null, before asking the array for progress. The
 * syncId passed in is returned unchanged when the group is null or the reported percentage is -1.
 */
private SyncId getAmgSyncProgPercent(DeviceSync devSync, SyncId syncId, AsyncMirrorGroup amg, String amgWwn,
		long amgLastReoveryPtInSecs) throws SanModelException {
	try {
		//Sleep for 10 seconds before reading the sync progress
		log.info("waiting 10 seconds after AMG sync");
        Thread.sleep(10 * 1000);
	} catch (InterruptedException e1) {
		log.warning("exception while waiting for 10seconds " + e1.getMessage());
	}
	// This null check comes after the wait, so a missing group still costs the full sleep.
	if(amg == null)
		return syncId;
	List<AsyncMirrorGroup> list = new ArrayList<AsyncMirrorGroup>();
	
	list.add(amg);
	List<AsyncMirrorGroupSyncProgress> progs = arraySda.getAsyncMirrorGroupSyncProgress(list);
	int percentage = 0;
	int timeToComplete = 0;
	// Only the last progress entry is kept. An empty list leaves percentage at 0, which is then
	// stored as 0% with a one-minute estimate.
	for(AsyncMirrorGroupSyncProgress prog : progs) {
		percentage = prog.getGroupPercentComplete();
		timeToComplete = prog.getGroupTimeToCompletion();
		
	}
	log.info(" AMG "+ amg.getName()+" percentage complete is "+ percentage + " and time to complete is " +timeToComplete );
	// A value of -1 means no progress was reported, so percentComplete, the stored record and the
	// estimate are all left untouched.
	if(percentage !=-1) {
		percentComplete = percentage;
		// Unknown or zero minutes are raised to one: -1 or 0 becomes 1, then 60 s; a value of 5
		// becomes 300 s.
		if(timeToComplete == -1 || timeToComplete == 0) timeToComplete = 1;
	     // convert timeToComplete from minutes to seconds
	    timeToComplete*=60; 
		sradb.persistAmgProgTime(amgWwn, percentage, timeToComplete);
		if(syncId == null)
			syncId = new SyncId(amgLastReoveryPtInSecs*1000, syncSequenceNumber++);
		devSync.setRemainingTimeEstimate(BigInteger.valueOf(timeToComplete));
	}	
	log.info(" Tracking bytes for AMG is :"+getAmgSyncTrackingBytes(amg));
	
	return syncId;
}


/**
 * Builds a reply from amgStatus and the current fields alone, with no array calls; it is used
 * after the group state is reread or when no sync is needed.
 */
private DeviceSync getAmgSyncStatus() {

    SyncId syncId = null;

    switch (amgStatus) {
      case normal: {
        // Clears the record kept under the array and pair keys, the one the synching cases store;
        // the AMG sync time record is not touched here.
        sradb.clearSyncTime(arrayWWN, pairWWN);

        // The group reports normal while the stored progress disagrees; the value is reported in a
        // warning and then forced to SYNC_DONE.
        if (percentComplete != SYNC_DONE) {
          Notification warning = new Notification(NotificationType.CONSISTENCY_GROUP_PCT_COMPLETE_INCONSISTENCY);
          warning.addArgument(ArgumentType.ArrayName, arrayName);
          warning.addArgument(ArgumentType.ConsistencyGroupName, amgName);
          warning.addArgument(ArgumentType.Value, Integer.toString(percentComplete));
          perResultNSink.add(warning);
          percentComplete = SYNC_DONE;
        }

        break;
      }
      case unsynched:
      case suspended: {

        Notification error = new Notification(NotificationType.CONSISTENCY_GROUP_SYNC_FAILURE);
        error.addArgument(ArgumentType.ArrayName, arrayName);
        error.addArgument(ArgumentType.ConsistencyGroupName, amgName);
        error.addArgument(ArgumentType.Status, amgStatus.getStatusString());
        perResultNSink.add(error);
        return (null);
      }
      case synching: {
        // Same start-or-reuse rule as the synching case in getAmgSync, with the time kept in
        // seconds.
        if (syncTime == NO_ONGOING_SYNC) {
          syncTime = System.currentTimeMillis() / 1000;
          sradb.persistSyncTime(arrayWWN, pairWWN, syncTime);
          percentComplete = SYNC_STARTING;
        } else {
          if (syncId == null)
            syncId = new SyncId(syncTime * 1000, syncSequenceNumber++);

          Notification warning = new Notification(NotificationType.PRIOR_SYNC_IN_PROGRESS);
          warning.addArgument(ArgumentType.SyncId, syncId.toString());
          perResultNSink.add(warning);
        }

        break;
      }
      case failed:
      case unknown: {

        Notification error = new Notification(NotificationType.CONSISTENCY_GROUP_SYNC_FAILURE);
        error.addArgument(ArgumentType.ArrayName, arrayName);
        error.addArgument(ArgumentType.ConsistencyGroupName, amgName);
        error.addArgument(ArgumentType.Status, amgStatus.getStatusString());
        perResultNSink.add(error);
        return (null);
      }
    }

    // Fallback id as in the other builders, with seconds converted to milliseconds.
    if (syncId == null) {
      if (syncTime > 0)
        syncId = new SyncId(syncTime * 1000, syncSequenceNumber++);
      else
        syncId = new SyncId(syncSequenceNumber++);
    }

    DeviceSync devSync = new DeviceSync();
    devSync.setId(syncId.toString());
    devSync.setProgress(BigInteger.valueOf(percentComplete));

    // COMPLETE only for SYNC_DONE; every other value is reported as IN_PROGRESS.
    if (percentComplete == SYNC_DONE)
      devSync.setStatus(DeviceSyncStatus.COMPLETE);
    else
      devSync.setStatus(DeviceSyncStatus.IN_PROGRESS);

    return (devSync);
  }

}
