/*
 * Holds a volume's device id and its full name, "device:volume"; equality, hashing and toString
 * use only that name, so two volumes with the same full name are one volume.
 */
package com.ibm.csm.migration.cli;

/**
 * A volume as the CLI input names it: its device id and its name "device:volume".
 */
public class CLIVolume {

    private final String deviceId;

    private final String name;

    public CLIVolume(final String deviceId, final String volume) {
        this.deviceId = deviceId;
        this.name = deviceId + ":" + volume;
    }

    /** Parses "device:volume". */
    public static CLIVolume parse(final String name) {
        // Splits at the last colon, so "a:b:1000" gives device "a:b" and volume "1000"; a name
        // with no colon, or with its only colon first, throws.
        final int colon = name.lastIndexOf(':');
        if (colon <= 0) {
            throw new IllegalArgumentException("Volume must be device:volume: " + name);
        }
        return new CLIVolume(name.substring(0, colon), name.substring(colon + 1));
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    public boolean equals(final Object o) {
        return o instanceof CLIVolume && ((CLIVolume) o).name.equals(name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
