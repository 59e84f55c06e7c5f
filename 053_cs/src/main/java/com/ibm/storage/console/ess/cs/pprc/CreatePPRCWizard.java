package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.components.wizard.WWizardStep;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Creates a Wizard for PPRC relationships. 
 */
public class CreatePPRCWizard 
  extends EssWizardPage {
  /* ------------------------------------------------------------------ *\
  |*                      PRIVATE ATTRIBUTES                            *|
  \* ------------------------------------------------------------------ */
  //The previously visited step.
  EssWizardStep previousStep; 

  private WWizardStep ourCurrentStep;
  
  /* ------------------------------------------------------------------ *\
  |*                     PUBLIC METHODS                                 *|
  \* ------------------------------------------------------------------ */

  public CreatePPRCWizard ()	{
    LogUtilities.logEntry ( this, "CreatePPRCWizard constructor", "" );
    LogUtilities.logExit( this, "CreatePPRCWizard constructor", "" );
  }
  

  /**
   * Returns the context of the current wizard to be stored in the
   * user's favorite.
   *
   *@return   The contextForFavorites value
   */
  public Hashtable getContextForFavorites()
  {
    LogUtilities.logEntry(this,"getContextForFavorites ()","");
    LogUtilities.logExit(this,"getContextForFavorites ()","");
    // Returns null, so this wizard supplies no context for favorites.
    return null;
  }// end getContextForFavorites ()  

  /**
   * Gets the model
   *
   *@return   The model value
   */
  public CrModPPRCWizardModel getModel()
  {
    LogUtilities.logEntry(this,"getModel ()","");
    // m_model must be a CrModPPRCWizardModel, or this cast throws ClassCastException.
    CrModPPRCWizardModel pprcCreatePageModel = (CrModPPRCWizardModel)m_model;
    LogUtilities.logExit(this,"getModel ()","");
    return pprcCreatePageModel;
  }// end getModel ()


  /**
   * Present the user with Wizard
   *
   *@return                   a WComponent
   */  
  public WContainer create()
    throws ConsoleException {
    LogUtilities.logEntry ( this, "create ()", "" );

    initWizard ( 18 );

    // Add individual wizard steps here. (In needed order)
    addStep ("com.ibm.storage.console.ess.cs.pprc.CrModPPRCVolumePairingMethodStep");
    addStep ("com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectSourceVolumesStep");
    // The order of the addStep calls fixes the step indexes. The pairing method listener expects
    // the target volume step at index 2.
    addStep ("com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep");
    // this additional step will be shown/hidden based on what pairing method
    // the user has selected - automated or manual
    addStep ("com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep");
    // hide now for the pairing method where it won't be used
    hideStep("com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep");
    // The manual target step added above stays hidden until manual pairing is chosen, so this step
    // follows at index 3.
    addStep ("com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectCopyOptionStep");
    addStep ("com.ibm.storage.console.ess.cs.pprc.CrModPPRCVerificationStep");

    // set 1st step as current page when entering wizard
    getWizard().setCurrentStepIndex( 0 );
    
    LogUtilities.logExit ( this, "create ()", "" );
    // The wizard is wrapped in a form that uses POST, so step inputs are submitted with each
    // wizard command.
    WForm form = new WForm();
    form.setMethod("POST");
    form.add(getWizard());	
    return form;
  }// end create ()
 

  /**
   * Overrides finish ()
   *
   *@param  cEvent            The event from finish button
   *@return                   true 
   */
  public boolean finish(CommandEvent cEvent)
  throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry(this,"finish ( CommandEvent )","");
    // If relationship creation throws, the exception propagates and setDirty is not reached.
    getModel().createPPRCRelationships();
    setDirty( cEvent.getTriggerContext() );
    LogUtilities.logExit(this,"finish ( CommandEvent )","");
    return true;
  }

  /**
   *Overrides releaseResources of EssWizardPage and cleans up resources.
   *
   */
  public void releaseResources()
  {
    LogUtilities.logEntry(this,"releaseResources () - removing domain listeners",null);

    try {
      // Only ConsoleException is caught. A failing cast or a missing step stops the removals that
      // follow it.
      getModel().getEssDomainManager().removeDomainManagerListener(
          (IEssDomainManagerListener) getStep(
            "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectSourceVolumesStep"));

      getModel().getEssDomainManager().removeDomainManagerListener(
          (IEssDomainManagerListener) getStep(
              "com.ibm.storage.console.ess.cs.pprc.CrModPPRCSelectTargetVolumesStep"));
      // The manual step's substeps are listeners in their own right and must be removed one by
      // one.
      Enumeration substepsEnum = ((CrModPPRCManualSelectTargetVolumesStep) getStep(
          "com.ibm.storage.console.ess.cs.pprc.CrModPPRCManualSelectTargetVolumesStep"))
          .getSubSteps();
      IEssDomainManagerListener substep = null;

      while( substepsEnum.hasMoreElements()) {
        substep = (IEssDomainManagerListener) substepsEnum.nextElement();
        getModel().getEssDomainManager().removeDomainManagerListener(substep);
      }

    }
    catch (ConsoleException ex) {
      LogUtilities.logError(this, "releaseResources on create pprc wizard", ex);
    }

    LogUtilities.logExit(this,"releaseResources () - removing domain listeners",null);
  }

  public EssWizardStep getPreviousStep()
  {
    LogUtilities.logEntry(this,"getPreviousStep ()","");
    LogUtilities.logExit(this,"getPreviousStep ()","");
    return previousStep;
  }// end getPreviousStep ()
  
  /**
   * Stores whatever step the caller passes, null included. This class never sets it itself.
   */
  public void setPreviousStep( EssWizardStep step )
  {
    LogUtilities.logEntry(this,"setPreviousStep ()","");
    this.previousStep = step;
    LogUtilities.logExit(this,"setPreviousStep ()","");
  }// end setPreviousStep ()
  
}// end public class CreatePPRCWizard extends EssWizardPage
