package COM.ibm.storage.adsm.shared.clientgui;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;

/**
 * An image label that takes care of all the repainting.
* <p>
 */

public class DDsmImageLabel extends Canvas {
   /**
    * imgWidth and imgHeight hold -1 while the image size is still unknown.
    */
   protected Image Img;
   protected int defaultWidth;
   protected int defaultHeight;
   protected int imgWidth = -1;
   protected int imgHeight = -1;

   /**
    * Invalidates each component from comp up to the first Window, then validates that Window so
    * layout is redone for the new size. It stops silently if no Window is reached.
    */
   protected void updateWindow(Component comp) {
      while (comp != null) {
         comp.invalidate();
         if (comp instanceof Window) {
            comp.validate();
            break;
         }
         comp = comp.getParent();
      }
   }


   /**
    * The image is aligned to the bottom-right corner. While its size is unknown, only an outline
    * of the bounds is drawn.
    */
   public void paint(Graphics gc) {
      Graphics g = gc;
      Dimension d = size();

      if (imgWidth >= 0 && imgHeight >= 0) {
         g.drawImage(Img,
                     d.width - imgWidth,
                     d.height - imgHeight,
                     getBackground(), this);
      }
      
      else {
         g.setColor(getForeground());
         g.drawRect(0, 0, d.width - 1, d.height - 1);
      }
   }

   public Dimension preferredSize() {
      return minimumSize();
   }

   /**
    * Asks the image again while the size is unknown. getWidth/getHeight return -1 during loading,
    * and the default size is used until then.
    */
   public Dimension minimumSize() {
      if (imgWidth == -1 || imgHeight == -1) {
         // Unknown size, we should ask the image about it.
         // The image probably wasn't available when we were first created.
         imgWidth = Img.getWidth(this);
         imgHeight = Img.getHeight(this);
      }

      if (imgWidth != -1 && imgHeight != -1) {
         return new Dimension(imgWidth, imgHeight);
      } else {
        
         return new Dimension(defaultWidth, defaultHeight);
      }
   }

   /**
    * Runs from addNotify, once a peer exists for prepareImage to start loading. Without an image,
    * the default size stands in as the image size.
    */
   private void setUpImages() {
      if (Img != null) {

         imgWidth = -1;
         imgHeight = -1;
         if (getBackground() != null) {
            prepareImage(Img, this);
            imgWidth = Img.getWidth(this);
            imgHeight = Img.getHeight(this);
            
         }
      }
      
      else {
         imgWidth = defaultWidth;
         imgHeight = defaultHeight;
      }
   }

   /**
    * Negative sizes are ignored. The window is resized and laid out again only when the size
    * actually changes.
    */
   protected void updateSize(int w, int h) {

      if (w >= 0 && h >=0) {
         Dimension d = size();
         if (d.width != w || d.height != h) {
            this.setSize(w,h);
            updateWindow(this);
         }
      }
   }

   public void addNotify() {
      super.addNotify();
      setUpImages();
   }


   /**
    * An aborted load leaves the size alone. A reported width or height is stored, and once both
    * are known the label resizes and repaints. Returning super's result lets AWT decide whether
    * more updates are needed.
    */
   public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h){
      if ((infoflags & ABORT) == 0) {
         boolean size_change = false;
         if ((infoflags & WIDTH) != 0) {
            imgWidth = w;
            size_change = true;
         }

         if ((infoflags & HEIGHT) != 0) {
            imgHeight = h;
            size_change = true;
         }

         if (size_change && imgWidth >=0 && imgHeight >=0) {

            updateSize(imgWidth, imgHeight);
            repaint();
         }
      }

      return super.imageUpdate(img, infoflags, x, y, w, h);
   }



   /**
    * Creates a new image label with the specified picture.  With this
    * constructor, the default preferred size will be 60x60.  To control
    * the default preferred size, use the  (Image, int, int)  constructor.
    *
    * @param image An Image object for the picture in the label.
    */
   public DDsmImageLabel (Image image) {
      this(image, 60, 60);
   }
   


   /**
    * Creates a new image label with the specified picture and default
    * preferred width and height.
    *
    * @param image An Image object for the picture in the label.
    * @param wide This is the default preferred width of the image.
    * @param high This is the default preferred height of the image.
    */
   public DDsmImageLabel (Image image, int wide, int high) {
   
      this.Img = image;
      defaultWidth = wide;
      defaultHeight = high;

   }

}
