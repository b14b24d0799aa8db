/*
 * Checked exception thrown when a SyncInfo string fails to parse or validate.
 */
package com.soltevo.apg.sra.svc.device;

public class SyncIdException extends Exception {
	private static final long serialVersionUID = 1L;
	public SyncIdException(String msg) { super(msg); }
}
