/*
 * Shows the configuration-files table with a refresh control and a set of table actions. It shows
 * or hides those actions as the selection and the opened enterprise change. Each action becomes a
 * confirmation dialog, a long-running task, a sub-task or an export download. The command listener
 * stores the chosen operation and the save flag in page fields, and dialog button listeners read
 * them back on a later request, so both fields must be set before any dialog or launch. For an
 * export, a head-markup redirect is added to the main layout; refresh, browser reload and table
 * validation remove it again.
 */
package com.ibm.storage.console.ess.cfg.managecfgfiles;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.IValidationTarget;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IDataRepository;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

public class MainConfigurationFilesPage extends EssPage {

	private static final long serialVersionUID = 1L;

	/**
	 * Built lazily by getConfigurationFilesTable and then reused, so the selection listener and
	 * validator are attached only once per page instance.
	 */
	private EssTable configurationFilesTable;
	/**
	 * Operation name chosen by the command listener; launchRequestedOperation,
	 * getRequestedOperationParams and the dialog listeners read it, possibly on a later request
	 * when a dialog button is pressed.
	 */
	private String requestedOperation = "";
	/**
	 * Copied into the "save" parameter of every operation. Each command resets it to false; SAVE,
	 * SAVEAS and the OK button of the save dialogs set it to true.
	 */
	private boolean saveCurrentEnterprise = false;

	// table feature flags
	private final int features = 431;

	/**
	 * Created lazily as a vertical box. It holds the refresh component and the table, and at times
	 * the redirect markup.
	 */
	private WContainer mainLayout = null;
	/**
	 * A single head element, reused for every export; addRedirectMarkup rewrites its markup and
	 * removeRedirectMarkup detaches it.
	 */
	private WHeadMarkup redirectMarkup;

	public MainConfigurationFilesPage() {
		LogUtilities.log(this, "MainConfigurationFilesPage()", null);
	}

	/**
	 * Drops any pending download redirect before the superclass refresh, so a browser reload does
	 * not start the download again.
	 */
	@Override
	public void browserRefresh(TriggerContext tc) {
		String method = "browserRefresh( TriggerContext )";

		LogUtilities.logEntry(this, method, "");
		removeRedirectMarkup();
		super.browserRefresh(tc);
		LogUtilities.logExit(this, method, "");

	}

	/**
	 * Rebuilds the page content; removeAll runs first so repeated calls do not stack a second
	 * refresh component or table in the layout.
	 */
	public WContainer create() throws ConsoleException {

		String method = "create()";

		LogUtilities.logEntry(this, method, null);

		// remove everything on the page
		getMainLayout().removeAll();

		// add the refresh component
		WRefreshComponent rc = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON",
				"CML_LABEL_REFRESH_DATETIME");
		// Registering the component with the page as well as adding it to the layout ties its
		// refresh button to this page.
		getMainLayout().add(rc);
		setRefreshComponent(rc);

		// add the table
		getMainLayout().add(getConfigurationFilesTable());

		// add actions
		addUserActions();

		LogUtilities.logExit(this, method, null);
		return getMainLayout();
	}

	/**
	 * On first call builds the table over the model's config-files table model and wires selection
	 * changes to updateUserActions. Later calls return the same instance unchanged.
	 */
	public EssTable getConfigurationFilesTable() throws ConsoleException {

		String method = "getConfigurationFilesTable()";

		LogUtilities.logEntry(this, method, null);

		if (configurationFilesTable == null) {
			configurationFilesTable = new EssTable(getModel().getConfigFilesTableModel(), features, null, getLocale(),
					getConsole());
			// The listener goes on the table model, so every selection change recomputes action
			// visibility through updateUserActions.
			getModel().getConfigFilesTableModel().addListSelectionListener(new TableSelectionListener());
			configurationFilesTable.setRowsPerPage(10);
			getModel().getConfigFilesTableModel().setSelectionMode(0);
			configurationFilesTable.setSortedColumn(1, true);
			// The validator always accepts; it exists so that a table form submit clears the
			// redirect markup.
			IValidationTarget validator = new TableValidator();
			configurationFilesTable.setValidationTarget(validator);
		}

		LogUtilities.logExit(this, method, null);
		return configurationFilesTable;
	}

	/**
	 * This page supplies no context for favorites, so it always returns null.
	 */
	@Override
	public Hashtable getContextForFavorites() {

		String method = "getContextForFavorites()";

		LogUtilities.logEntry(this, method, null);

		LogUtilities.logExit(this, method, null);
		return null;
	}

	/**
	 * Lazily creates the shared layout with vertical orientation and a gap of 20 between children;
	 * every other method that adds or removes components goes through here.
	 */
	public WContainer getMainLayout() {

		String method = "getMainLayout()";

		LogUtilities.logEntry(this, method, null);

		if (null == mainLayout) {
			WBoxLayout boxLayout = new WBoxLayout();
			boxLayout.setVertical();
			boxLayout.setGap(20);
			mainLayout = boxLayout;
		}

		LogUtilities.logExit(this, method, null);
		return mainLayout;
	}

	/**
	 * Casts the inherited model field; any model other than MainConfigurationFilesModel would
	 * throw ClassCastException here.
	 */
	public MainConfigurationFilesModel getModel() {
		LogUtilities.log(this, "getModel()", null);
		return (MainConfigurationFilesModel) m_model;
	}

	/**
	 * Created on first use with a fixed ID and blank markup; the markup only gets a redirect once
	 * addRedirectMarkup runs.
	 */
	public WHeadMarkup getRedirectMarkup() {
		String method = "getRedirectMarkup()";

		LogUtilities.logEntry(this, method, null);

		if (null == redirectMarkup) {
			redirectMarkup = new WHeadMarkup();
			redirectMarkup.setID("refreshMarkupID");
			redirectMarkup.setMarkup("", RendererInfo.HTML_ALL);
		}

		LogUtilities.logExit(this, method, redirectMarkup + "");
		return redirectMarkup;
	}

	public String getRequestedOperation() {

		String method = "getRequestedOperation(  )";

		LogUtilities.log(this, method, requestedOperation);

		return requestedOperation;
	}

	public boolean isSaveCurrentEnterprise() {

		String method = "isSaveCurrentEnterprise(  )";

		LogUtilities.log(this, method, saveCurrentEnterprise + "");

		return saveCurrentEnterprise;
	}

	/**
	 * Reloads the model with an empty parameter table and then recomputes action visibility from
	 * the model's selected row count. A ConsoleException is only logged, so the table and actions
	 * keep their previous state.
	 */
	public void refresh() {
		String method = "refresh()";

		LogUtilities.logEntry(this, method, null);

		removeRedirectMarkup();

		try {
			getModel().populate(new Hashtable());
			updateUserActions(getModel().getConfigFilesTableModel().getSelectedRowCount());
		} catch (ConsoleException cex) {
			LogUtilities.logError(this, method, cex);
		}

		LogUtilities.logExit(this, method, null);
	}

	/**
	 * Hands the model the security repository of the current request's context before the
	 * superclass refresh runs.
	 */
	public void refreshCurrentPage(TriggerContext tc) {

		String method = "refreshCurrentPage( TriggerContext )";

		LogUtilities.logEntry(this, method, "");
		removeRedirectMarkup();
		getModel().setSecurityRepository(getSecurityRepository(tc));
		super.refreshCurrentPage(tc);
		LogUtilities.logExit(this, method, "");

	}

	public void setRequestedOperation(String requestedOperation) {

		String method = "setRequestedOperation( String )";

		LogUtilities.log(this, method, requestedOperation);

		this.requestedOperation = requestedOperation;
	}

	public void setSaveCurrentEnterprise(boolean saveCurrentEnterprise) {

		String method = "setSaveCurrentEnterprise(  )";

		LogUtilities.log(this, method, saveCurrentEnterprise + "");

		this.saveCurrentEnterprise = saveCurrentEnterprise;
	}

	protected void addRedirectMarkup(String url) {
		String method = "addRedirectMarkup( String )";
		LogUtilities.logEntry(this, method, "url : " + url);
		String markup = "<meta http-equiv=\"REFRESH\" content=\"2;url=" + url + "\">";
		getRedirectMarkup().setMarkup(markup, RendererInfo.HTML_ALL);

		LogUtilities.log(this, method, "markup : " + markup);
		// The contains check keeps the same markup element from being added twice when several
		// exports happen before a refresh.
		if (!getMainLayout().contains(getRedirectMarkup())) {
			LogUtilities.log(this, method, "Didn't find the markup. Add it");
			getMainLayout().add(getRedirectMarkup());
		}
		LogUtilities.logExit(this, method, null);
	}

	/**
	 * Adds eight table actions, each with its own UserActionCommandListener. Open, close, save,
	 * save-as, delete and export start hidden; create-new and import are never hidden by this
	 * class. The final call then reveals open, close, save, save-as and export to suit the current
	 * state. Delete stays hidden until updateUserActions runs.
	 */
	protected void addUserActions() throws ConsoleException {

		String method = "addUserActions()";

		LogUtilities.logEntry(this, method, null);

		/** create new button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CREATE_NEW"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_CREATE_NEW", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		/** Open button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", false);

		/** Close button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE", false);

		/** Save button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE", false);

		/** Save As button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS", false);

		/** Delete button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE", false);

		/** Import button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_IMPORT"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_IMPORT", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());

		/** Export button */
		getConfigurationFilesTable().addUserAction(getString("LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT"),
				"LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT", "WTABLE_ACTION_ITEM",
				new UserActionCommandListener());
		getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT", false);

		// Uses the table's own selected row count, so a selection kept across a rebuild is
		// reflected at once.
		updateOpenSensitiveUserActions(getConfigurationFilesTable().getSelectedRowCount());

		LogUtilities.logExit(this, method, null);
	}

	/**
	 * Safe to call repeatedly: it only removes the markup when the layout holds it.
	 */
	protected void removeRedirectMarkup() {

		String method = "removeRedirectMarkup( )";

		LogUtilities.logEntry(this, method, null);

		if (getMainLayout().contains(getRedirectMarkup())) {
			LogUtilities.log(this, method, "Found the markup. Remove it");
			getMainLayout().remove(getRedirectMarkup());
		}

		LogUtilities.logExit(this, method, null);
	}

	/**
	 * Builds the parameter table for the current operation; every result carries "save". CREATE
	 * and CLOSE add both repositories; OPEN adds them plus "selected". DELETE adds "selected" and
	 * "isOpen", and the security repository only when the target is open. SAVEAS adds "operation",
	 * plus "selected" and "opened" when present. SAVE, IMPORT and EXPORT carry only "save".
	 * Example: deleting the opened file gives {save=false, selected=id, isOpen=true,
	 * securityRepository=repo}.
	 */
	private Hashtable getRequestedOperationParams(CommandEvent cEvent) throws ConsoleException {

		String method = "getRequestedOperationParams(CommandEvent)";

		LogUtilities.logEntry(this, method, "requested operation : " + getRequestedOperation());

		Hashtable params = new Hashtable();
		ISecurityRepository securityRepository = getSecurityRepository(cEvent.getTriggerContext());

		IDataRepository dataRepository = getDataRepository();
		String operation = getRequestedOperation();
		NIEnterpriseID selectedID = getModel().getConfigFilesTableModel().getSelectedEnterpriseID();

		// Side effect: the model takes the repository from this event's context before any
		// operation runs.
		getModel().setSecurityRepository(securityRepository);

		params.put("save", isSaveCurrentEnterprise());
		if ("CREATE".equalsIgnoreCase(operation)) {
			params.put("securityRepository", securityRepository);
			params.put("dataRepository", dataRepository);
		} else if ("DELETE".equalsIgnoreCase(operation)) {
			// Whether the enterprise is open is decided here at parameter-build time;
			// launchRequestedOperation asks the model again for its own branch.
			boolean isOpen = getModel().isEnterpriseOpened(selectedID);
			params.put("selected", selectedID);
			params.put("isOpen", isOpen);

			if (isOpen) {
				params.put("securityRepository", securityRepository);
			}

		} else if ("OPEN".equalsIgnoreCase(operation)) {
			params.put("securityRepository", securityRepository);
			params.put("dataRepository", dataRepository);
			params.put("selected", selectedID);
		} else if ("CLOSE".equalsIgnoreCase(operation)) {
			params.put("securityRepository", securityRepository);
			params.put("dataRepository", dataRepository);
		} else if ("SAVEAS".equalsIgnoreCase(operation)) {
			// SAVEAS records its own name so the save-as adapter can tell which operation it was
			// started for.
			params.put("operation", operation);
			if (null != selectedID) {
				params.put("selected", selectedID);
			}
			NIEnterprise openedEnterprise = getModel().getOpenedEnterprise();
			if(null != openedEnterprise) {
				params.put("opened", openedEnterprise);
			}
		}

		LogUtilities.logExit(this, method, "" + params);
		return params;
	}

	/**
	 * Assumes the console is an IEssConsole; the repository is resolved per trigger context rather
	 * than cached.
	 */
	private ISecurityRepository getSecurityRepository(TriggerContext triggerContext) {

		String method = "getSecurityRepository(CommandEvent)";

		LogUtilities.logEntry(this, method, null);
		ISecurityRepository repository = ((IEssConsole) getConsole()).getSecurityRepository(triggerContext);
		LogUtilities.logExit(this, method, null);
		return repository;
	}
	
	/**
	 * With an enterprise opened: if the selected row is the opened one, open is hidden, close
	 * shows unless it is the default, and save and save-as show. Otherwise open shows only when a
	 * row is selected, and close, save and save-as are hidden. Export shows in both cases. With
	 * nothing opened, close, save and save-as are hidden; open and export are hidden for 0
	 * selected rows and shown for 1. Any other count leaves them as they were.
	 */
	private void updateOpenSensitiveUserActions(int selectedRows) throws ConsoleException {

		String method = "updateOpenSensitiveUserActions( int )";

		LogUtilities.logEntry(this, method, "Selected rows = " + selectedRows);

		// The opened enterprise, not the row count, picks the branch, so export stays available
		// for the opened file even with no row selected.
		NIEnterprise openEnterprise = getModel().getOpenedEnterprise();

		if (null != openEnterprise) {

			NIEnterpriseID selected = getModel().getConfigFilesTableModel().getSelectedEnterpriseID();
			
			// The model decides whether the selection is the opened enterprise; the local selected
			// ID is only checked for null in the other branch.
			if (getModel().isSelectedEnterpriseOpened()) {
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", false);
				if (!getModel().isDefaultEnterpriseSelected()) {
					getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE", true);
				} else {
					getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE", false);
				}
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE", true);
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS", true);
			} else {
				if(null != selected) { 
					getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", true);
				} else {
					getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", false);					
				}
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE", false);
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE", false);
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS", false);
			}

			getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT", true);

		} else {
			getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE", false);
			getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE", false);
			getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS", false);

			// enable open only if there is only one selected and no opened config.
			if (0 == selectedRows) {
				// no opened and no selected
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", false);
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT", false);

			} else if (1 == selectedRows) {
				// no opened and one selected
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN", true);
				getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT", true);
			}
		}

		LogUtilities.logExit(this, method, null);

	}

	/**
	 * Delete is shown only for exactly one selected row whose ID is not null and which is not the
	 * default enterprise. With one row but a null ID, delete visibility is left as it was. The
	 * remaining actions are then handled by updateOpenSensitiveUserActions.
	 */
	private void updateUserActions(int selectedRows) throws ConsoleException {

		String method = "updateUserActions( int )";

		LogUtilities.logEntry(this, method, "Selected rows = " + selectedRows);
		// update delete
		if (selectedRows == 1) {
			// only one row selected for deletion
			NIEnterpriseID entId = getModel().getConfigFilesTableModel().getSelectedEnterpriseID();
			if (null != entId) {
				if (!getModel().isDefaultEnterpriseSelected()) {
					getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE", true);
				} else {
					getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE", false);
				}
			}
		} else {
			// more than one row or no row are selected for deletion
			getConfigurationFilesTable().setUserActionVisible("LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE", false);
		}

		// update other actions
		updateOpenSensitiveUserActions(selectedRows);

		LogUtilities.logExit(this, method, null);
	}

	/**
	 * Form validation hook on the table: it always reports success and only clears the redirect
	 * markup, so a table submit after an export does not repeat the download.
	 */
	public class TableValidator implements IValidationTarget {

		private static final long serialVersionUID = 1L;

		public void handleUpdate(TriggerContext arg0) {
			// nothing here
		}

		/**
		 * Returning true lets every table submit go through; this hook does no real checking.
		 */
		public boolean handleValidate(TriggerContext arg0) {
			String method = "handleValidate( TriggerContext )";

			LogUtilities.logEntry(this, method, "");
			removeRedirectMarkup();
			LogUtilities.logExit(this, method, "true");

			return true;
		}

	}

	/**
	 * Bridges table selection events to updateUserActions. A failure is only logged, so action
	 * visibility may then lag behind the selection.
	 */
	protected class TableSelectionListener implements IExtendedListSelectionListener {

		private static final long serialVersionUID = 1L;

		public void valueChanged(ExtendedListSelectionEvent selEvent) {
			String method = "valueChanged(ExtendedListSelectionEvent)";

			LogUtilities.logEntry(this, method, null);

			try {

				int selectedRows = getConfigurationFilesTable().getSelectedRowCount();
				updateUserActions(selectedRows);

			} catch (ConsoleException e) {
				LogUtilities.logError(this, method, e);
			}

			LogUtilities.logExit(this, method, null);
		}

	}

	/**
	 * One instance is attached to each table action. It maps the action's command name to an
	 * operation stored in the page, and then either asks for confirmation or launches directly.
	 */
	protected class UserActionCommandListener implements ICommandListener {

		private static final long serialVersionUID = 1L;

		public void commandPerformed(CommandEvent cEvent) {

			String method = "commandPerformed( CommandEvent )";

			LogUtilities.logEntry(this, method, null);

			// Trimmed so stray whitespace in the command name still matches the action keys.
			String cmd = cEvent.getCommandName().trim();

			// Reset on every command so a save choice from an earlier dialog cannot leak into this
			// operation.
			setSaveCurrentEnterprise(false);

			try {

				// CREATE, OPEN, CLOSE and IMPORT share one rule: a new, never-saved opened
				// enterprise gets the save-new dialog; otherwise pending changes get the save
				// dialog; otherwise the operation launches at once.
				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CREATE_NEW")) {
					LogUtilities.log(this, method, "create new enterprise file");
					setRequestedOperation("CREATE");
					boolean isNew = getModel().isOpenedEnterpriseNew();
					boolean openedEntHasChanges = getModel().hasOpenedEnterpriseChagesPending();
				
					if (isNew) {
						showSaveNewConfirmationDialog(cEvent);						
					} else if (openedEntHasChanges) {
						showSaveConfirmationDialog(cEvent);
					} else {
						launchRequestedOperation(cEvent);
					}
				}

				// DELETE always asks for confirmation first, whatever the state of the opened
				// enterprise.
				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_DELETE")) {
					LogUtilities.log(this, method, "delete enterprise");
					setSaveCurrentEnterprise(false);
					setRequestedOperation("DELETE");
					showDeleteConfirmationDialog(cEvent);
				}

				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_OPEN")) {
					LogUtilities.log(this, method, "open an enterprise file");
					setRequestedOperation("OPEN");
					boolean isNew = getModel().isOpenedEnterpriseNew();
					boolean openedEntHasChanges = getModel().hasOpenedEnterpriseChagesPending();
					if (isNew) {
						showSaveNewConfirmationDialog(cEvent);						
					} else if (openedEntHasChanges) {
						showSaveConfirmationDialog(cEvent);
					} else {
						launchRequestedOperation(cEvent);
					}
				}

				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_CLOSE")) {
					LogUtilities.log(this, method, "close the opened enterprise file");
					setRequestedOperation("CLOSE");
					boolean isNew = getModel().isOpenedEnterpriseNew();					
					boolean openedEntHasChanges = getModel().hasOpenedEnterpriseChagesPending();

					if (isNew) {
						showSaveNewConfirmationDialog(cEvent);						
					} else if (openedEntHasChanges) {
						showSaveConfirmationDialog(cEvent);
					} else {
						launchRequestedOperation(cEvent);
					}
				}

				// SAVE needs no confirmation; it launches with save set to true.
				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE")) {
					LogUtilities.log(this, method, "save enterprise");
					setSaveCurrentEnterprise(true);
					setRequestedOperation("SAVE");
					launchRequestedOperation(cEvent);
				}

				// SAVEAS goes through showSaveAsPage, which does nothing when no enterprise is
				// opened.
				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_SAVE_AS")) {
					LogUtilities.log(this, method, "save as enterprise");
					setSaveCurrentEnterprise(true);
					setRequestedOperation("SAVEAS");
					showSaveAsPage(cEvent);
				}

				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_IMPORT")) {
					LogUtilities.log(this, method, "import enterprise");
					setRequestedOperation("IMPORT");
					boolean isNew = getModel().isOpenedEnterpriseNew();					
					boolean openedEntHasChanges = getModel().hasOpenedEnterpriseChagesPending();
					if (isNew) {
						showSaveNewConfirmationDialog(cEvent);						
					} else if (openedEntHasChanges) {
						showSaveConfirmationDialog(cEvent);
					} else {
						launchRequestedOperation(cEvent);
					}
				}

				// EXPORT launches directly; launchRequestedOperation resolves which enterprise to
				// export.
				if (cmd.equals("LAB_MANAGE_CONFIGURATION_FILES_ACTION_EXPORT")) {
					LogUtilities.log(this, method, "export enterprise");
					setRequestedOperation("EXPORT");
					launchRequestedOperation(cEvent);
				}

			} catch (ConsoleException cEx) {
				// Any ConsoleException from a branch, including one thrown while opening a dialog,
				// ends on the error message page.
				LogUtilities.logError(this, method, cEx);
				showMessagePage(cEvent, cEx);
			}

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Shows the delete confirmation. OK closes the dialog and runs the stored operation; any
		 * other button only closes it. If the launch fails, the dialog is closed again before the
		 * error is shown.
		 */
		protected void showDeleteConfirmationDialog(CommandEvent cEvent) throws ConsoleException {

			ICommandListener commandListener = new ICommandListener() {

				private static final long serialVersionUID = 1L;

				public void commandPerformed(CommandEvent cEvent) {

					String method = "commandPerformed( CommandEvent )";

					String command = cEvent.getCommandName();
					if (command.equals("OK_BUTTON")) {
						LogUtilities.log(this, method, "delete  was confirmed");
						try {
							// The dialog is closed before launching so that a later page or dialog
							// is not shown under it.
							closeMessagePage(cEvent);
							launchRequestedOperation(cEvent);
						} catch (ConsoleException e) {
							LogUtilities.logError(this, method, e);
							closeMessagePage(cEvent);
							showMessagePage(cEvent, e);
						}

					} else {
						LogUtilities.log(this, method, "delete  was infirmed");
						closeMessagePage(cEvent);
					}
				}
			};

			ConsoleMessage cmsg = new ConsoleMessage(CfgMessageConstants.MANAGE_CONFIGURATION_FILES_DELETE_CONFIRM);
			cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);

			cmsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);
			showMessagePage(cEvent, cmsg);

		}

		/**
		 * Runs the stored operation. Parameters and the long-running method name are computed up
		 * front. Only SAVE, and DELETE of a file that is not open, launch the long-running task
		 * here. CREATE, OPEN, CLOSE and DELETE of the open file first close the mode's tasks and
		 * show an info message whose OK rebuilds the parameters and launches. SAVEAS and IMPORT
		 * start sub-tasks, and EXPORT leads to a download.
		 */
		private void launchRequestedOperation(CommandEvent cEvent) throws ConsoleException {

			String method = "launchRequestedOperation(CommandEvent)";

			LogUtilities.logEntry(this, method, "requested operation : " + getRequestedOperation());

			TriggerContext tc = cEvent.getTriggerContext();
			String operation = getRequestedOperation();
			Hashtable params = getRequestedOperationParams(cEvent);
			String longRunningMethod = ConfigurationFilesLRTs.getOperationLRTMethod(operation);

			if ("CREATE".equalsIgnoreCase(operation)) {
				// close all tasks regardless of saving the last opened
				// enterprise.
				closeAllTasksByMode(tc, getMode(), false, null);
				showChageOpenedConfigInfoMessage(cEvent);
			} else if ("DELETE".equalsIgnoreCase(operation)) {
				// for the case when the selected for delete is opened, close
				// all pages
				boolean isOpen = getModel().isSelectedEnterpriseOpened();
				// Deleting the opened file also removes the working context, so tasks are closed
				// and a shared entry is cleared before the default file is opened.
				if (isOpen) {
					closeAllTasksByMode(cEvent.getTriggerContext(), getMode(), false, null);
					// Removes the shared data entry under this key so no later page reads it.
					getDataRepository().unsetSharedData("CURRENT_SELECTIONS_USR.ESSID");
					// launch the open default LRT once confirmed
					showOpenDefaultInfoMessage(cEvent);
				} else {
					// A file that is not open is deleted directly, with no page closing and no
					// info message.
					launchLongRunningTask(cEvent.getTriggerContext(), longRunningMethod, params, false, true,
							ConfigurationFilesConstants.MAIN_CONFIG_PAGE_ID, null);
				}

			} else if ("OPEN".equalsIgnoreCase(operation)) {
				// same as CREATE
				closeAllTasksByMode(tc, getMode(), false, null);
				showChageOpenedConfigInfoMessage(cEvent);
			} else if ("CLOSE".equalsIgnoreCase(operation)) {
				closeAllTasksByMode(tc, getMode(), false, null);
				// show the open default info page
				showOpenDefaultInfoMessage(cEvent);
			} else if ("SAVE".equalsIgnoreCase(operation)) {
				launchLongRunningTask(cEvent.getTriggerContext(), longRunningMethod, params, false, true,
						ConfigurationFilesConstants.MAIN_CONFIG_PAGE_ID, null);
			} else if ("SAVEAS".equalsIgnoreCase(operation)) {
				// Only SAVEAS passes the parameter table to its adapter; it includes the opened
				// enterprise and the selection when present.
				launchTaskInContext(cEvent, "managecfgfiles.ConfigurationFilesSaveAsAdapter", params);
			} else if ("IMPORT".equalsIgnoreCase(operation)) {				
				// IMPORT starts its adapter without the parameter table, so the save flag built
				// above does not reach it.
				launchTask(cEvent, "managecfgfiles.ConfigurationFilesImportAdapter");
			} else if ("EXPORT".equalsIgnoreCase(operation)) {
				// Exports the selected enterprise, or the opened one when no row is selected. A
				// null file name from the model means no download is offered.
				ISecurityRepository repository = getSecurityRepository(cEvent.getTriggerContext());
				NIEnterpriseID idToExport = getModel().getConfigFilesTableModel().getSelectedEnterpriseID();
				if (null == idToExport) {
					if (null != getModel().getOpenedEnterprise()) {
						idToExport = (NIEnterpriseID) getModel().getOpenedEnterprise().getID();
					}
				}
				String fileName = getModel().exportEnterprise(idToExport, repository);

				LogUtilities.log(this, method, "exported file name is:" + fileName);
				if (null != fileName) {

					File exportedFile = new File(fileName);

					LogUtilities.log(this, method, "exported file path is:" + exportedFile.getAbsolutePath());

					showDownloadDialog(cEvent, exportedFile);
				}
			}

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Builds the parameters of the current operation and then those of SAVEAS, restoring the
		 * stored operation in between because getRequestedOperationParams reads that field.
		 * Example: for OPEN the result holds save, both repositories and selected, plus SAVEAS's
		 * opened, with "operation" overwritten from "SAVEAS" to "OPEN".
		 */
		@SuppressWarnings("unused")
		private void launchSaveAsAndRequestedOperation(CommandEvent cEvent) throws ConsoleException {

			String method = "launchSaveAsAndRequestedOperation(CommandEvent)";

			LogUtilities.logEntry(this, method, "requested operation : " + getRequestedOperation());

			String operation = getRequestedOperation();
			Hashtable params = null;

			params = getRequestedOperationParams(cEvent);

			setRequestedOperation("SAVEAS");
			Hashtable saveAsParams = getRequestedOperationParams(cEvent);
			// Restoring right away keeps the page field on the real operation for any later
			// listener.
			setRequestedOperation(operation);
			params.putAll(saveAsParams);
			params.put("operation", operation);

			launchTaskInContext(cEvent, "managecfgfiles.ConfigurationFilesSaveAsAdapter", params);

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Builds an absolute download URL from the request's scheme, server name and port plus the
		 * first path segment of the request URL. The URL carries the file's encoded absolute path,
		 * and the redirect markup then sends the browser there.
		 */
		private void showDownloadDialog(CommandEvent cEvent, File file) {

			String method = "showDownloadDialog(CommandEvent, File)";

			LogUtilities.logEntry(this, method, null);

			File exportedFile = file;

			LogUtilities.log(this, method, "exported file path is:" + exportedFile.getAbsolutePath());
			LogUtilities.log(this, method, "request url:" + cEvent.getTriggerContext().getRequestURL());

			String scheme = cEvent.getTriggerContext().getRequest().getScheme();
			String server = cEvent.getTriggerContext().getRequest().getServerName();
			String port = String.valueOf(cEvent.getTriggerContext().getRequest().getServerPort());

			String url = scheme + "://" + server + ":" + port + "/";

			String requestURL = cEvent.getTriggerContext().getRequestURL().toString();

			String contextName = requestURL.substring(requestURL.indexOf('/', scheme.length() + 3) + 1);

			// Keeps only the first segment, so the example becomes "console"; a URL with no
			// further slash keeps the whole remainder.
			if (-1 != contextName.indexOf('/')) {
				contextName = contextName.substring(0, contextName.indexOf('/'));
			}

			String redirectPath = "";
			try {

				redirectPath = url + contextName + "/" + "Download" + "?" + "filename" + "="
						+ URLEncoder.encode(exportedFile.getAbsolutePath(), "UTF-8") + "&" + "extension" + "=yes";

			} catch (UnsupportedEncodingException e1) {
				LogUtilities.logError(this, method, new ConsoleException(e1.getMessage()));
			}

			LogUtilities.log(this, method, "export redirect path=" + redirectPath);

			// The redirect only fires once the page is rendered with the new head markup, 2
			// seconds after load.
			addRedirectMarkup(redirectPath);

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Shown after the tasks have been closed. The long running task for the requested
		 * operation starts only on OK. Failures are logged and shown on an error page.
		 */
		private void showOpenDefaultInfoMessage(CommandEvent cEvent) throws ConsoleException {

			String method = "showOpenDefaultInfoMessage(CommandEvent)";

			LogUtilities.logEntry(this, method, "operation : " + getRequestedOperation());

			ICommandListener commandListener = new ICommandListener() {

				private static final long serialVersionUID = 1L;

				public void commandPerformed(CommandEvent cEvent) {

					String method = "commandPerformed(CommandEvent)";

					String command = cEvent.getCommandName();
					// The operation is read when the button is pressed, not when the dialog is
					// built, so it uses the stored field's value at that time.
					String operation = getRequestedOperation();

					if (command.equals("OK_BUTTON")) {
						LogUtilities.log(this, method, "OK pressed");
						try {
							closeMessagePage(cEvent);
							// Parameters are rebuilt after the tasks were closed, so they reflect
							// the state at OK time, not at the first click.
							Hashtable params = getRequestedOperationParams(cEvent);
							String longRunningMethod = ConfigurationFilesLRTs.getOperationLRTMethod(operation);
							launchLongRunningTask(cEvent.getTriggerContext(), longRunningMethod, params, false, true,
									ConfigurationFilesConstants.MAIN_CONFIG_PAGE_ID, null);
						} catch (ConsoleException e) {
							LogUtilities.log(this, method, "Exception durring " + operation + e.getMessage());
							showMessagePage(cEvent, e);
						}
					}

				}
			};

			ConsoleMessage cmsg = new ConsoleMessage(
					CfgMessageConstants.MANAGE_CONFIGURATION_FILES_OPEN_DEFAULT_FILE);
			// Only an OK button is offered, so the user cannot back out of the operation at this
			// point.
			cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);

			showMessagePage(cEvent, cmsg);

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Same flow as showOpenDefaultInfoMessage but with the change-opened-config warning;
		 * CREATE and OPEN use it after closing the mode's tasks, and OK starts the long-running
		 * task.
		 */
		private void showChageOpenedConfigInfoMessage(CommandEvent cEvent) throws ConsoleException {

			String method = "showChageOpenedConfigInfoMessage(CommandEvent)";

			LogUtilities.logEntry(this, method, "operation : " + getRequestedOperation());
			ICommandListener commandListener = new ICommandListener() {
				private static final long serialVersionUID = 1L;

				public void commandPerformed(CommandEvent cEvent) {

					String method = "commandPerformed(CommandEvent)";

					String command = cEvent.getCommandName();
					String operation = getRequestedOperation();

					if (command.equals("OK_BUTTON")) {
						LogUtilities.log(this, method, "OK pressed");
						try {
							closeMessagePage(cEvent);
							Hashtable params = getRequestedOperationParams(cEvent);
							String longRunningMethod = ConfigurationFilesLRTs.getOperationLRTMethod(operation);
							launchLongRunningTask(cEvent.getTriggerContext(), longRunningMethod, params, false, true,
									ConfigurationFilesConstants.MAIN_CONFIG_PAGE_ID, null);
						} catch (ConsoleException e) {
							LogUtilities.log(this, method, "Exception durring " + operation + e.getMessage());
							showMessagePage(cEvent, e);
						}
					}

				}
			};

			ConsoleMessage cmsg = new ConsoleMessage(
					CfgMessageConstants.MANAGE_CONFIGURATION_FILES_CHANGE_OPENED_CONFIG_WARNING);
			cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);

			showMessagePage(cEvent, cmsg);

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Runs SAVEAS only when an enterprise is opened; otherwise it returns quietly, with
		 * nothing shown to the user.
		 */
		private void showSaveAsPage(CommandEvent cEvent) throws ConsoleException {

			String method = "showSaveAsPage(CommandEvent)";
			LogUtilities.logEntry(this, method, "operation : " + getRequestedOperation());

			if (null == getModel().getOpenedEnterprise()) {
				// ERROR no config file opened.
				// we should not have save as enabled when we don't have an
				// opened config file.
				LogUtilities.logExit(this, method, "no enterprise is opened");
				return;
			}

			launchRequestedOperation(cEvent);

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Offers three choices before an operation that would leave unsaved changes: OK saves and
		 * continues, CONTINUE proceeds without saving, and any other button just closes. The
		 * operation field stays set after a cancel.
		 */
		private void showSaveConfirmationDialog(CommandEvent cEvent) throws ConsoleException {

			String method = "showSaveConfirmationDialog(CommandEvent)";
			LogUtilities.logEntry(this, method, "operation : " + getRequestedOperation());

			ICommandListener commandListener = new ICommandListener() {
				private static final long serialVersionUID = 1L;

				public void commandPerformed(CommandEvent cEvent) {

					String method = "commandPerformed( CommandEvent )";

					String command = cEvent.getCommandName();

					if (command.equals("OK_BUTTON")) {
						LogUtilities.log(this, method, "OK pressed");
						try {
							closeMessagePage(cEvent);
							// The flag set here reaches the operation through the "save" parameter
							// that launchRequestedOperation builds next.
							setSaveCurrentEnterprise(true);
							// IMPORT starts its adapter without parameters, so the opened
							// enterprise is saved here directly instead of through the flag.
							if("IMPORT".equalsIgnoreCase(getRequestedOperation())) {
								// save the current opened enterprise
								ConfigurationFilesUtils.saveCurrentEnterprise(getModel().getOfflineDomainManager());
							}
							launchRequestedOperation(cEvent);
						} catch (ConsoleException exception) {
							LogUtilities.logError(this, method, exception);
							showMessagePage(cEvent, exception);
						}
					} else if (command.equals("CONTINUE_BUTTON")) {
						// Continue clears the flag so the operation runs and discards the pending
						// changes.
						LogUtilities.log(this, method, "Continue pressed");
						try {
							closeMessagePage(cEvent);
							setSaveCurrentEnterprise(false);
							launchRequestedOperation(cEvent);
						} catch (ConsoleException exception) {
							LogUtilities.logError(this, method, exception);
							showMessagePage(cEvent, exception);
						}

					} else {
						LogUtilities.log(this, method, "Cancel pressed");
						closeMessagePage(cEvent);
					}

				}
			};

			ConsoleMessage cmsg = new ConsoleMessage(
					CfgMessageConstants.MANAGE_CONFIGURATION_FILES_SAVE_CONFIRM);
			cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);

			cmsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			cmsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);

			showMessagePage(cEvent, cmsg);

			LogUtilities.logExit(this, method, null);
		}

		/**
		 * Same three-choice flow as showSaveConfirmationDialog, shown instead when the opened
		 * enterprise is new and has never been saved; only the message differs.
		 */
		private void showSaveNewConfirmationDialog(CommandEvent cEvent) throws ConsoleException {

			String method = "showSaveNewConfirmationDialog(CommandEvent)";
			LogUtilities.logEntry(this, method, "operation : " + getRequestedOperation());

			ICommandListener commandListener = new ICommandListener() {
				private static final long serialVersionUID = 1L;

				public void commandPerformed(CommandEvent cEvent) {

					String method = "commandPerformed( CommandEvent )";

					String command = cEvent.getCommandName();

					if (command.equals("OK_BUTTON")) {
						LogUtilities.log(this, method, "OK pressed");
						try {
							closeMessagePage(cEvent);
							setSaveCurrentEnterprise(true);
							// As in the save dialog, IMPORT needs the direct save because its
							// launch carries no parameters.
							if("IMPORT".equalsIgnoreCase(getRequestedOperation())) {
								// save the current opened enterprise
								ConfigurationFilesUtils.saveCurrentEnterprise(getModel().getOfflineDomainManager());
							}
							launchRequestedOperation(cEvent);
						} catch (ConsoleException exception) {
							LogUtilities.logError(this, method, exception);
							showMessagePage(cEvent, exception);
						}
					} else if (command.equals("CONTINUE_BUTTON")) {
						LogUtilities.log(this, method, "Continue pressed");
						try {
							closeMessagePage(cEvent);
							setSaveCurrentEnterprise(false);
							launchRequestedOperation(cEvent);
						} catch (ConsoleException exception) {
							LogUtilities.logError(this, method, exception);
							showMessagePage(cEvent, exception);
						}

					} else {
						LogUtilities.log(this, method, "Cancel pressed");
						closeMessagePage(cEvent);
					}

				}
			};

			ConsoleMessage cmsg = new ConsoleMessage(
					CfgMessageConstants.MANAGE_CONFIGURATION_FILES_SAVE_NEW_CONFIRM);
			cmsg.addButton("OK_BUTTON", "OK_BUTTON", commandListener);

			cmsg.addButton("CONTINUE_BUTTON", "CONTINUE_BUTTON", commandListener);
			cmsg.addButton("CANCEL_BUTTON", "CANCEL_BUTTON", commandListener);

			showMessagePage(cEvent, cmsg);

			LogUtilities.logExit(this, method, null);
		}

	}

}
