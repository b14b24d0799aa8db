// Stand-in for the array-management library (simulated arrays): a registry of connected devices.
package com.loem.devicemgt;

import java.util.Collection;

public interface DeviceManager {
	int getArrayCount();

	StorageDevice getDevice(String id);

	Collection<StorageDevice> listDevice();

	Collection<StorageDevice> listOnlineDevices();
}
