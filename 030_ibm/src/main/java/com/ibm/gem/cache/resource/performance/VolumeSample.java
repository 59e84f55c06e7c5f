package com.ibm.gem.cache.resource.performance;

import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.results.performance.NIVolumePerformanceSampleData;

import java.io.Serializable;
import java.text.SimpleDateFormat;

/**
 * Represents the performance characteristics at a specific point in time for a
 * specific volume
 * 
 */
public class VolumeSample extends Sample implements Serializable
{

    /**
     * Keep this value fixed while the serialized form stays compatible; changing it makes streams
     * written under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /** Standard logger */
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private int LSSNumber;

    // media specific attributes

    // CDA extensions - begin
    private long sequentialReadRequests;
    private long sequentialWriteRequests;
    private long sequentialReadHits;
    private long nonSequentialReadRequests;
    private long nonSequentialWriteRequests;
    private long nonSequentialReadHits;
    private long cacheFastWriteReadRequests;
    private long cacheFastWriteRequests;
    private long cacheFastWriteReadHits;
    // CDA extensions - end

    private int volumeNumber;
    private String volumeID;
    private long bytesRead;
    private long bytesWritten;
    private int readOperations;
    private int writeOperations;
    private long readResponseTime;
    private long writeResponseTime;
    private double allocatedRealCapacity;
    private double totalRealCapacity;

    /**
     * Constructor
     */
    public VolumeSample(long time, int interval,

    long sequentialReadRequests, long sequentialWriteRequests, long sequentialReadHits,

    long nonSequentialReadRequests, long nonSequentialWriteRequests,

    long nonSequentialReadHits, long cacheFastWriteReadRequests,

    long cacheFastWriteRequests, long cacheFastWriteReadHits,

    long bytesRead, long bytesWritten, long accumulatedReadTime,

    long accumulatedWriteTime)

    {
        // The interval given here is the divisor for the rate metrics in getMetricValue, so it
        // must be the length of the window the counters cover.
        super(time, interval);

        // CDA extensions - begin
        this.sequentialReadRequests = sequentialReadRequests;
        this.sequentialWriteRequests = sequentialWriteRequests;
        this.sequentialReadHits = sequentialReadHits;
        this.nonSequentialReadRequests = nonSequentialReadRequests;
        this.nonSequentialWriteRequests = nonSequentialWriteRequests;
        this.nonSequentialReadHits = nonSequentialReadHits;

        this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
        this.cacheFastWriteRequests = cacheFastWriteRequests;
        this.cacheFastWriteReadHits = cacheFastWriteReadHits;
        // CDA extensions - end

        this.bytesRead = bytesRead;
        this.bytesWritten = bytesWritten;
        // Holds the read time accumulated over the whole interval, not a per-request figure; the
        // per-request value is derived in getMetricValue from this and the combined read count.
        this.readResponseTime = accumulatedReadTime;
        // Accumulated write time for the interval, paired with the combined write count in the
        // same way.
        this.writeResponseTime = accumulatedWriteTime;
        this.allocatedRealCapacity = allocatedRealCapacity;
        this.totalRealCapacity = totalRealCapacity;
    }

    /**
     * Convenience constructor using the NIVolumePerformanceSampleData container
     * object
     * 
     * @param niSample
     */
    public VolumeSample(NIVolumePerformanceSampleData niSample)
    {
        // Every counter argument is a long, so swapping two of them still compiles; the order here
        // must match the parameter order of the main constructor exactly.
        this(

        niSample.getTime(), niSample.getSampleInterval(),

        niSample.getSequentialReadRequests(), niSample.getSequentialWriteRequests(),
                niSample.getSequentialReadHits(),

        niSample.getNonSequentialReadRequests(),
                niSample.getNonSequentialWriteRequests(),

        niSample.getNonSequentialReadHits(), niSample.getCacheFastWriteReadRequests(),

        niSample.getCacheFastWriteRequests(),

        niSample.getCacheFastWriteReadHits(),

        niSample.getBytesRead(), niSample.getBytesWritten(),

        niSample.getAccumulatedReadTime(),

        niSample.getAccumulatedWriteTime());

        // Only these six counters are checked, and a hit is only logged at debug level; the sample
        // is still built with the values unchanged.
        if (checkLimits(niSample.getBytesRead())
                || checkLimits(niSample.getBytesWritten())
                || checkLimits(niSample.getSequentialReadRequests())
                || checkLimits(niSample.getSequentialWriteRequests())
                || checkLimits(niSample.getNonSequentialReadRequests())
                || checkLimits(niSample.getNonSequentialReadHits()))
        {
            log.logDebug("VolumeSample", "New Volume Sample",
                    "Value greater than integer maximum found in NIVolumeSamples: "
                            + niSample.toString());
        }
    }

    /**
     * 
     * @return the LSSNumber
     */
    public int getLSSNumber()
    {
        return LSSNumber;
    }

    /**
     * 
     * @return the volumeNumber
     */
    public int getVolumeNumber()
    {
        return volumeNumber;
    }

    /**
     * 
     * @return the volumeID
     */
    public String getVolumeID()
    {
        return volumeID;
    }

    /**
     * 
     * @return the bytesRead
     */
    public long getBytesRead()
    {
        return bytesRead;
    }

    /**
     * 
     * @return the bytesWritten
     */
    public long getBytesWritten()
    {
        return bytesWritten;
    }

    /**
     * 
     * @return the readOperations
     */
    public int getReadOperations()
    {
        return readOperations;
    }

    /**
     * 
     * @return the writeOperations
     */
    public int getWriteOperations()
    {
        return writeOperations;
    }

    /**
     * 
     * @return the readResponseTime
     */
    public long getReadResponseTime()
    {
        return readResponseTime;
    }

    /**
     * 
     * @return the writeResponseTime
     */
    public long getWriteResponseTime()
    {
        return writeResponseTime;
    }

    /**
     * 
     * @return the allocatedRealCapacity
     */
    public double getAllocatedRealCapacity()
    {
        return allocatedRealCapacity;
    }

    /**
     * 
     * @return the totalRealCapacity
     */
    public double getTotalRealCapacity()
    {
        return totalRealCapacity;
    }

    /**
     * Returns the total combined read request count summed over all types of
     * read requests.
     * 
     * @return The total combined read request count.
     * 
     */
    public long getCombinedReadRequests()
    {
        // The read total includes fast-write read requests but no hit counts, e.g. 100
        // non-sequential + 50 sequential + 10 fast-write reads gives 160; the long sum wraps
        // silently on overflow.
        return nonSequentialReadRequests + sequentialReadRequests
                + cacheFastWriteReadRequests;

    }

    // CDA extensions - begin

    /**
     * @return The number of sequential read requests
     */
    public long getSequentialReadRequests()
    {
        return sequentialReadRequests;
    }

    /**
     * 
     * @param sequentialReadRequests
     *            The number of sequential read requests
     */
    public void setSequentialReadRequests(long sequentialReadRequests)
    {
        this.sequentialReadRequests = sequentialReadRequests;
    }

    /**
     * @return The number of sequential write requests
     */
    public long getSequentialWriteRequests()
    {
        return sequentialWriteRequests;
    }

    /**
     * 
     * @param sequentialWriteRequests
     *            The number of sequential write requests
     */
    public void setSequentialWriteRequests(long sequentialWriteRequests)
    {
        this.sequentialWriteRequests = sequentialWriteRequests;
    }

    /**
     * @return The number of sequential read hit requests
     */
    public long getSequentialReadHits()
    {
        return sequentialReadHits;
    }

    /**
     * 
     * @param sequentialReadHits
     *            The number of sequential read hit requests
     */
    public void setSequentialReadHits(long sequentialReadHits)
    {
        this.sequentialReadHits = sequentialReadHits;
    }

    /**
     * @return The number of non-sequential read requests
     */
    public long getNonSequentialReadRequests()
    {
        return nonSequentialReadRequests;
    }

    /**
     * 
     * @param nonSequentialReadRequests
     *            The number of non-sequential read requests
     */
    public void setNonSequentialReadRequests(long nonSequentialReadRequests)
    {
        this.nonSequentialReadRequests = nonSequentialReadRequests;
    }

    /**
     * @return The number of non-sequential write requests
     */
    public long getNonSequentialWriteRequests()
    {
        return nonSequentialWriteRequests;
    }

    /**
     * 
     * @param nonSequentialWriteRequests
     *            The number of non-sequential write requests
     */
    public void setNonSequentialWriteRequests(long nonSequentialWriteRequests)
    {
        this.nonSequentialWriteRequests = nonSequentialWriteRequests;
    }

    /**
     * @return The number of non-sequential read hit requests
     */
    public long getNonSequentialReadHits()
    {
        return nonSequentialReadHits;
    }

    /**
     * 
     * @param nonSequentialReadHits
     *            The number of non-sequential read hit requests
     */
    public void setNonSequentialReadHits(long nonSequentialReadHits)
    {
        this.nonSequentialReadHits = nonSequentialReadHits;
    }

    /**
     * @return The number of fast write read requests
     */
    public long getCacheFastWriteReadRequests()
    {
        return cacheFastWriteReadRequests;
    }

    /**
     * 
     * @param cacheFastWriteReadRequests
     *            The number of fast write read requests
     */
    public void setCacheFastWriteReadRequests(long cacheFastWriteReadRequests)
    {
        this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
    }

    /**
     * @return The number of fast write requests
     */
    public long getCacheFastWriteRequests()
    {
        return cacheFastWriteRequests;
    }

    /**
     * 
     * @param cacheFastWriteRequests
     *            The number of fast write requests
     */
    public void setCacheFastWriteRequests(long cacheFastWriteRequests)
    {
        this.cacheFastWriteRequests = cacheFastWriteRequests;
    }

    /**
     * 
     * @return The number of fast write read hits
     */
    public long getCacheFastWriteReadHits()
    {
        return cacheFastWriteReadHits;
    }

    /**
     * 
     * @param cacheFastWriteReadHits
     *            The number of fast write read hits
     */
    public void setCacheFastWriteReadHits(long cacheFastWriteReadHits)
    {
        this.cacheFastWriteReadHits = cacheFastWriteReadHits;
    }

    /**
     * Returns the total combined write request count summed over all types of
     * write requests.
     * 
     * @return The total combined write request count.
     * 
     */
    public long getCombinedWriteRequests()
    {
        // Write total built the same way, e.g. 40 non-sequential + 20 sequential + 5 fast-write
        // requests gives 65.
        return nonSequentialWriteRequests + sequentialWriteRequests
                + cacheFastWriteRequests;
    }

    // CDA extensions - start
    /**
     * Determines the calculated metric value using this sample.
     * 
     * @param metricType
     *            The metric to calculate value for.
     * 
     * @return The calculated metric value.
     */
    @Override
    public double getMetricValue(Sample.MetricType metricType)
    {
        // A metric type with no case below returns 0. Each case sets the value once, so the mix of
        // = and += gives the same result.
        double metricValue = 0;

        switch (metricType)
        {
        // ////////////////////////////////////////////////////////////////////
        //
        // Media Specific metrics (Calculated based on volume stats)
        //
        // ////////////////////////////////////////////////////////////////////
        case iops_combined_read:
            // Rate metrics divide by the sample interval, so they are only meaningful when the
            // interval matches the window the counters were gathered over.
            metricValue = calculateKIOPS(getCombinedReadRequests(),
                    getSampleInterval());
            break;
        case iops_combined_write:
            metricValue = calculateKIOPS(getCombinedWriteRequests(),
                    getSampleInterval());
            break;
        case iops_combined_total:
            // Reads and writes are summed before the rate is taken, so the interval is applied
            // once to the pooled count.
            metricValue += calculateKIOPS(getCombinedReadRequests()
                    + getCombinedWriteRequests(), getSampleInterval());
            break;
        case response_time_read:
            metricValue += calculateResponseTime(getCombinedReadRequests(),
                    getReadResponseTime());
            break;
        case response_time_write:
            metricValue += calculateResponseTime(getCombinedWriteRequests(),
                    getWriteResponseTime());
            break;
        case response_time_average:
            // Passes the pooled request count and pooled accumulated time, rather than combining
            // the separate read and write results; the side with more requests therefore has more
            // influence on the average.
            metricValue += calculateResponseTime(
                    getCombinedReadRequests() + getCombinedWriteRequests(),
                    getReadResponseTime() + getWriteResponseTime());
            break;
        case transfer_size_read:
            metricValue += calculateTransferSize(getBytesRead(),
                    getCombinedReadRequests());
            break;
        case transfer_size_write:
            metricValue += calculateTransferSize(getBytesWritten(),
                    getCombinedWriteRequests());
            break;
        case transfer_size_average:
            // The average transfer size pools bytes and requests across both directions in the
            // same way as the average response time.
            metricValue += calculateTransferSize(getBytesRead()
                    + getBytesWritten(), getCombinedReadRequests()
                    + getCombinedWriteRequests());
            break;
        case bandwidth_read:
            metricValue += calculateBandwidth(getBytesRead(),
                    getSampleInterval());
            break;
        case bandwidth_write:
            metricValue += calculateBandwidth(getBytesWritten(),
                    getSampleInterval());
            break;
        case bandwidth_total:
            metricValue += calculateBandwidth(getBytesRead()
                    + getBytesWritten(), getSampleInterval());
            break;
        // Capacity metrics return the stored values directly and ignore the sample interval.
        case capacity_allocated:
            metricValue = getAllocatedRealCapacity();
            break;
        case capacity_total:
            metricValue = getTotalRealCapacity();
            break;
        default:
            break;
        }

        return metricValue;
    }

    // CDA extensions - end

    /**
     * Checks to see if this sample is a "valid" sample (it doesn't contain
     * negative values for any of the key fields).
     * 
     * @return true if the sample is valid.
     */
    @Override
    public boolean isSampleValid()
    {
        // A zero in any field still passes; one negative field, e.g. bytesRead of -1, makes the
        // whole sample invalid. The CDA request and hit counters are not part of this check.
        boolean bRet = (bytesRead >= 0)
                && (bytesWritten >= 0)
                && (readOperations >= 0)
                && (writeOperations >= 0)
                && (readResponseTime >= 0)
                && (writeResponseTime >= 0)
                && (allocatedRealCapacity >= 0)
                && (totalRealCapacity >= 0);
        return bRet;
    }

    /**
     * Standard toString() method.
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        try
        {
            Thread.sleep(0, 1);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // single S prints milliseconds without padding, so 7 ms appears as :7, not :007.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        // The field order here is the order readers of this text see; toString is also embedded in
        // the constructor's debug log line for the source sample.
        StringBuffer buffer = new StringBuffer("VolumeSample: [");
        buffer.append("volumeID = " + volumeID + ", ");
        buffer.append(sdf.format(getTime()) + ", ");
        buffer.append("Interval = " + getSampleInterval() + ", ");
        buffer.append("BytesRead = " + bytesRead + ", ");
        buffer.append("BytesWritten = " + bytesWritten + ", ");
        buffer.append("ReadOperations = " + readOperations + ", ");
        buffer.append("WriteOperations = " + writeOperations + ", ");
        buffer.append("ReadResponseTime = " + readResponseTime + ", ");
        buffer.append("WriteResponseTime = " + writeResponseTime + ", ");
        buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity + ", ");
        buffer.append("TotalRealCapacity = " + totalRealCapacity + "]");

        return buffer.toString();
    }

}
