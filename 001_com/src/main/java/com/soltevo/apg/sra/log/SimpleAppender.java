package com.soltevo.apg.sra.log;

import com.vmware.srm.v2.request.LogLevel;

/**
 * The SimpleAppender is an Appender that sends its formatted output to the log sink.
 * 
 * @see Appender
 *
 */
public class SimpleAppender extends Appender {

    /**
     * Constructor
     * @param tag an AppenderTag value describing the appender
     * @param msgSink the current MsgSink instance for the parent Logger instance
     * @see Logger#getMsgSink()
     */
    public SimpleAppender(AppenderTag tag, MsgSink msgSink) {
        super(tag, msgSink);
    }
    
    /**
     * Constructor
     * @param tag an AppenderTag value describing the appender
     * @param msgSink the current MsgSink instance for the parent Logger instance
     * @see Logger#getMsgSink()
     * @param level a LogLevel describing the highest level to append
     */
    public SimpleAppender(AppenderTag tag, MsgSink msgSink, LogLevel level) {
        super(tag, msgSink, level);
    }
    
    /**
     * Send to the current log sink, passing the entry's time if the sink is time sensitive.
     * @param entry the log entry
     * @see Appender#performAppend(LogEntry)
     */
    @Override
    public void performAppend(LogEntry entry) {
        
        // Formatting and writing happen under one lock, so this appender's entries reach the sink
        // in the order they were formatted.
        synchronized (mutex) {
            // The entry's own time is passed on so a rolling sink files it by when it was logged,
            // not when it was written. This matters for entries written after midnight.
            if (msgSink instanceof TimeSensitiveMsgSink) {
                ((TimeSensitiveMsgSink) msgSink).println(formatter.format(entry), entry.getTime()); 
            } else {
                msgSink.println(formatter.format(entry));
            }
        }
        
    }

}
