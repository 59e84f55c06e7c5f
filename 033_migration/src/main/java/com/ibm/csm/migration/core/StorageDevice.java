package com.ibm.csm.migration.core;

/**
 * A storage device, named by its machine type and serial, e.g. "2107.75ABCD1".
 * Its address and log-in are not in the input files, so they are placeholders to edit.
 */
public class StorageDevice implements CsmCliRender {

    private static final String ADD_DEVICE_FORMAT = "# {1}\nadddevice -devtype {0} -ip XX.XX.XX.XX -username XX -password XX\n";

    private final String deviceId;

    public StorageDevice(final String deviceId) {
        this.deviceId = deviceId.trim();
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The machine type, the part before the dot. */
    public String getMachineType() {
        final int dot = deviceId.indexOf('.');
        return dot < 0 ? "" : deviceId.substring(0, dot);
    }

    /** The serial, the part after the dot. */
    public String getSequence() {
        final int dot = deviceId.indexOf('.');
        return dot < 0 ? deviceId : deviceId.substring(dot + 1);
    }

    /** The device type of the replication manager: "ess" for 2105, "ds" for the others. */
    public String getDeviceType() {
        return "2105".equals(getMachineType()) ? "ess" : "ds";
    }

    public String getCliCommand() {
        return java.text.MessageFormat.format(ADD_DEVICE_FORMAT, new Object[] { getDeviceType(), deviceId });
    }

    public boolean equals(final Object o) {
        return o instanceof StorageDevice && ((StorageDevice) o).getSequence().equals(getSequence());
    }

    public int hashCode() {
        return getSequence().hashCode();
    }
}
