package com.ibm.storage.ess.ni.application.resource;

import java.net.InetAddress;

public interface NICECNetworkPort extends NIResource
{
    /**
     * @return the IP address of the port
     */
    public InetAddress getIPAddress();

    public void setIPAddress(InetAddress value);

    /**
     * @return the subnet mask of the port
     */
    public InetAddress getSubnetMask();

    public void setSubnetMask(InetAddress value);

    /**
     * @return the gateway of the port
     */
    public InetAddress getGateway();

    public void setGateway(InetAddress value);

    /**
     * @return the primary DNS server of the port
     */
    public InetAddress getPrimaryDNS();

    public void setPrimaryDNS(InetAddress value);

    /**
     * @return the secondary DNS server of the port
     */
    public InetAddress getSecondaryDNS();

    public void setSecondaryDNS(InetAddress value);

    /**
     * @return the speed of the port
     */
    public String getPortSpeed();

    /**
     * @return the type of the port
     */
    public int getPortType();

    /**
     * @return the server (0 or 1) the port belongs to
     */
    public int getServer();

    /**
     * @return the state of the port
     */
    public int getState();

    /**
     * @return whether the port is for customer use
     */
    public boolean isUserPort();
}
