package com.soltevo.apg.sra.client;

import com.soltevo.apg.sra.SraService;
import com.soltevo.apg.sra.log.StatefulMsgSink;
import com.soltevo.apg.sra.log.StatefulPrintStreamMsgSink;
import com.soltevo.apg.sra.svc.SraConfigurationFactoryImpl;
import com.soltevo.apg.sra.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The program SRM runs once per command: it reads the request from its input
 * and has the SRA service process it.
 */
public class SraClient {
	/**
	 * Created per command in main; the proxy reads the configuration only when processCommand
	 * runs, so a bad configuration is reported there and not here.
	 */
	private final SraService proxy;
	private final InputStream in;
	private final StatefulMsgSink msgSink;
	private String request;

	public SraClient(SraService proxy, InputStream in, StatefulMsgSink msgSink) {
		this.proxy = proxy;
		this.in = in;
		this.msgSink = msgSink;
	}

	/**
	 * Read the request.
	 * @return true if a request was read
	 */
	public boolean init() {
		try {
			// readAllBytes returns only at end of input, so the caller must close its side before
			// anything is sent. The bytes are decoded as UTF-8 whatever the platform charset.
			request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			Util.printX(msgSink, e, "reading the request");
			return false;
		}
		// Input of only whitespace counts as no request; main then prints a done message and never
		// contacts the service.
		return !request.trim().isEmpty();
	}

	/**
	 * Send the request to the service and wait for its last message.
	 */
	public void processCommand() {
		// Call only after init returned true; before that the request is null.
		proxy.processCommand(request, msgSink);
	}

	public static void main(String[] args) throws Exception {
		String installPath = Util.getInstallPath();
		StatefulMsgSink msgSink = new StatefulPrintStreamMsgSink(System.out);
		SraClient client = new SraClient(new SraServiceProxy(new SraConfigurationFactoryImpl(installPath)), System.in, msgSink);
		if (client.init())
			client.processCommand();
		else
			msgSink.printlnDone("No request read.");
	}
}
