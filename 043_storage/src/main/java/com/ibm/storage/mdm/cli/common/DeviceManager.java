package com.ibm.storage.mdm.cli.common;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMStorageCatalog;
import com.ibm.storage.mdm.dm.coserver.proxy.StorageController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Finds the storage devices the device manager knows, their volumes and attributes, through the
 * storage-controller service of the device-manager server. A device's primary key is
 * "type-serial-vendor"; its type names the family: 2105 ESS, 2145 SVC, 1750 DS6000, 2107 DS8000.
 */
public class DeviceManager {

    public static final String TYPE_ESS = "2105";
    public static final String TYPE_SVC = "2145";
    public static final String TYPE_DS6000 = "1750";
    public static final String TYPE_DS8000 = "2107";

    private final MetaMethod method;

    /**
     * @param method the command the devices are asked for, named in errors; may be null
     */
    public DeviceManager(MetaMethod method) {
        this.method = method;
    }

    private StorageController controller() throws MetaProcessException {
        StorageController controller = CommonContext.getInstance().getDmStorageController();
        if (controller == null) {
            throw new MetaProcessException(method, "common.communicationFailure", null);
        }
        return controller;
    }

    /**
     * @return the keys of all storage controllers the device manager knows, by family
     */
    public DevicePKs getAllDevices() throws MetaProcessException {
        StringArrayResult result;
        try {
            result = controller().getAllStorageControllers();
        } catch (MetaProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MetaProcessException(method, "common.communicationFailure", null);
        }
        DMMessageHandler.interpretCmdResultMessageErr(method, result);
        String[] keys = result.getValue();
        DevicePKs pks = new DevicePKs();
        for (int i = 0; keys != null && i < keys.length; i++) {
            pks.add(keys[i]);
        }
        return pks;
    }

    /**
     * @param family "ESS", "SVC", "DS6000" or "DS8000"
     * @return the keys of the devices of that family; none for another name
     */
    public String[] getDevicePKs(String family) throws MetaProcessException {
        DevicePKs pks = getAllDevices();
        if ("ESS".equalsIgnoreCase(family)) {
            return pks.getEssDevices();
        } else if ("SVC".equalsIgnoreCase(family)) {
            return pks.getSvcDevices();
        } else if ("DS6000".equalsIgnoreCase(family)) {
            return pks.getDs6000Devices();
        } else if ("DS8000".equalsIgnoreCase(family)) {
            return pks.getDs8000Devices();
        }
        return new String[0];
    }

    /**
     * @return the keys of the volumes of the given devices, device by device, pool by pool
     */
    public String[] getVolumes(String[] devicePKs) throws MetaProcessException {
        List volumes = new ArrayList();
        try {
            for (int i = 0; i < devicePKs.length; i++) {
                StringArrayResult pools = controller().getAllStoragePools(devicePKs[i]);
                DMMessageHandler.interpretCmdResultMessageErr(method, pools);
                String[] poolKeys = pools.getValue();
                for (int j = 0; poolKeys != null && j < poolKeys.length; j++) {
                    StringArrayResult vols = controller().getAllVolumesByStoragePool(poolKeys[j]);
                    DMMessageHandler.interpretCmdResultMessageErr(method, vols);
                    if (vols.getValue() != null) {
                        volumes.addAll(Arrays.asList(vols.getValue()));
                    }
                }
            }
        } catch (MetaProcessException e) {
            throw e;
        } catch (Exception e) {
            throw new MetaProcessException(method, "common.communicationFailure", null);
        }
        return (String[]) volumes.toArray(new String[volumes.size()]);
    }

    /**
     * @return the value of an attribute of the device as the storage catalog holds it ("IpAddress",
     *         "Model", "Type", "Serial" ...), or null if the attribute is unknown
     */
    public String getDeviceProperty(String devicePK, String attribute) throws MetaProcessException {
        HashtableResult result;
        DMStorageCatalog catalog = CommonContext.getInstance().getDmStorageCatalogProxy();
        if (catalog == null) {
            throw new MetaProcessException(method, "common.communicationFailure", null);
        }
        try {
            result = catalog.getAttributesFor(devicePK);
        } catch (Exception e) {
            throw new MetaProcessException(method, "common.communicationFailure", null);
        }
        DMMessageHandler.interpretCmdResultMessageErr(method, result);
        Hashtable attrs = result.getValue();
        Object value = attrs == null ? null : attrs.get(attribute);
        return value == null ? null : value.toString();
    }
}
