/*
 * Result returning a list of IP addresses as an InetAddress array.
 */
package com.ibm.storage.ess.ni.application.results;

import java.net.InetAddress;

public interface NIIPConfigurationResult extends NIResult
{
    public InetAddress[] getIPList();
}
