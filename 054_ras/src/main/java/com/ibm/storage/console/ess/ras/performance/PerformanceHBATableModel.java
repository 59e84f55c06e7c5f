/*
 * Table model for the HBA tab that turns stored performance records into rows of ten string cells.
 * The constructor fixes the ten column headers from the console resource. populate() clears all
 * rows and adds one row per listed resource, built from the newest record stored for it. The last
 * five cells of each row carry link parameters naming the resource and the column, which the tab's
 * hyperlink listener reads back to pick the history view.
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

public class PerformanceHBATableModel extends EssTableModel {
	
	/**
	 * The constructor sets mode to 1 for a realtime model; otherwise it keeps the int default of
	 * 0.
	 */
	public void setMode (int i){ 
		this.mode = i; 
	} // eot 
	
	public int getMode (){ 
		return (mode);
	} // eot 
	
	/**
	 * Rows always start empty, so repeated calls replace the table rather than append to it. With
	 * a null list or db no row is added; a listed resource that has no key in db yields null from
	 * db.get and is skipped. For example, the list ["A","B"] with only "A" in db gives one row.
	 */
	public void populate (Hashtable db, Vector resourceList, int filter){
		LogUtilities.logEntry (this,"populate(Hashtable)", null);
		try {
			removeAllRows();
			
			if (resourceList == null || db == null)
			     createCells(null);
			else 
			{
				for (int i = 0; i < resourceList.size(); i++) {
		    		createCells (((Vector) db.get((String) resourceList.get(i))));
				} // /end for 
			}
		} catch (ConsoleException e) {
			// A ConsoleException from row creation is printed and ends the loop, leaving any rows
			// built so far in the table.
			e.printStackTrace();
		}
		LogUtilities.logExit (this,"populate(Hashtable)", null);
	} // eom 	

	/**
	 * Cells are added in the same order as the columns in configureTableModel, so the row stays
	 * aligned with its headers. Every cell is created with the same second argument, 1.
	 */
	Vector createModelRow (PerformanceStatisticRecord psr, String essUnitsIDKey) throws ConsoleException {
		LogUtilities.logEntry( this, "createModelRow(Vector,String)" , null);
		Vector modelDataRow = new Vector();
		EssTableStringCellInfo stringCell = null;
		
		//Object Name
		stringCell = new EssTableStringCellInfo (psr.getNickname(), 1);
		modelDataRow.addElement (stringCell);
		       
		//Date
		stringCell = new EssTableStringCellInfo (psr.getDate(),1);
		modelDataRow.addElement (stringCell);
		//Time
		stringCell = new EssTableStringCellInfo (psr.getTime(),1);
		modelDataRow.addElement (stringCell);				
		//Resource
		stringCell = new EssTableStringCellInfo (psr.getResource (), 1);
		modelDataRow.addElement (stringCell);	
		//Storage Type	
		stringCell = new EssTableStringCellInfo (psr.getStorageType(), 1);
		modelDataRow.addElement (stringCell);	
		//Total Read I/O Requests
		stringCell = new EssTableStringCellInfo (psr.getRuleValue(6), 1);
		// Both link parameters are read back by the tab's hyperlink listener: the resource id
		// picks the database entry, and the column name picks the history branch.
		stringCell.addLinkParameter("PARAM_RESOURCE_ID",psr.getResource());		
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC" );
		modelDataRow.addElement (stringCell);	
		//Total Write I/O Requests
		stringCell = new EssTableStringCellInfo (psr.getRuleValue(7), 1);
		stringCell.addLinkParameter("PARAM_RESOURCE_ID",psr.getResource());		
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC" );
		modelDataRow.addElement (stringCell);
		//Read MB Request
		stringCell = new EssTableStringCellInfo (psr.getRuleValue(13), 1);
		stringCell.addLinkParameter("PARAM_RESOURCE_ID",psr.getResource());		
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO" );
		modelDataRow.addElement (stringCell);					
		//Write MB Request
		stringCell = new EssTableStringCellInfo (psr.getRuleValue(14), 1);
		stringCell.addLinkParameter("PARAM_RESOURCE_ID",psr.getResource());		
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO" );
		modelDataRow.addElement (stringCell);	
		//AVG Adapter Port Populatin
		stringCell = new EssTableStringCellInfo (psr.getRuleValue(15), 1);
		stringCell.addLinkParameter("PARAM_RESOURCE_ID",psr.getResource());
		stringCell.addLinkParameter("PARAMETER_COLUMN_NAME", "RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION" );
		modelDataRow.addElement (stringCell);							
		LogUtilities.logExit( this, "createModelRow(Vector,String)" , null);
		return (modelDataRow);		
	} // eom 

	
       /**
        * The console resource is set before configureTableModel, because that method reads every
        * header string from it; the mode is set first so the entry log shows it.
        */
       public PerformanceHBATableModel (EssDomainManager manager, ConsoleResource consoleResource, boolean isRealtime) throws ConsoleException {
	  super (manager);
       	  LogUtilities.logEntry (this,"PerformanceTableModel()- constructor", "");
       	  setConsoleResource (consoleResource);
       	  if (isRealtime) setMode (1);
       	  configureTableModel();
       	  LogUtilities.logExit (this,"PerformanceTableModel()- constructor", "");   
     } // end constructor	

       
	private void configureTableModel() throws ConsoleException {
		LogUtilities.logEntry (this, "configureTableModel ()", new StringBuffer().append("MODE =>>").append(getMode()).toString());		
		Vector columns = new Vector();
		EssTableColumn column = null;
		// The first five columns pass false as the last argument and the last five pass true;
		// those last five are the same columns whose cells carry link parameters in
		// createModelRow.
		column = new EssTableColumn(getConsoleResource().getString ("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME"), 
				 0, false);
		columns.addElement (column);		
		column = new EssTableColumn(getConsoleResource().getString ("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE"), 
									0, false);
		columns.addElement (column);		
		column = new EssTableColumn(getConsoleResource().getString ("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME"), 
									0, false);
		columns.addElement (column);		
		column = new EssTableColumn(getConsoleResource().getString ("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE"), 
									0, false);
		columns.addElement (column);	
		column = new EssTableColumn(getConsoleResource().getString ("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE"), 
									0, false);
		columns.addElement (column);	
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_IO_SEC"), 
									0, true);
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRITE_IO_SEC"), 
									0, true);
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_READ_MB_IO"), 
									0, true);
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_WRIE_MB_IO"), 
									0, true);	
		columns.addElement(column);
		column = new EssTableColumn(getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_HBA_TAB_TABLE_COLUMN_AVG_ADAPTER_POPULATION"), 
									0, true);						
		columns.addElement(column);
		super.setColumns (columns);
		LogUtilities.logExit(this, "configureTableModel()",null);
	} // eot 

	/**
	 * Expects a non-empty vector of records in insertion order and builds one row from its last
	 * element, which is the newest record. For a vector of size 3 that is index 2; for size 1 both
	 * branches pick index 0. A null vector adds no row.
	 */
	private void createCells(Vector recordSet) throws ConsoleException {
		LogUtilities.logEntry( this, "createCells(List)" , null);
		PerformanceStatisticRecord psr = null;
		if (recordSet != null) {
		     if (recordSet.size() > 1)
		    	 psr = (PerformanceStatisticRecord) recordSet.get(recordSet.size()-1);
		     else
		    	 psr = (PerformanceStatisticRecord) recordSet.get(0);
			super.addRow (createModelRow(psr, "")); //the filter is not in use
	    } // end if
	LogUtilities.logExit( this, "createCells(List)" , null);
	} // eom 
	
	private int mode;
	
} // eoc
