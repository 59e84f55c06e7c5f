package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;

/**
 * Notebook tab that shows the storage image's hardware info in a single properties table. It has
 * no input fields and no apply logic.
 */
public class StorageImagePropsHardwareTab extends EssNotebookTab {

  // ----- viewbeans ----- //

  private EssTable hwInfoTable;
  private WBoxLayout boxLayout;

  // ----- getters ----- //

  /**
   * Returns the main layout of this tab
   * @return layout object
   */
  public WBoxLayout getBoxLayout() {
    LogUtilities.logEntry(this, "getBoxLayout()", null);
    if (boxLayout==null) {
      boxLayout = new WBoxLayout();
    }
    LogUtilities.logExit(this, "getBoxLayout()", null);
    return boxLayout;
  }

  /**
   * Returns the hardware info property table
   * @return EssTable
   */
  public EssTable getHwInfoTable()
  throws ConsoleException {

    LogUtilities.logEntry(this, "getHwInfoTable()", null);
    // The table is built on the first call and reused afterwards.
    if (null == hwInfoTable){
      hwInfoTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), getModel().getHardwareTableModel());
    }
    LogUtilities.logExit(this, "getHwInfoTable()", null);
    return hwInfoTable;
  }

  /**
   * Returns the model object
   * @return StorageImagePropsModel
   */
  public StorageImagePropsModel getModel() {
    return ((StorageImagePropsNotebook)getPage()).getModel();
  }

  /**
   * This method creates the layout for this tab
   * @return WContainer
   */
  public WContainer create() throws ConsoleException {
    LogUtilities.logEntry(this, "create()", null);

    setTabText(getPage().getString("LAB_ESS_UNITS_PROPS_HARD_TAB_TEXT"));
    setNotebookTabTitle("LAB_ESS_UNITS_PROPS_HARD_TAB_TITLE");
    setUserAssistanceText("UAS_STORAGE_IMAGE_PROPS_HW_TAB_UA");

    // Main box layout
    getBoxLayout().setGap(20);

    // Add table
    getBoxLayout().add(getHwInfoTable());

    LogUtilities.logExit(this, "create()", null);
    return getBoxLayout();
  }
}
