/*
 * Base for formatters that turn a LogEntry into a line of text. It holds a tag under its own lock,
 * which Logger sets to the appender's tag name, plus a helper that describes an exception in
 * context.
 */
package com.soltevo.apg.sra.log;

import com.soltevo.apg.sra.util.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class LogEntryFormatter {
	public static final int MAX_LOGLEVEL_VALUE_LENGTH = 7;
	public static final String TIMESTAMP_FMT_STR = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	public static final DateFormat TIMESTAMP_FMT = new SimpleDateFormat(TIMESTAMP_FMT_STR, new Locale("en", "US"));
	
	protected String tag = Logger.DEFAULT_TAG;
	protected Object mutex = new Object();
	
	public abstract String format(LogEntry entry);
	
	public String getTag()
	{
		String tag;
		synchronized(mutex)
		{
		    tag = this.tag;
		}
		return tag;
	}
	
	public void setTag(String newtag)
	{
		synchronized(mutex)
		{
			this.tag = newtag;
		}
	}
	
    /**
     * For an IOException with context "reading config", the result is "IOException while reading
     * config" when the message check passes, otherwise the same text followed by " : " and the
     * message.
     */
    protected String fmtX(Throwable e, String context)
    {
        String name = e.getClass().getSimpleName();
        String msg = e.getMessage(); 
        if  (Util.isNullOrEmptyOrAllSpaces(msg))
        {
            return String.format("%s while %s", name, context);
        } else {
            return String.format("%s while %s : %s", name, context, msg);
        }
    }
}
