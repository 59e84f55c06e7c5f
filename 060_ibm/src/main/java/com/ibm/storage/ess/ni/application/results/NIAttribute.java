package com.ibm.storage.ess.ni.application.results;

public interface NIAttribute
{
    /**
     * @return whether the attribute holds valid data
     */
    public boolean isValid();
}
