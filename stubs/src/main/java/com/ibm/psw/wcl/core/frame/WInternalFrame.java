// Stand-in for the web component library: a page shown inside another page (an inline frame).
package com.ibm.psw.wcl.core.frame;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WPage;

public class WInternalFrame extends WFrame {
  public WInternalFrame() {
  }

  public WInternalFrame(WPage page) {
    super(page);
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<iframe id=\"").append(Html.esc(getID())).append("\" name=\"").append(Html.esc(getName()))
        .append("\" src=\"").append(Html.esc(source(rc))).append("\"></iframe>\n");
  }
}
