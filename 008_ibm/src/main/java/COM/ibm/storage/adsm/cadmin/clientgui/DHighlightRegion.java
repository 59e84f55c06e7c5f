package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

// This class object performs the mouse processing for one region of
// the hypertext hub menu bitmap.
class DHighlightRegion implements ImageObserver, dstypes {

  DHubCanvas myCanvas;    // the description of the entire hub image

  int x_value;            // The x position (relative to the
                          // parent image) of the region
  int y_value;            // The y position (relative to the
                          // parent image) of the region
  int width;              // The width of the area to highlight
  int height;             // The height of the area to highlight

  String label;           // If non-null, the label for this region
  int label_x;            // The x position (relative to the parent
                          // image) of the label
  int label_y;            // The y position (relative to the parent
                          // image) of the label

  Image highlightImg;     // If non-null, the image to flash in this
                          // region when the mouse is over it

  boolean usingPressed  = true;
                          // A boolean that determines if the pressed
                          // image (if non-null) is used or the
                          // highlighted image
  boolean insideRegion     = false;
                          // If true, the mouse is currently in this
                          // region
  boolean highlighted   = false;
                          // If true, the mouse is currently in this
                          // region

  // Construct a new DHighlightRegion object and initialize all its
  // variables
  public DHighlightRegion(int x,
                        int y,
                        int w,
                        int h,
                        DHubCanvas myParent) {
    x_value = x;
    y_value = y;
    width = w;
    height = h;
    myCanvas = myParent;

    highlighted = false;
    insideRegion = false;

    // Field initializers run before this body, so usingPressed is already true here and every
    // region gets the pressed image loaded by file name. myCanvas must be assigned before this
    // point.
    if (usingPressed)
      highlightImg = myCanvas.getPressedImage();
    else
      highlightImg = myCanvas.getHighlightImage(x_value,y_value,
                                                width,height,
                                                myCanvas.highlightPercent);
  }

  // Center label in this region.  center_x is the left edge of the
  // area available for the label; y_value and height are used for
  // vertical centering.
  public void centerLabel (String s, int center_x) {
    // The local width and height shadow the fields: here they hold the text size, while this.width
    // and this.height are the region size.
    int center_y, top, bottom;
    FontMetrics fm;
    int width, height, ld;
    int ylineAdj = -5;
    top = 0;
    bottom = 0;
    center_y = 0;
    fm = myCanvas.getFontMetrics(myCanvas.hubButtonFont);
    width = fm.stringWidth( s );
    // Use leading + ascent + descent for height, except for SBCS, then we only
    // use (ascent + leading).
    ld = fm.getLeading();
    // Leaving out the descent in SBCS locales makes height smaller, which places the baseline
    // higher in the region.
    if (DFcgNLS.mbcsLocale)
      height = ld + fm.getMaxAscent() + fm.getMaxDescent();
    else
      height = fm.getMaxAscent()  + ld;

    // Centers the text in the span from center_x to the region's right edge. For example, x_value
    // 247, width 140, center_x 247 and text 60 wide give 247 + (247+140-247-60)/2 = 287. Text
    // wider than the span gives a negative offset, so it starts left of center_x.
    label_x = center_x + (x_value + this.width - center_x - width) / 2 ;
    // label_y is the text baseline. Text of height 16 in a region at y 59 with height 36 gives 59
    // + (36 - 10) - 5 = 80, with ylineAdj lifting it by 5.
    label_y = y_value + (this.height - (this.height - height) / 2)+ ylineAdj;


  }



  // Act on a click on the hub
  public void click(int r) {

    // r is the region's index in the canvas array, so the cases must match the DHubCanvas button
    // constants. Any other value does nothing.
    switch (r) {
      case DHubCanvas.BACKUP_BUTTON:
        DHubNormalView.doOperation("Backup");
        break;
      case DHubCanvas.RESTORE_BUTTON:
        DHubNormalView.doOperation("Restore");
        break;
      case DHubCanvas.ARCHIVE_BUTTON:
        DHubNormalView.doOperation("Archive");
        break;
      case DHubCanvas.RETRIEVE_BUTTON:
        DHubNormalView.doOperation("Retrieve");
        break;
      case DHubCanvas.GETTING_STARTED_BUTTON:
            DHubNormalView.doOperation("Getting Started");
        break;
    }
  }

  // Do whatever should be done when the mouse enters this region
  public void entry() {
    // Changes the cursor and repaints only this region; isInside calls this once per entry, not on
    // every move.
    myCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    highlighted = true;

    repaint();
  }

  // Do whatever should be done when the mouse leaves this region
  public void exit() {
    myCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    highlighted = false;

    repaint();
  }

  // Highlight this particular region
  public void highlight(Graphics g) {
    // Assign the default hub font to the graphics content.
    g.setFont(myCanvas.hubButtonFont);

    // The image is drawn only while the mouse is in the region, scaled to the region's size. The
    // label is drawn every time.
    if (insideRegion)
      g.drawImage(highlightImg, x_value, y_value, width, height, this);

    if (label != null) {
      g.drawString(label, label_x, label_y);
    }
  }

  // This method is called each time the highlight (or pressed) image
  // is updated (started, partially completed or completed).  If the
  // image has any more data, we update the part of the hub region
  // that this image refers to.
  public boolean imageUpdate(Image img, int flags,
                             int xpos, int ypos,
                             int width, int height) {
    // Updates for this region's image are shifted by the region origin into canvas coordinates, so
    // the canvas repaints the right area. Other images are only tracked until they are complete or
    // fail.
    if (img == highlightImg)
      return myCanvas.imageUpdate(img, flags,
                                       xpos + x_value,
                                       ypos + y_value,
                                       width,
                                       height);
    else
      // Keep receiving updates until the image is complete or
      // has failed
      if ((flags & (ERROR | ALLBITS)) == 0)
        return true;
      else
        return false;
  }

  // Returns true if the coordinates are within the realm of this
  // region
  public boolean inside (int xpos, int ypos) {
    // The bounds are half-open: a region at x 247 with width 140 covers x 247 through 386. Regions
    // that touch never both match a point on the shared edge.
    if (xpos >= x_value && xpos < x_value + width &&
        ypos >= y_value && ypos < y_value + height)
      return true;
    else
      return false;
  }

  // Indicates that the mouse is in this region.  If we weren't
  // inside it before, it stands to reason that we are entering
  // this region.
  public void isInside (int xpos, int ypos) {
    // Only act if not already in this region
    //
    if (!insideRegion) {

      // Set this flag now so that the state of the world is consistent
      // at the time the entry method is called.
      //
      insideRegion         = true;

      // Call the routine that performs whatever should
      // be done when the mouse enters this region.
      //
      entry();
    }
  } // isInside (int, int)

  // If the mouse is not currently inside this button, calling it as
  // outside makes sense.
  public void isOutside () {
    // Only act if we were previously in this region.
    //
    if (insideRegion) {

      // Set this flag now so that the state of the world is consistent
      // at the time the exit method is called.
      //
      insideRegion         = false;

      // Call the routine that performs whatever should
      // be done when the mouse leaves this region.
      //
      exit();
    }
  } // isOutside ()

  // Repaint this region
  public void repaint() {
    // A zero delay asks for an update of just this rectangle with no wait.
    myCanvas.repaint(0, x_value, y_value, width, height);
  }

  // Assign the label text, the x and y coordinates of the placement
  // of the label.
  public void setLabel (String s, int x, int y, boolean centerFlag) {
    label = s;

    // With centerFlag set, y is ignored and both label coordinates come from centerLabel.
    if (centerFlag)
      centerLabel (s, x);
    else {
      label_x = x;
      label_y = y;
    }
  }
}
