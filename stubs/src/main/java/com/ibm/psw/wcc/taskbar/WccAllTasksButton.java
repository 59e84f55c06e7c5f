// Stand-in for the console container components built on the web component library: the button that shows the list of all open tasks; each press turns it
// on or off and tells the command listeners.
package com.ibm.psw.wcc.taskbar;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;

public class WccAllTasksButton extends WComponent {
  private boolean selected;
  private String text = "All tasks";

  public WccAllTasksButton() {
  }

  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; setDirty(true); }
  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  @Override
  public void trigger(TriggerContext tc) {
    selected = !selected;
    fireCommand(tc, getCommandName());
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"").append(Html.esc(getID())).append("\">")
        .append(selected ? "<b>" : "").append(Html.esc(text)).append(selected ? "</b>" : "").append("</button>\n");
  }
}
