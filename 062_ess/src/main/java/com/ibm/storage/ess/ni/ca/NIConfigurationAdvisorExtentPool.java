/*
 * Answers capacity questions about extent pools for the configuration advisor, and plans pools,
 * ranks and arrays that do not exist yet. Capacity methods ask the logical configuration service
 * for a pool's extent availability, trying a result in MB first and falling back to the plain
 * query when that option is unsupported. They then turn counts into GB through the advisor's
 * conversions. Planning methods read the image's ranks, arrays and array sites from the advisor.
 * They pick free ones, or build future arrays through an array advisor, until a needed extent
 * count is covered. The instance holds just the advisor and its logical service, both set once in
 * the constructor.
 */
package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.NICapacityUnitMBOption;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIRaidType5;
import com.ibm.storage.ess.ni.option.config.NIRaidType6;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.List;
import java.util.Vector;

public class NIConfigurationAdvisorExtentPool {
	/**
	 * Messages are logged under the advisor's class, so this class shares the advisor's logger.
	 */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIConfigurationAdvisor.class);

	private NIConfigurationAdvisor ca = null;
	private NILogicalConfigurationService logicalService = null;

	/**
	 * The logical service is read from the advisor once, here; every later availability query uses
	 * this cached reference, so the advisor must already be able to supply its service when this
	 * object is built.
	 */
	protected NIConfigurationAdvisorExtentPool(NIConfigurationAdvisor inAdvisor) {
		ca = inAdvisor;
		logicalService = ca.getLogicalService();
	}

	/**
	 * Chooses the server for a new pool by balancing extents: it sums the extents of the image's
	 * ranks for each rank group and picks the group that holds fewer.
	 */
	protected NIExtentPool getFutureExtentPool(NIESSID niEssId,
			String strExtentPoolNickname, NIExtentType niExtentType)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {

		// Slots 0 and 1 hold the extent totals of rank groups 0 and 1; ranks whose rank group is
		// -1 are left out of both.
		int[] aiSegCount = { 0, 0 };
		int iBestServer = 0;
		int iRankGroup = -1;
		NIRank[] imageRanks = ca.getImageRanks(niEssId);
		for (int i = 0; i < imageRanks.length; i++) {
			iRankGroup = imageRanks[i].getRankGroup();
			if (iRankGroup != -1) {
				aiSegCount[iRankGroup] = (int) (aiSegCount[iRankGroup] + imageRanks[i]
						.getNumExtents());
			}
		}
		// Server 1 wins only when it holds strictly fewer extents, so a tie stays on server 0.
		// Example: group 0 holds 500 extents and group 1 holds 300, so the pool goes to server 1.
		if (aiSegCount[1] < aiSegCount[0]) {
			iBestServer = 1;
		}
		// The returned pool carries the chosen server number together with the given extent type
		// and nickname.
		return NIResourceFactory.newExtentPool(niEssId, iBestServer,
				niExtentType, strExtentPoolNickname);
	}

	/**
	 * Available storage of an existing pool in binary GB: the available extent count from the
	 * pool's availability query, converted with the pool's extent type.
	 */
	protected double getAvailableStorageGB(NIExtentPool extentPool)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		NIExtentPoolID poolID = (NIExtentPoolID) extentPool.getID();
		NIExtentType extentType = extentPool.getExtentType();

		NIExtentAvailabilityResult extentAvail = null;

		// The query with the MB capacity unit is tried first; a machine that rejects it with
		// NIUnsupportedException gets the plain query instead. Any other exception propagates to
		// the caller.
		try {
			extentAvail = logicalService.queryExtentAvailability(poolID,
					NICapacityUnitMBOption.OPTION);
		} catch (NIUnsupportedException e) {
			extentAvail = logicalService.queryExtentAvailability(poolID);
		}

		int numExtents = 0;

		// A result code of 0 means the query succeeded. Any other code is logged and raised as
		// NIQueryFailureCAException, with the code in the message.
		if (extentAvail.getCode() == 0) {
			numExtents = extentAvail.getNumAvailableExtents();
			// A negative count is clamped to 0, so the conversion never yields negative storage.
			if (numExtents < 0) {
				numExtents = 0;
			}

			double availableStorageGB = ca.convertExtentsToBinaryGB(
					numExtents, extentType);
			return availableStorageGB;
		} else {
			// query status not ok, so indicate query failure
			StringBuffer debug = new StringBuffer();

			debug.append("Query Failure queryExtentAvailability "
					+ extentAvail.getCode());
			logger.debug_general(debug.toString());
			throw new NIQueryFailureCAException(debug.toString());
		}
	}

	/**
	 * Available extent count of a pool. spaceEfficient picks the virtual count instead of the real
	 * one from the same availability result. Negative counts become 0, and a non-zero result code
	 * fails as in getAvailableStorageGB.
	 */
	protected int getAvailableExtents(NIExtentPool extentPool,
			boolean spaceEfficient) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {
		NIExtentPoolID poolID = (NIExtentPoolID) extentPool.getID();

		// get an extent availability request
		NIExtentAvailabilityResult extentAvail = null;
		try {
			extentAvail = logicalService.queryExtentAvailability(poolID,
					NICapacityUnitMBOption.OPTION);
		} catch (NIUnsupportedException e) {
			extentAvail = logicalService.queryExtentAvailability(poolID);
		}

		int numExtents = 0;

		if (extentAvail.getCode() == 0) {
			// query completed ok
			if (!spaceEfficient) {
				numExtents = extentAvail.getNumAvailableExtents();
			} else {
				numExtents = extentAvail.getNumAvailableVirtualExtents();
			}

			if (numExtents < 0) {
				numExtents = 0;
			}

			return numExtents;
		} else {
			// query status not ok, so indicate query failure
			StringBuffer debug = new StringBuffer();

			debug.append("Query Failure queryExtentAvailability "
					+ extentAvail.getCode());
			logger.debug_general(debug.toString());
			throw new NIQueryFailureCAException(debug.toString());
		}
	}

	/**
	 * Reads the ranks of the pool's image from the advisor and keeps, in image order, those whose
	 * pool ID equals the given one. Ranks with no pool are skipped, so equals is never called on
	 * null.
	 */
	protected List getRanksInExtentPool(NIExtentPoolID extentPool)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		NIESSID ess = extentPool.getESS();
		NIRank[] imageRanks = ca.getImageRanks(ess);

		Vector vecRanksInExtent = new Vector();
		for (int index = 0; index < imageRanks.length; index++) {
			NIRank tempRank = imageRanks[index];
			if (tempRank.getExtentPoolID() != null) {
				if (tempRank.getExtentPoolID().equals(extentPool)) {
					vecRanksInExtent.add(tempRank);
				}
			}
		}
		return vecRanksInExtent;
	}

	/**
	 * Reserved extents of the pool, clamped at 0 and converted to binary GB with the pool's extent
	 * type. It uses the same MB-then-plain query and the same code check as the available-storage
	 * method.
	 */
	protected double getReservedStorageGB(NIExtentPool extentPool)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		NIExtentPoolID poolID = (NIExtentPoolID) extentPool.getID();
		NIExtentType extentType = extentPool.getExtentType();

		int numReservedExtent = 0;

		// get an extent availability request
		NIExtentAvailabilityResult extentAvail = null;
		try {
			extentAvail = logicalService.queryExtentAvailability(poolID,
					NICapacityUnitMBOption.OPTION);
		} catch (NIUnsupportedException e) {
			extentAvail = logicalService.queryExtentAvailability(poolID);
		}

		if (extentAvail.getCode() == 0) {
			// query completed ok
			numReservedExtent = extentAvail.getNumReservedExtents();
			if (numReservedExtent < 0) {
				numReservedExtent = 0;
			}

			double reservedStorageGB = ca.convertExtentsToBinaryGB(
					numReservedExtent, extentType);
			return reservedStorageGB;
		} else {
			// query status not ok, so indicate query failure
			StringBuffer debug = new StringBuffer();

			debug.append("Query Failure queryExtentAvailability "
					+ extentAvail.getCode());
			logger.debug_general(debug.toString());
			throw new NIQueryFailureCAException(debug.toString());
		}
	}

	/**
	 * Total extent count of the pool, converted to binary GB. Here any exception from the MB
	 * query, not only NIUnsupportedException, leads to the plain query; an exception from the
	 * plain query propagates.
	 */
	protected double getTotalStorageGB(NIExtentPool extentPool)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException {
		NIExtentPoolID poolID = (NIExtentPoolID) extentPool.getID();
		NIExtentType extentType = extentPool.getExtentType();

		NIExtentAvailabilityResult extentAvail = null;
		try {
			extentAvail = logicalService.queryExtentAvailability(poolID,NICapacityUnitMBOption.OPTION);
		} catch(Exception e) {
			// fall back to the query without a capacity unit
			extentAvail = logicalService.queryExtentAvailability(poolID);
		}
		int numExtents = 0;
		if (extentAvail.getCode() == 0) {
			numExtents = extentAvail.getNumExtents();

			// A negative total becomes 0 before conversion.
			if (numExtents < 0) {
				numExtents = 0;
			}

			double totalStorageGB = ca.convertExtentsToBinaryGB(
					numExtents, extentType);
			return totalStorageGB;
		} else {
			// query status not ok, so indicate query failure
			StringBuffer debug = new StringBuffer();

			debug.append("Query Failure queryExtentAvailability "
					+ extentAvail.getCode());
			logger.debug_general(debug.toString());
			throw new NIQueryFailureCAException(debug.toString());
		}
	}

	/**
	 * Lists the distinct RAID types among the given ranks that belong to the pool, in the order
	 * they are first met. Only types 5, 6 and 10 are recognised, so a rank of any other type adds
	 * nothing. Each type is added as its shared Option value.
	 */
	protected List getRaidTypesInExtentPool(
			com.ibm.storage.ess.ni.application.resource.NIRank[] ranks,
			NIExtentPoolID extentPool) throws NIParameterInvalidCAException,
	NIQueryFailureCAException, NIUnknownCAException {
		Vector vecRaidTypes = new Vector();
		// One flag per type records whether that type is already in the list, so no type is added
		// twice.
		boolean bRaidType5 = false;
		boolean bRaidType6 = false;
		boolean bRaidType10 = false;

		for (int index = 0; index < ranks.length; index++) {
			NIRank tempRank = ranks[index];
			if (tempRank.getExtentPoolID() != null) {
				if (tempRank.getExtentPoolID().equals(extentPool)) {
					NIRaidType tempRaidType = null;
					if (tempRank.getRAIDType() instanceof NIRaidType5) {
						tempRaidType = NIRaidType5.Option;
						if (!bRaidType5) {
							vecRaidTypes.add(tempRaidType);
						}
						bRaidType5 = true;
					} else if (tempRank.getRAIDType() instanceof NIRaidType6) {
						tempRaidType = NIRaidType6.Option;
						if (!bRaidType6) {
							vecRaidTypes.add(tempRaidType);
						}
						bRaidType6 = true;
					} else if (tempRank.getRAIDType() instanceof NIRaidType10) {
						tempRaidType = NIRaidType10.Option;
						if (!bRaidType10) {
							vecRaidTypes.add(tempRaidType);
						}
						bRaidType10 = true;
					}
				}
			}
			// Once all three types are found no further rank can add anything, so the scan stops
			// early.
			if (bRaidType5 && bRaidType6 && bRaidType10) {
				break;
			}
		}
		return vecRaidTypes;
	}

	/**
	 * Builds one NIExtentPoolClientData per given pool, in the same order as the input. Each entry
	 * carries capacities in GB and MB, the RAID types, the threshold state and, when
	 * calculateRawStorage is set, raw disk capacity. The image's ranks are read once and shared by
	 * all pools.
	 */
	protected List getExtentPoolClientData(NIESSID ess,
			NIExtentPool[] extentPools, boolean calculateRawStorage)
					throws NIUnavailableServerException, NIServerException,
					NIUnsupportedException, NIUnauthorizedServerException,
					NIParameterInvalidCAException, NIQueryFailureCAException,
					NIUnknownCAException {
		Vector vecExtentPoolData = new Vector();

		int numPools = extentPools.length;

		com.ibm.storage.ess.ni.application.resource.NIRank[] ranks = null;

		// With no pools, the empty list is returned before any read from the server.
		if (extentPools.length == 0) {
			return vecExtentPoolData;
		}

		// get the list of ranks
		ranks = ca.getImageRanks(ess);

		// get array list
		NIArray[] existingArrays = null;
		NIArraySite[] arraySites = null;

		// Arrays and sites stay null without calculateRawStorage. The raw storage loop below runs
		// only under the same flag, so they are never read in that case.
		if (calculateRawStorage) {
			existingArrays = ca.getImageArrays(ess);
			arraySites = ca.getImageArraySites(ess);
		}

		for (int poolIndex = 0; poolIndex < numPools; poolIndex++) {
			NIExtentPool curPool = extentPools[poolIndex];
			NIExtentPoolID curPoolID = (NIExtentPoolID) curPool.getID();

			List listRaidTypes = getRaidTypesInExtentPool(ranks, curPoolID);

			// The RAID type list is copied into a typed array for the client data object.
			NIRaidType[] raidTypes = (NIRaidType[]) listRaidTypes
					.toArray(new NIRaidType[0]);

			// Storage per extent in GB, used by the extent-count path below. An extent type other
			// than CKD or FB leaves it at 0, so that path then yields 0 GB.
			double extentSize = 0.0;
			NIExtentType extentType = curPool.getExtentType();
			if (extentType instanceof NIExtentTypeCKD) {
				extentSize = 0.88104;
			} else if (extentType instanceof NIExtentTypeFB) {
				extentSize = 1.0;
			}

			// All values start at 0. A pool without ranks, or one whose total capacity is
			// negative, is therefore reported with zero capacity rather than skipped.
			double totalStorageGB = 0.0;
			double totalRawStorageMB = 0.0;
			double allocatedStorageGB = 0.0;
			double reservedStorageGB = 0.0;
			double availableStorageGB = 0.0;
			double availableVirtualStorageGB = 0.0;
			boolean thresholdExceeded = false;
			long totalStorageMB = 0;
			long allocatedStorageMB = 0;
			long reservedStorageMB = 0;
			long availableStorageMB = 0;

			// get the list of ranks in this extent
			List ranksInPool = getRanksInExtentPool(ranks, curPoolID);

			// Only pools holding at least one rank are queried; the others go straight to building
			// zeroed client data.
			if (ranksInPool.size() > 0) {
				// Query the pool capacity in MB; if the machine does not
				// support that option, fall back to the plain extent query.

				NIExtentAvailabilityResult availabilityResult = null;
				// The inner try is the usual MB-then-plain fallback. The outer one logs a
				// NullPointerException from either query and turns it into NIUnknownCAException.
				try {
					try {
						availabilityResult = logicalService
								.queryExtentAvailability(curPoolID,
										NICapacityUnitMBOption.OPTION);
					} catch (NIUnsupportedException e) {
						availabilityResult = logicalService
								.queryExtentAvailability(curPoolID);
					}
				} catch (NullPointerException e) {
					StringBuffer debug = new StringBuffer();

					debug.append(e.toString());
					logger.debug_general(debug.toString());
					throw new NIUnknownCAException(e.toString());
				}

				// The return code and every count and capacity of the result are logged before the
				// code is checked, so a failed query is still traced.
				StringBuffer debug = new StringBuffer();
				debug.append(" queryExtentAvailability return code: "
						+ availabilityResult.getCode());
				logger.debug_general(debug.toString());

				debug = new StringBuffer();
				debug.append(" numExtents=" + availabilityResult.getNumExtents()
						+ " numAllocatedExtents="
						+ availabilityResult.getNumAllocatedExtents()
						+ " numReservedExtents="
						+ availabilityResult.getNumReservedExtents()
						+ " numAvailableExtents="
						+ availabilityResult.getNumAvailableExtents()
						+ " numAvailableVirtualExtents="
						+ availabilityResult.getNumAvailableVirtualExtents()
						+ " extentThreshold="
						+ availabilityResult.getExtentThreshold()
						+ " totalCapacity="
						+ availabilityResult.getTotalCapacity()
						+ " allocatedCapacity="
						+ availabilityResult.getAllocatedCapacity()
						+ " reservedCapacity="
						+ availabilityResult.getReservedCapacity()
						+ " availableCapacity"
						+ availabilityResult.getAvailableCapacity());
				logger.debug_general(debug.toString());
				System.out.println(availabilityResult);

				if (availabilityResult.getCode() == 0) {

					// query completed ok
					// Return value is in MB
					if (availabilityResult.getTotalCapacity() > 0) {
						totalStorageMB = availabilityResult.getTotalCapacity();
						allocatedStorageMB = availabilityResult
								.getAllocatedCapacity();
						reservedStorageMB = availabilityResult
								.getReservedCapacity();
						availableStorageMB = availabilityResult
								.getAvailableCapacity();

						totalStorageGB = totalStorageMB
								/ NIConfigurationConstants.MBS_IN_ONE_GB;
						allocatedStorageGB = allocatedStorageMB
								/ NIConfigurationConstants.MBS_IN_ONE_GB;
						availableStorageGB = availableStorageMB
								/ NIConfigurationConstants.MBS_IN_ONE_GB;
						reservedStorageGB = reservedStorageMB
								/ NIConfigurationConstants.MBS_IN_ONE_GB;
						// number of available virtual extents
						availableVirtualStorageGB = availabilityResult
								.getNumAvailableVirtualExtents();

						// For CKD pools the same capacity fields are read as cylinders instead.
						// Both the MB and the GB values are overwritten from the advisor's
						// cylinder-to-GiB conversion, and each MB value is that GiB figure times
						// MBS_IN_ONE_GB, truncated to a long.
						if (extentType instanceof NIExtentTypeCKD) {
							// Capacity is in cylinders; convert to GiB and
							// then to MB

							totalStorageMB = (long) (NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getTotalCapacity()) * NIConfigurationConstants.MBS_IN_ONE_GB);
							allocatedStorageMB = (long) (NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getAllocatedCapacity()) * NIConfigurationConstants.MBS_IN_ONE_GB);
							reservedStorageMB = (long) (NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getReservedCapacity()) * NIConfigurationConstants.MBS_IN_ONE_GB);
							availableStorageMB = (long) (NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getAvailableCapacity()) * NIConfigurationConstants.MBS_IN_ONE_GB);
							// Convert from number of cylinders to GB
							totalStorageGB = NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getTotalCapacity());
							allocatedStorageGB = NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getAllocatedCapacity());
							availableStorageGB = NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getAvailableCapacity());
							reservedStorageGB = NIConfigurationAdvisor
									.convertCylindersToGiB(availabilityResult
											.getReservedCapacity());
						}

					}
					// A zero total capacity means the result carries only extent counts. Storage
					// is then the count times extentSize, rounded by Math.round to a whole number.
					// Example for an FB pool without the segment flag: extentSize 1.0 and 1000
					// extents give 1000 GB and 1000 times MBS_IN_ONE_GB MB.
					if (availabilityResult.getTotalCapacity() == 0) {
						// When the pool's segment size flags equal 1, extentSize is scaled down by
						// a factor for its extent type before any count is converted.
						if (curPool.getSegmentSizeFlags() == 1) {
							if (curPool.getExtentType() instanceof NIExtentTypeCKD) {
								// multiply by 16/848
								extentSize *= (0.018867924528301886);
							} else {
								extentSize *= (16.0 / NIConfigurationConstants.MBS_IN_ONE_GB);
							}
						}

						int numExtents = availabilityResult.getNumExtents();
						totalStorageGB = Math.round(numExtents * extentSize);
						totalStorageMB = Math.round(numExtents
								* extentSize
								* NIConfigurationConstants.MBS_IN_ONE_GB);

						int numAllocatedExtents = availabilityResult
								.getNumAllocatedExtents();
						allocatedStorageGB = Math
								.round(numAllocatedExtents * extentSize);
						allocatedStorageMB = Math
								.round(numAllocatedExtents
										* extentSize
										* NIConfigurationConstants.MBS_IN_ONE_GB);

						int numReservedExtents = availabilityResult
								.getNumReservedExtents();
						reservedStorageGB = Math
								.round(numReservedExtents * extentSize);
						reservedStorageMB = Math
								.round(numReservedExtents
										* extentSize
										* NIConfigurationConstants.MBS_IN_ONE_GB);

						int numAvailableExtents = availabilityResult
								.getNumAvailableExtents();
						availableStorageGB = Math.round(numAvailableExtents
								* extentSize);
						availableStorageMB = Math.round(numAvailableExtents
								* extentSize
								* NIConfigurationConstants.MBS_IN_ONE_GB);

						int numAvailableVirtualExtents = availabilityResult
								.getNumAvailableVirtualExtents();
						availableVirtualStorageGB = Math
								.round(numAvailableVirtualExtents * extentSize);
					}

					// Ranks lead to arrays by ID and arrays lead to array sites by ID. Each
					// matched site adds its disk capacity times numDDMsPerSite to
					// totalRawStorageMB, and an ID with no match in the image lists adds nothing.
					if (calculateRawStorage) {
						// raw capacity = # of DDMs per array site (8 for
						// 2107; 4 for 1750) * disk capacity, summed over
						// the array sites of each rank in this pool
						for (int i = 0; i < ranksInPool.size(); i++) {
							// get the list of array IDs in the rank
							com.ibm.storage.ess.ni.application.resource.NIRank tempRank = (NIRank) ranksInPool
									.get(i);
							NIArrayID[] arraysInRank = tempRank.getArrayIDs();

							// get the corresponding arrays
							Vector arrays = new Vector();
							// Each array ID takes the first image array with an equal ID, so the
							// nested scans cost the rank's array count times the image's array
							// count in comparisons.
							for (int arrayIDIndex = 0; arrayIDIndex < arraysInRank.length; arrayIDIndex++) {
								for (int arrayIndex = 0; arrayIndex < existingArrays.length; arrayIndex++) {
									NIArrayID curArrayID = (NIArrayID) existingArrays[arrayIndex]
											.getID();
									if (curArrayID
											.equals(arraysInRank[arrayIDIndex])) {
										arrays.add(existingArrays[arrayIndex]);
										break;
									}
								}
							}

							// get the number of ddms per site
							int numDDMsPerSite = 0;

							String machineType = ess.getType();
							// A machine type other than the two listed leaves numDDMsPerSite at 0,
							// which makes that pool's raw storage 0.
							if (machineType.equals("2107")) {
								numDDMsPerSite = 8;
							} else if (machineType.equals("1750")) {
								numDDMsPerSite = 4;
							}

							int numArrays = arrays.size();

							for (int arrayIndex = 0; arrayIndex < numArrays; arrayIndex++) {
								NIArray tempArray = (NIArray) arrays
										.get(arrayIndex);
								NIArraySiteID[] siteIDs = tempArray
										.getArraySites();
								Vector sites = new Vector();
								for (int siteIDIndex = 0; siteIDIndex < siteIDs.length; siteIDIndex++) {
									for (int siteIndex = 0; siteIndex < arraySites.length; siteIndex++) {
										NIArraySiteID curSiteID = (NIArraySiteID) arraySites[siteIndex]
												.getID();
										if (curSiteID
												.equals(siteIDs[siteIDIndex])) {
											sites.add(arraySites[siteIndex]);
											break;
										}
									}
								}

								int numSites = sites.size();
								for (int siteIndex = 0; siteIndex < numSites; siteIndex++) {
									totalRawStorageMB += ((NIArraySite) sites
											.get(siteIndex)).getDiskCapacity()
											* numDDMsPerSite;
								}
							}
						}
					}

					// The threshold counts as exceeded when the pool's extent threshold is above
					// its percentage of extents available. Example: a threshold of 15 with 10
					// percent available gives true, while 20 percent available gives false.
					thresholdExceeded = (availabilityResult.getExtentThreshold() > availabilityResult
							.getPercentExtentsAvailable());
				} else {
					// query status not ok, so indicate query failure
					if (availabilityResult.getCode() != 0) {
						debug = new StringBuffer();
						debug.append("Query Failure");
						logger.debug_general(debug.toString());
						throw new NIQueryFailureCAException("Query Failure");
					}
				}
			}

			// Raw storage is converted from MB to decimal GB by dividing by 1000. Example: two
			// sites with disk capacity 1000 on a machine type with 8 DDMs per site give 16000 MB,
			// which is 16 GB.
			double totalRawStorageGB = totalRawStorageMB
					/ Math.pow(10, 3);

			if (totalRawStorageGB < 0) {
				totalRawStorageGB = 0;
			}

			// Available raw storage is raw storage less allocated and reserved storage, clamped at
			// 0. Example: raw 16 GB, allocated 10 and reserved 8 give -2, which is reported as 0.
			double availableRawStorageGB = totalRawStorageGB
					- allocatedStorageGB - reservedStorageGB;

			if (availableRawStorageGB < 0) {
				availableRawStorageGB = 0;
			}

			NIExtentPoolClientData poolData = new NIExtentPoolClientData(
					curPool, raidTypes, totalStorageGB, totalRawStorageGB,
					allocatedStorageGB, reservedStorageGB, availableStorageGB,
					availableVirtualStorageGB, availableRawStorageGB,
					thresholdExceeded, totalStorageMB, availableStorageMB,
					allocatedStorageMB, reservedStorageMB);

			// Every pool gets an entry, so the list holds as many items as extentPools.
			vecExtentPoolData.add(poolData);
		}

		return vecExtentPoolData;
	}

	/**
	 * Same filter as the overload that takes only the pool ID, but run over a rank array the
	 * caller already holds, so the image is not read a second time.
	 */
	protected List getRanksInExtentPool(
			com.ibm.storage.ess.ni.application.resource.NIRank[] ranks,
			NIExtentPoolID extentPool) throws NIParameterInvalidCAException,
	NIQueryFailureCAException, NIUnknownCAException {
		Vector vecRanks = new Vector();
		for (int index = 0; index < ranks.length; index++) {
			NIRank tempRank = ranks[index];
			if (tempRank.getExtentPoolID() != null) {
				if (tempRank.getExtentPoolID().equals(extentPool)) {
					vecRanks.add(tempRank);
				}
			}
		}
		return vecRanks;
	}

    /**
     * Builds a pool that does not exist yet on the server, on the given server (rank group).
     */
    protected NIExtentPool getFutureExtentPool(NIESSID niEssId,
            String strExtentPoolNickname, NIExtentType niExtentType, int serverNumber) {
        // Unlike the balancing overload, the server number is taken as given and no ranks are
        // read.
        return NIResourceFactory.newExtentPool(niEssId, serverNumber,
                niExtentType, strExtentPoolNickname);
    }


    /**
     * RAID types of the ranks in the pool, each once, from the ranks of the pool's image.
     */
    protected List getRaidTypesInExtentPool(NIExtentPoolID extentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        // Reads the image ranks afresh on each call, then delegates to the overload that takes a
        // rank array.
        return getRaidTypesInExtentPool(ca.getImageRanks(extentPool.getESS()), extentPool);
    }

    /**
     * Client data of one pool of its image, with the raw storage of the pool's array sites.
     */
    private NIExtentPoolClientData getRawClientData(NIExtentPool extentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        // The image is taken from the pool's ID. The pool is wrapped in a one-element array with
        // raw storage turned on, so the returned list holds exactly one entry and get(0) is that
        // pool's data.
        NIESSID ess = ((NIExtentPoolID) extentPool.getID()).getESS();
        return (NIExtentPoolClientData) getExtentPoolClientData(ess,
                new NIExtentPool[] { extentPool }, true).get(0);
    }

    /**
     * Raw storage in decimal GB of the array sites under the pool's ranks.
     */
    protected double getTotalRawStorageGB(NIExtentPool extentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        // Each call runs the whole client data path again, including the availability query and
        // the array and site reads.
        return getRawClientData(extentPool).getTotalRawStorageGB();
    }

    /**
     * Raw storage of the pool less its allocated and reserved storage, 0 at the least.
     */
    protected double getAvailableRawStorageGB(NIExtentPool extentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        // Runs the same full query as getTotalRawStorageGB; the clamp at 0 is applied inside
        // getExtentPoolClientData.
        return getRawClientData(extentPool).getAvailableRawStorageGB();
    }

    /**
     * Free extents of the pool in cylinders (one extent is 1113 cylinders).
     */
    protected long getAvailableStorageCylinder(NIExtentPool extentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        // Uses the real available extent count, not the virtual one, so space-efficient capacity
        // is not counted.
        return ca.convertExtentsToCylinders(getAvailableExtents(extentPool, false));
    }

    /**
     * The storage in binary GB at the pool's extent threshold: the threshold percentage of the
     * pool's total storage.
     */
    protected double getThresholdStorageGB(NIExtentPool extentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        NIExtentPoolID poolID = (NIExtentPoolID) extentPool.getID();
        // Only the plain query is made here, without the MB capacity unit option.
        NIExtentAvailabilityResult extentAvail = logicalService.queryExtentAvailability(poolID);
        if (extentAvail.getCode() != 0) {
            StringBuffer debug = new StringBuffer();
            debug.append("Query Failure queryExtentAvailability " + extentAvail.getCode());
            logger.debug_general(debug.toString());
            throw new NIQueryFailureCAException(debug.toString());
        }
        // A negative total is treated as 0 extents.
        int numExtents = Math.max(extentAvail.getNumExtents(), 0);
        double totalStorageGB = ca.convertExtentsToBinaryGB(numExtents, extentPool.getExtentType());
        // The threshold is a percentage. Example: if the total converts to 1000 GB and the
        // threshold is 15, the result is 150 GB.
        return totalStorageGB * extentAvail.getExtentThreshold() / 100.0;
    }

    /**
     * Extents of the type that hold the given binary GB.
     */
    protected long getNumberOfExtents(int sizeInGB, NIExtentType extentType)
            throws NIParameterInvalidCAException {
        // Sizing and rounding follow the advisor's conversion.
        return ca.convertBinaryGBToExtents(sizeInGB, extentType);
    }

    /**
     * Whether the rank or array RAID type is the requested one.
     */
    private static boolean isRaidType(NIRaidType actual, NIRaidType wanted) {
        // Types match by runtime class, so two instances of the same RAID type count as equal; a
        // null on either side never matches.
        return actual != null && wanted != null && actual.getClass() == wanted.getClass();
    }

    /**
     * Whether the array, or its ID, is in the exclusion list (arrays or array IDs).
     */
    private static boolean isExcluded(NIArray array, Vector arraysToExclude) {
        // A null list excludes nothing.
        if (arraysToExclude == null)
            return false;
        NIArrayID id = (NIArrayID) array.getID();
        for (int i = 0; i < arraysToExclude.size(); i++) {
            Object o = arraysToExclude.get(i);
            // Entries may be arrays or array IDs; an array entry is compared through its ID.
            Object otherID = (o instanceof NIArray) ? ((NIArray) o).getID() : o;
            if (id.equals(otherID))
                return true;
        }
        return false;
    }

    /**
     * Existing arrays of the RAID type that carry no rank yet, less those excluded.
     */
    private List getArraysWithoutRank(NIArray[] arrays, NIRaidType raidType, Vector arraysToExclude) {
        // Input order is kept, and that order decides which free arrays callers use first.
        Vector free = new Vector();
        for (int i = 0; i < arrays.length; i++) {
            // An array counts as free when it has no rank ID.
            if (arrays[i].getRankID() == null && isRaidType(arrays[i].getRaidType(), raidType)
                    && !isExcluded(arrays[i], arraysToExclude))
                free.add(arrays[i]);
        }
        return free;
    }

    /**
     * Future arrays of one available array site each, of the RAID type, enough to hold
     * neededExtents of the extent type (all that the sites give when they hold less). When the
     * requested capacity is required and the sites hold less, the request fails.
     */
    protected List getFutureArraysForExtentPool(NIESS ess, NIExtentPoolID extentPool,
            NIExtentType extentType, NIRaidType raidType, boolean requestedCapacityRequired,
            long neededExtents, boolean useExisting, boolean isExpressOrder)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        NIESSID essID = (NIESSID) ess.getID();
        // A new array advisor over the same advisor is made for each call.
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(ca);
        long remaining = neededExtents;
        // Existing arrays without a rank cover part of the need first, when they may be used.
        if (useExisting) {
            // Existing free arrays only lower the remaining need; they are not added to the
            // returned list, which holds future arrays alone. No exclusion list is applied here.
            List free = getArraysWithoutRank(ca.getImageArrays(essID), raidType, null);
            for (int i = 0; i < free.size() && remaining > 0; i++)
                remaining -= caArray.getArrayExtents((NIArray) free.get(i), extentType);
        }
        // Candidate future arrays come from the image's available array sites, in the order the
        // array advisor returns them.
        List candidates = caArray.getFutureArraysOfAvailableSites(ess,
                ca.getImageArraySites(essID), raidType);
        Vector arrays = new Vector();
        // Arrays are added until the need is covered, so the last one may overshoot. Example:
        // needing 100 extents with candidates of 60 each takes two arrays and leaves remaining at
        // -20.
        for (int i = 0; i < candidates.size() && remaining > 0; i++) {
            NIArray array = (NIArray) candidates.get(i);
            arrays.add(array);
            remaining -= caArray.getArrayExtents(array, extentType);
        }
        // A shortfall fails only when the requested capacity is required; otherwise the arrays
        // found so far are returned. Passing Long.MAX_VALUE with the flag off returns every
        // candidate.
        if (remaining > 0 && requestedCapacityRequired) {
            StringBuffer debug = new StringBuffer();
            debug.append("Not enough array sites for " + neededExtents + " extents");
            logger.debug_general(debug.toString());
            throw new NIParameterInvalidCAException(Long.valueOf(neededExtents),
                    NIConfigurationAdvisor.STORAGE_LIMIT);
        }
        return arrays;
    }

    /**
     * Future ranks for the pool on existing arrays of the RAID type that have no rank yet (not
     * those excluded), enough to hold neededExtents of the extent type. Arrays still to be made
     * are advised by getFutureArraysForExtentPool. Without useExisting no array may be used and
     * the list is empty. When the requested capacity is required and the arrays hold less, the
     * request fails.
     */
    protected List getFutureRanksForExtentPool(NIESS ess, NIExtentPool extentPool,
            NIExtentType extentType, NIRaidType raidType, long neededExtents,
            boolean useExisting, Vector arraysToExclude, boolean requestedCapacityRequired)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        NIESSID essID = (NIESSID) ess.getID();
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(ca);
        Vector ranks = new Vector();
        long remaining = neededExtents;
        if (useExisting) {
            List free = getArraysWithoutRank(ca.getImageArrays(essID), raidType, arraysToExclude);
            for (int i = 0; i < free.size() && remaining > 0; i++) {
                NIArray array = (NIArray) free.get(i);
                long extents = caArray.getArrayExtents(array, extentType);
                // Each future rank gets an ID with the factory's unknown default number and the
                // full extent count of its array.
                ranks.add(NIConfigurationAdvisorRank.newFutureRank(
                        new NIRankID(essID, NIResourceFactory.UNKNOWN_DEFAULT), array,
                        extentType, extentPool, extents));
                remaining -= extents;
            }
        }
        // This check also runs when useExisting is false. In that case a required, positive need
        // always fails, because nothing has lowered it.
        if (remaining > 0 && requestedCapacityRequired) {
            StringBuffer debug = new StringBuffer();
            debug.append("Not enough arrays for " + neededExtents + " extents");
            logger.debug_general(debug.toString());
            throw new NIParameterInvalidCAException(Long.valueOf(neededExtents),
                    NIConfigurationAdvisor.STORAGE_LIMIT);
        }
        return ranks;
    }

    /**
     * Existing ranks of the image that belong to no pool, of the extent type and RAID type,
     * enough to hold the requested extents. Without useExisting the list is empty.
     */
    protected List getExistingRanksForExtentPool(NIESS ess, NIExtentPoolID poolID,
            NIExtentType extentType, NIRaidType raidType, long extentPoolSizeExtents,
            NIArray[] arrays, NIRank[] ranks, boolean useExisting) {
        Vector result = new Vector();
        // Without useExisting, no rank is read.
        if (!useExisting)
            return result;
        long remaining = extentPoolSizeExtents;
        // Ranks are taken in array order until the request is covered, so the last one may
        // overshoot; a request of 0 or less takes none.
        for (int i = 0; i < ranks.length && remaining > 0; i++) {
            NIRank rank = ranks[i];
            // A rank qualifies when it is in no pool, has an extent type of the same class as the
            // requested one, and has the requested RAID type.
            if (rank.getExtentPoolID() == null
                    && rank.getExtentType() != null
                    && rank.getExtentType().getClass() == extentType.getClass()
                    && isRaidType(rank.getRAIDType(), raidType)) {
                result.add(rank);
                remaining -= rank.getNumExtents();
            }
        }
        return result;
    }

    /**
     * How many ranks a pool of the given size takes: first one per existing array of the RAID
     * type without a rank, then one per future array, until the size is reached.
     */
    protected int getNumberOfFutureRanksForExtentPool(NIESS ess, NIExtentType extentType,
            NIRaidType raidType, int extentPoolSizeGB, boolean isNewExtentPool)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        // The size is first turned into extents. A new pool object on server 0 with an empty
        // nickname is built for the future ranks to refer to.
        long neededExtents = ca.convertBinaryGBToExtents(extentPoolSizeGB, extentType);
        NIExtentPool future = NIResourceFactory.newExtentPool((NIESSID) ess.getID(), 0,
                extentType, "");
        // Free existing arrays are used here and a shortfall does not throw, so the returned ranks
        // may cover less than needed.
        List ranks = getFutureRanksForExtentPool(ess, future, extentType, raidType,
                neededExtents, true, null, false);
        long covered = 0;
        for (int i = 0; i < ranks.size(); i++)
            covered += ((NIRank) ranks.get(i)).getNumExtents();
        int numRanks = ranks.size();
        // Any gap is covered by future arrays, one rank each. Example: needing 300 extents with
        // two free arrays of 100 gives 2 ranks plus the future arrays that cover the remaining
        // 100.
        if (covered < neededExtents) {
            numRanks += getFutureArraysForExtentPool(ess, null, extentType, raidType, false,
                    neededExtents - covered, false, false).size();
        }
        return numRanks;
    }

    /**
     * Storage in binary GB a new pool of the type could get: all available array sites made into
     * arrays of the RAID type, and with useExisting also the existing arrays without a rank and
     * the ranks in no pool.
     */
    protected double getAvailableStorageGBForFutureExtentPool(NIESS ess, NIExtentType extentType,
            NIRaidType raidType, boolean useExisting)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        NIESSID essID = (NIESSID) ess.getID();
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(ca);
        long extents = 0;
        // Long.MAX_VALUE with the capacity flag off makes the array method return every candidate
        // future array without throwing.
        List arrays = getFutureArraysForExtentPool(ess, null, extentType, raidType, false,
                Long.MAX_VALUE, false, false);
        for (int i = 0; i < arrays.size(); i++)
            extents += caArray.getArrayExtents((NIArray) arrays.get(i), extentType);
        // With useExisting, the extents of free existing arrays and of matching ranks that belong
        // to no pool are added as well.
        if (useExisting) {
            List free = getArraysWithoutRank(ca.getImageArrays(essID), raidType, null);
            for (int i = 0; i < free.size(); i++)
                extents += caArray.getArrayExtents((NIArray) free.get(i), extentType);
            // Long.MAX_VALUE makes the rank method take every matching rank.
            List ranks = getExistingRanksForExtentPool(ess, null, extentType, raidType,
                    Long.MAX_VALUE, null, ca.getImageRanks(essID), true);
            for (int i = 0; i < ranks.size(); i++)
                extents += ((NIRank) ranks.get(i)).getNumExtents();
        }
        return ca.convertExtentsToBinaryGB(extents, extentType);
    }

    /**
     * The most storage, in binary TB of FB extents, one pool of the RAID type can hold on the
     * image: every array site of the image made into an array of that type.
     */
    protected double getMaxStorageForExtentPoolTB(NIESS ess, NIRaidType raidType)
            throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIUnknownCAException {
        NIESSID essID = (NIESSID) ess.getID();
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(ca);
        NIArraySite[] sites = ca.getImageArraySites(essID);
        long extents = 0;
        for (int i = 0; i < sites.length; i++) {
            // Each site is sized as a one-site array with number -1, whether or not the site is
            // already in use.
            NIArray array = caArray.newFutureArray(essID, -1, raidType, new NIArraySite[] { sites[i] });
            extents += caArray.getArrayExtents(array, NIExtentTypeFB.Option);
        }
        // Extents are converted to binary GB as FB and divided by 1024 to give TB. Example: 2048
        // GB gives 2.0 TB.
        return ca.convertExtentsToBinaryGB(extents, NIExtentTypeFB.Option) / 1024.0;
    }

    /**
     * The extents (effective capacity) each given site gives as a one-site array of the RAID
     * type, keeping the spares the site requires.
     */
    protected NIAvailableSite[] getFutureArrayCapacities(NIESSID ess, NIRaidType raidType,
            NIExtentType extentType, NIAvailableSite[] sites, NIArray[] existingArrays,
            int daPairs) {
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(ca);
        // The given sites are updated in place and the same array is returned; each extent count
        // is narrowed to int.
        for (int i = 0; i < sites.length; i++) {
            NIArray array = caArray.newFutureArray(ess, -1, raidType, new NIArraySite[] { sites[i] });
            sites[i].setEffectiveCapacity((int) caArray.getArrayExtents(array, extentType));
        }
        return sites;
    }
}
