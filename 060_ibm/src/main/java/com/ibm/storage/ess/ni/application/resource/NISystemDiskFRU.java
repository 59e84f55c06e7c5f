package com.ibm.storage.ess.ni.application.resource;

/**
 * The information target implementation for a disk resource.
 */
public interface NISystemDiskFRU extends NIFRU
{
    /**
     * Returns the disk serial number of the disk
     * @return The disk serial number associated with this disk
     */
    public String getDiskSerialNumber();

    /**
     * Returns the "Server ID" of the host server
     * @return Server ID of this host
     */
    public int getServerID();

    /**
     * Returns the "FRU enclosure number" hosting this disk
     * @return The "FRU enclosure number"
     */
    public int getFRUEnclosureNumber();

    /**
     * Sets FRU enclosure number this frame
     * @param fruEnclNumber The FRU enclosure NUmber
     */
    public void setFRUEnclosureNumber(int fruEnclNumber);

    /**
     * Returns the capacity of this disk
     * @return The capacity of this disk
     */
    public int getDiskCapacity();

    /**
     * Returns the RPM of the disk
     * @return The RPM of the disk
     */
    public int getDiskRPM();

    /**
     * Returns the interface type
     * @return The interface type
     */
    public String getDiskInterfaceType();

    /**
     * Returns the interface rate
     * @return The interface rate
     */
    public int getDiskInterfaceRate();
}
