// Stand-in for the array-management library (simulated arrays): the health of a storage pool.
package com.loem.devicemgt.model;

public enum VolumeGroupState {
	complete
}
