package com.ibm.storage.ess.ni.agent.sfiserver;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.cache.NIAgentCache;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIESSConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIExtentPoolConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIResourceGroupConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIVolumeGroupConverter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.agent.sfiserver.ekm.NIEKMKeyRetrieval;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.common.NISledRunnerKpipeInterface;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.NISledRunnerQueryPerfGroupRequest;
import com.ibm.storage.ess.ni.agent.sfiserver.sledrunner.group.NISledRunnerQueryPerfGroupResponse;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIPerformanceGroup;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeMap;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupSafeLastIOWindow;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventAgent;
import com.ibm.storage.ess.ni.systemevent.agent.NISystemEventUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Agent for logical configuration requests. Most calls hand a resource class name, a target ID and
 * a converter to the inherited execute helpers. Performance groups are read over a sled runner
 * connection instead.
 */
public class NILogicalConfigurationServiceAgent extends NIConfigServiceAgent implements NILogicalConfigurationService {
	
	/**
	 * Runs the merge as a reconfigurePools action on the target pool. A pools-merged event is
	 * queued on success, and also when the failure code is one of the listed codes.
	 */
	public NIConfigResult mergeExtentPool(NIExtentPoolID sourcePool, NIExtentPoolID targetPool)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {
			
			int errorCodes[] = {-1101917322,-1101917321,-1101917320,-1101909127,-1101905024,-1101905023,-1101905022,-1101905021,-1101905020,-1101905019,-1101905018,-1101905017,-1101896824,-1101896823,-1101896822,-1101896821,-1101896820}; // failure codes that still raise the merge event
			// This name is looked up before executeAction runs, while the target name is looked up
			// only after. Moving it below the action would change which name the event carries.
			String sourcePoolName = NISystemEventUtil.getPoolNameFromID(systemEventAgent,sourcePool);
			
			NIExtentPoolConverter ec = new NIExtentPoolConverter();
			NIConfigResult result = (NIConfigResult) executeAction(
					"IBM.EssSegmentPool",
					targetPool, ec, "reconfigurePools",
					ec.toMergeExtentPoolAction(sourcePool, targetPool));
			
			// With no system event agent set, no event is raised. The merge result is returned the
			// same way either way.
			if (systemEventAgent != null) {
			    boolean found = false;
			    // set found to true if the failed result code is one of the error codes.
			    if (!result.isSuccessful()) {
			        for (int i=0; i<errorCodes.length; i++) {
			            if (errorCodes[i] == ((NIResult)result).getCode()) {
			                found = true;
			            }
			        }
			    }
			    // on success or a listed failure, enqueue the pools merged event
    			if (((result.isSuccessful() || found)) && (NISystemEventAgent.isSystemEventEnabled())) {		
    			    // Both arrays are in source-then-target order: the pool IDs as objects, and
    			    // the pool names as strings.
    			    NISystemEventImpl event = new NISystemEventImpl(229,1,new Object[]{sourcePool,targetPool},new String[]{sourcePoolName,NISystemEventUtil.getPoolNameFromID(systemEventAgent,targetPool)});
			        systemEventAgent.enqueueSystemEvent(event);
    			} 
			}
			return result;
	}

	/**
	 * Asks for every performance group of one ESS over the sled runner. The result is never null.
	 * A timeout and a failed connect each map to one of two codes, depending on whether the
	 * cache's server number is 0. Any other exception from the request is passed on to the caller.
	 */
	public NIConfigQueryResult getPerformanceGroups(NIESSID ess)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
    		NIConfigQueryResult r = null;
    		NISledRunnerInterface sledRunner = NISledRunnerInterface.getSledRunnerInterface(NISledRunnerKpipeInterface.class);
    		NISledRunnerQueryPerfGroupRequest request;
    		NISledRunnerQueryPerfGroupResponse response;
    		// The sled runner comes from a shared getter, so connect, send and resolve are held
    		// under its lock. This keeps one caller's request and response from interleaving with
    		// another's.
    		synchronized (sledRunner) {
			if (sledRunner.connect(true)) {
				try {
					request = new NISledRunnerQueryPerfGroupRequest(ess);
					byte[] result = sledRunner.sendRequest(request.getRequestData());
					response = new NISledRunnerQueryPerfGroupResponse(ess);
					response.resolve(result);
					// Groups are copied out only on code 0. Any other code is returned as a failed
					// result with no resource list.
					if (response.getCode() == 0) {
						ArrayList<NIPerformanceGroup> perfGrps = new ArrayList<NIPerformanceGroup>();
						perfGrps.addAll(Arrays.asList(response.getPerformanceGroups()));
						r = new NIConfigQueryResultImpl(perfGrps, true, response.getCode());
					} else {
						r = new NIConfigQueryResultImpl(null, false, response.getCode());
					}
				} catch (NITimeoutServerException e) {
					// Connection timeout.
					int code = (NIAgentCache.CACHE.getServerNum() == 0) ? -1099497728
							: -1099497727;
					r = new NIConfigQueryResultImpl(null, false, code);
				}
			} else {
				int code = (NIAgentCache.CACHE.getServerNum() == 0) ? -1099497726
						: -1099497725;
				r = new NIConfigQueryResultImpl(null, false, code);
			}
		}
		return r;
	}

	/**
	 * A null or empty ID array fails with a fixed code and sends no request.
	 */
	public NIConfigQueryResult getPerformanceGroups(NIPerformanceGroupID[] perfGrpIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

	    if ((perfGrpIDs==null) || (perfGrpIDs.length == 0)) {
	        return new NIConfigQueryResultImpl(null, false, -1099694077L);
	    }
        
        // query all performance groups of the ESS and keep only the requested ones
        NIConfigQueryResult r = getPerformanceGroups(perfGrpIDs[0].getESS());
        if (r.isSuccessful()) {
            // Group numbers are compared as strings, so duplicate requested IDs fold into one
            // entry.
            HashSet<String> set = new HashSet<String>();
            for (int i = 0; i < perfGrpIDs.length; i++) {
                int perfGrpNumber = perfGrpIDs[i].getPerformanceGroupNumber();
                set.add(perfGrpNumber+ "");
            }

            Iterator it = r.getResourceList().iterator();
            while (it.hasNext()) {
                NIPerformanceGroup perfGrp = (NIPerformanceGroup) it.next();
                NIPerformanceGroupID perfGrpId = (NIPerformanceGroupID) perfGrp.getID();
                String perfGrpNumberString = perfGrpId.getPerformanceGroupNumber()+"";

                if (!set.contains(perfGrpNumberString)) {
                    // Groups that were not asked for are dropped through the iterator while the
                    // list is walked. A failed query is returned without filtering.
                    it.remove();
                }   
             }
      }
      return r;         
  }

	/**
	 * Sends one action per volume. Results come back in the same order as the IDs. A failed result
	 * for one volume does not stop the rest, but a thrown exception does.
	 */
	public NIConfigResult[] cancelMigration(NIVolumeID[] volIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	
		NIVolumeConverter converter = new NIVolumeConverter();
		// An empty array sends nothing and returns an empty array.
		NIConfigResult[] results = new NIConfigResult[volIDs.length];
		for (int i=0; i < volIDs.length; i++) {
			results[i] = (NIConfigResult) executeAction("IBM.EssLogicalVolume", volIDs[i],
					converter, "cancelVolumeMigration",
					converter.toCancelVolumeMigrationAction());
		}
		return results;
	}
	
	public NIConfigResult[] pauseMigration(NIVolumeID[] volIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	
		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigResult[] results = new NIConfigResult[volIDs.length];
		for (int i=0; i < volIDs.length; i++) {
			results[i] = (NIConfigResult) executeAction("IBM.EssLogicalVolume", volIDs[i],
					converter, "pauseVolumeMigration",
					converter.toPauseVolumeMigrationAction());
		}
		return results;
	}
	
	public NIConfigResult[] resumeMigration(NIVolumeID[] volIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
	
		NIVolumeConverter converter = new NIVolumeConverter();
		NIConfigResult[] results = new NIConfigResult[volIDs.length];
		for (int i=0; i < volIDs.length; i++) {
			results[i] = (NIConfigResult) executeAction("IBM.EssLogicalVolume", volIDs[i],
					converter, "resumeVolumeMigration",
					converter.toResumeVolumeMigrationAction());
		}
		return results;
	}
	
	public NIConfigCreatedResult createResourceGroup(NIResourceGroup resourceGroup)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return executeCreate("IBM.EssResourceGroup", resourceGroup,
				new NIResourceGroupConverter());
	}

	/**
	 * Deletes one group per ID and keeps the input order in the results array.
	 */
	public NIConfigResult[] deleteResourceGroups(NIResourceGroupID[] resourceGroupIDs)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResourceGroupConverter converter = new NIResourceGroupConverter();
		NIConfigResult[] results = new NIConfigResult[resourceGroupIDs.length];
		for (int i=0; i < resourceGroupIDs.length; i++) {
			results[i] = (NIConfigResult) executeDelete("IBM.EssResourceGroup", resourceGroupIDs[i],
					converter);
		}
		return results;
	}

	/**
	 * The query carries no filter and essImage is not used to build it. Every resource group the
	 * session returns comes back.
	 */
	public NIConfigQueryResult getResourceGroups(NIESSID essImage)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResourceGroupConverter converter = new NIResourceGroupConverter();
		return (NIConfigQueryResult) executeQuery(
				"IBM.EssResourceGroup", null, // no filter necessary
				converter);
	}
	
	public NIConfigQueryResult getResourceGroups(NIResourceGroupID[] resourceGroupIDs)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIResourceGroupConverter converter = new NIResourceGroupConverter();
		return (NIConfigQueryResult) executeQuery(
				"IBM.EssResourceGroup", 
				createIdQueryString(resourceGroupIDs, converter), converter);	
	}

	public NIConfigResult modifyResourceGroup(NIResourceGroup resourceGroup)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		return (NIConfigResult) executeModify(
				"IBM.EssResourceGroup", resourceGroup,
				new NIResourceGroupConverter());
	}
	
    public NIConfigQueryResult getESSs() throws NIServerException 
    {
        // Queried on the local session, not on the session the other calls use by default.
        NIConfigQueryResult result = (NIConfigQueryResult) executeQuery(
                "IBM.EssStorageFacilityImage", null, new NIESSConverter(), NIMcSessionManager.localSession);
        return result;
    }
    
   // Returns the old volume IDs that are not in the new volume list.
    private NIVolumeID[] extractToRemoveVolumesFromMask(NIVolumeID[] oldVolumes, NIVolumeID[] newVolumes )
    {
        ArrayList<NIVolumeID> result = new ArrayList<NIVolumeID>();
        
        for (int i=0; i<oldVolumes.length; i++)
        {
            boolean isInNewVolumes = false;
            for (int j=0; j<newVolumes.length; j++)
            {
                if (oldVolumes[i].compareTo(newVolumes[j]) == 0)
                {
                    isInNewVolumes = true;
                    break;
                }
            }
            if (!isInNewVolumes)
            {
                result.add(oldVolumes[i]);
            }
        }
        
        return result.toArray(new NIVolumeID[0]);
    }

   // Returns the non-null old volume IDs that differ from the new ones at the same position,
   // plus all old volume IDs beyond the length of the new list.
    private NIVolumeID[] extractToRemoveVolumesFromMap(NIVolumeID[] oldVolumes, NIVolumeID[] newVolumes )
    {
        ArrayList<NIVolumeID> result = new ArrayList<NIVolumeID>();
        
        int length = oldVolumes.length;
        if(oldVolumes.length>newVolumes.length){
            length = newVolumes.length;
        }
        for (int i=0;i<length; i++)
        {
        
            if (oldVolumes[i]!=null && (oldVolumes[i].compareTo(newVolumes[i]) != 0))
            {
                result.add(oldVolumes[i]);
            }
        
       }
       // The tail slots are added without a null check, unlike the loop above.
       for (int k=length;k<oldVolumes.length;k++ ){
           result.add(oldVolumes[k]);
       }     
        return result.toArray(new NIVolumeID[0]);
    }

    /**
     * Takes the text from the last "<var>" tag, found regardless of case, and splits it on ':'.
     * The first piece holds the tag itself and is dropped. For example, "failed <VAR>:a: b\n"
     * gives ["a", "b"]. Returns null rather than an empty array when nothing is found. Any
     * exception, including one from a null message, is logged and then treated the same way.
     */
    private String[] extractMsgVariables(String msg) {
        
        ArrayList<String> result = new ArrayList<String>();
        try{
            String msgTemp = msg.toLowerCase();
            
            int index = msgTemp.lastIndexOf("<var>");
            
            if(index != -1){
                String varsStr = msg.substring(index);
                
                String[] varArray = varsStr.split(":");
                for(int i=1;i<varArray.length;i++){
                    result.add(varArray[i].trim().replaceAll("\r|\n","")); 
                }
            }
          
        }catch(Exception e){
            logger.throwable(e);
        }
        
        if(result.size()>0){
            return result.toArray(new String[0]);
        }
        
        return null;
    }

    /**
     * With no options, this falls back to the single-argument form. Only the first option is
     * looked at.
     */
    public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup, NIVolumeGroupOption[] options) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {

        int timeWindow = -1;
        
        if ((options == null) || (options.length == 0))
        {
            return modifyVolumeGroup(volumeGroup);
        }
        
        if ((options != null) && (options.length>0) && (options[0] instanceof NIVolumeGroupSafeLastIOWindow))
        {
            NIVolumeGroupSafeLastIOWindow window = (NIVolumeGroupSafeLastIOWindow)options[0];
            // The window value is read from the class-level getter, not from the option object
            // cast above.
            timeWindow = NIVolumeGroupSafeLastIOWindow.getLastIOWindow();
        }

        // A missing or non-positive window becomes 300.
        if (timeWindow <= 0) 
        {
            timeWindow = 300;
        }

        NIConfigResult actionResult=null;
        NIVolumeGroupID vgid = (NIVolumeGroupID)volumeGroup.getID();
        
        NIVolumeGroupID[] ids ={(NIVolumeGroupID)volumeGroup.getID()};
        
       NIConfigQueryResult queryResult = getVolumeGroups(ids);
       NIVolumeGroup oldVolumeGroup = null;
         
       if ((queryResult != null) 
              && (queryResult.isSuccessful())
              && (queryResult.getResourceList() != null)
              && (queryResult.getResourceList().size() > 0))
       {
            try
            {
                oldVolumeGroup = (NIVolumeGroup)queryResult.getResourceList().get(0);
            }
            catch(Exception e)
            {
                // A first entry that is not a volume group is reported as a failed created result
                // with code 2.
                return new NIConfigCreatedResultImpl(vgid, false, 2L);
            }
            
       } 
    
        NIVolumeGroupType groupType = volumeGroup.getType();
        NIVolumeID[] volumes = new NIVolumeID[0];
        NIVolumeID[] oldVolumes = new NIVolumeID[0];
    
        // Without a volume group list, map-type groups are rejected. Other types take their
        // volumes from the volume map. oldVolumes stays empty, so this path asks for no removals.
        if (volumeGroup.getVolumeGroupList() == null)
        {
            if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) || (groupType instanceof NIVolumeGroupTypeSCSI520Map256))
            {
                throw new NIUnsupportedException("Unsupported downlevel application.");
            }
            
            NIVolumeMap oldVolMap = volumeGroup.getVolumeMap();
            if (oldVolMap != null)
            {
                volumes = oldVolMap.toArray();
            }
        }
        else 
        {
            // With a list present, the current group must have been found, because the removals
            // are computed against it.
            if (oldVolumeGroup == null) 
            {
                return new NIConfigCreatedResultImpl(vgid, false, 2L);
            }
            
            if ((groupType instanceof NIVolumeGroupTypeSCSIMap256)
                    || (groupType instanceof NIVolumeGroupTypeSCSI520Map256)) 
            {// map
                volumes = (NIVolumeID[]) ((NIVolumeGroupMap)volumeGroup.getVolumeGroupList()).getMapContents().toArray(new NIVolumeID[0]);
                oldVolumes = (NIVolumeID[]) ((NIVolumeGroupMap)oldVolumeGroup.getVolumeGroupList()).getMapContents().toArray(new NIVolumeID[0]);
            }
            else 
            {
                volumes = (NIVolumeID[]) volumeGroup.getVolumeGroupList().getVolumesInVolumeGroup().toArray(new NIVolumeID[0]);
                oldVolumes = (NIVolumeID[]) oldVolumeGroup.getVolumeGroupList().getVolumesInVolumeGroup().toArray(new NIVolumeID[0]);
            }
        }
        
        // Map-type groups use the position-based removal set. Mask groups use the membership-based
        // one.
        if ((groupType instanceof NIVolumeGroupTypeSCSIMap256) || (groupType instanceof NIVolumeGroupTypeSCSI520Map256))
        {
            actionResult = (NIConfigResult )executeAction(
                                                                                      "IBM.EssVolumeGroup",
                                                                                      vgid, new NIVolumeGroupConverter(), 
                                                                                      "changeVolumeMap",
                                                                                      NItoMcConverter.toChangeVolumeMap(volumes,true, timeWindow,
                                                                                                                        extractToRemoveVolumesFromMap(oldVolumes,volumes))); 
        }
        else 
        {
            actionResult = (NIConfigResult) executeAction(
                                                                     "IBM.EssVolumeGroup", 
                                                                     vgid, new NIVolumeGroupConverter(), 
                                                                     "changeVolumeMask", 
                                                                     NItoMcConverter.toChangeVolumeMask(volumes,true, timeWindow, 
                                                                                                        extractToRemoveVolumesFromMask(oldVolumes,volumes))); 
        }
        
        
        // On any nonzero code, the result is rebuilt as a failed created result for this group.
        // Message variables are replaced only when some could be parsed from the first one.
        if(actionResult.getCode()!=0){
            NIConfigCreatedResultImpl actionResultTmp =  new NIConfigCreatedResultImpl(vgid, false, actionResult.getCode());
            if (actionResult.getMsgVariables() != null && actionResult.getMsgVariables().length>0)
            {

                String[] vars = extractMsgVariables(actionResult.getMsgVariables()[0]);
                if(vars!=null){
                    actionResultTmp.setMsgVariables(vars);
                }
            }
            return actionResultTmp;
        }
        
        return actionResult;
    }
    
    /**
     * Flattens the array sites of every array in the rank into NIMArrayIDs with the same ESS and
     * site number. A failed query returns an empty array, and null arrays or site lists are
     * skipped.
     */
    private NIMArrayID[] getMArrayIDs(NIRank rank) throws NIServerException
    {
        List<NIMArrayID> mArrayList = new ArrayList<NIMArrayID>();
        
        NIArrayID[] arrayIDs = rank.getArrayIDs();
        NIConfigQueryResult queryResult = this.getArrays(arrayIDs);
        if(queryResult.isSuccessful() && queryResult.getResourceList() != null)
        {
            for(int i=0;i<queryResult.getResourceList().size();i++)
            {
                NIArray array = (NIArray)(queryResult.getResourceList().get(i));
                if(array != null)
                {
                    NIArraySiteID[] arraySiteIDs = array.getArraySites();
                    if(arraySiteIDs != null)
                    {
                        for(int j=0;j<arraySiteIDs.length;j++)
                        {
                            mArrayList.add(new NIMArrayID(arraySiteIDs[j].getESS(),arraySiteIDs[j].getArraySiteNumber()));
                        }
                    }
                }
            }
        }
        
        NIMArrayID[] marrayIDs = new NIMArrayID[mArrayList.size()];
        return mArrayList.toArray(marrayIDs);
    }
    
    public void setHostServiceAgent(NIHostConfigurationServiceAgent hostAgent)
    {
        this.hostAgent = hostAgent;
    }

    /**
     * Runs key retrieval only when the encryption group query succeeds and finds the group.
     */
    public NIResult testKeyRetrieval(NIEncryptionGroupID encryptionGroupID)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
        NIQueryEncryptionGroupsResult queryResult = getEncryptionGroups(new NIEncryptionGroupID[]{encryptionGroupID});
        if (queryResult.isSuccessful())
        {
            if (queryResult.getEncryptionGroups().size() > 0)
            {
                return NIEKMKeyRetrieval.getInstance().execute(encryptionGroupID);
            }
            // encryption group not found
            return new NIConfigResultImpl(encryptionGroupID, !queryResult.isSuccessful(), -1106046967L);
        }
        // The query failed, so this result reports failure and carries the query's own code.
        return new NIConfigResultImpl(encryptionGroupID, queryResult.isSuccessful(), queryResult.getCode());
    }
    
    private static final SmartLogger logger=new SmartLogger(NILogicalConfigurationServiceAgent.class, false);

    /**
     * This is the system event agent used by the service agent to enqueue system events.
     */
    private NISystemEventAgent  systemEventAgent = null;

    private NIHostConfigurationServiceAgent hostAgent = null;
}
