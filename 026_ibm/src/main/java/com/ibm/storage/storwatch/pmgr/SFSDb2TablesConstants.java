/*
 * Gathers the NPCLUSTER table name and its column names as interface constants, so SQL built from
 * them spells each name one way.
 */
package com.ibm.storage.storwatch.pmgr;

/**
 * static strings for Db2 Tables
 */


public interface SFSDb2TablesConstants
{
	/**
	 * Matches the thirteen column-name constants below. Keep the two in step when a column is
	 * added or removed.
	 */
	static final int _NPCLUSTER_SIZE_ = 13;
	/*
	 *  for table NPCLUSTER
	 * */
	static final String _NPCLUSTER_ = "NPCLUSTER";

	static final String _I_TASK_SEQ_IDX_ = "I_TASK_SEQ_IDX";

	static final String _DEVICE_SN_ = "DEVICE_SN";

	static final String _I_CL_NNODES_ = "I_CL_NNODES";
	static final String _I_CL_CNODES_ = "I_CL_CNODES";
	static final String _I_CL_MODEL_ = "I_CL_MODEL";

	static final String _I_CL_VERSION_ = "I_CL_VERSION";

	static final String _I_CL_IP_ = "I_CL_IP";
	static final String _I_CL_PORT_ = "I_CL_PORT";
	static final String _I_CL_TZ_ = "I_CL_TZ";
    static final String _I_CL_DNS_ = "I_CL_DNS";
    static final String _I_CL_NETNAME_ = "I_CL_NETNAME";
    	
	static final String _D_TASK_DATE_ = "D_TASK_DATE";
	static final String _T_TASK_TIME_ = "T_TASK_TIME";
	
}
