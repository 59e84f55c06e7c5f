/*
 * Holds an address group's attributes (ID, device type, base logical volume number and three
 * counts) so they can be passed around as an NIAddressGroup. Values come either all at once
 * through the full constructor or one at a time through setters. Every setter except setID records
 * its own name with addChangedMethod before storing the value, while the constructor and setID
 * record nothing. The getters return the stored fields unchanged, and toString lists all six
 * fields in a fixed order.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIAddressGroup;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

/**
 * Simple data class used to pass NIAddressGroup information.
 * 
 */
public class NIAddressGroupImpl extends NIResourceImpl implements NIAddressGroup {
    private static final long serialVersionUID = 1L;

    /**
     * Declared as NIAddressGroupID but handed out through the wider NIResourceID type by getID.
     */
    protected NIAddressGroupID  id;

    protected NIDeviceType      deviceType;

    protected int               baseLogicalVolumeNumber;

    protected int               numLogicalVolumeNumbers;

    protected int               numLogicalSubsystem;

    protected int               numConfiguredVolumes;

    /**
     * Leaves references null and every count at zero, for callers that fill the object through the
     * setters.
     */
    public NIAddressGroupImpl() {
    }

    /**
     * Stores all six values directly without calling addChangedMethod, so arguments given here are
     * not recorded as changes.
     */
    public NIAddressGroupImpl(NIAddressGroupID id, NIDeviceType deviceType, int baseLogicalVolumeNumber,
            int numLogicalVolumeNumbers, int numLogicalSubsystem, int numConfiguredVolumes) {
        this.id = id;
        this.deviceType = deviceType;
        this.baseLogicalVolumeNumber = baseLogicalVolumeNumber;
        this.numLogicalVolumeNumbers = numLogicalVolumeNumbers;
        this.numLogicalSubsystem = numLogicalSubsystem;
        this.numConfiguredVolumes = numConfiguredVolumes;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIResource#getID()
     */
    @Override
    public NIResourceID getID() {
        // Returns null when the object was built with the no-arg constructor and setID was never
        // called.
        return id;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIAddressGroup#getDeviceType()
     */
    @Override
    public NIDeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIAddressGroup#getBaseLogicalVolumeNumber()
     */
    @Override
    public int getBaseLogicalVolumeNumber() {
        return baseLogicalVolumeNumber;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIAddressGroup#getNumLogicalVolumeNumbers()
     */
    @Override
    public int getNumLogicalVolumeNumbers() {
        return numLogicalVolumeNumbers;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIAddressGroup#getNumLogicalSubsystem()
     */
    @Override
    public int getNumLogicalSubsystem() {
        return numLogicalSubsystem;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIAddressGroup#getNumConfiguredVolumes()
     */
    @Override
    public int getNumConfiguredVolumes() {
        return numConfiguredVolumes;
    }

    /**
     * Records the setter's own name before assigning; the other setters below follow the same
     * pattern, apart from setID.
     */
    public void setBaseLogicalVolumeNumber(int baseLogicalVolumeNumber) {
        this.addChangedMethod("setBaseLogicalVolumeNumber");
        this.baseLogicalVolumeNumber = baseLogicalVolumeNumber;
    }

    public void setDeviceType(NIDeviceType type) {
        this.addChangedMethod("setDeviceType");
        this.deviceType = type;
    }

    /**
     * Records no change. The cast throws ClassCastException for any NIResourceID that is not an
     * NIAddressGroupID; a null argument is stored as null.
     */
    public void setID(NIResourceID groupID) {
        this.id = (NIAddressGroupID) groupID;
    }

    public void setNumConfiguredVolumes(int numConfiguredVolumes) {
        this.addChangedMethod("setNumConfiguredVolumes");
        this.numConfiguredVolumes = numConfiguredVolumes;
    }

    public void setNumLogicalSubsystem(int numLogicalSubsystem) {
        this.addChangedMethod("setNumLogicalSubsystem");
        this.numLogicalSubsystem = numLogicalSubsystem;
    }

    public void setNumLogicalVolumeNumbers(int numLogicalVolumeNumbers) {
        this.addChangedMethod("setNumLogicalVolumeNumbers");
        this.numLogicalVolumeNumbers = numLogicalVolumeNumbers;
    }
    
    @Override
    public String toString() {
        // Produces one line such as "NIAddressGroup: [id = ..., ..., numConfiguredVolumes = 4]"; a
        // null id or deviceType prints as "null" through string concatenation.
        StringBuffer buffer = new StringBuffer("NIAddressGroup: [");

        buffer.append("id = " + id + ", ");
        buffer.append("deviceType = " + deviceType + ", ");
        buffer.append("baseLogicalVolumeNumber = " + baseLogicalVolumeNumber + ", ");
        buffer.append("numLogicalVolumeNumbers = " + numLogicalVolumeNumbers + ", ");
        buffer.append("numLogicalSubsystem = " + numLogicalSubsystem + ", ");
        buffer.append("numConfiguredVolumes = " + numConfiguredVolumes + "]");

        return buffer.toString();
    }
}
