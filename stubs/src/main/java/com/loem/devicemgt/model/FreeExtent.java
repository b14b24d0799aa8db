// Stand-in for the array-management library (simulated arrays): free space in a storage pool.
package com.loem.devicemgt.model;

public interface FreeExtent {
	long getSize();
}
