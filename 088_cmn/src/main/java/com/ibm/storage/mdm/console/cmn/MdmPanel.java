package com.ibm.storage.mdm.console.cmn;

import com.ibm.aui.UserContext;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.framework.UserTaskManager;

/**
 * MdmPanel is extended by all panels that are run by an MdmTask. This class is abstract because
 * many of the methods must be implemented to be package specific.
 * 
 */
public abstract class MdmPanel implements ApplicationAdapter {

	protected MdmPkg m_pkg = null;
	protected MdmUserTaskManager m_utm = null;
	private ConsolePanelActionListener m_cancelListener = null;
	private ConsolePanelActionListener m_commitListener = null;
	private ConsoleProgressPanel m_initProgressPanel = null;
	private UserContext m_userContext = null;
	private UserTaskManager m_parentUtm = null;

	/**
	 * CTOR
	 * 
	 */
	public MdmPanel() {
		// getPackage is abstract and runs here before subclass fields are initialized, so
		// overrides must not rely on state set by subclass field initializers or constructors.
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "MdmPanel");
	}

	/**
	 * This method returns the frame title for identifying or restoring windows.
	 * 
	 * 
	 * @return The frame title as a String.
	 */
	public abstract String getFrameTitle();

	/**
	 * This method is used during logging and exception handlers to determine
	 * what messages to use (based on logId)
	 * 
	 * @return The package related to this class
	 */
	public abstract MdmPkg getPackage();

	/**
	 * This method returns the icon for this panel.
	 * 
	 * 
	 * @return The path of the ICON that will be used for this panel.
	 */
	public abstract String getFrameIcon();


	/**
	 * This method sets the cancel listener that this panel will trigger when it
	 * closes with a cancel.
	 * 
	 * 
	 * 
	 * @param listener
	 *            The listener notified on cancel.
	 */
	 public void setCancelListener(ConsolePanelActionListener listener){
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "setCancelListener");
	 	m_cancelListener = listener;
	 }


	/**
	 * This method sets the commit listener that this panel will trigger when it
	 * closes with a commit.
	 * 
	 * 
	 * 
	 * @param listener
	 *            The listener notified on commit.
	 */
	public void setCommitListener(ConsolePanelActionListener listener){
	 	ConsoleLog.logEntryExit(getPackage().getLogId(), this, "setCommitListener");
		m_commitListener = listener;
	}
	/**
	 * This method sets the UserTaskManager that relates to the parent UTM which
	 * is set by the Task class associated to this Panel
	 * 
	 * @param utm
	 *            The user task manager of the parent task manager
	 */
	public void setParentUtm(UserTaskManager utm) {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "setParentUtm");
		// Set by the owning task. getParentUtm returns null until then.
		m_parentUtm = utm;
	}

	/**
	 * This method allows the retrieval of the parent UTM which is set by the
	 * Task class associated to this Panel
	 * 
	 * @return The user task manager of the parent task manager
	 */
	public UserTaskManager getParentUtm() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "getParentUtm");
		return m_parentUtm;
	}
	/**
	 * This method sets the userContext object for this panel.
	 * 
	 * @param user
	 *            The UserContext that will be used to construct MsgBoxes
	 */
	public void setUserContext(UserContext user) {
		// Replaces any earlier context, including the placeholder created by getUserContext.
		this.m_userContext = user;
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "setUserContext");
	}
	/**
	 * This method retrieves the userContext object for this panel. If none
	 * was set, a "null" UserContext is created.
	 * 
	 * 
	 * @return The UserContext that will be used to construct MsgBoxes
	 */
	public UserContext getUserContext() {
		ConsoleLog.logEntry(getPackage().getLogId(), this, "getUserContext");
		// The placeholder is created once and cached, so later calls return the same instance
		// until setUserContext replaces it.
		if (null == this.m_userContext) {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "getUserContext", "create a new NULL UserContext");
			this.m_userContext = new UserContext("null");
		}
		ConsoleLog.logExit(getPackage().getLogId(), this, "getUserContext");
		return this.m_userContext;
	}
	/**
	 * This method returns the UserTaskManager associated with this panel.
	 * It is a convenience routine used in other routines.
	 * 
	 * 
	 * @exception ConsoleException
	 *                Thrown if there is a problem in creating the UTM
	 * @return The UserTaskManager
	 */
	public abstract MdmUserTaskManager getUtm() throws ConsoleException;

	/**
	 * By default this is a no operation method. A subclass can override this
	 * method as desired.
	 * 
	 */
	public void destroy() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "destroy");
	}
	/**
	 * By default this is a no operation method. A subclass can override this
	 * method as desired.
	 * 
	 */
	public void init() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "init");
	}

	/**
	 * Called by the task to initialize the panel.
	 * 
	 * @exception ConsoleException
	 *                if a problem exists doing the necessary initialization.
	 * 
	 */
	public abstract void initPanel() throws ConsoleException;


	/**
	 * The task may pass in a progress panel that belongs to the task to use
	 * during its intializtion.
	 * 
	 * 
	 * @param initProgresPanel
	 *            The initialization progress panel for the task that started
	 *            this panel
	 * 
	 */
	public void setInitProgressPanel(ConsoleProgressPanel initProgresPanel) {
		// MdmTask sets this just before building the panel and sets it back to null right
		// afterwards, so it is only non-null during that build.
		this.m_initProgressPanel = initProgresPanel;
	}
	/**
	 * This method can be called by panels that would like to utilize the
	 * progress panel instead of initPanel(). If this method is not over-ridden by
	 * sub-class, then it will call the default init of this object.
	 * 
	 * 
	 * @param progressPanel
	 *            ConsoleProgressPanel associated with this panel
	 * @exception ConsoleException
	 *                if a problem occurs while executing
	 */
	public void initPanel(ConsoleProgressPanel progressPanel) throws ConsoleException {
		String methodName = "initPanel(ConsoleProgressPanel progressPanel)";
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, methodName);
		ConsoleLog.logDebug(getPackage().getLogId(), this, methodName, "Default implementation that calss initPanel()");

		// A subclass that overrides this form must do its own initialization, because the
		// no-argument initPanel is then no longer called from here.
		initPanel();
	}
	/**
	 * The task returns the progress panel back to panel.
	 * 
	 * 
	 * @return ConsoleProgressPanel Progress Panel for this panel else null
	 */
	public ConsoleProgressPanel getInitProgressPanel() {
		return this.m_initProgressPanel;
	}
	/**
	 * This method returns the list of elements that will need to be
	 * refreshed.
	 * 
	 * @return The list of element ids to refresh; empty by default.
	 * 
	 */
	public String[] getListOfElementsToRefresh() {
		// Returns a new empty array on each call, never null.
		return new String[0];
	}
	/**
	 * This method should cause the panel to start processing its close. It can
	 * be caused by the container to require the panel to close or
	 * by internal panel interaction.
	 * 
	 * 
	 */
	public abstract void requestClose();


	/**
	 * This internal method returns the cancel listener.
	 * 
	 * 
	 * @return The cancel listener for this panel
	 */
	protected ConsolePanelActionListener getCancelListener() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "getCancelListener");
		return m_cancelListener;
	}

	/**
	 * This internal method returns the commit listener.
	 * 
	 * 
	 * @return The commit listener for this panel
	 */
	protected ConsolePanelActionListener getCommitListener() {
		ConsoleLog.logEntryExit(getPackage().getLogId(), this, "getCommitListener");
		return m_commitListener;
	}

	/**
	 * This method should be called internally by the panel in a cancel
	 * situation. The cancel listener will be notified and the UTM will be
	 * disposed.
	 * 
	 * 
	 */
	 protected void closePanelByCancel(){
	 	ConsoleLog.logEntry(getPackage().getLogId(), this, "closePanelByCancel");

			try {
				// The listener runs before the UTM is disposed. The task's listener starts closing
				// the frame.
				if (null != getCancelListener()){
					ConsoleLog.logDebug(getPackage().getLogId(), this, "closePanelByCancel", "notifying cancel action listener");
					getCancelListener().actionPerformed(new ConsolePanelActionEvent("CANCEL", this));
				}
			// If getUtm throws, the listener has already been notified and dispose is skipped. The
			// exception is only logged.
			getUtm().dispose();
		} catch (ConsoleException exception) {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "closePanelByCancel", exception);
		}
	 	ConsoleLog.logExit(getPackage().getLogId(), this, "closePanelByCancel");
	}


	/**
	 * This method should be called internally by the panel in a sucessfully
	 * completed situation. The commit listener will be notified and the UTM
	 * will be disposed.
	 * 
	 * 
	 */
	protected void closePanelByCommit() {
		ConsoleLog.logEntry(getPackage().getLogId(), this, "closePanelByCommit");
		try {
			// Follows the same order as the cancel path: notify first, then dispose.
			if (null != getCommitListener())
				getCommitListener().actionPerformed(new ConsolePanelActionEvent("COMPLETE", this));
			getUtm().dispose();
		} catch (ConsoleException exception) {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "closePanelByCommit", exception);
		}
	 	ConsoleLog.logExit(getPackage().getLogId(), this, "closePanelByCommit");
	 }

	 /**
	  * Builds a single-button box with no right button and box type 0.
	  */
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
		ConsoleLog.logEntry(getPackage().getLogId(), this, "createMsgBox");
		MdmUserTaskManager utm = null;
		// A null cancelButton stays in the array. Per the contract above, that yields a
		// single-button box.
		ButtonCmdInfo[] buttons = { okButton, cancelButton };
		try {
			// utm stays null if getUtm fails, and the box is still built without it.
			utm = getUtm();
		} catch (ConsoleException exception) {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "createMsgBox", exception);
		}
		ConsoleLog.logExit(getPackage().getLogId(), this, "createMsgBox");

		return new ConsoleMsgBoxPanel(getPackage(), buttons, getUserContext(), utm, boxType);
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
		ConsoleLog.logEntry(getPackage().getLogId(), this, "createMsgBox");
		MdmUserTaskManager utm = null;
		try {
			// As above, a failing getUtm leaves utm null rather than aborting the box.
			utm = getUtm();
		} catch (ConsoleException newException) {
			ConsoleLog.logDebug(getPackage().getLogId(), this, "createMsgBox", newException);
		}
		ConsoleLog.logExit(getPackage().getLogId(), this, "createMsgBox");

		return new ConsoleMsgBoxPanel(getPackage(), exception, getUserContext(), utm);
	}
}
