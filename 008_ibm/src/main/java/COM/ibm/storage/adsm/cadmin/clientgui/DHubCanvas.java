package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.shared.clientgui.DDsmImageLoader;
import COM.ibm.storage.adsm.shared.clientgui.DHighlightFilter;

import java.awt.Canvas;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

// This class paints a canvas that has a set of highlighting regions
// drawn on it.  Each of the regions is drawn individually to allow
// opening new windows based on the hubs that are behind the cursor.
// As the cursor passes over each hub, it is highlighted.
public class DHubCanvas extends Canvas implements dstypes {

  Image backgroundImg;    // This is the raw image as loaded
  String pressName;       // The file name for the image that we
                          // should show when a button has been
                          // pressed.

  DHighlightRegion highlightArea[];
            // The set of regions we will be navigating
  static final int NUM_AREAS = 5;
            // The number of regions.
  static final int BACKUP_BUTTON = 0;
  static final int RESTORE_BUTTON = 1;
  static final int ARCHIVE_BUTTON = 2;
  static final int RETRIEVE_BUTTON = 3;
  static final int GETTING_STARTED_BUTTON = 4;

  int highlightPercent  = 35;
            // The value of the percentage that the highlighted image
            // should use on the full-strength pixel.

  private boolean repaintAll = false;
            // Set to true in image update so normal repaint know
            // to repaint full image if all of the image is
            // initialized.

  Font hubButtonFont;
  int hubButtonFontSize;

  // Create the canvas from the background image and the name of the
  // image that is shown over a region while the mouse is in it, and
  // set up the labelled regions of the hub.
  public DHubCanvas(Image seg, String press) {
    backgroundImg    = seg;
    pressName        = press;

    // The size is 17 with the large-font setting, else 14. Labels are centered with this font's
    // metrics, so the size also shifts their positions.
    if (DFcgNLS.useLargeFonts)
       hubButtonFontSize = 17;
    else
       hubButtonFontSize = 14;
    hubButtonFont = new Font("SansSerif", Font.BOLD, hubButtonFontSize);

    // Creation of all regions for the hub
    //
    highlightArea = new DHighlightRegion[NUM_AREAS];
    // The region rectangles are fixed pixel positions in the background image. Index i must match
    // the button constant whose value is i, because mouseDown passes i to click. NUM_AREAS must
    // equal the number of entries filled here.
    highlightArea[0] = new DHighlightRegion(247,59,140,36, this);
    highlightArea[1] = new DHighlightRegion(234,102,140,36, this);
    highlightArea[2] = new DHighlightRegion(233,148,140,36, this);
    highlightArea[3] = new DHighlightRegion(233,190,140,36, this);
    highlightArea[4] = new DHighlightRegion(247,233,140,36, this);

    // The label position equals the region origin and centering is on, so each label is centered
    // across its whole region.
    highlightArea[0].setLabel(DFcgNLS.rb.getString("DSJ_HUB_BACKUP_BUTTON"), 247,59,true);
    highlightArea[1].setLabel(DFcgNLS.rb.getString("DSJ_HUB_RESTORE_BUTTON"), 234,102,true);
    highlightArea[2].setLabel(DFcgNLS.rb.getString("DSJ_HUB_ARCHIVE_BUTTON"), 233,148,true);
    highlightArea[3].setLabel(DFcgNLS.rb.getString("DSJ_HUB_RETRIEVE_BUTTON"), 233,190,true);
    highlightArea[4].setLabel(DFcgNLS.rb.getString("DSJ_HUB_STARTED_BUTTON"), 247,233,true);
  }

  // Get the highlighted image from the area of the image described
  // by the parameters passed in.  The area is cropped from the
  // background image and shaded by the given percentage.
  // The resulting image is suitable to be painted over the
  // original raw image to accentuate the icons.
  //
  Image getHighlightImage (int x, int y, int w, int h, int pct) {

    // Crops the region out of the background, then shades it by pct; the result is meant to be
    // painted over the original at the same place.
    DHighlightFilter shade = new DHighlightFilter(pct);
    CropImageFilter cropped = new CropImageFilter(x, y, w, h);
    FilteredImageSource srcOfCrop =
      new FilteredImageSource(backgroundImg.getSource(), cropped);

    return createImage(new FilteredImageSource(srcOfCrop, shade));
  }

  // Returns the pressed image, loaded by its file name.
  Image getPressedImage () {
    Image pressImg;

    pressImg = DDsmImageLoader.getImage(pressName);
    return pressImg;
  }

  // This method is called each time an image is updated (started,
  // partially completed or completed).  If the image has any more data,
  // repaint it properly.
  public boolean imageUpdate (Image raw, int flags,
                              int xpos, int ypos,
                              int width, int height) {
    // Any new pixels set repaintAll under the lock, since image updates can arrive on a different
    // thread from painting.
    if ((flags & (ALLBITS | FRAMEBITS | SOMEBITS)) != 0) {

      synchronized (this) {

        // Assume that this is the "last big repaint" and
        // set the flag that indicates that repaint is
        // to repaint everything
          repaintAll = true;

      }
      ALLBITS_B4_FIRSTPIX : {

         // Completed images or frames repaint with no delay. Partial data waits up to 100 ms, so
         // many small updates can merge into one repaint.
         if ((flags & (ALLBITS|FRAMEBITS)) != 0)
            repaint(0, xpos, ypos, width, height);

         else
            repaint(100, xpos, ypos, width, height);

      }
    }

    // Return false once the image is complete or has failed, since
    // no further notifications are needed then.
     
    if ((flags & (ERROR | ALLBITS)) == 0)
      return true;
    else
      return false;
  } // imageUpdate (Image, int, int, int, int, int)

  // Process a mouse down on the image by clicking the first region
  // that contains the cursor.
  public boolean mouseDown (Event evt, int x, int y) {
    // Only the first region that contains the point is clicked. True is returned even when no
    // region matched, so the event counts as handled.
    boolean coordAssigned = false;

    for (int i = 0; !coordAssigned && i < NUM_AREAS; ++i)
      if (highlightArea[i].inside(x, y)) {
        highlightArea[i].click (i);
        coordAssigned = true;
      }

    return true;
  }

  // Process a mouse move on the image.  Since we know that this
  // image has a set of regions that can be highlighted, indicating
  // the mouse is in one of the regions when the mouse is in the
  // canvas is a good idea.
  public boolean mouseMove (Event evt, int x, int y) {
    // Every region is told on each move, so the region just left gets isOutside and the one
    // entered gets isInside in the same pass.
    for (int i = 0; i < NUM_AREAS; ++i)
      if (highlightArea[i].inside(x, y))
        highlightArea[i].isInside (x, y);
      else
        highlightArea[i].isOutside ();

    return true;
  }

  // Paint the background and all regions, clearing any pending
  // request to repaint everything.
  public void paint(Graphics g) {
    // Locked because imageUpdate sets the same flag from the image loading thread.
    synchronized (this) {
      repaintAll = false;
    }
    paintAreas (g);
  }

  private void paintAreas (Graphics g) {
    // We need to see if the background image is set
    // yet.  If it is not, we can't do a thing.
    if (backgroundImg == null)
      return;

    // Assign the default hub font to the graphics content.
    g.setFont(hubButtonFont);
    // Passing this as the observer routes the background's loading progress to imageUpdate.
    // Regions are drawn after it, so they sit on top.
    g.drawImage (backgroundImg, 0, 0, this);
    for (int i = 0; i < NUM_AREAS; ++i)
      highlightArea[i].highlight(g);
  }

  // Overridden so that the canvas is not cleared before it is
  // painted again.
  public void update(Graphics g) {
    // Skips the default clearing of the canvas. The flag is read under the lock, and paint also
    // clears it when it is set. Both branches draw the background and all regions.
    boolean repaintEverything;
    synchronized (this) {
      repaintEverything = this.repaintAll;
    }
    if (repaintEverything)
      paint(g);
    else
      paintAreas (g);
  }
}
