// Stand-in for InstallAnywhere's InstallException: an action's failure, reported by the installer.
package com.zerog.ia.api.pub;

public class InstallException extends Exception {
	public InstallException(String message) {
		super(message);
	}
}
