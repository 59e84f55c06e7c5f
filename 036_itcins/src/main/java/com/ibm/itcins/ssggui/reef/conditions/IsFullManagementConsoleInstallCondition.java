package com.ibm.itcins.ssggui.reef.conditions;

import com.installshield.wizard.WizardBeanCondition;

public class IsFullManagementConsoleInstallCondition extends WizardBeanCondition {
	
	/** (non-Javadoc)
	 * @see com.installshield.wizard.WizardBeanCondition#evaluateTrueCondition()
	 */
	public boolean evaluateTrueCondition() {
		boolean isFullConsole = false; 
		
		// Check the management type selected in the wizard
		String managementType = getWizardBean().getServices().resolveString(
				"$W(managementType.type)");
		
		// A missing variable or any value other than "full" leaves the condition false.
		if(managementType!=null)
		{
			// The comparison ignores case and surrounding spaces, so " FULL " also matches.
			isFullConsole = managementType.trim().equalsIgnoreCase("full"); 
		}
	
			
		return isFullConsole;
	}

	/** (non-Javadoc)
	 * @see com.installshield.wizard.WizardBeanCondition#defaultName()
	 */
	public String defaultName() {
		return "Is Full Management Install Condition";
	}

	/* (non-Javadoc)
	 * @see com.installshield.wizard.WizardBeanAdapter#describe()
	 */
	/***
	 * Description for the Condition.
	 */
	public String describe() {
		return "Evaluates if full management console was selected for install";
	}
}
