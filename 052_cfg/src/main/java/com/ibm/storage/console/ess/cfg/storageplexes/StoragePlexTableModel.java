/*
 * Builds a table with one row per storage plex domain of the domain manager and keeps its cells
 * current. populate clears the rows and calls createCells, which gets a StoragePlexBean per domain
 * from createRowCells (the builder is picked by connection type) and turns it into seven cells in
 * getRowCells. createCells also registers four event listeners per connected domain, plus a
 * domain-manager listener that adds and removes rows; the four are kept in the event map so
 * removeEventListeners can drop them. Those listeners edit single cells in place, finding the row
 * by domain ID and the column by its localized header, so createColumns and getRowCells must keep
 * the same order.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStorageFacilityDeletedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIStoragePlexChangedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESSDomainElement;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIESSNIService;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Rows are keyed by EssDomainID through the inherited addRow, getRowIndexById and removeRow, so
 * every update path below starts by turning a domain ID into a row index and gives up when that
 * index is -1.
 */
public class StoragePlexTableModel extends com.ibm.storage.console.ess.gui.EssTableModel {

	/**
	 * The domain-manager listener added at the end of createCells; each createCells call replaces
	 * it with a new instance, and removeEventListeners unregisters whichever instance is current
	 * at that moment.
	 */
	private EssDomainEventListener domListener;
	/**
	 * Maps each EssDomainID to the array of four NIEventListener instances made in
	 * addAllListeners; the same instances must be handed back to removeListener, so they are kept
	 * here rather than recreated.
	 */
	private Map m_eventMap;
	/**
	 * Set by setThreadName at the start of each populate call and read back through getThreadName;
	 * it stays null until populate has run once.
	 */
	private String threadName; // for debugging only

	/**
	 * StoragePlexTableModel constructor.
	 * 
	 * @param domainManager
	 *            com.ibm.storage.console.ess.domain.EssDomainManager
	 * @param hasIDMapping
	 *            boolean
	 * @param consoleResource
	 *            com.ibm.storage.console.ConsoleResource
	 */
	public StoragePlexTableModel(EssDomainManager domainManager, boolean hasIDMapping, ConsoleResource consoleResource)
			throws ConsoleException {
		super(domainManager, hasIDMapping, null);
		final String METHOD_NAME = "StoragePlexTableModel()";

		LogUtilities.logEntry(this, METHOD_NAME, null);

		// The console resource must be set before configureTableModel, because createColumns reads
		// every column header text from it.
		setConsoleResource(consoleResource);
		configureTableModel();

		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Returns the next nickname number for the storage plexes table.
	 * 
	 * @return String
	 */
	public String getNicknameNumber() {
		final String METHOD_NAME = "getNicknameNumber()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// The method scans the nickname column for names made of the base nickname, one more
		// character, and then only digits. It returns the largest such number plus one, as text.
		// Example: with nicknames base+"-3", base+"-7" and an unrelated name, the result is "8".
		// An empty table, or one with no matching names, gives "1".
		String result = "";
		int defaultNumber = 0;

		String nicknameColumnName = getConsoleResource().getString("LAB_STORAGE_PLEX_COLUMN_NAME_NICKNAME");
		// The nickname column is found by its localized header, so this resource key must be the
		// same one createColumns used for that column.
		int columnNumber = findColumn(nicknameColumnName);

		int rows = getRowCount();
		String baseName = getConsoleResource().getString("LAB_STORAGE_COMPLEX_DEFAULT_NICKNAME_BASE");
		int baseLength = baseName.length();
		LogUtilities.log(this, METHOD_NAME, "base Name is: " + baseName);

		for (int counter = 0; counter < rows; counter++) {
			// A null cell is skipped, so rows without a nickname cell do not affect the result.
			EssTableStringCellInfo cell = (EssTableStringCellInfo) getValueAt(counter, columnNumber);
			if (null != cell) {
				String name = cell.getValue();
				LogUtilities.log(this, METHOD_NAME, "nickname is: " + name);
				// check that name starts with base name of nicknames - else
				// discard...
				if (name.length() > baseLength && name.substring(0, baseLength).equals(baseName)) {
					// The character right after the base name is skipped as a separator and never
					// checked, so base+"X12" also yields "12". A name exactly one character longer
					// than the base leaves an empty ending, which areDigits already marks as not a
					// number.
					String intString = name.substring(baseLength + 1, name.length());
					boolean areDigits = intString.length() > 0;
					// check that ending is a number - if not discard...
					LogUtilities.log(this, METHOD_NAME, "end of name is:" + intString);
					for (int i = 0; i < intString.length(); i++) {
						if (!Character.isDigit(intString.charAt(i))) {
							LogUtilities.log(this, "", "a non-digit is found");
							areDigits = false;
							break;
						}
					}
					// if end of name is digit, compare - to find biggest number
					if (areDigits) {
						// Only endings made purely of digits reach this point. The largest value
						// seen is kept, starting from 0, so an ending of "0" never raises the
						// result above "1".
						Integer ourInt = new Integer(intString);
						if (ourInt.intValue() > defaultNumber) {
							defaultNumber = ourInt;
						}
					}
					// else ignore
				}
				// else ignore
			}
		}
		// The parentheses make this an integer sum before it is joined to the empty string, so 7
		// gives "8" and not "71".
		result = result + (defaultNumber + 1);
		LogUtilities.logExit(this, METHOD_NAME, "the next number is: " + result);
		return result;
	}

	/**
	 * Populates the contents of the table model.
	 * 
	 */
	public void populate() throws ConsoleException {
		final String METHOD_NAME = "populate()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		setThreadName(); // for debugging.

		// The selected row IDs are captured before removeAllRows so they can be reapplied to the
		// rebuilt rows. Nothing is restored when no row was selected.
		Comparable[] selectedIds = returnSelectedIDs();

		removeAllRows();
		// createCells first calls removeEventListeners and then registers listeners for the
		// domains the manager holds now.
		createCells();

		if ((null != selectedIds) && (selectedIds.length > 0)) {
			restoreSelectedIDs(selectedIds);
		}
		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Populates the table model with plexes of the specified type.
	 */
	public void populate(String appType) throws ConsoleException {
		final String METHOD_NAME = "populate()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		setThreadName(); // for debugging.

		// Same save, rebuild and restore sequence as populate(), but the rows are filtered by
		// appType.
		Comparable[] selectedIds = returnSelectedIDs();

		removeAllRows();
		// Unlike createCells(), this variant neither removes nor registers any event listener, and
		// it only adds rows for connected domains that pass the appType filter.
		createCells(appType);

		if ((null != selectedIds) && (selectedIds.length > 0)) {
			restoreSelectedIDs(selectedIds);
		}
		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Removes the event listeners associated with the instance of the table model.
	 * 
	 */
	public synchronized void removeEventListeners() throws ConsoleException {
		final String METHOD_NAME = "removeEventListeners()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		try {
			// The loop walks every domain that has listeners recorded. Domains the manager no
			// longer returns, or that are no longer connected, are skipped, because their event
			// service is not asked to remove anything.
			for (Iterator domains = getEventMap().keySet().iterator(); domains.hasNext();) {
				EssDomainID domainId = (EssDomainID) domains.next();
				EssDomain domain = getEssDomainManager().getDomain(domainId);

				if ((domain != null) && domain.checkConnection()) {
					// These are the four instances stored by addAllListeners; removing a newly
					// built listener would not match what the event service holds.
					NIEventListener[] eventListeners = (NIEventListener[]) getEventMap().get(domainId);

					NIEventService eventService = getEssDomainManager().getDomain(domainId).getNIServices()
							.getEventService();
					for (int i = 0; i < eventListeners.length; i++) {
						eventService.removeListener(eventListeners[i]);
					}

				}

			}
			// The domain-manager listener is removed as well, so the next createCells call can add
			// its fresh instance without the old one staying registered with the manager.
			getEssDomainManager().removeDomainManagerListener(domListener);
		}
		catch (NIServerException ex) {
			// A server error is turned into a ConsoleException and handed to
			// LogUtilities.throwError.
			LogUtilities.throwError(this, METHOD_NAME, EssUtilities.createConsoleExceptionfromNIServerException(ex));
		}

		// The map is emptied even for domains skipped above, so this model no longer tracks their
		// listener arrays.
		getEventMap().clear();
		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Remove one row from the model.
	 * 
	 * @param id
	 *            java.lang.Comparable This table model has the domain ID appended to it.
	 */
	public synchronized void removeRow(Comparable id) throws ConsoleException {
		final String METHOD_NAME = "removeRow(Comparable id)";
		LogUtilities.logEntry(this, METHOD_NAME, String.valueOf(id));

		// getRowIndexById gives -1 for an ID with no row, so the base removeRow is only called for
		// IDs that actually have a row.
		int rowNumber = getRowIndexById(id);
		if (rowNumber != -1) {
			super.removeRow(id);
		}
		LogUtilities.logExit(this, METHOD_NAME, "removeRow =" + String.valueOf(rowNumber));
	}

	/**
	 * Returns the thread name recorded by the last populate call, or null if populate has never
	 * run.
	 */
	public String getThreadName() {
		return threadName;
	}

	/**
	 * Registers the plex, storage facility and HMC status listeners for the domain.
	 * 
	 * @param domain
	 *            EssDomain
	 */
	protected void addAllListeners(EssDomain domain) {
		final String METHOD_NAME = "addAllListeners()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// Only connected domains get listeners, because the event service is taken from the
		// domain's NIServices.
		if (domain.checkConnection()) {
			NIEventService eventService = domain.getNIServices().getEventService();

			EssDomainID domainId = domain.getId();
			// The slots are fixed: plex changed, facility created, facility deleted, and HMC
			// status changed. Each listener is bound to this domain's ID, so its updates touch
			// only this domain's row.
			NIEventListener listenersKeep[] = new NIEventListener[4];
			listenersKeep[0] = new StoragePlexChangedEventListener(domainId);
			listenersKeep[1] = new StorageFacilityCreatedEventListener(domainId);
			listenersKeep[2] = new StorageFacilityDeletedEventListener(domainId);

			listenersKeep[3] = new HmcConnectionStatusChangedEventListener(domainId);

			// The array is stored before registration, so removeEventListeners later finds all
			// four instances whether or not each registration below succeeded. A second call for
			// the same domain ID replaces the earlier array in the map.
			getEventMap().put(domainId, listenersKeep);

			// Each registration goes through addListener, which logs and swallows any failure, so
			// one failed registration does not stop the rest.
			addListener(eventService, listenersKeep[0]);
			addListener(eventService, listenersKeep[1]);
			addListener(eventService, listenersKeep[2]);
			addListener(eventService, listenersKeep[3]);

		}
		LogUtilities.logExit(this, METHOD_NAME, null);

	}

	/**
	 * Adds the event listeners for offline, simulation, 2107 and 1750 connections.
	 * 
	 * @param domain
	 *            EssDomain
	 */
	protected synchronized void addListeners(EssDomain domain) {
		final String METHOD_NAME = "addListeners()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// Only the offline, simulation, 2107 and 1750 connection types get listeners. A 2105 or
		// not-connected domain still gets a row, but no event ever updates it.
		int connectionType = domain.getConnectionType();

		if ((connectionType == NIServices.CONNECTION_TYPE_OFFLINE)
				|| (connectionType == NIServices.CONNECTION_TYPE_SIMULATION)
				|| (connectionType == NIServices.CONNECTION_TYPE_2107)
				|| (connectionType == NIServices.CONNECTION_TYPE_1750)) {
			addAllListeners(domain);
		}
		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Creates the data cells for the table model.
	 * 
	 * Creates a row of data for each domain.
	 */
	protected void createCells() throws ConsoleException {
		final String METHOD_NAME = "createCells()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// The domain list is read once, and n is its size at that moment.
		List domains = getEssDomainManager().getDomains();

		int n = domains.size();
		LogUtilities.log(this, METHOD_NAME, "n = " + n);
		// Listeners from an earlier populate call are unregistered and the event map is cleared
		// before new ones are added in the loop.
		removeEventListeners();

		for (int i = 0; i < n; i++) {
			EssDomain domain = (EssDomain) domains.get(i);

			// Each row gets a fresh link key. It is used both as the row's key in addRow and as
			// the ESS_DOMAIN_ID link parameter of the row's storage unit cell.
			String linkKey = generateKey();

			Vector row = null;
			row = createRowCells(domain, linkKey);

			// createRowCells returns null for connection types it has no builder for. Such a
			// domain gets no row, but the check below may still give it listeners.
			if (row != null) {
				LogUtilities.log(this, METHOD_NAME, "row != null");
				addRow(row, domain.getId(), linkKey);
			}

			EssDomainID intDomainID = null;

			// Only an offline domain manager has an internal domain. With any other manager,
			// intDomainID stays null and every connected domain qualifies for listeners.
			if (getEssDomainManager() instanceof EssDomainManagerOffline) {
				EssDomain intDomain = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain();

				if (null != intDomain) {
					intDomainID = intDomain.getId();
				}
			}

			// no listeners for the internal domain
			if (domain.checkConnection() && ((null == intDomainID) || (!domain.getId().equals(intDomainID)))) {
				LogUtilities.log(this, METHOD_NAME, "domain.checkConnection(  ) == true");
				addListeners(domain);
			}
		}

		// The listener is registered after the loop. Domains added from then on are handled by
		// onDomainAdded, which builds the row and listeners the same way as this loop.
		domListener = new EssDomainEventListener();

		getEssDomainManager().addDomainManagerListener(domListener);

		LogUtilities.logExit(this, METHOD_NAME, null);

	}

	/**
	 * Creates the data cells for the table model.
	 * 
	 * Creates a row of data for each connected domain matching the application type.
	 */
	protected void createCells(String appType) throws ConsoleException {
		final String METHOD_NAME = "createCells( String appType )";
		LogUtilities.logEntry(this, METHOD_NAME, appType);

		List domains = getEssDomainManager().getDomains();

		String linkKey = null;
		Vector row = null;
		for (Iterator domainIter = domains.iterator(); domainIter.hasNext();) {
			EssDomain domain = (EssDomain) domainIter.next();
			// Null entries and unconnected domains are skipped before the type filter is applied.
			if (null != domain && domain.checkConnection()) {
				// Trace of the filter: an appType equal to DS8000_APP admits only
				// CONNECTION_TYPE_2107 domains. An appType equal to DS6000_APP admits
				// CONNECTION_TYPE_1750 domains and offline domains whose isOnlineAvailable is
				// true, because && binds tighter than ||. Any other appType admits every connected
				// domain.
				if ((!appType.equals(EssDomainManager.DS8000_APP) || domain.getConnectionType() == NIServices.CONNECTION_TYPE_2107)
						&& (!appType.equals(EssDomainManager.DS6000_APP)
								|| domain.getConnectionType() == NIServices.CONNECTION_TYPE_1750 || domain.getConnectionType() == NIServices.CONNECTION_TYPE_OFFLINE
								&& domain.isOnlineAvailable())) {
					linkKey = generateKey();
					row = createRowCells(domain, linkKey);

					if (row != null) {
						LogUtilities.log(this, METHOD_NAME, "row != null");
						addRow(row, domain.getId(), linkKey);
					}
				}
			}
		}

		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * 
	 * @return Map with key=EssDomainID, value=NIEventListener[],
	 */
	private Map getEventMap() {
		final String METHOD_NAME = "getEventMap";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// The map is created on first access, so callers always go through this getter and never
		// read the field directly.
		if (null == m_eventMap) {
			m_eventMap = new HashMap();
		}
		LogUtilities.logExit(this, METHOD_NAME, "" + m_eventMap);
		return m_eventMap;
	}

	/**
	 * Returns a row of cells for the table model based on the the StoragePlexBean values.
	 * 
	 * @param bean
	 *            StoragePlexBean
	 * @param linkKey
	 *            java.lang.String
	 * 
	 * @return Vector of cells for the table model.
	 */
	private Vector getRowCells(StoragePlexBean bean, String linkKey) {
		final String METHOD_NAME = "getRowCells";

		LogUtilities.logEntry(this, METHOD_NAME, "linkKey:" + linkKey);

		// A null bean, which createRowCells leaves for unhandled connection types, becomes a null
		// row that callers skip.
		if (bean == null) {
			return null;
		}

		Vector dataRow = new Vector();
		EssTableStringCellInfo stringCell = null;
		// The icon cell shows a single blank and carries the bean's icon path only when one is
		// set.
		stringCell = new EssTableStringCellInfo(" ", 1);
		if (bean.getIconPath() != null) {
			stringCell.setIconPath(bean.getIconPath());
		}
		dataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(bean.getNickname());
		dataRow.addElement(stringCell);

		// Only the storage unit cell carries a link parameter, holding the row's link key under
		// ESS_DOMAIN_ID; it matches the only column created with true as its third argument.
		stringCell = new EssTableStringCellInfo(bean.getStorageUnitsNo());
		stringCell.addLinkParameter("ESS_DOMAIN_ID", linkKey);
		stringCell.setAlignment(2);
		dataRow.addElement(stringCell);

		// The order must match createColumns: icon, nickname, units, HMC1 address, its status,
		// HMC2 address, its status. updateHmcStatus relies on each status cell sitting right after
		// its address cell.
		stringCell = new EssTableStringCellInfo(bean.getFirstIp());
		dataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(bean.getHmc1Status());
		dataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(bean.getSecondIp());
		dataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(bean.getHmc2Status());
		dataRow.addElement(stringCell);

		LogUtilities.logExit(this, "getRowCells()", null);
		return dataRow;
	}

	/**
	 * Returns the localized text corresponding to the operating status of the HMC.
	 * 
	 * @param status
	 *            the operating status of the HMC.
	 * 
	 * @return String - the localized text of the status.
	 * 
	 * 1 is connected, 2 is a login error, 3 and 4 are shown as unavailable.
	 */
	private String getStatus(int status) {
		final String METHOD_NAME = "getStatus()";
		LogUtilities.logEntry(this, METHOD_NAME, "" + status);

		String key = null;
		String statusText = "";

		switch (status) {

		case 1:
			key = "LAB_STORAGE_PLEX_STATUS_CONNECTED";
			LogUtilities.log(this, METHOD_NAME, "CfgLabelConstants.STORAGE_PLEX_STATUS_CONNECTED");
			break;
		case 2:
			key = "LAB_STORAGE_PLEX_STATUS_LOGIN_ERROR";
			LogUtilities.log(this, METHOD_NAME, "CfgLabelConstants.STORAGE_PLEX_STATUS_LOGIN_ERROR");
			break;
		case 3:
		case 4:
			key = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
			LogUtilities.log(this, METHOD_NAME, "CfgLabelConstants.STORAGE_PLEX_STATUS_UNAVAILABLE");
			break;
		}
		// The chosen key is looked up in the console resource, so the returned text is the
		// localized label and not the key.
		statusText = getConsoleResource().getString(key);

		LogUtilities.logExit(this, METHOD_NAME, statusText);
		return statusText;
	}

	/**
	 * 
	 * @param eventService
	 *            NIEventService
	 * @param listener
	 *            NIEventListener
	 */
	private void addListener(NIEventService eventService, NIEventListener listener) {
		final String METHOD_NAME = "addListener()";
		LogUtilities.logEntry(this, METHOD_NAME, listener.getClass().getName());
		try {
			// Any exception from registration is wrapped as a fatal ConsoleException and only
			// logged; the method returns normally either way.
			eventService.addListener(listener);

		}
		catch (Exception e) {
			LogUtilities.logError(this, METHOD_NAME, new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
		}
		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Configures the local variables of the StoragePlexTableModel.
	 */
	private void configureTableModel() throws ConsoleException {
		final String METHOD_NAME = "configureTableModel()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// Only the columns are set up at construction; rows are added later by populate.
		createColumns();

		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Creates the column objects for the table model. These columns will be the same for all domains.
	 */
	private void createColumns() throws ConsoleException {
		final String METHOD_NAME = "createColumns()";
		LogUtilities.logEntry(this, METHOD_NAME, null);

		// Seven columns are built in the fixed order that getRowCells fills. Both status columns
		// share one label, so a header lookup cannot tell them apart, and updateHmcStatus instead
		// reaches each one as the column after its HMC address column.
		Vector columns = new Vector();
		EssTableColumn col = null;
		ConsoleResource consoleResource = getConsoleResource();
		// Column ID = EXISTING_STORAGE_PLEX

		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_EXISTING_STORAGE_PLEX"),
				0, false);
		columns.addElement(col);

		// Column ID = NICKNAME
		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_NICKNAME"),
				0, false);
		columns.addElement(col);

		// Column ID = ESS_UNITS
		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS"),
				0, true);
		// This is the only column created with true as the third argument; its cells are the ones
		// that carry the ESS_DOMAIN_ID link parameter.
		columns.addElement(col);

		// Column ID = HMC1
		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC1"),
				0, false);
		columns.addElement(col);

		// Column ID = STATUS
		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_STATUS"),
				0, false);
		columns.addElement(col);

		// Column ID = HMC2
		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC2"),
				0, false);
		columns.addElement(col);

		// Column ID = STATUS
		col = new EssTableColumn(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_STATUS"),
				0, false);
		columns.addElement(col);

		// The columns are installed once, and the same set serves rows of every connection type.
		setColumns(columns);

		LogUtilities.logExit(this, METHOD_NAME, null);
	}

	/**
	 * Returns the row of cells for a given domain.
	 * 
	 * @param domain
	 *            com.ibm.storage.console.ess.domain.EssDomain
	 * @param linkKey
	 *            java.lang.String
	 * @return Vector
	 */
	private Vector createRowCells(EssDomain domain, String linkKey) {
		final String METHOD_NAME = "createRowCells()";
		LogUtilities.logEntry(this, METHOD_NAME, "domain:" + domain);

		StoragePlexBean bean = null;

		// Offline and simulation domains are built as if they were 2107 connections, so their rows
		// come from createRowCells2107.
		int connectionType = domain.getConnectionType();
		if ((connectionType == NIServices.CONNECTION_TYPE_OFFLINE)
				|| (connectionType == NIServices.CONNECTION_TYPE_SIMULATION)) {
			LogUtilities.log(this, METHOD_NAME, "CONNECTION_TYPE_OFFLINE" + " || " + "CONNECTION_TYPE_SIMULATION");
			connectionType = NIServices.CONNECTION_TYPE_2107;
		}
		// A not-connected domain gets one connect attempt. Authentication and unavailable-server
		// failures are only logged. The connection type is then read again, so a successful
		// connect is built by the builder for the new type.
		if (connectionType == NIServices.CONNECTION_TYPE_NOT_CONNECTED) {
			try {
				domain.connect();
			}
			catch (NIAuthenticationFailureException e) {
				LogUtilities.logUnexpectedError(this, METHOD_NAME, e.getMessage(), e);
			}
			catch (NIUnavailableServerException e) {
				LogUtilities.logUnexpectedError(this, METHOD_NAME, e.getMessage(), e);
			}
			connectionType = domain.getConnectionType();
		}

		switch (connectionType) {
		case NIServices.CONNECTION_TYPE_NOT_CONNECTED:
			LogUtilities.log(this, METHOD_NAME, "NIServices.CONNECTION_TYPE_NOT_CONNECTED");
			// A not-connected row shows the HMC addresses but no nickname or unit count. The
			// shared status text is login error when getConnectionStatus is 2 and unavailable
			// otherwise. It fills the second status only when a second address exists.
			bean = new StoragePlexBean();
			bean.setFirstIp(domain.getIpAddresses().getAddress(0).getHostAddress());
			bean.setSecondIp((domain.getIpAddresses().getAddress(1) != null) ? domain.getIpAddresses().getAddress(1)
					.getHostAddress() : "");
			String status = getConsoleResource().getString(
					(domain.getConnectionStatus() == 2) ? "LAB_STORAGE_PLEX_STATUS_LOGIN_ERROR"
							: "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
			LogUtilities.log(this, METHOD_NAME, "status : " + status);
			if (domain.getIpAddresses().getAddress(1) != null) {
				bean.setHmc1Status(status);
				bean.setHmc2Status(status);
			}
			else {
				bean.setHmc1Status(status);
			}
			break;
		case NIServices.CONNECTION_TYPE_1750:
			LogUtilities.log(this, METHOD_NAME, "NIServices.CONNECTION_TYPE_1750");
			bean = createRowCells1750(domain, linkKey);
			break;
		case NIServices.CONNECTION_TYPE_2107:
			LogUtilities.log(this, METHOD_NAME, "NIServices.CONNECTION_TYPE_2107");
			bean = createRowCells2107(domain, linkKey);
			break;
		case NIServices.CONNECTION_TYPE_2105:
			LogUtilities.log(this, METHOD_NAME, "NIServices.CONNECTION_TYPE_2105");
			bean = createRowCells2105(domain, linkKey);
			break;
		// Any other connection type leaves bean null, which getRowCells turns into a null row.
		default:

			break;
		}

		LogUtilities.logExit(this, METHOD_NAME, null);
		return getRowCells(bean, linkKey);
	}

	/**
	 * Returns the StoragePlexBean for 1750 storage type.
	 * 
	 * @param domain
	 * @param linkKey
	 * @return StoragePlexBean
	 */
	private StoragePlexBean createRowCells1750(EssDomain domain, String linkKey) {
		String method_name = "createRowCells1750( EssDomain domain,String linkKey";
		LogUtilities.logEntry(this, method_name, "domain=" + domain);
		LogUtilities.log(this, method_name, "domainId = " + domain.getId());

		// Both statuses start as unavailable, and the addresses start from the server info. Only
		// when getConnectionStatus is 1 are the icon, unit count and live HMC statuses filled in;
		// otherwise the row keeps the nickname, those addresses and unavailable statuses.
		StoragePlexBean bean = new StoragePlexBean();
		String iconPath = "";
		String spUserName = "";
		String sfs = "";

		String statusHMC1 = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
		String statusHMC2 = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
		EssDomain localDomain = getEssDomainManager().getLocalDomain();
		NIAuthenticationInfo authInfo = localDomain.getAuthenticationInfo();
		authInfo.getUsername();
		authInfo.getPassword();
		InetAddress ipHMC1Address = null;
		InetAddress ipHMC2Address = null;

		try {
			// A failure to read the plex name is logged, and the nickname stays empty.
			spUserName = EssDomainUtilities.getStoragePlexName(domain);
		}
		catch (ConsoleException ex) {
			LogUtilities.logError(this, method_name, ex.getMessage(), ex);

		}

		bean.setNickname(spUserName);
		NIServicesInfo serviceInfo = domain.getNIServices().getServerInfo();
		// An address is shown only when the server info has one. Both may be replaced below by the
		// management console addresses from the domain configuration.
		ipHMC1Address = serviceInfo.getAddress(NIESSNIService.FIRST_HMC);
		ipHMC2Address = serviceInfo.getAddress(NIESSNIService.SECOND_HMC);
		if (null != ipHMC1Address) {
			bean.setFirstIp(ipHMC1Address.getHostAddress());
			bean.setHmc1Status(getConsoleResource().getString(statusHMC1));
		}
		if (null != ipHMC2Address) {
			bean.setSecondIp(ipHMC2Address.getHostAddress());
			bean.setHmc2Status(getConsoleResource().getString(statusHMC2));
		}

		if (domain.getConnectionStatus() == 1) {
			LogUtilities.log(this, method_name, "Connected successful");

			// Plex type 3 gets the server icon; type 2 and any other type get an empty icon path.
			if (domain.getStoragePlexType() == 2) {
				iconPath = "";
			}
			else if (domain.getStoragePlexType() == 3) {
				iconPath = "com/ibm/psw/uil/nls/TV_server_16.gif";
			}

			bean.setIconPath(iconPath);

			NIServices services = domain.getNIServices();
			LogUtilities.log(this, method_name, null == services ? "niservices is null" : "niservices is not null");
			if (domain.checkConnection()) {
				int count = 0;
				try {
					// The two-argument getStorageFacilities is used here. A failure is logged and
					// the count is shown as 0.
					count = EssDomainUtilities.getStorageFacilities(domain, true).size();
				}
				catch (ConsoleException ex) {

					LogUtilities.logError(this, method_name, ex.getMessage(), ex);
				}
				LogUtilities.log(this, method_name, "storage units count =" + count);
				sfs = "" + count;
				bean.setStorageUnitsNo(sfs);

				NIInitialConfigurationService initialService = domain.getNIServices()
						.getInitialConfigurationService();
				NIESSDomainElement[] hmcs = null;
				if (null != initialService) {
					try {
						// A server error here is logged and leaves hmcs null, so the HMC cells
						// keep the addresses and unavailable status set earlier.
						hmcs = initialService.getDomainConfig().getManagementConsoles();
					}
					catch (NIServerException ex) {
						LogUtilities.logError(this, method_name,
								EssUtilities.createConsoleExceptionfromNIServerException(ex));
					}

					if (null != hmcs) {
						NIESSDomainElement element = null;
						NIESSNIService essniService = domain.getNIServices().getEssniService();

						element = hmcs[0];
						if (null != element) {
							ipHMC1Address = hmcs[NIESSNIService.FIRST_HMC].getLeftNode();
							bean.setFirstIp(ipHMC1Address.getHostAddress());
							try {
								// hmc1ConnStatus defaults to 1, so without an ESSNI service the
								// status stays unavailable. Only a reported 0 shows connected, and
								// an unsupported query also shows unavailable.
								int hmc1ConnStatus = 1;
								if (null != essniService) {
									hmc1ConnStatus = essniService.getStatusOfConnectionToHMC(NIESSNIService.FIRST_HMC);
									LogUtilities.log(this, method_name, "HMC1 status from ESSNI = " + hmc1ConnStatus);
								}
								statusHMC1 = hmc1ConnStatus == 0 ? "LAB_STORAGE_PLEX_STATUS_CONNECTED"
										: "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
							}
							catch (NIUnsupportedException e) {
								statusHMC1 = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
								LogUtilities.logUnexpectedError(this, method_name, e.getMessage(), e);
							}
							bean.setHmc1Status(getConsoleResource().getString(statusHMC1));
						}

						// When the configuration has no second console, the second address and
						// status are blanked instead of keeping the values taken from the server
						// info.
						element = hmcs[1];
						if (null != element) {
							ipHMC2Address = hmcs[NIESSNIService.SECOND_HMC].getLeftNode();
							bean.setSecondIp(ipHMC2Address.getHostAddress());
							try {
								int hmc2ConnStatus = 1;
								if (null != essniService) {
									// Same rule as the first HMC: only a reported 0 shows
									// connected, and the default of 1 means a missing ESSNI
									// service shows unavailable.
									hmc2ConnStatus = essniService.getStatusOfConnectionToHMC(NIESSNIService.SECOND_HMC);
									LogUtilities.log(this, method_name, "HMC2 status from ESSNI = " + hmc2ConnStatus);
								}
								statusHMC2 = hmc2ConnStatus == 0 ? "LAB_STORAGE_PLEX_STATUS_CONNECTED"
										: "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
							}
							catch (NIUnsupportedException e) {
								statusHMC2 = "LAB_STORAGE_PLEX_STATUS_UNAVAILABLE";
								LogUtilities.logUnexpectedError(this, method_name, e.getMessage(), e);
							}
							bean.setHmc2Status(getConsoleResource().getString(statusHMC2));
						}
						else {
							bean.setSecondIp("");
							bean.setHmc2Status("");
						}
					}

				}

			}

		}
		else {
			LogUtilities.log(this, method_name, "Connection not successful");
		}
		LogUtilities.log(this, method_name, "StoragePlex nickname = " + spUserName);
		LogUtilities.log(this, method_name, "ESS Units = " + sfs);
		LogUtilities.log(this, method_name, "HMC1 IP = " + ipHMC1Address + ", HMC2 IP = " + ipHMC2Address);
		LogUtilities.log(this, method_name, "statusHMC1 = " + statusHMC1 + ", statusHMC2 = " + statusHMC2);

		LogUtilities.logExit(this, method_name, "bean=" + bean);

		return bean;
	}

	/**
	 * Returns the StoragePlexBean for 2105 storage type.
	 * 
	 * @param domain
	 *            com.ibm.storage.console.ess.domain.EssDomain
	 * @param linkKey
	 *            java.lang.String
	 * @return StoragePlexBean
	 */
	private StoragePlexBean createRowCells2105(EssDomain domain, String linkKey) {
		LogUtilities.logEntry(this, "createRowCells2105()", "domain:" + domain);
		// The unit count is filled only when the domain is connected and the getAllESS query
		// succeeds; otherwise it stays unset on the bean. A server error is logged and the row is
		// still built.
		StoragePlexBean bean = new StoragePlexBean();
		try {
			if (domain.checkConnection()) {
				NIDomainService domServ = domain.getNIServices().getDomainService();
				NIConfigQueryResult query = null;
				query = domServ.getAllESS();
				if ((null != query) && (query.isSuccessful())) {
					bean.setStorageUnitsNo("" + query.getResourceList().size());
				}
			}
		}
		catch (NIServerException e) {
			LogUtilities.logError(this, "createRowCells2105()",
					EssUtilities.createConsoleExceptionfromNIServerException(e));
		}
		InetAddress firstIpAddress = domain.getIpAddresses().getAddress(0);
		bean.setFirstIp(firstIpAddress.getHostAddress());
		bean.setSecondIp((domain.getIpAddresses().getAddress(1) != null) ? domain.getIpAddresses().getAddress(1)
				.getHostAddress() : "");
		// The nickname is the canonical host name of the first address. InetAddress may resolve it
		// with a reverse name lookup, and it falls back to the textual address when no name is
		// found.
		bean.setNickname(firstIpAddress.getCanonicalHostName());
		// Only the first status comes from getStatus. The second is always blank for this type, so
		// updateHmcStatus leaves it blank too.
		bean.setHmc1Status(getStatus(domain.getConnectionStatus()));
		bean.setHmc2Status("");
		LogUtilities.logExit(this, "createRowCells2105()", null);

		return bean;
	}

	/**
	 * Returns the StoragePlexBean for 2107 storage type.
	 * 
	 * 
	 * @param linkKey
	 *            java.lang.String
	 * @return StoragePlexBean
	 */
	private StoragePlexBean createRowCells2107(EssDomain domain, String linkKey) {
		LogUtilities.logEntry(this, "createRowCells2107()", null);
		LogUtilities.log(this, "createRowCells2107()", "domainId = " + domain.getId());
		StoragePlexBean bean = new StoragePlexBean();

		// Unlike the 1750 builder, the addresses come from the domain's own IP list, and the
		// statuses come from the ESSNI service of a connected domain.
		bean.setFirstIp(domain.getIpAddresses().getAddress(0).getHostAddress());
		bean.setSecondIp((domain.getIpAddresses().getAddress(1) != null) ? domain.getIpAddresses().getAddress(1)
				.getHostAddress() : "");

		LogUtilities.log(this, "createRowCells2107()", "Connected successful");

		try {
			if (domain.getStoragePlexType() == 3) {
				bean.setIconPath("com/ibm/psw/uil/nls/TV_server_16.gif");
			}

			String spName = "";
			try {
				// A failure leaves spName as "", so the nickname and count are still filled below.
				// Only a null return from getStoragePlexName skips them.
				spName = EssDomainUtilities.getStoragePlexName(domain);
			}
			catch (ConsoleException ex) {
				LogUtilities.logError(this, "createRowCells2107()", ex.getMessage(), ex);

			}
			LogUtilities.log(this, "createRowCells2107()", "Executed getStoragePlex() action");
			LogUtilities.log(this, "createRowCells2107()", "The getStoragePlex() returned a valid result");

			if (spName != null) {
				bean.setNickname(spName);
				int count = 0;
				try {
					// The one-argument getStorageFacilities is used here, unlike the 1750 builder.
					// A failure is logged and the count is shown as 0.
					List storageUnits = EssDomainUtilities.getStorageFacilities(domain);
					count = storageUnits.size();
				}
				catch (ConsoleException ex) {

					LogUtilities.logError(this, "createRowCells2107()", ex.getMessage(), ex);
				}
				bean.setStorageUnitsNo("" + count);

			}

			// For a connected domain, each HMC is queried: a reported 0 shows connected and
			// anything else shows unavailable. The second HMC is queried only when a second
			// address exists. An unconnected domain shows both as unavailable.
			if (domain.checkConnection()) {
				NIESSNIService essniService = domain.getNIServices().getEssniService();

				if (domain.getIpAddresses().getAddress(1) != null) {
					String hmc1Status = essniService.getStatusOfConnectionToHMC(NIESSNIService.FIRST_HMC) == 0 ? getConsoleResource()
							.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED")
							: getConsoleResource().getString("LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
					String hmc2Status = essniService.getStatusOfConnectionToHMC(NIESSNIService.SECOND_HMC) == 0 ? getConsoleResource()
							.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED")
							: getConsoleResource().getString("LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
					LogUtilities.log(this, "createRowCells2107()", "hmc1Status = " + hmc1Status);
					LogUtilities.log(this, "createRowCells2107()", "hmc2Status = " + hmc2Status);
					bean.setHmc1Status(hmc1Status);
					bean.setHmc2Status(hmc2Status);
				}
				else {
					String hmc1Status = essniService.getStatusOfConnectionToHMC(NIESSNIService.FIRST_HMC) == 0 ? getConsoleResource()
							.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED")
							: getConsoleResource().getString("LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
					LogUtilities.log(this, "createRowCells2107()", "hmc1Status = " + hmc1Status);
					bean.setHmc1Status(hmc1Status);
				}
			}
			else {
				String statusUnavailable = getConsoleResource().getString("LAB_STORAGE_PLEX_STATUS_UNAVAILABLE");
				bean.setHmc1Status(statusUnavailable);
				bean.setHmc2Status(statusUnavailable);
			}
		}
		catch (NIUnsupportedException e) {
			// the HMC status query is unsupported, so the HMCs are shown as connected
			bean.setHmc1Status(getConsoleResource().getString("LAB_STORAGE_PLEX_STATUS_CONNECTED"));
			// The second status is set to connected only when a second address exists; otherwise
			// it is left unset here.
			if (domain.getIpAddresses().getAddress(1) != null) {
				bean.setHmc2Status(getConsoleResource().getString("LAB_STORAGE_PLEX_STATUS_CONNECTED"));
			}

			LogUtilities.logUnexpectedError(this, "createRowCells2107()", e.getMessage(), e);
		}
		LogUtilities.logExit(this, "createRowCells2107", null);
		return bean;
	}

	/**
	 * Updates the HMC status in the table model.
	 * 
	 * @param hmcNumber
	 *            int
	 * @param newStatus
	 *            int
	 * @param domainId
	 *            com.ibm.storage.console.ess.domain.EssDomainID
	 */
	private void updateHmcStatus(int hmcNumber, int newStatus, EssDomainID domainId) throws ConsoleException {
		LogUtilities.logEntry(this, "updateHmcStatus()", "hmcNumber:" + hmcNumber + " newStatus:" + newStatus
				+ " domainid:" + domainId);
		int rowNumber = 0;
		EssTableStringCellInfo cell = null;

		// The row is found by domain ID, and an event for a domain with no row is ignored. Here a
		// newStatus of 1 shows connected and any other value shows unavailable, unlike the bean
		// builders, where an ESSNI status of 0 means connected.
		rowNumber = getRowIndexById(domainId);
		LogUtilities.log(this, "updateHmcStatus()", "rowNumber = " + rowNumber);

		if (rowNumber != -1) {
			if (hmcNumber == NIESSNIService.FIRST_HMC) {
				LogUtilities.log(this, "updateHmcStatus()", "hmcNumber == NIESSNIService.FIRST_HMC");
				ConsoleResource consoleResource = getConsoleResource();
				int hmc1Index = getColumnIndex(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC1"));
				LogUtilities.log(this, "updateHmcStatus()", "hmc1Index = " + hmc1Index);

				// the status column follows the HMC address column
				cell = (EssTableStringCellInfo) getValueAt(rowNumber, (hmc1Index + 1));
				cell.setValue(newStatus == 1 ? consoleResource
						.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED") : consoleResource
						.getString("LAB_STORAGE_PLEX_STATUS_UNAVAILABLE"));
			}

			else if (hmcNumber == NIESSNIService.SECOND_HMC) {
				LogUtilities.log(this, "updateHmcStatus()", "hmcNumber == NIESSNIService.SECOND_HMC");
				ConsoleResource consoleResource = getConsoleResource();
				int hmc2Index = getColumnIndex(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_HMC2"));
				LogUtilities.log(this, "updateHmcStatus()", "hmc2Index = " + hmc2Index);

				cell = (EssTableStringCellInfo) getValueAt(rowNumber, (hmc2Index + 1));
				// The second status is changed only when the cell already holds visible text, so a
				// row built without a second HMC keeps a blank status.
				if (cell.getValue().trim().length() > 0) {
					cell.setValue(newStatus == 1 ? consoleResource
							.getString("LAB_STORAGE_PLEX_STATUS_CONNECTED") : consoleResource
							.getString("LAB_STORAGE_PLEX_STATUS_UNAVAILABLE"));
				}
			}
		}
		LogUtilities.logExit(this, "updateHmcStatus()", null);

	}

	/**
	 * Updates the storage plex ess units in the table model.
	 * 
	 * @param no
	 *            String
	 * @param domainId
	 *            com.ibm.storage.console.ess.domain.EssDomainID
	 */
	private void updateStoragePlexEssUnits(String no, EssDomainID domainId) throws ConsoleException {
		LogUtilities.logEntry(this, "updateStoragePlexEssUnits()", "EssUnitsNo:" + no + " domainid:" + domainId);
		int rowNumber = 0;
		EssTableStringCellInfo cell = null;

		// The row is found by domain ID and the unit count text is replaced. A null count is
		// written as empty text, and a domain with no row changes nothing.
		rowNumber = getRowIndexById(domainId);
		LogUtilities.log(this, "updateStoragePlexEssUnits()", "rowNumber = " + rowNumber);

		if (rowNumber != -1) {
			ConsoleResource consoleResource = getConsoleResource();
			int colIndex = getColumnIndex(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS"));
			LogUtilities.log(this, "updateStoragePlexEssUnits()", "colIndex = " + colIndex);

			cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
			cell.setValue(no != null ? no : "");
		}
		LogUtilities.logExit(this, "updateStoragePlexEssUnits()", null);
	}

	/**
	 * Updates the storage plex nickname in the table model.
	 * 
	 * @param newName
	 *            String
	 * @param domainId
	 *            com.ibm.storage.console.ess.domain.EssDomainID
	 */
	private void updateStoragePlexName(String newName, EssDomainID domainId) throws ConsoleException {
		LogUtilities.logEntry(this, "updateStoragePlexName()", "newName:" + newName + " domainid:" + domainId);
		int rowNumber = 0;
		EssTableStringCellInfo cell = null;

		// The same row lookup as the unit count update, applied to the nickname column. A null
		// name is written as empty text.
		rowNumber = getRowIndexById(domainId);
		LogUtilities.log(this, "updateStoragePlexName()", "rowNumber = " + rowNumber);

		if (rowNumber != -1) {
			ConsoleResource consoleResource = getConsoleResource();
			int colIndex = getColumnIndex(consoleResource.getString("LAB_STORAGE_PLEX_COLUMN_NAME_NICKNAME"));
			LogUtilities.log(this, "updateStoragePlexName()", "colIndex = " + colIndex);

			cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
			cell.setValue(newName != null ? newName : "");
		}
		LogUtilities.logExit(this, "updateStoragePlexName()", null);
	}

	/*
	 * For use in troubleshooting.
	 */
	private void setThreadName() {
		// Called at the start of each populate, so getThreadName reports the thread that last
		// rebuilt the rows.
		threadName = Thread.currentThread().getName();
	}

	/**
	 * Listens for domains being added to or removed from the domain manager and updates the rows accordingly.
	 */
	private class EssDomainEventListener implements IEssDomainManagerListener {

		/*
		 * (non-Javadoc)
		 * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAdded(com.ibm.storage.console.ess.domain.EssDomain)
		 */
		public void onDomainAdded(EssDomain aDomain) throws ConsoleException {

			final String methodName = "onDomainAdded( EssDomain )";
			LogUtilities.logEntry(this, methodName, "domain:" + aDomain);

			// A domain that already has a row is ignored, so a repeated add event neither
			// duplicates the row nor registers a second set of listeners. The body otherwise
			// repeats one pass of the createCells loop.
			if (-1 == getRowIndexById(aDomain.getId())) {
				String linkKey = generateKey();
				Vector row = null;
				row = createRowCells(aDomain, linkKey);

				if (row != null) {
					LogUtilities.log(this, "onDomainAdded()", "row != null");
					addRow(row, aDomain.getId(), linkKey);
				}

				EssDomainID intDomainID = null;

				// The internal domain is looked up again on each add, so whichever internal domain
				// the offline manager holds at that moment is excluded from listeners.
				if (getEssDomainManager() instanceof EssDomainManagerOffline) {
					EssDomain intDomain = ((EssDomainManagerOffline) getEssDomainManager()).getInternalDomain();

					if (null != intDomain) {
						intDomainID = intDomain.getId();
					}
				}
				// no listeners for the internal domain
				if (aDomain.checkConnection() && ((null == intDomainID) || (!aDomain.getId().equals(intDomainID)))) {
					LogUtilities.log(this, "onDomainAdded()", "domain.checkConnection(  ) == true");
					addListeners(aDomain);
				}
			}

			LogUtilities.logExit(this, methodName, null);
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAddedBefore(com.ibm.storage.console.ess.domain.EssDomain)
		 */
		public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {
			final String methodName = "onDomainAddedBefore( EssDomain domain )";
			LogUtilities.logEntry(this, methodName, "domain:" + domain);
			// This method only logs; the row and listeners are created in onDomainAdded.
			LogUtilities.logExit(this, methodName, null);
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemoved(com.ibm.storage.console.ess.domain.EssDomain)
		 */
		public void onDomainRemoved(EssDomain domain) throws ConsoleException {
			final String methodName = "onDomainRemoved( EssDomain )";
			LogUtilities.logEntry(this, methodName, "domain:" + domain);

			// removeRow does nothing for an ID without a row, for example a domain that got no row
			// because it had no builder.
			removeRow(domain.getId());

			LogUtilities.logExit(this, methodName, null);
		}

		/*
		 * (non-Javadoc)
		 * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemovedAfter(com.ibm.storage.console.ess.domain.EssDomain)
		 */
		public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {
			final String methodName = "onDomainRemovedAfter( EssDomain domain )";
			LogUtilities.logEntry(this, methodName, "domain:" + domain);
			// This method only logs; the row is removed in onDomainRemoved.
			LogUtilities.logExit(this, methodName, null);
		}

	}

	/**
	 * A nested class which listens for changes in the status of the HMCs.
	 */
	private class HmcConnectionStatusChangedEventListener implements NIHMCConnectionStatusChangedEventListener {

		/**
		 * The domain whose row this listener updates. It is set once in the constructor and passed
		 * to updateHmcStatus for every event.
		 */
		private EssDomainID m_domainId;

		/**
		 * 
		 * @param domainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		HmcConnectionStatusChangedEventListener(EssDomainID domainId) {
			LogUtilities.logEntry(this, "HmcConnectionStatusChangedEventListener( EssDomainID domainId )",
					"domainid:" + domainId);
			setDomainId(domainId);
			LogUtilities.logExit(this, "HmcConnectionStatusChangedEventListener( EssDomainID domainId )", null);
		}

		/**
		 * Updates the HMC status cell of this listener's domain.
		 */
		public void process(NIEvent event) {

			LogUtilities.logEntry(this, "process()", event + "");
			try {
				if (null != event) {
					// Unlike the other listeners, there is no instanceof check here. A
					// ClassCastException from another event type is caught and logged by the
					// generic catch below.
					NIHMCConnectionStatusChangedEvent hmcConnStatusEvent = (NIHMCConnectionStatusChangedEvent) event;
					// The event's HMC number picks the address and status column pair, and its
					// connection status picks the text, as traced in updateHmcStatus.
					updateHmcStatus(hmcConnStatusEvent.getHMCNumber(), hmcConnStatusEvent.getConnectionStatus(),
							getDomainId());
				}
				else {
					LogUtilities.log(this, "process()", "HmcConnectionStatusChangedEventListener - NIEvent null");
				}
			}
			catch (ConsoleException e) {
				// Every failure is logged as a fatal ConsoleException and is not rethrown to the
				// event service.
				LogUtilities.logError(this, "process()", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}
			catch (Exception e) {
				LogUtilities.logError(this, "process()", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}

			LogUtilities.logExit(this, "process()", null);
		}

		/**
		 * 
		 * @param doainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private void setDomainId(EssDomainID doainId) {
			m_domainId = doainId;

		}

		/**
		 * 
		 * @return com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private EssDomainID getDomainId() {
			return m_domainId;
		}

	}

	/**
	 * A nested class which listens for the creating of a new storage facility.
	 */
	private class StorageFacilityCreatedEventListener implements NIStorageFacilityCreatedEventListener {

		/**
		 * The domain ID fixed at construction. It is used both to decide whether an event concerns
		 * this row and to find the row.
		 */
		private EssDomainID m_domainId;

		/**
		 * 
		 * @param domainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		StorageFacilityCreatedEventListener(EssDomainID domainId) {
			LogUtilities.logEntry(this, " StorageFacilityCreatedEventListener( EssDomainID domainId )", "domainid:"
					+ domainId);
			setDomainId(domainId);
			LogUtilities.logExit(this, " StorageFacilityCreatedEventListener( EssDomainID domainId )", null);
		}

		/**
		 * Increases the storage unit count of this listener's domain.
		 */
		public void process(NIEvent event) {
			LogUtilities.logEntry(this, "process()", null);
			try {
				if (null != event) {
					if (event instanceof NIStorageFacilityCreatedEvent) {
						NIStorageFacilityCreatedEvent ev = (NIStorageFacilityCreatedEvent) event;
						NIStorageFacility createdSf = ev.getResourceID();

						// The owning domain is looked up from the new facility's ID. The row is
						// changed only when that domain's ID is the same EssDomainID object as
						// this listener's, because == compares references.
						if (getEssDomainManager().getDomain((NIStorageFacilityID) createdSf.getID()).getId() == getDomainId()) {
							LogUtilities
									.log(this, "process",
											"getEssDomainManager(  ).getDomain( (NIStorageFacilityID) createdSf.getID(  ) ).getId(  ) == getDomainId(  ) ");
							int rowNumber = 0;
							EssTableStringCellInfo cell = null;
							rowNumber = getRowIndexById(getDomainId());
							ConsoleResource consoleResource = getConsoleResource();
							// The column is found by the units header label, so this key must
							// match the one used in createColumns.
							int colIndex = getColumnIndex(consoleResource
									.getString("LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS"));
							LogUtilities.log(this, "process", "colIndex = " + colIndex);
							if (rowNumber != -1) {
								cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
								// The count is kept as text, so it is parsed, incremented and
								// written back: "3" becomes "4". Text that is not a plain integer
								// makes parseInt throw; that is logged below and the cell is left
								// unchanged.
								cell.setValue("" + (Integer.parseInt(cell.getValue()) + 1));
								LogUtilities.log(this, "process", "the old value was increased");
							}

						}
					}
				}
				else {
					LogUtilities.log(this, "process()", "StorageFacilityCreatedEventListener - NIEvent null");
				}
			}
			catch (ConsoleException e) {
				LogUtilities.logError(this, "process()", e);
			}
			catch (NumberFormatException e) {
				LogUtilities.logError(this, "", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}
			catch (Exception e) {
				LogUtilities.logError(this, "process()", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}

			LogUtilities.logExit(this, "process()", null);
		}

		/**
		 * 
		 * @param doainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private void setDomainId(EssDomainID doainId) {
			m_domainId = doainId;

		}

		/**
		 * 
		 * @return com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private EssDomainID getDomainId() {
			return m_domainId;
		}

	}

	/**
	 * A nested class which listens for the removal of a storage facility.
	 */
	private class StorageFacilityDeletedEventListener implements NIStorageFacilityDeletedEventListener {

		/**
		 * The domain ID fixed at construction, used for the ownership test and the row lookup in
		 * process.
		 */
		private EssDomainID m_domainId;

		/**
		 * 
		 * @param domainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		StorageFacilityDeletedEventListener(EssDomainID domainId) {
			LogUtilities.logEntry(this, "StorageFacilityDeletedEventListener( EssDomainID domainId )", "domainid:"
					+ domainId);
			setDomainId(domainId);
			LogUtilities.logExit(this, "StorageFacilityDeletedEventListener( EssDomainID domainId )", null);
		}

		/**
		 * Decreases the storage unit count of this listener's domain.
		 */
		public void process(NIEvent event) {
			LogUtilities.logEntry(this, "process()", null);
			try {
				if (null != event) {
					if (event instanceof NIStorageFacilityDeletedEvent) {
						NIStorageFacilityDeletedEvent ev = (NIStorageFacilityDeletedEvent) event;
						NIStorageFacility deletedSf = ev.getResourceID();

						// This uses the same ownership test as the created listener: the IDs are
						// compared by reference with ==.
						if (getEssDomainManager().getDomain((NIStorageFacilityID) deletedSf.getID()).getId() == getDomainId()) {
							LogUtilities
									.log(this, "process",
											"getEssDomainManager(  ).getDomain( (NIStorageFacilityID) deletedSf.getID(  ) ).getId(  ) == getDomainId(  )");
							int rowNumber = 0;
							EssTableStringCellInfo cell = null;
							rowNumber = getRowIndexById(getDomainId());
							LogUtilities.log(this, "process", "rowNumber = " + rowNumber);
							ConsoleResource consoleResource = getConsoleResource();
							int colIndex = getColumnIndex(consoleResource
									.getString("LAB_STORAGE_PLEX_COLUMN_NAME_ESS_UNITS"));
							LogUtilities.log(this, "process", "colIndex = " + colIndex);
							if (rowNumber != -1) {
								cell = (EssTableStringCellInfo) getValueAt(rowNumber, colIndex);
								// The count is decremented as text: "3" becomes "2". Non-numeric
								// text makes parseInt throw, which is logged below, and the cell
								// is left unchanged.
								cell.setValue("" + (Integer.parseInt(cell.getValue()) - 1));
								LogUtilities.log(this, "process", "the old value was decreased");
							}

						}

					}
				}
				else {
					LogUtilities.log(this, "process()", "StorageFacilityDeletedEventListener - NIEvent null");
				}
			}
			catch (ConsoleException e) {
				LogUtilities.logError(this, "process()", e);
			}
			catch (NumberFormatException e) {
				LogUtilities.logError(this, "", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}
			catch (Exception e) {
				LogUtilities.logError(this, "process()", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}

			LogUtilities.logExit(this, "process()", null);
		}

		/**
		 * 
		 * @param doainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private void setDomainId(EssDomainID doainId) {
			m_domainId = doainId;

		}

		/**
		 * 
		 * @return com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private EssDomainID getDomainId() {
			return m_domainId;
		}

	}

	/**
	 * A nested class which listens for changes in the name of a storage plex.
	 */
	private class StoragePlexChangedEventListener implements NIStoragePlexChangedEventListener {

		/**
		 * The domain ID fixed at construction. Only plex change events resolved to this ID update
		 * the nickname.
		 */
		private EssDomainID m_domainId;

		/**
		 * 
		 * @param domainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		StoragePlexChangedEventListener(EssDomainID domainId) {
			LogUtilities.logEntry(this, "StoragePlexChangedEventListener( EssDomainID domainId )", "domainid:"
					+ domainId);
			setDomainId(domainId);
			LogUtilities.logExit(this, "StoragePlexChangedEventListener( EssDomainID domainId )", null);
		}

		/**
		 * Finds the domain of the changed storage plex and, if it is this listener's domain, updates the nickname.
		 */
		public void process(NIEvent event) {
			LogUtilities.logEntry(this, "process()", null);
			Thread.currentThread().getName();

			try {
				if (null != event) {

					if (event instanceof NIStoragePlexChangedEvent) {
						if (((NIStoragePlexChangedEvent) event).getNewResource() != null) {
							NIStoragePlex storagePlex = ((NIStoragePlexChangedEvent) event).getNewResource();

							// The event names a plex, not a domain. The manager's current domain
							// list is therefore scanned, comparing each domain's storage plex ID
							// with the event plex's ID, and the first match wins.
							List domainList = getEssDomainManager().getDomains();
							EssDomainID eventDomainId = null;

							for (int i = 0; i < domainList.size(); i++) {
								EssDomain domain = (EssDomain) domainList.get(i);
								NIStoragePlexID plexId = domain.getStoragePlexId();
								LogUtilities.log(this, "process", " plexId " + plexId);

								if (plexId.equals(storagePlex.getID())) {
									eventDomainId = domain.getId();
									LogUtilities.log(this, "process", " eventDomainId " + eventDomainId.toString());
									break;
								}
							}

							// only events of this listener's domain update the row
							if (eventDomainId.equals(getDomainId())) {
								LogUtilities.log(this, "process", "ignore events related to the internal domain");
								// The plex's new user name from the event becomes the nickname
								// cell text through updateStoragePlexName.
								updateStoragePlexName(storagePlex.getUserName(), getDomainId());
							}

						}
					}

				}
				else {
					LogUtilities.log(this, "process()", "StoragePlexChangedEventListener - NIEvent null");
				}
			}
			catch (ConsoleException e) {
				// Failures are wrapped as fatal ConsoleExceptions and only logged, so process
				// always returns normally to the event service.
				LogUtilities.logError(this, "process()", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}
			catch (Exception e) {
				LogUtilities.logError(this, "process()", new ConsoleException(ConsoleConstants.FATAL_ERROR, e));
			}

			LogUtilities.logExit(this, "process()", null);
		}

		/**
		 * 
		 * @param doainId
		 *            com.ibm.storage.console.ess.domain.EssDomainID
		 */
		synchronized private void setDomainId(EssDomainID doainId) {
			m_domainId = doainId;

		}

		/**
		 * 
		 * @return com.ibm.storage.console.ess.domain.EssDomainID
		 */
		private EssDomainID getDomainId() {
			return m_domainId;
		}

	}

}
