/*
 * Defines threshold settings by passing a database table name, four threshold definitions and an
 * empty filter list to the PMThreshold base class. Each definition pairs a metric id string with a
 * display label and an empty third value.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;

/**
 * Class supporting LodeStone Perfpac threshold information.
 * <p>
 * <br><em>Purpose:</em> Define threshold information
 * <p>
 * <p>
 * <br><em>Description:</em> Extends base PMThreshold class with LodeStone
 * information.
 * <p>
 */
public class PMLSThreshold extends PMThreshold
{
    public static final String V_IO_RATE = "Q_VD_TOT_RW_IO_VDIOG";
    public static final String V_TR_RATE = "Q_VD_TOT_RW_BLK_VDIOG";
    public static final String M_IO_RATE = "Q_MD_TOT_RW_IO_MDMDG";
    public static final String M_TR_RATE = "Q_MD_TOT_RW_BLK_MDMDG";

     private static final String LS_DB_TABLE = "LTHRESHOLD";
                                                                                                                                      
     /**
      * The four entries cover IO and transfer rates for virtual and managed disks, each keyed by
      * one of the public id constants above.
      */
     private static final PMThreshIDInfo[] LS_THRESH = 
      {
            new PMThreshIDInfo(V_IO_RATE, "Virtual Disk IO rate",""),
            new PMThreshIDInfo(V_TR_RATE, "Virtual Disk Transfer Rate",""),
            new PMThreshIDInfo(M_IO_RATE, "Managed Disk IO Rate",""),
            new PMThreshIDInfo(M_TR_RATE, "Managed Disk Transfer Rate", "")
      };

     /**
      * A zero-length array, so the base class gets an empty filter list.
      */
     private static final PMThreshIDInfo[] LS_THRESH_FILTER = new PMThreshIDInfo[0];

	public PMLSThreshold() throws DBException
	{
		super(LS_DB_TABLE, LS_THRESH, LS_THRESH_FILTER);
	}

}
