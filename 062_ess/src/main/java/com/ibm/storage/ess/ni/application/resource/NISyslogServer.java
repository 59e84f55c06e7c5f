package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * This represents a Syslog Server
 * 
 */

public interface NISyslogServer extends NIResource {

	
	/* 
	 * The default TCP port number. 
	 */
    public static final int DEFAULT_TCP_PORT = 514; /* TCP Logging port */

 	/* 
 	 * Syslog Server is inactive. 
 	 */
    public static final int INACTIVE_STATE = 0; /* Syslog Server is disabled */
    
    /**
     * getState reports whether the server is enabled (0 or 1). That is separate from
     * getAccessState, which reports offline (0), online (1) or unknown (2).
     */
    public static final int ACTIVE_STATE         = 1; /* Syslog Server is enabled */
	
	/*
	 * Syslog Server access is offline. 
	 */
	 public static final int ACCESS_STATE_OFFLINE = 0x00; /* Access State offline */
	 
	 /* 
	  * Syslog Server is online.
	  */
	 public static final int ACCESS_STATE_ONLINE = 0x01; /* Access State Online */

	/* 
	 * Unknown state for a Syslog Server.
	 */
	public static final int ACCESS_STATE_UNKNOWN = 0x02; /* Access State Unknown */

	/*
	 * These are codes for supported Syslog message types.
	 */
    public static final int SYSLOG_ALL     = 0; /* Send ALL Types of Messages */
    /**
     * AUDIT, MESSAGE and EVENT use separate bits (1, 2, 4). ALL is 0, not their union 7, and 0
     * matches no bit test, so check for ALL by equality first.
     */
    public static final int SYSLOG_AUDIT   = 1; /* Send AUDIT Types of Messages */
    public static final int SYSLOG_MESSAGE = 2; /* Send MESSAGE Types of Messages */
    public static final int SYSLOG_EVENT   = 4; /* Send EVENT Types of Messages */
    
    /*
	 * These are codes for supported transport protocols. 
	 */    
	public static final int PROTOCOL_TCP = 0x00; /* Protocol TCP */
	/**
	 * Values returned by getProtocol. TLS (1) and TCP (0) match NISyslogProtocolStatus.TLS_ENABLED
	 * and TLS_DISABLED only in number.
	 */
	public static final int PROTOCOL_TLS = 0x01; /* Protocol TLS */    
    
	
	/**
	 * This method returns the unique identifier for the resource.
	 * 
	 * @return Resource Identifier.
	 */
	public NIResourceID getID();
	

	/**
	 * This method gets the IPV4 or IPV6 address of the server.
	 * 
	 * @return IPV4 or IPV6 address of the Syslog server.
	 */
	public String getIP();


	/**
	 * This method gets the TCP port number of the Syslog server.
	 * 
	 * @return TCP port number of the Syslog server.
	 */
	public int getPort();

	
	/**
	 * This method gets the state of the Syslog server.
	 * 
	 * @return State of the Syslog server.
	 */
	public int getState();
	
	
	/**
	 * This method gets the real hmc number
	 * 
	 * @return the real hmc number of the Syslog server
	 */
	public int getHMC();


	/**
	 * This method gets the message type of the Syslog server. See description in the
	 * constants area above.
	 * 
	 * @return Message type of the Syslog server.
	 */
	public int getType();

	/**
	 * This method gets the access state of the Syslog server. 
	 * 
	 * @return Access state of the Syslog server.
	 */
	public int getAccessState();

	/**
	 * This method gets the protocol that is used for the Syslog server.
	 * 
	 * @return Protocol of the Syslog server.
	 */
	
	public int getProtocol();
}
