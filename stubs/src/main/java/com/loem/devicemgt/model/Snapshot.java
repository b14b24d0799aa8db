// Stand-in for the array-management library (simulated arrays): a legacy snapshot of a volume.
package com.loem.devicemgt.model;

import java.util.Date;

public interface Snapshot extends MappableObject {
	Date getCreateTime();

	String getWwn();
}
