/*
 * Opens the recovery menu window through ABCGui.main on the event thread before each test and
 * disposes it afterwards, skipping on headless systems and where the file separator is a
 * backslash. The tests then drive its combo box, input field and Execute button on the event
 * thread, and find labels and buttons by their exact text through a recursive component search.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

public class ABCGuiTest {
	private JFrame frame;

	@Before
	public void openWindow() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		// the actions run recovery-disk commands on Windows drives; only run where they cannot start
		Assume.assumeFalse(File.separatorChar == '\\');
		// invokeAndWait returns only after main has run on the event thread, so the window is
		// built before the frame search starts.
		SwingUtilities.invokeAndWait(() -> ABCGui.main(new String[0]));
		for (Frame f : Frame.getFrames()) {
			// If several displayable frames carry the menu title, the last one found is kept.
			if (f.isDisplayable() && ABCGui.MENU_TITLE.equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
		assertNotNull("recovery window", frame);
	}

	@After
	public void closeWindow() throws Exception {
		if (frame != null) {
			// frame is still null when an assumption skipped the setup, so there is nothing to
			// dispose.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	@Test(timeout = 20000)
	public void mainOpensTheMenuWithThePreselectedItem() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			assertNotNull(frame.getJMenuBar());
			JComboBox<?> combo = find(frame.getContentPane(), JComboBox.class, null);
			assertEquals(ABCGui.actionToDo.length, combo.getItemCount());
			assertEquals(ABCGui.PRESELECTED_MENU_ITEM, combo.getSelectedIndex());
			assertNotNull(find(frame.getContentPane(), JLabel.class, ABCGui.InputTxt[ABCGui.PRESELECTED_MENU_ITEM]));
			// Selecting item 3 must replace the label with the InputTxt text of that item.
			combo.setSelectedIndex(3);
			assertNotNull(find(frame.getContentPane(), JLabel.class, ABCGui.InputTxt[3]));
		});
	}

	@Test(timeout = 20000)
	public void diskpartNeedsYesAndReportsACommandThatCannotStart() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Container content = frame.getContentPane();
			find(content, JComboBox.class, null).setSelectedIndex(1);
			JFormattedTextField input = find(content, JFormattedTextField.class, null);
			JButton go = find(content, JButton.class, "Execute");
			input.setText("no");
			go.doClick();
			assertNotNull(find(content, JLabel.class, "ERROR, please enter yes to confirm!"));
			input.setText("yes");
			go.doClick();
			// After "yes" the field is cleared, and a label reports that the command could not
			// start.
			assertEquals("", input.getText());
			assertNotNull(find(content, JLabel.class, "ERROR, cannot run Client Partitioning!"));
		});
	}

	/** First component of the type (with the text, if given) in the tree, or null. */
	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			// Text is compared only for JLabel and JButton, so any other type matches only when
			// text is null. The search is pre-order: a matching component is returned before its
			// children are searched.
			if (type.isInstance(c) && (text == null
					|| (c instanceof JLabel && text.equals(((JLabel) c).getText()))
					|| (c instanceof JButton && text.equals(((JButton) c).getText())))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
