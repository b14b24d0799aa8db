/*
 * Opens a file for writing as a TextOutput at construction, creating it first if needed; the
 * PrintStream wraps the same FileOutputStream that getOutputStream returns.
 */
package com.soltevo.apg.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class TextOutputFile implements TextOutput {

    private final String name;
    private final File file;
    private final FileOutputStream fileOutputStream;
    private final PrintStream printStream;
    private final boolean append;

    public TextOutputFile(String fileSpec, boolean append) throws IOException {
        this(fileSpec, new File(fileSpec), append);
    }

    public TextOutputFile(File file, boolean append) throws IOException {
        this(file.getAbsolutePath(), file, append);
    }

    public TextOutputFile(String name, File file, boolean append) throws IOException
    {
        this.name = name;
        this.file = file;
        this.append = append;

        // A missing file gets its parent directories and an empty file made first; a path with no
        // parent skips the directory step.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            file.createNewFile();
        }

        // With append true, writes go after existing content; with false, the file is truncated on
        // open. The PrintStream has no autoflush, so text reaches the file on flush or close.
        fileOutputStream = new FileOutputStream(file, append);
        printStream = new PrintStream(fileOutputStream);
    }

    @Override
    public String getName() {return name;}
    @Override
    public PrintStream getPrintStream() {return printStream;}
    @Override
    public OutputStream getOutputStream() {return fileOutputStream;}

    @Override
    public boolean isAppend() {return append;}
    public File getFile() {return file;}
}
