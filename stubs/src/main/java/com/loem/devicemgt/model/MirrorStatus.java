// Stand-in for the array-management library (simulated arrays): the state of a mirror.
package com.loem.devicemgt.model;

public enum MirrorStatus {
	normal("Optimal"), synching("Synchronizing"), suspended("Suspended"), unsynched("Unsynchronized"), failed("Failed"), unknown("Unknown");

	private final String statusString;

	MirrorStatus(String statusString) {
		this.statusString = statusString;
	}

	public String getStatusString() {
		return statusString;
	}
}
