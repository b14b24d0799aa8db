/*
 * Record of one log message, built on the posting thread. It captures level, text, throwable,
 * time, thread name and the calling frames, so appenders that run later on the logger thread can
 * still report where, when and on which thread the message arose.
 */
package com.soltevo.apg.sra.log;

import com.vmware.srm.v2.request.LogLevel;

public class LogEntry
{
    private final long time;
    private final LogLevel msgLevel;
    private final Throwable throwable;
    private final String msg;
    private final String[] callerStrings;
    private final String threadName;
    
    /**
     * Indexes into the callerStrings array: the short class name of the invoker and the list of
     * calling frames.
     */
    public static int CSI_MODULE = 0;
    public static int CSI_CALLERS = 1;
    
    public LogEntry(LogLevel msgLevel, String msg, Throwable throwable, int callerDepth)
    {
        this(msgLevel, msg, throwable, callerDepth, System.currentTimeMillis());
    }
   
    public LogEntry(LogLevel msgLevel, String msg, Throwable throwable, int callerDepth, long logTime)
    {
    	this.msgLevel = msgLevel;
    	this.throwable = throwable;
    	this.msg = msg;
    	this.time = logTime;
    	this.callerStrings = createCallerStrings(callerDepth);
		String name = Thread.currentThread().getName();
		// Read here, on the posting thread, not on the logger thread that later writes the entry.
		this.threadName = name == null ? "null" : name;
    }
    
    public long getTime() { return time; }
    public LogLevel getMsgLevel() { return msgLevel; }
    public Throwable getThrowable() { return throwable; }
    public String getMsg() { return msg; }
    
    /**
     * Frame 0 of the captured stack is this method and frame 1 the five-argument constructor, so n
     * = callerDepth + 2 skips both plus callerDepth more frames. For example, Logger.info ends up
     * passing depth 2, giving n = 4: frames 2 and 3 are post and info, and frame 4 is info's
     * caller.
     */
    private String[] createCallerStrings(int callerDepth)
    {
        String[] ret = new String[2];
        int n = callerDepth + 2; 
        StackTraceElement[] stes = new IllegalStateException().getStackTrace(); 
        //callerDepth+2 == invoker, wherever invoker is...
        ret[CSI_MODULE] = getSimpleName(stes[n]); 
        // The caller list repeats frame n and adds frame n+1 when the stack is deep enough, e.g. "
        // :: Foo.bar 42, Main.main 10", with "Foo" as the module.
        if (stes.length >= n+2) 
        {
            ret[CSI_CALLERS] = 
                String.format(" :: %s, %s", srcLine(stes[n++]), srcLine(stes[n++])); 
        } else if (stes.length >= n+1) {
            ret[CSI_CALLERS] = String.format(" :: %s", srcLine(stes[n++]));
        } else {
            ret[CSI_CALLERS] = "";
        }
        return ret;
    }
    
    private String getSimpleName(StackTraceElement ste)
    {
        String className = ste.getClassName();
        // lastIndexOf yields -1 for a name without a package, so the whole name is kept; nested
        // classes keep their $ part.
        return className.substring(className.lastIndexOf(".") + 1);
    }
    
    private String srcLine(StackTraceElement ste)
    {
        return String.format("%s.%s %s", getSimpleName(ste), ste.getMethodName(),
                ste.getLineNumber()); 
    }
    
    /**
     * Returns the internal array itself, indexed by CSI_MODULE and CSI_CALLERS.
     */
    public String[] getCallerStings()
    {
        return this.callerStrings;
    }
    
    public String getThreadName()
    {
    	return this.threadName;
    }

    /**
     * Yields e.g. LogEntry[INFO,"hi",Foo, :: Foo.bar 42, Main.main 10,null,0] for an INFO entry
     * with no throwable and time 0.
     */
    @Override public String toString() 
    {
    	
    	StringBuilder sb = new StringBuilder();
    	sb.append(LogEntry.class.getSimpleName()).append("[");
    	sb.append(this.msgLevel.name()).append(",");
    	sb.append("\"").append(this.msg).append("\"").append(",");
    	sb.append(this.callerStrings[CSI_MODULE]).append(",");
    	sb.append(this.callerStrings[CSI_CALLERS]).append(",");
    	sb.append(this.throwable == null ? "null" : this.throwable.getClass().getSimpleName()).append(",");
    	sb.append(Long.toString(this.time)).append("]");
        return sb.toString();
    }
}
