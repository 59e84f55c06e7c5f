// Stand-in for the web component library: a table of a table model's rows, with a selection column, sorting,
// column filters, paging and user actions (buttons that trigger listeners with the action's name).
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.renderers.table.html.HTMLTableCellRenderer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class WTable extends WComponent {
  /** Feature bits. */
  public static final int FEATURE_SELECTION = 1;
  public static final int FEATURE_SORTING = 2;
  public static final int FEATURE_FILTERING = 4;
  public static final int FEATURE_PAGING = 8;

  private IExtendedTableModel model;
  private final int features;
  private String description;
  private final WTableColumnModel columnModel = new WTableColumnModel();
  private final Map<Integer, Comparator> comparators = new HashMap<Integer, Comparator>();
  private final Map<Integer, ITableFilter> filters = new HashMap<Integer, ITableFilter>();
  private final List<int[]> sortedColumns = new ArrayList<int[]>();
  private final Map<String, UserAction> userActions = new LinkedHashMap<String, UserAction>();
  private int rowsPerPage;
  private int firstVisibleRow;
  private boolean headerVisible = true;
  private boolean footerVisible = true;
  private boolean toolbarVisible = true;
  private boolean actionbarVisible = true;
  private boolean filterRowVisible;
  private boolean tableModified;
  private int tableModifiedRow = -1;
  private String appServletPath;
  private String downloadKey;
  private String printKey;

  private static final class UserAction implements java.io.Serializable {
    final String text;
    final String command;
    final String type;
    final ICommandListener listener;
    boolean visible = true;

    UserAction(String text, String command, String type, ICommandListener listener) {
      this.text = text;
      this.command = command;
      this.type = type;
      this.listener = listener;
    }
  }

  /** A table of column names (no rows yet). */
  public WTable(Vector columnNames, String description, int features) {
    this((Object) new DefaultExtendedTableModel(new Vector(), columnNames != null ? columnNames : new Vector()), description, features);
  }

  /** A table of a model (an IExtendedTableModel, or null for an empty one). */
  public WTable(Object model, String description, int features) {
    this.features = features;
    this.description = description;
    setModel(model instanceof IExtendedTableModel ? (IExtendedTableModel) model : new DefaultExtendedTableModel());
  }

  public boolean isFeatureEnabled(int feature) { return (features & feature) != 0; }

  public IExtendedTableModel getModel() { return model; }

  public void setModel(IExtendedTableModel model) {
    this.model = model;
    columnModel.clear();
    for (int i = 0; i < model.getColumnCount(); i++) {
      columnModel.addColumn(new WTableColumn(i, model.getColumnName(i)));
    }
    firstVisibleRow = 0;
    setDirty(true);
  }

  /**
   * Columns the model gained since the table took it are added at the end; with a selection
   * column, it is the first column (model index -1), so view positions are model positions + 1.
   */
  private void syncColumns() {
    boolean selection = columnModel.getColumnCount() > 0 && columnModel.getColumn(0).getModelIndex() < 0;
    for (int i = columnModel.getColumnCount() - (selection ? 1 : 0); i < model.getColumnCount(); i++) {
      columnModel.addColumn(new WTableColumn(i, model.getColumnName(i)));
    }
    if (!selection && selectionColumnExists()) {
      columnModel.addColumn(0, new WTableColumn(-1, ""));
    }
  }

  public WTableColumnModel getColumnModel() { syncColumns(); return columnModel; }
  public int getColumnCount() { syncColumns(); return columnModel.getColumnCount(); }
  public String getColumnName(int column) { return String.valueOf(getColumnModel().getColumn(column).getHeaderValue()); }
  public WTableColumn getColumn(int column) { return getColumnModel().getColumn(column); }

  public WTableColumn getColumn(Object identifier) {
    syncColumns();
    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      WTableColumn c = columnModel.getColumn(i);
      if (c.getModelIndex() < 0) {
        continue;
      }
      if (String.valueOf(identifier).equals(String.valueOf(c.getHeaderValue()))
          || String.valueOf(identifier).equals(model.getColumnName(c.getModelIndex()))) {
        return c;
      }
    }
    throw new IllegalArgumentException("No column " + identifier);
  }

  /**
   * The renderer class (an HTMLTableCellRenderer made once) and the cell it writes into, for the
   * cells of a column.
   */
  public void setColumnRenderer(int column, Class rendererClass, AWCell cell, int markupType) throws RendererException {
    WTableColumn c = getColumn(column);
    try {
      c.setCellRenderer((HTMLTableCellRenderer) rendererClass.getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | ClassCastException e) {
      throw new RendererException("Cannot make the renderer " + rendererClass, e);
    }
    c.setCell(cell);
    if (cell != null) {
      // the cell's links trigger on the table's page
      cell.setParent(this);
    }
  }

  /** The table itself, or a component (a link) of the cell of one of its columns. */
  @Override
  public WComponent findComponentById(String componentId) {
    WComponent f = super.findComponentById(componentId);
    for (int i = 0; f == null && i < columnModel.getColumnCount(); i++) {
      AWCell cell = columnModel.getColumn(i).getCell();
      f = cell != null ? cell.findComponentById(componentId) : null;
    }
    return f;
  }

  public void removeColumn(WTableColumn c) { columnModel.removeColumn(c); setDirty(true); }
  public void setColumnVisible(int column, boolean visible) { getColumn(column).setVisible(visible); }
  public int convertColumnIndexToModel(int viewColumn) { return getColumn(viewColumn).getModelIndex(); }

  public int convertColumnIndexToView(int modelColumn) {
    syncColumns();
    for (int i = 0; i < columnModel.getColumnCount(); i++) {
      if (columnModel.getColumn(i).getModelIndex() == modelColumn) {
        return i;
      }
    }
    return -1;
  }

  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public void setHeaderVisible(boolean v) { headerVisible = v; }
  public void setFooterVisible(boolean v) { footerVisible = v; }
  public void setToolbarVisible(boolean v) { toolbarVisible = v; }
  public void setActionbarVisible(boolean v) { actionbarVisible = v; }
  public void setFilterRowVisible(boolean v) { filterRowVisible = v; }
  public void setTableModified(boolean v) { tableModified = v; }
  public boolean isTableModified() { return tableModified; }
  public void setTableModifiedRow(int row) { tableModifiedRow = row; }
  public void setAppServletPath(String path) { appServletPath = path; }
  public String getAppServletPath() { return appServletPath; }
  public void setSelectionMode(int mode) { model.setSelectionMode(mode); }
  public boolean selectionColumnExists() { return isFeatureEnabled(FEATURE_SELECTION) && model.getSelectionMode() >= 0; }

  // ---- rows in view order (filtered, sorted) ----

  /** The model rows shown, in the order shown. */
  public int[] getViewRows() {
    List<Integer> rows = new ArrayList<Integer>();
    for (int r = 0; r < model.getRowCount(); r++) {
      boolean keep = true;
      for (Map.Entry<Integer, ITableFilter> f : filters.entrySet()) {
        int column = f.getKey() < getColumnCount() ? convertColumnIndexToModel(f.getKey()) : -1;
        if (f.getValue().isActive() && column >= 0 && !f.getValue().matches(model.getValueAt(r, column))) {
          keep = false;
        }
      }
      if (keep) {
        rows.add(r);
      }
    }
    if (!sortedColumns.isEmpty()) {
      Collections.sort(rows, new Comparator<Integer>() {
        @SuppressWarnings("unchecked")
        public int compare(Integer a, Integer b) {
          for (int[] s : sortedColumns) {
            Object va = model.getValueAt(a, convertColumnIndexToModel(s[0]));
            Object vb = model.getValueAt(b, convertColumnIndexToModel(s[0]));
            Comparator c = comparators.get(s[0]);
            int d;
            if (c != null) {
              d = c.compare(va, vb);
            } else if (va instanceof Comparable && vb != null && va.getClass() == vb.getClass()) {
              d = ((Comparable) va).compareTo(vb);
            } else {
              d = String.valueOf(va).compareTo(String.valueOf(vb));
            }
            if (d != 0) {
              return s[1] == 1 ? d : -d;
            }
          }
          return 0;
        }
      });
    }
    int[] r = new int[rows.size()];
    for (int i = 0; i < r.length; i++) {
      r[i] = rows.get(i);
    }
    return r;
  }

  public int getRowCount() { return getViewRows().length; }
  public int getModelRowIndex(int viewRow) { return getViewRows()[viewRow]; }

  public Object getValueAt(int viewRow, int viewColumn) {
    return model.getValueAt(getModelRowIndex(viewRow), convertColumnIndexToModel(viewColumn));
  }

  public CellInfo getCellInfo(int viewRow, int viewColumn) {
    return new CellInfo(getValueAt(viewRow, viewColumn), viewRow, viewColumn);
  }

  public void setComparatorForColumn(Comparator c, int column) { comparators.put(column, c); }
  public Comparator getComparatorForColumn(int column) { return comparators.get(column); }
  public void setSortedColumn(int column, boolean ascending) { sortedColumns.clear(); addSortedColumn(column, ascending); }
  public void addSortedColumn(int column, boolean ascending) { sortedColumns.add(new int[] {column, ascending ? 1 : 0}); setDirty(true); }
  public void clearSortedColumns() { sortedColumns.clear(); setDirty(true); }
  public void setFilterForColumn(ITableFilter filter, int column) { filters.put(column, filter); }
  public ITableFilter getFilterForColumn(int column) { return filters.get(column); }

  public void setColumnFilterActive(int column, boolean active) {
    ITableFilter f = filters.get(column);
    if (f != null) {
      f.setActive(active);
    }
  }

  public void setRowsPerPage(int rowsPerPage) { this.rowsPerPage = rowsPerPage; }
  public int getRowsPerPage() { return rowsPerPage; }
  public int getFirstVisibleRow() { return Math.min(firstVisibleRow, Math.max(getRowCount() - 1, 0)); }

  public int getLastVisibleRow() {
    int n = getRowCount();
    return rowsPerPage > 0 ? Math.min(getFirstVisibleRow() + rowsPerPage, n) - 1 : n - 1;
  }

  // ---- selection (view rows) ----

  public int[] getSelectedModelRows() { return model.getSelectedModelRows(); }
  public int getSelectedModelRowCount() { return model.getSelectedModelRowCount(); }

  public int[] getSelectedRows() {
    int[] view = getViewRows();
    List<Integer> l = new ArrayList<Integer>();
    for (int i = 0; i < view.length; i++) {
      if (model.isSelectedModelIndex(view[i])) {
        l.add(i);
      }
    }
    int[] r = new int[l.size()];
    for (int i = 0; i < r.length; i++) {
      r[i] = l.get(i);
    }
    return r;
  }

  public int getSelectedRowCount() { return getSelectedRows().length; }

  public int getSelectedRow() {
    int[] r = getSelectedRows();
    return r.length > 0 ? r[0] : -1;
  }

  public void setRowSelectionInterval(int from, int to) {
    model.clearSelection(null);
    addRowSelectionInterval(from, to);
  }

  public void addRowSelectionInterval(int from, int to) {
    int[] view = getViewRows();
    for (int i = Math.min(from, to); i <= Math.max(from, to) && i < view.length; i++) {
      model.addSelectionInterval(view[i], view[i], null);
    }
  }

  public void clearSelection() { model.clearSelection(null); }

  public void selectAll() {
    if (model.getRowCount() > 0) {
      model.setSelectionInterval(0, model.getRowCount() - 1, null);
    }
  }

  // ---- user actions ----

  public void addUserAction(String text, String command, String type, ICommandListener listener) {
    userActions.put(command, new UserAction(text, command, type, listener));
  }

  public void removeUserAction(String command) { userActions.remove(command); }

  public void setUserActionVisible(String command, boolean visible) {
    UserAction a = userActions.get(command);
    if (a != null) {
      a.visible = visible;
    }
  }

  /** The selection column sends the model rows checked; paging sends the next first row. */
  @Override
  public void handleUpdate(TriggerContext tc) {
    String page = tc.getParameter(getID() + "_first");
    if (page != null) {
      try {
        firstVisibleRow = Math.max(0, Integer.parseInt(page));
      } catch (NumberFormatException e) {
        // keep the page shown
      }
    }
    if (!selectionColumnExists() || tc.getParameter(TriggerFactory.FORM_PARAM) == null
        || tc.getParameter(getID() + "_shown") == null) {
      return;
    }
    String[] sel = tc.getRequest().getParameterValues(getID() + "_sel");
    List<Integer> chosen = new ArrayList<Integer>();
    if (sel != null) {
      for (String s : sel) {
        try {
          int r = Integer.parseInt(s);
          if (r >= 0 && r < model.getRowCount()) {
            chosen.add(r);
          }
        } catch (NumberFormatException e) {
          // not a row
        }
      }
    }
    int[] before = model.getSelectedModelRows();
    boolean same = before.length == chosen.size();
    for (int i = 0; same && i < before.length; i++) {
      same = chosen.contains(before[i]);
    }
    if (same) {
      return;
    }
    model.clearSelection(tc);
    for (int r : chosen) {
      model.addSelectionInterval(r, r, tc);
    }
  }

  @Override
  public void trigger(TriggerContext tc) {
    String command = tc.getTriggerCommand();
    UserAction a = command != null ? userActions.get(command) : null;
    if (a != null && a.listener != null && validateForTrigger(tc)) {
      a.listener.commandPerformed(new com.ibm.psw.wcl.core.CommandEvent(this, tc, a.command));
    } else if (a == null) {
      super.trigger(tc);
    }
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    syncColumns();
    out.append("<div id=\"").append(Html.esc(getID())).append("\" class=\"wtable\">\n");
    out.append("<input type=\"hidden\" name=\"").append(Html.esc(getID())).append("_shown\" value=\"1\">\n");
    if (actionbarVisible && !userActions.isEmpty()) {
      out.append("<div class=\"actions\">");
      for (UserAction a : userActions.values()) {
        if (a.visible) {
          out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"")
              .append(Html.esc(getID() + ":" + a.command)).append('"').append(isEnabled() ? "" : " disabled").append('>')
              .append(Html.esc(a.text)).append("</button> ");
        }
      }
      out.append("</div>\n");
    }
    if (toolbarVisible && appServletPath != null) {
      if (downloadKey == null) {
        downloadKey = ExternalViewBean.putViewBean(new ExternalViewBean(this, ExternalViewBean.VIEW_DOWNLOAD, "table.csv"));
        printKey = ExternalViewBean.putViewBean(new ExternalViewBean(this, ExternalViewBean.VIEW_PRINT, null));
      }
      String download = downloadKey;
      String print = printKey;
      out.append("<div class=\"toolbar\"><a target=\"_blank\" href=\"").append(Html.esc(appServletPath + "?beanKey=" + download))
          .append("\">Download</a> <a target=\"_blank\" href=\"").append(Html.esc(appServletPath + "?beanKey=" + print))
          .append("\">Print</a></div>\n");
    }
    out.append("<table border=\"1\"").append(styleAttribute()).append(">\n");
    if (description != null) {
      out.append("<caption>").append(Html.esc(description)).append("</caption>\n");
    }
    syncColumns();
    boolean sel = selectionColumnExists();
    boolean multi = model.getSelectionMode() == 2 || model.getSelectionMode() == 1;
    if (headerVisible) {
      out.append("<tr>");
      if (sel) {
        out.append("<th></th>");
      }
      for (int c = 0; c < columnModel.getColumnCount(); c++) {
        WTableColumn col = columnModel.getColumn(c);
        if (col.isVisible() && col.getModelIndex() >= 0) {
          out.append("<th>").append(Html.esc(String.valueOf(col.getHeaderValue()))).append("</th>");
        }
      }
      out.append("</tr>\n");
    }
    int[] view = getViewRows();
    int first = getFirstVisibleRow();
    int last = getLastVisibleRow();
    for (int v = first; v <= last && v < view.length; v++) {
      int r = view[v];
      out.append("<tr>");
      if (sel) {
        out.append("<td><input type=\"").append(multi ? "checkbox" : "radio").append("\" name=\"").append(Html.esc(getID()))
            .append("_sel\" value=\"").append(r).append('"').append(model.isSelectedModelIndex(r) ? " checked" : "").append("></td>");
      }
      for (int c = 0; c < columnModel.getColumnCount(); c++) {
        WTableColumn col = columnModel.getColumn(c);
        if (!col.isVisible() || col.getModelIndex() < 0) {
          continue;
        }
        out.append("<td>").append(cellMarkup(rc, col, new CellInfo(model.getValueAt(r, col.getModelIndex()), v, c))).append("</td>");
      }
      out.append("</tr>\n");
    }
    out.append("</table>\n");
    if (footerVisible && rowsPerPage > 0 && view.length > rowsPerPage) {
      out.append("<div class=\"pages\">");
      for (int p = 0; p < view.length; p += rowsPerPage) {
        out.append("<button type=\"submit\" name=\"").append(Html.esc(getID())).append("_first\" value=\"").append(p).append("\">")
            .append(p / rowsPerPage + 1).append("</button> ");
      }
      out.append("</div>\n");
    }
    out.append("</div>\n");
  }

  private String cellMarkup(RenderingContext rc, WTableColumn col, CellInfo info) {
    HTMLTableCellRenderer renderer = col.getCellRenderer();
    AWCell cell = col.getCell() != null ? col.getCell() : new DefaultCell();
    try {
      if (renderer != null) {
        return renderer.renderCell(rc, cell, info).getMarkup();
      }
    } catch (RendererException e) {
      return Html.esc(String.valueOf(info.getValue()));
    }
    return info.getValue() == null ? "" : Html.esc(String.valueOf(info.getValue()));
  }
}
