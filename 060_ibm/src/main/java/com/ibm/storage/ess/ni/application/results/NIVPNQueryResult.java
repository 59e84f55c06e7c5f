package com.ibm.storage.ess.ni.application.results;

/**
 * Class for storing result of the VPN connection status query operation.
 */
public interface NIVPNQueryResult extends NIResult
{
    /**
     * Gets the VPN connection status
     * @return vpn connection status
     */
    public boolean isRemoteSupportVPNActive();

    /**
     * Gets the hmc side of the VPN
     * @return hmc side of the VPN
     */
    public int getHMC();
}
