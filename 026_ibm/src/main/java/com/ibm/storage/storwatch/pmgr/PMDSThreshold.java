package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;

/**
 * Entity that represents a threshold
 * This class provides persistence using the DB infrastructure
 * 
 *
 */
public class PMDSThreshold extends PMThreshold {
	
	

	  // IDs of Thresholds
	  public static final String NVS_CACHE_FULL = "Q_CL_NVS_FULL_PRCT";
	  public static final String IO_RATE = "Q_CL_IO_RATE";


	  
	  private static final String DS_DB_TABLE =  "DSTHRESHOLD";
	  // This list contains the PMThreshIDInfo objects with info about the thresholds
	  private static final PMThreshIDInfo DS_THRESH[] = {
		new PMThreshIDInfo(NVS_CACHE_FULL,  "NVS Cache Full", ""),
		new PMThreshIDInfo(IO_RATE,  "Total IO Rate", "")
	  };
	  private static final PMThreshIDInfo DS_THRESH_FILTER[] = {
	  };

	  /**
		 * class constructor.
		 */
		public PMDSThreshold() throws DBException{
			// PMThreshold gets this table and both lists; the filter list is passed empty.
			super(DS_DB_TABLE, DS_THRESH, DS_THRESH_FILTER);
		}

  
}
