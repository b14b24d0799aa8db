/*
 * Names a text sink, exposes it as bytes and as a PrintStream, and reports whether it appends.
 */
package com.soltevo.apg.util;

import java.io.OutputStream;
import java.io.PrintStream;

public interface TextOutput {
    public String getName();
    public OutputStream getOutputStream();
    public PrintStream getPrintStream();
    public boolean isAppend();
}
