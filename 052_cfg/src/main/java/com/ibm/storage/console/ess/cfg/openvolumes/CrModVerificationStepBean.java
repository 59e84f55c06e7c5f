/*
 * Holds the data behind the verification step: the table model shown by `CrModVerificationStep`
 * and a mediator that is required at construction. Formatting is not done here.
 * `formatVerificationData` hands it to the mediator, and the step calls that before redrawing. The
 * table model stays null until a caller sets it.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.util.LogUtilities;

public class CrModVerificationStepBean {
  /************************************************************************************************
   * Class members
   ***********************************************************************************************/
  private EssPropertiesTableModel verificationTableModel;
  /**
   * Set only from a non-null constructor argument, or later through `setMediator`.
   */
  private ICrModModelMediator mediator;

  /**
   * Constructor
   */
  public CrModVerificationStepBean(ICrModModelMediator mediator) throws ConsoleException
  {
    LogUtilities.logEntry( this, "CrModVerificationStepBean( ICrModModelMediator mediator )", "" );

    // A null mediator is reported to `throwError` as a `FATAL_ERROR` `ConsoleException`.
    // `setMediator` runs only in the non-null branch.
    if (null == mediator) LogUtilities.throwError(this, 
                                                  "CrModVerificationStepBean( ICrModModelMediator mediator )",
                                                  new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                                       "Received NULL parameter"));
    else setMediator(mediator);
    
    LogUtilities.logExit( this, "CrModVerificationStepBean( ICrModModelMediator mediator )", "" );
  }

  /**
   * @param mediator The mediator to set.
   */
  public void setMediator(ICrModModelMediator mediator)
  {
    this.mediator = mediator;
  }

  /**
   * @return Returns the mediator.
   */
  public ICrModModelMediator getMediator()
  {
    return this.mediator;
  }

  /**
   * @param verificationTableModel The verificationTableModel to set.
   */
  public void setVerificationTableModel(EssPropertiesTableModel verificationTableModel)
  {
    // Read by the step on its first table build, so it must be set before the step's `initialize`.
    this.verificationTableModel = verificationTableModel;
  }

  /**
   * @return Returns the verificationTableModel.
   */
  public EssPropertiesTableModel getVerificationTableModel()
  {
    return this.verificationTableModel;
  }

  /**************************************************************************************************
   * Misc methods
   *************************************************************************************************/

  /**
   * Lets the mediator format the verification data.
   */
  public void formatVerificationData() throws ConsoleException
  {
    // Passes any `ConsoleException` from the mediator on to the caller, which is the step's
    // `refresh`.
    getMediator().formatVerificationData();
  }

}
