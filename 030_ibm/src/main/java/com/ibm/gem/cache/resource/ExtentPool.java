/*
 * Caches one extent pool of a storage image and keeps its attributes, capacity figures, repository
 * state and Easy Tier state current from several NI sources. The constructor that takes an
 * NIExtentPool runs updatePool_BaseData first, and that sets storageType and extentSize. Later
 * capacity and repository updates read those two fields, so base data has to be applied before
 * their numbers carry the right units. Each update method compares new values with the cached
 * ones, writes them, logs what changed and returns whether anything changed. Per-query timestamps
 * and needed-flags let isQueryNeeded tell callers when a fresh query is due; event handlers either
 * apply data carried in the event or only raise a flag so the next query refreshes the pool.
 */
package com.ibm.gem.cache.resource;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.ExtentPoolReference;
import com.ibm.gem.constants.GemMessageConstants;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NISystemEvent;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconETControlQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Identity is the pool number alone: getId, getNickname, constructReference and getExtentPoolID
 * all derive from extentPoolNumber plus the owning container.
 */
public class ExtentPool extends DSResource implements DSDeepCloneable {
   private final static GemLogger log = GemLogUtilities.getGemLogger();
   /**
    * Class.toString() yields "class " followed by the fully qualified name, so every log entry
    * from this class carries that prefix rather than the bare simple name.
    */
   private final static String CLASSNAME = ExtentPool.class.toString();
   
   private final static long serialVersionUID = 1L;
   
   /**
    * Set once by the constructor and never reassigned. It keys the volume-set map in
    * getBaseVolumes, filters volumes and arrays by pool, and forms both the reference and the
    * NIExtentPoolID.
    */
   private int extentPoolNumber;

   
//===========================================================================================
//
//  Static methods
//
//===========================================================================================

   /**
    * Construct GUI display name from the Extent Pool ID and the optionally-specified Extent Pool
    * name.
    * 
    * @param id Extent Pool ID, as an integer.
    * @param unmodifiedName Extent Pool name or null.
    * @return GUI display name: the name (or empty) followed by "_" and the ID.
    */
   public static String createGUIDisplayName(int id, String unmodifiedName) {
      // A null name becomes empty and the underscore is always added, so pool 3 with no name gives
      // "_3" and pool 3 named "fb" gives "fb_3".
      return (unmodifiedName == null ? "" : unmodifiedName) + "_" + String.valueOf(id);
   }
   
   
//===========================================================================================
//
//  Pool capacity status
//
//===========================================================================================
   public enum CapacityStatus {
      /**
       * Capacity states shared by the pool extent status and by both repository statuses; normal
       * is also the fallback for every code other than the two mapped ones.
       */
      normal,
      threshold_exceeded,      
      pool_full;               // fully allocated
   
      /**
       * Maps an NI extent status code: 1 gives threshold_exceeded, 10 gives pool_full, and any
       * other value, including 0 or a negative code, stays normal.
       */
      public static CapacityStatus convertNIExtentStatusToEnum(int niExtentStatus) {
         CapacityStatus statusValue = normal;
         
         if (niExtentStatus == 1){
            statusValue = threshold_exceeded;
         } else if ( niExtentStatus == 10) {
            statusValue = pool_full;
         }
         
         return statusValue;
      }
      
      /**
       * Same mapping as convertNIExtentStatusToEnum, applied by updatePool_SefcStorage to the
       * repository threshold status of TSE and ESE repositories; for example 10 gives pool_full
       * and 5 gives normal.
       */
      public static CapacityStatus convertNIAuxVolumeStatusToEnum(int niSefcStatus) {
       CapacityStatus statusValue = normal;
       
       if (niSefcStatus == 1){
          statusValue = threshold_exceeded;
       } else if ( niSefcStatus == 10) {
          statusValue = pool_full;
       }
       
       return statusValue;
       }
   } // end enum CapacityStatus 

   
   
//===========================================================================================
//
//   EasyTier Management State
//
//===========================================================================================
   public enum EasyTierManagementState {
      /**
       * Derived in updatePool_ExtentAvailability: Managed when the result says the pool is managed
       * by Easy Tier, else Monitored when monitor status is 1, else Disabled. The field holding it
       * stays null until the first non-null availability result.
       */
      Managed,
      Monitored,
      Disabled, 
      Unkown
   }

   
   
//===========================================================================================
//
//  Instance variables
//
//===========================================================================================
   
   //---- From NIExtentPool, attributes ----//
   private String namePrefix = "";
   /**
    * Taken from the NI rank group on each accepted base-data update.
    */
   private int serverNumber;
   /**
    * Drives the unit conversion of every capacity field and the isCKD test; it stays null until
    * base data has been applied, as it does after the int-only constructor.
    */
   private Constants.StorageType storageType;
   /**
    * Zero when the NI pool carries no encryption group ID; a change to it counts as a modification
    * in updatePool_BaseData.
    */
   private int encryptionGroupId;
   private EasyTierManagementState easyTierManagementState;
   /**
    * Number of ranks in the pool, refreshed from NI on every accepted base-data update.
    */
   private int arrayCount;
   /**
    * Volume count as reported by NI, not counted from the container's volumes.
    */
   private int volCount=0;
   /**
    * Derived from storageType and the NI segment size flags; while it is zero the ESE repository
    * size is computed as zero instead of being divided by it.
    */
   private int extentSize=0;
   // This will hold the latest version of the NIExtentPool object we have. 
   private NIExtentPool niExtentPool = null;

   
   //---- From NIExtentPool, extent status ----//
   private CapacityStatus poolCapacityStatus;
   
   //---- From NIExtentPool, attributes ----//
   private int storageThresholdPercent;
   

   //---- From NISefcStorage (TSE repository) ----//
   private boolean repositoryConfigured = false;
   /**
    * Stored as 100 minus the NI repository threshold, or 0 when no TSE repository is configured;
    * it is only written by updatePool_SefcStorage and its setter.
    */
   private int tseRepositoryThreshold; 
   /**
    * Starts normal and returns to normal whenever the TSE repository is absent or has zero
    * capacity.
    */
   private CapacityStatus tseRepositoryStatus = CapacityStatus.normal;
   
   //---- From NISefcStorage (ESE repository) ---//
   private boolean eseRepositoryConfigured = false;
   private int eseRepositoryThreshold = 0; // Threshold on ESE repository
   /**
    * Starts normal and returns to normal whenever the ESE repository is absent or has zero
    * capacity.
    */
   private CapacityStatus eseRepositoryStatus = CapacityStatus.normal;
   
   //---- From NIExtentDescriptorsResult ----//
   private long totalRealCapOfExtentPool = 0;
   /**
    * Like totalRealCapOfExtentPool above, this and the following capacity fields hold values
    * already converted by CapacityUtils according to storageType and the MiB flag, not the raw NI
    * numbers.
    */
   private long restrictedRealCapacity = 0;
   private long reservedRealCapacity = 0;

   /**
    * Real capacity allocated per volume kind; the SGV field is filled from the NI backup figure.
    */
   private long capAllocatedRealExtsOnSTD = 0;
   private long capAllocatedRealExtsOnESE = 0;
   private long capAllocatedRealExtsOnSGV = 0;
   private long capAllocatedRealExtsOnVRs = 0;
   private long capAllocatedRealExtsOnREP = 0;
   private long capInMigratingSource = 0;
   private long capInMigratingTarget = 0;
   /**
    * Raw available capacity as converted from NI; getAvailRealCapOfExtentPool subtracts the
    * unallocated part of a configured ESE repository from it before returning.
    */
   private long availRealCapOfExtentPool = 0;
   private long capInPreparationPhase = 0;
   private long allocatedRealCapOfExtentPool = 0;
   /**
    * Size of the repository and the part allocated in it, both from the real extent descriptor.
    */
   private long sizeOfRepository = 0;
   private long capAllocatedInRepository = 0;
   
   
   //---- From ESE Repository ---//
   private long sizeOfESERepository = 0;

   /**
    * Virtual-extent capacities, converted with the same storage type and MiB flag as the real
    * ones.
    */
   private long capAllocatedVirExtsOnESE = 0;
   private long capAllocatedVirExtsOnTSE = 0;
   private long capAllocatedVirtualExts = 0;
   
   
   //---- From NIExtentDescriptorsResult, derived fields ----//
   private double rawOverProvisionRatio = -1.0;
   /**
    * All three ratios start at -1.0, so the over-provision checks, which test for a value above 1,
    * return false until a descriptor result arrives together with base pool data.
    */
   private double rawRepOverProvisionRatio = -1.0;
   private double rawESEOverProvisionRatio = -1.0;
   
   //---- Query status ----//
   private long extentDescriptorsQuery_timeStamp = 0;
   /**
    * Each of the three queries has a timestamp and a needed-flag; a timestamp of 0 means no result
    * was ever recorded, and isQueryNeeded treats that the same as a raised flag.
    */
   private boolean extentDescriptorsQueryNeeded = true;
   private long extentAvailabilityQuery_timeStamp = 0;
   private boolean extentAvailabilityQueryNeeded = true;
   private long sefcStorageQuery_timeStamp = 0;
   private boolean sefcStorageQueryNeeded = true;

//===========================================================================================
//
//  Instance Methods
//
//===========================================================================================

   public ExtentPool(int inExtentPoolNumber, StorageImageContainer container) {
      // Leaves every attribute at its default, including a null storageType and zero extentSize,
      // until an update method fills them.
      super(container);
      this.extentPoolNumber = inExtentPoolNumber;
   }
   
   
   /**
    * Construct a pool, using the specified baseline data
    *
    * @param niPool Baseline pool info
    */
   public ExtentPool(NIExtentPool niPool, StorageImageContainer container, long timeStamp) {
      // Casts the NI ID through Object to NIExtentPoolID to read the pool number before any
      // attribute is set.
      this(((NIExtentPoolID)(Object)niPool.getID()).getExtentPoolNumber(), container);
      
      // Applies the baseline with newPool true, so no timestamp check is made and baseline event
      // info is recorded; the return value is dropped because that path always returns false.
      updatePool_BaseData(niPool, true, timeStamp);
   }
   
   
   /**
    * Construct a DSReference to this pool
    * 
    * @return The reference
    */
   @Override
   protected DSReference constructReference() {
      // Builds the reference from the pool number and the container's core, which must be a
      // StorageImage or the cast throws ClassCastException.
      return new ExtentPoolReference(extentPoolNumber,
                (StorageImage)getContainer().getCore());
   }

   /**
    * Issues a live Easy Tier control query for this one pool through the container's adapter
    * instead of reading cached state.
    */
   public NIBeaconETControlQueryResult getEasyTierControlData() {
	   StorageImageContainer sic = this.getStorageImageContainer();
	   ESSNIAdapter_ExtentPool extentPoolAdapter = BaseLogic.getAdapter(sic).getExtentPool();
	   NIExtentPoolID niExtentPoolID = getExtentPoolID();
	   // The adapter takes an array of IDs, here a single one, and returns results keyed by pool
	   // ID.
	   Map<NIExtentPoolID, NIBeaconETControlQueryResult> resultMap = extentPoolAdapter.queryEasyTierControl(sic, new NIExtentPoolID[] {niExtentPoolID});
	   // Map.get returns null when the returned map holds no entry for this pool's ID, so callers
	   // must handle a null result.
	   NIBeaconETControlQueryResult result = resultMap.get(niExtentPoolID);
	   return result;
   }

   /**
    * Returns a new list on every call; it is empty when the container's volume-set map has no
    * entry for this pool.
    */
   public List<Volume> getBaseVolumes(){
      List<Volume> baseVolumes = new ArrayList<Volume>();
      Map<Integer, List<Volume>> volumeSetsByPools = getStorageImageContainer().getVolumeSetsByPools();
      // extentPoolNumber is autoboxed to Integer for the lookup in the map keyed by pool number.
      List<Volume> vols = volumeSetsByPools.get(extentPoolNumber);
      if (vols != null && vols.size() >0){
         for (Volume vol : vols){
            // Alias volumes are left out, so only base volumes remain, in the order of the map's
            // list.
            if (!vol.isAlias()){
               baseVolumes.add(vol);
            }
         }
      }
      return baseVolumes;
   }
   
   /**
    * Groups this pool's volumes whose state is in states and encodes each group as
    * "state#count#id$id..."; for example volumes 0100 and 0101 in state S give "S#2#0100$0101". An
    * empty states set yields an empty array.
    */
   public String[] getVolumesOfStateByPool(Set<Volume.State> states){

      Map<Volume.State, ArrayList<String>> volIdByStateMap = new HashMap<Volume.State, ArrayList<String>>();
      Collection<Volume> volumes = getStorageImageContainer().getVolumes();
      for (Volume volume : volumes){
         Volume.State state = volume.getState();
         // Both the pool number and the requested state must match; a state's list is created on
         // first use, so only states with at least one volume appear in the output.
         if (this.extentPoolNumber == volume.getPoolNumber() && states.contains(state)){
            ArrayList<String> volIdList = volIdByStateMap.get(state);
            if (volIdList == null){
               volIdList = new ArrayList<String>();
               volIdByStateMap.put(state, volIdList);
            }
            volIdList.add(volume.getId());
         }
      }

      // change map by state to List of "state#count#id$id..." strings
      ArrayList<String> volIdByStateList = new ArrayList<String>();
      // HashMap iteration order is unspecified, so the order of the output strings is not fixed
      // between calls.
      for(Volume.State state : volIdByStateMap.keySet()){
         ArrayList<String> volIdList = volIdByStateMap.get(state);
         StringBuffer strBuffer = new StringBuffer("");
         strBuffer.append(state.toString() + "#");
         strBuffer.append(volIdList.size() + "#");
         for (String volId : volIdList){
            strBuffer.append(volId + "$");
         }
         // Every list holds at least one ID, so the buffer always ends in '$' here and dropping
         // the last character removes exactly that separator.
         volIdByStateList.add(strBuffer.substring(0, strBuffer.length() - 1)); // remove the last '$'
      }

      // Copies the list into an array sized to match, one string per state present.
      String[] volIdByStateStrArr = new String[volIdByStateList.size()];
      volIdByStateList.toArray(volIdByStateStrArr);
      return volIdByStateStrArr;
   }
   
   /**
    * Same grouping and encoding as getVolumesOfStateByPool, applied to managed arrays whose pool
    * ID equals this pool's number; IDs are the decimal form of each array's integer ID, for
    * example "S#2#4$7".
    */
   public String[] getMArraysOfStateByPool(Set<ManagedArray.ArrayState> states){

      Map<ManagedArray.ArrayState, ArrayList<String>> arrayIdByStateMap = new HashMap<ManagedArray.ArrayState, ArrayList<String>>();
      Collection<ManagedArray> mArrays = getStorageImageContainer().getManagedArrays();
      for (ManagedArray mArray : mArrays){
         ManagedArray.ArrayState state = mArray.getArrayState();
         if (this.extentPoolNumber == mArray.getPoolId() && states.contains(state)){
            ArrayList<String> arrayIdList = arrayIdByStateMap.get(state);
            if (arrayIdList == null){
               arrayIdList = new ArrayList<String>();
               arrayIdByStateMap.put(state, arrayIdList);
            }
            arrayIdList.add(Integer.toString(mArray.getId()));
         }
      }

      // change map by state to List of "state#count#id$id..." strings
      ArrayList<String> arrayIdByStateList = new ArrayList<String>();
      // Iteration order over the HashMap keys is unspecified here too.
      for(ManagedArray.ArrayState state : arrayIdByStateMap.keySet()){
         ArrayList<String> arrayIdList = arrayIdByStateMap.get(state);
         StringBuffer strBuffer = new StringBuffer("");
         strBuffer.append(state.toString() + "#");
         strBuffer.append(arrayIdList.size() + "#");
         for (String arrayId : arrayIdList){
            strBuffer.append(arrayId + "$");
         }
         // Each list is non-empty, so only the trailing '$' is trimmed.
         arrayIdByStateList.add(strBuffer.substring(0, strBuffer.length() - 1)); // remove the last '$'
      }

      String[] arrayIdByStateStrArr = new String[arrayIdByStateList.size()];
      arrayIdByStateList.toArray(arrayIdByStateStrArr);
      return arrayIdByStateStrArr;
   }
   
   //----------------------------- Update data methods ----------------------------------------//
   
   /**
    * Update pool attributes from NI data
    *
    * @param niExtentPool Attributes
    * @param newPool true, if this pool is newly added.
    * @param timeStamp Associated time stamp
    * @return true, if any attributes were modified.
    */
   public boolean updatePool_BaseData(NIExtentPool niExtentPool, boolean newPool,
         long timeStamp) {

      String method = "updatePool_BaseData";

      // if this is an update discard old data
      if (!newPool) {
         // Only a strictly older update is dropped; an update with an equal timestamp is applied
         // again.
         if (timeStamp < this.getNiResource_timeStamp()) {
            log.logCacheDebug(CLASSNAME, method, "Discarding NIExtentPool " + this.getId() + " with older timestamp "
                  + Utils.getFormattedTime(timeStamp));
            return false;
         }
      } else {
         // Record the baseline data (used for event notifications) for a new pool
         setBaseline_eventInfo(DSResource.EventInfo.createBaselineEventInfo(timeStamp));
      }

      // The resource timestamp and the stored NIExtentPool are replaced before any comparison, so
      // a later capacity-changed event computes its ratios against this version.
      setNIResource_timeStamp(timeStamp);
      
      this.niExtentPool = niExtentPool;
      
      // Discover if the pool changed or not.
      boolean attributesModified = false;

      // object attributes
      String newNamePrefix = niExtentPool.getUserName();
      int newServerNumber = niExtentPool.getRankGroup();
      // The storage type comes from the NI extent type; capacity conversion, extent size and isCKD
      // all depend on it.
      Constants.StorageType newStorageType = Constants.StorageType.getStorageTypeEnum(niExtentPool.getExtentType());
      
      // The extent threshold is a fraction up to 1; it is converted into the percent used
      float extentThreshold = niExtentPool.getExtentThreshold();
      // For example an extent threshold of 0.8 becomes 80 and is stored as 20; a value above 1 is
      // logged as an error and stored as 0.
      int newStorageThresholdPercent = getUsedThresholdPercentFromExtentThreshold(extentThreshold);
      
      // Codes other than 1 and 10 map to normal.
      CapacityStatus newPoolCapacityStatus = CapacityStatus.convertNIExtentStatusToEnum(niExtentPool.getExtentStatus());
      
      // get the encryption group number from the encryption group class 
      int newEncryptionGroupId = 0; // if encryption group is null, then this extent pool does not belong to any encryption group
      // Zero stands for no encryption group when the NI pool has none.
      if (niExtentPool.getEncryptionGroupID() != null){
    	  newEncryptionGroupId = niExtentPool.getEncryptionGroupID().getID();
      }
      
      int newArrayCount = niExtentPool.getNumRanks();
      int newVolCount = niExtentPool.getNumVolumes();
      
      // Extent size is computed from the new storage type rather than the stored one, so it is
      // right even when the type changes in this same update.
      int newExtentSize = CapacityUtils.convertToExtentSize(newStorageType, niExtentPool.getSegmentSizeFlags());
      
      // Collects one entry per changed attribute for the single log line written below.
      StringBuilder updateLog = new StringBuilder();
      
      // Detect attribute modifications.
      if (!newPool) {
         // Name change rule: both null counts as unchanged; "a" to null, null to "a", or "a" to
         // "b" counts as changed. The prefix starts as "", so a first null name would also differ,
         // but a new pool skips this block.
         if (((newNamePrefix != null) || (namePrefix != null)) // Note: We allow null values...
               && ((newNamePrefix == null) || !newNamePrefix.equals(namePrefix))) {
            updateLog.append("namePrefix=" + newNamePrefix);
            attributesModified = true;
         }
         if (newServerNumber != serverNumber) {
            updateLog.append("serverNumber=" + newServerNumber);
            attributesModified = true;
         }
        
         if (newStorageType != storageType) {
            updateLog.append("storageType=" + newStorageType);
            attributesModified = true;
         }

         if (newStorageThresholdPercent != storageThresholdPercent) {
            updateLog.append("storageThresholdPercent=" + newStorageThresholdPercent);
            attributesModified = true;
         }
         
         if (newPoolCapacityStatus != poolCapacityStatus) {
            updateLog.append("poolCapacityStatus=" + newPoolCapacityStatus);
            attributesModified = true;
         }
         
         if (newEncryptionGroupId != this.encryptionGroupId) {
            updateLog.append("encryptionGroupId=" + newEncryptionGroupId);
            attributesModified = true;
         }

         if (newArrayCount != arrayCount) {
            updateLog.append("arrayCount=" + newArrayCount);
            attributesModified = true;
         }
         
         if (newVolCount != volCount) {
            updateLog.append("volCount=" + newVolCount);
            attributesModified = true;
         }
         
         if (newExtentSize != extentSize) {
            updateLog.append("extentSize=" + newExtentSize);
            attributesModified = true;
         }
      }

      // Update the data
      namePrefix = newNamePrefix;
      // Values are written even for a new pool and even when nothing changed, so the object always
      // mirrors the latest accepted NIExtentPool.
      serverNumber = newServerNumber;
      storageType = newStorageType;
      storageThresholdPercent = newStorageThresholdPercent;      
      poolCapacityStatus = newPoolCapacityStatus;
      encryptionGroupId = newEncryptionGroupId;
      arrayCount = newArrayCount;
      volCount = newVolCount;
      extentSize = newExtentSize;
      
      // Log the update
      if (newPool) {
         // A new pool logs the whole object; change detection was skipped, so the method returns
         // false for it.
         log.logCache(CLASSNAME, method, "New Pool:" + this.toString());
      } else if (attributesModified) {
         log.logCache(CLASSNAME, method, "Updated Pool " + extentPoolNumber + ":" + updateLog.toString());
      } else {
         // Reached only for an update of an existing pool whose nine compared attributes all
         // match.
         log.logCache(CLASSNAME, method, "Attribites not updated for pool P" + extentPoolNumber);
      }

      return attributesModified;
      
   } // end of method updatePool_BaseData
  
   
   /**
    * Update the pool attributes based on the information from the 'extent descriptors' NI query.
    * Results with a time stamp older than the last query are discarded.
    * 
    * @param descriptorResult pool info
    * @param isMiB the returned the data from storage in MiB
    * @param niExtentPool base pool data. May be null, in which case the over provision ratios are not calculated
    * @param timeStamp Associated time stamp
    * @param initialPopulate true if this is the initial population of data
    * @return true, if any attributes were modified.
    */
   public boolean updatePool_ExtentDescriptors(NIExtentDescriptorsResult descriptorResult,
                                               boolean isMiB,
                                               NIExtentPool niExtentPool,
                                               long timeStamp,
                                               boolean initialPopulate) {

      boolean attributesModified = false;
      
      // Ignore messages with older timestamps
      if (timeStamp < this.getExtentDescriptorsQuery_timeStamp()) {
         // Only strictly older results are discarded; the stored timestamp may also have been set
         // by a capacity-changed event.
         log.logCacheDebug(CLASSNAME, "updatePool_ExtentDescriptors", "Discarding NIExtentDescriptorsResult for pool "
               + extentPoolNumber + " with older timestamp " + Utils.getFormattedTime(timeStamp));
         return false;
      }
      
      // The timestamp and cleared flag are recorded before the fields are updated, so once a
      // result is accepted isQueryNeeded stops asking for this query.
      this.setExtentDescriptorsQuery_timeStamp(timeStamp);
      setExtentDescriptorsQueryNeeded(false);
      
      // Starts from false; the helper only ever turns the flag true, never back to false.
      attributesModified = updatePoolFromExtentDescriptorsResult(descriptorResult,
                                                                 isMiB,
                                                                 niExtentPool,
                                                                 initialPopulate,
                                                                 attributesModified);
      
      return attributesModified;
   }


   /**
    * Update the pool object's capacity related fields based on the provided 
    * NIExtentDescriptorsResult object.
    * 
    * @param descriptor extent descriptors, may be null
    * @param isMiB if true, then the data in the payload is in MiB.
    * @param niExtentPool - may be null, obj is required for the over provision ratios
    * @param initialPopulate - true if this is the initial population of data
    * @param attributesModified 
    * @return attributesModified
    */
   private boolean updatePoolFromExtentDescriptorsResult(NIExtentDescriptorsResult  descriptor,
                                                         boolean isMiB,
                                                         NIExtentPool niExtentPool,
                                                         boolean initialPopulate,
                                                         boolean attributesModified) {  
      
      String method = "updatePoolFromExtentDescriptorsResult";
      
      // real extent descriptors
      long newTotalRealCapOfExtentPool = totalRealCapOfExtentPool;
      // Each new value starts as the cached one, so with a null descriptor the comparisons below
      // find no change and the fields are rewritten with their own values.
      long newRestrictedRealCapacity = restrictedRealCapacity;
      long newReservedRealCapacity = reservedRealCapacity;
      
      long newCapAllocatedRealExtsOnSTD = capAllocatedRealExtsOnSTD;
      long newCapAllocatedRealExtsOnESE = capAllocatedRealExtsOnESE;
      long newCapAllocatedRealExtsOnVRs = capAllocatedRealExtsOnVRs;
      long newCapAllocatedRealExtsOnREP = capAllocatedRealExtsOnREP;
      long newCapAllocatedRealExtsOnSGV = capAllocatedRealExtsOnSGV;
      long newCapInMigratingSource = capInMigratingSource;
      long newCapInMigratingTarget = capInMigratingTarget;
      long newAvailRealCapOfExtentPool = availRealCapOfExtentPool;
      long newCapInPreparationPhase = capInPreparationPhase;
      long newAllocatedRealCapOfExtentPool = allocatedRealCapOfExtentPool;
      long newSizeOfRepository = sizeOfRepository;
      long newCapAllocatedInRepository = capAllocatedInRepository;
      
      // Ratios keep their cached values unless both the descriptor and niExtentPool are non-null.
      double newRawOverProvisionRatio = rawOverProvisionRatio;
      double newRawRepOverProvisionRatio = rawRepOverProvisionRatio;
      double newRawESEOverProvisionRatio = rawESEOverProvisionRatio;
      
      // virtual extent descriptors
      long newCapAllocatedVirExtsOnESE = capAllocatedVirExtsOnESE;
      long newCapAllocatedVirExtsOnTSE = capAllocatedVirExtsOnTSE;
      // Virtual totals follow the same keep-unless-replaced rule as the real ones.
      long newCapAllocatedVirtualExts = capAllocatedVirtualExts;
	  
      if (descriptor != null) {  // Note: If null, the current values are kept
      // Breakup the payload into pieces for easier processing
    	  NIExtentDescriptorsResult descriptorResult = descriptor;
    	  // A non-null descriptor is expected to supply both a real and a virtual descriptor,
    	  // since each is dereferenced without a null test.
    	  NIRealExtentDescriptor real = descriptorResult.getRealExtentDescriptor();
          // Every capacity is converted with the stored storageType and the isMiB flag, so base
          // data should be applied first for the units to match the pool's type.
          newTotalRealCapOfExtentPool = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getTotalRealCapOfExtentPool(),
                this.storageType, isMiB);
          newRestrictedRealCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getRestrictedRealCapacity(),
                this.storageType, isMiB);
          newReservedRealCapacity = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getReservedRealCapacity(),
                this.storageType, isMiB);
          newCapAllocatedRealExtsOnSTD = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapAllocatedRealExtsOnSTD(),
                this.storageType, isMiB);
          newCapAllocatedRealExtsOnESE = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapAllocatedRealExtsOnESE(),
                this.storageType, isMiB);
          // The NI backup capacity is kept in the SGV field and compared under that name.
          newCapAllocatedRealExtsOnSGV = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapAllocatedRealExtsOnBackup(),
                this.storageType, isMiB);
          newCapAllocatedRealExtsOnVRs = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapAllocatedRealExtsOnVRs(),
                this.storageType, isMiB);
          newCapAllocatedRealExtsOnREP = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapAllocatedRealExtsOnREP(),
                this.storageType, isMiB);
          newCapInMigratingSource = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapInMigratingSource(),
                this.storageType, isMiB);
          newCapInMigratingTarget = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapInMigratingTarget(),
                this.storageType, isMiB);
          newAvailRealCapOfExtentPool = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getAvailRealCapOfExtentPool(),
                this.storageType, isMiB);
          newCapInPreparationPhase = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapInPreparationPhase(),
                this.storageType, isMiB);
          newAllocatedRealCapOfExtentPool = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getAllocatedRealCapOfExtentPool(),
                this.storageType, isMiB);
          newSizeOfRepository = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getSizeOfRepository(),
                this.storageType, isMiB);
          newCapAllocatedInRepository = CapacityUtils.convertX53CapToBlocksOrCylinders(real.getCapAllocatedInRepository(),
                this.storageType, isMiB);
          
          // Determine the over provision ratios, only possible with the base pool data
          if (niExtentPool != null) {
             // The base and ESE ratios need the NIExtentPool; the repository ratio uses the
             // descriptor alone but is still only refreshed inside this check.
             newRawOverProvisionRatio = NIConfigurationAdvisor.getRawOverProvisionRatio(descriptorResult, niExtentPool);
             newRawRepOverProvisionRatio = NIConfigurationAdvisor.getRawRepOverProvisionRatio(descriptorResult);
             newRawESEOverProvisionRatio = NIConfigurationAdvisor.getRawESEOverProvisionRatio(descriptorResult, niExtentPool);
          }
          
          // virtual extent descriptors
          NIVirtualExtentDescriptor virtual = descriptorResult.getVirtualExtentDescriptor();
          newCapAllocatedVirExtsOnESE = CapacityUtils.convertX53CapToBlocksOrCylinders(virtual.getCapAllocatedVirExtsOnESE(),
                this.storageType, isMiB);
          newCapAllocatedVirExtsOnTSE = CapacityUtils.convertX53CapToBlocksOrCylinders(virtual.getCapAllocatedVirExtsOnTSE(),
                this.storageType, isMiB);
          newCapAllocatedVirtualExts = CapacityUtils.convertX53CapToBlocksOrCylinders(virtual.getCapAllocatedVirExts(),
                this.storageType, isMiB);
      }
      
      // object attributes - almost all for logging
      StringBuffer updateLog = new StringBuffer();
        
        // Detect attribute modifications, not on the initial population
        if (!initialPopulate) {    
          
		  // Comparisons are skipped on initial population, so then attributesModified keeps the
		  // caller's value, which both callers pass as false.
		  if (newTotalRealCapOfExtentPool != this.totalRealCapOfExtentPool) {
			 updateLog.append("totalRealCapOfExtentPool=" + newTotalRealCapOfExtentPool + ",");
			 attributesModified = true;
		  }
		  
		  if (newRestrictedRealCapacity != this.restrictedRealCapacity) {
			 updateLog.append("restrictedRealCapacity=" + newRestrictedRealCapacity + ",");
			 attributesModified = true;
		  }
		  
		  if (newReservedRealCapacity != this.reservedRealCapacity) {
			 updateLog.append("reservedRealCapacity=" + newReservedRealCapacity + ",");
			 attributesModified = true;
		  }
		  			  
		  if (newCapAllocatedRealExtsOnSTD != this.capAllocatedRealExtsOnSTD) {
			 updateLog.append("capAllocatedRealExtsOnSTD=" + newCapAllocatedRealExtsOnSTD + ",");
			 attributesModified = true;
		  }
		  if (newCapAllocatedRealExtsOnESE != this.capAllocatedRealExtsOnESE) {
			 updateLog.append("capAllocatedRealExtsOnESE=" + newCapAllocatedRealExtsOnESE + ",");
			 attributesModified = true;
		  }
		  if (newCapAllocatedRealExtsOnVRs != this.capAllocatedRealExtsOnVRs) {
			 updateLog.append("capAllocatedRealExtsOnVRs=" + newCapAllocatedRealExtsOnVRs + ",");
			 attributesModified = true;
		  }
		  if (newCapAllocatedRealExtsOnREP != this.capAllocatedRealExtsOnREP) {
			 updateLog.append("capAllocatedRealExtsOnREP=" + newCapAllocatedRealExtsOnREP + ",");
			 attributesModified = true;
		  }
		  if (newCapInMigratingSource != this.capInMigratingSource) {
			 updateLog.append("capInMigratingSource=" + newCapInMigratingSource + ",");
			 attributesModified = true;
		  }
                  
		  if (newCapInMigratingTarget != this.capInMigratingTarget) {      
			 updateLog.append("capInMigratingTarget=" + newCapInMigratingTarget + ",");
			 attributesModified = true;
		  }
		  // The raw available figure is compared here; the ESE adjustment in its getter plays no
		  // part in change detection.
		  if (newAvailRealCapOfExtentPool != this.availRealCapOfExtentPool) {
			 updateLog.append("availRealCapOfExtentPool=" + newAvailRealCapOfExtentPool + ",");
			 attributesModified = true;
		  }
                  
		  if (newCapInPreparationPhase != this.capInPreparationPhase) {
			 updateLog.append("capInPreparationPhase=" + newCapInPreparationPhase + ",");
			 attributesModified = true;
		  }
       
		  if (newAllocatedRealCapOfExtentPool != this.allocatedRealCapOfExtentPool) {
			 updateLog.append("allocatedRealCapOfExtentPool=" + newAllocatedRealCapOfExtentPool + ",");
			 attributesModified = true;
		  }
		  if (newSizeOfRepository != this.sizeOfRepository) {
			 updateLog.append("sizeOfRepository=" + newSizeOfRepository + ",");
			 attributesModified = true;
		  }
		  if (newCapAllocatedInRepository != this.capAllocatedInRepository) {
			 updateLog.append("capAllocatedInRepository=" + newCapAllocatedInRepository + ",");
			 attributesModified = true;
		  }

		  // Ratios are compared with !=, so any recomputed difference, however small, marks the
		  // pool modified.
		  if (newRawOverProvisionRatio != this.rawOverProvisionRatio) {
			 updateLog.append("rawOverProvisionRatio=" + newRawOverProvisionRatio + ",");
			 attributesModified = true;
		  }
		  if (newRawRepOverProvisionRatio != this.rawRepOverProvisionRatio) {
			 updateLog.append("rawRepOverProvisionRatio=" + newRawRepOverProvisionRatio + ",");
			 attributesModified = true;
		  }
		  if (newRawESEOverProvisionRatio != this.rawESEOverProvisionRatio) {
			 updateLog.append("rawESEOverProvisionRatio=" + newRawESEOverProvisionRatio + ",");
			 attributesModified = true;
		  }

		  if (newCapAllocatedVirExtsOnESE != this.capAllocatedVirExtsOnESE) {
			 updateLog.append("capAllocatedVirExtsOnESE=" + newCapAllocatedVirExtsOnESE + ",");
			 attributesModified = true;
		  }
		  if (newCapAllocatedVirExtsOnTSE != this.capAllocatedVirExtsOnTSE) {
			 updateLog.append("capAllocatedVirExtsOnTSE=" + newCapAllocatedVirExtsOnTSE + ",");
			 attributesModified = true;
		  }
		  if (newCapAllocatedVirtualExts != this.capAllocatedVirtualExts) {
			updateLog.append("capAllocatedVirtualExts=" + newCapAllocatedVirtualExts + ",");
			attributesModified = true;
		  }
		  
		  if (newCapAllocatedRealExtsOnSGV != this.capAllocatedRealExtsOnSGV) {
			  updateLog.append("capAllocatedRealExtsOnSGV=" + newCapAllocatedRealExtsOnSGV + ",");
			  attributesModified = true;
		  }
        }
       
       
        // Update the data, also on the initial population
        this.totalRealCapOfExtentPool = newTotalRealCapOfExtentPool;
        // All fields are written whether or not they changed, including on initial population.
        this.restrictedRealCapacity = newRestrictedRealCapacity;
        this.reservedRealCapacity = newReservedRealCapacity;
        this.capAllocatedRealExtsOnSTD = newCapAllocatedRealExtsOnSTD;
        this.capAllocatedRealExtsOnESE = newCapAllocatedRealExtsOnESE;
        this.capAllocatedRealExtsOnVRs = newCapAllocatedRealExtsOnVRs;
        this.capAllocatedRealExtsOnREP = newCapAllocatedRealExtsOnREP;
        this.capInMigratingSource = newCapInMigratingSource;
        this.capInMigratingTarget = newCapInMigratingTarget;
        this.availRealCapOfExtentPool = newAvailRealCapOfExtentPool;
        this.capInPreparationPhase = newCapInPreparationPhase;
        this.allocatedRealCapOfExtentPool = newAllocatedRealCapOfExtentPool;
        this.sizeOfRepository = newSizeOfRepository;
        this.capAllocatedInRepository = newCapAllocatedInRepository;
        
        this.rawOverProvisionRatio = newRawOverProvisionRatio;
        this.rawRepOverProvisionRatio = newRawRepOverProvisionRatio;
        this.rawESEOverProvisionRatio = newRawESEOverProvisionRatio;
  
        this.capAllocatedVirExtsOnESE = newCapAllocatedVirExtsOnESE;
        this.capAllocatedVirExtsOnTSE = newCapAllocatedVirExtsOnTSE;
        this.capAllocatedVirtualExts = newCapAllocatedVirtualExts;
        
        // The SGV field is compared last and written last, independent of the order of the other
        // fields.
        this.capAllocatedRealExtsOnSGV = newCapAllocatedRealExtsOnSGV;
        
        // Log the update
        if (initialPopulate) {
           // On initial population the whole object is logged instead of the change list.
           log.logCache(CLASSNAME, method, "initialPopulate:" + this.toString());
        } else if (attributesModified) {
           // Each change entry ends with a comma, for example "Updated Pool
           // 2:availRealCapOfExtentPool=5000,".
           log.logCache(CLASSNAME, method, "Updated Pool " + extentPoolNumber + ":" + updateLog.toString());
        } else {
           log.logCache(CLASSNAME, method, "Attribites not updated for pool P" + extentPoolNumber);
        }
    
        
    return attributesModified;
  } // end of method updatePoolFromExtentDescriptorsResult
   
   /**
    * Update the pool object's extent availability related fields based on the provided 
    * NIExtentAvailabilityResult object.
    * 
    * @param availResult extent availability, may be null
    * @param timeStamp Associated time stamp
    * @param initialPopulate true if this is the initial population of data
    * @return true, if any attributes were modified.
    */
   public boolean updatePool_ExtentAvailability(NIExtentAvailabilityResult availResult,
                                               long timeStamp,
                                               boolean initialPopulate) {      

	  // Timestamp and cleared flag are recorded first and with no age check, even when availResult
	  // is null.
	  setExtentAvailabilityQuery_timeStamp(timeStamp);
	  setExtentAvailabilityQueryNeeded(false);
	  
	  // Discover if the pool changed or not.
	  boolean attributesModified = false;
	  
	  
	  // A null result leaves the Easy Tier state as it was and reports no change.
	  if (availResult != null){
		  boolean newEasyTierManaged = false;
	      boolean newEasyTierMonitored = false;
		  // Is the pool EasyTier Managed?
		  newEasyTierManaged = availResult.isManagedByEasyTier();
		  // Only a monitor status of exactly 1 counts as monitored.
		  newEasyTierMonitored = (availResult.getMonitorStatus() == 1);
		  
	      EasyTierManagementState state;
	      // Managed takes precedence, so a pool that is both managed and monitored is Managed.
	      if ( newEasyTierManaged ){
	    	  // pool has 'Managed' enabled
	    	  state = EasyTierManagementState.Managed;
	      } else {
	    	  state = (newEasyTierMonitored  ? EasyTierManagementState.Monitored : EasyTierManagementState.Disabled);
	      }
	      
	      // Detect attribute modifications.
	      if (!initialPopulate){  // No modification is reported on the first population
	    	  // Compares against the cached state, which is null before the first result, so a
	    	  // non-initial update from an unset state reports a change.
	    	  if (state != easyTierManagementState) {
	    		  attributesModified=true;
	    	  }
	      }
	      
	      // Log the update
	      if (!initialPopulate && !attributesModified) {
	         log.logCache(CLASSNAME, "updatePool_ExtentAvailability", "Attribites not updated for pool P" + extentPoolNumber);
	      } else {
	    	 StringBuilder sb = new StringBuilder();
	         sb.append("Updating " + extentPoolNumber + ":");
	         sb.append("easyTierManagementState[" + easyTierManagementState + "->" + state + "],");
	         
	         log.logCache(CLASSNAME, "updatePool_ExtentAvailability", sb.toString());   
	      }
	      // Stored in both the initial and update cases, so the next comparison starts from this
	      // state.
	      easyTierManagementState = state;   
	  } // end check of result being null
	  
	  return attributesModified;
   }
   
   
   /**
    * Update the pool object's TSE and ESE repository related fields based on the provided 
    * NISefcStorage objects.
    *
    * A repository counts as configured only if its object is not null and its capacity is
    * greater than zero.
    * 
    * @param tseRepo TSE repository, may be null
    * @param eseRepo ESE repository, may be null
    * @param vrav not used
    * @param timeStamp Associated time stamp
    * @param initialPopulate true if this is the initial population of data
    * @return true, if any attributes were modified; always false on the initial population.
    */

   public boolean updatePool_SefcStorage(NISefcStorage tseRepo,
                                        NISefcStorage eseRepo,
                                        NISefcStorage vrav,
                                        long timeStamp,
                                        boolean initialPopulate) {  

      final String method = "updatePool_SefcStorage";

      boolean attributesModified = false;
      // The pool number as a string, used only in the debug and cache log lines below.
      String poolId = this.getId();
      
      // Timestamp and cleared flag are set first, with no age check; updatePool_AuxVolumeChanged
      // compares its events against this timestamp.
      setSefcStorageQuery_timeStamp(timeStamp);
      setSefcStorageQueryNeeded(false);
      
      StringBuffer updateLog = new StringBuffer();

      // These three locals are reused for TSE and then ESE; the TSE values are written to fields
      // before the ESE block overwrites the locals, so the blocks must stay in this order.
      boolean newRepositoryConfigured;
      CapacityStatus newRepositoryStatus;
      int newRepositoryThreshold;

      // #################### for TSE ####################
      boolean tempRepoConfig=false;

	  // A repository with zero capacity counts as absent, the same as a null object.
	  if (tseRepo != null && tseRepo.getRepositoryCapacity() > 0L){
		  tempRepoConfig=true;
		  log.logCacheDebug(CLASSNAME, method, "TSE repo present for Pool " + poolId);
	  } else {
		  log.logCacheDebug(CLASSNAME, method, "No TSE repo for Pool " + poolId);
	  }
	  
	  if (tempRepoConfig){
		  newRepositoryConfigured = true;
	      newRepositoryStatus = CapacityStatus.convertNIAuxVolumeStatusToEnum(tseRepo.getRepositoryThresholdStatus());
	      // Stored threshold is 100 minus the NI value, for example 20 gives 80.
	      newRepositoryThreshold = (100 - tseRepo.getRepositoryThreshold());
      } else {
	      // no TSE repo configured
	      newRepositoryConfigured = false;
	      newRepositoryStatus = CapacityStatus.normal;
	      newRepositoryThreshold = 0;
      }

      // Each TSE field is written only when it differs, and each difference adds a log entry and
      // marks the pool modified.
      if (newRepositoryThreshold != tseRepositoryThreshold) {
         tseRepositoryThreshold = newRepositoryThreshold;
         updateLog.append("tseRepositoryThreshold="
                          + newRepositoryThreshold + ",");
         attributesModified = true;
      }

      if (newRepositoryConfigured != repositoryConfigured) {
         repositoryConfigured = newRepositoryConfigured;
         updateLog.append("repositoryCapacity=" 
                          + newRepositoryConfigured + ",");
         attributesModified = true;
      }

      if (newRepositoryStatus != tseRepositoryStatus) {
         tseRepositoryStatus = newRepositoryStatus;
         updateLog.append("tseRepositoryStatus="
                          + newRepositoryStatus);
         attributesModified = true;
      }

      // #################### for ESE #####################
	  boolean tempEseConfig = false;
	  long newSizeOfESERepo;
	  
	  // Same presence rule as for TSE: the object must exist and report capacity above zero.
	  if (eseRepo != null && eseRepo.getRepositoryCapacity() > 0L){
		  tempEseConfig=true;
		  log.logCacheDebug(CLASSNAME, method, "ESE repo present for Pool " + poolId);
      } else {
    	  log.logCacheDebug(CLASSNAME, method, "No ESE repo for Pool " + poolId);
      }
	  
	  // For a configured ESE repository the threshold is 100 minus the NI value and the size is
	  // the capacity rounded down to whole extents by long division, for example capacity 1000
	  // with extentSize 64 gives 15*64 = 960; extentSize 0 gives 0 and so avoids dividing by zero.
	  if (tempEseConfig){
		   newRepositoryConfigured = true;
           newRepositoryStatus = CapacityStatus.convertNIAuxVolumeStatusToEnum(eseRepo.getRepositoryThresholdStatus());
           newRepositoryThreshold = (100 - eseRepo.getRepositoryThreshold());
           
           // The size set aside for the ESE repository, rounded down to whole extents
           newSizeOfESERepo = extentSize == 0? 0 : (eseRepo.getRepositoryCapacity()/extentSize)*extentSize;
      } else {
           // no ESE repo configured
           newRepositoryConfigured = false;
           newRepositoryStatus = CapacityStatus.normal;
           newRepositoryThreshold = 0;
           newSizeOfESERepo = 0;
      }
           
      // Compare with original values and set as appropriate  
      if (newSizeOfESERepo != sizeOfESERepository) {
         // This size is taken from the repository capacity, not from CapacityUtils;
         // getAvailRealCapOfExtentPool subtracts its unallocated part.
         sizeOfESERepository = newSizeOfESERepo;
         updateLog.append("sizeOfESERepository=" + newSizeOfESERepo + ",");
         
         attributesModified = true;
      }
                 
      // #### Update the fields relating to the ESE Repository ###########
      if (newRepositoryThreshold != eseRepositoryThreshold) {
         // ESE fields follow the TSE pattern: written only on change, each change logged and
         // counted.
         eseRepositoryThreshold = newRepositoryThreshold;
         updateLog.append("eseRepositoryThreshold="
                          + newRepositoryThreshold + ",");
         attributesModified = true;
      }
      if (newRepositoryConfigured != eseRepositoryConfigured) {
         eseRepositoryConfigured = newRepositoryConfigured;
         updateLog.append("eseRepositoryConfigured="
                          + newRepositoryConfigured + ",");
         attributesModified = true;
      }
      if (newRepositoryStatus != eseRepositoryStatus) {
         eseRepositoryStatus = newRepositoryStatus;
         updateLog.append("eseRepositoryStatus="
                         + newRepositoryStatus + ",");
         attributesModified = true;
      }
      
  
	  // Logging happens on initial population too; only the return value is suppressed there.
	  if (attributesModified) {
         log.logCache(CLASSNAME, method, "Updated Pool "
                       + poolId
                       + ":" + updateLog.toString());
      } else {
         log.logCache(CLASSNAME, method, "Attribites not updated for pool P" + this.extentPoolNumber);
      }
      // Fields are already updated at this point, so initial population stores everything but
      // reports false.
      return initialPopulate? false : attributesModified; 
   }

   
  /**
   * Applies capacity data carried in a system event: parameter 2 is the descriptor result and
   * parameter 3 the MiB flag, both cast without type checks.
   */
  public boolean updatePool_PoolCapacityChangedInDetail(NISystemEvent niEvent, long receivedTimeStamp){
	  
	  boolean attributesModified = false;
	  
	  // Uses the NIExtentPool stored by the last base-data update; if none has been stored it is
	  // null and the ratios keep their previous values.
	  NIExtentPool niExtentPool = getNIExtentPool();  // Needed for the Raw Overprovision calculation
	  NIExtentDescriptorsResult descriptor = (NIExtentDescriptorsResult) niEvent
         .getParameter(2);
	  Boolean isMiB = (Boolean) niEvent.getParameter(3);
	  
	  // Default to false if the parameter is missing
	  if (isMiB == null) {
		  isMiB = false;
	  }

      // The descriptor timestamp is set without an age check and without clearing the needed flag,
      // so a pending descriptor query stays pending.
      setExtentDescriptorsQuery_timeStamp(receivedTimeStamp);
      
      // initialPopulate is false, so every change is compared and reported; a null descriptor
      // keeps all values and yields false.
      attributesModified = updatePoolFromExtentDescriptorsResult(descriptor,
            					                                 isMiB,
                                                                 niExtentPool,
                                                                 false,
                                                                 attributesModified);
      

	  
	  return attributesModified;
  } // end of method updatePool_PoolCapacityChangedInDetail

  /**
   * This state change triggers a NISefcStorage query and thus returns false.
   * 
   * @param niEvent
   * @param receivedTimeStamp
   * @return false
   */
  
  public boolean updatePool_TSERepositoryChanged(NISystemEvent niEvent, long receivedTimeStamp){
	  boolean attributesModified = false;
     // Only raises the flag; the NISefcStorage query that follows updates the repository fields
     // through updatePool_SefcStorage.
     setSefcStorageQueryNeeded(true);
	  return attributesModified;
  } // end of method updatePool_TSERepositoryChanged

  
  /**
   * This state change triggers a NISefcStorage query and thus returns false.
   *  
   * @param niEvent
   * @param receivedTimeStamp
   * @return false
   */
  
  public boolean updatePool_ESERepositoryChanged(NISystemEvent niEvent, long receivedTimeStamp){
	  boolean attributesModified = false;
	  
	  
	  // Same handling as the TSE event; neither the event nor its timestamp is read.
	  setSefcStorageQueryNeeded(true);

	  return attributesModified;
  } // end of method updatePool_ESERepositoryChanged

  
  /**
   * This state change triggers a NISefcStorage query and thus returns false.
   * 
   * @param auxVol
   * @param receivedTimeStamp
   * @return false
   */
  
  public boolean updatePool_AuxVolumeChanged(NIAuxVolume auxVol, long receivedTimeStamp){
	  String method = "updatePool_AuxVolumeChanged";

	  // Events strictly older than the last NISefcStorage result are dropped; equal or newer ones
	  // raise the needed flag, and both paths return false.
	  long eventTimeStamp = receivedTimeStamp;
	  
      // an alert with an older timestamp than the query result is discarded
	   if (eventTimeStamp < this.sefcStorageQuery_timeStamp){
		  log.logCacheDebug(CLASSNAME, method, "Discarding " + auxVol + " event for pool " + this.getId() +
                                             " with older timestamp " + Utils.getFormattedTime(eventTimeStamp));
		  return false;
	  }

      setSefcStorageQueryNeeded(true);
      
	  return false;
  } // end of method updatePool_AuxVolumeChanged

  
  
  public boolean isQueryNeeded(){
	  // True when any of the three needed-flags is set or any timestamp is still 0; for example a
	  // pool with all flags cleared but no availability result yet still returns true.
	  if ( isExtentDescriptorsQueryNeeded() || getExtentDescriptorsQuery_timeStamp() == 0 ||
	       isExtentAvailabilityQueryNeeded() || getExtentAvailabilityQuery_timeStamp() == 0 ||
	       isSefcStorageQueryNeeded() || getSefcStorageQuery_timeStamp() == 0  ) {
      log.logDebug(CLASSNAME, "isQueryNeeded", "Query needed for pool " + this.getId());
      // The debug line is written only when a query is needed.
      return true;
      } else {
         return false;
      }
       
  }

  
//===========================================================================================
//
//  Getters and Setters
//
//===========================================================================================


  
   public long getExtentDescriptorsQuery_timeStamp() {
      return extentDescriptorsQuery_timeStamp;
   }
   public void setExtentDescriptorsQuery_timeStamp(
         long extentDescriptorsQuery_timeStamp) {
      // Written by both the descriptor query path and the capacity-changed event, and read as the
      // age limit for later descriptor results.
      this.extentDescriptorsQuery_timeStamp = extentDescriptorsQuery_timeStamp;
   }


   public boolean isExtentDescriptorsQueryNeeded() {
      return extentDescriptorsQueryNeeded;
   }


   public void setExtentDescriptorsQueryNeeded(
         boolean extentDescriptorsQueryNeeded) {
      log.logCacheDebug(CLASSNAME, "setExtentDescriptorsQueryNeeded", "extentDescriptorsQueryNeeded for pool "
            + this.extentPoolNumber + ":" + extentDescriptorsQueryNeeded);
      // Every flag change is logged at cache debug level with the pool number before the field is
      // written.
      this.extentDescriptorsQueryNeeded = extentDescriptorsQueryNeeded;
   }


 


   public long getExtentAvailabilityQuery_timeStamp() {
      return extentAvailabilityQuery_timeStamp;
   }


   public void setExtentAvailabilityQuery_timeStamp(
         long extentAvailabilityQuery_timeStamp) {
      // Written on every availability update regardless of its order relative to earlier ones.
      this.extentAvailabilityQuery_timeStamp = extentAvailabilityQuery_timeStamp;
   }


   public boolean isExtentAvailabilityQueryNeeded() {
      return extentAvailabilityQueryNeeded;
   }


   public void setExtentAvailabilityQueryNeeded(
         boolean extentAvailabilityQueryNeeded) {
      log.logCacheDebug(CLASSNAME, "setExtentAvailabilityQueryNeeded", "extentAvailabilityQueryNeeded for pool "
            + this.extentPoolNumber + ":" + extentAvailabilityQueryNeeded);
      this.extentAvailabilityQueryNeeded = extentAvailabilityQueryNeeded;
   }


   public long getSefcStorageQuery_timeStamp() {
      return sefcStorageQuery_timeStamp;
   }


   public void setSefcStorageQuery_timeStamp(long sefcStorageQuery_timeStamp) {
      // Read by updatePool_AuxVolumeChanged to discard older aux volume events.
      this.sefcStorageQuery_timeStamp = sefcStorageQuery_timeStamp;
   }


   public boolean isSefcStorageQueryNeeded() {
      return sefcStorageQueryNeeded;
   }


   public void setSefcStorageQueryNeeded(boolean sefcStorageQueryNeeded) {
      log.logCacheDebug(CLASSNAME, "setSefcStorageQueryNeeded", "sefcStorageQueryNeeded for pool "
            + this.extentPoolNumber + ":" + sefcStorageQueryNeeded);
      // Raised by the repository and aux volume events, cleared by updatePool_SefcStorage.
      this.sefcStorageQueryNeeded = sefcStorageQueryNeeded;
   }


   public void setPoolCapacityStatus(CapacityStatus poolCapacityStatus) {
      // Sets the status directly; the next accepted base-data update overwrites it from NI data
      // and compares against the value set here.
      this.poolCapacityStatus = poolCapacityStatus;
   }


public int getExtentPoolNumber() {
      return extentPoolNumber;
   }

public int getServerNumber() {
      return serverNumber;
   }

   public Constants.StorageType getStorageType() {
      // Null until base data has been applied.
      return storageType;
   }

   public int getEncryptionGroupId() {
      return encryptionGroupId;
   }

   public int getVolCount(){
      return this.volCount;
   }
   
   public int getExtentSize(){
      return this.extentSize;
   }


   public NIExtentPool getNIExtentPool(){
      // Null until base data has been applied; the capacity-changed event relies on it for the
      // over-provision ratios.
      return this.niExtentPool;
   }

   public CapacityStatus getPoolCapacityStatus() {
      return poolCapacityStatus;
   }


   public int getStorageThresholdPercent() {
      // Holds the used-threshold percent derived from the NI extent threshold, for example 20 for
      // a threshold of 0.8.
      return storageThresholdPercent;
   }

   public boolean isRepositoryConfigured() {
      return repositoryConfigured;
   }


   public int getTseRepositoryThreshold() {
      // Already converted to 100 minus the NI threshold, or 0 with no TSE repository.
      return tseRepositoryThreshold;
   }


   public CapacityStatus getTseRepositoryStatus() {
      return tseRepositoryStatus;
   }


   public boolean isEseRepositoryConfigured() {
      return eseRepositoryConfigured;
   }


   public int getEseRepositoryThreshold() {
      return eseRepositoryThreshold;
   }


   public CapacityStatus getEseRepositoryStatus() {
      return eseRepositoryStatus;
   }


   public long getTotalRealCapOfExtentPool() {
      // Value in the converted units chosen by storageType and the MiB flag of the last descriptor
      // data.
      return totalRealCapOfExtentPool;
   }


   public long getRestrictedRealCapacity() {
      return restrictedRealCapacity;
   }


   public long getReservedRealCapacity() {
      return reservedRealCapacity;
   }


   public long getCapAllocatedRealExtsOnSTD() {
      return capAllocatedRealExtsOnSTD;
   }

   public long getCapAllocatedRealExtsOnESE() {
      return capAllocatedRealExtsOnESE;
   }


   public long getCapAllocatedRealExtsOnVRs() {
      return capAllocatedRealExtsOnVRs;
   }


   public long getCapAllocatedRealExtsOnREP() {
      return capAllocatedRealExtsOnREP;
   }


   public long getCapInMigratingSource() {
      return capInMigratingSource;
   }


   public long getCapInMigratingTarget() {
      return capInMigratingTarget;
   }

   public long getAvailRealCapOfExtentPool() {
      // For example avail 10000, ESE repository size 960 and 400 allocated on ESE give 10000 -
      // (960 - 400) = 9440; with no ESE repository, or one fully allocated, the raw value is
      // returned.
      long availRealCapOfExtentPool = this.availRealCapOfExtentPool;
      
      // Exclude the not yet allocated part of the ESE repository
      if (isEseRepositoryConfigured() && (sizeOfESERepository > capAllocatedRealExtsOnESE)){
         availRealCapOfExtentPool -= (sizeOfESERepository - capAllocatedRealExtsOnESE);

      }
      
      return availRealCapOfExtentPool;
   }


   public long getCapInPreparationPhase() {
      return capInPreparationPhase;
   }


   public long getAllocatedRealCapOfExtentPool() {
      return allocatedRealCapOfExtentPool;
   }

   public long getSizeOfRepository() {
      return sizeOfRepository;
   }

   public long getCapAllocatedInRepository() {
      return capAllocatedInRepository;
   }
 
   public double getRawOverProvisionRatio(){
      return this.rawOverProvisionRatio;
   }
   
   public double getRawRepOverProvisionRatio(){
      return this.rawRepOverProvisionRatio;
   }
   
   public double getRawESEOverProvisionRatio(){
      return this.rawESEOverProvisionRatio;
   }
   
   public long getCapAllocatedVirExtsOnESE() {
      return capAllocatedVirExtsOnESE;
   }

   public long getCapAllocatedVirExtsOnTSE() {
      return capAllocatedVirExtsOnTSE;
   }

   public long getCapAllocatedVirtualExts() {
      return capAllocatedVirtualExts;
   }
   
   public boolean isOverProvision(){
      // True only for a ratio strictly above 1; the -1.0 start value and exactly 1.0 both give
      // false.
      return this.rawOverProvisionRatio > 1;
   }
   
   public boolean isRepOverProvision(){
      // Same strict above-1 test on the repository ratio.
      return this.rawRepOverProvisionRatio > 1;
   }
   
   public boolean isESEOverProvision(){
      // Same strict above-1 test on the ESE ratio.
      return this.rawESEOverProvisionRatio > 1;
   }
   
   public long getSizeOfESERepository() {
      // Capacity rounded down to whole extents, or 0 when no ESE repository is configured or
      // extentSize is 0.
      return sizeOfESERepository;
   }
   
   public EasyTierManagementState getEasyTierManagementState() {
      // Null until the first non-null availability result.
      return easyTierManagementState;
   }
   
   public int getArrayCount() {
      return arrayCount;
   }

   /**
    * Builds a new ID on every call from the container's resource ID, cast to NIESSID, and the pool
    * number; the container must be a StorageImageContainer.
    */
   public NIExtentPoolID getExtentPoolID(){
      // We get the storage ID out of the container and use it.
      StorageImageContainer unitContainer = (StorageImageContainer) this.getContainer();
      NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
      
      return new NIExtentPoolID(essID, this.getExtentPoolNumber());
   }

//===========================================================================================
//
//  Support methods for converting extent limit to reported reserved percent of allocation remaining
//
//===========================================================================================

   /**
    * Convert extent limit value into reported reserved percent.
    * 
    * @param extentLimit Storage's extent limit value.
    * @return Reported value.
    */
   public static int getReservedPercentFromExtentLimit(
                                            float extentLimit){

	   String method = "getReservedPercentFromExtentLimit";
	   
      int reservePercent = 0;
      // Values above 1 are logged as an internal error and reported as 0; for example a limit of
      // 0.853 becomes 85.3, rounds to 85 and reports 15.
      if (extentLimit > 1) {
    	  // unexpected value from storage, set to 0 and continue on
    	  log.logError("ExtentPool", method, new InternalException(GemMessageConstants.FATAL_ERROR,
                    "error with extent limit, value should be < 1, it is: " + extentLimit));
    	  reservePercent = 0;
      } else {
         float extentLimitPercent = extentLimit * 100;
         // Math.round on a float rounds half up and returns an int.
         int extentLimitPercentInt = Math.round(extentLimitPercent);
         reservePercent = 100 - extentLimitPercentInt;
      } 
      return reservePercent;
   }
   
   /**
    * Convert reported reserved percent of allocation remaining into extent limit value.
    * 
    * @param reservePercent Reported reserved percent of allocation remaining.
    * @return Extent limit value for use in storage.
    */
   public static float getExtentLimitFromReservedPercent(
                                            int reservePercent){
      // Inverse of getReservedPercentFromExtentLimit up to rounding: 15 gives 0.85, with float
      // division keeping the fraction.
      float limit = (100 - reservePercent) / (float)100.0;
      return limit;
   }
   
//===========================================================================================
//
//  Support methods for converting extent threshold to reported used threshold used percent
//
//===========================================================================================

   /**
    * Convert extent threshold value into reported used threshold percent.
    * 
    * @param extentThreshold Storage's extent threshold value.
    * @return Reported value.
    */
   public static int getUsedThresholdPercentFromExtentThreshold(
                                            float extentThreshold){
      int thresholdPercent = 0;
      
   	  String method = "getUsedThresholdPercentFromExtentThreshold";

      // Same rule and arithmetic as getReservedPercentFromExtentLimit: 0.8 gives 20, and values
      // above 1 give 0 after an error log.
      if (extentThreshold > 1) {
    	  // unexpected value from storage, set to 0 and continue on
    	  log.logError("ExtentPool", method, new InternalException(GemMessageConstants.FATAL_ERROR,
                    "error with extent threshold, value should be < 1, it is: " + extentThreshold));

    	  thresholdPercent = 0;
      } else {
         float extentThresholdPercent = extentThreshold * 100;
         int extentThresholdPercentInt = Math.round(extentThresholdPercent);
         thresholdPercent = 100 - extentThresholdPercentInt;
      }
      return thresholdPercent;
   }
   
   /**
    * Convert reported used threshold percent into extent threshold value.
    * 
    * @param thresholdPercent Reported threshold used percent.
    * @return Extent threshold value for use in storage.
    */
   public static float getExtentThresholdFromUsedThresholdPercent(
                                            int thresholdPercent){
      // Inverse of the conversion above, for example 20 gives 0.8.
      float extentThreshold = (100 - thresholdPercent) / (float)100.0;
      return extentThreshold;
   }
   
   /**
    * Calculate the pool ID, as a String.
    * 
    * @return Pool ID string.
    */
   public String getId(){
     // Decimal string of the pool number, for example "5"; used in this class's log lines.
     return Integer.toString(this.extentPoolNumber);
   }

/**
 * Pool display name, built from the name prefix and the pool number
 * @return
 */
public String getNickname(){
    // namePrefix comes from the NI user name and may be null, giving for example "_5" for pool 5.
    return createGUIDisplayName(this.extentPoolNumber, this.namePrefix);
}
/**
 * @return the capAllocatedRealExtsOnSGV
 */
public long getCapAllocatedRealExtsOnSGV() {
	return capAllocatedRealExtsOnSGV;
}

public boolean isCKD(){
	// False while storageType is null.
	return this.storageType == Constants.StorageType.ckd;
}

   public void setTseRepositoryThreshold(int tseRepositoryThreshold) {
      // Direct setters bypass the change detection of updatePool_SefcStorage; its next run
      // compares against whatever value was set here.
      this.tseRepositoryThreshold = tseRepositoryThreshold;
   }

   public void setCapAllocatedRealExtsOnSGV(long capAllocatedRealExtsOnSGV) {
	  // Also bypasses change detection; the next descriptor update compares against this value.
	  this.capAllocatedRealExtsOnSGV = capAllocatedRealExtsOnSGV;
   }
   
   public void setEseRepositoryThreshold(int eseRepositoryThreshold) {
      this.eseRepositoryThreshold = eseRepositoryThreshold;
   }
   
   public void setTseRepositoryStatus(CapacityStatus tseRepositoryStatus) {
      this.tseRepositoryStatus = tseRepositoryStatus;
   }
   
   public void setEseRepositoryStatus(CapacityStatus eseRepositoryStatus) {
      this.eseRepositoryStatus = eseRepositoryStatus;
   }

   //===================================================================================
   //
   //  Generic object methods
   //
   //===================================================================================
   
   @Override
   public synchronized Object clone(){
      // Synchronized on this pool, so it does not interleave with other synchronized methods on
      // the same object.
      ExtentPool objectClone = null;
      try {
         // The copy comes from super.clone; the catch prints the trace and calls
         // throwUnexpectedError, and if that call returns, null is returned.
         objectClone = (ExtentPool) super.clone();
      } catch (CloneNotSupportedException cnse) {
         cnse.printStackTrace(System.err);
         log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning ExtentPool object", cnse);
      }

      return objectClone;
   } 
   
   @Override
   public String toString(){
      // Lists every cached field in one string; updatePool_BaseData and the descriptor helper log
      // it for a new pool and on initial population.
      StringBuilder buffer = new StringBuilder("[");

      buffer.append("extentPoolNumber="+extentPoolNumber+",");
      buffer.append("namePrefix="+namePrefix+",");
      buffer.append("serverNumber="+serverNumber+",");
      buffer.append("storageType="+storageType+",");
      buffer.append("encryptionGroupId="+encryptionGroupId+",");
      buffer.append("easyTierManagementState="+easyTierManagementState+",");
      buffer.append("arrayCount="+arrayCount+",");
      buffer.append("volCount="+volCount+",");
      buffer.append("extentSize="+extentSize+",");      
      buffer.append("poolCapacityStatus="+poolCapacityStatus+",");
      buffer.append("storageThresholdPercent="+storageThresholdPercent+",");
      buffer.append("repositoryConfigured="+repositoryConfigured+",");
      buffer.append("tseRepositoryStatus="+tseRepositoryStatus+",");
      buffer.append("tseRepositoryThreshold="+tseRepositoryThreshold+",");
      buffer.append("eseRepositoryConfigured="+eseRepositoryConfigured+",");
      buffer.append("eseRepositoryStatus="+eseRepositoryStatus+",");
      buffer.append("eseRepositoryThreshold="+eseRepositoryThreshold+",");
      buffer.append("totalRealCapOfExtentPool="+totalRealCapOfExtentPool+",");
      buffer.append("restrictedRealCapacity="+restrictedRealCapacity+",");
      buffer.append("reservedRealCapacity="+reservedRealCapacity+",");
      buffer.append("capAllocatedRealExtsOnSTD="+capAllocatedRealExtsOnSTD+",");      
      buffer.append("capAllocatedRealExtsOnESE="+capAllocatedRealExtsOnESE+",");      
      buffer.append("capAllocatedRealExtsOnVRs="+capAllocatedRealExtsOnVRs+",");      
      buffer.append("capAllocatedRealExtsOnREP="+capAllocatedRealExtsOnREP+",");   
      buffer.append("capAllocatedRealExtsOnSGV="+capAllocatedRealExtsOnSGV+",");
      buffer.append("capInMigratingSource="+capInMigratingSource+",");      
      buffer.append("capInMigratingTarget="+capInMigratingTarget+",");      
      buffer.append("availRealCapOfExtentPool="+availRealCapOfExtentPool+",");
      buffer.append("capInPreparationPhase="+capInPreparationPhase+",");
      buffer.append("allocatedRealCapOfExtentPool="+allocatedRealCapOfExtentPool+",");
      buffer.append("sizeOfRepository="+sizeOfRepository+",");
      buffer.append("capAllocatedInRepository="+capAllocatedInRepository+",");
      buffer.append("sizeOfESERepository="+sizeOfESERepository+",");
      buffer.append("capAllocatedVirExtsOnESE="+capAllocatedVirExtsOnESE+",");
      buffer.append("capAllocatedVirExtsOnTSE="+capAllocatedVirExtsOnTSE+",");
      buffer.append("capAllocatedVirtualExts="+capAllocatedVirtualExts+",");
      buffer.append("rawOverProvisionRatio="+rawOverProvisionRatio+",");
      buffer.append("rawRepOverProvisionRatio="+rawRepOverProvisionRatio+",");
      buffer.append("rawESEOverProvisionRatio="+rawESEOverProvisionRatio+",");
      return buffer.toString();
   } // end of method toString()


} // end of class ExtentPool
