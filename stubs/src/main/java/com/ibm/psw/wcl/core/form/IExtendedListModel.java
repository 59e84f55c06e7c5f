// Stand-in for the web component library: a list of entries together with the entries selected in it.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;

public interface IExtendedListModel extends javax.swing.ListModel {
  boolean isSelectedIndex(int index);
  int getMinSelectionIndex();
  int getMaxSelectionIndex();
  boolean isSelectionEmpty();
  void setSelectionInterval(int from, int to, TriggerContext tc);
  void addSelectionInterval(int from, int to, TriggerContext tc);
  void clearSelection(TriggerContext tc);
  int getSelectionMode();
  void setSelectionMode(int mode);
  void addListSelectionListener(IExtendedListSelectionListener l);
  void removeListSelectionListener(IExtendedListSelectionListener l);
}
