/*
 * Holds one performance sample for an extent pool: a timestamp and interval kept by the
 * superclass, six traffic counters and four capacity figures. A sample is either built with all
 * values at once, or built empty and then filled by calling updateWithRankPerformanceData once per
 * rank. Each such call adds that rank's change between a current and a previous reading to the
 * running totals. The capacity figures are never touched by that accumulation and are set only by
 * the full constructor or their setters. toString and toSimpleString render the same values, with
 * and without field labels.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.performance.NIPoolSampleData;
import com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.performance.NIPerformanceDatabaseManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NIPoolSampleDataImpl extends NISampleDataImpl implements NIPoolSampleData {
    private static final long serialVersionUID = 1L;
    /**
     * Messages go to the logger obtained for NIPerformanceDatabaseManager rather than for this
     * class, so they appear under that category.
     */
    private static Logger logger = NILoggerFactory.getLogger(NIPerformanceDatabaseManager.class);
    /**
     * Only the pool number is kept, read from the ID at construction, not the ID object itself.
     */
    private int poolNumber;
    private long bytesRead;
    private long bytesWritten;
    private long readOperations;
    private long writeOperations;
    private long readResponseTime;
    private long writeResponseTime;
    /**
     * The four capacity fields are snapshots, set as a whole by the constructor or setters and
     * never summed by updateWithRankPerformanceData.
     */
    private long allocatedRealCapacity;
    private long totalRealCapacity;
    private long definedVolumeCapacity;
    private int overProvisionRatio;

    /**
     * Builds a sample whose counters and capacities are already known, so no rank accumulation is
     * needed; poolID must be non-null because its pool number is read at once.
     */
    public NIPoolSampleDataImpl(NIExtentPoolID poolID, long timeInMillis, int interval, long bytesRead,
            long bytesWritten, long readOperations, long writeOperations, long readResponseTime,
            long writeResponseTime, long allocatedRealCapacity, long totalRealCapacity, long definedVolumeCapacity,
            int overProvisionRatio, boolean success, long errorCode) {
        super(timeInMillis, interval);
        this.poolNumber = poolID.getExtentPoolNumber();
        this.bytesRead = bytesRead;
        this.bytesWritten = bytesWritten;
        this.readOperations = readOperations;
        this.writeOperations = writeOperations;
        this.readResponseTime = readResponseTime;
        this.writeResponseTime = writeResponseTime;
        this.allocatedRealCapacity = allocatedRealCapacity;
        this.totalRealCapacity = totalRealCapacity;
        this.definedVolumeCapacity = definedVolumeCapacity;
        this.overProvisionRatio = overProvisionRatio;
    }

    /**
     * Starts an empty sample with every counter and capacity at zero, ready to sum rank deltas;
     * poolID must be non-null.
     */
    public NIPoolSampleDataImpl(NIExtentPoolID poolID, long timeInMillis, int interval) {
        super(timeInMillis, interval);
        this.poolNumber = poolID.getExtentPoolNumber();
        this.bytesRead = 0;
        this.bytesWritten = 0;
        this.readOperations = 0;
        this.writeOperations = 0;
        this.readResponseTime = 0;
        this.writeResponseTime = 0;
        this.allocatedRealCapacity = 0;
        this.totalRealCapacity = 0;
        this.definedVolumeCapacity = 0;
        this.overProvisionRatio = 0;
    }

    /**
     * Adds one rank's contribution to the pool totals; both results must be non-null. Example: if
     * the current reading shows 5000 bytes read and the previous one 3000, and computeDelta yields
     * their difference, then 2000 is added to bytesRead.
     */
    public void updateWithRankPerformanceData(NIRankPerformanceResult curRankResult,
            NIRankPerformanceResult prevRankResult) {
        long tempBytesRead = computeDelta(curRankResult.getBytesRead(), prevRankResult.getBytesRead());
        long tempBytesWritten = computeDelta(curRankResult.getBytesWritten(), prevRankResult.getBytesWritten());
        long tempReadOperations = computeDelta(curRankResult.getReadOperations(), prevRankResult.getReadOperations());
        long tempWriteOperations = computeDelta(curRankResult.getWriteOperations(),
                prevRankResult.getWriteOperations());
        long tempReadResponseTime = computeDelta(curRankResult.getRankReadResponseTime(),
                prevRankResult.getRankReadResponseTime());
        long tempWriteResponseTime = computeDelta(curRankResult.getRankWriteResponseTime(),
                prevRankResult.getRankWriteResponseTime());

        // All six deltas are computed before any is checked, so the update is all or nothing: if
        // checkLimits flags any one of them, none of the six totals changes and this rank is left
        // out of the pool sum.
        if (checkLimits(tempBytesRead) || checkLimits(tempBytesWritten) || checkLimits(tempReadOperations)
                || checkLimits(tempWriteOperations) || checkLimits(tempReadResponseTime)
                || checkLimits(tempWriteResponseTime)) {
            // The message shows this sample's state before the rejected update together with both
            // rank readings, so the flagged counter can be traced.
            logger.debug_general("Negative or maximum counter value found in NIPoolSampleData: " + this.toString()
                    + "\n" + "Current NIRankPerformanceResult: " + curRankResult.toString() + "\n"
                    + "Previous NIRankPerformanceResult: " + prevRankResult.toString());
            return;
        }

        // Reached only when every delta passed the check; plain addition means that calling this
        // for each rank of the pool yields pool-wide sums for the interval.
        this.bytesRead += tempBytesRead;
        this.bytesWritten += tempBytesWritten;
        this.readOperations += tempReadOperations;
        this.writeOperations += tempWriteOperations;
        this.readResponseTime += tempReadResponseTime;
        this.writeResponseTime += tempWriteResponseTime;
    }

    @Override
    public int getPoolNumber() {
        return poolNumber;
    }

    @Override
    public long getBytesRead() {
        return bytesRead;
    }

    @Override
    public long getBytesWritten() {
        return bytesWritten;
    }

    @Override
    public long getReadOperations() {
        return readOperations;
    }

    @Override
    public long getWriteOperations() {
        return writeOperations;
    }

    @Override
    public long getReadResponseTime() {
        return readResponseTime;
    }

    @Override
    public long getWriteResponseTime() {
        return writeResponseTime;
    }

    @Override
    public long getAllocatedRealCapacity() {
        return allocatedRealCapacity;
    }

    /**
     * Capacities are overwritten rather than accumulated, since they describe the pool at one
     * moment, not a change over the interval.
     */
    public void setAllocatedRealCapacity(long allocatedRealCapacity) {
        this.allocatedRealCapacity = allocatedRealCapacity;
    }

    @Override
    public long getTotalRealCapacity() {
        return totalRealCapacity;
    }

    public void setTotalRealCapacity(long totalRealCapacity) {
        this.totalRealCapacity = totalRealCapacity;
    }

    @Override
    public long getDefinedVolumeCapacity() {
        return definedVolumeCapacity;
    }

    public void setDefinedVolumeCapacity(long definedVolumeCapacity) {
        this.definedVolumeCapacity = definedVolumeCapacity;
    }

    @Override
    public int getOverProvisionRatio() {
        return overProvisionRatio;
    }

    public void setOverProvisionRatio(int overProvisionRatio) {
        this.overProvisionRatio = overProvisionRatio;
    }

    @Override
    public String toString() {
        try {
            Thread.sleep(0L, 1);
        }
        catch (InterruptedException e) {
            // Keep the interrupt status for the caller
            Thread.currentThread().interrupt();
        }
        // A new formatter is made on each call; the single 'S' prints milliseconds without zero
        // padding, so 7 ms renders as ':7', not ':007'.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NIPoolSampleResult: [");
        // The pool number, for example 'P3', is appended directly before the timestamp with no
        // separator between them.
        buffer.append("P" + poolNumber);
        buffer.append(sdf.format(new Date(getTime())) + ", ");
        buffer.append("Interval = " + getSampleInterval() + ", ");
        buffer.append("BytesRead = " + bytesRead + ", ");
        buffer.append("BytesWritten = " + bytesWritten + ", ");
        buffer.append("ReadOperations = " + readOperations + ", ");
        buffer.append("WriteOperations = " + writeOperations + ", ");
        buffer.append("ReadResponseTime = " + readResponseTime + ", ");
        buffer.append("WriteResponseTime = " + writeResponseTime + ", ");
        buffer.append("AllocatedRealCapacity = " + allocatedRealCapacity + ", ");
        buffer.append("TotalRealCapacity = " + totalRealCapacity + ", ");
        buffer.append("DefinedVolumeCapacity = " + definedVolumeCapacity + ", ");
        buffer.append("OverProvisionRatio = " + overProvisionRatio + "]");
        return buffer.toString();
    }

    // A more compact version of the toString
    public String toSimpleString() {
        try {
            Thread.sleep(0L, 1);
        }
        catch (InterruptedException e) {
            // Keep the interrupt status for the caller
            Thread.currentThread().interrupt();
        }
        // Apart from dropping the labels, the output matches toString value for value and in the
        // same order, so reading it depends on knowing that order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
        StringBuffer buffer = new StringBuffer("NIPoolSampleResult: [");
        buffer.append("P" + poolNumber);
        buffer.append(sdf.format(new Date(getTime())) + ", ");
        buffer.append(getSampleInterval() + ", ");
        buffer.append(bytesRead + ", ");
        buffer.append(bytesWritten + ", ");
        buffer.append(readOperations + ", ");
        buffer.append(writeOperations + ", ");
        buffer.append(readResponseTime + ", ");
        buffer.append(writeResponseTime + ", ");
        buffer.append(allocatedRealCapacity + ", ");
        buffer.append(totalRealCapacity + ", ");
        buffer.append(definedVolumeCapacity + ", ");
        buffer.append(overProvisionRatio + "]");
        return buffer.toString();
    }
}
