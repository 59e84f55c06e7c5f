/*
 * Callback that receives a ConsolePanelActionEvent naming an action and its panel.
 */
package com.ibm.storage.mdm.console.cmn;

public interface ConsolePanelActionListener
{
	public void actionPerformed(ConsolePanelActionEvent e);
}
