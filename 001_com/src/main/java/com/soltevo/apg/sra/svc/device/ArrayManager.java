package com.soltevo.apg.sra.svc.device;

import com.loem.devicemgt.exceptions.SanModelException;

import java.util.Collection;

/**
 * Storage arrays can be looked up by id, or listed as all arrays or only online ones.
 */
public interface ArrayManager {
    public int getArrayCount();

    /**
     * @param id Id of the array device.
     * @return the storageArray instance.
     */
    public StorageArray getArray(String id);

    public Collection<StorageArray> listArrays() throws SanModelException;

    public Collection<StorageArray> listOnlineArrays() throws SanModelException;
}
