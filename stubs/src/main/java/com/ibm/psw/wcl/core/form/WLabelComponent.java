// Stand-in for the web component library: the label of an input field.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.markup.WTextComponent;

public class WLabelComponent extends WTextComponent {
  private WComponent labelFor;

  public WLabelComponent() {
  }

  public WLabelComponent(String text) {
    super(text);
  }

  public WComponent getLabelFor() { return labelFor; }
  public void setLabelFor(WComponent labelFor) { this.labelFor = labelFor; }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<label id=\"").append(Html.esc(getID())).append('"');
    if (labelFor != null) {
      out.append(" for=\"").append(Html.esc(labelFor.getID())).append('"');
    }
    out.append(styleAttribute()).append('>').append(Html.esc(getText())).append("</label>\n");
  }
}
