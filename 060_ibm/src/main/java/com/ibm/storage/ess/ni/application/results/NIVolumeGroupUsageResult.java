package com.ibm.storage.ess.ni.application.results;

public interface NIVolumeGroupUsageResult extends NIResult
{
    /**
     * Get the Volume Group usage descriptors
     * @return usage descriptors
     */
    public NIUsageDescriptor[] getUsageDescriptors();
}
