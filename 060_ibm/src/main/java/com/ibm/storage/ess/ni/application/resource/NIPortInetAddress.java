package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.net.InetAddress;

/**
 * Pairs an IP address with a port number. Nothing is checked, so a null address or any int port,
 * including negative values or values above 65535, is kept as given.
 */
public interface NIPortInetAddress extends NIResource
{
    /**
     * Note: this method returns null. NIResourceID is not applicable for objects
     *  of this class.
     *
     *  @return null
     */
    public NIResourceID getID();

    public InetAddress getIP();

    public int getPort();

    /**
     *    Set IP address for Port.
     *    @param ip
     */
    public void setIP(InetAddress ip);

    /**
     *    Set port number.
     *    @param port
     */
    public void setPort(int port);
}
