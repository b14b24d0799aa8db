// Stand-in for the array-management library (simulated arrays): a PiT group, holding the point-in-time images of a
// base volume in its repository.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.model.PitGroup;
import com.loem.devicemgt.model.VolumeStatus;

record SimPitGroup(String id, String name, SimVolume base, Pool pool, long repositorySize) implements PitGroup {
	@Override
	public String getName() {
		return name;
	}

	// a repository may grow to the size of its base
	@Override
	public long getMaxRepositoryCapacity() {
		return base.size;
	}

	@Override
	public long getTotalRepositoryCapacity() {
		return repositorySize;
	}

	// images keep only changed blocks; nothing is written to the simulated volumes, so none of it is lost
	@Override
	public long getUnusableRepoCapcacity() {
		return 0;
	}

	@Override
	public VolumeStatus getStatus() {
		return VolumeStatus.normal;
	}
}
