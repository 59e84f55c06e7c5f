/*
 * Holds the configuration and state of one logical volume. Each constructor that takes volume data
 * ends in the constructor with a backup type but no pre-extent pool. That constructor stores the
 * fields, starts the requested capacity equal to the capacity and applies the performance group
 * and allocation methods. It then derives the device type from the data type and capacity. Most
 * setters pass their own name to addChangedMethod before assigning; setDataType and
 * setRequestedCapacity do so only on a change, and setID, setErrorCode and setCopyServiceState
 * never do. The device type is derived only at construction or lazily while null, so later data
 * type or capacity changes leave it as it was.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.application.results.NIDownlevelable;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataType3390Extended;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512T10DIF;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520ProtectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520UnprotectedVarSize;
import com.ibm.storage.ess.ni.option.config.NIDataTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFBOddBlockSize;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

/**
 * Represents a logical volume resource on an ESS.
 *
 */

public class NIVolumeImpl extends NIResourceImpl implements NIVolume, Comparable, NIDownlevelable
{
    private static final long serialVersionUID = -6646813712080054066L;

    // Pointer to the base volume resource
    protected NIVolumeID baseVolume;
    /**
     * User-defined nick name of the volume, returned by getUserName and replaced through
     * setUserName.
     */
    protected String userName;

    // Original base volume ID
    protected NIVolumeID originalBaseVolumeID;


    // Address group
    protected NIAddressGroupID addressGroup;

    // Pointer to the volume group that contains this volume
    protected NIVolumeGroupID aliasMapVolumeGroup;

    // Extent pool associated with this volume
    protected NIExtentPoolID extentPool;

    // Is this volume an alias?
    protected boolean alias;

    // Volume type
    protected NIVolumeType volumeType;

    // Data type
    protected NIDataType dataType;

    // Capacity in cylinders or blocks
    protected long capacity;

    // Machine type and model
    protected int mtm;

    // Access state
    protected int accessState;

    // Data state
    protected int dataState;

    // Configured or unconfigured
    protected int configState;

    // CKD, fixed block, odd block size fixed block or unknown

    protected NIDeviceType deviceType = null;

    // Write cache mode
    protected int writeCacheMode;

    // Error code
    protected long errorCode;

    // Storage allocation method
    protected int storageAllocMethod = 0;

    // Extent allocation method
    protected int extentAllocationMethod;

    // Requested capacity in cylinders or blocks
    private long requestedCapacity;

    // Performance group
    private NIPerformanceGroupID perfGrp;

    // Resource group id
    protected NIResourceGroupID resourceGroup;

    /**
     * Set only by the constructor that takes it; every other constructor leaves it null, and no
     * setter changes it.
     */
    protected NIExtentPoolID preExtentPool;

    /**
     * Kept here and, by the full constructor, also on the volume ID.
     */
    protected NIVolumeBackupType backupType;

    /**
     * Builds a volume that also carries a pre-extent pool, by passing every other argument to the
     * full constructor and then storing the pool.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
            NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
            NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
            NIDataType dataType, int allocMethod, long capacity, int mtm,
            int accessState, int dataState, int configState, int extentAllocationMethod, NIPerformanceGroupID perfGroupID, NIResourceGroupID resourceGroup ,NIExtentPoolID preExtentPool,NIVolumeBackupType backupType)
   {
        this(id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, alias, volumeType, dataType, allocMethod, capacity, mtm, accessState, dataState, configState, extentAllocationMethod, perfGroupID, resourceGroup,backupType);
        // Assigned after delegation because the full constructor has no parameter for it; assigned
        // directly, so no change is recorded.
        this.preExtentPool= preExtentPool;
   }


    /**
     * NIVolumeImpl constructor without performance group and resource group.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
            NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
            NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
            NIDataType dataType, int allocMethod, long capacity, int mtm,
            int accessState, int dataState, int configState, int extentAllocationMethod)
    {
        // Delegates with no performance group, no resource group and the REGULAR backup type;
        // passing -1 as the extent allocation method lets the full constructor derive it from
        // allocMethod.
        this(id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, alias, volumeType, dataType, allocMethod, capacity, mtm, accessState, dataState, configState, extentAllocationMethod, null,null,NIVolumeBackupType.REGULAR);
   }

    /**
     * NIVolumeImpl constructor with performance group and resource group, and backup type REGULAR.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
            NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup, NIExtentPoolID extentPool,
            boolean alias, NIVolumeType volumeType, NIDataType dataType, int allocMethod, long capacity, int mtm,
            int accessState, int dataState, int configState, int extentAllocationMethod,
            NIPerformanceGroupID perfGroupID, NIResourceGroupID resourceGroup)
    {
        // Same as the full constructor with the backup type fixed to REGULAR.
        this(id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, alias, volumeType, dataType, allocMethod, capacity, mtm, accessState, dataState, configState, extentAllocationMethod, perfGroupID, resourceGroup, NIVolumeBackupType.REGULAR);
    }

    /**
     * NIVolumeImpl constructor with performance group, resource group and backup type.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
            NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
            NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
            NIDataType dataType, int allocMethod, long capacity, int mtm,
            int accessState, int dataState, int configState, int extentAllocationMethod,
            NIPerformanceGroupID perfGroupID, NIResourceGroupID resourceGroup, NIVolumeBackupType backupType)
    {
        // Full constructor reached by every data-carrying constructor; fields are stored before
        // determineDeviceType runs because it reads dataType and capacity.
        baseVolume = id;
        // The ID must be non-null here, since the backup type is set on it.
        this.baseVolume.setVolumeBackupType(backupType);
        this.userName = userName;
        this.originalBaseVolumeID = originalBaseVolumeID;
        this.addressGroup = addressGroup;
        this.aliasMapVolumeGroup = aliasMapVolumeGroup;
        this.extentPool = extentPool;
        this.alias = alias;
        this.volumeType = volumeType;
        this.dataType = dataType;
        this.capacity = capacity;
        // Starts equal to the actual capacity, so setRequestedCapacity records a change only when
        // a different value is requested later.
        this.requestedCapacity = capacity;
        this.mtm = mtm;
        this.accessState = accessState;
        this.dataState = dataState;
        this.configState = configState;
        // Starts at zero here; the constructor taking a write cache mode overwrites it after
        // delegating.
        this.writeCacheMode = 0;
        this.resourceGroup = resourceGroup;
        this.backupType=backupType;
        // A null performance group is skipped and perfGrp stays null; a non-null one goes through
        // the setter and so is recorded as a change.
        if(perfGroupID != null)
        	setPerformanceGroup(perfGroupID);
        // A storage allocation method of 0 is stored without recording a change; any other value
        // goes through the setter, which records one.
        if (allocMethod == 0) {
            this.storageAllocMethod = allocMethod;
        } else {
            setStorageAllocationMethod(allocMethod);
        }
        // -1 means no extent allocation method given; derive it from the storage allocation method
        if (extentAllocationMethod == -1) {
            // Example: extentAllocationMethod -1 with allocMethod 1 gives 3, and -1 with
            // allocMethod 0 or 2 gives 0; these derived values are stored without recording a
            // change, while any given value other than -1, including 0, goes through the setter.
            if (allocMethod == 1) 
                this.extentAllocationMethod = 3;
            else
                this.extentAllocationMethod = 0;
        } else {
            setExtentAllocationMethod(extentAllocationMethod);
        }
        // Must come after dataType and capacity are stored, since the device type is derived from
        // both.
        determineDeviceType();
    }

    /**
     * Constructs a new volume resource.
     */
    public NIVolumeImpl()
    {}

    /**
     * Without extent allocation method, write cache mode and performance group.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
            NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup, NIExtentPoolID extentPool,
            boolean alias, NIVolumeType volumeType, NIDataType dataType, long capacity, int mtm,
            int accessState, int dataState, int configState)
    {
        // Delegates with extent allocation method 0, write cache mode 0 and no performance group;
        // because 0 is not -1, the extent method is set through its setter and recorded.
        this(id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, alias, volumeType,
                dataType, capacity, mtm, accessState, dataState, configState, 0, 0, null);
    }

    /**
     * NIVolumeImpl constructor.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
            NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
            NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
            NIDataType dataType, long capacity, int mtm,
            int accessState, int dataState, int configState,
            int extentAllocationMethod, int writeCacheMode, NIPerformanceGroupID perfGroupID)
    {
        // Delegates with storage allocation method 0, no resource group and the REGULAR backup
        // type.
        this( id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, alias,
                volumeType, dataType, 0, capacity, mtm, accessState, dataState, configState, extentAllocationMethod, perfGroupID, null,NIVolumeBackupType.REGULAR);
        // Set after delegation because the full constructor resets the write cache mode to 0;
        // assigned directly, so no change is recorded.
        this.writeCacheMode = writeCacheMode;
    }

    /**
     * The 3380, 3390 and 3390 extended data types give CKD, the six block data types give fixed
     * block or odd block size fixed block depending on capacity, and anything else, including a
     * null data type, gives unknown.
     */
    private void determineDeviceType()
    {
        if (dataType instanceof NIDataType3380 ||
                dataType instanceof NIDataType3390 ||
                dataType instanceof NIDataType3390Extended)
        {
            deviceType = NIDeviceTypeCKD.Option;
        }
        else if (dataType instanceof NIDataTypeBlock512 ||
                dataType instanceof NIDataTypeBlock512T10DIF ||
                dataType instanceof NIDataTypeBlock520Protected ||
                dataType instanceof NIDataTypeBlock520Unprotected ||
                dataType instanceof NIDataTypeBlock520ProtectedVarSize||
                dataType instanceof NIDataTypeBlock520UnprotectedVarSize)
        {
            // An odd number of 64-block units (rounded up) means an odd block size device
            if (((capacity + 63L) / 64L) % 2L == 1L) {
                // Example: capacity 64 gives 127 / 64 = 1, odd, so this branch; 100 gives 163 / 64
                // = 2 and 0 gives 0, both even, so FB. A negative quotient leaves remainder -1 and
                // is also treated as FB.
                deviceType = NIDeviceTypeFBOddBlockSize.Option;
            } else {
                deviceType = NIDeviceTypeFB.Option;
            }
        }
        else
        {
            deviceType = NIDeviceTypeUnknown.Option;
        }
    }

    /**
     * Get the ID of the resource.  This is the same at the ID of the
     * base volume that the logical resource points to.
     *
     * @return The ID of the resource (the base volume ID)
     */
    public NIResourceID getID()
    {
        // The base volume ID doubles as the resource ID; compareTo reads the other volume's ID
        // through this method.
        return baseVolume;
    }

    /**
     * Get the volume's user-defined nick name
     *
     * @return user-defined nick name.
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * Get the originalBaseVolumeID
     *
     * @return originalBaseVolumeID
     */
    public NIVolumeID getOriginalBaseVolumeID()
    {
        return originalBaseVolumeID;
    }

    /*
     * Get the volume serial number
     */
    public String getSerialNumber ()
    {
        // Builds the storage unit text, a slash, then the LSS and volume numbers in uppercase hex;
        // baseVolume must be set, and toString also calls this method.
        StringBuffer serialNumber = new StringBuffer();

        String mtms = this.baseVolume.getESS().toString();
        String lssNum = Integer.toHexString(this.baseVolume.getLSS().getLSSNumber()).toUpperCase();
        String volNum = Integer.toHexString(this.baseVolume.getVolNumber()).toUpperCase();

        serialNumber.append(mtms).append("/");
        // Example: LSS 10 gives "A", padded to "0A", and volume 255 gives "FF", so the suffix is
        // "0AFF"; only one zero is ever added, enough for values below 256.
        serialNumber.append((lssNum.length() < 2) ? "0" + lssNum : lssNum);
        serialNumber.append((volNum.length() < 2) ? "0" + volNum : volNum);

        return serialNumber.toString();
    }

    /** Gets the addressGroup.
     * @return Returns a NIAddressGroupID
     */
    public NIAddressGroupID getAddressGroup()
    {
        return addressGroup;
    }

    public NIDeviceType getDeviceType()
    {
        // Computed lazily when still null, as after the no-argument constructor, from the data
        // type and capacity current at that moment.
        if (deviceType == null)
            determineDeviceType();
        return deviceType;
    }

    public NIVolumeGroupID getAliasMapVolumeGroup()
    {
        return aliasMapVolumeGroup;
    }

    public NIExtentPoolID getExtentPool()
    {
        return extentPool;
    }

    public NIExtentPoolID getPreExtentPool()
    {
        return preExtentPool;
    }

    public boolean isAlias()
    {
        return alias;
    }

    public NIVolumeType getVolumeType()
    {
        return volumeType;
    }

    public NIDataType getDataType()
    {
        return dataType;
    }


    public long getCapacity()
    {
        return capacity;
    }

    public int getMTM()
    {
        return mtm;
    }

    public int getAccessState()
    {
        return accessState;
    }

    public int getDataState()
    {
        return dataState;
    }

    public int getConfigState()
    {
        return configState;
    }

    public int getExtentAllocationMethod() {
        return extentAllocationMethod;
    }

    public void setUserName(String name)
    {
        addChangedMethod("setUserName");
        userName = name;
    }

    public void setOriginalBaseVolumeID (NIVolumeID volID)
    {
        addChangedMethod("setOriginalBaseVolumeID");
        originalBaseVolumeID = volID;
    }

    public void setExtentPool (NIExtentPoolID extPool)
    {
        addChangedMethod("setExtentPool");
        extentPool = extPool;
    }

    public void setVolumeType(NIVolumeType volumeType)
    {
        addChangedMethod("setVolumeType");
        this.volumeType = volumeType;
    }

    public void setDataType(NIDataType type)
    {
        // Calls equals on the current data type, so dataType must already be non-null; a change is
        // recorded only when the type differs, and the device type is not recomputed.
        if (!this.dataType.equals(type)) {
            addChangedMethod("setDataType");
        }
        this.dataType = type;
    }

    public void setID(NIResourceID id)
    {
        // Casts to NIVolumeID, so any other ID type throws ClassCastException; no change is
        // recorded.
        this.baseVolume = (NIVolumeID) id;
    }

    public void setAddressGroup(NIAddressGroupID addressGroup)
    {
        addChangedMethod("setAddressGroup");
        this.addressGroup = addressGroup;
    }

    public void setAliasMapVolumeGroup(NIVolumeGroupID aliasMapVolumeGroup)
    {
        addChangedMethod("setAliasMapVolumeGroup");
        this.aliasMapVolumeGroup = aliasMapVolumeGroup;
    }

    public void setAlias(boolean alias)
    {
        addChangedMethod("setAlias");
        this.alias = alias;
    }

    public void setCapacity(long capacity)
    {
        // Leaves requestedCapacity and the derived device type unchanged.
        addChangedMethod("setCapacity");
        this.capacity = capacity;
    }

    public void setMTM(int mtm)
    {
        addChangedMethod("setMTM");
        this.mtm = mtm;
    }

    public void setAccessState(int accessState)
    {
        addChangedMethod("setAccessState");
        this.accessState = accessState;
    }

    public void setDataState(int dataState)
    {
        addChangedMethod("setDataState");
        this.dataState = dataState;
    }

    public void setConfigState(int configState)
    {
        addChangedMethod("setConfigState");
        this.configState = configState;
    }

    public int getWriteCacheMode()
    {
        return writeCacheMode;
    }

    public void setWriteCacheMode(int mode)
    {
        addChangedMethod("setWriteCacheMode");
        writeCacheMode = mode;
    }

    public int getErrorCode()
    {
        // Narrows the stored long to int, keeping only the low 32 bits; for example 0x100000001L
        // reads back as 1.
        return (int) errorCode;
    }

    public void setErrorCode(long errorCode)
    {
        // Stored without recording a change.
        this.errorCode = errorCode;
    }

    /**
     * The full constructor calls this for any given method other than -1.
     */
    public void setExtentAllocationMethod(int allocationMethod) {
        addChangedMethod("setExtentAllocationMethod");
        extentAllocationMethod = allocationMethod;
    }

    public int getStorageAllocationMethod() {
        return storageAllocMethod;
    }

    /**
     * The full constructor calls this only for a non-zero method.
     */
    public void setStorageAllocationMethod(int locStorageAllocMethod) {
        addChangedMethod("setStorageAllocationMethod");
        storageAllocMethod = locStorageAllocMethod;
    }

    private boolean isStandardVolume() {
        return storageAllocMethod == 0;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer("NIVolume: [");
        buffer.append("id = " + this.baseVolume + ", ");
        buffer.append("userName = " + this.userName + ", ");
        buffer.append("originalBaseVolumeID = " + this.originalBaseVolumeID + ", ");
        buffer.append("volumeSerialNumber = " + getSerialNumber() + ", ");
        buffer.append("addressGroup = " + this.addressGroup + ", ");
        buffer.append("aliasMapVolumeGroup = " + this.aliasMapVolumeGroup + ", ");
        buffer.append("extentPool = " + this.extentPool + ", ");
        buffer.append("alias = " + this.alias + ", ");
        buffer.append("volumeType = " + this.volumeType + ", ");
        buffer.append("dataType = " + this.dataType + ", ");
        buffer.append("capacity = " + this.capacity + ", ");
        buffer.append("mtm = " + this.mtm + ", ");
        buffer.append("accessState = " + this.accessState + ", ");
        buffer.append("dataState = " + this.dataState + ", ");
        buffer.append("configState = " + this.configState + ", ");
        buffer.append("writeCacheMode = " + this.writeCacheMode + ", ");
        buffer.append("storageAllocMethod: " + this.storageAllocMethod + ", ");
        buffer.append("errorCode = " + this.errorCode + ", ");
        buffer.append("extentAllocationMethod = " + this.extentAllocationMethod + ", ");
        buffer.append("requestedCapacity = " + this.requestedCapacity + ", ");
        buffer.append("perfGrp = " + this.perfGrp + ", ");
        buffer.append("resourceGroup = " + this.resourceGroup + ", ");
        buffer.append("preExtentPool = " + this.preExtentPool + ", ");
        buffer.append("backupType = " + this.backupType + ", ");
        return buffer.toString();
    }

    /**
     * Checks if the capacity property of this NIVolume is valid.
     * The capacity is always accepted.
     * @return Always true.
     */
    public boolean isCapacityValid() {
        return true;
    }

    public long getRequestedCapacity() {
        return requestedCapacity;
    }

    public void setRequestedCapacity(long requestedCapacity) {
        // Compares against the actual capacity, not the previous request: with capacity 100,
        // requesting 100 records nothing and requesting 200 records a change.
        if (requestedCapacity != this.capacity)
            addChangedMethod("setRequestedCapacity");
        this.requestedCapacity = requestedCapacity;
    }

	public NIPerformanceGroupID getPerformanceGroup()
	{
		return perfGrp;
	}

    public void setPerformanceGroup(NIPerformanceGroupID pgid)
    {
        // Records a change even when the same group is set again.
        addChangedMethod("setPerformanceGroup");
        perfGrp = pgid;
    }

    /*
       Sort by volume ID
    */
    public int compareTo(Object o)
    {
        // A null or non-NIVolumeImpl argument compares as -1; otherwise the order is that of the
        // base volume IDs.
        int result = -1;

        if (o != null && o instanceof NIVolumeImpl)
        {
            // Compare base volume ids
            result = this.baseVolume.compareTo(((NIVolumeImpl) o).getID());
        }

        return result;
    }

    /**
     * Compares only extent pool, volume type, data type, capacity, storage and extent allocation
     * methods, performance group and resource group; ID, name, alias, states and backup type are
     * ignored, and a null argument gives false.
     */
    public boolean isAttriEquals(NIVolume volume)
    {
        if (volume == null)
            return false;

        // The argument is cast to NIVolumeImpl, so another NIVolume implementation throws
        // ClassCastException; this volume's extent pool, volume type and data type must be
        // non-null, while the two groups match when both are null or compare as 0.
        boolean equal = this.extentPool.compareTo(((NIVolumeImpl) volume).getExtentPool())==0 &&
                        this.volumeType.equals(((NIVolumeImpl) volume).getVolumeType()) &&
                        this.dataType.equals(((NIVolumeImpl) volume).getDataType()) &&
                        this.capacity == ((NIVolumeImpl) volume).getCapacity() &&
                        this.storageAllocMethod == ((NIVolumeImpl) volume).getStorageAllocationMethod() &&
                        this.extentAllocationMethod == ((NIVolumeImpl) volume).getExtentAllocationMethod() &&
                        (( perfGrp == null ) ?
                        ( ((NIVolumeImpl) volume).getPerformanceGroup() == null ) :
                        ( perfGrp.compareTo(((NIVolumeImpl) volume).getPerformanceGroup())==0 ))
                        &&
                        (( resourceGroup == null ) ?
                        ( ((NIVolumeImpl) volume).getResourceGroup() == null):
                        (resourceGroup.compareTo(((NIVolumeImpl) volume).getResourceGroup()) ==0));

        return equal;
    }

    public NIResourceGroupID getResourceGroup()
    {
        return resourceGroup;
    }

    public void setResourceGroup(NIResourceGroupID resourceGroup)
    {
        addChangedMethod("setResourceGroup");
        this.resourceGroup = resourceGroup;
    }
    
    /**
	 * Down version the volume resource: data types unknown to down-level
	 * versions are replaced by the unknown data type.
	 */
    public void toDownlevelVersion() {
    	// Only NIDataTypeBlock512T10DIF and the two VarSize block types are replaced; the device
    	// type derived earlier is left as it was.
    	if ( dataType != null && 
    			(dataType instanceof NIDataTypeBlock512T10DIF || 
    			dataType instanceof NIDataTypeBlock520ProtectedVarSize ||
    			dataType instanceof NIDataTypeBlock520UnprotectedVarSize) ) {
    		dataType = NIDataTypeUnknown.Option;
    	}
	}

    public int getIntegerBackupType() {
    	int type = 0;
    	// Compares by reference: REGULAR gives 0, BACKUP gives 1, and any other value, including
    	// null, stays 0.
    	if (backupType == NIVolumeBackupType.REGULAR) {
    		type = 0;
    	} else if (backupType == NIVolumeBackupType.BACKUP) {
    		type = 1;
    	}
    	return type;
    	
    }

    public NIVolumeBackupType getBackupType() {
        return backupType;
    }

    public void setBackupType(NIVolumeBackupType backupType) {
        // Updates only this field; the backup type the constructor set on the volume ID is not
        // touched here.
        addChangedMethod("setBackupType");
        this.backupType = backupType;
    }



    /** The copy services state the storage unit reported; UNDEFINED until it reports one. */
    private int copyServiceState = COPY_SERVICE_STATE_UNDEFINED;

    public int getCopyServiceState() {
        return copyServiceState;
    }

    public void setCopyServiceState(int copyServiceState) {
        // Assigned without recording a change.
        this.copyServiceState = copyServiceState;
    }
}
