package com.ibm.itcins.ica1.utils.wizardbeans;

import com.ibm.itcins.ica1.utils.ShowMessage;

/**
 * IsRebootRequiredCondition
 */

public class IsRebootRequiredCondition extends com.installshield.wizard.WizardBeanCondition {

    /**
     * Checks to see if the condition is true.  If the current product has
     * set the reboot required flag, then an appropriate setting is returned.
     *
     * @return 				true if the current product requires reboot else
     *						false
     */
    public boolean evaluateTrueCondition() {

    	// Defaults to false, so a failed service lookup reads as no reboot needed. The error is
    	// only logged.
    	boolean rebootReq = false;
    	try {
        	// This reads the same systemUtilService flag that LoadWinRegistryFile sets after a
        	// successful import.
        	com.installshield.wizard.service.system.SystemUtilService systemUtilService = (com.installshield.wizard.service.system.SystemUtilService)getWizardBean().getServices().getService("systemUtilService");
        	rebootReq = systemUtilService.isRebootRequired();
        }
        catch (com.installshield.wizard.service.ServiceException se) {
        	ShowMessage.writeLogOutput("err", se.toString());
        }

    	return(rebootReq);

    }	// end evaluateTrueCondition()


    /**
     * @see com.installshield.wizard.WizardBeanCondition#defaultName
     */
    public String defaultName() {
        return("Current installing product requires reboot.");
    }


    /**
     * @see com.installshield.wizard.WizardBeanCondition#describe
     */
    public String describe() {
        return("Evaluate if the current installing product requires reboot or not.");
    }


}
