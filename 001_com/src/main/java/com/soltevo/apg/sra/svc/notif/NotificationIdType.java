/*
 * Names the kinds of text a notification looks up in configuration, and builds their keys.
 */
package com.soltevo.apg.sra.svc.notif;

public enum NotificationIdType {
	Description, FixHint;
	public static final String KEY_FMT = "%s%04d";
	/**
	 * Appends the code zero-padded to four digits: Description with 42 gives Description0042.
	 */
	public String key(int code) {
		return String.format( KEY_FMT, this.name(), code );
	}
	
}
