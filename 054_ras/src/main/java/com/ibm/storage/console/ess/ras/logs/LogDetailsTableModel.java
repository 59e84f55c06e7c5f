/*
 * Fills a six-column table with one row per FRU listed in a problem log entry and reports which
 * FRU the user selected. The constructor defines the columns once, and each populate call clears
 * the rows, rebuilds them from the problem's FRU list and restores any earlier selection. Each row
 * is keyed by its FRU id, and getSelectedFRUID reads that key back for the first selected row.
 * Values that cannot be resolved show the resource bundle's "unknown" text.
 */
package com.ibm.storage.console.ess.ras.logs;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIFRU;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

import java.util.Vector;

/**
 * LogDetailsTableModel manages the FRU table of a problem log entry.
 * It handles the table columns and rows.
 */

public class LogDetailsTableModel
extends EssTableModel
{
    public LogDetailsTableModel(EssDomainManager domainManager, boolean usesId,
            ConsoleResource resource)
			throws ConsoleException
    {
        // The console resource is set before configureTableModel because createColumns reads
        // column titles from it.
        super(domainManager, usesId, null);
        LogUtilities.logEntry(this, "StoragePlexTableModel()", null);

        setConsoleResource(resource);
        configureTableModel();

        LogUtilities.logExit(this, "StoragePlexTableModel()", null);
    }

    public void populate(NIProblem problem)
    throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate()", null);

        // Selected ids are captured before removeAllRows clears them, so a reselection survives a
        // repopulate whenever the same FRU ids come back.
        Comparable[] selectedIds = returnSelectedIDs();

        // Remove existing data
        removeAllRows();
        createCells(problem);

        if  ((selectedIds != null) && (selectedIds.length > 0)){
            restoreSelectedIDs(selectedIds);
        }

        LogUtilities.logExit(this, "populate()", null);
    }

    private void configureTableModel()
			throws ConsoleException
	{
		LogUtilities.logEntry(this, "configureTableModel()", null);

        createColumns();
        
        LogUtilities.logExit(this, "configureTableModel()", null);
    }

    private void createCells(NIProblem problem)
    throws ConsoleException
    {
		LogUtilities.logEntry(this, "createCells()", null);

        createRows(problem);

        LogUtilities.logExit(this, "createCells()", null);
    }

    /**
     * The column order here must match the order in which createRows adds cells; only the
     * part-number column passes true as the third argument.
     */
    private void createColumns()
			throws ConsoleException
	{
		LogUtilities.logEntry(this, "createColumns()", null);

		Vector columns = new Vector();

        EssTableColumn col = null;

        ConsoleResource consoleResource = getConsoleResource();

        col = new EssTableColumn(consoleResource.getString("RAS_CMN_COLUMN_COMPONENT"),
                0, false);
        columns.addElement(col);

        col =
            new EssTableColumn(consoleResource
                .getString("RAS_LOG_DETAILS_COLUMN_SERIAL_NUMBER"),
            	0, false);
		columns.addElement(col);

        col =
            new EssTableColumn(consoleResource
                .getString("RAS_LOG_DETAILS_COLUMN_PART_NUMBER"),
            	0, true);
		columns.addElement(col);

        col =
            new EssTableColumn(consoleResource
                .getString("RAS_LOG_DETAILS_COLUMN_ENCLOSURE"),
            	0, false);
		columns.addElement(col);

        col =
            new EssTableColumn(consoleResource
                .getString("RAS_LOG_DETAILS_COLUMN_CRULC"),
            	0, false);
		columns.addElement(col);

        col =
            new EssTableColumn(consoleResource
                .getString("RAS_LOG_DETAILS_COLUMN_STATE"),
            	0, false);
		columns.addElement(col);

        setColumns(columns);

        LogUtilities.logExit(this, "createColumns()", null);
    }

    private void createRows(NIProblem problem)
			throws ConsoleException
	{
        LogUtilities.logEntry(this, "createRows", "problem : " + problem );
        NIFRU fru = null;
        NIProblemFRU[] frus = problem.getFRUList();
        // The domain is resolved from the problem's ESS id because each FRU object is fetched from
        // that domain.
        EssDomain domain =getEssDomainManager().getDomain( problem.getID().getESS());
        // A null FRU list or an unresolved domain aborts the whole table build with a fatal
        // ConsoleException instead of producing an empty table.
        if (null == frus || null ==domain)
        {
            LogUtilities.log( this, "createRows", "\n\nTHROW : NIProblem.getFRUList() = " + problem.getFRUList() + "   NIProblem.getID().getESS() " + problem.getID().getESS() + "   domain found = " + domain );
            LogUtilities.throwError( "LogsUtilities.class", "getFRUSerial",
                new ConsoleException( ConsoleConstants.FATAL_ERROR,
                "Received NULL parameter" ));
        }
        LogUtilities.log( this, "createRows", "\n\nNo of rows : " + problem.getFRUList().length);
        for ( int row_no = 0; row_no < frus.length; row_no++ )
        {

            NIFRUID fru_id = frus[row_no].getFRU();
            fru = LogsUtilities.getFRUForFRUID( domain, fru_id );
            // Every cell starts with the "unknown" text, and the state defaults to that text with
            // a red status icon, so a FRU that cannot be resolved still produces a full row.
            String fruCommonName = getConsoleResource().getString( "RAS_CMN_STATIC_TEXT_UNKNOWN" );
            String fruSerial = getConsoleResource().getString("RAS_CMN_STATIC_TEXT_UNKNOWN");
            String  fruState[] = {  getConsoleResource().getString("RAS_CMN_STATIC_TEXT_UNKNOWN"),
                    "com/ibm/psw/uil/nls/status_red2_16.gif" };

            if (null != fru_id)
            {
                fruCommonName = LogsUtilities.getFRUCommonName( getConsoleResource(), fru_id );
                fruSerial = fru_id.getSerialNumber();
            }

            if ( null != fru)
            {
                // The mapping returns a pair: index 0 is the state label and index 1 is the icon
                // path, which are used together in the last cell.
                fruState = LogsUtilities.getFRUStringMapForFRUState( getConsoleResource(), fru.getFRUState() );
            } // end of if ( null != fru)

            Vector rows = new Vector();
            EssTableStringCellInfo cell = null;

            cell = new EssTableStringCellInfo(fruCommonName); // column 1
            rows.addElement(cell);

            cell = new EssTableStringCellInfo(fruSerial); // column 2
            rows.addElement(cell);

            cell = new EssTableStringCellInfo(frus[row_no].getPartNumber()); // column 3
            rows.addElement(cell);

            // The enclosure column shows the FRU id's sequence number, and the next column shows
            // its location code.
            cell = new EssTableStringCellInfo(fru_id.getSequenceNum()); // column 4
            rows.addElement(cell);

            cell = new EssTableStringCellInfo(fru_id.getLocationCode()); // column 5
            rows.addElement(cell);

            cell = new EssTableStringCellInfo( fruState[0] ); //fru state name
            cell.setIcon(fruState[1], fruState[0] );          //fru state image
            rows.addElement(cell);

            // The row is keyed by its NIFRUID, which is what getSelectedFRUID later casts back
            // from getIdObject.
            addRow(rows, frus[row_no].getFRU(), generateKey());
            LogUtilities.log( this, "createRows", "Row no: " + row_no + "    NIFRUID = " + frus[row_no].getFRU() +  "    Found fru: NIPhysicalConfigurationService.getFRUs(" + frus[row_no].getFRU() + ") = " + fru + "    fruCommonName : " + fruCommonName + "    fruSerial : " + fruSerial + "    fruList[i].getPartNumber(  ): " + frus[row_no].getPartNumber() + "    fruList[i].getFRU().getSequenceNum(): " + fru_id.getSequenceNum() + "    fruList[i].getFRU().getLocationCode(): " + fru_id.getLocationCode() + "    fruState[1]: " + fruState[1] + "    fruState[0]: " + fruState[0] );
        } // end of for ( int row_no = 0; row_no < frus.length; row_no++ )



        LogUtilities.logExit(this, "createRows", "problem : " + problem );
	}// end of createRows

    /**
     * Only the first selected row counts, and at least one row must be selected because rows[0] is
     * read without a length check.
     */
    public NIFRUID getSelectedFRUID()
    throws ConsoleException
    {
        int[] rows = getSelectedRows();
        return (NIFRUID)  getIdObject( rows[0] );
    }
}
