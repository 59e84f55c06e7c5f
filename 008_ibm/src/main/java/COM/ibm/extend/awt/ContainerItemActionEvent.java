package COM.ibm.extend.awt;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * Represents an action that occurred in the <code>ContainerItem</code>.
 * This object can represent events in the tree view, an item action,
 * or the popup menu for an item in the tree view. <P>
 *
 * The action represented by the <code>ContainerItemActionEvent</code> object
 * can be located by invoking the {@link #getItemAction() getItemAction} method.
 * This method returns one of the following action constants:
 * <ul>
 * <li>{@link #Collapse_Tree Collapse_Tree}
 * <li>{@link #Expand_Tree Expand_Tree}
 * <li>{@link #Item_Action Item_Action}
 * <li>{@link #Popup_Menu Popup_Menu}
 * <li>{@link #Column_Title Column_Title}
 * </ul>
 *
 * @see COM.ibm.extend.awt.ContainerItemActionListener
 * @see COM.ibm.extend.awt.ContainerItem
 */
public class ContainerItemActionEvent extends ActionEvent {

  static String Copyright =
  "\r\n"
+ "\r\n"
+ "Licensed Materials - Property of Acme Works.\r\n"
+ "(C) Copyright Acme Works 1997.\r\n"
+ "All Rights Reserved US Government Users Restricted Rights -\r\n"
+ "Use, duplication or disclosure\r\n"
+ "restricted by GSA ADP Schedule Contract\r\n"
+ "with Acme Works.\r\n"
+ "\r\n";

  /** The action that occurred.
   * @serial */
  private int action;

  /** The column in which the action occurred.
   * @serial */
  private int column;

  /** The <code>ContainerItem</code> object for this event.
   * @serial */
  private ContainerItem object;

  /** The location for a popup menu.
   * @serial */
  private Point popupLocation;

  /** Returned when a tree view item collapses itself.
   */
  public final static int Collapse_Tree  = 1;

  /** Returned when a tree view node expands itself.
   */
  public final static int Expand_Tree    = 2;

  /** Returned when a popup menu is requested.
   */
  public final static int Popup_Menu     = 3;

  /** Returned when an item is selected/double clicked.
   */
  public final static int Item_Action    = 4;

  /** Returned when a column title is clicked.
   */
  public final static int Column_Title   = 5;

  // images start at 100  after that
  public static int Selected_Image0         = 100;
  /**
   * Image constants are 100 plus the image index: image 1 is 101 and image 4 is 104.
   */
  public static int Selected_Image1         = 101;
  public static int Selected_Image2         = 102;
  public static int Selected_Image3         = 103;
  public static int Selected_Image4         = 104;

/**
 * Constructs an instance of <code>ContainerItemActionEvent</code>
 * with a container item.
 */
public ContainerItemActionEvent(Object source, int action, ContainerItem object) {
  // Every event has the ACTION_PERFORMED id and the same command string, so listeners tell events
  // apart only through getItemAction.
  super(source, ActionEvent.ACTION_PERFORMED, "ContainerItemEvent");
  this.action = action;
  this.object = object;
  // -1 marks an event tied to an item rather than to a column.
  column = -1;
}
/**
 * Constructs an instance of <code>ContainerItemActionEvent</code>
 * with a column value.
 */
public ContainerItemActionEvent(Object source, int action, Integer column) {
  super(source, ActionEvent.ACTION_PERFORMED, "ContainerItemEvent");
  this.action = action;
  // column must not be null, since it is unboxed here. Events built this way carry no item, so
  // getContainerItem returns null.
  this.column = column.intValue();
  object = null;
}
/**
 * Returns the request column.  This is relative to column width
 * changing and column selection.  A -1 is returned if no column is
 * selected.
 * @return The column for the event.
 */
public int getColumn() {
  return column;
}
/**
 * Returns the request <code>ContainerItem</code>.
 * @return The <code>ContainerItem</code> of this event.
 */
public ContainerItem getContainerItem() {
  return object;
}
/**
 * Returns the request action.
 *
 * @return The action for this event.
 */
public int getItemAction() {
  return action;
}
/**
 * Returns the location for a popup menu.
 * @return The point or location relative to the source component
 * for the popup menu.
 */
public Point getPopupLocation() {
  // Null until setPopupLocation is called.
  return popupLocation;
}
/**
 * Sets the point or location relative to the source component.
 * @param p The point for the popup menu.
 */
public void setPopupLocation(Point p) {
  this.popupLocation = p;
}
}
