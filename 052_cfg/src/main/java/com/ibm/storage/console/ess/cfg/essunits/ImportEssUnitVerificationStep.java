package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * This is the step that verifies the information that was received from the ESS NI.
 */

public class ImportEssUnitVerificationStep extends EssWizardStep
{
  /**
   * Logging-only constructor; the page content is built in create().
   */
  public ImportEssUnitVerificationStep()
  {
    LogUtilities.logEntry(this, "ImportEssUnitVerificationStep()", null);
  }

  /**
   * This is the verification table.
   * 
   * @return the verification table, created on first use.
   */
  public WTable getVerificationTable() throws ConsoleException
  {
    LogUtilities.logEntry(this, "getVerificationTable()", "");
    // Built once and cached, so later calls return the same table even if the model's table model
    // changes.
    if (null == verificationTable)
    {
      EssPropertiesTableModel tableModel = getModel().getVerificationTableModel();

      verificationTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), tableModel);
    }

    LogUtilities.logExit(this, "getVerificationTable()", "");
    return verificationTable;
  }

  /**
   * Creates the contents of the page.
   */
  public WContainer create() throws ConsoleException
  {
    LogUtilities.logEntry(this, "create()", "");
    setTitle(getPage().getString("LAB_ESS_UNITS_IMPORT_VERIFICATION_TITLE"));
    setTabText(getPage().getString("LAB_ESS_UNITS_IMPORT_VERIFICATION_TAB_TITLE"));
    setDescription(getPage().getString("UAS_ESS_UNITS_IMPORT_VERIFICATION_DESCRIPTION"));
    // Create the main layout
    WBoxLayout mainLayout = new WBoxLayout("vertical");

    // create() builds its own table instead of reusing the cached one. DS8000 shows the
    // verification model and DS6000 the RAS model; any other application name returns an empty
    // layout.
    if (((EssPage) getPage()).getApplicationName().equals(EssDomainManager.DS8000_APP))
      mainLayout.add(EssUtilities.createPropsTable(getPage().getConsoleResource(), getModel()
          .getVerificationTableModel()));
    else if (((EssPage) getPage()).getApplicationName().equals(EssDomainManager.DS6000_APP))
      mainLayout.add(EssUtilities.createPropsTable(getPage().getConsoleResource(), getModel()
          .getRasVerificationTableModel()));

    LogUtilities.logExit(this, "create()", "");
    return mainLayout;
  }


  /**
   * Refreshes the contents of the child components, as necessary.
   */
  public void refresh()
  {
    LogUtilities.logEntry(this, "refresh()", "");
    // Clears any earlier server error message before repopulating.
    if (idServerError != null)
      removeMessage(idServerError);
    try
    {
      // Repopulates from the current NI services on every refresh. A failure is shown as a page
      // message and refresh still returns normally.
      getModel().populateVerificationTable(getModel().getNIServices());
    }
    catch (ConsoleException e)
    {
      addMessage(e);
    }
    LogUtilities.logExit(this, "refresh()", "");
  }

  /**
   * Validates the selected storage unit against the logical remote targets;
   * returns false and shows the error if the check fails.
   */

  public boolean validate(TriggerContext context, WComponent object, Object newValue)
  {
	  String method = "validate()";
	  LogUtilities.logEntry(this, method, "");
    try
    {
      // A ConsoleException here is logged and shown as a message, and the step reports itself
      // invalid by returning false.
      getModel().verifySelectedSuForActiveEssInLRTs();
    }
    catch (ConsoleException e)
    {
    	LogUtilities.logError(this, method, e);
    	addMessage(e);
    	LogUtilities.logExit(this, method, "false");
        return false;
    }
    LogUtilities.logExit(this, method, "true");
    return true;
  }
  
  /**
   * Assumes this step is hosted by an ImportEssUnitWizard; any other page fails the cast.
   */
  ImportEssUnitModel getModel()
  {
    return ((ImportEssUnitWizard)getPage()).getModel();
  }
  // instance variables
  String idServerError;
  WTable verificationTable;
}
