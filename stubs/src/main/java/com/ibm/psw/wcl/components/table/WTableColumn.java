// Stand-in for the web component library: a column of a table: its header, whether it shows, how its cells are written.
package com.ibm.psw.wcl.components.table;

import com.ibm.psw.wcl.renderers.table.html.HTMLTableCellRenderer;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.skin.AStyleInfo;

public class WTableColumn implements java.io.Serializable {
  private final int modelIndex;
  private Object headerValue;
  private boolean visible = true;
  private boolean filterable = true;
  private HTMLTableCellRenderer cellRenderer;
  private AStyleInfo styleInfo;
  private AWCell cell;

  public WTableColumn(int modelIndex, Object headerValue) {
    this.modelIndex = modelIndex;
    this.headerValue = headerValue;
  }

  public int getModelIndex() { return modelIndex; }
  public Object getHeaderValue() { return headerValue; }
  public void setHeaderValue(Object headerValue) { this.headerValue = headerValue; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public boolean isFilterable() { return filterable; }
  public void setFilterable(boolean filterable) { this.filterable = filterable; }
  public HTMLTableCellRenderer getCellRenderer() { return cellRenderer; }
  public void setCellRenderer(HTMLTableCellRenderer cellRenderer) { this.cellRenderer = cellRenderer; }
  public AWCell getCell() { return cell; }
  public void setCell(AWCell cell) { this.cell = cell; }
  public AStyleInfo getStyleInfo() { return styleInfo; }
  public void setStyleInfo(AStyleInfo styleInfo) { this.styleInfo = styleInfo; }
}
