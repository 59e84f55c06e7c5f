package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.application.results.NIResult;

import java.util.Calendar;
import java.util.List;

/**
 * result of a query for array performance sample data.
 */
public interface NISamplesResult extends NIResult
{
    /**
     * return the first sample collected for this array.
     * @return calendar point in time showing when the first sample for this
     * array was collected.
     */
    Calendar getFirstAvailableSampleTime();

    /**
     * return the last sample collected for this array.
     * @return calendar point in time showing when the last sample for this
     * array was collected. 
     */
    Calendar getLastAvailableSampleTime();
    
    /**
     * return the list of collected samples.
     * @return list of objects representing collected samples.
     */
    List getSampleList();

    /** <p> SS: performance metrics failed to update database. </p> */
    public static final int PERFORMANCEMETRICS_FAILED_UPDATE_DB 
        = 0xBE743010;

    /** <p> SS: performance metrics failed to query database. </p> */
    public static final int PERFORMANCEMETRICS_FAILED_QUERY_DB 
        = 0xBE743011;
    
    /** <p> DR: performance metrics query exceeds limitation. </p> */
    public static final int PERFORMANCEMETRICS_FAILED_QUERY_EXCEEDS_LIMITATION 
        = 0xBE743012;

    /** <p> SS: performance metrics failed to export database. </p> */
    public static final int PERFORMANCEMETRICS_FAILED_EXPORT_DB 
        = 0xBE743013;
}
