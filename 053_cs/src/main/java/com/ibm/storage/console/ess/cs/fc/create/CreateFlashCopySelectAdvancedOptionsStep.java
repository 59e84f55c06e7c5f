package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;

/**
 * Wizard step for selection of Advanced options
 *
 */
public class CreateFlashCopySelectAdvancedOptionsStep extends EssWizardStep {

	/**
	 * Default constructor
	 */
	public CreateFlashCopySelectAdvancedOptionsStep() {
		super();
	}

	/**
	 * Checkbox validator class 
	 */
	private class CheckBoxValidator implements IValidationTarget {

		/**
		 * Passes the update on to the page.
		 * @param tc TriggerContext containing the event handled
		 */
		public void handleUpdate(TriggerContext tc) {	
			// Forwards every update this validator receives to the page, so the page handles the
			// change.
			getPage().handleUpdate(tc);
		}

		/**
		 * Always accepts and never reports a failure. The options are checked in finalize()
		 * instead.
		 */
		public boolean handleValidate(TriggerContext arg0) {
			return true;
		}
	}

	/**
	 * Private instance of checkbox validator 
	 */
	private CheckBoxValidator  checkBoxValidator  = new CheckBoxValidator();

	/**
	 * Get the checkbox validator.
	 * @return the checkbox validator
	 */
	public CheckBoxValidator getCheckBoxValidator() {
		return checkBoxValidator;
	}

	/**
	 * Creates the contents of the Advanced Options step.
	 * @return The root container of this step. 
	 */
	public WContainer create() 
	{
		LogUtilities.logEntry(this,"create()",null);
		// Root container for the GUI
		WBoxLayout boxLayout = new WBoxLayout("vertical");
		// Vertical gap
		boxLayout.setGap(20);
		// The same layout is added to this step and returned as the root container.
		add(boxLayout);
		// Set the tab text
		setTabText( getPage().getString("CSL_FLC_ADVANCED_OPTIONS") );
		// Set the description
		setDescription(getPage().getString("UAC_FLC_ADVANCED_OPTIONS_DESCRIPTION"));

		// Add the sequence number text to the GUI.
		boxLayout.add(this.getSequenceNumberTextEntry());

		LogUtilities.logExit(this,"create()",null);
		return boxLayout;
	}

	/**
	 * Validates the selected options and displays a message if the options are not valid,
	 * then stores the sequence number in the model.
	 */
	public void finalize(){
		// A failed check only adds a message. The sequence number below is stored even when the
		// options are invalid.
		LogUtilities.logEntry(this, "finalize ()", "");
		// Validate the options
		if (! NIFlashCopyEstablish.validate(getModel().getFlashCopyOptionsMediator().getNIFlashCopyEstablish())){
			// Add the message to the GUI.
			errorMessage = new ConsoleMessage(CsMessageConstants.FLC_INVALID_OPTIONS);
			// A held ID means the message is already shown, so repeated failures leave one message
			// rather than stacking duplicates.
			if(null == getMessageID()){
				this.setMessageID(addMessage(errorMessage, getMessageID()));	
			}
		}else{
			// Clearing the ID after removal lets a later failure add the message again.
			removeMessage(getMessageID());
			setMessageID(null);
		}
		// Cache the sequence number
		String sequenceNumber = getSequenceNumberTextEntry().getText();
		// The raw entry text is stored, and refresh() writes it back into the entry.
		getModel().getFlashCopyOptionsMediator().setSequenceNumber(sequenceNumber);

		LogUtilities.logExit(this, "finalize ()", "");
	}


	/**
	 * Restores the sequence number from the model.
	 */
	public void refresh(){
		// Restore the sequence number.
		String sequenceNumber = getModel().getFlashCopyOptionsMediator().getSequenceNumber();
		// This replaces whatever the entry holds, including the initial "0", with the value cached
		// in the model.
		getSequenceNumberTextEntry().setText(sequenceNumber);
	}

	/**
	 * Private instance of the message.
	 */
	private ConsoleMessage errorMessage;

	/**
	 * Handle validation of form data.
	 *
	 * @param tc TriggerContext containing the component and an event handled.
	 * @param component the component to validate.
	 * @param value the value to validate.
	 * @return whether data was validated successfully or not.
	 */
	public boolean validate(TriggerContext tc, WComponent component, java.lang.Object value) {
		// Validation will always succeed here
		return true;
	}

	private String messID = null;

	/**
	 * Sets the message ID
	 */
	public void setMessID(String string) {
		messID = string;
	}

	/**
	 * Gets the message ID
	 */
	public String getMessID() {
		return messID;
	}

	/**
	 * Private message ID.
	 */
	private String messageID;

	/**
	 * Setter for message ID
	 */
	public void setMessageID(String messageID) {
		LogUtilities.logEntry(this, "setMessageID()", null);
		this.messageID = messageID;
	}

	/**
	 * Gettter for message ID
	 * @return message ID.
	 */
	public String getMessageID() {
		return messageID;
	}

	/**
	 * private instance of sequence number text entry
	 */
	private WNumberTextEntry sequenceNumber; 
	
	/**
	 * Gets the sequence number text entry.
	 * 
	 * @return the sequence number text entry.
	 */
	public WNumberTextEntry getSequenceNumberTextEntry(){
		LogUtilities.logEntry(this, "getSequenceNumberTextEntry ()", "");
		// The entry is created once on the first call. Later calls return the same entry, so typed
		// input survives create(), finalize() and refresh().
		if(null == sequenceNumber) {
			// The 3 passed here fits the three digits of the largest allowed value, 255.
			sequenceNumber = PsUtilities.createNumberTextEntry("seqNumber", getPage().getString("CSL_FLC_SEQ_NUMBER"),3,true/*required*/);
			final int maxSequenceNumber = 255;
			sequenceNumber.addConsumer(this); 
			// The bounds are 0 and 255, and the initial text "0" sits at the lower bound.
			sequenceNumber.setMinVal(0);
			sequenceNumber.setMaxVal(maxSequenceNumber);
			sequenceNumber.setText("0");
		}

		LogUtilities.logExit(this, "getSequenceNumberTextEntry ()", "");
		return sequenceNumber;
	}

	/**
	 * Gets the pointer to the model
	 * 
	 * @return pointer to the wizard model
	 */
	CreateFlashCopyWizardModel getModel()
	{
		LogUtilities.logEntry(this, "getModel ()", "");
		LogUtilities.logExit(this, "getModel ()", "");
		// The cast assumes the page is a CreateFlashCopyWizard. Any other page type throws
		// ClassCastException.
		return ((CreateFlashCopyWizard)getPage()).getModel();
	}
}
