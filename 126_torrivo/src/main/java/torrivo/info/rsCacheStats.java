package torrivo.info;

import java.io.Serializable;
import java.util.Date;

/**
	The current set of cache counters for a logical volume.
**/
public class rsCacheStats implements rsDeepCloneable, Serializable
{
	public rsCacheStats()
	{
		strRank = "";
		datTimeStamp = new rsSimpleDate();
		chNormal = new rsCacheHits();
		chSequential = new rsCacheHits();
		chCfw = new rsCacheHits();
		rwXrc = new rsReadWrite();
	}

	/** Name of the rank holding the volume. */
	String strRank;

	/** Time stamp for this collection. */
	rsSimpleDate datTimeStamp;

	/** The LSS address. */
	int iLssLa;

	/** The volume number within the LSS. */
	int iVolNumber;

	/** The rank ID (within the LSS). */
	int iRankId;

	/** True when the cache counters are available. */
	boolean bCacheAvailable;

	/** Normal, sequential and cache fast write requests with their cache hits. */
	rsCacheHits chNormal;
	rsCacheHits chSequential;
	rsCacheHits chCfw;

	/** Extended remote copy (XRC) read and write operations. */
	rsReadWrite rwXrc;

	long lDfwOps;
	long lDfwSequentialOps;
	long lDfwDelayedOps;
	long lCscDelayedOps;
	long lCtdOps;
	long lDtcOps;
	long lDtcSequentialOps;
	long lRcrMisses;
	long lRmrOps;
	long lQuickWritePromotes;
	long lTpfOps;
	long lNvsAllocations;
	long lPprcTransfers;
	long lIrregularTrackAccesses;
	long lIrregularTrackAccessHits;

	/** Kilobytes read and written, and read and write response times. */
	int iKBRead;
	int iKBWrite;
	int iRTRead;
	int iRTWrite;

	////////////////////////// public methods //////////////////////////

	public final String rankName()
		{return strRank;}

	public final Date timeStamp()
		{return datTimeStamp.asDate();}

	/** Returns the ID of the time zone the time stamp was taken in. */
	public final String getStimeZone()
		{return datTimeStamp.timeZone();}

	public final int lssAddress()
		{return iLssLa;}

	public final int volumeNumber()
		{return iVolNumber;}

	public final int rankId()
		{return iRankId;}

	public boolean isCacheAvailable()
		{return bCacheAvailable;}

	public final rsCacheHits normalIO()
		{return chNormal;}

	public final rsCacheHits sequentialIO()
		{return chSequential;}

	public final rsCacheHits cfwIO()
		{return chCfw;}

	public final rsReadWrite xrcOps()
		{return rwXrc;}

	public final long dfwOps()
		{return lDfwOps;}

	public final long dfwSequentialOps()
		{return lDfwSequentialOps;}

	public final long dfwDelayedOps()
		{return lDfwDelayedOps;}

	public final long cscDelayedOps()
		{return lCscDelayedOps;}

	public final long ctdOps()
		{return lCtdOps;}

	public final long dtcOps()
		{return lDtcOps;}

	public final long dtcSequentialOps()
		{return lDtcSequentialOps;}

	public final long rcrMisses()
		{return lRcrMisses;}

	public final long rmrOps()
		{return lRmrOps;}

	public final long quickWritePromotes()
		{return lQuickWritePromotes;}

	public final long tpfOps()
		{return lTpfOps;}

	public final long nvsAllocations()
		{return lNvsAllocations;}

	public final long pprcTransfers()
		{return lPprcTransfers;}

	public final long irregularTrackAccesses()
		{return lIrregularTrackAccesses;}

	public final long irregularTrackAccessHits()
		{return lIrregularTrackAccessHits;}

	public final int kbRead()
		{return iKBRead;}

	public final int kbWrite()
		{return iKBWrite;}

	public final int rtRead()
		{return iRTRead;}

	public final int rtWrite()
		{return iRTWrite;}

	public synchronized Object clone()
	{
		rsCacheStats clone = null;
		try
		{
			clone = (rsCacheStats) super.clone();
			clone.datTimeStamp = (rsSimpleDate) datTimeStamp.clone();
			clone.chNormal = (rsCacheHits) chNormal.clone();
			clone.chSequential = (rsCacheHits) chSequential.clone();
			clone.chCfw = (rsCacheHits) chCfw.clone();
			clone.rwXrc = (rsReadWrite) rwXrc.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = -6518225375493026415L;
}
