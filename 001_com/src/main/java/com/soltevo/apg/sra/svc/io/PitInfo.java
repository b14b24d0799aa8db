package com.soltevo.apg.sra.svc.io;

import java.util.Date;

/**
 * The name and creation time (epoch millis) of a point-in-time image, as kept in the SraDb.
 */
public class PitInfo {
	private final String name;
	private final long time;

	public PitInfo(String name, long time) {
		this.name = name;
		this.time = time;
	}

	@Override
	public String toString() {
		return String.format("PitInfo[name=%s, time=%s]", name, new Date(time));
	}
}
