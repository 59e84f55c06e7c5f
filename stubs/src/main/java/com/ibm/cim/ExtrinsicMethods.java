/*
 * Stand-in for the extrinsic methods a CIM agent (CIM object manager with its storage providers)
 * carries out for the device manager's storage configuration services and the performance
 * manager's statistics collectors. Each method works on the instances of the in-process object
 * manager (Repository): volumes are carved out of pools, hosts (storage hardware IDs and their
 * collections), protocol controllers, privileges and the associations between them are created
 * and removed, and a started statistics collection answers statistics files written from the
 * counters of the device's rank and volume statistics instances. Return codes are answered as
 * text ("0" success, "1" not supported, "2" already started, "4" failed, "5" invalid parameter,
 * "4097" size not supported), output parameters by the names the callers read.
 */
package com.ibm.cim;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

final class ExtrinsicMethods {

    private static final int BLOCK_SIZE = 512;

    private final Repository repo;
    private final CIMObjectPath target;
    private final Vector in;
    private final Vector out;

    private ExtrinsicMethods(Repository repo, CIMObjectPath target, Vector in, Vector out) {
        this.repo = repo;
        this.target = target;
        this.in = in == null ? new Vector() : in;
        this.out = out == null ? new Vector() : out;
    }

    /** Carries out the method on the object; answers its return code. */
    static CIMValue invoke(Repository repo, CIMObjectPath path, String method, Vector in, Vector out)
            throws CIMException {
        if (path == null || repo.find(path) == null) {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, "no instance " + path);
        }
        ExtrinsicMethods m = new ExtrinsicMethods(repo, path, in, out);
        String rc;
        // Every method here finishes inside this call and none answers 4096 or a Job output,
        // whereas the CIM schema lets its storage configuration methods start a job, answering
        // 4096 with a reference to it.
        synchronized (repo) {
            switch (method.toLowerCase()) {
                case "getsupportedsizerange": rc = m.getSupportedSizeRange(); break;
                case "createormodifyelementfromstoragepool": rc = m.createVolumes(1, "TheElement"); break;
                case "createormodifyvolumesfromstoragepool": rc = m.createVolumes(-1, "TheElements"); break;
                case "returntostoragepool": rc = m.returnToStoragePool(); break;
                case "createormodifystoragepool": rc = m.createOrModifyStoragePool(); break;
                case "createstoragehardwareid": rc = m.createStorageHardwareID(); break;
                case "createhardwareidcollection": rc = m.createHardwareIDCollection(); break;
                case "createprotocolcontrollerwithports": rc = m.createProtocolControllerWithPorts(); break;
                case "deleteprotocolcontroller": rc = m.deleteProtocolController(); break;
                case "attachdevice": rc = m.attachDevice(); break;
                case "detachdevice": rc = m.detachDevice(); break;
                case "assignaccess": rc = m.assignAccess(); break;
                case "removeaccess": rc = m.removeAccess(); break;
                case "requestdiscovery": rc = m.requestDiscovery(); break;
                case "startstatisticscollection": rc = m.startStatisticsCollection(); break;
                case "stopstatisticscollection": rc = m.stopStatisticsCollection(); break;
                case "getstatisticsfiles": rc = m.getStatisticsFiles(); break;
                default:
                    throw new CIMException(CIMException.CIM_ERR_NOT_SUPPORTED, "method " + method + " of " + path
                            + " is not supported by the CIM object manager stand-in");
            }
        }
        // The code goes back as a string value, while the CIM schema declares its standard methods
        // in this list with a uint32 return, so a caller here gets text such as "0" rather than a
        // number.
        return new CIMValue(rc);
    }

    // ------------------------------------------------------------------ parameters

    private Object arg(String name) {
        for (Object o : in) {
            CIMProperty p = (CIMProperty) o;
            if (p.getName().equalsIgnoreCase(name)) {
                return p.getValue() == null ? null : p.getValue().getValue();
            }
        }
        return null;
    }

    private CIMObjectPath refArg(String name) {
        return toPath(arg(name));
    }

    /** A path, or null for none (also an empty path, one without a class, as callers send for none). */
    private static CIMObjectPath toPath(Object v) {
        if (v instanceof CIMObjectPath) {
            return ((CIMObjectPath) v).getObjectName() == null ? null : (CIMObjectPath) v;
        }
        if (v instanceof String && ((String) v).length() > 0) {
            CIMObjectPath p = new CIMObjectPath();
            p.parse((String) v);
            return p;
        }
        return null;
    }

    private static Vector list(Object v) {
        Vector out = new Vector();
        if (v instanceof Vector) {
            out.addAll((Vector) v);
        } else if (v instanceof Object[]) {
            for (Object e : (Object[]) v) {
                out.add(e);
            }
        } else if (v != null) {
            out.add(v);
        }
        return out;
    }

    private static long number(Object v, long dflt) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
        return dflt;
    }

    private void output(String name, Object value, int type) {
        out.add(new CIMProperty(name, new CIMValue(value, CIMDataType.getPredefinedType(type))));
    }

    private void outputRef(String name, CIMObjectPath value) {
        out.add(new CIMProperty(name, new CIMValue(value, CIMDataType.getPredefinedType(CIMDataType.REFERENCE))));
    }

    // ------------------------------------------------------------------ store helpers

    private static Object prop(CIMInstance i, String name) {
        CIMProperty p = i == null ? null : i.getProperty(name);
        return p == null || p.getValue() == null ? null : p.getValue().getValue();
    }

    private static String text(CIMInstance i, String name) {
        Object v = prop(i, name);
        return v == null ? null : String.valueOf(v);
    }

    private static void set(CIMInstance i, String name, Object value, int type) {
        i.setProperty(name, new CIMValue(value, CIMDataType.getPredefinedType(type)));
    }

    private static CIMValue ref(CIMObjectPath p) {
        return new CIMValue(p, CIMDataType.getPredefinedType(CIMDataType.REFERENCE));
    }

    private String nameSpace() {
        CIMInstance t = repo.find(target);
        return t != null && t.getNameSpace() != null ? t.getNameSpace() : target.getNameSpace();
    }

    private CIMObjectPath add(CIMInstance i) throws CIMException {
        return repo.create(i, nameSpace());
    }

    private CIMObjectPath association(String className, String role1, CIMObjectPath end1, String role2,
            CIMObjectPath end2) throws CIMException {
        CIMInstance a = new CIMInstance(className);
        a.addProperty(new CIMProperty(role1, ref(end1)), true);
        a.addProperty(new CIMProperty(role2, ref(end2)), true);
        return add(a);
    }

    /** Removes the association instances of the class that join the two objects. */
    private int unlink(String assocClass, CIMObjectPath a, CIMObjectPath b) throws CIMException {
        int n = 0;
        for (Object o : repo.references(a, assocClass, null)) {
            CIMInstance assoc = (CIMInstance) o;
            if (b == null || repo.references(b, assocClass, null).contains(assoc)) {
                repo.delete(new CIMObjectPath(assoc));
                n++;
            }
        }
        return n;
    }

    /** The system that hosts the service the method is invoked on (its SystemName key). */
    private CIMObjectPath system() {
        CIMInstance service = repo.find(target);
        String cls = text(service, "SystemCreationClassName");
        String name = text(service, "SystemName");
        if (name == null) {
            return null;
        }
        for (Object o : repo.instancesOf(cls == null ? "CIM_ComputerSystem" : cls, true)) {
            CIMInstance s = (CIMInstance) o;
            if (name.equals(text(s, "Name"))) {
                return new CIMObjectPath(s);
            }
        }
        CIMObjectPath p = new CIMObjectPath(cls == null ? "CIM_ComputerSystem" : cls);
        p.addKey("CreationClassName", new CIMValue(cls));
        p.addKey("Name", new CIMValue(name));
        return p;
    }

    private String systemName() {
        return text(repo.find(target), "SystemName");
    }

    /** Next free DeviceID of instances of the class on the system: prefix, then hexadecimal, width digits or more. */
    private String nextDeviceID(String className, String prefix, int minWidth) {
        long max = -1;
        int width = minWidth;
        for (Object o : repo.instancesOf(className, true)) {
            CIMInstance i = (CIMInstance) o;
            String id = text(i, "DeviceID");
            if (id == null || !String.valueOf(systemName()).equals(text(i, "SystemName")) || !id.startsWith(prefix)) {
                continue;
            }
            try {
                max = Math.max(max, Long.parseLong(id.substring(prefix.length()), 16));
                width = Math.max(width, id.length() - prefix.length());
            } catch (NumberFormatException e) {
                // not a numbered device
            }
        }
        return prefix + String.format("%0" + width + "X", max + 1);
    }

    private String nextInstanceID(String className, String prefix) {
        int n = 0;
        while (true) {
            String id = prefix + n;
            boolean used = false;
            for (Object o : repo.instancesOf(className, true)) {
                used |= id.equals(text((CIMInstance) o, "InstanceID"));
            }
            if (!used) {
                return id;
            }
            n++;
        }
    }

    private CIMInstance device(String className, String deviceID) {
        CIMInstance i = new CIMInstance(className);
        i.addProperty(new CIMProperty("SystemCreationClassName",
                new CIMValue(text(repo.find(target), "SystemCreationClassName"))), true);
        i.addProperty(new CIMProperty("SystemName", new CIMValue(systemName())), true);
        i.addProperty(new CIMProperty("CreationClassName", new CIMValue(className)), true);
        i.addProperty(new CIMProperty("DeviceID", new CIMValue(deviceID)), true);
        return i;
    }

    // ------------------------------------------------------------------ pools and volumes

    private static long remaining(CIMInstance pool) {
        return number(prop(pool, "RemainingManagedSpace"), 0);
    }

    private String getSupportedSizeRange() {
        // GetSupportedSizeRange in the CIM schema also takes ElementType and Goal inputs; here
        // neither is read, and the range comes from the pool alone: divisor VolumeSizeDivisor or
        // 512, minimum MinimumVolumeSize or the divisor, maximum the pool's remaining managed
        // space.
        CIMInstance pool = repo.find(target);
        long divisor = number(prop(pool, "VolumeSizeDivisor"), BLOCK_SIZE);
        long minimum = number(prop(pool, "MinimumVolumeSize"), divisor);
        output("MinimumVolumeSize", new UnsignedInt64(minimum), CIMDataType.UINT64);
        output("MaximumVolumeSize", new UnsignedInt64(remaining(pool)), CIMDataType.UINT64);
        output("VolumeSizeDivisor", new UnsignedInt64(divisor), CIMDataType.UINT64);
        return "0";
    }

    /** The class the system's volumes have (CIM_StorageVolume if it has none yet). */
    private String volumeClass() {
        for (Object o : repo.instancesOf("CIM_StorageVolume", true)) {
            CIMInstance v = (CIMInstance) o;
            if (String.valueOf(systemName()).equals(text(v, "SystemName"))) {
                return v.getClassName();
            }
        }
        return "CIM_StorageVolume";
    }

    /** A volume allocated from the pool (its first), or null. */
    private CIMInstance poolVolume(CIMObjectPath poolPath) {
        for (Object o : repo.associatorNames(poolPath, null, "CIM_StorageVolume", "Antecedent", "Dependent")) {
            CIMInstance v = repo.find((CIMObjectPath) o);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * A new volume of the pool shaped as the pool's other volumes are: their keys (DeviceID the
     * new one), their properties (device type, redundancy, states), and, where they carry them,
     * its own LSS and volume space (the pool's), name (the system's serial before its DeviceID),
     * capacity in bytes, not yet assigned.
     */
    private CIMInstance likeVolume(CIMInstance model, String id, CIMInstance pool, long bytes) {
        CIMInstance v = new CIMInstance(model.getClassName());
        for (Object o : model.getProperties()) {
            CIMProperty p = (CIMProperty) o;
            CIMValue value = "DeviceID".equalsIgnoreCase(p.getName()) ? new CIMValue(id) : p.getValue();
            v.addProperty(new CIMProperty(p.getName(), value), p.isKey());
        }
        String modelID = text(model, "DeviceID");
        String name = text(model, "Name");
        if (name != null && modelID != null && name.endsWith(modelID)) {
            set(v, "Name", name.substring(0, name.length() - modelID.length()) + id, CIMDataType.STRING);
        }
        if (v.getProperty("LSS") != null && text(pool, "LSS") != null) {
            set(v, "LSS", text(pool, "LSS"), CIMDataType.STRING);
        }
        if (v.getProperty("VolumeSpace") != null && text(pool, "PoolID") != null) {
            set(v, "VolumeSpace", text(pool, "PoolID"), CIMDataType.STRING);
        }
        if (v.getProperty("Capacity") != null) {
            set(v, "Capacity", new UnsignedInt64(bytes), CIMDataType.UINT64);
            set(v, "Units", "Bytes", CIMDataType.STRING);
        }
        if (v.getProperty("IsAssigned") != null) {
            set(v, "IsAssigned", Boolean.FALSE, CIMDataType.BOOLEAN);
        }
        return v;
    }

    /** Adds n to the pool's NumberOfVolumes where it keeps one. */
    private static void countVolume(CIMInstance pool, int n) {
        if (prop(pool, "NumberOfVolumes") != null) {
            set(pool, "NumberOfVolumes", new UnsignedInt32(number(prop(pool, "NumberOfVolumes"), 0) + n),
                    CIMDataType.UINT32);
        }
    }

    /** count 1: one volume named ElementName; -1: NrOfVolumes volumes named ElementNames. */
    private String createVolumes(int count, String outName) throws CIMException {
        // TheElement and Goal are not read, so every call makes new volumes, while in the CIM
        // schema a TheElement given as input asks the method to modify that existing element
        // instead.
        CIMObjectPath poolPath = refArg("InPool");
        CIMInstance pool = poolPath == null ? null : repo.find(poolPath);
        long size = number(arg("Size"), -1);
        if (pool == null || size <= 0) {
            return "5";
        }
        Vector names = list(count == 1 ? arg("ElementName") : arg("ElementNames"));
        int n = count == 1 ? 1 : (int) number(arg("NrOfVolumes"), Math.max(1, names.size()));
        long blocks = (size + BLOCK_SIZE - 1) / BLOCK_SIZE;
        if (n < 1) {
            return "5";
        }
        if (blocks * BLOCK_SIZE * n > remaining(pool)) {
            return "4097";
        }
        CIMInstance model = poolVolume(poolPath);
        String cls = model == null ? volumeClass() : model.getClassName();
        String lss = text(pool, "LSS");
        CIMObjectPath system = system();
        Vector made = new Vector();
        for (int k = 0; k < n; k++) {
            String id = lss == null ? nextDeviceID(cls, "", 4) : nextDeviceID(cls, lss, 2);
            CIMInstance v = model == null ? device(cls, id) : likeVolume(model, id, pool, blocks * BLOCK_SIZE);
            Object name = k < names.size() ? names.get(k) : null;
            set(v, "ElementName", name == null || "".equals(name) ? id : String.valueOf(name), CIMDataType.STRING);
            set(v, "BlockSize", new UnsignedInt64(BLOCK_SIZE), CIMDataType.UINT64);
            set(v, "NumberOfBlocks", new UnsignedInt64(blocks), CIMDataType.UINT64);
            set(v, "ConsumableBlocks", new UnsignedInt64(blocks), CIMDataType.UINT64);
            CIMObjectPath vp = add(v);
            CIMInstance alloc = new CIMInstance("CIM_AllocatedFromStoragePool");
            alloc.addProperty(new CIMProperty("Antecedent", ref(poolPath)), true);
            alloc.addProperty(new CIMProperty("Dependent", ref(vp)), true);
            set(alloc, "SpaceConsumed", new UnsignedInt64(blocks * BLOCK_SIZE), CIMDataType.UINT64);
            add(alloc);
            if (system != null) {
                association("CIM_SystemDevice", "GroupComponent", system, "PartComponent", vp);
            }
            set(pool, "RemainingManagedSpace", new UnsignedInt64(remaining(pool) - blocks * BLOCK_SIZE),
                    CIMDataType.UINT64);
            countVolume(pool, 1);
            made.add(vp);
        }
        // Size is not written back as an output, unlike the CIM schema's in/out Size, which
        // reports the size achieved; here that size is the request rounded up to 512-byte blocks,
        // so 1000 bytes gives 2 blocks, 1024 bytes.
        if (count == 1) {
            outputRef(outName, (CIMObjectPath) made.get(0));
        } else {
            Vector texts = new Vector();
            for (Object p : made) {
                texts.add(p.toString());
            }
            output(outName, texts, CIMDataType.STRING + CIMDataType.ARRAY_OFFSET);
        }
        return "0";
    }

    private String returnToStoragePool() throws CIMException {
        CIMObjectPath vp = refArg("TheElement");
        CIMInstance v = vp == null ? null : repo.find(vp);
        if (v == null) {
            return "5";
        }
        for (Object o : repo.references(vp, "CIM_AllocatedFromStoragePool", "Dependent")) {
            CIMInstance alloc = (CIMInstance) o;
            CIMInstance pool = repo.find((CIMObjectPath) prop(alloc, "Antecedent"));
            if (pool != null) {
                set(pool, "RemainingManagedSpace",
                        new UnsignedInt64(remaining(pool) + number(prop(alloc, "SpaceConsumed"), 0)), CIMDataType.UINT64);
                countVolume(pool, -1);
            }
        }
        for (Object o : repo.references(vp, null, null)) {
            repo.delete(new CIMObjectPath((CIMInstance) o));
        }
        repo.delete(vp);
        return "0";
    }

    /** Grows or shrinks a pool to Size, taking the space from the pools or extents it is built of. */
    private String createOrModifyStoragePool() throws CIMException {
        CIMObjectPath poolPath = refArg("Pool");
        CIMInstance pool = poolPath == null ? null : repo.find(poolPath);
        // A missing Pool answers 5, so this never creates a pool, while in the CIM schema a null
        // Pool asks the method to create a new one.
        if (pool == null) {
            return "5";
        }
        Vector sources = new Vector();
        for (Object o : list(arg("InPools"))) {
            sources.add(toPath(o));
        }
        for (Object o : list(arg("InExtents"))) {
            sources.add(toPath(o));
        }
        long total = number(prop(pool, "TotalManagedSpace"), 0);
        long used = total - remaining(pool);
        long size = number(arg("Size"), -1);
        long available = 0;
        Vector sourceInstances = new Vector();
        for (Object o : sources) {
            CIMInstance s = o == null ? null : repo.find((CIMObjectPath) o);
            if (s == null) {
                return "5";
            }
            sourceInstances.add(s);
            // an extent without pool accounting gives all of its blocks
            available += prop(s, "RemainingManagedSpace") != null ? remaining(s)
                    : number(prop(s, "NumberOfBlocks"), 0) * number(prop(s, "BlockSize"), BLOCK_SIZE);
        }
        long newTotal = size < 0 ? total + available : size;
        if (newTotal < used || newTotal - total > available) {
            return "4097";
        }
        long take = newTotal - total;
        for (Object o : sourceInstances) {
            CIMInstance s = (CIMInstance) o;
            CIMObjectPath sp = new CIMObjectPath(s);
            if (prop(s, "RemainingManagedSpace") != null && take > 0) {
                long t = Math.min(take, remaining(s));
                set(s, "RemainingManagedSpace", new UnsignedInt64(remaining(s) - t), CIMDataType.UINT64);
                take -= t;
            }
            if (repo.references(sp, "CIM_AllocatedFromStoragePool", "Antecedent").stream()
                    .noneMatch(a -> poolPath.equals(prop((CIMInstance) a, "Dependent")))) {
                association("CIM_AllocatedFromStoragePool", "Antecedent", sp, "Dependent", poolPath);
            }
        }
        set(pool, "TotalManagedSpace", new UnsignedInt64(newTotal), CIMDataType.UINT64);
        set(pool, "RemainingManagedSpace", new UnsignedInt64(newTotal - used), CIMDataType.UINT64);
        outputRef("Pool", poolPath);
        return "0";
    }

    // ------------------------------------------------------------------ hosts and access

    private String createStorageHardwareID() throws CIMException {
        Object storageID = arg("StorageID");
        if (storageID == null || String.valueOf(storageID).length() == 0) {
            return "5";
        }
        for (Object o : repo.instancesOf("CIM_StorageHardwareID", true)) {
            if (String.valueOf(storageID).equalsIgnoreCase(text((CIMInstance) o, "StorageID"))) {
                return "4";
            }
        }
        CIMInstance h = new CIMInstance("CIM_StorageHardwareID");
        h.addProperty(new CIMProperty("InstanceID", new CIMValue(nextInstanceID("CIM_StorageHardwareID",
                systemName() + ":HWID:"))), true);
        set(h, "StorageID", String.valueOf(storageID), CIMDataType.STRING);
        set(h, "IDType", new UnsignedInt16(number(arg("IDType"), 2)), CIMDataType.UINT16);
        Object name = arg("ElementName");
        set(h, "ElementName", name == null ? String.valueOf(storageID) : String.valueOf(name), CIMDataType.STRING);
        CIMObjectPath hp = add(h);
        association("CIM_ConcreteDependency", "Antecedent", target, "Dependent", hp);
        CIMObjectPath setting = refArg("Setting");
        if (setting != null && repo.find(setting) != null) {
            association("CIM_ElementSettingData", "ManagedElement", hp, "SettingData", setting);
        }
        outputRef("HardwareID", hp);
        return "0";
    }

    private String createHardwareIDCollection() throws CIMException {
        Vector members = new Vector();
        for (Object o : list(arg("HardwareIDs"))) {
            CIMObjectPath p = toPath(o);
            if (p == null || repo.find(p) == null) {
                return "5";
            }
            members.add(p);
        }
        CIMInstance c = new CIMInstance("CIM_SystemSpecificCollection");
        c.addProperty(new CIMProperty("InstanceID", new CIMValue(nextInstanceID("CIM_SystemSpecificCollection",
                systemName() + ":HOST:"))), true);
        Object name = arg("ElementName");
        set(c, "ElementName", name == null ? "" : String.valueOf(name), CIMDataType.STRING);
        CIMObjectPath cp = add(c);
        association("CIM_ConcreteDependency", "Antecedent", target, "Dependent", cp);
        for (Object m : members) {
            association("CIM_MemberOfCollection", "Collection", cp, "Member", (CIMObjectPath) m);
        }
        outputRef("Collection", cp);
        return "0";
    }

    /** The privilege management service of the system (the one that holds its privileges). */
    private CIMObjectPath privilegeService() {
        String name = systemName();
        for (Object o : repo.instancesOf("CIM_PrivilegeManagementService", true)) {
            CIMInstance s = (CIMInstance) o;
            if (name == null || name.equals(text(s, "SystemName"))) {
                return new CIMObjectPath(s);
            }
        }
        return target;
    }

    /** A new privilege of the system; with a template, its grant and activities are the template's. */
    private CIMObjectPath newPrivilege(CIMObjectPath template) throws CIMException {
        CIMInstance p = new CIMInstance("CIM_AuthorizedPrivilege");
        p.addProperty(new CIMProperty("InstanceID", new CIMValue(nextInstanceID("CIM_AuthorizedPrivilege",
                systemName() + ":PRIV:"))), true);
        set(p, "PrivilegeGranted", Boolean.TRUE, CIMDataType.BOOLEAN);
        Vector activities = new Vector();
        activities.add(new UnsignedInt16(5));
        activities.add(new UnsignedInt16(6));
        set(p, "Activities", activities, CIMDataType.UINT16 + CIMDataType.ARRAY_OFFSET);
        CIMInstance t = template == null ? null : repo.find(template);
        for (String name : new String[] { "PrivilegeGranted", "Activities" }) {
            if (t != null && t.getProperty(name) != null && t.getProperty(name).getValue() != null) {
                p.setProperty(name, t.getProperty(name).getValue());
            }
        }
        CIMObjectPath pp = add(p);
        association("CIM_ConcreteDependency", "Antecedent", privilegeService(), "Dependent", pp);
        return pp;
    }

    /** The FC port of the system whose DeviceID (or PermanentAddress) is the id. */
    private CIMObjectPath port(String id) {
        for (Object o : repo.instancesOf("CIM_FCPort", true)) {
            CIMInstance p = (CIMInstance) o;
            if (String.valueOf(systemName()).equals(text(p, "SystemName"))
                    && (id.equalsIgnoreCase(text(p, "DeviceID")) || id.equalsIgnoreCase(text(p, "PermanentAddress")))) {
                return new CIMObjectPath(p);
            }
        }
        return null;
    }

    private String createProtocolControllerWithPorts() throws CIMException {
        Vector ports = new Vector();
        for (Object o : list(arg("Ports"))) {
            CIMObjectPath p = port(String.valueOf(o));
            if (p == null) {
                return "5";
            }
            ports.add(p);
        }
        CIMObjectPath identity = refArg("Identity");
        if (identity != null && repo.find(identity) == null) {
            return "5";
        }
        CIMObjectPath template = refArg("Privilege");
        if (template != null && repo.find(template) == null) {
            return "5";
        }
        CIMInstance c = device("CIM_SCSIProtocolController", nextDeviceID("CIM_SCSIProtocolController", "PC", 4));
        Object name = arg("ElementName");
        set(c, "ElementName", name == null || "".equals(name) ? text(c, "DeviceID") : String.valueOf(name),
                CIMDataType.STRING);
        CIMObjectPath cp = add(c);
        CIMObjectPath system = system();
        if (system != null) {
            association("CIM_SystemDevice", "GroupComponent", system, "PartComponent", cp);
        }
        for (Object p : ports) {
            association("CIM_ProtocolControllerForPort", "Antecedent", cp, "Dependent", (CIMObjectPath) p);
        }
        // each controller gets a privilege of its own; a Privilege given is its template, not shared
        CIMObjectPath privilege = newPrivilege(template);
        association("CIM_AuthorizedTarget", "Privilege", privilege, "TargetElement", cp);
        if (identity != null) {
            association("CIM_AuthorizedSubject", "Privilege", privilege, "PrivilegedElement", identity);
        }
        outputRef("ProtocolController", cp);
        return "0";
    }

    private String deleteProtocolController() throws CIMException {
        CIMObjectPath cp = refArg("ProtocolController");
        if (cp == null || repo.find(cp) == null) {
            return "5";
        }
        if (!Boolean.TRUE.equals(arg("DeleteLogicalUnits"))
                && !repo.references(cp, "CIM_ProtocolControllerForUnit", null).isEmpty()) {
            return "4";
        }
        for (Object o : repo.associatorNames(cp, "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", "TargetElement",
                "Privilege")) {
            CIMObjectPath priv = (CIMObjectPath) o;
            unlink("CIM_AuthorizedTarget", priv, cp);
            if (repo.references(priv, "CIM_AuthorizedTarget", null).isEmpty()) {
                for (Object a : repo.references(priv, null, null)) {
                    repo.delete(new CIMObjectPath((CIMInstance) a));
                }
                repo.delete(priv);
            }
        }
        for (Object o : repo.references(cp, null, null)) {
            repo.delete(new CIMObjectPath((CIMInstance) o));
        }
        repo.delete(cp);
        return "0";
    }

    private String attachDevice() throws CIMException {
        CIMObjectPath cp = refArg("ProtocolController");
        CIMObjectPath dp = refArg("Device");
        if (cp == null || dp == null || repo.find(cp) == null || repo.find(dp) == null) {
            return "5";
        }
        Vector used = new Vector();
        for (Object o : repo.references(cp, "CIM_ProtocolControllerForUnit", "Antecedent")) {
            CIMInstance a = (CIMInstance) o;
            if (dp.equals(prop(a, "Dependent"))) {
                return "4";
            }
            used.add(text(a, "DeviceNumber"));
        }
        Object wanted = arg("DeviceNumber");
        String number;
        if (wanted != null && String.valueOf(wanted).length() > 0) {
            number = String.valueOf(wanted);
            if (used.contains(number)) {
                return "4";
            }
        } else {
            int n = 0;
            while (used.contains(String.format("%04X", n))) {
                n++;
            }
            number = String.format("%04X", n);
        }
        CIMInstance a = new CIMInstance("CIM_ProtocolControllerForUnit");
        a.addProperty(new CIMProperty("Antecedent", ref(cp)), true);
        a.addProperty(new CIMProperty("Dependent", ref(dp)), true);
        set(a, "DeviceNumber", number, CIMDataType.STRING);
        add(a);
        output("DeviceNumber", number, CIMDataType.STRING);
        return "0";
    }

    private String detachDevice() throws CIMException {
        CIMObjectPath cp = refArg("ProtocolController");
        CIMObjectPath dp = refArg("Device");
        if (cp == null || dp == null) {
            return "5";
        }
        return unlink("CIM_ProtocolControllerForUnit", cp, dp) > 0 ? "0" : "5";
    }

    private String assignAccess() throws CIMException {
        CIMObjectPath subject = refArg("Subject");
        CIMObjectPath targetElement = refArg("Target");
        if (subject == null || repo.find(subject) == null || (targetElement != null && repo.find(targetElement) == null)) {
            return "5";
        }
        // An Activities argument is not read: the new privilege keeps newPrivilege's fixed
        // activity list, while the CIM schema's AssignAccess takes the privilege's activities from
        // that argument.
        CIMObjectPath priv = newPrivilege(null);
        if (arg("PrivilegeGranted") instanceof Boolean) {
            set(repo.find(priv), "PrivilegeGranted", arg("PrivilegeGranted"), CIMDataType.BOOLEAN);
        }
        association("CIM_AuthorizedSubject", "Privilege", priv, "PrivilegedElement", subject);
        if (targetElement != null) {
            association("CIM_AuthorizedTarget", "Privilege", priv, "TargetElement", targetElement);
        }
        outputRef("Privilege", priv);
        return "0";
    }

    private String removeAccess() throws CIMException {
        CIMObjectPath subject = refArg("Subject");
        CIMObjectPath priv = refArg("Privilege");
        CIMObjectPath targetElement = refArg("Target");
        if (priv == null || repo.find(priv) == null) {
            return "5";
        }
        int n = 0;
        if (subject != null) {
            n += unlink("CIM_AuthorizedSubject", priv, subject);
        }
        if (targetElement != null) {
            n += unlink("CIM_AuthorizedTarget", priv, targetElement);
        }
        if (n == 0) {
            return "5";
        }
        if (repo.references(priv, "CIM_AuthorizedSubject", null).isEmpty()) {
            for (Object o : repo.references(priv, null, null)) {
                repo.delete(new CIMObjectPath((CIMInstance) o));
            }
            repo.delete(priv);
        }
        return "0";
    }

    /** Counts the elements of the service's system that the object manager holds. */
    private String requestDiscovery() {
        String name = systemName();
        Vector found = new Vector();
        for (Object o : repo.instancesOf("CIM_ManagedElement", true)) {
            CIMInstance i = (CIMInstance) o;
            if (name != null && (name.equals(text(i, "SystemName")) || name.equals(text(i, "Name")))) {
                found.add(new CIMObjectPath(i).toString());
            }
        }
        output("DiscoveredElementCount", new UnsignedInt32(found.size()), CIMDataType.UINT32);
        output("DiscoveredElementInstances", found, CIMDataType.STRING + CIMDataType.ARRAY_OFFSET);
        return "0";
    }

    // ------------------------------------------------------------------ performance statistics

    /*
     * The statistics service (SystemName = the device) keeps StatisticsCollection
     * ("disabled"/"enabled"), Frequency (minutes; the SVC collector sends it as Interval) and
     * the number of samples taken. Its device's counters are the instances of
     * IBMTSESS_RankStatistics and IBMTSESS_VolumeStatistics with the same SystemName: each names
     * its Cluster (1 or 2) and, per counter, how much it grows in one interval; a sample reports
     * every counter as that growth times the samples taken.
     */

    private String startStatisticsCollection() {
        CIMInstance s = repo.find(target);
        if ("enabled".equals(text(s, "StatisticsCollection"))) {
            return "2";
        }
        long frequency = number(arg("Frequency"), number(arg("Interval"), 0));
        if (frequency <= 0) {
            return "5";
        }
        set(s, "StatisticsCollection", "enabled", CIMDataType.STRING);
        set(s, "Frequency", new UnsignedInt16(frequency), CIMDataType.UINT16);
        set(s, "Duration", new UnsignedInt16(number(arg("Duration"), 0)), CIMDataType.UINT16);
        set(s, "CollectionStart", new UnsignedInt64(System.currentTimeMillis()), CIMDataType.UINT64);
        set(s, "SamplesTaken", new UnsignedInt32(0), CIMDataType.UINT32);
        return "0";
    }

    private String stopStatisticsCollection() {
        CIMInstance s = repo.find(target);
        if (!"enabled".equals(text(s, "StatisticsCollection"))) {
            return "4";
        }
        set(s, "StatisticsCollection", "disabled", CIMDataType.STRING);
        return "0";
    }

    private String getStatisticsFiles() {
        CIMInstance s = repo.find(target);
        if (!"enabled".equals(text(s, "StatisticsCollection"))) {
            return "4";
        }
        long n = number(prop(s, "SamplesTaken"), 0) + 1;
        set(s, "SamplesTaken", new UnsignedInt32(n), CIMDataType.UINT32);
        long minutes = number(prop(s, "Frequency"), 1);
        Date at = new Date(number(prop(s, "CollectionStart"), 0) + n * minutes * 60000L);
        SimpleDateFormat f = new SimpleDateFormat("MMM dd HH:mm:ss z yyyy");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        String stamp = f.format(at);
        String device = text(s, "SystemName");
        Vector[] files = { new Vector(), new Vector() };
        for (Object o : repo.instancesOf("IBMTSESS_RankStatistics", true)) {
            CIMInstance r = (CIMInstance) o;
            if (device != null && device.equals(text(r, "SystemName"))) {
                rankRecord(files[cluster(r)], r, stamp, n);
            }
        }
        for (Object o : repo.instancesOf("IBMTSESS_VolumeStatistics", true)) {
            CIMInstance v = (CIMInstance) o;
            if (device != null && device.equals(text(v, "SystemName"))) {
                volumeRecord(files[cluster(v)], v, stamp, n);
            }
        }
        output("FileClusterOne", files[0], CIMDataType.STRING + CIMDataType.ARRAY_OFFSET);
        output("FileClusterTwo", files[1], CIMDataType.STRING + CIMDataType.ARRAY_OFFSET);
        return "0";
    }

    private static int cluster(CIMInstance i) {
        return number(prop(i, "Cluster"), 1) == 2 ? 1 : 0;
    }

    private static String counter(CIMInstance i, String name, long samples) {
        return String.valueOf(number(prop(i, name), 0) * samples);
    }

    private static void rankRecord(Vector f, CIMInstance r, String stamp, long n) {
        f.add("Disk Group Performance Data:");
        f.add("  TimeStamp: " + stamp);
        f.add("  Rank: " + text(r, "RankName"));
        f.add("  LSS address: " + number(prop(r, "LSSAddress"), 0));
        f.add("  Rank ID: " + number(prop(r, "RankID"), 0));
        f.add("  Number of DDMs: " + number(prop(r, "NumberOfDDMs"), 8));
        f.add("  Sector Size: " + number(prop(r, "SectorSize"), BLOCK_SIZE));
        f.add("  Rank Type: " + number(prop(r, "RankType"), 0));
        f.add("  Stats Available: true");
        f.add("  I/O requests:");
        f.add("    Read Count: " + counter(r, "ReadIOs", n));
        f.add("    Write Count: " + counter(r, "WriteIOs", n));
        f.add("  FixedBlockSec ops:");
        f.add("    Read Count: " + counter(r, "ReadSectors", n));
        f.add("    Write Count: " + counter(r, "WriteSectors", n));
        f.add("  Response Time:");
        f.add("    Read Count: " + counter(r, "ReadResponseTime", n));
        f.add("    Write Count: " + counter(r, "WriteResponseTime", n));
    }

    private static void volumeRecord(Vector f, CIMInstance v, String stamp, long n) {
        f.add("Volume Performance Data:");
        f.add("  LSS address: " + number(prop(v, "LSSAddress"), 0));
        f.add("  Volume number: " + number(prop(v, "VolumeNumber"), 0));
        f.add("  Rank name: " + text(v, "RankName"));
        f.add("  Rank ID: " + number(prop(v, "RankID"), 0));
        f.add("  TimeStamp: " + stamp);
        f.add("  Cache Available: true");
        f.add("  Normal I/O:");
        f.add("    I/O requests:");
        f.add("      Read Count: " + counter(v, "NormalReadIOs", n));
        f.add("      Write Count: " + counter(v, "NormalWriteIOs", n));
        f.add("    Cache hits:");
        f.add("      Read Count: " + counter(v, "NormalReadHits", n));
        f.add("      Write Count: " + counter(v, "NormalWriteHits", n));
        f.add("  Sequential I/O:");
        f.add("    I/O requests:");
        f.add("      Read Count: " + counter(v, "SequentialReadIOs", n));
        f.add("      Write Count: " + counter(v, "SequentialWriteIOs", n));
        f.add("    Cache hits:");
        f.add("      Read Count: " + counter(v, "SequentialReadHits", n));
        f.add("      Write Count: " + counter(v, "SequentialWriteHits", n));
        f.add("  Cache Fast Write I/O:");
        f.add("    Read Count: " + counter(v, "CFWReadIOs", n));
        f.add("    Write Count: " + counter(v, "CFWWriteIOs", n));
        f.add("  Disk->Cache ops: " + counter(v, "DiskToCacheOps", n));
        f.add("  Disk->Cache seq: " + counter(v, "DiskToCacheSequentialOps", n));
        f.add("  Cache->Disk ops: " + counter(v, "CacheToDiskOps", n));
        f.add("  DasdFastWrite ops: " + counter(v, "DFWOps", n));
        f.add("  DasdFastWrite seq: " + counter(v, "DFWSequentialOps", n));
        f.add("  DasdFastWrite del: " + counter(v, "DFWDelayedOps", n));
        f.add("  RecCacheRead Misses: " + counter(v, "RecordCacheReadMisses", n));
        f.add("  TrackProm. Failures: " + counter(v, "TrackPromotionFailures", n));
        f.add("  RecMode reads: " + counter(v, "RecordModeReads", n));
        f.add("  NVS Allocations: " + counter(v, "NVSAllocations", n));
        f.add("  CC/XRC ops:");
        f.add("    Read Count: " + counter(v, "XRCReads", n));
        f.add("    Write Count: " + counter(v, "XRCWrites", n));
        f.add("  PPRC Transfers: " + counter(v, "PPRCTransfers", n));
        f.add("  CSC Delayed ops: " + counter(v, "CSCDelayedOps", n));
        f.add("  Quick write promotes: " + counter(v, "QuickWritePromotes", n));
        f.add("  Irregular track access: " + counter(v, "IrregularTrackAccesses", n));
        f.add("  Irregular track access hits: " + counter(v, "IrregularTrackAccessHits", n));
        f.add("  Increment Value Bytes Read: " + counter(v, "BytesRead", n));
        f.add("  Increment Value Bytes Written: " + counter(v, "BytesWritten", n));
        f.add("  Read Accumulated Time: " + counter(v, "ReadTime", n));
        f.add("  Write Accumulated Time: " + counter(v, "WriteTime", n));
    }
}
