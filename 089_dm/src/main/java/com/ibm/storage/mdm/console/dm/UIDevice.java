package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.dm.coserver.common.CIMOMArrayResult;
import com.ibm.storage.mdm.dm.coserver.common.DMCIMOM;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.IntegerResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.CIMOM;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;
import com.ibm.totalstorage.vlm.coserver.proxy.ArrayController;
import com.ibm.totalstorage.vlm.coserver.proxy.DMStorageConfiguration;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * A storage device as the console shows it: its key in the DM co-server, the co-server's URL and
 * user, and the parts of the device read so far (attributes, ports, storage pools, volumes, host
 * ports, volume to host port mappings). Each update method reads one part through the co-server
 * proxies and sets its info flag; the is...InfoAvailable methods test those flags.
 */
public abstract class UIDevice extends UIObject {

    private static final int INFO_ATTRIBUTES = 1;
    private static final int INFO_PORTS = 2;
    private static final int INFO_STORAGE_POOLS = 4;
    private static final int INFO_VOLUMES = 8;
    private static final int INFO_HOST_PORTS = 16;
    private static final int INFO_VOLUME_MAPPINGS = 32;

    /** The device name, set by refreshAttributes. */
    protected String m_deviceName;

    /** The storage pools (UIArray) of the device; null until the pools were read. */
    protected ArrayList m_volumespaces;

    private final String m_key;
    private final URL m_coServerSoapURL;
    private final String m_username;
    private final String m_password;
    private int m_flags;
    private ArrayList m_ports;
    private Hashtable m_definedHostPorts;
    private final Hashtable m_sanHostPorts = new Hashtable();

    private DMStorageCatalog m_storageCatalog;
    private StorageController m_storageController;
    private ArrayController m_arrayController;
    private DMStorageConfiguration m_storageConfiguration;
    private UIDMFabric m_uiDMFabric;

    /**
     * A device reached through the console's secure co-server URL with the console's user.
     */
    protected UIDevice(String key, Hashtable attributes) throws DMConsoleException {
        this(key, secureCoserverURL(), attributes, soapUserInfo());
    }

    protected UIDevice(String key, URL coServerSoapURL, String username, String password, Hashtable attributes)
            throws DMConsoleException {
        this(key, coServerSoapURL, attributes, new String[] { username, password });
    }

    private UIDevice(String key, URL coServerSoapURL, Hashtable attributes, String[] userInfo) throws DMConsoleException {
        if (key == null) {
            throw new NullPointerException("Argument [String key] is null!");
        }
        m_key = key;
        m_coServerSoapURL = coServerSoapURL;
        m_username = userInfo[0];
        m_password = userInfo[1];
        if (attributes != null) {
            refreshAttributes(attributes);
            setFlags(INFO_ATTRIBUTES);
        }
    }

    private static URL secureCoserverURL() throws DMConsoleException {
        return DMUtilities.getSecureCoserverURL();
    }

    private static String[] soapUserInfo() throws DMConsoleException {
        try {
            return DMUtilities.getUnsecureSOAPUserInfo();
        } catch (DMConsoleException e) {
            throw e;
        } catch (ConsoleException e) {
            throw new DMConsoleException(GENERIC_EXCEPTION_KEY, e);
        }
    }

    /**
     * The console's device type for the managed-object attributes of a device: "SVC", "FAStT"
     * (a device the DM types "SSI"), "DS6000" and "DS8000" (ESS types 1750 and 2107), "ESS", or the
     * DM type string as it is; null if the attributes carry no type string.
     */
    public static String getDeviceType(Hashtable moAttributes) {
        Object typeString = moAttributes.get(DMUIConstants.MANAGED_OBJECT_DMTYPESTRING);
        if (typeString == null) {
            return null;
        }
        String type = String.valueOf(typeString);
        if (type.equals("SSI")) {
            return "FAStT";
        }
        if (type.equals("ESS")) {
            String model = String.valueOf(moAttributes.get(DMUIConstants.MANAGED_OBJECT_DMTYPE));
            if (model.equals("1750")) {
                return "DS6000";
            }
            if (model.equals("2107")) {
                return "DS8000";
            }
        }
        return type;
    }

    /**
     * The key of the device in the DM co-server (its VPD attribute), or null if the attributes have
     * none.
     */
    public static String getDMPrimaryKey(Hashtable moAttributes) {
        Object vpd = moAttributes.get(DMUIConstants.MANAGED_OBJECT_VPD);
        return (vpd == null) ? null : String.valueOf(vpd);
    }

    public String getKey() {
        return m_key;
    }

    public URL getCoServerSoapURL() {
        return m_coServerSoapURL;
    }

    public String getUsername() {
        return m_username;
    }

    public String getPassword() {
        return m_password;
    }

    /** The device's name as read with its attributes. */
    public String getDeviceID() {
        return m_deviceName;
    }

    public abstract String getDeviceType();

    public abstract void update(int infoFlags) throws DMConsoleException;

    public abstract boolean isVolumeDeletionSupported();

    public abstract Comparator getVolumeIDComparator();

    protected abstract String[] getVolumeAttributesToRequest();

    protected abstract String[] getStoragePoolAttributesToRequest();

    protected abstract String getPortDeviceName();

    protected abstract int getPortDeviceType();

    /** Takes the device's part of the managed-object attributes read from the co-server. */
    protected abstract void refreshAttributes(Hashtable moAttributes) throws DMConsoleException;

    /** Marks parts of the device as read. */
    protected void setFlags(int flags) {
        m_flags |= flags;
    }

    private boolean isSet(int flag) {
        return (m_flags & flag) == flag;
    }

    public boolean isAttributesInfoAvailable() {
        return isSet(INFO_ATTRIBUTES);
    }

    public boolean isStoragePoolsInfoAvailable() {
        return isSet(INFO_STORAGE_POOLS);
    }

    public boolean isVolumesInfoAvailable() {
        return isSet(INFO_VOLUMES);
    }

    public boolean isHostPortInfoAvailable() {
        return isSet(INFO_HOST_PORTS);
    }

    public boolean isVolumeHostMappingsInfoAvailable() {
        return isSet(INFO_VOLUME_MAPPINGS);
    }

    // ---------------------------------------------------------------- proxies

    public synchronized DMStorageCatalog getStorageCatalog() {
        if (m_storageCatalog == null) {
            m_storageCatalog = new DMStorageCatalog(m_username, m_password, DMUtilities.getUserID());
            m_storageCatalog.setEndPoint(m_coServerSoapURL);
        }
        return m_storageCatalog;
    }

    public synchronized StorageController getStorageController() {
        if (m_storageController == null) {
            m_storageController = new StorageController(m_username, m_password, DMUtilities.getUserID());
            m_storageController.setEndPoint(m_coServerSoapURL);
        }
        return m_storageController;
    }

    public synchronized ArrayController getProxyArrayController() {
        if (m_arrayController == null) {
            m_arrayController = new ArrayController(m_username, m_password, DMUtilities.getUserID());
            m_arrayController.setEndPoint(m_coServerSoapURL);
        }
        return m_arrayController;
    }

    public synchronized DMStorageConfiguration getStorageConfigurationProxy() {
        if (m_storageConfiguration == null) {
            m_storageConfiguration = new DMStorageConfiguration(m_username, m_password, DMUtilities.getUserID());
            m_storageConfiguration.setEndPoint(m_coServerSoapURL);
        }
        return m_storageConfiguration;
    }

    public synchronized UIDMFabric getUIDMFabric() {
        if (m_uiDMFabric == null) {
            m_uiDMFabric = new UIDMFabric(m_coServerSoapURL, m_username, m_password);
        }
        return m_uiDMFabric;
    }

    // ---------------------------------------------------------------- collection status

    /** How far the DM has collected the device's data. */
    public CollectionStatus getCollectionStatus() throws DMConsoleException {
        String methodName = "getCollectionStatus()";
        DMDefaultLogger.logEntry(this, methodName);
        IntegerResult result = null;
        try {
            result = getStorageController().getCollectionStatus(getKey());
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        DMDefaultLogger.logExit(this, methodName);
        return new CollectionStatus(result.getValue());
    }

    protected void doInventoryCollectionCompleteVerification(CollectionStatus status) throws DMConsoleException {
        if (!status.isInventoryCollectionComplete()) {
            throw new DMConsoleException(INVENTORY_DATA_NOT_COMPLETED);
        }
    }

    protected void doRAIDCollectionCompleteVerification(CollectionStatus status) throws DMConsoleException {
        if (!status.isRAIDCollectionComplete()) {
            throw new DMConsoleException(INVENTORY_DATA_NOT_COMPLETED);
        }
    }

    protected void doHostCollectionCompleteVerification(CollectionStatus status) throws DMConsoleException {
        if (!status.isHostCollectionComplete()) {
            throw new DMConsoleException(INVENTORY_DATA_NOT_COMPLETED);
        }
    }

    // ---------------------------------------------------------------- reads

    /** The managed-object attributes of a device of the co-server. */
    protected Hashtable readMOAttributes(String deviceKey) throws DMConsoleException {
        String methodName = "readMOAttributes(String)";
        DMDefaultLogger.logEntry(this, methodName);
        HashtableResult result = null;
        try {
            result = getStorageController().getMOAttributes(deviceKey);
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        Hashtable attributes = result.getValue();
        if (attributes == null) {
            throwRuntimeException("No MO attributes returned by DM Coserver for device [" + deviceKey + "]!");
        }
        DMDefaultLogger.logExit(this, methodName);
        return attributes;
    }

    /** The keys of all array controllers (disk arrays) the co-server knows. */
    protected String[] readAllArrayControllersKeys() throws DMConsoleException {
        String methodName = "readAllArrayControllersKeys()";
        DMDefaultLogger.logEntry(this, methodName);
        StringArrayResult result = null;
        try {
            result = getProxyArrayController().getAllStorageControllers();
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        String[] keys = result.getValue();
        if (keys == null) {
            throwRuntimeException("No keys returned by DM Coserver!");
        }
        DMDefaultLogger.logExit(this, methodName);
        return keys;
    }

    /** All CIM agents the co-server knows. */
    protected DMCIMOM[] readAllCIMOMs() throws DMConsoleException {
        String methodName = "readAllCIMOMs()";
        DMDefaultLogger.logEntry(this, methodName);
        CIMOMArrayResult result = null;
        try {
            CIMOM cimom = new CIMOM(m_username, m_password, DMUtilities.getUserID());
            cimom.setEndPoint(m_coServerSoapURL);
            result = cimom.getAllCIMOMs();
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        DMDefaultLogger.logExit(this, methodName);
        return result.getValue();
    }

    /** The keys of the device's storage pools. */
    protected String[] readStoragePoolsKeys() throws DMConsoleException {
        String methodName = "readStoragePoolsKeys()";
        DMDefaultLogger.logEntry(this, methodName);
        StringArrayResult result = null;
        try {
            result = getStorageController().getAllStoragePools(getKey());
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        String[] keys = result.getValue();
        if (keys == null) {
            throwRuntimeException("No storage pool keys returned by DM Coserver!");
        }
        DMDefaultLogger.logExit(this, methodName);
        return keys;
    }

    /** The attributes (pool key to attribute table) of the given storage pools. */
    protected Hashtable readStoragePoolsAttributes(String[] poolKeys) throws DMConsoleException {
        String methodName = "readStoragePoolsAttributes(String[])";
        DMDefaultLogger.logEntry(this, methodName);
        if (poolKeys == null) {
            throw new NullPointerException("Argument [String[] poolKeys] is null!");
        }
        HashtableResult result = null;
        try {
            result = getStorageCatalog().getAttributesFor(poolKeys, getStoragePoolAttributesToRequest());
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        Hashtable attributes = result.getValue();
        if (attributes == null) {
            throwRuntimeException("No storage pools attributes returned by DM Coserver!");
        }
        DMDefaultLogger.logExit(this, methodName);
        return attributes;
    }

    /** One UIArray of this device for each storage pool of the pool key to attributes table. */
    protected ArrayList buildArraysList(Hashtable poolsData) throws DMConsoleException {
        ArrayList arrays = new ArrayList();
        if (poolsData != null) {
            for (Enumeration keys = poolsData.keys(); keys.hasMoreElements();) {
                String poolKey = (String) keys.nextElement();
                arrays.add(UIArray.getInstance(poolKey, (Hashtable) poolsData.get(poolKey), this));
            }
        }
        return arrays;
    }

    // ---------------------------------------------------------------- updates

    /** Reads the device's managed-object attributes. */
    protected void updateAttributes() throws DMConsoleException {
        refreshAttributes(readMOAttributes(getKey()));
        setFlags(INFO_ATTRIBUTES);
    }

    /** Reads the device's FC ports with their aliases in the fabric. */
    protected void updatePorts() throws DMConsoleException {
        String methodName = "updatePorts()";
        DMDefaultLogger.logEntry(this, methodName);
        StringArrayResult result = null;
        try {
            result = getStorageController().getPortWWPNs(getKey());
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        String[] wwpns = result.getValue();
        m_ports = (wwpns == null) ? new ArrayList()
                : getUIDMFabric().getAliasesForWWPNs(wwpns, null, null, getKey(), getPortDeviceType(), getPortDeviceName());
        setFlags(INFO_PORTS);
        DMDefaultLogger.logExit(this, methodName);
    }

    /** Reads the volumes of each storage pool; the pools must have been read. */
    protected void updateVolumes() throws DMConsoleException {
        if (m_volumespaces == null) {
            throwRuntimeException("Storage pool information is a prerequisite for the volumes of device [" + getKey() + "]!");
        }
        for (int i = 0; i < m_volumespaces.size(); i++) {
            ((UIArray) m_volumespaces.get(i)).updateVolumes();
        }
        setFlags(INFO_VOLUMES);
    }

    /** Reads the host ports defined for the device, with the name of each port's host. */
    protected void updateHostPorts() throws DMConsoleException {
        String methodName = "updateHostPorts()";
        DMDefaultLogger.logEntry(this, methodName);
        HashtableResultExt result = null;
        try {
            result = getStorageConfigurationProxy().getHostInfo(getKey(), new Hashtable(), false, false);
        } catch (Exception e) {
            DMDefaultLogger.logDebug(this, methodName, e);
            throwDMProxyException(e);
        }
        checkResultByError(result, false);
        Hashtable hostPorts = new Hashtable();
        Hashtable hosts = result.getValue();
        if (hosts != null) {
            for (Enumeration wwpns = hosts.keys(); wwpns.hasMoreElements();) {
                String wwpn = (String) wwpns.nextElement();
                Hashtable host = (Hashtable) hosts.get(wwpn);
                String hostName = (host == null) ? null : (String) host.get("Name");
                hostPorts.put(wwpn, new UIPortWWPN(wwpn, null, UIPortWWPN.HOST_DEVICE_PORT_WWPN, hostName));
            }
        }
        m_definedHostPorts = hostPorts;
        setFlags(INFO_HOST_PORTS);
        DMDefaultLogger.logExit(this, methodName);
    }

    /** Reads, for each volume, the host ports it is assigned to; volumes and host ports must have been read. */
    protected void updateVolumeMappings() throws DMConsoleException {
        ArrayList volumes = getVolumes();
        for (int i = 0; i < volumes.size(); i++) {
            ((UIVolume) volumes.get(i)).updateHostPorts();
        }
        setFlags(INFO_VOLUME_MAPPINGS);
    }

    /**
     * Called when a volume of the device was deleted and removed from its storage pool; the device
     * itself keeps no other list of volumes.
     */
    protected void updateDeviceOnDelete(UIVolume volume) {
    }

    // ---------------------------------------------------------------- device parts

    /** The FC ports (UIPortWWPN) of the device; null until the ports were read. */
    public ArrayList getPorts() {
        return m_ports;
    }

    /** The storage pools (UIArray) of the device; null until the pools were read. */
    public ArrayList getStoragePools() {
        return m_volumespaces;
    }

    /** The storage pool with the given key, or null. */
    public UIArray getArray(String arrayKey) {
        if (m_volumespaces != null) {
            for (int i = 0; i < m_volumespaces.size(); i++) {
                UIArray array = (UIArray) m_volumespaces.get(i);
                if (array.getKey().equals(arrayKey)) {
                    return array;
                }
            }
        }
        return null;
    }

    /** Drops a storage pool that no longer exists. */
    public void removeArray(UIArray array) {
        if (m_volumespaces != null) {
            m_volumespaces.remove(array);
        }
    }

    /** The volumes of all storage pools. */
    public ArrayList getVolumes() {
        ArrayList volumes = new ArrayList();
        if (m_volumespaces != null) {
            for (int i = 0; i < m_volumespaces.size(); i++) {
                volumes.addAll(((UIArray) m_volumespaces.get(i)).getVolumes());
            }
        }
        return volumes;
    }

    /** The volumes of all storage pools, in the order of the device's volume IDs if asked. */
    public ArrayList getVolumes(boolean sortByVolumeID) {
        ArrayList volumes = getVolumes();
        if (sortByVolumeID) {
            final Comparator idComparator = getVolumeIDComparator();
            Collections.sort(volumes, new Comparator() {
                public int compare(Object o1, Object o2) {
                    return idComparator.compare(((UIVolume) o1).getVolumeID(), ((UIVolume) o2).getVolumeID());
                }
            });
        }
        return volumes;
    }

    /** The volume with the given volume ID, or null. */
    public UIVolume getVolumeByID(String volumeID) {
        ArrayList volumes = getVolumes();
        for (int i = 0; i < volumes.size(); i++) {
            UIVolume volume = (UIVolume) volumes.get(i);
            if (volume.getVolumeID().equals(volumeID)) {
                return volume;
            }
        }
        return null;
    }

    /** Creates a volume in a storage pool of the device. */
    public UIVolume createVolume(UIArray array, long volumeSize) throws DMConsoleException {
        return array.createVolume(volumeSize);
    }

    /** Creates volumes in a storage pool of the device. */
    public Vector createVolumes(UIArray array, long volumeSize, int volumeCount, List createVolumeOps) throws DMConsoleException {
        return array.createVolumes(volumeSize, volumeCount, createVolumeOps);
    }

    /** Deletes the volume of the operation from its storage pool. */
    public boolean deleteVolume(DeleteVolumeOp deleteVolumeOp) throws DMConsoleException {
        UIArray array = getArray(deleteVolumeOp.getVolume().getArrayKey());
        if (array == null) {
            throwRuntimeException("The array with primary key [" + deleteVolumeOp.getVolume().getArrayKey() + "] was not found.");
        }
        return array.deleteVolume(deleteVolumeOp);
    }

    /** The host ports defined for the device (WWPN to UIPortWWPN); null until they were read. */
    public Hashtable getDefinedHostPorts() {
        return m_definedHostPorts;
    }

    /** Adds host ports seen in the SAN (WWPN to UIPortWWPN). */
    public void addSANHostPorts(Hashtable hostPorts) {
        m_sanHostPorts.putAll(hostPorts);
    }

    /** The host ports seen in the SAN and those defined for the device (WWPN to UIPortWWPN). */
    public Hashtable getAllHostPorts() {
        Hashtable all = new Hashtable(m_sanHostPorts);
        if (m_definedHostPorts != null) {
            all.putAll(m_definedHostPorts);
        }
        return all;
    }
}
