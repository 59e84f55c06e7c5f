/*
 * Stand-in for the ESS hardware layer that the ESS hardware servlet starts and the ESS hardware
 * bean looks up as "ESSHardwareLayerBIND": it plays the management servers of the storage units
 * and the units behind them. Which units a server location reaches is read from
 * /standin/hardware-layers.properties (or the file that -Dstandin.hw.devices names); FlashCopy
 * relationships, PPRC pairs, paths, sessions and consistency group settings are kept in memory. A
 * new server mapping enters its units in the server mapping table through the server mapping
 * helper bean, and an established or removed path is written to the path table through the path
 * management bean, and a Global Mirror master to the master query table through the master query
 * bean. A command the unit refuses answers IWNH1350E with the unit's return code.
 */
package com.ibm.storage.hw.ess;

import com.ibm.storage.hw.DeviceServerMapping;
import com.ibm.storage.hw.HardwareException;
import com.ibm.storage.hw.common.GenericPathIdentification;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.common.ess.AsyncPPRCControlPaths;
import com.ibm.storage.hw.common.ess.ESSPITRelationship;
import com.ibm.storage.hw.common.ess.ESSPPRCCandidatePath;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.ESSVolumeIdentification;
import com.ibm.storage.hw.common.ess.FCFlags;
import com.ibm.storage.hw.common.ess.ManageAsyncPPRCFlags;
import com.ibm.storage.hw.common.ess.ManageSessionFlags;
import com.ibm.storage.hw.common.ess.ManageSessionMemberFlags;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.common.ess.SessionFlags;
import com.ibm.storage.hw.ess.interfaces.IESSHardwareLayer;
import com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocal;
import com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocal;
import com.ibm.storage.hw.ess.xdc.AsyncMasterQueryLocalHome;
import com.ibm.storage.hw.ess.mapping.ServerMappingHelperLocalHome;
import com.ibm.storage.hw.pathmgt.ess.ESSPathManagementLocal;
import com.ibm.storage.hw.pathmgt.ess.ESSPathManagementLocalHome;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.RelationshipResult;
import com.ibm.storage.hw.results.ServerMappingResult;
import com.ibm.storage.hw.results.ess.ConsistencyGroupTimeoutResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.ess.QueryAsyncPPRCStatusResult;
import com.ibm.storage.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.storage.hw.results.ess.QueryXDCIncrementStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCOutOfSyncStatusResult;
import com.ibm.storage.hw.results.ess.QueryXDCSessionsAndDevicesResult;
import com.ibm.storage.hw.results.ess.VolumeStateResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ESSHardwareLayer implements IESSHardwareLayer, Runnable {

    static final String BIND_NAME = "ESSHardwareLayerBIND";
    private static final String OK = "IWNH1000I";
    /** Return codes of a unit that refuses a command. */
    private static final int RC_IN_USE = 0x0F, RC_NO_RELATIONSHIP = 0x10, RC_NO_PATH = 0x11, RC_PAIR_EXISTS = 0x12,
            RC_PATH_IN_USE = 0x13, RC_NO_SESSION = 0x14;

    /** One FlashCopy relationship or PPRC pair, kept under its target volume. */
    private static class Pair {
        final ESSVolumeIdentification source, target;
        String state;
        int reason = -1;

        Pair(ESSVolumeIdentification source, ESSVolumeIdentification target, String state) {
            this.source = source;
            this.target = target;
            this.state = state;
        }
    }

    private final Properties devices = new Properties();
    private final Map<String, String[]> locations = new LinkedHashMap<String, String[]>();
    private final Map<ESSVolumeIdentification, Pair> flashCopies = new LinkedHashMap<ESSVolumeIdentification, Pair>();
    private final Map<ESSVolumeIdentification, Pair> mirrors = new LinkedHashMap<ESSVolumeIdentification, Pair>();
    private final Map<String, ESSPathIdentification> paths = new LinkedHashMap<String, ESSPathIdentification>();
    private final Map<String, Integer> groupTimeouts = new LinkedHashMap<String, Integer>();
    private final Map<String, TreeSet<Integer>> sessions = new LinkedHashMap<String, TreeSet<Integer>>();
    private final Map<Integer, Integer> asyncStates = new LinkedHashMap<Integer, Integer>();
    private boolean running;

    public ESSHardwareLayer() throws HardwareException, RemoteException {
        String file = System.getProperty("standin.hw.devices");
        try (InputStream in = file != null ? new FileInputStream(file)
                : ESSHardwareLayer.class.getResourceAsStream("/standin/hardware-layers.properties")) {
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

    private List<String> boxesAt(String location) {
        String list = devices.getProperty("ess." + location, "");
        return list.isEmpty() ? new ArrayList<String>() : Arrays.asList(list.split(","));
    }

    private static Object local(String home) throws NamingException {
        return new InitialContext().lookup("local:ejb/ejb/com/ibm/storage/hw/" + home);
    }

    public synchronized ServerMappingResult addHardwareMapping(String[] deviceParms) {
        String location = deviceParms[0];
        if (boxesAt(location).isEmpty()) {
            return new ServerMappingResult("IWNH1204E", new String[] { location });
        }
        try {
            ServerMappingHelperLocal helper = ((ServerMappingHelperLocalHome) local("ess/mapping/ServerMappingHelperLocalHome")).create();
            for (String box : boxesAt(location)) {
                helper.addESSToLocation(box, location, devices.getProperty("ess.box." + box, ",,,,").split(",", -1));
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
                ((ServerMappingHelperLocalHome) local("ess/mapping/ServerMappingHelperLocalHome")).create()
                        .removeAllESSServerMappings(serverLocation);
                ((ESSPathManagementLocalHome) local("pathmgt/ess/ESSPathManagementLocalHome")).create()
                        .removeAllPaths(serverLocation);
            } catch (Exception e) {
                com.ibm.storage.hw.log.Trace.exception(this, "removeHardwareMapping(String)", e);
            }
        }
        return new ServerMappingResult(OK, new String[0]);
    }

    /** The known location through which the mapping reaches the box, or null. */
    private String reach(DeviceServerMapping mapping, String box) {
        String[] l = mapping == null ? null : mapping.getServerLocation();
        for (int i = 0; l != null && i < l.length; i++) {
            if (locations.containsKey(l[i]) && boxesAt(l[i]).contains(box)) {
                return l[i];
            }
        }
        return null;
    }

    private static <T extends CommandResult> T unreachable(T result, String box) {
        result.setMsgKey("IWNH1200E");
        result.setInserts(new String[] { box });
        return result;
    }

    private static CommandResult refused(CommandResult r, int rc) {
        r.setMsgKey("IWNH1350E");
        r.setInserts(new String[] { Integer.toHexString(rc).toUpperCase() });
        r.setCommandReturnCode(rc);
        return r;
    }

    /** The overall result of a command on several items: the first refusal, else success. */
    private static <T extends CommandResult> T overall(T result, List<CommandResult> items) {
        result.setMsgKey(OK);
        result.setInserts(new String[0]);
        for (CommandResult item : items) {
            if (!item.getMsgKey().equals(OK)) {
                result.setMsgKey(item.getMsgKey());
                result.setInserts(item.getInserts());
                result.setCommandReturnCode(item.getCommandReturnCode());
                break;
            }
        }
        result.setTheResults(items.toArray(new CommandResult[items.size()]));
        return result;
    }

    private static ESSVolumeIdentification volume(String box, int ssid, int lss, int volume) {
        try {
            return new ESSVolumeIdentification(ESSVolumeIdentification.VOLUMETYPE + ":" + box + ":"
                    + (ssid < 0 ? "" : Integer.toHexString(ssid)) + ":" + Integer.toHexString(lss) + ":" + Integer.toHexString(volume));
        } catch (com.ibm.storage.hw.common.VolumeBuildException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    // ---- FlashCopy and PPRC

    /** FlashCopy: 1 establishes the relationships, 2 withdraws them. */
    public synchronized CommandResult fcCommand(DeviceServerMapping serverMapping, FCFlags flags, String boxName,
            int sourceLogicalSubsystem, int[] sourceVolumeID, int targetLogicalSubsystem, int[] targetVolumeID) {
        if (reach(serverMapping, boxName) == null) {
            return unreachable(new CommandResult(), boxName);
        }
        List<CommandResult> items = new ArrayList<CommandResult>();
        for (int i = 0; i < sourceVolumeID.length; i++) {
            ESSVolumeIdentification s = volume(boxName, -1, sourceLogicalSubsystem, sourceVolumeID[i]);
            ESSVolumeIdentification t = volume(boxName, -1, targetLogicalSubsystem, targetVolumeID[i]);
            CommandResult r = new CommandResult(OK, new String[0]);
            r.setStorageIdentifier(s.getElementID());
            Pair existing = flashCopies.get(t);
            if (flags.getCommand() == 1) {
                if (existing != null || s.equals(t) || flashCopies.containsKey(s)) {
                    refused(r, RC_IN_USE);
                } else {
                    flashCopies.put(t, new Pair(s, t, "FLASHED"));
                }
            } else if (flags.getCommand() == 2) {
                if (existing == null || !existing.source.equals(s)) {
                    refused(r, RC_NO_RELATIONSHIP);
                } else {
                    flashCopies.remove(t);
                }
            } else {
                r = new CommandResult("IWNH1210E", new String[] { "flags" });
                r.setStorageIdentifier(s.getElementID());
            }
            items.add(r);
        }
        return overall(new CommandResult(), items);
    }

    private ESSPathIdentification path(String sourceBox, int sourceLss, String targetBox, int targetLss) {
        return paths.get(new ESSPathIdentification(sourceBox, sourceLss, targetBox, targetLss).getPathString());
    }

    /**
     * PPRC: 0 establishes the pairs (over an established path), 2 resynchronizes suspended pairs,
     * 3 terminates them, 4 suspends and 5 freezes them. Option 7 sends the command to the target unit.
     */
    public synchronized CommandResult pprcCommand(DeviceServerMapping serverMapping, PPRCFlags flags, String sourceBoxName,
            int sourceLogicalSubsystem, int sourceSSID, int[] sourceVolumeID, String targetBoxName,
            int targetLogicalSubsystem, int targetSSID, int[] targetVolumeID) {
        String box = flags.hasOption(7) ? targetBoxName : sourceBoxName;
        if (reach(serverMapping, box) == null) {
            return unreachable(new CommandResult(), box);
        }
        ESSPathIdentification p = path(sourceBoxName, sourceLogicalSubsystem, targetBoxName, targetLogicalSubsystem);
        List<CommandResult> items = new ArrayList<CommandResult>();
        for (int i = 0; i < sourceVolumeID.length; i++) {
            ESSVolumeIdentification s = volume(sourceBoxName, sourceSSID, sourceLogicalSubsystem, sourceVolumeID[i]);
            ESSVolumeIdentification t = volume(targetBoxName, targetSSID, targetLogicalSubsystem, targetVolumeID[i]);
            CommandResult r = new CommandResult(OK, new String[0]);
            r.setStorageIdentifier(s.getElementID());
            Pair pair = mirrors.get(t);
            boolean ours = pair != null && pair.source.equals(s);
            switch (flags.getCommand()) {
            case 0:
                if (p == null || p.getNumberOfGoodPaths() == 0) {
                    refused(r, RC_NO_PATH);
                } else if (pair != null && !ours) {
                    refused(r, RC_PAIR_EXISTS);
                } else {
                    mirrors.put(t, new Pair(s, t, "DUPLEX"));
                }
                break;
            case 2:
                if (!ours) {
                    refused(r, RC_NO_RELATIONSHIP);
                } else if (p == null || p.getNumberOfGoodPaths() == 0) {
                    refused(r, RC_NO_PATH);
                } else {
                    pair.state = "DUPLEX";
                    pair.reason = -1;
                }
                break;
            case 3:
                if (!ours) {
                    refused(r, RC_NO_RELATIONSHIP);
                } else {
                    mirrors.remove(t);
                }
                break;
            case 4:
            case 5:
                if (!ours) {
                    refused(r, RC_NO_RELATIONSHIP);
                } else {
                    pair.state = "SUSPENDED";
                    pair.reason = 4;
                }
                break;
            default:
                r = new CommandResult("IWNH1210E", new String[] { "flags" });
                r.setStorageIdentifier(s.getElementID());
            }
            items.add(r);
        }
        return overall(new CommandResult(), items);
    }

    // ---- paths

    /** Paths: 1 establishes the path over its port pairs, 0 removes it. */
    public synchronized CommandResult pathCommand(DeviceServerMapping serverMapping, PathFlags flags, ESSPathIdentification thePath) {
        String location = reach(serverMapping, thePath.getSourceBoxName());
        if (location == null) {
            return unreachable(new CommandResult(), thePath.getSourceBoxName());
        }
        CommandResult r = new CommandResult(OK, new String[0]);
        String key = new ESSPathIdentification(thePath.getSourceBoxName(), thePath.getSourceLSS(), thePath.getTargetBoxName(),
                thePath.getTargetLSS()).getPathString();
        r.setStorageIdentifier(key);
        ESSPathIdentification stored = new ESSPathIdentification(thePath);
        if (flags.getCommand() == 1) {
            int[] states = new int[stored.getNumberOfPaths()];
            Arrays.fill(states, ESSPathIdentification.STATE_ESTABLISHED);
            stored.setPathPortStates(states);
            stored.setState(ESSPathIdentification.STATE_ESTABLISHED);
            paths.put(key, stored);
        } else if (flags.getCommand() == 0) {
            if (!paths.containsKey(key)) {
                return refused(r, RC_NO_PATH);
            }
            for (Pair pair : mirrors.values()) {
                if (pair.source.getBoxName().equals(thePath.getSourceBoxName()) && pair.source.getLss() == thePath.getSourceLSS()
                        && pair.target.getBoxName().equals(thePath.getTargetBoxName())
                        && pair.target.getLss() == thePath.getTargetLSS() && !flags.hasOption(1)) {
                    return refused(r, RC_PATH_IN_USE);
                }
            }
            stored = paths.remove(key);
            stored.setPathPortStates(new int[stored.getNumberOfPaths()]);
            stored.setState(0);
        } else {
            return new CommandResult("IWNH1210E", new String[] { "flags" });
        }
        try {
            ((ESSPathManagementLocalHome) local("pathmgt/ess/ESSPathManagementLocalHome")).create().updatePath(stored, location);
        } catch (Exception e) {
            com.ibm.storage.hw.log.Trace.exception(this, "pathCommand(DeviceServerMapping,PathFlags,ESSPathIdentification)", e);
        }
        return r;
    }

    private static ESSPathIdentification copyOf(ESSPathIdentification p) {
        return new ESSPathIdentification(p);
    }

    public synchronized ESSPathStateResult getPathState(DeviceServerMapping[] serverMapping, ESSPathIdentification[] thePaths) {
        List<CommandResult> items = new ArrayList<CommandResult>();
        for (int i = 0; i < thePaths.length; i++) {
            items.add(thePaths[i] == null ? null : queryPathState(serverMapping[i], thePaths[i]));
        }
        List<ESSPathIdentification> found = new ArrayList<ESSPathIdentification>();
        for (CommandResult item : items) {
            if (item != null && ((ESSPathStateResult) item).getThePaths() != null) {
                found.addAll(Arrays.asList(((ESSPathStateResult) item).getThePaths()));
            }
        }
        items.removeAll(java.util.Collections.singleton(null));
        ESSPathStateResult result = overall(new ESSPathStateResult(), items);
        result.setThePaths(found.toArray(new ESSPathIdentification[found.size()]));
        return result;
    }

    public synchronized ESSPathStateResult queryPathState(DeviceServerMapping serverMapping, ESSPathIdentification thePath) {
        if (reach(serverMapping, thePath.getSourceBoxName()) == null) {
            return unreachable(new ESSPathStateResult(), thePath.getSourceBoxName());
        }
        ESSPathIdentification p = path(thePath.getSourceBoxName(), thePath.getSourceLSS(), thePath.getTargetBoxName(), thePath.getTargetLSS());
        ESSPathStateResult r = new ESSPathStateResult(OK, new String[0]);
        r.setThePaths(p == null ? new ESSPathIdentification[0] : new ESSPathIdentification[] { copyOf(p) });
        return r;
    }

    public synchronized ESSPathStateResult queryAllPaths(DeviceServerMapping serverMapping, String sourceBoxName) {
        if (reach(serverMapping, sourceBoxName) == null) {
            return unreachable(new ESSPathStateResult(), sourceBoxName);
        }
        List<ESSPathIdentification> found = new ArrayList<ESSPathIdentification>();
        for (ESSPathIdentification p : paths.values()) {
            if (p.getSourceBoxName().equals(sourceBoxName)) {
                found.add(copyOf(p));
            }
        }
        ESSPathStateResult r = new ESSPathStateResult(OK, new String[0]);
        r.setThePaths(found.toArray(new ESSPathIdentification[found.size()]));
        return r;
    }

    public synchronized GenericPathStateResult queryAllGenericPaths() {
        List<GenericPathIdentification> found = new ArrayList<GenericPathIdentification>();
        for (ESSPathIdentification p : paths.values()) {
            String s = ESSVolumeIdentification.VOLUMETYPE + ":" + p.getSourceBoxName() + ":" + Integer.toHexString(p.getSourceLSS());
            String t = ESSVolumeIdentification.VOLUMETYPE + ":" + p.getTargetBoxName() + ":" + Integer.toHexString(p.getTargetLSS());
            GenericPathIdentification g = new GenericPathIdentification(s, t);
            g.setState(p.getState());
            found.add(g);
        }
        GenericPathStateResult r = new GenericPathStateResult(OK, new String[0]);
        r.setThePaths(found.toArray(new GenericPathIdentification[found.size()]));
        return r;
    }

    /** Port pairs a path could use: each port of the source unit with the same port of the target unit. */
    public synchronized QueryCandidatePathsResult queryCandidatePaths(DeviceServerMapping serverMapping, int pathType,
            String sourceBoxName, int sourceLSS, int sourceSSID, String sourceWWNN, String targetBoxName, int targetLSS,
            int targetSSID, String targetWWNN) {
        if (reach(serverMapping, sourceBoxName) == null) {
            return unreachable(new QueryCandidatePathsResult(), sourceBoxName);
        }
        String[] ports = devices.getProperty("ess.ports." + sourceBoxName, "").split(",");
        List<ESSPPRCCandidatePath> c = new ArrayList<ESSPPRCCandidatePath>();
        for (String port : ports) {
            if (!port.trim().isEmpty() && devices.getProperty("ess.ports." + targetBoxName, "").contains(port.trim())) {
                c.add(new ESSPPRCCandidatePath(Integer.parseInt(port.trim(), 16), Integer.parseInt(port.trim(), 16)));
            }
        }
        QueryCandidatePathsResult r = new QueryCandidatePathsResult(OK, new String[0]);
        r.setCandidatePaths(c.toArray(new ESSPPRCCandidatePath[c.size()]));
        return r;
    }

    // ---- queries of volumes and relationships

    /** Each volume's roles: FlashCopy source or target, PPRC primary or secondary with the pair state, else simplex. */
    public synchronized VolumeStateResult getVolumeState(DeviceServerMapping[] serverMapping, ESSVolumeIdentification[] theVolumes,
            boolean volumeDetailsOnly) {
        List<CommandResult> items = new ArrayList<CommandResult>();
        for (int i = 0; i < theVolumes.length; i++) {
            ESSVolumeIdentification v = theVolumes[i];
            if (v == null) {
                continue;
            }
            CommandResult r = new CommandResult(OK, new String[0]);
            r.setStorageIdentifier(v.getElementID());
            if (reach(serverMapping[i], v.getBoxName()) == null) {
                unreachable(r, v.getBoxName());
            } else {
                List<String> roles = new ArrayList<String>();
                for (Pair p : flashCopies.values()) {
                    roles.add(p.source.equals(v) ? "FLASHCOPY_SOURCE" : p.target.equals(v) ? "FLASHCOPY_TARGET" : null);
                }
                if (!volumeDetailsOnly) {
                    for (Pair p : mirrors.values()) {
                        roles.add(p.source.equals(v) ? "PPRC_PRIMARY_" + p.state : p.target.equals(v) ? "PPRC_SECONDARY_" + p.state : null);
                    }
                }
                roles.removeAll(java.util.Collections.singleton(null));
                r.setStringReturnCode(roles.isEmpty() ? "SIMPLEX" : String.join(",", roles));
            }
            items.add(r);
        }
        return overall(new VolumeStateResult(OK, new String[0]), items);
    }

    private static Relationship relationship(Pair p, boolean flashCopy) {
        Relationship r = flashCopy ? new ESSPITRelationship(p.source, p.target, p.target.getElementID())
                : new Relationship(p.source, p.target, p.target.getElementID());
        r.setPairState(p.state);
        r.setStateChangeReasonCode(p.reason);
        return r;
    }

    private void relationshipsOf(ESSVolumeIdentification v, List<Relationship> found) {
        for (Pair p : flashCopies.values()) {
            if (p.source.equals(v) || p.target.equals(v)) {
                found.add(relationship(p, true));
            }
        }
        for (Pair p : mirrors.values()) {
            if (p.source.equals(v) || p.target.equals(v)) {
                found.add(relationship(p, false));
            }
        }
    }

    private RelationshipResult relationships(ESSVolumeIdentification[][] volumes) {
        List<Relationship> found = new ArrayList<Relationship>();
        for (ESSVolumeIdentification[] list : volumes) {
            for (int i = 0; list != null && i < list.length; i++) {
                if (list[i] != null) {
                    relationshipsOf(list[i], found);
                }
            }
        }
        List<Relationship> unique = new ArrayList<Relationship>();
        List<String> seen = new ArrayList<String>();
        for (Relationship r : found) {
            if (!seen.contains(r.getSource() + ">" + r.getTarget())) {
                seen.add(r.getSource() + ">" + r.getTarget());
                unique.add(r);
            }
        }
        RelationshipResult result = new RelationshipResult(OK, new String[0]);
        result.setTheRelationships(unique.toArray(new Relationship[unique.size()]));
        return result;
    }

    public synchronized RelationshipResult queryRelationships(DeviceServerMapping[] serverMapping,
            ESSVolumeIdentification[] sourceVolumes, ESSVolumeIdentification[] targetVolumes) {
        for (int i = 0; i < sourceVolumes.length; i++) {
            if (sourceVolumes[i] != null && reach(serverMapping[i], sourceVolumes[i].getBoxName()) == null) {
                return unreachable(new RelationshipResult(), sourceVolumes[i].getBoxName());
            }
        }
        return relationships(new ESSVolumeIdentification[][] { sourceVolumes, targetVolumes });
    }

    public synchronized RelationshipResult queryRelationships(DeviceServerMapping serverMapping, String sourceBoxName,
            ESSVolumeIdentification[] sourceVolumes, String targetBoxName, ESSVolumeIdentification[] targetVolumes) {
        if (reach(serverMapping, sourceBoxName) == null) {
            return unreachable(new RelationshipResult(), sourceBoxName);
        }
        return relationships(new ESSVolumeIdentification[][] { sourceVolumes, targetVolumes });
    }

    public synchronized RelationshipResult syncQueryRelationship(DeviceServerMapping serverMapping, String boxName,
            ESSVolumeIdentification[] theVolumes) {
        if (reach(serverMapping, boxName) == null) {
            return unreachable(new RelationshipResult(), boxName);
        }
        return relationships(new ESSVolumeIdentification[][] { theVolumes });
    }

    // ---- consistency groups, sessions and Global Mirror

    public synchronized ConsistencyGroupTimeoutResult queryConsistencyGroupSetting(DeviceServerMapping serverMapping, String essName,
            int lssNumber) {
        if (reach(serverMapping, essName) == null) {
            return unreachable(new ConsistencyGroupTimeoutResult(OK, new String[0]), essName);
        }
        Integer t = groupTimeouts.get(essName + ":" + lssNumber);
        ConsistencyGroupTimeoutResult r = new ConsistencyGroupTimeoutResult(OK, new String[] { String.valueOf(t == null ? 120 : t) });
        r.setCommandReturnCode(t == null ? 120 : t);
        return r;
    }

    public synchronized ConsistencyGroupTimeoutResult setConsistencyGroupSetting(DeviceServerMapping serverMapping, String essName,
            int lssNumber, int timeoutValue) {
        if (reach(serverMapping, essName) == null) {
            return unreachable(new ConsistencyGroupTimeoutResult(OK, new String[0]), essName);
        }
        groupTimeouts.put(essName + ":" + lssNumber, timeoutValue);
        return queryConsistencyGroupSetting(serverMapping, essName, lssNumber);
    }

    /** Sessions of an LSS: 1 opens the session, 0 closes it. */
    public synchronized CommandResult manageSession(DeviceServerMapping serverMapping, ManageSessionFlags flags, int sessionNumber,
            String essName, int lssNumber, int ssid) {
        if (reach(serverMapping, essName) == null) {
            return unreachable(new CommandResult(), essName);
        }
        String key = essName + ":" + lssNumber + ":" + sessionNumber;
        if (flags.getCommand() == 1) {
            if (!sessions.containsKey(key)) {
                sessions.put(key, new TreeSet<Integer>());
            }
        } else if (sessions.remove(key) == null) {
            return refused(new CommandResult(), RC_NO_SESSION);
        }
        return new CommandResult(OK, new String[0]);
    }

    /** Members of a session: 1 adds the volumes, 0 removes them. */
    public synchronized CommandResult manageSessionMember(DeviceServerMapping serverMapping, ManageSessionMemberFlags flags,
            int sessionNumber, String essName, int lssNumber, int ssid, int[] volumeNumbers) {
        if (reach(serverMapping, essName) == null) {
            return unreachable(new CommandResult(), essName);
        }
        TreeSet<Integer> members = sessions.get(essName + ":" + lssNumber + ":" + sessionNumber);
        if (members == null) {
            return refused(new CommandResult(), RC_NO_SESSION);
        }
        for (int v : volumeNumbers) {
            if (flags.getCommand() == 1) {
                members.add(v);
            } else {
                members.remove(v);
            }
        }
        return new CommandResult(OK, new String[0]);
    }

    /**
     * Global Mirror of a session: the command (0 start, 1 pause, 2 resume, 3 terminate) becomes its
     * state, and the master is tracked (running or not) in the master query table until terminated.
     */
    public synchronized CommandResult manageAsyncPPRC(DeviceServerMapping serverMapping, ManageAsyncPPRCFlags flags, int sessionNumber,
            String masterESS, int masterLSS, int masterSSID, AsyncPPRCControlPaths controlPath, int consistencyGroupInterval,
            int maxXDCCoordinationTime, int maxConsistencyGroupDrain) {
        if (reach(serverMapping, masterESS) == null) {
            return unreachable(new CommandResult(), masterESS);
        }
        if (!sessions.containsKey(masterESS + ":" + masterLSS + ":" + sessionNumber)) {
            return refused(new CommandResult(), RC_NO_SESSION);
        }
        asyncStates.put(sessionNumber, flags.getCommand());
        try {
            AsyncMasterQueryLocal masters = ((AsyncMasterQueryLocalHome) local("ess/xdc/AsyncMasterQueryLocalHome")).create();
            if (flags.getCommand() == 3) {
                masters.removeAsyncMonitor(sessionNumber, masterESS, masterLSS);
            } else {
                masters.updateAsyncMonitorStatus(sessionNumber, masterESS, masterLSS, masterSSID, flags.getCommand() != 1);
            }
        } catch (Exception e) {
            com.ibm.storage.hw.log.Trace.exception(this, "manageAsyncPPRC", e);
        }
        return new CommandResult(OK, new String[0]);
    }

    public synchronized QueryAsyncPPRCStatusResult queryAsyncPPRCStatus(DeviceServerMapping serverMapping, SessionFlags flags,
            int sessionNumber, String essName, int lssNumber, int ssid) {
        if (reach(serverMapping, essName) == null) {
            return unreachable(new QueryAsyncPPRCStatusResult(OK, new String[0]), essName);
        }
        QueryAsyncPPRCStatusResult r = new QueryAsyncPPRCStatusResult(OK, new String[0]);
        Integer state = asyncStates.get(sessionNumber);
        r.setMasterInformation(state == null ? new QueryAsyncPPRCStatusResult.AsyncMasterInformation[0]
                : new QueryAsyncPPRCStatusResult.AsyncMasterInformation[] { new QueryAsyncPPRCStatusResult.AsyncMasterInformation(state) });
        return r;
    }

    private <T extends CommandResult> T sessionQuery(T r, DeviceServerMapping serverMapping, int sessionNumber, String essName, int lssNumber) {
        if (reach(serverMapping, essName) == null) {
            return unreachable(r, essName);
        }
        TreeSet<Integer> members = sessions.get(essName + ":" + lssNumber + ":" + sessionNumber);
        if (members == null) {
            refused(r, RC_NO_SESSION);
        } else {
            r.setStringReturnCode(members.toString());
        }
        return r;
    }

    public synchronized QueryXDCSessionsAndDevicesResult queryXDCSessionsAndDevices(DeviceServerMapping serverMapping, SessionFlags flags,
            int sessionNumber, String essName, int lssNumber, int ssid) {
        return sessionQuery(new QueryXDCSessionsAndDevicesResult(OK, new String[0]), serverMapping, sessionNumber, essName, lssNumber);
    }

    public synchronized QueryXDCOutOfSyncStatusResult queryXDCOutOfSyncStatus(DeviceServerMapping serverMapping, SessionFlags flags,
            int sessionNumber, String essName, int lssNumber, int ssid) {
        return sessionQuery(new QueryXDCOutOfSyncStatusResult(OK, new String[0]), serverMapping, sessionNumber, essName, lssNumber);
    }

    public synchronized QueryXDCIncrementStatusResult queryXDCIncrementStatus(DeviceServerMapping serverMapping, SessionFlags flags,
            int sessionNumber, String essName, int lssNumber, int ssid) {
        return sessionQuery(new QueryXDCIncrementStatusResult(OK, new String[0]), serverMapping, sessionNumber, essName, lssNumber);
    }
}
