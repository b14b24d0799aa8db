// Stand-in for the array-management library (simulated arrays): a group of hosts that see the same volumes.
package com.loem.devicemgt.model;

public interface HostGroup extends ManagedObject<LunMapping> {
	String getName();

	boolean isDefaultGroup();
}
