package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.messageRouter.NIRoutingTableEntry;
import com.ibm.storage.ess.ni.resource.NIESSDomainElementImpl;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import java.net.InetAddress;

/**
 * Represents an ESS entry in the network. An ESS entry is a single ESS member
 * of the network. An ESS entry will have an ESS ID, Management Node ID,
 * two ESS node IP addresses, and the security login information. Any of the
 * IP addresses could be null.
 */
public interface NIESSDomainElement extends NIResource
{
    /**
     * getter for ESS ID
     *
     * @return <code>NIESSID</code>
     */
    public NIESSID getESS();

    /**
     * getter for ESS0 CEC IP address (might be <code>null</code>)
     *
     * @return <code>InetAddress</code>
     */
    public InetAddress getLeftNode();

    /**
     * getter for the login information
     *
     * @return <code>NIAuthenticationInfo</code>
     */
    public NIAuthenticationInfo getLogin();

    /**
     * getter for ESS1 CEC IP address (might be <code>null</code>)
     *
     * @return <code>InetAddress</code>
     */
    public InetAddress getRightNode();

    /**
     * getter for Management Node ID
     *
     * @return String
     */
    public String getMN();

    /**
     * getter for ESS0 CEC connection security
     *
     * @return <code>boolean</code>
     */
    public boolean isLeftSecure();

    /**
     * getter for ESS1 CEC connection security
     *
     * @return <code>boolean</code>
     */
    public boolean isRightSecure();

    /**
     * getter for ESS1 CEC Connection Status
     *
     * @return <code>int</code>
     */
    public int getRightConnectionStatus();

    /**
     * getter for ESS0 CEC Connection Status
     *
     * @return <code>int</code>
     */
    public int getLeftConnectionStatus();

    /**
     * Query method to get the network ID for this object
     *
     * @return always <code>null</code>
     */
    public NIResourceID getID();

    /**
     * Update the IP address value for the ESS0 CEC.
     *
     * @param address the new IP address
     */
    public void setLeftNode(InetAddress address);

    /**
     * Update the login information.
     *
     * @param info the new login information.
     */
    public void setLogin(NIAuthenticationInfo info);

    /**
     * Update the ESS1 CEC IP address
     * @param address
     */
    public void setRightNode(InetAddress address);

    /**
     * Creates a NIRoutingTableEntry from an NIESSDomainElementImpl.
     *
     * @param left true if require the ESS0 cluster member, false otherwise
     * @return NIRoutingTableEntry
     */
    public NIRoutingTableEntry toRoutingEntry(boolean left);

    /**
     * clone this object
     */
    public NIESSDomainElementImpl cloneMe();
}
