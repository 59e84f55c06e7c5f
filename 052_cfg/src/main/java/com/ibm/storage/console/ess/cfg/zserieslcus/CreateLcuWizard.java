/*
 * Wizard page that chains three steps (select LCUs, define properties, verify) and starts creation
 * as a long running task on finish. refresh forwards to whichever step is current;
 * ConsoleException and MultipleConsoleExceptions raised there are logged, not rethrown. finish
 * launches createZSeriesLCUsLongRunningTask by name with an empty parameter table, then marks the
 * page dirty.
 */
package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Wizard page for creating zSeries LCUs.
 */
public class CreateLcuWizard extends EssWizardPage {

	public CreateLcuWizard() {
		LogUtilities.log(this, "CreateLcuWizard()", "");
	}

	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * m_model is inherited from EssWizardPage; the cast assumes it holds a CreateLcuModel.
	 */
	public CreateLcuModel getModel() {
		CreateLcuModel lcuCreatePageModel = (CreateLcuModel)m_model;
		return (CreateLcuModel)m_model;
	}

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", "");
		initWizard();

		// Steps are added by class name, and the user walks through them in the order they are
		// added here.
		addStep("com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuSelectAvailableStep");
		addStep("com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuDefinePropsStep");
		addStep("com.ibm.storage.console.ess.cfg.zserieslcus.CreateLcuVerificationStep");

		//set the CURRENT index of our wizard
		getWizard().setCurrentStepIndex(0);

		//create layout
		WBoxLayout layout = new WBoxLayout("vertical");
		layout.setGap(20);
		layout.add(getWizard());

		LogUtilities.logExit(this, "create()", "");
		return getWizard();
	}

	public void refresh() {
		LogUtilities.logEntry( this, "refresh", "");
		// The current step is cast to EssWizardStep, so each added step must extend it.
		EssWizardStep myStep = (EssWizardStep)getEssWizard().getOurWizard().getCurrentStep();
		try {
			myStep.refresh();
		} catch (ConsoleException e) {
			LogUtilities.logUnexpectedError(this, "refresh()", "ConsoleException while refreshing the step",e);
		} catch (MultipleConsoleExceptions e) {
			LogUtilities.logUnexpectedError(this, "refresh()", "MultipleConsoleException while refreshing the step",e);
		}
		LogUtilities.logExit(this, "refresh", "");
	}
	public boolean finish(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "finish()", "");
		Hashtable _hash = new Hashtable();
		// The model method is named by a string, so renaming createZSeriesLCUsLongRunningTask
		// fails only at run time. The empty table is passed because the model reads its own
		// selections.
		launchLongRunningTask( cEvent.getTriggerContext(), "createZSeriesLCUsLongRunningTask", _hash);
		setDirty(cEvent.getTriggerContext());
		LogUtilities.logExit(this, "finish()", "");
		return false;
	}



}
