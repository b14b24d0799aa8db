// Stand-in for InstallAnywhere's GUIAccess service: lets a panel enable the wizard's Next button.
package com.zerog.ia.api.pub;

public interface GUIAccess {
	void setNextButtonEnabled(boolean enabled);
}
