// Stand-in for InstallAnywhere's CustomCodePanelProxy, given to a custom panel when it is set up.
package com.zerog.ia.api.pub;

import java.util.Map;

public class CustomCodePanelProxy extends AbstractProxy {
	public CustomCodePanelProxy(Map<String, Object> variables, Object... services) {
		super(variables, services);
	}
}
