package com.ibm.storage.ess.ni.application;

import java.io.Serializable;
import java.net.InetAddress;

/*------------------------------------------------------------------------------*/
/*   Class: NIServicesInfo
 * 
 * This class holds the addresses of up to two servers that NIServices
 * connects to.
 * The second server address may be null if only one server is used.
 *  
 *----------------------------------------------------------------------------------
 */
public class NIServicesInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private InetAddress serverAddress1;
    private InetAddress serverAddress2;

    /**
     * Construct a NIServicesInfo object for a single server.
     *  
     * @param serverAddress The server that NIServices needs to connect to.
     */
    public NIServicesInfo(InetAddress serverAddress) {
        this.serverAddress1 = serverAddress;
        this.serverAddress2 = null;
    }

    /**
     * Construct a NIServicesInfo object for two servers.
     * 
     * @param hmcAddress1 The HMC address 1 for NIServices to connect to.
     * 
     * @param hmcAddress2 The HMC address 2 for NIServices to connect to. Could 
     * be a null.
     */
    public NIServicesInfo(InetAddress hmcAddress1, InetAddress hmcAddress2) {
        this.serverAddress1 = hmcAddress1;
        this.serverAddress2 = hmcAddress2;
    }

    /**
     * Return one of the addresses this object was constructed with.
     * 
     * @param num Which address needs to be retrieved. 
     * 0 - first address, 1- second address.
     * Anything else will return null.
     * @return  InetAddress - returns one of the addresses.
     */
    public InetAddress getAddress(int num) {
        if (num == 0)
            return serverAddress1;
        else if (num == 1)
            return serverAddress2;
        return null;
    }
    
    /**
     * Return an array to used by NIServices as a server array.
     * 
     * @return InetAddress[] The server array consists of server(s).
     */
    InetAddress[] toArray() {
        InetAddress[] result = null;
        if (this.serverAddress2 == null) {
            result = new InetAddress[] {this.serverAddress1};
        } else {
            result = new InetAddress[] {this.serverAddress1, this.serverAddress2};
        }
        return result;
    }

    
    @Override
    public String toString() {
        return "NIServicesInfo = [" + this.serverAddress1 
        + "], [" + this.serverAddress2 + "]";
    }

	public void setPeerAddress(InetAddress peerIPAddress) {
		serverAddress2 = peerIPAddress;
	}
}
