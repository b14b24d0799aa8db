// Stand-in for what InstallAnywhere's proxies share: the installer's variables, with $NAME$
// substitution, the installer's resources (here: the class path) and the services the host gives.
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class AbstractProxy {
	private static final Pattern VARIABLE = Pattern.compile("\\$([\\w/]+)\\$");

	private final Map<String, Object> variables;
	private final Object[] services;

	AbstractProxy(Map<String, Object> variables, Object[] services) {
		this.variables = variables;
		this.services = services;
	}

	/** Replaces each $NAME$ by the variable's value, $/$ by the file separator; an unset name gives "". */
	public String substitute(String text) {
		return VARIABLE.matcher(text).replaceAll(m -> Matcher.quoteReplacement(value(m.group(1))));
	}

	private String value(String name) {
		if (name.equals("/"))
			return File.separator;
		Object value = variables.get(name);
		return value == null ? "" : value.toString();
	}

	/** Sets a variable; a name given as $NAME$ is stored as NAME. */
	public Object setVariable(String name, Object value) {
		if (name.length() > 1 && name.startsWith("$") && name.endsWith("$"))
			name = name.substring(1, name.length() - 1);
		return variables.put(name, value);
	}

	public URL getResource(String name) {
		return Thread.currentThread().getContextClassLoader().getResource(name);
	}

	/** Copies the content to a temporary file; a resource that was not found gives FileNotFoundException. */
	public File saveURLContentToFile(URL url) throws IOException {
		if (url == null)
			throw new FileNotFoundException("resource not found");
		File file = File.createTempFile("resource", null);
		file.deleteOnExit();
		try (InputStream in = url.openStream()) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file;
	}

	/** The host's service of that type, or null when the host has none. */
	public Object getService(Class<?> service) {
		for (Object candidate : services)
			if (service.isInstance(candidate))
				return candidate;
		return null;
	}
}
