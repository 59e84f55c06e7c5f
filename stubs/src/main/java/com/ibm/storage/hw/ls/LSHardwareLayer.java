/*
 * Stand-in for the SAN volume controller hardware layer that the LS hardware servlet starts and
 * the LS hardware bean looks up as "SVCHardwareLayerBIND": it plays the clusters' management
 * servers and the clusters. Which clusters a server location reaches is read from
 * /standin/hardware-layers.properties (or the file that -Dstandin.hw.devices names); FlashCopy
 * mappings, remote copy relationships, their consistency groups and the partnerships between
 * clusters are kept in memory. A new server mapping enters its clusters in the cluster mapping
 * table through the server mapping helper bean. A command the cluster refuses answers IWNH1350E
 * with the cluster's return code.
 */
package com.ibm.storage.hw.ls;

import com.ibm.storage.hw.DeviceServerMapping;
import com.ibm.storage.hw.HardwareException;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.GenericPathIdentification;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.svc.FCCGFlags;
import com.ibm.storage.hw.common.svc.FCFlags;
import com.ibm.storage.hw.common.svc.PathFlags;
import com.ibm.storage.hw.common.svc.SVCContinuousRelationship;
import com.ibm.storage.hw.common.svc.SVCFCConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCPITRelationship;
import com.ibm.storage.hw.common.svc.SVCPathIdentification;
import com.ibm.storage.hw.common.svc.SVCSyncConsistencyGroup;
import com.ibm.storage.hw.common.svc.SVCVolumeIdentification;
import com.ibm.storage.hw.common.svc.SyncCGFlags;
import com.ibm.storage.hw.common.svc.SyncFlags;
import com.ibm.storage.hw.ls.mapping.ServerMappingHelperLocal;
import com.ibm.storage.hw.ls.mapping.ServerMappingHelperLocalHome;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.QueryConsistencyGroupResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;
import com.ibm.storage.hw.svc.interfaces.ILSHardwareLayer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class LSHardwareLayer implements ILSHardwareLayer, Runnable {

    static final String BIND_NAME = "SVCHardwareLayerBIND";
    private static final String OK = "IWNH1000I";
    /** Group state of a stopped group: its pairs no longer copy. */
    private static final int GROUP_STOPPED = 11, GROUP_IDLE = 0, GROUP_COPYING = 2;
    /** Return codes of a cluster that refuses a command. */
    private static final int RC_IN_USE = 0x0F, RC_NO_OBJECT = 0x10, RC_NO_PARTNERSHIP = 0x11;

    /** A FlashCopy mapping or a remote copy relationship, kept under its target volume. */
    private static class Pair {
        final SVCVolumeIdentification source, target;
        String group;
        String state = "DEFINED";

        Pair(SVCVolumeIdentification source, SVCVolumeIdentification target, String group) {
            this.source = source;
            this.target = target;
            this.group = group;
        }
    }

    private final Properties devices = new Properties();
    private final Map<String, String[]> locations = new LinkedHashMap<String, String[]>();
    private final Map<SVCVolumeIdentification, Pair> flashCopies = new LinkedHashMap<SVCVolumeIdentification, Pair>();
    private final Map<SVCVolumeIdentification, Pair> mirrors = new LinkedHashMap<SVCVolumeIdentification, Pair>();
    /** Consistency groups of both kinds by cluster:name, with their state. */
    private final Map<String, Integer> fcGroups = new LinkedHashMap<String, Integer>();
    private final Map<String, Integer> syncGroups = new LinkedHashMap<String, Integer>();
    private final List<String> partnerships = new ArrayList<String>();
    private int groupCount;
    private boolean running;

    public LSHardwareLayer() throws HardwareException, RemoteException {
        String file = System.getProperty("standin.hw.devices");
        try (InputStream in = file != null ? new FileInputStream(file)
                : LSHardwareLayer.class.getResourceAsStream("/standin/hardware-layers.properties")) {
            if (in == null) {
                throw new HardwareException("IWNH1103E", "no device list for the hardware layer");
            }
            devices.load(in);
        } catch (IOException e) {
            throw new HardwareException("IWNH1103E", e.getMessage());
        }
    }

    /** Binds the layer in the name space, where the hardware bean looks it up. */
    public void run() {
        try {
            new InitialContext().rebind(BIND_NAME, this);
            running = true;
        } catch (NamingException e) {
            com.ibm.storage.hw.log.Trace.exception(this, "run()", e);
        }
    }

    public void shutDown() {
        if (running) {
            try {
                new InitialContext().unbind(BIND_NAME);
            } catch (NamingException e) {
                com.ibm.storage.hw.log.Trace.exception(this, "shutDown()", e);
            }
            running = false;
        }
    }

    // ---- server mappings

    private List<String> clustersAt(String location) {
        String list = devices.getProperty("svc." + location, "");
        return list.isEmpty() ? new ArrayList<String>() : Arrays.asList(list.split(","));
    }

    private static ServerMappingHelperLocal helper() throws Exception {
        return ((ServerMappingHelperLocalHome) new InitialContext()
                .lookup("local:ejb/ejb/com/ibm/storage/hw/ls/mapping/ServerMappingHelperLocalHome")).create();
    }

    public synchronized ServerMappingResult addHardwareMapping(String[] deviceParms) {
        String location = deviceParms[0];
        if (clustersAt(location).isEmpty()) {
            return new ServerMappingResult("IWNH1204E", new String[] { location });
        }
        try {
            ServerMappingHelperLocal helper = helper();
            for (String cluster : clustersAt(location)) {
                helper.addClusterToLocation(cluster, location);
            }
        } catch (Exception e) {
            com.ibm.storage.hw.log.Trace.exception(this, "addHardwareMapping(String[])", e);
            return new ServerMappingResult("IWNH1202E", new String[] { location });
        }
        locations.put(location, deviceParms.clone());
        return new ServerMappingResult(OK, new String[0]);
    }

    public synchronized ServerMappingResult updateHardwareMapping(String serverLocation, String[] deviceParms) {
        String[] parms = locations.get(serverLocation);
        if (parms == null) {
            return new ServerMappingResult("IWNH1204E", new String[] { serverLocation });
        }
        parms[1] = deviceParms[0];
        parms[2] = deviceParms[1];
        return new ServerMappingResult(OK, new String[0]);
    }

    public synchronized ServerMappingResult removeHardwareMapping(String serverLocation) {
        if (locations.remove(serverLocation) != null) {
            try {
                helper().removeAllClusterServerMappings(serverLocation);
            } catch (Exception e) {
                com.ibm.storage.hw.log.Trace.exception(this, "removeHardwareMapping(String)", e);
            }
        }
        return new ServerMappingResult(OK, new String[0]);
    }

    private boolean reaches(DeviceServerMapping mapping, String cluster) {
        String[] l = mapping == null ? null : mapping.getServerLocation();
        for (int i = 0; l != null && i < l.length; i++) {
            if (locations.containsKey(l[i]) && clustersAt(l[i]).contains(cluster)) {
                return true;
            }
        }
        return false;
    }

    private static <T extends CommandResult> T result(T r, String key, String... inserts) {
        r.setMsgKey(key);
        r.setInserts(inserts);
        return r;
    }

    private static <T extends CommandResult> T refused(T r, int rc) {
        r.setCommandReturnCode(rc);
        return result(r, "IWNH1350E", Integer.toHexString(rc).toUpperCase());
    }

    /** The overall result of a command on several items: the first refusal, else success. */
    private static <T extends CommandResult> T overall(T result, List<CommandResult> items) {
        result(result, OK);
        for (CommandResult item : items) {
            if (!item.getMsgKey().equals(OK)) {
                result(result, item.getMsgKey(), item.getInserts());
                result.setCommandReturnCode(item.getCommandReturnCode());
                break;
            }
        }
        result.setTheResults(items.toArray(new CommandResult[items.size()]));
        return result;
    }

    // ---- FlashCopy and remote copy pairs

    /**
     * Commands on pairs: 101 creates them (in the group the flags name), 2 deletes them, 4 starts
     * and 3 or 32769 stop them.
     */
    private CommandResult pairCommand(Map<SVCVolumeIdentification, Pair> pairs, Map<String, Integer> groups,
            DeviceServerMapping[] serverMapping, int command, String group, SVCVolumeIdentification[] sourceVolume,
            SVCVolumeIdentification[] targetVolume, String running, String stopped) {
        List<CommandResult> items = new ArrayList<CommandResult>();
        for (int i = 0; i < sourceVolume.length; i++) {
            SVCVolumeIdentification s = sourceVolume[i], t = targetVolume[i];
            if (s == null || t == null) {
                continue;
            }
            CommandResult r = result(new CommandResult(), OK);
            r.setStorageIdentifier(s.toString());
            Pair pair = pairs.get(t);
            boolean ours = pair != null && pair.source.equals(s);
            if (!reaches(serverMapping[i], s.getSystemName())) {
                result(r, "IWNH1200E", s.getSystemName());
            } else if (command == 101) {
                if (pair != null || s.equals(t) || pairs.containsKey(s)) {
                    refused(r, RC_IN_USE);
                } else if (group != null && !group.isEmpty() && !groups.containsKey(s.getSystemName() + ":" + group)) {
                    refused(r, RC_NO_OBJECT);
                } else if (pairs == mirrors && !s.getSystemName().equals(t.getSystemName())
                        && !partnerships.contains(s.getSystemName() + ">" + t.getSystemName())) {
                    refused(r, RC_NO_PARTNERSHIP);
                } else {
                    pairs.put(t, new Pair(s, t, group == null ? "" : group));
                }
            } else if (!ours) {
                refused(r, RC_NO_OBJECT);
            } else if (command == 2) {
                pairs.remove(t);
            } else if (command == 4) {
                pair.state = running;
            } else if (command == 3 || command == 32769) {
                pair.state = stopped;
            } else {
                result(r, "IWNH1210E", "flags");
            }
            items.add(r);
        }
        return overall(new CommandResult(), items);
    }

    public synchronized CommandResult fcCommand(DeviceServerMapping[] serverMapping, FCFlags flags,
            SVCVolumeIdentification[] sourceVolume, SVCVolumeIdentification[] targetVolume) {
        return pairCommand(flashCopies, fcGroups, serverMapping, flags.getCommand(), flags.getConsistencyGroup(), sourceVolume,
                targetVolume, "FLASHED", "STOPPED");
    }

    public synchronized CommandResult syncCopyCommand(DeviceServerMapping[] serverMapping, SyncFlags flags,
            SVCVolumeIdentification[] sourceVolume, SVCVolumeIdentification[] targetVolume) {
        return pairCommand(mirrors, syncGroups, serverMapping, flags.getCommand(), flags.getConsistencyGroup(), sourceVolume,
                targetVolume, "DUPLEX", "SUSPENDED");
    }

    /**
     * Commands on a consistency group: 100 creates it (its name is the result's return code text),
     * 101 deletes it, 0 adds the relationship's pair, 1 removes that pair, 2 removes all pairs, 4
     * starts the pairs (for remote copy also 1 with no relationship) and 3 or 32769 stop them.
     */
    private CommandResult groupCommand(Map<SVCVolumeIdentification, Pair> pairs, Map<String, Integer> groups,
            DeviceServerMapping serverMapping, int command, ConsistencyGroup cGroup, Relationship relationship,
            String running, String stopped) {
        String cluster = cGroup.getSystemName();
        if (!reaches(serverMapping, cluster)) {
            return result(new CommandResult(), "IWNH1200E", cluster);
        }
        CommandResult r = result(new CommandResult(), OK);
        if (command == 100) {
            String name = cGroup.getCGroupName() == null || cGroup.getCGroupName().trim().isEmpty()
                    ? (pairs == flashCopies ? "fccstgrp" : "rccstgrp") + groupCount++ : cGroup.getCGroupName();
            if (groups.containsKey(cluster + ":" + name)) {
                return refused(r, RC_IN_USE);
            }
            groups.put(cluster + ":" + name, GROUP_IDLE);
            r.setStringReturnCode(name);
            return r;
        }
        String key = cluster + ":" + cGroup.getCGroupName();
        if (!groups.containsKey(key)) {
            return refused(r, RC_NO_OBJECT);
        }
        List<Pair> members = new ArrayList<Pair>();
        for (Pair p : pairs.values()) {
            if (p.group.equals(cGroup.getCGroupName()) && p.source.getSystemName().equals(cluster)) {
                members.add(p);
            }
        }
        Pair named = relationship == null ? null : pairs.get(relationship.getTarget());
        if (command == 101) {
            if (!members.isEmpty()) {
                return refused(r, RC_IN_USE);
            }
            groups.remove(key);
        } else if (command == 0 || (command == 1 && relationship != null)) {
            if (named == null) {
                return refused(r, RC_NO_OBJECT);
            }
            named.group = command == 0 ? cGroup.getCGroupName() : "";
        } else if (command == 2) {
            for (Pair p : members) {
                p.group = "";
            }
        } else if (command == 4 || command == 1) {
            for (Pair p : members) {
                p.state = running;
            }
            groups.put(key, GROUP_COPYING);
        } else if (command == 3 || command == 32769) {
            for (Pair p : members) {
                p.state = stopped;
            }
            groups.put(key, GROUP_STOPPED);
        } else {
            return result(r, "IWNH1210E", "flags");
        }
        return r;
    }

    public synchronized CommandResult fcCGroupCommand(DeviceServerMapping serverMapping, FCCGFlags flags, SVCFCConsistencyGroup cGroup,
            SVCPITRelationship relationship) {
        return groupCommand(flashCopies, fcGroups, serverMapping, flags.getCommand(), cGroup, relationship, "FLASHED", "STOPPED");
    }

    public synchronized CommandResult syncCopyCGroupCommand(DeviceServerMapping serverMapping, SyncCGFlags flags,
            SVCSyncConsistencyGroup cGroup, SVCContinuousRelationship relationship) {
        return groupCommand(mirrors, syncGroups, serverMapping, flags.getCommand(), cGroup, relationship, "DUPLEX", "SUSPENDED");
    }

    // ---- queries

    public synchronized RelationshipResult queryRelationships(DeviceServerMapping[] serverMapping,
            SVCVolumeIdentification[] sourceVolumes, SVCVolumeIdentification[] targetVolumes) {
        List<Relationship> found = new ArrayList<Relationship>();
        for (int i = 0; i < sourceVolumes.length; i++) {
            SVCVolumeIdentification s = sourceVolumes[i];
            SVCVolumeIdentification t = targetVolumes == null || i >= targetVolumes.length ? null : targetVolumes[i];
            if (s == null) {
                continue;
            }
            if (!reaches(serverMapping[i], s.getSystemName())) {
                return result(new RelationshipResult(), "IWNH1200E", s.getSystemName());
            }
            for (Map<SVCVolumeIdentification, Pair> pairs : Arrays.asList(flashCopies, mirrors)) {
                for (Pair p : pairs.values()) {
                    if (p.source.equals(s) && (t == null || p.target.equals(t))) {
                        Relationship r = pairs == flashCopies ? new SVCPITRelationship(p.source, p.target, p.group)
                                : new SVCContinuousRelationship(p.source, p.target, p.group);
                        r.setPairState(p.state);
                        found.add(r);
                    }
                }
            }
        }
        RelationshipResult result = new RelationshipResult(OK, new String[0]);
        result.setTheRelationships(found.toArray(new Relationship[found.size()]));
        return result;
    }

    public synchronized QueryConsistencyGroupResult queryConsistencyGroup(DeviceServerMapping serverMapping,
            ConsistencyGroup consistencygroup) {
        String cluster = consistencygroup.getSystemName();
        if (!reaches(serverMapping, cluster)) {
            return result(new QueryConsistencyGroupResult(), "IWNH1200E", cluster);
        }
        String key = cluster + ":" + consistencygroup.getCGroupName();
        Integer state = fcGroups.containsKey(key) ? fcGroups.get(key) : syncGroups.get(key);
        if (state == null) {
            return refused(new QueryConsistencyGroupResult(), RC_NO_OBJECT);
        }
        ConsistencyGroup g = syncGroups.containsKey(key) ? new SVCSyncConsistencyGroup(cluster, consistencygroup.getCGroupName())
                : new SVCFCConsistencyGroup(cluster, consistencygroup.getCGroupName());
        g.setGroupState(state);
        QueryConsistencyGroupResult r = new QueryConsistencyGroupResult(OK, new String[0]);
        r.setTheConsistencyGroup(g);
        return r;
    }

    // ---- partnerships

    /** Partnerships: 1 makes one between the two clusters, 0 removes it. */
    public synchronized CommandResult pathCommand(DeviceServerMapping serverMapping, PathFlags flags, SVCPathIdentification thePath) {
        String local = thePath.getSourceLocalCluster(), remote = thePath.getTargetRemoteCluster();
        if (!reaches(serverMapping, local)) {
            return result(new CommandResult(), "IWNH1200E", local);
        }
        CommandResult r = result(new CommandResult(), OK);
        r.setStorageIdentifier(local + ">" + remote);
        if (flags.getCommand() == 1) {
            if (!partnerships.contains(local + ">" + remote)) {
                partnerships.add(local + ">" + remote);
            }
        } else if (flags.getCommand() == 0) {
            for (Pair p : mirrors.values()) {
                if (p.source.getSystemName().equals(local) && p.target.getSystemName().equals(remote)) {
                    return refused(r, RC_IN_USE);
                }
            }
            if (!partnerships.remove(local + ">" + remote)) {
                return refused(r, RC_NO_PARTNERSHIP);
            }
        } else {
            return result(r, "IWNH1210E", "flags");
        }
        return r;
    }

    public synchronized SVCPathQueryResult queryPaths(DeviceServerMapping[] serverMapping, SVCPathIdentification[] thePaths) {
        List<CommandResult> items = new ArrayList<CommandResult>();
        for (int i = 0; i < thePaths.length; i++) {
            SVCPathIdentification p = thePaths[i];
            if (p == null) {
                continue;
            }
            SVCPathQueryResult r = new SVCPathQueryResult(OK, new String[0]);
            r.setStorageIdentifier(p.getSourceLocalCluster() + ">" + p.getTargetRemoteCluster());
            if (!reaches(serverMapping[i], p.getSourceLocalCluster())) {
                result(r, "IWNH1200E", p.getSourceLocalCluster());
            } else if (!partnerships.contains(p.getSourceLocalCluster() + ">" + p.getTargetRemoteCluster())) {
                refused(r, RC_NO_PARTNERSHIP);
            } else {
                r.setStringReturnCode("fully_configured");
            }
            items.add(r);
        }
        return overall(new SVCPathQueryResult(OK, new String[0]), items);
    }

    public synchronized GenericPathStateResult queryAllGenericPaths() {
        List<GenericPathIdentification> found = new ArrayList<GenericPathIdentification>();
        for (Iterator<String> it = partnerships.iterator(); it.hasNext();) {
            String[] ends = it.next().split(">");
            GenericPathIdentification g = new GenericPathIdentification(ends[0], ends[1]);
            g.setState(GenericPathIdentification.STATE_ESTABLISHED);
            found.add(g);
        }
        GenericPathStateResult r = new GenericPathStateResult(OK, new String[0]);
        r.setThePaths(found.toArray(new GenericPathIdentification[found.size()]));
        return r;
    }
}
