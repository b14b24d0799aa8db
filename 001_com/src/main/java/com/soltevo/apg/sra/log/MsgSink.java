/*
 * Output target for appenders: one line of text, or a whole stack trace.
 */
package com.soltevo.apg.sra.log;

public interface MsgSink
{
	public void println(String msg);
	public void printStackTrace(Throwable throwable);
}
