package COM.ibm.extend.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;

/**
 * Button that lets the actual drawing of its face be
 * performed by an <code>OwnerDrawable</code>.
 * <p>
 * The button draws its background, its 3D border and its focus
 * rectangle itself; paint() calls the <code>OwnerDrawable</code>
 * to draw the contents for the current state
 * (<code>Button_Enabled_Up</code>, <code>Button_Enabled_Down</code>
 * or <code>Button_Disabled</code>).
 * <p>
 * Clicks are reported to registered ActionListeners. Pressing and
 * releasing the space bar acts like a mouse click.
 * @see ActionEvent
 * @see ActionListener 
 * @see OwnerDrawable
 */
public class OwnerDrawButton extends Canvas implements MouseListener,MouseMotionListener, FocusListener, Serializable, KeyListener
{
	private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n" +
			"(C) Copyright Example Vendor 1998.\r\n" +
			"All Rights Reserved US Government Users Restricted Rights -\r\n" +
			"Use, duplication or disclosure\r\n" +
			"restricted by GSA ADP Schedule Contract\r\n" +
			"with Example Vendor.\r\n\r\n";

    private boolean down = false;
    private boolean selected = false;
    private boolean enabled = true;
    private boolean focus = false;
    private boolean clickFocus = true;
    private transient Graphics viewedGraphics;
    private transient Graphics offG = null;
    private Dimension offSize = null;
    private transient Image offImg = null;
    private ActionListener actionListener;
    private KeyListener keyListener = null;
    private OwnerDrawable ownerDrawer = null;
    private Rectangle ourRect = null;
/**
 * State value to indicate button is enabled and up.
 * @see    #paint(Graphics)
 */
    public final static int Button_Enabled_Up = 1;
/**
 * State value to indicate button is enabled and down.
 * @see    #paint(Graphics)
 */
    public final static int Button_Enabled_Down = 2;
/**
 * State value to indicate button is disabled.
 * @see    #paint(Graphics)
 */
    public final static int Button_Disabled = 3;

/**
 * Create a button with no owner drawer.
 */
public OwnerDrawButton() {
    this(null);
}

/**
* Create a button with the specified owner drawer.
* @param ownerDrawer2  the owner drawer to draw with
*/
public OwnerDrawButton(OwnerDrawable ownerDrawer2) {
    super();
    ownerDrawer = ownerDrawer2;
    addFocusListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    // Calls the inherited method because addKeyListener is overridden to feed only keyListener;
    // without this the button would get no key events from AWT at all.
    super.addKeyListener(this);
    offSize = new Dimension(0,0);
}

/**
 * Adds the specified action listener to receive action events from this button.
 * @param l the action listener
 * @see    ActionEvent
 */
public void addActionListener(ActionListener l) {
    // Several listeners may be added, and all of them get the action in turn.
    actionListener = AWTEventMulticaster.add(actionListener, l);
}

/**
 * Adds the specified key listener to receive key events from this button.
 * @param l the key listener
 * @see    KeyEvent
 */
public void addKeyListener(KeyListener l) {
    keyListener = AWTEventMulticaster.add(keyListener, l);
}

public void addNotify() {
    super.addNotify();
    // Kept for the mouse handlers, which paint straight to the screen rather than waiting for
    // repaint(). Before addNotify the component has no peer and getGraphics() gives null.
    if (viewedGraphics != null) {
        viewedGraphics.dispose();
    }
    viewedGraphics = this.getGraphics();
    if (ourRect != null) {
        // Applies the size from the last setBounds call again once the peer exists.
        this.setSize(ourRect.width, ourRect.height);
    }
}

// This method looks at the parent hierarchy.  Any KeyEvents not
//   consumed at our level get dispatched to the first ancestor that is
//   not a Panel.  Arrow keys are never sent on to that ancestor.
private void dispatchKeyEvent(KeyEvent e) {
    Component  parent;

    // Own key listeners see the event first, so any of them can consume it and stop it from going
    // up to the ancestor.
    if(keyListener != null)
         switch(e.getID()) {
              case KeyEvent.KEY_TYPED:
                       keyListener.keyTyped(e);
                       break;
              case KeyEvent.KEY_PRESSED:
                       keyListener.keyPressed(e);
                       break;
              case KeyEvent.KEY_RELEASED:
                       keyListener.keyReleased(e);
                       break;
         }

    // Panels are skipped, so the event goes to the first ancestor that is not a Panel.
    if (!e.isConsumed()) {
        // Climb past any enclosing panels.
        for (parent = getParent();
               parent != null && parent instanceof Panel;
               parent = parent.getParent()) {
            ;
        }

        // At this point parent should be null or a container.
        if (parent != null) {
            // If one of the arrow-keys passed through without being consumed,
            //   it should NOT get dispatched to the parent.
            switch (e.getKeyCode()) {
                // Unconsumed arrow keys stop here, while every other key goes on to that ancestor.
                case KeyEvent.VK_UP:
                case KeyEvent.VK_RIGHT:
                case KeyEvent.VK_DOWN:
                case KeyEvent.VK_LEFT: {
                    break;
                }
                default:
                    // For any other KeyEvent, send it on up...
                    parent.dispatchEvent(e);
                    break;
            }
        }
    }
}

/**
 * The mirror of drawUpShadow: dark top and left edges with light bottom and right edges make the
 * button look pressed in.
 */
private void drawDownShadow(Graphics g, Dimension d) {
    g.setColor(SystemColor.controlShadow);
    g.drawLine(0, 0, d.width - 2, 0);
    g.drawLine(0, 1, 0, d.height - 2);

    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(1, 1, d.width - 3, 1);
    g.drawLine(1, 2, 1, d.height - 3);

    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
    g.drawLine(d.width - 1, 0, d.width - 1, d.height - 2);

    g.setColor(SystemColor.controlHighlight);
    g.drawLine(1, d.height - 2, d.width - 2, d.height - 2);
    g.drawLine(d.width - 2, 1, d.width - 2, d.height - 3);
}

private void drawFocus(Graphics g, Dimension d) {
    g.setColor(Color.black);
    // The dotted rectangle sits inside the two-pixel 3D border. On a 50x25 button its lines run at
    // y=3 and y=21 from x=4 to 45, and at x=3 and x=46 from y=4 to 20.
    drawHorizontalDottedLine(g, 4, 3, d.width - 5);
    drawHorizontalDottedLine(g, 4, d.height - 4, d.width - 5);
    drawVerticalDottedLine(g, 3, 4, d.height - 5);
    drawVerticalDottedLine(g, d.width - 4, 4, d.height - 5);
}

private void drawHorizontalDottedLine(Graphics g, int x1, int y, int x2) {
    // Turns the end point into a pixel count and draws every other pixel. For example, x1=4 and
    // x2=10 give 7, so dots fall at 4, 6, 8 and 10.
    x2 = x2-x1+1;
    for (int i = 0; i < x2; i = i + 2) {
        g.drawLine(x1+i, y, x1+i, y);
    }
}

private void drawUpShadow(Graphics g, Dimension d) {
    g.setColor(SystemColor.controlLtHighlight);
    g.drawLine(0, 0, d.width - 2, 0);
    g.drawLine(0, 1, 0, d.height - 2);

    g.setColor(SystemColor.controlHighlight);
    g.drawLine(1, 1, d.width - 3, 1);
    g.drawLine(1, 2, 1, d.height - 3);

    g.setColor(SystemColor.controlDkShadow);
    g.drawLine(0, d.height - 1, d.width - 1, d.height - 1);
    g.drawLine(d.width - 1, 0, d.width - 1, d.height - 2);

    g.setColor(SystemColor.controlShadow);
    g.drawLine(1, d.height - 2, d.width - 2, d.height - 2);
    g.drawLine(d.width - 2, 1, d.width - 2, d.height - 3);
}

private void drawVerticalDottedLine(Graphics g, int x, int y1, int y2) {
    y2 = y2-y1+1;
    for (int i = 0; i < y2; i = i + 2) {
        g.drawLine(x, y1+i, x, y1+i);
    }
}

/**
 * @see FocusListener
 * @see FocusEvent
  */
public void focusGained(FocusEvent event) {
    focus = true;
    repaint();
}

/**
 * @see FocusListener
 * @see FocusEvent
  */
public void focusLost(FocusEvent event) {
    focus = false;
    repaint();
}

/**
 * Determines the minimum size of this button.
 * @return the minumum dimensions needed to display the button.
 */
public Dimension getMinimumSize() {
    // Small enough to hold the border and focus rectangle, with a few pixels left for content.
    return new Dimension(10, 8);
}

/**
 * Get the owner drawer used by this button.
 */
public OwnerDrawable getOwnerDrawer() {
    return ownerDrawer;
 }

/**
 * Determines the preferred size of this button.
 * @return the preferred size if the size was set, or 50 by 25
 */
public Dimension getPreferredSize() {
    Dimension d;

    // The preferred size follows the last setBounds call and falls back to 50x25 before any has
    // been made.
    if (ourRect != null) {
       d = new Dimension(ourRect.width, ourRect.height);
    } else {
       d = new Dimension(50, 25);
    }
    return d;
}
/**
 * Determines if this button takes the focus when it is clicked.
 * @return true if clicking on the button sets the focus
 */

public boolean isClickFocus () {
    return clickFocus;
}

/**
 * Return whether this component is enabled.
 * A component which is enabled may respond to user input,
 * while a component which is not enabled cannot respond to
 * user input.
 */
public boolean isEnabled() {
    // Returns the flag kept by setEnabled in this class.
    return enabled;
 }

/**
 * Indicates whether this Component can be traversed using 
 * Tab or Shift-Tab keyboard focus traversal.
 * @return    <code>true</code> if click focus is enabled
 */
public boolean isFocusTraversable() {
    // Tab traversal uses the same flag as click focus, so turning click focus off also takes the
    // button out of the Tab order.
    return clickFocus;
}

/**
 * @see KeyListener
 * @see KeyEvent
 */
public void keyPressed(KeyEvent e) {
    // Space acts like a mouse press, so it also requests focus when clickFocus is set. The key
    // event is still passed on afterwards.
    if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        mousePressed(new MouseEvent(this, MouseEvent.MOUSE_PRESSED, 0,
                                    e.getModifiers(), 0, 0, 1, false));
    }

    dispatchKeyEvent(e);
}

/**
 * @see KeyListener
 * @see KeyEvent
 */
public void keyReleased(KeyEvent e) {
    // Fires the action only if a press left the button down, the same rule as a mouse release.
    if (e.getKeyCode() == KeyEvent.VK_SPACE) {
        mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0,
                                     e.getModifiers(), 0, 0, 1, false));
    }

    dispatchKeyEvent(e);
}

/**
 * @see KeyListener
 * @see KeyEvent
 */
public void keyTyped(KeyEvent e) {
    dispatchKeyEvent(e);
}

/**
 * @see MouseListener
 * @see MouseEvent
 */
public void mouseClicked(MouseEvent event) {
}

/**
 * @see MouseMotionListener
 * @see MouseEvent
 */
public void mouseDragged(MouseEvent event) {
    Point p = event.getPoint();
    
    if (enabled) {
        // A drag inside the bounds shows the button as down and a drag outside shows it as up. It
        // repaints only when the state flips.
        if ((p.x >= 0) && (p.x < getSize().width) && (p.y >= 0 && p.y < getSize().height)) {
            if (down == false) {
                down = true;
                paint(viewedGraphics);
            }
        } else {
            if (down) {
                down = false;
                paint(viewedGraphics);
            }
        }
    }
}

/**
 * @see MouseListener
 * @see MouseEvent
 */
public void mouseEntered(MouseEvent event) {
}

/**
 * @see MouseListener
 * @see MouseEvent
 */
public void mouseExited(MouseEvent event) {
}

/**
 * @see MouseMotionListener
 * @see MouseEvent
 */
public void mouseMoved(MouseEvent event) {
}

/**
 * @see MouseListener
 * @see MouseEvent
 */
public void mousePressed(MouseEvent event) {
    if (enabled) {
        down = true;
        if (clickFocus)
            this.requestFocus();
        paint(viewedGraphics);
    }
}

/**
 * @see MouseListener
 * @see MouseEvent
 */
public void mouseReleased(MouseEvent event) {
    // No action fires unless the button is still down, so a release after dragging off the button
    // does nothing.
    if (enabled && down) {
        // The up state is painted before listeners run, so the face is already restored during a
        // long-running handler.
        down = false;
        paint(viewedGraphics);
        processActionEvent(
            new ActionEvent(this,
                ActionEvent.ACTION_PERFORMED, "ButtonClicked"));
    }
}

/**
 * Paints this button. Call the OwnerDrawer to perform
 *  the drawing.
 * @param g1 the Graphics context in which to paint
 */
public void paint(Graphics g1) {
        // Do the paint to the OFFSCREEN pixmap!

	Dimension size = getSize();
	int width = size.width;
	int height = size.height;

	// The offscreen buffer is rebuilt on the first paint and whenever the size changes, so drawing
	// never clips to an old size.
	if (offG == null || width != offSize.width || height != offSize.height) {
	    if (offG != null) {
	        offG.dispose();
	        offImg.flush();
	    }
	    offSize    = size;
	    offImg = createImage(width, height);
	    offG = offImg.getGraphics();
	}


    // A disabled button is drawn raised, with no focus rectangle, even while it holds focus.
    if (enabled==false)
    {
        offG.setColor(SystemColor.control);
        offG.fillRect(0,0,width,height);
        drawUpShadow(offG, size);
        if (ownerDrawer!= null) {
            // The content area leaves room for the border and the focus dots. For example, 50x25
            // gives (4,3,41,18), so content ends at x=45 and y=21.
            ownerDrawer.ownerDraw(offG, OwnerDrawButton.Button_Disabled, this, new Rectangle(4, 3,width -9, height -7));
        }
	g1.drawImage(offImg, 0, 0, null);
    }
    else if (down) {
        offG.setColor(SystemColor.control);
        offG.fillRect(0,0,width,height);
        drawDownShadow(offG, size);
        if (ownerDrawer != null) {
            ownerDrawer.ownerDraw(offG, OwnerDrawButton.Button_Enabled_Down, this, new Rectangle(4, 3,width -9, height -7));
        }
        if (focus) {
            drawFocus(offG, size);
        }
	g1.drawImage(offImg, 0, 0, null);
    } else {
        offG.setColor(SystemColor.control);
        offG.fillRect(0,0,width,height);
        drawUpShadow(offG, size);
        if (ownerDrawer != null) {
            ownerDrawer.ownerDraw(offG, OwnerDrawButton.Button_Enabled_Up, this, new Rectangle(4, 3,width -9, height -7));
        }
        if (focus) {
            drawFocus(offG, size);
        }
	g1.drawImage(offImg, 0, 0, null);
    }
}

/**
 * Processes action events occurring on this button by
 * dispatching them to any registered ActionListener objects.
 * This is normally called by the button when the button is pressed.
 * @param e the action event
 * @see    #addActionListener
 */
protected void processActionEvent(ActionEvent e) {
    if (actionListener != null)
        actionListener.actionPerformed(e);
}

/**
 * Removes the specified action listener from this button.
 * @param l the action listener.
 * @see    #addActionListener
 * @see    ActionEvent
 */
public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
}

/**
 * Removes the specified key listener from this button.
 * @param l the key listener
 * @see    #addKeyListener
 * @see    KeyEvent
 */
public void removeKeyListener(KeyListener l) {
    keyListener = AWTEventMulticaster.remove(keyListener, l);
}

/**
 * Reshape the button.
 * @param x the x coordinate of the upper left corner of the Rectangle bounding the button
 * @param y the y coordinate of the upper left corner of the Rectangle bounding the button
 * @param width the width of the Rectangle bounding the button
 * @param height the height of the Rectangle bounding the button
 */
public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    // Recorded for getPreferredSize and for addNotify.
    ourRect = new Rectangle(x, y, width, height);
}

/**
 * Resize the button.
 * @param bounds the area to fill with the button
 */
public void setBounds(Rectangle bounds) {
    super.setBounds(bounds);
    // Keeps the caller's own Rectangle, so later changes to it alter the preferred size.
    ourRect = bounds;
}

/**
 * Control whether or not this button will get/accept focus by clicking it.
 * @param clickFocus  if true, clicking on this button will give it focus
 */
public void setClickFocus(boolean clickFocus) {
    this.clickFocus = clickFocus;
}

/**
 * Enables or disables this component.
 * @param b If true, this component is enabled; otherwise this component is disabled.
 * @see #isEnabled
 */
public void setEnabled(boolean b) {
    // Repaints only when the state actually changes.
    if(enabled!=b) {
      enabled=b;
      repaint();
    }
}

/**
 * Sets the OwnerDrawable to use to draw this button.
 */
public void setOwnerDrawer(OwnerDrawable ownerDrawer2) {
    // No repaint is made here, so the new drawer shows at the next paint.
    ownerDrawer = ownerDrawer2;
}
}
