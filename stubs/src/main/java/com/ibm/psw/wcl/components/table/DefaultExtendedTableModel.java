// Stand-in for the web component library: table data in vectors (a Swing default table model) with a row
// selection that tells its listeners of changes.
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.DefaultListSelectionModel;

public class DefaultExtendedTableModel extends javax.swing.table.DefaultTableModel implements IExtendedTableModel {
  // Not final: the super constructor calls the overridden setDataVector before this is set.
  private DefaultListSelectionModel selection = new DefaultListSelectionModel();
  private final List<IExtendedListSelectionListener> selectionListeners = new ArrayList<IExtendedListSelectionListener>();
  private int selectionMode = 0;
  private boolean stateDirty;

  public DefaultExtendedTableModel() {
  }

  public DefaultExtendedTableModel(Vector data, Vector columnNames) {
    super(data, columnNames);
  }

  public DefaultExtendedTableModel(Object[][] data, Object[] columnNames) {
    super(data, columnNames);
  }

  /** Appends the row itself, not through insertRow, which a subclass may guard differently. */
  @Override
  public void addRow(Vector rowData) {
    int row = getRowCount();
    Vector data = rowData != null ? rowData : new Vector();
    data.setSize(getColumnCount());
    dataVector.addElement(data);
    fireTableRowsInserted(row, row);
  }

  public int getTotalRows() { return getRowCount(); }
  public boolean isStateDirty() { return stateDirty; }
  public void setStateDirty(boolean stateDirty) { this.stateDirty = stateDirty; }

  public int getSelectionMode() { return selectionMode; }

  /** 0 one row, 2 any rows (Swing's modes); -1 no selection. */
  public void setSelectionMode(int mode) {
    selectionMode = mode;
    if (mode >= 0) {
      selection.setSelectionMode(mode);
    } else {
      selection.clearSelection();
    }
  }

  public boolean isSelectedModelIndex(int row) { return selection.isSelectedIndex(row); }

  public int[] getSelectedModelRows() {
    List<Integer> l = new ArrayList<Integer>();
    for (int i = 0; i < getRowCount(); i++) {
      if (selection.isSelectedIndex(i)) {
        l.add(i);
      }
    }
    int[] r = new int[l.size()];
    for (int i = 0; i < r.length; i++) {
      r[i] = l.get(i);
    }
    return r;
  }

  public int getSelectedModelRowCount() { return getSelectedModelRows().length; }
  public int[] getSelectedRows() { return getSelectedModelRows(); }
  public int getSelectedRowCount() { return getSelectedModelRowCount(); }
  public int getModelRowIndex(int viewRow) { return viewRow; }
  public int getViewRowIndex(int modelRow) { return modelRow; }

  public void setSelectionInterval(int from, int to, TriggerContext tc) {
    if (selectionMode < 0) {
      return;
    }
    selection.setSelectionInterval(from, to);
    fireSelection(from, to, tc);
  }

  public void addSelectionInterval(int from, int to, TriggerContext tc) {
    if (selectionMode < 0) {
      return;
    }
    selection.addSelectionInterval(from, to);
    fireSelection(from, to, tc);
  }

  public void removeSelectionInterval(int from, int to, TriggerContext tc) {
    selection.removeSelectionInterval(from, to);
    fireSelection(from, to, tc);
  }

  public void clearSelection(TriggerContext tc) {
    if (selection.isSelectionEmpty()) {
      return;
    }
    int min = selection.getMinSelectionIndex();
    int max = selection.getMaxSelectionIndex();
    selection.clearSelection();
    fireSelection(min, max, tc);
  }

  public void addListSelectionListener(IExtendedListSelectionListener l) {
    if (l != null && !selectionListeners.contains(l)) {
      selectionListeners.add(l);
    }
  }

  public void removeListSelectionListener(IExtendedListSelectionListener l) { selectionListeners.remove(l); }

  protected void fireSelection(int first, int last, TriggerContext tc) {
    ExtendedListSelectionEvent ev = new ExtendedListSelectionEvent(this, first, last, tc);
    for (IExtendedListSelectionListener l : new ArrayList<IExtendedListSelectionListener>(selectionListeners)) {
      l.valueChanged(ev);
    }
  }

  @Override
  public void setDataVector(Vector data, Vector columnNames) {
    if (selection != null) {
      selection.clearSelection();
    }
    super.setDataVector(data, columnNames);
  }

  @Override
  public void removeRow(int row) {
    if (selection != null) {
      selection.removeIndexInterval(row, row);
    }
    super.removeRow(row);
  }

  @Override
  public void setRowCount(int rowCount) {
    if (selection != null && rowCount < getRowCount()) {
      selection.removeIndexInterval(rowCount, getRowCount() - 1);
    }
    super.setRowCount(rowCount);
  }
}
