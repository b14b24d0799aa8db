// Stand-in for the array-management library (simulated arrays): a Fibre Channel or iSCSI port.
package com.loem.devicemgt.model;

public interface HbaPort {
	String getAddressId();

	String getTypeString();
}
