/*
 * The lifecycle states a processor reports; CommandProcessorImpl sets NEW, INITIALIZING,
 * INITIALIZED and RUNNING.
 */
package com.soltevo.apg.sra.svc;

public enum CommandProcessorState
   {
   NEW,
   INITIALIZING,
   INITIALIZED,
   RUNNING,
   COMPLETE,
   FAILED
   }
