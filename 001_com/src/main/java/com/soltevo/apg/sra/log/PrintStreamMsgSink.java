/*
 * Sink that writes lines and stack traces to a single PrintStream, such as System.out in
 * Logger.main.
 */
package com.soltevo.apg.sra.log;

import java.io.PrintStream;

public class PrintStreamMsgSink implements MsgSink
{
	private PrintStream printStream;
	
	public PrintStreamMsgSink(PrintStream printStream)
	{
		this.printStream = printStream;
	}

	public void println(String msg)
	{
		this.printStream.println(msg);
	}

	public void printStackTrace(Throwable throwable)
	{
		throwable.printStackTrace(this.printStream);
	}
}
