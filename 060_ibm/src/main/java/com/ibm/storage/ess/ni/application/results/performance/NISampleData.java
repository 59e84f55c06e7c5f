package com.ibm.storage.ess.ni.application.results.performance;

/**
 * The Abstract NISampleDataImpl class is the base class for NI performance data
 * classes, and contains those data items that are common to all performance
 * data.
 */
public interface NISampleData
{
    /**
     * Returns the timeInMillis of the Calendar marking the approximate end of
     * the period covered by this NISampleDataImpl instance
     *
     * @return millis -- the millis time of the Calendar marking the approximate
     *         end of the period covered
     */
    public long getTime();

    /**
     * Returns the time interval covered by this NISampleDataImpl instance
     *
     * @return interval -- the time interval in seconds covered by this
     *         NISampleDataImpl instance
     */
    public int getSampleInterval();
}
