// Stand-in for InstallAnywhere's IAProxy: what install-time and uninstall-time proxies share.
package com.zerog.ia.api.pub;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public interface IAProxy {
	String substitute(String text);

	URL getResource(String name);

	File saveURLContentToFile(URL url) throws IOException;

	Object getService(Class<?> service);
}
