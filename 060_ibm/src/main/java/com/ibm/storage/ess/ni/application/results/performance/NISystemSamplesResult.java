package com.ibm.storage.ess.ni.application.results.performance;

import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * Tags a list of samples with their ESS. Here essID is an ordinary field, so it is serialized with
 * the object.
 */
public interface NISystemSamplesResult extends NISamplesResult
{
    /**
     * Gets the resourceID associated with this sample data.
     * @return Returns an NIESSID
     */
    public NIESSID getESSID();
}
