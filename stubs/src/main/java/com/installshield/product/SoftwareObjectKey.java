package com.installshield.product;

/**
 * Stand-in for the wizard installer runtime: key of a software object (UID, version, instance).
 */
public class SoftwareObjectKey {

    private String UID;
    private SoftwareVersion version;
    private int instance = 1;

    public SoftwareObjectKey() { }

    public SoftwareObjectKey(String uid, SoftwareVersion version) {
        this.UID = uid;
        this.version = version;
    }

    public String getUID() { return UID; }
    public void setUID(String s) { UID = s; }
    public SoftwareVersion getVersion() { return version; }
    public void setVersion(SoftwareVersion v) { version = v; }
    public int getInstance() { return instance; }
    public void setInstance(int i) { instance = i; }

    public String toString() { return UID + (version == null ? "" : " " + version) + " #" + instance; }
}
