/*
 * Read-only view of one rank's performance counters: bytes and operations for reads and writes,
 * read and write response times, loading time, the Calendar stamp of the reading, and whether the
 * rank's data is encrypted.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import java.util.Calendar;

/**
 * Implementation class for the {@link NIRankPerformanceResult}
 * interface.
 */
public interface NIRankPerformanceResult extends NIResult
{
    /**
     * Identifies the rank that all the counters below belong to.
     */
    public NIRankID getRank();

    public long getBytesRead();

    public long getBytesWritten();

    /**
     * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getReadOperations()
     */
    public long getReadOperations();

    /**
     * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getWriteOperations()
     */
    public long getWriteOperations();

    /**
     * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRankReadResponseTime()
     */
    public long getRankReadResponseTime();

    /**
     * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRankWriteResponseTime()
     */
    public long getRankWriteResponseTime();

    /**
     * com.ibm.storage.ess.ni.application.results.performance.NIRankPerformanceResult#getRankLoadingTime()
     */
    public long getRankLoadingTime();

    /**
     * Returns a Calendar, unlike NISampleData.getTime, which returns milliseconds.
     */
    public Calendar getTime();

    /**
     * Has the same form as the encryption flag on the extent pool result.
     */
    public boolean isDataEncrypted();
}
