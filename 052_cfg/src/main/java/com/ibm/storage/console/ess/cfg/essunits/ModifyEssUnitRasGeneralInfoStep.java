package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

/**
 * RAS variant of the general info step. It keeps its own cached step bean and launches storage
 * plex creation through an adapter task.
 */
public class ModifyEssUnitRasGeneralInfoStep extends ModifyEssUnitGeneralInfoStep
{
  public ModifyEssUnitRasGeneralInfoStep()
  {
    LogUtilities.log(this,"ModifyEssUnitRasGeneralInfoStep()",null);
  }
  
  /*
   * Helper method to get the step bean.
   */  
  private CrModEssUnitGeneralInfoStepBean getStepBean()
  {
    // Cached after the first successful lookup. On failure it stays null, a message is added, and
    // the next call tries again.
    if (stepBean == null)
    {
      LogUtilities.logEntry(this,"getStepBean()","Entry");
      try
      {
        stepBean = getModel().getGenInfoStepBean();
      }
      catch (ConsoleException e)
      {
        addMessage(e);
        LogUtilities.log(this,
                         "getStepBean()",
                         "Caught a console exception " + e.getLocalizedMessage());
      }
      LogUtilities.logExit(this,"getStepBean()","Exit");
    }
    return stepBean;
  }

  /*
   * Handler called when the button 'Create Storage Plex' from the Plex local group box is clicked.
   *
   * We launch the create Storage Plex wizard
   */
  protected void onCreateStoragePlexButtonClick( CommandEvent cEvent )
  {
    LogUtilities.logEntry(this,"onCreateStoragePlexButtonClick()","Enter");

    try
    {
      LogUtilities.log(this,"onCreateStoragePlexButtonClick()","Launching the create new storage plex wizard...");
      // Launched through a types adapter.
      getPage().launchTask(cEvent,"storageplexes.CreateStorageComplexReefAdapter");
    }
    catch (ConsoleException cEx)
    {
      addMessage(cEx);
      LogUtilities.log(this,
                       "onCreateStoragePlexButtonClick()",
                       "Caught a console exception " + cEx.getLocalizedMessage());
    }
    // The page is marked dirty whether or not the launch succeeded.
    getPage().setDirty(cEvent.getTriggerContext());
    LogUtilities.logExit(this,"onCreateStoragePlexButtonClick()","Exit");
  }

  /*
   * Helper method to get the model implementation
   */
  private ModifyEssUnitRasModel getModel()
  {
    LogUtilities.logEntry(this,"getModel()","Enter");
    return (ModifyEssUnitRasModel)getWizard().getModel();
  }

  /*
   * Helper method to get the wizard.
   */
  private ModifyEssUnitRasWizard getWizard()
  {
    LogUtilities.logEntry(this,"getWizard()","Enter");
    // Throws ClassCastException if the page is not a ModifyEssUnitRasWizard.
    return (ModifyEssUnitRasWizard)getPage();
  }

  // Members
  private CrModEssUnitGeneralInfoStepBean stepBean = null;
}
