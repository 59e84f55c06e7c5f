package com.installshield.product;

import com.installshield.wizard.Wizard;
import com.installshield.wizard.service.MutableOperationState;

/**
 * Stand-in for the wizard installer runtime: support handed to a product action while it installs
 * (its operation state and the wizard's log).
 */
public class ProductActionSupport {

    private final Wizard wizard;
    private final MutableOperationState state = new MutableOperationState();

    public ProductActionSupport(Wizard wizard) { this.wizard = wizard; }

    public MutableOperationState getOperationState() { return state; }

    public void logEvent(Object source, String type, Object message) {
        wizard.getWizardLog().logEvent(source, type, message);
    }
}
