package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: a software object as the registry or the product tree
 * holds it (key, install location, display name, install status).
 */
public class InstalledSoftwareObject implements SoftwareObject {

    private final SoftwareObjectKey key;
    private final String installLocation;
    private final String displayName;
    private final int installStatus;

    public InstalledSoftwareObject(SoftwareObjectKey key, String installLocation, String displayName, int installStatus) {
        this.key = key;
        this.installLocation = installLocation;
        this.displayName = displayName;
        this.installStatus = installStatus;
    }

    public SoftwareObjectKey getKey() { return key; }
    public String getInstallLocation() { return installLocation; }
    public String getDisplayName() { return displayName; }
    public int getInstallStatus() { return installStatus; }
}
