// Stand-in for the web component library: children at the sides ("north", "south", "east", "west") and in the
// "center" of a table.
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

public class WBorderLayout extends AWSimpleLayout {
  public static final String NORTH = "north";
  public static final String SOUTH = "south";
  public static final String EAST = "east";
  public static final String WEST = "west";
  public static final String CENTER = "center";

  public WBorderLayout() {
  }

  @Override
  public void add(WComponent c) {
    add(c, CENTER);
  }

  @Override
  public void add(WComponent c, String region) {
    for (WComponent k : getChildComponents()) {
      if (k != c && region != null && region.equalsIgnoreCase(String.valueOf(getConstraint(k)))) {
        remove(k);
      }
    }
    addConstrained(c, region == null ? CENTER : region.toLowerCase());
  }

  private WComponent at(String region) {
    for (WComponent k : getChildComponents()) {
      if (region.equals(getConstraint(k)) && k.isVisible()) {
        return k;
      }
    }
    return null;
  }

  private void cell(StringBuilder out, RenderingContext rc, WComponent c, String extra) {
    out.append("<td").append(extra);
    String a = c != null ? getAlignment(c) : null;
    if (a != null) {
      out.append(" align=\"").append(a).append('"');
    }
    out.append('>');
    if (c != null) {
      c.writeHTML(out, rc);
    }
    out.append("</td>");
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    WComponent n = at(NORTH), s = at(SOUTH), e = at(EAST), w = at(WEST), c = at(CENTER);
    int cols = 1 + (w != null ? 1 : 0) + (e != null ? 1 : 0);
    String span = cols > 1 ? " colspan=\"" + cols + "\"" : "";
    out.append(tableStart());
    if (n != null) {
      out.append("<tr>");
      cell(out, rc, n, span);
      out.append("</tr>\n");
    }
    out.append("<tr>");
    if (w != null) {
      cell(out, rc, w, "");
    }
    cell(out, rc, c, "");
    if (e != null) {
      cell(out, rc, e, "");
    }
    out.append("</tr>\n");
    if (s != null) {
      out.append("<tr>");
      cell(out, rc, s, span);
      out.append("</tr>\n");
    }
    out.append("</table>\n");
  }
}
