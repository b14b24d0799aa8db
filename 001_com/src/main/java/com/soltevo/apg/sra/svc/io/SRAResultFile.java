/*
 * A result-file variant of SRAOutputFile that adds nothing to the inherited publish behaviour.
 */
package com.soltevo.apg.sra.svc.io;

import java.io.File;

import javax.xml.bind.Marshaller;

public class SRAResultFile extends SRAOutputFile
{
    public SRAResultFile(File file, Marshaller marshaller) {
        super(file, marshaller);
    }

}
