// Stand-in for the web component library: keeps the rows whose value is the one chosen from a list.
package com.ibm.psw.wcl.components.table;

import java.util.Vector;

public class DefaultTableSelectFilter extends AbstractTableFilter {
  private Vector selectionList = new Vector();

  public Vector getSelectionList() { return selectionList; }
  public void setSelectionList(Vector selectionList) { this.selectionList = selectionList != null ? selectionList : new Vector(); }

  public boolean matches(Object value) {
    Object f = getObjectValue();
    return f == null || f.equals(value) || (value != null && f.toString().equals(value.toString()));
  }
}
