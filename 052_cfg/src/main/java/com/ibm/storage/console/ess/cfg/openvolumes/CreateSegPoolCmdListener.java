/*
 * Command listener that starts the create-segment-pool task from the segment pool selection step.
 * It reads the storage unit ID and the nickname number from the step's bean. It puts them,
 * together with the fixed-block device type, into a context table and passes that to
 * `launchTaskInContext` with `cEvent` under the task name `segmentpools.CreateSegPoolAdapter`. A
 * `ConsoleException` thrown in that process is shown as a message page rather than passed on.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;

public class CreateSegPoolCmdListener implements ICommandListener
{
  private CrModSelectSegPoolStepBean crModSelectSegPoolStepBean;
  private PsPage                     page;

  /**
   * @param page
   * @param crModSelectSegPoolStepBean
   */
  public CreateSegPoolCmdListener(PsPage page, CrModSelectSegPoolStepBean crModSelectSegPoolStepBean)
  {
    setPage(page);
    setCrModSelectSegPoolStepBean(crModSelectSegPoolStepBean);
  }

  /**************************************************************************************************
   * Accessor methods
   *************************************************************************************************/
  public void setCrModSelectSegPoolStepBean(CrModSelectSegPoolStepBean crModSelectSegPoolStepBean)
  {
    this.crModSelectSegPoolStepBean = crModSelectSegPoolStepBean;
  }

  public CrModSelectSegPoolStepBean getCrModSelectSegPoolStepBean()
  {
    return this.crModSelectSegPoolStepBean;
  }

  public void setPage(PsPage page)
  {
    this.page = page;
  }

  public PsPage getPage()
  {
    return this.page;
  }

  /**
   * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
   */
  public void commandPerformed(CommandEvent cEvent)
  {
    // Logged under a literal class name string rather than `this`.
    LogUtilities.logEntry("CreateSegPoolCommandListener", "commandPerformed( CommandEvent cEvent )", "");
    try
    {
      // Get a Hashtable to use for context
      Hashtable hTable = new Hashtable();
      // These context keys are the names the launched task is given. They must match the names it
      // reads.
      hTable.put("CURRENT_SELECTIONS_USR.ESSID",getCrModSelectSegPoolStepBean().getEssId());
      hTable.put("OSV_DEVICE_TYPE", NIDeviceTypeFB.Option);

      // The nickname number comes from the segment pools table model held by the same bean.
      hTable.put("nickname number",getCrModSelectSegPoolStepBean().getSegPoolsTableModel().getNicknameNumber());

      // Finally launch the task
      getPage().launchTaskInContext(cEvent,
                                    "segmentpools.CreateSegPoolAdapter",
                                    hTable);
    }
    catch (ConsoleException cEx)
    {
      // The error is shown to the user on a message page. `commandPerformed` then returns normally
      // and logs its exit.
      getPage().showMessagePage(cEvent, cEx);
    }

    LogUtilities.logExit("CreateSegPoolCommandListener", "commandPerformed( CommandEvent cEvent )", "");
  }

}
