package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Vector;

/**
 *
 *	<p>The copy data step of the problem determination wizard.  This page lets the user choose the data type and the files to copy.</p>
 *
 * <p>The bean for this page is ProblemDeterminationCopyDataBean.</p>
 */
public class ProblemDeterminationCopyDataStep extends EssWizardStep {
	
	/**
	 * Names of the form controls, passed to PsUtilities when the radio group and check boxes are
	 * created.
	 */
	protected static final String ACTUALORNEW_DATA_RADIOBUTTONS_NAME = "actualOrNewDataRadioButtons";
	protected static final String TRACES_CHECKBOX_NAME  				= "tracesCheckBox";
	protected static final String DUMPS_CHECKBOX_NAME  					= "dumpsCheckBox";

	/**
	 * Cached by getStepBean(). onDataTypeChanged() reads this field directly, so getStepBean()
	 * must have run first.
	 */
	private ProblemDeterminationCopyDataBean 	 stepBean 				= null;
	/**
	 * ID of the message currently shown for this step, so it can be removed before a new one is
	 * added. Null when no message is tracked.
	 */
	private String errorMessageID;
	
	
	private WCheckBox dumpsCheckBox 								= null;
	private WCheckBox tracesCheckBox 								= null;
	private WContainer mainLayout 									= null;
	private WRadioButtonGroup actualOrNewDataRadioButtons 			= null;
	private WTextComponent actualOrNewDataText						= null;
	private WTextComponent copyDataTypeText							= null;
	
	

	
	/**
	 * Create an instance of ProblemDeterminationCopyDataStep.
	 */
	public ProblemDeterminationCopyDataStep() {
		LogUtilities.log(this, "ModifyEssUnitGeneralInfoStep()", null);
		
	}
	/**
	 * Get the radio button group for choosing actual or new data.
	 * 
	 * @return the actual or new data radio button group
	 */
	public WRadioButtonGroup getActualOrNewDataRadioButtons () {
		if ( null == actualOrNewDataRadioButtons) {
			final String METHOD_NAME = "getActualOrNewDataRadioButtons()";
			LogUtilities.logEntry(this, METHOD_NAME, "");
				
			// The group starts with no options. Its choices come from the bean's model, which
			// initControls() sets.
			actualOrNewDataRadioButtons = PsUtilities.createRadioButtonGroup(
					ACTUALORNEW_DATA_RADIOBUTTONS_NAME
					, new Vector()
				);
					
			LogUtilities.logExit(this, METHOD_NAME, "");
		}
		return actualOrNewDataRadioButtons;
	}
/**
 * get Actual or new wtextcomponent
 * @return a text which describes the data types
 */
	public WTextComponent getActualOrNewDataText ()
	{
		if (null == actualOrNewDataText) {
			final String METHOD_NAME ="getActualOrNewDataText()";
			LogUtilities.logEntry(this,METHOD_NAME,"");
			actualOrNewDataText = PsUtilities.createTextComponent (
				getPage().getString ("RLB_PROBLEM_DETERMINATION_COPYDATA_DATATYPE_RADIOBUTTONS_TITLE")
			);
			LogUtilities.logExit(this,METHOD_NAME,"");
		}
		return actualOrNewDataText;
	}
	/**
	 * get a wtextcomponent which describes the file type 
	 * @return actual wtext component
	 */
	public WTextComponent getCopyDataTypeText ()
	{
		if (null == copyDataTypeText) {
			final String METHOD_NAME ="getCopyDataTypeText()";
			LogUtilities.logEntry(this,METHOD_NAME,"");
			copyDataTypeText = PsUtilities.createTextComponent (
				getPage().getString ("RLB_PROBLEM_DETERMINATION_COPYDATA_FILETYPE_TITLE")
			);
			LogUtilities.logExit(this,METHOD_NAME,"");
		}
		return copyDataTypeText;
	}
	
	
	
	/**
	 * Get the check box for copying dumps.
	 * 
	 * @return the dumps check box
	 */
	public WCheckBox getDumpsCheckBox () {
		if ( null == dumpsCheckBox) {
			final String METHOD_NAME = "getDumpsCheckBox()";
			LogUtilities.logEntry(this, METHOD_NAME, "");

			dumpsCheckBox = PsUtilities.createCheckBox(
					DUMPS_CHECKBOX_NAME
					, null
					, getPage().getString("RLB_PROBLEM_DETERMINATION_DUMPS_TITLE")
					, false
				);

			LogUtilities.logExit(this, METHOD_NAME, "");
		}
		return dumpsCheckBox;
	}
	
	/**
	 * Set the error message id for this step.
	 * 
	 * @param msg the error message id for this step
	 */
	public void setErrorMessageID(String msg) {
		errorMessageID = msg;
	}
	/**
	 * Get the error message id of this step.
	 * 
	 * @return the error message id of this step
	 */
	public String getErrorMessageID() {
		return errorMessageID;
	}	
	/**
	 * Create the main layout marker.  The main layout is filled in the createControls() method.
	 * 
	 * @return the main layout marker
	 */	
	public WContainer getMainLayout() {
		
		LogUtilities.logEntry(this, "getMainLayout()", null);
		
		// Created once and reused, so create() and createControls() always work on the same
		// container.
		if ( null == mainLayout) {
			WBoxLayout boxLayout = new WBoxLayout();
			boxLayout.setVertical();
			boxLayout.setGap(20);
			mainLayout = boxLayout;
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		return mainLayout;
	}
	/**
	 * Get the check box for copying traces.
	 * 
	 * @return the CheckBox
	 */

	public WCheckBox getTracesCheckBox(){

		if ( tracesCheckBox == null ) {
			final String METHOD_NAME = "getTracesCheckBox()";
			LogUtilities.logEntry(this, METHOD_NAME, "");

			tracesCheckBox = PsUtilities.createCheckBox(
					TRACES_CHECKBOX_NAME
					, null
					, getPage().getString("RLB_PROBLEM_DETERMINATION_TRACES_TITLE")
					, false
				);

			LogUtilities.logExit(this, METHOD_NAME, "");
		}

		return tracesCheckBox;

	}
	/**
	 * Implementation of create() in WPage class, which creates the 
	 * content in the wizard page and returns the highest level container.
	 * 	 
	 * @see com.ibm.psw.wcl.core.WPage#create()
 	 * 
	 * @return the created container
	 */		
	public WContainer create() {
		LogUtilities.logEntry(this, "create()", null);
		// The title and the tab text use the same resource key.
		setTitle(getPage().getString("RLB_PROBLEM_DETERMINATION_COPYDATA_STEP_TITLE"));
		setTabText(getPage().getString("RLB_PROBLEM_DETERMINATION_COPYDATA_STEP_TITLE"));
		setDescription(getPage().getString("RFU_PROBLEM_DETERMINATION_COPYDATA_DESCRIPTION_UA"));

		// Fills the cached main layout before it is returned.
		createControls();
			
		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}
	
	/*
	 * Stores the selected check box states in the step bean.
	 * @see com.ibm.storage.console.adaptor.ConsoleWizardStep#finalize()
	 */
	public void finalize() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "finalize()", null);
		
		// Copies the check box states back into the bean, the reverse of refresh(), so the choice
		// outlives this page.
		getStepBean().setCopyTraces(getTracesCheckBox().isChecked());
		getStepBean().setCopyDumps(getDumpsCheckBox().isChecked());
		
		LogUtilities.logExit(this, "finalize()", null);
	}
	
	/**
	 * Override the handleValidate.
	 * 
	 * @see com.ibm.storage.console.adaptor.ConsoleWizardStep#handleValidate(com.ibm.psw.wcl.core.TriggerContext)
	 */
	public boolean handleValidate(TriggerContext context) {
		LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");
		boolean valid = true;

		// Clears messages left by an earlier validation first, so old errors do not stay next to
		// new ones.
		resetMessagesAndControlStatus();

		valid = super.handleValidate(context);

		LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + valid);
		return valid;
	}	
	
	
	/**
	 * @see com.ibm.storage.console.adaptor.ConsoleWizardStep#initialize()
	 */
	public void initialize() {
		LogUtilities.logEntry(this, "initialize()", "");
	
		initControls();
		initEvents();
		initValidators();
		
		LogUtilities.logExit(this, "initialize()", "");
	}
	
	
	/**
	 * Refresh the step
	 * 
	 *  @see com.ibm.psw.wcl.core.WPage#refresh()
	 */
	public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this, "refresh()", null);

		// Loads the check box states from the bean, which finalize() wrote on the last pass.
		resetMessagesAndControlStatus();
		getTracesCheckBox().setChecked(getStepBean().isCopyTraces());
		getDumpsCheckBox().setChecked(getStepBean().isCopyDumps());
				
				LogUtilities.logExit(this, "refresh()", null);
	}
	
	/**
	 * Validates that the customer information is filled in.
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssWizardStep#validate(com.ibm.psw.wcl.core.TriggerContext, com.ibm.psw.wcl.core.WComponent, java.lang.Object)
	 */
	public boolean validate(TriggerContext tc, WComponent comp,Object newValue) {
		
		LogUtilities.logEntry(this, "validate" , "()");
		
		boolean valid = true;

		try {
			// Passing true makes checkCustomerInfo add or remove the page message itself.
			valid = checkCustomerInfo(true);
		} catch (ConsoleException e) {
			valid = false;
			// The exception's message replaces the tracked ID, so the next check removes this
			// message instead.
			setErrorMessageID(addMessage(e, getErrorMessageID()));
		};
		
		LogUtilities.logExit(this, "validate", "valid = " + valid);			
		return valid;
	}
	

	/**
	 * Method to check on customer info panel is filled or not
	 * 
	 * @param addErrorMessage if true, the error message will be added to the page, otherwise, only return true/false
	 * @return true if the company name is filled, otherwise false
	 * @throws ConsoleException 
	 */
	protected boolean checkCustomerInfo (boolean addErrorMessage) throws ConsoleException {
		LogUtilities.logEntry(this, "Andi-checkCustomerInfo()", "Enter");
		
		boolean valid = true;
		
		NIContactInformation contactInfo = null;
		String companyName = null;
		// A null contact info leaves companyName null, so the step is invalid rather than failing.
		contactInfo = getModel().getContactInfo();
		if (contactInfo != null)
			companyName = contactInfo.getCompanyName();
		LogUtilities.log(this, "Andi-checkCustomerInfo()", "contactInfo = " + contactInfo + ", companyName = " + companyName);
		
		// Valid only for a non-null name with text after trimming: "  " is invalid, " A " is
		// valid.
		valid = companyName != null && companyName.trim().length() > 0;
		
		if (addErrorMessage) {
			// Removes the message from the previous check, so at most one customer-info message is
			// on the page.
			if (getErrorMessageID() != null)
				removeMessage(getErrorMessageID());
			setErrorMessageID(null);

			if (!valid) {
				ConsoleMessage errorMessage 
					= new ConsoleMessage(ReefMessageConstants.PROBLEM_DETERMINATION_CUSTOMER_INFO_REQUIRED);
				// The ID was just set to null, so this adds a new message and stores its ID.
				setErrorMessageID(addMessage(errorMessage, getErrorMessageID()));	
			}
		}
		LogUtilities.logExit(this, "Andi-checkCustomerInfo()", "Exit, Valid = " + valid);
		
		return valid;
	}
        
	protected void createControls() {
		LogUtilities.logEntry(this, "initialize()", null);
		
		// Clears earlier content so that calling create() again does not stack a second grid in
		// the main layout.
		getMainLayout().removeAll();
		
		// Six rows by two columns. Each GridLayoutCell gives row, column, row span and column
		// span, and every cell is one by one.
		WGridLayout layout = new WGridLayout(6, 2);
		layout.setGap(5);

		
		layout.add(getActualOrNewDataText()
				, new GridLayoutCell(0, 0, 1, 1, "left"));
		// Every row fills column 1 with empty text, so all cells of the grid are taken.
		layout.add(PsUtilities.createTextComponent(""),
				new GridLayoutCell(0, 1, 1, 1, "left"));
		
		layout.add(getActualOrNewDataRadioButtons(), 
				new GridLayoutCell(1, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""),
				new GridLayoutCell(1, 1, 1, 1, "left"));
		
		// Row 2 holds only empty text, a spacer between the data-type choice and the file-type
		// check boxes.
		layout.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(2, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), 
				new GridLayoutCell(2, 1, 1, 1, "left"));
		
		layout.add(getCopyDataTypeText(), 
				new GridLayoutCell(3, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""),
				new GridLayoutCell(3, 1, 1, 1, "left"));
	
		layout.add(getTracesCheckBox(), 
				new GridLayoutCell(4, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""),
				new GridLayoutCell(4, 1, 1, 1, "left"));
		
		layout.add(getDumpsCheckBox(), 
				new GridLayoutCell(5, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""),
				new GridLayoutCell(5, 1, 1, 1, "left"));
		

		
		getMainLayout().add(layout);

		LogUtilities.logExit(this, "initialize()", null);
	}
	
	/**
	 * Initialize the controls on the page
	 */
	protected void initControls() {
		final String METHOD_NAME = "initControls()";
		
		LogUtilities.logEntry(this, METHOD_NAME, "");
		
		
		// Calling getStepBean() here also caches stepBean, which onDataTypeChanged() needs on the
		// next line.
		if (getStepBean() != null) {
			getActualOrNewDataRadioButtons().setModel(getStepBean ().getActualOrNewDataModel());
		}
		//setting the pieces on/off based on the data type selected
		onDataTypeChanged();
		
		
		
		LogUtilities.logExit(this, METHOD_NAME, "");
	}	
	
	/**
	 * Register the event listeners on the page
	 */
	protected void initEvents() {
		final String METHOD_NAME = "initEvents()";
		
		LogUtilities.logEntry(this, METHOD_NAME, "");


		// Registered after initControls(), so the first onDataTypeChanged() call comes from
		// initControls() and not from an event.
		ActionCommandListener cmdListener = new ActionCommandListener ();		
		getActualOrNewDataRadioButtons().addCommandListener(cmdListener);

		
		LogUtilities.logExit(this, METHOD_NAME, "");
	}	

	
	/**
	 * Initialize the validators on the page
	 */
	protected void initValidators() {
		LogUtilities.logEntry(this, "initValidators()", "");
		
		LogUtilities.logExit(this, "initValidators()", "");
	}	
	
	/**
	 * Reset all the error messages
	 */
	protected void resetErrorMessages() {
		LogUtilities.logEntry(this, "resetErrorMessages", "Enter");
		
		// Removes every message on the page, not only the one tracked by errorMessageID, so the ID
		// is cleared as well.
		removeAllMessages();		
		
		setErrorMessageID(null);					

		LogUtilities.logExit(this, "resetErrorMessages", "Exit");		
	}
	
	/**
	 * Reset the status of all controls on this step
	 */
	protected void resetErrorStatusControls() {
		LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");
		
		LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");		
	}

	/**
	 * Reset all the error messages and control status messages
	 */
	protected void resetMessagesAndControlStatus() {
		LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");
		
		resetErrorMessages();
		resetErrorStatusControls();
		
		LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");		
	}
	
	/**
	 * Get the wizard model bean.
	 * 
	 * @return the wizard model bean
	 */
	private ProblemDeterminationModel  getModel(){
		LogUtilities.logEntry(this, "getModel()", null);
		// get the model from the parent wizard
		return getWizard().getModel();
	}
	/**
	 * Get the bean of this step.
	 * 
	 * @return the step bean
	 */
	private ProblemDeterminationCopyDataBean getStepBean(){
		// If getCopyDataBean() throws, stepBean stays null and the next call tries again. The
		// failure is also shown as a page message.
		if (stepBean == null) {
			LogUtilities.logEntry(this, "getStepBean()", null);
			// get the step bean from the wizard model
			try {
				stepBean = getModel().getCopyDataBean();
			} catch (ConsoleException e) {
				addMessage(e);
				LogUtilities.log(this,
						 "getStepBean()",
							"Caught a console exception "+
							e.getLocalizedMessage());
			}
			LogUtilities.logExit(this, "getStepBean()", null);
		}		
		return stepBean;
	}
	/**
	 * Get the wizard adaptor
	 * 
	 * @return the wizard adaptor
	 */	
	private ProblemDeterminationWizard getWizard() {
		LogUtilities.logEntry(this, "getWizard()", null);
		// This step works only inside a ProblemDeterminationWizard page. Any other page makes the
		// cast fail.
		return (ProblemDeterminationWizard)getPage();
	}
	/**
	 * Command listener for the data type radio buttons
	 */
	protected class ActionCommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed()", cEvent.getCommandName());
			
			Object obj = cEvent.getSource();
			// The listener could also be attached to other components, so only events from the
			// data-type group are handled.
			if(obj == getActualOrNewDataRadioButtons()){
				onDataTypeChanged();
			}			
						
			LogUtilities.logExit(this, "commandPerformed()", cEvent.getCommandName());
		}
	}
	/**
	 * While existing data is selected, the traces and dumps check boxes are disabled. They are
	 * enabled again for new data.
	 */
	private void onDataTypeChanged() {
		// Reads the field rather than getStepBean(); if no bean is cached, the check boxes stay
		// enabled.
		if(stepBean != null && stepBean.isDataTypeExisting()){
			getTracesCheckBox().setEnabled(false);
			getDumpsCheckBox().setEnabled(false);		
		}else{
			getTracesCheckBox().setEnabled(true);
			getDumpsCheckBox().setEnabled(true);
		}
	}
}
