// Stand-in for the array-management library (simulated arrays): an asynchronous mirror group as one of its two arrays sees it.
package com.loem.devicemgt.model;

public interface AsyncMirrorGroup {
	int getGroupState();

	String getId();

	int getLocalRole();

	String getName();

	String getRemoteArrayWwn();

	int getSyncActivity();

	int getSyncIntervalMinutes();

	byte[] getWwn();

	void setRemoteArrayWwn(String wwn);
}
