/*
 * Declares the two factory methods for navigation tree entries, a plain item and a container item,
 * each created by name and each able to fail with NavTreeException.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      NavTreeAPI.java                                               */
/*                                                                    */
/**********************************************************************/
/**
 * Creates the entries an application adds to the navigation tree.
 */
public interface NavTreeAPI extends CoreServicesAPI {

  public NavTreeItem createItem(String name) throws NavTreeException;

  /**
   * The result can take child entries through addItem.
   */
  public NavTreeContainerItem createContainerItem(String name) throws NavTreeException;
}
