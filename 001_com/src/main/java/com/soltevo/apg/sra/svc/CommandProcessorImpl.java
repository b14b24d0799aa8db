/*
 * Runs one request end to end. go() adds per-command log appenders and builds the outputs,
 * dispatches the command to a handler chosen by its name, and then detaches those appenders.
 * dispatchCommand logs the request with passwords masked and can write tracking XML files. It then
 * runs the handler up to retryCount times while the handler reports itself retryable, and turns
 * exceptions into an error Response with a notification. Finally it publishes the response and a
 * COMPLETE progress mark. trackTS, cmdName, outputs and handler are filled in during go(), so code
 * that reads them must run after init.
 */
package com.soltevo.apg.sra.svc;

import com.loem.devicemgt.exceptions.SanModelException;
import com.soltevo.apg.sra.Const;
import com.soltevo.apg.sra.log.Appender;
import com.soltevo.apg.sra.log.AppenderTag;
import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.log.PrintStreamMsgSink;
import com.soltevo.apg.sra.log.SimpleAppender;
import com.soltevo.apg.sra.log.StatefulMsgSink;
import com.soltevo.apg.sra.svc.config.SRAConfiguration;
import com.soltevo.apg.sra.svc.device.StorageDeviceAccessorFactory;
import com.soltevo.apg.sra.svc.handlers.CheckFailoverHandler;
import com.soltevo.apg.sra.svc.handlers.CheckTestFailoverHandler;
import com.soltevo.apg.sra.svc.handlers.DiscoverArraysHandler;
import com.soltevo.apg.sra.svc.handlers.DiscoverDevicesHandler;
import com.soltevo.apg.sra.svc.handlers.FailoverHandler;
import com.soltevo.apg.sra.svc.handlers.QueryCapabilitiesHandler;
import com.soltevo.apg.sra.svc.handlers.QueryConnectionParametersHandler;
import com.soltevo.apg.sra.svc.handlers.QueryErrorDefinitionsHandler;
import com.soltevo.apg.sra.svc.handlers.QueryInfoHandler;
import com.soltevo.apg.sra.svc.handlers.QueryReplicationSettingsHandler;
import com.soltevo.apg.sra.svc.handlers.QueryStringsHandler;
import com.soltevo.apg.sra.svc.handlers.QuerySyncStatusHandler;
import com.soltevo.apg.sra.svc.handlers.ReplicationHandler;
import com.soltevo.apg.sra.svc.handlers.RequestHandler;
import com.soltevo.apg.sra.svc.handlers.SyncOnceHandler;
import com.soltevo.apg.sra.svc.handlers.TestFailoverStartHandler;
import com.soltevo.apg.sra.svc.handlers.TestFailoverStopHandler;
import com.soltevo.apg.sra.svc.handlers.UnsupportedOperationHandler;
import com.soltevo.apg.sra.svc.io.SRAOutputs;
import com.soltevo.apg.sra.svc.io.SraDb;
import com.soltevo.apg.sra.svc.io.SraDbImpl;
import com.soltevo.apg.sra.svc.notif.ArgumentType;
import com.soltevo.apg.sra.svc.notif.Notification;
import com.soltevo.apg.sra.svc.notif.NotificationSinkImpl;
import com.soltevo.apg.sra.svc.notif.NotificationType;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.Command;
import com.vmware.srm.v2.request.CommandName;
import com.vmware.srm.v2.request.Connection;
import com.vmware.srm.v2.request.Connections;
import com.vmware.srm.v2.response.Response;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBException;

/**
 * Fields set in the constructor stay fixed; the others are filled in by init and dispatchCommand.
 */
public class CommandProcessorImpl implements CommandProcessor
   {
   protected final Command request;
   private final OutputStreams outputStreams;
   protected final StatefulMsgSink cmdMsgSink;
   private final SRAConfiguration configuration;
   private final StorageDeviceAccessorFactory sdaFactory;

   private Logger log;
   /**
    * One instance per processor, handed to every handler this processor initializes, including
    * handlers built for retries.
    */
   final SraDb sradb = new SraDbImpl();
   private SRAOutputs outputs;
   /**
    * Replaced on each attempt, so after dispatch it holds the last handler tried.
    */
   private RequestHandler handler;
   private String cmdName;

   private CommandProcessorState state = CommandProcessorState.NEW;
   /**
    * Stays null until a handler returns a response or an exception path builds an error response.
    */
   private Response response = null;
   /**
    * count starts at 1 and is raised once per retryable result, so a handler runs at most three
    * times.
    */
   private final int retryCount = 3;
   /**
    * Kept as a field so deInit can remove the appender that init attached to this sink.
    */
   private PrintStreamMsgSink srmMsgSink;

   /**
    * Shared by the request and response track file names, so the files of one request carry the
    * same prefix and sort next to each other.
    */
   private String trackTS;

   /**
    * sraAppender is attached to the shared logger at construction. The per-command console and SRM
    * appenders are added later, in init.
    */
   public CommandProcessorImpl(Command request, Appender sraAppender, OutputStreams outputStreams, 
               StatefulMsgSink cmdMsgSink, SRAConfiguration config, StorageDeviceAccessorFactory sdaFact)
      {
      log = Logger.getLogger();
   
      log.addAppender(sraAppender);
      this.request = request;
      this.outputStreams = outputStreams;
      this.configuration = config;
      this.cmdMsgSink = cmdMsgSink;
      this.sdaFactory = sdaFact;
      }
   
   @Override
   public void go()
      {
      // As written, init either returns true or throws, so postInitializationError runs only if
      // init returns false.
      if (init())
         {
         state = CommandProcessorState.RUNNING;
         try
            {
            dispatchCommand();
            }
         finally
            {
            // Runs even when dispatchCommand throws, so the shared logger never keeps this
            // command's sinks.
            deInit();
            }
         }
      else
         {
         postInitializationError();
         }
      }

   private boolean init()
      {
      // Create timestamp for this request.
      trackTS = (new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")).format(new GregorianCalendar().getTime());
      state = CommandProcessorState.INITIALIZING;

      log.addAppender(new SimpleAppender(AppenderTag.CONSOLE, cmdMsgSink), true);
   
      srmMsgSink = new PrintStreamMsgSink(outputStreams.srmLogPS);
      log.addAppender(new SimpleAppender(AppenderTag.SRM, srmMsgSink), true);
   
      outputs = new SRAOutputs(outputStreams);
   
      log.noMoreAppenders();
   
      // A request with no name throws here, before the state reaches INITIALIZED. cmdName is
      // reused in the track file names.
      this.cmdName = request.getName().value();
      state = CommandProcessorState.INITIALIZED;
      return true;
      }

   // This will remove the appenders associated with the sink.  This is so we don't leave 
   // a reference from the static logger to the stream, so it can be garbage collected.
   private void deInit()
      {
      log.removeAppenderUsing(cmdMsgSink);
      log.removeAppenderUsing(srmMsgSink);
      }

   /**
    * Builds an INITIALIZATION error response. It is published only when both outputs and
    * configuration exist; otherwise the error text is only logged.
    */
   private void postInitializationError()
      {
   
      final Notification error = new Notification(NotificationType.INITIALIZATION);
   
      Response r = new Response();
      r.setError(error.getEntity());
   
      // outputs is assigned late in init, so it can still be null here, and then there is nowhere
      // to publish the response.
      if (outputs != null && configuration != null)
         {
         NotificationSinkImpl ns = new NotificationSinkImpl(configuration);
         ns.add(error);
   
         outputs.publish(r);
   
         outputs.postProgress(SRAOutputs.COMPLETE);
         }
      else
         {
         String msg = error.toString();
         log.error(msg);
         }
   
      }

   /**
    * Needs init to have run, because it uses outputs, cmdName and trackTS. Every exit from the
    * retry loop reaches the publish step. If the handler fails to initialize on the first pass,
    * response is still null when it is serialized and published.
    */
   protected void dispatchCommand()
      {
      // Echo the command, masking passwords unless configured to display them
      Connections echoConnections = configuration.isDisplayPasswords() ? null : request.getConnections();
      List<String> echoPasswords = null;
      // hidePasswords changes the live request. The catch below keeps any serialization failure
      // from skipping the restore that follows.
      if (echoConnections != null)
         echoPasswords = hidePasswords(echoConnections);
   
      try
         {
         String requestXml = XmlProcessor.serializeRequest(request);
         log.verbose(" command : \n" + requestXml);
         }
      catch (Exception e)
         {
         log.warning("attempting to get request command string", e);
         }
   
      if (echoConnections != null)
         restorePasswords(echoConnections, echoPasswords);
   
      if (configuration.isTracking())
         {
         // Written before any handler runs, so the request track file exists even if the handler
         // throws.
         trackRequest();
         }
   
      // We implement here a re-try hook for operations that 
      // might fail and be subsequently retried.
      int count;
      // count advances only on retryable results. A non-retryable result, a handler that fails to
      // initialize, and any exception all break out at once.
      command_processing : 
         for (count = 1; count <= retryCount; )
            {
            CommandName name = request.getName();
            log.info("Processing " + name.value() + " request. \n ");
            try
               {
               // A new handler is built on every attempt. getHandler falls back to
               // UnsupportedOperationHandler, so handler is never null.
               this.handler = getHandler(name);

               // go, complete and getResponse are called only if initialize accepts the request.
               // The response is read after complete.
               if (handler.initialize(request, outputs, configuration, sradb, sdaFactory))
                  {

                  handler.go();
                  handler.complete();
                  response = handler.getResponse();
                  // Trace with three retryable results. On the first, count goes from 1 to 2, a
                  // warning is logged and the response is tracked as _r_2. On the second, count
                  // goes from 2 to 3, and since 3 < retryCount fails nothing is logged or tracked.
                  // On the third, count reaches 4 and the loop exits. The third response is then
                  // published and tracked with count 4. If instead a retry succeeds on the second
                  // attempt, the final track also uses count 2 and overwrites the _r_2 file.
                  if (handler.isHandlerRetryable())
                     {                  
                     count++;
                     // cleanup is called only on this retryable path, before the next attempt.
                     handler.cleanup();
                     if (count < retryCount)
                        {
                        // echo the response
                        try
                           {
                           String responseXml = XmlProcessor.serializeResponse(response);
                           log.warning(String.format("failure %d: \n%s\n", count, responseXml));
                           log.info("retrying.");
                           }
                        catch (Exception e)
                           {
                           log.warning("attempting to get request command string", e);
                           }
                        
                        if (configuration.isTracking())
                           {
                           trackResponse(response, count);
                           reduceFileCount(Const.TRACK_PATTERN, configuration.getTrackFileRetentionCount());
                           }
                        }
                     }
                  else
                     {
                     break command_processing;
                     }
                  }
               else
                  {
                  // response is left as it was: null on the first attempt, or the previous
                  // retryable response on a later one.
                  log.warning("Failed to initialize handler ");                  
                  break command_processing;
                  }
               }
            catch (SanModelException sme)
               {
               // Model exceptions are caught before the general Exception catch, so their
               // notification is built from the exception alone, with no EXCP_HANDLING_COMMAND
               // type and no command argument.
               log.error("Exception while handling " + name.value() + " command");

               Notification error = new Notification(sme);
   
               if (configuration != null)
                  {
                  NotificationSinkImpl ns = new NotificationSinkImpl(configuration);
                  ns.add(error);
                  }
               else
                  {
                  String msg = error.toString();
                  log.error(msg, sme);
                  }
               // The error response replaces any response kept from an earlier retryable attempt.
               response = new Response();
               response.setError(error.getEntity());
               break command_processing;
           }
            catch (Exception e)
               {
               // Any other exception, runtime ones included, is wrapped with the command name
               // added as an argument.
               Notification error = new Notification(e, NotificationType.EXCP_HANDLING_COMMAND);
               error.addArgument(ArgumentType.Command, name.value());

               if (configuration != null)
                  {
                  NotificationSinkImpl ns = new NotificationSinkImpl(configuration);
                  ns.add(error);
                  }
               else
                  {
                  String msg = error.toString();
                  log.error(msg, e);
                  }
               response = new Response();
               response.setError(error.getEntity());
               break command_processing;
               }
            }
         
      // echo the response
      try
         {
         String responseXml = XmlProcessor.serializeResponse(response);
         log.verbose(" response : \n" + responseXml);
         }
      catch (Exception e)
         {
         log.warning("attempting to get request command string", e);
         }
   
      // count is 1 for a first-attempt result, which gives the plain _r.xml name; otherwise the
      // suffix is the count the loop ended with.
      if (configuration.isTracking())
         {
         trackResponse(response, count);
         reduceFileCount(Const.TRACK_PATTERN, configuration.getTrackFileRetentionCount());
         }
   
      // Same order as in postInitializationError: the response first, then the COMPLETE progress
      // mark.
      outputs.publish(response);
      outputs.postProgress(SRAOutputs.COMPLETE);
   
      try
         {
         log.catchUp(); // just to make sure we catch up
         }
      catch (Exception e)
         {
         log.warning("attempting to catch up log", e);
         }
   
      cmdMsgSink.printlnDone("End of response ");
   
      }

   /**
    * Writes the request straight to the command sink, with no password masking.
    */
   @SuppressWarnings("unused")
   private void echoRequest()
      {
      // Echo the command
   
      try
         {
         String requestXml = XmlProcessor.serializeRequest(this.request);
         cmdMsgSink.println(requestXml);
         }
      catch (Exception e)
         {
         log.warning("attempting to echo request", e);
         }
      }

   /**
    * Reads the response field, so its output means something only after dispatchCommand has set
    * it.
    */
   @SuppressWarnings("unused")
   private void echoResponse()
      {
      // echo the response
      try
         {
         log.catchUp();
         String responseXml = XmlProcessor.serializeResponse(this.response);
         cmdMsgSink.println(responseXml);
         }
      catch (Exception e)
         {
         log.warning("attempting to echo response", e);
         }
      }

   /**
    * Writes <trackTS>_<cmdName>_c.xml under <installPath>/tracks, masking passwords during the
    * write and restoring them afterwards. If the directory cannot be created, nothing is written
    * and only a warning is logged.
    */
   private void trackRequest()
      {
      String trackPath = configuration.getInstallPath() + "/" + "tracks";
   
      final boolean maskPasswords = !configuration.isDisplayPasswords();
   
      String trackFileName = Util.fmt("%s_%s_c.xml", this.trackTS, this.cmdName);
      File trackFile = new File(trackPath, trackFileName);
      File trackDir = trackFile.getParentFile();
      boolean proceedWithTrack = true;
      if (!trackDir.exists())
         {
         if (!trackDir.mkdirs())
            {
            proceedWithTrack = false;
            log.warning(Util.fmt("Unable to create %s", trackDir.getAbsolutePath()));
            }
         }
   
      if (proceedWithTrack)
         {
         Connections connections = null;
         List<String> passwords = null;
         if (maskPasswords)
            {
            // hide the passwords
            connections = request.getConnections();
            if (connections != null)
               passwords = hidePasswords(connections);
            }
   
         // try-with-resources closes the file. Any failure, an open error included, is logged as a
         // warning, and the passwords are still restored below.
         try (FileOutputStream fos = new FileOutputStream(trackFile))
            {
            XmlProcessor.serializeRequest(request, fos);
            log.info(Util.fmt("Wrote %s", trackFile.getAbsolutePath()));
            }
         catch (Exception e)
            {
            log.warning("marshalling tracking response", e);
            }
   
         if (maskPasswords && connections != null)
            {
            // restore the passwords
            restorePasswords(connections, passwords);
            }
         }                  
      }

   /**
    * Count 1 gives <trackTS>_<cmdName>_r.xml and a higher count gives _r_<count>.xml, so count 2
    * gives ..._r_2.xml. The request's passwords are masked around the write, as in trackRequest.
    */
   private void trackResponse(Response resp, int count)
      {
      String trackPath = configuration.getInstallPath() + "/" + "tracks";
   
      final boolean maskPasswords = !configuration.isDisplayPasswords();
   
      final String fmt1 = "%s_%s_r.xml";
      final String fmt2 = "%s_%s_r_%d.xml";
      String trackFileName;
      if (count > 1)
         trackFileName = Util.fmt(fmt2, this.trackTS, this.cmdName, count);
      else
         trackFileName = Util.fmt(fmt1, this.trackTS, this.cmdName);
      File trackFile = new File(trackPath, trackFileName);
      File trackDir = trackFile.getParentFile();
      boolean proceedWithTrack = true;
      if (!trackDir.exists())
         {
         if (!trackDir.mkdirs())
            {
            proceedWithTrack = false;
            log.error(Util.fmt("Unable to create %s", trackDir.getAbsolutePath()));
            }
         }
   
      if (proceedWithTrack)
         {
         Connections connections = null;
         List<String> passwords = null;
         if (maskPasswords)
            {
            // hide the passwords
            connections = request.getConnections();
            if (connections != null)
               passwords = hidePasswords(connections);
            }
   
         try (FileOutputStream fos = new FileOutputStream(trackFile))
            {
            XmlProcessor.serializeResponse(resp, fos);
            log.info(Util.fmt("Wrote %s", trackFile.getAbsolutePath()));
            }
         catch (FileNotFoundException e)
            {
            // A file that cannot be opened is reported only on standard error, not through the
            // logger.
            e.printStackTrace();
            }
         catch (JAXBException e)
            {
            log.error("marshalling tracking response", e);
            }
         catch (IOException e)
            {
            log.error("closing the track response file ", e);
            }
   
         if (maskPasswords && connections != null)
            {
            // restore the passwords
            restorePasswords(connections, passwords);
            }
         }
   
      }

   /**
    * Maps each command name to a new handler instance. Restore and reverse replication share
    * ReplicationHandler and differ only in the boolean they pass. Any name without a case gets
    * UnsupportedOperationHandler.
    */
   private RequestHandler getHandler(CommandName name)
      {
      RequestHandler h = null;
      switch (name)
         {
         case QUERY_INFO:
            h = new QueryInfoHandler();
            break;
   
         case QUERY_ERROR_DEFINITIONS:
            h = new QueryErrorDefinitionsHandler();
            break;
   
         case QUERY_STRINGS:
            h = new QueryStringsHandler();
            break;
   
         case QUERY_CAPABILITIES:
            h = new QueryCapabilitiesHandler();
            break;
   
         case QUERY_CONNECTION_PARAMETERS:
            h = new QueryConnectionParametersHandler();
            break;
   
         case DISCOVER_ARRAYS:
            h = new DiscoverArraysHandler();
            break;
   
         case DISCOVER_DEVICES:
            h = new DiscoverDevicesHandler();
            break;
   
         case QUERY_REPLICATION_SETTINGS:
            h = new QueryReplicationSettingsHandler();
            break;
   
         case SYNC_ONCE:
            h = new SyncOnceHandler();
            break;
   
         case QUERY_SYNC_STATUS:
            h = new QuerySyncStatusHandler();
            break;
   
         case CHECK_TEST_FAILOVER_START:
            h = new CheckTestFailoverHandler();
            break;
   
         case TEST_FAILOVER_START:
            h = new TestFailoverStartHandler();
            break;
   
         case TEST_FAILOVER_STOP:
            h = new TestFailoverStopHandler();
            break;
   
         case CHECK_FAILOVER:
            h = new CheckFailoverHandler();
            break;
   
         case FAILOVER:
            h = new FailoverHandler();
            break;
   
         case RESTORE_REPLICATION:
            h = new ReplicationHandler(false);
            break;
   
         case REVERSE_REPLICATION:
            h = new ReplicationHandler(true);
            break;
   
         default:
            h = new UnsupportedOperationHandler();
            break;
         }
      return h;
      }

   @Override
   public CommandProcessorState getState()
      {
      return state;
      }

   /**
    * Produces NAME:trackTS:STATE using the enum constant name, so before init it reads, for
    * example, FAILOVER:null:NEW.
    */
   @Override
   public String toString()
      {
      StringBuilder sb = new StringBuilder();
   
      if (request != null && request.getName() != null)
         sb.append(request.getName().name());
      else
         sb.append("UnknownCmd");
   
      sb.append(":");
      sb.append(this.trackTS);
      
      sb.append(":");
      sb.append(this.state.name());
   
      return sb.toString();
      }

   /**
    * Replaces each non-null password in the live Connection objects with asterisks and returns the
    * originals in iteration order. Null passwords are skipped and not recorded.
    */
   private List<String> hidePasswords(Connections connections)
      {
      List<String> passwords = new ArrayList<String>();
      for (Connection connection : connections.getConnection())
         {
         String password = connection.getPassword();
         if (password != null)
            {
            passwords.add(password);
            connection.setPassword("**********");
            }
         }
      return passwords;
      }

   /**
    * Works only with the list from hidePasswords on the same, unchanged connections. Every masked
    * entry is now non-null, so the n-th non-null password gets the n-th saved value back, and
    * passwords that were null stay null.
    */
   private void restorePasswords(Connections connections, List<String> passwords)
      {
      int n = 0;
      for (Connection connection : connections.getConnection())
         {
         String password = connection.getPassword();
         if (password != null)
            {
            connection.setPassword(passwords.get(n++));
            }
         }
      }

   // This causes a search for all the /tracks files, and then 
   //if there are too many of them (retentionCount) then it deletes the oldest ones.
   void reduceFileCount(final Pattern pattern, int target)
      {
      String dirPath = configuration.getInstallPath() + "/" + "tracks";
   
      // A retention target of 0 turns cleanup off entirely.
      if (target == 0)
         return;
   
      File dir = new File(dirPath);
      FileFilter filter = new FileFilter()
         {
         @Override
         public boolean accept(File file)
            {
            Matcher matcher = pattern.matcher(file.getName());
            return !file.isDirectory() && matcher.matches();
            }
         };
      // Only regular files whose whole name matches the pattern are counted.
      File[] matchingFiles = dir.listFiles(filter);
   
      // Avoid too frequent cleaning (ie, don't run unless the overage is at least half the target)
      int overage = matchingFiles.length - target;
      // With a target of 10, 14 files give an overage of 4, which is below 5, so nothing is
      // deleted. 15 files give an overage of 5, so the five first in name order are removed and 10
      // remain.
      if (overage < target/2)
         return;
            
      // Arrays.asList gives a fixed-size view of the array, which Collections.sort can still
      // reorder in place.
      List<File> sortedFiles = Arrays.asList(matchingFiles);
      Comparator<File> c = new Comparator<File>()
         {
         public int compare(File o1, File o2)
            {
            // For track files named with trackTS, case-insensitive name order is time order, so
            // the first overage entries are the oldest.
            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            }
         };
      Collections.sort(sortedFiles, c);
   
      for (int n=0; n<overage; n++)
         {
         File f = sortedFiles.get(n);
         f.delete();            
         }
      }
   }
