// Stand-in for the array-management library (simulated arrays): an array's volumes and storage pools.
package com.loem.devicemgt;

import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.FreeExtent;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.Volume;

import java.util.List;

public interface VolumeManagmentService extends FeatureService {
	List<FreeExtent> getFreeExtents(StoragePool pool) throws SanModelException;

	List<StoragePool> getPools() throws SanModelException;

	List<Volume> getVolumes() throws SanModelException;
}
