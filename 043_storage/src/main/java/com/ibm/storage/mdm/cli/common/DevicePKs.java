package com.ibm.storage.mdm.cli.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The primary keys ("type-serial-vendor") of the storage devices the device manager knows, by
 * device family.
 */
public class DevicePKs {

    private final List essDevices = new ArrayList();
    private final List svcDevices = new ArrayList();
    private final List ds6000Devices = new ArrayList();
    private final List ds8000Devices = new ArrayList();

    /**
     * Files a key under its family, read from its machine type; keys of other types are left out.
     */
    void add(String key) {
        List family = familyOf(key);
        if (family != null) {
            family.add(key);
        }
    }

    private List familyOf(String key) {
        if (key.startsWith(DeviceManager.TYPE_ESS + "-")) {
            return essDevices;
        } else if (key.startsWith(DeviceManager.TYPE_SVC + "-")) {
            return svcDevices;
        } else if (key.startsWith(DeviceManager.TYPE_DS6000 + "-")) {
            return ds6000Devices;
        } else if (key.startsWith(DeviceManager.TYPE_DS8000 + "-")) {
            return ds8000Devices;
        }
        return null;
    }

    public String[] getEssDevices() {
        return (String[]) essDevices.toArray(new String[essDevices.size()]);
    }

    public String[] getSvcDevices() {
        return (String[]) svcDevices.toArray(new String[svcDevices.size()]);
    }

    public String[] getDs6000Devices() {
        return (String[]) ds6000Devices.toArray(new String[ds6000Devices.size()]);
    }

    public String[] getDs8000Devices() {
        return (String[]) ds8000Devices.toArray(new String[ds8000Devices.size()]);
    }
}
