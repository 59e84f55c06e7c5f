package com.ibm.itcins.ssggui;

import com.installshield.wizard.WizardBeanCondition;

/**
 * WizardCondition that returns true if the SSG Console Server is
 * installed, false otherwise.
 *
 */
public class IsSSGCSInstalledCondition extends WizardBeanCondition {
    public boolean evaluateTrueCondition() {
        SSGCSActions actions = SSGCSActions.instantiate();
    	// Evaluated afresh on every call. This condition caches no result.
    	return (actions.ssgcsProductInstalled());
    }

    public String defaultName() {
        return("Is SSG Console Server Installed Condition");
    }

    public String describe() {
        return("Evaluate if the SSG Console Server is installed");
    }
}
