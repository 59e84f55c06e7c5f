package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablish;

/**
 * Wizard step for selection of common options
 *
 */
public class CreateFlashCopySelectCommonOptionsStep extends EssWizardStep 
{
	/** 
	 * Default constructor
	 */
	public CreateFlashCopySelectCommonOptionsStep(){
		super();
	}

	/**
	 * Internal class which handles the processing of checkboxes.
	 *
	 */
	private class CheckBoxValidator implements IValidationTarget {

		/**
		 * Handle checkbox updates.
		 * @param tc TriggerContext containing the component that was updated
		 */
		public void handleUpdate(TriggerContext tc) 
		{	
			// Forwards every checkbox update to the page, so the page handles each change.
			getPage().handleUpdate(tc);
		}


		/**
		 * Always accepts, so a checkbox never fails validation here. The options are checked in
		 * finalize().
		 */
		public boolean handleValidate(TriggerContext arg0) {
			return true;
		}
	}

	/**
	 * checkbox validator.
	 */
	private CheckBoxValidator  checkBoxValidator  = new CheckBoxValidator();

	/**
	 * Gets the "Allow PPRC Primary" checkbox
	 * @return "Allow PPRC Primary" check box object
	 */
	public WCheckBox getAllowPPRCPrimaryCheckBox ( )
	{
		LogUtilities.logEntry ( this, "getAllowPPRCPrimaryCheckBox ()", null);
		// The checkbox is owned by the options mediator and looked up by its label key, so its
		// state is shared with the model. The validation target is set again on every call.
		WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox("CSL_FLC_ALLOW_PPRC_PRIMARY");
		cb.setValidationTarget(getCheckBoxValidator());
		LogUtilities.logExit( this, "getAllowPPRCPrimaryCheckBox ()", null);
		return cb;
	}


	/**
	 * Gets the "Background Copy" checkbox
	 * @return "Background Copy" check box object
	 */
	public WCheckBox getBackgroundCopyCheckBox ( )
	{
		LogUtilities.logEntry ( this, "getBackgroundCopyCheckBox ()", null);
		WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox("CSL_FLC_BACKGROUND_COPY");
		cb.setValidationTarget(getCheckBoxValidator());
		LogUtilities.logExit ( this, "getBackgroundCopyCheckBox ()", null);
		return cb;
	}

	/**
	 * Gets the "Change Recording" checkbox
	 * @return "Change Recording" check box object
	 */
	public WCheckBox getChangeRecordingCheckBox ( )
	{
		LogUtilities.logEntry ( this, "getChangeRecordingCheckBox ()", null);
		WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox("CSL_FLC_CHANGE_RECORDING");
		cb.setValidationTarget(getCheckBoxValidator());
		LogUtilities.logExit( this, "getChangeRecordingCheckBox ()", null);
		return cb;
	}

	/**
	 * Getter for the internal checkbox validator class.
	 * @return the checkbox validator.
	 */
	public CheckBoxValidator getCheckBoxValidator() {
		return checkBoxValidator;
	}

	/**
	 * Gets the "Permit If Target Online" checkbox
	 * @return "Permit If Target Online" check box object
	 */
	public WCheckBox getDoNotPermitIfTargetOnlineCheckBox ( )
	{
		LogUtilities.logEntry ( this, "getDoNotPermitIfTargetOnlineCheckBox ()", null);
		// Same lookup as the other checkbox getters, using this key.
		WCheckBox cb = getModel().getFlashCopyOptionsMediator().getCheckBox("CSL_FLC_PERMIT_IF_TARGET_ONLINE");
		cb.setValidationTarget(getCheckBoxValidator());
		LogUtilities.logExit ( this, "getDoNotPermitIfTargetOnlineCheckBox ()", null);
		return cb;
	}

	/**
	 * private instance of message iD.
	 */
	private String messID = null;

	/**
	 * Id of the error message this step shows, or null when none is shown.
	 */
	private String messageID = null;
 
	/**
	 * Setter for message ID.
	 * @param string message ID to set
	 */
	public void setMessID(String string)
	{
		// messID is kept apart from messageID. Only messageID tracks the displayed error message.
		LogUtilities.logEntry( this, "setMessID ()", "string = " + string);
		messID = string;
	}


	/**
	 * Getter for message ID.
	 * 
	 * @return Message ID
	 */
	public String getMessID()
	{
		LogUtilities.logEntry( this, "getMessID ()", "messID = " + messID);
		return messID;
	}

	/**
	 * Setter for message ID.
	 * 
	 * @param messageID the message ID to set
	 */
	public void setMessageID(String messageID) {
		LogUtilities.logEntry( this, "setMessageID ()", "messID = " + messageID);
		this.messageID = messageID;
	}

	/**
	 * getter for message ID.
	 * 
	 * @return message ID.
	 */
	public String getMessageID() {
		LogUtilities.logEntry(this, "getMessageID", "messageID = "+ messageID);
		return messageID;
	}

	/**
	 * Gets the "Persistent" checkbox
	 * @return "Persistent" check box object
	 */
	public WCheckBox getPersistentCheckBox()
	{
		LogUtilities.logEntry ( this, "getPersistentCheckBox ()", null);
		WCheckBox cb = null;
		cb = getModel().getFlashCopyOptionsMediator().getCheckBox("CSL_FLC_PERSISTENT");
		cb.setValidationTarget(getCheckBoxValidator());
		LogUtilities.logExit ( this, "getPersistentCheckBox ()", null);
		return cb;
	}			

	/**
	 * private instance of sequence number.
	 */
	private WHexTextEntry sequenceNumber; 
	
	/**
	 * Gets the sequence number text entry.
	 * @return the sequence number text entry.
	 */
	public WHexTextEntry getSequenceNumberTextEntry() {
		LogUtilities.logEntry(this, "getSequenceNumberTextEntry ()", "");
		// The entry is created once on the first call. Later calls return the same entry, so typed
		// input is kept between calls.
		if(null == sequenceNumber) {
			// The 8 passed here allows at most eight hex digits, 0xFFFFFFFF (4294967295), which is
			// far below the Long.MAX_VALUE bound set below.
			sequenceNumber = PsUtilities.createHexTextEntry("seqNumber", getPage().getString("CSL_FLC_SEQ_NUMBER"),8,true/*required*/);
			sequenceNumber.addConsumer(this);
			// Lets values shorter than eight digits, such as the initial "0", be accepted.
			sequenceNumber.setHexLengthRequired(false);
			sequenceNumber.setText("0");
			sequenceNumber.setMaxVal(Long.MAX_VALUE);
		}
		
		LogUtilities.logExit(this, "getSequenceNumberTextEntry ()", "");
		return sequenceNumber;
	}

	/**
	 * Invoked to create the contents of this panel.
	 * @return root container wrapping the contents of this panel.
	 */
	public WContainer create() 
	{
		LogUtilities.logEntry(this,"create ()",null);
		// Root container
		WBoxLayout boxLayout = new WBoxLayout("vertical");
		boxLayout.setGap(20);
		add(boxLayout);

		// Tab text
		setTabText( ((CreateFlashCopyWizard)getPage()).getString("CSL_FLC_COMMON_OPTIONS")) ;
		// Description
		setDescription( ((CreateFlashCopyWizard)getPage()).getString("UAC_FLC_COMMON_OPTIONS_DESCRIPTION"));

		// Create and add the check boxes to the page.
		boxLayout.add(this.getPersistentCheckBox());
		// Components appear top to bottom in the order added, with the sequence number last.
		boxLayout.add(this.getBackgroundCopyCheckBox());
		boxLayout.add(this.getChangeRecordingCheckBox());
		boxLayout.add(this.getDoNotPermitIfTargetOnlineCheckBox());
		boxLayout.add(this.getAllowPPRCPrimaryCheckBox());
		boxLayout.add(this.getSequenceNumberTextEntry());

		LogUtilities.logExit(this,"create ()",null);
		return boxLayout;
	}

	/**
	 * private instance of cached message.
	 */
	private ConsoleMessage errorMessage;

	/**
	 * Validates the common options selected and displays a message if the options are not valid,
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
		String sequenceNumber = this.getSequenceNumberTextEntry().getText();
		// The raw hex text of the entry is stored in the model.
		getModel().getFlashCopyOptionsMediator().setSequenceNumber(sequenceNumber);
		
		LogUtilities.logExit(this, "finalize ()", "");
	}

	/**
	 * Gets the pointer to the model.
	 * 
	 * @return pointer to the wizard model
	 */
	CreateFlashCopyWizardModel getModel()
	{
		LogUtilities.logEntry(this, "getModel ()", "");
		// The cast assumes the page is a CreateFlashCopyWizard. Any other page type throws
		// ClassCastException.
		return ((CreateFlashCopyWizard)getPage()).getModel();
	}
}
