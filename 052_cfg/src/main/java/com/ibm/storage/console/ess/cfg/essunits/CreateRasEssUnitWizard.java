/*
 * Defines a wizard variant that registers four steps, ending with the verification step, and opens
 * on the first of them. create fixes the order of work: initialise the wizard, add the steps, run
 * initializeSteps, then select step index 0, which needs the steps already added.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsWizardStep;
import com.ibm.storage.console.util.LogUtilities;

public class CreateRasEssUnitWizard
  extends CreateEssUnitWizard
{
  public CreateRasEssUnitWizard()
  {
    LogUtilities.log( this, "ModifyEssUnitRasWizard()", null );
  }

  public CreateEssUnitModel getModel()
  {
    LogUtilities.log( this, "getModel()", null );
    return (CreateEssUnitModel) m_model;
  } // end of getModel()

  public WContainer create()
    throws ConsoleException
  {
    LogUtilities.logEntry( this, "create()", null );

    // The value 255 is passed unchanged to initWizard.
    int features = 255;
    initWizard( features );
    addSteps();
    initializeSteps();
    getWizard().setCurrentStepIndex(0);

    LogUtilities.logExit( this, "create()", null );
    return getWizard();
  } // end of create()


  protected void addSteps()
    throws ConsoleException
  {
    LogUtilities.logEntry( this, "addSteps()", null );

    // Steps are named by fully qualified class name, so renaming or moving a step class must be
    // matched in these strings.
    addStep( "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitRasGeneralInfoStep");
    addStep( "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineDDMStep");
    addStep( "com.ibm.storage.console.ess.cfg.essunits.CreateEssUnitDefineLicensedFunctionReefStep" );
    addStep("com.ibm.storage.console.ess.cfg.essunits.CreateRasEssUnitVerificationStep" );
    LogUtilities.logExit( this, "addSteps()", null );

  } // end of addSteps()

 protected void initializeSteps()
    throws ConsoleException
  {
	LogUtilities.logEntry( this, "initializeSteps()", null );
    PsWizardStep step = null;

    // The cast requires the model to be a CreateRasEssUnitModel; otherwise a ClassCastException is
    // thrown here.
    CreateRasEssUnitModel model = (CreateRasEssUnitModel) getModel();
    
    LogUtilities.logExit( this, "initializeSteps()", null );
  }



} // end of class  CreateRasEssUnitWizard
