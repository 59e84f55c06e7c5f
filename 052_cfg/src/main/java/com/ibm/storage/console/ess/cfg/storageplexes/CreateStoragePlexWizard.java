package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * The Create Storage Plex Wizard page class. It manages the wizard process
 * and adds the individual wizard steps.
 */
public class CreateStoragePlexWizard extends EssWizardPage
{
	/**
	 * Gets the wizard favorite content for the current instance.
	 * 
	 * @return always null
	 */
	public Hashtable getContextForFavorites()
	{
		return null;
	}

	/**
	 * Gets a reference to the model for the storage plex definition wizard.
	 * 
	 * @return the custom model instance.
	 */
	public CreateStoragePlexModel getModel()
	{
		String methodName = "getModel()";
		LogUtilities.logEntry(this, methodName, null);
        return (CreateStoragePlexModel)m_model;
	}

    /**
	 * Creates the wizard and adds its steps by class name, then selects the
	 * first step.
	 * 
	 * @return <li>the wizard object.
	 * @exception ConsoleException
	 */
	public WContainer create() throws ConsoleException
	{
		String methodName = "create()";
		LogUtilities.logEntry(this, methodName, null);
        initWizard();
		// Steps are added by fully qualified class name, and refresh() looks up the first step by
		// the same string, so a rename must change both places.
		addStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep");
   		addStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexVerificationStep");
		// Index 0 is the define-properties step because it was added first.
		getWizard().setCurrentStepIndex(0);
		
		LogUtilities.logExit(this, methodName, null);
		
		return getWizard();
		
	}

	/**
	 * Creates the storage complex and, if units are selected, launches the
	 * long running task that creates them.
	 * 
	 * @param ce
	 *            the command event object.
	 * @return false if the creation failed or a long running task was
	 *         launched, true otherwise.
	 * @exception ConsoleException
	 */
	public boolean finish(CommandEvent ce) throws ConsoleException
	{
		LogUtilities.logEntry(this, "finish(CommandEvent ce)", null);
		boolean returnFinish = true;
		EssDomain newDomain = null;
		try
		{
			// If throwError returns instead of throwing, returnFinish stays false and the units
			// check below still runs.
			getModel().createStorageComplex(((IEssConsole)getConsole()).getSecurityRepository(ce.getTriggerContext()));

		} catch (ConsoleException ex)
		{
			LogUtilities.throwError(this, "finish(CommandEvent ce)", ex);
			returnFinish = false;
		}
				
		// Units are created only when the selected units list is non-empty. An empty list skips
		// the long running task, and the result depends only on the complex creation.
		if ((getModel().getSelectedEssUnitsListModel().size() > 0)) // we also have units to create
		{
			try
			{
				getModel().setLongRunningTaskName(getString("LAB_ESS_UNITS_GEN_INFO_BTN_LBL"));
			
				launchLongRunningTask( ce.getTriggerContext(),
															 "createStorageComplexLRT",
															 new Hashtable<Object,Object>() );
				// Once the task is launched, false is returned whatever happened above. If the
				// launch fails, returnFinish is left as it was and a message page is shown
				// instead.
				returnFinish = false;
				
			}
			catch (ConsoleException e)
			{
				LogUtilities.logError(this, "finish () ", e);
				showMessagePage(ce, e );
			}
			
		}
	
		// The context is marked dirty on every path, including a failed creation or launch.
		setDirty(ce.getTriggerContext());		

		LogUtilities.logExit(this, "finish(CommandEvent ce)", null);
		return returnFinish;
		
	}
	
	/**
	 * Only the define-properties step is refreshed. A MultipleConsoleExceptions from it is logged
	 * and not rethrown.
	 */
	public void refresh () throws ConsoleException{
		PsWizardStep definePropsStep = 
                  getStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep");
	
		try {
			definePropsStep.refresh();
		} catch (MultipleConsoleExceptions e) {
			LogUtilities.logUnexpectedError(this, "refresh", "unexpected Multiple Console Exception", e);
		}
	}
}
