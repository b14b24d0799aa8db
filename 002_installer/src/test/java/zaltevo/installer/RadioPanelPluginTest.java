/*
 * Tests drive RadioPanelPlugin through a CustomCodePanelProxy built over a variable map from
 * Host.vars. Each test runs setupUI and the continue checks on the Swing event thread through
 * invokeAndWait, then finds the radio buttons by walking the panel's component tree. The GUIAccess
 * is a lambda that records in an AtomicBoolean the flag the panel hands it, so the test can see
 * when Next is turned on or off.
 */
package zaltevo.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zaltevo.installer.Host.vars;

import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The panel set up and answered as the host does, on the event thread, without a window. */
public class RadioPanelPluginTest {
	@Test
	public void nextIsEnabledOnlyForTheGoodButtonAndTheAnswerIsStored() throws Exception {
		// The default, button 1, starts selected and leaves Next off, and clicking button 0, the
		// good code, turns it on, as the asserts below check.
		Map<String, Object> v = vars("RP_TITLE", "Settings", "RP_QUESTION", "Keep the old settings?", "RP_NOTE", "oneNEWLINEENILWENtwo",
				"RP_NUM_BUTTONS", "2", "RP_BUTTON_INFO_0", "Keep;Keep what is there", "RP_BUTTON_INFO_1", "Discard;Start anew",
				"RP_DEFALUT", "1", "RP_GOOD_BUTTON_CODE", "0", "RP_OUTPUT_VARIABLE", "KEEP");
		// Starts true so that the assertFalse further down proves the panel itself turned the flag
		// off.
		AtomicBoolean next = new AtomicBoolean(true);
		GUIAccess gui = next::set;
		RadioPanelPlugin panel = new RadioPanelPlugin();
		List<JRadioButton> buttons = new ArrayList<>();
		// Setup and the search for buttons share one event-thread task, so the Swing components
		// are only touched on that thread.
		SwingUtilities.invokeAndWait(() -> {
			panel.setupUI(new CustomCodePanelProxy(v, gui));
			collect(panel, buttons);
		});
		// The empty task returns only after any work that setupUI queued on the event thread has
		// run, so the asserts see the settled state.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("Settings", panel.getTitle());
		assertEquals(2, buttons.size());
		assertTrue(buttons.get(1).isSelected());
		assertFalse(next.get());

		// doClick runs the button's listeners at once on the event thread, so the flag is already
		// updated when invokeAndWait returns.
		SwingUtilities.invokeAndWait(() -> buttons.get(0).doClick());
		assertTrue(next.get());
		// An array lets the lambda hand its results back, because a captured local must be
		// effectively final.
		boolean[] ok = new boolean[2];
		SwingUtilities.invokeAndWait(() -> {
			ok[0] = panel.okToContinue();
			ok[1] = panel.okToGoPrevious();
		});
		assertTrue(ok[0] && ok[1]);
		// The chosen button's code is stored as text under the variable that RP_OUTPUT_VARIABLE
		// names.
		assertEquals("0", v.get("KEEP"));
	}

	@Test
	public void aButtonMayLackItsDescriptionOrItsInfo() throws Exception {
		// Two buttons but only one info entry, and that entry has no part after a semicolon.
		Map<String, Object> v = vars("RP_NUM_BUTTONS", "2", "RP_BUTTON_INFO_0", "Keep");
		RadioPanelPlugin panel = new RadioPanelPlugin();
		List<JRadioButton> buttons = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			panel.setupUI(new CustomCodePanelProxy(v, (GUIAccess) enabled -> {}));
			collect(panel, buttons);
		});
		assertEquals("Keep", buttons.get(0).getText());
		assertEquals("", buttons.get(1).getText());
	}

	/**
	 * Buttons are gathered depth first in component order, and the tests take index n to be button
	 * n.
	 */
	private static void collect(Container container, List<JRadioButton> buttons) {
		for (Component c : container.getComponents()) {
			if (c instanceof JRadioButton)
				buttons.add((JRadioButton) c);
			else if (c instanceof Container)
				collect((Container) c, buttons);
		}
	}
}
