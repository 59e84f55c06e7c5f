// Stand-in for the web component library: a tree path expanded or collapsed.
package com.ibm.psw.wcl.components.tree;

import com.ibm.psw.wcl.core.TriggerContext;
import javax.swing.tree.TreePath;

public class ExtendedTreeExpansionEvent extends java.util.EventObject {
  private final TreePath path;
  private final transient TriggerContext context;

  public ExtendedTreeExpansionEvent(Object source, TreePath path, TriggerContext context) {
    super(source);
    this.path = path;
    this.context = context;
  }

  public TreePath getPath() { return path; }
  public TriggerContext getContext() { return context; }
}
