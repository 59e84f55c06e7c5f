package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIVolume;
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
 * A volume's configuration. Ordering (compareTo) uses the base volume ID only. Most setters record
 * their own name through addChangedMethod. setID and setErrorCode do not.
 */
public class NIVolumeImpl
    extends NIResourceImpl
    implements NIVolume, Comparable, NIDownlevelable {
    private static final long serialVersionUID = -6646813712080054066L;
    /**
     * The volume id of this NIVolume.
     */
    protected NIVolumeID baseVolume;
    /**
     * The name of this NIVolume.
     */
    protected String userName;
    /**
     * The original base volume id of this NIVolume.
     */
    protected NIVolumeID originalBaseVolumeID;
    /**
     * The address group ID of this NIVolume.
     */
    protected NIAddressGroupID addressGroup;
    /**
     * The volume group of which this volume is an alias mapped.
     */
    protected NIVolumeGroupID aliasMapVolumeGroup;
    /**
     * The extent pool of this NIVolume.
     */
    protected NIExtentPoolID extentPool;
    /**
     * Boolean: True if this is an alias, false if it is a base volume.
     */
    protected boolean alias;
    /**
     * The type of this NIVolume.
     */
    protected NIVolumeType volumeType;
    /**
     * The data type of this NIVolume.
     */
    protected NIDataType dataType;
    /**
     * The capacity of this NIVolume.
     */
    protected long capacity;
    /**
     * The machine type/machine model for this NIVolume.
     */
    protected int mtm;
    /**
     * The access state of this NIVolume.
     */
    protected int accessState;
    /**
     * The data state of this NIVolume.
     */
    protected int dataState;
    /**
     * The configuration state of this NIVolume.
     */
    protected int configState;
    /**
     * The NIDeviceType of this NIVolume.
     */
    protected NIDeviceType deviceType = null;
    /**
     * The write cache mode of this NIVolume to be used when modifying volume data.
     */
    protected int writeCacheMode;
    /**
     * The error code of this NIVolume.
     */
    protected long errorCode;
    /**
     * The storage allocation method of this NIVolume.
     */
    protected int storageAllocMethod = 0;
    /**
     * The extent allocation method of this NIVolume.
     */
    protected int extentAllocationMethod;
    
    /**
     * The requested capacity to be stored by this NIVolume.
     * This is the value that is specified by the creator of this volume and may be different from the actual capacity.
     */
    private long requestedCapacity;

    /**
     * The performance group using this NIVolume,
     * this object may be null if it is unknown to which performance group this volume belongs.
     */
    private NIPerformanceGroupID perfGrp;
    
    /**
     * The resource group this volume belongs to
     * this object may be null if it is unknown to which resource group this volume belongs.
     */
    protected NIResourceGroupID resourceGroup;
    

    /**
     * Creates an NIVolume with the given data, including
     * the storage allocation method.
     * @param id The volume id of this NIVolume.
     * @param userName The name of this NIVolume.
     * @param originalBaseVolumeID The original base volume id of this NIVolume.
     * @param addressGroup The address group ID of this NIVolume.
     * @param aliasMapVolumeGroup The volume group of which this volume is an alias mapped. 
     * @param extentPool The extent pool of this NIVolume.
     * @param alias Boolean: True if this is an alias, false if it is a base volume.
     * @param volumeType The type of this NIVolume.
     * @param dataType The data type of this NIVolume.
     * @param allocMethod The storage allocation method of this NIVolume.
     * @param volCapacity The capacity of this NIVolume.
     * @param mtm The machine type/machine model for this NIVolume.
     * @param accessState The access state of this NIVolume.
     * @param dataState The data state of this NIVolume.
     * @param configState The configuration state of this NIVolume.
     * @param extentAllocationMethod The extent allocation method of this NIVolume.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
                        NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
                        NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
                        NIDataType dataType, int allocMethod, long volCapacity, int mtm,
                        int accessState, int dataState, int configState,
                        int extentAllocationMethod)
    {
        // Same as the full constructor with no performance group and no resource group.
        this(id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, 
             alias, volumeType, dataType, allocMethod, volCapacity, mtm, accessState, dataState, 
             configState, extentAllocationMethod, null, null);
    }
    
    /**
     * Creates an NIVolume with the given data, including
     * the storage allocation method.
     * @param id The volume id of this NIVolume.
     * @param userName The name of this NIVolume.
     * @param originalBaseVolumeID The original base volume id of this NIVolume.
     * @param addressGroup The address group ID of this NIVolume.
     * @param aliasMapVolumeGroup The volume group of which this volume is an alias mapped. 
     * @param extentPool The extent pool of this NIVolume.
     * @param alias Boolean: True if this is an alias, false if it is a base volume.
     * @param volumeType The type of this NIVolume.
     * @param dataType The data type of this NIVolume.
     * @param allocMethod The storage allocation method of this NIVolume.
     * @param volCapacity The capacity of this NIVolume.
     * @param mtm The machine type/machine model for this NIVolume.
     * @param accessState The access state of this NIVolume.
     * @param dataState The data state of this NIVolume.
     * @param configState The configuration state of this NIVolume.
     * @param extentAllocationMethod The extent allocation method of this NIVolume, or -1 if not specified.
     * @param perfGroupID The performance group of this NIVolume, may be null.
     * @param resourceGroup The resource group of this NIVolume, may be null.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
                        NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
                        NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
                        NIDataType dataType, int allocMethod, long volCapacity, int mtm,
                        int accessState, int dataState, int configState,
                        int extentAllocationMethod, NIPerformanceGroupID perfGroupID, NIResourceGroupID resourceGroup)
    {
        super();
        this.baseVolume = id;
        this.userName = userName;
        this.originalBaseVolumeID = originalBaseVolumeID;
        this.addressGroup = addressGroup;
        this.aliasMapVolumeGroup = aliasMapVolumeGroup;
        this.extentPool = extentPool;
        this.alias = alias;
        this.volumeType = volumeType;
        this.dataType = dataType;
        this.capacity = volCapacity;
        // requestedCapacity starts equal to capacity. setRequestedCapacity records a change only
        // when the value differs from capacity.
        this.requestedCapacity = this.capacity;
        this.mtm = mtm;
        this.accessState = accessState;
        this.dataState = dataState;
        this.configState = configState;
        // The constructor that takes a writeCacheMode overwrites this after delegating here.
        this.writeCacheMode = 0;
        this.resourceGroup = resourceGroup;
        // setPerformanceGroup records a change, so a non-null group is already marked as changed
        // once construction ends.
        if (perfGroupID != null) {
            this.setPerformanceGroup(perfGroupID);
        }
        // Allocation method 0 is stored without recording a change. Any other value goes through
        // the setter and is recorded.
        if (allocMethod == 0) {
            this.storageAllocMethod = allocMethod;
        } else {
            this.setStorageAllocationMethod(allocMethod);
        }

        // -1 means "not specified". Storage allocation method 1 then gives 3, and any other value
        // gives 0, stored directly with no change recorded. Any other argument goes through the
        // setter and is recorded.
        if (extentAllocationMethod == -1) {
          // The extent allocation method was not specified - derive it from the storage allocation method
          if (allocMethod == 1) {
            this.extentAllocationMethod = 3;
          } else {
            this.extentAllocationMethod = 0;
          }
        } else {
          this.setExtentAllocationMethod(extentAllocationMethod);
        }
        // Must run last because it reads both dataType and capacity.
        determineDeviceType();
    }


    /**
     * Default constructor.
     */
    public NIVolumeImpl()
    {

    }
    
    /**
     * Creates an NIVolume with the given data and the standard
     * storage allocation method.
     * @param id The volume id of this NIVolume.
     * @param userName The name of this NIVolume.
     * @param originalBaseVolumeID The original base volume id of this NIVolume.
     * @param addressGroup The address group ID of this NIVolume.
     * @param aliasMapVolumeGroup The volume group of which this volume is an alias mapped. 
     * @param extentPool The extent pool of this NIVolume.
     * @param alias Boolean: True if this is an alias, false if it is a base volume.
     * @param volumeType The type of this NIVolume.
     * @param dataType The data type of this NIVolume.
     * @param volCapacity The capacity of this NIVolume.
     * @param mtm The machine type/machine model for this NIVolume.
     * @param accessState The access state of this NIVolume.
     * @param dataState The data state of this NIVolume.
     * @param configState The configuration state of this NIVolume.
     * @param extentAllocationMethod The extent allocation method of this NIVolume.
     * @param writeCacheMode The write cache mode of this NIVolume.
     * @param perfGroupID The performance group of this NIVolume, may be null.
     */
    public NIVolumeImpl(NIVolumeID id, String userName, NIVolumeID originalBaseVolumeID,
                        NIAddressGroupID addressGroup, NIVolumeGroupID aliasMapVolumeGroup,
                        NIExtentPoolID extentPool, boolean alias, NIVolumeType volumeType,
                        NIDataType dataType, long volCapacity, int mtm,
                        int accessState, int dataState, int configState,
                        int extentAllocationMethod, int writeCacheMode,
                        NIPerformanceGroupID perfGroupID)
    {
        // Passes storage allocation method 0, so nothing is recorded for it. writeCacheMode is set
        // after this() because the delegate resets it to 0. This assignment records no change.
        this(id, userName, originalBaseVolumeID, addressGroup, aliasMapVolumeGroup, extentPool, alias,
            volumeType, dataType, 0, volCapacity, mtm, accessState, dataState,
            configState, extentAllocationMethod, perfGroupID, null);
        this.writeCacheMode = writeCacheMode;
    }
    
    /**
     * Helper method used internally to set the deviceType field of this volume object
     * from its data type.
     */
    private void determineDeviceType()
    {
        // Determine the device type based on the DataType setting.
        if((this.dataType instanceof NIDataType3380) || (this.dataType instanceof NIDataType3390) ||
           (this.dataType instanceof NIDataType3390Extended)) {
            // This is a CKD device.
            this.deviceType = NIDeviceTypeCKD.Option;
        } else if ((this.dataType instanceof NIDataTypeBlock512) ||
                   (this.dataType instanceof NIDataTypeBlock512T10DIF) ||
                   (this.dataType instanceof NIDataTypeBlock520Protected) ||
                   (this.dataType instanceof NIDataTypeBlock520Unprotected) ||
                   (this.dataType instanceof NIDataTypeBlock520ProtectedVarSize) ||
                   (this.dataType instanceof NIDataTypeBlock520UnprotectedVarSize)){
          // Check whether the capacity, rounded up to units of 64, is odd.
          if( (((this.capacity+63)/64) % 2) == 1) { 
            // This volume is an odd size.
            this.deviceType = NIDeviceTypeFBOddBlockSize.Option;
          } else {
            // This volume is an FB standard even size.
            this.deviceType = NIDeviceTypeFB.Option;
          }
        } else {
            // This is an unknown dataType - we don't know what type of device this is.
            this.deviceType = NIDeviceTypeUnknown.Option;
        }
    }

    public NIResourceID getID()
    {
        return this.baseVolume;
    }

    public String getUserName()
    {
        return this.userName;
    }

    public NIVolumeID getOriginalBaseVolumeID()
    {
        return this.originalBaseVolumeID;
    }


    /**
     * Needs a non-null baseVolume. The format is ESS, then "/", then LSS and volume number in
     * upper-case hex, each padded to at least two digits. For example, LSS 0x1 and volume 0xA give
     * "<ess>/010A".
     */
    public String getSerialNumber()
    {
        StringBuffer serialNumber = new StringBuffer();
        String mtms = this.baseVolume.getESS().toString();
        String lssNum = Integer.toHexString(this.baseVolume.getLSS().getLSSNumber()).toUpperCase();
        String volNum = Integer.toHexString(this.baseVolume.getVolNumber()).toUpperCase();
        serialNumber.append(mtms).append("/");
        serialNumber.append(((lssNum.length() < 2) ? "0" + lssNum : lssNum));
        serialNumber.append(((volNum.length() < 2) ? "0" + volNum : volNum));
        return serialNumber.toString();
    }

    public NIAddressGroupID getAddressGroup()
    {
        return this.addressGroup;
    }

    /**
     * Implementation of the NIVolume-defined method for determing the device type
     * of this volume.
     */
    public NIDeviceType getDeviceType()
    {
            // If the device type has not been determined yet, determine it from the data type.
            if(this.deviceType == null) {
                    // Computed lazily for objects made by the default constructor. setDataType and
                    // setCapacity do not clear this field, so once a value is set it is not
                    // refreshed.
                    this.determineDeviceType();
            }
            return this.deviceType;
    }

    public NIVolumeGroupID getAliasMapVolumeGroup()
    {
        return this.aliasMapVolumeGroup;
    }

    public NIExtentPoolID getExtentPool()
    {
        return this.extentPool;
    }

    public boolean isAlias()
    {
        return this.alias;
    }

    public NIVolumeType getVolumeType()
    {
        return this.volumeType;
    }

    public NIDataType getDataType()
    {
        return this.dataType;
    }

    public long getCapacity()
    {
        return this.capacity;
    }

    public int getMTM()
    {
        return this.mtm;
    }

    public int getAccessState()
    {
        return this.accessState;
    }

    public int getDataState()
    {
        return this.dataState;
    }

    public int getConfigState()
    {
        return this.configState;
    }

    public int getExtentAllocationMethod() {
        return this.extentAllocationMethod;
    }

    public void setUserName(String name)
    {
        addChangedMethod("setUserName");
        this.userName = name;
    }

    public void setOriginalBaseVolumeID(NIVolumeID volID)
    {
        addChangedMethod("setOriginalBaseVolumeID");
        this.originalBaseVolumeID = volID;
    }
    
    public void setExtentPool(NIExtentPoolID extPool)
    {
        addChangedMethod("setExtentPool");
        this.extentPool = extPool;
    }
    
    public void setVolumeType(NIVolumeType volumeType)
    {
        addChangedMethod("setVolumeType");
        this.volumeType = volumeType;
    }
    

    public void setDataType(NIDataType type)
    {
        // Calls equals on the current data type, so dataType must be non-null. A change is
        // recorded only when the type really differs.
        if (!this.dataType.equals(type)) {
            this.addChangedMethod("setDataType");
        }
        this.dataType = type;
    }

    public void setID(NIResourceID id)
    {
        // Records no change. An ID that is not an NIVolumeID throws ClassCastException.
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

    public void setCapacity(long volCapacity)
    {
        addChangedMethod("setCapacity");
        this.capacity = volCapacity;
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
        return this.writeCacheMode;
    }

    public void setWriteCacheMode(int cacheMode)
    {
        addChangedMethod("setWriteCacheMode");
        this.writeCacheMode = cacheMode;
    }

    public int getErrorCode() {
        // Narrows the stored long to int, which drops the upper 32 bits. For example, 0x100000001L
        // returns 1.
        return (int)this.errorCode;
    }

    public void setErrorCode(long value) {
        this.errorCode = value;
    }
    
    public void setExtentAllocationMethod(int allocationMethod) 
    {
        addChangedMethod("setExtentAllocationMethod");
        this.extentAllocationMethod = allocationMethod;
    }
    
    public int getStorageAllocationMethod()
    {
      return this.storageAllocMethod;
    }


    public void setStorageAllocationMethod(int locStorageAllocMethod)
    {
      addChangedMethod("setStorageAllocationMethod");
      this.storageAllocMethod = locStorageAllocMethod;

    }

    /**
     * Returns true if this volume is a standard volume.
     * @return true - If this is a standard volume.  false - If this is a striped volume
     * or a volume with some other allocation method.
     */
    private boolean isStandardVolume()
    {
      return this.storageAllocMethod == 0;
    }


    public String toString() {
        StringBuffer buffer = new StringBuffer("NIVolume: [");
        buffer.append("id = " + this.baseVolume + ", ");
        buffer.append("userName = " + this.userName + ", ");
        buffer.append("originalBaseVolumeID = " + this.originalBaseVolumeID + ", ");
        // Calls getSerialNumber, so it also needs a non-null baseVolume.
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
        buffer.append("resourceGroup = " + this.resourceGroup + " ]");

        return buffer.toString();
    }

    public boolean isCapacityValid() {
      return true;
    }



  /** 
   * {@inheritDoc}
   */
  public long getRequestedCapacity() {
    return this.requestedCapacity;
  }

  /** 
   * {@inheritDoc}
   */
  public void setRequestedCapacity(long requestedCapacity) {
    // Compares against capacity, not against the previous requested value. Setting it back to
    // capacity records nothing.
    if (requestedCapacity != this.capacity){
      this.addChangedMethod("setRequestedCapacity");
    }
    this.requestedCapacity = requestedCapacity;
  }

  /** 
   * {@inheritDoc}
   */
  public NIPerformanceGroupID getPerformanceGroup() {
    return perfGrp;
  }

  /** 
   * {@inheritDoc}
   */
  public void setPerformanceGroup(NIPerformanceGroupID perfGrp) {
    // Always records a change, even for null or an unchanged group.
    this.addChangedMethod("setPerformanceGroup");
    this.perfGrp = perfGrp;
  }

  /**  
   * {@inheritDoc}
   */
  public int compareTo(Object o)
  {
      // A null argument, or one that is not an NIVolumeImpl, gives -1, so this volume sorts before
      // it.
      int result = -1;
      if( (o != null) && (o instanceof NIVolumeImpl) ){
          result = this.baseVolume.compareTo(((NIVolumeImpl)o).getID());
      }
      return result;
  }

  public boolean isAttriEquals(NIVolume volume)
  {
      if(volume == null){
          return false;
      }
      else{
          // Compares only configuration attributes: ID, name, states and error code are ignored.
          // The argument is cast to NIVolumeImpl, so other NIVolume types throw
          // ClassCastException. extentPool, volumeType and dataType must be non-null on this
          // object. Performance and resource groups match when both are null.
          boolean equal = this.extentPool.compareTo(((NIVolumeImpl)volume).getExtentPool()) == 0
                  && this.volumeType.equals(((NIVolumeImpl)volume).getVolumeType())
                  && this.dataType.equals(((NIVolumeImpl)volume).getDataType())
                  && (this.capacity == ((NIVolumeImpl)volume).getCapacity())
                  && (this.storageAllocMethod == ((NIVolumeImpl)volume).getStorageAllocationMethod())
                  && (this.extentAllocationMethod == ((NIVolumeImpl)volume).getExtentAllocationMethod())
                  && ((this.perfGrp == null) ? 
                  (((NIVolumeImpl)volume).getPerformanceGroup() == null) :
                  (this.perfGrp.compareTo(((NIVolumeImpl)volume).getPerformanceGroup()) == 0))
                  && ((this.resourceGroup == null) ?
                  (((NIVolumeImpl)volume).getResourceGroup() == null) :
                  ( this.resourceGroup.compareTo(((NIVolumeImpl)volume).getResourceGroup()) == 0));
          return equal;
      }
  }
  
  public NIResourceGroupID getResourceGroup() {
    return resourceGroup;
  }

  public void setResourceGroup(NIResourceGroupID resourceGroup) {
    this.addChangedMethod("setResourceGroup");
    this.resourceGroup = resourceGroup;
  }
  
  public void toDownlevelVersion()
  {
      if(dataType != null)
      {
          // Only T10DIF and the variable-size 520 data types are replaced by Unknown. deviceType
          // is not recomputed, and no change is recorded.
          if(dataType instanceof NIDataTypeBlock512T10DIF ||
             dataType instanceof NIDataTypeBlock520ProtectedVarSize ||
             dataType instanceof NIDataTypeBlock520UnprotectedVarSize)
              {
                  dataType = NIDataTypeUnknown.Option;
              }
      }
  }
}
