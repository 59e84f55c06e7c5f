package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Returns the storage system summary sample result of the specified LSS for the storage system for a range
 * of times specified by the getFirstAvailableSampleTime() and getLastAvailableSampleTime() method of the NISamplesResult.
 */
public interface NILSSAverageSampleResult extends NISamplesResult
{

    /**
     * Getter to return the ESSID of the ESS system associated to the performance data
     * @see com.ibm.storage.ess.ni.identifiers.NIESSID
     *
     * @return the ESSID
     */
    public NIESSID getESSID();
}
