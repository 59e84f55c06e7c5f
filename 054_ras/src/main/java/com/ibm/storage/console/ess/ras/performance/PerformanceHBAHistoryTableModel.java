/*
 * Builds a six-column table model that shows the history of one chosen statistic per record. The
 * constructor stores the resource bundle and a column-name key, then builds five fixed text
 * columns (nickname, date, time, resource, storage type) plus one statistic column. The same key
 * also sets the rule number that picks the statistic. populate clears the rows and turns each
 * PerformanceStatisticRecord in the supplied history vector into one row. Each row's sixth cell
 * holds psr.getRuleValue(rule).
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * This is the <code>PerformanceHBAHistoryTableModel </code> class.
 * </p>
 * 
 */
public class PerformanceHBAHistoryTableModel extends EssTableModel {

	/**
	 * Constructor for Performance Table Model Class
	 * 
	 * 
	 * @param essDomainManager
	 * @param consoleResource
	 * @param columnName
	 * @throws ConsoleException
	 */
	public PerformanceHBAHistoryTableModel(EssDomainManager essDomainManager, ConsoleResource consoleResource, String columnName) throws ConsoleException {
		super(essDomainManager);
		LogUtilities.logEntry(this, "performanceHistoryTableModel() constructor", null);
		// The resource and the column name must both be set before configureTableModel runs,
		// because it looks up header text through getConsoleResource and branches on
		// getColumnName. A null column name makes equalsIgnoreCase throw NullPointerException.
		setConsoleResource(consoleResource);
		setColumnName(columnName);
		configureTableModel();
		LogUtilities.logExit(this, "performanceHistoryTableModel() constructor", null);		
	}

	//=========================================================================
	//PUBLIC METHODS
	//========================================================================

	public void setColumnName(String cName){
		LogUtilities.logEntry(this, "setColumnName()", null);
		// Columns are built only once, in the constructor, so changing the name afterwards does
		// not rebuild the header.
		this.columnName = cName;
		LogUtilities.logExit(this, "setColumnNamae()", null);
	}
	
	public String getColumnName(){		
		LogUtilities.logExit(this, "getColumnNamae()", null);
		LogUtilities.logExit(this, "getColumnNamae()", null);
		return this.columnName;
	}
	
	public void setRule(int cr){
		LogUtilities.logEntry(this, "setRule()", null);
		// createModelRow reads the rule for every row. Changing it after construction alters the
		// values of rows populated later, but not the sixth column's header.
		this.rule = cr;
		LogUtilities.logExit(this, "setRule()", null);
	}
	
	public int getRule(){		
		LogUtilities.logEntry(this, "getRule()", null);
		LogUtilities.logExit(this, "getRule()", null);
		return this.rule;
	}

	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate(Hashtable)", null);
		
			try {
				// Clearing first makes a repeated populate replace the rows instead of appending
				// to them. If createCells throws partway, the old rows are already gone and the
				// rows added before the failure stay in place.
				removeAllRows();
				// params must hold a Vector of PerformanceStatisticRecord under
				// "PARAMETER_HISTORY_STATS". A null params, or a missing entry, raises
				// NullPointerException.
				createCells((Vector) params.get("PARAMETER_HISTORY_STATS"));

			} catch (ConsoleException e) {
				throw e;
			}
		
		LogUtilities.logExit(this, "populate(Hashtable)", null);
	}
	
	// ------------------------------------------------------
	// PACKAGE PROTECTED METHODS
	// -----------------------------------------------------

	/**
	 * create a row in table
	 * 
	 * @param psr
	 * @return
	 * @throws ConsoleException
	 */
	Vector createModelRow (PerformanceStatisticRecord psr) throws ConsoleException {
		LogUtilities.logEntry(this, "createModelRow(Vector,String)", null);
		// Cells are added in the same order as the columns from configureTableModel, so the index
		// of each cell matches the index of its column.
		Vector modelDataRow = new Vector();

		EssTableStringCellInfo stringCell = null;

		// table column1 nickname cell
		stringCell = new EssTableStringCellInfo(psr.getNickname(), 1);
		modelDataRow.addElement(stringCell);
		
		// table column2 date cell
		stringCell = new EssTableStringCellInfo(psr.getDate(), 1);
		modelDataRow.addElement(stringCell);
	
		//table column3 time cell
		stringCell = new EssTableStringCellInfo(psr.getTime(), 1);
		modelDataRow.addElement(stringCell);
		
		//table column4 "Resource"
		stringCell = new EssTableStringCellInfo(psr.getResource(), 1);
		modelDataRow.addElement(stringCell);

		//column 5 "Storage type"
		stringCell = new EssTableStringCellInfo(psr.getStorageType(), 1);
		modelDataRow.addElement(stringCell);
		

		// Column 6 value of the selected statistic
		stringCell = new EssTableStringCellInfo(psr.getRuleValue(getRule()), 1);
		modelDataRow.addElement(stringCell);
		
		
		LogUtilities.logExit(this, "createModelRow(Vector,String)", null);
		return modelDataRow;
	}

	// -------------------------------------------------------
	// PRIVATE METHODS
	// -------------------------------------------------------
	/**
	 * create array of columns
	 * 
	 * @throws ConsoleException
	 */
	private void configureTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "configureTableModel ()", null);

		Vector columns = new Vector();
		PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
		
		// column 1"Nick Name"
		EssTableColumn column = null;
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME"),
				0, false);
		columns.addElement(column);

		// column2 "Date"
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE"),
				0, false);
		columns.addElement(column);

		// column3 "Time"
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME"),
				0, false);
		columns.addElement(column);
		
		// column4 "Resource"
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE"),
				0, false);
		columns.addElement(column);

		// column5 "Storage Type"
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE"),
				0, false);
		columns.addElement(column);
		
		
		
		//column6 selected statistic, defaults to "Read IO/Sec"
		if(getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC")){
			column = new EssTableColumn(getConsoleResource()
				.getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC"),
				0, false);
			
			setRule(6);
		}else if(getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO")){	
			column = new EssTableColumn(getConsoleResource()
					.getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO"),
					0, false);
			setRule(13);
		}else if(getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO")){
			column = new EssTableColumn(getConsoleResource()
					.getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO"),
					0, false);
			setRule(14);
		}else if(getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC")){
			column = new EssTableColumn(getConsoleResource()
					.getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC"),
					0, false);
			setRule(7);
		}else if(getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION")){
			column = new EssTableColumn(getConsoleResource()
					.getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION"),
					0, false);
			setRule(15);
		}else{
			column = new EssTableColumn(getConsoleResource()
					.getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC"),
					0, false);
		}
		
		// The statistic column is appended last, so it sits at index 5 and lines up with the sixth
		// cell that createModelRow builds.
		columns.addElement(column);
		
		

		super.setColumns(columns);		
		LogUtilities.logExit(this, "configureTableModel()", null);
	}

	private void createCells(Vector history) throws ConsoleException {
		LogUtilities.logEntry(this, "createCells(List)", null);
		// Rows are added in the order of the vector, and an empty vector leaves the table empty.
		// An element that is not a PerformanceStatisticRecord causes a ClassCastException.
		for (int i = 0; i < history.size(); i++) {
			super.addRow(createModelRow((PerformanceStatisticRecord) history.get(i)));
		}
		LogUtilities.logExit(this, "createCells(List)", null);
	}
	
	// -------------------------------------------------------
	// Package Variables		
	// -------------------------------------------------------

	private String columnName;
	private int mode;
	/**
	 * Selects the value passed to getRuleValue for the sixth cell; it is set only by setRule.
	 */
	private int rule;
}
