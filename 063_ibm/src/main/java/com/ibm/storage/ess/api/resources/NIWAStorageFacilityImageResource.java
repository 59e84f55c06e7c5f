/*
 * Serves GET v1/systems as JSON for the single ESS returned by getEssId, and delegates the
 * /{sn}/performance sub-path to NIWASystemPerformanceResource. The field table pairs each JSON
 * field with a getter on NIESS or a local handler in this class that takes an NIESS; these
 * handlers work out the ID, release, MTM, serial number, WWNN and capacity values. The capacity
 * handlers share lazily filled caches of the extent pool query and its availability results, so
 * the pool queries run at most once between init() calls. Storage facilities are cached the same
 * way in sfMap for MTM lookups.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.config.NIESSStateFenced;
import com.ibm.storage.ess.ni.option.config.NIESSStateForcedQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateOffline;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescing;
import com.ibm.storage.ess.ni.option.config.NIESSStateQuiescingException;
import com.ibm.storage.ess.ni.option.config.NIESSStateResuming;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Produces(MediaType.APPLICATION_JSON)
@Path("v1/systems")
public class NIWAStorageFacilityImageResource extends NIWAResource {
	/**
	 * Extent pools of the ESS, fetched by initialAvailResults and scanned by each capacity handler
	 * to find a pool's extent type by ID.
	 */
	private NIConfigQueryResult poolQueryResult;
	// Cached extent availability results for the capacity fields
	private NIExtentAvailabilityResult[] availResults;
	private NIConfigQueryResult verQueryResult;
	/**
	 * Storage facilities keyed by their NIStorageFacilityID, built on the first non-1750 lookup in
	 * getStorageFacility.
	 */
	private HashMap sfMap;
	// State name that has no NI state class
	private final static String NIWAESSStateDiscovery = "discovery";

	/**
	 * Clearing the caches makes the next field lookups query the services again instead of reusing
	 * earlier results.
	 */
	@Override
	protected void init() {
		poolQueryResult = null;
		verQueryResult = null;
		availResults = null;
		sfMap = null;
	}

	@GET
	public Response getSystems(@HeaderParam("X-Auth-Token") String token, @Context UriInfo requestUriInfo) {
		try {
			// The handler looks up its own Method by name and parameter types for
			// registerInitialInfo; if the signature changes without this line,
			// NoSuchMethodException ends up in the generic catch below.
			Method mt = this.getClass().getDeclaredMethod("getSystems", new Class[] { String.class, UriInfo.class });
			registerInitialInfo(mt, token, requestUriInfo, null);

			NIESSID ess_id = getEssId();
			NIConfigQueryResult ess_result = dService.getESSs(new NIESSID[] { ess_id });

			// check return code
			checkNIResult(ess_result, true, ess_id);

			// The count and the data are both built from the same query result.
			Response response = NIWAResponse.ok().countEntity(this, ess_result).dataEntity(this, ess_result).build();
			return response;
		} catch (NIWAException t) {
			// A NIWAException already carries a complete response, so it is returned as is without
			// being logged.
			return t.getResp();
		} catch (Exception t) {
			// Log exception for lss
			logger.error(t.getMessage(), t);
			return processNIException(t);
		}
	}


	@Override
	public String getResourceTypeInfoString() {
		return "systems";
	}

	@Override
	public Object getResourceInfo()[] {
		return new Object[] { NIESS.class, NIESSID.class, "ess_id" };
	}

	@Override
	public Object getResourceClassMethodInfoList()[][] throws NIWAException {
		// Each row gives the JSON field, the getter name, null and the value type; rows from
		// getLocalHandlerGet name handler methods of this class that take an NIESS.
		return (new Object[][] {
				// id is built from the parts of NIESSID, so getID won't work here.
				getLocalHandlerGet("id", "getId", String.class),
				new Object[] {"name", "getUserName", null, String.class },
				new Object[] {"state", "getState", null, NIWAEnumInfo.class },
				// The release is parsed from the bundle version.
				getLocalHandlerGet("release","getRelease", String.class),
				new Object[] {"bundle", "getBundleVersion", null, String.class},
				// MTM is built from the storage facility's machine type and the model.
				getLocalHandlerGet("MTM", "strMTM", String.class),
				getLocalHandlerGet("sn", "getSN", String.class),
				getLocalHandlerGet("wwnn", "getWWNN", String.class),
				getLocalHandlerGet("cap", "getCapacity", long.class),
				getLocalHandlerGet("capalloc", "getCapacityAllocated", long.class),
				getLocalHandlerGet("capavail", "getCapacityAvailable", long.class),
				getLocalHandlerGet("capraw", "getCapacityRaw", String.class),
		});
	}

	@Override
	protected NIWAEnumInfo[] getEnumInfo(boolean isList) {
		// Keys are NI state classes or option values mapped to output names; "discovery" has no NI
		// class, so the string is its own key.
		Object[][] stateMap = {
				{ NIESSStateFenced.class, "fenced"},
				{ NIESSStateForcedQuiescing.class, "forced_quiescing"},
				{ NIESSStateOffline.Option, "offline"},
				{ NIESSStateOnline.Option, "online"},
				{ NIESSStateQuiescing.class, "quiescing"},
				{ NIESSStateQuiescingException.class, "quiesce_exception"},
				{ NIESSStateResuming.class, "resuming"},
				{ NIWAESSStateDiscovery, NIWAESSStateDiscovery},
			};

		NIWAEnumInfo[] enumInfo = {
			new NIWAEnumInfo("state", stateMap, isList),
		};

		return enumInfo;
	}

	//methods for local handlers starts here.

	// Here we concatenate the parts of NIESSID to build ID.
	public String getId(NIESS ess) {
		// For example, type "T", plant "P" and sequence "S1" give "T-PS1"; the plant and sequence
		// are joined with no separator.
		NIESSID ess_id = (NIESSID) ess.getID();
		return ess_id.getType() + "-" + ess_id.getManufacturePlant() + ess_id.getSequence();
	}

	public String getRelease(NIESS ess) {
		String bundle = ess.getBundleVersion();
		return extractReleaseFromBundleString(bundle);
	}

	// The bundle has four dot-separated parts.
	private String extractReleaseFromBundleString(String Bundle) {
		// Validate null and blank
		if (Bundle == null || "".equals(Bundle))
			return "";

		// Validate Bundle splitted
		String[] arrBundle = Bundle.split("\\.");
		// String.split drops trailing empty parts, so "a.b.c." has three parts and gives ""; the
		// first two parts must be non-empty so the substrings below are valid.
		if (arrBundle.length != 4 || "".equals(arrBundle[0]) || "".equals(arrBundle[1]))
			return "";

		/**
		 * The release is the last character of the first part, followed by
		 * the first two characters of the second part (a leading "0" when it
		 * has only one). A trailing "0" is left out.
		 */
		String Release = "";
		String p3 = arrBundle[0].substring(arrBundle[0].length() - 1);
		String p1 = "";
		String p2 = "";
		if (arrBundle[1].length() > 1) {
			p1 = arrBundle[1].substring(0,1);
			p2 = arrBundle[1].substring(1,2);
		} else if(arrBundle[1].length() == 1) {
			p1 = "0";
			p2 = arrBundle[1].substring(0,1);
		} else {
			return "";
		}
		Release = p1;
		// A second digit of "0" is left out, so the result ends at the minor digit.
		if ("".equals(p2) || "0".equals(p2)) {
			p2 = "";
		} else {
			p2 = "."+p2;
		}
		Release += p2;
		return p3 + "." + Release;
	}

	/**
	 * Returns "" when the storage facility or its ID is missing; otherwise the result is the
	 * upper-cased order machine type, "-" and the model, e.g. type "abc" and model "M1" give
	 * "ABC-M1".
	 */
	public String strMTM(NIESS ess) throws NIServerException, NIWAException {
		NIStorageFacility sf = null;
		String mtm = null;
		
		sf = getStorageFacility(ess);
		
		NIStorageFacilityID sfid = sf == null ? null : (NIStorageFacilityID) sf.getID();
		if (sfid == null) {
			logger.warn("NIStorageFacility#getID() returned null.");
		}
		
		if (sfid !=null && sf != null) {
			mtm = sf.getOrderMachineType().toUpperCase() + "-" + ess.getModel();
		}

		if (mtm == null || "null".equals(mtm))
			mtm = "";

		return mtm;
	}

	public String getSN(NIESS ess) throws NIServerException,
	NIWAException {
		NIStorageFacility sf = null;
		String sn = null;

		// The serial is the upper-cased manufacture plant followed by the upper-cased sequence
		// from the ESS ID.
		sn = ((NIESSID)ess.getID()).getManufacturePlant().toUpperCase()
				+ ((NIESSID) ess.getID()).getSequence().toUpperCase();

		if (sn == null || "null".equals(sn))
			sn = "";

		return sn;
	}

	public String getWWNN(NIESS ess) {
		return NIWAUtility.toHexText(((NIESSID) ess.getID()).getWWNN(), 16);
	}

	/**
	 * On MT 1750 systems the facility is queried on every call. Otherwise the first call fills
	 * sfMap and later calls only read it. A failed first query leaves sfMap as an empty non-null
	 * map, so later calls return null without querying again.
	 */
	public NIStorageFacility getStorageFacility(NIESS ess) throws NIServerException, NIWAException{
		// MT 1750 systems query the single storage facility directly.
		if (isMT1750()) {
			NIConfigQueryResult sfQuery = dService.getStorageFacility(getSFID(ess));
			if (!isResourceAvailable(sfQuery)) {
				return null;
			}
			return (NIStorageFacility) sfQuery.getResourceList().get(0);
		}
		
		if (sfMap == null) {
			sfMap = new HashMap();
			NIStorageFacilityID[] facilityIds = new NIStorageFacilityID[1];
			facilityIds[0] = getSFID(ess);
			NIConfigQueryResult facilityResult = dService.getStorageFacilities(facilityIds);
			if (!isResourceAvailable(facilityResult)) {
				return null;
			}
			List<NIStorageFacility> rList = facilityResult.getResourceList();
			for (NIStorageFacility niStorageFacility : rList) {
				sfMap.put(niStorageFacility.getID(), niStorageFacility);
			}
		}
		return (NIStorageFacility) sfMap.get(getSFID(ess));
	}

	/**
	 * True only when the query succeeded and returned at least one resource.
	 */
	public boolean isResourceAvailable(NIConfigQueryResult qResult) {
		if (!isSuccessful(qResult))
			return false;
		List list = qResult.getResourceList();
		if (list == null) {
			return false;
		}
		if (list.size() == 0) {
			return false;
		}
		return true;
	}

	public NIStorageFacilityID getSFID(NIESS ess) {
		return ((NIESSID) ess.getID()).getStorageFacility();
	}
	
	/**
	 * Sums the total capacity of all pools, using each pool's type to convert the value to bytes.
	 * It returns -1 when there are no availability results or when any result failed; the break
	 * after a failure throws away the sum so far. When the total capacity is 0 or less, the number
	 * of extents is used instead, and a pool with neither value is skipped. A result whose pool ID
	 * matches no listed pool adds nothing.
	 */
	public long getCapacity(NIESS ess){
		long result = -1;
		initialAvailResults();
		// if there are no pools available, then the systems capacity field will show up as -1
		if(availResults == null || availResults.length <= 0) {
			return result;
		}
		result = 0;
		for(int i = 0; i < availResults.length; i++){
			//if the queryExtentAvailability fails, then the systems capacity field will show up as -1.
			if(!availResults[i].isSuccessful()){
				logger.error("Failed to queryExtentAvailability with error: " + availResults[i].getCode());
				result = -1;
				break;
			}
			long capacity = availResults[i].getTotalCapacity();
			boolean useExtents = false;
			if(capacity <= 0){
				capacity = availResults[i].getNumExtents();
				useExtents = true;
			}
			if(capacity <= 0){
				continue;
			}
			if (poolQueryResult != null && poolQueryResult.getResourceList().size() > 0) {
				for(int j = 0; j < poolQueryResult.getResourceList().size(); j++ ){
					NIExtentPool pool = (NIExtentPool) poolQueryResult.getResourceList().get(j);
					if(availResults[i].getExtentPoolID().compareTo(pool.getID()) == 0){
						if (useExtents) {
							// The extent count path converts through
							// convertExtentsToGeneralCapacity; the else path treats the capacity
							// as MB for FB pools and as cylinders for CKD pools.
							result += convertExtentsToGeneralCapacity((int)capacity, pool.getExtentType());
						} else {
							if( pool.getExtentType() instanceof NIExtentTypeFB){
								result = result + NIWAUtility.parseMBToByte(capacity, pool.getExtentType(), true) ;
							} else if( pool.getExtentType() instanceof NIExtentTypeCKD){
								result = result + NIWAUtility.parseCylinderToByte(capacity, true);
							}
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 * Follows the same steps as getCapacity but uses the allocated capacity, with the allocated
	 * extent count as the fallback.
	 */
	public long getCapacityAllocated(NIESS ess){
		long result = -1;
		initialAvailResults();
		// if there are no pools available, then the systems capacity field will show up as -1
		if(availResults == null || availResults.length <= 0) {
			return result;
		}
		result = 0;
		for(int i = 0; i < availResults.length; i++){
			//if the queryExtentAvailability fails, then the systems capacity field will show up as -1.
			if(!availResults[i].isSuccessful()){
				logger.error("Failed to queryExtentAvailability with error: " + availResults[i].getCode());
				result = -1;
				break;
			}
			long capacity = availResults[i].getAllocatedCapacity();
			boolean useExtents = false;
			if(capacity <= 0){
				capacity = availResults[i].getNumAllocatedExtents();
				useExtents = true;
			}
			if(capacity <= 0){
				continue;
			}
			if (poolQueryResult != null && poolQueryResult.getResourceList().size() > 0) {
				for(int j = 0; j < poolQueryResult.getResourceList().size(); j++ ){
					NIExtentPool pool = (NIExtentPool) poolQueryResult.getResourceList().get(j);
					if(availResults[i].getExtentPoolID().compareTo(pool.getID()) == 0){
						if (useExtents) {
							result += convertExtentsToGeneralCapacity((int)capacity, pool.getExtentType());
						} else {
							if( pool.getExtentType() instanceof NIExtentTypeFB){
								result = result + NIWAUtility.parseMBToByte(capacity, pool.getExtentType(), true);
							} else if( pool.getExtentType() instanceof NIExtentTypeCKD){
								result = result + NIWAUtility.parseCylinderToByte(capacity, true);
							}
						}
					}
				}
			}
		}

		return result;
	}
	
	/**
	 * Follows the same steps as getCapacity but uses the available capacity, with the available
	 * extent count as the fallback.
	 */
	public long getCapacityAvailable(NIESS ess){
		long result = -1;
		initialAvailResults();
		// if there are no pools available, then the systems capacity field will show up as -1
		if(availResults == null || availResults.length <= 0){
			return result;
		}
		result = 0;
		for(int i = 0; i < availResults.length; i++){
			//if the queryExtentAvailability fails, then the systems capacity field will show up as -1.
			if(!availResults[i].isSuccessful()){
				logger.error("Failed to queryExtentAvailability with error: " + availResults[i].getCode());
				result = -1;
				break;
			}
			long capacity = availResults[i].getAvailableCapacity();
			boolean useExtents = false;
			if(capacity <= 0){
				capacity = availResults[i].getNumAvailableExtents();
				useExtents = true;
			}
			if(capacity <= 0){
				continue;
			}
			if (poolQueryResult != null && poolQueryResult.getResourceList().size() > 0) {
				for(int j = 0; j < poolQueryResult.getResourceList().size(); j++ ){
					NIExtentPool pool = (NIExtentPool) poolQueryResult.getResourceList().get(j);
					if(availResults[i].getExtentPoolID().compareTo(pool.getID()) == 0){
						if (useExtents) {
							result += convertExtentsToGeneralCapacity((int)capacity, pool.getExtentType());
						} else {
							if( pool.getExtentType() instanceof NIExtentTypeFB){
								result = result + NIWAUtility.parseMBToByte(capacity, pool.getExtentType(), true);
							} else if( pool.getExtentType() instanceof NIExtentTypeCKD){
								result = result + NIWAUtility.parseCylinderToByte(capacity, true);
							}
						}
					}
				}
			}
		}
		return result;
	}
	// Converts a number of extents to bytes for FB or CKD extent types
	private long convertExtentsToGeneralCapacity(int capacityValueInExtents, NIExtentType extentType){
		// Extent types other than FB and CKD keep -1.
		long convertedCapacity = -1;// If there is an invalid input then we will return error as -1 by default
		if(extentType instanceof NIExtentTypeFB){
			// FB extents are converted to blocks, and each block is counted as 512 bytes.
			convertedCapacity = NIConfigurationAdvisor.convertExtentsToBlocksMethod(capacityValueInExtents);
			convertedCapacity = convertedCapacity * 512;

		}else if(extentType instanceof NIExtentTypeCKD){
			// Each CKD extent is counted as 0.88104 GB before conversion to blocks, so 10 extents
			// pass 8.8104 GB; the blocks are then counted as 512 bytes each.
			convertedCapacity = configurationAdvisor.convertDoubleGBToBlocks(capacityValueInExtents*0.88104, true);
			convertedCapacity = convertedCapacity * 512;
		}
		
		return convertedCapacity;
	}


	/**
	 * Fills availResults once for all capacity fields. When the pool query fails or returns no
	 * pools, availResults stays null, so the capacity handlers return -1. A failed pool result
	 * stays in poolQueryResult and is checked again on the next call rather than queried again.
	 * Any exception is logged and swallowed, which also leaves availResults null.
	 */
	private void initialAvailResults() {
		try {
			if (availResults == null) {// Try to get results once only instead of invoking once for each field.
				if (poolQueryResult == null) {
					poolQueryResult = lService.getExtentPools(getEssId());
				}
				if (!poolQueryResult.isSuccessful() || poolQueryResult.getResourceList() == null || poolQueryResult.getResourceList().size() <= 0) {
					if (!poolQueryResult.isSuccessful()) {
						logger.error("Failed to getExtentPools with error: " + poolQueryResult.getCode());
					}
					return;
				}
				// Pool IDs are collected in the order of the pool list; the capacity handlers
				// match results back to pools by ID, not by position.
				NIExtentPoolID[] poolIDs = new NIExtentPoolID[poolQueryResult.getResourceList().size()];
				for (int i = 0; i < poolQueryResult.getResourceList().size(); i++) {
					poolIDs[i] = (NIExtentPoolID) ((NIExtentPool) poolQueryResult.getResourceList().get(i)).getID();
				}

				try {
					// Asks for capacities in MB first; if the service does not support that
					// option, it repeats the query without it.
					availResults = lService.queryExtentAvailability(poolIDs, NICapacityUnitMBOption.OPTION);
				} catch (NIUnsupportedException ex) {
					// Fall back to the query without the capacity unit option
					logger.error(ex.getMessage(), ex);
					availResults = lService.queryExtentAvailability(poolIDs);
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}


	/**
	 * Returns the sum of each FRU's disk capacity multiplied by 1000 × 1000 as a decimal string;
	 * for example, 300 and 600 give "900000000". It returns "0" when there are no FRUs and null
	 * when the query fails or any FRU reports a negative capacity. BigDecimal keeps large totals
	 * from overflowing a long.
	 */
	public String getCapacityRaw(NIESS ess) {
		BigDecimal result = new BigDecimal(0);
		NIConfigQueryResult pforsm;
		try {
			pforsm = phService.getStorageDeviceFRUs((NIESSID) ess.getID());
			checkNIResult(pforsm, false);
			if (pforsm.getResourceList().size() == 0)
				return "0";
		} catch (Exception e) {
			logger.error(e.getMessage(),e);
			return null;
		}

		for (int jj = 0; jj < pforsm.getResourceList().size(); jj++) {
			NIStorageDeviceFRU andf = (NIStorageDeviceFRU) pforsm.getResourceList().get(jj);
			// a negative disk capacity makes the raw capacity unknown
			if (andf.getDiskCapacity() < 0)
				return null;
			BigDecimal capacity = new BigDecimal(andf.getDiskCapacity()).multiply(new BigDecimal(1000)).multiply(new BigDecimal(1000));
			result = result.add(capacity);
		}

		return result.toString();
	}

	@GET
	@Path("/{sn}/performance")
	public Response getPerformance(@HeaderParam("X-Auth-Token") String token, @Context UriInfo requestUriInfo) {
		// A new performance resource handles the call with the same token and URI info.
		NIWASystemPerformanceResource spr = new NIWASystemPerformanceResource();
		return spr.getPerformance(token, requestUriInfo);
	}
}
