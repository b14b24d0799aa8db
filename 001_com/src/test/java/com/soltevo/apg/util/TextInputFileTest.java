package com.soltevo.apg.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class TextInputFileTest {
	@Test
	public void readsTheFileGiven() throws Exception {
		// the name is only shown: the file given is the one read
		File file = File.createTempFile("text", ".txt");
		// Deleted when the test JVM exits.
		file.deleteOnExit();
		Files.write(file.toPath(), "first line\n".getBytes());
		TextInputFile input = new TextInputFile("settings", file);
		// readLine returns the line without its newline.
		assertEquals("first line", input.getBufferedReader().readLine());
		// Closed so the temporary file is not held open.
		input.getBufferedReader().close();
	}
}
