package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * Entry point for configuration advice. Each public method checks its arguments, logs them at
 * debug level and hands the work to a per-call helper built with this advisor (array, extent pool
 * or zSeries volumes).
 */
public class NIConfigurationAdvisor {
	/**
	 * Must be set before any method that takes an ESS ID is called. If it is still null, the
	 * NullPointerException from the lookup is caught and reported as an invalid ESS ID.
	 */
	private NIDomainService domainService = null;

	/**
	 * Takes an ESS by ID and fetches the image array sites and DDMs itself, then resolves the ESS
	 * and delegates to the overload that takes an NIESS and explicit image lists.
	 */
	public NIArray getFutureArray(NIESSID niessid, NIRaidType raidType,
			NIArraySite primarySite, NIArraySite secondarySite)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger
				.enter("NIConfigurationAdvisor",
						"getFutureArray(NIESSID, NIRaidType, NIArraySite primarySite, NIArraySite secondarySite)");

		// Checks run in a fixed order: ESS ID, primary site, primary site ID, secondary site ID,
		// RAID type. The first failure decides which exception and log line the caller sees.
		if (niessid == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niessid, "Null Parameter");
		}
		if (primarySite == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null Parameter");
		}
		if (primarySite.getID() == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite ID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null ID");
		}
		// The secondary site is optional. Null is accepted and logged as "null", but a secondary
		// site that is given must carry a non-null ID.
		if (secondarySite != null) {
			if (secondarySite.getID() == null) {
				StringBuffer innerLogEntry = new StringBuffer();
				innerLogEntry
						.append("Secondary ArraySite is null.  Throwing invalid parameter exception.");
				logger.debug_general(innerLogEntry.toString());
				throw new NIParameterInvalidCAException(secondarySite, "Null ID");
			}
		}
		if (raidType == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		// The image lists are fetched before the ESS is looked up. Exceptions from these calls
		// propagate unchanged, unlike failures of the ESS lookup below.
		NIArraySite[] imageArraySites = getImageArraySites(niessid);
		NIStorageDeviceFRU[] imageDDMs = getImageDDMs(niessid);
		new NIConfigurationAdvisorArray(this);
		StringBuffer logBuff = new StringBuffer();
		logBuff.append(new StringBuffer().append(" ESSID: ").append(
				niessid.toString()).toString());
		logBuff.append(new StringBuffer().append(" RaidType: ").append(
				raidType.toString()).toString());
		// The site IDs are cast to NIArraySiteID for logging. Any other ID type fails here with a
		// ClassCastException, after the null checks have passed.
		logBuff.append(new StringBuffer().append(" PrimarySite: ").append(
				((NIArraySiteID) primarySite.getID()).toString()).toString());
		logBuff.append(new StringBuffer().append(" SecondarySite: ").append(
				secondarySite == null ? "null"
						: ((NIArraySiteID) secondarySite.getID()).toString())
				.toString());
		logger.debug_general(logBuff.toString());
		NIESS niess;
		// Any exception from the lookup is turned into NIParameterInvalidCAException with the
		// reason "Null Parameter". This covers an empty result list (get(0) fails), a result that
		// is not an NIESS, and checked server exceptions from the domain service.
		try {
			niess = (NIESS) domainService.getESSs(new NIESSID[] { niessid })
					.getResourceList().get(0);
		} catch (Exception e) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niessid, "Null Parameter");
		}
		// The delegate validates every argument again, so the null checks above also protect this
		// call.
		return getFutureArray(niess, imageArraySites, imageDDMs, raidType,
				primarySite, secondarySite);
	}

	/**
	 * Same as the ESS ID overload, but the ESS is already resolved. The image lists come from the
	 * ESS's own ID, so no domain service lookup happens here.
	 */
	public NIArray getFutureArray(NIESS niess, NIRaidType raidType,
			NIArraySite primarySite, NIArraySite secondarySite)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger
				.enter("NIConfigurationAdvisor",
						"getFutureArray(NIESS, NIRaidType, NIArraySite primarySite, NIArraySite secondarySite)");

		if (niess == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niess, "Null Parameter");
		}
		if (primarySite == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null Parameter");
		}
		if (primarySite.getID() == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite ID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null ID");
		}
		if (secondarySite != null) {
			if (secondarySite.getID() == null) {
				StringBuffer innerLogEntry = new StringBuffer();
				innerLogEntry
						.append("Secondary ArraySite is null.  Throwing invalid parameter exception.");
				logger.debug_general(innerLogEntry.toString());
				throw new NIParameterInvalidCAException(secondarySite, "Null ID");
			}
		}
		if (raidType == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		// The ESS ID is cast to NIESSID, so the ESS must report an ID of that type.
		NIArraySite[] imageArraySites = getImageArraySites((NIESSID) niess
				.getID());
		NIStorageDeviceFRU[] imageDDMs = getImageDDMs((NIESSID) niess.getID());
		NIConfigurationAdvisorArray arrayAdvisor = new NIConfigurationAdvisorArray(
				this);
		StringBuffer logBuff = new StringBuffer();
		logBuff
				.append(new StringBuffer().append(" ESS: ").append(
						niess.toString()).toString());
		logBuff.append(new StringBuffer().append(" RaidType: ").append(
				raidType.toString()).toString());
		logBuff.append(new StringBuffer().append(" PrimarySite: ").append(
				((NIArraySiteID) primarySite.getID()).toString()).toString());
		logBuff.append(new StringBuffer().append(" SecondarySite: ").append(
				secondarySite == null ? "null"
						: ((NIArraySiteID) secondarySite.getID()).toString())
				.toString());
		logger.debug_general(logBuff.toString());
		// The primary and secondary sites are passed as given, and the secondary may be null.
		NIArray arrayToReturn = arrayAdvisor.getFutureArray(niess,
				imageArraySites, imageDDMs, raidType, primarySite,
				secondarySite);
		StringBuffer innerLogEntry = new StringBuffer();
		innerLogEntry
				.append("getFutureArray(NIESS, NIRaidType, NIArraySite primarySite, NIArraySite secondarySite) return value: ");
		// A null result is not an error here. It is logged as "null" and returned to the caller.
		innerLogEntry.append((arrayToReturn == null) ? "null"
				: arrayToReturn.toString());
		logger.debug_general(innerLogEntry.toString());
		logger
				.exit("NIConfigurationAdvisor",
						"getFutureArray(NIESS, NIRaidType, NIArraySite primarySite, NIArraySite secondarySite)");
		return arrayToReturn;
	}

	/**
	 * The caller supplies the image array sites and DDMs instead of having them fetched. Only null
	 * arrays are rejected; empty arrays pass the checks.
	 */
	public NIArray getFutureArray(NIESSID niessid, NIArraySite[] imageList,
			NIStorageDeviceFRU[] fruList, NIRaidType raidType,
			NIArraySite primarySite, NIArraySite secondarySite)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger
				.enter(
						"NIConfigurationAdvisor",
						"getFutureArray(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite primarySite, NIArraySite secondarySite)");
		if (niessid == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niessid, "Null Parameter");
		}
		if (imageList == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(imageList, "Null Parameter");
		}
		if (fruList == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(fruList, "Null Parameter");
		}
		if (primarySite == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null Parameter");
		}
		if (primarySite.getID() == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite ID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null ID");
		}
		if (secondarySite != null) {
			if (secondarySite.getID() == null) {
				StringBuffer innerLogEntry = new StringBuffer();
				innerLogEntry
						.append("Secondary ArraySite is null.  Throwing invalid parameter exception.");
				logger.debug_general(innerLogEntry.toString());
				throw new NIParameterInvalidCAException(secondarySite, "Null ID");
			}
		}
		if (raidType == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		new NIConfigurationAdvisorArray(this);
		NIESS niess;
		StringBuffer logBuff = new StringBuffer();
		logBuff.append(new StringBuffer().append(" ESSID: ").append(
				niessid.toString()).toString());
		logBuff.append(new StringBuffer().append(" RaidType: ").append(
				raidType.toString()).toString());
		logBuff.append(new StringBuffer().append(" PrimarySite: ").append(
				((NIArraySiteID) primarySite.getID()).toString()).toString());
		logBuff.append(new StringBuffer().append(" SecondarySite: ").append(
				secondarySite == null ? "null"
						: ((NIArraySiteID) secondarySite.getID()).toString())
				.toString());
		logger.debug_general(logBuff.toString());
		// The ESS lookup runs after all argument checks. An invalid ID is therefore reported only
		// when the other arguments are valid.
		try {
			niess = (NIESS) domainService.getESSs(new NIESSID[] { niessid })
					.getResourceList().get(0);
		} catch (Exception e) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niessid, "Null Parameter");
		}
		return getFutureArray(niess, imageList, fruList, raidType,
				primarySite, secondarySite);
	}

	/**
	 * Lowest level of the array path: every other getFutureArray overload ends here or in the
	 * NIESS overload above, and both call the array helper.
	 */
	public NIArray getFutureArray(NIESS niess, NIArraySite[] imageList,
			NIStorageDeviceFRU[] fruList, NIRaidType raidType,
			NIArraySite primarySite, NIArraySite secondarySite)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger
				.enter(
						"NIConfigurationAdvisor",
						"getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite primarySite, NIArraySite secondarySite)");
		if (niess == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niess, "Null Parameter");
		}
		if (imageList == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(imageList, "Null Parameter");
		}
		if (fruList == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(fruList, "Null Parameter");
		}
		if (primarySite == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null Parameter");
		}
		if (primarySite.getID() == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("Primary ArraySite ID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(primarySite, "Null ID");
		}
		if (secondarySite != null) {
			if (secondarySite.getID() == null) {
				StringBuffer innerLogEntry = new StringBuffer();
				innerLogEntry
						.append("Secondary ArraySite is null.  Throwing invalid parameter exception.");
				logger.debug_general(innerLogEntry.toString());
				throw new NIParameterInvalidCAException(secondarySite, "Null ID");
			}
		}
		if (raidType == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		NIConfigurationAdvisorArray arrayAdvisor = new NIConfigurationAdvisorArray(
				this);
		StringBuffer logBuff = new StringBuffer();
		logBuff
				.append(new StringBuffer().append(" ESS: ").append(
						niess.toString()).toString());
		logBuff.append(new StringBuffer().append(" RaidType: ").append(
				raidType.toString()).toString());
		logBuff.append(new StringBuffer().append(" PrimarySite: ").append(
				((NIArraySiteID) primarySite.getID()).toString()).toString());
		logBuff.append(new StringBuffer().append(" SecondarySite: ").append(
				secondarySite == null ? "null"
						: ((NIArraySiteID) secondarySite.getID()).toString())
				.toString());
		logger.debug_general(logBuff.toString());
		// The image lists are passed through as given, with no check beyond non-null.
		NIArray arrayToReturn = arrayAdvisor.getFutureArray(niess, imageList,
				fruList, raidType, primarySite, secondarySite);
		StringBuffer innerLogEntry = new StringBuffer();
		innerLogEntry
				.append("getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite primarySite, NIArraySite secondarySite) return value: ");
		innerLogEntry.append((arrayToReturn == null) ? "null"
				: arrayToReturn.toString());
		logger.debug_general(innerLogEntry.toString());
		logger
				.exit(
						"NIConfigurationAdvisor",
						"getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite primarySite, NIArraySite secondarySite)");
		return arrayToReturn;
	}

	/**
	 * Entry point by ESS ID. Both flags are fixed to false, so this path never requires the full
	 * capacity and never asks for existing arrays. requestedStorage has no range check, so zero or
	 * negative values are passed on as they are.
	 */
	public List getFutureArraysForExtentPool(NIESSID niessid,
			NIExtentPoolID extentPool, NIExtentType extentType,
			NIRaidType raidType, int requestedStorage)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {

		NIESS niess;
		// Both flags are false, so the positions they take in the call below do not change the
		// result.
		boolean requestedCapacityRequired = false;
		boolean useExisting = false;
		if (niessid == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niessid, "Null Parameter");
		}
		try {
			niess = (NIESS) domainService.getESSs(new NIESSID[] { niessid })
					.getResourceList().get(0);
		} catch (Exception e) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niessid, "Null Parameter");
		}
		// extentPool, extentType and raidType are checked for null only in the protected overload,
		// after the ESS has been resolved.
		return getFutureArraysForExtentPool(niess, extentPool, extentType,
				raidType, useExisting, requestedStorage,
				requestedCapacityRequired);
	}

	/**
	 * The storage request is given in binary GB and converted to an extent count that depends on
	 * the extent type.
	 */
	public List getFutureArraysForExtentPool(NIESS niess,
			NIExtentPoolID extentPool, NIExtentType extentType,
			NIRaidType raidType, boolean requestedCapacityRequired,
			int neededStorageGB, boolean useExisting)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		// The count is a long, so the conversion result is not limited to the int range of the GB
		// input.
		long neededExtents = convertBinaryGBToExtents(neededStorageGB,
				extentType);

		// The express-order flag is always false on this public path.
		return getFutureArraysForExtentPool(niess, extentPool, extentType,
				raidType, requestedCapacityRequired, neededStorageGB,
				neededExtents, useExisting, false);
	}

	/**
	 * Takes both the GB figure and the extent count. Only the extent count, the two flags and the
	 * express-order flag reach the extent pool helper; neededStorageGB is used only for logging.
	 */
	protected List getFutureArraysForExtentPool(NIESS niess,
			NIExtentPoolID extentPool, NIExtentType extentType,
			NIRaidType raidType, boolean requestedCapacityRequired,
			int neededStorageGB, long neededExtents, boolean useExisting,
			boolean isExpressOrder) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getFutureArraysForExtentPool()");
		if (niess == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(niess, "Null Parameter");
		}
		if (extentPool == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIExtentPoolID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}
		if (extentType == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}
		if (raidType == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		// A new helper is built on every call, so no state is kept between requests through this
		// class.
		NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(
				this);
		StringBuffer logBuff = new StringBuffer();
		logBuff
				.append(new StringBuffer().append(" ESS: ").append(
						niess.toString()).toString());
		logBuff.append(new StringBuffer().append(" ExtentPoolID: ").append(
				extentPool.toString()).toString());
		logBuff.append(new StringBuffer().append(" ExtentType: ").append(
				extentType.toString()).toString());
		logBuff.append(new StringBuffer().append(" RaidType: ").append(
				raidType.toString()).toString());
		logBuff.append(new StringBuffer().append(
				" RequestedCapacityRequired: ").append(
				requestedCapacityRequired).toString());
		logBuff.append(new StringBuffer().append(" NeededStorageGB: ").append(
				neededStorageGB).toString());
		logBuff.append(new StringBuffer().append(" Needed Extents: ").append(
				neededExtents).toString());
		logBuff.append(new StringBuffer().append(" UseExisting: ").append(
				useExisting).toString());
		logBuff.append(new StringBuffer().append(" ExpressConfig: ").append(
				isExpressOrder).toString());
		logger.debug_general(logBuff.toString());
		List listToReturn = extentPoolAdvisor.getFutureArraysForExtentPool(
				niess, extentPool, extentType, raidType,
				requestedCapacityRequired, neededExtents, useExisting,
				isExpressOrder);
		StringBuffer innerLogEntry = new StringBuffer();
		// The helper's result must be non-null, because its size is read here for the log entry.
		int returnListSize = listToReturn.size();
		innerLogEntry
				.append(new StringBuffer().append(
						"getFutureArraysForExtentPool() return value: ").append(
						returnListSize).append(" arrays").toString());
		logger.debug_general(innerLogEntry.toString());
		logger.exit("NIConfigurationAdvisor", "getFutureArraysForExtentPool()");
		return listToReturn;
	}

	/**
	 * zSeriesAliasStartAddress, isStartAddressAscending, pavCount and volumeIds are not checked
	 * here; volumeIds may be null and is passed on as it is.
	 */
	public List getFutureCkdAliasVolumes(NIESSID essID, NILSS lss,
			int[] volumeIds, int zSeriesAliasStartAddress,
			boolean isStartAddressAscending, int pavCount, int baseCount)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");
		if (essID == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}
		if (lss == null) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NILSS is null.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(lss, "Null Parameter");
		}
		// Only LSSs whose device type is CKD are accepted. This check runs before the base count
		// check.
		if (!(lss.getDeviceType() instanceof NIDeviceTypeCKD)) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("NILSS not instance of NIDeviceTypeCKD.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIParameterInvalidCAException(lss, "Invalid Device Type");
		}
		// baseCount must be at least 1. Unlike the other checks, a failure here raises
		// NIUnknownCAException rather than NIParameterInvalidCAException.
		if (baseCount <= 0) {
			StringBuffer innerLogEntry = new StringBuffer();
			innerLogEntry
					.append("iBases is <= 0.  Throwing invalid parameter exception.");
			logger.debug_general(innerLogEntry.toString());
			throw new NIUnknownCAException("Invalid Base Volume Number");
		}
		// The LSS ID is cast to NILSSID when the arguments are logged below, so the LSS must
		// report an ID of that type.
		NIConfigurationAdvisorZSeriesVolumes zSeriesVolumeAdvisor = new NIConfigurationAdvisorZSeriesVolumes(
				this);
		StringBuffer logBuff = new StringBuffer();
		logBuff.append(new StringBuffer().append(" ESSID: ").append(
				essID.toString()).toString());
		logBuff.append(new StringBuffer().append(" LSSID: ").append(
				((NILSSID) lss.getID()).toString()).toString());
		logBuff.append(new StringBuffer().append(" AliasStartAddr: ").append(
				zSeriesAliasStartAddress).toString());
		logBuff.append(new StringBuffer().append(" Ascending: ").append(
				isStartAddressAscending).toString());
		logBuff.append(new StringBuffer().append(" Pavs: ").append(pavCount)
				.toString());
		logBuff.append(new StringBuffer().append(" iBases: ").append(baseCount)
				.toString());
		logger.debug_general(logBuff.toString());
		// The fourth argument to the helper is always null from this entry point.
		List listToReturn = zSeriesVolumeAdvisor.getFutureCkdAliasVolumes(
				essID, lss, volumeIds, null, zSeriesAliasStartAddress,
				isStartAddressAscending, pavCount, baseCount);
		logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");
		return listToReturn;
	}

}
