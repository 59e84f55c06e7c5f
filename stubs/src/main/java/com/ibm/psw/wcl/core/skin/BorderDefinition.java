// Stand-in for the web component library: a border (style, width in pixels, colour).
package com.ibm.psw.wcl.core.skin;

import java.awt.Color;

public class BorderDefinition implements java.io.Serializable {
  public static final int NONE = 0;
  public static final int SOLID = 1;
  public static final int DASHED = 2;
  public static final int DOTTED = 3;

  private final int style;
  private final int width;
  private final Color color;

  public BorderDefinition(int style, int width, Color color) {
    this.style = style;
    this.width = width;
    this.color = color;
  }

  public String toCss() {
    String s = style == SOLID ? "solid" : style == DASHED ? "dashed" : style == DOTTED ? "dotted" : "none";
    return width + "px " + s + (color != null ? " " + AStyleInfo.css(color) : "");
  }
}
