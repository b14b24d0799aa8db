// Stand-in for InstallAnywhere's SimpleRegistryManager service: the Windows registry.
package com.zerog.ia.api.pub;

public interface SimpleRegistryManager {
	boolean deleteRegistryKey(String key);
}
