package com.soltevo.apg.sra;

import java.io.Serializable;

/**
 * A request sent by the client to the service: the request's XML or a service command.
 */
public class RequestPacket implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String msg;

	public RequestPacket(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
