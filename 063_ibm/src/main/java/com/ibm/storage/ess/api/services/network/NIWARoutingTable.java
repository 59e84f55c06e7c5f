package com.ibm.storage.ess.api.services.network;

import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.Logger;

/**
 * Table containing routes to remote and local instances of listeners and or startegies and or
 * applications. This table is a singleton. To update routing information in this table, based on
 * latest information in ESS Network, this class uses the RouterDiscoveryThread and
 * RoutingTableFileDiscoveryThread, that in turn, makes this a threaded class and therefore the
 * class needs to be destoryed, after it's use has finished and before the next time it can be used.
 * 
 *         This class has implemented as a singleton class. Initialize the class
 *         once before using. Call the destory method to destory the singleton
 *         instance.
 */
public class NIWARoutingTable implements Observer {

    private static final Logger logger = NIWALoggerFactory
        .getLogger(NIWARoutingTable.class);

    // instance of the routing table class.
    private static NIWARoutingTable routingTable;

    /**
     * Keyed by server name. Writes hold the table lock.
     */
    private final Map<String, NIWARoutingTableEntry> table = new HashMap<String, NIWARoutingTableEntry>();
    private ScheduledExecutorService service;
    private NIWARoutingTableFileDiscoveryThread fileThread;

    public static final String SERVER_NAME_HMC_LOCAL = "HMCL";
    public static final String SERVER_NAME_HMC_PEER = "HMCP";
    public static final String SERVER_NAME_LPAR_0 = "LPAR_0";
    public static final String SERVER_NAME_LPAR_1 = "LPAR_1";
    /**
     * Seconds between runs of each broadcast thread. A run normally stays in its receive loop, so
     * the period only matters after the run exits.
     */
    private static final int SOCKET_RESET_TIME = 180;
    /**
     * Minutes between checks of the routing table file.
     */
    private static final int DISCOVERY_THREAD_DELAY_TIME = 3;

    /**
     * This represents a table containing routing information. The information in this table is
     * based on latest information in ESS Network. This table is however not up-to-date if: -
     * Manual routing is in effect. - Routing information in ESS Network has not been updated after
     * the last update in this table. - If it has been a long time since the last update in ESS
     * Network and the table was not updated
     */
    private NIWARoutingTable() {
        // Do nothing here.
    }

    /**
     * Created lazily on the first call. destory drops the instance, so the next call builds a new
     * one that must be initialised again.
     */
    public static synchronized NIWARoutingTable getRoutingTable() {

        if (routingTable == null) {
            routingTable = new NIWARoutingTable();
        }
        return routingTable;
    }

    /**
     * Only the first call on an instance starts the threads; later calls return true and ignore
     * the path. If a discovery thread cannot be built, false is returned and service stays null,
     * so a later call tries again.
     */
    public synchronized boolean init(String routingTableFilePath) {
        boolean initialized = true;

        if (service == null) { // first time this instance is being used.
            fileThread =
                new NIWARoutingTableFileDiscoveryThread(routingTableFilePath);

            NIWARemoteRouterDiscoveryThread essRouterDiscoveryThread = null;
            NIWARemoteRouterDiscoveryThread backupRouterDiscoveryThread = null;
            // The old broadcast port is also bound to the primary address.
            NIWARemoteRouterDiscoveryThread oldESSBroadcastThread = null;
            try {
                essRouterDiscoveryThread = new NIWARemoteRouterDiscoveryThread(
                    NIMessageRouterMetaData.getEssBroadcastPort(), true, this);

                backupRouterDiscoveryThread =
                    new NIWARemoteRouterDiscoveryThread(
                        NIMessageRouterMetaData.getEssBackupBroadcastPort(), false, this);

                oldESSBroadcastThread = new NIWARemoteRouterDiscoveryThread(
                    NIMessageRouterMetaData.getEssBroadcastPortOld(), true, this);

                // Broadcast threads report entries to this table. The file thread tells each
                // broadcast thread, and this table, whether manual configuration is in effect.
                essRouterDiscoveryThread.addObserver(this);
                backupRouterDiscoveryThread.addObserver(this);
                oldESSBroadcastThread.addObserver(this);

                fileThread.addObserver(essRouterDiscoveryThread);
                fileThread.addObserver(backupRouterDiscoveryThread);
                fileThread.addObserver(oldESSBroadcastThread);
                fileThread.addObserver(this);
            } catch (UnknownHostException e) {
                initialized = false;
                logger.error("Failed to init RoutingTable");
                e.printStackTrace();
            }

            if (initialized && essRouterDiscoveryThread != null
                && backupRouterDiscoveryThread != null && oldESSBroadcastThread != null) {
                // Five threads, one per scheduled task. They are daemon threads, so they do not
                // keep the JVM alive.
                service =
                    Executors.newScheduledThreadPool(5, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = Executors.defaultThreadFactory()
                                .newThread(r);
                            thread.setDaemon(true);
                            return thread;
                        }
                    });

                // Local HMC will be discovered every 1 hour.
                service.scheduleAtFixedRate(new LocalRoutingInfo(), 0, 1,
                    TimeUnit.HOURS);
                service.scheduleAtFixedRate(fileThread, 0,
                    DISCOVERY_THREAD_DELAY_TIME, TimeUnit.MINUTES);
                // Broadcast threads start 3 seconds after the local address scan. Until the local
                // HMC entry exists, each run returns and waits another 180 seconds.
                service.scheduleAtFixedRate(essRouterDiscoveryThread, 3,
                    SOCKET_RESET_TIME, TimeUnit.SECONDS);
                service.scheduleAtFixedRate(backupRouterDiscoveryThread, 3,
                    SOCKET_RESET_TIME, TimeUnit.SECONDS);
                service.scheduleAtFixedRate(oldESSBroadcastThread, 3,
                    SOCKET_RESET_TIME, TimeUnit.SECONDS);
            }
        }

        return initialized;
    }

    @Override
    public void update(Observable o, Object remoteRouterTableEntry) {
        try {
            if (o == fileThread) {
                // Under manual configuration the file's entries are merged in, and entries missing
                // from the file stay.
                if (((NIWARoutingTableFileDiscoveryThread) o).isManualConfig()) {
                    @SuppressWarnings("unchecked")
                    Map<String, NIWARoutingTableEntry> newRoutingTable =
                        (Map<String, NIWARoutingTableEntry>) remoteRouterTableEntry;
                    synchronized (table) {
                        if (newRoutingTable != null) {
                            table.putAll(newRoutingTable);
                        }
                    }
                }
            } else if (o instanceof NIWARemoteRouterDiscoveryThread) {

                NIWARoutingTableEntry newEntry = (NIWARoutingTableEntry) remoteRouterTableEntry;
                synchronized (table) {
                    // Broadcast results are ignored during manual configuration. An entry equal to
                    // a stored one is skipped; otherwise it replaces the entry with the same
                    // server name.
                    if (!fileThread.isManualConfig() && newEntry != null
                        && !table.containsValue(newEntry)) {
                        table.put(newEntry.getServerName(), newEntry);
                    }
                }
            }
        } catch (NullPointerException e) {
            // A NullPointerException, such as fileThread still being null before init, drops the
            // update.
            logger.debug("Routing table is not init or has been destoried. Ignore this operation.");
        }
    }

    public String getRoutingTableFilePath() {
        if (fileThread != null) {
            return fileThread.getRoutingTableFilePath();
        }
        return null;
    }

    public NIWARoutingTableEntry getEntry(String server) {
        synchronized (table) {
            return table.get(server);
        }
    }

    public NIWARoutingTableEntry getLocalHMCEntry() {
        return getEntry(SERVER_NAME_HMC_LOCAL);
    }

    public NIWARoutingTableEntry getPeerHMCEntry() {
        return getEntry(SERVER_NAME_HMC_PEER);
    }

    public NIWARoutingTableEntry getLpar0Entry() {
        return getEntry(SERVER_NAME_LPAR_0);
    }

    public NIWARoutingTableEntry getLpar1Entry() {
        return getEntry(SERVER_NAME_LPAR_1);
    }

    /**
     * Acts on the static singleton, not necessarily this instance: it stops the pool, empties the
     * table and drops the reference.
     */
    public synchronized void destory() {
        synchronized (NIWARoutingTable.class) {
            destoryThreadPool();
            if (routingTable != null) {
                routingTable.table.clear();
                routingTable = null;
            }
        }
    }

    /*
     * private methods.
     */
    private synchronized void destoryThreadPool() {

        if (routingTable != null && service != null) {
            routingTable.service.shutdown();
            try {
                // Waits up to 5 seconds for running tasks, then interrupts them.
                if (!routingTable.service.awaitTermination(5, TimeUnit.SECONDS)) {
                    routingTable.service.shutdownNow();
                }
            } catch (InterruptedException e) {
                routingTable.service.shutdownNow();
                e.printStackTrace();
            }
            routingTable.service = null;
        }
    }

    /**
     * Thread that keeps in update with local network parameters such as IP addresses for E3 and E0.
     * etc.
     */
    private class LocalRoutingInfo implements Runnable {

        public static final String ETH0 = "eth0";
        public static final String ETH3 = "eth3";

        @Override
        public void run() {
            Enumeration<NetworkInterface> e = null;
            try {
                e = NetworkInterface.getNetworkInterfaces();
            } catch (SocketException e2) {
                logger.error("Failed to retrieve network interfaces with error: " + e2.getMessage());
                e2.printStackTrace();
            }

            if (e != null) {
                InetAddress e0 = null;
                InetAddress e3 = null;

                while (e.hasMoreElements()) {
                    NetworkInterface networkInterface = e.nextElement();

                    if (ETH0.equalsIgnoreCase(networkInterface.getName())
                        || ETH3.equalsIgnoreCase(networkInterface.getName())) {
                        Enumeration<InetAddress> e2 = networkInterface.getInetAddresses();
                        while (e2.hasMoreElements()) {
                            InetAddress ip = e2.nextElement();
                            // Only IPv4, site-local, non-loopback addresses are kept. If an
                            // interface has several, the last one listed wins.
                            if (ip != null
                                && ip instanceof Inet4Address
                                && !ip.isLoopbackAddress()
                                && ip.isSiteLocalAddress()
                                && ip.getHostAddress().indexOf(":") < 0) {
                                if (ETH0.equalsIgnoreCase(networkInterface.getName())) {
                                    e0 = ip;
                                } else if (ETH3.equalsIgnoreCase(networkInterface.getName())) {
                                    e3 = ip;
                                }
                            }
                        }
                    }
                }

                // A missing eth0 or eth3 address is stored as null in the entry.
                if (e0 != null || e3 != null) {
                    NIWARoutingTableEntry localRoutingInfo = new NIWARoutingTableEntry(
                        "HMCL", e0, e3);
                    synchronized (table) {
                        // An unchanged entry is left alone; a changed one replaces the stored HMCL
                        // entry.
                        if (!table.containsValue(localRoutingInfo)) {
                            table.put("HMCL", localRoutingInfo);
                        }
                    }
                }
            }
        }
    }


}
