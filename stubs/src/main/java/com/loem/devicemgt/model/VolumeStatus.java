// Stand-in for the array-management library (simulated arrays): the health of a volume.
package com.loem.devicemgt.model;

public enum VolumeStatus {
	normal
}
