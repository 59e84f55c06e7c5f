package com.ibm.storage.console.ess.cs.asyncpprc;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Abstract wizard container.
 * Parent class for "Create/Modify Async PPRC wizard".
 * 
 *  @see CreateAsyncPprcWizard
 *  @see ModifyAsyncPprcWizard 
 */
public abstract class GenericAsyncWizard extends EssWizardPage {

	/**
	 * Steps that is common for creating and modifying Async. PPRC.
	 */
	private CrModAsyncPprcDefineAsyncPropsStep defAsyncPPRCStep = null;
	/**
	 * Each step is looked up through getStep on first use and cached, so the getters always return
	 * the same instance afterwards.
	 */
	private CrModAsyncPprcSelectVolumesStep selVolumesStep = null;
	private CrModAsyncPprcVerificationStep verificationStep = null;

	/**
	 * Dynamically added steps: one step for each lss pair. 
	 */
	private CrModAsyncPprcSelectPathsStep[] selPathsSteps;

	/**
	 * constructor
	 */
	public GenericAsyncWizard() {
	}

	/**
	 * @return Returns the defAsyncPPRCStep step.
	 */
	public CrModAsyncPprcDefineAsyncPropsStep getDefAsyncPPRCStep()
			throws ConsoleException {
		if (null == defAsyncPPRCStep) {
			defAsyncPPRCStep = (CrModAsyncPprcDefineAsyncPropsStep) getStep("com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcDefineAsyncPropsStep");
		}
		return defAsyncPPRCStep;
	}

	/**
	 * @return Returns the CrModAsyncPprcModel.
	 */
	public CrModAsyncPprcModel getModel() {
		return (CrModAsyncPprcModel) m_model;
	}

	/**
	 * @return Returns the array of the select paths steps.
	 */
	public CrModAsyncPprcSelectPathsStep[] getSelPathsSteps() {
		return selPathsSteps;
	}

	/**
	 * @return Returns the selVolumesStep step.
	 */
	public CrModAsyncPprcSelectVolumesStep getSelVolumesStep()
			throws ConsoleException {
		if (null == selVolumesStep) {
			selVolumesStep = (CrModAsyncPprcSelectVolumesStep) getStep("com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcSelectVolumesStep");
		}
		return selVolumesStep;
	}

	/**
	 * @return Returns the verificationStep step.
	 */
	public CrModAsyncPprcVerificationStep getVerificationStep()
			throws ConsoleException {
		if (null == verificationStep) {
			verificationStep = (CrModAsyncPprcVerificationStep) getStep("com.ibm.storage.console.ess.cs.asyncpprc.CrModAsyncPprcVerificationStep");
		}
		return verificationStep;
	}

	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);

		initWizard(18);

		// The steps are added in this order, so index 0, selected below, is the select volumes
		// step; the async properties step and verification follow.
		addStep(getSelVolumesStep());
		addStep(getDefAsyncPPRCStep());
		addStep(getVerificationStep());

		getWizard().setCurrentStepIndex(0);

		WForm form = new WForm();
		form.setMethod("POST");

		form.add(getWizard());

		LogUtilities.logExit(this, "create()", null);

		return form;
	}

	/**
	 * Rebuilds the path substeps from scratch, one step per bean in bean order. An empty array
	 * leaves the properties step with no substeps. A ConsoleException is only logged, so the
	 * substeps can be left partly built.
	 */
	public void initializeSubsteps(CrModAsyncPprcSelectPathsBean[] beans) {
		try {

			CrModAsyncPprcDefineAsyncPropsStep defAsyncPPRCStep = getDefAsyncPPRCStep();

			//create list of step for each lss pair
			selPathsSteps = new CrModAsyncPprcSelectPathsStep[beans.length];

			//clear the defAsyncPPRCStep wizard step container
			for (int i = defAsyncPPRCStep.getSubStepCount() - 1; i >= 0; i--) {
				// Counting down keeps each index valid, because each removal shifts the later
				// substeps.
				defAsyncPPRCStep.removeSubStepAt(i);
			}

			//create and init used-defined step for each lss pair
			for (int i = 0; i < beans.length; i++) {
				selPathsSteps[i] = new CrModAsyncPprcSelectPathsStep();
				selPathsSteps[i].setBean(beans[i]);
				selPathsSteps[i].init();
				defAsyncPPRCStep.addSubStep(selPathsSteps[i]);
			}
		} catch (ConsoleException ce) {
			LogUtilities.logError(this,
					"propertyChange( PropertyChangeEvent evt )", ce);
		}
	}
}
