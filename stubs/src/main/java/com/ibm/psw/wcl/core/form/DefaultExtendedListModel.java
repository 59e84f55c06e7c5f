// Stand-in for the web component library: a list of entries (a Swing list model) with a selection that tells its listeners of changes.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;

public class DefaultExtendedListModel extends javax.swing.DefaultListModel implements IExtendedListModel {
  private final DefaultListSelectionModel selection = new DefaultListSelectionModel();
  private final List<IExtendedListSelectionListener> selectionListeners = new ArrayList<IExtendedListSelectionListener>();

  public DefaultExtendedListModel() {
    selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  }

  public DefaultExtendedListModel(Object[] items) {
    this();
    if (items != null) {
      for (Object o : items) {
        addElement(o);
      }
    }
  }

  public DefaultExtendedListModel(java.util.Collection items) {
    this();
    if (items != null) {
      for (Object o : items) {
        addElement(o);
      }
    }
  }

  public boolean isSelectedIndex(int index) { return selection.isSelectedIndex(index); }
  public int getMinSelectionIndex() { return selection.getMinSelectionIndex(); }
  public int getMaxSelectionIndex() { return selection.getMaxSelectionIndex(); }
  public int getLeadSelectionIndex() { return selection.getLeadSelectionIndex(); }
  public boolean isSelectionEmpty() { return selection.isSelectionEmpty(); }
  public int getSelectionMode() { return selection.getSelectionMode(); }

  /** Swing's modes (0 single, 1 single interval, 2 multiple); -1 keeps no selection at all. */
  public void setSelectionMode(int mode) {
    if (mode >= 0) {
      selection.setSelectionMode(mode);
    } else {
      selection.clearSelection();
    }
    selectionMode = mode;
  }
  private int selectionMode = ListSelectionModel.SINGLE_SELECTION;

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

  public void setLeadSelectionIndex(int index, TriggerContext tc) {
    selection.setLeadSelectionIndex(index);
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

  public int[] getSelectedIndices() {
    List<Integer> l = new ArrayList<Integer>();
    for (int i = 0; i < getSize(); i++) {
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

  public void addListSelectionListener(IExtendedListSelectionListener l) {
    if (l != null && !selectionListeners.contains(l)) {
      selectionListeners.add(l);
    }
  }

  public void removeListSelectionListener(IExtendedListSelectionListener l) {
    selectionListeners.remove(l);
  }

  protected void fireSelection(int first, int last, TriggerContext tc) {
    ExtendedListSelectionEvent ev = new ExtendedListSelectionEvent(this, first, last, tc);
    for (IExtendedListSelectionListener l : new ArrayList<IExtendedListSelectionListener>(selectionListeners)) {
      l.valueChanged(ev);
    }
  }

  @Override
  public void removeAllElements() {
    selection.clearSelection();
    super.removeAllElements();
  }

  @Override
  public void clear() {
    selection.clearSelection();
    super.clear();
  }

  @Override
  public void removeElementAt(int index) {
    selection.removeIndexInterval(index, index);
    super.removeElementAt(index);
  }
}
