/*
 * Holds a remote mirror partner's settings and tracks whether all of them have been supplied:
 * role, remote array and volume WWNs, priority, auto-sync and write mode. The private constructor
 * sets every field at once and marks the object complete. The setters fill it piecewise, and the
 * three primitive fields carry their own set flags, since their default values can't show absence.
 * The object fields count as set when non-null. main prints the object after each setter, and
 * isComplete turns true only after the last missing value, the write mode, is given.
 */
package com.soltevo.apg.sra.svc.handlers;

import com.soltevo.apg.sra.svc.device.MirrorWriteMode;
import com.soltevo.apg.sra.util.Util;

public class RemoteMirrorPartnerInfo {
	private static final String TSFMT = "RMPInfo[complete=%b,src=%b,wMode=%s,aSync=%b,priority=%d,aWWN=%s,vWWN=%s]";

	private boolean source;
	private String remArrayWWN;
	private String remVolWWN;
	private int priority;
	private boolean autoSync;
	private MirrorWriteMode writeMode;

	/**
	 * True only when the full constructor was used; no setter changes it.
	 */
	private boolean allSet = false;
	private boolean sourceSet = false;
	private boolean prioritySet = false;
	private boolean autoSyncSet = false;

	private RemoteMirrorPartnerInfo(boolean source, String remArrayWWN, String remVolWWN,
			int priority, boolean autoSync, MirrorWriteMode writeMode) {
		this.source = source;
		this.remArrayWWN = remArrayWWN;
		this.remVolWWN = remVolWWN;
		this.priority = priority;
		this.autoSync = autoSync;
		this.writeMode = writeMode;

		allSet = true;

	}

	public RemoteMirrorPartnerInfo() {
		allSet = false;
	}

	/**
	 * Example: source, priority, auto-sync and both WWNs set but writeMode null gives false. An
	 * object from the full constructor stays complete even if a setter later stores null.
	 */
	public boolean isComplete() {
		return allSet ||
				(sourceSet && prioritySet && autoSyncSet &&
						remArrayWWN != null && remVolWWN != null &&
						writeMode != null);

	}

	public boolean isSource() {
		return source;
	}

	public void setSource(boolean source) {
		sourceSet = true;
		this.source = source;
	}

	public String getRemArrayWWN() {
		return remArrayWWN;
	}

	public void setRemArrayWWN(String remArrayWWN) {
		this.remArrayWWN = remArrayWWN;
	}

	public String getRemVolWWN() {
		return remVolWWN;
	}

	public void setRemVolWWN(String remVolWWN) {
		this.remVolWWN = remVolWWN;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		prioritySet = true;
		this.priority = priority;
	}

	public boolean isAutoSync() {
		return autoSync;
	}

	public void setAutoSync(boolean autoSync) {
		autoSyncSet = true;
		this.autoSync = autoSync;
	}

	public MirrorWriteMode getWriteMode() {
		return writeMode;
	}

	public void setWriteMode(MirrorWriteMode writeMode) {
		this.writeMode = writeMode;
	}

	@Override
	public String toString() {
		String wmStr = Util.enumNameOrNull(writeMode);
		String aStr = Util.substituteStringForNull(remArrayWWN);
		String vStr = Util.substituteStringForNull(remVolWWN);
		// isComplete is evaluated at formatting time, so the printed flag reflects the current
		// state.
		return String.format(TSFMT, isComplete(), source, wmStr, autoSync,
				priority, aStr, vStr);
	}

	public static void main(String[] args) {
		RemoteMirrorPartnerInfo rvpi = new RemoteMirrorPartnerInfo();
		System.out.println(rvpi);

		rvpi.setAutoSync(true);
		System.out.println(rvpi);

		rvpi.setPriority(3);
		System.out.println(rvpi);

		rvpi.setRemArrayWWN("FOO");
		System.out.println(rvpi);

		rvpi.setRemVolWWN("BAR");
		System.out.println(rvpi);

		rvpi.setSource(true);
		System.out.println(rvpi);

		rvpi.setWriteMode(MirrorWriteMode.ASYNCHRONOUS);
		System.out.println(rvpi);

		rvpi = new RemoteMirrorPartnerInfo(false, "aWWN", "vWWN", 2, false,
				MirrorWriteMode.CONSISTENT_ASYNC);
		System.out.println(rvpi);

	}
}
