package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.io.Serializable;

/**
 * This class packages the various storage data of one extent pool.
 */
public class NIExtentPoolClientData implements Serializable
{

    /**
     * Serializing this object also serializes extentPool and every element of raidTypes, so those
     * types must be serializable for writeObject to succeed.
     */
    private static final long serialVersionUID = 1L;
    
    private NIExtentPool extentPool;
    
    /**
     * The constructor stores the caller's array and the getter returns that same array, so a
     * change made through either reference shows in the other.
     */
    private NIRaidType[] raidTypes;
    
    /**
     * The GB and MB values are passed in separately. Nothing here converts between them or checks
     * that they agree.
     */
    private double       totalStorageGB;

    private double       totalRawStorageGB;

    private double       allocatedStorageGB;

    private double       reservedStorageGB;

    private double       availableStorageGB;

    private double       availableVirtualStorageGB;

    private double       availableRawStorageGB;
    
    private boolean      thresholdExceeded;

    private long totalStorageMB;
    
    /**
     * Read by getAvailableStorageMB, and printed in toString under the field's own name.
     */
    private long availabeStorageMB;
    
    private long allocatedStorageMB;
    
    private long reservedStorageMB;
    
    /**
     * Constructor.
     * 
     * @param extentPool
     * @param raidTypes
     * @param totalStorageGB
     * @param totalRawStorageGB
     * @param allocatedStorageGB
     * @param reservedStorageGB
     * @param availableStorageGB
     * @param availableVirtualStorageGB
     * @param availableRawStorageGB
     * @param thresholdExceeded
     * @param totalStorageMB
     * @param availabeStorageMB
     * @param allocatedStorageMB
     * @param reservedStorageMB
     */
    protected NIExtentPoolClientData (
            NIExtentPool extentPool,
            NIRaidType[] raidTypes,
            double totalStorageGB,
            double totalRawStorageGB,
            double allocatedStorageGB,
            double reservedStorageGB,
            double availableStorageGB,
            double availableVirtualStorageGB,
            double availableRawStorageGB,
            boolean thresholdExceeded,
            long totalStorageMB,
            long availabeStorageMB,
            long allocatedStorageMB,
            long reservedStorageMB)
    {
        this.extentPool = extentPool;
        this.raidTypes = raidTypes;
        this.totalStorageGB = totalStorageGB;
        this.totalRawStorageGB = totalRawStorageGB;
        this.allocatedStorageGB = allocatedStorageGB;
        this.reservedStorageGB = reservedStorageGB;
        this.availableStorageGB = availableStorageGB;
        this.availableVirtualStorageGB = availableVirtualStorageGB;
        this.availableRawStorageGB = availableRawStorageGB;
        this.thresholdExceeded = thresholdExceeded;
        this.totalStorageMB = totalStorageMB;
        this.availabeStorageMB = availabeStorageMB;
        this.allocatedStorageMB = allocatedStorageMB;
        this.reservedStorageMB = reservedStorageMB;
    }

    /**
     * 
     * @return The NIExtentPool whose data is being packaged.
     */
    public NIExtentPool getExtentPool()
    {
        return extentPool;
    }

    /**
     * 
     * @return The ID of the NIExtentPool whose data is being packaged.
     */
    public NIExtentPoolID getExtentPoolID()
    {
        // Throws NullPointerException when extentPool is null. The cast assumes getID returns an
        // NIExtentPoolID.
        return (NIExtentPoolID)extentPool.getID();
    }

    /**
     * 
     * @return An array of the extent pool's RAID {@link NIRaidType}s
     */
    public NIRaidType[] getRaidTypes()
    {
        return raidTypes;
    }

    /**
     * 
     * @return The total storage of the extent pool in GB.
     */
    public double getTotalStorageGB()
    {
        return totalStorageGB;
    }

    /**
     * 
     * @return The raw-total storage of the extent pool in GB.
     */
    public double getTotalRawStorageGB()
    {
        return totalRawStorageGB;
    }

    /**
     * 
     * @return The allocated storage of the extent pool in GB.
     */
    public double getAllocatedStorageGB()
    {
        return allocatedStorageGB;
    }

    /**
     * 
     * @return The reserved storage of the extent pool in GB.
     */
    public double getReservedStorageGB()
    {
        return reservedStorageGB;
    }

    /**
     * 
     * @return The available storage of the extent pool in GB.
     */
    public double getAvailableStorageGB()
    {
        return availableStorageGB;
    }

    /**
     * 
     * @return The available virtual storage of the extent pool in GB.
     */
    public double getAvailableVirtualStorageGB()
    {
        return availableVirtualStorageGB;
    }

    /**
     * 
     * @return The available raw storage of the extent pool in GB.
     */
    public double getAvailableRawStorageGB()
    {
        return availableRawStorageGB;
    }
    
    /**
     * 
     * @return Whether the extent pool threshold is exceeded.
     */
    public boolean getThresholdExceeded()
    {
        return thresholdExceeded;
    }

    /**
     * 
     * @return  The total storage of the extent pool in Megabytes.
     */
    public long getTotalStorageMB()
    {
        return totalStorageMB;
    }

    /**
     * 
     * @return  The available storage of the extent pool in Megabytes.
     */
    public long getAvailableStorageMB()
    {
        return availabeStorageMB;
    }

    /**
     * 
     * @return  The allocated storage of the extent pool in Megabytes.
     */
    public long getAllocatedStorageMB()
    {
        return allocatedStorageMB;
    }

    /**
     * 
     * @return  The reserved storage of the extent pool in Megabytes.
     */
    public long getReservedStorageMB()
    {
        return reservedStorageMB;
    }

    /**
     * 
     * @return A String representation of this class.
     */
    @Override
    public String toString()
    {
        // Lists every field except raidTypes. Each entry, including the last, is followed by ", ".
        StringBuffer b = new StringBuffer();
        b.append("extentPool = "+extentPool).append(", ");
        b.append("totalStorageGB = "+totalStorageGB).append(", ");
        b.append("totalRawStorageGB = "+totalRawStorageGB).append(", ");
        b.append("allocatedStorageGB = "+allocatedStorageGB).append(", ");
        b.append("reservedStorageGB = "+reservedStorageGB).append(", ");
        b.append("availableStorageGB = "+availableStorageGB).append(", ");
        b.append("availableVirtualStorageGB = "+availableVirtualStorageGB).append(", ");
        b.append("availableRawStorageGB = "+availableRawStorageGB).append(", ");
        b.append("thresholdExceeded = "+thresholdExceeded).append(", ");
        b.append("totalStorageMB = "+totalStorageMB).append(", ");
        b.append("availabeStorageMB = "+availabeStorageMB).append(", ");
        b.append("allocatedStorageMB = "+allocatedStorageMB).append(", ");
        b.append("reservedStorageMB = "+reservedStorageMB).append(", ");
        return b.toString();
    }
}
