// Stand-in for the web component library: told when a component's command is triggered.
package com.ibm.psw.wcl.core;

public interface ICommandListener extends java.util.EventListener {
  void commandPerformed(CommandEvent event);
}
