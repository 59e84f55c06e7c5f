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

/**
 * 
 * This class is for creating the page for creating an ESS unit.
 * 
 */
public class CreateEssUnitGeneralInfoStep extends EssWizardStep {

	/**
	 * Construct a UI to create an ESS unit
	 */
	public CreateEssUnitGeneralInfoStep() {
		LogUtilities.log(this, "CreateEssUnitGeneralInfoStep()", null);
	}

	/**
	 * create the page
	 */
	public WContainer create() throws ConsoleException {
	
		LogUtilities.logEntry(this, "create()", null);
		
		setTitle( getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE") );
		setTabText(getPage().getString("LAB_ESS_UNITS_GEN_INFO_STEP_TITLE"));
		setDescription( getPage().getString("UAS_CREATE_ESS_UNITS_GEN_INFO_STEP_DESCR") );
		
		getLayout().add( getMachineTypeComboBox(), "left" );
		getLayout().add( getEssUnitNicknameTextEntry() );
		getLayout().add( getEssUnitDescrTextArea() );
		getLayout().add( getStoragePlexesComboBox(), "left" );
		getLayout().add( getEmbeddedCreateStoragePlexButton() );
		
		LogUtilities.logExit(this, "create()", null);
		return getLayout();
	}
	
	/**
	 * Saves user options in the bean.
	 */
	public void finalize( ) {
		LogUtilities.logEntry(this,"finalize()",null);
		try {
			getBean().setEssUnitNickname( getEssUnitNicknameTextEntry().getText() );
			getBean().setEssUnitDescription( getEssUnitDescrTextArea().getText() );
		} catch (ConsoleException e1) {
			e1.printStackTrace();
		} 
		try {
			getModel().populateDDMStep();
		} catch (ConsoleException e) {
			// A failure to populate the model is shown as a page message rather than thrown.
			setMessageId(addMessage(e));
		}
		LogUtilities.logExit(this,"finalize()",null);
	}
	

	
	/*********************************************************************************************
	 * Purpose: When users click Next in the wizard, validate fields before going to the next step.
	 * Output:  boolean
	 *********************************************************************************************/
	public boolean handleValidate(TriggerContext ctx)
	{
		// Earlier messages and control status are cleared first, so they do not outlive this
		// attempt. The result comes entirely from the superclass.
		LogUtilities.logEntry(this,"Andi-handleValidate()","Enter");
		boolean valid = true;
	
		// Reset outstanding messages, status controls.
		resetMessagesAndControlStatus();
	
		valid = super.handleValidate(ctx);
		LogUtilities.logExit(this,"Andi-handleValidate()","Exit, valid = "+valid);
		return valid;
	}

	/**
	 * This method is provided to refresh the contents of the Wizard Step.
	 */
	public void refresh() throws ConsoleException {
	
		LogUtilities.logEntry(this, "refresh()", null);

		// Reset any error messages and control validation status.
		resetMessagesAndControlStatus();

		// Reloads both fields from the bean, replacing any text not yet saved by finalize().
		getEssUnitNicknameTextEntry().setText(getBean().getEssUnitNickname());
		getEssUnitDescrTextArea().setText(getBean().getEssUnitDescription());
		
		LogUtilities.logExit(this, "refresh()", null);

	}	
	
	/** Validate the page fields */
	public boolean validate(TriggerContext tc, WComponent comp, Object data) {
		LogUtilities.logEntry(this, "validate(tc, comp, obj)", "");

		boolean bValid = true;
		
		try {
			// Index 0 counts as no selection. If the combo box cannot be obtained, bValid stays
			// true.
			bValid = (getMachineTypeComboBox().getSelectedIndex() > 0);
		} catch (ConsoleException e) {
			LogUtilities.logError(this, "validate(tc, comp, obj)", e);
			e.printStackTrace();
		}
		
		if( ! bValid ) {
			String[] inserts = new String[1];
			try {
				// If the label lookup fails, the insert stays null.
				inserts[0] = getMachineTypeComboBox().getLabel();
			} catch (ConsoleException e1) {
				e1.printStackTrace();
			} 
			ConsoleMessage errorMessage = new ConsoleMessage(ConsoleConstants.REQUIRED_FIELD, inserts);
			// The new message id replaces the one stored in messageId.
			setMessageId ( addMessage(errorMessage, getMessageId()) );
		}
		else {
			// Success removes only the message tracked in msgId. The id held in messageId is left
			// as it is.
			String messageId = getCurrentMessageId();
			if (null != messageId)
				removeMessage( messageId );
		}

		LogUtilities.logExit(this, "validate(tc, comp, obj)", " - returns: " + bValid );

		return bValid;
	}
	
	//*********************************************************************************************
	//	Purpose: Set the id of the active message of this component.
	//
	//	Input:  	The message id
	//	Returns: 	Nothing
	//*********************************************************************************************
	protected void 
	setMessageId(String msgId)
	{
		messageId = msgId;
	}
	
	protected String 
	getMessageId()
	{
		return messageId;
	}
	
	//*********************************************************************************************
	//	Purpose: Reset all of the generated error messages for this task page.
	//
	//	Input:  	None
	//	Output:  	Nothing
	//*********************************************************************************************
	protected void	
	resetErrorMessages()
	{
		LogUtilities.logEntry(this,"resetErrorMessages","Enter");
		// The id is cleared together with the messages, so it never refers to a removed message.
		removeAllMessages();  
		setMessageId(null);
		LogUtilities.logExit(this,"resetErrorMessages","Exit");
	}
	
	//*********************************************************************************************
	//	Purpose: Reset all of the controls back to normal state.
	//
	//	Input:  	None
	//	Output:  	Nothing
	//*********************************************************************************************
	protected void	
	resetErrorStatusControls()
	{
		LogUtilities.logEntry(this,"resetErrorStatusControls","Enter");
		// If any control cannot be obtained, the remaining resets are skipped and the exception is
		// added as a message.
		try {
			getMachineTypeComboBox().setStatus(1);
			getEssUnitNicknameTextEntry().setStatus(1);
			getStoragePlexesComboBox().setStatus(0);
		} catch (ConsoleException e) {
			addMessage(e);
		}
		LogUtilities.logExit(this,"resetErrorStatusControls","Exit");
	}

	//*********************************************************************************************
	//	Purpose: Reset error information for this page
	//
	//	Input:  	None
	//*********************************************************************************************
	protected void
	resetMessagesAndControlStatus()
	{
		LogUtilities.logEntry(this,"resetMessagesAndControlStatus","Enter");
	
		// Messages are cleared before control status is reset.
		resetErrorMessages();
		resetErrorStatusControls();
		
		LogUtilities.logExit(this,"resetMessagesAndControlStatus","Exit");
	}	

	private CrModEssUnitGeneralInfoStepBean getBean() throws ConsoleException {
		return getModel().getGenInfoStepBean();
	}

	/**
	 * Caches the id of the current message.
	 *
	 * @param messageId  	The new id for the current message
	 */
	private void
	setCurrentMessageId( String messageId )
	{
		LogUtilities.log(this, "", "messageId: " + messageId);
		msgId = messageId;
	}

	/**
	 * Returns the cached id of the current message.
	 *
	 * @return Current message id or null if there is no current message.
	 */
	private String
	getCurrentMessageId()
	{
		LogUtilities.log(this, "", "messageId: " + msgId);
		return msgId;
	}

	/**
	 * The button and its form are built once. Clicking the button launches the create storage plex
	 * task.
	 */
	private WEmbeddedForm getEmbeddedCreateStoragePlexButton() 
	{
		LogUtilities.logEntry(this, "getCreateStoragePlexButton()", null );

		if (createStoragePlexButtonForm == null)
		{
			WButton createStoragePlexButton = PsUtilities.createButton(
											"LAB_ESS_UNITS_GEN_INFO_BTN_LBL",
			getPage().getString("LAB_ESS_UNITS_GEN_INFO_BTN_LBL"),
								false); 


			createStoragePlexButton.addCommandListener( new CreateStoragePlexCommandListener() );
			createStoragePlexButtonForm = new WEmbeddedForm();
			createStoragePlexButtonForm.add (createStoragePlexButton);
		}

		LogUtilities.logExit(this, "getCreateVolumeGroupButton()", null );

		return createStoragePlexButtonForm;

	}

	private WTextAreaWithCharsLimit getEssUnitDescrTextArea() 
		throws ConsoleException 
	{
		LogUtilities.logEntry(this, "getEssUnitDescrTextArea()", null );

		if (null == essUnitDescrTextArea) {
			// Limited to 4 rows of 64 characters and filled from the bean on creation only.
			essUnitDescrTextArea = PsUtilities.createTextAreaWithLimit(
								"LAB_ESS_UNITS_GEN_INFO_DESCRIPTION",
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_DESCRIPTION"),
												4,		// # of rows 
												64		// # of characters
												);
			essUnitDescrTextArea.addConsumer(this);
			essUnitDescrTextArea.setText(getBean().getEssUnitDescription());
		}	
		LogUtilities.logExit(this, "getEssUnitDescrTextArea()", null );
		return essUnitDescrTextArea;
	}

	private WTextEntry getEssUnitNicknameTextEntry() 
		throws ConsoleException {
		
			LogUtilities.logEntry(this, "getEssUnitNicknameTextEntry()", null );
			boolean required = true;

			if (null == essUnitNicknameTextEntry) {
				// Filled from the bean on creation. The required validator is attached inside the
				// null check, so only once.
				essUnitNicknameTextEntry = PsUtilities.createTextEntry(
					"LAB_ESS_UNITS_GEN_INFO_NICKNAME", // textEntryID 
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_NICKNAME"),  // label 
					16,
				    required );
				essUnitNicknameTextEntry.setText(getBean().getEssUnitNickname());
				essUnitNicknameTextEntry.addValidator( PsUtilities.getMessageRequiredValidator(this) );
			}	

			LogUtilities.logExit(this, "getEssUnitNicknameTextEntry()", null );
			return essUnitNicknameTextEntry;
		}

	private WBoxLayout getLayout() 
	{
		LogUtilities.log(this, "getLayout()", null );

		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
			mainLayout.setGap(20);
		}

		return mainLayout;
	}	

	private WComboBox getMachineTypeComboBox() throws ConsoleException {
		LogUtilities.logEntry(this, "getMachineTypeComboBox()", null );
		
		// The options are read from the bean only when the combo box is first created, and later
		// bean changes are not shown.
		if (machineTypeComboBox == null) {
			machineTypeComboBox = PsUtilities.createComboBox(
											"LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE",
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_MACHINE_TYPE"),
					getBean().getMachineTypesCombo());
		}

		// Runs on every call, not just at creation, so any getter call resets the status set
		// earlier.
		machineTypeComboBox.setStatus(1);

		LogUtilities.logExit(this, "getMachineTypeComboBox()", null );

		return machineTypeComboBox;
	}

	private CreateEssUnitModel getModel() {
		LogUtilities.logEntry(this, "getModel()", null );
		return ((CreateEssUnitWizard)getPage()).getModel();
	}

	private WComboBox getStoragePlexesComboBox() throws ConsoleException 
	{
		LogUtilities.logEntry(this, "getStoragePlexesComboBox()",null);
		if (storagePlexesComboBox == null) 
		{
			// As with the machine type, the options come from the bean only on first creation.
			storagePlexesComboBox = PsUtilities.createComboBox(
											"LAB_ESS_UNITS_GEN_INFO_STORAGE_PLEXES",
					getPage().getString("LAB_ESS_UNITS_GEN_INFO_STORAGE_PLEXES"),
					getBean().getStoragePlexesCombo());
		}

		LogUtilities.logExit(this, "getStoragePlexComboBox()", null );
		return storagePlexesComboBox;
	}



	/**
	 * This method adds the specified message and caches its id
	 * as the current message id
	 *
	 * @param msg   message object
	 */
	private void
	addValidationMessage( ConsoleMessage msg )
	{
		// Removes the previously cached message first, so at most one validation message is
		// tracked in msgId.
		LogUtilities.logEntry(this, "addValidationMessage", "msg");

		// delete previous message
		String messageId = getCurrentMessageId();
		if (null != messageId) {
			removeMessage(messageId);
		}
		
		setCurrentMessageId( addMessage(msg) );
		
		LogUtilities.logExit(this, "addValidationMessage", "msg");
	}




	/**
	 * Starts as "" rather than null. It is used by validate() and set to null by
	 * resetErrorMessages().
	 */
	private String	messageId = "";			// Components message id if there is a message active
	/**
	 * This id is separate from messageId and is used only by addValidationMessage() and
	 * validate().
	 */
	private String msgId; 					// current message id or null 

	private WBoxLayout mainLayout;
	private WComboBox machineTypeComboBox = null;
	private WComboBox storagePlexesComboBox = null;
	private WEmbeddedForm createStoragePlexButtonForm = null;
	private WTextAreaWithCharsLimit essUnitDescrTextArea = null;
	private WTextEntry essUnitNicknameTextEntry	= null;
	
	
//************************************************************************************************
//	Purpose: Inner class for starting a task - Launch the Create Storage Plex task.
//
//***********************************************************************************************
public class CreateStoragePlexCommandListener
	implements ICommandListener {

	/**
	* Command listener for the "Create Storage Plex" action
	*
	* @param ce  command event requesting this creation.
	*/

	public void commandPerformed(CommandEvent ce) {

		LogUtilities.logEntry(this, "commandPerformed()", ce.getCommandName() );
		
		try {
			// A launch failure is shown on a message page instead of being propagated.
			getPage().launchTask(ce,"storageplexes.CreateStoragePlexAdapter");
		} catch (ConsoleException cEx) {
			getPage().showMessagePage(ce, cEx);
		}
		
		LogUtilities.logExit(this, "commandPerformed()", ce.getCommandName() );
	}
} // end class CreateStoragePlexCommandListener



} // end class    CreateEssUnitGeneralInfoStep
