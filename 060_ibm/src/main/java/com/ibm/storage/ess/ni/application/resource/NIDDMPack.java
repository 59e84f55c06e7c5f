package com.ibm.storage.ess.ni.application.resource;

/**
 * Interface for representing disk packs.
 *
 */
public interface NIDDMPack extends NIResource {
    // Constants for disk classes
    public static final int DISK_CLASS_UNKNOWN = -1;
    public static final int DISK_CLASS_RESERVED = 0;
    public static final int DISK_CLASS_ENTERPRISE = 1;
    public static final int DISK_CLASS_ATA = 2;
    /**
     * Class 3 is unused, as in NIArray and NIArraySite. The three types share the same numbers, so
     * disk classes compare directly across them.
     */
    public static final int DISK_CLASS_SOLID_STATE = 4;
    public static final int DISK_CLASS_SATA = 5;

    /**
     * Retrieve the storage capacity of the disk pack.
     * @return capacity in bytes.
     */
    public double getCapacity();

    /**
     * Get the class of the disks in the pack.
     * @return the disk class
     */
    public int getDiskClass();

    /**
     * Get the RPM of the disks in the pack.
     * @return the RPM
     */
    public double getRPM();

    /**
     * Get the number of disks in this pack.
     * @return the number of disks.
     */
    public int getQuantity();

    /**
     * Set the number of disks in this pack.
     * @param quantity the number of disks.
     */
    public void setQuantity(int quantity);
}
