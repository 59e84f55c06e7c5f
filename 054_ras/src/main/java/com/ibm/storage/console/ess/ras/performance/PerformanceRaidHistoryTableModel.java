/*
 * Table model for RAID performance history, with eight columns: seven fixed ones and a final
 * statistic column. The statistic column is chosen from the column-name key given at construction.
 * That same choice sets a rule index from 0 to 5, which selects the value read from each record.
 * populate clears the rows and then adds one row per PerformanceStatisticRecord found under
 * "PARAMETER_HISTORY_STATS". Cell order in createModelRow matches the column order set in
 * configureTableModel.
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

public class PerformanceRaidHistoryTableModel extends EssTableModel{

	
	/**
	 * The column name must be stored before configureTableModel runs, because that method reads
	 * it; a null name throws NullPointerException at the first equalsIgnoreCase.
	 */
	public PerformanceRaidHistoryTableModel(EssDomainManager essDomainManager, ConsoleResource consoleResource, String columnName) throws ConsoleException {
		super(essDomainManager);
		LogUtilities.logEntry(this, "performanceHistoryTableModel() constructor", null);
		setConsoleResource(consoleResource);
		setColumnName(columnName);
		configureTableModel();
		LogUtilities.logExit(this, "performanceHistoryTableModel() constructor", null);
	}

	/**
	 * Changing the name after construction does not rebuild the columns, since only the
	 * constructor calls configureTableModel.
	 */
	public void setColumnName(String cName){
		LogUtilities.logEntry(this, "setColumnName", null);
		LogUtilities.logExit(this, "setColumnName", null);
		columnName = cName;
	}
	public String getColumnName(){
		LogUtilities.logEntry(this, "getColumnName", null);
		LogUtilities.logExit(this, "getColumnName", null);
		return columnName;
	}
	/**
	 * The rule is read for every row in createModelRow; setting it after construction changes the
	 * values shown but not the last column's header.
	 */
	public void setRule(int cr){
		LogUtilities.logEntry(this, "setRule", null);
		LogUtilities.logExit(this, "setRule", null);
		rule = cr;
	}
	public int getRule(){
		LogUtilities.logEntry(this, "getRule", null);
		LogUtilities.logExit(this, "getRule", null);
		return rule;
	}

	public void populate(Hashtable params) throws ConsoleException {
		LogUtilities.logEntry(this, "populate(Hashtable)", null);
			try {	
				// Existing rows are removed first, so repeated calls replace the table contents
				// rather than append to them.
				this.removeAllRows();
				// A missing key yields null and a NullPointerException in createCells, which is
				// not caught here; elements that are not PerformanceStatisticRecord throw
				// ClassCastException.
				createCells((Vector) params.get("PARAMETER_HISTORY_STATS"));
			} catch (ConsoleException e) {
				// The ConsoleException is printed and rethrown, and any rows already removed stay
				// removed.
				e.printStackTrace();
				throw e;
			}
		LogUtilities.logExit(this, "populate(Hashtable)",  null);
	}
	

	/**
	 * Builds one row of eight string cells in the same order as the columns, so adding or moving a
	 * cell requires the same change in configureTableModel.
	 */
	Vector createModelRow(PerformanceStatisticRecord psr)throws ConsoleException {
		LogUtilities.logEntry(this, "createModelRow(Vector,String)", null);

		Vector modelDataRow = new Vector();

		EssTableStringCellInfo stringCell = null;

		stringCell = new EssTableStringCellInfo(psr.getNickname(), 1);
		modelDataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(psr.getDate(), 1);		
		modelDataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(psr.getTime(), 1);
		modelDataRow.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo(psr.getResource(), 1);
		modelDataRow.addElement(stringCell);

		stringCell = new EssTableStringCellInfo(psr.getStorageType(), 1);
		modelDataRow.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo(psr.getRAID(), 1);
		modelDataRow.addElement(stringCell);
		
		stringCell = new EssTableStringCellInfo(psr.getDiskInRank(), 1);
		modelDataRow.addElement(stringCell);

		// The last cell is the statistic picked by the rule; for example, rule 1 reads
		// psr.getRuleValue(1), shown under the write IO/sec header.
		stringCell = new EssTableStringCellInfo(psr.getRuleValue(getRule()), 1);
		modelDataRow.addElement(stringCell);
		
		LogUtilities.logExit(this, "createModelRow(Vector,String)",  null);
		return modelDataRow;
	}


	/**
	 * Header labels are localized through the console resource; the key comparisons below ignore
	 * case.
	 */
	private void configureTableModel() throws ConsoleException {
		LogUtilities.logEntry(this, "configureTableModel ()", null);
		Vector columns = new Vector();
		PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
		EssTableColumn column = null;
				
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME"),0,false);		
		columns.addElement(column);

		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE"),0,false);		
		columns.addElement(column);

		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME"),0,false);		
		columns.addElement(column);
		
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE"),0,false);		
		columns.addElement(column);

		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE"),0,false);		
		columns.addElement(column);
		
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_RAID"),0,false);		
		columns.addElement(column);
		
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_NUM_DISKS_IN_RANK"),0,false);		
		columns.addElement(column);
		
		// the last column and the rule depend on the requested statistic
		if (getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK")){
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK"),0,false);
			setRule(0);	
		} else if (getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK")){
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK"),0,false);
			setRule(1);
		} else if (getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME")){
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME"),0,false);
			setRule(2);
		} else if (getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME")){
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME"),0,false);
			setRule(3);
		} else if (getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK")){
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK"),0,false);
			setRule(4);
		} else if (getColumnName().equalsIgnoreCase("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK")){
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK"),0,false);
			setRule(5);
		} else {
			column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK"),0,false);	
		}

		// Appended last so the chosen statistic column lines up with the eighth cell of each row.
		columns.addElement(column);
		
		super.setColumns( columns);
		LogUtilities.logExit(this, "configureTableModel()", null);
	}
	
	
	/**
	 * Rows are added in the vector's order, so the table keeps the order of the records; an empty
	 * vector leaves the table empty.
	 */
	private void createCells(Vector raidHistory ) throws ConsoleException {
		LogUtilities.logEntry(this, "createCells(List)", null);
		for ( int i=0;i < raidHistory.size(); i++) {
			addRow(createModelRow((PerformanceStatisticRecord)raidHistory.get(i)));
		}
		LogUtilities.logExit(this, "createCells(List)", null);
	}
	
	/**
	 * Set once by the constructor and read by configureTableModel to pick the last column.
	 */
	private String columnName;
	/**
	 * Index 0 to 5 passed to getRuleValue for every row.
	 */
	private int rule;
	private int mode;
	
}
