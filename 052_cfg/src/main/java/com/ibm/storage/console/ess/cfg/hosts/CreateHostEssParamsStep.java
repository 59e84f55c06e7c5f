/*
 * Builds and refreshes one wizard sub step where, for a single storage image, the user picks a
 * host attachment identifier, a volume group and a port policy (any port or specific ports), then
 * applies the attachment. Widgets are created lazily by their getters and cached in fields, while
 * the selections and flags they show live in the step bean set through setStepBean, which must be
 * set before any getter that reads it runs. initialize() places the cached widgets into the main
 * layout, and refresh() clears messages and calls updateWidgets(), which repopulates the table and
 * combo models from the bean and the wizard model. Inner listener classes react to table, radio,
 * checkbox, combo and button events by updating the bean and repopulating dependent widgets.
 * Message ids returned by addMessage are kept in fields so a later pass can remove or replace the
 * same message.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.ca.NIImageHostPortGroup;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A sub step of a parent wizard step; the label at the top shows this step's 1-based position
 * among the parent's sub steps, out of the number of params step beans held by the wizard model.
 */
public class CreateHostEssParamsStep
  extends EssWizardStep
{
  /**
   * Radio indexes: index 0 is the first radio entry, handled in AssignButtonValidator as the
   * any-port policy, and index 1 is the second entry, which switches the bean to specific ports.
   */
  private static final int ANY_PORT = 0;
  private static final int SPECIFIC_PORTS = 1;
  /**
   * Component names handed to the PsUtilities factories; the getters pass the same literal
   * strings, except the combo box getter, which passes the constant.
   */
  private static final String APPLY_BUTTON_NAME = "applyButton";
  private static final String IOPORTS_BUTTON_NAME = "configureIOPortsButton";
  private static final String CREATE_VOLUME_GROUP = "createVolumeGroupButton";
  private static final String ATTACH_POLICY_RADIO_GRP_LBL_ID = "radioButtonGrpLabel";
  private static final String ATTACH_POLICY_RADIO_GRP = "portSelAttachPolicyRadioButtonGrp";
  private static final String RECOMMENDED_CHECK_BOX = "recommendedCheckBox";
  private static final String VOLUME_GROUPS_COMBO_BOX = "volumeGroupsComboBox";
  /**
   * Parent whose sub step enumeration getSubStepIndex walks to find this step's position.
   */
  EssWizardStep parentStep;
  /**
   * Holds this step's state: the attach table, ports table and volume group models, the policy and
   * recommended flags, the storage image and the nickname. Set it before any widget getter is
   * called, because most of them read it.
   */
  private CrModHostEssParamsStepBean stepBean;
  /**
   * One shared validation target for every control except the apply button; see
   * getDoNothingValidator.
   */
  private DoNothingValidator doNothingValidator;
  private EssTable attachIdentifiersTable;
  private EssTable storageImagePortsTable;
  /**
   * Message ids returned by addMessage, kept so the same message can later be removed or replaced;
   * clearErrorMessages resets all of them except incompatibleAttachmentsMsgId, which
   * updateAttachIdentifiersTable manages on its own.
   */
  private String attachWarningMsgId;
  private String incompatibleAttachmentsMsgId;
  private String noAttachmentsMsgId;
  private String noIOPortsAvailMsgId;
  private String notValidMsgId;
  private String selectIOPortMsgId;
  private String wwpnsNotUniqueMsgId;
  private WBoxLayout buttonLayout;
  private WBoxLayout mainLayout;
  private WBoxLayout tableLableLayout;
  private WBoxLayout volumeLayout;
  private WButton applyButton;
  private WButton configureIOPortsButton;
  private WButton createVolumeGroupButton;
  private WCheckBox viewRecommendedCheckBox;
  private WComboBox volumeGroupsComboBox;
  private WRadioButtonGroup portSelRadioButtonGrp;
  private WTextComponent attachTableLabelTextComp;
  private WTextComponent portTableLabelTextComp;
  private WTextComponent storageImageNameTextComp;
  /**
   * Only stores the parent; no widget is built here, since each getter builds its widget the first
   * time it is called.
   */
  public CreateHostEssParamsStep(EssWizardStep parent)
  {
    this.parentStep = parent;
    LogUtilities.log(this, "CreateHostEssParamsStep", null);
  }

  /**
   * Lazily builds the submit button whose validation target is AssignButtonValidator and whose
   * command listener, AssignCommandListener, performs the attach; later calls return the cached
   * button.
   */
  public WButton getApplyButton()
  {
    LogUtilities.logEntry(this, "getApplyButton()", null);
    if (this.applyButton == null)
    {
      this.applyButton = 
        PsUtilities.createButton("applyButton", getPage().getString("LAB_CREATE_HS_ESS_PARAMS_APPLY_BTN"), false);
      this.applyButton.setValidationTarget(new AssignButtonValidator());
      this.applyButton.addCommandListener(new AssignCommandListener());
      this.applyButton.setInForm(true);
      this.applyButton.setSubmit(true);
    }
    LogUtilities.logExit(this, "getApplyButton()", null);
    return this.applyButton;
  }

  /**
   * Builds the attachment identifier table over the bean's model the first time it is called. The
   * selection listener is registered on the model before the default first-row selection is set,
   * and the flagged column is removed from the displayed table because flagged identifiers are
   * reported through a message by updateAttachIdentifiersTable instead.
   */
  public EssTable getAttachIdentifiersTable()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "getAttachIdentifiersTable()", null);
    if (this.attachIdentifiersTable == null)
    {
      getStepBean().getAttachIdentifiersTableModel().addListSelectionListener(new TableSelectionListener());
      this.attachIdentifiersTable = 
        new EssTable(getStepBean().getAttachIdentifiersTableModel(), 44, null, 
          ((CreateHostWizard)getPage()).getLocale(), ((CreateHostWizard)getPage()).getConsole());
      // Shows five rows per page; the selection mode and the width argument passed to the
      // constructor are taken as given.
      this.attachIdentifiersTable.setRowsPerPage(5);
      this.attachIdentifiersTable.setSelectionMode(0);
      WTableColumn column = 
        this.attachIdentifiersTable.getColumn("ATTACH_TABLE_COLUMN_FLAGGED");

      this.attachIdentifiersTable.removeColumn(column);
      // Selecting row 0 by default gives updateVolumeGroupsCombo, updateStorageImagePortsTable and
      // handleValidate a selected attachment to read through returnSelectedIDs()[0]; when the
      // model is empty, nothing is selected.
      if (this.attachIdentifiersTable.getRowCount() > 0) {
        LogUtilities.log(this, "getAttachmentIdentifiersTable()", "setting the selection interval");
        getStepBean().getAttachIdentifiersTableModel().setSelectionInterval(0, 0, null);
        LogUtilities.log(this, "getAttachmentIdentifiersTable()", "FINISHED setting the selection interval");
      }
    }
    LogUtilities.logExit(this, "getAttachmentIdentifiersTable()", null);
    return this.attachIdentifiersTable;
  }

  public WTextComponent getAttachTableLabelTextComp()
  {
    LogUtilities.logEntry(this, "getAttachTableLabelTextComp()", null);
    if (null == this.attachTableLabelTextComp) {
      this.attachTableLabelTextComp = 
        PsUtilities.createTextComponent(
        getPage().getString("LAB_CREATE_HS_ESS_PARAMS_ATTACH_TABLE_LBL"));
    }
    LogUtilities.logExit(this, "getAttachTableLabelTextComp()", null);
    return this.attachTableLabelTextComp;
  }

  public void setAttachWarningMsgId(String AttachWarningMsgId) {
    this.attachWarningMsgId = AttachWarningMsgId;
  }

  public String getAttachWarningMsgId() {
    return this.attachWarningMsgId;
  }

  /**
   * Horizontal row holding the configure IO ports and apply buttons, 20 apart; cached so
   * initialize can empty and refill it.
   */
  public WBoxLayout getButtonLayout()
  {
    LogUtilities.logEntry(this, "getButtonLayout()", null);
    if (this.buttonLayout == null) {
      this.buttonLayout = new WBoxLayout();
      this.buttonLayout.setHorizontal();
      this.buttonLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getButtonLayout()", null);
    return this.buttonLayout;
  }

  /**
   * Lazily builds the button that launches the IO port configuration task; its validation target
   * is the shared DoNothingValidator, whose handleValidate returns true, so the apply checks do
   * not block it.
   */
  public WButton getConfigureIOPortsButton()
  {
    LogUtilities.logEntry(this, "getConfigureIOPortsButton()", null);
    if (this.configureIOPortsButton == null) {
      this.configureIOPortsButton = 
        PsUtilities.createButton("configureIOPortsButton", getPage().getString("LAB_CREATE_HS_CONFIGURE_IOPORTS_BUTTON"), false);
      this.configureIOPortsButton.addCommandListener(new ConfigureIOPortsCommandListener());
      this.configureIOPortsButton.setValidationTarget(getDoNothingValidator());
    }
    LogUtilities.logExit(this, "getConfigureIOPortsButton()", null);
    return this.configureIOPortsButton;
  }

  /**
   * Lazily builds the button that launches the volume group creation task. Its enabled state is
   * decided only here, from the bean's isAllowVolumeGroupSelection flag, when the button is first
   * built.
   */
  public WButton getCreateVolumeGroupButton()
  {
    LogUtilities.logEntry(this, "getCreateVolumeGroupButton()", null);
    if (this.createVolumeGroupButton == null) {
      this.createVolumeGroupButton = 
        PsUtilities.createButton("createVolumeGroupButton", getPage().getString("LAB_CREATE_HS_ESS_PARAMS_BTN_LBL"), false);
      if (!getStepBean().isAllowVolumeGroupSelection())
        this.createVolumeGroupButton.setEnabled(false);
      this.createVolumeGroupButton.addCommandListener(new CreateVolumeGroupCommandListener());
      this.createVolumeGroupButton.setValidationTarget(getDoNothingValidator());
    }
    LogUtilities.logExit(this, "getCreateVolumeGroupButton()", null);
    return this.createVolumeGroupButton;
  }

  /**
   * Creates the shared DoNothingValidator on the first call and returns the same instance
   * afterwards.
   */
  public DoNothingValidator getDoNothingValidator()
  {
    LogUtilities.logEntry(this, "getDoNothingValidator()", null);
    if (this.doNothingValidator == null) {
      this.doNothingValidator = new DoNothingValidator();
    }
    LogUtilities.logExit(this, "getDoNothingValidator()", null);
    return this.doNothingValidator;
  }

  public void setIncompatibleAttachmentsMsgId(String incompatibleAttachmentsMsgId) {
    this.incompatibleAttachmentsMsgId = incompatibleAttachmentsMsgId;
  }

  public String getIncompatibleAttachmentsMsgId() {
    return this.incompatibleAttachmentsMsgId;
  }

  /**
   * Vertical main layout with a gap of 20; create() returns it as the step's content and
   * initialize() fills it.
   */
  public WBoxLayout getLayout()
  {
    LogUtilities.logEntry(this, "getLayout()", null);
    if (this.mainLayout == null) {
      this.mainLayout = new WBoxLayout();
      this.mainLayout.setVertical();
      this.mainLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getLayout()", null);
    return this.mainLayout;
  }

  public void setNoAttachmentsMsgId(String noAttachmentsMsgId) {
    this.noAttachmentsMsgId = noAttachmentsMsgId;
  }

  public String getNoAttachmentsMsgId() {
    return this.noAttachmentsMsgId;
  }

  public void setNoIOPortsAvailMsgId(String noIOPortsAvailMsgId) {
    this.noIOPortsAvailMsgId = noIOPortsAvailMsgId;
  }

  public String getNoIOPortsAvailMsgId() {
    return this.noIOPortsAvailMsgId;
  }

  public void setNotValidMsgId(String notValidMsgId) {
    this.notValidMsgId = notValidMsgId;
  }

  public String getNotValidMsgId() {
    return this.notValidMsgId;
  }

  /**
   * Lazily builds the two-entry policy radio group. Entry 0 maps to the any-port policy and entry
   * 1 to specific ports, and the text keys differ only by app type. The initial selection comes
   * from the bean's getSelectedRadioBtn(), and later changes go through
   * RadioButtonCommandListener.
   */
  public WRadioButtonGroup getPortSelRadioButtonGrp()
  {
    LogUtilities.logEntry(this, "getPortSelRadioButtonGrp()", null);
    if (this.portSelRadioButtonGrp == null) {
      Vector<String> radioEntries = new Vector();
	  
	  // set different message i18n string id for DS6000 support
	  if ( ((CreateHostWizard)getPage()).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 ) {
		radioEntries.add(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_1_U"));
	    radioEntries.add(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_3_U"));
	  	}
    else {
    	radioEntries.add(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_1"));
	 	radioEntries.add(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_3"));
	  	}
      this.portSelRadioButtonGrp = 
        PsUtilities.createRadioButtonGroup("portSelAttachPolicyRadioButtonGrp", radioEntries);
      this.portSelRadioButtonGrp.setLabel(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_LBL"));
      this.portSelRadioButtonGrp.setLayout("vertical");
      this.portSelRadioButtonGrp.setSelectedIndex(getStepBean().getSelectedRadioBtn());
      this.portSelRadioButtonGrp.setValidationTarget(getDoNothingValidator());
      this.portSelRadioButtonGrp.addCommandListener(new RadioButtonCommandListener());
    }
    LogUtilities.logExit(this, "getPortSelRadioButtonGrp()", null);
    return this.portSelRadioButtonGrp;
  }

  /**
   * Lazily builds the ports table label; the key with the _U suffix is used when the domain
   * manager's app type compares equal to the literal checked below.
   */
  public WTextComponent getPortTableLabelTextComp()
  {
    LogUtilities.logEntry(this, "getPortTableLabelTextComp()", null);
    if (null == this.portTableLabelTextComp) {
      String constant;
	  if ( ( (CreateHostWizard)getPage()).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 )
	    constant = "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL_U";
	   else
	    constant = "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL";

      this.portTableLabelTextComp = 
        PsUtilities.createTextComponent(getPage().getString(constant));
    }

    LogUtilities.logExit(this, "getPortTableLabelTextComp()", null);
    return this.portTableLabelTextComp;
  }

  /**
   * Horizontal row holding the ports table label and the recommended checkbox.
   */
  public WBoxLayout getPortsTableLableLayout()
  {
    LogUtilities.logEntry(this, "getPortsTableLableLayout()", null);
    if (this.tableLableLayout == null) {
      this.tableLableLayout = new WBoxLayout();
      this.tableLableLayout.setHorizontal();
      this.tableLableLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getPortsTableLableLayout()", null);
    return this.tableLableLayout;
  }

  public void setSelectIOPortMsgId(String selectIOPortMsgId) {
    this.selectIOPortMsgId = selectIOPortMsgId;
  }

  public String getSelectIOPortMsgId() {
    return this.selectIOPortMsgId;
  }

  public void setStepBean(CrModHostEssParamsStepBean tsb) {
    this.stepBean = tsb;
  }

  public CrModHostEssParamsStepBean getStepBean() {
    return this.stepBean;
  }

  /**
   * Lazily builds the storage image label from three inserts: the bean nickname, this step's
   * 1-based sub step index and the number of params step beans. For example, the second of three
   * sub steps with nickname "img" yields the inserts {"img", "2", "3"}. The text is fixed at
   * creation; updateStorageImageNameTextComp recomputes it later.
   */
  public WTextComponent getStorageImageNameTextComp() throws ConsoleException {
    LogUtilities.logEntry(this, "getStorageImageNameTextComp()", null);
    if (this.storageImageNameTextComp == null) {
		String constant;
		if ( ((CreateHostWizard) getPage()).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 )
		   constant = "LAB_CREATE_HS_ESS_PARAMS_LABEL_U";
		else 
		   constant = "LAB_CREATE_HS_ESS_PARAMS_LABEL";
    
		String[] inserts = new String[3];
		inserts[0] = getStepBean().getNickname();
		inserts[1] = String.valueOf(getSubStepIndex());
		inserts[2] = String.valueOf( ( (CreateHostWizard) getPage() ).getModel().getEssParamsStepBeans().size() );

		this.storageImageNameTextComp = 
        PsUtilities.createTextComponent(getPage().getString(constant, inserts));
    }

    LogUtilities.logExit(this, "getStorageImageNameTextComp()", null);
    return this.storageImageNameTextComp;
  }

  /**
   * Lazily builds the ports table over the bean's ports model. It starts disabled and is enabled
   * only when RadioButtonCommandListener sees the specific-ports entry selected.
   */
  public EssTable getStorageImagePortsTable()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "getStorageImagePortsTable()", null);
    if (this.storageImagePortsTable == null) {
      this.storageImagePortsTable = 
        new EssTable(getStepBean().getStorageImagePortsTableModel(), 44, null, 
        ((CreateHostWizard)getPage()).getLocale(), ((CreateHostWizard)getPage()).getConsole());
      this.storageImagePortsTable.setRowsPerPage(5);
      this.storageImagePortsTable.setSelectionMode(2);
      this.storageImagePortsTable.setEnabled(false);
    }
    LogUtilities.logExit(this, "getStorageImagePortsTable()", null);
    return this.storageImagePortsTable;
  }

  /**
   * Counts the parent's sub steps up to and including this one, so the result is 1-based. For
   * example, with sub steps [A, this, C] the counter reaches 1 at A and 2 at this step, then
   * breaks and returns 2. If no element equals this step, the loop runs to the end and returns the
   * total count, and an empty enumeration returns 0.
   */
  public int getSubStepIndex() {
    Enumeration enumer = this.parentStep.getSubSteps();
    int index = 0;
    while (enumer.hasMoreElements()) {
      EssWizardStep ess = (EssWizardStep)enumer.nextElement();
      index++;
      if (equals(ess)) {
        break;
      }
    }
    return index;
  }

  /**
   * Picks one of four description keys: a multi-step or a single-step key, depending on whether
   * the wizard model holds more than one params step bean, each in an app-type variant. A
   * ConsoleException is only logged, and the description is then left unchanged.
   */
  public void setUserInstructions()
  {
    LogUtilities.logEntry(this, "setUserInstructions()", null);
    try
    {
      if ( ((CreateHostWizard) getPage() ).getModel().getEssParamsStepBeans().size() > 1 ) { 
	   	  if ( ( (CreateHostWizard) getPage() ).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 )
            setDescription( getPage().getString("RFU_CREATE_HS_ESS_PARAMS_INSTRUCTIONS_U") );
		  else
            setDescription( getPage().getString("UAS_CREATE_HS_ESS_PARAMS_INSTRUCTIONS") );
		} 
     else { 
	 	  if ( ( (CreateHostWizard) getPage() ).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 )
            setDescription( getPage().getString("RFU_CREATE_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS_U")  );
		  else
            setDescription( getPage().getString("UAS_CREATE_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS")  );
		}
    } catch (ConsoleException e) {
      LogUtilities.logError(this, " setUserInstructions()", e);
    }
    LogUtilities.logExit(this, "setUserInstructions()", null);
  }

  /**
   * Lazily builds the recommended-ports checkbox, with its enabled and checked state taken from
   * the bean; updateViewRecommendedCheckBox and RadioButtonCommandListener keep it in step with
   * the bean afterwards.
   */
  public WCheckBox getViewRecommendedCheckBox()
  {
    LogUtilities.logEntry(this, "getViewRecommendedCheckBox()", null);
    if (this.viewRecommendedCheckBox == null)
    {
      this.viewRecommendedCheckBox = 
        PsUtilities.createCheckBox("recommendedCheckBox", null, getPage().getString("LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_CKBX"), 
        false);

      this.viewRecommendedCheckBox.addCommandListener(new RecommendedCheckBoxCommandListener());
      this.viewRecommendedCheckBox.setEnabled(getStepBean().isViewRecommendedEnabled());
      this.viewRecommendedCheckBox.setChecked(getStepBean().isRecommended());
      this.viewRecommendedCheckBox.setValidationTarget(getDoNothingValidator());
    }
    LogUtilities.logExit(this, "getViewRecommendedCheckBox()", null);
    return this.viewRecommendedCheckBox;
  }

  /**
   * Lazily builds the volume group combo box over the bean's combo model and disables it when the
   * bean disallows volume group selection; updateVolumeGroupsCombo later repopulates that model
   * and sets it again.
   */
  public WComboBox getVolumeGroupsComboBox()
  {
    LogUtilities.logEntry(this, "getVolumeGroupsComboBox()", null);
    if (this.volumeGroupsComboBox == null)
    {
      this.volumeGroupsComboBox = 
        PsUtilities.createComboBox(VOLUME_GROUPS_COMBO_BOX, getPage().getString("LAB_CREATE_HS_ESS_PARAMS_COMBO_LBL"),
		getStepBean().getVolumeGroupsCombo());
	  if (!getStepBean().isAllowVolumeGroupSelection())
        this.volumeGroupsComboBox.setEnabled(false);

      this.volumeGroupsComboBox.setValidationTarget(getDoNothingValidator());
      this.volumeGroupsComboBox.addCommandListener(new VolumeGroupsSelectionListener());
    }
    LogUtilities.logExit(this, "getRecommendedCheckBox()", null);
    return this.volumeGroupsComboBox;
  }

  /**
   * Horizontal row holding the volume group combo box and the create volume group button.
   */
  public WBoxLayout getVolumeLayout()
  {
    LogUtilities.logEntry(this, "getVolumeLayout()", null);
    if (this.volumeLayout == null) {
      this.volumeLayout = new WBoxLayout();
      this.volumeLayout.setHorizontal();
      this.volumeLayout.setGap(20);
    }
    LogUtilities.logExit(this, "getVolumeLayout()", null);
    return this.volumeLayout;
  }

  public void setWwpnsNotUniqueMsgId(String wwpnsNotUniqueMsgId) {
    this.wwpnsNotUniqueMsgId = wwpnsNotUniqueMsgId;
  }

  public String getWwpnsNotUniqueMsgId() {
    return this.wwpnsNotUniqueMsgId;
  }

  /**
   * Removes every message shown on the step and nulls the stored ids, so no stale id is later
   * passed to removeMessage or addMessage. incompatibleAttachmentsMsgId is not reset here.
   */
  public void clearErrorMessages()
  {
    LogUtilities.logEntry(this, "clearErrorMessages()", null);
    removeAllMessages();
    setNoAttachmentsMsgId(null);
    setAttachWarningMsgId(null);
    setSelectIOPortMsgId(null);
    setNoIOPortsAvailMsgId(null);
    setNotValidMsgId(null);
    setWwpnsNotUniqueMsgId(null);
    LogUtilities.logExit(this, "clearErrorMessages()", null);
  }

  /**
   * Sets the step title and tab text from the same key, choosing the _U variant by app type, and
   * returns the main layout, which initialize fills.
   */
  public WContainer create()
  {
    LogUtilities.logEntry(this, "create()", null);

	if ( ((CreateHostWizard) getPage() ).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 ) {
      this.setTitle(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE_U"));
      this.setTabText(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE_U"));
	}
	else {	
      this.setTitle(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE"));
      this.setTabText(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE"));
	}
    LogUtilities.logExit(this, "create()", null);
    return getLayout();
  }

  /**
   * Only writes entry and exit log lines.
   */
  public void finalize() {
    LogUtilities.logEntry(this, "finalize()", null);

    LogUtilities.logExit(this, "finalize()", null);
  }

  public void initialize()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "initialize()", null);
    setUserInstructions();

    // The main layout and the cached sub layouts are emptied and refilled on each call. The order
    // of the add calls is the top-to-bottom order of the vertical layout.
    getLayout().removeAll();
    getVolumeLayout().removeAll();
    getPortsTableLableLayout().removeAll();
    getButtonLayout().removeAll();
    // getLayout returns the cached field, so this assignment keeps the same layout object that was
    // just emptied.
    this.mainLayout = getLayout();

    this.mainLayout.add(getStorageImageNameTextComp());

    this.mainLayout.add(getAttachTableLabelTextComp());

    // getAttachIdentifiersTable and the other table and label getters can throw ConsoleException,
    // which propagates out of initialize.
    this.mainLayout.add(getAttachIdentifiersTable());

    this.volumeLayout = getVolumeLayout();
    this.volumeLayout.add(getVolumeGroupsComboBox());
    this.volumeLayout.add(getCreateVolumeGroupButton());

    this.mainLayout.add(this.volumeLayout);

    this.mainLayout.add(getPortSelRadioButtonGrp());

    getPortsTableLableLayout().add(getPortTableLabelTextComp());

    getPortsTableLableLayout().add(getViewRecommendedCheckBox());

    this.mainLayout.add(getPortsTableLableLayout());

    this.mainLayout.add(getStorageImagePortsTable());

    // The configure button is added before the apply button, so it sits to its left in the
    // horizontal row.
    getButtonLayout().add(getConfigureIOPortsButton());

    getButtonLayout().add(getApplyButton());

    this.mainLayout.add(getButtonLayout());
    LogUtilities.logExit(this, "initialize()", null);
  }

  /**
   * Clears all step messages first, then rebuilds every widget from the bean and the wizard model
   * through updateWidgets.
   */
  public void refresh()
    throws ConsoleException, MultipleConsoleExceptions
  {
    LogUtilities.logEntry(this, "refresh()", null);

    clearErrorMessages();

    updateWidgets();

    LogUtilities.logExit(this, "refresh()", null);
  }

  /**
   * Repopulates the attachment model from the current host, the bean's storage image and the
   * enterprise advisor, then rebinds the table to it. A default selection is added if needed, and
   * the incompatible attachments message is added or removed according to the model's flagged
   * identifiers.
   */
  public void updateAttachIdentifiersTable()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateAttachIdentifiersTable()", null);

    getStepBean().getAttachIdentifiersTableModel().populate(((CreateHostWizard)getPage()).getModel().getCurrentHost(), 
      getStepBean().getNIImage(), ((CreateHostWizard)getPage()).getModel().getEnterpriseAdvisor());

    getAttachIdentifiersTable().setModel(getStepBean().getAttachIdentifiersTableModel());

    // The default first-row selection is added only when rows exist and none are selected, so an
    // existing user selection survives a refresh.
    if ((getStepBean().getAttachIdentifiersTableModel().getRowCount() > 0) && 
      (getStepBean().getAttachIdentifiersTableModel().getSelectedRowCount() == 0)) {
      LogUtilities.log(this, "updateAttachIdentifiersTable()", "Setting the default selection as the first row in the table ...");

      getStepBean().getAttachIdentifiersTableModel().addSelectionInterval(0, 0, null);
    }
    // A non-null result is passed as the single insert of the incompatible attachments message; a
    // null result removes that message and clears its id.
    String flaggedIdentifiers = 
      getStepBean().getAttachIdentifiersTableModel().getFlaggedAttachmentIdentifiers();
    if (flaggedIdentifiers != null) {
      LogUtilities.log(this, "updateAttachIdentifiersTable()", 
        "Found host ports with incompatible attachments!!! flaggedIdent=" + flaggedIdentifiers);
      String[] inserts = { flaggedIdentifiers };

      setIncompatibleAttachmentsMsgId(addMessage(
        new ConsoleMessage(
        CfgMessageConstants.HOSTS_INCOMPATIBLE_ATTACHMENTS_DETECTED, 
        inserts), 
        getIncompatibleAttachmentsMsgId()));
    } else {
      removeMessage(getIncompatibleAttachmentsMsgId());
      setIncompatibleAttachmentsMsgId(null);
    }
    LogUtilities.logExit(this, "updateAttachIdentifiersTable()", null);
  }

  /**
   * Recomputes the same three inserts as getStorageImageNameTextComp on each call, so the label
   * follows the current nickname, sub step position and bean count.
   */
  public void updateStorageImageNameTextComp()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateStorageImageNameTextComp()", null);
    String constant;
    if ( ((CreateHostWizard) getPage() ).getModel().getEssDomainManager().getAppType().compareTo ("DS6000") == 0 ) 
      constant = "LAB_CREATE_HS_ESS_PARAMS_LABEL_U";
    else
      constant = "LAB_CREATE_HS_ESS_PARAMS_LABEL";
    String[] inserts = new String[3];
    inserts[0] = getStepBean().getNickname();
    inserts[1] = String.valueOf(getSubStepIndex());
    inserts[2] = String.valueOf( ( (CreateHostWizard) getPage() ).getModel().getEssParamsStepBeans().size() );

    getStorageImageNameTextComp().setText(getPage().getString(constant, inserts));
    LogUtilities.logExit(this, "updateStorageImageNameTextComp()", null);
  }

  /**
   * Fills the ports table only when an attachment is selected and the bean is in specific-ports
   * mode. It resolves the host port group of the first selected attachment on this image and
   * populates the model with the current recommended checkbox state. Otherwise it refreshes the
   * image's IO port data through HostUtilities and empties the model. The table is rebound to the
   * model in both branches.
   */
  public void updateStorageImagePortsTable()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateStorageImagePortsTable()", null);

    if ((getAttachIdentifiersTable().getSelectedModelRowCount() > 0) && (getStepBean().isAttachToSpecificPorts()))
    {
      getStepBean().getStorageImagePortsTableModel().setRefreshPorts(true);
      EssTableModel attachIdentifiersTableModel = (EssTableModel)getAttachIdentifiersTable().getModel();
      HostAttachmentBean selectedAttachmentView = 
        (HostAttachmentBean)attachIdentifiersTableModel.returnSelectedIDs()[0];
      NIImageHostPortGroup hostPortGroup = 
        ((CreateHostWizard)getPage()).getModel().getHostPortGroup(selectedAttachmentView.getHostAttachment(), 
        getStepBean().getNIImage());
      getStepBean().getStorageImagePortsTableModel().populate(getStepBean().getNIImage(), hostPortGroup, getViewRecommendedCheckBox().isChecked(), ((CreateHostWizard)getPage()).getModel().getEnterpriseAdvisor());
    } else {
      HostUtilities.refreshIOPortsData(getStepBean().getNIImage(), ( (CreateHostWizard)getPage()).getModel().getEnterpriseAdvisor());
	  
      getStepBean().getStorageImagePortsTableModel().removeAllRows();
    }
    getStorageImagePortsTable().setModel(getStepBean().getStorageImagePortsTableModel());
    LogUtilities.logEntry(this, "updateStorageImagePortsTable()", null);
  }

  /**
   * Copies the bean's enabled and recommended flags to the checkbox. When the bean disables it,
   * the checked state is left as it was.
   */
  public void updateViewRecommendedCheckBox()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateRecommendedCheckBox()", null);

    if (getStepBean().isViewRecommendedEnabled())
    {
      getViewRecommendedCheckBox().setEnabled(true);

      if (getStepBean().isRecommended()) {
        getViewRecommendedCheckBox().setChecked(true);
      }
      else
        getViewRecommendedCheckBox().setChecked(false);
    } else {
      getViewRecommendedCheckBox().setEnabled(false);
    }
    LogUtilities.logExit(this, "updateRecommendedCheckBox()", null);
  }

  /**
   * Populates the volume group combo model for the host port group of the first selected
   * attachment on this image, or empties it when no attachment is selected, then sets the model on
   * the combo box again.
   */
  public void updateVolumeGroupsCombo()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateVolumeGroupsCombo()", null);

    if (getAttachIdentifiersTable().getSelectedModelRowCount() > 0)
    {
      EssTableModel attachIdentifiersTableModel = (EssTableModel)getAttachIdentifiersTable().getModel();
      HostAttachmentBean selectedAttachmentView = 
        (HostAttachmentBean)attachIdentifiersTableModel.returnSelectedIDs()[0];
      NIImageHostPortGroup hostPortGroup = 
        ((CreateHostWizard)getPage()).getModel().getHostPortGroup(selectedAttachmentView.getHostAttachment(), 
        getStepBean().getNIImage());
      getStepBean().getVolumeGroupsCombo().populate(getStepBean().getNIImage(), hostPortGroup, ((CreateHostWizard)getPage()).getModel().getEnterpriseAdvisor());
    } else {
      getStepBean().getVolumeGroupsCombo().removeAllElements();
    }
    getVolumeGroupsComboBox().setModel(getStepBean().getVolumeGroupsCombo());
    LogUtilities.logExit(this, "updateVolumeGroupsCombo()", null);
  }

  /**
   * The attachment table is updated first because the ports table and volume group updates read
   * its selection, including the default first row it may set. The wizard buttons are updated
   * last, from the bean's flags.
   */
  public void updateWidgets()
    throws ConsoleException
  {
    LogUtilities.logEntry(this, "updateWidgets()", null);
    setUserInstructions();
    updateAttachIdentifiersTable();
    updateStorageImageNameTextComp();
    updateStorageImagePortsTable();
    updateVolumeGroupsCombo();
    updateViewRecommendedCheckBox();

    updateStepButtonsState();
	 
    LogUtilities.logExit(this, "updateWidgets()", null);
  }

  /**
   * Step-level check: clears messages, then passes only when the attachment model reports a count
   * above zero; otherwise it adds the attachment-required message and returns false.
   */
  public boolean validate(TriggerContext triggerContext, WComponent validatable, Object obj)
  {
    LogUtilities.logEntry(this, "STEP validate()", null);

    boolean valid = true;

    clearErrorMessages();

    if (areThereAnyAttachments())
      LogUtilities.log(this, "STEP validate() TRUE", null);
    else {
      LogUtilities.log(this, "STEP validate() FALSE", null);
      setNotValidMsgId(addMessage(
        new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ADD_ATTACHMENT_REQUIRED), 
        getNotValidMsgId()));

      valid = false;
    }

    LogUtilities.logExit(this, "STEP validate()", null);

    return valid;
  }

  /**
   * Casts the page to CreateHostWizard; only the entry is logged.
   */
  protected CreateHostWizard getWizard()
  {
    LogUtilities.logEntry(this, "getWizard()", null);
    return (CreateHostWizard)getPage();
  }

  private boolean areThereAnyAttachments() {
    return getStepBean().getAttachIdentifiersTableModel().getAttachmentCount() > 0;
  }

  /**
   * The inner OK button always follows the bean's flag, while the Next button is set only from the
   * first sub step (index 1).
   */
  private void updateStepButtonsState()
  {
    LogUtilities.logEntry(this, "updateStepButtonsState()", null);

    getWizard().setInnerOkButtonEnabled(getStepBean().isInnerOKButtonEnabled());
    if (1 == getSubStepIndex()) {
      getWizard().setNextButtonEnabled(getStepBean().isNextButtonEnabled());
    }
    LogUtilities.logExit(this, "updateStepButtonsState()", null);
  }

  /**
   * Validation target of the apply button. handleUpdate passes the update to the page, and
   * handleValidate runs the attach checks, adding messages for each failure.
   */
  public class AssignButtonValidator
    implements IValidationTarget
  {
    public void handleUpdate(TriggerContext ctx)
    {
      LogUtilities.logEntry(this, "handleUpdate()", null);
      CreateHostEssParamsStep.this.getPage().handleUpdate(ctx);
      LogUtilities.logExit(this, "handleUpdate()", null);
    }

    /**
     * Stores the checkbox state in the bean, then requires a selected attachment. The policy check
     * follows: index 0 needs available IO ports on the image, and any other index needs at least
     * one selected row in the ports table. When these pass, the image's WWPNs must be unique. A
     * ConsoleException shows the message page and makes the result false.
     */
    public boolean handleValidate(TriggerContext ctx) {
      LogUtilities.logEntry(this, "handleValidate()", null);

      boolean valid = true;

      try
      {
        getStepBean().setRecommended(getViewRecommendedCheckBox().isChecked());

        if (getAttachIdentifiersTable().getSelectedModelRowCount() > 0) {
          LogUtilities.log(this, "handleValidate(): selected attachid OK", null);

          getPortSelRadioButtonGrp().getCurrentValue();

          getStepBean().isAttachToAnyPort();
          // Index 0 is the first radio entry, the any-port policy.
          if (getPortSelRadioButtonGrp().getSelectedIndex() == 0) {
            LogUtilities.log(this, "handleValidate():", "ANY_PORT_POLICY!");
            boolean ioPortAvail = 
              ((CreateHostWizard)getPage()).getModel().checkForAvailableIOPorts(getStepBean().getNIImage().getESSID());

            if (!ioPortAvail) {
              LogUtilities.logEntry(this, "handleValidate(): no available io ports for attachment!", null);

              valid = false;
              setNoIOPortsAvailMsgId(
                addMessage(
                new ConsoleMessage(CfgMessageConstants.HOST_CREATE_NO_IOPORTS_AVAILABLE), 
                getNoIOPortsAvailMsgId()));
            }
            else {
              LogUtilities.logEntry(this, "handleValidate(): There are available IO ports for attachment on this image.", null);

              if (getNoIOPortsAvailMsgId() != null) {
                removeMessage(getNoIOPortsAvailMsgId());
                setNoIOPortsAvailMsgId(null);
              }
            }
          } else {
            LogUtilities.log(this, "handleValidate():", "SPECIFIC_PORTS_POLICY!");
            if (getStorageImagePortsTable().getSelectedRowCount() <= 0) {
              LogUtilities.logEntry(this, "handleValidate(): no selected io ports!", null);
              setSelectIOPortMsgId(
                addMessage(
                new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ESS_PARAMS_SELECT_IO_PORT)));

              valid = false;
            }
            else if (getSelectIOPortMsgId() != null) {
              removeMessage(getSelectIOPortMsgId());
              setSelectIOPortMsgId(null);
            }
          }
          // The uniqueness check runs only when the policy check passed, so a failed policy check
          // produces only its own message.
          if (valid) {
            List duplicateWWPNs = ((CreateHostWizard)getPage()).getModel().checkWWPNUniqueness(getStepBean().getNIImage().getESSID());

            if (!duplicateWWPNs.isEmpty()) {
              valid = false;
              LogUtilities.log(this, "handleValidate()", "The WWPNs for the HPG are NOT unique in this image... Cannot attach host port!");

              String[] inserts = new String[3];
              String wwpns = "";
              // Joins the duplicates with ", " and drops the trailing two characters. For example,
              // ["A", "B"] becomes "A, B, " and then "A, B". The list is non-empty here, so the
              // substring never runs on an empty string.
              for (int idx = 0; idx < duplicateWWPNs.size(); idx++) {
                wwpns = wwpns + (String)duplicateWWPNs.get(idx) + ", ";
              }
              wwpns = wwpns.substring(0, wwpns.length() - 2);

              HostAttachmentBean attachmentView = 
                (HostAttachmentBean)getStepBean().getAttachIdentifiersTableModel().returnSelectedIDs()[0];

              // Inserts for the message: the selected attachment, the bean nickname and the joined
              // duplicate WWPNs.
              inserts[0] = attachmentView.getHostAttachment();
              inserts[1] = getStepBean().getNickname();
              inserts[2] = wwpns;

              setWwpnsNotUniqueMsgId(
                addMessage(
                new ConsoleMessage(
                CfgMessageConstants.HOST_CREATE_WWPNS_NOT_UNIQUE, 
                inserts), 

                getWwpnsNotUniqueMsgId()));
            }
            else {
              LogUtilities.logEntry(this, "handleValidate(): WWPN Unique for the selected port. No problemo!", null);

              if (getWwpnsNotUniqueMsgId() != null) {
                removeMessage(getWwpnsNotUniqueMsgId());
                setWwpnsNotUniqueMsgId(null);
              }
            }
          }
        } else {
			// No attachment is selected; the message constant is chosen by comparing the app type
			// with EssDomainManager.DS6000_APP.
			valid = false;
			if ( ((CreateHostWizard) getPage() ).getModel().getEssDomainManager().getAppType().compareTo(EssDomainManager.DS6000_APP) == 0 ) {
				setNoAttachmentsMsgId( addMessage( new ConsoleMessage( ReefMessageConstants.HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED_1750 ),
                	getNoAttachmentsMsgId()
                ) ); 
			}
			else {
            setNoAttachmentsMsgId( addMessage( new ConsoleMessage( CfgMessageConstants.HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED )
                ) ); 
			}
		}

        // On success every step message is removed, including ones left by earlier passes.
        if (valid)
          clearErrorMessages();
      }
      catch (ConsoleException cEx)
      {
        LogUtilities.log(this, "handleValidate()", "Caught a console exception " + cEx.getLocalizedMessage());

        // The message page is shown, and the checks count as failed.
        valid = false;
        CreateHostEssParamsStep.this.getPage().showMessagePage(ctx, cEx);
      }

      LogUtilities.logExit(this, "handleValidate()", null);
      return valid;
    }
  }

  /**
   * Handles the apply button: logs the first selected volume group, attaches the host to the
   * bean's storage image through the wizard model, then refreshes the wizard buttons and the
   * attachment table. A ConsoleException shows the message page.
   */
  public class AssignCommandListener
    implements ICommandListener
  {
    public void commandPerformed(CommandEvent ce)
    {
      LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName());

      Object source = ce.getSource();

      if ((source instanceof WButton)) {
        if (CreateHostEssParamsStep.this.applyButton.equals((WButton)source)) {
          LogUtilities.log(this, "commandPerformed()", ": apply assignment button pressed...");
          try {
            // The volume group read here only feeds the log lines; attachHostToImage receives just
            // the image ESSID.
            AvailVolumeGroupsComboModel volGrpCombomodel = (AvailVolumeGroupsComboModel)CreateHostEssParamsStep.this.getVolumeGroupsComboBox().getModel();
            Comparable[] rowids = volGrpCombomodel.getSelectedIds();
            if ((rowids != null) && (rowids.length > 0)) {
              VolumeGroupBean volGrpBean = (VolumeGroupBean)rowids[0];
              LogUtilities.log(this, "commandPerformed() CURRENT VALUES: selected volume groups =" + volGrpBean, null);
            } else {
              LogUtilities.log(this, "commandPerformed() CURRENT VALUES: NO selected volume groups !", null);
            }

            ((CreateHostWizard)CreateHostEssParamsStep.this.getPage()).getModel().attachHostToImage(CreateHostEssParamsStep.this.getStepBean().getNIImage().getESSID());

            CreateHostEssParamsStep.this.updateStepButtonsState();

            CreateHostEssParamsStep.this.updateAttachIdentifiersTable();
          } catch (ConsoleException cEx) {
            LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + cEx.getLocalizedMessage());

            CreateHostEssParamsStep.this.getPage().showMessagePage(ce, cEx);
          }
        }
      }
      LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());
    }
  }

  /**
   * Handles the configure button: builds parameters for the image's ESSID, launches the IO port
   * configuration task in context, then sets the ports model's refresh flag, as
   * updateStorageImagePortsTable does before populating. If parameter building or launching
   * throws, the flag is not set and the message page is shown.
   */
  public class ConfigureIOPortsCommandListener
    implements ICommandListener
  {
    public void commandPerformed(CommandEvent ce)
    {
      LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName());
      Object source = ce.getSource();
      if ((source instanceof WButton)) {
        if (CreateHostEssParamsStep.this.getConfigureIOPortsButton().equals((WButton)source)) {
          LogUtilities.log(this, "commandPerformed()", ": launching the configure IOPorts task...");
          try {
            Hashtable configureIOPortsParameters = 
              ((CreateHostWizard)CreateHostEssParamsStep.this.getPage()).getModel().createParamsForConfigureIOPorts(
              CreateHostEssParamsStep.this.getStepBean().getNIImage().getESSID());

            CreateHostEssParamsStep.this.getPage().launchTaskInContext(ce, "storageimages.ConfigureIOPortsAdaptor", configureIOPortsParameters);

            CreateHostEssParamsStep.this.getStepBean().getStorageImagePortsTableModel().setRefreshPorts(true);
          }
          catch (ConsoleException cEx) {
            LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + cEx.getLocalizedMessage());
            CreateHostEssParamsStep.this.getPage().showMessagePage(ce, cEx);
          }
        }
        LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());
      }
    }
  }

  /**
   * Handles the create volume group button by building parameters for the image's ESSID and
   * launching the volume group creation task in context; a ConsoleException shows the message
   * page.
   */
  public class CreateVolumeGroupCommandListener
    implements ICommandListener
  {
    public void commandPerformed(CommandEvent ce)
    {
      LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName());
      Object source = ce.getSource();
      if ((source instanceof WButton)) {
        if (CreateHostEssParamsStep.this.createVolumeGroupButton.equals((WButton)source)) {
          LogUtilities.log(this, "commandPerformed()", ": launching the create new volume group wizard...");
          try {
            Hashtable params = 
              ((CreateHostWizard)CreateHostEssParamsStep.this.getPage()).getModel().createParamsForVolumeGroups(
              CreateHostEssParamsStep.this.getStepBean().getNIImage().getESSID());

            CreateHostEssParamsStep.this.getPage().launchTaskInContext(ce, 
              "volumegroups.CreateVolumeGroupsAdapter", 
              params);
          }
          catch (ConsoleException cEx) {
            LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + cEx.getLocalizedMessage());
            CreateHostEssParamsStep.this.getPage().showMessagePage(ce, cEx);
          }
        }
        LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());
      }
    }
  }

  /**
   * Validation target shared by the controls other than the apply button: validation always
   * passes, and handleUpdate copies the submitted values back into the widgets.
   */
  public class DoNothingValidator
    implements IValidationTarget
  {
    public DoNothingValidator()
    {
    }

    /**
     * Reads the radio group and combo box current values as index strings and selects those
     * indexes; for example, "1" selects index 1, and the combo value is trimmed first, so " 2"
     * selects index 2. Integer.parseInt throws NumberFormatException for a non-numeric value. The
     * checkbox value is copied only while the bean has it enabled.
     */
    public void handleUpdate(TriggerContext ctx)
    {
      LogUtilities.log(this, "DO NOTHING:handleUpdate()", null);
      String crtVal = (String)CreateHostEssParamsStep.this.getPortSelRadioButtonGrp().getCurrentValue();
      int idx = Integer.parseInt(crtVal); 
      CreateHostEssParamsStep.this.getPortSelRadioButtonGrp().setSelectedIndex(idx);
      
      if ( CreateHostEssParamsStep.this.getStepBean().isViewRecommendedEnabled() ) {
        Boolean recomd = (Boolean) CreateHostEssParamsStep.this.getViewRecommendedCheckBox().getCurrentValue();
		CreateHostEssParamsStep.this.getViewRecommendedCheckBox().setChecked(recomd.booleanValue());
	  }

      String o = ((String)CreateHostEssParamsStep.this.getVolumeGroupsComboBox().getCurrentValue()).trim();
      int i = Integer.parseInt( o );
      CreateHostEssParamsStep.this.getVolumeGroupsComboBox().setSelectedIndex(i);
        
	  LogUtilities.logExit(this, "DO NOTHING:handleUpdate() selected idx=" + idx, 
            "  value=" + CreateHostEssParamsStep.this.getPortSelRadioButtonGrp().getSelectedIndex());  
    }

    public boolean handleValidate(TriggerContext ctx) {
      LogUtilities.log(this, "DO NOTHING:handleValidate()", null);

      return true;
    }
  }

  /**
   * Reacts to the recommended checkbox only when it is the event source and is enabled, storing
   * its state in the bean before anything else.
   */
  public class RecommendedCheckBoxCommandListener
    implements ICommandListener
  {
    public RecommendedCheckBoxCommandListener()
    {
    }

    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed()", null);

      if ((cEvent.getSource().equals(CreateHostEssParamsStep.this.viewRecommendedCheckBox)) && (CreateHostEssParamsStep.this.getViewRecommendedCheckBox().isEnabled()))
      {
        boolean valid = true;
        try {
          CreateHostEssParamsStep.this.getStepBean().setRecommended(CreateHostEssParamsStep.this.getViewRecommendedCheckBox().isChecked());

          // Checking the box without a selected attachment adds the warning and skips the ports
          // table update. Unchecking always counts as valid.
          if (CreateHostEssParamsStep.this.getViewRecommendedCheckBox().isChecked()) {
            if (CreateHostEssParamsStep.this.getAttachIdentifiersTable().getSelectedModelRowCount() > 0) {
              valid = true;
            } else {
              valid = false;
              CreateHostEssParamsStep.this.setAttachWarningMsgId(
                CreateHostEssParamsStep.this.addMessage(
                new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED), 

                CreateHostEssParamsStep.this.getAttachWarningMsgId()));
            }

          }

          // On success the earlier warning, if any, is removed, and the ports table is repopulated
          // with the new checkbox state.
          if (valid) {
            if (CreateHostEssParamsStep.this.getAttachWarningMsgId() != null) {
              CreateHostEssParamsStep.this.removeMessage(CreateHostEssParamsStep.this.getAttachWarningMsgId());
              CreateHostEssParamsStep.this.setAttachWarningMsgId(null);
            }

            CreateHostEssParamsStep.this.updateStorageImagePortsTable();
          }
        } catch (ConsoleException cEx) {
          LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + cEx.getLocalizedMessage());

          CreateHostEssParamsStep.this.getPage().showMessagePage(cEvent, cEx);
        }
      }

      LogUtilities.logExit(this, "commandPerformed()", null);
    }
  }

  /**
   * Reacts to attachment selection changes: clears messages, repopulates the volume group combo,
   * and repopulates the ports table only when the specific-ports entry (index 1) is selected.
   */
  public class TableSelectionListener
    implements IExtendedListSelectionListener
  {
    public TableSelectionListener()
    {
    }

    public void valueChanged(ExtendedListSelectionEvent selEvent)
    {
      LogUtilities.logEntry(this, "valueChanged()", null);

      CreateHostEssParamsStep.this.clearErrorMessages();

      try
      {
        CreateHostEssParamsStep.this.updateVolumeGroupsCombo();

        if (CreateHostEssParamsStep.this.getPortSelRadioButtonGrp().getSelectedIndex() == 1) {
          CreateHostEssParamsStep.this.updateStorageImagePortsTable();
        }
      } catch (ConsoleException cEx) {
        LogUtilities.logError(this, "commandPerformed()", cEx);

        // Here the exception is added as a step message instead of showing the message page, as
        // the command listeners do.
        CreateHostEssParamsStep.this.addMessage(cEx);
      }

      LogUtilities.logExit(this, "valueChanged()", null);
    }
  }

  /**
   * Reacts to volume group combo commands by clearing messages and logging the first selected
   * volume group; it changes no bean or widget state.
   */
  public class VolumeGroupsSelectionListener
    implements ICommandListener
  {
    public VolumeGroupsSelectionListener()
    {
    }

    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed()", null);

      CreateHostEssParamsStep.this.clearErrorMessages();
      if (!CreateHostEssParamsStep.this.getStepBean().getVolumeGroupsCombo().isSelectionEmpty()) {
        LogUtilities.log(this, "VolumeGroupsSelectionListener: commandPerformed()", "selection NOT empty!");
        AvailVolumeGroupsComboModel volumeGroupModel = (AvailVolumeGroupsComboModel)CreateHostEssParamsStep.this.getVolumeGroupsComboBox().getModel();
        Comparable[] rowids = volumeGroupModel.getSelectedIds();
        if ((rowids != null) && (rowids.length > 0)) {
          VolumeGroupBean volGrpBean = (VolumeGroupBean)rowids[0];
          LogUtilities.log(this, "commandPerformed() CURRENT VALUES: selected volume groups =" + volGrpBean, null);
        }
        return;
      }
      else
      {
        LogUtilities.log(this, "commandPerformed(): no volume group selected!", null);
      }
      LogUtilities.logExit(this, "commandPerformed()", null);
    }
  }

  /**
   * Switches the bean between the any-port and specific-ports policies when the radio group is the
   * event source, then repopulates the ports table and resyncs the checkbox.
   */
  private class RadioButtonCommandListener
    implements ICommandListener
  {
    RadioButtonCommandListener()
    {
    }

    public void commandPerformed(CommandEvent cEvent)
    {
      LogUtilities.logEntry(this, "commandPerformed()", null);

      if (cEvent.getSource().equals(CreateHostEssParamsStep.this.getPortSelRadioButtonGrp())) {
        LogUtilities.log(this, "commandPerformed()", 
          "Selected index = " + CreateHostEssParamsStep.this.getPortSelRadioButtonGrp().getSelectedIndex());
        try
        {
          // Specific ports: sets the bean flags, enables the recommended checkbox unchecked, and
          // enables the ports table so rows can be selected.
          if (CreateHostEssParamsStep.this.getPortSelRadioButtonGrp().getSelectedIndex() == 1) {
            CreateHostEssParamsStep.this.getStepBean().setAttachToAnyPort(false);
            CreateHostEssParamsStep.this.getStepBean().setAttachToSpecificPorts(true);

            CreateHostEssParamsStep.this.getStepBean().setViewRecommendedEnabled(true);
            CreateHostEssParamsStep.this.getStepBean().setRecommended(false);
            CreateHostEssParamsStep.this.getViewRecommendedCheckBox().setEnabled(true);
            CreateHostEssParamsStep.this.getViewRecommendedCheckBox().setChecked(false);
            CreateHostEssParamsStep.this.getStorageImagePortsTable().setEnabled(true);
          } else {
            CreateHostEssParamsStep.this.getStepBean().setAttachToAnyPort(true);
            CreateHostEssParamsStep.this.getStepBean().setAttachToSpecificPorts(false);

            // The reset runs only when the ports table is still enabled, that is, when the user is
            // leaving the specific-ports state; otherwise the checkbox and bean flags are left
            // untouched.
            if (CreateHostEssParamsStep.this.getStorageImagePortsTable().isEnabled()) {
              CreateHostEssParamsStep.this.getStepBean().setViewRecommendedEnabled(false);
              CreateHostEssParamsStep.this.getViewRecommendedCheckBox().setEnabled(false);
              CreateHostEssParamsStep.this.getStepBean().setRecommended(false);
              CreateHostEssParamsStep.this.getViewRecommendedCheckBox().setChecked(false);
              CreateHostEssParamsStep.this.getStorageImagePortsTable().setEnabled(false);
            }
          }

          // Runs after the flags are set, because updateStorageImagePortsTable reads
          // isAttachToSpecificPorts and updateViewRecommendedCheckBox reads the bean's enabled and
          // recommended flags.
          CreateHostEssParamsStep.this.updateStorageImagePortsTable();
          CreateHostEssParamsStep.this.updateViewRecommendedCheckBox();
        }
        catch (ConsoleException cEx) {
          LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + cEx.getLocalizedMessage());
          CreateHostEssParamsStep.this.getPage().showMessagePage(cEvent, cEx);
        }
        // Messages are cleared after the try block, so this also runs after a caught exception has
        // shown the message page.
        CreateHostEssParamsStep.this.clearErrorMessages();
      }

      LogUtilities.logExit(this, "commandPerformed()", null);
    }
  }
}
