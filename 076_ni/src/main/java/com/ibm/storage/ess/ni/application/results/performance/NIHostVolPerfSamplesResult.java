package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIHostName;

/**
 * Returns the NISamplesResult of the specified volume/group by the provided host
 */
public interface NIHostVolPerfSamplesResult extends NISamplesResult
{
    /**
     * Getter to return the hostName associated to the performance data
     * @see com.ibm.storage.ess.ni.identifiers.NIHostName
     *
     * @return hostName
     */
    public NIHostName getHostName();
}
