package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.communication.connection.NIConnectionFactory;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;

import java.net.InetAddress;
import java.net.UnknownHostException;

/*******************************************************************************
 * NIMessageRouterMetaData stores MessageRouterMetaData Information associated
 * with the MR Plex - namely server state, and server informations such as host
 * name, IP address, Host Port and Broadcast Port
 ******************************************************************************/

public class NIMessageRouterMetaData implements NIESSNIConstants {

  /************************************************************************
  * Constants
  ************************************************************************/

  // Own keys for metaData Properties.

  // routing table file
  public static final String ROUTING_TABLE_PROPERTY = "RoutingTableFileProperty";

  // node data file
  public static final String NODE_DATA_PROPERTY = "NodeDataFileProperty";

  // connect to ESS Server was sucessful.
  public static final int ESS_SERVER_ONLINE = 1;

  // cannot connect to specified ESS Server.
  public static final int ESS_SERVER_OFFLINE = 0;

  // unable to determine state of server.
  public static final int ESS_SERVER_UNKNOWN = 2;

  public static final int MR_CHANNEL_ID = 666;

  public static final int MAX_BROADCAST_SLEEP_TIME = 8000;

  public static final String LOCAL_ADDRESS_PROPERTY = "com.ibm.storage.ess.ni.server.LocalAddress";

  public static final String DEFAULT_IP_VALUE = "127.0.0.1";
  public static final int SELECTOR_TIME_OUT = 3000;

  public static final String DEFAULT_STRING_FOR_RAS_VALUE = "RAS unavailable";

  // Values for addStorageComplex - when returned could be in NEG range
  public static final int FAIL_SERVER_NAME = -1;
  /**
   * These are negative so callers can tell them apart from 0, which the metadata file writeData
   * returns on success.
   */
  public static final int FAIL_BOTH_IP = -2;
  public static final int FAIL_DOMAIN_ID = -3;
  public static final int FAIL_STORAGE_NAME = -4;

  /************************************************************************
  * static data
  ************************************************************************/

  private static final int ESS_SERVER_PORT1      = 1720;
  private static final int ESS_BROADCAST_PORT1   = 1730;

  private static final int ESS_SERVER_PORT2      = 1732;
  private static final int ESS_BROADCAST_PORT2    = 1731;

  /**
   * Older broadcast port, read through getEssBroadcastPortOld. Nothing in this class changes it.
   */
  private static final int ESS_BROADCAST_PORT3    = 1721;

  private static final String ESS_BROADCAST_IP = "224.0.0.1";

  /**
   * Each factory is created on first use by its synchronized getter and then shared. Nothing in
   * this class resets them.
   */
  private static NIConnectionFactory connectionFactory = null;
  private static NIConnectionFactory timedSSLConnectionFactory = null;
  private static NIConnectionFactory timedBasicConnectionFactory = null;
  private static NIConnectionFactory noTimedSSLConnectionFactory = null;
  private static NIConnectionFactory noTimedBasicConnectionFactory = null;

  /**
   * Primary and backup ports start at these defaults and change only through the port setters
   * below.
   */
  private static int hostPort = ESS_SERVER_PORT1;
  private static int broadcastPort = ESS_BROADCAST_PORT1;

  private static int backupHostPort = ESS_SERVER_PORT2;
  private static int backupBroadcastPort = ESS_BROADCAST_PORT2;

  private static int broadcastPortOld = ESS_BROADCAST_PORT3;

  private static String storagePlexName;
  private static String rawStoragePlexName;
  private static String serverName;
  private static String fileName;
  private static InetAddress primaryIP;
  private static InetAddress secondaryIP;
  private static String domainGroupID;
  /**
   * Starts OFFLINE. The setters in this class only move it to ONLINE or UNKNOWN.
   */
  private static int serverState = ESS_SERVER_OFFLINE;
  private static boolean sslConnections = false;

  /************************************************************************
  * static members
  ************************************************************************/

  private static NIMessageRouterMetaData singleton = null;
  private static Logger logger = NILoggerFactory.getLogger(NIMessageRouterMetaData.class);

  /**
   * True if the MessageRouterPlex is in discovery mode on by default.
   */
  private static boolean discoveryMode = true;

  /**
   * Failover to the secondary IP address is on by default.
   */
  private static boolean backupNetworkInterfaces = true;

  private static NICodeVersion myVersion = null;

  // bit mask of the supported features
  private static long NI_SUPPORTED_FEATURES = 15L;

  /************************************************************************
   * Constructor and getInstanceOf
   ************************************************************************/

  private NIMessageRouterMetaData() {}

  /**
   * static method: Returns instance of MessageRouterMetaData object.  If it does not exist.
   * it creates the instance and returns it.
   * @return MessageRouterMetaData instance, a singleton object per plex.
   */
  public static synchronized NIMessageRouterMetaData getInstanceOf() {
    // All state in this class is static, so the single instance carries no data of its own. The
    // lock only guards its creation.
    if (singleton == null) {
      singleton = new NIMessageRouterMetaData();
    }

    return singleton;
  }

  /************************************************************************
  * Utility methods
  ************************************************************************/

  /**
   * @return True if successfully connect to ESS Server.
   */
  public static boolean isEssServerUp() {
    // Only OFFLINE counts as down, so an UNKNOWN state is reported as up. Check
    // isEssServerStateUnknown first where that difference matters.
    return (serverState != ESS_SERVER_OFFLINE);
  }

  /**
   * @return True if state of ESS Server is unknown.
   */
  public static boolean isEssServerStateUnknown() {
    return (serverState == ESS_SERVER_UNKNOWN);
  }

  /**
   * @return the storage plex name that the essServer
   *         associated with this messageRoutePlex is in.
   */
  public static String getStoragePlexName() {
    return storagePlexName;
  }

  /**
   * Sets the name of the storage plex this essServer is in.
   * @param storagePlex - String
   */
  public static void setStoragePlexName(String storagePlex) {
    storagePlexName = storagePlex;
  }

  /**
   * @return the raw storage plex name that the essServer
   *         associated with this messageRoutePlex is in.
   */
  public static String getRawStoragePlexName() {
    return rawStoragePlexName;
  }

  /**
   * Sets the raw name of the storage plex this essServer is in.
   * @param storagePlex - String
   */
  public static void setRawStoragePlexName(String storagePlex) {
    rawStoragePlexName = storagePlex;
  }


  /**
   * @return name of ESS Server, default will be empty string.
   */
  public static String getEssServerName() {
    // An unset name comes back as a new empty string, never null, so callers see length 0 rather
    // than null before a name is set.
    if (serverName == null) {
      return new String();
    }
    else {
      return serverName;
    }
  }

  /**
   * @return host port of ESS Server
   */
  public static int getEssServerPort() {
    return hostPort;
  }

  /**
   * @return broadcast port of ESS Server.
   */
  public static int getEssBroadcastPort() {
    return broadcastPort;
  }

  /**
   * @return backup host port of the ESS Server.
   */
  public static int getEssBackupServerPort() {
    return backupHostPort;
  }

  /**
   * @return the older broadcast port.
   */
  public static int getEssBroadcastPortOld() {
    return broadcastPortOld;
  }

  /**
   * @return backup broadcast port of ESS Server.
   */
  public static int getEssBackupBroadcastPort() {
    return backupBroadcastPort;
  }

  /**
   * @return primary IP address of the ESS Server.
   */
  public static InetAddress getPrimaryInetAddress() {
    return primaryIP;
  }

  /**
   * @return secondary IP address of the ESS Server (if present).
   */
  public static InetAddress getSecondaryInetAddress() {
    return secondaryIP;
  }

  /**
   * This returns an InetAddress which is used for sending broadcast packets.
   * This address is usually not created from a host name.
   */
  public static InetAddress getBroadcastInetAddress() throws java.net.UnknownHostException {
    // getByName parses this literal without a DNS lookup, so the declared exception is not
    // expected here. A new InetAddress is returned on each call.
    return InetAddress.getByName(ESS_BROADCAST_IP);
  }

  /**
   * @return the domain group ID of this plex.
   */
  public static String getGroupDomainID() {
    return domainGroupID;
  }

  /**
   * Set method for name of ESS Server.
   */
  public static void setEssServerName(String name) {
    serverName = name;
  }

  /**
   * Set method for primary IP address of the ESS Server.
   */
  public static void setPrimaryInetAddress(InetAddress ip) {
    primaryIP = ip;
  }

  /**
   * Set method for secondary IP address of the ESS Server.
   */
  public static void setSecondaryInetAddress(InetAddress ip) {
    secondaryIP = ip;
  }

  /**
   * Set method for domain ID of this plex.
   */
  public static void setGroupDomainID(String domainID) {
    domainGroupID = domainID;
  }

  /**
   * Set method to mark ESS Server state as online.
   */
  public static void setEssServerStateOnline() {
    serverState = ESS_SERVER_ONLINE;
  }

  /**
   * Set method to mark ESS Server state as unknown.
   */
  public static void setEssServerStateUnknown() {
    serverState = ESS_SERVER_UNKNOWN;
  }

  /**
   * Set method for host port.
   */
  public static int setEssServerPort(int port) {
    hostPort = port;

    // Returns the port it was given so a caller can set and use it in one expression.
    return port;
  }

  /**
   * Sets primary and backup host ports together. Broadcast ports are left unchanged.
   */
  public static void setEssServerPorts(int primary, int backup) {
    backupHostPort = backup;
    hostPort = primary;
  }

  /**
   * Sets the backup Host port of the ESS Server
   * @param port
   */
  public static int setEssBackupServerPort(int port) {
    backupHostPort = port;

    return port;
  }

  /**
   * Get method for the path+fileName of the config file.
   */
  public static String getFileNamePath() {
    return fileName;
  }

  /**
   * Set method for the path+fileName of the config file.
   */
  public static void setFileNamePath(String file) {
    fileName = file;
  }

  /**
   * @param discovery Set to true to turn on Discovery mode.
   */
  public static void setDiscoveryMode(boolean discovery) {
    discoveryMode = discovery;
  }

  /**
  * @return The current discovery mode setting.
  */
  public static boolean isDiscoveryMode() {
    return discoveryMode;
  }

  /**
  * Marks connections as using SSL.
  */
  public static void setSSLConnectionsActive() {
    sslConnections = true;
  }

  /**
  * Marks connections as not using SSL.
  */
  public static void setSSLConnectionsInactive() {
    sslConnections = false;
  }

  /**
  * Turns on or off the ability to failover to backup network interfaces.
  * @param x <code>true</code> means failover, <code>false</code> do not failover.
  */
  public static void setBackupNetworkInterfacesActive(boolean x) {
    backupNetworkInterfaces = x;
  }

/**
  * @return <code>true</code> is in SSL Mode, <code>false</code> is not mode.
  */
  public static boolean areSSLConnectionsActive() {
    return sslConnections;
  }

  /**
   * This default factory is separate from the SSL and basic ones below and does not depend on
   * areSSLConnectionsActive.
   */
  public static synchronized NIConnectionFactory getSocketConnectionFactory() {
    if (connectionFactory == null) {
      connectionFactory = NIConnectionFactory.getConnectionFactory();
    }

    return connectionFactory;
  }

  public static synchronized NIConnectionFactory getTimedSSLSocketConnectionFactory() {
    if (timedSSLConnectionFactory == null) {
      // The timed factory wraps the shared untimed SSL factory with 5000L. Calling the other
      // synchronized getter while this class lock is held works because Java monitors are
      // reentrant.
      timedSSLConnectionFactory = NIConnectionFactory.getTimedConnectionFactory(getNoTimedSSLSocketConnectionFactory(), 5000L);
    }

    return timedSSLConnectionFactory;
  }

  public static synchronized NIConnectionFactory getTimedBasicSocketConnectionFactory() {
    if (timedBasicConnectionFactory == null) {
      timedBasicConnectionFactory = NIConnectionFactory.getTimedConnectionFactory(getNoTimedBasicSocketConnectionFactory(), 5000L);
    }

    return timedBasicConnectionFactory;
  }

  public static synchronized NIConnectionFactory getNoTimedSSLSocketConnectionFactory() {
    if (noTimedSSLConnectionFactory == null) {
      noTimedSSLConnectionFactory = NIConnectionFactory.getConnectionFactory(true);
    }

    return noTimedSSLConnectionFactory;
  }

  public static synchronized NIConnectionFactory getNoTimedBasicSocketConnectionFactory() {
    if (noTimedBasicConnectionFactory == null) {
      noTimedBasicConnectionFactory = NIConnectionFactory.getConnectionFactory(false);
    }

    return noTimedBasicConnectionFactory;
  }

  /**
   * @return The opposite of discovery mode.  True is non-discovery, false is discovery
  */
  public static boolean isNonDiscoveryMode() {
    return !discoveryMode;
  }

  /**
  * @return <code>true</code> means the messageRouterPlex will fail over to the secondaryIP address.
  */
  public static boolean areBackupNetworkInterfacesActive() {
    return backupNetworkInterfaces;
  }

  /**
   * A combination of the set methods, to set all the properties
   * that are needed to be set.
   */
  public static void setNodeData(String serverName,
                                 InetAddress ip1,
                                 InetAddress ip2,
                                 int port,
                                 String domainID) {

    // Sets every node field including the host port. Backup ports, broadcast ports and storage
    // plex names are left unchanged.
    setEssServerName(serverName);
    setPrimaryInetAddress(ip1);
    setSecondaryInetAddress(ip2);

    setEssServerPort(port);
    setGroupDomainID(domainID);
  }

  /**
   * A combination of the set methods, to set all the properties
   * that are needed to be set, except the port.
   */
  public static void setNodeData(String serverName, InetAddress ip1, InetAddress ip2, String domainID) {
    // Same as above, but hostPort keeps its current value, which is ESS_SERVER_PORT1 until a port
    // setter runs.
    setEssServerName(serverName);
    setPrimaryInetAddress(ip1);
    setSecondaryInetAddress(ip2);

    setGroupDomainID(domainID);
  }

  public static void updateMetaData(NIRoutingTableEntry entry) {
    // This uses the four-argument setNodeData, so the current host port is kept. The storage plex
    // names are not touched either.
    setNodeData(entry.getEssServerName(), entry.getPrimaryIP(), entry.getSecondaryIP(), entry.getDomainGroupID());
  }

  // confirms if an entry matches this server or not
  public static boolean isNodeThisServer(NIRoutingTableEntry entry) {
    boolean returnValue = false;

    // Once a server name is set, the match is by exact, case-sensitive name. Only before that does
    // it fall back to the local host address.
    try {
      // if no server name is set, compare against the local host address
      if ((getEssServerName() == null) ||
          (getEssServerName().length() == 0)) {
        // An UnknownHostException from this lookup is logged below, and the entry is then treated
        // as not this server.
        InetAddress ipAddress = InetAddress.getLocalHost();

        // Addresses are compared as textual host addresses, so two InetAddress objects for the
        // same IP match even if only one carries a host name.
        if (entry.getPrimaryIP().getHostAddress().compareTo(ipAddress.getHostAddress()) == 0) {
          returnValue = true;
        }
      }
      else if (entry.getEssServerName().compareTo(getEssServerName()) == 0) {
        returnValue = true;
      }
    } catch(java.net.UnknownHostException e) {
      logger.throwable(e);
    }

    return returnValue;
  }

  protected static boolean isNodeThisServer(String server) {
    boolean returnValue = false;

    // A null server throws NullPointerException. While no name is set this compares against an
    // empty string, so only an empty argument matches.
    if (server.compareTo(getEssServerName()) == 0) {
      returnValue = true;
    }

    return returnValue;
  }

  public static synchronized NICodeVersion getCodeVersion() {
    if (myVersion == null) {
      // Built once from the feature mask 15L, which has the low four bits set, with null as the
      // second argument.
      myVersion = new NICodeVersion(NI_SUPPORTED_FEATURES, null);
    }
    return myVersion;
  }

  // returns the loopback address used as the default IP address
  public static InetAddress getDefaultIPAddress() {
    InetAddress defaultAddress = null;
    try {
      // The literal is parsed without a lookup. If anything fails it is logged and null is
      // returned, so callers must allow for null.
      defaultAddress = InetAddress.getByName(DEFAULT_IP_VALUE);
    }
    catch(Exception e) {
      logger.throwable(e);
    }

    return defaultAddress;
  }
}
