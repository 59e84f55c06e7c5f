/*
 * Validation target for forms on a console page. Every update is passed to the page's
 * `handleUpdate`. Every validation request is accepted as valid. A page is required: the
 * constructor passes a `FATAL_ERROR` `ConsoleException` to `throwError` when given null, and
 * stores the page only when it is not null.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

public class CustomValidator implements IValidationTarget
{
  /************************************************************************************************
   * Class members
   ***********************************************************************************************/
  private PsPage page;

  /**
   * Constructor
   */
  public CustomValidator(PsPage page) throws ConsoleException
  {
    LogUtilities.logEntry(this,  "CustomValidator( PsPage page )", "");

    // The page is stored only when it is not null. A null page goes to `throwError` with a
    // `FATAL_ERROR` `ConsoleException`.
    if (null != page) this.setPage(page);
    else LogUtilities.throwError(this, 
                                 "CustomValidator( PsPage page )",
                                 new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                                      "Received NULL parameter"));
    LogUtilities.logExit(this,  "CustomValidator( PsPage page )", "");
  }

  /**
   * Accessor methods
   */
  public void setPage(PsPage page)
  {
    this.page = page;
  }

  public PsPage getPage()
  {
    return this.page;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // Name: handleUpdate
  //
  // Description: Passes the event to the page's update method
  //
  // Parameters: TriggerContext context
  //
  // ReturnType: void
  //
  ////////////////////////////////////////////////////////////////////////////////////////

  public void handleUpdate(TriggerContext context)
  {
    LogUtilities.logEntry(this, "handleUpdate( TriggerContext context )", "");

    // Depends on a page having been stored. A later `setPage(null)` would make this call fail.
    getPage().handleUpdate(context);
    
    LogUtilities.logExit(this, "handleUpdate( TriggerContext context )", "");
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //
  // Name: handleValidate
  //
  // Description: Currently returns true
  //
  // Parameters: TriggerContext context
  //
  // ReturnType: boolean
  //
  ////////////////////////////////////////////////////////////////////////////////////////

  public boolean handleValidate(TriggerContext context)
  {
    LogUtilities.logEntry(this, "handleValidate( TriggerContext context )", "");

    LogUtilities.logExit(this, "handleValidate( TriggerContext context )", "");

    // Returns true whatever the context, so this target never rejects input. Only the entry and
    // exit are logged.
    return true;
  }
}
