/*
 * Holds the three print streams a command writes to: the response, the SRM log and the status
 * output. They are either passed in directly or opened from paths the command carries. The fields
 * are package-visible, so CommandProcessorImpl reads srmLogPS without the getter.
 */
package com.soltevo.apg.sra.svc;

import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.request.Command;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

public class OutputStreams
   {
   final PrintStream responsePS;
   final PrintStream srmLogPS;
   final PrintStream statusPS;
   
   public OutputStreams(PrintStream _responsePS, PrintStream _srmLogPS, PrintStream _statusPS)
      {
      this.responsePS = _responsePS;
      this.srmLogPS = _srmLogPS;
      this.statusPS = _statusPS;
      }
   
   /**
    * Opens the three files in order: response, log, then status. A parent directory is created
    * first when it is missing. If any file cannot be opened, the constructor throws
    * FileNotFoundException.
    */
   public OutputStreams(Command command, Date startTime) throws FileNotFoundException
      {
      // Output the response.      
      String responseFileName = command.getOutputFile();
      File responseFile = new File(responseFileName);
      File resDir = responseFile.getParentFile();
      if (!resDir.exists())
         resDir.mkdirs();
      this.responsePS = new PrintStream(new FileOutputStream(responseFile));         
      
      // Output the SRM log file
      String logDirName = command.getLogDirectory();
      File logDir = new File(logDirName);
      if (!logDir.exists())
         logDir.mkdirs();
      File srmLogFile = new File(logDir, Util.getLogfileName(startTime));
      // The log file is opened in append mode, so runs that map to the same log file name add to
      // it. The response and status files are truncated instead.
      this.srmLogPS = new PrintStream(new FileOutputStream(srmLogFile, true));
         
      // Output the status file
      String statusFileName = command.getStatusFile();
      File statusFile = new File(statusFileName);
      File statusDir = statusFile.getParentFile(); 
      if (!statusDir.exists())
         statusDir.mkdirs();
      this.statusPS = new PrintStream(new FileOutputStream(statusFile));
      }

   public PrintStream getResponsePS()
      {
      return responsePS;
      }

   public PrintStream getSrmLogPS()
      {
      return srmLogPS;
      }

   public PrintStream getStatusPS()
      {
      return statusPS;
      }

   }
