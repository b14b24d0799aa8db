package com.soltevo.apg.sra;

import com.soltevo.apg.sra.log.StatefulMsgSink;

/**
 * The SRA service: it takes a request (an SRM command's XML, or a short service command)
 * and posts what comes of it to the given sink until it is done.
 */
public interface SraService {
	// text up to this length is a service command (Stop, Track on, ...), longer text is a request's XML
	public static final int MAX_SVR_CMD_LENGTH = 100;

	public void processCommand(String xml, StatefulMsgSink cmdMsgSink);
}
