/*
 * Holds the fixed column layout of the port configuration table as a singleton. Each constant is
 * appended through addColumn and given the next index, so PORT_ID is 0 and TOPOLOGY is 5, six
 * columns in all. Callers rely on these indexes to place values in a row, so reordering the
 * declarations changes both the row layout and the header order.
 */
package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class PortConfigPerfStatsColumns implements PerfStatsColumns {
	private static PortConfigPerfStatsColumns myInstance = new PortConfigPerfStatsColumns();
	private static Vector myColumns = new Vector();
	private static int maxIndex = 0;
	
	private PortConfigPerfStatsColumns() {
		
	}
	
	public static PortConfigPerfStatsColumns getInstance() {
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
		PerfStatsColumn col = new PerfStatsColumn(title, maxIndex++);
		myColumns.addElement(col);
		return col;
	}
	
	// Port ID, Location, Type, Speed, WWPN, Topology
	
	public static final PerfStatsColumn PORT_ID = addColumn("Port ID");
	public static final PerfStatsColumn LOCATION 	= addColumn("Location");
	public static final PerfStatsColumn TYPE = addColumn("Type");
	public static final PerfStatsColumn	Speed = addColumn("Speed (Gbps)");
	public static final PerfStatsColumn WWPN = addColumn("WWPN");
	public static final PerfStatsColumn	TOPOLOGY = addColumn("Topology");
}
