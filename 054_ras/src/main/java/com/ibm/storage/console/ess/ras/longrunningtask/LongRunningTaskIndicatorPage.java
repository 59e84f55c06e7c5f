package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.ApplicationContext;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.domain.DomainManagerRepository;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.gui.ProgressBar;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Page showing one task's progress bar, properties table and buttons. A runnable must be set
 * through setLongRunningTaskRunnable or refresh(Hashtable) before the table is filled or the
 * layout is rebuilt.
 */
public class LongRunningTaskIndicatorPage extends EssPage {

	// The indicator page shows the progress bar, the task properties and the
	// task buttons. When it is opened from the long running tasks summary
	// page it runs in the "LONG_RUNNING_TASK_INDICATOR_PROPERTIES" mode, in
	// which the close and the return to parent buttons are not shown.
	static public String BUTTON_TERMINATE = "BUTTON_TERMINATE";
	/**
	 * Command name of the close button, which opens the long running task summary page.
	 */
	static public String BUTTON_CANCEL = "BUTTON_CANCEL";
	static public String BUTTON_RETURN_TO_PARENT = "RETURN_PARENT";

	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * The mode must not be null, since equals is called on it here and in rebuildPageLayout. Only
	 * the properties mode hides the close button, and nothing here shows it again.
	 */
	public void setLongRunningTaskIndicatorMode(String sLongRunningTaskIndicatorMode) {
		this.LongRunningTaskIndicatorMode = sLongRunningTaskIndicatorMode;
		//When the page is running as "properties page" the close button
		//is hidden; the return to parent button is handled in rebuildPageLayout()
		if (this.LongRunningTaskIndicatorMode.equals("LONG_RUNNING_TASK_INDICATOR_PROPERTIES")) {
			getCloseButton().setVisible(false); //make invisible the close button
		}
	}

	public String getLongRunningTaskIndicatorMode() {
		return LongRunningTaskIndicatorMode;
	}
	/**
	 * set the long running task runnable. It is used to get the long running
	 * task information required for task presentation.
	 * 
	 * @param lrtr
	 */
	public void setLongRunningTaskRunnable(LongRunningTaskRunnable lrtr) {
		longRunningTaskRunnable = lrtr;
	}

	/**
	 * The method returns the runnable for the task
	 * 
	 * @return
	 */
	public LongRunningTaskRunnable getLongRunningTaskRunnable() {
		return longRunningTaskRunnable;
	}

	/**
	 * The main layout for the indicator page is created. It holds the
	 * progress bar, the table and the buttons.
	 * 
	 * @return mainLayout - the createdd main layout
	 */

	public WBoxLayout getMainLayout() {
		String method_name = "getMainLayout()";
		LogUtilities.logEntry(this, method_name, null);

		// Built once, because create adds all three panels to the same instance through repeated
		// calls.
		if (mainLayout == null) {
			mainLayout = new WBoxLayout();
		}
		LogUtilities.logExit(this, method_name, null);

		return mainLayout;
	}

	/**
	 * The function return the progress bar, that is used to indicate the
	 * progress of the task.
	 * 
	 * @return
	 */
	public ProgressBar getProgressBar() {
		if (null == progressBar) {
			progressBar = new ProgressBar(this, 10);
			progressBar.setProgressStatus(1);
		}
		return progressBar;
	}

	/**
	 * The function created the table. It contains the fields Task Name,
	 * Resource ,Start time, Finish time, Task state and Task status. Values for
	 * them are provided based on the runnable provided information
	 * 
	 * @return tableProperty - the created table
	 */

	public EssTable getTableProperty() throws ConsoleException {
		String method_name = "getTableProperty()";
		LogUtilities.logEntry(this, method_name, null);
		if (null == tableProperty) {
			tableProperty = EssUtilities.createPropsTable(getConsoleResource(),
					getTablePropertyTableModel());
		}
		LogUtilities.logEntry(this, method_name, null);
		return tableProperty;

	}

	public EssPropertiesTableModel getTablePropertyTableModel() throws ConsoleException {
		String method_name = "getTablePropertyTableModel";
		LogUtilities.logEntry(this, method_name, null);
		// The model starts with the label cells only. fillTablePropertyModel supplies the values,
		// in the same six-row order.
		if (tablePropertyTableModel == null) {
			tablePropertyTableModel = new EssPropertiesTableModel(getEssDomainManager(),
					createAttributesCellsForPropertyTable(),
					getConsoleResource());

		}
		LogUtilities.logExit(this, method_name, null);
		return tablePropertyTableModel;
	}

	public void browserRefresh(TriggerContext tc) {
		String method_name = "browserRefresh(TriggerContext)";
		LogUtilities.logEntry(this, method_name, null);

		// Without a runnable there is nothing to show, so the page is left unchanged.
		LongRunningTaskRunnable runnable = getLongRunningTaskRunnable();
		if (runnable == null) {
			return;
		}
		runnable.getLongRunningTaskEssDomainID();

		// A failed rebuild is only printed, and the page keeps whatever the rebuild had already
		// changed.
		try {
			rebuildPageLayout();
		} catch (ConsoleException e) {
			e.printStackTrace();
		}
		LogUtilities.logExit(this, method_name, null);

	}

	/**
	 * This method creates the EssPage object containing the needed set of GUI
	 * components for the task indicator. The main layout contains 3 panels:
	 * progress panel, the table panel and the buttons panel. The table
	 * panel consists a table that displays the task data.
	 */

	@Override
	public WContainer create() throws ConsoleException {
		LogUtilities.logEntry(this, "create", null);

		// Panels are added top to bottom as progress, table, then buttons at "south". Values and
		// buttons are filled in later by rebuildPageLayout.
		setUserAssistanceText("RUA_LONG_RUNNING_TASK_INDICATOR_PAGE_UA");
		getMainLayout().setGap(10);
		getMainLayout().add(getProgressBarLayout());
		getMainLayout().add(getTableProperty());
		getMainLayout().add(getButtonsLayout(), "south");

		getMessageBox().setCloseLinkVisible(false);// we dont need Xwindow for
													// the massage box

		return getMainLayout();
	}

	/**
	 * This function create and return panels with row labels for the
	 * corresponding table . Each column is with EssTableStringCellInfo type.
	 * The labels are "Task Name","Resource","Start","Finish",Task State","Task
	 * Status".
	 * 
	 * @return labelsVector - vector containing the labels()
	 */

	public Vector createAttributesCellsForPropertyTable() {
		String method_name = "createAttributesCellsForPropertyTable()";

		// The order of these labels must match the value order in fillTablePropertyModel, or
		// values land against the wrong label.
		Vector labelsVector = new Vector();
		LogUtilities.logEntry(this, method_name, "");
		EssTableStringCellInfo cell = null;

		cell = new EssTableStringCellInfo(getString("RAS_LONG_RUNNING_TASK_NAME_LABEL"));
		labelsVector.addElement(cell);

		cell = new EssTableStringCellInfo(getString("RAS_LONG_RUNNING_TASK_RESOURCE_LABEL"));
		labelsVector.addElement(cell);

		cell = new EssTableStringCellInfo(getString("RAS_LONG_RUNNING_TASK_START_LABEL"));
		labelsVector.addElement(cell);

		cell = new EssTableStringCellInfo(getString("RAS_LONG_RUNNING_TASK_FINISH_LABEL"));
		labelsVector.addElement(cell);

		cell = new EssTableStringCellInfo(getString("RAS_LONG_RUNNING_TASK_STATE_LABEL"));
		labelsVector.addElement(cell);

		cell = new EssTableStringCellInfo(getString("RAS_LONG_RUNNING_TASK_STATUS_LABEL"));
		labelsVector.addElement(cell);

		LogUtilities.logExit(this, method_name, "");
		return labelsVector;
	}

	/**
	 * This method will fill the table model rows with provided data in
	 * runnable's varibles
	 */

	public void fillTablePropertyModel() throws ConsoleException {

		LogUtilities.logEntry(this, "fillTablePropertyModel()", null);
		Vector propValues = new Vector();
		EssTableStringCellInfo cell = null;
		String value = "";

		// Needs a runnable, because it is dereferenced on every row.
		value = getLongRunningTaskRunnable().getLongRunningTaskName();
		cell = new EssTableStringCellInfo(value);
		propValues.addElement(cell);

		value = getLongRunningTaskRunnable().getLongRunningTaskResource();
		cell = new EssTableStringCellInfo(value);
		propValues.addElement(cell);

		value = getDateString(getLongRunningTaskRunnable().getStartDate());
		cell = new EssTableStringCellInfo(value);
		propValues.addElement(cell);

		// While the task runs the finish date may be null, and getDateString then shows an empty
		// cell.
		value = getDateString(getLongRunningTaskRunnable().getFinishDate());
		cell = new EssTableStringCellInfo(value);
		propValues.addElement(cell);

		value = getThreadStateLabel();
		cell = new EssTableStringCellInfo(value);
		propValues.addElement(cell);

		value = getLongRunningTaskRunnable().getLongRunningTaskStatus();
		cell = new EssTableStringCellInfo(value);
		propValues.addElement(cell);

		// Replaces the whole column on each rebuild, so the rows always reflect the runnable's
		// current values.
		getTablePropertyTableModel().setColumnValues(propValues);

		LogUtilities.logExit(this, "fillCreateVerificationTableModel()", null);
	}

	/**
	 * Takes the runnable, the indicator mode and the page mode from the
	 * parameters when a runnable is given.
	 * 
	 * @param params -
	 *            hash table containig data for refresh
	 */
	@SuppressWarnings("unchecked")
	public void refresh(Hashtable params) {
		String lrtr = "LONG_RUNNING_TASK";
		String lrtm = "LONG_RUNNING_TASK_MODE";
		// Parameters are applied only when a runnable is present. In that case
		// LONG_RUNNING_TASK_INDICATOR_MODE must be non-null, and LONG_RUNNING_TASK_MODE must be an
		// integer string such as "2", otherwise parseInt throws.
		if (params.get(lrtr) != null) {
			LongRunningTaskRunnable runnable = (LongRunningTaskRunnable) params
					.get(lrtr);
			setLongRunningTaskRunnable(runnable);
			String indicator_mode = (String) params.get("LONG_RUNNING_TASK_INDICATOR_MODE");
			setLongRunningTaskIndicatorMode(indicator_mode);
			setMode(Integer.parseInt((String) params.get(lrtm)));
		}
	}

	/**
	 * This method is invoked on initial opening of the page.
	 */
	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", null);
		LongRunningTaskRunnable runnable = getLongRunningTaskRunnable();

		if (runnable == null) {
			return;
		}

		// Status 2 (uninitialized) means the task was never started. It is registered in the
		// repository and its thread is started here, only once; a task that is already running is
		// just displayed.
		if (runnable.getThreadStatus() == 2) { //uninitialized
			Thread taskThread = LongRunningTaskUtils.addLongRunningTaskRunnableToRepsitory(runnable);
			LogUtilities.log(this,"refresh()","Before starting the thread");
			taskThread.start();
		}

		// Polls every 500 ms until the thread leaves status 2, with no time limit. An interrupt
		// ends the wait and stays set on the thread.
		while (runnable.getThreadStatus() == 2) {
			Thread.currentThread();
			try {
				Thread.sleep(500); //To allow the task to start running before showing the page
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				break;
			}
		}
		try {
			rebuildPageLayout();
		} catch (ConsoleException e) {
			e.printStackTrace();
			addMessage(e);
		}
	}



	/**
	 * This method creates and returns an WBoxLayout object that holds the
	 * task buttons.
	 * 
	 * @return WBoxLayout the button layout
	 */
	protected WBoxLayout getButtonsLayout() {

		if (buttonsLayout == null) {
			buttonsLayout = new WBoxLayout();
			buttonsLayout.setGap(5);
			buttonsLayout.setWidth("");
			buttonsLayout
					.setOrientation("horizontal");

		}
		return buttonsLayout;
	}

	/**
	 * returns the close button.
	 * 
	 * @return WButton The close button.
	 */
	protected WButton getCloseButton() {
		LogUtilities.logEntry(this, "getCloseButton()", null);
		if (null == closeButton) {
			// Created once, so its listener is attached only once.
			closeButton = PsUtilities.createButton(BUTTON_CANCEL,
					getString("RAS_LONG_RUNNING_TASK_VIEW_SUMMARY_BUTTON_LABEL"), false);
			closeButton.addCommandListener(getButtonCommandListener());
		}
		LogUtilities.logExit(this, "getCloseButton()", null);
		return closeButton;
	}

	/**
	 * converts the timestamp to string representation that will conform to the
	 * date string format according to the used local. A null date gives an
	 * empty string.
	 * 
	 * @param attribute
	 *            date - the date attribute receved from the
	 *            LongRunningTaskRunnable.
	 * @return returnedString- the string date representation
	 */
	protected String getDateString(Date date) {
		String dateString = "";
			if (date != null) {
			// FULL date and FULL time styles in the page locale. A null date yields "".
			DateFormat dateFormatter = DateFormat.getDateTimeInstance(
					DateFormat.FULL, DateFormat.FULL, getLocale());
			dateString = (dateFormatter.format(date));
		}else{
			dateString = "";
		}

		return dateString;
	}

	protected EssDomainManager getEssDomainManager() {

		String dmKey = "ESSDOMAINMANAGER_ONLINE_USR";
		EssDomainManager essDM = null;
		// Mode 2 selects the offline domain manager, any other mode the online one. The repository
		// is looked up per user name and must exist for that user.
		if (getMode() == 2) {
			dmKey = "ESSDOMAINMANAGER_OFFLINE_USR";
		}

		DomainManagerRepository dmr = (DomainManagerRepository) ApplicationContext
				.getContext().getAttribute(dmKey, getUserName());
		essDM = dmr.getDomainManager();
		return essDM;
	}

	protected WBoxLayout getProgressBarLayout() {
		if (progressBarLayout == null) {
			progressBarLayout = new WBoxLayout();
			progressBarLayout.setGap(5);
			progressBarLayout.setOrientation("horizontal");
		}
		return progressBarLayout;
	}

	private WButton getReturnToParentTaskButton(String parentTitle) {
		LogUtilities.logEntry(this, "getReturnToParentTask()", null);
		// Created once, but its text is reset on every call so it shows the current parent title.
		if (null == returnToParentTask) {
			returnToParentTask = PsUtilities.createButton(BUTTON_RETURN_TO_PARENT,
					"", false);
			returnToParentTask.addCommandListener(getButtonCommandListener());
		}
		returnToParentTask.setText(getString("RAS_LONG_RUNNING_TASK_RETURN_PARENT_BUTTON_LABEL" , parentTitle));
		LogUtilities.logExit(this, "getReturnToParentTaskButton()", null);
		return returnToParentTask;
	}

	/**
	 * returns the terminate button.
	 * 
	 * @return WButton The terminate button.
	 */
	protected WButton getTerminateButton() {
		LogUtilities.logEntry(this, "getTerminateButton()", null);
		if (null == terminateButton) {
			terminateButton = PsUtilities.createButton(BUTTON_TERMINATE,
					getString("RAS_LONG_RUNNING_TASK_TERMINATE_BUTTON_LABLE"), false);
			terminateButton.addCommandListener(getButtonCommandListener());
		}
		LogUtilities.logExit(this, "getTerminateButton()", null);
		return terminateButton;
	}
	private String getThreadStateLabel() {
		String status = "";
		// Status codes: 0 in progress, 1 finished, 2 uninitialized, 3 terminating, 4 terminated, 5
		// error. Any other code gives an empty label.
		int threadStatus = getLongRunningTaskRunnable().getThreadStatus();

		if (threadStatus == 2) {
			status = getString("RAS_LONG_RUNNING_TASK_UNINITIALIZED_STATE");
		} else if (threadStatus == 0) {
			status = getString("RAS_LONG_RUNNING_TASK_INPROGRESS_STATE");
		} else if (threadStatus == 3) {
			status = getString("RAS_LONG_RUNNING_TASK_TERMINATING_STATE");
		} else if (threadStatus == 4) {
			status = getString("RAS_LONG_RUNNING_TASK_TERMINATED_STATE");
		} else if (threadStatus == 1) {
			status = getString("RAS_LONG_RUNNING_TASK_FINISHED_STATE");
		}else if (threadStatus == 5) {
			status = getString("RAS_LONG_RUNNING_TASK_ERROR_STATE");
		}
		return status;
	}


	/**
	 * This method is invoked to rebuild the page layout based on the state of
	 * the task for which the indicator is running. It adds the terminate
	 * button when LongRunningTaskRunnable.isEnableTerminateButton() is set and
	 * enables it only while the task is in progress. Dynamically shows the
	 * progress bar based on the task state.
	 */

	private void rebuildPageLayout() throws ConsoleException {	
		String method_name ="rebuildPageLayout";
		LogUtilities.logEntry(this, method_name, null);

		LongRunningTaskRunnable pageRunnable = null;
		Throwable runnableException = null;
		// The table is refilled first, so the task values are up to date even when the steps below
		// change nothing.
		fillTablePropertyModel();
		
		pageRunnable = getLongRunningTaskRunnable();
		runnableException = pageRunnable.getLongRunningTaskException();
		
		// Messages are cleared on every rebuild, so an error is shown only while the runnable
		// still reports it. Throwables other than the two console exception types add no message.
		removeAllMessages();
		if (runnableException != null ){ 
			removeAllMessages();
			if(runnableException instanceof ConsoleException) {
				addMessage( (ConsoleException) runnableException);
			}
			else if(runnableException instanceof MultipleConsoleExceptions) {
				addMessage( (MultipleConsoleExceptions)runnableException);
			}
		}
		// The progress bar is removed here and re-added below only for the running states.
		getProgressBarLayout().removeAll();
		int threadStatus = getLongRunningTaskRunnable().getThreadStatus();		
		LogUtilities.log(this,method_name,"Thread state="+threadStatus);
		// Buttons are rebuilt from scratch on every call. The close button always comes first, and
		// the other buttons are appended after it.
		getButtonsLayout().removeAll();
		getButtonsLayout().add(getCloseButton()); //default initial state of buttons

		LongRunningTaskRunnable runnable = getLongRunningTaskRunnable();
		WButton term = getTerminateButton();
		String pageTitle = runnable.getParentTaskTitle();
		WButton returnToParentButton = getReturnToParentTaskButton(pageTitle);
		// Safe only while the mode is non-null; the field defaults to "".
		boolean isLongRunningTaskIndicatorProperties = LongRunningTaskIndicatorMode.equals("LONG_RUNNING_TASK_INDICATOR_PROPERTIES");
		
		// While in progress, terminate is enabled and return-to-parent is disabled. In every other
		// state it is the reverse. Return-to-parent is never shown in the properties mode.
		if (threadStatus == 0) { //in progress
			if (runnable.isEnableTerminateButton()) {
				getButtonsLayout().add(term); //first from left
				getTerminateButton().setEnabled(true);
			} 
			if (runnable.isEnableReturnToParentTaskButton() && isLongRunningTaskIndicatorProperties == false) {
				getButtonsLayout().add(returnToParentButton);
				returnToParentButton.setEnabled(false);
			}
		} else{
			if (runnable.isEnableTerminateButton()) {
				getButtonsLayout().add(term);
				term.setEnabled(false);
			} 
			if (runnable.isEnableReturnToParentTaskButton() && isLongRunningTaskIndicatorProperties == false) {
				getButtonsLayout().add(returnToParentButton);
				returnToParentButton.setEnabled(true);
			}
		}

		// Statuses 0, 2 and 3 keep the bar visible with progress status 2.
		switch (threadStatus) {
		case 0: // in progress
		case 2: // uninitialized
		case 3: { // terminating
			if (2 != getProgressBar().getProgressStatus()) {
				getProgressBar().setProgressStatus(2);
			}

			getProgressBarLayout().add(getProgressBar());
			break;
		}

		// For all other statuses the bar stays removed, and its status moves from 2 to 4. A bar
		// not at 2 is left as is.
		default:
			{
						if (2 == getProgressBar().getProgressStatus()) {
				getProgressBar().setProgressStatus(4);
						}
					}
					

				}
			}
			/**
			 * This class is intended for the buttons in the task indicator
			 * button group. For each of the buttons the correspond command will
			 * be called ( the command is passed bya paremeter)
			 * 
			 */

			private class ButtonsCommandListener implements ICommandListener {
				public void commandPerformed(CommandEvent cEvent) {
					String method_name = "commandPerformed";
					LogUtilities.logEntry(this, method_name, null);
					LogUtilities.logEntry(this, method_name, cEvent.getCommandName());

					// The command name is trimmed before being compared with the button constants.
					String btnName = cEvent.getCommandName().trim();

					if (btnName.equals(BUTTON_TERMINATE)) {
						// Terminate first asks for confirmation. Only CONTINUE marks the runnable
						// terminated and refreshes the page; CANCEL just closes the message. Both
						// buttons share this listener.
						ICommandListener icl = new ICommandListener() {
							public void commandPerformed(CommandEvent cEvent) {
								String btnName = cEvent.getCommandName();
								closeMessagePage(cEvent);
								if (btnName.equals("CONTINUE")) {
									LogUtilities.logEntry(this, "Inner command listener", "CONTINUE");
									getLongRunningTaskRunnable().setTerminated();
									//refresh the indicator page
									refreshCurrentPage(cEvent.getTriggerContext());
								} 
							}			
						};

						ConsoleMessage consoleMessage = 
							new ConsoleMessage(RasGuiMessageConstants.LONG_RUNNING_TASK_TERMINATE_TASK);

						consoleMessage.addButton("CONTINUE", "OK_BUTTON", icl );//text comes from the properties...
						consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", icl ); // -- || --
						showMessagePage(cEvent, consoleMessage);
					} else if (btnName.equals(BUTTON_CANCEL)) {
						String fileName = "longrunningtask.LongRunningTaskSummaryAdapter";
						try {
							// If launching the summary page fails, closeTask is skipped and the
							// exception is shown as a message on the page.
							launchTask(cEvent,fileName);
							closeTask(cEvent);
						} catch (ConsoleException e) {
							addMessage(e);
						}
					}else if(btnName.equals(BUTTON_RETURN_TO_PARENT)) {
						// The parent id and parameters stored in the runnable are used to reopen
						// the parent page.
						LongRunningTaskRunnable rnbl = getLongRunningTaskRunnable();
						String parentId = rnbl.getParentTaskId();
						Hashtable parentTaskHash = rnbl.getParentTaskParameters();
						try {
							switchToParentPage (parentId, cEvent.getTriggerContext(), parentTaskHash);	
						} catch (ConsoleException e) {
							e.printStackTrace();
							addMessage(e);
						}
					} 
				}
			}

			/**
			 * One listener instance serves every button. It is attached when each button is
			 * created, so replacing it afterwards does not affect buttons that already exist.
			 */
			public ButtonsCommandListener getButtonCommandListener() {
				if (buttonCommandListener == null) {
					buttonCommandListener = new ButtonsCommandListener();
				}
				return buttonCommandListener;
			}

			public void setButtonCommandListener(
					ButtonsCommandListener buttonCommandListener) {
				this.buttonCommandListener = buttonCommandListener;
			}

			//-----------------------------  Members
			private ButtonsCommandListener buttonCommandListener = null;
			private EssPropertiesTableModel tablePropertyTableModel = null;
			private EssTable tableProperty = null;
			private LongRunningTaskRunnable longRunningTaskRunnable = null;
			private ProgressBar progressBar;
			/**
			 * Starts as "" rather than null so the mode comparisons work before a mode is set.
			 */
			private String LongRunningTaskIndicatorMode = "";
			private WBoxLayout buttonsLayout = null;
			private WBoxLayout mainLayout;
			private WBoxLayout progressBarLayout = null;
			private WButton closeButton = null;

			/** Button definitions * */

			private WButton terminateButton = null;
			private WLabelComponent longRunningTaskComplitionStatusLabel = null;
			private WButton returnToParentTask = null;



		} // class end
