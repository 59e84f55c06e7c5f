/*
 * Maps threshold identifiers to English names as a ListResourceBundle, whose base class loads the
 * pairs from getContents and resolves getString lookups by exact key.
 */
package com.ibm.storage.storwatch.pmgr.resources;

import java.util.ListResourceBundle;

public class PMThresholdResource extends ListResourceBundle 
{
	public final static String copyright = "Copyright 2003, IBM Corp, All rights reserved.";

	/**
	 * Every key except threshold.unknown carries an ESS.threshold. or LS.threshold. prefix.
	 */
	private static final Object[][] messageList = {
		{ "threshold.unknown" , "unknown" },
		{ "ESS.threshold.Q_SAMP_DEV_UTIL_DG" , "Disk Utilization" },
		{ "ESS.threshold.Q_CL_AVG_HOLD_TIME_CL" , "Cache Holding Time" },
		{ "ESS.threshold.Q_CL_NVS_FULL_PRCT_CL" , "NVS Cache Full" },
		{ "ESS.threshold.Q_IO_SEQ_PRCT_DG" , "Highly Sequential" },
		{ "ESS.threshold.Q_CL_IO_RATE" , "Total IO Requests" },
		{ "LS.threshold.Q_VD_TOT_RW_IO_VDIOG" , "Virtual Disk IO rate" },
		{ "LS.threshold.Q_VD_TOT_RW_BLK_VDIOG" , "Virtual Disk Transfer Rate" },
		{ "LS.threshold.Q_MD_TOT_RW_IO_MDMDG" , "Managed Disk IO Rate" },
		{ "LS.threshold.Q_MD_TOT_RW_BLK_MDMDG" , "Managed Disk Transfer Rate" }
		};
	
	/**
	 * Returns the shared static table itself for the base class to index.
	 */
	protected Object[][] getContents() 
	{
		return messageList;
	}
}
