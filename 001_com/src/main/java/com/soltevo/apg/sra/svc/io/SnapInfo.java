package com.soltevo.apg.sra.svc.io;

import java.util.Date;

/**
 * The name and creation time (epoch millis) of a test snapshot (or PiT view), as kept in the SraDb.
 */
public class SnapInfo {
	private final String name;
	private final long time;

	public SnapInfo(String name, long time) {
		this.name = name;
		this.time = time;
	}

	public String getName() {
		return name;
	}

	public long getTime() {
		return time;
	}

	@Override
	public String toString() {
		return String.format("SnapInfo[name=%s, time=%s]", name, new Date(time));
	}
}
