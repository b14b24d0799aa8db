/*
 * Adapts a DeviceManager to the ArrayManager interface by wrapping each StorageDevice it returns
 * in a new StorageArrayImpl. The array count is passed straight through, and both list methods
 * build a fresh collection on each call, so callers may change it without affecting the device
 * manager.
 */
package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.DeviceManager;
import com.loem.devicemgt.StorageDevice;
import com.loem.devicemgt.exceptions.SanModelException;

import java.util.Collection;
import java.util.HashSet;

/*
 wrapper around the loem device manager
 */
public class ArrayManagerImpl implements ArrayManager {
    private DeviceManager dm;

    public ArrayManagerImpl(DeviceManager deviceManager) {
        dm = deviceManager;
    }

    @Override
    public int getArrayCount() {
        return dm.getArrayCount();
    }

    @Override
    public StorageArray getArray(String id) {
        // A new wrapper is built on every call, even for the same id.
        return new StorageArrayImpl(dm.getDevice(id));
    }

    @Override
    public Collection<StorageArray> listArrays() throws SanModelException {
        Collection<StorageDevice> sDevs = dm.listDevice();
        // The device manager's order is not kept, because results go into a HashSet.
        Collection<StorageArray> sArrs = new HashSet<StorageArray>();
        for (StorageDevice sDev : sDevs) {
            sArrs.add(new StorageArrayImpl(sDev));
        }

        return sArrs;
    }

    @Override
    public Collection<StorageArray> listOnlineArrays() throws SanModelException {
        // Same as listArrays, but drawn only from the manager's online devices.
        Collection<StorageDevice> sDevs = dm.listOnlineDevices();
        Collection<StorageArray> sArrs = new HashSet<StorageArray>();
        for (StorageDevice sDev : sDevs) {
            sArrs.add(new StorageArrayImpl(sDev));
        }

        return sArrs;
    }
}
