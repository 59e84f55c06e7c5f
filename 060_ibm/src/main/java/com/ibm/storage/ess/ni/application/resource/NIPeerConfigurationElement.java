/*
 * Read-only pair of primary and secondary node IP addresses for a peer configuration.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import java.net.InetAddress;

public interface NIPeerConfigurationElement extends NIResource
{
    public InetAddress getPrimaryNodeIP();

    public InetAddress getSecondaryNodeIP();

    public NIResourceID getID();
}
