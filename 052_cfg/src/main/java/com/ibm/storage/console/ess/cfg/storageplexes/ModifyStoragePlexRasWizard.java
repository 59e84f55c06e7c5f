package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * -----------------------------------------------------------------------------
 * Wizard used to modify the ESS units of a storage complex.<br>
 * Page 1 is CrModStoragePlexDefinePropertiesStep1750.<br>
 * -----------------------------------------------------------------------------
 */
public 
    class
          ModifyStoragePlexRasWizard
    extends 
           EssWizardPage
 { 
    /**  
     * -----------------------------------------------------------------------------
     * Change this in case of Extra Favorite Model. Return NULL in default case
     * so that no context is added.
     *             <br><br>
     * @return Hashtable
     * -----------------------------------------------------------------------------
     */
    public
    	Hashtable
    	getContextForFavorites()
    {
    	// Returning null adds no context for favorites.
    	return 
    		null;
    }
    
    /**
	  * -----------------------------------------------------------------------------
	  * Get the model object of Storage Complex wizard.
	  * <br><br>
	  * @return ModifyStoragePlexRasModel
	  * -----------------------------------------------------------------------------
	  */
	public
		ModifyStoragePlexRasModel
		getModel(
		)
	{
		LogUtilities.logEntry(
	            this,
	            "getModel()",
	            null
	    );
		
		// m_model must be a ModifyStoragePlexRasModel, or this cast throws a ClassCastException.
		return (
			(ModifyStoragePlexRasModel)
			m_model
			);
	}
	
	/**
     * -----------------------------------------------------------------------------
     * Creates a new, fully-populated, wizard pane, with each of its sub-panes, 
     * tables, and input fields.
     * <P>
     * The following steps outline the general flow of this java method:<br>
     * 1. Initialize the wizard.<br>
     * 2. Add a Page 1 -- CrModStoragePlexDefinePropertiesStep1750.<br>
     * 3. Add a Page 2 -- CrModRasVerificationStep.<br>
     * 4. Set currentStepIndex to 0 on this wizard so the 
     * first page is shown on startup.<br>
     * 5. Return the filled-in wizard. <br>
     * @return WContainer
     * @exception ConsoleException
     * -----------------------------------------------------------------------------
     */
	public
		WContainer
		create()
    	throws 
    		ConsoleException
	{     
		// Steps are indexed in the order they are added, so index 0 is the define-properties page
		// and index 1 is verification.
		LogUtilities.logEntry(
	            this,
	            "create()",
	            null
		);
	
		// 1. Initialize
		initWizard();
        // 2. Page 1.
		addStep(
			"com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep1750"
		);
        // 3. Page 2.
        addStep(
            "com.ibm.storage.console.ess.cfg.storageplexes.CrModRasVerificationStep"
        );
        // 4.  Set currentStepIndex to 0 ... so the first page is shown on startup.
		getWizard().setCurrentStepIndex(
			0
		);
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
     *   Handle finish button pressed. <BR>
     *   The following steps outline the general flow of this java method:<BR>
     *    1. Handle finish operation<br>
     *    2. Set dirty to true, so the Defined Storage Complexes page and the Overview
     *    page will both refresh.<br>
     *    3. return true;  <br> 
     *   @param ce the command event of the finish button
     *   @return boolean
     *  ----------------------------------------------------------------------------- 
     */
	public
		boolean
		finish(
			CommandEvent ce
		) 
	    	throws
	    		ConsoleException
	 {
		// The modification runs here, synchronously. If it throws, the exception propagates before
		// setDirty, so the pages are not marked for refresh. This returns true, unlike
		// ModifyStoragePlexWizard.finish, which launches a task and returns false.
		LogUtilities.logEntry(
	            this,
	            "finish()",
	            null
		);        
		boolean
			returnFinish = true;
		// 1. Handle finish operation.
		getModel().modifyStoragePlex();
	    // 2. Set dirty to true, so the Defined Storage Complexes page and the Overview
		// page will both refresh.
		setDirty(
				ce.getTriggerContext()
		);
		LogUtilities.logExit(
	            this,
	            "finish()",
	            null
		);
		// 3. Return
		return true;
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
		refresh() 
		    throws 
		    	ConsoleException {
  	  // This name must match the class name passed to addStep in create.
  	  PsWizardStep definePropsStep = getStep("com.ibm.storage.console.ess.cfg.storageplexes.CrModStoragePlexDefinePropertiesStep1750");
  	  try {
		definePropsStep.refresh();
	  } catch (
		MultipleConsoleExceptions e) {
				// Only MultipleConsoleExceptions is caught here. It is logged and not rethrown, so
				// refresh completes.
				LogUtilities.logUnexpectedError(
					this,
					"refresh",
					"unexpected Multiple Console Exception",
					e
				);			
	  }
    }  
   }
