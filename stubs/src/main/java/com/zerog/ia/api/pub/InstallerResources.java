// Stand-in for InstallAnywhere's InstallerResources service: the disk space figures of the install.
package com.zerog.ia.api.pub;

public interface InstallerResources {
	long getAvailableDiskSpace();

	long getRequiredDiskSpace();
}
