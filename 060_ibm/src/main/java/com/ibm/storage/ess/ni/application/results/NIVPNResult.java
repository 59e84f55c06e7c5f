package com.ibm.storage.ess.ni.application.results;

/**
 * Class for storing return code information of operations with VPN connections.
 */
public interface NIVPNResult extends NIResult
{
    /**
     * Return whether a VPN connect attempt was made
     * @return true if the command passed to the constructor was a connect attempt
     */
    public boolean isConnectAttempt();
}
