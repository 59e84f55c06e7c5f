// Stand-in for the web component library: a text field of several lines.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import java.util.LinkedHashMap;
import java.util.Map;

public class WTextArea extends AWInputComponent {
  private String text = "";
  private int rows;
  private int columns;
  private boolean readOnly;
  private final Map<String, String> attributes = new LinkedHashMap<String, String>();

  public WTextArea() {
  }

  public WTextArea(String name, int rows, int columns) {
    setName(name);
    this.rows = rows;
    this.columns = columns;
  }

  public WTextArea(String name, int rows, int columns, String label) {
    this(name, rows, columns);
    setLabel(label);
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text == null ? "" : text; setDirty(true); }
  public int getRows() { return rows; }
  public void setRows(int rows) { this.rows = rows; }
  public int getColumns() { return columns; }
  public void setColumns(int columns) { this.columns = columns; }
  public boolean isReadOnly() { return readOnly; }
  public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
  public void setAttribute(String name, String value) { attributes.put(name, value); }

  @Override
  public Object getCurrentValue() { return text; }

  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    if (values != null && values.length > 0 && !readOnly) {
      text = values[0];
    }
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<textarea").append(inputAttributes());
    if (rows > 0) {
      out.append(" rows=\"").append(rows).append('"');
    }
    if (columns > 0) {
      out.append(" cols=\"").append(columns).append('"');
    }
    if (readOnly) {
      out.append(" readonly");
    }
    for (Map.Entry<String, String> a : attributes.entrySet()) {
      out.append(' ').append(Html.esc(a.getKey())).append("=\"").append(Html.esc(a.getValue())).append('"');
    }
    out.append('>').append(Html.esc(text)).append("</textarea>\n");
  }
}
