package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISystemDiskEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * The information target implementation for an enclosure resource.
 */

public class NISystemDiskEnclosureImpl extends NIEnclosureImpl
	implements NISystemDiskEnclosure {
    private static final long serialVersionUID = 1L;

	// Current enclosure number, of many, within the rack
	protected int enclosureNumber;
	
	// Number of storage device slots
	protected int numStorageDeviceSlots;
	
	// Number of storage devices (the number installed)
	protected int numStorageDevices;
	
    /** 
     * Creates a system disk enclosure without location and EC level.
     *
     * @param id Identifier associated with this enclosure
     * @param rackNumber The relative number, of many, associated with this enclosure 
     * @param enclosureNumber The current enclosure (within a rack) number of many
     * @param numStorageDeviceSlots The number of device slots in the enclosure
     * @param numStorageDevices The number of device installed in the enclosure
     */
    public NISystemDiskEnclosureImpl(NIEnclosureID id,
                              int rackNumber,
                              int enclosureNumber,
                              int numStorageDeviceSlots,
                              int numStorageDevices) {
    	// Location and EC level are passed as null, so toString prints them as "null". The rack
    	// number goes to the superclass, and the enclosure values are kept here.
    	super(id, null, rackNumber, null);
    	this.enclosureNumber = enclosureNumber;
    	this.numStorageDeviceSlots = numStorageDeviceSlots;
    	// The slot and device counts are stored as given. Nothing checks that devices fit within
    	// slots or that either count is non-negative.
    	this.numStorageDevices = numStorageDevices;
    }

    /**
	 * Returns the enclosure number
     * @return The current enclosure number
	 */
    public int getEnclosureNumber() {
        return enclosureNumber;
    }

    /**
	 * Returns the number of storage device slots in this enclosure
     * @return The number of storage device slots
	 */
    public int getNumStorageDeviceSlots() {
        return numStorageDeviceSlots;
    }

    /**
	 * Returns the number storage devices in this enclosure
     * @return The number of storage devices
	 */
    public int getNumStorageDevices() {
        return numStorageDevices;
    }

	/**
	 * id, location, rackNumber and eCLevel are inherited from the superclass. This shows the null
	 * location and EC level that the constructor passed.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("NISystemDiskEnclosure: [");

		buffer.append("id = " + id + ", ");
		buffer.append("location = " + location + ", ");
		buffer.append("rackNumber = " + rackNumber + ", ");
		buffer.append("eCLevel = " + eCLevel + ", ");
		buffer.append("enclosureNumber = " + enclosureNumber + ", ");
		buffer.append("numStorageDeviceSlots = " + numStorageDeviceSlots + ", ");
		buffer.append("numStorageDevices = " + numStorageDevices + "]");

		return buffer.toString();
	}
}
