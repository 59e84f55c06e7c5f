/*
 * Serves storage extent pools as JSON under the v1/pools path, either all pools of the storage
 * unit or one pool named in the URL. Each handler registers its own Method, queries lService,
 * checks the result and builds the response. The table from getResourceClassMethodInfoList pairs
 * each JSON key with a getter and its return type. Many getters here ask the back end about the
 * same pool, so results are cached per instance in maps that init creates. Capacity getters prefer
 * a capacity in MB and fall back to extent counts when that capacity is zero or negative.
 */
package com.ibm.storage.ess.api.resources;

import com.ibm.storage.ess.api.entity.NIWAJsonArrayEntity;
import com.ibm.storage.ess.api.entity.NIWAJsonObjectEntity;
import com.ibm.storage.ess.api.entity.response.NIWAResponse;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl.NIWAPrimaryLink;
import com.ibm.storage.ess.api.entity.response.NIWAResponseImpl.NIWAResponseLink;
import com.ibm.storage.ess.api.exception.NIWAException;
import com.ibm.storage.ess.api.helper.NIWAEnumInfo;
import com.ibm.storage.ess.api.helper.NIWAUtility;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.beacon.NIBeaconTierDefinitionQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterprise10KTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterprise15KTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconEnterpriseTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconNearLineTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconSSDTier;
import com.ibm.storage.ess.ni.option.beacon.NIBeaconTargetTier;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

@Path("v1/pools")
@Produces(MediaType.APPLICATION_JSON)
public class NIWAExtentPoolResource extends NIWAResource {
	/**
	 * Upper bound applied in getOverProvisioned. A larger raw ratio is reported as this value, so
	 * the output reads "65565.0".
	 */
	public static final double MAX_OVER_PROVISION_RATIO = 65565d;

	/**
	 * Caches extent-availability results by pool ID for getAvailability. A failed query is stored
	 * as null, so that pool is not queried again by this instance.
	 */
	private HashMap resultsMap;

	/**
	 * Caches, by pool ID, the list of NISefcStorage returned by the advisor. It is shared by
	 * getESERepositoryLink and getTSERepositoryLink, so the two links cost one query.
	 */
	private HashMap spaceEfficientMap;

	/**
	 * Caches extent-descriptor results by pool ID, including unsuccessful ones, for
	 * queryExtentDescriptors.
	 */
	private HashMap<NIExtentPoolID, NIExtentDescriptorsResult> extentDesciptorsResultMap;

	/**
	 * Pool IDs whose descriptors were fetched without the MB unit option because that option was
	 * unsupported. Their ESE values need the non-MB conversion in the ESE getters.
	 */
	private HashSet<NIExtentPoolID> oldExtentDesciptorsSet;

	private NISefcStorageAdvisor niSefcStorageAdvisor;

	@Override
	protected void init() {
		// Creating the caches here scopes them to this resource instance, so values are not shared
		// with other instances.
		resultsMap = new HashMap();
		spaceEfficientMap = new HashMap();
		extentDesciptorsResultMap = new HashMap<NIExtentPoolID, NIExtentDescriptorsResult>();
		oldExtentDesciptorsSet = new HashSet<NIExtentPoolID>();
		// Reads authEntity, so init relies on authEntity being set before it runs.
		niSefcStorageAdvisor = new NISefcStorageAdvisor(
				authEntity.getServices());
	}

	@GET
	public Response getExtentPools(
			@HeaderParam("X-Auth-Token") final String accessToken,
			@Context UriInfo uriInfo) {
		try {
			// The name and parameter types must match this method's signature exactly. Otherwise
			// getDeclaredMethod throws NoSuchMethodException, which the generic catch turns into
			// an error response.
			Method m = getClass().getDeclaredMethod("getExtentPools",
					new Class[] { String.class, UriInfo.class });
			registerInitialInfo(m, accessToken, uriInfo, null);

			NIESSID essId = getEssId();
			// Queries every extent pool of the storage unit identified by the ESS ID.
			NIConfigQueryResult nir = lService.getExtentPools(essId);

			checkNIResult(nir, false);
			return NIWAResponse.ok("successful.action", null).countEntity(this,
					nir).dataEntity(this, nir).build();
		} catch (NIWAException e1) {
			return e1.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

	@GET
	@Path("/{pool}")
	public Response getExtentPool(
			@HeaderParam("X-Auth-Token") final String accessToken,
			@Context UriInfo uriInfo) {
		// Only the first value of the "pool" path segment is used.
		String poolName = uriInfo.getPathParameters().get("pool")
				.get(0);

		try {
			Method m = getClass().getDeclaredMethod("getExtentPool",
					new Class[] { String.class, UriInfo.class });
			registerInitialInfo(m, accessToken, uriInfo, null);

			// Turns the pool text from the URL into a typed ID. Unparsable text fails here before
			// any back-end query.
			NIExtentPoolID extentID = (NIExtentPoolID) createResourceID(
					poolName, NIExtentPoolID.class, false);

			NIConfigQueryResult nir = lService
					.getExtentPools(new NIExtentPoolID[] { extentID });
			// Passing the requested ID lets the check report a failure against that particular
			// pool.
			checkNIResult(nir, true, extentID);

			return NIWAResponse.ok("successful.action", null).countEntity(this,
					nir).dataEntity(this, nir).build();
		} catch (NIWAException e1) {
			return e1.getResp();
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			return processNIException(ex);
		}
	}

	@GET
	@Path("/{pool}/volumes")
	public Response getVolumes(
			@HeaderParam("X-Auth-Token") final String accessToken,
			@Context UriInfo uriInfo) {
		// Delegates to a fresh volume resource, which reads the pool from the same UriInfo.
		NIWAVolumeResource volRes = new NIWAVolumeResource();
		return volRes.getVolumesByPool(accessToken, uriInfo);
	}

	@GET
	@Path("/{pool}/marrays")
	public Response getMarrays(
			@HeaderParam("X-Auth-Token") final String accessToken,
			@Context UriInfo uriInfo) {
		// Delegates to a fresh managed-array resource in the same way as getVolumes.
		NIWAMArrayResource marrayRes = new NIWAMArrayResource();
		return marrayRes.getMarraysByPool(accessToken, uriInfo);
	}

	@Override
	public String getResourceTypeInfoString() {
		return "pools";
	}

	@Override
	public Object[] getResourceInfo() {
		return new Object[] { NIExtentPool.class, NIExtentPoolID.class,
				"extpool_id" };
	}

	@Override
	public Object[][] getResourceClassMethodInfoList() throws NIWAException {
		// Each row maps an output key to a method name and return type. Rows from
		// getLocalHandlerGet name methods of this class that take an NIExtentPool. The plain
		// four-element rows name methods not declared here and have null in the third slot. The
		// order of rows sets the order of keys in the pool object.
		return new Object[][] {
				getLocalHandlerGet("id", "getPrimaryLinkForPoolID",
						NIWAPrimaryLink.class),
				new Object[] { "name", "getUserName", null, String.class },
				new Object[] { "node", "getRankGroup", null, int.class },
				new Object[] { "stgtype", "getExtentType", null,
						NIExtentType.class },
				getLocalHandlerGet("cap", "getTotalStorage", long.class),
				getLocalHandlerGet("capalloc", "getAllocatedStorage",
						long.class),
				getLocalHandlerGet("capavail", "getAvailableStorage",
						long.class),
				getLocalHandlerGet("overprovisioned", "getOverProvisioned",
						String.class),

				getLocalHandlerGet("easytier", "isManagedByEasyTier",
						String.class),

				getLocalHandlerGet("tieralloc", "getTierConfiguration",
						NIWAJsonArrayEntity.class),

				getLocalHandlerGet("threshold", "getExtentThresholdPercentage",
						int.class),

				getLocalHandlerGet("real_capacity_allocated_on_ese",
						"getAllocatedRealExtentsOnESE", long.class),

				getLocalHandlerGet("virtual_capacity_allocated_on_ese",
						"getAllocatedVirtualExtentsOnESE", long.class),

				getLocalHandlerGet("extent_size", "getSegSize", String.class),
				
				getLocalHandlerGet("eserep", "getESERepositoryLink",
						NIWAResponseLink.class),
				
				getLocalHandlerGet("tserep", "getTSERepositoryLink",
						NIWAResponseLink.class),

				// the link is built from the path annotation
				getLocalHandlerGet("volumes", "getVolumesLink",
						NIWAResponseLink.class), };
	}

	public NIWAPrimaryLink getPrimaryLinkForPoolID(NIExtentPool extPool) {
		// Builds "v1/pools/<id text>" from the class's Path annotation, so the link follows any
		// change to that annotation.
		String niIDText = NIWAUtility.getResourceIDText(extPool.getID(), false);

		NIWAPrimaryLink plink = (NIWAPrimaryLink) NIWAResponseImpl
				.makeRespLink(getClass().getAnnotation(Path.class)
						.value() + "/" + niIDText, extPool.getID(), true);
		return plink;

	}

	public long getTotalStorage(NIExtentPool extentPool)
			throws NIServerException, NICAException {
		// The ID is cast to NIExtentPoolID because getAvailability caches by that type.
		NIExtentAvailabilityResult availRes = getAvailability((NIExtentPoolID) extentPool
				.getID());
		if (isSuccessful(availRes)) {
			long cap = availRes.getTotalCapacity();
			// A zero or negative MB capacity is treated as unavailable, and the extent count is
			// converted instead. A negative extent count is reported as zero capacity.
			if (cap <= 0L) {
				long extCap = availRes.getNumExtents();
				if (extCap < 0L) {
					extCap = 0L;
				}
				return convertExtentsToGeneralCapacity((int) extCap, extentPool
						.getExtentType());

			} else {
				if (cap < 0L) {
					cap = 0L;
				}
				// A positive MB value is converted through parseMBToByte with the pool's extent
				// type.
				return NIWAUtility.parseMBToByte(cap, extentPool
						.getExtentType(), false);
			}
		}
		// -1 marks a pool whose availability query failed.
		return -1L;
	}

	/**
	 * Uses the same MB-first, extent-fallback rule as getTotalStorage, applied to the allocated
	 * values. The availability result is read from the shared cache.
	 */
	public long getAllocatedStorage(NIExtentPool extentPool)
			throws NIServerException, NICAException {
		NIExtentAvailabilityResult availRes = getAvailability((NIExtentPoolID) extentPool
				.getID());

		if (isSuccessful(availRes)) {

			long allocCap = availRes.getAllocatedCapacity();
			if (allocCap <= 0L) {
				long allocExt = availRes.getNumAllocatedExtents();
				if (allocExt < 0L) {
					allocExt = 0L;
				}

				return convertExtentsToGeneralCapacity((int) allocExt,
						extentPool.getExtentType());

			} else {
				if (allocCap < 0L) {
					allocCap = 0L;
				}
				return NIWAUtility.parseMBToByte(allocCap, extentPool
						.getExtentType(), false);
			}
		}
		return -1L;
	}

	/**
	 * Uses the same MB-first, extent-fallback rule as getTotalStorage, applied to the available
	 * values. It returns -1 on a failed query.
	 */
	public long getAvailableStorage(NIExtentPool extentPool)
			throws NIServerException, NICAException {
		NIExtentAvailabilityResult availRes = getAvailability((NIExtentPoolID) extentPool
				.getID());
		if (isSuccessful(availRes)) {
			long availCap = availRes.getAvailableCapacity();
			if (availCap <= 0L) {
				long availCapInExt = availRes.getNumAvailableExtents();
				if (availCapInExt < 0L) {
					availCapInExt = 0L;
				}
				return convertExtentsToGeneralCapacity((int) availCapInExt,
						extentPool.getExtentType());

			} else {
				if (availCap < 0L) {
					availCap = 0L;
				}
				return NIWAUtility.parseMBToByte(availCap, extentPool
						.getExtentType(), false);
			}
		}
		return -1L;
	}

	/**
	 * Returns -1 for any extent type that is neither FB nor CKD. For FB, the advisor's block count
	 * for the given extents is multiplied by 512. For CKD, the result is the advisor's cylinder
	 * count.
	 */
	private long convertExtentsToGeneralCapacity(int extNumber,
			NIExtentType type) {
		long convertedCapacity = -1L;
		if (type instanceof NIExtentTypeFB) {
			// 512 bytes per block
			convertedCapacity = NIConfigurationAdvisor
					.convertExtentsToBlocksMethod(extNumber) * 512L;
		} else if (type instanceof NIExtentTypeCKD) {
			convertedCapacity = configurationAdvisor
					.convertExtentsToCylinders(extNumber);
		}
		return convertedCapacity;
	}

	/**
	 * Returns one slot per requested ID, in request order. Cached IDs are filled from the map, and
	 * only the rest go to the back end in one batch.
	 */
	private NIExtentDescriptorsResult[] queryExtentDescriptors(
			NIExtentPoolID... poolIDs) throws NIServerException {
		NIExtentDescriptorsResult[] result = new NIExtentDescriptorsResult[poolIDs.length];
		List<NIExtentPoolID> remainPoolIDs = new ArrayList<NIExtentPoolID>();

		for (int i = 0; i < poolIDs.length; i++) {
			if (extentDesciptorsResultMap.containsKey(poolIDs[i])) {
				result[i] = extentDesciptorsResultMap.get(poolIDs[i]);
			} else {
				remainPoolIDs.add(poolIDs[i]);
			}
		}

		if (remainPoolIDs.size() > 0) {
			NIExtentDescriptorsResult[] tmpResult = null;

			try {
				tmpResult = lService.queryExtentDescriptors(remainPoolIDs
						.toArray(new NIExtentPoolID[remainPoolIDs.size()]),
						NICapacityUnitMBOption.OPTION);
			} catch (NIUnsupportedException e) {
				logger.error(e.getMessage(), e);
				tmpResult = lService.queryExtentDescriptors(remainPoolIDs
						.toArray(new NIExtentPoolID[remainPoolIDs.size()]));
				oldExtentDesciptorsSet.addAll(remainPoolIDs);
			}

			// Back-end results are matched to request slots by pool ID, not by position. A slot
			// with no matching result stays null.
			for (int i = 0; i < poolIDs.length; i++) {
				for (NIExtentDescriptorsResult niResult : tmpResult) {
					if (poolIDs[i].equals(niResult.getExtentPoolID())) {
						result[i] = niResult;
						// Failed results are cached too, so later getters for this pool reuse them
						// rather than query again.
						extentDesciptorsResultMap.put(niResult
								.getExtentPoolID(), niResult);
						if (!niResult.isSuccessful()) {
							logger
									.error("The queryExtentDescriptors result of "
											+ niResult.getExtentPoolID()
											+ " is failed with error code: "
											+ niResult.getCode());
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * True unless the pool's descriptors had to be fetched without the MB option.
	 */
	private boolean isMBUnitForExtentDescriptors(NIExtentPoolID id) {
		return !oldExtentDesciptorsSet.contains(id);
	}

	/**
	 * Returns null when the descriptor query throws or does not yield exactly one result, and when
	 * the advisor returns -1.
	 */
	public String getOverProvisioned(NIExtentPool extentPool) {
		NIExtentDescriptorsResult[] result = null;
		try {
			result = queryExtentDescriptors((NIExtentPoolID) extentPool.getID());
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}

		if ((result == null) || (result.length != 1)) {
			return null;
		} else {
			double overProvisionRatio = configurationAdvisor
					.getRawOverProvisionRatio(result[0], extentPool);
			if (overProvisionRatio == -1) {
				return null;
			} else if (overProvisionRatio > MAX_OVER_PROVISION_RATIO) {
				overProvisionRatio = MAX_OVER_PROVISION_RATIO;
			}

			// Truncates toward negative infinity at one decimal place. For example, 3.47 becomes
			// "3.4" and 2.0 becomes "2.0".
			BigDecimal bc = BigDecimal.valueOf(overProvisionRatio);
			bc = bc.setScale(1, BigDecimal.ROUND_FLOOR);
			return "" + bc.doubleValue();
		}
	}

	/**
	 * Yields "unknown" when availability failed or the tier count is -1. Otherwise it yields
	 * "managed" or "none".
	 */
	public String isManagedByEasyTier(NIExtentPool extentPool) {
		String easyTier = "unknown";
		NIExtentAvailabilityResult extAvailResult = getAvailability((NIExtentPoolID) extentPool
				.getID());

		if ((isSuccessful(extAvailResult))
				&& (extAvailResult.getNumTiers() != -1)) {
			easyTier = extAvailResult.isManagedByEasyTier() ? "managed"
					: "none";
		}

		return easyTier;
	}

	/**
	 * First finds the pool's valid tier numbers, then asks for the configuration of those tiers.
	 * It returns an empty array when either step yields nothing.
	 */
	public NIWAJsonArrayEntity getTierConfiguration(NIExtentPool extentPool) {
		NIBeaconTierConfigQueryResult[] configQueryResults = null;
		NIBeaconTierDefinitionQueryResult[] tierDefinitionQueryResults = null;
		int[] bTiers = null;
		try {
			tierDefinitionQueryResults = bcService
					.queryTierDefinition(new NIExtentPoolID[] { (NIExtentPoolID) extentPool
							.getID() });
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}
		// Only the first definition result is read, because exactly one pool ID was sent.
		if (tierDefinitionQueryResults != null
				&& tierDefinitionQueryResults[0].isSuccessful()) {
			bTiers = tierDefinitionQueryResults[0].getValidTiers();
		}

		if ((bTiers == null) || (bTiers.length == 0)) {
			return new NIWAJsonArrayEntity(0);
		} else {
			// translate tier numbers into beacon tier options
			NIBeaconTargetTier[] niBeaconTiers = new NIBeaconTargetTier[bTiers.length];
			for (int i = 0; i < bTiers.length; i++) {
				// The tier numbers map to the same tiers as the "tgt_tier" table in getEnumInfo: 0
				// is SSD, 1 is ENT, 2 is ENT15K, 3 is ENT10K and 4 is NL.
				if (bTiers[i] == 0) {
					niBeaconTiers[i] = NIBeaconSSDTier.option;
				} else if (bTiers[i] == 1) {
					niBeaconTiers[i] = NIBeaconEnterpriseTier.option;
				} else if (bTiers[i] == 3) {
					niBeaconTiers[i] = NIBeaconEnterprise10KTier.option;
				} else if (bTiers[i] == 2) {
					niBeaconTiers[i] = NIBeaconEnterprise15KTier.option;
				} else if (bTiers[i] == 4) {
					niBeaconTiers[i] = NIBeaconNearLineTier.option;
				}

			}

			try {
				configQueryResults = bcService.queryTierConfiguartion(
						(NIExtentPoolID) extentPool.getID(), niBeaconTiers,
						NICapacityUnitMBOption.OPTION);
			} catch (NIUnsupportedException e) {
				try {
					configQueryResults = bcService
							.queryTierConfiguartion((NIExtentPoolID) extentPool
									.getID(), niBeaconTiers);
				} catch (NIServerException e1) {
					logger.error(e1.getMessage(), e1);
				}
			} catch (NIServerException e) {
				logger.error(e.getMessage(), e);
			}

			if ((configQueryResults == null) || (configQueryResults.length <= 0)) {
				return new NIWAJsonArrayEntity(0);
			}

			NIWAJsonArrayEntity tieredConfig = new NIWAJsonArrayEntity(
					configQueryResults.length);

			// Failed tier results are skipped, but each kept entry still uses its original index
			// i.
			for (int i = 0; i < configQueryResults.length; i++) {
				try {
					checkNIResult(configQueryResults[i], true);
				} catch (NIWAException niwa) {
					// skip the failed result
					continue;
				}
				int tgt_tier = configQueryResults[i].getTierNumber();
				// Uses the "tgt_tier" table from getEnumInfo to turn the tier number into a label.
				// An unmapped number is shown as "unknown".
				String tierName = classInfo.getEnumInfo("tgt_tier")
						.getString(new Integer(tgt_tier));
				if (tierName == null) {
					tierName = "unknown";
				}
				long assignedCap = configQueryResults[i].getAssignedCapacity();
				// Each tier capacity follows the MB-first, extent-fallback rule used by the pool
				// capacity getters.
				if (assignedCap <= 0L) {
					assignedCap = convertExtentsToGeneralCapacity((int) (long) configQueryResults[i]
							.getAssignedExtents(), extentPool.getExtentType());
				} else {
					assignedCap = NIWAUtility.parseMBToByte(assignedCap,
							extentPool.getExtentType(), false);
				}

				long capCap = configQueryResults[i].getTotalCapacity();
				if (capCap <= 0L) {
					capCap = convertExtentsToGeneralCapacity((int) (long) configQueryResults[i]
							.getTotalExtents(), extentPool.getExtentType());
				} else {
					capCap = NIWAUtility.parseMBToByte(capCap, extentPool
							.getExtentType(), false);
				}

				long freeCap = configQueryResults[i].getFreeCapacity();

				if (freeCap <= 0L) {
					freeCap = convertExtentsToGeneralCapacity((int) (long) configQueryResults[i]
							.getFreeExtents(), extentPool.getExtentType());
				} else {
					freeCap = NIWAUtility.parseMBToByte(freeCap, extentPool
							.getExtentType(), false);
				}
				// The allocated value is derived rather than queried. For example, a capacity of
				// 1000 bytes with 400 free gives 600 allocated.
				long allocateCap = capCap - freeCap;

				NIWAJsonObjectEntity newObj = new NIWAJsonObjectEntity();
				newObj.put("tier", tierName);
				// Values are stored as strings, so numbers appear quoted in the JSON.
				newObj.put("cap", String.valueOf(capCap));
				newObj.put("allocated", String.valueOf(allocateCap));
				newObj.put("assigned", String.valueOf(assignedCap));

				tieredConfig.addOrUpdate(newObj, i);
			}

			return tieredConfig;

		}
	}

	public int getExtentThresholdPercentage(NIExtentPool extentPool) {
		float extentThr = extentPool.getExtentThreshold();
		// The threshold is a fraction scaled to a rounded percentage. For example, 0.857 gives 86.
		return Math.round(extentThr * 100);
	}

	/**
	 * Package-private, and shared by the capacity and Easy Tier getters. It returns null when the
	 * query failed or threw, and caches that outcome.
	 */
	NIExtentAvailabilityResult getAvailability(NIExtentPoolID extentPoolID) {
		NIExtentAvailabilityResult availResult = null;
		if (resultsMap.containsKey(extentPoolID)) {
			availResult = (NIExtentAvailabilityResult) resultsMap
					.get(extentPoolID);
		} else {
			try {
				// Asks for MB units first. NIUnsupportedException falls back to the query without
				// a unit option.
				availResult = lService.queryExtentAvailability(extentPoolID,
						NICapacityUnitMBOption.OPTION);
				if (!isSuccessful(availResult)) {
					availResult = null;
				}
			} catch (NIUnsupportedException niuoe) {
				logger.error(niuoe.getMessage(), niuoe);
				try {
					availResult = lService
							.queryExtentAvailability(extentPoolID);
					if (!isSuccessful(availResult)) {
						availResult = null;
					}
				} catch (NIServerException nsex) {
					logger.error(nsex.getMessage(), nsex);
					availResult = null;
				}
			} catch (NIServerException nise) {
				logger.error(nise.getMessage(), nise);
				availResult = null;
			}
			// Every path reaches this put, so even a failure is remembered for the pool.
			resultsMap.put(extentPoolID, availResult);
		}
		return availResult;
	}

	/**
	 * Returns -1 unless exactly one descriptor result exists.
	 */
	public long getAllocatedRealExtentsOnESE(NIExtentPool extentPool) {
		NIExtentDescriptorsResult[] result = null;
		try {
			result = this.queryExtentDescriptors((NIExtentPoolID) extentPool
					.getID());
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}

		long capOnESE = -1L;
		if (result != null && result.length == 1) {
			capOnESE = result[0].getRealExtentDescriptor()
					.getCapAllocatedRealExtsOnESE();
			// MB values go through parseMBToByte. Otherwise, FB values are divided by ten to get
			// an extent count (for example, 50 gives 5 extents) before conversion, and CKD values
			// are returned unchanged.
			if (isMBUnitForExtentDescriptors((NIExtentPoolID) extentPool
					.getID())) {
				capOnESE = NIWAUtility.parseMBToByte(capOnESE, extentPool
						.getExtentType(), false);
			} else {
				if (extentPool.getExtentType() instanceof NIExtentTypeFB) {
					int extentsOnESE = (int) capOnESE / 10;
					capOnESE = this.convertExtentsToGeneralCapacity(
							extentsOnESE, extentPool.getExtentType());
				}
			}
		}
		return capOnESE;
	}

	/**
	 * Uses the same rules as getAllocatedRealExtentsOnESE, applied to the virtual extent
	 * descriptor.
	 */
	public long getAllocatedVirtualExtentsOnESE(NIExtentPool extentPool) {
		NIExtentDescriptorsResult[] result = null;
		try {
			result = this.queryExtentDescriptors((NIExtentPoolID) extentPool
					.getID());
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}

		long capOnESE = -1L;
		if (result != null && result.length == 1) {
			long extentsOnESE = 0;
			capOnESE = result[0].getVirtualExtentDescriptor()
					.getCapAllocatedVirExtsOnESE();
			if (isMBUnitForExtentDescriptors((NIExtentPoolID) extentPool
					.getID())) {
				capOnESE = NIWAUtility.parseMBToByte(capOnESE, extentPool
						.getExtentType(), false);
			} else if (extentPool.getExtentType() instanceof NIExtentTypeFB) {
				extentsOnESE = (int) capOnESE / 10;
				capOnESE = this.convertExtentsToGeneralCapacity(
						(int) extentsOnESE, extentPool.getExtentType());
			}
		}

		return capOnESE;
	}

	/**
	 * Flags 64 and 1 select the large and small extent sizes for each storage type. Any other flag
	 * value falls back to the large size when the pool has ranks. It gives null when the pool has
	 * none.
	 */
	public String getSegSize(NIExtentPool extentPool) {
		int segmentSizeFlags = extentPool.getSegmentSizeFlags();
		String segSize = null;
		if ((segmentSizeFlags == 64)
				&& (extentPool.getExtentType().equals(NIExtentTypeFB.Option))) {
			segSize = "1GiB";
		} else if ((segmentSizeFlags == 64)
				&& (extentPool.getExtentType().equals(NIExtentTypeCKD.Option))) {
			segSize = "1113cyl";
		} else if ((segmentSizeFlags == 1)
				&& (extentPool.getExtentType().equals(NIExtentTypeFB.Option))) {
			segSize = "16MiB";
		} else if ((segmentSizeFlags == 1)
				&& (extentPool.getExtentType().equals(NIExtentTypeCKD.Option))) {
			segSize = "21cyl";
		} else if (extentPool.getNumRanks() > 0) {
			segSize = (extentPool.getExtentType().equals(NIExtentTypeFB.Option)) ? "1GiB"
					: "1113cyl";
		}
		return segSize;
	}

	/**
	 * Returns "v1/pools/<id>/eserep" when any repository of type 2 exists for the pool. It returns
	 * null if none exists or the query failed.
	 */
	public NIWAResponseLink getESERepositoryLink(NIExtentPool extentPool) {
		try {
			if (!spaceEfficientMap.containsKey(extentPool.getID())) {
				List<NISefcStorage> storages = niSefcStorageAdvisor
						.getSefcStorage(
								new NIExtentPoolID[] { (NIExtentPoolID) extentPool
										.getID() },
								false,
								-1);
				// The list is cached only after a successful query, so a thrown query is tried
				// again on the next call.
				spaceEfficientMap.put(extentPool.getID(), storages);
			}

			List<NISefcStorage> storageList = (List<NISefcStorage>) spaceEfficientMap
					.get(extentPool.getID());
			Iterator<NISefcStorage> it = storageList.iterator();
			while (it.hasNext()) {
				NISefcStorage sefcStorage = it.next();
				// repository type 2 is extent space efficient
				if(sefcStorage.getReptype() == 2)
				{
					String niIDText = NIWAUtility.getResourceIDText(extentPool
							.getID(), false);
					return NIWAResponseImpl
							.makeRespLink(getClass().getAnnotation(
									Path.class).value()
									+ "/" + niIDText + "/eserep", false);
				}
			}
		} catch (NIQueryFailureCAException e) {
			logger.error(e.getMessage(), e);
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}
	
	/**
	 * Works like getESERepositoryLink but looks for type 1 and links to "/tserep". It reads the
	 * same cached list.
	 */
	public NIWAResponseLink getTSERepositoryLink(NIExtentPool extentPool) {
		try {
			if (!spaceEfficientMap.containsKey(extentPool.getID())) {
				List<NISefcStorage> storages = niSefcStorageAdvisor
						.getSefcStorage(
								new NIExtentPoolID[] { (NIExtentPoolID) extentPool
										.getID() },
								false,
								-1);
				spaceEfficientMap.put(extentPool.getID(), storages);
			}

			List<NISefcStorage> storageList = (List<NISefcStorage>) spaceEfficientMap
					.get(extentPool.getID());
			Iterator<NISefcStorage> it = storageList.iterator();
			while (it.hasNext()) {
				NISefcStorage sefcStorage = it.next();
				// repository type 1 is track space efficient
				if(sefcStorage.getReptype() == 1)
				{
					String niIDText = NIWAUtility.getResourceIDText(extentPool
							.getID(), false);
					return NIWAResponseImpl
							.makeRespLink(getClass().getAnnotation(
									Path.class).value()
									+ "/" + niIDText + "/tserep", false);
				}
			}
		} catch (NIQueryFailureCAException e) {
			logger.error(e.getMessage(), e);
		} catch (NIServerException e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}
	
	/**
	 * A volumes link is given only when the pool holds at least one volume.
	 */
	public NIWAResponseLink getVolumesLink(NIExtentPool extentPool) {
		if (extentPool.getNumVolumes() > 0) {
			String niIDText = NIWAUtility.getResourceIDText(extentPool.getID(),
					false);

			return NIWAResponseImpl
					.makeRespLink(
							getClass().getAnnotation(Path.class)
									.value()
									+ "/" + niIDText + "/volumes", false);
		}
		return null;
	}

	@Override
	public NIWAEnumInfo[] getEnumInfo(boolean outToJSON) {
		// Pairs the storage-type options with their output labels "ckd" and "fb".
		Object[][] stgTypeVal = new Object[][] {
				{ NIExtentTypeCKD.Option, "ckd" },
				{ NIExtentTypeFB.Option, "fb" } };
		NIWAEnumInfo stgtypeInfo = new NIWAEnumInfo("stgtype", stgTypeVal,
				outToJSON);

		// The same value table backs both "status" and "vext_status".
		Object[][] statusVal = new Object[][] {
				{ new Integer(1), "exceeded" }, { new Integer(0), "below" },
				{ new Integer(10), "full" } };
		NIWAEnumInfo statusInfo = new NIWAEnumInfo("status", statusVal,
				outToJSON);
		NIWAEnumInfo vextStatusInfo = new NIWAEnumInfo("vext_status",
				statusVal, outToJSON);

		// The tier labels read by getTierConfiguration, keyed by the same numbers it translates
		// into beacon tier options.
		Object[][] labelVal = new Object[][] { { new Integer(0), "SSD" },
				{ new Integer(1), "ENT" }, { new Integer(3), "ENT10K" },
				{ new Integer(2), "ENT15K" }, { new Integer(4), "NL" } };

		NIWAEnumInfo tgtTierInfo = new NIWAEnumInfo("tgt_tier", labelVal,
				outToJSON);

		return new NIWAEnumInfo[] { stgtypeInfo, statusInfo, vextStatusInfo,
				tgtTierInfo };

	}

}
