/*
 * Keeps the back end's picture of the management servers, storage devices and sessions, and turns
 * page actions into tasks. Devices sit in three tables by name, chosen by the device's class, and
 * come back as arrays in the devices' natural order. Actions build a command, tag it with the
 * calling client and queue it in the shared task manager; the page gets the task id and polls
 * taskCompleted and getTaskResult with it. Queries read a session or device and wrap its XML in a
 * GUIXMLResult, or return a separate code carrying the name when the session or device is unknown.
 */
package com.ibm.storage.csm.system;

import com.ibm.storage.csm.gui.hw.CSMServer;
import com.ibm.storage.csm.gui.hw.Cluster;
import com.ibm.storage.csm.gui.hw.ESSStorageDevice;
import com.ibm.storage.csm.gui.hw.ICATServer;
import com.ibm.storage.csm.gui.hw.PathCommand;
import com.ibm.storage.csm.gui.hw.PathHandler;
import com.ibm.storage.csm.gui.hw.SVCStorageDevice;
import com.ibm.storage.csm.gui.hw.StorageDevice;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.results.GUIXMLHAResult;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.tasks.AddCopySetsCommand;
import com.ibm.storage.csm.gui.tasks.AddStorageDeviceCommand;
import com.ibm.storage.csm.gui.tasks.CreateSessionCommand;
import com.ibm.storage.csm.gui.tasks.HADefineStandbyServerCommand;
import com.ibm.storage.csm.gui.tasks.HAReconnectCommand;
import com.ibm.storage.csm.gui.tasks.HARemoveServerCommand;
import com.ibm.storage.csm.gui.tasks.HASetServerAsStandbyCommand;
import com.ibm.storage.csm.gui.tasks.HATakeoverCommand;
import com.ibm.storage.csm.gui.tasks.MakeLogPackageCommand;
import com.ibm.storage.csm.gui.tasks.ManagePathsCommand;
import com.ibm.storage.csm.gui.tasks.MatchCopySetsCommand;
import com.ibm.storage.csm.gui.tasks.ModifySessionPropertiesCommand;
import com.ibm.storage.csm.gui.tasks.QueryCopySetsTableCommand;
import com.ibm.storage.csm.gui.tasks.QueryVolumeCommand;
import com.ibm.storage.csm.gui.tasks.RefreshDeviceConfiguration;
import com.ibm.storage.csm.gui.tasks.RemoveCopySetsCommand;
import com.ibm.storage.csm.gui.tasks.RemoveSessionCommand;
import com.ibm.storage.csm.gui.tasks.RemoveStorageDeviceCommand;
import com.ibm.storage.csm.gui.tasks.RunSessionCmdCommand;
import com.ibm.storage.csm.gui.tasks.SetESSHeartbeatCommand;
import com.ibm.storage.csm.gui.tasks.Task;
import com.ibm.storage.csm.gui.tasks.TaskManager;
import com.ibm.storage.csm.gui.tasks.UpdateStorageDeviceCommand;
import com.ibm.storage.csm.gui.filter.Filter;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * The model of the GUI back end: the management servers, the storage devices and the sessions it
 * shows, and the tasks that change them. The pages call it; the tasks run in the task manager
 * and answer by task id.
 */
public final class CSMSystem {

    private static final Logger log = LoggerFactory.getLogger("ServletLogger", CSMSystem.class);

    /**
     * Null until the first getInstance call, which creates it under the class lock.
     */
    private static CSMSystem instance;

    /**
     * Static and volatile because restart replaces it while the static run and addTask helpers and
     * getTaskManager read it; after a restart, taskCompleted and getTaskResult on an earlier id
     * are asked of the new manager, which did not issue that id.
     */
    private static volatile TaskManager taskManager = new TaskManager();

    /** The sessions of the replication manager server, as the pages show them. */
    public final SessionHandler sessHandler = new SessionHandler();

    /**
     * ESS-family devices by getName; the DS8K, DS6K and ESS-type queries filter this table by
     * element ID.
     */
    private final Hashtable essDevices = new Hashtable();

    /**
     * SVC devices and ICAT servers by getName; tableFor sends both kinds here.
     */
    private final Hashtable svcDevices = new Hashtable();

    /**
     * Any other device kind, by getName.
     */
    private final Hashtable otherDevices = new Hashtable();

    /** The servers the tasks and daemons read; until the configurator sets one, it is UNKNOWN. */
    private CSMServer localServer = new CSMServer(CSMServer.UNKNOWN_HOST);

    /**
     * Starts with host UNKNOWN_HOST, which getRemoteCSMServerHostname treats as not set and
     * replaces with the name the HA status gives.
     */
    private CSMServer remoteServer = new CSMServer(CSMServer.UNKNOWN_HOST);

    /**
     * Written by the status setters, which also copy it onto the server object;
     * getServerConnectionsXML reads these fields, not the server objects.
     */
    private String localServerStatus = "Unknown";

    private String remoteServerStatus = "Unknown";

    /**
     * Whether each server reaches all its storage devices; false until the connection setters are
     * called.
     */
    private boolean localConnections;

    private boolean remoteConnections;

    /**
     * Normal, warning and error counts at indexes 0, 1 and 2; both the setter and the getter hold
     * this object's lock.
     */
    private final int[] sessionCounts = new int[3];

    private SystemConfigurator configurator;

    /**
     * Private so getInstance is the only way to get the model; the configurator is attached there,
     * not here.
     */
    private CSMSystem() {
    }

    /**
     * The system model; made on the first call, which also opens the remote configuration
     * channel (SystemConfigurator).
     */
    public static synchronized CSMSystem getInstance() {
        // Assigned before the configurator is made, so if that constructor calls getInstance on
        // this thread (the lock is re-entrant) it gets this instance instead of making a second
        // one.
        if (instance == null) {
            instance = new CSMSystem();
            instance.configurator = new SystemConfigurator();
        }
        return instance;
    }

    /**
     * Reads the volatile field without a lock, so a caller sees the manager restart installed
     * last; a caller holding an earlier reference keeps using the stopped one.
     */
    public static TaskManager getTaskManager() {
        return taskManager;
    }

    /** Drops what is known and starts again: the tasks, the devices and the sessions. */
    public synchronized void restart() {
        log.info("restart", "Restarting the system model");
        // addTask is static synchronized and so locks the same class object; while the swap runs,
        // no task can be handed to the manager being stopped.
        synchronized (CSMSystem.class) {
            // The old tasks are stopped before the new manager is installed.
            taskManager.stopAll();
            taskManager = new TaskManager();
        }
        // Only the device tables and sessions are emptied; the server objects, their status and
        // the session counts keep their values.
        essDevices.clear();
        svcDevices.clear();
        otherDevices.clear();
        sessHandler.clear();
    }

    // ------------------------------------------------------------------ devices

    private Hashtable tableFor(final StorageDevice device) {
        // ESS is tested first; an SVC device or ICAT server goes to the SVC table, and every other
        // device to the third table.
        if (device instanceof ESSStorageDevice) {
            return essDevices;
        }
        if (device instanceof SVCStorageDevice || device instanceof ICATServer) {
            return svcDevices;
        }
        return otherDevices;
    }

    public synchronized void addStorageDevice(final StorageDevice device) {
        // Keyed by getName, so a device whose name is already in its table replaces the earlier
        // entry. A stored device whose kind changes keeps its old entry unless it is removed
        // first, as replaceStorageDevice_Internal does.
        tableFor(device).put(device.getName(), device);
    }

    /** The device with this element ID (its name) or display name, null when there is none. */
    public synchronized StorageDevice getStorageDevice(final String nameOrId) {
        // A null name returns null before any table is read.
        if (nameOrId == null) {
            return null;
        }
        final StorageDevice[] all = getAllStorageDevices();
        for (int i = 0; i < all.length; i++) {
            // Both names are tried device by device in sorted order, so if one device's name
            // equals another's display name, the device sorted earlier is returned.
            if (nameOrId.equals(all[i].getName()) || nameOrId.equals(all[i].getDeviceName())) {
                return all[i];
            }
        }
        return null;
    }

    public synchronized StorageDevice[] getAllStorageDevices() {
        // The three tables are merged before sorting, so the result is a single array in natural
        // order, not grouped by kind; Hashtable value order is unspecified, and the sort is what
        // fixes it.
        final List all = new ArrayList(essDevices.values());
        all.addAll(svcDevices.values());
        all.addAll(otherDevices.values());
        return sorted(all);
    }

    private static StorageDevice[] sorted(final java.util.Collection devices) {
        final StorageDevice[] array = (StorageDevice[]) devices.toArray(new StorageDevice[devices.size()]);
        // Uses StorageDevice's natural ordering; the array is new on each call, so callers can
        // change it without touching the tables.
        Arrays.sort(array);
        return array;
    }

    public synchronized StorageDevice[] getESSStorageDevices() {
        return sorted(essDevices.values());
    }

    public synchronized StorageDevice[] getSVCStorageDevices() {
        return sorted(svcDevices.values());
    }

    /** The ESS-family devices of one machine type, told by their element ID ("...:2107.75ABCD1"). */
    private StorageDevice[] essOfMachineType(final String machineType) {
        // Called only from synchronized methods, which hold the lock over the ESS table while it
        // is read.
        final List found = new ArrayList();
        for (Iterator it = essDevices.values().iterator(); it.hasNext();) {
            final StorageDevice d = (StorageDevice) it.next();
            final String id = d.getElementID();
            // The type must sit between ':' and '.': for the type "2107", an ID of the form
            // "x:2107.AB" matches, and the type "210" does not match it, because ":210." is not in
            // the ID. A device with a null element ID is skipped.
            if (id != null && id.indexOf(":" + machineType + ".") >= 0) {
                found.add(d);
            }
        }
        return sorted(found);
    }

    public synchronized StorageDevice[] getDS8KStorageDevices() {
        return essOfMachineType("2107");
    }

    public synchronized StorageDevice[] getDS6KStorageDevices() {
        return essOfMachineType("1750");
    }

    public synchronized StorageDevice[] getESSTypeStorageDevices() {
        return essOfMachineType("2105");
    }

    /**
     * Replaces the whole ESS table with the given entries; putAll copies the mappings, so later
     * changes to the argument do not reach the table.
     */
    public synchronized void setESSStorageDevices(final Hashtable devicesByName) {
        essDevices.clear();
        essDevices.putAll(devicesByName);
    }

    public synchronized void setSVCStorageDevices(final Hashtable devicesByName) {
        svcDevices.clear();
        svcDevices.putAll(devicesByName);
    }

    /**
     * The table is chosen from the device passed in, so that device must be of the same kind as
     * the stored one for its entry to be removed.
     */
    public synchronized void removeStorageDevice_Internal(final StorageDevice device) {
        tableFor(device).remove(device.getName());
    }

    public synchronized void replaceStorageDevice_Internal(final StorageDevice old, final StorageDevice device) {
        // The old device is removed by its own name and kind before the new one is added, so a
        // rename or a change of kind leaves no entry behind.
        removeStorageDevice_Internal(old);
        addStorageDevice(device);
    }

    /**
     * Each device's overview XML on its own line, in sorted order; no devices give an empty
     * string.
     */
    private static String devicesAsXML(final StorageDevice[] devices) {
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < devices.length; i++) {
            buf.append(devices[i].getOverviewAsXML()).append('\n');
        }
        return buf.toString();
    }

    /**
     * Not synchronized itself; the getter takes the lock, and the XML is built from the copied
     * array after the lock is released.
     */
    public String getESSStorageDevicesAsXML() {
        return devicesAsXML(getESSStorageDevices());
    }

    public String getSVCStorageDevicesAsXML() {
        return devicesAsXML(getSVCStorageDevices());
    }

    /** The storage devices, each with its details; the session named is not needed to list them. */
    public GUIXMLResult getStorageDevicesAsXML(final String session) {
        final StorageDevice[] devices = getAllStorageDevices();
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < devices.length; i++) {
            buf.append(devices[i].getDetailsAsXML()).append('\n');
        }
        // Uses the same result code as the other successful queries, with no message inserts and
        // the device details as data.
        return new GUIXMLResult("IWNG4000I", new String[] {}, buf.toString());
    }

    public String getLogicalSubsystems(final String device) {
        final StorageDevice d = getStorageDevice(device);
        // An unknown device gives an empty string rather than an error result.
        return d == null ? "" : d.getLogicalSubsystemsAsXML();
    }

    public String getLogicalSubsystems(final String device, final String session) {
        final StorageDevice d = getStorageDevice(device);
        final Session s = getSession(session);
        if (d == null) {
            return "";
        }
        // The session is optional: with no session, or an unknown name, every subsystem of the
        // device is listed; with a known session, the device filters them by the session's type.
        return s == null ? d.getLogicalSubsystemsAsXML() : d.getLogicalSubsystemsAsXML(s.getSessionType());
    }

    public String getVolumesForSubsystem(final String device, final String lss, final String session) {
        final StorageDevice d = getStorageDevice(device);
        final Session s = getSession(session);
        if (d == null) {
            return "";
        }
        // Same rule as for subsystems: the session's type narrows the volumes of the subsystem
        // only when the session is found.
        return s == null ? d.getVolumesInLogicalSubsystemAsXML(lss)
                : d.getVolumesInLogicalSubsystemAsXML(lss, s.getSessionType());
    }

    /** The session named in the filter arguments put in their place, for the session's filters. */
    private Session withSession(final Hashtable args) {
        // The entry may already hold a Session, from an earlier call with the same table, or a
        // session name.
        final Object name = args.get(Filter.SESSION_KEY);
        final Session s = name instanceof Session ? (Session) name : getSession((String) name);
        if (s != null) {
            // A found session is written back into the arguments, so the session's filters read
            // the object, not the name. An unknown name leaves the table unchanged and makes the
            // caller return an empty string.
            args.put(Filter.SESSION_KEY, s);
        }
        return s;
    }

    public String getStorageSubsystems(final Hashtable args) {
        final Session s = withSession(args);
        // An unknown session gives an empty string; otherwise the XML of the devices the session
        // finds compatible under the filter arguments.
        return s == null ? "" : s.getCompatibleStorageDevices(args).getXMLData();
    }

    public String getLogicalSubsystems(final Hashtable args) {
        final Session s = withSession(args);
        return s == null ? "" : s.getCompatibleSubsystems(args).getXMLData();
    }

    public String getVolumesForSubsystem(final Hashtable args) {
        final Session s = withSession(args);
        return s == null ? "" : s.getCompatibleVolumes(args).getXMLData();
    }

    public String addStorageDeviceESS(final ClientProcessor proc, final String cluster0IP, final String cluster1IP,
            final String cluster0Port, final String cluster1Port, final String cluster0Username,
            final String cluster1Username, final String cluster0Password, final String cluster1Password) {
        // The device is named by cluster 0's address; the second argument is the four-letter text
        // "null", not a null reference.
        return run(proc, new AddStorageDeviceCommand(cluster0IP, "null", essClusters(cluster0IP, cluster1IP,
                cluster0Port, cluster1Port, cluster0Username, cluster1Username, cluster0Password, cluster1Password)));
    }

    public String updateStorageDeviceESS(final ClientProcessor proc, final String cluster0IP, final String cluster1IP,
            final String cluster0Port, final String cluster1Port, final String cluster0Username,
            final String cluster1Username, final String cluster0Password, final String cluster1Password) {
        return run(proc, new UpdateStorageDeviceCommand(cluster0IP, essClusters(cluster0IP, cluster1IP,
                cluster0Port, cluster1Port, cluster0Username, cluster1Username, cluster0Password, cluster1Password)));
    }

    private static Cluster[] essClusters(final String ip0, final String ip1, final String port0, final String port1,
            final String user0, final String user1, final String pw0, final String pw1) {
        // Ports are parsed here, so a port that is not a number throws NumberFormatException
        // before any task is made or queued.
        return new Cluster[] { new Cluster("cluster0", ip0, Integer.parseInt(port0), user0, pw0),
                new Cluster("cluster1", ip1, Integer.parseInt(port1), user1, pw1) };
    }

    public String addStorageDeviceSVC(final ClientProcessor proc, final String server, final String port,
            final String username, final String password) {
        // An SVC device has one cluster, whose name and address are both the server string.
        return run(proc, new AddStorageDeviceCommand(server, "null",
                new Cluster[] { new Cluster(server, server, Integer.parseInt(port), username, password) }));
    }

    public String updateStorageDeviceSVC(final ClientProcessor proc, final String server, final String port,
            final String username, final String password) {
        return run(proc, new UpdateStorageDeviceCommand(server,
                new Cluster[] { new Cluster(server, server, Integer.parseInt(port), username, password) }));
    }

    public GUIXMLResult removeStorageDevice(final ClientProcessor proc, final String device) {
        // An unknown device returns the not-found code at once, with no task; otherwise the result
        // carries the new task's id.
        final StorageDevice d = getStorageDevice(device);
        if (d == null) {
            return new GUIXMLResult("IWNG9998E", new String[] {});
        }
        return taskResult(run(proc, new RemoveStorageDeviceCommand(d)));
    }

    public String refreshDeviceConfiguration(final ClientProcessor proc, final String device) {
        // The device string goes to the command as given, without a lookup here.
        return run(proc, new RefreshDeviceConfiguration(device));
    }

    public String setHeartbeat(final ClientProcessor proc, final boolean heartbeat) {
        return run(proc, new SetESSHeartbeatCommand(heartbeat));
    }

    /** The management servers and their heartbeat, as the management servers page shows them. */
    public GUIXMLResult getHeartbeat() {
        final StringBuffer buf = new StringBuffer();
        // Local server first, then remote; a null server is skipped.
        if (localServer != null) {
            buf.append(localServer.getSerializedXML());
        }
        if (remoteServer != null) {
            buf.append(remoteServer.getSerializedXML());
        }
        return new GUIXMLResult("IWNG4000I", new String[] {}, buf.toString());
    }

    // ------------------------------------------------------------------ paths

    public GUIXMLResult getPathOverviewsAsXML() {
        // Path overviews come straight from PathHandler, not from the device tables here.
        return PathHandler.getESSPathOverviewsAsXML();
    }

    public GUIXMLResult getPathDetailsAsXML(final ClientProcessor proc, final String deviceID) {
        final StorageDevice d = getStorageDevice(deviceID);
        if (d == null) {
            return new GUIXMLResult("IWNG9998E", new String[] {});
        }
        // The device builds its path details itself, given the calling client.
        return d.getPathsDetailsAsXML(proc);
    }

    public GUIXMLResult getPathingInfo(final ClientProcessor proc, final String srcLSS, final String tgtLSS) {
        return PathHandler.getAllPathingInfo(proc, srcLSS, tgtLSS);
    }

    public String runPathsCommand(final ClientProcessor proc, final String srcLSS, final int[] source,
            final String tgtLSS, final int[] target) {
        // Establishing and removing paths differ only in the path command passed; the LSS names
        // and the two int arrays go to the command unchanged.
        return run(proc, new ManagePathsCommand(PathCommand.ESTABLISH_PATH, srcLSS, source, tgtLSS, target));
    }

    public String removePath(final ClientProcessor proc, final String srcLSS, final int[] source,
            final String tgtLSS, final int[] target) {
        return run(proc, new ManagePathsCommand(PathCommand.REMOVE_PATH, srcLSS, source, tgtLSS, target));
    }

    // ------------------------------------------------------------------ servers

    public CSMServer getLocalCSMServer() {
        return localServer;
    }

    public void setLocalCSMServer(final CSMServer server) {
        // Replacing the server does not copy the stored status onto it; only
        // setLocalCSMServerStatus does that.
        this.localServer = server;
    }

    public CSMServer getRemoteCSMServer() {
        return remoteServer;
    }

    public void setRemoteCSMServer(final CSMServer server) {
        this.remoteServer = server;
    }

    /** The host name of the local server; CSMServer.UNKNOWN_HOST until a local server is set. */
    public String getLocalCSMServerHostname() {
        return localServer == null ? CSMServer.UNKNOWN_HOST : localServer.getHostname();
    }

    /** The remote server set, else the one the HA status names; CSMServer.UNKNOWN_HOST if none. */
    public String getRemoteCSMServerHostname() {
        // For example, when no remote server has been set, its host is UNKNOWN_HOST, so the name
        // is taken from HAStatusHandler; if that is null too, UNKNOWN_HOST is returned.
        final String remote = CSMServer.UNKNOWN_HOST.equals(remoteServer.getHostname()) ? HAStatusHandler.getRemoteServerName() : remoteServer.getHostname();
        return remote == null ? CSMServer.UNKNOWN_HOST : remote;
    }

    public void setLocalCSMServerStatus(final String status) {
        // The field is written even when the server object is null, so getServerConnectionsXML
        // still reports the status.
        this.localServerStatus = status;
        if (localServer != null) {
            localServer.setState(status);
        }
    }

    public void setRemoteCSMServerStatus(final String status) {
        this.remoteServerStatus = status;
        if (remoteServer != null) {
            remoteServer.setState(status);
        }
    }

    public void setLocalServerConnections(final boolean allConnected) {
        this.localConnections = allConnected;
    }

    public void setRemoteServerConnections(final boolean allConnected) {
        this.remoteConnections = allConnected;
    }

    /** Whether the local server reaches all its storage devices: "true" or "false". */
    public String getLocalServerConnections() {
        return String.valueOf(localConnections);
    }

    /** Each server's state and whether it reaches all its storage devices. */
    public GUIXMLResult getServerConnectionsXML() {
        final StringBuffer buf = new StringBuffer();
        // Attribute values go through escapeString, so host names or status text containing <, &
        // or quotes stay well-formed; each server element is opened and closed at once.
        buf.append(XMLUtils.createOpenTag("server", new String[] { "name", getLocalCSMServerHostname(), "location",
                "local", "status", localServerStatus, "connected", String.valueOf(localConnections) }));
        buf.append(XMLUtils.createCloseTag("server")).append('\n');
        buf.append(XMLUtils.createOpenTag("server", new String[] { "name", getRemoteCSMServerHostname(), "location",
                "remote", "status", remoteServerStatus, "connected", String.valueOf(remoteConnections) }));
        buf.append(XMLUtils.createCloseTag("server")).append('\n');
        return new GUIXMLResult("IWNG4000I", new String[] {}, buf.toString());
    }

    /** The devices a management server reaches, with their connection state. */
    public GUIXMLResult getServerMappingAsXML(final String device) {
        final StorageDevice d = getStorageDevice(device);
        if (d == null) {
            return new GUIXMLResult("IWNG9998E", new String[] {});
        }
        final StringBuffer buf = new StringBuffer();
        // Each non-null server adds one mapping element for the device, local first, with the
        // connectivity state that server reports for it.
        final CSMServer[] servers = { localServer, remoteServer };
        for (int i = 0; i < servers.length; i++) {
            if (servers[i] != null) {
                buf.append(XMLUtils.createOpenTag("mapping", new String[] { "server", servers[i].getHostname(),
                        "device", d.getName(), "state", servers[i].getStorageSystemConnectivity(d) }));
                buf.append(XMLUtils.createCloseTag("mapping")).append('\n');
            }
        }
        return new GUIXMLResult("IWNG4000I", new String[] {}, buf.toString());
    }

    /**
     * The HA status the pages show. Until the licence has been checked there is none: the server
     * is asked now; if it cannot be asked, the status is unknown, as a failed HA query answers.
     */
    public GUIXMLHAResult getHAStatus() {
        // The first read can be null before the licence has been checked; the check is run once
        // and the status is read again.
        GUIXMLHAResult status = HAStatusHandler.getHAStatus();
        if (status == null) {
            HAStatusHandler.checkForHALicense();
            status = HAStatusHandler.getHAStatus();
        }
        // If it is still null, a result with the not-found code is built, carrying the local host
        // name and role and status Unknown, so the page always gets an object.
        if (status == null) {
            status = new GUIXMLHAResult("IWNG9998E", new String[0]);
            status.setLocalServer(getLocalCSMServerHostname());
            status.setLocalServerRole("Unknown");
            status.setHAStatus("Unknown");
        }
        return status;
    }

    /**
     * Each HA action is queued as a task tagged with the client; the page gets the task id and
     * polls for the result.
     */
    public String ha_DefineStandbyServer(final ClientProcessor proc, final String server, final String username,
            final String password) {
        return run(proc, new HADefineStandbyServerCommand(server, username, password));
    }

    public String ha_SetServerAsStandby(final ClientProcessor proc, final String server) {
        return run(proc, new HASetServerAsStandbyCommand(server));
    }

    public String ha_ReconnectServers(final ClientProcessor proc) {
        return run(proc, new HAReconnectCommand());
    }

    public String ha_RemoveServer(final ClientProcessor proc) {
        return run(proc, new HARemoveServerCommand());
    }

    public String ha_Takeover(final ClientProcessor proc) {
        return run(proc, new HATakeoverCommand());
    }

    public String makeLogPackage(final ClientProcessor proc) {
        return run(proc, new MakeLogPackageCommand());
    }

    // ------------------------------------------------------------------ sessions

    public Session getSession(final String name) {
        // A null name returns null without asking the session handler.
        return name == null ? null : sessHandler.getSession(name);
    }

    public Session[] getAllSessions() {
        return sessHandler.getSessions();
    }

    /** The counts of sessions in normal, warning and error state. */
    public synchronized int[] getSessionCounts() {
        // Returns a copy, so callers cannot change the stored counts; setSessionCounts is the only
        // writer.
        return sessionCounts.clone();
    }

    public synchronized void setSessionCounts(final int normal, final int warning, final int error) {
        sessionCounts[0] = normal;
        sessionCounts[1] = warning;
        sessionCounts[2] = error;
    }

    /** The session types that can be created, one "type" element each. */
    public String getAvailableSessionTypes() {
        final StringBuffer buf = new StringBuffer();
        // The TreeSet sorts the short-name map's keys, so types come out in key order; each key's
        // value goes in the id attribute.
        for (Iterator it = new java.util.TreeSet(SessionHandler.SESSION_SHORTNAMES_MAP.keySet()).iterator(); it.hasNext();) {
            final String name = (String) it.next();
            buf.append(XMLUtils.createOpenTag("type", new String[] { "name", name, "id",
                    (String) SessionHandler.SESSION_SHORTNAMES_MAP.get(name) }));
            buf.append(XMLUtils.createCloseTag("type")).append('\n');
        }
        return buf.toString();
    }

    public GUIXMLResult getAllSessionsXML() {
        final Session[] sessions = getAllSessions();
        final StringBuffer buf = new StringBuffer();
        for (int i = 0; i < sessions.length; i++) {
            buf.append(sessions[i].getOverviewAsXML()).append('\n');
        }
        return new GUIXMLResult("IWNG4000I", new String[] {}, buf.toString());
    }

    private static GUIXMLResult noSession(final String session) {
        // The not-found code, with the session name as its one message insert.
        return new GUIXMLResult("IWNG9998E", new String[] { session });
    }

    public GUIXMLResult getSessionXML(final ClientProcessor proc, final String session) {
        final Session s = getSession(session);
        // The details are built for the calling client's locale.
        return s == null ? noSession(session)
                : new GUIXMLResult("IWNG4000I", new String[] {}, s.getDetailsAsXML(proc.getLocale()));
    }

    public GUIXMLResult getSessionErrorsXML(final String session) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : new GUIXMLResult("IWNG4000I", new String[] {}, s.getErrorsAsXML());
    }

    public GUIXMLResult getSessionMessagesXML(final String session) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : s.getMessagesAsXML();
    }

    public GUIXMLResult getSessionOptionsXML(final String session) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : s.getSessionOptionsAsXML();
    }

    public GUIXMLResult getSessionProgressAsXML(final String session) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : new GUIXMLResult("IWNG4000I", new String[] {}, s.getProgressAsXML());
    }

    public GUIXMLResult getDataExposure(final String session) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : s.getDataExposureAsXML();
    }

    public GUIXMLResult getRolesForSession(final String session) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : new GUIXMLResult("IWNG4000I", new String[] {}, s.getRolesAsXML());
    }

    /** The pairs of a role (sequence) of a session, all of them. */
    public GUIXMLResult getRolePairDetails(final ClientProcessor proc, final String session, final String role) {
        final Session s = getSession(session);
        // Every pair: no sort type, rows 0 to Integer.MAX_VALUE, and refresh "true".
        return s == null ? noSession(session) : s.getSequenceView(proc, role, null, 0, Integer.MAX_VALUE, "true");
    }

    /** The pairs of a role (sequence) of a session, rows start to stop in the sort order asked. */
    public GUIXMLResult getPairInfo(final ClientProcessor proc, final String session, final String role,
            final String sortType, final int start, final int stop, final String refresh) {
        final Session s = getSession(session);
        return s == null ? noSession(session)
                : s.getSequenceView(proc, role, sortType, start, stop, refresh);
    }

    public String createSession(final ClientProcessor proc, final String session, final String type,
            final String description) {
        // A new session starts with no copy sets and an empty property table.
        return run(proc, new CreateSessionCommand(session, type, description, new String[0], new Hashtable()));
    }

    public GUIXMLResult destroySession(final ClientProcessor proc, final String session) {
        final Session s = getSession(session);
        // Like device removal: an unknown session answers at once with no task, and a known one
        // returns the removal task's id as data.
        return s == null ? noSession(session) : taskResult(run(proc, new RemoveSessionCommand(s)));
    }

    public String runSessionCommand(final ClientProcessor proc, final String session, final String action) {
        return run(proc, new RunSessionCmdCommand(session, action));
    }

    public GUIXMLResult modifySessionProperties(final ClientProcessor proc, final String session,
            final Hashtable properties) {
        final Session s = getSession(session);
        return s == null ? noSession(session) : taskResult(run(proc, new ModifySessionPropertiesCommand(s, properties)));
    }

    /** Starts the query of the copy sets of a session, filtered; the result names the cached table. */
    public GUIXMLResult getCopySets(final String session, final String filters) {
        final Session s = getSession(session);
        if (s == null) {
            return noSession(session);
        }
        // Queued with addTask rather than run, so setUser is not called on this task; the filter
        // string goes to the command as given.
        final QueryCopySetsTableCommand cmd = new QueryCopySetsTableCommand(s, filters, null, null);
        return taskResult(addTask(cmd));
    }

    /** Starts matching copy sets for the subsystems named: "h1Subsystem,h2Subsystem,..." each. */
    public GUIXMLResult matchCopySets(final ClientProcessor proc, final String session, final String[] keyArgs) {
        final Session s = getSession(session);
        if (s == null) {
            return noSession(session);
        }
        // The last argument joins the session name and the client's string form with ':'; for
        // session "s1" it is "s1:" followed by the client's text.
        return taskResult(run(proc, new MatchCopySetsCommand(s, keyArgs, proc, session + ":" + proc)));
    }

    /** Adds the copy sets the page gives, one string a copy set. */
    public String addCopySets(final ClientProcessor proc, final String session, final String[] data) {
        return run(proc, new AddCopySetsCommand(session, data));
    }

    public String removeCopySets(final ClientProcessor proc, final String session, final String[] keys,
            final boolean force) {
        return run(proc, new RemoveCopySetsCommand(session, keys, force));
    }

    public String getVolumeInfo(final String volume) {
        // Also queued without setUser; the return value is the task id.
        return addTask(new QueryVolumeCommand(volume));
    }

    // ------------------------------------------------------------------ tasks

    private static String run(final ClientProcessor proc, final Task task) {
        // Each client-started task is tagged with its client before it is queued.
        task.setUser(proc);
        return addTask(task);
    }

    /**
     * Static synchronized, so it holds the CSMSystem class lock, the same lock restart takes while
     * swapping managers; a task is never added to a manager that is being stopped.
     */
    private static synchronized String addTask(final Task task) {
        return taskManager.addTask(task);
    }

    /** A result that carries the task id, for the pages that wait on the task. */
    private static GUIXMLResult taskResult(final String taskId) {
        // The task id is carried as the result's data, with the success code; the page then polls
        // taskCompleted with it.
        return new GUIXMLResult("IWNG4000I", new String[] {}, taskId);
    }

    public boolean taskCompleted(final String taskId) {
        // Always asks the current manager; an id issued before a restart is looked up in the new
        // one.
        return taskManager.taskCompleted(taskId);
    }

    public String getTaskResult(final ClientProcessor proc, final String taskId) {
        return taskManager.getTaskResult(proc, taskId);
    }

    public String getTaskOutput(final String taskId) {
        return taskManager.getTaskOutput(taskId);
    }

    public String getTaskText(final String taskId) {
        return taskManager.getTaskText(taskId);
    }

    public void setTaskText(final String taskId, final String text) {
        taskManager.setTaskText(taskId, text);
    }
}
