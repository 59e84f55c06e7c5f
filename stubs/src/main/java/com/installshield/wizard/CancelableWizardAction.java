package com.installshield.wizard;

/**
 * Stand-in for the wizard installer runtime: an action that the user may cancel while it runs.
 */
public class CancelableWizardAction extends WizardAction {

    private boolean cancelable = true;

    public void setCancelable(boolean c) { cancelable = c; }
    public boolean isCancelable() { return cancelable; }

    /** Cancels the running action (its state reads as canceled); refused when it is not cancelable. */
    public void cancel() throws com.installshield.util.OperationRejectedException {
        if (!cancelable) throw new com.installshield.util.OperationRejectedException("action cannot be canceled");
        getState().setCanceled(true);
    }
}
