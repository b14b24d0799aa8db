// Stand-in for the array-management library (simulated arrays): a pool of drives volumes are made in.
package com.loem.devicemgt.model;

public interface StoragePool {
	String getId();

	String getName();

	VolumeGroupState getState();

	boolean isDynamicDiskPool();
}
