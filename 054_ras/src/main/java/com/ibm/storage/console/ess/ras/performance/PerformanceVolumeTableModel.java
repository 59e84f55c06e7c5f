/*
 * Defines a twelve-column table of volume performance statistics: five descriptive columns
 * (nickname, date, time, resource, storage type) followed by seven metric columns. The constructor
 * stores the resource bundle and mode, then builds the columns. populate clears the rows and adds
 * at most one row per resource, taken from the last record in that resource's record vector. Each
 * metric cell carries the resource ID and its column key as link parameters, which the volume
 * tab's hyperlink listener reads back when a cell link is clicked.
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

public class PerformanceVolumeTableModel extends EssTableModel {

    /**
     * The mode stays 0 unless isRealtime is true, in which case it becomes 1.
     */
    public PerformanceVolumeTableModel(EssDomainManager manager,
            ConsoleResource consoleResource, boolean isRealtime)
            throws ConsoleException {
        super( manager );
        LogUtilities.logEntry(this,
                "performanceVolumeTableModel", null); //$NON-NLS-1$
        // Must come before configureTableModel, which reads every column title from this console
        // resource.
        setConsoleResource( consoleResource );
        if ( isRealtime )
            setMode( 1 );
        // Runs after setMode, so the log entry of the column setup shows the final mode.
        configureTableModel();
        LogUtilities.logExit(this,
                "performanceVolumeTableModel", null); //$NON-NLS-1$
    }

    // ////////////////////////////////////////////////////////////
    // //
    // Utility methods. //
    // //
    // ////////////////////////////////////////////////////////////
    public void setMode(int newMode) {
        LogUtilities.logEntry(this, "setMode", null); //$NON-NLS-1$
        LogUtilities.logExit(this, "setMode", null); //$NON-NLS-1$
        // The mode is stored exactly as given; in this class it is read only by the log line in
        // configureTableModel.
        mode = newMode;
    }

    public int getMode() {
        LogUtilities.logEntry(this, "getMode", null); //$NON-NLS-1$
        LogUtilities.logExit(this, "getMode", null); //$NON-NLS-1$
        return mode;
    }

    // ////////////////////////////////////////////////////////////
    // //
    // Data population methods. //
    // //
    // ////////////////////////////////////////////////////////////
    public void populate(Hashtable db, Vector resourceList, int filter) {
        // Always clears the existing rows first. With both arguments present, each resource ID in
        // resourceList is looked up in db and its value is passed to createCells, which adds one
        // row for a record vector and none for null; for example, three IDs with one absent from
        // db give two rows. If either argument is null, createCells(null) adds nothing and the
        // table is left empty.
        LogUtilities.logEntry(this, "populate(Hashtable)", null); //$NON-NLS-1$
        try {
            removeAllRows();
            if ( resourceList != null && db != null ) {
                for ( int i = 0; i < resourceList.size(); i++ ) {
                    createCells( (Vector) db.get( resourceList.get( i ) ) );
                }
            } else {
                createCells( null );
            }
        } catch (ConsoleException e) {
            // A ConsoleException from building a row is printed and ends the loop; rows added
            // before it stay in the table.
            e.printStackTrace();
        }
        LogUtilities.logExit(this, "populate(Hashtable)", null); //$NON-NLS-1$
    }

    /**
     * Builds one row of twelve string cells in the same order as the columns set in
     * configureTableModel: the five descriptive values, then rule values 6, 7, 8, 9, 2, 3 and 12
     * for read IO/sec, write IO/sec, read KB/IO, write KB/IO, read service time, write service
     * time and read hit percentage.
     */
    Vector createModelRow(PerformanceStatisticRecord psr,
            String essUnitsIDKey) throws ConsoleException {
        LogUtilities
                .logEntry(
                        this,
                        "createModelRow(Vector,String)", null); //$NON-NLS-1$

        Vector modelDataRow = new Vector();
        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo( psr.getNickname(),
                1 );
       
        modelDataRow.addElement( stringCell );

        stringCell = new EssTableStringCellInfo( psr.getDate(),
                1 ); 

        
        modelDataRow.addElement( stringCell );
        
        stringCell = new EssTableStringCellInfo( psr
                .getTime(), 1 ); 

        
        modelDataRow.addElement( stringCell );
        
        stringCell = new EssTableStringCellInfo( psr.getResource(),
                1 ); 

        
        modelDataRow.addElement( stringCell );

        stringCell = new EssTableStringCellInfo( psr.getStorageType(),
                1 ); 

        
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 6 ) ,
                1 );
        // Each metric cell gets the same two link parameters: the record's resource ID and the
        // cell's own column key, which the tab's hyperlink listener uses to pick the history entry
        // and the branch.
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 7 ) ,
                1 );
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 8 ),
                1 );
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 9 ) ,
                1 );
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 2 ),
                1 );
        // The service-time cells read rules 2 and 3, out of step with the rising numbers used for
        // the IO columns; the cell's position in the row, not its rule number, decides which
        // column shows it.
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 3 ) ,
                1 );
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        
        // RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE
        stringCell = new EssTableStringCellInfo(
                psr.getRuleValue( 12 ) ,
                1 );
        stringCell.addLinkParameter( "PARAM_RESOURCE_ID", //$NON-NLS-1$
                psr.getResource() );
        stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME", //$NON-NLS-1$
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE" ); //$NON-NLS-1$
        modelDataRow.addElement( stringCell );
        

        LogUtilities.logExit(this,
                "createModelRow(Vector,String)", null); //$NON-NLS-1$
        return modelDataRow;
    }

    // ////////////////////////////////////////////////////////////
    // //
    // Common methods. //
    // //
    // ////////////////////////////////////////////////////////////

    private void configureTableModel() throws ConsoleException {
        // The column order here and the cell order in createModelRow stay aligned at twelve
        // entries each; every title is fetched through getConsoleResource, so the constructor sets
        // the resource before calling this.
        LogUtilities.logEntry(this,
                "configureTableModel ()", //$NON-NLS-1$
                "MODE =>>" + getMode()); //$NON-NLS-1$

        Vector columns = new Vector();
        EssTableColumn column = null;

        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME"), 0, false); //$NON-NLS-1$
       
        columns.addElement( column);

        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE"), 0, false); //$NON-NLS-1$

       
        columns.addElement( column);

        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME"), 0, false); //$NON-NLS-1$

       
        columns.addElement( column);

        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE"), 0, false); //$NON-NLS-1$

       
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_STORAGE_TYPE"), 0, false); //$NON-NLS-1$

       
        columns.addElement( column);
        



        // The seven metric columns pass true as the third constructor argument, while the five
        // descriptive columns above pass false.
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_IO_SEC"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_IO_SEC"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_KB_IO"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRIE_KB_IO"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_SERVICE_TIME"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_WRITE_SERVICE_TIME"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        
        column = new EssTableColumn( getConsoleResource().getString(
                "RAS_MONITOR_SYSTEM_PERF_VOLUME_TAB_TABLE_COLUMN_READ_HIT_PERCENTAGE"), 0, true ); //$NON-NLS-1$
        
        columns.addElement( column);
        


        // The whole column list is installed in one call, after all twelve columns are built.
        super.setColumns( columns );

        LogUtilities.logExit(this,
                "configureTableModel()", null); //$NON-NLS-1$
    }

    private void createCells(Vector recordSet)
            throws ConsoleException {
        // A null recordSet adds no row. Otherwise only one record is used: the last element when
        // there are two or more, else the element at index 0; for example, four records give index
        // 3 and one record gives index 0. That record becomes a single row, with an empty string
        // as the key argument to createModelRow.
        LogUtilities.logEntry(this, "createCells(List)", null); //$NON-NLS-1$

        PerformanceStatisticRecord psr = null;
        if ( recordSet != null ) {
            // Only the most recent record is shown
            if ( recordSet.size() > 1 ) {
                psr = (PerformanceStatisticRecord) recordSet.get( recordSet
                        .size() - 1 );
            } else {
                psr = (PerformanceStatisticRecord) recordSet.get( 0 );
            }
            super.addRow( createModelRow( psr, "" ) );
        }
        LogUtilities.logExit(this, "createCells(List)", null); //$NON-NLS-1$
    }

    // ////////////////////////////////////////////////////////////
    // //
    // Member variables. //
    // //
    // ////////////////////////////////////////////////////////////
    private int mode = 0;
}
