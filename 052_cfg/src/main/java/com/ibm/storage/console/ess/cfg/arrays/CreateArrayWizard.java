/*
 * Wizard that walks the user through defining arrays and then creates them as a background task.
 * create registers the steps in display order, hides the custom configuration step so the
 * automatic path is shown, and opens at the first step. finish hands the work to a long-running
 * task named by the createArrays method, with an empty parameter table, and then marks the
 * wizard's data dirty.
 */
package com.ibm.storage.console.ess.cfg.arrays;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.cfg.constants.CfgConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class CreateArrayWizard extends EssWizardPage
{
	public Hashtable getContextForFavorites()
	{
		return null;
	}

	public CreateArrayModel getModel()
	{
		LogUtilities.logEntry(this, "getModel()", null);
		return (CreateArrayModel) m_model;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);

		initWizard();

		addStep(CfgConstants.ARRAY_DEFINITION_METHOD_STEP);
		addStep(CfgConstants.ARRAY_CONFIGURATION_AUTO_STEP);
		addStep(CfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP);
		hideStep(CfgConstants.ARRAY_CONFIGURATION_CUSTOM_STEP);
		addStep(CfgConstants.ARRAY_INTO_RANK_STEP);
		addStep(CfgConstants.ARRAY_VERIFICATION_STEP);
		getWizard().setCurrentStepIndex(0);
		LogUtilities.logExit(this, "create()", null);
		return getWizard();
	}

	public boolean finish(CommandEvent ce) throws ConsoleException,
			MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "finish(CommandEvent ce)", null);
		boolean returnFinish = false;

		// Actually calls createArrays();
		String lonRunningTaskMethod = "createArrays";
		Hashtable params = new Hashtable();

		launchLongRunningTask(ce.getTriggerContext(), lonRunningTaskMethod,
				params);

		// notify our wizard that the data is dirty
		setDirty(ce.getTriggerContext());

		LogUtilities.logExit(this, "finish(CommandEvent ce)", null);
		// Returns false even after the task is launched, because the creation itself runs later in
		// that task.
		return returnFinish;
	}

}
