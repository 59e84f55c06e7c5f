package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;

/**
 This is an Interface that is used to define the methods which must be implemented by a GUI control
 class in order for a thread to synchronize with the GUI: one called when the thread is started
 and one called when it has finished.
 */

public interface ProblemDeterminationThreadGUIInterface {
	/**
	 * Called when the thread starts, with the command event that started it.
	 */
	public void startThread(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions ;
	/**
	 * Called once the thread has finished.
	 */
	public void finishThread() throws ConsoleException, MultipleConsoleExceptions ;
}  /* end ProblemDeterminationThreadGUIInterface */
