package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * The send data step of the Problem Determination wizard;
 * This step lets the user choose whether the data should be sent.
 */
public class ProblemDeterminationSendDataStep extends EssWizardStep {

	/**
	 * Constructor for the Problem Determination send data step.
	 */
	public ProblemDeterminationSendDataStep() {
		super();
		LogUtilities.log(this,"ModifyEssUnitGeneralInfoStep()",null);
	}
	/**
	 * Clears this step's messages and generic error ID before the superclass validates, so
	 * messages from an earlier pass do not carry over. The result is whatever the superclass
	 * returns.
	 */
	public boolean handleValidate (TriggerContext tc) {
		LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");
		boolean valid = true;

	    // This must run before super.handleValidate, or messages added during this validation
	    // would be wiped.
	    resetMessagesAndControlStatus();
	    
	    valid = super.handleValidate(tc);

	    LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + valid);
	    
		return valid;
	}


	/**
	 * This method will set the generic error Message ID variable which is used
	 * to present the error message after running the request and processing the
	 * results.
	 * @param msg An error Message ID.
	 */
	public void setErrorMessageID(String msg) {
		// Null clears the ID, which resetErrorMessages relies on.
		errorMessageID = msg;
	}
	/**
	 * This method will return the error Message ID variable which is used
	 * to present the error message after running the request and processing the
	 * results.
	 * @return The error Message ID.
	 */
	public String getErrorMessageID() {
		return errorMessageID;
	}
	
 	/**
 	 * The layout is created once and then reused, so create() rebuilds its contents rather than
 	 * replacing the container.
 	 */
 	public WContainer getMainLayout() {
		LogUtilities.logEntry(this,"getMainLayout()",null);
		if (null == mainLayout) {
			WBoxLayout boxLayout = new WBoxLayout();
			boxLayout.setVertical();
			boxLayout.setGap(20);
			mainLayout = boxLayout;
		}
		LogUtilities.logExit(this,"getMainLayout()",null);
			return mainLayout;
	}
		/**
		 * The checkbox is created once, unchecked, and reused across layout rebuilds. refresh()
		 * then sets its real state from the step bean.
		 */
		public WCheckBox getSendDataCheckBox() {
		if(null == sendDataCheckBox ) {
				LogUtilities.logEntry(this,"getSendDataCheckBox()", "");
			sendDataCheckBox = PsUtilities.createCheckBox(
				SENDDATA_CHECKBOX_NAME,
				null,
				getPage().getString("RLB_PROBLEM_DETERMINATION_SENDDATA_SEND_CHECKBOX_TITLE"), 
				false );
			LogUtilities.logExit(this,"getSendDataCheckBox()", "");
			}
		return sendDataCheckBox;
	}
	/**
	 * Creates the controls and returns the main layout for this step.
	 */
	public WContainer create() {
		LogUtilities.logEntry(this,"create()",null);
	    setTitle(getPage().getString("RLB_PROBLEM_DETERMINATION_SENDDATA_TITLE"));
		setTabText(getPage().getString("RLB_PROBLEM_DETERMINATION_SENDDATA_STEP_TITLE"));
		setDescription(getPage().getString("RFU_PROBLEM_DETERMINATION_SENDDATA_DESCRIPTION_UA"));
		// createControls empties the main layout first, so calling create() again does not
		// duplicate controls.
		createControls();
		LogUtilities.logExit(this,"create()",null);
		return getMainLayout();
	}

  	/**
	 * This method is called when the AUI Page is finished rendering.
	 * At this point the GUI controls are in sync with the values of
	 * in the Page data model.  This method should be used to save the
	 * contents of the controls into the Page data model.
	 */
	public void finalize() throws ConsoleException, MultipleConsoleExceptions {
		// This copies the checkbox into the bean, and refresh() copies the bean into the checkbox.
		// Keep the two in step when adding controls.
		LogUtilities.logEntry(this,"finalize()",null);
		// update the GUI Bean with the values in the GUI controls
		getStepBean().setSendData(getSendDataCheckBox().isChecked());
		LogUtilities.logExit(this,"finalize()",null);

	}
    /**
	 * Initialize this page.  This will be invoked once during AUI Page
	 * setup.
	 */
	public void initialize() {
		LogUtilities.logEntry(this,"initialize()","");
		initControls();
		initEvents();
		initValidators();
		LogUtilities.logExit(this,"initialize()","");
	}
	
	/**
	 * This method is called each time the user accesses this step.
	 * This method should be used to set initial values for the
	 * controls from the data model.
	 */
	public void refresh() throws ConsoleException, MultipleConsoleExceptions {
		LogUtilities.logEntry(this,"refresh()",null);

		//Clear any messages
		resetMessagesAndControlStatus();

		// Runs each time the step is shown, so the checkbox always reflects the bean rather than a
		// stale earlier click.
		getSendDataCheckBox().setChecked(getStepBean().isSendData());
		LogUtilities.logExit(this,"refresh()",null);

	}
	/**
	 * Accepts every value, so this step never blocks on field validation.
	 */
	public boolean validate(TriggerContext tc,
			WComponent comp,
			Object newValue)
	{
		LogUtilities.logEntry(this,"validate", "()");
		boolean valid = true;
		LogUtilities.logExit(this, "validate", "valid = "+valid);
		return valid;
	}


	protected void createControls() {
		LogUtilities.logEntry(this,"initialize()",null);
		// Removing the old grid keeps repeated calls from stacking a second one.
		getMainLayout().removeAll();

		// This is a 2 by 2 grid where three cells hold empty text. That leaves the checkbox alone
		// in cell (1,1), behind a blank row and a blank column.
		WGridLayout layout = new WGridLayout(2,2);
		layout.setGap(5);

		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(0,0,1,1,"left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(0,1,1,1,"left"));
		// Row 1 
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(1,0,1,1,"left"));
		layout.add(getSendDataCheckBox(), new GridLayoutCell(1,1,1,1,"left"));	

		getMainLayout().add(layout);
		LogUtilities.logExit(this,"initialize()",null);
	}
	protected void initControls() {
		LogUtilities.logEntry(this,"initControls()", "");
		LogUtilities.logExit(this,"initControls()", "");
	}

	protected void initEvents() {
		LogUtilities.logEntry(this,"initEvents()", "");
		new ActionCommandListener();

		LogUtilities.logExit(this,"initEvents()", "");
	}

	protected void initValidators() {
		LogUtilities.logEntry(this,"initValidators()", "");
		LogUtilities.logExit(this,"initValidators()", "");
	}

	protected void resetErrorMessages() {
		LogUtilities.logEntry(this,"resetErrorMessages", "Enter");
		//Clear any messages
		removeAllMessages();
		
		//Make sure the variable used for generic error Messages
		//is reset.
		setErrorMessageID(null);
		LogUtilities.logExit(this,"resetErrorMessages", "Exit");
	}

	protected void resetErrorStatusControls() {
		LogUtilities.logEntry(this,"resetErrorStatusControls", "Enter");
		LogUtilities.logExit(this,"resetErrorStatusControls", "Exit");
	}
	/**
	 * Messages are cleared before control status. resetErrorStatusControls does nothing yet, so
	 * only the messages and error ID change.
	 */
	protected void resetMessagesAndControlStatus() {
		LogUtilities.logEntry(this,"resetMessagesAndControlStatus", "Enter");
		resetErrorMessages();
		resetErrorStatusControls();

		LogUtilities.logExit(this,"resetMessagesAndControlStatus", "Exit");
	}	
	/*
	 * Embedded form which resets the step's messages before validating.
	 */
	protected static class UserWEmbeddedForm extends WEmbeddedForm {
		/**
		 * The form keeps the step so its validation can clear that step's messages.
		 */
		private final ProblemDeterminationSendDataStep step;
		protected UserWEmbeddedForm(ProblemDeterminationSendDataStep step) {
			this.step = step;
		}
		public boolean handleValidate (TriggerContext tc) {
			LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");
			boolean valid = true;

		    // Clearing before super.handleValidate keeps this pass's messages and drops only older
		    // ones.
		    step.resetMessagesAndControlStatus();
		    
		    valid = super.handleValidate(tc);

		    LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + valid);
		    
			return valid;
		}
	}
	
	protected class ActionCommandListener implements ICommandListener {
		/**
		 * Logs the command event; no command is handled yet.
		 */
		public void commandPerformed( CommandEvent cEvent ) {
			LogUtilities.logEntry(this,"commandPerformed()",cEvent.getCommandName());
			cEvent.getSource();

			LogUtilities.logExit(this,"commandPerformed()",cEvent.getCommandName());
			return;
		}
	}
	
	/**
	 * This method simply returns a reference to the model object
	 */
	private ProblemDeterminationModel getModel() {
		LogUtilities.logEntry(this,"getModel()",null);
		return getWizard().getModel();
	}


	private ProblemDeterminationSendDataBean stepBean = null;
	private String errorMessageID;
	private WCheckBox sendDataCheckBox = null;

	/** The main layout for this Wizard Step */
	private WContainer mainLayout = null;


	protected static final String SENDDATA_CHECKBOX_NAME = "sendDataCheckBox";
	

	/**
	 * This method simply returns a reference to the bean which holds the
	 * send data setting for this step.
	 */
	private ProblemDeterminationSendDataBean getStepBean() {
		// The bean is cached after the first lookup. A null result is looked up again on the next
		// call.
		if(stepBean == null){
			LogUtilities.logEntry(this,"getStepBean()",null);
			stepBean = getModel().getSendDataBean();
			LogUtilities.logExit(this,"getStepBean()",null);
		}
		return stepBean;
	}

	/**
	 * This method simply returns a reference to the WizardPage which this wizard step resides in
	 * (Note: the WizardPage is an Adaptor Page Layer object)
	 */
	private ProblemDeterminationWizard getWizard() {
		LogUtilities.logEntry(this,"getWizard()",null);
		// This cast requires the step to sit on a ProblemDeterminationWizard page, or a
		// ClassCastException is thrown.
		return (ProblemDeterminationWizard) getPage();
	}
	
}
