// Stand-in for the web component library: a frame of a frameset, showing a page of its own.
package com.ibm.psw.wcl.core.frame;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WPage;

public class WFrame extends WComponent {
  private WPage page;
  private String title;
  private boolean borderShown = true;
  private boolean resizable = true;
  private boolean scrollable = true;
  private int marginHeight = -1;
  private int marginWidth = -1;

  public WFrame() {
  }

  public WFrame(WPage page) {
    this.page = page;
  }

  public WPage getPage() { return page; }
  public void setPage(WPage page) { add(page); }
  public void add(WPage page) { this.page = page; setDirty(true); }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public void setBorderShown(boolean borderShown) { this.borderShown = borderShown; }
  public void setResizable(boolean resizable) { this.resizable = resizable; }
  public void setScrollable(boolean scrollable) { this.scrollable = scrollable; }
  public void setMarginHeight(int marginHeight) { this.marginHeight = marginHeight; }
  public void setMarginWidth(int marginWidth) { this.marginWidth = marginWidth; }

  protected String source(RenderingContext rc) {
    return page != null ? rc.getPageURL(page) : "about:blank";
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<frame id=\"").append(Html.esc(getID())).append("\" name=\"").append(Html.esc(getName()))
        .append("\" src=\"").append(Html.esc(source(rc))).append('"');
    if (title != null) {
      out.append(" title=\"").append(Html.esc(title)).append('"');
    }
    out.append(" frameborder=\"").append(borderShown ? 1 : 0).append('"');
    if (!resizable) {
      out.append(" noresize");
    }
    if (!scrollable) {
      out.append(" scrolling=\"no\"");
    }
    if (marginHeight >= 0) {
      out.append(" marginheight=\"").append(marginHeight).append('"');
    }
    if (marginWidth >= 0) {
      out.append(" marginwidth=\"").append(marginWidth).append('"');
    }
    out.append(">\n");
  }
}
