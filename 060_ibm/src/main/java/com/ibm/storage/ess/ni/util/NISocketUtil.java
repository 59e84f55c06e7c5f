package com.ibm.storage.ess.ni.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Utility functions for sockets.
 * 
 */
public class NISocketUtil {

    /**
     * True when a TCP connection opens within timeout milliseconds; 0 means no limit. Refusal,
     * timeout or an unresolved host all give false.
     */
    public static boolean ping(String ip, int port, int timeout) {       
        try {            
            Socket sock = createSocket(ip, port, timeout);            
            sock.close();            
            return true;        
        } catch (IOException e) {            
            return false;        
        }    
    }    
    
	/**
	 * Create a socket with timeout
	 * 
	 * @param ip
	 * @param port
	 * @param timeout
	 * @return Socket
	 * @throws IOException
	 */	
	public static Socket createSocket(String ip, int port, int timeout) throws IOException {
	
	    // The caller owns the returned socket and must close it.
	    SocketAddress sockaddr = new InetSocketAddress(ip, port);        
	    Socket sock = new Socket();    
	    sock.connect(sockaddr, timeout);
	   
	    return sock;
	}	

}
