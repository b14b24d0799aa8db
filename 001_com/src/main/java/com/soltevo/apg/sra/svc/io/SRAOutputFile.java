/*
 * Writes a Response as XML to a file using the given JAXB marshaller, replacing any earlier
 * content, and subclasses share this path for publishing.
 */
package com.soltevo.apg.sra.svc.io;

import com.soltevo.apg.sra.log.Logger;
import com.vmware.srm.v2.response.Response;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.bind.Marshaller;

/**
 * Parent class of SRAStatusFile and SRAResultFile. It is abstract so that it is not used directly.
 */
public abstract class SRAOutputFile
{
    private final Logger log = Logger.getLogger();
    protected File file;
    protected Marshaller marshaller;
    protected String moduleName = getClass().getSimpleName();

    public SRAOutputFile(File file, Marshaller marshaller) {
        this.file = file;
        this.marshaller = marshaller;
    }

    public void publish(Response response) {
        // Any exception, including a marshalling failure, is logged and swallowed, so the caller
        // cannot tell whether the file was written. The stream is closed in either case.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            marshaller.marshal(response, fos);
            log.info("Response published.");
        } catch (Exception e) {
            log.error("writing response", e);
        }
    }
}
