package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.util.LogUtilities;

/***********************************************************
 * Class for management of the monitor status data and displays
 */
public class VolumeStatusGeneralFormPage extends com.ibm.storage.console.ess.cfg.openvolumes.VolumeStatusGeneralFormPage {
  /**
   * Retrieves the model.
   * 
   * @return VolumeStatusModel
   */
  public VolumeStatusModel getZSeriesStatusPanelModel() {
    // m_model must be a VolumeStatusModel, or this cast throws ClassCastException.
    return ( VolumeStatusModel )m_model;
  }

  /**
   * Configures the read-only access state entry.
   * 
   * @throws ConsoleException
   */
  public void configAccessStateValEntry() throws ConsoleException {
    // The entry is disabled so the state is shown read-only. Its text is replaced from the model
    // on every call.
    getAccessStateValEntry().setEnabled( false );
    getAccessStateValEntry().setText( getZSeriesStatusPanelModel().getAccessState() );
  }

  /**
   * Configures the read-only configuration state entry.
   * 
   * @throws ConsoleException
   */
  public void configConfigurationStateValEntry() throws ConsoleException {
    getConfigurationStateValEntry().setEnabled( false );
    getConfigurationStateValEntry().setText( getZSeriesStatusPanelModel().getConfigurationState() );
  }

  /**
   * Configures the read-only data state entry.
   * 
   * @throws ConsoleException
   */
  public void configDataStateValEntry() throws ConsoleException {
    getDataStateValEntry().setEnabled( false );
    getDataStateValEntry().setText( getZSeriesStatusPanelModel().getDataState() );
  }

  /**
   * Creates and returns the WContainer layout used for this page.
   * Overrides super.createContainer().
   * 
   * @return WContainer - output formatting object for this page.
   * @throws ConsoleException
   */
  public WContainer createContainer() throws ConsoleException {
    LogUtilities.logEntry( this, "createContainer(  )", "" );
    // The superclass builds the layout first. The z series assistance text is set afterwards so
    // that it overrides the one set by the superclass.
    super.createContainer();
    setUserAssistanceText( "UAS_ZVOL_STATUS_GEN_PAGE_TAB_UA" );
    LogUtilities.logExit( this, "createContainer(  )", "" );
    return getGlobalLayout();
  }

  /**
   * Refreshes the displayed data.
   * 
   * @throws ConsoleException
   */
  public void refresh() throws ConsoleException {
    LogUtilities.logEntry( this, "refresh(  )", "" );
    // Refresh rewrites all three state entries from the current model values.
    configConfigurationStateValEntry();
    configAccessStateValEntry();
    configDataStateValEntry();
    LogUtilities.logExit( this, "refresh(  )", "" );
  }
}
