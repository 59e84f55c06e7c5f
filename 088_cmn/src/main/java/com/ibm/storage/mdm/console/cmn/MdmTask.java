package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.TaskActionEvent;
import com.syrerio.twg.console.TWGTaskFrame;
import com.syrerio.twg.engine.TWGConTask;
import com.syrerio.twg.engine.TWGTaskActivator;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.text.MessageFormat;
import java.util.Locale;

/**
 * MdmTask is the base task frame for tasks whose view is provided by an
 * MdmPanel.
 * 
 * 
 */
public abstract class MdmTask extends TWGTaskFrame {

	protected MdmPkg m_pkg = null;
	private Container m_container = null;
	private MdmPanel m_taskPanel = null;
	
	private UserContext m_userContext = null;
	private boolean m_auimlClosed;

	/**
	 * CTOR
	 * 
	 */
	public MdmTask() {
		this(false);
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "MdmTask");
	}

	/**
	 * CTOR
	 * 
	 * 
	 * @param createStatusPanel
	 *            Specifies the whether the status panel is needed.
	 */
	public MdmTask(boolean createStatusPanel) {
		super(createStatusPanel);
		// getPackage is abstract and is called during construction, before subclass fields are
		// initialized.
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "MdmTask(boolean)");
	}

	/**
	 * This method returns the default size of the frame.
	 * 
	 * 
	 * @return The default size of the frame.
	 */
	public abstract Dimension getFrameSize();

	/**
	 * This method is used during logging and exception handlers to determine what messages
	 * to use (based on logId)
	 * @return The package related to this class
	 */
	public abstract MdmPkg getPackage();

	/**
	 * This method gets the task name from the task activator.
	 * 
	 * 
	 * @return The task name.
	 */
	public String getTaskName() {
		TWGTaskActivator taskActivator = getTaskActivator();
		// Assumes a task activator is present. positionAndShow is the only method here that checks
		// for null.
		TWGConTask task = taskActivator.getTask();
		return task.getName();
	}

	/**
	 * This method sets the user context used for message boxes.
	 * 
	 * 
	 * @param user
	 *            The UserContext that will be used to construct MsgBoxes
	 */
	public void setUserContext(UserContext user) {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "setUserContext");
		this.m_userContext = user;
	}

	/**
	 * This method retrieves the userContext object that should be used for
	 * message boxes, creating one for the task's user if none was set.
	 * 
	 * 
	 * @return The UserContext that be used to construct MsgBoxes
	 */
	public UserContext getUserContext() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "getUserContext");
		// Created once from the activator's user ID and the default locale, then cached.
		if (null == this.m_userContext)
			setUserContext(new UserContext(getTaskActivator().getUserID(), Locale.getDefault(), null));

		return this.m_userContext;
	}

	/**
	 * This final method returns the container of this task's view.
	 * 
	 * 
	 * @return The container for this frame.
	 * 
	 */
	public final Container buildView() {
		return m_container;
	}

	/**
	 * This handler cancels the task after an exception message box.
	 * 
	 * 
	 * @param event
	 *            TaskActionEvent fired by the message box.
	 */
	public void exceptionMsgBoxHndlr(TaskActionEvent event) {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "exceptionMsgBoxHndlr");
		consoleCancel();
	}

	/**
	 * Finish the Task's initialization. This is an internal function which is
	 * called in the pInit() method. Any further initialization required by any
	 * task during startup should be put in this method.
	 * 
	 * 
	 * @return true unless some kind of initialization has failed.
	 * @exception ConsoleException -
	 *                is thrown when an unexpected Exception occurs.
	 */
	public abstract boolean panelInit() throws ConsoleException;
	/**
	 * This method is called to initialize the Task. It shows a progress panel,
	 * calls panelInit() and builds the task panel.
	 * 
	 * 
	 * @return true if the task initializes ok, false otherwise.
	 */
	public final boolean pInit() {
		boolean status = false;

		// tell user what we are doing
		String name = getTaskName();
		// Uses the common MdmPkg bundle, not the subclass's getPackage().
		String temp = new MdmPkg().getString("JOB_LOADING_TASK");
		String msg = MessageFormat.format(temp, new String[] { name });
		// The progress panel is shown before panelInit and closed on every path.
		ConsoleProgressPanel progress = ConsoleProgressPanel.showProgressPanel(null, msg,false);

		try {			
			status = panelInit();
			// The panel is obtained only after panelInit succeeds, so subclasses can prepare what
			// getPanel needs during panelInit.
			if (status) {
				// The panel can reach the progress panel only while it is being built. It is
				// cleared afterwards so the panel does not keep it.
				getTaskPanel().setInitProgressPanel(progress);
				buildPanel(getTaskPanel());
				getTaskPanel().setInitProgressPanel(null);
			} else {
				taskNotInitializedCleanUp();
			}
		} catch (ConsoleException exception) {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "pInit", exception);
			status = false;
			// Cleanup runs before the error box is shown. status stays false, so the task is
			// reported as not initialized.
			taskNotInitializedCleanUp();
			ConsoleMsgBoxPanel p = new ConsoleMsgBoxPanel(new MdmPkg());
			exception.getMsgBox(p).invoke();

		} finally {
			if (m_taskPanel != null)
				m_taskPanel.setInitProgressPanel(null);
			// clean up progress panel
			if (progress != null)
				ConsoleProgressPanel.closeProgressPanel(progress);
		}

		return status;
	}

	/**
	 * This method returns the Container that will be inserted into the Task
	 * frame when this Task is shown.
	 * 
	 * 
	 * @return The Container view for this Task.
	 */
	public Container buildPanel() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "buildView");
		return m_container;
	}

	/**
	 * This method can be overriden by subclasses to override closing behaviour.
	 */
	public void pCleanUp() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "pCleanUp");
	}
	/**
	 * This method resets the GUI status of the task activator, if there is one.
	 * 
	 */
	public void positionAndShow() {
		TWGTaskActivator ta = getTaskActivator();
		if (ta != null)
			ta.resetGuiStatus();
	}

	/**
	 * This method is called when the panelInit() fails (or the Task doesn't
	 * start). The Task should be able to handle an unintialized close, such as
	 * release all allocated resources. This method has a default implementation
	 * that does basically nothing. A subclass can override this method as
	 * desired.
	 * 
	 */
	public void taskNotInitializedCleanUp() {
		String methodName = "taskNotInitializedCleanUp()";
		ConsoleLog.logEntry(getPackage().getLogId(), this, methodName);
		ConsoleLog.logDebug(getPackage().getLogId(), this, methodName, "taskNotInitializedCleanUp() [default implementation].");
		ConsoleLog.logExit(getPackage().getLogId(), this, methodName);
	}
	/**
	 * This method provides the final panel action listener for the panel's
	 * cancel action situations.
	 * 
	 * @param event
	 *            The panel action event comforms with ConsolePanelActionEvent
	 * 
	 */
	public void taskPanelCancelHandler(ConsolePanelActionEvent event) {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "taskPanelCancelHandler");
		// since the auiml cancel is initiating the closing of the Task, the
		// "panel closed" is forced to true
		setAuimlClosed(true);
		consoleCancel();
	}
	/**
	 * This method provides the final panel action listener for the panel's
	 * complete situations process.
	 * 
	 * @param event
	 *            The panel action event comforms with ConsolePanelActionEvent
	 * 
	 */
	public void taskPanelCommitHandler(ConsolePanelActionEvent event) {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "taskPanelCommitHandler");
		// since the auiml commit is initiating the closing of the Task, the
		// "panel closed" is forced to true
		setAuimlClosed(true);
		// Commit also closes the frame through consoleCancel. The flag set just before lets
		// verifyOnClose allow it.
		consoleCancel();
	}

	/**
	 * This method can be overwritten to provide a mechanism to control when the
	 * Task can allow itself to close. If the panel is still open, it is asked
	 * to close first.
	 * 
	 * 
	 * @param cancelType
	 *            This is the cause of the close request. This would be one of
	 *            the types specified by TWGTaskFrame
	 * @return true shutting down is ok, false it is not ok to shutdown.
	 */
	public boolean verifyOnClose(int cancelType) {
		ConsoleLog.logEntry(getPackage().getLogId(), this, "verifyOnClose");

		boolean returnValue = true;
		// cancelType is not consulted; only whether the panel has closed matters.
		if (getAuimlClosed()) {
			returnValue = true;
			ConsoleLog.logDebug(getPackage().getLogId(), this, "verifyOnClose", "verifyOnClose returning True");
		} else {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "verifyOnClose", "verifyOnClose requesting panel to close first");
			// This close is vetoed. The panel's listener later sets the flag and calls
			// consoleCancel again, which then succeeds.
			getTaskPanel().requestClose();
			returnValue = false;
		}
		return returnValue;
	}

	/**
	 * This internal method should return the panel implementation class that
	 * will build the view. This method will be implemented uniquely in every
	 * task.
	 * 
	 * 
	 * @return The panel implementation that will build the view for this task.
	 */
	 protected abstract MdmPanel getPanel();

	protected ConsoleMsgBoxPanel createMsgBox(ButtonCmdInfo okButton){
		return createMsgBox(okButton, (ButtonCmdInfo)null, 0);
	}
	
	protected ConsoleMsgBoxPanel createMsgBox(ButtonCmdInfo okButton, ButtonCmdInfo cancelButton){
		return createMsgBox(okButton, cancelButton, 0);
	}
	
	/**
	 * This method creates a ConsoleMsgBoxPanel which will display custom
	 * information using a custom set of buttons and a custom icon. This message
	 * box may be used to displayText(), displayErrorText(), etc.
	 * 
	 * 
	 * @param okButton ButtonCmdInfo which contains the name and execute interface
	 * for the default (left) button.
	 * @param cancelButton ButtonCmdInfo which contains the name and execute
	 * interface for the right (cancel type) button. If the button is null a
	 * single button message box will be issued using the left button.
	 * @param boxType Identifies which of the standard message boxes should be
	 * used, typically INFO, WARNING or ERROR style.
	 * @return
	 */
	protected ConsoleMsgBoxPanel createMsgBox(ButtonCmdInfo okButton, ButtonCmdInfo cancelButton, int boxType){
		MdmPkg pkg = getPackage();
		ButtonCmdInfo[] buttons = { okButton, cancelButton };
		// Task message boxes are built without a user task manager.
		return new ConsoleMsgBoxPanel(pkg, buttons, getUserContext(), null, boxType);

	}
	
	/**
	 * This method creates a ConsoleMsgBoxPanel which will display a
	 * ConsoleException's information using a custom icon.
	 * 
	 * 
	 * @param exception 
	 * @return
	 */
	protected ConsoleMsgBoxPanel createMsgBox(ConsoleException exception){
		return new ConsoleMsgBoxPanel(getPackage(), exception, this.getUserContext(), null);
	}
	
	/**
	 * This method is used to ensure that an image loading completes before
	 * continuing.
	 * 
	 * 
	 * @param image
	 *            The image to load and wait on.
	 */
	protected void imageLoadWait(Image image) {
		//
		// Make sure image is loaded
		//
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			// An interrupt ends the wait early, possibly before the image is fully loaded.
			tracker.waitForAll();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * This internal method helps us to keep track about wether we need to ensure
	 * that the AUIML panels close prior to allowing Task's to close.
	 * 
	 * 
	 * @param closeStatus
	 *            true if the AUIML is closed else false
	 */
	private void setAuimlClosed(boolean closeStatus) {
		this.m_auimlClosed = closeStatus;
	}
	/**
	 * This internal method helps us to keep track about wether we need to ensure
	 * that the AUIML panel closes prior to allowing Task's to close. Corresponds to the setAuimlClosed method.
	 * 
	 * 
	 * 
	 * @return TRUE if the AUIML is closed else FALSE
	 */
	private boolean getAuimlClosed() {
		return this.m_auimlClosed;
	}
	
	private MdmPanel getTaskPanel() {
		// lazily obtain the panel from the subclass
		if(null == m_taskPanel)
			m_taskPanel = getPanel(); 
		return m_taskPanel;
	}
	
	private void buildPanel(MdmPanel panel) throws ConsoleException{
		//create UserContext object to inject into the panel
		panel.setUserContext(new UserContext(getTaskActivator().getUserID(), Locale.getDefault(), null));
		panel.initPanel();
		// the panel is open again
		setAuimlClosed(false);

		// set listeners so when the panel fires the Task can react to panel commit/cancel situations
		panel.setCommitListener(new ConsolePanelActionListener() {

			public void actionPerformed(ConsolePanelActionEvent event) {
				taskPanelCommitHandler(event);
			}
		});
		panel.setCancelListener(new ConsolePanelActionListener() {

			public void actionPerformed(ConsolePanelActionEvent event) {
				taskPanelCancelHandler(event);
			}
		});
		
		//set the title of the task
		this.setTitle(panel.getFrameTitle());
	}

}
