package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * -----------------------------------------------------------------------------
 * Wizard used to modify a storage complex.
 * -----------------------------------------------------------------------------*/
public 
    class
    ModifyStoragePlexWizard
    extends 
    CreateStoragePlexWizard
 { 
	

	/**
     * -----------------------------------------------------------------------------
     * Creates a new, fully-populated, wizard pane, with each of its sub-panes, 
     * tables, and input fields.
     *<br><br>
     * The following steps outline the general flow of this java method:<br>
     * 1. Initialize the wizard.<br>
     * 2. Add a Page 1 -- CrModStoragePlexDefinePropertiesStep.<br>
     * 3. Add a Page 2 -- CrModStoragePlexVerificationStep.<br>
     * 4. Set currentStepIndex to 0 on this wizard so the 
     * first page is shown on startup.<br>
     * 5. Return the filled-in wizard. <br>
     * @return WContainer
     * @throws ConsoleException
     * -----------------------------------------------------------------------------
     */
	@Override
	public
		WContainer
		create()
    	throws 
    		ConsoleException
		{     
		// This overrides CreateStoragePlexWizard's pages with modify-specific define-properties
		// and verification steps. Index 0 is the first step added.
		LogUtilities.logEntry(
	            this,
	            "create()",
	            null
		);
		// 1. Initialize
		initWizard();
        // 2. Page 1.
		addStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep");
        // 3. Page 2.
        addStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexVerificationStep");
        // 4.  Set currentStepIndex to 0 ... so the first page is shown on startup.
		getWizard().setCurrentStepIndex(0);
		LogUtilities.logExit(
	            this,
	            "create()",
	            null
		);
        // 5. Return
		return getWizard();
	}

    
    /**
     *  ----------------------------------------------------------------------------- 
     * Handle finish button pressed. <BR>
     * The following steps outline the general flow of this java method:<BR>
     * 1. Launch the long running task that modifies the storage complex<br>
     * 2. Set dirty to true, so the Defined Storage Complexes page and the Overview
     * page will both refresh.<br>
     * 3. return false;  <br> 
     * @param ce the command event of the finish button
     * @return boolean
     *  ----------------------------------------------------------------------------- */
	@Override
	public
		boolean
		finish(
			CommandEvent ce
		) 
	    	throws
	    		ConsoleException {
		LogUtilities.logEntry(this, "finish()",	null);
		// The work runs as the long-running task "modifyStorageComplexLRT" with an empty parameter
		// table. A launch failure is logged and shown as a message page rather than thrown.
		// setDirty below runs either way.
		try {
	        launchLongRunningTask(
		  			ce.getTriggerContext(), 
		  			"modifyStorageComplexLRT", 
		  			new Hashtable()
		  		); 
		} catch (ConsoleException e) {
   			LogUtilities.logError(
					this,"modifyStorageComplexLRT() ",e
			);
   			showMessagePage(ce, e);
		}
		// Set dirty to true, so the Defined Storage Complexes page and the Overview
		// page will both refresh.
		setDirty(ce.getTriggerContext());
		LogUtilities.logExit(this, "finish()",	null);
		// This returns false, unlike ModifyStoragePlexRasWizard.finish, which modifies the complex
		// inline and returns true.
		return false;
	}	
    
    /**
	 * -----------------------------------------------------------------------------
     * refresh
     * <p>
     *  The following steps outline the general flow of this java method: <br> 
     *  1. Call the refresh method of the define properties step <br>
     *  2. Exit <br> 
	 * -----------------------------------------------------------------------------
	 */
    public 
		void 
		refresh(
		) throws ConsoleException {
  	  // This name must match the class name passed to addStep in create. Only
  	  // MultipleConsoleExceptions is caught, and it is logged and not rethrown.
  	  PsWizardStep definePropsStep = getStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep");
  	  try {
		definePropsStep.refresh();
	  } catch (
		MultipleConsoleExceptions e) {
				LogUtilities.logUnexpectedError(
					this,
					"refresh",
					"unexpected Multiple Console Exception",
					e
				);			
	  }
    }
}
