/*
 * Opens a readable file as a TextInput at construction, so a single FileInputStream backs both
 * getInputStream and the BufferedReader.
 */
package com.soltevo.apg.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextInputFile implements TextInput {
    private String brName;
    private File file;
    private InputStream inputStream;
    private BufferedReader bufferedReader;

    public TextInputFile(String fileSpec) throws IOException {
        this(fileSpec, new File(fileSpec));
    }

    public TextInputFile(File file) throws IOException {
        this(file.getAbsolutePath(), file);
    }

    /**
     * The file must exist and be readable before any stream opens; otherwise the exception carries
     * brName, which the one-argument constructors set to the given spec or the absolute path.
     */
    public TextInputFile(String brName, File file) throws IOException
    {
        this.brName = brName;

        this.file = file;
        if (!file.exists()) throw new FileNotFoundException(brName);
        if (!file.canRead()) throw new IOException("Cannot read "+brName);

        inputStream = new FileInputStream(file);
        // The reader decodes with the platform default charset and wraps the same stream, so bytes
        // consumed through one are gone from the other.
        bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
    }

    @Override
    public BufferedReader getBufferedReader() {return bufferedReader;}
    @Override
    public String getName() {return brName;}
    public File getFile() {return file;}
    @Override
    public InputStream getInputStream() {return inputStream;}
}
