/*
 * Wraps the logical configuration service for LSSs: it queries them, either all LSSs of a unit or
 * selected numbers, and modifies, deletes and creates them. Query results are written into the
 * cache through CacheUpdater, and selected updates hold the container's LSS lock. Query methods
 * add errors to a MultipleInternalExceptions passed in by the caller. The task methods report each
 * LSS's outcome to the long-running task, gather service and query errors in their own collection,
 * and pass it to log.throwError at the end. Those task methods refresh the cache only when
 * CacheUpdater.updateCacheWithQueriesDuringTask() returns true.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.longrunningtask.LRTUtils;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method reaches the service either through the NIServices passed in or through the one held
 * by the StorageImageContainer; the adapter given to the constructor is only handed to the
 * superclass.
 */
public class ESSNIAdapter_LSS extends ESSNIAdapter_Component {
   
   private static final GemLogger log = GemLogUtilities.getGemLogger();
   /**
    * Class.toString() yields "class " followed by the fully qualified name, and that string is the
    * class argument of every log call here.
    */
   private static final String CLASSNAME = ESSNIAdapter_LSS.class.toString();
    
    public ESSNIAdapter_LSS(ESSNIAdapter adapter) {
        super(adapter);
    }
    
    /**
     * Queries every LSS of essID and replaces the cached set through CacheUpdater.updateLSSs.
     * Nothing is thrown to the caller: a failed result or a server exception becomes an
     * InternalException in mce, so the caller must inspect mce afterwards.
     */
    protected void queryLSSs(NIESSID essID,
                             StorageImageContainer unitContainer,
                             NIServices niServices,
                             MultipleInternalExceptions mce) {
        final String methodName = "queryLSSs(NIESSID, StorageImageContainer, NIServices, MultipleInternalExceptions)";
        log.logEntry(CLASSNAME, methodName);
        
        try {
         // The timestamp is taken before the query, so cache entries are stamped with the time the
         // request started, not when it returned.
         long timestamp = System.currentTimeMillis();
         NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();
         NIConfigQueryResult queryResult = logicalService.getLogicalSubsystems(essID);
            ESSNIUtils.checkForNull(queryResult);
            
            log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried LSS:", queryResult);
            
            if (!queryResult.isSuccessful()) {
                log.log(CLASSNAME, methodName, "Failed to query LSSs");
                int code = queryResult.getCode();
                InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, methodName, essID.toString(), cex);
                ESSNIUtils.addException(mce, cex);
            } else {
                List lsss = queryResult.getResourceList();
                
                // Treat a null result list as empty.
                if (lsss == null) {
                    lsss = new ArrayList();
                }
                
                // This whole-unit update passes true as its last argument, while every other
                // CacheUpdater call in this class passes false.
                CacheUpdater.updateLSSs(unitContainer, lsss, timestamp, true);
            }   
        } catch (NIUnsupportedException niue) {
            // An unsupported request is only logged; unlike a server exception it adds nothing to
            // mce, so the caller sees no error.
            log.logUnexpectedError(CLASSNAME, methodName, niue);
      } catch (NIServerException exc) {
	      InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
         log.logError(CLASSNAME, methodName, essID.toString(), cex);
         ESSNIUtils.addException(mce, cex);
      }
        
        log.logExit(CLASSNAME, methodName, null);
    }

    /**
     * Queries only the LSS numbers in lssNumbers and brings the cache in line for exactly those
     * numbers. Example: request {0x10, 0x11} and the service returns only 0x10; 0x10 is updated
     * and 0x11 is removed from the cache. On failure the error goes both to mce and to
     * LRTUtils.setLRTException.
     */
    public void queryLSSs(StorageImageContainer unitContainer,
                          NIServices niServices,
                          Set<Integer> lssNumbers,
                          MultipleInternalExceptions mce) {

        final String _METHOD = "queryLSSs(StoroageUnitContainer, List lssNumbers)";
        log.logEntry(CLASSNAME, _METHOD);
        
        // An empty set returns before any service call, so mce and the cache stay untouched.
        if (lssNumbers.size() == 0) {
            log.logExit(CLASSNAME, _METHOD, "Zero lss numbers");
            return;
        }
        
        // The container's resource ID must be an NIESSID, because every requested NILSSID is
        // scoped to it.
        NIESSID essID = (NIESSID) unitContainer.getNIResourceID();
        NILSSID[] lssIDs = new NILSSID[lssNumbers.size()];
        int idIndex = 0;
        // IDs follow the set's iteration order; idIndex ends equal to the set size, so the array
        // is filled completely.
        for (java.util.Iterator<Integer> lssIter = lssNumbers.iterator(); lssIter.hasNext();) {
           Integer lssNumber = lssIter.next();
           lssIDs[idIndex] = new NILSSID(essID, (lssNumber).intValue());
           idIndex++;
        }
        
        try {
         NILogicalConfigurationService logicalService = niServices.getLogicalConfigurationService();
         long timestamp = System.currentTimeMillis();
            NIConfigQueryResult queryResult = logicalService.getLogicalSubsystems(lssIDs);
            ESSNIUtils.checkForNull(queryResult);
            
            if (!queryResult.isSuccessful()) {
                log.log(CLASSNAME, _METHOD, "Failed to query lsss, return code = " +
                      		Integer.toHexString(queryResult.getCode()));
                // Unlike the unit-wide query, this overload is given an empty detail insert.
                InternalException cex = ESSNIUtils.createInternalException(queryResult, "");
                log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                mce.addException(cex);
                LRTUtils.setLRTException(cex);
            } else {
                List lsss = queryResult.getResourceList();
                
                // Treat a null result list as empty; requested LSSs that
                // were not returned are removed from the cache below.
                if (lsss == null) {
                    lsss = new ArrayList();
                }
               
                // Keep the lock while doing the updates.
               synchronized (unitContainer.getLSSLock()) {
                  // Numbers are boxed as Integer so that contains() below matches the Integer
                  // elements of lssNumbers.
                  HashSet receivedLssNumbers = new HashSet();
                  for (Iterator lIter = lsss.iterator(); lIter.hasNext();) {
                     NILSS lss = (NILSS) lIter.next();
                     NILSSID lssID = (NILSSID) lss.getID();
                     receivedLssNumbers.add(new Integer(lssID.getLSSNumber()));
                     
                     // Any LSS the service returns is cached, whether or not it was requested.
                     CacheUpdater.updateLSS(unitContainer, lss, timestamp, false);
                  }
                  
               for (Iterator<Integer> nIter = lssNumbers.iterator(); nIter.hasNext();) {
                  Integer lssNumber = nIter.next();
                  // A requested number missing from the response is treated as no longer existing
                  // and is removed with the same timestamp.
                  if (!receivedLssNumbers.contains(lssNumber)) {
                     CacheUpdater.removeLSS(unitContainer, lssNumber.intValue(), timestamp, false);
                  }
               }
                
               }
            }
        } catch (NIServerException exc) {
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            mce.addException(cex);
            LRTUtils.setLRTException(cex);
        }
        log.logExit(CLASSNAME, _METHOD, null);
    }

   /**
    * Pushes the settings held in cached LSS objects to the service. The steps run in order: index
    * the inputs by number, query the current service objects, copy the cached fields onto them,
    * check for cancellation, send the modify, report each result to the task, then optionally
    * re-query into the cache. A failure for one LSS is set on the task and does not reach mce.
    */
   public void modifyLSSs(BaseTask task, List lsss) throws MultipleInternalExceptions, TaskCancelledException {

    final String _METHOD = "modifyLSSs(List lsss)";
    log.logEntry(CLASSNAME, "modifyLSSs(List lsss)", "Number of LSSs = " + lsss.size());
      
    MultipleInternalExceptions mce = new MultipleInternalExceptions();
    String[] detailInsert = new String[1];
        
    // An empty list returns before touching the container or the service and throws nothing.
    if (lsss.size() == 0) {
        log.logExit(CLASSNAME, "modifyLSSs(List lsss)", "Zero LSSs specified");
        return;
    }

    // lssMap maps each LSS number to its cached object so that the service objects, returned in
    // any order, can be matched back. If a number appears twice, the later entry wins in the map,
    // but both IDs are still requested.
    HashMap lssMap = new HashMap();
    for(int i=0; i<lsss.size(); i++) {
        LSS lss = (LSS) lsss.get(i);
        lssMap.put(new Integer(lss.getLSSNumber()), lss);
    }
   
    // The first entry's container supplies the unit ID and services for every entry, so all
    // entries must belong to that same storage image.
    LSS lss = (LSS) lsss.get(0);
    StorageImageContainer unitContainer = (StorageImageContainer) lss.getContainer();
   
    NIESSID essID = (NIESSID) unitContainer.getNIResourceID();    
    NILSSID[] lssIDs = new NILSSID[lsss.size()];
    
    for (int i = 0; i < lssIDs.length; i++) {
        lss = (LSS)lsss.get(i);
        lssIDs[i] = new NILSSID(essID, (lss.getLSSNumber()));
    }
    
    try {
       
        log.log(CLASSNAME, "modifyLSSs(List lsss)", "Modifying LSSs");
        NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();

        // The current objects are fetched first so that the modify request carries complete
        // service objects with only the fields below overwritten.
        List list = extractQueryResult(logicalService.getLogicalSubsystems(lssIDs),
                                       mce,
                                       "");

        NILSS[] niLSSs = (NILSS[])list.toArray(new NILSS[0]);

        for (int i=0; i<niLSSs.length; i++) {
            NILSS niLSS = niLSSs[i];
            NILSSID niLssID = (NILSSID)niLSS.getID();
            lss = (LSS)lssMap.get(new Integer(niLssID.getLSSNumber()));
            // Each settable field is overwritten from the cached LSS. The base CU type goes
            // through LSSType.convertToNICKDBaseCUType, and the resource group number is wrapped
            // in an ID scoped to the same unit.
            niLSS.setCCTimeout(lss.ccTimeout);
            niLSS.setCriticalModeEnabled(lss.criticalModeEnabled);
            niLSS.setCUBaseType(LSS.LSSType.convertToNICKDBaseCUType(lss.cuBaseType));
            niLSS.setELBActiveTime(lss.elbActiveTime);
            niLSS.setELBEnabled(lss.elbEnabled);
            niLSS.setResourceGroup(new NIResourceGroupID(essID, lss.resourceGroup));
            niLSS.setSSID(lss.getSSID());
           niLSS.setXRCTimeout(lss.xrcTimeout);
        }
        
       // Cancellation is checked just before the modify request: a cancel seen here means nothing
       // was changed on the service.
       task.checkCancelled();
       NIConfigResult[] modifyResults = logicalService.modifyLogicalSubsystems(niLSSs);
       ESSNIUtils.checkForNullResults(modifyResults);
      
        for (int resultIndex = 0; resultIndex < modifyResults.length; resultIndex++) {
            ESSNIUtils.checkForNull(modifyResults[resultIndex]);
            
            if (!modifyResults[resultIndex].isSuccessful()) {
                NILSSID failedLssID = null;
                // Reading the resource ID may throw; the exception is swallowed, the ID stays
                // null, and "-1" is used as the detail insert.
                try {
                   failedLssID = (NILSSID)modifyResults[resultIndex].getResourceID();
               } catch (Exception ex) {
                     // the resource ID may not be available
                 }
                log.log(CLASSNAME, "modifyLSSs(List lsss)", "Failed to modify LSS [" + failedLssID + "], return code = " +
                         Integer.toHexString(modifyResults[resultIndex].getCode()));
                  
                    
                  if (failedLssID != null) {
                   detailInsert[0] = LSS.getLSSAddressText(failedLssID.getLSSNumber());
                     lss = (LSS)lssMap.get(new Integer(failedLssID.getLSSNumber()));
                  } else {
                     detailInsert[0] = "-1";
                  }
                  
               // The task gets a failure detail naming the LSS address, and then the exception for
               // this result; each failed result repeats both calls.
               task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_lss_task_detail.modify_lss_failed", detailInsert);
               // The same address text is passed into the InternalException so the error names the
               // LSS.
               InternalException cex = ESSNIUtils.createInternalException(modifyResults[resultIndex], detailInsert[0]);
               log.logError(CLASSNAME, "modifyLSSs(List lsss)", essID.toString(), cex);
               task.setLongRunningTaskException(cex);
            } else {
             NILSSID modifiedLssID = null;
              try {
                 modifiedLssID = (NILSSID)modifyResults[resultIndex].getResourceID();
              } catch (Exception ex) {
                    // the resource ID may not be available
                }
              log.log(CLASSNAME, "modifyLSSs(List lsss)", "Successfully modified LSS [" + modifiedLssID + "]");
               
                 if (modifiedLssID != null) {
                    detailInsert[0] = LSS.getLSSAddressText(modifiedLssID.getLSSNumber());
                    lss = (LSS)lssMap.get(new Integer(modifiedLssID.getLSSNumber()));
                 } else {
                    detailInsert[0] = "-1";
                 }
            
               // Success is reported per LSS with the same single-insert array, which is reused
               // and overwritten for each result.
               task.setLongRunningTaskDetail(GemBundles.Tasks, "modify_lss_task_detail.modified_lss", detailInsert);
            }
        }
        
        // The re-query uses the same IDs, and its timestamp is taken before the request. Query
        // errors are added to mce rather than to the task.
        if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
            long timeStamp = System.currentTimeMillis();
       	       List updatedList = extractQueryResult(logicalService.getLogicalSubsystems(lssIDs),
       	       										                     mce,
                                    							               "");

            niLSSs = (NILSS[])updatedList.toArray(new NILSS[0]);

         // Holding the LSS lock keeps the whole batch of cache updates together for other lock
         // holders.
         synchronized (unitContainer.getLSSLock()) {
               for (int i=0; i<niLSSs.length; i++) {
                  CacheUpdater.updateLSS(unitContainer, niLSSs[i], timeStamp, false);
         	    }              
         }
       }
            
     } catch (NIServerException exc) {
         log.log(CLASSNAME, "modifyLSSs(List lsss)", "NIServerException when modifying LCUs" + exc.toString());
     // A server exception anywhere in the sequence, including the modify call, skips any remaining
     // reporting and cache refresh; handleNIException receives mce.
     handleNIException(exc, mce);
    }

    // mce holds only query and server-exception errors here; per-LSS modify failures were already
    // set on the task and do not trigger this.
    if (mce.getSize() > 0) {
        log.throwError(CLASSNAME, "modifyLSSs(List lsss)", "modify LCUs exception: ", mce);
    }
    log.logExit(CLASSNAME, "modifyLSSs(List lsss)", null);
    }
 
 /**
  * Deletes one LSS and reports the outcome to the task. On success the LSS is removed from the
  * cache only when cache updates during tasks are enabled; on failure the task gets a failure
  * detail and the exception.
  */
 public void deleteLCU(BaseTask task, LSS lcu) throws MultipleInternalExceptions, TaskCancelledException {

    final String _METHOD = "deleteLCU(LSS lcu)";
    log.logEntry(CLASSNAME, "deleteLCU(LSS lcu)", "LSS number = " + lcu.getLSSNumber());
      
    MultipleInternalExceptions mce = new MultipleInternalExceptions();
    String[] inserts = new String[1];
   
    StorageImageContainer unitContainer = (StorageImageContainer)lcu.getContainer();
   
    NIESSID essID = (NIESSID)unitContainer.getNIResourceID();
    
    try {
      NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
      
        NILSSID lssID = new NILSSID(essID, lcu.getLSSNumber());
        // The address text serves as the insert for both the task detail and any
        // InternalException.
        inserts[0] = LSS.getLSSAddressText(lcu.getLSSNumber());
      
      // Taken before the delete request so the cache removal is stamped with the request's start
      // time.
      long timestamp = System.currentTimeMillis();
      NIConfigResult[] deleteResults = logicalService.deleteLogicalSubsystems(new NILSSID[]{lssID});
      ESSNIUtils.checkForNullResults(deleteResults);
      
      // Only one ID was sent, so only the first result is examined.
      NIConfigResult deleteResult = deleteResults[0];
      ESSNIUtils.checkForNull(deleteResult);
      
      if (!deleteResult.isSuccessful()) {
          task.setLongRunningTaskDetail(GemBundles.Tasks, "delete_lss_task_detail.delete_lss_failed", inserts);
          log.log(CLASSNAME, "deleteLCU(LSS lcu)", "Failed to delete LSS [" + lssID + "], return code = " +
                      Integer.toHexString(deleteResult.getCode()));
            
         int code = deleteResult.getCode();
         InternalException cex = ESSNIUtils.createInternalException(deleteResult, inserts[0]);
         log.logError(CLASSNAME, "deleteLCU(LSS lcu)", essID.toString(), cex);
         task.setLongRunningTaskException(cex);
      } else {
         
      task.setLongRunningTaskDetail(GemBundles.Tasks, "delete_lss_task_detail.deleted_lss", inserts);
           log.log(CLASSNAME, "deleteLCU(LSS lcu)", "Successfully deleted LSS [" + lssID + "]");              
            
           // remove the deleted LSS from the cache.
           if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
              // This removal passes the NILSSID itself, whereas the selective query removes by
              // integer LSS number.
              CacheUpdater.removeLSS(unitContainer, lssID, timestamp, false);
           }
      }
        
     } catch (NIServerException exc) {
         log.log(CLASSNAME, "deleteLCU(LSS lcu)", "NIServerException when deleting LCU" + exc.toString());
     handleNIException(exc, mce);
    }

    if (mce.getSize() > 0) {
        log.throwError(CLASSNAME, "deleteLCU(LSS lcu)", "Delete LCU exception: ", mce);
    }
    log.logExit(CLASSNAME, "deleteLCU(LSS lcu)", null);
 }
 
 /**
  * Creates one LSS of CKD device type with the given number, SSID and converted base type. It
  * returns true once the service reports success, then re-queries the new LSS to cache it. Because
  * any errors in mce are handed to log.throwError before the return, a failed follow-up query can
  * still end the call that way after a successful create.
  */
 public boolean createLCU(BaseTask task, 
                                        StorageImageContainer unitContainer,
                                        int lssNumber,
                                        int ckdSSID,
                                        LSS.LSSType lssType) 
   throws MultipleInternalExceptions, TaskCancelledException {
    
    boolean result = false;
    
    final String _METHOD = "createCKDLSSs";
      
    MultipleInternalExceptions mce = new MultipleInternalExceptions();
    String[] inserts = new String[2];
    
    NIESSID essID = (NIESSID)unitContainer.getNIResourceID();
      
    log.logEntry(CLASSNAME, "createCKDLSSs", "createCKDLSSs lssNum=" + lssNumber + " ckdSSID=" + ckdSSID);
        
    try {
        NILogicalConfigurationService logicalService = unitContainer.getNIServices().getLogicalConfigurationService();
            
         // The new LSS is built with the NIDeviceTypeCKD option and the base type from
         // LSSType.convertToNICKDBaseCUType.
         NILSS lcu = NIResourceFactory.newLSS(essID,lssNumber,ckdSSID,NIDeviceTypeCKD.Option,
                  LSS.LSSType.convertToNICKDBaseCUType(lssType));
            
            NIConfigCreatedResult createResult = logicalService.createLogicalSubsystem(lcu);
            ESSNIUtils.checkForNull(createResult);
            
            // The inserts are the upper-cased address text and the SSID in lower-case hex without
            // a prefix; for example ckdSSID 4660 gives "1234".
            inserts[0] = LSS.getLSSAddressText(lssNumber).toUpperCase();
            inserts[1] = Integer.toHexString(ckdSSID);
            if (!createResult.isSuccessful()) {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "create_ckd_lss_task_detail.create_lss_failed", inserts);
                log.log(CLASSNAME, "createCKDLSSs", "Failed to create LSS [" + inserts[0] + "], return code = " +
                        Integer.toHexString(createResult.getCode()));
                int code = createResult.getCode();
                InternalException cex = ESSNIUtils.createInternalException(createResult, inserts[0]);
                log.logError(CLASSNAME, "createCKDLSSs", essID.toString(), cex);
                task.setLongRunningTaskException(cex);
            } else {
                task.setLongRunningTaskDetail(GemBundles.Tasks, "create_ckd_lss_task_detail.created_lss", inserts);
                // The ID returned by the create result, not one built locally, is used for logging
                // and for the follow-up query.
                NILSSID lssID = (NILSSID)createResult.getResourceID();
              log.log(CLASSNAME, "createCKDLSSs", Utils.fp("Successfully created LSS ", lssID));              
                result = true;
                
                long queryTimeStamp = System.currentTimeMillis();
            List list = extractQueryResult(logicalService.getLogicalSubsystems(new NILSSID[]{lssID}),
                                          mce,
                                          "LSSID = " + lssID);
                    
             // The new LSS is cached only when exactly one object comes back; a null or
             // differently sized list leaves the cache as it was, and the result stays true.
             if (list != null && list.size() == 1) {
                NILSS niLSS = (NILSS)list.get(0);
               log.log(CLASSNAME, "createCKDLSSs", "Newly created LSS: " + niLSS);
  	    
  	            if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                     CacheUpdater.updateLSS(unitContainer, niLSS, queryTimeStamp, false);
                }
             }
            }
        } catch (NIUnsupportedException exc) {
        log.log(CLASSNAME, "createCKDLSSs", "NIUnsupportedException when creating volume alias");
      handleNIException(exc, mce);
    } catch (NIServerException exc) {
        log.log(CLASSNAME, "createCKDLSSs", "NIServerException when creating volume alias");
      handleNIException(exc, mce);
    }
    
    if (mce.getSize() > 0) {
        log.throwError(CLASSNAME, "createCKDLSSs", "create lcu exception: ", mce);
    }
    log.logExit(CLASSNAME, "createCKDLSSs", "Success=" + result);
    return result;
 }

   /**
    * Query one or more LSSs and return the newly queried objects.
    *
    *  @param niESSID     specifies the unit scope
    *  @param niServices  specifies the NIServices scope
    *  @param niLSSIDArr  as many LSSs as you like to be queried.
    *  @return Map that maps NILSSID -> NILSS, or null if the query failed
    */
   public Map<NILSSID, NILSS> queryLSSs(NIESSID niESSID, NIServices niServices, NILSSID[] niLSSIDArr) {
      
      // Concatenating the array shows its default identity string (type and hash), not the IDs it
      // holds.
      String methodName = "queryLSSs() --> niLSSIDArr[] = " + niLSSIDArr;
      log.logEntry(CLASSNAME, methodName);
      
      // The map stays null not only when the query fails but also after either caught exception,
      // or when a successful result has no resource list. A successful query with an empty list
      // yields an empty map.
      Map<NILSSID, NILSS> niLSSMap = null;
      
      try {
         NILogicalConfigurationService niLogicalConfigurationService = niServices.getLogicalConfigurationService();
         NIConfigQueryResult niConfigQueryResult = niLogicalConfigurationService.getLogicalSubsystems(niLSSIDArr);
         ESSNIUtils.checkForNull(niConfigQueryResult);
         
         log.logNIConfigQueryResult(CLASSNAME, methodName, "Queried LSS:", niConfigQueryResult);
         
         if (!niConfigQueryResult.isSuccessful()) {
            log.log(CLASSNAME, methodName, "Failed to query LSSs");
         } else {
            
            List<NILSS> niLSSs = (List<NILSS>)niConfigQueryResult.getResourceList();

            if (niLSSs != null) {
               
               niLSSMap = new HashMap<NILSSID, NILSS>();
               
               for (NILSS niLSS : niLSSs) {
                  // Each object is keyed by its own ID cast to NILSSID; if two objects carried
                  // equal IDs, the later one would replace the earlier.
                  niLSSMap.put((NILSSID)niLSS.getID(), niLSS);
               }
            }
            
         }   
      }
      catch (NIUnsupportedException niue) {
         log.logUnexpectedError(CLASSNAME, methodName, niue);
      }
      catch (NIServerException exc) {
         // The exception is converted only to log it; this overload has no error collection, so
         // the caller learns of the failure only from the null return.
         InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
         log.logError(CLASSNAME, methodName, niESSID.toString(), cex);
      }
      
      log.logExit(CLASSNAME, methodName, null);
      
      return niLSSMap;
   }
}
