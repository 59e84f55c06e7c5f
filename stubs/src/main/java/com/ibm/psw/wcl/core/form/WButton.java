// Stand-in for the web component library: a push button; triggers its command listeners.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;

public class WButton extends AWInputComponent {
  private String text;
  private boolean submit = true;
  private boolean submitOnce;

  public WButton() {
  }

  public WButton(String name, String text) {
    setName(name);
    this.text = text;
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }
  public boolean isSubmit() { return submit; }
  public void setSubmit(boolean submit) { this.submit = submit; }
  public boolean isSubmitOnce() { return submitOnce; }
  public void setSubmitOnce(boolean submitOnce) { this.submitOnce = submitOnce; }

  @Override
  public Object getCurrentValue() { return text; }

  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    writeInput(out, rc);
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<button type=\"").append(submit ? "submit" : "button").append("\" id=\"").append(Html.esc(getID()))
        .append("\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"").append(Html.esc(getID())).append('"');
    if (!isEnabled()) {
      out.append(" disabled");
    }
    if (getOnClick() != null) {
      out.append(" onclick=\"").append(Html.esc(getOnClick())).append('"');
    }
    out.append(styleAttribute()).append('>').append(Html.esc(text)).append("</button>\n");
  }
}
