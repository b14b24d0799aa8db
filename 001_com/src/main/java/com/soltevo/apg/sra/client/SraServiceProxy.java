/*
 * Sends one request to the SRA service over a socket and relays its replies. On each call it reads
 * the host and port from a configuration generated for that call, and writes the request as one
 * serialized packet. It then passes response packets to the sink until one is marked done. A
 * failure is reported to the sink, followed by a closing done message.
 */
package com.soltevo.apg.sra.client;

import com.soltevo.apg.sra.RequestPacket;
import com.soltevo.apg.sra.ResponsePacket;
import com.soltevo.apg.sra.SraService;
import com.soltevo.apg.sra.log.StatefulMsgSink;
import com.soltevo.apg.sra.svc.SraConfigurationFactory;
import com.soltevo.apg.sra.svc.config.Key;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.util.Util;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * The client's side of the SRA service: it sends a request to the service at SvcHost:ServicePort
 * of the configuration, and hands the messages that come back to the sink until the last one.
 */
public class SraServiceProxy implements SraService {
	private final SraConfigurationFactory configFactory;

	public SraServiceProxy(SraConfigurationFactory configFactory) {
		this.configFactory = configFactory;
	}

	@Override
	public void processCommand(String xml, StatefulMsgSink cmdMsgSink) {
		SRAConfiguration config = configFactory.generate();
		if (config == null) {
			cmdMsgSink.printlnDone("Failed to read the SRA configuration.");
			return;
		}
		String host = config.getString(Key.ServiceHost);
		int port = config.getInt(Key.ServicePort);
		try (Socket sock = new Socket(host, port)) {
			// The request is written and flushed before the ObjectInputStream is built, because
			// that constructor blocks until the service's stream header arrives.
			ObjectOutputStream outObj = new ObjectOutputStream(sock.getOutputStream());
			outObj.writeObject(new RequestPacket(xml));
			outObj.flush();
			ObjectInputStream inObj = new ObjectInputStream(sock.getInputStream());
			// Only ResponsePacket objects are accepted. Any other class makes readObject throw,
			// which is handled by the catch below.
			inObj.setObjectInputFilter(ObjectInputFilter.Config.createFilter(ResponsePacket.class.getName() + ";!*"));
			ResponsePacket resPkt;
			do {
				resPkt = (ResponsePacket) inObj.readObject();
				if (resPkt.isDone())
					cmdMsgSink.printlnDone(resPkt.getMsg());
				else
					cmdMsgSink.println(resPkt.getMsg());
			} while (!resPkt.isDone());
		}
		catch (Exception e) {
			Util.printX(cmdMsgSink, e, "sending request to the SRA service at " + host + ":" + port);
			cmdMsgSink.printlnDone("Request not completed.");
		}
	}
}
