// Stand-in for the web component library: the data of a table (a Swing table model) with the rows selected in it.
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;

public interface IExtendedTableModel extends javax.swing.table.TableModel {
  boolean isSelectedModelIndex(int row);
  int[] getSelectedModelRows();
  int getSelectedModelRowCount();
  void setSelectionInterval(int from, int to, TriggerContext tc);
  void addSelectionInterval(int from, int to, TriggerContext tc);
  void removeSelectionInterval(int from, int to, TriggerContext tc);
  void clearSelection(TriggerContext tc);
  int getSelectionMode();
  void setSelectionMode(int mode);
  void addListSelectionListener(IExtendedListSelectionListener l);
  void removeListSelectionListener(IExtendedListSelectionListener l);
}
