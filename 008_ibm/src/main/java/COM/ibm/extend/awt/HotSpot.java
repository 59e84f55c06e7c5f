package COM.ibm.extend.awt;

import COM.ibm.extend.util.Item;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * Represents a region on an image that when clicked generates a
 * action event.  You can have zero or more
 * hot spots on an image, and they can overlap </P>
 *
 * Image maps are implemented by using the {@link #getTarget(int,int)
 * getTarget} method, which returns the hot spot associated with the
 * X and Y position of the pointer.
 * If a hot spot has not been associated with the location, <code>null</code>
 * is returned.
 *
 * A <code>HotSpot</code> object must be data contained within an
 * {@link COM.ibm.extend.awt.ImageMap} object.
 *
 * @see COM.ibm.extend.awt.ImageMap
 */
public class HotSpot extends Item {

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

  /** The hot spot's geometric boundary. This defines the area on the image
   * that causes the action to occur.
   * @serial
   */
  private Rectangle area;
  /** The type of hot spot.  Following is a list of possible types
   * of hot spots.  The return value is an <code>Item</code> constant.
   *
   * Polygon_Hotspot Polygon_Hotspot  The hot spot is bounded by straight line segments describing an n-sided closed figure.<br>
                   POLY <i>x1</i>,<i>y1</i>,<i>x2</i>,<i>y2</i>,..<i>xn</i>,<i>yn</i><br>

   * Circular_Hotspot Circular_Hotspot  The hot spot is bounded by a circle defined by a center point and a radius.<br>
                   CIRCLE <i>centerx</i>,<i>centery</i>,<i>radius</i><br>

   * Rectangular_Hotspot Rectangular_Hotspot  The hot spot is bounded by a rectangle, defined by the upper-left and bottom-right corner.<br>
                   RECT  <i>ulx</i>,<i>uly</i>,<i>lrx</i>,<i>lry</i><br>

   * Regional_Hotspot Regional_Hotspot <br>
                   Indicates that the hot spot is larger than a single image map.  The data provider must provide links to more than one image map file to represent the hot spot.<br>

   * Invisible_Hotspot Invisible_Hotspot <br>
                   Indicates that the <code>ImageMap</code> component must provide visual indicators to the users that the hot spot exists.<br>

   * DefaultTarget_Hotspot DefaultTarget_Hotspot  A pipe "|" (no coordinates) after a link as a last line in a text based image file defines a default file that is used as the target if the action location does not fall into the specified hot spots.<br>

   * Visible_Hotspot Visible_Hotspot The hot spot draws an object at the specified hot spot.  No box is used.<br>
                   Indicates that the <code>ImageMap</code> component does not need to provide visual indicators because the hot spot itself draws an object on the image map.<br>

   * Rounded_Hotspot Rounded_Hotspot The hot spot draws a box around the defined area with rounded corners.<br>
                   Indicates that the hot spot itself draws the box around the defined area.<br>
   */
  private int type;

/**
 * Constructs a <code>HotSpot</code> object with a
 * bounding area and no data.
 * @param area The bounding area for the hot spot.
 */
public HotSpot(Rectangle area) {
  // Type 0 and no data.
  this(area, null, 0);
}
/**
 * Constructs an instance of <code>HotSpot</code> with a
 * bounding area and no data.
 * @param area The bounding area for the hot spot.
 * @param type The type of hot spot.  Following is a list of possible types
 *  of hot spots.  The return value is an <code>Item</code> constant.
 * <UL><LI>Polygon_Hotspot Polygon_Hotspot  The hot spot is bounded by straight line segments describing an n-sided closed figure.<br>
                   POLY  <i>x1</i>,<i>y1</i>,<i>x2</i>,<i>y2</i>,..<i>xn</i>,<i>yn</i><br></LI>

    <LI>Circular_Hotspot Circular_Hotspot  The hot spot is bounded by a circle defined by a center point and a radius.<br>
                   CIRCLE <i>centerx</i>,<i>centery</i>,<i>radius</i><br></LI>

    <LI>Rectangular_Hotspot Rectangular_Hotspot  The hot spot is bounded by a rectangle, defined by the upper-left and bottom-right corner.<br>
                   RECT <i>ulx</i>,<i>uly</i>,<i>lrx</i>,<i>lry</i><br></LI>

    <LI>Regional_Hotspot Regional_Hotspot <br>
                   Indicates that the hot spot is larger than a single image map.  The data provider must provide links to more than one image map file to represent the hot spot.<br></LI>

    <LI>Invisible_Hotspot Invisible_Hotspot <br>
                   Indicates that the <code>ImageMap</code> component must provide visual indicators to the users that the hot spot exists.<br></LI>

    <LI>DefaultTarget_Hotspot DefaultTarget_Hotspot  A pipe "|" (no coordinates) after a link as a last line in a text based image file defines a default file that is used as the target if the action location does not fall into the specified hot spots.<br></LI>

    <LI>Visible_Hotspot Visible_Hotspot The hot spot draws an object at the specified hot spot.  No box is used.<br>
                   Indicates that the <code>ImageMap</code> component does not need to provide visual indicators because the hot spot itself draws an object on the image map.<br></LI>

    <LI>Rounded_Hotspot Rounded_Hotspot The hot spot draws a box around the defined area with rounded corners.<br>
                   Indicates that the hot spot itself draws the box around the defined area.<br></LI></UL>
 */
public HotSpot(Rectangle area, int type) {
  this(area, null, type);
}
/**
 * Constructs a <code>HotSpot</code> object with a
 * bounding area and data.
 * @param area The bounding area for the hot spot.
 * @param data The data to be associated with the hot spot.
 */
public HotSpot(Rectangle area, Object data) {
  this(area, data, 0);
}
/**
 * Constructs a <code>HotSpot</code> object with a
 * bounding area and data.
 * @param area The bounding area for the hot spot.
 * @param data The data to be associated with the hot spot.
 * @param type The type of hot spot.
 */
public HotSpot(Rectangle area, Object data, int type) {
  // Only area and type are kept in this class; data is passed to Item.
  super(null, data);
  // The rectangle is held by reference, so moving or resizing it afterwards moves the hot spot.
  this.area = area;
  this.type = type;
}
/**
 * Returns true if the specified point is within this HotSpot.
 * @param x The X position of the point.
 * @param y The Y position of the point.
 * @return <code>true</code> if the point is within this object's
 * area; false, otherwise.
 */
public boolean contains(int x, int y) {
  // Rectangle.contains includes the left and top edges but not the right and bottom ones. Area
  // (10,10,20,20) contains (10,10) and (29,29) but not (30,30).
  return area.contains(x,y);
}
/**
 * Returns true if the specified point is within this HotSpot.
 * @param point The point to be checked.
 * @return <code>true</code> if the specified point is within this object's
 * area; <code>false</code>, otherwise.
 */
public boolean contains(Point point) {
  return area.contains(point);
}
/**
 * Returns the <code>HotSpot</code> for the area that contains the
 * specified point.  If no area contains the point, this method returns
 * <code>null</code>.
 *
 * @param x The X position of the point.
 * @param y The Y position of the point.
 * @return The HotSpot that contains the specified point,
 * or <code>null</code> if the point is not inside any area.
 */
public HotSpot getTarget(int x, int y) {
  // The search starts at the first item of the list this hot spot belongs to, not at this hot
  // spot, so any hot spot in the list answers for the whole list.
  HotSpot hs = (HotSpot) getFirst();
  // done really means "keep searching". It becomes true on a match only to break out, and false
  // when the list runs out.
  boolean done = true;
  while (done) {
    // Overlapping hot spots resolve to the first one, in list order, that contains the point.
    done = hs.contains(x,y);
    if (done == true)
      break;
    hs = (HotSpot) hs.getNext();
    // Running off the end leaves hs null, which is returned to mean no target.
    done = (hs != null);
  }
  return hs;
}
/**
 * Returns the <code>HotSpot</code> for the area that contains the
 * specified point.  If no area contains the point, this method returns
 * <code>null</code>.
 *
 * @param point A point representing the position relative to the image map.
 * @return The hot spot that contains the specified point,
 * or <code>null</code> if the point is not inside any area.
 */
public HotSpot getTarget(Point point) {
  // point must not be null.
  return getTarget(point.x, point.y);
}
/**
 * Gets the type of this hot spot.
 * @return The type of hot spot represented by this item.  The types
 * include Polygon_Hotspot, Circular_Hotspot, Rectangular_Hotspot,
 * Regional_Hotspot, Invisible_Hotspot, DefaultTarget_Hotspot,
 * Visible_Hotspot, and Rounded_Hotspot.
 */
public int getType() {
  // The type is whatever the constructor received, or 0 when none was given.
  return type;
}
}
