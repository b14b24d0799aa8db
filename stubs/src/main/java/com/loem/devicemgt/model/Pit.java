// Stand-in for the array-management library (simulated arrays): a point-in-time image of a volume.
package com.loem.devicemgt.model;

public interface Pit {
	String getId();

	long getTimeStamp();
}
