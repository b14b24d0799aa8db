/*
 * Stand-in for WinRun4J's org.boris.winrun4j.Log, the log of the WinRun4J Windows launcher
 * (not served by any registry here). WinRun4J writes to its launcher's log file; this stand-in
 * has only the call the SRA makes and prints the message to stderr.
 */
package org.boris.winrun4j;

public class Log {
	public static void error(String msg) {
		System.err.println("[err] " + msg);
	}
}
