/*
 * Base class for log appenders: append filters an entry by level and hands accepted ones to the
 * subclass's performAppend, all under a lock held by this appender alone. The effective level is
 * the appender's own level when one is set, otherwise a default level that the owning Logger
 * pushes in when the appender is added.
 */
package com.soltevo.apg.sra.log;

import com.vmware.srm.v2.request.LogLevel;

public abstract class Appender
{
	/**
	 * Appenders that never call setFormatter share this one instance, so a setTag made through any
	 * of them is seen by all of them.
	 */
	public static final LogEntryFormatter DEFAULT_FORMATTER = new SrmLogFormatter(); 
	public static final LogLevel DEFAULT_LOG_LEVEL = LogLevel.INFO;

	protected LogLevel defaultLogLevel = DEFAULT_LOG_LEVEL;
	protected LogEntryFormatter formatter = DEFAULT_FORMATTER;
	/**
	 * Logger sets this when the appender is added; the worker clears it and replays retained
	 * history before the next write.
	 */
	protected boolean firstAppend = true;
	/**
	 * A new String object rather than a literal, so each appender has its own lock.
	 */
	protected final Object mutex = new String("AppenderMutex");

	public boolean isFirstAppend() {
		return firstAppend;
	}

	public void setFirstAppend(boolean firstAppend) {
		this.firstAppend = firstAppend;
	}

	protected final AppenderTag tag;
	protected final MsgSink msgSink;
	protected LogLevel level;

	public Appender(AppenderTag tag, MsgSink msgSink)
	{
		this(tag, msgSink, null);
	}

	public Appender(AppenderTag tag, MsgSink msgSink, LogLevel level)
	{
		this.tag = tag;
		this.msgSink = msgSink;
		this.level = level; 
	}

	public boolean append(LogEntry entry)
	{
		boolean ret = false;
		synchronized(mutex) {
			// An entry passes when its level's ordinal is no greater than the effective level's.
			// True is returned only when the entry went to performAppend.
			if (entry.getMsgLevel().ordinal() <= getEffectiveLogLevel().ordinal())
			{
				ret = true;
				performAppend(entry);
			}
		}
		return ret;
	}

	protected abstract void performAppend(LogEntry entry);
	
	//implicit null ok
	public void setLogLevel(LogLevel newLevel)
	{
		synchronized(mutex) {
			level = newLevel;
		}
	}
	
	public void setDefaultLogLevel(LogLevel newLevel)
	{
		synchronized(mutex) {
			defaultLogLevel = newLevel;
		}
	}

	public LogLevel getEffectiveLogLevel()
	{
		LogLevel ret;
		synchronized(mutex) {
			ret = (level==null) ? defaultLogLevel : level;
		}
		return ret;
	}
	
	public void setFormatter(LogEntryFormatter lef) {
		synchronized(mutex) {
			formatter = lef;
		}
	}
	
	public LogEntryFormatter getFormatter() {
		LogEntryFormatter ret;
		synchronized(mutex) {
			ret = formatter;
		}
		return ret;
	}
	
	public AppenderTag getTag()
	{
		AppenderTag ret;
		synchronized(mutex) {
			ret = tag;
		}
		return ret;
	}
	
	/**
	 * Two appenders are equal when their tags and sinks are equal; level and formatter are not
	 * compared.
	 */
	@Override public boolean equals(Object o)
	{
	    synchronized (mutex) {
	        if (o instanceof Appender)
	        {
	            Appender oa = (Appender)o;
	            if (tag.equals(oa.tag)) { return oa.msgSink.equals(msgSink);
	            } else { return false; }
	        } return false;
	    } 
	}

	public boolean usesMsgSink(MsgSink ms)
	{
		synchronized (mutex) {
			return msgSink.equals(ms);
		}
	}
}
