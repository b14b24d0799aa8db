package com.soltevo.apg.sra;

import java.io.Serializable;

/**
 * A message sent by the service to the client; the last one of a request is marked done.
 */
public class ResponsePacket implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String msg;
	private final boolean done;

	public ResponsePacket(String msg) {
		this(msg, false);
	}

	public ResponsePacket(String msg, boolean done) {
		this.msg = msg;
		this.done = done;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isDone() {
		return done;
	}
}
