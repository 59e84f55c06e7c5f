package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.net.InetAddress;

/**
 * NIHMCNetworkAddress Result - this is the result obtained when the HMCNetworkAddress in the config resource
 * is queried.  It's the information of the hmc that is on the same network as the ArrayH, as well as the ArrayH
 */
public interface NIHMCNetworkAddressResult extends NIResult
{
    /**
     * This result carries no resource ID and always returns null.
     */
    public NIResourceID getID();

    /**
     * Returns the name of the hmc that is on the same network as the ArrayH.
     */
    public String getHostName();

    public void setHostName(String hostName);

    /**
     * Returns the IP addresses that are on the same network as the ArrayH.
     */
    public InetAddress[] getIPAddresses();

    /**
     * Sets the hmc ip addresses that are on the same network as the ArrayH.
     */
    public void setIpAddresses(InetAddress[] ipAddresses);

    /**
     * Returns the the hmc number
     */
    public int getHMCNumber();

    /**
     * Sets the hmc number
     * @param number hmc number
     */
    public void setHMCNumber(int number);

    /**
     * Collects the non-null results of the different scopes into an array.
     */
    public Object combine(Object[] objects);
}
