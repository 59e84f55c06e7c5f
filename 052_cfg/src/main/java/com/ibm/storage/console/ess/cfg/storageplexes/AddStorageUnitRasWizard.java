/*
 * Defines a wizard page with three steps. create registers a property step, a network step and a
 * verification step, then initSteps gives the first two their beans from AddStorageUnitRasModel
 * and builds their components, and the wizard starts at index 0. finish launches the long-running
 * task assignStorageUnitLrt with an empty parameter table, marks the page dirty and returns false.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class AddStorageUnitRasWizard extends EssWizardPage
{

	/**
	 * Each step is registered and later found by the same fully qualified class name.
	 */
	public static final String ADD_STORAGE_UNIT_SU_PROP_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.AddStorageUnitSUPropStep";
	public static final String ADD_STORAGE_UNIT_CONFIG_NET_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.AddStorageUnitConfigNetStep";
	public static final String ADD_STORAGE_UNIT_VERIFICATION_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.AddStorageUnitVerificationStep";

	public AddStorageUnitRasWizard()
	{
	}

	public Hashtable getContextForFavorites()
	{
		return null;
	}

	public AddStorageUnitRasModel getModel()
	{
		// Casts the inherited m_model, so the page must be given an AddStorageUnitRasModel; any
		// other model type throws ClassCastException.
		return (AddStorageUnitRasModel)m_model;
	}

	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);
		// wizard feature flags
		int features = 18;

		initWizard(features);
		addStep(ADD_STORAGE_UNIT_SU_PROP_STEP);
		addStep(ADD_STORAGE_UNIT_CONFIG_NET_STEP);
		addStep(ADD_STORAGE_UNIT_VERIFICATION_STEP);

		// Must come after the addStep calls, because findStep only finds steps that have already
		// been registered.
		initSteps();
		getWizard().setCurrentStepIndex(0);

		LogUtilities.logExit(this, "create()", null);
		return getWizard();
	}

	public boolean finish(CommandEvent ce) throws ConsoleException
	{
		LogUtilities.logEntry(this, "finish()", null);
		boolean returnValue = false;
		Hashtable inParms = new Hashtable();
		// No parameters are put into the table, so the task receives an empty one.
		launchLongRunningTask(ce.getTriggerContext(), "assignStorageUnitLrt", inParms);
		setDirty(ce.getTriggerContext());
		LogUtilities.logExit(this, "finish()", returnValue+"");
		return returnValue;
	}


	public void refresh()
	{
		LogUtilities.logEntry(this, "refresh()", null);
		LogUtilities.logExit(this, "refresh()", null);
	}

	private void initSteps() throws ConsoleException
	{
		LogUtilities.logEntry(this, "initSteps()", null);

		// The verification step gets no bean and no initComp call here; only the first two steps
		// are wired to the model.
		PsWizardStep step = (AddStorageUnitSUPropStep)findStep(ADD_STORAGE_UNIT_SU_PROP_STEP);
		((AddStorageUnitSUPropStep)step).setStepBean(getModel().getPropStepBean());
		((AddStorageUnitSUPropStep)step).initComp();
		
		step = (AddStorageUnitConfigNetStep)findStep(ADD_STORAGE_UNIT_CONFIG_NET_STEP);
		((AddStorageUnitConfigNetStep)step).setStepBean(getModel().getConfigNetStepBean());
		((AddStorageUnitConfigNetStep)step).initComp();

		LogUtilities.logExit(this, "initSteps", null);
		return;
	}
	
}
