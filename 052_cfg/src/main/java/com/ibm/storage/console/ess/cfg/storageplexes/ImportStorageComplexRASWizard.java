/*
 * Builds the import wizard variant for RAS users as an ordered list of three steps, opened on the
 * first one. Compared with the parent's sequence, it swaps in a RAS data step and leaves out the
 * general nickname/description step.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

/**
 * ESS Import Storage plex wizard for RAS users
 */
public class ImportStorageComplexRASWizard extends ImportStorageComplexWizard
{

	/**
	 * Steps are named by fully qualified class name and handed to addStep in the order shown.
	 */
	private static final String STORAGE_PLEX_IMPORT_DMC_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportDefineManagementConsoleStep";
	private static final String STORAGE_PLEX_IMPORT_ID_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportDataRASStep";
	private static final String STORAGE_PLEX_IMPORT_V_STEP = "com.ibm.storage.console.ess.cfg.storageplexes.ImportVerificationStep";

  
	/**
	* Create the wizard's pages (set of steps).
	*
	* @return  the Wizard container. 
	*/

	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this,"create()",null);
  	    initWizard();
		addStep(STORAGE_PLEX_IMPORT_DMC_STEP);
		addStep(STORAGE_PLEX_IMPORT_ID_STEP);
	    addStep(STORAGE_PLEX_IMPORT_V_STEP);

		// Index 0 is the management-console step, the first one added.
		getWizard().setCurrentStepIndex(0);

	    LogUtilities.logExit(this,"create()",null);
	    return getWizard();
	}


}//class ImportStorageComplexRASWizard
