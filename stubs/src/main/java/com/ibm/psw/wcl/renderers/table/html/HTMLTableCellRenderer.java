// Stand-in for the web component library: writes a table cell: the value's text in the cell given.
package com.ibm.psw.wcl.renderers.table.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.cell.DefaultCell;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public class HTMLTableCellRenderer implements java.io.Serializable {
  public HTMLTableCellRenderer() {
  }

  public IOutput renderCell(RenderingContext rc, AWCell cell, CellInfo cellInfo) throws RendererException {
    Object v = cellInfo.getValue();
    if (cell instanceof DefaultCell) {
      ((DefaultCell) cell).setText(v == null ? "" : v.toString());
    }
    return cell.getOutput(rc);
  }
}
