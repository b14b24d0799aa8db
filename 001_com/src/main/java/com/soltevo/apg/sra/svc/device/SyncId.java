package com.soltevo.apg.sra.svc.device;

import java.util.regex.Pattern;

public class SyncId {
	private static final String UNDERSCORE = Pattern.quote("_");

	// Any SyncId having a timestamp older than this is invalid.
	public static final long BASETIME = 1299704991873L;
	public final long time;
	private final String toString;

	// The long is the number of milliseconds since epoch.
	// Will obtain the current timestamp automatically.
	public SyncId(int sequence) {
		this(System.currentTimeMillis(), sequence);
	}

	// The long is the number of milliseconds since epoch.
	public SyncId(long time, int sequence) {
		// A time outside BASETIME to now is accepted only if it is exactly in range after dividing
		// by 1000. For example, 1000 * BASETIME is stored as BASETIME.
		if (time < SyncId.BASETIME || time > System.currentTimeMillis()) {
			// Out of range: accept it only if scaling down by 1000 brings it in range.
			if (time / 1000 <= System.currentTimeMillis() && time / 1000 >= SyncId.BASETIME) {
				time = time / 1000;
			} else {
				throw new IllegalArgumentException(String.format("time value %d out of range", time));
			}
		}
		this.time = time;
		toString = createSyncIdString(time, sequence);
	}

	@SuppressWarnings("hiding")
	public SyncId(String s) {
		if (!s.startsWith("sync_")) {
			throw new IllegalArgumentException("Invalid syncId format " + s);
		}
		// Only the time field is parsed and range-checked. The input string is kept unchanged as
		// toString, so the sequence part is never validated.
		String[] parts = s.split(UNDERSCORE);
		time = Long.parseLong(parts[1]);
		if (time >= SyncId.BASETIME && time <= System.currentTimeMillis()) {
			toString = s;
		} else {
			throw new IllegalArgumentException("time value out of range");
		}
	}

	@Override
	public String toString() {
		return toString;
	}

	// Builds "sync_<time>_<sequence>".
	public static String createSyncIdString(long time, int sequence) {
		return String.format("%s%d_%d", "sync_", time, sequence);
	}
}
