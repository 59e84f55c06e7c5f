/*
 * Page for the create rank wizard. create() assembles the step sequence and includes the segment
 * pool selection step only when the model does not ask to hide it. finish() starts the createRank
 * long-running task. Every step reaches the shared CreateRankModel through getModel().
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class CreateRankWizard extends EssWizardPage {

	@Override
	public Hashtable getContextForFavorites() {
		return null;
	}

	public static final String CREATE_RANK_STORAGE_TYPE_ID = "CreateRankStorageType";

	public static final String CREATE_RANK_HIDE_EXTENT_POOL_STEP_ID = "CreateRankHideExtentPoolsStep";

	/**
	 * Casts the page's model, so this throws ClassCastException if m_model is not a
	 * CreateRankModel.
	 */
	public CreateRankModel getModel() {
		return ( CreateRankModel ) m_model;
	}

	/**
	 * For handling browser refresh. Simply call swapByEvents
	 */
	public void browserRefresh(TriggerContext tc) 
	{
		swapByEvents(tc);
	}

	/**
	 * Creates the wizard from its steps.
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry( this, "create()", null );

		// initWizard() runs before any addStep() call. Steps are registered by class name in the
		// order they are shown.
		initWizard(); 

		addStep ( "com.ibm.storage.console.ess.cfg.ranks.CreateRankSelectArrayStep");
		addStep ( "com.ibm.storage.console.ess.cfg.ranks.CreateRankDefineRankStep");
		// The flag is read only here, so the step list is fixed when the wizard is created: three
		// steps when the flag is set, four otherwise.
		if ( ! getModel().isI_mustExtentPoolStepHide() ) {
			addStep ( "com.ibm.storage.console.ess.cfg.ranks.CreateRankSelectSegPoolStep");
		}
		addStep ( "com.ibm.storage.console.ess.cfg.ranks.CreateRankVerifyStep");
		
		getWizard().setCurrentStepIndex(0);
		
		LogUtilities.logExit( this, "create()", null );
		return getWizard();
	}
	
	/**
	 * 
	 * FinishListener for the Wizard. Is called when the finish button is pressed.
	 * @param ce the commandEvent
	 * @return always false
	 */
	public boolean finish( CommandEvent ce )  throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry( this, "finish", "( CommandEvent ce )" );
		
		String l_longRunningTaskFinish = "createRank";
		// The long-running task is given an empty parameter table.
		Hashtable l_params = new Hashtable();

		launchLongRunningTask( ce.getTriggerContext(), l_longRunningTaskFinish, l_params );

		setDirty(ce.getTriggerContext());

		LogUtilities.logExit( this, "finish", "( CommandEvent ce )" );
		return false;
	}

}
