package COM.ibm.extend.awt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.io.Serializable;

/**
 * Panel that draws an etched frame with an optional title over its top edge; getInsets keeps child
 * components clear of both.
 */
public class GroupBox extends Panel implements Serializable
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   private String title;    // The group title.

   /**
    * Set the title to be displayed on this window.
    *
    * @param title the title.
    */

   public void setTitle(String title)
   {
      // The title is never null, so paint and getInsets can call equals on it.
      if (title == null)
      {
         title = "";
      }
      this.title = title;
      repaint();
   }

   /**
    * Get the title from this window.
    *
    * @return title the title.
    */

   public String getTitle()
   {
      return(title);
   }

   /**
    * Create the group box object with no title.
    */

   public GroupBox()
   {
      this("");
   }

   /**
    * Paint the group box.
    *
    * @param pGraphics the graphics context to use.
    */

   public void paint(Graphics pGraphics)
   {
      // Get some fonts to work with
      FontMetrics fonts;

      fonts = getFontMetrics(getFont());

      // If there's a title, move down by half the font height
      int yOffset = 2;

      if (!title.equals(""))
      {
         // The frame starts at the middle of the title line. With a 14-pixel font height, the top
         // edge sits at y = 9.
         yOffset += fonts.getHeight() / 2;
      }

      // Draw an etched rectangle
      Dimension d = getSize();

      // Brighter rectangle, shifted down and right by one pixel

      pGraphics.setColor(getBackground().brighter().brighter());

      // The lighter rectangle, one pixel right and down and drawn under the darker one, gives the
      // etched look. Both are 2 pixels smaller than the panel, so the edges stay inside it.
      pGraphics.drawRect(1, yOffset + 1, d.width - 2, d.height - yOffset - 2);

      // Darker rectangle, adjusted for offset

      pGraphics.setColor(getBackground().darker().darker());

      pGraphics.drawRect(0, yOffset, d.width - 2, d.height - yOffset - 2);

      // If there's a title, draw it
      if (!title.equals(""))
      {
         // Allow for insets plus some room on each side for the title
         Insets i = getInsets();
         // Width available for the title: the panel minus both side insets and 4 pixels.
         int w = d.width - i.left - i.right - 4;
         String myTitle = title;

         // Keep chopping off letters until it fits
         while (!myTitle.equals("") && fonts.stringWidth(myTitle) > w)
         {
            // Drops one character per pass. The title can end up empty if even one character is
            // too wide.
            myTitle = myTitle.substring(0, myTitle.length() - 1);
         }
         // Draw the name in background color over the border

         pGraphics.setColor(getBackground());

         // Clears the frame line under the text, with 2 pixels to spare on each side of the title.
         pGraphics.fillRect(yOffset, 0, fonts.stringWidth(myTitle) + 4, fonts.getHeight());
         // Draw the name

         pGraphics.setColor(getForeground());

         // The baseline sits at the font height minus the maximum descent, plus 2.
         pGraphics.drawString(myTitle, yOffset + 2, fonts.getHeight() - fonts.getMaxDescent() + 2);
      }
   }

   /**
    * Get the insets for the group box.
    * These insets are the spacing between the sides of this
    * component and the contents of its container.
    *
    * @see java.awt.Container
    * @returns the insets of this group box object.
    */

   public Insets getInsets()
   {
      // Account for the title

      Font f = getFont();

      Insets i = new Insets(5, 5, 5, 5);

      // If there's a title, add room for it
      // by making sure inset is as big as text plus extra

      if (f != null && !title.equals(""))
      {
         // The top inset clears the title line plus 4 pixels; the other sides stay at 5. Without a
         // font, all four stay at 5.
         i.top = getFontMetrics(f).getHeight() + 4;

      }
      return(i);
   }

   /**
    * Create the group box object with a title.
    *
    * @param title the group box's title.
    */

   public GroupBox(String title)
   {
      setTitle(title);
   }

}

// End Of GroupBox.java
