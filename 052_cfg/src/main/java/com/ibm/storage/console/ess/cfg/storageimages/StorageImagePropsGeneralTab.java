package com.ibm.storage.console.ess.cfg.storageimages;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

/**
 * Notebook tab that shows the general info table for the current storage image and lets the user
 * edit its nickname and description.
 */
public class StorageImagePropsGeneralTab extends EssNotebookTab {

  /** maximum character number allowed in nickname field */
  public static final int MAX_NICKNAME_LEN=16;

  /** maximum character number allowed in wwnn field */
  public static final int MAX_WWNN_LEN=16;

  /** maximum character number allowed in description field */
  public static final int MAX_DESCRIPTION_LEN=256;

  // ----- viewbeans ----- //

  private EssTable generalInfoTable;
  private WBoxLayout boxLayout;
  private WTextAreaWithCharsLimit txtDescr;
  private WTextEntry txtNickname;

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
   * Returns the general info property table
   * @return EssTable
   */
  public EssTable getGeneralInfoTable()
  throws ConsoleException {

    LogUtilities.logEntry(this, "getPropertiesTable()", null);
    if (null == generalInfoTable){
      // The table is built on the first call and the same instance is returned afterwards.
      generalInfoTable = EssUtilities.createPropsTable(getPage().getConsoleResource(), getModel().getGeneralInfoTableModel());
    }

    LogUtilities.logExit(this, "getPropertiesTable()", null);
    return generalInfoTable;
  }

  /**
   * Returns the model object
   * @return StorageImagePropsModel
   */
  public StorageImagePropsModel getModel() {
    return ((StorageImagePropsNotebook)getPage()).getModel();
  }

  /**
   * Returns the text area object for the description field
   * @return WTextAreaWithCharsLimit
   */
  public WTextAreaWithCharsLimit getTxtDescr() {
    LogUtilities.logEntry(this, "getTxtDescr()", null);
    if (txtDescr == null) {
      // The description is limited to MAX_DESCRIPTION_LEN (256) characters.
      txtDescr = PsUtilities.createTextAreaWithLimit(
          "LAB_STORAGE_IMAGE_PROPS_GEN_TAB_DESCR_LBL",
          getPage().getString("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_DESCR_LBL"),
          10, 30);
      txtDescr.addConsumer(this);
      txtDescr.setNrOfChars(MAX_DESCRIPTION_LEN);
    }
    LogUtilities.logExit(this, "getTxtDescr()", null);
    return txtDescr;
  }

  /**
   * Returns the text entry object for the nickname field
   * @return WTextEntry
   */
  public WTextEntry getTxtNickname() {
    LogUtilities.logEntry(this, "getTxtNickname()", null);
    if (txtNickname==null) {
      // The nickname is limited to MAX_NICKNAME_LEN (16) characters. The required validator
      // rejects an empty value.
      txtNickname = PsUtilities.createTextEntry("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_NICKNAME_LBL",
                                              getPage().getString("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_NICKNAME_LBL") ,
                                              MAX_NICKNAME_LEN, true);
      txtNickname.addValidator(PsUtilities.getMessageRequiredValidator(this));
    }
    LogUtilities.logExit(this, "getTxtNickname()", null);
    return txtNickname;
  }

  /**
   * This method will be invoked as an event to apply the changes made
   * @param ce CommandEvent
   */
  public boolean apply(CommandEvent ce) throws ConsoleException {
    LogUtilities.logEntry(this, "apply(CommandEvent)", null);

    // Field text is copied into the model first, then from the model into the current ESS object.
    // This keeps the model and the object sent to modifyESS holding the same values.
    getModel().setNickname(getTxtNickname().getText());
    getModel().setDescription(getTxtDescr().getText());

    // Update the NiESS object values
    getModel().getCurrentESS().setUserName(getModel().getNickname());
    getModel().getCurrentESS().setUserDescription(getModel().getDescription());

    NIConfigResult r = null;

    try{
      r = getModel().getDomainService().modifyESS(getModel().getCurrentESS());

      if (r.isSuccessful()) {
        // The page is marked dirty only when modifyESS reports success.
        getPage().setDirty(ce.getTriggerContext());
        return true;
      }

      // On failure the return code becomes a ConsoleException, and the code itself is also used as
      // the message argument.
      ConsoleException ce1 = EssUtilities.createConsoleExceptionFromESSNIReturnCode( r.getCode(),
                                                                                    String.valueOf(r.getCode()));
      LogUtilities.throwError(this,"apply(CommandEvent)", ce1);
      return false;

    } catch (NIServerException ex){
      LogUtilities.throwError(this,"applyChanges()",
        EssUtilities.createConsoleExceptionfromNIServerException(ex));
      LogUtilities.logExit(this, "apply(CommandEvent)", null);
      return true;
    }

  }

  /**
   * This method creates the layout for this tab
   * @return WContainer
   */
  public WContainer create() throws ConsoleException {

    LogUtilities.logEntry(this, "create()", null);

    setTabText(
        getPage().getString("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_TEXT"));
    setNotebookTabTitle("LAB_STORAGE_IMAGE_PROPS_GEN_TAB_TITLE");
    setUserAssistanceText("UAS_STORAGE_IMAGE_PROPS_GEN_TAB_UA");

    // Main box layout
    getBoxLayout().setGap(10);

    // Add table
    getBoxLayout().add(getGeneralInfoTable());

    // Nickname
    getTxtNickname().setText(getModel().getNickname());
    // The nickname is made editable each time create runs.
    getTxtNickname().setReadOnly(false);
    getBoxLayout().add(getTxtNickname());

    // Description text area
    getTxtDescr().setText(getModel().getDescription());
    getBoxLayout().add(getTxtDescr());

    LogUtilities.logExit(this, "create()", null);
    return getBoxLayout();
  }
}
