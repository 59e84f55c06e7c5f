/*
 * Shows a save-as form with a required file-name entry and a description area, both filled from
 * ConfigurationFilesSaveAsModel. OK, Apply and Cancel each record whether OK was pressed and
 * choose a long-running model method from that flag and the requested operation. When an operation
 * will run, the page stays open and shows an information message; pressing OK on that message
 * closes it, closes the main configuration tasks and launches the task. The okPressed flag is
 * shared state between the button handlers and the later message callback.
 */
package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class ConfigurationFilesSaveAsPage extends EssFormPage {

	private static final long serialVersionUID = -8828922582657944156L;


	public final static int MAX_DESCRIPTION_LEN = 256;
	/**
	 * Passed to the text-entry factory as the file-name length, so names longer than 16 characters
	 * are limited there.
	 */
	public final static int MAX_FILENAME_LEN = 16;
	public final static String DESCRIPTION_ID = "DESCRIPTION_ID";
	/**
	 * Description area size is 4 rows by 64 columns, set when the area is first created.
	 */
	private final static int DESCRIPTION_NUM_COLS = 64;
	private final static int DESCRIPTION_NUM_ROWS = 4;
	public final static String FILENAME_ID = "FILENAME_ID";
	
	private WBoxLayout mainLayout = null;
	private WTextAreaWithCharsLimit descriptionText;
	private WTextEntry fileNameText;
	
	
	/**
	 * Set by the button handlers and read again in the message callback, so it must still hold the
	 * value from the button click when the task launches.
	 */
	private boolean okPressed = false;
	

	/**
	 * The model must already be populated, because the file name and description text come from
	 * its nickname and description.
	 */
	public WContainer createContainer() throws ConsoleException {
		String method = "createContainer()";
		LogUtilities.logEntry(this, method, null);

		setButtonsType(2);
		setUserAssistanceText("UAS_MANAGE_CONFIGURATION_FILES_SAVE_AS_UA");

		getMainLayout().add(getFileNameText());
		getFileNameText().setText(getModel().getNickname());

		getMainLayout().add(getDescriptionText());
		getDescriptionText().setText(getModel().getDescription());

		WBoxLayout emtyLine = PsUtilities.createEmptyLine();
		getMainLayout().add(emtyLine);

		LogUtilities.logExit(this, method, null);
		return getMainLayout();

	}

	/**
	 * Returns null, so this page has no favorites context.
	 */
	public Hashtable getContextForFavorites()
	{
		return null;
	}

	/**
	 * Created once as a vertical box with a 20-pixel gap and reused, so repeated createContainer
	 * calls add to the same layout until releaseResources clears it.
	 */
	public WBoxLayout getMainLayout() {
		String methodName = "getMainLayout()";

		LogUtilities.logEntry(this, methodName, null);
		if (null == mainLayout) {
			mainLayout = new WBoxLayout("vertical");
			mainLayout.setGap(20);
		}

		LogUtilities.logExit(this, methodName, null);
		return mainLayout;
	}

	public ConfigurationFilesSaveAsModel getModel() {
		String method = "getModel()";
		LogUtilities.log(this, method, "");

		return ((ConfigurationFilesSaveAsModel) m_model);
	}


	public boolean isOkPressed() {
		String method = "isOkPressed()";

		LogUtilities.log(this, method, "" + okPressed);
		return okPressed;
	}

	/**
	 * Behaves exactly like OK, but the result of onOk is ignored and the page is always reported
	 * as closable.
	 */
	public boolean onApply(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions {
		String method = "onApply(CommandEvent)";
		LogUtilities.logEntry(this, method, null);

		onOk(cEvent);

		LogUtilities.logExit(this, method, "true");
		return true;
	}

	/**
	 * Returns true, closing the page, only when nothing will run: a SAVEAS cancel. CLOSE always
	 * shows the open-default message, and CREATE, OPEN or other non-SAVEAS cancels show the change
	 * warning and run the stored operation.
	 */
	public boolean onCancel(CommandEvent cEvent) throws ConsoleException {
		String method = "onCancel(CommandEvent)";
		LogUtilities.logEntry(this, method, null);

		setOkPressed(false);

		boolean launchLRT = false;
		if (getModel().isCloseRequestedOperation()) {
			launchLRT = true;
			showOpenDefaultInfoMessage(cEvent);
		} else {
			launchLRT = isLaunchedAnOperation();
			if(launchLRT){
				showChageOpenedConfigInfoMessage(cEvent);
			}
		}
		

		// False keeps the page open while the modal message waits for its OK button.
		boolean closePage = !launchLRT;

		LogUtilities.logExit(this, method, "" + closePage);
		return closePage;
	}

	/**
	 * Same decision as onCancel, except okPressed is true, so any non-CLOSE operation resolves to
	 * saveEnterpriseAsLRT and the warning is always shown.
	 */
	public boolean onOk(CommandEvent cEvent) throws ConsoleException, MultipleConsoleExceptions {
		String method = "onOk(CommandEvent)";
		LogUtilities.logEntry(this, method, null);

		// Must be set before isLaunchedAnOperation, which reads the flag through
		// getOperationLRTMethod.
		setOkPressed(true);

		boolean launchLRT = false;
		if (getModel().isCloseRequestedOperation()) {
			launchLRT = true;
			showOpenDefaultInfoMessage(cEvent);
		} else {
			launchLRT = isLaunchedAnOperation();
			if(launchLRT){
				showChageOpenedConfigInfoMessage(cEvent);
			}
		}

		boolean closePage = !launchLRT;

		LogUtilities.logExit(this, method, "" + closePage);
		return closePage;
	}

	public void refresh() {
		String method = "refresh()";
		LogUtilities.logEntry(this, method, null);

		removeAllMessages();

		LogUtilities.logExit(this, method, null);
	}

	public void releaseResources() {
		String method = "releaseResources()";
		LogUtilities.logEntry(this, method, null);

		mainLayout = null;
		fileNameText = null;
		descriptionText = null;
		
		super.releaseResources();

		LogUtilities.logExit(this, method, null);
	}

	public void setOkPressed(boolean pressed) {
		String method = "setOkPressed(boolean)";

		LogUtilities.log(this, method, "" + pressed);
		okPressed = pressed;
	}

	protected WTextAreaWithCharsLimit getDescriptionText() {
		String method = "getDescriptionText()";
		LogUtilities.logEntry(this, method, null);

		if (null == descriptionText) {

			descriptionText = PsUtilities.createTextAreaWithLimit(
					DESCRIPTION_ID,
					getString("LAB_MANAGE_CONFIGURATION_FILES_SAVE_AS_DESCRIPTION"),
					DESCRIPTION_NUM_ROWS,
					DESCRIPTION_NUM_COLS);
			descriptionText.addConsumer(this);

		}

		LogUtilities.logExit(this, method, null);
		return descriptionText;
	}

	protected WTextEntry getFileNameText() {
		String method = "getFileNameText()";
		LogUtilities.logEntry(this, method, null);

		if (null == fileNameText) {
			fileNameText = PsUtilities
					.createTextEntry(
							FILENAME_ID,
							getString("LAB_MANAGE_CONFIGURATION_FILES_SAVE_AS_FILE_NAME"),
							MAX_FILENAME_LEN, true);
			// Makes the file name mandatory, so an empty name is rejected by validation.
			fileNameText.addValidator(PsUtilities
					.getMessageRequiredValidator(this));

		}

		LogUtilities.logExit(this, method, null);
		return fileNameText;
	}

	/**
	 * After OK, builds a new table from the form and repositories. After cancel on a non-SAVEAS
	 * operation, it returns the model's stored table itself, not a copy. After cancel on SAVEAS it
	 * returns an empty table, a case that never launches.
	 */
	private Hashtable getRequestedOperationParams(CommandEvent cEvent) throws ConsoleException {
		String method = "getRequestedOperationParams(CommandEvent)";
		LogUtilities.logEntry(this, method, null);

		Hashtable params = new Hashtable();
		
		if(isOkPressed()){
			ISecurityRepository securityRepository = ((IEssConsole) getConsole()).getSecurityRepository(cEvent.getTriggerContext());
			String name = getFileNameText().getText();
			String description = getDescriptionText().getText();
			
			params.put("securityRepository", securityRepository);
			params.put("dataRepository", getDataRepository());
			params.put("selected", getModel().getSelectedEnterpriseID());
			params.put("filename", name);
			params.put("description", description);
		}
		else{
			if(!getModel().isSaveAsRequestedOperation()){
				params = getModel().getInitParams();
			}
		}

		LogUtilities.logExit(this, method, "" + params);
		return params;
	}

	/**
	 * True whenever getOperationLRTMethod yields a name; for example, cancel with operation SAVEAS
	 * yields null and therefore false.
	 */
	protected boolean isLaunchedAnOperation() throws ConsoleException {
		String method = "isLaunchedAnOperation()";

		LogUtilities.logEntry(this, method, null);

		boolean launchOperation = false;
		String longRunningMethod = null;

		longRunningMethod = getOperationLRTMethod();
		launchOperation = ( longRunningMethod != null);

		LogUtilities.logExit(this, method, "" + launchOperation);
		return launchOperation;
	}

	/**
	 * OK gives saveEnterpriseAsLRT; cancel gives afterSaveAsOperationLRT unless the operation is
	 * SAVEAS, which gives null. The strings match the names of those two model methods.
	 */
	protected String getOperationLRTMethod() throws ConsoleException {
		String method = "getOperationLRTMethod()";

		LogUtilities.logEntry(this, method, null);

		String longRunningMethod = null;
		if(isOkPressed()){
			longRunningMethod = "saveEnterpriseAsLRT";
		}
		else{
			if(!getModel().isSaveAsRequestedOperation()){
				longRunningMethod = "afterSaveAsOperationLRT";
			}
		}

		LogUtilities.logExit(this, method, "" + longRunningMethod);
		return longRunningMethod;
	}
	
	/**
	 * Called from the message callback after the message page is closed, so the decision is
	 * recomputed from the current okPressed and model state.
	 */
	private boolean launchRequestedOperation(CommandEvent cEvent) throws ConsoleException {
		String method = "launchRequestedOperation(CommandEvent)";

		LogUtilities.logEntry(this, method, null);

		boolean launchLRT = isLaunchedAnOperation();

		if (launchLRT) {
			String[] tasks = ConfigurationFilesConstants.MAIN_CONFIG_PAGE_TASK;
			// Closes the main configuration tasks in this mode before the task starts.
			this.closeAllTasksByMode(cEvent.getTriggerContext(), this.getMode(),
					false, tasks);

			Hashtable params = getRequestedOperationParams(cEvent);

			String longRunningMethod = getOperationLRTMethod();
			

			launchLongRunningTask(cEvent.getTriggerContext(), longRunningMethod, params, false, false,
					null, null);

			// Marks the trigger context dirty once the task has been started.
			setDirty(cEvent.getTriggerContext());
		}

		LogUtilities.logExit(this, method, "" + launchLRT);
		return launchLRT;
	}
	
	/**
	 * Used for CLOSE, on both OK and cancel. Nothing launches until the message's own OK button is
	 * pressed.
	 */
	private void showOpenDefaultInfoMessage(CommandEvent cEvent) throws ConsoleException{
		String method = "showOpenDefaultInfoMessage(CommandEvent)";
		LogUtilities.logEntry(this, method, null);
		
		ICommandListener commandListener = new ICommandListener() {
			private static final long serialVersionUID = 1L;
			public void commandPerformed(CommandEvent cEvent) { 
				String method = "commandPerformed(CommandEvent)";
				String command = cEvent.getCommandName() ;
				
				// Only the OK button acts. The message page is closed before the launch, and a
				// ConsoleException from either step is logged and added as a message on this page.
				if(command.equals("OK_BUTTON")){
					LogUtilities.log(this, method, "OK pressed");
					try {
						closeMessagePage(cEvent);
						launchRequestedOperation(cEvent);
					} catch (ConsoleException e) {
						LogUtilities.logError(this, method, e);
						addMessage(e);
					}
				}
			}
		};
		
		ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.MANAGE_CONFIGURATION_FILES_OPEN_DEFAULT_FILE);
		cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);
		
		// Bring up modal message page...
		showMessagePage(cEvent, cmsg);
		
		LogUtilities.logExit(this, method, null);
	}
	
	/**
	 * Used for all non-CLOSE operations that will run a task, including a plain SAVEAS after OK.
	 */
	private void showChageOpenedConfigInfoMessage(CommandEvent cEvent) throws ConsoleException{
		String method = "showChageOpenedConfigInfoMessage(CommandEvent)";
		LogUtilities.logEntry(this, method, null);
		
		ICommandListener commandListener = new ICommandListener() {
			private static final long serialVersionUID = 1L;
			public void commandPerformed(CommandEvent cEvent) { 
				String method = "commandPerformed(CommandEvent)";
				String command = cEvent.getCommandName() ;
				
				// Same handling as the open-default message: only OK launches, and failures are
				// logged and added as a message.
				if(command.equals("OK_BUTTON")){
					LogUtilities.log(this, method, "OK pressed");
					try {
						closeMessagePage(cEvent);
						launchRequestedOperation(cEvent);
					} catch (ConsoleException e) {
						LogUtilities.logError(this, method, e);
						addMessage(e);
					}
				}
			}
		};
		
		ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.MANAGE_CONFIGURATION_FILES_CHANGE_OPENED_CONFIG_WARNING);
		cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);
		
		// Bring up modal message page...
		showMessagePage(cEvent, cmsg);
		
		LogUtilities.logExit(this, method, null);
	}
}
