// Stand-in for the web component library: told before a tree path is expanded or collapsed.
package com.ibm.psw.wcl.components.tree;

public interface IExtendedTreeWillExpandListener extends java.util.EventListener {
  void treeWillExpand(ExtendedTreeExpansionEvent event);

  void treeWillCollapse(ExtendedTreeExpansionEvent event);
}
