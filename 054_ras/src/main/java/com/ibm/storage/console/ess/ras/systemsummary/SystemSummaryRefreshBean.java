package com.ibm.storage.console.ess.ras.systemsummary;

import com.ibm.storage.console.util.LogUtilities;

/**
 * Holds the chosen refresh index and maps it to a refresh interval in milliseconds.
 */
public class SystemSummaryRefreshBean
{

	/**
	 * Index identifying which refresh interval to use
	 */
	private int refreshIndex;


	// Refresh indexes
	private final int SECONDS_30 = 0;
	private final int MINUTES_1 = 1;
	private final int MINUTES_3 = 2;
	private final int MINUTES_5 = 3;
	private final int MINUTES_10 = 4;


	// Refresh values in milliseconds
	private final long INTERVAL_30_SECONDS = 30000;
	private final long INTERVAL_1_MINUTES = 60000;
	private final long INTERVAL_3_MINUTES = 180000;
	private final long INTERVAL_5_MINUTES = 300000;
	private final long INTERVAL_10_MINUTES = 600000;




	/**
	 * Constructor(s)
	 */
	public SystemSummaryRefreshBean()
	{
		LogUtilities.logEntry(this, "RefreshBean ", null);


		// Starts at the 1-minute index, so getRefreshInterval returns 60000 until another index is
		// set.
		refreshIndex = MINUTES_1;
	}


	public void setRefreshIndex(int newRefreshIndex)
	{
		// Stored without a range check; any value outside 0 to 4 yields 30000 ms through the
		// default branch of getInterval.
		refreshIndex = newRefreshIndex;
	}


	public int getRefreshIndex()
	{
		return refreshIndex;
	}


	/**
	 * This is a bean get method.
	 */
	public long getRefreshInterval()
	{
		return getInterval(getRefreshIndex());
	}


	/**
	 * Return the refresh interval value (in milliseconds) given the index.
	 */
	private long getInterval(int refreshIndex)
	{
		switch(refreshIndex)
		{
			case SECONDS_30:
				return INTERVAL_30_SECONDS;

			case MINUTES_1:
				return INTERVAL_1_MINUTES;

			case MINUTES_3:
				return INTERVAL_3_MINUTES;

			case MINUTES_5:
				return INTERVAL_5_MINUTES;

			case MINUTES_10:
				return INTERVAL_10_MINUTES;

			default:
				return INTERVAL_30_SECONDS;
		}
	}
}
