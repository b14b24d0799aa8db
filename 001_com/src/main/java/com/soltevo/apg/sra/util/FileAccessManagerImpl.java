package com.soltevo.apg.sra.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Abstracts access to the files system.
 */
public class FileAccessManagerImpl implements FileAccessManager
{

  /* (non-Javadoc)
   * @see com.soltevo.apg.sra.util.FileAccessManager#getOrCreateFile(java.lang.String)
   */
  public File getOrCreateFile(String fileSpec) throws IOException
  {
    File file = new File(fileSpec);
    // An existing path, even a directory, is returned unchanged.
    if (!file.exists())
    {
      File dir = file.getParentFile();
      // The mkdirs result is ignored; if the directories are still missing, createNewFile throws
      // IOException.
      if (dir != null && !dir.exists())
        dir.mkdirs();
      // createNewFile returns false when the file appeared in the meantime, which still counts as
      // success. Only if the file is still missing is null returned, so callers must check for
      // null rather than catch an exception.
      if (!file.createNewFile() && !file.exists())
        file = null;
    }
    return file;
  }

  /**
   * This method opens the file for writing. If the file exists, it is truncated 
   * first.
   * 
   * @param f the file to open
   * @return the output stream for the file
   * @throws FileNotFoundException it f cannot be found
   * @see #openFileForOutput(File, boolean)
   */
  public OutputStream openFileForOutput(File f) throws FileNotFoundException
  {
    return openFileForOutput(f, false);
  }

  /* (non-Javadoc)
   * @see com.soltevo.apg.sra.util.FileAccessManager#openFileForOutput(java.io.File, boolean)
   */
  public OutputStream openFileForOutput(File f, boolean append) throws FileNotFoundException
  {
    // With append false an existing file is truncated. A directory, or a file that cannot be
    // created, throws FileNotFoundException.
    return new FileOutputStream(f, append);
  }

  /**
   * This method opens the file for reading.
   * 
   * @param f the file to open
   * @return the input stream for the file
   * @throws FileNotFoundException it f cannot be found
   */
  public InputStream openFileForInput(File f) throws FileNotFoundException
  {
    return new FileInputStream(f);
  }

  /* (non-Javadoc)
   * @see com.soltevo.apg.sra.util.FileAccessManager#openFileAsPrintStream(java.io.File)
   */
  public PrintStream openFileAsPrintStream(File file) throws FileNotFoundException
  {
    return openFileAsPrintStream(file, false);
  }

  /* (non-Javadoc)
   * @see com.soltevo.apg.sra.util.FileAccessManager#openFileAsPrintStream(java.io.File, boolean)
   */
  public PrintStream openFileAsPrintStream(File file, boolean append) throws FileNotFoundException
  {
    return new PrintStream(openFileForOutput(file, append));
  }

  /* (non-Javadoc)
   * @see com.soltevo.apg.sra.util.FileAccessManager#openFileAsBufferedReader(java.io.File)
   */
  public BufferedReader openFileAsBufferedReader(File f) throws FileNotFoundException
  {
    // Decodes with the platform default charset.
    return new BufferedReader(new InputStreamReader(openFileForInput(f)));
  }

}
