// Stand-in for the console container components built on the web component library: the list of all open tasks, one chosen, with the commands "switchTask"
// and "endTask" for the listener given.
package com.ibm.psw.wcc.taskbar;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import java.util.List;

public class WccTaskManager extends WComponent {
  public static final String SWITCH_TASK = "switchTask";
  public static final String END_TASK = "endTask";

  private final WccTaskbar taskbar;
  private final int[] columns;
  private final ICommandListener listener;
  private WccTaskbarButton selectedButton;

  public WccTaskManager(WccTaskbar taskbar, int[] columns, ICommandListener listener) {
    this.taskbar = taskbar;
    this.columns = columns;
    this.listener = listener;
  }

  public WccTaskbar getTaskbar() { return taskbar; }
  public int[] getColumns() { return columns; }

  /** The task chosen in the list (the taskbar's selected one until another is chosen). */
  public WccTaskbarButton getSelectedButton() {
    return selectedButton != null && taskbar.getButtons().contains(selectedButton) ? selectedButton : taskbar.getSelectedButton();
  }

  @Override
  public void handleUpdate(TriggerContext tc) {
    String v = tc.getParameter(getID() + "_task");
    if (v != null) {
      for (WccTaskbarButton b : taskbar.getButtons()) {
        if (b.getID().equals(v)) {
          selectedButton = b;
        }
      }
    }
  }

  @Override
  public void trigger(TriggerContext tc) {
    String cmd = tc.getTriggerCommand();
    if ((SWITCH_TASK.equals(cmd) || END_TASK.equals(cmd)) && listener != null) {
      listener.commandPerformed(new CommandEvent(this, tc, cmd));
    }
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    WccTaskbarButton chosen = getSelectedButton();
    out.append("<table id=\"").append(Html.esc(getID())).append("\" border=\"1\">\n");
    List<WccTaskbarButton> buttons = taskbar.getButtons();
    for (WccTaskbarButton b : buttons) {
      out.append("<tr><td><input type=\"radio\" name=\"").append(Html.esc(getID())).append("_task\" value=\"").append(Html.esc(b.getID())).append('"')
          .append(b == chosen ? " checked" : "").append("></td><td>").append(Html.esc(b.getText())).append("</td></tr>\n");
    }
    out.append("</table>\n");
    for (String cmd : new String[] {SWITCH_TASK, END_TASK}) {
      out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"")
          .append(Html.esc(getID() + ":" + cmd)).append("\">").append(cmd).append("</button> ");
    }
  }
}
