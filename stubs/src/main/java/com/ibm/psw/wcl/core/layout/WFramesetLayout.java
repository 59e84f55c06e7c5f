// Stand-in for the web component library: frames in rows and columns (an HTML frameset).
package com.ibm.psw.wcl.core.layout;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WFramesetLayout extends WContainer {
  private final List<String> rows = new ArrayList<String>();
  private final List<String> columns = new ArrayList<String>();
  private String borderColor;
  private String frameBorder;
  private String onLoad;
  private String onUnload;

  public WFramesetLayout() {
  }

  public WFramesetLayout(String[] rows, String[] columns) {
    setRows(rows);
    setColumns(columns);
  }

  public String[] getRows() { return rows.toArray(new String[0]); }
  public void setRows(String[] r) { rows.clear(); if (r != null) { rows.addAll(Arrays.asList(r)); } setDirty(true); }
  public String[] getColumns() { return columns.toArray(new String[0]); }
  public void setColumns(String[] c) { columns.clear(); if (c != null) { columns.addAll(Arrays.asList(c)); } setDirty(true); }
  public int getRowCount() { return rows.size(); }
  public int getColumnCount() { return columns.size(); }
  public void addRow(String size) { rows.add(size); setDirty(true); }
  public void addColumn(String size) { columns.add(size); setDirty(true); }
  public void insertColumn(int index, String size) { columns.add(index, size); setDirty(true); }
  public void removeColumn(int index) { columns.remove(index); setDirty(true); }
  public void insertRow(int index, String size) { rows.add(index, size); setDirty(true); }
  public void removeRow(int index) { rows.remove(index); setDirty(true); }
  public void setBorderColor(String borderColor) { this.borderColor = borderColor; }
  public void setFrameBorder(String frameBorder) { this.frameBorder = frameBorder; }
  public String getOnLoad() { return onLoad; }
  public void setOnLoad(String onLoad) { this.onLoad = onLoad; }
  public String getOnUnload() { return onUnload; }
  public void setOnUnload(String onUnload) { this.onUnload = onUnload; }

  /** A frame placed at the position the name gives as a number, else at the end. */
  public void add(WComponent c, String position) {
    int i;
    try {
      i = Integer.parseInt(position);
    } catch (NumberFormatException e) {
      i = getChildComponentCount();
    }
    add(c, i);
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<frameset id=\"").append(Html.esc(getID())).append('"');
    if (!rows.isEmpty()) {
      out.append(" rows=\"").append(Html.esc(String.join(",", rows))).append('"');
    }
    if (!columns.isEmpty()) {
      out.append(" cols=\"").append(Html.esc(String.join(",", columns))).append('"');
    }
    if (borderColor != null) {
      out.append(" bordercolor=\"").append(Html.esc(borderColor)).append('"');
    }
    if (frameBorder != null) {
      out.append(" frameborder=\"").append(Html.esc(frameBorder)).append('"');
    }
    if (onLoad != null) {
      out.append(" onload=\"").append(Html.esc(onLoad)).append('"');
    }
    if (onUnload != null) {
      out.append(" onunload=\"").append(Html.esc(onUnload)).append('"');
    }
    out.append(">\n");
    writeChildren(out, rc);
    out.append("</frameset>\n");
  }
}
