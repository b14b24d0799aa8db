// Stand-in for the array-management library (simulated arrays): a drive of an array.
package com.loem.devicemgt.model;

public interface DiskDrive {
	String getVolGroupId();

	boolean isHotSpare();
}
