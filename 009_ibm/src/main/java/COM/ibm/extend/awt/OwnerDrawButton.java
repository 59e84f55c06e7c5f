/*
 * Draws a push button on a Canvas with a sunken or raised bevel, and hands drawing of its face to
 * an OwnerDrawable. Mouse presses, drags and releases set the down flag and repaint at once
 * through the graphics fetched in addNotify. A release while down sends ACTION_PERFORMED with
 * command "ButtonClicked" to the listener chain. The space key is turned into synthetic mouse
 * presses and releases, so the keyboard clicks the same way. Key events go first to privately held
 * key listeners; unconsumed non-arrow keys then go to the first ancestor that is not a Panel.
 */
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

public class OwnerDrawButton extends Canvas implements MouseListener,
                                                       MouseMotionListener,
                                                       FocusListener,
                                                       Serializable,
                                                       KeyListener {
    private static String Copyright =
        "\r\n\r\n"+
        "Licensed Materials - Property of Acme Works.\r\n"+
        "(C) Copyright Acme Works 1998.\r\n"+
        "All Rights Reserved " +
        "US Government Users Restricted Rights -\r\n"+
        "Use, duplication or disclosure\r\n"+
        "restricted by GSA ADP Schedule Contract\r\n"+
        "with Acme Works.\r\n\r\n";

    /**
     * Chain built with AWTEventMulticaster; null while no listener is registered.
     */
    private ActionListener actionListener;
    /**
     * Filled by the overridden addKeyListener rather than the Component registry, so
     * dispatchKeyEvent can call these listeners before forwarding the key.
     */
    private KeyListener keyListener = null;
    private OwnerDrawable ownerDrawer = null;
    /**
     * enabled is kept here and not passed to the superclass; down selects the pressed look;
     * clickFocus decides both focus-on-press and focus traversability.
     */
    private boolean        down = false,
                           selected = false,
                           enabled = true,
                           focus = false,
                           clickFocus = true;
    /**
     * viewedGraphics paints the screen directly from the event handlers, and offG draws into
     * offImg; both are transient because Graphics and Image are not serializable.
     */
    private transient Graphics viewedGraphics,
                           offG = null;
    /**
     * Size of the current offscreen image; it starts at 0x0, so the first paint always builds the
     * image.
     */
    private Dimension      offSize = null;
    private transient Image offImg = null;
    /**
     * Bounds last given to setBounds; they drive getPreferredSize and the resize in addNotify.
     */
    private Rectangle      ourRect = null;

    /**
     * buttonState codes that paint passes to ownerDraw.
     */
    public static final int Button_Enabled_Up   = 1;
    public static final int Button_Enabled_Down = 2;
    public static final int Button_Disabled     = 3;

    public OwnerDrawButton() {
        this(null);
    }

    public OwnerDrawButton(OwnerDrawable _ownerDrawer) {
        ownerDrawer = _ownerDrawer;
        addFocusListener(this);
        addMouseListener(this);
        addMouseMotionListener(this);
        // super is needed here: the overridden addKeyListener would put this button into its own
        // private chain, so dispatchKeyEvent would call back into keyTyped and recurse without
        // end.
        super.addKeyListener(this);
        offSize = new Dimension(0, 0);
    }

    protected void processActionEvent(ActionEvent e) {
        if (actionListener != null) {
            actionListener.actionPerformed(e);
        }
    }

    public void addActionListener(ActionListener _actionListener) {
        actionListener = AWTEventMulticaster.add(actionListener,
                                                 _actionListener);
    }

    public void removeActionListener(ActionListener _actionListener) {
        actionListener = AWTEventMulticaster.remove(actionListener,
                                                    _actionListener);
    }

    public void keyTyped(KeyEvent e) {
        dispatchKeyEvent(e);
    }

    /**
     * A space press becomes a synthetic press at (0,0) with click count 1, so mousePressed sets
     * down, may take focus and paints; the key is still forwarded afterwards.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            mousePressed(new MouseEvent(this, MouseEvent.MOUSE_PRESSED,
                                        0, e.getModifiers(), 0, 0, 1, false));
        }
        dispatchKeyEvent(e);
    }

    /**
     * The click fires only if down is still set when space is released.
     */
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
            mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED,
                                        0, e.getModifiers(), 0, 0, 1, false));
        }
        dispatchKeyEvent(e);
    }
    
    public void mouseClicked(MouseEvent e) {}
    /**
     * While dragging, the pressed look follows the pointer and repaints only when it changes; with
     * width 50, x=49 counts as inside and x=50 as outside.
     */
    public void mouseDragged(MouseEvent e) {
        Point p = e.getPoint();
        if (enabled) {
            if ((p.x < 0) || (p.x >= getSize().width) || 
                (p.y < 0) || (p.y >= getSize().height)) {
                if (down) {
                    down = false;
                    paint(viewedGraphics);
                }
            } else {
                if (!down) {
                    down = true;
                    paint(viewedGraphics);
                }
            }
        }
    }
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}

    public void mouseMoved(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {
        if (enabled) {
            down = true;
            if (clickFocus) {
                requestFocus();
            }
            paint(viewedGraphics);
        }
    }
    /**
     * Dragging outside clears down, so a release there sends no action and the click is cancelled.
     */
    public void mouseReleased(MouseEvent e) {
        if (enabled && down) {
            down = false;
            paint(viewedGraphics);
            processActionEvent(new ActionEvent(this,
                                               ActionEvent.ACTION_PERFORMED,
                                               "ButtonClicked"));
        }
    }

    private void dispatchKeyEvent(KeyEvent e) {
        if (keyListener != null) {
            switch (e.getID()) {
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
        }

        // Forward unconsumed keys (except arrows) to the first ancestor that is not a Panel
        if (!e.isConsumed()) {
            Component c;
            // The loop has an empty body and stops at the first ancestor that is not a Panel; for
            // a button in a Panel in a Panel in a Frame, the Frame gets the key.
            for (c = getParent(); c != null && c instanceof Panel; c = c.getParent());
            if (c != null) {
                // Arrow keys are never forwarded.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_LEFT:
                    case KeyEvent.VK_UP:
                    case KeyEvent.VK_RIGHT:
                    case KeyEvent.VK_DOWN:
                        break;
                    default:
                        c.dispatchEvent(e);
                }
            }
        }
    }

    public void focusGained(FocusEvent e) {
        focus = true;
        repaint();
    }
    public void focusLost(FocusEvent e) {
        focus = false;
        repaint();
    }
    /**
     * Keeps a fresh Rectangle so that getPreferredSize reports these dimensions.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        ourRect = new Rectangle(x, y, width, height);
    }

    public void setBounds(Rectangle r) {
        super.setBounds(r);
        ourRect = r;
    }

    /**
     * A Graphics is available only once the peer exists; any earlier one is disposed before the
     * new one replaces it, and the size last given to setBounds is applied again.
     */
    public void addNotify() {
        super.addNotify();
        if (viewedGraphics != null) {
            viewedGraphics.dispose();
        }
        viewedGraphics = getGraphics();
        if (ourRect != null) {
            this.setSize(ourRect.width, ourRect.height);
        }
    }
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * Only the local flag changes; the repaint happens only when the value differs.
     */
    public void setEnabled(boolean b) {
        boolean oldValue = enabled;
        if (oldValue != b) {
            enabled = b;
            repaint();
        }
    }
    public boolean isFocusTraversable() {
        return clickFocus;
    }
    public Dimension getMinimumSize() {
        return new Dimension(10, 8);
    }
    /**
     * Without a setBounds call this falls back to 50x25.
     */
    public Dimension getPreferredSize() {
        if (ourRect != null) {
            return new Dimension(ourRect.width, ourRect.height);
        } else {
            return new Dimension(50, 25);
        }
    }

    public boolean isClickFocus() {
        return clickFocus;
    }
    public void setClickFocus(boolean b) {
        clickFocus = b; 
    }
    public OwnerDrawable getOwnerDrawer() {
        return ownerDrawer;
    }
    public void setOwnerDrawer(OwnerDrawable _ownerDrawer) {
        ownerDrawer = _ownerDrawer;
    }

    /**
     * Raised bevel two pixels wide: the light colours sit on the outer and inner top and left
     * edges, and the dark colours on the bottom and right edges.
     */
    private void drawUpShadow(Graphics g, Dimension size) {
        g.setColor(SystemColor.controlLtHighlight);
        g.drawLine(0, 0, size.width-2, 0);
        g.drawLine(0, 1, 0, size.height-2);

        g.setColor(SystemColor.controlHighlight);
        g.drawLine(1, 1, size.width-3, 1);
        g.drawLine(1, 2, 1, size.height-3);

        g.setColor(SystemColor.controlDkShadow);
        g.drawLine(0, size.height-1, size.width-1, size.height-1);
        g.drawLine(size.width-1, 0, size.width-1, size.height-2);

        g.setColor(SystemColor.controlShadow);
        g.drawLine(1, size.height-2, size.width-2, size.height-2);
        g.drawLine(size.width-2, 1, size.width-2, size.height-3);
    }

    /**
     * Same lines as drawUpShadow with the colours swapped, so the button looks sunken.
     */
    private void drawDownShadow(Graphics g, Dimension size) {
        g.setColor(SystemColor.controlShadow);
        g.drawLine(0, 0, size.width-2, 0);
        g.drawLine(0, 1, 0, size.height-2);

        g.setColor(SystemColor.controlDkShadow);
        g.drawLine(1, 1, size.width-3, 1);
        g.drawLine(1, 2, 1, size.height-3);

        g.setColor(SystemColor.controlLtHighlight);
        g.drawLine(0, size.height-1, size.width-1, size.height-1);
        g.drawLine(size.width-1, 0, size.width-1, size.height-2);

        g.setColor(SystemColor.controlHighlight);
        g.drawLine(1, size.height-2, size.width-2, size.height-2);
        g.drawLine(size.width-2, 1, size.width-2, size.height-3);
    }

    /**
     * Dotted rectangle 3 pixels in from each edge, inside the bevel; with width 50 the top row
     * runs from x=4 to x=45 at y=3.
     */
    private void drawFocus(Graphics g, Dimension size) {
        g.setColor(Color.black);
        drawHorizontalDottedLine(g, 4, 3, size.width-5);
        drawHorizontalDottedLine(g, 4, size.height-4, size.width-5);
        drawVerticalDottedLine(g, 3, 4, size.height-5);
        drawVerticalDottedLine(g, size.width-4, 4, size.height-5);
    }

    /**
     * Sets every second pixel from x1 to x2 inclusive: span 42 gives 21 dots at x1, x1+2 and so
     * on; if x2 < x1, nothing is drawn.
     */
    private void drawHorizontalDottedLine(Graphics g, int x1, int y1, int x2) {
        int span = x2-x1+1;
        for (int i=0;i<span;i+=2) {
            g.drawLine(x1+i, y1, x1+i, y1);
        }
    }

    private void drawVerticalDottedLine(Graphics g, int x, int y1, int y2) {
        int span = y2-y1+1;
        for (int i=0;i<span;i+=2) {
            g.drawLine(x, y1+i, x, y1+i);
        }
    }
    /**
     * Each state fills the control colour, draws a bevel, lets the owner draw into the inner
     * rectangle (4,3,w-9,h-7), and then copies the whole image to g in one step; for 50x25 that
     * rectangle is (4,3,41,18).
     */
    public void paint(Graphics g) {
        Dimension newSize = this.getSize();
        int w = newSize.width;
        int h = newSize.height;
        int offsetX = 0, offsetY = 0;

        // The offscreen buffer is rebuilt only on the first paint or after a size change;
        // otherwise the old image is drawn over again.
        if ((offG == null) || (w != offSize.width) || (h != offSize.height)) {
            if (offG != null) {
                offG.dispose();
                offImg.flush();
            }
            offSize = newSize;
            offImg = createImage(w, h);
            offG = offImg.getGraphics();
        }

        // The disabled state uses the raised bevel and never shows the focus ring.
        if (!enabled) {
            offG.setColor(SystemColor.control);
            offG.fillRect(0, 0, w, h);
            drawUpShadow(offG, newSize);

            if (ownerDrawer != null) {
                ownerDrawer.ownerDraw(offG, Button_Disabled, this, new Rectangle(4, 3, w-9, h-7));
            }
            g.drawImage(offImg, 0, 0, null);
        } else if (down) {
            offG.setColor(SystemColor.control);
            offG.fillRect(0, 0, w, h);
            drawDownShadow(offG, newSize);

            if (ownerDrawer != null) {
                ownerDrawer.ownerDraw(offG, Button_Enabled_Down, this, new Rectangle(4, 3, w-9, h-7));
            }
            if (focus) {
                drawFocus(offG, newSize);
            }
            g.drawImage(offImg, 0, 0, null);
        } else {
            offG.setColor(SystemColor.control);
            offG.fillRect(0, 0, w, h);
            drawUpShadow(offG, newSize);

            if (ownerDrawer != null) {
                ownerDrawer.ownerDraw(offG, Button_Enabled_Up, this, new Rectangle(4, 3, w-9, h-7));
            }
            if (focus) {
                drawFocus(offG, newSize);
            }
            g.drawImage(offImg, 0, 0, null);
        }
    }

    /**
     * Listeners added here go into the private chain rather than AWT's registry, so only
     * dispatchKeyEvent calls them.
     */
    public void addKeyListener(KeyListener _keyListener) {
        keyListener = AWTEventMulticaster.add(keyListener, _keyListener);
    }

    public void removeKeyListener(KeyListener _keyListener) {
        keyListener = AWTEventMulticaster.remove(keyListener, _keyListener);
    }
}
