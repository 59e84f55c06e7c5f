// Stand-in for the web component library: a check box.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;

public class WCheckBox extends AWInputComponent {
  private String text;
  private String value;
  private boolean checked;

  public WCheckBox() {
  }

  public WCheckBox(String name, String text) {
    setName(name);
    this.text = text;
  }

  public WCheckBox(String id, String name, String text, String label, boolean checked) {
    setID(id);
    setName(name);
    this.text = text;
    setLabel(label);
    this.checked = checked;
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }
  public boolean isChecked() { return checked; }
  public void setChecked(boolean checked) { this.checked = checked; setDirty(true); }
  public void setChecked(Boolean checked) { setChecked(checked != null && checked.booleanValue()); }

  @Override
  public Object getCurrentValue() { return Boolean.valueOf(checked); }

  /** A box the browser sends no value for was left unchecked. */
  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    if (tc.getParameter(TriggerFactory.FORM_PARAM) != null) {
      checked = values != null && values.length > 0;
    }
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<input type=\"checkbox\"").append(inputAttributes()).append(" value=\"on\"");
    if (checked) {
      out.append(" checked");
    }
    if (hasCommandListeners()) {
      out.append(" onclick=\"").append(Html.esc(triggerScript())).append('"');
    } else if (getOnClick() != null) {
      out.append(" onclick=\"").append(Html.esc(getOnClick())).append('"');
    }
    out.append('>');
    if (text != null) {
      out.append(' ').append(Html.esc(text));
    }
    out.append('\n');
  }
}
