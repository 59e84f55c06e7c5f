/*
 * Holds the description of one disk array as a serializable resource: its rank, array sites, RAID
 * type, disk attributes, status and endurance. Construction runs through a chain of three
 * constructors that ends in the full one, which derives the stored disk class and endurance value
 * from its inputs. The no-argument constructor leaves fields at their initial values. Setters mark
 * a change by passing their own name to addChangedMethod before assigning, and readObject adjusts
 * the disk class after default deserialization.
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

public class NIArrayImpl extends NIResourceImpl implements NIArray
{
	/**
	 * A fixed serial version lets streams whose field set differs still deserialize while this
	 * value matches; readObject then adjusts diskClass.
	 */
	private static final long serialVersionUID = 1L;
	/** the Array ID */
	protected NIArrayID id;
	/** the Rank ID */
	protected NIRankID rankID;
	/** the serial number */
	protected String serialNumber;
	/** the RAID Type */
	protected NIRaidType raidType;
	/** the array site configuration */
	protected NIArraySiteConfiguration[] arraySiteConfiguration;
	/** the array sites */
	protected NIArraySiteID[] arraySite;
	/** the Device Adapter Pair ID */
	protected int deviceAdapterPairID;
	/** the Disk Capacity */
	protected int diskCapacity;
	/** the Disk RPM */
	protected int diskRPM;
	/** the Disk Interface Type */
	protected String diskInterfaceType;
	/** the Disk Interface Rate */
	protected int diskInterfaceRate;
	/** the Disk Class */
	protected int diskClass = -1;
	/** the Array Status */
	protected int arrayStatus;
	/** the rank position */
	protected int rankPosition;
	/** the data state */
	protected int dataState;
	/** disk encryption supported */
	protected boolean encryptionSupported;
	/** disk form factor */
	protected int diskFormFactor;
	/** device adapter pair type */
	protected int daPairType;
	/** the pending action */
	protected int pendingAction = 0;
	/** endurance status value **/
	// -2 is the default value
	// -1 marks a disk class to which endurance does not apply
	protected int enduranceValue = -2;

    /**
     * Without encryption support, form factor, DA pair type and pending action, which stay false or 0.
     */
    public NIArrayImpl(NIArrayID id, NIRankID rankID, String serialNumber, NIRaidType raidType,
            NIArraySiteConfiguration[] arraySiteConfiguration, NIArraySiteID[] arraySite, int deviceAdapterPairID,
            int diskCapacity, int diskRPM, String diskInterfaceType, int diskInterfaceRate, int diskClass,
            int arrayStatus, int rankPosition, int dataState) {
        // Because daPairType is 0 here, a diskClass of 4 stays 4. The endurance passed on is the
        // -2 default from the next constructor, which is kept only when the resolved class is 4,
        // 8, 10 or 11.
        this(id, rankID, serialNumber, raidType, arraySiteConfiguration, arraySite, deviceAdapterPairID,
             diskCapacity, diskRPM, diskInterfaceType, diskInterfaceRate, diskClass, arrayStatus, rankPosition,
             dataState, false, 0, 0, 0);
    }

	public NIArrayImpl(NIArrayID id, NIRankID rankID, String serialNumber,
			NIRaidType raidType,
			NIArraySiteConfiguration[] arraySiteConfiguration,
			NIArraySiteID[] arraySite, int deviceAdapterPairID,
			int diskCapacity, int diskRPM, String diskInterfaceType,
			int diskInterfaceRate, int diskClass, int arrayStatus,
			int rankPosition, int dataState, boolean encryptionSupported, int diskFormFactor,
			int daPairType, int pendingAction)
	{
		// Passes -2 as enduranceValue to the full constructor. The full constructor still replaces
		// it with -1 when the resolved disk class is not one of 4, 8, 10 or 11.
		this(id, rankID, serialNumber, raidType, arraySiteConfiguration, arraySite, deviceAdapterPairID, diskCapacity, diskRPM,
				diskInterfaceType, diskInterfaceRate, diskClass, arrayStatus,
				rankPosition, dataState, encryptionSupported, diskFormFactor, daPairType, pendingAction, -2);
	}
	
	public NIArrayImpl(NIArrayID id, NIRankID rankID, String serialNumber,
			NIRaidType raidType,
			NIArraySiteConfiguration[] arraySiteConfiguration,
			NIArraySiteID[] arraySite, int deviceAdapterPairID,
			int diskCapacity, int diskRPM, String diskInterfaceType,
			int diskInterfaceRate, int diskClass, int arrayStatus,
			int rankPosition, int dataState, boolean encryptionSupported, int diskFormFactor,
			int daPairType, int pendingAction, int enduranceValue)
	{
		super();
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
		// disk class 4 is refined by the device adapter pair type
		if (diskClass == 4 )
		{
			// Example: diskClass 4 with daPairType 3 is stored as 10, and with daPairType 4 as 11.
			// Any other pair type leaves it at 4.
			if ( daPairType == 3 ) 
				this.diskClass = 10;
				else if ( daPairType == 4 )	
				this.diskClass = 11;
		}
		this.pendingAction = pendingAction;
		// Reads the refined field, not the parameter, so classes 10 and 11 derived above keep the
		// given endurance. For example, diskClass 2 stores -1 whatever value was passed, while
		// diskClass 8 stores the passed value.
		if (this.diskClass == 4 || this.diskClass == 10 || this.diskClass == 11 || this.diskClass == 8)
			this.enduranceValue = enduranceValue;
		else
			this.enduranceValue = -1;
	}

	/**
	 * Leaves every field at its initializer: diskClass -1, enduranceValue -2, pendingAction 0,
	 * references null and other numbers 0.
	 */
	public NIArrayImpl()
	{
	}

	@Override
	public NIResourceID getID()
	{
		// Returned as the general resource ID type, although the field holds the array-specific
		// ID.
		return id;
	}
	@Override
	public NIRankID getRankID() {
		return rankID;
	}
	@Override
	public String getSerialNumber() {
		return serialNumber;
	}
	@Override
	public NIRaidType getRaidType() {
		return raidType;
	}
	@Override
	public NIArraySiteConfiguration[] getArraySiteConfiguration() {
		// Returns the stored array itself, so callers share it with this object; getArraySites
		// does the same.
		return arraySiteConfiguration;
	}
	@Override
	public NIArraySiteID[] getArraySites() {
		return arraySite;
	}
	@Override
	public int getDeviceAdapterPairID() {
		return deviceAdapterPairID;
	}
	@Override
	public int getDiskCapacity() {
		return diskCapacity;
	}

	@Override
	public int getDiskRPM() {
		return diskRPM;
	}
	@Override
	public String getDiskInterfaceType() {
		return diskInterfaceType;
	}
	@Override
	public int getDiskInterfaceRate() {
		return diskInterfaceRate;
	}
	@Override
	public int getDiskClass() {
		// Reports the refined class, for example 10 rather than the 4 given at construction when
		// daPairType was 3.
		return diskClass;
	}
	@Override
	public int getArrayStatus() {
		return arrayStatus;
	}

	@Override
	public int getRankPosition() {
		return rankPosition;
	}

	@Override
	public int getDataState() {
		return dataState;
	}

	public void setID(NIResourceID id) {
		// Casts to NIArrayID, so any other resource ID type raises ClassCastException. Unlike the
		// setters below, it records no changed method.
		this.id = (NIArrayID) id;
	}
	public void setRankID(NIRankID rankID) {
		// The setters from here on record their own name before assigning, even when the new value
		// equals the old one.
		addChangedMethod("setRankID");
		this.rankID = rankID;
	}
	public void setSerialNumber(String serialNumber) {
		addChangedMethod("setSerialNumber");
		this.serialNumber = serialNumber;
	}
	public void setRaidType(NIRaidType raidType) {
		addChangedMethod("setRaidType");
		this.raidType = raidType;
	}
	public void setArraySiteConfiguration(NIArraySiteConfiguration[] arraySiteConfiguration) {
		addChangedMethod("setArraySiteConfiguration");
		this.arraySiteConfiguration = arraySiteConfiguration;
	}
	public void setArraySiteIDs(NIArraySiteID[] arraySite) {
		addChangedMethod("setArraySiteIDs");
		this.arraySite = arraySite;
	}
	public void setDeviceAdapterPairID(int deviceAdapterPairID) {
		addChangedMethod("setDeviceAdapterPairID");
		this.deviceAdapterPairID = deviceAdapterPairID;
	}
	public void setDiskCapacity(int diskCapacity) {
		addChangedMethod("setDiskCapacity");
		this.diskCapacity = diskCapacity;
	}

	public void setDiskRPM(int diskRPM) {
		addChangedMethod("setDiskRPM");
		this.diskRPM = diskRPM;
	}
	public void setDiskInterfaceType(String diskInterfaceType) {
		addChangedMethod("setDiskInterfaceType");
		this.diskInterfaceType = diskInterfaceType;
	}
	
	public void setDiskClass(int diskClass) {
		addChangedMethod("setDiskClass");
		// Stores the value as given, with no refinement by daPairType and no change to
		// enduranceValue, both of which only the full constructor derives.
		this.diskClass = diskClass;
	}
	
	public void setDiskInterfaceRate(int diskInterfaceRate) {
		addChangedMethod("setDiskInterfaceRate");
		this.diskInterfaceRate = diskInterfaceRate;
	}
	public void setArrayStatus(int arrayStatus) {
		addChangedMethod("setArrayStatus");
		this.arrayStatus = arrayStatus;
	}
	public void setRankPosition(int rankPosition) {
		addChangedMethod("setRankPosition");
		this.rankPosition = rankPosition;
	}
	public void setDataState(int dataState) {
		addChangedMethod("setDataState");
		this.dataState = dataState;
	}
	public void setPendingAction(int pendingAction) {
		addChangedMethod("setPendingAction");
		this.pendingAction = pendingAction;
	}

	/**
	 * Backward compatible readObject support.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Must run first so that diskClass holds the streamed value before it is checked. Any
		// value other than 0, including -1, is left unchanged.
		in.defaultReadObject();
		
		// a serialized disk class of 0 is mapped to disk class 1
		if (diskClass == 0) {
			diskClass = 1;
		}
	}
	
	@Override
	public String toString()
	{
		// The configuration text is built before any appends so that it can be placed after
		// serialNumber in the output.
		StringBuffer buffer = new StringBuffer("NIArray: [");
		String strArrayConfig = null;
		// A null configuration array prints as null. Otherwise toString is called on each element,
		// so every element must be non-null, and the list is wrapped as "{ a b }".
		if ( arraySiteConfiguration != null )
		{
			strArrayConfig = "{ ";
			for (int i=0; i < arraySiteConfiguration.length; ++i){
				strArrayConfig += arraySiteConfiguration[i].toString() + " ";
			}
			strArrayConfig += "}";
		}
		buffer.append("id = " + id + ", ");
		
		// No sites print as null. Only the first two are printed.
		if (arraySite == null || arraySite.length == 0)
			buffer.append("arraySite = null, ");
		else if (arraySite.length < 2)
			buffer.append("arraySite = " + arraySite[0] + ", ");
		else
		{
			// Example: three sites s1, s2 and s3 print as "arraySite1 = s1, arraySite2 = s2", and
			// s3 is omitted.
			buffer.append("arraySite1 = " + arraySite[0] + ", ");
			buffer.append("arraySite2 = " + arraySite[1] + ", ");
		}
		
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
		buffer.append("pendingAction = " + pendingAction + ", ");
		buffer.append("enduranceValue = " + enduranceValue + "]");
		return buffer.toString();
	}

	@Override
	public boolean isDiskEncryptionSupported()
	{
		return encryptionSupported;
	}

	@Override
	public int getDiskFormFactor()
	{
		return diskFormFactor;
	}

	@Override
	public int getDAPairType()
	{
		return daPairType;
	}
	
	@Override
	public int getPendingAction()
	{
		return pendingAction;
	}

	@Override
	public int getEnduranceValue()
	{
		// Returns -1 when the disk class resolved at construction is not 4, 8, 10 or 11. It
		// returns -2 when no value was given to the constructors, and also after the no-argument
		// constructor.
		return enduranceValue;
	}
}
