/*
 * Software install result carrying a success flag, an error code and an optional int named hmc.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NISoftwareInstallResult;

public class NISoftwareInstallResultImpl extends NIResultImpl implements NISoftwareInstallResult
{

    private static final long serialVersionUID = 1L;
    
    /**
     * Left at -1 by the two-argument constructor; the three-argument one chains to it and then
     * overwrites this value.
     */
    private int hmc = -1;

    public NISoftwareInstallResultImpl(boolean success, long errorcode)
    {
        super(success, errorcode);
        
    }

    public NISoftwareInstallResultImpl(boolean success, long errorcode, int hmc)
    {
        this(success, errorcode);
        this.hmc = hmc;
    }

    public int getHMC()
    {
        return this.hmc;
    }
    

}
