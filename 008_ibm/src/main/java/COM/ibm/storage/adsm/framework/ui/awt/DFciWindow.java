package COM.ibm.storage.adsm.framework.ui.awt;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/*******************************************************************************
 * This abstract class will provide facilities for manipulating items on a
 * result window. Application specific result windows extend this class and must
 * provide a ciMakeWindowNLS method.
 */
public abstract class DFciWindow extends Frame implements WindowListener, dstypes  {

    /**
     * Typed as DFciWindow. Null makes show() center on the desktop.
     */
    public DFciWindow parent = null;

    private Dimension scrnSize, frameSize;

    private Toolkit toolkit = Toolkit.getDefaultToolkit();

    private static Font defaultFont = null;

    private static Font defaultHeaderFont = null;

    private static Color defaultColor = null;

    public DFciWindow() {
        // Unlike DFciDialog, every constructor registers the frame as its own WindowListener, so
        // closing disposes it.
        addWindowListener(this);
        InitFrame();
    }

    public DFciWindow(DFciWindow parent_window) {
        parent = parent_window;
        addWindowListener(this);
        InitFrame();
    }

    public DFciWindow( DFciWindow parent_window, String title ) {
        super( title );
        parent = parent_window;
        addWindowListener( this );
        InitFrame();
    }

    public DFciWindow(Frame window) {
        // A Frame that is not a DFciWindow is not kept as parent. It and null give desktop
        // centering.
        parent = (window instanceof DFciWindow) ? (DFciWindow)window : null;
        addWindowListener(this);
        InitFrame();
    }

    public DFciWindow(String title) {
        super(title);
        addWindowListener(this);
        InitFrame();
    }

    public void ciCenterOnDesktop() {
        Dimension sizeWindow = getSize(); // Compute starting location
        int windowX = 0;
        int windowY = 0;
        // Same arithmetic as DFciDialog: a 1024x768 screen and a 300x200 frame give (362, 284).
        windowX = scrnSize.width / 2 - sizeWindow.width / 2;
        windowY = scrnSize.height / 2 - sizeWindow.height / 2;
        setLocation( windowX, windowY );
    }

    public void ciCenterOnParent() {
        Dimension sizeWindow = getSize(); // Compute starting location
        Dimension sizeParentWindow = parent.getSize();
        Point locationParentWindow = parent.getLocation();
        int windowX = 0;
        int windowY = 0;
        windowX = locationParentWindow.x + sizeParentWindow.width / 2 - sizeWindow.width / 2;
        windowY = locationParentWindow.y + sizeParentWindow.height / 2 - sizeWindow.height / 2;
        // watch out if the Window is located beyond the limits of the desk
		if (windowY + sizeWindow.height > scrnSize.height)
			windowY = scrnSize.height - sizeWindow.height;
		else if (windowY < 0)
			windowY = scrnSize.height / 2 - sizeWindow.height / 2;
		// Overflow pushes the frame flush to the right edge. A negative X recenters on the screen
		// instead of using 0.
		if (windowX + sizeWindow.width > scrnSize.width)
			windowX = scrnSize.width - sizeWindow.width;
		else if (windowX < 0)
			windowX = scrnSize.width / 2 - sizeWindow.width / 2;
		setLocation(windowX, windowY);
	}

    /* Hide the Window. */
    public void ciHideWindow() {
        setVisible( false );
    }

    /* Listen to informs. */
    public void ciListenToInforms( DFcgInforms inform ) {
        // no informs are being handled yet

        switch( inform.cgGetMessage() ) {
            default: {
                break;
            }
        }
    }

    /* Reinit the Window title and font. */
    public abstract void ciMakeWindowNLS();

    /* Display the Window. */
    public void ciShowWindow() {
        // Goes through the overriding show(), so the frame is recentered each time it is
        // displayed.
        show(); // Display the window
        toFront();
    }

    /* Bring the Window to front. */
    public void ciWindowToFront() {
        toFront();
    }

    public static Font getDefaultFont() {
        return defaultFont;
    }

    public static Font getDefaultHeaderFont() {
        return defaultHeaderFont;
    }

    /**
     * Called by every constructor, so the static defaults must be set before construction to take
     * effect.
     */
    public void InitFrame() {
        if (defaultFont != null)
            setFont(defaultFont);
        if (defaultColor != null)
            setBackground(defaultColor);
        else
            setBackground(SystemColor.control);
        // Read once. Later screen size changes are not seen by the centering code.
        scrnSize = toolkit.getScreenSize(); // Init Screen size variable
    }

    /** set default color **/
    public static void SetDefaultColor(Color defaultColor) {
        // Static here, unlike DFciDialog's setters, but it writes a separate field. Dialog
        // defaults are unaffected.
        DFciWindow.defaultColor = defaultColor;
    }

    /** set default font **/
    public static void SetDefaultFont(Font defaultFont) {
        DFciWindow.defaultFont = defaultFont;
    }

    /** set default header font **/
    public static void SetDefaultHeaderFont(Font defaultHeaderFont) {
        DFciWindow.defaultHeaderFont = defaultHeaderFont;
    }

    public void show() {
        if (parent != null)
            ciCenterOnParent();
        else
            ciCenterOnDesktop();
        super.show();
    }

    public void windowActivated( WindowEvent event ) {}

    public void windowClosed( WindowEvent event ) {}

    public void windowClosing( WindowEvent event ) {
        // Disposes only this frame. The application keeps running and ciCleanUp is not called.
        dispose();
    }

    public void windowDeactivated( WindowEvent event ) {}

    public void windowDeiconified( WindowEvent event ) {}

    public void windowIconified( WindowEvent event ) {}

    public void windowOpened( WindowEvent event ) {}

}
