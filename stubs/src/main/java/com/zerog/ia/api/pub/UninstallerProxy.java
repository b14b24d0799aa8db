// Stand-in for InstallAnywhere's UninstallerProxy, given to an action at uninstall time; its log
// input reads back what the same action wrote to its log output at install time.
package com.zerog.ia.api.pub;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.util.Map;

public class UninstallerProxy extends AbstractProxy implements IAProxy {
	private final DataInputStream logInput;

	public UninstallerProxy(Map<String, Object> variables, byte[] logData, Object... services) {
		super(variables, services);
		logInput = new DataInputStream(new ByteArrayInputStream(logData));
	}

	public DataInput getLogInput() {
		return logInput;
	}
}
