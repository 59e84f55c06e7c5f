/*
 * Forwards the percentages an inherited time-based estimator computes to a wizard bean's runnable
 * state, and reads cancellation back from that state; with a null state, progress is dropped and
 * the action never counts as canceled.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.wizard.RunnableWizardBeanState;

/**
 * Progress by time of a wizard action, shown in its runnable state.
 */
public class WizardActionTimeBasedPercentEstimator extends ActionTimeBasedPercentEstimator {

    private final RunnableWizardBeanState state;

    public WizardActionTimeBasedPercentEstimator(RunnableWizardBeanState state, int estimatedSeconds) {
        super(estimatedSeconds);
        this.state = state;
    }

    protected void setPercentComplete(int percent) {
        if (state != null) {
            state.setPercentComplete(percent);
        }
    }

    protected boolean isCanceled() {
        return state != null && state.isCanceled();
    }
}
