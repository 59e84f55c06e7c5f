package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NILSSID;

/**
 * Returns the LSS sample result of the specified LSS
 */
public interface NILSSSamplesResult extends NISamplesResult
{

    /**
     * Getter to return the LSSID of the ESS system associated to the performance data
     * @see com.ibm.storage.ess.ni.identifiers.NILSSID
     *
     * @return LSSID
     */
    public NILSSID getLSSID();
}
