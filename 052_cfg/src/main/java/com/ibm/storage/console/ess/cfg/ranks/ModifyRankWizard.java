/*
 * Builds the wizard for modifying an existing rank from four steps and commits the change when the
 * user finishes. create registers the steps, disables the array-selection step while keeping it
 * and the define-rank step reachable, and opens the wizard at step index 2. finish asks the
 * ModifyRankModel to apply the modification and marks the trigger context dirty only if that
 * succeeds.
 */
package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * 
 * ModifyRankWizard.java 
 * 
 * This page creates the container for modify Rank wizard one can go either
 * through select Array step or Define Rank Step
 * 
 *
 */

public class ModifyRankWizard extends EssWizardPage {

	public ModifyRankWizard() {
		super();
	}

	
	public Hashtable getContextForFavorites() {
		LogUtilities.logEntry(this, "getContextForFavorites()", null);
		Hashtable hash = null;
		return hash;
	}

	/**
	 * The cast assumes the page was given a ModifyRankModel as m_model; any other model type
	 * throws ClassCastException here.
	 */
	public ModifyRankModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		return (ModifyRankModel) m_model;
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		initWizard();

		// The order of these addStep calls sets the step order, and the index passed to
		// setCurrentStepIndex below counts along it.
		addStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankSelectArrayStep");
		addStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankDefineRankStep");
		addStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankSelectSegPoolStep");
		addStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankVerifyStep");
		((ModifyRankSelectArrayStep) findStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankSelectArrayStep")).setEnable(false);
		( (ModifyRankSelectArrayStep) findStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankSelectArrayStep")).setAccessible(true);
		
		( (ModifyRankDefineRankStep) findStep("com.ibm.storage.console.ess.cfg.ranks.ModifyRankDefineRankStep")).setAccessible(true);


		this.getWizard().setCurrentStepIndex(2);
		
		LogUtilities.logExit(this, "create()", null);
		return getWizard();
	}

	/**
	 * modifyRank runs before the trigger context is marked dirty. The method returns false,
	 * without marking the context dirty, when a LongRunningTaskException is caught.
	 */
	public boolean finish(CommandEvent ce) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "finish", "( CommandEvent ce )");
		try {
			getModel().modifyRank();
		} catch (LongRunningTaskException e) {
			// A failed long-running task is only printed here, and finish returns false so the
			// context is not marked dirty.
			e.printStackTrace();
			LogUtilities.logExit(this, "finish", "( CommandEvent ce )");
			return false;
		}
		setDirty(ce.getTriggerContext());

		LogUtilities.logExit(this, "finish", "( CommandEvent ce )");
		return true;
	}
	
	public void browserRefresh(TriggerContext triggerContext) {
		super.browserRefresh(triggerContext);
	}
}
