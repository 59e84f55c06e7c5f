package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.installshield.wizard.WizardBeanCondition;

public class SSGCSJustInstalledCondition extends WizardBeanCondition {

	/**
	 * Tells if the user has just installed SSGCS server 
	 * @return true if the SSGCS installation status is 6
	 */
	public boolean evaluateTrueCondition() {
		// Only status 6 counts as just installed. An unset global reads as 0 and gives false.
		if ( ICAInstGlobals.getInt("ssgcsInstallationStatus", 0) == 6 ) {
			return true;
		} else {
			return false;
		}
	}

	public String defaultName() {
		return "SSGCS Just Installed Condition";
	}

	public String describe() {
		return "Evaluates if SSGCS server was just installed";
	}
}
