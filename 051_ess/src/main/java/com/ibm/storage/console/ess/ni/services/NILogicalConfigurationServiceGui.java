/*
 * Wraps another NILogicalConfigurationService and forwards each interface call to it, adding
 * logging around the call and a null check on the result. Every forwarding method follows the same
 * fixed sequence: log the call through NIServiceUtil.logEssniCallBefore, call the same-named
 * method with the same arguments on the object returned by getService(), log the returned value
 * through logEssniCallAfter, pass it to NIServiceUtil.checkForNull, then return the delegate's own
 * reference. The only state is the single delegate reference. The constructor or the public setter
 * stores it, and every method reads it. Exceptions thrown by the delegate propagate untouched, so
 * a failed call leaves only the before-log entry.
 */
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
import com.ibm.storage.ess.ni.application.resource.NIAuxVolume;
import com.ibm.storage.ess.ni.application.resource.NIEncryptionGroup;
import com.ibm.storage.ess.ni.application.resource.NIEncyptionGroupCertType;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeBackupType;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIAuxVolumeCapacityResult;
import com.ibm.storage.ess.ni.application.results.NIDeviceCertificateResult;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIExtentSummaryAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIExtentUsageVRResult;
import com.ibm.storage.ess.ni.application.results.NIFilter;
import com.ibm.storage.ess.ni.application.results.NIFilteredQueryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryEncryptionGroupsResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryAllocResult;
import com.ibm.storage.ess.ni.application.results.NIQueryExtentPoolRepositoryResult;
import com.ibm.storage.ess.ni.application.results.NIQueryLocalDAREncryptionEnablementResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankExtentsAuxVolResult;
import com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHostAccessResult;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeTritonStatusResult;
import com.ibm.storage.ess.ni.application.results.NISefcStorageConfigResult;
import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.identifiers.NIAuxVolumeID;
import com.ibm.storage.ess.ni.identifiers.NIEncryptionGroupID;
import com.ibm.storage.ess.ni.identifiers.NIPerformanceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVirtualRankID;
import com.ibm.storage.ess.ni.option.NICapacityUnitOption;
import com.ibm.storage.ess.ni.option.NIEncryptionGroupOption;
import com.ibm.storage.ess.ni.option.NIVolReleaseSpaceOption;
import com.ibm.storage.ess.ni.option.config.NIAuxVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDeleteRankOption;
import com.ibm.storage.ess.ni.option.config.NIReserveRankOption;
import com.ibm.storage.ess.ni.option.config.NIUnassignRankOption;
import com.ibm.storage.ess.ni.option.config.NIVolumeDelete;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupOption;
import com.ibm.storage.ess.ni.util.NIDisclaimerInfo;

/**
 * The class implements the same interface as the object it holds, so it can be used wherever a
 * NILogicalConfigurationService is expected. Callers get logging and null checks with no change to
 * their own code. It can also wrap another instance of itself, in which case each call passes
 * through both layers and is logged once per layer.
 */
public class NILogicalConfigurationServiceGui implements
		NILogicalConfigurationService {

	/**
	 * The delegate that receives every forwarded call. It holds whatever the constructor or setter
	 * last stored, including null, and nothing in this class validates it. A null delegate
	 * therefore shows up as a NullPointerException at the first forwarded call, after that call's
	 * before-log has already run.
	 */
	private NILogicalConfigurationService m_service;

	/**
	 * Stores the delegate through the public setter rather than assigning m_service directly, so
	 * construction and later replacement follow one path. A subclass that overrides the setter
	 * will have its override run while this constructor is still executing. The argument is stored
	 * by reference, so the caller and this wrapper share the same delegate object.
	 */
	public NILogicalConfigurationServiceGui(
			NILogicalConfigurationService logicalConfigService) {
		// store the logicalConfigService
		this.setLogicalConfigurationService(logicalConfigService);
	}

	/**
	 * The overload is picked at compile time from the argument's static type. A caller holding an
	 * NIESSID lands here, and one holding an NIAddressGroupID[] lands in the next method, even
	 * though both reach the delegate's getAddressGroups.
	 */
	public NIConfigQueryResult getAddressGroups(NIESSID essid)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException {

		// methodName identifies this wrapper overload and essniCall the delegate method, prefixed
		// with the interface name. Both are literal text handed to the logging helpers, not
		// derived from the real parameter types, so changing a signature means editing them by
		// hand.
		String methodName = "getAddressGroups(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getAddressGroups(NIESSID)";

		// Because this runs before the delegate is touched, a delegate call that throws still
		// leaves this entry, while the after-log and null check below are skipped. The helper
		// receives only this object and the two labels, never the argument values.
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);

		// call NLC
		NIConfigQueryResult result = this.getService().getAddressGroups(essid);

		// The after-log sees the raw result before checkForNull does, so a null coming back from
		// the delegate is recorded first. Whatever checkForNull does with null happens only after
		// this entry exists. Swapping the two steps would change what the log shows for a null
		// result.
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);

		// check for null return
		NIServiceUtil.checkForNull(result);

		// return the result
		return result;
	}

	/**
	 * Passes the array reference itself, not a copy, so changes the delegate makes to its elements
	 * are visible to the caller. An empty or null array is forwarded as it is, because nothing
	 * here checks its length or nullness.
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
	 * The NIConfigQueryResult returned is the delegate's own object, not a wrapped or copied one.
	 * Any later change to it by the delegate or by the caller is therefore seen by both.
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
	 * The IDs are forwarded without filtering, so duplicates in arrSiteIds reach the delegate as
	 * duplicates. Whether they yield one entry or two in the result is decided by the delegate,
	 * not here.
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
	 * This is the whole-unit form of getArrays. It takes a single NIESSID, while the overload
	 * below takes explicit array IDs, and both produce an NIConfigQueryResult.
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
	 * The ID array goes through untouched. A zero-length array is not treated as a request for
	 * everything; it is simply passed on, and the meaning of an empty query is left to the
	 * delegate.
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
	 * Same log, call, log, check sequence as the other NIESSID getters. The only difference is the
	 * delegate method invoked, getExtentPools.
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
	 * Hands arrExtenrPoolIDs to the delegate in the order given. The wrapper does not sort the IDs
	 * or remove duplicates before the call.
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
	 * The declared return type is NIConfigResult, unlike the neighbouring getters that return
	 * NIConfigQueryResult. Both types go to the same NIServiceUtil.logEssniCallAfter and
	 * checkForNull names, so those helpers must accept each of these result types for the class to
	 * compile.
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
	 * Replaces the delegate for every later forwarded call. A call already inside the old delegate
	 * keeps running against it, because each method reads getService() exactly once, just before
	 * the delegate call. Null is stored without complaint and makes the next forwarded call throw
	 * NullPointerException after its before-log.
	 */
	public void setLogicalConfigurationService(
			NILogicalConfigurationService service) {
		m_service = service;
	}

	/**
	 * Single-argument form that leaves out a device type. It sends only essid to the delegate's
	 * matching one-argument method and does not fill in a default NIDeviceType.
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
	 * deviceType is passed straight through with no default or check. A null deviceType therefore
	 * reaches the delegate, and any narrowing of the results by type is applied there, not in this
	 * wrapper.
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
	 * The LSS ID array is forwarded by reference. If the caller changes its elements while the
	 * call is in progress, the delegate may see those changes, since no copy is taken here.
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
	 * Lists ranks for a whole unit. The result is the delegate's NIConfigQueryResult, passed back
	 * unchanged after logging and the null check.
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
	 * Takes explicit rank IDs instead of a unit ID. Either way the delegate answers with a single
	 * NIConfigQueryResult, not one result per ID.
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
	 * Every forwarding method reads the delegate through this getter rather than through
	 * m_service, so a subclass that overrides it redirects all forwarded calls at once. It returns
	 * the stored reference itself, with no lazy creation and no null substitution.
	 */
	public NILogicalConfigurationService getService() {
		return m_service;
	}

	/**
	 * Unit-wide form of getVolumeGroups. The three getVolumeGroups overloads differ only in the
	 * key they forward: an ESSID here, then one volume ID, then an array of group IDs.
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
	 * Takes a single volume ID rather than an array. It still returns an NIConfigQueryResult like
	 * the ESSID and ID-array overloads, so callers can handle all three the same way.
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
	 * Forwards the group ID array as is. An empty array is not short-circuited here; the delegate
	 * is called and its answer is logged and checked like any other.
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
	 * Returns the more specific NIVolumeMapQueryResult instead of NIConfigQueryResult. The logging
	 * and null-check helpers receive it under that static type.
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
	 * The plain form of getVolumes. Besides this one, the class exposes getVolumes for ESSID plus
	 * device type, LSS ID, LSS ID plus device type, LSS ID plus backup type, and volume ID array,
	 * each forwarded unchanged.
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
	 * Combines the unit key with a device type. Both are forwarded in that order, and nothing here
	 * checks that the device type is set before the call.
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
	 * Narrows the key from a whole unit to one logical subsystem ID. The call shape is the same as
	 * the NIESSID form above.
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
	 * Pairs an LSS ID with a device type. The wrapper forwards both unchanged and returns the
	 * delegate's NIConfigQueryResult without filtering it again.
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
	 * Looks up explicit volume IDs. The result is one NIConfigQueryResult covering the whole
	 * request, logged and null-checked as a single object.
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
	 * Forwards the extent pool object and the rank IDs in their declared order. The
	 * NIConfigResult[] comes back unchanged and its length is never compared with arrRankID. For
	 * example, three rank IDs in yield whatever array the delegate returns, not a guaranteed three
	 * entries as far as this code is concerned.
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
	 * Creates alias volumes from the given NIVolume objects. The array is passed by reference, so
	 * any field the delegate fills in on those objects is visible to the caller afterwards.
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
	 * The single-argument createArray. The overload taking an NIDisclaimerInfo further down
	 * forwards to a different delegate method, and this one never supplies a disclaimer.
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
	 * Returns an NIConfigCreatedResult, the same result type as the other single-object create
	 * methods here. The pool object itself is forwarded untouched.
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
	 * A create call for one logical subsystem. The wrapper neither checks nor completes the NILSS
	 * before handing it over.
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
	 * The one-argument createRank. The overload further down that also takes an NIExtentPool calls
	 * the delegate's two-argument createRank instead, so the two are not interchangeable from this
	 * class's side.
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
	 * Forwards the NIVolumeGroup and returns the delegate's creation result. No group ID is
	 * generated locally; anything identifying the new group comes from the delegate's result.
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
	 * The batch form: the result is an array of NIConfigCreatedResult, passed to the array
	 * versions of the logging and null-check helpers.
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
	 * Deletes by a single array ID and returns one NIConfigResult, unlike deleteExtentPool and
	 * deleteRank just below, which take and return arrays.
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
	 * Batch delete by pool IDs. The result array is returned as the delegate built it, with no
	 * reordering to match arrExtentPoolIDS.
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
	 * Forwards the LSS ID array to the delegate's deleteLogicalSubsystems. A null or empty array
	 * is not intercepted here.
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
	 * The option-free deleteRank. The overload further down adds an NIDeleteRankOption and reaches
	 * a different delegate method.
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
	 * Removes one volume group by ID and returns a single NIConfigResult from the delegate
	 * unchanged.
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
	 * The option-free deleteVolumes. The two later overloads add either one NIVolumeDelete or an
	 * array of them.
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
	 * sArg1 is forwarded to the delegate, but the logging helpers receive only the labels and the
	 * result. The string's text therefore never passes through this class's logging calls.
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
	 * Takes full NIExtentPool objects, not IDs, and forwards the array by reference. The
	 * NIConfigResult[] that comes back is not matched against the input here.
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
	 * Batch modify of logical subsystems. It follows the same by-reference forwarding and array
	 * result as modifyExtentPool above.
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
	 * The option-free modifyVolumeGroup. The overload further down also passes an
	 * NIVolumeGroupOption[] to the delegate.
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
	 * Forwards the NIVolume array and returns one NIConfigResult per entry only if the delegate
	 * builds it that way; this code does not check the count.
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
	 * The single-pool form without a capacity unit. Overloads further down add an
	 * NICapacityUnitOption, take an array of pool IDs, or both.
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
	 * Despite the single-volume name in its log labels, this overload takes an NIVolumeID array
	 * and returns an NIExtentSummaryResult array.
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

		// The explicit casts make both helper calls compile against a parameter typed as
		// NIResult[]. The object passed is still the same array returned to the caller on the last
		// line.
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall,
				(NIResult[]) result);

		// check for null return
		NIServiceUtil.checkForNull((NIResult[]) result);

		// return the result
		return result;
	}

	/**
	 * The single-rank form, returning one NIExtentUsageResult. The array overload just below
	 * returns NIExtentUsageResult[] instead.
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
	 * Array-in, array-out counterpart of the method above. Unlike queryExtentSummary, it hands the
	 * array to the helpers without casting it.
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
	 * Returns an NIQueryLICFeatureKeysResult for the unit. The result object is passed back as
	 * received after logging and the null check.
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
	 * The two int arguments are passed by value, in their declared order, with no range check. A
	 * call with (id, 0, 50) reaches the delegate as exactly (id, 0, 50), and negative or swapped
	 * values are forwarded the same way for the delegate to handle.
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
	 * Keyed by a single LSS ID. The NIQueryVolumeSerialResult returned is the delegate's object,
	 * with no post-processing.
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
	 * Looks up volumes by one rank ID. Overloads further down take rank ID arrays or virtual rank
	 * IDs and call different delegate overloads.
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
	 * Forwards one rank ID and returns one NIConfigResult. It pairs in name with reserveRank just
	 * below, but each is an independent single call with no shared state here.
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
	 * The single-rank reserve. The overload further down takes an array plus an
	 * NIReserveRankOption and returns NIConfigResult[] instead.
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
	 * The option-free unassignRanks. The overload further down adds an NIUnassignRankOption.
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
	 * The single-volume form returning one NIQueryRankExtentsResult. The array overload further
	 * down returns an array of them.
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

	/**
	 * Also forwards an NIDisclaimerInfo. It calls getService() without the this. prefix used
	 * earlier, which resolves to the same method, so overriding getService() still affects this
	 * path.
	 */
	public NIConfigCreatedResult createArray(NIArray nlArray, NIDisclaimerInfo nlDisclaimerInfo) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createArray(NIArray, NIDisclaimerInfo)";
		String essniCall = "NILogicalConfigurationService.createArray(NIArray, NIDisclaimerInfo)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		// The returned reference is used for logging, checking and returning without being
		// reassigned, so all three see one and the same object.
		NIConfigCreatedResult result = getService().createArray(nlArray, nlDisclaimerInfo);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Creates a rank together with the extent pool it is given. Both objects go to the delegate's
	 * two-argument createRank in that order.
	 */
	public NIConfigCreatedResult createRank(NIRank nlRank, NIExtentPool nlExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createRank(NIRank, NIExtentPool)";
		String essniCall = "NILogicalConfigurationService.createRank(NIRank, NIExtentPool)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigCreatedResult result = getService().createRank(nlRank, nlExtentPool);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Passes the rank IDs plus an NIDeleteRankOption. A null option is forwarded rather than being
	 * replaced by the option-free deleteRank.
	 */
	public NIConfigResult[] deleteRank(NIRankID[] nlRankIDs, NIDeleteRankOption nlDeleteRankOption) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteRank(NIRankID[], NIDeleteRankOption)";
		String essniCall = "NILogicalConfigurationService.deleteRank(NIRankID[], NIDeleteRankOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().deleteRank(nlRankIDs, nlDeleteRankOption);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by a single NIVirtualRankID. Overload resolution keeps this distinct from
	 * queryVolumes(NIRankID), since the two parameter types differ.
	 */
	public NIConfigQueryResult queryVolumes(NIVirtualRankID nlVRID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumes(NIVirtualRankID)";
		String essniCall = "NILogicalConfigurationService.queryVolumes(NIVirtualRankID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().queryVolumes(nlVRID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Array form for virtual ranks. The whole request yields one NIConfigQueryResult.
	 */
	public NIConfigQueryResult queryVolumes(NIVirtualRankID[] nlVRIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumes(NIVirtualRankID[])";
		String essniCall = "NILogicalConfigurationService.queryVolumes(NIVirtualRankID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().queryVolumes(nlVRIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Array form for ordinary rank IDs. Like the single-ID version it returns one
	 * NIConfigQueryResult rather than a result per rank.
	 */
	public NIConfigQueryResult queryVolumes(NIRankID[] nlRankIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumes(NIRankID[])";
		String essniCall = "NILogicalConfigurationService.queryVolumes(NIRankID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().queryVolumes(nlRankIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unlike queryVolumes(NIRankID[]), which returns a single query result, this returns an
	 * NIQueryRankVolumesResult array.
	 */
	public NIQueryRankVolumesResult[] queryRankVolumes(NIRankID[] nlRankIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryRankVolumes(NIRankID[])";
		String essniCall = "NILogicalConfigurationService.queryRankVolumes(NIRankID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryRankVolumesResult[] result = getService().queryRankVolumes(nlRankIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch reserve with an option, returning NIConfigResult[]. The single-ID reserveRank above
	 * returns a single NIConfigResult.
	 */
	public NIConfigResult[] reserveRank(NIRankID[] nlRankIDs, NIReserveRankOption nlReserveRankOption) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "reserveRank(NIRankID[], NIReserveRankOption)";
		String essniCall = "NILogicalConfigurationService.reserveRank(NIRankID[], NIReserveRankOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().reserveRank(nlRankIDs, nlReserveRankOption);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds a capacity unit to the single-pool query. The unit is forwarded untouched, and this
	 * class does no conversion of the figures in the result.
	 */
	public NIExtentAvailabilityResult queryExtentAvailability(NIExtentPoolID nlExtentPoolID, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentAvailability(NIExtentPoolID, NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.queryExtentAvailability(NIExtentPoolID, NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentAvailabilityResult result = getService().queryExtentAvailability(nlExtentPoolID, capacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Array-and-unit form, returning an NIExtentAvailabilityResult array. Both arguments pass
	 * through in their declared order.
	 */
	public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] nlExtentPoolID, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentAvailability(NIExtentPoolID[], NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.queryExtentAvailability(NIExtentPoolID[], NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentAvailabilityResult[] result = getService().queryExtentAvailability(nlExtentPoolID, capacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Array form without a unit. No default unit is chosen here; the delegate's one-argument
	 * method is called as is.
	 */
	public NIExtentAvailabilityResult[] queryExtentAvailability(NIExtentPoolID[] nlExtentPoolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentAvailability(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.queryExtentAvailability(NIExtentPoolID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentAvailabilityResult[] result = getService().queryExtentAvailability(nlExtentPoolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The shortest queryExtentDescriptors overload. It forwards only the pool IDs, with no unit
	 * and no outputDetails flag.
	 */
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentDescriptors(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.queryExtentDescriptors(NIExtentPoolID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentDescriptorsResult[] result = getService().queryExtentDescriptors(nlExtentPoolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * outputDetails is a primitive boolean, so it cannot be null. True and false both reach the
	 * delegate exactly as given, after the pool IDs and the unit.
	 */
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs, NICapacityUnitOption nlCapacityUnitOption, boolean outputDetails) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentDescriptors(NIExtentPoolID[], NICapacityUnitOption, boolean)";
		String essniCall = "NILogicalConfigurationService.queryExtentDescriptors(NIExtentPoolID[], NICapacityUnitOption, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentDescriptorsResult[] result = getService().queryExtentDescriptors(nlExtentPoolIDs, nlCapacityUnitOption, outputDetails);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Middle form that gives a unit but no details flag. The delegate's two-argument method
	 * decides how to treat the missing flag.
	 */
	public NIExtentDescriptorsResult[] queryExtentDescriptors(NIExtentPoolID[] nlExtentPoolIDs, NICapacityUnitOption nlCapacityUnitOption) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentDescriptors(NIExtentPoolID[], NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.queryExtentDescriptors(NIExtentPoolID[], NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentDescriptorsResult[] result = getService().queryExtentDescriptors(nlExtentPoolIDs, nlCapacityUnitOption);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds an NIUnassignRankOption to the batch unassign. Results come back as NIConfigResult[]
	 * without being checked against nlRankIDs.
	 */
	public NIConfigResult[] unassignRanks(NIRankID[] nlRankIDs, NIUnassignRankOption nlUnassignRankOption) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "unassignRanks(NIRankID[], NIUnassignRankOption)";
		String essniCall = "NILogicalConfigurationService.unassignRanks(NIRankID[], NIUnassignRankOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().unassignRanks(nlRankIDs, nlUnassignRankOption);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Pairs an LSS ID with an NIVolumeBackupType instead of an NIDeviceType. The two-parameter
	 * getVolumes overloads are told apart at compile time by their second parameter's type.
	 */
	public NIConfigQueryResult getVolumes(NILSSID nlLSSID, NIVolumeBackupType nlVolumeBackupType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getVolumes(NILSSID, NIVolumeBackupType)";
		String essniCall = "NILogicalConfigurationService.getVolumes(NILSSID, NIVolumeBackupType)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getVolumes(nlLSSID, nlVolumeBackupType);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unlike the one-argument queryExtentSummary, this overload passes its result to the helpers
	 * without an NIResult[] cast.
	 */
	public NIExtentSummaryResult[] queryExtentSummary(NIVolumeID[] nlVolumeIDs, NICapacityUnitOption capacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentSummary(NIVolumeID[], NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.queryExtentSummary(NIVolumeID[], NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentSummaryResult[] result = getService().queryExtentSummary(nlVolumeIDs, capacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Sends a parallel array of NIVolumeDelete values alongside the volume IDs. The two arrays'
	 * lengths are not compared here, so a mismatch reaches the delegate as it stands.
	 */
	public NIConfigResult[] deleteVolumes(NIVolumeID[] nlVolumeIDs, NIVolumeDelete[] nlVolumesDelete) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteVolumes(NIVolumeID[], NIVolumeDelete[])";
		String essniCall = "NILogicalConfigurationService.deleteVolumes(NIVolumeID[], NIVolumeDelete[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().deleteVolumes(nlVolumeIDs, nlVolumesDelete);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Same delegate method name as the overload above, but with one NIVolumeDelete instead of an
	 * array. The compiler selects between them by the second argument's type.
	 */
	public NIConfigResult[] deleteVolumes(NIVolumeID[] nlVolumeIDs, NIVolumeDelete nlVolumesDelete) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteVolumes(NIVolumeID[], NIVolumeDelete)";
		String essniCall = "NILogicalConfigurationService.deleteVolumes(NIVolumeID[], NIVolumeDelete)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().deleteVolumes(nlVolumeIDs, nlVolumesDelete);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Takes volume group IDs and returns an NIQueryVolumeTritonStatusResult array. The array is
	 * passed back as received.
	 */
	public NIQueryVolumeTritonStatusResult[] queryVolumesWithTritonStatus(NIVolumeGroupID[] nlVolumeGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumesWithTritonStatus(NIVolumeGroupID[])";
		String essniCall = "NILogicalConfigurationService.queryVolumesWithTritonStatus(NIVolumeGroupID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolumeTritonStatusResult[] result = getService().queryVolumesWithTritonStatus(nlVolumeGroupIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Forwards the group and its option array together. An empty or null option array is not
	 * converted to the option-free modifyVolumeGroup call.
	 */
	public NIConfigResult modifyVolumeGroup(NIVolumeGroup nlVolumeGroup, NIVolumeGroupOption[] nlVolumeGroupOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifyVolumeGroup(NIVolumeGroup, NIVolumeGroupOption[])";
		String essniCall = "NILogicalConfigurationService.modifyVolumeGroup(NIVolumeGroup, NIVolumeGroupOption[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().modifyVolumeGroup(nlVolumeGroup, nlVolumeGroupOptions);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Single-unit query whose result type is NIQueryLocalDAREncryptionEnablementResult. The same
	 * before, call, after, check sequence applies.
	 */
	public NIQueryLocalDAREncryptionEnablementResult queryLocalDAREncryptionEnablement(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryLocalDAREncryptionEnablement(NIESSID)";
		String essniCall = "NILogicalConfigurationService.queryLocalDAREncryptionEnablement(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryLocalDAREncryptionEnablementResult result = getService().queryLocalDAREncryptionEnablement(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch query by volume IDs that returns one NIQueryVolumeHostAccessResult array for the whole
	 * request.
	 */
	public NIQueryVolumeHostAccessResult[] queryVolumeHostAccessInfo(NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumeHostAccessInfo(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.queryVolumeHostAccessInfo(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolumeHostAccessResult[] result = getService().queryVolumeHostAccessInfo(volumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Array form of queryRankExtents. Its log labels spell the parameter type correctly, which
	 * matters only to anyone searching logs for this call.
	 */
	public NIQueryRankExtentsResult[] queryRankExtents(NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryRankExtents(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.queryRankExtents(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryRankExtentsResult[] result = getService().queryRankExtents(volumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * List form of queryVolumeHARD. The range overload just below reaches a different delegate
	 * method.
	 */
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID[] volumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumeHARD(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.queryVolumeHARD(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolumeHARDResult[] result = getService().queryVolumeHARD(volumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The start and end IDs are forwarded in the order given and never compared. A call with end
	 * before start reaches the delegate unchanged.
	 */
	public NIQueryVolumeHARDResult[] queryVolumeHARD(NIVolumeID startVolumeID, NIVolumeID endVolumeID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolumeHARD(NIVolumeID, NIVolumeID)";
		String essniCall = "NILogicalConfigurationService.queryVolumeHARD(NIVolumeID, NIVolumeID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolumeHARDResult[] result = getService().queryVolumeHARD(startVolumeID, endVolumeID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Forwards the NIVolumeHARDData array by reference and returns the delegate's NIConfigResult[]
	 * as is.
	 */
	public NIConfigResult[] applyVolumeHARD(NIVolumeHARDData[] volumeHARDData) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "applyVolumeHARD(NIVolumeHARDData[])";
		String essniCall = "NILogicalConfigurationService.applyVolumeHARD(NIVolumeHARDData[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().applyVolumeHARD(volumeHARDData);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch create for aux volumes, returning NIConfigCreatedResult[]. It mirrors createVolumes
	 * but calls createAuxVolumes on the delegate.
	 */
	public NIConfigCreatedResult[] createAuxVolumes(NIAuxVolume[] nlAuxVolumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createAuxVolumes(NIAuxVolume[])";
		String essniCall = "NILogicalConfigurationService.createAuxVolumes(NIAuxVolume[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigCreatedResult[] result = getService().createAuxVolumes(nlAuxVolumes);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Deletes by NIAuxVolumeID, a different ID type from NIVolumeID, so these IDs cannot be passed
	 * to deleteVolumes by mistake.
	 */
	public NIConfigResult[] deleteAuxVolumes(NIAuxVolumeID[] nlAuxVolumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteAuxVolumes(NIAuxVolumeID[])";
		String essniCall = "NILogicalConfigurationService.deleteAuxVolumes(NIAuxVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().deleteAuxVolumes(nlAuxVolumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-wide listing of aux volumes. The overloads below narrow by extent pool or by aux volume
	 * ID.
	 */
	public NIConfigQueryResult getAuxVolumes(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getAuxVolumes(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getAuxVolumes(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getAuxVolumes(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by extent pool IDs, returning one NIConfigQueryResult for all the pools given.
	 */
	public NIConfigQueryResult getAuxVolumes(NIExtentPoolID[] nlExtentPoolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getAuxVolumes(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.getAuxVolumes(NIExtentPoolID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getAuxVolumes(nlExtentPoolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by explicit aux volume IDs. Overload resolution separates this from the extent pool
	 * form by the array's element type.
	 */
	public NIConfigQueryResult getAuxVolumes(NIAuxVolumeID[] nlAuxVolumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getAuxVolumes(NIAuxVolumeID[])";
		String essniCall = "NILogicalConfigurationService.getAuxVolumes(NIAuxVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getAuxVolumes(nlAuxVolumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch modify of aux volumes, with the same by-reference forwarding as modifyVolumes.
	 */
	public NIConfigResult[] modifyAuxVolumes(NIAuxVolume[] nlAuxVolumes) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifyAuxVolumes(NIAuxVolume[])";
		String essniCall = "NILogicalConfigurationService.modifyAuxVolumes(NIAuxVolume[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().modifyAuxVolumes(nlAuxVolumes);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Looks up virtual ranks by ID array and returns one query result.
	 */
	public NIConfigQueryResult getVirtualRanks(NIVirtualRankID[] nlVRIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getVirtualRanks(NIVirtualRankID[])";
		String essniCall = "NILogicalConfigurationService.getVirtualRanks(NIVirtualRankID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getVirtualRanks(nlVRIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-wide listing of virtual ranks, the NIESSID counterpart of the method above.
	 */
	public NIConfigQueryResult getVirtualRanks(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getVirtualRanks(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getVirtualRanks(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getVirtualRanks(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Takes one NIRankID, like queryVolumes(NIRankID), but calls the delegate's queryAuxVolumes.
	 */
	public NIConfigQueryResult queryAuxVolumes(NIRankID nlRankID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryAuxVolumes(NIRankID)";
		String essniCall = "NILogicalConfigurationService.queryAuxVolumes(NIRankID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().queryAuxVolumes(nlRankID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Despite the parameter name nlVolumeID, this takes an NIAuxVolumeID and returns a single
	 * NIQueryRankExtentsAuxVolResult.
	 */
	public NIQueryRankExtentsAuxVolResult queryRankExtentsAuxVol(NIAuxVolumeID nlVolumeID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryRankExtentsAuxVol(NIAuxVolumeID)";
		String essniCall = "NILogicalConfigurationService.queryRankExtentsAuxVol(NIAuxVolumeID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryRankExtentsAuxVolResult result = getService().queryRankExtentsAuxVol(nlVolumeID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Aux-volume counterpart of queryExtentSummary. It passes its array result to the helpers
	 * without a cast.
	 */
	public NIExtentSummaryAuxVolResult[] queryExtentSummaryAuxVol(NIAuxVolumeID[] nlAuxVolumeID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentSummaryAuxVol(NIAuxVolumeID[])";
		String essniCall = "NILogicalConfigurationService.queryExtentSummaryAuxVol(NIAuxVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentSummaryAuxVolResult[] result = getService().queryExtentSummaryAuxVol(nlAuxVolumeID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by virtual rank IDs and returning an NIExtentUsageVRResult array, the virtual-rank
	 * counterpart of queryExtentUsage(NIRankID[]).
	 */
	public NIExtentUsageVRResult[] queryExtentUsageVR(NIVirtualRankID[] nlVrids) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentUsageVR(NIVirtualRankID[])";
		String essniCall = "NILogicalConfigurationService.queryExtentUsageVR(NIVirtualRankID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIExtentUsageVRResult[] result = getService().queryExtentUsageVR(nlVrids);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds a capacity unit to the space-efficient volume query. Both arguments are forwarded in
	 * their declared order.
	 */
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] nlVolIDs, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "querySpaceEfficientVolume(NIVolumeID[], NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.querySpaceEfficientVolume(NIVolumeID[], NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQuerySpaceEfficientVolumeResult[] result = getService().querySpaceEfficientVolume(nlVolIDs, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-less form. It calls the delegate's one-argument method rather than supplying a default
	 * unit.
	 */
	public NIQuerySpaceEfficientVolumeResult[] querySpaceEfficientVolume(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "querySpaceEfficientVolume(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.querySpaceEfficientVolume(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQuerySpaceEfficientVolumeResult[] result = getService().querySpaceEfficientVolume(nlVolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * A separate delegate method from querySpaceEfficientVolume with the same argument and result
	 * types. This wrapper treats the two identically, and any difference in behaviour lies in the
	 * delegate.
	 */
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "syncQuerySpaceEfficientVolume(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.syncQuerySpaceEfficientVolume(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQuerySpaceEfficientVolumeResult[] result = getService().syncQuerySpaceEfficientVolume(nlVolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds the capacity unit to the sync variant. It returns the same
	 * NIQuerySpaceEfficientVolumeResult array type as the other three forms.
	 */
	public NIQuerySpaceEfficientVolumeResult[] syncQuerySpaceEfficientVolume(NIVolumeID[] nlVolIDs, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "syncQuerySpaceEfficientVolume(NIVolumeID[], NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.syncQuerySpaceEfficientVolume(NIVolumeID[], NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQuerySpaceEfficientVolumeResult[] result = getService().syncQuerySpaceEfficientVolume(nlVolIDs, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-wide repository query. Even though the key is one NIESSID, the result is an
	 * NIQueryExtentPoolRepositoryResult array.
	 */
	public NIQueryExtentPoolRepositoryResult[] queryExtentPoolRepository(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentPoolRepository(NIESSID)";
		String essniCall = "NILogicalConfigurationService.queryExtentPoolRepository(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryExtentPoolRepositoryResult[] result = getService().queryExtentPoolRepository(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Pool-ID array plus capacity unit. The parameter name is singular, but it is an array and is
	 * forwarded whole.
	 */
	public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] nlExtentPoolID, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentPoolRepositoryAlloc(NIExtentPoolID[], NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.queryExtentPoolRepositoryAlloc(NIExtentPoolID[], NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryExtentPoolRepositoryAllocResult[] result = getService().queryExtentPoolRepositoryAlloc(nlExtentPoolID, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-less form of the repository allocation query, calling the delegate's one-argument
	 * method.
	 */
	public NIQueryExtentPoolRepositoryAllocResult[] queryExtentPoolRepositoryAlloc(NIExtentPoolID[] nlExtentPoolID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryExtentPoolRepositoryAlloc(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.queryExtentPoolRepositoryAlloc(NIExtentPoolID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryExtentPoolRepositoryAllocResult[] result = getService().queryExtentPoolRepositoryAlloc(nlExtentPoolID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The option-free releaseAllocatedSpace, returning NIConfigResult[] for the volume IDs given.
	 */
	public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "releaseAllocatedSpace(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.releaseAllocatedSpace(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().releaseAllocatedSpace(nlVolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds an NIVolReleaseSpaceOption array alongside the volume IDs. Their lengths are not
	 * compared before the call.
	 */
	public NIConfigResult[] releaseAllocatedSpace(NIVolumeID[] nlVolIDs, NIVolReleaseSpaceOption[] nlVolReleaseSpaceOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "releaseAllocatedSpace(NIVolumeID[], NIVolReleaseSpaceOption[])";
		String essniCall = "NILogicalConfigurationService.releaseAllocatedSpace(NIVolumeID[], NIVolReleaseSpaceOption[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().releaseAllocatedSpace(nlVolIDs, nlVolReleaseSpaceOptions);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Range form. start and end go to the delegate in that order, and an inverted range is not
	 * detected here.
	 */
	public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID start, NIVolumeID end) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolInitStatus(NIVolumeID, NIVolumeID)";
		String essniCall = "NILogicalConfigurationService.queryVolInitStatus(NIVolumeID, NIVolumeID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolInitStatus[] result = getService().queryVolInitStatus(start, end);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * List form of queryVolInitStatus. The result type name has no Result suffix, but it is logged
	 * and null-checked like the others.
	 */
	public NIQueryVolInitStatus[] queryVolInitStatus(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolInitStatus(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.queryVolInitStatus(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolInitStatus[] result = getService().queryVolInitStatus(nlVolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by one LSS ID, returning an NIQueryVolSfStatusResult array. resetVolSoftFenceStatus
	 * below takes volume IDs instead.
	 */
	public NIQueryVolSfStatusResult[] queryVolSoftFenceStatus(NILSSID nlLssID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryVolSoftFenceStatus(NILSSID)";
		String essniCall = "NILogicalConfigurationService.queryVolSoftFenceStatus(NILSSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolSfStatusResult[] result = getService().queryVolSoftFenceStatus(nlLssID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Takes volume IDs, not the LSS ID used by the query above. A caller going from query to reset
	 * must map between the two keys itself.
	 */
	public NIConfigResult[] resetVolSoftFenceStatus(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "resetVolSoftFenceStatus(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.resetVolSoftFenceStatus(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().resetVolSoftFenceStatus(nlVolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Returns the same NIQueryVolSfStatusResult array type as queryVolSoftFenceStatus, but calls
	 * queryStorageControllerStatus on the delegate.
	 */
	public NIQueryVolSfStatusResult[] queryStorageControllerStatus(NILSSID nlLssID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryStorageControllerStatus(NILSSID)";
		String essniCall = "NILogicalConfigurationService.queryStorageControllerStatus(NILSSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryVolSfStatusResult[] result = getService().queryStorageControllerStatus(nlLssID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Volume-ID-keyed reset that reaches resetVolSPIDFenceStatus, separate from
	 * resetVolSoftFenceStatus above. The two share a signature and result type.
	 */
	public NIConfigResult[] resetVolSPIDFenceStatus(NIVolumeID[] nlVolIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "resetVolSPIDFenceStatus(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.resetVolSPIDFenceStatus(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().resetVolSPIDFenceStatus(nlVolIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * volCapacity is a primitive long forwarded by value. A call with (type, pool, 100L) reaches
	 * the delegate as exactly those three values, with no unit conversion or bounds check here.
	 */
	public NIAuxVolumeCapacityResult queryAuxVolumeCapacity(NIAuxVolumeType nlVolType, NIExtentPoolID nlExtentPoolID, long volCapacity) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "queryAuxVolumeCapacity(NIAuxVolumeType, NIExtentPoolID, long)";
		String essniCall = "NILogicalConfigurationService.queryAuxVolumeCapacity(NIAuxVolumeType, NIExtentPoolID, long)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIAuxVolumeCapacityResult result = getService().queryAuxVolumeCapacity(nlVolType, nlExtentPoolID, volCapacity);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Forwards the LSS IDs and the filter and returns an NIFilteredQueryResult. The filter object
	 * is passed by reference, not applied locally.
	 */
	public NIFilteredQueryResult filterQueryVolumes(NILSSID[] queryLSSIDs, NIFilter nlFilters) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "filterQueryVolumes(NILSSID[], NIFilter)";
		String essniCall = "NILogicalConfigurationService.filterQueryVolumes(NILSSID[], NIFilter)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIFilteredQueryResult result = getService().filterQueryVolumes(queryLSSIDs, nlFilters);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds a volume group ID to the filtered query. A null group ID is forwarded, not turned into
	 * the two-argument call.
	 */
	public NIFilteredQueryResult filterQueryVolumes(NILSSID[] queryLSSIDs, NIFilter nlFilters, NIVolumeGroupID volumeGroupID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "filterQueryVolumes(NILSSID[], NIFilter, NIVolumeGroupID)";
		String essniCall = "NILogicalConfigurationService.filterQueryVolumes(NILSSID[], NIFilter, NIVolumeGroupID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIFilteredQueryResult result = getService().filterQueryVolumes(queryLSSIDs, nlFilters, volumeGroupID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The two long values are forwarded in declared order. For (pool, 500L, 20L) the delegate
	 * receives newCapacity 500 and capacityDelta 20; nothing here checks whether the two are
	 * consistent. The result is typed only as NIResult.
	 */
	public NIResult validateAuxVolumeCapacities(NIExtentPoolID nlExtentPoolID, long newCapacity, long capacityDelta) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "validateAuxVolumeCapacities(NIExtentPoolID, long, long)";
		String essniCall = "NILogicalConfigurationService.validateAuxVolumeCapacities(NIExtentPoolID, long, long)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIResult result = getService().validateAuxVolumeCapacities(nlExtentPoolID, newCapacity, capacityDelta);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Calls the delegate's getEncryptionGroupsAll, which is a different method from
	 * getEncryptionGroups(NIESSID) further down even though both take an NIESSID.
	 */
	public NIQueryEncryptionGroupsResult getEncryptionGroupsAll(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getEncryptionGroupsAll(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getEncryptionGroupsAll(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryEncryptionGroupsResult result = getService().getEncryptionGroupsAll(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The boolean is a primitive passed as given. Omitting it means calling the one-argument
	 * overload below, which reaches a different delegate method.
	 */
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] nlEncryptionGroupIDs, boolean flag) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getEncryptionGroups(NIEncryptionGroupID[], boolean)";
		String essniCall = "NILogicalConfigurationService.getEncryptionGroups(NIEncryptionGroupID[], boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryEncryptionGroupsResult result = getService().getEncryptionGroups(nlEncryptionGroupIDs, flag);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * ID-array form without the flag. The result is one NIQueryEncryptionGroupsResult for all the
	 * IDs.
	 */
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIEncryptionGroupID[] nlEncryptionGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getEncryptionGroups(NIEncryptionGroupID[])";
		String essniCall = "NILogicalConfigurationService.getEncryptionGroups(NIEncryptionGroupID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryEncryptionGroupsResult result = getService().getEncryptionGroups(nlEncryptionGroupIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * ESSID form of getEncryptionGroups. It shares its result type with getEncryptionGroupsAll
	 * above, but forwards to a separate delegate method.
	 */
	public NIQueryEncryptionGroupsResult getEncryptionGroups(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getEncryptionGroups(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getEncryptionGroups(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIQueryEncryptionGroupsResult result = getService().getEncryptionGroups(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Creates from one NIEncryptionGroup. It returns an NIConfigResult, not the
	 * NIConfigCreatedResult used by most other create methods in this class.
	 */
	public NIConfigResult createEncryptionGroup(NIEncryptionGroup nlEncryptionGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createEncryptionGroup(NIEncryptionGroup)";
		String essniCall = "NILogicalConfigurationService.createEncryptionGroup(NIEncryptionGroup)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().createEncryptionGroup(nlEncryptionGroup);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds an NIEncryptionGroupOption array. A null array is forwarded rather than redirected to
	 * the one-argument create.
	 */
	public NIConfigResult createEncryptionGroup(NIEncryptionGroup nlEncryptionGroup, NIEncryptionGroupOption[] nlEncryptionGroupOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createEncryptionGroup(NIEncryptionGroup, NIEncryptionGroupOption[])";
		String essniCall = "NILogicalConfigurationService.createEncryptionGroup(NIEncryptionGroup, NIEncryptionGroupOption[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().createEncryptionGroup(nlEncryptionGroup, nlEncryptionGroupOptions);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * force is a primitive boolean forwarded after the ID. Passing false still uses this overload,
	 * not the ID-only one below.
	 */
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteEncryptionGroup(NIEncryptionGroupID, boolean)";
		String essniCall = "NILogicalConfigurationService.deleteEncryptionGroup(NIEncryptionGroupID, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().deleteEncryptionGroup(nlEncryptionGroupID, force);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * ID-only delete. Of the four deleteEncryptionGroup overloads, this one forwards the fewest
	 * arguments.
	 */
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteEncryptionGroup(NIEncryptionGroupID)";
		String essniCall = "NILogicalConfigurationService.deleteEncryptionGroup(NIEncryptionGroupID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().deleteEncryptionGroup(nlEncryptionGroupID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Carries the ID, an option array and the force flag, in that order.
	 */
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, NIEncryptionGroupOption[] nlEncryptionGroupOptions, boolean force) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteEncryptionGroup(NIEncryptionGroupID, NIEncryptionGroupOption[], boolean)";
		String essniCall = "NILogicalConfigurationService.deleteEncryptionGroup(NIEncryptionGroupID, NIEncryptionGroupOption[], boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().deleteEncryptionGroup(nlEncryptionGroupID, nlEncryptionGroupOptions, force);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Option array without force. Each of the four delete overloads reaches the matching delegate
	 * overload, with no defaults filled in by this class.
	 */
	public NIConfigResult deleteEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, NIEncryptionGroupOption[] nlEncryptionGroupOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteEncryptionGroup(NIEncryptionGroupID, NIEncryptionGroupOption[])";
		String essniCall = "NILogicalConfigurationService.deleteEncryptionGroup(NIEncryptionGroupID, NIEncryptionGroupOption[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().deleteEncryptionGroup(nlEncryptionGroupID, nlEncryptionGroupOptions);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Forwards the new name and description strings unchanged. Nothing here rejects or trims an
	 * empty name.
	 */
	public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "relabelEncryptionGroup(NIEncryptionGroupID, String, String)";
		String essniCall = "NILogicalConfigurationService.relabelEncryptionGroup(NIEncryptionGroupID, String, String)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().relabelEncryptionGroup(nlEncryptionGroupID, newName, newDescription);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds options after the two strings. The argument order must match the delegate's signature
	 * exactly, because the two Strings cannot be told apart by type.
	 */
	public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription, NIEncryptionGroupOption[] nlEncryptionGroupOptions) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "relabelEncryptionGroup(NIEncryptionGroupID, String, String, NIEncryptionGroupOption[])";
		String essniCall = "NILogicalConfigurationService.relabelEncryptionGroup(NIEncryptionGroupID, String, String, NIEncryptionGroupOption[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().relabelEncryptionGroup(nlEncryptionGroupID, newName, newDescription, nlEncryptionGroupOptions);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * The fullest relabel form, adding an NIEncyptionGroupCertType after the options. The type
	 * name is spelled as imported, and all five arguments pass through in order.
	 */
	public NIConfigResult relabelEncryptionGroup(NIEncryptionGroupID nlEncryptionGroupID, String newName, String newDescription, NIEncryptionGroupOption[] nlEncryptionGroupOptions, NIEncyptionGroupCertType nlEncryptionGroupCertType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "relabelEncryptionGroup(NIEncryptionGroupID, String, String, NIEncryptionGroupOption[], NIEncyptionGroupCertType)";
		String essniCall = "NILogicalConfigurationService.relabelEncryptionGroup(NIEncryptionGroupID, String, String, NIEncryptionGroupOption[], NIEncyptionGroupCertType)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().relabelEncryptionGroup(nlEncryptionGroupID, newName, newDescription, nlEncryptionGroupOptions, nlEncryptionGroupCertType);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Changes only the name. Unlike relabelEncryptionGroup, it passes no description.
	 */
	public NIConfigResult modifyEncryptionGroupName(NIEncryptionGroupID nlEncryptionGroupID, String newName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifyEncryptionGroupName(NIEncryptionGroupID, String)";
		String essniCall = "NILogicalConfigurationService.modifyEncryptionGroupName(NIEncryptionGroupID, String)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().modifyEncryptionGroupName(nlEncryptionGroupID, newName);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * rankGroup is a primitive int passed by value. A call with (id, true, 1) reaches the delegate
	 * as (id, true, 1) with no range check.
	 */
	public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, int rankGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIESSID, boolean, int)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIESSID, boolean, int)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlESSID, outputDetails, rankGroup);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds a capacity unit after rankGroup. The position of each argument matches the delegate's
	 * four-argument overload.
	 */
	public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, int rankGroup, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIESSID, boolean, int, NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIESSID, boolean, int, NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlESSID, outputDetails, rankGroup, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Shortest ESSID form of getSefcStorage, without rankGroup or a unit.
	 */
	public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIESSID, boolean)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIESSID, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlESSID, outputDetails);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * ESSID form with a unit but no rankGroup. Its third parameter is an object type, so it does
	 * not clash with the int overload.
	 */
	public NIConfigQueryResult getSefcStorage(NIESSID nlESSID, boolean outputDetails, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIESSID, boolean, NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIESSID, boolean, NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlESSID, outputDetails, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Switches the key from a unit to extent pool IDs. The EP-array forms mirror the four ESSID
	 * forms above.
	 */
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIExtentPoolID[], boolean)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIExtentPoolID[], boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlEpID, outputDetails);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Extent-pool form with rankGroup forwarded by value.
	 */
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, int rankGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIExtentPoolID[], boolean, int)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIExtentPoolID[], boolean, int)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlEpID, outputDetails, rankGroup);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Extent-pool form with a unit instead of rankGroup.
	 */
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIExtentPoolID[], boolean, NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIExtentPoolID[], boolean, NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlEpID, outputDetails, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Extent-pool form with both rankGroup and unit, forwarded in that order.
	 */
	public NIConfigQueryResult getSefcStorage(NIExtentPoolID[] nlEpID, boolean outputDetails, int rankGroup, NICapacityUnitOption nlCapacityUnit) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getSefcStorage(NIExtentPoolID[], boolean, int, NICapacityUnitOption)";
		String essniCall = "NILogicalConfigurationService.getSefcStorage(NIExtentPoolID[], boolean, int, NICapacityUnitOption)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getSefcStorage(nlEpID, outputDetails, rankGroup, nlCapacityUnit);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch create returning NISefcStorageConfigResult[]. The input array is passed by reference,
	 * so the caller sees any changes the delegate makes to its elements.
	 */
	public NISefcStorageConfigResult[] createSefcStorage(NISefcStorage[] nlSefcStorage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createSefcStorage(NISefcStorage[])";
		String essniCall = "NILogicalConfigurationService.createSefcStorage(NISefcStorage[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NISefcStorageConfigResult[] result = getService().createSefcStorage(nlSefcStorage);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Same argument and result types as createSefcStorage but a different delegate method. This
	 * wrapper handles the two identically.
	 */
	public NISefcStorageConfigResult[] createSefcStorageWithReptype(NISefcStorage[] nlSefcStorage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createSefcStorageWithReptype(NISefcStorage[])";
		String essniCall = "NILogicalConfigurationService.createSefcStorageWithReptype(NISefcStorage[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NISefcStorageConfigResult[] result = getService().createSefcStorageWithReptype(nlSefcStorage);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Deletes by extent pool IDs. The overload below deletes by NISefcStorage objects, and the
	 * compiler selects by element type.
	 */
	public NISefcStorageConfigResult[] deleteSefcStorage(NIExtentPoolID[] nlEpID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteSefcStorage(NIExtentPoolID[])";
		String essniCall = "NILogicalConfigurationService.deleteSefcStorage(NIExtentPoolID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NISefcStorageConfigResult[] result = getService().deleteSefcStorage(nlEpID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Object-based delete, returning the same result array type as the ID-based delete above.
	 */
	public NISefcStorageConfigResult[] deleteSefcStorage(NISefcStorage[] nlSefcStorage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteSefcStorage(NISefcStorage[])";
		String essniCall = "NILogicalConfigurationService.deleteSefcStorage(NISefcStorage[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NISefcStorageConfigResult[] result = getService().deleteSefcStorage(nlSefcStorage);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch modify with the same forwarding and result type as createSefcStorage.
	 */
	public NISefcStorageConfigResult[] modifySefcStorage(NISefcStorage[] nlSefcStorage) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifySefcStorage(NISefcStorage[])";
		String essniCall = "NILogicalConfigurationService.modifySefcStorage(NISefcStorage[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NISefcStorageConfigResult[] result = getService().modifySefcStorage(nlSefcStorage);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Both arguments are NIExtentPoolID, so the compiler cannot catch them being swapped. The
	 * source ID must come first and the target second, and they are forwarded in exactly that
	 * order.
	 */
	public NIConfigResult mergeExtentPool(NIExtentPoolID nlSourceEPID, NIExtentPoolID nlTargetEPID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "mergeExtentPool(NIExtentPoolID, NIExtentPoolID)";
		String essniCall = "NILogicalConfigurationService.mergeExtentPool(NIExtentPoolID, NIExtentPoolID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().mergeExtentPool(nlSourceEPID, nlTargetEPID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by performance group IDs, returning one NIConfigQueryResult.
	 */
	public NIConfigQueryResult getPerformanceGroups(NIPerformanceGroupID[] nlPerformanceGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getPerformanceGroups(NIPerformanceGroupID[])";
		String essniCall = "NILogicalConfigurationService.getPerformanceGroups(NIPerformanceGroupID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getPerformanceGroups(nlPerformanceGroupIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-wide form of getPerformanceGroups.
	 */
	public NIConfigQueryResult getPerformanceGroups(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getPerformanceGroups(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getPerformanceGroups(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getPerformanceGroups(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Forwards volume IDs and returns NIConfigResult[]. This wrapper keeps no record of which
	 * volumes were paused, so a later resumeMigration has to be given the IDs again.
	 */
	public NIConfigResult[] pauseMigration(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "pauseMigration(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.pauseMigration(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().pauseMigration(nlVolumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Takes the same NIVolumeID array shape as pauseMigration. Nothing here ties the two calls
	 * together or checks the order in which they are made.
	 */
	public NIConfigResult[] resumeMigration(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "resumeMigration(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.resumeMigration(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().resumeMigration(nlVolumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Third of the migration calls, with the same argument and result types. The outcome for each
	 * volume comes only from the delegate's result array.
	 */
	public NIConfigResult[] cancelMigration(NIVolumeID[] nlVolumeIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "cancelMigration(NIVolumeID[])";
		String essniCall = "NILogicalConfigurationService.cancelMigration(NIVolumeID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().cancelMigration(nlVolumeIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Keyed by resource group IDs, returning one query result.
	 */
	public NIConfigQueryResult getResourceGroups(NIResourceGroupID[] nlResourceGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getResourceGroups(NIResourceGroupID[])";
		String essniCall = "NILogicalConfigurationService.getResourceGroups(NIResourceGroupID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getResourceGroups(nlResourceGroupIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-wide form of getResourceGroups.
	 */
	public NIConfigQueryResult getResourceGroups(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getResourceGroups(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getResourceGroups(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().getResourceGroups(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Single create returning NIConfigCreatedResult, like createVolumeGroup and unlike
	 * createEncryptionGroup.
	 */
	public NIConfigCreatedResult createResourceGroup(NIResourceGroup nlResourceGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "createResourceGroup(NIResourceGroup)";
		String essniCall = "NILogicalConfigurationService.createResourceGroup(NIResourceGroup)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigCreatedResult result = getService().createResourceGroup(nlResourceGroup);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Batch delete by resource group IDs, returning NIConfigResult[].
	 */
	public NIConfigResult[] deleteResourceGroups(NIResourceGroupID[] nlResourceGroupIDs) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "deleteResourceGroups(NIResourceGroupID[])";
		String essniCall = "NILogicalConfigurationService.deleteResourceGroups(NIResourceGroupID[])";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult[] result = getService().deleteResourceGroups(nlResourceGroupIDs);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Modifies one group and returns one NIConfigResult. Unlike the batch deletes, it takes a
	 * single object.
	 */
	public NIConfigResult modifyResourceGroup(NIResourceGroup nlResourceGroup) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "modifyResourceGroup(NIResourceGroup)";
		String essniCall = "NILogicalConfigurationService.modifyResourceGroup(NIResourceGroup)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigResult result = getService().modifyResourceGroup(nlResourceGroup);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Returns a plain NIResult for one encryption group ID. This class adds no handling of that
	 * result beyond the shared logging and null check.
	 */
	public NIResult testKeyRetrieval(NIEncryptionGroupID nlEncryptionGroupID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "testKeyRetrieval(NIEncryptionGroupID)";
		String essniCall = "NILogicalConfigurationService.testKeyRetrieval(NIEncryptionGroupID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIResult result = getService().testKeyRetrieval(nlEncryptionGroupID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * pcksPassword is forwarded to the delegate, but the logging helpers receive only the labels
	 * and the result, so the password text never passes through this class's logging calls.
	 */
	public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID nlEncryptionGroupID, String pcksPassword, boolean inputCSR) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "exportCertificate(NIEncryptionGroupID, String, boolean)";
		String essniCall = "NILogicalConfigurationService.exportCertificate(NIEncryptionGroupID, String, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIDeviceCertificateResult result = getService().exportCertificate(nlEncryptionGroupID, pcksPassword, inputCSR);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Adds csrata between the password and the boolean. Both Strings must be passed in the
	 * declared order, since the compiler cannot tell them apart.
	 */
	public NIDeviceCertificateResult exportCertificate(NIEncryptionGroupID nlEncryptionGroupID, String pcksPassword, String csrata, boolean inputCSR) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "exportCertificate(NIEncryptionGroupID, String, String, boolean)";
		String essniCall = "NILogicalConfigurationService.exportCertificate(NIEncryptionGroupID, String, String, boolean)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIDeviceCertificateResult result = getService().exportCertificate(nlEncryptionGroupID, pcksPassword, csrata, inputCSR);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Returns a plain NIResult for the unit. It shares the query shape of the capability calls
	 * below but has its own delegate method.
	 */
	public NIResult supportTSE(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "supportTSE(NIESSID)";
		String essniCall = "NILogicalConfigurationService.supportTSE(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIResult result = getService().supportTSE(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unlike supportTSE and allowTurnOnETSpaceReservation, this returns an NIConfigQueryResult
	 * rather than an NIResult, so the helpers must accept both types.
	 */
	public NIConfigQueryResult supportRAID5LE1TB(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "supportRAID5LE1TB(NIESSID)";
		String essniCall = "NILogicalConfigurationService.supportRAID5LE1TB(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIConfigQueryResult result = getService().supportRAID5LE1TB(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Unit-keyed call returning an NIResult. The log, call, log, check order is the same as in
	 * every other method here.
	 */
	public NIResult allowTurnOnETSpaceReservation(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "allowTurnOnETSpaceReservation(NIESSID)";
		String essniCall = "NILogicalConfigurationService.allowTurnOnETSpaceReservation(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NIResult result = getService().allowTurnOnETSpaceReservation(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}

	/**
	 * Returns an NISystemCapacityConfigResult, the one result type in this class imported from the
	 * performance results package. It passes through the same logging and null check as the rest.
	 */
	public NISystemCapacityConfigResult getCapacityState(NIESSID nlESSID) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException {
		String methodName = "getCapacityState(NIESSID)";
		String essniCall = "NILogicalConfigurationService.getCapacityState(NIESSID)";
		NIServiceUtil.logEssniCallBefore(this, methodName, essniCall);
		NISystemCapacityConfigResult result = getService().getCapacityState(nlESSID);
		NIServiceUtil.logEssniCallAfter(this, methodName, essniCall, result);
		NIServiceUtil.checkForNull(result);
		return result;
	}
}
