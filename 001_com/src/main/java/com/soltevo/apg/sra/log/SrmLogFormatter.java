package com.soltevo.apg.sra.log;

import java.util.Date;

/**
 * The SrmLogFormatter formats each log entry according to the pattern,
 * 
 *  <ul>
 * <li><code>srmLog.format(logEntry) -> <em>"$ts $tag $threadname $moduleName $level $msg"</em>  </code>
 *  </ul>
 * 
 * <em>threadname</em> is truncated after SrmLogFormatter.THREADNAME_MAX characters.  The width of threadname is
 * adjusted for this length restriction.
 * 
 * <em>moduleName</em> is truncated after SrmLogFormatter.MODULENAME_MAX characters. The width of moduleName is
 * adjusted for this length restriction.
 * 
 * An instance of this class is suitable for use with the appenders used to log to the SRM log file.
 *
 */
public class SrmLogFormatter extends LogEntryFormatter {
    
    private static final int THREADNAME_MAX = 10;
    private static final int MODULENAME_MAX = 25;
    
    /**
     * The %-10s and %-25s widths must match THREADNAME_MAX and MODULENAME_MAX; change them
     * together.
     */
    public static final String FORMAT = "%s %s %-10s %-25s %-7s %s";
    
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
            
            String moduleName = entry.getCallerStings()[LogEntry.CSI_MODULE];
            if (moduleName.length() > MODULENAME_MAX) {
                // A 30-character module name keeps its first 22 characters plus "...", exactly 25
                // characters.
                moduleName = moduleName.substring(0, (MODULENAME_MAX - 3)) + "...";  
            }
                
            if (throwable != null) {
                msg = fmtX(throwable, msg);
            } 
                
            // All three cache fields are set together under mutex, so a cache hit never mixes one
            // entry with another entry's line.
            previousEntry = entry;
            previousResult = String.format(FORMAT, dts, tag, threadName, moduleName, lvl, msg);
            previousTag = tag;

            return previousResult;
        }
    }
    
}
