// Stand-in for InstallAnywhere's CustomCodePanel: a wizard panel (a Swing container laid out
// with BorderLayout) that the installer sets up before showing it and asks on Previous and Next.
package com.zerog.ia.api.pub;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel {
	public CustomCodePanel() {
		super(new BorderLayout());
	}

	public abstract boolean setupUI(CustomCodePanelProxy proxy);

	public abstract boolean okToContinue();

	public abstract boolean okToGoPrevious();

	public abstract String getTitle();
}
