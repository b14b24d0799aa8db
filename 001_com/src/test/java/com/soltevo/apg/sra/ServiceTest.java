/*
 * Exercises the service jobs that need no array, all through one SraRig started before the first
 * test and stopped after the last. Most tests send a command with rig.command and check the XML
 * response, plus the status, log and track files written under rig.dir or rig.installPath.
 * Plain-text service commands go through rig.send. Two tests build their own configuration from
 * rig.installPath, one to open a raw socket to the service and one to run an SraServiceImpl in
 * this thread. No method order is fixed, so settings changed by service commands stay in the
 * shared rig for whichever test runs next.
 */
package com.soltevo.apg.sra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltevo.apg.sra.log.PrintStreamMsgSink;
import com.soltevo.apg.sra.log.StatefulPrintStreamMsgSink;
import com.soltevo.apg.sra.svc.CommandProcessorFactoryImpl;
import com.soltevo.apg.sra.svc.OutputStreams;
import com.soltevo.apg.sra.svc.SraConfigurationFactoryImpl;
import com.soltevo.apg.sra.svc.SraServiceImpl;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs that need no array: the query commands, a command with no handler, and the service commands. */
public class ServiceTest {
	/**
	 * Shared by every test, so Track, DisplayPasswords and TrackFiles settings made in one test
	 * remain in force for later ones.
	 */
	private static SraRig rig;

	@BeforeClass
	public static void start() throws Exception {
		rig = new SraRig();
	}

	@AfterClass
	public static void stop() throws Exception {
		rig.stop();
	}

	/**
	 * Decodes with the platform's default charset; the checks below look only for ASCII text.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void queryInfo() throws Exception {
		String response = rig.command("queryInfo", "");
		assertTrue(response, response.contains("<Response xmlns=\"" + SraRig.NS + "\">"));
		assertTrue(response, response.contains("<Name stringId=\"SraName\">"));
		// listFiles gives no order, so status[0] is whichever status file comes first, and that
		// file must hold the final progress of 100.
		File[] status = rig.dir.listFiles((d, n) -> n.endsWith("_status.xml"));
		assertTrue(read(status[0]).contains(">100</ProgressUpdate>"));
		// The SRM log is named sra_*.log; finding the processing line in it shows the command was
		// logged as well as answered.
		File[] srmLog = rig.dir.listFiles((d, n) -> n.startsWith("sra_") && n.endsWith(".log"));
		assertTrue(read(srmLog[0]).contains("Processing queryInfo request"));
	}

	@Test
	public void queryCapabilities() throws Exception {
		String response = rig.command("queryCapabilities", "");
		assertTrue(response, response.contains("<Name>SimArray 2800</Name>"));
		assertTrue(response, response.contains("<Protocol>iSCSI</Protocol>"));
		assertTrue(response, response.contains("<Command name=\"failover\"/>"));
	}

	@Test
	public void queryConnectionParameters() throws Exception {
		String response = rig.command("queryConnectionParameters", "");
		assertTrue(response, response.contains("<Connection id=\"PeerArray\">"));
		assertTrue(response, response.contains("<Address id=\"IP2\">"));
	}

	@Test
	public void queryErrorDefinitions() throws Exception {
		String response = rig.command("queryErrorDefinitions", "");
		assertTrue(response, response.contains("<ErrorDefinition code=\"100\">"));
		assertTrue(response, response.contains("<Description stringId=\"Description0101\">The locale {Locale} is not supported."));
		assertTrue(response, response.contains("<ErrorDefinition code=\"3000\">"));
	}

	@Test
	public void queryStrings() throws Exception {
		String response = rig.command("queryStrings", "<QueryStringsParameters><Locale>en</Locale></QueryStringsParameters>");
		assertTrue(response, response.contains("<Strings locale=\"en\">"));
		assertTrue(response, response.contains("<String id=\"Description0100\">"));
		// An unsupported locale such as xx gives error 101, and the locale itself is echoed in the
		// error's details.
		response = rig.command("queryStrings", "<QueryStringsParameters><Locale>xx</Locale></QueryStringsParameters>");
		assertTrue(response, response.contains("<Error code=\"101\">"));
		assertTrue(response, response.contains(">xx</ntap:Locale>"));
	}

	@Test
	public void commandWithNoHandler() throws Exception {
		// prepareFailover has no handler, so the reply is error 100 naming the command.
		String response = rig.command("prepareFailover", "");
		assertTrue(response, response.contains("<Error code=\"100\">"));
		assertTrue(response, response.contains(">prepareFailover</ntap:Command>"));
	}

	@Test
	public void commandReleasesItsFiles() throws Exception {
		rig.command("queryInfo", "");
		// File handles may close after the reply returns, so the count is polled every 50 ms for
		// up to 5 seconds before the final assertion.
		long deadline = System.currentTimeMillis() + 5000;
		while (openIn(rig.dir) > 0 && System.currentTimeMillis() < deadline)
			Thread.sleep(50);
		assertEquals(0, openIn(rig.dir));
	}

	/** The number of this process's open files in the folder (Linux). */
	private static int openIn(File dir) throws Exception {
		// Each entry in /proc/self/fd is a link to an open file, and getCanonicalPath resolves it
		// to that file's path. This only works on Linux.
		int n = 0;
		for (File fd : new File("/proc/self/fd").listFiles())
			if (fd.getCanonicalPath().startsWith(dir.getCanonicalPath()))
				n++;
		return n;
	}

	@Test(timeout = 20000)
	public void objectOtherThanRequestIsNotRead() throws Exception {
		// Host and port come from the same configuration files the service reads, so the socket
		// reaches the running service.
		SRAConfiguration config = new SraConfigurationFactoryImpl(rig.installPath).generate();
		try (Socket sock = new Socket(config.getString(Key.ServiceHost), config.getInt(Key.ServicePort))) {
			ObjectOutputStream out = new ObjectOutputStream(sock.getOutputStream());
			out.writeObject(new Date());
			out.flush();
			// A plain SocketException from a reset is caught below and counts as the same refusal;
			// the 20 s timeout fails the test if the service never closes the connection.
			sock.getInputStream().readAllBytes(); // until the service, refusing it, closes the connection
		}
		catch (SocketException reset) {
		}
	}

	/** Runs in a thread of its own (timeout), whose log takes the appenders of a service of its own. */
	@Test(timeout = 20000)
	public void queryInfoWhileConfigurationUnreadable() throws Exception {
		SraConfigurationFactoryImpl files = new SraConfigurationFactoryImpl(rig.installPath);
		AtomicBoolean readable = new AtomicBoolean(true);
		PrintStream none = new PrintStream(OutputStream.nullOutputStream());
		// The supplier returns null only after readable is set to false, which happens after
		// construction. Any configuration read while the service is built is real, and reads while
		// the command runs get null. All three output streams are discarded.
		SraServiceImpl service = new SraServiceImpl(() -> readable.get() ? files.generate() : null, new CommandProcessorFactoryImpl(),
				(command, startTime) -> new OutputStreams(none, none, none), null, new PrintStreamMsgSink(none), null, true);
		readable.set(false);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reaching End of response in the captured output shows queryInfo completes with no
		// configuration available.
		service.processCommand("<Command xmlns=\"" + SraRig.NS + "\"><Name>queryInfo</Name><LogLevel>verbose</LogLevel></Command>",
				new StatefulPrintStreamMsgSink(new PrintStream(out, true)));
		assertTrue(out.toString(), out.toString().contains("End of response"));
	}

	@Test(timeout = 20000)
	public void requestThatDoesNotBind() throws Exception {
		// noSuchCommand cannot bind to a request, so the reply reports the binding failure instead
		// of running anything.
		String reply = rig.send("<Command xmlns=\"" + SraRig.NS + "\"><Name>noSuchCommand</Name><OutputFile>x</OutputFile></Command>");
		assertTrue(reply, reply.contains("While binding request"));
		assertTrue(reply, reply.contains("Request not processed."));
	}

	@Test
	public void serviceCommands() throws Exception {
		// Replies are matched exactly, trailing space and newline included; TrackFiles many sets
		// retention to 400, as the reply states.
		assertEquals("Clean up command executed \n", rig.send("Cleanup"));
		assertTrue(rig.send("Bogus on").startsWith("Unrecognized or unsupported command \"Bogus on\""));
		assertEquals("setting trackfile retention count to 400\n", rig.send("TrackFiles many"));
	}

	@Test
	public void tracking() throws Exception {
		File tracks = new File(rig.installPath, "tracks");
		String connection = "<Connections><Connection id=\"Array\"><Addresses><Address id=\"IP1\">127.0.0.11</Address></Addresses>"
				+ "<Password>s3cret</Password></Connection></Connections>";
		// With tracking on, each command leaves a request file (_c.xml) and a response file
		// (_r.xml) in the tracks folder.
		assertEquals("turning tracking on\n", rig.send("Track on"));
		assertEquals("turning password display on\n", rig.send("DisplayPasswords on"));
		rig.command("queryInfo", connection);
		assertTrue(read(newest(tracks, "_queryInfo_c.xml")).contains("<Password>s3cret</Password>"));
		assertTrue(read(newest(tracks, "_queryInfo_r.xml")).contains("<AdapterInfo>"));

		assertEquals("turning password display off\n", rig.send("DisplayPasswords off"));
		rig.command("queryInfo", connection);
		assertTrue(read(newest(tracks, "_queryInfo_c.xml")).contains("<Password>**********</Password>"));

		// With retention 1, only one file matching TRACK_PATTERN should remain after the next
		// command.
		assertEquals("setting trackfile retention count to 1\n", rig.send("TrackFiles 1"));
		rig.command("queryCapabilities", "");
		String[] left = tracks.list((d, n) -> Const.TRACK_PATTERN.matcher(n).matches());
		assertEquals(Arrays.toString(left), 1, left.length);

		assertEquals("turning tracking off\n", rig.send("Track off"));
		// With tracking off this command adds no file, so the listing must equal left, in the same
		// order.
		rig.command("queryInfo", "");
		assertEquals(Arrays.toString(left), Arrays.asList(left), Arrays.asList(tracks.list((d, n) -> Const.TRACK_PATTERN.matcher(n).matches())));
	}

	/**
	 * File names are compared as strings, so the last one after sorting is the newest only if
	 * names sort in time order.
	 */
	private static File newest(File dir, String suffix) {
		File[] files = dir.listFiles((d, n) -> n.endsWith(suffix));
		Arrays.sort(files);
		return files[files.length - 1];
	}
}
