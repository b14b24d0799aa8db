// Stand-in for the array-management library (simulated arrays): the point-in-time images of a volume and their repository.
package com.loem.devicemgt.model;

public interface PitGroup {
	long getMaxRepositoryCapacity();

	String getName();

	VolumeStatus getStatus();

	long getTotalRepositoryCapacity();

	long getUnusableRepoCapcacity();
}
