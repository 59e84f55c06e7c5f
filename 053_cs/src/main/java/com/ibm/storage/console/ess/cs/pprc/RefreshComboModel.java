/*
 * Fills a refresh-interval combo box with five choices, from disable up to fifteen minutes.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

/**
 * The Refresh combo box model
 */
class RefreshComboModel extends EssListModel {
		
	/**
	 * Constructor
	 */
	public RefreshComboModel(EssDomainManager edm)
		throws
			ConsoleException {
		super(edm);
		LogUtilities.logEntry(this,"RefreshComboModel ( EssDomainManager )",null);
		LogUtilities.logExit(this,"RefreshComboModel ( EssDomainManager )",null);
	}	
		
	/**
	 * Populate this model!
	 */
	public void populate() {
		LogUtilities.logEntry(this,"populate ()",null);
		// Clearing first keeps repeated populate calls from stacking duplicate entries.
		removeAllElements();
		// disable, 1 minute, 2 minutes, 5 minutes, 15 minutes
		addElement(getConsoleResource().getString("CSL_PROPS_DISABLE"),"CSL_PROPS_DISABLE");
		// Each entry pairs its translated label with its own resource key.
		addElement(getConsoleResource().getString("CSL_PROPS_1_MINUTE"),"CSL_PROPS_1_MINUTE");
		addElement(getConsoleResource().getString("CSL_PROPS_2_MINUTES"),"CSL_PROPS_2_MINUTES");
		addElement(getConsoleResource().getString("CSL_PROPS_5_MINUTES"),"CSL_PROPS_5_MINUTES");
		addElement(getConsoleResource().getString("CSL_PROPS_15_MINUTES"),"CSL_PROPS_15_MINUTES");
		LogUtilities.logExit(this,"populate ()",null)	;			
	}
	
	
}
