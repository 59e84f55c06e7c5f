// Stand-in for the console container components built on the web component library: ties portfolio, taskbar and canvas together: launching a task gives it
// a taskbar button (or selects the one it has) and shows it on the canvas; closing it removes the
// button, tells the event handlers and shows the task selected next.
package com.ibm.psw.wcc.mediator;

import com.ibm.psw.wcc.canvas.WccCanvas;
import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.mediator.event.IWccEventHandler;
import com.ibm.psw.wcc.mediator.event.WccEvent;
import com.ibm.psw.wcc.portfolio.WccPortfolio;
import com.ibm.psw.wcc.taskbar.WccTaskbar;
import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import java.util.ArrayList;
import java.util.List;

public class WccMediator implements java.io.Serializable {
  private final WccPortfolio portfolio;
  private final WccTaskbar taskbar;
  private final WccCanvas canvas;
  private final List<IWccEventHandler> handlers = new ArrayList<IWccEventHandler>();

  public WccMediator(WccPortfolio portfolio, WccTaskbar taskbar, WccCanvas canvas) {
    this.portfolio = portfolio;
    this.taskbar = taskbar;
    this.canvas = canvas;
    if (portfolio != null) {
      portfolio.setMediator(this);
    }
    if (taskbar != null) {
      taskbar.setMediator(this);
    }
  }

  public WccPortfolio getPortfolio() { return portfolio; }
  public WccTaskbar getTaskbar() { return taskbar; }
  public WccCanvas getCanvas() { return canvas; }

  public void addEventHandler(IWccEventHandler h) { handlers.add(h); }
  public void removeEventHandler(IWccEventHandler h) { handlers.remove(h); }

  private void fire(String name, IWccContext context) {
    WccEvent ev = new WccEvent(this, name, context);
    for (IWccEventHandler h : new ArrayList<IWccEventHandler>(handlers)) {
      if (h.handleEvent(ev)) {
        break;
      }
    }
  }

  public void launchTask(IWccContext context) {
    WccTaskbarButton b = taskbar.findButton(context);
    boolean added = b == null;
    if (added) {
      b = taskbar.addTaskButton(context);
    }
    taskbar.selectButton(b);
    canvas.setContext(context);
    if (added) {
      fire(WccEvent.TASK_LAUNCHED_EVENT, context);
    }
  }

  public void closeTask(IWccContext context) {
    WccTaskbarButton b = taskbar.findButton(context);
    if (b != null) {
      taskbar.removeTaskButton(b);
    }
    fire(WccEvent.TASK_CLOSED_EVENT, context);
    List<WccTaskbarButton> left = taskbar.getButtons();
    if (left.isEmpty()) {
      canvas.setContext(null);
    } else {
      WccTaskbarButton next = left.get(left.size() - 1);
      taskbar.selectButton(next);
      canvas.setContext(next.getContext());
    }
  }
}
