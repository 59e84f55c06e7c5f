package com.ibm.storage.ess.ni.application.results;

public interface NIDownlevelable
{
    /**
     * Changes the format of the response to be compatible with downlevel versions of the NIAgentInterface.
     */
    public void toDownlevelVersion();
}
