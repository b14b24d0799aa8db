package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgtimpl.protocolhelpers.symbol.SymbolHelperFunctions;
import com.soltevo.apg.sra.svc.device.RvmInfo;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.response.DeviceSync;
import com.vmware.srm.v2.response.SyncResultById;
import com.vmware.srm.v2.response.Warnings;

import zaltevo.versioned.symbol.AsyncMirrorSyncActivity;

import java.util.List;

/**
 * Common code for synchronization request handlers
 */
public abstract class SyncHandler extends RequestHandler
{
	/**
	 * Arguments in order: array name, source volume name, target name, pair status string.
	 */
	private static final String MP_STATUS_FMT =
		"Array %s Src %s Tgt %s pair status = %s";

	public static final long NO_ONGOING_SYNC = 0;
	public static final long NO_COMPTIME = 0;
	public static final int SYNC_DONE = 100;
	public static final int SYNC_STARTING = 0;

	public static final int MIN_SYNC_TIME = 600;

	/**
	 * Filled in by getSyncResult before getDevSync or getAmgSync runs, since those take no
	 * arguments and read these fields.
	 */
	protected RvmInfo rvmInfo;
	protected String volName;
	protected String amgName;
	protected String targetName;
	protected String pairWWN;
	protected int percentComplete;

	protected long syncTime;

	protected MirrorStatus baseStatus;
	protected MirrorStatus amgStatus;
	protected MirrorStatus targetStatus;

	protected int syncSequenceNumber = 1;

	/**
	 * The real worker method
	 * 
	 * @param wwn
	 *            ID of the volume, or of the consistency group when {@code isAmg} is set. This is NOT the ld-n ID,
	 *            but the normal WWN-style ID used throughout the SRA
	 */
	protected SyncResultById getSyncResult(String wwn, boolean isAmg)
	{
		// Clear the sink so errors and warnings from an earlier call do not leak into this result,
		// which reads its first error and all its warnings from the sink.
		perResultNSink.clear();

		arrayName = arraySda.getName();
		SyncResultById syncResult = new SyncResultById();
		syncResult.setId(wwn);

		if (isAmg)
		{
			// When vetting fails it must have added an error to the sink, or getFirstError has
			// nothing to return.
			if (!(vetAmgId(wwn)))
			{
				syncResult.setError(perResultNSink.getFirstError().getEntity());
				return syncResult;
			}

			// The same map is looked up with both group IDs and volume IDs.
			rvmInfo = rvmInfoMap.get(wwn);

			if (rvmInfo == null)
			{
				// fail
				Notification n =
					new Notification(NotificationType.CONSISTENCY_GROUP_NOT_FOUND);
				n.addArgument(ArgumentType.ConsistencyGroupId, wwn);
				n.addArgument(ArgumentType.ArrayName, arrayName);
				syncResult.setError(n.getEntity());
				perResultNSink.add(n);
				log.error("Consistency Group with Id "+ wwn+" not found on an Array "+arrayName);
				return syncResult;
			}

			this.amgName = rvmInfo.getAmgName();

			// Only a null member list is rejected here; an empty list passes.
			if (rvmInfo.getAmgMembers() == null)
			{
				// the consistency group exists but has no members
				Notification error =
					new Notification(NotificationType.NOT_IN_MIRROR_PAIR);
				error.addArgument(ArgumentType.ArrayName, arrayName);
				error.addArgument(ArgumentType.VolumeName, amgName);
				error.addArgument(ArgumentType.VolumeId, wwn);
				syncResult.setError(error.getEntity());
				perResultNSink.add(error);
				log.error("No Members found in the Consistency Group "+amgName);
				return syncResult;
			}

			// A group has no single target volume, so targetName gets this placeholder.
			targetName = "No target Name";

			AsyncMirrorSyncActivity amgState = new AsyncMirrorSyncActivity(rvmInfo.getAmg().getSyncActivity());
			 
			amgStatus = SymbolHelperFunctions.convertAmgSyncStatus(amgState);
			pairWWN = rvmInfo.getAmg().getId();
			percentComplete = rvmInfo.getPercentComplete();

			// Get sync duration time for the amg.
			syncTime = sradb.retreiveSyncTime(arrayWWN, pairWWN, perResultNSink);

			// retreiveSyncTime reports failure through the sink rather than its return value, so
			// the sink is checked right after.
			if (perResultNSink.hasError())
			{
				Notification err = perResultNSink.getFirstError();
				syncResult.setError(err.getEntity());
				return syncResult;
			}

			// Calls that lock this same storage device object cannot overlap, so device queries on
			// one array run one at a time.
			synchronized (arraySda.getStorageDevice())
			{
				DeviceSync devSync = getAmgSync();
				if (devSync == null)
				{
					// We don't expect multiple-errors. So scream if there is more than one.
					List<Notification> errors = perResultNSink.getErrors();
					// A null return must leave at least one error in the sink; with none, get(0)
					// throws IndexOutOfBoundsException.
					Notification error = errors.get(0);
					syncResult.setError(error.getEntity());
					assert errors.size() == 1;
				}
				else
				{
					syncResult.setDeviceSync(devSync);
					// The result's Warnings stays null when the sink holds no warnings.
					boolean firstWarning = true;  // don't create object unless warnings exist
					for (Notification warning : perResultNSink.getWarnings())
					{
						if (firstWarning)
						{
							syncResult.setWarnings(new Warnings());
							firstWarning = false;
						}
						syncResult.getWarnings().getWarning().add(warning.getEntity());
					}
				}
			}
		}
		else
		{

			// As with groups, a failed vet must leave an error in the sink.
			if (!(vetVolumeId(wwn)))
			{
				syncResult.setError(perResultNSink.getFirstError().getEntity());
				return syncResult;
			}

			rvmInfo = rvmInfoMap.get(wwn);

			if (rvmInfo == null)
			{
				// fail
				Notification error =
					new Notification(NotificationType.VOLUME_NOT_FOUND);
				error.addArgument(ArgumentType.ArrayName, arrayName);
				error.addArgument(ArgumentType.VolumeId, wwn);
				syncResult.setError(error.getEntity());
				perResultNSink.add(error);
				return syncResult;
			}

			// if we get to this point, we know an ldn is available so lets process it
			volName = rvmInfo.getVolume().getName();

			if (rvmInfo.getPair() == null)
			{
				// we have an ldn, field is available but no volume paired no replication configured
				Notification error =
					new Notification(NotificationType.NOT_IN_MIRROR_PAIR);
				error.addArgument(ArgumentType.ArrayName, arrayName);
				error.addArgument(ArgumentType.VolumeName, volName);
				error.addArgument(ArgumentType.VolumeId, wwn);
				syncResult.setError(error.getEntity());
				perResultNSink.add(error);
				return syncResult;
			}

			// by this time we definitely have a pair

			targetName = rvmInfo.getPair().getTarget().getName();

			// now check if the given volume is the base (source) volume of the pair
			if (!(rvmInfo.getPair().getBase().getId().equals(rvmInfo.getVolume().getId())))
			{
				// it seems like the given volume is not the source volume but the target volume
				Notification error =
					new Notification(NotificationType.NOT_SOURCE_VOLUME);
				error.addArgument(ArgumentType.ArrayName, arrayName);
				error.addArgument(ArgumentType.VolumeName, volName);
				error.addArgument(ArgumentType.VolumeId, wwn);
				syncResult.setError(error.getEntity());
				perResultNSink.add(error);
				return syncResult;
			}

			// at this point we have a valid pair, properly configured
			baseStatus = rvmInfo.getPair().getBaseStatus();
			targetStatus = rvmInfo.getPair().getTargetStatus();

			// Both sides of the pair must report the same status, otherwise the error carries both
			// values.
			if (baseStatus != targetStatus)
			{
				Notification error =
					new Notification(NotificationType.RVM_STATUS_MISMATCH);
				error.addArgument(ArgumentType.ArrayName, arrayName);
				error.addArgument(ArgumentType.VolumeName, volName);
				error.addArgument(ArgumentType.BaseStatus, baseStatus.name());
				error.addArgument(ArgumentType.TargetName, targetName);
				error.addArgument(ArgumentType.TargetStatus, targetStatus.name());
				syncResult.setError(error.getEntity());
				perResultNSink.add(error);
				return syncResult;
			}

			// Logged only after the statuses match, so the base status stands for both sides.
			log.trivia(String.format(
				MP_STATUS_FMT,
				arrayName,
				volName,
				targetName,
				baseStatus.getStatusString()));

			// The pair ID, not the volume ID, is the key used to look up the stored sync time.
			pairWWN = rvmInfo.getPair().getId();
			percentComplete = rvmInfo.getPercentComplete();

			// Get sync duration time for the pair.
			syncTime = sradb.retreiveSyncTime(arrayWWN, pairWWN, perResultNSink);

			if (perResultNSink.hasError())
			{
				Notification err = perResultNSink.getFirstError();
				syncResult.setError(err.getEntity());
				return syncResult;
			}

			synchronized (arraySda.getStorageDevice())
			{
				DeviceSync devSync = getDevSync();
				if (devSync == null)
				{
					// We don't expect multiple-errors. So scream if there is more than one.
					List<Notification> errors = perResultNSink.getErrors();
					Notification error = errors.get(0);
					syncResult.setError(error.getEntity());
					assert errors.size() == 1;
				}
				else
				{
					syncResult.setDeviceSync(devSync);
					boolean firstWarning = true;  // don't create object unless warnings exist
					for (Notification warning : perResultNSink.getWarnings())
					{
						if (firstWarning)
						{
							syncResult.setWarnings(new Warnings());
							firstWarning = false;
						}
						syncResult.getWarnings().getWarning().add(warning.getEntity());
					}
				}
			}
		}
		return syncResult;
	}

	/**
	 * Get the syncing (replication) state of this array specified by {@code arraySda}.
	 * 
	 * @return Sync state of the array or {@code null} on error. The nature of the error is in the member
	 *         {@code perResultNSink}
	 */
	protected abstract DeviceSync getDevSync();
	protected abstract DeviceSync getAmgSync();

}
