package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is used to hold one performance-statistics sample for one LUN
 * or volume of an ESS.
 */
public class EssVolStatsData extends EssStatsData implements Cloneable,
	Comparable, Serializable {
    /**
     * Volume ID associated with this sample.
     */
    private String strVolId;

    /**
     * Number of Random Reads.
     */
    private long lRanReads;

    /**
     * Number of Random Writes.
     */
    private long lRanWrites;

    /**
     * Number of Sequential Reads.
     */
    private long lSeqReads;

    /**
     * Number of Sequential Writes.
     */
    private long lSeqWrites;

    /**
     * Number of Random Read Cache Hits.
     */
    private long lRanReadHits;

    /**
     * Number of Random Write Cache Hits.
     */
    private long lRanWriteHits;

    /**
     * Number of Sequential Read Cache Hits.
     */
    private long lSeqReadHits;

    /**
     * Number of Sequential Write Cache Hits.
     */
    private long lSeqWriteHits;

    /**
     * Number of Random Disk To Cache Operations.
     */
    private long lRanDiskToCache;

    /**
     * Number of Sequential Disk To Cache Operations.
     */
    private long lSeqDiskToCache;

    /**
     * Number of cache to disk operations.
     */
    private long lCacheToDisk;

    /**
     * Number of DFW delayed operations.
     */
    private long lDfwDelayedOps;

    /**
     * Number of recording mode reads.
     */
    private long lRecModeReads;

    /**
     * Number of recording mode read hits.
     */
    private long lRecModeReadHits;

    /**
     * Number of Quick Write Promotes.
     */
    private long lQuickWriteProms;

    /**
     * Unique serial version identifier for this instance data.
     */
    static final long serialVersionUID = 4960644646731683310L;

    /**
     * Constructs an empty instance of this class.
     */
    public EssVolStatsData() {
	// A new instance has every counter at zero, so isEmpty() returns true until a count is set.
	// The volume ID starts as null, which equals and compareTo dereference once the ESS IDs match.
	super();
	strVolId = null;
	lSeqWrites = 0;
	lSeqReads = 0;
	lRanWrites = 0;
	lRanReads = 0;
	lSeqWriteHits = 0;
	lSeqReadHits = 0;
	lRanWriteHits = 0;
	lRanReadHits = 0;
	lCacheToDisk = 0;
	lSeqDiskToCache = 0;
	lRanDiskToCache = 0;
	lQuickWriteProms = 0;
	lRecModeReadHits = 0;
	lRecModeReads = 0;
	lDfwDelayedOps = 0;
    }

    /**
     * Constructs a fully populated instance of this class.
     * 
     * @param strEssId The input ESS ID
     * @param strEssName The input ESS name
     * @param strEssModel The input ESS model
     * @param strEssSerial The input ESS serial number
     * @param strVolumeId The input LUN or volume ID.
     * @param startTime The input sample start time
     * @param endTime The input sample end time
     * @param ranReads The input number of random reads
     * @param ranWrites The input number of random writes
     * @param seqReads The input number of sequential reads
     * @param seqWrites The input number of sequential writes
     * @param ranReadHits The input number of random read cache hits
     * @param ranWriteHits The input number of random write cache hits
     * @param seqReadHits The input number of sequential read cache hits
     * @param seqWriteHits The input number of sequential write cache hits
     * @param ranDiskToCache The input number of random disk to cache operations
     * @param seqDiskToCache The input number of sequential disk to cache
     * operations
     * @param cacheToDisk The input number of cache to disk operations.
     * @param dfwDelayedOps The input number of DFW delayed operations.
     * @param recModeReads The input number of recording mode reads.
     * @param recModeReadHits The input number of recording mode read hits.
     * @param quickWriteProms The input number of Quick Write Promotes.
     */
    public EssVolStatsData(String strEssId, String strEssName,
	    String strEssModel, String strEssSerial, String strVolumeId,
	    Date startTime, Date endTime, long ranReads, long ranWrites,
	    long seqReads, long seqWrites, long ranReadHits, long ranWriteHits,
	    long seqReadHits, long seqWriteHits, long ranDiskToCache,
	    long seqDiskToCache, long cacheToDisk, long dfwDelayedOps,
	    long recModeReads, long recModeReadHits, long quickWriteProms) {
	// The ESS fields and the sample times are set by the superclass. Each count below goes through
	// its setter, so a negative argument is replaced by EssStatsData.delta(0, n) rather than
	// stored as passed.
	super(strEssId, strEssName, strEssModel, strEssSerial, startTime,
		endTime);

	// The volume ID is passed to ConfigHelper.validateEssLunId before it is stored.
	setVolId(strVolumeId);
	setRanReads(ranReads);
	setRanWrites(ranWrites);
	setSeqReads(seqReads);
	setSeqWrites(seqWrites);
	setRanReadHits(ranReadHits);
	setRanWriteHits(ranWriteHits);
	setSeqReadHits(seqReadHits);
	setSeqWriteHits(seqWriteHits);
	setRanDiskToCacheOps(ranDiskToCache);
	setSeqDiskToCacheOps(seqDiskToCache);
	setCacheToDiskOps(cacheToDisk);
	setDfwDelayedOps(dfwDelayedOps);
	setRecModeReads(recModeReads);
	setRecModeReadHits(recModeReadHits);
	setQuickWritePromotes(quickWriteProms);
    }

    /**
     * Constructs a new instance of this class, and copies values from a
     * specified existing EssVolStatsData instance.
     * 
     * @param otherNew object to be copied
     */

    public EssVolStatsData(EssVolStatsData otherNew) {
	// Fields are copied directly rather than through the setters, so neither the volume ID check
	// nor the negative-count mapping runs again. The copy holds exactly the source's values.
	super(otherNew);

	strVolId = otherNew.strVolId;
	lRanReads = otherNew.lRanReads;
	lRanWrites = otherNew.lRanWrites;
	lSeqReads = otherNew.lSeqReads;
	lSeqWrites = otherNew.lSeqWrites;
	lRanReadHits = otherNew.lRanReadHits;
	lRanWriteHits = otherNew.lRanWriteHits;
	lSeqReadHits = otherNew.lSeqReadHits;
	lSeqWriteHits = otherNew.lSeqWriteHits;
	lRanDiskToCache = otherNew.lRanDiskToCache;
	lSeqDiskToCache = otherNew.lSeqDiskToCache;
	lCacheToDisk = otherNew.lCacheToDisk;
	lDfwDelayedOps = otherNew.lDfwDelayedOps;
	lRecModeReads = otherNew.lRecModeReads;
	lRecModeReadHits = otherNew.lRecModeReadHits;
	lQuickWriteProms = otherNew.lQuickWriteProms;
    }

    /**
     * Returns the volume ID associated with this instance.
     * 
     * @return volume ID
     */
    public final String getVolId() {
	return strVolId;
    }

    /**
     * Returns the number of random reads associated with this instance.
     * 
     * @return random reads
     */
    public final long getRanReads() {
	return lRanReads;
    }

    /**
     * Returns the number of random writes associated with this instance.
     * 
     * @return random writes
     */
    public final long getRanWrites() {
	return lRanWrites;
    }

    /**
     * Returns the number of sequential reads associated with this instance.
     * 
     * @return sequential reads
     */
    public final long getSeqReads() {
	return lSeqReads;
    }

    /**
     * Returns the number of sequential writes associated with this instance.
     * 
     * @return sequential writes
     */
    public final long getSeqWrites() {
	return lSeqWrites;
    }

    /**
     * Returns the number of random read cache hits associated with this
     * instance.
     * 
     * @return random read cache hits
     */
    public final long getRanReadHits() {
	return lRanReadHits;
    }

    /**
     * Returns the number of random write cache hits associated with this
     * instance.
     * 
     * @return random write cache hits
     */
    public final long getRanWriteHits() {
	return lRanWriteHits;
    }

    /**
     * Returns the number of sequential read cache hits associated with this
     * instance.
     * 
     * @return sequential read cache hits
     */
    public final long getSeqReadHits() {
	return lSeqReadHits;
    }

    /**
     * Returns the number of sequential write cache hits associated with this
     * instance.
     * 
     * @return sequential write cache hits
     */
    public final long getSeqWriteHits() {
	return lSeqWriteHits;
    }

    /**
     * Returns the number of random disk to cache operations associated with
     * this instance.
     * 
     * @return random DTC operations
     */
    public final long getRanDiskToCacheOps() {
	return lRanDiskToCache;
    }

    /**
     * Returns the number of sequential disk to cache operations associated with
     * this instance.
     * 
     * @return sequential DTC operations
     */
    public final long getSeqDiskToCacheOps() {
	return lSeqDiskToCache;
    }

    /**
     * Returns the number of cache to disk operations associated with this
     * instance.
     * 
     * @return cache to disk operations
     */
    public final long getCacheToDiskOps() {
	return lCacheToDisk;
    }

    /**
     * Returns the number of DFW delayed operations associated with this
     * instance.
     * 
     * @return DFW delayed operations
     */
    public final long getDfwDelayedOps() {
	return lDfwDelayedOps;
    }

    /**
     * Returns the number of recording mode reads associated with this instance.
     * 
     * @return recording mode reads
     */
    public final long getRecModeReads() {
	return lRecModeReads;
    }

    /**
     * Returns the number of recording mode read hits associated with this
     * instance.
     * 
     * @return recording mode read hits
     */
    public final long getRecModeReadHits() {
	return lRecModeReadHits;
    }

    /**
     * Returns the number of quick write promotes associated with this instance.
     * 
     * @return quick write promotes
     */
    public final long getQuickWritePromotes() {
	return lQuickWriteProms;
    }

    /**
     * Computes and returns the average IOS/sec/GB represented by this object.
     * 
     * @param lUsed the used space
     * 
     * @return average IOS/sec/GB, or 0 if any of the inputs is not positive
     */
    public double getIosPerSecPerGb(long lUsed) {
	// Only the four read and write counts make up the operation total. Cache hits and the
	// disk/cache transfer counts are left out.
	long lNumOps = lRanReads + lRanWrites + lSeqReads + lSeqWrites;
	long lLength = getIntervalLength();

	// The cast to double comes before the first division so the result is not truncated to a whole
	// number. For example, 12000 ops over an interval length of 600000 with lUsed 20 gives 12000 /
	// 600000 / 20 * 1000 = 1.0. Any input that is zero or negative returns 0.0, which also keeps
	// the division away from zero.
	return (lNumOps > 0 && lLength > 0 && lUsed > 0) ? (((double) lNumOps)
		/ lLength / lUsed * 1000) : 0.0;
    }

    /**
     * Sets the volume ID associated with this object.
     * 
     * @param strNew to be associated with this instance
     */
    public synchronized void setVolId(String strNew) {
	// The ID is checked before it is assigned, so if the check throws, the previous volume ID is
	// kept.
	ConfigHelper.validateEssLunId(strNew);
	strVolId = strNew;
    }

    /**
     * Sets the number of random reads associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRanReads(long lNew) {
	// Every counter setter follows this rule. Non-negative input is stored unchanged; negative
	// input is replaced by EssStatsData.delta(0, lNew). This also covers sums passed in from
	// accumEssVolStats that overflow past Long.MAX_VALUE and turn negative.
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRanReads = lNew;
    }

    /**
     * Sets the number of random writes associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRanWrites(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRanWrites = lNew;
    }

    /**
     * Sets the number of sequential reads associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setSeqReads(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lSeqReads = lNew;
    }

    /**
     * Sets the number of sequential writes associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setSeqWrites(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lSeqWrites = lNew;
    }

    /**
     * Sets the number of random read cache hits associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRanReadHits(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRanReadHits = lNew;
    }

    /**
     * Sets the number of random write cache hits associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRanWriteHits(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRanWriteHits = lNew;
    }

    /**
     * Sets the number of sequential read cache hits associated with this
     * object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setSeqReadHits(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lSeqReadHits = lNew;
    }

    /**
     * Sets the number of sequential write cache hits associated with this
     * object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setSeqWriteHits(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lSeqWriteHits = lNew;
    }

    /**
     * Sets the number of random disk to cache operations associated with this
     * object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRanDiskToCacheOps(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRanDiskToCache = lNew;
    }

    /**
     * Sets the number of sequential disk to cache operations associated with
     * this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setSeqDiskToCacheOps(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lSeqDiskToCache = lNew;
    }

    /**
     * Sets the number of cache to disk operations associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setCacheToDiskOps(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lCacheToDisk = lNew;
    }

    /**
     * Sets the number of DFW delayed operations associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setDfwDelayedOps(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lDfwDelayedOps = lNew;
    }

    /**
     * Sets the number of recording mode reads associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRecModeReads(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRecModeReads = lNew;
    }

    /**
     * Sets the number of recording mode read hits associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setRecModeReadHits(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lRecModeReadHits = lNew;
    }

    /**
     * Sets the number of quick write promotes associated with this object.
     * 
     * @param lNew number to be associated with this instance
     */
    public synchronized void setQuickWritePromotes(long lNew) {
	if (lNew < 0)
	    lNew = EssStatsData.delta(0, lNew);
	lQuickWriteProms = lNew;
    }

    /**
     * Checks if all counts for this sample are 0, and returns true if so, else
     * false.
     * 
     * @return true if all counts are 0, else false
     */
    public boolean isEmpty() {
	// Only the fifteen counters are tested. The volume ID and the sample times do not affect the
	// result.
	return ((lRanReads == 0) && (lRanWrites == 0) && (lSeqReads == 0)
		&& (lSeqWrites == 0) && (lRanReadHits == 0)
		&& (lRanWriteHits == 0) && (lSeqReadHits == 0)
		&& (lSeqWriteHits == 0) && (lRanDiskToCache == 0)
		&& (lSeqDiskToCache == 0) && (lCacheToDisk == 0)
		&& (lDfwDelayedOps == 0) && (lRecModeReads == 0)
		&& (lRecModeReadHits == 0) && (lQuickWriteProms == 0));
    }

    /**
     * Accumulates statistics from a specified input object together with this
     * object. The earliest start time and the latest end time are selected. If
     * either start or end time is null in this object, the start or end time
     * from the input object is copied to this object.
     * 
     * @param other statistics from which data is to be accumulated into this
     * object
     * 
     * @return false if the input object is empty, else true
     */
    public synchronized boolean accumEssVolStats(EssVolStatsData other) {
	// Each sum goes through its setter, so a sum that wraps negative is mapped by the setter
	// rather than stored raw. Only this object's monitor is held, so other is read without its
	// lock. Passing this object as other doubles every count.
	setRanReads(lRanReads + other.lRanReads);
	setRanWrites(lRanWrites + other.lRanWrites);
	setSeqReads(lSeqReads + other.lSeqReads);
	setSeqWrites(lSeqWrites + other.lSeqWrites);
	setRanReadHits(lRanReadHits + other.lRanReadHits);
	setRanWriteHits(lRanWriteHits + other.lRanWriteHits);
	setSeqReadHits(lSeqReadHits + other.lSeqReadHits);
	setSeqWriteHits(lSeqWriteHits + other.lSeqWriteHits);
	setRanDiskToCacheOps(lRanDiskToCache + other.lRanDiskToCache);
	setSeqDiskToCacheOps(lSeqDiskToCache + other.lSeqDiskToCache);
	setCacheToDiskOps(lCacheToDisk + other.lCacheToDisk);
	setDfwDelayedOps(lDfwDelayedOps + other.lDfwDelayedOps);
	setRecModeReads(lRecModeReads + other.lRecModeReads);
	setRecModeReadHits(lRecModeReadHits + other.lRecModeReadHits);
	setQuickWritePromotes(lQuickWriteProms + other.lQuickWriteProms);

	// The earlier start wins. A null start in other leaves this start unchanged, and a null start
	// here takes other's start.
	if (other.getStart() != null
		&& (getStart() == null || getStart().after(other.getStart())))
	    setStart(other.getStart());

	// The later end wins, with the same null handling as the start time.
	if (other.getEnd() != null
		&& (getEnd() == null || getEnd().before(other.getEnd())))
	    setEnd(other.getEnd());

	// The result depends only on other's counts. An empty input still has its times merged, but
	// the method reports false.
	return !other.isEmpty();
    }

    /**
     * Computes delta from a specified sample object, and sets values in this
     * object to the delta values computed.
     * 
     * @param previous object whose values will be subtracted from this
     * object's values
     */
    public synchronized void computeDelta(EssVolStatsData previous) {
	// Each counter becomes delta(this value, previous value), with the current value as the first
	// argument. The result passes through the setter, so a negative delta is mapped again. Start
	// and end times are not changed here.
	setRanReads(EssStatsData.delta(lRanReads, previous.lRanReads));
	setRanWrites(EssStatsData.delta(lRanWrites, previous.lRanWrites));
	setSeqReads(EssStatsData.delta(lSeqReads, previous.lSeqReads));
	setSeqWrites(EssStatsData.delta(lSeqWrites, previous.lSeqWrites));
	setRanReadHits(EssStatsData.delta(lRanReadHits, previous.lRanReadHits));
	setRanWriteHits(EssStatsData.delta(lRanWriteHits,
		previous.lRanWriteHits));
	setSeqReadHits(EssStatsData.delta(lSeqReadHits, previous.lSeqReadHits));
	setSeqWriteHits(EssStatsData.delta(lSeqWriteHits,
		previous.lSeqWriteHits));
	setRanDiskToCacheOps(EssStatsData.delta(lRanDiskToCache,
		previous.lRanDiskToCache));
	setSeqDiskToCacheOps(EssStatsData.delta(lSeqDiskToCache,
		previous.lSeqDiskToCache));
	setCacheToDiskOps(EssStatsData.delta(lCacheToDisk, previous.lCacheToDisk));
	setDfwDelayedOps(EssStatsData.delta(lDfwDelayedOps,
		previous.lDfwDelayedOps));
	setRecModeReads(EssStatsData.delta(lRecModeReads,
		previous.lRecModeReads));
	setRecModeReadHits(EssStatsData.delta(lRecModeReadHits,
		previous.lRecModeReadHits));
	setQuickWritePromotes(EssStatsData.delta(lQuickWriteProms,
		previous.lQuickWriteProms));
    }

    /**
     * Computes delta between two ESS statistics objects.
     * 
     * @param newer more recent statistics
     * @param older less recent statistics object to be subtracted from the newer
     * object
     * 
     * @return delta, or null if one of the inputs is null
     */
    public static EssVolStatsData computeDelta(EssVolStatsData newer,
	    EssVolStatsData older) {
	EssVolStatsData delta = null;

	// Null is returned when either input is null. The newer sample is copied first, so neither
	// argument is modified.
	if (newer != null && older != null) {
	    delta = new EssVolStatsData(newer);
	    delta.computeDelta(older);
	}

	return delta;
    }

    /**
     * Tests this object for equality with a specified object. The specified
     * object will be judged equal to this only if it is also an
     * EssVolStatsData object and has the same ESS and LUN/volume IDs.
     * 
     * @param other object to be compared for equality with this object
     * 
     * @return true if the specified object is equal to this object, else false
     */
    public boolean equals(Object other) {
	// Only the ESS ID and the volume ID decide equality. Counters and sample times are ignored, so
	// two samples of the same volume taken at different times are equal.
	if (other instanceof EssVolStatsData)
	    return (getEssId().equals(((EssVolStatsData) other).getEssId()) && strVolId
		    .equals(((EssVolStatsData) other).strVolId));
	else
	    return false;
    }

    /**
     * Returns a hash code consistent with equals, from the ESS and volume IDs.
     * 
     * @return the hash code
     */
    public int hashCode() {
	return 31 * (getEssId() == null ? 0 : getEssId().hashCode()) + (strVolId == null ? 0 : strVolId.hashCode());
    }

    /**
     * Compares this object with a specified object. Objects are compared
     * first by ESS ID and then by LUN/volume ID.
     * 
     * @param other object to be compared with this object
     * 
     * @return a negative value, 0 or a positive value, as this object is less
     * than, equal to, or greater than the other object, respectively.
     */

    public int compareTo(Object other) {
	int iAnswer = 0;

	// The argument is cast without a check, so a non-EssVolStatsData argument throws
	// ClassCastException. The ordering is by ESS ID, then volume ID, which matches the fields used
	// by equals.
	iAnswer = getEssId().compareTo(((EssVolStatsData) other).getEssId());
	if (iAnswer == 0)
	    iAnswer = strVolId.compareTo(((EssVolStatsData) other).strVolId);

	return iAnswer;
    }

    /**
     * Returns the volume ID, the base sample data and the I/O and cache
     * counts of this object.
     * 
     * @return object display string
     */
    public String toString() {
	// The output is comma-separated: volume ID, then the superclass string, then the counts from
	// random reads through cache-to-disk, in that order. The count fields after cache-to-disk do
	// not appear.
	StringBuffer strb = new StringBuffer(256);

	strb.append(strVolId).append(',');
	strb.append(super.toString()).append(',');
	strb.append(lRanReads).append(',');
	strb.append(lRanWrites).append(',');
	strb.append(lSeqReads).append(',');
	strb.append(lSeqWrites).append(',');
	strb.append(lRanReadHits).append(',');
	strb.append(lRanWriteHits).append(',');
	strb.append(lSeqReadHits).append(',');
	strb.append(lSeqWriteHits).append(',');
	strb.append(lRanDiskToCache).append(',');
	strb.append(lSeqDiskToCache).append(',');
	strb.append(lCacheToDisk);

	return strb.toString();
    }

    /**
     * Clones this object.
     * 
     * @return cloned object
     */
    public Object clone() {
	return (EssVolStatsData) super.clone();
    }
}
