// Stand-in for the array-management library (simulated arrays): a legacy remote volume mirror. Both sides report
// one status; a synchronization takes syncSeconds.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.model.MirrorStatus;
import com.loem.devicemgt.model.RemoteMirrorPair;
import com.loem.devicemgt.model.Volume;

class Pair implements RemoteMirrorPair {
	private final String id;
	SimVolume base;
	SimVolume target;
	private final int writeMode;
	private final int priority;
	private final boolean autoResync;
	private final long syncSeconds;
	private MirrorStatus status;
	private long syncEnd;

	Pair(String id, SimVolume base, SimVolume target, int writeMode, int priority, boolean autoResync, MirrorStatus status, long syncSeconds) {
		this.id = id;
		this.base = base;
		this.target = target;
		this.writeMode = writeMode;
		this.priority = priority;
		this.autoResync = autoResync;
		this.syncSeconds = syncSeconds;
		this.status = status;
		syncEnd = San.now() + syncSeconds;
	}

	synchronized void resync() {
		status = MirrorStatus.synching;
		syncEnd = San.now() + syncSeconds;
	}

	@Override
	public synchronized MirrorStatus getStatus() {
		if (status == MirrorStatus.synching && San.now() >= syncEnd) {
			status = MirrorStatus.normal;
		}
		return status;
	}

	@Override
	public Volume getBase() {
		return base;
	}

	@Override
	public String getBaseArray() {
		return base.array.getName();
	}

	@Override
	public MirrorStatus getBaseStatus() {
		return getStatus();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public Volume getTarget() {
		return target;
	}

	@Override
	public MirrorStatus getTargetStatus() {
		return getStatus();
	}

	@Override
	public int getWriteMode() {
		return writeMode;
	}

	@Override
	public boolean isAutoResync() {
		return autoResync;
	}
}
