package COM.ibm.extend.awt;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.io.Serializable;

/**
 * Provides a group box component, which consists of a title 
 * and a rectangular border.  <P>
 *
 * A <code>GroupBox</code> is a panel, so components may be
 * added and removed from it.
 */
public class GroupBox extends Panel implements Serializable{

  private static String Copyright =
  "\r\n"
+ "\r\n"
+ "Licensed Materials - Property of Acme Works.\r\n"
+ "(C) Copyright Acme Works 1997.\r\n"
+ "All Rights Reserved US Government Users Restricted Rights -\r\n"
+ "Use, duplication or disclosure\r\n"
+ "restricted by GSA ADP Schedule Contract\r\n"
+ "with Acme Works.\r\n"
+ "\r\n";

  /** Contains the title which is drawn at the top of the border.  If no
   * title is specified, the empty string is used.
   * @serial */
  private String title;



  /** Constructs an instance of <code>GroupBox</code> with no title.
   */
  public GroupBox() {
    this("");
  }
  /** Constructs an instance of <code>GroupBox</code> with a title.
   * @param title A title to be drawn at the top of the border.
   */
  public GroupBox(String title) {
    setTitle(title);
  }
/**
 * Returns the insets (or margins) of the <code>GroupBox</code>
 * component.  This method is used by the layout manager.
 *
 *
 * @return    the component's insets
 */
public Insets getInsets() {
  Font font = getFont();

  // The margin is 5 pixels on every side. With a title, the top margin becomes font height + 4 so
  // children sit below the text; a height of 15 gives 19.
  Insets insets = new Insets(5,5,5,5);
  // Without a font the title height cannot be measured, so only the plain margins apply.
  if ((font == null) || title.equals("")) {
    // Do nothing
  }
  else {
    int height = getFontMetrics(font).getHeight();
    insets.top = height + 4;
  }
  return insets;
}
/**
 * Gets the title for this <code>GroupBox</code>.
 * @return A String object specifying the title of this GroupBox
 * component.  If no title has been specified, the empty string
 * is returned.
 */
public String getTitle() {
  return title;
}
/** 
 * Paints this <code>GroupBox</code> component in the specified graphics 
 * context.  This method is called when the component needs to 
 * be drawn.  To explicitly request that the component be 
 * drawn, call {@link java.awt.Component#repaint() repaint} rather than 
 * calling this method directly.
 * 
 * @param graphics The graphics context for drawing operations.
 */
public void paint(Graphics graphics) {
  FontMetrics fmetrics = getFontMetrics(getFont());

  int ypos;
  // With a title, the top edge of the border runs through the middle of the text: a font height of
  // 16 gives y 10.
  if (title.equals(""))
    ypos = 2;
  else
    ypos = fmetrics.getHeight()/2+2;
  
  Dimension size = getSize();
  
  // A light rectangle one pixel down and to the right of a dark one gives an etched line.
  graphics.setColor(this.getBackground().brighter().brighter());
  graphics.drawRect(1, ypos + 1, size.width - 2, size.height - ypos - 2);
  
  graphics.setColor(this.getBackground().darker().darker());
  graphics.drawRect(0, ypos, size.width - 2, size.height - ypos - 2);

  if (!title.equals("")) {
    // Check the length of the title.
    Insets insets = getInsets();
    // This is the width left for the title: a 200-pixel box with 5-pixel side margins leaves 186.
    int width = size.width - insets.left - insets.right - 4;
    String print_string = title;
    
    // Reduce the title until it fits.
    while ((!print_string.equals("")) && (fmetrics.stringWidth(print_string) > width)) {
      // Drops one character at a time. The empty string ends the loop when even a single character
      // is too wide.
      print_string = print_string.substring(0, (print_string.length() - 1));
    }
    
    graphics.setColor(this.getBackground());
    // The background fill covers the border under the title; the text starts at x = ypos + 2,
    // inside the filled area.
    graphics.fillRect(ypos, 0, fmetrics.stringWidth(print_string) + 4,
      fmetrics.getHeight());
    
    graphics.setColor(this.getForeground());
    graphics.drawString(print_string, ypos + 2, fmetrics.getHeight() - fmetrics.getMaxDescent() + 2);
  }
}
/**
 * Sets the title for this <code>GroupBox</code> component.
 *
 * @param title The title to be displayed in the group box border.  
 * If this value is <code>null</code>, an empty String (&quot;&quot;) is used.
 * @see #getTitle
 */
public void setTitle(String title) {
  // The title is never null, so the equals("") checks in paint and getInsets always have a string
  // to work on.
  if (title == null)
    title = "";
  this.title = title;
  repaint();
}
}
