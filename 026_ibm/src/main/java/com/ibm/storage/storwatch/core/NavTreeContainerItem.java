package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      NavTreeContainerItem.java                                     */
/*                                                                    */
/**********************************************************************/
/**
 * A navigation tree entry that holds other entries, in order.
 */
public interface NavTreeContainerItem extends NavTreeItem {

  public void addItem(NavTreeItem item) throws NavTreeException;

  /** Inserts item before the entry before; at the end when before is null. */
  public void insertItemBefore(NavTreeItem item, NavTreeItem before) throws NavTreeException;

  /** The entry of that name in this container or below it, or null. */
  public NavTreeItem findItem(String name);
}
