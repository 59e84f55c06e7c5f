package com.ibm.storage.mdm.console.dm;

import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.storage.mdm.common.CmdResult;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class DmVolumesUpdateBean extends DmPanelBean {

	//============================================================================
	// static constants

	public static final int DEFAULT_TABLE_SIZE =
		99;  
		
	public static final int STATUS_COLUMN_SIZE =
		28;  // width of status column

	public static final int VOLUME_ID_COLUMN_SIZE =
		28;   // width of volume id column

	// pkg keys for language text
	public static final String UPDATE_VOLUMES_CREATION_LABEL_TEXT_KEY = "VOLUMES_CREATION_UPDATE_TEXT";
	public static final String UPDATE_VDISKS_CREATION_LABEL_TEXT_KEY = "VDISKS_CREATION_UPDATE_TEXT";
	public static final String UPDATE_VOLUMES_ASSIGNMENT_LABEL_TEXT_KEY = "VOLUMES_ASSIGNMENT_UPDATE_TEXT";
	public static final String UPDATE_VDISKS_ASSIGNMENT_LABEL_TEXT_KEY = "VDISKS_ASSIGNMENT_UPDATE_TEXT";
	public static final String UPDATE_VOLUMES_UNASSIGNMENT_LABEL_TEXT_KEY = "VOLUMES_UNASSIGNMENT_UPDATE_TEXT";
	public static final String UPDATE_VDISKS_UNASSIGNMENT_LABEL_TEXT_KEY = "VDISKS_UNASSIGNMENT_UPDATE_TEXT";
		
	public static final String ACTION_CREATION = "VOLUMES_ACTION_CREATION";
	public static final String ACTION_ASSIGNMENT = "VOLUMES_ACTION_ASSIGNMENT";
	public static final String ACTION_DELETE = "VOLUMES_ACTION_DELETE";
	public static final String ACTION_UNASSIGNMENT = "VOLUMES_ACTION_UNASSIGNMENT";
	public static final String STATUS_WORKING = "VOLUMES_STATUS_WORKING";
	public static final String STATUS_VOLUMES_SUCCESS_UPDATING = "VOLUMES_STATUS_SUCCESS_UPDATING";
	public static final String STATUS_VDISKS_SUCCESS_UPDATING = "VDISKS_STATUS_SUCCESS_UPDATING";
	public static final String STATUS_SUCCESS = "VOLUMES_STATUS_SUCCESS";
	public static final String STATUS_FAILURE = "VOLUMES_STATUS_FAILURE";
	public static final String STATUS_REUSED = "VOLUMES_STATUS_REUSED";
	
	public static final String COLUMN_ACTION = "VOLUMES_UPDATE_COLUMN_ACTION";
	public static final String COLUMN_VOLUME_ID = "VOLUMES_UPDATE_COLUMN_VOLUME_ID";
	public static final String COLUMN_VDISK_NAME = "VOLUMES_UPDATE_COLUMN_VDISK_NAME";
	public static final String COLUMN_VOLUME_DEVICE_ID = "VOLUMES_UPDATE_COLUMN_VOLUME_DEVICE_ID";
	public static final String COLUMN_HOST_PORT_NAME = "VOLUMES_UPDATE_COLUMN_HOST_PORT_NAME";
	public static final String COLUMN_HOST_DEVICE_ID = "VOLUMES_UPDATE_COLUMN_HOST_DEVICE_ID";
	public static final String COLUMN_STATUS = "VOLUMES_UPDATE_COLUMN_STATUS";

	//============================================================================
	// public methods for bean definitions and initialization

	public DmVolumesUpdateBean(
		boolean showActionColumn,
		boolean showVolumeDeviceIDColumn,
		boolean showHostDeviceIDColumn,
		boolean showHostPortNameColumn) {
		m_showActionColumn = showActionColumn;
		m_showVolumeDeviceIDColumn = showVolumeDeviceIDColumn;
		m_showHostDeviceIDColumn = showHostDeviceIDColumn;
		m_showHostPortNameColumn = showHostPortNameColumn;
		// Volume ID and status are always shown, so the count ranges from 2 to 6. For example,
		// hiding the action and host device ID columns gives 6 - 1 - 1 = 4 columns.
		m_columnCount =
			6
				- (m_showActionColumn ? 0 : 1)
				- (m_showVolumeDeviceIDColumn ? 0 : 1)
				- (m_showHostDeviceIDColumn ? 0 : 1)
				- (m_showHostPortNameColumn ? 0 : 1);
				// Indices are handed out in a fixed left-to-right order: action, volume ID, volume
				// device ID, host port name, host device ID, status. getUpdatesRowStructure fills
				// its descriptors in this same order, so the two must change together. A hidden
				// column keeps index 0, which is why each optional setter checks its flag before
				// writing.
				int index = 0;
		if (m_showActionColumn) {
			m_actionColumnIdx = index++;
		}
		m_volumeIDColumnIdx = index++;
		if (m_showVolumeDeviceIDColumn) {
			m_volumeDeviceIDColumnIdx = index++;
		}
		if (m_showHostPortNameColumn) {
			m_hostPortNameColumnIdx = index++;
		}
		if (m_showHostDeviceIDColumn) {
			m_hostDeviceIDColumnIdx = index++;
		}
		m_statusColumnIdx = index++;
	}
		
	//============================================================================
	// implementation of storage for data managed by this bean

	public Capabilities getCapabilities() {
		final String logMethodName = "getCapabilities()";
		DMDefaultLogger.logEntryExit(this, logMethodName);

        return null;
	}
	
	public void setDevice(UIDevice device) {
		final String logMethodName = "setDevice(device)";
		DMDefaultLogger.logEntry(this, logMethodName);

		m_device = device;

		DMDefaultLogger.logExit(this, logMethodName);
	}
	public String getDeviceType(){
		final String logMethodName = "getDeviceType()";
		DMDefaultLogger.logEntryExit(this, logMethodName);
		
		// A device must have been set with setDevice first; m_device starts out null.
		return m_device.getDeviceType();
	}

	public void setErrorMessage(String errorMessage)
		throws IllegalUserDataException {
		m_sErrorMessage = errorMessage;
	}
	public String getErrorMessage() {
		return m_sErrorMessage;
	}

	/**
	 * updateOp, getMessage, getUpdatesRowAt and getUpdatesRowCount share the bean lock, so a row
	 * is never read while it is being added or filled.
	 */
	public synchronized String getMessage(int row) {
		final String logMethodName = "getMessage(int)";
		DMDefaultLogger.logEntry(this, logMethodName);

		String message = "";

		// A row past the end yields an empty message rather than an exception. An op of an
		// unlisted type also yields "".
		if (row >= getTable().size()) {
			DMDefaultLogger.logDebug(
				this,
				logMethodName,
				"ERROR invalid value ["
					+ row
					+ "] for parameter [int row] "
					+ "(expected less than ["
					+ getTable().size()
					+ "])");
			DMDefaultLogger.logExit(this, logMethodName);
			return message;
		}

		// This relies on m_ops and the table growing together in updateOp, so the op at this index
		// is the one shown in this row.
		VolumeOp op = (VolumeOp) m_ops.get(row);

		if (op instanceof CreateVolumeOp) {
			message = getCreateVolumeMessage((CreateVolumeOp) op);
		}
		else if (op instanceof AssignHostPortOp) {
			message = getAssignHostMessage((AssignHostPortOp) op);
		}
		else if (op instanceof UnassignHostPortOp) {
			message = getUnassignHostMessage((UnassignHostPortOp) op);
		}
		else if (op instanceof DeleteVolumeOp) {
			message = getDeleteVolMessage((DeleteVolumeOp) op);
		}

		DMDefaultLogger.logExit(this, logMethodName);
		return message;
	}

	public void setUpdateLabelText(String updateLabelText) {
		final String logMethodName = "setUpdateLabelText(updateLabelText)";
		DMDefaultLogger.logEntry(this, logMethodName);

		m_UpdateLabelText = updateLabelText;

		DMDefaultLogger.logExit(this, logMethodName);
	}

	public String getUpdateLabelText() {
		final String logMethodName = "getUpdateLabelText()";
		DMDefaultLogger.logEntryExit(this, logMethodName);

		// A missing label is replaced by "" and stored, so later calls return the same empty
		// string without logging again.
		if (m_UpdateLabelText == null) {
			m_UpdateLabelText = "";
			DMDefaultLogger.logDebug(
				this,
				logMethodName,
				"warning: m_UpdateLabelText is null");
		}
		return m_UpdateLabelText;
	}

	public void setUpdateOpsListener(UpdateOpsListener updateOpsListener) {
		if (updateOpsListener == null) {
			throw new NullPointerException(
				"argument updateOpsListener is null");
		}
		m_updateOpsListener = updateOpsListener;
	}

	//============================================================================
	// implementation of Updates panel methods

	/**
	 * Sets the updates row of items at the specified index 
	 * with given value
	 */
	public void setUpdatesRowAt(int index, ItemDescriptor[] items)
		throws IllegalUserDataException {

		final String logMethodName =
			"setUpdatesRowAt(idx[="
				+ index
				+ "],items[.length="
				+ (items == null ? "null" : String.valueOf(items.length))
				+ "])";

		DMDefaultLogger.logEntry(this, logMethodName);
		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	 * Gets the updates row at the specified index
	 */
	public synchronized ItemDescriptor[] getUpdatesRowAt(int index) {

		final String logMethodName = "getUpdatesRowAt(idx[=" + index + "])";

		DMDefaultLogger.logEntryExit(this, logMethodName);

		// The array returned is the live row, so a caller's changes show up in the table.
		return (ItemDescriptor[]) m_idUpdates.get(index);
	}

	/**
	 * Gets the count of number of rows
	 */
	public synchronized int getUpdatesRowCount() {

		String logMethodName =
			"getUpdatesRowCount()[=" + m_idUpdates.size() + "]";

		DMDefaultLogger.logEntryExit(this, logMethodName);

		return m_idUpdates.size();
	}

	/**
	* Gets the constant which defines whether row data is static,
	* dynamic or initially empty
	*/
	public int getUpdatesRowStatus() {
		final String logMethodName = "getUpdatesRowStatus()";

		DMDefaultLogger.logEntryExit(this, logMethodName);

		return 3;
	}

	/**
	 * Gets the ColumnDescriptor array defining the updates row structure
	 */
	public ColumnDescriptor[] getUpdatesRowStructure() {

		final String logMethodName = "getUpdatesRowStructure()";

		DMDefaultLogger.logEntryExit(this, logMethodName);

		// The descriptors are built once and cached. Titles are read only at that moment, so
		// loadResourceStrings must run first. loadFromStore keeps that order, and later title
		// changes do not reach an already built structure.
		if (m_cdUpdatesStructure == null) {
			// Build the column descriptor object for each column
			m_cdUpdatesStructure = new ColumnDescriptor[getColumnCount()];
			int colCount = 0;
			if (m_showActionColumn) {
				m_cdUpdatesStructure[colCount++] =
					new ColumnDescriptor("action_column", m_actionColumnTitle);
			}
			m_cdUpdatesStructure[colCount++] =
				new ColumnDescriptor("volume_id_column", m_volumeIDColumnTitle);
			if (m_showVolumeDeviceIDColumn) {
				m_cdUpdatesStructure[colCount++] =
					new ColumnDescriptor(
						"volume_device_id_column",
						m_volumeDeviceIDColumnTitle);
			}
			if (m_showHostPortNameColumn) {
				m_cdUpdatesStructure[colCount++] =
					new ColumnDescriptor(
						"host_port_name_column",
						m_hostPortNameColumnTitle);
			}
			if (m_showHostDeviceIDColumn) {
				m_cdUpdatesStructure[colCount++] =
					new ColumnDescriptor(
						"host_device_id_column",
						m_hostDeviceIDColumnTitle);
			}
			ColumnDescriptor statusColumn =
				new ColumnDescriptor("status_column", m_statusColumnTitle);
			m_cdUpdatesStructure[colCount++] = statusColumn;

			int totalColumns = m_cdUpdatesStructure.length;
			// Exactly three columns with the host port name shown and the action column hidden
			// means the layout is volume ID, host port name, status. Only this layout gets
			// explicit widths. The 28s match VOLUME_ID_COLUMN_SIZE and STATUS_COLUMN_SIZE, and the
			// wider middle column holds the port name.
			if (totalColumns == 3
				&& m_showHostPortNameColumn
				&& !m_showActionColumn) {

				int hostColumnSize = 43;
				m_cdUpdatesStructure[0].setDefaultWidth(28);
				m_cdUpdatesStructure[1].setDefaultWidth(hostColumnSize);
				m_cdUpdatesStructure[2].setDefaultWidth(28);
			}
		}
		return m_cdUpdatesStructure;
	}

	/**
	 * Sets the updates selection
	 */
	public void setUpdatesSelection(int[] selected)
		throws IllegalUserDataException {

		final String logMethodName =
			"setUpdatesSelection(selected[.length="
				+ (selected == null ? "null" : String.valueOf(selected.length))
				+ "])";

		DMDefaultLogger.logEntry(this, logMethodName);

		m_iUpdatesSelection = selected;

		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	 * Gets the updates selection
	 */
	public int[] getUpdatesSelection() {

		final String logMethodName =
			"getUpdatesSelection()[.length="
				+ (m_iUpdatesSelection == null ? "null" : String.valueOf(m_iUpdatesSelection.length))
				+ "]";

		DMDefaultLogger.logEntryExit(this, logMethodName);

		return m_iUpdatesSelection;
	}

	/**
	 * Sets the updates sort criteria
	 */
	public void setUpdatesSortCriteria(ColumnSortDescriptor[] criteria) {
		final String logMethodName = "setUpdatesSortCriteria(criteria)";

		DMDefaultLogger.logEntry(this, logMethodName);

		m_csdUpdates = criteria;

		DMDefaultLogger.logExit(this, logMethodName);
	}

	//============================================================================
	// implementation of Aui panel methods

	/**
	* Load from the underlying data store.
	*/
	public void load(MdmPkg pkg, Locale locale) {

		final String logMethodName = "load(pkg, locale)";

		DMDefaultLogger.logEntry(this, logMethodName);

		m_pkg = pkg;
		m_locale = locale;

		DMDefaultLogger.logExit(this, logMethodName);

	}

	/**
	* Populate UI from underlying bean data.
	*/
	public void load() {
		DMDefaultLogger.logEntryExit(this, "load()");
	}

	/**
	* Loads panel data from the underlying data store
	*/
	public void loadFromStore() {

		final String logMethodName = "loadFromStore()";

		DMDefaultLogger.logEntry(this, logMethodName);

		// Load and cache language dependent labels loaded from 
		// the Package Resources
		loadResourceStrings();

		// Each call starts a fresh ops list and table. The selection and sort criteria become
		// empty arrays rather than null, and the column structure is taken from the cache if it
		// was already built.
		m_ops = new Vector();
		m_idUpdates = new ArrayList();
		m_op2row.clear();
		m_cdUpdatesStructure = getUpdatesRowStructure();
        m_iUpdatesSelection = new int[0];
		m_csdUpdates = new ColumnSortDescriptor[0];

		m_sErrorMessage = "";

		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	* Populate underlying bean data from UI field values
	* We are a readonly control here so there are
	* no values to save.
	*/
	public void save() {
		DMDefaultLogger.logEntryExit(this, "save()");
	}

	/**
	* Save UI field values to underlying data store
	* no readonly control so this is a noop
	*/
	public void saveToStore() {
		DMDefaultLogger.logEntryExit(this, "saveToStore()");
	}

	/**
	 * Updates the label text for this panel bean.
	 */
	public void updateLabelText(String key) {
		final String logMethodName = "updateLabelText(String)";
		DMDefaultLogger.logEntry(this, logMethodName);

		String selectedDeviceName = null;
		// The text is left unchanged when no device is set. For a device that is not a
		// UIDiskArray, the name insert passed to the package is null.
		if (m_device != null) {
			if (m_device instanceof UIDiskArray) {
				selectedDeviceName =
					((UIDiskArray)m_device).
						getDeviceTypeForUI(m_pkg, m_locale); 
			}
			m_UpdateLabelText =
				m_pkg.getString(
					m_locale,
					key,
					new String[] { selectedDeviceName });
		}

		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	 * Adds the specified Volume operation to the UpdatePanel.
	 * If a display row for this operation does not yet exist,
	 * then a new Volume row is appended to the table.
	 * Each time this operation is called, the row for this operation's
	 * will be updated with the operation results.
	 */
	public synchronized void updateOp(VolumeOp op, boolean refreshPanel) {
		final String logMethodName = "updateOp(VolumeOp,boolean)";
		DMDefaultLogger.logEntry(this, logMethodName);

		if (op == null) {
			throw new NullPointerException("argument op is null!");
		}
		int row = 0;
		// Rows are keyed by op ID, not by the op object. A second op with an ID already seen
		// overwrites that row instead of adding one.
		Integer iRow = (Integer) m_op2row.get(op.getOpID());
		if (iRow == null) {
			addEmptyRow(getColumnCount());
			// The new row is always the last one. m_ops is appended in the same call, so m_ops
			// index and table row stay equal, and getMessage depends on that.
			row = getTable().size() - 1;
			m_op2row.put(op.getOpID(), new Integer(row));

			// Associate the op back to this BUP bean
			op.setUpdatePanelBean(this);

			// Collect the operations
			m_ops.addElement(op);
		}
		else {
			row = iRow.intValue();
		}

		// Update the row for this operation
		updateOpRow(op, row);

		// request the UpdatePanel refresh its components
		if (m_updateOpsListener != null && refreshPanel) {
			m_updateOpsListener.refreshUpdateOps();
		}

		DMDefaultLogger.logExit(this, logMethodName);
	}

	public void updateOp(VolumeOp op) {
		final String logMethodName = "updateOp(VolumeOp)";
		DMDefaultLogger.logEntry(this, logMethodName);
		updateOp(op, true);
		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	 * Adds the specified Volume operations to the UpdatePanel
	 */
	public void updateOps(List ops) {
		final String logMethodName = "updateOps(Vector)";
		DMDefaultLogger.logEntry(this, logMethodName);

		if (ops == null) {
			throw new NullPointerException("argument ops is null!");
		}
		for (int i = 0; i < ops.size(); i++) {
			// Only the last op triggers a panel refresh, so a batch repaints once. An empty list
			// refreshes nothing.
			updateOp((VolumeOp) ops.get(i), i == ops.size() - 1);
		}
		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	* Verify any changes made to data.
	* We are a readonly control here so there
	* are no value to verify.
	*/
	public void verifyChanges() throws IllegalUserDataException {
		DMDefaultLogger.logEntryExit(this, "verifyChanges()");
	}

	//============================================================================
	// protected method declarations

	/** 
	 * Returns the message which corresponds to the current status 
	 * for the specified AssignHostPortOp.
	 * The message will likely be rendered within a table cell.
	 * 
	 */
	protected String getAssignHostMessage(AssignHostPortOp assignOp) {

		final String logMethodName =
			"getAssignHostMessage( AssignHostPortOp )";

		DMDefaultLogger.logEntry(this, logMethodName);

		String msg = "";

		// Status codes map as follows: 0 is working, 1 is failed (the detail comes from the op's
		// error), 2 is succeeded but still updating, and 3 is succeeded. Any other value leaves
		// the message empty.
		switch (assignOp.getStatus()) {
			case 0 :
				msg = m_statusWorking;
				break;

			case 1 :
				msg = getErrorMessage(assignOp.getError());
				break;

			case 2 :
				msg = m_statusSuccessUpdating;
				break;

			case 3 :
				msg = m_statusSuccess;
				break;

		}

		DMDefaultLogger.logExit(this, logMethodName);

		return msg;
	}

	/**
	 * Returns the ID for this table cell as a String.
	 */
	protected String getCellID(int row, int column) {
		// Cell IDs are row-major and unique within the table. For example, with 4 columns, row 2,
		// column 1 gives 2 * 4 + 1 = "9". The result changes if the column count changes, so it
		// relies on m_columnCount being fixed at construction.
		return String.valueOf((row * getColumnCount() + column));

	}

	/**
	 * Gets the number of columns.
	 */
	protected int getColumnCount() {
		return m_columnCount;
	}

	protected String getCreateVolumeMessage(CreateVolumeOp createOp) {

		final String logMethodName =
			"getCreateVolumeMessage( CreateVolumeOp )";
		DMDefaultLogger.logEntry(this, logMethodName);

		String msg = "";

		switch (createOp.getStatus()) {
			case 0 :
				msg = m_statusWorking;
				break;

			case 1 :
				msg = getErrorMessage(createOp.getError());
				break;

			case 2 :
				msg = m_statusSuccessUpdating;
				break;

			case 3 :
				msg = m_statusSuccess;
				break;

			// Only create ops use status 4, which marks an existing volume reused instead of a new
			// one.
			case 4 :
				msg = m_statusReused;
				break;
		}

		DMDefaultLogger.logExit(this, logMethodName);
		return msg;
	}

	protected String getDeleteVolMessage(DeleteVolumeOp deleteOp) {
		final String logMethodName = "getDeleteVolMessage(deleteOp )";
		DMDefaultLogger.logEntry(this, logMethodName);
		String msg = "";
		// For delete ops, 2 already means final success; there is no updating stage.
		switch (deleteOp.getStatus()) {
			case 0 :
				msg = m_statusWorking;
				break;

			case 1 :
				msg = getErrorMessage(deleteOp.getError());
				break;

			case 2 :
				msg = m_statusSuccess;
				break;
		}

		DMDefaultLogger.logExit(this, logMethodName);
		return msg;
	}

	/**
	 * Error detail depends on its type. A CmdResult gives its message key and inserts, and a
	 * ConsoleException gives its nested message. Anything else, including null, falls back to the
	 * generic failure text.
	 */
	protected String getErrorMessage(Object error) {
		if (error instanceof CmdResult) {
			CmdResult cmdResult = (CmdResult) error;
			return m_pkg.getMsgString(
				m_locale,
				cmdResult.getMsgKey(),
				cmdResult.getInserts());
		}
		else if (error instanceof ConsoleException) {
			ConsoleException dmcex = (ConsoleException) error;
			return DMUtilities.getNestedExceptionMessage(
				m_pkg,
				m_locale,
				dmcex,
				false);
		}
		else {
			return m_statusFailure;
		}
	}

	/** 
	 * Returns the message which corresponds to the current status
	 * of the specified UnassignHostPortOp.
	 * The message will likely be rendered within a table cell.
	 * 
	 */
	protected String getUnassignHostMessage(UnassignHostPortOp unassignOp) {

		final String logMethodName =
			"getUnassignHostMessage( UnassignHostPortOp )";
		DMDefaultLogger.logEntry(this, logMethodName);

		String msg = "";

		switch (unassignOp.getStatus()) {
			case 0 :
				msg = m_statusWorking;
				break;

			case 1 :
				msg = getErrorMessage(unassignOp.getError());
				break;

			case 2 :
				msg = m_statusSuccessUpdating;
				break;

			case 3 :
				msg = m_statusSuccess;
				break;
		}
		DMDefaultLogger.logExit(this, logMethodName);
		return msg;
	}

	/**
	 * Load and cache language dependent labels loaded 
	 * from the packging resources
	 */
	protected void loadResourceStrings() {

		final String logMethodName = "loadResourceStrings(  )";

		DMDefaultLogger.logEntry(this, logMethodName);

		// Load the message strings
		m_actionCreation = m_pkg.getString(m_locale, ACTION_CREATION);
		m_actionAssignment = m_pkg.getString(m_locale, ACTION_ASSIGNMENT);
		m_actionUnassignment =
			m_pkg.getString(m_locale, ACTION_UNASSIGNMENT);
		m_actionDelete = m_pkg.getString(m_locale, ACTION_DELETE);
		m_statusWorking = m_pkg.getString(m_locale, STATUS_WORKING);
		m_statusSuccess = m_pkg.getString(m_locale, STATUS_SUCCESS);
		m_statusFailure = m_pkg.getString(m_locale, STATUS_FAILURE);
		m_statusReused = m_pkg.getString(m_locale, STATUS_REUSED);

		m_actionColumnTitle = m_pkg.getString(m_locale, COLUMN_ACTION);
		String volumeIDColumnKey = null;
		// For an "SVC" device, the vdisk wording is used for the updating status and the ID column
		// title; any other device, or no device yet, gets the volume wording. setDevice has to be
		// called before loadFromStore for this to take effect.
		if (m_device != null && m_device.getDeviceType().equals("SVC")) {
			m_statusSuccessUpdating =
				m_pkg.getString(m_locale, STATUS_VDISKS_SUCCESS_UPDATING);
			volumeIDColumnKey = COLUMN_VDISK_NAME;
		}
		else {
			m_statusSuccessUpdating =
				m_pkg.getString(m_locale, STATUS_VOLUMES_SUCCESS_UPDATING);
			volumeIDColumnKey = COLUMN_VOLUME_ID;
		}

		m_volumeIDColumnTitle = m_pkg.getString(m_locale, volumeIDColumnKey);
		m_volumeDeviceIDColumnTitle =
			m_pkg.getString(m_locale, COLUMN_VOLUME_DEVICE_ID);
		m_hostPortNameColumnTitle =
			m_pkg.getString(m_locale, COLUMN_HOST_PORT_NAME);
		m_hostDeviceIDColumnTitle =
			m_pkg.getString(m_locale, COLUMN_HOST_DEVICE_ID);
		m_statusColumnTitle = m_pkg.getString(m_locale, COLUMN_STATUS);

		DMDefaultLogger.logExit(this, logMethodName);
	}

	//============================================================================
	// private helper methods

	/**
	 * Sets the value of the ACTION cell of the specified 
	 * table row to the provided value
	 */
	private void setAction(
		int row,
		ItemDescriptor[] rowItemDesc,
		String actionValue) {
		// Skipping the write matters here: a hidden action column still has index 0, which would
		// otherwise overwrite whatever column is first.
		if (m_showActionColumn) {
			rowItemDesc[m_actionColumnIdx] =
				new ItemDescriptor(getCellID(row, m_actionColumnIdx), actionValue);
		}

	}

	/**
	 * Sets the value of the HOST_DEVICE_ID cell of the specified 
	 * table row to the provided value
	 */
	private void setHostDeviceID(
		int row,
		ItemDescriptor[] rowItemDesc,
		String hostDeviceIDValue) {
		if (m_showHostDeviceIDColumn) {
			rowItemDesc[m_hostDeviceIDColumnIdx] =
				new ItemDescriptor(
					getCellID(row, m_hostDeviceIDColumnIdx),
					hostDeviceIDValue);
		}

	}

	/**
	 * Sets the value of the HOST_PORT_NAME cell of the specified 
	 * table row to the provided value
	 */
	private void setHostPortName(
		int row,
		ItemDescriptor[] rowItemDesc,
		String hostPortNameValue) {
		if (m_showHostPortNameColumn) {
			rowItemDesc[m_hostPortNameColumnIdx] =
				new ItemDescriptor(
					getCellID(row, m_hostPortNameColumnIdx),
					hostPortNameValue);
		}

	}

	/**
	 * Sets the value of the STATUS cell of the specified 
	 * table row to the provided value
	 */
	private void setStatus(
		int row,
		ItemDescriptor[] rowItemDesc,
		String statusValue) {
		final String logMethodName =
			"setStatus(row[="
				+ row
				+ "],rowItemDesc[.length="
				+ (rowItemDesc == null ? "null" : String.valueOf(rowItemDesc.length))
				+ "],status[="
				+ statusValue
				+ "])";
		DMDefaultLogger.logEntry(this, logMethodName);

		// The status column is always present, so no flag check is needed.
		rowItemDesc[m_statusColumnIdx] = new ItemDescriptor(getCellID(row, m_statusColumnIdx), statusValue);

		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	 * Gets the table 
	 */
	private ArrayList getTable() {

		final String logMethodName =
			"getTable()[size="
				+ (m_idUpdates ==
				null
					? "null"
					: String.valueOf(m_idUpdates.size()) + "]"
					);

		DMDefaultLogger.logEntryExit(this, logMethodName);

		return m_idUpdates;
	}

	/**
	 * Sets the value of the TABLE_VOLUME_DEVICE_ID cell of the specified 
	 * table row to the provided value
	 */
	private void setVolumeDeviceID(
		int row,
		ItemDescriptor[] rowItemDesc,
		String volumeDeviceIDValue) {

		if (m_showVolumeDeviceIDColumn) {
			rowItemDesc[m_volumeDeviceIDColumnIdx] =
				new ItemDescriptor(
					getCellID(row, m_volumeDeviceIDColumnIdx),
					volumeDeviceIDValue);
		}
	}

	/**
	 * Sets the value of the TABLE_VOLUME_ID cell of the specified 
	 * table row to the provided value
	 */
	private void setVolumeID(
		int row,
		ItemDescriptor[] rowItemDesc,
		String volumeIDValue) {

		// The volume ID column is always present, so no flag check is needed.
		rowItemDesc[m_volumeIDColumnIdx] =
			new ItemDescriptor(getCellID(row, m_volumeIDColumnIdx), volumeIDValue);

	}

	/**
	 * Adds a new row containing the correct number of 
	 * columns and empty values. 
	 */
	private void addEmptyRow(int columns) {
		final String logMethodName =
			"addEmptyRow(columns[=" + columns + "])";

		ConsoleLog.logEntry(
			DmPkg.LOG_ID,
			this,
			logMethodName);

		ItemDescriptor[] items = new ItemDescriptor[columns];
		// Placeholder cells get IDs from the running counter ctr, not from getCellID. The counter
		// is never reset, so these IDs keep growing across rows and loads.
		for (int i = 0; i < columns; ++i) {
			items[i] = new ItemDescriptor(
			String.valueOf(ctr++),
			"");
		}

		// addEmptyRow is only called from updateOp while it holds the bean lock, so this add stays
		// in step with m_ops and m_op2row.
		getTable().add(items);

		ConsoleLog.logExit(
			DmPkg.LOG_ID,
			this,
			logMethodName);

	}

	/**
	 * Updates the row for the specified AssignHostPortOp
	 */
	private void updateAssignHostPortOpRow(
		AssignHostPortOp assignOp,
		int row) {

		final String logMethodName =
			"updateAssignHostPortOpRow( AssignHostPortOp, row[="
				+ row
				+ "])";

		DMDefaultLogger.logEntry(this, logMethodName);

		ItemDescriptor[] rowItemDesc =
			(ItemDescriptor[]) getTable().get(row);

		// Only status 0 fills every cell of the row; later statuses rewrite just the status cell.
		// An op first seen with a non-zero status therefore keeps the empty cells from
		// addEmptyRow. An unknown status leaves the row untouched.
		switch (assignOp.getStatus()) {
			case 0 :
				setAction(row, rowItemDesc, m_actionAssignment);
				setVolumeID(
					row,
					rowItemDesc,
					assignOp.getVolume().getValueForUI(m_pkg,m_locale));
				setVolumeDeviceID(
					row,
					rowItemDesc,
					assignOp.getDevice().getDeviceID());
				setHostPortName(row, rowItemDesc, assignOp.getHostPortName());
				setHostDeviceID(
					row,
					rowItemDesc,
					assignOp.getHostDevice().getDeviceID());
				setStatus(row, rowItemDesc, m_statusWorking);
				break;

			// The cell shows only the generic failure text. The detailed error text is available
			// through getMessage.
			case 1 :
				setStatus(row, rowItemDesc, m_statusFailure);
				break;

			case 2 :
				setStatus(row, rowItemDesc, m_statusSuccessUpdating);
				break;

			case 3 :
				setStatus(row, rowItemDesc, m_statusSuccess);
				break;
		}
		DMDefaultLogger.logExit(this, logMethodName);
	}

	private void updateCreateVolumeOpRow(
		CreateVolumeOp createOp,
		int row) {
		final String logMethodName =
			"updateCreateVolumeOpRow( CreateVolumeOp, row[="
				+ row
				+ "])";

		DMDefaultLogger.logEntry(this, logMethodName);

		ItemDescriptor[] rowItemDesc =
			(ItemDescriptor[]) getTable().get(row);

		switch (createOp.getStatus()) {
			// The volume is not known until creation finishes, so its cell shows "-" and is filled
			// in on status 3 or 4.
			case 0 :
				setAction(row, rowItemDesc, m_actionCreation);
				setVolumeID(row, rowItemDesc, "-");
				setVolumeDeviceID(
					row,
					rowItemDesc,
					createOp.getDevice().getDeviceID());
				setHostPortName(row, rowItemDesc, "-");
				setHostDeviceID(row, rowItemDesc, "-");
				setStatus(row, rowItemDesc, m_statusWorking);
				break;

			case 1 :
				setStatus(row, rowItemDesc, m_statusFailure);
				break;

			case 2 :
				setStatus(row, rowItemDesc, m_statusSuccessUpdating);
				break;

			// After creation, or when a volume is reused, the volume ID cell is rewritten with the
			// resulting volume. This is the one case besides status 0 where a non-status cell
			// changes.
			case 3 :
				setVolumeID(
					row,
					rowItemDesc,
					createOp.getVolume().getValueForUI(m_pkg,m_locale));
				setStatus(row, rowItemDesc, m_statusSuccess);
				break;

			case 4 :
				setVolumeID(
					row,
					rowItemDesc,
					createOp.getVolume().getValueForUI(m_pkg,m_locale));
				setStatus(row, rowItemDesc, m_statusReused);
				break;
		}

		DMDefaultLogger.logExit(this, logMethodName);
	}

	private void updateDeleteVolumeOpRow(
		DeleteVolumeOp deleteOp,
		int row) {
		final String logMethodName =
			"updateAssignHostPortOpRow( AssignHostPortOp"
				+ ", row[="
				+ row
				+ "] )";

		DMDefaultLogger.logEntry(this, logMethodName);

		ItemDescriptor[] rowItemDesc =
			(ItemDescriptor[]) getTable().get(row);

		switch (deleteOp.getStatus()) {
			case 0 :
				setAction(row, rowItemDesc, m_actionDelete);
				setVolumeID(
					row,
					rowItemDesc,
					deleteOp.getVolume().getValueForUI(m_pkg,m_locale));
				setVolumeDeviceID(
					row,
					rowItemDesc,
					deleteOp.getDevice().getDeviceID());
				setHostPortName(row, rowItemDesc, "-");
				setHostDeviceID(row, rowItemDesc, "-");
				setStatus(row, rowItemDesc, m_statusWorking);
				break;

			case 1 :
				setStatus(row, rowItemDesc, m_statusFailure);
				break;

			case 2 :
				setStatus(row, rowItemDesc, m_statusSuccess);
				break;
		}

		DMDefaultLogger.logExit(this, logMethodName);
	}

	/**
	 * Populates the given row with the given op's data, 
	 * if the op and the row index are valid.
	 */
	private void updateOpRow(VolumeOp op, int row) {
		final String logMethodName =
			"updateOpRow(VolumeOp,row[=" + row + "])";

		DMDefaultLogger.logEntry(this, logMethodName);

		// Both guards log and return instead of throwing. A call with a bad row or a null op
		// changes nothing.
		if (op == null) {
			DMDefaultLogger.logDebug(
				this,
				logMethodName,
				"ERROR invalid value [null] for [VolumeOp op] parameter!");
			DMDefaultLogger.logExit(this, logMethodName);
			return;
		}
		// Validate the row index
		if (row > getTable().size() - 1) {
			DMDefaultLogger.logDebug(
				this,
				logMethodName,
				"ERROR invalid value ["
					+ row
					+ "] for [int row] parameter "
					+ "(expected less than ["
					+ (getTable().size())
					+ "])!");
			DMDefaultLogger.logExit(this, logMethodName);
			return;
		}

		if (op instanceof CreateVolumeOp) {
			updateCreateVolumeOpRow((CreateVolumeOp) op, row);
		}
		else if (op instanceof AssignHostPortOp) {
			updateAssignHostPortOpRow((AssignHostPortOp) op, row);
		}
		else if (op instanceof UnassignHostPortOp) {
			updateUnassignHostPortOpRow((UnassignHostPortOp) op, row);
		}
		else if (op instanceof DeleteVolumeOp) {
			updateDeleteVolumeOpRow((DeleteVolumeOp) op, row);
		}

		DMDefaultLogger.logExit(this, logMethodName);

	}

	/**
	 * Updates the row for the specified UnassignHostPortOp
	 */
	private void updateUnassignHostPortOpRow(
		UnassignHostPortOp unassignOp,
		int row) {
		final String logMethodName =
			"updateUnassignHostPortOpRow( UnassignHostPortOp"
				+ ", row[="
				+ row
				+ "] )";

		DMDefaultLogger.logEntry(this, logMethodName);

		ItemDescriptor[] rowItemDesc =
			(ItemDescriptor[]) getTable().get(row);

		switch (unassignOp.getStatus()) {
			case 0 :
				setAction(row, rowItemDesc, m_actionUnassignment);
				setVolumeID(
					row,
					rowItemDesc,
					unassignOp.getVolume().getValueForUI(m_pkg,m_locale));
				setVolumeDeviceID(
					row,
					rowItemDesc,
					unassignOp.getDevice().getDeviceID());
				setHostPortName(
					row,
					rowItemDesc,
					unassignOp.getHostPortName());
				setHostDeviceID(
					row,
					rowItemDesc,
					unassignOp.getHostDevice().getDeviceID());
				setStatus(row, rowItemDesc, m_statusWorking);
				break;

			case 1 :
				setStatus(row, rowItemDesc, m_statusFailure);
				break;

			case 2 :
				setStatus(row, rowItemDesc, m_statusSuccessUpdating);
				break;

			case 3 :
				setStatus(row, rowItemDesc, m_statusSuccess);
				break;
		}
		DMDefaultLogger.logExit(this, logMethodName);
	}

	//============================================================================
	// private member declarations

	// Localization info
	protected Locale m_locale = null;
	protected MdmPkg m_pkg = null;

	// Table of VolumeOp ids to map to their displayed table rows
	protected Hashtable m_op2row = new Hashtable();

	// Flag to show/hide the ACTION column
	private boolean m_showActionColumn;
	// Flag to show/hide the VOLUME_DEVICE_ID column
	private boolean m_showVolumeDeviceIDColumn;
	// Flag to show/hide the HOST_DEVICE_ID column
	private boolean m_showHostDeviceIDColumn;
	// Flag to show/hide the HOST_PORT_NAME column
	private boolean m_showHostPortNameColumn;

	// the actual number of columns that are currently shown
	private int m_columnCount;

	// General table
	private ArrayList m_idUpdates;

	// Updates label text
	private String m_UpdateLabelText;

	private String m_sErrorMessage;

	// Label text fields strings
	private String m_actionColumnTitle;
	private String m_volumeIDColumnTitle;
	private String m_volumeDeviceIDColumnTitle;
	private UIDevice m_device = null;
	private String m_hostPortNameColumnTitle;
	private String m_hostDeviceIDColumnTitle;
	private String m_statusColumnTitle;

	// action message for when the operation creates a volume
	protected String m_actionCreation;
	protected String m_actionAssignment;
	// action message for when the operation contains an 
	// unassign of the volume from a port
	protected String m_actionUnassignment;
	//action message for when the operation contains a delete of a volume
	protected String m_actionDelete;
	// status message displayed when the operation is working
	protected String m_statusWorking;
	// status message displayed when the operation is successful but updating
	protected String m_statusSuccessUpdating;
	// status message displayed when the operation fails
	protected String m_statusFailure;
	// status message displayed when the operation succeeds
	protected String m_statusSuccess;
	// status message displayed when an existing volume is reused
	protected String m_statusReused;

	private ColumnDescriptor[] m_cdUpdatesStructure;
	private ColumnSortDescriptor[] m_csdUpdates;
	private int m_iUpdatesSelection[];

	// list of Volume operations, one per table row
	protected Vector m_ops;
	private UpdateOpsListener m_updateOpsListener;

	// counter for the IDs of empty cells
	private int ctr = 0;

	// indices of the table columns
	private int m_actionColumnIdx;
	private int m_volumeIDColumnIdx;
	private int m_volumeDeviceIDColumnIdx;
	private int m_hostPortNameColumnIdx;
	private int m_hostDeviceIDColumnIdx;
	private int m_statusColumnIdx;
}
