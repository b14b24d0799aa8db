/*
 * Queue marker whose callback runs on the logger thread in queue order instead of being written.
 */
package com.soltevo.apg.sra.log;

import com.vmware.srm.v2.request.LogLevel;

public abstract class CallbackLogEntry extends LogEntry
{
    public CallbackLogEntry()
    {
        super(LogLevel.TRIVIA, "callback", null, 0);
    } 
    
    abstract public void callback();
}
