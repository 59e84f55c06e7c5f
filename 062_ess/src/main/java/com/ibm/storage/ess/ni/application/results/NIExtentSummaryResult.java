package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;

/**
* The interface that is used to return the result of a query volume's extent summary operation.
* @ibm-api
*/
public interface NIExtentSummaryResult extends NIResult
{
	/**
	* Fixed Block 1 GB
	*/
	public static final int FB_1_GB = 0x04;
	
	/**
	 * CKD Mod 1
	 */
	public static final int CKD_MOD_1 = 0x84;

   /** 
    *  Returns the volume whose extents are being queried for.
    *  @ibm-api
    */
   public NIVolumeID getVolume();

   /** 
    *  Returns the extent type of the volume 
    *  @ibm-api
    */
   public NIExtentType getExtentType();
   
   /** 
    *  Returns the volume data state
    *  @ibm-api
    */
   public int getVolumeDataState();

   /** 
    *  Returns the user requested configuration state
    *  @ibm-api
    */
   public int getVolumeConfigurationState();

      /** 
    *  Returns the total number of extents allocated to the volume(s)
    *  @ibm-api
    */
   public long getNumExtents();

   /** 
    *  Returns the number of real extents allocated to the volume(s)
    *  @ibm-api
    */
   public long getNumRealExtents();

   /** 
    *  Returns the number of virtual extents allocated to the volume(s)
    *  @ibm-api
    */
   public long getNumVirtualExtents();

   /** 
    *  Returns the storage allocation method for the volume
    *  @ibm-api
    */
   public int getStorageAllocMethod();

   /** 
    *  Returns the volume type
    *  @ibm-api
    */
   public NIVolumeType getVolumeType();

   /** 
    *  Returns the number of real extents currently migrating
    *  @ibm-api
    */
    public int getNumExtentsMigrating();

   /** 
    *  Returns an array of extent pools currently migrating from
    *  @ibm-api
    */
    public NIExtentPoolID[] getExtentPoolsMigratingFrom();
    
   /**
    * Returns the capacity of the volume exported
    *  @ibm-api 
    * */
    
   
   public long getCapacity();
   /**
    * Returns the raw capacity of the volume. This is the amount of actual real space 
    * allocated by the device to the volume including overhead.
    *  @ibm-api 
    * */
    
   public long getRealCapacity();
   
   /**
    * Returns the capacity currently migrating
    *  @ibm-api 
    * */
   public long getCapacityMigrating();
}
