// Stand-in for the array-management library (simulated arrays): a volume.
package com.loem.devicemgt.model;

public interface Volume extends MappableObject {
	String getId();

	MirrorStatus getMirrorStatus();

	VolumeStatus getStatus();

	String getStoragePoolId();

	long getTotalSizeInBytes();

	VolumeType getVolumeType();

	String getWwn();
}
