/*
 * Concrete create-volume wizard. It reuses the step setup of `CrModWizard` and then selects the
 * first step. `finish` starts the long-running task `makeResourcesUsingLRT`, then marks the page
 * dirty through `setDirty`, and returns false. An inner listener closes a message page by calling
 * `closeMessagePage` on the wizard that owns it.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class CreateVolumeWizard extends CrModWizard
{

  private DisplayedMessageCmdListener  messageManagerCmdListener;

  /**
   * No context is kept for favorites.
   * @see com.ibm.storage.console.ess.adaptor.EssWizardPage#getContextForFavorites()
   */
  public Hashtable getContextForFavorites()
  {
    // Returns null, so no context is saved for favorites.
    return null;
  }

  public DisplayedMessageCmdListener getMessageManagerCmdListener()
  {
    // Created on first use and reused, so callers share one listener.
    if (null == this.messageManagerCmdListener)this.messageManagerCmdListener = new DisplayedMessageCmdListener();

    return this.messageManagerCmdListener;
  }

  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create(  )", "");
    super.create();

    // set the first step of the wizard
    this.getWizard().setCurrentStepIndex( 0 );

    LogUtilities.logExit(this, "create(  )", "");
    return getWizard();
  }

  @Override
  public boolean finish(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry(this, "finish( CommandEvent cEvent )", "");

    boolean finish = false;

    // The work is done in the long-running task named `makeResourcesUsingLRT`, started with an
    // empty context table.
    launchLongRunningTask(cEvent.getTriggerContext(),
                          "makeResourcesUsingLRT",
                          new Hashtable());

    // Called after the launch, using the same trigger context.
    setDirty(cEvent.getTriggerContext());

    // Always return false
    LogUtilities.logExit(this, "finish( CommandEvent cEvent )", "");
    // `finish` is false here and is never changed before it is returned.
    return finish;
  }

  /**
   * Only logs the call.
   */
  public void refresh()
  {
    LogUtilities.log(this, "refresh", "");
  }

  /**************************************************************************************************
   * Inner class(es)
   *************************************************************************************************/
  /**
   * Closes the message page shown by the wizard.
   */
  private class DisplayedMessageCmdListener implements ICommandListener
  {
    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry("DisplayedMessageCmdListener",
                            "commandPerformed( CommandEvent cEvent )", "");

      // Calls `closeMessagePage` on the wizard that owns this listener, with the same event.
      CreateVolumeWizard.this.closeMessagePage(cEvent);

      LogUtilities.logExit("DisplayedMessageCmdListener",
                           "commandPerformed( CommandEvent cEvent )", "");
    }
  }

}
