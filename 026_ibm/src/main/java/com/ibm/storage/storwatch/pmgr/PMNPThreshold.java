package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.DBException;

/**
 * Class supporting NP Perfpac threshold information.
 * <p>
 * <br><em>Purpose:</em> Define threshold information
 * <p>
 * <p>
 * <br><em>Description:</em> Extends base PMThreshold class with NP
 * information.
 * <p>
 */

public class PMNPThreshold extends PMThreshold
{

	public static final String DATA_TRANS_RATE_MT = "DATA_TRANS_RATE_MT";
	public static final String DATA_TRANS_RATE_UP_MT = "DATA_TRANS_RATE_UP_MT";

	/**
	 * Thresholds defined here are stored in the NTHRESHOLD table.
	 */
	private static final String NP_DB_TABLE = "NTHRESHOLD";

	/**
	 * Two thresholds, each with an ID, a description and an empty third field.
	 */
	private static final PMThreshIDInfo[] NP_THRESH =
	{
		new PMThreshIDInfo(
		                   DATA_TRANS_RATE_MT,
				   "Metadata transaction rate",
				   "" ),
		new PMThreshIDInfo(
				   DATA_TRANS_RATE_UP_MT,
				   "Metadata transaction rate for updates",
				   "" )
	};

	/**
	 * An empty array, not null, so no filter thresholds are defined.
	 */
	private static final PMThreshIDInfo[] NP_THRESH_FILTER = new PMThreshIDInfo[0];

	public PMNPThreshold() throws DBException
	{
		super(NP_DB_TABLE, NP_THRESH, NP_THRESH_FILTER);
	}
}
