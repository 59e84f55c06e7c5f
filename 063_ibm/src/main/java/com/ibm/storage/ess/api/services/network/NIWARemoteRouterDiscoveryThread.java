/*
 * Listens for multicast broadcasts from other ESS network nodes on one port and one local
 * interface, and reports each recognized peer HMC or LPAR route to its observers as a routing
 * table entry. Each run reads the local HMC entry from the shared routing table and uses its first
 * or second address, chosen by primaryIP. It opens a multicast socket on that interface and
 * receives until an I/O error, or until the observed file discovery thread reports manual
 * configuration. Receive timeouts let it re-check the local address and rebuild the socket; the
 * socket is closed whenever run returns.
 */
package com.ibm.storage.ess.api.services.network;

import com.ibm.storage.ess.api.entity.NIWASystemInfo;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Observer;

import org.apache.logging.log4j.Logger;

/**
 * A thread that discovers routes to ESS Network locations such as LPARs and HMCs.
 */
public class NIWARemoteRouterDiscoveryThread extends Observable implements Runnable, Observer {

    private static Logger logger = NIWALoggerFactory.getLogger(NIWARemoteRouterDiscoveryThread.class);

    /**
     * The HMC prefix is matched anywhere in a server name, but the LPAR suffixes only at its end;
     * the HMC test runs first, so a name holding both counts as an HMC.
     */
    public static final String SERVER_NAME_HMC_PREFIX = "HMC";
    public static final String SERVER_NAME_LPAR_0_SUFFIX = "0";
    public static final String SERVER_NAME_LPAR_1_SUFFIX = "1";

    private InetAddress group = NIMessageRouterMetaData.getBroadcastInetAddress();
    private int port;
    private MulticastSocket socket;
    private InetAddress ip;
    /**
     * Selects which address of the local HMC entry is used as the receiving interface: the first
     * when true, the second when false.
     */
    private boolean primaryIP;
    private NIWARoutingTable routingTable;
    private NIWARoutingTableEntry localHMCEntry;
    /**
     * Volatile because update writes it from the file discovery thread while the receive loop
     * reads it on another thread.
     */
    private volatile boolean isManualConfig;

    /**
     * Only stores its arguments; no socket exists until run is called.
     */
    NIWARemoteRouterDiscoveryThread(int port, boolean primaryIP,
        NIWARoutingTable routingTable) throws UnknownHostException {

        this.port = port;
        this.primaryIP = primaryIP;
        this.routingTable = routingTable;
    }

    /**
     * Copies the manual-configuration flag from the file discovery thread and ignores other
     * observables; once it turns true, the receive loop stops after its current receive returns or
     * times out.
     */
    @Override
    public void update(Observable o, Object temp) {

        if (o instanceof NIWARoutingTableFileDiscoveryThread) {
            this.isManualConfig =
                ((NIWARoutingTableFileDiscoveryThread) o).isManualConfig();
        }
    }

    @Override
    public void run() {

        if (!isManualConfig) {
            localHMCEntry = routingTable.getLocalHMCEntry();
            // Without a local HMC entry there is no interface to listen on, so this run ends and a
            // later scheduled run tries again.
            if (localHMCEntry == null) {
                // wait until the initialization of the routing table is complete;
                return;
            }

            if (primaryIP && localHMCEntry.getIp1() == null) {
                return;
            }
            if (!primaryIP && localHMCEntry.getIp2() == null) {
                return;
            }

            try {
                // The ip field outlives a single run, so on later runs this call compares against
                // the address used before instead of just adopting it.
                checkIPChange();

                if (ip != null) {
                    setupMulticastSocket();
                } else {
                    logger.error("Failed to get " + (primaryIP ? "primary" : "secondary")
                        + " IP Address");
                    return;
                }

                // Loops until an IOException ends the run or manual configuration is set. A
                // fixed-rate executor never overlaps runs, so the next run starts only after this
                // one returns.
                while (!isManualConfig) {

                    // A fresh 1024-byte buffer each time; a longer datagram is cut to this size,
                    // and getData passes the whole buffer to the parser, not just the received
                    // length.
                    byte[] buf = new byte[1024];
                    DatagramPacket recv = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(recv);
                        // The return value is not checked, so a message that fails to parse is
                        // only logged and the loop keeps receiving.
                        processMessage(recv.getData(), primaryIP);
                    } catch (SocketTimeoutException e) {
                        // Expected periodically
                        logger.error("Have a timeout when receive the broadcast message, no valid data received, primaryIP="
                            + primaryIP + ",ip=" + ip);
                        // Re-reads the entry so that checkIPChange sees an address that changed
                        // since the socket was opened.
                        localHMCEntry = routingTable.getLocalHMCEntry();
                        if (checkIPChange()) {
                            // checkIPChange has already left the group on the old socket; this
                            // closes it and binds a new socket on the new interface.
                            cleanSocket();
                            setupMulticastSocket();
                        }
                    }
                }
            } catch (SocketException e) {
                // have a error and the thread is still running, so just log error and create socket
                // again
                logger.debug("[" + Thread.currentThread().getName() + "] Socket Exception  "
                    + e.getMessage() + " But  Thread is still running and create socket again");

            } catch (IOException e) {
                // This might be because the socket got closed.
                logger.debug("[" + Thread.currentThread().getName()
                    + "] IO Exception  " + e.getMessage() + " But thread is "
                    + "still running and create socket again ");
                // The finally block still runs before this return, so the socket is closed here as
                // well.
                return;
            } finally {
                // Runs on every exit from the try, including a normal loop exit after manual
                // configuration turns on, so no socket stays open between runs.
                cleanSocket();
            }
        }
    }

    /**
     * On the first call this adopts the entry's address and returns false. Later, if the entry now
     * holds address B where ip holds A, it leaves the multicast group on the current socket (a
     * failure there is only logged), sets ip to B and returns true.
     */
    private boolean checkIPChange() throws IOException {
        boolean change = false;
        if (ip == null) {
            ip = primaryIP ? localHMCEntry.getIp1() : localHMCEntry.getIp2();
        } else {
            InetAddress _ip = primaryIP ? localHMCEntry.getIp1() : localHMCEntry.getIp2();
            if (!ip.equals(_ip)) {
                try {
                    if (socket != null) {
                        socket.leaveGroup(group);
                    }
                } catch (IOException e) {
                    logger.debug("Leaving broadcast group encountered problem: " + e.getMessage());
                }
                logger.debug("[" + Thread.currentThread().getName()
                    + "] changing interface from " + ip + " to " + _ip);
                ip = _ip;
                change = true;
            }
        }

        return change;
    }

    /**
     * Returns false only when parsing or address handling throws; a message lacking a server name
     * or both addresses is skipped without notifying anyone.
     */
    private boolean processMessage(byte[] struct, boolean primaryIP) {
        boolean returnVal = true;

        try {
            NIWABroadcastMessage rm = new NIWABroadcastMessage(struct);

            if (rm.getServerName() != null
                && (rm.getIPAddress1() != null || rm.getIPAddress2() != null)) {
                NIWARoutingTableEntry remoteRoutingTableEntry = null;
                // Read for each message, so a system MTMS that becomes known later starts
                // filtering LPAR broadcasts from then on.
                String localMTMS = NIWASystemInfo.getInstance().getMtms();
                if (rm.getServerName().indexOf(SERVER_NAME_HMC_PREFIX) >= 0) {
                    remoteRoutingTableEntry = new NIWARoutingTableEntry(
                        NIWARoutingTable.SERVER_NAME_HMC_PEER,
                        rm.getIPAddress1(), rm.getIPAddress2());
                } else if (rm.getServerName().endsWith(SERVER_NAME_LPAR_0_SUFFIX)) {
                    // While the local MTMS is unknown, any LPAR broadcast is accepted; once it is
                    // known, only broadcasts whose domain group ID matches it, ignoring case, are
                    // accepted.
                    if (localMTMS == null
                        || localMTMS.equalsIgnoreCase(rm.getDomainGroupID())) {
                        remoteRoutingTableEntry = new NIWARoutingTableEntry(
                            NIWARoutingTable.SERVER_NAME_LPAR_0, rm.getIPAddress1(),
                            rm.getIPAddress2());
                    }
                } else if (rm.getServerName().endsWith(SERVER_NAME_LPAR_1_SUFFIX)) {
                    if (localMTMS == null
                        || localMTMS.equalsIgnoreCase(rm.getDomainGroupID())) {
                        remoteRoutingTableEntry = new NIWARoutingTableEntry(
                            NIWARoutingTable.SERVER_NAME_LPAR_1, rm.getIPAddress1(),
                            rm.getIPAddress2());
                    }
                }

                // Observable only notifies after setChanged; the entry may be null for an
                // unmatched name or a foreign LPAR, and observers receive that null.
                setChanged();
                notifyObservers(remoteRoutingTableEntry);
            }
        } catch (java.net.UnknownHostException e) {
            logger.error(e.getMessage());
            logger.error("Can not create InetAddress from string in NIWABroadcastMessage.");
            returnVal = false;
        } catch (Exception e) {
            logger.error(e.getMessage());
            returnVal = false;
        }

        return returnVal;
    }

    /**
     * Binds to the port, receives on the chosen local interface and joins the broadcast group; the
     * 12000 ms timeout wakes the receive loop to re-check the address and the manual-configuration
     * flag.
     */
    private void setupMulticastSocket() throws IOException {
        this.socket = new MulticastSocket(port);
        this.socket.setInterface(ip);
        this.socket.joinGroup(group);
        this.socket.setSoTimeout(12000);
    }

    /**
     * Always nulls the field, even when closing fails, so a repeated call does nothing and the
     * next setup starts fresh.
     */
    private void cleanSocket() {
        if (socket != null) {
            try {
                socket.close();
                socket.disconnect();

            } catch (Exception e) {
                logger.debug("Failed to close socket with error: " + e.getMessage());
                e.printStackTrace();
            } finally {
                socket = null;
            }
        }
    }
}
