/*
 * Network addressing of one port: DHCP flag and host name, DNS servers, gateway, IP address, net
 * mask and MTU, each with a getter and setter, while the MAC address can only be read.
 */
package com.ibm.storage.ess.ni.application.resource;

import java.net.InetAddress;

/**
 * Network settings of one I/O port. Every setter logs its own name through addChangedMethod before
 * assigning.
 */
public interface NINetworkPort extends NIIOPort
{
    public String getDHCPHostName();

    /**
     * Returns an array, so a port can hold several DNS servers.
     */
    public InetAddress[] getDNSServers();

    public InetAddress getGateway();

    public InetAddress getIPAddress();

    /**
     * This interface declares no matching setter.
     */
    public String getMACAddress();

    public int getMTU();

    public InetAddress getNetMask();

    public boolean isDHCPEnabled();

    public void setDHCPEnabled(boolean enabled);

    public void setDHCPHostName(String hostname);

    public void setDNSServers(InetAddress[] servers);

    public void setGateway(InetAddress gateway);

    public void setIPAddress(InetAddress address);

    public void setMTU(int mtu);

    public void setNetMask(InetAddress mask);
}
