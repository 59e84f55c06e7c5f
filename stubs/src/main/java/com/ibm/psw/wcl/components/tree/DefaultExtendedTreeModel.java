// Stand-in for the web component library: a tree of nodes (a Swing tree model) with the paths expanded and the
// path selected in it.
package com.ibm.psw.wcl.components.tree;

import com.ibm.psw.wcl.core.TriggerContext;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class DefaultExtendedTreeModel extends javax.swing.tree.DefaultTreeModel {
  private final Set<TreePath> expanded = new LinkedHashSet<TreePath>();
  private TreePath selectionPath;
  private final List<IExtendedTreeExpansionListener> expansionListeners = new ArrayList<IExtendedTreeExpansionListener>();

  public DefaultExtendedTreeModel(TreeNode root) {
    super(root);
  }

  public void addTreeExpansionListener(IExtendedTreeExpansionListener l) { expansionListeners.add(l); }
  public void removeTreeExpansionListener(IExtendedTreeExpansionListener l) { expansionListeners.remove(l); }

  public boolean isExpanded(TreePath path) { return expanded.contains(path); }

  public void expandPath(TreePath path, TriggerContext tc) {
    if (path != null && expanded.add(path)) {
      ExtendedTreeExpansionEvent ev = new ExtendedTreeExpansionEvent(this, path, tc);
      for (IExtendedTreeExpansionListener l : new ArrayList<IExtendedTreeExpansionListener>(expansionListeners)) {
        l.treeExpanded(ev);
      }
    }
  }

  public void collapsePath(TreePath path, TriggerContext tc) {
    if (path != null && expanded.remove(path)) {
      ExtendedTreeExpansionEvent ev = new ExtendedTreeExpansionEvent(this, path, tc);
      for (IExtendedTreeExpansionListener l : new ArrayList<IExtendedTreeExpansionListener>(expansionListeners)) {
        l.treeCollapsed(ev);
      }
    }
  }

  public void expandPaths(TreePath[] paths) {
    if (paths != null) {
      for (TreePath p : paths) {
        for (TreePath q = p; q != null; q = q.getParentPath()) {
          expanded.add(q);
        }
      }
    }
  }

  public void collapseAllPaths() { expanded.clear(); }

  public TreePath getSelectionPath() { return selectionPath; }
  public void setSelectionPath(TreePath path, TriggerContext tc) { selectionPath = path; }
  public boolean isSelectionEmpty() { return selectionPath == null; }
  public void clearSelection() { selectionPath = null; }

  /** The paths shown: the root and the children of every expanded path, depth first. */
  public Vector getVisiblePaths() {
    Vector l = new Vector();
    Object root = getRoot();
    if (root != null) {
      addVisible(new TreePath(root), l);
    }
    return l;
  }

  private void addVisible(TreePath p, List l) {
    l.add(p);
    if (expanded.contains(p)) {
      Object node = p.getLastPathComponent();
      for (int i = 0; i < getChildCount(node); i++) {
        addVisible(p.pathByAddingChild(getChild(node, i)), l);
      }
    }
  }

  @Override
  public void setRoot(TreeNode root) {
    expanded.clear();
    selectionPath = null;
    super.setRoot(root);
  }
}
