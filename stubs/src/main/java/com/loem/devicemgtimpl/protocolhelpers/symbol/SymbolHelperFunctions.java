// Stand-in for the array-management library (simulated arrays): turns SYMbol codes into model values.
package com.loem.devicemgtimpl.protocolhelpers.symbol;

import com.loem.devicemgt.model.MirrorStatus;

import zaltevo.versioned.symbol.AsyncMirrorGroupState;
import zaltevo.versioned.symbol.AsyncMirrorSyncActivity;

public class SymbolHelperFunctions {
	public static MirrorStatus convertAmgSyncStatus(AsyncMirrorSyncActivity activity) {
		switch (activity.toString()) {
		case "idle":
			return MirrorStatus.normal;
		case "active":
			return MirrorStatus.synching;
		default:
			return MirrorStatus.unknown;
		}
	}

	public static MirrorStatus convertAmgStatus(AsyncMirrorGroupState state) {
		switch (state.toString()) {
		case "optimal":
			return MirrorStatus.normal;
		case "failed":
			return MirrorStatus.failed;
		default:
			return MirrorStatus.unknown;
		}
	}
}
