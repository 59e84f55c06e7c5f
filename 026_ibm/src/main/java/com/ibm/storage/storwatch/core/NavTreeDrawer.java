package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      NavTreeDrawer.java                                            */
/*                                                                    */
/**********************************************************************/
/**
 * The top of an application's navigation tree, which the applications fill with their entries.
 */
public interface NavTreeDrawer {

  public void addItem(NavTreeItem item) throws NavTreeException;

  /** Inserts item before the entry before; at the end when before is null. */
  public void insertItemBefore(NavTreeItem item, NavTreeItem before) throws NavTreeException;

  /** The entry of that name anywhere in the drawer, or null. */
  public NavTreeItem findItem(String name);

  /** Shows the drawer opened. */
  public void setDrawerOpen();
}
