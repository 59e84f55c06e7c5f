// Stand-in for the web component library: children under a title and a description.
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

public class WTitledLayout extends AWSimpleLayout {
  private String title;
  private String description;
  private boolean subheading;

  public WTitledLayout() {
  }

  public WTitledLayout(String title) {
    this.title = title;
  }

  public WTitledLayout(String title, String description) {
    this.title = title;
    this.description = description;
  }

  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; setDirty(true); }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; setDirty(true); }
  public boolean isSubheading() { return subheading; }
  public void setSubheading(boolean subheading) { this.subheading = subheading; }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<div id=\"").append(Html.esc(getID())).append('"').append(styleAttribute()).append(">\n");
    if (title != null) {
      String h = subheading ? "h3" : "h2";
      out.append('<').append(h).append('>').append(Html.esc(title)).append("</").append(h).append(">\n");
    }
    if (description != null) {
      out.append("<p>").append(Html.esc(description)).append("</p>\n");
    }
    for (WComponent c : getChildComponents()) {
      c.writeHTML(out, rc);
    }
    out.append("</div>\n");
  }
}
