/*
 * Names a text source and exposes it as raw bytes and as a line reader.
 */
package com.soltevo.apg.util;

import java.io.BufferedReader;
import java.io.InputStream;

public interface TextInput {
    public String getName();
    public InputStream getInputStream();
    public BufferedReader getBufferedReader();
}
