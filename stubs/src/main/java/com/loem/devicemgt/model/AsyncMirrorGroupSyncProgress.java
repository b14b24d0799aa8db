// Stand-in for the array-management library (simulated arrays): how far the synchronization of a mirror group is.
package com.loem.devicemgt.model;

public interface AsyncMirrorGroupSyncProgress {
	int getGroupPercentComplete();

	int getGroupTimeToCompletion();

	long getTrackingBytes();
}
