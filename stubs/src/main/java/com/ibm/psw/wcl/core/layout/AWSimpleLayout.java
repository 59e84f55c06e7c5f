// Stand-in for the web component library: the base of the layouts that place their children in an HTML table.
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.cell.ASimpleLayoutCell;
import java.util.HashMap;
import java.util.Map;

public abstract class AWSimpleLayout extends WContainer {
  private String width;
  private int gap;
  private final Map<WComponent, String> alignments = new HashMap<WComponent, String>();

  /** Adds a child aligned as given ("left", "center", "right"). */
  @Override
  public void add(WComponent c, String alignment) {
    add(c);
    if (c != null && alignment != null) {
      alignments.put(c, alignment);
    }
  }

  /** Adds a child with the alignment of the cell given. */
  public void add(WComponent c, ASimpleLayoutCell cell) {
    add(c, cell != null ? cell.getAlignment() : null);
  }

  public String getWidth() { return width; }
  public void setWidth(String width) { this.width = width; }
  public int getGap() { return gap; }
  public void setGap(int gap) { this.gap = gap; }
  public void setAlignment(WComponent c, String alignment) { alignments.put(c, alignment); }
  public String getAlignment(WComponent c) { return alignments.get(c); }

  protected String tableStart() {
    StringBuilder b = new StringBuilder("<table id=\"").append(Html.esc(getID())).append('"');
    if (width != null) {
      b.append(" width=\"").append(Html.esc(width)).append('"');
    }
    b.append(" cellspacing=\"").append(gap).append("\" cellpadding=\"0\"").append(styleAttribute()).append(">\n");
    return b.toString();
  }

  protected String cellStart(WComponent c) {
    String a = alignments.get(c);
    return a != null ? "<td align=\"" + Html.esc(a) + "\">" : "<td>";
  }
}
