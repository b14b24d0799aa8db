/*
 * Sends SRA output to the streams held by OutputStreams. A serialized Response goes to the
 * response stream, which is then closed. Each progress percentage goes to the status stream as one
 * XML ProgressUpdate document per call.
 */
package com.soltevo.apg.sra.svc.io;

import com.soltevo.apg.sra.log.Logger;
import com.soltevo.apg.sra.svc.OutputStreams;
import com.soltevo.apg.sra.svc.XmlProcessor;
import com.soltevo.apg.sra.util.Util;
import com.vmware.srm.v2.response.Response;

import java.io.PrintStream;

import javax.xml.bind.JAXBException;

/**
 * An instance of this class is responsible for tracking the SRA outputs (i.e. result & status info) and providing a
 * means of publishing response info (i.e. a result file) & status info.
 */
public class SRAOutputs
{
    public static final int STARTING = 0;
    public static final int COMPLETE  = 100;
    public static final String PROGRESS_UPDATE_MSG_FMT =
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                    "<ProgressUpdate xmlns=\"http://www.vmware.com/srm/sra/v2\">%d</ProgressUpdate>\n";

    /**
     * Built once with the bounds filled in. The escaped %%d becomes %d, so the bad value can be
     * formatted in later, for example ending in "is 150".
     */
    private static final String PCT_ASSERTION_ERR_FMT = String.format("progress pct values s/b in range %d-%d incl, is " +
            "%%d", STARTING, COMPLETE);

    private static final Logger log = Logger.getLogger();
    private final OutputStreams streams;

    public SRAOutputs(final OutputStreams streams) {
        this.streams = streams;
    }

    public void publish(Response response) {
        try {
            PrintStream responsePS = streams.getResponsePS();
            XmlProcessor.serializeResponse(response, responsePS);
            // The stream is closed only after serialization succeeds. If a JAXBException occurs,
            // it is logged and the stream is left open.
            responsePS.close();
        } catch (JAXBException e) {
            log.error("trying to serialize response", e);
        }
    }


    public void postProgress(int n) {
        // The range check runs only when assertions are enabled. Otherwise an out-of-range value
        // such as -5 is written unchanged.
        assert n >= STARTING && n <= COMPLETE : String.format(PCT_ASSERTION_ERR_FMT, n);
        String msg = Util.fmt(PROGRESS_UPDATE_MSG_FMT, n);
        // println adds a second newline after the one that already ends the format string.
        streams.getStatusPS().println(msg);
    }
}
