/*
 * A wizard step that collects a machine type, a nickname, a description and a storage complex for
 * a new unit, with a button that launches a separate create-storage-complex task. create() stacks
 * lazily built controls in one vertical layout and fills both combo models from the step bean, and
 * refresh() later reloads the controls from that bean. finalize() writes the nickname and
 * description back to the bean and then asks the model to populate the DDM step. Validation clears
 * old messages, then requires a machine-type selection past index 0. Error messages are tracked
 * through the single msgId field, so each new error replaces the previous one.
 */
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
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

public class CreateEssUnitRasGeneralInfoStep extends EssWizardStep {

	public CreateEssUnitRasGeneralInfoStep() {

		LogUtilities.log(this, "CreateEssUnitGeneralInfoStep()", null);
	}

	/**
	 * Adds the five controls top to bottom to the shared layout, left-aligning both combos. It
	 * then fills the machine-type combo model with one fixed entry and loads the storage complex
	 * model with populate(true). The combos were created on those bean models, so they show
	 * whatever populate loads.
	 */
	public WContainer create() throws ConsoleException {

		LogUtilities.logEntry(this, "create()", null);

		setTitle(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
		setTabText(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
		setDescription(getPage().getString(
				"UAS_CREATE_ESS_UNITS_GEN_INFO_STEP_DESCR"));

		getLayout().add(getMachineTypeComboBox(), "left");
		getLayout().add(getEssUnitNicknameTextEntry());
		getLayout().add(getEssUnitDescrTextArea());
		getLayout().add(getStoragePlexesComboBox(), "left");
		getLayout().add(getEmbeddedCreateStoragePlexButton());

		getBean().getMachineTypesCombo().populate(new String[] { "1750" });
		getBean().getStoragePlexesCombo().populate(true);

		LogUtilities.logExit(this, "create()", null);

		return getLayout();
	}

	/**
	 * Write the nickname and description to the step bean and populate the
	 * DDM step.
	 * 
	 * @see java.lang.Object#finalize()
	 */
	public void finalize() {

		LogUtilities.logEntry(this, "finalize()", null);

		// A failure while reading the controls or the bean is only printed, so the DDM step is
		// still populated below. A failure there is shown on the panel through setMessageId,
		// replacing any message this step tracks.
		try {

			getBean().setEssUnitNickname(getEssUnitNicknameTextEntry().getText());
			getBean().setEssUnitDescription(getEssUnitDescrTextArea().getText());
		} catch (ConsoleException e1) {

			e1.printStackTrace();
		}

		try {

			getModel().populateDDMStep();
		} catch (ConsoleException e) {
			setMessageId(addMessage(e));
		}

		LogUtilities.logExit(this, "finalize()", null);
	}
	
    /** Performs step validation.
     * Initialize the control's error state and the panel error messages.
     * return true if validation was successful.
     */
    public boolean handleValidate(TriggerContext context)
    {
        LogUtilities.logEntry(this,"Andi-handleValidate()","Enter");
        
        boolean valid = true;
        // Clears every message and restores each control's status before the superclass runs the
        // registered validators, so messages from an earlier attempt are gone.
        resetMessagesAndControlStatus();
        
        valid = super.handleValidate(context);
        
        LogUtilities.logExit(this,"Andi-handleValidate()","Exit, valid = " + valid);
        return valid;
    }


	/**
	 * Clears messages, copies the nickname and description from the bean into the controls, and
	 * repopulates both combo models so the lists are current when the step is shown again.
	 */
	public void refresh() throws ConsoleException {

		LogUtilities.logEntry(this, "refresh()", null);

		resetMessagesAndControlStatus();

		getEssUnitNicknameTextEntry().setText(getBean().getEssUnitNickname());
		getEssUnitDescrTextArea().setText(getBean().getEssUnitDescription());
		getBean().getMachineTypesCombo().populate(new String[] { "1750" });
		getBean().getStoragePlexesCombo().populate(true);

		LogUtilities.logExit(this, "refresh()", null);
	}

	/**
	 * Checks that a machine type has been selected.
	 */
	public boolean validate(TriggerContext tc, WComponent comp, Object obj) {

		LogUtilities.logEntry(this, "validate(tc, comp, obj)", "");

		boolean bValid = true;

		try {
			// Index 0 counts as no selection: index 0 gives false, index 1 or higher gives true.
			// If reading the combo throws, the error is logged and bValid keeps its initial true.
			bValid = getMachineTypeComboBox().getSelectedIndex() > 0 ? true
					: false;
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "validate(tc, comp, obj)", e);
			e.printStackTrace();
		}

		if (!bValid) {
			// The combo's label fills the single insert of the required-field message; if the
			// label can't be read, the insert stays null.
			String[] inserts = new String[1];
			try {
				inserts[0] = getMachineTypeComboBox().getLabel();
			} catch (ConsoleException e1) {
				e1.printStackTrace();
			}
			ConsoleMessage errorMessage = new ConsoleMessage(
					ConsoleConstants.REQUIRED_FIELD, inserts);
			// setMessageId removes the message previously tracked in msgId before storing the new
			// id, so repeated failures leave one message, not a stack.
			setMessageId(addMessage(errorMessage, getCurrentMessageId()));
			try {
				getMachineTypeComboBox().setStatus(1);
			} catch (ConsoleException e2) {
				e2.printStackTrace();
			}
		}
		else {
			// On success only the tracked message is removed; other messages on the panel stay.
			String messageId = getCurrentMessageId();
			if (null != messageId) {
				removeMessage(messageId);
			}
		}

		LogUtilities.logExit(this, "validate(tc, comp, obj)", " - returns: "
				+ bValid);
		return bValid;
	}

	/**
	 * Drops every panel message and forgets the tracked id, so a later setMessageId has nothing
	 * old to remove.
	 */
	protected void resetErrorMessages() {

		LogUtilities.logEntry(this, "resetErrorMessages", "Enter");

		removeAllMessages();
		setMessageId(null);
		setCurrentMessageId(null);

		LogUtilities.logExit(this, "resetErrorMessages", "Exit");
	}

	/**
	 * Sets status 1 on the machine type and nickname controls and 0 on the storage complex combo.
	 * A failure is added as a panel message but not tracked in msgId.
	 */
	protected void resetErrorStatusControls() {

		LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");

		try {

			getMachineTypeComboBox().setStatus(1);
			getEssUnitNicknameTextEntry().setStatus(1);
			getStoragePlexesComboBox().setStatus(0);
		} catch (ConsoleException e) {

			addMessage(e);
		}

		LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
	}

	protected void resetMessagesAndControlStatus() {

		LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");

		resetErrorMessages();
		resetErrorStatusControls();

		LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");
	}

	/**
	 * Looks the bean up from the model once and caches it. If the cast or the lookup fails, the
	 * error is only logged and null is returned, so the next call tries again; a caller that
	 * dereferences the result would throw NullPointerException.
	 */
	private CrModEssUnitRasGeneralInfoStepBean getBean()
			throws ConsoleException {

		if (stepBean == null) {
			LogUtilities.logEntry(this, "getStepBean()", null);

			try {
				stepBean = ((CreateRasEssUnitModel) getModel()).getGeneralInfoStepBean();
			} catch (Exception e) {

				LogUtilities.log(this, "getStepBean()",
						"Caught a console exception "
								+ e.getLocalizedMessage());
			}
			LogUtilities.logExit(this, "getStepBean()", null);
		}

		return stepBean;
	}

	/**
	 * @param messageId
	 *            The messageId to set.
	 */
	private void setCurrentMessageId(String messageId) {

		LogUtilities.log(this, "", "messageId: " + messageId);

		// Writes msgId directly without removing the message it pointed to, unlike setMessageId.
		this.msgId = messageId;
	}

	/**
	 * @return Returns the messageId.
	 */
	private String getCurrentMessageId() {

		LogUtilities.log(this, "", "messageId: " + msgId);

		return this.msgId;
	}

	/**
	 * @return Returns the form holding the create storage complex button.
	 */
	private WEmbeddedForm getEmbeddedCreateStoragePlexButton() {

		LogUtilities.logEntry(this, "getCreateStoragePlexButton()", null);
		// Built once. The button is wrapped in an embedded form and its listener launches the
		// storage complex task.
		if (createStoragePlexButtonForm == null) {

			WButton createStoragePlexButton = PsUtilities.createButton(
					"LAB_ESS_UNITS_GEN_INFO_BTN_LBL", 
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_BTN_LBL"),
					false);
			createStoragePlexButton
					.addCommandListener(new CreateStoragePlexCommandListener());

			createStoragePlexButtonForm = new WEmbeddedForm();

			createStoragePlexButtonForm.add(createStoragePlexButton);
		}

		LogUtilities.logExit(this, "getCreateVolumeGroupButton()", null);

		return createStoragePlexButtonForm;
	}

	/**
	 * Command listener that launches the create storage complex task.
	 */
	public class CreateStoragePlexCommandListener implements ICommandListener {

		/**
		 * Launches the task named by the adapter string for this event. A ConsoleException is
		 * shown on a message page, not in this step's message area.
		 */
		public void commandPerformed(CommandEvent ce) {

			LogUtilities
					.logEntry(this, "commandPerformed()", ce.getCommandName());

			try {

				getPage().launchTask(ce,
						"storageplexes.CreateStorageComplexReefAdapter"); //$NON-NLS-1$

			} catch (ConsoleException cEx) {

				getPage().showMessagePage(ce, cEx);
			}
			LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName());
		}
	}

	private WTextAreaWithCharsLimit getEssUnitDescrTextArea()
			throws ConsoleException {

		LogUtilities.logEntry(this, "getEssUnitDescrTextArea()", null);
		
		// Built once, with 4 rows and a 64-character limit, starting from the bean's description;
		// later calls return the same control.
		if (null == essUnitDescrTextArea) {
			
			essUnitDescrTextArea = PsUtilities.createTextAreaWithLimit(
					"LAB_ESS_UNITS_GEN_INFO_DESCRIPTION",
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_DESCRIPTION"),
					4,  // rows
					64);  // max characters
			essUnitDescrTextArea.addConsumer(this);
			essUnitDescrTextArea.setText(getBean().getEssUnitDescription());
		}
		
		LogUtilities.logExit(this, "getEssUnitDescrTextArea()", null);

		return essUnitDescrTextArea;
	}

	private WTextEntry getEssUnitNicknameTextEntry() throws ConsoleException {

		LogUtilities.logEntry(this, "getEssUnitNicknameTextEntry()", null);

		// Built once, starting from the bean's nickname, with a required-value validator from
		// PsUtilities attached.
		if (null == essUnitNicknameTextEntry) {

			essUnitNicknameTextEntry = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_GEN_INFO_NICKNAME",
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_NICKNAME"),
					16,
					true);
			essUnitNicknameTextEntry.setText(getBean().getEssUnitNickname());

			// Add validators as required.
			essUnitNicknameTextEntry
					.addValidator(PsUtilities.getMessageRequiredValidator(this));
		}

		LogUtilities.logExit(this, "getEssUnitNicknameTextEntry()", null);

		return essUnitNicknameTextEntry;
	}

	private WBoxLayout getLayout() {

		LogUtilities.log(this, "getLayout()", null);

		// Created on first use, with a gap of 20 between stacked controls; create() adds to this
		// same instance.
		if (mainLayout == null) {
			mainLayout = new WBoxLayout("vertical");
			mainLayout.setGap(20);
		}

		return mainLayout;
	}

	private WComboBox getMachineTypeComboBox() throws ConsoleException {

		LogUtilities.logEntry(this, "getMachineTypeComboBox()", null);

		// Created once on the bean's machine types model and given status 1, the same value
		// resetErrorStatusControls restores.
		if (machineTypeComboBox == null) {
			machineTypeComboBox = PsUtilities.createComboBox(
					"LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE",
					getPage()
							.getString("LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE"),
					getBean().getMachineTypesCombo());
			machineTypeComboBox.setStatus(1);
		}

		LogUtilities.logExit(this, "getMachineTypeComboBox()", null);

		return machineTypeComboBox;
	}

	/**
	 * Removes the previous message, if any, and stores the new message id.
	 * 
	 * @param msgId
	 *            The messageId to set.
	 */
	private void setMessageId(String msgId) {

		// Removes the previously tracked message first, so at most one id is tracked. Passing null
		// removes the old message and leaves nothing tracked.
		if (null != this.msgId)
			removeMessage(this.msgId);
		this.msgId = msgId;
	}

	/**
	 * @return CreateEssUnitModel
	 */
	private CreateEssUnitModel getModel() {

		LogUtilities.logEntry(this, "getModel()", null);

		// The cast throws ClassCastException unless the page is a CreateRasEssUnitWizard; getBean
		// further casts the model to CreateRasEssUnitModel.
		return ((CreateRasEssUnitWizard) getPage()).getModel();
	}
	
	private WComboBox getStoragePlexesComboBox() throws ConsoleException {

		LogUtilities.logEntry(this, "getStoragePlexesComboBox()", null);

		// Bound to the bean's storage complexes model; unlike the machine type combo, it gets no
		// status at creation.
		if (storagePlexesComboBox == null) {
			storagePlexesComboBox = PsUtilities.createComboBox(
					"LAB_ESS_UNITS_GEN_INFO_STORAGE_PLEXES",
					getPage().getString(
							"LAB_ESS_UNITS_GEN_INFO_STORAGE_PLEXES"),
							getBean().getStoragePlexesCombo());
		}

		LogUtilities.logExit(this, "getStoragePlexComboBox()", null);

		return storagePlexesComboBox;
	}

	private void addValidationMessage(ConsoleMessage msg) {

		LogUtilities.logEntry(this, "addValidationMessage", "msg");

		// Replaces the tracked message with msg: the old one is removed, then the new id is
		// stored.
		String id = getCurrentMessageId();

		if (null != id)
			removeMessage(id);

		setCurrentMessageId(addMessage(msg));

		LogUtilities.logExit(this, "addValidationMessage", "msg");
	}

	private WComboBox storagePlexesComboBox;
	/**
	 * Id of the one message this step tracks. setMessageId, setCurrentMessageId and
	 * getCurrentMessageId all read or write this field.
	 */
	private String msgId;

	private CrModEssUnitRasGeneralInfoStepBean stepBean;

	private WBoxLayout mainLayout;
	private WComboBox machineTypeComboBox;
	private WEmbeddedForm createStoragePlexButtonForm;
	private WTextAreaWithCharsLimit essUnitDescrTextArea;
	private WTextEntry essUnitNicknameTextEntry;
	private String messageId;
}
