package com.soltevo.apg.sra.svc;

/**
 * Processing for one request: run it once with go(), then read its state.
 */
public interface CommandProcessor
   {
   /**
    * Execute the request
    * 
    */
   public void go();
   
   /**
    * Get the state of this command processor
    * @return
    */
   public CommandProcessorState getState();
   }
