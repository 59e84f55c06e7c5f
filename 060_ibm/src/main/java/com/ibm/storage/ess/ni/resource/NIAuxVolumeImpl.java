package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;

/**
 * Auxiliary volume resource. Only setUserName, setLogicalTrackThreshold and setCapacityRequested
 * call addChangedMethod. The capacity-usable, capacity-allocated, data-state, config-state,
 * virtual-rank, error-code and ID setters store the value without recording it.
 */
public class NIAuxVolumeImpl extends NIResourceImpl implements NIAuxVolume{
    private static final long serialVersionUID = 1L;
    protected NIAuxVolumeID             id;
    protected String                    userName;
    protected NIExtentPoolID            extentPool;              
    protected NIVirtualRankID           virtualRank;
    protected int                       storageAllocationMethod;
    protected NIAuxVolumeType           auxVolumeType;
    protected int                       logicalTrackThreshold;
    protected int                       logicalTrackStatus;
    protected long                      capacityUsable;
    protected long                      capacityAllocated;
    protected long                      capacityRequested;
    protected int                       dataState;
    protected int                       configState;
    /**
     * Not set by any constructor, so it stays 0 until setErrorCode is called.
     */
    protected long                      errorCode;
    

    /**
     * All values are stored as given, with no range or null checks.
     */
    public NIAuxVolumeImpl(NIAuxVolumeID id, 
    		String userName,
    		NIExtentPoolID extentPool,
    		NIVirtualRankID virtualRank,
    		int     storageAllocationMethod,
    		NIAuxVolumeType auxVolumeType,
    		int     logicalTrackThreshold,
    		int     logicalTrackStatus,
    		long    capacityUsable,
    		long    capacityAllocated,
    		long    capacityRequested,
    		int     dataState,
    		int     configState){
    	
        this.id = id;
    	this.userName = userName;
    	this.extentPool = extentPool;
    	this.virtualRank = virtualRank;
    	this.storageAllocationMethod = storageAllocationMethod;
    	this.auxVolumeType = auxVolumeType;
    	this.logicalTrackThreshold = logicalTrackThreshold;
    	this.logicalTrackStatus = logicalTrackStatus;
    	this.capacityUsable = capacityUsable;
    	this.capacityAllocated = capacityAllocated;
    	this.capacityRequested = capacityRequested;    	
    	this.dataState = dataState;
    	this.configState = configState;
    	
    }
    
    /**
     * Leaves every field at its Java default of null or 0 until the setters or deserialization
     * fill them.
     */
    public NIAuxVolumeImpl() {
        super();
    }
    
    /**
     *  getID
     *  This method returns the NIResourceID object that identifies the NIAuxVolume object.
     *  return      NIResourceID    the object itself
     */
    public NIResourceID getID() {
        return this.id;
    }
    
    /**
     *  getUserName
     *  This method returns the name by which this NIAuxVolume object is known in the user interface
     *  return      String name by which this NIAuxVolume object is known in the user interface
     */
    public String getUserName() {
        return this.userName;
    }
    
    /**
     *  getExtentPool
     *  This method returns the extentPool that contains this auxVolume.
     *  return      NIExtentPoolID extentPool NIExtentPoolID
     */
    public NIExtentPoolID getExtentPool() {
        return this.extentPool;
    }
    
    /**
     *  getStorageAllocMethod
     *  This method returns the storage allocation method
     *  return      int     the storage allocation method
     */
    public int getStorageAllocMethod() {
        return this.storageAllocationMethod;
    }
    
    /**
     *  getAuxVolumeType
     *  This method returns the aux volume type.
     *  return      NIAuxVolumeType the aux volume type
     */
    public NIAuxVolumeType getAuxVolumeType() {
        return this.auxVolumeType;
    }
    
    /**
     *  getCapacityUsable
     *  This method returns the capacity available to be allocated to this NIAuxVolume object.
     *  return      long    the capacity available to be allocated to this NIAuxVolume object
     */
    public long getCapacityUsable() {
    	return this.capacityUsable;
    }
    
    /**
     *  getCapacityAllocated
     *  This method returns the capacity allocated to the NIAuxVolume object.
     *  return      long    the capacity allocated to this NIAuxVolume object
     */
    public long getCapacityAllocated() {
    	return this.capacityAllocated;
    }
    
    /**
     *  getCapacityRequested
     *  This method returns the requested capacity.
     *  return      long    the requested capacity
     */
    public long getCapacityRequested() {
    	return this.capacityRequested;
    }
    
    /**
     *  getDataState
     *  This method returns the data state of the auxiliary volume
     *  return      int     the data state of the auxiliary volume
     */
    public int getDataState() {
    	return this.dataState;
    }
    
    /**
     *  getLogicalTrackThreshold
     *  This method returns the number of logical tracks at which the 
     *  NIAuxVolume object can be trimmed.
     *  return      int     the current threshold
     */
    public int getLogicalTrackThreshold() {
        return this.logicalTrackThreshold;
    }
    
    /**
     *  setLogicalTrackThreshold
     *  This method sets the number of logical tracks at which the 
     *  NIAuxVolume object can be trimmed.
     *  param       int     the current logical track threshold
     */
    public void setLogicalTrackThreshold (int logicalTrackThreshold) {
        addChangedMethod("setLogicalTrackThreshold");
        this.logicalTrackThreshold = logicalTrackThreshold;
    }
    
    /**
     *  getLogicalTrackStatus
     *  This method returns the logical track status of the NIAuxVolume object.
     *  return      int     the logical track status
     */
    public int getLogicalTrackStatus() {
        return this.logicalTrackStatus;
    }
    
    /**
     *  getConfigState
     *  This method returns the config state of the NIAuxVolume object.
     *  return      int     the config state.
     */
    public int getConfigState() {
        return this.configState;
    }
    
    /**
     * getVirtualRank
     * This method returns the virtual rank of this auxiliary volume.
     * @return      NIVirtualRankID     the virtual rank
     */
    public NIVirtualRankID getVirtualRank() {
        return this.virtualRank;
    }
    
    /**
      *  setUserName
     *   This method sets the name by which this NIAuxVolume object is known in the user interface
     */
    public void setUserName(String name) {
        addChangedMethod("setUserName");
        this.userName = name;
    }
    
    /**
      *  setID
      *  This method sets the unique ID associated with the NIAuxVolume.
     */
    public void setID(NIResourceID id) {
        // The cast throws ClassCastException for any other NIResourceID type, while null is
        // accepted.
        this.id = (NIAuxVolumeID) id;
    }
    
    /**
      *  setCapacityUsable
      *  This method sets the capacity available to be allocated to this NIAuxVolume object.
      *  param       long    the capacity available to be allocated to this NIAuxVolume object
      */
     public void setCapacityUsable(long capacityUsable) {
         this.capacityUsable = capacityUsable;
     }
     
     /**
      *  setCapacityAllocated
      *  This method sets the capacity allocated to the NIAuxVolume object.
      *  param       long    the capacity allocated to the NIAuxVolume object
      */
     public void setCapacityAllocated (long capacityAllocated) {
         this.capacityAllocated = capacityAllocated;
     }
     
     /**
      *  setCapacityRequested
      *  This method sets the requested capacity.
      *  param       long    the requested capacity
      */
     public void setCapacityRequested (long capacityRequested) {
         addChangedMethod("setCapacityRequested");
         this.capacityRequested = capacityRequested;
     }
     
     /**
      *  setDataState
      *  This method sets the data state of the auxiliary volume
      *  param       int     the data state of the auxiliary volume
      */
	public void setDataState(int dataState) {
		this.dataState = dataState;
	}
    
    /**
     *  setConfigState
     *  This method sets the config state of the NIAuxVolume object.
     *  param       int     the config state.
     */
    public void setConfigState(int configState) {
    	this.configState = configState;
    }
    
    /**
     * setVirtualRank
     * This method sets the virtual rank of this auxiliary volume.
     * @param virtualRank     the virtual rank
     */
    public void setVirtualRank(NIVirtualRankID virtualRank) {
    	this.virtualRank = virtualRank;
    }
    
    /**
     * The stored long is narrowed to int, keeping only the low 32 bits. For example, 4294967297
     * (2^32 + 1) returns 1, and 2147483648 returns -2147483648.
     */
    public int getErrorCode() {
    	return (int)errorCode;
    }
    
    /**
     * The full long is kept here and printed by toString; only getErrorCode narrows it.
     */
    public void setErrorCode(long errorCode) {
    	this.errorCode = errorCode;
    }
    
    /**
     * Field order differs from the constructor order: the requested capacity prints before the
     * usable and allocated capacities. The error code prints as the full long.
     */
    public String toString() {

        StringBuffer buffer = new StringBuffer(NIAuxVolume.class.getSimpleName() + ": [");

        buffer.append("id = " + this.id + ", ");
        buffer.append("userName = " + this.userName + ", ");
        buffer.append("extentPool = " + this.extentPool + ", ");
        buffer.append("virtualRank = " + this.virtualRank + ", ");
        buffer.append("auxiliary volumeType = " + this.auxVolumeType + ", ");
        buffer.append("storageAllocationMethod = " + this.storageAllocationMethod + ", ");
        buffer.append("logicalTrackThreshold = " + this.logicalTrackThreshold + ", ");
        buffer.append("logicalTrackStatus = " + this.logicalTrackStatus + ", ");
        buffer.append("capacityRequested = " + this.capacityRequested + ", ");
        buffer.append("capacityUsable = " + this.capacityUsable + ", ");
        buffer.append("capacityAllocated = " + this.capacityAllocated + ", ");
        buffer.append("dataState = " + this.dataState + ", ");
        buffer.append("configState = " + this.configState + ", ");
        buffer.append("errorCode = " + this.errorCode + "] ");
        
        return buffer.toString();
    }
       
}
