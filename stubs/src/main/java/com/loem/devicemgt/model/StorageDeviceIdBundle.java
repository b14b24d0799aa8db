// Stand-in for the array-management library (simulated arrays): what kind of array it is.
package com.loem.devicemgt.model;

public interface StorageDeviceIdBundle {
	String getFirmware();

	String getProductId();

	String getVendorId();
}
