package COM.ibm.extend.awt;

import COM.ibm.extend.util.Item;

import java.io.Serializable;

/**
 * <code>ManagedContainer</code> inherits from <code>DataContainer</code>
 * and provides all the add/remove capabilities.
 * @see		DataContainer
 * @see		ContainerItem
 */

public class ManagedContainer extends DataContainer implements Serializable {  
    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Corp.\r\n(C) Copyright Example Corporation 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Corp.\r\n\r\n";

   /**
    * Controls whether the container is refreshed each time a change
    * occurs or only when specifically asked for with a refresh()
    * call.
    * In particular, setting autoRefreshEnabled to false will prevent
    * an add, remove, replace, select, etc. from forcing a refresh()
    * of the container.<br>
    * When autoRefresh is enabled (default case) changes are reflected
    * at each add/remove.
    * @see 	ManagedContainer#setAutoRefresh
    */
    private boolean autoRefreshEnabled;

    /**
    * Use this constructor if a ManagedContainer with the default view (1) is needed.
    */  
    public ManagedContainer() {
        // A container built without arguments uses view 1, which passes the view check below.
        this(1);
    }

   /**
    * Use this constructor to set the view selection as well.
    * @param vType the view type
    * @exception IllegalArgumentException if the view type is 4 or 12
    */ 
    public ManagedContainer (int vType) {
      // Java requires the superclass constructor to run first, so the view check happens after
      // DataContainer is already built with the rejected value.
      super(vType);
      // Views 4 and 12 are refused here and in setView; any other value is passed through
      // unchecked.
      if ((vType == 4) || (vType == 12)) {
	 throw new IllegalArgumentException("Invalid view selection");
      }
      autoRefreshEnabled = true;
    } 


    /**
    * Returns an array containing the actual selected items based on getSelectedObjects().
    * @return a ContainerItem array with the items selected
    */
     public ContainerItem[] getSelectedItems() {
         // The cast passes null through, but it needs the runtime array type to be ContainerItem[]
         // or a subtype; an Object[] would throw ClassCastException even if every element is a
         // ContainerItem.
         return (ContainerItem[])getSelectedObjects();
     }


   /** 
    * Returns the item at the given position, searched from the root item.
    * @param index the position index to look for
    * @return	the ContainerItem at that position
    * @exception IllegalArgumentException if the container is empty
    */
    public ContainerItem getItem(int index) {
        // An empty container throws IllegalArgumentException here instead of failing on a null
        // root.
        checkForEmptyList();
 	return (ContainerItem)getRoot().getItem(index);
    }


    /**
    * Gets the number of the item left in the list.
    * @return the number of elements.
    */
    public int getItemCount() {
         // Unlike getItem, an empty container reports 0 instead of throwing.
         return getRoot() == null ? 0 : getRoot().getItemCount();
     }


   /**
    * Just add the new object to the end of the List.
    * @param item the object to be added
    */
    public void add(ContainerItem item) {
	// The first item becomes the root; later items are linked in through the new item's addLast,
	// and the root stays the same.
	if (getRoot() == null) {
	    setRoot(item);
	}
	else {
            item.addLast(getRoot());
        }
	// With auto refresh off, the change is only shown after an explicit refresh().
	if (autoRefreshEnabled) {
	    refresh();
	}
     }


    /** 
    * Adds the item before the item at the position specified in input.
    * If the position does not exist the item is just added at the end.
    * @param item	the item to be added.
    * @param index	the index of the item to insert before,
    *                   if not existing it is put last.
    */
    public void add(ContainerItem item, int index) {
        if (getRoot() == null) {
            setRoot(item);
        }
	else {
            // An out-of-range index appends instead of throwing; with 3 items, both -1 and 3 put
            // the item last.
            if ((index < 0) || (index >= getRoot().getItemCount())) {
		item.addLast(getRoot());
            }
	    else {
		item.addBefore(getRoot().getItem(index));
		if (index == 0) {
		    setRoot(item);
		}
            }
	}
	if (autoRefreshEnabled) {
	    refresh();
	}
    }


    /**
    * Looks up the position index of an item in the list.
    * If the container is empty return -1.
    * @param item	the item to look for.
    * @return  the item index, or -1 if the container is empty.
    * @see     #getSelectedIndex
    * @see     #getSelectedIndexes
    */
    private int indexOf(ContainerItem item) {
	// An empty container gives -1; remove treats any negative result as "not in the list".
	int index = -1;

	Item root_node = getRoot();
	if (root_node != null) {
	    index = root_node.getItemPosition(item);
	}
	return index;
    }
    

   /**
    * Return '-1' if the selection is multiple or empty.
    * @return the index of the selected item
    */
    public int getSelectedIndex() {
        ContainerItem [] selectedNodes = getSelectedItems();
        int index = -1;
	// Both no selection and more than one selected item give -1.
	if (selectedNodes != null && selectedNodes.length == 1) {
            index = indexOf(selectedNodes[0]);
        }
        return index;
    }	    


   /**
    * Returns an array of selected indexes.
    * @return an array of index values.
    */
    public int[] getSelectedIndexes() {
    	ContainerItem[] selectedNodes = getSelectedItems();
	// Stays null, not an empty array, when there is no selection.
	int[] indexes = null;
	
        if (selectedNodes != null) {
	    indexes = new int[selectedNodes.length];
            for (int i = 0; i < selectedNodes.length; i++) {
            	indexes[i] = indexOf(selectedNodes[i]);
            }
	}
        return indexes;
    }


   /**
    * When in single mode, returns the actual selected item.
    * If no item is selected or
    * the selection is multiple this returns null.
    * @return the selected item
    */
    public ContainerItem getSelectedItem() {
        ContainerItem [] selectedNodes = getSelectedItems();
        ContainerItem item = null;
        if (selectedNodes != null && selectedNodes.length == 1) {
            item = selectedNodes[0];
        }
        return item;
    }
   

   /**
    * Returns an array of items of the whole List,
    * or null if the container is empty.
    * @return an array of all the items
    */
    public ContainerItem[] getItems() {
	// An empty container returns null rather than a zero-length array.
	ContainerItem[] items = null;
        Item root_node = getRoot();
	if (root_node != null) {
	    items = new ContainerItem[root_node.getItemCount()];
	    // The walk starts at getFirst() rather than at the root, and getItemCount() bounds it so
	    // the loop never follows getNext() past the last item.
	    ContainerItem item = (ContainerItem)root_node.getFirst();
            for(int i = 0; i < items.length; i++) {
	        items[i] = item;
            	item = (ContainerItem)item.getNext();
	   }
        }
	return items;
    }


   /**
    * true if it is selected, false otherwise.
    * @param index	the item position index
    * @return is this index selected
    */
    public boolean isIndexSelected(int index) {
        // Like getItem, this throws IllegalArgumentException on an empty container.
        return getItem(index).isSelected();
    }


   /**
    * Selects the item at the given position.
    * In single selection mode or in view 0 the previously selected
    * items are deselected first.
    * @param index	the item position index
    */
    public void select(int index) {
        // The item is fetched before anything is deselected, so a failing lookup leaves the
        // selection unchanged.
        ContainerItem item = getItem(index);
        ContainerItem[] selectedNodes = getSelectedItems();

        // Selection type 1 or view 0 allows only one selected item, so all others are cleared
        // before the target is marked.
        if (((getSelectionType() == 1) || (getView() == 0))
            && selectedNodes != null) {
	    for (int i = 0; i < selectedNodes.length; i++) {
        	selectedNodes[i].setSelected(false);
	    }
        }
        item.setSelected(true);
	if (autoRefreshEnabled) {
	    refresh();
        }
    }


   /**
    * Deselects the item at the given position.
    * In single selection mode, when nothing was selected before,
    * the root item gets selected.
    * @param index	the item position index
    */
    public void deselect(int index) {
        ContainerItem item = getItem(index);
        // This snapshot is taken before the item is cleared, so the null test below describes the
        // selection as it was beforehand.
        ContainerItem[] selectedNodes = getSelectedItems();

	item.setSelected(false);
        if ((getSelectionType() == 1)
	    && (selectedNodes == null)) {
	    // In single mode with nothing selected beforehand, the root ends up selected even when the
	    // root itself was the item just deselected.
	    getRoot().setSelected(true);
        }
	if (autoRefreshEnabled) {
	    refresh();
        }
    }


   /**
    * Remove the first occurrence of the object in input.
    * @param item the item to be deleted
    * @exception IllegalArgumentException if the item is not in the list
    */
    public void remove(ContainerItem item) {
	// An empty list fails with "No such item." before the lookup.
	checkForEmptyList();
	int index = indexOf(item);
	if (index < 0) {
	    throw new IllegalArgumentException("No such item");
	}
	remove(index);
     }

	
   /**
    * Remove the item specified by the index in input.
    * @param index the index of the item to be deleted
    */
    public void remove(int index) {
	checkForEmptyList();
	Item removee = (ContainerItem)getRoot().getItem(index);
	// Removing the only item empties the container.
	if (getRoot().getItemCount() == 1) {
	    setRoot(null);
	}
	else {
	    // The root moves to the next item before unlinking, so the root never refers to a detached
	    // item; getNext() must be read before remove().
	    if (index == 0) {
		setRoot((ContainerItem)removee.getNext());
	    }
	    removee.remove();
        } 
	if (autoRefreshEnabled) {
	    refresh();
        }
    }


   /**
    * Removes all the items.
    */
    public void removeAll() {
        // Only the root reference is dropped; the items themselves are not unlinked.
        setRoot(null);
	if (autoRefreshEnabled) {
	    refresh();
        }
    }


   /**
    * Replace an existing element in the List.
    * The new item takes over the selected state of the replaced one.
    * @param newItem the new item to be inserted
    * @param index the index of the item to be replaced
    */
    public void replaceItem(ContainerItem newItem, int index) {
	checkForEmptyList();
	ContainerItem replaced = (ContainerItem)getRoot().getItem(index);
	
	// With a single item the new item simply becomes the root and does not take over the replaced
	// item's selected state.
	if (replaced.getItemCount() == 1) {
	    setRoot(newItem);
	}
	else {
	    newItem.replace(replaced);
	    // The selected state is copied only in this branch, after the new item is linked in.
	    newItem.setSelected(replaced.isSelected());
	    if (index == 0) {
		// Replacing index 0 must also move the root, or the root would still refer to the replaced
		// item.
		setRoot(newItem);
	    }
        }
	if (autoRefreshEnabled) {
	    refresh();
        }
    }


    /**
     * Shared guard for the operations that need at least one item; it throws
     * IllegalArgumentException, not NoSuchElementException.
     */
    private void checkForEmptyList() {
	if (getRoot() == null) {
	    throw new IllegalArgumentException("No such item.");
	}
    }


   /**
    * Returns true if mode is multiple, false otherwise
    * @return true/false if multiple/single mode
    */
    public boolean isMultipleMode() {
        // Only selection type 2 counts as multiple; any other value reads as single mode.
        return getSelectionType() == 2;
    }

       
   /**
    * Sets the view type.
    * @param vType the view type
    * @exception IllegalArgumentException if the view type is 4 or 12
    */
    public void setView(int vType) {
          // Unlike the constructor, this check runs before the superclass sees the value, so a
          // rejected view never reaches DataContainer.
          if ((vType == 4) || (vType == 12)) {
	     throw new IllegalArgumentException("Invalid view selection");
	  }
	  else {
	      super.setView(vType);
	  }	  	  
      }


   /**
    * Return the actual auto refresh state.
    * @return	the autoRefresh flag
    */
    public boolean isAutoRefreshEnabled() {
        return autoRefreshEnabled;
    }


   /** 
    * Whenever this is enabled any change added on the container (both remove and add operations) is
    * reflected and repainted. When autoRefresh is disabled, items can be added/removed to the container
    * but no update of the GUI is executed, until <code>refresh()</code> is called.<br>
    * Enabling it refreshes the container immediately.
    * @param autoRefresh a boolean flag to enable/disable autoRefresh
    */    
    public void setAutoRefresh(boolean autoRefresh) {
        // Disabling does not refresh; enabling refreshes at once so that changes made while
        // disabled are shown.
        autoRefreshEnabled = autoRefresh;
        if (autoRefreshEnabled) {
            refresh(); 
        }    	
    } 	

}
