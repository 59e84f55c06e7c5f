package torrivo.info;

import java.io.Serializable;
import java.util.Date;

/**
	The current set of IO and response time counters for a logical rank.
**/

public class rsRankStats implements rsDeepCloneable, Serializable
{
	/**
	 * The time stamp and every counter object are created here, which clone() needs because it
	 * clones each of them.
	 */
	public rsRankStats()
	{
		strRank = "";
		datTimeStamp = new rsSimpleDate();
		iRankSecZ = 0;
		iRankDDMs = 0;
		iRankId = 0;
		iLssLa = 0;
		sRankType = 0;
		bStatsAvailable = false;
		rwIOrequests = new rsReadWrite();
		rwFBSrequests = new rsReadWrite();
		rwResponseTime = new rsReadWrite();
	}

	/**
		Constructor.
		@param strRank			LSS and name of logical rank
		@param datTimeStamp		Time stamp
		@param iLssLa			LSS address
		@param iRankId			Rank ID
		@param iRankDDMs		Number of the rank's DDMs
		@param iRankSecZ		Sector size
		@param rwIOrequests		Read and write IO requests
		@param rwFBSrequests	Read and write fixed block operations
		@param rwResponseTime	Response time counters
	*/
	public rsRankStats(String strRank, Date datTimeStamp, int iLssLa, int iRankId,
						int iRankDDMs, int iRankSecZ, rsReadWrite rwIOrequests,
						rsReadWrite rwFBSrequests, rsReadWrite rwResponseTime)
	{
		// The three counter objects are stored by reference, not copied, and all must be non-null
		// because clone() copies each one. sRankType stays 0 and bStatsAvailable stays false.
		this.strRank = strRank;
		// rsPerfStats.syncTimeStamp() may later replace this with a stamp object shared across
		// entries.
		this.datTimeStamp = new rsSimpleDate(datTimeStamp);
		this.iLssLa = iLssLa;
		this.iRankId = iRankId;
		this.iRankDDMs = iRankDDMs;
		this.iRankSecZ = iRankSecZ;
		this.rwIOrequests = rwIOrequests;
		this.rwFBSrequests = rwFBSrequests;
		this.rwResponseTime = rwResponseTime;
	}

	//
	// Fields
	//

	/** Name of the rank. */
	String strRank;

	/** Time stamp for this collection. */
	rsSimpleDate datTimeStamp;

	/**
		The LSS address.
	*/
	int iLssLa;

	/**
		The rank ID (within the LSS).
	*/
	int iRankId;

	/**
		The sector size in bytes.
	*/
	int iRankSecZ;

	/**
		The number of the rank's DDMs.
	*/
	int iRankDDMs;

	/** Identifies the type of rank: RAID-5 or JBOD. */
	public final static short rank_raid_5 = 0;
	public final static short rank_jbod = 1;

	/** Identifies the type of rank: RAID-10. */
	public final static short rank_raid_10 = 0;

	/**
	 * Holds one of the rank_* constants and is 0 by default.
	 */
	short sRankType;

	/**
	 * Neither constructor sets this to true.
	 */
	boolean bStatsAvailable;

	/** Number of requests at IO level. */
	rsReadWrite rwIOrequests;

	/** Number of requests at rank level. */
	rsReadWrite rwFBSrequests;

	/** Response time counters. */
	rsReadWrite rwResponseTime;

	////////////////////////// public methods //////////////////////////

	/**
		Reports the name of the rank component that these counters belong to.
	*/
	public final String rankName()
		{return strRank;}

	/**
		Reports the time stamp at which these counters were read.
	*/
	public final Date timeStamp()
		{return datTimeStamp.asDate();}

	/**
		Returns the ID of the time zone the time stamp was taken in.
	*/
	public final String getStimeZone()
		{return datTimeStamp.timeZone();}

	/**
		Returns the logical LSS address.
	*/
	public final int lssAddress()
		{return iLssLa;}

	/**
		Returns the rank identifier.
	*/
	public final int rankId()
		{return iRankId;}

	/**
		Returns the number of disk drive modules in the logical rank.
	*/
	public final int numberOfDDMs()
		{return iRankDDMs;}

	/**
		Returns the sector size in bytes for the rank.
	*/
	public final int sectorSize()
		{return iRankSecZ;}

	/** 
	 * Gets the type of rank. 
	 * @return one of the rank_* constants
	 */
	public final short rankType()
		{return sRankType;}

	/** Returns true if statistics are available for the rank. */
	public boolean isInformationAvailable()
		{return bStatsAvailable;}

	/** Returns the number of read and write requests. */
	public final rsReadWrite ioRequests()
		{return rwIOrequests;}

	/** Returns the number of fixed block operations addressing the rank. */
	public final rsReadWrite fbsOps()
		{return rwFBSrequests;}

	/**
		Returns the response time counters.
	*/
	public final rsReadWrite responseTime()
		{return rwResponseTime;}

	/**
		Clones a distinct instance with equal information content.
		@return a distinct instance with equal data
	*/

	public synchronized Object clone()
	{
		rsRankStats		clone = null;

		try
		{
			// The time stamp and the counters get their own copies, while the name string is
			// shared. Null is returned if cloning is refused.
			clone = (rsRankStats)super.clone();
			clone.datTimeStamp = (rsSimpleDate)datTimeStamp.clone();
			clone.rwIOrequests = (rsReadWrite) rwIOrequests.clone();
			clone.rwFBSrequests = (rsReadWrite) rwFBSrequests.clone();
			clone.rwResponseTime = (rsReadWrite) rwResponseTime.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 7064735932058333680L;

}
