// Stand-in for the web component library: the base of the input components that choose entries of a list model.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import java.util.Collection;

public abstract class AWListComponent extends AWInputComponent {
  private IExtendedListModel model;

  protected AWListComponent() {
    this(new DefaultExtendedListModel());
  }

  protected AWListComponent(IExtendedListModel model) {
    this.model = model != null ? model : new DefaultExtendedListModel();
  }

  protected static IExtendedListModel modelOf(Collection values) {
    return new DefaultExtendedListModel(values);
  }

  protected static IExtendedListModel modelOf(Object[] values) {
    return new DefaultExtendedListModel(values);
  }

  public IExtendedListModel getModel() { return model; }
  public void setModel(IExtendedListModel model) { this.model = model; setDirty(true); }

  public int getSelectedIndex() {
    return model.getMinSelectionIndex();
  }

  public void setSelectedIndex(int index) {
    if (index < 0 || index >= model.getSize()) {
      model.clearSelection(null);
    } else {
      model.setSelectionInterval(index, index, null);
    }
    setDirty(true);
  }

  public int[] getSelectedIndices() {
    java.util.List<Integer> l = new java.util.ArrayList<Integer>();
    for (int i = 0; i < model.getSize(); i++) {
      if (model.isSelectedIndex(i)) {
        l.add(i);
      }
    }
    int[] r = new int[l.size()];
    for (int i = 0; i < r.length; i++) {
      r[i] = l.get(i);
    }
    return r;
  }

  public Object getSelectedObject() {
    int i = getSelectedIndex();
    return i >= 0 && i < model.getSize() ? model.getElementAt(i) : null;
  }

  public void setSelectedObject(Object o) {
    for (int i = 0; i < model.getSize(); i++) {
      Object e = model.getElementAt(i);
      if (e == o || (e != null && e.equals(o))) {
        setSelectedIndex(i);
        return;
      }
    }
  }

  public boolean isSelectionEmpty() { return model.isSelectionEmpty(); }
  public void clearSelection() { model.clearSelection(null); setDirty(true); }
  public void addListSelectionListener(IExtendedListSelectionListener l) { model.addListSelectionListener(l); }
  public void removeListSelectionListener(IExtendedListSelectionListener l) { model.removeListSelectionListener(l); }

  @Override
  public Object getCurrentValue() {
    return getSelectedObject();
  }

  /** The browser sends the indexes of the chosen entries. */
  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    if (values == null) {
      return;
    }
    boolean first = true;
    for (String v : values) {
      int i;
      try {
        i = Integer.parseInt(v);
      } catch (NumberFormatException e) {
        continue;
      }
      if (i < 0 || i >= model.getSize()) {
        continue;
      }
      if (first) {
        if (!(model.isSelectedIndex(i) && model.getMinSelectionIndex() == i && model.getMaxSelectionIndex() == i)) {
          model.setSelectionInterval(i, i, tc);
        }
        first = false;
      } else {
        model.addSelectionInterval(i, i, tc);
      }
    }
    if (first && values.length > 0) {
      model.clearSelection(tc);
    }
  }

  protected static String textOf(Object o) {
    if (o instanceof Option) {
      return ((Option) o).getText();
    }
    return o == null ? "" : o.toString();
  }
}
