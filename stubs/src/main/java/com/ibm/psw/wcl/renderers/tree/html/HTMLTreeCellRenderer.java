// Stand-in for the web component library: writes a tree node: the text of its value in the cell given.
package com.ibm.psw.wcl.renderers.tree.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public class HTMLTreeCellRenderer implements java.io.Serializable {
  public HTMLTreeCellRenderer() {
  }

  public String getText(RenderingContext rc, CellInfo cellInfo) {
    Object v = cellInfo.getValue();
    return v == null ? "" : v.toString();
  }

  public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException {
    if (cell instanceof DefaultCell) {
      ((DefaultCell) cell).setText(getText(rc, cellInfo));
    }
    return cell.getOutput(rc);
  }
}
