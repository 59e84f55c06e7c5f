package COM.ibm.extend.awt;

import COM.ibm.extend.util.Item;

import java.awt.Image;
import java.util.Vector;

/**
 * Represents a node within a container component <p>
 *
 * <code>ContainerItem</code> object can represent an icon-only
 * view item, a details view item, or a tree view item.  <p>
 *
 * An icon-only view <code>ContainerItem</code> object can be constructed
 * with the picture that is to be displayed as the icon and the data that
 * represents the object.  <p>
 *
 * A details view <code>ContainerItem</code> object can be constructed
 * with the picture that is to be displayed as the icon and the data to be
 * displayed in each column.  <p>
 *
 * An tree view <code>ContainerItem</code> object can be constructed
 * with the picture that is to be displayed as the icon and the data to be
 * displayed in each node of the tree. <p>
 *
 * Be sure to see {@link COM.ibm.extend.awt.ContainerItemActionEvent} and
 * {@link COM.ibm.extend.awt.ContainerItemActionListener} to understand
 * how they are related to a tree view.
 *
 * <B>Event Handling</B><P>
 * When a <code>ContainerItem</code> object is selected, a
 * {@link COM.ibm.extend.awt.ContainerItemActionEvent}
 * with the {@link COM.ibm.extend.awt.ContainerItemActionEvent#Item_Action
 * Item_Action} action identifies the object being worked with.
 * To receive {@link COM.ibm.extend.awt.ContainerItemActionEvent}
 * event notifications, a class must implement the {@link
 * COM.ibm.extend.awt.ContainerItemActionListener} interface.<p>
 *
 * <B>Related Classes</B><P>
 * <code>ContainerItem</code> is used by the
 * {@link COM.ibm.extend.awt.DataContainer} and
 * by the {@link COM.ibm.extend.awt.ManagedContainer} component.
 * When constructing an instance of one of these
 * <code>ContainerItem</code> objects, you must pay
 * attention to the component into which the <code>ContainerItem</code>
 * object is placed.
 *
 * @see COM.ibm.extend.awt.DataContainer
 * @see COM.ibm.extend.awt.ManagedContainer
 * @see COM.ibm.extend.awt.ContainerItemActionEvent
 * @see COM.ibm.extend.awt.ContainerItemActionListener
 */
public class ContainerItem extends Item implements Cloneable {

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


  /** Columns of data within the details item.
   * @serial
   */
  protected Object[] columns;

  /** The item is currently selected.
   * @serial
   */
  protected boolean selected;

  /** The item is currently hidden.
   * @serial
   */
  protected boolean hidden;

  /** The item is currently highlighted.
   * @serial
   */
  protected boolean cursored;

  /** The image that is to be displayed as the icon.
   * @serial
   */
  protected Image picture;

  /** The column that should be drawn differently
   * to indicate it is the current column.
   * @serial
   */
  protected int focusColumn;

  /** An array of all the images.
   * @serial
   */
  protected Image[] images;

  /** A boolean array that indicates which of
   * the images are clickable.  None of the images
   * are clickable by default.
   * @serial
   */
  protected boolean[] clickableImage;

  /** The number of images that were added to
   * this item, defaults to 0
   * @serial
   */
  protected int numImages;

  /** No column in a details view displays a colored
   * focus rectangle.
   */
  public final static int No_Column_Has_Focus = -1;
/**
 * Constructs a <code>ContainerItem</code> object.
 */
public ContainerItem() {
  // With no icon and no data, numImages starts at 0 and every image slot is null.
  this(null, null);
}
/**
 * Constructs a <code>ContainerItem</code> object with the specified image to be
 * displayed as the icon and the data to be associated with this
 * object.  If the specified image is null, no image will be
 * displayed as the icon.
 * @param picture the image to be displayed as the icon
 * @param data the data to be associated with this object
 */
public ContainerItem(Image picture, Object data) {
  super(data);
  this.picture = picture;
  columns = null;
  selected = false;
  cursored = false;
  focusColumn = No_Column_Has_Focus;
  // There are five fixed slots. images and clickableImage run in parallel, and only slots below
  // numImages can be reached by getImage(int), isImageClickable and setClickable.
  images = new Image[5];
  clickableImage = new boolean[5];
  // A null picture is not counted, so numImages always equals the number of slots filled so far: 0
  // here, 1 below.
  if (picture == null) {
    numImages = 0;
  }
  else {
    images[0] = picture;
    numImages = 1;
    clickableImage[0] = false;
  }
}
/**
 * Adds the specified image to this <code>ContainerItem</code> object.
 * Up to five images can be added.
 * @param image the image to be added
 * @param clickable a boolean that marks the image as clickable
 * such as a check box view item.
 */
public void addImage(Image image, boolean clickable) {
  // numImages chooses the slot, so images fill in order. With five slots, an item built with a
  // picture can take four more calls, and one built without a picture can take five, before the
  // index passes the end of the array.
  images[numImages] = image;
  clickableImage[numImages] = clickable;
  numImages = numImages + 1;
}
/**
 * Returns a clone of this <code>ContainerItem</code> object.
 * The column, image and clickable arrays are duplicated, but not
 * the objects they refer to.
 *
 * @return the new object
 */
public Object clone() {
  Object clone = null;
  try {
    // super.clone copies every field by reference. The lines below replace the mutable containers
    // so the clone can change them on its own.
    ContainerItem ji = (ContainerItem)super.clone();
    // The tree links are shared, not rebuilt: the clone points at the same parent, siblings and
    // child as this item.
    ji.parent         = parent;
    ji.nextSibling    = nextSibling;
    ji.previousSibling = previousSibling;
    ji.aChild        = aChild;
    ji.description    = description;
    ji.data           = data;
    // This is a separate Vector, so adding or removing children on the clone leaves this item's
    // vector as it was. The child objects themselves are shared.
    ji.children       = (Vector)children.clone();
    ji.hideChildren   = hideChildren;

    // The column array is copied, not the objects it refers to
    if (this.columns != null) {
      ji.columns        = new Object[this.columns.length];
      System.arraycopy(this.columns, 0, ji.columns, 0, this.columns.length);
    }
    ji.selected       = selected;
    ji.hidden         = hidden;
    ji.cursored       = cursored;

    ji.picture        = picture;
    ji.focusColumn    = focusColumn;

    // These are new arrays of the same length, so addImage, setImage or setClickable on the clone
    // leave this item's slots alone. numImages is carried over by super.clone.
    ji.images         = new Image[this.images.length];
    System.arraycopy(this.images, 0, ji.images, 0, this.images.length);
    ji.clickableImage = new boolean[this.clickableImage.length];
    System.arraycopy(this.clickableImage, 0, ji.clickableImage, 0, this.clickableImage.length);
    clone = ji;
  }
  catch (CloneNotSupportedException e) {
    // this should never happen since we implement Clonable
    throw new java.lang.InternalError();
  }
  return clone;
}

/**
 * Returns the top <code>ContainerItem</code> object for the current tree.
 * This is a convenient method for finding the root of a tree when you
 * only know one of the objects in the tree.
 * @return	the top <code>ContainerItem</code> object
 */
public ContainerItem getAncestor() {
  // Climbs parent links to the top. An item with no parent is its own ancestor.
  ContainerItem ii = (ContainerItem)parent;
  ContainerItem jii;
  if (ii != null) {
    while ((jii=(ContainerItem)ii.parent) != null) {
      ii = jii;
    }
  }
  else ii = this;
  return(ii);
}
/**
 * Returns the column object identified by the column index.
 * @return The object for the specified column.
 * @exception IllegalArgumentException If this <code>ContainerItem</code>
 * has no such column.
 */
public Object getColumn(int columnIndex) {
  // Having no columns at all is reported the same way as an index out of range.
  if (columns == null)
    throw new IllegalArgumentException("No such column: " + columnIndex);
  else if ((columnIndex < 0) || (columnIndex >= columns.length))
    throw new IllegalArgumentException("No such column: " + columnIndex);
  return columns[columnIndex];
}
/**
 * Gets the number of columns in the <code>ContainerItem</code>.
 * @return The number of columns in the <code>ContainerItem</code>.
 */
public int getColumnCount() {
  int ret;
  if (columns == null)
    ret = 0;
  else
    ret = columns.length;
  return ret;
}
/**
 * Gets all the columns in the <code>ContainerItem</code>.
 * @return An array of all the objects in the <code>ContainerItem</code>.
 */
public Object[] getColumns() {
  // Returns the held array, not a copy, so writes into it change this item.
  return columns;
}
/**
 * Gets the first visible item relative to this item.  If collapsedItems
 * is false, only the top-level siblings are searched and the first one
 * that is not hidden is returned.  If collapsedItems is true, the tree
 * is walked and the first item that is not hidden and whose parents
 * are not hiding their children is returned.
 * @param collapsedItems Set to true to search the tree and skip items
 * under collapsed parents.
 * @return The first visible <code>ContainerItem</code>.
 */
public ContainerItem getFirstVisible(boolean collapsedItems) {
  // First find the parent to work with
  ContainerItem ji = getAncestor();

  // Every search starts at the first top-level item, so the result is the same whichever item in
  // the tree this is called on.
  ji = (ContainerItem)ji.getFirst();

  if (collapsedItems == false) {
    while (true) {
      if (ji == null)
        break;
      if (ji.hidden == false)
        break;
      ji = (ContainerItem)ji.nextSibling;
    }
  }
  else {
    while (true) {
      if (ji == null)
        break;
      // In tree mode an item counts only if it is not hidden and no ancestor at any level hides
      // its children.
      if ((ji.hidden == false) && (ji.isParentHidingChildren() == false))
        break;
      ji = ji.getNextWithChild();
    }
  }
  return ji;
}
/**
 * Gets the focus column for the <code>ContainerItem</code>.
 * @return The focus column index or -1 for no columns in focus.
 */
public int getFocusColumn() {
  return focusColumn;
}
/**
 * Gets the image associated with the <code>ContainerItem</code>.  If no image
 * is set, null is returned.
 * @return The <code>ContainerItem</code> icon image (image 0).
 */
public Image getImage() {
	// Reads slot 0 directly, so it can return an image set by setImage even while numImages is 0,
	// when getImage(0) returns null.
	return images[0];
}
/**
 * Gets one of the images associated with the <code>ContainerItem</code>.
 * @param imageNumber The number of the image (zero based).
 * @return The <code>ContainerItem</code> icon image, or null if
 * there is no image in the specified array position (slot).
 */
public Image getImage(int imageNumber) {
  // Only slots below numImages count. A slot filled through setImage(Image, int, boolean) beyond
  // that count still reads as null here.
  if (imageNumber >= numImages) {
    return null;
  }
  return images[imageNumber];
}
/**
 * Gets the images associated with the <code>ContainerItem</code>.  Array
 * elements without an image are null.
 * @return An array of the images for the <code>ContainerItem</code>.
 */
public Image[] getImages() {
  // This is the held array, always of length 5, not a copy.
  return images;
}
/**
 * Gets the last visible item relative to this item.  If collapsedItems
 * is false, only the top-level siblings are searched and the last one
 * that is not hidden is returned.  If collapsedItems is true, the tree
 * is walked backwards from its youngest child and the last item that is
 * not hidden and whose parents are not hiding their children is returned.
 * @param collapsedItems Set to true to search the tree and skip items
 * under collapsed parents.
 * @return The last visible <code>ContainerItem</code>.
 */
public ContainerItem getLastVisible(boolean collapsedItems) {
  ContainerItem ji = getAncestor();

  ji = (ContainerItem)ji.getLast();

  if (collapsedItems == false) {
    while (true) {
      if (ji == null)
        break;
      if (ji.hidden == false)
        break;
      ji = (ContainerItem)ji.previousSibling;
    }
  }
  else {
    // Moves to the deepest last descendant of the last top-level item, which is the final item in
    // tree order, and then walks backwards.
    ji = ji.getYoungestChild();
    while (true) {
      if (ji == null)
        break;
      if ((ji.hidden == false) && (ji.isParentHidingChildren() == false))
        break;
      ji = ji.getPreviousWithChild();
    }
  }
  return ji;
}
/**
 * Returns the next visible <code>ContainerItem</code>.  If collapsedItems
 * is false, the next sibling that is not hidden is returned.  If
 * collapsedItems is true, the tree is walked and the next item that is
 * not hidden and whose parents are not hiding their children is returned.
 * @param collapsedItems Set to true to search the tree and skip items
 * under collapsed parents.
 * @return The next visible <code>ContainerItem</code>, or null if one does not
 * exist before the end of the list is reached.
 */
public ContainerItem getNextVisible(boolean collapsedItems) {
  ContainerItem i;

  if (collapsedItems == false) {
    i = (ContainerItem)nextSibling;
    while (true) {
      if (i == null)
        break;
      if ((i.hidden == false))
        break;
      i = (ContainerItem)i.nextSibling;
    }
  }
  else {
    // Tree mode walks in pre-order, so the children of a collapsed parent are visited and skipped
    // one by one rather than jumped over.
    i = getNextWithChild();
    while (true) {
      if (i == null)
        break;
      if ((i.hidden == false) && (i.isParentHidingChildren() == false))
        break;
      i = i.getNextWithChild();
    }
  }
  return i;
}
/**
 * Returns the next ContainerItem in tree order: the first child, else
 * the next sibling, else the next sibling of the nearest parent that has one.
 *
 * @return The next <code>ContainerItem</code> object in tree order.
 */
private ContainerItem getNextWithChild() {
  // One pre-order step. Take A with children A1 and A2, followed by sibling B: A gives A1, A1
  // gives A2, and A2, with no child or sibling, climbs to A and gives B. The last item in the tree
  // gives null.
  ContainerItem j = null;
  if (this.aChild != null) {
    j = (ContainerItem)this.aChild;
  }
  else {
    if (nextSibling != null) {
      j = (ContainerItem)nextSibling;
    }
    else {
      // Find the parent and find its nextSibling.
      j = (ContainerItem)parent;
      while (true) {
        if (j == null)
	  break;
        if (j.nextSibling != null) {
          break;
        }
        j = (ContainerItem)j.parent;
      }
      if (j != null)
        j = (ContainerItem)j.nextSibling;
    }
  }
  return j;
}
/**
 * Gets the number of images added to this <code>ContainerItem</code>.
 * @return The number of images associated with this ContainerItem.
 */
public int getNumImages() {
  return numImages;
}
/**
 * Returns the previous visible <code>ContainerItem</code>.  If collapsedItems
 * is false, the previous sibling that is not hidden is returned.  If
 * collapsedItems is true, the tree is walked backwards and the previous
 * item that is not hidden and whose parents are not hiding their children
 * is returned.
 * @param collapsedItems Set to true to search the tree and skip items
 * under collapsed parents.
 * @return The previous visible <code>ContainerItem</code>, or null if it does
 * not exist before the beginning of the list is reached.
 */
public ContainerItem getPreviousVisible(boolean collapsedItems) {
  ContainerItem ji;

  if (collapsedItems == false) {
    ji = (ContainerItem)previousSibling;
    while (true) {
      if (ji == null)
        break;
      if ((ji.hidden == false))
        break;
      ji = (ContainerItem)ji.previousSibling;
    }
  }
  else {
    // Reverse pre-order, the mirror of getNextWithChild.
    ji = getPreviousWithChild();
    while (true) {
      if (ji == null)
        break;
      if ((ji.hidden == false) && (ji.isParentHidingChildren() == false))
        break;
      ji = ji.getPreviousWithChild();
    }
  }
  return ji;
}
/**
 * Returns the previous ContainerItem in tree order: the youngest child of
 * the previous sibling, else the parent.
 * @return The previous <code>ContainerItem</code> object in tree order.
 */
private ContainerItem getPreviousWithChild() {
  ContainerItem ji = null;
  if (previousSibling != null) {
    // The previous sibling's deepest last descendant comes just before this item in pre-order. For
    // A with children A1 and A2, followed by B, the step back from B lands on A2, not on A.
    ji = ((ContainerItem)previousSibling).getYoungestChild();
  }
  else {
    if (parent != null) {
      ji = (ContainerItem)parent;
    }
  }
  return ji;
}
/**
 * Counts the number of visible items from the first item found
 * according to collapsedItems.  If collapsedItems is false, only the
 * top-level siblings that are not hidden are counted.  If collapsedItems
 * is true, all items in the tree that are not hidden and whose parents
 * are not hiding their children are counted.
 * @param collapsedItems A boolean indicating whether the tree is counted
 * instead of only the siblings.
 * @return The number of visible <code>ContainerItem</code> objects.
 */
public int getVisibleItemCount(boolean collapsedItems) {
  ContainerItem i;
  int count;
  count = 0;
  if (collapsedItems == false) {
    // Starts from the first visible top-level item, wherever this item sits, so the count is the
    // same from any item in the tree.
    i = this.getFirstVisible(false);
    while (true) {
      if (i == null)
        break;
      if (i.hidden == false)
        count = count + 1;
      i = (ContainerItem)i.nextSibling;
    }
  }
  else {
    i = this.getFirstVisible(true);
    while (true) {
      if (i == null)
        break;
      if ((i.hidden == false) && (i.isParentHidingChildren() == false))
        count = count + 1;
      i = i.getNextWithChild();
    }
  }
  return count;
}
/**
 * Computes the item position by counting the visible items before it.
 * @param collapsedItems A boolean indicating whether preceding items in
 * the tree are counted instead of only the preceding siblings.
 * @return An integer indicating the position relationship.
 */
public int getVisibleItemPosition(boolean collapsedItems) {
  ContainerItem ji;
  int position;
  // The position is zero-based: the number of visible items before this one. With a hidden item
  // and then two visible ones ahead of it, the position is 2.
  position = 0;
  if (collapsedItems == false) {
    ji = (ContainerItem)this.previousSibling;
    while (true) {
      if (ji == null)
        break;
      if (ji.hidden == false)
        position = position + 1;
      ji = (ContainerItem)ji.previousSibling;
    }
  }
  else {
    ji = this.getPreviousWithChild();
    while (true) {
      if (ji == null)
        break;
      if ((ji.hidden == false) && (ji.isParentHidingChildren() == false))
        position = position + 1;
      ji = ji.getPreviousWithChild();
    }
  }
  return position;
}
/**
 * Returns the youngest child of this object.
 * This is needed when scrolling from one item to another in the non-visible
 * tree.
 */
private ContainerItem getYoungestChild() {
  ContainerItem j;
  // Recurses through the last child at each level. An item with no children is its own youngest
  // child.
  ContainerItem i = (ContainerItem)this.aChild;
  if (i != null)
    j = ((ContainerItem)i.getLast()).getYoungestChild();
  else
    j = this;
  return j;
}
/**
 * This item is marked as being highlighted by the cursor.
 * @return A boolean that indicates whether this item is cursored.
 */
public boolean isCursored() {
  return cursored;
}
/**
 * This method return a boolean to indicate whether an image associated with
 * this <code>ContainerItem</code> can be clicked.
 * @param imageNumber the index of the image
 * @return true if the image is clickable; false, otherwise
 */
public boolean isImageClickable(int imageNumber) {
  // Uses the same bound as getImage(int): slots at or above numImages report false even if
  // setImage marked them clickable.
  if (imageNumber >= numImages) {
    return false;
  }
  return clickableImage[imageNumber];
}
/*
 * Checks to see if any parent is hiding it's children.
 *
 * @return True if a parent is hiding children.
 */
private boolean isParentHidingChildren() {
  boolean ret = false;
  // Checks every ancestor and stops at the first one that hides its children. A top-level item
  // always gives false.
  ContainerItem i = (ContainerItem)parent;
  if (i != null) {
    ret = i.hideChildren;
    while (true) {
      if (ret || (i.parent == null)) {
	break;
      }
      i = (ContainerItem)i.parent;
      ret = i.hideChildren;
    }
  }
  return ret;
}
/**
 * Indicates if this item is currently selected.
 * @return A boolean that indicates whether this item is selected.
 */
public boolean isSelected() {
  return selected;
}
/**
 * Indicates if the item is marked as not being visible to the user.
 * @return A boolean that indicates whether this item is visible.
 */
public boolean isVisible() {
  return !hidden;
}
/**
 * Changes the clickable attribute associated with an image added to this
 * <code>ContainerItem</code> object.
 * @param imageNumber the index of the image
 * @param clickable the new state of the clickable attribute
 * @return 1 if the attribute is changed; 0, otherwise
 * @see #isImageClickable
 */
public int setClickable(int imageNumber, boolean clickable) {
  // Slots at or above numImages return 0 and are left unchanged, so only images counted by
  // addImage or the constructor can be changed here.
  if (imageNumber >= numImages) {
    return 0;
  }
  clickableImage[imageNumber] = clickable;
  return 1;
}
/**
 *	Sets a column of data in this object.
 *
 * @param columnIndex The index for the column.
 * @param data The data to be associated with this column.
 */
public void setColumn(int columnIndex, Object data) {
  Object[] tobj = null;

  // Does the columns current exist.
  if (this.columns == null)
    tobj = new Object[columnIndex + 1];
  else {
    // The array only grows, to columnIndex + 1. With two columns, setColumn(4, x) gives length 5
    // with slots 2 and 3 null; a smaller index reuses the array.
    if (columnIndex >= this.columns.length)
      tobj = new Object[columnIndex + 1];
  }

  // Do we need to extend the length of the array?
  if (tobj != null) {
    // Copy the exising data into the new (extended) array.
    if (this.columns != null)
      System.arraycopy(this.columns, 0, tobj, 0, this.columns.length);
    // Existing columns keep their indexes, because they are copied before the array is swapped.
    this.columns = tobj;
  }

  // Now insert the new data.
  this.columns[columnIndex] = data;
}
/**
 * Marks this item as highlighted with the cursor.
 * @param cursored A boolean that indicates whether to mark this item as
 * cursored.
 */
public void setCursored(boolean cursored) {
  this.cursored = cursored;
}
/**
 * Sets the column which should be represented differently.
 * @param columnIndex An integer specifying the  column to have focus, or -1
 * if there are to be no columns with focus.
 */
public void setFocusColumn(int columnIndex) {
  // -1 is accepted as "no focus"; any other index must name an existing column.
  if ((columns == null) && (columnIndex != No_Column_Has_Focus))
    throw new IllegalArgumentException("No such column: " + columnIndex);
  else if (((columnIndex >= 0) && (columnIndex < columns.length)) ||
           (columnIndex == No_Column_Has_Focus))
    focusColumn = columnIndex;
  else
    throw new IllegalArgumentException("No such column: " + columnIndex);
}
/**
 * Sets the image associated with this <code>ContainerItem</code>.
 * @param image the image to be displayed as the icon (image 0)
 */
public void setImage(Image image) {
  // Keeps picture and slot 0 in step. numImages does not change, so an item built without a
  // picture still reports 0 images.
  picture = image;
  images[0] = image;
}
/**
 * Sets an image for one of the images in the <code>ContainerItem</code>.
 * A maximum of five images can be specified.
 * @param image the image to be displayed
 * @param imageNumber the index of the image to be added
 * @param addImage a boolean that determines whether this image is clickable
 */
public void setImage(Image image, int imageNumber, boolean addImage) {
  // Writes any slot directly without changing numImages; the index must be 0 to 4.
  images[imageNumber] = image;
  clickableImage[imageNumber] = addImage;
}
/**
 * Marks this item as selected.
 * @param selected A boolean that indicates whether this item is selected.
 */
public void setSelected(boolean selected) {
  this.selected = selected;
}
/**
 * Marks this item as being visible to the user.
 * @param visible A boolean that indicates whether this item is visible.
 */
public void setVisible(boolean visible) {
  // Hiding also calls setChildrenVisible(false). Showing does not, so children hidden earlier stay
  // hidden.
  hidden = !visible;
  if (hidden)
    setChildrenVisible(false);
}
}
