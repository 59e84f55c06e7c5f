// Stand-in for the web component library: the cells (column, row, width, height) a child covers in a grid.
package com.ibm.psw.wcl.core.layout.cell;

import java.awt.Rectangle;

public class GridLayoutCell extends ASimpleLayoutCell {
  private final Rectangle bounds = new Rectangle(0, 0, 1, 1);

  public GridLayoutCell() {
  }

  public GridLayoutCell(int x, int y, String alignment) {
    this(x, y, 1, 1, alignment);
  }

  public GridLayoutCell(int x, int y, int width, int height, String alignment) {
    setBounds(x, y, width, height);
    setAlignment(alignment);
  }

  public Rectangle getBounds() { return new Rectangle(bounds); }
  public void setBounds(int x, int y, int width, int height) { bounds.setBounds(x, y, Math.max(width, 1), Math.max(height, 1)); }
}
