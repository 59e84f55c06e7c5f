/*
 * Pairs a peer's IP address with a password; the address's textual host form serves both as the
 * lookup key and as the printed representation.
 */
package com.ibm.storage.ess.ni.messageRouter.security;

import java.net.InetAddress;

public class NIMREssServerSecurityData
{
    private InetAddress ip;

    private String password;
    
    public NIMREssServerSecurityData(InetAddress ip, String password)
    {
        this.ip = ip;
        this.password = password;
    }
    
    public String getKey()
    {
        return ip.getHostAddress();
    }
    
    public InetAddress getIP()
    {
        return ip;
    }
    
    public String getPassword()
    {
        return password;
    }
    
    public String toString()
    {
        return ip.getHostAddress();
    }
}
