// Stand-in for the web component library: a command (name, text, listener) offered as a button.
package com.ibm.psw.wcl.core;

public class CommandInfo implements java.io.Serializable {
  private String name;
  private String text;
  private ICommandListener commandListener;
  private boolean affectButtons;
  private boolean submitOnce;

  public CommandInfo(String name, String text, ICommandListener commandListener) {
    this.name = name;
    this.text = text;
    this.commandListener = commandListener;
  }

  public String getName() { return name; }
  public String getText() { return text; }
  public ICommandListener getCommandListener() { return commandListener; }
  public void setCommandListener(ICommandListener commandListener) { this.commandListener = commandListener; }
  public boolean isAffectButtons() { return affectButtons; }
  public void setAffectButtons(boolean affectButtons) { this.affectButtons = affectButtons; }
  public boolean isSubmitOnce() { return submitOnce; }
  public void setSubmitOnce(boolean submitOnce) { this.submitOnce = submitOnce; }
}
