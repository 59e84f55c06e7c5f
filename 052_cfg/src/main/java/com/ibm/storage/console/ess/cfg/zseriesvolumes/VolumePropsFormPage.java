package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

public class VolumePropsFormPage extends com.ibm.storage.console.ess.cfg.openvolumes.VolumePropsFormPage {
  /**
   * Gets props table
   * 
   * @return Props Table
   * @throws ConsoleException
   */
  public EssTable getPropsTable() throws ConsoleException {
    if ( null == propsTable ) {
      // Built once from the z series props table model and cached in the inherited propsTable
      // field.
      propsTable = EssUtilities.createPropsTable( getConsoleResource(), getZSeriesVolumePropsModel().getPropsTableModel() );
    }
    return propsTable;
  }

  /**
   * Retrieves the z series volume properties model.
   * 
   * @return VolumePropsModel
   */
  public VolumePropsModel getZSeriesVolumePropsModel() {
    return ( VolumePropsModel )m_model;
  }

  /**
   * Creates the page container and sets the z series user assistance text.
   * 
   * @return WContainer
   * @throws ConsoleException
   */
  public WContainer createContainer() throws ConsoleException {
    // The superclass builds the layout first. The z series assistance text is set afterwards so
    // that it replaces the one set by the superclass.
    super.createContainer();
    setUserAssistanceText( "UAS_ZVOL_PROPS_GEN_PAGE_TAB_UA" );
    return getGlobalLayout();
  }
  
  /**
   * Stores the entered nickname and submits the volume to the backend.
   * 
   * @param cEvent - Event which causes this method to be called.
   * @return boolean
   * @throws ConsoleException
   */
  public boolean onApply( CommandEvent cEvent )throws ConsoleException {
    // The nickname is stored in the model before the submit, so the backend receives the entered
    // text.
    getZSeriesVolumePropsModel().setNickname( getVolNicknameEntry().getText() );
    LogUtilities.log ( this, "onApply", "text = " + getVolNicknameEntry().getText() );
    getZSeriesVolumePropsModel().submitVolumeOnBackend();
    setDirty( cEvent.getTriggerContext() );
    // Returns false after applying, the same as the other apply handlers in this package.
    return false;
  }

}
