// Stand-in for the web component library: a one-line text field.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;

public class WTextEntry extends AWInputComponent {
  private String text = "";
  private String initialText = "";
  private boolean readOnly;
  private boolean hidden;
  private boolean password;
  private int maxLength;
  private int size;

  public WTextEntry() {
  }

  public WTextEntry(String name, String text) {
    setName(name);
    setText(text);
    initialText = this.text;
  }

  public WTextEntry(String name, String text, String label) {
    this(name, text);
    setLabel(label);
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text == null ? "" : text; setDirty(true); }
  public boolean isReadOnly() { return readOnly; }
  public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }
  public boolean isHidden() { return hidden; }
  public void setHidden(boolean hidden) { this.hidden = hidden; }
  public boolean isPassword() { return password; }
  public void setPassword(boolean password) { this.password = password; }
  public int getMaxLength() { return maxLength; }
  public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
  public int getSize() { return size; }
  public void setSize(int size) { this.size = size; }

  /** Back to the text given when the field was made. */
  public void reset() {
    setText(initialText);
    setStatus(STATUS_NORMAL);
  }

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
    out.append("<input type=\"").append(hidden ? "hidden" : password ? "password" : "text").append('"')
        .append(inputAttributes()).append(" value=\"").append(password ? "" : Html.esc(text)).append('"');
    if (readOnly) {
      out.append(" readonly");
    }
    if (maxLength > 0) {
      out.append(" maxlength=\"").append(maxLength).append('"');
    }
    if (size > 0) {
      out.append(" size=\"").append(size).append('"');
    }
    out.append(">\n");
  }
}
