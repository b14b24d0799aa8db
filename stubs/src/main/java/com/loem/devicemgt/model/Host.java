// Stand-in for the array-management library (simulated arrays): a host and its initiator ports.
package com.loem.devicemgt.model;

import java.util.List;

public interface Host extends ManagedObject<LunMapping> {
	String getGroupId();

	String getName();

	List<HbaPort> getPorts();
}
