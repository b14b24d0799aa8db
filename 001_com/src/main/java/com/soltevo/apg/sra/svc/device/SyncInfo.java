/*
 * Represents a sync as its start time and percent complete, with the text form
 * sync_<time>_<percent>, which the string constructor parses back. Values built from numbers are
 * checked only by assertions, while parsed strings are validated and rejected with
 * SyncIdException.
 */
package com.soltevo.apg.sra.svc.device;

import java.util.regex.Pattern;

public class SyncInfo {
	private static final String SYNC = "sync";
	private static final String SEP = "_";

	public static final long NO_ONGOING_SYNC = 0;

	public static final int STARTING = 0;
	public static final int DONE = 100;

	/**
	 * Sentinel meaning no sync is running: time 0 and 100 percent, giving the string sync_0_100.
	 */
	public static final SyncInfo NONE = new SyncInfo(NO_ONGOING_SYNC, DONE);

	public final long initialTime;
	public final int pctComplete;
	private final String toString;

	public SyncInfo (long initialTime, int pctComplete) {
		long now = System.currentTimeMillis();
		// These checks run only when assertions are enabled; otherwise out-of-range values are
		// stored as given.
		assert initialTime <= now;
		assert initialTime >= 0;
		this.initialTime = initialTime;

		assert pctComplete >= STARTING;
		assert pctComplete <= DONE;
		this.pctComplete = pctComplete;

		StringBuilder sb = new StringBuilder();
		sb.append(SYNC);
		sb.append(SEP).append(initialTime);
		sb.append(SEP).append(pctComplete);
		toString = sb.toString();
	}
	public SyncInfo () {
		this (System.currentTimeMillis(), STARTING);
	}
	public SyncInfo(String fromString) throws SyncIdException {
		// Example: sync_1500_40 splits into sync, 1500 and 40; a string with one more underscore
		// yields four parts and is rejected.
		String[] parts = fromString.split(Pattern.quote(SEP));
		if (parts.length != 3) throw new SyncIdException(String.format("%s doesn't parse into 3 parts", fromString));
		if (!parts[0].equals(SYNC)) throw new SyncIdException(String.format("%s doesn't begin with %s%s", fromString, SYNC, SEP));
		try {
			initialTime = Long.parseLong(parts[1]);
			pctComplete = Integer.parseInt(parts[2]);
		} catch (NumberFormatException e) {
			throw new SyncIdException(String.format("failure to parse one or both number fields in %s", fromString));
		}
		if (initialTime < 0 || initialTime > System.currentTimeMillis())
			throw new SyncIdException(String.format("%s time field invalid", fromString));
		if (pctComplete < STARTING || pctComplete > DONE)
			throw new SyncIdException(String.format("%s pct field invalid", fromString));

		toString = fromString;
	}
	@Override
	public String toString() { return toString; }

	@Override
	public boolean equals(Object o) {
		if (o instanceof SyncInfo) return initialTime == ((SyncInfo)o).initialTime &&
				pctComplete == ((SyncInfo)o).pctComplete;
		else return false;
	}
	@Override
	public int hashCode() {
		// Uses the low eight bits of the time ORed with the percent, so values that are equal hash
		// alike; for example, time 0x134 with 40 gives 0x34 | 40 = 60.
		return (int) (initialTime & 0xFF) | pctComplete;
	}

	/**
	 * Compares only the start time, so two snapshots of one sync at different progress still
	 * match.
	 */
	public boolean isSameSync(SyncInfo b) {
		return initialTime == b.initialTime;
	}
}
