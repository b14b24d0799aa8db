// Stand-in for the array-management library (simulated arrays): a storage pool; repositories of snapshots, PiT groups
// and PiT views take their capacity from its free space and give it back when they are deleted.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.exceptions.EnumeratedMsgTag;
import com.loem.devicemgt.exceptions.SanModelException;
import com.loem.devicemgt.model.StoragePool;
import com.loem.devicemgt.model.VolumeGroupState;

class Pool implements StoragePool {
	private final String id;
	private final String name;
	private final boolean ddp;
	private long free;

	Pool(String id, String name, boolean ddp, long free) {
		this.id = id;
		this.name = name;
		this.ddp = ddp;
		this.free = free;
	}

	synchronized long free() {
		return free;
	}

	synchronized void take(long bytes) throws SanModelException {
		if (bytes > free) {
			throw San.fail(0, EnumeratedMsgTag.InsufficientSpace, name);
		}
		free -= bytes;
	}

	synchronized void give(long bytes) {
		free += bytes;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public VolumeGroupState getState() {
		return VolumeGroupState.complete;
	}

	@Override
	public boolean isDynamicDiskPool() {
		return ddp;
	}
}
