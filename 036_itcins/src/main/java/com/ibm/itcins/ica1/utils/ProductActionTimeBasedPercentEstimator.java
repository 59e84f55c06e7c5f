/*
 * Ties the time-based estimator of the superclass to a product action: each percent it reports
 * goes into the action's operation state, and cancellation is read from that state.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.product.ProductActionSupport;

/**
 * Progress by time of a product action, shown in its operation state.
 */
public class ProductActionTimeBasedPercentEstimator extends ActionTimeBasedPercentEstimator {

    private final ProductActionSupport support;

    public ProductActionTimeBasedPercentEstimator(ProductActionSupport support, int estimatedSeconds) {
        super(estimatedSeconds);
        this.support = support;
    }

    /**
     * With a null support, progress is dropped and isCanceled gives false.
     */
    protected void setPercentComplete(int percent) {
        if (support != null) {
            support.getOperationState().setPercentComplete(percent);
        }
    }

    protected boolean isCanceled() {
        return support != null && support.getOperationState().isCanceled();
    }
}
