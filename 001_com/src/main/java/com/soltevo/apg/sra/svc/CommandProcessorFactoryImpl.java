/*
 * Builds a new CommandProcessorImpl for each request. The factory keeps no state of its own, so
 * each call returns a separate processor wired to the given appender, streams, sink, configuration
 * and accessor factory.
 */
package com.soltevo.apg.sra.svc;

import com.soltevo.apg.sra.log.Appender;
import com.soltevo.apg.sra.log.StatefulMsgSink;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactory;
import com.vmware.srm.v2.request.Command;

/**
 * A factory that generates implementations of CommandProcessor.
 * 
 *
 */
public class CommandProcessorFactoryImpl implements CommandProcessorFactory
   {

   /**
    * Generate an instance of a command processor
    */
   @Override
   public CommandProcessor generate(Command request, Appender sraAppender, OutputStreams outputStreams, 
       StatefulMsgSink cmdMsgSink, SRAConfiguration config, StorageDeviceAccessorFactory sdaFact)
      {
      // Arguments are passed through unchanged, and no work starts until the caller invokes go().
      return new CommandProcessorImpl(request, sraAppender, outputStreams, cmdMsgSink, config, sdaFact);
      }

   }
