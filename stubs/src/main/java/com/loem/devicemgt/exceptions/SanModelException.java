// Stand-in for the array-management library (simulated arrays): the error every array operation reports.
package com.loem.devicemgt.exceptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

public class SanModelException extends Exception {
	private final MsgInfo msgInfo;

	public SanModelException(String message) {
		this(new MsgInfo(EnumeratedMsgTag.GeneralError, new Object[] {message}), null);
	}

	public SanModelException(MsgInfo msgInfo, Throwable cause) {
		super(text(msgInfo, cause), cause);
		this.msgInfo = msgInfo;
	}

	public MsgInfo getMsgInfo() {
		return msgInfo;
	}

	// the tag's DevLibMsgs template, its argument slots filled in order
	private static String text(MsgInfo msgInfo, Throwable cause) {
		List<String> values = new ArrayList<String>();
		Iterator<Object> args = msgInfo.getArgs().iterator();
		for (ArgumentTag arg : msgInfo.getTag().getArgs()) {
			if (arg == ArgumentTag.ReasonCode) {
				values.add(String.valueOf(msgInfo.getCode()));
			} else if (arg == ArgumentTag.ExceptionMessage) {
				values.add(cause == null ? "None" : cause.getMessage());
			} else {
				values.add(args.hasNext() ? String.valueOf(args.next()) : "?");
			}
		}
		String template = ResourceBundle.getBundle("com.loem.devicemgt.exceptions.DevLibMsgs").getString(msgInfo.getTag().getKey().toString());
		return MessageFormat.format(template, values.toArray());
	}
}
