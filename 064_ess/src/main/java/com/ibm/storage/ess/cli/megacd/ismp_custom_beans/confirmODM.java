/*
 * Wizard condition that returns exactly what AixRegistryUtils.useAixRegistry reports; defaultName
 * and describe return fixed text.
 */
package com.ibm.storage.ess.cli.megacd.ismp_custom_beans;

public class confirmODM extends com.installshield.wizard.WizardBeanCondition {
	public boolean evaluateTrueCondition(){
		if(com.ibm.wizard.platform.aix.AixRegistryUtils.useAixRegistry())
			return(true);
		else
			return(false);
	}

	public java.lang.String defaultName(){
		return("AIX Using ODM Condition");
	}

	public java.lang.String describe(){
		return("Returns true only if running on AIX, and ISMP can use AIX's ODM.");
	}
}
