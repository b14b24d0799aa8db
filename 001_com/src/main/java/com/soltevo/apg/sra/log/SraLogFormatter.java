package com.soltevo.apg.sra.log;

import java.util.Date;

/**
 * The SraLogFormatter formats each log entry according to the pattern,
 * 
 * <ul>
 * <li> <code>sraLog.format(logEntry) -> <em>"$ts $tag $threadName $level $msg $callers"</em></code>  
 * </ul>
 * 
 * <em>threadname</em> is truncated after SraLogFormatter.THREADNAME_MAX characters.  The threadname is
 * left-justified in a field of that width.
 * 
 * An instance of this class is suitable for use with the appenders used to log to the SRA log file.
 * @see LogEntryFormatter
 * @see LogEntry
 *
 */
public class SraLogFormatter extends LogEntryFormatter {

    private static final int THREADNAME_MAX = 10;
    
    /**
     * The %-10s width must match THREADNAME_MAX; change both together.
     */
    public static final String FORMAT = "%s %s %-10s %-7s %s %s";
    
    private LogEntry previousEntry;
    private String previousResult;
    private String previousTag;
    
    /**
     * @see LogEntryFormatter#format(LogEntry) 
     */
    @Override
    public String format(LogEntry entry) {

        synchronized (mutex) {
            // When the same entry is formatted again with an unchanged tag, the cached line is
            // returned. A different tag forces the line to be rebuilt.
            if (entry.equals(previousEntry) && tag.equals(previousTag)) {
                return previousResult;
            }

            String dts = TIMESTAMP_FMT.format(new Date(entry.getTime()));
            String lvl = entry.getMsgLevel().value();
            Throwable throwable = entry.getThrowable();  
            String msg = entry.getMsg();
            String threadName = entry.getThreadName();

            if (threadName.length() > THREADNAME_MAX) {
                // A 15-character name keeps its first 7 characters plus "...", filling exactly the
                // 10-character field.
                threadName = threadName.substring(0, (THREADNAME_MAX - 3)) + "...";  
            }
            
            if (throwable != null) {
                msg = fmtX(throwable, msg);
            } 

            String callerStr = entry.getCallerStings()[LogEntry.CSI_CALLERS];
            
            // All three cache fields are set together under mutex, so a cache hit never mixes one
            // entry with another entry's line.
            previousEntry = entry;
            previousResult = String.format(FORMAT, dts, tag, threadName, lvl, msg, callerStr);
            previousTag = tag;

            return previousResult;
        }
    }
}
