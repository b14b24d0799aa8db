package com.soltevo.apg.sra;

import com.soltevo.apg.sra.client.SraClient;
import com.soltevo.apg.sra.client.SraServiceProxy;
import com.soltevo.apg.sra.log.MsgSink;
import com.soltevo.apg.sra.log.RolloverMsgSink;
import com.soltevo.apg.sra.log.StatefulPrintStreamMsgSink;
import com.soltevo.apg.sra.svc.CommandProcessorFactoryImpl;
import com.soltevo.apg.sra.svc.OutputStreams;
import com.soltevo.apg.sra.svc.SraConfigurationFactoryImpl;
import com.soltevo.apg.sra.svc.SraServiceImpl;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactoryImpl;
import com.soltevo.apg.sra.util.FileAccessManagerImpl;
import com.soltevo.apg.sra.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.file.Files;

/**
 * The service as SraServiceImpl.launchServer joins it, but for exit(), so that Stop does not end the test run;
 * and the client as SRM runs it. The install directory is the module's folder, with its config/; the SRA's store
 * (java.util.prefs), as SraCommander's connection pairs, goes to a folder of this process's own.
 */
public class SraRig {
	public static final String NS = "http://www.vmware.com/srm/sra/v2";

	public final String installPath = Util.getInstallPath();
	public final File dir;
	public final SraServiceImpl service;
	public boolean exited;
	private int count;

	public SraRig() throws Exception {
		// Set before the service is made, so that its store goes to a fresh folder.
		System.setProperty("java.util.prefs.userRoot", Files.createTempDirectory("prefs").toString());
		dir = Files.createTempDirectory("srm").toFile();
		MsgSink sraMsgSink = new RolloverMsgSink(installPath, new FileAccessManagerImpl());
		StorageDeviceAccessorFactoryImpl sdaFactory = new StorageDeviceAccessorFactoryImpl();
		sdaFactory.init(sraMsgSink);
		// The checked FileNotFoundException is rethrown unchecked, since this lambda may not throw
		// it.
		service = new SraServiceImpl(new SraConfigurationFactoryImpl(installPath), new CommandProcessorFactoryImpl(),
				(command, startTime) -> {
					try {
						return new OutputStreams(command, startTime);
					} catch (FileNotFoundException e) {
						throw new UncheckedIOException(e);
					}
				}, sdaFactory, sraMsgSink, null, false) {
			// Records the exit instead of ending the process, so StopTest can check that Stop
			// asked for it.
			@Override
			protected void exit() {
				exited = true;
			}
		};
		// init, then go, then the wait: a command sent before the port is bound gets connection
		// refused.
		service.init();
		service.go();
		awaitListening();
	}

	/** go() returns before the server thread binds its port: waits until a plain connection succeeds. */
	private void awaitListening() throws Exception {
		SRAConfiguration config = new SraConfigurationFactoryImpl(installPath).generate();
		// Polls every 50 ms for up to 10000 ms, about 200 attempts.
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// The socket is closed at once; only a successful connect matters.
			try (Socket sock = new Socket(config.getString(Key.ServiceHost), config.getInt(Key.ServicePort))) {
				return;
			}
			catch (IOException e) {
				if (System.currentTimeMillis() > deadline)
					throw new IllegalStateException("The SRA service does not listen after 10 s", e);
				Thread.sleep(50);
			}
		}
	}

	/** Runs the client with the text on its input, as SRM does; returns what it printed. */
	public String send(String text) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SraClient client = new SraClient(new SraServiceProxy(new SraConfigurationFactoryImpl(installPath)),
				new ByteArrayInputStream(text.getBytes()), new StatefulPrintStreamMsgSink(new PrintStream(out, true)));
		// If init fails, the output holds only what init printed.
		if (client.init())
			client.processCommand();
		return out.toString();
	}

	/** Sends the SRM command with the given inner XML (connections, parameters); returns the response file's content. */
	public String command(String name, String body) throws Exception {
		// count rises first, so numbering starts at 1: the second call, for discoverArrays, writes
		// 2_discoverArrays.xml and 2_status.xml, and no two commands of a rig share a file.
		File output = new File(dir, ++count + "_" + name + ".xml");
		send("<Command xmlns=\"" + NS + "\"><Name>" + name + "</Name>"
				+ "<OutputFile>" + output + "</OutputFile><StatusFile>" + new File(dir, count + "_status.xml") + "</StatusFile>"
				+ "<LogLevel>verbose</LogLevel><LogDirectory>" + dir + "</LogDirectory>" + body + "</Command>");
		// If the service wrote no output file, reading it throws NoSuchFileException.
		return new String(Files.readAllBytes(output.toPath()));
	}

	public void stop() throws Exception {
		service.stop();
		service.waitForShutDown();
	}
}
