// Stand-in for the array-management library (simulated arrays): a volume seen by a host or host group at a LUN.
package com.loem.devicemgt.model;

public interface LunMapping {
	int getLun();

	String getTargetId();

	String getVolumeId();
}
