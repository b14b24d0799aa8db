package com.soltevo.apg.sra.log;

import com.soltevo.apg.sra.util.FileAccessManager;
import com.soltevo.apg.sra.util.FileAccessManagerImpl;
import com.soltevo.apg.sra.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The RolloverMsgSink is a MsgSink that writes output to $installPath/logs/SRA_ldt.log, where ldt
 * is the logger's log date, formatted as yyyy_MM_dd.  When the log date changes, an attempt to open 
 * a new log file is made.  If the new file cannot be opened, the old file will continue as the 
 * current output file.
 * @see MsgSink
 *
 */
public class RolloverMsgSink implements TimeSensitiveMsgSink { 
    
    /**
     * SimpleDateFormat is not thread-safe, and this instance is static and shared by every sink,
     * so each use below locks on it.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy_MM_dd");
    
    private final FileAccessManager faMgr;
    private final PrintStream console;

    private final String installPath;

    /**
     * Reused by every rollover. The finally block in rollover reads it even when the rollover
     * fails, so the day boundary always follows the most recently attempted date.
     */
    private Date date = new Date();
    private String logFileName;
    private File logFile;


    private long lastRollover;
    private long lastMillisOfDay;
    private GregorianCalendar calendar = new GregorianCalendar();
    private Object mutex = new Object();
    
    private File savedFile;
    private String savedFileName;

    
    /**
     * Constructor
     * @param installPath the path of the SRA
     * @param faMgr the FileAccessManager instance to use to access logger files
     */
    public RolloverMsgSink(String installPath, FileAccessManager faMgr) {
        this(installPath, faMgr, System.out); 
    }
    
    /**
     * Constructor
     * @param installPath the path of the SRA
     * @param faMgr the FileAccessManager instance to use to access logger files
     * @param console the stream to which anything unable to be sent to the primary log file is 
     * sent
     */
    public RolloverMsgSink(String installPath, FileAccessManager faMgr, PrintStream console) {
        this.faMgr = faMgr;
        this.console = console;
        this.installPath = installPath;
        lastMillisOfDay = System.currentTimeMillis() - 1l; // one ms in the past, so the first
                                                           // logged time triggers a rollover
    }
    
    /**
     * Initialize the MsgSink.
     * @param msgSink the parent Logger instance's MsgSink
     * @return true if and only if a log file was successfully created
     * @see Logger#getMsgSink()
     */
    public boolean init(MsgSink msgSink) { 
        return init(msgSink, System.currentTimeMillis());
    }
    
    /**
     * Initialize the MsgSink.
     * @param msgSink the parent Logger instance's MsgSink
     * @param initTime the time to use for init()
     * @return true if and only if a log file was successfully created
     * @see Logger#getMsgSink()
     */
    public boolean init(MsgSink msgSink, long initTime) {
        synchronized (mutex) {
            rollover(initTime);
            return logFile != null;
        }
    }
    
    /**
     * @see com.soltevo.apg.sra.log.MsgSink#println(java.lang.String)
     */
    @Override
    public void println(String msg) {
        println(msg, System.currentTimeMillis());
    }

    /**
     * @see com.soltevo.apg.sra.log.TimeSensitiveMsgSink#println(java.lang.String, long)
     */
    public void println(String msg, long logTime) {
        try {
            
            synchronized (mutex) {
                
                // A rollover runs only once a time passes the end of the current log day. Times
                // earlier than the last rollover, such as late or out-of-order entries, go to the
                // current file.
                if (logTime > lastMillisOfDay) {
                    rollover(logTime);
                }
                
                // The file is opened in append mode and closed for every message, so each line is
                // flushed before the lock is released. Another sink writing to the same file can
                // interleave only whole lines.
                PrintStream logPrintStream = faMgr.openFileAsPrintStream(logFile, true);
                logPrintStream.println(msg);
                logPrintStream.close();
                
            }

        } catch (FileNotFoundException e) {
            console.println(msg);
            e.printStackTrace(console);
        }
    }

    /**
     * @see com.soltevo.apg.sra.log.MsgSink#printStackTrace(java.lang.Throwable)
     */
    @Override
    public void printStackTrace(Throwable throwable) {
        printStackTrace(throwable, System.currentTimeMillis());
    }

    /**
     * @see com.soltevo.apg.sra.log.TimeSensitiveMsgSink#printStackTrace(java.lang.Throwable, long)
     */
    public void printStackTrace(Throwable throwable, long logTime) {
        try {
            
            synchronized (mutex) {
                
                if (logTime > lastMillisOfDay) {
                    rollover(logTime);
                }
                
                PrintStream logPrintStream = faMgr.openFileAsPrintStream(logFile, true);
                throwable.printStackTrace(logPrintStream);
                logPrintStream.close();
                
            }
            
        } catch (FileNotFoundException e) {
            throwable.printStackTrace(console);
            e.printStackTrace(console);
        }
    }

    /**
     * Attempt to roll the current log file to a new one.  Note that if rollover fails, the previous
     * file is kept and no further attempt is made before the end of the new log day.
     * @param time the msecs-since-Jan-1-1970-gmt time
     */
    private void rollover(long time) {
        // The previous file and name are saved before the fields change, so a failed rollover can
        // keep writing to the old file.
        saveState();
        
        date.setTime(time);
        synchronized (DATE_FORMAT) {
            logFileName = String.format("SRA_%s.log", DATE_FORMAT.format(date));
        }
        String logFileSpec = String.format("%s/logs/%s", installPath, logFileName);
        
        try {
            
            logFile = faMgr.getOrCreateFile(logFileSpec);
            // Updated only on success; toString reports this value.
            lastRollover = time;
            
        } catch (IOException e) {
            
            // After this, logFile is null only if no rollover has ever succeeded. In that case the
            // failure can only be reported to the console.
            restoreState();
            
            String msg = Util.fmtX(e, "trying to rollover appender");
            if (logFile == null) {
                console.println(msg);
                e.printStackTrace(console);
            } else {
                // keep the following writes from starting another rollover
                lastMillisOfDay = Long.MAX_VALUE;
                // These calls re-enter println while mutex is held, which works because Java
                // monitors are reentrant. Afterwards the finally block replaces MAX_VALUE with the
                // end of the failed date, so no retry happens before that day ends.
                println(msg);
                printStackTrace(e);
            }
            
        } finally {
            
            // set lastMillisOfDay to the last millisecond of the log date
            calendar.setTime(date);
            // For example, a time of 14:05 on the log date gives 23:59:59.999 of that day. This
            // uses the default time zone, the same one DATE_FORMAT uses to name the file.
            calendar.set(GregorianCalendar.HOUR_OF_DAY, 23);
            calendar.set(GregorianCalendar.MINUTE, 59);
            calendar.set(GregorianCalendar.SECOND, 59);
            calendar.set(GregorianCalendar.MILLISECOND, 999);
            lastMillisOfDay = calendar.getTimeInMillis();
        }
    }

    /**
     * Callers already hold mutex; the nested lock is reentrant.
     */
    private void saveState() {
        synchronized (mutex) {
            savedFileName = logFileName;
            savedFile = logFile;
        }
    }
    
    private void restoreState() {
        synchronized (mutex) {
            logFileName = savedFileName;
            logFile = savedFile;
        }
    }

    /**
     * get the File instance representing the current log file.
     * @return the File instance.
     */
    public File getCurrentFile() {
        // Read without taking mutex. The value is null until some rollover has succeeded.
        return logFile;
    }

    @Override
    public String toString() {
        // Before any successful rollover, lastRollover is 0, so the epoch date is shown.
        Date d = new Date();
        d.setTime(lastRollover);
        synchronized (DATE_FORMAT) {
            return RolloverMsgSink.class.getSimpleName() + ":" + DATE_FORMAT.format(d);
        }
    }
    
    /**
     * simple level 0 test of the Rollover class.
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        FileAccessManagerImpl fam = new FileAccessManagerImpl();
        
        // Both sinks share one path and manager, so their threads write to the same day's file
        // while each sink holds only its own mutex.
        RolloverMsgSink rms1 = new RolloverMsgSink("./testRMS", fam);
        RolloverMsgSink rms2 = new RolloverMsgSink("./testRMS", fam);
        
        class RmsTest {
            final String name;
            final String[] lines;
            final long[] waits;
            final RolloverMsgSink rms;
            RmsTest(String name, RolloverMsgSink rms, String[] lines, long[] waits) {
                this.lines = lines;
                this.waits = waits;
                this.rms = rms;
                this.name = name;
            }
            public void go() {
                Thread thrd = new Thread(new Runnable() {
                    
                    @Override
                    public void run() {
                        int n = 0;
                        for (String line : lines) {
                            // wait requires holding the monitor of the object it is called on,
                            // which here is the Runnable. With no notify, wait(ms) acts as a
                            // sleep.
                            synchronized (this){
                                // waits is indexed in step with lines and must be at least as
                                // long.
                                try { wait(waits[n++]); } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                rms.println(name + ":" + line);
                            }
                        }
                        System.out.println(name + " done");
                    }
                    
                });
                
                thrd.start();
             
            }
        }
        
        RmsTest rmsTst1 = new RmsTest("rms1", rms1, 
                                      new String[] {"fee", "fie", "foe", "fum", "fab"}, 
                                      new long[] {200, 400, 800, 400, 500});

        RmsTest rmsTst2 = new RmsTest("rms2", rms2, 
                                      new String[] {"fee", "fie", "foe", "fum", "fab"}, 
                                      new long[] {400, 200, 300, 100, 800});

    
        rmsTst1.go();
        rmsTst2.go();

    }
}
