package renroZo;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Class represents a single user name.  For use in rsAuthorizedUserPopupWindow.
 */
class rsUserVisualItem extends Canvas
    implements MouseListener, rsPprcComparable
{
    public static final int WIDTH = 160;
    public static final int HEIGHT = 17;
    
    private final Font TABLE_FONT = rsAppletCommon.mono12Font;
    /**
     * Measured once, on the font that paint draws with; it is used to place the text baseline.
     */
    private int fontHeight = getFontMetrics(TABLE_FONT).getHeight();
    
    /*
     * Colors are used for user names and background when it is selected or not
     */
    private final Color hiLiteColor = rsAppletCommon.hiLiteColor;
    private final Color hiLiteTextColor = rsAppletCommon.hiLiteTextColor;
    private final Color txtColor = rsAppletCommon.txtColor;
    private Color displayBgColor = rsAppletCommon.displayBgColor;
    
     /* 
      * Standard local data
      */
    private rsPprcApplet pprcApplet = null;
    private rsConfigMainPanel mainPanel = null;
    private rsAuthorizedUserPopupWindow mainWindow = null;

    /** true if the user is currently selected**/
    private boolean hiLite = false;

    /** user name for this canvas **/
    private String userName = null;
    
    /** The index of the user inside the user's vector.**/
    private int userIndex;
    
//////////////////////////////////////////////////////////////////////////////
//////mouse event handlers
////////////////////////////////////////////////////////////////////	
	/**
	 * required event handler for mouseClicked events -- does nothing.
	 */
	public void mouseClicked(MouseEvent e)
	{}

	/**
	 * required event handler for mouseReleased events -- does nothing
	 */
	public void mouseReleased(MouseEvent e)
	{}
	
	/**
	 * required event handler for mouseEntered events -- does nothing
	 */
	public void mouseEntered(MouseEvent e)		
	{}
	
	/**
	 * required event handler for mouseExited events -- does nothing
	 */
	 public void mouseExited(MouseEvent e)
	 {}

	/**
	 * Mouse pressed events select users.  A ctrl click toggles this user,
	 * a shift click selects a range of users, and a plain click selects
	 * only this user.
	 */
	public void mousePressed(MouseEvent e)
	{
	    // Ctrl is tested first, so a ctrl+shift press acts as a ctrl click.
	    if( (e.getModifiers() & InputEvent.CTRL_MASK) != 0 ) {
		mainWindow.handleCtrlClick(userIndex);
	    }
	    else if( (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 ) {
		mainWindow.handleShiftClick(userIndex);
	    }
	    else {
		// Highlights at once; handleLeftClick then clears all rows and highlights this one again,
		// so the end state is the same.
		hiLite();
		mainWindow.handleLeftClick(userIndex);
	    }	
	}

/////////////////////////////////////////////////////////////////////
////////standard constructor and set methods
////////////////////////////////////////////////////////////////
    public rsUserVisualItem(rsPprcApplet pprcApplet, 
    			rsConfigMainPanel mainPanel, 
    			rsAuthorizedUserPopupWindow mainWindow, 
    			String userName, 
    			int userIndex)
    {
	this.pprcApplet = pprcApplet;
	this.mainPanel = mainPanel;
	this.mainWindow = mainWindow;
	this.userName = userName;
	// The index must match this item's position in the owner's userItems. The owner resets it
	// after sorting.
	this.userIndex = userIndex;
	// The item listens to its own presses and passes them to the owning window together with its
	// index.
	addMouseListener(this);
    }
    
/////////////////////////////////////////////////////////////////////
////////standard utility methods
////////////////////////////////////////////////////////////////
	 public Dimension getPreferredSize()
	 {
	 	// Fixed at 160x17, the same size as the blank padding rows and the scroll step.
	 	return new Dimension(WIDTH, HEIGHT);
    }

    /**
     * sets the user number for this user.
     * @param userIndex
     */

    public void setUserIndex(int userIndex){
	this.userIndex = userIndex;
    }
    
    /**
     * gets user number for this user.
     * @return int
     */

    public int getUserIndex(){
	return userIndex;
    }
    
    /**
     * gets user name for this user.
     * @return String
     */

    public String getUserName(){
	return userName;
    }
	
/////////////////////////////////////////////////////////////////////
////////driver overrides
////////////////////////////////////////////////////////////////
    public void paint(Graphics g)
    {  
	/* get size */
	int canvasWidth = this.getSize().width;
	int canvasHeight = this.getSize().height;
        g.setFont(TABLE_FONT);	
	/* Fill in background */
	if(hiLite)
	{
			g.setColor(hiLiteColor);
			g.fillRect(0,0,canvasWidth,canvasHeight);
			g.setColor(hiLiteTextColor);
	}
	else
	{
			g.setColor(displayBgColor);
			g.fillRect(0,0,canvasWidth,canvasHeight);
			g.setColor(txtColor);
	}

	/* Draw user name. */
	g.drawString(userName, 5, fontHeight-2);
    }

    public void hiLite()
    {
	hiLite = true;
	// Repaints so the highlight colours show at once; deHiLite does the same.
	repaint();
    }

    public void deHiLite()
    {
	hiLite = false;
	repaint();
    }

    public boolean isHiLited()
    {
	return hiLite;
    }
    
/////////////////////////////////////////////////////////////////////
////////rsPprcComparable overrides
////////////////////////////////////////////////////////////////
    /**
     * Compare a user item by its user name.
     * @param obj rsUserVisualItem
     * @return int
     */
    public int compareTo( Object obj )
    {
		// Only other rsUserVisualItem objects can be compared; any other type throws
		// ClassCastException.
		rsUserVisualItem other_item = (rsUserVisualItem)obj;
		
		// String order is case-sensitive, so every uppercase initial sorts before every lowercase
		// one. The result is always -1, 0 or 1.
		if( userName.compareTo(other_item.userName) < 0 )
	    		return -1;
		if( userName.compareTo(other_item.userName) > 0 )
	    		return 1;
		return 0;
    }
}
