// Stand-in for the web component library: the columns of a table, in the order shown.
package com.ibm.psw.wcl.components.table;

import java.util.ArrayList;
import java.util.List;

public class WTableColumnModel implements java.io.Serializable {
  private final List<WTableColumn> columns = new ArrayList<WTableColumn>();

  public int getColumnCount() { return columns.size(); }
  public WTableColumn getColumn(int index) { return columns.get(index); }
  public void addColumn(WTableColumn c) { columns.add(c); }
  void addColumn(int index, WTableColumn c) { columns.add(index, c); }
  public void removeColumn(WTableColumn c) { columns.remove(c); }
  public void clear() { columns.clear(); }
  public int indexOf(WTableColumn c) { return columns.indexOf(c); }
  public int getColumnIndex(WTableColumn c) { return columns.indexOf(c); }

  /** The position of the column whose header is the identifier given, or -1. */
  public int getColumnIndex(Object identifier) {
    for (int i = 0; i < columns.size(); i++) {
      if (String.valueOf(identifier).equals(String.valueOf(columns.get(i).getHeaderValue()))) {
        return i;
      }
    }
    return -1;
  }
}
