// Stand-in for the web component library: a cell of a table or tree: the components that show its value.
package com.ibm.psw.wcl.core.cell;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.MarkupOutput;
import java.awt.Color;

public abstract class AWCell extends WContainer {
  /** Horizontal alignments (as in Swing): left, centre, right. */
  public static final int LEFT = 2;
  public static final int CENTER = 0;
  public static final int RIGHT = 4;

  private int horizontalAlignment = LEFT;
  private Color backgroundColor;
  private Color foregroundColor;

  public int getHorizontalAlignment() { return horizontalAlignment; }
  public void setHorizontalAlignment(int horizontalAlignment) { this.horizontalAlignment = horizontalAlignment; }
  public Color getBackgroundColor() { return backgroundColor; }
  public void setBackgroundColor(Color backgroundColor) { this.backgroundColor = backgroundColor; }
  public Color getForegroundColor() { return foregroundColor; }
  public void setForegroundColor(Color foregroundColor) { this.foregroundColor = foregroundColor; }

  protected String alignName() {
    return horizontalAlignment == RIGHT ? "right" : horizontalAlignment == CENTER ? "center" : "left";
  }

  public IOutput getOutput(RenderingContext rc) throws RendererException {
    StringBuilder out = new StringBuilder();
    out.append("<div style=\"text-align:").append(alignName());
    if (backgroundColor != null) {
      out.append(String.format(";background-color:#%06x", backgroundColor.getRGB() & 0xffffff));
    }
    if (foregroundColor != null) {
      out.append(String.format(";color:#%06x", foregroundColor.getRGB() & 0xffffff));
    }
    out.append("\">");
    writeCellContent(out, rc);
    out.append("</div>");
    return new MarkupOutput(out.toString());
  }

  protected void writeCellContent(StringBuilder out, RenderingContext rc) {
    for (WComponent c : getChildComponents()) {
      c.writeHTML(out, rc);
    }
  }

  protected static String esc(String s) {
    return Html.esc(s);
  }
}
