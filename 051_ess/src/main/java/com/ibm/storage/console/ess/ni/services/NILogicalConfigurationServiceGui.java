package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeSerialResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeGroupUsageResult;
import com.ibm.storage.ess.ni.application.results.NIVolumeMapQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

/**
 * Wrapper over another NILogicalConfigurationService. Every interface method forwards its
 * arguments unchanged to the delegate from getService(), logs before and after that call, and
 * passes the result through NIServiceUtil.checkForNull before returning it. No argument is checked
 * or altered here, so every input rule is whatever the delegate enforces.
 */
public class NILogicalConfigurationServiceGui implements
		NILogicalConfigurationService {

	/**
	 * Delegate that receives every call. Each method reads it through getService() at call time,
	 * so a later setLogicalConfigurationService takes effect on the next call. The field is
	 * neither final nor volatile, so a replacement made on one thread is not guaranteed to be seen
	 * by calls on another.
	 */
	private NILogicalConfigurationService m_service;

	/**
	 * The argument is stored as given. A null delegate is accepted here and only shows up later,
	 * as a NullPointerException thrown by the first forwarding method that calls through
	 * getService().
	 */
	public NILogicalConfigurationServiceGui(
			NILogicalConfigurationService logicalConfigService) {
		// store the logicalConfigService
		this.setLogicalConfigurationService(logicalConfigService);
	}

	/**
	 * Query scoped to the whole unit named by essid. The pattern below is shared by every method
	 * in this class.
	 */
	public NIConfigQueryResult getAddressGroups(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		// methodName names this wrapper's overload and essniCall names the interface method it
		// forwards to. Both are plain strings, so they must be edited by hand whenever a signature
		// changes, because nothing ties them to the real parameter types.
		String methodName = "getAddressGroups(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getAddressGroups(NIESSID)";

		// Only this, methodName and essniCall go to the log, never the arguments. The log shows
		// which call ran but not its input.
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getAddressGroups(essid);

		// Logged before the null check so a null result still appears in the log. If the delegate
		// throws, neither this after-log nor the null check runs, and the declared exception
		// reaches the caller unchanged.
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Overload narrowed to the given address group IDs. The array is passed on as is, so how a
	 * null, empty or duplicate-holding array is treated is decided by the delegate.
	 */
	public NIConfigQueryResult getAddressGroups(
			NIAddressGroupID[] arrAddressGroupID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getAddressGroups(NIAddressGroupID[])";
		String essniCall = "NILogicalConfigurationService.getAddressGroups(NIAddressGroupID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getAddressGroups(
				arrAddressGroupID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Array sites across the whole unit named by essid.
	 */
	public NIConfigQueryResult getArraySites(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getArraySites(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getArraySites(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getArraySites(essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Array sites limited to arrSiteIds. The array reference itself is forwarded, not a copy.
	 */
	public NIConfigQueryResult getArraySites(NIArraySiteID[] arrSiteIds)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getArraySites(NIArraySiteID[])";
		String essniCall = "NILogicalConfigurationService.getArraySites(NIArraySiteID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getArraySites(arrSiteIds);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * All arrays of the unit named by essid.
	 */
	public NIConfigQueryResult getArrays(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getArrays(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getArrays(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getArrays(essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Arrays limited to arrIDS, forwarded as given.
	 */
	public NIConfigQueryResult getArrays(NIArrayID[] arrIDS)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getArrays(NIArrayID[])";
		String essniCall = "NILogicalConfigurationService.getArrays(NIArrayID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getArrays(arrIDS);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * All extent pools of the unit named by essid.
	 */
	public NIConfigQueryResult getExtentPools(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getExtentPools(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getExtentPools(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getExtentPools(essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Extent pools limited to the given IDs, forwarded as given.
	 */
	public NIConfigQueryResult getExtentPools(NIExtentPoolID[] arrExtenrPoolIDs)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getExtentPools(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.getExtentPools(NIExtentPoolID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getExtentPools(
				arrExtenrPoolIDs);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Returns a single NIConfigResult rather than a query result, so the single-object overloads
	 * of the log and null-check helpers are used.
	 */
	public NIConfigResult getFBVolumeFormatStatus(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getFBVolumeFormatStatus(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getFBVolumeFormatStatus(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService().getFBVolumeFormatStatus(
				essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Replaces the delegate for all later calls on this instance. Passing null is allowed here and
	 * makes every later forwarding call throw NullPointerException.
	 */
	public void setLogicalConfigurationService(
			NILogicalConfigurationService service) {
		m_service = service;
	}

	/**
	 * Logical subsystems of the whole unit, with no device type filter.
	 */
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getLogicalSubsystems(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getLogicalSubsystems(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getLogicalSubsystems(
				essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Same query with a device type filter. deviceType is forwarded without a null check.
	 */
	public NIConfigQueryResult getLogicalSubsystems(NIESSID essid,
			NIDeviceType deviceType) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		String methodName = "getLogicalSubsystems(NIESSID, NIDeviceType)";
		String essniCall = "NILogicalConfigurationService.getLogicalSubsystems(NIESSID, NIDeviceType)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getLogicalSubsystems(
				essid, deviceType);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Logical subsystems limited to the given IDs.
	 */
	public NIConfigQueryResult getLogicalSubsystems(NILSSID[] arrLlsid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getLogicalSubsystems(NILSSID[])";
		String essniCall = "NILogicalConfigurationService.getLogicalSubsystems(NILSSID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getLogicalSubsystems(
				arrLlsid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * All ranks of the unit named by essid.
	 */
	public NIConfigQueryResult getRanks(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getRanks(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getRanks(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getRanks(essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Ranks limited to arrRankID, forwarded as given.
	 */
	public NIConfigQueryResult getRanks(NIRankID[] arrRankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getRanks(NIRankID[])";
		String essniCall = "NILogicalConfigurationService.getRanks(NIRankID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getRanks(arrRankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Returns the live delegate, not a copy. It is null if null was stored.
	 */
	public NILogicalConfigurationService getService() {
		return m_service;
	}

	/**
	 * Volume groups across the unit named by essid.
	 */
	public NIConfigQueryResult getVolumeGroups(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumeGroups(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getVolumeGroups(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getVolumeGroups(essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volume groups looked up from a single volume ID rather than a unit or a group list.
	 */
	public NIConfigQueryResult getVolumeGroups(NIVolumeID volumeID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumeGroups(NIVolumeID)";
		String essniCall = "NILogicalConfigurationService.getVolumeGroups(NIVolumeID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getVolumeGroups(volumeID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volume groups limited to the given group IDs.
	 */
	public NIConfigQueryResult getVolumeGroups(
			NIVolumeGroupID[] arrVolumeGroupID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumeGroups(NIVolumeGroupID[])";
		String essniCall = "NILogicalConfigurationService.getVolumeGroups(NIVolumeGroupID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getVolumeGroups(
				arrVolumeGroupID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Returns the delegate's NIVolumeMapQueryResult for one volume group, logged and null-checked
	 * as the other calls are.
	 */
	public NIVolumeMapQueryResult getVolumeMap(NIVolumeGroupID volumeGroupID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumeMap(NIVolumeGroupID)";
		String essniCall = "NILogicalConfigurationService.getVolumeMap(NIVolumeGroupID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIVolumeMapQueryResult result = this.getService()
				.getVolumeMap(volumeGroupID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volumes across the whole unit, with no device type filter.
	 */
	public NIConfigQueryResult getVolumes(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumes(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getVolumes(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getVolumes(essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volumes across the unit, filtered by deviceType.
	 */
	public NIConfigQueryResult getVolumes(NIESSID essid,
			NIDeviceType deviceType) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		String methodName = "getVolumes(NIESSID, NIDeviceType)";
		String essniCall = "NILogicalConfigurationService.getVolumes(NIESSID, NIDeviceType)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService()
				.getVolumes(essid, deviceType);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volumes of one logical subsystem, with no device type filter.
	 */
	public NIConfigQueryResult getVolumes(NILSSID lssid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumes(NILSSID)";
		String essniCall = "NILogicalConfigurationService.getVolumes(NILSSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getVolumes(lssid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volumes of one logical subsystem, filtered by deviceType.
	 */
	public NIConfigQueryResult getVolumes(NILSSID lssid,
			NIDeviceType deviceType) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		String methodName = "getVolumes(NILSSID, NIDeviceType)";
		String essniCall = "NILogicalConfigurationService.getVolumes(NILSSID, NIDeviceType)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService()
				.getVolumes(lssid, deviceType);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volumes limited to arrVolumeID, forwarded as given.
	 */
	public NIConfigQueryResult getVolumes(NIVolumeID[] arrVolumeID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "getVolumes(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.getVolumes(NIVolumeID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getVolumes(arrVolumeID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Changing call. The pool and the whole rank array go to the delegate in one request, and one
	 * result array comes back for the batch. How its entries line up with arrRankID is set by the
	 * delegate.
	 */
	public NIConfigResult[] assignRanks(NIExtentPool extentPool,
			NIRankID[] arrRankID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		String methodName = "assignRanks(NIExtentPool, NIRankID[])";
		String essniCall = "NILogicalConfigurationService.assignRanks(NIExtentPool, NIRankID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().assignRanks(extentPool,
				arrRankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch create. The input array is forwarded whole and the returned array goes through the
	 * array overloads of the log and null-check helpers.
	 */
	public NIConfigCreatedResult[] createAliasVolumes(NIVolume[] arrVolume)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createAliasVolumes(NIVolume[])";
		String essniCall = "NILogicalConfigurationService.createAliasVolumes(NIVolume[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult[] result = this.getService().createAliasVolumes(
				arrVolume);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single create that returns one NIConfigCreatedResult.
	 */
	public NIConfigCreatedResult createArray(NIArray array)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createArray(NIArray)";
		String essniCall = "NILogicalConfigurationService.createArray(NIArray)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult result = this.getService().createArray(array);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single create for one extent pool, forwarded unchanged.
	 */
	public NIConfigCreatedResult createExtentPool(NIExtentPool extentPool)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createExtentPool(NIExtentPool)";
		String essniCall = "NILogicalConfigurationService.createExtentPool(NIExtentPool)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult result = this.getService().createExtentPool(
				extentPool);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single create for one logical subsystem, forwarded unchanged.
	 */
	public NIConfigCreatedResult createLogicalSubsystem(NILSS lss)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createLogicalSubsystem(NILSS)";
		String essniCall = "NILogicalConfigurationService.createLogicalSubsystem(NILSS)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult result = this.getService().createLogicalSubsystem(
				lss);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single create for one rank, forwarded unchanged.
	 */
	public NIConfigCreatedResult createRank(NIRank rank)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createRank(NIRank)";
		String essniCall = "NILogicalConfigurationService.createRank(NIRank)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult result = this.getService().createRank(rank);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single create for one volume group, forwarded unchanged.
	 */
	public NIConfigCreatedResult createVolumeGroup(NIVolumeGroup volumeGroup)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createVolumeGroup(NIVolumeGroup)";
		String essniCall = "NILogicalConfigurationService.createVolumeGroup(NIVolumeGroup)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult result = this.getService().createVolumeGroup(
				volumeGroup);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch create of volumes. The array is forwarded whole, and this wrapper never splits it or
	 * retries part of it.
	 */
	public NIConfigCreatedResult[] createVolumes(NIVolume[] arrVolume)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "createVolumes(NIVolume[])";
		String essniCall = "NILogicalConfigurationService.createVolumes(NIVolume[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigCreatedResult[] result = this.getService().createVolumes(
				arrVolume);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single delete by array ID. No confirmation or existence check happens here before
	 * forwarding.
	 */
	public NIConfigResult deleteArray(NIArrayID arrayID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "deleteArray(NIArray)";
		String essniCall = "NILogicalConfigurationService.deleteArray(NIArray)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService().deleteArray(arrayID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch delete of extent pools, forwarded whole. It returns one result array for the batch.
	 */
	public NIConfigResult[] deleteExtentPool(NIExtentPoolID[] arrExtentPoolIDS)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "deleteExtentPool(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.deleteExtentPool(NIExtentPoolID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().deleteExtentPool(
				arrExtentPoolIDS);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch delete of logical subsystems by ID.
	 */
	public NIConfigResult[] deleteLogicalSubsystems(NILSSID[] arrLssid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "deleteLogicalSubsystems(NILSS)";
		String essniCall = "NILogicalConfigurationService.deleteLogicalSubsystems(NILSS)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().deleteLogicalSubsystems(
				arrLssid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch delete of ranks, forwarded whole.
	 */
	public NIConfigResult[] deleteRank(NIRankID[] arrRankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "deleteRank(NIRankID[])";
		String essniCall = "NILogicalConfigurationService.deleteRank(NIRankID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().deleteRank(arrRankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single delete of one volume group by ID.
	 */
	public NIConfigResult deleteVolumeGroup(NIVolumeGroupID volumeGroupID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "deleteVolumeGroup(NIVolumeGroupID)";
		String essniCall = "NILogicalConfigurationService.deleteVolumeGroup(NIVolumeGroupID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService()
				.deleteVolumeGroup(volumeGroupID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch delete of volumes, forwarded whole.
	 */
	public NIConfigResult[] deleteVolumes(NIVolumeID[] arrVolumeID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "deleteVolumes(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.deleteVolumes(NIVolumeID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().deleteVolumes(arrVolumeID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * sArg1 goes to the delegate unchanged. Because the log calls receive only the method names
	 * and the result, sArg1 is never written to the log by this wrapper.
	 */
	public NIConfigResult installFeatureKey(NIESSID essid, String sArg1)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "installFeatureKey(NIESSID, String)";
		String essniCall = "NILogicalConfigurationService.installFeatureKey(NIESSID, String)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService()
				.installFeatureKey(essid, sArg1);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch change. The full NIExtentPool objects are forwarded, not just their IDs.
	 */
	public NIConfigResult[] modifyExtentPool(NIExtentPool[] arrExtentPool)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "modifyExtentPool(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.modifyExtentPool(NIExtentPoolID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().modifyExtentPool(
				arrExtentPool);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch change of logical subsystems, forwarded whole.
	 */
	public NIConfigResult[] modifyLogicalSubsystems(NILSS[] arrLss)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "modifyLogicalSubsystems(NILSS[])";
		String essniCall = "NILogicalConfigurationService.modifyLogicalSubsystems(NILSS[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().modifyLogicalSubsystems(
				arrLss);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Single change of one volume group.
	 */
	public NIConfigResult modifyVolumeGroup(NIVolumeGroup volumeGroup)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "modifyVolumeGroup(NIVolumeGroup)";
		String essniCall = "NILogicalConfigurationService.modifyVolumeGroup(NIVolumeGroup)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService().modifyVolumeGroup(volumeGroup);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch change of volumes, forwarded whole.
	 */
	public NIConfigResult[] modifyVolumes(NIVolume[] arrVolume)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "modifyVolumes(NIVolume[])";
		String essniCall = "NILogicalConfigurationService.modifyVolumes(NIVolume[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().modifyVolumes(arrVolume);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Availability query for one extent pool. It returns a single result object.
	 */
	public NIExtentAvailabilityResult queryExtentAvailability(
			NIExtentPoolID extentPoolID) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException {

		String methodName = "queryExtentAvailability(NIExtentPoolID)";
		String essniCall = "NILogicalConfigurationService.queryExtentAvailability(NIExtentPoolID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIExtentAvailabilityResult result = this.getService()
				.queryExtentAvailability(extentPoolID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Takes an ID array and returns an array of summaries, so it needs the cast below.
	 */
	public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] volumeID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryExtentSummary(NIVolumeID)";
		String essniCall = "NILogicalConfigurationService.queryExtentSummary(NIVolumeID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIExtentSummaryResult[] result = this.getService().queryExtentSummary(
				volumeID);

		// The array is cast through Object to NIResult[] because the log and null-check helpers
		// take that type. The detour through Object removes the compile-time check. At run time
		// the cast succeeds only when the returned array's type is assignable to NIResult[], and
		// otherwise throws ClassCastException here, after the delegate call has already completed.
		// A null result casts to null without error.
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall,
				(NIResult[]) (Object) result);

		// check for null return
		NIServiceUtil.checkForNull((NIResult[]) (Object) result);

		// return the result
		return result;
	}

	/**
	 * Extent usage for one rank. It returns a single result.
	 */
	public NIExtentUsageResult queryExtentUsage(NIRankID rankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryExtentUsage(NIRankID)";
		String essniCall = "NILogicalConfigurationService.queryExtentUsage(NIRankID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIExtentUsageResult result = this.getService()
				.queryExtentUsage(rankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Overload for several ranks. It returns an array, which uses the array helper overloads
	 * without any cast.
	 */
	public NIExtentUsageResult[] queryExtentUsage(NIRankID[] arrRankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryExtentUsage(NIRankID[])";
		String essniCall = "NILogicalConfigurationService.queryExtentUsage(NIRankID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIExtentUsageResult[] result = this.getService()
				.queryExtentUsage(arrRankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Feature key query for the unit named by essid.
	 */
	public NIQueryLICFeatureKeysResult queryFeatureKeys(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryFeatureKeys(NIESSID)";
		String essniCall = "NILogicalConfigurationService.queryFeatureKeys(NIESSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIQueryLICFeatureKeysResult result = this.getService().queryFeatureKeys(
				essid);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * iArg1 and iArg2 are forwarded unchanged with no range check here. Any limits on them come
	 * from the delegate.
	 */
	public NIVolumeGroupUsageResult queryVolumeGroupUsage(
			NIVolumeGroupID volumeGroupID, int iArg1, int iArg2)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryVolumeGroupUsage(NIVolumeGroupID, int, int)";
		String essniCall = "NILogicalConfigurationService.queryVolumeGroupUsage(NIVolumeGroupID, int, int)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIVolumeGroupUsageResult result = this.getService().queryVolumeGroupUsage(
				volumeGroupID, iArg1, iArg2);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volume serial query for one logical subsystem.
	 */
	public NIQueryVolumeSerialResult queryVolumeSerial(NILSSID lssId)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryVolumeSerial(NILSSID)";
		String essniCall = "NILogicalConfigurationService.queryVolumeSerial(NILSSID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIQueryVolumeSerialResult result = this.getService().queryVolumeSerial(
				lssId);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Volumes found through one rank ID rather than through a unit or a logical subsystem.
	 */
	public NIConfigQueryResult queryVolumes(NIRankID rankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryVolumes(NIRankID)";
		String essniCall = "NILogicalConfigurationService.queryVolumes(NIRankID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().queryVolumes(rankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Forwarded on its own. Nothing here checks that the rank was reserved first or pairs it with
	 * reserveRank.
	 */
	public NIConfigResult releaseRank(NIRankID rankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "releaseRank(NIRankID)";
		String essniCall = "NILogicalConfigurationService.releaseRank(NIRankID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService().releaseRank(rankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Forwarded on its own. This wrapper keeps no record of reserved ranks.
	 */
	public NIConfigResult reserveRank(NIRankID rankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "reserveRank(NIRankID)";
		String essniCall = "NILogicalConfigurationService.reserveRank(NIRankID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult result = this.getService().reserveRank(rankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Batch unassign, forwarded whole. It returns one result array for the batch.
	 */
	public NIConfigResult[] unassignRanks(NIRankID[] arrRankID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "unassignRanks(NIRankID[])";
		String essniCall = "NILogicalConfigurationService.unassignRanks(NIRankID[])";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigResult[] result = this.getService().unassignRanks(arrRankID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Rank extents used by one volume. The result is logged and null-checked before it is
	 * returned, as with every other call.
	 */
	public NIQueryRankExtentsResult queryRankExtents(NIVolumeID volumeID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		String methodName = "queryRankExtents(NIVolumeID)";
		String essniCall = "NILogicalConfigurationService.queryRankExtents(NIVoumeID)";

		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIQueryRankExtentsResult result = this.getService().queryRankExtents(volumeID);

		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

}
