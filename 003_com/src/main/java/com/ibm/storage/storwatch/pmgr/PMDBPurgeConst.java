/*
 * Constants for the database purge task: its task type and default age, result codes for start,
 * delete and update, string flags for table properties, task-state labels with int codes, value
 * and operator types for conditions, and table and column names. The result groups reuse the same
 * small integers, so a returned int means something only together with the operation that produced
 * it.
 */
package com.ibm.storage.storwatch.pmgr;

/**
 * Constants for DB Purge.
 * 
 */
public interface PMDBPurgeConst {
	
    public static final String copyright = "(c) Copyright IBM Corporation 2003";
    
    public static final String PurgeTaskType = "PURGE";
    /**
     * The age is in days: with DAY_HOURS it is 365 * 24 = 8760 hours, and it equals DAYS_A_YEAR.
     */
    public static final int DefaultPurgeAge = 365; //unit is day
    
    public static final String COMMA_DELIMETER = ",";
    public static final int DAY_HOURS = 24;
    public static final int DAYS_A_YEAR = 365;
	
	// startDBPurge return status defent
	public static final int START_SUCCESS   = 0;
	public static final int START_DUPLICATE = 1;
	public static final int NOT_START       = 2;    
	
	// deleteDBPurge return status value
	public static final int DELETE_SUCCESS   = 1;
	public static final int DELETE_DUPLICATE = 2;
	
	// updatePurgeIntervl
	public static final int UPDATE_DUPLICATE = 1;
		
	/**
	 * Neither value overlaps the start, delete or update codes above, so they read the same
	 * whichever operation returned them.
	 */
	public static final int TASK_NOT_IN_DB   = 3;
    public static final int ERROR            = -1;
    
    // defined const string for table properties
    public static final String TRUE          = "1";
    public static final String FALSE         = "0";  
    
  
    
    public static final String PURGE_DAY_TYPE  = "DAYS";
    public static final String PURGE_YEAR_TYPE = "YEARS";
    
    public static final String EXCEP_DATA       = "TRUE";
    public static final String NOT_EXCEP_DATA   = "FALSE";
    public static final String DEVICE_ALL       = "ALL";
	
	public static final String RUNNING        = "RUNNING";
	public static final String ABORTED        = "ABORTED";
	public static final String COMPLETED      = "COMPLETED";
	public static final String CREATED        = "CREATED";
	public static final String COMPLETED_ERR  = "COMPLETED_ERR";
	
	/**
	 * Codes 2, 4 and 6 have no entry here.
	 */
	public static final int    RUNNING_INT        = 1;
	public static final int    ABORTED_INT        = 3;
	public static final int    COMPLETED_INT      = 5;
	public static final int    CREATED_INT        = 7;
	public static final int    COMPLETED_ERR_INT  = 8;	
	
	public static final int NODE_INT_TYPE    = 0;
	public static final int NODE_STRING_TYPE = 1;
	public static final int NODE_DATE_TYPE   = 2;	
	
	public static final String EQUAL_OP ="=";
	public static final String LESSTHAN_OP = "<";	
	public static final String TB_VPVPD = "VPVPD";
	public static final String TB_VPCFG = "VPCFG";
	public static final String TB_VPVOL = "VPVOL";
	public static final String TB_LPIOGRP_DISKID = "LPIOGRP_DISKID" ;
	public static final String TB_LPMDGRP_DISKID = "LPMDGRP_DISKID";
	public static final String TB_LCLUSTER   = "LCLUSTER" ;
	public static final String TB_LMDGROUP   = "LMDGROUP";
	public static final String TB_LVDISK     = "LVDISK";
	public static final String TB_LMDISK     = "LMDISK";
	public static final String TB_NPCLUSTER  = "NPCLUSTER";
	public static final String TB_NPDEVICE_MSERVERID  = "NPDEVICE_MSERVERID";
	
	public static final String ESS_P_TASK   = "P_TASK";
	public static final String ESS_P_CDATE  = "P_CDATE";
	public static final String ISEXCEPTION_COL = "ISEXCEPTION";
	public static final String LS_I_CL_SN_COL  = "I_CL_SN";
	public static final String LS_D_TASK_DATE   = "D_TASK_DATE";
	public static final String NP_DEVICESN_COL  = "DEVICE_SN";
	/**
	 * This holds the same column name as LS_D_TASK_DATE.
	 */
	public static final String NP_D_TASK_DATE   = "D_TASK_DATE";
}
