/*
 * Serves mArray configuration requests, where an mArray is one record joining an array site with
 * the array and rank built on it and the extent pool that rank sits in. Query paths fetch array
 * sites, arrays, ranks and DDMs in batches through the logical configuration agent and back-end
 * queries, and convertMArrayAttributes folds them into one NIMArray with a single derived config
 * state. The single-pool assign runs a fixed pipeline over one shared mutable list, and each step
 * drops the mArrays it fails and returns their failure results. The two-pool assign and both
 * predictAssignment variants first predict spares and extent counts, then split mArrays between
 * rank groups 0 and 1 to balance capacity. Back-end error codes are translated through a
 * properties table loaded once when the class loads.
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
import com.ibm.storage.ess.ni.application.results.NIMArrayPredictResult;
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
import com.ibm.storage.ess.ni.resource.NIMArrayImpl;
import com.ibm.storage.ess.ni.resource.NIRankImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;
import com.ibm.storage.ess.ni.results.NIMArrayExtentUsageResultImpl;
import com.ibm.storage.ess.ni.results.NIMArrayPredictResultImpl;
import com.ibm.storage.ess.ni.results.NIPoolCapacityPredictionResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryMArrayVolumesResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryPredictedCapacityResultImpl;
import com.ibm.storage.ess.ni.results.NIQueryPredictedSparingResultImpl;
import com.ibm.storage.ess.ni.results.NIResultImpl;
import com.ibm.storage.ess.ni.services.NIMArrayConfigService;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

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
 * Configuration service agent for mArrays. An mArray combines an array site with the array and
 * rank created on it.
 */

public class NIMArrayConfigServiceAgent extends NIConfigServiceAgent implements NIMArrayConfigService {

	private static final SmartLogger logger = new SmartLogger(NIMArrayConfigServiceAgent.class, false);

	/**
	 * The delay (in seconds) we allow for a rank to come to operational state after creation
	 */
	private static final int WAITING_RANK_READY_TIME_OUT = 15*60;
	/** max. number of rank groups 
	 */
	private static final int TOTAL_RANK_GROUP_NUMBER = 2;
	/**
	 * the maximum number of DA pairs that an ESSImage can have
	 */
	private static final int MAX_DA_PAIRS = 32;
	/**
	 * the logical configuration agent in SFI layer
	 */
	private NILogicalConfigurationServiceAgent logicalServiceAgent = NILogicalConfigurationServiceAgent.getInstance();
	
	/**
	 * file name for BeCode and BeStatus converter table.
	 */
	private static final String BECODE_CONVERTER_FILE_NAME ="NIMArrayErrorCodeConverter.properties";

	/**
	 * For BeCode convert.
	 */
	private static Properties beCodeConverter = new Properties();
	
	/**
	 * Holds the one instance that getInstance hands out. The agent keeps no per-request fields,
	 * since every request builds its own lists and maps, so calls share only the logical agent and
	 * the static code table.
	 */
	private static NIMArrayConfigServiceAgent marrayAgent = null;

	
	static {
		// Runs once at class load to fill beCodeConverter. A missing resource leaves the table
		// empty, and a load error is logged rather than thrown, so class initialization does not
		// fail on this file; in both cases transferToMArrayCode returns every code unchanged.
		InputStream beConverterStream = null;
		try {
			beConverterStream = NIMArrayConfigServiceAgent.class
					.getResourceAsStream(BECODE_CONVERTER_FILE_NAME);
			// getResourceAsStream gives null when the resource is not beside this class on the
			// classpath, so loading is skipped instead of failing with a NullPointerException.
			if (beConverterStream != null) {
				beCodeConverter.load(beConverterStream);
			}		
		} catch (Exception e) {
			logger.error("loading BECode Converter file "
					+ BECODE_CONVERTER_FILE_NAME + " fail.");
			logger.throwable(e);
		} finally {
			// Closing in finally releases the stream whether load succeeded or threw; a close
			// error is only logged, because the table is already filled or abandoned by this
			// point.
			if (beConverterStream != null) {
				try {
					beConverterStream.close();
				} catch (IOException e) {
					logger.throwable(e);
				}
			}
		}
	}
	
	/**
	 * The private constructor makes getInstance the only way to get an agent.
	 */
	private NIMArrayConfigServiceAgent() {
		// intentionally left blank
	}
	
	/**
	 * This method return a instance of NIMArrayConfigServiceAgent
	 */
	public static NIMArrayConfigServiceAgent getInstance() {
		// Creates the instance on the first call and returns that same object on later calls.
		if (null==marrayAgent) {
			marrayAgent = new NIMArrayConfigServiceAgent();
		}
		return marrayAgent;
	}
	
	/**
	 * Each shorter assign overload fills in defaults and ends in the six-argument version. The
	 * defaults are a null raid type, which lets createArrays pick one per disk class, null
	 * options, segment size flags of 0, which createRanks treats as leaving the rank's default,
	 * and null disclaimer info.
	 */
	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException  {
		return assign(pool, mArrayIds, null, null);
	}
	/**
	 * Passes segment size flags 0 and no disclaimer info, so ranks keep their default segment size
	 * and arrays are created without disclaimer info.
	 */
	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIRaidType raidType, NIMArrayAssignOption[] options) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException  {
		return assign(pool, mArrayIds, raidType, options, 0,null);
	}
	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIRaidType raidType, NIMArrayAssignOption[] options, NIDisclaimerInfo info) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException   {
		return assign(pool, mArrayIds, raidType, options, 0,info);
	}
	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIRaidType raidType, NIMArrayAssignOption[] options, int segmentSizeFlags) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException  {
		return assign(pool, mArrayIds, raidType, options, segmentSizeFlags,null);
	}
	/**
	 * Assigns mArrays to one pool by running validation, array creation, rank creation, waiting,
	 * optional reserve or release, and pool assignment, in this order, on one mutable list. Each
	 * step removes the mArrays it fails and returns their failure results, so later steps see only
	 * survivors, and the final loop reports success for whatever is left. Errors that affect the
	 * whole request (a failed query, a missing pool, a multi-tier result) return one failed result
	 * per requested ID from failWithError, before any array or rank is created.
	 */
	@Override
	public NIConfigResult[] assign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIRaidType raidType, NIMArrayAssignOption[] options, int segmentSizeFlags, NIDisclaimerInfo info) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException   {
		List resultList = new ArrayList();
		
		// query the mArrays to be assigned
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIds);
		// A failed mArray query fails every requested ID with the query's own code; no mArray has
		// been touched yet.
		if (!mArrayQueryResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + mArrayQueryResult);
			return (NIConfigResult[]) failWithError(mArrayIds,mArrayQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		
		// This list is the query's resource list, and every step below changes it in place; the
		// success loop at the end relies on those removals.
		List mArrays = mArrayQueryResult.getResourceList();
		
		// verify extent pool
		NIConfigQueryResult poolQueryResult = logicalServiceAgent.getExtentPools(new NIExtentPoolID[] { pool });
		// The pool is looked up before any change so that its extent type, encryption group and
		// segment size flags can drive the checks and the rank creation that follow.
		if (!poolQueryResult.isSuccessful()) {
			logger.error("Failed to query target extent pool. " + poolQueryResult);
			return (NIConfigResult[]) failWithError(mArrayIds,poolQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		// A successful query with an empty list means the pool does not exist; every requested ID
		// then fails with -1099614971.
		if (poolQueryResult.getResourceList().size() == 0) {
			logger.error("The pool " + pool + " does not exist.");
			return (NIConfigResult[]) failWithError(mArrayIds,-1099614971, NIConfigResultImpl.class, NIConfigResult.class);
		}
		// The pool query asked for a single ID, so the first element is the target pool.
		NIExtentPool extentPool = (NIExtentPool) poolQueryResult.getResourceList().get(0);
		// Validation runs before the multi-tier test, so the mArrays it rejects are already gone
		// from the list and do not count toward the disk types tested below.
		resultList.addAll(checkBeforeAssign(mArrays,extentPool));
		
		// verify the assign request does not result in a multi-tiers pool, unless NIMArrayAllowMultiDiskTypeAssign is specified

		if (!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)) {
			// query if the target pool currently has mArrays of multiple disk types
			NIConfigQueryResult qMArrayResult = getMArrays(pool);
			// If the pool's members cannot be queried, the whole request fails with that code, and
			// the rejections already gathered from checkBeforeAssign are dropped with it.
			if (!qMArrayResult.isSuccessful()) {
				logger.error("Failed to query mArrays in the target pool.");
				return (NIConfigResult[]) failWithError(mArrayIds,qMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
			}
			// A pool that already holds two or more disk types is left alone, so more types may
			// join it; only a pool with zero or one type is protected. Example: the pool holds
			// type A only and the request brings type B, so the set grows to {A, B} of size 2 and
			// the whole request fails with -1099614970. Had the pool held {A, B} already, adding C
			// would pass.
			Set typesInPool = getDiskTypes(qMArrayResult.getResourceList());
			if (typesInPool.size() < 2) {
				// check if put mArrays for assignment in will result in a multi-tiers pool
				typesInPool.addAll(getDiskTypes(mArrays));
				if (typesInPool.size() >= 2) {
					logger.error("The assign request will result in a multitiers pool and option NIMArrayAllowMultiDiskTypeAssign is not specified");
					return (NIConfigResult[]) failWithError(mArrayIds,-1099614970, NIConfigResultImpl.class, NIConfigResult.class);
				}
			}
		}	
		
		// prepare mArrays for assignment. Ensure all the mArrays have ranks created on them
		resultList.addAll(createArrays(mArrays, raidType, info));
		// Collects only the mArrays whose rank createRanks makes in this request, so
		// waitForRankReady polls those and does not wait on ranks that already existed.
		List mArrayWithNewRank = new ArrayList();
		// Runs after createArrays because rank creation reads the array ID that createArrays wrote
		// back into each mArray.
		resultList.addAll(createRanks(mArrays, extentPool, mArrayWithNewRank, segmentSizeFlags));
		// Waiting comes before reserve, release and assign, so those steps act only on ranks that
		// have left the transitional states.
		resultList.addAll(waitForRankReady(mArrays, mArrayWithNewRank));

		// reserving/releasing ranks based on options
		if (NIOption.isOptionPresent(options, NIMArrayAssignReserved.Option)) {
			// The two options are exclusive here: when both are present, only the reserve branch
			// runs.
			logger.debug_general("NIMArrayAssignReserved option specified, reserve ranks");
			resultList.addAll(reserveRanks(mArrays));
		}
		else if (NIOption.isOptionPresent(options, NIMArrayAssignRelease.Option)) {
			logger.debug_general("NIMArrayAssignRelease option specified, release ranks");
			resultList.addAll(releaseRanks(mArrays));
		}

		// assign ranks to pool
		resultList.addAll(assignRanks(extentPool, mArrays));

		// Every mArray still in the list passed all steps, including those already in this pool,
		// and gets a success result with code 0.
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			resultList.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
		}
		// All entries are NIConfigResultImpl, so the typed array is built with that component
		// class and returned through the interface array type.
		return (NIConfigResult[]) resultList.toArray(new NIConfigResultImpl[resultList.size()]);
	}
	
	/**
	 * Verifies that the mArrays to be assigned are candidates. mArrays that fail the check are removed from the list.
	 * 
	 * @param mArrays - the mArrays to be verified
	 * @return list of NIConfigResult objects for the mArrays that failed the check
	 */
	private List checkBeforeAssign(List mArrays,NIExtentPool pool) {
		// Checks run in a fixed order for each mArray: segment size, config state, extent type,
		// then the rankless count. Each failure uses continue, so an mArray gets at most one
		// failure result and is removed once through the iterator.
		List resultList = new ArrayList();
		
		// Holds the ID of the first mArray found without a rank; it is the only rankless one kept
		// in this request.
		NIResourceID id = null;
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			// A value of 0 on either side counts as unset and matches anything; only two non-zero,
			// different values fail. Example: pool 2 with mArray 0 passes, and pool 2 with mArray
			// 4 fails with -1099614954.
			if(pool.getSegmentSizeFlags()!=0 && mArray.getSegmentSizeFlags()!=0 && (mArray.getSegmentSizeFlags()!=pool.getSegmentSizeFlags())){
				 logger.error("The assign request extent pool's segmentSizeFlags and marrays' segmentSizeFlags are not matched.");
				 resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614954L));
				 itr.remove();
				 continue;
			}

			// Only config states 2, 56, 55, 0 and 3 are accepted; any other state fails the mArray
			// with -1099614964.
			if (mArray.getConfigState() != 2 &&
				mArray.getConfigState() != 56 &&
				mArray.getConfigState() != 55 &&
				mArray.getConfigState() != 0 &&
				mArray.getConfigState() != 3) {
				logger.error("The state of mArray " + mArray.getID() + "is not valid:[" + mArray.getConfigState() + "]");
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614964L));
				itr.remove();
				continue;
			}

			// Only an mArray whose rank exists carries an extent type. The test compares families
			// by class (FB with FB, CKD with CKD) rather than by equals, so any FB instance
			// matches any other.
			if (mArray.getExtentType() != null) {
				// check if the extent type of the existing rank matches the extent type of the pool
				if (!((pool.getExtentType() instanceof NIExtentTypeFB && mArray.getExtentType() instanceof NIExtentTypeFB) 
						|| (pool.getExtentType() instanceof NIExtentTypeCKD && mArray.getExtentType() instanceof NIExtentTypeCKD))) {
					logger.error("The extent type of existing rank on mArray " + mArray.getID() + " does not match the extent type of target pool");
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614967L));
					itr.remove();
					continue;
				}
			}
			// only one mArray without a rank is accepted per request
			if (mArray.getRank() == null) {
				// A second or later rankless mArray fails with -1099614951, and list order decides
				// which one is kept. Example: three rankless mArrays in the order X, Y, Z keep X
				// and fail Y and Z.
				if (id != null) {
					logger.error("The rank on mArray " + mArray.getID() + " is null. But it already exists another mArray " + id + " whose rank is also null.");
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614951L));
					itr.remove();
					continue;
				} else {
					id = mArray.getID();
				}
			}
		}
		return resultList;
	}

	
	
	/**
	 * Picks the default raid type from the disk class. Classes 1, 4, 6, 8, 10 and 11 give the RAID
	 * 5 option, classes 2, 5 and 7 give the RAID 6 option, and any other class logs a warning and
	 * returns null, which callers then carry as the raid type.
	 */
	private NIRaidType determinRaidType(NIMArray mArray){
		switch(mArray.getDiskClass()){
			case 1:
			case 4:
			case 6:
			case 8:
			case 10:
			case 11:
				return NIRaidType5.Option;
			case 2:
			case 5:
			case 7:
				return NIRaidType6.Option;
			default:
				logger.warning("unsupported diskClass: " + mArray.getDiskClass());
				return null;
		}
		
	}
	/**
	 * Create arrays for mArrays
	 * 
	 * @param mArrays
	 * @return list of NIConfigResult objects for error arrays
	 * @throws NIServerException 
	 */
	private List createArrays(List mArrays, NIRaidType raidType, NIDisclaimerInfo info) throws NIServerException {
		// Makes sure each mArray has an array of the wanted raid type. An mArray without an array
		// gets a new one. One whose array has a different raid type gets it deleted and recreated
		// only when the array status is 1, and fails with -1099614968 otherwise. New array IDs are
		// written back into the mArray, and every failure removes the mArray so createRanks never
		// sees it.
		List resultList = new ArrayList();
		
		for(Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			// a requested raid type overrides the default raid type of the disk class
			NIRaidType arrayRaidType;
			// A requested raid type applies to every mArray. Without one, each mArray gets the
			// default for its own disk class, so a mixed request can produce arrays of different
			// raid types.
			if(raidType == null){
				arrayRaidType = determinRaidType(mArray);
			}else{
				arrayRaidType = raidType;
			}
			// A missing array ID means the site is bare; the new array is built on the mArray's
			// array site, and the disclaimer info is passed to the creation call.
			if (mArray.getArrayID() == null) {
				logger.debug_general("Trying to create array on : " + mArray);
				NIArray array = NIResourceFactory.newArray(mArray.getArraySiteID(), arrayRaidType);
				NIConfigCreatedResult r = logicalServiceAgent.createArray(array,info);
				if (!r.isSuccessful()) {
					logger.error("Failed to create array on : " + mArray.getID());
					// The back-end code is translated through the converter table before it is
					// reported for the mArray.
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
					itr.remove();	//If fail to create an array, exclude it from subsequent opertations.
					continue;
				}
				logger.debug_general("Array " + r.getResourceID() + " created on " + mArray.getID());
				// createRanks builds the rank from this ID, so this write has to happen before
				// that step runs.
				mArray.setArrayID((NIArrayID) r.getResourceID());
			} else {
				NIArray array = mArray.getArray();
				// An existing array is kept as it is when its raid type matches; otherwise the
				// array status decides between recreating it and failing.
				if (!array.getRaidType().equals(arrayRaidType)) {
					logger.debug_general("The raid type[" + array.getRaidType() + "] of existing array on mArray " + mArray.getID() + " does not match the raid type requested[" + arrayRaidType + "]");
					// will try to recreate the array if its state is STATUS_UNASSIGNED, otherwise fail.
					if (array.getArrayStatus() != 1) {
						logger.error("The status of " + array.getID() + " is not STATUS_UNASSIGNED, but raid type not match, fail.");
						resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614968L));
						itr.remove();	//If fail to create an array, exclude it from subsequent opertations.
						continue;
					} else {
						logger.debug_general("The status of " + array.getID() + " is STATUS_UNASSIGNED, will recreate the array.");
						// recreate the array
						NIConfigResult rArray = logicalServiceAgent.deleteArray(mArray.getArrayID());
						if (!rArray.isSuccessful()) {
							logger.error("Failed to delete array on " + mArray.getID());
							resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rArray.getCode())));
							itr.remove();	//If fail to create an array, exclude it from subsequent opertations.
							continue;
						}
						// The replacement array uses the same array site and the chosen raid type,
						// and its new ID replaces the old one in the mArray.
						array = NIResourceFactory.newArray(mArray.getArraySiteID(), arrayRaidType);
						rArray = logicalServiceAgent.createArray(array);
						if (!rArray.isSuccessful()) {
							logger.error("Failed to recreate array on " + mArray.getID());
							resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rArray.getCode())));
							itr.remove();	//If fail to create an array, exclude it from subsequent opertations.
							continue;
						}
						logger.debug_general("Array " + rArray.getResourceID() + " re-created on " + mArray.getID());
						mArray.setArrayID((NIArrayID) rArray.getResourceID());
					}
				} else {
					logger.debug_general("Array " + array.getID() + " already exists on : " + mArray);
				}
			}
		}
		
		return resultList;
	}
	
	/**
	 * Create ranks for mArrays
	 * 
	 * @param mArrays
	 * @param mArrayWithNewRank contains mArrays on which new ranks have been created
	 * @return list of NIConfigResult objects for error arrays
	 * @throws NIServerException 
	 */
	private List createRanks(List mArrays, NIExtentPool pool, List mArrayWithNewRank, int segmentSizeFlags) throws NIServerException {
		// Creates a rank for each mArray that lacks one, using the array ID set by createArrays
		// and the pool's extent type and encryption group. The new rank ID is written back, and
		// the mArray is added to mArrayWithNewRank for polling; a creation failure removes the
		// mArray. The rank is not put into the pool here; assignRanks does that.
		List resultList = new ArrayList();
		
		for(Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			// An mArray that already has a rank is passed through unchanged; its rank is neither
			// recreated nor waited on.
			if (mArray.getRankID() == null) {
				logger.debug_general("Trying to create rank on : " + mArray);
				NIRank rank = NIResourceFactory.newRank(new NIArrayID[] {mArray.getArrayID()}, pool.getExtentType(), pool.getEncryptionGroupID().getID());
				// A value of 0 means no requested segment size, so the factory's value stays on
				// the rank.
				if(segmentSizeFlags!=0){
					rank.setSegmentSizeFlags(segmentSizeFlags);
				}
				NIConfigCreatedResult r = logicalServiceAgent.createRank(rank);
				if (!r.isSuccessful()) {
					logger.error("Failed to create rank on : " + mArray.getID());
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
					itr.remove();
				} else {
					logger.debug_general("Rank " + r.getResourceID() + " created on " + mArray.getID());
					mArray.setRankID((NIRankID) r.getResourceID());
					mArrayWithNewRank.add(mArray);
				}
			} else {
				logger.debug_general("Rank " + mArray.getRankID()
						+ " already exists on : " + mArray);
			}
		}

		return resultList;
	}	
	
	/**
	 * For all the mArrays in the waiting list, wait until the ranks are ready
	 * 
	 * @param mArrays
	 * @param waitingList
	 * @return error result for mArrays that can not get ranks ready
	 * @throws NIServerException
	 */
	private List waitForRankReady(List mArrays, List waitingList) throws NIServerException {
		// Polls the ranks created in this request until each leaves config states 1 and 9, up to
		// WAITING_RANK_READY_TIME_OUT seconds. A rank that stops in state 2 is taken as ready, and
		// any other state fails its mArray with -1099614966. Ranks still waiting at the deadline
		// fail with -1099614965. Failed mArrays are removed from mArrays at the end, so reserve,
		// release and assign skip them.
		List resultList = new ArrayList();
		long start = System.currentTimeMillis();
		long sleepTime = 10 * 1000; //waits for 10s for first retry, then exponentially backs off
		
		// The loop ends when the waiting list is empty or the deadline has passed; an empty list
		// at entry returns at once with no sleep.
		while (!waitingList.isEmpty() && 
				(System.currentTimeMillis() - start) < WAITING_RANK_READY_TIME_OUT * 1000) {
			try {
				long current = System.currentTimeMillis();
				// Caps each sleep at the time left, so the last sleep ends at the deadline.
				// Ignoring query time, the sleeps run 10, 20, 40, 80, 160 and 320 seconds,
				// reaching 630 s. The next would be 640 s but is cut to 270 s, reaching 900 s,
				// after which the loop condition fails, so there are at most seven polls.
				long maxWaiting = WAITING_RANK_READY_TIME_OUT * 1000 - (current - start);
				logger.debug_general("Waiting for rank ready. Time elapsed:" + (current - start));
				// An interrupt only cuts the current sleep short; the doubling still applies and
				// polling continues.
				Thread.sleep(sleepTime > maxWaiting ? maxWaiting : sleepTime);
				sleepTime = sleepTime * 2;
			} catch (InterruptedException ignored) {}
			
			// pick out ranks that have become ready
			List ranks = new ArrayList();
			for (Iterator itr = waitingList.iterator(); itr.hasNext();) {
				NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
				ranks.add(mArray.getRankID());
			}
			
			logger.debug_general("Querying " + ranks);
			// Only the ranks still waiting are queried, so the request shrinks as ranks settle.
			NIConfigQueryResult r = logicalServiceAgent.getRanks((NIRankID[]) ranks.toArray(new NIRankID[ranks.size()]));
			if (r.isSuccessful()) {
				for (Iterator i = r.getResourceList().iterator(); i.hasNext();) {
					NIRank rank = (NIRank) i.next();
					// States 1 and 9 keep the rank waiting; any other state ends the wait for the
					// matching mArray.
					if (rank.getConfigurationState() != 1 &&
						rank.getConfigurationState() != 9) {
						for (Iterator itr = waitingList.iterator(); itr.hasNext();) {
							NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
							if (mArray.getRankID().equals(rank.getID())) {
								itr.remove();
								// if state is neither UNASSIGNED nor CONFIGURING, create rank failed in RAS
								if (rank.getConfigurationState() != 2) {
									// A rank that leaves the wait in a state other than 2 counts
									// as a failure; a rank in state 2 needs no result here, and
									// its mArray goes on.
									logger.error("configuration state [" + rank.getConfigurationState()
											+ "] is neither UNASSIGNED nor CONFIGURING, some error happened in RAS, will not waiting for " + rank.getID() + " anymore.");
									resultList.add(new NIConfigResultImpl(mArray.getID(), false, -1099614966L));
								}
							}
						}
					}
				}
			} else {
				// A failed state query does not end the wait; only the deadline or settled ranks
				// do. A back end that keeps failing therefore leads to timeout results for every
				// waiting mArray.
				logger.warning("Failed to query rank state while waiting for rank to ready: " + r + ". Just ignore and continue waiting");
			}
		}
		
		// any mArray left in the waiting list is timed out. explicitly indicate that in the resultList
		for (Iterator itr = waitingList.iterator(); itr.hasNext();) {
			// Whatever is still waiting after the loop has hit the deadline and fails with
			// -1099614965.
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			logger.error("Timed out waiting for rank " + mArray.getRankID() + " ready in " + mArray);
			resultList.add(new NIConfigResultImpl(mArray.getID(), false,  -1099614965L));
		}
		
		// remove the mArrays with error from further processing
		for(Iterator itr = mArrays.iterator(); itr.hasNext();) {
			// The loops above removed failures only from waitingList; this pass removes from the
			// shared mArrays list every mArray whose ID appears in this method's results.
			NIMArray mArray = (NIMArray) itr.next();
			for(Iterator i = resultList.iterator(); i.hasNext();) {
				NIConfigResult r = (NIConfigResult)i.next();
				if (mArray.getID().equals(r.getResourceID())) {
					itr.remove();
				}
			}
		}
		
		return resultList;
	}
	
	/**
	 * reserve ranks on mArrays
	 * 
	 * @param mArrays
	 * @return list of NIConfigResult objects for error arrays
	 * @throws NIServerException 
	 */
	private List reserveRanks(List mArrays) throws NIServerException {
		// Reserves each rank in its own call with the NIReserveWithDepopStop option and reads the
		// first result; a failure removes the mArray so assignRanks skips it.
		List resultList = new ArrayList();
		
		for(Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			logger.debug_general("reserving rank " + mArray.getRankID());
			// Because each call carries one rank, one rank's failure does not block the others in
			// the request.
			NIConfigResult r = logicalServiceAgent.reserveRank(new NIRankID[] {mArray.getRankID()}, NIReserveWithDepopStop.option)[0];
			if (!r.isSuccessful()) {
				logger.error("failed to reserve " + mArray.getRankID() + ". " + r);
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
				itr.remove();
			}
		}
		
		return resultList;
	}

	/**
	 * release ranks on mArrays
	 * @param mArrays
	 * @return list of NIConfigResult objects for error arrays
	 * @throws NIServerException 
	 */
	private List releaseRanks(List mArrays) throws NIServerException {
		// Releases each rank in its own call; a failure removes the mArray with the translated
		// code so assignRanks skips it.
		List resultList = new ArrayList();
		
		for(Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			logger.debug_general("releasing rank " + mArray.getRankID());
			NIConfigResult r = logicalServiceAgent.releaseRank(mArray.getRankID());
			if (!r.isSuccessful()) {
				logger.error("failed to release " + mArray.getRankID() + ". " + r);
				resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
				itr.remove();
			}
		}
		
		return resultList;
	}

	/**
	 * assign ranks to pool
	 * 
	 * @param pool
	 * @param mArrays
	 * @return list of NIConfigResult objects for error arrays
	 * @throws NIServerException 
	 */
	private List assignRanks(NIExtentPool pool, List mArrays) throws NIServerException {
		// Decides each mArray by its current pool. No pool means the rank is assigned to the
		// target pool. The target pool means nothing to do, and the mArray counts as a success
		// later. Any other pool fails with -1099614963. An mArray whose rank was made in this
		// request still carries the null pool ID from the original query and takes the first
		// branch.
		List resultList = new ArrayList();
		
		for(Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			if (mArray.getExtentPoolID() == null) {
				// mArray has no rank/pool assigned. assign it to pool
				logger.debug_general("assigning rank " + mArray.getRankID() + " to " + pool.getID());
				// Each rank is assigned in its own call and the first result is read, so the
				// result lines up with the single rank passed.
				NIConfigResult r = logicalServiceAgent.assignRanks(pool, new NIRankID[] {mArray.getRankID()})[0];
				if (!r.isSuccessful()) {
					logger.error("failed to assign " + mArray.getRankID() + ". " + r);
					resultList.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(r.getCode())));
					itr.remove();
				}
			} else if (mArray.getExtentPoolID().equals(pool.getID())) {
				// mArray already in the right pool. do nothing
				logger.debug_general("Rank " + mArray.getRankID() + " is already assigned to " + pool.getID() + ". will do nothing");
			}
			else {
				// mArray is already in some other pool. can not assign
				logger.error("Rank " + mArray.getRankID() + " is already assigned to some other pool:" + pool.getID() + ". will fail.");
				resultList.add(new NIConfigResultImpl(mArray.getID(), false,  -1099614963L));
				itr.remove();
			}
		}
		
		return resultList;
	}

	/**
	 * Not supported.
	 */
	@Override
	public NIConfigResult redistributeVolumes(NIExtentPoolID pool) throws NIServerException {
		// Always throws; this agent does not redistribute volumes.
		throw new NIUnsupportedException("Method not yet supported.");
	}
	
	/**
	 * An mArray and its array site share the storage image and the number, so mArray 5 maps to
	 * array site 5; toArraySiteID below is the inverse.
	 */
	private static NIMArrayID toMArrayID(NIArraySiteID asID) {
		return new NIMArrayID(asID.getESS(), asID.getArraySiteNumber());
	}
	
	private static NIArraySiteID toArraySiteID(NIMArrayID maID) {
		return new NIArraySiteID(maID.getESS(), maID.getMArrayNumber());
	}
	
	/**
	 * Builds a failed result with the given error code for each resource ID.
	 * 
	 * @param resourceIDs
	 * @param errorCode
	 * @param resultImplClass the result class to instantiate
	 * @param interfaceClass the component type of the returned array
	 * @return the failed results, or null if the result class has no suitable constructor
	 */
	private NIResult[] failWithError(NIResourceID[] resourceIDs, int errorCode,
									 Class resultImplClass, Class interfaceClass) {
		// Builds one failed result per resource ID, all carrying the same code. The array's
		// component type is interfaceClass, so callers can cast the return to that array type. The
		// implementation class is built by reflection through a (resource ID, boolean, long)
		// constructor. If that constructor cannot be found, the method returns null; if one
		// construction throws, that slot and the ones after it stay null.
		NIResult[] results = (NIResult[]) Array.newInstance(interfaceClass, resourceIDs.length);
		
		Constructor c = null;
		
		// get the constructor of the instantiable class
		// creating a object of the abstract interface class is not possible 
		try {
			// Boolean.TYPE and Long.TYPE match primitive boolean and long parameters; the wrapper
			// classes would not find such a constructor.
			c = resultImplClass.getConstructor(new Class[] { NIResourceID.class,
					Boolean.TYPE, Long.TYPE });
		} catch (Exception e) {
			logger.error("Failed to get constructor of result class");
			logger.throwable(e);
			return null;
		}
		try {
			// The int code is widened into a Long because reflection passes every argument,
			// including the one for the long parameter, as an object.
			for (int i = 0; i < resourceIDs.length; i++) {
				results[i] = (NIConfigResult) c.newInstance(new Object[] { resourceIDs[i], Boolean.FALSE, new Long(errorCode) } );
			}
		} catch (Exception e) {
			logger.error("Failed to construct result object of " + resultImplClass);
			logger.throwable(e);
		}
		
		return results;
	}
	/**
	 * Splits mArrays between two pools that must exist, share an extent type and sit in different
	 * rank groups. It predicts spares and extent counts, treats mArrays already in either pool as
	 * done, and fails the whole request if any mArray is in a third pool. It then spreads the
	 * unassigned mArrays against what each pool holds, checks that no pool would become
	 * multi-tier, and runs the single-pool assign once per rank group. Results from those calls
	 * are appended after the successes for mArrays already placed.
	 */
	@Override
	public NIConfigResult[] assign(NIExtentPoolID[] poolIDs, NIMArrayID[] mArrayIDs, NIMArrayAssignOption[] options) throws NIServerException {
		List finalResult = new ArrayList();
		//Checking if pool has only two elements.
		if(poolIDs.length != TOTAL_RANK_GROUP_NUMBER) {
			return (NIConfigResult[]) failWithError(mArrayIDs,
					-1099614962,
					NIConfigResultImpl.class, 
					NIConfigResult.class);
		} 
		// Once both pools are known, this array is indexed by rank group, not by position in
		// poolIDs.
		NIExtentPool pools[] = new NIExtentPool[2];
		NIConfigQueryResult epQueryResult0 = logicalServiceAgent.getExtentPools(new NIExtentPoolID[]{poolIDs[0]});
		if(!epQueryResult0.isSuccessful()){
			logger.error("Failed to query extent pool." + epQueryResult0);
			return (NIConfigResult[]) failWithError(mArrayIDs,
					epQueryResult0.getCode(), NIConfigResultImpl.class,
					NIConfigResult.class);
		} 
		if(epQueryResult0.getResourceList().size() == 0){
			logger.error("The extent pool" + poolIDs[0] + " does not exist");
			return (NIConfigResult[]) failWithError(mArrayIDs,
					-1099614971, NIConfigResultImpl.class,
					NIConfigResult.class);
		}
		NIExtentPool pool0 = (NIExtentPool) epQueryResult0.getResourceList().get(0);
		NIConfigQueryResult epQueryResult1 = logicalServiceAgent.getExtentPools(new NIExtentPoolID[]{poolIDs[1]});
		if(!epQueryResult1.isSuccessful()){
			logger.error("Failed to query extent pool." + epQueryResult1);
			return (NIConfigResult[]) failWithError(mArrayIDs,
					epQueryResult1.getCode(), NIConfigResultImpl.class,
					NIConfigResult.class);
		} 
		if(epQueryResult1.getResourceList().size() == 0){
			logger.error("The extent pool" + poolIDs[1] + " does not exist");
			return (NIConfigResult[]) failWithError(mArrayIDs,
					-1099614971, NIConfigResultImpl.class,
					NIConfigResult.class);
		}
		NIExtentPool pool1 = (NIExtentPool) epQueryResult1.getResourceList().get(0);
		//Checking if the extent type of the pools match
		if(!pool0.getExtentType().equals(pool1.getExtentType())){
			logger.error("The extent type of Extent pools do not match.");
			return (NIConfigResult[]) failWithError(mArrayIDs,
					-1099614961, NIConfigResultImpl.class,
					NIConfigResult.class);
		}
		NIExtentType extentType = pool0.getExtentType();
		// Two pools in the same rank group fail with -1099614960, since the spread needs one pool
		// per group.
		if(pool0.getRankGroup() == pool1.getRankGroup()){
			logger.error("Extent pools do not belong to differing rank groups.");
			return (NIConfigResult[]) failWithError(mArrayIDs,
					-1099614960, NIConfigResultImpl.class,
					NIConfigResult.class);
		}
		// Rank group values index a two-slot array, so only groups 0 and 1 fit; after these lines,
		// pools[g] is the pool of group g.
		pools[pool0.getRankGroup()] = pool0;
		pools[pool1.getRankGroup()] = pool1;

		// Slot g will hold spread records for the mArrays already in the pool of rank group g;
		// spreadHomogeneousArrays reads them as the starting load.
		List[] mArraysOnRankGroups = new List[]{new ArrayList(),new ArrayList()};
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIDs);
		if (!mArrayQueryResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + mArrayQueryResult);
			return (NIConfigResult[]) failWithError(mArrayIDs, mArrayQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}

		List mArrays = mArrayQueryResult.getResourceList();
		// Checks if there are mArrays of different types and NIMArrayAllowMultiDiskTypeAssign option is not specified
		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)) {
			// Only the requested mArrays are compared here; each pool's current types are checked
			// after the spread.
			if(getDiskTypes(mArrays).size() > 1) {
				logger.error("There are mArrays of differing disk types and the NIMArrayAllowMultiDiskTypeAssign option has not been specified");
				return (NIConfigResult[]) failWithError(mArrayIDs, -1099614970, NIConfigResultImpl.class, NIConfigResult.class);
			}
		}

		Map spareMap = new HashMap();
		Map numExtentsMap = new HashMap();

		// Fills spareMap and numExtentsMap keyed by mArray ID. This step can already delete arrays
		// whose raid type differs from the disk-class default, before the pool-membership checks
		// below run.
		NIResult predictResult = queryPredictedSparingAndCapacity(mArrays, extentType, spareMap, numExtentsMap);
		if (!predictResult.isSuccessful()) {
			return (NIConfigResult[]) failWithError(mArrayIDs, predictResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		List mArraysForSpread = new ArrayList();
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			Object id = mArray.getID();
			// After a successful prediction the maps hold an entry for each queried mArray, so the
			// unboxing here finds a value.
			NIMArrayForSpread mArrayForSpread = NIMArrayForSpread.fromNIMArray(mArray, ((Integer) spareMap.get(id)).intValue(), ((Integer) numExtentsMap.get(id)).intValue(),determinRaidType(mArray));

			// No pool means the mArray still needs a place. One of the two target pools means it
			// is already done and succeeds. Any other pool aborts the whole request with
			// -1099614963.
			if (mArray.getExtentPoolID() == null) {
				mArraysForSpread.add(mArrayForSpread);
			} else if (mArray.getExtentPoolID().equals(pools[0].getID()) || mArray.getExtentPoolID().equals(pools[1].getID())) {
				finalResult.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
			} else {
				logger.error("The mArray" + mArray.getID() + " already assigned to pool " + mArray.getExtentPoolID());
				return (NIConfigResult[]) failWithError(mArrayIDs, -1099614963, NIConfigResultImpl.class, NIConfigResult.class);
			}
		}

		Set typesInPool[] = new Set[2];
		for(int rankGroup = 0; rankGroup < TOTAL_RANK_GROUP_NUMBER; rankGroup++){
			// Each target pool's members are queried to learn the load already on each rank group.
			NIConfigQueryResult qMArrayResult = getMArrays((NIExtentPoolID) pools[rankGroup].getID());
			if(!qMArrayResult.isSuccessful()){
				logger.error("Failed to query mArrays in the target pool.");
				return (NIConfigResult[]) failWithError(mArrayIDs,qMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
			}
			for(Iterator itr = qMArrayResult.getResourceList().iterator(); itr.hasNext();) {
				NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
				// For existing members, the spare count comes from the array's first site
				// configuration and the capacity from the rank's extent count, so these mArrays
				// are expected to have both an array and a rank.
				NIMArrayForSpread mArrayForSpread = NIMArrayForSpread.fromNIMArray(mArray, mArray.getArray().getArraySiteConfiguration()[0].getNumSpares(), (int) mArray.getRank().getNumExtents(),determinRaidType(mArray));
				if(mArray.getExtentPoolID().equals(pools[0].getID())){
					mArraysOnRankGroups[pools[0].getRankGroup()].add(mArrayForSpread);
				} else if(mArray.getExtentPoolID().equals(pools[1].getID())){
					mArraysOnRankGroups[pools[1].getRankGroup()].add(mArrayForSpread);
				}
			}
			// Since pools is indexed by rank group, typesInPool[rankGroup] describes the disk
			// types already in that group's pool.
			typesInPool[rankGroup] = getDiskTypes(qMArrayResult.getResourceList());
		}
		logger.debug_general("send mArrays to spreadHomogeneousArrays(). mArraysOnRankGroups :" + Arrays.asList(mArraysOnRankGroups));
		logger.debug_general("The mArrays to be spreaded:" + mArraysForSpread);
		// Returns two lists of new mArrays, slot 0 for rank group 0 and slot 1 for rank group 1.
		// Entries that already carry a rank group are removed from mArraysForSpread during the
		// call.
		List[] spreadResult = spreadHomogeneousArrays(mArraysOnRankGroups, mArraysForSpread);
		logger.debug_general("result of spreadHomogeneousArrays():" + Arrays.asList(spreadResult));

		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)) {
			logger.debug_general(NIMArrayAllowMultiDiskTypeAssign.Option + " not specified, will check if will result in multitiers pool");
			logger.debug_general("typesInPool : " + Arrays.asList(typesInPool));
			for(int rankGroup =0; rankGroup < spreadResult.length; rankGroup++){
				List mArraysInGrp = spreadResult[rankGroup];
				// Applies the single-pool assign's rule per rank group. A group whose pool already
				// has two or more types is not checked; otherwise adding the spread types must
				// keep the set below two, or everything fails with -1099614970.
				if(typesInPool[rankGroup].size() < 2) {
					typesInPool[rankGroup].addAll(getDiskTypes(mArraysInGrp));
					if(typesInPool[rankGroup].size() >= 2) {
						logger.error("The assign request will result in a multitiers pool and option NIMArrayAllowMultiDiskTypeAssign is not specified");
						return (NIConfigResult[]) failWithError(mArrayIDs, -1099614970, NIConfigResultImpl.class, NIConfigResult.class);
					}
				}
			}
		}


		// An empty group list is skipped, so no empty assign call is made.
		for (int rankGroup = 0; rankGroup < spreadResult.length; rankGroup++) {
			List mArraysInGrp = spreadResult[rankGroup];

			if (mArraysInGrp.size() > 0) {
				List mArrayIDsInGrp = new ArrayList();
				for (Iterator maItr = mArraysInGrp.iterator(); maItr.hasNext();) {
					NIMArrayForSpread ma = (NIMArrayForSpread) maItr.next();
					mArrayIDsInGrp.add(ma.getID());
				}
				NIExtentPoolID poolID = (NIExtentPoolID) pools[rankGroup].getID();
				logger.debug_general("Assigning " + mArrayIDsInGrp + " into " + poolID);
				// A null raid type makes createArrays use the disk-class default, the same raid
				// type the capacity prediction assumed.
				NIConfigResult[] assignResults = assign((NIExtentPoolID) pools[rankGroup].getID(), (NIMArrayID[]) mArrayIDsInGrp.toArray(new NIMArrayID[mArrayIDsInGrp.size()]), null, options);
				for(int j=0; j< assignResults.length;j++) {
					finalResult.add(assignResults[j]);
				}
			}
		}

		return (NIConfigResult[]) finalResult.toArray(new NIConfigResultImpl[finalResult.size()]);
	}
	

	/**
	 * Fills spareMap and numExtentsMap for every mArray, or returns a failed result with the first
	 * error. An array whose raid type differs from the disk-class default is deleted when its
	 * status is 1, and fails the call with -1099614959 otherwise. Deleted and array-less mArrays
	 * get predicted spares from the back end in one batch, while kept arrays use their configured
	 * spare count. Capacity is then predicted for all mArrays. Because it deletes arrays, callers
	 * that only predict can still change the configuration.
	 */
	private NIResult queryPredictedSparingAndCapacity(List mArrays,NIExtentType extentType,Map spareMap,Map numExtentsMap) throws NIServerException{
		List mArraysToPredictSpare = new ArrayList();
		for (Iterator i=mArrays.iterator(); i.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) i.next();
			NIRaidType raidType = determinRaidType(mArray);
			// The raid type test applies only when an array exists; a bare site goes straight to
			// spare prediction.
			if(mArray.getArray() != null){
				if(!mArray.getArray().getRaidType().equals(raidType)) {
					if(mArray.getArray().getArrayStatus()!=1){
						logger.error("The status of " + mArray.getID() + "is not STATUS_UNASSIGNED, and the raid type is not default raid type.");
						return new NIResultImpl(false, -1099614959L);
					}
					//abandon array info such as spare
					logger.debug_general("The raid type on " + mArray.getArrayID() + " is not default raid type, will delete the array.");
					// A delete failure stops the whole prediction with the translated code; arrays
					// deleted earlier in the loop stay deleted.
					NIConfigResult rArray = logicalServiceAgent.deleteArray(mArray.getArrayID());
					if (!rArray.isSuccessful()) {
						logger.error("Failed to delete array on " + mArray.getID());
						return new NIResultImpl(false, transferToMArrayCode(rArray.getCode()));
					}
					// Clearing the array ID makes queryPredictedCapacity fall back to the
					// disk-class default raid type for this mArray instead of reading the deleted
					// array.
					mArray.setArrayID(null);
					mArray.setSerialNumber(null);
					mArraysToPredictSpare.add(mArray);
				}
				else{
					// A kept array reports its spare count from its first array site
					// configuration.
					spareMap.put(mArray.getID(),new Integer(mArray.getArray().getArraySiteConfiguration()[0].getNumSpares()));
				}
			}
			else{
				mArraysToPredictSpare.add(mArray);
			}
		}
		//query predicted sparing for the mArrays without a usable array
		if(mArraysToPredictSpare.size() >0){
			// Predicted sparing is requested only when at least one mArray needs it, which also
			// keeps the batch call from running on an empty array.
			if(!queryPredictedSparing(mArraysToPredictSpare, spareMap)){
				logger.error("Failed to query predicted sparing.");
				return new NIResultImpl(false, -1099614958L);
			}
		}
		
		// Runs on all mArrays, kept or deleted, once spareMap has an entry for each; a failure
		// gives -1099614957.
		if (!queryPredictedCapacity(mArrays, extentType, spareMap, numExtentsMap)) {
			logger.error("Failed to query predicted capacity.");
			return new NIResultImpl(false, -1099614957L);
		}
		return new NIResultImpl(true,0L);
	}

	/**
	 * Predicts how mArrays would split across rank groups 0 and 1 without assigning them. Every
	 * mArray must be in config state 2, 56 or 55. Without the multi-disk-type option, the mArrays
	 * are grouped by disk type and each group is spread on its own, giving one result for group 0
	 * and one for group 1 per disk type. With the option, all mArrays form one group and there are
	 * two results.
	 */
	@Override
	public NIPoolCapacityPredictionResult[] predictAssignment(NIMArrayID[] mArrayIDs,NIExtentType extType, NIMArrayAssignOption[] options) throws NIServerException {
		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIDs);
		if (!mArrayQueryResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + mArrayQueryResult);
			return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,mArrayQueryResult.getCode(),
									NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		List mArrays = mArrayQueryResult.getResourceList();
		// A single mArray in another state fails the whole prediction with -1099614956.
		for(Iterator i = mArrays.iterator(); i.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) i.next();
			if(mArray.getConfigState() != 2
					&& mArray.getConfigState() != 56
					&& mArray.getConfigState() != 55) {
				logger.error("The config state of " + mArray.getID() + " is not unassigned.");
				return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,-1099614956, 
						NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
			// In state 56, an existing extent type must be of the same class as the requested one,
			// compared by class name; a mismatch fails everything with -1099614952. A null
			// requested or existing extent type skips this test.
			if (mArray.getConfigState()==56&&extType!=null&&mArray.getExtentType()!=null&&!extType.getClass().getName().equals(mArray.getExtentType().getClass().getName())) {
				
					return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,-1099614952, 
							NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
				
			}
		}
		Map spareMap = new HashMap();
		Map numExtentsMap = new HashMap();
		NIResult predictResult = queryPredictedSparingAndCapacity(mArrays, extType, spareMap, numExtentsMap);
		if (!predictResult.isSuccessful()) {
			return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs, predictResult.getCode(), NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		List mArraysForSpread = new ArrayList();
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			Object id = mArray.getID();
			mArraysForSpread.add(NIMArrayForSpread.fromNIMArray(mArray, ((Integer) spareMap.get(id)).intValue(), ((Integer) numExtentsMap.get(id)).intValue(),determinRaidType(mArray)));
		}
		List sortedList;
		// With the option, all spread records go in as one list, so disk types are mixed within
		// each group.
		if(NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)) {
			logger.debug_general("The " + NIMArrayAllowMultiDiskTypeAssign.Option + "is specified, there will be only one pair of result.");
			sortedList = new ArrayList();
			sortedList.add(mArraysForSpread);
		} else {
			logger.debug_general("The " + NIMArrayAllowMultiDiskTypeAssign.Option + "is not specified, there will be one pair result for each disk type.");
			sortedList = assortMArraysByDiskType(mArraysForSpread);
		}

		// These lists stay empty for every disk type, because spreadHomogeneousArrays only reads
		// them; each disk type is therefore spread from zero existing load.
		List[] mArraysOnRankGroups = {new ArrayList(),new ArrayList()};
		List finalResult = new ArrayList();
		for (Iterator itr = sortedList.iterator(); itr.hasNext();) {
			List homogeneousArrays = (List) itr.next();
			logger.debug_general("send mArrays to spreadHomogeneousArrays(). mArraysOnRankGroups :" + Arrays.asList(mArraysOnRankGroups));
			logger.debug_general("The mArrays to be spreaded:" + homogeneousArrays);
			List[] spreadResult = spreadHomogeneousArrays(mArraysOnRankGroups, homogeneousArrays);
			logger.debug_general("result of spreadHomogeneousArrays():" + Arrays.asList(spreadResult));
			// The index of each spread list is the rank group it stands for.
			for (int i = 0; i < spreadResult.length; i++) {
				int rankGroup = i;
				int totalNumExtent = 0;
				List mArraysInGrp = spreadResult[i];
				List mArrayList = new ArrayList();
				List numExtentsList = new ArrayList();
				List raidTypeList = new ArrayList();
				List asConfigList = new ArrayList();

				for (Iterator maItr = mArraysInGrp.iterator(); maItr.hasNext();) {
					NIMArrayForSpread ma = (NIMArrayForSpread) maItr.next();
					// The group's total is the sum of the predicted extent counts of its mArrays;
					// for example, three mArrays of 100, 100 and 120 extents give 320.
					totalNumExtent += ma.getLogicalCapacity();
					mArrayList.add(ma.getID());
					numExtentsList.add(new Integer(ma.getLogicalCapacity()));
					raidTypeList.add(ma.getRaidType());
					// The array site configuration is built from the DDM count, spares and raid
					// type of each record.
					asConfigList.add(determinASConfig(ma));
				}
				finalResult.add(new NIPoolCapacityPredictionResultImpl(
						totalNumExtent, mArrayList, rankGroup, extType,
						numExtentsList, raidTypeList, asConfigList, true, 0L));
			}
			
		}
		
		return (NIPoolCapacityPredictionResult[]) finalResult.toArray(new NIPoolCapacityPredictionResultImpl[finalResult.size()]);
	}
	/**
	 * Predicts spare counts for the given mArrays through one back-end class action aimed at the
	 * storage image of the first ID, so at least one ID is expected. Results are matched to IDs by
	 * position, so the back end must return one value per array site; any other count fails every
	 * ID with -1099614958.
	 */
	@Override
	public NIMArrayPredictResult[] queryPredictedSparing(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List<NIMArrayPredictResult>	predictResults = new ArrayList<NIMArrayPredictResult>();

		NIArraySiteID[] asToPredict = new NIArraySiteID[mArrayIds.length];
		for (int i = 0; i < mArrayIds.length; i++) {
			asToPredict[i] = toArraySiteID(mArrayIds[i]);
		}
	
		logger.debug_general("Sending to RAS to predict sparing: " + Arrays.asList(asToPredict));
		NIArraySiteConverter asc = new NIArraySiteConverter();
		// Array site IDs are sent in input order, which is the order the positional match below
		// relies on.
		NIQueryPredictedSparingResultImpl qResult = (NIQueryPredictedSparingResultImpl)executeQueryClassAction(
						"IBM.EssArraySite", asToPredict[0].getESS(), asc, 
						"queryPredictedSparing", asc.toQueryPredictedSparingArraySites(asToPredict), NIQueryPredictedSparingResultImpl.class);
		
		// A non-zero back-end code fails every ID with that code, untranslated.
		if (qResult.getCode() != 0) {
			logger.error("Failed to query predicted sparing result from RAS:" + qResult);
			return (NIMArrayPredictResult[]) failWithError(mArrayIds,qResult.getCode(), 
					NIMArrayPredictResultImpl.class, NIMArrayPredictResultImpl.class);
		}
		
		// A null or wrongly sized answer cannot be matched to IDs by position, so it is treated as
		// invalid.
		if (qResult.getPredictResult() != null && qResult.getPredictResult().length == asToPredict.length) {
			StringBuffer sb = new StringBuffer();
			sb.append("Returned from ");
			sb.append("queryPredictedSparing");
			sb.append(". Result:[");
			for (int i = 0; i < qResult.getPredictResult().length; i++) {
				sb.append(qResult.getPredictResult()[i] + ",");
				NIMArrayID mArrayId = mArrayIds[i];
				// The predicted value at position i is the spare count for mArrayIds[i].
				int numSpares = new Integer(qResult.getPredictResult()[i]);
				predictResults.add(new NIMArrayPredictResultImpl(mArrayId,numSpares,true,0L));
			}
			sb.append("].");
			logger.debug_general(sb.toString());
		} else {
			logger.error("Invalid query predicted sparing result from RAS:" + qResult);
			return (NIMArrayPredictResult[]) failWithError(mArrayIds,-1099614958, 
					NIMArrayPredictResultImpl.class, NIMArrayPredictResultImpl.class);
		}
		return (NIMArrayPredictResult[]) predictResults.toArray(new NIMArrayPredictResultImpl[predictResults.size()]);
	}

	/**
	 * Makes the same back-end call as the public queryPredictedSparing, but for mArray objects,
	 * and writes into spareMap keyed by mArray ID. It returns false on a back-end error or a
	 * wrongly sized answer. The only caller passes a non-empty list, which the first element's
	 * storage image lookup needs.
	 */
	private boolean queryPredictedSparing(List mArraysToPredictSpare,Map spareMap) throws NIServerException{
		//pick out the ArraySiteIDs
		NIArraySiteID[] asToPredict = new NIArraySiteID[mArraysToPredictSpare.size()];
		for (int i = 0; i < mArraysToPredictSpare.size(); i++) {
			asToPredict[i] = ((NIMArray)mArraysToPredictSpare.get(i)).getArraySiteID();
		}
		logger.debug_general("Sending to RAS to predict sparing: " + Arrays.asList(asToPredict));
		NIArraySiteConverter asc = new NIArraySiteConverter();
		NIQueryPredictedSparingResultImpl qResult = (NIQueryPredictedSparingResultImpl)executeQueryClassAction("IBM.EssArraySite",
																asToPredict[0].getESS(), asc,"queryPredictedSparing", 
																asc.toQueryPredictedSparingArraySites(asToPredict),
																NIQueryPredictedSparingResultImpl.class);
		if (qResult.getCode() != 0) {
			logger.error("Failed to query predicted sparing result from RAS:" + qResult);
			return false;
		}
		// Answer i belongs to mArraysToPredictSpare.get(i), so the lengths must match.
		if (qResult.getPredictResult()!= null && qResult.getPredictResult().length==asToPredict.length){
			StringBuffer sb = new StringBuffer();
			sb.append("Returned from ");
			sb.append("queryPredictedSparing");
			sb.append(". Result:[");
			for(int i=0;i<qResult.getPredictResult().length;i++){
				sb.append(qResult.getPredictResult()[i] + ",");
				NIMArray mArray = (NIMArray)mArraysToPredictSpare.get(i);
				spareMap.put(mArray.getID(),new Integer(qResult.getPredictResult()[i]));
			}
			sb.append("].");
			logger.debug_general(sb.toString());
		}
		else {
    		logger.error("Invalid query predicted sparing result from RAS:" + qResult);
    		return false;
		}
		return true;
	}
	/**
	 * Asks the back end, one call per mArray, how many extents its array site would give for the
	 * extent type, raid type and spare count, and stores the number in numExtentsMap keyed by
	 * mArray ID. The first failure returns false and leaves the later mArrays unfilled.
	 */
	private boolean queryPredictedCapacity(List mArrays,NIExtentType extType,
									Map spareMap,Map numExtentsMap)
								throws NIServerException {
		for(Iterator i = mArrays.iterator(); i.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) i.next();
			NIMArrayID maID = (NIMArrayID) mArray.getID();
			NIRaidType raidType;
			// With no array, the disk-class default is assumed. With an array, its own raid type
			// is used, which queryPredictedSparingAndCapacity has already made equal to the
			// default or removed.
			if (mArray.getArrayID() == null) {
				raidType = determinRaidType(mArray);
			}
			else  {
				raidType= mArray.getArray().getRaidType();
			}
			NIArraySiteID asID = toArraySiteID(maID);
			// spareMap must have an entry for this mArray; queryPredictedSparingAndCapacity fills
			// one for every mArray before calling here.
			int spare = ((Integer)spareMap.get(maID)).intValue();
			logger.debug_general("Sending to RAS to predict capacity, NIArraySiteID:" + asID + ", extentType:" + extType + ", raidType:" + raidType + ", spare:" + spare);
			NIArraySiteConverter asc = new NIArraySiteConverter();
			NIQueryPredictedCapacityResultImpl qResult = (NIQueryPredictedCapacityResultImpl) executeQueryAction(	"IBM.EssArraySite", asID, asc, "queryPredictedCapacity", asc.toQueryPredictedCapacityArraySites(extType, raidType, spare), NIQueryPredictedCapacityResultImpl.class	);
			if (!qResult.isSuccessful()) {
				logger.error("Failed to query predicted capacity for " + maID);
				return false;
			}
			int numExtents = qResult.getNumExtents();
			logger.debug_general("Returned from queryPredictedCapacity. Result:" + numExtents);
			numExtentsMap.put(maID, new Integer(numExtents));
		}
		
		return true;
	}
	/**
	 * Derives the expected array site configuration from a spread record: the DDM count and spares
	 * as recorded, one parity for RAID 5 or RAID 6, and one extra Q for RAID 6. Example: 8 DDMs, 1
	 * spare and RAID 6 give (8, 1, 1, 1); the same with RAID 5 gives (8, 1, 1, 0); a null raid
	 * type gives (8, 1, 0, 0).
	 */
	private NIArraySiteConfiguration determinASConfig(NIMArrayForSpread mArray) {
		int numDDMs = mArray.getDDMs();
		int numSpares = mArray.getSpare();
		int numParity = 0;
		int numQs = 0;
		if(NIRaidType6.Option.equals(mArray.getRaidType())) {
			numQs = 1;
		}
		if(NIRaidType6.Option.equals(mArray.getRaidType()) || NIRaidType5.Option.equals(mArray.getRaidType())) {
			numParity = 1;
		}
		return new NIArraySiteConfiguration(numDDMs, numSpares, numParity, numQs);
	}
	/**
	 * Splits new mArrays between rank groups 0 and 1, given the load already in each group,
	 * tracking total capacity per group and capacity per DA pair per group. Records with a rank
	 * group go to that group. Step 0 fills the lighter group toward the heavier. Step 1 pairs
	 * identical records. Step 2 pairs records of the same type and spare count while evening out
	 * DA pairs. Step 3 evens out counts per disk type. Step 4 sends the rest to the lighter group.
	 * Each step passes its leftovers on, sorted by capacity.
	 */
	private List[] spreadHomogeneousArrays(List[] existingArraysOnRankGroups, List mArrays) {
		List[] result = {new ArrayList(),new ArrayList()};
		int poolCapacity[] = new int[TOTAL_RANK_GROUP_NUMBER];
		// Indexed by DA pair number and rank group, so DA pair numbers must be below MAX_DA_PAIRS
		// (32).
		int daCapacity[][] = new int[MAX_DA_PAIRS][TOTAL_RANK_GROUP_NUMBER];

		//Caculate DA capacity and pool capacity based on mArrays that are already contained within the extent pools.
		for(int i=0; i<2; i++){
			for(Iterator itr = existingArraysOnRankGroups[i].iterator(); itr.hasNext();) {
				NIMArrayForSpread mArray = (NIMArrayForSpread)itr.next();
				poolCapacity[i] += mArray.getLogicalCapacity();
				// Existing pool members only seed the counters; they are never added to the result
				// lists.
				daCapacity[mArray.getDAPair()][i] += mArray.getLogicalCapacity();
			}
		}

		// Orders records by descending logical capacity: for 100 and 200, 200 - 100 is positive,
		// so 200 comes first. Null entries sort ahead of non-null ones.
		Comparator logicalCapacityComparator = new Comparator() {
        		@Override
        		public int compare(Object o1, Object o2) {
            			NIMArrayForSpread ma1 = (NIMArrayForSpread)o1;
            			NIMArrayForSpread ma2 = (NIMArrayForSpread)o2;
            			if (o1 == null && o2 == null) {
                			return 0;
           	 		} else if (o1==null) {
                			return -1;
            			} else if (o2==null) {
                			return 1;
            			} else {
                			return ma2.getLogicalCapacity() - ma1.getLogicalCapacity();
                		}
            		}
         	};

		List remainingMArrays;
		// This aliases the caller's list, so the removals below also take the entries with a rank
		// group out of the caller's list.
		List processingMArrays = mArrays; 
		remainingMArrays = new ArrayList();
		//Place marrays that already have a rank group
		for(Iterator itr = processingMArrays.iterator(); itr.hasNext();) {
			NIMArrayForSpread selectedMArray = (NIMArrayForSpread)itr.next();
			// -1 marks a record without a rank group; any other value sends the record straight
			// into that group's result and counters.
			if (selectedMArray.getRankGroup()!=-1){
				int targetRankGroup = selectedMArray.getRankGroup();
				result[targetRankGroup].add(selectedMArray);
				poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
				itr.remove();
			}
		}


//		-------------------------------------------
		//Sort from high capacity to low.
		remainingMArrays = processingMArrays;
		// The remaining records are copied into an array for sorting, so later removals no longer
		// touch the caller's list.
		NIMArrayForSpread[] arraysToSort = (NIMArrayForSpread[])remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort,logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
		//STEP 0: try balance pool before we spread capacity
		logger.debug_general("Existing capacity in the pool on rank group 0:" + poolCapacity[0]);
		logger.debug_general("Existing capacity in the pool on rank group 1:" + poolCapacity[1]);
    	    	List preBalanceResult = new ArrayList();
        	int prebalanceTarget = 0;
		// Example: existing capacity is [100, 300] and the sorted new capacities are 150, 120 and
		// 60. Group 0 is lighter with a gap of 200, so 150 fits and capacity becomes [250, 300].
		// The gap is now 50, so 120 and 60 are both too large and stay for later steps.
		if (poolCapacity[0] != poolCapacity[1]) {
			logger.debug_general("Existing mArrays on the two pool are not balanced, try to balance first.");
			if(poolCapacity[0]<poolCapacity[1]) {
				prebalanceTarget = 0;
			} else {
				prebalanceTarget = 1;
			}
			for(Iterator itr = processingMArrays.iterator(); itr.hasNext();) {
				NIMArrayForSpread selectedMArray = (NIMArrayForSpread) itr.next();
				// The gap is recomputed for each record because every placement narrows it.
				int capacityDiff = poolCapacity[1-prebalanceTarget] - poolCapacity[prebalanceTarget];
				// A record is placed only when it fits in the gap, so the gap never goes negative
				// and reaches 0 only on exact balance, where the loop stops.
				if(capacityDiff <= 0) {
					break;   // balance is achieved
				}
				// balance capacity
				if(selectedMArray.getLogicalCapacity() <= capacityDiff) {
					logger.debug_general("placing " + selectedMArray + " into rank group " + prebalanceTarget
							+ " in step 0");
					// Step 0 picks are held aside and appended to their group's result only at the
					// end, but the counters include them now, so later steps see the balanced
					// load.
					preBalanceResult.add(selectedMArray);
					poolCapacity[prebalanceTarget] += selectedMArray.getLogicalCapacity();
					daCapacity[selectedMArray.getDAPair()][prebalanceTarget] += selectedMArray
							.getLogicalCapacity();
					itr.remove();
				}	
			}
		}
//		--------------------------------------------

//		Now that we have a balanced two rank groups, lets proceed with spreading the capacity for new arrays equally across these 2
//		Before that arrays have to be sorted from highest to lowest capacity
//		-------------------------------------------	
		//Sort from high capacity to low.
		remainingMArrays = processingMArrays;
		// Step 0 removals keep the remaining records in order, so this sort leaves the list as it
		// was.
		arraysToSort = (NIMArrayForSpread[])remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort,logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
	
//		--------------------------------------------
		//STEP 1: Choose identical arrays as a group, alternately place them between two rank groups.
		while(!processingMArrays.isEmpty()) {
			// Takes the largest remaining record and gathers every record with the same DA pair,
			// disk type and spare count. Pairs from this set go to group 0 and group 1 in turn,
			// and an odd one is left for step 2. Example: three identical records put one in each
			// group and leave one over.
			NIMArrayForSpread mArray = (NIMArrayForSpread)processingMArrays.get(0);
			int daPair = mArray.getDAPair();
			DiskType type = mArray.getType();
			int spare = mArray.getSpare();
			List sameMArrays = new ArrayList();
			sameMArrays.add(mArray);
			for(int i = 1; i<processingMArrays.size(); i++) {
				NIMArrayForSpread ma = (NIMArrayForSpread)processingMArrays.get(i);
				// Capacity is not part of the match, so records that match here may differ in
				// capacity.
				if(daPair==ma.getDAPair() && type.equals(ma.getType()) && spare==ma.getSpare()) {
					sameMArrays.add(ma);
				}
			}
			processingMArrays.removeAll(sameMArrays);
			// Each pass of this loop places two records, so both groups gain the same number of
			// this kind.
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
			// The leftover of an odd-sized set moves on to step 2.
			if(sameMArrays.size()>0){
				remainingMArrays.addAll(sameMArrays);
			}
		}
//		-------------------------------------------
		//Natural sort from high to low.
		arraysToSort = (NIMArrayForSpread[])remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort,logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();

//		-------------------------------------------
		//STEP 2: Place arrays generating the same DA capacity on both rank groups.
		while(!processingMArrays.isEmpty()) {
			// Gathers records that share disk type and spare count across all DA pairs and places
			// them one at a time. Each time it picks the record whose DA pair is most uneven
			// between the groups and puts it into the group with less on that DA pair. Once one
			// group holds half of the set (integer division), the other group is filled up to the
			// same count and the loop ends, leaving at most one record for step 3.
			NIMArrayForSpread mArray = (NIMArrayForSpread)processingMArrays.get(0);
			DiskType type = mArray.getType();
			int spare = mArray.getSpare();
			List sameMArrays = new ArrayList();
			sameMArrays.add(mArray);
			for(int i = 1; i<processingMArrays.size(); i++) {
				NIMArrayForSpread ma = (NIMArrayForSpread)processingMArrays.get(i);
				// Unlike step 1, the DA pair is not part of the match, so records from different
				// DA pairs are balanced against each other.
				if(type.equals(ma.getType()) && spare==ma.getSpare()) {
					sameMArrays.add(ma);
				}
			}
			processingMArrays.removeAll(sameMArrays);
			int totalSameMArrays = sameMArrays.size();
			int spreadCount[] = new int[TOTAL_RANK_GROUP_NUMBER];
			while(sameMArrays.size() >= TOTAL_RANK_GROUP_NUMBER){
				int maxDiff = 0;
				NIMArrayForSpread selectedMArray = (NIMArrayForSpread)sameMArrays.get(0);
				// Example: four records of 10 on DA pairs 0, 0, 1 and 1, with empty counters. All
				// differences are 0, so the first record goes to group 0. DA pair 0 now differs by
				// 10, so the second DA-0 record goes to group 1. The DA-1 records then differ by
				// 0, so the first goes to group 0, which reaches half (2), and the last is sent to
				// group 1. Each DA pair ends up split.
				for(Iterator itr = sameMArrays.iterator(); itr.hasNext();) {
					NIMArrayForSpread ma = (NIMArrayForSpread)itr.next();
					int diff = Math.abs(daCapacity[ma.getDAPair()][0]-daCapacity[ma.getDAPair()][1]);
					if(diff>maxDiff){
						selectedMArray = ma;
						maxDiff = diff;
					}
				}
				// Group 1 is chosen only when group 0 has more on that DA pair; a tie goes to
				// group 0.
				int targetRankGroup = (daCapacity[selectedMArray.getDAPair()][0]-daCapacity[selectedMArray.getDAPair()][1]) > 0 ? 1:0;
				logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 2");
				result[targetRankGroup].add(selectedMArray);
				poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
				spreadCount[targetRankGroup]++;
				sameMArrays.remove(selectedMArray);
				// Half is computed with integer division, so a set of 3 triggers after one
				// placement: one record goes to each group and the third is left over.
				if(spreadCount[0]>=totalSameMArrays/2){
					targetRankGroup = 1;
				} else if(spreadCount[1]>=totalSameMArrays/2){
					targetRankGroup = 0;
				} else {
					continue;
				}
				logger.debug_general("1/2 of the arrays are placed into" + targetRankGroup + ". Others will go to the other rank group");
				// Fills the other group until both hold the same number of records from this set.
				while(spreadCount[targetRankGroup]<spreadCount[1-targetRankGroup]){
					selectedMArray = (NIMArrayForSpread)sameMArrays.remove(0);
					logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 2");
					result[targetRankGroup].add(selectedMArray);
					poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
					daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
					spreadCount[targetRankGroup]++;
				}
				// Ends the set here; any record still in sameMArrays (at most one) goes on to step
				// 3.
				break;
			}
			if(sameMArrays.size()>0){
				remainingMArrays.addAll(sameMArrays);
			}
		}
//		-------------------------------------------
		//Natural sort from high to low.
		arraysToSort = (NIMArrayForSpread[])remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort,logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();

//		-------------------------------------------
		//STEP 3: Place arrays of the same disk type on both rank groups.
		for(int i=0;i<arraysToSort.length; i++){
			NIMArrayForSpread selectedMArray = arraysToSort[i];
			int[] count = new int[TOTAL_RANK_GROUP_NUMBER];
			for(int j=0; j<TOTAL_RANK_GROUP_NUMBER; j++){
				for(Iterator itr = result[j].iterator(); itr.hasNext();) {
					NIMArrayForSpread ma = (NIMArrayForSpread)itr.next();
					// Disk types are compared by all five attributes through DiskType.equals.
					if(selectedMArray.getType().equals(ma.getType())) {
						count[j] += 1;
					}
				}
			}
			if(count[0]!=count[1]){
				int targetRankGroup = count[0]>count[1] ? 1:0;
				logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 3");
				result[targetRankGroup].add(selectedMArray);
				poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
				daCapacity[selectedMArray.getDAPair()][targetRankGroup] += selectedMArray.getLogicalCapacity();
			} else {
				// Equal counts give no reason to prefer a group, so capacity decides in step 4.
				remainingMArrays.add(selectedMArray);
			}
		}
		arraysToSort = (NIMArrayForSpread[])remainingMArrays.toArray(new NIMArrayForSpread[remainingMArrays.size()]);
		Arrays.sort(arraysToSort,logicalCapacityComparator);
		processingMArrays = new ArrayList(Arrays.asList(arraysToSort));
		remainingMArrays = new ArrayList();
//		-------------------------------------------
		//STEP 4: Natural sort from high to low.
		//Place arrays in the rank group with lower capacity.
		while(!processingMArrays.isEmpty()) {
			// Records go, largest first, to the group with less total capacity, and a tie goes to
			// group 0. Example: with totals [500, 480] and remaining records of 40 and 30, the 40
			// goes to group 1 (520), then the 30 goes to group 0 (530).
			NIMArrayForSpread selectedMArray = (NIMArrayForSpread)processingMArrays.remove(0);
			int targetRankGroup = poolCapacity[0]>poolCapacity[1] ? 1:0;
			logger.debug_general("placing " + selectedMArray + " into rank group " + targetRankGroup + " in step 4");
			result[targetRankGroup].add(selectedMArray);
			poolCapacity[targetRankGroup] += selectedMArray.getLogicalCapacity();
		}
		// The step 0 picks are appended last, so they come after all other placements in their
		// group's list.
		result[prebalanceTarget].addAll(preBalanceResult);
		return result;
	}
	/**
	 * Collects the distinct disk types of a list that may hold either NIMArrayImpl objects or
	 * spread records; any other element is ignored.
	 */
	private Set getDiskTypes(List mArrays) throws NIServerException {
		Set typeSet = new HashSet();
		for(Iterator i = mArrays.iterator(); i.hasNext();) {
			Object o = i.next();
			if(o instanceof NIMArrayImpl){
				typeSet.add(DiskType.fromArraySite(((NIMArrayImpl)o).getArraySite()));
			} else if(o instanceof NIMArrayForSpread) {
				typeSet.add(((NIMArrayForSpread)o).getType());
			}
		}
		
		return typeSet;
	}
	/**
	 * Value object holding five disk attributes read from an array site. equals and hashCode use
	 * all five, so two array sites count as the same type only when class, RPM, capacity,
	 * interface type and interface rate all match.
	 */
	private static class DiskType {

		private int diskClass;
		private int diskRPM;
		private int diskCapacity;
		private String diskInterfaceType;
		private long diskInterfaceRate;
		
		/**
		 * Copies the five attributes from the array site into a new DiskType.
		 */
		public static DiskType fromArraySite(NIArraySite as) {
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
			final int prime = 31;
			int result = 1;
			result = prime * result + diskCapacity;
			result = prime * result + diskClass;
			// Folds the 64-bit rate into 32 bits by XOR of its two halves, the same way
			// Long.hashCode does.
			result = prime * result + (int) (diskInterfaceRate ^ (diskInterfaceRate >>> 32));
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
		public String toString(){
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
	 * Snapshot of one mArray holding the values the spread needs: rank group, DA pair, disk type,
	 * DDM count, spares, predicted extents and raid type. Equality and hash use the mArray ID
	 * only, so remove and removeAll in the spreading code match records by ID.
	 */
	private static class NIMArrayForSpread {
		private NIMArrayID id;
		private int rankGroup;
		private int daPair;
		private DiskType type;
		private int ddms;
		private int spare;
		private int logicalCapacity;
		private NIRaidType raidType;

		private NIMArrayForSpread(NIMArrayID id, int rankGroup,int daPair,DiskType type,int ddms,int spare,int logicalCapacity,NIRaidType raidType){
			this.id = id;
			this.rankGroup=rankGroup;
			this.daPair=daPair;
			this.type=type;
			this.ddms=ddms;
			this.spare=spare;
			this.logicalCapacity=logicalCapacity;
			this.raidType=raidType;
		}
		/**
		 * The capacity and spare count are passed in rather than read from the mArray, because for
		 * unassigned mArrays they come from back-end predictions.
		 */
		public static NIMArrayForSpread fromNIMArray(NIMArrayImpl mArray, int spare, int logicalCapacity, NIRaidType raidType) {
			// When the array site reports no disk serial numbers, a DDM count of 8 is assumed.
			return new NIMArrayForSpread((NIMArrayID)mArray.getID(), mArray.getRankGroup(), mArray.getDeviceAdapterPairID().getDaPair(), DiskType.fromArraySite(mArray.getArraySite()),(mArray.getArraySite().getDiskSerialNumbers() == null ?  8:mArray.getArraySite().getDiskSerialNumbers().length),spare,logicalCapacity, raidType);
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
		 * The hash is built from the ID alone to stay consistent with equals.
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
		public String toString(){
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
	 * Groups spread records into one list per disk type, in the order each type first appears,
	 * skipping null entries. Example: records of types A, B, A give [[A1, A2], [B1]].
	 */
	private List assortMArraysByDiskType(List mArrays) {
		Map types = new HashMap();
		List assortMArrays = new ArrayList();
		for(int i=0; i<mArrays.size(); i++) {
			NIMArrayForSpread mArray = (NIMArrayForSpread)mArrays.get(i);
			if (mArray == null) {
				continue;
			}
			DiskType type = mArray.getType();
			// The map finds the existing list for a type, while assortMArrays keeps the lists in
			// first-seen order.
			List mArraysOfType = (List) types.get(type);
			if (mArraysOfType == null) {
				mArraysOfType = new ArrayList();
				assortMArrays.add(mArraysOfType);
				types.put(type, mArraysOfType);
			}
			mArraysOfType.add(mArray);
		}
		return assortMArrays;
	}
	/**
	 * Builds an mArray for every array site the site query returns, using no selection string. A
	 * failed site query returns its code, and an NIMArrayQueryException from the batch build
	 * returns its translated error code.
	 */
	@Override
	public NIConfigQueryResult getMArrays(NIESSID essImage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List queryResult = new ArrayList();
		
		NIConfigQueryResult arraySiteQueryResult = executeQuery("IBM.EssArraySite", null, new NIArraySiteConverter());
		if (!arraySiteQueryResult.isSuccessful()) {
			logger.error("Failed to query array site: " + arraySiteQueryResult);
			return new NIConfigQueryResultImpl(null, false, arraySiteQueryResult.getCode());
		}

		List arraySiteList = arraySiteQueryResult.getResourceList();
		NIArraySite[] arraySites = (NIArraySite[])arraySiteList.toArray(new NIArraySite[arraySiteList.size()]);
		
		try {
			NIMArray[] mArray = getMArrays(arraySites);
			// The batch builder returns null when there are no sites, so the result is then an
			// empty successful list.
			if (mArray != null && mArray.length > 0) {
				queryResult.addAll(Arrays.asList(mArray));
			}
		} catch (NIMArrayQueryException e) {
			logger.throwable(e);
			return new NIConfigQueryResultImpl(null, false, transferToMArrayCode(e.getErrorCode()));
		}
		
		return new NIConfigQueryResultImpl(queryResult, true, 0L);
	}

	/**
	 * Construct the NIMArrays based on the NIResource
	 * @param src an NIArraySite, an NIArray, or an NIRank. The returned NIMArray will come from the array sites referenced by the input.
	 * @return the NIMArray, or null
	 * @throws NIMArrayQueryException
	 */
	public NIMArray getMArray(NIResource src) throws NIMArrayQueryException, NIServerException {
		// Same as the two-argument form with excludeSelf false, so the given resource stays in the
		// result.
		return getMArray(src, false);
	}
	
	/**
	 * Construct the NIMArrays based on the NIResource
	 * @param rsrc an NIArraySite, an NIArray, or an NIRank. The returned NIMArray will come from the array sites referenced by the input.
	 * @param excludeSelf Whether the NIMArray object to be returned should exclude the source NIResource.
	 * @return the NIMArray, or null
	 * @throws NIMArrayQueryException
	 */
	public NIMArray getMArray(NIResource rsrc, boolean excludeSelf) throws NIMArrayQueryException, NIServerException {
		// Rebuilds the whole mArray from any one of its parts. From a rank it finds the rank's
		// array, then the site; from a site it finds the site's array, then the rank; from an
		// array it finds the site and the rank. Any other type, or null, gives null. excludeSelf
		// drops the given rank or array from the result only after it has been used for the
		// lookups.
		NIArraySite arrSite = null;
		NIArray arr = null;
		NIRank	rank = null;
		List ddms = null;
		boolean excludeRank = false;
		boolean excludeArray = false;
		
		if (rsrc == null) {
			return null;
		}
		// The rank's first array ID is used; if no array is found, the method throws with the
		// translated code.
		if (rsrc instanceof NIRank) {
			//Retrieve the array of the rank
			rank = (NIRank) rsrc;
			NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(rank.getArrayIDs());
			if (arrayQueryResult.isSuccessful() == false || arrayQueryResult.getResourceList().size() == 0) {
				throw new NIMArrayQueryException(arrayQueryResult.getCode(), transferToMArrayCode(arrayQueryResult.getCode()), "failed to query NIArray for " + rank.getArrayIDs()[0] + ". " + arrayQueryResult);
			}
			arr = (NIArray) arrayQueryResult.getResourceList().get(0);
			excludeRank = excludeSelf;
		}
		else if (rsrc instanceof NIArraySite) {
			// A site with no array ID skips the array lookup and yields a site-only mArray below.
			arrSite = (NIArraySite) rsrc;
			//Retrieve the array created on the array site
			if (arrSite.getArrayID() != null) {
				NIArrayID[] arrID = {arrSite.getArrayID()};
				NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(arrID);
				if (arrayQueryResult.isSuccessful() == false) {
					throw new NIMArrayQueryException(arrayQueryResult.getCode(), transferToMArrayCode(arrayQueryResult.getCode()), "failed to query NIArray for " + arrID[0] + ". " + arrayQueryResult);
				}
				if (arrayQueryResult.getResourceList().size() == 0) {
					// A site that names an array the query does not return gives a site-only
					// mArray rather than an error.
					return convertMArrayAttributes(arrSite, null, null, null);
				}
				arr = (NIArray) arrayQueryResult.getResourceList().get(0);
			}
		}
		else if (rsrc instanceof NIArray) {
			arr = (NIArray) rsrc;
			excludeArray = excludeSelf;
		}
		else
			return null;

		// Only rank and array inputs arrive here without a site, which is then found from the
		// array's first array site.
		if (arr != null && arrSite == null)
		{
			NIConfigQueryResult arraySiteQueryResult = logicalServiceAgent.getArraySites(arr.getArraySites());
			if (arraySiteQueryResult.isSuccessful() == false || arraySiteQueryResult.getResourceList().size() == 0)
			{
				throw new NIMArrayQueryException(arraySiteQueryResult.getCode(), transferToMArrayCode(arraySiteQueryResult.getCode()), "failed to query NIArraySite for " + arr.getArraySites()[0] + ". " + arraySiteQueryResult);
			}
			arrSite = (NIArraySite) arraySiteQueryResult.getResourceList().get(0);
		}
		
		// Get the rank using the what we found above
		if (arr != null && rank == null && arr.getRankID() != null && arr.getRankID().getRankNumber() != -1)
		{
			// A rank number of -1 marks an array without a rank, so no rank query is made for it.
			NIRankID[] rankID = {arr.getRankID()};
			NIConfigQueryResult rankQueryResult = logicalServiceAgent.getRanks(rankID);
			if (rankQueryResult.isSuccessful() == false) {
				throw new NIMArrayQueryException(rankQueryResult.getCode(), transferToMArrayCode(rankQueryResult.getCode()), "failed to query NIRank for " + rankID[0] + ". " + rankQueryResult);
			}
			if (rankQueryResult.getResourceList().size() != 0)
				rank = (NIRank) rankQueryResult.getResourceList().get(0);
		}

		// Only arrays with status 2 need DDMs, because convertMArrayAttributes reads DDM states
		// only in that case; an empty DDM answer is treated as an error.
		if (arr != null && arr.getArrayStatus() == 2) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("arraySite==");
			buffer.append(((NIArraySiteID) arrSite.getID()).getArraySiteNumber());
			// The filter selects DDMs by array site number, for example arraySite==5.
			NIConfigQueryResult ddmQueryResult = executeQuery("IBM.EssDDM", buffer
					.toString(), new NIDDMConverter());
			if (ddmQueryResult.isSuccessful() == false
					|| ddmQueryResult.getResourceList().size() == 0) {
				throw new NIMArrayQueryException(ddmQueryResult.getCode(),
						transferToMArrayCode(ddmQueryResult.getCode()), "failed to query DDMs for " + arrSite.getID()
								+ ". " + ddmQueryResult);
			}
			ddms = ddmQueryResult.getResourceList();
		}
		
		// Exclusion happens after all lookups, so the dropped part still determined which array
		// site and rank were found.
		if (excludeRank) {
			rank = null;
		}
		else if (excludeArray) {
			arr = null;
		}
		// Builds the mArray from whatever parts remain; when the array is dropped, the config
		// state comes from the site.
		return convertMArrayAttributes(arrSite, arr, rank, ddms);
	}

	/**
	 * Get the MArrays for the NIMArrayIDs. It ignores the MArray ID that is not one of its internal MArray.
	 * @param mArrayIds The MArray IDs
	 * @return the NIConfigQueryResult, which for each successful query holds an NIMArray object
	 */
	@Override
	public NIConfigQueryResult getMArrays(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		// Selects array sites by the IDs derived from the mArray IDs and builds mArrays from
		// whatever sites come back. IDs without a site are left out silently, so the result can be
		// shorter than the input; the batch methods compare sizes and report the gaps with
		// -1099614975.
		List queryResult = new ArrayList();
		
		NIArraySiteID[] arraySiteIDs = new NIArraySiteID[mArrayIds.length];
		for (int i = 0; i < mArrayIds.length; i++) {
			arraySiteIDs[i] = toArraySiteID(mArrayIds[i]);
		}
		// One selection string covers all IDs, so the site query is a single back-end call.
		String selectString = createIdQueryString(arraySiteIDs
				, new NIArraySiteConverter());
		NIConfigQueryResult arraySiteQueryResult = executeQuery("IBM.EssArraySite", selectString,
				new NIArraySiteConverter());
		if (!arraySiteQueryResult.isSuccessful()) {
			logger.error("Failed to query array site:" + arraySiteQueryResult);
			return new NIConfigQueryResultImpl(null, false,transferToMArrayCode(arraySiteQueryResult.getCode()));
		}

		List arraySiteList = arraySiteQueryResult.getResourceList();
		NIArraySite[] arraySites = (NIArraySite[]) arraySiteList
				.toArray(new NIArraySite[arraySiteList.size()]);

		try {
			NIMArray[] mArray = getMArrays(arraySites);
			if (mArray != null && mArray.length > 0) {
				queryResult.addAll(Arrays.asList(mArray));
			}
		} catch (NIMArrayQueryException e) {
			logger.throwable(e);
			return new NIConfigQueryResultImpl(null, false, transferToMArrayCode(e.getErrorCode()));
		}

		return new NIConfigQueryResultImpl(queryResult, true, 0L);
	}

	/**
	 * Get the MArrays for the NIMArrayIDs. It does't query rankID.
	 * It ignores the MArray ID that is not one of its internal MArray.
	 * 
	 * @param mArrayIds
	 *            The MArray IDs
	 * @return the NIConfigQueryResult, which for each successful query holds an
	 *         NIMArray object
	 */
	private NIConfigQueryResult getMArraysWithoutQueryRank(NIMArrayID[] mArrayIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		// Works like getMArrays(NIMArrayID[]) but never queries ranks, so each mArray is built
		// from its site and array only. The rank ID still comes from the array, but the config
		// state is taken from the array or site. Status-2 arrays get an empty DDM list and
		// therefore map to state 22.
		List queryResult = new ArrayList();

		NIArraySiteID[] arraySiteIDs = new NIArraySiteID[mArrayIds.length];
		for (int i = 0; i < mArrayIds.length; i++) {
			arraySiteIDs[i] = toArraySiteID(mArrayIds[i]);
		}
		String selectString = createIdQueryString(arraySiteIDs, new NIArraySiteConverter());
		NIConfigQueryResult arraySiteQueryResult = executeQuery("IBM.EssArraySite",
				selectString, new NIArraySiteConverter());
		if (!arraySiteQueryResult.isSuccessful()) {
			logger.error("Failed to query array site:" + arraySiteQueryResult);
			return new NIConfigQueryResultImpl(null, false,transferToMArrayCode(arraySiteQueryResult.getCode()));
		}

		List arraySiteList = arraySiteQueryResult.getResourceList();
		NIArraySite[] arraySites = (NIArraySite[]) arraySiteList.toArray(new NIArraySite[arraySiteList.size()]);
		try {
			if (arraySites.length > 0) {
				// Maps each array ID back to its site so that every array found can be paired with
				// its site.
				Map<NIArrayID,NIArraySite> arraysiteMap = new HashMap<NIArrayID,NIArraySite>();
				List arrayIdList = new ArrayList();
				for (NIArraySite arraySite:arraySites) {
					NIArrayID arrayID = arraySite.getArrayID();
					// A site with no array ID is converted on its own at once.
					if (arrayID!=null) {
						arraysiteMap.put(arrayID,arraySite);
						arrayIdList.add(arrayID);
					} else {
						NIMArray mArray = convertMArrayAttributes(arraySite, null, null, null);
						queryResult.add(mArray);
					}
				}

				NIArrayID[] arrayIDs = (NIArrayID[]) arrayIdList.toArray(new NIArrayID[arrayIdList.size()]);

				//Query the arrays (NIArray)
				if(arrayIDs.length>0) {
					NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(arrayIDs);
					if (arrayQueryResult.isSuccessful() == false) {
						throw new NIMArrayQueryException(
								arrayQueryResult.getCode(),
								transferToMArrayCode(arrayQueryResult.getCode()),
								"failed to query NIArray for "
										+ Arrays.toString(arrayIDs) + ". "
										+ arrayQueryResult);
					}

					List arrayList = arrayQueryResult.getResourceList();
					// When fewer arrays come back than were asked for, the missing ones are found
					// one by one and their sites are converted without an array.
					if (arrayList.size() < arrayIDs.length) {
						for (NIArrayID arrayID:arrayIDs) {
							boolean found = false;
							for (Iterator itr = arrayList.iterator(); itr
									.hasNext();) {
								NIArray array = (NIArray) itr.next();
								if (((NIArrayID ) array.getID())
										.equals(arrayID)) {
									found = true;
									break;
								}
							}
							if (!found) {
								NIArraySite arraySite = arraysiteMap.get(arrayID);
								NIMArray mArray = convertMArrayAttributes(arraySite, null, null,null);
								queryResult.add(mArray);
							}
						}
					}

				// DDMs are not queried here
				for (Iterator itr = arrayList.iterator(); itr
						.hasNext();) {
					NIArray array = (NIArray) itr.next();
					NIArraySite arraySite = arraysiteMap.get(array.getID());
					// The empty list keeps convertMArrayAttributes from dereferencing null for
					// status-2 arrays; with no DDM states, such arrays get state 22.
					List ddms = new ArrayList();
					NIMArray mArray = convertMArrayAttributes(arraySite,array, null, ddms);
					queryResult.add(mArray);
				}
				}
			}
		} catch (NIMArrayQueryException e) {
			logger.throwable(e);
			return new NIConfigQueryResultImpl(null, false,transferToMArrayCode(e.getErrorCode()));
		}

		return new NIConfigQueryResultImpl(queryResult, true, 0L);
	}

	/**
	 * Get the mArrays in an extent pool
	 * 
	 * @param poolID pool ID
	 * @return NIConfigQueryResult on NIMArray objects
	 * @throws NIServerException
	 */
	private NIConfigQueryResult getMArrays(NIExtentPoolID poolID) throws NIServerException {
		// Lists the mArrays whose ranks are in the given pool by querying the pool's ranks, then
		// their arrays, then the array sites, with DDMs fetched in one batch for arrays of status
		// 2. Each query failure becomes a failed result with the translated code, and a pool with
		// no ranks gives an empty successful list. Only sites returned by the last query appear in
		// the result, in the order that query gives them.
		List queryResult = new ArrayList();
		
		Map<NIRankID,NIRank> rankMap = new HashMap<NIRankID,NIRank>();
		Map<NIArrayID,NIArray> arrayMap = new HashMap<NIArrayID,NIArray>();
		try {
			//Query the ranks for the extent pool
			NIRankConverter rc = new NIRankConverter();
			// The rank query is filtered by extent pool ID on the back end.
			NIConfigQueryResult rankQueryResult = executeQuery("IBM.EssRank", 
	    			rc.toSelectStringExtentPoolID(poolID), rc);
			if(!rankQueryResult.isSuccessful()) {
				logger.error("Failed to query ranks for " + poolID);
				throw new NIMArrayQueryException(rankQueryResult.getCode(), transferToMArrayCode(rankQueryResult.getCode()), "Failed to query ranks for " + poolID);
			}
			List ranks = rankQueryResult.getResourceList();
			List arrayIdList = new ArrayList();
			NIRank rank;
			for (Iterator itr = ranks.iterator();itr.hasNext();) {
				rank = (NIRank)itr.next();
				rankMap.put((NIRankID) rank.getID(), rank);
				// Only the first array ID of each rank is used to find its array.
				NIArrayID arrayID = rank.getArrayIDs()[0];
				arrayIdList.add(arrayID);
			}

			NIArrayID[] arrayIDs = (NIArrayID[]) arrayIdList.toArray(new NIArrayID[arrayIdList.size()]);

			if(arrayIDs.length>0) {
				NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(arrayIDs);
				if (arrayQueryResult.isSuccessful() == false) {
					logger.error("Failed to query arrays for " + Arrays.toString(arrayIDs));
					throw new NIMArrayQueryException(
							arrayQueryResult.getCode(),
							transferToMArrayCode(arrayQueryResult.getCode()),
							"Failed to query arrays for "
									+ Arrays.toString(arrayIDs));
				}
			List arrayList = arrayQueryResult.getResourceList();	

				List arraySiteIdList = new ArrayList();
				List statusUnavalibleList = new ArrayList();
				NIArray array;
				for (Iterator itr = arrayList.iterator();itr.hasNext();) {
					array = (NIArray) itr.next();
					arrayMap.put((NIArrayID) array.getID(), array);
					NIArraySiteID arraySiteID = array.getArraySites()[0];
					// Only the first array site of each array is used to find its site.
					arraySiteIdList.add(arraySiteID);
					// Status-2 arrays are collected so their DDMs can be fetched in one call.
					if(array.getArrayStatus() == 2){
						statusUnavalibleList.add(array.getArraySites()[0]);
					}
				}
				// query DDMs
				Map ddmsMap = this.getDDMS((NIArraySiteID[]) statusUnavalibleList.toArray(new NIArraySiteID[statusUnavalibleList.size()]));

				//query the ArraySiteIDs
				NIArraySiteID[] arraySiteIDs = (NIArraySiteID[]) arraySiteIdList.toArray(new NIArraySiteID[arraySiteIdList.size()]);

				NIArray arr;
				NIRank  rk;
				NIArraySite arrSite;
				// With no arrays found there are no sites to ask for, and the result stays empty.
				if(arraySiteIDs.length>0) {
					String selectString = createIdQueryString(arraySiteIDs, new NIArraySiteConverter());
					NIConfigQueryResult arraySiteQueryResult = executeQuery("IBM.EssArraySite", selectString,
							new NIArraySiteConverter());
					if (!arraySiteQueryResult.isSuccessful()) {
						logger.error("Failed to query arraysites for " + Arrays.toString(arraySiteIDs));
						throw new NIMArrayQueryException(
								arraySiteQueryResult.getCode(),
								transferToMArrayCode(arraySiteQueryResult.getCode()),
								"Failed to query arraysites for "
										+ Arrays.toString(arraySiteIDs));
					}

					List arraySiteList = arraySiteQueryResult.getResourceList();
					NIMArray mArray;

					for (Iterator itr = arraySiteList.iterator();itr.hasNext();) {
						arrSite = (NIArraySite) itr.next();
						// A site is paired with its array through the site's array ID, and with
						// its rank through the array's rank ID; either lookup can come back null.
						arr = arrayMap.get(arrSite.getArrayID());
						rk=null;
						if(arr!=null)
							rk = rankMap.get(arr.getRankID());
						List ddms = null;
						// DDMs are looked up only for status-2 arrays, the only case where
						// convertMArrayAttributes reads them.
						if(arr!=null && arr.getArrayStatus()==2) {
					        NIArraySiteID arraySiteID = arr.getArraySites()[0];
					        ddms = (List) ddmsMap.get(arraySiteID);
					    }
						mArray = convertMArrayAttributes(arrSite, arr, rk, ddms);
						queryResult.add(mArray);
					}
				}
			}
		} catch (NIMArrayQueryException ex) {
			// Any failure from the chained queries or the DDM batch becomes one failed result
			// carrying the translated code.
			return new NIConfigQueryResultImpl(null, false, transferToMArrayCode(ex.getErrorCode()));
		}

		return new NIConfigQueryResultImpl(queryResult, true, 0L);
	}	
	
	/**
	 * Converts the attributes and return the NIMArray object
	 * 
	 * @param arraySite
	 * @param array
	 * @param rank
	 * @param ddms
	 * @return the NIMArray object
	 */
	private NIMArray convertMArrayAttributes(NIArraySite arraySite, NIArray array, NIRank rank, List ddms) {
		// Combines a site, an optional array, an optional rank and an optional DDM list into an
		// NIMArrayImpl. The config state comes from the rank when there is one, otherwise from the
		// array, otherwise from the site. Pool, rank group, extent count and encryption group are
		// filled only for a rank that is not in rank state 2 or 7.
		int configState;
		logger.debug_general("mapping attributes to NIMArray object");
		logger.debug_general("arraySite: " + arraySite);
		logger.debug_general("array: " + array);
		logger.debug_general("rank: " + rank);
		logger.debug_general("ddms: " + ddms);
		
		// Rank states map as follows: 0, 3, 4, 5 and 8 keep their value; 1 and 9 become 1; 6, 12,
		// 16 and 56 become 6; 2 and 7 depend on the pending action; any other value becomes 0.
		if (rank != null) {
			// map the rank configuration state
			switch (rank.getConfigurationState()) {
			case 0:
				configState = 0;
				break;
			case 1:
			case 9:
				configState = 1;
				break;
			case 2:
			case 7:
				// For rank states 2 and 7 the pending action decides: 0 gives 56, 1 or 2 gives 1,
				// 3 gives 5, and any other value falls back to 56.
				switch (rank.getPendingAction()) {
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
					logger.debug_general("Can not map configuration state of " + rank + ". The configuration state will be set to CONFIG_STATE_UNASSIGNED_CONFIGURED");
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
				logger.debug_general("Can not map configuration state of " + rank + ". The configuration state will be set to CONFIG_STATE_NORMAL");
				configState = 0;
				break;
			}
		} else if (array != null) {
			// Without a rank, array status 1 gives 55, status 2 gives 22 or 21 depending on the
			// DDM states, and any other status gives 0.
			if (array.getArrayStatus() == 1) {
				configState = 55;
			} else if (array.getArrayStatus() == 2) {
				configState = 22;
				// if all the DDMs are normal or initializing and at least one is initializing, use state 21
				boolean allNormalOrInit = true;
				// ddms must not be null here, because the loop below reads it for every status-2
				// array.
				int ddmInInit = 0;
				for(Iterator itr = ddms.iterator(); itr.hasNext();) {
					NIStorageDeviceFRU ddm = (NIStorageDeviceFRU) itr.next();
					// FRU states 2 to 5 count as initializing and state 0 as normal; the first DDM
					// in any other state ends the scan.
					if (ddm.getFRUState() == 2 || ddm.getFRUState() == 3 || ddm.getFRUState() == 4
							|| ddm.getFRUState() == 5) {
						ddmInInit++;
						continue;
					}
					if (ddm.getFRUState() != 0) {
						allNormalOrInit = false;
						break;
					}
				}
				// Example: DDM states [0, 3, 0] give 21; [0, 0] give 22 because none is
				// initializing; [3, 7] give 22 because state 7 ends the scan.
				if (allNormalOrInit && ddmInInit > 0) {
					configState = 21;
				}
			} else {
				logger.debug_general("Can not map configuration state of " + array + ". The configuration state will be set to CONFIG_STATE_NORMAL");
				configState = 0;
			}
		} else {
			// With neither rank nor array, site status 1 gives 2, status 2 gives 21, status 3
			// gives 22, and anything else gives 0.
			switch (arraySite.getArraySiteStatus()) {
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
				logger.debug_general("Can not map configuration state of " + arraySite	+ ". The configuration state will be set to CONFIG_STATE_NORMAL");
				configState = 0;
				break;
			}
		}

		int dataState;
		// The data state comes from the array when there is one and is 0 otherwise.
		if (array != null) {
			dataState = array.getDataState();
		} else {
			dataState = 0;
		}

		// A rank in state 2 or 7 is treated like no rank for placement, so its pool, rank group
		// (-1), extent count (-1) and encryption group are not reported.
		boolean unassigned = rank == null || rank.getConfigurationState() == 2
												|| rank.getConfigurationState() == 7;
		
		// The arguments are positional and must follow the NIMArrayImpl constructor's order. The
		// mArray ID is derived from the site ID, and the rank ID comes from the array even when no
		// rank object was given.
		NIMArray mArray = new NIMArrayImpl(
				arraySite, 
				array,
				rank, 
				toMArrayID((NIArraySiteID) arraySite.getID()), 
				(NIArraySiteID) arraySite.getID(), 									// this is the arraySiteID
				(array == null? null:(NIArrayID) array.getID()), 					// arrayID
				(array == null? null:array.getRankID()),
				arraySite.getDiskSerialNumbers(), 	// serial numbers of all disks in this arraySite
				new NIDeviceAdapterPairID(arraySite.getID().getESS(), arraySite.getDeviceAdapterPair()), 	// arraySite devadapterpair. NIMArray inherits it from arraySite
				arraySite.getDiskCapacity(),
				arraySite.getDiskRPM(),
				arraySite.getDiskInterfaceType(),
				arraySite.getDiskInterfaceRate(),
				arraySite.getDiskClass(),
				configState, 
				arraySite.isDiskEncryptionSupported(), 
				(array == null? null:array.getSerialNumber()), 						// raid array serial number
				(array == null? null:array.getRaidType()),
				(array == null? null:array.getArraySiteConfiguration()[0]),		// array site configuration
				arraySite.getEnduranceValue(),
				dataState,	
				(unassigned?null:rank.getExtentPoolID()),
				(unassigned?-1:rank.getRankGroup()),
				(rank == null ?null:rank.getExtentType()), 
				(unassigned?-1L:rank.getNumExtents()),
				(rank == null ?0L:rank.getErrorCode()),
				(unassigned?null:rank.getEncryptionGroupID()),
				arraySite.getDiskFormFactor(),
				(rank == null?0:rank.getPendingAction()),
				(rank == null?null:rank.getTargetExtentPool()),
				(rank == null? 0:rank.getSegmentSizeFlags()));
		return mArray;
	}

	/**
	 * Reports extent usage for one mArray from its rank. The mArray must exist and must not be in
	 * config state 2, 21, 22 or 55, which fails with -1099680512; convertMArrayAttributes produces
	 * those states only when it has no rank. A missing rank ID gives -1101004799.
	 */
	public NIMArrayExtentUsageResult queryExtentUsage(NIMArrayID mArrayId)throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return  new NIMArrayExtentUsageResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}

		if (queryMArrayResult.getResourceList().size() == 0) {
			logger.error("There is no mArray " + mArrayId);
			return new NIMArrayExtentUsageResultImpl(mArrayId, false, -1099614975L);
		}

		NIMArray mArray = (NIMArray) queryMArrayResult.getResourceList().get(0);
		logger.debug_general("mArray: " + mArray);

		// mArray should not be in the following status
		if (mArray.getConfigState() == 2
				|| mArray.getConfigState() == 21
				|| mArray.getConfigState() == 22
				|| mArray.getConfigState() == 55) {
			logger.error("The config state of " + mArray.getID() + " is invalid for query extent usage: " + mArray.getConfigState());
			return new NIMArrayExtentUsageResultImpl(mArrayId, false, -1099680512L);
		}

		NIExtentUsageResult rrResult = null;
		// An mArray can pass the state check with no rank ID, for instance a site-only mArray
		// mapped to state 0, and then gets the fallback code below.
		if(mArray.getRankID()!=null) {
			rrResult = logicalServiceAgent.queryExtentUsage(mArray.getRankID());
		}
		// The result copies the rank's usage figures and carries the mArray ID in place of the
		// rank's identity.
		if (rrResult != null && rrResult.isSuccessful()) {
			return new NIMArrayExtentUsageResultImpl(true, 0L,
					rrResult.getConfigurationSate(), rrResult.getDataState(),
					rrResult.getNumExtents(), rrResult.getPool(),
					(NIMArrayID) mArray.getID(), rrResult.getType(),
					rrResult.getNumExtentsAllocated(), rrResult
								.getNumExtentsMigratingSource(),
					rrResult.getNumExtentsMigratingTarget());
		} else {
			logger.error("Failed to query extent usage for rank "
					+ mArray.getRankID());
			if (rrResult != null){
				return new NIMArrayExtentUsageResultImpl(mArrayId, false,
						transferToMArrayCode(rrResult.getCode()));
			}else{
				return new NIMArrayExtentUsageResultImpl(mArrayId, false,
						-1101004799L);
			}
		}
	}

	/**
	 * Batch form of the extent usage query. The result first lists a failure for each requested ID
	 * the query did not return, then one result per found mArray in query order, so results are
	 * not in request order.
	 */
	@Override
	public NIMArrayExtentUsageResult[] queryExtentUsage(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List results = new ArrayList();
		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for (NIMArrayID mArrayId : mArrayIds) {
				results.add(new NIMArrayExtentUsageResultImpl(mArrayId, false, queryMArrayResult.getCode()));
			}
			return (NIMArrayExtentUsageResultImpl[]) results.toArray(new NIMArrayExtentUsageResultImpl[results.size()]);
		}

		List<NIMArrayImpl> mArrays = queryMArrayResult.getResourceList();
		// The missing-ID scan runs only when fewer mArrays came back than were requested.
		if (mArrays.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
					NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIMArrayExtentUsageResultImpl(mArrayId, false, -1099614975L));
				}
			}
		}

		NIExtentUsageResult rrResult;
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();

			logger.debug_general("mArray: " + mArray);

			// mArray should not be in the following status
			if (mArray.getConfigState() == 2
					|| mArray.getConfigState() == 21
					|| mArray.getConfigState() == 22
					|| mArray.getConfigState() == 55) {
				// Each rejected mArray gets its own failure, and the loop goes on with the rest.
				logger.error("The config state of " + mArray.getID() + " is invalid for query extent usage: " + mArray.getConfigState());
				results.add(new NIMArrayExtentUsageResultImpl((NIMArrayID) mArray.getID(), false, -1099680512L));
				continue;
			}
			rrResult = null;
			if(mArray.getRankID()!=null) {
				rrResult = logicalServiceAgent.queryExtentUsage(mArray.getRankID());
			}
			if (rrResult != null && rrResult.isSuccessful()) {
				results.add(new NIMArrayExtentUsageResultImpl(true, 0L,
						rrResult.getConfigurationSate(), rrResult.getDataState(),
						rrResult.getNumExtents(), rrResult.getPool(),
						(NIMArrayID) mArray.getID(), rrResult.getType(),
						rrResult.getNumExtentsAllocated(), rrResult
							.getNumExtentsMigratingSource(),
						rrResult.getNumExtentsMigratingTarget()));
			} else {
				logger.error("Failed to query extent usage for rank "
						+ mArray.getRankID());
				if (rrResult != null){
					results.add(new NIMArrayExtentUsageResultImpl((NIMArrayID) mArray
							.getID(), false, transferToMArrayCode(rrResult.getCode())));
				}else{
					results.add(new NIMArrayExtentUsageResultImpl((NIMArrayID) mArray
							.getID(), false, -1101004799L));
				}
			}
		}

		return (NIMArrayExtentUsageResultImpl[]) results.toArray(new NIMArrayExtentUsageResultImpl[results.size()]);
	}
	
	/**
	 * Lists the volumes on one mArray's rank after the same existence and state checks as
	 * queryExtentUsage; the volume query's failure code is translated.
	 */
	private NIQueryMArrayVolumesResult queryVolumes(NIMArrayID mArrayId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false,
					queryMArrayResult.getCode());
		}

		if (queryMArrayResult.getResourceList().size() == 0) {
			logger.error("There is no mArray " + mArrayId);
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false, -1099614975L);
		}

		NIMArray mArray = (NIMArray) queryMArrayResult.getResourceList().get(0);
		// mArray should not be in the following status
		if (mArray.getConfigState() == 2
				|| mArray.getConfigState() == 21
				|| mArray.getConfigState() == 22
				|| mArray.getConfigState() == 55) {
			logger.error("The config state of " + mArray.getID() + " is invalid for query volumes: " + mArray.getConfigState());
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false, -1099680512L);
		}

		NIConfigQueryResult qvResult = logicalServiceAgent.queryVolumes(mArray.getRankID());
		if (qvResult.isSuccessful()) {
			return new NIQueryMArrayVolumesResultImpl((NIMArrayID) mArray.getID(), qvResult.getResourceList(), true, 0L);
		} else {
			logger.error("Failed to query volumes for rank " + mArray.getRankID());
			return new NIQueryMArrayVolumesResultImpl(mArrayId, false, transferToMArrayCode(qvResult.getCode()));

		}
	}

	/**
	 * Batch volume query. Results list the missing IDs first, then each found mArray in query
	 * order, each with its own success or failure.
	 */
	@Override
	public NIQueryMArrayVolumesResult[] queryVolumes(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List results = new ArrayList();
		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for (NIMArrayID mArrayId : mArrayIds) {
				results.add(new NIQueryMArrayVolumesResultImpl(mArrayId,false, queryMArrayResult.getCode()));
			}
			return (NIQueryMArrayVolumesResult[]) results.toArray(new NIQueryMArrayVolumesResult[results.size()]);
		}

		List mArrayList = queryMArrayResult.getResourceList();
		if (mArrayList.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrayList.iterator(); itr.hasNext();) {
					NIMArray mArray = (NIMArray) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIQueryMArrayVolumesResultImpl(mArrayId,
								false, -1099614975L));
				}
			}
		}

		NIConfigQueryResult qvResult;
		for (Iterator itr = mArrayList.iterator(); itr.hasNext();) {
			NIMArray mArray = (NIMArray) itr.next();
			// mArray should not be in the following status
			if (mArray.getConfigState() == 2
					|| mArray.getConfigState() == 21
					|| mArray.getConfigState() == 22
					|| mArray.getConfigState() == 55) {
				logger.error("The config state of " + mArray.getID()
						+ " is invalid for query volumes: "
						+ mArray.getConfigState());
				results.add(new NIQueryMArrayVolumesResultImpl((NIMArrayID) mArray
						.getID(), false, -1099680512L));
				continue;
			}

			qvResult = logicalServiceAgent.queryVolumes(mArray.getRankID());
			if (qvResult.isSuccessful()) {
				results.add(new NIQueryMArrayVolumesResultImpl(
						(NIMArrayID) mArray.getID(), qvResult.getResourceList(),
						true, 0L));
			} else {
				logger.error("Failed to query volumes for rank "
						+ mArray.getRankID());
				results.add(new NIQueryMArrayVolumesResultImpl(
						(NIMArrayID) mArray.getID(), false, transferToMArrayCode(qvResult.getCode())));

			}
		}

		return (NIQueryMArrayVolumesResult[]) results.toArray(new NIQueryMArrayVolumesResult[results.size()]);
	}

	/**
	 * Releases the rank of one mArray after the same existence and rankless-state checks used by
	 * the queries; the release failure code is translated.
	 */
	private NIConfigResult release(NIMArrayID mArrayId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false,
					queryMArrayResult.getCode());
		}
		
		if(queryMArrayResult.getResourceList().size()==0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		
		//mArray should not be in the following status
		if(mArray.getConfigState() == 2
		  || mArray.getConfigState() == 21
		  || mArray.getConfigState() == 22
		  || mArray.getConfigState() == 55)
		{
			logger.error("There is no rank in the " + mArray.getID());
			return new NIConfigResultImpl(mArrayId, false, -1099680512L);
		}
		// The release acts on the rank ID that the mArray carries.
		NIConfigResult rrResult = logicalServiceAgent.releaseRank(mArray.getRankID());
		
		if(rrResult.isSuccessful()){
			return new NIConfigResultImpl(mArrayId, true, 0L);
		}
		else{
			logger.error("Failed to release rank " + mArray.getRankID());
			return new NIConfigResultImpl(mArrayId, false, transferToMArrayCode(rrResult.getCode()));
		}	
	}

	/**
	 * Batch release. Missing IDs are reported first with -1099614975, then each found mArray gets
	 * its own result, and one failure does not stop the rest.
	 */
	@Override
	public NIConfigResult[] release(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List results = new ArrayList();
		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for(NIMArrayID mArrayId:mArrayIds) {
				results.add(new NIConfigResultImpl(mArrayId, false,
						queryMArrayResult.getCode()));
			}			
			return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
		}

		List<NIMArrayImpl> mArrays = queryMArrayResult.getResourceList();
		if (mArrays.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
					NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIConfigResultImpl(mArrayId, false, -1099614975L));
				}
			}
		}

		NIConfigResult rrResult;
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
			// mArray should not be in the following status
			if (mArray.getConfigState() == 2
					|| mArray.getConfigState() == 21
					|| mArray.getConfigState() == 22
					|| mArray.getConfigState() == 55) {
				logger.error("There is no rank in the " + mArray.getID());
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099680512L));
				continue;
			}

			rrResult = logicalServiceAgent.releaseRank(mArray.getRankID());

			if (rrResult.isSuccessful()) {
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),
						true, 0L));
			} else {
				logger.error("Failed to release rank " + mArray.getRankID());
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),
						false, transferToMArrayCode(rrResult.getCode())));
			}
		}

		return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
	}
	
	/**
	 * Reserves one mArray's rank with the NIReserveWithDepopStop option after the usual existence
	 * and state checks.
	 */
	private NIConfigResult reserve(NIMArrayID mArrayId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false,
					queryMArrayResult.getCode());
		}
		
		if(queryMArrayResult.getResourceList().size()==0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		
		NIMArray mArray = (NIMArray)queryMArrayResult.getResourceList().get(0);
		
		//mArray should not be in the following status
		if(mArray.getConfigState() == 2
		  || mArray.getConfigState() == 21
		  || mArray.getConfigState() == 22
		  || mArray.getConfigState() == 55)
		{
			logger.error("There is no rank in the " + mArray.getID());
			return new NIConfigResultImpl(mArrayId, false, -1099680512L);
		}
		NIConfigResult[] rrResult = logicalServiceAgent.reserveRank(new NIRankID[] {mArray.getRankID()}, NIReserveWithDepopStop.option);
		
		// A null result array or a null first entry gives -1101004799, since there is no back-end
		// code to translate.
		if(rrResult==null || rrResult[0]==null){
			logger.error("Failed to reserve rank " + mArray.getRankID());
			return new NIConfigResultImpl(mArrayId, false, -1101004799L);
		}
		
		if(rrResult[0].isSuccessful()){
			return new NIConfigResultImpl(mArrayId, true, 0L);
		}
		else{
			logger.error("Failed to reserve rank " + mArray.getRankID());
			return new NIConfigResultImpl(mArrayId, false, transferToMArrayCode(rrResult[0].getCode()));
		}	
	}

	/**
	 * Batch reserve with one reserve call per rank. Missing IDs come first in the results, and a
	 * missing or failed answer for one rank does not stop the others.
	 */
	@Override
	public NIConfigResult[] reserve(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List results = new ArrayList();
		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for(NIMArrayID mArrayId:mArrayIds) {
				results.add(new NIConfigResultImpl(mArrayId, false,
						queryMArrayResult.getCode()));
			}			
			return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
		}

		List<NIMArrayImpl> mArrays = queryMArrayResult.getResourceList();
		if (mArrays.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
					NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIConfigResultImpl(mArrayId, false, -1099614975L));
				}
			}			
		}

		NIConfigResult[] rrResult;
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
				// mArray should not be in the following status
			if (mArray.getConfigState() == 2
					|| mArray.getConfigState() == 21
					|| mArray.getConfigState() == 22
					|| mArray.getConfigState() == 55) {
				logger.error("There is no rank in the " + mArray.getID());
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099680512L));
				continue;
			}
			
			rrResult = logicalServiceAgent.reserveRank(new NIRankID[] { mArray.getRankID() }, NIReserveWithDepopStop.option);

			if (rrResult == null || rrResult[0] == null) {
				logger.error("Failed to reserve rank " + mArray.getRankID());
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),false, -1101004799L));
				continue;
			}

			if (rrResult[0].isSuccessful()) {
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),true, 0L));
			} else {
				logger.error("Failed to reserve rank " + mArray.getRankID());
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),false, transferToMArrayCode(rrResult[0].getCode())));
			}
		}
		
		return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
	}

	/**
	 * Removes what one mArray holds. It uses the query that skips ranks and reads the rank ID from
	 * the array. Without a rank, an mArray in state 55 has its array deleted, and the result is
	 * success even if that delete fails. With a rank, a depopAndDelete class action is sent for
	 * it, and the action's success and translated code are returned.
	 */
	private NIConfigResult unassign(NIMArrayID mArrayId)throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {
		NIConfigQueryResult queryMArrayResult = getMArraysWithoutQueryRank(new NIMArrayID[]{mArrayId});
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false,
					queryMArrayResult.getCode());
		}

		if (queryMArrayResult.getResourceList().size() == 0) {
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}

		NIMArray mArray = (NIMArray) queryMArrayResult.getResourceList().get(0);

		// mArray maybe not have rank.
		if (mArray.getRankID() == null) {
			// State 55 is what convertMArrayAttributes gives for an array of status 1 with no
			// rank; other rankless states are left as they are.
			if (mArray.getConfigState() == 55) {
				logger.debug_general("State is " + mArray.getConfigState() + " so we need to delete array " + mArray.getArrayID());
				NIConfigResult rArray = logicalServiceAgent.deleteArray(mArray.getArrayID());
				if (!rArray.isSuccessful()) {
					logger.error("Failed to delete array on " + mArray.getID());
				}
			} else {
				logger.debug_general("There is no rank in the " + mArray.getID());
			}
			return new NIConfigResultImpl(mArrayId, true, 0L);
		}

		logger.debug_general("Sending " + mArray.getRankID() + " to RAS to depopAndDelete, config state of mArray: " + mArray.getConfigState());
		NIRankConverter rc = new NIRankConverter();
		// The action is addressed to the rank ID read from the array.
		NIConfigResult ea = executeClassAction(
				"IBM.EssRank", mArray.getRankID(), rc, 
				"depopAndDelete", rc.toDepopAndDelete(mArray.getRankID()));
		return new NIConfigResultImpl(mArrayId, ea.isSuccessful(),transferToMArrayCode(ea.getCode()));
	}

	/**
	 * Batch unassign. Missing IDs come first, then each found mArray is handled as in the single
	 * form, and a failure on one does not stop the rest.
	 */
	@Override
	public NIConfigResult[] unassign(NIMArrayID[] mArrayIds) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		List results = new ArrayList();
		Map rankMap = new HashMap();
		NIConfigQueryResult queryMArrayResult = getMArraysWithoutQueryRank(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for(NIMArrayID mArrayId:mArrayIds) {
				results.add(new NIConfigResultImpl(mArrayId, false,
						queryMArrayResult.getCode()));
			}			
			return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
		}

		List<NIMArrayImpl> mArrays = queryMArrayResult.getResourceList();
		if (mArrays.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
					NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIConfigResultImpl(mArrayId, false, -1099614975L));
				}
			}			
		}
		NIConfigResult ea;		
		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();

			// mArray maybe not have rank.
			if (mArray.getRankID() == null) {
				if (mArray.getConfigState() == 55) {
					logger.debug_general("State is " + mArray.getConfigState() + " so we need to delete array "	+ mArray.getArrayID());
					NIConfigResult rArray = logicalServiceAgent.deleteArray(mArray.getArrayID());
					if (!rArray.isSuccessful()) {
						logger.error("Failed to delete array on " + mArray.getID());
					}
				} else {
					logger.debug_general("There is no rank in the " + mArray.getID());
				}
				results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), true, 0L));
				continue;
			}
			
			logger.debug_general("Sending " + mArray.getRankID() + " to RAS to depopAndDelete, config state of mArray: " + mArray.getConfigState());
			NIRankConverter rc = new NIRankConverter();
			ea = executeClassAction(
					"IBM.EssRank", mArray.getRankID(), rc, 
					"depopAndDelete", rc.toDepopAndDelete(mArray.getRankID()));
			results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),ea.isSuccessful(), transferToMArrayCode(ea.getCode())));
		}

		return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
	}
	
	/**
	 * Passes null options, so the multi-disk-type check applies and the reassign action gets no
	 * options.
	 */
	@Override
	public NIConfigResult[] reassign(NIExtentPoolID pool, NIMArrayID[] mArrayIDs) throws NIServerException {
		return reassign(pool, mArrayIDs, null);
	}
	/**
	 * Moves the ranks of existing mArrays into another pool through one reassign action per rank.
	 * The pool must exist, or the request fails with -1099614955. Unless the multi-disk-type
	 * option is given, the move must not bring a pool with fewer than two types to two or more
	 * (-1099614969). Each mArray must have a rank and an extent type equal to the pool's
	 * (-1099614954).
	 */
	@Override
	public NIConfigResult[] reassign(NIExtentPoolID pool, NIMArrayID[] mArrayIds, NIMArrayAssignOption[] options) throws NIServerException {
		List resultsList = new ArrayList();

		// verify extent pool
		NIConfigQueryResult poolQueryResult = logicalServiceAgent.getExtentPools(new NIExtentPoolID[] { pool });
		if (!poolQueryResult.isSuccessful()) {
			logger.error("Failed to query target extent pool. " + poolQueryResult);
			return (NIConfigResult[]) failWithError(mArrayIds,poolQueryResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		if (poolQueryResult.getResourceList().size() == 0) {
			logger.error("The pool " + pool + " does not exist.");
			return (NIConfigResult[]) failWithError(mArrayIds,-1099614955, NIConfigResultImpl.class, NIConfigResult.class);
		}
		NIExtentPool targetPool = (NIExtentPool) poolQueryResult.getResourceList().get(0);

		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return (NIConfigResult[]) failWithError(mArrayIds, queryMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
		}
		if(!NIOption.isOptionPresent(options, NIMArrayAllowMultiDiskTypeAssign.Option)) {
			// query if the target pool currently has mArrays of multiple disk types
			NIConfigQueryResult qMArrayResult = getMArrays(pool);
			if(!qMArrayResult.isSuccessful()){
				logger.error("Failed to query mArrays in the target pool.");
				return (NIConfigResult[]) failWithError(mArrayIds,qMArrayResult.getCode(), NIConfigResultImpl.class, NIConfigResult.class);
			}
			// The disk types of every requested mArray count here, including mArrays that the
			// per-mArray checks reject below.
			Set typesInPool = getDiskTypes(qMArrayResult.getResourceList());
			if(typesInPool.size() < 2) {
				// check if put mArrays for assignment in will result in a multi-tiers pool
				typesInPool.addAll(getDiskTypes(queryMArrayResult.getResourceList()));
				if(typesInPool.size() >= 2) {
					logger.error("The reassign request will result in a multitiers pool and option NIMArrayAllowMultiDiskTypeAssign is not specified");
					return (NIConfigResult[]) failWithError(mArrayIds, -1099614969, NIConfigResultImpl.class, NIConfigResult.class);
				}
			}	
		}

		NIRankConverter rc = new NIRankConverter();
		NIConfigResult ea;
		for (Iterator itr = queryMArrayResult.getResourceList().iterator(); itr.hasNext();) {
			NIMArray mArray = (NIMArray) itr.next();

			if(mArray.getConfigState() == 2
			|| mArray.getConfigState() == 21
			|| mArray.getConfigState() == 22
			|| mArray.getConfigState() == 55) {
				logger.error("There is no rank in the " + mArray.getID());
				resultsList.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099680512L));
				continue;
			}
	
			// Extent types are compared with equals; an mArray whose rank gives a different type,
			// or none, fails.
			if(!targetPool.getExtentType().equals(mArray.getExtentType())){
				logger.error("The extent type of  "	+ mArray.getID() + " and " + targetPool.getID() + " does not match.");
				resultsList.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099614954L));
				continue;
			}
	
			// The options are handed to the rank converter, which builds the action arguments
			// together with the target pool ID.
			ea = executeAction("IBM.EssRank",mArray.getRankID(),rc ,"reassign", rc.toReAssignAction(pool, options));
			resultsList.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(),ea.isSuccessful(), transferToMArrayCode(ea.getCode())));
		}

		return (NIConfigResult[]) resultsList.toArray(new NIConfigResultImpl[resultsList.size()]);
	}	
	
	/**
	 * Get the NIMArray from the NIArraySite ID.
	 * @param id
	 * @return the NIMArray
	 */
	private NIMArray getMArray(NIArraySiteID id) throws Exception {
		// Converts the site ID to an mArray ID and runs the ID query; a failed query or an empty
		// result throws a plain Exception with the query's text.
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[] { toMArrayID(id)} );
		
		if(queryMArrayResult.isSuccessful() && queryMArrayResult.getResourceList().size()!=0){
			return (NIMArray)queryMArrayResult.getResourceList().get(0);
		}
		else {
			throw new Exception("failed to query NIMArray for " + id + ". " + queryMArrayResult);
		}	
	}
	
	/**
	 * Get the NIMArray from NIArrayID.
	 * @param id
	 * @return the NIMArray
	 * @throws Exception
	 */
	private NIMArray getMArray(NIArrayID id) throws Exception {
		// Finds the array, then builds the mArray from the array's first array site.
		NIConfigQueryResult queryArrayResult = logicalServiceAgent.getArrays(new NIArrayID[]{id});

		if(queryArrayResult.isSuccessful() && queryArrayResult.getResourceList().size()!=0) { 
			NIArraySiteID asID = ((NIArray)queryArrayResult.getResourceList().get(0)).getArraySites()[0];
			return getMArray(asID);
		}
		else
			throw new Exception("failed to query NIArray for " + id + ". " + queryArrayResult);
	}

	/**
	 * Get the NIMArray from NIRankID.
	 * @param id
	 * @return the NIMArray
	 * @throws Exception
	 */
	public NIMArray getMArray(NIRankID id) throws Exception {
		// Walks from the rank to its first array and from that array to its first site, then
		// builds the mArray from there; each missing link throws a plain Exception.
		NIConfigQueryResult queryRankResult = logicalServiceAgent.getRanks(new NIRankID[]{id});

		if(queryRankResult.isSuccessful() && queryRankResult.getResourceList().size()!=0) { 
			NIArrayID arrayID = ((NIRank)queryRankResult.getResourceList().get(0)).getArrayIDs()[0];
			return getMArray(arrayID);
		}
		else
			throw new Exception("failed to query NIRank for " + id + ". " + queryRankResult);
	}

	/**
	 * Makes one mArray's rank carry the given extent type. An existing rank with a different type
	 * fails with -1099614974, and one with the same type succeeds without change. Without a rank,
	 * one is created on the existing array; without an array, the call fails with -1099614973. The
	 * rank is created from the array ID and extent type only.
	 */
	private NIConfigResult modifyExtentType(NIMArrayID mArrayId, NIExtentType extentType) throws NIServerException {
		
		NIConfigQueryResult queryMArrayResult = getMArrays(new NIMArrayID[]{mArrayId});
		
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false,
					queryMArrayResult.getCode());
		}
		
		if(queryMArrayResult.getResourceList().size()==0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		
		NIMArrayImpl mArray = (NIMArrayImpl)queryMArrayResult.getResourceList().get(0);

		// if mArray has rank, check if rank's extent type is extentType
		// if mArray has array, but no rank, create the rank
		// if mArray has neither an array nor a rank, fail
		if (mArray.getRankID() != null) {
			// Extent types are compared with equals, so the requested instance must equal the
			// rank's.
			if (!mArray.getRank().getExtentType().equals(extentType)) {
				logger.error("There is a rank in the " + mArray.getID() + " with different extent type:" + mArray.getRank().getExtentType());
				return new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099614974L);
			} else {
				return new NIConfigResultImpl(mArray.getID(), true, 0L);
			}
		} else {
			if (mArray.getArrayID() == null) {
				logger.error("There is no array in " + mArray.getID() + ". Could not create rank.");
				return new NIConfigResultImpl(mArray.getID(), false, -1099614973L);
			} else {
				NIRank rank = NIResourceFactory.newRank(new NIArrayID[] { mArray.getArrayID() }, extentType );
				NIConfigResult rrResult = logicalServiceAgent.createRank(rank);
				
				if(rrResult.isSuccessful()){
					return new NIConfigResultImpl(mArray.getID(), true, 0L);
				}
				else{
					logger.error("Failed to create rank on " + mArray.getArray().getID());
					return new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rrResult.getCode()));
				}
			}
		}
	}

	/**
	 * Batch form. Missing IDs come first, then one result per found mArray, each handled as in the
	 * single form.
	 */
	@Override
	public NIConfigResult[] modifyExtentType(NIMArrayID[] mArrayIds, NIExtentType extentType) throws NIServerException {
		List results = new ArrayList();
		NIConfigQueryResult queryMArrayResult = getMArrays(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for(NIMArrayID mArrayId:mArrayIds) {
				results.add(new NIConfigResultImpl(mArrayId, false,
						queryMArrayResult.getCode()));
			}			
			return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
		}

		List<NIMArrayImpl> mArrays = queryMArrayResult.getResourceList();
		if (mArrays.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
					NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIConfigResultImpl(mArrayId, false, -1099614975L));
				}
			}			
		}

		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();

			// if mArray has rank, check if rank's extent type is extentType
			// if mArray has array, but no rank, create the rank
			// if mArray has neither an array nor a rank, fail
			if (mArray.getRankID() != null) {
				if (!mArray.getRank().getExtentType().equals(extentType)) {
					logger.error("There is a rank in the " + mArray.getID() + " with different extent type:" + mArray.getRank().getExtentType());
					results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099614974L));
				} else {
					results.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
				}
			} else {
				if (mArray.getArrayID() == null) {
					logger.error("There is no array in " + mArray.getID() + ". Could not create rank.");
					results.add(new NIConfigResultImpl(mArray.getID(), false, -1099614973L));
				} else {
					NIRank rank = NIResourceFactory.newRank(new NIArrayID[]{mArray.getArrayID()}, extentType );
					NIConfigResult rrResult = logicalServiceAgent.createRank(rank);
					
					if (rrResult.isSuccessful()) {
						results.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
					}else{
						logger.error("Failed to create rank on " + mArray.getArray().getID());
						results.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rrResult.getCode())));
					}	
				}
			}
		}
		
		return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
	}

	/**
	 * Makes one mArray's array have the given raid type, using the query that skips ranks because
	 * only the array matters. An existing array with another raid type fails with -1099614972, and
	 * a matching one succeeds; a bare site gets a new array of that raid type.
	 */
	private NIConfigResult modifyRaidType(NIMArrayID mArrayId, NIRaidType raidType) throws NIServerException  {
		
		NIConfigQueryResult queryMArrayResult = getMArraysWithoutQueryRank(new NIMArrayID[]{mArrayId});
		
		if(!queryMArrayResult.isSuccessful()){
			logger.error("Failed to query mArray: " + queryMArrayResult);
			return new NIConfigResultImpl(mArrayId, false, queryMArrayResult.getCode());
		}
		
		if(queryMArrayResult.getResourceList().size()==0){
			logger.error("There is no mArray " + mArrayId);
			return new NIConfigResultImpl(mArrayId, false, -1099614975L);
		}
		
		NIMArrayImpl mArray = (NIMArrayImpl)queryMArrayResult.getResourceList().get(0);

		// if mArray has no array, creates an array with the raidType on the mArray's arraySite
		if (mArray.getArray() != null) {
			if (!mArray.getArray().getRaidType().equals(raidType)) {
				logger.error("There is a array in the " + mArray.getID() + " with different raid type:" + mArray.getArray().getRaidType());
				return new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099614972L);
			} else {
				return new NIConfigResultImpl(mArray.getID(), true, 0L);
			}
		} else {
			NIArray array = NIResourceFactory.newArray(mArray.getArraySiteID(), raidType );
			NIConfigResult rrResult = logicalServiceAgent.createArray(array);
			
			if(rrResult.isSuccessful()){
				return new NIConfigResultImpl(mArray.getID(), true, 0L);
			}
			else{
				logger.error("Failed to create rank on " + mArray.getArraySiteID());
				return new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rrResult.getCode()));
			}
		}
	}
	
	/**
	 * Passes no disclaimer info to the array creation.
	 */
	@Override
	public NIConfigResult[] modifyRaidType(NIMArrayID[] mArrayIds, NIRaidType raidType) throws NIServerException {
		return modifyRaidType(mArrayIds, raidType, null);
	}
	/**
	 * Batch form. Missing IDs come first with -1099614975, then each found mArray is handled as in
	 * the single form, and new arrays receive the disclaimer info.
	 */
	@Override
	public NIConfigResult[] modifyRaidType(NIMArrayID[] mArrayIds, NIRaidType raidType, NIDisclaimerInfo info) throws NIServerException {
		List results = new ArrayList();
		NIConfigQueryResult queryMArrayResult = getMArraysWithoutQueryRank(mArrayIds);
		if (!queryMArrayResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + queryMArrayResult);
			for(NIMArrayID mArrayId:mArrayIds) {
				results.add(new NIConfigResultImpl(mArrayId, false,
						queryMArrayResult.getCode()));
			}			
			return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
		}

		List<NIMArrayImpl> mArrays = queryMArrayResult.getResourceList();
		if (mArrays.size() < mArrayIds.length) {
			for (NIMArrayID mArrayId : mArrayIds) {
				boolean found = false;
				for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
					NIMArrayImpl mArray = (NIMArrayImpl) itr.next();
					if (((NIMArrayID) mArray.getID()).equals(mArrayId)) {
						found = true;
						break;
					}
				}
				if (!found) {
					logger.error("There is no mArray " + mArrayId);
					results.add(new NIConfigResultImpl(mArrayId, false, -1099614975L));
				}
			}			
		}

		for (Iterator itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = (NIMArrayImpl) itr.next();

			// if mArray has no array, creates an array with the raidType on the mArray's arraySite
			if (mArray.getArray() != null) {
				if (!mArray.getArray().getRaidType().equals(raidType)) {
					logger.error("There is a array in the " + mArray.getID() + " with different raid type:" + mArray.getArray().getRaidType());
					results.add(new NIConfigResultImpl((NIMArrayID) mArray.getID(), false, -1099614972L));
				} else {
					results.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
				}
			} else {
				NIArray array = NIResourceFactory.newArray(mArray.getArraySiteID(), raidType );
				NIConfigResult rrResult = logicalServiceAgent.createArray(array,info);
				
				if (rrResult.isSuccessful()) {
					results.add(new NIConfigResultImpl(mArray.getID(), true, 0L));
				}else{
					logger.error("Failed to create array on " + mArray.getArraySiteID());
					results.add(new NIConfigResultImpl(mArray.getID(), false, transferToMArrayCode(rrResult.getCode())));
				}	
			}
		}

		return (NIConfigResult[]) results.toArray(new NIConfigResult[results.size()]);
	}
	

	/**
	 * Predicts a placement of num of the given mArrays over rank groups 0 and 1. The state and
	 * extent-type checks match the three-argument predictAssignment; then spares and extents are
	 * predicted, and spreadHomogeneousArrays(list, num) picks the mArrays in matching pairs. The
	 * result has exactly two entries, one for rank group 0 and one for rank group 1.
	 */
	@Override
	public NIPoolCapacityPredictionResult[] predictAssignment(NIMArrayID[] mArrayIDs, int num,NIExtentType extType, NIMArrayAssignOption[] options) throws NIServerException {

		NIConfigQueryResult mArrayQueryResult = getMArrays(mArrayIDs);
		if (!mArrayQueryResult.isSuccessful()) {
			logger.error("Failed to query mArray: " + mArrayQueryResult);
			return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,mArrayQueryResult.getCode(),
									NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
		}
		List<NIMArrayImpl> mArrays = mArrayQueryResult.getResourceList();

		// all given mArrays should be in the following status
		for(Iterator<NIMArrayImpl> i = mArrays.iterator(); i.hasNext();) {
			NIMArrayImpl mArray =  i.next();
			if(mArray.getConfigState() != 2
					&& mArray.getConfigState() != 56
					&& mArray.getConfigState() != 55) {
				
				logger.error("The config state of " + mArray.getID() + " is not unassigned.");
				return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,
									-1099614956,
									NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
			// Uses the same class-name test as the three-argument predictAssignment, skipped when
			// either extent type is null.
			if (mArray.getConfigState()==56&&extType!=null&&mArray.getExtentType()!=null&&!extType.getClass().getName().equals(mArray.getExtentType().getClass().getName())) {
				return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,
						-1099614952, 
						NIPoolCapacityPredictionResultImpl.class, NIPoolCapacityPredictionResult.class);
			}
		}

		Map<NIMArrayID,Integer> spareMap = new HashMap<NIMArrayID,Integer>();
		Map<NIMArrayID,Integer> numExtentsMap = new HashMap<NIMArrayID,Integer>();

		//query predict sparing and capacity
		NIResult predictResult = queryPredictedSparingAndCapacity(mArrays,extType,spareMap,numExtentsMap);
		if (!predictResult.isSuccessful()){
			return (NIPoolCapacityPredictionResult[]) failWithError(mArrayIDs,
					predictResult.getCode(),NIPoolCapacityPredictionResultImpl.class,
						NIPoolCapacityPredictionResult.class);
		}
		//setup mArraysForSpread
		List<NIMArrayForSpread> mArraysForSpread = new ArrayList<NIMArrayForSpread>();
		for (Iterator<NIMArrayImpl> itr = mArrays.iterator(); itr.hasNext();) {
			NIMArrayImpl mArray = itr.next();
			NIMArrayID id = (NIMArrayID)mArray.getID();
			// After a successful prediction the maps hold a value for each queried mArray, so
			// these lookups find one.
			mArraysForSpread.add(NIMArrayForSpread.fromNIMArray(mArray, spareMap.get(id).intValue(), numExtentsMap.get(id).intValue(),determinRaidType(mArray)));
		}
		List<NIPoolCapacityPredictionResult> finalResult = new ArrayList<NIPoolCapacityPredictionResult>();
		//pick out num arrays from all arrays and determine the placement of the picked arrays.
		logger.debug_general("send mArrays to spreadHomogeneousArrays(). The mArrays to be spreaded:" + mArraysForSpread);
		// Throws NIParameterInvalidServerException when num exceeds the number of mArrays found.
		List<List<NIMArrayForSpread>> spreadResult = spreadHomogeneousArrays(mArraysForSpread, num);
		logger.debug_general("result of spreadHomogeneousArrays():" + spreadResult);


		int totalNumExtent;
		List<NIMArrayForSpread> mArraysInGrp;
		List<NIMArrayID> mArrayList;
		List<Integer> numExtentsList;
		List<NIRaidType> raidTypeList;
		List<NIArraySiteConfiguration> asConfigList;
		// Index 0 and index 1 of the spread result become rank groups 0 and 1.
		for(int i=0; i<spreadResult.size(); i++) {
			int rankGroup = i;
			totalNumExtent = 0;

			mArraysInGrp = spreadResult.get(i);
			mArrayList = new ArrayList<NIMArrayID>();
			numExtentsList = new ArrayList<Integer>();
			raidTypeList = new ArrayList<NIRaidType>();
			asConfigList = new ArrayList<NIArraySiteConfiguration>();
			for (Iterator<NIMArrayForSpread> maItr = mArraysInGrp.iterator(); maItr.hasNext();) {
				NIMArrayForSpread ma = maItr.next();
				totalNumExtent += ma.getLogicalCapacity();
				mArrayList.add(ma.getID());
				numExtentsList.add(new Integer(ma.getLogicalCapacity()));
				raidTypeList.add(ma.getRaidType());
				//determin ArraySiteConfiguration
				asConfigList.add(determinASConfig(ma));
			}
			finalResult.add(new NIPoolCapacityPredictionResultImpl(totalNumExtent, mArrayList,rankGroup, extType, numExtentsList, raidTypeList,asConfigList,true,0L));
		}

		return (NIPoolCapacityPredictionResult[]) finalResult.toArray(new NIPoolCapacityPredictionResultImpl[finalResult.size()]);
	}

	/**
	 * Pick num mArrays in pairs of matching mArrays (same capacity, DA pair and spare where possible) and put the
	 * members of each pair into the two placements respectively.
	 * @param mArrays
	 * @param num
	 * @return the two placements
	 */
	private List<List<NIMArrayForSpread>> spreadHomogeneousArrays(List<NIMArrayForSpread> mArrays,int num) throws NIParameterInvalidServerException {
		// Chooses num mArrays in pairs and puts one member of each pair in each list. The matching
		// rule loosens pass by pass: same capacity, DA pair and spare count; then same capacity
		// and DA pair; then same capacity; then anything. Candidates are picked so the share of
		// spares among the selected DDMs tracks the share in the whole input. With an odd num, or
		// when partners run out, one more mArray goes into the first list.
		if (num>mArrays.size()){
			throw new NIParameterInvalidServerException(2,null,"Number of arrays in parameter mArrays is smaller than num.");
		}
		List<Comparator<NIMArrayForSpread>> cmps = new ArrayList<Comparator<NIMArrayForSpread>>() {};
		// The comparators serve only as match tests: 0 means the two records pair up and 1 means
		// they do not; they never order anything.
		cmps.add(new Comparator<NIMArrayForSpread>() {
        		@Override
        		public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2) {
				return o1.getLogicalCapacity() == o2.getLogicalCapacity()
						&& o1.getDAPair() == o2.getDAPair()
						&& o1.getSpare() == o2.getSpare() ? 0 : 1;
			}
		});
		cmps.add(new Comparator<NIMArrayForSpread>() {
        		@Override
        		public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2) {
				return o1.getLogicalCapacity() == o2.getLogicalCapacity()
						&& o1.getDAPair() == o2.getDAPair() ? 0 : 1;
			}
		});
		cmps.add(new Comparator<NIMArrayForSpread>() {
        		@Override
        		public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2) {
				return o1.getLogicalCapacity() == o2.getLogicalCapacity() ? 0: 1;
			}
		});
		cmps.add(new Comparator<NIMArrayForSpread>() {
        		@Override
        		public int compare(NIMArrayForSpread o1, NIMArrayForSpread o2) {
				return 0;
			}
		});

		int totalDDMs=0;
                int totalSpare=0;
                for(int i=0; i<mArrays.size(); i++){
                        NIMArrayForSpread mArray = mArrays.get(i);
                        totalDDMs+=mArray.getDDMs();
                        totalSpare+=mArray.getSpare();
                }
                // The target spare ratio over all candidates. Example: four mArrays of 8 DDMs with
                // spares 1, 1, 0 and 0 give 2 / 32 = 0.0625. With no candidates this is 0 / 0, but
                // num is then 0 or less and no pick reads it.
                double targetRatio = (double)totalSpare/totalDDMs;

		List<NIMArrayForSpread> result0 = new ArrayList<NIMArrayForSpread>();
		List<NIMArrayForSpread> result1 = new ArrayList<NIMArrayForSpread>();
		// A copy, so the removals here leave the caller's list unchanged.
		List<NIMArrayForSpread> processingMArrays = new ArrayList(mArrays);

		// Each pass pairs what it can. Unpaired mArrays are carried into the next, looser pass,
		// and no pass starts once fewer than two mArrays are still wanted.
		for (Iterator<Comparator<NIMArrayForSpread>> itr = cmps.iterator(); itr.hasNext() && num > 1;) {
			Comparator<NIMArrayForSpread> cmp = itr.next();
			List<NIMArrayForSpread> remainingMArrays = new ArrayList<NIMArrayForSpread>();
			// Example with num 3, 8 DDMs each and ratio 2/24: A has 100 extents, DA pair 1 and 1
			// spare, B is the same as A, and C has 100 extents, DA pair 2 and no spare. Nothing is
			// selected yet, so the first pick prefers no spares and takes C, which has no strict
			// partner and is set aside. A is picked next and pairs with B, num drops to 1 and the
			// passes stop. The final step adds C to the first list, giving [A, C] and [B].
			while (processingMArrays.size() > 0 && num > 1) {
				// pick one mArray
				NIMArrayForSpread mArray = pickOneMArray(processingMArrays,result0, result1, targetRatio);
				processingMArrays.remove(mArray);
				// The picked record is removed first, so the search cannot pair it with itself.
				NIMArrayForSpread sameMArray = findSameMArray(processingMArrays, mArray,cmp);
				if (sameMArray != null) {
					processingMArrays.remove(sameMArray);
					result0.add(mArray);
					result1.add(sameMArray);
					num -= 2;
				} else {
					remainingMArrays.add(mArray);
				}
			}
			// Unpaired records, and any not yet tried, carry into the next, looser pass.
			remainingMArrays.addAll(processingMArrays);
			processingMArrays = remainingMArrays;
		}

		// Reached when num is odd, or when candidates ran out of partners while num was still
		// positive. The leftover goes into the first list.
		if (num > 0 && processingMArrays.size() > 0) {
			//num is odd and we have to place one more mArray into one of the two placements.
			result0.add(pickOneMArray(processingMArrays,result0, result1, targetRatio));
		} 
		// The result always holds two lists, whose lengths differ by at most one.
		List<List<NIMArrayForSpread>> result = new ArrayList<List<NIMArrayForSpread>>();
		result.add(result0);
		result.add(result1);
		return result;
	}


	/**
	 * Picks the next candidate so that the spare share of what is already selected moves toward
	 * targetRatio. Below the target it returns the first candidate with spares; otherwise it
	 * returns the first with none; if no candidate fits, it returns the first in the list. The
	 * list must not be empty.
	 */
	private NIMArrayForSpread pickOneMArray(List processingMArrays,List<NIMArrayForSpread> result0, List<NIMArrayForSpread> result1, double targetRatio) {
		int selectedTotal=0;
		int selectedSpare=0;
		//Compute spare ratio
		for(NIMArrayForSpread ma: result0) {
                        // The totals cover both lists, so the ratio is taken over everything
                        // selected so far.
                        selectedTotal+=ma.getDDMs();
                        selectedSpare+=ma.getSpare();
                }
                for(NIMArrayForSpread ma: result1) {
                        selectedTotal+=ma.getDDMs();
                        selectedSpare+=ma.getSpare();
                }

                // Example: 16 selected DDMs with 0 spares and a target of 0.0625 give 0 < 1.0, so
                // a candidate with spares is wanted.
                boolean returnSpare = selectedSpare < selectedTotal*targetRatio;
                for(Iterator i = processingMArrays.iterator(); i.hasNext();){
                        NIMArrayForSpread ma = (NIMArrayForSpread) i.next();
                        // && binds tighter than ||, so the test reads (wants spares and has
                        // spares) or (wants none and has none).
                        if(returnSpare && ma.getSpare() > 0 || !returnSpare && ma.getSpare()==0){
                                return ma;
                        }
                }
		return (NIMArrayForSpread)processingMArrays.get(0);
	}

	/**
	 * Returns the first record that the comparator reports as a match for mArray, or null when
	 * there is none.
	 */
	private static NIMArrayForSpread findSameMArray(List<NIMArrayForSpread> mas, NIMArrayForSpread mArray, Comparator<NIMArrayForSpread> comparator) {
		for (NIMArrayForSpread ma:mas) {
			if (comparator.compare(mArray, ma) == 0) {
				return ma;
			}
		}
		return null;
	}

	/**
	 * Converts a back-end error code to the mArray error code using the converter table.
	 * The original code is returned when the table has no entry for it.
	 */
	public static int transferToMArrayCode(int originalCode) {
		// Looks up the code in the converter table by its upper-case hex text and returns the
		// mapped code, or the input when there is no entry or the lookup fails. Negative codes use
		// their two's-complement form, so -1 is looked up as FFFFFFFF.
		int mArrayCode = originalCode;
		try{
			String strOriginCode=Integer.toHexString(originalCode).toUpperCase();
			String strMArrayCode=beCodeConverter.getProperty(strOriginCode);
			if(strMArrayCode!=null){
				// The value is parsed as hex into a long and narrowed to int, so values from
				// 80000000 to FFFFFFFF come back as negative codes; for example, FFFFFFFF gives
				// -1.
				mArrayCode=(int)Long.parseLong(strMArrayCode,16);
				logger.debug_general("convert BEcode from "+originalCode+" to "+mArrayCode
						+" to compatible with MArray.");
			}
		}catch (Exception ex) {
			// A malformed table value is logged, and the original code is kept.
			logger.error("convert BE Code With error.");
			logger.throwable(ex);
		}
		return mArrayCode;
	}
		
	/**
	 * Fetches the DDMs of several array sites in one query and groups them by each DDM's array
	 * site ID. Null or empty input gives an empty map without a query. An unsuccessful query, or
	 * one that returns fewer DDMs than there are sites, throws an NIMArrayQueryException.
	 */
	private  Map getDDMS(NIArraySiteID[] arraySiteIDs)throws NIServerException, NIMArrayQueryException{
		if (arraySiteIDs == null || arraySiteIDs.length == 0) {
			return new HashMap();
		}

        Map ddmsMap = new HashMap();
		StringBuffer buffer = new StringBuffer();
		// Builds a filter such as arraySite==3 OR arraySite==7, with no OR after the last term.
		for(int i=0;i<arraySiteIDs.length;i++) {
			NIArraySiteID arraySiteID = arraySiteIDs[i];
			buffer.append("arraySite==");
			buffer.append(arraySiteID.getArraySiteNumber());
			if (i != arraySiteIDs.length - 1) {
				buffer.append(" OR ");
			}
		}
		NIConfigQueryResult ddmQueryResult = executeQuery(
				"IBM.EssDDM", buffer
						.toString(), new NIDDMConverter());
		if (ddmQueryResult.isSuccessful() == false
				|| ddmQueryResult.getResourceList().size() <arraySiteIDs.length) {
			throw new NIMArrayQueryException(ddmQueryResult.getCode(),
					transferToMArrayCode(ddmQueryResult.getCode()),
					"failed to query DDMs for " + Arrays.toString(arraySiteIDs)
							+ ". " + ddmQueryResult);
		}
		List ddms = ddmQueryResult.getResourceList();
		// Each DDM is added under its own array site ID, so callers look up a site's list with the
		// site's NIArraySiteID; a site with no DDMs has no entry.
		for (int j = 0; j < ddms.size(); j++) {
			NIArraySiteID id = ((NIStorageDeviceFRU) ddms.get(j)).getArraySite();
			if(ddmsMap.containsKey(id)){
				((List)ddmsMap.get(id)).add(ddms.get(j));
			}else{
				List values = new ArrayList();
				values.add(ddms.get(j));
				ddmsMap.put(id, values);
			}
		}
		return ddmsMap;
	}

    /**
     * Queries ranks by ID in one call and tags each rank with the mArray ID derived from the array
     * site of its first array. A rank whose array is not in arraysiteMap is left untagged. The
     * query result is otherwise returned unchanged.
     */
    private NIConfigQueryResult getRanks(NIRankID[] rankIDs,Map arraysiteMap)throws NIServerException{
    	String selectString = createIdQueryString(rankIDs, new NIRankConverter());
		NIConfigQueryResult queryResult = executeQuery(
				"IBM.EssRank", selectString,
				new NIRankConverter());
		if (queryResult.isSuccessful() && queryResult.getResourceList() != null) {
			for (int i = 0; i < queryResult.getResourceList().size(); i++) {
				NIRankImpl rank = (NIRankImpl) queryResult.getResourceList().get(i);
				NIArrayID arrayID = rank.getArrayIDs()[0];
				NIArraySite arraySite = (NIArraySite) arraysiteMap.get(arrayID);
				// arraysiteMap is keyed by array ID, so the lookup goes through the rank's first
				// array.
				if(arraySite!=null) {
					NIArraySiteID arraySiteID = (NIArraySiteID) arraySite.getID();
					NIMArrayID[] marrayIDs = new NIMArrayID[] { toMArrayID(arraySiteID)};
					rank.setMarrayIDs(marrayIDs);
				}
			}
		}
		return queryResult;
    }
	/**
	 * Builds mArrays for a batch of array sites with one query per kind: arrays, DDMs and ranks.
	 * Sites without an array, arrays missing from the query, arrays without a rank and ranks
	 * missing from the query each give an mArray without the missing parts; the rest get full
	 * mArrays. The output is grouped by these cases, not kept in input order. Null or empty input
	 * returns null.
	 */
	private NIMArray[] getMArrays(NIArraySite[] arraySites)throws NIMArrayQueryException, NIServerException {
		if (arraySites == null || arraySites.length == 0) {
			return null;
		}

		List mArrayList = new ArrayList();
		Map<NIArrayID,NIArraySite> arraysiteMap = new HashMap<NIArrayID,NIArraySite>();
		// Keyed by rank ID so that each rank returned later can find its array again.
		Map<NIRankID,NIArray> arrayMap = new HashMap<NIRankID,NIArray>();
		List arrayIdList = new ArrayList();
		for (NIArraySite arraySite:arraySites) {
			NIArrayID arrayID = arraySite.getArrayID();
			if (arrayID!=null) {
				arraysiteMap.put(arrayID,arraySite);
				arrayIdList.add(arrayID);
			} else {
				NIMArray mArray = convertMArrayAttributes(arraySite, null, null, null);
				mArrayList.add(mArray);
			}
		}

		NIArrayID[] arrayIDs = (NIArrayID[]) arrayIdList.toArray(new NIArrayID[arrayIdList.size()]);

		//Query the arrays (NIArray)
		if(arrayIDs.length>0) {
			// Arrays are requested in one call; a failure aborts the whole batch with an
			// NIMArrayQueryException.
			NIConfigQueryResult arrayQueryResult = logicalServiceAgent.getArrays(arrayIDs);
			if (arrayQueryResult.isSuccessful() == false) {
				throw new NIMArrayQueryException(
						arrayQueryResult.getCode(),
						transferToMArrayCode(arrayQueryResult.getCode()),
						"failed to query NIArray for "
								+ Arrays.toString(arrayIDs) + ". "
								+ arrayQueryResult);
			}

			List arrayList = arrayQueryResult.getResourceList();
			// Missing arrays are searched for only when fewer came back than were requested.
			if (arrayList.size() < arrayIDs.length) {
				for (NIArrayID arrayID:arrayIDs) {
					boolean found = false;
					for (Iterator itr = arrayList.iterator(); itr
							.hasNext();) {
						NIArray array = (NIArray) itr.next();
						if (((NIArrayID ) array.getID())
								.equals(arrayID)) {
							found = true;
							break;
						}
					}
					if (!found) {
						NIArraySite arraySite = arraysiteMap.get(arrayID);
						NIMArray mArray = convertMArrayAttributes(arraySite, null, null,null);
						mArrayList.add(mArray);
					}
				}
			}

			// Status-2 arrays are collected so that their DDMs come from a single query.
			List statusUnavalibleList = new ArrayList();
			for (Iterator itr = arrayList.iterator();itr.hasNext();) {
				NIArray array = (NIArray) itr.next();
				if(array.getArrayStatus() == 2){
					statusUnavalibleList.add(array.getArraySites()[0]);
				}
			}
			// query DDMs
			Map ddmsMap = this.getDDMS((NIArraySiteID[]) statusUnavalibleList.toArray(new NIArraySiteID[statusUnavalibleList.size()]));

			List rankIdList = new ArrayList();
			for (Iterator itr = arrayList.iterator(); itr
					.hasNext();) {
				NIArray array = (NIArray) itr.next();
				NIRankID rankID = array.getRankID();
				// A null rank ID or a rank number of -1 means the array has no rank, so it is
				// converted at once without one.
				if (rankID == null||rankID.getRankNumber()==-1) {
					NIArraySite arraySite = arraysiteMap.get(array.getID());
					List ddms = null;
					if( array.getArrayStatus() ==2 ) {
				        NIArraySiteID arraySiteID = array.getArraySites()[0];
				        ddms = (List) ddmsMap.get(arraySiteID);
					}
					NIMArray mArray = convertMArrayAttributes(arraySite, array, null,ddms);
					mArrayList.add(mArray);
				} else {
					arrayMap.put(rankID, array);
					rankIdList.add(rankID);
				}
			}

			NIRankID[] rankIDs = (NIRankID[]) rankIdList.toArray(new NIRankID[rankIdList.size()]);

				// query the ranks
			if (rankIDs.length > 0) {
				// The rank query also tags each rank with its mArray ID through arraysiteMap.
				NIConfigQueryResult rankQueryResult = getRanks(rankIDs, arraysiteMap);
				if (rankQueryResult.isSuccessful() == false) {
					throw new NIMArrayQueryException(
							rankQueryResult.getCode(),
							transferToMArrayCode(rankQueryResult
									.getCode()),
							"failed to query NIRank for "
									+ Arrays.toString(rankIDs) + ". "
									+ rankQueryResult);
				}
				List rankList = rankQueryResult.getResourceList();
				// Missing ranks are searched for only when fewer came back than were requested.
				if (rankList.size() < rankIDs.length) {
					for (NIRankID rankID : rankIDs) {
						boolean found = false;
						for (Iterator itr = rankList.iterator(); itr.hasNext();) {
							NIRank rank = (NIRank) itr.next();
							if (((NIRankID) rank.getID()).equals(rankID)) {
								found = true;
								break;
							}
						}
						if (!found) {
							// the rank could not be found, build the mArray without it
							NIArray array = arrayMap.get(rankID);
							// The array is found through the rank ID and its site through the
							// array ID, using the same two maps as the full case below.
							NIArraySite arraySite = arraysiteMap.get(array.getID());

							List ddms = null;
							if (array.getArrayStatus() == 2) {
								NIArraySiteID arraySiteID = array
										.getArraySites()[0];
								ddms = (List) ddmsMap.get(arraySiteID);
							}
							NIMArray mArray = convertMArrayAttributes(
									arraySite, array, null, ddms);
							mArrayList.add(mArray);
						}
					}
				}

				// Only rank IDs taken from arrayMap were queried, so each rank returned here finds
				// its array.
				for (Iterator itr = rankList.iterator(); itr.hasNext();) {
					NIRank rank = (NIRank) itr.next();
					NIArray array = arrayMap.get(rank.getID());
					NIArraySite arraySite = arraysiteMap.get(array.getID());
					List ddms = null;
					if (array.getArrayStatus() == 2) {
						NIArraySiteID arraySiteID = array.getArraySites()[0];
						ddms = (List) ddmsMap.get(arraySiteID);
					}
					NIMArray mArray = convertMArrayAttributes(arraySite, array,
							rank, ddms);
					mArrayList.add(mArray);
				}

			}
		}
		// Returns the built list as an NIMArray array, in the grouped order described above.
		return (NIMArray[])mArrayList.toArray(new NIMArray[mArrayList.size()]);
	}

}
