package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

import java.util.Calendar;
import java.util.List;

/**
 * This is the parent interface for the NISamplesResult objects.
 */
public interface NISamplesResult extends NIResult
{
    /**
     * Error code: the performance metrics database update failed.
     */
    public static final int PERFORMANCEMETRICS_FAILED_UPDATE_DB = -1099681776;

    /**
     * Error code: the performance metrics database query failed.
     */
    public static final int PERFORMANCEMETRICS_FAILED_QUERY_DB = -1099681775;

    /**
     * Error code: the query exceeds the limitation.
     */
    public static final int PERFORMANCEMETRICS_FAILED_QUERY_EXCEEDS_LIMITATION = -1099681774;

    /**
     * Error code: the performance metrics database export failed.
     */
    public static final int PERFORMANCEMETRICS_FAILED_EXPORT_DB = -1099681773;

    /**
     * Error code: the maximum number of volumes was exceeded.
     */
    public static final int PERFORMANCEMETRICS_FAILED_MAXIMUM_NUMBER_OF_VOLUMES = -1099681772;

    /**
     * Returns the timestamp of the first available sample within the date range provided in during the retrieval
     * of the data, or first data sample if no date range specified.
     *
     * @return the firstAvailableSample.
     */
    public Calendar getFirstAvailableSampleTime();

    /**
     * Returns the timestamp of the last available sample within the date range provided in during the retrieval
     * of the data, or last data sample if no date range specified.
     *
     * @return the lastAvailableSample.
     */
    public Calendar getLastAvailableSampleTime();

    /**
     * Returns the samples within the sample data.
     *
     * @return the sampleList.
     */
    public List getSampleList();

}
