package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.hmc.NIDomainServiceAgent;
import com.ibm.storage.ess.ni.agent.hmc.hardware.NIHardwareResourceQueryAdapter;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIEssAgentStatusChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIHardwareChangedEventImpl;
import com.ibm.storage.ess.ni.eventManager.server.NIEventServerImpl;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.hardware.NIAbstractHardwareResource;
import com.ibm.storage.ess.ni.resource.hardware.NIHMCImpl;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * The routing table entry contains all information for this routing entry.
 *
 */
public class NIRoutingTableEntry
       implements Serializable
{
    public static final int
        MAX_IPS = 2;

    private static final Logger logger = NILoggerFactory.getLogger(NIRoutingTableEntry.class);

    private static final long serialVersionUID = 1L;

    private static final int
        ESS_SERVER_ONLINE = 0,
        ESS_SERVER_OFFLINE = 1;

    private        String    essServerName;       // Routing name of ESS server.

    private        InetAddress
        primaryIP, secondaryIP;
                      // IP address for ESS server data communication.

    private        String    domainGroupID;      // The domain group id
    private        int       essServerPort = -1; // Data comm port on ESS server's physical HMC.
    private        int       secondaryPort = -1; // Data comm port on ESS second server's HMC.

    /**
     * Boolean rather than boolean because transient fields do not get their initializers back on
     * deserialization. This one is then null, and isNodeUpdated treats null as needing an update.
     * After deserialization the time stamps are also 0, both states are 0 (online) and
     * usePrimaryIP is false.
     */
    private        transient Boolean needsUpdate = true;         // update message router
    private transient   boolean   usePrimaryIP = true;         // channel to use on the next lookup
    private transient   long      timeStamp = new Date().getTime();          // of entry
    private transient   long      secondaryTimeStamp = new Date().getTime(); // of entry
    /**
     * 0 equals ESS_SERVER_ONLINE, so both sides start online unless a constructor sets them
     * otherwise.
     */
    private transient   int	      essServerState = 0;       // ONLINE or OFFLINE
    private transient	int	  essSecondaryServerState = 0;       // ONLINE or OFFLINE
    //  The transient keyword will cause this object lost when it is stored persisted e.g the stored route.

    private             boolean   dirty = false;                // is dirty?

    private             boolean   hidden = false;               // hidden?

    /** The list of the ESS id handled by the local HMCs. */
    List<NIESSID> essIDs = null;

    /**
     * Designated constructor for NIRoutingTableEntry.
     *
     * @param serverName
     *            ESS server name.
     * @param ip1
     *            Primary ip address of the SAMS agent that resides in the ESS
     *            server's physical HMC.
     * @param ip2
     *            Secondary ip address of the SAMS agent that resides in the ESS
     *            server's physical HMC.
     * @param port
     *            Real SAMS comm port
     */
    public NIRoutingTableEntry(String serverName,
                               InetAddress ip1, InetAddress ip2,
                               int port, String domainID) {
        essServerName = serverName;

        primaryIP = ip1;
        secondaryIP = ip2;

        domainGroupID = domainID;

        essServerPort = port;
        // Until a second port is given, both sides share one port, which makes getConnection use
        // only the primary address.
        secondaryPort = essServerPort;

        updateTimeStamp();

        // Both states already start online, so isOnline does not change and no status event is
        // generated during construction. The same holds for setSecondaryEssOnline in the alternate
        // constructor.
        setEssOnline(); // primary online
        updateNeeded();
    }

    /**
     * Alternate constructor for NIRoutingTableEntry.
     *
     * @param serverName
     *            ESS server name.
     * @param ip1
     *            Primary ip address of the SAMS agent that resides in the ESS
     *            server's physical HMC.
     * @param ip2
     *            Secondary ip address of the SAMS agent that resides in the ESS
     *            server's physical HMC.
     * @param port1
     *            Port number of the SAMS agent that resides in the ESS server's
     *            physical HMC.
     * @param port2
     *            Port number of the SAMS agent that resides in the second ESS
     *            server's physical HMC.
     */
    public NIRoutingTableEntry(String serverName,
        InetAddress ip1, InetAddress ip2, int port1, int port2, String domainID) {

        this(serverName, ip1, ip2, port1, domainID);
        secondaryIP = ip2;
        // port2 replaces the copy of port1 set by the delegated constructor. A different value
        // turns on alternation in getConnection.
        secondaryPort = port2;

        updateSecondaryTimeStamp();
        setSecondaryEssOnline(); //secondary is online.
        updateNeeded();
    }

    /**
     * Constructor for NIRoutingTableEntry.
     *
     * @param inMessage
     *            Broadcast message from ESS server.
     */
    public NIRoutingTableEntry(NIBroadcastMessage inMessage) {
        essServerName = inMessage.getServerName();

        primaryIP = inMessage.getIPAddress1();
        secondaryIP = inMessage.getIPAddress2();

        domainGroupID = inMessage.getDomainGroupID();

        essServerPort = inMessage.getPortNumber();
        secondaryPort = inMessage.getSecondaryPortNumber();

        // Both connections start offline.
        essServerState = ESS_SERVER_OFFLINE;
        // Unlike the other public constructors, this one starts with both sides offline, so getIP
        // returns null until one side is set online. Setting the fields directly sends no status
        // event.
        essSecondaryServerState = ESS_SERVER_OFFLINE;

        updateNeeded();
    }

    /**
     * Constructor for NIRoutingTableEntry.
     *
     * @param nodeData
     *            Input node data.
     */
    public NIRoutingTableEntry(NIMessageRouterEssNodeData nodeData) {
        this(nodeData.getEssServerName(),
             nodeData.getPrimaryIP(), nodeData.getSecondaryIP(),
             nodeData.getEssServerPort(), nodeData.getSecondaryEssServerPort(),
             nodeData.getDomainGroupID());
    }


    /**
     * Constructor for NIRoutingTableEntry.
     *
     * @param entry1
     *            Get the resource name and IP address here.
     * @param entry2
     *            Get time stamp value here.
     * @param primaryUpdate
     *            indicates whether from primary or secondary connection
     */
    private NIRoutingTableEntry(NIRoutingTableEntry entry1,
                                NIRoutingTableEntry entry2, boolean primaryUpdate) {
        // Name, addresses, domain and ports come from entry1. The update flag, the time stamp not
        // being refreshed and both states come from entry2. The selection flag, hidden, dirty and
        // the cached ESS ids are not copied and take their defaults.
        essServerName = entry1.getEssServerName();

        primaryIP = entry1.getPrimaryIP();
        secondaryIP = entry1.getSecondaryIP();

        domainGroupID = entry1.getDomainGroupID();

        essServerPort = entry1.getPrimaryPort();
        secondaryPort = entry1.getSecondaryPort();

        needsUpdate = entry2.needsUpdate;

        if (primaryUpdate) {
            updateTimeStamp();
            secondaryTimeStamp = entry2.secondaryTimeStamp;
        } else {
            updateSecondaryTimeStamp();
            timeStamp = entry2.timeStamp;
        }

        essServerState = entry2.essServerState;
        essSecondaryServerState = entry2.essSecondaryServerState;
    }


    /**
     * Gets the routing key.
     *
     * @return java.lang.String
     */
    public String getKey() {
        return getEssServerName();
    }

    /**
     * Merges caller with input entry: name, addresses and ports come from the
     * input entry, update flag, states and the other time stamp from the caller.
     *
     * @param entry
     *            Entry that contains the new values.
     * @param primaryUpdate
     *            true to refresh the primary timestamp, false for the secondary
     *
     * @return Up-to-date routing table entry.
     */
    public NIRoutingTableEntry merge(NIRoutingTableEntry entry, boolean primaryUpdate) {
        // Builds a new entry; neither this entry nor the input is changed.
        NIRoutingTableEntry newEntry = new NIRoutingTableEntry(entry, this, primaryUpdate);

        return newEntry;
    }

    /**
     * Updates the caller with the input entry's IP address and time stamp
     *
     * @param entry
     *            Entry with the new addresses
     * @param primaryUpdate
     *            true for primary timestamp, false for secondary
     */
    public void update(NIRoutingTableEntry entry, boolean primaryUpdate) {
        // Update IP addresses if different
        if (!primaryIP.equals(entry.getPrimaryIP())) {
            // primaryIP must be non-null at the comparison above. Only the addresses and one time
            // stamp change; name, ports, domain and states stay as they are.
            primaryIP = entry.getPrimaryIP();
        }
        if (!getSecondaryIP().equals(entry.secondaryIP)) {
            secondaryIP = entry.getSecondaryIP();
        }

        if (primaryUpdate) {
            updateTimeStamp();
        } else {
            updateSecondaryTimeStamp();
        }
    }

    /**
     * Returns the essServerName.
     *
     * @return java.lang.String
     */
    public String getEssServerName() {
        return essServerName;
    }

    /**
     * Get the IP address. Flip back and forth between the primary and the
     * secondary channel, skipping a channel that is offline.
     *
     *  @return InetAddress   The IP address, or null if both are offline
     */
    public synchronized InetAddress getIP() {
        // Alternates per call: with both sides online the calls return primary, secondary, primary
        // and so on. If the side due next is offline, the other side is returned and the flag is
        // reset, so the offline side is tried first again next time. Returns null when both are
        // offline, with the flag still flipped.
        InetAddress ip = null;

        if (usePrimaryIP) { // The alternative is "use secondary"
             usePrimaryIP = false;
             if (isEssOnline()) {ip = getPrimaryIP();}
             else if(isSecondaryEssOnline()){
                 usePrimaryIP = true;
                 ip = getSecondaryIP();
             }
        }
        else {
             usePrimaryIP = true; // The alternative is "use primary"
             if (isSecondaryEssOnline()) {ip = getSecondaryIP();}
             else if (isEssOnline()) {
                 usePrimaryIP = false;
                 ip = getPrimaryIP();
             }
        }
        return ip;
    }

    /**
     * Returns the primaryIP.
     *
     * @return InetAddress
     */
    public InetAddress getPrimaryIP() {
        return primaryIP;
    }

    /**
     * Returns the secondary IP. If null, return the primary IP.
     *
     * @return InetAddress
     */
    public InetAddress getSecondaryIP() {
        // This writes the field, so an unset secondary address stays equal to the primary until
        // setSecondaryIP or update changes it.
        if (secondaryIP == null) {
            secondaryIP = primaryIP;
        }
        return secondaryIP;
    }

    /**
     * Set the primaryIP.
     *
     * @param ip   The primary IP address of the ESS.
     */
    protected void setPrimaryIP(InetAddress ip) {
        primaryIP = ip;
    }

    /**
     * Set the secondaryIP.
     *
     * @param ip   The secondary IP address of the ESS.
     */
    protected void setSecondaryIP(InetAddress ip) {
        secondaryIP = ip;
    }

    /**
     * Returns the domainGroupID.
     *
     * @return String
     */
    public String getDomainGroupID() {
        return domainGroupID;
    }

    /**
     * Returns the socket port number matching the IP most recently returned
     * by getIP.
     *
     * @return the secondary port number if the secondary IP was chosen last,
     *         otherwise the primary port number
     */
    public int getEssServerPort() {
        // getIP flips usePrimaryIP after choosing, so the flag here is the reverse of the last
        // choice: true means the secondary was used last and gets secondaryPort. Call this only
        // right after getIP under the same lock, as getConnection does, or the port may not match
        // the address.
        if (usePrimaryIP)
            return secondaryPort;
        else
        return essServerPort;
    }

    /**
     * Returns the secondary socket port number. If it is not set, set it to the
     * prime port number.
     *
     * @return the Secondary port number
     */
    public int getSecondaryPort() {
        // This writes the field, so after the first call -1 no longer marks an unset port.
        if (secondaryPort == -1) secondaryPort = essServerPort;
        return secondaryPort;
    }

    /**
     * Returns the the socket port number.
     *
     * @return the port number
     */
    public int getPrimaryPort() {
        return essServerPort;
    }


    /**
     * Gets the timeStamp.
     *
     * @return the time that this routing table was updated
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Gets the secondary timeStamp.
     *
     * @return the time that this routing table was updated via the secondary connection
     */
    public long getSecondaryTimeStamp() {
        return secondaryTimeStamp;
    }


    /**
     * Sets the timeStamp to the current time.
     */
    public void updateTimeStamp()
    {
        timeStamp = new Date().getTime();
    }

    /**
     * Sets the secondary timeStamp to the current time.
     */
    protected void updateSecondaryTimeStamp() {
       secondaryTimeStamp = new Date().getTime();
    }

    /**
     * The ESS is online if either of the connection is online..
     *
     * @return the ESS is online or not.
     */
    private boolean isOnline() {
        boolean result = false;
        // The ESS counts as online when either side is online.
        if(essServerState == ESS_SERVER_ONLINE ||
           essSecondaryServerState == ESS_SERVER_ONLINE)
            result = true;
        return result;
    }



    /**
     * Set the primary ess to offline and report a change of the overall status.
     */
    protected void setEssOffline()
    {
        boolean originStatus = isOnline();
        essServerState = ESS_SERVER_OFFLINE;
        // Events fire only when the overall status changes. Taking one side offline while the
        // other stays online sends none.
        if(originStatus != isOnline()){
            generateStatusChangedNIEvent();
        }
    }


    /**
     * Forwards an event reporting that the online status of this entry changed.
     */
    public void generateStatusChangedNIEvent()
    {
        // Events are produced only when the router's group domain is "HMC". Entries whose
        // domainGroupID is neither "MN" nor "HMC" produce nothing, and domainGroupID must be
        // non-null.
        if (NIMessageRouterMetaData.getGroupDomainID().equalsIgnoreCase("HMC")) {
            // The MN Agent status changed, should generate the event for the AgentStatusChangedEvent.
            if (domainGroupID.equalsIgnoreCase("MN")) {
                //generate the event.
                int[] status = NIDomainServiceAgent.queryEssAgentConnectionStatus(new NIESSID(domainGroupID));

                // status[0] and status[1] are passed in that order, so the array must hold at
                // least two values.
                NIEventServerImpl.getForwarder().forwardEvent(
                    new NIEssAgentStatusChangedEventImpl(status[0], status[1], new NIESSID(domainGroupID)));
                // else if the local hmc status changed.
            } else if (domainGroupID.equalsIgnoreCase("HMC")) {
                // This local list hides the essIDs field. Only the storage facility of the first
                // ESS is used.
                List<NIESSID> essIDs = getESSID();
                NIStorageFacilityID sfID = null;
                if (essIDs != null && essIDs.size() != 0){
                    sfID = essIDs.get(0).getStorageFacility();
                }
                if (sfID != null) {
                    // Need to find the HMC resouce.
                    NIHMCImpl newRsrc = null;
                    try {
                        NIAbstractHardwareResource sfObj =(NIAbstractHardwareResource)  NIHardwareResourceQueryAdapter.init(sfID);
                        if (sfObj != null) {
                            // The prefix is the trimmed display ID up to its first '-'. For
                            // example, " SF1-A " gives "SF1", and server name "HMC1" then gives
                            // "SF1-R1FHMC1". Any other server name maps to the HMC2 ID.
                            String prefix = sfObj.getDisplayID().trim().split("-")[0];
                            String displayID = getEssServerName().equalsIgnoreCase("HMC1") ? prefix+"-R1FHMC1" : prefix+"-R1FHMC2";
                            newRsrc = (NIHMCImpl)  NIHardwareResourceQueryAdapter.getHardwareResourceByID(sfID, displayID, false);
                            if (newRsrc != null) {
                                // The clone is the "before" copy. Only the side that is offline
                                // gets state 3, so the event pairs an offline copy with an online
                                // one.
                                NIHMCImpl oldRsrc = (NIHMCImpl) newRsrc.clone();
                                // State 3 marks the offline side of the change.
                                if(isOnline()){
                                    logger.debug_general(displayID + " from offline to online.");
                                    oldRsrc.setState(3);
                                } else{
                                    logger.debug_general(displayID + " from online to offline");
                                    newRsrc.setState(3);
                                }
                                NIEventImpl evt = new NIHardwareChangedEventImpl(oldRsrc, newRsrc, 0, 0);
                                NIEventServerImpl.getForwarder().forwardEvent(evt);
                                // The same event goes both to the forwarder and to the local
                                // system event monitor.
                                NISystemEventAgent.getSystemEventAgent().getEventMonitor().processEvent(evt);
                            }
                        }
                    } catch (IOException e) {
                        // A lookup failure is logged and no event is sent, but the state change
                        // that triggered it stands.
                        logger.error("Unable to get the NIHMC resource.");
                        logger.throwable(e);
                    }
                }
            }
        }
    }
    /**
     * Get the ESS ids known to the domain service agent, caching them.
     *
     * @return The ESS ids, empty if none could be found.
     *
     */
    private List getESSID(){
        // An empty list counts as not cached, so the query is repeated on every call until it
        // finds ESS ids. A failed or unsuccessful query leaves an empty list.
        if(essIDs == null || essIDs.size() == 0){
            essIDs = new ArrayList<NIESSID>();
            try{
                if (NIDomainServiceAgent.getInstance() != null){
                    NIConfigQueryResult result = NIDomainServiceAgent.getInstance().getESSs();
                    if(result.isSuccessful()){
                        if(result.getResourceList().size() > 0){
                            for(int i=0;i<result.getResourceList().size();i++){
                                essIDs.add((NIESSID) ((NIESS) result.getResourceList().get(i)).getID());
                            }
                        }
                    }
                }
                else
                    logger.debug_general("Unable to set ess id because domain service agent is null.");
             }catch(NIServerException e){
                 logger.debug_general("Unable to set ess id");
                 logger.throwable(e);
             }
         }
        return essIDs;
    }

    /**
     * Set the secondary ess to offline.
     */
    protected void setSecondaryEssOffline()
    {
        boolean originStatus = isOnline();
        essSecondaryServerState = ESS_SERVER_OFFLINE;
        if(originStatus != isOnline()){
            generateStatusChangedNIEvent();
        }
    }

    /**
     * Set the primary ess to online
     */
    protected void setEssOnline()
    {
        boolean originStatus = isOnline();
        essServerState = ESS_SERVER_ONLINE;
        if(originStatus != isOnline()){
            generateStatusChangedNIEvent();
        }
    }


    /**
     * Set the secondary ess to online.
     */
    protected void setSecondaryEssOnline()
    {
        boolean originStatus = isOnline();
        essSecondaryServerState = ESS_SERVER_ONLINE;
        if(originStatus != isOnline()){
            generateStatusChangedNIEvent();
        }
    }

    /**
     * Ess is online depend on the veriable of the essServerState.
     *
     * @return the ess is online or not
     */
    public boolean isEssOnline()
    {
        return essServerState == ESS_SERVER_ONLINE;
    }

/**
 * The secondary Ess is online
 * @return true when the secondary ess is online, otherwise false.
 */
    public boolean isSecondaryEssOnline() {
        return essSecondaryServerState == ESS_SERVER_ONLINE;
    }

    /**
     * Node needs updating
     */
    public void updateNeeded() {needsUpdate = Boolean.TRUE;}

    /**
     * Node updated and doesnt need to be (unless something changes)
     */
    protected void nodeUpdated() {needsUpdate = Boolean.FALSE;}


    /**
    * Whether the node has been updated.
    */
   public boolean isNodeUpdated() {
       // Covers the null left by deserialization. A null flag is first set to true, so the result
       // is then false.
       if(needsUpdate == null) updateNeeded();
       return !needsUpdate;
   }


    /**
     * Utility method to print routing table entry info
     */
    @Override
    public String toString() {
        // Reading the secondary address and port here may fill them in from the primary values.
        StringBuffer bfr = new StringBuffer(200);

        bfr.append("Routing Table Entry = ");
        bfr.append("\n");

        bfr.append("  ESS Server Name = ");
        bfr.append(getEssServerName());
        bfr.append("\n");

        bfr.append("  ESS Server Ports = ");
        bfr.append(getPrimaryPort());
        bfr.append("  +  ");
        bfr.append(getSecondaryPort());
        bfr.append("\n");

        bfr.append("  ESS Server Primary IP = ");
        bfr.append(getPrimaryIP());
        bfr.append("\n");

        bfr.append("  ESS Server Secondary IP = ");
        bfr.append(getSecondaryIP());
        bfr.append("\n");

        bfr.append("  ESS Server Domain Group = ");
        bfr.append(getDomainGroupID());
        bfr.append("\n");

        return bfr.toString();
    }


    /**
     * Do not save the connection in the NIRoutingTableEntry
     * or serialization issues will occur
     */
    public NIMessageRouterConnection getConnection() {
        NIMessageRouterSocketConnection connection = null;

        if (connection == null) {
            // getSecondaryPort is called here, so an unset secondary port (-1) becomes the primary
            // port and the entry takes the single-port branch.
            if (getPrimaryPort() != getSecondaryPort()) {
                synchronized (this) {
                    InetAddress ip = getIP();
                    // The last argument is true exactly when getIP chose the primary address,
                    // because getIP has already flipped usePrimaryIP.
                    if (ip != null)
                        connection = new NIMessageRouterSocketConnection(
                        getEssServerName(),
                        ip,
                        getEssServerPort(),
                        !usePrimaryIP);
                }
            } else {
                // The same port for both servers, just get the primary ip.
                connection =
                    new NIMessageRouterSocketConnection(
                        getEssServerName(),
                        getPrimaryIP(),
                        getPrimaryPort(),
                        true);
            }
            // Every connection request marks the entry as needing an update, whether or not a
            // connection was built.
            updateNeeded();

            if (connection != null) {
                InetAddress conAddress = connection.getEssServerIP();
                // Do not connect to the default address.
                InetAddress defaultAddress =
                    NIMessageRouterMetaData.getDefaultIPAddress();

                // getDefaultIPAddress must not return null here. A connection to the default
                // address is dropped, so the caller gets null.
                if (defaultAddress.equals(conAddress))
                    connection = null;
            }
        }
        return connection;
    }

    /*
     * Returns if caller is the same as input entry.
     */
    public boolean equals(NIRoutingTableEntry entry) {
        if (entry == null) {
           return false;
        }
        // This overloads rather than overrides Object.equals, so equals(Object) and hash-based
        // collections still compare by identity. Both domain group IDs and server names must be
        // non-null. The getters fill in an unset secondary address and port on both entries.
        if (entry.getDomainGroupID().compareTo(getDomainGroupID()) == 0
            && entry.getEssServerName().compareTo(getEssServerName()) == 0
            && entry.getPrimaryIP().equals(primaryIP)
            && entry.getPrimaryPort() == getPrimaryPort()
            && entry.getSecondaryIP().equals(secondaryIP)
            && entry.getSecondaryPort() == getSecondaryPort()) {
            return true;
        }
        else{
            return false;
        }
   }

    /*
     * Set the dirty state flag
     */
    public void setDirty(boolean isDirty) {
        dirty = isDirty;
    }
/*
 * set the hidden flag
 */
    public void setHidden(boolean isHidden){
        hidden = isHidden;
    }

/**
 * Is this entry hidden or not.
 *
 * @return true when the entry is hidden.
 */
    public boolean isHidden(){
        return hidden;
    }
  /**
  * Set the new name for this entry
  */
  public void setEssServerName(String newName) {
      // The name is also the routing key returned by getKey, so renaming changes the key.
      essServerName = newName;
  }
}
