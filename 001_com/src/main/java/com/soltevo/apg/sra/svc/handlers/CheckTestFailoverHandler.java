/*
 * Handles a test-failover check: it requires TargetDevices in the parameters, opens access to the
 * array, then vets each target volume as a snapshot source and records either success with any
 * warnings or the first error. As in the plain failover check, each device is retried up to three
 * times while the per-result sink reports a retryable failure.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.loem.devicemgt.exceptions.SanModelException;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.vmware.srm.v2.request.CheckFailoverParameters;
import com.vmware.srm.v2.request.TargetDevice;
import com.vmware.srm.v2.request.TargetDevices;
import com.vmware.srm.v2.response.Success;
import com.vmware.srm.v2.response.TargetDeviceStatus;
import com.vmware.srm.v2.response.TargetDeviceStatusResults;
import com.vmware.srm.v2.response.Warnings;

import java.util.List;

public class CheckTestFailoverHandler extends TestFailoverHandler {

	@Override
	public void go() throws SanModelException {
		CheckFailoverParameters params = getParams(CheckFailoverParameters.class);
		if (params == null) {
			return;
		}
		TargetDevices targetDevices = params.getTargetDevices();
		// A missing TargetDevices element is reported before any array access is attempted.
		if (targetDevices == null) {
			Notification n = new Notification(NotificationType.COMMAND_ELEMENT_ERROR);
			n.addArgument(ArgumentType.ElementName, "TargetDevices");
			nSink.add(n);
			return;
		}
		List<TargetDevice> listOfDevices = targetDevices.getTargetDevice();
		arrayWWN = params.getArrayId();
		if (!setupArrayAccess()) {
			return;
		}
		arrayName = arraySda.getName();
		// Converts the configured percentage to a fraction; for example, 20 becomes 0.2.
		snapshotPercent = config.getInt(Key.SnapshotBasePct) / 100D;
		TargetDeviceStatusResults resultsElement = new TargetDeviceStatusResults();
		response.setCheckTestFailoverStartResults(resultsElement);
		resultsElement.setTargetDevices(new TargetDeviceStatusResults.TargetDevices());
		List<TargetDeviceStatus> results = resultsElement.getTargetDevices().getTargetDevice();
		for (TargetDevice td : listOfDevices) {
			TargetDeviceStatus result = null;
			for (int count = 1; count <= 3; ++count) {
				perResultNSink.clear();
				result = new TargetDeviceStatus();
				checkTestFailover(result, td);
				if (!perResultNSink.hasRetryableFailure()) {
					break;
				}
			}
			results.add(result);
		}
	}

	private void checkTestFailover(TargetDeviceStatus result, TargetDevice td) {
		// volWwn is a field, so it is set before the vet calls below; vetVolumeForSnapshot takes
		// no volume argument.
		volWwn = td.getKey();
		result.setKey(td.getKey());
		if (!vetVolumeId(volWwn)) {
			// When vetting fails, the first error already in the per-result sink becomes this
			// device's error.
			result.setError(perResultNSink.getFirstError().getEntity());
			return;
		}
		Notification error = vetVolumeForSnapshot(false);
		if (error != null) {
			perResultNSink.add(error);
			result.setError(error.getEntity());
			return;
		}
		result.setSuccess(new Success());
		boolean firstWarning = true;
		// The Warnings element is created only on the first warning, so a device without warnings
		// gets none.
		for (Notification warning : perResultNSink.getWarnings()) {
			if (firstWarning) {
				result.setWarnings(new Warnings());
				firstWarning = false;
			}
			result.getWarnings().getWarning().add(warning.getEntity());
		}
	}
}
