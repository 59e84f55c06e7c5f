package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.ess.ras.constants.RasGuiMessageConstants;
import com.ibm.storage.console.ess.ras.useradministration.UserAdministrationUtilities;
import com.ibm.storage.console.gui.ProgressBar;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

/**
 * Summary page for long running tasks. A chosen auto-refresh rate shows a progress bar and
 * disables the table's download and print buttons. The page also has a storage complex list, a
 * refresh button and a table with Delete, Terminate and Properties actions.
 */
public class LongRunningTaskSummaryPage extends EssPage {

	/**
	 * Shared data key for the selected refresh rate
	 */
	private static final String LRT_RATE = "lrt-selected-rate";

	/**
	 * Refresh the page – Throws ConsoleException
	 * 
	 * @param trigger
	 *            the trigger call
	 * @throws ConsoleException
	 *             The exception occurred doing the control blocks allocation
	 *             from the DataStore.
	 * @throws MultipleConsoleExceptions
	 *             Multiple exceptions occurred doing the functions in this
	 *             method
	 */
	public void refreshPageFromButton(final TriggerContext trigger) throws ConsoleException, MultipleConsoleExceptions {
		// This only invalidates the model cache and redraws nothing itself. When there is no model
		// it does nothing.
		final String method_name = "refreshPageFromButton";
		LogUtilities.logEntry(this, method_name, null);

		if (m_model != null) {
			m_model.invalidateCache();
		}

		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * @return null - Favorites not supported by this page
	 */
	public Hashtable getContextForFavorites() {
		return null;
	}

	/**
	 * Getter for the Refresh Rate
	 * 
	 * @return the refresh rate the user wants
	 */
	public String getRefreshRate() {
		// The initial value is the 10 second key, but create() always overwrites this field
		// through addProgressBarToLayout. It becomes the empty string when no rate has been
		// stored.
		LogUtilities.logExit(this, "getRefreshRate()", "refreshRate=" + refreshRate); //$NON-NLS-1$ //$NON-NLS-2$
		return refreshRate;
	}

	/**
	 * Getter for the WComboBox object displaying refresh rates in combo box on
	 * generated web page
	 * 
	 * @return the refresh rate object in the list
	 * @throws ConsoleException
	 *             The exception occurred doing the control blocks allocation
	 *             from the DataStore.
	 */
	public WComboBox getI_refreshRateList() throws ConsoleException {

		// Shows the method name in the startup
		final String method_name = "getI_refreshRateList()";
		LogUtilities.logEntry(this, method_name, null);

		if (null == i_refreshRateList) {
			i_refreshRateList = PsUtilities.createComboBox(
					"RAS_LRT_SUMMARY_PAGE_AUTO_REFRESH_LABEL", //$NON-NLS-1$
					getString("RAS_LRT_SUMMARY_PAGE_AUTO_REFRESH_LABEL"), //$NON-NLS-1$
					getModel().getI_refreshListModel());
			// The listener is attached only once, when the combo box is first built. The id object
			// of the chosen entry is stored in shared data under LRT_RATE, so create() can rebuild
			// the same progress bar later. That id must be one of the rate keys tested in
			// addProgressBarToLayout for a bar to appear.
			i_refreshRateList.addCommandListener(new ICommandListener() {
				public void commandPerformed(final CommandEvent cEvent) {

					// Get the index of the list refresh rate
					int selIndex = i_refreshRateList.getSelectedIndex();

					// Get the model
					EssListModel listModel = null;
					try {
						listModel = getModel().getI_refreshListModel();
					} catch (ConsoleException e) {
						// Exception (or modification of exception), so display
						// the
						// message
						showMessagePage(cEvent, e);
						return;
					}

					// Get the name of the the object with that index from the
					// list
					final String selectedRate = (String) listModel
							.getIdObjectAt(selIndex);

					// Set as data in the shared object data properties
					setSharedData(LRT_RATE, selectedRate);

					// Add to indicator
					addProgressBarToLayout(selectedRate);
				}
			});
		}

		LogUtilities.logExit(this, method_name, unExpectNULLReturn( //$NON-NLS-1$
				"i_refreshRateList", i_refreshRateList)); //$NON-NLS-1$
		return i_refreshRateList;
	}

	/**
	 * Method for obtaining the Storage Plex List
	 * 
	 * @return the storage complex list
	 * @throws ConsoleException
	 *             The exception occurred while creating the list
	 */
	public WComboBox getI_storageComplexList() throws ConsoleException {
		final String method_name = "getI_storageComplexList()"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, null);

		if (null == i_storageComplexList) {
			i_storageComplexList = UserAdministrationUtilities
					.createStoragePlexesList("sPlexList", //$NON-NLS-1$
							this, getModel().getI_sPlexListModel());
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn( //$NON-NLS-1$
				"i_storageComplexList", i_storageComplexList)); //$NON-NLS-1$
		return i_storageComplexList;
	}

	/**
	 * Getter for the LongRunningTask model
	 * 
	 * @return LongRunningTaskSummaryModel the LongRunningTaskSummaryModel
	 */
	public LongRunningTaskSummaryModel getModel( ) {
		// Shows the method name in the startup
		final String method_name = "getModel(  )"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, null);

		// Log the return value
		LogUtilities.log(this, method_name, unExpectNULLValue( //$NON-NLS-1$
				"m_model", m_model)); //$NON-NLS-1$

		// m_model must be a LongRunningTaskSummaryModel, or this cast throws ClassCastException.
		// Callers such as the combo box getters also need it to be non-null.
		return (LongRunningTaskSummaryModel) m_model;
	}
	

	/**
	 * Getter for the correct progress bar based on refresh rate to be placed on
	 * generated web page
	 * 
	 * @param limit
	 *            the refresh rate limit
	 * @return ProgressBar the correct progress bar
	 */
	public ProgressBar getProgressBar(final int limit) {

		// Shows the method name in the startup
		final String method_name = "getProgressBar(int limit)"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, fp("limit", new Integer(limit))); //$NON-NLS-1$

		// The limit matches the number in the rate key: 10 for the 10 second key and 20 for the 20
		// second key.
		ProgressBar pBar = new ProgressBar(this, limit);

		// Set the progress bar display status
		pBar.setProgressStatus(1);

		pBar.setProgressStatus(2);

		LogUtilities.logEntry(this, method_name, unExpectNULLReturn("pBar", //$NON-NLS-1$
				pBar));
		return pBar;
	}

	/**
	 * @param tc -
	 *            the trigger call
	 */
	public void browserRefresh(TriggerContext tc) {

		final String method_name = "browserRefresh( TriggerContext tc)"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue( //$NON-NLS-1$
				"tc", tc)); //$NON-NLS-1$

		// MultipleConsoleExceptions are shown as messages on this page, while a single
		// ConsoleException switches to a message page. Both paths first clear any earlier
		// messages.
		try {
			// Refresh the page content
			refreshPage();
		} catch (MultipleConsoleExceptions e) {
			// Remove any currently set messages
			removeAllMessages();
			// Exception, so display the message
			addMessage(e);
		} catch (ConsoleException e) {
			// Remove any currently set messages
			removeAllMessages();
			// Exception, so display the message
			showMessagePage(tc, e);
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * create() method for the LongRunningTask Summary Page
	 * 
	 * @return WContainer - the main container for this page
	 * @throws ConsoleException -
	 * 
	 * @see com.ibm.storage.console.ess.adaptor.EssPage#create()
	 */
	public WContainer create() throws ConsoleException {
		// The order here matters. The progress bar layout is added before addProgressBarToLayout
		// fills it. That call already builds the table through the lazy getter, so the table added
		// below is the same instance whose download and print attributes were just set.
		LogUtilities.logEntry(this, "create()", null); //$NON-NLS-1$

		// Basic layout for page
		WBoxLayout layout = new WBoxLayout("vertical"); //$NON-NLS-1$

		// Sets the user assistance text of this page
		setUserAssistanceText("RAS_DOWNLOAD_SPREADSHEET_LABEL"); //$NON-NLS-1$

		layout.setGap(10);

		// Progress Bar and Text
		layout.add(getI_progressBarLayout());

		// Get the selected rate from the list
		String refreshrate = (String) getSharedData(LRT_RATE);
		// getSharedData returns null until a rate has been chosen. The empty string is passed
		// instead because addProgressBarToLayout calls equals on its argument. It matches neither
		// auto-refresh key, so no bar is shown and the table buttons stay enabled.
		if (refreshrate == null) {
			// Set up the first time default on the progress list
			addProgressBarToLayout(""); //$NON-NLS-1$
		} else {
			// Add the new progress bar
			addProgressBarToLayout(refreshrate);
		}

		// Storage complex combo box
		layout.add(getI_storageComplexList());

		// Sets the Refresh button label and datetime properties
		final WBoxLayout refreshLayout = new WBoxLayout("horizontal");
		refreshLayout.setGap(30);
		refreshLayout.setWidth("");

		// Returns an appropriate Refresh Component for the Refresh button
		final WRefreshComponent rc = PsUtilities.getRefreshComponent(this,
				"CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME"); //$NON-NLS-1$ //$NON-NLS-2$

		// Add a refresh button and time text
		refreshLayout.add(rc, "south"); //$NON-NLS-1$

		// Register this refresh component with the page
		setRefreshComponent(rc);

		// Refresh rate list
		refreshLayout.add(getI_refreshRateList(), "south"); //$NON-NLS-1$

		// Set the refresh rate
	    getModel().setRefreshRate(refreshrate);
		layout.add(refreshLayout);

		// Multi-select table with the long running tasks
		layout.add(getI_longRunningTaskTable());

		// Add the main container
		add(layout);
		LogUtilities.logExit(this, "create()", null); //$NON-NLS-1$
		return layout;
	}

	/**
	 * Getter for the container for the progress bar
	 * 
	 * @return A box layout
	 */
	protected WBoxLayout getI_progressBarLayout() {
		final String method_name = "getI_progressBarLayout()"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, null);

		// The layout is built only once, so each call returns the same container that create()
		// placed on the page. addProgressBarToLayout then swaps the bar inside it.
		if (i_progressBarLayout == null) {
			i_progressBarLayout = new WBoxLayout();
			i_progressBarLayout.setGap(5);
			i_progressBarLayout.setOrientation("horizontal"); //$NON-NLS-1$
		}
		LogUtilities.logExit(this, method_name, unExpectNULLReturn( //$NON-NLS-1$
				"i_progressBarLayout", i_progressBarLayout)); //$NON-NLS-1$
		return i_progressBarLayout;
	}

	/**
	 * Add the progress bar to the layout on the generated web page
	 * 
	 * @param selectedRate
	 *            - the progress bar indication
	 */
	protected void addProgressBarToLayout(final String selectedRate) {

		final String method_name = "addProgressBarToLayout(String selectedRate)"; //$NON-NLS-1$

		LogUtilities.logEntry(this, method_name, fp("selectedRate", //$NON-NLS-1$
				selectedRate));

		// New layout with the selected rate set
		final WBoxLayout layout = getI_progressBarLayout();

		// Set the refresh rate string
		this.refreshRate = selectedRate;

		// if layout exists then delete the old bar from the layout
		final ProgressBar pBar = i_progressBar;
		// The old bar is stopped before the layout is emptied. removeAll clears everything in the
		// progress bar layout, so that layout must hold nothing but the bar. Clearing
		// i_progressBar means a later call with no auto-refresh rate will not stop the same bar
		// twice.
		if (pBar != null) {
			// Stop the old progress bar
			pBar.setProgressStatus(4);
			layout.removeAll();
			i_progressBar = null;
		}

		// Check if this is an auto-refresh string. Then add the selected
		// progress bar
		final String maxString = "RAS_LRT_SUMMARY_PAGE_10_SEC_AUTO_REFRESH"; //$NON-NLS-1$

		// selectedRate must not be null, because equals is called on it. Only the two auto-refresh
		// keys add a bar and disable download and print. Any other value, including the empty
		// string from create(), leaves the layout empty and re-enables both buttons.
		if (selectedRate.equals(maxString)) {

			ProgressBar pBar1 = getProgressBar(10); //$NON-NLS-1$
			i_progressBar = pBar1;

			layout.add(pBar1);

			// Disable the download button
			try {
				// While the page refreshes on a timer, download and print stay disabled. Both
				// buttons are set by the table element names used here.
				getI_longRunningTaskTable().setElementAttribute("downloadButton", "disabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				getI_longRunningTaskTable().setElementAttribute("printButton", "disabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
		} else if (selectedRate
				.equals("RAS_LRT_SUMMARY_PAGE_20_SEC_AUTO_REFRESH")) { //$NON-NLS-1$

			ProgressBar pBar2 = getProgressBar(20);

			i_progressBar = pBar2;

			layout.add(pBar2);

			// Disable the download button
			try {
				getI_longRunningTaskTable().setElementAttribute("downloadButton", "disabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				getI_longRunningTaskTable().setElementAttribute("printButton", "disabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
		} else {

			// enable the download button
			try {
				// Removing the attribute, rather than setting it to false, is what re-enables the
				// buttons. This is the counterpart of the two auto-refresh branches above.
				getI_longRunningTaskTable().removeElementAttribute("downloadButton", "disabled"); //$NON-NLS-1$ //$NON-NLS-2$
				getI_longRunningTaskTable().removeElementAttribute("printButton", "disabled"); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
		}
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * Getter for the LongRunningTask table
	 * 
	 * @return the LongRunningTask table object
	 * @throws ConsoleException
	 *             The exception occurred doing the control blocks allocation
	 *             from the DataStore.
	 */
	private EssTable getI_longRunningTaskTable() throws ConsoleException {
		final String method_name = "getI_longRunningTaskTable()"; //$NON-NLS-1$

		LogUtilities.logEntry(this, method_name, null);

		// New LongRunningTask table
		if (null == i_longRunningTaskTable) {

			// Features for the table, including print and download buttons
			int tbFeatures = 1967;

			// The table is built only once. Its sort column, actions, page size, selection mode
			// and selection listener are all set up here.
			i_longRunningTaskTable = new EssTable(getModel()
					.getI_longRunningTableModel(), tbFeatures, new ColumnLinksCommandListener(),
					getLocale(), getConsole());

			// The start column is found by its localized header text, so the header must come from
			// the same RAS_COLUMN_LONG_RUNNING_TASK_START string. The model index is converted to
			// a view index before sorting, because the two can differ.
			int columnNumber = ((LongRunningTaskTableModel)i_longRunningTaskTable.getModel()).getColumnIndex(getString("RAS_COLUMN_LONG_RUNNING_TASK_START"));
			
			// LongRunningTask table sort column
			i_longRunningTaskTable.setSortedColumn(i_longRunningTaskTable.convertColumnIndexToView(columnNumber), //$NON-NLS-1$
					false);

			// Add the pre-defined actions to the table
			addLongRunningTaskTableActions(i_longRunningTaskTable);

			// LongRunningTask table rows per page
			i_longRunningTaskTable.setRowsPerPage(10);

			// LongRunningTask table row select type (multiple selection)
			i_longRunningTaskTable
					.setSelectionMode(2);

			// Add a listener to listen to selection changes in the table - > if
			// rows are selected then enable the matching actions
			i_longRunningTaskTable.getModel().addListSelectionListener(
					new IExtendedListSelectionListener() {

						public void valueChanged(
								final ExtendedListSelectionEvent ev) {

							try {
								// Set actions visibility if required in the
								// table according to the selected rows
								setLongRunningTaskTableAction(i_longRunningTaskTable);
							} catch (ConsoleException cEx) {
								// showMessagePage needs a TriggerContext. If the event context is
								// anything else, the ConsoleException is dropped and nothing is
								// shown.
								if ((Object) ev.getContext() instanceof TriggerContext) {
									showMessagePage((TriggerContext) (Object) ev
											.getContext(), cEx);
								}
							} catch (MultipleConsoleExceptions e) {
								// Remove any currently set messages
								removeAllMessages();
								// Exception, so display the message
								addMessage(e);
							}
						}
					});
		}
		// Turn off the filter rows
		i_longRunningTaskTable.setFilterRowVisible(false);
		// This runs on every call, not only when the table is built. Each caller therefore gets
		// action visibility that matches the current selection and row count. A ConsoleException
		// from here reaches the caller, while MultipleConsoleExceptions are shown as page
		// messages.
		try {

			// Set the right actions depending on the selection.
			setLongRunningTaskTableAction(i_longRunningTaskTable);

		} catch (MultipleConsoleExceptions e) {
			// Remove any currently set messages
			removeAllMessages();
			// Exception, so display the message
			addMessage(e);
		}

		LogUtilities.logExit(this, method_name,
				unExpectNULLReturn("i_longRunningTaskTable", i_longRunningTaskTable)); //$NON-NLS-1$
		return i_longRunningTaskTable;
	}

	/**
	 * Sets the actions available
	 * 
	 * @param table
	 *            where the actions are set
	 * @throws ConsoleException
	 *             The exception occurred doing the control blocks allocation
	 *             from the DataStore.
	 * @throws MultipleConsoleExceptions
	 *             Multiple exceptions occurred doing the functions in this
	 *             method
	 */
	private void setLongRunningTaskTableAction(final EssTable table)
			throws ConsoleException, MultipleConsoleExceptions {
		// Called after selection changes, after Delete or Terminate, and on every table getter
		// call. It only changes which actions are visible.
		final String method_name = "setLongRunningTaskTableAction(EssTable table)"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue( //$NON-NLS-1$
				"table", table)); //$NON-NLS-1$

		// the number of selected rows
		int selectionLen = table.getSelectedRowCount();

		// the number of rows in the table
		final int numberRows = table.getRowCount();

		// if no row selected then the 'Delete' user action is not available but
		// if selected rows are deleteable then the 'Delete' is available
		table.setUserActionVisible("DeleteTask", (numberRows > 0) && //$NON-NLS-1$
				(selectionLen > 0) && getModel().canDeleteSelectedTask());
		table.setUserActionVisible("TerminateTask", (numberRows > 0) && //$NON-NLS-1$
				(selectionLen > 0) && getModel().canTerminateSelectedTask());
		// Delete and Terminate need at least one row and one selected row, and the model must also
		// allow the action. Thanks to short-circuit evaluation, the model is not asked when
		// nothing is selected. Properties needs exactly one selected row.
		table.setUserActionVisible("PropertiesTask", (numberRows > 0) //$NON-NLS-1$
				&& (selectionLen == 1));

		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * addLongRunningTaskTableActions sets available actions in table
	 * 
	 * @param table
	 *            where the actions are set
	 */
	private void addLongRunningTaskTableActions(final EssTable table) {
		// The action ids given here must match those tested in setLongRunningTaskTableAction and
		// in ActionCommandListener, or an action will never show or never be routed.
		final String method_name = "addLongRunningTaskTableActions( EssTable table )"; //$NON-NLS-1$
		LogUtilities.logEntry(this, method_name, unExpectNULLValue( //$NON-NLS-1$
				"table", table)); //$NON-NLS-1$

		// the 'Delete', 'Terminate' and 'Properties' actions added

		table.addUserAction(getString("RAS_ACTION_DELETE_LRT_TASK"), "DeleteTask", "WTABLE_ACTION_ITEM", //$NON-NLS-1$
				new ActionCommandListener());

		table.addUserAction(getString("RAS_ACTION_TERMINATE_LRT_TASK"), "TerminateTask", "WTABLE_ACTION_ITEM", //$NON-NLS-1$
				new ActionCommandListener());

		table.addUserAction(getString("RAS_ACTION_PROPERTIES_LRT_TASK"), "PropertiesTask", "WTABLE_ACTION_ITEM", //$NON-NLS-1$
				new ActionCommandListener());

		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * The LongRunningTask table
	 */
	private EssTable i_longRunningTaskTable = null;

	/**
	 * @param name
	 *            the name of the parameter for trace
	 * @param param
	 *            the parameter
	 * @return the formatted message for trace
	 */

	private String fp(String name, Object param) {
		return LongRunningTaskRasUtilities.fp(name, param);
	}

	/**
	 * @param name
	 *            the name of the object for trace
	 * @param prop
	 *            the object
	 * @return the formatted message for trace
	 */
	private String unExpectNULLReturn(String name, Object prop) {
		return LongRunningTaskRasUtilities.unExpectNULLReturn(name, prop);

	}

	/**
	 * @param name
	 *            the name of the object for trace
	 * @param prop
	 *            the object
	 * @return the formatted message for trace
	 */
	private String unExpectNULLValue(String name, Object prop) {

		return LongRunningTaskRasUtilities.unExpectNULLValue(name, prop);

	}

	/**
	 * On click on the links of the properties column, this command listener take in
	 * charge to route the job to the correct PropertiesMessagePage
	 */
	public class ColumnLinksCommandListener implements ICommandListener {

		/**
		 * 
		 * Routine to route the command (button or other) clicked to it's action:
		 * (Properties link of a LongRunningTask.)
		 */
		public void commandPerformed(final CommandEvent cEvent) {

			// Shows the method name in the startup
			LogUtilities.logEntry(this, "commandPerformed(CommandEvent cEvent)", null); //$NON-NLS-1$

			// Get the current context
			final TriggerContext context = cEvent.getTriggerContext();

			// Get the properties parameter of the clicked link from the request
			String LRTIDKey = context.getRequest().getParameter("PARAMETER_PROPERTIES"); //$NON-NLS-1$

			// New object
			Comparable LRTKey = null;

			// Check if the object is not null
			if (null != LRTIDKey) {

				// hashtable
				final Hashtable params = new Hashtable();

				// The link carries the key in the PARAMETER_PROPERTIES request parameter. When
				// that parameter is absent, the click does nothing. The id that the table model
				// returns for the key must be a String.
				try {

					// Look up the id of the selected long running task
					LRTKey = getModel().getI_longRunningTableModel().getIdByKey(LRTIDKey);

				} catch (ConsoleException e) {
					// Exception (or modification of exception), so display the
					// message
					showMessagePage(cEvent, e);
					return;
				}

				// The runnable id just fetched from the table model
				final String runnableID = (String) LRTKey;

				// Get the runnable object
				final LongRunningTaskRunnable runnable = LongRunningTaskUtils
				.getLongRunningTaskRunnableByID(runnableID, getUserName());

				// Setup the parameters hashtable
				params.put("LONG_RUNNING_TASK_MODE", "" + getMode()); //$NON-NLS-1$ //$NON-NLS-2$
				// Properties opens the same adapter with the same three parameters, both from a
				// column link and from the PropertiesTask action. Keep both places in step.
				params.put("LONG_RUNNING_TASK", runnable); //$NON-NLS-1$
				params.put("LONG_RUNNING_TASK_INDICATOR_MODE", "LONG_RUNNING_TASK_INDICATOR_PROPERTIES"); //$NON-NLS-1$ //$NON-NLS-2$

				// Construct the task
				final String task = "longrunningtask.LongRunningTaskIndicatorAdapter"; //$NON-NLS-1$

				// Launch the properties task
				try {
					launchTaskInContext(cEvent, task, params);
				} catch (ConsoleException e) {
					// Remove any currently set messages
					removeAllMessages();
					// Exception, so display the message
					showMessagePage(cEvent, e);
				}
			}
			LogUtilities.logExit(this, "commandPerformed(CommandEvent cEvent)", null); //$NON-NLS-1$
		}
	}

	/**
	 * Command listener for the table actions (delete, terminate, properties)
	 */
	public class ActionCommandListener implements ICommandListener {

		/**
		 * 
		 * Routine to route the command (button or other) clicked to it's
		 * action: (Message Page)
		 */
		public void commandPerformed(final CommandEvent cEvent) {
			// Shows the method name in the startup
			final String method_name = "commandPerformed( CommandEvent cEvent )"; //$NON-NLS-1$
			// Commands other than DeleteTask, TerminateTask and PropertiesTask are ignored.
			LogUtilities.logEntry(this, method_name, unExpectNULLValue( //$NON-NLS-1$
					"cEvent", cEvent)); //$NON-NLS-1$

			// Get the command name
			final String cmdName = cEvent.getCommandName();
			LogUtilities.log(this, method_name, fp("cmdName", cmdName)); //$NON-NLS-1$

			// Route the commands
			if ( cmdName.equals("DeleteTask") || cmdName.equals("TerminateTask") ) //$NON-NLS-1$ //$NON-NLS-2$
			{
				final String[] paramMessage = new String[1];
				ConsoleMessage consoleMessage = null;

				String messageContent = null;

				// Delete and Terminate do nothing at once. They only show a confirmation page, and
				// the real work runs in the OK listener. cmdName is final so the OK listener can
				// tell the two commands apart.
				if ( cmdName.equals("DeleteTask") )
					messageContent = RasGuiMessageConstants.LONG_RUNNING_TASK_DELETE_SELECTED_TASK; //$NON-NLS-1$		
				else
					messageContent = RasGuiMessageConstants.LONG_RUNNING_TASK_TERMINATE_SELECTED_TASKS; //$NON-NLS-1$

				// Build the confirmation message
				consoleMessage = new ConsoleMessage(messageContent, paramMessage);

				// Add the "OK" button and command listener to be invoked when
				// "OK" is clicked
				consoleMessage.addButton("OK", "OK_BUTTON", //$NON-NLS-1$ //$NON-NLS-2$
						new ICommandListener() {
							// Refresh the page and show the message
							public void commandPerformed(final CommandEvent cEvent) {
								// Shows the method name in the startup
								final String method_name = "commandPerformed(CommandEvent cEvent)"; //$NON-NLS-1$
								LogUtilities
										.logEntry(this, method_name, null);

								// Close the message page and remove the dialog
								closeMessagePage(cEvent);
								// The message page is closed before the work starts, so any error
								// raised here is shown on the summary page. Action visibility is
								// recomputed afterwards, because deleted or terminated rows can
								// change the selection and row count.
								try {
									// Delete or terminate the selected
									// tasks in the table model
									if ( cmdName.equals("DeleteTask") ) //$NON-NLS-1$
										getModel().getI_longRunningTableModel().deleteSelectedLRT(getUserName() );
									else
										getModel().getI_longRunningTableModel().terminateSelectedLRT(getUserName() );
									
									// Set actions visibility in the table
									// according to the selected rows
									setLongRunningTaskTableAction(getI_longRunningTaskTable());

								} catch (ConsoleException e) {
									// Remove any currently set messages
									removeAllMessages();

									// Exception (or modification of exception),
									// so display the message
									showMessagePage(cEvent, e);
								} catch (MultipleConsoleExceptions e) {
									// Remove any currently set messages
									removeAllMessages();

									// Exception (or modification of exception),
									// so display the message
									addMessage(e);
								}

							}
						});

				// Add the "Cancel" button and command listener to be invoked
				// when "Cancel" is clicked
				consoleMessage.addButton("CANCEL", "CANCEL_BUTTON", //$NON-NLS-1$ //$NON-NLS-2$
						new ICommandListener() {
							public void commandPerformed(final CommandEvent cEvent) {
								// Shows the method name in the startup
								final String method_name = "commandPerformed(CommandEvent cEvent)"; //$NON-NLS-1$
								// Cancel only closes the confirmation, so the model is left
								// unchanged.
								LogUtilities
										.logEntry(this, method_name, null);
								
								// Close the message page and remove the dialog
								closeMessagePage(cEvent);
							}
						});

				// Show the consoleMessage (confirm or cancel dialog)
				showMessagePage(cEvent, consoleMessage);
			} 
			else if (cmdName.equals("PropertiesTask")) {//$NON-NLS-1$

				// The task id comes from the model's launch parameters under "LRT_CS" and must be
				// a String. When no id is present, nothing is launched.
				try {
					// First - the command listener must pick up the
					// parameters for the launch task in context for THIS
					// table!

					Hashtable launchTaskParams = getModel().getParamsForLaunchTaskInContext();

					// The LRTIDKey fetched to launch the Properties Task
					final Comparable LRTIDKey = (Comparable) launchTaskParams
							.get("LRT_CS"); //$NON-NLS-1$

					// Check if the object is not null
					if (null != LRTIDKey) {

						// Create it
						final Hashtable params = new Hashtable();

						// The runnable id just fetched from the hash table
						final String runnableID = (String) LRTIDKey;

						// Get the runnable object
						final LongRunningTaskRunnable runnable = LongRunningTaskUtils
								.getLongRunningTaskRunnableByID(runnableID,
										getUserName());

						// Setup the parameters hashtable
						params.put("LONG_RUNNING_TASK_MODE", "" + getMode()); //$NON-NLS-1$ //$NON-NLS-2$
						params.put("LONG_RUNNING_TASK", runnable); //$NON-NLS-1$
						params.put("LONG_RUNNING_TASK_INDICATOR_MODE", //$NON-NLS-1$
								"LONG_RUNNING_TASK_INDICATOR_PROPERTIES"); //$NON-NLS-1$

						// Construct the task
						final String task = "longrunningtask.LongRunningTaskIndicatorAdapter"; //$NON-NLS-1$

						// Launch the properties task
						try {
							launchTaskInContext(cEvent, task, params);
						} catch (ConsoleException e) {
							// Remove any currently set messages
							removeAllMessages();
							// Exception, so display the message
							showMessagePage(cEvent, e);
						}
					}
				} catch (ConsoleException cEx) {

					// Remove any currently set messages
					removeAllMessages();
					// Exception, so display the message
					showMessagePage(cEvent, cEx);
				}
			}
		}

	}

	/**
	 * The Container for the Storage Complex List/Combo Box
	 */
	private WComboBox i_storageComplexList;

	/**
	 * The Container for the Refresh Rate List/Combo Box
	 */
	private WComboBox i_refreshRateList;

	/**
	 * The Refresh rate for the page
	 */
	private String refreshRate = new String("RAS_LRT_SUMMARY_PAGE_10_SEC_AUTO_REFRESH"); //$NON-NLS-1$

	/**
	 * The progress bar
	 */
	private ProgressBar i_progressBar;

	/**
	 * The container for the progress bar
	 */
	private WBoxLayout i_progressBarLayout = null;

}
