package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;

import java.util.Hashtable;

/**
 * Task wizard to modify an Async PPRC pair configuration.
 * 
 */
public class ModifyAsyncPprcWizard extends GenericAsyncWizard

{
	/**
	 * constructor
	 */
	public ModifyAsyncPprcWizard()
	{
	}

	public Hashtable getContextForFavorites()
	{
		return null;
	}

	/**
	 * A ConsoleException from modifyAsync propagates, so true is returned only after the modify
	 * call completes.
	 */
	public boolean finish(CommandEvent ce) throws ConsoleException,
			MultipleConsoleExceptions
	{
		//modify async pair		
		getModel().modifyAsync();

		return true;
	}
}
