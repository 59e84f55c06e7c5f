package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class ModifyEssUnitGeneralInfoStep extends EssWizardStep {

    /** Controls names */
    private static final String NICKNAME_FIELD_NAME = "essUnitNicknameTextEntry";
    private static final String TYPE_FIELD_NAME = "machineTypeComboBox";
    private static final String DESCR_FIELD_NAME = "essUnitDescriptionTextArea";
    private static final String STORAGE_PLEXES_COMBO_BOX = "storagePlexesComboBox";
    private static final String CREATE_STORAGE_PLEX = "createStoragePlexButton";
    
    /** Creates the general information step */
    public ModifyEssUnitGeneralInfoStep()
    {
        LogUtilities.log(this,"ModifyEssUnitGeneralInfoStep()",null);
    }
      
    /**
     * Returns a embedded form used to "protect" the processing of machine type change selection
     * while the step validate() method is executed.  The embedded form overrides the handleValidate()
     * method to reset the step messages and control status before validating.
     */
    public UserWEmbeddedForm getMachineTypeForm() {
        // Created once and reused, so create() and the validation path always work with the same
        // form.
        if (machineTypeForm == null) {
            machineTypeForm = new UserWEmbeddedForm(this);
        }
        return machineTypeForm;
    }
    
    /**
     * Builds the step controls and sets the step settings and layout
     */
    public WContainer create() {
        LogUtilities.logEntry(this, "create()", "Enter");

        /* Wizard step specific settings */
        setTitle(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
        setTabText(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
        setDescription(getPage().getString("UAS_MODIFY_ESS_UNITS_GEN_INFO_STEP_DESCR"));

        createControls();

        LogUtilities.logExit(this, "create()", "Exit");

        return getStepLayout();
    }

    /**
     * Completes the wizard step.  This method is invoked when user steps
     * to the next step. 
     */
    public void finalize() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "finalize()", "Enter");
        // Edits are copied into the step bean only when moving forward. Stepping back leaves the
        // bean unchanged.
        if (!isSteppingForward()) {
            return;
        }

        getStepBean().setEssUnitNickname(getEssUnitNicknameComp().getText());
        getStepBean().setEssUnitDescription(getEssUnitDescrTextArea().getText());

        LogUtilities.logExit(this, "finalize()", "Exit");

    }

    /**
     * Overwrite WContainer handleValidate() method, invoking resetMessagesAndControlStatus()
     * to avoid preserving control states and  messages when validate() methods returns false
     */
    public boolean handleValidate(TriggerContext context) {
        LogUtilities.logEntry(this, "Robin-handleValidate()", "Enter");

        boolean valid = true;
        // Must run before super.handleValidate, or messages and error statuses from an earlier
        // failed round would still be showing when validation fails again.
        resetMessagesAndControlStatus();
        valid = super.handleValidate(context);

        LogUtilities.logExit(this, "Robin-handleValidate()", "Exit, valid = " + valid);
        return valid;
    }

    /**
     * Initializes the step controls, events and validators.
     */
    public void initialize() {
        LogUtilities.logEntry(this, "initialize()", "Enter");
        initControls();
        initEvents();
        initValidators();
        LogUtilities.logExit(this, "initialize()", "Exit");
    }

    /**
     * Refreshes the step controls with content originating in the step bean.
     * This method is invoked by each wizard step when it is not the first time
     * user steps back to the step. 
     */
    public void refresh() throws ConsoleException, MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "refresh()", "Enter");
        // Clears messages and statuses before the controls are reloaded from the bean. Any text
        // typed but not saved is overwritten.
        resetMessagesAndControlStatus();
        getEssUnitNicknameComp().setText(getStepBean().getEssUnitNickname());
        getEssUnitDescrTextArea().setText(getStepBean().getEssUnitDescription());
        // Reloads the storage plex choices, which can change after a storage plex is created from
        // this step.
        getModel().populateStoragePlexesModel();
        LogUtilities.logExit(this, "refresh()", "Exit");
    }

    /*
     * Validates the machine type selection on the step. The storage plex
     * selection is not checked here.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object newValue) {
        LogUtilities.logEntry(this, "validate", "Enter");
        boolean valid = true;
        boolean validMachineType = true;
        boolean validStoragePlex = true;

        try {
            // If this throws, the exception is shown as a message and the selection is treated
            // as invalid.
            validMachineType = checkMachineType(true);
        } catch (ConsoleException e) {
            e.printStackTrace();
            addMessage(e);
            validMachineType = false;
        }

        valid = validMachineType && validStoragePlex;
        LogUtilities.logExit(this, "validate()", "Exit, valid = " + valid);
        return valid;
    }

    /**
     *  Returns create storage plex button 
     */
    protected WButton getCreateStoragePlexButton() {
        LogUtilities.logEntry(this, "getCreateStoragePlexButton()", "Enter");
        if (createStoragePlexButton == null) {
            createStoragePlexButton = PsUtilities.createButton(CREATE_STORAGE_PLEX, getPage().getString("LAB_ESS_UNITS_GEN_INFO_BTN_LBL"), false);
        }
        LogUtilities.logExit(this, "getCreateVolumeGroupButton()", "Exit");
        return createStoragePlexButton;
    }

    /**
     * Returns ESS unit description text area
     */
    protected WTextAreaWithCharsLimit getEssUnitDescrTextArea() {
        LogUtilities.logEntry(this, "getEssUnitDescrTextArea()", "Enter");
        if (null == essUnitDescrTextArea) {
            essUnitDescrTextArea = PsUtilities.createTextAreaWithLimit("LAB_ESS_UNITS_GEN_INFO_DESCRIPTION", getPage().getString("LAB_ESS_UNITS_GEN_INFO_DESCRIPTION"), 4, 64);
            essUnitDescrTextArea.addConsumer(this);
        }
        LogUtilities.logExit(this, "getEssUnitDescrTextArea()", "Exit");
        return essUnitDescrTextArea;
    }

    /**
     *  Returns ess unit nick name 
     */
    protected com.ibm.psw.wcl.core.form.WTextEntry getEssUnitNicknameComp() {
        LogUtilities.logEntry(this, "getEssUnitNicknameTextEntry()", "about to get ess unit nickname");
        if (essUnitNicknameTextEntry == null) {
            essUnitNicknameTextEntry = PsUtilities.createTextEntry(NICKNAME_FIELD_NAME, getPage().getString("LAB_ESS_UNITS_GEN_INFO_NICKNAME"), 16, true);
        }
        LogUtilities.logExit(this, "getEssUnitNicknameComp()", "Nickname: " + getStepBean().getEssUnitNickname());
        return essUnitNicknameTextEntry;
    }

    /**
     * Returns machine type combo box
     */
    protected com.ibm.psw.wcl.core.form.WComboBox getMachineTypeComboBox() {
        LogUtilities.logEntry(this, "getMachineTypeComboBox()", "Enter");
        if (machineTypeComboBox == null) {
            machineTypeComboBox = PsUtilities.createComboBox(TYPE_FIELD_NAME, getPage().getString("LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE"), getStepBean().getMachineTypesCombo());
            // Starts with status 1, the same value the checks set for a valid selection.
            machineTypeComboBox.setStatus(1);
        }
        LogUtilities.logExit(this, "getMachineTypeComboBox()", "Exit");
        return machineTypeComboBox;
    }

    /**
     * Sets the messageID for a machine type error used for this wizard step
     * @param msgId
     *            The messageID to set
     */
    protected void setMessageIdMachineType(String msgId) {
        this.messageIdMachineType = msgId;
    }

    /**
     * Gets the messageID from a machine type error used for this wizard step
     * 
     * @return messageIdMachineType the messagId
     */
    protected String getMessageIdMachineType() {
        return this.messageIdMachineType;
    }

    /**
     * Sets the message ID for an error message related to the storage plex selection
     * @param messageId
     *            The messageId to set
     */
    protected void setMessageIdStoragePlex(String messageId) {

        this.messageIdStoragePlex = messageId;
    }

    /**
     * Gets the message ID for an error message related to the storage plex selection
     * @return String
     *             The messageIdStoragePlex
     */
    protected String getMessageIdStoragePlex() {
        return messageIdStoragePlex;
    }

    /**
     * Returns step layout
     */
    protected com.ibm.psw.wcl.core.layout.WBoxLayout getStepLayout() {
        LogUtilities.logEntry(this, "getStepLayout()", "Enter");
        if (stepLayout == null) {
            stepLayout = new WBoxLayout("vertical");
            stepLayout.setGap(20);
        }
        LogUtilities.logExit(this, "getStepLayout()", "Exit");
        return stepLayout;
    }


    /**
     * Returns storage plexes combo box
     */
    protected com.ibm.psw.wcl.core.form.WComboBox getStoragePlexesComboBox() {
        LogUtilities.logEntry(this, "getStoragePlexComboBox()", "Enter");
        if (storagePlexesComboBox == null) {
            storagePlexesComboBox = PsUtilities.createComboBox(STORAGE_PLEXES_COMBO_BOX, getPage().getString("LAB_ESS_UNITS_GEN_INFO_SELECTED_STORAGE_PLEX"), getStepBean().getStoragePlexesCombo());
            // Starts with status 1, although the reset gives this combo box 0.
            storagePlexesComboBox.setStatus(1);
        }
        LogUtilities.logExit(this, "getStoragePlexesComboBox()", "Exit");
        return storagePlexesComboBox;
    }


    /**
     * Validates the machine type selection
     * @param addErrorMessage
     *            Adds the error message, if true; otherwise, it only validates
     *            the selection
     * @return boolean
     *             <code>true</code>, machine type is valid; <code>false</code>, machine type is invalid
     * @throws ConsoleException
     *             if the step bean cannot be obtained from the model
     */
    protected boolean checkMachineType(boolean addErrorMessage) throws ConsoleException {
        LogUtilities.logEntry(this, "checkMachineType()", "Enter");
        boolean valid = true;

        /* If the combo model uses no empty option, the check will return true */
        MachineTypesComboModel model = getModel().getGenInfoStepBean().getMachineTypesCombo();

        // With no empty option there is nothing to reject. The method returns before touching
        // messages or control status, even when addErrorMessage is true.
        if (!model.isEmptyOptionUsed()) {
            return true;
        }
        /*
         * A selection on the combo is valid if an item is selected and it is different 
         * than the Please Select value.
         */
        if (getMachineTypeComboBox().getSelectedIndex() == -1) {
            valid = false;
        } else {
            // A selected item is still invalid when it is the empty "Please Select" option.
            valid = !model.isEmptyOptionSelected();
        }

        /* Show message and set control status if requested */
        if (addErrorMessage) {
            /*
             * Remove previous message and reset stored message ID
             */
            removeMessage(getMessageIdMachineType());
            setMessageIdMachineType(null);

            if (valid) {
                getMachineTypeComboBox().setStatus(1);
            } else {
                /* Show error message */
                ConsoleMessage errorMessage;
                String[] inserts = new String[1];
                // The control label becomes the only insert of the REQUIRED_FIELD message.
                inserts[0] = getMachineTypeComboBox().getLabel();
                errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
                /*
                 * Add message and display the error message
                 */
                setMessageIdMachineType(addMessage(errorMessage, getMessageIdMachineType()));
                /* Change status for machine type */
                getMachineTypeComboBox().setStatus(2);
            }
        }
        LogUtilities.logExit(this, "checkMachineType()", "Exit, Valid = " + valid);
        return valid;
    }

    /**
     * Marks a control in error if no value is selected for storage plex
     * @return boolean <code>true</code> if a value was selected on drop-down, <code>false</code> otherwise
     */
    protected boolean checkStoragePlex(boolean addErrorMessage) {
        LogUtilities.logEntry(this, "checkStoragePlex()", "Enter");
        boolean valid = true;

        /* If no option (Create a New Storage Plex...) is selected is in error*/
        int selectedIndex = getStoragePlexesComboBox().getSelectedIndex();
        // Index 0 is the "Create a New Storage Plex..." entry and -1 means no selection, so only
        // an index of 1 or more is valid. For example, index 0 gives false and index 2 gives true.
        valid = (selectedIndex > 0);

        if (addErrorMessage) {
            /*
             * Remove previous message and reset stored message ID
             */
            removeMessage(getMessageIdStoragePlex());
            setMessageIdStoragePlex(null);

            if (valid) {
                getStoragePlexesComboBox().setStatus(1);
            } else {
                /* Show error message */
                ConsoleMessage errorMessage;
                String[] inserts = new String[1];
                inserts[0] = getStoragePlexesComboBox().getLabel();
                errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
                /*
                 * Add message and display the error message
                 */
                setMessageIdStoragePlex(addMessage(errorMessage, getMessageIdStoragePlex()));
                /* Change status for controls */
                getStoragePlexesComboBox().setStatus(2);
            }
        }

        LogUtilities.logExit(this, "checkStoragePlex()", "Exit, Valid = " + valid);
        return valid;
    }

    /**
     * Adds controls with the proper layout
     */
    protected void createControls() {
        LogUtilities.logEntry(this, "createControls()", "Enter");

        // Clears the layout first, so calling create() again does not add each control a second
        // time.
        getStepLayout().removeAll();
        
        // The combo box goes into the embedded form rather than straight into the layout, so its
        // validation passes through UserWEmbeddedForm.handleValidate.
        getMachineTypeForm().add(getMachineTypeComboBox());
        getStepLayout().add(getMachineTypeForm());
        getStepLayout().add(getEssUnitNicknameComp());
        getStepLayout().add(getEssUnitDescrTextArea());
        getStepLayout().add(getStoragePlexesComboBox(), "left");
        getStepLayout().add(getCreateStoragePlexButton());

        LogUtilities.logExit(this, "createControls()", "Exit");
    }

    /**
     * Init on one time controls
     */
    protected void initControls() {
        LogUtilities.logEntry(this, "initControls()", "Enter");
        LogUtilities.logExit(this, "initControls()", "Exit");
    }

    /**
     * Registers the command listeners for this step
     */
    protected void initEvents() {
        LogUtilities.logEntry(this, "initEvents()", "Enter");
        // Both controls get a listener of the same type, which tells them apart by event source.
        getMachineTypeComboBox().addCommandListener(new ActionCommandListener());
        getCreateStoragePlexButton().addCommandListener(new ActionCommandListener());
        LogUtilities.logExit(this, "initEvents()", "Exit");
    }

    /**
     * Init for this step specific validations
     */
    protected void initValidators() {
        LogUtilities.logEntry(this, "initValidators()", "Enter");
        getEssUnitNicknameComp().addValidator(PsUtilities.getMessageRequiredValidator(this));
        LogUtilities.logExit(this, "initValidators()", "Exit");
    }

    /**
     * Processes the new storage plex requested by the user
     * @param cEvent
     *             Command event
     */
    protected void onCreateStoragePlexButtonClick(CommandEvent cEvent) {
        LogUtilities.logEntry(this, "onCreateStoragePlexButtonClick()", "Launching the create new storage plex wizard...");
        try {
            // The task is launched by name. A failure is shown as a step message instead of being
            // thrown.
            getPage().launchTask(cEvent, "storageplexes.CreateStoragePlexAdapter");
        } catch (ConsoleException cEx) {
            addMessage(cEx);
            LogUtilities.log(this, "onCreateStoragePlexButtonClick()", "Caught a console exception " + cEx.getLocalizedMessage());
        }
        // Marks the page dirty whether or not the launch succeeded.
        getPage().setDirty(cEvent.getTriggerContext());
        LogUtilities.logExit(this, "onCreateStoragePlexButtonClick()", "Launching the create new storage plex wizard...");
    }

    /**
     * Removes the error messages related to error conditions on this step 
     */
    protected void resetErrorMessages() {
        LogUtilities.logEntry(this, "resetErrorMessages", "Enter");
        // Removes every message on the step, not only the two tracked by message ID. The IDs are
        // then cleared so no stale ID is passed to removeMessage.
        removeAllMessages();
        setMessageIdMachineType(null);
        setMessageIdStoragePlex(null);
        LogUtilities.logExit(this, "resetErrorMessages", "Exit");
    }

    /** 
     * Resets the status and values associated with the error conditions for this step
     */
    protected void resetErrorStatusControls() {
        LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");

        /* Reset the error state and values on those controls with error conditions */
        getMachineTypeComboBox().setStatus(1);
        getEssUnitNicknameComp().setStatus(1);
        // The storage plex combo box is reset to status 0, while the other controls get 1. The
        // checks set 1 for a valid value and 2 for an error.
        getStoragePlexesComboBox().setStatus(0);

        LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
    }

     /**
      * Removes the messages and resets the status of the step controls for this step
      */
     protected void resetMessagesAndControlStatus(){
         LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");
         
         resetErrorMessages();
         resetErrorStatusControls();
         
         LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");
     }
      
    /**
     * Returns the wizard model
     */
    private ModifyEssUnitModel getModel() {
       	LogUtilities.logEntry(this, "getModel()", "Enter");

       	return getWizard().getModel();
    }

    /**
     * Returns the wizard step bean for displaying in this step
     */
    private CrModEssUnitGeneralInfoStepBean getStepBean() {
        // The bean is cached only after a successful lookup. If the model throws, the message is
        // added, null is returned, and the next call tries again.
        if (this.stepBean == null) {
        	LogUtilities.logEntry(this, "getStepBean()", "Enter");
            try {
                stepBean = (getModel().getGenInfoStepBean());
            } catch (ConsoleException e) {
                addMessage(e);
                LogUtilities.log(this, "getStepBean()", "Caught a console exception " + e.getLocalizedMessage());
            }
        	LogUtilities.logExit(this, "getStepBean()", "Exit");
        }
        return this.stepBean;
    }

    /**  
     * Returns the wizard
     */
    private ModifyEssUnitWizard getWizard() {
    	LogUtilities.logEntry(this, "getWizard()", "Enter");

    	// Assumes the page is a ModifyEssUnitWizard; any other page type raises
    	// ClassCastException.
    	return (ModifyEssUnitWizard) this.getPage();
    }
	
    /** Message Identifier for the machine type selection error */
    String messageIdMachineType = null;
    /** Message Identifier for the storage plex selection error */
    String messageIdStoragePlex = null;
    /** Wizard step bean reference for this step */
    private CrModEssUnitGeneralInfoStepBean stepBean = null;
    
    /** Embedded form that holds the machine type combo box */
    private UserWEmbeddedForm machineTypeForm = null;
    /** Step layout */
    private WBoxLayout stepLayout = null;
    /** Storage Plex Create Button */
    private WButton createStoragePlexButton = null;
    /** Machine type combo box */
    private WComboBox machineTypeComboBox = null;
    /**Storage plexes combo box*/
    private WComboBox storagePlexesComboBox = null;
    /** Text area fields **/
    private WTextAreaWithCharsLimit essUnitDescrTextArea = null;
    /** Text fields */
    private WTextEntry essUnitNicknameTextEntry = null;


    /**
     * Defines the user command listener
     * Handles the create storage plex button and a change in the machine type selection
     */
    protected class ActionCommandListener implements ICommandListener {
        /**
         * Handles the command event for the create storage plex button or a machine type change
         */
        public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed()", cEvent.getCommandName());
            /* Set when the current resource changed or was deleted; no further action is taken then */
            boolean updates = false;            
            
			/* Verify changes on current resource */ 
			try {
                // Throws when the resource being modified was changed or deleted elsewhere. The
                // wizard then handles the event itself and the button or combo box action below is
                // skipped.
                getModel().currentResourceChangedOrDeleted();
            } catch (ConsoleException ce) {
                /* Process updates current resource */
                updates = true;
                getWizard().processUpdatesCurrentResource(cEvent, ce);
            } catch (MultipleConsoleExceptions mce) {
                /* Process updates current resource */
                updates = true;
                getWizard().processUpdatesCurrentResource(cEvent, mce);
            }

            // Stops here so that no action runs against a resource that is stale or gone.
            if (updates) {
                 return;
            }
           
            
            Object obj = cEvent.getSource();
            /* the source is a command button instance */
            if (obj instanceof WButton) {
                // Compares against the cached field, so only the button built by
                // getCreateStoragePlexButton() triggers the launch; that lazy getter keeps a
                // single instance per step, and initEvents() registers this listener on that same
                // instance.
                if (createStoragePlexButton.equals((WButton)obj)) {
                    onCreateStoragePlexButtonClick(cEvent);
                }
            } else if (obj instanceof WComboBox) {
                // As with the button, only the cached machine type combo box counts; combo box
                // events from any other source are ignored.
                if (machineTypeComboBox.equals((WComboBox)obj)) {
                    /* Handle a change in the machine type selection */
                    LogUtilities.log(this, "commandPerformed()", "Machine Type selection changed");
                    // The wizard decides how a machine type change affects the current step.
                    getWizard().checkChangesCurrentStep(cEvent);                    
                }
            }
            LogUtilities.logExit(this, "commandPerformed()", cEvent.getCommandName());
        }
    }
    
    /**
     * Extends WEmbeddedForm class to protect the processing of a change in the
     * machine type selection while the validate() method is executed.
     */
    protected static class UserWEmbeddedForm extends WEmbeddedForm {
        /** Associated step */
        private final ModifyEssUnitGeneralInfoStep step;

        /**
         * Creates the form for the given step
         */
        protected UserWEmbeddedForm(ModifyEssUnitGeneralInfoStep generalInfoStep) {
            this.step = generalInfoStep;
        }

        /**
         * Overwrite WContainer handleValidate() method, invoking resetMessagesAndControlStatus()
         * to avoid preserving control states and  messages when validate() methods returns false.
         */
        public boolean handleValidate(TriggerContext context) {
            LogUtilities.logEntry(this, "Robin-handleValidate()", "Enter");

            boolean valid = true;
            // The combo box sits inside this form, so this reset runs before the form's own
            // validation, in the same order as the step's handleValidate.
            step.resetMessagesAndControlStatus();
            valid = super.handleValidate(context);
            
            LogUtilities.logExit(this, "Robin-handleValidate()", "Exit, valid = " + valid);
            return valid;
        }
    }	
}
