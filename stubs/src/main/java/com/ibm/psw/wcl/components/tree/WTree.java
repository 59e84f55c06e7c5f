// Stand-in for the web component library: a tree shown as nested lists; a node's link selects it (and triggers the
// command listeners), the +/- links expand and collapse it.
package com.ibm.psw.wcl.components.tree;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.renderers.tree.html.HTMLTreeCellRenderer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Iterator;
import java.util.List;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class WTree extends WComponent {
  private DefaultExtendedTreeModel model;
  private final int features;
  private boolean rootVisible = true;
  private boolean selectionOnCollapse;
  private HTMLTreeCellRenderer cellRenderer = new HTMLTreeCellRenderer();
  private final Map<Class, HTMLTreeCellRenderer> nodeRenderers = new HashMap<Class, HTMLTreeCellRenderer>();
  private final Map<Class, AWCell> nodeCells = new HashMap<Class, AWCell>();
  private final List<IExtendedTreeWillExpandListener> willExpandListeners = new ArrayList<IExtendedTreeWillExpandListener>();

  public WTree(DefaultExtendedTreeModel model, int features) {
    this.model = model;
    this.features = features;
  }

  public DefaultExtendedTreeModel getModel() { return model; }
  public void setModel(DefaultExtendedTreeModel model) { this.model = model; setDirty(true); }
  public boolean isFeatureEnabled(int feature) { return (features & feature) != 0; }
  public boolean isRootVisible() { return rootVisible; }
  public void setRootVisible(boolean rootVisible) { this.rootVisible = rootVisible; }
  public void setSelectionOnCollapse(boolean selectionOnCollapse) { this.selectionOnCollapse = selectionOnCollapse; }
  public HTMLTreeCellRenderer getCellRenderer() { return cellRenderer; }
  public void setCellRenderer(HTMLTreeCellRenderer cellRenderer) { this.cellRenderer = cellRenderer; }
  /** The renderer class (made once) and cell for the nodes of a node class. */
  public void setCellRenderer(Class nodeClass, Class rendererClass, AWCell cell, int markupType) throws RendererException {
    try {
      nodeRenderers.put(nodeClass, (HTMLTreeCellRenderer) rendererClass.getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new RendererException("Cannot make the renderer " + rendererClass + ": " + e);
    }
    nodeCells.put(nodeClass, cell);
  }

  public void addTreeWillExpandListener(IExtendedTreeWillExpandListener l) { willExpandListeners.add(l); }

  private List<TreePath> visible() {
    List<TreePath> l = new ArrayList<TreePath>();
    for (Object p : model.getVisiblePaths()) {
      l.add((TreePath) p);
    }
    if (!rootVisible && !l.isEmpty()) {
      l.remove(0);
    }
    return l;
  }

  public TreePath getPathForIndex(int row) {
    List<TreePath> l = visible();
    return row >= 0 && row < l.size() ? l.get(row) : null;
  }

  public void expandRow(int row) {
    if (!rootVisible && model.getRoot() != null) {
      model.expandPaths(new TreePath[] {new TreePath(model.getRoot())});
    }
    TreePath p = getPathForIndex(row);
    if (p != null) {
      model.expandPaths(new TreePath[] {p});
    }
  }

  /** Commands: e&lt;row&gt; expands, c&lt;row&gt; collapses, s&lt;row&gt; selects the row. */
  @Override
  public void trigger(TriggerContext tc) {
    String cmd = tc.getTriggerCommand();
    if (cmd == null || cmd.length() < 2) {
      return;
    }
    TreePath p;
    try {
      p = getPathForIndex(Integer.parseInt(cmd.substring(1)));
    } catch (NumberFormatException e) {
      return;
    }
    if (p == null) {
      return;
    }
    ExtendedTreeExpansionEvent ev = new ExtendedTreeExpansionEvent(this, p, tc);
    switch (cmd.charAt(0)) {
      case 'e':
        for (IExtendedTreeWillExpandListener l : new ArrayList<IExtendedTreeWillExpandListener>(willExpandListeners)) {
          l.treeWillExpand(ev);
        }
        model.expandPath(p, tc);
        break;
      case 'c':
        for (IExtendedTreeWillExpandListener l : new ArrayList<IExtendedTreeWillExpandListener>(willExpandListeners)) {
          l.treeWillCollapse(ev);
        }
        model.collapsePath(p, tc);
        if (selectionOnCollapse && model.getSelectionPath() != null && p.isDescendant(model.getSelectionPath())) {
          model.setSelectionPath(p, tc);
        }
        break;
      case 's':
        model.setSelectionPath(p, tc);
        fireCommand(tc, "select");
        break;
      default:
    }
    setDirty(true);
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<div id=\"").append(Html.esc(getID())).append("\" class=\"wtree\">\n");
    List<TreePath> rows = visible();
    String base = rc.getTriggerFactory().getTriggerURL(this).replace(TriggerFactory.TRIGGER_PARAM + "=" + getID(),
        TriggerFactory.TRIGGER_PARAM + "=" + getID() + ":");
    for (int i = 0; i < rows.size(); i++) {
      TreePath p = rows.get(i);
      Object node = p.getLastPathComponent();
      int depth = p.getPathCount() - (rootVisible ? 1 : 2);
      out.append("<div style=\"margin-left:").append(depth * 16).append("px\">");
      if (!model.isLeaf(node)) {
        boolean open = model.isExpanded(p);
        out.append("<a href=\"").append(Html.esc(base + (open ? "c" : "e") + i)).append("\">").append(open ? "-" : "+").append("</a> ");
      }
      String text;
      try {
        HTMLTreeCellRenderer r = cellRenderer;
        AWCell cell = new DefaultCell();
        // nodes are matched by their own class or, for Swing tree nodes, by the class of their user object
        Object key = node instanceof DefaultMutableTreeNode && ((DefaultMutableTreeNode) node).getUserObject() != null
            ? ((DefaultMutableTreeNode) node).getUserObject() : node;
        for (Class k = key.getClass(); k != null; k = k.getSuperclass()) {
          if (nodeRenderers.containsKey(k)) {
            r = nodeRenderers.get(k);
            cell = nodeCells.get(k) != null ? nodeCells.get(k) : cell;
            break;
          }
        }
        text = r.renderCell(rc, cell, new CellInfo(node, i, 0)).getMarkup();
      } catch (RendererException e) {
        text = Html.esc(String.valueOf(node));
      }
      boolean selected = p.equals(model.getSelectionPath());
      out.append("<a href=\"").append(Html.esc(base + "s" + i)).append('"').append(selected ? " class=\"selected\"" : "").append('>')
          .append(selected ? "<b>" : "").append(text).append(selected ? "</b>" : "").append("</a></div>\n");
    }
    out.append("</div>\n");
  }
}
