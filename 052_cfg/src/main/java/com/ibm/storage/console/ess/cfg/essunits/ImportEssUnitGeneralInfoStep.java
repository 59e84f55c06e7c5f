/*
 * Builds a wizard step that shows the unit's machine type as fixed text and lets the user enter a
 * nickname and a description. Each widget is created on first request by its getter and kept in a
 * field, so create, refresh and finalize all work on the same instances. refresh reloads the
 * machine type through the model and fills a blank nickname with the model's next nickname.
 * finalize copies the nickname and description back into the model's general info bean.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Importing a currently existing SU into SF setup, first step - to get general SU info.
 */
public class ImportEssUnitGeneralInfoStep extends EssWizardStep {

  public ImportEssUnitGeneralInfoStep() {
    LogUtilities.log(this, "ImportEssUnitGeneralInfoStep()", null);
  }
  
  private WTextAreaWithCharsLimit getDescriptionArea() {
    LogUtilities.logEntry(this, "getDescriptionArea()", "");
    if (null == m_description) {
      // Built once; the factory receives 4 and MAX_DESCRIPTION_LEN / 4, which is 256 / 4 = 64,
      // along with the label text.
      m_description = PsUtilities.createTextAreaWithLimit(
                      "LAB_ESS_UNITS_GEN_INFO_DESCRIPTION",
                      getPage().getString("LAB_ESS_UNITS_GEN_INFO_DESCRIPTION"), 4,
                      MAX_DESCRIPTION_LEN / 4);
      m_description.addConsumer(this);    
    }
    LogUtilities.logExit(this, "getDescriptionArea()", "");
    return m_description;
  }
  
  public WTextComponent getMachineType() {
    LogUtilities.logEntry(this, "getMachineType()", "");
    if (null == essMachineType) {
      // The text is composed only on the first call; later changes to the machine type reach the
      // widget through refresh, which calls setText.
      String machineType = getPage().getString("LAB_IMPORT_ESSUNIT_MACHINE_TYPE_COL") + ":" +
                           getModel().getGeneralInfoBean().getMachineType();
      essMachineType = PsUtilities.createTextComponent(machineType);        
    }
    LogUtilities.logExit(this, "getMachineType()", "");
    return essMachineType;
  }
  
  public WTextEntry getNickname() {
    LogUtilities.logEntry(this, "getNickname()", "");
    
    if (null == m_nickname) {
      // The entry is created empty; the bean's nickname is only logged here, and refresh is what
      // puts a value into the field.
      m_nickname = PsUtilities.createTextEntry("LAB_ESS_UNITS_NICKNAME_COL",
          getPage().getString("LAB_ESS_UNITS_NICKNAME_COL"),
          MAX_NICKNAME_LEN, true);
      LogUtilities.logEntry(this, "getNickname()", "Name  : " + 
          getModel().getGeneralInfoBean().getEssUnitNickname());
    }

    LogUtilities.logExit(this, "getNickname()", "");
    
    return m_nickname;
  }
  
  public WContainer create() {    
    LogUtilities.logEntry(this, "create()", "");
    
    setTitle(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
    setTabText(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
    setDescription(getPage().getString("UAS_ESS_UNITS_IMPORT_GEN_INFO_STEP_DESCR"));
    
    // Children are stacked top to bottom in the order added, 15 apart: machine type, nickname,
    // then description.
    WBoxLayout mainLayout = new WBoxLayout("vertical");
    mainLayout.setGap(15);
    mainLayout.add(this.getMachineType());
    mainLayout.add(this.getNickname());
    mainLayout.add(this.getDescriptionArea());
    
    LogUtilities.logExit(this, "create()", "");
    
    return mainLayout;
  }

  public void finalize() {
    LogUtilities.logEntry(this, "finalize()", "");
    
    // Only the two editable fields are written back; the machine type is display text and is not
    // read from the widget.
    getModel().getGeneralInfoBean().setEssUnitNickname(
             getNickname().getText());
    getModel().getGeneralInfoBean().setUserDescription(getDescriptionArea().getText());
    
    LogUtilities.logExit(this, "finalize()", "");
  }
  
  public void refresh() throws ConsoleException {
    String nickname = null;
    
    LogUtilities.logEntry(this, "refresh()", "");
    
    try {
      // The return value is discarded; the label below is built from the bean's machine type
      // instead.
      getModel().getMachineType();
      String machineType = getPage().getString("LAB_IMPORT_ESSUNIT_MACHINE_TYPE_COL") + ":" +
                    getModel().getGeneralInfoBean().getMachineType();
      getMachineType().setText(machineType);
      
      nickname = getNickname().getText();
      // A null or empty entry is replaced by the model's next nickname, while text already in the
      // field is kept, so repeated refreshes do not overwrite a typed name.
      if (null == nickname ||
          nickname.length() == 0) {
        nickname = getModel().getNextSFNickname();
      }
    } catch (ConsoleException ce) {
      // Failures are logged, not rethrown. Nickname then keeps the field's current text, which is
      // written to the bean and the field as is.
      LogUtilities.logError(this, "refresh()", 
          new ConsoleException(ce.getLocalizedMessage()));
      nickname = getNickname().getText();
    } 
    
    LogUtilities.log(this, "refresh()", 
      "Nickname for SU is " + nickname);
    // set it in the bean, so will survive if a step fwd made
    getModel().getGeneralInfoBean().setEssUnitNickname(nickname);
    // The field and the bean get the same value, so they agree before finalize runs.
    getNickname().setText(nickname);
    
    LogUtilities.logExit(this, "refresh()", "");
  }
  
  // Beginning of private part //////////////////////////////////////////////////

  ImportEssUnitModel getModel() {
    // The cast throws ClassCastException if this step is placed on a page that is not an
    // ImportEssUnitWizard.
    return ((ImportEssUnitWizard) getPage()).getModel();
  }  
  
  private WTextAreaWithCharsLimit m_description = null;
  private WTextComponent essMachineType;
  
  private WTextEntry m_nickname = null;  
  
  public static final int MAX_DESCRIPTION_LEN = 256;
  public static final int MAX_NICKNAME_LEN = 16;
  public static final String DEFINE_PLACEMENT_ADAPTERS = "DEFINE_PLACEMENT_ADAPTERS";
}
