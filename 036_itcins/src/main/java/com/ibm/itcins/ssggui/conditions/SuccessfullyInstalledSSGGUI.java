package com.ibm.itcins.ssggui.conditions;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.installshield.wizard.WizardBeanCondition;

/**
 * This class is a wizard bean condition that yields true if ssg.gui is successfully installed
 * and vice-versa. 
 */ 

public class SuccessfullyInstalledSSGGUI extends WizardBeanCondition {
    
    public boolean evaluateTrueCondition() {

        // A nonzero WizardActionInstallationStatus (a missing value counts as 0) makes this false
        // whatever the software object records.
        if (ICAInstGlobals.getInt("WizardActionInstallationStatus", 0) != 0) {
            return false;
        }
        
        return ICASoftwareObjectUtils.successInstall();
        
    }
    
    public String defaultName() {
        return "Successfully Installed SSGGUI Condition";
    
    }
    
    public String describe() {
        return "Evaluate Successfully Installed SSGGUI Condition Condition";
    }
}
