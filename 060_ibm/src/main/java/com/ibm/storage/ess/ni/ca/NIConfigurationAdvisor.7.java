package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * Entry class for the configuration advisors. Each public method checks its object parameters for
 * null, logs them, then builds a fresh helper bound to this advisor and delegates to it. No helper
 * is kept between calls. A null argument is reported as NIParameterInvalidCAException carrying the
 * null value and the text "Null Parameter".
 */
public class NIConfigurationAdvisor {
	/**
	 * The domain service reference.
	 */
	private NIDomainService domainService = null;

	// *************************************************************************************************************
	// Extent Pool CAs
	// *************************************************************************************************************
	/**
	 * Get list of expressly updated extent pools, given a list of existing extent
	 * pools and a list of existing volumes.
	 * 
	 * @param extentPools
	 *            The extent pools that exist.
	 * @param volumes
	 *            The volumes that exist.
	 * 
	 * @return The List of expressly updated extent pools.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 */
	public List getExpressUpdatedExtentPools(NIExtentPoolData[] extentPools, NIVolume[] volumes)
			throws NIParameterInvalidCAException {

		// The null check runs before the enter trace, so a rejected call leaves no trace at all.
		// Only the pool array is checked: an empty array passes, and volumes goes to the helper as
		// given, null included.
		if (extentPools == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIExtentPoolData[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			// The exception is given the rejected value itself, which here is always null.
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}

		logger.enter("NIConfigurationAdvisor", "getExpressUpdatedExtentPools(NIExtentPoolData[], NIVolume[])");

		NIConfigurationAdvisorExpressOpenSystemVolumes openSystem = new NIConfigurationAdvisorExpressOpenSystemVolumes(
				this);

		// The helper's list is returned to the caller as it is; its size is only logged.
		List updatedExtentPools = openSystem.getExpressUpdatedExtentPools(extentPools, volumes);

		StringBuffer sb = new StringBuffer();
		// The helper must return a list; a null result would throw NullPointerException here,
		// before the exit trace.
		int size = updatedExtentPools.size();
		sb.append("getExpressUpdatedExtentPools(NIExtentPoolData[], NIVolume[]) return value: " + size + " pools");
		logger.debug_general(sb.toString());

		logger.exit("NIConfigurationAdvisor", "getExpressUpdatedExtentPools(NIExtentPoolData[], NIVolume[])");

		return updatedExtentPools;
	}

	/**
	 * Get list of expressly updated extent pools, given an array of existing
	 * extent pools, an array of LCUs, the number of base volumes to be added and
	 * the NICKDVolumeType of the volumes that will be added.
	 * 
	 * @param extentPools
	 *            An array of existing extent pools.
	 * @param lcus
	 *            An array of LCUs.
	 * @param volCount
	 *            The number of volumes to add.
	 * @param volType
	 *            The type of volume to add.
	 * 
	 * @return The List of expressly updated extent pools.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 */
	public List getExpressUpdatedExtentPools(NIExtentPoolData[] extentPools, NIAvailableLSS[] lcus, int volCount,
			NICKDVolumeType volType) throws NIParameterInvalidCAException {

		// This follows the same order as the open-system overload. lcus, volCount and volType are
		// not checked here and reach the zSeries helper as given.
		if (extentPools == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIExtentPoolData[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}

		logger.enter("NIConfigurationAdvisor",
				"getExpressUpdatedExtentPools(NIExtentPoolData[], NIAvailableLSS[], int volQuantity, NICKDVolType)");

		NIConfigurationAdvisorExpressZSeriesVolumes zSeries = new NIConfigurationAdvisorExpressZSeriesVolumes(this);

		List updatedExtentPools = zSeries.getExpressUpdatedExtentPools(extentPools, lcus, volCount, volType);

		StringBuffer sb = new StringBuffer();
		// As in the open-system overload, a null list from the helper would fail here with
		// NullPointerException.
		int size = updatedExtentPools.size();
		sb.append("getExpressUpdatedExtentPools(NIExtentPoolData[], NIAvailableLSS[], int volQuantity, NICKDVolType)"
				+ " return value: " + size + " pools");
		logger.debug_general(sb.toString());

		logger.exit("NIConfigurationAdvisor",
				"getExpressUpdatedExtentPools(NIExtentPoolData[], NIAvailableLSS[], int volQuantity, NICKDVolType)");

		return updatedExtentPools;
	}

	// *************************************************************************************************************
	// Volume CAs
	// *************************************************************************************************************
	/**
	 * Get list of expressly updated volumes to be added in an Extent Pool.
	 * 
	 * @param volumes
	 *            The volumes that exist.
	 * @param extentPool
	 *            Existing Extent Pool to add the volumes to.
	 * @param extentPoolID
	 *            The ID of the extent pool.
	 * @return The List of expressly updated volumes.
	 * @throws NIUnavailableServerException
	 *             Thrown when the server is unavailable.
	 * @throws NIServerException
	 *             Thrown on an general server exception.
	 * @throws NIUnsupportedException
	 *             Thrown when a functionality is not supported.
	 * @throws NIUnauthorizedServerException
	 *             Thrown when the server exception is unauthorized.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 * 
	 * @throws NIQueryFailureCAException
	 *             Thrown when a query fails unexpectedly.
	 * @throws NIUnknownCAException
	 *             Thrown when an unknown general exception occurs in a CA.
	 */
	public List getExpressUpdatedVolumes(NIVolume[] volumes, NIExtentPoolData extentPool, NIExtentPoolID extentPoolID)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		// Here the enter trace comes before the null checks, so a rejected call leaves an enter
		// trace with no matching exit. The getExpressUpdatedExtentPools overloads validate first
		// and trace afterwards.
		logger.enter("NIConfigurationAdvisor", "getExpressUpdatedExtentVolumes()");

		if (volumes == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIVolume[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(volumes, "Null Parameter");
		}

		if (extentPool == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIExtentPoolData is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}

		if (extentPoolID == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			// extentPoolID is null at this point, so the message begins with the text "null".
			sb.append(extentPoolID + "NIExtentPoolID null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(extentPoolID, "Null Parameter");
		}

		StringBuffer sb = new StringBuffer();
		sb.append(" ExtentPoolID: " + extentPoolID.toString());
		logger.debug_general(sb.toString());

		NIConfigurationAdvisorExpressCommon expressOpenSystemsCommon = new NIConfigurationAdvisorExpressCommon(this);

		List vols = expressOpenSystemsCommon.getExpressUpdatedVolumes(volumes, extentPool, extentPoolID);

		// This line is reached only when the helper returns normally; any exception it throws
		// leaves this call without an exit trace.
		logger.exit("NIConfigurationAdvisor", "getExpressUpdatedExtentVolumes()");

		return vols;
	}

	/**
	 * Get maximum number of Alias volumes that can be associated with each base
	 * volume.
	 * 
	 * @param existLcus
	 *            An array of existing LCUs.
	 * @param bases
	 *            The number of base volumes.
	 * @param numberLcusforBases
	 *            The number of LCUs to create.
	 * @return The maximum number of aliases per base volume.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 */
	public int getMaxAliasPerBase(NIAvailableLSS[] existLcus, int bases, int numberLcusforBases)
			throws NIParameterInvalidCAException {
		logger.enter("NIConfigurationAdvisor", "getMaxAliasPerBase()");

		// An empty existLcus array passes this check. bases and numberLcusforBases are not
		// range-checked here and go to the static helper unchanged.
		if (existLcus == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIAvailableLSS[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(existLcus, "Null Parameter");
		}

		StringBuffer sb = new StringBuffer();
		sb.append(" BaseVolQuantity: " + bases);
		sb.append(" NumberLCUsToCreate: " + numberLcusforBases);
		logger.debug_general(sb.toString());

		// This is a static call, so no helper instance is built, unlike the other delegations in
		// this class.
		int maxAl = NIConfigurationAdvisorExpressZSeriesVolumes.getMaxAliasesPerBase(existLcus, bases, numberLcusforBases);

		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getMaxAliasPerBase() return value: " + maxAl);
		logger.debug_general(returnBuffer.toString());

		logger.exit("NIConfigurationAdvisor", "getMaxAliasPerBase()");

		return maxAl;
	}

	/**
	 * getFBVolumeType This method returns the NIFBVolType of the given NIVolume.
	 * 
	 * @param vol
	 *            The volume to get the type for.
	 * 
	 * @return The Fixed Block Volume type.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 */
	public NIFBVolumeType getFBVolumeType(NIVolume vol) throws NIParameterInvalidCAException {
		// This method writes no enter or exit trace, unlike its neighbours.
		if (vol == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIVolume is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(vol, "Null Parameter");
		}

		NIConfigurationAdvisorOpenSystemVolumes open = new NIConfigurationAdvisorOpenSystemVolumes(this);

		StringBuffer sb = new StringBuffer();
		return open.getFBVolumeType(vol);
	}

	/**
	 * getFBVolumeTypeList This method returns the list of Fixed Block volume types.
	 */
	public List getFBVolumeTypeList() {
		// This method takes no input, so nothing is validated, and a new helper is built on each
		// call.
		logger.enter("NIConfigurationAdvisor", "getFBVolumeTypeList()");

		NIConfigurationAdvisorOpenSystemVolumes open = new NIConfigurationAdvisorOpenSystemVolumes(this);

		List volumeTypeList = open.getFBVolumeTypeList();

		logger.exit("NIConfigurationAdvisor", "getFBVolumeTypeList()");

		// Return the list.
		return volumeTypeList;
	}

	// *************************************************************************************************************
	// Array CAs
	// *************************************************************************************************************
	/**
	 * getFutureArray
	 * 
	 * @param essID
	 * @param existingArraySites
	 * @param raidType
	 * @param numberOfArrays
	 * @param DDMCapacity
	 * @param DDMRPM
	 * @return The List of future arrays.
	 * @throws NIUnavailableServerException
	 *             Thrown when the server is unavailable.
	 * @throws NIServerException
	 *             Thrown on an general server exception.
	 * @throws NIUnsupportedException
	 *             Thrown when a functionality is not supported.
	 * @throws NIUnauthorizedServerException
	 *             Thrown when the server exception is unauthorized.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 * 
	 * @throws NIQueryFailureCAException
	 *             Thrown when a query fails unexpectedly.
	 * @throws NIUnknownCAException
	 *             Thrown when an unknown general exception occurs in a CA.
	 */
	public List getFutureArray(NIESSID essID, NIArraySite[] existingArraySites, NIRaidType raidType,
			int numberOfArrays, int DDMCapacity, int DDMRPM) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {

		// This overload fetches the image DDMs, resolves the ESS, and passes both to the NIESS
		// overload that takes spare DDMs, so the image DDMs fill the spare-DDM role there. It
		// writes no exit trace of its own; the delegated overload logs its own enter and exit.
		logger.enter("NIConfigurationAdvisor", "getFutureArray(NIESSID, NIArraySite[], NIRaidType, int, int, int)");

		// Only essID and raidType are checked here. A null existingArraySites is rejected only
		// later, in the delegated NIESS overload, after the image DDMs and the ESS have already
		// been fetched.
		if (essID == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (raidType == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}

		// Get the image DDMs.
		NIStorageDeviceFRU[] baseDDMs = getImageDDMs(essID);

		// Create the NIConfigurationAdvisorArray instance.
		NIConfigurationAdvisorArray naca = new NIConfigurationAdvisorArray(this);

		StringBuffer sb = new StringBuffer();
		// essID and raidType are known to be non-null here. numberOfArrays, DDMCapacity and DDMRPM
		// are logged but never range-checked in this class.
		sb.append(" ESSID: " + essID.toString());
		sb.append(" RaidType: " + raidType.toString());
		sb.append(" Quantity: " + numberOfArrays);
		sb.append(" DDMCapacity: " + DDMCapacity);
		sb.append(" DDMRPM: " + DDMRPM);
		logger.debug_general(sb.toString());

		// Get the ESS
		NIESS ess = null;
		try {
			// Any exception from this lookup becomes NIParameterInvalidCAException with the text
			// "Null Parameter". That covers an empty result list, a result of another type, a
			// failing server call and a domainService that was never set. Only the first element
			// of the result is used.
			ess = (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		} catch (Exception e) {
			// Throw Logic Exception
			StringBuffer sb1 = new StringBuffer();
			sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(sb1.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		// Call the CA and return.
		return getFutureArray(ess, existingArraySites, baseDDMs, raidType, numberOfArrays, DDMCapacity, DDMRPM);

	}// getFutureArray

	/**
	 * getFutureArray
	 * 
	 * @param ess
	 * @param existingArraySites
	 * @param raidType
	 * @param numberOfArrays
	 * @param DDMCapacity
	 * @param DDMRPM
	 * @return The List of future arrays.
	 * @throws NIUnavailableServerException
	 *             Thrown when the server is unavailable.
	 * @throws NIServerException
	 *             Thrown on an general server exception.
	 * @throws NIUnsupportedException
	 *             Thrown when a functionality is not supported.
	 * @throws NIUnauthorizedServerException
	 *             Thrown when the server exception is unauthorized.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 * 
	 * @throws NIQueryFailureCAException
	 *             Thrown when a query fails unexpectedly.
	 * @throws NIUnknownCAException
	 *             Thrown when an unknown general exception occurs in a CA.
	 */
	public List getFutureArray(NIESS ess, NIArraySite[] existingArraySites, NIRaidType raidType, int numberOfArrays,
			int DDMCapacity, int DDMRPM) throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor", "getFutureArray(NIESS, NIArraySite[], NIRaidType, int, int, int)");

		// This check must come before the getID call below, which would otherwise throw
		// NullPointerException. The ID is cast to NIESSID, so ess.getID() must return that type or
		// a ClassCastException leaves this method.
		if (ess == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		// Unlike the spare-DDM overloads, this overload does not check existingArraySites, and it
		// reaches NIConfigurationAdvisorArray as given, null included.
		if (raidType == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}

		// Get the image DDMs.
		NIStorageDeviceFRU[] baseDDMs = getImageDDMs((NIESSID) ess.getID());

		// Create the NIConfigurationAdvisorArray instance.
		NIConfigurationAdvisorArray naca = new NIConfigurationAdvisorArray(this);

		StringBuffer sb = new StringBuffer();
		sb.append(" ESS: " + ess.toString());
		sb.append(" RaidType: " + raidType.toString());
		sb.append(" Quantity: " + numberOfArrays);
		sb.append(" DDMCapacity: " + DDMCapacity);
		sb.append(" DDMRPM: " + DDMRPM);
		logger.debug_general(sb.toString());

		// Call the CA and return.
		List arrays = naca.getFutureArray(ess, existingArraySites, baseDDMs, raidType, numberOfArrays, DDMCapacity,
				DDMRPM);

		StringBuffer sb1 = new StringBuffer();
		// size() needs NIConfigurationAdvisorArray to return a list. A null result would throw
		// NullPointerException here, after the work is done and before the exit trace.
		int size = arrays.size();
		sb1.append("getFutureArray(NIESS, NIArraySite[], NIRaidType, int, int, int)" + " return value: " + size
				+ " arrays");
		logger.debug_general(sb1.toString());

		logger.exit("NIConfigurationAdvisor", "getFutureArray(NIESS, NIArraySite[], NIRaidType, int, int, int)");

		return arrays;

	}// getFutureArray

	/**
	 * getFutureArray
	 * 
	 * @param essID
	 * @param existingArraySites
	 * @param spareDDMs
	 * @param raidType
	 * @param numberOfArrays
	 * @param DDMCapacity
	 * @param DDMRPM
	 * @return The List of future arrays.
	 * @throws NIUnavailableServerException
	 *             Thrown when the server is unavailable.
	 * @throws NIServerException
	 *             Thrown on an general server exception.
	 * @throws NIUnsupportedException
	 *             Thrown when a functionality is not supported.
	 * @throws NIUnauthorizedServerException
	 *             Thrown when the server exception is unauthorized.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 * 
	 * @throws NIQueryFailureCAException
	 *             Thrown when a query fails unexpectedly.
	 * @throws NIUnknownCAException
	 *             Thrown when an unknown general exception occurs in a CA.
	 */
	public List getFutureArray(NIESSID essID, NIArraySite[] existingArraySites, NIStorageDeviceFRU[] spareDDMs,
			NIRaidType raidType, int numberOfArrays, int DDMCapacity, int DDMRPM) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {

		// The caller supplies the spare DDMs, so no image DDMs are fetched. All four object
		// parameters are checked before the ESS lookup, and the NIESS overload this delegates to
		// checks them again.
		logger.enter("NIConfigurationAdvisor",
				"getFutureArray(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, int, int, int)");

		if (essID == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (existingArraySites == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(existingArraySites, "Null Parameter");
		}

		if (spareDDMs == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(spareDDMs, "Null Parameter");
		}

		if (raidType == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}

		// Create the NIConfigurationAdvisorArray instance.
		NIConfigurationAdvisorArray naca = new NIConfigurationAdvisorArray(this);

		StringBuffer sb = new StringBuffer();
		sb.append(" ESSID: " + essID.toString());
		sb.append(" RaidType: " + raidType.toString());
		sb.append(" Quantity: " + numberOfArrays);
		sb.append(" DDMCapacity: " + DDMCapacity);
		sb.append(" DDMRPM: " + DDMRPM);
		logger.debug_general(sb.toString());

		// Get the ESS
		NIESS ess = null;
		try {
			// This uses the same lookup and the same error mapping as the other NIESSID overloads.
			ess = (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		} catch (Exception e) {
			// Throw Logic Exception
			StringBuffer sb1 = new StringBuffer();
			sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(sb1.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		// Call the CA and return.
		return getFutureArray(ess, existingArraySites, spareDDMs, raidType, numberOfArrays, DDMCapacity, DDMRPM);

	}// getFutureArray

	/**
	 * getFutureArray
	 * 
	 * @param ess
	 * @param existingArraySites
	 * @param spareDDMs
	 * @param raidType
	 * @param numberOfArrays
	 * @param DDMCapacity
	 * @param DDMRPM
	 * @return The List of future arrays.
	 * @throws NIUnavailableServerException
	 *             Thrown when the server is unavailable.
	 * @throws NIServerException
	 *             Thrown on an general server exception.
	 * @throws NIUnsupportedException
	 *             Thrown when a functionality is not supported.
	 * @throws NIUnauthorizedServerException
	 *             Thrown when the server exception is unauthorized.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 * 
	 * @throws NIQueryFailureCAException
	 *             Thrown when a query fails unexpectedly.
	 * @throws NIUnknownCAException
	 *             Thrown when an unknown general exception occurs in a CA.
	 */
	public List getFutureArray(NIESS ess, NIArraySite[] existingArraySites, NIStorageDeviceFRU[] spareDDMs,
			NIRaidType raidType, int numberOfArrays, int DDMCapacity, int DDMRPM) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {

		// Both NIESSID overloads without an NIArraySize end in this method, so these checks and
		// this trace pair apply to them too. numberOfArrays, DDMCapacity and DDMRPM go to
		// NIConfigurationAdvisorArray unchecked, and zero or negative values are not rejected
		// here.
		logger.enter("NIConfigurationAdvisor",
				"getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, int, int, int)");

		// This check also catches a null element returned by the domain lookup in the NIESSID
		// overloads, since get(0) returns such an element without throwing.
		if (ess == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		// For the NIESSID overloads that fetch image DDMs, this is the first place a null
		// existingArraySites is rejected.
		if (existingArraySites == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(existingArraySites, "Null Parameter");
		}

		if (spareDDMs == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(spareDDMs, "Null Parameter");
		}

		if (raidType == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}

		// Create the NIConfigurationAdvisorArray instance.
		NIConfigurationAdvisorArray naca = new NIConfigurationAdvisorArray(this);

		StringBuffer sb = new StringBuffer();
		sb.append(" ESS: " + ess.toString());
		sb.append(" RaidType: " + raidType.toString());
		sb.append(" Quantity: " + numberOfArrays);
		sb.append(" DDMCapacity: " + DDMCapacity);
		sb.append(" DDMRPM: " + DDMRPM);
		logger.debug_general(sb.toString());

		// Call the CA and return.
		List arrays = naca.getFutureArray(ess, existingArraySites, spareDDMs, raidType, numberOfArrays, DDMCapacity,
				DDMRPM);

		StringBuffer sb1 = new StringBuffer();
		// A null list from NIConfigurationAdvisorArray would throw NullPointerException here,
		// before the exit trace.
		int size = arrays.size();
		sb1.append("getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, int, int, int)"
				+ " return value: " + size + " arrays");
		logger.debug_general(sb1.toString());

		logger.exit("NIConfigurationAdvisor",
				"getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, int, int, int)");

		return arrays;

	}// getFutureArray

	/**
	 * getFutureArray
	 * 
	 * @param essID
	 * @param existingArraySites
	 * @param raidType
	 * @param arraySize
	 * @param numberOfArrays
	 * @param DDMCapacity
	 * @param DDMRPM
	 * @return The List of future arrays.
	 * @throws NIUnavailableServerException
	 *             Thrown when the server is unavailable.
	 * @throws NIServerException
	 *             Thrown on an general server exception.
	 * @throws NIUnsupportedException
	 *             Thrown when a functionality is not supported.
	 * @throws NIUnauthorizedServerException
	 *             Thrown when the server exception is unauthorized.
	 * 
	 * @throws NIParameterInvalidCAException
	 *             Thrown when an invalid input parameter exists.
	 * 
	 * @throws NIQueryFailureCAException
	 *             Thrown when a query fails unexpectedly.
	 * @throws NIUnknownCAException
	 *             Thrown when an unknown general exception occurs in a CA.
	 */
	public List getFutureArray(NIESSID essID, NIArraySite[] existingArraySites, NIRaidType raidType,
			NIArraySize arraySize, int numberOfArrays, int DDMCapacity, int DDMRPM) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor",
				"getFutureArray(NIESSID, NIArraySite[], NIRaidType, NIArraySize, int, int, int)");

		// This overload checks essID, raidType and arraySize, but passes existingArraySites on
		// unchecked. After the lookup it delegates to the NIESS overload that takes an
		// NIArraySize, with the image DDMs in the spare-DDM position.
		if (essID == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (raidType == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}

		if (arraySize == null) {
			// Throw Logic Exception
			StringBuffer sb = new StringBuffer();
			sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general(sb.toString());
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}

		// Get the image DDMs.
		NIStorageDeviceFRU[] baseDDMs = getImageDDMs(essID);

		// Create the NIConfigurationAdvisorArray instance.
		NIConfigurationAdvisorArray naca = new NIConfigurationAdvisorArray(this);

		StringBuffer sb = new StringBuffer();
		sb.append(" ESSID: " + essID.toString());
		sb.append(" RaidType: " + raidType.toString());
		// arraySize was checked above, so toString is called on a non-null value.
		sb.append(" ArraySize: " + arraySize.toString());
		sb.append(" Quantity: " + numberOfArrays);
		sb.append(" DDMCapacity: " + DDMCapacity);
		sb.append(" DDMRPM: " + DDMRPM);
		logger.debug_general(sb.toString());

		// Get the ESS
		NIESS ess = null;
		try {
			// As in the other NIESSID overloads, any lookup failure is reported as
			// NIParameterInvalidCAException.
			ess = (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		} catch (Exception e) {
			// Throw Logic Exception
			StringBuffer sb1 = new StringBuffer();
			sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(sb1.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		// Call the CA and return.
		return getFutureArray(ess, existingArraySites, baseDDMs, raidType, arraySize, numberOfArrays, DDMCapacity,
				DDMRPM);

	}// getFutureArray

}
