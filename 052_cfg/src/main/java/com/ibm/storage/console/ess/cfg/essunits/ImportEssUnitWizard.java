/*
 * Builds the import wizard and runs the import when it is finished. create() registers four step
 * classes by name and opens on the first one. The wizard holds the single ImportEssUnitModel, and
 * the verification step reads it through getModel(). finish() reads the physical and
 * physical-and-logical flags from the model's select bean to choose the kind of import. A
 * physical-only import runs at once on the model. The other two kinds are started as long-running
 * tasks that are looked up by method name.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

/**
 * Import ESS Unit wizard.
 */


public class ImportEssUnitWizard extends EssWizardPage
{
   

   /**
    * Constructor.
    */
   public ImportEssUnitWizard() {
	   
   }
	
   /**
    * Get Context for Favorites
    */
   public Hashtable getContextForFavorites()
   {
	   // No favorites context is supplied, so callers always get null.
	   Hashtable context = null;
	   return context;
   }

   /**
    * Get the model for the wizard.
    */
   public ImportEssUnitModel getModel()
   {
     // m_model is inherited, and this cast needs it to hold an ImportEssUnitModel. The
     // verification step reads the model through this method, so it shares state with the wizard.
     return (ImportEssUnitModel)m_model;
   }   

   
   /**
    * Create the contents of the page.
    */
   public WContainer create() throws ConsoleException
   {
     LogUtilities.logEntry(this, "create()", "");

     // Initialize wizard components
     int feature = 255;
     
     initWizard(18);

     // Add each of the steps in the wizard.

     addStep("com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitIdentifyPlexStep");
     addStep("com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitSelectEssUnitStep");
     addStep("com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitGeneralInfoStep");
     addStep("com.ibm.storage.console.ess.cfg.essunits.ImportEssUnitVerificationStep");

     // Steps keep the order in which they were added, so index 0 opens the wizard on the plex
     // identification step.
     getWizard().setCurrentStepIndex(0);
     LogUtilities.logExit(this, "create()", "");
     return getWizard();
   }

   /**
    * When the wizard is finished, this method is called to complete the import.
    */
   public boolean finish(CommandEvent ce)
   {
	   boolean finished = false;
	   LogUtilities.logEntry(this,"finish(CommandEvent ce)", "");
	   
	   String longRunningTaskMethod = "importStorageUnit";
	   try
	   {
		   // There are three outcomes. If the physical flag is set, only the physical
		   // configuration is imported inline. Otherwise the physical-and-logical flag picks
		   // between the logical task and the logical-plus-host-attachments task.
		   if (!getModel().getSelectEssUnitBean().getPhysicalConf()) {
			   // import the physical and logical configuration
			   if (getModel().getSelectEssUnitBean().getPhysicalLogicalConf()){
				   LogUtilities.log(this,"finish()", "Import the physical and logical configuration");
				   longRunningTaskMethod = "importStorageUnitPhysicalAndLogicalConf";
				   // The task is started by method name with an empty parameter table. This path
				   // returns false after marking the page dirty, whereas the inline path returns
				   // true.
				   launchLongRunningTask(ce.getTriggerContext(),
						   longRunningTaskMethod ,
						   new Hashtable());
				   finished = false;
				   setDirty(ce.getTriggerContext());
				   return finished;
			   } else {
				   LogUtilities.log(this,"finish()", "Import the physical and logical configuration plus host attachments");
			   longRunningTaskMethod = "importStorageUnitPhysicalAndLogicalPlusHostConf";
			   launchLongRunningTask(ce.getTriggerContext(),
					   longRunningTaskMethod ,
		                 new Hashtable());
		     finished = false;
		 	 setDirty(ce.getTriggerContext());
		 	 return finished;
			}
		   } else {
			   LogUtilities.log(this,"finish()", "Import only the physical configuration");
		       // This is the synchronous import. Afterwards the method falls through to setDirty
		       // and returns true.
		       getModel().importStorageUnitPhysicalConf();
		   }
		   
	   }
	   catch(ConsoleException e)
	   {
		   LogUtilities.logError(this, "finish()", new ConsoleException(e.getLocalizedMessage()));
	   }
	   setDirty(ce.getTriggerContext());
	   LogUtilities.logExit(this,"finish(CommandEvent ce)", "");
       
       return true;
   }
   
    
} // End public class ImportEssUnitWizard
