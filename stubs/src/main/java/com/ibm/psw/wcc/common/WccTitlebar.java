// Stand-in for the console container components built on the web component library: a title with buttons beside it.
package com.ibm.psw.wcc.common;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

public class WccTitlebar extends WContainer {
  private String title;

  public WccTitlebar(String title) {
    this.title = title;
  }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<div id=\"").append(Html.esc(getID())).append("\" class=\"titlebar\"><b>").append(Html.esc(title)).append("</b> ");
    for (WComponent c : getChildComponents()) {
      c.writeHTML(out, rc);
    }
    out.append("</div>\n");
  }
}
