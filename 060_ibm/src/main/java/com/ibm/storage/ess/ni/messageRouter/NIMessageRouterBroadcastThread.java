/*
 * Advertises this node on the network by multicasting a text message that carries its primary and
 * secondary IPs, server ports, server name, group domain and storage plex. It also watches the
 * routing table for remote nodes whose interfaces have gone silent. The constructor reads the
 * static multicast ports and group address and starts an inner worker thread. run waits, builds
 * the message and its three packets, then loops: it broadcasts, scans the routing table, and
 * sleeps. Each timed-out interface that is still marked online is queued to the worker, which
 * pings it, sends a TCP dummy message, and marks the interface online or offline. shutdown
 * interrupts the loop, closes both sockets and stops the worker.
 */
package com.ibm.storage.ess.ni.messageRouter;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.agent.hmc.ekm.NIEKMHeartbeatThread;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.utilPrograms.NINodeAgent;

import java.io.File;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class NIMessageRouterBroadcastThread extends Thread {

  private static final Logger logger = NILoggerFactory
      .getLogger(NIMessageRouterBroadcastThread.class);

  /**
   * Online and offline transitions are logged under the NIRoutingTableEntry category rather than
   * this class, so they show up with the routing table entries' own log output.
   */
  private static final Logger routingTableEntryLogger = NILoggerFactory
      .getLogger(NIRoutingTableEntry.class);

  // we will be broadcasting on both ips
  private MulticastSocket[] broadcastSockets = new MulticastSocket[2];

  // and the main and backup multicast ports
  private static int multiCastPort;

  /**
   * The port fields are static, so each new instance overwrites them for every instance;
   * makeDatagramPacket reads them each time packets are rebuilt.
   */
  private static int backupMultiCastPort;

  private static int multiCastPortOld;

  /**
   * Destination address of all three packets; only the port differs between them.
   */
  private static InetAddress mcGroupIPAddress;

  // fill an array of packets for the broadcasting process
  private DatagramPacket[] destPackets = new DatagramPacket[3];

  /**
   * Built once per outer pass of run and then patched in place when the storage plex or a local IP
   * changes. The packets hold a byte copy of its text, so makePackets must run after every patch.
   */
  private NIBroadcastMessage message = null;
  
  /**
   * Started by the constructor and stopped either by shutdown or by the constructor's failure
   * path.
   */
  private NICheckRemoteInterfaceAliveThread checkRemoteInterfaceAliveThread;

  /**
   * First sleep of each outer pass; run doubles it after every broadcast until it reaches 8000 ms.
   */
  private static final int INITIAL_BROADCAST_SLEEP_TIME = 250;

  /**
   * Chosen by isNodeTimedOut when a node's primary and secondary ports differ.
   */
  public static final int NODE_TIMEOUT = 20000;
  
  public static final int RECEIVE_TIMEOUT = 12000;

  /**
   * Chosen by isNodeTimedOut when a node's primary and secondary ports are equal.
   */
  public static final int OLD_NODE_TIMEOUT = 70000;

  /**
   * Compared with ipTime, which grows by a fixed 8000 per loop pass whatever the real sleep was,
   * so local IPs are re-queried on every fourth pass.
   */
  public static final int IP_CHECK_TIME = 32000;

  /**
   * creates a broadcast thread, using default values
   */
  public NIMessageRouterBroadcastThread() throws UnknownHostException {
    super("NIMessageRouterBroadcastThread");

    // set up the thread
    multiCastPort = NIMessageRouterMetaData.getEssBroadcastPort();
    backupMultiCastPort = NIMessageRouterMetaData.getEssBackupBroadcastPort();
    multiCastPortOld = NIMessageRouterMetaData.getEssBroadcastPortOld();
    
    // The worker starts before the group address is resolved, so the failure path below must stop
    // it before rethrowing. Otherwise a failed construction would leave the worker waiting on an
    // empty queue.
    checkRemoteInterfaceAliveThread = new NICheckRemoteInterfaceAliveThread();
    checkRemoteInterfaceAliveThread.start();
    
    // set the multicast IP address
    try {
      mcGroupIPAddress = NIMessageRouterMetaData.getBroadcastInetAddress();
    } catch (UnknownHostException e) {
      logger.throwable(e);
      logger.error("Could Not assign obtain broadcast IP address");
      checkRemoteInterfaceAliveThread.shutdown();
      throw e;
    }
  }

  @Override
  public void run() {
    // start the IP check thread of the node agent
    NINodeAgent agent = new NINodeAgent();
    // getLocalIPs, called later in the loop, reads the agent whose IP check thread is started
    // here.
    agent.startIPCheckThread();
    // Nominal milliseconds since the last local IP check; it is not measured from the clock.
    int ipTime = 0;

    // wait 8 seconds here before the broadcasting starts
    try {
      // Broadcasting starts 8 s after the thread starts; an interrupt during this wait is logged
      // and ends the thread, as shutdown asks.
      Thread.sleep(8000);
    } catch (InterruptedException e2) {
      logger.throwable(e2);
      return;
    }

    logger.debug_general("Broadcast thread starting");
    boolean changed;
    int sleepTime;
    // Start main processing.
    while (true) {
      try {
        // Each outer pass starts over from fresh metadata: a new message, new packets, the counter
        // reset, and the backoff back at 250 ms. This is how the loop recovers after the 30 s
        // pause below.
        ipTime = 0;
        // Make the packet list.
        message = createBroadcastMessage();

        // set up our destinations as packets to send out
        makePackets();

        sleepTime = INITIAL_BROADCAST_SLEEP_TIME;

        while (true) {
          changed = false;
          // Sockets are opened lazily inside broadcastMessages, so the first pass also creates
          // them. The table scan runs at the same rate as the broadcasts.
          broadcastMessages();
          checkTableForNodeTimeOut();
          Thread.sleep(sleepTime);

          // don't let sleep time go above 8 seconds
          if (sleepTime < 8000) {
            // Sleeps run 250, 500, 1000, 2000, 4000, then 8000 ms. Once sleepTime is 8000 the test
            // fails, and every later pass sleeps 8000.
            sleepTime = sleepTime * 2;
          }
          // The storage plex can change while the thread runs. Comparing on each pass keeps the
          // advertised name current without rebuilding the whole message.
          if (!message.getStoragePlexName().equals(
              NIMessageRouterMetaData.getStoragePlexName())) {
            message.setStoragePlexName(NIMessageRouterMetaData.getStoragePlexName());
            changed = true;
          }
          // On the first outer pass the IP check fires after the fourth sleep: 8000 × 4 = 32000
          // reaches IP_CHECK_TIME. By then only about 250 + 500 + 1000 + 2000 = 3750 ms have
          // actually elapsed.
          ipTime += 8000;

          if (ipTime >= IP_CHECK_TIME) {
            // Index 0 is compared with the primary address and index 1 with the secondary. A null
            // entry leaves that address unchanged.
            InetAddress[] ips = agent.getLocalIPs(19800);
            // warn if no local IPs could be queried
            if ((ips[0] == null) && (ips[1] == null)) {
              logger.warning(" Local ips queried are null");
            }
            if ((ips[0] != null)
                && (!ips[0].equals(NIMessageRouterMetaData.getPrimaryInetAddress()))) {
              logger.debug_general("Updating IP0");

              routingTableEntryLogger.debug_general(" IP0 was changed from "
                  + NIMessageRouterMetaData.getPrimaryInetAddress() + " to " + ips[0]);

              NIMessageRouterMetaData.setPrimaryInetAddress(ips[0]);
              message.setIPAddress1(ips[0]);
              // Closing the socket makes the next broadcastMessages call open a new one on the
              // interface that owns the new address.
              cleanupSocket(0);
              changed = true;
            }

            if ((ips[1] != null)
                && (!ips[1].equals(NIMessageRouterMetaData.getSecondaryInetAddress()))) {
              logger.debug_general("Updating IP1");

              routingTableEntryLogger.debug_general(" IP1 was changed from "
                  + NIMessageRouterMetaData.getSecondaryInetAddress() + " to " + ips[1]);

              NIMessageRouterMetaData.setSecondaryInetAddress(ips[1]);
              message.setIPAddress2(ips[1]);
              cleanupSocket(1);
              changed = true;
            }
            // The counter is reset only after a check, so the next check again comes four passes
            // later.
            ipTime = 0;
          }

          // Rebuilding only on change avoids converting the message to bytes on every pass. A
          // patched message is not sent until this runs.
          if (changed) {
            // something changed, rebuild the packets
            makePackets();
            changed = false;
          }
        }
      } catch (Exception e) {
        // Thread.sleep throws this once shutdown has interrupted the thread. Any other exception
        // is treated as a broken socket and leads to a retry.
        if (e instanceof InterruptedException) {
          // interrupted by shutdown; stop broadcasting
          return;
        }
        logger.throwable(e);
        logger.error("Lost Socket in MessageRouter Broadcast:  Get new Socket.");
        // After this pause the outer loop rebuilds the message and packets. Sockets whose earlier
        // sends failed were already closed and set to null in broadcastMessages.
        try {
          // Sleep 30 seconds then recreate sockets.
          Thread.sleep(30000);
        } catch (Exception e1) {
          logger.throwable(e1);
          if (e1 instanceof InterruptedException) {
            return;
          }
        }
      }
    }
  }

  /**
   * Called from another thread. The interrupt ends run at its next sleep, and the sockets are then
   * closed and set to null.
   */
  public void shutdown() {

    // Interrupting first means that a send failing on a socket closed below is followed by a sleep
    // that throws at once, so run exits instead of recreating sockets.
    interrupt();

    // close/clean up the sockets if they are open
    for (int i = 0; i < broadcastSockets.length; i++) {
      cleanupSocket(i);
    }

    // Stops the worker and closes any TCP connections it holds open.
    checkRemoteInterfaceAliveThread.shutdown();
  }

  /**
   * Returns a socket whose outgoing interface is the one that owns ip, or null. A null result
   * makes broadcastMessages skip that interface and try again on the next pass.
   */
  private MulticastSocket getMulticastSocket(InetAddress ip) {
    // if we get a value use it, otherwise return null
    MulticastSocket sock = null;
    try {

      InetAddress defaultAdd = NIMessageRouterMetaData.getDefaultIPAddress();
      
      // No socket is made for the default address, so an interface whose metadata still holds the
      // default sends nothing. A null ip throws here, and the catch below turns that into a null
      // result.
      if(!ip.equals(defaultAdd))
      {
        sock = new MulticastSocket();
        NetworkInterface ni = NetworkInterface.getByInetAddress(ip);
        sock.setNetworkInterface(ni);
        // Passing true asks the platform to disable loopback, so this host does not receive its
        // own broadcasts on this socket.
        sock.setLoopbackMode(true);
      }
    } catch (Exception e) {
      // A socket that failed part-way through setup is closed so it does not leak; the caller
      // receives null.
      logger.throwable(e);
      if (sock != null) {
        sock.close();
      }
      sock = null;
    }

    return sock;
  }

  /**
   * Checks the node routing table. Timed out interfaces that are still online are handed to the
   * alive check thread; interfaces that are no longer timed out are marked online again.
   */
  private void checkTableForNodeTimeOut() {

    // Only the worker thread marks an interface offline. This scan only queues timed-out
    // interfaces and marks recovered ones online again. A recovery here comes from a timestamp
    // refreshed elsewhere, for example by updateNodeStatus.
    Iterator list = NIRoutingTable.getRoutingTable().iterator();
    try {
    while (list.hasNext()) {
    
        NIRoutingTableEntry nextNode = (NIRoutingTableEntry) list.next();
        nextNode.getEssServerName();

        // An interface already marked offline is not queued again; it comes back only through the
        // else branch once its timestamp is fresh.
        if (isNodeTimedOut(nextNode, true)) {
          if (nextNode.isEssOnline()) {
            // Because the scan runs on every broadcast pass, the same interface can be queued
            // several times before the worker drains the set.
            checkRemoteInterfaceAliveThread.checkNodeAlive(nextNode, true);   
          }   
        }
        else {  
          // TODO: do we need to do something for the connection?
          // such as restart the message router connection monitor thread?
          if (!nextNode.isEssOnline()) {
            nextNode.setEssOnline();
            routingTableEntryLogger.warning("Node " + nextNode.getEssServerName() 
                + " Primary Network Interface ONLINE." );
          }
        }
        
        // The secondary interface is judged on its own timestamp, so either wire can be offline
        // while the other is online.
        if (isNodeTimedOut(nextNode, false)) {
          if (nextNode.isSecondaryEssOnline()) {
            checkRemoteInterfaceAliveThread.checkNodeAlive(nextNode, false);
          }        
        }
        else {  
          // TODO: do we need to do something for the connection?
          // such as restart the message router connection monitor thread?
          if (!nextNode.isSecondaryEssOnline()) {
            nextNode.setSecondaryEssOnline();
            routingTableEntryLogger.warning("Node " + nextNode.getEssServerName() 
                + " Secondary Network Interface ONLINE.");
          }
        }
      
      }
    }
    catch(ConcurrentModificationException e) {
      // The rest of this scan is skipped. The next pass, one sleep later, scans the whole table
      // again.
      logger.warning("Concurrent Modification Exception when checking routing table for timeouts.");
    }
  }
  
  /**
   * One queued probe request: a routing table entry plus the wire to probe.
   */
  private class NIRemoteInterfaceInfo {
    public final NIRoutingTableEntry node;
    public final boolean isPrimary;
    
    public NIRemoteInterfaceInfo(NIRoutingTableEntry node, boolean isPrimary) {
      this.node = node;
      this.isPrimary = isPrimary;     
    }
    /**
     * equals is not overridden, so the HashSet compares instances by identity. Two requests for
     * the same node and wire queued before the worker drains the set stay as separate entries, and
     * each is probed.
     */
    public int hashCode() {
      return this.node.getEssServerName().hashCode() + Boolean.valueOf(this.isPrimary).hashCode();
    }
    
    public String toString() {
      return ("node = " + this.node + " , isPrimary = " + this.isPrimary);
    }
  }
  
  /**
   * Probes queued interfaces off the broadcast thread, so a slow ping or TCP write cannot delay
   * broadcasting. Requests arrive through checkNodeAlive, and run handles them in batches.
   */
  private class NICheckRemoteInterfaceAliveThread extends Thread {
    /**
     * Queue of NIRemoteInterfaceInfo. Its own monitor guards it and is used for wait and notify.
     */
    private HashSet nodeInfoSet = new HashSet();
    /**
     * Maps getKey strings to open connections. Guarded by its own monitor, because shutdown
     * iterates it from another thread.
     */
    private Map connectionMap = new HashMap();
    private boolean running;
    /**
     * Probe success counts per server name, one map for each wire. Only increaseCounter writes
     * them, so counts build up for the worker's lifetime and are used only to thin out log lines.
     */
    private Map primaryDummyCounters = new HashMap();
    private Map secondaryDummyCounters = new HashMap();
    
    public NICheckRemoteInterfaceAliveThread() {
      
    }
    
    /**
     * Runs on the broadcast thread. notifyAll wakes the worker if it is waiting on an empty set.
     */
    public void checkNodeAlive(NIRoutingTableEntry remoteNode, boolean isPrimary) {
      synchronized(this.nodeInfoSet) {
        this.nodeInfoSet.add(new NIRemoteInterfaceInfo(remoteNode, isPrimary));
        this.nodeInfoSet.notifyAll();
      }
    }
    
    /**
     * Returns the cached connection for the node and wire, or creates one from that wire's IP and
     * port. The lookup and insert share one lock so shutdown cannot miss a new entry.
     */
    private NIMessageRouterSocketConnection getConnection(NIRoutingTableEntry remoteNode, boolean isPrimary) {
      synchronized(this.connectionMap) {
        String key = getKey(remoteNode, isPrimary);
        NIMessageRouterSocketConnection connection = 
          (NIMessageRouterSocketConnection) connectionMap.get(key);
        if (connection == null) {
          InetAddress remoteIPAddress = 
            isPrimary ? remoteNode.getPrimaryIP() : remoteNode.getSecondaryIP();
          int remotePort = 
            isPrimary ? remoteNode.getPrimaryPort() : remoteNode.getSecondaryPort(); 
          connection = new NIMessageRouterSocketConnection(remoteNode.getEssServerName(), remoteIPAddress, remotePort, isPrimary);
          this.connectionMap.put(key, connection);
        }
        
        return connection;
      }
      
    }
    
    /**
     * For example, server "abc" on the primary wire gives the key "abc true".
     */
    private String getKey(NIRoutingTableEntry remoteNode, boolean isPrimary) {
      return remoteNode.getEssServerName() + " " + isPrimary;
    }
    
    /**
     * The entry is removed under the lock but closed outside it, so a slow close does not block
     * getConnection or shutdown.
     */
    private void removeConnection(NIRoutingTableEntry remoteNode, boolean isPrimary) {
      NIMessageRouterSocketConnection connection = null;
      synchronized(this.connectionMap) {
        String key = getKey(remoteNode, isPrimary);
        connection = (NIMessageRouterSocketConnection) this.connectionMap.get(key);
        this.connectionMap.remove(key);
      }
      
      if (connection != null) {
        connection.close();
      }
    }
    
    
    /**
     * First call for a node returns 1, the next 2, and so on. Only the worker thread calls it, so
     * no lock is taken.
     */
    private int increaseCounter(String node, boolean primary) {
      Map counterMap = primary ? this.primaryDummyCounters : this.secondaryDummyCounters;
      Integer count = (Integer) counterMap.get(node);
      if (count == null) {
        count = new Integer(1);
      }
      else {
        count = new Integer(count.intValue() + 1);
      }
      
      counterMap.put(node, count);
      return count;
    }
    
    
    /**
     * Executes the RSCT queryPSelect command on the passed resource 
     * manager with an empty PExpression and an empty attribute list.  
     * Essentially, the returns all resources managed by the given 
     * resource manager.
     * <br><br>
     * This is a blocking call.  The method will not return until a 
     * response is received from the RMC or an Exception is caught.
     * 
     * @param rm  The resource manager to use.
     * @return the query response, or null on error
     */
    private McQueryRsp[] executeQuery(long sessionHndl, String rm) {
      logger.debug_general("Executing query for ." + rm );
      McQueryRsp[] pSelectResponse = null;
      boolean unavailableMsgPosted = false;
      boolean rmInitialized = false;
      try {
        // Repeats the query only while a response carries the error id tested below. Any other
        // outcome, including a null response, ends the loop after one try.
        do {
          rmInitialized = true;
          pSelectResponse = McApi.queryPSelect_BP (sessionHndl, rm, null, null);

          if (pSelectResponse == null) {
            logger.error("Error reading from RMC.  pSelectResponse = null " + rm);
          } else {
            // Setting pSelectResponse to null also ends this for loop, so only the first response
            // with an error is examined.
            for (int i=0; pSelectResponse != null && i < pSelectResponse.length; i++)
            {
              if (pSelectResponse[i].hasError())
              {
                logger.error("Error reading from RMC.  RMC Error Msg = "
                    + pSelectResponse[i].getErrorMessage()
                    + " for RM  " + rm + " response number " + i);
                if (pSelectResponse[i].getError().getErrorId() == 262154) 
                {
                  // The RM is not available yet; wait and query again.
                  if (!unavailableMsgPosted) 
                  {
                    logger.debug_general(rm + "  not available.  Looping until " 
                       + rm + "  is available.");
                    unavailableMsgPosted = true;
                  }
                  rmInitialized = false;
                  Thread.sleep(10000);
                }
                // Discarding the array makes an error response return null. If the error id
                // matched, the outer loop then queries again after the 10 s sleep.
                pSelectResponse = null;
              }
            }
          }
        } while (!rmInitialized);
      } catch ( CuException cue ) {
        logger.error("Exception reading from RMC.  RMC Error Msg = "
            + cue.getErrorData().getErrorMessage());
        logger.throwable(cue);
      } catch ( InterruptedException ie ) {
        logger.throwable(ie);
      }
      logger.debug_general("Query for ." + rm + "  has completed." );
      return pSelectResponse;
    }
    
    
    /**
     * Returns the number of resources reported for the IBM.EssHMC resource manager, or -1 when the
     * session or query fails. For example, a successful query with two responses returns 2.
     */
    private int getHMCNum() 
    {
      try 
      {
        logger.debug_general("Querying the number of HMCs.");
        // The query runs on a new RMC session on every call; only the session handle is passed to
        // executeQuery.
        McSession session = new McSession(null, 1, null, null);
        long sessionHndl = session.getHandle();
        McQueryRsp[] pSelectHmcResponse = 
          executeQuery(sessionHndl, "IBM.EssHMC");
        if (pSelectHmcResponse == null) 
        {
          return -1;
        }
        logger.debug_general("The number of HMCs is " + pSelectHmcResponse.length);
        return pSelectHmcResponse.length;
      }
      catch (CuException e)
      {
        logger.error("Unable to get the number of HMCs.");
        logger.throwable(e);
        return -1;
      }
    }
    
    
    @Override
    public void run() {
      // The loop ends only once shutdown has set running to false. The interrupt sent by shutdown
      // wakes a blocked wait, and the catch below absorbs the resulting exception.
      this.running = true;
      while (this.running) {
        NIRemoteInterfaceInfo remoteInterfaceInfo = null;
        try {
          HashSet clonedSet;
          synchronized (this.nodeInfoSet) {
            // Waits only when nothing is queued; requests added while a batch was being probed are
            // handled at once.
            if (this.nodeInfoSet.isEmpty()) {
              this.nodeInfoSet.wait();
            }
            
            // Taking a copy and clearing under the lock lets checkNodeAlive keep adding while this
            // batch is probed without holding the monitor.
            clonedSet = (HashSet) this.nodeInfoSet.clone();
            this.nodeInfoSet.clear();
          }
          
          Iterator it = clonedSet.iterator();
          while (it.hasNext()) {
            remoteInterfaceInfo = (NIRemoteInterfaceInfo) it.next();
           
            NIRoutingTableEntry remoteNode = remoteInterfaceInfo.node;
            boolean isPrimary = remoteInterfaceInfo.isPrimary;
            
            InetAddress dest = isPrimary ? remoteNode.getPrimaryIP() : remoteNode.getSecondaryIP();
            
            // 9 means success. A failed ping gives -6 and an exception from the ping gives -9, and
            // a TCP send can replace 9 with its own status.
            NIMessageRouterReturnStatus returnStatus = new NIMessageRouterReturnStatus(9);
            try {
              // A 2 s reachability test runs first, so the TCP dummy message is only attempted
              // when the host answers.
              if (!dest.isReachable(2000)) {
                returnStatus = new NIMessageRouterReturnStatus(-6);
              }
              
            } catch (Exception e) {
              returnStatus = new NIMessageRouterReturnStatus(-9);
            }
            
            String primaryOrSecondary = 
              isPrimary ? " Primary Network Interface " : " Secondary Network Interface ";
            // Reachability alone does not count as alive. A dummy message sent through the message
            // router connection must also succeed before the interface is treated as up.
            if (returnStatus.getStatus() == 9) {
              NIMessageRouterSocketConnection connection = 
                getConnection(remoteNode, isPrimary);
              NIMessageRouterAddress destAddress = new NIMessageRouterAddress(666,remoteNode.getEssServerName());
              NIMessageRouterAddress returnAddress = new NIMessageRouterAddress(666,NIMessageRouterMetaData.getEssServerName());
              NIMessageHeader messageHeader = new NIMessageHeader(returnAddress, destAddress, 99);
              
              NIMessageRouterMessage mrMessage = new NIMessageRouterMessage(99);
              NIMessage niMessage = new NIMessage(messageHeader, mrMessage);
              returnStatus = connection.writeMessage(niMessage);
            }
            
            // Failures are logged every time. Successes are thinned out by the per-node counter
            // below.
            if (returnStatus.getStatus() != 9) {
              NIMessageRouterBroadcastThread.routingTableEntryLogger.debug_general(
                "Send a dummy message before mark Node " + remoteNode.getEssServerName() + primaryOrSecondary + 
                "as OFFLINE, " + ", returnStatus " + returnStatus.getStatus());
            }
            else {
              int count = increaseCounter(remoteNode.getEssServerName(), isPrimary);
              if (count == 1) {
                NIMessageRouterBroadcastThread.routingTableEntryLogger.debug_general("Send a dummy message before mark Node " + 
                  remoteNode.getEssServerName()  + primaryOrSecondary + "as OFFLINE, " + ", returnStatus " 
                  + returnStatus.getStatus());
              }
              else {
                // With the counter, successes 1, 2, 3, 10, 20, 30 and so on are logged; counts 4
                // through 9 and 11 through 19 are not.
                if (count <= 3 || count%10 == 0) {
                  NIMessageRouterBroadcastThread.routingTableEntryLogger.debug_general("Send " +
                    count + "th dummy message before mark Node " + 
                    remoteNode.getEssServerName()  + primaryOrSecondary + "as OFFLINE, " + ", returnStatus " 
                    + returnStatus.getStatus());
                }
              }
            }
            
            // A successful probe refreshes the wire's timestamp. This clears the timeout that
            // caused the probe, so the next table scan does not queue it again.
            if (returnStatus.getStatus() == 9) {
              if (isPrimary) {
                remoteNode.updateTimeStamp();
                if (!remoteNode.isEssOnline()) {
                  remoteNode.setEssOnline();
                  
                  // On a 2107 MC, a remote node whose name contains "HMC" coming back online
                  // refreshes the dual-HMC setup.
                  if (NIAgentProperties.is2107MC() 
                      && remoteNode.getEssServerName().toUpperCase().contains("HMC")) {
                    NIMessageRouterDiscoveryThread.setDualHMCsConfigAndHMCListenThread();
                  } 
                  
                  NIMessageRouterBroadcastThread.routingTableEntryLogger.debug_general("After send tcp dummy message, Node " + remoteNode.getEssServerName() 
                      + " Primary Network Interface ONLINE.");
                }
              }
              else {
                remoteNode.updateSecondaryTimeStamp();
                if (!remoteNode.isSecondaryEssOnline()) {
                  remoteNode.setSecondaryEssOnline();
                  
                  if (NIAgentProperties.is2107MC() 
                      && remoteNode.getEssServerName().toUpperCase().contains("HMC")) {
                    NIMessageRouterDiscoveryThread.setDualHMCsConfigAndHMCListenThread();
                  } 
                  
                  NIMessageRouterBroadcastThread.routingTableEntryLogger.debug_general("After send tcp dummy message, Node " + remoteNode.getEssServerName() 
                      + " Secondary Network Interface ONLINE.");
                }
              }
            }
            else {
              if (isPrimary) {
                // The timeout is checked again before marking offline. A message that reached
                // updateNodeStatus during the probe may have refreshed the timestamp, and the
                // interface then stays online.
                if (NIMessageRouterBroadcastThread.this.isNodeTimedOut(remoteNode, true)) {
                  remoteNode.setEssOffline();
                    
                    if (NIAgentProperties.is2107MC() 
                        && remoteNode.getEssServerName().toUpperCase().contains("HMC")) 
                    {
                      // The dual-HMC marker file and EKM flag are cleared only when RMC reports
                      // exactly one HMC resource. A failed query returns -1 and leaves them
                      // unchanged.
                      int hmcNumber = getHMCNum();
                      if (hmcNumber == 1) 
                      { 
                        // remove the file
                        File f = new File ("/opt/essni/etc/dualHMCsConfigured");
                        if (f.exists())
                        { 
                          f.delete(); 
                        } 
                        
                        // make NIEKMHeartbeatThread dualHMCsConfig false 
                        NIEKMHeartbeatThread ekmHeartbeatThread = NIEKMHeartbeatThread.getEKMHeartbeatThread();              
                        if (ekmHeartbeatThread != null) {
                          ekmHeartbeatThread.setDualHMCsConfig(false);
                        }
                      }
                    }
                    
                    NIMessageRouterBroadcastThread.logger.warning("Node " + remoteNode.getEssServerName() 
                        +" Primary Network Interface OFFLINE");
                    
                    NIMessageRouterBroadcastThread.routingTableEntryLogger.warning("Node " + remoteNode.getEssServerName() 
                        +" Primary Network Interface OFFLINE");
                    
                    // Dropping the node's primary wire from the connection monitor matches the
                    // OFFLINE state set above.
                    NIMessageRouterConnectionMonitor.getConnectionMonitor().
                      remove(remoteNode.getEssServerName(), true /* primary wire */);
                }
              }
              else {
                // The same steps as the primary branch, applied to the secondary timestamp, online
                // flag and wire.
                if (NIMessageRouterBroadcastThread.this.isNodeTimedOut(remoteNode, false)) {
                  remoteNode.setSecondaryEssOffline();
                  
                  if (NIAgentProperties.is2107MC() 
                      && remoteNode.getEssServerName().toUpperCase().contains("HMC")) 
                  {
                    int hmcNumber = getHMCNum();
                    if (hmcNumber == 1) 
                    {
                      // remove the file
                      File f = new File ("/opt/essni/etc/dualHMCsConfigured");
                      if (f.exists()) { f.delete();} 
                      
                      // make NIEKMHeartbeatThread dualHMCsConfig false 
                      NIEKMHeartbeatThread ekmHeartbeatThread = NIEKMHeartbeatThread.getEKMHeartbeatThread();              
                      if (ekmHeartbeatThread != null) {
                        ekmHeartbeatThread.setDualHMCsConfig(false);
                      }
                    }
                  }
                  
                  NIMessageRouterBroadcastThread.logger.warning("Node " 
                    + remoteNode.getEssServerName() +" Secondary Network Interface OFFLINE");
                  
                  NIMessageRouterBroadcastThread.routingTableEntryLogger.warning("Node " + remoteNode.getEssServerName() 
                      +" Secondary Network Interface OFFLINE");
                  
                  NIMessageRouterConnectionMonitor.getConnectionMonitor().
                  remove(remoteNode.getEssServerName(), false /*secondary wire */);
                }
              }
            }
            // Each probe's connection is closed and removed whether it succeeded or failed, so the
            // next probe of the same wire opens a new connection.
            removeConnection(remoteNode, isPrimary);
          }
        }
        catch (Exception e) {
          // An exception drops the rest of the current batch, because the copy is local. An
          // interface that is still timed out and marked online is queued again by the next table
          // scan.
          NIMessageRouterBroadcastThread.routingTableEntryLogger.throwable(e);
        }
      }
    }
    
    /**
     * Connections are closed but left in the map. The interrupt wakes the worker if it is waiting,
     * so it can see running is false.
     */
    public void shutdown() {
      this.running = false;

      synchronized(this.connectionMap) {
        Iterator iter = this.connectionMap.keySet().iterator();
        while (iter.hasNext()) {
          Object key = iter.next();
          NIMessageRouterSocketConnection connection = 
            (NIMessageRouterSocketConnection) connectionMap.get(key);
          connection.close();
        }
      }
      this.interrupt();
    }
  }

  /**
   * Measures the time since the wire's last timestamp. Nodes with different primary and secondary
   * ports get the 20 s limit, and nodes with equal ports get the 70 s limit. For example, 25000 ms
   * since the last timestamp is a timeout with different ports but not with equal ones.
   */
  private boolean isNodeTimedOut(NIRoutingTableEntry node, boolean primary) {
    boolean oldMode = false; 
    Date currentDate = new Date();
    long currentTime = currentDate.getTime();
    long nodeTime = 0;
    // Determine if a mix of old and new pmh
    oldMode = (node.getPrimaryPort() != node.getSecondaryPort());
    
    if (primary) {
      nodeTime = node.getTimeStamp();
    } else {
      nodeTime = node.getSecondaryTimeStamp();
    }
    long difference = currentTime - nodeTime;

    if (oldMode) { 
      return difference > NODE_TIMEOUT;
    }
    else {
      return difference > OLD_NODE_TIMEOUT;
    }
  }

  /**
   * Create a broadcast message to send based on the existing ih setup information
   * 
   * @return a broadcast message to send
   */
  private NIBroadcastMessage createBroadcastMessage() {
    // Captures the metadata as it is now. Later changes to the storage plex or local IPs reach the
    // message only through the patches in run.
    return new NIBroadcastMessage(NIMessageRouterMetaData.getPrimaryInetAddress(),
        NIMessageRouterMetaData.getSecondaryInetAddress(), NIMessageRouterMetaData.getEssServerPort(),
        NIMessageRouterMetaData.getEssServerName(), NIMessageRouterMetaData.getGroupDomainID(),
        NIMessageRouterMetaData.getStoragePlexName(), 
        NIMessageRouterMetaData.getEssBackupServerPort());
  }

  /**
   * Create a datagram packet for broadcast message.
   * 
   * @param message the broadcast message to send
   * @param port the port to send to
   * @return the packet created
   */
  private DatagramPacket makeDatagramPacket(NIBroadcastMessage message, int port) {
    // The payload is the message's toString text, encoded with the platform default charset by
    // getBytes. That encoding is a copy, so a later change to the message is not seen by this
    // packet.
    String mailString = message.toString();
    byte[] data = new byte[mailString.length()];
    data = mailString.getBytes();
    DatagramPacket tmpDataPacket = new DatagramPacket(data, data.length, mcGroupIPAddress, port);
    return tmpDataPacket;
  }

  /**
   * Broadcasts messages out on the different network interfaces Version 2 involves multiple ports,
   * so we will broadcast the packets differently
   */
  private void broadcastMessages() {

    // broadcast on the primary IP address
    try {
      // A socket is recreated when it is missing or closed. When getMulticastSocket returns null,
      // this interface sends nothing on this pass.
      if (broadcastSockets[0] == null || broadcastSockets[0].isClosed()) {
        broadcastSockets[0] =
            getMulticastSocket(NIMessageRouterMetaData.getPrimaryInetAddress());
      }
      if (broadcastSockets[0] != null) {
        broadcastSockets[0].send(destPackets[0]);
        // The primary interface sends on both the main port and the old port, while the secondary
        // sends only on the backup port.
        broadcastSockets[0].send(destPackets[2]);
      }
    } catch (Exception e) {
      // if we have an issue, cleanup this socket for recreation later
      cleanupSocket(0);
      // Each interface has its own try, so a primary failure does not stop the secondary
      // broadcast.
      logger.error("[P] Unable to broadcast through primary network interface: " + e.getMessage());
      logger.throwable(e);
    }

    // broadcast on the secondary IP address
    try {
      if (broadcastSockets[1] == null || broadcastSockets[1].isClosed()) {
        broadcastSockets[1] =
            getMulticastSocket(NIMessageRouterMetaData.getSecondaryInetAddress());
      }
      if (broadcastSockets[1] != null) {
        broadcastSockets[1].send(destPackets[1]);
      }
    } catch (Exception e) {
      cleanupSocket(1);
      logger.error("[S] Unable to broadcast through secondary network interface: "
          + e.getMessage());
      logger.throwable(e);
    }
  }

  /**
   * Create Datagram packets to send on the broadcast sockets
   */
  private void makePackets() {

    // Indexes match broadcastMessages: 0 is the main port and 2 the old port, both sent on the
    // primary interface; 1 is the backup port, sent on the secondary.
    destPackets[0] =
        makeDatagramPacket(message, multiCastPort);
    destPackets[1] =
        makeDatagramPacket(message, backupMultiCastPort);
    destPackets[2] =
        makeDatagramPacket(message, multiCastPortOld);


  }
  /**
   * Cleans up a broadcast socket
   */
  private void cleanupSocket(int index) {
    // Used by both the broadcast thread and shutdown. A null slot is left as it is, so calling
    // this twice is harmless.
    MulticastSocket sock = broadcastSockets[index];
    if (sock != null) {
      try {
        sock.close();
      } catch (Exception e) {
        // not much we can do
        logger.error(e.getMessage());
      }
      // A null slot tells broadcastMessages to open a new socket on the next pass.
      broadcastSockets[index] = null;
    }
  }
  
  /**
   * Called when a message travels over socket. The wire is chosen by the socket's local address:
   * the primary address updates the primary timestamp and flag, and any other local address is
   * counted as the secondary wire.
   */
  public static void updateNodeStatus(NIRoutingTableEntry remoteNode, Socket socket) {
    InetAddress localAddress = socket.getLocalAddress();
    if (localAddress.equals(NIMessageRouterMetaData.getPrimaryInetAddress())) {
      remoteNode.updateTimeStamp();
      if (!remoteNode.isEssOnline()) {
        remoteNode.setEssOnline();
        routingTableEntryLogger.debug_general(
          "After message sent or received, Node " + remoteNode.getEssServerName() + " Primary Network Interface ONLINE.");
      }
    }
    else {
      remoteNode.updateSecondaryTimeStamp();
      if (!remoteNode.isSecondaryEssOnline()) {
        remoteNode.setSecondaryEssOnline();
        routingTableEntryLogger.debug_general(
          "After message sent or received, Node " + remoteNode.getEssServerName() + " Secondary Network Interface ONLINE.");
      }
    }
  }
}
