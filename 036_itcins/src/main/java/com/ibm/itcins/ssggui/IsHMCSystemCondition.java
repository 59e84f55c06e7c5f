/*
 * Wizard condition that reads the RunningOnHMC global written by HMCSystemCheck, logs it and
 * returns it.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.installshield.wizard.WizardBeanCondition;

/**
 * WizardCondition that returns true if the operating system is
 * HMC, false otherwise.
 *
 */
public class IsHMCSystemCondition extends WizardBeanCondition {
    public boolean evaluateTrueCondition() {
        // Defaults to false when the global was never set, for example when HMCSystemCheck has not
        // run.
        boolean runningOnHMC = ICAInstGlobals.getBoolean("RunningOnHMC", false); 
    	
        ICAInstGlobals.getWizard().getWizardLog().logEvent(this, "dbg", "" + runningOnHMC);
    	
        return runningOnHMC;
    }

    public String defaultName() {
        return("Is HMC Operating System Condition");
    }

    public String describe() {
        return("Evaluate HMC Operating System");
    }
}
