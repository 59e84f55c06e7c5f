// Stand-in for the console container components built on the web component library: something that happened to a task (e.g. TASK_CLOSED_EVENT).
package com.ibm.psw.wcc.mediator.event;

import com.ibm.psw.wcc.context.IWccContext;

public class WccEvent extends java.util.EventObject {
  public static final String TASK_LAUNCHED_EVENT = "TASK_LAUNCHED_EVENT";
  public static final String TASK_CLOSED_EVENT = "TASK_CLOSED_EVENT";

  private final String eventName;
  private final IWccContext context;

  public WccEvent(Object source, String eventName, IWccContext context) {
    super(source);
    this.eventName = eventName;
    this.context = context;
  }

  public String getEventName() { return eventName; }
  public IWccContext getContext() { return context; }
}
