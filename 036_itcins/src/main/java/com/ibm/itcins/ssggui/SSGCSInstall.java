/*
 * Wizard step that runs the installSSGCS flow from SSGCSActions under a cancelable action with a
 * standard progress renderer, and records the outcome in shared globals. execute acts only when
 * WizardActionInstallationStatus is 0 and ssgcsInstallationStatus is 5 or 7. It passes a
 * time-based estimator to installSSGCS, then sets ssgcsInstallationStatus to 6 on success or 2 on
 * failure. cancel only changes the status text, because installSSGCS never checks for cancellation
 * and runs to its end.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.progress.StandardProgressRenderer;

public class SSGCSInstall extends CancelableWizardAction {
	/**
	 * Passed to the percent estimator in execute, so a value changed through the setter must be
	 * set before execution.
	 */
	private int estimatedDuration = 150;
	public int getEstimatedDuration() {
		return estimatedDuration;
	}
	public void setEstimatedDuration(int estimatedDuration) {
		this.estimatedDuration = estimatedDuration;
	}

	//	================ Beginning of OBJECT scope ================
	public SSGCSInstall () {
		super();
		//try to set cancelable 
		setCancelable(true);
		setProgressRenderer(new StandardProgressRenderer());
	}
	/**
	 * Registers the launcher, estimator and renderer classes with the builder support. Any
	 * exception is logged as an error event and not rethrown.
	 */
	public void build (WizardBuilderSupport support) {
		super.build(support);
		try {
			// generated
			support.putClass((javaLauncherDosClass == null ? javaLauncherDosClass = com.ibm.itcins.ica1.utils.JavaLauncherDos.class : javaLauncherDosClass).getName());
			support.putClass((wizardEstimatorClass == null ? wizardEstimatorClass = WizardActionTimeBasedPercentEstimator.class : wizardEstimatorClass).getName());
			support.putClass((actionEstimatorClass == null ? actionEstimatorClass = com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator.class : actionEstimatorClass).getName());
			support.putClass((standardRendererClass == null ? standardRendererClass = StandardProgressRenderer.class : standardRendererClass).getName());
			StandardProgressRenderer standardProgressRenderer = new StandardProgressRenderer();
			standardProgressRenderer.build(support);
		} catch (Exception e) {
			support.logEvent(this, "err", e);
		}
	}  // end build

	/**
	 * After the base cancel, the step only shows a wait message naming the product; the default
	 * text applies when the message key does not resolve.
	 */
	public void cancel() throws OperationRejectedException {
		super.cancel();
		final SSGCSActions ssgcsActions = SSGCSActions.instantiate();
		getState().setStatusDescription(ShowMessage.gi("ICA2").resolve(
			"ISC.Install.InstalltionWillBeAborted",
			new String[]{ssgcsActions.bundle.getString("ssgcs.Name")},
			"The installation will be aborted after finishing " +
				"DS Storage Manager Server installation. Please wait..."
		));
	}
	public void execute (final WizardBeanEvent event) {
		int returnStatus = -1;
		// ssgcsInstallationStatus defaults to 3, which fails the 5-or-7 test, so nothing is
		// installed while that global is unset. Any non-zero WizardActionInstallationStatus also
		// skips the step.
		int wizardStatus = ICAInstGlobals.getInt("WizardActionInstallationStatus", 0);
		int configurationStatus = ICAInstGlobals.getInt("ssgcsInstallationStatus", 3);
		if (wizardStatus != 0 ||
            (configurationStatus != 5 &&
			configurationStatus != 7)
		) {
			return;
		}
		
		final SSGCSActions ssgcsActions = SSGCSActions.instantiate();

		ShowMessage.gi("ICA2").setWizardTitle(this);
		
		RunnableWizardBeanState runnableBeanState = getState();
		runnableBeanState.setStatusDescription("");
		runnableBeanState.setStatusDetail(ShowMessage.gi("ICA2").resolve(
			"ISC.Install.Installing",new String[]{ssgcsActions.bundle.getString("ssgcs.Name")},null));
		WizardActionTimeBasedPercentEstimator percentEstimator =  new WizardActionTimeBasedPercentEstimator(runnableBeanState, getEstimatedDuration());
		// Throwable is caught so that even an unexpected error still records the failure statuses
		// and clears the wizard title below.
		try {
			returnStatus = ssgcsActions.installSSGCS(percentEstimator);
		} catch (Throwable t) {
			ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("ISC.Install.ExceptionOccured",
					new String[]{t.toString(),ssgcsActions.bundle.getString("ssgcs.Name")},null));
			returnStatus = -1;
		}

		// On success the estimator is completed, and a cancel requested meanwhile is recorded as
		// WizardActionInstallationStatus 1. On failure both statuses become 2.
		if (returnStatus == 0) {
			
			percentEstimator.completeOperationState();
			ICAInstGlobals.setInt("ssgcsInstallationStatus", 6);
			if (runnableBeanState.isCanceled()) {
				ICAInstGlobals.setInt("WizardActionInstallationStatus", 1);
			}
		} else {
			ICAInstGlobals.setInt("ssgcsInstallationStatus", 2);
			ICAInstGlobals.setInt("WizardActionInstallationStatus", 2);
		}
		// Clears the title set before the install; the early return above skips both the set and
		// the clear.
		ShowMessage.gi("ICA2").setWizardTitle(null);
	}
	//	================ Beginning of CLASS scope ================
	// generated
static Class javaLauncherDosClass;
static Class wizardEstimatorClass;
static Class actionEstimatorClass;
static Class standardRendererClass;
}
