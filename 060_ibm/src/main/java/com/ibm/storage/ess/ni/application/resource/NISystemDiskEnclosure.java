package com.ibm.storage.ess.ni.application.resource;

/**
 * The information target implementation for an enclosure resource.
 */
public interface NISystemDiskEnclosure extends NIEnclosure
{
    /**
     * Returns the enclosure number
     * @return The current enclosure number
     */
    public int getEnclosureNumber();

    /**
     * Returns the number of storage device slots in this enclosure
     * @return The number of storage device slots
     */
    public int getNumStorageDeviceSlots();

    /**
     * Returns the number storage devices in this enclosure
     * @return The number of storage devices
     */
    public int getNumStorageDevices();
}
