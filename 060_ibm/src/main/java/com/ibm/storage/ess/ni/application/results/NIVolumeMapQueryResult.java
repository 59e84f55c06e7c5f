package com.ibm.storage.ess.ni.application.results;

public interface NIVolumeMapQueryResult extends NIResult
{
    /**
     * Get the usage descriptors
     * @return usage descriptors
     */
    public NIUsageDescriptor[] getUsageDescriptors();
}
