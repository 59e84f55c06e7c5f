package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Base for the import steps. refresh(CommandEvent) does nothing but log, so subclasses override it
 * to reload content.
 */
public abstract class ImportEssUnitWizardStep extends EssWizardStep {
	
	 /**
	   * This method is used to refresh the contents of the page.
	   * @param ce the command event.
	   */
	 public void refresh(CommandEvent ce) throws ConsoleException
	 {
		 LogUtilities.logEntry(this, "refresh", "(CommandEvent ce)");
	
		 LogUtilities.logExit(this, "refresh", "(CommandEvent ce)");
	 }

		/**
		 * Instance variables
		 */		
		private boolean[] accessible;

}
