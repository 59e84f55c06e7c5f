/*
 * Defines the page that hosts the record-changes FlashCopy wizard. create() sets up the wizard,
 * registers the common options, advanced options and verification steps in that order, and opens
 * on the first step. finish() asks the model to create the FlashCopy relationships, then marks the
 * page dirty. The steps reach the shared model through this page's getModel().
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class RecordChangesFlashCopyWizard extends EssWizardPage {
   
   /**
    * Holds whatever step was last passed to setPreviousStep, for the steps to share through this
    * page.
    */
   EssWizardStep previousStep; 

   public RecordChangesFlashCopyWizard() {
      LogUtilities.logEntry( this, "ctor", "()" );
      LogUtilities.logExit( this, "ctor", "()" );
   }

   public Hashtable getContextForFavorites() {
      LogUtilities.logEntry( this, "getContextForFavorites", "()" );
      LogUtilities.logExit( this, "getContextForFavorites", "()" );
      // No context is offered for favorites.
      return null;
   }
   
   /**
   * Save away previous step
   */
   public void setPreviousStep(EssWizardStep previousStep) {
        this.previousStep = previousStep;
   }
   
   /**
   * get the previous step
   */
   public EssWizardStep getPreviousStep() {
        return this.previousStep;
   }


   /**
   * Adds the wizard steps and starts at the first one.
   */
   public WContainer create() throws ConsoleException
   {
      LogUtilities.logEntry( this, "create", "()" );
      // initWizard() runs first so that a wizard exists for addStep() and getWizard() to use.
      initWizard();

      // Steps are registered by fully qualified class name, and the order of registration gives
      // their indexes, so index 0 is the common options step.
      addStep( "com.ibm.storage.console.ess.cs.fc.RecordChangesFlashCopySelectCommonOptionsStep" );
      addStep( "com.ibm.storage.console.ess.cs.fc.RecordChangesFlashCopySelectAdvancedOptionsStep" );
      addStep( "com.ibm.storage.console.ess.cs.fc.RecordChangesFlashCopyVerificationStep" );
      getWizard().setCurrentStepIndex( 0 );

      return getWizard();
   }

  /**
   * Creates the flashcopy relationships and marks the page dirty.
   */
  public boolean finish( CommandEvent ce ) throws ConsoleException,
								   MultipleConsoleExceptions
   {
	  LogUtilities.logEntry( this, "finish(CommandEvent ce)", null);
      boolean returnFinish = true;
      // If creating the relationships throws, the exception propagates and the page is not marked
      // dirty. Otherwise finish() always returns true.
      getModel().createFlashCopyRelationships();
      this.setDirty( ce.getTriggerContext());
      LogUtilities.logExit( this, "finish(CommandEvent ce)", null );
      return returnFinish;
   }

   /*
    * Returns the model.
    */
   protected RecordChangesFlashCopyWizardModel getModel()
   {
      LogUtilities.logEntry( this, "getModel", "()" );
      LogUtilities.logExit( this, "getModel", "()" );
      // Casts the inherited m_model, which must be a RecordChangesFlashCopyWizardModel.
      return (RecordChangesFlashCopyWizardModel) m_model;
   }

}
// end of class RecordChangesFlashCopyWizard
