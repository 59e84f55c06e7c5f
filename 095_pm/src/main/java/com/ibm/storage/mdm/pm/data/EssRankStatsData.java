package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Date;

/**
 * This class contains ESS (Enterprise Storage Server) rank configuration data and
 * the performance data that reported for the time interval.
 * <p>
 * Interval length is calculated as the number of rounded seconds that lay in the
 * interval. The interval length, however is not stored as a data field.
 * It is computed on demand.
 */

public class EssRankStatsData extends EssStatsData implements Cloneable, Comparable, Serializable
{
    /**
     * Number data versioning
     */
    static final long serialVersionUID = 3004957581309347044L;

    private long	lReads;             // total number of read operations
    private long	lWrites;            // total number of write operations
    private long    lReadRespTime;      // total response time for read operations in milliseconds
    private long    lWriteRespTime;     // total response time for write operations in milliseconds
    private long	lBytesRead;         // total number of bytes read by the device
    private long	lBytesWritten;      // total number of bytes written by the device
    private short   sRankUtil;          // rank utilization in percentage. A value of -1
                                        // means rank utilization data is not available.

    /**
     * Default constructor
     */
    public EssRankStatsData()
    {
        super();

        // These assignments repeat Java's default zero values and do not change the result.
        sRankUtil      = 0;
        lBytesWritten  = 0L;
        lBytesRead     = 0L;
        lWriteRespTime = 0L;
        lReadRespTime  = 0L;
        lWrites        = 0L;
        lReads         = 0L;
    }

    /**
     * Constructs an EssRankStatsData object and sets the ESS ID, ESS cluster ID,
     * ESS DA ID, rank ID, reporting interval and the performance counters.
     *
     * @param essId             ESS ID. See class ConfigHelper for acceptable values.
     * @param clusterId         ESS cluster ID. See class ConfigHelper for acceptable values.
     * @param daPairId          ESS DA ID. See class ConfigHelper for acceptable values.
     * @param rankId            ESS rank ID. See class ConfigHelper for acceptable values.
     * @param start             Start of the data collection time interval. A non-null start must
     *                          be provided.
     * @param end               End of the data collection time interval.
     * @param reads             Total number of read operations
     * @param writes            Total number of write operations
     * @param readRespTime      Total response time of all read operations
     * @param writeRespTime     Total response time of all write operations
     * @param bytesRead         Total number of bytes read
     * @param bytesWritten      Total number of bytes written
     * @param rankUtilization   Rank utilization in percentage. Valid values are -1 to 100.
     */
    public EssRankStatsData(String essId, String clusterId, String daPairId, String rankId,
                            Date start, Date end,
                            long reads, long writes,
                            long readRespTime, long writeRespTime,
                            long bytesRead, long bytesWritten, short rankUtilization)
    {
        // The base constructor validates the IDs and clones both dates. Passing a null start or
        // end fails there.
        super(essId, clusterId, daPairId, rankId, start, end);

        // The counters go through the setters so that negative inputs get the same roll-over
        // compensation as later updates.
        setReads(reads);
        setWrites(writes);
        setReadRespTime(readRespTime);
        setWriteRespTime(writeRespTime);
        setBytesRead(bytesRead);
        setBytesWritten(bytesWritten);
        setRankUtilization(rankUtilization);
    }

    /**
     * The copy constructor but the copy is shallow. All internal object references
     * are copied.
     * @param source Source data object
     */
    public EssRankStatsData(EssRankStatsData source)
    {
        super(source);

        // The fields are copied directly because the source's values already passed through the
        // setters.
        lReads          = source.lReads;
	    lWrites         = source.lWrites;
	    lReadRespTime   = source.lReadRespTime;
	    lWriteRespTime  = source.lWriteRespTime;
	    lBytesRead      = source.lBytesRead;
	    lBytesWritten   = source.lBytesWritten;
        sRankUtil       = source.sRankUtil;
    }

	/**
	 * Gets the total number of read operations
	 * @return Total number of read operations
	 */
	public final long getReads()
	{
		return lReads;
	}

	/**
	 * Gets the total number of write operations
	 * @return the total number of write operations
	 */
	public final long getWrites()
	{
		return lWrites;
	}

	/**
	 * Gets the total accumulated response time in milliseconds of all read operations
	 * @return the total accumulated response time for all read operations
	 */
	public final long getReadRespTime()
	{
		return lReadRespTime;
	}

	/**
	 * Gets the total accumulated response time in milliseconds of all write operations
	 * @return the total accumulated response time for all write operations
	 */
	public final long getWriteRespTime()
	{
		return lWriteRespTime;
	}
	
	/**
	 * Gets the total number of bytes read for all read operations
	 * @return the total number of bytes read for all read operations
	 */
	public final long getBytesRead()
	{
		return lBytesRead;
	}


	/**
	 * Gets the total number of bytes written
	 * @return the total number of bytes written
	 */
	public final long getBytesWritten()
	{
		return lBytesWritten;
	}

    /**
     * Gets the rank utilization in percent. A value of -1 means the rank utilization
     * is not available.
     * @return the rank utilization in percent
     */
    public final short getRankUtilization()
    {
        return sRankUtil;
    }

	/**
	 * Computes the average size in bytes for a single read operation. If the total
	 * number of read operations is 0, a value of 0 is returned
	 * @return the average read operation size
	 */
	public long getAvgReadTransferSize()
    {
	    // Integer division truncates, so 1000 bytes over 3 reads gives 333. The zero guard keeps
	    // an idle interval from throwing ArithmeticException.
	    return (lReads != 0L) ? (lBytesRead/lReads) : 0L;
	}
	
	/**
	 * Computes the average size in bytes for a single write operation. If the total
	 * number of write operations is 0, a value of 0 is returned
	 * @return the average write operation size
	 */
	public long getAvgWriteTransferSize()
	{
	    return (lWrites != 0L) ? (lBytesWritten/lWrites) : 0L;
	}

	/**
	 * Computes the data transfer rate in bytes per second for all read operations.
	 * If the total read response time is 0, a value of 0 is returned
	 * @return the average data transfer rate for read operations
	 */
	public long getAvgReadTransferRate()
	{
	    // Multiplying by 1000 before dividing keeps precision when converting milliseconds to
	    // seconds. For example, 3000 bytes in 2000 ms gives 3000000 / 2000 = 1500 bytes/s, whereas
	    // dividing first would give 1 * 1000 = 1000.
	    return (lReadRespTime != 0L) ? (1000L * lBytesRead/lReadRespTime) : 0L;
	}
	
	/**
	 * Computes the data transfer rate in bytes per second for all write operations.
	 * If the total write response time is 0, a value of 0 is returned
	 * @return the average data transfer rate for all write operations
	 */
	public long getAvgWriteTransferRate()
	{
	    return (lWriteRespTime != 0L) ? (1000L * lBytesWritten/lWriteRespTime) : 0L;
	}

	/**
	 * Computes the average size in bytes for a single I/O operation. If the total
	 * number of I/O operations is 0, a value of 0 is returned
	 * @return the average I/O operation size
	 */
	public long getAvgTransferSize()
    {
	    long ios = lReads + lWrites;
	    // Bytes and operations of both directions are pooled, so 4000 bytes read in 2 reads plus 0
	    // bytes written in 2 writes gives 1000, not 2000.
	    return (ios != 0L) ? ((lBytesRead + lBytesWritten)/ios) : 0L;
	}

    /**
     * Computes the data transfer rate in bytes per second for all data transfer.
     * If the total I/O response time is 0, a value of 0 is returned
     * @return the average data transfer rate for all I/O operations
     */
    public long getAvgTransferRate()
    {
        long time = lReadRespTime + lWriteRespTime;
        // The combined rate uses the summed read and write response time, so it is not the average
        // of the two separate rates.
        return (time != 0L) ? (1000L * (lBytesRead + lBytesWritten)/time) : 0L;
    }

	/**
     * Sets the total reads. A negative input is converted using the
     * 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param lReads Total reads
     */
    public synchronized void setReads(long lReads)
	{
	    // convert to non-negative number
	    if (lReads < 0L)
	    {
	        // Only one 2^32 is added, so -5 becomes 4294967291. An input below -4294967296 stays
	        // negative after this step.
	        lReads = EssStatsData.delta(0, lReads);
	    }

	    this.lReads = lReads;
	}

    /**
     * Sets the total writes. A negative input is converted using the
     * 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param lWrites Total writes
     */
    public synchronized void setWrites(long lWrites)
	{
	    // convert to non-negative number
	    if (lWrites < 0L)
	    {
	        lWrites = EssStatsData.delta(0, lWrites);
	    }

        this.lWrites = lWrites;
	}

    /**
     * Sets the total read response time in milliseconds. A negative input is
     * converted using the 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param lReadRespTime Total read response time
     */
   public synchronized void setReadRespTime(long lReadRespTime)
    {
        // convert to non-negative number
        if (lReadRespTime < 0L)
        {
            lReadRespTime = EssStatsData.delta(0, lReadRespTime);
        }

        this.lReadRespTime = lReadRespTime;
    }

    /**
     * Sets the total write response time in milliseconds. A negative input is
     * converted using the 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param lWriteRespTime Total write response time
     */
    public synchronized void setWriteRespTime(long lWriteRespTime)
    {
        // convert to non-negative number
        if (lWriteRespTime < 0L)
        {
            lWriteRespTime = EssStatsData.delta(0, lWriteRespTime);
        }

        this.lWriteRespTime = lWriteRespTime;
    }

    /**
     * Sets the total bytes read. A negative input is converted using the
     * 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param lBytesRead Total bytes read
      */
    public synchronized void setBytesRead(long lBytesRead)
	{
	    // convert to non-negative number
	    if (lBytesRead < 0L)
	    {
	        lBytesRead = EssStatsData.delta(0, lBytesRead);
	    }

        this.lBytesRead = lBytesRead;
	}

    /**
     * Sets the total bytes written. A negative input is converted using the
     * 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param lBytesWritten Total bytes written
     */
    public synchronized void setBytesWritten(long lBytesWritten)
	{
	    // convert to non-negative number
	    if (lBytesWritten < 0L)
	    {
	        lBytesWritten = EssStatsData.delta(0, lBytesWritten);
	    }

        this.lBytesWritten = lBytesWritten;
	}

    /**
     * Sets the rank utilization. Valid values are 0 to 100. Rank utilization of
     * -1 means the data is not available. Values less than -1 are reset to -1.
     * Values greater than 100 are reset to 100.
     * @param sRankUtil Rank utilization in percent
     */
    public synchronized void setRankUtilization(short sRankUtil)
    {
        if (sRankUtil < -1)
        {
            // Values are clamped rather than rejected: -5 becomes -1 (not available) and 150
            // becomes 100.
            sRankUtil = -1;
        }
        if (sRankUtil > 100)
        {
            sRankUtil = 100;
        }
        this.sRankUtil = sRankUtil;
    }

    /**
     * Sets the number of sectors read. The number of bytes total would be the
     * input value times 512. If the input value is negative, it is converted
     * using the 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param sectors   Total number of sectors read
     */
    public synchronized void setSectorsRead(long sectors)
    {
        // convert to non-negative number
        if (sectors < 0L)
        {
            sectors = EssStatsData.delta(0, sectors);
        }
        // A sector is 512 bytes here, so 8 sectors give 4096 bytes. Compensation is applied to the
        // sector count before the multiplication.
        this.lBytesRead = 512L * sectors;
    }

    /**
     * Sets the number of sectors written. The number of bytes total written would be the
     * input value times 512. If the input value is negative, it is converted
     * using the 32-bit unsigned roll-over compensation of EssStatsData.delta.
     * @param sectors   Total number of sectors written
     */
    public synchronized void setSectorsWritten(long sectors)
    {
        // convert to non-negative number
        if (sectors < 0L)
        {
            sectors = EssStatsData.delta(0, sectors);
        }

        this.lBytesWritten = 512L * sectors;
    }

    /**
	 * Returns a boolean indicating whether there is data for the interval
	 * @return true if all counters are zero
	 */
	public boolean isEmpty()
	{
		// Rank utilization is not part of this test, so an object with only a utilization value
		// still counts as empty.
		return (lReads == 0L && lWrites == 0L &&
		        lReadRespTime == 0L && lWriteRespTime == 0L &&
		        lBytesRead    == 0L && lBytesWritten == 0L);
	}

	/**
	 * Accumulates the data from the argument with the current stats object
	 * @param other The stats object whose contents to be accumulated
	 * @return  Boolean indicating whether the argument is empty or not. True when the data is not empty
	 */
	public synchronized boolean accumEssRankStats(EssRankStatsData other)
	{
	    // The sums pass through the setters, so a total that goes negative through long overflow
	    // is roll-over compensated rather than stored as is. Rank utilization is not accumulated;
	    // this object keeps its own value.
	    this.setReads(lReads+other.lReads);
	    this.setWrites(lWrites+other.lWrites);
	    this.setReadRespTime(lReadRespTime+other.lReadRespTime);
	    this.setWriteRespTime(lWriteRespTime+other.lWriteRespTime);
	    this.setBytesRead(lBytesRead+other.lBytesRead);
	    this.setBytesWritten(lBytesWritten+other.lBytesWritten);
        // The merged interval keeps the earliest start and the latest end. A null bound in the
        // argument leaves this object's bound unchanged.
        if (other.getStart() != null && (getStart() == null || getStart().after(other.getStart())))
        {
            this.setStart(other.getStart());
        }
        if (other.getEnd() != null && (getEnd() == null || getEnd().before(other.getEnd())))
        {
            this.setEnd(other.getEnd());
        }
        // The result reflects only the argument's counters, not whether this object held data
        // before the call.
        return !other.isEmpty();
	}

    /**
	 * Computes the delta rank stats between the two objects and replaces the
	 * results in the current stats object
     * @param other Other delta operand
	 */
	public synchronized void computeDelta(EssRankStatsData other)
	{
	    // delta(this, other) computes other minus this, so this object must hold the earlier
	    // sample and the argument the later one. Only the six counters change; IDs, interval and
	    // rank utilization stay as they were.
	    this.setReads(EssStatsData.delta(lReads, other.lReads));
	    this.setWrites(EssStatsData.delta(lWrites, other.lWrites));
	    this.setReadRespTime(EssStatsData.delta(lReadRespTime, other.lReadRespTime));
	    this.setWriteRespTime(EssStatsData.delta(lWriteRespTime, other.lWriteRespTime));
	    this.setBytesRead(EssStatsData.delta(lBytesRead, other.lBytesRead));
	    this.setBytesWritten(EssStatsData.delta(lBytesWritten, other.lBytesWritten));
	}

	/**
	 * Computes the delta rank stats
	 * @param op1   Operand 1
	 * @param op2   Operand 2
	 * @return the delta object containing the stats diff, or null if either operand is null
	 */
	public static EssRankStatsData computeDelta(EssRankStatsData op1, EssRankStatsData op2)
	{
		EssRankStatsData result = null;
		if (op1 != null && op2 != null)
		{
			// Working on a copy leaves op1's counters unchanged. The copy is shallow, so the
			// result shares op1's interval Date objects.
			result = new EssRankStatsData(op1);
			result.computeDelta(op2);
		}

		return result;
	}

	/**
	 * Gets a human readable representation of the object
	 * @return the human readable representation of the object
	 */
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer(256);
		sb.append(super.toString()).append(',').
				append(lReads).append(',').append(lWrites).append(',').
				append(lReadRespTime).append(',').append(lWriteRespTime).append(',').
				append(lBytesRead).append(',').append(lBytesWritten).append(',').
                append(sRankUtil).append('%');
		return sb.toString();
	}

    /**
     * Clones the current stats data. Shallow clone only
     * @return the clone object
     */

    public Object clone()
    {
        // Object.clone already copies all the primitive counters. Only the interval dates are
        // handled by the base class.
        return (EssRankStatsData) super.clone();
    }

}
