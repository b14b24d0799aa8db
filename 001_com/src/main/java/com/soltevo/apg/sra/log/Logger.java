/*
 * Per-thread asynchronous logger: each thread gets its own Logger from a ThreadLocal, and each
 * Logger starts a daemon worker that drains a queue of LogEntry objects. Posting methods build the
 * entry on the posting thread and only enqueue it. The worker hands each entry to every registered
 * appender, one per AppenderTag, under the Logger's mutex. While retention is on, written entries
 * are kept so that an appender added later first receives the whole history. Callback entries act
 * as ordered markers on the worker, and catchUp or hasPendingEntries let callers wait for the
 * queue to drain.
 */
package com.soltevo.apg.sra.log;

import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.vmware.srm.v2.request.LogLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class Logger
{
	public static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
	public static final String DEFAULT_TAG = Long.toHexString(MILLIS_PER_DAY - 1L).toLowerCase();
	
	public static final int       DEF_CALLER_DEPTH    = 4;
	public static final String    COMMENCEMENT_FMT = "Commence: %s";
	public static final String    COMPLETION_FMT = "Commplete: %s is now COMPLETE";
	public static final String    COMPLETION_ERROR_FMT = "Commplete: %s is now COMPLETE with errors";
	
	/**
	 * One Logger per thread; a thread's first getLogger call creates it together with its worker
	 * thread.
	 */
	private static ThreadLocal<Logger> loggerThreadLocal = new ThreadLocal<Logger>();
	/**
	 * Shared appender attached to each Logger created after setSraAppender; Loggers created
	 * earlier are not changed.
	 */
	private static Appender sraAppender;
	
	public static Logger getLogger()
	{
		
		if (loggerThreadLocal.get() == null) {
			Logger log = new Logger();
			// A fresh Logger has an empty map, so the shared appender is added whenever one is
			// set. Adding it also resets its first-append flag, so the next worker that writes to
			// it replays that Logger's history first.
			if (log.getAppender(AppenderTag.SRA) == null && sraAppender != null) {
				log.addAppender(sraAppender);
			}
			loggerThreadLocal.set(log);
		}

		
		return loggerThreadLocal.get();
	}
	
	public static void setSraAppender(Appender appender) {
		sraAppender = appender;
	}
	
	/**
	 * At most one appender per tag. Both posting-side methods and the worker touch it only while
	 * holding mutex.
	 */
	Map<AppenderTag, Appender> appenderMap = new HashMap<AppenderTag, Appender>();
	
	public Appender getAppender(AppenderTag key)
	{
		synchronized(mutex) {
			return appenderMap.get(key);
		}
	}
	
	public void addAppender(Appender appender)
	{
		synchronized(mutex) {
			addAppender(appender, false);
		}
	}
	
	public void addAppender(Appender appender, boolean replace)
	{
		AppenderTag tag = appender.getTag();
		
		synchronized(mutex) {
			Appender existing = appenderMap.get(tag);
			if (existing != null) {
				// Identity comparison: re-adding the same object does nothing, while a different
				// object with the same tag needs replace set to true.
				if (appender != existing) { 
					// the arg appender is a new object reference
					if (!replace) {
						// we don't permit appender replacement
						throw new IllegalStateException("Duplicate log appender: " + tag.name()); 
					} else {
						// knock out the existing appender and add the arg appender
						appenderMap.remove(tag);
						conditionAndAddAppender(appender, tag);
					}
				} // not else -- if the arg appender == existing, do nothing
			}
			else
			{
				// the arg appender is a tag we haven't seen yet; add the arg appender
				conditionAndAddAppender(appender, tag);
			}
		}
	}

	/**
	 * Must run under mutex. The appender inherits this Logger's default level, its formatter is
	 * tagged with the tag name, and the first-append flag makes the worker replay pastEntries to
	 * it before its next entry.
	 */
	private void conditionAndAddAppender(Appender appender, AppenderTag tag) {
		appender.setDefaultLogLevel(this.defaultLogLevel);
		appender.getFormatter().setTag(tag.name());
		appender.setFirstAppend(true);
		appenderMap.put(tag, appender);
	}
	
	private LogLevel defaultLogLevel = LogLevel.INFO;
	
	/**
	 * newLevel must not be null. Only an actual change is pushed to the current appenders and
	 * reported as a TRIVIA entry.
	 */
	public void setDefaultLogLevel(LogLevel newLevel)
	{
		synchronized(mutex) {
			if (!newLevel.equals(defaultLogLevel))
			{
				String msg = "changing default log level from " + defaultLogLevel.name() 
					+ " to " + newLevel.name();
				defaultLogLevel = newLevel;
				synchronized(mutex) {
					for (Appender appender : appenderMap.values())
					{
						appender.setDefaultLogLevel(newLevel);
					}
				}
				post(LogLevel.TRIVIA, msg, null, System.currentTimeMillis(), 3);
			}
		}
	}
	
	/**
	 * logName must be the exact name of an AppenderTag constant whose appender is registered;
	 * otherwise valueOf throws IllegalArgumentException or the call fails with
	 * NullPointerException.
	 */
	public void setLogLevel(String logName, LogLevel newLevel)
	{
		synchronized(mutex) {
		    Appender appender = appenderMap.get(AppenderTag.valueOf(logName));
		    appender.setLogLevel(newLevel);
		}
	}
	
	/**
	 * History for late appenders. It grows with every written entry while retain is true, until
	 * noMoreAppenders or reset clears it.
	 */
	private List<LogEntry> pastEntries = new ArrayList<LogEntry>();
	
	/**
	 * A new String object rather than a literal, so this lock cannot be shared with other code
	 * through the string pool.
	 */
	private Object mutex = new String("LoggerMutex");
	
    /**
     * Posting threads fill this without the mutex. Only the worker removes entries, and only after
     * writing them, so a non-empty queue means work is still outstanding.
     */
    private BlockingDeque<LogEntry> entryQueue = new LinkedBlockingDeque<LogEntry>();
	
	/**
	 * While true, written entries are kept in pastEntries and replayed to newly added appenders.
	 */
	private AtomicBoolean retain = new AtomicBoolean(true);
    private AtomicBoolean resetting = new AtomicBoolean(false);
    private AtomicBoolean stop = new AtomicBoolean(false);
	
	/**
	 * Worker loop: it polls every 100 ms while the queue is empty, then handles exactly the head
	 * entry on each pass.
	 */
	Thread loggerThread = new Thread( 
		new Runnable() {
			public void run() {
				List<LogEntry> warnings = new ArrayList<LogEntry>();
				
				while(!Logger.this.stop.get())
				{
					while (entryQueue.isEmpty()) {
						try {
							Thread.sleep(100L);
						} catch (InterruptedException e) {
							// An interrupt during the wait becomes a warning entry instead of
							// ending the loop; it is queued once the current pass ends.
							warnings.add(new LogEntry(LogLevel.WARNING, "waiting for entries", e, 1));
						}
					}
					synchronized(mutex) {
					    // Peek rather than take, so the entry stays visible to hasPendingEntries
					    // and catchUp until it has been written.
					    LogEntry entry = entryQueue.peekFirst();
					    // Callback entries run here, in order with other entries, and go to no
					    // appender and into no history.
					    if (entry instanceof CallbackLogEntry) {
					        ((CallbackLogEntry)entry).callback();
					        entryQueue.removeFirst();
					    } else {
					        // Read once, so the replay and the history add for this entry agree
					        // even if noMoreAppenders runs at the same time.
					        boolean keepHistoryOpen = retain.get();
					        for (Appender appender : appenderMap.values())
					        {
					            boolean firstAppend = appender.isFirstAppend();
					            // A new or re-added appender first receives the retained history
					            // in order, each entry still filtered by its own level, and then
					            // the current entry.
					            if (firstAppend)
					            {
					                appender.setFirstAppend(false);
					                if (keepHistoryOpen) {
    					                for (LogEntry e : pastEntries)
    					                {
    					                    appender.append(e);
    					                }
					                }
					            }
					            appender.append(entry);
					        }
					        if (keepHistoryOpen)
					        {
					            // Added after the appender loop, so the replay above never
					            // includes the entry being written; that entry is written only
					            // once.
					            pastEntries.add(entry);
					        }
					        entryQueue.removeFirst();
					    }
					}
					if (warnings.size() > 0) {
						// Walking backwards while pushing to the front keeps the warnings in their
						// original order at the head of the queue: warnings A and B are pushed as
						// B, then A, giving A, B, followed by older entries.
						for (int i=warnings.size() - 1; i >= 0; i--) {
							entryQueue.addFirst(warnings.get(i));
						}
						warnings.clear();
					}
				}
			}
		}, "logger");

	private Logger()
	{
		// each thread's logger has a thread of its own, which must not keep the program alive
		loggerThread.setDaemon(true);
		loggerThread.start();
	}

	
	/**
	 * These level methods all use the five-argument post with depth 1, so each entry names the
	 * frame that called them; the forms without logTime use the current clock.
	 */
	public void trivia(String msg)
	{
	    post(LogLevel.TRIVIA, msg, null, System.currentTimeMillis(), 1);
	}
	
	public void trivia(String msg, Throwable throwable)
	{
	    post(LogLevel.TRIVIA, msg, throwable, System.currentTimeMillis(), 1);
	}
	
	public void trivia(String msg, long logTime)
	{
	    post(LogLevel.TRIVIA, msg, null, logTime, 1);
	}
	
	public void trivia(String msg, Throwable throwable, long logTime)
	{
	    post(LogLevel.TRIVIA, msg, throwable, logTime, 1);
	}

	public void verbose(String msg)
	{
		post(LogLevel.VERBOSE, msg, null, System.currentTimeMillis(), 1);
	}
	
	public void verbose(String msg, Throwable throwable)
	{
	    post(LogLevel.VERBOSE, msg, throwable, System.currentTimeMillis(), 1);
	}
	
	public void verbose(String msg, long logTime)
	{
		post(LogLevel.VERBOSE, msg, null, logTime, 1);
	}
	
	public void verbose(String msg, Throwable throwable, long logTime)
	{
	    post(LogLevel.VERBOSE, msg, throwable, logTime, 1);
	}
	
	public void info(String msg)
	{
	    post(LogLevel.INFO, msg, null, System.currentTimeMillis(), 1);
	}
	
	public void info(String msg, Throwable throwable)
	{
	    post(LogLevel.INFO, msg, throwable, System.currentTimeMillis(), 1);
	}
	
	public void info(String msg, long logTime)
	{
	    post(LogLevel.INFO, msg, null, logTime, 1);
	}
	
	public void info(String msg, Throwable throwable, long logTime)
	{
	    post(LogLevel.INFO, msg, throwable, logTime, 1);
	}
	
	public void warning(String msg)
	{
	    post(LogLevel.WARNING, msg, null, System.currentTimeMillis(), 1);
	}
	
	public void warning(String msg, Throwable throwable)
	{
	    post(LogLevel.WARNING, msg, throwable, System.currentTimeMillis(), 1);
	}
	
	public void warning(String msg, long logTime)
	{
		post(LogLevel.WARNING, msg, null, logTime, 1);
	}
	
	public void warning(String msg, Throwable throwable, long logTime)
	{
	    post(LogLevel.WARNING, msg, throwable, logTime, 1);
	}
	
	public void error(String msg)
	{
	    post(LogLevel.ERROR, msg, null, System.currentTimeMillis(), 1);
	}
	
	public void error(String msg, Throwable throwable)
	{
	    post(LogLevel.ERROR, msg, throwable, System.currentTimeMillis(), 1);
	}
	
	public void error(String msg, long logTime)
	{
		post(LogLevel.ERROR, msg, null, logTime, 1);
	}
	
	public void error(String msg, Throwable throwable, long logTime)
	{
	    post(LogLevel.ERROR, msg, throwable, logTime, 1);
	}

    public void log(Notification n, SRAConfiguration config) 
    {
        log(n, config, 1);
    }
    
    /**
     * A notification with isError becomes ERROR, otherwise WARNING. callerDepth is raised by one
     * for this method's own frame, so the two-argument form passes 1 and still names its caller.
     */
    public void log(Notification n, SRAConfiguration config, int callerDepth) 
    {
        LogLevel msgLvl = n.isError() ? LogLevel.ERROR : LogLevel.WARNING;
        String msg = n.asMessage(config); 
        post(msgLvl, msg, n.getException(), System.currentTimeMillis(), callerDepth+1);
    }
	
	public void commencement(String activity)
	{
	    // The four-argument post's LogEntry constructor adds a frame, so depth 2 here names the
	    // caller of commencement.
	    post(LogLevel.VERBOSE, String.format(COMMENCEMENT_FMT, activity), null, 2);
	}
	
	public void completion(String activity)
	{
	    post(LogLevel.VERBOSE, String.format(COMPLETION_FMT, activity), null, 2);
	}
	
	public void completionWithErrors(String activity)
	{
	    post(LogLevel.VERBOSE, String.format(COMPLETION_ERROR_FMT, activity), null, 2);
	}
	
	public void post(LogLevel msgLevel, String msg)
	{
	    post(msgLevel, msg, null, System.currentTimeMillis(), 1);
	}
	
	/**
	 * Time-stamps the entry now. Here depth 1 names the direct caller of this method, and each
	 * further level moves one frame up the stack.
	 */
	public void post(LogLevel msgLevel, String msg, Throwable xcptn, int callerDepth)
	{
	    LogEntry entry = new LogEntry(msgLevel, msg, xcptn, callerDepth+1);
	    entryQueue.offer(entry);
	}
	
	/**
	 * Here depth 1 names the caller of this method's caller, which is why the one-frame level
	 * helpers pass 1.
	 */
	public void post(LogLevel msgLevel, String msg, Throwable xcptn, long logTime, int callerDepth)
	{
	    LogEntry entry = new LogEntry(msgLevel, msg, xcptn, callerDepth+1, logTime);
	    entryQueue.offer(entry);
	}
	
	/**
	 * Queued as is; its callback runs on the worker after every entry queued before it has been
	 * written.
	 */
	public void postCallbackEntry(CallbackLogEntry callbackEntry)
	{
	    entryQueue.offer(callbackEntry);
	}
	
	/**
	 * Turns retention off once; only the first call clears the history, and appenders added
	 * afterwards get no replay.
	 */
	public void noMoreAppenders()
	{
	    if (retain.getAndSet(false))
	    {
	        synchronized(mutex) {
	            pastEntries.clear();
	        }
	    }
	}
	
	/**
	 * Waits for the queue to drain, then drops all appenders and history and turns retention back
	 * on. Entries posted during the wait extend the wait.
	 */
	public void reset() throws InterruptedException
	{
	    resetting.set(true);
	    catchUp();
	    synchronized(mutex) {
	        pastEntries.clear();
	        appenderMap.clear();
	    }
	    retain.set(true);
	    resetting.set(false);
	}
	
	public LogLevel getDefaultLogLevel()
	{
		LogLevel defaultLogLevel;
		synchronized (mutex) {
			defaultLogLevel = this.defaultLogLevel;
		}
		return defaultLogLevel;
	}
	
	/**
	 * True while any entry, including the one being written, is still queued.
	 */
	public boolean hasPendingEntries()
	{
	    return !(entryQueue.isEmpty());
	}
	
	/**
	 * Registers a console appender on the main thread's Logger and posts nothing; the daemon
	 * worker does not keep the program running.
	 */
	public static void main(String[] args)
	{
		Logger log = Logger.getLogger();
		MsgSink console = new PrintStreamMsgSink(System.out);
		
		log.addAppender(new SimpleAppender(AppenderTag.CONSOLE, console));
	}
	
	/**
	 * Iterates over a copy so entries can be removed from the map inside the loop. Every appender
	 * whose sink equals ms is dropped.
	 */
	public void removeAppenderUsing(MsgSink ms)
	{
		synchronized(mutex) {
			Collection<Appender> appenders = new ArrayList<Appender>();
			appenders.addAll(appenderMap.values());
			for (Appender appender : appenders)
			{
				if (appender.usesMsgSink(ms))
				{
					appenderMap.remove(appender.getTag());
				}
			}
		}
	}
	
	/**
	 * Sleeps 200 ms at least once, then keeps polling until the worker has removed every entry. If
	 * posting never stops, this may not return.
	 */
	public void catchUp() throws InterruptedException
	{
		do {
			Thread.sleep(200L);
		} while (!entryQueue.isEmpty());     
	}
	
	public int getAppenderCount()
	{
		synchronized(mutex) {
			return appenderMap.size();
		}
	}
}
