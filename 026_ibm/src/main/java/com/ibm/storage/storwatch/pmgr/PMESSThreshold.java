/*
 * Supplies the ESS-specific threshold set to PMThreshold: a table name, four threshold entries and
 * one filter entry. Each entry is a PMThreshIDInfo built from a string ID, a display label and a
 * third ID string.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;

/**
 *  Class that implements the threshold sepcific to ESS
 */
public class  PMESSThreshold extends PMThreshold {
    
   public final static String DISK_UTILIZATION = "Q_SAMP_DEV_UTIL_DG";
   public final static String CACHE_HOLDING_TIME = "Q_CL_AVG_HOLD_TIME";
   public final static String NVS_CACHE_FULL = "Q_CL_NVS_FULL_PRCT";
   public final static String SEQUENTIAL = "Q_IO_SEQ_PRCT_DG";
   public final static String IO_RATE = "Q_CL_IO_RATE";

    private static final String  ESS_DB_TABLE = "VTHRESHOLD";
    /**
     * The disk utilization entry passes SEQUENTIAL as its third value, and the filter entry passes
     * DISK_UTILIZATION, so the two refer to each other; the other three pass an empty string.
     */
    static private final  PMThreshIDInfo[]  ESS_THRESH  = 
                      { new PMThreshIDInfo ( DISK_UTILIZATION, "Disk Utilization", SEQUENTIAL),
                        new PMThreshIDInfo ( CACHE_HOLDING_TIME, "Cache Holding Time", ""),
                        new PMThreshIDInfo ( NVS_CACHE_FULL, "NVS Cache Full", ""),
                        new PMThreshIDInfo ( IO_RATE , "Total IO Rate", "")
                    };

    static private final  PMThreshIDInfo[]  ESS_THRESH_FILTER  = 
                      { new PMThreshIDInfo ( SEQUENTIAL, "Highly Sequential", DISK_UTILIZATION)
                    };
   


   /**
    * A DBException from the superclass constructor propagates, so no instance is created if it
    * fails.
    */
   public PMESSThreshold() throws DBException {
       super( ESS_DB_TABLE, ESS_THRESH, ESS_THRESH_FILTER); 
    }
}
