package COM.ibm.extend.awt;

import COM.ibm.extend.util.Item;

import java.io.Serializable;

/**
 * ManagedContainer is provided as a convenience class for 
 * dealing with the  COM.ibm.extend.awt.DataContainer
 * class.  By using this
 * class, you can work with a container component as you would
 * with a AWT List component.  This class does not handle events
 * and it is up to the container using this object to process
 * events like selection.  The detail and tree views are not
 * supported.
 */ 
public class ManagedContainer extends DataContainer implements Serializable{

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

  /** The flag that determines whether the container object is automatically
   * refreshed whenever a new item is added or inserted into the list.
   * @serial
   */
  private boolean autoRefreshEnabled;

/**
 * Constructs a <code>ManagedContainer</code> component that uses
 * view 1 to display the data in this component.
 */
public ManagedContainer() {
  // View 1 is the default.
  this(1);
}
/**
 * Constructs a <code>ManagedContainer</code> component that will use the
 * viewIs value to determine how data in this component is to be
 * displayed to the user.
 * @exception IllegalArgumentException If viewIs is 4 or 12.
 */
public ManagedContainer(int viewIs) {
  // Java requires the super call first, so the DataContainer is already built when views 4 and 12
  // are rejected.
  super(viewIs);
  // Views 4 and 12 are not supported
  if ((viewIs == 4) || (viewIs == 12))
    throw new IllegalArgumentException("Invalid view selection");
  autoRefreshEnabled = true;
}
/**
 * Adds the specified <code>ContainerItem</code> to the end of the list.
 * @param item The item to be added to the list.
 */
public void add(ContainerItem item) {
  // The first item added becomes the root; later items go after it in the root's list.
  if (getRoot() == null)
    setRoot(item);
  else
    item.addLast(getRoot());
  // With auto refresh off, the display keeps the old content until refresh or setAutoRefresh(true)
  // is called.
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Adds the specified <code>ContainerItem</code> to the list at the position
 * indicated by the index.  <code>ContainerItem</code> objects that are
 * after this position are pushed down the list.  The position is zero-based.
 * @param item The new item to be added.
 * @param index The position to add the new item.
 * @see COM.ibm.extend.util.Item
 */
public void add(ContainerItem item, int index) {
  if (getRoot() == null)
    setRoot(item);
  else {
    // Any index outside 0..count-1 appends: with 3 items, index 3 or -1 adds at the end.
    if ((index < 0) || (index >= getRoot().getItemCount()))
      item.addLast(getRoot());
    else {
      item.addBefore(getRoot().getItem(index));
      if (index == 0)
        setRoot(item);
    }
  }
  if (autoRefreshEnabled)
    refresh();
}
/**
 * A convenience method to throw an exception if root
 * is null.
 */
private void checkForEmptyList() {
  // Turns an empty list into an IllegalArgumentException instead of a null dereference.
  if (getRoot() == null)
    throw new IllegalArgumentException("No such item.");
}
/**
 * Deselects the item at the specified location.
 * @param index The item position in the list.
 */
public void deselect(int index) {
  ContainerItem selectedItem = getItem(index);
  ContainerItem[] currentItems = getSelectedItems();
  selectedItem.setSelected(false);
  // selection type 1 is single selection
  if ((getSelectionType() == 1) &&
      (currentItems == null))
    getRoot().setSelected(true); // This avoid having no item selected.
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Gets the <code>ContainerItem</code> object at the specified position
 * in the list.
 * @param index The item position in the list.
 * @return The <code>ContainerItem</code> associated with the position
 * in the list.
 */
public ContainerItem getItem(int index) {
  checkForEmptyList();
  return (ContainerItem) getRoot().getItem(index);
}
/**
 * Gets the number of items in the list.
 * @return The number of items in the list.
 */
public int getItemCount() {
  // An empty list reports 0 rather than throwing.
  return((getRoot() == null) ? 0 : getRoot().getItemCount());
}
/**
 * Gets all the container items in the list.
 * @return An Array of container items in the list.
 */
public ContainerItem[] getItems() {
  // Stays null for an empty list, so callers get null rather than a zero-length array.
  ContainerItem[] containerItems = null;
  Item r = getRoot();

  if (r != null) {
    containerItems = new ContainerItem[r.getItemCount()];
    // Follows getNext exactly getItemCount times, starting from the first item of the root's list.
    ContainerItem s = (ContainerItem) r.getFirst();
    for (int i = 0; i < containerItems.length; i++) {
      containerItems[i] = s;
      s = (ContainerItem) s.getNext();
    }
  }
  return containerItems;
}
/**
 * Gets the index number of the selected item.
 * @return The index number of the currently selected container item,
 * or -1 if no item is selected.
 */
public int getSelectedIndex() {
  ContainerItem[] selectedItems = getSelectedItems();
  int index = -1;
  // More than one selected item is not a single selection and gives -1.
  if ((selectedItems != null) && (selectedItems.length == 1)) {
    index = indexOf(selectedItems[0]);
  }
  return index;
}
/**
 * Gets the indexes of the selected items.
 * @return An Array of indexes of the selected items.
 */
public int[] getSelectedIndexes() {
  ContainerItem[] selectedItems = getSelectedItems();
  int[] selectedIndexes = null;
  if (selectedItems != null) {
    selectedIndexes = new int[selectedItems.length];
    for (int i = 0; i < selectedItems.length; i++) {
      selectedIndexes[i] = indexOf(selectedItems[i]);
    }
  }
  return selectedIndexes;
}
/**
 * Gets the selected item on the list.
 * @return The selected item on the list,
 * or null if no item is currently selected.
 */
public ContainerItem getSelectedItem() {
  ContainerItem[] selectedItems = getSelectedItems();
  ContainerItem selectedItem = null;
  // The same rule applies: null both when nothing is selected and when several items are.
  if ((selectedItems != null) && (selectedItems.length == 1)) {
    selectedItem = selectedItems[0];
  }
  return selectedItem;
}
/**
 * Gets the selected items on the list.
 * @return The selected items in the list.
 */
public ContainerItem[] getSelectedItems() {
  // The cast needs getSelectedObjects to return an actual ContainerItem[]; any other array type
  // throws ClassCastException.
  return (ContainerItem[]) getSelectedObjects();
}
/**
 * Gets the index of the specified item in the list.
 * @param item The <code>ContainerItem</code> for which we want to find the
 * index.
 * @return The index position of the item, or -1 if the item
 * is not in this list.
 */
private int indexOf(ContainerItem item) {
  int index = -1;
  Item r = getRoot();
  if (r != null) {
    // -1 when the list is empty; otherwise whatever getItemPosition gives.
    index = r.getItemPosition(item);
  }
  return index;
}
/**
 * Checks if the item list automatically refreshes on any change.
 * @return The auto refresh value.
 */
public boolean isAutoRefreshEnabled() {
  return autoRefreshEnabled;
}
/**
 * Determines whether the specified item in this list
 * is selected.
 * @param index The item position in the list.
 */
public boolean isIndexSelected(int index) {
  return getItem(index).isSelected();
}
/**
 * Determines if more than one item can be selected in this list.
 */
public boolean isMultipleMode() {
  // selection type 2 is multiple selection
  if (getSelectionType() == 2) {
    return true;
  }
  else
    return false;
}
/**
 * Removes the item at the specified index from the list.
 * @param index The index position of the item to remove.
 * @exception IllegalArgumentException If the specified index is not valid.
 */
public void remove(int index) {
  checkForEmptyList();
  Item r = getRoot();
  ContainerItem rootItem = (ContainerItem) r.getItem(index);
  // Removing the last item empties the list.
  if (getRoot().getItemCount() == 1)
    setRoot(null);
  else {
    // If the index is 0, we need to reset the root.
    if (index == 0) {
      // The root must move to the next item before the old one is unlinked, or it would point at a
      // detached item.
      setRoot((ContainerItem) rootItem.getNext());
    }
    rootItem.remove();
  }
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Removes the specified item from the list.
 * @param item The item to be removed from the list.
 * @exception IllegalArgumentException If the item is not found.
 */
public void remove(ContainerItem item) {
  checkForEmptyList();
  int index = indexOf(item);
  // An item not in the list throws here instead of reaching remove with -1.
  if (index < 0)
    throw new IllegalArgumentException("No such item");
  else
    remove(index);
}
/**
 * Removes all the items from the list.
 */
public void removeAll() {
  // Dropping the root empties the list; the items are not unlinked from one another.
  setRoot(null);
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Replaces the item at the specified position in the list with a new item.
 * @param item The new replacement item.
 * @param index The position of the item to replace.
 * @exception IllegalArgumentException If the list is empty.
 */
public void replaceItem(ContainerItem item, int index) {
  checkForEmptyList();
  ContainerItem rootItem = (ContainerItem) getRoot().getItem(index);
  if (rootItem.getItemCount() == 1)
    setRoot(item);
  else {
    item.replace(rootItem);
    // The replacement takes over the selected state of the item it replaces.
    item.setSelected(rootItem.isSelected());
    // Replacing position 0 must also move the root, which still points at the old item.
    if (index == 0)
      setRoot(item);
  }
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Selects a specific item at the specified index that exists in the list.
 * @param position The position of the item to be selected.
 * @see #deselect
 */
public void select(int position) {
  ContainerItem newSelectedItem = getItem(position);
  ContainerItem[] currentItems = getSelectedItems();
  // single selection (type 1) or view 0 allows only one selected item
  if (((getSelectionType() == 1) ||
       (getView() == 0)) &&
      (currentItems != null)) {
    // In single selection, or in view 0, existing selections are cleared first so only the new
    // item stays selected. Otherwise the new item is added to the selection.
    for (int i = 0; i < currentItems.length; i++) {
      currentItems[i].setSelected(false);
    }
  }
  newSelectedItem.setSelected(true);
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Sets the extended item list to automatically refresh if any of
 * its content changes or to retain the actual state of the
 * content and wait for a forced refresh.
 * @param setting If true, the item list is refreshed
 * whenever it is changed.  If false, the item list keeps
 * the actual content unchanged until the refresh is forced.
 */
public void setAutoRefresh(boolean setting) {
  autoRefreshEnabled = setting;
  // Turning auto refresh on refreshes at once, so changes made while it was off appear.
  if (autoRefreshEnabled)
    refresh();
}
/**
 * Follows the same view rule as the constructor: 4 and 12 throw, and any other value is passed to
 * DataContainer.
 */
public void setView(int viewIs) {
  // Views 4 and 12 are not supported
  if ((viewIs == 4) || (viewIs == 12))
    throw new IllegalArgumentException("Invalid view selection");
  else
    super.setView(viewIs);
  }
}
