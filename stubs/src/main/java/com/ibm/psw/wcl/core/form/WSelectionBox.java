// Stand-in for the web component library: a list box showing several entries, with one or more chosen.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import java.util.Vector;

public class WSelectionBox extends AWListComponent {
  private boolean multiple;
  private int size = 5;

  public WSelectionBox() {
  }

  public WSelectionBox(String name, Vector values) {
    super(modelOf(values));
    setName(name);
  }

  public WSelectionBox(String name, IExtendedListModel model) {
    super(model);
    setName(name);
  }

  public boolean isMultiple() { return multiple; }
  public void setMultiple(boolean multiple) {
    this.multiple = multiple;
    getModel().setSelectionMode(multiple ? 2 : 0);
  }
  public int getSize() { return size; }
  public void setSize(int size) { this.size = size; }

  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    if (values == null && tc.getParameter(com.ibm.psw.wcl.core.TriggerFactory.FORM_PARAM) != null) {
      getModel().clearSelection(tc);
      return;
    }
    super.takeValue(values, tc);
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<select").append(inputAttributes()).append(" size=\"").append(size).append('"');
    if (multiple) {
      out.append(" multiple");
    }
    if (hasCommandListeners()) {
      out.append(" onchange=\"").append(Html.esc(triggerScript())).append('"');
    }
    out.append('>');
    IExtendedListModel m = getModel();
    for (int i = 0; i < m.getSize(); i++) {
      out.append("<option value=\"").append(i).append('"').append(m.isSelectedIndex(i) ? " selected" : "").append('>')
          .append(Html.esc(textOf(m.getElementAt(i)))).append("</option>");
    }
    out.append("</select>\n");
  }
}
