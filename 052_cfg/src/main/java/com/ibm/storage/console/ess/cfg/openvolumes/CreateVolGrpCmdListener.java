/*
 * Command listener that starts the create-volume-group task from the volume characteristics step.
 * `VolumeUtilities` builds the launch context from the bean's storage unit ID and the fixed-block
 * device type. A `LAUNCHED_FROM` entry naming the create-volume adapter is then added. The context
 * is passed to `launchTaskInContext` with `cEvent` under the task name
 * `volumegroups.CreateVolumeGroupsAdapter`. A `ConsoleException` from building the context or from
 * the launch is caught and shown as a message page.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;

public class CreateVolGrpCmdListener implements ICommandListener
{
  private CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean;
  private PsPage                                page;

  /**
   * @param page
   * @param crModDefineVolCharacteristicsStepBean
   */
  public CreateVolGrpCmdListener(PsPage page, CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean)
  {
    setPage(page);
    setCrModDefineVolCharacteristicsStepBean(crModDefineVolCharacteristicsStepBean);
  }

  /**************************************************************************************************
   * Accessor Methods
   *************************************************************************************************/
  public void setCrModDefineVolCharacteristicsStepBean(
                                                       CrModDefineVolCharacteristicsStepBean crModDefineVolCharacteristicsStepBean)
  {
    this.crModDefineVolCharacteristicsStepBean = crModDefineVolCharacteristicsStepBean;
  }

  public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean()
  {
    return this.crModDefineVolCharacteristicsStepBean;
  }

  public void setPage(PsPage page)
  {
    this.page = page;
  }

  public PsPage getPage()
  {
    return this.page;
  }

  public void commandPerformed(CommandEvent cEvent)
  {
    LogUtilities.logEntry("CreateVolGrpCommandListener", "commandPerformed( CommandEvent cEvent )", "");

    try
    {
      // Get a Hashtable to use for context data
      Hashtable hTable = VolumeUtilities.prepareForCreateVolGrpTask(getCrModDefineVolCharacteristicsStepBean().getEssId(), 
                                                                    NIDeviceTypeFB.Option);
      // Records which adapter started the task, under the key `LAUNCHED_FROM`.
      hTable.put("LAUNCHED_FROM", "openvolumes.CreateVolumeAdapter");

      // Finally launch the task
      getPage().launchTaskInContext(cEvent,
                                    "volumegroups.CreateVolumeGroupsAdapter",
                                    hTable);
    }
    catch (ConsoleException cEx)
    {
      // Errors are shown, not thrown, so the exit is still logged.
      getPage().showMessagePage(cEvent, cEx);
    }

    LogUtilities.logExit("CreateVolGrpCommandListener", "commandPerformed( CommandEvent cEvent )", "");
  }

}
