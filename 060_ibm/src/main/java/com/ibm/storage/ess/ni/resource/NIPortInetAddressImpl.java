package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.net.InetAddress;

/**
 * Pairs an IP address with a port number. Nothing is checked, so a null address or any int port,
 * including negative values or values above 65535, is kept as given.
 */
public class NIPortInetAddressImpl extends NIResourceImpl 
                                       implements  NIPortInetAddress{

    /**
     * Version ID so that serialization of this object can work correctly.
     */
    private static final long serialVersionUID = 1L;

    protected InetAddress ip;
    protected int         port;

    public NIPortInetAddressImpl(InetAddress ip, int port)
    {
        this.ip = ip;
        this.port = port;
    }
    
    /** Default constructor...do nothing, empty impl.
     *
     */
    public NIPortInetAddressImpl() {
    }

    public String toString(){
    	
        StringBuffer buffer = new StringBuffer("NIPortInetAddress: [");
        buffer.append("ip = "+ip+", ");
        buffer.append("port = "+port+"]");
        return buffer.toString();
    }

    ////////////////////////////////////////////////////////////////////////////
    // NIResource methods
    ////////////////////////////////////////////////////////////////////////////
    /** Note: this method returns null. NIResourceID is not applicable for objects
     *  of this class.
     * 
     *  @return null
     */
    public NIResourceID getID()
    {
        // This resource has no identifier of its own, so callers of getID must handle null.
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////
    // NIPortInetAddress methods
    ////////////////////////////////////////////////////////////////////////////
    public InetAddress getIP()
    {
        return ip;
    }

    public int getPort()
    {
        return port;
    }

    ////////////////////////////////////////////////////////////////////////////
    // Set methods to make resource impl classes mutable
    ////////////////////////////////////////////////////////////////////////////

    /**
     *    Set IP address for Port.
     *    @param ip 
     */
    public void setIP(InetAddress ip){
        
        // The string must match this setter's name and is passed before the field changes; rename
        // both together.
        addChangedMethod("setIP");
        this.ip = ip;
    }

    /**
     *    Set port number.
     *    @param port 
     */
    public void setPort(int port){
        
        // Same rule as setIP: the name passed must be this method's own name.
        addChangedMethod("setPort");
        this.port = port;
    }
}
