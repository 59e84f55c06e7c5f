/*
 * Holds the configuration and state of one array member. Its identifiers link it to an array site,
 * an array and a rank, and it also carries disk, RAID, extent, encryption and pending-action
 * attributes. The long constructor fills every field in one call and also keeps direct references
 * to the parent array site, array and rank objects. Each setter passes a label to the inherited
 * addChangedMethod before it writes its field, and the getters hand back fields as stored.
 * toString flattens every ID and attribute field, but not the three parent references, into a
 * single line.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

public class NIMArrayImpl extends NIResourceImpl
    implements NIMArray
{
    private static final long serialVersionUID = 1L;

    // unique array ID
    protected NIMArrayID id; 

    // the NIArraySiteID for the corresponding
    // NIArraySite.. used as a link object
    protected NIArraySiteID arraySiteId; 

    // NIArrayID for the NIArray that
    // this NIMArray belongs to
    protected NIArrayID arrayID;

    /* NIRankID for the NIRank that
     * this NIMArray belongs to.
     * An NIMArray is a member of 
     * a Rank. 
     * Also used a link between tables
     */
    protected NIRankID rankID; 
    /**
     * Serial numbers of the member disks, kept as the caller's array rather than a copy; toString
     * prints them space-separated inside braces.
     */
    protected String[] diskSerialNumbers;
    protected NIDeviceAdapterPairID deviceAdapterPairID;
    protected int diskCapacity;
    protected int diskRPM;
    protected String diskInterfaceType;
    protected long diskInterfaceRate;
    /**
     * Starts at -1, so an instance built through the private constructor reports -1 rather than 0;
     * the long constructor always overwrites it.
     */
    protected int diskClass = -1;
    protected int configState;
    protected boolean encryptionSupported;
    protected String serialNumber;
    protected NIRaidType raidType;
    protected NIArraySiteConfiguration arraySiteConfiguration;
    protected int dataState;
    protected NIExtentPoolID extentPoolID;
    protected int rankGroup;
    protected NIExtentType extentType;
    protected long numExtents;
    /**
     * Held as a long, but getErrorCode narrows it to int, so only the low 32 bits come back to
     * callers.
     */
    protected long errorCode;
    protected NIEncryptionGroupID egID;
    protected int diskFormFactor;
    protected int pendingAction;
    protected NIExtentPoolID targetExtentPool;

    /* Below objects links to their parents.
     * Marked as transient so it does not
     * themselves get persisted but link can be
     * built with the above links.
     */
    private transient NIArraySite arraySite;
    /**
     * These three are private and are assigned only in the long constructor, so nothing can
     * replace them afterwards. After Java deserialization they come back null, and only the ID
     * fields above remain to rebuild the links.
     */
    private transient NIArray array;
    private transient NIRank rank;
    
    /**
     * Leaves every field at its Java default except diskClass, which keeps its -1 initializer, and
     * leaves all three parent references null.
     */
    private NIMArrayImpl()
    {
    }

    /**
     * Stores every argument exactly as given, with no null checks and no copying. The parent
     * objects and their IDs arrive separately, and nothing checks that they agree. Unlike the
     * setters, it calls addChangedMethod for none of these fields.
     */
    public NIMArrayImpl(NIArraySite arraySite, NIArray array, NIRank rank,
        NIMArrayID id, NIArraySiteID arraySiteId, NIArrayID arrayID, 
        NIRankID rankID, String[] diskSerialNumbers,
        NIDeviceAdapterPairID deviceAdapterPairID, int diskCapacity, int diskRPM,    
        String diskInterfaceType, long diskInterfaceRate, int diskClass, int configState, 
        boolean encryptionSupported, String serialNumber, NIRaidType raidType,
        NIArraySiteConfiguration arraySiteConfiguration, int dataState, NIExtentPoolID extentPoolID,
        int rankGroup, NIExtentType extentType, long numExtents, long errorCode,        
        NIEncryptionGroupID egID, int diskFormFactor, int pendingAction,NIExtentPoolID targetExtentPool
     )
    {
        this.id = id;
        this.arraySiteId = arraySiteId;
        this.arrayID = arrayID;
        this.rankID = rankID;
        // The caller's array is shared, so later edits to its elements show through here without
        // any addChangedMethod call.
        this.diskSerialNumbers = diskSerialNumbers;
        this.deviceAdapterPairID = deviceAdapterPairID;
        this.diskCapacity = diskCapacity;
        this.diskRPM = diskRPM;
        this.diskInterfaceType = diskInterfaceType;
        this.diskInterfaceRate = diskInterfaceRate;
        this.diskClass = diskClass;
        this.configState = configState;
        this.encryptionSupported = encryptionSupported;
        this.serialNumber = serialNumber;
        this.raidType = raidType;
        this.arraySiteConfiguration = arraySiteConfiguration;
        this.dataState = dataState;
        this.extentPoolID = extentPoolID;
        this.rankGroup = rankGroup;
        this.extentType = extentType;
        this.numExtents = numExtents;
        this.errorCode = errorCode;

        this.egID = egID;
        this.diskFormFactor = diskFormFactor;
        this.pendingAction = pendingAction;
        this.targetExtentPool = targetExtentPool;

        // These are the only assignments to the parent references; getArraySite, getArray and
        // getRank return exactly these objects.
        this.arraySite = arraySite;
        this.array = array;
        this.rank = rank;
    }

    /**
     * Builds one line with the ID fields first, then the disk, RAID, extent and encryption
     * attributes, closing with targetExtentPool and "]". Numeric fields print as their raw values,
     * and null object fields print as "null".
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer("NIMArray: [");
        buffer.append("id = " + id + ", ");
        buffer.append("arraySiteId = " + arraySiteId + ", ");
        buffer.append("arrayID = " + arrayID + ", ");
        buffer.append("rankID = " + rankID + ", ");
        // For serials {"A","B"} this builds "{ A B }"; a null or empty array gives "{ }", so the
        // output never shows null for this field.
        StringBuffer strDiskSerialNumbers = new StringBuffer("{ ");
        if(diskSerialNumbers != null) {
        	for(int i=0; i < diskSerialNumbers.length; i++) {
        		strDiskSerialNumbers.append(diskSerialNumbers[i] + " ");
        	}
        }
        strDiskSerialNumbers.append("}");
        buffer.append("diskSerialNumbers = " +strDiskSerialNumbers+ ", ");
        buffer.append("deviceAdapterPairID = " + deviceAdapterPairID + ", ");
        buffer.append("diskCapacity = " + diskCapacity + ", ");
        buffer.append("diskRPM = " + diskRPM + ", ");
        buffer.append("diskInterfaceType = " + diskInterfaceType + ", ");
        buffer.append("diskInterfaceRate = " + diskInterfaceRate + ", ");
        buffer.append("diskClass = " + diskClass + ", ");
        buffer.append("configState = " + configState + ", ");
        buffer.append("encryptionSupported = " + encryptionSupported + ", ");
        buffer.append("serialNumber = " + serialNumber + ", ");
        buffer.append("raidType = " + raidType + ", ");
        buffer.append("arraySiteConfiguration = " + arraySiteConfiguration + ", ");
        buffer.append("dataState = " + dataState + ", ");
        buffer.append("extentPoolID = " + extentPoolID + ", ");
        buffer.append("rankGroup = " + rankGroup + ", ");
        buffer.append("extentType = " + extentType + ", ");
        buffer.append("numExtents = " + numExtents + ", ");
        buffer.append("errorCode = " + errorCode + ", ");
        buffer.append("egID = " + egID + ", ");
        buffer.append("diskFormFactor = " + diskFormFactor + ", ");
        buffer.append("pendingAction = " + pendingAction + ", ");
        buffer.append("targetExtentPool = " + targetExtentPool + "]");
        return buffer.toString();
    }
    
    /**
     * Declared to return the general NIResourceID, but the value is always the NIMArrayID held in
     * id, set by the constructor or setID.
     */
    public NIResourceID getID()
    {
        return id;
    }
    
    public void setID(NIMArrayID id) {
    	// Every setter follows this pattern: it passes a label to addChangedMethod and then
    	// assigns the field. Some labels differ in case or wording from the method name, for
    	// example "setArraySiteId" and "setEgID".
    	addChangedMethod("setID");
        this.id = id;
    }
    
    public NIArraySiteID getArraySiteID()
    {
        return arraySiteId;
    }
    
    public void setArraySiteID(NIArraySiteID arraySiteId) {
    	addChangedMethod("setArraySiteId");
        this.arraySiteId = arraySiteId;
    }
    
    public NIArrayID getArrayID()
    {
        return arrayID;
    }
    
    public void setArrayID(NIArrayID arrayID) {
    	addChangedMethod("setArrayID");
        this.arrayID = arrayID;
    }
    
    public NIRankID getRankID()
    {
        return rankID;
    }
    
    public void setRankID(NIRankID rankID) {
    	addChangedMethod("setRankID");
        this.rankID = rankID;
    }
    
    /**
     * Returns the stored array itself, so a caller that edits its elements changes this object
     * with no change recorded.
     */
    public String[] getDiskSerialNumbers()
    {
        return diskSerialNumbers;
    }
    
    /**
     * Records the change and then keeps the reference it is given; a null value is accepted, and
     * toString then prints "{ }".
     */
    public void setDiskSerialNumbers(String[] diskSerialNumbers) {
    	addChangedMethod("setDiskSerialNumbers");
        this.diskSerialNumbers = diskSerialNumbers;
    }
    
    public NIDeviceAdapterPairID getDeviceAdapterPairID()
    {
        return deviceAdapterPairID;
    }
    public void setDeviceAdapterPairID(NIDeviceAdapterPairID deviceAdapterPairID) {
    	addChangedMethod("setDeviceAdapterPairID");
        this.deviceAdapterPairID = deviceAdapterPairID;
    }
    
    public int getDiskCapacity()
    {
        return diskCapacity;
    }

    public void setDiskCapacity(int diskCapacity) {
    	addChangedMethod("setDiskCapacity");
        this.diskCapacity = diskCapacity;
    }
    
    public int getDiskRPM()
    {
        return diskRPM;
    }

    public void setDiskRPM(int diskRPM) {
    	addChangedMethod("setDiskRPM");
        this.diskRPM = diskRPM;
    }
    
    public String getDiskInterfaceType()
    {
        return diskInterfaceType;
    }
    
    public void setDiskInterfaceType(String diskInterfaceType) {
    	addChangedMethod("setDiskInterfaceType");
        this.diskInterfaceType = diskInterfaceType;
    }
    
    public long getDiskInterfaceRate()
    {
        return diskInterfaceRate;
    }
    
    public void setDiskInterfaceRate(long diskInterfaceRate) {
    	addChangedMethod("setDiskInterfaceRate");
        this.diskInterfaceRate = diskInterfaceRate;
    }
    
    public int getDiskClass()
    {
        return diskClass;
    }
    
    public void setDiskClass(int diskClass) {
    	addChangedMethod("setDiskClass");
        this.diskClass = diskClass;
    }
    
    public int getConfigState()
    {
        return configState;
    }

    public void setConfigState(int configState) {
    	addChangedMethod("setConfigState");
        this.configState = configState;
    }
    
    public boolean isDiskEncryptionSupported()
    {
        return encryptionSupported;
    }
    
    public void setEncryptionSupported(boolean encryptionSupported) {
    	addChangedMethod("setEncryptionSupported");
        this.encryptionSupported = encryptionSupported;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
    	addChangedMethod("setSerialNumber");
        this.serialNumber = serialNumber;
    }

    public NIRaidType getRaidType()
    {
        return raidType;
    }

    public void setRaidType(NIRaidType raidType) {
    	addChangedMethod("setRaidType");
        this.raidType = raidType;
    }

    public NIArraySiteConfiguration getArraySiteConfiguration()
    {
        return arraySiteConfiguration;
    }

    public void setArraySiteConfiguration(NIArraySiteConfiguration arraySiteConfiguration) {
    	addChangedMethod("setArraySiteConfiguration");
        this.arraySiteConfiguration = arraySiteConfiguration;
    }

    public int getDataState()
    {
        return dataState;
    }
    
    public void setDataState(int dataState) {
    	addChangedMethod("setDataState");
        this.dataState = dataState;
    }


    public NIExtentPoolID getExtentPoolID()
    {
        return extentPoolID;
    }

    public void setExtentPoolID(NIExtentPoolID extentPoolID) {
    	addChangedMethod("setExtentPoolID");
        this.extentPoolID = extentPoolID;
    }

    public int getRankGroup()
    {
        return rankGroup;
    }

    public void setRankGroup(int rankGroup) {
    	addChangedMethod("setRankGroup");
        this.rankGroup = rankGroup;
    }

    public NIExtentType getExtentType()
    {
        return extentType;
    }

    public void setExtentType(NIExtentType extentType) {
    	addChangedMethod("setExtentType");
        this.extentType = extentType;
    }

    public long getNumExtents()
    {
        return numExtents;
    }

    public void setNumExtents(long numExtents) {
    	addChangedMethod("setNumExtents");
        this.numExtents = numExtents;
    }

    /**
     * Narrows the stored long with a plain cast, so 4294967297L comes back as 1 and 2147483648L as
     * -2147483648.
     */
    public int getErrorCode()
    {
        return (int)errorCode;
    }

    /**
     * Accepts the full long range, even though getErrorCode can report only the low 32 bits.
     */
    public void setErrorCode(long errorCode) {
    	addChangedMethod("setErrorCode");
        this.errorCode = errorCode;
    }

    public NIEncryptionGroupID getEncryptionGroupID()
    {
        return egID;
    }

    public void setEncryptionGroupID(NIEncryptionGroupID egID) {
    	addChangedMethod("setEgID");
        this.egID = egID;
    }

    public int getDiskFormFactor() {
        return diskFormFactor;
    }
    
    public void setDiskFormFactor(int diskFormFactor) {
    	addChangedMethod("setDiskFormFactor");
        this.diskFormFactor = diskFormFactor;
    }

    public int getPendingAction()
    {
    	return pendingAction;
    }
    
    public void setPendingAction(int pendingAction) {
    	addChangedMethod("setPendingAction");
    	this.pendingAction = pendingAction;
    }
    
    public NIExtentPoolID getTargetExtentPool()
    {
    	return targetExtentPool;
    }
    
    public void setTargetExtentPool(NIExtentPoolID targetExtentPool) {
    	addChangedMethod("setTargetExtentPool");
    	this.targetExtentPool = targetExtentPool;
    }

    /**
     * Returns null for an instance made by the private constructor, or for one that went through
     * Java deserialization.
     */
    public NIArraySite getArraySite() {
    	return arraySite;
    }

    public NIArray getArray() {
    	return array;
    }

    public NIRank getRank() {
    	return rank;
    }
}
