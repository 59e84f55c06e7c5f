/*
 * Presents array sites, together with any array, rank and drive records found for them, as
 * NIMArray objects and carries out mArray configuration requests by turning them into array and
 * rank operations on the shared logical-configuration agent or into actions on rank and array-site
 * resources. Lookups funnel into convertMArrayAttributes, which chooses one numeric config state
 * from the rank, else the array, else the array site. The single-pool assign is a staged pipeline
 * over one mutable list: each stage drops the mArrays it fails and returns their failure results,
 * so later stages only touch survivors. The two-pool assign and both predictAssignment variants
 * first work out spare and extent figures, then split the mArrays between rank groups 0 and 1 with
 * a balancing heuristic. Backend error codes are remapped through a properties table loaded once
 * when the class initialises.
 */
package com.ibm.storage.ess.ni.agent.sfiserver;

import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.agent.common.NIConfigServiceAgent;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIArraySiteConverter;
import com.ibm.storage.ess.ni.agent.common.convert.logical.NIRankConverter;
import com.ibm.storage.ess.ni.agent.common.convert.physical.NIDDMConverter;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIMArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIMArrayExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIPoolCapacityPredictionResult;
import com.ibm.storage.ess.ni.application.results.NIQueryMArrayVolumesResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIMArrayQueryException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIDeviceAdapterPairID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIMArrayID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIMArrayAllowMultiDiskTypeAssign;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignOption;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignRelease;
import com.ibm.storage.ess.ni.option.config.NIMArrayAssignReserved;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.option.config.NIReserveWithDepopStop;
import com.ibm.storage.ess.ni.resource.NIArraySiteImpl;
import com.ibm.storage.ess.ni.resource.NIMArrayImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIMArrayExtentUsageResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolCapacityPredictionResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryMArrayVolumesResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryPredictedCapacityResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryPredictedSparingResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Singleton agent. Per-request data lives in local lists and maps. The only shared state is the
 * static code-conversion table and the logical agent reference, so concurrent calls share nothing
 * mutable except what that agent and the server hold.
 */
public class NIMArrayConfigServiceAgent extends NIConfigServiceAgent implements NIMArrayConfigService {
	
	private static final SmartLogger logger = new SmartLogger(NIMArrayConfigServiceAgent.class,false);
	
	/**
	 * Measured in seconds; waitForRankReady multiplies it by 1000, so each assign waits at most
	 * 300 s in total for new ranks.
	 */
	private static final int WAITING_RANK_READY_TIME_OUT = 300;
	/**
	 * Sizes every per-rank-group array in this class and is the exact number of pools the two-pool
	 * assign accepts. Steps that place mArrays in pairs also use it as the pair size, which ties
	 * their indexing to groups 0 and 1.
	 */
	private static final int TOTAL_RANK_GROUP_NUMBER = 2;

	/**
	 * First dimension of the daCapacity table in spreadHomogeneousArrays. A DA pair number of 32
	 * or more from getDaPair would index past that table and throw ArrayIndexOutOfBoundsException.
	 */
	private static final int MAX_DA_PAIRS = 32;

	/**
	 * Captured once when the singleton is built. Every array, rank, pool and volume operation
	 * below goes through this object.
	 */
	private NILogicalConfigurationServiceAgent logicalServiceAgent = NILogicalConfigurationServiceAgent.getInstance();
	
	private static final String BECODE_CONVERTER_FILE_NAME = "NIMArrayErrorCodeConverter.properties"; //$NON-NLS-1$
	/**
	 * Keys are upper-case hexadecimal forms of original codes and values are hexadecimal
	 * replacement codes; transferToMArrayCode is the only reader. The table stays empty if the
	 * resource is missing.
	 */
	private static Properties beCodeConverter = new Properties();
	private static NIMArrayConfigServiceAgent marrayAgent = null;
	static{
		// Loads the table from a resource in this class's own package. A missing resource is
		// skipped without error. Load failures are only logged, so class initialisation never
		// fails here, and codes then pass through transferToMArrayCode unchanged.
		InputStream beConverterStream = null;
		try{
			beConverterStream = NIMArrayConfigServiceAgent.class.getResourceAsStream(BECODE_CONVERTER_FILE_NAME);
			if(beConverterStream != null){
				beCodeConverter.load(beConverterStream);
			}
		}catch(Exception e){
			logger.error("loading BECode Converter file " + BECODE_CONVERTER_FILE_NAME + " fail."); //$NON-NLS-1$ //$NON-NLS-2$
			logger.throwable(e);
		}finally{
			// Closes the stream on success and on failure. A close error is logged and does not
			// undo the entries already loaded.
			if(beConverterStream != null){
				try {
					beConverterStream.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}
	}
	
	/**
	 * Private so that getInstance is the only way to obtain the agent.
	 */
	private NIMArrayConfigServiceAgent(){}
	
	/**
	 * Synchronized lazy creation, so concurrent first calls still produce a single instance per
	 * class loader.
	 */
	public static synchronized NIMArrayConfigServiceAgent getInstance(){
		if(marrayAgent == null){
			marrayAgent = new NIMArrayConfigServiceAgent();
		}
		return marrayAgent;
	}

	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Passes null raid type and null options. createArrays then picks each mArray's raid type
		// from its disk class, no reserve or release step runs, and the multi-disk-type check
		// stays active.
		return assign(pool, mArrayIds, null, null);
	}

	/**
	 * Runs the assign pipeline in a fixed order: query mArrays and the pool, validate state and
	 * extent type, check disk-type mixing, create arrays, create ranks, wait for the new ranks,
	 * optionally reserve or release, then assign. Each stage removes the mArrays it fails from the
	 * shared list and contributes their failure results. Whatever is left at the end gets a
	 * success result. Results therefore come back grouped by stage, not in request order. Query
	 * failures before any change give one failure per requested ID through failWithError.
	 */
	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIRaidType raidType, NIMArrayAssignOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List resultList = new ArrayList();
		//1.Query the mArray
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIds);
		// Before anything is changed, a failed lookup fails every requested ID with the query's
		// code instead of returning partial results.
		if(!mArrayQueryResult.isSuccessful()){
			logger.error("Failed to query mArray: " + mArrayQueryResult); //$NON-NLS-1$
			return (NIConfigResult[])failWithError(mArrayIds, mArrayQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		List mArrays = mArrayQueryResult.getResourceList();
		
		//2.Query the pool info, get the extent type and rank group of the pool
		NIConfigQueryResult poolQueryResult = logicalServiceAgent.getExtentPools(new NIExtentPoolID[]{pool});
		if(!poolQueryResult.isSuccessful()){
			logger.error("Failed to query target extent pool. " + poolQueryResult);
			return (NIConfigResult[])failWithError(mArrayIds, poolQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		// A successful query that finds no pool is turned into a fixed failure code for every
		// requested ID.
		if(poolQueryResult.getResourceList().size() == 0){
			logger.error("The pool " + pool + " does not exist.");
			return (NIConfigResult[])failWithError(mArrayIds, -1099614971, NIConfigResultImpl.class, NIConfigResult.class);
		}
		// Only the first pool in the result is used. Its extent type drives checkBeforeAssign and
		// createRanks, and its encryption group feeds rank creation.
		NIExtentPool extentPool = (NIExtentPool)poolQueryResult.getResourceList().get(0);
		
		//3.  Check the config state and the extent type for each mArray
		resultList.addAll(checkBeforeAssign(mArrays, extentPool));
		
		//4. check option NIMArrayAllowMultiDiskTypeAssign is specified, if not, check whether mArrays of differing disk types exist.
		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)){
			// Without NIMArrayAllowMultiDiskTypeAssign, the request is refused if it would leave
			// the pool with two or more disk types. For example, a pool holding type A plus a
			// request of type B gives a union of 2 and fails, and so does an empty pool with a
			// request mixing A and B. A pool that already holds two or more types skips the check.
			// Only mArrays that survived checkBeforeAssign are counted.
			NIConfigQueryResult qMArrayResult = getMArrays(pool);
			if(!qMArrayResult.isSuccessful()){
				logger.error("Failed to query mArrays in the target pool.");
				return (NIConfigResult[])failWithError(mArrayIds, qMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
			}
			Set typesInPool = getDiskTypes(qMArrayResult.getResourceList());
			// Testing the pool's own count first lets an already mixed pool take further types
			// without failing.
			if(typesInPool.size() < 2){
				//Check target mArray types
				typesInPool.addAll(getDiskTypes(mArrays));
				if(typesInPool.size() >= 2){
					logger.error("The assign request will result in a multitiers pool and option NIMArrayAllowMultiDiskTypeAssign is not specified");
					return (NIConfigResult[])failWithError(mArrayIds, -1099614970, NIConfigResultImpl.class, NIConfigResult.class);
				}
			}
		}
		
		//5. Create NIArrays
		resultList.addAll(createArrays(mArrays, raidType));
		
		//6. Create NIRanks
		List mArrayWithNewRank = new ArrayList();
		// createRanks fills mArrayWithNewRank with just the mArrays whose ranks it created.
		// Existing ranks are never polled in the next step.
		resultList.addAll(createRanks(mArrays, extentPool, mArrayWithNewRank));
		
		//7.wait for newly added NIRank to ready
		resultList.addAll(waitForRankReady(mArrays, mArrayWithNewRank));
		
		//8 reserve/release ranks
		if(NIOption.isOptionPresent(options, NIMArrayAssignReserved.Option)){
			// If both options are present, reserve wins because the release branch is an else.
			logger.debug_general("NIMArrayAssignReserved option specified, reserve ranks");
			resultList.addAll(reserveRanks(mArrays));
		}else if(NIOption.isOptionPresent(options, NIMArrayAssignRelease.Option)){
			logger.debug_general("NIMArrayAssignRelease option specified, release ranks");
			resultList.addAll(releaseRanks(mArrays));
		}
		
		//9. Invoke RAS assign
		resultList.addAll(assignRanks(extentPool, mArrays));
		
		// Every mArray still in the list gets a success entry. That includes mArrays whose rank
		// was already in this pool, which assignRanks leaves in place.
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			resultList.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
		}
		
		// The runtime array type is the implementation class. The cast to the interface array type
		// is valid because that class is used as an NIConfigResult throughout this method.
		return (NIConfigResult[])resultList.toArray(new NIConfigResultImpl[resultList.size()]);
	}

	/**
	 * Keeps only mArrays whose config state is 0, 2, 3 or 56 and whose existing extent type, if
	 * any, is in the same family (FB or CKD) as the pool's. Failures are removed from the caller's
	 * list through the iterator, so every later stage skips them. A null extent type on the mArray
	 * skips the family check.
	 */
	private List checkBeforeAssign(List mArrays, NIExtentPool pool){
		List resultList = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			// The state test comes first. An mArray in a disallowed state gets only the state
			// failure code, even if its extent type would also mismatch.
			if((mArray.getConfigState() != 2)
				&& (mArray.getConfigState() != 56)
				&& (mArray.getConfigState() != 0)
				&& (mArray.getConfigState() != 3)){
				logger.error("The state of mArray "+mArray.getID()+"is not valid:[" + mArray.getConfigState() + "]");
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614964L));
				itr.remove();
			}else if((mArray.getExtentType() != null)
					&& !((pool.getExtentType() instanceof NIExtentTypeFB) && (mArray.getExtentType() instanceof NIExtentTypeFB))
					&& !((pool.getExtentType() instanceof NIExtentTypeCKD) && (mArray.getExtentType() instanceof NIExtentTypeCKD))
					){
				logger.error("The extent type of existing rank on mArray " + mArray.getID() 
						+ " does not match the extent type of target pool");
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614967L));
				itr.remove();
			}
		}
		return resultList;
	}
	
	/**
	 * Maps the disk class to a default RAID level: classes 1, 4, 6 and 10 give RAID 5, and classes
	 * 2, 5 and 7 give RAID 6. Any other class is logged and null is returned, and callers pass
	 * that null on as the raid type.
	 */
	private NIRaidType determinRaidType(NIMArray mArray){
		switch(mArray.getDiskClass()){
		case 1:
		case 4:
		case 6:
		case 10:
			return NIRaidType5.Option;
		case 2:
		case 5:
		case 7:
			return NIRaidType6.Option;
		default:
			logger.warning("unsupported diskClass: "+mArray.getDiskClass());
			return null;
		}
	}
	
	/**
	 * Makes sure every surviving mArray has an array of the wanted raid type. A missing array is
	 * created. An existing array of another type is deleted and recreated, but only while its
	 * status is 1; otherwise the mArray fails. An existing array of the right type is left alone.
	 * New array IDs are written back onto the mArray objects for createRanks.
	 */
	private List createArrays(List mArrays, NIRaidType raidType) throws NIServerException{
		List resultList = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			NIRaidType arrayRaidType;
			// An explicit raid type applies to every mArray in the request. A null one falls back
			// to each mArray's own disk-class default.
			if(raidType == null){
				arrayRaidType = determinRaidType(mArray);
			}else{
				arrayRaidType = raidType;
			}
			
			if(mArray.getArrayID() == null){
				logger.debug_general("Trying to create array on : " + mArray);
				NIArray array = NIResourceFactory.newArray(mArray.getArraySiteID(), arrayRaidType);
				NIConfigCreatedResult r = logicalServiceAgent.createArray(array);
				if(! r.isSuccessful()){
					logger.error("Failed to create array on : " + mArray.getID());
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
					itr.remove();
				}else{
					logger.debug_general("Array " + r.getResourceID() + " created on " + mArray.getID());
					// Recording the new ID on the in-memory mArray is what lets createRanks build
					// the rank over this array without querying it again.
					mArray.setArrayID((NIArrayID)r.getResourceID());
				}
				
			}else{
				NIArray array = mArray.getArray();
				// Compares against the full array object, not the mArray's own raid-type field, so
				// the check also works for arrays that have no rank yet.
				if(!array.getRaidType().equals(arrayRaidType)){
					logger.debug_general("The raid type["+array.getRaidType()+"] of existing array on mArray " + mArray.getID() 
							+ " does not match the raid type requested["+arrayRaidType+"]");
					// Only status 1 permits replacing the array. Any other status fails the mArray
					// with a fixed code and leaves the array untouched.
					if(array.getArrayStatus() != 1){
						logger.error("The status of " + array.getID()  + " is not STATUS_UNASSIGNED, but raid type not match, fail.");
						resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614968L));
						itr.remove();
					}else{
						logger.debug_general("The status of " + array.getID() + " is STATUS_UNASSIGNED, will recreate the array.");
						// The old array is deleted before the new one is created. If deletion
						// fails, the mArray is dropped and the continue skips creation for it.
						NIConfigResult rArray = logicalServiceAgent.deleteArray(mArray.getArrayID());
						if(!rArray.isSuccessful()){
							logger.error("Failed to delete array on " + mArray.getID());
							resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rArray.getCode())));
							itr.remove();
							continue;
						}
						// If recreation fails after a successful delete, the mArray is dropped and
						// is left without an array.
						array = NIResourceFactory.newArray(mArray.getArraySiteID(), arrayRaidType);
						rArray = logicalServiceAgent.createArray(array);
						if(!rArray.isSuccessful()){
							logger.error("Failed to recreate array on " + mArray.getID());
							resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rArray.getCode())));
							itr.remove();
						}else{
							logger.debug_general("Array " + rArray.getResourceID() + " re-created on " + mArray.getID());
							mArray.setArrayID((NIArrayID)rArray.getResourceID());
						}
					}
				}else{
					logger.debug_general("Array " + array.getID() + " already exists on : " + mArray);
				}
			}
		}
		return resultList;
	}
	
	/**
	 * Creates a rank over each array that lacks one. The rank takes the pool's extent type and the
	 * ID of the pool's encryption group. It relies on createArrays having set an array ID on every
	 * surviving mArray. mArrays that already have a rank are kept without a new rank being
	 * created.
	 */
	private List createRanks(List mArrays, NIExtentPool pool, List mArrayWithNewRank) throws NIServerException{
		List resultList = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			if(mArray.getRankID() == null){
				logger.debug_general("Trying to create rank on : " + mArray);
				// Builds the rank from the array ID recorded by createArrays, so this stage must
				// run after it.
				NIRank rank = NIResourceFactory.newRank(new NIArrayID[]{mArray.getArrayID()}, pool.getExtentType(), pool.getEncryptionGroupID().getID());
				NIConfigCreatedResult r = logicalServiceAgent.createRank(rank);
				if(!r.isSuccessful()){
					logger.error("Failed to create rank on : " + mArray.getID());
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
					itr.remove();
				}else{
					//add the new created rank to waiting list
					logger.debug_general("Rank " + r.getResourceID() + " created on " + mArray.getID());
					mArray.setRankID((NIRankID)r.getResourceID());
					// Only successfully created ranks join the waiting list. A failed creation is
					// reported here and never polled.
					mArrayWithNewRank.add(mArray);
				}
			}else{
				logger.debug_general("Rank " + mArray.getRankID() + " already exists on : " + mArray);
			}
		}
		return resultList;
	}
	
	/**
	 * Polls the new ranks until each leaves states 1 and 9, or until the 300 s deadline. A rank
	 * that reaches state 2 counts as ready. Any other state ends its wait with a failure, and so
	 * does the timeout. Afterwards every mArray with a failure result here is removed from mArrays
	 * so that reserve, release and assign skip it. The waiting list is emptied as ranks settle.
	 */
	private List waitForRankReady(List mArrays, List waitingList) throws NIServerException{
		List resultList = new ArrayList();
		long start = System.currentTimeMillis();
		long sleepTime = 10000L;
		// With sleeps of 10, 20, 40 and 80 s, the elapsed time reaches 150 s. The next 160 s sleep
		// is cut to the remaining 150 s, so there are at most five polls before the deadline.
		while(!waitingList.isEmpty() && (System.currentTimeMillis() - start < 1000L * WAITING_RANK_READY_TIME_OUT)){
			try {
				long current = System.currentTimeMillis();
				// maxWaiting is the time left before the deadline. It caps each sleep so the final
				// poll lands at the deadline instead of beyond it.
				long maxWaiting = 1000L * WAITING_RANK_READY_TIME_OUT - (current - start);
				logger.debug_general("Waiting for rank ready. Time elapsed:"+(current - start));
				// An interrupt only cuts the current sleep short. Polling goes on until the
				// waiting list is empty or the deadline passes.
				Thread.sleep(sleepTime > maxWaiting ? maxWaiting : sleepTime);
				sleepTime *=2;
			} catch (InterruptedException e) {
			}
			List ranks = new ArrayList();
			Iterator itr = waitingList.iterator();
			while(itr.hasNext()){
				NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
				ranks.add(mArray.getRankID());
			}
			logger.debug_general("Querying " + ranks);
			// The ID list is rebuilt each round from the mArrays still waiting, so settled ranks
			// are not queried again.
			NIConfigQueryResult r = logicalServiceAgent.getRanks((NIRankID[])ranks.toArray(new NIRankID[ranks.size()]));
			if(r.isSuccessful()){
				Iterator i = r.getResourceList().iterator();
				while(i.hasNext()){
					NIRank rank = (NIRank)i.next();
					// States 1 and 9 mean keep waiting. Any other state, ready or not, removes the
					// rank from the waiting list.
					if((rank.getConfigurationState() == 1)
						|| (rank.getConfigurationState() == 9)){
						continue;
					}else{
						Iterator itr1 = waitingList.iterator();
						while(itr1.hasNext()){
							NIMArrayImpl mArray = (NIMArrayImpl)itr1.next();
							// Matching is by rank ID, so every waiting mArray whose rank is this
							// one is settled by the same result.
							if(mArray.getRankID().equals(rank.getID())){
								itr1.remove();
								//only CONFIGURING is expected here for a newly created rank
								if(rank.getConfigurationState() != 2){
									logger.error("configuration state [" + rank.getConfigurationState() + "] is neither UNASSIGNED nor CONFIGURING, " + 
											"some error happened in RAS, will not waiting for " + rank.getID() + " anymore.");
									resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614966L));
								}
							}
						}
					}
				}
			}else{
				//a failed query is ignored, keep waiting
				logger.warning("Failed to query rank state while waiting for rank to ready: " + r + ". Just ignore and continue waiting");
			}
		}
		// Anything still on the waiting list here ran out of time and gets the timeout code.
		Iterator itr = waitingList.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			logger.error("Timed out waiting for rank " + mArray.getRankID() + " ready in " + mArray);
			resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614965L));
		}
		// Prunes mArrays by ID against this stage's failures only. Both the "wrong state" and the
		// "timed out" cases are excluded from later stages.
		Iterator itr1 = mArrays.iterator();
		while(itr1.hasNext()){
			NIMArray mArray = (NIMArray)itr1.next();
			Iterator i = resultList.iterator();
			while(i.hasNext()){
				NIConfigResult r = (NIConfigResult)i.next();
				if(mArray.getID().equals(r.getResourceID())){
					itr1.remove();
				}
			}
			
		}
		return resultList;
	}
	
	/**
	 * Reserves each rank separately with the depopulation-stop option and reads only the first
	 * entry of the returned array. A failure drops that mArray from the pipeline with the remapped
	 * code.
	 */
	private List reserveRanks(List mArrays) throws NIServerException{
		List resultList = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			logger.debug_general("reserving rank "+mArray.getRankID());
			// One rank per call keeps each result tied to its own mArray, which makes the [0]
			// index correct.
			NIConfigResult r = logicalServiceAgent.reserveRank(new NIRankID[]{mArray.getRankID()}, NIReserveWithDepopStop.option)[0];
			if(!r.isSuccessful()){
				logger.error("failed to reserve " + mArray.getRankID()+". "+r);
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
				itr.remove();
			}
		}
		return resultList;
	}
	
	/**
	 * Releases each rank separately. A failure removes the mArray from the pipeline with the
	 * remapped code, as in reserveRanks.
	 */
	private List releaseRanks(List mArrays) throws NIServerException{
		List resultList = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			logger.debug_general("releasing rank "+mArray.getRankID());
			NIConfigResult r = logicalServiceAgent.releaseRank(mArray.getRankID());
			if(!r.isSuccessful()){
				logger.error("failed to release " + mArray.getRankID()+". "+r);
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
				itr.remove();
			}
		}
		return resultList;
	}
	
	/**
	 * Puts each rank in the target pool. With no pool it calls the logical agent. If it is already
	 * in this pool it does nothing and the mArray later counts as a success. If it is in another
	 * pool it fails with a fixed code and nothing is moved.
	 */
	private List assignRanks(NIExtentPool pool, List mArrays) throws NIServerException{
		List resultList = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			// The mArray's pool ID still comes from the original query, so ranks created during
			// this request are in the null-pool branch.
			if(mArray.getExtentPoolID() == null){
				logger.debug_general("assigning rank "+mArray.getRankID()+" to " + pool.getID());
				NIConfigResult r = logicalServiceAgent.assignRanks(pool, new NIRankID[]{mArray.getRankID()})[0];
				if(! r.isSuccessful()){
					logger.error("failed to assign " + mArray.getRankID()+". "+r);
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
					itr.remove();
				}
			}else if(mArray.getExtentPoolID().equals(pool.getID())){
				logger.debug_general("Rank " +mArray.getRankID()+" is already assigned to "+ pool.getID()+". will do nothing");
			}else{
				logger.error("Rank " +mArray.getRankID()+" is already assigned to some other pool:" + mArray.getExtentPoolID()+". will fail.");
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614963L));
				itr.remove();
			}
		}
		return resultList;
	}

	/**
	 * redistributeVolumes always throws NIUnsupportedException and changes nothing.
	 */
	@Override
	public NIConfigResult redistributeVolumes(NIExtentPoolID pool) throws NIServerException {
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	/**
	 * Uses the array site number as the mArray number on the same image, so site 5 gives mArray 5.
	 * toArraySiteID is its exact inverse, and all ID translation in this class relies on that
	 * one-to-one numbering.
	 */
	private static NIMArrayID toMArrayID(NIArraySiteID asID){
		return new NIMArrayID(asID.getESS(), asID.getArraySiteNumber());
	}
	
	/**
	 * Inverse of toMArrayID. mArray number N maps back to array site N on the same image.
	 */
	private static NIArraySiteID toArraySiteID(NIMArrayID maID){
		return new NIArraySiteID(maID.getESS(), maID.getMArrayNumber());
	}

	/**
	 * Builds one failed result per given ID, all carrying the same code, using reflection so the
	 * same helper serves several result types. The array's runtime component type is
	 * interfaceClass, which is what makes the callers' casts to NIConfigResult[] or
	 * NIPoolCapacityPredictionResult[] valid. The implementation class must offer a public
	 * constructor taking (NIResourceID, boolean, long).
	 */
	private NIResult[] failWithError(NIResourceID[] resourceIDs, int errorCode, Class resultImplClass, Class interfaceClass){
		NIResult[] results = (NIResult[])Array.newInstance(interfaceClass, resourceIDs.length);
		Constructor c = null;
		try {
			// Looks up the constructor with primitive boolean and long parameter types.
			// Boolean.TYPE and Long.TYPE match primitive parameters, not their wrapper classes.
			c = resultImplClass.getConstructor(new Class[]{NIResourceID.class, Boolean.TYPE, Long.TYPE});
		} catch (Exception e) {
			logger.error("Failed to get constructor of result class");
			logger.throwable(e);
			return null;
		}
		try{
			for(int i=0; i<resourceIDs.length; i++){
				// The int code is boxed as a Long. Reflection then unboxes it into the primitive
				// long parameter.
				results[i] = (NIConfigResult)c.newInstance(new Object[]{resourceIDs[i], Boolean.FALSE, new Long(errorCode)});
			}
		}catch(Exception e){
			logger.error("Failed to construct result object of "+resultImplClass);
			logger.throwable(e);
		}
		return results;
	}
	
	/**
	 * Assigns mArrays across two pools in different rank groups. It checks the pools, predicts
	 * each mArray's spares and extents, reports mArrays already in either pool as successes, and
	 * places the rest with spreadHomogeneousArrays. Each group's list is then passed to the
	 * single-pool assign, and all results are combined. Any validation failure before placement
	 * fails every requested ID with one code.
	 */
	@Override
	public NIConfigResult[] assign(NIExtentPoolID[] poolIDs,
			NIMArrayID[] mArrayIDs, NIMArrayAssignOption[] options)
			throws NIServerException {
		List finalResult = new ArrayList();
		// Exactly two pool IDs are required. Any other count fails every requested ID before any
		// query is made.
		if(poolIDs.length != TOTAL_RANK_GROUP_NUMBER){
			return (NIConfigResult[])failWithError(mArrayIDs, -1099614962, NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		//0. query pool. Check and retrieve those pools.
		NIExtentPool[] pools = new NIExtentPool[TOTAL_RANK_GROUP_NUMBER];
		NIConfigQueryResult epQueryResult0 = logicalServiceAgent.getExtentPools(new NIExtentPoolID[]{poolIDs[0]});
		if(! epQueryResult0.isSuccessful()){
			logger.error("Failed to query extent pool." + epQueryResult0);
			return (NIConfigResult[])failWithError(mArrayIDs, epQueryResult0.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		if(epQueryResult0.getResourceList().size() == 0){
			logger.error("The extent pool" + poolIDs[0]+" does not exist");
			return (NIConfigResult[])failWithError(mArrayIDs, -1099614971, NIConfigResultImpl.class, NIConfigResult.class);
		}
		NIExtentPool pool0 = (NIExtentPool)epQueryResult0.getResourceList().get(0);
		
		NIConfigQueryResult epQueryResult1 = logicalServiceAgent.getExtentPools(new NIExtentPoolID[]{poolIDs[1]});
		if(! epQueryResult1.isSuccessful()){
			logger.error("Failed to query extent pool." + epQueryResult1);
			return (NIConfigResult[])failWithError(mArrayIDs, epQueryResult1.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		if(epQueryResult1.getResourceList().size() == 0){
			logger.error("The extent pool" + poolIDs[1]+" does not exist");
			return (NIConfigResult[])failWithError(mArrayIDs, -1099614971, NIConfigResultImpl.class, NIConfigResult.class);
		}
		NIExtentPool pool1 = (NIExtentPool)epQueryResult1.getResourceList().get(0);
		
		//validate extent pool
		if(!pool0.getExtentType().equals(pool1.getExtentType())){
			logger.error("The extent type of Extent pools do not match.");
			return (NIConfigResult[])failWithError(mArrayIDs, -1099614961, NIConfigResultImpl.class, NIConfigResult.class);
		}
		NIExtentType extentType = pool0.getExtentType();
		
		// The two pools must be in different rank groups. pools[] is then indexed by rank group,
		// which assumes the two groups are 0 and 1.
		if(pool0.getRankGroup() == pool1.getRankGroup()){
			logger.error("Extent pools do not belong to differing rank groups.");
			return (NIConfigResult[])failWithError(mArrayIDs, -1099614960, NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		// From here on, pools[0] and pools[1] are the rank group 0 and group 1 pools, whatever
		// order the caller passed them in.
		pools[pool0.getRankGroup()] = pool0;
		pools[pool1.getRankGroup()] = pool1;

		List[] mArraysOnRankGroups = new List[]{new ArrayList(), new ArrayList()};
		
		//1. query mArrays. Check if structure of the storage will violate the option specified.
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIDs);
		if(!mArrayQueryResult.isSuccessful()){
			logger.error("Failed to query mArray: " + mArrayQueryResult); //$NON-NLS-1$
			return (NIConfigResult[])failWithError(mArrayIDs, mArrayQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		List mArrays = mArrayQueryResult.getResourceList();
		
		// This early check looks only at the requested mArrays. Mixing with types already in the
		// pools is checked after placement, per rank group.
		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option) && (getDiskTypes(mArrays).size() > 1)){
			logger.error("There are mArrays of differing disk types and the NIMArrayAllowMultiDiskTypeAssign option has not been specified");
			return (NIConfigResult[])failWithError(mArrayIDs, -1099614970, NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		//2. query predicted sparing, predicted capacity
		Map spareMap = new HashMap();
		Map numExtentsMap = new HashMap();
		// This step can change the system before anything is assigned. Arrays whose raid type
		// differs from the disk-class default and whose status is 1 are deleted so their capacity
		// can be predicted with the default type.
		NIResult predictResult = queryPredictedSparingAndCapacity(mArrays, extentType, spareMap, numExtentsMap);
		if(!predictResult.isSuccessful()){
			return (NIConfigResult[])failWithError(mArrayIDs, predictResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		//3. sort all the mArrays to array "homogeneous mArray array"
		List mArraysForSpread = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			Object id = mArray.getID();
			// Unboxing needs an entry in both maps for every mArray.
			// queryPredictedSparingAndCapacity supplies them whenever it reports success.
			NIMArrayForSpread mArrayForSpread = NIMArrayForSpread.fromNIMArray(mArray, ((Integer)spareMap.get(id)).intValue(), ((Integer)numExtentsMap.get(id)).intValue(), determinRaidType(mArray));
			// Unassigned mArrays go on to placement. mArrays already in either target pool are
			// immediately reported as successes. Any mArray in a third pool aborts the whole
			// request.
			if(mArray.getExtentPoolID() == null){
				mArraysForSpread.add(mArrayForSpread);
			}else if(!mArray.getExtentPoolID().equals(pools[0].getID()) && !mArray.getExtentPoolID().equals(pools[1].getID())){
				logger.error("The mArray"+mArray.getID()+" already assigned to pool "+mArray.getExtentPoolID());
				return (NIConfigResult[])failWithError(mArrayIDs, -1099614963, NIConfigResultImpl.class, NIConfigResult.class);
			}else{
				finalResult.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
			}
		}
		
		//4. query existing mArray in the pool.
		Set[] typesInPool = new Set[TOTAL_RANK_GROUP_NUMBER];
		// Collects the mArrays already in each pool, using each one's actual spare count and rank
		// extent count, so that placement balances against real existing capacity.
		for(int rankGroup = 0; rankGroup<TOTAL_RANK_GROUP_NUMBER; rankGroup++){
			NIConfigQueryResult qMArrayResult = getMArrays((NIExtentPoolID)pools[rankGroup].getID());
			if(!qMArrayResult.isSuccessful()){
				logger.error("Failed to query mArrays in the target pool.");
				return (NIConfigResult[])failWithError(mArrayIDs, qMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
			}
			Iterator itr1 = qMArrayResult.getResourceList().iterator();
			while(itr1.hasNext()){
				NIMArrayImpl mArray = (NIMArrayImpl)itr1.next();
				// Takes the spare count from the array's first site configuration and truncates
				// the rank's extent count to int. This assumes every mArray found in a pool has
				// both an array and a rank.
				NIMArrayForSpread mArrayForSpread = NIMArrayForSpread.fromNIMArray(mArray, mArray.getArray().getArraySiteConfiguration()[0].getNumSpares(), (int)mArray.getRank().getNumExtents(), determinRaidType(mArray));
				if(mArray.getExtentPoolID().equals(pools[0].getID())){
					mArraysOnRankGroups[pools[0].getRankGroup()].add(mArrayForSpread);
				}else if(mArray.getExtentPoolID().equals(pools[1].getID())){
					mArraysOnRankGroups[pools[1].getRankGroup()].add(mArrayForSpread);
				}
			}
			// typesInPool is indexed by the same rank-group order as pools[], which lets the later
			// per-group check line up with spreadResult.
			typesInPool[rankGroup] = getDiskTypes(qMArrayResult.getResourceList());
		}
		
		logger.debug_general("send mArrays to spreadHomogeneousArrays(). mArraysOnRankGroups :" + Arrays.asList(mArraysOnRankGroups));
		logger.debug_general("The mArrays to be spreaded:" + mArraysForSpread);
		//5. send mArrays to spreadHomogeneousArrays().
		List[] spreadResult = spreadHomogeneousArrays(mArraysOnRankGroups, mArraysForSpread);
		logger.debug_general("result of spreadHomogeneousArrays():" + Arrays.asList(spreadResult));
		
		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)){
			logger.debug_general(NIMArrayAllowMultiDiskTypeAssign.Option+" not specified, will check if will result in multitiers pool");
			//6. check option NIMArrayAllowMultiDiskTypeAssign is specified, if not, check result of spreadHomogeneousArrays() and existing mArrays in the pool.
			logger.debug_general("typesInPool : " + Arrays.asList(typesInPool));
			for(int rankGroup = 0; rankGroup < spreadResult.length; rankGroup++){
				List mArraysInGrp = spreadResult[rankGroup];
				// Same rule as the single-pool assign, applied per rank group: a group whose pool
				// has fewer than two disk types must not reach two after the new mArrays are
				// added.
				if((typesInPool[rankGroup].size() < 2)){
					typesInPool[rankGroup].addAll(getDiskTypes(mArraysInGrp));
					if(typesInPool[rankGroup].size() >= 2){
						logger.error("The assign request will result in a multitiers pool and option NIMArrayAllowMultiDiskTypeAssign is not specified");
						return (NIConfigResult[])failWithError(mArrayIDs, -1099614970, NIConfigResultImpl.class, NIConfigResult.class);
					}
				}
			}
		}
		
		//7. Send result to single pool assign method, collect result. 
		for(int rankGroup = 0; rankGroup < spreadResult.length; rankGroup++){
			// Each non-empty group is passed to the single-pool assign with a null raid type, so
			// arrays get the disk-class default. The same options are passed, so reserve or
			// release and the per-pool disk-type check run again there.
			List mArraysInGrp = spreadResult[rankGroup];
			if(mArraysInGrp.size() > 0){
				List mArrayIDsInGrp = new ArrayList();
				Iterator maItr = mArraysInGrp.iterator();
				while(maItr.hasNext()){
					NIMArrayForSpread ma = (NIMArrayForSpread)maItr.next();
					mArrayIDsInGrp.add(ma.getID());
				}
				NIExtentPoolID poolID = (NIExtentPoolID)pools[rankGroup].getID();
				logger.debug_general("Assigning " + mArrayIDsInGrp + " into " + poolID);
				// The inner call queries the mArrays again, so mArrays whose arrays were deleted
				// during prediction are seen without an array and get new ones.
				NIConfigResult[] assignResults = assign(poolID, (NIMArrayID[]) mArrayIDsInGrp.toArray(new NIMArrayID[mArrayIDsInGrp.size()]), null, options);
				for(int j=0; j<assignResults.length; j++){
					finalResult.add(assignResults[j]);
				}
			}
		}
		
		return (NIConfigResult[])finalResult.toArray(new NIConfigResultImpl[finalResult.size()]);
	}
	
	/**
	 * Fills spareMap and numExtentsMap for every mArray, keyed by mArray ID. An array with the
	 * default raid type supplies its actual spare count. An unassigned array (status 1) of another
	 * type is deleted and queued for prediction. An mArray with no array is queued directly. Any
	 * other array with a non-default type fails the whole call. Capacity is then predicted for all
	 * mArrays. The first failure returns a failed NIResult with a fixed or remapped code.
	 */
	private NIResult queryPredictedSparingAndCapacity(List mArrays, NIExtentType extentType, Map spareMap, Map numExtentsMap) throws NIServerException{
		List mArraysToPredictSpare = new ArrayList();
		Iterator i = mArrays.iterator();
		while(i.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)i.next();
			NIRaidType raidType = determinRaidType(mArray);
			// An array with a non-default raid type that is not in status 1 cannot be deleted
			// here, so the whole prediction fails.
			if(mArray.getArray() != null){
				if(! (mArray.getArray().getRaidType().equals(raidType))){
					if(mArray.getArray().getArrayStatus() != 1){
						logger.error("The status of "+ mArray.getID() + "is not STATUS_UNASSIGNED, and the raid type is not default raid type.");
						return new NIResultImpl(false, -1099614959L);
					}else{
						logger.debug_general("The raid type on " + mArray.getArrayID() + " is not default raid type, will delete the array.");
						NIConfigResult rArray = logicalServiceAgent.deleteArray(mArray.getArrayID());
						if(!rArray.isSuccessful()){
							logger.error("Failed to delete array on " + mArray.getID());
							return new NIResultImpl(false, transferToMArrayCode(rArray.getCode()));
						}
						// Clearing the array ID makes queryPredictedCapacity fall back to the
						// disk-class default raid type for this mArray.
						mArray.setArrayID(null);
						mArray.setSerialNumber(null);
						mArraysToPredictSpare.add(mArray);
					}
				}else{
					spareMap.put(mArray.getID(), new Integer(mArray.getArray().getArraySiteConfiguration()[0].getNumSpares()));
				}
			}else{
				mArraysToPredictSpare.add(mArray);
			}
		}
		
		// The sparing query is skipped when every mArray already has an array of the default type.
		// It would otherwise index an empty array.
		if(mArraysToPredictSpare.size() > 0){
			if(!queryPredictedSparing(mArraysToPredictSpare, spareMap)){
				logger.error("Failed to query predicted sparing.");
				return new NIResultImpl(false, -1099614958L);
			}
		}
		
		// Runs over all mArrays, not only the predicted ones. Each lookup reads its spare count
		// from the map filled above.
		if(!queryPredictedCapacity(mArrays, extentType, spareMap, numExtentsMap)){
			logger.error("Failed to query predicted capacity.");
			return new NIResultImpl(false, -1099614957L);
		}
		return new NIResultImpl(true, 0L);
	}
	
	/**
	 * Predicts how unassigned mArrays would split across the two rank groups without changing any
	 * assignment. Arrays of a non-default raid type in status 1 may still be deleted during
	 * prediction. Without NIMArrayAllowMultiDiskTypeAssign, the mArrays are grouped by disk type
	 * and each group is split separately. Each group yields two results, one per rank group, each
	 * listing members, extents, raid types and site configurations.
	 */
	@Override
	public NIPoolCapacityPredictionResult[] predictAssignment(NIMArrayID[] mArrayIDs,
			NIExtentType extType, NIMArrayAssignOption[] options)
			throws NIServerException {
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIDs);
		if(!mArrayQueryResult.isSuccessful()){
			logger.error("Failed to query mArray: " + mArrayQueryResult); //$NON-NLS-1$
			return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, mArrayQueryResult.getCode(), NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		List mArrays = mArrayQueryResult.getResourceList();
		Iterator i = mArrays.iterator();
		while(i.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)i.next();
			// Only config states 2 and 56 may be predicted. Any other state fails every requested
			// ID.
			if((mArray.getConfigState() != 2)
					&& (mArray.getConfigState() != 56)){
				logger.error("The config state of " + mArray.getID()+ " is not unassigned.");
				return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, -1099614956, NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
			// Extent types are compared by class name. State 56 with a different type fails, while
			// a null on either side skips the check.
			if((mArray.getConfigState() == 56)
					&& extType != null && mArray.getExtentType() != null
					&& !(extType.getClass().getName().equals(mArray.getExtentType().getClass().getName()))){
				return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, -1099614952, NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
		}
		Map spareMap = new HashMap();
		Map numExtentsMap = new HashMap();
		NIResult predictResult = queryPredictedSparingAndCapacity(mArrays, extType, spareMap, numExtentsMap);
		if(!predictResult.isSuccessful()){
			return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, predictResult.getCode(), NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		List mArraysForSpread = new ArrayList();
		Iterator itr = mArrays.iterator();
		while(itr.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)itr.next();
			Object id = mArray.getID();
			mArraysForSpread.add(NIMArrayForSpread.fromNIMArray(mArray, ((Integer)spareMap.get(id)).intValue(), ((Integer)numExtentsMap.get(id)).intValue(), determinRaidType(mArray)));
		}
		List sortedList;
		// With the option, all mArrays form one group and there are two results. Without it, there
		// are two results per distinct disk type.
		if(NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)){
			logger.debug_general("The " + NIMArrayAllowMultiDiskTypeAssign.Option +"is specified, there will be only one pair of result.");
			sortedList = new ArrayList();
			sortedList.add(mArraysForSpread);
		}else{
			logger.debug_general("The " + NIMArrayAllowMultiDiskTypeAssign.Option +"is not specified, there will be one pair result for each disk type.");
			sortedList = assortMArraysByDiskType(mArraysForSpread);
		}
		
		// Never added to, so each disk-type group is split starting from zero existing load and is
		// balanced without regard to the others.
		List[] mArraysOnRankGroups = {new ArrayList(), new ArrayList()};
		List finalResult = new ArrayList();
		Iterator itr1 = sortedList.iterator();
		while(itr1.hasNext()){
			List homogeneousArrays = (List)itr1.next();
			logger.debug_general("send mArrays to spreadHomogeneousArrays(). mArraysOnRankGroups :" + Arrays.asList(mArraysOnRankGroups));
			logger.debug_general("The mArrays to be spreaded:" + homogeneousArrays);
			List[] spreadResult = spreadHomogeneousArrays(mArraysOnRankGroups, homogeneousArrays);
			logger.debug_general("result of spreadHomogeneousArrays():" + Arrays.asList(spreadResult));
			// Index i1 is the rank group, so results come in pairs ordered group 0 then group 1. A
			// group that receives no mArrays still produces a result with total 0.
			for(int i1=0; i1<spreadResult.length; i1++){
				int rankGroup = i1;
				int totalNumExtent = 0;
				List mArraysInGrp = spreadResult[i1];
				List mArrayList = new ArrayList();
				List numExtentsList = new ArrayList();
				List raidTypeList = new ArrayList();
				List asConfigList = new ArrayList();
				Iterator maItr = mArraysInGrp.iterator();
				while(maItr.hasNext()){
					NIMArrayForSpread ma = (NIMArrayForSpread)maItr.next();
					totalNumExtent += ma.getLogicalCapacity();
					mArrayList.add(ma.getID());
					numExtentsList.add(new Integer(ma.getLogicalCapacity())); 
					raidTypeList.add(ma.getRaidType());
					asConfigList.add(determinASConfig(ma));
				}
				finalResult.add(new NIPoolCapacityPredictionResultImpl(totalNumExtent, mArrayList, rankGroup, extType, numExtentsList, raidTypeList, asConfigList, true, 0L));
			}
		}
		return (NIPoolCapacityPredictionResult[])finalResult.toArray(new NIPoolCapacityPredictionResultImpl[finalResult.size()]);
	}
	
	/**
	 * Sends every queued array site in one class-level sparing query addressed to the first site's
	 * image and reads back one spare count per site, matched by position. A non-zero code, a
	 * missing result array or a length mismatch returns false, and callers turn that into a fixed
	 * failure code. The list must not be empty because element 0 is read.
	 */
	private boolean queryPredictedSparing(List mArraysToPredictSpare, Map spareMap) throws NIServerException{
		NIArraySiteID[] asToPredict = new NIArraySiteID[mArraysToPredictSpare.size()];
		for(int i=0; i<mArraysToPredictSpare.size(); i++){
			asToPredict[i] = ((NIMArray)mArraysToPredictSpare.get(i)).getArraySiteID();
		}
		logger.debug_general("Sending to RAS to predict sparing: " + Arrays.asList(asToPredict));
		NIArraySiteConverter asc = new NIArraySiteConverter();
		// A single request covers all sites. The server's result order must follow asToPredict for
		// the positional matching below to be correct.
		NIQueryPredictedSparingResultImpl qResult = (NIQueryPredictedSparingResultImpl) executeQueryClassAction("IBM.EssArraySite", asToPredict[0].getESS(), asc, "queryPredictedSparing", asc.toQueryPredictedSparingArraySites(asToPredict), NIQueryPredictedSparingResultImpl.class);
		if(qResult.getCode() != 0){
			logger.error("Failed to query predicted sparing result from RAS:" + qResult);
			return false;
		}
		// A length mismatch is treated as failure rather than matching a partial answer. For
		// example, 3 sites and 2 counts return false and store nothing.
		if(qResult.getPredictResult() != null && qResult.getPredictResult().length == asToPredict.length){
			StringBuffer sb = new StringBuffer();
			sb.append("Returned from ").append("queryPredictedSparing").append(". Result:[");
			for(int i=0; i<qResult.getPredictResult().length; i++){
				sb.append(qResult.getPredictResult()[i]+",");
				NIMArray mArray = (NIMArray)mArraysToPredictSpare.get(i);
				spareMap.put(mArray.getID(), new Integer(qResult.getPredictResult()[i]));
			}
			sb.append("].");
			logger.debug_general(sb.toString());	
		}else{
			logger.error("Invalid query predicted sparing result from RAS:" + qResult);
			return false;
		}
		return true;
	}
	
	/**
	 * Asks for the predicted extent count of each mArray separately, given the extent type, raid
	 * type and the spare count already in spareMap. The first failure stops the loop and returns
	 * false. The maps may then hold counts for the mArrays that were done.
	 */
	private boolean queryPredictedCapacity(List mArrays, NIExtentType extType, Map spareMap, Map numExtentsMap) throws NIServerException{
		Iterator i = mArrays.iterator();
		while(i.hasNext()){
			NIMArrayImpl mArray = (NIMArrayImpl)i.next();
			NIMArrayID maID = (NIMArrayID)mArray.getID();
			NIRaidType raidType;
			// An mArray without an array uses the disk-class default raid type. This includes
			// mArrays whose array was just deleted. Otherwise the existing array's type is used.
			if(mArray.getArrayID() == null){
				raidType = determinRaidType(mArray);
			}else{
				raidType = mArray.getArray().getRaidType();
			}
			
			NIArraySiteID asID = toArraySiteID(maID);
			int spare = ((Integer)spareMap.get(maID)).intValue();
			logger.debug_general("Sending to RAS to predict capacity, NIArraySiteID:"+asID+", extentType:"+extType+", raidType:"+raidType+", spare:"+spare);
			NIArraySiteConverter asc = new NIArraySiteConverter();
			// Capacity is asked of the array site that has the same number as the mArray.
			NIQueryPredictedCapacityResultImpl qResult = (NIQueryPredictedCapacityResultImpl)executeQueryAction("IBM.EssArraySite", asID, asc, "queryPredictedCapacity", asc.toQueryPredictedCapacityArraySites(extType, raidType, spare), NIQueryPredictedCapacityResultImpl.class);
			if(!qResult.isSuccessful()){
				logger.error("Failed to query predicted capacity for "+maID);
				return false;
			}
			int numExtents = qResult.getNumExtents();
			logger.debug_general("Returned from queryPredictedCapacity. Result:"+numExtents);
			numExtentsMap.put(maID, new Integer(numExtents));
		}
		return true;
	}
	
	/**
	 * Builds a site configuration from the drive and spare counts with one parity drive for RAID
	 * 5, and one parity plus one Q drive for RAID 6. For example, 8 drives, 1 spare and RAID 6
	 * give (8, 1, 1, 1). A null or other raid type gives 0 parity and 0 Q.
	 */
	private NIArraySiteConfiguration determinASConfig(NIMArrayForSpread mArray){
		int numDDMs = mArray.getDDMs();
		int numSpares = mArray.getSpare();
		int numParity = 0;
		int numQs = 0;
		if(NIRaidType6.Option.equals(mArray.getRaidType())){
			numQs = 1;
		}
		if(NIRaidType6.Option.equals(mArray.getRaidType()) || NIRaidType5.Option.equals(mArray.getRaidType())){
			numParity = 1;
		}
		return new NIArraySiteConfiguration(numDDMs, numSpares, numParity, numQs);
	}

	/**
	 * Splits homogeneous candidates between rank groups 0 and 1, balancing total extents per group
	 * and per DA pair, and the count of each disk type. Capacities already present seed
	 * poolCapacity and daCapacity. The steps run in order: keep mArrays that already have a rank
	 * group, pre-balance a lighter group, pair mArrays that match on DA pair and type, spread
	 * matching types by DA imbalance, even out type counts, then fill by total capacity. Leftovers
	 * of each step pass to the next, sorted largest first.
	 */
	private List[] spreadHomogeneousArrays(List[] existingArraysOnRankGroups, List mArrays){
		List[] result = new List[]{new ArrayList(), new ArrayList()};
		final int[] poolCapacity = new int[TOTAL_RANK_GROUP_NUMBER];
		final int[][] daCapacity = new int[MAX_DA_PAIRS][TOTAL_RANK_GROUP_NUMBER];
		for(int i=0; i<TOTAL_RANK_GROUP_NUMBER; i++){
			Iterator itr = existingArraysOnRankGroups[i].iterator();
			while(itr.hasNext()){
				NIMArrayForSpread mArray = (NIMArrayForSpread)itr.next();
				poolCapacity[i] += mArray.getLogicalCapacity();
				daCapacity[mArray.getDAPair()][i] += mArray.getLogicalCapacity();
			}
		}
		
		// Sorts nulls first, then by descending logical capacity. For example, capacities 40, 150
		// and 80 sort as 150, 80, 40.
		Comparator logicalCapacityComparator = new Comparator(){
			@Override
			public int compare(Object o1, Object o2) {
				NIMArrayForSpread ma1 = (NIMArrayForSpread)o1;
				NIMArrayForSpread ma2 = (NIMArrayForSpread)o2;
				//null entries are sorted to the front of the list.
				if(o1==null && o2==null){
					return 0;
				}else if(o1==null){
					return -1;
				}else if(o2==null){
					return 1;
				}
				/**
				 * MArray with greater logical capacity would be placed first in the array. 
				 * */ 
				return ma2.getLogicalCapacity() - ma1.getLogicalCapacity();
			}
			
		};
		
		/**
		 * Step 1: MArrays that already belong to a rank group are kept in that group.
		 * */ 
		List remainingMArrays = mArrays;
		// processingMArrays is the caller's own list, so removing the mArrays that already have a
		// rank group here also removes them from that list. Group -1 is the unassigned marker set
		// by convertMArrayAttributes.
		List processingMArrays = remainingMArrays;
		remainingMArrays = new ArrayList();
		
		Iterator itr = processingMArrays.iterator();
		while(itr.hasNext()){
			NIMArrayForSpread selectedMArray = (NIMArrayForSpread)itr.next();
			// A kept mArray's capacity still updates the group and DA totals, so later steps
			// balance around it.
			if(selectedMArray.getRankGroup() != -1){
				int targetRankGroup = selectedMArray.getRankGroup();
				result[targetRankGroup].add(selectedMArray);
				poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
				itr.remove();
			}
		}
		
		/**
		 * Sort the remaining mArrays by logical capacity, greatest first.
		 */
		remainingMArrays = processingMArrays;
		// Sorting a copied array and re-wrapping it in a new ArrayList gives a fresh list that
		// supports removal, separate from the caller's list.
		NIMArrayForSpread[] arraysToSort = (NIMArrayForSpread[]) remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort, logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
		
		/**
		 * Step 2: If the existing capacity of the two rank groups differs, first place mArrays whose
		 * logical capacity fits within the difference into the lighter rank group.
		 */
		logger.debug_general("Existing capacity in the pool on rank group 0:" + poolCapacity[0]);
		logger.debug_general("Existing capacity in the pool on rank group 1:" + poolCapacity[1]);
		// Pre-balanced mArrays are held aside and added to their group only at the end. Their
		// capacity counts toward poolCapacity and daCapacity now, but step 5's type counts do not
		// include them.
		List preBalanceResult = new ArrayList();
		int capacityDiff;
		int prebalanceTarget = 0;
		// For example, existing loads of 100 and 300 target group 0 with a gap of 200. In
		// descending order, 150 fits (gap becomes 50), 80 does not, and 40 fits (gap becomes 10).
		// Mismatched sizes are skipped, not stopped at, and the loop ends once the gap reaches 0
		// or less.
		if(poolCapacity[0] != poolCapacity[1]){
			logger.debug_general("Existing mArrays on the two pool are not balanced, try to balance first.");
			if(poolCapacity[0] < poolCapacity[1]){
				prebalanceTarget = 0;
			}else{
				prebalanceTarget = 1;
			}
			Iterator itr1 = processingMArrays.iterator();
			while(itr1.hasNext()){
				NIMArrayForSpread selectedMArray = (NIMArrayForSpread)itr1.next();
				// The gap is recomputed before each candidate because every placement shrinks it.
				capacityDiff = poolCapacity[1-prebalanceTarget] - poolCapacity[prebalanceTarget];
				if(capacityDiff <= 0){
					break;
				}
				if(selectedMArray.getLogicalCapacity() <= capacityDiff){
					logger.debug_general("placing " + selectedMArray + " into rank group " + prebalanceTarget + " in step 0");
					preBalanceResult.add(selectedMArray);
					poolCapacity[prebalanceTarget] += selectedMArray.getLogicalCapacity();
					daCapacity[selectedMArray.getDAPair()][prebalanceTarget] += selectedMArray.getLogicalCapacity();
					itr1.remove();
				}
			}
		}
		
		/**
		 * Sort the remaining mArrays by logical capacity, greatest first.
		 */
		remainingMArrays = processingMArrays;
		arraysToSort = (NIMArrayForSpread[]) remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort, logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
		
		/**
		 * Step 3: MArrays with the same DA pair, disk type and spare count are placed in pairs,
		 * one of each pair into each rank group.
		 * */ 
		while(!processingMArrays.isEmpty()){
			NIMArrayForSpread mArray = (NIMArrayForSpread)processingMArrays.get(0);
			int daPair = mArray.getDAPair();
			DiskType type = mArray.getType();
			int spare = mArray.getSpare();
			List sameMArrays = new ArrayList();
			sameMArrays.add(mArray);
			
			for(int i=1; i<processingMArrays.size(); i++){
				NIMArrayForSpread ma = (NIMArrayForSpread)processingMArrays.get(i);
				if((daPair == ma.getDAPair()) && type.equals(ma.getType()) && (spare == ma.getSpare())){
					sameMArrays.add(ma);
				}
			}
			processingMArrays.removeAll(sameMArrays);
			// Because each group keeps the descending order, the larger of each pair goes to group
			// 0.
			while(sameMArrays.size() >= TOTAL_RANK_GROUP_NUMBER){
				NIMArrayForSpread selectedMArray = (NIMArrayForSpread)sameMArrays.remove(0);
				logger.debug_general("placing " + selectedMArray + " into rank group " + 0 + " in step 1");
				result[0].add(selectedMArray);
				poolCapacity[0] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][0] += selectedMArray.getLogicalCapacity();
				
				selectedMArray = (NIMArrayForSpread)sameMArrays.remove(0);
				logger.debug_general("placing " + selectedMArray + " into rank group " + 1 + " in step 1");
				result[1].add(selectedMArray);
				poolCapacity[1] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][1] += selectedMArray.getLogicalCapacity();
			}

			remainingMArrays.addAll(sameMArrays);
		}
		
		/**
		 * Sort the remaining mArrays by logical capacity, greatest first.
		 */
		arraysToSort = (NIMArrayForSpread[]) remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort, logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
		
		/**
		 * Step 4: For mArrays with the same disk type and spare count, place them one at a time into the
		 * rank group favoured by the most unbalanced DA pair until half of them are placed in one group,
		 * then even out the count in the other group.
		 * */ 
		while(!processingMArrays.isEmpty()){
			NIMArrayForSpread mArray = (NIMArrayForSpread)processingMArrays.get(0);
			DiskType type = mArray.getType();
			int spare = mArray.getSpare();
			List sameMArrays = new ArrayList();
			sameMArrays.add(mArray);
			
			for(int i=1; i<processingMArrays.size(); i++){
				NIMArrayForSpread ma = (NIMArrayForSpread)processingMArrays.get(i);
				if(type.equals(ma.getType()) && (spare == ma.getSpare())){
					sameMArrays.add(ma);
				}
			}
			processingMArrays.removeAll(sameMArrays);
			int totalSameMArrays = sameMArrays.size();
			int[] spreadCount = new int[2];
			// With 5 members, half is 2. For example, after two placements in group 0, one more
			// goes to group 0 or group 1 as it arises, and the other group is then topped up to
			// match, leaving one member over.
			while(sameMArrays.size() >= TOTAL_RANK_GROUP_NUMBER){
				//Placing a mArray into a rank group affects the balance of its DA pair,
				//so the mArray on the DA pair with the greatest imbalance is selected first.
				int maxDiff = 0;
				// If every DA pair is balanced, maxDiff stays 0 and the first member, the largest,
				// is chosen.
				NIMArrayForSpread selectedMArray = (NIMArrayForSpread)sameMArrays.get(0);
				Iterator itr1 = sameMArrays.iterator();
				while(itr1.hasNext()){
					NIMArrayForSpread ma = (NIMArrayForSpread)itr1.next();
					int diff = Math.abs(daCapacity[ma.getDAPair()][0] - daCapacity[ma.getDAPair()][1]);
					if(diff > maxDiff){
						selectedMArray = ma;
						maxDiff = diff;
					}
				
				}
				
				// Goes to the side with less capacity on that DA pair. An exact tie goes to group
				// 0.
				int targetRankGroup = (daCapacity[selectedMArray.getDAPair()][0] - daCapacity[selectedMArray.getDAPair()][1]) > 0 
						? 1 : 0;
				logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 2");
				result[targetRankGroup].add(selectedMArray);
				poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
				// spreadCount counts placements of this group only, separately from the capacity
				// totals.
				spreadCount[targetRankGroup]++;
				sameMArrays.remove(selectedMArray);
				
				//only distribute half of them to the pool
				if((spreadCount[0] >= (totalSameMArrays / 2))){
					// Group 0 is checked first. If it has reached half, the rest go to group 1;
					// otherwise group 1 reaching half sends the rest to group 0. With 2 or 3
					// members, half is 1, so this fires after the first placement.
					targetRankGroup = 1;
				}else if((spreadCount[1] >= (totalSameMArrays / 2))){
					targetRankGroup = 0;
				}else{
					continue;
				}
				logger.debug_general("1/2 of the arrays are placed into" + targetRankGroup + ". Others will go to the other rank group");
					
				// Fills the other group until the counts are equal. For example, after 2 and 0,
				// two more are placed there and the break leaves at most one member for the next
				// step.
				while(spreadCount[targetRankGroup] < spreadCount[1-targetRankGroup]){
					selectedMArray = (NIMArrayForSpread)sameMArrays.remove(0);
					logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 2");
					result[targetRankGroup].add(selectedMArray);
					poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
					daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
					spreadCount[targetRankGroup]++;
				}
				break;
			}
			
			remainingMArrays.addAll(sameMArrays);
		}
		
		/**
		 * Sort the remaining mArrays by logical capacity, greatest first.
		 */
		arraysToSort = (NIMArrayForSpread[]) remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort, logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();

		/**
		 *Step 5: For each remaining mArray, count the mArrays of the same disk type in each rank group.
		 *If the counts differ, place the mArray into the group with fewer. Otherwise place it in step 6.
		 */
		for(int i=0; i<arraysToSort.length; i++){
			NIMArrayForSpread selectedMArray = arraysToSort[i];
			int[] count = new int[2];
			for(int j=0; j<TOTAL_RANK_GROUP_NUMBER; j++){
				Iterator itr1 = result[j].iterator();
				while(itr1.hasNext()){
					NIMArrayForSpread ma = (NIMArrayForSpread)itr1.next();
					if(selectedMArray.getType().equals(ma.getType())){
						count[j]++;
					}
				}
			}
			// For example, counts of 2 and 1 send the mArray to group 1, while 1 and 1 defer it to
			// step 6.
			if(count[0] != count[1]){
				int targetRankGroup = count[0] > count[1] ? 1 : 0;
				logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 3");
				result[targetRankGroup].add(selectedMArray);
				poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
			}else{
				remainingMArrays.add(selectedMArray);
			}
			
		}
		
		/**
		 *Step 6: Place all remaining mArrays into a rank group to equalize the size between RGs.
		 */ 
		arraysToSort = (NIMArrayForSpread[]) remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort, logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
		// Each remaining mArray, largest first, goes to the group with less total capacity, and a
		// tie goes to group 0. daCapacity is not read after this step, so only poolCapacity is
		// updated.
		while(!processingMArrays.isEmpty()){
			NIMArrayForSpread selectedMArray = (NIMArrayForSpread)processingMArrays.remove(0);
			int targetRankGroup = poolCapacity[0] > poolCapacity[1] ? 1 : 0;
			logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 4");
			result[targetRankGroup].add(selectedMArray);
			poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
		}
		
		//add previous load balanced mArray
		result[prebalanceTarget].addAll(preBalanceResult);
		return result;
	}

	
	/**
	 * Collects the distinct disk types in a list that may hold NIMArrayImpl items (read from the
	 * array site) or NIMArrayForSpread items (already computed). Any other element is ignored. The
	 * returned set is a new, mutable HashSet that callers extend with addAll.
	 */
	private Set getDiskTypes(List mArrays) throws NIServerException{
		Set typeSet = new HashSet();
		Iterator i = mArrays.iterator();
		while(i.hasNext()){
			Object o = i.next();
			if(o instanceof NIMArrayImpl){
				typeSet.add(DiskType.fromArraySite(((NIMArrayImpl)o).getArraySite()));
			}else if(o instanceof NIMArrayForSpread){
				typeSet.add(((NIMArrayForSpread)o).getType());
			}
		}
		return typeSet;
	}
	
	/**
	 * Value key for a disk type made of class, RPM, capacity, interface type and interface rate.
	 * equals and hashCode cover all five fields, so it works as a HashSet element and a HashMap
	 * key. Two sites count as the same type only when every field matches.
	 */
	private static class DiskType{
		private int diskClass;
		private int diskRPM;
		private int diskCapacity;
		private String diskInterfaceType;
		private long diskInterfaceRate;
		
		public static DiskType fromArraySite(NIArraySite as){
			DiskType obj = new DiskType();
			obj.diskClass = as.getDiskClass();
			obj.diskRPM = as.getDiskRPM();
			obj.diskCapacity = as.getDiskCapacity();
			obj.diskInterfaceType = as.getDiskInterfaceType();
			obj.diskInterfaceRate = as.getDiskInterfaceRate();
			return obj;
		}
		
		@Override
		public int hashCode() {
			// Standard 31-multiplier combination over the same five fields that equals compares,
			// so equal objects always produce equal hashes.
			final int prime = 31;
			int result = 1;
			result = prime * result + diskCapacity;
			result = prime * result + diskClass;
			// Folds the 64-bit rate into 32 bits by XOR-ing its high and low halves, the same way
			// Long.hashCode does.
			result = prime * result + (int)(diskInterfaceRate ^ (diskInterfaceRate >>> 32));
			result = prime * result + ((diskInterfaceType == null) ? 0 : diskInterfaceType.hashCode());
			result = prime * result + diskRPM;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof DiskType))
				return false;
			DiskType other = (DiskType) obj;
			if (diskCapacity != other.diskCapacity)
				return false;
			if (diskClass != other.diskClass)
				return false;
			if (diskInterfaceRate != other.diskInterfaceRate)
				return false;
			if (diskInterfaceType == null) {
				if (other.diskInterfaceType != null)
					return false;
			} else if (!diskInterfaceType.equals(other.diskInterfaceType))
				return false;
			if (diskRPM != other.diskRPM)
				return false;
			return true;
		}

		public int getDiskClass() {
			return diskClass;
		}

		public int getDiskRPM() {
			return diskRPM;
		}

		public int getDiskCapacity() {
			return diskCapacity;
		}

		public String getDiskInterfaceType() {
			return diskInterfaceType;
		}

		public long getDiskInterfaceRate() {
			return diskInterfaceRate;
		}

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("DiskType[");
			sb.append("diskClass: " + diskClass);
			sb.append(",diskRPM: " + diskRPM);
			sb.append(",diskCapacity: " + diskCapacity);
			sb.append(",diskInterfaceType: " + diskInterfaceType);
			sb.append(",diskInterfaceRate: " + diskInterfaceRate);
			sb.append("]");
			return sb.toString();
		}
		
	}
	
	/**
	 * A snapshot of the figures the placement steps need: rank group, DA pair, disk type, drive
	 * and spare counts, predicted or actual extent count, and raid type. Equality and hashing use
	 * only the mArray ID, which is why the remove and removeAll calls in the spreading code match
	 * by ID.
	 */
	private static class NIMArrayForSpread{
		private NIMArrayID id;
		private int rankGroup;
		private int daPair;
		private DiskType type;
		private int ddms;
		private int spare;
		private int logicalCapacity;
		private NIRaidType raidType;
		
		private NIMArrayForSpread(NIMArrayID id, int rankGroup, int daPair,
				DiskType type, int ddms, int spare, int logicalCapacity, NIRaidType raidType) {
			this.id = id;
			this.rankGroup = rankGroup;
			this.daPair = daPair;
			this.type = type;
			this.ddms = ddms;
			this.spare = spare;
			this.logicalCapacity = logicalCapacity;
			this.raidType = raidType;
		}
		
		/**
		 * Takes the drive count from the number of disk serial numbers, or 8 when that array is
		 * null. Spare count, capacity and raid type are supplied by the caller rather than read
		 * from the mArray.
		 */
		public static NIMArrayForSpread fromNIMArray(NIMArrayImpl mArray, int spare, int logicalCapacity, NIRaidType raidType){
			return new NIMArrayForSpread((NIMArrayID)mArray.getID(), 
					mArray.getRankGroup(), 
					mArray.getDeviceAdapterPairID().getDaPair(), 
					DiskType.fromArraySite(mArray.getArraySite()), 
					mArray.getArraySite().getDiskSerialNumbers()==null ? 8 : mArray.getArraySite().getDiskSerialNumbers().length, 
					spare,
					logicalCapacity,
					raidType);
		}

		public NIMArrayID getID() {
			return id;
		}

		public int getRankGroup() {
			return rankGroup;
		}

		public int getDAPair() {
			return daPair;
		}

		public DiskType getType() {
			return type;
		}

		public int getDDMs() {
			return ddms;
		}

		public int getSpare() {
			return spare;
		}

		public int getLogicalCapacity() {
			return logicalCapacity;
		}

		public NIRaidType getRaidType() {
			return raidType;
		}

		/**
		 * Hashes only the ID so that it agrees with equals.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((id == null) ? 0 : id.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (!(obj instanceof NIMArrayForSpread))
				return false;
			NIMArrayForSpread other = (NIMArrayForSpread) obj;
			if (id == null) {
				if (other.id != null)
					return false;
			} else if (!id.equals(other.id))
				return false;
			return true;
		}

		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("NIMArrayForSpread[");
			sb.append("ID: " + id);
			sb.append(",daPair: " + daPair);
			sb.append(",type: " + type);
			sb.append(",ddms: " + ddms);
			sb.append(",spare: " + spare);
			sb.append(",logicalCapacity: " + logicalCapacity);
			sb.append(",raidType: " + raidType);
			sb.append("]");
			return sb.toString();
		}

	}
	
	/**
	 * Buckets candidates by disk type and keeps the order in which types first appear. For
	 * example, types A, B, A give [[A, A], [B]]. Null entries are skipped. Each bucket later
	 * becomes one pair of prediction results.
	 */
	private List assortMArraysByDiskType(List mArrays){
		Map types = new HashMap(); //map <DiskType, List>
		List assortMArrays = new ArrayList();
		for(int i=0; i<mArrays.size(); i++){
			NIMArrayForSpread mArray = (NIMArrayForSpread)mArrays.get(i);
			if(mArray != null){
				DiskType type = mArray.getType();
				List mArraysOfType = (List)types.get(type);
				if(mArraysOfType == null){
					mArraysOfType = new ArrayList();
					assortMArrays.add(mArraysOfType);
					types.put(type, mArraysOfType);
				}
				mArraysOfType.add(mArray);
			}
		}
		return assortMArrays;
	}

	/**
	 * Queries array sites with no selection string, converts each site ID to the matching mArray
	 * ID, and builds the mArrays through the ID-based lookup. A failed site query fails the whole
	 * call with the site query's own code.
	 */
	@Override
	public NIConfigQueryResult getMArrays(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult arrayQueryResult = executeQuery("IBM.EssArraySite", null, new NIArraySiteConverter());
		if(!arrayQueryResult.isSuccessful()){
			logger.error("Failed to query array site: " + arrayQueryResult); //$NON-NLS-1$
			return new NIConfigQueryResultImpl(null, false, arrayQueryResult.getCode());
		}
		NIMArrayID[] mArrayIds = new NIMArrayID[arrayQueryResult.getResourceList().size()];
		int i=0;
		for(Iterator it=arrayQueryResult.getResourceList().iterator(); it.hasNext();){
			NIArraySiteImpl as = (NIArraySiteImpl)it.next();
			mArrayIds[i] = toMArrayID((NIArraySiteID)as.getID());
			i++;
		}
		return getMArrays(mArrayIds);
	}

	/**
	 * Looks up with nothing excluded, so the mArray keeps whichever rank or array was passed in.
	 */
	public NIMArray getMArray(NIResource src) throws NIMArrayQueryException, NIServerException {
		return getMArray(src, false);
	}
	/**
	 * Starting from a rank, array site or array, looks up the other parts and builds the NIMArray.
	 * Any other resource type, or null, gives null. Each lookup that fails or comes back empty
	 * throws NIMArrayQueryException carrying the raw code and the remapped code. With excludeSelf,
	 * the passed rank or array is left out of the result after being used to find the rest. A
	 * passed array site is never excluded.
	 */
	public NIMArray getMArray(NIResource rsrc, boolean excludeSelf) throws NIMArrayQueryException, NIServerException{
		NIArraySite arrSite = null;
		NIArray arr = null;
		NIRank rank = null;
		boolean excludeRank = false;
		boolean excludeArray = false;
		//return null if resource is null or is not a rank, array site or array
		if(rsrc == null){
			return null;
		}
		// A rank may list several arrays. The first one returned is used, and the error message
		// names the rank's first array ID.
		if(rsrc instanceof NIRank){
			rank = (NIRank)rsrc;
			NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(rank.getArrayIDs());
			if(!arrayQueryResult.isSuccessful() || (arrayQueryResult.getResourceList().size()==0)){
				throw new NIMArrayQueryException(arrayQueryResult.getCode(), transferToMArrayCode(arrayQueryResult.getCode()), "failed to query NIArray for " + rank.getArrayIDs()[0]+". " + arrayQueryResult);
			}
			arr = (NIArray)arrayQueryResult.getResourceList().get(0);
			excludeRank = excludeSelf;
		}else if(rsrc instanceof NIArraySite){
			arrSite = (NIArraySite)rsrc;
			// An array site without an array needs no further lookups and yields an mArray based
			// on the site alone.
			if(arrSite.getArrayID() != null){
				NIArrayID[] arrID = new NIArrayID[]{arrSite.getArrayID()};
				NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(arrID);
				if(!arrayQueryResult.isSuccessful() || (arrayQueryResult.getResourceList().size()==0)){
					throw new NIMArrayQueryException(arrayQueryResult.getCode(), transferToMArrayCode(arrayQueryResult.getCode()), "failed to query NIArray for " + arrID[0]+". " + arrayQueryResult);
				}
				arr = (NIArray)arrayQueryResult.getResourceList().get(0);
			}
		}else if(rsrc instanceof NIArray){
			arr = (NIArray)rsrc;
			excludeArray = excludeSelf;
		}else{
			return null;
		}
		// Starting from a rank or an array means the site must be looked up. Only the array's
		// first site is used.
		if(arr != null && arrSite == null){
			NIConfigQueryResult arraySiteQueryResult = logicalServiceAgent.getArraySites(arr.getArraySites());
			if(!arraySiteQueryResult.isSuccessful() || (arraySiteQueryResult.getResourceList().size()==0)){
				throw new NIMArrayQueryException(arraySiteQueryResult.getCode(), transferToMArrayCode(arraySiteQueryResult.getCode()), "failed to query NIArraySite for " + arr.getArraySites()[0]+". " + arraySiteQueryResult);
			}
			arrSite = (NIArraySite)arraySiteQueryResult.getResourceList().get(0);
		}
		// Rank number -1 marks an array with no real rank, so no rank query is made for it.
		if(arr != null && rank == null && arr.getRankID() != null && arr.getRankID().getRankNumber() != -1){
			NIRankID[] rankID = new NIRankID[]{arr.getRankID()};
			NIConfigQueryResult rankQueryResult = logicalServiceAgent.getRanks(rankID);
			if(!rankQueryResult.isSuccessful() || (rankQueryResult.getResourceList().size()==0)){
				throw new NIMArrayQueryException(rankQueryResult.getCode(), transferToMArrayCode(rankQueryResult.getCode()), "failed to query NIRank for " + rankID[0]+". " + rankQueryResult);
			}
			rank = (NIRank)rankQueryResult.getResourceList().get(0);
		}
		List ddms = null;
		//DDM states are needed to map the config state of an array in status 2
		if(arr != null && arr.getArrayStatus() == 2){
			StringBuffer buffer = new StringBuffer();
			buffer.append("arraySite==");
			buffer.append(((NIArraySiteID)arrSite.getID()).getArraySiteNumber());
			NIConfigQueryResult ddmQueryResult = executeQuery("IBM.EssDDM", buffer.toString(), new NIDDMConverter());
			if(!ddmQueryResult.isSuccessful()||(ddmQueryResult.getResourceList().size()==0)){
				throw new NIMArrayQueryException(ddmQueryResult.getCode(), transferToMArrayCode(ddmQueryResult.getCode()), "failed to query DDMs for " + arrSite.getID()+". " + ddmQueryResult);
			}
			ddms = ddmQueryResult.getResourceList();
		}
		// Exclusion happens after all lookups. A passed array still leads to its site, rank and
		// drives, and is only then left out.
		if(excludeRank){
			rank = null;
		}else if(excludeArray){
			arr = null;
		}
		return convertMArrayAttributes(arrSite, arr, rank, ddms);
	}

	/**
	 * Fetches all requested array sites with one selection, then builds each mArray through
	 * getMArray, which makes more queries per site. IDs with no matching site get no entry. The
	 * first per-site failure fails the whole result with a remapped code and no partial list.
	 */
	@Override
	public NIConfigQueryResult getMArrays(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List queryResult = new ArrayList();
		//query array site
		NIArraySiteID[] arraySiteIDs = new NIArraySiteID[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			arraySiteIDs[i] = toArraySiteID(mArrayIds[i]);
		}
		// Requests are made by array site ID because mArray numbers are the same as site numbers.
		String selectString = createIdQueryString(arraySiteIDs, new NIArraySiteConverter());
		NIConfigQueryResult arraySiteQueryResult = executeQuery("IBM.EssArraySite", selectString, new NIArraySiteConverter());
		if(!arraySiteQueryResult.isSuccessful()){
			logger.error("Failed to query array site:"+arraySiteQueryResult);
			return new NIConfigQueryResultImpl(null, false, transferToMArrayCode(arraySiteQueryResult.getCode()));
		}
		// Each site can cost up to three more queries (array, rank, drives), so large requests run
		// in sequence.
		for(Iterator itr=arraySiteQueryResult.getResourceList().iterator(); itr.hasNext();){
			NIArraySite arraySite = (NIArraySite)itr.next();
			try{
				queryResult.add(getMArray(arraySite));
			}catch(NIMArrayQueryException e){
				logger.throwable(e);
				return new NIConfigQueryResultImpl(null, false, transferToMArrayCode(e.getErrorCode()));
			}
		}
		return new NIConfigQueryResultImpl(queryResult, true, 0L);
		
	}
	
	/**
	 * Lists the mArrays whose ranks are in the given pool. For each rank it reads the first array
	 * and that array's first site, plus the drives when the array status is 2, and builds the
	 * NIMArray directly. Any failed lookup returns a failed result with a remapped code and no
	 * partial list.
	 */
	public NIConfigQueryResult getMArrays(NIExtentPoolID poolID) throws NIServerException{
		
		List queryResult = new ArrayList();
		try{
			NIRankConverter rc = new NIRankConverter();
			NIConfigQueryResult rankQueryResult = executeQuery("IBM.EssRank", rc.toSelectStringExtentPoolID(poolID), rc);
			if(!rankQueryResult.isSuccessful()){
				logger.error("Failed to query ranks for "+poolID);
				throw new NIMArrayQueryException(rankQueryResult.getCode(), transferToMArrayCode(rankQueryResult.getCode()), "Failed to query ranks for "+poolID);
			}
			List ranks = rankQueryResult.getResourceList();
			for(Iterator itr=ranks.iterator(); itr.hasNext();){
				//get resources
				NIArraySite arraySite = null;
				NIArray array = null;
				NIRank rank = (NIRank)itr.next();
				List ddms = null;
				// Only the first array of each rank is used. A failed or empty answer aborts the
				// whole listing.
				NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(new NIArrayID[]{rank.getArrayIDs()[0]});
				if(!arrayQueryResult.isSuccessful() || (arrayQueryResult.getResourceList().size()==0)){
					logger.error("Failed to query array under "+rank.getID());
					throw new NIMArrayQueryException(arrayQueryResult.getCode(), transferToMArrayCode(arrayQueryResult.getCode()), "Failed to query array under "+rank.getID());
				}
				array = (NIArray)arrayQueryResult.getResourceList().get(0);
				
				//get array site
				String selectString = createIdQueryString(new NIArraySiteID[]{array.getArraySites()[0]}, new NIArraySiteConverter());
				NIConfigQueryResult arraySiteQueryResult = executeQuery("IBM.EssArraySite", selectString, new NIArraySiteConverter());
				if(!arraySiteQueryResult.isSuccessful() || (arraySiteQueryResult.getResourceList().size()==0)){
					logger.error("Failed to query array site under "+array.getID());
					throw new NIMArrayQueryException(arraySiteQueryResult.getCode(), transferToMArrayCode(arraySiteQueryResult.getCode()), "Failed to query array site under "+array.getID());
				}
				arraySite = (NIArraySite)arraySiteQueryResult.getResourceList().get(0);

				// Drives are fetched only for array status 2, the single case where
				// convertMArrayAttributes reads them.
				if(array.getArrayStatus() == 2){
					StringBuffer ddmSelectString = new StringBuffer();
					ddmSelectString.append("arraySite==");
					ddmSelectString.append(((NIArraySiteID)arraySite.getID()).getArraySiteNumber());
					NIConfigQueryResult ddmQueryResult = executeQuery("IBM.EssDDM", ddmSelectString.toString(), new NIDDMConverter());
					if(!ddmQueryResult.isSuccessful()){
						logger.error("Failed to query resource DDMs under "+arraySite.getID());
						throw new NIMArrayQueryException(ddmQueryResult.getCode(), transferToMArrayCode(ddmQueryResult.getCode()), "Failed to query resource DDMs under "+arraySite.getID());
					}
					ddms = ddmQueryResult.getResourceList();
				}
				//construct mArray object
				queryResult.add(convertMArrayAttributes(arraySite, array, rank, ddms));
			}
		}catch(NIMArrayQueryException ex){
			return new NIConfigQueryResultImpl(null, false, transferToMArrayCode(ex.getErrorCode()));
		}
		return new NIConfigQueryResultImpl(queryResult, true, 0L);
	}
	
	/**
	 * Chooses one config state: from the rank if present, else from the array, else from the
	 * array-site status. It then builds the NIMArrayImpl. Pool-related fields are filled only when
	 * there is a rank that is not in state 2 or 7. Unmapped values are logged and become 0, except
	 * unmapped pending actions, which become 56. ddms must be non-null when there is an array with
	 * status 2 and no rank.
	 */
	public NIMArray convertMArrayAttributes(NIArraySite arraySite, NIArray array, NIRank rank, List ddms){
		logger.debug_detailed("mapping attributes to NIMArray object");
		logger.debug_detailed("arraySite: " + arraySite);
		logger.debug_detailed("array: " + array);
		logger.debug_detailed("rank: " + rank);
		logger.debug_detailed("ddms: " + ddms);
		
		/**
		 * The config state is mapped from the rank if there is one, otherwise from the array,
		 * otherwise from the array site.
		 */	
		int configState;
		// Rank mapping: 0 gives 0, 1 or 9 give 1, 3, 4, 5 and 8 keep their value, and 6, 12, 16 or
		// 56 give 6. States 2 and 7 depend on the pending action.
		if(rank != null){
			switch(rank.getConfigurationState()){
			case 0:
				configState = 0;
				break;
			case 1:
			case 9:
				configState = 1;
				break;
			case 2:
			case 7:
				// Pending action 0 gives 56, 1 or 2 give 1, and 3 gives 5. So a rank in state 7
				// with pending action 3 maps to 5.
				switch(rank.getPendingAction()){
				case 0:
					configState = 56;
					break;
				case 1:
				case 2:
					configState = 1;
					break;
				case 3:
					configState = 5;
					break;
				default:
					logger.debug_general("Can not map configuration state of "+rank+". The configuration state will be set to CONFIG_STATE_UNASSIGNED_CONFIGURED");
					configState = 56;
					break;
				}
				break;
			case 3:
				configState = 3;
				break;
			case 4:
				configState = 4;
				break;
			case 5:
				configState = 5;
				break;
			case 6:
			case 12:
			case 16:
			case 56:
				configState = 6;
				break;
			case 8:
				configState = 8;
				break;
			default:
				logger.debug_general("Can not map configuration state of "+rank+". The configuration state will be set to CONFIG_STATE_NORMAL");
				configState = 0;
				break;
			}
		}else if(array != null){
			// Without a rank, array status 1 gives 2. Status 2 gives 22, unless the drive scan
			// below finds at least one drive in states 2–5 and all others in state 0, which gives
			// 21.
			if(array.getArrayStatus() == 1){
				configState = 2;
			}else if(array.getArrayStatus() == 2){
				configState = 22;
				// For example, drive states [0, 3, 0] give 21 and [0, 0] stay 22 because no drive
				// is in states 2–5. [3, 7] stay 22 because state 7 stops the scan.
				Iterator itr = ddms.iterator();
				boolean allNormalOrInit = true;
				int ddmInInit = 0;
				while(itr.hasNext()){
					NIStorageDeviceFRU ddm = (NIStorageDeviceFRU)itr.next();
					if(ddm.getFRUState() == 2
						|| ddm.getFRUState() == 3
						|| ddm.getFRUState() == 4
						|| ddm.getFRUState() == 5){
						ddmInInit++;
					}else if(ddm.getFRUState() == 0){
						//this ddm's state =0 , continue
					}else{
						allNormalOrInit = false;
						break;
					}
				}
				// Both conditions are needed, so a list of drives that are all in state 0 does not
				// count.
				if(allNormalOrInit && ddmInInit >0){
					configState = 21;
				}
			}else{
				logger.debug_general("Can not map configuration state of "+array+". The configuration state will be set to CONFIG_STATE_NORMAL");
				configState = 0;
			}
		}else{
			// With only the site, status 1 gives 2, status 2 gives 21 and status 3 gives 22.
			switch(arraySite.getArraySiteStatus()){
			case 1:
				configState = 2;
				break;
			case 2:
				configState = 21;
				break;
			case 3:
				configState = 22;
				break;
			default:
				logger.debug_general("Can not map configuration state of "+arraySite+". The configuration state will be set to CONFIG_STATE_NORMAL");
				configState = 0;
				break;
			}
		}
		
		// Without an array the data state is 0.
		int dataState=0;
		if(array!=null){
			dataState=array.getDataState();
		}
		
		// True when there is no rank, or the rank is in state 2 or 7. In that case the pool ID is
		// null, the rank group is -1, the extent count is -1 and the encryption group is null. The
		// -1 rank group is what spreadHomogeneousArrays uses to recognise unplaced mArrays.
		boolean unassigned = !(rank!=null)||(rank.getConfigurationState()==2) || (rank.getConfigurationState()==7);
		// Raid type and site configuration are set only when both an array and a rank exist. The
		// full array and rank objects are still passed, which is why other code reads
		// getArray().getRaidType() instead.
		NIMArray mArray = new NIMArrayImpl(arraySite, 
				array, 
				rank, 
				toMArrayID((NIArraySiteID)arraySite.getID()), 
				(NIArraySiteID)arraySite.getID(), 
				array==null?null:(NIArrayID)array.getID(),
				rank==null?null:(NIRankID)rank.getID(),
				arraySite.getDiskSerialNumbers(),
				new NIDeviceAdapterPairID(arraySite.getID().getESS(), arraySite.getDeviceAdapterPair()),
				arraySite.getDiskCapacity(),
				arraySite.getDiskRPM(),
				arraySite.getDiskInterfaceType(),
				arraySite.getDiskInterfaceRate(),
				arraySite.getDiskClass(),
				configState, arraySite.isDiskEncryptionSupported(),
				array==null ? null : array.getSerialNumber(),
				(array==null || rank==null) ? null : array.getRaidType(),
				(array==null || rank==null) ? null : array.getArraySiteConfiguration()[0],
				dataState,
				unassigned? null : rank.getExtentPoolID(),
				unassigned? -1 : rank.getRankGroup(),
				rank==null ? null : rank.getExtentType(),
				unassigned? -1L :rank.getNumExtents(),
				rank==null ? 0L : rank.getErrorCode(), 
				unassigned? null : rank.getEncryptionGroupID(), 
				arraySite.getDiskFormFactor(),
				rank==null ? 0 : rank.getPendingAction(),
				rank==null ? null : rank.getTargetExtentPool());
		return mArray;
	}
	
	/**
	 * Reports extent usage for one mArray from its rank. States 2, 21 and 22 are refused with a
	 * fixed code. A missing rank or a null answer from the rank query gives another fixed code. A
	 * failed answer gives the remapped code. On success the rank's figures are returned under the
	 * mArray ID.
	 */
	public NIMArrayExtentUsageResult queryExtentUsage(NIMArrayID mArrayId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIMArrayExtentUsageResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIMArrayExtentUsageResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		logger.debug_general("mArray: "+mArray);
		// These three states are the ones convertMArrayAttributes assigns when there is no rank.
		if((mArray.getConfigState() == 2)
			|| (mArray.getConfigState() == 21)
			|| (mArray.getConfigState() == 22)){
			logger.error("The config state of " + mArray.getID()+" is invalid for query extent usage: " + mArray.getConfigState());
			return new NIMArrayExtentUsageResultImpl(mArrayId, false, -1099680512L);
		}
		
		//2. query rank, pass result to mArray
		NIExtentUsageResult rrResult = null;
		if( mArray.getRankID()!=null){
			rrResult=logicalServiceAgent.queryExtentUsage(mArray.getRankID());
		}

		// rrResult stays null when there is no rank. That case is reported with its own code
		// instead of the rank query's.
		if(rrResult==null || !rrResult.isSuccessful()){
			logger.error("Failed to query extent usage for rank " + mArray.getRankID());
			if(rrResult!=null)
				return new NIMArrayExtentUsageResultImpl(mArrayId, false, transferToMArrayCode(rrResult.getCode()));
			else
				return new NIMArrayExtentUsageResultImpl(mArrayId, false, -1101004799L);				
		}
		
		return new NIMArrayExtentUsageResultImpl(true, 0L, 
				rrResult.getConfigurationSate(),
				rrResult.getDataState(),
				rrResult.getNumExtents(),
				rrResult.getPool(),
				(NIMArrayID)mArray.getID(),
	    		rrResult.getType(),
	    		rrResult.getNumExtentsAllocated(),
	    		rrResult.getNumExtentsMigratingSource(),
	    		rrResult.getNumExtentsMigratingTarget());
	}

	/**
	 * Queries each ID on its own, so results line up with the input one to one, and one failure
	 * does not affect the others.
	 */
	@Override
	public NIMArrayExtentUsageResult[] queryExtentUsage(NIMArrayID[] mArrayIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIMArrayExtentUsageResult[] results = new NIMArrayExtentUsageResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = queryExtentUsage(mArrayIds[i]);
		}
		return results;
	}
	
	/**
	 * Lists the volumes on one mArray's rank. Lookup and state checks are the same as in
	 * queryExtentUsage, and the mArray's rank ID is passed to the logical agent. Failures keep the
	 * requested ID and a remapped code.
	 */
	public NIQueryMArrayVolumesResult queryVolumes(NIMArrayID mArrayId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		if((mArray.getConfigState() == 2)
				|| (mArray.getConfigState() == 21)
				|| (mArray.getConfigState() == 22)){
				logger.error("The config state of " + mArray.getID()+" is invalid for query volumes: " + mArray.getConfigState());
				return new NIQueryMArrayVolumesResultImpl(mArrayId, false, -1099680512L);
			}
		NIConfigQueryResult qvResult = logicalServiceAgent.queryVolumes(mArray.getRankID());
		if(qvResult.isSuccessful()){
			return new NIQueryMArrayVolumesResultImpl((NIMArrayID)mArray.getID(), qvResult.getResourceList(), true, 0L);
		}else{
			logger.error("Failed to query volumes for rank " + mArray.getRankID());
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false, transferToMArrayCode(qvResult.getCode()));
		}
	}

	/**
	 * Queries each ID on its own. Index i of the result belongs to mArrayIds[i].
	 */
	@Override
	public NIQueryMArrayVolumesResult[] queryVolumes(NIMArrayID[] mArrayIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIQueryMArrayVolumesResult[] results = new NIQueryMArrayVolumesResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = queryVolumes(mArrayIds[i]);
		}
		return results;
	}

	/**
	 * Releases the rank of one mArray. mArrays in states 2, 21 or 22 are refused with a fixed code
	 * before the logical agent is called.
	 */
	public NIConfigResult release(NIMArrayID mArrayId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		if((mArray.getConfigState() == 2)
				|| (mArray.getConfigState() == 21)
				|| (mArray.getConfigState() == 22)){
			logger.error("There is no rank in the " + mArray.getID());
			return new NIConfigResultImpl(mArrayId, false, -1099680512L);
		}
		NIConfigResult rrResult = logicalServiceAgent.releaseRank(mArray.getRankID());
		if(rrResult.isSuccessful()){
			return new NIConfigResultImpl(mArrayId, true, 0L);
		}else{
			logger.error("Failed to release rank " + mArray.getRankID());
			return new NIConfigResultImpl(mArrayId, false, transferToMArrayCode(rrResult.getCode()));
		}
	}

	/**
	 * Queries each ID on its own and returns results in input order.
	 */
	@Override
	public NIConfigResult[] release(NIMArrayID[] mArrayIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult[] results = new NIConfigResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = release(mArrayIds[i]);
		}
		return results;
	}
	
	/**
	 * Reserves one mArray's rank with the depopulation-stop option. The state check matches
	 * release. A null result array or a null first entry gives a fixed failure code.
	 */
	public NIConfigResult reserve(NIMArrayID mArrayId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		if((mArray.getConfigState() == 2)
				|| (mArray.getConfigState() == 21)
				|| (mArray.getConfigState() == 22)){
			logger.error("There is no rank in the " + mArray.getID());
			return new NIConfigResultImpl(mArrayId, false, -1099680512L);
		}
		NIConfigResult[] rrResult = logicalServiceAgent.reserveRank(new NIRankID[]{mArray.getRankID()}, NIReserveWithDepopStop.option);
		// The returned array and its first element are both checked before use, unlike
		// reserveRanks in the assign pipeline.
		if(rrResult!=null && rrResult[0]!=null ){
			if(rrResult[0].isSuccessful()){
				return new NIConfigResultImpl(mArrayId, true, 0L);
			}else{
				logger.error("Failed to reserve rank " + mArray.getRankID());
				return new NIConfigResultImpl(mArrayId, false, transferToMArrayCode(rrResult[0].getCode()));
			}
		}else{
			logger.error("Failed to reserve rank " + mArray.getRankID());
			return new NIConfigResultImpl(mArrayId, false, -1101004799L);
		}
	}
	
	/**
	 * Queries each ID on its own and returns results in input order.
	 */
	@Override
	public NIConfigResult[] reserve(NIMArrayID[] mArrayIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult[] results = new NIConfigResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = reserve(mArrayIds[i]);
		}
		return results;
	}
	
	/**
	 * Removes the rank from one mArray. No rank counts as success, so repeating the call does
	 * nothing harmful. States 0, 3 and 8 use a depopulate-and-delete action on the rank, states 56
	 * and 6 delete the rank directly, and any other state fails with a fixed code. The array
	 * itself is never removed here.
	 */
	public NIConfigResult unassign(NIMArrayID mArrayId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		//nothing to unassign without a rank
		if(mArray.getRankID() == null){
			logger.debug_general("There is no rank in the " + mArray.getID());
			return new NIConfigResultImpl(mArrayId, true, 0L);
		}
		
		// The class action's success flag and remapped code are passed through unchanged.
		if((mArray.getConfigState() == 0)
				|| (mArray.getConfigState() == 3)
				|| (mArray.getConfigState() == 8)){
			logger.debug_general("Sending "+mArray.getRankID()+" to RAS to depopAndDelete, config state of mArray: "+mArray.getConfigState());
			//2. Use action to depopAndDelete only this rank
			NIRankConverter rc = new NIRankConverter(); 
			NIConfigResult ea = executeClassAction("IBM.EssRank", mArray.getRankID(), rc, "depopAndDelete", rc.toDepopAndDelete(mArray.getRankID()));
			return new NIConfigResultImpl(mArrayId, ea.isSuccessful(), transferToMArrayCode(ea.getCode()));			
		}else if((mArray.getConfigState() == 56)
			|| (mArray.getConfigState() == 6)){
			// A direct delete is used for states 56 and 6, with only the first delete result read.
			logger.debug_general("Delete rank " + mArray.getRankID());
			NIConfigResult[] rDelete = logicalServiceAgent.deleteRank(new NIRankID[]{mArray.getRankID()});
			if(!rDelete[0].isSuccessful()){
				logger.error("Failed to delete rank on "+mArray.getID());
				return new NIConfigResultImpl(mArrayId, false, transferToMArrayCode(rDelete[0].getCode()));
			}
			return new NIConfigResultImpl(mArrayId, true, 0L);
		}else{
			logger.error("The mArray is not in valid state for delete: "+mArray);
			return new NIConfigResultImpl(mArrayId, false, -1099614953L);
		}
		
	}

	/**
	 * Queries each ID on its own and returns results in input order.
	 */
	@Override
	public NIConfigResult[] unassign(NIMArrayID[] mArrayIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigResult[] results = new NIConfigResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = unassign(mArrayIds[i]);
		}
		return results;
	}

	@Override
	public NIConfigResult[] reassign(NIExtentPoolID pool, NIMArrayID[] mArrayIDs) throws NIServerException {
		// Passes null options, so the multi-disk-type check stays active and the reassign action
		// gets no options.
		return reassign(pool, mArrayIDs, null);	
	}

	/**
	 * Moves existing ranks into another pool. The pool and mArrays are checked first, and the
	 * request is refused if the pool would become mixed without the option. Each mArray then gets
	 * a per-rank reassign action. mArrays without a rank (states 2, 21, 22) and mArrays whose
	 * extent type is not equal to the pool's get their own failures and do not stop the others.
	 */
	@Override
	public NIConfigResult[] reassign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIMArrayAssignOption[] options) throws NIServerException {
		List resultsList = new ArrayList();
		//1. check pool and config state of mArray. The config state of mArray should NOT be 'unassigned'. check extent type. 
		NIConfigQueryResult poolQueryResult = logicalServiceAgent.getExtentPools(new NIExtentPoolID[]{pool});
		if(!poolQueryResult.isSuccessful()){
			logger.error("Failed to query target extent pool. " + poolQueryResult);
			return (NIConfigResult[])failWithError(mArrayIds, poolQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		if(poolQueryResult.getResourceList().size() == 0){
			logger.error("The pool " + pool + " does not exist.");
			// A missing pool gets a fixed code, which is a different constant from the one assign
			// uses for the same case.
			return (NIConfigResult[])failWithError(mArrayIds, -1099614955, NIConfigResultImpl.class, NIConfigResult.class);
		}
		NIExtentPool targetPool = (NIExtentPool)poolQueryResult.getResourceList().get(0);
		
		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return (NIConfigResult[])failWithError(mArrayIds, queryMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		//2. check if structure of the storage will violate the option specified.
		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)){
			NIConfigQueryResult qMArrayResult = getMArrays(pool);
			if(!qMArrayResult.isSuccessful()){
				logger.error("Failed to query mArrays in the target pool.");
				return (NIConfigResult[])failWithError(mArrayIds, qMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
			}
			Set typesInPool = getDiskTypes(qMArrayResult.getResourceList());
			if(typesInPool.size() < 2){
				typesInPool.addAll(getDiskTypes(queryMArrayResult.getResourceList()));
				if(typesInPool.size() >= 2){
					logger.error("The reassign request will result in a multitiers pool and option NIMArrayAllowMultiDiskTypeAssign is not specified");
					return (NIConfigResult[])failWithError(mArrayIds, -1099614969, NIConfigResultImpl.class, NIConfigResult.class);
				}
			}
		}
		
		//3. send requests to RAS.
		NIRankConverter rc = new NIRankConverter(); 
		for(Iterator itr=queryMArrayResult.getResourceList().iterator(); itr.hasNext();){
			NIMArray mArray = (NIMArray)itr.next();
			if((mArray.getConfigState() == 2)
					|| (mArray.getConfigState() == 21)
					|| (mArray.getConfigState() == 22)){
				logger.error("There is no rank in the " + mArray.getID());
				resultsList.add(new NIConfigResultImpl((NIMArrayID)mArray.getID(), false, -1099680512L));
			}else{
				// Extent types must be equal here, not just in the same FB or CKD family as in
				// checkBeforeAssign. A null mArray extent type is not equal and fails.
				if(!targetPool.getExtentType().equals(mArray.getExtentType())){
					logger.error("The extent type of  " +  mArray.getID() + " and "+ targetPool.getID() + " does not match.");
					resultsList.add(new NIConfigResultImpl((NIMArrayID)mArray.getID(), false, -1099614954L));
					continue;
				}
				// The target pool and options go to a reassign action on this mArray's rank, and
				// its success flag and remapped code are passed through.
				NIConfigResult ea = executeAction("IBM.EssRank", mArray.getRankID(), rc, "reassign", rc.toReAssignAction(pool,options));
				resultsList.add(new NIConfigResultImpl(mArray.getID(), ea.isSuccessful(), transferToMArrayCode(ea.getCode())));
			}	
		}
		return (NIConfigResult[])resultsList.toArray(new NIConfigResultImpl[resultsList.size()]);	
	}
		
	/**
	 * Looks up by site number through getMArrays. Failure or no match throws a plain Exception
	 * whose message includes the query result.
	 */
	public NIMArray getMArray(NIArraySiteID id) throws Exception {
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{toMArrayID(id)});
		if(!queryMArrayResult.isSuccessful() || (queryMArrayResult.getResourceList().size()==0)){
			throw new Exception("failed to query NIMArray for " + id +". " + queryMArrayResult);
		}
		return (NIMArray)queryMArrayResult.getResourceList().get(0);
	}
	
	/**
	 * Reads the array to find its first site, then looks up by site.
	 */
	public NIMArray getMArray(NIArrayID id) throws Exception
	{
		// Query array to get array site id.
		NIConfigQueryResult queryArrayResult = logicalServiceAgent
				.getArrays(new NIArrayID[] { id });
		if (queryArrayResult.isSuccessful()
				&& queryArrayResult.getResourceList().size() != 0)
		{
			NIArraySiteID asID = ((NIArray) queryArrayResult.getResourceList()
					.get(0)).getArraySites()[0];
			return getMArray(asID);
		}
		else
		{
			throw new Exception("failed to query NIArray for " + id + ". "
					+ queryArrayResult);
		}
	}

	/**
	 * Follows rank to its first array, then to that array's first site, then to the mArray, with a
	 * query at each step.
	 */
	public NIMArray getMArray(NIRankID id) throws Exception
	{
		// Query rank to get array id.
		NIConfigQueryResult queryRankResult = logicalServiceAgent
				.getRanks(new NIRankID[] { id });
		if (queryRankResult.isSuccessful()
				&& queryRankResult.getResourceList().size() != 0)
		{
			NIArrayID arrayID = ((NIRank) queryRankResult.getResourceList()
					.get(0)).getArrayIDs()[0];
			return getMArray(arrayID);
		}
		else
		{
			throw new Exception("failed to query NIRank for " + id + ". "
					+ queryRankResult);
		}
	}
	
	/**
	 * Makes sure an mArray's rank has the given extent type. An existing rank only passes when its
	 * type is equal and is never changed. With no array the call fails, because a rank needs one.
	 * Otherwise a rank is created with this extent type and without the encryption-group argument
	 * that createRanks passes.
	 */
	public NIConfigResult modifyExtentType(NIMArrayID mArrayId, NIExtentType extentType) throws NIServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArrayImpl mArray = (NIMArrayImpl)queryMArrayResult.getResourceList().get(0);
		
		//2. get the pointers for rank and array, check consistency of extent type
		if(mArray.getRankID() != null){
			// A rank ID implies a loaded rank object here, because convertMArrayAttributes sets
			// both from the same rank.
			if(!mArray.getRank().getExtentType().equals(extentType)){
				logger.error("There is a rank in the " + mArray.getID() + " with different extent type:" + mArray.getRank().getExtentType());
				return new NIConfigResultImpl((NIMArrayID)mArray.getID(), false, -1099614974L);
			}
			return new NIConfigResultImpl(mArray.getID(), true, 0L);
		}
		if(mArray.getArrayID() == null){
			logger.error("There is no array in "+mArray.getID()+". Could not create rank.");
			return new NIConfigResultImpl(mArray.getID(), false, -1099614973L);
		}
		
		NIRank rank = NIResourceFactory.newRank(new NIArrayID[]{mArray.getArrayID()}, extentType);
		NIConfigResult rrResult = logicalServiceAgent.createRank(rank);
		if(rrResult.isSuccessful()){
			return new NIConfigResultImpl(mArray.getID(), true, 0L);
		}else{
			logger.error("Failed to create rank on "+mArray.getArray().getID());
			return new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rrResult.getCode()));
		}
	}
	
	@Override
	public NIConfigResult[] modifyExtentType(NIMArrayID[] mArrayIds, NIExtentType extentType) throws NIServerException {
		NIConfigResult[] results = new NIConfigResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = modifyExtentType(mArrayIds[i], extentType);
		}
		return results;
	}
	
	/**
	 * Makes sure the mArray has an array of the given raid type. An existing array only passes
	 * when its type is equal and is never changed. Otherwise a new array is created on the
	 * mArray's site.
	 */
	public NIConfigResult modifyRaidType(NIMArrayID mArrayId, NIRaidType raidType) throws NIServerException {
		//1. query 
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		if(queryMArrayResult.getResourceList().size() == 0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		NIMArrayImpl mArray = (NIMArrayImpl)queryMArrayResult.getResourceList().get(0);
		
		//2. get the pointers for array, check consistency of raid type
		if(mArray.getArray() != null){
			// An existing array is never replaced here, even when its status would allow it,
			// unlike createArrays.
			if(!mArray.getArray().getRaidType().equals(raidType)){
				logger.error("There is a array in the " + mArray.getID() + " with different raid type:" + mArray.getArray().getRaidType());
				return new NIConfigResultImpl((NIMArrayID)mArray.getID(), false, -1099614972L);
			}
			return new NIConfigResultImpl(mArray.getID(), true, 0L);
		}
		
		
		NIArray array = NIResourceFactory.newArray(mArray.getArraySiteID(), raidType);
		NIConfigResult rrResult = logicalServiceAgent.createArray(array);
		if(rrResult.isSuccessful()){
			return new NIConfigResultImpl(mArray.getID(), true, 0L);
		}else{
			logger.error("Failed to create array on "+mArray.getID());
			return new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rrResult.getCode()));
		}
	}
	
	/**
	 * Queries each ID on its own and returns results in input order.
	 */
	@Override
	public NIConfigResult[] modifyRaidType(NIMArrayID[] mArrayIds, NIRaidType raidType) throws NIServerException {
		NIConfigResult[] results = new NIConfigResult[mArrayIds.length];
		for(int i=0; i<mArrayIds.length; i++){
			results[i] = modifyRaidType(mArrayIds[i], raidType);
		}
		return results;
	}

	/**
	 * Like the other predictAssignment, but the split is driven by num, the number of mArrays to
	 * choose, and always yields exactly two results, for rank groups 0 and 1. Disk-type grouping
	 * does not apply. Validation is the same: states 2 or 56 only, and for 56 a matching
	 * extent-type class name. Prediction may delete unassigned arrays of a non-default raid type.
	 */
	@Override
	public NIPoolCapacityPredictionResult[] predictAssignment(
			NIMArrayID[] mArrayIDs, int num, NIExtentType extType,
			NIMArrayAssignOption[] options) throws NIServerException {
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIDs);
		if(!mArrayQueryResult.isSuccessful()){
			logger.error("Failed to query mArray: " + mArrayQueryResult); //$NON-NLS-1$
			return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, mArrayQueryResult.getCode(), NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		// Unchecked cast. It relies on getMArrays(NIMArrayID[]) filling its list only with objects
		// built by convertMArrayAttributes.
		List<NIMArrayImpl> mArrays = (List<NIMArrayImpl>) mArrayQueryResult.getResourceList();
		for(NIMArrayImpl mArray:mArrays){
			if((mArray.getConfigState() != 2) 
					&& (mArray.getConfigState() != 56)){
				logger.error("The config state of " + mArray.getID()+ " is not unassigned.");
				return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, -1099614956, NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
			if((mArray.getConfigState() == 56)
					&& extType != null && mArray.getExtentType() != null
					&& !(extType.getClass().getName().equals(mArray.getExtentType().getClass().getName()))){
					return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, -1099614952, NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
		}
		
		Map<NIMArrayID, Integer> spareMap = new HashMap<NIMArrayID, Integer>();
		Map<NIMArrayID, Integer> numExtentsMap = new HashMap<NIMArrayID, Integer>();
		NIResult predictResult = queryPredictedSparingAndCapacity(mArrays, extType, spareMap, numExtentsMap);
		if(!predictResult.isSuccessful()){
			return (NIPoolCapacityPredictionResult[])failWithError(mArrayIDs, predictResult.getCode(), NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		
		List<NIMArrayForSpread> mArraysForSpread = new ArrayList<NIMArrayForSpread>();
		for(NIMArrayImpl mArray : mArrays){
			NIMArrayID id = (NIMArrayID) mArray.getID();
			mArraysForSpread.add(NIMArrayForSpread.fromNIMArray(mArray, spareMap.get(id).intValue(),
					numExtentsMap.get(id).intValue(), determinRaidType(mArray)));
		}
		
		/**
		 * MArrays allocate to different rank group. 
		 */
		List<NIPoolCapacityPredictionResult> finalResult = new ArrayList<NIPoolCapacityPredictionResult>();
		
		logger.debug_general("send mArrays to spreadHomogeneousArrays(). The mArrays to be spreaded:" + mArraysForSpread);
		//send mArrays to spreadHomogeneousArrays().
		List<List<NIMArrayForSpread>> spreadResult = spreadHomogeneousArrays(mArraysForSpread, num);
		logger.debug_general("result of spreadHomogeneousArrays():" + spreadResult);
		for(int i=0; i < spreadResult.size(); i++){
			int rankGroup = i;
			int totalNumExtent = 0;
			List<NIMArrayForSpread> mArraysInGrp = spreadResult.get(i);
			List<NIMArrayID> mArrayList = new ArrayList<NIMArrayID>();
			List<Integer> numExtentsList = new ArrayList();
			List<NIRaidType> raidTypeList = new ArrayList();
			List<NIArraySiteConfiguration> asConfigList = new ArrayList();
			for(NIMArrayForSpread ma : mArraysInGrp){
				totalNumExtent += ma.getLogicalCapacity();
				mArrayList.add(ma.getID());
				numExtentsList.add(new Integer(ma.getLogicalCapacity()));
				raidTypeList.add(ma.getRaidType());
				asConfigList.add(determinASConfig(ma));
			}
			finalResult.add(new NIPoolCapacityPredictionResultImpl(totalNumExtent,
					mArrayList, rankGroup, extType, numExtentsList, raidTypeList, asConfigList, true, 0L));
		}
		return (NIPoolCapacityPredictionResult[])finalResult.toArray(new NIPoolCapacityPredictionResultImpl[finalResult.size()]);
	}
	
	/**
	 * Picks num mArrays and splits them between two lists by pairing similar mArrays, one to each
	 * list, and lowering num by 2 per pair. Matching tries the strictest rule first, then looser
	 * ones, and a final rule accepts any pair. If num is odd and one pick is left, it goes to list
	 * 0. For example, with 6 candidates and num 5, two pairs are chosen and then one single,
	 * giving 3 and 2.
	 */
	private List<List<NIMArrayForSpread>> spreadHomogeneousArrays(List<NIMArrayForSpread> mArrays, int num)
			throws NIParameterInvalidServerException {
		// The size check is the only guard. Later steps rely on enough candidates being present.
		if (num > mArrays.size()) {
			throw new NIParameterInvalidServerException(
					2, null,
					"Number of arrays in parameter mArrays is smaller than num.");
		}
		// The match rules run from strictest to loosest: same capacity, DA pair and spares; same
		// capacity and DA pair; same capacity; anything. They return 0 for a match and 1 otherwise
		// and are only used as match tests by findSameMArray, never for sorting.
		List<Comparator<NIMArrayForSpread>> cmps = new ArrayList<Comparator<NIMArrayForSpread>>()
		{
		};

		cmps.add(new Comparator<NIMArrayForSpread>()
		{
			@Override
			public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2)
			{
				return (o1.getLogicalCapacity() == o2.getLogicalCapacity()
						&& o1.getDAPair() == o2.getDAPair() && o1.getSpare() == o2
						.getSpare()) ? 0 : 1;
			}
		});
		cmps.add(new Comparator<NIMArrayForSpread>()
		{
			@Override
			public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2)
			{
				return (o1.getLogicalCapacity() == o2.getLogicalCapacity()
						&& o1.getDAPair() == o2.getDAPair()) ? 0 : 1;
			}
		});
		cmps.add(new Comparator<NIMArrayForSpread>()
		{
			@Override
			public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2)
			{
				return (o1.getLogicalCapacity() == o2.getLogicalCapacity()) ? 0 : 1;
			}
		});
		cmps.add(new Comparator<NIMArrayForSpread>()
		{
			@Override
			public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2)
			{
				return 0;
			}
		});

		// The target spare ratio covers all candidates. For example, 16 drives with 2 spares give
		// 0.125, and pickOneMArray steers the chosen set toward that ratio.
		int totalDDMs = 0;
		int totalSpare = 0;
		for (int i = 0; i < mArrays.size(); i++)
		{
			NIMArrayForSpread mArray = mArrays.get(i);
			totalDDMs += mArray.getDDMs();
			totalSpare += mArray.getSpare();
		}
		double targetRatio = (double) totalSpare / totalDDMs;

		List<NIMArrayForSpread> result0 = new ArrayList<NIMArrayForSpread>();
		List<NIMArrayForSpread> result1 = new ArrayList<NIMArrayForSpread>();
		List<NIMArrayForSpread> processingMArrays = new ArrayList<NIMArrayForSpread>(
				mArrays);

		Iterator<Comparator<NIMArrayForSpread>> itr = cmps.iterator();
		// Each rule gets a full pass over the unpaired mArrays. num is checked in both loops so
		// that pairing stops once fewer than two picks remain.
		while (itr.hasNext() && num > 1)
		{
			Comparator<NIMArrayForSpread> cmp = itr.next();
			List<NIMArrayForSpread> remainingMArrays = new ArrayList<NIMArrayForSpread>();
			while (processingMArrays.size() > 0 && num > 1)
			{
				// The first pick follows the spare ratio. Its partner is simply the first later
				// mArray that matches under the current rule.
				NIMArrayForSpread mArray = pickOneMArray(processingMArrays,
						result0, result1, targetRatio);
				processingMArrays.remove(mArray);
				NIMArrayForSpread sameMArray = findSameMArray(processingMArrays,
						mArray, cmp);
				// A pick with no partner waits for the next, looser rule. Under the final rule any
				// second mArray is a partner.
				if (sameMArray != null)
				{
					processingMArrays.remove(sameMArray);
					result0.add(mArray);
					result1.add(sameMArray);
					num -= TOTAL_RANK_GROUP_NUMBER;
				}
				else
				{
					remainingMArrays.add(mArray);
				}
			}
			// Unmatched picks plus anything not yet visited, if num ran out, form the pool for the
			// next rule.
			remainingMArrays.addAll(processingMArrays);
			processingMArrays = remainingMArrays;
		}
		// Runs only when num is odd and at least one candidate remains, so list 0 can end up one
		// larger than list 1.
		if (num > 0 && processingMArrays.size() > 0)
		{
			result0.add(pickOneMArray(processingMArrays,
					result0, result1, targetRatio));
		}
		List<List<NIMArrayForSpread>> result = new ArrayList<List<NIMArrayForSpread>>();
		result.add(result0);
		result.add(result1);
		return result;
	}
	
	/**
	 * Works out the spare ratio of everything chosen so far. If it is below the target, it returns
	 * the first candidate with spares; otherwise the first without. If none fits, it returns the
	 * first candidate. For example, with a target of 0.125 and one chosen 8-drive mArray with no
	 * spares, 0 < 1, so a spared mArray is preferred. With nothing chosen yet, 0 < 0 is false, so
	 * one without spares comes first. The list must not be empty.
	 */
	private NIMArrayForSpread pickOneMArray(List processingMArrays,
			List<NIMArrayForSpread> result0, List<NIMArrayForSpread> result1,
			double targetRatio) {
		// get spare/totalDDMs for selected MArrays
		int selectedTotal = 0;
		int selectedSpare = 0;
		for (NIMArrayForSpread ma : result0)
		{
			selectedTotal += ma.getDDMs();
			selectedSpare += ma.getSpare();
		}
		for (NIMArrayForSpread ma : result1)
		{
			selectedTotal += ma.getDDMs();
			selectedSpare += ma.getSpare();
		}
		// if the spare/totalDDMs below target, pick one with spares. If
		// spare/totalDDMs above target, pick one without spares.
		boolean returnSpare = selectedSpare < selectedTotal * targetRatio;
		Iterator i = processingMArrays.iterator();
		while (i.hasNext())
		{
			NIMArrayForSpread ma = (NIMArrayForSpread) i.next();
			if ((returnSpare && ma.getSpare() > 0)
					|| (!returnSpare && ma.getSpare() == 0))
			{
				return ma;
			}
		}
		return (NIMArrayForSpread) processingMArrays.get(0);
	}
	
	/**
	 * Returns the first mArray in list order that the rule calls a match, or null if none does.
	 * The picked mArray has already been removed by the caller, so it cannot match itself.
	 */
	private static NIMArrayForSpread findSameMArray(List<NIMArrayForSpread> mas,
			NIMArrayForSpread mArray, Comparator<NIMArrayForSpread> comparator) {
		for (NIMArrayForSpread ma : mas)
		{
			if (comparator.compare(mArray, ma) == 0)
			{
				return ma;
			}
		}
		return null;
	}
	
	/**
	 * Turns the code into upper-case hexadecimal and, if the table has that key, parses the value
	 * as hexadecimal. For example, -1 becomes key FFFFFFFF, and a value FFFFFFFE parses to
	 * 4294967294, which casts to -2. Codes not in the table, or a value that cannot be parsed,
	 * come back unchanged, and parse errors are logged.
	 */
	public static int transferToMArrayCode(int originalCode){
		int mArrayCode = originalCode;
		try
		{
			// Integer.toHexString works on the two's-complement bits, so negative codes become
			// eight-digit keys.
			String strOriginCode = Integer.toHexString(originalCode)
					.toUpperCase();
			String strMArrayCode = beCodeConverter.getProperty(strOriginCode);
			if (strMArrayCode != null)
			{
				// Parsing as a long and then narrowing lets values at or above 80000000 come back
				// as negative ints.
				mArrayCode = (int) Long.parseLong(strMArrayCode, 16);
				logger.debug_general("convert BEcode from " + originalCode + " to " + mArrayCode + " to compatible with MArray.");
			}
		}
		catch (Exception ex)
		{
			logger.error("convert BE Code With error.");
			logger.throwable(ex);
		}
		return mArrayCode;
	}
}
