package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
The interface that is used to return the result of a query extent availability operation.
@ibm-api
*/
public interface NIExtentAvailabilityResult extends NIResult
{
    /**  The status indicates that the extent pool's woverflow threshold (woverthreshold) has been exceeded.  This means
         that  the ratio of the number of extents allocated to volumes and the number of currently available extents 
         exceeds woverthreshold.  [i.e. ( allocExtents / totalExtents ) >= woverthreshold]
         @ibm-api     */
    public static final int THRESHOLD_EXCEEDED = 1; 

    /**  The status indicates that the extent pool's woverflow threshold has not been exceeded.  This means that 
         the ratio of the number of extents allocated to volumes and the number of currently available 
         extents does not exceed woverthreshold.  [i.e. ( allocExtents / totalExtents ) < woverthreshold]
         @ibm-api     */
    public static final int THRESHOLD_NORMAL = 2;
    
    /**  The status indicates that the extent pool is full.  This means that there are no available extents in the extent pool for use. 
         That is all of the extents have either been allocated or reserved.
         @ibm-api     */
    public static final int POOL_FULL = 3;

    /**
    * Value used when the NI Extent Availability Result does not represent Information for a MT Array
    * @ibm-api
    */
   public static final int NUM_TIERS_UNSUPPORTED = -1;

   /**
    * Value used when the NI Extent Availability Result does not have support for east tier
    * @ibm-api
    */
    public static final int ESE_LIMIT_UNSUPPORTED = -1;

    /**
     * Extent Pool is not monitored
     * @ibm-api
    */
    public static final int EXTPOOL_NOT_MONITORED = 0;


    /**
     * Extent Pool is monitor
     * @ibm-api
    */
    public static final int EXTPOOL_MONITORED = 1;

    /**
     * Value used when the NI Extent Availability Result does not represent Information for a MT Array
     * @ibm-api
     */
    public static final int MONITOR_UNSUPPORTED = -1;

	/**
    *  Gets the extentPoolID operated on.
    *  @ibm-api
    */ 
   public NIExtentPoolID getExtentPoolID(); 
   
   /** 
    *  Indicates if a capacity threshold has been enabled for the extent pool; 
    *  Extent Limit is not used in MT.
    *  @ibm-api
    */ 
   public boolean isExtentLimitEnabled(); 
   
   /** 
    *  Gets the current setting of the extent pool capacity threshold.
    *  Extent Limit is not used in MT.
    *  @ibm-api
    */ 
   public float getExtentLimit(); 
   
   /** 
    *  Gets the current setting of the extent pool Woverflow threshold.
    *  @ibm-api
    */
   public float getExtentThreshold(); 
   
   /** 
    *  Gets the extent pool status; For MT this represents the summary of in-medium tiers which is calculated
    *  based on the percentAvailable field. 
    *  Please see static constants in this interface whose name begin with POOL_ to determine
    *  allowable values for this field. 
    *  @ibm-api
    */
   public int getStatus(); 
   
   /** 
    *  Indicates the percent of the total extents in the extent pool that have been allocated;
    *  For MT this represents the summary of per-Medium tiers which  is calculated as ((totalExtents-availableExtents)/totalExtents)*100.
    *  @ibm-api
    */
   public float getPercentExtentsAllocated(); 
   
   /** 
    *  Indicates the percent of the total extents in the extent pool that are available;
    *  This represent the summary of all in-medium tiers which is calculated as (availableExtents/totalExtents)*100.
    *  @ibm-api
    */
   public float getPercentExtentsAvailable(); 
   
   /** 
    *  Indicates the total number of extents in the extent pool;
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */
   public int getNumExtents(); 
   
   /** 
    *  Indicates the total number of allowed extents in the extent pool;
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */
   public int getNumAllowedExtents(); 
   
   /** 
    *  Indicates the total number of allocated extents in the extent pool;
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */
   public int getNumAllocatedExtents(); 
   
   /** 
    *  Gets the number of extents allocated from the extent pool but not yet committed to volume.
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */
   public int getNumReservedExtents();
   
   /** 
    *  Indicates the number of currently available extents in the extent pool;
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */
   public int getNumAvailableExtents();
   
   /** 
    *  Indicates if a virtual capacity threshold has been enabled for the extent pool;
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */ 
    public boolean isVirtualExtentLimitEnabled(); 
   
   /** 
    *  Gets the current setting of the VirtualExtent capacity threshold for the extent pool, VirtualExtentLimit is only supported for TSE enabled pools.
    *  If no limit is set, this is indicated by a return value of NIConfigResult.UNLIMITED
    *  Please see the documentation of NIConfigResult for the meaning of these values.
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */ 
   public float getVirtualExtentLimit(); 
   
   /** 
    *  The percent virtual capacity threshold that is use to compute the POOL_FULL status for an extent pool.
    *  This represent the summary of all in-medium tiers
    *  @ibm-api
    */ 
   public float getVirtualExtentThreshold(); 
   
   /** 
    *  Gets the TVirtualExtent extent pool status; This represent the summary of all in-medium tiers that support  thin provisioning (TSE enabled)
    *  Please see static constants in this interface whose name begin with POOL_ to determine
    *  allowable values for this field.  
    *  @ibm-api
    */ 
   public int getVirtualExtentStatus(); 
   
   /** 
    *  Indicates the percent of the total VirtualExtents in the TSE enabled extent pool that have been allocated;
    *  This represent the summary of all in-medium tiers that support thin provisioning (TSE enabled)
    *  @ibm-api
    */ 
   public float getPercentVirtualExtentsAllocated(); 
   
   /** 
    *  Indicates the percent of the total VirtualExtents for  the TSE enabled extent pool that are available;
    *  This represent the summary of all in-medium tiers  that support thin provisioning (TSE enabled)
    *  @ibm-api
    */ 
   public float getPercentVirtualExtentsAvailable(); 
   
   /** 
    *  Indicates the total number of VirtualExtents in the extent pool;
    *  This represent the summary of all in-medium tiers  that support thin provisioning (TSE enabled)
    *  @ibm-api
    */
   public int getNumVirtualExtents(); 
   
   /** 
    *  Indicates the total number of allowed VirtualExtents in the extent pool;
    *  This represent the summary of all in-medium tiers  that support thin provisioning (TSE enabled)
    *  @ibm-api
    */ 
   public int getNumAllowedVirtualExtents(); 
   
   /** 
    *  Indicates the total number of allocated VirtualExtents in the extent pool. The allocation can be a partial or full 
    *  allocation of an virtual extent. It is not the same as the capacity provisioned by the logical volumes in 
    *  this extent pool.   It just represent the percentage of the allocated virtual capacity. 
    *  This represent the summary of all in-medium tiers  that support thin provisioning (TSE enabled)
    *  @ibm-api
    */ 
   
   public int getNumAllocatedVirtualExtents(); 
   /** 
    *  Indicates the number of currently reserved VirtualExtents in the extent pool;
    *  This represent the summary of all in-medium tiers  that support thin provisioning (TSE enabled)
    *  @ibm-api
    */
   public int getNumReservedVirtualExtents();
   
   /** 
    *  Indicates the number of currently available VirtualExtents in the extent pool;
    *  This represent the summary of all in-medium tiers  that support thin provisioning (TSE enabled)
    *  @ibm-api
    */
   public int getNumAvailableVirtualExtents(); 
   /**
    *  Indicates the total number of tiers for this pool.   Will be 1 for all non-mixed pools and greater than 1 for
    *  mixed tier pools.
    *  @ibm-api
    */
   public  int getNumTiers();
   /**
    *  Indicates if the control for this pool is assigned to easy Tier.  If this flag is set to false then it is possible
    *  to manage this pool using the geometry CLI commands.   If true,  then it can not be managed by user commands
    *  @ibm-api
    */
   public boolean isManagedByEasyTier();
   /**
    *  Indicates the maxLimit for a Thin Provisioned Pool.   Only provided if Thin Provisioning is enabled.
    *  @ibm-api
    */
   public  float getEseMaxLimit();
   /**
    *  Indicates the minLimit for a Thin Provisioned Pool.   Only provided if Thin Provisioning is enabled.
    *  @ibm-api
    */
   public  float getEseMinLimit();
   /**
    *   Indicates the  percent allocated  threshold for a Thin Provisioned pool.  Only provided if Thin Provisioning is enabled.
    *   @ibm-api
    */
   public float  getEseThreshold();
   /**
    *   Provides information about the state of the used space on the Thin provisioned Pool.  
    *   @ibm-api
    */
   public int getEseStatus();
   /**
    *   Indicates if extent pool is being monitored
    *   this is used if user wants us to track based on extent pool capacity as well as primary
    *   storage.
    *   @ibm-api
    */
   public int getMonitorStatus();

   /**  
	 * The user can get from the NI instance a total capacity value.
	 * The total capacity is the total capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return total capacity
	 *@ibm-api  
	 */
	public  long getTotalCapacity();
	
	/**  
	 * The user can get from the NI instance a allow capacity value.
	 * The allow capacity is the allow capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return allow capacity
	 *@ibm-api  
	 */
	public  long getAllowCapacity();
	
	/**  
	 * The user can get from the NI instance a available capacity value.
	 * The available capacity is the available capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return available capacity
	 *@ibm-api  
	 */
	public  long getAvailableCapacity();
	
	/**  
	 * The user can get from the NI instance a allocated extents capacity value.
	 * The allocated extents capacity is the allocated extents capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return allocated extents capacity
	 *@ibm-api  
	 */
	public  long getAllocatedCapacity();
	
	/**  
	 * The user can get from the NI instance a reserved extents capacity value.
	 * The reserved extents capacity is the reserved extents capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return reserved extents capacity
	 *@ibm-api  
	 */
	public  long getReservedCapacity();
	
	/**  
	 * The user can get from the NI instance a migrating from capacity value.
	 * The migrating from capacity is the migrating from capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return migrating from capacity
	 *@ibm-api  
	 */
	public  long getMigrSrcCapacity();
	
	/**  
	 * The user can get from the NI instance a migrating to capacity value.
	 * The migrating to capacity is the migrating to capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return migrating to capacity
	 *@ibm-api  
	 */
	public  long getMigrTgtCapacity();
	
	/**  
	 * The user can get from the NI instance a exteneded seg slots capacity value.
	 * The exteneded seg slots capacity is the exteneded seg slots capacity of all volumes.
	 * The result is in byte
	 *
	 * a NIResult<br>
	 * @return exteneded seg slots capacity
	 *@ibm-api  
	 */
	public  long getEseAllocCapacity();
	
	/**  
	 * The user can get from the NI instance a segment size flag value.
	 * The segment size flag is the segment size flag of all volumes.
	 *
	 * a NIResult<br>
	 * @return segment size flag
	 *@ibm-api 
	 */
	public  int getSegmentSizeFlag();
}
