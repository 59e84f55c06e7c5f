/*
 * Builds a table model of RAID rank performance figures, with one row of thirteen cells per
 * selected resource. The constructor stores the console resource, optionally sets mode 1, then
 * builds the thirteen localized column headers. populate clears the rows and, for each selected
 * key, looks up that resource's Vector of PerformanceStatisticRecord samples. It picks the last
 * sample and turns it into a row through createModelRow. Rows and headers are paired only by
 * position, so the cell order in createModelRow must stay in step with the header order in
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

/**
 * Table model showing the RAID rank performance statistics.
 */
public class PerformanceRaidTableModel extends EssTableModel
{

        // VARIABLES

        private int mode                                = 0;


        /**
         *	.Standard/advanced table model
         **/
        public PerformanceRaidTableModel(EssDomainManager ddm, ConsoleResource cr, boolean realtime) throws ConsoleException
        {
    		super(ddm);
    		LogUtilities.logEntry(this, "PerformanceRaidTableModel - constructor", null);
    		// This must come before configureTableModel, which reads every header label through
    		// getConsoleResource.
    		setConsoleResource(cr);
			// mode 1 is the realtime mode
			if(realtime)setMode(1);
			// Mode is set before this call, so the MODE value that configureTableModel logs
			// reflects the realtime flag; the columns it builds are the same in both modes.
			configureTableModel();
			LogUtilities.logExit(this, "PerformanceRaidTableModel - constructor", null);
        }


        public void setMode(int m)
        {
        	LogUtilities.logEntry(this, "setMode", null);
        	LogUtilities.logExit(this, "setMode", null);
        	// Any int is accepted without checks; the constructor passes 1 for realtime, and
        	// otherwise the field keeps its initial 0.
        	mode = m;
		}

		public int getMode()
		{
			LogUtilities.logEntry(this, "getMode", null);
			LogUtilities.logExit(this, "getMode", null);
			return mode;
		}

        /**
         *  Populate the table with one row per selected resource
         */
        public void populate(Hashtable resourceTable, Vector selectedResources, int sort_col)
        {
			LogUtilities.logEntry(this, "populate(Hashtable)", null);
			try
			{
				// Rows are cleared first so each call replaces the previous contents rather than
				// appending to them; with either argument null the table ends up empty.
				removeAllRows();
				if ( (selectedResources != null) && (resourceTable != null) )
				{
					for ( int i=0; i < selectedResources.size(); i++ )
					{
						// Each selected key indexes resourceTable for that resource's Vector of
						// records, and rows follow the order of selectedResources, so keys [B, A]
						// put B in row 0. A key missing from the table yields null, which
						// createCells turns into no row.
						this.createCells ((Vector)resourceTable.get(selectedResources.get(i) ) );
					}
				}
				else
				{
					// createCells adds nothing for null, so this branch leaves the table empty.
					this.createCells(null);
				}
			}
			catch (ConsoleException e)
			{
				// A ConsoleException ends the loop early: rows added before the failure stay,
				// later resources get no row, and the exception goes no further than this print.
				e.printStackTrace();
			}
			LogUtilities.logExit(this, "populate(Hashtable)", null);
        }

		Vector createModelRow(PerformanceStatisticRecord psr, String currentSelectedIDString) throws ConsoleException
		{
			LogUtilities.logEntry(this, "createModelRow(Vector,String)", null);

			// Cells are appended in header order: seven descriptive columns (nickname to disk
			// count) followed by six statistics.
			Vector modelDataRow = new Vector();
			EssTableStringCellInfo stringCell = null;


			// set the nickname
			stringCell = new EssTableStringCellInfo( psr.getNickname(), 1 );
			modelDataRow.addElement( stringCell );


			// set the Date
			stringCell = new EssTableStringCellInfo( psr.getDate(), 1 );
			modelDataRow.addElement( stringCell );

			// set the Time
			stringCell = new EssTableStringCellInfo( psr.getTime(), 1 );
			modelDataRow.addElement( stringCell );

			// set the Resource ie Rank#
			stringCell = new EssTableStringCellInfo( psr.getResource(), 1 );
			modelDataRow.addElement( stringCell );

			// set the Storage Type - SCSI or ECKD
			stringCell = new EssTableStringCellInfo( psr.getStorageType(), 1 );
			modelDataRow.addElement( stringCell );

			// set the RAID
			stringCell = new EssTableStringCellInfo( psr.getRAID(), 1 );
			modelDataRow.addElement( stringCell );

			// set the number of disks in the rank
			stringCell = new EssTableStringCellInfo( psr.getDiskInRank(), 1 );
			modelDataRow.addElement( stringCell );

			// set the Read IO sec to disk
			stringCell = new EssTableStringCellInfo( psr.getRuleValue( psr.STAT_READ_IO_SEC_TO_DISK ), 1 );
			// Each statistic cell shows the record's value as a decimal string, so a statistic
			// never set reads "0". Each statistic cell carries two link parameters: the rank's
			// resource id and the resource key of its column header. A handler on the cell can use
			// them to tell which rank and which statistic was chosen.
			stringCell.addLinkParameter( "PARAM_RESOURCE_ID", psr.getResource() );
			stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME",    "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK");
			modelDataRow.addElement( stringCell );

			// set the Write IO sec to disk
			stringCell = new EssTableStringCellInfo( psr.getRuleValue( psr.STAT_WRITE_IO_SEC_TO_DISK ), 1 );
			stringCell.addLinkParameter( "PARAM_RESOURCE_ID", psr.getResource() );
			stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME",    "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK");
			modelDataRow.addElement( stringCell );

			// set the Read Disk service time
			stringCell = new EssTableStringCellInfo( psr.getRuleValue( psr.STAT_READ_DISK_SERVICE_TIME ), 1 );
			stringCell.addLinkParameter( "PARAM_RESOURCE_ID", psr.getResource() );
			stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME",    "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME");
			modelDataRow.addElement( stringCell );


			// set the Write Disk Service Time
			stringCell = new EssTableStringCellInfo( psr.getRuleValue( psr.STAT_WRITE_DISK_SERVICE_TIME ), 1 );
			stringCell.addLinkParameter( "PARAM_RESOURCE_ID", psr.getResource() );
			stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME",    "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME" );
			modelDataRow.addElement( stringCell );

			// set the Read MB sec to Disk
			stringCell = new EssTableStringCellInfo( psr.getRuleValue( psr.STAT_READ_MB_SEC_TO_DISK ), 1 );
			stringCell.addLinkParameter( "PARAM_RESOURCE_ID", psr.getResource() );
			stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME",    "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK");
			modelDataRow.addElement( stringCell );


			// set the Write MB sec to Disk
			stringCell = new EssTableStringCellInfo( psr.getRuleValue( psr.STAT_WRITE_MB_SEC_TO_DISK ), 1 );
			stringCell.addLinkParameter( "PARAM_RESOURCE_ID", psr.getResource() );
			stringCell.addLinkParameter( "PARAMETER_COLUMN_NAME",    "RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK");
			modelDataRow.addElement( stringCell );

			LogUtilities.logExit(this, "createModelRow(Vector,String)", null);
			return modelDataRow;
		}

        /**
         *	.Header Columns Setup
         **/
		private void configureTableModel() throws ConsoleException
        {
			LogUtilities.logEntry(this, "configureTableModel ()", "MODE =>>" + getMode());
			// Thirteen headers are built in cell order, and the third constructor argument is
			// false for the seven descriptive columns. It is true for the six statistic columns,
			// whose cells createModelRow gives link parameters.
			Vector columns = new Vector();
			EssTableColumn column = null;

			// Table columns for resource selection
			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_NICKNAME"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_DATE"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_TIME"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_RESOURCE"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_TABLE_COLUMN_STORAGE_TYPE"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_RAID"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_NUM_DISKS_IN_RANK"),
										 0,
										 false );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_IO_SEC_TO_DISK"),
										 0,
										 true );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_IO_SEC_TO_DISK"),
										 0,
										 true );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_DISK_SERVICE_TIME"),
										 0,
										 true );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_DISK_SERVICE_TIME"),
										 0,
										 true );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_READ_MB_SEC_TO_DISK"),
										 0,
										 true );
			columns.addElement( column );

			column = new EssTableColumn( getConsoleResource().getString("RAS_MONITOR_SYSTEM_PERF_RAID_TAB_TABLE_COLUMN_WRITE_MB_SEC_TO_DISK"),
										 0,
										 true );
			columns.addElement( column );


			// The complete header list goes to the base class in one call, made from the
			// constructor before any row exists.
			super.setColumns( columns );
			LogUtilities.logExit(this, "configureTableModel()", null);
        }



        /**
         * Create table cells based on the performance data record
         */
	    private void createCells(Vector psr_records) throws ConsoleException
        {
			LogUtilities.logEntry(this, "createCells(List)", null);
			PerformanceStatisticRecord psr = null;
			// A null vector adds no row. A non-null vector must hold at least one record, because
			// index 0 is read whenever the size is not above 1.
			if ( psr_records!=null )
			{
				// use the most recent record of the resource
				if ( psr_records.size()>1 )
				{
					// Both branches end up at the last element. For size 3 the index is 2, and for
					// size 1 the else branch reads index 0, which is also the last, so records are
					// expected oldest first.
					psr = (PerformanceStatisticRecord)psr_records.get(psr_records.size()-1);
				}
				else
				{
					psr = (PerformanceStatisticRecord)psr_records.get(0);
				}

				super.addRow( createModelRow(psr, "") );
			}

			LogUtilities.logExit(this, "createCells(List)", null);
        }
}
