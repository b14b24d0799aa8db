// Stand-in for the array-management library (simulated arrays): what can be mapped to hosts: a volume, legacy snapshot or PiT view.
package com.loem.devicemgt.model;

import java.util.List;

public interface MappableObject {
	List<LunMapping> getListOfMappings();

	String getName();
}
