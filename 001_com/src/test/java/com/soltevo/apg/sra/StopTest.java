/*
 * Starts the service through SraRig, sends Stop through the client, and checks that shutdown
 * completes, exit() runs and new connections fail.
 */
package com.soltevo.apg.sra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopTest {
	@Test
	public void stop() throws Exception {
		SraRig rig = new SraRig();
		assertEquals("Service stopped from cmdline\n", rig.send("Stop"));
		rig.service.waitForShutDown();
		assertFalse(rig.service.isRunning());
		assertTrue(rig.exited);
		// The refused connection is reported in the client's output rather than thrown.
		assertTrue(rig.send("Track on").contains("Connection refused"));
	}
}
