/*
 * Plans and applies extent pool setup for a storage image. It gathers array assignment predictions
 * per drive type and finds free pool numbers split by rank group. It then creates one extent pool
 * for each of rank groups 0 and 1 and assigns the predicted arrays to it, reporting progress. It
 * also works out which RAID types an array is barred from and why, by writing reasons into a map
 * from RAID type to reason, so a later check overrides an earlier one for the same type. The
 * enclosure helpers read the hardware resource manager of BaseLogic's current storage image
 * container under its hardware resource lock, not the container passed to the public methods.
 */
package com.ibm.gem.logic.pool;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.HardwareResourceManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.essni.ESSNIAdapter_ExtentPool;
import com.ibm.gem.essni.ESSNIAdapter_ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseLogic;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.pool.beans.DriveTypeBean;
import com.ibm.gem.logic.pool.beans.PoolPredictionBean;
import com.ibm.gem.logic.pool.beans.RaidLogicalRestrictionBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIMArrayAllowMultiDiskTypeAssign;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Logic class for pools
 *
 */
public class PoolsLogic extends BaseLogic
{


  /**
   * Shared logger for every entry, exit and trace message in this class.
   */
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  /**
   * Class.toString() yields "class " followed by the full class name, and that whole string is
   * what the log calls record.
   */
  private static final String CLASSNAME = PoolsLogic.class.toString();

  /**
   * Predict array assignment
   * 
   * @param suc            - the StorageImageContainer instance
   * @param storageType    - storage type
   * @param driveTypes     - capacity types
   * @param disclaimer     - the disclaimer
   * @return a List of PoolPredictionBean instances
   * @throws MultipleInternalExceptions 
   * @throws NIServerException 
   * @throws InternalException 
   */
  public static List<PoolPredictionBean> predictArrayAssignment(StorageImageContainer suc,
                                                 Constants.StorageType storageType, DriveTypeBean[] driveTypes, String disclaimer)
          throws MultipleInternalExceptions, NIServerException, InternalException
  {
    // Predictions from all drive types are appended in the order the driveTypes array lists them.
    List<PoolPredictionBean> predictResults = new ArrayList<PoolPredictionBean>();
    for (DriveTypeBean driveType : driveTypes)
    {
      // Non-RAID-10 drive types go to the NI-backed prediction with their candidate array IDs,
      // count and RAID type. RAID 10 takes a separate path that receives the whole bean and the
      // disclaimer.
      if(driveType.getRaidType()!=ManagedArray.RaidType.raid_10){
        for (PoolPredictionBean bean : PredictArrayAssignment.predictArrayAssignment(suc, storageType, driveType.getCandidates(), driveType.getCount(), driveType.getRaidType())){
          predictResults.add(bean);
        }
      }else{
        // Predict R10 array assignments
        for(PoolPredictionBean bean :PredictArrayAssignmentForRaid10.predictArrayAssignmentForRaid10(suc,storageType,driveType, disclaimer)){
          predictResults.add(bean);
        }
      }

    }
    // The list is empty when driveTypes is empty.
    return predictResults;
  }

  /**
  * Find available pool IDs
  * 
  * @param suc - the storage image container instance
  * @return a map of pool IDs, where the key is the rank group
  */
  public static Map<Integer, List<Integer>> findAvailablePoolNumbers(StorageImageContainer suc)
  {
    // Pool numbers already taken by existing extent pools are excluded from the free lists below.
    Collection<ExtentPool> extpools = suc.getExtentPools();
    ArrayList<Integer> usedPoolIDs = new ArrayList<Integer>();
    for (ExtentPool pool : extpools)
    {
      Integer poolID = new Integer(pool.getExtentPoolNumber());
      usedPoolIDs.add(poolID);
    }
  
    Integer node0 = 0; // node/rank group 0
    Integer node1 = 1; // node/rank group 1
  
    List<Integer> node0PoolIDFound = new ArrayList<Integer>();
    List<Integer> node1PoolIDFound = new ArrayList<Integer>();
  
    // Only pool numbers 0 through 223 are considered. Each free number lands in exactly one of the
    // two lists, and each list stays in ascending order.
    for (int i = 0; i < 224; ++i)
    {
      Integer testID = new Integer(i);
      if(!usedPoolIDs.contains(testID))
      {
        // For example, if pools 0, 1 and 2 exist, node 0's list starts 4, 6, … and node 1's list
        // starts 3, 5, ….
        if (i % 2 == 0)// last bit of ID number indicates rank/node
          node0PoolIDFound.add(testID);
        if (i % 2 != 0)
          node1PoolIDFound.add(testID);
      }
    }
  
    // The map always has exactly the keys 0 and 1, even when a list is empty.
    Map<Integer, List<Integer>> poolNumbersOnNodes = new HashMap<Integer, List<Integer>>();
  
    poolNumbersOnNodes.put(node0, node0PoolIDFound);
    poolNumbersOnNodes.put(node1, node1PoolIDFound);
  
    return poolNumbersOnNodes;
  }

  /**
   * This method creates two pools and maintains progress based on 
   * Pool creation and Arrays allocation to them
   * 
   * @param suc - the storage image container
   * @param storageType - the storage type
   * @param extentSize - extent size
   * @param encryptionGroup         The encryption group.
   * @param namePrefix - the name prefix  
   * @param predictionResults - an array of PoolPredictionBean
   * @param disclaimer - the disclaimer
   * @param task - the task reporting status and progress
   * @throws MultipleInternalExceptions 
   * @throws TaskCancelledException 
   * @throws InternalException 
   */
  @SuppressWarnings("null")
  public static void createPoolsAndAssignArrays(StorageImageContainer suc,
                                            Constants.StorageType storageType, int extentSize, 
                                            int encryptionGroup, String namePrefix, List<PoolPredictionBean> predictionResults, String disclaimer, BaseTask task)
          throws MultipleInternalExceptions, TaskCancelledException, InternalException

  {
    // Both adapters come from the container's adapter and are reused for every pool creation and
    // array assignment below.
    ESSNIAdapter_ExtentPool extentPoolAdapter = getAdapter(suc).getExtentPool();
    ESSNIAdapter_ManagedArray maAdapter = getAdapter(suc).getManagedArray();
    
    int stepsToGo = 2; // one for each node
    // determine how many arrays we are assigning:
    for (PoolPredictionBean bean : predictionResults) {
      // With two beans holding 3 and 1 array IDs, stepsToGo becomes 2 + 3 + 1 = 6.
      stepsToGo+=bean.getArrayIDList().length;
    }
    int currentStep = 0;
    Map<Integer, List<Integer>> availPoolNums = findAvailablePoolNumbers(suc);
    
    // Progress is spread over the remaining range. With beginProgress 0 and 6 steps, each step
    // adds 100/6 ≈ 16.67, so after the first pool setProgress receives 16.67/100 ≈ 0.1667.
    double beginProgress = task.getProgress();
    //account for progress already made
    double progressPerStep = (100.0-beginProgress)  / stepsToGo;
    
    // Rank group 0 is fully handled (pool created, then its arrays assigned) before rank group 1
    // starts. A pool must exist before arrays can be assigned to it.
    for(int nodeNum = 0; nodeNum < 2; nodeNum++)
    {
      // Holds the pool created for this node; its ID is the target of every array assignment for
      // the node.
      ExtentPool newExtentPool = null;
      
      String[] inserts = new String[1];
      
      // display name built from the first available pool ID for this node
      inserts[0] = availPoolNums.get(nodeNum).isEmpty() ? namePrefix
          : ExtentPool.createGUIDisplayName(availPoolNums.get(nodeNum).get(0),namePrefix); 
      // When the node has no free ID, the name prefix is shown instead.
      try
      {
        // The status message uses the prospective name computed above, because the real nickname
        // is known only after creation.
        task.setLongRunningTaskStatus(GemBundles.Tasks, 
                                      "create_pool_task_status.creating_pool",
                                      inserts);
        
        // create this extent pool
        newExtentPool = extentPoolAdapter.createExtentPool(suc, storageType, namePrefix, nodeNum, encryptionGroup);
        // The detail message reports the nickname the created pool actually received.
        inserts[0] = newExtentPool.getNickname();
        task.setLongRunningTaskDetail(GemBundles.Tasks, 
                                      "create_pool_task_detail.created_pool", inserts);
        // add one to the progress we keep track of
        currentStep++;
        // One step is counted for each created pool, matching the 2 reserved in stepsToGo.
        task.setProgress((beginProgress+(progressPerStep * currentStep))/100);
      }
      catch (MultipleInternalExceptions mie) {
        task.setLongRunningTaskDetail(GemBundles.Tasks, 
                                      "create_pool_task_detail.create_pool_failed",inserts);
        // The failure detail is reported before rethrowing, so the task shows which pool failed.
        // Rank group 1 is never attempted if rank group 0 fails.
        throw mie;
      }
      // make sure we are not cancelled
      task.checkCancelled();
      // now iterate thru all of our results
      for (PoolPredictionBean prediction : predictionResults){
        // if this result deals with our current node, assign the arrays
        if (prediction.getRankGroup() == nodeNum){
          // The RAID type is converted to its NI form once per prediction and shared by all of
          // that prediction's arrays.
          NIRaidType raidType = ManagedArray.RaidType.convertToNIRaidType(prediction.getRaidType());
          // Only predictions whose rank group matches the current node get here, so each
          // prediction's arrays are assigned exactly once across the two node passes.
          int[] maList = prediction.getArrayIDList();
          if (maList != null && maList.length > 0){
            // just do this a list at a time
            NIMArrayID[] arrayIDList = new NIMArrayID[1];
            // Arrays are assigned one per call, reusing a single-element ID array. This allows a
            // cancellation check and a progress update between assignments.
            for (int j=0; j<maList.length; j++){ 
              // check if we are cancelled after each MA assignment
              task.checkCancelled();
              // The managed array is looked up in the container by its numeric ID to get the NI
              // identifier the adapter expects.
              arrayIDList[0] = suc.getManagedArray(maList[j]).getNiMArrayID();
              // do the assignment for this array
              maAdapter.assignManagedArrays(task, suc, newExtentPool.getExtentPoolID(), 
                      arrayIDList, raidType, extentSize,
                      new NIMArrayAssignOption[] {NIMArrayAllowMultiDiskTypeAssign.Option}, disclaimer);
              // add one to the progress we keep track of
              currentStep++;
              // Each assigned array adds one step. Once every array is assigned, currentStep
              // equals stepsToGo and progress reaches (beginProgress + (100 − beginProgress)) /
              // 100.
              task.setProgress((beginProgress+(progressPerStep * currentStep))/100);
            }
          }
        } 
      }
    }
  }


  /**@return null if cannot determine encryption group of existing pools. Otherwise return the encryption group.
   */

  public static Integer getEncryptionGroupOfExistingPools(StorageImageContainer suc){
    // Stays null when the container has no extent pools.
    Integer encryptionGroup = null;
    Collection<ExtentPool> extpools = suc.getExtentPools();
    ArrayList<Integer> usedPoolIDs = new ArrayList<Integer>();
    for (ExtentPool pool : extpools)
    {
      Integer poolID = new Integer(pool.getExtentPoolNumber());
      usedPoolIDs.add(poolID);
      // Each pass overwrites the value, so the result is the group of whichever pool the
      // collection yields last. The pools' groups are not compared with one another.
      encryptionGroup = pool.getEncryptionGroupId();
    }
    return encryptionGroup;
  }
  

  /**
   * Builds the RAID restriction bean for one array. Disk-class checks run first, then the
   * already-configured check, then the model check. Later writes to the same RAID type replace
   * earlier ones, so if raid_10 is supported and the array already has another RAID type, raid_10
   * ends up with already_configured_with_raid even if a mixed capacity reason was set first.
   */
  @SuppressWarnings("unchecked")
  public static RaidLogicalRestrictionBean getRaidLogicalRestrictionBean(StorageImageContainer suc, ManagedArray ma){
    log.logEntry(CLASSNAME, "getRaidLogicalRestrictionBean");  
      
    Map<ManagedArray.RaidType, RaidLogicalRestrictionBean.Restriction> restriction = 
                 new HashMap<ManagedArray.RaidType, RaidLogicalRestrictionBean.Restriction>();
    
    switch (ma.getDiskClass()) {
    case ata:
    case sata:
    case ent:
      // For these disk classes, RAID 5 is barred unless one of the storage image's RAID 5 switches
      // allows it.
      if(!PoolsLogic.allowRaid5CreationForHDD()){
        updateRestrictionForRaid(restriction, ManagedArray.RaidType.raid_5, RaidLogicalRestrictionBean.Restriction.rpq_off_raid_5);
      }
      break;
    case ssd_hp:
      if(isMixedCapacityInEnclosures(ma.getId())){
        updateRestrictionForRaid(restriction, ManagedArray.RaidType.raid_10, RaidLogicalRestrictionBean.Restriction.bluehawk_mixed_capacity);
      }
      // When both checks fail, not_full_populated overwrites bluehawk_mixed_capacity for raid_10.
      if(!isFullPopulated(ma.getId())){
        updateRestrictionForRaid(restriction, ManagedArray.RaidType.raid_10, RaidLogicalRestrictionBean.Restriction.not_full_populated);
      }
      // Every RAID type supported for ssd_hp, other than the one already used by an array in the
      // same enclosures, gets mixed_raid_among_enclosure. Nothing is written when no such array
      // has a known RAID type.
      updateRestrictionForRaid(restriction, Constants.SupportedRAID.get(ManagedArray.DiskClass.ssd_hp),  existedRaidInEnclosures(ma.getId()), RaidLogicalRestrictionBean.Restriction.mixed_raid_among_enclosure);        
      break;      
    default:
      break;
    }
    
    // Runs for every disk class. When the array already has a RAID type, every other supported
    // type is marked already_configured_with_raid.
    updateRestrictionForRaid(restriction, Constants.SupportedRAID.get(ma.getDiskClass()), 
                                           ma.getRaidType(), RaidLogicalRestrictionBean.Restriction.already_configured_with_raid); 
    // Apply restrictions that depend on the machine model
    updateRestrictionForNewModel(suc, restriction, Constants.SupportedRAID.get(ma.getDiskClass()), ma);
    return new RaidLogicalRestrictionBean(ma.getId(),restriction);
  }


  


  /**
   * Check to see if the machine which the container belongs to is able to create Raid5 array
   */
  private static void updateRestrictionForNewModel(StorageImageContainer suc, Map<ManagedArray.RaidType, RaidLogicalRestrictionBean.Restriction> restriction, 
                                                          List<ManagedArray.RaidType> supportedRaidTypes, ManagedArray ma){
    // Adds a RAID 5 restriction for machine models outside the old-model list when the adapter
    // reports the array as not eligible for RAID 5.
    log.logEntry(CLASSNAME, "updateRestrictionForNewModel");
    
    // Stays null when the hardware resource manager has no StorageSystem. Only the first
    // StorageSystem returned is read.
    String model = null;
    //Need to get machine model #.
    synchronized(suc.getHardwareResourceLock()){
      List<StorageSystem> hrs =suc.getHardwareResourceManager().getHardwareResourceByType(StorageSystem.class);
      
      Iterator iterator =hrs.iterator();
      if(iterator.hasNext()) {
        StorageSystem ss = (StorageSystem) iterator.next();
         model = ss.getModel();
      }
    }
    log.log(CLASSNAME, "updateRestrictionForNewModel", "Machine model= "+model);
    
    // The RAID 5 eligibility call is made only for models outside Constants.oldStgSystemModel, and
    // only when RAID 5 is supported for the array's disk class.
    if (!(Constants.oldStgSystemModel.contains(model))) {
      if( supportedRaidTypes.contains(ManagedArray.RaidType.raid_5)){
        ESSNIAdapter_ManagedArray arrayAdapter = getAdapter(suc).getManagedArray();
        //Check this logical array is eligible for Raid5 array.
        if( !arrayAdapter.isRaid5EligibleForNewModel(suc, ma)){
          // Replaces any earlier raid_5 reason, such as rpq_off_raid_5.
          updateRestrictionForRaid(restriction, ManagedArray.RaidType.raid_5, RaidLogicalRestrictionBean.Restriction.capacity_larger_1tb_rpq_off_raid_5);
        }
      }
    }
  
    log.logExit(CLASSNAME, "updateRestrictionForNewModel");
  }

  /**
   * Marks each listed RAID type except existedRaid with the reason. Nothing is written when
   * existedRaid is raid_none or raid_unknown. For example, with the list [raid_5, raid_6, raid_10]
   * and existedRaid raid_6, only raid_5 and raid_10 get the reason.
   */
  private static void updateRestrictionForRaid(Map<ManagedArray.RaidType, RaidLogicalRestrictionBean.Restriction> restriction, 
                                                     List<ManagedArray.RaidType> raidListToUpdate,
                                                     ManagedArray.RaidType existedRaid,
                                                     RaidLogicalRestrictionBean.Restriction reason){
    if(existedRaid !=ManagedArray.RaidType.raid_none && existedRaid !=ManagedArray.RaidType.raid_unknown)  {
      for(ManagedArray.RaidType raidType: raidListToUpdate){
        if(raidType !=existedRaid)
          restriction.put(raidType, reason);        
      }
    }
  }

  /**
   * Unconditionally sets or replaces the reason for a single RAID type.
   */
  private static void updateRestrictionForRaid(Map<ManagedArray.RaidType, RaidLogicalRestrictionBean.Restriction> restriction, 
                                               ManagedArray.RaidType raid,
                                               RaidLogicalRestrictionBean.Restriction reason){
    restriction.put(raid, reason);     
  }


  /**
   * Collects every managed array that owns a drive in any enclosure holding the given array, the
   * given array included. It returns the first one with a known RAID type, or raid_none if none
   * has one. The set is a HashSet, so when those arrays differ in RAID type, which one is returned
   * is not fixed.
   */
  private static ManagedArray.RaidType existedRaidInEnclosures(int arrayId){
    log.logEntry(CLASSNAME, "existedRaidInEnclosures");
    Set<ManagedArray> marrays = new HashSet<ManagedArray>();
    StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
    for(Drive drive: getDrivesInEnclosures(getStgEnclosuresByArrayId(arrayId))){
      marrays.add(imageContainer.getManagedArray(drive.getArray()));
    }
    for(ManagedArray ma: marrays){
      if(ma.getRaidType() != ManagedArray.RaidType.raid_none && ma.getRaidType() != ManagedArray.RaidType.raid_unknown){
        log.logExit(CLASSNAME, "existedRaidInEnclosures", "arrayId ="+arrayId+"   existedRaidInEnclosures="+ma.getRaidType());
        return ma.getRaidType();
      }
    }
    log.logExit(CLASSNAME, "existedRaidInEnclosures");
    return ManagedArray.RaidType.raid_none;
  }

  /**
   * True only when every enclosure holding the array has as many drives as slots. It is also true
   * when no enclosure is found.
   */
  private static boolean isFullPopulated(int arrayId){
    log.logEntry(CLASSNAME, "isFullPopulated");
    List<StorageEnclosure> enclosures = getStgEnclosuresByArrayId(arrayId);
    for(StorageEnclosure enclosure: enclosures){
      if(enclosure.getNumberOfSlots() != enclosure.getNumberOfDrives()){
        log.logExit(CLASSNAME, "isFullPopulated", "arrayId="+arrayId+"  ifFullPopulated = false");
        return false;
      }
    }
    log.logExit(CLASSNAME, "isFullPopulated", "arrayId="+arrayId+"isFullPopulated = true");
    return true;
  }
  
  /**
   * Compares each drive's capacity in the array's enclosures against the first drive's. Drives of
   * other arrays sharing those enclosures are included, and an empty drive list counts as not
   * mixed.
   */
  private static boolean isMixedCapacityInEnclosures(int arrayId){
    List<StorageEnclosure> stgEnclosures = getStgEnclosuresByArrayId(arrayId);
    
    List<Drive> drives = getDrivesInEnclosures(stgEnclosures);
    if(drives.isEmpty()) {
      log.logExit(CLASSNAME, "isMixedCapacityInEnclosures", "No drives in enclosure, set to false.");
      return false;
    }      
    long capacity = drives.get(0).getCapacity();
    for(Drive db:drives){
      if(db.getCapacity() != capacity){
        log.logExit(CLASSNAME, "isMixedCapacityInEnclosures", "First drive capacity="+capacity+ "Id="+drives.get(0).getDisplayID()+" Compared drive capacity="+db.getCapacity()+ "  drive ID="+db.getDisplayID());
        return true;
      }
    }              
    return false;
  }


  /**
   * Only children that are Drive instances are kept, and enclosures whose child list is null add
   * nothing.
   */
  private static List<Drive> getDrivesInEnclosures(List<StorageEnclosure> stgEnclosures){
    List<Drive> drives = new ArrayList<Drive>();
    for(StorageEnclosure enclosure: stgEnclosures){
      List<HardwareResource> hdwr = enclosure.getChildren();
      if(hdwr != null){ // enclosure children may be null
        for (HardwareResource d:hdwr){
          if(d instanceof Drive){
            drives.add((Drive) d);
          }
        }
      }
    }
    return drives;    
  }

  /**
   * Enclosure IDs are collected first, then each one is resolved through the hardware resource
   * manager. IDs that no longer resolve are skipped.
   */
  private static List<StorageEnclosure> getStgEnclosuresByArrayId(int arrayId){
    List<StorageEnclosure> enclosures = new ArrayList<StorageEnclosure>();
    Set<String> enclosureIds = getStgEnclosureIdsByArrayId(arrayId);
    StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
    synchronized(imageContainer.getHardwareResourceLock()){
      HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
      for(String enclosureId: enclosureIds){
        if(hrm.getHardwareResourceByDisplayID(enclosureId)!=null){
          log.log(CLASSNAME, "getStgEnclosuresByArrayId", "arrayId="+arrayId +"  enclosure="+enclosureId);
          enclosures.add((StorageEnclosure)hrm.getHardwareResourceByDisplayID(enclosureId));
        }       
      }
    }
    
    return enclosures;
  }

  /**
   * Returns the display ID of each enclosure containing at least one drive assigned to arrayId.
   * The set removes duplicates when an array spans several drives of one enclosure.
   */
  private static Set<String> getStgEnclosureIdsByArrayId(int arrayId){
    Set<String> ids = new HashSet<String>();
    StorageImageContainer imageContainer = BaseLogic.getCurrentStorageImageContainer();
    synchronized(imageContainer.getHardwareResourceLock()){
      HardwareResourceManager hrm = imageContainer.getHardwareResourceManager();
      List<StorageEnclosure> ses = hrm.getHardwareResourceByType( StorageEnclosure.class );
      for(StorageEnclosure se: ses){
        if(se.getChildren() !=null){
          for (HardwareResource d:se.getChildren()){
            if(d instanceof Drive){
              if(((Drive)d).getArray() == arrayId){
                ids.add(se.getDisplayID());
              }
            }
          }
        }
      }
    }
    return ids;
  }
  
  /**
   * The enclosures scanned are exactly those holding the array's drives, so counting matching
   * drives in them gives the array's total drive count. It is 0 when no such drive is found.
   */
  public static int getDriveNumberByArrayId(int arrayId){
    int driveNumber=0;
    List<StorageEnclosure> stgEnclosures = getStgEnclosuresByArrayId(arrayId);
    List<Drive> drives = getDrivesInEnclosures(stgEnclosures);
    
    for(Drive drive:  drives){
      if(drive.getArray()==arrayId)
        driveNumber++;
    }
    
    log.log(CLASSNAME, "getDriveNumberByArrayId", "arrayId="+arrayId+"driveNumber="+driveNumber);
    return driveNumber;
  }
  
  
  /**
   * A null disclaimer stays null; any other string, including an empty one, is wrapped for the NI
   * calls.
   */
  public static NIDisclaimerInfo getValidDisclaimerInfo(String disclaimer){
    log.log(CLASSNAME, "getDriveNumberByArrayId", "disclaimer= "+disclaimer);
    return disclaimer==null? null: new NIDisclaimerInfo(disclaimer);
  }

  /**
   * Reads the default storage image, not a passed container. Creation is allowed when either the
   * manufacturing switch status or the RPQ switch status equals 2; the manufacturing switch is
   * checked first.
   */
  public static boolean allowRaid5CreationForHDD(){
    boolean allow = false;
    StorageImage su = BaseLogic.getDefaultStorageImage(null);
    if (su.getEnterpriseRaid5ManufacturingSwitchStatus() == 2){
      allow = true;
    }
    else if (su.getEnterpriseRaid5RPQSwitchStatus() == 2){
      allow = true;
    }
    else{
      allow = false;
    }
    return allow;
  }



}
