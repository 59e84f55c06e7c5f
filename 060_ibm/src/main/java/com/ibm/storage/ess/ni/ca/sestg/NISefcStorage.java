/*
 * Holds the capacity, threshold, state and auxiliary-volume figures of the storage tied to one
 * extent pool, and acts as a resource whose ID is that pool's ID. Constructors fill the fields
 * either from a small request (pool, capacities, reptype) or from a full set of reported values;
 * the short forms start the reported values at UNDEFINED_INT, zero or null. Three setters mark a
 * boolean modify map to show which requested values changed, and callers read it back through
 * getModifyMap. Equality rests on the string form: equals compares toString output, which covers
 * every instance field except the modify map.
 */
package com.ibm.storage.ess.ni.ca.sestg;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NISefcStorage extends NIResourceImpl implements NIResource
{
    private static final long serialVersionUID = 1L;

//----- Configuration States
//-------------- Stable
    public static final int DEGRADED_INCR                     = 0x0100;
    /**
     * Stable configuration states; the codes are not contiguous (0x0 to 0x9, then 0x0C, 0x0D, 0x10
     * and 0x38, with 0xA, 0xB, 0xE and 0xF not defined here), so a new code must be checked
     * against the whole list to avoid a clash.
     */
    public static final int CFG_STATE_NORMAL                  =      0x0;
    public static final int CFG_STATE_PENDING                 =      0x1;
    public static final int CFG_STATE_CONFIGURING             =      0x2;
    public static final int CFG_STATE_RECONFIGURING           =      0x3;
    public static final int CFG_STATE_MIGRATING               =      0x4;
    public static final int CFG_STATE_DECONFIGURING           =      0x5;
    public static final int CFG_STATE_CFG_ERROR               =      0x6;
    public static final int CFG_STATE_RECFG_ERROR             =      0x7;
    public static final int CFG_STATE_MIGRATION_ERROR         =      0x8;
    public static final int CFG_STATE_CFG_PENDING_ERROR       =     0x10;
    public static final int CFG_STATE_CFG_OUT_OF_SYNC         =     0x0C; // 12
    public static final int CFG_STATE_TRANSPOSITION_ERROR     =     0x0D; // 13
    public static final int CFG_STATE_MERGING                 =      0x9;
    public static final int CFG_STATE_DECFG_ERROR             =     0x38; // 56

//------------ Degraded - add degraded offset

    public static final int CFG_STATE_DEGRADED_WITH_PENDING                 =     DEGRADED_INCR + CFG_STATE_PENDING;
    public static final int CFG_STATE_DEGRADED_WITH_CONFIGURING             =     DEGRADED_INCR + CFG_STATE_CONFIGURING;
    public static final int CFG_STATE_DEGRADED_WITH_RECONFIGURING           =     DEGRADED_INCR + CFG_STATE_RECONFIGURING;
    public static final int CFG_STATE_DEGRADED_WITH_MIGRATING               =     DEGRADED_INCR + CFG_STATE_MIGRATING;
    public static final int CFG_STATE_DEGRADED_WITH_DECONFIGURING           =     DEGRADED_INCR + CFG_STATE_DECONFIGURING;
    public static final int CFG_STATE_DEGRADED_WITH_CFG_ERROR               =     DEGRADED_INCR + CFG_STATE_CFG_ERROR;
    public static final int CFG_STATE_DEGRADED_WITH_RECFG_ERROR             =     DEGRADED_INCR + CFG_STATE_RECFG_ERROR;
    public static final int CFG_STATE_DEGRADED_WITH_MIGRATION_ERROR         =     DEGRADED_INCR + CFG_STATE_MIGRATION_ERROR;
    public static final int CFG_STATE_DEGRADED_WITH_CFG_PENDING_ERROR       =     DEGRADED_INCR + CFG_STATE_CFG_PENDING_ERROR;
    public static final int CFG_STATE_DEGRADED_WITH_CFG_OUT_OF_SYNC         =     DEGRADED_INCR + CFG_STATE_CFG_OUT_OF_SYNC;
    public static final int CFG_STATE_DEGRADED_WITH_TRANSPOSITION_ERROR     =     DEGRADED_INCR + CFG_STATE_TRANSPOSITION_ERROR;
    public static final int CFG_STATE_DEGRADED_WITH_MERGING                 =     DEGRADED_INCR + CFG_STATE_MERGING;
    public static final int CFG_STATE_DEGRADED_WITH_DECFG_ERROR             =     DEGRADED_INCR + CFG_STATE_DECFG_ERROR;

    /**
     * These sit above the whole degraded range (0x101 to 0x138), so they never collide with a
     * degraded code.
     */
    public static final int CFG_STATE_UNKNOWN                  =     0x200;
    public static final int CFG_STATE_PARTIAL_NO_RAV           =     0x201;
    public static final int CFG_STATE_PARTIAL_NO_VRAVS         =     0x202;

//----- Data States

//------ Stable
    public static final int DATA_STATE_NORMAL                   = 0x0;
    public static final int DATA_STATE_PINNED                   = 0x1;
    public static final int DATA_STATE_READ_ONLY                = 0x2;
    public static final int DATA_STATE_INACCESSIBLE             = 0x3;
    public static final int DATA_STATE_EXTENT_FAULT             = 0x4;
    public static final int DATA_STATE_INDETERMINATE_DATA_LOSS  = 0x5;
    public static final int DATA_STATE_RANK_FAILED              = 0x6;
    public static final int DATA_STATE_RANK_REPAIRING           = 0x7;
    public static final int DATA_STATE_RANK_REPAIRED            = 0x8;
    public static final int DATA_STATE_GLOBAL_INACCESSIBLE      = 0x9;
    public static final int DATA_STATE_GLOBAL_LOST              = 0xA;
    public static final int DATA_STATE_NVS_DATA_INACCESSIBLE    = 0xB;

//------ Degraded - add degraded offset
    public static final int DATA_STATE_DEGRADED_WITH_PINNED                   = DEGRADED_INCR + DATA_STATE_PINNED;
    public static final int DATA_STATE_DEGRADED_WITH_READ_ONLY                = DEGRADED_INCR + DATA_STATE_READ_ONLY;
    public static final int DATA_STATE_DEGRADED_WITH_INACCESSIBLE             = DEGRADED_INCR + DATA_STATE_INACCESSIBLE;
    public static final int DATA_STATE_DEGRADED_WITH_EXTENT_FAULT             = DEGRADED_INCR + DATA_STATE_EXTENT_FAULT;
    public static final int DATA_STATE_DEGRADED_WITH_INDETERMINATE_DATA_LOSS  = DEGRADED_INCR + DATA_STATE_INDETERMINATE_DATA_LOSS;
    public static final int DATA_STATE_DEGRADED_WITH_RANK_FAILED              = DEGRADED_INCR + DATA_STATE_RANK_FAILED;
    public static final int DATA_STATE_DEGRADED_WITH_RANK_REPAIRING           = DEGRADED_INCR + DATA_STATE_RANK_REPAIRING;
    public static final int DATA_STATE_DEGRADED_WITH_RANK_REPAIRED            = DEGRADED_INCR + DATA_STATE_RANK_REPAIRED;
    public static final int DATA_STATE_DEGRADED_WITH_GLOBAL_INACCESSIBLE      = DEGRADED_INCR + DATA_STATE_GLOBAL_INACCESSIBLE;
    public static final int DATA_STATE_DEGRADED_WITH_GLOBAL_LOST              = DEGRADED_INCR + DATA_STATE_GLOBAL_LOST;
    public static final int DATA_STATE_DEGRADED_WITH_NVS_DATA_INACCESSIBLE    = DEGRADED_INCR + DATA_STATE_NVS_DATA_INACCESSIBLE;

// Unknown
    public static final int DATA_STATE_UNKNOWN                  = 0x200;
   
    public static final int MAX_AUX_VOL_ID = 0x1FFF;
    /**
     * Marks a reported value as not yet known; the constructors also store it in long fields,
     * where it becomes -1L.
     */
    public static final int UNDEFINED_INT  = -1;
       
    //Constants for modification map. used for indexing purpose
    //New properties should be added towards the bottom referenced by appropriate index values.
    public static final byte MODMAP_REPOSITORY_THRESHOLD_INDEX=0;
    public static final byte MODMAP_REPOSITORY_CAPACITY_INDEX=1;
    public static final byte MODMAP_VRAV_CAPACITY_INDEX=2;
    private static final byte MODMAP_SIZE = 3;
 
//----- Storage Allocation Methods
    public static final int STORAGE_ALLOC_METHOD_UNKNOWN    = 0x0;
    /**
     * STORAGE_ALLOC_METHOD_ALL has the same value, -1, as UNDEFINED_INT, so the two cannot be told
     * apart once stored in an int field.
     */
    public static final int STORAGE_ALLOC_METHOD_ALL        = -1;
    public static final int STORAGE_ALLOC_METHOD_TRACK_SE   = 0x1;
    public static final int STORAGE_ALLOC_METHOD_EXTENT_SE  = 0x2;


    /**
     * Stays null unless the full constructor supplies it.
     */
    private NIExtentType extentType;
    private NIExtentPoolID extentPoolId;
    private long virtualCapacity;
    private long repositoryCapacity;
    private long capacityAllocated;
    private long repositoryCapacityUsed;
    private int repositoryThreshold;
    private int repositoryThresholdStatus;
    private int dataState;
    private int configState;
    /**
     * Raw List that may be null; getVravIds replaces null with an empty list on first read.
     */
    private List lstVravIds;
    private NIAuxVolumeID ravId;
    private long repositoryCapacityRequested;
    private long virtualCapacityRequested;
    /**
     * One flag per MODMAP index; only the three requested-value setters set a flag, and nothing in
     * this class clears one.
     */
    private boolean[] abModifyMap;
    private int reptype;
    /**
     * Field and getter keep this spelling, and toString prints it under the same name.
     */
    private long virtualCapactiyAllocated;
    
    /**
     * Repository capacity is passed as 0, so both repositoryCapacity and
     * repositoryCapacityRequested start at 0.
     */
    public NISefcStorage(   final NIExtentPoolID locExtentPoolId,
                            final long locVirtCapacity ) {
        this(locExtentPoolId, 0, locVirtCapacity);
    }

    /**
     * Requested values copy the given capacities, so a new object reports requested equal to
     * current; reported figures start at UNDEFINED_INT, the threshold at 0, and reptype and
     * virtualCapactiyAllocated keep 0.
     */
    public NISefcStorage(   final NIExtentPoolID locExtentPoolId,
                            final long locReposCapacity,
                            final long locVirtCapacity ) {
        extentPoolId = locExtentPoolId;
        repositoryCapacity = locReposCapacity;
        virtualCapacity = locVirtCapacity;
        repositoryCapacityRequested = locReposCapacity;
        virtualCapacityRequested = locVirtCapacity;
        extentType = null;
        capacityAllocated = UNDEFINED_INT;
        repositoryCapacityUsed = UNDEFINED_INT;
        repositoryThreshold = 0;
        repositoryThresholdStatus = UNDEFINED_INT;
        virtualCapactiyAllocated = 0;
        dataState = UNDEFINED_INT;
        configState = UNDEFINED_INT;
        lstVravIds = null;
        ravId = null;
        abModifyMap = new boolean[MODMAP_SIZE];
        Arrays.fill(abModifyMap, false);
    }
    
    public NISefcStorage(   final NIExtentPoolID locExtentPoolId,
            final long locReposCapacity,
            final long locVirtCapacity,
            final int  locReptype) 
    {
    	// Delegation leaves reptype at 0, so it must be set after this call.
    	this(locExtentPoolId, locReposCapacity, locVirtCapacity);
    	reptype = locReptype;
    }
    
    
    public NISefcStorage(   final NIExtentPoolID locExtentPoolId,
    						final int primaryStorageAllocationMethod )
    {
    	// Both capacities are 0 and the allocation method is stored as reptype, e.g.
    	// STORAGE_ALLOC_METHOD_EXTENT_SE stores 2.
    	this(locExtentPoolId, 0, 0, primaryStorageAllocationMethod);
    }
    
    /**
     * Stores the reported values as given; lstVravIds keeps the caller's own list, so later
     * changes to that list show here, while reptype and virtualCapactiyAllocated stay 0.
     */
    public NISefcStorage(   final NIExtentPoolID locExtentPoolId,
                            final long locReposCapacity,
                            final long locVirtCapacity,
                            final NIExtentType locExtentType,
                            final long locCapAllocated,
                            final long locRavCapUsed,
                            final int locRavThresh,
                            final int locRavThreshStatus,
                            final int locDataState,
                            final int locConfigState,
                            final List locLstVravIds,
                            final NIAuxVolumeID locRavId,
                            final long locRepositoryCapacityRequested,
                            final long locVirtualCapacityRequested) {
        extentPoolId = locExtentPoolId;
        repositoryCapacity = locReposCapacity;
        virtualCapacity = locVirtCapacity;
        extentType = locExtentType;
        capacityAllocated = locCapAllocated;
        repositoryCapacityUsed = locRavCapUsed;
        repositoryThreshold = locRavThresh;
        repositoryThresholdStatus = locRavThreshStatus;
        dataState = locDataState;
        configState = locConfigState;
        lstVravIds = locLstVravIds;
        ravId = locRavId;
        repositoryCapacityRequested = locRepositoryCapacityRequested;
        virtualCapacityRequested = locVirtualCapacityRequested;
        abModifyMap = new boolean[MODMAP_SIZE];
        Arrays.fill(abModifyMap, false);
    }
            
    /**
     *
     * @param locExtentPoolId
     * @param locReposCapacity
     * @param locVirtCapacity
     * @param locExtentType
     * @param locCapAllocated
     * @param locRavCapUsed
     * @param locRavThresh
     * @param locRavThreshStatus
     * @param locDataState
     * @param locConfigState
     * @param locLstVravIds
     * @param locRavId
     * @param locRepositoryCapacityRequested
     * @param locVirtualCapacityRequested
     * @param locReptype
     * @param locVirCapAllocated
     */
    public NISefcStorage(   final NIExtentPoolID locExtentPoolId,
                            final long locReposCapacity,
                            final long locVirtCapacity,
                            final NIExtentType locExtentType,
                            final long locCapAllocated,
                            final long locRavCapUsed,
                            final int locRavThresh,
                            final int locRavThreshStatus,
                            final int locDataState,
                            final int locConfigState,
                            final List locLstVravIds,
                            final NIAuxVolumeID locRavId,
                            final long locRepositoryCapacityRequested,
                            final long locVirtualCapacityRequested,
                            final int  locReptype,
                            final long locVirCapAllocated )
    {
    	// Reuses the reported-value constructor and then sets the two fields it does not cover.
    	this(	locExtentPoolId, locReposCapacity, locVirtCapacity, locExtentType,
    			locCapAllocated, locRavCapUsed, locRavThresh, locRavThreshStatus,
    			locDataState, locConfigState, locLstVravIds, locRavId,
    			locRepositoryCapacityRequested, locVirtualCapacityRequested);
    	reptype = locReptype;
    	this.virtualCapactiyAllocated = locVirCapAllocated;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.application.resource.NIResource#getID()
     */
    public NIResourceID getID() {
    	// The extent pool ID doubles as the resource ID, so two objects for the same pool share an
    	// ID even when their other fields differ.
    	return getExtentPoolId();
    }

    /**
     * Returns the array itself, so a caller can read or reset flags in place.
     */
    public boolean[] getModifyMap() {
        return abModifyMap;
    }

    public NIExtentPoolID getExtentPoolId() {
        return extentPoolId;
    }

    public int getRepositoryThreshold() {
        return repositoryThreshold;
    }

    public void setRepositoryThreshold(int repositoryThreshold) {
        // Flag is set before the value is stored; setReptype and setVirtualCapacity set no flag,
        // so changes through them are not recorded in the map.
        abModifyMap[MODMAP_REPOSITORY_THRESHOLD_INDEX] = true;
        this.repositoryThreshold = repositoryThreshold;
    }

    public void setRepositoryCapacityRequested(final long locRepositoryCapacityRequested)
    {
    	// Only the requested value changes here; repositoryCapacity keeps its earlier figure.
    	abModifyMap[MODMAP_REPOSITORY_CAPACITY_INDEX] = true;
    	this.repositoryCapacityRequested = locRepositoryCapacityRequested;
    }
    
    public long getRepositoryCapacityRequested()
    {
    	return repositoryCapacityRequested;
    }
    
    public void setVirtualCapacityRequested(final long locVirtualCapacityRequested)
    {
    	// The flag index is named for VRAV capacity, but the value stored is
    	// virtualCapacityRequested.
    	abModifyMap[MODMAP_VRAV_CAPACITY_INDEX] = true;
    	this.virtualCapacityRequested = locVirtualCapacityRequested;
    }
    
    public long getVirtualCapacityRequested()
    {
    	return virtualCapacityRequested;
    }

    public long getCapacityAllocated() {
        return capacityAllocated;
    }

    public NIExtentType getExtentType() {
        return extentType;
    }

    public NIAuxVolumeID getRavId() {
        return ravId;
    }

    
    public long getRepositoryCapacity() {
        return repositoryCapacity;
    }

    
    public long getRepositoryCapacityUsed() {
        return repositoryCapacityUsed;
    }

    public int getRepositoryThresholdStatus() {
        return repositoryThresholdStatus;
    }

    public long getVirtualCapacity() {
        return virtualCapacity;
    }
    
    public int getReptype() {
		return reptype;
	}
    
    public void setReptype(int reptype) {
		this.reptype = reptype;
	}

	public long getVirtualCapactiyAllocated() {
		return virtualCapactiyAllocated;
	}
	
	/**
	 * Changes virtualCapacity only; virtualCapacityRequested and the modify map are left as they
	 * were.
	 */
	public void setVirtualCapacity(final long virtCapacity) {
    	this.virtualCapacity = virtCapacity;
	}

	public int getConfigState() {
        return configState;
    }

    public int getDataState() {
        return dataState;
    }

    /**
     * Returns the List of vrav IDs, creating an empty one if none is set
     * @return List
     */
    public List getVravIds() {
    	
    	// This read changes the object: after a getter call, or a toString call that makes one, a
    	// null list is replaced by an empty list.
    	if (this.lstVravIds == null) {
    		this.lstVravIds = new ArrayList(0);
    	}
    	
        return lstVravIds;
    }

    /**
     *
     * @param testObj
     * @return
     */
     public boolean equals(final Object testObj) {
       boolean isEqual = false;

       // The class check is exact, so an instance of a subclass never equals an instance of this
       // class.
       if( (testObj != null) &&
           (this.getClass() == testObj.getClass()) ) {
    	   /* Just issue a string compare */
           isEqual = toString().compareTo(testObj.toString()) == 0;
       } 
       return isEqual;
    }
  
     /**
     *  Provide a string describing the storage
     *
     *  @return  A String describing the storage
     */
    public String toString() {
        // The text built here is what equals compares, so adding, removing or reordering a field
        // changes which objects count as equal.
        StringBuffer buffer = new StringBuffer("NISefcStorage: [");
        List locVravIds = getVravIds();
        int numVravs = locVravIds.size();
        buffer.append("extentPoolId = " + extentPoolId + ", ");
        buffer.append("ravId = " + ravId + ", ");
        buffer.append("vravIds = { ");
        // Each vrav ID is followed by one space, so two IDs print as "vravIds = { a b }" and an
        // empty list as "vravIds = { }".
        for(int i = 0; i < numVravs; i++) {
            buffer.append(locVravIds.get(i) + " ");
        }
        buffer.append("}, ");
        buffer.append("extentType = " + extentType + ", ");
        buffer.append("configState = " + configState + ", ");
        buffer.append("dataState = " + dataState + ", ");
        buffer.append("repositoryThreshold = " + repositoryThreshold + ", ");
        buffer.append("repositoryThresholdStatus = " + repositoryThresholdStatus + ", ");
        buffer.append("repositoryCapacity = " + repositoryCapacity + ", ");
        buffer.append("virtualCapacity = " + virtualCapacity + ", ");
        buffer.append("repositoryCapacityRequested = " + repositoryCapacityRequested + ", ");
        buffer.append("virtualCapacityRequested = " + virtualCapacityRequested + ", ");
        buffer.append("capacityAllocated = " + capacityAllocated + ", ");
        buffer.append("repositoryCapacityUsed = " + repositoryCapacityUsed + ", ");
        buffer.append("virtualCapactiyAllocated = " + virtualCapactiyAllocated + ", ");
        buffer.append("reptype = " + reptype +"] ");
       
        return buffer.toString();
    }
}
