// Stand-in for the console container components built on the web component library: the bar of open tasks, between a left and a right container. Adding a
// task's button tells the "IWccTaskbarProperties.TASKBAR_ITEM_ADD" listeners; choosing one shows its task.
package com.ibm.psw.wcc.taskbar;

import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.context.WccPropertyChangeEvent;
import com.ibm.psw.wcc.context.adapter.WccContextAdapter;
import com.ibm.psw.wcc.mediator.WccMediator;
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.WPage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public class WccTaskbar extends WPage {
  public static final String TASKBAR_ITEM_ADD = "IWccTaskbarProperties.TASKBAR_ITEM_ADD";
  public static final String TASKBAR_ITEM_REMOVE = "IWccTaskbarProperties.TASKBAR_ITEM_REMOVE";

  // The side containers are pages of their own (callers hand the right one to the help launcher as a WPage).
  private final WContainer leftContainer = new WPage();
  private final WContainer buttonArea = new TaskButtons();
  private final WContainer rightContainer = new WPage();
  private String leftWidth;
  private String rightWidth;
  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private transient WccMediator mediator;

  public WccTaskbar() {
    setTitle("Taskbar");
    add(leftContainer);
    add(buttonArea);
    add(rightContainer);
  }

  /** The task buttons; choosing one asks the mediator to show its task. */
  private final class TaskButtons extends WContainer {
    @Override
    protected void writeContent(StringBuilder out, RenderingContext rc) {
      for (WComponent c : getChildComponents()) {
        c.writeHTML(out, rc);
      }
    }
  }

  public void setMediator(WccMediator mediator) { this.mediator = mediator; }
  public WContainer getLeftContainer() { return leftContainer; }
  public WContainer getRightContainer() { return rightContainer; }
  public void setLeftWidth(String leftWidth) { this.leftWidth = leftWidth; }
  public void setRightWidth(String rightWidth) { this.rightWidth = rightWidth; }

  /** The height of the taskbar's frame. */
  public String getHeight(RenderingContext rc) { return "40"; }

  public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
  public void addPropertyChangeListener(String name, PropertyChangeListener l) { changes.addPropertyChangeListener(name, l); }
  public void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }

  public List<WccTaskbarButton> getButtons() {
    List<WccTaskbarButton> l = new ArrayList<WccTaskbarButton>();
    for (WComponent c : buttonArea.getChildComponents()) {
      l.add((WccTaskbarButton) c);
    }
    return l;
  }

  public WccTaskbarButton getSelectedButton() {
    for (WccTaskbarButton b : getButtons()) {
      if (b.isSelected()) {
        return b;
      }
    }
    return null;
  }

  public WccTaskbarButton findButton(IWccContext context) {
    for (WccTaskbarButton b : getButtons()) {
      if (WccContextAdapter.unwrap(b.getContext()) == WccContextAdapter.unwrap(context)) {
        return b;
      }
    }
    return null;
  }

  public WccTaskbarButton findButtonWithProperty(String key, Object value) {
    for (WccTaskbarButton b : getButtons()) {
      Object v = b.getContext().get(key);
      if (v != null && v.equals(value)) {
        return b;
      }
    }
    return null;
  }

  public WccTaskbarButton addTaskButton(IWccContext context) {
    WccTaskbarButton b = new WccTaskbarButton(context);
    buttonArea.add(b);
    setDirty(true);
    changes.firePropertyChange(new WccPropertyChangeEvent(this, TASKBAR_ITEM_ADD, null, b));
    return b;
  }

  public void removeTaskButton(WccTaskbarButton b) {
    buttonArea.remove(b);
    setDirty(true);
    changes.firePropertyChange(new WccPropertyChangeEvent(this, TASKBAR_ITEM_REMOVE, b, null));
  }

  public void selectButton(WccTaskbarButton selected) {
    for (WccTaskbarButton b : getButtons()) {
      b.setSelected(b == selected);
    }
    setDirty(true);
  }

  /** A task button was chosen: its task is shown. */
  public void taskButtonChosen(WccTaskbarButton b, TriggerContext tc) {
    if (mediator != null) {
      mediator.launchTask(b.getContext());
    } else {
      selectButton(b);
    }
  }

  @Override
  protected void writeBody(StringBuilder out, RenderingContext rc) {
    out.append("<table width=\"100%\"><tr><td").append(leftWidth != null ? " width=\"" + Html.esc(leftWidth) + "\"" : "").append('>');
    leftContainer.writeHTML(out, rc);
    out.append("</td><td>");
    buttonArea.writeHTML(out, rc);
    out.append("</td><td align=\"right\"").append(rightWidth != null ? " width=\"" + Html.esc(rightWidth) + "\"" : "").append('>');
    rightContainer.writeHTML(out, rc);
    out.append("</td></tr></table>\n");
  }
}
