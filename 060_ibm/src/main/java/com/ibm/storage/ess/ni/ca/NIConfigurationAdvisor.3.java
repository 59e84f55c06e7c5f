package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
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
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * Front door for configuration advice. Each public method rejects null arguments with
 * NIParameterInvalidCAException, logs its inputs, and delegates to a helper advisor built fresh
 * for that call. Helpers get this instance so they can call back into it.
 */
public class NIConfigurationAdvisor
{
	/**
	 * Starts out null. The ESS-ID overloads dereference it, so they only succeed once it has been
	 * set.
	 */
	private NIDomainService domainService = null;


	/**
	 * Returns the array sites the helper deems usable as primary sites for the preferred RAID
	 * type. All four arguments must be non-null. An empty array is passed through, not rejected.
	 */
	public List getAvailablePrimaryArraySites(NIESS ess, NIArraySite[] availableArraySites, NIStorageDeviceFRU[] imageDDMS, NIRaidType preferredRAIDType) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
		// Exit is only logged on a normal return. Every throw below leaves an enter with no
		// matching exit in the log.
		logger.enter("NIConfigurationAdvisor","getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)");
		// Checks run in argument order, so when several arguments are null the first one decides
		// which value the exception carries.
		if(ess == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if(availableArraySites == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(availableArraySites, "Null Parameter");
		}

		if(imageDDMS == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(imageDDMS, "Null Parameter");
		}

		if(preferredRAIDType == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(preferredRAIDType, "Null Parameter");
		}

		// A new helper per call, so no state from the helper carries over between requests.
		NIConfigurationAdvisorArray array = new NIConfigurationAdvisorArray(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ESS: " + ess.toString());
		log.append(" RaidType: " + preferredRAIDType.toString());
        	logger.debug_general(log.toString());

		// Call
		List arraySites = array.getAvailablePrimaryArraySites(ess, availableArraySites, imageDDMS, preferredRAIDType);

		// Return
		StringBuffer returnlog = new StringBuffer();
		int arraySitesSize = arraySites.size();
		returnlog.append("getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType) return value: " + arraySitesSize + " sites");
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)");

		return arraySites;
	}
	
	/**
	 * Raw GB available in one extent pool, as computed by the extent pool helper. Only a null pool
	 * is rejected here. Both FB and non-FB pools are accepted.
	 */
	public double getAvailableRawStorageGB(NIExtentPool extentPool) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableRawStorageGB(NIExtentPool extentPool)");
		if(extentPool == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}

		NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		// The pool's ID must be an NIExtentPoolID. Any other ID type throws ClassCastException
		// here, before the helper is called.
		log.append(" ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString());
        	logger.debug_general(log.toString());

		// Call
		double availableRawStorageGB = extentPoolAdvisor.getAvailableRawStorageGB(extentPool);

		// Return
		StringBuffer returnlog = new StringBuffer();
		returnlog.append("getAvailableRawStorageGB(NIExtentPool extentPool) return value: " + availableRawStorageGB);
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailableRawStorageGB(NIExtentPool extentPool)");

		return availableRawStorageGB;
	}

	/**
	 * Resolves the ESS from its ID and derives its image DDMs, then delegates to the five-argument
	 * NIESS overload. That overload rejects a null availableArraySites, but only after the domain
	 * lookup has run. Its enter/exit log lines appear inside this method's single enter line, and
	 * this method never logs its own exit.
	 */
	public List getAvailableSecondaryArraySites(NIESSID essId, NIArraySite[] availableArraySites, 
		NIRaidType preferredRAIDType, NIArraySite primaryArraySite) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIRaidType, NIArraySite)");
		if(essId == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}

		if(preferredRAIDType == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(preferredRAIDType, "Null Parameter");
		}

		if(primaryArraySite == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(primaryArraySite, "Null Parameter");
		}

		// The image DDMs are fetched from the ID before the ESS itself is resolved, so
		// getImageDDMs runs even when the later ESS lookup rejects the ID.
		NIStorageDeviceFRU[] imageDDMs = getImageDDMs(essId);

		NIConfigurationAdvisorArray array = new NIConfigurationAdvisorArray(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ESSID: " + essId.toString());
		log.append(" RaidType: " + preferredRAIDType.toString());
		log.append(" PrimarySiteID: " + ((NIArraySiteID)primaryArraySite.getID()).toString());
        	logger.debug_general(log.toString());

		NIESS ess = null;
		try {
			// Only the first ESS in the lookup result is used. Any exception from the lookup is
			// reported as an invalid parameter for the ID, including an empty result list (get(0)
			// throws) and a domainService that is still null.
			ess = (NIESS)domainService.getESSs(new NIESSID[]{essId}).getResourceList().get(0);
		} catch (Exception invalidException) {
			StringBuffer log2 = new StringBuffer();
			log2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(log2.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}

		// Call
		return getAvailableSecondaryArraySites(ess, availableArraySites, imageDDMs, preferredRAIDType, primaryArraySite);
	}

	/**
	 * Unlike the five-argument form, availableArraySites is not null-checked here and is passed to
	 * the helper as given.
	 */
	public List getAvailableSecondaryArraySites(NIESS ess, NIArraySite[] availableArraySites, 
		NIRaidType preferredRAIDType, NIArraySite primaryArraySite) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIRaidType, NIArraySite)");
		if(ess == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if(preferredRAIDType == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(preferredRAIDType, "Null Parameter");
		}

		if(primaryArraySite == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(primaryArraySite, "Null Parameter");
		}

		// The caller supplies no DDM list in this overload, so it is derived from the ESS's own
		// ID. The ID must be an NIESSID or the cast throws ClassCastException, which is not
		// wrapped.
		NIStorageDeviceFRU[] imageDDMs = getImageDDMs((NIESSID)ess.getID());

		NIConfigurationAdvisorArray array = new NIConfigurationAdvisorArray(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ESS: " + ess.toString());	
		log.append(" RaidType: " + preferredRAIDType.toString());
		log.append(" PrimarySiteID: " + ((NIArraySiteID)primaryArraySite.getID()).toString());
        	logger.debug_general(log.toString());

		// Call
		List arraySites = array.getAvailableSecondaryArraySites(ess, availableArraySites, imageDDMs, preferredRAIDType, primaryArraySite);

		// Return
		StringBuffer returnlog = new StringBuffer();
		int arraySitesSize = arraySites.size();
		returnlog.append("getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIRaidType, NIArraySite) return value: " + arraySitesSize + " sites");
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIRaidType, NIArraySite)");

		return arraySites;
	}

	/**
	 * Validates every argument, resolves the ESS from the ID, then delegates to the NIESS
	 * overload. The NIESS overload repeats the null checks and does the logging of the result.
	 */
	public List getAvailableSecondaryArraySites(NIESSID essId, NIArraySite[] availableArraySites, NIStorageDeviceFRU[] imageDDMS, 
		NIRaidType preferredRAIDType, NIArraySite primaryArraySite) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");
		if(essId == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}

		if(availableArraySites == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(availableArraySites, "Null Parameter");
		}

		if(imageDDMS == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(imageDDMS, "Null Parameter");
		}


		if(preferredRAIDType == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(preferredRAIDType, "Null Parameter");
		}

		if(primaryArraySite == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(primaryArraySite, "Null Parameter");
		}


		NIConfigurationAdvisorArray array = new NIConfigurationAdvisorArray(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ESSID: " + essId.toString());	
		log.append(" RaidType: " + preferredRAIDType.toString());
		log.append(" PrimarySiteID: " + ((NIArraySiteID)primaryArraySite.getID()).toString());
        	logger.debug_general(log.toString());

		NIESS ess = null;
		try {
			// Same lookup as the four-argument ID overload. A failure here is reported as an
			// invalid ESS ID even if it came from the domain service.
			ess = (NIESS)domainService.getESSs(new NIESSID[]{essId}).getResourceList().get(0);
		} catch (Exception invalidException) {
			StringBuffer log2 = new StringBuffer();
			log2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(log2.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}

		// Call
		return getAvailableSecondaryArraySites(ess, availableArraySites, imageDDMS, preferredRAIDType, primaryArraySite);
	}

	
	/**
	 * Does the actual work for all secondary-site overloads that carry a DDM list. The ID-based
	 * overloads end up here after resolving the ESS.
	 */
	public List getAvailableSecondaryArraySites(NIESS ess, NIArraySite[] availableArraySites, NIStorageDeviceFRU[] imageDDMS, 
		NIRaidType preferredRAIDType, NIArraySite primaryArraySite) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");
		if(ess == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if(availableArraySites == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(availableArraySites, "Null Parameter");
		}

		if(imageDDMS == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(imageDDMS, "Null Parameter");
		}


		if(preferredRAIDType == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(preferredRAIDType, "Null Parameter");
		}

		if(primaryArraySite == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIArraySite is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(primaryArraySite, "Null Parameter");
		}


		NIConfigurationAdvisorArray array = new NIConfigurationAdvisorArray(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ESS: " + ess.toString());	
		log.append(" RaidType: " + preferredRAIDType.toString());
		log.append(" PrimarySiteID: " + ((NIArraySiteID)primaryArraySite.getID()).toString());
        	logger.debug_general(log.toString());

		// Call
		List arraySites = array.getAvailableSecondaryArraySites(ess, availableArraySites, imageDDMS, preferredRAIDType, primaryArraySite);

		// Return
		StringBuffer returnlog = new StringBuffer();
		int arraySitesSize = arraySites.size();
		returnlog.append("getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite) return value: " + arraySitesSize + " sites");
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");

		return arraySites;
	}


	/**
	 * The entry and exit log labels show no argument, unlike the other methods' labels.
	 */
	public long getAvailableStorageCylinder(NIExtentPool extentPool) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
		
		logger.enter("NIConfigurationAdvisor","getAvailableStorageCylinder()");
		if(extentPool == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}

		// Cylinder counts are only produced for pools whose extent type is not NIExtentTypeFB. An
		// FB pool is rejected as an invalid parameter before any helper is built.
		if(extentPool.getExtentType() instanceof NIExtentTypeFB) {
			StringBuffer log = new StringBuffer();
			log.append("NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(extentPool, "Invalid Extent Type");
		}


		NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString());
        	logger.debug_general(log.toString());

		// Call
		long availableCyl = extentPoolAdvisor.getAvailableStorageCylinder(extentPool);

		// Return
		StringBuffer returnlog = new StringBuffer();
		returnlog.append("getAvailableStorageCylinder(NIExtentPool extentPool) return value: " + availableCyl);
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailableStorageCylinder()");

		return availableCyl;
	}

	/**
	 * Available GB for a whole storage image, taken from the storage facility image helper. The ID
	 * is passed on without being resolved against the domain service.
	 */
	public double getAvailableStorageGB(NIESSID essId) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableStorageGB(NIESSID ess)");
		if(essId == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}

		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ESSID: " + essId.toString());
        	logger.debug_general(log.toString());

		// Call
		double displayGBs = image.getAvailableStorageGB(essId); 
		
		// Return
		StringBuffer returnlog = new StringBuffer();
		returnlog.append("getAvailableStorageGB(NIESSID ess) return value: " + displayGBs);
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailableStorageGB(NIESSID ess)");
		
		return displayGBs;
	}


	/**
	 * Available GB within one extent pool. Unlike the cylinder query, this one accepts pools of
	 * any extent type.
	 */
	public double getAvailableStorageGB(NIExtentPool extentPool) 
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
		NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

		logger.enter("NIConfigurationAdvisor","getAvailableStorageGB(NIExtentPool extentPool)");
		if(extentPool == null) {
			StringBuffer log = new StringBuffer();
			log.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general(log.toString());
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}

		NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);

        	// Log
        	StringBuffer log = new StringBuffer();
		log.append(" ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString());
        	logger.debug_general(log.toString());

		// Call
		double availableGB = extentPoolAdvisor.getAvailableStorageGB(extentPool);

		// Return
		StringBuffer returnlog = new StringBuffer();
		returnlog.append("getAvailableStorageGB(NIExtentPool extentPool) return value: " + availableGB);
        	logger.debug_general(returnlog.toString());
		logger.exit("NIConfigurationAdvisor","getAvailableStorageGB(NIExtentPool extentPool)");

		return availableGB;
	}


}
