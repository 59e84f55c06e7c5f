package COM.ibm.extend.awt;

import COM.ibm.extend.util.Item;

import java.awt.Image;
import java.util.Vector;

/**
 * This is the basic structural element for data containers.
 * It is much like an Item, but less generic. Data containers
 * contain a graph of ContainerItems.
 * Each container implementation must decide what to do with each ContainerItem.
 */

public class ContainerItem extends Item implements Cloneable
{
   private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";
   /**
    * Collection of all column data for each column in this item.
    */
   protected Object columns[];

   /**
    * Set to true when the item should be drawn in a selected fashion.
    */
   protected boolean selected;

   /**
    * Set to true if this item should be drawn as if hidden-- not painted, not taking any space in containers.
    */
   protected boolean hidden;

   /**
    * Set to true if this item should have a cursored look.
    */
   protected boolean cursored;

   /**
    * The icon that is displayed on this item.
    */
   protected Image picture;

   /**
    * Describes which column in this object has the focus.  Negative 1 means no focus. Zero means column 0, etc.
    */
   protected int focusColumn;

   /**
    * List of images.
    */
   protected Image[] images;

   /**
    * List of click statuses.
    */
   protected boolean[] clickableImage;

   /**
    * Number of images in use.
    */
   protected int numImages;

   /**
    * Indication that no column has the focus.
    */
   public static final int No_Column_Has_Focus = -1;

   /** Gets the count of only the visible items in this item's hierarchy,
    * ignoring hidden ones.
    *
    * @param includeChildren When this is true, it counts all descendants
    * as well.
    */

   public int getVisibleItemCount(boolean includeChildren)
   {
      int i;

      // Without children, counts the visible items in the sibling list that starts at
      // getAncestor().getFirst(). With children, counts every node in depth-first order that is
      // not hidden and has no ancestor hiding its children.
      if (!includeChildren)
      {
         ContainerItem current = (ContainerItem)getFirstVisible(false);

         i = 0;
         while (current != null)
         {
            if (!current.hidden)
            {
               i++;
            }
            current = (ContainerItem)current.nextSibling;
         }
      }
      else
      {
         // Children of a collapsed item are still walked but are not counted, because
         // isParentHidingChildren is checked for each node.
         ContainerItem current = (ContainerItem)getFirstVisible(true);

         i = 0;
         while (current != null)
         {
            if (!current.hidden && !current.isParentHidingChildren())
            {
               i++;
            }
            current = current.getNextWithChild();
         }
      }

      return i;
   }

   /** Walks the entire tree to find the first visible node
    *
    * @param includeChildren If set to true, it can also return
    * a child node, if appropriate.
    *
    * @returns The item that matches the requirements. If there were no matches, returns null.
    */

   public ContainerItem getFirstVisible(boolean includeChildren)
   {
      // The search always starts from the top of the hierarchy, not from this item, so every item
      // in one tree gets the same answer.
      ContainerItem current = (ContainerItem)getAncestor().getFirst();

      if (!includeChildren)
      {
         /*
          *  Traverse the siblings.
          */
         while (current != null && current.hidden)
         {
            current = (ContainerItem)current.nextSibling;
         }
      }
      else
      {
         // An item qualifies only if it is not hidden and no ancestor hides its children. Returns
         // null when nothing qualifies.
         while (current != null && (current.hidden ||
                                    current.isParentHidingChildren()))
         {
            current = current.getNextWithChild();
         }
      }
      return current;
   }

   /**
    * Gets one column item of data.
    *
    * @param column column number (starting at 0)
    */

   public Object getColumn(int column)
   {
      // Null columns, a negative index and an index past the end all raise
      // IllegalArgumentException rather than an array error.
      if (columns != null && column >= 0 && column < columns.length)
      {
         return(columns[column]);
      }
      throw new IllegalArgumentException("No such column: " + column);
   }

   /** Sets this node's visible attribute
    *
    * @param b Set to true if the item is visible.
    */

   public void setVisible(boolean b)
   {
      hidden = !b;
      // Hiding cascades to the children. Showing again leaves the children's flags as they are.
      if (hidden)
      {
         setChildrenVisible(false);
      }
   }

   /**
    * Get the list of images.
    *
    * @returns array holding the images. The array has a fixed size;
    * getNumImages tells how many entries are in use.
    */

   public Image[] getImages()
   {
      // Returns the stored array itself, including slots past getNumImages, so changes made by the
      // caller show up in this item.
      return(images);
   }

   /**
    * Set one image and it's status.
    *
    * @param newImage new image.
    * @param index index in image array.
    * @param isClickable true if image is clickable.
    */

   public void setImage(Image newImage, int index, boolean isClickable)
   {
      // Writes any of the five slots directly and leaves numImages unchanged, so an image set past
      // the in-use count is not returned by getImage(int).
      images[index] = newImage;
      clickableImage[index] = isClickable;
   }

   /**
    * Add one image and it's status after the images already in use.
    * The image array has room for five images.
    *
    * @param newImage new image.
    * @param isClickable true if image is clickable.
    */

   public void addImage(Image newImage, boolean isClickable)
   {
      // The arrays are never grown. Once five images are in use, the next call throws
      // ArrayIndexOutOfBoundsException.
      images[numImages] = newImage;
      clickableImage[numImages] = isClickable;
      numImages++;
   }

   /**
    * Gets number of columns.
    * A column is one value in a row.
    */

   public int getColumnCount()
   {
      return(columns == null ? 0 : columns.length);
   }

   /**
    * Gets the next item in depth-first order: the first child, else the next sibling,
    * else the next sibling of the nearest ancestor that has one.
    */

   private ContainerItem getNextWithChild()
   {
      Item next = null;

      // Example: for A with children A1 and A2, followed by sibling B, the order is A, A1, A2, B.
      // From A2 it climbs to A and returns B. Returns null after the last item of the tree.
      if (aChild != null)
      {
         next = aChild;
      }
      else if (nextSibling != null)
      {
         next = nextSibling;
      }
      else
      {
         next = parent;
         while (next != null && next.nextSibling == null)
         {
            next = next.parent;
         }
         if (next != null)
         {
            next = next.nextSibling;
         }
      }

      return((ContainerItem)next);
   }

   /**
    * Sets one column item of data.
    *
    * @param column column number (starting at 0)
    * @param data a free form data pointer
    */

   public void setColumn(int column, Object data)
   {
      Object[]newColumns = null;

      if (columns == null)
      {
         // Grows to exactly column + 1 slots and keeps the old entries. With 2 columns,
         // setColumn(4, x) gives 5 slots, and slots 2 and 3 are null. column must not be negative.
         newColumns = new Object[column + 1];

      }
      else
      if (column >= columns.length)
      {
         newColumns = new Object[column + 1];
      }
      if (newColumns != null)
      {
         if (columns != null)
         {
            System.arraycopy(columns, 0, newColumns, 0, columns.length);
         }
         columns = newColumns;
      }
      columns[column] = data;
   }

   /** Returns true if this object is currently cursored.
    */

   public boolean isCursored()
   {
      return cursored;
   }

   /** Gets the previous item to this one.
    *
    * @param includeChildren Set to true if the returned object
    * could be a child.
    */

   public ContainerItem getPreviousVisible(boolean includeChildren)
   {
      ContainerItem previous;

      if (!includeChildren)
      {
         previous = (ContainerItem)previousSibling;
         while (previous != null && previous.hidden)
         {
            previous = (ContainerItem)previous.previousSibling;
         }
      }
      else
      {
         // Walks backward in depth-first order, skipping hidden items and items under an ancestor
         // that hides its children. Returns null if nothing precedes.
         previous = getPreviousWithChild();
         while (previous != null && (previous.hidden ||
                                     previous.isParentHidingChildren()))
         {
            previous = previous.getPreviousWithChild();
         }
      }

      return previous;
   }

   /**
    * Get the array of columns.
    */

   public Object[]getColumns()
   {
      // Returns the stored array itself, or null while no column has been set.
      return(columns);
   }

   /**
    * Creates a container item from a picture and data.
    *
    * @param picture the picture.
    * @param data a free form data pointer
    */

   public ContainerItem(Image picture, Object data)
   {
      super(data);
      this.picture = picture;
      // A new item has no columns, so no column can have the focus.
      columns = null;
      selected = false;
      cursored = false;
      focusColumn = No_Column_Has_Focus;
      // Fixed room for five images; these arrays are never reallocated.
      images = new Image[5];
      clickableImage = new boolean[5];
      if (picture == null)
      {
         numImages = 0;
      }
      else
      {
         // The picture takes slot 0 and counts as in use. It starts out not clickable.
         images[0] = picture;
         numImages = 1;
         clickableImage[0] = false;
      }
   }

   /**
    * Creates an empty container item.
    */

   public ContainerItem()
   {
      this(null, null);
   }

   /**
    * Get the first image.
    */

   public Image getImage()
   {
      // Reads slot 0 without checking numImages.
      return(images[0]);
   }

   /** Returns true if this bean is set to be visible
    */

   public boolean isVisible()
   {
      return !hidden;
   }

   /**
    * Gets the previous item in depth-first order: the deepest last descendant
    * of the previous sibling, else the parent.
    */

   private ContainerItem getPreviousWithChild()
   {
      Item r = null;

      // Mirror of getNextWithChild. For A with children A1 and A2, then B, the item before B is A2
      // and the item before A1 is A. Returns null for the first top-level item.
      if (previousSibling != null)
      {
         r = ((ContainerItem)previousSibling).getYoungestChild();
      }
      else
      if (parent != null)
      {
         r = parent;
      }

      return((ContainerItem)r);
   }

   /**
    * Clones this object.
    */

   public Object clone()
   {
      Object result = null;

      try
      {
         // Object.clone copies fields shallowly. Each array is then replaced by a copy, so
         // setColumn or setImage on the clone leaves the original's arrays alone. The column
         // values, images and tree links are still shared.
         ContainerItem temp = (ContainerItem)super.clone();
         temp.parent = parent;
         temp.nextSibling = nextSibling;
         temp.previousSibling = previousSibling;
         temp.aChild = aChild;
         temp.description = description;
         temp.data = data;
         // The Vector copy is shallow, so the child items in it are the same objects as the
         // original's.
         temp.children = (Vector)children.clone();
         temp.hideChildren = hideChildren;

         if (columns != null)
         {
            temp.columns = new Object[columns.length];
            System.arraycopy(columns, 0, temp.columns, 0, columns.length);
         }
         temp.selected = selected;
         temp.hidden = hidden;
         temp.cursored = cursored;
         temp.picture = picture;
         temp.focusColumn = focusColumn;
         temp.images = new Image[images.length];
         System.arraycopy(images, 0, temp.images, 0, images.length);
         temp.clickableImage = new boolean[clickableImage.length];
         System.arraycopy(clickableImage, 0, temp.clickableImage, 0, clickableImage.length);
         result = (Object)temp;
      }
      catch(CloneNotSupportedException e)
      {
         // Cannot occur, since this class implements Cloneable.
         throw new InternalError();

      }

      return(result);
   }

   /** Gets the next item to this one.
    *
    * @param includeChildren Set to true if the returned object
    * could be a child.
    */

   public ContainerItem getNextVisible(boolean includeChildren)
   {
      ContainerItem next;

      if (!includeChildren)
      {
         next = (ContainerItem)nextSibling;
         while (next != null && next.hidden)
         {
            next = (ContainerItem)next.nextSibling;
         }
      }
      else
      {
         next = getNextWithChild();

         while (next != null && (next.hidden ||
                                 next.isParentHidingChildren()))
         {
            next = next.getNextWithChild();
         }
      }

      return next;
   }

   /**
    * Follows the last child down to the deepest descendant; returns this item if it has no children.
    */

   private ContainerItem getYoungestChild()
   {
      ContainerItem r;

      // This local shadows the field of the same name.
      Item aChild = (ContainerItem)this.aChild;

      if (aChild != null)
      {
         // Takes the last item of the first child's list, then repeats level by level. The deepest
         // last descendant is what comes just before the next sibling in depth-first order.
         r = (ContainerItem)aChild.getLast();
         while (r.aChild != null)
         {
            r = (ContainerItem)((ContainerItem)r.aChild).getLast();
         }
      }
      else
      {
         r = this;
      }
      return (ContainerItem)r;
   }

   /** Returns the index of this object within the array of visible nodes,
    * ignoring hidden children and siblings.
    *
    * @param includeChildren If set to true, it considers all descendants
    * in the calculation.
    */

   public int getVisibleItemPosition(boolean includeChildren)
   {
      int i = 0;

      // The result is 0-based and counts the visible items before this one; this item's own hidden
      // flag is not checked. With siblings A, hidden B and C, C's position is 1.
      if (!includeChildren)
      {
         ContainerItem nextSibling = (ContainerItem)previousSibling;

         while (nextSibling != null)
         {
            if (!nextSibling.hidden)
            {
               i++;
            }
            nextSibling = (ContainerItem)nextSibling.previousSibling;
         }
      }
      else
      {
         ContainerItem previousWithChild = getPreviousWithChild();

         while (previousWithChild != null)
         {
            if (!previousWithChild.hidden &&
                !previousWithChild.isParentHidingChildren())
            {
               i++;
            }

            previousWithChild = previousWithChild.getPreviousWithChild();
         }
      }
      return i;
   }

   /** Sets if an image is clickable or not.
    *
    * @param whichIconNumber Index of the image.
    * @param isClickable true if the image is clickable.
    * @return 1 if setting was successful, 0 if not.
    */

   public int setClickable(int whichIconNumber, boolean isClickable)
   {
      // Only images in use can be changed. Returns 0 even when the slot exists in the array.
      if (whichIconNumber >= numImages)
      {
         return 0;
      }
      clickableImage[whichIconNumber] = isClickable;
      return 1;
   }

   /**
    * Gets the number of images in use.
    *
    * @return number of images.
    */

   public int getNumImages()
   {
      return(numImages);
   }

   /** Gets the focus column.
    *
    * @return Which column of this item or icon number of this item has the focus.
    */

   public int getFocusColumn()
   {
      return focusColumn;
   }

   /** Walks the entire tree to find the last visible node
    *
    * @param includeChildren If true, this method can find a child for the most
    * recent item.
    *
    * @returns The item that is the most eligible. Returns null if there are no eligible nodes.
    */

   public ContainerItem getLastVisible(boolean includeChildren)
   {
      ContainerItem current =
         (ContainerItem)getAncestor().getLast();

      if (!includeChildren)
      {
         /*
          *  Traverse the siblings.
          */
         while (current != null && current.hidden)
         {
            current = (ContainerItem)current.previousSibling;
         }
      }
      else
      {
         // With children, starts at the deepest last descendant, which is the final item in
         // depth-first order.
         current = current.getYoungestChild();

         while (current != null && (current.hidden ||
                                    current.isParentHidingChildren()))
         {
            current = current.getPreviousWithChild();
         }
      }
      return current;
   }

   /** Sets the cursored flag.
    *
    * @param theCursorValue true if this object is to be cursored.
    */

   public void setCursored(boolean theCursorValue)
   {
      cursored = theCursorValue;
   }

   /** Sets the first icon.
    *
    * @param newImage New icon to paint.
    */

   public void setImage(Image newImage)
   {
      // Replaces slot 0 and the picture field together, but leaves numImages unchanged.
      picture = newImage;
      images[0] = newImage;
   }

   /**
    * Get the image.
    *
    * @param index index in the image array.
    * @return the image or null if the index is illegal.
    */

   public Image getImage(int index)
   {
      // Slots at or beyond the in-use count read as null, even if setImage stored something there.
      if (index >= numImages)
      {
         return(null);
      }

      return(images[index]);
   }

   /**
    * Sets the focus column of this item.
    *
    * @param f Which column of this item or icon number to have focus.
    */

   public void setFocusColumn(int f)
   {
      // Without columns only No_Column_Has_Focus is valid
      if (columns == null && f != No_Column_Has_Focus)
      {
         throw new IllegalArgumentException("No such column: " + f);
      }
      // Only No_Column_Has_Focus or an index within the current columns is accepted.
      if ((f >= 0 && f < columns.length) || f == No_Column_Has_Focus)
      {
         focusColumn = f;
         return;
      }
      throw new IllegalArgumentException("No such column: " + f);
   }

   /**
    * Returns true if the parent or any further ancestor hides its children.
    */

   private boolean isParentHidingChildren()
   {
      // Stops at the first ancestor whose hideChildren is set, so a collapsed ancestor at any
      // depth hides this item.
      boolean r = false;

      ContainerItem parentItem = (ContainerItem)parent;
      if (parentItem != null)
      {
         r = parentItem.hideChildren;
         while (r == false && parentItem.parent != null)
         {
            parentItem = (ContainerItem)parentItem.parent;
            r = parentItem.hideChildren;
         }
      }

      return r;

   }

   /** Returns the selected flag.
    * @return true if this object is selected.
    */

   public boolean isSelected()
   {
      return selected;
   }

   /** Returns the top of the hierarchy that this item is a part of.
    */

   public ContainerItem getAncestor()
   {
      // Returns the root of the tree, or this item when it has no parent.
      ContainerItem r = (ContainerItem)parent;

      if (r != null)
      {
         while (r.parent != null)
         {
            r = (ContainerItem)r.parent;
         }
         return r;
      }
      r = this;
      return r;
   }

   /** Sets the selected flag in this ContainerItem
    *
    * @param selectedValue Set to true if this item should be selected.
    */

   public void setSelected(boolean selectedValue)
   {
      selected = selectedValue;
   }

   /** Returns true if an image is clickable.
    *
    * @param imageNumber Index of the image.
    * @return false if the index is beyond the images in use.
    */

   public boolean isImageClickable(int imageNumber)
   {
      // Any index from numImages up reports false.
      if (imageNumber >= numImages)
      {
         return(false);
      }

      return(clickableImage[imageNumber]);
   }

}

// End of ContainerItem.java
