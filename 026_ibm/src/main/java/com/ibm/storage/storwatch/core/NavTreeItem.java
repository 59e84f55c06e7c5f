package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      NavTreeItem.java                                              */
/*                                                                    */
/**********************************************************************/
/**
 * One entry of the navigation tree: its texts, the page it opens and its help pages. A task
 * item runs a request when selected; a non-task item only shows its page.
 */
public interface NavTreeItem {

  public String getName();

  public void setLabel(String label);
  public void setTitle(String title);
  public void setSubtitle(String subtitle);
  public void setFilenameURL(String url);
  public void setFieldhelpURL(String url);
  public void setHelpIndexURL(String url);
  public void setHelpTopicsURL(String url);

  /** Marks the item as a task. */
  public void task();

  /** Marks the item as not a task. */
  public void nonTask();
}
