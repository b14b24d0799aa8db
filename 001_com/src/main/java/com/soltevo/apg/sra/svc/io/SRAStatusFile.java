/*
 * Writes progress percentages to a status file as a ProgressUpdate XML document each time. It also
 * inherits Response publishing to the same file, so a publish call and a progress post overwrite
 * each other.
 */
package com.soltevo.apg.sra.svc.io;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.util.Util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.bind.Marshaller;

public class SRAStatusFile extends SRAOutputFile
{
    private final Logger log = Logger.getLogger();
    public static final int STARTING = 0;
    public static final int COMPLETE  = 100;
    public static final String PROGRESS_UPDATE_MSG_FMT =
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                    "<ProgressUpdate xmlns=\"http://www.vmware.com/srm/sra/v2\">%d</ProgressUpdate>\n";
    /**
     * The escaped %%d survives as %d, so the assertion message can show the bad value, for example
     * "is 150".
     */
    private static final String PCT_ASSERTION_ERR_FMT = String.format("progress pct values s/b in range %d-%d incl, is " +
            "%%d", STARTING, COMPLETE);

    public SRAStatusFile(File file, Marshaller marshaller) {
        super(file, marshaller);
    }

    public void postProgress(int n) {
        assert n >= STARTING && n <= COMPLETE : String.format(PCT_ASSERTION_ERR_FMT, n);
        String msg = Util.fmt(PROGRESS_UPDATE_MSG_FMT, n);
        // FileWriter is opened without append, so the file is truncated each time and holds only
        // the latest update. For example, posting 37 and then 60 leaves only 60. The platform
        // default charset is used.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
            bw.write(msg);
            log.info("posted progress "+n);
        } catch (IOException e) {
            // Only the exception's class name is logged, with no message or stack trace, and the
            // failure is not passed back to the caller.
            log.error(Util.fmt("%s received while trying to write progress message.", e.getClass().getSimpleName()));
        }
    }

    // For testing only.
    public static void main(String[] args) {
        File file = new File("C:/tmp/status.xml");
        // A null marshaller is enough here because postProgress never uses it.
        SRAStatusFile sf = new SRAStatusFile(file, null);
        sf.postProgress(37);
    }

}
