/*
 * Caches the resources reported for one storage image (extent pools, hosts, host ports, host
 * clusters, LSSs, volumes, volume groups, arrays, license keys, roles and more) in per-type maps,
 * with a reference to the parent storage complex container that supplies the domain and NI
 * services for the session. Most collections are synchronized maps, and each getXxxLock method
 * returns the map itself, so callers can hold the same monitor that the map's own methods use.
 * clearLinks builds fresh maps and managers, and the constructor runs it, so every map exists
 * before any other call. Volumes are stored per LSS and keyed by volume number. A second index,
 * rebuilt by initHostId2VolumeAddressSetMap and kept current by updateHostId2VolumeAddressSetMap,
 * maps host ids to volume addresses and keeps each host's private volume addresses in step with
 * its volume group and host cluster.
 */
package com.ibm.gem.cache.container;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.CapacityManager;
import com.ibm.gem.cache.CopyServicesResourceManager;
import com.ibm.gem.cache.DSContainer;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.PerformanceSampleManager;
import com.ibm.gem.cache.ResourceQueryStatus;
import com.ibm.gem.cache.reference.StorageImageReference;
import com.ibm.gem.cache.reference.VolumeReference;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.Host;
import com.ibm.gem.cache.resource.HostCluster;
import com.ibm.gem.cache.resource.HostPort;
import com.ibm.gem.cache.resource.HostPortGroup;
import com.ibm.gem.cache.resource.HostSystem;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.LicenseKey;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.ResourceGroup;
import com.ibm.gem.cache.resource.RoleResource;
import com.ibm.gem.cache.resource.SoftwarePID;
import com.ibm.gem.cache.resource.StorageFacility;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.cache.resource.VolumeGroup;
import com.ibm.gem.cache.resource.VolumeList;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.util.Pair;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 *
 * Cache container holding the resources of one storage image, with a reference to its parent storage complex container
 *
 */
public class StorageImageContainer extends DSContainer {

    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = StorageImageContainer.class.toString();

    //Parent container
    StorageComplexContainer parentSCC;

    StorageFacility storageFacility;
    /**
     * Like most maps below, a synchronized TreeMap keyed by the resource's number, so copies of
     * values() come out in ascending key order; clearLinks replaces the instance, which also
     * replaces the object returned by the matching lock getter.
     */
    Map<Integer, ExtentPool> extentPools;
    Map<String, HostCluster> hostClusters; //map of hostClusters
    Map<Integer, HostSystem> hosts;
    Map<Integer, HostPort> hostPorts;
    Map<Integer, EncryptionGroup> encryptionGroups;
    Map<Integer, LSS> lsss;
    Map<Integer, ManagedArray> managedArrays;
    /**
     * Two levels: the outer key is the LSS number, and the inner synchronized TreeMap maps volume
     * number to Volume. A volume's address is (lssNumber << 8) | volumeNumber, as getVolume(int)
     * splits it.
     */
    Map<Integer, Map<Integer, Volume>> volumeSetsByLSS;
    /**
     * Host id to the set of non-CKD volume addresses attached to that host; key -2 collects
     * volumes with no attachment at all, and key -4 collects volumes attached to unassigned host
     * ports.
     */
    Map<Integer, Set<Integer>> hostId2VolumeAddressSetMap;
    Map<Integer, VolumeGroup> volumeGroups;
    Map<Integer, ResourceGroup> resourceGroups;
    /**
     * Insertion-ordered set wrapped by Collections.synchronizedCollection in clearLinks;
     * setLicenseKeys can replace it with any caller-supplied collection, which then also becomes
     * the license key lock.
     */
    Collection<LicenseKey> licenseKeys;
    /**
     * Holds at most one SoftwarePID per type, because addSoftwarePID keys by getType().
     */
    Map<SoftwarePID.SoftwarePIDType, SoftwarePID> softwarePIDs;
    /**
     * Starts at NO_RELATED_EVENT_TIMESTAMP; clearLinks does not reset this value or noLicExisted,
     * so both survive a cache reset.
     */
    long LICKeyResource_timestamp = DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP;
    boolean noLicExisted = false;
    Map<Integer, SystemEvent> systemEvents;

    HardwareResourceManager hardwareResourceManager;
    PerformanceSampleManager performanceSampleManager;
    CapacityManager capacityManager;
    /**
     * Obtained once from the static getter when the container is created; clearLinks calls
     * reinit() on this same object instead of creating a new one.
     */
    CopyServicesResourceManager copyServicesResourceManager = CopyServicesResourceManager.getCSResourceManager();
    Map<String, RoleResource> roles;
    Map<Volume.MTM, Integer> volumeAliasCounts;
    /**
     * Array numbers collected by addManagedArrayToQuery; being a set, an array reported several
     * times is queued once.
     */
    Set<Integer> managedArrayToQuery;
    /**
     * Addressing mode to the host types allowed for it; the inner HashSets are plain sets and are
     * changed in this file only while holding getSimplifiedHostTypesLock.
     */
    Map<Host.AddressingMode, Set<Host.HostType>> simplifiedHostTypes;

    public enum NodeAccessState {
        Accessible, Inaccessible
    };
    /**
     * Stays null until setNodeAccessState is called, since neither the constructor nor clearLinks
     * assigns it.
     */
    NodeAccessState nodeAccessState;

    /**
     * The parent must be stored before init, and init runs clearLinks, so every map and manager is
     * non-null once the constructor returns.
     */
    public StorageImageContainer(StorageImage storageImage, StorageComplexContainer scc) {
        super(storageImage);
        parentSCC = scc;
        init();
    }

    private void init() {
        clearLinks();
    }

    @Override
    protected void setupQueryStatusMap() {
        // Resets the status table so that each resource type listed by
        // CacheManager.getStorageImageResourceTypes starts in the pending state; types not in that
        // list end up with no entry.
        getQueryStatusMap().clear();

        List<Class<?>> resourceTypes = CacheManager.getStorageImageResourceTypes();
        for (Class<?> cls : resourceTypes) {
            getQueryStatusMap().put(cls, new ResourceQueryStatus(ResourceQueryStatus.QueryState.pending));
        }
    }

    public StorageComplexContainer getStorageComplexContainer() {
        return parentSCC;
    }

    public StorageImageReference getReference() {
        return(StorageImageReference) getCore().getReference();
    }

    public StorageImage getStorageImage() {
        return(StorageImage) getCore();
    }

    /**
     * The monitor is the facility object itself, so it follows whatever setStorageFacility last
     * stored.
     */
    public Object getStorageFacilityLock() {
        return storageFacility;
    }

    public StorageFacility getStorageFacility() {
        return storageFacility;
    }

    public void setStorageFacility(StorageFacility storageFacility) {
        this.storageFacility = storageFacility;
    }

    /**
     * Domain, CIM-session domain and NI services all come from the parent storage complex
     * container; this container keeps no session state of its own.
     */
    public EssDomain getDomain() {
        return parentSCC.getDomainForSession();
    }

    public EssDomain getDomainByCIMSession() {
        return parentSCC.getDomainByCIMSession();
    }

    public NIServices getNIServices() {
        return parentSCC.getNIServicesForSession();
    }

    @Override
    public void clearLinks() {
        // Builds new, empty containers instead of clearing the old ones, so a collection or lock
        // object obtained earlier keeps pointing at the discarded instance. Storage facility,
        // license timestamp, noLicExisted and node access state are left as they were.
        log.logCache(CLASSNAME, "clearLinks", "ENTRY");

        extentPools = Collections.synchronizedMap(new TreeMap());
        hostClusters = Collections.synchronizedMap(new TreeMap());
        hostPorts = Collections.synchronizedMap(new TreeMap());
        hosts = Collections.synchronizedMap(new TreeMap());
        licenseKeys = Collections.synchronizedCollection(new LinkedHashSet());
        softwarePIDs = Collections.synchronizedMap(new HashMap());
        encryptionGroups = Collections.synchronizedMap(new TreeMap());
        lsss = Collections.synchronizedMap(new TreeMap());
        managedArrays = Collections.synchronizedMap(new TreeMap());

        volumeSetsByLSS = Collections.synchronizedMap(new TreeMap());
        hostId2VolumeAddressSetMap = Collections.synchronizedMap(new TreeMap());
        volumeGroups = Collections.synchronizedMap(new TreeMap());
        resourceGroups = Collections.synchronizedMap(new TreeMap());
        // Each manager is given this container at construction, so a reset also discards any data
        // the previous managers held.
        hardwareResourceManager = new HardwareResourceManager(this);
        performanceSampleManager = new PerformanceSampleManager(this);
        capacityManager = new CapacityManager(this);
        copyServicesResourceManager.reinit();
        volumeAliasCounts = Collections.synchronizedMap(new TreeMap());
        managedArrayToQuery = Collections.synchronizedSet(new HashSet());
        simplifiedHostTypes = Collections.synchronizedMap(new HashMap());
        roles = Collections.synchronizedMap(new TreeMap());
        log.logCache(CLASSNAME, "clearLinks", "EXIT");

    }

    /**
     * Returning the synchronized map itself as the lock works because Collections.synchronizedMap
     * uses the wrapper as its mutex; holding it blocks put, get and remove from other threads,
     * which makes a copy or a check-then-act sequence atomic.
     */
    public Object getExtentPoolLock() {
        return extentPools;
    }

    public Collection<ExtentPool> getExtentPools() {
        return getExtentPools(false);
    }

    /**
     * Copies the values while the lock is held; with clone true the values go through
     * getClonedArrayList from DSContainer, so callers receive objects apart from the cached ones.
     * The returned list is never the map's live view.
     */
    public Collection<ExtentPool> getExtentPools(boolean clone) {
        synchronized(getExtentPoolLock()) {
            if (!clone)
                return new ArrayList(extentPools.values());
            else
                return getClonedArrayList(extentPools.values());
        }
    }

    public ExtentPool getExtentPool(int extentPoolNumber) {
        return getExtentPool(extentPoolNumber, false);
    }

    /**
     * A missing pool gives null whatever the clone flag is; only a found pool is cloned.
     */
    public ExtentPool getExtentPool(int extentPoolNumber, boolean clone) {
        synchronized(getExtentPoolLock()) {
            ExtentPool extentPool = extentPools.get(new Integer(extentPoolNumber));
            if ((extentPool != null) && clone)
                return(ExtentPool) extentPool.clone();
            else
                return extentPool;
        }
    }

    public void addExtentPool(ExtentPool extentPool) {
        // The key comes from the pool's own number, so adding a pool with an existing number
        // replaces the cached one.
        extentPools.put(new Integer(extentPool.getExtentPoolNumber()), extentPool);
    }

    public void removeExtentPool(int extentPoolNumber) {
        extentPools.remove(new Integer(extentPoolNumber));
    }

    public void removeAllExtentPools() {
        extentPools.clear();
    }
    public Object getEncryptionGroupLock() {
        return encryptionGroups;
    }

    public void removeAllEncryptionGroups() {
        encryptionGroups.clear();
    }

    public void addEncryptionGroup(EncryptionGroup group) {
        encryptionGroups.put(new Integer(group.getId()), group);
    }

    public void removeEncryptionGroup(EncryptionGroup group) {
        encryptionGroups.remove(new Integer(group.getId()));
    }

    public Collection<EncryptionGroup> getEncryptionGroups() {
        return getEncryptionGroups(false);
    }

    public Collection<EncryptionGroup> getEncryptionGroups(boolean clone) {
        if (!clone)
            return new ArrayList(encryptionGroups.values());
        else
            return getClonedArrayList(encryptionGroups.values());
    }

    public EncryptionGroup getEncryptionGroup(int groupId) {
        return getEncryptionGroup(groupId, false);
    }

    public EncryptionGroup getEncryptionGroup(int groupId, boolean clone) {
        EncryptionGroup encryptionGroup = encryptionGroups.get(new Integer(groupId));
        if ((encryptionGroup != null) && clone)
            return(EncryptionGroup) encryptionGroup.clone();
        else
            return encryptionGroup;
    }

    public Object getHostClusterLock() {
        return hostClusters;
    }

    public Collection<HostCluster> getHostClusters() {
        synchronized(getHostClusterLock()) {
            return new ArrayList(hostClusters.values());
        }
    }

    /**
     * The map is a TreeMap with natural String order, so a null identifier throws
     * NullPointerException instead of returning null.
     */
    public HostCluster getHostCluster(String hostClusterIdentifier) {
        return hostClusters.get(hostClusterIdentifier);
    }

    /**
     * The null check only matters before clearLinks has run; after construction the map always
     * exists.
     */
    public int getNumberOfHostClusters() {
        if (hostClusters != null)
            return hostClusters.size();
        else
            return 0;
    }

    public void addHostCluster(HostCluster hostCluster) {
        hostClusters.put(hostCluster.getId(), hostCluster);
    }

    public void removeHostCluster(String hostClusterIdentifier) {
        hostClusters.remove(hostClusterIdentifier);
    }

    public void removeAllHostClusters() {
        hostClusters.clear();
    }

    /**
     * Groups a snapshot of the hosts by cluster id into a sorted map, in host id order within each
     * list; for example hosts 1 and 3 in cluster "A" and host 2 in "B" give {A=[1,3], B=[2]}. Each
     * host must report a non-null cluster id, because the sorted map rejects null keys.
     */
    public Map<String, List<HostSystem>> getHostSetsByHostClusters() {
        Map<String, List<HostSystem>> hostSetsByHostClusters = Collections.synchronizedMap(new TreeMap());
        Collection<HostSystem> hosts = getHosts();
        for (HostSystem host : hosts) {
            String hostClusterId = host.getHostClusterId();
            List<HostSystem> clusteredHosts = hostSetsByHostClusters.get(hostClusterId);
            if (clusteredHosts == null) {
                clusteredHosts = new ArrayList();
                hostSetsByHostClusters.put(hostClusterId, clusteredHosts);
            }
            clusteredHosts.add(host);
        }
        return hostSetsByHostClusters;
    }

    public Object getSimplifiedHostTypesLock() {
        return simplifiedHostTypes;
    }

    /**
     * Joins the sets of every addressing mode into one list; a host type registered under two
     * modes appears twice. Mode order follows the HashMap and is not defined.
     */
    public List<Host.HostType> getSimplifiedHostTypes() {
        List<Host.HostType> eligibleHostTypes = new ArrayList();
        synchronized(getSimplifiedHostTypesLock()) {
            for (Set<Host.HostType> hostTypes : simplifiedHostTypes.values()) {
                eligibleHostTypes.addAll(hostTypes);
            }
        }
        return eligibleHostTypes;
    }

    /**
     * Returns a copy, and an empty list for a mode that was never registered, so callers may
     * change the result freely.
     */
    public List<Host.HostType> getSimplifiedHostTypes(Host.AddressingMode addressingMode) {
        synchronized(getSimplifiedHostTypesLock()) {
            Set<Host.HostType> hostTypes = simplifiedHostTypes.get(addressingMode);
            if (hostTypes != null)
                return new ArrayList(hostTypes);
            else
                return new ArrayList();
        }
    }

    public void addSimplifiedHostType(Host.AddressingMode addressingMode, Host.HostType hostType) {
        // The lookup, the creation of a new set and the put must happen under one lock; otherwise
        // two callers could each create a set for the same mode and one host type would be lost
        // when the second put overwrites the first.
        synchronized(getSimplifiedHostTypesLock()) {
            Set<Host.HostType> hostTypes = simplifiedHostTypes.get(addressingMode);
            if (hostTypes != null)
                hostTypes.add(hostType);
            else {
                hostTypes = new HashSet();
                hostTypes.add(hostType);
                simplifiedHostTypes.put(addressingMode, hostTypes);
            }
        }
    }

    public void clearSimplifiedHostTypes() {
        simplifiedHostTypes.clear();
    }

    /**
     * The hosts map is the monitor for both host and host port reads, so a reader holding it sees
     * the two maps without host-side changes in between.
     */
    public Object getHostAndHostPortLock() {
        return hosts;
    }

    public Collection<HostSystem> getHosts() {
        synchronized(getHostAndHostPortLock()) {
            return new ArrayList(hosts.values());
        }
    }

    /**
     * Filters a snapshot taken by getHosts, so the host lock is not held while isUnassignedHost
     * runs on each host.
     */
    public Collection<HostSystem> getUnassignedHosts() {
        List<HostSystem> unassignedHosts = new ArrayList<HostSystem>();

        for (HostSystem host : getHosts()) {
            if (host.isUnassignedHost())
                unassignedHosts.add(host);
        }
        return unassignedHosts;
    }

    public HostSystem getHost(int hostIdentifier) {
        synchronized(getHostAndHostPortLock()) {
            return hosts.get(new Integer(hostIdentifier));
        }
    }

    public int getNumberOfHosts() {
        if (hosts != null)
            return hosts.size();
        else
            return 0;
    }

    public void addHost(HostSystem host) {
        hosts.put(new Integer(host.getHostId()), host);
    }

    /**
     * Also drops the host's entry from the host-to-volume index, so a removed host no longer
     * appears there; entries for -2 and -4 are not affected.
     */
    public void removeHost(int hostIdentifier) {
        hosts.remove(new Integer(hostIdentifier));
        hostId2VolumeAddressSetMap.remove(Integer.valueOf(hostIdentifier));
    }

    public void removeAllHosts() {
        hosts.clear();
    }

    public Collection<HostPort> getHostPorts() {
        synchronized(getHostAndHostPortLock()) {
            return new ArrayList(hostPorts.values());
        }
    }

    public Collection<HostPort> getUnassignedHostPorts() {
        List<HostPort> unassignedHostPorts = new ArrayList();

        for (HostPort hostPort : getHostPorts()) {
            if (hostPort.isHostPortUnassigned())
                unassignedHostPorts.add(hostPort);
        }
        return unassignedHostPorts;
    }

    /**
     * Groups ports by the host id each port reports, in ascending port id order within each list;
     * a host with no ports gets no key, and unassigned ports are grouped under whatever id they
     * report.
     */
    public Map<Integer, List<HostPort>> getHostPortsByHosts() {
        Map<Integer, List<HostPort>> hostPortsByHosts = new HashMap();
        synchronized(getHostAndHostPortLock()) {
            for (Iterator<HostPort> iter = hostPorts.values().iterator(); iter.hasNext(); ) {
                HostPort hostPort = iter.next();
                int hostId = hostPort.getHostID();
                List<HostPort> hostPorts = hostPortsByHosts.get(hostId);
                if (hostPorts == null) {
                    hostPorts = new ArrayList();
                    hostPortsByHosts.put(hostId, hostPorts);
                }
                hostPorts.add(hostPort);
            }
        }
        return hostPortsByHosts;
    }

    /**
     * Linear scan in ascending port id order returning the first port whose WWPN equals the
     * argument, or null if none match; each cached port must have a non-null WWPN, since equals is
     * called on it.
     */
    public HostPort getHostPort(String wwpn) {
        synchronized(getHostAndHostPortLock()) {
            for (Iterator iterator = hostPorts.values().iterator(); iterator.hasNext(); ) {
                HostPort hostPort = (HostPort)iterator.next();
                if (hostPort.getWwpn().equals(wwpn))
                    return hostPort;
            }
            return null;
        }
    }

    public HostPort getHostPort(int hostPortIdentifier) {
        synchronized(getHostAndHostPortLock()) {
            return hostPorts.get(new Integer(hostPortIdentifier));
        }
    }

    public void addHostPort(HostPort hostPort) {
        hostPorts.put(new Integer(hostPort.getPortID()), hostPort);
    }

    public void removeHostPort(int hostPortIdentifier) {
        hostPorts.remove(new Integer(hostPortIdentifier));
    }

    public void removeAllHostPorts() {
        hostPorts.clear();
    }

    /**
     * The first unassigned port of a port group creates the HostPortGroup and later ports with the
     * same group number are added to it; for example ports in groups 1, 1 and 2 give two groups.
     * The result is the values view of a local map, not cached state.
     */
    public Collection<HostPortGroup> getUnassignedHostPortGroups() {
        Map<Integer, HostPortGroup> hostPortGroups = new HashMap();
        for (Iterator<HostPort> iter = getUnassignedHostPorts().iterator(); iter.hasNext(); ) {
            HostPort hostPort = iter.next();
            Integer portGroup = new Integer(hostPort.getPortGroup());
            if (hostPortGroups.containsKey(portGroup))
                hostPortGroups.get(portGroup).add(hostPort);
            else
                hostPortGroups.put(portGroup, new HostPortGroup(hostPort));
        }
        return hostPortGroups.values();
    }

    public Object getSoftwarePIDsLock() {
        return softwarePIDs;
    }

    public List<SoftwarePID> getSoftwarePIDs() {
        synchronized(getSoftwarePIDsLock()) {
            return new ArrayList(softwarePIDs.values());
        }
    }

    /**
     * Replaces any PID already cached for the same type.
     */
    public void addSoftwarePID(SoftwarePID softwarePID) {
        softwarePIDs.put(softwarePID.getType(), softwarePID);
    }

    public void removeSoftwarePID(SoftwarePID softwarePID) {
        softwarePIDs.remove(softwarePID.getType());
    }

    public void removeSoftwarePID(SoftwarePID.SoftwarePIDType pidType) {
        softwarePIDs.remove(pidType);
    }

    public void removeAllSoftwarePIDs() {
        softwarePIDs.clear();
    }

    public SoftwarePID getSoftwarePID(SoftwarePID.SoftwarePIDType pidType) {
        return softwarePIDs.get(pidType);
    }

    public Object getLicenseKeyLock() {
        return licenseKeys;
    }

    /**
     * Returns the live collection rather than a copy, so callers that iterate it should hold
     * getLicenseKeyLock.
     */
    public Collection<LicenseKey> getLicenseKeys() {
        return licenseKeys;
    }

    public void addLicenseKey(LicenseKey licenseKey) {
        licenseKeys.add(licenseKey);
    }

    /**
     * The given collection is stored as is, without a synchronized wrapper, and becomes the new
     * license key lock object.
     */
    public void setLicenseKeys(Collection<LicenseKey> licenseKeys) {
        this.licenseKeys = licenseKeys;
    }

    public void removeAllLicenseKeys() {
        licenseKeys.clear();
    }

    /**
     * Matches the string against each key's feature type in insertion order and returns the first
     * hit, cloned on request; a null string throws NullPointerException because equals is called
     * on it.
     */
    public LicenseKey getLicenseKey(String licenseKey, boolean clone) {
        for (Iterator<LicenseKey> iter = licenseKeys.iterator(); iter.hasNext(); ) {
            LicenseKey licKey = iter.next();
            if (licenseKey.equals(licKey.getFeature().getFeatureType()))
                return(LicenseKey) (clone ? licKey.clone() : licKey);
        }
        return null;
    }

    public LicenseKey getLicenseKey(LicenseKey.LicensedFeature licenseKey, boolean clone) {
        return getLicenseKey(licenseKey.getFeatureType(), clone);
    }

    public LicenseKey getLicenseKey(LicenseKey.LicensedFeature licenseKey) {
        return getLicenseKey(licenseKey.getFeatureType(), false);
    }

    public Object getLSSLock() {
        return lsss;
    }

    public Collection<LSS> getLSSs() {
        synchronized(getLSSLock()) {
            return new ArrayList(lsss.values());
        }
    }

    public LSS getLSS(int lssNumber) {
        synchronized(getLSSLock()) {
            return lsss.get(new Integer(lssNumber));
        }
    }

    /**
     * The identifier is read as hexadecimal, so "1A" selects LSS 26; a string that is not
     * hexadecimal throws NumberFormatException.
     */
    public LSS getLSS(String lssId) {
        int lssNumber = Integer.parseInt(lssId, 16);
        return getLSS(lssNumber);
    }

    public void addLSS(LSS lss) {
        lsss.put(new Integer(lss.getLSSNumber()), lss);
    }

    public void removeLSS(int lssNumber) {
        lsss.remove(new Integer(lssNumber));
    }

    public void removeAllLSSs() {
        lsss.clear();
    }

    public Object getManagedArrayLock() {
        return managedArrays;
    }

    /**
     * Works on clones, so the returned arrays can be changed without touching the cache; an array
     * counts as assigned when its rank number is not -1.
     */
    public Collection<ManagedArray> getAssignedManagedArrays() {
        Collection<ManagedArray> assignedManagedArrays = new ArrayList<ManagedArray>();
        Collection<ManagedArray> managedArrays = getManagedArrays(true);
        for (Iterator<ManagedArray> arrayIter = managedArrays.iterator(); arrayIter.hasNext(); ) {
            ManagedArray mArray = arrayIter.next();
            if (mArray.getRankNumber() != -1)
                assignedManagedArrays.add(mArray);
        }
        return assignedManagedArrays;
    }

    public Collection<ManagedArray> getManagedArrays() {
        return getManagedArrays(false);
    }

    public Collection<ManagedArray> getManagedArrays(boolean clone) {
        synchronized(getManagedArrayLock()) {
            if (!clone)
                return new ArrayList(managedArrays.values());
            else
                return getClonedArrayList(managedArrays.values());
        }
    }

    public ManagedArray getManagedArray(int mArrayNumber) {
        return getManagedArray(mArrayNumber, false);
    }

    public ManagedArray getManagedArray(int mArrayNumber, boolean clone) {
        synchronized(getManagedArrayLock()) {
            ManagedArray managedArray = managedArrays.get(new Integer(mArrayNumber));
            if ((managedArray != null) && clone)
                return(ManagedArray) managedArray.clone();
            else
                return managedArray;
        }
    }

    public void addManagedArray(ManagedArray array) {
        managedArrays.put(new Integer(array.getId()), array);
    }

    public void removeManagedArray(int mArrayNumber) {
        managedArrays.remove(new Integer(mArrayNumber));
    }

    public void removeAllManagedArrays() {
        managedArrays.clear();
    }

    /**
     * Counts by pool id rather than by rank number, so this total need not match the number of
     * arrays left out of getAssignedManagedArrays. The nested lock is reentrant, so taking it
     * again inside getManagedArrays is harmless.
     */
    public int getUnassignedArraysCount() {
        int unassignedCount = 0;
        synchronized(getManagedArrayLock()) {
            Collection<ManagedArray> managedArrays = getManagedArrays();
            for (Iterator<ManagedArray> arrayIter = managedArrays.iterator(); arrayIter.hasNext(); ) {
                ManagedArray array = arrayIter.next();
                if (array.getPoolId() == -1)
                    unassignedCount++;
            }
        }
        return unassignedCount;
    }

    /**
     * The loop does not stop at a match, so if several arrays report the same rank the one with
     * the highest array number is returned; null when none match.
     */
    public ManagedArray getManagedArrayByRank(int rankNumber) {
        ManagedArray managedArray = null;
        synchronized(getManagedArrayLock()) {
            Collection<ManagedArray> managedArrays = getManagedArrays();
            for (Iterator<ManagedArray> arrayIter = managedArrays.iterator(); arrayIter.hasNext(); ) {
                ManagedArray array = arrayIter.next();
                if (array.getRankNumber() == rankNumber)
                    managedArray = array;
            }
        }
        return managedArray;
    }

    public Object getVolumeGroupLock() {
        return volumeGroups;
    }

    public Collection<VolumeGroup> getVolumeGroups() {
        synchronized(getVolumeGroupLock()) {
            return new ArrayList(volumeGroups.values());
        }
    }

    public VolumeGroup getVolumeGroup(int volumeGroupNumber) {
        synchronized(getVolumeGroupLock()) {
            return volumeGroups.get(new Integer(volumeGroupNumber));
        }
    }

    public void addVolumeGroup(VolumeGroup volumeGroup) {
        volumeGroups.put(new Integer(volumeGroup.getVolumeGroupNumber()), volumeGroup);
    }

    public void removeVolumeGroup(int volumeGroupNumber) {
        log.logCache(CLASSNAME, "removeVolumeGroup", "volumeGroupNumber to be deleted" + volumeGroupNumber + " deleted");
        volumeGroups.remove(new Integer(volumeGroupNumber));
    }

    public void removeAllVolumeGroups() {
        log.logCache(CLASSNAME, "removeAllVolumeGroups", "VolumeGroup cleared");
        volumeGroups.clear();
    }

    /**
     * Removes the volume by LSS and volume number from every cached group's volume list; groups
     * without a list are skipped, and the volume itself stays in the volume map.
     */
    public void removeVolumeFromAllVolumeGroups(int lssNumber, int volNumber) {
        synchronized(getVolumeGroupLock()) {
            for (Iterator<VolumeGroup> iter = volumeGroups.values().iterator(); iter.hasNext(); ) {
                VolumeGroup volumeGroup = iter.next();
                VolumeList volumeList = volumeGroup.getVolumeList();
                if (volumeList != null) {
                    volumeList.remove(lssNumber, volNumber);
                }
            }
        }
    }

    /**
     * Collects the distinct volume groups referenced by host ports; duplicates collapse according
     * to VolumeGroup's equals and hashCode, and ports with no group are ignored.
     */
    public Collection<VolumeGroup> getHostPortRelatedVolumeGroups() {
        HashSet<VolumeGroup> hostPortRelatedVolumeGroups = new HashSet();
        synchronized(getHostAndHostPortLock()) {
            for (Iterator<HostPort> iter = getHostPorts().iterator(); iter.hasNext(); ) {
                HostPort hostPort = iter.next();
                if (hostPort.getVolumeGroup() != null)
                    hostPortRelatedVolumeGroups.add(hostPort.getVolumeGroup());
            }
        }
        return hostPortRelatedVolumeGroups;
    }

    /**
     * Monitor of the outer LSS map; holding it does not lock the inner per-LSS maps, which have
     * their own mutex.
     */
    public Object getVolumeLock() {
        return volumeSetsByLSS;
    }

    public Object getHostId2VolumeAddressSetMapLock() {
        return hostId2VolumeAddressSetMap;
    }

    /**
     * Counts every volume in the LSS, so the result equals getNumberOfBaseVolumes plus
     * getNumberOfAliasVolumes for the same LSS; an LSS not in the cache gives 0.
     */
    public int getNumberOfVolumes(int lssNumber) {
        int numVolumes = 0;
        synchronized(getVolumeLock()) {
            Map lssVolSet = (Map) volumeSetsByLSS.get(new Integer(lssNumber));
            if (lssVolSet != null)
                numVolumes = lssVolSet.size();
        }
        return numVolumes;
    }

    public int getNumberOfBaseVolumes(int lssNumber) {
        int numBaseVolumes = 0;
        synchronized(getVolumeLock()) {
            Map<Integer,  Volume> lssVolSet = volumeSetsByLSS.get(new Integer(lssNumber));
            if (lssVolSet != null) {
                for (Volume volume : lssVolSet.values()) {
                    if (!volume.isAlias())
                        numBaseVolumes++;
                }
            }
        }
        return numBaseVolumes;
    }

    public int getNumberOfAliasVolumes(int lssNumber) {
        int numAliasVolumes = 0;
        synchronized(getVolumeLock()) {
            Map<Integer,  Volume> lssVolSet = volumeSetsByLSS.get(new Integer(lssNumber));
            if (lssVolSet != null) {
                for (Volume volume : lssVolSet.values()) {
                    if (volume.isAlias())
                        numAliasVolumes++;
                }
            }
        }
        return numAliasVolumes;
    }

    /**
     * Counts volumes whose current state is in the given set; an empty set gives 0, and a null set
     * throws once the LSS holds any volume.
     */
    public int getNumberOfVolumesOfStates(int lssNumber, Set<Volume.State> states) {
        int numberOfVolumes = 0;
        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolSet = volumeSetsByLSS.get(new Integer(lssNumber));
            if (lssVolSet != null) {
                for (Volume volume : lssVolSet.values()) {
                    if (states.contains(volume.getState()))
                        numberOfVolumes++;
                }
            }
        }
        return numberOfVolumes;
    }

    /**
     * Builds one string per matching state in the form state#count#id$id$..., for example two
     * volumes with ids a and b in state S give "S#2#a$b". States come out in HashMap order and ids
     * in ascending volume number order.
     */
    public String[] getVolumesOfStateByLSS(int lssNumber, Set<Volume.State> states) {
        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolSet = volumeSetsByLSS.get(new Integer(lssNumber));
            if (lssVolSet != null) {
                Map<Volume.State, ArrayList<String>> volIdByStateMap = new HashMap<Volume.State, ArrayList<String>>();

                for (Volume volume : lssVolSet.values()) {
                    Volume.State state = volume.getState();
                    if (states.contains(state)) {
                        ArrayList<String> volIdList = volIdByStateMap.get(state);
                        if (volIdList == null) {
                            volIdList = new ArrayList<String>();
                            volIdByStateMap.put(state, volIdList);
                        }
                        volIdList.add(volume.getId());
                    }
                }

                ArrayList<String> volIdByStateList = new ArrayList<String>();

                for (Volume.State state : volIdByStateMap.keySet()) {
                    ArrayList<String> volIdList = volIdByStateMap.get(state);
                    StringBuffer strBuffer = new StringBuffer("");

                    strBuffer.append(state.toString() + "#");
                    strBuffer.append(volIdList.size() + "#");

                    for (String volId : volIdList) {
                        strBuffer.append(volId + "$");
                    }
                    // Every list in the map holds at least one id, because a list is only created
                    // when an id is added, so the last character is always the trailing '$' and
                    // removing it is safe.
                    volIdByStateList.add(strBuffer.substring(0,strBuffer.length()-1));
                }

                if (!volIdByStateList.isEmpty()) {
                    String[] volIdByStateStrArr = new String[volIdByStateList.size()];
                    volIdByStateList.toArray(volIdByStateStrArr);
                    return volIdByStateStrArr;
                }
            }
            // Returns null rather than an empty array, both when the LSS is not cached and when no
            // volume is in a requested state.
            return null;
        }
    }

    /**
     * The inner map for an LSS is created on the first volume added to it; a volume with the same
     * LSS and volume number replaces the cached one.
     */
    public void addVolume(Volume volume) {
        Map<Integer, Volume> volumeSetForLSS = volumeSetsByLSS.get(volume.getLssNumber());
        if (volumeSetForLSS == null) {
            volumeSetForLSS = Collections.synchronizedMap(new TreeMap());
            volumeSetsByLSS.put(volume.getLssNumber(), volumeSetForLSS);
        }
        volumeSetForLSS.put(volume.getVolumeNumber(), volume);
    }

    /**
     * Leaves the inner map in place even when it becomes empty, so getVolumeSetKeys and
     * getNumberOfVolumeSets still count that LSS until removeVolumes or removeAllVolumes is
     * called.
     */
    public void removeVolume(int lssNumber, int volumeNumber) {
        Map<Integer, Volume> volumeSetForLSS = volumeSetsByLSS.get(lssNumber);
        if (volumeSetForLSS != null) {
            volumeSetForLSS.remove(Integer.valueOf(volumeNumber));
        }
    }

    public Collection getVolumeSetKeys() {
        synchronized(getVolumeLock()) {
            return new ArrayList(volumeSetsByLSS.keySet());
        }
    }

    public int getNumberOfVolumeSets() {
        synchronized(getVolumeLock()) {
            return volumeSetsByLSS.size();
        }
    }

    public void removeVolumes(int lssNumber) {
        volumeSetsByLSS.remove(Integer.valueOf(lssNumber));
    }

    public void removeAllVolumes() {
        volumeSetsByLSS.clear();
    }

    /**
     * Returns new VolumeReference objects built from the LSS number, volume number and this
     * storage image rather than the cached Volume objects; getBaseVolumeReferences below does the
     * same for non-alias volumes.
     */
    public List getAliasVolumes(int lssNumber) {
        ArrayList aliasVolumes = new ArrayList();
        StorageImage storageImage = getStorageImage();

        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lssNumber);
            if (lssVolumeSet != null) {
                Collection<Volume> lssVolumes = lssVolumeSet.values();
                for (Iterator<Volume> volIter = lssVolumes.iterator(); volIter.hasNext(); ) {
                    Volume volume = volIter.next();
                    if (volume.isAlias())
                        aliasVolumes.add(new VolumeReference(lssNumber, volume.getVolumeNumber(), storageImage));
                }
            }
        }
        return aliasVolumes;
    }

    public List getBaseVolumeReferences(int lssNumber) {
        ArrayList baseVolumes = new ArrayList();
        StorageImage storageImage = getStorageImage();

        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lssNumber);
            if (lssVolumeSet != null) {
                Collection<Volume> lssVolumes = lssVolumeSet.values();
                for (Iterator<Volume> volIter = lssVolumes.iterator(); volIter.hasNext(); ) {
                    Volume volume = volIter.next();
                    if (!volume.isAlias())
                        baseVolumes.add(new VolumeReference(lssNumber, volume.getVolumeNumber(), storageImage));
                }
            }
        }
        return baseVolumes;
    }

    /**
     * Counts the aliases in the LSS that point at the given base volume number; the base volume
     * itself does not have to be cached.
     */
    public int getNumberOfAliasVolumes(int lssNumber, int baseVolNumber) {
        int numberofAliases = 0;
        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lssNumber);
            if (lssVolumeSet != null) {
                Collection<Volume> lssVolumes = lssVolumeSet.values();
                for (Iterator<Volume> volIter = lssVolumes.iterator(); volIter.hasNext(); ) {
                    Volume volume = volIter.next();
                    if (volume.isAlias() && (volume.getBaseVolNumber() == baseVolNumber))
                        numberofAliases++;
                }
            }
        }
        return numberofAliases;
    }

    /**
     * Gathers the distinct LSSs of the requested addresses, then pairs each alias in those LSSs
     * with its base when the base's address was requested and the base is cached in the same LSS.
     * Duplicate addresses collapse, and the result is a list of (alias, base) pairs.
     */
    public List<Pair<Volume, Volume>> getAliasesForVolumes(List<Integer> volumeAddresses) {
        Set<Integer> allLss = new HashSet<Integer>();
        Set<Integer> allVolumeAddress = new HashSet<Integer>();

        for (Integer vAddr : volumeAddresses) {
            allLss.add(Volume.getLSSNumber(vAddr));
            allVolumeAddress.add(vAddr);
        }

        List<Pair<Volume, Volume>> pairs = new ArrayList<Pair<Volume, Volume>>();

        synchronized(getVolumeLock()) {
            for (Integer lss : allLss) {
                Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lss);

                if (null == lssVolumeSet)
                    continue;

                Collection<Volume> lssVolumes = lssVolumeSet.values();
                for (Volume v : lssVolumes) {
                    if (v.isAlias()) {

                        int baseVNumber = v.getBaseVolumeNumber();
                        // The base address is rebuilt from the alias's own LSS, so an alias is
                        // only ever paired with a base in that same LSS.
                        int baseVAddress = Volume.getVolumeAddress(lss, baseVNumber);
                        if (allVolumeAddress.contains(baseVAddress)) {
                            Volume baseV = lssVolumeSet.get(baseVNumber);
                            if (null != baseV)
                                pairs.add(new Pair(v, baseV));
                        }
                    }
                }
            }

            return pairs;
        }

    }

    /**
     * The base volume snapshot and the alias matching run under separate acquisitions of the
     * volume lock, so volumes can change between the two steps.
     */
    public List<Pair<Volume, Volume>> getAliasesForAllVolumes() {
        List<Integer> volumeAddresses = new ArrayList<Integer>();
        Collection<Volume> volumes = getBaseVolumes();
        for (Volume vol : volumes)
            volumeAddresses.add(vol.getVolumeAddress());
        return getAliasesForVolumes(volumeAddresses);
    }

    public Collection<Volume> getVolumes() {
        return getVolumes(false);
    }

    /**
     * Concatenates the volumes of each LSS in ascending LSS order and volume number order; with
     * clone true each LSS's volumes are cloned through getClonedArrayList.
     */
    public Collection<Volume> getVolumes(boolean clone) {
        Collection<Volume> volumes = new ArrayList();
        synchronized(getVolumeLock()) {
            for (Map<Integer, Volume> lssVolumeSet : volumeSetsByLSS.values()) {
                if (clone)
                    volumes.addAll(getClonedArrayList(lssVolumeSet.values()));
                else
                    volumes.addAll(lssVolumeSet.values());
            }
        }
        return volumes;
    }

    public Collection<Volume> getVolumes(LSS lss) {
        return getVolumes(lss.getLSSNumber());
    }

    /**
     * An LSS that is not cached gives an empty list, never null.
     */
    public Collection<Volume> getVolumes(int lssNumber) {
        Collection<Volume> volumes = new ArrayList();
        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lssNumber);
            if (lssVolumeSet != null)
                volumes = new ArrayList(lssVolumeSet.values());
        }
        return volumes;
    }

    public Collection<Volume> getBaseVolumes() {
        Collection<Volume> baseVolumes = new ArrayList<Volume>();
        synchronized(getVolumeLock()) {
            for (Map<Integer, Volume> lssVolumeSet : volumeSetsByLSS.values()) {
                Collection<Volume> lssVolumes = lssVolumeSet.values();
                for (Iterator<Volume> volIter = lssVolumes.iterator(); volIter.hasNext(); ) {
                    Volume volume = volIter.next();
                    if (!volume.isAlias())
                        baseVolumes.add(volume);
                }
            }
        }
        return baseVolumes;
    }

    public Collection<Volume> getBaseVolumes(int lssNumber) {
        Collection<Volume> baseVolumes = new ArrayList<Volume>();
        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lssNumber);
            if (lssVolumeSet != null) {
                Collection<Volume> lssVolumes = lssVolumeSet.values();
                for (Iterator<Volume> volIter = lssVolumes.iterator(); volIter.hasNext(); ) {
                    Volume volume = volIter.next();
                    if (!volume.isAlias())
                        baseVolumes.add(volume);
                }
            }
        }
        return baseVolumes;
    }

    /**
     * Splits a 16-bit address into its high byte (LSS) and low byte (volume number); for example
     * 0x1A05 gives LSS 26 and volume 5.
     */
    public Volume getVolume(int volAddress) {
        int lssNumber = volAddress >>> 8;
        int volNumber = volAddress & 0x000000FF;
        return getVolume(lssNumber, volNumber);
    }

    public Volume getVolume(int lssNumber, int volNumber) {
        Volume volume = null;
        synchronized(getVolumeLock()) {
            Map<Integer, Volume> lssVolumeSet = volumeSetsByLSS.get(lssNumber);
            if (lssVolumeSet != null)
                volume = lssVolumeSet.get(volNumber);
        }
        return volume;
    }

    public int getExtentPoolNumber(int lssNumber, int volNumber) {
        int extentPoolNumber = -1;
        Volume volume = getVolume(lssNumber, volNumber);
        if (volume != null)
            extentPoolNumber = volume.getPoolNumber();
        return extentPoolNumber;
    }

    /**
     * The volume id is read as hexadecimal and then split like an address, so "1A05" selects LSS
     * 26, volume 5; an id that is not hexadecimal throws NumberFormatException.
     */
    public Volume getVolume(String volId) {
        int volAddress = Integer.parseInt(volId, 16);
        int lssNumber = volAddress >>> 8;
        int volNumber = volAddress & 0x000000FF;
        return getVolume(lssNumber, volNumber);
    }

    /**
     * The integer is converted with Volume.State.getStateEnum before being stored; the return
     * value is false only when the volume is not cached.
     */
    public boolean setVolumeState(int lssNumber, int volNumber, int volumeState) {
        boolean stateSet = false;
        synchronized(getVolumeLock()) {
            Volume volume = getVolume(lssNumber, volNumber);
            if (volume != null) {
                volume.setState(Volume.State.getStateEnum(volumeState));
                stateSet = true;
            }
        }
        return stateSet;
    }

    /**
     * Regroups every volume by its pool number into a map sorted by pool, with volumes listed in
     * LSS order and then volume number order.
     */
    public Map<Integer, List<Volume>> getVolumeSetsByPools() {
        Map<Integer, List<Volume>> volumeSetsByPools = Collections.synchronizedMap(new TreeMap());
        synchronized(getVolumeLock()) {
            for (Map<Integer, Volume> lssVolumeSet : volumeSetsByLSS.values()) {
                for (Volume volume : lssVolumeSet.values()) {
                    int poolNumber = volume.getPoolNumber();
                    List<Volume> poolVolumeSet = volumeSetsByPools.get(poolNumber);
                    if (poolVolumeSet == null) {
                        poolVolumeSet = new ArrayList();
                        volumeSetsByPools.put(poolNumber, poolVolumeSet);
                    }
                    poolVolumeSet.add(volume);
                }
            }
        }
        return volumeSetsByPools;
    }

    /**
     * Rebuilds the host-to-volume index from scratch: the index lock is released after the clear,
     * then the volumes are walked under the volume lock. Because updateHostId2VolumeAddressSetMap
     * takes the index lock inside, the lock order here is volume lock, then index lock.
     */
    public void initHostId2VolumeAddressSetMap() {
        synchronized(getHostId2VolumeAddressSetMapLock()) {
            hostId2VolumeAddressSetMap.clear();
        }
        synchronized(getVolumeLock()) {
            for (Map<Integer, Volume> lssVolumeSet : volumeSetsByLSS.values())
                for (Volume volume : lssVolumeSet.values())
                    updateHostId2VolumeAddressSetMap(volume);
        }
    }

    public Map<Integer, Set<Integer>> getHostId2VolumeAddressSetMap() {
        return hostId2VolumeAddressSetMap;
    }

    // Host id -2 stands for unmapped volumes, -4 for volumes attached to unassigned host ports
    public String getHostClusterIdForClonedVolume(int hostId) {
        // Starts with the unmapped-volume id, so a host id that is neither -2 nor -4 and is not
        // cached also gives the unmapped-volume id.
        String hostClusterId = HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES;
        if (-2 == hostId)
            hostClusterId = HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES;
        else if (-4 == hostId)
            hostClusterId = HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_STANDALONE_HOSTS;
        else {
            HostSystem host = getHost(hostId);
            if (null != host)
                hostClusterId = host.getHostClusterId();
        }
        return hostClusterId;
    }

    /**
     * Works out whether a volume reaches the host through its host cluster or only through the
     * host itself, and updates the host's private address set to match. For example, a volume in
     * both the host's group list and the cluster list is removed from the private set and gives
     * cluster; a volume in the host's list only is added and gives host.
     */
    public Volume.VolumeMapping syncPrivateVolumeAddressesInHost(int hostId, int volumeAddress) {
        if ((-2 == hostId) || (-4 == hostId))
            return Volume.VolumeMapping.standalone;

        HostSystem host = getHost(hostId);
        if (null == host)
            return Volume.VolumeMapping.standalone;

        VolumeGroup hostVolumeGroup = host.getVolumeGroup();
        Set<Integer> privateVolumeAddresses = host.getPrivateVolumeAddresses();
        HostCluster hostCluster = getHostCluster(host.getHostClusterId());
        // All three of the volume group, private set and cluster must exist; when any of them is
        // missing but the private set exists, the whole private set is cleared and standalone is
        // returned.
        if ((null != hostVolumeGroup) && (null != privateVolumeAddresses) && (null != hostCluster)) {
            VolumeList hostVolumeList = hostVolumeGroup.getVolumeList();
            if ((null != hostVolumeList) && hostVolumeList.contains(volumeAddress)) {
                VolumeList hostClusterVolumeList = hostCluster.getVolumeList();
                if (null != hostClusterVolumeList) {
                    if (hostClusterVolumeList.contains(volumeAddress)) {
                        privateVolumeAddresses.remove(volumeAddress);
                        return Volume.VolumeMapping.cluster;
                    } else {
                        privateVolumeAddresses.add(volumeAddress);
                        return Volume.VolumeMapping.host;
                    }
                } else {
                    privateVolumeAddresses.add(volumeAddress);
                    return Volume.VolumeMapping.host;
                }
            } else {
                // The volume is no longer in the host's own volume list, so it cannot be private
                // to the host and falls through to standalone.
                privateVolumeAddresses.remove(volumeAddress);
            }
        } else if (null != privateVolumeAddresses) {
            privateVolumeAddresses.clear();
        }

        return Volume.VolumeMapping.standalone;
    }

    /**
     * Rebuilds the host id entries of a non-CKD volume from its attached host systems and unassigned host ports
     * @param volume
     */
    public void updateHostId2VolumeAddressSetMap(Volume volume) {
        // CKD volumes are never entered into the index, so they appear under no host id, not even
        // -2.
        if (volume.isCKD())
            return;
        synchronized(getHostId2VolumeAddressSetMapLock()) {
            int volumeAddress = volume.getVolumeAddress();
            // Old entries are removed first so that a volume detached from a host disappears from
            // that host's set before the current attachments are added back.
            cleanHostId2VolumeAddressSetMap(volumeAddress);
            Collection<HostSystem> attachedHostSystems = volume.getAttachedHostSystems();
            Collection<HostPort> attachedUnassignedHostPorts = volume.getAttachedUnassignedHostPorts();
            // A volume can sit under -4 and under one or more host ids at once; it goes under -2
            // only when it has neither host systems nor unassigned host ports attached.
            if ((attachedHostSystems.size() == 0) && (attachedUnassignedHostPorts.size() == 0))
                updateHostId2VolumeAddressSetMap(volumeAddress, -2);
            else {
                if (attachedUnassignedHostPorts.size() > 0)
                    updateHostId2VolumeAddressSetMap(volumeAddress, -4);
                for (HostSystem hostSystem : attachedHostSystems) {
                    int hostId = hostSystem.getHostId();
                    updateHostId2VolumeAddressSetMap(volumeAddress, hostId);
                    syncPrivateVolumeAddressesInHost(hostId, volumeAddress);
                }
            }
        }
    }

    /**
     * Removes the address from every host's set under the index lock and resyncs the private
     * addresses of each host that had it; sets that become empty are kept as entries in the map.
     */
    public void cleanHostId2VolumeAddressSetMap(int volumeAddress) {
        synchronized(getHostId2VolumeAddressSetMapLock()) {
            for (Integer hostId : hostId2VolumeAddressSetMap.keySet()) {
                Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
                if ((volumeAddressSet != null) && volumeAddressSet.contains(volumeAddress)) {
                    volumeAddressSet.remove(volumeAddress);
                    syncPrivateVolumeAddressesInHost(hostId, volumeAddress);
                }
            }
        }
    }

    /**
     * Callers must already hold the index lock, since the get-then-put that creates a host's set
     * is not atomic by itself.
     */
    private void updateHostId2VolumeAddressSetMap(int volumeAddress, int hostId) {
        Set<Integer> volumeAddressSet = hostId2VolumeAddressSetMap.get(hostId);
        if (volumeAddressSet == null) {
            volumeAddressSet = Collections.synchronizedSet(new HashSet());
            hostId2VolumeAddressSetMap.put(hostId, volumeAddressSet);
        }
        volumeAddressSet.add(volumeAddress);
    }

    /**
     * Groups non-CKD volumes by attached host cluster, sorted by cluster id; a volume with no
     * cluster goes under the unmapped-volume id.
     */
    public Map<String, List<Volume>> getVolumesByHostClusters() {
        Map<String, List<Volume>> volumeSetsByHostClusters = Collections.synchronizedMap(new TreeMap());
        synchronized(getVolumeLock()) {
            for (Map<Integer, Volume> lssVolumeSet : volumeSetsByLSS.values()) {
                for (Volume volume : lssVolumeSet.values()) {
                    if (!volume.isCKD()) {
                        Collection<HostCluster> attachedHostClusters = volume.getAttachedHostClusters();
                        if (attachedHostClusters.size() == 0) {
                            String hostClusterId = HostCluster.SPECIAL_HOST_CLUSTER_ID_FOR_UNMAPPED_VOLUMES;
                            List<Volume> volumeSet = volumeSetsByHostClusters.get(hostClusterId);
                            if (volumeSet == null) {
                                volumeSet = new ArrayList();
                                volumeSetsByHostClusters.put(hostClusterId, volumeSet);
                            }
                            // Each entry is its own clone, so a volume attached to two clusters
                            // appears as two separate objects and no cached Volume is handed out.
                            volumeSet.add((Volume) volume.clone());
                        } else {
                            for (HostCluster hostCluster : attachedHostClusters) {
                                String hostClusterId = hostCluster.getId();
                                List<Volume> volumeSet = volumeSetsByHostClusters.get(hostClusterId);
                                if (volumeSet == null) {
                                    volumeSet = new ArrayList();
                                    volumeSetsByHostClusters.put(hostClusterId, volumeSet);
                                }
                                volumeSet.add((Volume) volume.clone());
                            }
                        }
                    }
                }
            }
        }
        return volumeSetsByHostClusters;
    }

    public Object getResourceGroupLock() {
        return resourceGroups;
    }

    public void addResourceGroup(ResourceGroup resourceGroup) {
        resourceGroups.put(new Integer(resourceGroup.getResourceGroupNumber()), resourceGroup);
    }

    public ResourceGroup getResourceGroup(int resourceGroupNumber) {
        return resourceGroups.get(new Integer(resourceGroupNumber));
    }

    /**
     * Returns the live values view of the synchronized map, not a copy; callers iterating it
     * should hold getResourceGroupLock.
     */
    public Collection getResourceGroups() {
        return resourceGroups.values();
    }

    public void removeResourceGroup(int resourceGroupNumber) {
        resourceGroups.remove(new Integer(resourceGroupNumber));
    }

    public void removeAllResourceGroups() {
        resourceGroups.clear();
    }

    /**
     * The manager objects serve as their own locks, and clearLinks replaces them, so a lock
     * obtained before a reset refers to the discarded manager.
     */
    public Object getHardwareResourceLock() {
        return hardwareResourceManager;
    }

    public HardwareResourceManager getHardwareResourceManager() {
        return hardwareResourceManager;
    }

    public Object getPerformanceSampleLock() {
        return performanceSampleManager;
    }

    public PerformanceSampleManager getPerformanceSampleManager() {
        return performanceSampleManager;
    }

    public Object getCapacityManagerLock() {
        return capacityManager;
    }

    public CapacityManager getCapacityManager() {
        return capacityManager;
    }

    public NodeAccessState getNodeAccessState() {
        return nodeAccessState;
    }

    public void setNodeAccessState(NodeAccessState newState) {
        this.nodeAccessState = newState;
    }

    /**
     * Events whose timestamp is below NO_RELATED_EVENT_TIMESTAMP are only logged and dropped; the
     * rest queue the array number for querying.
     */
    public void addManagedArrayToQuery(int mArrayNumber, long receivedTimeStamp) {
        if (receivedTimeStamp < DSResource.EventInfo.NO_RELATED_EVENT_TIMESTAMP)
            log.logCache(CLASSNAME, "addManagedArrayToQuery", "Discarding ArrayInstalled/ArrayRemoved event for array " + mArrayNumber + " with older timestamp " + Utils.getFormattedTime(receivedTimeStamp));
        else
            managedArrayToQuery.add(mArrayNumber);
    }

    /**
     * Returns the live set, so changes made by the caller or by clearManagedArrayToQuery are seen
     * by every holder.
     */
    public Set<Integer> getManagedArrayToQuery() {
        return managedArrayToQuery;
    }

    public void clearManagedArrayToQuery() {
        managedArrayToQuery.clear();
    }

    public long getLICKeyResource_timestamp() {
        return LICKeyResource_timestamp;
    }

    public void setLICKeyResource_timestamp(long lICKeyResource_timestamp) {
        LICKeyResource_timestamp = lICKeyResource_timestamp;
    }

    public boolean isNoLicExisted() {
        return noLicExisted;
    }

    public void setNoLicExisted(boolean noLicExisted) {
        this.noLicExisted = noLicExisted;
    }

    public CopyServicesResourceManager getCSResourceManager() {
        return this.copyServicesResourceManager;
    }

    public Object getRolesLock() {
        return roles;
    }

    public void removeAllRoles() {
        roles.clear();
    }

    public void addRole(RoleResource role) {
        roles.put(role.getId(), role);
    }

    public void removeRoles(String roleId) {
        roles.remove(roleId);
    }

    /**
     * The role must already be cached, since a missing id makes role null and the next line
     * throws; a null add flag also throws when it is unboxed. Adding raises the count by one, for
     * example from 3 to 4.
     */
    public void modifyLocalRoles(String roleId, Boolean add) {
        String method = "modifyLocalRoles";
        RoleResource role = roles.get(roleId);
        int count = role.getLocalUsers();

        if (add) {
            role.setLocalUsers(count+1);
            log.logCache(CLASSNAME, method, "Local user added to role: " + role.getId() + ". Local users count: " + role.getLocalUsers());
        } else {
            // Removing never takes the count below zero: at 0 the request is only logged and the
            // count is left as it is.
            if (count < 1) {
                log.logCache(CLASSNAME, method, "Tried to removed a local user from a role but local users count was 0.");
            } else {
                role.setLocalUsers(count-1);
                log.logCache(CLASSNAME, method, "Local user removed from role: " + role.getId() + "Local users count: " + role.getLocalUsers());
            }
        }
        roles.put(roleId, role);
    }

    /**
     * Same rules as modifyLocalRoles, applied to the remote mapping count instead of local users.
     */
    public void modifyRemoteRoles(String roleId, Boolean add) {
        String method = "modifyRemoteRoles";
        RoleResource role = roles.get(roleId);
        int count = role.getRemoteMappings();

        if (add) {
            role.setRemoteMappings(count+1);
            log.logCache(CLASSNAME, method, "Remote user added to role: " + role.getId() + ". Remote users count: " + role.getRemoteMappings());
        } else {
            if (count < 1) {
                log.logCache(CLASSNAME, method, "Tried to remove a remote user from a role but remote users count was 0.");
            } else {
                role.setRemoteMappings(count-1);
                log.logCache(CLASSNAME, method, "Remote user removed from role: " + role.getId() + "Remote users count: " + role.getRemoteMappings());
            }
        }
        roles.put(roleId, role);
    }

    public Collection<RoleResource> getRoles() {
        return getRoles(false);
    }

    /**
     * Returns a copy of the values, or clones of them through getClonedArrayList when clone is
     * true, in ascending role id order.
     */
    public Collection<RoleResource> getRoles(boolean clone) {
        if (!clone)
            return new ArrayList(roles.values());
        else
            return getClonedArrayList(roles.values());
    }

    public RoleResource getRoles(String roleId) {
        return getRoles(roleId, false);
    }

    /**
     * Looks up one role by id; null when not cached, and only a found role is cloned.
     */
    public RoleResource getRoles(String roleId, boolean clone) {
        RoleResource role = roles.get(roleId);
        if ((role != null) && clone)
            return(RoleResource) role.clone();
        else
            return role;
    }
}
