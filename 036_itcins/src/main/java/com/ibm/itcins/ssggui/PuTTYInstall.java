/*
 * Installs the product named by PuTTYActions.PRODUCT_NAME as a cancelable wizard step, gated and
 * reported through shared integer flags in ICAInstGlobals. execute reads puttyInstallationStatus,
 * calls PuTTYActions.installPutty with the resolved executable name, the install location and a
 * time-based progress estimator, and then writes the outcome back into puttyInstallationStatus and
 * WizardActionInstallationStatus for later wizard steps to read. cancel only changes the status
 * text shown to the user.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.PuTTYActions;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.progress.StandardProgressRenderer;

public class PuTTYInstall extends CancelableWizardAction {

    /**
     * Expected run length handed to the progress estimator in execute, so the progress bar can
     * advance while the install runs; the constructor sets it to 150.
     */
    private int estimatedDuration;
    private String installLocation;
    private String executableName;

    public int getEstimatedDuration() {
        return estimatedDuration;
    }

    public void setEstimatedDuration(int estimatedDuration) {
        this.estimatedDuration = estimatedDuration;
    }

    public PuTTYInstall() {
        estimatedDuration = 150;
        installLocation = "";
        executableName = "";
        setCancelable(true);
        setProgressRenderer(new StandardProgressRenderer());
    }

    /**
     * Registers the launcher, estimator and renderer classes with the builder support; any failure
     * is logged as an "err" event instead of stopping the build.
     */
    public void build(WizardBuilderSupport support) {
        super.build(support);
        try {
            support.putClass(com.ibm.itcins.ica1.utils.JavaLauncherDos.class.getName());
            support.putClass(WizardActionTimeBasedPercentEstimator.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator.class.getName());
            support.putClass(StandardProgressRenderer.class.getName());
            (new StandardProgressRenderer()).build(support);
        } catch (Exception e) {
            support.logEvent(this, "err", e);
        }
    }

    public void cancel()
            throws OperationRejectedException {
        super.cancel();
        // After the base cancel, replaces the status description with the abort message filled in
        // with the product name.
        ShowMessage m = ShowMessage.gi("Ins");
        getState().setStatusDescription(m.resolve("ISC.Install.InstalltionWillBeAborted", new String[]{
                PuTTYActions.PRODUCT_NAME
        }, "null"));
    }

    public void execute(WizardBeanEvent event) {
        // Runs only when the shared status is 5 or 7; for any other value it returns before
        // touching the wizard title or state.
        int installationStatus = ICAInstGlobals.getInt("puttyInstallationStatus", 3);
        if (installationStatus != 5 && installationStatus != 7) {
            return;
        }
        ShowMessage.gi("Ins").setWizardTitle(this);
        RunnableWizardBeanState state = getState();
        // Empties the status description and shows the "installing" detail before the install
        // starts.
        state.setStatusDescription("");
        ShowMessage m = ShowMessage.gi("Ins");
        state.setStatusDetail(m.resolve("ISC.Install.Installing", new String[]{
                PuTTYActions.PRODUCT_NAME
        }, null));
        WizardActionTimeBasedPercentEstimator estimator = new WizardActionTimeBasedPercentEstimator(state, getEstimatedDuration());
        // Starts at -1 so that an exception thrown before installPutty returns still falls into
        // the failure branch below.
        int installationResult = -1;
        try {
            PuTTYActions putty = PuTTYActions.instantiate();
            // Only the executable name goes through resolveString; the install location is passed
            // exactly as configured.
            installationResult = putty.installPutty(resolveString(getExecutableName()), getInstallLocation(), estimator);
        } catch (Throwable e) {
            m = ShowMessage.gi("Ins");
            ShowMessage.writeLogOutput(m.resolve("ISC.Install.ExceptionOccured", new String[]{
                    e.toString(), PuTTYActions.PRODUCT_NAME
            }, null));
        }
        // A result of 0 completes the progress bar and sets the status to 6; if the user cancelled
        // meanwhile, WizardActionInstallationStatus is also set to 1.
        if (installationResult == 0) {
            estimator.completeOperationState();
            ICAInstGlobals.setInt("puttyInstallationStatus", 6);
            if (state.isCanceled()) {
                ICAInstGlobals.setInt("WizardActionInstallationStatus", 1);
            }
        } else {
            // Any non-zero result, including the -1 left by an exception, sets both shared
            // statuses to 2.
            ICAInstGlobals.setInt("puttyInstallationStatus", 2);
            ICAInstGlobals.setInt("WizardActionInstallationStatus", 2);
        }
        // Clears the wizard title set at the start, on both the success and the failure path.
        ShowMessage.gi("Ins").setWizardTitle(null);
    }

    public String getInstallLocation() {
        return installLocation;
    }

    public void setInstallLocation(String newInstallLocation) {
        installLocation = newInstallLocation;
    }

    public String getExecutableName() {
        return executableName;
    }

    public void setExecutableName(String newExecutableName) {
        executableName = newExecutableName;
    }

}
