package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDDMConverter;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeUnknown;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteCKDOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteFBOnly;
import com.ibm.storage.ess.ni.option.config.NIVolumeDeleteForced;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.results.NIConfigBatchResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent
                                          implements NILogicalConfigurationService {

    private final static SmartLogger logger = new SmartLogger(NILogicalConfigurationServiceAgent.class, false);

    @Override
    public NIConfigQueryResult getVolumes(NILSSID lss) throws NIServerException {
        // The LSS is queried first; if that query fails, its result is returned instead of a
        // volume query.
        NIConfigQueryResult lssQuery = getLogicalSubsystems(new NILSSID[]{lss});
        NIConfigQueryResult finalResult;
        if (lssQuery.getCode() != 0) {
            finalResult = lssQuery;
        } else {
            String selectString = (new NIVolumeConverter()).toSelectString(lss);
            finalResult = executeQuery("IBM.EssLogicalVolume",
                                selectString,
                                new NIVolumeConverter());
            // With no LSS returned, the volume result is passed back with its IDs unchanged and
            // unsorted.
            if (lssQuery.getResourceList().size() == 0) {
                logger.warning("The elements in the volume array is empty.");
            } else if (finalResult.getCode() == 0){
                // Each volume ID is rebuilt around the LSS ID returned by the subsystem query,
                // keeping the volume number and base volume number.
                NILSSID replacementLssId = (NILSSID)((NILSS)lssQuery.getResourceList().get(0)).getID();
                Iterator it = finalResult.getResourceList().iterator();
                while (it.hasNext()) {
                    NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
                    NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
                    tempVolId = new NIVolumeID(replacementLssId,
                                                  tempVolId.getVolNumber(),tempVolId.getBaseVolumeNum());
                    tempVol.setID(tempVolId);
                }
                // Sorts the result list in place.
                Collections.sort(finalResult.getResourceList());
            }
        }
        return finalResult;
    }

    @Override
    public NIConfigQueryResult getVolumes(NILSSID lss, NIDeviceType type)
        throws NIServerException {
        NIConfigQueryResult qResult = getLogicalSubsystems(new NILSSID[]{lss});
        if (qResult.getCode() != 0) {
            return qResult;
        } else if (qResult.getResourceList().size() != 0) {
            NILSS queryLss = (NILSS)(qResult.getResourceList().get(0));
            if (compareTypes(queryLss.getDeviceType(),type)) {
                return getVolumes(lss);
            } else {
                // A device type that does not match is not an error: an empty successful result
                // with code 0 is returned.
                qResult = new NIConfigQueryResultImpl(new Vector(0),
                                                         true,
                                                         0L);
                return qResult;
            }
        }
        // Reached when the LSS query succeeded but returned no LSS; that empty result is passed
        // on.
        return qResult;
    }

    /**
     * Types match only when both are the same one of CKD, FB or unknown; a null on either side
     * gives false.
     */
    private boolean compareTypes(NIDeviceType type, NIDeviceType type1) {
        boolean retCode = false;
        if (type instanceof NIDeviceTypeCKD &&
            type1 instanceof NIDeviceTypeCKD) {
            retCode = true;
        } else if (type instanceof NIDeviceTypeFB &&
                   type1 instanceof NIDeviceTypeFB) {
            retCode = true;
        } else if (type instanceof NIDeviceTypeUnknown &&
                   type1 instanceof NIDeviceTypeUnknown) {
            retCode = true;
        }
        return retCode;
    }
    private void setDualLoop(NIConfigQueryResult sitesResult) {
        HashMap map = new HashMap();
        NIConfigQueryResult rs = null;
        if (sitesResult!=null && sitesResult.getResourceList()!=null) {
            try {
                // A failed DDM query is only logged; the sites then keep their current dual loop
                // value.
                rs = executeQuery("IBM.EssDDM", null, new NIDDMConverter());
            } catch (Exception e) {
                logger.debug_general("getArraySites(NIESSID essImage): "+
                                         "Unable to set dual loop attribute");
            }
             
            if (rs != null) {
                for (int i=0;i<rs.getResourceList().size(); i++) {
                    NIStorageDeviceFRU ddm = (NIStorageDeviceFRU)rs.getResourceList().get(i);
                    // Only DDMs whose disk usage is 2 contribute to a site's dual loop value.
                    if (ddm.getDiskUsage() == 2) {
                        NIArraySiteID siteID = ddm.getArraySite(); 
                        if (map.containsKey(siteID)) {
                            int loop = ((Integer) map.get(siteID)).intValue();
                            // Dual loop values of all DDMs on the same array site are combined
                            // with a bitwise OR.
                            loop |= ddm.getDualLoop();
                            map.put(siteID, new Integer(loop));
                        } else {
                            map.put(siteID, new Integer(ddm.getDualLoop()));
                        }
                    }
                }
            }
            for (int i=0; i<sitesResult.getResourceList().size() ; i++) {
                NIArraySiteImpl site = (NIArraySiteImpl)
                                       sitesResult.getResourceList().get(i);
                NIArraySiteID siteID = (NIArraySiteID)site.getID();
                // Sites with no counted DDM keep whatever value they already had.
                if (map.containsKey(siteID)) {
                    site.setDualLoop(((Integer)map.get(siteID)).intValue());
                } 
            }
        }
    }
    @Override
    public NIConfigQueryResult getVolumes(NIVolumeID[] volumeIDs) 
         throws NIServerException {
        NIConfigQueryResult finalResult = null;
        List resourceList = new ArrayList();
        int code = 0;
        boolean success = true;
        // A null or empty array, or a null first element, gives an empty successful result with
        // code 0.
        if (volumeIDs != null && volumeIDs.length != 0 && volumeIDs[0]!= null) {
            // The LSS list is read from the ESS of the first ID only, so all IDs are expected to
            // share that ESS.
            NIConfigQueryResult lssQuery = getLogicalSubsystems(volumeIDs[0].getESS());
            if (lssQuery.getCode() == 0) {
                List ll = Arrays.asList(volumeIDs);
                // IDs are queried in chunks of 500; 1201 IDs give ceil(1201 / 500) = 3 chunks:
                // 0-499, 500-999 and 1000-1200.
                int chunkSize = 500;
                int numChunks = (int) Math.ceil(((double)ll.size()) / ((double)chunkSize));
                for (int chunk=0; chunk<numChunks; chunk++) {
                    List subVolumeList = ll.subList(chunk * chunkSize,
                                       Math.min(chunk * chunkSize + chunkSize,
                                                ll.size()));
                    String selectString = createIdQueryString((NIVolumeID[])subVolumeList.toArray(new NIVolumeID[]{}),
                                                              new NIVolumeConverter());
                    NIConfigQueryResult tempResult = executeQuery("IBM.EssLogicalVolume",
                                                          selectString,
                                                          new NIVolumeConverter());
                    code = tempResult.getCode();
                    success = tempResult.isSuccessful();
                    // The first failing chunk ends the loop. Its resources are still added after
                    // those of earlier chunks, and its code and success flag become those of the
                    // whole result.
                    if (code != 0) {
                        resourceList.addAll(tempResult.getResourceList());
                        break;
                    } else {
                        Iterator it = tempResult.getResourceList().iterator();
                        while (it.hasNext()) {
                            NIVolumeImpl tempVol = (NIVolumeImpl)it.next();
                            NIVolumeID tempVolId = (NIVolumeID)tempVol.getID();
                            // If no queried LSS equals the volume's LSS, the volume keeps the LSS
                            // ID it already had.
                            NILSSID replacementLssId = tempVolId.getLSS();
                            Iterator it2 = lssQuery.getResourceList().iterator();
                            while (it2.hasNext()) {
                                NILSSID tempLssId = (NILSSID)((NILSS)it2.next()).getID();
                                if (tempLssId.equals(replacementLssId)) {
                                  replacementLssId = tempLssId;
                                  break;
                                }
                            }
                            tempVolId = new NIVolumeID(replacementLssId,
                                          tempVolId.getVolNumber(),
                                          tempVolId.getBaseVolumeNum());
                            tempVol.setID(tempVolId);
                        }
                        resourceList.addAll(tempResult.getResourceList());
                    }
                }
                Collections.sort(resourceList);
            } else {
                finalResult = lssQuery;
            }
            // finalResult is still null only when the LSS query succeeded.
            if (finalResult == null) {
                finalResult = new NIConfigQueryResultImpl(resourceList, success, code);
                }
        } else {
            finalResult = new NIConfigQueryResultImpl(new ArrayList(0), true, 0L);
        }
        return finalResult;
    }
      
    private ArrayList createVolumesSerially(NIVolume[] volumes, Map resultVRAVExpansion) throws NIServerException {
        ArrayList finalResult = new ArrayList();
        NIVolumeConverter converter = new NIVolumeConverter();
        NIConfigCreatedResult result;
        for (int i = 0; i < volumes.length; i++) {
            // Volumes whose LSS is not locally owned are skipped and get no result, so the
            // returned list may be shorter than the input.
            int logicalSubsystem = ((NIVolumeID)(volumes[i].getID())).getLSS().getLSSNumber();
            if (NIAgentCache.CACHE.isLocallyOwned(logicalSubsystem)) {
                // An invalid capacity yields a failed result with a fixed code, and no create is
                // sent.
                if (((NIVolumeImpl)volumes[i]).isCapacityValid()) {
                    result = executeCreate("IBM.EssLogicalVolume",volumes[i], converter);
                } else {
                    result = new NIConfigCreatedResultImpl(volumes[i].getID(),
                                            false,
                                            -1101829735L);
                }
                // The VRAV substitution is applied to every result, including the fixed capacity
                // failure above.
                result = (NIConfigCreatedResult)updateVolumeResultWithVRAVRet(volumes[i], resultVRAVExpansion, result);
                finalResult.add(result);
            }
        }
        return finalResult;
    }
  
    //get volumes by pool id
    public NIConfigQueryResult getVolumes(NIExtentPoolID poolID)
    throws NIServerException {
        // For pool 3 the select string is "segmentPool==3".
        String selectString = "segmentPool==" + poolID.getExtentPoolNumber();
        return executeQuery("IBM.EssLogicalVolume",
                selectString, new NIVolumeConverter());
    }
  
    //get ranks by the pool id
    public NIConfigQueryResult getRanks(NIExtentPoolID poolID)
    throws NIServerException {
        String selectString = "segmentPool==" + poolID.getExtentPoolNumber();
        NIConfigQueryResult queryResult =
                    executeQuery("IBM.EssRank",
                    selectString, new NIVolumeConverter());
        // MArray IDs are set only when the query succeeded.
        if (queryResult.isSuccessful() && queryResult.getResourceList() !=null) {
            for (int i = 0;i < queryResult.getResourceList().size() ; i++) {
                NIRankImpl rank =
                    (NIRankImpl)queryResult.getResourceList().get(i);
                NIMArrayID[] marrayIDs = getMArrayIDs(rank);
                rank.setMarrayIDs(marrayIDs);
            }
        }
        return queryResult;
    }
  
    @Override
    public NIConfigCreatedResult[] createVolumes(NIVolume[] volumes) throws NIServerException {
        ArrayList finalResult = new ArrayList();
        NIVolumeConverter converter = new NIVolumeConverter();
        // The VRAV configuration and all creates run under the agent's monitor, so concurrent
        // createVolumes calls on this agent never interleave.
        synchronized(this)
        {
           // VRAV configuration runs before any create; its map, keyed by extent pool, is read
           // later to rewrite failed results of space efficient volumes.
           Map resultVRAVExpansion = NISefcStorageAgent.configureVRAV(this, volumes, false);
           if (volumes.length == 1) {
              logger.debug_general("Only one volume is specified. Create volume serially");
              finalResult = createVolumesSerially(volumes, resultVRAVExpansion);
              
           }else if (!isBatchSupported()){
              logger.debug_general("File /essni/etc/noBatchVolumeConfig exists. Create volumes serially.");
              finalResult = createVolumesSerially(volumes, resultVRAVExpansion);
              
           } else {
              // Only volumes in locally owned LSSs are grouped; the rest get no result entry at
              // all.
              HashMap lssMap = new HashMap();
              for (int i = 0; i < volumes.length; i++) {
                 NILSSID lss = ((NIVolumeID)volumes[i].getID()).getLSS();
                 if (NIAgentCache.CACHE.isLocallyOwned(lss.getLSSNumber())) {
                    if (lssMap.get(lss) == null) {
                       lssMap.put(lss, new ArrayList());
                    }
                    ((ArrayList)lssMap.get(lss)).add(volumes[i]);
                 }
              }
              // Results are appended per LSS in HashMap order, so the returned array is grouped by
              // LSS and need not follow the order of the input volumes.
              Iterator it = lssMap.keySet().iterator();
              while (it.hasNext()) {
                 ArrayList vols = (ArrayList)lssMap.get(it.next());
                 ArrayList results = new ArrayList();
                 if (vols.size() == 1) {
                    logger.debug_general("Only one volume in LSS "+((NIVolumeID)((NIVolumeImpl)vols.get(0)).getID()).getLSS()+". Create volume serially");
                    results = createVolumesSerially((NIVolume[])vols.toArray(new NIVolume[vols.size()]), resultVRAVExpansion);
                 } else {
                    // A batch is used only when every volume in the LSS has the same attributes as
                    // the first; one difference sends the whole LSS down the serial path.
                    boolean equal = true;
                    for (int i = 0; i < vols.size(); i++) {
                       equal = ((NIVolumeImpl)vols.get(0)).isAttriEquals((NIVolumeImpl)vols.get(i));
                       if (!equal) {
                          break;
                       }
                    }
                    if (!equal) {
                       logger.debug_general("The attributes of volumes in same LSS are different. Create volumes serially");
                       results = createVolumesSerially((NIVolume[])vols.toArray(new NIVolume[vols.size()]), resultVRAVExpansion);
                    } else {
                       // Chunks hold at most 64 volumes; 150 volumes become chunks of 64, 64 and
                       // 22.
                       for (int i = 0; i < vols.size();) {
                          List subVols = null;
                          if ((vols.size() - i) < 64) {
                             subVols = vols.subList(i, vols.size());
                             i = vols.size();
                          } else {
                             subVols = vols.subList(i, i + 64);
                             i += 64;
                          }
                          // The batch class action is addressed through the ID of the first volume
                          // in the chunk.
                          NIConfigBatchResultImpl[] configResult = (NIConfigBatchResultImpl[])executeBatchClassAction("IBM.EssLogicalVolume",
                                      ((NIVolume)subVols.get(0)).getID(),converter,"createVolumes",
                                      converter.toMutipleVolumesCreateAction((NIVolume[])subVols.toArray(new NIVolume[subVols.size()])));
                          // Only the first batch result is checked for a retry request; when set,
                          // the whole chunk is created again one volume at a time, so earlier
                          // results for that chunk are discarded.
                          if (configResult[0].needsReTry()) {
                             logger.warning("Batch creation failed. Retry the operation serially.");
                             results.addAll(createVolumesSerially((NIVolume[])subVols.toArray(new NIVolume[subVols.size()]), resultVRAVExpansion));
                          } else {
                             // A single batch result stands for the whole chunk: every volume in
                             // it gets the same success flag and code. Otherwise results are
                             // paired with subVols by index, so their order must match the order
                             // of the submitted volumes.
                             if (configResult.length == 1) {
                                for (int j = 0; j < subVols.size(); j++) {
                                   NIConfigCreatedResult result = new NIConfigCreatedResultImpl(((NIVolume)subVols.get(j)).getID(),
                                             configResult[0].isSuccessful(), configResult[0].getCode());
                                   result = (NIConfigCreatedResult)updateVolumeResultWithVRAVRet((NIVolume)subVols.get(j), resultVRAVExpansion, result);
                                   results.add(result);
                                }
                             } else {
                                for (int j = 0; j < configResult.length; j++) {
                                   NIConfigCreatedResult result = new NIConfigCreatedResultImpl(configResult[j].getResourceID(),
                                             configResult[j].isSuccessful(), configResult[j].getCode());
                                   result = (NIConfigCreatedResult)updateVolumeResultWithVRAVRet((NIVolume)subVols.get(j), resultVRAVExpansion, result);
                                   results.add(result);
                                }
                             }
                          }
                       }
                    }
                 }
                 finalResult.addAll(results);
              }
           }
       }
       // Returns null, not an empty array, when nothing was created, for example when no volume is
       // in a locally owned LSS or the input array is empty.
       NIConfigCreatedResult[] results = null;
       if (!finalResult.isEmpty()) {
          results = (NIConfigCreatedResult[])finalResult.toArray(new NIConfigCreatedResult[finalResult.size()]);
       }
       return results;
    }
    
    
    /*
     * For space efficient volumes whose creation failed for lack of space
     * or an invalid capacity, report the return code of the VRAV expansion
     * of the volume's extent pool instead, if that expansion did not end
     * with 0 or 1.
     */
    private NIConfigResult updateVolumeResultWithVRAVRet(final NIVolume nivolume, Map resultVRAVExpansion, NIConfigResult result) {
      boolean seVolume = false;
      // The default of 1 leaves the result unchanged when the volume's extent pool has no entry in
      // the VRAV map.
      int retCodeFromVRAVExpansion = 1;
      if (nivolume.getStorageAllocationMethod() == 1
          || nivolume.getStorageAllocationMethod() == 2) {
          seVolume = true;
          if (resultVRAVExpansion.get(nivolume.getExtentPool()) != null)
             retCodeFromVRAVExpansion = ((Integer)resultVRAVExpansion.get(nivolume.getExtentPool())).intValue();
      }
       if (seVolume && !result.isSuccessful() 
           && ((result.getCode() == -1101839271) ||
              (result.getCode() == -1101851547) ||
              (result.getCode() == -1101839270) ||
              (result.getCode() == -1101835195))
          && (retCodeFromVRAVExpansion != 0
              && retCodeFromVRAVExpansion != 1)
          ) {
          // Keeps the result kind, so the cast in the callers stays valid.
          if (result instanceof NIConfigCreatedResult)
             result = new NIConfigCreatedResultImpl(nivolume.getID(), false, retCodeFromVRAVExpansion);
          else
             result = new NIConfigResultImpl(nivolume.getID(), false, retCodeFromVRAVExpansion);
       }  
       return result;
    }
      
    private boolean isBatchSupported() {
        boolean supported = true;
        // The file is checked on every call, so creating or removing it takes effect on the next
        // createVolumes.
        File batchFile = new File ("/essni/etc/noBatchVolumeConfig");
        if (batchFile.exists()) {
           supported = false;
        }
        return supported;
    }

    @Override
    public NIConfigCreatedResult[] createAliasVolumes(NIVolume[] volumes)
      throws NIServerException {
        // One create per volume with no ownership check; results keep the input order.
        NIConfigCreatedResult[] results = new NIConfigCreatedResult[volumes.length];
        NIVolumeConverter converter = new NIVolumeConverter();
        for (int i = 0; i < volumes.length; i++) {
            results[i] = executeCreate("IBM.EssLogicalVolume",volumes[i], converter);
        }
        return results;
    }
  
    @Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes)
        throws NIServerException {
        // No options means no device type filter and no forced delete.
        return deleteVolumes(volumes, new NIVolumeDelete[0]);
    }

    @Override
    public NIConfigResult[] deleteVolumes(NIVolumeID[] volumes, NIVolumeDelete option)
        throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
        NIUnauthorizedServerException {
        return deleteVolumes(volumes, new NIVolumeDelete[]{option});
    }
    private ArrayList deleteVolumesSerially(NIVolumeID[] volumes,
            NIVolumeDelete[] options)
            throws NIUnavailableServerException, NIServerException,
            NIUnsupportedException, NIUnauthorizedServerException {
        int type = -1;
        NIVolumeDelete option = null;
        // If several CKD-only or FB-only options are given, the last one wins, and the same holds
        // for forced options.
        for (int i=0; i < options.length ; i++) {
            if(options[i] instanceof NIVolumeDeleteCKDOnly) {
                type = 0;
            } else if (options[i] instanceof NIVolumeDeleteFBOnly) {
                type = 1;
            } else if(options[i] instanceof NIVolumeDeleteForced) {
                option = options[i];
            }
        }
        ArrayList results = new ArrayList();
        for (int i=0; i < volumes.length ; i++) {
            int lssNum = volumes[i].getLSS().getLSSNumber();
            // A volume is rejected without a delete call only when a type filter is set, its LSS
            // already has volumes defined, and the LSS is not of that type; an LSS with no volumes
            // defined is never rejected here.
            if (type != -1 && NIAgentCache.CACHE.areVolumesDefined(lssNum) && !NIAgentCache.CACHE.isType(type, lssNum)) {
                results.add(new NIConfigResultImpl(volumes[i], false, -1099694066L));
            } else {
                NIVolumeConverter vc = new NIVolumeConverter(); 
                // option is null when no forced option was given.
                CtStructuredData data = vc.toDeleteOption(option);
                results.add(executeDelete("IBM.EssLogicalVolume",
                        volumes[i], data, vc));
            }
        }
        return results;
    }

}
