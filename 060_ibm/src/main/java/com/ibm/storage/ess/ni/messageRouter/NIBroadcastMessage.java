package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * <code>NIBroadcastMessage</code> is an object that holds all the
 * required information about a Message Router broadcast message.
 */
public class NIBroadcastMessage {
	
   // number of fields in a broadcast message
   private final static int N_MESSAGE_FIELDS =  7;

   // character that separates fields in a broadcast message
   private static final char FIELD_SEPARATOR = '/';

   /**
    * Field order on the wire is
    * serverName/ip1/ip2/port/domainGroupID/storagePlexName/secondaryPort.
    */
   private InetAddress ip1;
   private InetAddress ip2;
   private String      serverName;
   private int         port;
   private int  	   secondaryPort;
   private String      domainGroupID;
   private String      storagePlexName;
   
   /**
    * This logger is named after NIRoutingTableEntry, so broadcast parse errors are logged under
    * that class.
    */
   private final static Logger routingTableEntryLogger = 
	                           NILoggerFactory.getLogger(NIRoutingTableEntry.class);
   
   /**
    * <p>This method constructs a broadcast message object using the data in a
    * broadcast message.</p>
    * 
    * @param buff - the broadcast message.
    */
   public NIBroadcastMessage(byte[] buff) throws Exception {
	 // The bytes are decoded with the platform default charset.
	 String temp = new String(buff);
	 
     // StringTokenizer skips empty fields, so "a//b" yields two tokens. An empty field shifts
     // every later field left by one.
     StringTokenizer token = new StringTokenizer(temp,String.valueOf(FIELD_SEPARATOR));
     int nTokens = token.countTokens();

     // At least seven tokens are required. For a short message, the first token, normally the
     // server name, is quoted in the exception. Zero tokens fall through to the next branch.
     if ((nTokens < N_MESSAGE_FIELDS) && (nTokens >= 1 )) {
       	// The message was incomplete.
       	throw new NIMessageRouterException("MR Broadcast Exception: Incomplete message from " + token.nextToken());
     }
     else if (nTokens < N_MESSAGE_FIELDS) {
        // The message was empty.
	   	 throw new NIMessageRouterException("MR Broadcast Exception: Incomplete broadcast message.  Unable to read message.");
     }
		
     if (nTokens >= N_MESSAGE_FIELDS) {
		try {
			serverName = token.nextToken();
			// getByName parses a literal address directly, but a host name may trigger a DNS
			// lookup here.
			ip1        = InetAddress.getByName(token.nextToken());
			ip2        = InetAddress.getByName(token.nextToken());
			port       = Integer.parseInt(token.nextToken());
			domainGroupID = token.nextToken();
			storagePlexName = token.nextToken();
			// secondaryPort defaults to the primary port when the seventh token is missing or not
			// numeric.
			secondaryPort = port;
			// An optional trailing field holds the secondary MR port.
			if (token.hasMoreTokens()) {
				try {
					secondaryPort = Integer.parseInt(token.nextToken());
			    }  catch (Exception e) {
					// Don't throw the exception.  In most cases the message
			    	// will be of the correct form
					routingTableEntryLogger.throwable(e);
				}
			}
		} catch (Exception e) {
			// Parse failures are logged and then reported to the caller as an unusable message.
			routingTableEntryLogger.throwable(e);
			throw new NIMessageRouterException("MR Broadcast Exception: Unable to parse message from " + serverName);
		}
     }
   }
		
  /**
   * <p>This method constructs a broadcast message object using the passed in
   * data as input.</p>
   * 
   * @param inIpAddress1 - Primary InetAddress to broadcast
   * @param inIpAddress2 - Secondary InetAddress to broadcast, may be null
   * @param inPort - the port used for message routing.
   * @param inServerName - the server name.
   * @param inDomainGroupID - the domain group ID.
   * @param inStoragePlexName - the storage plex name.
   */
   public NIBroadcastMessage(InetAddress inIpAddress1,
			                  InetAddress inIpAddress2,
			                  int inPort,
			                  String inServerName,
			                  String inDomainGroupID,
			                  String inStoragePlexName) {
     ip1        	   = inIpAddress1;
     ip2        	   = inIpAddress2;
     serverName	   = inServerName;
     domainGroupID   = inDomainGroupID;
     port            = inPort;
     // Without an explicit secondary port, the primary port is used for both.
     secondaryPort   = port;
     storagePlexName = inStoragePlexName;
   }


   /**
    * <p>This method constructs a broadcast message object using the passed in
    * data as input.</p>
    * 
    * @param inIpAddress1 - Primary InetAddress to broadcast
    * @param inIpAddress2 - Secondary InetAddress to broadcast, may be null
    * @param inPort1 - the primary port used for message routing.
    * @param inServerName - the server name.
    * @param inDomainGroupID - the domain group ID.
    * @param inStoragePlexName - the storage plex name.
    * @param inPort2 - the secondary port for message routing.
    */
    public NIBroadcastMessage(InetAddress inIpAddress1,
			                   InetAddress inIpAddress2,
			                   int inPort1,
			                   String inServerName,
			                   String inDomainGroupID,
			                   String inStoragePlexName,
			                   int inPort2) {
      this (inIpAddress1,inIpAddress2, inPort1,
			  inServerName, inDomainGroupID, inStoragePlexName);
      // This must follow the delegating call, which sets secondaryPort to inPort1 first.
      this.secondaryPort = inPort2;
    }

   /**
    * <p> This method returns a string containing the contents of a broadcast message.</p>
    * 
    * @return String - the string representation of a message
    */
	 public String toString() {
	   // 47 is only the initial capacity; the buffer grows as needed.
	   StringBuffer tempString = new StringBuffer(47);
	
	   // Fields are written in the same order the byte[] constructor reads them. The trailing
	   // separator yields no extra token, and a null address is written as " null ".
	   tempString.append(serverName + FIELD_SEPARATOR);
	   if (this.ip1 != null) {
		   tempString.append(this.ip1.getHostAddress() + FIELD_SEPARATOR);
	   } else {
		   tempString.append(" null "+ FIELD_SEPARATOR);
	   }
	   if (this.ip2 != null) {
		   tempString.append(this.ip2.getHostAddress() + FIELD_SEPARATOR);
	   } else {
		   tempString.append(" null "+ FIELD_SEPARATOR);
	   }
	   tempString.append(String.valueOf(port) + FIELD_SEPARATOR);
	   tempString.append(domainGroupID       + FIELD_SEPARATOR);
	   tempString.append(storagePlexName     + FIELD_SEPARATOR);
	   tempString.append(String.valueOf(secondaryPort)     + FIELD_SEPARATOR);
	
	   return tempString.toString();
	 }
	
	 /**
	  * <p>This method gets the IP address of this broadcast message object.</p>
	  * 
	  * @return InetAddress - The IP address.
	  */
	 protected InetAddress getIPAddress1() {
	   return ip1;
	 }
	 
	 /**
	  * <p>This method gets the IP address of this broadcast message object.</p>
	  * 
	  * @return InetAddress - The IP address.
	  */
	 protected InetAddress getIPAddress2() {
	   return ip2;
	 }
	
	 /**
	  * <p>This method gets the server name of this broadcast message object.</p>
	  * 
	  * @return String - the name of the server from the message.
	  */
	 protected String getServerName() {
	   return serverName;
	 }
	
	 /**
	  * <p>This method gets the domain group ID of this broadcast message object.</p>
	  * 
	  * @return String - the name of the domain group.
	  */   
	 protected String getDomainGroupID() {
	   return domainGroupID;
	 }
	
	 /**
	  * <p>This method sets the storage plex name.</p>
	  */
	 protected void setStoragePlexName(String storagePlex) {
		storagePlexName  = storagePlex; 
	 }
	 
	 /**
	  * <p>This method gets the storage plex name of this broadcast message object.</p>
	  * 
	  * @return String - the name of the storage plex.
	  */   
	 protected String getStoragePlexName() {
	   return storagePlexName;
	 }
	
	 /**
	  * <p>This method gets the port number of this broadcast message object.</p>
	  * 
	  * @return int - the port number.
	  */
	 protected int getPortNumber() {
	   return port;
	 }

	 /**
	  * <p>This method gets the secondary port number of this broadcast message object.</p>
	  * 
	  * @return int - the secondary port number.
	  */
	 protected int getSecondaryPortNumber() {
	   return secondaryPort;
	 }

	 /**
	  * <p>This method sets the IP1 address of this broadcast message object.</p>
	  * <p> This is used when IP1 address has been resolved</p>
	  * @param ip -new IP address as input
	  */
	 protected void setIPAddress1(InetAddress ip) {
	   this.ip1 = ip; /* ip1 is primary ip address */
	 }
	 /**
	  * <p>This method sets the IP2 address of this broadcast message object.</p>
	  * <p> This is used when IP2 address has been resolved</p>
	  * @param ip -new IP address as input
	  */
	 protected void setIPAddress2(InetAddress ip) {
	   this.ip2 = ip; /* ip2 is secondary ip address */
	 }
	}
