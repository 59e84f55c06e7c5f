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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;

/**
 * A class giving information about a managed array.
 * 
 * 
 */
public class NIMArrayImpl extends NIResourceImpl implements
		NIMArray {

	private static final long serialVersionUID = 1L;
	
	protected NIMArrayID id;

	protected NIArraySiteID arraySiteId;

	protected NIArrayID arrayID;

	protected NIRankID rankID;

	protected String[] diskSerialNumbers;

	protected NIDeviceAdapterPairID deviceAdapterPairID;

	protected int diskCapacity;

	protected int diskRPM;

	protected String diskInterfaceType;

	protected long diskInterfaceRate;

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

	protected long errorCode;
	
	protected NIEncryptionGroupID egID;
	
	protected int diskFormFactor;
	
	protected int pendingAction;
	
	protected NIExtentPoolID targetExtentPool;
	
	private transient NIArraySite arraySite;
	
	private transient NIArray array;
	
	private transient NIRank rank;
	
	private int segmentSizeFlags;
	
    protected int enduranceValue;
	
	private NIMArrayImpl() {}
	
	/**
	 * Constructs a NIMArrayImpl instance
	 */
	public NIMArrayImpl(NIArraySite arraySite, NIArray array, NIRank rank, NIMArrayID id, NIArraySiteID arraySiteId, 
			NIArrayID arrayID, NIRankID rankID, String[] diskSerialNumbers, 
			NIDeviceAdapterPairID deviceAdapterPairID, int diskCapacity, 
			int diskRPM, String diskInterfaceType, long diskInterfaceRate,
			int diskClass, int configState, boolean encryptionSupported, 
			String serialNumber, NIRaidType raidType, NIArraySiteConfiguration arraySiteConfiguration,
            int enduranceValue, int dataState, NIExtentPoolID extentPoolID, 
			int rankGroup, NIExtentType extentType, long numExtents, long errorCode,
			NIEncryptionGroupID egID, int diskFormFactor, int pendingAction, 
			NIExtentPoolID targetExtentPool) {
		
		this.id = id;
		this.arraySiteId = arraySiteId;
		this.arrayID = arrayID;
		this.rankID = rankID;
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
        this.enduranceValue = enduranceValue;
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
		this.arraySite = arraySite;
		this.array = array;
		this.rank = rank;
	}
	
	/**
	 * Constructs a NIMArrayImpl instance
	 */
	public NIMArrayImpl(NIArraySite arraySite, NIArray array, NIRank rank, NIMArrayID id, NIArraySiteID arraySiteId, 
			NIArrayID arrayID, NIRankID rankID, String[] diskSerialNumbers, 
			NIDeviceAdapterPairID deviceAdapterPairID, int diskCapacity, 
			int diskRPM, String diskInterfaceType, long diskInterfaceRate,
			int diskClass, int configState, boolean encryptionSupported, 
			String serialNumber, NIRaidType raidType, NIArraySiteConfiguration arraySiteConfiguration,
            int enduranceValue, int dataState, NIExtentPoolID extentPoolID, 
			int rankGroup, NIExtentType extentType, long numExtents, long errorCode,
			NIEncryptionGroupID egID, int diskFormFactor, int pendingAction, 
			NIExtentPoolID targetExtentPool, int segmentSizeFlags) {
		
		this(arraySite, array, rank, id, arraySiteId, arrayID, rankID,
				diskSerialNumbers, deviceAdapterPairID, diskCapacity,
				diskRPM, diskInterfaceType, diskInterfaceRate, diskClass,
				configState, encryptionSupported, serialNumber, raidType,
				arraySiteConfiguration, enduranceValue, dataState, extentPoolID,
				rankGroup, extentType, numExtents, errorCode, egID, diskFormFactor,
				pendingAction, targetExtentPool);
		this.segmentSizeFlags = segmentSizeFlags;
	}
	
	/**
	 * Returns the String representation.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIMArray: [");
		buffer.append("id = "+id+", ");
		buffer.append("arraySiteId = "+arraySiteId+", ");
		buffer.append("arrayID = "+arrayID+", ");
		buffer.append("rankID = "+rankID+", ");
		StringBuffer strDiskSerialNumbers = new StringBuffer("{ ");
		if(diskSerialNumbers != null) {
			for(int i=0;i<diskSerialNumbers.length;i++) {
				strDiskSerialNumbers.append(diskSerialNumbers[i]+" ");
			}
		}
		strDiskSerialNumbers.append("}");
		buffer.append("diskSerialNumbers = "+strDiskSerialNumbers+", ");
		buffer.append("deviceAdapterPairID = "+deviceAdapterPairID+", ");
		buffer.append("diskCapacity = "+diskCapacity+", ");
		buffer.append("diskRPM = "+diskRPM+", ");
		buffer.append("diskInterfaceType = "+diskInterfaceType+", ");
		buffer.append("diskInterfaceRate = "+diskInterfaceRate+", ");
		buffer.append("diskClass = "+diskClass+", ");
		buffer.append("configState = "+configState+", ");
		buffer.append("encryptionSupported = "+encryptionSupported+", ");
		buffer.append("serialNumber = "+serialNumber+", ");
		buffer.append("raidType = "+raidType+", ");
		buffer.append("arraySiteConfiguration = "+arraySiteConfiguration+", ");
		buffer.append("dataState = "+dataState+", ");
		buffer.append("extentPoolID = "+extentPoolID+", ");
		buffer.append("rankGroup = "+rankGroup+", ");
		buffer.append("extentType = "+extentType+", ");
		buffer.append("numExtents = "+numExtents+", ");
		buffer.append("errorCode = "+errorCode+", ");
		buffer.append("egID = "+egID+", ");
		buffer.append("diskFormFactor = "+diskFormFactor+", ");
		buffer.append("pendingAction = "+pendingAction+", ");
		buffer.append("segmentSizeFlags = "+segmentSizeFlags+", ");
		buffer.append("targetExtentPool = "+targetExtentPool+", ");
		buffer.append("enduranceValue = "+enduranceValue+"]");
		
		return buffer.toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.resource.NIResource#getID()
	 */
	public NIResourceID getID() {
		return id;
	}
	
	public void setID(NIMArrayID id) {
		addChangedMethod("setID");
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getArraySiteID()
	 */
	public NIArraySiteID getArraySiteID() {
		return arraySiteId;
	}
	
	public void setArraySiteID(NIArraySiteID arraySiteId) {
		addChangedMethod("setArraySiteId");
		this.arraySiteId = arraySiteId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getArrayID()
	 */
	public NIArrayID getArrayID() {
		return arrayID;
	}
	
	public void setArrayID(NIArrayID arrayID) {
		addChangedMethod("setArrayID");
		this.arrayID = arrayID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getRankID()
	 */
	public NIRankID getRankID() {
		return rankID;
	}
	
	public void setRankID(NIRankID rankID) {
		addChangedMethod("setRankID");
		this.rankID = rankID;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskSerialNumbers()
	 */
	public String[] getDiskSerialNumbers() {
		return diskSerialNumbers;
	}

	public void setDiskSerialNumbers(String[] diskSerialNumbers) {
		addChangedMethod("setDiskSerialNumbers");
		this.diskSerialNumbers = diskSerialNumbers;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDeviceAdapterPairID()
	 */
	public NIDeviceAdapterPairID getDeviceAdapterPairID() {
		return deviceAdapterPairID;
	}

	public void setDeviceAdapterPairID(NIDeviceAdapterPairID deviceAdapterPairID) {
		addChangedMethod("setDeviceAdapterPairID");
		this.deviceAdapterPairID = deviceAdapterPairID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskCapacity()
	 */
	public int getDiskCapacity() {
		return diskCapacity;
	}

	public void setDiskCapacity(int diskCapacity) {
		addChangedMethod("setDiskCapacity");
		this.diskCapacity = diskCapacity;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskRPM()
	 */
	public int getDiskRPM() {
		return diskRPM;
	}

	public void setDiskRPM(int diskRPM) {
		addChangedMethod("setDiskRPM");
		this.diskRPM = diskRPM;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskInterfaceType()
	 */
	public String getDiskInterfaceType() {
		return diskInterfaceType;
	}

	public void setDiskInterfaceType(String diskInterfaceType) {
		addChangedMethod("setDiskInterfaceType");
		this.diskInterfaceType = diskInterfaceType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskInterfaceRate()
	 */
	public long getDiskInterfaceRate() {
		return this.diskInterfaceRate;
	}

	public void setDiskInterfaceRate(long diskInterfaceRate) {
		addChangedMethod("setDiskInterfaceRate");
		this.diskInterfaceRate = diskInterfaceRate; 
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskClass()
	 */
	public int getDiskClass() {
		return diskClass;
	}

	public void setDiskClass(int diskClass) {
		addChangedMethod("setDiskClass");
		this.diskClass = diskClass;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getConfigState()
	 */
	public int getConfigState() {
		return configState;
	}

	public void setConfigState(int configState) {
		addChangedMethod("setConfigState");
		this.configState = configState;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#isDiskEncryptionSupported()
	 */
	public boolean isDiskEncryptionSupported() {
		return encryptionSupported;
	}

	public void setEncryptionSupported(boolean encryptionSupported) {
		addChangedMethod("setEncryptionSupported");
		this.encryptionSupported = encryptionSupported;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getSerialNumber()
	 */
	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		addChangedMethod("setSerialNumber");
		this.serialNumber = serialNumber;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getRaidType()
	 */
	public NIRaidType getRaidType() {
		return raidType;
	}

	public void setRaidType(NIRaidType raidType) {
		addChangedMethod("setRaidType");
		this.raidType = raidType;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getArraySiteConfiguration()
	 */
	public NIArraySiteConfiguration getArraySiteConfiguration() {
		return arraySiteConfiguration;
	}

	public void setArraySiteConfiguration(
			NIArraySiteConfiguration arraySiteConfiguration) {
		addChangedMethod("setArraySiteConfiguration");
		this.arraySiteConfiguration = arraySiteConfiguration;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDataState()
	 */
	public int getDataState() {
		return dataState;
	}

	public void setDataState(int dataState) {
		addChangedMethod("setDataState");
		this.dataState = dataState;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getExtentPoolID()
	 */
	public NIExtentPoolID getExtentPoolID() {
		return extentPoolID;
	}

	public void setExtentPoolID(NIExtentPoolID extentPoolID) {
		addChangedMethod("setExtentPoolID");
		this.extentPoolID = extentPoolID;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getRankGroup()
	 */
	public int getRankGroup() {
		return rankGroup;
	}

	public void setRankGroup(int rankGroup) {
		addChangedMethod("setRankGroup");
		this.rankGroup = rankGroup;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getExtentType()
	 */
	public NIExtentType getExtentType() {
		return extentType;
	}

	public void setExtentType(NIExtentType extentType) {
		addChangedMethod("setExtentType");
		this.extentType = extentType;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getNumExtents()
	 */
	public long getNumExtents() {
		return numExtents;
	}

	public void setNumExtents(long numExtents) {
		addChangedMethod("setNumExtents");
		this.numExtents = numExtents;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getErrorCode()
	 */
	public int getErrorCode() {
		return (int) errorCode;
	}

	public void setErrorCode(long errorCode) {
		addChangedMethod("setErrorCode");
		this.errorCode = errorCode;
	}
	
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getEncryptionGroupID()
     */
    public NIEncryptionGroupID getEncryptionGroupID() {
        return egID;
    }

    public void setEncryptionGroupID(NIEncryptionGroupID egID) {
        addChangedMethod("setEgID");
        this.egID = egID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getDiskFormFactor()
     */
    public int getDiskFormFactor() {
        return diskFormFactor;
    }

    public void setDiskFormFactor(int diskFormFactor) {
        addChangedMethod("setDiskFormFactor");
        this.diskFormFactor = diskFormFactor;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getPendingAction()
     */
    public int getPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(int pendingAction) {
        addChangedMethod("setPendingAction");
        this.pendingAction = pendingAction;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getTargetExtentPool()
     */
    public NIExtentPoolID getTargetExtentPool() {
        return targetExtentPool;
    }

    public void setTargetExtentPool(NIExtentPoolID targetExtentPool) {
        addChangedMethod("setTargetExtentPool");
        this.targetExtentPool = targetExtentPool;
    }

	public NIArraySite getArraySite() {
		return arraySite;
	}

	public NIArray getArray() {
		return array;
	}

	public NIRank getRank() {
		return rank;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMArray#getSegmentSizeFlags()
	 */
	public int getSegmentSizeFlags() {
		return segmentSizeFlags;
	}
	
	public int getEnduranceValue() { 
        return enduranceValue; 
    }


    private void readObject(ObjectInputStream in)
	    throws IOException, ClassNotFoundException {
	
		ObjectInputStream.GetField fields = in.readFields();
		
		//set the fields from the GetFields object
		//This allows the flexibility of adding or removing fields from the serialized class
		Field[] reflectFields = this.getClass().getDeclaredFields();
		
		for(int i=0;i<reflectFields.length;i++) {
			reflectFields[i].setAccessible(true);
			try {
				if(reflectFields[i].getType() == int.class) {
					reflectFields[i].setInt(this, fields.get(reflectFields[i].getName(), 0));
				} else if(reflectFields[i].getType() == long.class) {
					reflectFields[i].setLong(this, fields.get(reflectFields[i].getName(), 0l));
				} else if(reflectFields[i].getType() == boolean.class) {
					reflectFields[i].setBoolean(this, fields.get(reflectFields[i].getName(), false));
				} else if(reflectFields[i].getType() == short.class) {
					reflectFields[i].setShort(this, fields.get(reflectFields[i].getName(), (short) 0));
				} else if(reflectFields[i].getType() == char.class) {
					reflectFields[i].setChar(this, fields.get(reflectFields[i].getName(), '\u0000'));
				} else if(reflectFields[i].getType() == double.class) {
					reflectFields[i].setDouble(this, fields.get(reflectFields[i].getName(), 0.0));
				} else if(reflectFields[i].getType() == byte.class) {
					reflectFields[i].setByte(this, fields.get(reflectFields[i].getName(), (byte) 0));
				} else if(reflectFields[i].getType() == float.class) {
					reflectFields[i].setFloat(this, fields.get(reflectFields[i].getName(), 0.0f));
				} else {
					reflectFields[i].set(this, fields.get(reflectFields[i].getName(), null));
				}
			} catch(IllegalArgumentException iae) {
			} catch(IllegalAccessException iae2) {
			}
		}
		
		//a rank serialized without segment size flags gets the default flag value
		if(segmentSizeFlags == 0 && rankID != null){
			segmentSizeFlags =  64;
		}
	}
}
