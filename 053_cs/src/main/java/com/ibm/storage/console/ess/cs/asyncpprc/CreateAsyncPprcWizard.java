/*
 * A wizard that creates an async pair. Its finish asks the shared wizard model to create the pair,
 * then marks the trigger context dirty and returns true.
 */
package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;

import java.util.Hashtable;

/**
 * Task wizard to create an Async Pair configuration.
 * 
 */
public class CreateAsyncPprcWizard extends GenericAsyncWizard

{
	/**
	 * constructor
	 */
	public CreateAsyncPprcWizard()
	{
	}

	public Hashtable getContextForFavorites()
	{
		return null;
	}

	public boolean finish(CommandEvent ce) throws ConsoleException,
			MultipleConsoleExceptions
	{
		//create async pair
		getModel().createAsync();

		// This runs only after createAsync returns. If createAsync throws, the exception
		// propagates and the context is not marked.
		setDirty(ce.getTriggerContext());
		return true;
	}
}
