// Stand-in for InstallAnywhere's InstallerProxy, given to an action at install time. What the action
// writes to its log output is the data the host keeps for the action's uninstall.
package com.zerog.ia.api.pub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.util.Map;

public class InstallerProxy extends AbstractProxy implements IAProxy {
	private final ByteArrayOutputStream logData = new ByteArrayOutputStream();
	private final DataOutputStream logOutput = new DataOutputStream(logData);
	private Integer abortCode;

	public InstallerProxy(Map<String, Object> variables, Object... services) {
		super(variables, services);
	}

	public DataOutput getLogOutput() {
		return logOutput;
	}

	/** Asks the host to end the installer with this exit code once the action returns. */
	public void abortInstallation(int code) {
		abortCode = code;
	}

	/** For the host: what the action wrote to its log output. */
	public byte[] getLogData() {
		return logData.toByteArray();
	}

	/** For the host: the code given to abortInstallation, or null. */
	public Integer getAbortCode() {
		return abortCode;
	}
}
