// Stand-in for the web component library: a command triggered on a component.
package com.ibm.psw.wcl.core;

public class CommandEvent extends java.util.EventObject {
  private final transient TriggerContext triggerContext;
  private final String commandName;

  public CommandEvent(Object source, TriggerContext triggerContext, String commandName) {
    super(source);
    this.triggerContext = triggerContext;
    this.commandName = commandName;
  }

  public TriggerContext getTriggerContext() { return triggerContext; }
  public String getCommandName() { return commandName; }

  /** The page to show after the command: handed on to the request it belongs to. */
  public void setRedirectPath(String path) {
    if (triggerContext != null) {
      triggerContext.setRedirectPath(path);
    }
  }
}
