package com.soltevo.apg.sra.log;

/**
 * A MsgSink that accepts the time of each logged item.
 * @see MsgSink
 *
 */
public interface TimeSensitiveMsgSink extends MsgSink {
    
    /**
     * Print a line logged at the given time.
     * @param msg the line to print.
     * @param logTime the msecs-since-Jan-1 1970-gmt time.
     */
    void println(String msg, long logTime);

    /**
     * Print the stack trace associated with the given Throwable.
     * @param throwable the throwable whose stack trace is to be printed.
     * @param logTime the msecs-since-Jan-1 1970-gmt time.
     */
    void printStackTrace(Throwable throwable, long logTime);
}
