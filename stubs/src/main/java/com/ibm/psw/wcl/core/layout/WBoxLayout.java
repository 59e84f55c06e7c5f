// Stand-in for the web component library: children one under another ("vertical") or side by side ("horizontal").
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

public class WBoxLayout extends AWSimpleLayout {
  public static final String VERTICAL = "vertical";
  public static final String HORIZONTAL = "horizontal";

  private String orientation = VERTICAL;

  public WBoxLayout() {
  }

  public WBoxLayout(String orientation) {
    setOrientation(orientation);
  }

  public String getOrientation() { return orientation; }
  public void setOrientation(String orientation) { this.orientation = HORIZONTAL.equalsIgnoreCase(orientation) ? HORIZONTAL : VERTICAL; }
  public void setHorizontal() { orientation = HORIZONTAL; }
  public void setVertical() { orientation = VERTICAL; }
  public boolean isHorizontal() { return orientation == HORIZONTAL; }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append(tableStart());
    if (isHorizontal()) {
      out.append("<tr>");
    }
    for (WComponent c : getChildComponents()) {
      if (!c.isVisible()) {
        continue;
      }
      if (!isHorizontal()) {
        out.append("<tr>");
      }
      out.append(cellStart(c));
      c.writeHTML(out, rc);
      out.append("</td>");
      if (!isHorizontal()) {
        out.append("</tr>\n");
      }
    }
    if (isHorizontal()) {
      out.append("</tr>\n");
    }
    out.append("</table>\n");
  }
}
