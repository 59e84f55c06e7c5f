/*
 * Builds and completes the storage complex import wizard. create registers four steps by class
 * name (management console, import data, general, verification) and opens on the first; the steps
 * reach the shared ImportStorageComplexModel through getModel. On Finish the model takes the
 * general settings and the console's security repository, then the import runs as a long-running
 * task and the page is marked dirty.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Import Storage plex wizard 
 */
public class ImportStorageComplexWizard extends EssWizardPage {

	private static final String STORAGE_PLEX_IMPORT_DMC_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportDefineManagementConsoleStep";
	private static final String STORAGE_PLEX_IMPORT_ID_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportDataStep";
	private static final String STORAGE_PLEX_IMPORT_G_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportGeneralStep";
	private static final String STORAGE_PLEX_IMPORT_V_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportVerificationStep";

	
  /**
   * Constructor
   */
  public ImportStorageComplexWizard()
  {
    super();
    LogUtilities.logEntry(this, "ImportStorageComplexWizard()", null);
    LogUtilities.logExit(this, "ImportStorageComplexWizard()", null);
  }

  /**
   * @return an empty context for favorites
   */
  public Hashtable getContextForFavorites()
  {
    LogUtilities.logEntry(this, "getContextForFavorites()", null);
    return new Hashtable();
  }

  
  
  /**
   * @return the import model of this wizard
   */
  public ImportStorageComplexModel getModel()
  {
    LogUtilities.logEntry(this, "getModel()", null);
    LogUtilities.logExit(this, "getModel()", null);
    // m_model is inherited; the cast expects it to hold an ImportStorageComplexModel or a subclass
    // such as the RAS model.
    return (ImportStorageComplexModel)m_model;
  }
  

	/**
	* Create the wizard's pages (set of steps).
	*
	* @return  the Wizard container. 
	*/

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this,"create()",null);
  		// Runs before any step is added; the RAS subclass keeps the same order.
  		initWizard();
  		addStep(STORAGE_PLEX_IMPORT_DMC_STEP);
		addStep(STORAGE_PLEX_IMPORT_ID_STEP);
	    addStep(STORAGE_PLEX_IMPORT_G_STEP);
	    addStep(STORAGE_PLEX_IMPORT_V_STEP);

		getWizard().setCurrentStepIndex(0);

	    LogUtilities.logExit(this,"create()",null);
	    return getWizard();
	}

	/**
   * Destroys this page.
   */
  public void destroy()
  {
    LogUtilities.log(this, "destroy()", null);
  }

  /**
   * This method is called when the user presses Finish.
   * 
   * @return true to close the Wizard window.
   */
  public boolean finish(CommandEvent ce) throws ConsoleException, MultipleConsoleExceptions {
    LogUtilities.logEntry(this, "finish()", "");

    try {
		// In the RAS model this call does nothing, matching its wizard, which has no general step.
		getModel().setGeneralSetings();
	    ISecurityRepository repository = ((IEssConsole)getConsole()).getSecurityRepository(ce.getTriggerContext());
	    getModel().setSecurityRepository( repository );
	    
	    // Launched only after the model holds the general settings and the security repository;
	    // the parameter table passed is empty.
	    launchLongRunningTask( ce.getTriggerContext(), "importStoragePlexLRT", new Hashtable());
	    setDirty( ce.getTriggerContext() );
      
    } catch (ConsoleException ex) { 
    	ConsoleException ce1 = ex;
    	LogUtilities.throwError( this, "finish(CommandEvent ce)", ce1);
    }

 	LogUtilities.logExit(this, "finish()", "false");

    // false is returned on every path that reaches here, so this method by itself does not close
    // the wizard window.
    return false;
  }
}
