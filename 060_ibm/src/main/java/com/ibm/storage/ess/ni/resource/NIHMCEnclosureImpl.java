package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHMCEnclosure;
import com.ibm.storage.ess.ni.identifiers.NIEnclosureID;

/**
 * HMC enclosure. Ordering uses only the hardware management console number.
 */
public class NIHMCEnclosureImpl extends NIEnclosureImpl implements NIHMCEnclosure, Comparable {
    // ********************************************************************************
    // ** Class serial version id.
    // ********************************************************************************
    private static final long serialVersionUID = 1L;

    protected String firmwareLevel;

    /**
     * Held by reference. The array given to the constructor or setter and the one returned by
     * getInterfaceIDs are the same object, so outside changes show here.
     */
    protected int interfaceIDs[];

    protected int enclosureState;

    protected String hostname;

    protected int hardwareManagementConsoleNumber;

    /**
     * Set up the information of the enclosure.
     * @param id - The enclosure id
     * @param location - The enclosure location
     * @param rackNumber - The enclosure rack
     * @param eCLevel - The engineering level for the enclosure
     * @param firmwareLevel - The firmware level of the enclosure
     * @param interfaceIDs - The interface ids for the enclosure 
     * @param enclosureState - The enclosure state
     * @param hostname - The hostname for the enclosure
     * @param hardwareManagementConsoleNumber - The hmc number
     */
    public NIHMCEnclosureImpl(
            NIEnclosureID id,
            String location,
            int rackNumber,
            String eCLevel,
            String firmwareLevel,
            int[] interfaceIDs,
            int enclosureState,
            String hostname,
            int hardwareManagementConsoleNumber) {
        super(id, location, rackNumber, eCLevel);
        this.firmwareLevel = firmwareLevel;
        this.interfaceIDs = interfaceIDs;
        this.enclosureState = enclosureState;
        this.hostname = hostname;
        this.hardwareManagementConsoleNumber = hardwareManagementConsoleNumber;
    }
    
    /**
     * Leaves every field null or 0. toString then prints interfaceIDs = null.
     */
    public NIHMCEnclosureImpl() {}

    // ********************************************************************************
    // ** Methods to support NIHMCEnclosure.
    // ********************************************************************************
    /**
     * @return Returns the firmwareLevel.
     */
    public String getFirmwareLevel() {
        return firmwareLevel;
    }

    /**
     * @return Returns the interfaceIDs.
     */
    public int[] getInterfaceIDs() {
        return interfaceIDs;
    }

    /**
     * @return Returns the enclosureState.
     */
    public int getEnclosureState() {
        return enclosureState;
    }

    /**
     * @param firmwareLevel The firmwareLevel to set.
     */
    public void setFirmwareLevel(String firmwareLevel) {
    	addChangedMethod("setFirmwareLevel");
        this.firmwareLevel = firmwareLevel;
    }

    /**
     * @param interfaceIDs The interfaceIDs to set.
     */
    public void setInterfaceIDs(int[] interfaceIDs) {
    	addChangedMethod("setInterfaceIDs");
        this.interfaceIDs = interfaceIDs;
    }

    /**
     * @param enclosureState The enclosureState to set.
     */
    public void setEnclosureState(int enclosureState) {
    	addChangedMethod("setEnclosureState");
        this.enclosureState = enclosureState;
    }

    public String getHostName() {
        return this.hostname;
    }

    public int getHardwareManagementConsoleNumber() {
        return hardwareManagementConsoleNumber;
    }
    // ********************************************************************************
    // ** Methods to support Object interface.
    // ********************************************************************************

    public String toString() {
        // Produces null for a null array, "[]" for an empty one, and "[3, 5, 7]" for {3, 5, 7}.
        String sInterfaceIDs = null;
        if (interfaceIDs != null) {
            sInterfaceIDs = "[";
            // The loop stops before the last element so that no trailing comma is written.
            for (int i = 0; i < interfaceIDs.length - 1; i++) {
                sInterfaceIDs += interfaceIDs[i] + ", ";
            }
            // Guards against index -1 on an empty array.
            if (interfaceIDs.length != 0) {
                sInterfaceIDs += interfaceIDs[interfaceIDs.length - 1];
            }
            sInterfaceIDs += "]";
        }

        StringBuffer buffer = new StringBuffer("NIHMCEnclosure: [");
        buffer.append("id = " + id + ", ");
        buffer.append("location = " + location + ", ");
        buffer.append("rackNumber = " + rackNumber + ", ");
        buffer.append("eCLevel = " + eCLevel + ", ");
        buffer.append("firmwareLevel = " + firmwareLevel + ", ");
        buffer.append("interfaceIDs = " + sInterfaceIDs + ", ");
        buffer.append("enclosureState = " + enclosureState + ", ");
        buffer.append("hostname = " + hostname + ", ");
        buffer.append("hardwareManagementConsoleNumber = " + hardwareManagementConsoleNumber + "]");

        return buffer.toString();
    }

    // Orders enclosures by their hardware management console number.
    public int compareTo(Object o) {
        // Any other object, including null, compares as equal (0).
        if (o instanceof NIHMCEnclosureImpl) {
            int hmcNumber = ((NIHMCEnclosureImpl) o).getHardwareManagementConsoleNumber();
            // Uses comparisons rather than subtraction, so extreme values cannot overflow.
            // Integer.MIN_VALUE against 1 gives -1.
            if (this.getHardwareManagementConsoleNumber() > hmcNumber) {
                return 1;
            } else if (this.getHardwareManagementConsoleNumber() == hmcNumber) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }
}
