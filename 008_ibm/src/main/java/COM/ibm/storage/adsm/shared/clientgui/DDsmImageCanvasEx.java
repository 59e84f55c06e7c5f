package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

//
// A widget to display an image.
//
public class DDsmImageCanvasEx  extends java.awt.Component {
    //
    // The image to display.
    //
    private java.awt.Image img = null;

    //
    // Constructor to set the image.
    //
    public DDsmImageCanvasEx(java.awt.Image i) {
        super();
        setImage(i);
    }

    //
    // Return the preferred size.  In this case it is the size of the image.
    //
    public java.awt.Dimension getPreferredSize() {
        // Image.getWidth and getHeight return -1 while the size is still unknown. Passing this as
        // the observer lets the component be notified as loading progresses.
        if (img != null)
            return new java.awt.Dimension(img.getWidth(this), img.getHeight(this));
        else
            return new java.awt.Dimension(0, 0);
    }

    //
    // Draw the image or a placeholder if there is no image.
    //
    public void paint(java.awt.Graphics g) {
        if (img != null) {
            g.drawImage(img, 0, 0, getBackground(), this);
        } else {
            // With no image an outline is drawn; width-1 and height-1 keep the right and bottom
            // edges inside the component.
            java.awt.Dimension d = getSize();
            g.setColor(getForeground());
            g.drawRect(0, 0, d.width-1, d.height-1);
        }
    }

    //
    // Set the image and repaint
    //
    public void setImage(java.awt.Image img) {
        this.img = img;
        repaint();
    }

    //
    // overridden update, to call paint directly without clearing
    // the background first.
    //
    public void update(java.awt.Graphics g) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            DFcgTrace.trPrintf("In DDsmImageCanvasEx.update(): calling paint()");

        // Because the background is not cleared, any area outside the image keeps whatever was
        // drawn there before.
        paint(g);
    }
}
