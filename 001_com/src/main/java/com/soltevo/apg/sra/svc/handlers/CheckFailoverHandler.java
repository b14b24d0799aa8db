/*
 * Handles a check-failover request: it resolves the array named in the parameters, finds the
 * array's default host group, and for each requested target device records whether that volume is
 * a remote mirror target that exists on the array. Each device is checked up to three times while
 * the per-result sink reports a retryable failure, and the last attempt's status goes into the
 * response. The checks also count target volumes not yet mapped to the default group, passing that
 * running total through every call.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.HostGroup;
import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.request.CheckFailoverParameters;
import com.vmware.srm.v2.request.TargetDevice;
import com.vmware.srm.v2.request.TargetDevices;
import com.vmware.srm.v2.response.Identity;
import com.vmware.srm.v2.response.Success;
import com.vmware.srm.v2.response.TargetDeviceStatus;
import com.vmware.srm.v2.response.TargetDeviceStatusResults;

import java.util.Collections;
import java.util.List;

public class CheckFailoverHandler extends RequestHandler {
	@Override
	public void go() throws SanModelException {
		CheckFailoverParameters params = getParams(CheckFailoverParameters.class);
		if (params == null) {
			return;
		}
		// arrayWWN is set before setupArrayAccess is called, and arraySda is read only after that
		// call returns true.
		arrayWWN = params.getArrayId();
		if (!setupArrayAccess()) {
			return;
		}
		arrayName = arraySda.getName();

		TargetDevices targetDevices = params.getTargetDevices();
		if (targetDevices == null) {
			return;
		}
		List<TargetDevice> listOfDevices = targetDevices.getTargetDevice();
		List<HostGroup> hostGroups = arraySda.getHostGroups();
		HostGroup defaultGroup = null;
		for (HostGroup hg : hostGroups) {
			if (hg.isDefaultGroup()) {
				defaultGroup = hg;
				break;
			}
		}
		// Without a default group the mapping checks have nothing to compare against, so the whole
		// request fails with one firmware-state notification and no per-device results.
		if (defaultGroup == null) {
			Notification n = new Notification(NotificationType.FW_STATE_ERROR);
			n.addArgument(ArgumentType.Command, commandName);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.Activity, "no default group reported");
			nSink.add(n);
			return;
		}
		if (listOfDevices != null) {
			TargetDeviceStatusResults resultsEntity = new TargetDeviceStatusResults();
			response.setCheckFailoverResults(resultsEntity);
			resultsEntity.setTargetDevices(new TargetDeviceStatusResults.TargetDevices());
			List<TargetDeviceStatus> results = resultsEntity.getTargetDevices().getTargetDevice();
			List<LunMapping> lunMappings = arraySda.getLunMappings();
			// Sorted once with LunIdCompare and shared by every device check and by the count
			// below.
			Collections.sort(lunMappings, new LunIdCompare());
			int totalNumberOfLunsNeeded = 0;
			for (TargetDevice td : listOfDevices) {
				String tdVolWWN = td.getKey();
				RemoteMirrorPair rvmPair = arraySda.findRmPairWithThisVolumeAsTarget(tdVolWWN);
				TargetDeviceStatus result = null;
				// The sink is cleared before each attempt, so only that attempt's notifications
				// decide whether to retry; after three attempts the last result is kept even if it
				// still failed.
				for (int count = 1; count <= 3; ++count) {
					perResultNSink.clear();
					result = new TargetDeviceStatus();
					totalNumberOfLunsNeeded = checkFailover(result, td, tdVolWWN, rvmPair, totalNumberOfLunsNeeded, lunMappings, defaultGroup);
					if (!perResultNSink.hasRetryableFailure()) {
						break;
					}
				}
				results.add(result);
			}
			int numberOfCurrentLuns = 0;
			// Counts the mappings that already point at the default group.
			for (LunMapping lm : lunMappings) {
				if (lm.getTargetId().equals(defaultGroup.getId())) {
					++numberOfCurrentLuns;
				}
			}
			// TODO compare totalNumberOfLunsNeeded and numberOfCurrentLuns, return warning if needed
		}
	}

	/*
	 * FIXME the LUN count check does not yet take every place that holds viewable
	 * LUN count and offsets into account
	 */
	private int checkFailover(TargetDeviceStatus result, TargetDevice td, String tdVolWWN, RemoteMirrorPair rvmPair, int totalNumberOfLunsNeeded, List<LunMapping> lunMappings, HostGroup defaultGroup) throws SanModelException {
		result.setKey(tdVolWWN);

		Identity resultId = new Identity();
		resultId.setWwn(tdVolWWN);

		// A volume that is not the target of any remote mirror pair is an error for this device,
		// and the total is passed back unchanged.
		if (rvmPair == null) {
			Notification n = new Notification(NotificationType.NOT_TARGET_VOLUME_ERROR);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.VolumeId, tdVolWWN);
			perResultNSink.add(n);
			result.setError(n.getEntity());
			return totalNumberOfLunsNeeded;
		}

		// An abnormal mirror state only adds a notification; the check goes on and can still end
		// in success.
		if (rvmPair.getStatus() != MirrorStatus.normal) {
			Notification n = new Notification(NotificationType.UNEXPECTED_RVM_STATE);
			n.addArgument(ArgumentType.MirrorState, rvmPair.getStatus().getStatusString());
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.VolumeName, rvmPair.getTarget().getName());
			perResultNSink.add(n);
		}

		Volume vol = arraySda.findVolumeByWwn(tdVolWWN);
		if (vol == null) {
			Notification n = new Notification(NotificationType.VOLUME_NOT_FOUND);
			n.addArgument(ArgumentType.ArrayName, arrayName);
			n.addArgument(ArgumentType.VolumeId, tdVolWWN);
			perResultNSink.add(n);
			result.setError(n.getEntity());
			return totalNumberOfLunsNeeded;
		}
		boolean foundAMapping = false;
		for (LunMapping lm : lunMappings) {
			// A mapping counts only when it targets the default group and refers to the same
			// volume id.
			if (lm.getTargetId().equals(defaultGroup.getId()) && lm.getVolumeId().equals(vol.getId())) {
				foundAMapping = true;
			}
		}
		// Example: with a running total of 2 and no matching mapping, this device raises the total
		// to 3.
		if (!foundAMapping) {
			// FIXME need to determine correct max and offset here, and whether mappings are going
			// to be correct during failover - there might be luns mapped already
			++totalNumberOfLunsNeeded;
		}
		result.setSuccess(new Success());
		return totalNumberOfLunsNeeded;
	}
}
