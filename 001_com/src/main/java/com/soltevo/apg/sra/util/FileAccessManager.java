package com.soltevo.apg.sra.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Abstracts access to the files system.
 */
public interface FileAccessManager
{
  /**
   * Creates/opens the specified file.
   *
   * @param fileSpec a {@link java.lang.String} object.
   * @return a {@link java.io.File} object.
   * @throws java.io.IOException if any.
   */
  public File getOrCreateFile(String fileSpec) throws IOException;

  /**
   * This method opens the file for writing. If the file exists, it is truncated 
   * first.
   * 
   * @param f the file to open
   * @return the output stream for the file
   * @throws FileNotFoundException it f cannot be found
   * @see #openFileForOutput(File, boolean)
   */
  public OutputStream openFileForOutput(File f) throws FileNotFoundException;

  /**
   * Opens the given file for writing.
   * 
   * @param f the file to open for writing
   * @param append true to append the data or not
   * @return the output stream
   * @throws FileNotFoundException if the file can't be found
   */
  public OutputStream openFileForOutput(File f, boolean append) throws FileNotFoundException;

  /**
   * This method opens the file for reading.
   * 
   * @param f the file to open
   * @return the input stream for the file
   * @throws FileNotFoundException it f cannot be found
   */
  public InputStream openFileForInput(File f) throws FileNotFoundException;

  /**
   * <p>openFileAsPrintStream.</p>
   *
   * @param file a {@link java.io.File} object.
   * @return a {@link java.io.PrintStream} object.
   * @throws java.io.FileNotFoundException if any.
   */
  public PrintStream openFileAsPrintStream(File file) throws FileNotFoundException;

  /**
   * <p>openFileAsPrintStream.</p>
   *
   * @param file a {@link java.io.File} object.
   * @param append a boolean.
   * @return a {@link java.io.PrintStream} object.
   * @throws java.io.FileNotFoundException if any.
   */
  public PrintStream openFileAsPrintStream(File file, boolean append) throws FileNotFoundException;

  /**
   * <p>openFileAsBufferedReader.</p>
   *
   * @param f a {@link java.io.File} object.
   * @return a {@link java.io.BufferedReader} object.
   * @throws java.io.FileNotFoundException if any.
   */
  public BufferedReader openFileAsBufferedReader(File f) throws FileNotFoundException;
}
