/*
 * Holds the fixed column layout of the cluster configuration table as a singleton: Machine Type,
 * Machine Model, Cache Memory and NVS Memory, indexed 0 to 3 in declaration order. addColumn
 * appends each constant to the shared list and gives it the next index. getColumns returns that
 * list read-only.
 */
package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ClusterConfigPerfStatsColumns implements PerfStatsColumns {
	private static ClusterConfigPerfStatsColumns myInstance = new ClusterConfigPerfStatsColumns();
	private static Vector myColumns = new Vector();
	private static int maxIndex = 0;
	
	private ClusterConfigPerfStatsColumns() {
		
	}
	
	public static ClusterConfigPerfStatsColumns getInstance() {
		return myInstance;
	}
	
	public int getNumberColumns() {
		return myColumns.size();
	}

	public List getColumns() {
		return Collections.unmodifiableList(myColumns);
	}
	
	// ST, SM, RAM, NVS
	
	// private helper method to create a column
	private static PerfStatsColumn addColumn(String title) {
		PerfStatsColumn col = new PerfStatsColumn(title, maxIndex++);
		myColumns.addElement(col);
		return col;
	}
	
	public static final PerfStatsColumn CLUSTER_ST = addColumn("Machine Type");
	public static final PerfStatsColumn CLUSTER_SM = addColumn("Machine Model");
	public static final PerfStatsColumn CLUSTER_RAM = addColumn("Cache Memory");
	public static final PerfStatsColumn CLUSTER_NVS = addColumn("NVS Memory");	
}
