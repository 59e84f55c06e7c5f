package com.ibm.storage.ess.pf;

import java.io.Serializable;

/**
 * command message used to communicate with PFDaemon
 */
public class PFCommand implements Serializable {
    
    /**
     * if you add command types, make sure and also update
     * the constant used to error check the command passed
     * to the constructor (below)
     */
    public static final int PF_CMD_STOP = 0;
    public static final int PF_CMD_FORWARD = 1;
    public static final int PF_CMD_CLOSE = 2;
  
    
    /** type of this command */
    public int type;
    
    /** hold a local port, the remote IP, and the remote port */
    public String localPort;
    public String remoteIP;
    public String remotePort;
    /** hosts allowed to connect to the local port (null: any host) */
    public String[] allowedHosts;
    
    public PFCommand( int t, String p1, String p2, String p3, String[] p4 ) {
  	if ( (t <= PF_CMD_CLOSE) && (t >= PF_CMD_STOP) ) {
	    type = t;
	} else {
	    System.out.println( "PFCommand: Illegal command type.. exiting");
	    System.exit(0);
	}
	localPort = p1;
	remoteIP = p2;
	remotePort = p3;
	allowedHosts = p4;
    }
}
