// Stand-in for the array-management library (simulated arrays): the library's entry point. It connects to the
// simulated arrays of com.loem.devicemgtimpl.sim.San, finding an array by either of its management addresses.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.ArrayMetaData;
import com.loem.devicemgtimpl.sim.San;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class StorageDeviceManager {
	private static StorageDeviceManager instance;
	private final San san;
	private final Map<Long, StorageDevice> devices = new ConcurrentHashMap<Long, StorageDevice>();

	private StorageDeviceManager(San san) {
		this.san = san;
	}

	public static void init(Properties props, Logger logger) throws IOException {
		instance = new StorageDeviceManager(San.get(logger));
	}

	public static StorageDeviceManager getInstance() {
		return instance;
	}

	public static void deinit() {
		instance = null;
	}

	public StoragePlatform getPlatform(String name) {
		return info -> san.manages(info);
	}

	public StorageDevice addDevice(ArrayMetaData info) throws SanModelException {
		StorageDevice device = san.connect(info);
		devices.put(device.getId(), device);
		return device;
	}

	public void removeDevice(Long id) throws SanModelException {
		if (devices.remove(id) == null) {
			throw San.fail(0, EnumeratedMsgTag.ObjectNotFound, "device " + id);
		}
	}
}
