/*
 * Answers a sync-status query for the consistency groups and source devices named in the request.
 * It reads the parameters and sets up access to the array and its peer. For each requested item it
 * calls the inherited getSyncResult, passing true for groups and false for devices, and retries up
 * to three times while a retryable failure is reported; each result goes into the response's
 * SyncResults. The two overrides build one DeviceSync per item, getDevSync for a volume pair and
 * getAmgSync for an async mirror group. Both read the sync id from currentQuery, which go sets
 * before each call, and record problems on perResultNSink instead of throwing.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.soltevo.apg.sra.svc.device.SyncId;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.request.ConsistencyGroups;
import com.vmware.srm.v2.request.QuerySyncById;
import com.vmware.srm.v2.request.QuerySyncStatusParameters;
import com.vmware.srm.v2.response.DeviceSync;
import com.vmware.srm.v2.response.DeviceSyncStatus;
import com.vmware.srm.v2.response.SyncResultById;
import com.vmware.srm.v2.response.SyncResults;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class QuerySyncStatusHandler extends SyncHandler {

	/**
	 * Instantiates a new query sync status handler.
	 */
	public QuerySyncStatusHandler() {
		super();
	}

	/** The current query. */
	private QuerySyncById currentQuery;

	@Override
	public void go() throws SanModelException {
		// If the parameters can't be obtained, the method returns without setting any results.
		QuerySyncStatusParameters params = getParams(QuerySyncStatusParameters.class);
		if (params == null) {
			return;
		}

		arrayWWN = params.getArrayId();
		peerWWN = params.getPeerArrayId();
		// Array access is set up before any query is read, so a setup failure ends the request
		// with no results section at all.
		if (!setupArrayAccess()) {
			return;
		}

		QuerySyncStatusParameters.ConsistencyGroups consistencyGroups = params.getConsistencyGroups();
		List<QuerySyncById> queryConsistencyGroup = new ArrayList<QuerySyncById>();
		if (consistencyGroups != null) {
			queryConsistencyGroup.addAll(params.getConsistencyGroups().getConsistencyGroup());
		}

		QuerySyncStatusParameters.SourceDevices sourceDevices = params.getSourceDevices();

		List<QuerySyncById> querySourceDevice = new ArrayList<QuerySyncById>();
		if (sourceDevices != null) {
			querySourceDevice.addAll(params.getSourceDevices().getSourceDevice());
		}

		// Neither consistency groups nor source devices were given.
		if (queryConsistencyGroup.size() == 0 && querySourceDevice.size() == 0) {
			// Reached only when both lists are empty: one COMMAND_ELEMENTS notification naming
			// both element types goes to nSink, and no results object is attached.
			Notification error = new Notification(NotificationType.COMMAND_ELEMENTS);
			error.addArgument(ArgumentType.ElementName, ConsistencyGroups.class.getSimpleName());
			error.addArgument(ArgumentType.ElementName2, QuerySyncStatusParameters.SourceDevices.class.getSimpleName());
			nSink.add(error);

			return;
		}

		// Querying sync status of already sync-ed volumes
		SyncResults syncResults = new SyncResults();
		// The results object is attached before it is filled, so the entries added to its lists
		// below appear in the response.
		response.setQuerySyncStatusResults(syncResults);
		SyncResultById srid;

		// Each results section is created only when its query list is non-empty, so a request
		// naming only devices leaves the groups section unset.
		if (queryConsistencyGroup != null && queryConsistencyGroup.size() > 0) {
			syncResults.setConsistencyGroups(new SyncResults.ConsistencyGroups());
			List<SyncResultById> resultCG = syncResults.getConsistencyGroups().getConsistencyGroup();

			for (QuerySyncById query : queryConsistencyGroup) {
				currentQuery = query;
				String wwn = query.getId();
				srid = null;
				// Up to three attempts; the loop stops at the first attempt after which
				// perResultNSink reports no retryable failure.
				for (int count = 1; count <= 3; count++) {
					srid = getSyncResult(wwn, true);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
				}
				// The last attempt's value is added even after three retryable failures, keeping
				// one entry per query in request order.
				resultCG.add(srid);
			}
		}

		if (querySourceDevice != null && querySourceDevice.size() > 0) {
			syncResults.setSourceDevices(new SyncResults.SourceDevices());
			List<SyncResultById> results = syncResults.getSourceDevices().getSourceDevice();

			for (QuerySyncById query : querySourceDevice) {
				// currentQuery must be set before getSyncResult, because the overrides take the
				// sync id from it.
				currentQuery = query;
				String volWWN = query.getId();
				srid = null;
				for (int count = 1; count <= 3; count++) {
					srid = getSyncResult(volWWN, false);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
				}
				results.add(srid);
			}
		}
	}

	/**
	 * Gets the dev sync
	 */
	@Override
	protected DeviceSync getDevSync() {
		SyncId syncId = null;

		// A sync id that can't be parsed yields an EXCP_PARSING_SYNC_ID notification and a null
		// result.
		String syncIdString = currentQuery.getSyncId();
		try {
			syncId = new SyncId(syncIdString);
		} catch (Exception e) {
			Notification error = new Notification(e, NotificationType.EXCP_PARSING_SYNC_ID);
			error.addArgument(ArgumentType.SyncId, syncIdString);
			perResultNSink.add(error);
			return null;
		}

		// A time mismatch is only reported; processing goes on with the parsed id, which the
		// returned DeviceSync keeps.
		if (syncTime != syncId.time) {
			Notification n = new Notification(NotificationType.SYNC_ID_MISMATCH);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.VolumeName, volName);
			n.addArgument(ArgumentType.SyncId, syncIdString);
			// The post-increment gives each mismatch notice its own sequence number in the
			// suggested id.
			n.addArgument(ArgumentType.SyncId2, new SyncId(syncTime, syncSequenceNumber++).toString());
			perResultNSink.add(n);
		}

		switch (baseStatus) {
		case normal:
			sradb.clearSyncTime(arrayWWN, pairWWN);
			// A normal status with progress below SYNC_DONE is reported as an inconsistency, and
			// progress is then forced to SYNC_DONE so the result reads COMPLETE.
			if (percentComplete != SYNC_DONE) {
				Notification warning = new Notification(NotificationType.PCT_COMPLETE_INCONSISTENCY);
				warning.addArgument(ArgumentType.ArrayName, arrayName);
				warning.addArgument(ArgumentType.VolumeName, volName);
				warning.addArgument(ArgumentType.TargetName, targetName);
				warning.addArgument(ArgumentType.Value, Integer.toString(percentComplete));
				perResultNSink.add(warning);
				percentComplete = SYNC_DONE;
			}
			break;

		case failed:
		case unknown:
		case suspended:
		case unsynched:
			// Failed, unknown, suspended and unsynched statuses all produce a SYNC_FAILURE
			// notification and a null result.
			Notification error = new Notification(NotificationType.SYNC_FAILURE);
			error.addArgument(ArgumentType.ArrayName, arrayName);
			error.addArgument(ArgumentType.VolumeName, volName);
			error.addArgument(ArgumentType.Status, baseStatus.getStatusString());
			perResultNSink.add(error);
			return null;

		// Any other status leaves percentComplete as it is; the status below then depends only on
		// whether it equals SYNC_DONE.
		default:
			break;
		}

		DeviceSync devSync = new DeviceSync();
		devSync.setId(syncId.toString());
		devSync.setProgress(BigInteger.valueOf(percentComplete));

		if(percentComplete == SYNC_DONE) {
			//mark status as COMPLETE
			devSync.setStatus(DeviceSyncStatus.COMPLETE);
		}else {
			//mark status as IN_PROGRESS
			devSync.setStatus(DeviceSyncStatus.IN_PROGRESS);
		}
		return devSync;
	}

	/**
	 * Gets the amg sync
	 */
	@Override
	protected DeviceSync getAmgSync() {
		DeviceSync devSync = new DeviceSync();

		SyncId syncId = null;

		// Get the sync request
		String syncIdString = currentQuery.getSyncId();

		// The group's WWN keys both the repository lookups and the array progress query below.
		String amgWwn = this.rvmInfo.getAmg().getId();
		try {
			syncId = new SyncId(syncIdString);
		} catch (Exception e) {
			Notification error = new Notification(e, NotificationType.EXCP_PARSING_SYNC_ID);
			error.addArgument(ArgumentType.SyncId, syncIdString);
			perResultNSink.add(error);
			return null;
		}

		/*
		 * If a progress time is stored in the repository, take the
		 * progress of the AMG from the array.
		 */
		long progTime = sradb.retreiveAmgProgTime(amgWwn, nSink);
		// A stored progress time of 0 means none was recorded; only a non-zero time makes the
		// method ask the array for live progress.
		if (progTime != 0) {
			try {
				AsyncMirrorGroup amg = arraySda.getAmg(amgWwn);
				List<AsyncMirrorGroup> list = new ArrayList<AsyncMirrorGroup>();
				list.add(amg);
				int percentage = 0;
				int timeToComplete = 0;

				List<AsyncMirrorGroupSyncProgress> progs = arraySda.getAsyncMirrorGroupSyncProgress(list);
				// Only the last progress entry is kept; if the array returns none, percentage and
				// time stay 0 and the result is IN_PROGRESS at 0% with a 60 s estimate.
				for (AsyncMirrorGroupSyncProgress prog : progs) {
					percentage = prog.getGroupPercentComplete();
					timeToComplete = prog.getGroupTimeToCompletion();
				}
				log.info(" AMG " + amg.getName() + " percentage complete is " + percentage
						+ " and time to complete is " + timeToComplete);

				/* If percentage is -1, the sync has completed */
				if (percentage == -1) {
					// A percentage of -1 is treated as finished: the stored sync time is cleared
					// and the result is COMPLETE with progress SYNC_DONE.
					sradb.clearSyncTime(arrayWWN, pairWWN);
					percentComplete = SYNC_DONE;
					devSync.setId(syncId.toString());
					devSync.setProgress(BigInteger.valueOf(percentComplete));
					devSync.setStatus(DeviceSyncStatus.COMPLETE);

				} else {
					// Example: a reported time of 0 or -1 becomes 1 minute, i.e. 60 s; a reported
					// 5 becomes 300 s.
					percentComplete = percentage;
					/*
					 * Set minimum of 1 minute of sync if no remaining time
					 * is reported.
					 */
					if (timeToComplete == -1 || timeToComplete == 0)
						timeToComplete = 1;

					/* Time to completion is given in minutes; convert to seconds. */
					timeToComplete = timeToComplete * 60;

					devSync.setId(syncId.toString());
					devSync.setProgress(BigInteger.valueOf(percentComplete));
					devSync.setRemainingTimeEstimate(BigInteger.valueOf(timeToComplete));
					devSync.setStatus(DeviceSyncStatus.IN_PROGRESS);
				}

			} catch (SanModelException e) {

				// An array read failure becomes a per-result notification and a null result
				// instead of propagating.
				perResultNSink.add(new Notification(e));
				return null;
			}

			return devSync;
		}
		// Next check the sync time as stored in the repository.
		syncTime = sradb.retreiveAmgSyncTime(amgWwn, perResultNSink);
		sradb.retreiveAmgSysTime(amgWwn, nSink);

		// The stored sync time is in seconds and the id time in milliseconds, so the id is divided
		// by 1000; e.g. 5123 ms compares as 5.
		if (syncTime != syncId.time/1000) {
			Notification n = new Notification(NotificationType.CONSISTENCY_GROUP_SYNC_ID_MISMATCH);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.ConsistencyGroupName, amgName);
			n.addArgument(ArgumentType.SyncId, syncIdString);
			// The suggested id converts back to milliseconds, so it carries a whole-second time.
			n.addArgument(ArgumentType.SyncId2, new SyncId(syncTime * 1000, syncSequenceNumber++).toString());
			perResultNSink.add(n);
		}

		switch (amgStatus) {
		case normal:
			/*
			 * Provide an estimated 10 min to finish from the last sync time
			 * to make sure the augmented data is available from the CG.
			 */
			int timeFromLastSync = (int) ((System.currentTimeMillis()/1000) - syncTime);
			// Example: 150 s after the stored sync time, progress is SYNC_STARTING and the
			// estimate is MIN_SYNC_TIME minus 150 s; at or past MIN_SYNC_TIME the group counts as
			// done.
			if (timeFromLastSync < MIN_SYNC_TIME) {
				percentComplete = SYNC_STARTING;
				int minSyncTime = MIN_SYNC_TIME - timeFromLastSync;

				BigInteger completionTime = BigInteger.valueOf(minSyncTime);
				devSync.setRemainingTimeEstimate(completionTime.abs());

			} else
				percentComplete = SYNC_DONE;
			break;

		case failed:
		case unknown:
		case suspended:
		case unsynched:
			// A group in any failure status is reported with its status string and yields no
			// DeviceSync.
			Notification error = new Notification(NotificationType.CONSISTENCY_GROUP_SYNC_FAILURE);
			error.addArgument(ArgumentType.ArrayName, arrayName);
			error.addArgument(ArgumentType.ConsistencyGroupName, amgName);
			error.addArgument(ArgumentType.Status, amgStatus.getStatusString());
			perResultNSink.add(error);
			return null;

		default:
			break;
		}

		devSync.setId(syncId.toString());
		devSync.setProgress(BigInteger.valueOf(percentComplete));

		// With SYNC_STARTING from the normal case, the status is COMPLETE only if that constant
		// equals SYNC_DONE.
		if(percentComplete == SYNC_DONE) {
			//mark status as COMPLETE
			devSync.setStatus(DeviceSyncStatus.COMPLETE);
		}else {
			//mark status as IN_PROGRESS
			devSync.setStatus(DeviceSyncStatus.IN_PROGRESS);
		}
		return devSync;
	}

}
