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

/**
 * Object to invoke the uninstall of an ISMP product identified by its
 * product ID.
 */
public class ISMPProductUninstall extends CancelableWizardAction {

    /** estimated uninstall duration */
    private int estimatedDuration = 15000;

    // Product id to for uninstall
    private String productID = null;

    /**
     * Gets the estimated uninstall duration.
     * @return int
     */
    public int getEstimatedDuration() {
        return estimatedDuration;
    }

    /**
     * Sets the estimated uninstall duration.
     * @param newEstimatedDuration int
     */
    public void setEstimatedDuration(int newEstimatedDuration) {
        estimatedDuration = newEstimatedDuration;
    }

    /**
     * Sets the product ID for uninstall
     * 
     * @param productID the product ID for uninstall
     */
    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Gets the product ID for uninstall
     * 
     * @return the product ID of the product to uninstall
     */
    public String getProductID() {
        return productID;
    }

    /**
     * WizardAction constructor.
     */
    public ISMPProductUninstall() {
        // Marking the action cancelable lets the user abort it. cancel() then replaces the status
        // text.
        setCancelable(true);
        setProgressRenderer(new StandardProgressRenderer());
    }

    /** 
     * Builder method of the builder framework
     */
    public void build( WizardBuilderSupport support ) {
        super.build(support);
        try {
            // class use is limited to local usage from action (e.g., create of new WizardActionTimeBasedPercentEstimator)
            support.putClass(com.ibm.itcins.ica1.utils.JavaLauncherDos.class.getName());
            support.putClass(WizardActionTimeBasedPercentEstimator.class.getName());
            support.putClass(com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator.class.getName());
            support.putClass(StandardProgressRenderer.class.getName());
            // The renderer set in the constructor needs its own build-time registration as well.
            new StandardProgressRenderer().build(support);
        } catch (Exception e) {
        	// Any failure is logged, and the build continues.
        	support.logEvent(this, "err", e);
        }
    } 

    /**
     * Called if the user cancels the action.  This method updates the
     * status description to tell that the uninstall will be aborted.
     */
    public void cancel() throws OperationRejectedException {
        // The message names the product through the "<productID>.Name" bundle key, so productID
        // must be set.
        super.cancel();
        SSGActions actions = SSGActions.instantiate();
        getState().setStatusDescription(ShowMessage.gi("ICA2").resolve("ISC.Uninstall.UninstalltionWillBeAborted", 
                                                                            new String[]{actions.bundle.getString(productID+".Name")}, null));
    }

    /**
     * Uninstalls the product and reports a fatal error if it did not succeed.
     */
    public void execute(WizardBeanEvent event) {
    	// Cleared first so a log path from an earlier run is not reported. The value is read back
    	// after the uninstall to choose the failure message.
    	ICAInstGlobals.setString("SSGActionsUninstLog", "");
        SSGActions actions = SSGActions.instantiate();
        
    	// When no servers need uninstalling, nothing is shown or changed.
    	if (!actions.needUninstallServers())
    		return;

        ShowMessage.gi("ICA2").setWizardTitle(this);
        RunnableWizardBeanState state = getState();
        state.setStatusDescription("");
        state.setStatusDetail(ShowMessage.gi("ICA2").resolve("ISC.Uninstall.UninstallISC", 
                                                                 new String[]{actions.bundle.getString(productID+".Name")}, null));
        WizardActionTimeBasedPercentEstimator estimator = new WizardActionTimeBasedPercentEstimator(state, getEstimatedDuration());
        // Stays -1 if the call throws, so a caught Throwable is treated as a failed uninstall.
        int theRetCode = -1;
        try {
            theRetCode = actions.uninstallISMPProduct(productID, estimator);
        } catch (Throwable err) {
        	// unchecked exceptions are logged and treated as a failed uninstall
        	ShowMessage.writeLogOutput(ShowMessage.gi("ICA2").resolve("ISC.Install.ExceptionOccured", new String[] {err.toString()}, null));
        }

        // Only 0 counts as success. Any other code, including the -1 default, ends in a fatal
        // error.
        if (theRetCode == 0) { // good return code
            estimator.completeOperationState();
        } else {
            String logFileName = ICAInstGlobals.getString("SSGActionsUninstLog", "");
            String msg;
            // A blank or whitespace-only log name selects the message that has no log path.
            if (logFileName.trim().length() == 0) {
                msg = ShowMessage.gi("ICA2").resolve("ISC.Uninstall.NotSuccUninstall",
                                                          new String[]{actions.bundle.getString(productID+".Name")}, null);
            } else {
                msg = ShowMessage.gi("ICA2").resolve("ISC.Uninstall.NotSuccUninstallSeeLog",
                                                          new String[]{actions.bundle.getString(productID+".Name"), logFileName}, null);
            }
            ShowMessage.gi("ICA2").fatalError0(this, "", msg);
        }

        // Resets the title set at the start. The early return never set it.
        ShowMessage.gi("ICA2").setWizardTitle(null);
    }


}
