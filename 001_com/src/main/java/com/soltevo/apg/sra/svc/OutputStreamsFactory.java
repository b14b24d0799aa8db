package com.soltevo.apg.sra.svc;

import com.vmware.srm.v2.request.Command;

import java.util.Date;

/**
 * Create implementations of the OutputStreams
 * 
 *
 */
public interface OutputStreamsFactory
   {
   /**
    * Generate an OutputStreams object for the provided command and time index.
    * @param command
    * @param startTime
    * @return
    */
   public OutputStreams generate(Command command, Date startTime);

   }
