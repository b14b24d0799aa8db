// Stand-in for the InstallAnywhere host program: it runs one custom code action, or shows one custom
// panel, the way the installer would, with the variables given on the command line.
//
//   HostRunner install|uninstall ACTION_CLASS [NAME=VALUE ...]
//   HostRunner panel PANEL_CLASS [NAME=VALUE ...]
//
// An action's log data written at install is kept in ACTION_CLASS.uninstall.log in the working
// directory and read back by the uninstall of that class; CustomError entries go to install.log there.
// The registry is kept in registry.txt there, one key path a line: read before the action, written after it.
package iahost;

import com.installshield.wizard.service.security.SecurityService;
import com.sun.security.auth.module.UnixSystem;
import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.GUIAccess;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.InstallerResources;
import com.zerog.ia.api.pub.SimpleRegistryManager;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class HostRunner {
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: HostRunner install|uninstall|panel CLASS [NAME=VALUE ...]");
			System.exit(1);
		}
		Map<String, Object> variables = new TreeMap<>();
		for (int i = 2; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			variables.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		Object instance = Class.forName(args[1]).getDeclaredConstructor().newInstance();
		if (args[0].equals("panel")) {
			showPanel((CustomCodePanel) instance, variables);
			return;
		}
		CustomCodeAction action = (CustomCodeAction) instance;
		File registryFile = new File("registry.txt");
		Set<String> registry = new LinkedHashSet<>();
		if (registryFile.exists())
			registry.addAll(Files.readAllLines(registryFile.toPath()));
		Object[] services = services(variables, new File("install.log"), registry);
		File logData = new File(args[1] + ".uninstall.log");
		int exitCode = 0;
		try {
			if (args[0].equals("install")) {
				status(action.getInstallStatusMessage());
				InstallerProxy ip = new InstallerProxy(variables, services);
				action.install(ip);
				if (ip.getLogData().length > 0)
					Files.write(logData.toPath(), ip.getLogData());
				if (ip.getAbortCode() != null)
					exitCode = ip.getAbortCode();
			} else {
				status(action.getUninstallStatusMessage());
				byte[] data = logData.exists() ? Files.readAllBytes(logData.toPath()) : new byte[0];
				action.uninstall(new UninstallerProxy(variables, data, services));
				logData.delete();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			exitCode = 1;
		}
		if (registryFile.exists())
			Files.write(registryFile.toPath(), registry);
		printVariables(variables);
		System.exit(exitCode);
	}

	/**
	 * The services the host gives to actions: a CustomError writing to the install log, the disk space
	 * (available in the working directory; required: $DEVELOPER_DISK_SPACE_ADDITIONAL$ bytes, as this
	 * host lays down no files of its own), the admin check (root) and a registry of key paths.
	 */
	public static Object[] services(Map<String, Object> variables, File installLog, Set<String> registry) {
		InstallerResources resources = new InstallerResources() {
			public long getAvailableDiskSpace() {
				return new File("").getAbsoluteFile().getUsableSpace();
			}

			public long getRequiredDiskSpace() {
				Object required = variables.get("DEVELOPER_DISK_SPACE_ADDITIONAL");
				return required == null || required.toString().isBlank() ? 0 : Long.parseLong(required.toString().trim());
			}
		};
		SecurityService security = () -> new UnixSystem().getUid() == 0;
		SimpleRegistryManager registryManager = key -> registry.removeIf(k -> k.equals(key) || k.startsWith(key + "\\"));
		return new Object[] { new InstallLog(installLog), resources, security, registryManager };
	}

	private static class InstallLog implements CustomError {
		private final File file;
		private final StringBuilder errors = new StringBuilder();
		private String description = "";
		private String remedialText = "";

		InstallLog(File file) {
			this.file = file;
		}

		public void appendError(String message, int code) {
			errors.append(message).append(" [").append(code).append("]\n");
		}

		public void setLogDescription(String description) {
			this.description = description;
		}

		public void setRemedialText(String text) {
			remedialText = text;
		}

		public void log() {
			try (FileWriter out = new FileWriter(file, true)) {
				out.write(description + errors + "\t" + remedialText + "\n");
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			errors.setLength(0);
		}
	}

	private static void status(String message) {
		if (message != null && !message.isEmpty())
			System.out.println("[" + message + "]");
	}

	private static void printVariables(Map<String, Object> variables) {
		variables.forEach((name, value) -> System.out.println(name + "=" + (value == null ? "" : value)));
	}

	/** Shows the panel in a window; Previous or Next, once the panel agrees, print the variables and end the run. */
	private static void showPanel(CustomCodePanel panel, Map<String, Object> variables) throws Exception {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println("panel: no display to show it on");
			System.exit(1);
		}
		SwingUtilities.invokeAndWait(() -> {
			JButton previous = new JButton("Previous");
			JButton next = new JButton("Next");
			GUIAccess gui = next::setEnabled;
			panel.setupUI(new CustomCodePanelProxy(variables, gui));
			JFrame frame = new JFrame(panel.getTitle());
			previous.addActionListener(e -> {
				if (panel.okToGoPrevious())
					leave("Previous", variables);
			});
			next.addActionListener(e -> {
				if (panel.okToContinue())
					leave("Next", variables);
			});
			JPanel buttons = new JPanel();
			buttons.add(previous);
			buttons.add(next);
			frame.add(panel, BorderLayout.CENTER);
			frame.add(buttons, BorderLayout.SOUTH);
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(600, 450);
			frame.setVisible(true);
		});
	}

	private static void leave(String button, Map<String, Object> variables) {
		System.out.println(button);
		printVariables(variables);
		System.exit(0);
	}
}
