// Stand-in for the array-management library (simulated arrays): a mirrored pair of volumes in an asynchronous mirror group.
package com.loem.devicemgt.model;

public interface AmgMember {
	String getId();

	boolean getIsPrimary();

	long getLastRecoveryPointTime();

	long getLocalCapacity();

	String getLocalVolumeName();

	byte[] getLocalVolumeWwn();

	String getRemoteVolumeName();
}
