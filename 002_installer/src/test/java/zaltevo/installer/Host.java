/*
 * Builds install and uninstall proxies over a plain variable map for the action tests, with
 * services from HostRunner. All tests share one install log file and one registry set. install
 * runs an action and returns the same map, now holding its outputs. installLog reads the log back,
 * and stdout captures what a call prints.
 */
package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import iahost.HostRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Builds proxies for the tests as iahost.HostRunner does, with its services. */
final class Host {
	/**
	 * Shared by every proxy, so the log holds entries from earlier tests too; the tests check with
	 * contains, not equality.
	 */
	static final File INSTALL_LOG = tempFile();
	static final Set<String> REGISTRY = new HashSet<>();

	interface Call {
		void run() throws Exception;
	}

	/**
	 * Takes alternating names and values. An odd count fails with ArrayIndexOutOfBoundsException
	 * on the last name.
	 */
	static Map<String, Object> vars(String... namesAndValues) {
		Map<String, Object> vars = new HashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2)
			vars.put(namesAndValues[i], namesAndValues[i + 1]);
		return vars;
	}

	static InstallerProxy installer(Map<String, Object> vars) {
		return new InstallerProxy(vars, HostRunner.services(vars, INSTALL_LOG, REGISTRY));
	}

	static UninstallerProxy uninstaller(Map<String, Object> vars, byte[] logData) {
		return new UninstallerProxy(vars, logData, HostRunner.services(vars, INSTALL_LOG, REGISTRY));
	}

	/** Runs the action's install with these variables and gives the variables afterwards. */
	static Map<String, Object> install(CustomCodeAction action, String... namesAndValues) throws InstallException {
		Map<String, Object> vars = vars(namesAndValues);
		action.install(installer(vars));
		return vars;
	}

	static String installLog() throws IOException {
		return Files.readString(INSTALL_LOG.toPath());
	}

	static String stdout(Call call) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			call.run();
		} finally {
			// Restored in finally, so a failing call still hands System.out back for later tests.
			System.setOut(out);
		}
		return captured.toString();
	}

	private static File tempFile() {
		try {
			File file = File.createTempFile("install", ".log");
			file.deleteOnExit();
			return file;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
