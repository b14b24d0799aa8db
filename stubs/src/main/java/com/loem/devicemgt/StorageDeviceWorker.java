// Stand-in for the array-management library (simulated arrays): the worker behind a StorageDevice.
package com.loem.devicemgt;

public interface StorageDeviceWorker {
}
