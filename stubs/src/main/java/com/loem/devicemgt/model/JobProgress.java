// Stand-in for the array-management library (simulated arrays): how far a job on an object is.
package com.loem.devicemgt.model;

public interface JobProgress {
	String getObjectId();

	int getPercentComplete();
}
