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
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.ProgressBar;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Wizard step where the user chooses whether to download the problem determination files. It shows
 * a progress bar and the files table while the model's worker thread runs.
 */
public class ProblemDeterminationDownloadDataStep extends EssWizardStep	implements ProblemDeterminationThreadGUIInterface
{
	private ProblemDeterminationDownloadDataBean stepBean = null;
	private ProgressBar progressBar = null;
	private String errorMessageID;
	protected EssTable filesTable;
	
	/**
	 * GUI controls
	 */
	private WCheckBox downloadCheckBox = null;
	
	/**
	 * Component layouts
	 */
	private WContainer mainLayout = null;
	private WContainer progressBarContainer = null;
	
	private WTextComponent filesText = null;
	
	/**
	 * Variables for components
	 */
	protected static final String DOWNLOAD_CHECKBOX_NAME = "downloadCheckBox";
		
	/**
	 * Constructor
	 */
	public ProblemDeterminationDownloadDataStep()
	{
		super();
		LogUtilities.log(this, "ModifyEssUnitGeneralInfoStep()", null);
	}
		
	/**
	 *  Implementation of GUI interface
	 *  @return A reference to the download check box
	 */
	public WCheckBox getDownloadCheckBox() {
		// Built once and cached. Later calls must return this same instance, because
		// ActionCommandListener matches the event source by identity.
		if (null == this.downloadCheckBox) {
			LogUtilities.logEntry(this, "getDownloadCheckBox()", "");
			downloadCheckBox = PsUtilities.createCheckBox(DOWNLOAD_CHECKBOX_NAME, null,
				this.getPage().getString("RLB_PROBLEM_DETERMINATION_DOWNLOADDATA_DOWNLOAD_CHECKBOX_TITLE"), false);
			LogUtilities.logExit(this, "getDownloadCheckBox()", "");
		}
		
		return downloadCheckBox;
	}
	
	/**
	 * Sets the error message ID
	 */
	public void setErrorMessageID(String msg) 
	{
		errorMessageID = msg;
	}
	
	/**
	 * Gets the error message ID
	 * @return the error message ID
	 */
	public String getErrorMessageID() 
	{
		return errorMessageID;
	}

	/**
	 *  GUI interface method
	 *  @return A reference to the text component stating the files
	 */
	public WTextComponent getFilesText()
	{
		if (null == filesText)
		{
			LogUtilities.logEntry(this, "getFilesText()", "");
			filesText = PsUtilities.createTextComponent(
				getPage().getString("RLB_PROBLEM_DETERMINATION_DOWNLOADDATA_FILES_TITLE"));
			LogUtilities.logExit(this, "getFilesText()", "");
		}
		return filesText;
	}

	private EssHyperlinkCommandListener hyperlinkCommandListener;

	/**
	 * Retrieves the listener for the file hyperlinks.
	 */
	public ICommandListener getHyperlinkListener() 
	{
		// Created once, so the files table and any later caller share one listener.
		if (null == this.hyperlinkCommandListener) 
		{
			this.hyperlinkCommandListener = new EssHyperlinkCommandListener();
		}

		return this.hyperlinkCommandListener;
	}

	private class EssHyperlinkCommandListener implements ICommandListener
	{
		public void commandPerformed(
			CommandEvent cEvent)
		{
			LogUtilities.logEntry(this, "commandPerformed()", null);
						
			LogUtilities.logExit(this, "commandPerformed()", null);
		}
	}
	
	/**
	 * Implementation of the GUI interface
	 * @return reference to main layout controlling this wizard step
	 */
	public WContainer getMainLayout() 
	{
		LogUtilities.logEntry(this, "getMainLayout()", null);
		// Built once. create() returns this same container every time, and createControls()
		// refills it.
		if (null == this.mainLayout) {
			WBoxLayout boxLayout = new WBoxLayout();
			boxLayout.setVertical();
			boxLayout.setGap(20);
			mainLayout = boxLayout;
		}
		LogUtilities.logExit(this, "getMainLayout()", null);
		
		return mainLayout;
	
	}
	
	public WContainer getProgressBarContainer()
	{
		LogUtilities.logEntry(this, "getProgressBarContainer()", null);
		// Kept across create() calls, so the progress bar added here survives a rebuild of the
		// grid.
		if (null == progressBarContainer)
		{
			progressBarContainer = new WBoxLayout();
			((WBoxLayout)progressBarContainer).setGap(5);
		}
		LogUtilities.logExit(this, "getProgressBarContainer()", null);
		return progressBarContainer;
	}

	/**
	 * Retrieve the progress bar component
	 */
	public ProgressBar getProgressBar() 
	{
		// Built lazily against the main layout, so the first call needs getPage() to be usable.
		if (null == this.progressBar) 
		{
			progressBar = new ProgressBar(getMainLayout(), 10);
			progressBar.setProgressStatus(1);
		}

		return progressBar;
	}

	/**
	 * Activates the progress bar
	 */
	public  void activateProgressBar()
	throws ConsoleException
	{
		LogUtilities.log(this, "activateProgressBar", null);
		// Show the bar and put it in its container. deactivateProgressBar() undoes each of these
		// steps.
		getProgressBar().setProgressStatus(2);
		getProgressBar().setVisible(true);
		getProgressBarContainer().add(getProgressBar());
	}

	/**
	 * Implementation of the GUI interface
	 * @return reference to create the page
	 */
	public WContainer create() throws ConsoleException
	{
		LogUtilities.logEntry(this, "create()", null);
		
		// Set the title, tab text and description for the wizard page
		setTitle(getPage().getString(
			"RLB_PROBLEM_DETERMINATION_DOWNLOADDATA_TITLE"));
		setTabText(getPage().getString(
			"RLB_PROBLEM_DETERMINATION_DOWNLOADDATA_STEP_TITLE"));
		setDescription(getPage().getString(
			"RFU_PROBLEM_DETERMINATION_DOWNLOADDATA_DESCRIPTION_UA"));

		/**
		 * Create the individual control elements
		 */
		createControls();

		LogUtilities.logExit(this, "create()", null);
		// Return the cached main layout, which createControls() has just filled.
		return getMainLayout();
	}

	/**
	 * Deactivates the progress bar
	 */
	public void deactivateProgressBar()
	{
		LogUtilities.log(this, "deactivateProgressBar", null);
		getProgressBar().setProgressStatus(4);
		getProgressBar().setVisible(false);
		getProgressBarContainer().remove(getProgressBar());
	}




	/**
	 * Wizard step finalization processing
	 * @throws ConsoleException
	 */
	public void finalize()
	throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "finalize()", null);

		// Copies the check box state into the step bean; refresh() does the reverse.
		// onSelectDownload() also calls this directly, before the file list is populated.
		getStepBean().setDownloadFiles(getDownloadCheckBox().isChecked());
		
		LogUtilities.logExit(this, "finalize()", null);
	}

	/**
	 * Notification to implementer that the thread has finished
	 */
	public void finishThread()
	throws ConsoleException, MultipleConsoleExceptions
	{
		// Controls come back before the bar is removed, the reverse of startThread().
		enableControls(true);
		this.deactivateProgressBar();
	}
	
	/**
	 * Sub-class method run when the client submits the step.
	 * @return true if valid, false if not
	 */
	public boolean handleValidate(TriggerContext context) 
	{
		LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");
		boolean valid = true;
		// Clear earlier messages first, so only this round's results are shown.
		resetMessagesAndControlStatus();

		valid = super.handleValidate(context);

		LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + valid);
		return valid;
	}

	/**
	 * Initializes the controls, events and validators of this step
	 */
	public void initialize() 
	{
		LogUtilities.logEntry(this, "initialize()", "");

		// Controls first, then events, then validators. initEvents() attaches a listener to the
		// check box, which initControls() does not need.
		initControls();
		initEvents();
		initValidators();
		
		LogUtilities.logExit(this, "initialize()", "");
	}

	/**
	 * Wizard step refresh processing. Resets the messages and loads the
	 * download check box state from the step bean.
	 */
	public void refresh() 
	throws ConsoleException, MultipleConsoleExceptions
	{
		LogUtilities.logEntry(this, "refresh()", null);

		// Old messages are cleared before the check box is reloaded from the bean.
		resetMessagesAndControlStatus();
		
		getDownloadCheckBox().setChecked(getStepBean().isDownloadFiles());

		LogUtilities.logExit(this, "refresh()", null);
	}

	/**
	 * Notification to implementer that the thread has started
	 */
	public void startThread(
		CommandEvent cEvent)
	throws ConsoleException, MultipleConsoleExceptions
	{
		/**
		 * Reset the progress bar and make it visible
		 */
		this.activateProgressBar();
		// Disabling the check box and Back/Next keeps the user from changing the choice or leaving
		// the step while the thread runs.
		enableControls(false);
	}

	/**
	 * Validation method for components in this wizard step.
	 * 
	 * @return boolean true/false validation value (always true)
	 */
	public boolean validate(
		TriggerContext tc, 
		WComponent comp, 
		Object newValue)
	{
		LogUtilities.logEntry(this, "validate", "()");
		
		// Nothing in this step is validated per component, so this always returns true.
		boolean valid = true;
		
		LogUtilities.logExit(this, "validate", "valid = "+ valid);
		return valid;
	}

	/**
	 * Retrieves the FILES table GUI component.
	 * 
	 * @return EssTable the table.
	 */
	protected EssTable getFilesTable()
	throws ConsoleException
	{
		// Built once and bound to the step bean's files table model. populate() on that model then
		// updates this table.
		if (null == filesTable)
		{
			LogUtilities.logEntry(this, "getFilesTable", "()");

			int features = 44;
			
			filesTable = new EssTable(
				getStepBean().getFilesTableModel(), 
				features, 
				this.getHyperlinkListener(),
				getPage().getLocale(), 
				getPage().getConsole());

			// Twenty rows per page, with no column header.
			filesTable.setRowsPerPage(20);
			// -1: rows are not selectable
			filesTable.setSelectionMode(-1);
			filesTable.setHeaderVisible(false);

			LogUtilities.logExit(this, "getFilesTable", "()");
		}
		return this.filesTable;
	} // end getFilesTable()

	/**
	 * Creates the GUI controls for this step.
	 */
	protected void createControls()
	throws ConsoleException
	{
		// Remove the previous content, so a repeated create() does not add a second grid.
		LogUtilities.logEntry(this, "initialize()", null);

		/**
		 * Reset the main container
		 */
		getMainLayout().removeAll();
		
				
		/**
		 * Create the layout to handle the check boxes and the table
		 */
		WGridLayout layout = new WGridLayout(6,2);
		// Six rows by two columns. Column 0 is padded with empty text in every row, and the
		// controls sit in column 1.
		layout.setGap(5);
		
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(0, 0, 1, 1, "left"));
		layout.add(getProgressBarContainer(), new GridLayoutCell(0, 1, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(1, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(1, 1, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(2, 0, 1, 1, "left"));

		// The check box goes into its own embedded form, so submitting it runs the step's message
		// reset before validation.
		WEmbeddedForm formDownload = new UserWEmbeddedForm(this);
		formDownload.add(getDownloadCheckBox());
		layout.add(formDownload, new GridLayoutCell(2, 1, 1, 1, "left"));
		
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(3, 0, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(3, 1, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(4, 0, 1, 1, "left"));
		layout.add(getFilesText(), new GridLayoutCell(4, 1, 1, 1, "left"));
		layout.add(PsUtilities.createTextComponent(""), new GridLayoutCell(5, 0, 1, 1, "left"));
		layout.add(getFilesTable(), new GridLayoutCell(5, 1, 1, 1, "left"));
				
		getMainLayout().add(layout);
		
		LogUtilities.logExit(this, "initialize()", null);
	}

	/**
	 * Set enabled/disabled the controls based on the status.
	 * @param status is true when enabling the controls, otherwise false (e.g. when thread started)
	 */
	protected void enableControls(boolean status)
	{
		getDownloadCheckBox().setEnabled(status);
		// Only works while getPage() is a ProblemDeterminationWizard; see getWizard().
		getWizard().setBackButtonEnabled(status);
		getWizard().setNextButtonEnabled(status);
	}
	
	/**
	 * Controls initialization
	 */
	protected void initControls()
	{
		LogUtilities.logEntry(this, "initControls()", "");

		getProgressBar().setVisible(false);

		LogUtilities.logExit(this, "initControls()", "");
	}

	/**
	 * Initializes the GUI control events.
	 */
	protected void initEvents()
	{
		LogUtilities.logEntry(this, "initEvents()", "");

		// Only the download check box gets a listener; the files table uses the hyperlink listener
		// instead.
		ActionCommandListener cmdListener = new ActionCommandListener();
		getDownloadCheckBox().addCommandListener(cmdListener);
		
		LogUtilities.logExit(this, "initEvents()", "");
	}

	/**
	 * Initializes the GUI control validators.
	 */
	protected void initValidators()
	{
		LogUtilities.logEntry(this, "initValidators()", "");
		LogUtilities.logExit(this, "initValidators()", "");
	}

	/**
	 * Resets (clears) the error messages from display.
	 */
	protected void resetErrorMessages()
	{
		LogUtilities.logEntry(this, "resetErrorMessages", "Enter");

		// Clears both the shown messages and the stored message ID.
		removeAllMessages();
		setErrorMessageID(null);
		
		LogUtilities.logExit(this, "resetErrorMessages", "Exit");
	}
    
	/**
	 * Resets the error status of the GUI input controls (flagged as in error).
	 */
	protected void resetErrorStatusControls()
	{
		LogUtilities.logEntry(this, "resetErrorStatusControls", "Enter");

		LogUtilities.logExit(this, "resetErrorStatusControls", "Exit");
	}

	/**
	 * Resets (clears) the visible error messages and error status of the GUI 
	 * input controls.
	 */
	protected void resetMessagesAndControlStatus()
	{
		LogUtilities.logEntry(this, "resetMessagesAndControlStatus", "Enter");

		resetErrorMessages();
		resetErrorStatusControls();
		
		LogUtilities.logExit(this, "resetMessagesAndControlStatus", "Exit");
	}
	
	/**
	 * Retrieves a reference to this wizard's model
	 */
	protected ProblemDeterminationModel getModel()
	{
		LogUtilities.logEntry(this, "getModel()", null);
		return getWizard().getModel();
	}

	/**
	 * Retrieves a reference to this Wizard Step's data bean.
	 */
	protected ProblemDeterminationDownloadDataBean getStepBean()
	throws ConsoleException
	{
		// On a ConsoleException the bean stays null and the exception goes to the caller; the next
		// call tries again.
		if (stepBean == null)
		{
			LogUtilities.logEntry(this, "getStepBean()", null);
			stepBean = getModel().getDownloadDataBean();
			LogUtilities.logExit(this, "getStepBean()", null);
		}
		return stepBean;
	}
	
	/**
	 * Retrieves a reference to the main Problem Determination Wizard
	 */
	protected ProblemDeterminationWizard getWizard()
	{
		LogUtilities.logEntry(this, "getWizard()", null);
		// The cast fails with ClassCastException if the page is any other type.
		return (ProblemDeterminationWizard)getPage();
	}
    
	/**
	 * Method executed when the download check box gets selected
	 */
	protected void onSelectDownload(
		CommandEvent cEvent)
	{
		try
		{
			// Store the check box state in the bean first, so populateFileList() sees the current
			// choice.
			this.finalize();
			this.getModel().populateFileList(cEvent);
		}
		catch (ConsoleException consoleException)
		{
			// Errors are shown as step messages and not passed up to the listener.
			addMessage(consoleException);
		}
		catch (MultipleConsoleExceptions multipleConsoleExceptions)
		{
			addMessage(multipleConsoleExceptions);
		}
	}
    
	/**
	 * Command Listener implementation
	 */
	protected class ActionCommandListener implements ICommandListener
	{
		public void commandPerformed(CommandEvent cEvent)
		{
			LogUtilities.logEntry(this, "commandPerformed()", cEvent.getCommandName());
			
			Object obj = cEvent.getSource();

			// Identity check; it relies on getDownloadCheckBox() returning the cached instance.
			if (obj == getDownloadCheckBox())
			{
				onSelectDownload(cEvent);
			}
			
			LogUtilities.logExit(this, "commandPerformed()", cEvent.getCommandName());
		}
	}
	
    /*	
     * Embedded form that resets the messages and control status of the
     * step before validating.
     */
    protected static class UserWEmbeddedForm extends WEmbeddedForm
    {
        private final ProblemDeterminationDownloadDataStep step;

        protected UserWEmbeddedForm(ProblemDeterminationDownloadDataStep step)
        {
            this.step = step;
        }

        public boolean handleValidate(TriggerContext context)
        {
            LogUtilities.logEntry(this, "Andi-handleValidate()", "Enter");
            boolean valid = true;
            // Same reset as the step's own handleValidate(), applied when this form is submitted.
            step.resetMessagesAndControlStatus();

            valid = super.handleValidate(context);

            LogUtilities.logExit(this, "Andi-handleValidate()", "Exit, valid = " + valid);
            return valid;
        }
    }
}
