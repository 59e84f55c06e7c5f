/*
 * Part of the copy-services manager server stand-in: the storage systems it manages (added at an
 * address the inventory answers at, or through a host or console connection), the PPRC paths
 * established between their LSSs, and the element catalog of their boxes, subsystems and
 * volumes. Kept in memory; nothing reaches a real storage system.
 */
package standin.csm;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.SiteLocation;
import com.ibm.csm.common.communication.CommandStatusEvent;
import com.ibm.csm.common.communication.CommandStatusListener;
import com.ibm.csm.common.hw.base.ConnectionConfig;
import com.ibm.csm.common.hw.base.ess.ESSInformation;
import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.csm.common.hw.base.ess.ESSPathIdentification;
import com.ibm.csm.common.hw.base.ess.ESSServerConfig;
import com.ibm.csm.common.hw.base.ess.PathFlags;
import com.ibm.csm.common.hw.base.svc.SVCServerConfig;
import com.ibm.csm.common.hw.results.CommandResult;
import com.ibm.csm.common.hw.results.ConnectionResult;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.hw.results.ess.ESSDetailsResult;
import com.ibm.csm.common.hw.results.ess.ESSPathStateResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.csm.common.iface.ECMgrInterface;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.results.query.CopySetMatches;
import com.ibm.csm.common.results.query.ElementCatalogResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Hardware implements ESSMgrInterface, ECMgrInterface {

    static final String DEVICE_ADDED = "IWNH6000I";
    static final String DEVICE_NOT_REACHED = "IWNH6001E";
    static final String DEVICE_MANAGED_ALREADY = "IWNH6002E";
    static final String DEVICE_REMOVED = "IWNH6003I";
    static final String DEVICE_UPDATED = "IWNH6004I";
    static final String DEVICE_NOT_MANAGED = "IWNH6005E";
    static final String DEVICE_REFRESHED = "IWNH6006I";
    static final String PATH_ESTABLISHED = "IWNH6007I";
    static final String PATH_REMOVED = "IWNH6008I";
    static final String PATH_NOT_POSSIBLE = "IWNH6009E";
    static final String CONNECTION_ADDED = "IWNH6010I";
    static final String CONNECTION_EXISTS = "IWNH6011E";
    static final String CONNECTION_UPDATED = "IWNH6012I";
    static final String CONNECTION_UNKNOWN = "IWNH6013E";
    static final String CONNECTION_REMOVED = "IWNH6014I";
    static final String ASSOCIATION_REMOVED = "IWNH6015I";
    static final String QUERY_DONE = "IWNH6016I";
    static final String CATALOG_QUERY_DONE = "IWNE6000I";
    static final String ELEMENT_PROTECTED = "IWNE6001I";
    static final String ELEMENT_UNKNOWN = "IWNE6002E";

    /** A managed storage system. */
    static final class Device {
        final StorageInventory.Box box;
        String[] addresses;
        int port;
        String user;
        String password;
        String site;

        Device(StorageInventory.Box box) {
            this.box = box;
        }
    }

    /** A host or management console connection. */
    static final class Connection {
        final String type;
        final String address;
        final int port;
        String user;
        String password;
        String site;
        final Set<String> boxes = new LinkedHashSet<String>();

        Connection(String type, String address, int port) {
            this.type = type;
            this.address = address;
            this.port = port;
        }
    }

    private final StorageInventory inventory;
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<String, Connection> connections = new LinkedHashMap<String, Connection>();
    private final Map<String, ESSPathIdentification> paths = new LinkedHashMap<String, ESSPathIdentification>();
    private final Set<String> protectedVolumes = new LinkedHashSet<String>();
    private Sessions sessions;

    Hardware(StorageInventory inventory) {
        this.inventory = inventory;
    }

    void setSessions(Sessions sessions) {
        this.sessions = sessions;
    }

    private static <T extends CommandResult> T result(T r, String key, String... inserts) {
        r.setMsgKey(key);
        r.setInserts(inserts);
        return r;
    }

    private static SiteLocation site(String name) {
        return name == null ? null : new SiteLocation(-1, name);
    }

    // ------------------------------------------------------------------ devices

    /** Adds the box of the kind that answers at the address; the result names it. */
    ServerMappingResult add(String kind, String address, int port, String user, String password, String site) {
        // A box is added whenever the inventory knows it at the address. The user and password are
        // only stored and never used to log in, whereas a real copy-services manager connects to
        // the storage system with them.
        StorageInventory.Box box = inventory.atAddress(kind, address);
        if (box == null) {
            return result(new ServerMappingResult(), DEVICE_NOT_REACHED, address);
        }
        if (devices.containsKey(box.name)) {
            return result(new ServerMappingResult(), DEVICE_MANAGED_ALREADY, box.name);
        }
        Device d = new Device(box);
        d.addresses = box.addresses;
        d.port = port;
        d.user = user;
        d.password = password;
        d.site = site;
        devices.put(box.name, d);
        ServerMappingResult r = result(new ServerMappingResult(), DEVICE_ADDED, box.name);
        if (!box.isSVC()) {
            r.setSpecificServerConfig(new ESSServerConfig[] { essConfig(d) });
        }
        return r;
    }

    /** The managed device that a name, element ID or address ("address" or "address:port") stands for. */
    Device device(String key) {
        if (key == null) {
            return null;
        }
        for (Device d : devices.values()) {
            if (d.box.name.equalsIgnoreCase(key) || d.box.elementID().equals(key)
                    || Arrays.asList(d.addresses).contains(key)
                    || Arrays.asList(d.addresses).contains(key.replaceFirst(":\\d+$", ""))) {
                return d;
            }
        }
        return null;
    }

    ServerMappingResult update(String address, String user, String password, String site) {
        Device d = device(address);
        if (d == null) {
            return result(new ServerMappingResult(), DEVICE_NOT_MANAGED, address);
        }
        d.user = user == null ? d.user : user;
        d.password = password == null ? d.password : password;
        d.site = site == null ? d.site : site;
        return result(new ServerMappingResult(), DEVICE_UPDATED, d.box.name);
    }

    ServerMappingResult remove(String key) {
        Device d = device(key);
        if (d == null) {
            return result(new ServerMappingResult(), DEVICE_NOT_MANAGED, key);
        }
        devices.remove(d.box.name);
        for (Connection c : connections.values()) {
            c.boxes.remove(d.box.name);
        }
        return result(new ServerMappingResult(), DEVICE_REMOVED, d.box.name);
    }

    /**
     * Refresh rereads nothing; it only confirms that the key names a managed device.
     */
    ServerMappingResult refresh(String key) {
        Device d = device(key);
        return d == null ? result(new ServerMappingResult(), DEVICE_NOT_MANAGED, key)
            : result(new ServerMappingResult(), DEVICE_REFRESHED, d.box.name);
    }

    private ESSServerConfig essConfig(Device d) {
        String a = d.addresses[0];
        String b = d.addresses.length > 1 ? d.addresses[1] : a;
        return new ESSServerConfig(d.box.name, d.box.elementID(), a, d.port, d.user, 0, b, d.port, d.user, 0, site(d.site));
    }

    List<SVCServerConfig> svcConfigs() {
        List<SVCServerConfig> list = new ArrayList<SVCServerConfig>();
        for (Device d : devices.values()) {
            if (d.box.isSVC()) {
                list.add(new SVCServerConfig(d.addresses[0], d.box.name, 0, d.user, d.port, site(d.site)));
            }
        }
        return list;
    }

    public ServerMappingResult addHardwareMapping(String[] p) {
        return add("ess", p[0], Integer.parseInt(p[1]), p[2], p[3], p.length > 9 ? p[9] : null);
    }

    public ServerMappingResult updateHardwareMapping(String[] p) {
        return update(p[0], p[2], p[3], p.length > 9 ? p[9] : null);
    }

    public ServerMappingResult removeHardwareMapping(String l) {
        return remove(l);
    }

    public ServerMappingResult refreshHardwareConfig(String l) {
        return refresh(l);
    }

    public ServerMappingResult queryHardwareMapping() {
        List<ESSServerConfig> list = new ArrayList<ESSServerConfig>();
        for (Device d : devices.values()) {
            if (!d.box.isSVC()) {
                list.add(essConfig(d));
            }
        }
        ServerMappingResult r = result(new ServerMappingResult(), QUERY_DONE);
        r.setSpecificServerConfig(list.toArray(new ESSServerConfig[list.size()]));
        return r;
    }

    public ESSDetailsResult queryEssDetails(String box) {
        Device d = device(box);
        if (d == null) {
            return result(new ESSDetailsResult(), DEVICE_NOT_MANAGED, box);
        }
        ESSInformation info = new ESSInformation(d.box.name);
        // The model is the part of the box name before the first dot, not a value read from the
        // system, so "X.Y" gives "X" and a name without a dot gives an empty model.
        info.setEssModel(d.box.name.substring(0, Math.max(0, d.box.name.indexOf('.'))));
        info.setIpAddress(d.addresses[0]);
        ESSDetailsResult r = result(new ESSDetailsResult(), QUERY_DONE, d.box.name);
        r.setEssDetails(info);
        return r;
    }

    // ------------------------------------------------------------------ paths

    private static String pathKey(ESSPathIdentification p) {
        return p.getSourceBoxName() + ":" + StorageInventory.hex2(p.getSourceLSS()) + "->" + p.getTargetBoxName() + ":"
            + StorageInventory.hex2(p.getTargetLSS());
    }

    private boolean hasLSS(String box, int lss) {
        Device d = device(box);
        return d != null && !d.box.isSVC() && d.box.subsystems.containsKey(lss);
    }

    private static boolean hasPort(Device d, int port) {
        for (int p : d.box.ports) {
            if (p == port) {
                return true;
            }
        }
        return false;
    }

    public CommandResult pathCommand(PathFlags f, ESSPathIdentification p) {
        String name = pathKey(p);
        if (f.getCommand() == 0) {
            if (paths.remove(name) == null) {
                return result(new CommandResult(), PATH_NOT_POSSIBLE, name);
            }
            return result(new CommandResult(), PATH_REMOVED, name);
        }
        if (!hasLSS(p.getSourceBoxName(), p.getSourceLSS()) || !hasLSS(p.getTargetBoxName(), p.getTargetLSS())) {
            return result(new CommandResult(), PATH_NOT_POSSIBLE, name);
        }
        int[] src = p.getPathSourcePorts();
        int[] tgt = p.getPathTargetPorts();
        for (int i = 0; i < src.length; i++) {
            if (i >= tgt.length || !hasPort(device(p.getSourceBoxName()), src[i])
                    || !hasPort(device(p.getTargetBoxName()), tgt[i])) {
                return result(new CommandResult(), PATH_NOT_POSSIBLE, name);
            }
        }
        // Establishing a path that is already kept merges the new source/target port pairs into
        // it. For example, kept pairs (1,2) plus requested (1,2),(3,4) give (1,2),(3,4).
        ESSPathIdentification kept = paths.get(name);
        List<int[]> pairs = new ArrayList<int[]>();
        if (kept != null) {
            for (int i = 0; i < kept.getPathSourcePorts().length; i++) {
                pairs.add(new int[] { kept.getPathSourcePorts()[i], kept.getPathTargetPorts()[i] });
            }
        }
        for (int i = 0; i < src.length; i++) {
            boolean known = false;
            for (int[] pair : pairs) {
                known |= pair[0] == src[i] && pair[1] == tgt[i];
            }
            if (!known) {
                pairs.add(new int[] { src[i], tgt[i] });
            }
        }
        int[] s = new int[pairs.size()];
        int[] t = new int[pairs.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = pairs.get(i)[0];
            t[i] = pairs.get(i)[1];
        }
        ESSPathIdentification path = new ESSPathIdentification(p.getSourceBoxName(), p.getSourceLSS(),
            p.getTargetBoxName(), p.getTargetLSS(), s, t);
        // Every port of a stored path gets state 0, because nothing is probed.
        path.setPathPortStates(new int[s.length]);
        paths.put(name, path);
        return result(new CommandResult(), PATH_ESTABLISHED, name);
    }

    public ESSPathStateResult queryAllPaths(String box) {
        List<ESSPathIdentification> found = new ArrayList<ESSPathIdentification>();
        for (ESSPathIdentification p : paths.values()) {
            if (box == null || p.getSourceBoxName().equalsIgnoreCase(box) || p.getTargetBoxName().equalsIgnoreCase(box)) {
                found.add(p);
            }
        }
        ESSPathStateResult r = result(new ESSPathStateResult(), QUERY_DONE);
        r.setThePaths(found.toArray(new ESSPathIdentification[found.size()]));
        return r;
    }

    public ESSPathStateResult queryPathState(ESSPathIdentification p) {
        ESSPathIdentification kept = paths.get(pathKey(p));
        ESSPathStateResult r = result(new ESSPathStateResult(), QUERY_DONE);
        r.setThePaths(kept == null ? new ESSPathIdentification[0] : new ESSPathIdentification[] { kept });
        return r;
    }

    public QueryCandidatePathsResult queryCandidatePaths(int type, String srcBox, int srcLss, int srcSsid,
            String srcWwn, String tgtBox, int tgtLss, int tgtSsid, String tgtWwn) {
        if (!hasLSS(srcBox, srcLss) || !hasLSS(tgtBox, tgtLss)) {
            return result(new QueryCandidatePathsResult(), PATH_NOT_POSSIBLE,
                srcBox + ":" + StorageInventory.hex2(srcLss) + "->" + tgtBox + ":" + StorageInventory.hex2(tgtLss));
        }
        List<ESSPPRCCandidatePath> list = new ArrayList<ESSPPRCCandidatePath>();
        // Candidates are every source port paired with every target port (2 and 3 ports give 6
        // candidates), with no check that any of them are actually connected.
        for (int s : device(srcBox).box.ports) {
            for (int t : device(tgtBox).box.ports) {
                list.add(new ESSPPRCCandidatePath(s, t));
            }
        }
        QueryCandidatePathsResult r = result(new QueryCandidatePathsResult(), QUERY_DONE);
        r.setCandidatePaths(list.toArray(new ESSPPRCCandidatePath[list.size()]));
        return r;
    }

    // ------------------------------------------------------------------ host and console connections

    public CommandResult addConnection(String type, String address, int port, String user, String password, String site) {
        if (connections.containsKey(address)) {
            return result(new CommandResult(), CONNECTION_EXISTS, address);
        }
        Connection c = new Connection(type, address, port);
        c.user = user;
        c.password = password;
        c.site = site;
        connections.put(address, c);
        return result(new CommandResult(), CONNECTION_ADDED, type, address);
    }

    public CommandResult updateConnection(String type, String address, String user, String password, String site) {
        Connection c = connections.get(address);
        if (c == null || !c.type.equals(type)) {
            return result(new CommandResult(), CONNECTION_UNKNOWN, address);
        }
        c.user = user == null ? c.user : user;
        c.password = password == null ? c.password : password;
        c.site = site == null ? c.site : site;
        return result(new CommandResult(), CONNECTION_UPDATED, address);
    }

    public CommandResult removeConnection(String type, String address) {
        Connection c = connections.get(address);
        if (c == null || !c.type.equals(type)) {
            return result(new CommandResult(), CONNECTION_UNKNOWN, address);
        }
        connections.remove(address);
        return result(new CommandResult(), CONNECTION_REMOVED, address);
    }

    public ConnectionResult queryConnections(String type) {
        List<ConnectionConfig> list = new ArrayList<ConnectionConfig>();
        for (Connection c : connections.values()) {
            if (type == null || c.type.equals(type)) {
                list.add(new ConnectionConfig(c.type, c.address, c.port, c.user, 0, site(c.site),
                    c.boxes.toArray(new String[c.boxes.size()])));
            }
        }
        ConnectionResult r = result(new ConnectionResult(), QUERY_DONE);
        r.setConnections(list.toArray(new ConnectionConfig[list.size()]));
        return r;
    }

    public ServerMappingResult queryStorageCandidates(String connection) {
        if (!connections.containsKey(connection)) {
            return result(new ServerMappingResult(), CONNECTION_UNKNOWN, connection);
        }
        List<ESSServerConfig> list = new ArrayList<ESSServerConfig>();
        // The candidates come from the inventory's record of which boxes the connection reaches,
        // not from asking the host or console. Boxes that are already managed are left out, and so
        // are SVC boxes.
        for (StorageInventory.Box b : inventory.via(connection)) {
            if (!devices.containsKey(b.name) && !b.isSVC()) {
                String a = b.addresses[0];
                list.add(new ESSServerConfig(b.name, b.elementID(), a, b.port, null, -1,
                    b.addresses.length > 1 ? b.addresses[1] : a, b.port, null, -1, null));
            }
        }
        ServerMappingResult r = result(new ServerMappingResult(), QUERY_DONE, connection);
        r.setSpecificServerConfig(list.toArray(new ESSServerConfig[list.size()]));
        return r;
    }

    public ServerMappingResult addStorageSystem(String connection, String box, String site) {
        Connection c = connections.get(connection);
        if (c == null) {
            return result(new ServerMappingResult(), CONNECTION_UNKNOWN, connection);
        }
        StorageInventory.Box b = inventory.named(box);
        if (b == null || !connection.equals(b.via)) {
            return result(new ServerMappingResult(), DEVICE_NOT_REACHED, box);
        }
        ServerMappingResult r = devices.containsKey(b.name) ? result(new ServerMappingResult(), DEVICE_ADDED, b.name)
            : add(b.kind, b.addresses[0], b.port, c.user, c.password, site);
        if (r.getResultType() == 0) {
            c.boxes.add(b.name);
        }
        return r;
    }

    public CommandResult removeAssociation(String box, String connection) {
        Connection c = connections.get(connection);
        if (c == null || !c.boxes.remove(box)) {
            return result(new CommandResult(), CONNECTION_UNKNOWN, box + "-" + connection);
        }
        return result(new CommandResult(), ASSOCIATION_REMOVED, box, connection);
    }

    // ------------------------------------------------------------------ element catalog

    /** Whether the ID names a volume of a managed device. */
    boolean isVolume(String id) {
        return element(id) != null && id.indexOf(":VOL:") > 0;
    }

    /** The box name of an element ID. */
    static String boxOf(String id) {
        String[] t = id.split(":");
        return t[1].equals("BOX") || t[1].equals("IOGROUP") || t[1].equals("VOL") ? t[2] : t[1];
    }

    private List<Element> allElements() {
        List<Element> all = new ArrayList<Element>();
        for (Device d : devices.values()) {
            all.add(element(d, d.box.elementID(), "BOX", d.box.name));
            for (Map.Entry<Integer, Integer> s : d.box.subsystems.entrySet()) {
                String sub = d.box.subsystemID(s.getKey());
                all.add(element(d, sub, d.box.isSVC() ? "IOGROUP" : "LSS", String.valueOf(s.getKey())));
                for (String v : d.box.volumes(s.getKey())) {
                    all.add(element(d, v, "VOL", v.substring(v.lastIndexOf(':') + 1)));
                }
            }
            for (String pool : d.box.pools) {
                all.add(element(d, d.box.type() + ":" + d.box.name + ":POOL:" + pool, "POOL", pool));
            }
        }
        return all;
    }

    /** The element ID of the parent of an element: a box's subsystems and pools, a subsystem's volumes. */
    static String parentOf(String id) {
        String[] t = id.split(":");
        if (t[1].equals("BOX")) {
            return null;
        } else if (t[0].equals("SVC")) {
            return t[1].equals("VOL") ? "SVC:IOGROUP:" + t[2] + ":" + t[3] : "SVC:BOX:" + t[2];
        }
        return t[2].equals("VOL") ? t[0] + ":" + t[1] + ":LSS:" + t[3].substring(0, 2) : t[0] + ":BOX:" + t[1];
    }

    private Element element(Device d, String id, String baseType, String nickname) {
        Element e = new Element();
        e.setElementID(id);
        e.setElementType(d.box.type() + ":" + baseType);
        e.setNickname(nickname);
        e.setSiteLocationName(d.site);
        e.setProtectedElement(protectedVolumes.contains(id));
        if (baseType.equals("VOL")) {
            // Every volume reports the same fixed capacity of 2^30 bytes.
            e.setCapacity(1L << 30);
            e.setCapacityType("bytes");
        }
        return e;
    }

    Element element(String id) {
        for (Element e : allElements()) {
            if (e.getElementID().equals(id)) {
                return e;
            }
        }
        return null;
    }

    private boolean matches(Element e, Hashtable q) {
        String id = e.getElementID();
        String[] type = e.getElementType().split(":");
        for (Object k : q.keySet()) {
            String v = String.valueOf(q.get(k));
            boolean ok;
            if (k.equals("elementID")) {
                ok = id.equals(v) || id.matches(v);
            } else if (k.equals("parentID")) {
                ok = v.equals(parentOf(e.getElementID()));
            } else if (k.equals("elementType")) {
                ok = e.getElementType().equals(v) || type[0].equals(v) || type[1].equals(v);
            } else if (k.equals("baseType")) {
                ok = type[1].equals(v);
            } else if (k.equals("specificType")) {
                ok = type[0].equals(v);
            } else if (k.equals("sessionName")) {
                ok = type[1].equals("BOX") && sessions.boxesOf(v).contains(boxOf(id));
            } else {
                ok = true;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private static ElementCatalogResult catalogResult(List<Element> found) {
        ElementCatalogResult r = new ElementCatalogResult();
        r.setMsgKey(CATALOG_QUERY_DONE);
        r.setInserts(new String[] { String.valueOf(found.size()) });
        Element[] elements = found.toArray(new Element[found.size()]);
        String[] ids = new String[elements.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = elements[i].getElementID();
        }
        r.setElements(elements);
        r.setEntities(elements);
        r.setElementIDs(ids);
        return r;
    }

    public ElementCatalogResult getElement(Hashtable q) {
        List<Element> found = new ArrayList<Element>();
        for (Element e : allElements()) {
            if (matches(e, q)) {
                found.add(e);
            }
        }
        return catalogResult(found);
    }

    public ElementCatalogResult getVolumeElementsWithMask(String[] within, String mask) {
        String pattern = mask == null ? ".*" : mask.replace(".", "\\.").replace("*", ".*").replace("?", ".");
        List<Element> found = new ArrayList<Element>();
        for (Element e : allElements()) {
            String id = e.getElementID();
            if (id.indexOf(":VOL:") < 0 || !id.substring(id.lastIndexOf(':') + 1).matches(pattern)) {
                continue;
            }
            for (String w : within) {
                if (w.equals(parentOf(e.getElementID())) || w.equals(id) || boxOf(id).equals(boxOf(w)) && w.indexOf(":BOX:") > 0) {
                    found.add(e);
                    break;
                }
            }
        }
        return catalogResult(found);
    }

    public ElementCatalogResult setElementProtection(String[] volumes, boolean[] protect, CommandStatusListener l) {
        List<Element> done = new ArrayList<Element>();
        for (int i = 0; i < volumes.length; i++) {
            if (!isVolume(volumes[i])) {
                ElementCatalogResult r = catalogResult(done);
                r.setMsgKey(ELEMENT_UNKNOWN);
                r.setInserts(new String[] { volumes[i] });
                return r;
            }
            if (protect[i]) {
                protectedVolumes.add(volumes[i]);
            } else {
                protectedVolumes.remove(volumes[i]);
            }
            done.add(element(volumes[i]));
            if (l != null) {
                // Progress events are sent synchronously, one after each volume, numbered from 1
                // to the volume count.
                l.commandStatusEvent(new CommandStatusEvent("setElementProtection", i + 1, volumes.length));
            }
        }
        ElementCatalogResult r = catalogResult(done);
        r.setMsgKey(ELEMENT_PROTECTED);
        return r;
    }

    /**
     * The copy sets the volumes of the subsystems given (one for each role of the session) make,
     * volume by volume in order; a copy set is valid when none of its volumes is in a copy set
     * of the session already and none is protected.
     */
    public CopySetMatches getCopySetMatches(String session, String[] subsystems) throws CSMException {
        List<List<String>> volumes = new ArrayList<List<String>>();
        int count = Integer.MAX_VALUE;
        for (String sub : subsystems) {
            List<String> v = new ArrayList<String>();
            for (Element e : allElements()) {
                if (sub.equals(parentOf(e.getElementID()))) {
                    v.add(e.getElementID());
                }
            }
            volumes.add(v);
            count = Math.min(count, v.size());
        }
        Set<String> used = sessions.volumesOf(session);
        List<CopySet> sets = new ArrayList<CopySet>();
        long valid = 0;
        // Volumes are paired by their position in each subsystem's list, and only as many copy
        // sets are made as the shortest list has volumes. With no subsystems given, count stays at
        // MAX_VALUE and no copy sets are made.
        for (int i = 0; i < count && count != Integer.MAX_VALUE; i++) {
            CopySet cs = new CopySet();
            boolean ok = true;
            for (List<String> v : volumes) {
                cs.addElement(element(v.get(i)));
                ok &= !used.contains(v.get(i)) && !protectedVolumes.contains(v.get(i));
            }
            cs.setCopySetID(volumes.get(0).get(i));
            cs.setValid(ok);
            valid += ok ? 1 : 0;
            sets.add(cs);
        }
        CopySetMatches m = new CopySetMatches();
        m.setMsgKey(CATALOG_QUERY_DONE);
        m.setInserts(new String[] { String.valueOf(sets.size()) });
        m.setCopySets(sets.toArray(new CopySet[sets.size()]));
        m.setValidCount(valid);
        return m;
    }
}
