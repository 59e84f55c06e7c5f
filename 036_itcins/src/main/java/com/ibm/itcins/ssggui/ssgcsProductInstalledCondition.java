package com.ibm.itcins.ssggui;

import com.installshield.wizard.WizardBeanCondition;

/** This is a wizard bean condition that evaluates to true if 
 *  the SSGCS product is installed.
 *  
 */

public class ssgcsProductInstalledCondition extends WizardBeanCondition {
    
    SSGCSActions actions=null;
    
    
    /**
     * Checks if SSGCS has been installed.
     */
    public boolean evaluateTrueCondition()
    {                                                
         // SSGCSActions is fetched on every evaluation; the field only keeps the last instance.
         actions = SSGCSActions.instantiate();
         return actions.ssgcsProductInstalled();        

    }
    
    public String defaultName()
    {
        return "SSGCS Product Installed Condition";
    }
    
    /**
     * Describes this condition.
     */
    public String describe()
    {
        return "Evaluate SSGCS Product Installed Condition";
    }
    
}
