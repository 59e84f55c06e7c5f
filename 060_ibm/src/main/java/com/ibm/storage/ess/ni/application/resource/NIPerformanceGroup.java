package com.ibm.storage.ess.ni.application.resource;

public interface NIPerformanceGroup extends NIResource
{
    /**
     * @return the performance policy of the group
     */
    public int getPerformancePolicy();
}
