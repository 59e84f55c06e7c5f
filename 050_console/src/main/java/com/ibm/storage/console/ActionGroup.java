package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Vector;

/**
 * A <code>ActionGroup</code> represents a group of action items.
 * It is used only by the application framework.
 *
 */
public class ActionGroup
{
  /**
   * Creates a new action group.
   * @param name  name of the action group.
   * @param title title of the action group.
   */
  public ActionGroup(String name, String title)
  {
    SsgLogUtilities.logEntrySSG(this, "ActionGroup(String,String)", "name="+name+", title="+title);
    m_name = name;
    m_title = title;
    SsgLogUtilities.logExitSSG(this, "ActionGroup(String,String)", null);
  }

  /**
   * Add an action item to the action group.
   * @param ai action item.
   */
  public void setActionItem(ActionItem ai)
  {
    m_action = ai;
  }

  public ActionItem getActionItem()
  {
    return m_action;
  }

  /**
   * Checks whether this action group is a leaf node, i.e. it has no child
   * groups.
   * @return true if this action group has no children; false otherwise.
   */
  public final boolean isLeaf()
  {
    return m_isLeaf;
  }

  /**
   * Gets the name for this action group.
   * @return the name for this action group; or <code>null</code> if the action
   * group has no name specified. 
   */
  public final String getName()
  {
    return m_name;
  }

  /**
   * Gets the title for this action group.
   * @return the title for this action group; or <code>null</code> if the
   * action group has no title.
   */
  public final String getTitle()
  {
    return m_title;
  }

  /**
   * Gets a vector of the children for this action group.  Reports an error
   * if the action group is a leaf.
   * @return a vector of the children for this action group.
   */
  public Vector getChildren()
  {
    if (m_isLeaf)
      SsgLogUtilities.throwUnexpectedError(this, "getChildren()", "Attempt to get children for a leaf node!", null);
    return m_children;
  }

  /**
   * Adds a child to this group.
   * @param actiongrp a child of this action group.
   */
  public void addNode(ActionGroup actiongrp)
  {
    if (m_children == null) {
      m_children = new Vector();
	  m_isLeaf = false;
    }
    m_children.add(actiongrp);
  }

  // internal attributes
  private ActionItem m_action = null;
  private String m_name = null;         // name of the group as defined in application.xml
  private String m_title = null;        // title of the group as defined in application.xml
  private Vector m_children = null;      // all the children of this group, only for folder
  private boolean m_isLeaf = true;        // whether this group is a leaf: folder without  
                                          // any child and an action group.
}
