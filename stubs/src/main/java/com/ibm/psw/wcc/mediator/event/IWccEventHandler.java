// Stand-in for the console container components built on the web component library: told of task events; true when it consumed the event.
package com.ibm.psw.wcc.mediator.event;

public interface IWccEventHandler extends java.util.EventListener {
  boolean handleEvent(WccEvent event);
}
