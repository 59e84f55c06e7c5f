package com.ibm.storage.perfcollectcli.handlers.columns;

/**
 * Header text and fixed row position of one output column. toString returns the header.
 */
public class PerfStatsColumn {
	private final String myHeader;
	// column index of this PerfStatsColumn in an output row
	private int myIndex;
	
	protected PerfStatsColumn(String header, int index) {
		myHeader = header;
		myIndex = index;
	}
	
	@Override
	public String toString() {
		return myHeader;
	}
	
	public String getHeader() {
		return myHeader;
	}
	
	public int getIndex() {
		return myIndex;
	}
}
