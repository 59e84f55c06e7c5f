/*
 * Backs a user-administration page by holding the currently chosen domain ID, a storage-complex
 * list model and a user-account table model, and by answering questions about the table's selected
 * row. The two models are built lazily and share one table model instance, because the list model
 * receives the table model when it is created. populate reads the domain ID from a parameter
 * table, fills the list, then fills the table with every account or only the GUI user's own.
 * getInitParams writes the single selected domain back under the same key, and releaseResources
 * drops the cached state so the getters rebuild it on their next call.
 */
package com.ibm.storage.console.ess.ras.useradministration;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.ras.constants.RasLabelConstants;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;

public class MainUserAdministrationModel extends EssPageModel {
	/**
	 * MainUserAdministrationModel constructor
	 * 
	 * @param domainManager
	 *            domain manager
	 */
	public MainUserAdministrationModel(EssDomainManager domainManager) {
		super(domainManager);
	}

	public boolean isAdministrator(String userName) throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "isAdministrator(String userName)";
		LogUtilities.logEntry(this, method_name, fp("userName", userName));

		boolean isUserAdministrator = false;
		EssDomain domain = null;

		// A domain ID of zero marks the dummy domain, so no lookup is done and the answer stays
		// false; a null ID or a domain the lookup cannot find also gives false.
		if (null != i_currentEssDomainID && i_currentEssDomainID.getId() != 0) {
			domain = UserAdministrationUtilities.getEssDomain(getEssDomainManager(), i_currentEssDomainID);
			if (null != domain)
				isUserAdministrator = UserAdministrationUtilities.isAdministrator(userName, domain);
		}
		LogUtilities.logExit(this, method_name, "isUserAdministrator=" + isUserAdministrator);
		return isUserAdministrator;
	}

	public boolean isCurrentUserSelected(String currentUserName) throws ConsoleException {
		// The table model is fetched, and created if needed, before the entry log, so a
		// construction failure surfaces before any logging.
		int selectedRows[] = getI_userAccountTableModel().getSelectedModelRows();

		String method_name = "isCurrentUserSelected(String currentUserName)";
		LogUtilities.logEntry(this, method_name, fp("currentUserName", currentUserName));

		boolean isCurrentUserSelected = false;
		EssTableStringCellInfo stringCellInfo = null;

		// With zero or several rows selected the answer is false, even if one of those rows is the
		// current user.
		if (selectedRows.length == 1) { // only one row is selected
			/*
			 * The column index is looked up by the column name.
			 */
			stringCellInfo = (EssTableStringCellInfo) getI_userAccountTableModel().getValueAt(selectedRows[0],
					getI_userAccountTableModel().getColumnIndex(
							getConsoleResource().getString("RAS_COLUMN_USER_ADMINISTRATION_USER_NAME")));
			// Both names are trimmed before an exact, case-sensitive comparison, so "admin "
			// matches "admin" but "Admin" does not.
			String selectedUserName = stringCellInfo.getValue().trim();
			if (currentUserName.trim().equals(selectedUserName))
				isCurrentUserSelected = true;
		}

		LogUtilities.logExit(this, method_name, "isCurrentUserSelected=" + isCurrentUserSelected);
		return isCurrentUserSelected;
	}

	public boolean isESSNILocalRepositoryUsed() throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "isESSNILocalRepositoryUsed()";
		LogUtilities.logEntry(this, method_name, null);

		boolean isESSNILocalRepositoryUsed = false;
		EssDomain domain;
		// The same zero-ID rule as isAdministrator applies, so the dummy domain always reports
		// false here.
		if (null != i_currentEssDomainID && i_currentEssDomainID.getId() != 0) {
			domain = UserAdministrationUtilities.getEssDomain(getEssDomainManager(), i_currentEssDomainID);
			isESSNILocalRepositoryUsed = UserAdministrationUtilities.isESSNILocalRepositoryUsed(domain);
		}
		LogUtilities.logExit(this, method_name, "isESSNILocalRepositoryUsed=" + isESSNILocalRepositoryUsed);
		return isESSNILocalRepositoryUsed;
	}

	public void setI_currentEssDomainID(EssDomainID domainID) {
		String method_name = "setI_currentEssDomainID( EssDomainID domainID)";
		LogUtilities.logEntry(this, method_name, fp("domainID", domainID));
		i_currentEssDomainID = domainID;

		/*
		 * Default to false when EssDomainID is null or when the id is not 0 (zero)
		 */
		i_isDummyDomainUsed = false;

		if (null != domainID && domainID.getId() == 0)
			i_isDummyDomainUsed = true;
		LogUtilities.log(this, method_name, fp("i_isDummyDomainUsed", new Boolean(i_isDummyDomainUsed)));

		LogUtilities.logExit(this, method_name, null);

	}

	public EssDomainID getI_currentEssDomainID() {
		LogUtilities.logExit(this, "getI_currentEssDomainID()", "i_currentEssDomainID="
				+ i_currentEssDomainID);
		return i_currentEssDomainID;
	}

	public boolean isI_isDummyDomainUsed() {
		LogUtilities.logExit(this, "isI_isDummyDomainUsed()", "isI_isDummyDomainUsed="
				+ i_isDummyDomainUsed);
		return i_isDummyDomainUsed;
	}

	public UserAdminSPlexListModel getI_sPlexListModel() throws ConsoleException {
		String method_name = "getI_sPlexListModel()";
		LogUtilities.logEntry(this, method_name, null);

		// The list model receives the table model, so its first call here also builds the table
		// model if that has not happened yet.
		if (null == i_sPlexListModel) {
			i_sPlexListModel = new UserAdminSPlexListModel(getMode(), getI_userAccountTableModel(),
					getEssDomainManager());
			i_sPlexListModel.setConsoleResource(getConsoleResource());
		}

		LogUtilities.logExit(this, method_name, unExpectNULLReturn("i_sPlexListModel", i_sPlexListModel));
		return i_sPlexListModel;
	}

	public UserAccountTableModel getI_userAccountTableModel() throws ConsoleException {
		String method_name = "getI_userAccountTableModel()";
		LogUtilities.logEntry(this, method_name, null);
		if (null == i_userAccountTableModel) {
			// The model is built once and then reused; releaseResources nulls the field so the
			// next call builds a fresh one.
			i_userAccountTableModel = new UserAccountTableModel(getEssDomainManager(), true, null,
					getConsoleResource());
		}
		LogUtilities
				.logExit(this, method_name, unExpectNULLReturn("i_userAccountTableModel", i_userAccountTableModel));
		return i_userAccountTableModel;
	}

	public Hashtable getParamsForLaunchTaskInContext(boolean isGuiUserIsAdministrator) throws ConsoleException {
		String method_name = "getParamsForLaunchTaskInContext(boolean isGuiUserIsAdministrator)";
		LogUtilities.logEntry(this, method_name, fp("isGuiUserIsAdministrator", new Boolean(
				isGuiUserIsAdministrator)));

		Hashtable params;

		// The table model builds the parameters from its own state; this method only logs and
		// passes them through.
		params = getI_userAccountTableModel().getParamsForLaunckTaskInContext(isGuiUserIsAdministrator);
		
		LogUtilities.logExit(this, method_name, "params=" + params);
		return params;
	}

	public boolean isUserLocked() throws ConsoleException {
		String method_name = "isUserLocked()";
		LogUtilities.logEntry(this, method_name, null);
		
		int selectedRows[] = getI_userAccountTableModel().getSelectedModelRows();

		boolean isLocked = false;
		EssTableStringCellInfo stringCellInfo = null;

		if (selectedRows.length == 1) { // only one row is selected
			/*
			 * The column index is looked up by the column name.
			 */
			stringCellInfo = (EssTableStringCellInfo) getI_userAccountTableModel().getValueAt(selectedRows[0],
					getI_userAccountTableModel().getColumnIndex(
							getConsoleResource().getString("RAS_COLUMN_USER_ADMINISTRATION_ACCOUNT_STATUS")));
			String state = stringCellInfo.getValue();
			String lockedLabel = getConsoleResource().getString(RasLabelConstants.LABEL_ACCOUNT_LOCK);
			// The reference check also covers the case where both values are null, which counts as
			// locked; otherwise the strings must be equal.
			if (state == lockedLabel || (state != null && state.equals(lockedLabel)))
				isLocked = true;
		}

		LogUtilities.logExit(this, method_name, "isLocked=" + isLocked);
		return isLocked;
	}

	public void populate(Hashtable params) throws ConsoleException, MultipleConsoleExceptions {
		String method_name = "populate( Hashtable params )";
		LogUtilities.logEntry(this, method_name, unExpectNULLValue("params", params));
		// This must run first because it sets i_currentEssDomainID and the dummy flag from the
		// ESS_DOMAINID_CS entry; a missing entry leaves the ID null.
		getCurrentDomainID(params);

		boolean synch = true;
		boolean populateAllDomainsIfCurrentIsNull = false;
		// The list is filled for the current ID, which may still be null here; the false flag
		// keeps a null ID from filling in every domain.
		getI_sPlexListModel().populate(i_currentEssDomainID, "RAS_STORAGE_COMPLEX_SELECT_ONE", synch,
				populateAllDomainsIfCurrentIsNull);

		EssDomain localDomain = getEssDomainManager().getLocalDomain();
		// The GUI user's name from the local domain serves both for the administrator check and as
		// the row filter below.
		String userName = localDomain.getAuthenticationInfo().getUsername();


		/*
		 * If a domain has been selected, retrieve the user account entries that this GUI user can
		 * see. If there was no domain selected, fall back to the first selected domain of the list.
		 */
		
		if (null != i_currentEssDomainID) {
			// A null filter loads every account and a user name loads only that user's.
			// isAdministrator is false for ID zero without a lookup, so only the second test lets
			// the dummy domain show all accounts.
			if (isAdministrator(userName) || i_currentEssDomainID.getId() == 0 ){
				getI_userAccountTableModel().populate(i_currentEssDomainID, null);
			} else {
				getI_userAccountTableModel().populate(i_currentEssDomainID, userName);
			}
		} else {
			// pick up the saved selection Domain
			Comparable[] initialSelections = getI_sPlexListModel().getSelectedIds();
			// The fallback takes the first saved selection in the list; if nothing is selected,
			// the table is not populated at all.
			if (null != initialSelections && 0 < initialSelections.length) {
				// Going through the setter, not the field, keeps the dummy flag in step with the
				// new ID.
				setI_currentEssDomainID((EssDomainID) initialSelections[0]);
				if (isAdministrator(userName) || i_currentEssDomainID.getId() == 0) {
					getI_userAccountTableModel().populate(i_currentEssDomainID, null);
				} else {
					getI_userAccountTableModel().populate(i_currentEssDomainID, userName);
				}
			}
		}

		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * @see com.ibm.storage.console.ess.adaptor.EssPageModel#releaseResources()
	 */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources()", null);
		// The list model releases its own resources before its reference is dropped; the table
		// model is only dereferenced, and the dummy flag keeps its last value.
		i_sPlexListModel.releaseResources();
		i_sPlexListModel = null;
		i_currentEssDomainID = null;
		i_userAccountTableModel = null;
		LogUtilities.logExit(this, "releaseResources()", null);

	}

	protected Hashtable getInitParams() throws ConsoleException {
		String method_name = "getInitParams( )";
		LogUtilities.logEntry(this, method_name, null);

		Hashtable params = new Hashtable();

		EssDomainID domainID = null;

		Comparable[] domainIDs = getI_sPlexListModel().getSelectedIds();

		/*
		 * The domain ID is passed on only if exactly one domain is selected
		 */
		if (1 == domainIDs.length) {
			domainID = (EssDomainID) domainIDs[0];
		}

		if (null != domainID) {
			// This is the key getCurrentDomainID reads, so these parameters can feed straight back
			// into populate.
			params.put("ESS_DOMAINID_CS", domainID);
		}

		LogUtilities.logExit(this, method_name, "params=" + params);
		return params;
	}

	private void getCurrentDomainID(Hashtable hashTable) {
		String method_name = "getCurrentDomainID( Hashtable hashTable )";
		LogUtilities.logEntry(this, method_name, fp("hashTable", hashTable));
		setI_currentEssDomainID((EssDomainID) hashTable.get("ESS_DOMAINID_CS"));
		LogUtilities.logExit(this, method_name, null);
	}

	/**
	 * The helpers below only pass through to UserAdministrationUtilities to format values for the
	 * log calls.
	 */
	private String fp(String name, Object param) {
		return UserAdministrationUtilities.fp(name, param);
	}

	/*
	 * Return string
	 */
	private String unExpectNULLReturn(String name, Object param) {
		return UserAdministrationUtilities.unExpectNULLReturn(name, param);
	}

	private String unExpectNULLValue(String name, Object param) {
		return UserAdministrationUtilities.unExpectNULLValue(name, param);
	}

	/**
	 * instance variables
	 */
	private EssDomainID i_currentEssDomainID = null;
	private UserAccountTableModel i_userAccountTableModel = null;
	private UserAdminSPlexListModel i_sPlexListModel = null;
	/**
	 * Starts as true, so isI_isDummyDomainUsed reports true until setI_currentEssDomainID is first
	 * called.
	 */
	private boolean i_isDummyDomainUsed = true;
}
