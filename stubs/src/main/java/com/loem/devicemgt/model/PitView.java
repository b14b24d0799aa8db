// Stand-in for the array-management library (simulated arrays): a volume showing a point-in-time image.
package com.loem.devicemgt.model;

public interface PitView extends MappableObject {
	long getMaxRepositoryCapacity();

	VolumeStatus getStatus();

	long getTimeStamp();

	long getTotalRepositoryCapacity();

	String getWwn();
}
