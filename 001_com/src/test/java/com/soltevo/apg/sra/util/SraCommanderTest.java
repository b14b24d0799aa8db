package com.soltevo.apg.sra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soltevo.apg.sra.SraRig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SraCommander at its prompt, as main runs it, in the install directory (the module's folder) against the service;
 * and the lists it parses.
 */
public class SraCommanderTest {
	/**
	 * Read as name, first address, second address, password.
	 */
	private static final String CNXP = "CnxP 127.0.0.11 127.0.0.12 simA-pass";
	private static final String CNXR = "CnxR 127.0.0.21 127.0.0.22 simB-pass";
	private static final String CG_DS1_A = "60:0A:0B:80:00:26:5A:A1:00:00:10:02:5C:3E:A1:12";
	private static final String CG_DS2_A = "60:0A:0B:80:00:26:5A:A1:00:00:10:03:5C:3E:A1:13";
	private static final String LEGACY_DS1_B = "60:0A:0B:80:00:26:5A:B2:00:00:20:01:5C:3E:B2:21";
	private static final String LEGACY_DS1_A = "60:0A:0B:80:00:26:5A:A1:00:00:10:01:5C:3E:A1:11";
	private static SraRig rig;

	@BeforeClass
	public static void start() throws Exception {
		rig = new SraRig();
	}

	@AfterClass
	public static void stop() throws Exception {
		rig.stop();
		// what SraCommander and the requests it builds leave in the working directory
		File dir = new File(rig.installPath);
		// Logs SraCommander leaves in the install directory, where it runs.
		for (File log : dir.listFiles((d, n) -> n.startsWith("SraCommander_") && n.endsWith(".log")))
			log.delete();
		Path outputs = new File(dir, "testoutputs").toPath();
		if (Files.exists(outputs))
			try (Stream<Path> paths = Files.walk(outputs)) {
				// Reverse order deletes each folder's contents before the folder, since
				// File.delete does not remove a non-empty folder.
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}

	/** Types the lines at its prompt, as main runs it; returns what it printed. */
	private static String session(String... lines) throws Exception {
		// SraCommander reads System.in and prints to System.out; both are restored in finally so a
		// failure leaves no later test redirected.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The final newline ends the last line, so it is read like the others.
		System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\n").getBytes()));
		System.setOut(new PrintStream(printed, true));
		try {
			new SraCommander().go();
		}
		finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void session() throws Exception {
		// The connections are saved as pair 1, which the second session reads at start.
		String out = session(CNXP, CNXR, "CnxSave 1", "Discover", "Show", "Do queryStrings(fr)",
				"Echo syncOnce(SimArray-A,SimArray-B,[" + CG_DS1_A + "," + CG_DS2_A + "])", "AccessGroupAdd esx[21:00:00:24:FF:4B:00:01]",
				"Do testFailoverStart(SimArray-B,SimArray-A,[" + LEGACY_DS1_B + "[esx]])", "Do syncOnce(SimArray-A,SimArray-B,[" + LEGACY_DS1_A + "])", "Exit");
		assertTrue(out, out.contains("pair 1 (active)"));
		assertTrue(out, out.contains("protected CnxP[127.0.0.11,127.0.0.12,simA-pass]"));
		assertTrue(out, out.contains("protected array [SimArray-A,60:0A:0B:80:00:26:5A:A1:00:00:00:00:5C:3E:A1:01,CnxP]"));
		assertTrue(out, out.contains("recovery array [SimArray-B,60:0A:0B:80:00:26:5A:B2:00:00:00:00:5C:3E:B2:02,CnxR]"));
		// (?s) lets .* cross lines; the question mark is escaped as a literal.
		assertTrue(out, out.matches("(?s).*Legacy_DS1 ===> Legacy_DS1m\\?.*"));
		assertTrue(out, out.contains("LOCALE_NOT_SUPPORTED error \n   Locale:fr"));
		// the arrays it discovered, by name, and a list of two ids
		assertTrue(out, out.contains("<ArrayId>60:0A:0B:80:00:26:5A:A1:00:00:00:00:5C:3E:A1:01</ArrayId>"));
		assertTrue(out, out.contains("<PeerArrayId>60:0A:0B:80:00:26:5A:B2:00:00:00:00:5C:3E:B2:02</PeerArrayId>"));
		assertTrue(out, out.contains("<SourceDevice id=\"" + CG_DS1_A + "\"/>"));
		assertTrue(out, out.contains("<SourceDevice id=\"" + CG_DS2_A + "\"/>"));
		// the target device, presented to the access group added: a snapshot of it is made
		String result = new String(Files.readAllBytes(new File(rig.installPath, "testoutputs/testFailoverStart/result.xml").toPath()));
		assertTrue(result, result.contains("<TargetDevice key=\"" + LEGACY_DS1_B + "\">"));
		assertTrue(result, result.contains("<Name>SRMt-Legacy_DS1</Name>"));
		// the source device synchronized, by the sync id that querySyncStatus then asks about
		result = new String(Files.readAllBytes(new File(rig.installPath, "testoutputs/syncOnce/result.xml").toPath()));
		assertTrue(result, result.contains("<SourceDevice id=\"" + LEGACY_DS1_A + "\">"));
		// The greedy .* takes the last DeviceSync id; with no match, replaceAll returns the whole
		// file unchanged.
		String syncId = result.replaceAll("(?s).*<DeviceSync id=\"(\\w+)\".*", "$1");

		// the pair saved is read at start
		out = session("Show", "Echo discoverArrays(CnxX,CnxR)", "Echo discoverDevices(SimArray-C,SimArray-B)", "Discover",
				"Do querySyncStatus(SimArray-A,SimArray-B,[" + LEGACY_DS1_A + "[" + syncId + "]])", "Exit");
		assertTrue(out, out.contains("Starting SraCommander with active pair number 1"));
		assertTrue(out, out.contains("No arrays discovered"));
		assertTrue(out, out.contains("Unrecognized connection spec name: CnxX"));
		assertTrue(out, out.contains("Unknown or inactive array SimArray-C"));
		result = new String(Files.readAllBytes(new File(rig.installPath, "testoutputs/querySyncStatus/result.xml").toPath()));
		// The sync may still run or have finished, so either status passes.
		assertTrue(result, result.matches("(?s).*<DeviceSync id=\"" + syncId + "\" status=\"(inProgress|complete)\">.*"));
	}

	@Test
	public void parsing() throws Exception {
		// lists and lists of tagged lists, as Help's notes give them
		assertEquals(Arrays.asList("a", "b", "c"), Util.s2sl("[a, b ,c]"));
		// Brackets inside an element keep it one element.
		assertEquals(Arrays.asList("t1[e1]", "t2[a,b,c]", "t3[]"), Util.s2sl("[t1[e1],t2[a,b,c],t3[]]"));
		assertEquals(Collections.emptyList(), Util.s2sl("[]"));
		// a connection as CnxSave keeps it and CnxRead reads it back; an access group as AccessGroupAdd takes it
		CommandFactory.CnxSpec cnx = new CommandFactory.CnxSpec("CnxP", "127.0.0.11", "127.0.0.12", "simA-pass");
		assertEquals("CnxP[127.0.0.11,127.0.0.12,simA-pass]", cnx.toString());
		// The string form parses back to an equal spec.
		assertEquals(cnx, new CommandFactory.CnxSpec(cnx.toString()));
		// The text "null" reads back as a null password.
		assertNull(new CommandFactory.CnxSpec("CnxR[127.0.0.21,127.0.0.22,null]").password);
		CommandFactory.AccessGroup group = new CommandFactory.AccessGroup("hosts[21:00:00:24:FF:4B:00:01, 21:00:00:24:FF:4B:00:02]");
		assertEquals("hosts", group.id);
		assertEquals(Arrays.asList("21:00:00:24:FF:4B:00:01", "21:00:00:24:FF:4B:00:02"), group.initiators);

		// array-command lines: as Discover makes them, and as typed
		assertEquals("discoverDevices(SimArray-A,SimArray-B)", SraCommander.ArrayCommand.discoverDevices.mkCmdLine("SimArray-A", "SimArray-B"));
		// the input ends without Exit
		String out = session(CNXP, CNXR, "Echo queryStrings()", "Echo queryStrings(de)", "Echo discoverArrays(CnxR,CnxP)");
		assertTrue(out, out.contains("<Locale>en</Locale>"));
		assertTrue(out, out.contains("<Locale>de</Locale>"));
		// The first connection named becomes Array and the second PeerArray, so B's password comes
		// first.
		assertTrue(out, out.matches("(?s).*<Connection id=\"Array\">\\s*<Addresses>\\s*<Address id=\"IP1\">127.0.0.21</Address>.*"
				+ "<Password>simB-pass</Password>.*<Connection id=\"PeerArray\">.*<Password>simA-pass</Password>.*"));
	}
}
