/*
 * Builds a six-column table of volume performance history, where the last column shows one
 * statistic chosen by a column name. The constructor stores the name and then configures the
 * columns, which maps the name to a header string and an integer rule. populate clears the table
 * and turns each PerformanceStatisticRecord in the "PARAMETER_HISTORY_STATS" vector into a row.
 * createModelRow reads the rule again for each row, and that rule picks the record value shown in
 * the last column. The column set is built only once, in the constructor.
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

public class PerformanceVolumeHistoryTableModel extends EssTableModel {
    private String columnName;
    private int    mode;
	/**
	 * Selector passed to PerformanceStatisticRecord.getRuleValue to fill the last column; it stays
	 * 0 unless configureTableModel or setRule sets it.
	 */
	private int rule;

    /**
     * The order of these calls is needed: configureTableModel reads both the console resource, for
     * header strings, and the column name, so both must be set before it runs; a null column name
     * makes it throw NullPointerException.
     */
    public PerformanceVolumeHistoryTableModel( EssDomainManager domainManager,
                                              ConsoleResource consoleResource,
                                              String columnName )
            throws ConsoleException {
        super( domainManager );
        LogUtilities.logEntry( this, "performanceHistoryTableModel() constructor", null );
        setConsoleResource( consoleResource );
        setColumnName( columnName );
        configureTableModel();
        LogUtilities.logExit( this, "performanceHistoryTableModel() constructor", null );
    }

    public void setColumnName( String cName ) {
        LogUtilities.logEntry( this, "setColumnName", null );
        LogUtilities.logExit( this, "setColumnName", null );
        columnName = cName;
    }

    public String getColumnName() {
        LogUtilities.logEntry( this, "getColumnName", null );
        LogUtilities.logExit( this, "getColumnName", null );
        return columnName;
    }

	public void setRule(int cr) {
		LogUtilities.logEntry(this, "setRule", null);
		LogUtilities.logExit(this, "setRule", null);
		rule = cr;
	}
			
	public int getRule() {
		LogUtilities.logEntry(this, "getRule", null);
		LogUtilities.logExit(this, "getRule", null);		
		return rule;
	}
	
	// RELEASE THE OLD VALUES AND REPOPULATE THIS TABLE
    public void populate(Hashtable params ) throws ConsoleException {
        LogUtilities.logEntry(this, "populate(Hashtable)", null);
        // If a ConsoleException occurs, rows already added stay in the table and the exception
        // goes to the caller.
        try {
            // Clearing first means each call shows only the records passed in this time, not an
            // accumulation of earlier calls.
            removeAllRows();
            // A missing key yields null here, and createCells then throws NullPointerException,
            // which the ConsoleException handler below does not catch.
            createCells(( Vector )params.get( "PARAMETER_HISTORY_STATS"));
        }
        catch ( ConsoleException ex ) {      
            ex.printStackTrace();
            throw ex;
        }
        LogUtilities.logExit(this, "populate(Hashtable)", null);
    }

    /**
     * Cell order must match the column order built in configureTableModel: nickname, date, time,
     * resource, storage type, then the rule value. Because getRule is read on every call, a
     * setRule between populate calls changes the values in the last column while its header stays
     * as it was configured.
     */
    Vector createModelRow( PerformanceStatisticRecord psr )
            throws ConsoleException {
        LogUtilities.logEntry( this, "createModelRow(Vector,String)", null );
	    Vector modelDataRow  = new Vector(); 
        EssTableStringCellInfo stringCell = null;
 	    stringCell = new EssTableStringCellInfo( psr.getNickname(), 1 );
	    modelDataRow.addElement( stringCell );
     	stringCell = new EssTableStringCellInfo( psr.getDate(), 1 );
	    modelDataRow.addElement( stringCell );
	    stringCell = new EssTableStringCellInfo( psr.getTime(), 1 );
  	    modelDataRow.addElement( stringCell );							
        stringCell = new EssTableStringCellInfo( psr.getResource(), 1 );
		modelDataRow.addElement( stringCell );
	    stringCell = new EssTableStringCellInfo( psr.getStorageType(), 1 );
		modelDataRow.addElement( stringCell );
		// value of the statistic selected by the current rule
        stringCell = new EssTableStringCellInfo( psr.getRuleValue(getRule()), 1 );
		modelDataRow.addElement( stringCell );
	   		
        LogUtilities.logExit( this, "createModelRow(Vector,String)", null );
	    return modelDataRow;
    }

    /**
     * Called once, from the constructor. Five fixed columns come first, then one column whose
     * header and rule both come from the column name, compared ignoring case.
     */
    private void configureTableModel() throws ConsoleException {
        LogUtilities.logEntry( this, "configureTableModel ()", null );

        Vector columns = new Vector();
		PerformanceStatisticRecord psr = new PerformanceStatisticRecord();
        EssTableColumn column = null;
		column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME" ), 0, false);
        columns.addElement(column);	
		column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE" ), 0, false);
		columns.addElement(column);
		column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME" ), 0, false);
		columns.addElement(column);	
		column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE" ), 0, false);
		columns.addElement(column);
		column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE" ), 0, false);
		columns.addElement(column);
		// the last column and the record rule it shows depend on the column name
		if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC"))
        {
			// Example: a column name of
			// "ras_monitor_system_perf_volume_tab_table_column_read_io_sec" matches here, so the
			// header is looked up with the upper-case key and each row shows getRuleValue(6).
			column = new EssTableColumn(	getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC"), 0, false);
			setRule(6);		
        }
        else if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC"))
        {
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC"), 0, false);  
			setRule(7);
        }
		else if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO"))
		{
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO"), 0, false);  
			setRule(8);
		}
		else if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO"))
		{
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO"), 0, false);  
			setRule(7);
		}
		else if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE"))
		{
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE"), 0, false);  
			setRule(12);
		}
		else if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME"))
		{
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME"), 0, false);  
			setRule(2);
		}
		else if ( getColumnName().equalsIgnoreCase( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME"))
		{
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME"), 0, false);  
			setRule(3);
		}
 		else
        {
			// An unrecognized name gets the read-hit-percentage header but no setRule call, so
			// rule keeps its current value, which is 0 right after construction, whereas the
			// matching read-hit-percentage branch sets 12.
			column = new EssTableColumn( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE"), 0, false);  
        }
        
        columns.addElement(column);		

		
        // Columns are set only here; populate replaces rows only, so calling setColumnName later
        // changes neither the header nor the rule.
        super.setColumns( columns );
	   
        LogUtilities.logExit(this, "configureTableModel()", null);
    }

    /**
     * Adds one row per vector element in index order; each element must be a
     * PerformanceStatisticRecord or the cast throws ClassCastException. An empty vector leaves the
     * table with no rows.
     */
    private void createCells( Vector volHistory )
            throws ConsoleException {
        LogUtilities.logEntry( this, "createCells(List)", null );

        for (int i = 0; i < volHistory.size(); i++) {
            super.addRow(createModelRow((PerformanceStatisticRecord)volHistory.get(i)));
		}
        LogUtilities.logExit( this, "createCells(List)", null );
    }
}
