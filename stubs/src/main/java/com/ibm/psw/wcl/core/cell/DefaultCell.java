// Stand-in for the web component library: a cell showing a text.
package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.RenderingContext;

public class DefaultCell extends AWCell {
  private String text;

  public DefaultCell() {
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  @Override
  protected void writeCellContent(StringBuilder out, RenderingContext rc) {
    if (text != null) {
      out.append(esc(text));
    }
    super.writeCellContent(out, rc);
  }
}
