// Stand-in for the array-management library (simulated arrays): an asynchronous mirror group between two arrays.
// A synchronization copies the tracked changes to the secondary in syncSeconds; the recovery point is its start.
package com.loem.devicemgtimpl.sim;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class Amg {
	final String id;
	final String name;
	final String wwn;
	SimArray primary;
	SimArray secondary;
	final int syncIntervalMinutes;
	private final long syncSeconds;
	long recoveryPoint;
	long trackingBytes;
	long syncStart;
	long lastManualSync;
	final List<Member> members = new CopyOnWriteArrayList<Member>();

	// a mirrored pair of volumes, one on each array of the group
	record Member(SimVolume a, SimVolume b) {
		SimVolume on(SimArray array) {
			return a.array == array ? a : b;
		}
	}

	Amg(String id, String name, String wwn, SimArray primary, SimArray secondary, int syncIntervalMinutes, long syncSeconds) {
		this.id = id;
		this.name = name;
		this.wwn = wwn;
		this.primary = primary;
		this.secondary = secondary;
		this.syncIntervalMinutes = syncIntervalMinutes;
		this.syncSeconds = syncSeconds;
	}

	SimArray peerOf(SimArray array) {
		return array == primary ? secondary : array == secondary ? primary : null;
	}

	// whether a synchronization is running; one that has had its time is completed here
	synchronized boolean syncing() {
		if (syncStart > 0 && San.now() >= syncStart + syncSeconds) {
			recoveryPoint = syncStart;
			trackingBytes = 0;
			syncStart = 0;
		}
		return syncStart > 0;
	}

	int percent() {
		return (int) ((San.now() - syncStart) * 100 / syncSeconds);
	}

	int minutesLeft() {
		return (int) ((syncStart + syncSeconds - San.now()) / 60);
	}

	long recoveryPoint() {
		syncing();
		return recoveryPoint;
	}

	long trackingBytes() {
		syncing();
		return trackingBytes;
	}
}
