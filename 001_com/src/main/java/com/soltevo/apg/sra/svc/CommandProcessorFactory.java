package com.soltevo.apg.sra.svc;

import com.soltevo.apg.sra.log.Appender;
import com.soltevo.apg.sra.log.StatefulMsgSink;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactory;
import com.vmware.srm.v2.request.Command;

/**
 * Builds a processor for one request, wired to the given appender, output streams, message sink,
 * configuration and device accessor factory.
 */
public interface CommandProcessorFactory
   {
   /**
    * Generate an implementation of a CommandProcessor
    * @param request
    * @param sraAppender
    * @param outputStreams
    * @param cmdMsgSink
    * @param config
    * @param sdaFact
    * @return
    */
   public CommandProcessor generate(Command request, Appender sraAppender, OutputStreams outputStreams, 
                                    StatefulMsgSink cmdMsgSink, SRAConfiguration config, StorageDeviceAccessorFactory sdaFact);
   }
