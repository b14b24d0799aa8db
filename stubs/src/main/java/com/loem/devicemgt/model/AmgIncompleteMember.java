// Stand-in for the array-management library (simulated arrays): a member of an asynchronous mirror group still missing its secondary.
package com.loem.devicemgt.model;

public interface AmgIncompleteMember {
	long getPrimaryVolCapacity();
}
