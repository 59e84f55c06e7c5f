package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.application.results.performance.NIRankSampleData;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One rank's I/O counters for one sample interval. After updateWithRankPerformanceData they hold
 * the differences between two cumulative readings, not running totals.
 */
public class NIRankSampleDataImpl 
    extends NISampleDataImpl 
    implements NIRankSampleData {

    private static final long serialVersionUID = 1L;

    /**
     * Messages from this class are filed under the NIPerformanceDatabaseManager logger.
     */
    private static Logger logger = 
        NILoggerFactory.getLogger(
                NIPerformanceDatabaseManager.class);

    /**
     * The rank number
     */
    private int rankNumber;

    /**
     * The MArray number
     */
    private int marrayNumber;

    /**
     * This is the number of bytes read for the specified rank
     */
    private long bytesRead;

    /**
     * This is the number of bytes written for the specified
     * rank
     */
    private long bytesWritten;

    /**
     * This is the number of read operations processed for the
     * specified rank
     */
    private long readOperations;

    /**
     * This is the number of write operations processed for the
     * specified rank
     */
    private long writeOperations;

    /**
     * This is the cumulative time for 
     * read operations on the specified rank
     */
    private long readResponseTime;

    /**
     * This is the cumulative time for 
     * write operations on the specified rank
     */
    private long writeResponseTime;

    /**
     * This is an approximation of the utilization
     * percentage for the specified rank.
     */
    private long utilizationPercentage;

    /**
     * Creates a new object (with counters initiated to 0) of
     * {@link NIRankSampleDataImpl}
     * 
     * @param rankID the rank the object stores information for
     * @param mArrayID the mArray the rank belongs to
     * @param timeInMillis time of creation of this object
     * @param interval time period this objects stores information for
     */
    public NIRankSampleDataImpl(NIRankID rankID, NIMArrayID mArrayID, 
            long timeInMillis, int interval) {
        // Counters start at 0 until updateWithRankPerformanceData fills them.
        super(timeInMillis, interval);

        // rankID and mArrayID must not be null. Only their numbers are kept.
        this.rankNumber = rankID.getRankNumber();
        this.marrayNumber = mArrayID.getMArrayNumber();
        this.bytesRead = 0;
        this.bytesWritten = 0;
        this.readOperations = 0;
        this.writeOperations = 0;
        this.readResponseTime = 0;
        this.writeResponseTime = 0;
        this.utilizationPercentage = 0;
    }

    /**
     * Creates a new object of {@link NIRankSampleDataImpl}
     * 
     * @param rankID the rank the object stores information for
     * @param marrayID the mArray the rank belongs to
     * @param timeInMillis time of creation of this object
     * @param interval time period this objects stores information for
     * @param bytesRead total number of bytes read from the rank at the
     *                  specified timestamp
     * @param bytesWritten total number of bytes written to the rank at the
     *                     specified timestamp
     * @param readOperations total number of read operations on the rank at the
     *                       specified timestamp
     * @param writeOperations total number of write operations on the rank at the
     *                        specified timestamp
     * @param readResponseTime cumulative response time for read operations on
     *                         the rank at the specified timestamp
     * @param writeResponseTime cumulative response time for write operations on
     *                          the rank at the specified timestamp
     * @param utilizationPercentage % utilization of the rank at the specified
     *                              timestamp
     */
    public NIRankSampleDataImpl(NIRankID rankID,
            NIMArrayID marrayID,
            long timeInMillis, 
            int interval, 
            long bytesRead,
            long bytesWritten,
            long readOperations,
            long writeOperations,
            long readResponseTime,
            long writeResponseTime,
            long utilizationPercentage) {
        super(timeInMillis, interval);

        this.rankNumber = rankID.getRankNumber();
        this.marrayNumber = marrayID.getMArrayNumber();
        this.bytesRead = bytesRead;
        this.bytesWritten = bytesWritten;
        this.readOperations = readOperations;
        this.writeOperations = writeOperations;
        this.readResponseTime = readResponseTime;
        this.writeResponseTime = writeResponseTime;
        this.utilizationPercentage = utilizationPercentage;
    }

    /**
     * Both results must be non-null and come from the same rank, with curRankResult being the
     * later reading. Each counter becomes the computeDelta of the current and previous values.
     */
    public void updateWithRankPerformanceData(NIRankPerformanceResult curRankResult, 
            NIRankPerformanceResult prevRankResult) {

        long tempBytesRead = computeDelta(curRankResult.getBytesRead(), 
                prevRankResult.getBytesRead());

        long tempBytesWritten = computeDelta(curRankResult.getBytesWritten(), 
                prevRankResult.getBytesWritten());

        long tempReadOperations = computeDelta(curRankResult.getReadOperations(), 
                prevRankResult.getReadOperations());

        long tempWriteOperations = computeDelta(curRankResult.getWriteOperations(), 
                prevRankResult.getWriteOperations());

        long tempReadResponseTime = computeDelta(curRankResult.getRankReadResponseTime(), 
                prevRankResult.getRankReadResponseTime());

        long tempWriteResponseTime = computeDelta(curRankResult.getRankWriteResponseTime(), 
                prevRankResult.getRankWriteResponseTime());

        long tempAccumDiskLoad = computeDelta(curRankResult.getRankLoadingTime(), 
                prevRankResult.getRankLoadingTime());
        
        // Whole seconds only, so a gap of 1999 ms gives 1 and any gap under 1000 ms gives 0.
        long timeInSec = computeDelta(curRankResult.getTime().getTimeInMillis(), 
                prevRankResult.getTime().getTimeInMillis())/1000;
        
        long tempUtilization = 0;
        if (timeInSec > 0)
        {
            // For example, a load delta of 5000 over 10 s gives 5000*16/80 = 1000, and then
            // 1000*100/2000 = 50 percent. The result rises toward 100 without reaching it, and
            // integer division drops fractions.
            tempUtilization =
                (tempAccumDiskLoad * 16) / (timeInSec * 8);
            utilizationPercentage =
                (tempUtilization * 100) / (tempUtilization + 1000);
        }
        else
        {
            // The utilization is set on this path regardless of the limit check below.
            utilizationPercentage = 0;
        }


        // The six counters are replaced only when none of their deltas trips checkLimits.
        // Otherwise the previous values stay and the sample is logged. The disk load delta is not
        // checked.
        if (!checkLimits(tempBytesRead) 
                && !checkLimits(tempBytesWritten) 
                && !checkLimits(tempReadOperations)
                && !checkLimits(tempWriteOperations)
                && !checkLimits(tempReadResponseTime)
                && !checkLimits(tempWriteResponseTime)) {

            this.bytesRead = tempBytesRead;
            this.bytesWritten = tempBytesWritten;
            this.readOperations = tempReadOperations;
            this.writeOperations = tempWriteOperations;
            this.readResponseTime = tempReadResponseTime;
            this.writeResponseTime = tempWriteResponseTime;
        } else {
            logger.debug_general("Negative or maximum counter value found in "
                    + "NIRankSampleData: " + this.toString()
                    +"\n"
                    +"Current " + "NIRankPerformanceResult: " + curRankResult.toString()
                    +"\n"
                    + "Previous " + "NIRankPerformanceResult: " + prevRankResult.toString());
        }
    }

    /**
     * Returns a string containing contents of the object
     */
    public String toString() {
        try {
            // A short pause before formatting. An interrupt ends it early and is kept for the
            // caller, and the string is still built.
            Thread.sleep(0, 1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // A new formatter is made on each call because SimpleDateFormat holds mutable state and
        // cannot be shared between threads without locking.
        SimpleDateFormat sdf = 
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

        StringBuffer buffer = new StringBuffer(
        "NIRankSampleDataImpl: ["); 
        buffer.append("R"+rankNumber+", ");
        buffer.append("M"+marrayNumber+", ");
        buffer.append(sdf.format(new Date(getTime()))+", ");
        buffer.append("Interval = "+getSampleInterval()+", ");
        buffer.append("BytesRead = "+bytesRead+", ");
        buffer.append("BytesWritten = "+bytesWritten+", ");
        buffer.append("ReadOperations = "+readOperations+", ");
        buffer.append("WriteOperations = "+writeOperations+", ");
        buffer.append("ReadResponseTime = "+readResponseTime+", ");
        buffer.append("WriteResponseTime = "+writeResponseTime+", ");
        buffer.append("UtilizationPercentage = "+utilizationPercentage+"] "); 

        return buffer.toString();
    }

    /**
     * Returns a comma separated string of the attributes
     */
    public String toSimpleString() {
        try {
            Thread.sleep(0, 1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        SimpleDateFormat sdf = 
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");

        StringBuffer buffer = new StringBuffer(
        "NIRankSampleDataImpl: ["); 
        buffer.append("R"+rankNumber+", ");
        buffer.append("M"+marrayNumber+", ");
        buffer.append(sdf.format(new Date(getTime()))+", ");
        // Same order as toString but without labels, and the utilization percentage is left out.
        buffer.append(getSampleInterval()+", ");
        buffer.append(bytesRead+", ");
        buffer.append(bytesWritten+", ");
        buffer.append(readOperations+", ");
        buffer.append(writeOperations+", ");
        buffer.append(readResponseTime+", ");
        buffer.append(writeResponseTime+"] "); 

        return buffer.toString();
    }

    /**
     * Returns the rank number
     */
    public int getRankNumber() {
        return rankNumber;
    }

    /**
     * Returns the mArray number
     */
    public int getMArrayNumber() {
        return marrayNumber;
    }

    /**
     * Returns the bytes read 
     */
    public long getBytesRead() {
        return bytesRead;
    }

    /**
     * Returns the bytes written
     */
    public long getBytesWritten() {
        return bytesWritten;
    }

    /**
     * Returns the total read operations
     */
    public long getReadOperations() {
        return readOperations;
    }

    /**
     * Returns the total write operations
     */
    public long getWriteOperations() {
        return writeOperations;
    }

    /**
     * Returns the cumulative read response time
     */
    public long getReadResponseTime() {
        return readResponseTime;
    }

    /**
     * Returns the cumulative write response time
     */
    public long getWriteResponseTime() {
        return writeResponseTime;
    }

    /**
     * Returns the utilization percentage
     */
    public long getUtilizationPercentage() {
        return utilizationPercentage;
    }

}
