/*
 * Holds the fixed column layout of the rank performance table as a singleton. Each constant is
 * made by add, which places it in the shared list at the current index and then advances that
 * index. The nineteen columns thus run from Rank ID at 0 to Rank Group at 18 in declaration order,
 * and getColumns returns them read-only.
 */
package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class RankPerfStatsColumns implements PerfStatsColumns {
	private static final RankPerfStatsColumns singleton = new RankPerfStatsColumns();
	private static Vector columns = new Vector();
	/**
	 * Must stay declared above the constants, because static initializers run in textual order and
	 * a later "index = 0" would reset the count.
	 */
	private static int index = 0;

	private RankPerfStatsColumns() {
	
	}
	
	public static RankPerfStatsColumns getInstance() {
		return singleton;
	}
	
	private static PerfStatsColumn add(String title) {
		PerfStatsColumn column = new PerfStatsColumn(title, index);
		// Since index always equals the list size here, inserting at index appends to the end,
		// keeping each column's list position equal to its getIndex value.
		columns.add(index, column);
		index++;
		return column;
	}
	
	public List getColumns() {
		return Collections.unmodifiableList(columns);
	}
	
	public int getNumberColumns() {
		return columns.size();
	}

	public static final PerfStatsColumn RANK_ID = add("Rank ID"); 
	public static final PerfStatsColumn RAID_TYPE = add("RAID Type"); 
	public static final PerfStatsColumn NUMBER_OF_ARRAYS = add("Num of Arrays"); 
    public static final PerfStatsColumn AVERAGE_READ_RATE_OPS = add("Read I/O Rate");
    public static final PerfStatsColumn AVERAGE_WRITE_RATE_OPS = add("Write I/O Rate");
    public static final PerfStatsColumn AVERAGE_READ_RATE_KBPS = add("Read Data Rate");
    public static final PerfStatsColumn AVERAGE_WRITE_RATE_KBPS = add("Write Data Rate");
    public static final PerfStatsColumn AVERAGE_READ_XFR_SIZE = add("Avg Read Xfer Size");
    public static final PerfStatsColumn AVERAGE_WRITE_XFR_SIZE = add("Avg Write Xfer Size");
    public static final PerfStatsColumn AVERAGE_READ_RESPONSE_TIME = add("Avg Read Resp Time");
    public static final PerfStatsColumn AVERAGE_WRITE_RESPONSE_TIME = add("Avg Write Resp Time");
    public static final PerfStatsColumn READ_OPERATIONS = add("Read I/Os");
    public static final PerfStatsColumn WRITE_OPERATIONS = add("Write I/Os");
    public static final PerfStatsColumn KILOBYTES_READ = add("KBs Read");
    public static final PerfStatsColumn KILOBYTES_WRITTEN = add("KBs Written");
    public static final PerfStatsColumn READ_TOTAL_TIME_MS = add("Accum Read Time");
    public static final PerfStatsColumn WRITE_TOTAL_TIME_MS = add("Accum Write Time");
    public static final PerfStatsColumn SAMPLE_TIME = add("Interval Length");
	/**
	 * Declared last, so it gets index 18 and comes after Interval Length (17) in every row and
	 * header.
	 */
	public static final PerfStatsColumn RANK_GROUP = add("Rank Group");	
}
