/*
 * Drives managed-array work on one storage image through the NI services and keeps the
 * StorageImageContainer cache in step with what the services report. The query methods build
 * NIMArrayIDs, fetch arrays and their extent usage one array per call, and pass each result to
 * CacheUpdater with a query timestamp. The change methods (reserve, release, assign, reassign and
 * unassign) first set a long-running status on the BaseTask, then call the matching
 * NIMArrayConfigService operation and record each per-array result as task detail or as an error.
 * When CacheUpdater.updateCacheWithQueriesDuringTask() is true, they re-query the arrays and
 * refresh the cache. Errors are gathered in a MultipleInternalExceptions: query methods add them
 * to the caller's instance, while change and RAID 10 helpers pass their own to log.throwError at
 * the end.
 */
package com.ibm.gem.essni;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.CacheUpdater;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.ExtentPool;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.pool.PoolsLogic;
import com.ibm.gem.logic.pool.PredictArrayAssignmentForRaid10;
import com.ibm.gem.logic.pool.beans.DriveTypeBean;
import com.ibm.gem.logic.pool.beans.MArrayBalanceBean;
import com.ibm.gem.logic.pool.beans.PoolPredictionBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayPredictResult;
import com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult;
import com.ibm.storage.ess.ni.application.results.NIQueryMArrayVolumesResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIMArrayAllowMultiDiskTypeAssign;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>NI implementation of the methods
 * related to the ManagedArray cache object.</p>
 */
public class ESSNIAdapter_ManagedArray extends ESSNIAdapter_Component{
    
    /**
     * Shared logger for every method here; each method logs entry, exit and NI return codes
     * through it.
     */
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    /**
     * Class.toString() prefixes the name with "class ", so this value differs from the getName()
     * value built in isRaid5EligibleForNewModel.
     */
    private static final String CLASSNAME = ESSNIAdapter_ManagedArray.class.toString();

    /**
     * The adapter is only handed to ESSNIAdapter_Component; handleNIResult, handleNIException and
     * extractQueryResult used below come from that parent.
     */
    public ESSNIAdapter_ManagedArray(ESSNIAdapter adapter) {
        super(adapter);
    }
        
    /*************************************************************************
     ********** queryManagedArrays
     *************************************************************************/

    /**
     * Calls NI Services, starting with the ArraySites when no array numbers
     * are given, to get ManagedArrays and MArrayExtentUsage, then populates the
     * input container.
     *
     * @param essID Identifies which ESS to query
     * @param container the container to populate
     * @param niServices used to make the queries
     * @param arrayNumbers the ids to query (OK to pass null)
     * @param mce contains any errors that were encountered;
             responses can include many responses as well
             as many errors at the same time.
     * @param initialPopulate  use to indicate if we're just setting up the cache for the first time or to update it
     */
    public void queryManagedArrays(NIESSID essID, StorageImageContainer container,
                                   NIServices niServices, Set<Integer> arrayNumbers,
                                   MultipleInternalExceptions mce, boolean initialPopulate) {
        String _METHOD = "queryManagedArrays()";
        
        log.logEntry(CLASSNAME, _METHOD);
        // timestamp for this group of queries
        log.log(CLASSNAME, _METHOD, "Start to query MArrays: " + System.currentTimeMillis());
        // One timestamp covers every managed-array cache update made by this call; the
        // extent-usage queries made at the end take their own timestamps per array.
        long queryTimeStamp = System.currentTimeMillis();
        NIConfigQueryResult queryResult = null;
        
        // Filled by exactly one of the two branches below: from the requested numbers, or from
        // every array site of the ESS.
        NIMArrayID[] niMArrayIds = null;
        
        try {
            
            // figure out what MArrayIDs to query
            if( arrayNumbers != null && arrayNumbers.size() != 0 ) {
                int i = 0;
                niMArrayIds = new NIMArrayID[arrayNumbers.size()];
                Iterator<Integer> maIter = arrayNumbers.iterator();
                while( maIter.hasNext() ) {
                    final Integer arrayNumber = maIter.next();
                    // i walks the array in step with the iterator, so the array is filled exactly
                    // up to arrayNumbers.size().
                    niMArrayIds[i] = new NIMArrayID(essID, arrayNumber);
                    i++;
                }
            }
            else {
                // query all arraysites and get the managed array IDs
                NILogicalConfigurationService niLogicalConfigurationService = 
                    niServices.getLogicalConfigurationService();
                // Fetches every array site of the ESS; their numbers become the managed array
                // numbers to query.
                queryResult = niLogicalConfigurationService.getArraySites(essID);
                log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried ArraySites:", queryResult);
                ESSNIUtils.checkForNull(queryResult);
                // A failed array-site query adds its error to mce and returns before any MArray
                // query or cache change.
                if( !queryResult.isSuccessful() ) {
                    log.log(CLASSNAME, _METHOD,
                            "Failed to query array sites, return code = "
                                    + Integer.toHexString(queryResult.getCode()));
                    InternalException cex = ESSNIUtils.createInternalException(queryResult);
                    log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                    mce.addException(cex);
                    return;
                }
                List niArraySites = queryResult.getResourceList();
                
                niMArrayIds = new NIMArrayID[niArraySites.size()];
                for( int i = 0; i < niArraySites.size(); i++ ) {
                    NIArraySite niArraySite = (NIArraySite)niArraySites.get(i);
                    // The array site number is reused directly as the managed array number, e.g.
                    // array site 7 becomes NIMArrayID(essID, 7).
                    niMArrayIds[i] = new NIMArrayID(essID, ((NIArraySiteID) niArraySite.getID()).getArraySiteNumber());
                }
            }
            
            // Collects the MArrays returned by all the single-ID queries below, in query order.
            final List niMArrays = new ArrayList();
            // find the MArrays for those MArrayIDs
            NIMArrayConfigService niMArrayConfigService = niServices.getMArrayConfigService();
            
            // query the MArrays one at a time
            for( NIMArrayID niMArrayId : niMArrayIds ) {
                queryResult = niMArrayConfigService.getMArrays(new NIMArrayID[] {niMArrayId});
                log.logNIConfigQueryResult(CLASSNAME, _METHOD, "Queried MArray:", queryResult);
                ESSNIUtils.checkForNull(queryResult);
                if( (!queryResult.isSuccessful())) {
                    log.log(CLASSNAME, _METHOD,
                            "Failed to query managed array, return code = "
                                    + Integer.toHexString(queryResult.getCode()));
                    InternalException cex = ESSNIUtils.createInternalException(queryResult);
                    log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                    mce.addException(cex);
                    return;
                }
                // The resource list of each call is appended whole, so one ID may add zero or more
                // entries.
                niMArrays.addAll(queryResult.getResourceList());
            }

            NIMArray niMArray = null;
            NIMArrayID mArrayId = null;
            
            if( niMArrays.isEmpty() == false ) {
            	log.log(CLASSNAME, _METHOD, "Queried " + niMArrays.size() + " NIMArrays");
                // A null set refreshes the cache in one bulk call. Any non-null set goes through
                // per-array updates followed by removal of requested numbers that did not come
                // back.
                if (arrayNumbers==null){
                	CacheUpdater.updateManagedArrays(container, niMArrays, queryTimeStamp, initialPopulate);
                } else {
                    // Holds the numbers the service actually returned, so they can be compared
                    // with the requested ones.
                    Set<Integer> mArrayNumbers = new HashSet<Integer>();
                    Iterator<NIMArray> maIter = niMArrays.iterator();
                    while( maIter.hasNext() ) {
                        niMArray = maIter.next();
                        mArrayId = (NIMArrayID)niMArray.getID();
                        mArrayNumbers.add(mArrayId.getMArrayNumber());
                        // Each returned MArray is written to the cache with the shared timestamp.
                        CacheUpdater.updateManagedArray(container, niMArray, queryTimeStamp, initialPopulate);
                    }
    
                    // Example: requested {1, 2, 3}, returned MArrays 1 and 3; entries 1 and 3 are
                    // updated and entry 2 is removed from the cache.
                    Iterator<Integer> arrayNumIter = arrayNumbers.iterator();
                    while( arrayNumIter.hasNext() ) {
                        Integer arrayNum = arrayNumIter.next();
                        if( !mArrayNumbers.contains(arrayNum) ) {
                            CacheUpdater.removeManagedArray(container, arrayNum, queryTimeStamp, initialPopulate);
                        }
                    }
                }
                
                // query and cache the extent usage of the queried arrays
                
                List<Integer> mArrayNumbersToQuery = new ArrayList<Integer>();
                // The extent-usage list is built from the returned MArrays, not from the request,
                // so arrays just removed from the cache are not queried again.
                Iterator<NIMArray> maIter = niMArrays.iterator();
                while( maIter.hasNext() ) {
                    niMArray = maIter.next();
                    mArrayId = (NIMArrayID)niMArray.getID();
                    mArrayNumbersToQuery.add(Integer.valueOf(mArrayId.getMArrayNumber()));
                }
                
                // Extent-usage errors go into the same mce, and initialPopulate is passed through
                // unchanged.
                queryAndUpdateMArrayExtentUsageOneByOne(container, niServices, mce, mArrayNumbersToQuery, initialPopulate);
                
            } else if( niMArrays.isEmpty() && arrayNumbers != null ) {
                // none of the requested arrays were found, so remove them all from the cache
                for( Integer id : arrayNumbers ) {
                    // None of the requested arrays came back, so every requested number is
                    // removed. With a null set and no MArrays returned, the cache is left as it
                    // was.
                    CacheUpdater.removeManagedArray(container, id, queryTimeStamp, initialPopulate);
                }
            }
            
        } catch( NIUnsupportedException niue ) {
            // An unsupported-operation exception is only logged; nothing is added to mce, so the
            // caller sees no error.
            log.logUnexpectedError(CLASSNAME, _METHOD, niue);          
        } catch( NIServerException exc ) {
            // Server exceptions from any step above end the method and are converted and added to
            // mce; cache updates already made stay in place.
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            mce.addException(cex);
        }
        // Paired with the start message above, this logs how long the whole query took.
        log.log(CLASSNAME, _METHOD, "End to query MArrays: " + System.currentTimeMillis());
        log.logExit(CLASSNAME, _METHOD, null);
    }

    /*************************************************************************
     ********** queryExtentUsage
     *************************************************************************/
    
    /**
     * Calls NI Services to get the MArrayExtentUsage of the given arrays,
     * or of the arrays assigned to the given extent pools, then populates the
     * input container.
     *
     * @param container     the container to populate
     * @param niServices    used to make the queries
     * @param arrayNumbers  the ids to query, used when no extent pool numbers are given
     * @param extentPoolNumbers the extent pool numbers to query (OK to pass null)
     * @param mce           contains any errors that were encountered;
     *                      responses can include many responses as well
     *                      as many errors at the same time.
     */
    public void queryExtentUsage(StorageImageContainer container,
                                 NIServices niServices, Set<Integer> arrayNumbers,
                                 Set<Integer> extentPoolNumbers,
                                 MultipleInternalExceptions mce) throws TaskCancelledException {
        String _METHOD = "queryExtentUsage()";
        log.logEntry(CLASSNAME, _METHOD);

        // Filled from the extent pools or from arrayNumbers; this list alone decides which arrays
        // are queried.
        List<Integer> arrayNumbersToQuery = new ArrayList<Integer>();

        // get arrays from pools
        if( arrayNumbers == null && extentPoolNumbers == null ) {
            log.logExit(CLASSNAME, _METHOD, "No arrays or pools specified");
        }
        // Pool numbers take precedence: when any are given, arrayNumbers is ignored and arrays are
        // chosen from the cache by pool. Example: pools {0}, cached array 1 in pool 0 and array 2
        // in pool 1, so only [1] is queried.
        if (extentPoolNumbers !=null && extentPoolNumbers.size()>0){
            // Array selection reads only the cached ManagedArray objects; the NI services are not
            // asked which arrays are in each pool.
            final Collection<ManagedArray> managedArrays = container.getManagedArrays(true);
            final Iterator<ManagedArray> maIter = managedArrays.iterator();
        	while( maIter.hasNext() ) {
        		ManagedArray array = maIter.next();
        		if( extentPoolNumbers.contains(array.getPoolId()) ) {
        			arrayNumbersToQuery.add(Integer.valueOf(array.getId()));
        		}
        	}


            // Pools were named but no cached array belongs to them, so there is nothing to query.
            if( arrayNumbersToQuery.size() == 0 ) {
                log.logExit(CLASSNAME, _METHOD, "No arrays assigned to specified pools");
                return;
            }
        }
        else {
            // Reached only when no pool numbers are given; a null or empty arrayNumbers leaves the
            // list empty.
            if( arrayNumbers != null && arrayNumbers.size() > 0 ) {
                arrayNumbersToQuery.addAll(arrayNumbers);
            }
        }

        // Catches both the no-input case and an empty arrayNumbers set before any NI call is made.
        if( arrayNumbersToQuery.size() == 0 ) {
            log.logExit(CLASSNAME, _METHOD, "No arrays or pools specified");
            return;
        }

        // query the extentusage for the specified arrays
        queryAndUpdateMArrayExtentUsageOneByOne(container, niServices, mce, arrayNumbersToQuery, false);

        log.logExit(CLASSNAME, _METHOD, null);
    }


    /**
     * Queries the extent usage of each given managed array, one at a time,
     * and updates the cache with the results.
     */
    private void queryAndUpdateMArrayExtentUsageOneByOne(StorageImageContainer container, NIServices niServices,
                                                         MultipleInternalExceptions mce, List<Integer> mArrayNumbersToQuery, boolean initialPopulate) {
        String _METHOD = "queryAndUpdateMArrayExtentUsageOneByOne()";
        log.logEntry(CLASSNAME, _METHOD);
        
        // The container's NI resource ID must be an NIESSID; it is combined with each number to
        // form the NIMArrayID.
        NIESSID essID = (NIESSID)container.getNIResourceID();
        try {
            NIMArrayConfigService niService = niServices.getMArrayConfigService();

            // Numbers are handled in list order, one NI call and one cache update per number.
            Iterator<Integer> mArrayNumbersIterator = mArrayNumbersToQuery.iterator();
            NIMArrayID niMArrayId = null;
            log.log(CLASSNAME, _METHOD, "Number of marrays to query: " + mArrayNumbersToQuery.size());
            while( mArrayNumbersIterator.hasNext() ) {
                niMArrayId = new NIMArrayID(essID, mArrayNumbersIterator.next().intValue());
                // Each array gets its own timestamp, taken just before its query, so later arrays
                // in a long loop carry later times.
                long queryTimeStamp = System.currentTimeMillis();
                // A single-element request, so at most one result is expected back.
                NIMArrayExtentUsageResult[] niMArrayExtentUsageResults = niService.queryExtentUsage( new NIMArrayID[] {niMArrayId} );
                ESSNIUtils.checkForNullResults(niMArrayExtentUsageResults);
                // the array will only contain a single object
                NIMArrayExtentUsageResult niMArrayExtentUsageResult = null;
                // An empty result array skips this number entirely: no cache update and no error.
                if (niMArrayExtentUsageResults.length > 0) {
                	niMArrayExtentUsageResult = niMArrayExtentUsageResults[0];
                    // The ID reported in the result replaces the one built from the number, so the
                    // cache update is keyed by what the service returned.
                    niMArrayId = niMArrayExtentUsageResult.getMArray();
                    log.log(CLASSNAME, _METHOD, "NIMArrayExtentUsageResult: " +
                    		niMArrayExtentUsageResult);
                	// A failed result is never added to mce. Code 0xBE743500 is passed over
                	// silently; any other code is logged as an error.
                	if (!niMArrayExtentUsageResult.isSuccessful()){ 
                		int returnCode = niMArrayExtentUsageResult.getCode();
                		if (returnCode != 0xBE743500){
                			InternalException cex = ESSNIUtils.createInternalException(niMArrayExtentUsageResult);
                			log.logError(CLASSNAME, _METHOD,
                					"Failed to query managed array extent usage, return code = "
                					+ Integer.toHexString(returnCode), cex);
                		}
                	
                		// Nulling the result makes the update below store null extent usage for
                		// this array instead of leaving the previous value.
                		niMArrayExtentUsageResult = null;
                		// fall through to update the cache with a null value..
                	}
                
                	// A result that carries no MArray ID cannot be matched to a cache entry, so it
                	// is skipped.
                	if( niMArrayId != null ) {
                		CacheUpdater.updateManagedArray_extentUsage(container, niMArrayId,  niMArrayExtentUsageResult, queryTimeStamp, initialPopulate);					
                	}

                }

            }
        } catch( NIServerException exc ) {
            // A server exception stops the loop, so arrays later in the list are not queried; the
            // error is added to mce through ESSNIUtils.addException.
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            ESSNIUtils.addException(mce, cex);
        } 
        log.logExit(CLASSNAME, _METHOD);
    }

    /**
     * Queries the number of volumes that
     * are assigned to an array
     */
    public int getVolumeCount(NIServices niServices, MultipleInternalExceptions mce,
                              NIMArrayID marrayID ) {
        // The label names a StorageImageContainer argument that this method does not take; it only
        // appears in log lines.
        String _METHOD = "getVolumeCount(StorageImageContainer, NIServices, NIMArrayID)";
        log.logEntry(CLASSNAME, _METHOD);

        // The ESS ID is taken from the given array ID and used only in error logging.
        NIESSID essID = marrayID.getESS();
        // Stays 0 when the query fails, when the reply does not hold exactly one result, or when
        // the volume list is null.
        int volCount = 0;
        try {
            NIMArrayConfigService niService = niServices.getMArrayConfigService();
            NIQueryMArrayVolumesResult[] volResults = niService.queryVolumes( new NIMArrayID[] {marrayID} );
            ESSNIUtils.checkForNullResults(volResults);
            // Only a reply with exactly one result is read; any other length returns 0 with no
            // error.
            if(volResults.length == 1) {
                NIQueryMArrayVolumesResult rslt = volResults[0];
                if (!rslt.isSuccessful()) {
                	int retCode = rslt.getCode();
                	// Code 0xBE743500 returns 0 without an error in mce; other failure codes are
                	// logged and added to mce.
                	if (retCode != 0xBE743500){
                		log.log(CLASSNAME, _METHOD,
                        "Failed to query managed array volumes, return code = "
                                + Integer.toHexString(rslt.getCode()));
                		InternalException cex = ESSNIUtils.createInternalException(rslt);
                		log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
                		mce.addException(cex);
	                } 
                	
                } else {
                	if (rslt.getVolumeIDs() != null) {
                		// The count is the size of the returned volume ID list, e.g. three IDs
                		// give 3.
                		volCount =  rslt.getVolumeIDs().size();
                	}
                }
            }
        } catch( NIServerException exc ) {
            // A server exception is added to mce and the method still returns 0.
            InternalException cex = ESSNIUtils.createInternalExceptionfromNIServerException(exc);
            log.logError(CLASSNAME, _METHOD, essID.toString(), cex);
            mce.addException(cex);
        }
        log.logExit(CLASSNAME, _METHOD, null);
        
        return volCount;
    }
    
    /**
     * Asks the NI service to predict pool capacity for assigning numOfMArrays of the given arrays
     * with the given extent type, and wraps each successful result in a PoolPredictionBean tagged
     * with raidType. Failed results are gathered in a local mce and passed to log.throwError.
     * Returns null when the service sends back no results or after a server exception.
     */
    public PoolPredictionBean[] predictAssignment( StorageImageContainer container, 
            NIMArrayID[] mArrays, int numOfMArrays, NIExtentType extentType, 
            ManagedArray.RaidType raidType ) throws MultipleInternalExceptions {
        
        String _METHOD = "predictAssignment";
        // A local mce, so errors reach the caller only through log.throwError, not through a
        // passed-in collector.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        NIMArrayConfigService mArrayService = container.getNIServices().getMArrayConfigService();
        
        try {
            NIExtentType niExtentType = extentType;
            // The only assign option sent is NIMArrayAllowMultiDiskTypeAssign.Option, which is
            // part of every prediction request made here.
            NIMArrayAssignOption[] options = 
                new NIMArrayAssignOption[] { NIMArrayAllowMultiDiskTypeAssign.Option };
            
            NIPoolCapacityPredictionResult[] queryResults = 
                mArrayService.predictAssignment(mArrays, numOfMArrays, niExtentType, options);

            ESSNIUtils.checkForNullResults(queryResults);
            // Stays null when the service returns an empty result array.
            PoolPredictionBean[] poolPredictions = null;
            if( queryResults.length > 0 ) {
            	poolPredictions = new PoolPredictionBean[queryResults.length];
            	for( int i = 0; i < queryResults.length; i++ ) {
            		NIPoolCapacityPredictionResult result = queryResults[i];
                    // A failed result leaves its slot in poolPredictions null and adds its error
                    // to mce; later results are still processed.
                    if( !result.isSuccessful() ) {
                        log.log(CLASSNAME, "predictAssignment", 
                        		"Got failure prediction result, return code = "
                                        + Integer.toHexString(result.getCode()));
                        // The list of requested array IDs is passed as the context string for the
                        // error.
                        handleNIResult(result, mce,  Arrays.asList(mArrays).toString());
                    }
                    else  {
                    	poolPredictions[i] = 
                    		 PoolPredictionBean.createPoolPredictionBean(result);
                    	// The same raidType argument is copied onto every successful bean.
                    	poolPredictions[i].setRaidType(raidType);
                    }
            	}
            }
            
            // Any failed result, even one out of many, sends the whole mce to log.throwError.
            if( mce.getSize() > 0 ) {
                log.throwError(CLASSNAME, "predictAssignment", "predict array assignment exception: ", mce);
            }
            return poolPredictions;
        } catch( NIServerException exc ) {
            log.log(CLASSNAME, "predictAssignment", "NIServerException when getting predicted assignments");
            // The server exception is recorded in mce and passed on; if log.throwError returns,
            // null is returned.
            handleNIException(exc, mce);
            if( mce.getSize() > 0 ) {
                log.throwError(CLASSNAME, "predictAssignment", "release array exception: ", mce);
            }
            return null;
        }
    }
    
    
    
    /**
     * Calls the NI interface to release ManagedArrays
     *
     * @param task the task performing the release
     * @param unitContainer the container that contains the cached objects to update
     * @param nimArrayIDs the NI MArrayIDs for the ManagedArrays that are to be released
     * @throws MultipleInternalExceptions if any exceptions are encountered along the way
     */
    public void releaseManagedArrays(BaseTask task, StorageImageContainer unitContainer, NIMArrayID[] nimArrayIDs) 
            throws MultipleInternalExceptions {
        String _METHOD = "releaseManagedArrays(StorageImageContainer,NIMArrayIDs)";
        // Builds a readable list for the log, e.g. arrays 3 and 5 give "3, 5".
        String arrayIDsString = "";
        for (int i=0; i<nimArrayIDs.length; i++) {
            if (i>0) {
                arrayIDsString = arrayIDsString+", ";
            }
            arrayIDsString = arrayIDsString+nimArrayIDs[i].getMArrayNumber();
        }
        log.logEntry(CLASSNAME,_METHOD,"managed arrays = " + arrayIDsString);
                
        MultipleInternalExceptions mce = new MultipleInternalExceptions();                
        
        // One message insert, used first for the overall status and then overwritten with each
        // array's display name for the per-array detail.
        String[] inserts = new String[1];
        // A single array shows its display name; several arrays show only their count, e.g. "4"
        // for four arrays.
        if (nimArrayIDs.length == 1) {
            inserts[0] = ManagedArray.getDisplayName(nimArrayIDs[0]);	
            	task.setLongRunningTaskStatus(GemBundles.Tasks, "release_array_task_status.releasing_array", inserts);

        }
        else {
            inserts[0] = nimArrayIDs.length + "";
            
            task.setLongRunningTaskStatus(GemBundles.Tasks, "release_array_task_status.releasing_arrays", inserts);
        }

        try {
            // release the MArray
            log.log(CLASSNAME, 
                    "releaseManagedArrays(StorageImageContainer,NIMArrayIDs)", "Releasing Managed Arrays "
                            + arrayIDsString);

            NIMArrayConfigService srvc = unitContainer.getNIServices().getMArrayConfigService();

            // One batch call releases every given array and returns one result per array.
            NIConfigResult[] results = srvc.release(nimArrayIDs);
            
            ESSNIUtils.checkForNullResults(results);
            for( int j = 0; j < results.length; j++ ) {
                NIConfigResult result = results[j];
                ESSNIUtils.checkForNull(result);
                // The display name comes from the result's resource ID, so the detail text matches
                // the array the service reported, whatever the result order.
                NIMArrayID arrayID = (NIMArrayID)result.getResourceID();
                
                inserts[0] = ManagedArray.getDisplayName(arrayID);
                // A failed release adds a detail line and an mce entry, and the loop goes on with
                // the remaining results.
                if( !result.isSuccessful() ) {
                	
                	
                    task.setLongRunningTaskDetail(GemBundles.Tasks,"release_array_task_detail.release_array_failed", inserts);
                    
                    log.log(
                    		CLASSNAME,
                    		"releaseManagedArrays(StorageImageContainer,NIMArrayIDs)",
                    		"Failed to release array [" + arrayID.getMArrayNumber()
                    		+ "], return code = "
                    		+ Integer.toHexString(result.getCode()));
                    

                    handleNIResult(result, mce, ((NIMArrayID)result.getResourceID()).toString());
                }
                else {
                	task.setLongRunningTaskDetail(GemBundles.Tasks, "release_array_task_detail.released_array", inserts);

                    log.log(CLASSNAME, "releaseManagedArrays(StorageImageContainer,NIMArrayIDs)",
                            Utils.fp("Successfully released array ", arrayID
                                    .getMArrayNumber()));
                    
                    
                }
            }
            // The refresh runs even when some releases failed, so the cache shows each array's
            // actual state. All IDs are re-queried in one call under a single timestamp, and
            // extractQueryResult puts query errors into the same mce.
            if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                long queryTimeStamp = System.currentTimeMillis();                       
                List list = extractQueryResult(srvc.getMArrays(nimArrayIDs), mce,  "querying NIMArrays");
                for (int i=0; i<list.size(); i++) {
                    NIMArray niMArray = (NIMArray) list.get(i);
                    
                    log.log(CLASSNAME,"releaseManagedArrays(StorageImageContainer,NIMArrayIDs)",
                            "Newly updated MArray: "+niMArray);
                    
                    // initialPopulate is false because this is an update of arrays the cache
                    // already holds.
                    CacheUpdater.updateManagedArray(unitContainer, niMArray, queryTimeStamp, false);
                    
                }                   
            }
            
        } catch( NIServerException exc ) {
            // A server exception skips the remaining results and the cache refresh; it is logged
            // and recorded in mce.
            log.log(CLASSNAME, "releaseManagedArrays(StorageImageContainer,NIMArrayIDs)", 
                    "NIServerException when releasing array " + exc.toString());
            handleNIException(exc, mce);
        }
        // All errors from the release, the refresh query or the exception are handed over together
        // at the end.
        if( mce.getSize() > 0 ) {
            log.throwError(CLASSNAME, "releaseManagedArrays(StorageImageContainer,NIMArrayIDs)", 
                    "release array exception: ", mce);
        }
        log.logExit(CLASSNAME,"releaseManagedArrays(StorageImageContainer,NIMArrayIDs)", null);
    }
    
    /**
     * Calls the NI interface to reserve ManagedArrays
     *
     * @param task the task performing the reservation
     * @param unitContainer the container that contains the cached objects to update
     * @param nimArrayIDs the NI MArrayIDs for the ManagedArrays that are to be reserved
     * @throws MultipleInternalExceptions if any exceptions are encountered along the way
     */
    public void reserveManagedArrays(BaseTask task, StorageImageContainer unitContainer,
                                     NIMArrayID[] nimArrayIDs) throws MultipleInternalExceptions {
        String _METHOD = "reserveManagedArrays(StorageImageContainer,NIMArrayIDs)";
        
        // Same comma-separated list as in releaseManagedArrays, used only in log text.
        String arrayIDsString = "";
        for (int i=0; i<nimArrayIDs.length; i++) {
            if (i>0) {
                arrayIDsString = arrayIDsString+", ";
            }
            arrayIDsString = arrayIDsString+nimArrayIDs[i].getMArrayNumber();
        }
        log.logEntry(CLASSNAME,_METHOD,"managed arrays = " + arrayIDsString);
                
        // Collects every per-array failure and any server exception so they can be reported
        // together at the end.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        
        // Single insert reused: the display name or count for the status, then each array's name
        // for its detail line.
        String[] inserts = new String[1];
        // One array shows its display name, several arrays show their count, with the reserve
        // message keys.
        if (nimArrayIDs.length == 1) {
            inserts[0] = ManagedArray.getDisplayName(nimArrayIDs[0]);	

            	task.setLongRunningTaskStatus(GemBundles.Tasks, "reserve_array_task_status.reserving_array", inserts);
        }
        else {
            inserts[0] = nimArrayIDs.length + "";
            task.setLongRunningTaskStatus(GemBundles.Tasks, "reserve_array_task_status.reserving_arrays", inserts);
        }
        try {
            // reserve the MArray
            log.log(CLASSNAME, "reserveManagedArrays(StorageImageContainer,NIMArrayIDs)",
                    "Reserving Managed Arrays " + arrayIDsString);
            
            NIMArrayConfigService srvc = unitContainer.getNIServices().getMArrayConfigService();
            
            // One batch call reserves every given array and returns one result per array.
            NIConfigResult[] results = srvc.reserve(nimArrayIDs);
            
            ESSNIUtils.checkForNullResults(results);
            for( int j = 0; j < results.length; j++ ) {
                NIConfigResult result = results[j];
                ESSNIUtils.checkForNull(result);
                NIMArrayID arrayID = (NIMArrayID)result.getResourceID();
                inserts[0] = ManagedArray.getDisplayName(arrayID);
                // A failed reservation adds a detail line and an mce entry; the other results are
                // still processed.
                if( !result.isSuccessful() ) {
                    task.setLongRunningTaskDetail(GemBundles.Tasks,"reserve_array_task_detail.reserve_array_failed", inserts);
                	log
                            .log(CLASSNAME,
                                    "reserveManagedArrays(StorageImageContainer,NIMArrayIDs)",
                                    "Failed to reserve array [" + arrayID.getMArrayNumber()
                                            + "], return code = "
                                            + Integer.toHexString(result.getCode()));
                    handleNIResult( result, mce, ((NIMArrayID)result.getResourceID()).toString());
                }
                else {
                	task.setLongRunningTaskDetail(GemBundles.Tasks, "reserve_array_task_detail.reserved_array", inserts);

                    log.log(CLASSNAME,
                            "reserveManagedArrays(StorageImageContainer,NIMArrayIDs)",
                            Utils.fp("Successfully reserved array ",
                                    arrayID.getMArrayNumber()));
                    
                }
            }
            // As in release, the arrays are re-queried and cached whether or not every reservation
            // succeeded, all under one timestamp.
            if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                long queryTimeStamp = System.currentTimeMillis();                       
                List list = extractQueryResult(srvc.getMArrays(nimArrayIDs), mce,  "querying NIMArrays");
                for (int i=0; i<list.size(); i++) {
                    NIMArray niMArray = (NIMArray) list.get(i);
                    
                    log.log(CLASSNAME,"reserveManagedArrays(StorageImageContainer,NIMArrayIDs)",
                            "Newly updated MArray: "+niMArray);
                    
                    CacheUpdater.updateManagedArray(unitContainer, niMArray, queryTimeStamp, false);
                    
                }                   
            }
            
        } catch( NIServerException exc ) {
            // A server exception skips any unprocessed results and the refresh.
            log.log(CLASSNAME, "reserveManagedArrays(StorageImageContainer,NIMArrayIDs)", 
                    "NIServerException when reserving array " + exc.toString());
            handleNIException(exc, mce);
        }
        // Any collected error is passed to log.throwError before the exit log.
        if( mce.getSize() > 0 ) {
            log.throwError(CLASSNAME, "reserveManagedArrays(StorageImageContainer,NIMArrayIDs)", 
                    "reserve array exception: ", mce);
        }
        log.logExit(CLASSNAME,"reserveManagedArrays(StorageImageContainer,NIMArrayIDs)", null);
    }
    
    /*
     * Use NIMArrayConfigService.assign() to assign a single managed array to an extent pool.
     * @param task is the BaseTask performing the assignment
     * @param ep is the NIExtentPoolID to assign the array to
     * @param array is the NIMArrayID to assign to the pool
     * @param extentSize is in MB
     */
    public void assignManagedArray(BaseTask task, StorageImageContainer container, 
            NIExtentPoolID ep, NIMArrayID array, NIRaidType raid, int extentSize, NIMArrayAssignOption[] assignOptions,
            String disclaimer) 
            throws MultipleInternalExceptions, TaskCancelledException {
        // Assigns one array to one extent pool. Per-array outcomes become task status lines,
        // failures are gathered in mce, and each success re-reads that array from the NI service.
        String _METHOD = "assignManagedArray";
        
        MultipleInternalExceptions mce = new MultipleInternalExceptions();
        
        NIMArrayConfigService mArrayService = container.getNIServices().getMArrayConfigService();
        
        // inserts[0] holds the array's display name and inserts[1] the pool's name, for the
        // two-value status messages.
        String[] inserts = new String[2];
        inserts[0] = ManagedArray.getDisplayName(array);
        
        // Uses the cached pool's nickname when the pool is found, else a "P" name, e.g. pool 2
        // gives "P2".
        ExtentPool pool = container.getExtentPool(ep.getExtentPoolNumber(), true);
        if (pool != null) {
        	inserts[1] = pool.getNickname();
        }
        else {
        	inserts[1] = "P" + ep.getExtentPoolNumber();
        }
                
        task.setLongRunningTaskStatus(GemBundles.Tasks,
                "assign_array_task_status.assigning_array", inserts);
        
        try {
            // extentSize arrives in MB and is turned into the segment-size flag the assign call
            // expects.
            int segmentSizeFlag = CapacityUtils.convertToSegmentSizeFlag(extentSize);
            
            // The single array is sent as a one-element array; the disclaimer text goes through
            // PoolsLogic.getValidDisclaimerInfo first.
            NIConfigResult[] assignResults = mArrayService.assign(ep, new NIMArrayID[] {array}, raid, 
                    assignOptions,
                    segmentSizeFlag, PoolsLogic.getValidDisclaimerInfo(disclaimer));
            ESSNIUtils.checkForNullResults(assignResults);
            for (int i=0; i<assignResults.length; i++) {
                NIConfigResult assignResult = assignResults[i];
                          
                NIMArrayID arrayID = (NIMArrayID)(assignResults[i].getResourceID());
                // The display name is refreshed from each result, so the messages name the array
                // the service reported.
                inserts[0] = ManagedArray.getDisplayName(arrayID);
                // A failure is logged, converted to an InternalException and added to mce, and any
                // other results are still handled.
                if( !assignResult.isSuccessful() ) {
                    task.setLongRunningTaskStatus(GemBundles.Tasks,
                    		"assign_array_task_detail.assign_array_failed", 
                    		inserts);
                    
                    log.log(CLASSNAME, _METHOD, 
                            "Failed to assign arrays, return code = "
                            + Integer.toHexString(assignResult.getCode()));
                    InternalException cex = ESSNIUtils.createInternalException(assignResult);
                    log.logError(CLASSNAME, _METHOD, "assign arrays error: ", cex);
                    mce.addException(cex);
                }
                else {
                    task.setLongRunningTaskStatus(GemBundles.Tasks, 
                    		"assign_array_task_detail.assigned_array", 
                    		inserts);

                    log.log(CLASSNAME, _METHOD, Utils.fp("Successfully assigned array ", 
                            arrayID.getMArrayNumber()));
                
                    // Update NIMArray in the cache.
                    long queryTimeStamp = System.currentTimeMillis();
                    // After each success the array is read again. The getMArrays call is made
                    // whatever the cache setting, and any query error joins mce.
                    List list = extractQueryResult(mArrayService.getMArrays(new NIMArrayID[] {arrayID}), 
                            mce, "MArrayID = "+arrayID);
                    NIMArray niMArray = null;
                    // The cache is written only when exactly one MArray comes back and
                    // CacheUpdater.updateCacheWithQueriesDuringTask() is true.
                    if (list != null && list.size() == 1) {
                        niMArray = (NIMArray) list.get(0);
                        
                        log.log(CLASSNAME,_METHOD,
                                "Newly updated MArray: "+niMArray);
                        
                        if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                            CacheUpdater.updateManagedArray(container, niMArray, queryTimeStamp, false);
                        }
                    }
                }
            }
        }
        catch (NIUnsupportedException exc) {
            // Here an unsupported-operation exception is recorded in mce like a server error,
            // unlike in queryManagedArrays where it is only logged.
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when assigning arrays");
            handleNIException(exc, mce);
        }
        catch( NIServerException exc ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when assigning arrays");
            handleNIException(exc, mce);
        }
        
        // Assign failures, refresh errors and exceptions all reach the caller through this one
        // call.
        if( mce.getSize() > 0 ) {
            log.throwError(CLASSNAME, _METHOD, "Assigning arrays exception: ", mce);
        }
    }
    
    /*
     * Use NIMArrayConfigService.assign() to assign managed arrays
     * to an extent pool.
     * @param task is the BaseTask performing the assignment
     * @param arrays is an array of NIMArrayIDs to be assigned to the specified pool.
     * 			 For FB arrays, they can be BH arrays or general arrays. For CKD arrays,
     * 			 they must be BH arrays
     * @param extentSize is in MB
     */
    public void assignManagedArrays(BaseTask task, StorageImageContainer container, 
                    NIExtentPoolID ep, NIMArrayID[] arrays, NIRaidType raid, int extentSize, NIMArrayAssignOption[] assignOptions,
                    String disclaimer) 
                    throws MultipleInternalExceptions, TaskCancelledException {
        // Assigns several arrays to one pool in a single NI call, then refreshes them in the cache
        // in one batch query.
        String _METHOD = "assignManagedArrays";
                
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        NIMArrayConfigService mArrayService = container.getNIServices().getMArrayConfigService();
        
        String[] inserts = new String[2];
        // Looks the pool up with the one-argument getExtentPool, falling back to a "P" name when
        // it is not cached.
        ExtentPool pool = container.getExtentPool(ep.getExtentPoolNumber());
        if (pool != null) {
            inserts[1] = pool.getNickname();
        }
        else {
        	inserts[1] = "P" + ep.getExtentPoolNumber();
        }
        
        // One array shows its display name in the status; several show their count, e.g. "3".
        if (arrays.length == 1) {
            inserts[0] = ManagedArray.getDisplayName(arrays[0]);	
            
        	task.setLongRunningTaskStatus(GemBundles.Tasks,
                    "assign_array_task_status.assigning_array", inserts);
        }
        else {
            inserts[0] = arrays.length + "";
            
            task.setLongRunningTaskStatus(GemBundles.Tasks, 
        			"assign_array_task_status.assigning_arrays", 
        			inserts);
        }
        try {
        	// The extent size is converted once; the single assign call below shares it, the RAID
        	// type, the options and the disclaimer across all arrays.
        	int segmentSizeFlag = CapacityUtils.convertToSegmentSizeFlag(extentSize);

            // Assign all the Marrays to the same pool
            NIConfigResult[] assignResults = mArrayService.assign(ep, arrays, raid, assignOptions, 
                    segmentSizeFlag, PoolsLogic.getValidDisclaimerInfo(disclaimer));
            // One result is expected per array; each sets a status line and failures go to mce.
            ESSNIUtils.checkForNullResults(assignResults);
            for (int i=0; i<assignResults.length; i++) {
            	NIConfigResult assignResult = assignResults[i];
                          
            	NIMArrayID arrayID = (NIMArrayID)(assignResults[i].getResourceID());
                inserts[0] = ManagedArray.getDisplayName(arrayID);
            	if( !assignResult.isSuccessful() ) {
            		task.setLongRunningTaskStatus(GemBundles.Tasks,
                    		"assign_array_task_detail.assign_array_failed", 
                    		inserts);
            		
                    log.log(CLASSNAME, _METHOD, 
                    		"Failed to assign arrays, return code = "
                    		+ Integer.toHexString(assignResult.getCode()));
                    InternalException cex = ESSNIUtils.createInternalException(assignResult);
                    log.logError(CLASSNAME, _METHOD, "assign arrays error: ", cex);
                    mce.addException(cex);
            	}
                else {
                	task.setLongRunningTaskStatus(GemBundles.Tasks, 
	            		"assign_array_task_detail.assigned_array", 
	            		inserts);
                	
	                log.log(CLASSNAME, _METHOD, Utils.fp("Successfully assigned array ", 
	                		arrayID.getMArrayNumber()));
                }
            }
            // The refresh runs once after all results, even if some assignments failed, and uses
            // one timestamp for every array.
            if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                long queryTimeStamp = System.currentTimeMillis();
                List niMArrays = extractQueryResult(mArrayService.getMArrays(arrays), mce,  _METHOD);
                // A null list from extractQueryResult leaves the cache unchanged.
                if (niMArrays != null) {
                    Iterator<NIMArray> maIter = niMArrays.iterator();
                    while( maIter.hasNext() ) {
                        NIMArray array = maIter.next();
                        CacheUpdater.updateManagedArray(container, array, queryTimeStamp, false);
                    }
                }
            }
        }
        catch (NIUnsupportedException exc) {
        	log.log(CLASSNAME, _METHOD, "NIUnsupportedException when assigning arrays");
        	handleNIException(exc, mce);
        }
        catch( NIServerException exc ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when assigning arrays");
            handleNIException(exc, mce);
        }
        
        if( mce.getSize() > 0 ) {
            // Any failure from the assign call, the refresh or an exception reaches the caller
            // here.
            log.throwError(CLASSNAME, _METHOD, "Assigning arrays exception: ", mce);
        }
    }
    
    /*
     * Use NIMArrayConfigService.reassign() to reassign managed arrays
     * to an extent pool.
     * @param task is the BaseTask performing the reassignment
     * @param arrays is an array of NIMArrayIDs to be reassigned to the specified pool.
     */
    public void reassignManagedArrays(BaseTask task, StorageImageContainer container, 
                    NIExtentPoolID ep, Set<Integer> sourcePoolIDs, NIMArrayID[] arrays, NIMArrayAssignOption[] reassignOptions) 
                    throws MultipleInternalExceptions, TaskCancelledException {
        // Moves arrays into the pool ep with one NI reassign call, reports each result on the
        // task, and refreshes the cache as the assign methods do.
        String _METHOD = "reassignManagedArrays";
                
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        NIMArrayConfigService mArrayService = container.getNIServices().getMArrayConfigService();
        
        String[] inserts = new String[2];
        // The target pool's nickname, or "P" plus its number when it is not cached, fills
        // inserts[1].
        ExtentPool pool = container.getExtentPool(ep.getExtentPoolNumber());
        if (pool != null) {
            inserts[1] = pool.getNickname();
        }
        else {
        	inserts[1] = "P" + ep.getExtentPoolNumber();
        }
        
        // One array is named in the status; several are reported by their count.
        if (arrays.length == 1) {
            inserts[0] = ManagedArray.getDisplayName(arrays[0]);	
            
            task.setLongRunningTaskStatus(GemBundles.Tasks, 
        			"reassign_array_task_status.reassigning_array", 
        			inserts);
        }
        else {
            inserts[0] = arrays.length + "";
            
            task.setLongRunningTaskStatus(GemBundles.Tasks, 
                    "reassign_array_task_status.reassigning_arrays", 
                    inserts);
        }
        // The reassign call takes only the pool, the arrays and the options; no RAID type, extent
        // size or disclaimer is sent.
        try {
        	// Reassign all the Marrays to the same pool
        	NIConfigResult[] reassignResults = mArrayService.reassign(ep, 
        			arrays, reassignOptions);
            ESSNIUtils.checkForNullResults(reassignResults);
            for (int i=0; i<reassignResults.length; i++) {            	
            	NIConfigResult reassignResult = reassignResults[i];                          
            	NIMArrayID arrayID = (NIMArrayID)(reassignResults[i].getResourceID());
                inserts[0] = ManagedArray.getDisplayName(arrayID);
            	// A failed reassignment adds a status line and an InternalException to mce, and
            	// the loop goes on with the rest.
            	if( !reassignResult.isSuccessful() ) {
            		task.setLongRunningTaskStatus(GemBundles.Tasks,
                    		"reassign_array_task_detail.reassign_array_failed", 
                    		inserts);
            		
                    log.log(CLASSNAME, _METHOD, 
                    		"Failed to reassign array " + arrayID + ", return code = "
                    		+ Integer.toHexString(reassignResult.getCode()));	
                    int returnCode = reassignResult.getCode();
                    
                    InternalException cex = ESSNIUtils.createInternalException(reassignResult);
                    log.logError(CLASSNAME, _METHOD, "reassign arrays error: ", cex);
                    mce.addException(cex);
            	}
                else {
                	task.setLongRunningTaskStatus(GemBundles.Tasks,
	            		"reassign_array_task_detail.reassigned_array", 
	            		inserts);
                	
	                log.log(CLASSNAME, _METHOD, Utils.fp("Successfully assigned array ", 
	                		arrayID.getMArrayNumber()));
                }
            }
            // Re-queries all given arrays under one timestamp and writes each returned MArray to
            // the cache when the cache setting allows it.
            if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                long queryTimeStamp = System.currentTimeMillis();
                List niMArrays = extractQueryResult(mArrayService.getMArrays(arrays), mce,  _METHOD);
                if (niMArrays != null) {
                    Iterator<NIMArray> maIter = niMArrays.iterator();
                    while( maIter.hasNext() ) {
                        NIMArray array = maIter.next();
                        CacheUpdater.updateManagedArray(container, array, queryTimeStamp, false);
                    }
                }
            }
        }
        catch (NIUnsupportedException exc) {
        	log.log(CLASSNAME, _METHOD, "NIUnsupportedException when reassigning arrays");
        	handleNIException(exc, mce);
        }
        catch( NIServerException exc ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when reassigning arrays");
            handleNIException(exc, mce);
        }
        
        if( mce.getSize() > 0 ) {
            // Collected reassign errors are handed over together.
            log.throwError(CLASSNAME, _METHOD, "Reassigning arrays exception: ", mce);
        }
    }
    
    /**
     * Use NIMArrayConfigService.unassign() to unassign a managed array
     * from its extent pool.
     * @param task is the BaseTask performing the unassignment
     * @param array is the NIMArrayID to be unassigned
     * @param poolNumber is the pool the array is assigned to, or negative for a configured array
     */
    public boolean unassignManagedArray(BaseTask task, StorageImageContainer container, NIMArrayID array, int poolNumber) 
    			throws MultipleInternalExceptions, TaskCancelledException {
    	// Unassigns one array, picking message keys by whether the array belongs to a pool, and
    	// reports success as a boolean.
    	String _METHOD = "unassignManagedArray";
    	log.logEntry(CLASSNAME, _METHOD);

        MultipleInternalExceptions mce = new MultipleInternalExceptions();

        NIMArrayConfigService mArrayService = container.getNIServices().getMArrayConfigService();

        String arrayName = ManagedArray.getDisplayName(array);
        // A negative pool number selects the configured-array message keys, which take only the
        // array name as insert.
        boolean unassignConfigedArray = poolNumber < 0;
        String inserts[] = null;
        if (!unassignConfigedArray) {
        	// For a pooled array the message also names the pool: its cached nickname, or e.g.
        	// "P1" for pool 1.
        	ExtentPool pool = container.getExtentPool(poolNumber);
        	String poolName = null;
	        if (pool != null) {
	            poolName = pool.getNickname();
	        }
	        else {
	        	poolName = "P" + poolNumber;
	        }
	        inserts = new String[] {arrayName, poolName};
        }
        else {
        	inserts = new String[] {arrayName};
        }
                
        // The status key follows the same configured-versus-pooled choice that later picks the
        // detail keys.
        task.setLongRunningTaskStatus(GemBundles.Tasks,
        		unassignConfigedArray ? "unassign_array_task_status.unassigning_configed_array" 
        							  : "unassign_array_task_status.unassigning_array", inserts);

        try {
			// A single array is sent as a one-element request.
			NIConfigResult[] unassignResults = 
				mArrayService.unassign(new NIMArrayID[] {array});
            ESSNIUtils.checkForNullResults(unassignResults);
            for( int i = 0; i < unassignResults.length; i++ ) {
                NIConfigResult unassignResult = unassignResults[i];
                NIMArrayID arrayID = (NIMArrayID)unassignResults[i].getResourceID();

                // A failure adds a detail line and is recorded in mce with the array number as
                // context.
                if( !unassignResult.isSuccessful() ) {
                	task.setLongRunningTaskDetail(GemBundles.Tasks,
                			unassignConfigedArray ? "unassign_array_task_detail.unassign_configed_array_failed" 
                								  : "unassign_array_task_detail.unassign_array_failed", 
                								  inserts);
                    
                    log.log(CLASSNAME, _METHOD,
                            "Failed to unassign marray [marray number=" +
                            arrayID.getMArrayNumber() + "], return code = "
                                + Integer.toHexString(unassignResult.getCode()));
                    handleNIResult(unassignResult, mce, "marray number=" + arrayID.getMArrayNumber());
                }
                else {
                    task.setLongRunningTaskDetail(GemBundles.Tasks,
                    		unassignConfigedArray ? "unassign_array_task_detail.unassigned_configed_array" 
                    							  : "unassign_array_task_detail.unassigned_array", 
                    							  inserts);
                    log.log(CLASSNAME, _METHOD, 
                    		"Successfully unassign marray, [marray number=" +
                    				  arrayID.getMArrayNumber());
                }
           
            }
            // The refresh re-reads the one array even when the unassign failed, so the cache
            // reflects its current state.
            if (CacheUpdater.updateCacheWithQueriesDuringTask()) {
                
                // Update NIMArray in the cache.
                long queryTimeStamp = System.currentTimeMillis();
                List niMArrays = extractQueryResult(mArrayService.getMArrays(new NIMArrayID[] {array}), mce,  _METHOD);
                if (niMArrays != null) {
                    Iterator<NIMArray> maIter = niMArrays.iterator();
                    while( maIter.hasNext() ) {
                        NIMArray niArray = maIter.next();
                        CacheUpdater.updateManagedArray(container, niArray, queryTimeStamp, false);
                    }
                }
            }
        }
        catch (NIUnsupportedException exc) {
        	log.log(CLASSNAME, _METHOD, "NIUnsupportedException when unassigning arrays");
        	handleNIException(exc, mce);
        }
        catch( NIServerException exc ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when unassigning arrays");
            handleNIException(exc, mce);
        }

        // Returns true only when nothing was collected in mce; otherwise false after the errors
        // are passed to log.throwError.
        if( mce.getSize() > 0 ) {
        	log.throwError(CLASSNAME, _METHOD, "Unassigning arrays exception: ", mce);
        	return false;
        }
        else {
        	return true;
        }
    }
    
    
    /**
     * Return true if none of the arrays is assigned to the given pool any more;
     * return false if any of them still is, if none were found, or if the query failed
     * @param container the container of the storage image
     * @param oldExtentPoolNumber the pool the arrays were assigned to
     * @param arrayIds the arrays to check
     * @throws MultipleInternalExceptions if the query failed
     */
    public boolean areManagedArraysNotAssignedToPool(StorageImageContainer container, int oldExtentPoolNumber, NIMArrayID[] arrayIds)
    			throws MultipleInternalExceptions {
    	// Checks whether the given arrays have left a pool, e.g. after an unassign or reassign, by
    	// reading their current state from the NI service.
    	String _METHOD="areManagedArraysNotAssignedToPool";
    	log.logEntry(CLASSNAME, _METHOD);
    	MultipleInternalExceptions mce = new MultipleInternalExceptions();        
        NIMArrayConfigService mArrayService = container.getNIServices().getMArrayConfigService();
        
        // Starts true and is cleared by a failed query, an empty reply or any array still in the
        // old pool.
        boolean successful = true;
        try {
        	// One batch query for all IDs, so one failure covers the whole check.
        	NIConfigQueryResult queryResult = mArrayService.getMArrays(arrayIds);
        	ESSNIUtils.checkForNull(queryResult);
            if (!queryResult.isSuccessful()) {
                log.log(CLASSNAME, _METHOD,
                        "Failed to query managed arrays, return code = "
                                + Integer.toHexString(queryResult.getCode()));
                InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(CLASSNAME, _METHOD, "query arrays error: ", cex);
                mce.addException(cex);
            } else {
	            List niMArrays = queryResult.getResourceList();
	            // A null or empty list counts as not confirmed and yields false.
	            if (niMArrays != null && niMArrays.size() != 0) {
		            for(int i = 0; i < niMArrays.size(); i++){
		            	NIMArray arr=(NIMArray)niMArrays.get(i);
		            	// Arrays with no pool ID count as unassigned. Example: old pool 3, arrays
		            	// now in no pool and in pool 5 give true; one array still in pool 3 gives
		            	// false and ends the loop.
		            	if(arr.getExtentPoolID() != null && arr.getExtentPoolID().getExtentPoolNumber() == oldExtentPoolNumber){
		            		successful = false;
		            		break;
		            	}            		            		
		            }
	            }
	            else successful = false;
	          }
        } catch (NIUnsupportedException exc) {
        	log.log(CLASSNAME, _METHOD, "NIUnsupportedException when get unassigned managedArray State");
        	handleNIException(exc, mce);
        } catch( NIServerException exc ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when get unassigned managedArray State");
            handleNIException(exc, mce);
        }
    
        // Any query failure or exception forces false, after the errors go to log.throwError.
        if( mce.getSize() > 0 ) {
            log.throwError(CLASSNAME, _METHOD, "Unassigning arrays exception: ", mce);
            successful = false;
        }
        return successful;
    }
    
    
	/**
	 * Finds the number of spares for an array site in two steps: the site leads to its array ID,
	 * and that array's first site configuration gives the spare count. Returns -1 when a step
	 * finds nothing or fails; failures go to mce and then to log.throwError.
	 */
	public int getNumSpareAfterCreation(
			StorageImageContainer suc, int arraySiteID) throws MultipleInternalExceptions {

		String _METHOD = "getNumSpareAfterCreation";
		MultipleInternalExceptions mce =
		      new MultipleInternalExceptions();
		log.logEntry(CLASSNAME, _METHOD);
		NILogicalConfigurationService logicalConfigurationService =
	            suc.getNIServices().getLogicalConfigurationService();
		NIArraySiteID[] arraySiteIDs = new NIArraySiteID[1];
		// The given site number is paired with the container's ESS ID.
		arraySiteIDs[0] = new NIArraySiteID((NIESSID)suc.getNIResourceID(), arraySiteID);
		
		try {
				NIConfigQueryResult queryResult = logicalConfigurationService.getArraySites(arraySiteIDs);
				// A failed array-site query is handled in the outer else below and the method ends
				// with -1.
				if (queryResult.isSuccessful()){
					List ret = queryResult.getResourceList();
					if (!ret.isEmpty()){
						NIArraySite niArraySite=(NIArraySite) ret.get(0);
		        		NIArrayID niArrayID = niArraySite.getArrayID();
		        		NIArrayID [] niArrayIDs= new NIArrayID[1];
		        		niArrayIDs[0] = niArrayID;

		        		// The array that the site points to is fetched from the same logical
		        		// configuration service.
		        		NIConfigQueryResult arrayIDQueryResult = logicalConfigurationService.getArrays(niArrayIDs);
		        		if (arrayIDQueryResult.isSuccessful()){
		        			List rett = arrayIDQueryResult.getResourceList();	
		        			if(!rett.isEmpty()) {
		        				NIArray niArray = (NIArray) rett.get(0);
		        				NIArraySiteConfiguration [] siteConfig= niArray.getArraySiteConfiguration();
		        				// Only the first site configuration is read, so for an array built
		        				// on one site this is that site's spare count.
		        				return siteConfig[0].getNumSpares();
		        			} else {
		        				// An empty array list is only logged, with no mce entry, so the
		        				// method quietly returns -1.
		        				log.log(CLASSNAME, _METHOD,
		        			            "Fail to get resource list from arrayIDQueryResult\n"); 
		        			}
		        		} else {
		        			log.log(CLASSNAME, _METHOD,
		        	            "Got failure getArrays result, return code = "
		        	                    + Integer.toHexString(arrayIDQueryResult.getCode()));
		        			handleNIResult(arrayIDQueryResult, mce, arrayIDQueryResult.toString());		
		        		}
					} else {
	        			// An empty array-site list is also only logged, with -1 as the result.
	        			log.log(CLASSNAME, _METHOD,
	        	            "Fail to get resource list from getArraySites()\n");
					}
	            }  else {
        			log.log(CLASSNAME, _METHOD,
        	            "Got failure getArrays result, return code = "
        	                    + Integer.toHexString(queryResult.getCode()));
        			handleNIResult(queryResult, mce, queryResult.toString());
        			
	            }
	        } catch (NIUnavailableServerException use) {
	            log.log(CLASSNAME, _METHOD, "NIUnavailableServerException when get unassigned managedArray State");
	            handleNIException(use, mce);
	        } catch (NIUnsupportedException uec) {
	            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when get unassigned managedArray State");
	            handleNIException(uec, mce);
	        } catch (NIUnauthorizedServerException sec) {
	            log.log(CLASSNAME, _METHOD, "NIUnauthorizedServerException when get unassigned managedArray State");
	            handleNIException(sec, mce);
	        } catch( NIServerException nse ) {
	            log.log(CLASSNAME, _METHOD, "NIServerException when get unassigned managedArray State");
	            handleNIException(nse, mce);
	        }
	    
	        if( mce.getSize() > 0 ) {
	            log.throwError(CLASSNAME, _METHOD, "predict RAID10 exception: ", mce);
	        }
	        log.logExit(CLASSNAME, _METHOD, null);
	        // Reached only when no spare count was found; a real count returns from inside the
	        // lookups.
	        return -1;
	}
	
	
	
	/**
	 * Creates a RAID 10 array on the array site whose number is passed as arrayID, through the
	 * logical configuration service. A failed result or exception is collected in mce and passed
	 * to log.throwError.
	 */
	public void createRaid10Array(
			StorageImageContainer suc, int arrayID, String disclaimer) throws InternalException, MultipleInternalExceptions {
		String _METHOD = "createRaid10Array";
		MultipleInternalExceptions mce =
	      new MultipleInternalExceptions();
		log.logEntry(CLASSNAME, _METHOD);
		NILogicalConfigurationService logicalConfigurationService =
            suc.getNIServices().getLogicalConfigurationService();
		try {
			// The array definition pairs the container's ESS ID and the site number with raid_10
			// converted to its NI RAID type; the disclaimer goes through
			// PoolsLogic.getValidDisclaimerInfo.
			NIConfigCreatedResult ret = logicalConfigurationService.createArray(
	        		NIResourceFactory.newArray(
							new NIArraySiteID((NIESSID)suc.getNIResourceID(), arrayID),
							ManagedArray.RaidType.convertToNIRaidType(ManagedArray.RaidType.raid_10)),
							PoolsLogic.getValidDisclaimerInfo(disclaimer));
			// A failed create is logged with its hex return code and recorded through
			// handleNIResult.
			if (!ret.isSuccessful()){
				log.log(CLASSNAME, _METHOD,
				        		        "Got failure createArray result, return code = "
				        		                + Integer.toHexString(ret.getCode()));
				        		handleNIResult(ret, mce, "Fail to createArray in createRaid10Array()");
	        }
            
        } catch (NIUnavailableServerException exc) {
            // Each exception type gets its own log text and then the same handleNIException call
            // into mce.
            log.log(CLASSNAME, _METHOD, "NIUnavailableServerException when create RAID10  generalMArrays " + exc.toString());
            handleNIException(exc, mce);
        } catch( NIUnsupportedException nse ) {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when create RAID10  generalMArrays " + nse.toString());
            handleNIException(nse, mce);
        } catch( NIUnauthorizedServerException use ) {
            log.log(CLASSNAME, _METHOD, "NIUnauthorizedServerException when create RAID10  generalMArrays " + use.toString());
            handleNIException(use, mce);
        } catch( NIServerException sec ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when create RAID10  generalMArrays " + sec.toString());
            handleNIException(sec, mce);
        }
    
        // Any collected error is handed over before the exit log.
        if( mce.getSize() > 0 ) {
            log.throwError(CLASSNAME, _METHOD, "predict RAID10 exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);
        
    }
	
	/**
	 * Deletes the array built on the given array site: the site is looked up, its array ID read,
	 * and that array deleted. A site lookup that returns no entries does nothing and raises no
	 * error.
	 */
	public void deleteRaid10Arrays(StorageImageContainer suc, int arraySiteID) throws MultipleInternalExceptions{
		String _METHOD = "deleteRaid10Arrays";
		MultipleInternalExceptions mce = new MultipleInternalExceptions();
		log.logEntry(CLASSNAME, _METHOD);
		NILogicalConfigurationService logicalConfigurationService =
			                suc.getNIServices().getLogicalConfigurationService();
		try {
			NIESSID essId = (NIESSID) suc.getNIResourceID();
	        // Despite its name, this one-element array holds an NIArraySiteID for the given site
	        // number.
	        NIArraySiteID[] niMArrayIDs = new NIArraySiteID[1];
	        niMArrayIDs[0] = new NIArraySiteID(essId, arraySiteID);
	        NIConfigQueryResult queryResult = logicalConfigurationService.getArraySites(niMArrayIDs);
	        // A failed site lookup goes to the else branch and is recorded in mce.
	        if (queryResult.isSuccessful()){
	        	List result = queryResult.getResourceList();
	        	
	        	if (result.size() > 0) {
	        		NIArraySite arraysite = (NIArraySite) result.get(0);
	        		NIArrayID niArrayID = arraysite.getArrayID();
	        		// The array is deleted by the ID the array site reports.
	        		NIConfigResult ret = logicalConfigurationService.deleteArray(niArrayID);
	        		// A failed delete is logged and recorded in mce with a fixed context message.
	        		if (!ret.isSuccessful()){
	        			log.log(CLASSNAME, _METHOD,
	        			        		        "Got failure deleteArray result, return code = "
	        			        		                + Integer.toHexString(ret.getCode()));
	        			        		handleNIResult(ret, mce, "Fail to deleteArray in deleteRaid10Arrays()");
	        		}
  		
	        	}
	        } else {
        			log.log(CLASSNAME, _METHOD,
        	            "Got failure getArraySites result, return code = "
        	                    + Integer.toHexString(queryResult.getCode()));
        			handleNIResult(queryResult, mce, "Fail to getArraySites in deleteRaid10Arrays()");
        			
	        }
        } catch (NIUnavailableServerException exc) {
            log.log(CLASSNAME, _METHOD, "NIUnavailableServerException when delete RAID10  generalMArrays " + exc.toString());
            handleNIException(exc, mce);
        } catch( NIUnsupportedException nse ) {
            log.log(CLASSNAME, _METHOD, "NIUnsupportedException when delete RAID10  generalMArrays " + nse.toString());
            handleNIException(nse, mce);
        } catch( NIUnauthorizedServerException use ) {
            log.log(CLASSNAME, _METHOD, "NIUnauthorizedServerException when delete RAID10  generalMArrays " + use.toString());
            handleNIException(use, mce);
        } catch( NIServerException sec ) {
            log.log(CLASSNAME, _METHOD, "NIServerException when delete RAID10  generalMArrays " + sec.toString());
            handleNIException(sec, mce);
        }
    
        // Any collected failure, from the lookup, the delete or an exception, is passed to
        // log.throwError.
        if( mce.getSize() > 0 ) {
            log.throwError(CLASSNAME, _METHOD, "predict RAID10 exception: ", mce);
        }
        log.logExit(CLASSNAME, _METHOD, null);

	}
	
	/**
	 * Predicts the spare count per array for RAID 10. Arrays of disk class ssd_hp are worked out
	 * from cached drive counts with no NI call; all others are asked of the NI service in one
	 * batch. Returns a map keyed by NIMArrayID, or null after a failed query.
	 */
	public Map<NIMArrayID, Integer> predictSpareForRAID10(StorageImageContainer suc, List<MArrayBalanceBean> arraysToPredictSpare, DriveTypeBean driveType) throws MultipleInternalExceptions { 	
		
		String _METHOD = "predictSpareForRAID10";
		log.logEntry(CLASSNAME, _METHOD);
        MultipleInternalExceptions mce =
		      new MultipleInternalExceptions();
        NIMArrayConfigService mArrayService =
        	suc.getNIServices().getMArrayConfigService();
        // The container's NIESSID is combined with each bean's ID to form the map keys and query
        // IDs.
        NIESSID essId = (NIESSID) suc.getNIResourceID();
        // Only the drive type's disk class picks the branch; the beans' contents beyond their IDs
        // are not read here.
        if (driveType.getType().getDiskClass() == ManagedArray.DiskClass.ssd_hp) {
        	// Predict Spare for Bluehawk
        	log.log(CLASSNAME, _METHOD, "Predict Spare for Bluehawk");
        	Map<NIMArrayID, Integer> spareResult = new HashMap<NIMArrayID, Integer>();
            
        	for(MArrayBalanceBean mbb : arraysToPredictSpare) {
            	
            	NIMArrayID key = new NIMArrayID(essId, mbb.getId());
            	// Each array must already be in the cache, since its spare, parity and data counts
            	// are read from it.
            	ManagedArray ma = suc.getManagedArray(mbb.getId());
            	// Example: 1 spare + 1 parity + 5 data gives 7, so 1 spare is predicted; 8 drives
            	// give 0.
            	int ddm = ma.getNumSpares() + ma.getNumParity() + ma.getNumData();
            	int spareValue;
            	if(ddm == 7) spareValue = 1;
            	else spareValue = 0;
            	// put replaces any earlier entry, so a repeated ID keeps the value from its last
            	// bean.
            	spareResult.put(key, spareValue);
        	}
        	return  spareResult;
        } else {
        // Predict NON Bluehawk Spare 
        	try {
	            log.log(CLASSNAME, _METHOD, "Predict Spare for none Bluehawk");
	            // IDs are built in list order, one per bean.
	            NIMArrayID[] niMArrayIDs = new NIMArrayID[arraysToPredictSpare.size()];
	            for (int i = 0; i < niMArrayIDs.length; i++) {
	                niMArrayIDs[i] = new NIMArrayID(essId, arraysToPredictSpare.get(i).getId());
	            }
	            
	            // A single batch call covers every array.
	            NIMArrayPredictResult[] result = mArrayService.queryPredictedSparing(niMArrayIDs);
	            ESSNIUtils.checkForNullResults(result);
	            // Only the first result's success decides the outcome; when it succeeded, the
	            // whole result array is converted by
	            // PredictArrayAssignmentForRaid10.arrayConvertToMap.
	            if( result.length > 0 && result[0].isSuccessful()) {   
	            	Map<NIMArrayID, Integer> spareMapResult = PredictArrayAssignmentForRaid10.arrayConvertToMap(result);
	            	return spareMapResult;
	            }
	            else {
	            	log.log(CLASSNAME, _METHOD,
	 	                    "Got failure queryPredictedSparing result, return code = "
	 	                            + Integer.toHexString(result[0].getCode()));
	 	            // The first result's failure is recorded in mce, and the method goes on to
	 	            // log.throwError.
	 	            handleNIResult(result[0], mce, result[0].toString());
	            }
	       }
	       catch( NIServerException exc ) {
	           log.log(CLASSNAME, _METHOD, "NIServerException when predict RAID10 for generalMArrays " + exc.toString());
	           handleNIException(exc, mce);
	       }
	       
	       if( mce.getSize() > 0 ) {
	           log.throwError(CLASSNAME, _METHOD, "predict RAID10 exception: ", mce);
	       }
	       log.logExit(CLASSNAME, _METHOD, null);
	       // Null is returned after a failed prediction or a server exception.
	       return null;
        	
        }
            
     }
	
    /**
     * Decides whether RAID 5 is allowed for the array's drive type. Drives under 1 TB are allowed
     * at once; larger drives are allowed only when the storage image reports status value 2 from
     * supportRAID5LE1TB.
     */
    public boolean isRaid5EligibleForNewModel(StorageImageContainer suc, ManagedArray ma) {
    	log.logEntry(CLASSNAME, "isRaid5EligibleForNewModel");
    	
    	String _METHOD = "isRaid5EligibleForNewModel";
	    // Built with getName(), so unlike CLASSNAME it has no "class " prefix; only the exception
	    // log lines use it.
	    String _CLASS = ESSNIAdapter_ManagedArray.class.getName();

        // Errors are collected here but never thrown or returned, so a failed query or exception
        // simply yields false.
        MultipleInternalExceptions mce = new MultipleInternalExceptions();

    	// Drive capacity is in MB and converted to TB; any value below 1 returns true with no NI
    	// call.
    	if (CapacityUtils.convertMBtoTB(ma.getDriveType().getDiskCapacity()) < 1) return true;
    	// Check whether the RAID5_ARRAY_LARGE_CAP_ENABLED (2) RPQ is reported
        NILogicalConfigurationService niConfigService =
            suc.getNIServices().getLogicalConfigurationService();
        NIESSID essID = (NIESSID)suc.getNIResourceID();
        

        try {
        	// Queries the storage image's status list for this ESS.
        	NIConfigQueryResult queryResult = niConfigService.supportRAID5LE1TB(essID);
        	ESSNIUtils.checkForNull(queryResult);
        	if( !queryResult.isSuccessful() ) {
            	log.log(CLASSNAME, _METHOD,
                        "Failed to query rpq for raid 5, return code = "
                                + Integer.toHexString(queryResult.getCode()));
                InternalException cex = ESSNIUtils.createInternalException(queryResult);
                log.logError(_METHOD, "query large capacity RPQ Failed: ", cex);
                mce.addException(cex);
     
            } else {
            	List status = queryResult.getResourceList();

               	if (status != null) {
    				// The resource list is read as Integer values; the first value equal to 2
    				// returns true.
    				for (Integer ss : (List<Integer>)status) {
    					if ( ss.intValue() == 2) {  // RAID5_ARRAY_LARGE_CAP_ENABLED
    						log.logExit(CLASSNAME, _METHOD, "RAID5_ARRAY_LARGE_CAP_ENABLED for " +
    								"array= " + ma.getId());
    						return true;
    						
    					}
    				}
    			}

            }
        	
        } catch (NIUnavailableServerException exc) {
            // Each exception type is logged under _CLASS and recorded in the local mce, then the
            // method falls through to false.
            log.log(_CLASS, _METHOD, "NIUnavailableServerException in getSupportedRaidTypesByArray");
            handleNIException(exc, mce);
        }
        catch (NIUnsupportedException exc) {
            log.log(_CLASS, _METHOD, "NIUnsupportedException in getSupportedRaidTypesByArray");
            handleNIException(exc, mce);
        }
        catch (NIUnauthorizedServerException exc) {
            log.log(_CLASS, _METHOD, "NIUnauthorizedServerException in getSupportedRaidTypesByArray");
            handleNIException(exc, mce);
        }
        catch( NIServerException exc ) {
            log.log(_CLASS, _METHOD, "NIServerException in getSupportedRaidTypesByArray");
            handleNIException(exc, mce);
        }

        log.logExit(CLASSNAME, _METHOD, "Raid 5 is not eligible for " +
        		"array= " + ma.getId());
        
    	// Reached when the query failed, an exception occurred or no status value 2 was reported.
    	return false;
    }
    
    

}
