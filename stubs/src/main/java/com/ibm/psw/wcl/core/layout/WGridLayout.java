// Stand-in for the web component library: children in the cells of a grid; a child added without a cell takes the
// next free cell, row by row.
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.layout.cell.ASimpleLayoutCell;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import java.awt.Rectangle;

public class WGridLayout extends AWSimpleLayout {
  private int rowCount;
  private int columnCount;

  public WGridLayout() {
    this(1, 1);
  }

  public WGridLayout(int rowCount, int columnCount) {
    this.rowCount = Math.max(rowCount, 1);
    this.columnCount = Math.max(columnCount, 1);
  }

  public int getRowCount() { return rowCount; }
  public void setRowCount(int rowCount) { this.rowCount = rowCount; }
  public int getColumnCount() { return columnCount; }
  public void setColumnCount(int columnCount) { this.columnCount = columnCount; }

  @Override
  public void add(WComponent c) {
    int n = 0;
    while (taken(n % columnCount, n / columnCount)) {
      n++;
    }
    addConstrained(c, new GridLayoutCell(n % columnCount, n / columnCount, 1, 1, null));
  }

  private boolean taken(int x, int y) {
    for (WComponent k : getChildComponents()) {
      Object cell = getConstraint(k);
      if (cell instanceof GridLayoutCell && ((GridLayoutCell) cell).getBounds().contains(x, y)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void add(WComponent c, ASimpleLayoutCell cell) {
    addConstrained(c, cell);
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    int rows = rowCount;
    int cols = columnCount;
    for (WComponent c : getChildComponents()) {
      Object k = getConstraint(c);
      if (k instanceof GridLayoutCell) {
        Rectangle r = ((GridLayoutCell) k).getBounds();
        rows = Math.max(rows, r.y + r.height);
        cols = Math.max(cols, r.x + r.width);
      }
    }
    WComponent[][] at = new WComponent[rows][cols];
    boolean[][] covered = new boolean[rows][cols];
    for (WComponent c : getChildComponents()) {
      Object k = getConstraint(c);
      if (k instanceof GridLayoutCell && c.isVisible()) {
        Rectangle r = ((GridLayoutCell) k).getBounds();
        at[r.y][r.x] = c;
        for (int y = r.y; y < r.y + r.height; y++) {
          for (int x = r.x; x < r.x + r.width; x++) {
            covered[y][x] = true;
          }
        }
      }
    }
    out.append(tableStart());
    for (int y = 0; y < rows; y++) {
      out.append("<tr>");
      for (int x = 0; x < cols; x++) {
        WComponent c = at[y][x];
        if (c == null) {
          if (!covered[y][x]) {
            out.append("<td></td>");
          }
          continue;
        }
        GridLayoutCell cell = (GridLayoutCell) getConstraint(c);
        Rectangle r = cell.getBounds();
        out.append("<td");
        if (r.width > 1) {
          out.append(" colspan=\"").append(r.width).append('"');
        }
        if (r.height > 1) {
          out.append(" rowspan=\"").append(r.height).append('"');
        }
        String a = cell.getAlignment() != null ? cell.getAlignment() : getAlignment(c);
        if (a != null) {
          out.append(" align=\"").append(Html.esc(a)).append('"');
        }
        out.append('>');
        c.writeHTML(out, rc);
        out.append("</td>");
      }
      out.append("</tr>\n");
    }
    out.append("</table>\n");
  }
}
