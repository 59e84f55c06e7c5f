package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIVPNQueryResult;

/**
 * Class for storing result of the VPN connection status query operation.
 */
public class NIVPNQueryResultImpl extends NIResultImpl implements NIVPNQueryResult {
	private static final long serialVersionUID = 1L;
         
	/**
	 * Specifies whether VPN is active.
	 */
	private boolean isRemoteSupportVPNActive = false;
	
	/**
     * Specifies hmc side of VPN.
     */
	private int hmc = -1;
	
	
	
	/**
     * Constructor
     * @param successful result of the VPN connection status query operation. True if query operation has been successful
     * @param code return code of the VPN connection status query operation
     * @param isRemoteSupportVPNActive vpn connection status
     * @param hmc specifies hmc side of VPN
     * 
     */
	public NIVPNQueryResultImpl(boolean successful, int code, boolean isRemoteSupportVPNActive, int hmc) 
	{
	    super(successful, code);
        // The constructor always overwrites the false and -1 defaults, so callers never see them.
        this.isRemoteSupportVPNActive = isRemoteSupportVPNActive;
        this.hmc = hmc;
	} 
	
	/**
	 * Gets the VPN connection status
	 * @return vpn connection status
	 */
    public boolean isRemoteSupportVPNActive()
    {
        return isRemoteSupportVPNActive;
    }
    
    /**
     * Gets the hmc side of the VPN
     * @return hmc side of the VPN
     */
    public int getHMC()
    {
        return hmc;
    }
    
    public String toString()
    {
	    // Appends to the base description, so whatever NIResultImpl prints comes first.
	    return super.toString() + "; hmc =  " + hmc + ", isRemoteSupportVPNActive = " + isRemoteSupportVPNActive;
    }
}
