/*
 * Base class for AWT dialogs that are modal unless told otherwise and that place themselves each
 * time they are shown. A dialog with a parent frame is centered on it and kept on screen; one
 * without a parent is centered on the desktop. Every constructor leads to InitDialog, which makes
 * the dialog non-resizable, applies the class-wide default font and background, caches the screen
 * size and listens for keys. Pressing Enter sends a synthetic action event for the registered
 * default button to the subclass's actionPerformed.
 */
package COM.ibm.storage.adsm.framework.ui.awt;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/*******************************************************************************
 * This abstract class will provide facilities for manipulating items on
 * a result window. Application specific result windows extend this class and
 * must provide an actionPerformed and ciMakeWindowNLS method.
 * 
 */
public abstract class DFciDialog
	extends Dialog
	implements WindowListener, KeyListener, dstypes {

	public Frame parent = null;
	/**
	 * scrnSize is read once in InitDialog, so centering always uses the screen size from
	 * construction time.
	 */
	private Dimension scrnSize, frameSize;
	private Button defaultButton;
	private Toolkit toolkit = Toolkit.getDefaultToolkit();

	/**
	 * These defaults are static and shared by every DFciDialog, but InitDialog is the only reader,
	 * so only dialogs built after a setter call pick up the change.
	 */
	private static Font defaultFont = null;
	private static Font defaultHeaderFont = null;
	private static Color defaultColor = null;

	public DFciDialog(Frame parent_window) {
		this(parent_window, "", true);
	}

	public DFciDialog(Frame parent_window, String title) {
		this(parent_window, title, true);
	}

	/**
	 * The other constructors delegate here, using an empty title or modal true where they take no
	 * value.
	 */
	public DFciDialog(
		Frame parent_window,
		String title,
		boolean is_modal) {
		super(parent_window, title, is_modal);
		parent = parent_window;
		// scrnSize must be set before show runs, because both centering methods read it.
		InitDialog();
	}

	public DFciDialog(Frame parent_window, boolean is_modal) {
		this(parent_window, "", is_modal);
	}

	public abstract void actionPerformed(ActionEvent event);

	public void ciCenterOnDesktop() {
		Dimension sizeWindow = getSize(); // Compute starting location
		int windowX = 0;
		int windowY = 0;
		// With a 1024x768 screen and a 300x200 dialog, x = 512 - 150 = 362 and y = 384 - 100 =
		// 284.
		windowX = scrnSize.width / 2 - sizeWindow.width / 2;
		windowY = scrnSize.height / 2 - sizeWindow.height / 2;
		setLocation(windowX, windowY);
	}

	public void ciCenterOnParent() {
		Dimension sizeWindow = getSize(); // Compute starting location
		Dimension sizeParentWindow = parent.getSize();
		Point locationParentWindow = parent.getLocation();
		int windowX = 0;
		int windowY = 0;
		// With the parent at (100,50) and 400x300 in size, a 200x100 dialog gets x = 100 + 200 -
		// 100 = 200 and y = 50 + 150 - 50 = 150.
		windowX =
			locationParentWindow.x
				+ sizeParentWindow.width / 2
				- sizeWindow.width / 2;
		windowY =
			locationParentWindow.y
				+ sizeParentWindow.height / 2
				- sizeWindow.height / 2;

		// watch out if the Dialog is located beyond the limits of the desk
		if (windowY + sizeWindow.height > scrnSize.height)
			windowY = scrnSize.height - sizeWindow.height;
		else if (windowY < 0)
			windowY = scrnSize.height / 2 - sizeWindow.height / 2;

		// A dialog past the right edge is pinned to it (x = 900 and width 300 on a 1024 screen
		// give 724). A negative x re-centers the dialog on the screen instead of moving it to 0.
		if (windowX + sizeWindow.width > scrnSize.width)
			windowX = scrnSize.width - sizeWindow.width;
		else if (windowX < 0)
			windowX = scrnSize.width / 2 - sizeWindow.width / 2;

		setLocation(windowX, windowY);
	}

	/*===================================================================== 
	/*
	/* Listen to informs. 
	/***********************************************************************/

	public void ciListenToInforms(DFcgInforms inform) {
		// no informs are being handled yet
		switch (inform.cgGetMessage()) {
			// Every message falls through to this default case, so nothing happens unless a
			// subclass overrides the method.
			default :
				{
					break;
				}
		}
	}

	/*===================================================================== 
	/*
	/* Reinit the Window title and font. 
	/***********************************************************************/

	public abstract void ciMakeWindowNLS();

	public static Font getDefaultFont() {
		return defaultFont;
	}

	public static Font getDefaultHeaderFont() {
		return defaultHeaderFont;
	}

	/* Initialize the window. */

	public void InitDialog() {
		setResizable(false);
		if (defaultFont != null)
			setFont(defaultFont);
		if (defaultColor != null)
			setBackground(defaultColor);
		else
			setBackground(SystemColor.control);
		scrnSize = toolkit.getScreenSize(); // Init Screen size variable
		addKeyListener(this);
	}

	public void keyPressed(KeyEvent keyEvent) {
		// Only Enter acts, and only once setDefaultButton has been called. 1001 is
		// ActionEvent.ACTION_PERFORMED, and the command string is empty.
		if ((keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			&& (defaultButton != null))
			actionPerformed(new ActionEvent(defaultButton, 1001, ""));
	}

	public void keyReleased(KeyEvent keyEvent) {
		//do nothing!!!
	}

	public void keyTyped(KeyEvent keyEvent) {
		//do nothing!!!
	}

	public void setDefaultButton(Button defaultButton) {
		this.defaultButton = defaultButton;
	}

	/** set default color **/
	public void SetDefaultColor(Color defaultColor) {
		// This static field is shared by all instances. Dialogs that already exist keep their
		// background.
		DFciDialog.defaultColor = defaultColor;
	}

	/** set default font **/
	public void SetDefaultFont(Font defaultFont) {
		DFciDialog.defaultFont = defaultFont;
	}

	/** set default header font **/
	public void SetDefaultHeaderFont(Font defaultHeaderFont) {
		DFciDialog.defaultHeaderFont = defaultHeaderFont;
	}

	/**
	 * Placement uses the current getSize, so the dialog must be sized or packed before show is
	 * called.
	 */
	public void show() {
		if (parent != null)
			ciCenterOnParent();
		else
			ciCenterOnDesktop();
		super.show();
	}

	public void windowActivated(WindowEvent event) {
	}

	public void windowClosed(WindowEvent event) {
	}

	public void windowClosing(WindowEvent event) {
		// Closing the window disposes the dialog and frees its native resources.
		dispose();
	}

	public void windowDeactivated(WindowEvent event) {
	}

	public void windowDeiconified(WindowEvent event) {
	}

	public void windowIconified(WindowEvent event) {
	}

	public void windowOpened(WindowEvent event) {
	}
}
