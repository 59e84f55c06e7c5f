package com.ibm.storage.ess.ni.application.results.performance;

/**
 * performance data sample for a rank.
 */
public interface NIRankSampleData extends NISampleData
{
    
    /**
     * <p>
     * This method returns the mArray number for this sample data.
     * </p>
     * @return mArray number.
     */
    int getMArrayNumber();

    /**
     * returns the rank number identifying the rank that this performance
     * sample data is for.
     * @return rank number.
     */
    int getRankNumber();

    /**
     * returns the number of bytes that were read from this rank by the system.
     * @return bytes read.
     */
    long getBytesRead();

    /**
     * returns the number of bytes written to this rank by the system.
     * @return bytes written.
     */
    long getBytesWritten();

    /**
     * returns the number of read operations for this rank performed 
     * by the system.
     * @return read operations.
     */
    long getReadOperations();

    /**
     * returns the number of write operations for this rank performed
     * by the system.
     * @return write operations.
     */
    long getWriteOperations();

    /**
     * returns the read response time for this rank.
     * @return read response time or -1 if it is not known.
     */
    long getReadResponseTime();

    /**
     * returns the write response time for this rank.
     * @return write response time or -1 if it is not known.
     */
    long getWriteResponseTime();

    /**
     * returns the utilization percentage for this rank.
     * @return utilization percentage.
     */
    long getUtilizationPercentage();

}
