// Stand-in for the array-management library (simulated arrays): a volume of a simulated array. Legacy snapshots and
// PiT views are volumes too: they have a base volume and a repository; a view's time is its image's.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.model.LunMapping;
import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.PitView;
import com.loem.devicemgt.model.Snapshot;
import com.loem.devicemgt.model.Volume;
import com.loem.devicemgt.model.VolumeStatus;
import com.loem.devicemgt.model.VolumeType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SimVolume implements Volume, Snapshot, PitView {
	final SimArray array;
	private final String id;
	final String name;
	final String wwn;
	private final String poolId;
	final long size;
	SimVolume base;
	Pool repository;
	long repositorySize;
	long time;

	SimVolume(SimArray array, String id, String name, String wwn, String poolId, long size) {
		this.array = array;
		this.id = id;
		this.name = name;
		this.wwn = wwn;
		this.poolId = poolId;
		this.size = size;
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
	public String getWwn() {
		return wwn;
	}

	@Override
	public List<LunMapping> getListOfMappings() {
		List<LunMapping> ret = new ArrayList<LunMapping>();
		for (SimArray.Mapping m : array.mappings) {
			if (m.volume() == this) {
				ret.add(m);
			}
		}
		return ret;
	}

	@Override
	public MirrorStatus getMirrorStatus() {
		Pair pair = array.san.pairOf(this);
		if (pair != null) {
			return pair.getStatus();
		}
		Amg amg = array.san.amgOf(this);
		return amg != null && amg.syncing() ? MirrorStatus.synching : MirrorStatus.normal;
	}

	@Override
	public VolumeType getVolumeType() {
		Pair pair = array.san.pairOf(this);
		if (pair == null) {
			return VolumeType.standardVolume;
		}
		return pair.base == this ? VolumeType.mirrorSourceVolume : VolumeType.mirrorTargetVolume;
	}

	@Override
	public VolumeStatus getStatus() {
		return VolumeStatus.normal;
	}

	@Override
	public String getStoragePoolId() {
		return poolId;
	}

	@Override
	public long getTotalSizeInBytes() {
		return size;
	}

	@Override
	public Date getCreateTime() {
		return new Date(time * 1000);
	}

	@Override
	public long getTimeStamp() {
		return time;
	}

	// a repository may grow to the size of its base
	@Override
	public long getMaxRepositoryCapacity() {
		return size;
	}

	@Override
	public long getTotalRepositoryCapacity() {
		return repositorySize;
	}
}
