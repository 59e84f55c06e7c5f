// Stand-in for the web component library: a cell showing its text as a link that triggers a command listener.
package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.markup.WHyperlink;

public class DefaultHyperlinkCell extends DefaultCell {
  private final WHyperlink hyperlink = new WHyperlink();

  public DefaultHyperlinkCell() {
    super.add(hyperlink);
  }

  public DefaultHyperlinkCell(ICommandListener listener) {
    this();
    hyperlink.addCommandListener(listener);
  }

  public WHyperlink getHyperlink() { return hyperlink; }

  @Override
  public void setText(String text) {
    super.setText(text);
    hyperlink.setText(text);
  }

  @Override
  public void removeAll() {
    super.removeAll();
    super.add(hyperlink);
  }

  @Override
  protected void writeCellContent(StringBuilder out, RenderingContext rc) {
    for (WComponent c : getChildComponents()) {
      c.writeHTML(out, rc);
    }
  }
}
