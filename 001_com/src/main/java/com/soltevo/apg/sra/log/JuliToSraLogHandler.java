/*
 * java.util.logging handler that forwards each record to a Logger, mapping the level and filling
 * in MessageFormat parameters.
 */
package com.soltevo.apg.sra.log;

import com.vmware.srm.v2.request.LogLevel;

import java.text.MessageFormat;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class JuliToSraLogHandler extends Handler {
	/**
	 * Obtained on the thread that initialises this class, so records go to that thread's Logger
	 * whichever thread publishes them.
	 */
	private static final Logger sralog = Logger.getLogger();
	
	@Override
	public void close() throws SecurityException {}

	@Override
	public void flush() {}

	@Override
	public void publish(LogRecord record) {
		LogLevel logLevel = juliToSraLevel(record.getLevel());
		// Depth 2 with the four-argument post skips publish, so the entry names the frame that
		// called publish.
		sralog.post(logLevel, fmtMsg(record), record.getThrown(), 2);
	}
	
	private LogLevel juliToSraLevel(Level level) {
		// INFO, WARNING and SEVERE map directly; every other level, including FINE and CONFIG,
		// becomes TRIVIA.
		if (level.equals(Level.INFO))
			return LogLevel.INFO;
		if (level.equals(Level.WARNING))
			return LogLevel.WARNING;
		if (level.equals(Level.SEVERE))
			return LogLevel.ERROR;
		
		return LogLevel.TRIVIA;
	}
	
	private String fmtMsg(LogRecord jLog) {
		String msg = jLog.getMessage();
		Object[] params = jLog.getParameters(); 

		// If formatting fails, the raw message is kept and a warning is logged.
		try {
			if (!(params == null || params.length == 0))
				msg = MessageFormat.format(msg, params);
		} catch (Exception e) {
			sralog.warning("translaing msg " + msg, e);
		}
		
		return msg;
	}
}
