package torrivo.info;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
* Stores most recent performance and configuration information.
*/


public class rsPerfStats implements rsDeepCloneable, Serializable
{
	/**
	 * All references start null. The statistics lists are created lazily by their getters, and
	 * strVersion stays null until assigned.
	 */
	public rsPerfStats()
	{
		strSerial = null;
		strHostname = null;
		sCluster = 0;
		scConfig = null;
		ivRankStats = null;
		ivVolStats = null;
	}

	/**
	 * Gets the host name.
	 * @return the host name
	 */
	public final String hostname()
	{
		return strHostname;
	}

	/**
	 * Gets the machine serial number.
	 * @return the machine serial number
	 */
	public final String machineSerial()
	{
		return strSerial;
	}

	/**
	 * Gets the cluster from which the statistics were collected.
	 * @return the cluster number
	 */
	public final short clusterNumber()
	{
		return sCluster;
	}

	/**
	 * Gets the interface version from which this data was built.
	 * @return the version
	 */
	public final String interfaceVersion()
	{
		return strVersion;
	}

	/**
	 * Gets the statistics configuration changes.
	 * @return the configuration changes
	 */
	public final rsStatsConfig getConfigChanges()
	{
		return scConfig;
	}

	/**
	 * Gets the collection of logical rank statistics.
	 * @return The collection, never null
	 */
	public final rsInfoVector getRankStats()
	{
		// A null list, including one set through setRankStats(null), is replaced here by a new
		// empty list with room for 16.
		if (ivRankStats == null)
			ivRankStats = new rsInfoVector(16, 16);
		return ivRankStats;
	}

	/**
	 * Gets the collection of logical volume cache statistics.
	 * @return The collection, never null
	 */
	public final rsInfoVector getVolStats()
	{
		// Same lazy rule as the rank list, starting with room for 64 entries.
		if (ivVolStats == null)
			ivVolStats = new rsInfoVector(64, 64);
		return ivVolStats;
	}

	/**
	 * Sets the statistics config.
	 * @param scConfig	The configuration
	 */
	public final synchronized void setConfig(rsStatsConfig scConfig)
	{
		this.scConfig = scConfig;
	}

	/**
	 * Sets the rank statistics.
	 * @param ivRankStats	The ranks
	 */
	public final synchronized void setRankStats(rsInfoVector ivRankStats)
	{
		this.ivRankStats = ivRankStats;
	}

	/**
	 * Sets the volume statistics.
	 * @param ivVolStats	The volumes
	 */
	public final synchronized void setVolStats(rsInfoVector ivVolStats)
	{
		this.ivVolStats = ivVolStats;
	}

	/**
	 *	Synchronize all time stamps.
	 * @param datTimeStamp	The time stamp to set
	 */
	public synchronized void syncTimeStamp(Date datTimeStamp)
	{
		Vector		vCur = null;
		int			i = 0;
		// One rsSimpleDate is built and shared by every entry, so all entries hold the very same
		// stamp object.
		rsSimpleDate	datStamp = new rsSimpleDate(datTimeStamp);

		// rank statistics

		if (( vCur = getRankStats()) != null)
		{
			for (i = vCur.size() -1; i >= 0; i--)
				((rsRankStats) vCur.elementAt(i)).datTimeStamp = datStamp;
		}

		// volume statistics

		if (( vCur = getVolStats()) != null)
		{
			for (i = vCur.size() -1; i >= 0; i--)
				((rsCacheStats) vCur.elementAt(i)).datTimeStamp = datStamp;
		}
	}


	////////////////////////// public methods //////////////////////////

	/**
	 * Clones a distinct instance with equal information content.
	 * @return a distinct instance with equal information content
	 */

	public synchronized Object clone()
	{
		rsPerfStats	clone = null;

		try
		{
			// The lists may still be null if their getters never ran, so only the parts present
			// are cloned. The strings are shared, and null is returned if cloning is refused.
			clone = (rsPerfStats)super.clone();

			if (scConfig != null)
				clone.scConfig = (rsStatsConfig)scConfig.clone();
			if (ivRankStats != null)
				clone.ivRankStats = (rsInfoVector)ivRankStats.clone();
			if (ivVolStats != null)
				clone.ivVolStats =(rsInfoVector)ivVolStats.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;

	}

	String strHostname=null;
	String strSerial=null;
	short sCluster=0;
	String strVersion=null;
	rsStatsConfig scConfig=null;
	rsInfoVector ivRankStats=null;
	rsInfoVector ivVolStats=null;

	static final long serialVersionUID = -5107498200894554834L;

}
