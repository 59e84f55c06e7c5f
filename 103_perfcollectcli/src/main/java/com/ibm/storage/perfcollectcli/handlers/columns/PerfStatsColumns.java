package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.List;

/**
 * Implementations here keep each column's getIndex equal to its list position.
 */
public interface PerfStatsColumns {
	// returns the number of columns
	public int getNumberColumns();
	
	// returns the PerfStatsColumn objects in the order in which they're defined
	public List getColumns();
}
