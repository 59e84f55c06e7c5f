// Stand-in for the web component library: told when a tree path was expanded or collapsed.
package com.ibm.psw.wcl.components.tree;

public interface IExtendedTreeExpansionListener extends java.util.EventListener {
  void treeExpanded(ExtendedTreeExpansionEvent event);

  void treeCollapsed(ExtendedTreeExpansionEvent event);
}
