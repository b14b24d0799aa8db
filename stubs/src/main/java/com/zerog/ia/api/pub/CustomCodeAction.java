// Stand-in for InstallAnywhere's CustomCodeAction: an action the installer builds with its
// no-arg constructor and calls at install and at uninstall time.
package com.zerog.ia.api.pub;

public abstract class CustomCodeAction {
	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
