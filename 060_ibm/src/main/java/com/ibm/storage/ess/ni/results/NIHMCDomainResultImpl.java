package com.ibm.storage.ess.ni.results;

/**
 * Success flag and code of a domain request on one HMC.
 */
public class NIHMCDomainResultImpl extends NIResultImpl implements NIHMCDomainResult
{
    private static final long serialVersionUID = 1L;

    private int hmc;

    public NIHMCDomainResultImpl(int hmc, boolean success, long errorCode)
    {
        super(success, errorCode);
        this.hmc = hmc;
    }

    public int getHMC()
    {
        return hmc;
    }

    public String toString()
    {
        return "NIHMCDomainResult: hmc = " + hmc + ", " + super.toString();
    }
}
