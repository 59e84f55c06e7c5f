package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NISystemDiskFRU;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;

/**
 * The information target implementation for a disk resource.
 */

public class NISystemDiskFRUImpl extends NIFRUImpl
    implements NISystemDiskFRU {
    private static final long serialVersionUID = 1L;
    
    protected String diskSerialNumber;

    protected int serverID;
    
    protected int fruEnclNumber;
    
    protected int diskCapacity;
    
    protected int diskRPM;
    
    protected String diskInterfaceType;
    
    protected int diskInterfaceRate;

    /** 
     * Creates a system disk FRU and sets the identifier's type.
     *
     * @param id Identifier associated with this DiskFRU
     * @param location The location on the box
     * @param rackNumber The relative number, of many, associated with this disk 
     * @param state The state of the disk
     * @param serverID The Server ID
     * @param fruEnclNumber The FRU enclosure number
     * @param diskCapacity The capacity of the disk
     * @param diskRPM The RPM of the disk
     * @param diskInterfaceType The interface type of the disk
     * @param diskInterfaceRate The interface rate of the disk
     */
    public NISystemDiskFRUImpl(NIFRUID id,
    		String location,
            int rackNumber,
            int state,
            int serverID,
            int fruEnclNumber,
            int diskCapacity,
            int diskRPM,
            String diskInterfaceType,
            int diskInterfaceRate) {
    	 // The superclass receives the identity and placement values. The disk-specific values
    	 // below are stored only in this class.
    	 super(id, location, rackNumber, state);
        this.serverID = serverID;
        this.fruEnclNumber = fruEnclNumber;
        this.diskCapacity = diskCapacity;
        this.diskRPM = diskRPM;
        this.diskInterfaceType = diskInterfaceType;
        this.diskInterfaceRate = diskInterfaceRate;
        // This marks the caller's identifier object with this resource's type, after the
        // superclass has already taken it. A null id fails here with NullPointerException.
        id.setType(NISystemDiskFRU.class);
    }


    /**
	 * Returns the disk serial number of the disk
     * @return The disk serial number associated with this disk
	 */
    public String getDiskSerialNumber() {
    	return diskSerialNumber;
    }

    /**
	 * Returns the "Server ID" of the host server
     * @return Server ID of this host
	 */
    public int getServerID() {
        return serverID;
    }

    /**
	 * Returns the "FRU enclosure number" hosting this disk
     * @return The "FRU enclosure number"
	 */
    public int getFRUEnclosureNumber() {
        return fruEnclNumber;
    }

    
    /**
	 * Sets FRU enclosure number this frame
	 * @param fruEnclNumber The FRU enclosure NUmber
	 */
    public void setFRUEnclosureNumber(int fruEnclNumber) {
        // The FRU enclosure number is the only disk value with a setter. The others are fixed at
        // construction.
        addChangedMethod("setFRUEnclosureNumber");
        this.fruEnclNumber = fruEnclNumber;
    }

    /**
	 * Returns the capacity of this disk
     * @return The capacity of this disk
	 */
    public int getDiskCapacity() {
        return diskCapacity;
    }

    /**
	 * Returns the RPM of the disk
     * @return The RPM of the disk
	 */
    public int getDiskRPM() {
        return diskRPM;
    }


    /**
	 * Returns the interface type
     * @return The interface type
	 */
    public String getDiskInterfaceType() {
        return diskInterfaceType;
    }


    /**
	 * Returns the interface rate
     * @return The interface rate
	 */
    public int getDiskInterfaceRate() {
        return diskInterfaceRate;
    }

    /**
     * The state and rack number printed here come from the superclass fields set in the
     * constructor.
     */
    public String toString() {
    	StringBuffer buffer = new StringBuffer("NISystemDiskFRU: [");

    	buffer.append("id = " + id + ", ");
    	buffer.append("rackNumber = " + rackNumber + ", ");
    	buffer.append("state = " + state + ", ");
    	buffer.append("diskSerialNumber = " + diskSerialNumber + ", ");
        buffer.append("serverID  = " + serverID + ", ");
        buffer.append("fruEnclNumber = " + fruEnclNumber + ", ");
    	buffer.append("diskCapacity = " + diskCapacity + ", ");
    	buffer.append("diskRPM = " + diskRPM + ", ");
    	buffer.append("diskInterfaceType = " + diskInterfaceType + ", ");
    	buffer.append("diskInterfaceRate = " + diskInterfaceRate + "]");

    	return buffer.toString();
    }
}
