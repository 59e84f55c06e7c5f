/*
 * The providers' cache of the device data they read over the internal (NI) services. For each
 * device (storage system id) it holds one table per CIM class, mapping the id of an object to
 * its record. A record is an Object[] whose positions follow getPropertyNames(class): each
 * position holds the value of the CIM property of that name. The loader builds all tables of a
 * device aside and puts them in place at once (updateCache); the event handlers change single
 * records (set, remove).
 */
package com.ibm.provider.ess.cache;

import com.ibm.cim.CIMProperty;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt64;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Keeps cached device data as Object[] records in a two-level map: storage system id, then CIM
 * class name, then a Hashtable of records by object id. The slot order of each record comes from
 * the static columns layout. The saveX methods turn NI resource objects into such records, filling
 * slots through put and getIndex and building string ids with the getXID helpers. Readers reach
 * records through get, lookupCache and lookupCacheProperty, which compare values as text, ignoring
 * case. The synchronized methods share the one cache, while the set overloads taking a classCache
 * only fill a loader's Hashtable, which takes effect when updateCache installs it.
 */
public class NCache {

    /** The record layout of each cached class (the first name is the key of the class). */
    private static final Map columns = new HashMap();

    static {
        // The order of each array fixes the slot of each property. record() sizes a new record by
        // the array length and getIndex finds a slot by its position, so reordering a layout moves
        // where every saveX method writes and every reader looks. Each layout ends with "essid".
        columns.put("IBMTSESS_StorageSystem", new String[] {"Name", "ElementName", "Model", "EnabledState", "codelevel",
                "cache", "nvs", "apiIpAddress", "apiIpAddressA", "essid"});
        columns.put("IBMTSESS_VolumeSpace", new String[] {"InstanceID", "ElementName", "PhysicalPackages", "RaidTypes",
                "TotalManagedSpace", "RemainingManagedSpace", "TotalAllocatedExtents", "RemainingExtents", "MaxFullVolume",
                "RankID", "essid"});
        columns.put("IBMTSESS_StorageExtent", new String[] {"DeviceID", "ElementName", "Redundancy", "NumberOfBlocks",
                "BlockSize", "DAPairs", "Volumes", "vs", "essid"});
        columns.put("IBMTSESS_Volume", new String[] {"DeviceID", "ElementName", "cap", "format", "DataState",
                "DataRedundancy", "ss", "lss", "vs", "essid"});
        columns.put("IBMTSESS_FCPort", new String[] {"DeviceID", "ElementName", "PermanentAddress", "PortType", "Speed",
                "essid"});
        columns.put("IBMTSESS_SCSIProtocolController", new String[] {"DeviceID", "ElementName", "HostType", "VolumeGroup",
                "Volumes", "Ports", "essid"});
        columns.put("IBMTSESS_PhysicalPackage", new String[] {"Tag", "OtherIdentifyingInfo", "NumOfDataDisks", "RankID",
                "essid"});
        columns.put("IBMTSESS_DiskDrive", new String[] {"DeviceID", "physicalPackage", "SerialNumber", "Capacity", "RankID",
                "essid"});
        columns.put("IBMTSESS_PrimordialStoragePool", new String[] {"InstanceID", "TotalManagedSpace",
                "RemainingManagedSpace", "essid"});
    }

    /** essid -> (class name -> table of records by id). */
    private static final Hashtable cache = new Hashtable();

    /** The record layout of the class, or null when the class is not cached. */
    public static String[] getPropertyNames(String className) {
        // Gives the static array itself, so writing into it would change the layout for every
        // caller.
        return (String[]) columns.get(className);
    }

    public static boolean isCached(String className) {
        // True for exactly the nine classes registered in the static block, and for no other name.
        return columns.containsKey(className);
    }

    /** The name of the property that identifies a record of the class. */
    public static String getKeyForClass(String className) {
        String[] names = getPropertyNames(className);
        // For example, the key of IBMTSESS_Volume is "DeviceID" and that of
        // IBMTSESS_PhysicalPackage is "Tag".
        return names == null ? null : names[0];
    }

    /** The position of the property in the records of the class, or -1. */
    public static int getIndex(String className, String propName) {
        String[] names = getPropertyNames(className);
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                // Names match ignoring case, so "deviceid" finds slot 0 of IBMTSESS_Volume. The
                // first equal name wins.
                if (names[i].equalsIgnoreCase(propName)) {
                    return i;
                }
            }
        }
        // -1 stands both for an uncached class and for an unknown property; matches and
        // lookupCacheProperty test for it before indexing.
        return -1;
    }

    // ids of the objects

    public static String getStorageSystemID(NIESSID id) {
        // A null id gives null, as it does in the other id helpers here that take an NI id.
        return id == null ? null : id.toString();
    }

    public static String getStoragePoolID(NIExtentPoolID id) {
        // A pool id is "P" plus the extent pool number in decimal, so pool 3 gives "P3". Ranks use
        // "R" and array sites use "S" in the same way.
        return id == null ? null : "P" + id.getExtentPoolNumber();
    }

    public static String getStorageExtentID(NIRankID id) {
        return id == null ? null : "R" + id.getRankNumber();
    }

    public static String getVolumeID(NIVolumeID id) {
        if (id == null || id.getLSS() == null) {
            return null;
        }
        // Joins the LSS number and the volume number, each as at least two lowercase hex digits.
        // For example, LSS 16 and volume 5 give "1005". A volume whose LSS is null gets no id.
        return hex2(id.getLSS().getLSSNumber()) + hex2(id.getVolNumber());
    }

    public static String getFCPortID(NIIOPortID id) {
        if (id == null) {
            return null;
        }
        // The interface identifier is written in lowercase hex and left-padded to four digits, so
        // 48 gives "I0030". Wider values keep all their digits.
        String h = Integer.toHexString(id.getInterfaceIdentifier());
        while (h.length() < 4) {
            h = "0" + h;
        }
        return "I" + h;
    }

    public static String getPhysicalPackageID(NIArraySiteID id) {
        return id == null ? null : "S" + id.getArraySiteNumber();
    }

    public static String getDiskDriveID(NIArraySite site, int disk) {
        // Joins the array site id and the disk's position, so disk 2 of site 4 gives "S4-2". The
        // site must not be null, since its id is read without a check.
        return getPhysicalPackageID((NIArraySiteID) site.getID()) + "-" + disk;
    }

    public static String getSCSIProtocolControllerID(NISCSIHostPort port) {
        // The WWPN is written as uppercase hex with no padding. Long.toHexString reads a negative
        // value as unsigned 64 bits.
        return Long.toHexString(port.getWWPN()).toUpperCase();
    }

    private static String hex2(int n) {
        String h = Integer.toHexString(n);
        // Pads only to two digits: 7 gives "07", 255 gives "ff" and 256 gives "100".
        return h.length() == 1 ? "0" + h : h;
    }

    // access to the tables and records

    private static Hashtable table(String className, String essId, boolean create) {
        // With create false this never adds entries, so lookups do not leave empty tables behind.
        // Every caller is a synchronized method, so these check-then-put steps run under the class
        // lock.
        Hashtable classes = (Hashtable) cache.get(essId);
        if (classes == null) {
            if (!create) {
                return null;
            }
            classes = new Hashtable();
            cache.put(essId, classes);
        }
        Hashtable t = (Hashtable) classes.get(className);
        if (t == null && create) {
            t = new Hashtable();
            classes.put(className, t);
        }
        return t;
    }

    /** The table of {class, essid}, or the record of {class, essid, id}; null when there is none. */
    public static synchronized Object get(String[] keys) {
        // keys[0] is the class name and keys[1] the essid. With only two keys the live class table
        // is returned, not a copy.
        Hashtable t = table(keys[0], keys[1], false);
        if (keys.length < 3 || t == null) {
            return t;
        }
        return t.get(keys[2]);
    }

    /** Stores the record of {class, essid, id} and gives the record it replaces. */
    public static synchronized Object set(String[] keys, Object[] record) {
        // Creates the device and class tables when they are missing. Hashtable.put gives the
        // previous record for the id, or null, and throws on a null record.
        return table(keys[0], keys[1], true).put(keys[2], record);
    }

    /** Registers, in a loader's set of tables, the table of {class, essid}. */
    public static void set(String[] keys, Hashtable classCache, Hashtable table, int flag) {
        // Touches only the loader's classCache, under the class name; nothing reaches the shared
        // cache until updateCache installs it.
        classCache.put(keys[0], table);
    }

    /** Registers, in a loader's set of tables, the single record of {class, essid, id}. */
    public static void set(String[] keys, Hashtable classCache, Object[] record, int flag) {
        // Replaces any table already registered for the class with a table holding one record. A
        // null record leaves the class registered with an empty table.
        Hashtable t = new Hashtable();
        if (record != null) {
            t.put(keys[2], record);
        }
        classCache.put(keys[0], t);
    }

    /** Removes the record of {class, essid, id} and gives it (null when there was none). */
    public static synchronized Object remove(String[] keys) {
        Hashtable t = table(keys[0], keys[1], false);
        // A missing device or class table gives null, just as a missing id does.
        return t == null ? null : t.remove(keys[2]);
    }

    /** Puts the tables a loader built for the device in place of the ones held. */
    public static synchronized void updateCache(String essId, Hashtable classCache) {
        // Replaces the device's whole entry, so classes missing from classCache are dropped for
        // that device. new Hashtable copies only the class-to-table map, so the class tables stay
        // the objects the loader built.
        cache.put(essId, new Hashtable(classCache));
    }

    /**
     * The records of the class of the device that match the keys (all for null). A key whose name
     * is no property of the class is not looked at; an array key value matches any of its
     * elements, and an array record value matches when it holds the key value.
     */
    public static synchronized Vector lookupCache(String className, String essId, Vector keys) {
        // An uncached device or class gives an empty Vector, never null.
        Vector result = new Vector();
        Hashtable t = table(className, essId, false);
        if (t == null) {
            return result;
        }
        // Records come in Hashtable iteration order, not in the order they were stored.
        for (Iterator it = t.values().iterator(); it.hasNext();) {
            Object[] record = (Object[]) it.next();
            if (matches(className, record, keys)) {
                result.addElement(record);
            }
        }
        return result;
    }

    /** The values of the property in the records that lookupCache gives for the keys. */
    public static Vector lookupCacheProperty(String className, String essId, Vector keys, String propName) {
        Vector values = new Vector();
        // A property outside the layout gives an empty Vector without scanning any record.
        int index = getIndex(className, propName);
        if (index < 0) {
            return values;
        }
        Vector records = lookupCache(className, essId, keys);
        for (int i = 0; i < records.size(); i++) {
            Object v = ((Object[]) records.elementAt(i))[index];
            // Array values are flattened into the result. For example, two records whose "Volumes"
            // are {"1000","1001"} and {"1002"} give three values. Null slots add nothing.
            if (v instanceof Object[]) {
                Object[] a = (Object[]) v;
                for (int j = 0; j < a.length; j++) {
                    values.addElement(a[j]);
                }
            } else if (v != null) {
                values.addElement(v);
            }
        }
        return values;
    }

    /** The values of the property in the records whose matching property has one of the values. */
    public static Vector lookupCacheProperty(String className, String essId, String propName, String matchingPropName,
            Vector matchingValues) {
        Vector keys = new Vector();
        // Builds one key from all the values, so a record qualifies when its matching property
        // holds any one of them. For example, matchingValues {"P0","P1"} on "vs" picks the records
        // of both pools.
        keys.addElement(new CIMProperty(matchingPropName, new com.ibm.cim.CIMValue(matchingValues.toArray())));
        return lookupCacheProperty(className, essId, keys, propName);
    }

    private static boolean matches(String className, Object[] record, Vector keys) {
        // Null keys match every record; so does an empty Vector, since the loop below never runs.
        if (keys == null) {
            return true;
        }
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty key = (CIMProperty) keys.elementAt(i);
            int index = getIndex(className, key.getName());
            if (index < 0) {
                continue;
            }
            // A key whose value is null becomes an array holding only null. holds never accepts
            // null, so such a key matches no record. A Vector value is turned into an array, as an
            // Object[] value already is.
            Object wanted = key.getValue() == null ? null : key.getValue().getValue();
            Object[] wantedValues = wanted instanceof Object[] ? (Object[]) wanted
                    : wanted instanceof Vector ? ((Vector) wanted).toArray() : new Object[] {wanted};
            boolean found = false;
            for (int j = 0; j < wantedValues.length && !found; j++) {
                found = holds(record[index], wantedValues[j]);
            }
            // Keys combine as AND: every key whose property is in the layout must find a match,
            // and keys outside the layout are ignored.
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static boolean holds(Object value, Object wanted) {
        // Recurses, so nested arrays are searched at any depth.
        if (value instanceof Object[]) {
            Object[] a = (Object[]) value;
            for (int i = 0; i < a.length; i++) {
                if (holds(a[i], wanted)) {
                    return true;
                }
            }
            return false;
        }
        // Compares text ignoring case, so a stored "P3" matches a wanted "p3".
        return value != null && wanted != null && value.toString().equalsIgnoreCase(wanted.toString());
    }

    // records made from the NI objects

    private static Object[] record(String className) {
        // Every slot of a new record starts as null; each saveX method fills only the slots it
        // sets.
        return new Object[getPropertyNames(className).length];
    }

    private static void put(Object[] record, String className, String propName, Object value) {
        // The property must be in the class layout, or getIndex gives -1 and the store throws
        // ArrayIndexOutOfBoundsException.
        record[getIndex(className, propName)] = value;
    }

    public static Object[] saveStorageSystem(NIESS ess, String apiIpAddress, String apiIpAddressA) {
        String c = "IBMTSESS_StorageSystem";
        Object[] r = record(c);
        String id = getStorageSystemID((NIESSID) ess.getID());
        put(r, c, "Name", id);
        put(r, c, "ElementName", ess.getUserName());
        put(r, c, "Model", ess.getModel());
        // EnabledState is 2 when the state is NIESSStateOnline and 3 for any other state.
        put(r, c, "EnabledState", new UnsignedInt16(ess.getState() instanceof NIESSStateOnline ? 2 : 3));
        put(r, c, "codelevel", ess.getBundleVersion());
        // Cache and NVS sizes are stored as decimal strings rather than numbers.
        put(r, c, "cache", String.valueOf(ess.getCacheMemory()));
        put(r, c, "nvs", String.valueOf(ess.getNVSMemory()));
        put(r, c, "apiIpAddress", apiIpAddress);
        put(r, c, "apiIpAddressA", apiIpAddressA);
        // For a storage system, its own id is also its essid.
        put(r, c, "essid", id);
        return r;
    }

    public static Object[] saveStoragePool(NIExtentPool pool, String[] physicalPackages, String[] raidTypes,
            BigInteger totalManagedSpace, BigInteger remainingManagedSpace, BigInteger totalAllocatedExtents,
            BigInteger remainingExtents, BigInteger maxFullVolume, String[] storageExtents) {
        String c = "IBMTSESS_VolumeSpace";
        Object[] r = record(c);
        NIExtentPoolID id = (NIExtentPoolID) pool.getID();
        put(r, c, "InstanceID", getStoragePoolID(id));
        put(r, c, "ElementName", pool.getUserName());
        put(r, c, "PhysicalPackages", physicalPackages);
        put(r, c, "RaidTypes", raidTypes);
        put(r, c, "TotalManagedSpace", u64(totalManagedSpace));
        put(r, c, "RemainingManagedSpace", u64(remainingManagedSpace));
        put(r, c, "TotalAllocatedExtents", u64(totalAllocatedExtents));
        put(r, c, "RemainingExtents", u64(remainingExtents));
        put(r, c, "MaxFullVolume", u64(maxFullVolume));
        put(r, c, "RankID", storageExtents);
        put(r, c, "essid", getStorageSystemID(id.getESS()));
        return r;
    }

    private static UnsignedInt64 u64(BigInteger v) {
        // Negative values are clamped to zero before they become UnsignedInt64; null passes
        // through as null.
        return v == null ? null : new UnsignedInt64(v.max(BigInteger.ZERO));
    }

    public static Object[] saveStorageExtent(NIRank rank, String[] daPairs, long numberOfBlocks, String[] volumes) {
        String c = "IBMTSESS_StorageExtent";
        Object[] r = record(c);
        NIRankID id = (NIRankID) rank.getID();
        put(r, c, "DeviceID", getStorageExtentID(id));
        put(r, c, "ElementName", "Rank " + getStorageExtentID(id));
        // Gives "raid5" or "raid10", or the text of any other RAID type object.
        put(r, c, "Redundancy", rank.getRAIDType() instanceof NIRaidType5 ? "raid5"
                : rank.getRAIDType() instanceof NIRaidType10 ? "raid10" : String.valueOf(rank.getRAIDType()));
        put(r, c, "NumberOfBlocks", new UnsignedInt64(Math.max(0L, numberOfBlocks)));
        // BlockSize is fixed at 1, so NumberOfBlocks alone carries the size. A negative count is
        // stored as 0.
        put(r, c, "BlockSize", new UnsignedInt64(1));
        put(r, c, "DAPairs", daPairs);
        put(r, c, "Volumes", volumes);
        put(r, c, "vs", getStoragePoolID(rank.getExtentPoolID()));
        put(r, c, "essid", getStorageSystemID(id.getESS()));
        return r;
    }

    public static Object[] saveVolume(NIVolume volume, String raidType) {
        String c = "IBMTSESS_Volume";
        Object[] r = record(c);
        NIVolumeID id = (NIVolumeID) volume.getID();
        put(r, c, "DeviceID", getVolumeID(id));
        put(r, c, "ElementName", volume.getUserName());
        put(r, c, "cap", new UnsignedInt64(Math.max(0L, volume.getCapacity())));
        put(r, c, "format", String.valueOf(volume.getDataType()));
        put(r, c, "DataState", new UnsignedInt16(volume.getDataState()));
        put(r, c, "DataRedundancy", raidType);
        // ss is the SSID in unpadded hex, while lss uses the two-digit form of hex2. Both stay
        // null when the volume has no LSS.
        put(r, c, "ss", id.getLSS() == null ? null : Integer.toHexString(id.getLSS().getSSID()));
        put(r, c, "lss", id.getLSS() == null ? null : hex2(id.getLSS().getLSSNumber()));
        put(r, c, "vs", getStoragePoolID(volume.getExtentPool()));
        put(r, c, "essid", getStorageSystemID(id.getESS()));
        return r;
    }

    public static Object[] saveFCPort(NIFibreChannelPort port) {
        String c = "IBMTSESS_FCPort";
        Object[] r = record(c);
        NIIOPortID id = (NIIOPortID) port.getID();
        put(r, c, "DeviceID", getFCPortID(id));
        put(r, c, "ElementName", getFCPortID(id));
        put(r, c, "PermanentAddress", Long.toHexString(port.getWWPN()).toUpperCase());
        put(r, c, "PortType", String.valueOf(port.getTopology()));
        put(r, c, "Speed", port.getPortSpeedString());
        put(r, c, "essid", getStorageSystemID(id.getESS()));
        return r;
    }

    /**
     * Only NIFibreChannelPort entries become port ids; other entries and a null list are skipped,
     * leaving an empty array.
     */
    public static Object saveSCSIProtocolController(NISCSIHostPort hostPort, NIVolumeGroup volumeGroup, List fcPorts) {
        String c = "IBMTSESS_SCSIProtocolController";
        Object[] r = record(c);
        put(r, c, "DeviceID", getSCSIProtocolControllerID(hostPort));
        put(r, c, "ElementName", hostPort.getUserHostName());
        put(r, c, "HostType", hostPort.getHostType());
        put(r, c, "essid", getStorageSystemID(hostPort.getID().getESS()));
        Vector ports = new Vector();
        if (fcPorts != null) {
            for (int i = 0; i < fcPorts.size(); i++) {
                Object p = fcPorts.get(i);
                if (p instanceof NIFibreChannelPort) {
                    ports.addElement(getFCPortID((NIIOPortID) ((NIFibreChannelPort) p).getID()));
                }
            }
        }
        put(r, c, "Ports", ports.toArray(new String[ports.size()]));
        // VolumeGroup and Volumes are set last by the public helpers, which can also refresh those
        // slots of an existing record.
        saveSCSIProtocolController_setUpVolumeGroup(hostPort, r);
        saveSCSIProtocolController_setUpVolumes(volumeGroup, r);
        return r;
    }

    /** Sets the volume group of the controller record from its host port. */
    public static void saveSCSIProtocolController_setUpVolumeGroup(NISCSIHostPort hostPort, Object[] record) {
        String c = "IBMTSESS_SCSIProtocolController";
        // The group id is "V" plus the group number, so group 12 gives "V12". It is null when the
        // port has no volume group.
        put(record, c, "VolumeGroup", hostPort.getVolumeGroup() == null ? null
                : "V" + hostPort.getVolumeGroup().getVolumeGroupNumber());
    }

    /** Sets the volumes of the controller record from the volume group (none for null). */
    public static void saveSCSIProtocolController_setUpVolumes(NIVolumeGroup volumeGroup, Object[] record) {
        Vector ids = new Vector();
        if (volumeGroup != null && volumeGroup.getVolumeGroupList() != null) {
            Vector vols = volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup();
            // A missing group, list or Vector gives an empty array, not null.
            for (int i = 0; vols != null && i < vols.size(); i++) {
                ids.addElement(getVolumeID((NIVolumeID) vols.elementAt(i)));
            }
        }
        put(record, "IBMTSESS_SCSIProtocolController", "Volumes", ids.toArray(new String[ids.size()]));
    }

    public static Object[] savePhysicalPackage(NIArraySite site, NIArray array) {
        String c = "IBMTSESS_PhysicalPackage";
        Object[] r = record(c);
        NIArraySiteID id = (NIArraySiteID) site.getID();
        put(r, c, "Tag", getPhysicalPackageID(id));
        if (array != null) {
            // The count starts from 8 minus the site's required spares. raid5 keeps one less, and
            // any other type half of it, rounded down. For example, 1 spare gives 6 for raid5 and
            // 3 otherwise. Any non-raid5 array is labeled "raid10".
            boolean raid5 = array.getRaidType() instanceof NIRaidType5;
            put(r, c, "OtherIdentifyingInfo", raid5 ? "raid5" : "raid10");
            put(r, c, "NumOfDataDisks", new UnsignedInt16(raid5 ? (8 - site.getRequiredSpares()) - 1
                    : (8 - site.getRequiredSpares()) / 2));
            put(r, c, "RankID", getStorageExtentID(array.getRankID()));
        } else {
            // With no array, NumOfDataDisks and RankID stay null.
            put(r, c, "OtherIdentifyingInfo", "undefined");
        }
        put(r, c, "essid", getStorageSystemID(id.getESS()));
        return r;
    }

    public static Object[] saveDiskDrive(NIArraySite site, int disk, NIArray array) {
        String c = "IBMTSESS_DiskDrive";
        Object[] r = record(c);
        NIArraySiteID id = (NIArraySiteID) site.getID();
        String[] serials = site.getDiskSerialNumbers();
        put(r, c, "DeviceID", getDiskDriveID(site, disk));
        put(r, c, "physicalPackage", getPhysicalPackageID(id));
        // The serial number is taken only when the list reaches the disk's position; otherwise it
        // is null.
        put(r, c, "SerialNumber", serials != null && disk < serials.length ? serials[disk] : null);
        // A negative disk capacity is stored as 0.
        put(r, c, "Capacity", new UnsignedInt64(Math.max(0, site.getDiskCapacity())));
        // A disk with no array or rank gets "" as its RankID, whereas savePhysicalPackage leaves
        // that slot null.
        put(r, c, "RankID", array == null || array.getRankID() == null ? "" : getStorageExtentID(array.getRankID()));
        put(r, c, "essid", getStorageSystemID(id.getESS()));
        return r;
    }

    /** The pool of the capacity of the device (bytes); null when a value is negative. */
    public static Object[] savePrimordialStoragePool(String essId, long totalBytes, long availableBytes) {
        if (totalBytes < 0 || availableBytes < 0) {
            return null;
        }
        String c = "IBMTSESS_PrimordialStoragePool";
        Object[] r = record(c);
        // The device id serves both as the pool's InstanceID and as its essid.
        put(r, c, "InstanceID", essId);
        put(r, c, "TotalManagedSpace", new UnsignedInt64(totalBytes));
        put(r, c, "RemainingManagedSpace", new UnsignedInt64(availableBytes));
        put(r, c, "essid", essId);
        return r;
    }
}
