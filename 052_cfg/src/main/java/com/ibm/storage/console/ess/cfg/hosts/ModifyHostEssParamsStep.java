/*
 * Runs one sub step of the host-modify wizard for a single storage image. Here the user picks an
 * attachment identifier, a volume group, a port policy and, for specific ports, the I/O ports, and
 * then applies the attachment. Each widget is built once by its getter and cached in a field.
 * initialize() places the widgets in the main layout, and refresh() / updateWidgets() fill their
 * models from the step bean and the wizard model. Inner listener and validator classes handle
 * table selection, the radio choice, the recommended check box and the buttons, and they keep the
 * ids of the messages they show. setStepBean must be called before any widget is built, and
 * getPage() must return a ModifyHostWizard.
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
 * Each instance is one sub step of parentStep. Its 1-based position among the parent's sub steps
 * is shown in the header text and decides whether it may change the wizard's Next button.
 */
public class ModifyHostEssParamsStep extends EssWizardStep {

    /**
     * These are indices into the radio group's two entries, in the order getPortSelRadioButtonGrp
     * adds them: the first entry is index 0 and the second is index 1. The validator and the
     * listeners compare getSelectedIndex() against them.
     */
    private final static int ANY_PORT = 0;
    private final static int SPECIFIC_PORTS = 1;

    /**
     * These component names are passed to the PsUtilities factory methods when each widget is
     * first created.
     */
    private final static String APPLY_BUTTON_NAME = "applyButton";
    private final static String CREATE_VOLUME_GROUP = "createVolumeGroupButton";
    private final static String ATTACH_POLICY_RADIO_GRP = "portSelAttachPolicyRadioButtonGrp";
    private final static String ATTACH_POLICY_RADIO_GRP_LBL_ID = "radioButtonGrpLabel";
    private final static String IOPORTS_BUTTON_NAME = "configureIOPortsButton";
    private final static String RECOMMENDED_CHECK_BOX = "recommendedCheckBox";
    private final static String VOLUME_GROUPS_COMBO_BOX = "volumeGroupsComboBox";

    /**
     * The parent is set only by the constructor and is read only by getSubStepIndex, which scans
     * its sub step enumeration to find this step.
     */
    EssWizardStep parentStep; 
    /**
     * Holds this image's table models, the volume group combo model and the policy flags. It is
     * null until setStepBean is called, and every widget getter that reads the bean dereferences
     * it, so the bean must be set first.
     */
    private CrModHostEssParamsStepBean stepBean;
	
    /**
     * One shared instance is created by getDoNothingValidator. It is the validation target of the
     * radio group, the check box, the combo box and the two task buttons, so submitting any of
     * them only copies form values back and never blocks.
     */
    private DoNothingValidator doNothingValidator = null;	
	
    private EssTable attachIdentifiersTable;
    private EssTable storageImagePortsTable;
    /**
     * Each message id field holds the id that addMessage returned for a message now on the page,
     * or null. It is passed back to removeMessage or to the next addMessage call.
     * clearErrorMessages resets only five of these seven fields.
     */
    private String attachWarningMsgId;
    private String incompatibleAttachmentsMsgId;
    private String noAttachmentsMsgId;
    private String noIOPortsAvailMsgId;
    private String notValidMsgId;
    private String selectIOPortMsgId;
    private String wwpnsNotUniqueMsgId;

    /**
     * These layouts are created once and reused. initialize() empties and refills all four on each
     * run.
     */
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
     * Class constructor.
     */
    public ModifyHostEssParamsStep (EssWizardStep parent) {

        // No widgets are built here. Each getter creates its widget on first use, once getPage()
        // and the step bean can be reached.
        super();

        parentStep = parent; 
        LogUtilities.log(this, "ModifyHostEssParamsStep", null);
    }

    /**
     * This method gets the apply button.
     * 
     * @return WButton
     */

    public WButton getApplyButton() {

        LogUtilities.logEntry(this, "getApplyButton()", null);

        // The button is built once. Later calls return the same instance, so its validator and
        // listener are attached only one time.
        if (applyButton == null){
            applyButton = PsUtilities.createButton(APPLY_BUTTON_NAME,getPage().getString("LAB_CREATE_HS_ESS_PARAMS_APPLY_BTN"),false);
            // AssignButtonValidator.handleValidate does the attachment, port and WWPN checks for
            // this button. AssignCommandListener does the attach itself.
            applyButton.setValidationTarget(new AssignButtonValidator());
            applyButton.addCommandListener(new AssignCommandListener());
            applyButton.setInForm(true);
            applyButton.setSubmit(true);  
        }

        LogUtilities.logExit(this, "getApplyButton()", null);

        return applyButton;

    }
	
    /**
     * This method gets the attach identifiers table.
     * 
     * @return EssTable
     */
    public EssTable getAttachIdentifiersTable() throws ConsoleException {

        LogUtilities.logEntry(this, "getAttachIdentifiersTable()", null);

        if (attachIdentifiersTable == null) {
	
            // The selection listener is registered on the model before the table exists and before
            // the first row is selected below. Because of the null guard, it is registered only
            // once per step instance.
            getStepBean().getAttachIdentifiersTableModel().addListSelectionListener(new TableSelectionListener());

            attachIdentifiersTable = new EssTable(getStepBean().getAttachIdentifiersTableModel(), 44,
                                                  null, ((ModifyHostWizard)getPage()).getLocale(), ((ModifyHostWizard)getPage()).getConsole());

            attachIdentifiersTable.setRowsPerPage(5);
            attachIdentifiersTable.setSelectionMode(0);

            // The flagged column is taken out of the displayed table. Flagged identifiers are
            // reported instead as a message by updateAttachIdentifiersTable.
            WTableColumn column = attachIdentifiersTable.getColumn("ATTACH_TABLE_COLUMN_FLAGGED");
            attachIdentifiersTable.removeColumn(column);

            /*if the table has any rows, select the first line*/
            if (attachIdentifiersTable.getRowCount() > 0) {		
                LogUtilities.log(this, "getAttachmentIdentifiersTable()", "setting the selection interval");
                // The selection is set on the model, not the table, and setSelectionInterval(0, 0,
                // ...) replaces any existing selection with row 0. updateAttachIdentifiersTable,
                // by contrast, adds row 0 only when nothing is selected.
                getStepBean().getAttachIdentifiersTableModel().setSelectionInterval(0, 0, null);
                LogUtilities.log(this, "getAttachmentIdentifiersTable()", "FINISHED setting the selection interval");
            }

        }

        LogUtilities.logExit(this, "getAttachmentIdentifiersTable()", null);

        return attachIdentifiersTable;

    }

    /**
     * getAttachTableLabelTextComp
     * 
     * @return WTextComponent
     */

    public WTextComponent getAttachTableLabelTextComp() {

        LogUtilities.logEntry(this, "getAttachTableLabelTextComp()", null);

        // The label text is resolved once, when the component is created, and is not updated
        // afterwards.
        if ( null == attachTableLabelTextComp ) {
            attachTableLabelTextComp = PsUtilities.createTextComponent(getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_ATTACH_TABLE_LBL"));
        }

        LogUtilities.logExit(this, "getAttachTableLabelTextComp()", null);

        return attachTableLabelTextComp;
	
    }

    /**
     * This sets the attachWarningMsgId
     * 
     * @param id
     */
    public void setAttachWarningMsgId(final String id) {

        this.attachWarningMsgId = id;

    }

    /**
     * This returns the attachWarningMsgId
     */
    public String getAttachWarningMsgId() {

        return this.attachWarningMsgId;

    }

	
    /**
     * This method gets the Layout field.
     * 
     * @return The button layout.
     */
    public WBoxLayout getButtonLayout() {

        LogUtilities.logEntry(this, "getButtonLayout()", null);

        // This horizontal row holds the configure I/O ports button and the apply button, which
        // initialize() adds in that order.
        if (buttonLayout == null) {

            buttonLayout = new WBoxLayout();
            buttonLayout.setHorizontal();
            buttonLayout.setGap(20);

        }

        LogUtilities.logExit(this, "getButtonLayout()", null);

        return buttonLayout;

    }
	
    /**
     * This method gets the configureIOPortsButton
     * 
     * @return WButton
     */
    public WButton getConfigureIOPortsButton() {

        LogUtilities.logEntry(this, "getConfigureIOPortsButton()", null);

        if (configureIOPortsButton == null) {

            // This button uses the shared DoNothingValidator, so pressing it skips the attach
            // checks. Its listener launches the I/O port configuration task instead.
            configureIOPortsButton = PsUtilities.createButton(IOPORTS_BUTTON_NAME,getPage().getString("LAB_CREATE_HS_CONFIGURE_IOPORTS_BUTTON"),false);
            configureIOPortsButton.addCommandListener(new ConfigureIOPortsCommandListener());
            configureIOPortsButton.setValidationTarget(getDoNothingValidator()); 

        }

        LogUtilities.logExit(this, "getConfigureIOPortsButton()", null);

        return configureIOPortsButton;

    }
	
    /**
     * This method gets the createNewVolumeGroup
     * 
     * @return WButton
     */
    public WButton getCreateVolumeGroupButton() {

        LogUtilities.logEntry(this, "getCreateVolumeGroupButton()", null);

        if (createVolumeGroupButton == null) {

            // Like the configure button, this one uses the shared DoNothingValidator. Its listener
            // launches the volume group creation task and then repopulates the combo.
            createVolumeGroupButton = PsUtilities.createButton(CREATE_VOLUME_GROUP,getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_BTN_LBL"),false);
            createVolumeGroupButton.addCommandListener(new CreateVolumeGroupCommandListener());
            createVolumeGroupButton.setValidationTarget(getDoNothingValidator());

        }

        LogUtilities.logExit(this, "getCreateVolumeGroupButton()", null);

        return createVolumeGroupButton;

    }

    /**
     * Lazily creates the single validator instance that the auxiliary controls share, then returns
     * the same instance on each later call.
     */
    public DoNothingValidator getDoNothingValidator () {
        LogUtilities.logEntry(this, "getDoNothingValidator()", null);

        if (doNothingValidator == null) {
            doNothingValidator = new DoNothingValidator();
        }	
	

        LogUtilities.logExit(this, "getDoNothingValidator()", null);		
	
        return doNothingValidator;	

    }

    public void setIncompatibleAttachmentsMsgId(final String id) {

        this.incompatibleAttachmentsMsgId = id;

    }

    /**
     * This method gets incompatibleAttachmentsMsgId
     * 
     */
    public String getIncompatibleAttachmentsMsgId() {

        return this.incompatibleAttachmentsMsgId;

    }

    /**
     * This method gets the Layout field.
     * 
     * @return The layout.
     */
    public WBoxLayout getLayout() {

        LogUtilities.logEntry(this, "getLayout()", null);

        // This vertical layout is the object that create() returns to the wizard and that
        // initialize() fills. Both therefore work on the same instance.
        if (mainLayout == null) {

            mainLayout = new WBoxLayout();
            mainLayout.setVertical();
            mainLayout.setGap(20);

        }

        LogUtilities.logExit(this, "getLayout()", null);

        return mainLayout;

    }

    public void setNoAttachmentsMsgId(final String id) {

        this.noAttachmentsMsgId = id;

    }

    /**
     * This method gets noAttachmentsMsgId
     * 
     */
    public String getNoAttachmentsMsgId() {

        return this.noAttachmentsMsgId;

    }

    public void setNoIOPortsAvailMsgId(final String id) {

        this.noIOPortsAvailMsgId = id;

    }

    /**
     * This method gets noIOPortsAvailMsgId
     * 
     */
    public String getNoIOPortsAvailMsgId() {

        return this.noIOPortsAvailMsgId;

    }

    public void setNotValidMsgId(final String id) {

        this.notValidMsgId = id;

    }

    /**
     * This method gets notValidMsgId
     * 
     */
    public String getNotValidMsgId() {

        return this.notValidMsgId;

    }

    /**
     * This method gets the port selection radio button group
     * 
     * @return WRadioButtonGroup
     */
    public WRadioButtonGroup getPortSelRadioButtonGrp() {

        LogUtilities.logEntry(this, "getPortRadioButtonLayout()", null);

        if (portSelRadioButtonGrp == null) {

            // Exactly two entries are added. Their order fixes the meaning of ANY_PORT (index 0)
            // and SPECIFIC_PORTS (index 1). Only the label keys depend on the application type.
            Vector radioEntries = new Vector();

            // compareTo(...) == 0 means the application type string equals "DS6000" exactly, and a
            // null type throws here. For that type the label keys ending in _U are used. The same
            // test picks the label keys in several other methods below.
            if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
                getAppType().compareTo("DS6000")==0) {

                radioEntries.add(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_1_U"));
                radioEntries.add(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_RADIO_3_U"));

            }
            else {

                radioEntries.add(getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_RADIO_1"));
                radioEntries.add(getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_RADIO_3"));

            }

            // The group is built once, so the entry labels chosen above stay fixed for the life of
            // the step.
            portSelRadioButtonGrp = PsUtilities.createRadioButtonGroup(ATTACH_POLICY_RADIO_GRP, radioEntries);
            portSelRadioButtonGrp.setLabel(getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_RADIO_LBL"));
            portSelRadioButtonGrp.setLayout("vertical");
            // The initial selection comes from the bean's stored radio index. Afterwards
            // RadioButtonCommandListener updates the bean's policy flags, and DoNothingValidator
            // copies the submitted index back into the group.
            portSelRadioButtonGrp.setSelectedIndex(getStepBean().getSelectedRadioBtn());
            portSelRadioButtonGrp.setValidationTarget(getDoNothingValidator());
            // RadioButtonCommandListener switches the bean's port flags and enables or disables
            // the check box and the ports table to match the new selection.
            portSelRadioButtonGrp.addCommandListener(new RadioButtonCommandListener());

        }

        LogUtilities.logExit(this, "getPortRadioButtonLayout()", null);

        return portSelRadioButtonGrp;

    }

    /**
     * This method gets the port table label
     * 
     * @return WTextComponent
     */
    public WTextComponent getPortTableLabelTextComp() {

        LogUtilities.logEntry(this, "getPortTableLabelTextComp()", null);

        if ( null == portTableLabelTextComp ) {

            String label;

            // The same application type test picks the _U label key for "DS6000" and the plain key
            // otherwise. The text is resolved only once, when the component is created.
            if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
                getAppType().compareTo("DS6000")==0) {

                label = "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL_U";

            }
            else {

                label = "LAB_CREATE_HS_ESS_PARAMS_PORT_TABLE_LBL";

            }

            portTableLabelTextComp = PsUtilities.createTextComponent(getPage().getString(label));

        }

        LogUtilities.logExit(this, "getPortTableLabelTextComp()", null);

        return portTableLabelTextComp;

    }

	
    /**
     * This method gets the port table label layout.
     * 
     * @return the layout.
     */
    public WBoxLayout getPortsTableLableLayout() {

        LogUtilities.logEntry(this, "getPortsTableLableLayout()", null);
	
        // This horizontal row puts the port table label next to the recommended check box, above
        // the ports table.
        if (tableLableLayout == null) {

            tableLableLayout = new WBoxLayout();
            tableLableLayout.setHorizontal();
            tableLableLayout.setGap(20);

        }

        LogUtilities.logExit(this, "getPortsTableLableLayout()", null);


        return tableLableLayout;

    }

    public void setSelectIOPortMsgId(final String id) {

        this.selectIOPortMsgId = id;

    }

    /**
     * This method gets selectIOPortMsgId
     * 
     */
    public String getSelectIOPortMsgId() {

        return this.selectIOPortMsgId;

    }

	
    /**
     * This method sets the CrModHostEssParamsStepBean
     * @param stepBean the CrModHostEssParamsStepBean
     */

    public void setStepBean(CrModHostEssParamsStepBean stepBean) {

        this.stepBean = stepBean;

    }	
	
	
    /**
     * This method returns the CrModHostEssParamsStepBean
     * @return CrModHostEssParamsStepBean 
     */

    public CrModHostEssParamsStepBean getStepBean() {

        return this.stepBean;

    }	

    /**
     * getStorageImageNameTextComp
     * 
     * @return WTextComponent
     */

    public WTextComponent getStorageImageNameTextComp() throws ConsoleException {

        LogUtilities.logEntry(this, "getStorageImageNameTextComp()", null);

        if (storageImageNameTextComp == null) {

            String label;

            if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
                getAppType().compareTo("DS6000")==0) {

                label = "LAB_CREATE_HS_ESS_PARAMS_LABEL_U";

            }
            else {

                label = "LAB_MODIFY_HS_ESS_PARAMS_LABEL";

            }

            // The inserts are the bean's nickname, this step's 1-based index and the number of
            // step beans in the model. For example, the third of four sub steps gives {nickname,
            // "3", "4"}.
            String subStepIndex = String.valueOf(getSubStepIndex());

            String totalSubSteps = String.valueOf(((ModifyHostWizard)getPage()).getModel().getEssParamsStepBeans().size());
            String[] inserts = {getStepBean().getNickname(), subStepIndex, totalSubSteps};

            // The text is fixed when the component is created. updateStorageImageNameTextComp
            // recomputes the same inserts and resets the text on each refresh.
            storageImageNameTextComp = PsUtilities.createTextComponent(getPage().getString(label, inserts));
        }

        LogUtilities.logExit(this, "getStorageImageNameTextComp()", null);

        return storageImageNameTextComp;

    }	

    /**
     * This method gets the storage image ports table
     * 
     * @return EssTable
     */
    public EssTable getStorageImagePortsTable() throws ConsoleException {

        LogUtilities.logEntry(this, "getStorageImagePortsTable()", null);

        if (storageImagePortsTable == null) {

            // The ports table starts disabled. RadioButtonCommandListener enables it when the
            // specific ports entry is chosen and disables it again when any port is chosen.
            storageImagePortsTable = new EssTable(getStepBean().getStorageImagePortsTableModel(), 44,
                                                  null, ((ModifyHostWizard)getPage()).getLocale(),((ModifyHostWizard)getPage()).getConsole());

            storageImagePortsTable.setRowsPerPage(5);
            storageImagePortsTable.setSelectionMode(2);
            storageImagePortsTable.setEnabled(false);

        }

        LogUtilities.logExit(this, "getStorageImagePortsTable()", null);

        return storageImagePortsTable;

    }


    /**
     * This method returns the 1-based position of this step among the parent's sub steps.
     * 
     * @return the sub step index.
     */
    public int getSubStepIndex() {

        // The loop counts sub steps up to and including this one, giving a 1-based index. For sub
        // steps A, B and C, with this step being B, the count is 1 at A, then 2 at B, where it
        // breaks and returns 2. If this step is not in the enumeration, the result is the total
        // count, and 0 when there are no sub steps.
        int index = 0;

        Enumeration steps = parentStep.getSubSteps();

        while (steps.hasMoreElements()) {

            EssWizardStep element = (EssWizardStep) steps.nextElement();
            index++;

            if (this.equals(element)) {
                break;
            }

        }

        return index;

    }


    /**
     * This method sets the step instructions for the current configuration.
     */
    public void setUserInstructions() {

        LogUtilities.logEntry(this, "setUserInstructions()", null);

        try {

            // There are four possible instruction texts: a multi-substep or single-substep variant
            // when more than one step bean exists or not, each in a "DS6000" form or a plain form.
            if (((ModifyHostWizard)getPage()).getModel().getEssParamsStepBeans().size() > 1) {

                if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
                    getAppType().compareTo("DS6000")==0) {

                    setDescription(getPage().getString("RFU_MODIFY_HS_ESS_PARAMS_INSTRUCTIONS_U"));

                }
                else {

                    setDescription(getPage().getString("UAS_MODIFY_HS_ESS_PARAMS_INSTRUCTIONS"));

                }

            }
            else {

                if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
                    getAppType().compareTo("DS6000")==0) {

                    setDescription(getPage().getString("RFU_MODIFY_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS_U"));

                }
                else {

                    setDescription(getPage().getString("UAS_MODIFY_HS_ESS_PARAMS_SINGLE_SUBSTEP_INSTRUCTIONS"));

                }	

            }

        }
        catch (ConsoleException ce) {

            // A ConsoleException while reading the model is only logged, and the step description
            // keeps its previous value.
            LogUtilities.logError(this, " setUserInstructions()", ce);

        }

        LogUtilities.logExit(this, "setUserInstructions()", null);

    }



    /**
     * This method gets viewRecommendedCheckBox
     * 
     * @return WCheckBox
     */
    public WCheckBox getViewRecommendedCheckBox() {

        LogUtilities.logEntry(this, "getViewRecommendedCheckBox()", null);

        if (viewRecommendedCheckBox == null) {

            // The enabled and checked states are taken from the bean when the box is created.
            // After that, updateViewRecommendedCheckBox, DoNothingValidator and the listeners keep
            // the box and the bean in step.
            viewRecommendedCheckBox = PsUtilities.createCheckBox(RECOMMENDED_CHECK_BOX, null,
                                                                 getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_PORT_TABLE_CKBX"), false);
            viewRecommendedCheckBox.addCommandListener(new RecommendedCheckBoxCommandListener());
            viewRecommendedCheckBox.setEnabled(getStepBean().isViewRecommendedEnabled());
            viewRecommendedCheckBox.setChecked(getStepBean().isRecommended());
            viewRecommendedCheckBox.setValidationTarget(getDoNothingValidator());

        }

        LogUtilities.logExit(this, "getViewRecommendedCheckBox()", null);

        return viewRecommendedCheckBox;

    }

    /**
     * This method gets the volume groups combo box.
     * 
     * @return The combo box.
     */
    public WComboBox getVolumeGroupsComboBox() {

        LogUtilities.logEntry(this, "getVolumeGroupsComboBox()", null);

        if (volumeGroupsComboBox == null) {

            // The combo box is backed by the bean's volume group combo model.
            // updateVolumeGroupsCombo repopulates that model and sets it on the box again.
            volumeGroupsComboBox = PsUtilities.createComboBox(VOLUME_GROUPS_COMBO_BOX, getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_COMBO_LBL"),
                                                              getStepBean().getVolumeGroupsCombo());
            volumeGroupsComboBox.setValidationTarget(getDoNothingValidator());
            volumeGroupsComboBox.addCommandListener(new VolumeGroupsSelectionListener());

        }

        LogUtilities.logExit(this, "getVolumeGroupsComboBox()", null);
	
        return volumeGroupsComboBox;

    }

    /**
     * This method gets the volumesLayout field.
     * 
     * @return The layout.
     */
    public WBoxLayout getVolumeLayout() {

        LogUtilities.logEntry(this, "getVolumeLayout()", null);

        // This horizontal row holds the volume group combo box and the create volume group button,
        // which initialize() places below the attachment table.
        if (volumeLayout == null) {
  
            volumeLayout = new WBoxLayout();
            volumeLayout.setHorizontal();
            volumeLayout.setGap(20);
	    
        }

        LogUtilities.logExit(this, "getVolumeLayout()", null);

        return volumeLayout;

    }

    public void setWwpnsNotUniqueMsgId(final String id) {

        this.wwpnsNotUniqueMsgId = id;

    }

    /**
     * This method gets wwpnsNotUniqueMsgId
     * 
     */
    public String getWwpnsNotUniqueMsgId() {

        return this.wwpnsNotUniqueMsgId;

    }

    /**
     * Removes every message on the page, then clears five of the stored message ids so that later
     * checks start with no old id. incompatibleAttachmentsMsgId and wwpnsNotUniqueMsgId keep
     * whatever ids they held.
     */
    public void clearErrorMessages() {

        LogUtilities.logEntry(this, "clearErrorMessages()", null);

        removeAllMessages();

        setNoAttachmentsMsgId(null);
        setAttachWarningMsgId(null);
        setSelectIOPortMsgId(null);
        setNoIOPortsAvailMsgId(null);
        setNotValidMsgId(null);

        LogUtilities.logExit(this, "clearErrorMessages()", null);

    }


    /**
     * @see com.ibm.psw.wcl.frames.WizardTabControl#create()
     */
    public WContainer create() {

        // Only the title and tab text are set here, chosen by application type. The returned main
        // layout stays empty until initialize() fills it.
        LogUtilities.logEntry(this, "create()", null);

        if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
            getAppType().compareTo("DS6000")==0) {

            setTitle(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE_U"));
            setTabText(getPage().getString("LAB_CREATE_HS_ESS_PARAMS_STEP_TITLE_U"));

        }
        else {

            setTitle(getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_STEP_TITLE"));
            setTabText(getPage().getString("LAB_MODIFY_HS_ESS_PARAMS_STEP_TAB_TITLE"));

        }	

        LogUtilities.logExit(this, "create()", null);

        return getLayout();

    }

    /**
     * @see com.ibm.psw.wcl.frames.WizardTabControl#finalize()
     */
    public void finalize() {

        LogUtilities.logEntry(this, "finalize()", null);

        // The page is marked dirty when the wizard finishes with this step.
        getPage().setDirty(true);

        LogUtilities.logEntry(this, "finalize()", null);

    }


    /**
     * @see com.ibm.psw.wcl.frames.WizardTabControl#initialize()
     */
    public void initialize() throws ConsoleException {

        LogUtilities.logEntry(this, "initialize()", null);

        // initialize can run more than once on the cached main layout. It and the cached sub layouts
        // are emptied first so the components below are not added twice.
        getLayout().removeAll();
        getVolumeLayout().removeAll();
        getPortsTableLableLayout().removeAll();
        getButtonLayout().removeAll();

        // The instructions are set before the layout is rebuilt, so the description matches the
        // current number of step beans.
        setUserInstructions();

        //create the layout
        mainLayout = getLayout();
        mainLayout.add(getStorageImageNameTextComp());
        mainLayout.add(getAttachTableLabelTextComp());	
        // On its first call this getter also registers TableSelectionListener and selects the
        // first attachment row. The tables, labels and controls are built only once, so later runs
        // of initialize reuse the same instances.
        mainLayout.add(getAttachIdentifiersTable());

        volumeLayout = getVolumeLayout();
        volumeLayout.add(getVolumeGroupsComboBox());	
        volumeLayout.add(getCreateVolumeGroupButton());	
        mainLayout.add(volumeLayout);

        mainLayout.add(getPortSelRadioButtonGrp()); 
	    
        getPortsTableLableLayout().add(getPortTableLabelTextComp());
        getPortsTableLableLayout().add(getViewRecommendedCheckBox());		
        mainLayout.add(getPortsTableLableLayout());  	    
        mainLayout.add(getStorageImagePortsTable()); 

        getButtonLayout().add(getConfigureIOPortsButton());
        getButtonLayout().add(getApplyButton());
        mainLayout.add(getButtonLayout());

        LogUtilities.logExit(this, "initialize()", null);

    }

    public void refresh() throws ConsoleException, MultipleConsoleExceptions {

        LogUtilities.logEntry(this, "refresh()", null);

        //clear the error messages
        clearErrorMessages();

        // Messages are cleared before updateWidgets, so only the messages that the update steps
        // raise again stay on the page.
        updateWidgets();

        LogUtilities.logExit(this, "refresh()", null);

    }


    public void updateAttachIdentifiersTable() throws ConsoleException {

        LogUtilities.logEntry(this, "updateAttachIdentifiersTable()", null); 

        // The attachment model is repopulated from the wizard model's current host, this step's
        // image and the enterprise advisor.
        getStepBean().getAttachIdentifiersTableModel().populate(
	(((ModifyHostWizard)getPage()).getModel()).getCurrentHost(),
	getStepBean().getNIImage(),
	((ModifyHostWizard)getPage()).getModel().getEnterpriseAdvisor());

        // The first row is selected only when rows exist and none is selected, so an existing
        // selection is left alone. An empty table stays with no selection.
        if (getStepBean().getAttachIdentifiersTableModel().getRowCount() > 0 
	    && getStepBean().getAttachIdentifiersTableModel().getSelectedRowCount() == 0) {
 
            //Set the default selection as the first row in the table
            LogUtilities.log(this, "updateAttachIdentifiersTable()", "Setting the default selection as the first row in the table ...");		
            getStepBean().getAttachIdentifiersTableModel().addSelectionInterval(0, 0, null);
        }

        // A null result means no attachment identifier was flagged. A non-null string becomes the
        // only insert of the incompatibility message.
        String listOfFlaggedAttachmentIdentifiers = getStepBean().getAttachIdentifiersTableModel().getFlaggedAttachmentIdentifiers();

        if (listOfFlaggedAttachmentIdentifiers != null) {
	
            //Set message reporting the incompatible attachments.
            LogUtilities.log(this, "updateAttachIdentifiersTable()", "Found host ports with incompatible attachments!!!");			
            String[] args = new String[] {listOfFlaggedAttachmentIdentifiers};
            // The previous message id is passed to addMessage, and the returned id is stored so
            // that a later refresh with no flagged identifiers can remove that message.
            setIncompatibleAttachmentsMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOSTS_INCOMPATIBLE_ATTACHMENTS_DETECTED,args),getIncompatibleAttachmentsMsgId()));
        }
        else {
            removeMessage(getIncompatibleAttachmentsMsgId());
            setIncompatibleAttachmentsMsgId(null);
        }

        LogUtilities.logExit(this, "updateAttachIdentifiersTable()", null);

    }


    /**
     * This repeats the label and insert logic of getStorageImageNameTextComp but sets the text on
     * the existing component. As a result the index and total stay current when the number of sub
     * steps changes.
     */
    public void updateStorageImageNameTextComp() throws ConsoleException {

        LogUtilities.logEntry(this, "updateStorageImageNameTextComp()", null); 

        String label;

        if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
            getAppType().compareTo("DS6000")==0) {

            label = "LAB_CREATE_HS_ESS_PARAMS_LABEL_U";

        }
        else {

            label = "LAB_MODIFY_HS_ESS_PARAMS_LABEL";

        }

        String subStepIndex = String.valueOf(getSubStepIndex());

        String totalSubSteps = String.valueOf(((ModifyHostWizard)getPage()).getModel().getEssParamsStepBeans().size());
        String[] inserts = {getStepBean().getNickname(), subStepIndex, totalSubSteps};

        getStorageImageNameTextComp().setText(getPage().getString(label,inserts));

        LogUtilities.logExit(this, "updateStorageImageNameTextComp()", null);

    }


    public void updateStorageImagePortsTable() throws ConsoleException {

        LogUtilities.logEntry(this, "updateStorageImagePortsTable()", null);
		
        // Ports are listed only when an attachment row is selected and the bean is set to specific
        // ports. In every other case the table is emptied.
        if (getAttachIdentifiersTable().getSelectedModelRowCount() > 0 && getStepBean().isAttachToSpecificPorts()) {

            // setRefreshPorts(true) is set on the ports model before populate runs.
            getStepBean().getStorageImagePortsTableModel().setRefreshPorts(true);

            EssTableModel tableModel = (EssTableModel)getAttachIdentifiersTable().getModel();
            Object[] selectedValues = tableModel.returnSelectedIDs(); 
            // Only the first selected attachment is used to find the host port group, even if more
            // than one row is selected.
            HostAttachmentBean hostAttachment = (HostAttachmentBean)selectedValues[0];

            NIImageHostPortGroup hostPortGroup = (((ModifyHostWizard)getPage()).getModel().
                                                  getHostPortGroup(hostAttachment.getHostAttachment(),
                                                                   getStepBean().getNIImage()));

            // The ports model is filled for this image and host port group. The check box's
            // current state decides whether only the recommended ports are listed.
            getStepBean().getStorageImagePortsTableModel().populate(getStepBean().getNIImage(),
                                                                    hostPortGroup,
                                                                    getViewRecommendedCheckBox().isChecked(),
                                                                    ((ModifyHostWizard)getPage()).getModel().getEnterpriseAdvisor());        
        }
        else {											

            //make sure the storage image port data is fresh 
            HostUtilities.refreshIOPortsData(getStepBean().getNIImage(),((ModifyHostWizard)getPage()).getModel().getEnterpriseAdvisor());

            // Even though the rows are cleared, the image's I/O port data is refreshed first.
            getStepBean().getStorageImagePortsTableModel().removeAllRows();

        }

        // The model is set on the table again after each update, in either branch.
        getStorageImagePortsTable().setModel(getStepBean().getStorageImagePortsTableModel());

        LogUtilities.logEntry(this, "updateStorageImagePortsTable()", null);

    }

    /**
     * This method updates the viewRecommendedCheckBox of the component and bean
     */
    public void updateViewRecommendedCheckBox() throws ConsoleException {

        LogUtilities.logEntry(this, "updateRecommendedCheckBox()", null);

        // When the bean allows the recommended view, the box is enabled and its checked state
        // mirrors the bean. Otherwise it is only disabled and its checked state is left unchanged.
        if (getStepBean().isViewRecommendedEnabled()) {

            getViewRecommendedCheckBox().setEnabled(true);

            if (getStepBean().isRecommended()) {

                getViewRecommendedCheckBox().setChecked(true);

            }
            else {

                getViewRecommendedCheckBox().setChecked(false);    
            }

        }
        else {

            getViewRecommendedCheckBox().setEnabled(false);	
        }

        LogUtilities.logExit(this, "updateRecommendedCheckBox()", null);

    }
    

    public void updateVolumeGroupsCombo() throws ConsoleException {

        LogUtilities.logEntry(this, "updateVolumeGroupsCombo()", null);

        // The combo lists the volume groups for the host port group of the first selected
        // attachment, and it is emptied when no attachment row is selected.
        if (getAttachIdentifiersTable().getSelectedModelRowCount() > 0) {
            
            EssTableModel tableModel = (EssTableModel)getAttachIdentifiersTable().getModel();
            Object[] selectedValues = tableModel.returnSelectedIDs(); 
            HostAttachmentBean hostAttachment = (HostAttachmentBean)selectedValues[0];
            NIImageHostPortGroup hostPortGroup = null;
            
           hostPortGroup = (((ModifyHostWizard)getPage()).getModel().
                                                  getHostPortGroup(hostAttachment.getHostAttachment(),
                                                                   getStepBean().getNIImage()));
 
            getStepBean().getVolumeGroupsCombo().populate(getStepBean().getNIImage(),
                                                          hostPortGroup,
                                                          ((ModifyHostWizard)getPage()).getModel().getEnterpriseAdvisor());        
        }
        else {											
        	
            getStepBean().getVolumeGroupsCombo().removeAllElements();
        }

        // The combo model is set on the box again after each update, in either branch.
        getVolumeGroupsComboBox().setModel(getStepBean().getVolumeGroupsCombo());

        LogUtilities.logExit(this, "updateVolumeGroupsCombo()", null);

    }

    public void updateWidgets() throws ConsoleException {

        LogUtilities.logEntry(this, "updateWidgets()", null);

        // The order of these calls matters. The attachment table is updated first, because it may
        // select row 0, and the ports table and volume combo then read that selection. The step
        // buttons are updated last, so they reflect the bean after all the other updates.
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
     * @see com.ibm.psw.wcl.frames.WizardTabControl#validate(com.ibm.psw.wcl.core.TriggerContext,com.ibm.psw.wcl.core.WComponent,java.lang.Object)
     */
    public boolean validate(TriggerContext tc, WComponent component, Object info) {

        LogUtilities.logEntry(this, "STEP validate()", null);

        boolean validate = true;

        // Step-level validation clears every message first, so messages from earlier apply
        // attempts do not survive a step change.
        clearErrorMessages();

        // The only step-level rule is that the attachment model reports at least one attachment.
        // The current selection and the port checks are not considered here.
        if (areThereAnyAttachments()) {

            LogUtilities.log(this, "STEP validate() TRUE", null);

        }
        else {

            LogUtilities.log(this, "STEP validate() FALSE", null);
            // When there are no attachments, the required-attachment message is shown and the step
            // does not validate.
            setNotValidMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ADD_ATTACHMENT_REQUIRED),getNotValidMsgId()));
            validate = false;
        }

        LogUtilities.logExit(this, "STEP validate()", null);

        return validate;

    }


    //****************************************************PROTECTED ********************************************************
    /**
     * This method returns the containing parent wizard.
     * 
     * @return The wizard.
     */
    protected ModifyHostWizard getWizard() {
 
        // Throws ClassCastException if the page is not a ModifyHostWizard.
        LogUtilities.logEntry(this, "getWizard()", null);
        return (ModifyHostWizard) getPage();
    }


    //******************************************************* PRIVATE *******************************************************
    /**
     * This method returns true if attachments were found.
     * 
     * @return Whether there were attachments found.
     */
    private boolean areThereAnyAttachments() {

         LogUtilities.log(this, "areThereAnyAttacments()", null);
         // This uses the model's attachment count, not its row count or its selection.
         return getStepBean().getAttachIdentifiersTableModel().getAttachmentCount() > 0;
    }	


    /**
     * This method updates the inner OK button and, for the first sub step, the next button.
     */
    private void updateStepButtonsState() {

        LogUtilities.logEntry(this, "updateStepButtonsState()", null);

        // The inner OK button always follows the bean.
        getWizard().setInnerOkButtonEnabled(getStepBean().isInnerOKButtonEnabled());

        // Only the first sub step sets the wizard's Next button, so later sub steps never change
        // it.
        if(1 == getSubStepIndex()){
		
            getWizard().setNextButtonEnabled(getStepBean().isNextButtonEnabled());

        }

        LogUtilities.logExit(this, "updateStepButtonsState()", null);
	
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///// Validators Section
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    public class AssignButtonValidator implements IValidationTarget {


        /**
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleUpdate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public void handleUpdate(TriggerContext tc) {

            LogUtilities.logEntry(this, "handleUpdate()", null);
			
            // The update is handed to the page, which processes the submitted form values.
            getPage().handleUpdate(tc);

            LogUtilities.logExit(this, "handleUpdate()", null);	
			
        }


        /**
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleValidate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public boolean handleValidate(TriggerContext tc) {
			
            LogUtilities.logEntry(this, "handleValidate()", null);

            // The checks run in this order: an attachment row must be selected; then, by policy,
            // either ports must be available or at least one port must be selected; then the
            // image's WWPNs must be unique. A policy failure returns false at once, without the
            // WWPN check.
            boolean proceedToAttach = true;

            try {
				
                // The check box state is saved to the bean before any check, so it is kept even
                // when validation fails.
                getStepBean().setRecommended(getViewRecommendedCheckBox().isChecked());
			
                if (getAttachIdentifiersTable().getSelectedModelRowCount() > 0) {							
                	
                    LogUtilities.log(this, "handleValidate(): selected attachid OK", null);			

                    getPortSelRadioButtonGrp().getCurrentValue();
                    getStepBean().isAttachToAnyPort();
		    
                    // Index 0 is the any-port policy. Every other index is treated as the specific
                    // ports policy.
                    if (getPortSelRadioButtonGrp().getSelectedIndex() == ANY_PORT) {

                        LogUtilities.log(this, "handleValidate():" , "ANY_PORT_POLICY!");	
			
                        // Port availability is checked by the image's ESSID. When ports are
                        // available, a no-ports message left by an earlier attempt is removed.
                        if (((ModifyHostWizard)getPage()).getModel().checkForAvailableIOPorts(getStepBean().getNIImage().getESSID())) {

                            LogUtilities.logEntry(this, "handleValidate(): There are vailable host ports. No problemo!", null);

                            if (getNoIOPortsAvailMsgId() != null) {
                                removeMessage(getNoIOPortsAvailMsgId());
                                setNoIOPortsAvailMsgId(null);								
                            }							
							
                        }
                        else {

                            LogUtilities.logEntry(this, "handleValidate(): no available io ports for attachment!", null);
                            proceedToAttach = false;
                            // The no-ports message is added, its id is stored, and validation
                            // returns false.
                            setNoIOPortsAvailMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_NO_IOPORTS_AVAILABLE),getNoIOPortsAvailMsgId()));
			    return proceedToAttach;
                        }
			
                    }
                    else {
                    
                        LogUtilities.log(this, "handleValidate():", "SPECIFIC_PORTS_POLICY!");
		    
                        //check if at least one IO Port is selected
                        if (getStorageImagePortsTable().getSelectedRowCount() > 0) {
		    
                            // At least one port is selected in the ports table, so a select-port
                            // message left by an earlier attempt is removed.
                            if (getSelectIOPortMsgId() != null) {
                                removeMessage(getSelectIOPortMsgId());
                                setSelectIOPortMsgId(null);
                            }	
                        }
                        else {
                            LogUtilities.logEntry(this, "handleValidate(): no selected io ports!", null);
                            // With no port selected in specific ports mode, the select-port
                            // message is added and validation fails at once.
                            setSelectIOPortMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ESS_PARAMS_SELECT_IO_PORT)));
                            proceedToAttach = false;       
			    return proceedToAttach;
                        }
			
                    }
		
                    // Both policy failures have already returned, so this is still true when
                    // control reaches here.
                    if (proceedToAttach) {

                        //	    check the uniqueness of the WWPN(s) for the current image
                        List duplicateWWPNs = ((ModifyHostWizard)getPage()).getModel().checkWWPNUniqueness(getStepBean().getNIImage().getESSID());
			
                        // An empty list means the WWPNs are unique for this image. Any entry
                        // blocks the attach.
                        if (!duplicateWWPNs.isEmpty()) {

                            proceedToAttach = false;

                            LogUtilities.log(this, "handleValidate()", "The WWPNs for the HPG are NOT unique in this image... Cannot attach host port!");
                            String wwpns = "";
			      
                            String[] inserts = new String[3];
			      
                            //The list of duplicate WWPNs
                            for (int i = 0; i < duplicateWWPNs.size(); i++) {
                                // Each WWPN is followed by ", ", and the trailing two characters
                                // are then cut off. For example, ["A", "B"] becomes "A, B, " and
                                // then "A, B". The list is non-empty here, so there are always two
                                // characters to drop.
                                wwpns += (String)duplicateWWPNs.get(i) + ", ";
                            }

                            wwpns = wwpns.substring(0, wwpns.length() - 2);

                            // The message names the first selected attachment, the step bean's
                            // nickname and the joined WWPN list.
                            Object[] selectedValues = getStepBean().getAttachIdentifiersTableModel().returnSelectedIDs(); 
                            HostAttachmentBean hostAttachmentBean = (HostAttachmentBean)selectedValues[0];
			      
                            //AttachedItem 
                            inserts[0] = hostAttachmentBean.getHostAttachment();

                            //HostPortGroup
                            inserts[1] = getStepBean().getNickname();

                            //WWPNs
                            inserts[2] = wwpns;

                            setWwpnsNotUniqueMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_WWPNS_NOT_UNIQUE,inserts), getWwpnsNotUniqueMsgId()));
                        }
                        else {

                            LogUtilities.logEntry(this, "handleValidate(): WWPN Unique for the selected port. No problemo!", null);

                            // WWPNs are unique, so a WWPN message left by an earlier attempt is
                            // removed.
                            if (getWwpnsNotUniqueMsgId() != null) {

                                removeMessage(getWwpnsNotUniqueMsgId());
                                setWwpnsNotUniqueMsgId(null);
                            }
			    
                        }

                    }
			
                }
                else {	
			
                    // No attachment row is selected. The required-attachment message is picked by
                    // comparing the application type with EssDomainManager.DS6000_APP.
                    proceedToAttach = false;

                    if (((ModifyHostWizard) getPage()).getModel().getEssDomainManager().
                        getAppType().compareTo(EssDomainManager.DS6000_APP)==0) {

                        setNoAttachmentsMsgId(addMessage(new ConsoleMessage(ReefMessageConstants.HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED_1750),
                                                         getNoAttachmentsMsgId()));

                    }
                    else {

                        setNoAttachmentsMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED)));

                    }	
                }	

                // On success, every message is cleared, including any from the other checks.
                if (proceedToAttach) {
                    clearErrorMessages();
                }

            }
            catch (ConsoleException ce) {
				
                LogUtilities.log(this, "handleValidate()", "Caught a console exception " + ce.getLocalizedMessage());	
                // The message page is shown, and the checks count as failed.
                proceedToAttach = false;
                // The message page is shown for the exception, using this validation's trigger
                // context.
                getPage().showMessagePage(tc, ce);

            }

            LogUtilities.logExit(this, "handleValidate()", null);

            return proceedToAttach;
			
        }

    }

    /**
     * This listener performs the attach after AssignButtonValidator has passed the apply button.
     */
    public class AssignCommandListener implements ICommandListener {



        /**
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed(CommandEvent ce) {

            LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName());


            Object source = ce.getSource();

            // The listener acts only when the source is the cached apply button. That field is
            // already set, because this listener is added only inside getApplyButton.
            if  (source instanceof WButton && applyButton.equals((WButton)source)) {


                LogUtilities.log(this, "commandPerformed()", ": apply assignment button pressed...");
				
                try {
				
                	// The combo model must be an AvailVolumeGroupsComboModel. The selected volume
                	// groups are read here only for the log line, and the attach call receives
                	// just the image's ESSID.
                	AvailVolumeGroupsComboModel combo = (AvailVolumeGroupsComboModel)(getVolumeGroupsComboBox().getModel());
			
                	Comparable[] volumeGroups = combo.getSelectedIds();
			
                	if (volumeGroups != null && volumeGroups.length > 0) {
				
                            LogUtilities.log(this, "commandPerformed() CURRENT VALUES: selected volume groups =" + (VolumeGroupBean)volumeGroups[0], null);					
                	}	
                	else {	
				
                            LogUtilities.log(this, "commandPerformed() CURRENT VALUES: NO selected volume groups !", null);	
				
                	}
			
                    ((ModifyHostWizard)getPage()).getModel().attachHostToImage(getStepBean().getNIImage().getESSID());

                    // After the attach, the attachment table is repopulated so that the new
                    // attachment and any incompatibility message show, and then the step buttons
                    // are updated from the bean.
                    updateAttachIdentifiersTable();
                    updateStepButtonsState();

                }
                catch (ConsoleException ce2) {

                    LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + ce2.getLocalizedMessage());	
                    // A ConsoleException from the attach or the refresh is shown on the message
                    // page, using this command event.
                    getPage().showMessagePage(ce, ce2);	
				
                }
            }

            LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());
			
        }

    }

    /**
     * This is the configure IO ports button command listener class.
     */


    public class ConfigureIOPortsCommandListener implements ICommandListener {



        /**
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed(CommandEvent ce) {

            LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName());


            Object source = ce.getSource();

            if  (source instanceof WButton) {


                // The listener acts only for the cached configure I/O ports button, which it gets
                // through its getter.
                if (getConfigureIOPortsButton().equals((WButton)source)) {


                    LogUtilities.log(this, "commandPerformed()", ": launching the configure IOPorts task...");

                    try {

                        // The task parameters are built by the wizard model from this image's
                        // ESSID.
                        Hashtable params = ((ModifyHostWizard)getPage()).getModel().createParamsForConfigureIOPorts(getStepBean().getNIImage().getESSID());

                        // The task is launched in context by name, with the parameters built
                        // above.
                        getPage().launchTaskInContext(ce,"storageimages.ConfigureIOPortsAdaptor", params);

                        //The table model needs to be refreshed with the newly selected IOPorts
                        getStepBean().getStorageImagePortsTableModel().setRefreshPorts(true);

                        // The page is marked dirty for this event's trigger context once the task
                        // has been launched.
                        getPage().setDirty(ce.getTriggerContext());

                    }
                    catch (ConsoleException ce2) {
					
                        LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + ce2.getLocalizedMessage());	
                        getPage().showMessagePage(ce, ce2);	
				
                    }

                }

                LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());

            }
			
        }


    }

    public class CreateVolumeGroupCommandListener implements ICommandListener {



        /**
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */ 
        public void commandPerformed(CommandEvent ce) {

            LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName());


            Object source = ce.getSource();

            if  (source instanceof WButton) {


                // The listener acts only when the source is the cached create volume group button
                // field.
                if (createVolumeGroupButton.equals((WButton)source)) {

                    LogUtilities.log(this, "commandPerformed()", ": launching the create new volume group wizard...");
			
                    try {


                        // The wizard model builds the parameters for the volume group task from
                        // this image's ESSID. The task is launched in context, and the combo is
                        // refreshed afterwards.
                        Hashtable params = ((ModifyHostWizard)getPage()).getModel().createParamsForVolumeGroups(getStepBean().getNIImage().getESSID());

                        getPage().launchTaskInContext(ce,"volumegroups.CreateVolumeGroupsAdapter", params);

                        // update the volume groups combo after returning from the wizard
                        updateVolumeGroupsCombo();

                    }
                    catch (ConsoleException ce2) {
				
                        LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + ce2.getLocalizedMessage());	
                        getPage().showMessagePage(ce, ce2);				

                    }
                }

                LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());

            }

        }

    }

    /**
     * Shared by the auxiliary controls. handleUpdate copies the submitted form values back into
     * the widgets, and handleValidate never blocks.
     */
    public class DoNothingValidator implements IValidationTarget {


        /**
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleUpdate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public void handleUpdate(TriggerContext tc) {

            LogUtilities.log(this, "DO NOTHING:handleUpdate()", null);
			
            String crtVal = (String) getPortSelRadioButtonGrp().getCurrentValue();
			
            // The radio group's submitted value must be a decimal index string, or parseInt throws
            // NumberFormatException. For example, "1" selects SPECIFIC_PORTS.
            int idx = (Integer.parseInt(crtVal));
			
            getPortSelRadioButtonGrp().setSelectedIndex(idx);
			
            // The check box value is copied only when the bean allows the recommended view, and it
            // must be a Boolean.
            if (getStepBean().isViewRecommendedEnabled()) {														
				
                Boolean recomd = (Boolean)getViewRecommendedCheckBox().getCurrentValue();
				
                getViewRecommendedCheckBox().setChecked(recomd);
				
            }
			
            // The combo's submitted value is trimmed and must parse as an integer index, which is
            // then set as the combo's selected index.
            int index = Integer.parseInt(((String)getVolumeGroupsComboBox().getCurrentValue()).trim());
			
            getVolumeGroupsComboBox().setSelectedIndex(index);
			
            LogUtilities.logExit(this, "DO NOTHING:handleUpdate() selected idx="+idx, "  value=" + getPortSelRadioButtonGrp().getSelectedIndex());
			
        }

        /**
         * @see com.ibm.psw.wcl.core.form.IValidationTarget#handleValidate(com.ibm.psw.wcl.core.TriggerContext)
         */
        public boolean handleValidate(TriggerContext tc) {

            LogUtilities.log(this, "DO NOTHING:handleValidate()", null);

            // Always returns true, so the controls that use this validator never stop a
            // submission.
            return true;

        }
    }

    public class RecommendedCheckBoxCommandListener implements ICommandListener {



        /**
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed(CommandEvent cEvent) {

            LogUtilities.logEntry(this, "commandPerformed()", null);

            boolean validate = true;

            // The listener acts only for the cached check box, and only while it is enabled.
            if (cEvent.getSource().equals(viewRecommendedCheckBox) && getViewRecommendedCheckBox().isEnabled()) {

                try {

                    // The bean gets the new checked state before any check, so the state is kept
                    // even when a warning is raised.
                    getStepBean().setRecommended(getViewRecommendedCheckBox().isChecked());
			
                    // Checking the box requires a selected attachment row. Unchecking it always
                    // refreshes the ports table.
                    if ( getViewRecommendedCheckBox().isChecked()) {

                        if (getAttachIdentifiersTable().getSelectedModelRowCount() > 0) {							
					
                            validate = true;
  
                        }
                        else {

                            validate = false;

                            // With no attachment selected, the attachment-required warning is
                            // added and the ports table is left unchanged.
                            setAttachWarningMsgId(addMessage(new ConsoleMessage(CfgMessageConstants.HOST_CREATE_ESS_PARAMS_ATTACHID_REQUIRED),getAttachWarningMsgId()));

                        }

                    }

                    if (validate) {

                        if (getAttachWarningMsgId() != null) {
					
                            removeMessage(getAttachWarningMsgId());
                            setAttachWarningMsgId(null); 
                        }	

                        // Any earlier warning has been removed, so the ports table is repopulated
                        // with the new recommended flag.
                        updateStorageImagePortsTable();

                    }

                }
                catch (ConsoleException ce) {
				
                    LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + ce.getLocalizedMessage());	
                    getPage().showMessagePage(cEvent, ce);

                }	

            }

            LogUtilities.logExit(this, "commandPerformed()", null);

        }

    }

    public class TableSelectionListener implements IExtendedListSelectionListener {



        /**
         * @see com.ibm.psw.wcl.core.IExtendedListSelectionListener#valueChanged(com.ibm.psw.wcl.core.ExtendedListSelectionEvent)
         */
        public void valueChanged(ExtendedListSelectionEvent selEvent) {
		
            LogUtilities.logEntry(this, "valueChanged()", null);
	
            // Any change of attachment selection clears all messages first.
            clearErrorMessages();

            try { 
                // The volume combo is always repopulated for the new selection. The ports table is
                // repopulated only when the specific ports entry is selected.
                updateVolumeGroupsCombo(); 
	
                if (getPortSelRadioButtonGrp().getSelectedIndex() == SPECIFIC_PORTS) {

                    updateStorageImagePortsTable();

                } 

            }
            catch(ConsoleException ce) {

                LogUtilities.logError(this, "commandPerformed()", ce);
                // Errors here are added as page messages rather than shown on the message page.
                addMessage(ce);

            }

            LogUtilities.logExit(this, "valueChanged()", null);
		
        }

    }

    public class VolumeGroupsSelectionListener implements ICommandListener {



        /**
         * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
         */
        public void commandPerformed(CommandEvent cEvent) {

            LogUtilities.logEntry(this, "commandPerformed()", null);

            // All messages are cleared whenever the volume group selection changes.
            clearErrorMessages();

            // Emptiness is checked on the bean's combo model. When a group is selected, the
            // listener only logs it and returns without changing state.
            if (!getStepBean().getVolumeGroupsCombo().isSelectionEmpty()) {

                LogUtilities.log(this, "VolumeGroupsSelectionListener: commandPerformed()", "selection NOT empty!");				
		
                AvailVolumeGroupsComboModel model = (AvailVolumeGroupsComboModel)getVolumeGroupsComboBox().getModel();
                Comparable[] selectedValues = model.getSelectedIds();
	
                if (selectedValues != null && selectedValues.length > 0) {
				
                    LogUtilities.log(this, "commandPerformed() CURRENT VALUES: selected volume groups =" + (VolumeGroupBean)selectedValues[0], null);					
                } 

                return;
            } 
            else {
				
                LogUtilities.log(this, "commandPerformed(): no volume group selected!", null);	

            }

            LogUtilities.logExit(this, "commandPerformed()", null);

        }

    }

    private class RadioButtonCommandListener implements ICommandListener {



         /** 
          * @see com.ibm.psw.wcl.core.ICommandListener#commandPerformed(com.ibm.psw.wcl.core.CommandEvent)
          */
         public void commandPerformed(CommandEvent cEvent) {

             LogUtilities.logEntry(this, "commandPerformed()", null);

             // The listener acts only when the source is the cached radio group.
             if (cEvent.getSource().equals(getPortSelRadioButtonGrp())) {

                 LogUtilities.log(this, "commandPerformed()", "Selected index = " + getPortSelRadioButtonGrp().getSelectedIndex());	

 
                 try {

                     // Choosing specific ports sets the bean flags, enables the check box and the
                     // ports table, and resets the recommended state to unchecked.
                     if (getPortSelRadioButtonGrp().getSelectedIndex() == SPECIFIC_PORTS) {
			
                         getStepBean().setAttachToAnyPort(false);
                         getStepBean().setAttachToSpecificPorts(true);
                         getStepBean().setViewRecommendedEnabled(true);
                         getStepBean().setRecommended(false);
                         getViewRecommendedCheckBox().setEnabled(true);
                         getViewRecommendedCheckBox().setChecked(false);
                         getStorageImagePortsTable().setEnabled(true);
			
                     } 
                     else {
			
                         getStepBean().setAttachToAnyPort(true);
                         getStepBean().setAttachToSpecificPorts(false);
			
                         // Choosing any port always sets the bean flags. The check box and the
                         // ports table are disabled, and the recommended state reset, only when
                         // the table is currently enabled, which means when switching away from
                         // specific ports.
                         if (getStorageImagePortsTable().isEnabled()) {
				
                             getStepBean().setViewRecommendedEnabled(false);
                             getViewRecommendedCheckBox().setEnabled(false);
				
                             getStepBean().setRecommended(false);
                             getViewRecommendedCheckBox().setChecked(false);
			    
                             getStorageImagePortsTable().setEnabled(false);
                         }
                     }
	 
                     // For any port, isAttachToSpecificPorts is now false, so the ports table is
                     // emptied. For specific ports, it is filled for the selected attachment. The
                     // check box is then synced from the bean.
                     updateStorageImagePortsTable();
                     updateViewRecommendedCheckBox();


                 }
                 catch (ConsoleException ce) {
					
                     LogUtilities.log(this, "commandPerformed()", "Caught a console exception " + ce.getLocalizedMessage());	
                     getPage().showMessagePage(cEvent, ce);

                 }	

                 // Messages are cleared after the switch, whether or not an exception was shown.
                 clearErrorMessages();

             }
		
             LogUtilities.logExit(this, "commandPerformed()", null);

         }

    }
}
