package COM.ibm.storage.adsm.framework.ui.swing;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

/**
 * Base for application frames. Every constructor registers the frame as its own window listener
 * and then applies the shared defaults.
 */
public abstract class DFciWindow extends JFrame implements WindowListener,
		dstypes {

	/**
	 * Parent is typed as DFciWindow. When set, show() centres this frame on it.
	 */
	public DFciWindow parent = null;

	private Dimension scrnSize;

	private Toolkit toolkit = Toolkit.getDefaultToolkit();

	private static Font defaultFont = null;

	private static Font defaultHeaderFont = null;

	private static Color defaultColor = null;

	private static Color defaultFontColor = null;

	/**
	 * Default constructor
	 */
	public DFciWindow() {

		addWindowListener(this);
		InitFrame();
	}

	/**
	 * main constructor.
	 */
	public DFciWindow(DFciWindow frame) {

		parent = frame;
		addWindowListener(this);
		InitFrame();

	}

	/**
	 * main constructor.
	 */
	public DFciWindow(DFciWindow frame, String title) {

		super(title);
		parent = frame;
		addWindowListener(this);
		InitFrame();

	}

	/**
	 * JFrame main constructor.
	 */
	public DFciWindow(JFrame frame) {

		// A JFrame that is not a DFciWindow is not kept as parent. It and null leave
		// the frame centred on the desktop.
		parent = (frame instanceof DFciWindow) ? (DFciWindow) frame : null;
		addWindowListener(this);
		InitFrame();

	}

	/**
	 * main constructor.
	 */
	public DFciWindow(String title) {

		super(title);

		addWindowListener(this);
		InitFrame();

	}

	/**
	 * Center frame on Desktop.
	 */
	public void ciCenterOnDesktop() {
		Dimension aDim = getSize();
		setLocation((scrnSize.width / 2) - (aDim.width / 2), (scrnSize.height / 2) - (aDim.height / 2));

	}

	/**
	 * Center frame on parent window.
	 */
	public void ciCenterOnParent() {

		Dimension dim = getSize();
		Dimension frameDim = parent.getSize();
		Point framePnt = parent.getLocation();
		// Unlike the dialog, there is no offset and no null handling. Callers must ensure parent
		// is non-null, as show() does.
		int x = framePnt.x + frameDim.width / 2 - dim.width / 2;
		int y = framePnt.y + frameDim.height / 2 - dim.height / 2;

		// Same clamping as the dialog: overflow is pulled back to the screen edge, and a negative
		// coordinate recentres on the desktop.
		if (y + dim.height > scrnSize.height)
			y = scrnSize.height - dim.height;
		else if (y < 0)
			// window cannot be even partially in view, so center on
			// desktop
			y = scrnSize.height / 2 - dim.height / 2;

		if (x + dim.width > scrnSize.width)
			x = scrnSize.width - dim.width;
		else if (x < 0)
			// window cannot be even partially in view, so center on
			// desktop
			x = scrnSize.width / 2 - dim.width / 2;

		setLocation(x, y);

	}

	/**
	 * Empty implementation of ciDisEnableFunction
	 * 
	 */
	public void ciDisEnableFunction() {

	}

	/**
	 * Empty implementation of ciSetRemoveFilterButtonVisible 
	 * 
	 */
	public void ciSetRemoveFilterButtonVisible(boolean value) {

	}

	/**
	 * Hide the frame
	 */
	public void ciHideWindow() {

		setVisible(false);
	}

	/**
	 * Listen to the informs passed from the core application. do not autolisten
	 * to all informs
	 */
	public short ciListenToInforms(DFcgInforms inform) {

		switch (inform.cgGetMessage()) {

		// handle messages that need to be processed by each
		// instance of the frame class.
		// these will not automatically be listened to unless
		// specifically listed here!

		default:
			break;
		}

		// Always returns 0 unless a subclass overrides this.
		return 0;
	}

	/**
	 * Create the NLS components for the frame. Must be overridden by each
	 * window.
	 */
	public abstract void ciMakeWindowNLS();

	/**
	 * Show the window
	 */
	public void ciShowWindow() {

		// show() recentres on every call, so each ciShowWindow moves the frame back to the centre
		// before bringing it to the front.
		show();
		toFront();

	}

	/**
	 * put the frame on top.
	 */
	public void ciWindowToFront() {

		toFront();

	}

	public static Font getDefaultFont() {

		return defaultFont;
	}

	public static Color getDefaultFontColor() {

		return defaultFontColor;
	}

	public static Font getDefaultHeaderFont() {

		return defaultHeaderFont;
	}

	public void InitFrame() {

		if (defaultFont != null)
			setFont(defaultFont);

		if (defaultColor != null) {

			setBackground(defaultColor);

		} else {

			setBackground(SystemColor.control);
		}

		if (defaultFontColor != null) {

			setForeground(defaultFontColor);

		} else {

			setForeground(SystemColor.controlText);
		}

		// The screen size is cached at construction and used for all later centring.
		scrnSize = toolkit.getScreenSize();

	}

	/**
	 * Set the color of the frame
	 */

	public static void SetDefaultColor(Color aColor) {

		// These static setters affect only frames constructed afterwards, because InitFrame reads
		// the defaults once.
		defaultColor = aColor;
	}

	/**
	 * Set the font color for the frame
	 */

	public static void SetDefaultFontColor(Color aColor) {

		defaultFontColor = aColor;
	}

	/**
	 * Set the font for the frame
	 */

	public static void SetDefaultFont(Font aFont) {

		defaultFont = aFont;
	}

	/**
	 * Set the header font for on the frame.
	 */

	public static void SetDefaultHeaderFont(Font aFont) {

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

		super.show();

	}

	/**
	 * DFciWindows override of windowActivated event
	 */
	public void windowActivated(WindowEvent e) {
	}

	/**
	 * DFciWindows override of windowClosed event
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * DFciWindows override of windowClosing event
	 */
	public void windowClosing(WindowEvent e) {
		// Because every constructor adds this listener, closing always disposes the frame rather
		// than just hiding it.
		dispose();
	}

	/**
	 * DFciWindows override of windowDeactivated event
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * DFciWindows override of windowDeiconified event
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * DFciWindows override of windowIconified event
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * DFciWindows override of windowOpened event
	 */
	public void windowOpened(WindowEvent e) {
	}
	
}
