/*
 * Gives the collector public setters for the rank-statistics fields inherited from rsRankStats;
 * boxed arguments are unwrapped, so a null one throws NullPointerException.
 */
package torrivo.info;

/**
	An rsRankStats filled in field by field, as the collector reads it.
**/
public class subRankStats extends rsRankStats
{
	public subRankStats()
		{super();}

	public void setTimeStamp(subSimpleDate datTimeStamp)
		{this.datTimeStamp = datTimeStamp;}

	public void setRankName(String strRank)
		{this.strRank = strRank;}

	public void setLssAddress(Integer iLssLa)
		{this.iLssLa = iLssLa.intValue();}

	public void setRankId(Integer iRankId)
		{this.iRankId = iRankId.intValue();}

	public void setNumberOfDDMs(Integer iRankDDMs)
		{this.iRankDDMs = iRankDDMs.intValue();}

	public void setSectorSize(Integer iRankSecZ)
		{this.iRankSecZ = iRankSecZ.intValue();}

	public void setRankType(Short sRankType)
		{this.sRankType = sRankType.shortValue();}

	public void setIsInformationAvailable(Boolean bStatsAvailable)
		{this.bStatsAvailable = bStatsAvailable.booleanValue();}

	/**
	 * The three read/write setters keep the passed subReadWrite reference itself, so passing one
	 * object to two of them makes both fields share it.
	 */
	public void setIoRequests(subReadWrite rwIOrequests)
		{this.rwIOrequests = rwIOrequests;}

	public void setFbsOps(subReadWrite rwFBSrequests)
		{this.rwFBSrequests = rwFBSrequests;}

	public void setResponseTime(subReadWrite rwResponseTime)
		{this.rwResponseTime = rwResponseTime;}

	static final long serialVersionUID = -2934216712407633081L;
}
