package com.ibm.csm.migration.core;

/**
 * A volume named "device:volume", e.g. "2107.75ABCD1:1000". Its device is registered with the
 * session manager. The first two digits of the volume number are its logical subsystem.
 */
public class Volume {

    private final String name;

    private final StorageDevice device;

    private final String volumeNumber;

    public Volume(final String name, final SessionManager mgr) {
        final int colon = name.lastIndexOf(':');
        if (colon <= 0 || colon == name.length() - 1) {
            throw new IllegalArgumentException("Volume name must be device:volume: " + name);
        }
        this.name = name;
        this.volumeNumber = name.substring(colon + 1).trim();
        this.device = new StorageDevice(name.substring(0, colon));
        if (mgr != null) {
            mgr.addStorageDevice(device);
        }
    }

    public String getName() {
        return name;
    }

    public StorageDevice getDevice() {
        return device;
    }

    public String getVolumeNumber() {
        return volumeNumber;
    }

    public String getLss() {
        return volumeNumber.length() > 2 ? volumeNumber.substring(0, 2) : volumeNumber;
    }

    /** The volume id the replication manager uses. */
    public String getCsmId() {
        return device.getDeviceType().toUpperCase() + ":" + device.getDeviceId() + ":VOL:" + volumeNumber;
    }

    public boolean equals(final Object o) {
        return o instanceof Volume && ((Volume) o).getCsmId().equals(getCsmId());
    }

    public int hashCode() {
        return getCsmId().hashCode();
    }
}
