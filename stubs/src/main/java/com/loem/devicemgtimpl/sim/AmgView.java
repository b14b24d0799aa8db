// Stand-in for the array-management library (simulated arrays): an asynchronous mirror group as one of its arrays
// sees it, with its synchronization progress; and a member of it as that array sees it.
package com.loem.devicemgtimpl.sim;

import com.loem.devicemgt.model.AmgMember;
import com.loem.devicemgt.model.AsyncMirrorGroup;
import com.loem.devicemgt.model.AsyncMirrorGroupSyncProgress;
import com.loem.devicemgt.model.JobProgress;

class AmgView implements AsyncMirrorGroup, JobProgress, AsyncMirrorGroupSyncProgress {
	// SYMbol codes (see zaltevo.versioned.symbol)
	private static final int IDLE = 0, ACTIVE = 1, OPTIMAL = 0;

	final Amg amg;
	private final SimArray array;
	private String remoteArrayWwn;

	record MemberView(Amg amg, SimVolume local, SimVolume remote) implements AmgMember {
		@Override
		public String getId() {
			return amg.id + ":" + local.getId();
		}

		@Override
		public boolean getIsPrimary() {
			return amg.primary == local.array;
		}

		@Override
		public long getLastRecoveryPointTime() {
			return amg.recoveryPoint();
		}

		@Override
		public long getLocalCapacity() {
			return local.size;
		}

		@Override
		public String getLocalVolumeName() {
			return local.name;
		}

		@Override
		public byte[] getLocalVolumeWwn() {
			return San.bytes(local.wwn);
		}

		@Override
		public String getRemoteVolumeName() {
			return remote.name;
		}
	}

	AmgView(Amg amg, SimArray array, String remoteArrayWwn) {
		this.amg = amg;
		this.array = array;
		this.remoteArrayWwn = remoteArrayWwn;
	}

	@Override
	public String getId() {
		return amg.id;
	}

	@Override
	public String getName() {
		return amg.name;
	}

	@Override
	public byte[] getWwn() {
		return San.bytes(amg.wwn);
	}

	@Override
	public int getLocalRole() {
		return amg.primary == array ? 1 : 2;
	}

	@Override
	public String getRemoteArrayWwn() {
		return remoteArrayWwn;
	}

	@Override
	public void setRemoteArrayWwn(String wwn) {
		remoteArrayWwn = wwn;
	}

	@Override
	public int getGroupState() {
		return OPTIMAL;
	}

	@Override
	public int getSyncActivity() {
		return amg.syncing() ? ACTIVE : IDLE;
	}

	@Override
	public int getSyncIntervalMinutes() {
		return amg.syncIntervalMinutes;
	}

	@Override
	public String getObjectId() {
		return amg.id;
	}

	@Override
	public int getPercentComplete() {
		return amg.syncing() ? amg.percent() : 100;
	}

	@Override
	public int getGroupPercentComplete() {
		return amg.syncing() ? amg.percent() : -1;
	}

	@Override
	public int getGroupTimeToCompletion() {
		return amg.syncing() ? amg.minutesLeft() : 0;
	}

	@Override
	public long getTrackingBytes() {
		return amg.trackingBytes();
	}
}
