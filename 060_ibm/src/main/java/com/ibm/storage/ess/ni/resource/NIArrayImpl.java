/*
 * Carries one array's configuration as an NIArray: its ID, linked rank, RAID type, array sites and
 * their configurations, device adapter pair, disk characteristics, status, rank position, data
 * state and pending action. It is filled either by the full constructor or by setters. Every
 * setter except setID records its own name through addChangedMethod, and the constructor records
 * nothing. The disk class is adjusted in two places: the constructor forces it to 10 when the DA
 * pair type is 3, and deserialization turns a stored 0 into 1. toString flattens the site
 * configurations, and at most the first two site IDs, into one line.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Simple data class used to pass NIArray information.
 * 
 */
public class NIArrayImpl extends NIResourceImpl implements NIArray {

    /**
     * Java serialization compares this value with the one in the stream; readObject below takes
     * part in the same process.
     */
    private static final long            serialVersionUID          = 1L;

    /**
     * The unique ID associated with this array.
     */
    protected NIArrayID                  id;

    /**
     * Rank linked to this array, changed after construction only through setRankID.
     */
    protected NIRankID                   rankID;

    /** The array serial number */
    protected String                     serialNumber;

    /** RAID Type */
    protected NIRaidType                 raidType;

    /**
     * Kept as the same array object that was passed in, with no copy made, so element changes made
     * by whoever holds it are visible here.
     */
    protected NIArraySiteConfiguration[] arraySiteConfiguration;

    /**
     * Also held by reference; toString reads only its first two elements.
     */
    protected NIArraySiteID[]                      arraySite;

    /**
     * The device adapter pair ID to which this array is attached.
     */
    protected int                        deviceAdapterPairID;

    /* Size of the array */
    protected int                        diskCapacity;

    /* RPM value of disks constituting the array */
    protected int                        diskRPM;

    /* Type of disk interface */
    protected String                     diskInterfaceType;

    /* Rate of disk interface */
    protected int                        diskInterfaceRate;

    /**
     * An int signifying the HDD class of the array; -1 when not set.
     */
    protected int                        diskClass                 = -1;

    /**
     * The status of the array.
     */
    protected int                        arrayStatus;

    /**
     * The rank position in which the array is configured.
     */
    protected int                        rankPosition;

    /**
     * The state of the data in the array.
     */
    protected int                        dataState;
    
    /**
     * Indicates if the array is Encryption Capable 
     */
    protected boolean encryptionSupported; 
    
    /**
     * Disk Form Factor
     */
    protected int                        diskFormFactor;
    
    /**
     * The DA pair type.
     */
    protected int                        daPairType;

    /**
     * Pending action of the array.
     */ 
    protected int                         pendingAction             = 0;
    
    /**
     * Assigns each argument to its field without recording changes. The field initializers
     * (diskClass -1, pendingAction 0) run before this body and are always overwritten here. The
     * only derived value is the disk class override below, which tests the daPairType parameter.
     */
    public NIArrayImpl(NIArrayID id, NIRankID rankID, String serialNumber, NIRaidType raidType,
                       NIArraySiteConfiguration[] arraySiteConfiguration, NIArraySiteID[] arraySite, int deviceAdapterPairID,
                       int diskCapacity, int diskRPM,
                       String diskInterfaceType, int diskInterfaceRate,
                       int diskClass,
                       int arrayStatus, int rankPosition, int dataState, boolean encryptionSupported,
                       int diskFormFactor, int daPairType, int pendingAction)
    {
        this.arraySite = arraySite;
        this.raidType = raidType;
        this.id = id;
        this.rankID = rankID;
        this.serialNumber = serialNumber;
        this.arraySiteConfiguration = arraySiteConfiguration;
        this.deviceAdapterPairID = deviceAdapterPairID;
        this.diskCapacity = diskCapacity;
        this.diskRPM = diskRPM;
        this.diskInterfaceType = diskInterfaceType;
        this.diskInterfaceRate = diskInterfaceRate;
        this.diskClass = diskClass;
        this.arrayStatus = arrayStatus;
        this.rankPosition = rankPosition;
        this.dataState = dataState;
        this.encryptionSupported = encryptionSupported;
        this.diskFormFactor = diskFormFactor;
        this.daPairType = daPairType;
        
        // DA pair type 3 overrides the given disk class with class 10
        if (daPairType == 3) {
        	// For example, diskClass 4 with daPairType 3 makes getDiskClass return 10, while any
        	// other pair type keeps the given 4.
        	this.diskClass = 10;
        }
        
        // Assigned after the override; the two steps touch different fields, so their order does
        // not matter.
        this.pendingAction = pendingAction;
    }

    /**
     * Leaves diskClass at -1 (not set), pendingAction at 0 and every other field at its Java
     * default, for callers that fill the object through setters.
     */
    public NIArrayImpl()
    {
    };

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIResource#getID()
     */
    @Override
    public NIResourceID getID() {
        // Returns the array ID typed as the general NIResourceID.
        return id;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getRankID()
     */
    @Override
    public NIRankID getRankID() {
        return rankID;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getSerialNumber()
     */
    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getRaidType()
     */
    @Override
    public NIRaidType getRaidType() {
        return raidType;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getArraySiteConfiguration()
     */
    @Override
    public NIArraySiteConfiguration[] getArraySiteConfiguration() {
        // Returns the stored array itself, or null if none was given.
        return arraySiteConfiguration;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getArraySites()
     */
    @Override
    public NIArraySiteID[] getArraySites() {
        // Same array object that setArraySiteIDs or the constructor stored.
        return arraySite;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDeviceAdapterPairID()
     */
    @Override
    public int getDeviceAdapterPairID() {
        return deviceAdapterPairID;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDiskCapacity()
     */
    @Override
    public int getDiskCapacity() {
        return diskCapacity;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDiskRPM()
     */
    @Override
    public int getDiskRPM() {
        return diskRPM;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDiskInterfaceType()
     */
    @Override
    public String getDiskInterfaceType() {
        return diskInterfaceType;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDiskInterfaceRate()
     */
    @Override
    public int getDiskInterfaceRate() {
        return diskInterfaceRate;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDiskClass()
     */
    @Override
    public int getDiskClass() {
        return diskClass;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getArrayStatus()
     */
    @Override
    public int getArrayStatus() {
        return arrayStatus;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getRankPosition()
     */
    @Override
    public int getRankPosition() {
        return rankPosition;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDataState()
     */
    @Override
    public int getDataState() {
        return dataState;
    }

    /**
     * Records no change; the cast throws ClassCastException for an NIResourceID that is not an
     * NIArrayID.
     */
    public void setID(NIResourceID id) {
        this.id = (NIArrayID) id;
    }

    /**
     * From here on, each setter records its own name via addChangedMethod before storing, so the
     * recorded strings match method names rather than field names.
     */
    public void setRankID(NIRankID rankID)
    {
        this.addChangedMethod("setRankID");
        this.rankID = rankID;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.addChangedMethod("setSerialNumber");
        this.serialNumber = serialNumber;
    }

    public void setRaidType(NIRaidType raidType) {
        this.addChangedMethod("setRaidType");
        this.raidType = raidType;
    }

    public void setArraySiteConfiguration(NIArraySiteConfiguration[] arraySiteConfiguration) {
        this.addChangedMethod("setArraySiteConfiguration");
        this.arraySiteConfiguration = arraySiteConfiguration;
    }

    public void setArraySiteIDs(NIArraySiteID[] arraySite) {
        // Recorded as "setArraySiteIDs" even though the field it changes is arraySite.
        this.addChangedMethod("setArraySiteIDs");
        this.arraySite = arraySite;
    }

    public void setDeviceAdapterPairID(int deviceAdapterPairID) {
        this.addChangedMethod("setDeviceAdapterPairID");
        this.deviceAdapterPairID = deviceAdapterPairID;
    }

    public void setDiskCapacity(int diskCapacity) {
        this.addChangedMethod("setDiskCapacity");
        this.diskCapacity = diskCapacity;
    }

    public void setDiskRPM(int diskRPM) {
        this.addChangedMethod("setDiskRPM");
        this.diskRPM = diskRPM;
    }

    public void setDiskInterfaceType(String diskInterfaceType) {
        this.addChangedMethod("setDiskInterfaceType");
        this.diskInterfaceType = diskInterfaceType;
    }

    /**
     * Stores the value as given; the constructor's DA pair type 3 override is not reapplied, so a
     * later call can change the disk class of such an array.
     */
    public void setDiskClass(int diskClass) {
        this.addChangedMethod("setDiskClass");
        this.diskClass = diskClass;
    }

    public void setDiskInterfaceRate(int diskInterfaceRate) {
        this.addChangedMethod("setDiskInterfaceRate");
        this.diskInterfaceRate = diskInterfaceRate;
    }

    public void setArrayStatus(int arrayStatus) {
        this.addChangedMethod("setArrayStatus");
        this.arrayStatus = arrayStatus;
    }

    public void setRankPosition(int rankPosition) {
        this.addChangedMethod("setRankPosition");
        this.rankPosition = rankPosition;
    }

    public void setDataState(int dataState) {
        this.addChangedMethod("setDataState");
        this.dataState = dataState;
    }

    public void setPendingAction(int pendingAction){
        this.addChangedMethod("setPendingAction");
        this.pendingAction = pendingAction;
    }

    /**
     * Invoked by Java serialization when an instance is read; defaultReadObject must run first so
     * diskClass holds the stream's value before it is inspected.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        /* A deserialized disk class of 0 is translated to 1 */
        if(diskClass == 0)
        {
            // Example: a stream holding diskClass 0 yields 1, while the unset value -1 and every
            // other value are kept as read.
            diskClass = 1;
        }
    }
    
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("NIArray: [");

        // Stays null when arraySiteConfiguration is null, and the line then shows
        // "arraySiteConfiguration = null".
        String strArrayConfig = null;
        if (arraySiteConfiguration != null) {
            strArrayConfig = "{ ";
            // Joins each configuration's toString with spaces, so two entries A and B become "{ A
            // B }" and an empty array gives "{ }".
            for (int i = 0; i < arraySiteConfiguration.length; ++i) {
                strArrayConfig += arraySiteConfiguration[i].toString() + " ";
            }
            strArrayConfig += "}";
        }

        buffer.append("id = " + id + ", ");
        
        // With no sites null is printed; with one site only it is printed; with more than two only
        // the first two are printed.
        if (arraySite == null || arraySite.length == 0) {
            buffer.append("arraySite = null, ");
        } else if (arraySite.length < 2) {
            // Reached only with exactly one site, which is printed without a number suffix.
            buffer.append("arraySite = " + arraySite[0] + ", ");	
        } else {
        	// Exactly two sites also take this branch and are labelled 1 and 2.
        	buffer.append("arraySite1 = " + arraySite[0] + ", ");
        	buffer.append("arraySite2 = " + arraySite[1] + ", ");
        }
        // The remaining fields follow in a fixed order; null references print as "null" through
        // string concatenation.
        buffer.append("raidType = " + raidType + ", ");
        buffer.append("rankID = " + rankID + ", ");
        buffer.append("serialNumber = " + serialNumber + ", ");
        buffer.append("arraySiteConfiguration = " + strArrayConfig + ", ");
        buffer.append("deviceAdapterPairID = " + deviceAdapterPairID + ", ");
        buffer.append("diskCapacity = " + diskCapacity + ", ");
        buffer.append("diskRPM = " + diskRPM + ", ");
        buffer.append("diskInterfaceType = " + diskInterfaceType + ", ");
        buffer.append("diskInterfaceRate = " + diskInterfaceRate + ", ");
        buffer.append("diskClass = " + diskClass + ", ");
        buffer.append("arrayStatus = " + arrayStatus + ", ");
        buffer.append("rankPosition = " + rankPosition + ", ");
        buffer.append("dataState = " + dataState + ", ");
        buffer.append("encryptionSupported = " + encryptionSupported + ",");
        buffer.append("diskFormFactor = " + diskFormFactor + ", ");
        buffer.append("daPairType = " + daPairType + ", ");
        buffer.append("pendingAction = " + pendingAction + "]");

        return buffer.toString();
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#isDiskEncryptionSupported()
     */
    @Override
    public boolean isDiskEncryptionSupported() {
        // Set only by the constructor or by deserialization; none of the setters above changes it.
        return this.encryptionSupported;
    }

    /**
     * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDiskFormFactor()
     */
    @Override
    public int getDiskFormFactor() {
        // Like encryptionSupported, this comes only from the constructor argument or
        // deserialization.
        return this.diskFormFactor;
    }

        /**
         * @see com.ibm.storage.ess.ni.application.resource.NIArray#getDAPairType()
         */
        @Override
        public int getDAPairType() {
            // Comes only from the constructor or deserialization; the constructor also uses the
            // value 3 to force the disk class to 10.
            return this.daPairType;
        }

        /**
         * @see com.ibm.storage.ess.ni.application.resource.NIArray#getPendingAction()
         */
        @Override
        public int getPendingAction() {
            // Reflects the constructor argument or the last setPendingAction call, and is 0 for an
            // object built with the no-arg constructor and never set.
            return this.pendingAction;
        }

}
