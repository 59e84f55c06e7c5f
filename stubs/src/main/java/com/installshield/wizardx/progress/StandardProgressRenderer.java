package com.installshield.wizardx.progress;

import com.installshield.wizard.WizardBuilderSupport;

/**
 * Stand-in for the wizard installer runtime: renders the progress of an action (status text and
 * percent); the console stand-in prints status texts as they change.
 */
public class StandardProgressRenderer {

    public void build(WizardBuilderSupport support) {
        try {
            support.putClass(StandardProgressRenderer.class.getName());
        } catch (java.io.IOException e) {
            support.logEvent(this, "err", e.toString());
        }
    }
}
