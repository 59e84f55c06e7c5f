// Stand-in for the web component library: where and how a child sits in a layout.
package com.ibm.psw.wcl.core.layout.cell;

public abstract class ASimpleLayoutCell implements java.io.Serializable {
  private String alignment;
  private SimpleLayoutCellStyleInfo styleInfo;

  public String getAlignment() { return alignment; }
  public void setAlignment(String alignment) { this.alignment = alignment; }
  public SimpleLayoutCellStyleInfo getStyleInfo() { return styleInfo; }
  public void setStyleInfo(SimpleLayoutCellStyleInfo styleInfo) { this.styleInfo = styleInfo; }
}
