package com.ibm.storage.mdm.console.dm;

import com.ibm.aui.RendererActionEvent;
import com.ibm.aui.RendererActionListener;
import com.ibm.aui.UserContext;
import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.MdmDirectorRendererFactory;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import com.ibm.ui.framework.swing.InternetAddressFormatter;
import com.syrerio.twg.console.TWGMainGUI;
import com.syrerio.twg.guilibs.ImageLabel;
import com.syrerio.twg.guilibs.TWGCheckPanelInfo;
import com.syrerio.twg.guilibs.TWGDynamicHelp;
import com.syrerio.twg.guilibs.WindowAttributeEvent;
import com.syrerio.twg.guilibs.WindowAttributeListener;
import com.syrerio.twg.guilibs.WindowAttributes;
import com.syrerio.uif.controls.UFDialogEvent;
import com.syrerio.uif.controls.UFDialogListener;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JPanel;

/*************************************************************************
 * Class that displays the discovery panel
 *
 * This class is just a shell for the discovery panel.  It makes calls
 * on the DmDiscoveryBean class to load and save the data
 *
 *************************************************************************/

public class DmDiscoveryPanel
    extends JPanel
    implements RendererActionListener,
   	           FocusListener,
   	           UFDialogListener,
   	           TaskActionListener,
   	           TWGCheckPanelInfo,
   	           WindowAttributeListener,
   	           TaskSelectionListener,
   	           TaskNotifyCompleteListener,
   	           TWGDynamicHelp {

    public String getHelpTopicID() {
        return "DmUi.Discovery";
    }

    public String getHelpTopicsMapping() {
        return "com/ibm/storage/mdm/console/dm/DmConsoleHelp";
    }

    /**
     * mainConsole must be set first because buildView reads the user ID from it; colours are
     * applied only after buildView has created the content, and the panel then listens for later
     * attribute changes.
     */
    public DmDiscoveryPanel() {
        super();
        ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "DmDiscoveryPanel");
        mainConsole = TWGMainGUI.getMainConsole();
        pInit();
		buildView();
		updateWithNewAttributes(mainConsole.getWindowAttributes());
		mainConsole.addWindowAttributeChangeListener(this);
    }

	public void setUserContext(UserContext user) {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "setUserContext");
		m_userContext = user;
	}

	public UserContext getUserContext() {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getUserContext");
		return m_userContext;
	}

    /*************************************************************************
     * Invoked when a RendererAction is performed
     *
     * Allows you to handle CANCEL and COMPLETE actions outside of the
     * preference class.
     *************************************************************************/
    public void actionPerformed( RendererActionEvent event ) {
    	// A CANCEL or COMPLETE action clears m_validateClose; other action types change nothing.
    	ConsoleLog.logEntry(DmPkg.LOG_ID, this, "actionPerformed");
		String actionType = event.getActionType();

		if (actionType == "CANCEL" ||
			actionType == "COMPLETE") {
			String debugText = "RendererActionPerformed - " + actionType;
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "actionPerformed", debugText);
			m_validateClose=false;
		}

    	ConsoleLog.logExit(DmPkg.LOG_ID, this, "actionPerformed");
	}

	/*************************************************************************
	 * Invoked when a task element button is pressed
	 *
	 * Handles actions by the add, change and delete buttons, checking
	 * the data that is entered into the host name field and catching
	 * exceptions if the user supplies bad data.
	 *************************************************************************/
    public void actionPerformed( TaskActionEvent event ) {
    	ConsoleLog.logEntry(DmPkg.LOG_ID, this, "actionPerformed");
		String elemName = event.getElementName();
		String actionCmd = event.getActionCommand();
		String debugText = "DmDiscoveryPanel: TaskActionEvent - " + elemName + " - " + actionCmd;
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "actionPerformed", debugText);

		// The host text is read once before branching, so Add and Change both use the field's
		// contents at the moment of the click.
		String theHost = userTaskManager.getValue("DirectoryAgentHost");
		AbstractDescriptor[] selectedHost = null;

		// catch the request to add a host
		if (actionCmd.compareTo("AddAgentButton") == 0) {
			debugText = "adding a host " + theHost;
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "actionPerformed", debugText);

			// if the host text is missing, generate an error and return
			if (theHost.compareTo("") == 0) {
				ConsoleMsgBoxPanel msgBox = createMsgBox(
						new ButtonCmdInfo("COMMIT_BUTTON", null));
				msgBox.invoke("MISSING_HOST");
				return;
			}

			// if that host has already been added, generate an error and return
			if (isAdded(theHost)) {
				ConsoleMsgBoxPanel msgBox = createMsgBox(
						new ButtonCmdInfo("COMMIT_BUTTON", null));
				msgBox.invoke("DUPLICATE_HOST");
				return;
			}

			// it's not a duplicate, so add the host and clear the host text field
			bean.addHost(theHost);
			userTaskManager.setValue("DirectoryAgentHost", "");

		} else {
			// change the host in the selected agent entry
			if (actionCmd.compareTo("ChangeAgentButton") == 0) {
				// The selection is fetched before the empty-host check, but it is not used if that
				// check returns.
				selectedHost = userTaskManager.getSelectedElements("DirectoryAgents");
				debugText = "Change host: selected agent is" + selectedHost;
				ConsoleLog.logDebug(DmPkg.LOG_ID, this, "actionPerformed", debugText);

				// if the host text is missing, generate an error and return
				if (theHost.compareTo("") == 0) {
					ConsoleMsgBoxPanel msgBox = createMsgBox(
							new ButtonCmdInfo("COMMIT_BUTTON", null));
					msgBox.invoke("MISSING_HOST");
					return;
				}

				// make sure that we actually selected an element and update the
				// selected item with the value in the host text field
				if (selectedHost.length != 0) {	
					if (selectedHost.length == 1) {
						try {
							bean.updateHost(selectedHost[0], theHost);
							userTaskManager.setValue("DirectoryAgentHost", "");
						} catch (ConsoleException e) {
							ConsoleMsgBoxPanel msgBox = createMsgBox(
									new ButtonCmdInfo("COMMIT_BUTTON", null));
							msgBox.invoke(e.getErrorKey(), e.getInserts());
						}
					}
					userTaskManager.setEnabled("ChangeAgentButton", false);
					userTaskManager.setValue("DirectoryAgentHost", "");
				}
			} else {
				// remove the selected host entry from the list
				if (actionCmd.compareTo("DeleteAgentButton") == 0) {
					// Delete ignores the host text field and works only on the list selection.
					selectedHost = userTaskManager.getSelectedElements("DirectoryAgents");
					debugText = "Delete host: selected agent is" + selectedHost;
					ConsoleLog.logDebug(DmPkg.LOG_ID, this, "actionPerformed", debugText);

					// make sure that we actually selected an item
					if (selectedHost.length != 0) {
					    if (selectedHost.length == 1) {
					    	bean.removeHost(selectedHost[0]);
					    	userTaskManager.setValue("DirectoryAgentHost", "");
					    }
					    userTaskManager.setEnabled("DeleteAgentButton", false);
					    userTaskManager.setEnabled("ChangeAgentButton", false);
					}
				}
			}
		}
    	ConsoleLog.logExit(DmPkg.LOG_ID, this, "actionPerformed");
    }

	/*************************************************************************
	 * Builds the panel view
	 *
	 * Creates the discovery bean and the user task manager, loads
	 * the aui panel, and loads the data from the
	 * bean into the user task manager to display on the panel
	 *************************************************************************/
	public void buildView() {
		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "buildView");
		// The renderer factory gets this panel so the user context renders for it; the context
		// must exist before the task manager and message boxes use it.
		final MdmDirectorRendererFactory rf = new MdmDirectorRendererFactory(this);
		m_userContext = new UserContext(mainConsole.getUserID(), Locale.getDefault(), rf);
		setUserContext(m_userContext);

		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "buildView", "creating bean");

		try {
			// create the bean and load it
			bean = new DmDiscoveryBean();
			bean.load();

			// create the user task manager using the aui panel and bean
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "buildView", "create UserTaskManager");
			userTaskManager = new UserTaskManager(
					"com.ibm.storage.mdm.console.dm.auiml.DmDiscoveryPrefsPanel",
					"DiscoveryPreferences",
					new DataBean[]{bean},
					null,
					m_userContext);

			// set up listeners for the user task manager
			userTaskManager.addTaskActionListener(this);
			userTaskManager.addCancelListener(this);
			userTaskManager.addCommitListener(this);

			// enable/disable of change/delete buttons
			userTaskManager.addTaskNotifyCompleteListener(this, "DirectoryAgents");
			userTaskManager.addTaskNotifyCompleteListener(this, "DirectoryAgentHost");
			addFocusListener(this);
			// Change and Delete start disabled until an agent is selected.
			userTaskManager.setEnabled("ChangeAgentButton", false);
			userTaskManager.setEnabled("DeleteAgentButton", false);

			// link in the bean to the user task manager
			bean.setUTM(userTaskManager);

			// load the data into the task list
			try {
				bean.getData();
			} catch (ConsoleException exception) {
				ConsoleMsgBoxPanel msgBox = createMsgBox(
						new ButtonCmdInfo("COMMIT_BUTTON", null));
				msgBox.invoke(exception.getErrorKey(), exception.getInserts());
			}
			// invoke the aui panel
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "buildView", "before user task manager invoke");
			userTaskManager.invoke();

		} catch (TaskManagerException e) {
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "buildView", e);
			ConsoleMsgBoxPanel msgBox = createMsgBox(
					new ButtonCmdInfo("COMMIT_BUTTON", null));
			msgBox.invoke("CANT_LOAD_PANEL_ERROR");
		} catch (Throwable t) {
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "buildView", t);
			ConsoleMsgBoxPanel msgBox = createMsgBox(
					new ButtonCmdInfo("COMMIT_BUTTON", null));
			msgBox.invoke("CANT_LOAD_PANEL_ERROR");
		}
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "buildView");
	}

	/*************************************************************************
	 * Invoked when a UFDialogEvent happens
	 *
	 * Checks the passed type and saves the data and cleans up
	 * if it is YES
	 *************************************************************************/
	public void dialogEvent(UFDialogEvent evt)
	{
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "dialogEvent");
		// when user presses the yes button we can go ahead and save our work
		if ( evt.getType() == 1L )
		{
			saveAndQuit();
		}
	}

	public void focusGained(FocusEvent e) {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "focusGained");
	}

	public void focusLost(FocusEvent e) {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "focusLost");
	}

	/*************************************************************************
	 * Initializes the panel class
	 *
	 * Nothing to do right now
	 *************************************************************************/
	public boolean pInit()
	{
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "pInit");
		return true;
	}

	/*************************************************************************
	 * Method called when panel is closed
	 *
	 * Invokes pCleanUp to do our cleaning up, then calls super.removeNotify
	 * to do whatever it needs to be doing
	 *************************************************************************/
	public void removeNotify() {
		// The task manager is disposed before Swing detaches the component.
		pCleanUp();
		super.removeNotify();
	}

	/*************************************************************************
	 * Handles updates on user events
	 *
	 * When it finds a table selection, enables the buttons and updates the
	 * host information.  Otherwise it ignores the event.
	 *
	 *************************************************************************/
	public void selectionChanged(TaskSelectionEvent event) {
		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "selectionChanged");
		int i;
		int[] ourRows;
		String debugText = "Element: " + event.getElementName() + ", " + event;
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "taskCompleted", debugText);

		// Only events from DirectoryAgentTable are handled. Every such event enables all three
		// buttons, even when no row is selected.
		if (event.getElementName().compareTo("DirectoryAgentTable") == 0) {
			ourRows = userTaskManager.getSelectedRows("DirectoryAgentTable");
			userTaskManager.setEnabled("ChangeAgentButton", true);
			userTaskManager.setEnabled("DeleteAgentButton", true);
			userTaskManager.setEnabled("AddAgentButton", true);
			// Values are copied only for a single selected row: column 0 goes to the scope field
			// and column 1 to the host field.
			if (ourRows.length == 1) {
				int ourRow = ourRows[0];
				ItemDescriptor[] aRow = userTaskManager.getRow("DirectoryAgentTable", ourRow);
				for (i = 0; i < aRow.length; i++) {
					debugText = "DmDiscoveryPanel: item " + i + " is " + ((aRow[i]).getTitle());
					ConsoleLog.logDebug(DmPkg.LOG_ID, this, "taskCompleted", debugText);
				}
				userTaskManager.setValue("DirectoryAgentScope", (aRow[0]).getTitle());
				userTaskManager.setValue("DirectoryAgentHost", (aRow[1]).getTitle());
			}
			// Both fields are stored whether or not a row was copied into them.
			userTaskManager.storeElement("DirectoryAgentScope");
			userTaskManager.storeElement("DirectoryAgentHost");
		}
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "selectionChanged");
	}

	public void taskCompleted(TaskNotifyCompleteEvent event) {
		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "taskCompleted");
		String debugText = "Event is: " + event.getElementName() + ", " + event;
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "taskCompleted", debugText);

		if (event.getElementName().compareTo("DirectoryAgents") == 0) {
			ConsoleLog.logDebug(DmPkg.LOG_ID, this, "taskCompleted",
					"Notified of event on Directory Agent List");

			userTaskManager.setEnabled("AddAgentButton", true);
			// A null or empty selection disables Change and Delete and clears the field. With
			// several selected, only the first one's title is copied.
			AbstractDescriptor[] selectedHost = userTaskManager.getSelectedElements("DirectoryAgents");

			if (!(selectedHost == null || selectedHost.length <= 0)) {
				userTaskManager.setEnabled("ChangeAgentButton", true);
				userTaskManager.setEnabled("DeleteAgentButton", true);
				userTaskManager.setValue("DirectoryAgentHost", selectedHost[0].getTitle());
			} else {
				userTaskManager.setEnabled("ChangeAgentButton", false);
				userTaskManager.setEnabled("DeleteAgentButton", false);
				userTaskManager.setValue("DirectoryAgentHost", "");
			}
		}
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "taskCompleted");
	}

	public void updateWithNewAttributes(WindowAttributes wa)
	{
		ConsoleLog.logEntry(DmPkg.LOG_ID, this, "updateWithNewAttributes");
		// The empty arrays make applyColors act on this panel alone; the background is then set
		// explicitly from the colour fetched above.
		JComponent[] consoles = new JComponent[0];
		ImageLabel[] labels = new ImageLabel[0];
		JComponent[] panels = new JComponent[] { this };
		Color panelBackground = wa.getAppearanceColor(2);

		String debugText = "Color is " + panelBackground;
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "updateWithNewAttributes", debugText);

		wa.applyColors(consoles, labels, panels);
		setBackground(panelBackground);
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "updateWithNewAttributes");
	}

	/*************************************************************************
	 * Validates data on close
	 *
	 * Checks that the discovery and presence check intervals are in range.
	 * If they are not, an exception is generated (and caught below).
	 * Then stores the intervals and saves the data in the bean.
	 *************************************************************************/
	 public boolean verifyOnClose() {
	 	ConsoleLog.logEntry(DmPkg.LOG_ID, this, "verifyOnClose");
	 	// success is set to false when a range check or saving fails, so the panel stays open in
	 	// those cases.
	 	boolean success = true;
	 	int discoveryInterval;
		int presenceInterval;

	 	try {
			// check for discovery and presence check intervals out of range
			try {
				// If the discovery value is not a number, the presence value is not parsed either.
				// Neither range is checked then, and both fields are still stored and saved.
				discoveryInterval = Integer.parseInt(userTaskManager.getValue("AutoDiscoveryInterval"));
				presenceInterval = Integer.parseInt(userTaskManager.getValue("PresenceCheckInterval"));
	
				// Both bounds are inclusive: discovery 0 to 24, presence 0 to 1440. For example,
				// 25 or 1441 is rejected, while 24 or 1440 passes.
				if ((discoveryInterval > 24 || discoveryInterval < 0)) {
					ConsoleLog.logDebug(DmPkg.LOG_ID, this, "verifyOnClose", "throw RangeException");
					throw new ConsoleException("DISCOVERY_INTERVAL_OUT_OF_RANGE");
				} else {
					if (presenceInterval > 1440 || presenceInterval < 0) {
						ConsoleLog.logDebug(DmPkg.LOG_ID, this, "verifyOnClose", "throw RangeException");
						throw new ConsoleException("PRESENCE_INTERVAL_OUT_OF_RANGE");
					}
				}
			} catch (NumberFormatException e) {}

			// These lines are reached only when both values are in range or one is non-numeric; a
			// range error skips storing and saving.
			userTaskManager.storeElement("AutoDiscoveryInterval");
			userTaskManager.storeElement("PresenceCheckInterval");

     		bean.saveToStore();

	 	} catch (IllegalUserDataException e) {
			success = true;
	 	} catch (ConsoleException e) {
	 		// are we visible?
			if (isShowing() ) {
				// catch the exception and display the error message
				ConsoleMsgBoxPanel msgBox = createMsgBox(
						new ButtonCmdInfo("COMMIT_BUTTON", null));
				msgBox.invoke(e.getErrorKey(), e.getInserts());
				success = false;
			}
			success = false;
		}
		ConsoleLog.logExit(DmPkg.LOG_ID, this, "verifyOnClose");
		return success;
	}

	public void windowAttributesChanged(WindowAttributeEvent event)
	{
		updateWithNewAttributes(event.getWindowAttributes());
	 }

	/**
	 * Builds a box with just the given button, using this panel's user context.
	 */
	protected ConsoleMsgBoxPanel createMsgBox(
							ButtonCmdInfo okButton) {
		ButtonCmdInfo[] buttons = {okButton};
		ConsoleMsgBoxPanel msgBox =
				new ConsoleMsgBoxPanel(
							new DmPkg(),
							buttons,
							m_userContext,
							null,
							0);

		return msgBox;
	}

	/*************************************************************************
	 * Returns if a specified host is already added to the table.
	 *
	 *************************************************************************/
	private boolean isAdded(String host) {
		// Titles in the bean's current list are the source of truth for duplicates; an empty list
		// never matches.
		ValueDescriptor[] list = bean.getDirectoryAgentsList();

		for (int i = 0; i < list.length; i++) {
			ValueDescriptor vd = list[i];

			if (host.compareTo(vd.getTitle()) == 0) {
				return true;
			}
		}
		return false;
	}


	/*************************************************************************
	 * checks to see if the IP Address is formatted correctly.  If not, it
	 * throws an IllegalUserDataException.
	 *
	 *************************************************************************/
	private void isValidIp(String IpPort) throws IllegalUserDataException {
		String debugText = "Ip address to check: " + IpPort;
		ConsoleLog.logDebug(DmPkg.LOG_ID, this, "isValidIp", debugText);

		InternetAddressFormatter.validate(IpPort);
	}

	/*************************************************************************
	 * Cleans up our mess
	 *
	 * Calls the cleanup of the user task manager
	 *************************************************************************/
	private void pCleanUp() {
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "pCleanUp");
		// Called from removeNotify; does nothing if buildView did not create userTaskManager.
		if (userTaskManager != null) {
			userTaskManager.dispose();
		}
	}

	/*************************************************************************
	 * Tells the bean to save the data and cleans up the user task manager
	 *************************************************************************/
	private void saveAndQuit()
	{
		ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "saveAndQuit");
		// Data is saved before the task manager is disposed.
		bean.save();
		userTaskManager.dispose();
	}

	protected UserTaskManager userTaskManager = null;
	protected UserContext m_userContext;
	private DmDiscoveryBean bean = null;
	private TWGMainGUI mainConsole;
	/**
	 * Starts true and is cleared by a CANCEL or COMPLETE renderer action.
	 */
	private boolean m_validateClose = true;
}
