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
This is the abstract base class for the window objects. It is very
similar in function to the JFrame class except that it keeps track of
its parent window, centres itself on that parent (or on the desktop)
when shown, and applies the default font and colors.
*/
public abstract class DFciWindow extends JFrame implements WindowListener, dstypes
{
    /**
     * show() uses this to pick what to centre on. Null means centre on the desktop.
     */
    public DFciWindow parent = null;
	private Dimension scrnSize;
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	
	// Default font and color
	private static Font  defaultFont = null;
	private static Font  defaultHeaderFont = null;
	private static Color defaultColor = null;
	private static Color defaultFontColor = null;

	/**
	Construct a new, titleless window with no parent.
	*/
	public DFciWindow()
	{
		super();
		// The window listens to itself, so windowClosing below disposes it.
		addWindowListener( this);
		// InitFrame runs from the constructor, before subclass field initializers. It takes the
		// static defaults as they stand at that moment, so later SetDefault* calls do not change
		// existing windows.
		InitFrame();
	}
    
	/**
	Construct a new, titleless window that shall be dependant on the
	specified parent.

	@param	ci_Parent	The parent of the window.
	*/
	public DFciWindow( DFciWindow ci_Parent)
	{
		super();
		parent = ci_Parent;
		addWindowListener( this);
		InitFrame();
	}

	/**
	Construct a new window that should be dependant on the specified
	parent.

	@param	ci_Parent	The parent of this window.
	@param	ci_Title	The title of this window.
	*/
	public DFciWindow( DFciWindow ci_Parent, String ci_Title)
	{
		super( ci_Title);
		parent = ci_Parent;
		addWindowListener( this);
		InitFrame();
	}    

	/**
	Construct a new, titleless window that shall be dependant on the
	specified parent.

	@param	ci_Parent	The parent of the window.
	*/
	public DFciWindow( JFrame ci_Parent)
	{
		super();
		// A JFrame that is not a DFciWindow is not kept as parent. It and null mean no parent.
		parent = (ci_Parent instanceof DFciWindow) ? (DFciWindow) ci_Parent : null;
		addWindowListener( this);
		InitFrame();
	}
    
	/**
	Construct a new window that shall be independant of any parent.

	@param	ci_Title	Title to use in the window's titlebar.
	*/
	public DFciWindow( String ci_Title)
	{
		super( ci_Title);
		addWindowListener( this);
		InitFrame();
	}
    
	/**
	Centres this window on the desktop.
	*/
	public void ciCenterOnDesktop()
	{
		Dimension myRect = getSize();
		// Uses the screen size recorded at construction. For a 1024x768 screen and a 400x300
		// window, the location is (312, 234).
		setLocation(scrnSize.width/2 - myRect.width/2, scrnSize.height/2 - myRect.height/2);
	}

	/**
	Centres this window on its parent window. If the window would then
	extend past the bottom or right edge of the desktop, it is moved back
	onto the desktop; if it would start above or left of the desktop, it
	is centred on the desktop along that axis.
	*/
	public void ciCenterOnParent()
	{
		Dimension myRect = this.getSize();
		// Requires a non-null parent. show() only calls this when one is set.
		Dimension parentRect = parent.getSize();
		Point parentLoc = parent.getLocation();
		// For a parent at (100,100) sized 600x400 and a 200x100 window, the result is (300, 250).
		int X = parentLoc.x + parentRect.width/2  - myRect.width/2;
		int Y = parentLoc.y + parentRect.height/2  - myRect.height/2;

		// Bottom overflow is checked first and pins the window to the bottom edge. Only a window
		// that would start above the screen is recentred on the desktop.
		if (Y + myRect.height > scrnSize.height)
			Y = scrnSize.height - myRect.height;
		else
			if (Y < 0)
				Y = scrnSize.height/2 - myRect.height/2;

		if (X + myRect.width > scrnSize.width)
			X = scrnSize.width - myRect.width;
		else
			if (X < 0)
				X = scrnSize.width/2-myRect.width/2;

		setLocation(X, Y);
	}

	public void ciDisEnableFunction()
	{
		// Default implementation, does nothing
		return;
	}
	
	public void ciSetSelItemState( int ciState) 
	{ 
		// Default implementation, does nothing
	}

    public void ciSetRemoveFilterButtonVisible(boolean visibleState)
    {
    }
    
	/**
	Conceals this window from view.
	*/
	public void ciHideWindow()
	{
		setVisible(false);
	}

	/**
	Flag a response to the detection of the specified callback.

	@param	  ci_MessageID		ID of callback generated.

	@return	  An enumerated value indicative of how adequately
	the callback was handled.
	*/
	public short ciListenToInforms( DFcgInforms ci_MessageID)
	{
		// message to be processed by the implementor 
		switch (ci_MessageID.cgGetMessage())
		{

		default:

			// Every message is reported as 0 here. Subclasses that handle messages override this.
			return 0;
		}
	}

	/**
	Makes all views of this window observe NLS-related concerns.
	Every window object must implement this.
	*/
	public abstract void ciMakeWindowNLS();

	/**
	Shows this window and brings it to the front.
	*/
	public void ciShowWindow()
	{
		// Calls the overridden show(), so the window is centred before it is raised.
		show();
		toFront();
	}

	/**
	Brings this window to the front of the Z-order.
	@see #toFront
	
	*/
	public void ciWindowToFront()
	{
		toFront();
	}
    
	public static Font getDefaultFont() {
		return defaultFont;
	}

	public static Color getDefaultFontColor() {
		return defaultFontColor;
	}
    // Font for tabbed pane headers
	public static Font getDefaultHeaderFont() {
		return defaultHeaderFont;
	}
	public void InitFrame()
	{
		// font and color initialization
		
		if (defaultFont != null)
		    setFont(defaultFont);
		    
        // On Mac OS X the window background takes on the look of the desktop,
        // so black text could end up on a black background;
        // background/foreground colors are therefore not set there
        
        String OS = new String(System.getProperty("os.name"));
		if( ! OS.startsWith("Mac"))
		{
	        if (defaultColor != null)
				setBackground(defaultColor);
			else
				setBackground(SystemColor.control );
		}

		if( ! OS.startsWith("Mac"))
		{
			if (defaultFontColor != null)
				setForeground(defaultFontColor);
			else
				setForeground( SystemColor.controlText );
		}
	    
		// The screen size is captured once. Later changes to the desktop are not seen by the
		// centring methods.
		scrnSize = toolkit.getScreenSize();
	}

	/**
	PUBLIC: Reset the default color to the specified value

	@param   ci_newColor    - the new value of the default color
	*/
	public static void SetDefaultColor(Color ci_newColor)
	{
		defaultColor = ci_newColor;
	}
	
	/**
	PUBLIC: Reset the default font color to the specified value

	@param   ci_newColor    - the new value of the default font color
	*/
	public static void SetDefaultFontColor(Color ci_newColor)
	{
		defaultFontColor = ci_newColor;
	}

	/**
	PUBLIC: Reset the default font to the specified value

	@param   ci_newFont    - the new value of the default font 
	*/
	public static void SetDefaultFont(Font ci_newFont)
	{
		defaultFont = ci_newFont;
	}
    /*
       Set the default Tabbed Pane Font
    */
    public static void SetDefaultHeaderFont(Font ci_newHeaderFont)
    {
        defaultHeaderFont = ci_newHeaderFont;
    }

	/**
	Shows this window centred on its parent, or on the desktop if it
	has no parent.
	*/
	public void show()
	{
		// Positioning happens before super.show(), so the window appears already in place.
		// Component.setVisible(true) is routed through show(), so it centres too.
		if (parent != null)
			ciCenterOnParent();
		else
			ciCenterOnDesktop();
		super.show();
	}

	/**
	Reacts to the activation of this object's window.
	*/
	public void windowActivated( WindowEvent e)
	{
	}

	/**
	Disposes of this window when it is being closed.
	*/
	public void windowClosing( WindowEvent e)
	{
		// dispose releases the frame's native resources rather than only hiding it.
		this.dispose();
	}

	/**
	Reacts to the deactivation of this object's window.
	*/
	public void windowDeactivated( WindowEvent e)
	{
	}

	/**
	Reacts to the restoration of this object's window.
	*/
	public void windowDeiconified( WindowEvent e)
	{
	}

	/**
	Reacts to the iconification of this object's window.
	*/
	public void windowIconified( WindowEvent e)
	{
	}

	/**
	Reacts to this object's window being opened.
	*/
	public void windowOpened( WindowEvent e)
	{
	}
	
	/**
	Reacts to this object window being closed.
	*/
	public void windowClosed( WindowEvent e)
	{
	}
}
