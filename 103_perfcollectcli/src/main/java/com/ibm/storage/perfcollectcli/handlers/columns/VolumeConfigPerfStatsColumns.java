/*
 * Holds the fixed column layout of the volume configuration table as a singleton. Each constant is
 * appended by addColumn and takes the next index, from Volume ID at 0 to Volume Type at 6, seven
 * columns in all. The volume handler sizes its scratch row from getNumberColumns and stores each
 * value at a constant's index.
 */
package com.ibm.storage.perfcollectcli.handlers.columns;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class VolumeConfigPerfStatsColumns implements PerfStatsColumns {
	private static VolumeConfigPerfStatsColumns myInstance = new VolumeConfigPerfStatsColumns();
	private static Vector myColumns = new Vector();
	private static int maxIndex = 0;
	
	private VolumeConfigPerfStatsColumns() {
		
	}
	
	public static VolumeConfigPerfStatsColumns getInstance() {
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
	
	// Volume ID, Volume SN, Volume Nickname
	// LSS Number, Volume Number
	// Volume Size, and Volume Type
		
	public static final PerfStatsColumn VOLUME_ID = addColumn("Volume ID");
	public static final PerfStatsColumn VOLUME_SN 	= addColumn("Volume SN");
	public static final PerfStatsColumn VOLUME_NAME = addColumn("Volume Nickname");
	public static final PerfStatsColumn	VOLUME_LSS = addColumn("LSS Number");
	public static final PerfStatsColumn VOLUME_NUM = addColumn("Volume Number");
	/**
	 * Index 5 holds a raw Long capacity for CKD and unknown types, but the formatted gigabyte
	 * value for fixed block volumes.
	 */
	public static final PerfStatsColumn VOLUME_SIZE = addColumn("Volume Size");
	public static final PerfStatsColumn	VOLUME_TYPE = addColumn("Volume Type");
}
