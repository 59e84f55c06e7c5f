// Stand-in for the web component library: a group of radio buttons, one per entry of a list model.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import java.util.Vector;

public class WRadioButtonGroup extends AWListComponent {
  private String layout = "vertical";

  public WRadioButtonGroup() {
  }

  public WRadioButtonGroup(String name, IExtendedListModel model) {
    super(model);
    setName(name);
  }

  public WRadioButtonGroup(String name, Object[] values) {
    super(modelOf(values));
    setName(name);
  }

  public WRadioButtonGroup(String name, Vector values) {
    super(modelOf(values));
    setName(name);
  }

  public String getLayout() { return layout; }
  public void setLayout(String layout) { this.layout = layout; }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    IExtendedListModel m = getModel();
    out.append("<span id=\"").append(Html.esc(getID())).append('"').append(styleAttribute()).append('>');
    for (int i = 0; i < m.getSize(); i++) {
      out.append("<label><input type=\"radio\" name=\"").append(Html.esc(getID())).append("\" value=\"").append(i).append('"');
      if (m.isSelectedIndex(i)) {
        out.append(" checked");
      }
      if (!isEnabled()) {
        out.append(" disabled");
      }
      if (hasCommandListeners()) {
        out.append(" onclick=\"").append(Html.esc(triggerScript())).append('"');
      }
      out.append("> ").append(Html.esc(textOf(m.getElementAt(i)))).append("</label>");
      out.append("horizontal".equalsIgnoreCase(layout) ? " " : "<br>");
    }
    out.append("</span>\n");
  }
}
