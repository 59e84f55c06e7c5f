// Stand-in for the console container components built on the web component library: the button of an open task on the taskbar; choosing it shows the task.
package com.ibm.psw.wcc.taskbar;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.adapter.IWccTaskbarContextAdapter;
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;

public class WccTaskbarButton extends WComponent {
  private final IWccContext context;
  private String text;
  private boolean selected;

  public WccTaskbarButton(IWccContext context) {
    this.context = context;
    Object label = context.get(IWccTaskbarContextAdapter.TASKBAR_ITEM_LABEL);
    this.text = label != null ? label.toString() : "";
  }

  public IWccContext getContext() { return context; }
  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }
  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; setDirty(true); }

  @Override
  public void trigger(TriggerContext tc) {
    if (getEnclosingPage() instanceof WccTaskbar) {
      ((WccTaskbar) getEnclosingPage()).taskButtonChosen(this, tc);
    }
    fireCommand(tc, getCommandName());
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"").append(Html.esc(getID())).append('"')
        .append(selected ? " class=\"selected\"" : "").append('>').append(selected ? "<b>" : "").append(Html.esc(text))
        .append(selected ? "</b>" : "").append("</button>\n");
  }
}
