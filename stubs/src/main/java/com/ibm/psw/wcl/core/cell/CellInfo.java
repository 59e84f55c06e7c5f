// Stand-in for the web component library: the value of one cell of a table or tree, with its row and column.
package com.ibm.psw.wcl.core.cell;

public class CellInfo implements java.io.Serializable {
  private Object value;
  private int row;
  private int column;

  public CellInfo() {
  }

  public CellInfo(Object value, int row, int column) {
    this.value = value;
    this.row = row;
    this.column = column;
  }

  public Object getValue() { return value; }
  public void setValue(Object value) { this.value = value; }
  public int getRow() { return row; }
  public int getColumn() { return column; }
}
