/*
 * Defines the Apply Storage Image wizard page, which assembles its step sequence and launches the
 * transfer when the user finishes. create adds the steps in a fixed order and includes the image
 * selection step only when the domain manager's app type is DS8000. The select-complex and
 * authentication steps are created lazily as instances bound to this page, while the others are
 * added by class name. Steps reach the shared ApplyStorageImageModel through getModel. finish
 * starts a long running "transfer" task and marks the page dirty.
 */
package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOnline;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Apply Storage Image Wizard definition.
 * 
 */
public class ApplyStorageImageWizard extends EssWizardPage {
	public ApplyStorageImageWizard() {
		super();
	}

	/**
	 * Created once; setPage runs before init so the step can reach this page during
	 * initialisation.
	 */
	public ApplyStorageImageAuthenticationStep getAuthenticationStep() throws ConsoleException {
		if (null == authenticationStep) {
			authenticationStep = new ApplyStorageImageAuthenticationStep();
			authenticationStep.setPage(this);
			authenticationStep.init();
		}
		return authenticationStep;
	}

	/**
	 * Returning null keeps the page out of favorites.
	 */
	public Hashtable getContextForFavorites() {
		// there is no favorites allowed for this page
		return null;
	}

	public ApplyStorageImageModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null);
		// The model is stored by the base page and cast here, so every step sees the same
		// ApplyStorageImageModel.
		return (ApplyStorageImageModel) m_model;
	}

	/**
	 * Returns the single shared instance, which is also the instance registered by create.
	 */
	public ApplyStorageImageSelectPlexStep getSelectStorageComplexStep() throws ConsoleException {
		if (null == selectStorageComplexStep) {
			selectStorageComplexStep = new ApplyStorageImageSelectPlexStep();
			selectStorageComplexStep.setPage(this);
			selectStorageComplexStep.init();
		}
		return selectStorageComplexStep;
	}

	/**
	 * create() method
	 * 
	 * @return
	 * @throws ConsoleException
	 */
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create()", null);
		initWizard();

		// Step order defines navigation: method, storage complex, ESS unit, the optional DS8000
		// image step, then verification.
		addStep("com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectMethodStep");
		// add select Storage Complex Step (storageplex)
		addStep(getSelectStorageComplexStep());
		// add select ESS Unit Step
		addStep("com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectEssUnitStep");
		// Only add the image selection page if DS8000
		if (getModel().getEssDomainManager().getAppType().equals(EssDomainManager.DS8000_APP))
			addStep("com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageSelectImageStep");
		// Verification is always the last step.
		addStep("com.ibm.storage.console.ess.cfg.storageimages.ApplyStorageImageVerificationStep");

		// Always opens on the first step, the method selection.
		getWizard().setCurrentStepIndex(0);
		LogUtilities.logExit(this, "create()", null);
		return getWizard();
	}

	public boolean finish(CommandEvent ce) throws ConsoleException {
		LogUtilities.logEntry(this, "finish(CommandEvent ce)", null);
		// Never changed below, so finish always returns false once the task is launched.
		boolean returnFinish = false;
		Hashtable params = new Hashtable();
		// The security repository from the trigger context is passed on to the long running task.
		params.put(ApplyStorageImageModel.AC_PARAM_SECURITY_REPOSITORY, ((IEssConsole) getConsole())
				.getSecurityRepository(ce.getTriggerContext()));
		// launch the transfer as a long running task
		launchLongRunningTask(ce.getTriggerContext(), "transfer", params);

		// Marked dirty after the launch.
		setDirty(ce.getTriggerContext());

		LogUtilities.logExit(this, "finish(CommandEvent ce)", null);
		return returnFinish;
	}

	// Steps
	// ui components
	private ApplyStorageImageAuthenticationStep authenticationStep;

	private ApplyStorageImageSelectPlexStep selectStorageComplexStep;
	
	private EssDomainManagerOnline domainManagerOnline;

}
