/*
 * Abstract base for the create and modify volume wizards. `create` builds the wizard in a fixed
 * order: it initialises the wizard, registers five steps by class name, then gives each step its
 * bean from the `CrModModel` and initialises it. Each step getter looks the step up by the same
 * fully qualified name used in `addSteps`, so a renamed class must be changed in both places. The
 * model held in `m_model` is shared by all steps through their beans.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardPage;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Base class of the create/modify volume wizards
 */
public abstract class CrModWizard extends EssWizardPage {

  
  /**************************************************************************************************
   * Member access - get methods
   *************************************************************************************************/

  /**
   * @return the CrModDefineVolCharacteristicsStep
   */
  public CrModDefineVolCharacteristicsStep getCrModDefineVolCharacteristicsStep()
  {
    // `findStep` is keyed by the class name string. The cast is valid only because `addSteps`
    // registered that same name.
    return (CrModDefineVolCharacteristicsStep)
    this.findStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolCharacteristicsStep" );
  }

  /**
   * @return the CrModDefineVolNicknamesStep
   */
  public CrModDefineVolNicknamesStep getCrModDefineVolNicknamesStep()
  {
    return (CrModDefineVolNicknamesStep)
    this.findStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolNicknamesStep" );
  }

  /**
   * @return the CrModDefineVolPropsStep
   */
  public CrModDefineVolPropsStep getCrModDefineVolPropsStep()
  {
    return (CrModDefineVolPropsStep)
    this.findStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolPropsStep" );
  }

  /**
   * @return the CrModModel
   */
  public CrModModel getCrModPanelModel()
  {
    // The subclass must have set `m_model` to a `CrModModel`, otherwise this cast fails.
    return (CrModModel) this.m_model;
  }

  /**
   * @return the CrModSelectSegPoolStep
   */
  public CrModSelectSegPoolStep getCrModSelectSegPoolStep()
  {
    return (CrModSelectSegPoolStep)this.findStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModSelectSegPoolStep" );
  }

  /**
   * @return the CrModVerificationStep
   */
  public CrModVerificationStep getCrModVerificationStep()
  {
    return (CrModVerificationStep)this.findStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModVerificationStep" );
  }


  /**************************************************************************************************
   * Creation methods
   *************************************************************************************************/

  /**
   * Creates the wizard with all of its steps.
   *
   *@return    the wizard
   */

  public WContainer create()
  throws ConsoleException
  {
    // The order matters. The steps must be added before `initializeSteps` looks them up through
    // `findStep`.
    LogUtilities.logEntry( this, "create(  )", "" );

    // Initialize the wizard
    this.initWizard();

    // Add all the steps defined
    this.addSteps();

    // Run any initialization of the steps here
    this.initializeSteps();

    LogUtilities.logExit( this, "create(  )", "" );
    // Returns the same wizard container that the steps were added to.
    return this.getWizard();
  }

  /**
   * Adds the steps into the wizard.
   *
   */
  private void addSteps()
  throws ConsoleException
  {
    LogUtilities.logEntry( this, "addSteps(  )", "");

    // The order of the `addStep` calls is the order of the steps in the wizard. This first one is
    // index 0, which `CreateVolumeWizard` selects after `create`.
    this.addStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModSelectSegPoolStep" );
    this.addStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolCharacteristicsStep" );
    this.addStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolPropsStep" );
    this.addStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModDefineVolNicknamesStep" );
    this.addStep( "com.ibm.storage.console.ess.cfg.openvolumes.CrModVerificationStep" );

    LogUtilities.logExit( this, "addSteps(  )", "");
  }

  /**
   * Perform any initialization the steps need
   */
  private void initializeSteps()
  throws ConsoleException
  {
    LogUtilities.logEntry( this, "initializeSteps(  )", "");

    // Initialize the SelectSegPool step
    this.getCrModSelectSegPoolStep().setCrModSelectSegPoolBean(
                                                               getCrModPanelModel().getCrModSelectSegPoolStepBean());

    // Each bean is set before that step's `initialize`. For the verification step this is
    // required, because `initialize` builds its table from the bean's model.
    this.getCrModSelectSegPoolStep().initialize();

    // Initialize the DefineVolCharacteristics step
    this.getCrModDefineVolCharacteristicsStep().setCrModDefineVolCharacteristicsStepBean(
                                                                                         getCrModPanelModel().getCrModDefineVolCharacteristicsStepBean());

    this.getCrModDefineVolCharacteristicsStep().initialize();

    // Initialize the DefineVolProps step
    this.getCrModDefineVolPropsStep().setCrModDefineVolPropertiesStepBean(
                                                                          getCrModPanelModel().getCrModDefineVolPropertiesStepBean());

    this.getCrModDefineVolPropsStep().initialize();

    // Initialize the DefineVolNicknames step
    this.getCrModDefineVolNicknamesStep().setCrModDefineVolNicknamesStepBean(
                                                                             getCrModPanelModel().getCrModDefineVolNicknamesStepBean());

    this.getCrModDefineVolNicknamesStep().initialize();

    // Initialize the Verification step
    this.getCrModVerificationStep().setCrModVerificationStepBean(
                                                                 getCrModPanelModel().getCrModVerificationStepBean());

    // Builds the verification table from the current model. Later updates go through that step's
    // `refresh`.
    this.getCrModVerificationStep().initialize();

    LogUtilities.logExit( this, "initializeSteps(  )", "");
  }

}
