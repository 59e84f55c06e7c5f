package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.util.LogUtilities;

/**
 * 
 * The wizard that manages creation of a Storage Plex.
 *
 */
public class CreateStorageComplexReefWizard extends CreateStoragePlexWizard {

    
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create()", null);
       
        // Steps are added after initWizard. Index 0 below is the first step added.
        initWizard();
        // Two steps: define properties, then verification.
        addStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep1750");
        addStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexVerificationStep");
        // Displays the first step for this wizard.      
        getWizard().setCurrentStepIndex(0);
 		LogUtilities.logExit(this,"create()",null);
        return getWizard();
    } 
    
    
    public void refresh() throws ConsoleException{
    	LogUtilities.logEntry(this, "refresh()", null);   
    	
    	PsWizardStep definePropsStep = getStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep1750");
		
		try {
			// A MultipleConsoleExceptions is logged as unexpected and not rethrown. Any other
			// ConsoleException propagates to the caller.
			definePropsStep.refresh();
		} catch (MultipleConsoleExceptions e) {
			//Should not get a MCE for this method
			LogUtilities.logUnexpectedError(this, "refresh", "unexpected Multiple Console Exception",e);
		}
    	 	
    	LogUtilities.logExit(this, "refresh()", null);     	

    }       
}
