package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpreadWithLimit;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDSingleCuAlias;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;
import com.ibm.storage.ess.ni.services.NIPhysicalConfigurationService;
import java.util.List;

/**
 * Entry point that checks its arguments and then hands each query to a short-lived helper built
 * with this advisor. The constructor resolves every service once, so a built instance always holds
 * non-null services.
 */
public class NIConfigurationAdvisor 
{
	/**
	 * Alias type shared by subclasses that handle CKD aliases.
	 */
	protected static final NIVolumeType ALIAS_TYPE = NIVolumeTypeCKDSingleCuAlias.Option;
	/**
	 * The name passed to the logger's enter and exit calls.
	 */
	private static final String CLASS_NAME = "NIConfigurationAdvisor"; //-- Used in logger.

	protected static final String  CANNOT_GET_SERVICE			   	  = "Operation cannot continue. Service not available";
	protected static final String  CONNECTION_PROBLEM			 	  = "Cannot get the needed services";

	/**
	 * Index codes for DDM kinds. Code that maps a code to a kind depends on these values, so
	 * change none of them.
	 */
	protected static final int DDM_146 = 1;
	protected static final int DDM_300 = 2;
	protected static final int DDM_73  = 0;
	protected static final int DDM_450 = 4;
	protected static final int DDM_500 = 3;

	protected static final String    ESS                          = "ESS";
	protected static final String    EXISTING_ARRAYS              = "Existing Arrays";
	protected static final String    EXISTING_RANKS               = "Existing Ranks";
	protected static final String    EXTENT_TYPE                  = "Extent Type";
	protected static final String    FUTURE_ARRAYS                = "Future Arrays";
	protected static final String    FUTURE_RANKS                 = "Future Ranks";

	protected static final int HEX_0XFF = 256;
	protected static final int HEX_0XFFFF = 65535;

	protected static final String    INCORRECT_ESS 				 	  = "EssIDs don't match";
	protected static final String    INVALID_ADDRESS_GROUP_NUMBER = " Address Group Number being used is invalid. Please check configuration";
	protected static final String    INVALID_CKD_VOLUME_TYPE      = "Invalid CKD Volume Type";
	protected static final String    INVALID_DDM_CAPACITY         = "Invalid DDM Capacity";
	protected static final String    INVALID_DEVICE_TYPE          = "Invalid Device Type";
	protected static final String    INVALID_HOST_TYPE            = "Invalid Host Type";
	protected static final String    INVALID_SEGMENT_TYPE         = "Invalid Extent Type";
	protected static final String    INVALID_VOLUME_QUANTITY	  = "Invalid Volume Quantity. Only one volume is allowed for the nickname";
	protected static final String    INVALID_VOLUME_TYPE          = "Invalid Volume Type";
	protected static final String    INVALID_VOLUMEGROUP_TYPE     = "Invalid Volume Group Type"; 

	/** 
	 *  This entry is used when the assigning of a Base Volume Number fails. 
	 *
	 */
	protected static final String    INVALID_BASE_VOLUME_NUMBER   = "Invalid Base Volume Number";

	/** 
	 *  This entry is used when the assigning of a Starting Address fails. 
	 *
	 */
	protected static final String    INVALID_STARTING_ADDRESS   = "Invalid Starting Address"; 
	
	protected static final String    INCORRECT_OWNER		   = "Object is not the owner. Unable to unattach."; 
	protected static final String    VOLUME_NNAME_NOT_UNIQUE		   = "Volume Nickname is not unique"; 
	protected static final String    INVALID_SUFFIX		   = "Suffix is not numeric"; 
	
	protected static final String    INVALID_PREFIX_SUFFIX_COMBINATION		   = "Both the prefix and suffix is either empty or null"; 
		
	private static final Logger    logger = NILoggerFactory.getLogger(NIConfigurationAdvisor.class);

	protected static final int LSS_0XFF = 255;
	protected static final int MAP_INDEX = 256;
	protected static final int MASK_INDEX = 65536;
	
	/**
	 * Message texts shared by subclasses when they raise exceptions.
	 */
	protected static final String    NULL_ID                      = "Null ID";
	protected static final String    NULL_PARAMETER               = "Null Parameter";
		
	protected static final String    POOL_SIZE                    = "Pool Size";
	
	protected static final String    QUERY_FAILURE                = "Query Failure";
	protected static final String    RAID_TYPE                    = "Raid Type";

	/**
	 * Index codes for site kinds, numbered 0 to 7. Code that maps a code to a kind depends on
	 * these values, so they must stay distinct.
	 */
	protected static final int SITE_33   = 0;
	protected static final int SITE_44   = 1;
	protected static final int SITE_6PS  = 2;
	protected static final int SITE_7P   = 3;
	protected static final int SITE_2PS  = 4;
	protected static final int SITE_3P   = 5;
	protected static final int SITE_22   = 6;
	protected static final int SITE_122S = 7;
		
	protected static final String    SSID_NOT_IN_RANGE            = "Invalid SSID";

	protected static final String    STORAGE_LIMIT                = "Storage Limit";

	private static final NIExtentType[] storageType = {NIExtentTypeFB.Option, NIExtentTypeCKD.Option};
	private static final NICKDAddressPolicy[] addressPolicy = {NICKDAddressPolicySequential.Option,
			NICKDAddressPolicySpread.Option, NICKDAddressPolicySpreadWithLimit.Option};

	/**
	 * The -1 values below are sentinels meaning "not yet assigned". They never collide with a
	 * valid number as long as real numbers stay zero or above.
	 */
	protected static final int UNASSIGNED_RANK_GROUP = -1;
	protected static final int UNDEFINED_ADDGRP_NUMBER = -1;
	protected static final int UNDEFINED_ARRAY_NUMBER  = -1;
	protected static final int UNDEFINED_LSS_NUMBER    = -1;
	protected static final int UNDEFINED_LSSGRP_NUMBER = -1;
	protected static final int UNDEFINED_RANK_NUM      = -1;
	protected static final int UNDEFINED_SEGMENT_POOL_NUMBER = -1;
	protected static final int UNDEFINED_SEGMENT_TYPE  = -1;
	protected static final int UNDEFINED_SSID          = -1;
	protected static final int UNDEFINED_VALUE         = -1;
	protected static final int UNDEFINED_VOL_TYPE      = -1;
	protected static final int UNDEFINED_VOLUME_NUMBER = -1;

	protected static final int MAXIMUM_CAPACITY = -1;
	
	protected static final String    USED_ARRAYSITES              = "Arraysites Used";
	
	/**
	 * Set once in the constructor and never reassigned in this class.
	 */
	private NIDomainService                  domainService   = null;
	private NIHostConfigurationService       hostService = null;
	private NILogicalConfigurationService    logicalService   = null;
	private NIPhysicalConfigurationService   physicalService  = null;
	private NIServices                 		 services = null;

	/**
	 * Switches for logging returned values. Subclasses read them as constants.
	 */
	protected static final boolean		 	LOG_RETURN_VALUES = true;
	protected static final boolean		 	LOG_RETURN_VALUES_DETAIL = false;

	public NIConfigurationAdvisor(NIServices nsvcs)
	throws NIParameterInvalidCAException,
	       NIConnectionCAException
	{
		services = nsvcs;
		// The null check comes before any service lookup, so a null argument fails with an
		// invalid-parameter error rather than a NullPointerException.
		if ( services == null) {
			throw new NIParameterInvalidCAException(services,
													NULL_PARAMETER);
		}

		domainService       = services.getDomainService();
		physicalService     = services.getPhysicalConfigurationService();
		logicalService      = services.getLogicalConfigurationService();
		hostService		    = services.getHostConfigurationService();
		
		// All four services are required. If any is missing, construction fails, so the getters
		// below never return null on a built instance.
		if (domainService == null   ||
			physicalService == null ||
			logicalService == null	||
			hostService == null) {
			throw new NIConnectionCAException(services,
											  CONNECTION_PROBLEM);
		}

	}

	protected NIDomainService getDomainService()
	{
		return domainService;
	}

	protected NILogicalConfigurationService getLogicalService()
	{
		return logicalService;
	}

	protected NIPhysicalConfigurationService getPhysicalService()
	{
		return physicalService;
	}

	protected NIHostConfigurationService getHostService()
	{
		return hostService;
	}

	protected NIServices getServices()
	{
		return services;
	}

	/**
	 * Checks that every LSS in the array belongs to the given ESS.
	 */
	protected boolean checkAllLSS(NIESSID  essID,
								  NILSS[] lssArray)
	{
		// An empty array returns true. A null array or a null element throws NullPointerException.
		// Each element's ID must be an NILSSID.
		boolean returnValue = true;
		for (int i=0; i < lssArray.length; i++) {
			NILSSID tmpLSSID = (NILSSID) lssArray[i].getID();
			NIESSID tmpESSID = tmpLSSID.getESS();

			// The scan stops at the first LSS whose ESS differs. The result does not say which
			// one.
			if (!tmpESSID.equals(essID)) {
				returnValue = false;
				break;
			}
		}

		// Logged at debug level only. The result is returned whether or not debug logging is
		// enabled.
		StringBuffer exitPoint = new StringBuffer();
		exitPoint.append("checkAllLSS(NIExtentPool, NILSS[]) return value: " +
						 returnValue);
		logger.debug_general(exitPoint.toString());

		return returnValue;
	}


	/**
	 * @param   volumePool NIExtentPool
	 * @return  List
	 */
	public List getAs400VolumeSizeList(NIExtentPool volumePool)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException,
			   NIParameterInvalidCAException,
			   NIQueryFailureCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME, "getAs400VolumeSizeList(NIExtentPool)");

		//-- Validate parameters
		if (volumePool == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIExtentPool is null.  Throwing invalid ");
			exitPoint.append("parameter exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(volumePool,
													NULL_PARAMETER);
		}

	    // A new helper is made for every call and keeps no state between calls here.
	    NIConfigurationAdvisorOpenSystemVolumes caOpenSystemVolumes = new NIConfigurationAdvisorOpenSystemVolumes(this);
		StringBuffer enterPoint = new StringBuffer();
		enterPoint.append(" ExtentPoolID: ");
		// The pool's ID is cast to NIExtentPoolID for logging, so a pool with another ID type
		// fails here before the helper is called.
		enterPoint.append(((NIExtentPoolID) volumePool.getID()).toString());		
		logger.debug_general(enterPoint.toString());
		
		// The returned list must be non-null. Every element must be an NIAs400VolumeSize, because
		// each is cast for the debug line below and any other type throws ClassCastException.
		List returnValue = caOpenSystemVolumes.getAs400VolumeSizeList(volumePool);

		StringBuffer exitPoint = new StringBuffer();
		int sizes = returnValue.size();
		exitPoint.append("getAs400VolumeSizeList(NIExtentPool) return values:");
		double temp = 0;
		// Only the binary GB value of each size is logged, in list order. An empty list logs the
		// header alone.
		for (int i = 0; i < sizes; i++) {
			temp = ((NIAs400VolumeSize)(returnValue.get(i))).getStorageBinaryGB();
			exitPoint.append(" " + temp);
		}
		logger.debug_general(exitPoint.toString());

		logger.exit(CLASS_NAME, "getAs400VolumeSizeList(NIExtentPool)");
		return returnValue;
	}

	/**
	 * @return  int
	 * @param   lssList NILSS[]
	 * @param   pool NIExtentPool
	 */
	public int getAvailableAddresses(NILSS[] lssList,
									 NIExtentPool    pool)
		throws NIParameterInvalidCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME, "getAvailableAddresses(NILSS[], NIExtentPool)");

		//-- Validate parameters
		if (pool == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIExtentPool is null.  Throwing invalid ");
			exitPoint.append("parameter exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(pool,
													NULL_PARAMETER);
		}

		NIConfigurationAdvisorZSeriesVolumes caZSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes(this);
		StringBuffer enterPoint = new StringBuffer();
		enterPoint.append(" ExtentPoolID: ");		
		enterPoint.append(((NIExtentPoolID) pool.getID()).toString());		
		logger.debug_general(enterPoint.toString());
		
		// lssList is not validated here and is passed to the helper unchanged. Only pool is
		// checked.
		int returnValue = caZSeriesVolumes.getAvailableAddresses(lssList, pool);

		StringBuffer exitPoint = new StringBuffer();
		exitPoint.append("getAvailableAddresses(NILSS[], NIExtentPool) ");
		exitPoint.append("return value: " + returnValue);
		logger.debug_general(exitPoint.toString());

		logger.exit(CLASS_NAME, "getAvailableAddresses(NILSS[], NIExtentPool)");
		return returnValue;
	}



	/**
	* @return  java.util.List
	* @param   essID NIESSID
	**/
	public List getAvailableArraySites(NIESSID essID, 
									   NIArraySite[] arraySiteList,
									   NIRaidType raidType)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException,
			   NIParameterInvalidCAException,
			   NIQueryFailureCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME, "getAvailableArraySites(NIESSID, NIArraySite[], NIRaidType)");

		//-- Validate parameters
		if (essID == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESSID is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essID,
													NULL_PARAMETER);
		}

		if (raidType == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIRaidType is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(raidType,
													NULL_PARAMETER);
		}

		// The DDMs are fetched before the ESS lookup, so exceptions from getImageDDMs reach the
		// caller as they are, unlike lookup failures, which are wrapped below.
		NIStorageDeviceFRU[] imageDDMs = getImageDDMs(essID);
	    NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);
		StringBuffer enterPoint = new StringBuffer();
		enterPoint.append(" ESSID: ");
		enterPoint.append(essID.toString());		
		enterPoint.append(" RaidType: ");
		enterPoint.append(raidType.toString());		
		logger.debug_general(enterPoint.toString());
		
		NIESS bufferValue = null;
		try
		{
			// Any failure in this lookup, including an empty resource list where get(0) throws, is
			// reported as NIParameterInvalidCAException for the ID. Only the first ESS in the list
			// is used.
			List resList = this.domainService.getESSs(new NIESSID[]{essID}).getResourceList();		
			// The ESS ID is sent alone in a one-element array, so at most one ESS is expected
			// back.
			bufferValue = (NIESS)resList.get( 0 );
		}
		catch(Exception e)
		{
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESSID is invalid.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essID,
													NULL_PARAMETER);
			
		}		
		
		// Continues in the NIESS overload, which rejects a null arraySiteList. This overload does
		// not check it itself.
		return getAvailableArraySites(bufferValue,arraySiteList, imageDDMs, raidType);
	}

	/**
	* @return   java.util.List
	* @param    essValue NIESS
	**/
	public List getAvailableArraySites(NIESS essValue,
									   NIArraySite[] arraySiteList,
									   NIRaidType raidType)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException,
			   NIParameterInvalidCAException,
			   NIQueryFailureCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME, "getAvailableArraySites(NIESS, NIArraySite[], NIRaidType)");

		NIESS     essObject = essValue;
		List      returnValue = null;

		//-- Validate parameters
		if (essObject == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESS is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essObject,
													NULL_PARAMETER);
		}

		if (raidType == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIRaidType is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(raidType,
													NULL_PARAMETER);
		}

		// The DDMs come from the ID of the ESS object passed in. essValue must return an NIESSID
		// from getID() or the cast fails.
		NIStorageDeviceFRU[] imageDDMs = getImageDDMs((NIESSID)essObject.getID());
	    // The helper is built before the argument values are logged. Building it has no effect on
	    // the checks above.
	    NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);
		StringBuffer enterPoint = new StringBuffer();
		enterPoint.append(" ESS: ");
		enterPoint.append(essValue.toString());		
		enterPoint.append(" RaidType: ");
		enterPoint.append(raidType.toString());		
		logger.debug_general(enterPoint.toString());
		
		// arraySiteList is not checked in this overload and goes to the helper as given, null
		// included.
		returnValue = caArray.getAvailableArraySites(essObject, arraySiteList, imageDDMs, raidType);
		
		StringBuffer exitPoint = new StringBuffer();
		// The helper's result must be non-null, because its size is logged before it is returned.
		int sites = returnValue.size();
		exitPoint.append("getAvailableArraySites() return value: ");
		exitPoint.append(sites + " sites");
		logger.debug_general(exitPoint.toString());

		logger.exit(CLASS_NAME, "getAvailableArraySites(NIESSID, NIArraySite[], NIRaidType)");
		return returnValue;
	}

	public List getAvailableArraySites(NIESSID essId,
									   NIArraySite[] arraySiteList,
									   NIStorageDeviceFRU[]              imageDDMs,
									   NIRaidType                        raidType)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException,
			   NIParameterInvalidCAException,
			   NIQueryFailureCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME,
					 "getAvailableArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)");

		//-- Validate parameters
		if (essId == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESSID is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essId,
													NULL_PARAMETER);
		}

		if (arraySiteList == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIArraySite[] is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(arraySiteList,
													NULL_PARAMETER);
		}

		if (imageDDMs == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIStorageDeviceFRU[] is null.  Throwing invalid ");
			exitPoint.append("parameter exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(imageDDMs,
													NULL_PARAMETER);
		}

		if (raidType == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIRaidType is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(raidType,
													NULL_PARAMETER);
		}

	    NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);
		StringBuffer enterPoint = new StringBuffer();
		enterPoint.append(" ESSID: ");
		enterPoint.append(essId.toString());		
		enterPoint.append(" RaidType: ");
		enterPoint.append(raidType.toString());		
		logger.debug_general(enterPoint.toString());
		
		
		NIESS bufferValue = null;
		try
		{
			// Same wrapping as the three-argument ESS ID overload: a lookup error or an empty
			// result becomes an invalid-parameter exception for essId.
			List resList = this.domainService.getESSs(new NIESSID[]{essId}).getResourceList();		
			bufferValue = (NIESS)resList.get( 0 );
		}
		catch(Exception e)
		{
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESSID is invalid.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essId,
													NULL_PARAMETER);
			
		}		
		
		// All four arguments are already checked, but the NIESS overload checks them again. Keep
		// both sets of checks if either overload is called directly.
		return getAvailableArraySites(bufferValue,arraySiteList,imageDDMs,raidType);		
	}

	public List getAvailableArraySites(NIESS essValue,
									   NIArraySite[] arraySiteList,
									   NIStorageDeviceFRU[]              imageDDMs,
									   NIRaidType                        raidType)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException,
			   NIParameterInvalidCAException,
			   NIQueryFailureCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME,
					 "getAvailableArraySites(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)");

		NIESS     essObject = essValue;
		List      returnValue = null;

		//-- Validate parameters
		if (essObject == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESS is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essObject,
													NULL_PARAMETER);
		}

		if (arraySiteList == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIArraySite[] is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(arraySiteList,
													NULL_PARAMETER);
		}

		if (imageDDMs == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIStorageDeviceFRU[] is null.  Throwing invalid ");
			exitPoint.append("parameter exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(imageDDMs,
													NULL_PARAMETER);
		}

		if (raidType == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIRaidType is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(raidType,
													NULL_PARAMETER);
		}

	    NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);
		StringBuffer enterPoint = new StringBuffer();
		enterPoint.append(" ESS: ");
		enterPoint.append(essValue.toString());		
		enterPoint.append(" RaidType: ");
		enterPoint.append(raidType.toString());		
		logger.debug_general(enterPoint.toString());
		
		// arraySiteList and imageDDMs are non-null here. Their contents are not checked before
		// this call.
		returnValue = caArray.getAvailableArraySites(essObject, arraySiteList, imageDDMs, raidType);
		
		StringBuffer exitPoint = new StringBuffer();
		// A null result from the helper throws NullPointerException here instead of being
		// returned.
		int sites = returnValue.size();
		exitPoint.append("getAvailableArraySites() return value: ");
		exitPoint.append(sites + " sites");
		logger.debug_general(exitPoint.toString());

		logger.exit(CLASS_NAME,
				    "getAvailableArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)");
		return returnValue;
		
	}



	/** 
	 *  This method retrieves the image host attachments.
	 * 
	 *  @return 	Returns a list of the image host attachments
	 *  @param  	essID  ESSID.
	 */
	public List getImageHostAttachments(NIESSID essID)
		throws NIUnavailableServerException,
			   NIServerException,
			   NIUnsupportedException,
			   NIUnauthorizedServerException,
			   NIParameterInvalidCAException,
			   NIQueryFailureCAException,
			   NIUnknownCAException
	{
		logger.enter(CLASS_NAME,
					 "getImageHostAttachments()");

		//-- Validate parameters
		if (essID == null) {
			StringBuffer exitPoint = new StringBuffer();
			exitPoint.append("NIESSID is null.  Throwing invalid parameter ");
			exitPoint.append("exception.");
			logger.debug_general(exitPoint.toString());

			throw new NIParameterInvalidCAException(essID,
													NULL_PARAMETER);
		}
	
	    // The helper is built with this advisor, like the others, and is dropped after the call.
	    NIConfigurationAdvisorVolumeGroups volumeGroup = new NIConfigurationAdvisorVolumeGroups(this);
	    
		// Only essID is validated. The helper's list is returned without logging or checks, so it
		// may be null or empty.
		List returnValue = volumeGroup.getImageHostAttachments(essID);

		logger.exit(CLASS_NAME, "getImageHostAttachments()");
		return returnValue;
	}
	
}
