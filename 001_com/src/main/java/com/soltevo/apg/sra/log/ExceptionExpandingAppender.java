/*
 * Appender that writes the formatted entry to its sink, followed by the entry's stack trace when
 * it carries a throwable.
 */
package com.soltevo.apg.sra.log;

import com.loem.devicemgt.exceptions.SanModelException;

public class ExceptionExpandingAppender extends Appender
{
    public static final String DEVMGT_X_PKG = SanModelException.class.getPackage().getName();

    public ExceptionExpandingAppender(AppenderTag tag, MsgSink msgSink) 
    {
        // A null level means the default level supplied by Logger applies.
        super(tag, msgSink, null);
    }

    @Override public void performAppend(LogEntry entry)
    {
        synchronized(this.mutex) {
            // Time-sensitive sinks also receive the entry's own time stamp, which was taken when
            // the entry was posted rather than when it is written.
            if (msgSink instanceof TimeSensitiveMsgSink) {
                ((TimeSensitiveMsgSink)msgSink).println(formatter.format(entry), entry.getTime());
                Throwable exception = entry.getThrowable();
                if (exception != null) 
                {
                    msgSink.printStackTrace(exception);
                }
            } 
            else 
            {
                msgSink.println(formatter.format(entry));
                Throwable exception = entry.getThrowable(); 
                if (exception != null) 
                {
                    msgSink.printStackTrace(exception);
                }
            }
        }
    }
}
