/*
 * Gives the collector public setters for the cache-statistics fields inherited from rsCacheStats,
 * one per field, callable in any order. Boxed arguments are unwrapped on assignment, so each must
 * be non-null; the object setters store the given reference itself.
 */
package torrivo.info;

/**
	An rsCacheStats filled in field by field, as the collector reads it.
**/
public class subCacheStats extends rsCacheStats
{
	public subCacheStats()
		{super();}

	public void setTimeStamp(subSimpleDate datTimeStamp)
		{this.datTimeStamp = datTimeStamp;}

	public void setRankName(String strRank)
		{this.strRank = strRank;}

	/**
	 * Unboxes with intValue(); a null Integer throws NullPointerException before the field
	 * changes.
	 */
	public void setLssAddress(Integer iLssLa)
		{this.iLssLa = iLssLa.intValue();}

	public void setVolumeNumber(Integer iVolNumber)
		{this.iVolNumber = iVolNumber.intValue();}

	public void setRankId(Integer iRankId)
		{this.iRankId = iRankId.intValue();}

	public void setIsCacheAvailable(Boolean bCacheAvailable)
		{this.bCacheAvailable = bCacheAvailable.booleanValue();}

	/**
	 * Stores the reference passed, not a copy, so later changes to that subCacheHits show through
	 * here.
	 */
	public void setNormalIO(subCacheHits chNormal)
		{this.chNormal = chNormal;}

	public void setSequentialIO(subCacheHits chSequential)
		{this.chSequential = chSequential;}

	public void setCfwIO(subCacheHits chCfw)
		{this.chCfw = chCfw;}

	public void setXrcOps(subReadWrite rwXrc)
		{this.rwXrc = rwXrc;}

	/**
	 * Each Long setter from here on unboxes the same way, so a null argument throws
	 * NullPointerException and leaves the counter as it was.
	 */
	public void setDfwOps(Long l)
		{lDfwOps = l.longValue();}

	public void setDfwSequentialOps(Long l)
		{lDfwSequentialOps = l.longValue();}

	public void setDfwDelayedOps(Long l)
		{lDfwDelayedOps = l.longValue();}

	public void setCscDelayedOps(Long l)
		{lCscDelayedOps = l.longValue();}

	public void setCtdOps(Long l)
		{lCtdOps = l.longValue();}

	public void setDtcOps(Long l)
		{lDtcOps = l.longValue();}

	public void setDtcSequentialOps(Long l)
		{lDtcSequentialOps = l.longValue();}

	public void setRcrMisses(Long l)
		{lRcrMisses = l.longValue();}

	public void setRmrOps(Long l)
		{lRmrOps = l.longValue();}

	public void setQuickWritePromotes(Long l)
		{lQuickWritePromotes = l.longValue();}

	public void setTpfOps(Long l)
		{lTpfOps = l.longValue();}

	public void setNvsAllocations(Long l)
		{lNvsAllocations = l.longValue();}

	public void setPprcTransfers(Long l)
		{lPprcTransfers = l.longValue();}

	public void setIrregularTrackAccesses(Long l)
		{lIrregularTrackAccesses = l.longValue();}

	public void setIrregularTrackAccessHits(Long l)
		{lIrregularTrackAccessHits = l.longValue();}

	/**
	 * The int and Integer overloads set the same field; only the Integer one can fail, on null.
	 */
	public void setKBRead(int i)
		{iKBRead = i;}

	public void setKBRead(Integer i)
		{iKBRead = i.intValue();}

	public void setKBWrite(int i)
		{iKBWrite = i;}

	public void setKBWrite(Integer i)
		{iKBWrite = i.intValue();}

	/**
	 * Only an int overload exists for the response times, unlike the KB setters above.
	 */
	public void setRTRead(int i)
		{iRTRead = i;}

	public void setRTWrite(int i)
		{iRTWrite = i;}

	static final long serialVersionUID = 5529317709442806326L;
}
