package COM.ibm.storage.adsm.framework.ui.swing;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base for modal or modeless dialogs. Subclasses supply ciMakeWindowNLS and actionPerformed. The
 * dialog listens to its own key events so that Enter can trigger the default button.
 */
public abstract class DFciDialog extends JDialog implements WindowListener,
		KeyListener, dstypes {

	// the Dialog's parent window
	public JFrame parent = null;

	private JButton defaultButton;

	private Dimension scrnSize;

	private Toolkit toolkit = Toolkit.getDefaultToolkit();

	/**
	 * These static defaults are shared by every dialog. InitDialog reads them, so a change affects
	 * only dialogs constructed afterwards.
	 */
	private static Font defaultFont = null;

	private static Font defaultHeaderFont = null;

	private static Color defaultColor = null;

	/**
	 * Creates a Modal dialog with no title.
	 */
	public DFciDialog(JFrame Parent) {
		this(Parent, "", true);
	}

	/**
	 * Creates a Modal dialog with a title
	 */
	public DFciDialog(JFrame Parent, String title) {
		this(Parent, title, true);
	}

	/**
	 * main constructor, mainly used.
	 */
	public DFciDialog(JFrame Parent, String title, boolean Modal) {

		super(Parent, title, Modal);

		this.parent = Parent;

		// This runs inside the constructor, before any subclass field initializers, so an override
		// of InitDialog must not depend on subclass state.
		InitDialog();

	}

	/**
	 * Creates a dialog with no title.
	 */
	public DFciDialog(JFrame Parent, boolean Modal) {
		this(Parent, "", Modal);
	}

	/**
	 * Center dialog on Desktop regardless of its Parent window.
	 */
	public void ciCenterOnDesktop() {
		Dimension aDim = getSize();
		setLocation(scrnSize.width / 2 - aDim.width / 2, scrnSize.height / 2
				- aDim.height / 2);
	}

	/**
	 * Center dialog on its Parent window.
	 */
	public void ciCenterOnParent() {

		try {

			Dimension dim = getSize();
			Dimension frameDim = parent.getSize();
			Point framePnt = parent.getLocation();
			// The +30 shifts the dialog down and right from the parent's centre. Parent at
			// (100,100) sized 800x600 with a 200x100 dialog: x = 100+400-100+30 = 430, y =
			// 100+300-50+30 = 380.
			int x = framePnt.x + frameDim.width / 2 - dim.width / 2 + 30;
			int y = framePnt.y + frameDim.height / 2 - dim.height / 2 + 30;

			// Overflow past the bottom pulls the dialog back so its bottom edge meets the screen
			// edge. A negative y recentres it on the desktop instead.
			if (y + dim.height > scrnSize.height)
				y = scrnSize.height - dim.height;
			else if (y < 0)
				// dialog cannot be even partially in view, so center on
				// desktop
				y = scrnSize.height / 2 - dim.height / 2;

			if (x + dim.width > scrnSize.width)
				x = scrnSize.width - dim.width;
			else if (x < 0)
				// dialog cannot be even partially in view, so center on
				// desktop
				x = scrnSize.width / 2 - dim.width / 2;

			// With a null parent, the NullPointerException is caught below and the location stays
			// unchanged.
			setLocation(x, y);

		} catch (NullPointerException npe) {

			// no parent window to center on
		}

	}

	/**
	 * Listen to the informs passed from the core application.
	 */
	public void ciListenToInforms(DFcgInforms inform) {

		switch (inform.cgGetMessage()) {

		// handle messages that need to be processed by each
		// instance of the dialog class.
		// these will not automatically be listened to unless
		// specifically listed here!

		default:
			// the core application can and probably did send down a message
			// that is not relevant to the dialog.. so just ignore it!
			break;
		}

	}

	/**
	 * Create the NLS components for the dialog. Needs to be overriden by each
	 * window.
	 */
	public abstract void ciMakeWindowNLS();

	public static Font getDefaultFont() {

		return defaultFont;
	}

	public static Font getDefaultHeaderFont() {

		return defaultHeaderFont;
	}

	/**
	 * do not add any functionality here
	 * 
	 */
	public void InitDialog() {

		setResizable(false);

		if (defaultFont != null)
			setFont(defaultFont);

		if (defaultColor != null) {

			setBackground(defaultColor);

		} else {

			setBackground(SystemColor.control);
		}

		// The screen size is read once at construction. Centring and clamping use this cached
		// value.
		scrnSize = toolkit.getScreenSize();

		addKeyListener(this);

	}

	/**
	 * A key was pressed when the dialog has focus. Need to check what key has
	 * been pressed, and get the DefaultButton to execute its action
	 */
	public void keyPressed(KeyEvent e) {

		// enter key has been pressed
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {

			if (defaultButton != null) {

				// The source is the default button and the command string is empty. Subclasses
				// must identify Enter by the event source. Only this dialog's actionPerformed
				// runs, not the button's own listeners.
				ActionEvent OkCmd = new ActionEvent(defaultButton,
						ActionEvent.ACTION_PERFORMED, "");

				actionPerformed(OkCmd);
			}

		}

	}

	/**
	 * Dummy implementation of keyReleased, generated when key is released
	 */
	public void keyReleased(KeyEvent e) {

	}

	/**
	 * Dummy implementation of keyTyped, will be generated when key is pressed
	 * and released - will not catch modifier keys
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Set the color of the dialog
	 */

	public void SetDefaultColor(Color aColor) {

		// This is an instance method, but it writes the shared static field, so it changes the
		// colour for every dialog created afterwards.
		defaultColor = aColor;
	}

	/**
	 * Set the font for the dialog
	 */

	public void SetDefaultFont(Font aFont) {

		defaultFont = aFont;
	}

	/**
	 * Set the header font for on the dialog.
	 */

	public void SetDefaultHeaderFont(Font aFont) {

		defaultHeaderFont = aFont;
	}

	/**
	 * Override show to center on the parent, or on the desktop when there is
	 * no parent.
	 */
	public void show() {

		// center to parent if there is one
		if (parent != null)
			ciCenterOnParent();
		else
			ciCenterOnDesktop();

		// Positioning happens before the base show, so the dialog first appears at its final
		// location.
		super.show();

	}

	/**
	 * Actions for the dialog will be handled by each subclass of this
	 */
	public abstract void actionPerformed(ActionEvent e);

	/**
	 * set the default button for a dialog, will be used to perform the
	 * ENTER-action
	 */
	public final void setDefaultButton(JButton aButton) {

		defaultButton = aButton;
	}

	/**
	 * DFciDialog's override of windowActivated event
	 */
	public void windowActivated(WindowEvent e) {
	}

	/**
	 * DFciDialog's override of windowClosed event
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * DFciDialog's override of windowClosing event
	 */
	public void windowClosing(WindowEvent e) {
		dispose();
	}

	/**
	 * DFciDialog's override of windowDeactivated event
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * DFciDialog's override of windowDeiconified event
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * DFciDialog's override of windowIconified event
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * DFciDialog's override of windowOpened event
	 */
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Empty implementation for setting Enable/Disable of objects
	 */
	
	
	public void ciDisEnableFunction(){
		
	}	

}
