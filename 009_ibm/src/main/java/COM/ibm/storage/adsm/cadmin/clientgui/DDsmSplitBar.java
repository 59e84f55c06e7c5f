package COM.ibm.storage.adsm.cadmin.clientgui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.MouseEvent;

/**
 * A vertical bar dragged sideways to resize its neighbours. DDsmSplitLayout.dragee marks the one
 * bar being dragged, so only one drag runs at a time.
 */
public class DDsmSplitBar extends Panel {

   static final Cursor HORIZ_CURSOR = new Cursor(Cursor.E_RESIZE_CURSOR);
   static final Cursor DEF_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

   private Color oldBackground;
   private boolean alreadyDrawn = false;
   private Rectangle originalBounds = null;

   private Window wBar;

public DDsmSplitBar() {
    //Set up the backgrond for when the mouse enters, etc.
    oldBackground = SystemColor.control;
    setBackground(SystemColor.control);

    addMouseMotionListener(new DDsmSpltBarMotionListener(this));
    addMouseListener(new DDsmSplitBarMouseListener(this));
}

public void paint(Graphics g) {
    // Should only have to repaint on the 3D fill
    g.setColor(SystemColor.control); //don't paint background!
    getComponents();
    Rectangle r = getBounds();
    // A raised 3D fill starting one pixel down.
    g.fill3DRect(0, 1, r.width, r.height-1, true);
}

/**
 * After a drop, this pushes any split bars that were crossed, hides the components between them,
 * and pulls bars back inside the parent's edges. It relies on the parent's component order
 * matching left-to-right position, and on originalBounds from the drag start.
 */
private void checkOtherComponents() {

    Rectangle curPos = getBounds();

    Component comps[] = getParent().getComponents();

    int curIndex = 0;
    while (curIndex<comps.length && comps[curIndex] != this)
        ++curIndex;
    int  mainIndex = curIndex;

    Insets parentInset = getParent().getInsets();

    Rectangle parentSize = getParent().getBounds();

    if (curPos.x<originalBounds.x) {
            // moving left
            Rectangle r = null;
            // first, check for moving over another split bar to the left
            boolean done = false;
            for (int i = curIndex-1; !done && i>-1; i--) {
                if (comps[i] instanceof DDsmSplitBar) {
                    r = comps[i].getBounds();
                    // An overlapped bar to the left is placed flush against the moved one, and the
                    // components between are hidden. Checking continues from that bar.
                    if (curPos.x <= r.x + r.width) {
                        comps[i].setLocation(curPos.x-r.width, r.y);
                        // Now hide all the components in between.
                        for (int j=curIndex-1; j>i; j--) {
                            comps[j].setVisible(false);
                        }
                        curIndex = i;
                        curPos = comps[curIndex].getBounds();
                    } else {
                        done = true;
                    }
                }
            }

        // if any component is at the left edge, move the bars back
           if (curPos.x <= parentInset.left) {
                int diff = curPos.x - parentInset.left;

                for (int i = curIndex-1; i>-1; i--)
                    comps[i].setVisible(false);

                done = false;
                for (int i = curIndex; !done && i <= mainIndex; i++) {
                    if (comps[i] instanceof DDsmSplitBar) {
                        // move the component right
                        Point loc = comps[i].getLocation();
                        loc.x -= diff;
                        comps[i].setLocation(loc);
                    } else {
                        done = comps[i].isVisible();
                    }
                }
            }

            //enable any components turned off prematurely
            for (int i = mainIndex+1; i<comps.length && !comps[i].isVisible(); i++) {
                comps[i].setVisible(true);
            }

    } else if (curPos.x>originalBounds.x) {
            // moving right
            Rectangle r = null;
            // first, check for moving over another split bar to the right
            boolean done = false;
            for (int i = curIndex+1; !done && i <comps.length; i++) {
                if (comps[i] instanceof DDsmSplitBar) {
                    r = comps[i].getBounds();
                    if (curPos.x+curPos.width >= r.x) {
                        comps[i].setLocation(curPos.x+curPos.width, r.y);
                        // Now hide all the components in between.
                        for (int j=curIndex+1; j<i; j++) {
                           comps[j].setVisible(false);
                        }
                        curIndex = i;
                        curPos = comps[curIndex].getBounds();
                    } else {
                        done = true;
                    }
                }
            }

        // if any component is at the right edge, move the bars back
            if (curPos.x+curPos.width >= parentSize.width-parentInset.right) {
                int diff = curPos.x+curPos.width - (parentSize.width-parentInset.right);
                // turn off visibility of any unused component to the right
                for (int i = curIndex+1; i<comps.length; i++)
                    comps[i].setVisible(false);

                done = false;
                for (int i = curIndex; !done && i >= mainIndex; i--) {
                    if (comps[i] instanceof DDsmSplitBar) {
                        // move the component left
                        Point loc = comps[i].getLocation();
                        loc.x -= diff;
                        comps[i].setLocation(loc);
                    } else {
                        done = comps[i].isVisible();
                    }
                }
            }

            //enable any components turned off prematurely
            for (int i = mainIndex-1; i>-1 && !comps[i].isVisible(); i--)
                comps[i].setVisible(true);

    }
}

/**
 * Hover highlighting is skipped during any drag so the dragging bar's saved colour is not
 * overwritten.
 */
void mouseEnter(MouseEvent e) {

    //If we're dragging. Do nothing
    if (DDsmSplitLayout.dragee != null) return;

    setCursor(HORIZ_CURSOR);
    oldBackground = getBackground();
    setBackground(oldBackground.darker());
    repaint();
}

void mouseExit(MouseEvent e) {

    //If we're dragging. Do nothing
    if (DDsmSplitLayout.dragee != null) return;

    setCursor(DEF_CURSOR);
    setBackground(oldBackground);
    repaint();
}

/**
 * The first drag event records the original bounds and creates a top-level Window used as the
 * moving outline. The root container is cast to Frame.
 */
void mouseDrag(MouseEvent e) {

    //If nobody is dragging, start dragging; if another bar is, do nothing.
    if (DDsmSplitLayout.dragee == null) {
      DDsmSplitLayout.dragee = this;
    } else if (DDsmSplitLayout.dragee != this) {
      return;
    }

    //Create a window to "draw" the outline of the splitbar
    Component curComp = getParent();
    Point start = curComp.getLocationOnScreen();
    while (curComp.getParent() != null) {
        curComp = curComp.getParent();
    }
    Point pla;

    if (alreadyDrawn == false) {
        originalBounds = this.getBounds();

        Frame parent = (Frame) curComp;
        wBar= new Window(parent);
        Color grayColor = oldBackground.darker();
        wBar.setBackground(grayColor);
    }
    Container parent = this.getParent();
    Dimension d = parent.getSize();
    pla = this.getLocationOnScreen();

    Insets in = parent.getInsets();
    d.height -= (in.top + in.bottom);
    Rectangle currentBounds = this.getBounds();

    // e.getX() is relative to the bar. The outline's x is clamped between the parent's left inset
    // and its right edge minus the bar width. y sits at the top inset, and the height excludes the
    // vertical insets.
    int newX = pla.x + e.getX();
    int newY = pla.y + 0;
    if (newX < start.x + in.left) {
        newX = start.x + in.left;
    } else if (newX > (start.x + d.width) - currentBounds.width) {
        newX = (start.x + d.width) - currentBounds.width;
    }
    if (newY < start.y + in.top) {
        newY = start.y + in.top;
    }

    wBar.setBounds(newX, newY, currentBounds.width, d.height);

    if (alreadyDrawn == false) {
        wBar.show();
        alreadyDrawn = true;
    }

}

/**
 * Skips the background clear done by Component.update, painting directly.
 */
public void update(Graphics g) {
    paint(g);
}


/**
 * Only the bar that drew the outline acts on release. It disposes the outline, moves itself, then
 * rearranges its neighbours.
 */
void mouseRelease(MouseEvent e) {
    if (alreadyDrawn) {
      //If someone else is dragging, relax.
      if (DDsmSplitLayout.dragee != this) {
        return;
      }
      //We either were dragging or were starting to drag
      DDsmSplitLayout.dragee = null;
      wBar.setVisible(false);
      wBar.dispose();
      wBar=null;
      alreadyDrawn=false;
      Rectangle currentBounds = this.getBounds();
      // e.getX() is relative to the bar, so a bar at x=200 released at -50 moves to x=150.
      currentBounds.x+=e.getX();
      currentBounds.y += 0;
      this.setLocation(currentBounds.x, currentBounds.y);
      setCursor(DEF_CURSOR);
      setBackground(oldBackground);

      checkOtherComponents();

      // Invalidating and then validating the parent makes the layout reposition the neighbours.
      this.invalidate();
      getParent().validate();

      DDsmSplitLayout.dragee = null;
    }
}

}
//----------------------------------------------------
// End of DDsmSplitBar
//----------------------------------------------------
