package com.ibm.storage.console.ess.ras.longrunningtask;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableDateCellInfo;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskUtils;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Table model listing the long running tasks of a user.
 */
public class LongRunningTaskTableModel extends EssTableModel {
	/**
	 * Creates the model and its columns.
	 */
	public LongRunningTaskTableModel(EssDomainManager manager,
			boolean hasIDMapping,int mode, IExtendedListSelectionListener selListener,
			ConsoleResource resourceFile) throws ConsoleException {
		//call the super class constructor passing the Extended listener
		super(manager,hasIDMapping,selListener);

		final String method_name = "LongRunningTaskTableModel(EssDomainManager manager,"
				+ "boolean hasIDMapping,int mode,IExtendedListSelectionListener selListener,"
				+ "ConsoleResource resourceFile)";
		LogUtilities.logEntry(this, method_name, null);

		// The resource must be set before createModelColumns, because every column header is read
		// from it.
		setConsoleResource(resourceFile);
		i_mode = mode;

		//create the model columns
		createModelColumns();
		LogUtilities.logExit(this, method_name, null);

	}

	/**
	 * Returns the user name the model was last populated for.
	 */
	public String getI_userName() {
		// This is null until populate has run, and null again after releaseResources.
		LogUtilities.logExit(this, "getI_userName()", "i_userName=" + i_userName);
		return i_userName;
	}

	/**
	 * Builds the launch-in-context parameters from the first selected row only, so at least one
	 * row must be selected or selection[0] fails. Row IDs are task keys, so LRT_CS carries the key
	 * of that task.
	 */
	public Hashtable getParamsForLaunckTaskInContext() throws ConsoleException {
		final String method_name = "getParamsForLaunckTaskInContext()";
		LogUtilities.logEntry(this, method_name, null);

		// define the hashtable that will be returned
		Hashtable params = new Hashtable();

		String LRTName = null;

		// Get the values of the selected row
		Comparable[] selection = returnSelectedIDs();

		// add all the relevant data into the return hashtable
		params.put("LRT_CS", selection[0]);
		params.put("ESS_DOMAINID_CS",
				i_currentEssDomainID);

		LogUtilities.logExit(this,method_name,
				"params=" + params);
		return params;

	}

	/**
	 * Reloads the rows for the given domain and user, keeping the selection.
	 */
	public void populate(EssDomainID essDomainID, String userName)
			throws ConsoleException, MultipleConsoleExceptions {
		final String method_name = "populate(EssDomain essDomain,String  userName)";
		LogUtilities.logEntry(this, method_name,
				fp("essDomainID", essDomainID) + fp("userName", userName));

		//save current tasks selected of this DOMAIN
				Comparable[] currentRanksSelection = null;
				// The selection is read before removeAllRows, which would lose it. It is put back
				// once the rows are rebuilt, and only IDs that still match a row can be
				// reselected.
				currentRanksSelection = returnSelectedIDs();
				

		//clear all rows
		removeAllRows();

		// keep reference to the current domain and user name
		i_currentEssDomainID = essDomainID;
		i_userName = userName;

		// Rows are rebuilt from the repository map, filtered by this model's mode and the given
		// domain.
		createModelCells(i_userName, i_currentEssDomainID);
		
		// The selection is restored only when one was saved.
		if(null!=currentRanksSelection){
			restoreSelectedIDs(currentRanksSelection);
		}
				
		LogUtilities.logExit(this, method_name, null);
	}

	/** Release the resources associated with the table model. */
	public void releaseResources() {
		LogUtilities.logEntry(this, "releaseResources(  )", null);
		// Once these are cleared, getI_userName returns null to the list model until the next
		// populate.
		i_currentEssDomainID = null;
		i_userName = null;
		LogUtilities.logExit(this, "releaseResources(  )", null);
	}

	/** Delete selected Long Running Task(s) */
	protected void deleteSelectedLRT(String userName) throws ConsoleException {

		final String method_name = "deleteSelectedLRT( String userName )";
		LogUtilities.logEntry(this, method_name, fp("userName", userName));

		// retrieve the selected LRT name from the table
		Comparable[] selection = returnSelectedIDs();
		// delete the LRT in the repository
		for (int i = selection.length - 1; i >= 0; i--) {
			// The repository entry is removed before the row. If removal throws, that row stays,
			// and rows at lower indexes are left unprocessed.
			LongRunningTaskUtils.removeLongRunningTaskFromRepository(
					(String) selection[i], userName);

			// remove the selected row
			removeRow(selection[i]);
		}

		LogUtilities.logExit(this, method_name, null);
	}

	/** Terminate the selected Long Running Task(s) */
	protected void terminateSelectedLRT(String userName) throws ConsoleException, MultipleConsoleExceptions {
		final String method_name = "terminateSelectedLRT( String userName )";
		LogUtilities.logEntry(this, method_name, fp("userName", userName));

		// retrieve the selected LRT name from the table
		Comparable[] selection = returnSelectedIDs();
		String LRTKey = null;
		boolean terminateWithSucc = false;

		EssTableStringCellInfo stringCell;
		int row = 0;
		// terminate the related LRT
		for (int i = 0; i < selection.length; i++) {
			terminateWithSucc = true;
			LRTKey = (String) selection[i];
			// The map is fetched again for every selected key, so it reflects the repository at
			// that moment.
			Map LRTmap = LongRunningTaskUtils
					.getLongRunningTaskRunnableMap(userName);
			// search for the LRT in the repository
			LongRunningTaskRunnable runnable = (LongRunningTaskRunnable) LRTmap
					.get(LRTKey);

			// set the flag to request for a termination of the LRT
			runnable.setTerminated();

			// update the state value in the table
			stringCell = new EssTableStringCellInfo(getConsoleResource()
					.getString(
							"RAS_LONG_RUNNING_TASK_TERMINATING_STATE"),
					0);
			// The row is found by task key and the column by its localized header. That resource
			// key must match the one used in createModelColumns, or the state cell cannot be
			// located.
			row = getRowIndexById(LRTKey);
			int columnIndexNumber = this
					.getColumnIndex(getConsoleResource().getString(
							"RAS_COLUMN_LONG_RUNNING_TASK_STATE"));
			this.setValueAt(stringCell, row, columnIndexNumber);

		}

		LogUtilities.logExit(this, method_name, null);
	}

	/** Loop against the map list to retrieve all the long running task info */
	private void createModelCells(String userName, EssDomainID domainID) throws ConsoleException, MultipleConsoleExceptions {

		final String method_name = "createModelCells( String userName,EssDomainID domainID )";
		LogUtilities.logEntry(this, method_name,
				fp("userName", userName) + fp("domainID", domainID));

		// define the long running task bean
		String LRTKey = null;
		LongRunningTaskBean LRTInfoBean = null;

		// get the map which contains all the long running tasks from the
		// repository
		Map LRTmap = LongRunningTaskUtils
				.getLongRunningTaskRunnableMap(userName);
		// Only tasks stored under this user name are listed; rows follow the map's key order.
		Set LRTMapKeys = LRTmap.keySet();
		LongRunningTaskBean LRTBean = null;

		// run LRT map and create a LongRunningTaskBean for each info
		for (final Iterator iter = LRTMapKeys.iterator(); iter.hasNext();) {
			LRTKey = (String) iter.next();
			// look up the runnable for this key
			LongRunningTaskRunnable runnable = (LongRunningTaskRunnable) LRTmap
			.get(LRTKey);
			
			//check the incoming mode is matching that of a task
			if (runnable.getMode() != i_mode) {
					continue;	
			}
			// Tasks of another mode were skipped above. The domain check below is skipped when no
			// domain is given, when its id is 0, or when the task has no domain, so those cases
			// list tasks from every domain.
			LogUtilities.log(this, method_name, fp("LRTKey", LRTKey) 
					+ fp("userName", runnable.getUserName()) + fp("Task Name", runnable.getLongRunningTaskName())
					+ fp("Task Resource", runnable.getLongRunningTaskResource()) + fp("Task status", runnable.getLongRunningTaskStatus())
					+ fp("Task DomainID", runnable.getLongRunningTaskEssDomainID()));

			//check the incoming domainID is matching that of a task
			if ((null != domainID)&&(0 != domainID.getId()) && (runnable.getLongRunningTaskEssDomainID()!=null)) {
				EssDomainID runnableDomainID = runnable
				.getLongRunningTaskEssDomainID();
				int runnableID = runnableDomainID.getId();
				int selectedDomainID =  domainID.getId();
				if( runnableID != selectedDomainID ){
					continue;	
				}
			}			

			// add the newly bean to the model
			LRTBean = new LongRunningTaskBean(LRTKey, runnable,
					getConsoleResource());

			// The task key is passed as the row ID, which is why selected IDs can be cast to
			// String and used as repository keys.
			super.addRow(createModelRow(LRTBean, LRTKey), LRTKey, LRTKey);

		}

		LogUtilities.logExit(this, method_name, null);

	}

	/** Create the model columns */
	private void createModelColumns() throws ConsoleException {

		LogUtilities.logEntry(this, "createModelColumns()", null);
		// define the columns for the LongRunningTaskTableModel
		// NOTE: that the index of the columns is very important for the
		// populate model and create cells
		EssTableColumn column = null;
		// Column order must match the cell order built in createModelRow. terminateSelectedLRT
		// finds the state column by this header string.
		Vector tableLRTColumns = new Vector();

		// remember to keep the index values corresponding in populate the model
		// string column for the Task Name
		column = new EssTableColumn(getConsoleResource().getString(
				"RAS_COLUMN_LONG_RUNNING_TASK_TASK"),
				0);
		tableLRTColumns.addElement(column);

		// Task State column
		column = new EssTableColumn(getConsoleResource().getString(
				"RAS_COLUMN_LONG_RUNNING_TASK_STATE"),
				0, true);
		tableLRTColumns.addElement(column);

		// Task Status column
		column = new EssTableColumn(getConsoleResource().getString(
				"RAS_COLUMN_LONG_RUNNING_TASK_STATUS"),
				0);
		tableLRTColumns.addElement(column);

		// Task Resource column
		column = new EssTableColumn(getConsoleResource().getString(
				"RAS_COLUMN_LONG_RUNNING_TASK_RESOURCE"),
				0);
		tableLRTColumns.addElement(column);

		// Task start date column
		column = new EssTableColumn(getConsoleResource().getString(
				"RAS_COLUMN_LONG_RUNNING_TASK_START"),
				2);
		tableLRTColumns.addElement(column);

		// Task finish date column
		column = new EssTableColumn(getConsoleResource().getString(
				"RAS_COLUMN_LONG_RUNNING_TASK_FINISH"),
				2);
		tableLRTColumns.addElement(column);

		// pass the vector with the columns to the main table
		super.setColumns(tableLRTColumns);

		LogUtilities.logExit(this, "createModelColumns()", null);
	}

	/** Create the model row in the Long Running Task table */
	private Vector createModelRow(LongRunningTaskBean LRTInfoBean, String LRTNameKey) {
		final String method_name = "createModelRow( LongRunningTaskBean LRTInfoBean,String LRTNameKey)";
		LogUtilities.logEntry(this, method_name,
				unExpectNULLValue("LRTInfoBean", LRTInfoBean));

		// Cells are added in the same order as the columns: name, state, status, resource, start,
		// finish.
		Vector LRTDetailRowESSNIData = new Vector();

		// create any required cells
		EssTableStringCellInfo stringCell = null;
		EssTableDateCellInfo dateCell = null;

		// write task name column in
		stringCell = new EssTableStringCellInfo(String.valueOf(LRTInfoBean
				.getTaskName()), 0);
		LRTDetailRowESSNIData.add(stringCell);

		// write state column in
		stringCell = new EssTableStringCellInfo(String.valueOf(LRTInfoBean
				.getTaskState()), 0);
		// The state cell carries the task key as a link parameter, so a link on it can identify
		// its task.
		stringCell.addLinkParameter(
				"PARAMETER_PROPERTIES",
				LRTNameKey);
		LRTDetailRowESSNIData.add(stringCell);

		// write status column in
		stringCell = new EssTableStringCellInfo(String.valueOf(LRTInfoBean
				.getTaskStatus()), 0);
		LRTDetailRowESSNIData.add(stringCell);
		// write resource column in
		stringCell = new EssTableStringCellInfo(String
				.valueOf(LRTInfoBean.getResourceNickname()),
				0);
		LRTDetailRowESSNIData.add(stringCell);

		// write the start date column in
		dateCell = new EssTableDateCellInfo(LRTInfoBean.getTaskStartDate(),
				0, 0);
		LRTDetailRowESSNIData.add(dateCell);

		// write the finish date column in. The date may be null, if not set yet
		Date finishDate = LRTInfoBean.getTaskFinishDate();
		// The finish date is null while the task has not finished, and the date cell is built with
		// it as is.
		dateCell = new EssTableDateCellInfo(finishDate,
				0, 0);
		LRTDetailRowESSNIData.add(dateCell);

		LogUtilities.logExit(this, method_name, null);
		return LRTDetailRowESSNIData;

	}

	/** Given a param, this method returns the log debug info */
	private String fp(String name, Object param) {
		return LongRunningTaskRasUtilities.fp(name, param);
	}

	/** Given a param name and object, this method returns the unexpected null log debug info */
	private String unExpectNULLReturn(String name, Object param) {
		return LongRunningTaskRasUtilities.unExpectNULLReturn(name, param);
	}

	/** Unexpected NULL value. Returns the unexpected value log info */
	private String unExpectNULLValue(String name, Object param) {
		return LongRunningTaskRasUtilities.unExpectNULLValue(name, param);
	}

	// class variables
	private EssDomainID i_currentEssDomainID = null;

	private String i_userName;
	
	/**
	 * Each task's mode is compared with this value in createModelCells; tasks with a different
	 * mode are never shown.
	 */
	private int i_mode = 0;
	
}
