/*
 * An ICommandListener whose commandPerformed ignores every CommandEvent it receives and returns at
 * once.
 */
package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;

public class ConsoleMessageHelpListener implements ICommandListener
{
	public void commandPerformed(CommandEvent ce) 
	{
		// not implemented yet
	}
}
