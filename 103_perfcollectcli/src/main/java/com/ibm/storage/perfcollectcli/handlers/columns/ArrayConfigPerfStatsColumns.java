/*
 * Holds the fixed column layout of the array configuration table as a singleton. Each public
 * constant is made by addColumn, which appends it to the shared list and gives it the next index,
 * so Rank ID gets 0 and Rank Group gets 8, nine columns in all. Declaration order is thus both
 * output order and row index order, and getColumns exposes the list read-only.
 */
package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ArrayConfigPerfStatsColumns implements PerfStatsColumns {
	private static ArrayConfigPerfStatsColumns myInstance = new ArrayConfigPerfStatsColumns();
	private static Vector myColumns = new Vector();
	/**
	 * Static fields initialize in textual order, so the list and counter must stay above the
	 * constants. A constant placed above them would hit a null list, or would have its index
	 * undone when maxIndex = 0 ran later.
	 */
	private static int maxIndex = 0;
	
	private ArrayConfigPerfStatsColumns() {
		
	}
	
	public static ArrayConfigPerfStatsColumns getInstance() {
		return myInstance;
	}
	
	public int getNumberColumns() {
		return myColumns.size();
	}

	public List getColumns() {
		return Collections.unmodifiableList(myColumns);
	}
	
	// Rank ID, Pool ID, Extent Type, Capacity, RAID, Num Arrays, Disk RPM, Disk Size, Rank Group
	
	// private helper method to create a column
	private static PerfStatsColumn addColumn(String title) {
		PerfStatsColumn col = new PerfStatsColumn(title, maxIndex++);
		myColumns.addElement(col);
		return col;
	}
	
	public static final PerfStatsColumn RANK_ID = addColumn("Rank ID");
	public static final PerfStatsColumn POOL_ID = addColumn("Pool ID");
	public static final PerfStatsColumn EXTENT_TYPE = addColumn("Extent Type");
	public static final PerfStatsColumn CAPACITY = addColumn("Capacity");
	public static final PerfStatsColumn RAID = addColumn("RAID");
	public static final PerfStatsColumn NUM_ARRAYS = addColumn("Num Arrays");
	public static final PerfStatsColumn DISK_RPM = addColumn("Disk RPM");
	public static final PerfStatsColumn DISK_SIZE = addColumn("Disk Size");
	public static final PerfStatsColumn RANK_GROUP = addColumn("Rank Group");		
}
