package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class PortPerfStatsColumns implements PerfStatsColumns {
	private static PortPerfStatsColumns myInstance = new PortPerfStatsColumns();
	/**
	 * Must precede the constants. Static fields initialise in textual order, so earlier constants
	 * would add to a null vector.
	 */
	private static Vector myColumns = new Vector();
	private static int maxIndex = 0;
	
	private PortPerfStatsColumns() {
		
	}
	
	public static PortPerfStatsColumns getInstance() {
		return myInstance;
	}
	
	public int getNumberColumns() {
		return myColumns.size();
	}

	public List getColumns() {
		return Collections.unmodifiableList(myColumns);
	}
	
	// private helper method to create a column
	private static PerfStatsColumn addColumn(String title) {
		// Each column's index is its position in myColumns, assigned once at class load.
		PerfStatsColumn col = new PerfStatsColumn(title, maxIndex++);
		myColumns.addElement(col);
		return col;
	}
	
	// Port ID, Speed, I/O Rate
	// , Data Rate, Avg Xfer Size, Avg Resp Time
	// FB Read I/O's, FB Write I/O's, FB KB's Read, FB KB's Written
	// FB accum read time, FB accum write time
	// CKD Read I/O's, CKD Write I/O's, CKD KB's Read, CKD KB's Written
	// CKD accum read time, CKD accum write time
	// PPRC Read I/O's, PPRC Write I/O's, PPRC KB's Read, PPRC KB's Written
	// PPRC accum recv time, PPRC accum send time
	// Interval Length			
		
	public static final PerfStatsColumn PORT_ID = addColumn("Port ID");
	public static final PerfStatsColumn SPEED = addColumn("Speed (Gbps)");
	public static final PerfStatsColumn IO_RATE 	= addColumn("I/O Rate");
	public static final PerfStatsColumn DATA_RATE = addColumn("Data Rate");
	public static final PerfStatsColumn	AVERAGE_XFER_SIZE = addColumn("Avg Xfer Size");
	public static final PerfStatsColumn AVERAGE_RESP_TIME = addColumn("Avg Resp Time");
	/**
	 * SCSI_ constants carry FB headers and ECKD_ constants carry CKD headers. Code uses the
	 * constant names, while output shows the titles.
	 */
	public static final PerfStatsColumn SCSI_READ_OPS = addColumn("FB Read I/Os");
	public static final PerfStatsColumn SCSI_WRITE_OPS = addColumn("FB Write I/Os");
	public static final PerfStatsColumn SCSI_KILOBYTES_READ = addColumn("FB KBs Read");
	public static final PerfStatsColumn SCSI_KILOBYTES_WRITTEN = addColumn("FB KBs Written");
	public static final PerfStatsColumn SCSI_READ_TIME = addColumn("FB Accum Read Time");
	public static final PerfStatsColumn SCSI_WRITE_TIME = addColumn("FB Accum Write Time");
	public static final PerfStatsColumn ECKD_READ_OPS = addColumn("CKD Read I/Os");
	public static final PerfStatsColumn ECKD_WRITE_OPS = addColumn("CKD Write I/Os");
	public static final PerfStatsColumn ECKD_KILOBYTES_READ = addColumn("CKD KBs Read");
	public static final PerfStatsColumn ECKD_KILOBYTES_WRITTEN = addColumn("CKD KBs Written");
	public static final PerfStatsColumn ECKD_READ_TIME = addColumn("CKD Accum Read Time");
	public static final PerfStatsColumn ECKD_WRITE_TIME = addColumn("CKD Accum Write Time");
	public static final PerfStatsColumn PPRC_READ_OPS = addColumn("PPRC Read I/Os");
	public static final PerfStatsColumn PPRC_WRITE_OPS = addColumn("PPRC Write I/Os");
	public static final PerfStatsColumn PPRC_KILOBYTES_READ = addColumn("PPRC KBs Read");
	public static final PerfStatsColumn PPRC_KILOBYTES_WRITTEN = addColumn("PPRC KBs Written");
	public static final PerfStatsColumn PPRC_RECV_TIME = addColumn("PPRC Accum Recv Time");
	public static final PerfStatsColumn PPRC_SEND_TIME = addColumn("PPRC Accum Send Time");
	/**
	 * Last of 25 columns, at index 24. The order of these declarations fixes the row layout and
	 * header order, so add new columns at the end unless the output layout should change.
	 */
	public static final PerfStatsColumn INTERVAL_LENGTH = addColumn("Interval Length");					
}
