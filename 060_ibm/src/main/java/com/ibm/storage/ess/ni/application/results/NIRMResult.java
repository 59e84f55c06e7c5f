package com.ibm.storage.ess.ni.application.results;

public interface NIRMResult extends NIResult
{
    /**
     * @param objects An array of NIRMResultImpls
     * @return Returns a combined result
     */
    public Object combine(Object[] objects);

    public int getClusterFrom();

    public int getClusterNumber();
}
