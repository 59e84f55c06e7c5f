/*
 * Builds a notebook page with one tab, the threshold and reserve tab, added by class name in
 * create(), and passes refresh() on to that tab. The tab reads and writes segment pool values
 * through getModel(), which casts the inherited m_model.
 */
package com.ibm.storage.console.ess.cfg.segmentpools;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class SegPoolOpsNotebook extends EssNotebookPage {
	public SegPoolOpsNotebook() {
	}
	
	public Hashtable getContextForFavorites 
	  () {
		return null;
	}
	
	public SegPoolOpsModel getModel () {
		// Throws ClassCastException if the page was given a model of another type.
		return (SegPoolOpsModel) m_model;
	}
	
	//======================================================== PUBLIC METHODS
	
	/** METHOD
	 * This method should be used to initialize notebook
	 */
	public WContainer create () {
		LogUtilities.logEntry (this, "create()", null);
		initNotebook();
   	    try {
			addTab("com.ibm.storage.console.ess.cfg.segmentpools.SegPoolOpsThresholdReserveTab");
		} catch (ConsoleException ce) {
			LogUtilities.logError (this, "create", ce);
		}
      			
      		// The first page, the only tab added above, is selected; this still runs when adding
      		// the tab failed and the error was only logged.
      		getNotebook().setCurrentPageIndex(0);  
 
      		return getNotebook();
	}
		
	/** METHOD
	 * This method should be used to refresh notebook 
	 * once the data was changed. 
	 */
	public void refresh () {
		LogUtilities.logEntry (this, "refresh()", null);
		
		try {
			getTab("com.ibm.storage.console.ess.cfg.segmentpools.SegPoolOpsThresholdReserveTab").refresh();
		} catch (ConsoleException e) {
			LogUtilities.logError (this, "refresh ()", e);
		}
	}
}
