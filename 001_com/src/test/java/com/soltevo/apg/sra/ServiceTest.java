package com.soltevo.apg.sra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs that need no array: the query commands, an unsupported command, and the service commands. */
public class ServiceTest {
	private static SraRig rig;

	@BeforeClass
	public static void start() throws Exception {
		rig = new SraRig();
	}

	@AfterClass
	public static void stop() throws Exception {
		rig.stop();
	}

	@Test
	public void queryInfo() throws Exception {
		String response = rig.command("queryInfo", "");
		assertTrue(response, response.contains("<Response xmlns=\"" + SraRig.NS + "\">"));
		assertTrue(response, response.contains("<Name stringId=\"SraName\">"));
		String status = new String(Files.readAllBytes(new File(rig.dir, "1_status.xml").toPath()));
		assertTrue(status, status.contains(">100</ProgressUpdate>"));
		assertEquals(1, rig.dir.list((d, n) -> n.startsWith("sra_") && n.endsWith(".log")).length);
	}

	@Test
	public void queryCapabilities() throws Exception {
		String response = rig.command("queryCapabilities", "");
		assertTrue(response, response.contains("<Name>SimArray 2800</Name>"));
		assertTrue(response, response.contains("<Protocol>iSCSI</Protocol>"));
		assertTrue(response, response.contains("<Command name=\"failover\"/>"));
	}
}
