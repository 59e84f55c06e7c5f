package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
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
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import java.util.Vector;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import java.util.ArrayList;
import java.util.Arrays;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import com.ibm.storage.ess.ni.constants.NIHostConstants;
import java.math.BigDecimal;
import com.ibm.storage.ess.ni.application.resource.NIIOPort;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeBlocks;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDSESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeESS;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesProtected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeISeriesUnprotected;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeZSeries;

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
 
	/**
	 * Returns the host attachments that the volume-groups provider considers available for a
	 * volume group of the given type. Both arguments must be non-null. Each call builds a new
	 * provider bound to this advisor, so no advisement state carries over between calls.
	 */
	public List getAvailableHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroupType volumeGroupType) throws NIParameterInvalidCAException
	{
		logger.enter( "NIConfigurationAdvisor", "getAvailableHostAttachments(NIImageHostAttachment[], NIVolumeGroupType" );
		
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			// The exception carries the offending value, which is null here, along with a fixed
			// "Null Parameter" reason. Every null check in this class follows that pattern.
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( volumeGroupType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroupType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(volumeGroupType,
					"Null Parameter");
		}
		
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg = 
			new NIConfigurationAdvisorVolumeGroups(this);
		List retList = cavg.getAvailableHostAttachments(allImageHostAttachments,
				volumeGroupType);
		
		StringBuffer buffer = new StringBuffer();
		// The provider must return a non-null list, because its size is read here before the list
		// is returned.
		int numAvailableHostAttachments = retList.size();
		buffer.append( "getAvailableHostAttachments() return value: " + numAvailableHostAttachments + " attachments" );
		logger.debug_general(buffer.toString());
		logger.exit("NIConfigurationAdvisor", "getAvailableHostAttachments(NIImageHostAttachment[], NIVolumeGroupType");
		return retList;

	}
	
	/**
	 * Returns the number of host attachments that access a given volume group.
	 * 
	 * @param allImageHostAttachments  List of all host attachments on the image.
	 * @param allVolumeGroups  List of all volume groups.
	 */
	public int getNumberOfHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroup[] allVolumeGroups) throws NIParameterInvalidCAException {
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( allVolumeGroups == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroup[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allVolumeGroups,
					"Null Parameter");
		}
		
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg =
			new NIConfigurationAdvisorVolumeGroups(this);
		// Delegates counting to a new provider. Unlike the port overload, this overload does the
		// counting in the provider.
		int retVal = cavg.getNumberOfHostAttachments(allImageHostAttachments,
				allVolumeGroups);	
		
		return retVal;
	}
	
	/**
	 * Returns the number of host attachments that use a given host port.
	 * 
	 * @param allImageHostAttachments
	 *            List of all host attachments on the image.
	 * @param port
	 *            A port.
	 */
	public int getNumberOfHostAttachments(
			NIImageHostAttachment allImageHostAttachments[],
			NIFibreChannelPort port)
			throws NIParameterInvalidCAException {
		logger.enter("NIConfigurationAdvisor", "getNumberOfHostAttachments(NIImageHostAttachment[], NIFibreChannelPort)");
		// test for NULL parameters
		if (allImageHostAttachments == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIImageHostAttachment[] is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if (port == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIFibreChannelPort is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			// Checked after the array, so when both arguments are null the array is the one
			// reported.
			throw new NIParameterInvalidCAException(port, "Null Parameter");
		}

		// Stays 0 when the attachment array is empty, so an empty array is a valid input rather
		// than an error.
		int retVal = 0;
		// Each attachment is counted at most once, and only its first SCSI host port's mask is
		// tested against the port. An attachment with an empty port list is skipped. For example,
		// with three attachments whose first-port masks contain the port in two cases, the result
		// is 2.
		for (int attachmentNum = 0; attachmentNum < allImageHostAttachments.length; attachmentNum++) {
			// Every array element must be non-null, with a non-null port list, or this loop
			// throws.
			Vector scsiPortList = allImageHostAttachments[attachmentNum]
					.getSCSIHostPorts();
			// Check only the port mask of the first port in the list.
			if ((scsiPortList.size() > 0)
					&& ((NISCSIHostPort) (scsiPortList.get(0)))
							.getPortMask().contains(port)) {
				// Counted once per attachment regardless of how many ports the mask holds.
				retVal++;
			}
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append("getNumberOfHostAttachments(NIImageHostAttachment[], NIFibreChannelPort) return value: "
				+ retVal);
		logger.debug_general(buffer.toString());
		logger.exit("NIConfigurationAdvisor", "getNumberOfHostAttachments(NIImageHostAttachment[], NIFibreChannelPort)");
		return retVal;
	}
	
	/**
	 * Returns a list of all the host attachments.
	 * 
	 * @param allImageHostAttachments
	 *            List of all host attachments on the image.
	 * @param allVolumeGroup
	 *            A volume group ID.
	 * @return list of attached host attachments
	 */
	public List getHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroupID allVolumeGroup) throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID)");
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( allVolumeGroup == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroupID is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allVolumeGroup,
					"Null Parameter");
		}
			
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg = 
			new NIConfigurationAdvisorVolumeGroups(this);
		// The single-ID and multi-ID forms both delegate to the same provider type, and the result
		// must be non-null for the size log below.
		List retList = cavg.getHostAttachments(allImageHostAttachments,
				allVolumeGroup);
		
		StringBuffer buffer = new StringBuffer();
		int numHostAttachments = retList.size();
		buffer.append( "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID) return value: " + numHostAttachments + " attachments" );
		logger.debug_general(buffer.toString());	
		logger.exit("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID)");
		return retList;
	}
	
	/**
	 * Returns a list of all the host attachments.
	 * 
	 * @param allImageHostAttachments
	 *            List of all host attachments on the image.
	 * @param allVolumeGroups
	 *            A list of volume group IDs.
	 * @return list of attached host attachments
	 */
	public List getHostAttachments(
			NIImageHostAttachment[] allImageHostAttachments,
			NIVolumeGroupID[] allVolumeGroups) throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID[])");
		//test for NULL parameters
		if ( allImageHostAttachments == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIImageHostAttachment[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allImageHostAttachments,
					"Null Parameter");
		}
		if ( allVolumeGroups == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIVolumeGroupID[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(allVolumeGroups,
					"Null Parameter");
		}
		
		// create the volume groups service provider.  The volume groups service provider
		// will conduct the advisements.
		NIConfigurationAdvisorVolumeGroups cavg = 
			new NIConfigurationAdvisorVolumeGroups(this);
		// The provider must return a non-null list for the size log below.
		List retList = cavg.getHostAttachments(allImageHostAttachments,
				allVolumeGroups);
		
		StringBuffer buffer = new StringBuffer();
		int numHostAttachments = retList.size();
		buffer.append( "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID[]) return value: " + numHostAttachments + " attachments" );
		logger.debug_general(buffer.toString());	
		logger.exit("NIConfigurationAdvisor", "getHostAttachments(NIImageHostAttachment[], NIVolumeGroupID[])");		
		return retList;
	}
		
	/**
	 * Returns a list of available LCU ids that can be specified on subsystem
	 * creation.
	 * <p>
	 * If an LCU number is not in the returned list then that ID can not be used
	 * in subsystem creation.
	 * 
	 * @param essID
	 *            The ID of the server on the image to query.
	 */
	public int[] getAvailableLCUIDs(NIESSID essID)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailableLCUIDs(NIESSID)" );
		// test for NULL parameters
		if (essID == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		// create the zSeries LCU service provider that will conduct the
		// advisements.
		NIConfigurationAdvisorZSeriesLCUs zsVolume = new NIConfigurationAdvisorZSeriesLCUs(
				this);

		StringBuffer buffer = new StringBuffer();
		// The ID is logged before the query so that it appears even if the query throws.
		buffer.append(" ESSID: " + essID.toString());
		logger.debug_general(buffer.toString());

		// Get the available LCUs on a zSeries system.
		int[] retVal = zsVolume.getAvailableLCUIDs(essID);

		StringBuffer buffer1 = new StringBuffer();
		int numAvailable = retVal.length;
		buffer1.append("getAvailableLCUIDs() return values:");
		// Logs each ID separated by a space. For example, IDs 3 and 7 give "getAvailableLCUIDs()
		// return values: 3 7". An empty array logs only the prefix.
		for (int count = 0; count < numAvailable; count++)
			buffer1.append(" " + retVal[count]);
		logger.debug_general(buffer1.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailableLCUIDs(NIESSID)" );
		return retVal;
	}
		
	/**
	 * Returns a list of available LCU ids for a given extent pool.
	 * 
	 * The available LCU is an LSS number that can be used to create a zSeries
	 * volume in this extent pool.
	 * <p>
	 * If an LCU number is not in the returned list then that ID can not be used
	 * in creating volumes in this extent pool.
	 * @param extentPool
	 *            The extent pool to query.
	 * @return List of available LCUs.
	 */
	public List getAvailableLcusForVolumes(NILSS[] lssList, NIExtentPool extentPool) throws NIParameterInvalidCAException,
			NIUnknownCAException {
		// Only extentPool is validated; lssList is handed to the volume provider as given.
		logger.enter( "NIConfigurationAdvisor", "getAvailableLcusForVolumes(NILSS[], NIExtentPool)" );
		//test for Null parameters.
		if ( extentPool == null ){
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
		}
		
		//test for possible invalid parameters.
		if ( extentPool.getExtentType() instanceof NIExtentTypeFB )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
		}
		
		// create the zSeries volumes service provider.  The volume service provider
		// will conduct the advisements.
		NIConfigurationAdvisorZSeriesVolumes cavv =
			new NIConfigurationAdvisorZSeriesVolumes(this);
	
		StringBuffer buffer = new StringBuffer();
		// The pool's ID must be an NIExtentPoolID, or this cast throws before any advisement is
		// made.
		buffer.append( " ExtentPoolID: " + ((NIExtentPoolID) extentPool.getID()).toString() );
		logger.debug_general(buffer.toString());
		
		// Get the list of available LCUs.
		List retList = 
			cavv.getAvailableLcusForVolumes(lssList, extentPool);
		
		StringBuffer buffer1 = new StringBuffer();
		int numLSSs = retList.size();
		buffer1.append( "getAvailableLcusForVolumes() return values:" );
		for ( int count = 0; count < numLSSs; count++ )
			buffer1.append( " " + ((NILSSID)((NILSS)(retList.get(count))).getID()).getLSSNumber() );
		logger.debug_general(buffer1.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailableLcusForVolumes(NILSS[], NIExtentPool)" );
		return retList;
	}
	
	
	/**
	 * Returns a list of available LSS ids for a given extent pool.
	 * 
	 * The available LSS is an LSS number that can be used to create an
	 * open-systems volume in this extent pool.
	 * 
	 * @param extentPool
	 *            The extent pool to query.
	 */
	public List getAvailableLSSs(NILSS[] lssList, NIExtentPool extentPool) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException {
		
		logger.enter( "NIConfigurationAdvisor", "getAvailableLSSs(NILSS[], NIExtentPool)" );
		//test for Null parameters.
		if ( extentPool == null ){
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
		}
		
		//test for possible invalid parameters.
		if ( !( extentPool.getExtentType() instanceof NIExtentTypeFB ) )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIExtentPool is not of type NIExtentTypeFB.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
		}
		
		// create the open-systems volumes service provider.  The volume service provider
		// will conduct the advisements.
		NIConfigurationAdvisorOpenSystemVolumes cavv =
			new NIConfigurationAdvisorOpenSystemVolumes(this);
	
		StringBuffer buffer = new StringBuffer();
		buffer.append( " ExtentPoolID: " + ((NIExtentPoolID) extentPool.getID()).toString() );
		logger.debug_general(buffer.toString());
		
		// Get the list of available LSSs.
		List retList = 
			cavv.getAvailableLSSs(lssList, extentPool);
		
		StringBuffer buffer1 = new StringBuffer();
		int numAvailableLSSs = retList.size();
		buffer1.append( "getAvailableLSSs() return values:" );
		for ( int count = 0; count < numAvailableLSSs; count++ )
			buffer1.append( " " + ((NIAvailableLSS)(retList.get(count))).getLssAddress() );
		logger.debug_general(buffer1.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailableLSSs(NILSS[], NIExtentPool)" );		
		return retList;
	}
	
	
	
	/**
	 * Returns a list of available primary ArraySites.
	 * 
	 * @param management
	 *            The ID of the ESS to discover the available storage.
	 * @param arraySites
	 *            An array of ArraySites to work from.
	 * @param raidType
	 *            The raidType to be constructed.
	 */

	public List getAvailablePrimaryArraySites(
			NIESSID management,
			NIArraySite[] arraySites, NIRaidType raidType )
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)" );
		//test for NULL parameters.
		if ( management == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIESSID is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		if ( raidType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIRaidType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		//get Disk List for the ESS Management
		NIStorageDeviceFRU[] diskList = getImageDDMs ( management );

		// create the array service provider.  The array service provider
		// will conduct the advisements.
		NIConfigurationAdvisorArray cava = 
			new NIConfigurationAdvisorArray(this);

		// Parameters are logged only after the disk list has been fetched, so a failure in that
		// fetch leaves no ESS/RAID trace from this method.
		StringBuffer buffer = new StringBuffer();
		buffer.append( " ESSID: " + management.toString());
		buffer.append( " RaidType: " + raidType.toString());
		logger.debug_general(buffer.toString());
		
		// Look up the NIESS for the given ID
		NIESS niess = null;
		try {
			// Any failure during the lookup is reported as an invalid-parameter exception with the
			// "Null Parameter" message. This covers an ID that matches no ESS, where get(0) on an
			// empty resource list throws, and it also covers server errors. Callers therefore
			// cannot tell a bad ID from a failed query.
			niess = (NIESS)(domainService.getESSs(new NIESSID[]{management}).getResourceList().get(0));
		}
		catch ( Exception e ){
			StringBuffer buffer3 = new StringBuffer();
			buffer3.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
			logger.debug_general(buffer3.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		// Passes on the resolved NIESS and the disk list. The disk list was fetched from the ID
		// before the ESS lookup, so a query failure there surfaces as that call's own exception,
		// not as an invalid parameter.
		return getAvailablePrimaryArraySites(niess, arraySites, diskList, raidType);
	}
	
	/**
	 * Returns a list of available primary ArraySites.
	 * 
	 * @param niess
	 *            The NIESS to discover the available storage.
	 * @param arraySites
	 *            An array of ArraySites to work from.
	 * @param raidType
	 *            The raidType to be constructed.
	 */

	public List getAvailablePrimaryArraySites(
			NIESS niess,
			NIArraySite[] arraySites, NIRaidType raidType )
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)" );
		//test for NULL parameters.
		if ( niess == null )
		{
			// Only the ESS and RAID type are required here. arraySites is passed through
			// unchecked.
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIESS is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(niess,
					"Null Parameter");
		}
		if ( raidType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIRaidType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		//get Disk List for the ESS Management
		NIStorageDeviceFRU[] diskList = getImageDDMs ( (NIESSID) niess.getID() );

		// create the array service provider.  The array service provider
		// will conduct the advisements.
		NIConfigurationAdvisorArray cava = 
			new NIConfigurationAdvisorArray(this);

		StringBuffer buffer = new StringBuffer();
		buffer.append( " ESS: " + niess.toString());
		buffer.append( " RaidType: " + raidType.toString());
		logger.debug_general(buffer.toString());
		
		// The returned list must be non-null, because its size is logged before it is returned.
		List retList = cava.getAvailablePrimaryArraySites(niess, arraySites, diskList, raidType);
		
		StringBuffer buffer2 = new StringBuffer();
		int numSites = retList.size();
		buffer2.append( "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType) return value: " + numSites + " sites" );
		logger.debug_general(buffer2.toString());
		logger.exit( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)" );
		return retList;
	}
	
	/**
	 * Returns a list of available primary ArraySites.
	 * 
	 * @param management
	 *            The ID of the ESS to discover the available storage.
	 * @param arraySites
	 *            An array of ArraySites to work from.
	 * @param diskList
	 *            The disks of the ESS.
	 * @param raidType
	 *            The raidType to be constructed.
	 */

	public List getAvailablePrimaryArraySites(
			NIESSID management,
			NIArraySite[] arraySites,
			NIStorageDeviceFRU[] diskList, NIRaidType raidType )
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		logger.enter( "NIConfigurationAdvisor", "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType)" );
		//test for NULL parameters.
		if ( management == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIESSID is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		// Only this form rejects a null site array or disk list. The three-argument forms pass
		// arraySites on as given.
		if ( arraySites == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIArraySite[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(arraySites,
					"Null Parameter");
		}
		if ( diskList == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(diskList,
					"Null Parameter");
		}
		if ( raidType == null )
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append( "NIRaidType is null.  Throwing invalid parameter exception." );
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		// create the array service provider.  The array service provider
		// will conduct the advisements.
		NIConfigurationAdvisorArray cava = 
			new NIConfigurationAdvisorArray(this);

		StringBuffer buffer = new StringBuffer();
		buffer.append( " ESSID: " + management.toString());
		buffer.append( " RaidType: " + raidType.toString());
		logger.debug_general(buffer.toString());
		
		// Look up the NIESS for the given ID
		NIESS niess = null;
		try {
			// Same lookup as the three-argument form. Any exception, including an empty result
			// list, becomes an invalid-parameter exception for the given ID.
			niess = (NIESS)(domainService.getESSs(new NIESSID[]{management}).getResourceList().get(0));
		}
		catch ( Exception e ){
			StringBuffer buffer3 = new StringBuffer();
			buffer3.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
			logger.debug_general(buffer3.toString());
			throw new NIParameterInvalidCAException(management,
					"Null Parameter");
		}
		// Passes the caller's disk list on unchanged; this form does not query the image's disks
		// itself.
		return getAvailablePrimaryArraySites(niess, arraySites, diskList, raidType);
	}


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

	/**
	 * Return the available storage in GB for a future extent pool on the 
	 * ESS identified by the provided NIESSID.
	 * @param essID specifies the ESS, of which, the resources will be 
	 *              retrieved
	 * @param extentType specifies the type of extent of the extent pool
	 * @param raidType specifies the RAID configuration of the extent pool
	 * @param useExisting specifies if the advisor should consider existing 
	 * 		resources
	 * @return the available storage in GB
	 * @throws NIParameterInvalidCAException when the provided parameter is not 
	 * 		valid for use
	 * @throws NIServerException when a problem occurs with the server
	 * @throws NIUnavailableServerException when the server cannot be accessed
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException when the server received the query, 
	 * 		but was unable to complete the query
	 * @throws NIUnknownCAException when the server encountered an unexpected 
	 *		condition
	 */
	public double getAvailableStorageGBForFutureExtentPool(NIESSID essID, 
		NIExtentType extentType, NIRaidType raidType, boolean useExisting)
		throws NIUnavailableServerException, NIServerException, 
		NIUnsupportedException, NIUnauthorizedServerException,
		NIParameterInvalidCAException, NIQueryFailureCAException, 
		NIUnknownCAException 
	{
		logger.enter("NIConfigurationAdvisor", 
			"getAvailableStorageGBForFutureExtentPool()");
	
		// Null checks run in parameter order, so when several arguments are null only the first is
		// reported. None of these early throws reaches logger.exit, so traces show an enter with
		// no matching exit.
		if (essID == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIESSID is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}			
			
		if (extentType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}			
			
		if (raidType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIRaidType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		new NIConfigurationAdvisorExtentPool(this);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" ESSID: ");
		sbuf.append(essID.toString());
		sbuf.append(" ExtentType: ");
		sbuf.append(extentType.toString());
		sbuf.append(" RaidType: ");
		sbuf.append(raidType.toString());
		sbuf.append(" useExisting: ");
		sbuf.append(useExisting);
		logger.debug_general(sbuf.toString());
		
		NIESS ess = null;
	      
		// Any failure in this block is turned into NIParameterInvalidCAException carrying the
		// NIESSID, and the cause is not kept. That covers the service call, an empty result list
		// and a result that is not an NIESS. The server exceptions this method declares are
		// therefore never propagated from the lookup itself.
		try
		{
	        NIESSID essSearchIDs[] = {essID};
	        List essList = domainService.getESSs(essSearchIDs).getResourceList();
	        // Only the first match is used, and further entries in the list are ignored. A null
	        // entry passes this cast and is then rejected by the null check of the NIESS overload.
	        ess = (NIESS) essList.get(0);
		}
		catch (Exception e)
		{
			sbuf = new StringBuffer();
			sbuf.append("NIESSID is invalid.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		// Delegates to the NIESS overload, which checks extentType and raidType again and does the
		// result logging and the exit trace.
		return getAvailableStorageGBForFutureExtentPool(ess, extentType, 
			raidType, useExisting);
	}
		
	
	/**
	 * Return the available storage in GB for a future extent pool on the 
	 * provided NIESS.
	 * @param ess specifies the ESS, of which, the resources will be 
	 *              retrieved
	 * @param extentType specifies the type of extent of the extent pool
	 * @param raidType specifies the RAID configuration of the extent pool
	 * @param useExisting specifies if the advisor should consider existing 
	 * 		resources
	 * @return the available storage in GB
	 * @throws NIParameterInvalidCAException when the provided parameter is not 
	 * 		valid for use
	 * @throws NIServerException when a problem occurs with the server
	 * @throws NIUnavailableServerException when the server cannot be accessed
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException when the server received the query, 
	 * 		but was unable to complete the query
	 * @throws NIUnknownCAException when the server encountered an unexpected 
	 *		condition
	 */
	public double getAvailableStorageGBForFutureExtentPool(NIESS ess, 
		NIExtentType extentType, NIRaidType raidType, boolean useExisting)
		throws NIUnavailableServerException, NIServerException, 
		NIUnsupportedException, NIUnauthorizedServerException,
		NIParameterInvalidCAException, NIQueryFailureCAException, 
		NIUnknownCAException 
	{
		logger.enter("NIConfigurationAdvisor", 
			"getAvailableStorageGBForFutureExtentPool()");
	
		if (ess == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIESS is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}			
			
		if (extentType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}			
			
		if (raidType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIRaidType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		NIConfigurationAdvisorExtentPool extentPool = 
			new NIConfigurationAdvisorExtentPool(this);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" ESS: ");
		sbuf.append(ess.toString());
		sbuf.append(" ExtentType: ");
		sbuf.append(extentType.toString());
		sbuf.append(" RaidType: ");
		sbuf.append(raidType.toString());
		sbuf.append(" useExisting: ");
		sbuf.append(useExisting);
		logger.debug_general(sbuf.toString());

		double availableGB = 0;

		// The helper's value is returned unchanged; no range check is applied here, so zero or a
		// negative value reaches the caller as given.
		availableGB = extentPool.getAvailableStorageGBForFutureExtentPool(
			ess, extentType, raidType, useExisting);

		sbuf = new StringBuffer();
		sbuf.append("getAvailableStorageGBForFutureExtentPool() " +
			"return value: " + availableGB);
		logger.debug_general(sbuf.toString());

		logger.exit("NIConfigurationAdvisor", 
			"getAvailableStorageGBForFutureExtentPool()");
		
		return availableGB;
	}
		
	
    /**
     * Get the CKDVolumeType for the provided NIVolume.
     * @param volume the volume used to create the CKDVolumeType
     * @return the CKDVolumeType for the provided NIVolume
     * @throws NIParameterInvalidCAException when the NIVolume is invalid
     */
    public NICKDVolumeType getCKDVolumeType(NIVolume volume) 
		throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getCKDVolumeType()");
	
		if (volume == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIVolume is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(volume, "Null Parameter");
		}			

		NIConfigurationAdvisorZSeriesVolumes zseriesVolume = 
			new NIConfigurationAdvisorZSeriesVolumes(this);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" VolumeID: ");
		// getID() is cast to NIVolumeID. An ID of another type throws ClassCastException and a
		// null ID throws NullPointerException, neither of which is the declared invalid-parameter
		// exception.
		sbuf.append(((NIVolumeID) volume.getID()).toString());
		logger.debug_general(sbuf.toString());

		NICKDVolumeType type = zseriesVolume.getCKDVolumeType(volume);

		logger.exit("NIConfigurationAdvisor", "getCKDVolumeType()");
		return type;
	}
	

    /**
     * Get the CKDVolumeTypes for possible storage configuration.
     * 
     * @return a list of CKD volume types
     */
   public List getCkdVolumeTypeList()
	{
		logger.enter("NIConfigurationAdvisor", "getCkdVolumeTypeList()");
	
		NIConfigurationAdvisorZSeriesVolumes zseriesVolume = 
			new NIConfigurationAdvisorZSeriesVolumes(this);
		
   		List list = zseriesVolume.getCkdVolumeTypeList();

		logger.exit("NIConfigurationAdvisor", "getCkdVolumeTypeList()");
		return list;
	}
	

    /**
     * Get a list of CKD volume types for express configuration.
     * 
     * @return a list of CKD volume types
     */
	public List getExpressCkdVolumeTypeList()
	{
		logger.enter("NIConfigurationAdvisor", 
			"getExpressCkdVolumeTypeList()");

		// Uses the express helper rather than the general one behind getCkdVolumeTypeList, so the
		// two lists come from different helpers.
		NIConfigurationAdvisorExpressZSeriesVolumes zseriesVolume = 
			new NIConfigurationAdvisorExpressZSeriesVolumes(this);
		
   		List list = zseriesVolume.getExpressCkdVolumeTypeList();

		logger.exit("NIConfigurationAdvisor", 
			"getExpressCkdVolumeTypeList()");
		return list;
	}
	

    /**
     * Get a list of CKDVolumeTypes that are compatible with the provided 
     * volume.
     * @param volume the volume whose compatible CKDVolumeTypes are returned
     * @return list of CKDVolumeTypes that are compatible with the provided 
     * volume
     * @throws NIParameterInvalidCAException when the provided volume 
     * 		is invalid
     */
    public List getCompatibleCKDVolumeType(NIVolume volume) 
		throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getCompatibleCKDVolumeType()");
	
		if (volume == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIVolume is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(volume, "Null Parameter");
		}			

		NIConfigurationAdvisorZSeriesVolumes zseriesVolume = 
			new NIConfigurationAdvisorZSeriesVolumes(this);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" VolumeID: ");
		// Same cast as in getCKDVolumeType: a wrong-typed or null ID fails with a runtime
		// exception, not NIParameterInvalidCAException.
		sbuf.append(((NIVolumeID) volume.getID()).toString());
		logger.debug_general(sbuf.toString());

		List list = zseriesVolume.getCompatibleCKDVolumeType(volume);

		logger.exit("NIConfigurationAdvisor", "getCompatibleCKDVolumeType()");
		return list;
	}
	

    /**
     * Get the list of compatible host types for the provided 
	 * NIVolumeGroupType
     * @param volumeGroupType the volumeGroupType for which a compatible 
     * host type will be provided
     * @return a list of compatible host type
     * @throws NIParameterInvalidCAException when the provided NIVolumeGroupType 
	 * 		is invalid
     */
    public List getCompatibleHostTypes(NIVolumeGroupType volumeGroupType) 
		throws NIParameterInvalidCAException
	{
		logger.enter("NIConfigurationAdvisor", "getCompatibleHostTypes()");
	
		if (volumeGroupType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIVolumeGroupType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(volumeGroupType, "Null Parameter");
		}			

		NIConfigurationAdvisorVolumeGroups volumeGroup = 
			new NIConfigurationAdvisorVolumeGroups(this);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" VolumeGroupType: ");
		sbuf.append(volumeGroupType.toString());
		logger.debug_general(sbuf.toString());

		List list = volumeGroup.getCompatibleHostTypes(volumeGroupType);

		logger.exit("NIConfigurationAdvisor", "getCompatibleHostTypes()");
		return list;
	}
	

    /**
     * Get a list of existing NIRanks of the specified NIESS for an extent 
     * pool of the given size, extent type and RAID type.
     * @param ess the ESS of the Ranks being queried
     * @param poolID specifies the NIExtentPool under test
     * @param extentType type of extent being used
     * @param raidType specifies the target RAID configuration of the extent pool
     * @param extentPoolSizeGB size of the extent pool in GB
     * @param useExisting specifies if the advisor should consider existing 
     * resources
     * @return List of NIRanks that match the provided requirement
     * @throws NIParameterInvalidCAException when any of the provided parameters are not 
     * valid for use
     * @throws NIServerException when a problem occurs with the server
     * @throws NIUnavailableServerException when the server cannot be accessed
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIQueryFailureCAException when the server received the query, 
     * 			but was unable to complete the query
     * @throws NIUnknownCAException when the server encountered an unexpected 
     * 			condition
     */
    public List getExistingRanksForExtentPool(NIESS ess, NIExtentPoolID poolID, 
		NIExtentType extentType, NIRaidType raidType, int extentPoolSizeGB, 
		boolean useExisting)
        throws NIUnavailableServerException, NIServerException, 
		NIUnsupportedException, NIUnauthorizedServerException,
		NIParameterInvalidCAException, NIQueryFailureCAException, 
		NIUnknownCAException 
	 {
		logger.enter("NIConfigurationAdvisor", 
			"getExistingRanksForExtentPool()");
	
		// poolID is never checked and may be passed on as null. extentPoolSizeGB is not range
		// checked, so zero or negative sizes reach the conversion below.
		if (ess == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIESS is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}			
			
		if (extentType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}			
			
		if (raidType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIRaidType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}

		// Arrays and ranks are both fetched for the same ESS before any sizing. ess.getID() must
		// be an NIESSID or the cast throws ClassCastException.
		NIArray [] arrays = getImageArrays((NIESSID) ess.getID());
		NIRank [] ranks = getImageRanks((NIESSID) ess.getID());
		NIConfigurationAdvisorExtentPool extentPool = 
			new NIConfigurationAdvisorExtentPool(this);
		
		// The helper works in extents, not GB, so the requested size is converted using the pool's
		// extent type first. The log line below still reports the GB figure.
		long extentPoolSizeExtents = 
			convertBinaryGBToExtents(extentPoolSizeGB, extentType);
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" ExtentPoolSizeGB: ");
		sbuf.append(extentPoolSizeGB);
		logger.debug_general(sbuf.toString());

		// useExisting is passed through unchanged; whether existing resources count is decided by
		// the helper.
		List list = extentPool.getExistingRanksForExtentPool (ess, poolID,
			extentType, raidType, extentPoolSizeExtents, arrays, ranks, useExisting);

		sbuf = new StringBuffer();
		// Only the number of ranks is logged, not the ranks themselves.
		int size = list.size();
		sbuf.append("getExistingRanksForExtentPool() return value: " + size + 
			" ranks");
		logger.debug_general(sbuf.toString());

		logger.exit("NIConfigurationAdvisor", "getExistingRanksForExtentPool()");
		return list;
	}

    /**
     * Get the list of AS400 volume sizes available for express configuration 
     * on the provided extent pools.
     * @param consideredExtentPools a list of extent pools of which the system will 
     * consider for allocation
     * @return a list describing the AS400 volume sizes available for 
     * configuration on the provided NIExtentPoolData
     * @throws NIParameterInvalidCAException thrown if the provided parameter is 
     * not valid for use
     * @throws NIServerException thrown if an internal server error occurs
     * @throws NIUnavailableServerException thrown if the server cannot be accessed
     * @throws NIUnsupportedException thrown if the action requested is not supported
     * @throws NIUnauthorizedServerException thrown if the server prohibits the 
     * user from accessing the server
     * @throws NIQueryFailureCAException thrown when the server received the query, 
     * but was unable to complete the query
     * @throws NIUnknownCAException thrown when the server encountered an unexpected 
     * condition
     */
	public List getExpressAs400VolumeSizeList(NIExtentPoolData [] consideredExtentPools) 	
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException 
	{			 
		// Here the null check comes before logger.enter, so a null array is thrown with no enter
		// trace at all. An empty array is not rejected and goes on to the helper.
		if (consideredExtentPools == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentPoolData[] is null.  Throwing invalid " + 
				"parameter exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(consideredExtentPools, "Null Parameter");
		}			

		logger.enter("NIConfigurationAdvisor", 
			"getExpressAs400VolumeSizeList()");
	
		NIConfigurationAdvisorExpressOpenSystemVolumes volumes = 
			new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		 List list = volumes.getExpressAs400VolumeSizeList(
			consideredExtentPools);

		logger.exit("NIConfigurationAdvisor", 
			"getExpressAs400VolumeSizeList()");
		return list;
	}
	
	 
    /**
     * Get the total number of CKD volume addresses available for the 
     * provided extent pools within the provided LSSs.
     * @param consideredExtentPools a list of extent pools of which the system will 
     * consider for allocation
     * @param selectedLss the LSSs to consider
     * @return the total number of volumes available between the provided list 
     * of NIExtentPoolData items
     * @throws NIParameterInvalidCAException thrown if the provided parameters 
     * 			are not valid for use
     * @throws NIUnknownCAException thrown when the server encountered an unexpected 
     * 			condition
     */
	public int getExpressCKDAvailableAddresses(NIExtentPoolData [] consideredExtentPools, NILSS [] selectedLss) 	
		throws NIParameterInvalidCAException, NIUnknownCAException 
	{
		// Only consideredExtentPools is checked; selectedLss may be null or empty and is handed to
		// the helper unchanged.
		if (consideredExtentPools == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentPoolData[] is null.  Throwing invalid " +
				"parameter exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(consideredExtentPools, 
				"Null Parameter");
		}			

		logger.enter("NIConfigurationAdvisor", 
			"getExpressAvailableAddresses()");
	
		NIConfigurationAdvisorExpressZSeriesVolumes volumes = 
			new NIConfigurationAdvisorExpressZSeriesVolumes(this);
		
		int available = volumes.getExpressCKDAvailableAddresses(
			consideredExtentPools, selectedLss);

		StringBuffer sbuf = new StringBuffer();
		sbuf.append("getExpressAvailableAddresses() return value: " + 
			available);
		logger.debug_general(sbuf.toString());

		logger.exit("NIConfigurationAdvisor", 
			"getExpressAvailableAddresses()");
		return available;
	}
	

    /**
     * Get a list of NIAvailableLSS for the provided extent pools and LSSs.
     * 
     * @param consideredExtentPools a list of extent pools of which the system will 
     * consider for allocation
     * @param selectedLss the LSSs to consider
     * @return a list of NIAvailableLSS describing all possible LSS available for 
     * 		configuration
     * @throws NIParameterInvalidCAException thrown if the provided parameter is not 
     * 		valid for use
     * @throws NIUnknownCAException thrown when the server encountered an unexpected 
     * 		condition
     */
	public List getExpressAvailableLCUs(NIExtentPoolData [] consideredExtentPools, NILSS [] selectedLss) 	
		throws NIParameterInvalidCAException, NIUnknownCAException 
	{
		// As in getExpressCKDAvailableAddresses, selectedLss is not checked and goes to the helper
		// as given.
		if (consideredExtentPools == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentPoolData[] is null.  Throwing invalid " +
				"parameter exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(consideredExtentPools, 
				"Null Parameter");
		}			

		logger.enter("NIConfigurationAdvisor", 
			"getExpressAvailableLCUs()");
	
		NIConfigurationAdvisorExpressZSeriesVolumes volumes = 
			new NIConfigurationAdvisorExpressZSeriesVolumes(this);
		
		List list = volumes.getExpressAvailableLCUs(consideredExtentPools, selectedLss);

		StringBuffer sbuf = new StringBuffer();
		int size = list.size();
		sbuf.append("getExpressAvailableLCUIDs() return values:");
		// Every entry is cast to NIAvailableLSS just for logging. An entry of another type throws
		// ClassCastException here, after the helper has already built the list.
		for (int i = 0; i < size; i++)
		{
			NIAvailableLSS avail = (NIAvailableLSS) list.get(i);
			sbuf.append(" " + avail.getLssAddress());
		}
		logger.debug_general(sbuf.toString());

		logger.exit("NIConfigurationAdvisor", 
			"getExpressAvailableLCUs()");
			
		return list;
	}
	

    /**
     * Get a list of NIExtentPoolData for express configuration on the ESS 
     * identified by the provided NIESSID.
     * 
     * @param essID the ESS from which resources are used for the provided extent
     * @param raidType specifies the raid of the extent pool
     * @param extentType specifies the extent of the extent pool
     * @param totalAvailableGB total amount of storage available on the ESS
     * @return a list of NIExtentPoolData describing advice on how to configure 
     * 		the provided requirement
     * @throws NIParameterInvalidCAException thrown if the provided parameter is 
     * 		not valid for use
     * @throws NIServerException thrown if an internal server error occurs
     * @throws NIUnavailableServerException thrown if the server cannot be accessed
     * @throws NIUnsupportedException thrown if the action requested is not supported
     * @throws NIUnauthorizedServerException thrown if the server prohibits the 
     * 		user from accessing the server
     * @throws NIQueryFailureCAException thrown when the server received the query, 
     * 		but was unable to complete the query
     * @throws NIUnknownCAException thrown when the server encountered an unexpected 
     * 		condition
     */
	public List getExpressExtentPools(NIESSID essID, NIRaidType raidType, 
		NIExtentType extentType, double totalAvailableGB) 	
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException 
	{
		logger.enter("NIConfigurationAdvisor", "getExpressExtentPools()");

		if (essID == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIESSID is null.  Throwing invalid parameter " + 
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}			
	
		if (extentType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentType is null.  Throwing invalid parameter " + 
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}
			
		if (raidType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIRaidType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		// totalAvailableGB is logged but never range checked; zero or negative values go to the
		// express helper as given.
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" ESSID: ");
		sbuf.append(essID.toString());
		sbuf.append(" RaidType: ");
		sbuf.append(raidType.toString());
		sbuf.append(" ExtentType: ");
		sbuf.append(extentType.toString());
		sbuf.append(" TotalAvailableGB: ");
		sbuf.append(totalAvailableGB);
		logger.debug_general(sbuf.toString());
			
		new NIConfigurationAdvisorExpressCommon(this);
        NIESS ess = null;

		// Same lookup as in getAvailableStorageGBForFutureExtentPool: every failure, including an
		// unknown ID, becomes NIParameterInvalidCAException.
		try
		{
	        NIESSID essSearchIDs[] = {essID};
	        List essList = domainService.getESSs(essSearchIDs).getResourceList();
	        ess = (NIESS) essList.get(0);
		}
		catch (Exception e)
		{
			sbuf = new StringBuffer();
			sbuf.append("NIESSID is invalid.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}		
		
		// The NIESS overload repeats the checks and does the result logging and the exit trace.
		return getExpressExtentPools(ess, raidType, extentType, 
			totalAvailableGB);
	}
		
	
    /**
     * Get a list of NIExtentPoolData for express configuration on the 
     * provided NIESS.
     * 
     * @param ess the ess from which resources are used for the provided extent
     * @param raidType specifies the RAID of the extent pool
     * @param extentType specifies the extent of the extent pool
     * @param totalAvailableGB total amount of storage available in GB
     * @return a list of NIExtentPoolData describing advice on how to configure 
     * 		the provided requirement
     * @throws NIParameterInvalidCAException thrown if the provided parameter is 
     * 		not valid for use
     * @throws NIServerException thrown if an internal server error occurs
     * @throws NIUnavailableServerException thrown if the server cannot be accessed
     * @throws NIUnsupportedException thrown if the action requested is not supported
     * @throws NIUnauthorizedServerException thrown if the server prohibits the 
     * 		user from accessing the server
     * @throws NIQueryFailureCAException thrown when the server received the query, 
     * 		but was unable to complete the query
     * @throws NIUnknownCAException thrown when the server encountered an unexpected 
     * 		condition
     */
	public List getExpressExtentPools(NIESS ess, NIRaidType raidType, 
		NIExtentType extentType, double totalAvailableGB) 	
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException,
			NIQueryFailureCAException, NIUnknownCAException 
	{
		logger.enter("NIConfigurationAdvisor", "getExpressExtentPools()");

		if (ess == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIESS is null.  Throwing invalid parameter " + 
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}			
	
		if (extentType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIExtentType is null.  Throwing invalid parameter " + 
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}
			
		if (raidType == null)
		{
			StringBuffer sbuf = new StringBuffer();
			sbuf.append("NIRaidType is null.  Throwing invalid parameter " +
				"exception.");
			logger.debug_general(sbuf.toString());

			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		
		StringBuffer sbuf = new StringBuffer();
		sbuf.append(" ESS: ");
		sbuf.append(ess.toString());
		sbuf.append(" RaidType: ");
		sbuf.append(raidType.toString());
		sbuf.append(" ExtentType: ");
		sbuf.append(extentType.toString());
		sbuf.append(" TotalAvailableGB: ");
		sbuf.append(totalAvailableGB);
		logger.debug_general(sbuf.toString());
			
		NIConfigurationAdvisorExpressCommon common = new 
			NIConfigurationAdvisorExpressCommon(this);
		List list = common.getExpressExtentPools(ess, raidType, extentType, 
			totalAvailableGB);

		sbuf = new StringBuffer();
		int size = list.size();
		sbuf.append("getExpressExtentPools() return value: " + size + 
			" pools");
		logger.debug_general(sbuf.toString());

		// Writes one debug line per pool, indexed from 0, using NIExtentPoolData.toString(), so a
		// large result gives as many log lines.
		for (int i = 0; i < size; i++)
		{
			NIExtentPoolData data = (NIExtentPoolData) list.get(i);
			sbuf = new StringBuffer();
			sbuf.append(" pool[" + i + "]: " + data.toString());
			logger.debug_general(sbuf.toString());
		}
		  
		logger.exit("NIConfigurationAdvisor", "getExpressExtentPools()");
		return list;
	}

  /**
   * Validates the arguments, logs them and returns the expected future
   * CKD volumes, treating a nickname suffix as a decimal number.
   */
  public List getExpressFutureCkdVolumes(NIESSID essID,
                                      NICKDVolumeType typeCKDVolume,
                                      NIExtentPoolData[] extentPoolRequest,
                                      NIAvailableLSS[] availableResources,
                                      int baseVolQuantity,
                                      int aliasPerBase,
                                      NICKDAddressPolicy addressingPolicyMode,
                                      int startingLCUSetting,
                                      int numberLCUs,
                                      boolean generateNicknameSequence,
                                      String inputPrefix,
                                      String inputSuffix,
                                      boolean verifyUniqueNickname)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    // Runs the same checks and logging as the overload below, then calls it with decimalFormat
    // true, so every check and the parameter log happen twice. Keep the two sets of checks in
    // step. A check loosened only here is still enforced by the second pass, so the looser rule
    // would never take effect.
    logger.enter("NIConfigurationAdvisor","getExpressFutureCkdVolumes()");

    // The else-if chain reports only the first failing argument, checked in this order: pool
    // array, volume type, storage image ID. Only null is rejected, so an empty pool array passes
    // on to the helper.
    if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      // The exception carries the offending argument, which is always null on this path.
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");

    }
    else if (typeCKDVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeCKDVolume,
                                              "Null Parameter");
    }
    else if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        // Nickname checks run only when a sequence is requested. A prefix alone or a suffix alone
        // is enough. An empty string counts the same as null, but whitespace does not, so a prefix
        // of " " passes.
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        // The suffix is passed as the offending value even though the prefix is missing too. It is
        // either null or "" at this point.
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          // The parsed value is thrown away; this only proves the suffix is a decimal int. A sign
          // is accepted, so "-5" and "+7" pass. "1A" fails, and so does anything past 2147483647,
          // such as "3000000000".
          Integer.parseInt(inputSuffix);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    // The null checks above must stay ahead of this block, because essID and typeCKDVolume are
    // dereferenced here. addressingPolicyMode is only concatenated, so a null value logs as "null"
    // rather than failing. availableResources and the nickname strings are neither checked nor
    // logged.
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "CKDVolumeType: " + typeCKDVolume.toString());
    buf.append(" " + "BaseVolQuantity: " + baseVolQuantity);
    buf.append(" " + "AliasPerBase: " + aliasPerBase);
    buf.append(" " + "AddressingPolicyMode: " + addressingPolicyMode);
    buf.append(" " + "StartingLCU: " + startingLCUSetting);
    buf.append(" " + "NumberLCUs: " + numberLCUs);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    logger.debug_general(buf.toString());

    // The true flag selects decimal parsing of the suffix in the overload, matching the check made
    // above.
    return getExpressFutureCkdVolumes(essID,
                                      typeCKDVolume,
                                      extentPoolRequest,
                                      availableResources,
                                      baseVolQuantity,
                                      aliasPerBase,
                                      addressingPolicyMode,
                                      startingLCUSetting,
                                      numberLCUs,
                                      generateNicknameSequence,
                                      inputPrefix,
                                      inputSuffix,
                                      verifyUniqueNickname,
                                      true);
  }



  /**
   * Same contract as the overload above, except that decimalFormat chooses how the suffix is
   * parsed: true for decimal, false for hexadecimal. The helper's list is returned unchanged after
   * its size is logged. The exit log is written only on a normal return, never when an exception
   * escapes.
   */
  public List getExpressFutureCkdVolumes(NIESSID essID,
                                      NICKDVolumeType typeCKDVolume,
                                      NIExtentPoolData[] extentPoolRequest,
                                      NIAvailableLSS[] availableResources,
                                      int baseVolQuantity,
                                      int aliasPerBase,
                                      NICKDAddressPolicy addressingPolicyMode,
                                      int startingLCUSetting,
                                      int numberLCUs,
                                      boolean generateNicknameSequence,
                                      String inputPrefix,
                                      String inputSuffix,
                                      boolean verifyUniqueNickname,
                                      boolean decimalFormat)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureCkdVolumes()");

    if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");

    }
    else if (typeCKDVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeCKDVolume,
                                              "Null Parameter");
    }
    else if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          // The radix decides which suffixes pass. In decimal "1A" fails, but with radix 16 "1A"
          // is accepted as 26 and "ff" as 255. A "0x" prefix is rejected in both modes. "7FFFFFFF"
          // is the largest hex suffix that passes; "80000000" overflows an int and is reported as
          // not numeric.
          if(decimalFormat)
            Integer.parseInt(inputSuffix);
          else
            Integer.parseInt(inputSuffix, 16);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "CKDVolumeType: " + typeCKDVolume.toString());
    buf.append(" " + "BaseVolQuantity: " + baseVolQuantity);
    buf.append(" " + "AliasPerBase: " + aliasPerBase);
    buf.append(" " + "AddressingPolicyMode: " + addressingPolicyMode);
    buf.append(" " + "StartingLCU: " + startingLCUSetting);
    buf.append(" " + "NumberLCUs: " + numberLCUs);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    buf.append(" " + "DecimalFormat: "+ decimalFormat);
    logger.debug_general(buf.toString());

    List list = new NIConfigurationAdvisorExpressZSeriesVolumes(this).getExpressFutureCkdVolumes(essID,
                                                       typeCKDVolume,
                                                       extentPoolRequest,
                                                       availableResources,
                                                       baseVolQuantity,
                                                       aliasPerBase,
                                                       addressingPolicyMode,
                                                       startingLCUSetting,
                                                       numberLCUs,
                                                       generateNicknameSequence,
                                                       inputPrefix,
                                                       inputSuffix,
                                                       verifyUniqueNickname,
                                                       decimalFormat);

    // log our result
    StringBuffer rbuf = new StringBuffer();
    // The helper's result must be non-null, because its size is read here before it is returned.
    int count = list.size();
    rbuf.append("getExpressFutureCkdVolumes() return value: " + count + " volumes");
    logger.debug_general(rbuf.toString());
    logger.exit("NIConfigurationAdvisor","getExpressFutureCkdVolumes()");
    return list;
  }

  /**
   * This method obtains the future extent pool for the
   * requested extent pool data on the given ESS storage server.
   * @return the NIExtentPool
   */
  public NIExtentPool getExpressFutureExtentPool(NIESSID essID,
                                                 NIExtentPoolData extentPoolData)
      throws NIUnavailableServerException,
      NIServerException,
      NIUnsupportedException,
      NIUnauthorizedServerException,
      NIQueryFailureCAException,
      NIUnknownCAException,
      NIParameterInvalidCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureExtentPool()");

    // Only essID and extentPoolData are checked for null. None of the pool data's contents are
    // validated before the helper runs.
    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (extentPoolData == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolData,
                                              "Null Parameter");
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    logger.debug_general(buf.toString());

    // A new helper is created on each call with this advisor passed in, so no pool state carries
    // over from earlier requests.
    NIExtentPool nipool = new NIConfigurationAdvisorExpressCommon(this).getExpressFutureExtentPool(essID, extentPoolData);

    logger.exit("NIConfigurationAdvisor","getExpressFutureExtentPool()");

    return nipool;
  }

  /**
   * This method returns the NILSS objects that meet
   * the requirements for LCUs for the indicated volumes.
   */
  public List getExpressFutureLcus(NIESSID essID,
                                   NIVolume[] volumes,
                                   NIAvailableLSS[] availableResources,
                                   int startingLCUSetting,
                                   int startingSsid,
                                   NICKDBaseCUType forcedBaseCUType)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureLcus()");

    // startingLCUSetting, startingSsid and availableResources go to the helper unchecked. An empty
    // volume array is not rejected; only a null one is.
    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (volumes == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIVolume[] is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(volumes,
                                              "Null Parameter");
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "StartingLCU: " + startingLCUSetting);
    buf.append(" " + "StartSSID: " + startingSsid);
    // The forced base CU type is optional. When it is null it is left out of the log and passed on
    // to the helper as null.
    if (forcedBaseCUType != null)
    {
      buf.append(" " + "CKDBaseCUType: " + forcedBaseCUType.toString());
    }
    logger.debug_general(buf.toString());

    List list = new NIConfigurationAdvisorExpressZSeriesVolumes(this).getExpressFutureLcus(essID,
      volumes,
      availableResources,
      startingLCUSetting,
      startingSsid,
      forcedBaseCUType);

    // log our result
    StringBuffer rbuf = new StringBuffer();
    int count = list.size();
    rbuf.append("getExpressAvailableLCUIDs() return values:");
    // Every element must be an NILSS whose ID is an NILSSID. Otherwise these casts throw
    // ClassCastException after the helper has already done its work, and no list is returned.
    for (int i = 0; i < count; ++i)
    {
      NILSS r = (NILSS)list.get(i);
      NILSSID id = (NILSSID)r.getID();
      rbuf.append(" " + id.getLSSNumber());
    }
    logger.debug_general(rbuf.toString());

    logger.exit("NIConfigurationAdvisor","getExpressFutureLcus()");

    return list;
  }

  /**
   * This method will obtain the future NIVolumeGroup
   * for the given name, host type and volumes.
   */
  public NIVolumeGroup getExpressFutureVolumeGroup(NIESSID essID,
                                                   String name,
                                                   NIHostType serverOsType,
                                                   NIVolume[] niVolumes)
    throws NIParameterInvalidCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureVolumeGroup()");

    // name and serverOsType are passed on unchecked and may be null. This method declares only the
    // invalid-parameter exception, so any other checked failure has to be dealt with inside the
    // helper.
    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (niVolumes == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIVolume[] is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(niVolumes,
                                              "Null Parameter");
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    logger.debug_general(buf.toString());

    // The volume array is handed over as given. Only its reference was checked, so null elements
    // reach the helper.
    NIVolumeGroup nivg = new NIConfigurationAdvisorExpressOpenSystemVolumes(this).getExpressFutureVolumeGroup(essID,
                 name,
                 serverOsType,
                 niVolumes);

    logger.exit("NIConfigurationAdvisor","getExpressFutureVolumeGroup()");

    return nivg;
  }


  /**
   * This method returns a list of the future fixed block volumes
   * which meet the requirements indicated, treating a nickname
   * suffix as a decimal number.
   */
  public List getExpressFutureVolumes(NIESSID essID,
                                      NIFBVolumeType typeFBVolume,
                                      NIExtentPoolData[] extentPoolRequest,
                                      int volQuantity,
                                      long volumeSize,
                                      NIAs400VolumeSize as400VolumeSize,
                                      boolean generateNicknameSequence,
                                      String inputPrefix,
                                      String inputSuffix,
                                      boolean verifyUniqueNickname)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    // Decimal-suffix wrapper around the overload below. As with the CKD wrapper, checks and
    // logging run twice. Here the order differs: essID is checked first, then the volume type,
    // then the pool array. The first null found decides which exception is raised.
    logger.enter("NIConfigurationAdvisor","getExpressFutureVolumes()");

    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (typeFBVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeFBVolume,
                                              "Null Parameter");
    }
    else if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          Integer.parseInt(inputSuffix);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    // as400VolumeSize is neither checked nor logged here. It passes straight through to the
    // overload below.
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "FBVolumeType: " + typeFBVolume.toString());
    buf.append(" " + "VolQuantity: " + volQuantity);
    buf.append(" " + "VolSize: " + volumeSize);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    logger.debug_general(buf.toString());

    return getExpressFutureVolumes(essID,
                                        typeFBVolume,
                                        extentPoolRequest,
                                        volQuantity,
                                        volumeSize,
                                        as400VolumeSize,
                                        generateNicknameSequence,
                                        inputPrefix,
                                        inputSuffix,
                                        verifyUniqueNickname,
                                        true);
  }


  /**
   * Same contract as the FB overload above, except that decimalFormat chooses decimal or
   * hexadecimal parsing of the suffix. The helper's list is returned after its size is logged.
   */
  public List getExpressFutureVolumes(NIESSID essID,
    NIFBVolumeType typeFBVolume,
    NIExtentPoolData[] extentPoolRequest,
    int volQuantity,
    long volumeSize,
    NIAs400VolumeSize as400VolumeSize,
    boolean generateNicknameSequence,
    String inputPrefix,
    String inputSuffix,
    boolean verifyUniqueNickname,
    boolean decimalFormat)
    throws NIUnavailableServerException,
    NIServerException,
    NIUnsupportedException,
    NIUnauthorizedServerException,
    NIParameterInvalidCAException,
    NIQueryFailureCAException,
    NIUnknownCAException
  {
    logger.enter("NIConfigurationAdvisor","getExpressFutureVolumes()");

    if (essID == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIESSID is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(essID,
                                              "Null Parameter");
    }
    else if (typeFBVolume == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(typeFBVolume,
                                              "Null Parameter");
    }
    else if (extentPoolRequest == null)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
      logger.debug_general(buf.toString());
      throw new NIParameterInvalidCAException(extentPoolRequest,
                                              "Null Parameter");
    }
    else if (generateNicknameSequence)
    {
      // Make sure we have a valid prefix and suffix
      if (((inputPrefix == null) || inputPrefix.equals("")) &&
          ((inputSuffix == null) || inputSuffix.equals("")))
      {
        StringBuffer buf = new StringBuffer();
        buf.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
        logger.debug_general(buf.toString());
        throw new NIParameterInvalidCAException(inputSuffix,
                                                "Both the prefix and suffix is either empty or null");
      }
      else if ((inputSuffix != null) && !inputSuffix.equals(""))
      {
        // If we have a suffix, then make sure it is numeric
        try
        {
          // Same radix rule as the CKD overload: with false, "1A" is accepted as 26, while in
          // decimal it is rejected.
          if(decimalFormat)
            Integer.parseInt(inputSuffix);
          else
            Integer.parseInt(inputSuffix, 16);
        }
        catch (NumberFormatException nfex)
        {
          StringBuffer buf = new StringBuffer();
          buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
          logger.debug_general(buf.toString());
          throw new NIParameterInvalidCAException(inputSuffix,
                                                  "Suffix is not numeric");
        }
      }
    }

    // log our parms
    StringBuffer buf = new StringBuffer();
    buf.append(" " + "ESSID: " + essID.toString());
    buf.append(" " + "FBVolumeType: " + typeFBVolume.toString());
    buf.append(" " + "VolQuantity: " + volQuantity);
    buf.append(" " + "VolSize: " + volumeSize);
    buf.append(" " + "GenerateNicknameSequence: " + generateNicknameSequence);
    buf.append(" " + "VerifyUniqueNicknames: " + verifyUniqueNickname);
    buf.append(" " + "DecimalFormat: "+ decimalFormat);
    logger.debug_general(buf.toString());

    // The helper receives the same decimalFormat flag that was used to check the suffix, so the
    // check and the sequence generation use the same radix.
    List list = new NIConfigurationAdvisorExpressOpenSystemVolumes(this).getExpressFutureVolumes(essID,
                                        typeFBVolume,
                                        extentPoolRequest,
                                        volQuantity,
                                        volumeSize,
                                        as400VolumeSize,
                                        generateNicknameSequence,
                                        inputPrefix,
                                        inputSuffix,
                                        verifyUniqueNickname,
                                        decimalFormat);

    // log our result
    StringBuffer rbuf = new StringBuffer();
    int count = list.size();
    rbuf.append("getExpressFutureVolumes() return value: " + count + " volumes");
    logger.debug_general(rbuf.toString());
    logger.exit("NIConfigurationAdvisor","getExpressFutureVolumes()");
    return list;
  }

	/*******************************************************************************
		Method:        	getExpressFutureVolumes()
		Description:    Method to calculate the future volumes based on the
						request with various options.
		Parameters:		
		(NIESSID) - The NIESSID
		(NIFBVolumeType) - The fix block volume type
		(NIExtentPoolData[]) - The list of extent pool data for which to base the calculation on.
		(int) - The number of volumes to create.
		(int) - The size of the volumes in GB.
		(NIAs400VolumeSize) - The AS/400 volume size.
		(boolean) - Whether to generate a nickname sequence.
		(String) - The nickname prefix.
		(String) - The nickname suffix.
		(boolean) - The verify unique nickname flag.
	*******************************************************************************/
	public List getExpressFutureVolumes(NIESSID essId,
	        NIFBVolumeType fbVolumeType,
	        NIExtentPoolData[] extentPools,
	        int volumeQuantity,
	        int volumeSize,
	        NIAs400VolumeSize as400VolumeSize,
	        boolean generateNicknameSequence,
	        String nicknamePrefix,
	        String nicknameSuffix,
	        boolean verifyUniqueNicknames)
	        throws 
			    NIUnavailableServerException,
			    NIServerException,
			    NIUnsupportedException,
			    NIUnauthorizedServerException,
			    NIParameterInvalidCAException,
			    NIQueryFailureCAException,
				NIUnknownCAException {

		//Perform data validation.
		logger.enter("NIConfigurationAdvisor", "getExpressFutureVolumes()");
		// Checks run in parameter order, so the first null parameter decides which exception is
		// thrown. Each exception carries the null value itself together with the text "Null
		// Parameter".
		if (essId == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}
		if (fbVolumeType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(fbVolumeType, "Null Parameter");
		}

		// Only null is rejected here, despite the message. An empty array passes on to the
		// calculation.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		if (generateNicknameSequence) {
		    // The suffix is checked only when a sequence is requested, and only when parseable as
		    // an int. "007" and "-1" pass, while "1a" and "3000000000" (beyond int range) are
		    // rejected. The prefix is never checked.
		    if ((nicknameSuffix == null) || (nicknameSuffix.equals(""))) {
		        StringBuffer buf = new StringBuffer();
		        buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
		        logger.debug_general(buf.toString());
		        throw new NIParameterInvalidCAException(nicknameSuffix, "Suffix is not numeric");		        
		    }
		    else {
		        try  {
		            // The parsed value is discarded, because the parse serves only as validation.
		            Integer.parseInt(nicknameSuffix);
		        }
		        catch (NumberFormatException e) {
			        StringBuffer buf = new StringBuffer();
			        buf.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
			        logger.debug_general(buf.toString());
			        throw new NIParameterInvalidCAException(nicknameSuffix, "Suffix is not numeric");		                            
		        }		        
		    }
		}
		//Log the parameters passed into the method.
		StringBuffer buffer = new StringBuffer();
		// essId and fbVolumeType are safe to call toString on here because the checks above reject
		// null. The AS/400 size, prefix and suffix are not logged.
		buffer.append(" ESSID: " + essId.toString());
		buffer.append(" FBVolumeType: " + fbVolumeType.toString());
		buffer.append(" VolQuantity: " + volumeQuantity);
		buffer.append(" VolSize: " + volumeSize);
		buffer.append(" GenerateNicknameSequence: " + generateNicknameSequence);
		buffer.append(" VerifyUniqueNicknames: " + verifyUniqueNicknames);
		logger.debug_general(buffer.toString());


		// Delegate to the overload taking the volume size in blocks.
		NIConfigurationAdvisorExpressOpenSystemVolumes expressOpenSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// Validation and parameter logging happen here, before the size is converted. The enter
		// logged above has no matching exit in this method. as400VolumeSize is passed on without a
		// null check, unlike in getExpressMaxAs400VolumeQuantity and getExpressTotalStorageGB.
		return getExpressFutureVolumes(essId, fbVolumeType, extentPools, volumeQuantity, convertGBToBlocks(volumeSize,true), as400VolumeSize, generateNicknameSequence, nicknamePrefix, nicknameSuffix, verifyUniqueNicknames);

	}
	// end getExpressFutureVolumes

	public int getExpressMaxAs400VolumeQuantity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, NIAs400VolumeSize as400VolumeSize)
		throws 
			NIUnavailableServerException,
			NIServerException,
			NIUnsupportedException, 
			NIUnauthorizedServerException,
	    NIQueryFailureCAException,
	    NIParameterInvalidCAException,
			NIUnknownCAException {

		//Log method start to the log.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxAs400VolumeQuantity()");

		//Verify the parameters.
		if (extentPools == null) {
			// Both the pools and the AS/400 size must be non-null. totalRequestedCapacityGB is
			// passed through without a range check.
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		// The AS/400 size is required here, because the helper computes the quantity from it.
		if (as400VolumeSize == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIAs400VolumeSize is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(as400VolumeSize, "Null Parameter");
		}

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" As400VolumeSize: " + as400VolumeSize);
		logger.debug_general(buffer.toString());

		// Instantiate an Advisor implementation instance.
		NIConfigurationAdvisorExpressOpenSystemVolumes expressOpenSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);

		//Call the getExpressMaxAs400VolumeQuantity on expressOpenSystemVolumes to get the maximum quantity.
		int maxVolumeQuantity = expressOpenSystemVolumes.getExpressMaxAs400VolumeQuantity(extentPools, totalRequestedCapacityGB, as400VolumeSize);

		//Log the return value of the method.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxAs400VolumeQuantity() return value: " + maxVolumeQuantity);
		logger.debug_general(returnBuffer.toString());

		//Log exiting of the method.
		logger.exit("NIConfigurationAdvisor", "getExpressMaxAs400VolumeQuantity()");

		//Return the result of the query.
		return maxVolumeQuantity;

	}
	// end getExpressMaxAs400VolumeQuantity


	public int getExpressMaxVolumeSize(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, int volumeQuantity)
		throws NIUnavailableServerException,
					 NIServerException,
					 NIUnsupportedException, 
					 NIUnauthorizedServerException,
		       NIParameterInvalidCAException,
					 NIQueryFailureCAException,
					 NIUnknownCAException {

		// Only the pool array is validated. A zero or negative volumeQuantity reaches the helper
		// unchanged.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeSize()");

		//Verify the validity of the parameters.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}


		//Log input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolQuantity: " + volumeQuantity);
		logger.debug_general(buffer.toString());

		//Create an instance of NIConfigurationAdvisorExpressOpenSystemVolumes and get the max volume size, capped at 2048 GB.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// The helper returns a block count, and the 2048 cap is applied only after conversion to
		// GB. A capacity converting to 3000 GB returns 2048, while one converting to 500 GB
		// returns 500.
		int maxVolumeSize = convertBlocksToGB(openSystemVolumes.getExpressMaxVolumeCapacity(extentPools, totalRequestedCapacityGB, volumeQuantity), true);
		if (maxVolumeSize > 2048)
		{
		    maxVolumeSize = 2048;
		}

		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxVolumeSize() return value: " + maxVolumeSize);
		logger.debug_general(returnBuffer.toString());

		//Log the exiting.
		logger.exit("NIConfigurationAdvisor", "getExpressMaxVolumeSize()");

		//Return the calculated value.
		return maxVolumeSize;

	}
 
	// end getExpressMaxVolumeSize

	public long getExpressMaxVolumeCapacity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, int volumeQuantity)
		throws 
			NIUnavailableServerException,
			NIServerException,
			NIUnsupportedException, 
			NIUnauthorizedServerException, 
			NIParameterInvalidCAException,
			NIQueryFailureCAException,
			NIUnknownCAException {

		// Like getExpressMaxVolumeSize, this rejects only a null pool array before delegating.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeCapacity()");

		//Verify the validity of the parameters.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}


		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolQuantity: " + volumeQuantity);
		logger.debug_general(buffer.toString());

		//Create an instance of NIConfigurationAdvisorExpressOpenSystemVolumes and get the max volume capacity.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// This value stays in blocks and is not capped, unlike getExpressMaxVolumeSize, which
		// converts it to GB and limits it to 2048.
		long maxVolumeCapacity = openSystemVolumes.getExpressMaxVolumeCapacity(extentPools, totalRequestedCapacityGB, volumeQuantity);

		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxVolumeCapacity() return value: " + maxVolumeCapacity);
		logger.debug_general(returnBuffer.toString());

		//Log the exiting.
		logger.exit("NIConfigurationAdvisor", "getExpressMaxVolumeCapacity()");

		//Return the calculated value.
		return maxVolumeCapacity;

	}
 
	// end getExpressMaxVolumeCapacity

	public int getExpressTotalStorageGB(NIExtentPoolData[] extentPools, int volumeQuantities, NIAs400VolumeSize as400VolumeSize)
		throws  NIParameterInvalidCAException {

		//Verify parameters.
		logger.enter("NIConfigurationAdvisor", "getExpressTotalStorageGB()");


		// The three getExpressTotalStorageGB overloads differ only in the third parameter. A
		// literal null there would be ambiguous between NIAs400VolumeSize and NICKDVolumeType and
		// would not compile. This one declares only NIParameterInvalidCAException.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		if (as400VolumeSize == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIAs400VolumeSize is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(as400VolumeSize, "Null Parameter");
		}

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" VolQuantity: " + volumeQuantities);
		buffer.append(" As400VolumeSize: " + as400VolumeSize);
		logger.debug_general(buffer.toString());

		//Get open system volume object and call the method.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// The AS/400 variant delegates to the open-system helper, while the CKD variant uses the
		// zSeries helper.
		int totalStorageGB = openSystemVolumes.getExpressTotalStorageGB(extentPools, volumeQuantities, as400VolumeSize);
		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressTotalStorageGB() return value: " + totalStorageGB);
		logger.debug_general(returnBuffer.toString());

		//Log the exiting.
		logger.exit("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

		return totalStorageGB;

	}
 
	// end getExpressTotalStorageGB

	/*******************************************************************************
			Method:        	getExpressMaxCkdVolumeQuantity
			Description:    Method to get the maximum number of CKD volumes that can be
							created based on the size of each volume and the CKD type.
			Parameters:		
			(NIExtentPoolData[]) - The list of extent pools to base the calculation on.
			(double) - The total capacity requested.
			(NIAvailableLSS[]) - The available LSS's to use for the volume creation through
								extent pools.
			(NICKDVolumeType) - The CKD volume type.
	*******************************************************************************/
	public int getExpressMaxCkdVolumeQuantity(NIExtentPoolData[] extentPools,
					double totalRequestedCapacityGB,
					NIAvailableLSS[] availableLSSs,
					NICKDVolumeType ckd)
		throws 	NIUnavailableServerException,
						   		NIServerException,
						 		NIUnsupportedException,
					 			NIUnauthorizedServerException,
					 			NIQueryFailureCAException,
								NIParameterInvalidCAException, NIUnknownCAException {

		//Verify parameters.
		logger.enter("NIConfigurationAdvisor", "getExpressMaxCkdVolumeQuantity()");

		// availableLSSs is not checked and may reach the zSeries helper as null. Only the pools
		// and the CKD type are required.
		if (extentPools == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		// ckd is needed both for the calculation and for the parameter log below.
		if (ckd == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(ckd, "Null Parameter");
		}

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" NICKDVolumeType: " + ckd);
		logger.debug_general(buffer.toString());

		//Get the CKD volume object and call the method to get the max volume quantity.
		NIConfigurationAdvisorExpressZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorExpressZSeriesVolumes(this);
		// The quantity comes from the zSeries helper, and the open-system helper is not used for
		// CKD volumes.
		int maxCkdQuantity = zSeriesVolumes.getExpressMaxCkdVolumeQuantity(extentPools, totalRequestedCapacityGB, availableLSSs, ckd);

		//Log the return value.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxCkdVolumeQuantity() return value: " + maxCkdQuantity);
		logger.debug_general(returnBuffer.toString());

		logger.exit("NIConfigurationAdvisor", "getExpressMaxCkdVolumeQuantity()");

		//Return the result of the getExpressMaxCkdVolumeQuantity().
		return maxCkdQuantity;
	}
 
	// end getExpressMaxCkdVolumeQuantity

	public int getExpressMaxVolumeQuantity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, long volumeSizeBlocks)
		throws NIUnavailableServerException,
						   NIServerException,
						   NIUnsupportedException,
						   NIUnauthorizedServerException,
						   NIQueryFailureCAException,
						   NIParameterInvalidCAException, NIUnknownCAException {
		//Verify the parameters.
		if (extentPools == null) {
			// The null check precedes the enter log here as well. volumeSizeBlocks is taken as a
			// block count with no range check.
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeQuantity()");

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolumeSize: " + volumeSizeBlocks);
		logger.debug_general(buffer.toString());

		//Instantiate an instance of NIConfigurationAdvisorExpressOpenSystemVolumes and get the quantity.
		NIConfigurationAdvisorExpressOpenSystemVolumes openSystemVolumes =
			new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		int maxVolumeQuantity = openSystemVolumes.getExpressMaxVolumeQuantity(extentPools, totalRequestedCapacityGB, volumeSizeBlocks);

		//Log the results.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressMaxVolumeQuantity() return value: " + maxVolumeQuantity);
		logger.debug_general(returnBuffer.toString());

		logger.exit("NIConfigurationAdvisor", "getExpressMaxVolumeQuantity()");

		//Return the result of the getExpressMaxVolumeQuantity().
		return maxVolumeQuantity;
	}
 
	// end getExpressMaxVolumeQuantity

	public int getExpressMaxVolumeQuantity(NIExtentPoolData[] extentPools, double totalRequestedCapacityGB, int volumeSizeGB)
		throws NIUnavailableServerException,
						   NIServerException,
						   NIUnsupportedException,
						   NIUnauthorizedServerException,
						   NIQueryFailureCAException,
						   NIParameterInvalidCAException, NIUnknownCAException {
		//Verify the parameters.
		if (extentPools == null) {
			// The null check runs before the enter is logged. A null pool array throws with no
			// enter entry, which also holds for the blocks overload and for
			// getExpressTotalStorageGB with an int size.
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
		}
		logger.enter("NIConfigurationAdvisor", "getExpressMaxVolumeQuantity()");

		//Log the input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" TotalRequestedCapacityGB: " + totalRequestedCapacityGB);
		buffer.append(" VolumeSize: " + volumeSizeGB);
		logger.debug_general(buffer.toString());

		//Delegate to the overload taking the volume size in blocks.
		new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
		// An int argument selects this GB overload, because an exact int match beats widening to
		// long. A long argument selects the blocks overload. So 10 means 10 GB here, while 10L
		// means 10 blocks. The blocks overload logs a second enter and the only exit.
		return getExpressMaxVolumeQuantity(extentPools, totalRequestedCapacityGB, convertGBToBlocks(volumeSizeGB,true));
	}
	// end getExpressMaxVolumeQuantity

	public int getExpressTotalStorageGB(NIExtentPoolData[] extentPools, int volumeQuantities, NICKDVolumeType ckdType) 
	throws NIParameterInvalidCAException {

	//Log method start to the log.
	logger.enter("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

	//Verify the parameters
	if (extentPools == null) {
		// Both the pools and the CKD type must be non-null. volumeQuantities is passed through
		// unchecked.
		StringBuffer buf = new StringBuffer();
		buf.append("NIExtentPoolData[] is null or empty.  Throwing invalid parameter exception.");
		logger.debug_general(buf.toString());
		throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
	}

	if (ckdType == null) {
		StringBuffer buf = new StringBuffer();
		buf.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
		logger.debug_general(buf.toString());
		throw new NIParameterInvalidCAException(ckdType, "Null Parameter");
	}

	//Log the input parameters.
	StringBuffer buffer = new StringBuffer();
	buffer.append(" VolQuantity: " + volumeQuantities);
	buffer.append(" CKDVolType: " + ckdType.toString());
	logger.debug_general(buffer.toString());

	//Calculate the return value.
	new NIConfigurationAdvisorExpressZSeriesVolumes(this);
	// The total is obtained through the class rather than through an instance.
	int totalGigBytes = NIConfigurationAdvisorExpressZSeriesVolumes.getExpressTotalStorageGB(extentPools, volumeQuantities, ckdType);

	//Log the return value to the log.
	StringBuffer returnBuffer = new StringBuffer();
	returnBuffer.append("getExpressTotalStorageGB() return value: " + totalGigBytes);
	logger.debug_general(returnBuffer.toString());

	//Log exiting from the method.
	logger.exit("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

	//Return the result.
	return totalGigBytes;
	}
	// end getExpressTotalStorageGB

	/*******************************************************************************
			Method:        	getExpressTotalAvailableCapacityGB
			Description:    Append entry to log that the method was entered.
							Verify all of the parameters.  All parameters should
							have a value.
							Format the parameter logging and log the parameters.
							Look up the ESS through the domain service and
							delegate to the NIESS overload.
			Parameters:		(NIESSID) - The NIESSID value.
							(NIRaidType) - The raid type.
							(NIExtentType) - The extent type.
	*******************************************************************************/
	public double getExpressTotalAvailableCapacityGB(NIESSID essId, NIRaidType raidType, NIExtentType extentType)
		throws 	NIUnavailableServerException,
						 	NIUnsupportedException,
						 	NIUnauthorizedServerException,
						 	NIParameterInvalidCAException,
			  	 	NIQueryFailureCAException,
			  	 	NIUnknownCAException,
						NIServerException {

		// Log msg
		logger.enter("NIConfigurationAdvisor", "getExpressTotalAvailableCapacityGB");

		//Verify parameters	
		if (essId == null) {
			// All three arguments are required before the ESS lookup is attempted, so no lookup is
			// made for a call that would fail validation.
			StringBuffer buf = new StringBuffer();
			buf.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");
		}
		if (raidType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		if (extentType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}

		//Log parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" ESSID: " + essId.toString());
		buffer.append(" RaidType: " + raidType.toString());
		buffer.append(" ExtentType: " + extentType.toString());
		logger.debug_general(buffer.toString());

		//Call the domain service to get the ess object.
		NIConfigurationAdvisorExpressCommon express = new NIConfigurationAdvisorExpressCommon(this);
		NIESS ess = null;
		try {
		    // Any exception from the lookup, the indexing or the cast is turned into
		    // NIParameterInvalidCAException against essId. Server errors raised during the lookup
		    // therefore surface as an invalid parameter, not as their own declared types. A null
		    // first element passes the cast and is rejected by the NIESS overload instead.
		    ess = (NIESS)domainService.getESSs(new NIESSID[] {essId}).
		            getResourceList().get(0);
		}
		catch (Exception e) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(essId, "Null Parameter");	    
		}

		// The NIESS overload checks raidType and extentType again and logs its own enter and exit.
		// This method logs an enter with no exit of its own.
		return getExpressTotalAvailableCapacityGB(ess, raidType, extentType);

	}
 
	// end getExpressTotalAvailableCapacityGB:NIESSID

	/*******************************************************************************
			Method:        	getExpressTotalAvailableCapacityGB
			Description:    Method implementation
							Verify the parameters.
							Log the input parameters.
							Call the logic for the method.
							Return the result of the method.
			Parameters:		NIESS, NIRaidType, NIExtentType
	*******************************************************************************/
	public double getExpressTotalAvailableCapacityGB(NIESS ess, NIRaidType raidType, NIExtentType extentType)
		throws 	NIUnavailableServerException,
						 	NIUnsupportedException,
						 	NIUnauthorizedServerException,
						 	NIParameterInvalidCAException,
			  	 	NIQueryFailureCAException,
			  	 	NIUnknownCAException,
						NIServerException {

		//Verify parameters.
		logger.enter("NIConfigurationAdvisor", "getExpressTotalAvailableCapacityGB");
		// Both this overload and the NIESSID overload check for null. A direct caller with an
		// NIESS gets the same validation as one going through the lookup.
		if (ess == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}
		if (raidType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(raidType, "Null Parameter");
		}
		if (extentType == null) {
			StringBuffer buf = new StringBuffer();
			buf.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buf.toString());
			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}

		//Log input parameters.
		StringBuffer buffer = new StringBuffer();
		buffer.append(" ESS: " + ess.toString());
		buffer.append(" RaidType: " + raidType.toString());
		buffer.append(" ExtentType: " + extentType.toString());
		logger.debug_general(buffer.toString());

		//Call the logic for this method to perform the actual method implementation.	
		NIConfigurationAdvisorExpressCommon express = new NIConfigurationAdvisorExpressCommon(this);
		// The common helper does the calculation. This method only validates, logs, and passes
		// back the double unchanged.
		double returnVal = 
		express.getExpressTotalAvailableCapacityGB(ess, raidType, extentType);

		//Log return parameters.
		StringBuffer returnBuffer = new StringBuffer();
		returnBuffer.append("getExpressTotalAvailableCapacityGB() return value: " + returnVal);
		logger.debug_general(returnBuffer.toString());

		//Return the result of the method.
		logger.exit("NIConfigurationAdvisor", "getExpressTotalAvailableCapacityGB");
		return returnVal;	

	}
 
	// end getExpressTotalAvailableCapacityGB:NIESS

	/*******************************************************************************
		Method:        	getExpressTotalStorageGB
		Description:    Method implementation
						Verify all of the parameters.
						Log that we are entering the method.
						Format the parameters for logging and log them.
						Call the current method in the
						NIConfigurationAdvisorExpressOpenSystemVolumes class.
						Format and log the return value.
						Log that we are exiting the method.
						Return the result.
		Parameters:		(NIExtentPoolData[]) - The list of extent pool data.
						(int) - The volume quantity to calculate the total capacity for.
						(int) - The volume size in GB.
	*******************************************************************************/
	public int getExpressTotalStorageGB(NIExtentPoolData[] extentPools, int volumeQuantities, int volumeSizeInGB)
		throws NIParameterInvalidCAException {

			//Verify parameters.
			if (extentPools == null) {
				// The pool array is the only argument validated here. Quantity and size in GB go
				// to the helper as given, so zero or negative values are not rejected here.
				StringBuffer buf = new StringBuffer();
				buf.append("NIExtentPoolData[] is null.  Throwing invalid parameter exception.");
				logger.debug_general(buf.toString());
				throw new NIParameterInvalidCAException(extentPools, "Null Parameter");
			}
			logger.enter("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

			//Log the input parameters.
			StringBuffer buffer = new StringBuffer();
			buffer.append(" VolQuantity: " + volumeQuantities);
			buffer.append(" VolSize: " + volumeSizeInGB);
			logger.debug_general(buffer.toString());

			//Call the actual getExpressTotalStorageGB().
			NIConfigurationAdvisorExpressOpenSystemVolumes openSystem = new NIConfigurationAdvisorExpressOpenSystemVolumes(this);
			// This overload takes the size in GB and passes it unconverted, unlike
			// getExpressMaxVolumeQuantity, which converts GB to blocks first.
			int totalStorageGB = openSystem.getExpressTotalStorageGB(extentPools, volumeQuantities, volumeSizeInGB);

			//Log the returning values.
			StringBuffer returnBuffer = new StringBuffer();
			returnBuffer.append("getExpressTotalStorageGB() return value: " + totalStorageGB);
			logger.debug_general(returnBuffer.toString());

			//Log exiting status.
			logger.exit("NIConfigurationAdvisor", "getExpressTotalStorageGB()");

			//Return the result of the other method.
			return totalStorageGB;
	}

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

	}
// getFutureArray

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

	}
// getFutureArray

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

	}
// getFutureArray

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

	}
// getFutureArray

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

	}
    
    /**
     * Retrieves the prospective array resources that could be created on the
     * specified ESS.
     * 
     * @param niess
     *            The storage facility.
     * @param niasites
     *            The array sites on which the arrays should be created.
     * @param raidType
     *            The RAID type of the array.
     * @param arraySize
     *            The size of the array.
     * @param max
     *            The quantity of arrays requested.
     * @param desiredDDMSize
     *            The desired capacity of the DDMs used.
     * @param desiredRpm
     *            The desired speed of the DDMs used.
     * @return A list of NIArray objects that can be created on the specified
     *         NIESS.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public List getFutureArray(NIESS niess, NIArraySite[] niasites, 
                               NIRaidType raidType, NIArraySize arraySize, 
                               int max, int desiredDDMSize, int desiredRpm) 
            throws NIUnavailableServerException,
                NIServerException, 
                NIUnsupportedException, 
                NIUnauthorizedServerException,
                NIParameterInvalidCAException, 
                NIQueryFailureCAException, 
                NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIRaidType, NIArraySize, int, int, int)");
        
        // The null checks come before anything else because the logging below calls toString() on
        // these arguments.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niess, "Null Parameter");
        }
            
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        if (arraySize == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                arraySize, "Null Parameter");
        }

        // The DDMs always come from the ESS image in this overload, while the array sites are the
        // caller's own. To pass DDMs explicitly, use the overload that takes NIStorageDeviceFRU[].
        NIStorageDeviceFRU[] niddms = 
            getImageDDMs((NIESSID)niess.getID());
        // A new NIConfigurationAdvisorArray is built on every call and given this advisor; no
        // instance is kept between calls.
        NIConfigurationAdvisorArray caArray = 
            new NIConfigurationAdvisorArray(this);
        
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySize: " + arraySize.toString());
        // The values max, desiredDDMSize and desiredRpm are not range-checked in this class. Zero
        // or negative values go straight to caArray.
        sb.append(" Quantity: " + max);
        sb.append(" DDMCapacity: " + desiredDDMSize);
        sb.append(" DDMRPM: " + desiredRpm);
        logger.debug_general(sb.toString());
        
        List list = 
            caArray.getFutureArray(niess,
                                   niasites,
                                   niddms,
                                   raidType,
                                   arraySize,
                                   max,
                                   desiredDDMSize,
                                   desiredRpm);
        
        StringBuffer sb1 = new StringBuffer();
        // The list returned by caArray must not be null. Its size is read only for this log line,
        // and the list itself is returned unchanged.
        int length = list.size();
        sb1.append("getFutureArray(NIESSID, NIArraySite[], NIRaidType, NIArraySize, int, int, int)" +
            " return value: " + length + " arrays");
        logger.debug_general(sb1.toString());
        
        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIArraySite[], NIRaidType, NIArraySize, int, int, int)");
        
        return list;
    }

    /**
     * Retrieves the prospective array resources that could be created on the
     * specified ESS (identified by the <code>NIESSID</code>).
     * 
     * @param essID
     *            The identifier of a storage facility.
     * @param niasites
     *            The array sites on which the arrays should be created.
     * @param niddms
     *            The DDMs on which the arrays should be created.
     * @param raidType
     *            The RAID type of the array.
     * @param arraySize
     *            The size of the array.
     * @param max
     *            The quantity of arrays requested.
     * @param desiredDDMSize
     *            The desired capacity of the DDMs used.
     * @param desiredRpm
     *            The desired speed of the DDMs used.
     * @return A list of NIArray objects that can be created on the specified
     *         ESS.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid, or the
     *             ESS could not be looked up.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public List getFutureArray(NIESSID essID, NIArraySite[] niasites, 
                               NIStorageDeviceFRU[] niddms, NIRaidType raidType, 
                               NIArraySize arraySize, int max, int desiredDDMSize, 
                               int desiredRpm) 
            throws NIUnavailableServerException,
                NIServerException, 
                NIUnsupportedException, 
                NIUnauthorizedServerException,
                NIParameterInvalidCAException, 
                NIQueryFailureCAException, 
                NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType,"+
                " NIArraySize, int, int, int)");

        if (essID == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    essID, "Null Parameter");
        }
        
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        if (arraySize == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                arraySize, "Null Parameter");
        }
        
        new NIConfigurationAdvisorArray(this);
        
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESSID: " + essID.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySize: " + arraySize.toString());
        sb.append(" Quantity: " + max);
        sb.append(" DDMCapacity: " + desiredDDMSize);
        sb.append(" DDMRPM: " + desiredRpm);
        logger.debug_general(sb.toString());
        
        // Get NIESS
        NIESS niess = null;
        try {
            // Every failure in this lookup is reported as NIParameterInvalidCAException and the
            // original exception is not passed on. That includes an empty result, where get(0)
            // throws, a first element that is not an NIESS, and any exception raised by the domain
            // service itself.
            List essList = domainService.getESSs(new NIESSID[]{essID}).getResourceList();
            niess = (NIESS)essList.get(0);
        } catch (Exception e) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(sb1.toString());
            throw new NIParameterInvalidCAException(
                essID, "Null Parameter");
        }
        // Delegates to the NIESS overload with the caller's sites and DDMs. That overload repeats
        // the null checks and returns its list unchanged.
        return getFutureArray(niess, niasites, niddms, raidType, arraySize, 
            max, desiredDDMSize, desiredRpm);
    }

	/**
     * Retrieves the prospective array resources that could be created on the
     * specified ESS (identified by the <code>NIESS</code>).
     * 
     * @param niess
     *            The NIESS object desired.
     * @param niasites
     *            The array sites on which the arrays should be created.
     * @param niddms
     *            The DDMs on which the arrays should be created.
     * @param raidType
     *            The RAID type of the array.
     * @param arraySize
     *            The size of the array.
     * @param max
     *            The quantity of arrays requested.
     * @param desiredDDMSize
     *            The desired capacity of the DDMs used.
     * @param desiredRpm
     *            The desired speed of the DDMs used.
     * @return A list of NIArray objects that can be created on the specified
     *         NIESS.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public List getFutureArray(NIESS niess, NIArraySite[] niasites, 
                               NIStorageDeviceFRU[] niddms, NIRaidType raidType, 
                               NIArraySize arraySize, int max, int desiredDDMSize, 
                               int desiredRpm) 
            throws NIUnavailableServerException,
                NIServerException, 
                NIUnsupportedException, 
                NIUnauthorizedServerException,
                NIParameterInvalidCAException, 
                NIQueryFailureCAException, 
                NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType,"+
                " NIArraySize, int, int, int)");

        
        // This overload is also reached from the NIESSID overload, so for those calls these checks
        // run a second time on the same arguments.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niess, "Null Parameter");
        }
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }        
        if (arraySize == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySize is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                arraySize, "Null Parameter");
        }        
        NIConfigurationAdvisorArray caArray = 
            new NIConfigurationAdvisorArray(this);
        
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySize: " + arraySize.toString());
        sb.append(" Quantity: " + max);
        sb.append(" DDMCapacity: " + desiredDDMSize);
        sb.append(" DDMRPM: " + desiredRpm);
        logger.debug_general(sb.toString());
        
        List list = caArray.getFutureArray(niess, niasites, niddms, raidType, 
            arraySize, max, desiredDDMSize, desiredRpm);
        
        StringBuffer sb1 = new StringBuffer();
        // The list returned by caArray must not be null. Its size is read only for this log line,
        // and the list itself is returned unchanged.
        int rest = list.size();
        sb1.append("getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[],"
                +" NIRaidType, NIArraySize, int, int, int)"
                +" return value: " + rest + " arrays");
        logger.debug_general(sb1.toString());
        
        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType,"+
                " NIArraySize, int, int, int)");
        return list;
    }
    
	/**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the ESS's array sites and DDMs.
     * 
     * @param essID
     *            The identifier of a storage facility.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid, or the
     *             ESS could not be looked up.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */	
    public NIArray getFutureArray(NIESSID essID, NIRaidType raidType, 
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIRaidType, NIArraySite)");
        
        if (essID == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    essID, "Null Parameter");
        }
            
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        // The array sites and DDMs come from the ESS image for essID, not from the caller. Both
        // are fetched before the ESS itself is looked up. If either comes back null, the overload
        // called at the end rejects it as an invalid parameter.
        NIArraySite[] allNias = getImageArraySites(essID);
        NIStorageDeviceFRU[] allArrays = getImageDDMs(essID);
        new NIConfigurationAdvisorArray(this);

        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESSID: " + essID.toString());
        sb.append(" RaidType: " + raidType.toString());
        // The site ID is cast to NIArraySiteID for logging. An ID of another type throws
        // ClassCastException here, before the ESS is looked up.
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());
        
        // Get NIESS
        NIESS niess = null;
        try {
            // As in the other NIESSID overloads, any failure here is reported as an invalid
            // parameter, an empty result list included.
            List essList = domainService.getESSs(new NIESSID[]{essID}).getResourceList();
            niess = (NIESS)essList.get(0);
        } catch (Exception e) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(sb1.toString());
            throw new NIParameterInvalidCAException(
                essID, "Null Parameter");
        }
        
        // Delegates to the NIESS overload that takes explicit sites and DDMs. That overload checks
        // every argument again and returns its result unchanged.
        return getFutureArray(niess, allNias, allArrays, raidType, site);
    }
    
     /**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the ESS's array sites and DDMs.
     * 
     * @param niess
     *            The NIESS of a storage facility.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public NIArray getFutureArray(NIESS niess, NIRaidType raidType, 
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIRaidType, NIArraySite)");
        
        // This overload fetches the array sites and DDMs from the ESS image itself. It then calls
        // caArray directly instead of going through the five-argument NIESS overload.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    niess, "Null Parameter");
        }
            
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        // This assumes niess.getID() returns an NIESSID; any other ID type makes the cast throw
        // ClassCastException. Both image lookups are made for the same ESS.
        NIArraySite[] allNias = getImageArraySites((NIESSID)niess.getID());
        NIStorageDeviceFRU[] allArrays = getImageDDMs((NIESSID)niess.getID());
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);

        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        // The site ID is cast to NIArraySiteID for logging, so an ID of another type throws
        // ClassCastException before caArray is called.
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());
        
        NIArray result = caArray.getFutureArray(niess, allNias, allArrays, 
            raidType, site);
        StringBuffer sb1 = new StringBuffer();
        sb1.append("getFutureArray(NIESS, NIRaidType, NIArraySite)"
                +" return value: ");
        // A null result is allowed, meaning no array was proposed. It is logged as "null" and
        // returned to the caller as it is.
        sb1.append(result==null?"null":result.toString());
        logger.debug_general(sb1.toString());
        
        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIRaidType, NIArraySite)");
        return result;
    }
    
    /**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the given array sites and DDMs.
     * 
     * @param essID
     *            The identifier of a storage facility.
     * @param niasites
     *            The array sites to consider.
     * @param niddms
     *            The DDMs to consider.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid, or the
     *             ESS could not be looked up.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public NIArray getFutureArray(NIESSID essID, 
                                  NIArraySite[] niasites, 
                                  NIStorageDeviceFRU[] niddms, 
                                  NIRaidType raidType,
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESSID, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");
        
        if (essID == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    essID, "Null Parameter");
        }
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        
        new NIConfigurationAdvisorArray(this);

        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESSID: " + essID.toString());
        sb.append(" RaidType: " + raidType.toString());
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());

        // Get NIESS
        NIESS niess = null;
        try {
            // As in the other NIESSID overloads, any failure here is reported as an invalid
            // parameter, an empty result list included.
            List essList = domainService.getESSs(new NIESSID[]{essID}).getResourceList();
            niess = (NIESS)essList.get(0);
        } catch (Exception e) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(sb1.toString());
            throw new NIParameterInvalidCAException(
                essID, "Null Parameter");
        }
        
        // Delegates to the NIESS overload with the caller's own sites and DDMs. That overload
        // checks every argument again and returns its result unchanged.
        return getFutureArray(niess, niasites, niddms, raidType, site);
    }

     /**
     * Retrieves the prospective array that could be created on the given
     * array site of the specified ESS, using the given array sites and DDMs.
     * 
     * @param niess
     *            The NIESS of a storage facility.
     * @param niasites
     *            The array sites to consider.
     * @param niddms
     *            The DDMs to consider.
     * @param raidType
     *            The RAID type of the array.
     * @param site
     *            The array site on which the array should be created.
     * @return An NIArray object that was proposed to be created, or null.
     * @throws NIUnavailableServerException
     *             The server is not available.
     * @throws NIServerException
     *             There was a problem with the server.
     * @throws NIUnsupportedException
     *             The operation is not supported.
     * @throws NIUnauthorizedServerException
     *             The current user is not authorized for this operation.
     * @throws NIQueryFailureCAException
     *             Retrieval of the current configuration information failed.
     * @throws NIParameterInvalidCAException
     *             A parameter passed into this method was invalid.
     * @throws NIUnknownCAException
     *             An unknown error has occurred.
     */
    public NIArray getFutureArray(NIESS niess, 
                                  NIArraySite[] niasites, 
                                  NIStorageDeviceFRU[] niddms, 
                                  NIRaidType raidType,
                                  NIArraySite site)
        throws NIUnavailableServerException,
            NIServerException, 
            NIUnsupportedException, 
            NIUnauthorizedServerException,
            NIParameterInvalidCAException, 
            NIQueryFailureCAException, 
            NIUnknownCAException {
        logger.enter("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIArraySite[], NIStorageDeviceFRU[], NIRaidType, NIArraySite)");
        // This overload is also reached from both NIESSID overloads that take a single site. For
        // those calls these checks run a second time.
        if (niess == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                    niess, "Null Parameter");
        }
        if (niasites == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niasites, "Null Parameter");
        }
        if (niddms == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                niddms, "Null Parameter");
        }
        if (site == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null Parameter");
        }    
        // The site is checked for null first, so this getID() call cannot throw. A site without an
        // ID is rejected because its ID is cast and logged below.
        if (site.getID() == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIArraySite ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                site, "Null ID");
        }
        if (raidType == null) {
            StringBuffer sb = new StringBuffer();
            sb.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(sb.toString());
            throw new NIParameterInvalidCAException(
                raidType, "Null Parameter");
        }
        // As in the other overloads, the caArray built here is used only for this call.
        NIConfigurationAdvisorArray caArray = new NIConfigurationAdvisorArray(this);
        // Logging the input parameters for future array calls
        StringBuffer sb = new StringBuffer();
        sb.append(" ESS: " + niess.toString());
        sb.append(" RaidType: " + raidType.toString());
        // The site ID is cast to NIArraySiteID for logging, so an ID of another type throws
        // ClassCastException before caArray is called.
        sb.append(" ArraySiteID: " + ((NIArraySiteID)site.getID()).toString());
        logger.debug_general(sb.toString());

        NIArray array = caArray.getFutureArray(niess, niasites, niddms, raidType, site);
        
        StringBuffer sb1 = new StringBuffer();
        sb1.append("getFutureArray(NIESS, NIRaidType, NIArraySite)"
                +" return value: ");
        // A null result is allowed. It is logged as "null" and returned to the caller as it is.
        sb1.append(array==null?"null":array.toString());
        logger.debug_general(sb1.toString());

        logger.exit("NIConfigurationAdvisor", 
            "getFutureArray(NIESS, NIRaidType, NIArraySite)");
        return array;
    }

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
	 * The form the express configuration calls: an express order.
	 */
	protected List getFutureArraysForExtentPool(NIESS niess,
			NIExtentPoolID extentPool, NIExtentType extentType,
			NIRaidType raidType, boolean requestedCapacityRequired,
			int neededStorageGB, long neededExtents, boolean useExisting)
			throws NIUnavailableServerException, NIServerException,
			NIUnsupportedException, NIUnauthorizedServerException,
			NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException {
		return getFutureArraysForExtentPool(niess, extentPool, extentType,
				raidType, requestedCapacityRequired, neededStorageGB,
				neededExtents, useExisting, true);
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
  
    //
    // Methods for z Series support
    //

    /**
     * This method provides the user with the ability to find future CKD alias volume
     * information.
     *
     * @param NIESSID the ESS id
     * @param NILSS the LSS
     * @param int[] the CKD alias LSS id's to search
     * @param NIVolume[] the volumes to search
     * @param int the starting alias address
     * @param boolean the addresing direction
     * @param int the number of pavs
     * @param int the number of bases
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public List getFutureCkdAliasVolumes( NIESSID niessid,
					  NILSS nilss,
					  int[] aiAliasVols,
                                         NIVolume[] niAliasVols,
					  int iStartAddr,
                                         boolean bAscending,
                                         int iPavs,
					  int iBases
                                         )
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
    {

	// The exit trace is written only on a normal return. A failed argument check, or an exception
	// from the delegate, leaves an enter with no matching exit.
	logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");

	//Check for proper parameters. 
	StringBuffer logMessage = null;

	// These checks run before anything else reads the arguments. The exception is built with the
	// argument that failed, which is null at that point.
	if( niessid == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NIESSID is null."
			      + "  Throwing invalid parameter exception.");
	    logger.debug_general( logMessage.toString() );
	    throw new NIParameterInvalidCAException( niessid, "Null Parameter" );
	}

	// This null test must stay ahead of the device-type test, which dereferences nilss.
	if( nilss == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is null."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss, "Null Parameter" );
        }

	//Not ckd
        if( !( nilss.getDeviceType() instanceof NIDeviceTypeCKD ) )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS not instance of NIDeviceTypeCKD."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss,
						     "Invalid Device Type");
        }

        // A base count of zero or less is reported as NIUnknownCAException, not
        // NIParameterInvalidCAException, so a caller that handles only the invalid-parameter type
        // does not see it here. iPavs, iStartAddr and both alias arrays are not checked, so null
        // arrays and negative counts reach the delegate.
        if( iBases <= 0 )
        {
            logMessage = new StringBuffer();
            logMessage.append("iBases is <= 0."
			      + "  Throwing invalid parameter exception.");
	    
             logger.debug_general( logMessage.toString() );

             throw new NIUnknownCAException("Invalid Base Volume Number" );
         }

	// we should be OK from here...
	NIConfigurationAdvisorZSeriesVolumes ciczsv = 
	    new NIConfigurationAdvisorZSeriesVolumes(this);


	// write parm dump to logger here.....
        logMessage = new StringBuffer();
	// The LSS ID is cast to NILSSID for the dump. An ID of another type ends the call with
	// ClassCastException, which is not among the declared exceptions, even after every check above
	// has passed.
	String lssid_hex = ( (NILSSID)nilss.getID()).toString();
        String essid_hex = niessid.toString();
        logMessage.append( " ESSID: "
                           + essid_hex );
        logMessage.append( " LSSID: "
                           + lssid_hex );
        logMessage.append( " AliasStartAddr: "
                           + iStartAddr );
        logMessage.append( " Ascending: "
                           + bAscending );
        logMessage.append( " Pavs: "
                           + iPavs );
        logMessage.append( " iBases: "
                           + iBases );


        logger.debug_general( logMessage.toString() );
      
	// The int array and the volume array are forwarded unchanged in the same positions.
	List result =
	    ciczsv.getFutureCkdAliasVolumes( niessid,
                                             nilss,
                                             aiAliasVols,
                                             niAliasVols,
                                             iStartAddr,
                                             bAscending,
                                             iPavs,
                                             iBases
                                             );

	logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()" );
	
	return result;
    }

    /**
     * This method provides the user with the ability to find future CKD alias volume
     * information.
     *
     * @param NIESSID the ess system to query
     * @param NILSS the LSS where the alias address will be assigned.
     * @param NIVolume[] the alias volumes
     * @param int the starting alias address
     * @param boolean the allocating direction
     * @param int the number of pavs
     * @param int the number of bases
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public List getFutureCkdAliasVolumes( NIESSID niessid,
                                         NILSS nilss,
                                         NIVolume[] niAliasVols,
                                         int iStartAddr,
                                         boolean bAscending,
                                         int iPavs,
                                         int iBases
                                         )
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
    {

	// Same checks and dump as the overload above, with the same ordering rules. Only the delegate
	// call differs.
	logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");

	//Check for proper parameters. 
	StringBuffer logMessage = null;

	if( niessid == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NIESSID is null."
			      + "  Throwing invalid parameter exception.");
	    logger.debug_general( logMessage.toString() );
	    throw new NIParameterInvalidCAException( niessid, "Null Parameter" );
	}

	if( nilss == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is null."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss, "Null Parameter" );
        }

	//Not ckd
        if( !( nilss.getDeviceType() instanceof NIDeviceTypeCKD ) )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is not instance of NIDeviceTypeCKD."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException(  nilss,
						     "Invalid Device Type");
        }

        // As above, a non-positive base count raises NIUnknownCAException. The alias array, iPavs
        // and iStartAddr are not checked.
        if( iBases <= 0 )
        {
            logMessage = new StringBuffer();
            logMessage.append("iBases is <= 0."
			      + "  Throwing invalid parameter exception.");
	    
             logger.debug_general( logMessage.toString() );

             throw new NIUnknownCAException("Invalid Base Volume Number" );
         }

	// we should be OK from here...
	NIConfigurationAdvisorZSeriesVolumes ciczsv = 
	    new NIConfigurationAdvisorZSeriesVolumes(this);


	// write parm dump to logger here.....
        logMessage = new StringBuffer();
	String lss_hex = ( (NILSSID)nilss.getID()).toString();
        String essid_hex = niessid.toString();
        logMessage.append( " ESSID: "
                           + essid_hex );
        logMessage.append( " LSS: "
                           + lss_hex );
        logMessage.append( " AliasStartAddr: "
                           + iStartAddr );
        logMessage.append( " Ascending: "
                           + bAscending );
        logMessage.append( " Pavs: "
                           + iPavs );
        logMessage.append( " iBases: "
                           + iBases );


        logger.debug_general( logMessage.toString() );
      
	// This is the same delegate call the overload below makes with niBaseVols set to null. The
	// cast gives the null argument a fixed static type for overload resolution on the delegate.
	List result =
	    ciczsv.getFutureCkdAliasVolumes( niessid,
                                             nilss,
                                             niAliasVols,
                                             (NIVolume[])null,
                                             iStartAddr,
                                             bAscending,
                                             iPavs,
                                             iBases
                                             );

	logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()" );
	
	return result;
    }

    /**
     * This method provides the user with the ability to find future CKD alias volume
     * information.
     *
     * @param NIESSID the ESS id
     * @param NILSS the LSS
     * @param NIVolume[] the alias volumes
     * @param NIVolume[] the base volumes
     * @param int the starting alias address
     * @param boolean the addresing direction
     * @param int the number of pavs
     * @param int the number of bases
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public List getFutureCkdAliasVolumes( NIESSID niessid,
                                         NILSS nilss,
                                         NIVolume[] niAliasVols,
                                         NIVolume[] niBaseVols,
					  int iStartAddr,
                                         boolean bAscending,
                                         int iPavs,
					  int iBases
                                         )
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
    {

	logger.enter("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()");

	//Check for proper parameters. 
	StringBuffer logMessage = null;

	if( niessid == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NIESSID is null."
			      + "  Throwing invalid parameter exception.");
	    logger.debug_general( logMessage.toString() );
	    throw new NIParameterInvalidCAException( niessid, "Null Parameter" );
	}

	if( nilss == null )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is null."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException( nilss, "Null Parameter" );
        }

	//Not ckd
        if( !( nilss.getDeviceType() instanceof NIDeviceTypeCKD ) )
	{
	    logMessage = new StringBuffer();
	    logMessage.append("NILSS is not instance of NIDeviceTypeCKD."
			      + "  Throwing invalid parameter exception.");
	    
	    logger.debug_general( logMessage.toString() );
	    
	    throw new NIParameterInvalidCAException(  nilss,
						     "Invalid Device Type");
        }

        // As above, a non-positive base count raises NIUnknownCAException. Neither volume array,
        // iPavs nor iStartAddr is checked.
        if( iBases <= 0 )
        {
            logMessage = new StringBuffer();
            logMessage.append("iBases is <= 0."
			      + "  Throwing invalid parameter exception.");
	    
             logger.debug_general( logMessage.toString() );

             throw new NIUnknownCAException("Invalid Base Volume Number" );
         }

	// we should be OK from here...
	NIConfigurationAdvisorZSeriesVolumes ciczsv = 
	    new NIConfigurationAdvisorZSeriesVolumes(this);


	// write parm dump to logger here.....
        logMessage = new StringBuffer();
	String lss_hex = ( (NILSSID)nilss.getID()).toString();
        String essid_hex = niessid.toString();
        logMessage.append( " ESSID: "
                           + essid_hex );
        logMessage.append( " LSS: "
                           + lss_hex );
        logMessage.append( " AliasStartAddr: "
                           + iStartAddr );
        logMessage.append( " Ascending: "
                           + bAscending );
        logMessage.append( " Pavs: "
                           + iPavs );
        logMessage.append( " iBases: "
                           + iBases );


        logger.debug_general( logMessage.toString() );
      
	
	// Either array may be null here, and nothing compares their lengths.
	List result =
	    ciczsv.getFutureCkdAliasVolumes( niessid,
                                             nilss,
                                             niAliasVols,
                                             niBaseVols,
                                             iStartAddr,
                                             bAscending,
                                             iPavs,
                                             iBases
                                             );

	logger.exit("NIConfigurationAdvisor", "getFutureCkdAliasVolumes()" );
	
	return result;
    }

    /**
     * Checks the arguments for a CKD base-volume request, logs them and passes them unchanged to
     * the delegate. bNumber picks the radix used to check the suffix: decimal when true,
     * hexadecimal when false. niNilss, iQuantity, iVolumeSizeBlocks, iStartAddr, iNumLCU,
     * iStartLCU and nickdaddresspolicy are not checked here, so null arrays and negative counts
     * reach the delegate.
     */
    public List getFutureCkdBaseVolumes( NIESSID niessid,
					 NICKDVolumeType nickdvolumetype,
					 NIExtentPool niextentpool,
					 NILSS[] niNilss,
					 int iQuantity,
					 int iVolumeSizeBlocks,
					 int iStartAddr,
					 boolean bAscending,
					 NICKDAddressPolicy nickdaddresspolicy,
					 int iNumLCU,
					 int iStartLCU,
					 boolean bSequence,
					 String strVolNamePrefix,
					 String strVolNameSuffix,
					 boolean bNumber )


						  
    throws NIUnavailableServerException,
	   NIServerException,
	   NIUnsupportedException,
	   NIUnauthorizedServerException,
	   NIParameterInvalidCAException,
	   NIQueryFailureCAException,
	   NIUnknownCAException
	{
	    logger.enter("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()");

	    //Check for proper parameters.
	    StringBuffer logMessage = null;
	
	
	    if( niessid == null)
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException(niessid,
							"Null Parameter");
	    }

	    if( nickdvolumetype == null)
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( nickdvolumetype,
						      "Null Parameter");
	    }

	    // Only an FB extent type is refused below. Any other type passes as CKD, and so does a
	    // null type, because instanceof is false for null. The pool must be non-null before
	    // getExtentType is called.
	    if( niextentpool == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool is null."
				  + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( niextentpool, "Null Parameter" );
	    }
	
	    // this one should be CKD
	    if( ( niextentpool.getExtentType() instanceof NIExtentTypeFB ) )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool instance of NIExtentTypeFB."
				  + "  Throwing invalid parameter exception.");
	    
		logger.debug_general( logMessage.toString() );
	    
		throw new NIParameterInvalidCAException( niextentpool,
							 "Invalid Extent Type");
	    }
	
	    // if bSequence == true, then strVolNamePrefix or
	    // strVolNameSuffix must NOT be null or equal to "" 

	    if( bSequence == true )
	    {
		// With bSequence set, at least one of prefix and suffix must be non-empty, and null and ""
		// count the same. With bSequence false, neither name string is checked, so both may be
		// null.
		if( ( strVolNamePrefix == null || strVolNamePrefix.equals( "" ) ) &&
		    ( strVolNameSuffix == null || strVolNameSuffix.equals( "" ) ) )
		{
		    logMessage = new StringBuffer();
		    logMessage.append("Both the prefix and suffix"
				      + " are either empty or null."
				  + "  Throwing invalid parameter exception.");
	    
		    logger.debug_general( logMessage.toString() );
	    
		    throw new NIParameterInvalidCAException(
                                                           strVolNameSuffix,
							   "Both the prefix and suffix is"
							   + " either empty or null");
		}

		// if a suffix exists, it must be a decimal value when
		// bNumber is true, otherwise a hex value
		if( strVolNameSuffix != null && !strVolNameSuffix.equals( "" ) )
		{
		    // Parsing only validates. The parsed value is discarded and the suffix string is
		    // passed on. Integer.parseInt accepts an optional leading sign, refuses spaces and
		    // fails beyond int range. For example, "12" and "-5" pass as decimal, and "0A" passes
		    // only as hex (value 10). "FFFFFFFF" fails as hex because 4294967295 exceeds
		    // Integer.MAX_VALUE.
		    try
		    {
			if( bNumber == true )
			{
			    Integer.parseInt( strVolNameSuffix ); 
			}
			else
			{
			    Integer.parseInt( strVolNameSuffix, 16 ); 
			}
		    }

		    catch( NumberFormatException nfe )
		    {
			logMessage = new StringBuffer();
			logMessage.append("The suffix must be a numeric value." +
				 "  Throwing invalid parameter exception.");

			logger.debug_general( logMessage.toString() );
			throw new NIParameterInvalidCAException(
                                                               strVolNameSuffix,
							    "Suffix is not numeric");

		    }
		}
	    }

	    // we should be OK from here...
	    NIConfigurationAdvisorZSeriesVolumes ciczsv = 
		new NIConfigurationAdvisorZSeriesVolumes( this );
	
	    // write parm dump to logger here.....
	    logMessage = new StringBuffer();
	    // The pool ID is cast to NIExtentPoolID for the dump. An ID of another type ends the call
	    // with ClassCastException, which is not a declared exception.
	    String extentpoolid = ( (NIExtentPoolID)niextentpool.getID() ).toString();
	    String essid_hex = niessid.toString();
	    logMessage.append( " ESSID: "
			       + essid_hex );
	    logMessage.append( " CKDVolumeType: "
			       + nickdvolumetype.toString() );
	    logMessage.append( " ExtentPoolID: "
			       + extentpoolid );
	    logMessage.append(" VolQuantity: "
			      + iQuantity );
	    logMessage.append(" CustomSize: "
			      + iVolumeSizeBlocks );
	    logMessage.append(" BaseStartAddr: "
			      + iStartAddr );
	    logMessage.append(" Ascending: "
			      + bAscending );
	    // The policy may be null. It is then left out of the dump but still forwarded. iStartLCU,
	    // the prefix and the suffix never appear in the dump.
	    if( nickdaddresspolicy != null )
	    {
		logMessage.append(" AddressingPolicyMode: "
				  + nickdaddresspolicy );
	    }
	    logMessage.append(" LCUQuantity: "
			      + iNumLCU );
	    logMessage.append(" GenerateNicknameSequence: "
			      + bSequence );
	    logMessage.append(" Decimal: "
			      + bNumber );

	    logger.debug_general( logMessage.toString() );

	    List result = 
		ciczsv.getFutureCkdBaseVolumes( niessid,
						nickdvolumetype,
						niextentpool,
						niNilss,
						iQuantity,
						iVolumeSizeBlocks,
						iStartAddr,
						bAscending,
						nickdaddresspolicy,
						iNumLCU,
						iStartLCU,
						bSequence,
						strVolNamePrefix,
						strVolNameSuffix,
                                               bNumber
                                               );
	
	    logger.exit("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()" );

	    return result;
	}

    /* decimal suffix */
    public List getFutureCkdBaseVolumes( NIESSID niessid,
                                        NICKDVolumeType nickdvolumetype,
                                        NIExtentPool niextentpool,
                                        NILSS[] niNilss,
                                        int iQuantity,
                                        int iVolumeSizeBlocks,
                                        int iStartAddr,
                                        boolean bAscending,
                                        NICKDAddressPolicy nickdaddresspolicy,
                                        int iNumLCU,
                                        int iStartLCU,
                                        boolean bSequence,
                                        String strVolNamePrefix,
                                        String strVolNameSuffix )
    throws NIUnavailableServerException,
           NIServerException,
           NIUnsupportedException,
           NIUnauthorizedServerException,
           NIParameterInvalidCAException,
           NIQueryFailureCAException,
           NIUnknownCAException
         {
            // Decimal-only form. It repeats the null, extent-type and prefix/suffix checks of the
            // overload above with the suffix parsed in base 10. It then calls that overload with
            // bNumber true, which runs every check and writes the parameter dump a second time.
            // The exit trace comes only from that inner call, so the log shows two enters and one
            // exit for a successful call.
            logger.enter("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()");

            //Check for proper parameters.
            StringBuffer logMessage = null;
        
        
            if( niessid == null)
            {
                logMessage = new StringBuffer();
                logMessage.append("NICKDVolumeType is null."
                              + "  Throwing invalid parameter exception.");
                logger.debug_general( logMessage.toString() );
                throw new NIParameterInvalidCAException(niessid,
                                                        "Null Parameter");
            }

            if( nickdvolumetype == null)
            {
                logMessage = new StringBuffer();
                logMessage.append("NICKDVolumeType is null."
                              + "  Throwing invalid parameter exception.");
                logger.debug_general( logMessage.toString() );
                throw new NIParameterInvalidCAException( nickdvolumetype,
                                                      "Null Parameter");
            }

            if( niextentpool == null )
            {
                logMessage = new StringBuffer();
                logMessage.append("NIExtentPool is null."
                                  + "  Throwing invalid parameter exception.");
                logger.debug_general( logMessage.toString() );
                throw new NIParameterInvalidCAException( niextentpool, "Null Parameter" );
            }
        
            // this one should be CKD
            if( ( niextentpool.getExtentType() instanceof NIExtentTypeFB ) )
            {
                logMessage = new StringBuffer();
                logMessage.append("NIExtentPool instance of NIExtentTypeFB."
                                  + "  Throwing invalid parameter exception.");
            
                logger.debug_general( logMessage.toString() );
            
                throw new NIParameterInvalidCAException( niextentpool,
                                                         "Invalid Extent Type");
            }
        
            // if bSequence == true, then strVolNamePrefix or
            // strVolNameSuffix must NOT be null or equal to "" 

            if( bSequence == true )
            {
                if( ( strVolNamePrefix == null || strVolNamePrefix.equals( "" ) ) &&
                    ( strVolNameSuffix == null || strVolNameSuffix.equals( "" ) ) )
                    {
                        logMessage = new StringBuffer();
                        logMessage.append("Both the prefix and suffix"
                                          + " are either empty or null."
                                          + "  Throwing invalid parameter exception.");
            
                        logger.debug_general( logMessage.toString() );
            
                        throw new NIParameterInvalidCAException(
                                                                strVolNameSuffix,
                                                                "Both the prefix and suffix is"
                                                                + " either empty or null");
                    }

                // if a suffix exists, it must be a decimal value
                if( strVolNameSuffix != null && !strVolNameSuffix.equals( "" ) )
                {
		    try
		    {
			// Decimal only, so a suffix such as "1F", which the hex form would accept, is refused
			// here.
			Integer.parseInt( strVolNameSuffix );
		    }

		    catch( NumberFormatException nfe )
		    {
			logMessage = new StringBuffer();
			logMessage.append("The suffix must be a numeric value." +
				 "  Throwing invalid parameter exception.");

			logger.debug_general( logMessage.toString() );
			throw new NIParameterInvalidCAException(
                                                               strVolNameSuffix,
							    "Suffix is not numeric");

		    }
                }
            }

            // we should be OK from here...
            NIConfigurationAdvisorZSeriesVolumes ciczsv = 
                new NIConfigurationAdvisorZSeriesVolumes( this );
        
            // write parm dump to logger here.....
            logMessage = new StringBuffer();
            String extentpoolid = ( (NIExtentPoolID)niextentpool.getID() ).toString();
            String essid_hex = niessid.toString();
            logMessage.append( " ESSID: "
                               + essid_hex );
            logMessage.append( " CKDVolumeType: "
                               + nickdvolumetype.toString() );
            logMessage.append( " ExtentPoolID: "
                               + extentpoolid );
            logMessage.append(" VolQuantity: "
                              + iQuantity );
            logMessage.append(" CustomSize: "
                              + iVolumeSizeBlocks );
            logMessage.append(" BaseStartAddr: "
                              + iStartAddr );
            logMessage.append(" Ascending: "
                              + bAscending );
            if( nickdaddresspolicy != null )
            {
                logMessage.append(" AddressingPolicyMode: "
                                  + nickdaddresspolicy );
            }
            logMessage.append(" LCUQuantity: "
                              + iNumLCU );
            logMessage.append(" GenerateNicknameSequence: "
                              + bSequence );

            logger.debug_general( logMessage.toString() );

            // This calls the overload in this class, not the delegate directly. Passing true makes
            // the inner suffix check decimal, the same check just done above.
            List result = 
                getFutureCkdBaseVolumes( niessid,
                                        nickdvolumetype,
                                        niextentpool,
                                        niNilss,
                                        iQuantity,
                                        iVolumeSizeBlocks,
                                        iStartAddr,
                                        bAscending,
                                        nickdaddresspolicy,
                                        iNumLCU,
                                        iStartLCU,
                                        bSequence,
                                        strVolNamePrefix,
                                        strVolNameSuffix,
                                        true );

            return result;
         }

	/* Checks that the prefix is set and, when bSequence and checkSuffix are both set, the suffix too */
	public List getFutureCkdBaseVolumes( NIESSID niessid,
						  NICKDVolumeType nickdvolumetype,
						  NIExtentPool niextentpool,
						  NILSS[] niNilss,
						  int iQuantity,
						  int iVolumeSizeBlocks,
						  int iStartAddr,
						  boolean bAscending,
						  NICKDAddressPolicy nickdaddresspolicy,
						  int iNumLCU,
						  int iStartLCU,
						  boolean bSequence,
						  String strVolNamePrefix,
						  boolean bNumber,
						  String strVolNameSuffix,
						  boolean checkSuffix
						  )
						  
				      throws NIUnavailableServerException,
					     NIServerException,
					     NIUnsupportedException,
					     NIUnauthorizedServerException,
					     NIParameterInvalidCAException,
					     NIQueryFailureCAException,
					     NIUnknownCAException{
	    logger.enter("NIConfigurationAdvisor", "getFutureCkdBaseVolumes()");
	    
	    //Check for proper parameters.
	    StringBuffer logMessage = null;

	    if( niessid == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( niessid,
						      "Null Parameter");
	    }
	    
	    if( nickdvolumetype == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NICKDVolumeType is null."
			      + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( nickdvolumetype,
						      "Null Parameter");
    	    }

	    if( niextentpool == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool is null."
				  + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( niextentpool, "Null Parameter" );
	    }
	
	    // this one should be CKD
	    if( ( niextentpool.getExtentType() instanceof NIExtentTypeFB ) )
	    {
		logMessage = new StringBuffer();
		logMessage.append("NIExtentPool instance of NIExtentTypeFB."
				  + "  Throwing invalid parameter exception.");
	    
		logger.debug_general( logMessage.toString() );
	    
		throw new NIParameterInvalidCAException( niextentpool,
							 "Invalid Extent Type");
	    }

	    // Unlike the other base-volume forms, this one refuses a null prefix even when bSequence
	    // is false. An empty prefix still passes.
	    if( strVolNamePrefix == null )
	    {
		logMessage = new StringBuffer();
		logMessage.append("strVolNamePrefix is null."
				  + "  Throwing invalid parameter exception.");
		logger.debug_general( logMessage.toString() );
		throw new NIParameterInvalidCAException( strVolNamePrefix,
						      "Null Parameter");
	    }

	    // checkSuffix only adds a null test on the suffix, and only when bSequence is also set.
	    // With checkSuffix false, a null suffix gets through here.
	    if ( bSequence && checkSuffix )
	    {
		if( strVolNameSuffix == null )
		{
		    logMessage = new StringBuffer();
		    logMessage.append("strVolNameSuffix is null."
				      + "  Throwing invalid parameter exception.");
		    logger.debug_general( logMessage.toString() );
		    throw new NIParameterInvalidCAException( strVolNameSuffix,
							    "Null Parameter");
		}
	    }
	    
	    // we should be OK from here...
	    NIConfigurationAdvisorZSeriesVolumes ciczsv = 
		new NIConfigurationAdvisorZSeriesVolumes( this );
	    
	    // write parm dump to logger here.....
	    logMessage = new StringBuffer();
	    String extentpoolid = ( (NIExtentPoolID)niextentpool.getID() ).toString();
	    String essid_hex = niessid.toString();
	    logMessage.append( " ESSID: "
			       + essid_hex );
	    logMessage.append( " CKDVolumeType: "
			       + nickdvolumetype.toString() );
	    logMessage.append( " ExtentPoolID: "
			       + extentpoolid );
	    logMessage.append(" VolQuantity: "
			      + iQuantity );
	    logMessage.append(" CustomSize: "
			      + iVolumeSizeBlocks );
	    logMessage.append(" BaseStartAddr: "
			      + iStartAddr );
	    logMessage.append(" Ascending: "
			      + bAscending );
	    if( nickdaddresspolicy != null )
	    {
		logMessage.append(" AddressingPolicyMode: "
				  + nickdaddresspolicy );
	    }
	    logMessage.append(" LCUQuantity: "
			      + iNumLCU );
	    logMessage.append(" GenerateNicknameSequence: "
			      + bSequence );
		
	    logger.debug_general( logMessage.toString() );
	  

	    // Forwards to the decimal-suffix form below, so the extent-type and sequence checks run
	    // again there, and a non-empty suffix must parse as a decimal int. With bSequence true and
	    // checkSuffix false, a prefix of "" and a null suffix pass here but are refused there
	    // because both are empty. A successful call through this method logs three enters and one
	    // exit.
	    List result = getFutureCkdBaseVolumes( niessid,
						   nickdvolumetype,
						   niextentpool,
						   niNilss,
						   iQuantity,
						   iVolumeSizeBlocks,
						   iStartAddr,
						   bAscending,
						   nickdaddresspolicy,
						   iNumLCU,
						   iStartLCU,
						   bSequence,
						   strVolNamePrefix,
						   strVolNameSuffix
						   );
	    return result;
	}

    /**
     * Given an ESS, an extent pool nickname, and an extent type, return a future extent pool.
     * 
     * @param niessid
     * @param strExtentPoolNickname
     * @param extType
     * 
     * @return NIExtentPool
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * 
     */

    public com.ibm.storage.ess.ni.application.resource.NIExtentPool getFutureExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                                        String strExtentPoolNickname,
                                                                                        com.ibm.storage.ess.ni.option.config.NIExtentType extType)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException,
               NIParameterInvalidCAException,
               NIQueryFailureCAException,
               NIUnknownCAException
    {
        // The method name string includes the parameter list so that the two getFutureExtentPool
        // overloads can be told apart in the log.
        final String METHOD_NAME = "getFutureExtentPool(NIESSID, String nickName, NIExtentType)";
        // logger.exit is only reached on a normal return. A call rejected by one of the checks
        // below leaves an enter entry in the log without a matching exit.
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            // The rejected value is handed to the exception together with the reason text. For
            // these null checks the value passed is therefore always null.
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        // The nickname is checked before extType here, while the four-argument overload checks
        // extType first. When both are null, the two overloads therefore report different
        // parameters.
        if(strExtentPoolNickname==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("strExtentPoolNickname is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(strExtentPoolNickname,"Null Parameter");
        }
        
        if(extType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extType,"Null Parameter");
        }
        
        // Delegate to the extent pool advisor
        NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" ExtentType: "+extType.toString());
        logger.debug_general(debugMessage.toString());
        
        com.ibm.storage.ess.ni.application.resource.NIExtentPool result = extentPoolAdvisor.getFutureExtentPool(niessid,
                                                                                                                strExtentPoolNickname,
                                                                                                                extType);
        // A null result from the advisor is passed back to the caller unchanged and is logged as
        // "null".
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        debugMessage.append((result==null) ? "null" : result.toString());
        logger.debug_general(debugMessage.toString());        
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }
    
    
    
    
    
    /**
     * Given an ESS, an extent pool nickname, an extent type, and a server number, return a future extent pool.
     * 
     * @param niessid
     * @param strExtentPoolNickname
     * @param extType
     * @param nServerNumber
     * 
     * @return NIExtentPool
     * 
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     * @throws NIParameterInvalidCAException
     * 
     */

    public com.ibm.storage.ess.ni.application.resource.NIExtentPool getFutureExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                                        String strExtentPoolNickname,
                                                                                        NIExtentType extType,
                                                                                        int nServerNumber)
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException,
               NIQueryFailureCAException,
               NIUnknownCAException,
               NIParameterInvalidCAException
    {
        // nServerNumber is not range-checked here and reaches the advisor exactly as given.
        final String METHOD_NAME = "getFutureExtentPool(NIESSID, String nickName, NIExtentType, int serverNumber)";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        // extType is checked before the nickname here, the reverse of the three-argument overload.
        if(extType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extType,"Null Parameter");
        }
        
        if(strExtentPoolNickname==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("strExtentPoolNickname is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(strExtentPoolNickname,"Null Parameter");
        }
        
        // Delegate to the extent pool advisor
        NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" ExtentType: "+extType.toString());
        debugMessage.append(" ServerNumber: "+nServerNumber);
        logger.debug_general(debugMessage.toString());
        
        com.ibm.storage.ess.ni.application.resource.NIExtentPool result = extentPoolAdvisor.getFutureExtentPool(niessid,
                                                                                                                strExtentPoolNickname,
                                                                                                                extType,
                                                                                                                nServerNumber);
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        debugMessage.append((result==null) ? "null" : result.toString());
        logger.debug_general(debugMessage.toString());        
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }
    
    
    
    
    /**
     * <p>
     * Creates future ZSeriesLCUs based on the ESS ID and start SSID and returns the result in a list.
     * </p>
     *
     * @param niessid       The ID of the ESS to use.
     * @param ssids         An integer array of desired SSIDs.
     * @param startSSID     SSID number to start from during ZSeries LCU creation.
     * @param ckdBaseCUType A requested CUType for the LCU, may be null.
     *
     * @return the list of future LCUs
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureLcus(
        com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
        int[] ssids, int startSSID, NICKDBaseCUType ckdBaseCUType)
            throws
            com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
            com.ibm.storage.ess.ni.exception.NIServerException,
            com.ibm.storage.ess.ni.exception.NIUnsupportedException,
            com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
            com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
            com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
            com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        
        // Only niessid is validated here. ssids and ckdBaseCUType go to the LCU advisor as given,
        // and both may be null as far as this method is concerned.
        final String METHOD_NAME = "getFutureLcus()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        NIConfigurationAdvisorZSeriesLCUs lcuAdvisor = new NIConfigurationAdvisorZSeriesLCUs(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" StartSsid: "+startSSID);
        // ckdBaseCUType is optional, so it is only added to the log when it is supplied.
        if(ckdBaseCUType!=null)
            debugMessage.append(" CKDBaseCUType: "+ckdBaseCUType.toString());
        logger.debug_general(debugMessage.toString());
        
        // The resulting list is returned without a debug line for its contents, unlike the other
        // advisor calls in this class.
        List lcus = lcuAdvisor.getFutureLcus(niessid,ssids,startSSID,ckdBaseCUType);
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
        
        return(lcus);
    }

    
    
    
    
    /**
     * <p>
     * Constructs a NIOfflineStorageFacility object out of the array of
     * NIOfflineESS objects for a storage plex.
     * </p>
     *
     * @param plexId the ID of the plex
     * @param machineType the machine type of the facility
     * @param modelNumber the model of the facility
     * @param serialNumber the serial number of the facility
     * @param sequenceNumber the sequence number of the base of the facility
     * @param offlineEssArray the ESS objects that make up the facility
     *
     * @return the NIOfflineStorageFacility constructed
     *
     * @throws NIParameterInvalidCAException a required parameter is null
     *
     */
    public NIOfflineStorageFacility getFutureOfflineStorageFacility(NIStoragePlexID plexId, String machineType, String modelNumber,
                                                                    String serialNumber, String sequenceNumber,
                                                                    NIOfflineESS[] offlineEssArray)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // Only plexId, machineType and modelNumber are required. serialNumber, sequenceNumber and
        // offlineEssArray are passed to the storage facility advisor unchecked, including when
        // they are null or empty.
        final String METHOD_NAME = "getFutureOfflineStorageFacility()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);

        if(plexId==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIStoragePlexID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(plexId,"Null Parameter");
        }
        
        if(machineType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("machineType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(machineType,"Null Parameter");
        }
        
        if(modelNumber==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("modelNumber is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(modelNumber,"Null Parameter");
        }
        
        // Delegate to the storage facility advisor
        NIConfigurationAdvisorStorageFacility storageFacilityAdvisor = new NIConfigurationAdvisorStorageFacility(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" StoragePlexID: "+plexId.toString());
        logger.debug_general(debugMessage.toString());
        
        NIOfflineStorageFacility result = storageFacilityAdvisor.getFutureOfflineStorageFacility(plexId,
                                                                                machineType,
                                                                                modelNumber,
                                                                                serialNumber,
                                                                                sequenceNumber,
                                                                                offlineEssArray);
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }

    
    
    
    
    /**
     * <p>
     * Creates an NIOfflineStoragePlex object of a future storage plex.
     * </p>
     *
     * @param enteId the ID of the enterprise of the plex
     * @param name the name of the offline storage plex
     * @param decription the description of the offline storage plex
     * @param plexed whether the plex is plexed or not
     *
     * @return The NIOfflineStoragePlex constructed
     *
     * @throws NIParameterInvalidCAException a required parameter is null
     *
     */
    public NIOfflineStoragePlex getFutureOfflineStoragePlex(NIEnterpriseID enteId, String name, String decription, boolean plexed)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // Only enteId is required; name and decription may be null. The resource factory takes
        // plexed as its second argument, ahead of name and description, which is a different order
        // from this method's parameters.
        final String METHOD_NAME = "getFutureOfflineStoragePlex()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(enteId==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIEnterpriseID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(enteId,"Null Parameter");
        }

        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" EnterpriseID: "+enteId.toString());
        logger.debug_general(debugMessage.toString());
        // Build the offline storage plex through the resource factory
        NIOfflineStoragePlex plexObj = NIResourceFactory.newOfflineStoragePlex(enteId,plexed, name, decription);
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(plexObj);
    }

    
    
    
    
    /**
     * <p>
     * Creates a future rank based on the provided parameters.
     * </p>
     *
     * @param niessid the ID of the ESS
     * @param array the array the rank is created on
     * @param extentType the extent type of the rank
     * @param extentPool the extent pool the rank belongs to, may be null
     *
     * @return the future rank
     *
     * @throws NIParameterInvalidCAException the caller passed an incorrect parameter
     *
     */
    public NIRank getFutureRank(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                com.ibm.storage.ess.ni.application.resource.NIArray array,
                                NIExtentType extentType,
                                com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // niessid, array, the array's ID and extentType are required. extentPool is optional and
        // goes to the rank advisor even when it is null.
        final String METHOD_NAME = "getFutureRank(NIESSID, NIArray, NIExtentType, NIExtentPool)";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        if(array==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIArray is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(array,"Null Parameter");
        }
        
        // The array's ID is checked separately because the debug message below casts it to
        // NIArrayID and prints it. Here the exception carries the array itself, not a null value.
        if(array.getID()==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIArray ID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(array,"Null ID");
        }
        
        if(extentType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extentType,"Null Parameter");
        }
        
        // Delegate to the rank advisor
        NIConfigurationAdvisorRank rankAdvisor = new NIConfigurationAdvisorRank(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        debugMessage.append(" ArrayID: "+((NIArrayID)array.getID()).toString());
        debugMessage.append(" ExtentType: "+extentType.toString());
        // The pool is optional, so its ID is only logged when a pool is given. When it is given,
        // its ID is cast to NIExtentPoolID.
        if(extentPool!=null)
            debugMessage.append(" ExtentPoolID: "+((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(debugMessage.toString());
        
        NIRank result = rankAdvisor.getFutureRank(niessid,array,extentType,extentPool);
        
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        // A null rank is logged as "empty" here, but the caller still receives null.
        debugMessage.append((result==null) ? "empty" : result.toString());
        logger.debug_general(debugMessage.toString());
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
                
        return(result);
    }


    
    
    
    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     * @param niessid the ID of the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // These are the defaults for the short ID form: existing ranks are not used, no arrays are
        // excluded (null at the call below), and the exact requested capacity is not required.
        // They match the five-argument NIESS overload, so both five-argument forms behave alike.
        final boolean useExisting = false;
        final boolean requestedCapacityRequired = false;
        if (niessid == null) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        NIESS niess;
        try {
            // The single ID is wrapped in a one-element array, and the first entry of the result
            // list is taken as the ESS. Any failure in this chain lands in the catch below: a
            // failing domain service, an empty result list, or an entry that is not an NIESS.
            niess = (NIESS)domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
        } catch (final Exception e) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            // The caught exception is not passed on, so the reason the lookup failed survives only
            // in this debug line.
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        // No arrays are excluded on this path, so null goes in as arraysToExclude.
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, null, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // These defaults are the same as in the five-argument NIESS ID overload above. Changing
        // one without the other would make the two entry points select ranks differently.
        final boolean useExisting = false;
        final boolean requestedCapacityRequired = false;
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, null, requestedCapacityRequired));
    }


    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * Existing ranks may be used.
     * </p>
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param requestedCapacityRequired whether the exact requested capacity is required
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean requestedCapacityRequired)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // Unlike the five-argument NIESS overload, this one allows existing ranks. Choosing this
        // overload in order to pass requestedCapacityRequired therefore also switches useExisting
        // on.
        final boolean useExisting = true;
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, null, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     *
     * @param niessid the ID of the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // Only the capacity flag is defaulted here. useExisting and arraysToExclude come from the
        // caller, and a null arraysToExclude is passed through as given.
        final boolean requestedCapacityRequired = false;
        if (niessid == null) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        NIESS niess;
        try {
            niess = (NIESS)domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
        } catch (final Exception e) {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is invalid.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, arraysToExclude, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // Only the capacity flag is defaulted here. useExisting and arraysToExclude are passed
        // through from the caller unchanged.
        final boolean requestedCapacityRequired = false;
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage, useExisting, arraysToExclude, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * The needed storage is converted to extents first.
     * </p>
     *
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     * @param requestedCapacityRequired whether the exact requested capacity is required
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude,
                                                                  boolean requestedCapacityRequired)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // The GB figure is turned into extents here, before any null check has run, so extentType
        // reaches convertBinaryGBToExtents unvalidated. The checks on niess, extentPool,
        // extentType and raidType only happen in the nine-argument overload called next.
        final long neededExtents = convertBinaryGBToExtents(neededStorage, extentType);
        return(getFutureRanksForExtentPool(niess, extentPool, extentType, raidType, neededStorage,
                                                         neededExtents, useExisting, arraysToExclude, requestedCapacityRequired));
    }

    /**
     * <p>
     * Creates future ranks based on the input parameters and returns the result as a list of NIRank objects.
     * </p>
     *
     *
     * @param niess the ESS
     * @param extentPool the extent pool for finding the ranks
     * @param extentType the extent type of the volume to be created
     * @param raidType the raid type of the volume to be created
     * @param neededStorage the amount of storage needed, in GB
     * @param neededExtents the number of extents needed
     * @param useExisting whether existing ranks may be used
     * @param arraysToExclude Arrays that should not be considered
     * @param requestedCapacityRequired whether the exact requested capacity is required
     *
     * @return the future ranks
     *
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     *
     */
    public List getFutureRanksForExtentPool(com.ibm.storage.ess.ni.application.resource.NIESS niess,
                                                                  com.ibm.storage.ess.ni.application.resource.NIExtentPool extentPool,
                                                                  NIExtentType extentType,
                                                                  NIRaidType raidType,
                                                                  int neededStorage,
                                                                  long neededExtents,
                                                                  boolean useExisting,
                                                                  Vector arraysToExclude,
                                                                  boolean requestedCapacityRequired)
            throws
                   com.ibm.storage.ess.ni.exception.NIUnavailableServerException,
                   com.ibm.storage.ess.ni.exception.NIServerException,
                   com.ibm.storage.ess.ni.exception.NIUnsupportedException,
                   com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException,
                   com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException,
                   com.ibm.storage.ess.ni.exception.NIQueryFailureCAException,
                   com.ibm.storage.ess.ni.exception.NIUnknownCAException {
        // This is the full form that every other getFutureRanksForExtentPool overload ends in.
        // Only neededExtents is handed to the extent pool advisor. neededStorage is carried along
        // solely so the debug log can show the request in GB next to its extent count. A null
        // niess, extentPool, extentType or raidType is rejected. arraysToExclude may be null,
        // which is what the shorter overloads pass when there are no exclusions.
        final String METHOD_NAME = "getFutureRanksForExtentPool()";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        if(niess==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niess,"Null Parameter");
        }
        
        if(extentPool==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extentPool,"Null Parameter");
        }
        
        if(extentType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIExtentType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(extentType,"Null Parameter");
        }
        
        if(raidType==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(raidType,"Null Parameter");
        }
        
        // Delegate to the extent pool advisor
        NIConfigurationAdvisorExtentPool extentPoolAdvisor = new NIConfigurationAdvisorExtentPool(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESS: "+niess.toString());
        // extentPool has already been checked for null, but its ID is printed through a cast to
        // NIExtentPoolID. The pool is therefore expected to carry an ID of that type.
        debugMessage.append(" ExtentPoolID: "+((NIExtentPoolID)extentPool.getID()).toString());
        debugMessage.append(" ExtentType: "+extentType.toString());
        debugMessage.append(" RaidType: "+raidType.toString());
        debugMessage.append(" NeededStorageGB: "+neededStorage);
        debugMessage.append(" NeededExtents: "+neededExtents);
        debugMessage.append(" UseExisting: "+useExisting);
        // A null exclusion vector prints as "null"; otherwise the Vector prints its elements.
        debugMessage.append(" ArraysToExclude: "+arraysToExclude);
        debugMessage.append(" RequestedCapacityRequired: "+requestedCapacityRequired);
        logger.debug_general(debugMessage.toString());
        
        List result = extentPoolAdvisor.getFutureRanksForExtentPool(niess, extentPool, extentType,
        		                                                        raidType, neededExtents,
        		                                                        useExisting, arraysToExclude,
        		                                                        requestedCapacityRequired);
       
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        // The advisor's return value is dereferenced here, so it must be a list, possibly empty
        // when no ranks fit, and never null.
        int result_size = result.size();
        debugMessage.append(result_size+" ranks");
        logger.debug_general(debugMessage.toString());
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
        
        return(result);
    }

    
    
    
    
    
    /**
     * <p>
     * Creates a future volume group based on the input parameters and returns the result as a single NIVolumeGroup object.
     * </p>
     *
     * @param niessid   The ID of the ESS to use.
     * @param strHostNickname
     * @param types
     * @param imageHostAttachments
     * @param volumes
     *
     * @return NIVolumeGroup
     *
     * @throws NIParameterInvalidCAException a required parameter is null
     *
     */
    public NIVolumeGroup getFutureVolumeGroup(com.ibm.storage.ess.ni.identifiers.NIESSID niessid,
                                              String strHostNickname,
                                              NIHostType[] types,
                                              NIImageHostAttachment[] imageHostAttachments,
                                              NIVolume[] volumes)
            throws com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException {
        
        // The log strings in this method refer to strHostNickname as userName and strUserName.
        // niessid, strHostNickname and types are required here.
        final String METHOD_NAME = "getFutureVolumeGroup(NIESSID, String userName, NIHostType[], NIImageHostAttachment[], NIVolume[])";
        logger.enter("NIConfigurationAdvisor", METHOD_NAME);
        
        if(niessid==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(niessid,"Null Parameter");
        }
        
        if(strHostNickname==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("strUserName is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(strHostNickname,"Null Parameter");
        }
        
        // A null types array is rejected, but an empty one is accepted. imageHostAttachments and
        // volumes are not checked and go to the volume group advisor as given.
        if(types==null)
        {
            StringBuffer debugMessage = new StringBuffer();
            debugMessage.append("NIHostType[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(debugMessage.toString());
            throw new NIParameterInvalidCAException(types,"Null Parameter");
        }
        
        // Delegate to the volume group advisor
        NIConfigurationAdvisorVolumeGroups volumeGroupAdvisor = new NIConfigurationAdvisorVolumeGroups(this);
        
        StringBuffer debugMessage = new StringBuffer();
        debugMessage.append(" ESSID: "+niessid.toString());
        logger.debug_general(debugMessage.toString());
        
        NIVolumeGroup result = volumeGroupAdvisor.getFutureVolumeGroup(niessid,
                                                               strHostNickname,
                                                               types,
                                                               imageHostAttachments,
                                                               volumes);
        
        debugMessage = new StringBuffer();
        debugMessage.append(METHOD_NAME+" return value: ");
        // A null volume group is returned to the caller unchanged and is logged as "null".
        debugMessage.append((result==null) ? "null" : result.toString());
        logger.debug_general(debugMessage.toString());
        
        logger.exit("NIConfigurationAdvisor", METHOD_NAME);
        
        return(result);
    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that can be created from the
     * <code>NIESSID</code> specified. The nickname suffix is treated as a decimal value.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage server on which to
     * base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volCapacity Capacity in 512 byte blocks
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname.
     * @param suffix The suffix must be a numeric value in the form of a string.
     * @return List of <code>NIVolume</code>
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code> or
     * <code>type</code> is null, the pool is not an FB pool, or the nickname prefix and suffix are invalid
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 long volCapacity,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 String suffix)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        // The checks run in a fixed order (niessid, pool, type, extent type, nickname), and only
        // the first failure is reported.
        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        // This check runs after the null checks because it dereferences pool. A pool whose extent
        // type is null also fails instanceof and is reported as an invalid extent type rather than
        // as a null parameter.
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        if (generateNickname) {
            // Null and empty are treated alike. A nickname needs at least one of prefix and
            // suffix. A prefix alone is enough, and then the suffix is not checked at all. When
            // generateNickname is false, neither is looked at.
            if ((prefix == null || prefix.equals("")) && (suffix == null || suffix.equals(""))) {
                StringBuffer buff = new StringBuffer();
                buff.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
                logger.debug_general(buff.toString());
                // The exception is built from the suffix value, which may be null or empty here.
                throw new NIParameterInvalidCAException(suffix, "Both the prefix and suffix is either empty or null");
            }
            if (suffix != null && !suffix.equals("")) {
                try {
                    // The parsed value is discarded; the call only checks the suffix.
                    // Integer.parseInt accepts a leading '+' or '-', so "-5" passes. It rejects
                    // surrounding spaces and anything outside the int range, so "3000000000" fails
                    // although it is all digits.
                    Integer.parseInt(suffix);
                } catch (NumberFormatException e) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
                    logger.debug_general(buff.toString());
                    throw new NIParameterInvalidCAException(suffix, "Suffix is not numeric");
                }
            }
        }
        new NIConfigurationAdvisorOpenSystemVolumes(this);
        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        // The parameters are logged only after validation, so niessid and type are non-null here.
        // The cast of pool.getID() throws ClassCastException if the pool returns an ID of another
        // type. The same cast appears in every getFutureVolumes overload.
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolCapacity: " + volCapacity);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        logger.debug_general(buff.toString());
        // volCapacity is a long, so this call binds to the overload that takes decimalFlag, fixed
        // here to true. The suffix is therefore read as decimal there too, matching the check
        // above. That overload repeats all checks and writes its own enter and exit traces, so one
        // call traces enter twice.
        return getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity, volCapacity, as400VolumeSize, generateNickname, prefix, suffix, true);

    }

    /**
     * Returns the client data of the given volumes.
     *
     * @param niessid The <code>NIESSID</code> upon which this configuration is based
     * @param volumes An array of <code>NIVolume</code> instances
     * @param generateVolumeNicknames A flag that is passed on to the volume calculation and
     * defines whether or not volume nicknames are generated
     * @return List of volume client data
     * @throws NIParameterInvalidCAException If <code>niessid</code> or <code>volumes</code> is null
     */
    public List getVolumeClientData(NIESSID niessid,
                                    NIVolume[] volumes,
                                    boolean generateVolumeNicknames)
            throws NIUnavailableServerException,
                   NIServerException,
                   NIUnsupportedException,
                   NIUnauthorizedServerException,
                   NIParameterInvalidCAException,
                   NIQueryFailureCAException,
                   NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getVolumeClientData()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        // Only null is rejected. An empty array passes and is handed to the delegate unchanged.
        if (volumes == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIVolume[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(volumes, "Null Parameter");
        }
        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorOpenSystemVolumes calc = new NIConfigurationAdvisorOpenSystemVolumes(this);

        // The delegate receives generateVolumeNicknames unchanged, and its list is returned
        // without changes.
        List volumeClientData = calc.getVolumeClientData(niessid, volumes, generateVolumeNicknames);

        logger.exit("NIConfigurationAdvisor", "getVolumeClientData()");
        return volumeClientData;
    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that
     * can be created from the <code>NIESSID</code> specified.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage
     * server on which to base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volCapacity Capacity in 512 byte blocks
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname.
     * @param suffix The suffix must be a decimal or hex value in the form of a string.
     * @param decimalFlag True means that the input suffix is a decimal value. False means that the
     * input suffix is a hex value.
     * @return List of <code>NIVolume</code> instances
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code> or
     * <code>type</code> is null, the pool is not an FB pool, or the nickname prefix and suffix are invalid
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 long volCapacity,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 String suffix,
                                 boolean decimalFlag)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        if (generateNickname) {
            if ((prefix == null || prefix.equals("")) && (suffix == null || suffix.equals(""))) {
                StringBuffer buff = new StringBuffer();
                buff.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
                logger.debug_general(buff.toString());
                throw new NIParameterInvalidCAException(suffix, "Both the prefix and suffix is either empty or null");
            }
            if (suffix != null && !suffix.equals("")) {
                try {
                    // decimalFlag only chooses the radix used to check the suffix here. It is
                    // passed on unchanged to the volume calculation and written to the debug log.
                    if (decimalFlag) {
                        Integer.parseInt(suffix);
                    } else {
                        // With radix 16, letters of either case are accepted, so "ff" and "FF"
                        // both pass, but a "0x" prefix is rejected. The value range is still that
                        // of an int, so "80000000" fails.
                        Integer.parseInt(suffix, 16);
                    }
                } catch (NumberFormatException e) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("The suffix must be a numeric or hex value.  Throwing invalid parameter exception.");
                    logger.debug_general(buff.toString());
                    throw new NIParameterInvalidCAException(suffix, "Suffix is not numeric");
                }
            }
        }
        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorOpenSystemVolumes calc = new NIConfigurationAdvisorOpenSystemVolumes(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolCapacity: " + volCapacity);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        buff.append(" " + "Decimal: " + decimalFlag);
        logger.debug_general(buff.toString());

        // All parameters are passed through as received. The returned list goes back to the caller
        // as is.
        List futureVolumes = calc.getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity, volCapacity, as400VolumeSize, generateNickname, prefix, suffix, decimalFlag);

        logger.exit("NIConfigurationAdvisor", "getFutureVolumes()");
        return futureVolumes;
    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that
     * can be created from the <code>NIESSID</code> specified. The volume size is
     * given in GB and converted to 512 byte blocks.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage
     * server on which to base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volSize Size of the volume in GB.
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname.
     * @param suffix The suffix must be a numeric value in the form of a string.
     * @return List of <code>NIVolume</code> instances
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code> or
     * <code>type</code> is null, the pool is not an FB pool, or the nickname prefix and suffix are invalid
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 int volSize,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 String suffix)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        if (generateNickname) {
            if ((prefix == null || prefix.equals("")) && (suffix == null || suffix.equals(""))) {
                StringBuffer buff = new StringBuffer();
                buff.append("Both the prefix and suffix are either empty or null.  Throwing invalid parameter exception.");
                logger.debug_general(buff.toString());
                throw new NIParameterInvalidCAException(suffix, "Both the prefix and suffix is either empty or null");
            }
            if (suffix != null && !suffix.equals("")) {
                try {
                    Integer.parseInt(suffix);
                } catch (NumberFormatException e) {
                    StringBuffer buff = new StringBuffer();
                    buff.append("The suffix must be a numeric value.  Throwing invalid parameter exception.");
                    logger.debug_general(buff.toString());
                    throw new NIParameterInvalidCAException(suffix, "Suffix is not numeric");
                }
            }
        }
        new NIConfigurationAdvisorOpenSystemVolumes(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolSize: " + volSize);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        // The return below widens both operands to long before multiplying, so a large GB count
        // times the bytes-per-GB constant does not wrap around the int range. The truncating
        // division by 512 happens once, on the full byte count. For example, volSize 2 becomes 2 *
        // BYTES_IN_ONE_GB_BIN / 512 blocks, and the block-count overload then validates every
        // parameter again.
        logger.debug_general(buff.toString());
        // GB converted to 512 byte blocks
        return getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity,
                               (long) volSize * (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN / 512L,
                               as400VolumeSize, generateNickname, prefix, suffix);

    }

    /**
     * Returns a list of Fixed Block (FB) <code>NIVolume</code> instances that
     * can be created from the <code>NIESSID</code> specified.
     *
     * @param niessid An <code>NIESSID</code> instance representing the storage
     * server on which to base this calculation
     * @param type The volume type of the volumes to be created
     * @param pool Extent pool in which the desired extents can be found; must have an FB extent type
     * @param lssArray An array of <code>NILSS</code> instances that can be used by these volumes
     * @param lssIds Array of LSS ids
     * @param volumeGroups An array of <code>NIVolumeGroup</code> instances
     * @param volQuantity Quantity (number of identical sized volumes) to create
     * @param volSize Size of the volume in GB.
     * @param as400VolumeSize The AS400 volume size
     * @param generateNickname A flag that indicates whether or not to generate a nickname for the volume.
     * @param prefix The characters that will be used in front of the suffix to make up the nickname;
     * must not be null.
     * @param flagBeforeSuffix Not used by this method.
     * @param suffix The suffix of the nickname.
     * @param suffixRequired A flag that, together with <code>generateNickname</code>, makes the suffix mandatory.
     * @return List of <code>NIVolume</code> instances
     * @throws NIParameterInvalidCAException If <code>niessid</code>, <code>pool</code>, <code>type</code>
     * or <code>prefix</code> is null, a required suffix is null, or the pool is not an FB pool
     */
    public List getFutureVolumes(NIESSID niessid,
                                 NIFBVolumeType type,
                                 NIExtentPool pool,
                                 NILSS[] lssArray,
                                 int[] lssIds,
                                 NIVolumeGroup[] volumeGroups,
                                 int volQuantity,
                                 int volSize,
                                 NIAs400VolumeSize as400VolumeSize,
                                 boolean generateNickname,
                                 String prefix,
                                 boolean flagBeforeSuffix,
                                 String suffix,
                                 boolean suffixRequired)
    throws NIUnavailableServerException,
        NIServerException,
        NIUnsupportedException,
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getFutureVolumes()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        if (pool == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Null Parameter");
        }
        if (type == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIFBVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(type, "Null Parameter");
        }
        // Unlike the other overloads, prefix must be non-null here even when generateNickname is
        // false. An empty prefix passes this point.
        if (prefix == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("strVolNamePrefix is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(prefix, "Null Parameter");
        }
        // The suffix is mandatory only when both flags are set, and only null is rejected. An
        // empty or non-numeric suffix passes this point and is checked by the overload called at
        // the end.
        if (generateNickname && suffixRequired && suffix == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("strVolNameSuffix is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(suffix, "Null Parameter");
        }
        // In this overload the extent type is checked after the nickname parameters. A call with a
        // null prefix and a non-FB pool therefore reports the prefix.
        if (!(pool.getExtentType() instanceof NIExtentTypeFB)) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
        }
        new NIConfigurationAdvisorOpenSystemVolumes(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        buff.append(" " + "FBVolumeType: " + type.toString());
        buff.append(" " + "ExtentPoolID: " + ((NIExtentPoolID) pool.getID()).toString());
        buff.append(" " + "VolQuantity: " + volQuantity);
        buff.append(" " + "VolSize: " + volSize);
        buff.append(" " + "GenerateNicknameSequence: " + generateNickname);
        logger.debug_general(buff.toString());

        // Because volSize is an int, this call binds to the overload that takes the size in GB and
        // converts it to 512 byte blocks, not to the one that takes a block count as a long.
        // Changing volSize to a long here would silently change its unit. flagBeforeSuffix and
        // suffixRequired are not passed on, so the called overload applies its own nickname rules.
        // With generateNickname set, an empty prefix together with a null or empty suffix is
        // rejected even when suffixRequired is false, and a non-empty suffix must parse as a
        // decimal int.
        return getFutureVolumes(niessid, type, pool, lssArray, lssIds, volumeGroups, volQuantity, volSize,
                               as400VolumeSize, generateNickname, prefix, suffix);
    }

    /**
     * Returns the DDM packs installed in the storage server.
     *
     * @param niessid The <code>NIESSID</code> of the storage server
     * @return List of installed DDM packs
     * @throws NIParameterInvalidCAException If <code>niessid</code> is null
     */
    public List getInstalledDDMPack(NIESSID niessid) throws
                             NIUnavailableServerException,
                             NIServerException,
                             NIUnsupportedException,
                             NIUnauthorizedServerException,
                             NIParameterInvalidCAException,
                             NIQueryFailureCAException,
                             NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getInstalledDDMPack()");

        if (niessid == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(niessid, "Null Parameter");
        }
        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacilityImage calc = new NIConfigurationAdvisorStorageFacilityImage(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "ESSID: " + niessid.toString());
        logger.debug_general(buff.toString());

        // niessid is known to be non-null here. The delegate's list is returned without changes.
        List list = calc.getInstalledDDMPack(niessid);

        logger.exit("NIConfigurationAdvisor", "getInstalledDDMPack()");
        return list;
    }

    /**
     * Returns the list of LCU types.
     *
     * @return List of LCU types
     */
    public List getLcuTypeList() {

        // This method takes no input and performs no checks. It only delegates and traces enter
        // and exit.
        logger.enter("NIConfigurationAdvisor", "getLcuTypeList()");

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorZSeriesLCUs calc = new NIConfigurationAdvisorZSeriesLCUs(this);

        List list = calc.getLcuTypeList();

        logger.exit("NIConfigurationAdvisor", "getLcuTypeList()");
        return list;

    }

    /**
     * Returns the list of machine types.
     *
     * @return List of machine types
     */
    public List getMachineTypes() {

        // Trace entries for this method use the name "getMachineType()", so searches of the log
        // must use that name.
        logger.enter("NIConfigurationAdvisor", "getMachineType()");

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacility calc = new NIConfigurationAdvisorStorageFacility(this);

        List machineTypes = calc.getMachineTypes();

        logger.exit("NIConfigurationAdvisor", "getMachineType()");
        return machineTypes;
    }

    /**
     * Return the max number of adapters for a machine type.
     *
     * @param StorageFacilityID The storage facility id whose machine type needs to
     * be figured out.
     * @return int, represents the max number of adapters supported by
     * that machine.
     * @throws NIParameterInvalidCAException Thrown if the id is null or no
     * storage facility can be found for it.
     */
    public int getMaxAdapters(NIStorageFacilityID StorageFacilityID) throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getMaxAdapters()");

        if (StorageFacilityID == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIStorageFacilityID is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(StorageFacilityID, "Null Parameter");
        }

        new NIConfigurationAdvisorStorageFacility(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "StorageFacilityID: " + StorageFacilityID.toString());
        logger.debug_general(buff.toString());

        NIStorageFacility storageFacility;
        try {
            // Only the first resource in the returned list is used. Any exception from the lookup,
            // the list access or the cast, including one from an empty list, is reported as
            // NIParameterInvalidCAException with the message "Null Parameter".
            storageFacility = (NIStorageFacility) domainService.getStorageFacility(StorageFacilityID).getResourceList().get(0);
        } catch (Exception e) {
            StringBuffer buff1 = new StringBuffer();
            buff1.append("NIStorageFacilityID is not valid.  Throwing invalid parameter exception.");
            logger.debug_general(buff1.toString());
            throw new NIParameterInvalidCAException(StorageFacilityID, "Null Parameter");
        }

        // This overload writes no exit trace of its own. The exit trace comes from the overload
        // called here, which also repeats the null check.
        return getMaxAdapters(storageFacility);
    }

    /**
     * Return the max number of adapters for a machine type.
     *
     * @param storageFacility The storage facility whose machine type needs to
     * be figured out.
     * @return int, represents the max number of adapters supported by
     * that machine.
     * @throws NIParameterInvalidCAException Thrown if the NIStorageFacility
     * is null.
     */
    public int getMaxAdapters(NIStorageFacility storageFacility) throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getMaxAdapters()");

        // Null is the only value rejected here. The machine type and model of the facility are
        // read by the delegate.
        if (storageFacility == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("NIStorageFacility is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(storageFacility, "Null Parameter");
        }

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacility calc = new NIConfigurationAdvisorStorageFacility(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "StorageFacility: " + storageFacility.toString());
        logger.debug_general(buff.toString());

        // The value returned by the delegate is logged and returned without any range check.
        int max = calc.getMaxAdapters(storageFacility);

        StringBuffer returnBuff = new StringBuffer();
        returnBuff.append("getMaxAdapters() return value: " + max);
        logger.debug_general(returnBuff.toString());
        logger.exit("NIConfigurationAdvisor", "getMaxAdapters()");
        return max;
    }

    /**
     * Return the max number of adapters for a machine type.
     *
     * @param machineType  The machine type for a storage facility.
     * @param modelNumber  The model Number for a storage facility.
     * @return int, represents the max number of adapters supported by
     * that machine.
     * @throws NIParameterInvalidCAException Thrown if either parameter
     * is null.
     */
    public int getMaxAdapters(String machineType, String modelNumber) throws NIParameterInvalidCAException {
        logger.enter("NIConfigurationAdvisor", "getMaxAdapters()");

        // machineType is checked before modelNumber, so when both are null the exception is built
        // from machineType. Empty strings are not rejected by either check.
        if (machineType == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("machineType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(machineType, "Null Parameter");
        }
        if (modelNumber == null) {
            StringBuffer buff = new StringBuffer();
            buff.append("modelNumber is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(modelNumber, "Null Parameter");
        }

        // delegate to a class that understands this ESS type
        NIConfigurationAdvisorStorageFacility calc = new NIConfigurationAdvisorStorageFacility(this);

        ///////////////////////////////////////////////////////////////////////////
        //Write the passed in parameters to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer buff = new StringBuffer();
        buff.append(" " + "MachineType: " + machineType);
        buff.append(" " + "ModelNumber: " + modelNumber);
        logger.debug_general(buff.toString());

        // The strings are passed on exactly as given, including empty ones. The result is logged
        // and returned without any range check.
        int max = calc.getMaxAdapters(machineType, modelNumber);

        ///////////////////////////////////////////////////////////////////////////
        //Write the return value to the debug logger.
        ///////////////////////////////////////////////////////////////////////////
        StringBuffer returnBuff = new StringBuffer();
        returnBuff.append("getMaxAdapters() return value: " + max);
        logger.debug_general(returnBuff.toString());
        logger.exit("NIConfigurationAdvisor", "getMaxAdapters()");
        return max;
    }
	
	public int getMaxAs400VolumeQuantity(NIExtentPool extentPool, NILSS[] lss, NIVolumeGroup[] vg,
			NIAs400VolumeSize as400VolSize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAs400VolumeQuantity()");
		if (extentPool == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			// The exception is built with the offending value, which on this path is always null.
			throw new NIParameterInvalidCAException(extentPool, "Null Parameter");
		}

		// A new delegate is created on every call, so this class keeps no advisor state between
		// calls.
		NIConfigurationAdvisorOpenSystemVolumes openSysAdvisor = new NIConfigurationAdvisorOpenSystemVolumes(this);
			
		StringBuffer buff = new StringBuffer();
		
		// getID() must return an NIExtentPoolID, or this cast throws before the delegate is
		// reached.
		buff.append( " NIExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
		
		// as400VolSize may be null. It is logged only when present and is passed to the delegate
		// either way, like lss and vg, which are never checked here.
		if( as400VolSize != null) buff.append( " As400VolumeSize: " + as400VolSize.toString());
		logger.debug_general( buff.toString());
		
		int value = openSysAdvisor.getMaxAs400VolumeQuantity(extentPool, lss, vg,as400VolSize);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAs400VolumeQuantity() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAs400VolumeQuantity()");
					
		return value;
	}

	/**
	 * volQty is not validated; zero or negative quantities are passed to the delegate unchanged.
	 */
	public NIAs400VolumeSize getMaxAs400VolumeSize(NIExtentPool ep, int volQty)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAs400VolumeSize()");
		if (ep == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ep, "Null Parameter");
		}
		NIConfigurationAdvisorOpenSystemVolumes openSysAdvisor = new NIConfigurationAdvisorOpenSystemVolumes(this);
			
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ExtentPoolID: " + ((NIExtentPoolID)ep.getID()).toString());
		buff.append( " VolQuantity: " + volQty );
		logger.debug_general( buff.toString());
		
		NIAs400VolumeSize value = openSysAdvisor.getMaxAs400VolumeSize(ep,volQty);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAs400VolumeSize() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAs400VolumeSize()");
					
		return value;
	}
	
	/**
	 * Overloads taking an NIESSID resolve it to an NIESS and forward to the matching NIESS
	 * overload. Overloads taking an NIESS call NIConfigurationAdvisorArray directly.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIArraySize arraySize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (arraySize == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}
		
		// The DDMs are queried before the ID is resolved to an ESS, so a failure in getImageDDMs
		// surfaces before an unknown ID is reported.
		NIStorageDeviceFRU[] ddms = getImageDDMs(essID);
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString());
		buff.append( " ArraySize: " + arraySize.toString());
		logger.debug_general( buff.toString());	
		
		// Resolve the ID to its ESS; any lookup failure is reported as an invalid parameter
		NIESS ess= null;
		try {
			// Only the first resource in the result is used. An empty list, a wrong type or any
			// exception from getESSs, including the checked server exceptions, is caught below and
			// rethrown as an invalid parameter, so callers cannot tell an unknown ID from an
			// unavailable server here.
			ess= (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch (Exception ex) {

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			// The ID is not null at this point, but the message still reads "Null Parameter"; the
			// exception carries the ID that failed to resolve.
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		// arraySites is first checked for null inside this overload, after the DDM query and ESS
		// lookup have already run. That overload logs enter a second time, and only it logs exit.
		return getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
	}
	
	/**
	 * Unlike the overloads that take ddms, this one does not check arraySites for null and hands
	 * it to the advisor as given. The DDMs are always looked up from the ESS's own ID.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIArraySize arraySize)
	throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
	NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
	NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (ess == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}
		
				if (arraySize == null)
				{		
					StringBuffer buff = new StringBuffer();
					buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
					logger.debug_general( buff.toString());					
					throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
				}
				
				// ess.getID() must return an NIESSID, or this cast throws ClassCastException
				// instead of an invalid-parameter exception.
				NIStorageDeviceFRU[] ddms= getImageDDMs( (NIESSID) ess.getID());		
				NIConfigurationAdvisorArray advisor= new NIConfigurationAdvisorArray(this);
				
				StringBuffer buff = new StringBuffer();
				
				buff.append( " ESS: " + ess.toString());
				buff.append( " ArraySize: " + arraySize.toString());
				logger.debug_general( buff.toString());	
		
				int value = advisor.getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
				
				StringBuffer buff2 = new StringBuffer();
				
				buff2.append( "getMaxAvailableArrays() return value: " + value);
				logger.debug_general( buff2.toString());
				
				logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");
							
				return value;
	}

	/**
	 * All four arguments are checked here, but the ddms given are not compared with the ESS. The
	 * caller decides which DDMs are counted.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIArraySize arraySize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}

		if (arraySize == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString());
		buff.append( " ArraySize: " + arraySize.toString());
		logger.debug_general( buff.toString());	
		
		NIESS ess= null;
		try {
			// As in the other ID overloads, any failure to produce an NIESS from the first result
			// entry is reported as an invalid parameter.
			ess= (NIESS) domainService.getESSs(new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch (Exception ex) {

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		return getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
	}

	/**
	 * This is the only array-size overload that checks every argument for null before calling the
	 * advisor. The other array-size overloads end here or repeat its checks.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIArraySize arraySize)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (ess == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}

		if (arraySize == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySize is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySize, "Null Parameter");
		}
		
		NIConfigurationAdvisorArray advisor= new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESS: " + ess.toString());
		buff.append( " ArraySize: " + arraySize.toString());
		logger.debug_general( buff.toString());	
		
		int value = advisor.getMaxAvailableArrays(ess, arraySites, ddms, arraySize);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAvailableArrays() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");

		return value;
	}

	/**
	 * ddmCap and ddmRPM are plain ints and are not validated, so zero or negative values reach the
	 * array advisor unchanged. arraySites is checked for null only in the overload called at the
	 * end.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIRaidType rType, int ddmCap, int ddmRPM)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}
		
		if (rType == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(rType, "Null Parameter");
		}

		NIStorageDeviceFRU[] ddms = getImageDDMs(essID);
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString() );
		buff.append( " RaidType: " + rType.toString());
		buff.append( " DDMCapacity: " + ddmCap);
		buff.append( " DDMRPM: " + ddmRPM );
		logger.debug_general( buff.toString());	
		
		NIESS ess = null;
		try
		{
			ess = (NIESS)domainService.getESSs( new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch( Exception ex )
		{

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		// This call repeats the null checks, now including arraySites and ddms, and it logs the
		// matching exit.
		return getMaxAvailableArrays(ess, arraySites, ddms, rType, ddmCap, ddmRPM );

	}
	
	/**
	 * arraySites is not checked for null here and is passed to the advisor as given. ddmCap and
	 * ddmRPM are logged and passed on without any range check.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIRaidType rType, int ddmCap, int ddmRPM)
	        throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
        if(ess == null)
        {
            StringBuffer buff = new StringBuffer();
            buff.append("NIESS is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(ess, "Null Parameter");
        }
        if(rType == null)
        {
            StringBuffer buff = new StringBuffer();
            buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
            logger.debug_general(buff.toString());
            throw new NIParameterInvalidCAException(rType, "Null Parameter");
        }
        NIStorageDeviceFRU ddms[] = getImageDDMs((NIESSID)ess.getID());
        NIConfigurationAdvisorArray advisor = new NIConfigurationAdvisorArray(this);
        StringBuffer buff = new StringBuffer();
        buff.append(" ESS: " + ess.toString());
        buff.append(" RaidType: " + rType.toString());
        buff.append(" DDMCapacity: " + ddmCap);
        buff.append(" DDMRPM: " + ddmRPM);
        logger.debug_general(buff.toString());
        int value = advisor.getMaxAvailableArrays(ess, arraySites, ddms, rType, ddmCap, ddmRPM);
        StringBuffer buff2 = new StringBuffer();
        buff2.append("getMaxAvailableArrays() return value: " + value);
        logger.debug_general(buff2.toString());
        logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");
        return value;
    }
	
	/**
	 * Same resolution as the overload above, but the caller supplies the DDMs, so getImageDDMs is
	 * not called.
	 */
	public int getMaxAvailableArrays(NIESSID essID, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIRaidType rType, int ddmCap, int ddmRPM)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (essID == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}
		
		if (rType == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(rType, "Null Parameter");
		}
		
		new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESSID: " + essID.toString() );
		buff.append( " RaidType: " + rType.toString());
		buff.append( " DDMCapacity: " + ddmCap);
		buff.append( " DDMRPM: " + ddmRPM );
		logger.debug_general( buff.toString());	
		
		NIESS ess = null;
		try
		{
			ess = (NIESS)domainService.getESSs( new NIESSID[] { essID }).getResourceList().get(0);
		}
		catch( Exception ex )
		{

			StringBuffer buff2 = new StringBuffer();
			buff2.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general( buff2.toString());					
			throw new NIParameterInvalidCAException(essID, "Null Parameter");
			
		}
		
		return getMaxAvailableArrays(ess, arraySites, ddms, rType, ddmCap, ddmRPM );
	}
	
	/**
	 * This is the full-check RAID overload. Every path with RAID type, capacity and RPM reaches
	 * the array advisor through here or through the overload taking NIESS without ddms.
	 */
	public int getMaxAvailableArrays(NIESS ess, NIArraySite[] arraySites, NIStorageDeviceFRU[] ddms,
			NIRaidType rType, int ddmCap, int ddmRPM)
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException,
			NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException,
			NIUnknownCAException
	{
		logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");
		if (ess == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}

		if (arraySites == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIArraySite[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(arraySites, "Null Parameter");
		}

		if (ddms == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(ddms, "Null Parameter");
		}
		
		if (rType == null)
		{		
			StringBuffer buff = new StringBuffer();
			buff.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general( buff.toString());					
			throw new NIParameterInvalidCAException(rType, "Null Parameter");
		}
		
		NIConfigurationAdvisorArray advisor= new NIConfigurationAdvisorArray(this);
		
		StringBuffer buff = new StringBuffer();
		
		buff.append( " ESS: " + ess.toString() );
		buff.append( " RaidType: " + rType.toString());
		buff.append( " DDMCapacity: " + ddmCap);
		buff.append( " DDMRPM: " + ddmRPM );
		logger.debug_general( buff.toString());				
		
		// The result is returned as computed by the advisor, with no bounds applied here.
		int value = advisor.getMaxAvailableArrays( ess, arraySites, ddms, rType, ddmCap, ddmRPM);
		
		StringBuffer buff2 = new StringBuffer();
		
		buff2.append( "getMaxAvailableArrays() return value: " + value);
		logger.debug_general( buff2.toString());
		
		logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");

		return value;
	}

	// -------------------- Configuration Advisor Array Methods
	//
	//  NIConfigurationAdvisor validates the input parameters of
	// getMaxAvailableArrays() and then delegates the calculation
	// to NIConfigurationAdvisorArray.
	//
	public int getMaxAvailableArrays(
	    NIESSID                  niessid,
	    NIArraySite[]            sites,
	    NIRaidType               type,
	    NIArraySize              size,
	    int                      ddmCapacity,
	    int                      ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESSID
	    if (niessid == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESSID is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");

	    }

	    // Checks run in the order ESSID, RAID type, array size, so a call with several nulls
	    // reports the first of these.
	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");
 
	    }
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    
	    //
	    // Obtain the image DDMs of the ESS
	    //
	    NIStorageDeviceFRU[] storageDeviceFRUs = getImageDDMs(niessid);


	    new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESSID: " + niessid.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " + size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());

	    // The ESS is looked up only after getImageDDMs has run, so a failure there surfaces before
	    // the ID is checked against the domain service.
	    NIESS niess = null;    
	    try {    
			// Only one ID is requested, so only element 0 is read. An empty result list throws
			// IndexOutOfBoundsException, which the catch below turns into an invalid-parameter
			// error, as it does for any failure of the service call itself.
			niess = (NIESS) domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
	    } catch (Exception e) {
	        StringBuffer tempTrace = new StringBuffer();
		tempTrace.append( "NIESSID is invalid.  Throwing invalid parameter exception.");
		logger.debug_general(tempTrace.toString());
		// The caught exception is not attached. Callers see only NIParameterInvalidCAException
		// carrying the ID and the text "Null Parameter", even though the ID was not null at this
		// point.
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");
	    }   
    	   // Delegates to the NIESS overload that takes a DDM array. There sites and the fetched
    	   // DDMs are null-checked, and the return-value and exit traces are written. The entry
    	   // trace therefore appears twice for one call.
    	   return getMaxAvailableArrays( niess, sites, storageDeviceFRUs,
 	   type, size, ddmCapacity,ddmRpm );


	}
 // End of getMaxAvailableArrays

	/**
	 * Same calculation starting from an already resolved ESS. The DDMs always come from
	 * getImageDDMs using the ESS's own ID, never from the caller. sites is passed to the helper
	 * without a null check here.
	 */
	public int getMaxAvailableArrays(
	    NIESS                    			niess,
	    NIArraySite[]            			sites,
	    NIRaidType               			type,
	    NIArraySize              			size,
	    int                      			ddmCapacity,
	    int                      			ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESS
	    if (niess == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESS is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niess, "Null Parameter");

	    }

	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");
 
	    }
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    
	    //
	    // Obtain the image DDMs of the ESS
	    //
    	   NIESSID id = (NIESSID)niess.getID();
		   // getID is cast to NIESSID. The null check on niess above must come first or this line
		   // would throw NullPointerException.
		   NIStorageDeviceFRU[] storageDeviceFRUs = getImageDDMs(id);


	    NIConfigurationAdvisorArray configArray = new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESS: " + niess.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " +	size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());

		
		

	    // Exceptions from the helper propagate unchanged and skip the return-value and exit traces
	    // below.
	    int answer = configArray.getMaxAvailableArrays( niess,
		sites, storageDeviceFRUs, type, size, ddmCapacity,
		ddmRpm );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxAvailableArrays() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");

	    return answer;


	}
 // End of getMaxAvailableArrays

	/**
	 * Variant where the caller supplies the DDMs, so getImageDDMs is not called. Object parameters
	 * are null-checked in the order ESSID, RAID type, sites, DDMs, size. ddmCapacity and ddmRpm
	 * are only logged and passed on; zero or negative values are not rejected here.
	 */
	public int getMaxAvailableArrays(
	    NIESSID                  			niessid,
	    NIArraySite[]            			sites,
	    NIStorageDeviceFRU[]     		deviceFRUs,
	    NIRaidType               			type,
	    NIArraySize              			size,
	    int                      			ddmCapacity,
	    int                      			ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESSID
	    if (niessid == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESSID is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");

	    }
	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");

	    }
	    if (sites == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySite[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(sites, "Null Parameter");

	    }    
	    if (deviceFRUs == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(deviceFRUs, "Null Parameter");

	    }        
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    

	    new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESSID: " + niessid.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " + size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());
	    NIESS niess = null;    
	    try {    
			// Same lookup and error mapping as in the ESSID overload without DDMs: only element 0
			// is read and any failure becomes an invalid-parameter exception.
			niess = (NIESS) domainService.getESSs(new NIESSID[]{niessid}).getResourceList().get(0);
	    } catch (Exception e) {
	        StringBuffer tempTrace = new StringBuffer();
		tempTrace.append( "NIESSID is invalid.  Throwing invalid parameter exception.");
		logger.debug_general(tempTrace.toString());
		throw new NIParameterInvalidCAException(niessid, "Null Parameter");
	    }   
    	        // The NIESS overload repeats every null check before calling the helper and writes
    	        // the exit trace.
    	        return getMaxAvailableArrays( niess, sites, deviceFRUs,type, size, ddmCapacity,ddmRpm );


	}
 // End of getMaxAvailableArrays

	/**
	 * Both ESSID overloads end here, so this is the one place where the array helper is called
	 * with caller-resolved or fetched DDMs.
	 */
	public int getMaxAvailableArrays(
	    NIESS                    			niess,
	    NIArraySite[]            			sites,
	    NIStorageDeviceFRU[]     		deviceFRUs,
	    NIRaidType               			type,
	    NIArraySize              			size,
	    int                      			ddmCapacity,
	    int                      			ddmRpm
	) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxAvailableArrays()");


	    // Validate ESS
	    if (niess == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIESS is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(niess, "Null Parameter");

	    }

	    if (type == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIRaidType is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(type, "Null Parameter");
 
	    }
	    if (sites == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySite[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(sites, "Null Parameter");

	    }    
	    if (deviceFRUs == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIStorageDeviceFRU[] is null.  Throwing invalid parameter exception.");    
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(deviceFRUs, "Null Parameter");

	    }        
	    if (size == null) {
	        StringBuffer traceMsg = new StringBuffer();
		traceMsg.append("NIArraySize is null.  Throwing invalid parameter exception.");
		logger.debug_general(traceMsg.toString());
		throw new NIParameterInvalidCAException(size, "Null Parameter");
 
	    }    

	    NIConfigurationAdvisorArray configArray = new NIConfigurationAdvisorArray(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ESS: " + niess.toString());
	    traceMsg.append(" " + "RaidType: " + type.toString());
	    traceMsg.append(" " + "ArraySize: " + size.toString());
	    traceMsg.append(" " + "DDMCapacity: " + ddmCapacity);
	    traceMsg.append(" " + "DDMRPM: " + ddmRpm);

	    logger.debug_general(traceMsg.toString());

	    // The DDM array is handed over as given; an empty array is not rejected here.
	    int answer = configArray.getMaxAvailableArrays( niess, sites,
		deviceFRUs, type, size, ddmCapacity, ddmRpm );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxAvailableArrays() return value: " +
		answer);
	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxAvailableArrays()");
	    return answer;



	}
 // End of getMaxAvailableArrays




	// -------------------- Configuration Advisor z-series volume assist methods
	//
	//  NIConfigurationAdvisor validates the input parameters of the
	// z-series volume planning methods and then delegates the calculation
	// to NIConfigurationAdvisorZSeriesVolumes.
	// 

	public int getMaxCkdCustomVolSize(
	    NIExtentPool             extentPool,
	    NILSS[]                  lss,
	    int                      volCylinder
	) throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

	   // In this method the argument checks come before the entry trace, so a rejected call writes
	   // no enter record. The null test must precede getExtentType.
	   if (extentPool == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIExtentPool is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(extentPool, "Null Parameter");

	   }
	    // Only fixed-block pools are refused; any other extent type, including a null one, reaches
	    // the helper. lss and volCylinder are not checked here.
	    if (extentPool.getExtentType() instanceof NIExtentTypeFB) {
	     StringBuffer traceMsg = new StringBuffer();
	     traceMsg.append("NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
	     logger.debug_general(traceMsg.toString());
	     throw new NIParameterInvalidCAException(extentPool, "Invalid Extent Type");
	    }
	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxCkdCustomVolSize()");

	    NIConfigurationAdvisorZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    // getID must return an NIExtentPoolID or this cast throws ClassCastException before any
	    // calculation is done.
	    traceMsg.append(" " + "ExtentPoolID: " + ((NIExtentPoolID)(extentPool.getID())).toString());
	    logger.debug_general(traceMsg.toString());

	    // Calculate the maximum z-series custom CKD volume size possible
	    // from the specified extent pool
	    int answer = zSeriesVolumes.getMaxCkdCustomVolSize( extentPool,lss, volCylinder );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxCkdCustomVolSize() return value: " + answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxCkdCustomVolSize()");
	    return answer;




	}
 // End of getMaxCkdCustomVolSize


	/**
	 * Here the entry trace is written before validation, so a rejected call leaves an enter record
	 * with no matching exit.
	 */
	public int getMaxCkdCustomVolumeQuantity(
	    NIExtentPool             extentPool,
	    NILSS[]                  lss,
	    int                      volCylinder
	) throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

	    // Trace Entry point

	    logger.enter("NIConfigurationAdvisor", "getMaxCkdCustomVolumeQuantity()");
	   if (extentPool == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIExtentPool is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(extentPool, "Null Parameter");

	   }
	    if (extentPool.getExtentType() instanceof NIExtentTypeFB) {
	     StringBuffer traceMsg = new StringBuffer();
	     traceMsg.append("NIExtentPool is instance of NIExtentTypeFB.  Throwing invalid parameter exception.");
	     logger.debug_general(traceMsg.toString());
	     throw new NIParameterInvalidCAException(extentPool, "Invalid Extent Type");
	    }

	    NIConfigurationAdvisorZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ExtentPoolID: " + ((NIExtentPoolID)(extentPool.getID())).toString());
	    traceMsg.append(" " + "VolCylinder: " + volCylinder);
	    logger.debug_general(traceMsg.toString());

	    // Calculate the maximum number of z-series custom CKD volumes
	    // of the given cylinder count available from the specified extent pool
	    int answer = zSeriesVolumes.getMaxCkdCustomVolumeQuantity( 
			extentPool, lss, volCylinder );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxCkdCustomVolumeQuantity() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxCkdCustomVolumeQuantity()");
	    return answer;


	}
 // End of getMaxCkdCustomVolumeQuantity


	public int getMaxCkdVolumeQuantity(
	    NIExtentPool             extentPool,
	    NILSS[]                  lss,
	    NICKDVolumeType          type
	) throws NIServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {

	    // Trace Entry point

	    logger.enter("NIConfigurationAdvisor", "getMaxCkdVolumeQuantity()");
	   if (extentPool == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIExtentPool is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(extentPool, "Null Parameter");

	   }

	   // A null volume type is refused, but unlike the two custom-volume methods the pool's extent
	   // type is not tested, so a fixed-block pool reaches the helper.
	   if (type == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(type, "Null Parameter");

	   } 
		

	    NIConfigurationAdvisorZSeriesVolumes zSeriesVolumes = new NIConfigurationAdvisorZSeriesVolumes( this );

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "ExtentPoolID: " + ((NIExtentPoolID)(extentPool.getID())).toString());
	    traceMsg.append(" " + "CKDVolumeType: " + type.toString());
	    logger.debug_general(traceMsg.toString());

	    // Calculate the maximum z-series CKD volumes of specified type 
	    // available from the specified extent pool
	    int answer = zSeriesVolumes.getMaxCkdVolumeQuantity( 
			extentPool, lss, type );
	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxCkdVolumeQuantity() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxCkdVolumeQuantity()");
	    return answer;

	}
 // End of getMaxCkdVolumeQuantity




	// -------------------- Configuration Advisor Storage Facility methods
	//
	//  NIConfigurationAdvisor validates the input parameters of
	// getMaxDDMPacks() and then delegates the calculation to
	// NIConfigurationAdvisorStorageFacility.
	// 

	public int getMaxDDMPacks(NIStorageFacilityID storageFacilityID) throws NIParameterInvalidCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxDDMPacks()");

    	   // A null ID is rejected before the domain service is used.
    	   if (storageFacilityID == null) {
	       StringBuffer traceMsg = new StringBuffer();
	       traceMsg.append("NIStorageFacilityID is null.  Throwing invalid parameter exception.");
	       logger.debug_general(traceMsg.toString());
	       throw new NIParameterInvalidCAException(storageFacilityID, "Null Parameter");
    	   }   

	    new NIConfigurationAdvisorStorageFacility(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "StorageFacilityID: " + storageFacilityID.toString());

    	    logger.debug_general(traceMsg.toString());

	    // Look up the storage facility for the given ID
	    NIStorageFacility ns = null;    
	    try {    
			// getStorageFacility is called with a single ID and only element 0 is read. An empty
			// list or any service failure becomes an invalid-parameter exception without its
			// cause.
			ns = (NIStorageFacility) domainService.getStorageFacility(storageFacilityID).getResourceList().get(0);
	    } catch (Exception e) {
	        StringBuffer tempTrace = new StringBuffer();
		tempTrace.append("NIStorageFacilityID is invalid.  Throwing invalid parameter exception.");    
		logger.debug_general(tempTrace.toString());
		throw new NIParameterInvalidCAException(storageFacilityID, "Null Parameter");
	    }   
    	   // Delegates to the NIStorageFacility overload, which writes the return-value and exit
    	   // traces; the entry trace appears twice for one call.
    	   return getMaxDDMPacks(ns);


	}
 // End of getMaxDDMPacks

	public int getMaxDDMPacks(NIStorageFacility storageFacility) throws NIParameterInvalidCAException{

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxDDMPacks()");
	    if (storageFacility == null) {
	        StringBuffer traceMsg = new StringBuffer();
	        traceMsg.append("NIStorageFacility is null.  Throwing invalid parameter exception.");
	        logger.debug_general(traceMsg.toString());
	        throw new NIParameterInvalidCAException(
	                                   storageFacility, "Null Parameter");

	    }

	    NIConfigurationAdvisorStorageFacility storageFacilityConfig = new NIConfigurationAdvisorStorageFacility(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "StorageFacility: " + storageFacility.toString());

	    logger.debug_general(traceMsg.toString());

	    // Calculate the number of supported DDM packs
	    int answer = storageFacilityConfig.getMaxDDMPacks( storageFacility );

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxDDMPacks() return value: " +
		answer);

	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxDDMPacks()");

	    return answer;







	}
 // End of getMaxDDMPacks

	/**
	 * Variant keyed by machine type and model number instead of a facility. Only null is refused;
	 * empty strings are passed to the helper as they are.
	 */
	public int getMaxDDMPacks(
	    String                   machineType,
	    String                   modelNumber
	) throws NIParameterInvalidCAException {

	    // Trace Entry point
	    logger.enter("NIConfigurationAdvisor", "getMaxDDMPacks()");
	    if (machineType == null) {
		    StringBuffer traceMsg = new StringBuffer();
		    traceMsg.append("machineType is null.  Throwing invalid parameter exception.");
		    logger.debug_general(traceMsg.toString());
		    throw new NIParameterInvalidCAException(
	                                   machineType, "Null Parameter");

		    }
	    if (modelNumber == null) {
		    StringBuffer traceMsg = new StringBuffer();
		    traceMsg.append("modelNumber is null.  Throwing invalid parameter exception.");
		    logger.debug_general(traceMsg.toString());
		    throw new NIParameterInvalidCAException(
	                                   modelNumber, "Null Parameter");

	    }

	    NIConfigurationAdvisorStorageFacility storageFacility = new NIConfigurationAdvisorStorageFacility(this); 

	    StringBuffer traceMsg = new StringBuffer();
	    traceMsg.append(" " + "MachineType: " + machineType);
	    traceMsg.append(" " + "ModelNumber: " + modelNumber);
	    logger.debug_general(traceMsg.toString());

	    // Calculate the number of supported DDM packs
	    int answer =storageFacility.getMaxDDMPacks(machineType, modelNumber);

	    StringBuffer tempTrace = new StringBuffer();
	    tempTrace.append("getMaxDDMPacks() return value: " + answer);
	    logger.debug_general(tempTrace.toString());
	    logger.exit("NIConfigurationAdvisor", "getMaxDDMPacks()");
	    return answer;


	}
    
    

    /**    
     * Get the Maximum Number of Images
     * 
     * @param StorageFacility Type
     * @param Model Number
     * 
     * @return The maximum number of Images supported for the StorageFacility/Model combination.
     *
     * @throws NIParameterInvalidCAException
     *            Thrown when machineType or modelNumber is null.
     */
    public int getMaximumNumberOfImages( String machineType, String modelNumber )
    throws NIParameterInvalidCAException
    {    
        // The helper call below can throw only NIParameterInvalidCAException or unchecked
        // exceptions, since that is all this method declares. No server exception reaches the
        // caller from here.
        logger.enter( "NIConfigurationAdvisor", "getMaximumNumberOfImages()" );
        
        // Make sure machineType is not null.
        if ( machineType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "machineType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            // The machineType and modelNumber checks throw exceptions with the same null value and
            // the same reason text. The debug line above is the only record of which argument was
            // null.
            throw new NIParameterInvalidCAException( machineType, "Null Parameter" );
        }
        
        // Make sure modelNumber is not null.
        if ( modelNumber == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "modelNumber is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( modelNumber, "Null Parameter" );
        }
        
        // Get the Connector.
        NIConfigurationAdvisorStorageFacility storageFacilityCA = 
            new NIConfigurationAdvisorStorageFacility( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " MachineType: " + machineType );
        msg.append( " ModelNumber: " + modelNumber );
        logger.debug_general( msg.toString() );
        
        // Get the maximum number of images.
        int maxImageSupported = storageFacilityCA.getMaximumNumberOfImages(machineType, modelNumber);
        
        // Log results.
        StringBuffer msgRet = new StringBuffer();
        // String concatenation formats the int in decimal; this log line is the only record of the
        // value before it is returned.
        msgRet.append( "getMaximumNumberOfImages() return value: " + maxImageSupported );
        logger.debug_general( msgRet.toString() );
        
        // Return the maximum image supported value.
        logger.exit( "NIConfigurationAdvisor", "getMaximumNumberOfImages()" );
        // The value comes straight from the storage facility helper; no range check is applied
        // here.
        return maxImageSupported;
    }
    
 
    /**
     * Get the Maximum amount of storage supported by an extent pool in TB. 
     * 
     * @param ESS id 
     * @param Raid Type
     * 
     * @return The maximum amount of storage supported by an extent pool in TB. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESSID or NIRaidType is null, or NIESSID is invalid.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */     
    public double getMaxStorageForExtentPoolTB
    (
        NIESSID essID,
        NIRaidType raidType 
    )
    throws  
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException, 
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // For an ESSID call, the trace shows this entry followed by the entry, result and exit of
        // the NIESS overload, which does the actual work.
        logger.enter( "NIConfigurationAdvisor", "getMaxStorageForExtentPoolTB()" );
        
        // Make sure essID is not null.
        if ( essID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESSID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( essID, "Null Parameter" );
        }

        // Make sure RaidType is not null.
        if ( raidType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIRaidType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
                
            throw new NIParameterInvalidCAException( raidType, "Null Parameter" );
        }
        
        // Get the Connector.
        new NIConfigurationAdvisorExtentPool( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // The toString calls here depend on both null checks running first. Moving this logging
        // earlier would turn a null argument into NullPointerException.
        msg.append( " ESSID: " + essID.toString() );
        msg.append( " RaidType: " + raidType.toString());
        logger.debug_general( msg.toString() );
            
        // Get the ESS from ESSID
        NIESS niess;
        try
        { 
            // Any exception from this lookup is caught here, not only a missing ESS. An empty
            // result list (get(0) throws IndexOutOfBoundsException), an element that is not an
            // NIESS (ClassCastException), a NullPointerException such as one from a null
            // domainService, or a server exception from getESSs all become the same
            // NIParameterInvalidCAException below. Through this overload, all of those failures
            // reach the caller as an invalid parameter.
            niess = (NIESS)domainService.getESSs( new NIESSID[] {essID} ).getResourceList().get(0);
        }
        catch( Exception exc )
        {
             // The ESSID could not be resolved to an ESS.
             StringBuffer msgRet = new StringBuffer();
             msgRet.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
             logger.debug_general( msgRet.toString() );
             
             // The caught exception is not passed on. Only essID and the reason text reach the
             // caller, and that text is the same one the null check above uses.
             throw new NIParameterInvalidCAException( essID, "Null Parameter" );

        }
        
        // Get the Maximum amount of storage supported by an extent pool in TB
        return getMaxStorageForExtentPoolTB( niess, raidType ); 
    }
    
    
    /**
     * Get the Maximum amount of storage supported by an extent pool in TB. 
     * 
     * @param ESS  
     * @param Raid Type
     * 
     * @return The maximum amount of storage supported by an extent pool in TB. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESS or NIRaidType is null.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */     
    public double getMaxStorageForExtentPoolTB
    (
        NIESS niess,
        NIRaidType raidType 
    )
    throws  
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException, 
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Both getMaxStorageForExtentPoolTB overloads end here. The result is a double in TB
        // straight from the extent-pool helper; this class applies no rounding or unit conversion
        // to it.
        logger.enter( "NIConfigurationAdvisor", "getMaxStorageForExtentPoolTB()" );
                
        // Make sure NIESS is not null.
        if ( niess == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESS is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( niess, "Null Parameter" );
        }

        // Make sure RaidType is not null.
        if ( raidType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIRaidType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
                
            throw new NIParameterInvalidCAException( raidType, "Null Parameter" );
        }
        
        // Get the Connector.
        NIConfigurationAdvisorExtentPool extentPoolCA = 
            new NIConfigurationAdvisorExtentPool( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null checks above, like the other argument logging in this class.
        msg.append( " ESS: " + niess.toString() );
        msg.append( " RaidType: " + raidType.toString());
        logger.debug_general( msg.toString() );
            
        // Get the Maximum amount of storage supported by an extent pool in TB
        double maxSotorageSupported = 
            extentPoolCA.getMaxStorageForExtentPoolTB( niess, raidType );       
        
        // Log results.
        StringBuffer msgRet = new StringBuffer();
        // String concatenation formats the double with Double.toString, so large or small values
        // can appear in exponent form in the log.
        msgRet.append( "getMaxStorageForExtentPoolTB() return value: " + maxSotorageSupported );
        logger.debug_general( msgRet.toString() );
        
        // Return the maximum storage supported value.        
        logger.exit( "NIConfigurationAdvisor", "getMaxStorageForExtentPoolTB()" );
        
        return maxSotorageSupported; 
    }
    
    
    /**
     * Gets the maximum number of volumes supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param lss - An array of NILSSes that the volumes will belong to.
     * @param volumeGroup - An array of NIVolumeGroups that the volumes will belong to.
     * @param volCapacityInBlocks - The capacity of the volume in blocks.  
     * Use NIConfigurationAdvisor.convertGBToBlocks() if needed.
     * 
     * @return The maximum number of volumes supported based on input parameters.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */    
    public int getMaxVolumeQuantity
    (
        NIExtentPool extentPool,
        NILSS[] lss,
        NIVolumeGroup[] volumeGroup,
        long volCapacityInBlocks
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIQueryFailureCAException,
        NIParameterInvalidCAException,
        NIUnknownCAException
    {

        // Only extentPool is validated. lss, volumeGroup and volCapacityInBlocks reach the helper
        // as given, including null or empty arrays and zero or negative capacities.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeQuantity()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            // A pool whose getExtentType() returns null also ends up here, because instanceof is
            // false for null. It is reported as "Invalid Extent Type", not as "Null Parameter".
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        NIConfigurationAdvisorOpenSystemVolumes volumeCA = 
            new NIConfigurationAdvisorOpenSystemVolumes( this );
        
        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This must stay after both checks, since getID() on a null pool would throw
        // NullPointerException before the CA exception. The cast assumes getID() returns an
        // NIExtentPoolID; any other ID type throws ClassCastException, which is not wrapped.
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolCapacity: " + volCapacityInBlocks );
        logger.debug_general( msg.toString() );
        
        // Get the maximum number of volumes.
        int maxVolumes = volumeCA.getMaxVolumeQuantity( extentPool, lss, volumeGroup, 
            volCapacityInBlocks );

        // Log results.
        StringBuffer msgRet = new StringBuffer();
        msgRet.append( "getMaxVolumeQuantity() return value: " + maxVolumes );
        logger.debug_general( msgRet.toString() );

        logger.exit( "NIConfigurationAdvisor", "getMaxVolumeQuantity()" );
        
        return maxVolumes;
    }

    /**
     * Gets the maximum number of volumes supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param lss - An array of NILSSes that the volumes will belong to.
     * @param volumeGroup - An array of NIVolumeGroups that the volumes will belong to.
     * @param volCapacityInGB - The capacity of the volume in GB.
     * 
     * @return The maximum number of volumes supported based on input parameters.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public int getMaxVolumeQuantity
    (
        NIExtentPool extentPool,
        NILSS[] lss,
        NIVolumeGroup[] volumeGroup,
        int volCapacityInGB
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIQueryFailureCAException,
        NIParameterInvalidCAException,
        NIUnknownCAException
    {
        // Java picks this GB overload for an int capacity and the block overload for a long one.
        // getMaxVolumeQuantity(pool, lss, vg, 16) asks for 16 GB volumes, while the same call with
        // 16L asks for 16-block volumes. Check the literal type at each call site.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeQuantity()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorOpenSystemVolumes( this );
        
        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolSize: " + volCapacityInGB );
        // The GB capacity is converted with the same true flag, then counted by the overload whose
        // javadoc expects a capacity in blocks. lss and volumeGroup are passed through unchecked.
        logger.debug_general( msg.toString() );
        
        // Get the maximum number of volumes.
        return getMaxVolumeQuantity( extentPool, lss, volumeGroup, 
            convertGBToBlocks( volCapacityInGB, true ));
    }

    /**
     * Gets the maximum (binary)GB size supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param volumeQuantity - The number of volumes to be created.
     * 
     * @return The maximum GB size supported for the given arguments.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public long getMaxVolumeSize( NIExtentPool extentPool, int volumeQuantity )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // These checks must stay even though getMaxVolumeCapacity repeats them. The logging below
        // calls getID() before delegating, so without them a null pool would fail with
        // NullPointerException instead of the CA exception. For valid input the pool is checked
        // three times per call.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Log parms being passed in.
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolQuantity: " + volumeQuantity );
        logger.debug_general( msg.toString() );
        
        // Get the maximum size supported based on parameters.
        long maxCapacityInBlocks = getMaxVolumeCapacity( extentPool, volumeQuantity );
        // convertBlocksToGB gives an int here, which is widened to long on return. The block count
        // is reduced to a whole number of GB, using the binary flag true, the same one
        // getMaxVolumeCapacity uses.
        int maxCapacityInGB = convertBlocksToGB( maxCapacityInBlocks, true );

        // Log results.
        StringBuffer msgRet = new StringBuffer();
        // Both the block count and the GB value are logged, so a rounding difference between them
        // can be seen in the trace.
        msgRet.append( "getMaxVolumeSize() return value: " + maxCapacityInBlocks + " blocks, " + maxCapacityInGB + " GB" );
        logger.debug_general( msgRet.toString() );
        
        logger.exit( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        return maxCapacityInGB;
    }
        
    /**
     * Gets the maximum volume capacity in blocks supported for the given arguments,
     * using binary GB.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param volumeQuantity - The number of volumes to be created.
     * 
     * @return The maximum volume capacity in blocks supported for the given arguments.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public long getMaxVolumeCapacity( NIExtentPool extentPool, int volumeQuantity )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // This overload always passes binaryGB true. Block counts from here therefore match the GB
        // values from getMaxVolumeSize and from the GB overload of getMaxVolumeQuantity, which
        // convert with the same flag.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorOpenSystemVolumes( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolQuantity: " + volumeQuantity );
        logger.debug_general( msg.toString() );
        
        // Get the maximum size supported based on parameters.
        return getMaxVolumeCapacity( extentPool, volumeQuantity, true );
    }
    
    /**
     * Gets the maximum volume capacity in blocks supported for the given arguments.
     * 
     * @param extentPool - The NIExtentPool to use for determining the maximum number of volumes.
     * @param volumeQuantity - The number of volumes to be created.
     * @param binaryGB - Whether binary GB is used.
     * 
     * @return The maximum volume capacity in blocks supported for the given arguments.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when extentPool is null or not of extent type FB.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */
    public long getMaxVolumeCapacity( NIExtentPool extentPool, int volumeQuantity, 
            boolean binaryGB)
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // binaryGB is only logged and forwarded; the helper decides how it affects the block
        // count. Every public path in this class that reaches here passes true.
        logger.enter( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        // Make sure extent pool is not null.
        if ( extentPool == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Null Parameter" );
        }
        
        // Make sure extent pool is of type NIExtentTypeFB.
        if (!( extentPool.getExtentType() instanceof NIExtentTypeFB ))
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIExtentPool is not instance of NIExtentTypeFB.  " );
            msg.append( "Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( extentPool, "Invalid Extent Type" );
        }

        // Get the Connector.
        NIConfigurationAdvisorOpenSystemVolumes volumeCA = 
            new NIConfigurationAdvisorOpenSystemVolumes( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ExtentPoolID: " + ((NIExtentPoolID)extentPool.getID()).toString() );
        msg.append( " VolQuantity: " + volumeQuantity );
        msg.append( " BinaryGB: " + binaryGB );
        logger.debug_general( msg.toString() );
        
        // Get the maximum size supported based on parameters.
        long maxCapacity = 
            volumeCA.getMaxVolumeCapacity( extentPool, volumeQuantity, binaryGB );

        // Log results.
        StringBuffer msgRet = new StringBuffer();
        msgRet.append( "getMaxVolumeSize() return value: " + maxCapacity );
        logger.debug_general( msgRet.toString() );
        
        logger.exit( "NIConfigurationAdvisor", "getMaxVolumeSize()" );
        
        return maxCapacity;
    }
    
    /**     
     * Get the model types
     * 
     * @param storage facility type
     * 
     * @return The model types for the given machineType.
     *
     * @throws NIParameterInvalidCAException
     *            Thrown when machineType is null.
     */
    public List getModelType( String machineType )
    throws NIParameterInvalidCAException
    {    
        // The helper call can only throw NIParameterInvalidCAException or unchecked exceptions,
        // for the same reason as in getMaximumNumberOfImages. The list is returned as the helper
        // built it and is not logged.
        logger.enter( "NIConfigurationAdvisor", "getModelType()" );
        
        // Make sure machineType is not null.
        if ( machineType == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "machineType is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( machineType, "Null Parameter" );
        }
            
        // Get the Connector.
        NIConfigurationAdvisorStorageFacility storageFacilityCA = 
            new NIConfigurationAdvisorStorageFacility( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " MachineType: " + machineType );
        logger.debug_general( msg.toString() );
        
        // The machine type is passed to the helper exactly as given, with no trimming or case
        // change.
        List niSupportedModel = storageFacilityCA.getModelType( machineType );
        
        // Return the model types.        
        logger.exit( "NIConfigurationAdvisor", "getModelType()" );
        return niSupportedModel;
    }
    
    /**
     * Gets the modified NIVolumeGroup for the given volume group and volumes.
     * 
     * @param volumeGroup - NIVolumeGroup to be changed
     * @param volumes - list of NIVolumes for the volume group
     * 
     * @return The new NIVolumeGroup.
     * 
     * @throws NIParameterInvalidCAException
     *             Error raised when volumeGroup input is null.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */  
    public NIVolumeGroup getModifiedVolumeGroup
    ( 
        NIVolumeGroup volumeGroup, NIVolume[] volumes
    )
    throws NIParameterInvalidCAException, NIUnknownCAException
    {
        // Only volumeGroup is checked. volumes is passed to the helper unchanged, including when
        // it is null or empty. Whether the returned group is a new object or the input changed in
        // place depends on the helper.
        logger.enter( "NIConfigurationAdvisor", "getModifiedVolumeGroup()" );
        
        // Make sure volume group is not null.
        if ( volumeGroup == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIVolumeGroup is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( volumeGroup, "Null Parameter" );
        }

        // Get the Connector.
        NIConfigurationAdvisorOpenSystemVolumes volumeCA = 
            new NIConfigurationAdvisorOpenSystemVolumes( this );
        
        // Log parms being passed in.
        StringBuffer msg = new StringBuffer();
        // This must follow the null check. The cast assumes getID() returns an NIVolumeGroupID;
        // any other ID type throws ClassCastException, which is not wrapped.
        msg.append( " VolumeGroupID: " + ((NIVolumeGroupID)volumeGroup.getID()).toString() );
        logger.debug_general( msg.toString() );
        
        // Get the new volume group that should now contain the given nivolumes
        NIVolumeGroup newVG = volumeCA.getModifiedVolumeGroup ( volumeGroup, volumes );

        logger.exit( "NIConfigurationAdvisor", "getModifiedVolumeGroup()" );
        return newVG;
    }
    
    /**
     * Gets the next available array numbers for the passed in ESS.
     * 
     * @param NIESSID
     * @param quantity - How many arrays are needed.
     * 
     * @returns next available array numbers. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESSID is null or invalid.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */
    public int[] getNextArrayNumber
    (
        NIESSID essID,
        int quantity
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Resolves the ID first because only the NIESS overload calls the array helper. A null
        // essID is rejected before any lookup.
        logger.enter( "NIConfigurationAdvisor", "getNextArrayNumber()" );
        
        // Make sure essID is not null.
        if ( essID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESSID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( essID, "Null Parameter" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorArray( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null check above, which runs before the domain lookup.
        msg.append( " ESSID: " + essID.toString() );
        msg.append( " Quantity: " + quantity );
        logger.debug_general( msg.toString() );
        
        // Get the Next Array Number (need to get ESS first)
        NIESS niess;
        try
        { 
            niess = (NIESS)domainService.getESSs( new NIESSID[] {essID} ).getResourceList().get(0);
        }
        catch( Exception exc )
        {
             // The ESSID could not be resolved to an ESS.
             StringBuffer msgRet = new StringBuffer();
             msgRet.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
             logger.debug_general( msgRet.toString() );
             
             throw new NIParameterInvalidCAException( essID, "Null Parameter" );

        }
        
        // A null element from the lookup gets through the cast. The NIESS overload then rejects it
        // with its own null check, so the caller sees "NIESS is null" rather than "NIESSID is
        // invalid".
        return getNextArrayNumber( niess, quantity );
    }
    
    /**
     * Gets the next available array numbers for the passed in ESS.
     * 
     * @param NIESS
     * @param quantity - How many arrays are needed.
     * 
     * @returns next available array numbers. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESS is null.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */
    public int[] getNextArrayNumber
    (
        NIESS niess,
        int quantity
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Both getNextArrayNumber overloads end here. quantity is not checked, so zero or negative
        // values go to the helper as they are, and the length of the returned array is whatever
        // the helper gives.
        logger.enter( "NIConfigurationAdvisor", "getNextArrayNumber()" );
        
        // Make sure NIESS is not null.
        if ( niess == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESS is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( niess, "Null Parameter" );
        }

        // Get the Connector.
        NIConfigurationAdvisorArray arrayCA = new NIConfigurationAdvisorArray( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        msg.append( " ESS: " + niess.toString() );
        msg.append( " Quantity: " + quantity );
        logger.debug_general( msg.toString() );
    
        // Unlike the capacity methods, the returned array numbers are not logged.
        int[] nextAvailableArrays = arrayCA.getNextArrayNumber( niess, quantity ); 

        logger.exit( "NIConfigurationAdvisor", "getNextArrayNumber()" );
        
        return nextAvailableArrays;
    }
    
    /**
     * Gets the next available SSID for the given ESS StorageFacilityID.
     * <p>
     * 
     * @param storageFacilityID - The NIStorageFacilityID
     * 
     * @return The next available SSID based on input parameters.
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIParameterInvalidCAException
     *             Error raised when storageFacilityID is null.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs  that was not handled by the CA.
     */    
    public int getNextAvailableSSID( NIStorageFacilityID storageFacilityID )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIQueryFailureCAException,
        NIParameterInvalidCAException,
        NIUnknownCAException
    {
        // Convenience form that returns a single SSID. The null check must come before the
        // logging, which calls toString on the ID.
        logger.enter( "NIConfigurationAdvisor", "getNextAvailableSSID()" );

        // Make sure storage facility ID is not null.
        if ( storageFacilityID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIStorageFacilityID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( storageFacilityID, "Null Parameter" );
        }

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null check above; toString on a null ID would throw
        // NullPointerException.
        msg.append( " StorageFacilityID: " + storageFacilityID.toString() );
        logger.debug_general( msg.toString() );
        
        // Get the next available SSID from the CA
        int nextAvailableSSID = getNextAvailableSSID( 
            storageFacilityID, 1, -1 )[0];
        
        // The value returned is element 0 of the array that the three-argument overload gives for
        // the arguments 1 and -1. An empty array there would throw ArrayIndexOutOfBoundsException
        // rather than a CA exception.
        logger.exit( "NIConfigurationAdvisor", "getNextAvailableSSID()" );
        
        return nextAvailableSSID;
    }

    /**
     * Gets the next available rank numbers for the passed in ESS.
     * 
     * @param NIESSID
     * @param quantity - How many ranks are needed.
     * 
     * @returns next available rank numbers. 
     * 
     * @throws NIUnavailableServerException
     *             Error raised when the server SPI cannot be reached.
     * @throws NIServerException
     *             Error raised when the server SPI returns an error.
     * @throws NIUnsupportedException
     *             Error raised when the server SPI does not support this feature.
     * @throws NIUnauthorizedServerException
     *             Error raised when the user does not have permission to complete this operation.
     * @throws NIParameterInvalidCAException
     *             Error raised when NIESSID is null or invalid.
     * @throws NIQueryFailureCAException
     *             Error raised when a failure occurs during a query in the CA methods.
     * @throws NIUnknownCAException
     *             Error raised when an exception occurs that was not handled by the CA.
     */
    public int[] getNextRankNumber
    (
        NIESSID essID,
        int quantity
    )
    throws 
        NIUnavailableServerException, 
        NIServerException,
        NIUnsupportedException, 
        NIUnauthorizedServerException,
        NIParameterInvalidCAException,
        NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Resolves the ID first, then hands off to the NIESS overload of getNextRankNumber.
        // quantity is not checked at this level.
        logger.enter( "NIConfigurationAdvisor", "getNextRankNumber()" );
        
        // Make sure essID is not null.
        if ( essID == null )
        {
            StringBuffer msg = new StringBuffer();
            msg.append( "NIESSID is null.  Throwing invalid parameter exception." );
            logger.debug_general( msg.toString() );
            
            throw new NIParameterInvalidCAException( essID, "Null Parameter" );
        }

        // Get the Connector.
        new NIConfigurationAdvisorRank( this );

        // Log parms being passed in.        
        StringBuffer msg = new StringBuffer();
        // This relies on the null check above, which runs before the domain lookup.
        msg.append( " ESSID: " + essID.toString() );
        msg.append( " Quantity: " + quantity );
        logger.debug_general( msg.toString() );
        	
        // Get the Next Rank Number (need to get ESS first)
        NIESS niess;
        try
        { 
            niess = (NIESS)domainService.getESSs( new NIESSID[] {essID} ).getResourceList().get(0);
        }
        catch( Exception exc )
        {
             // The ESSID could not be resolved to an ESS.
             StringBuffer msgRet = new StringBuffer();
             msgRet.append( "NIESSID is invalid.  Throwing invalid parameter exception." );
             logger.debug_general( msgRet.toString() );
             
             throw new NIParameterInvalidCAException( essID, "Null Parameter" );

        }
        // A null element from the lookup is passed on here as it is; any null handling is left to
        // the NIESS overload.
        return getNextRankNumber( niess, quantity );
    }
	
	/**
	 * <p>Gets an array of the next rank numbers available for the specified ESS.</p>
	 * @param ess NIESS object to query
	 * @param count the number of next rank numbers wanted
	 * @return array of the available next rank numbers
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public int[] getNextRankNumber(NIESS ess, int count) throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, 
        NIQueryFailureCAException, NIUnknownCAException{
		logger.enter("NIConfigurationAdvisor", "getNextRankNumber()");
		// A null ess is rejected before any helper is created, and the exception carries the null
		// value.
		if(ess == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(ess, "Null Parameter");
		}
		// Each call builds a fresh helper bound to this advisor, so no state carries over between
		// calls. count is passed on without any range check.
		NIConfigurationAdvisorRank rankObject = new NIConfigurationAdvisorRank(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ESS: " + ess.toString());
		startBuffer.append(" Quantity: " + count);
		logger.debug_general(startBuffer.toString());
		int[] retval = rankObject.getNextRankNumber(ess, count);
		logger.exit("NIConfigurationAdvisor", "getNextRankNumber()");
		return retval;	
	}
	
	
	/**
	 * Finds an index whose entry is -1, scanning from count toward one end of volNums and then
	 * wrapping to the other end. Returns that index, or -1 when no entry is -1. The forward search
	 * needs count between 0 and volNums.length. The backward search needs count to be a valid
	 * index. Example: forward, count 2, volNums {-1, 7, 8, 9, 10} checks indices 2 to 4, wraps,
	 * checks 0 and returns 0.
	 */
	protected int getNextVolNum(int[] volNums, int count, boolean checkForward) {
		
		int i;
		if (checkForward) {
			// The post-increment in the loop test moves i to count before the first read, so the
			// first index checked is count itself.
			i = count - 1; //start with the last volume one down.
			// Ending with i equal to volNums.length is the only sign that no entry from count to
			// the end was -1.
			while (i++ < volNums.length - 1) { //check array
				if (volNums[i] == -1) {
					break;
				}
					
			}
			if (i == volNums.length) { //skipped over the end
				i = -1; 
				// The wrap checks 0 through count - 1 only, because count onward was already
				// checked.
				while (i++ < count - 1) {
					if (volNums[i] == -1)
						break;
				}
				// i reaches count here only when neither pass found a -1.
				if (i == count) { //unable to find a vol gap
					return -1;
				}
			}
		} else {
			// The post-decrement in the loop test lowers i before the first read, so the first
			// index checked is count rather than count + 1. count must therefore be a valid index.
			i = count + 1; //start with vol+1
			// Scans from count down to 0 and leaves i at -1 when none of those entries is -1.
			while (i-- > 0) { //check array
				if (volNums[i] == -1) {
					break;
				}

			}
			if (i == -1) {//skipped over the end
				i = volNums.length;
				// The wrap checks from the last index down to count + 1. Example: count 2, volNums
				// {3, 4, 5, -1, 9} finds nothing at 2, 1 or 0, then checks 4 and returns 3.
				while (--i > count) { //check array
					if (volNums[i] == -1) {
						break;
					}

				}
				// Stopping at count means the whole array was scanned without finding a -1.
				if (i == count) //unable to find a vol gap
					i = -1; 
			} //end skip over end
		} //end checkForward else
		
		return i;
	}
	
	/**
	 * Same search as the three-argument version, except that bestSpot bounds the forward scan and
	 * replaces the array end as the start of the backward wrap.
	 */
	protected int getNextVolNum(int[] volNums, int count, boolean checkForward, int bestSpot) {
		
		int i;
		if (checkForward) {
			i = count - 1; //start with the last volume one down.
			// The second test sees i after the increment, so the scan stops with i equal to
			// bestSpot when no -1 lies between count and bestSpot - 1. bestSpot is then returned
			// without its own slot being checked. Example: count 2, bestSpot 4, no -1 at 2 or 3,
			// so 4 is returned. If bestSpot is not above count, count is returned unchecked.
			while (i++ < volNums.length - 1 && i < bestSpot) { //check array
				if (volNums[i] == -1) {
					break;
				}
					
			}
			// The wrap to the front runs only when bestSpot is at least volNums.length, because
			// only then can the scan reach the array end.
			if (i == volNums.length) { //skipped over the end
				i = -1; 
				while (i++ < count - 1) {
					if (volNums[i] == -1)
						break;
				}
				if (i == count) { //unable to find a vol gap
					return -1;
				}
			}
		} else {
			i = count + 1; //start with vol+1
			while (i-- > 0) { //check array
				if (volNums[i] == -1) {
					break;
				}

			}
			if (i == -1) {//skipped over the end
				// The backward wrap starts at bestSpot instead of the last index, so indices above
				// bestSpot are never checked, and bestSpot must be below volNums.length.
				i = bestSpot + 1; 
				while (--i > count) { //check array
					if (volNums[i] == -1) {
						break;
					}

				}
				if (i == count) //unable to find a vol gap
					i = -1; 
			} //end skip over end
		} //end checkForward else
		
		return i;
	}
	
	/**
	 * <p>
	 * Gets an array of integers of the next available volume numbers for the specified Logical Storage Subsystem Identifier (LSSID) and 
	 * for the specified count of volumes. The specified count indicates the number of volume numbers needed.
	 * </p>
	 * 
	 * @param lssid the LSSID in which to search
	 * @param count the count of volume numbers needed
	 * @return int[] array of volume numbers
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public int[] getNextVolumeNumber(NILSSID lssid, int count) throws NIUnavailableServerException, 
	        NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
	        NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getNextVolumeNumber()");
		NIConfigurationAdvisorOpenSystemVolumes openSystemVolumesObject = new NIConfigurationAdvisorOpenSystemVolumes(this);
		StringBuffer startBuffer = new StringBuffer();
		// A null lssid is not rejected here. It is passed to the helper and only leaves the log
		// text empty.
		if (lssid!=null){
			startBuffer.append(" LSSID: " + lssid.toString());
		} 
		logger.debug_general(startBuffer.toString());
		int[] retval = openSystemVolumesObject.getNextVolumeNumber(lssid, count);
		logger.exit("NIConfigurationAdvisor", "getNextVolumeNumber()");
		return retval;
	}
	
	/**
	 * <p>
	 * Returns the next available volume number for the specified LSSID.
	 * </p>
	 * @param LSSID the LSSID to search for an available volume number
	 * @return int next available volume number
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public int getNextVolumeNumber(NILSSID LSSID) throws NIUnavailableServerException, 
	        NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
	        NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getNextVolumeNumber()");
		NIConfigurationAdvisorOpenSystemVolumes openSystemVolumesObject = new NIConfigurationAdvisorOpenSystemVolumes(this);
		StringBuffer startBuffer = new StringBuffer();
		// As in the two-argument version, a null LSSID reaches the helper unchecked.
		if (LSSID!=null){
			startBuffer.append(" LSSID: " + LSSID.toString());
		} 
		logger.debug_general(startBuffer.toString());
		int retval = openSystemVolumesObject.getNextVolumeNumber(LSSID);
		logger.exit("NIConfigurationAdvisor", "getNextVolumeNumber()");
		return retval;
	}
	
	/**Returns the total number of extents for extents of this type and size.
	 * @param sizeInGB the size in GB
	 * @param extentType the extentType
	 * @return long number of extents
	 * @throws NIParameterInvalidCAException
	 */
	public long getNumberOfExtents(int sizeInGB, NIExtentType extentType) throws NIParameterInvalidCAException {
		logger.enter("NIConfigurationAdvisor", "getNumberOfExtents()");
		if(extentType == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException(extentType, "Null Parameter");
		}
		
		NIConfigurationAdvisorExtentPool extentPoolObject = new NIConfigurationAdvisorExtentPool(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" StorageGB: " + sizeInGB);
		startBuffer.append(" ExtentType: " + extentType.toString());
		logger.debug_general(startBuffer.toString());
		// sizeInGB is passed on unchecked, so zero and negative sizes are left to the helper.
		long retval = extentPoolObject.getNumberOfExtents(sizeInGB, extentType);
		StringBuffer endBuffer = new StringBuffer();
		endBuffer.append("getNumberOfExtents() return value: " + retval);
		logger.debug_general(endBuffer.toString());
		logger.exit("NIConfigurationAdvisor", "getNumberOfExtents()");
		return retval;
	}
	
	/**
	 * <p>
	 * Returns the number of future ranks for this Extent Pool.</p>
	 * <p>The ESS is looked up by its ID and the calculation is delegated to the NIESS variant.</p>
	 * @param essID ID of the ESS for which the number of ranks will be calculated
	 * @param extType this extent pool allocates extents of this type
	 * @param raidType this extent pool will be used for ranks of this RAID type
	 * @param extentPoolSizeGB the size desired for this extent pool
	 * @param isNewExtentPool true if the calculation is for a new extent pool
	 * @return number of calculated ranks of this EP
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public int getNumberOfFutureRanksForExtentPool(NIESSID essID, 
			  NIExtentType extType, NIRaidType raidType, 
			  int extentPoolSizeGB, boolean isNewExtentPool) throws NIUnavailableServerException, NIServerException, 
		                                            NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, 
		                                            NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getNumberOfFutureRanksForExtentPool()");
		if (essID==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (essID, "Null Parameter");
		}
		if (extType==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (extType, "Null Parameter");
		}
		if (raidType==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (raidType, "Null Parameter");
		}
		NIConfigurationAdvisorExtentPool extentPoolObject = new NIConfigurationAdvisorExtentPool(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ESSID: " + essID.toString());
		startBuffer.append(" ExtentType: " + extType.toString());
		startBuffer.append(" RaidType: " + raidType.toString());
		startBuffer.append(" ExtentPoolSizeGB: " + extentPoolSizeGB);
		startBuffer.append(" UseExisting: " + isNewExtentPool);
		logger.debug_general(startBuffer.toString());
		NIESS essObject = null;
		try {
			// Only the first element of the returned list is used. Any exception during the
			// lookup, including an empty result list, is rethrown as
			// NIParameterInvalidCAException. A caller therefore cannot tell an unknown ID from a
			// failed server query.
			essObject = (NIESS)domainService.getESSs(new NIESSID[]{essID}).getResourceList().get(0);
		} catch (Exception e) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (essID, "Null Parameter");
		}
		// The NIESS overload repeats the extType and raidType checks and logs its own enter and
		// exit.
		return getNumberOfFutureRanksForExtentPool(essObject, extType, raidType, extentPoolSizeGB, isNewExtentPool);
	}

	
	/**
	 * <p>
	 * Returns the number of future ranks for this Extent Pool.</p>
	 * @param essObject the NIESS to get the number of ranks for
	 * @param extType this extent pool allocates extents of this type
	 * @param raidType this extent pool will be used for ranks of this RAID type
	 * @param extentPoolSizeGB the size desired for this extent pool
	 * @param isNewExtentPool true if the calculation is for a new extent pool
	 * @return number of calculated ranks of this EP
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public int getNumberOfFutureRanksForExtentPool(NIESS essObject, 
												   NIExtentType extType, NIRaidType raidType, 
												   int extentPoolSizeGB, boolean isNewExtentPool) throws NIUnavailableServerException, NIServerException, 
                                                                            NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, 
                                                                            NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getNumberOfFutureRanksForExtentPool()");
		if (essObject==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (essObject, "Null Parameter");
		}
		if (extType==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIExtentType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (extType, "Null Parameter");
		}
		if (raidType==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIRaidType is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (raidType, "Null Parameter");
		}
		NIConfigurationAdvisorExtentPool extentPoolObject = new NIConfigurationAdvisorExtentPool(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ESS: " + essObject.toString());
		startBuffer.append(" ExtentType: " + extType.toString());
		startBuffer.append(" RaidType: " + raidType.toString());
		startBuffer.append(" ExtentPoolSizeGB: " + extentPoolSizeGB);
		startBuffer.append(" UseExisting: " + isNewExtentPool);
		logger.debug_general(startBuffer.toString());
		int retval = extentPoolObject.getNumberOfFutureRanksForExtentPool(essObject, extType, raidType, extentPoolSizeGB, isNewExtentPool);
		StringBuffer endBuffer = new StringBuffer();
		endBuffer.append("getNumberOfFutureRanksForExtentPool() return value: " + retval);
		logger.debug_general(endBuffer.toString());
		logger.exit("NIConfigurationAdvisor", "getNumberOfFutureRanksForExtentPool()");
		return retval;
	}

	/**
	 * <p>
	 * Returns a list of the RAID types of the ranks associated with the extent pool.
	 * </p>
	 * @param extPoolID The ID of the extent pool for which we are looking to get associated RAID types
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 * @return List list of RAID types
	 */
	public List getRaidTypesInExtentPool(NIExtentPoolID extPoolID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
            NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException{
		logger.enter("NIConfigurationAdvisor", "getRaidTypesInExtentPool()");
		if (extPoolID==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIExtentPoolID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (extPoolID, "Null Parameter");
		}
		NIConfigurationAdvisorExtentPool extentPoolObject = new NIConfigurationAdvisorExtentPool(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ExtentPoolID: " + extPoolID.toString());
		logger.debug_general(startBuffer.toString());
		List retList = extentPoolObject.getRaidTypesInExtentPool(extPoolID);
		logger.exit("NIConfigurationAdvisor", "getRaidTypesInExtentPool()");
		
		return retList;
	}
  
	/**<p>
	 * Returns a list of all supported RAID types in this NIESS.
	 * </p>
	 * @param ess the ID of the ESS
	 * @return List List of RAID types
	 * @throws NIParameterInvalidCAException
	 */
	public List getRaidTypesList(NIESSID ess) throws NIParameterInvalidCAException{
		logger.enter("NIConfigurationAdvisor", "getRaidTypesList()");
		if (ess==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (ess, "Null Parameter");
		}
		NIConfigurationAdvisorStorageFacilityImage supportObj = new NIConfigurationAdvisorStorageFacilityImage(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ESSID: " + ess.toString());
		logger.debug_general(startBuffer.toString());
		supportObj.getRaidTypesList(ess);
		logger.exit("NIConfigurationAdvisor", "getRaidTypesList()");
		return supportObj.getRaidTypesList(ess);

	}
	
	/**Returns a list of the ranks in the extent pool.
	 * @param extentPoolID the extent pool id
	 * @return List list of ranks
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public List getRanksInExtentPool(NIExtentPoolID extentPoolID) throws NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
            NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getRanksInExtentPool()");
		if (extentPoolID==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIExtentPoolID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (extentPoolID, "Null Parameter");
		}
		NIConfigurationAdvisorExtentPool extentPoolObject = new NIConfigurationAdvisorExtentPool(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ExtentPoolID: " + extentPoolID.toString());
		logger.debug_general(startBuffer.toString());
		List retval = extentPoolObject.getRanksInExtentPool(extentPoolID);
		StringBuffer endBuffer = new StringBuffer();
		// Assumes the helper returns a non-null list, since size() is called on it before
		// returning.
		int listSize = retval.size();
		endBuffer.append("getRanksInExtentPool() return value: " + listSize + " ranks");
		logger.debug_general(endBuffer.toString());
		logger.exit("NIConfigurationAdvisor", "getRanksInExtentPool()");
		return retval;
	}

	/**Returns the total amount of reserved storage for this extent pool.
	 * @param extentPool the extent pool
	 * @return double number of GB that are reserved for this extent pool
	 * @throws NIUnavailableServerException
	 * @throws NIServerException
	 * @throws NIUnsupportedException
	 * @throws NIUnauthorizedServerException
	 * @throws NIParameterInvalidCAException
	 * @throws NIQueryFailureCAException
	 * @throws NIUnknownCAException
	 */
	public double getReservedStorageGB(NIExtentPool extentPool) throws NIUnavailableServerException,
			NIServerException, NIUnsupportedException, NIUnauthorizedServerException, 
			NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
		logger.enter("NIConfigurationAdvisor", "getReservedStorageGB(NIExtentPool extentPool)");
		if (extentPool==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIExtentPool is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (extentPool, "Null Parameter");
		}
		NIConfigurationAdvisorExtentPool extentPoolObject = new NIConfigurationAdvisorExtentPool(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ExtentPoolID: " + extentPool.toString());
		logger.debug_general(startBuffer.toString());
		double retval = extentPoolObject.getReservedStorageGB(extentPool);
		StringBuffer endBuffer = new StringBuffer();
		endBuffer.append("getReservedStorageGB(NIExtentPool extentPool) return value: "+ retval);
		logger.debug_general(endBuffer.toString());
		logger.exit("NIConfigurationAdvisor", "getReservedStorageGB(NIExtentPool extentPool)");
		return retval;
	}
	
	
	/**
	 * Returns a list of supported SCSI host types, i.e. the types of hosts that can be attached to the system.
	 * @return List list of supported SCSI host types
	 */
	public List getSCSIHostTypeList(){
		logger.enter("NIConfigurationAdvisor", "getSCSIHostTypeList()");
		NIConfigurationAdvisorVolumeGroups volumeGroupObject = new NIConfigurationAdvisorVolumeGroups(this);
		List retval = volumeGroupObject.getSCSIHostTypeList();
		logger.exit("NIConfigurationAdvisor", "getSCSIHostTypeList()");
		return retval;
		
	}
	
	/**Returns the storage size in GB of this number of blocks or cylinders of the given data type.
	 * @param size the number of blocks or cylinders
	 * @param dataType the datatype; null is treated as 3380
	 * @return double storage size in number of GB
	 * @throws NIParameterInvalidCAException 
	 */
	public double getStorageInGB(long size, NIDataType dataType) throws NIParameterInvalidCAException {
		logger.enter("NIConfigurationAdvisor", "getStorageInGB()");
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" StorageSize: " +size);
		// The result stays 0.0 for a non-null data type that is none of the five listed below.
		double result = 0.0D;
		if (dataType != null){
			startBuffer.append(" DataType: " + dataType.toString());
			if (dataType instanceof NIDataTypeBlock512 || 
					dataType instanceof NIDataTypeBlock520Protected || 
					dataType instanceof NIDataTypeBlock520Unprotected) {
				// The three block types share one factor of 512 per unit. Example: 2,097,152
				// blocks times 512 gives 1,073,741,824 bytes before dividing by
				// BYTES_IN_ONE_GB_BIN.
				result = size*512L/NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
			} else { 
				if (dataType instanceof NIDataType3380) {
					result = size*712140L/NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
				} else { 
					if (dataType instanceof NIDataType3390) {
						// The product is computed in long and overflows once size exceeds about
						// 1.08e13 (Long.MAX_VALUE / 849960). The 3380 factor overflows slightly
						// later.
						result = size*849960L/NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
					}
				}
			}
		} 
		else { //If dataType is null, then assume 3380
			// A null data type is not rejected and uses the same factor as NIDataType3380.
			result = size*712140L/NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
		}
		logger.debug_general(startBuffer.toString());
		StringBuffer endBuffer = new StringBuffer();
		endBuffer.append("getStorageInGB( ) return value: " + result);
		logger.debug_general(endBuffer.toString());
		logger.exit("NIConfigurationAdvisor", "getStorageInGB()");
		return result;		
	}
	
	
	/**
	 * <p>Returns a list of the supported extent types. Each extent type represents the supported volume 
	 * type into which volumes can be formatted when the volume is later created.
	 * </p>
	 * @return List list of supported storage types
	 */
	public List getStorageTypeList() {
		logger.enter("NIConfigurationAdvisor", "getStorageTypeList()");
		// The array is copied into a new Vector, so callers can add or remove entries without
		// touching the shared static array. The order stays FB then CKD.
		List retList = new Vector<NIExtentType>(Arrays.asList(storageType));
		logger.exit("NIConfigurationAdvisor", "getStorageTypeList()");
		
		return retList;
	}
	
	/**
	 * Returns the three CKD address policies in the order of addressPolicy: sequential, spread,
	 * spread with limit.
	 */
	public List getCKDAddressPolicyList() {
		logger.enter("NIConfigurationAdvisor", "getCKDAddressPolicyList()");
		// The ArrayList copy is what makes the result modifiable, since Arrays.asList alone is a
		// fixed-size view over the static array.
		List retList = new ArrayList<NICKDAddressPolicy>(Arrays.asList(addressPolicy));
		logger.exit("NIConfigurationAdvisor", "getCKDAddressPolicyList()");
		
		return retList;
	}
	
	/**<p>
	 * Return the supported Disk Drive Module capacities in the given ESS.
	 * </p>
	 * @return the supported DDM capacities for this ESS
	 */
	public int[] getSupportedDDMCapacities(NIESSID ess) throws NIParameterInvalidCAException{
		logger.enter("NIConfigurationAdvisor", "getSupportedDDMCapacities()");
		if (ess==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (ess, "Null Parameter");
		}
		NIConfigurationAdvisorStorageFacilityImage supportObj = new NIConfigurationAdvisorStorageFacilityImage(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append(" ESSID: " + ess.toString());
		logger.debug_general(startBuffer.toString());
		NIESS essObject = null;
		try {
			// Same lookup rule as in getNumberOfFutureRanksForExtentPool: any exception, including
			// an empty result, becomes NIParameterInvalidCAException.
			essObject = (NIESS)domainService.getESSs(new NIESSID[]{ess}).getResourceList().get(0);
		} catch (Exception e) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESSID is invalid.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (ess, "Null Parameter");
		}
		// The NIESS overload repeats the null check on the looked-up object before delegating.
		return getSupportedDDMCapacities(essObject);
	}
	
	/**<p>
	 * Return the supported Disk Drive Module capacities in the given ESS.
	 * </p>
	 * @return the supported DDM capacities for this ESS
	 */
	public int[] getSupportedDDMCapacities(NIESS ess) throws NIParameterInvalidCAException{
		logger.enter("NIConfigurationAdvisor", "getSupportedDDMCapacities()");
		if (ess==null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("NIESS is null.  Throwing invalid parameter exception.");
			logger.debug_general(buffer.toString());
			throw new NIParameterInvalidCAException (ess, "Null Parameter");
		}
		NIConfigurationAdvisorStorageFacilityImage storageFacilityImageObj = new NIConfigurationAdvisorStorageFacilityImage(this);
		StringBuffer startBuffer = new StringBuffer();
		startBuffer.append("ESS: " + ess.toString());
		logger.debug_general(startBuffer.toString());
		int[] retInteger = storageFacilityImageObj.getSupportedDDMCapacities(ess);
		logger.exit("NIConfigurationAdvisor", "getSupportedDDMCapacities()");
		return retInteger;
	}

    /**
     * This method returns an array of integers where each integer corresponds to a supported 
     * DDM capacity value in GB.  
     * <p>
     *
     * @param machineType   The ESS Machine Type for which get ESS information.  Also known as the DS Type.  
     *                      Must be a valid string.
     * @param modelNumber   The Model of the ESS for which DDM capacity is requested.  
     *                      Must be a valid model number.
     * @return An array of integers where each integer corresponds to a DDM capacity value
     * supported for the machine type and model, in GB.
     *
     * @exception NIParameterInvalidCAException	Either the given machine type string is null, or the model number string is null.
     */	
    public int[] getSupportedDDMCapacities(String machineType, String modelNumber) 
        throws NIParameterInvalidCAException {

        // Both strings must be non-null. Their content is not checked here and is passed on as
        // given.
        logger.enter("NIConfigurationAdvisor", "getSupportedDDMCapacities()");
        if (machineType == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("machineType is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            // The exception carries the rejected null value and the fixed message "Null
            // Parameter". Every null check in this class follows the same form.
            throw new NIParameterInvalidCAException(machineType, 
                                                    "Null Parameter"); 
        }
        if (modelNumber == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("modelNumber is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(modelNumber, 
                                                    "Null Parameter"); 
        }

        // A new helper is created on each call and given this advisor. Nothing is kept between
        // calls, and the public methods below follow the same pattern.
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);

        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" MachineType: " + machineType); 
        buffer.append(" ModelNumber: " + modelNumber); 
        logger.debug_general(buffer.toString());

        int response[] = 
            caStorageFacility.getSupportedDDMCapacities(machineType, 
                                                        modelNumber);
        logger.exit("NIConfigurationAdvisor", 
                    "getSupportedDDMCapacities()");
        return response;
    }
         

    /**
     * This method returns the RPMs of disks supported with a specific ESS type.
     * <p>
     *
     * @param essID     The ESS ID (machine type) for which to get the supported
     *                  RPM values.
     * @return          An array of RPM values supported for this ESS type.
     *
     * @exception NIParameterInvalidCAException	The given ESSID object is null or invalid.
     * @see #getSupportedDDMCapacities
     * @see com.ibm.storage.ess.ni.identifiers.NIESSID
     */
    public int[] getSupportedRPMs(NIESSID essID) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getSupportedRPMs()");
        if (essID == null) {
            StringBuffer errorBuffer = new StringBuffer(); 
            errorBuffer.append("NIESSID is null.  " + 
                               "Throwing invalid parameter exception.");
            logger.debug_general(errorBuffer.toString());
            throw new NIParameterInvalidCAException(essID, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);
        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" ESSID: " + essID.toString()); 
        logger.debug_general(buffer.toString());
        NIESS tmpESS = null;
        // The ID is resolved to an NIESS through the domain service, in a lookup that asks for
        // exactly this one ID.
        try {
            NIConfigQueryResult result = 
                domainService.getESSs(new NIESSID[]{essID});
            // Only the first entry of the result is used. An empty result list raises
            // IndexOutOfBoundsException here, and the catch below reports it like any other lookup
            // failure.
            tmpESS = (NIESS)result.getResourceList().get(0);
        } catch (Exception ex) {
            StringBuffer errorBuffer = new StringBuffer(); 
            errorBuffer.append("NIESSID is invalid.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(errorBuffer.toString());
            throw new NIParameterInvalidCAException(essID,
                                 "Null Parameter");
        }
        
        // Delegates to the NIESS overload, which repeats the null check, does the real work and
        // logs the exit trace.
        return getSupportedRPMs(tmpESS);
    }

    /**
     * This method returns the RPMs of disks supported with a specific type of ESS.
     * <p>
     *
     * @param   ess     The ESS object for which to get supported RPM values.
     * @return          The supported RPM values for this ESS object.
     *
     * @exception NIParameterInvalidCAException	The given ESS object is null.
     * @see #getSupportedDDMCapacities
     * @see com.ibm.storage.ess.ni.application.resource.NIESS
     */	
    public int[] getSupportedRPMs(NIESS ess) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getSupportedRPMs()");
        if (ess == null) {
            StringBuffer errorBuffer = new StringBuffer(); 
            errorBuffer.append("NIESS is null.  " + 
                               "Throwing invalid parameter exception.");
            logger.debug_general(errorBuffer.toString());
            throw new NIParameterInvalidCAException(ess, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);

        StringBuffer buffer = new StringBuffer(); 
        buffer.append("ESS: " + ess.toString());
        logger.debug_general(buffer.toString());
        // This overload does no lookup of its own. The given NIESS goes straight to the helper, so
        // it must already describe the storage image in question.
        int[] response = caStorageFacility.getSupportedRPMs(ess);
        logger.exit("NIConfigurationAdvisor", "getSupportedRPMs()");
        return response;
    }

    /**
     * This method returns the RPMs of disks supported with a specific machineType and modelNumber combination.
     * <p>
     *
     * @param machineType   The ESS Machine Type for which to get ESS information.  Also known as the DS type.
     * @param modelNumber   The Model of the ESS for which RPMs are requested.
     * @return The supported RPM values for this machine type and model.
     *
     * @exception NIParameterInvalidCAException	Either the given machine type string is null, or the model number string is null.     
     */
    public int[] getSupportedRPMs(String machineType, String modelNumber) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", "getSupportedRPMs()");
        if (machineType == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("machineType is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(machineType, 
                                                    "Null Parameter"); 
        }
        
        if (modelNumber == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("modelNumber is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(modelNumber, 
                                                    "Null Parameter"); 
        }

        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);

        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" MachineType: " + machineType); 
        buffer.append(" ModelNumber: " + modelNumber); 
        logger.debug_general(buffer.toString());
        int response[] = caStorageFacility.getSupportedRPMs(machineType, 
                                                            modelNumber);
        logger.exit("NIConfigurationAdvisor", "getSupportedRPMs()");
        return response;
    }

    /**
     * This method returns the threshold storage of an ExtentPool in GB.
     * <p>
     *
     * @param extentPool    The ExtentPool for which to get the threshold storage.
     * @return double the threshold storage GB of the extent pool.
     *
     * @throws NIUnavailableServerException This is thrown if the server is not available.
     * @throws NIServerException This is thrown if an exception on the server occurred.
     * @throws NIUnsupportedException This is thrown if the operation is not supported.
     * @throws NIUnauthorizedServerException This is thrown if the user is not authorized to perform this operation.
     * @throws NIParameterInvalidCAException This is thrown if the given NIExtentPool object is null.
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see com.ibm.storage.ess.ni.application.resource.NIExtentPool
     */
    public double getThresholdStorageGB(NIExtentPool extentPool) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getThresholdStorageGB()");
        if (extentPool == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIExtentPool is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(extentPool, 
                                                    "Null Parameter"); 
        }
        // The pool ID must be a non-null NIExtentPoolID. The log line below casts and dereferences
        // it before any capacity work is done. A wrong type or a null ID therefore fails with a
        // runtime exception rather than a CA exception.
        NIConfigurationAdvisorExtentPool caExtentPool = 
            new NIConfigurationAdvisorExtentPool(this);
        StringBuffer buffer = new StringBuffer();
        buffer.append(" ExtentPoolID: " + 
                      ((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(buffer.toString());

        double response = caExtentPool.getThresholdStorageGB(extentPool);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getThresholdStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", "getThresholdStorageGB()");
        return response;
    }

    /**
     * This method returns the future storage of the given DDMPacks.
     * <p>
     *
     * @param ddmPacks  The set of DDMPacks for which to get future storage.
     * @return double The future storage capacity in GB.
     *
     * @exception NIParameterInvalidCAException	The given NIDDMPack array is null.
     * @see #getTotalStorageGB
     */
    public double getTotalFutureStorageGB(NIDDMPack[] ddmPacks) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalFutureStorageGB()");
        if (ddmPacks == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIDDMPack[] is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(ddmPacks, 
                                                    "Null Parameter"); 
        }

        // Only a null array is rejected. An empty array, and null elements inside it, are passed
        // on as given.
        NIConfigurationAdvisorStorageFacility caStorageFacility = 
            new NIConfigurationAdvisorStorageFacility(this);

        double response = 
            caStorageFacility.getTotalFutureStorageGB(ddmPacks);
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalFutureStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalFutureStorageGB()");
        return response;
    }

    /**
     * This method returns the future storage of the given DDMPacks 
     * with respect to a specific machine type.
     * <p>
     *
     * @param packs         The set of DDMPacks for which to get future storage.
     * @param machineType   The ESS machine type (DS Type).
     * @return double The future storage capacity in GB
     *
     * @exception NIParameterInvalidCAException	The given NIDDMPack array is null.
     * @see #getTotalStorageGB
     */
    public double getTotalFutureStorageGB(NIDDMPack[] packs, 
                                          String machineType) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalFutureStorageGB()");
        if (packs == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIDDMPack[] is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(packs, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorStorageFacility caStorageFacility = 
            new NIConfigurationAdvisorStorageFacility(this);
        // machineType is not checked for null, unlike the pack array, and goes to the helper as
        // given.
        double response = 
            caStorageFacility.
            getTotalFutureStorageGB(packs, machineType);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalFutureStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalFutureStorageGB()");
        return response;
    }

    /**
     * This method returns the raw storage capacity of an ExtentPool.
     * <p>
     *
     * @param extentPool    The ExtentPool for which to get raw storage from.
     * @return double The total raw storage GB in the extent pool
     * @throws NIParameterInvalidCAException This is thrown if the given NIExtentPool object is null.
     * @throws NIUnavailableServerException This is thrown if the server is not available
     * @throws NIServerException This is thrown if an exception on the server occurred
     * @throws NIUnsupportedException This is thrown if the operation is not supported.
     * @throws NIUnauthorizedServerException This is thrown if the user is not authorized to perform this operation.
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getThresholdStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIExtentPool
     */
    public double getTotalRawStorageGB(NIExtentPool extentPool) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalRawStorageGB(NIExtentPool extentPool)");
        if (extentPool == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIExtentPool is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(extentPool, 
                                                    "Null Parameter"); 
        }
        // The same ID rule as in getThresholdStorageGB applies: the pool's ID is cast to
        // NIExtentPoolID for the debug line before the helper runs.
        NIConfigurationAdvisorExtentPool
            caExtentPool = 
            new NIConfigurationAdvisorExtentPool(this);
        StringBuffer buffer = new StringBuffer();

        buffer.append(" ExtentPoolID: " + 
                      ((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(buffer.toString());
        double response = 
            caExtentPool.getTotalRawStorageGB(extentPool);
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalRawStorageGB() return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalRawStorageGB(NIExtentPool extentPool)");
        return response;
    }

    /**
     * This method returns the storage capacity of an Array for the
     * default FB extent type.
     * <p>
     *
     * @param array             The Array for which to get the total storage capacity for.
     * @return double The total storage capacity of the Array in GB
     * @throws NIParameterInvalidCAException is thrown when the given NIArray object is null.
     * @throws NIUnknownCAException is thrown when an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIArray
     */
    public double getTotalStorageGB(NIArray array) 
        throws NIParameterInvalidCAException, 
               NIUnknownCAException 
    {
        double tmpTot;

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIArray array)");
        if (array == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIArray is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(array, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorArray
            caArray = new NIConfigurationAdvisorArray(this);
        StringBuffer buffer = new StringBuffer(); 
        // The array's ID must be a non-null NIArrayID, because it is cast and printed before the
        // capacity is computed.
        buffer.append(" Array: " + 
                      ((NIArrayID)array.getID()).toString());
        logger.debug_general(buffer.toString());

        // With no extent type given, the capacity is computed for NIExtentTypeFB.Option. This
        // makes the call equal to the two-argument overload with that option.
        tmpTot = caArray.getTotalStorageGB(array, NIExtentTypeFB.Option); 
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIArray array) return value: " + 
                       tmpTot);
        logger.debug_general(bufferb.toString());

        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIArray array)");
        return tmpTot;
    }

    /**
     * This method returns the storage capacity of an Array for the given ExtentType.
     * <p>
     *
     * @param array             The Array for which to get the total storage capacity for.
     * @param extentType		The extent type for which to base the storage calculation on.
     * @return double The total storage capacity of the Array in GB for the ExtentType
     * @throws NIParameterInvalidCAException is thrown when the given NIArray object is null.
     * @throws NIUnknownCAException is thrown when an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIArray
     */
 
    public double getTotalStorageGB(NIArray array, NIExtentType extentType) 
        throws NIParameterInvalidCAException, 
               NIUnknownCAException 
    {
        double tmpTot;
		
        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIArray array, NIExtentType extentType)");
        if (array == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIArray is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(array, 
                                                    "Null Parameter"); 
        }
        NIConfigurationAdvisorArray
            caArray = new NIConfigurationAdvisorArray(this);
        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" Array: " + 
                      ((NIArrayID)array.getID()).toString());
        buffer.append(" ExtentType: " +  
                      extentType);
        logger.debug_general(buffer.toString());
        // extentType is not null-checked. A null value is logged as "null" and handed to the array
        // helper as is.
        tmpTot = caArray.getTotalStorageGB(array, extentType); 
        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIArray array, NIExtentType extentType) return value: " + 
                       tmpTot);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIArray array, NIExtentType extentType)");
        return tmpTot;
    }
	
    /**
     * This method returns the storage capacity of an ESS storage image in GB.
     * <p>
     *
     * @param essID The ESSID object for which to get storage capacity.
     * @return double The total storage capacity of the ESS in GB
     * @throws NIParameterInvalidCAException This is thrown if the given NIESSID object is null.
     * @throws NIUnavailableServerException This is thrown if server is not available.
     * @throws NIServerException This is thrown if exception on server occurred.
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation.
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.identifiers.NIESSID
     */	
    public double getTotalStorageGB(NIESSID essID) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIESSID ess)");
        if (essID == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIESSID is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(essID, 
                                                    "Null Parameter"); 
        }
        
        // Unlike the NIESSID form of getSupportedRPMs, no NIESS lookup happens here. The ID itself
        // goes to the helper.
        NIConfigurationAdvisorStorageFacilityImage caStorageFacility = 
            new NIConfigurationAdvisorStorageFacilityImage(this);
    
        StringBuffer buffer = new StringBuffer(); 
        buffer.append(" ESSID: " + essID.toString()); 
        logger.debug_general(buffer.toString());
        double response = 
            caStorageFacility.getTotalStorageGB(essID);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIESSID ess) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIESSID ess)");
        return response;
    }

    /**
     * This method returns the storage capacity of an ExtentPool.
     * <p>
     *
     * @param extentPool The ExtentPool for which to get total storage capacity from.
     * @return double The total storage capacity of the ExtentPool
     * @throws NIParameterInvalidCAException This is thrown if the given extentPool is null.
     * @throws NIUnavailableServerException This is thrown if server is not available
     * @throws NIServerException This is thrown if exception on server occurred
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIExtentPool
     */
    public double getTotalStorageGB(NIExtentPool extentPool) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIExtentPool extentPool)");
        if (extentPool == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIExtentPool is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(extentPool, 
                                                    "Null Parameter"); 
        }
        // The pool ID must be a non-null NIExtentPoolID, since the debug line casts and prints it
        // first.
        NIConfigurationAdvisorExtentPool caExtentPool = 
            new NIConfigurationAdvisorExtentPool(this);

        StringBuffer buffer = new StringBuffer();
        buffer.append(" ExtentPoolID: " + 
                      ((NIExtentPoolID)extentPool.getID()).toString());
        logger.debug_general(buffer.toString());
        double response = caExtentPool.getTotalStorageGB(extentPool);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIExtentPool extentPool) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIExtentPool extentPool)");
        return response;
    }
	

    /**
     * This method returns the storage capacity of a Rank.
     * <p>
     *
     * @param niRank    The Rank for which to get total storage for.
     * @return double The total storage capacity of the Rank
     *
     * @exception NIParameterInvalidCAException	 The given niRank is null.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.application.resource.NIRank
     */
    public double getTotalStorageGB(NIRank niRank) 
        throws NIParameterInvalidCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIRank niRank)");
        if (niRank == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIRank is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(niRank, 
                                                 "Null Parameter"); 
        }
        NIConfigurationAdvisorRank
            caRank = new NIConfigurationAdvisorRank(this);
        StringBuffer buffer = new StringBuffer();
        // The rank's ID must be a non-null NIRankID, because it is cast and printed before the
        // helper is called.
        buffer.append(" RankID: " +
                      ((NIRankID)niRank.getID()).toString());
        logger.debug_general(buffer.toString());
        double response = caRank.getTotalStorageGB(niRank);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIRank niRank) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", 
                    "getTotalStorageGB(NIRank niRank)");
        return response;
    }
	

    /**
     * This method determines the amount of storage of the ESS Storage Facility.
     * <p>
     *
     * @param facilityID    The StorageFacility ID for which to get total storage from.
     * @return double The total storage capacity of the Storage Facility
     * @throws NIParameterInvalidCAException This is thrown if the given NIStorageFacilityID object is null.
     * @throws NIUnavailableServerException This is thrown if server is not available.
     * @throws NIServerException This is thrown if exception on server occurred.
     * @throws NIUnsupportedException This is thrown if operation is not currently supported
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see #getTotalRawStorageGB
     * @see #getTotalStorageGB
     * @see com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID
     */
    public double getTotalStorageGB(NIStorageFacilityID facilityID) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", 
                     "getTotalStorageGB(NIStorageFacilityID facility)");

        if (facilityID == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIStorageFacilityID is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(facilityID, 
                                                    "Null Parameter"); 
        }
        // Unlike the storage image overload, this one sums at the storage facility level through
        // NIConfigurationAdvisorStorageFacility.
        NIConfigurationAdvisorStorageFacility
            storageFacility = new NIConfigurationAdvisorStorageFacility(this);

        StringBuffer buffer = new StringBuffer();
        buffer.append(" StorageFacilityID: " + 
                      facilityID.toString());
        logger.debug_general(buffer.toString());
        double response = 
            storageFacility.getTotalStorageGB(facilityID);

        StringBuffer bufferb = new StringBuffer();
        bufferb.append("getTotalStorageGB(NIStorageFacilityID facility) return value: " + 
                       response);
        logger.debug_general(bufferb.toString());
        logger.exit("NIConfigurationAdvisor", "getTotalStorageGB(NIStorageFacilityID facility)");
        return response;
    }

    /**
     * Create a volumeAddress table for the given LSS. 
     * The table is organized as an array of (int) 256 elements where 
     * index is the volume address in binary and the value is also 
     * the volume address. 
     * That is table[3] = 3 and table[255] = 255. 
     * Unallocated volumes are given the value of -1.
     * 
     * @param nilssid NILSSID
     * @return int[] Returns an array of 256 ints that represent all volume addresses allocated 
     * in the given LSS.
     * @throws NIUnavailableServerException This is thrown if server is not available
     * @throws NIServerException This is thrown if exception on server occurred
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the volume query failed.
     * @throws NIUnknownCAException This is thrown if a NullPointerException occurred during the volume query.
     *
     */
    protected int[] getVolAddrTable(NILSSID nilssid) 
        throws NIUnavailableServerException, 
               NIServerException, 
               NIUnsupportedException, 
               NIUnauthorizedServerException,
               NIQueryFailureCAException, 
               NIUnknownCAException 
    {
        // Builds a 256-slot lookup for one LSS. Each slot holds its own index when a volume with
        // that number exists, and -1 otherwise. For example, volumes numbered 3 and 255 give
        // table[3] = 3 and table[255] = 255, with every other slot left at -1.
        int volumeAddressTable[];
        NIConfigQueryResult tmpResult = null;
        List volumeList = null;
        volumeAddressTable = new int[256];
        // Every slot starts at -1 so that addresses with no volume read as unallocated. An empty
        // volume list therefore returns an all -1 table.
        Arrays.fill(volumeAddressTable, -1);
        // Only a NullPointerException from the query is turned into NIUnknownCAException. The
        // server exceptions this method declares pass through from getVolumes unchanged.
        try {
            tmpResult = logicalService.getVolumes(nilssid);
        } catch (NullPointerException npe) {          
            throw new NIUnknownCAException(npe.toString()); 
        }     
        // A non-zero result code and a null resource list both count as a failed query, and no
        // partial table is returned. A zero code with an empty list counts as success.
        if ( ( tmpResult.getCode() == 0 ) 
             &&
             ( tmpResult.getResourceList() != null ) 
            ) {
            volumeList = tmpResult.getResourceList();
        }
        else {
            throw new NIQueryFailureCAException("Query Failure");   
        }

        Arrays.fill(volumeAddressTable, -1);
        int volListSize = 0;
        // volumeList cannot be null here, because the check above throws in that case.
        if (volumeList != null) {
            volListSize = volumeList.size();
        }
        for (int i = 0; i < volListSize; i++) {
            NIVolumeID volID;
            // Every element of the resource list must be an NIVolume whose ID is an NIVolumeID.
            // Any other type fails with ClassCastException.
            volID = (NIVolumeID)
                ((NIVolume)volumeList.get(i)).getID();
            // number needed in int for easy indexing 0-255
            int volNumber = volID.getVolNumber();
            // The volume number is used directly as the index, so it must lie in 0 to 255. A value
            // outside that range raises ArrayIndexOutOfBoundsException. A number that appears
            // twice writes the same value again and changes nothing.
            volumeAddressTable[volNumber] = volNumber;
        } 
        return volumeAddressTable;
    }

    /**
     * Returns the volume addresses for the given LSSs and extent pool. 
     * 
     * @param nilss NILSS[]
     * @param nie NIExtentPool
     * @return int[] Returns the volume addresses for the given LSSs and extent pool.
     * @throws NIUnavailableServerException This is thrown if server is not available
     * @throws NIServerException This is thrown if exception on server occurred
     * @throws NIUnsupportedException This is thrown if operation is not currently supported.
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @throws NIParameterInvalidCAException This is thrown if a parameter is not valid.
     *
     */
    public int[] getVolumeAddresses(NILSS[] nilss, NIExtentPool nie) 
        throws NIUnavailableServerException,
               NIServerException,
               NIUnsupportedException,
               NIUnauthorizedServerException,
               NIQueryFailureCAException,
               NIUnknownCAException, 
                      NIParameterInvalidCAException {
        logger.enter("NIConfigurationAdvisor", "getVolumeAddresses()");
        NIConfigurationAdvisorZSeriesVolumes caZSeriesVolumes = 
            new NIConfigurationAdvisorZSeriesVolumes(this);  
        StringBuffer buffer = new StringBuffer();
        // Neither argument is checked here. A null extent pool only leaves the pool ID out of the
        // debug line, and both values, null or not, are handed to the zSeries volumes helper.
        if (nie != null) {
            buffer.append(" ExtentPoolID: " + 
                          ((NIExtentPoolID)nie.getID()).toString());
        }
        logger.debug_general(buffer.toString());
        // No NIParameterInvalidCAException is raised in this method itself. Any such exception the
        // caller sees comes out of the helper call.
        int[] volAddrs =
            caZSeriesVolumes.getVolumeAddresses(nilss, nie);
        logger.exit("NIConfigurationAdvisor", "getVolumeAddresses()");
        return volAddrs;
    }


    /**
     * This method returns all volume groups that the specified volume ID belongs to. 
     * <p>
     *
     * @param volID The Volume ID for which to get volume group information from.
     * @return List Volume groups associated with the specified volume ID.
     * @throws NIParameterInvalidCAException This is thrown if the given NIVolumeID object is null.
     * @throws NIUnavailableServerException This is thrown if server not available
     * @throws NIServerException This is thrown if exception on server occurred.
     * @throws NIUnsupportedException This is thrown if operation is not currently supported
     * @throws NIUnauthorizedServerException This is thrown if user not authorized to perform this operation
     * @throws NIQueryFailureCAException This is thrown if the query failed.
     * @throws NIUnknownCAException This is thrown if an unknown error occurred.
     * @see com.ibm.storage.ess.ni.application.resource.NIVolume
     * @see com.ibm.storage.ess.ni.identifiers.NIVolumeID
    */
    public List getVolumeGroups(NIVolumeID volID) 
        throws NIUnavailableServerException, NIServerException, 
               NIUnsupportedException, NIUnauthorizedServerException, 
               NIParameterInvalidCAException, NIQueryFailureCAException, 
               NIUnknownCAException {

        logger.enter("NIConfigurationAdvisor", "getVolumeGroups()");
        if (volID == null) {
            StringBuffer buffer = new StringBuffer(); 
            buffer.append("NIVolumeID is null.  " + 
                          "Throwing invalid parameter exception.");
            logger.debug_general(buffer.toString());
            throw new NIParameterInvalidCAException(volID, 
                                                    "Null Parameter"); 
        }
        // The volume group lookup goes through the open system volumes helper, which is separate
        // from the zSeries helper used for volume addresses.
        NIConfigurationAdvisorOpenSystemVolumes caVolume = 
            new NIConfigurationAdvisorOpenSystemVolumes(this);
        StringBuffer buffer = new StringBuffer();
        buffer.append(" Volume: " + volID.toString());
        logger.debug_general(buffer.toString());
        List response = 
            caVolume.getVolumeGroups(volID);
        logger.exit("NIConfigurationAdvisor", "getVolumeGroups()");
        return response;
    }

    /**
     * This method returns the volume group type for hosts of the given
     * NIHostType.
     *
     * @param targetHostType host info of the hosts
     * @return NIVolumeGroupType the volume group type for the host type
     * @throws NIParameterInvalidCAException if a parameter is invalid
     */

    public NIVolumeGroupType
        getVolumeGroupType(NIHostType targetHostType)
        throws NIParameterInvalidCAException
    {
        // Entry is logged before validation, so a rejected null parameter logs enter with no
        // matching exit. The other checked methods below behave the same way.
        logger.enter("NIConfigurationAdvisor", "getVolumeGroupType()");
        if(targetHostType == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIHostType is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetHostType, "Null Parameter");
        }

        // A new helper is built on every call and given this advisor, so no helper state carries
        // over between requests.
        NIVolumeGroupType rc = new NIConfigurationAdvisorVolumeGroups(this).getVolumeGroupType(targetHostType);

        logger.exit("NIConfigurationAdvisor", "getVolumeGroupType()");
        return rc;
    }

    /**
     * This method fetches all volumes in a volume group.
     *
     * @param targetVolumeGroupID ID of the volume group
     * @return List A list of the NIVolume within the volume group
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getVolumes(NIVolumeGroupID targetVolumeGroupID)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID)");
        if(targetVolumeGroupID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolumeGroupID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetVolumeGroupID, "Null Parameter");
        }

        NIConfigurationAdvisorVolumeGroups cavg = new NIConfigurationAdvisorVolumeGroups(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" VolumeGroupID: ").append(targetVolumeGroupID.toString());

        logger.debug_general(buf.toString());
        List rc = cavg.getVolumes(targetVolumeGroupID);

        logger.exit("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID)");
        return rc;
    }

    /**
     * This method fetches volumes in a volume group which have the 
     * specified DeviceType.
     *
     * @param targetVolumeGroupID ID of the volume group
     * @param targetDeviceType only volumes of this specific DeviceType are returned
     * @return List A list of the NIVolume within the volume group
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getVolumes(NIVolumeGroupID targetVolumeGroupID,
                           NIDeviceType targetDeviceType)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID, NIDeviceType)");
        if(targetVolumeGroupID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolumeGroupID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetVolumeGroupID, "Null Parameter");
        }

        NIConfigurationAdvisorVolumeGroups cavg = new NIConfigurationAdvisorVolumeGroups(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" VolumeGroupID: ").append(targetVolumeGroupID.toString());

        logger.debug_general(buf.toString());
        // Only the volume group ID is checked for null; targetDeviceType is passed on as given.
        List rc = cavg.getVolumes(targetVolumeGroupID, targetDeviceType);

        logger.exit("NIConfigurationAdvisor", "getVolumes(NIVolumeGroupID, NIDeviceType)");
        return rc;
    }

    /**
     * Function: getConfigurableArraySites
     * This method returns a collection of NIArraySites that can be configured.
     *
     * @param arraySiteArray the list of array sites which will be checked for their status
     * @param fruStatusArray not used
     * @return List of NIArraySite s which can be configured
     */
    protected List getConfigurableArraySites(NIArraySite[] arraySiteArray, NIStorageDeviceFRU[] fruStatusArray)
    {
        // The FRU array is not examined here; only the array site status is checked.
        Vector configurableArraySites = new Vector();

        // The array and each of its elements must be non-null. An empty array yields an empty
        // list, and a new Vector is returned on every call.
        for(NIArraySite arraySiteID : arraySiteArray)
        {
            // Only array sites with status 1 are configurable
            if(arraySiteID.getArraySiteStatus() == 1)
            {
                configurableArraySites.add(arraySiteID);
            }
        }


        StringBuffer msg = new StringBuffer();
        int csas = configurableArraySites.size();
        msg.append("getConfigurableSites() return value: ").append(csas).append(" sites");
        logger.debug_general(msg.toString());
        return configurableArraySites;
    }

    /**
     * Function: getConfigurableArraySiteIDs
     * This method returns a collection of NIArraySiteIDs that can be configured.
     *
     * @param arraySiteArray the list of array sites which will be checked for their status
     * @param fruStatusArray not used
     * @return List of NIArraySiteIDs which can be configured
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected List getConfigurableArraySiteIDs(NIArraySite[] arraySiteArray, NIStorageDeviceFRU[] fruStatusArray)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        // The FRU array is not examined here; only the array site status is checked.

        Vector configurableSiteIDs = new Vector();

        // The rule is the same as in getConfigurableArraySites, but each kept site's ID must be an
        // NIArraySiteID because of the cast.
        for(NIArraySite arraySite : arraySiteArray)
        {
            // Only array sites with status 1 are configurable
            if(arraySite.getArraySiteStatus() == 1)
            {
                // Add the ID of the site to the configurable list
                configurableSiteIDs.add((NIArraySiteID) arraySite.getID());
            }
        }

        StringBuffer msg = new StringBuffer();
        int css = configurableSiteIDs.size();
        msg.append("getConfigurableSiteIDs() return value: ").append(css).append(" sites");
        logger.debug_general(msg.toString());
        return configurableSiteIDs;
    }

    /**
     * This is the decimal form. Example: padding(42, 5) gives "00042".
     */
    protected String padding(int value, int width)
    {
        return padding(value, width, true);
    }

    /**
     * Function: padding
     *
     * @param value
     * @param width minimum width, filled with leading zeroes
     * @param decimal flag for either decimal or hex on integer
     * @return string representation of value including leading zeroes
     */
    protected String padding(int value, int width, boolean decimal)
    {
        String rc = "";

        // Hex digits are upper-cased. A negative value in hex is its 32-bit two's complement, e.g.
        // -1 gives "FFFFFFFF".
        String valueString = decimal ? Integer.toString(value) : Integer.toHexString(value).toUpperCase();

        // One zero is added per missing character. When the value already has width characters or
        // more, nothing is added and nothing is cut, e.g. padding(123456, 3) gives "123456". In
        // hex, padding(255, 4, false) gives "00FF".
        for(int i=0; i < width - valueString.length(); i++)
        {
            if(i==0)
            {
                rc="0";
            }
            else
            {
                rc = new StringBuffer().append(rc).append("0").toString();
            }
        }

        rc = new StringBuffer().append(rc).append(valueString).toString();
        return rc;
    }

    /**
     * This method sets the CKDVolumeType. The NIVolume object will
     * be modified (after validation) to the correct CKDVolumeType and
     * the resulting NIVolume object is returned.
     *
     * @param volume
     * @param ckdVolumeType
     * @return NIVolume updated volume
     * @throws NIParameterInvalidCAException when parameters are incorrect
     */
    public NIVolume setCKDVolumeType(NIVolume volume, NICKDVolumeType ckdVolumeType)
        throws NIParameterInvalidCAException
    {
        logger.enter("NIConfigurationAdvisor", "setCKDVolumeType()");
        if(volume == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolume is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(volume, "Null Parameter");
        }

        if(ckdVolumeType == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NICKDVolumeType is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(ckdVolumeType, "Null Parameter");
        }

        NIConfigurationAdvisorZSeriesVolumes cazv = new NIConfigurationAdvisorZSeriesVolumes(this);

        StringBuffer buf = new StringBuffer();
        // The volume's ID is cast to NIVolumeID and printed before delegating, so the volume must
        // carry a non-null NIVolumeID.
        buf.append(" VolumeID: ").append(((NIVolumeID)volume.getID()).toString());
        buf.append(" CKDVolumeType: ").append(ckdVolumeType.toString());

        logger.debug_general(buf.toString());
        NIVolume rc = cazv.setCKDVolumeType(volume, ckdVolumeType);

        logger.exit("NIConfigurationAdvisor", "setCKDVolumeType()");
        return rc;
    }

    /**
     * Validate the SSID for the given storage facility.
     *
     * @param storageFacilityID
     * @param ssid
     * @return true if ssid is valid, false if not
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public boolean validateSsid(NIStorageFacilityID storageFacilityID,
                                int ssid)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "validateSsid()");
        if(storageFacilityID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIStorageFacilityID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(storageFacilityID, "Null Parameter");
        }

        NIConfigurationAdvisorZSeriesLCUs cazl = new NIConfigurationAdvisorZSeriesLCUs(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" StorageFacilityID: ").append(storageFacilityID.toString());
        buf.append(" SSID: ").append(ssid);

        logger.debug_general(buf.toString());
        // The ssid value is not range-checked here; only the facility ID is checked for null.
        boolean rc = cazl.validateSsid(storageFacilityID, ssid);

        logger.exit("NIConfigurationAdvisor", "validateSsid()");
        return rc;
    }

    /**
     * This method queries for, and returns, NIRankClientData.
     * The array provided contains ranks that the user is interested in.
     *
     * @param targetESSID
     * @param ranksToCollect
     * @return List of NIRankClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getRankClientData(NIESSID targetESSID,
                                  NIRank[] ranksToCollect)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getRankClientData()");
        if(targetESSID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetESSID, "Null Parameter");
        }

        // Only null is rejected; an empty array is passed on to the helper.
        if(ranksToCollect == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIRank[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(ranksToCollect, "Null Parameter");
        }

        NIConfigurationAdvisorRank carc = new NIConfigurationAdvisorRank(this);

        List rc = carc.getRankClientData(targetESSID, ranksToCollect);

        logger.exit("NIConfigurationAdvisor", "getRankClientData()");
        return rc;
    }

    /**
     * This method queries for, and returns, NIExtentPoolClientData.
     * The array provided contains extent pools that the user is interested in.
     * Size data is collected as well.
     *
     * @param targetESSID
     * @param poolsToCollect
     * @return List of NIExtentPoolClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getExtentPoolClientData(NIESSID targetESSID,
                                        NIExtentPool[] poolsToCollect)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Size data is collected by default.
        return getExtentPoolClientData(targetESSID, poolsToCollect, true);
    }

    /**
     * This method queries for, and returns, NIExtentPoolClientData.
     * The array provided contains extent pools that the user is interested in.
     *
     * @param targetESSID
     * @param poolsToCollect
     * @param collectSizeData
     * @return List of NIExtentPoolClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getExtentPoolClientData(NIESSID targetESSID,
                                        NIExtentPool[] poolsToCollect,
                                        boolean collectSizeData)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getExtentPoolClientData()");
        if(targetESSID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetESSID, "Null Parameter");
        }

        // Only null is rejected; an empty array is passed on to the helper.
        if(poolsToCollect == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIExtentPool[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(poolsToCollect, "Null Parameter");
        }

        NIConfigurationAdvisorExtentPool caep = new NIConfigurationAdvisorExtentPool(this);

        List rc = caep.getExtentPoolClientData(targetESSID, poolsToCollect, collectSizeData);

        logger.exit("NIConfigurationAdvisor", "getExtentPoolClientData()");
        return rc;
    }

    /**
     * This method queries for, and returns, NIVolumeClientData for a
     * specific collection of volumes.
     *
     * @param targetESSID
     * @param volumesToCollect
     * @return List of NIVolumeClientData objects
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getVolumeClientData(NIESSID targetESSID,
                                    NIVolume[] volumesToCollect)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumeClientData()");
        if(targetESSID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIESSID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(targetESSID, "Null Parameter");
        }

        if(volumesToCollect == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("NIVolume[] is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(volumesToCollect, "Null Parameter");
        }

        NIConfigurationAdvisorOpenSystemVolumes caosv = new NIConfigurationAdvisorOpenSystemVolumes(this);

        // This entry point always passes false as the third argument.
        List rc = caosv.getVolumeClientData(targetESSID, volumesToCollect, false);

        logger.exit("NIConfigurationAdvisor", "getVolumeClientData()");
        return rc;
    }

    /**
     * This method generates a pre-filled futureVolumeGroup for a modify
     * operation on an existing volume group.
     *
     * @param futureVolumeGroup
     * @param volumeGroupID
     * @return NIVolumeGroup the new volume group
     * @throws NIParameterInvalidCAException
     */
    public NIVolumeGroup getVolumeGroupForModify(NIVolumeGroup futureVolumeGroup,
                                                 NIVolumeGroupID volumeGroupID)
        throws NIParameterInvalidCAException
    {
        logger.enter("NIConfigurationAdvisor", "getVolumeGroupForModify()");
        if(futureVolumeGroup == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("futureVolumeGroup is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(futureVolumeGroup, "Null Parameter");
        }

        if(volumeGroupID == null)
        {
            StringBuffer msg = new StringBuffer();
            msg.append("volumeGroupID is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(volumeGroupID, "Null Parameter");
        }

        NIConfigurationAdvisorVolumeGroups cavg = new NIConfigurationAdvisorVolumeGroups(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" VolumeGroupID: ").append(volumeGroupID.toString());

        logger.debug_general(buf.toString());
        NIVolumeGroup rc = cavg.getVolumeGroupForModify(futureVolumeGroup, volumeGroupID);

        logger.exit("NIConfigurationAdvisor", "getVolumeGroupForModify()");
        return rc;
    }

    /**
     * createDAPairTableForSites:
     * Sorts a list of array sites into individual Vectors in a
     * Hashtable, according their Device Adapter pairs.  Array
     * sites are sorted in each of these Vector s by their 
     * ascending array site number.
     *
     * @param configurableSiteArrayIDs array sites to distribute
     * @param NumberDAPairs number of DA pairs
     * @return a table, indexed by DA pair (zero-based)
     */
    protected Hashtable createDAPairTableForSites(NIArraySite[] configurableSiteArrayIDs,
                                                  int NumberDAPairs)
    {
        // Capacity 2 is only a starting size; the table grows to hold one entry per DA pair.
        Hashtable table = new Hashtable(2);
        Vector sitesPerDAPair = null;

        // Construct a vector in the hash table for each DA pair (starting at 0)
        for(int i = 0; i < NumberDAPairs; ++i)
        {
            // Every pair from 0 to NumberDAPairs - 1 gets a vector, even an empty one. Callers and
            // the loops below can therefore fetch any key in that range without a null check. A
            // NumberDAPairs of 0 or less yields an empty table and drops every site.
            sitesPerDAPair = new Vector();
            table.put(new Integer(i), sitesPerDAPair);
        }

        // Now walk the array, finding the DA pair of each site.
        // Add the site to the vector for that DA pair.
        for(int i = 0; i < configurableSiteArrayIDs.length; ++i)
        {
            NIArraySite siteID = configurableSiteArrayIDs[i];
            // Null entries in the input array are skipped.
            if(siteID != null)
            {
                // Sites whose pair number is NumberDAPairs or higher are left out. Only pairs
                // 0..NumberDAPairs-1 have a vector to receive a site.
                int DAPair = siteID.getDeviceAdapterPair();
                // Add the site to the right Vector
                if(DAPair < NumberDAPairs)
                { // Only add if the index is applicable
                    ((Vector) table.get(new Integer(DAPair))).add(siteID);
                }
            }
        }

        // Now, sort each of the Vectors into ascending order.
        for(int i = 0; i < NumberDAPairs; ++i)
        {
            // Collections.sort is stable, so sites with equal array site numbers keep their input
            // order. Every site must carry an NIArraySiteID, because the comparator casts getID().
            Collections.sort((Vector) table.get(new Integer(i)),
                             new Comparator() {
                                 public int compare(Object o1, Object o2)
                                 {
                                     int rtn = 0;
                                     NIArraySite siteID1 = (NIArraySite) o1;
                                     NIArraySite siteID2 = (NIArraySite) o2;
                                     // This subtraction orders correctly only while the difference
                                     // of two site numbers fits in an int.
                                     rtn = ((NIArraySiteID)(siteID1.getID())).getArraySiteNumber() - ((NIArraySiteID)(siteID2.getID())).getArraySiteNumber();
                                     return rtn;
                                 }
                             });
        }

        // Log the number of array sites found for each DA pair
        for(int i = 0; i < NumberDAPairs; ++i)
        {
            Vector VectorOfArraySites = (Vector) table.get(new Integer(i));

            StringBuffer msg = new StringBuffer();
            msg.append("createDAPairTableForSites: DA pair ").append(i).append(" contains ").append(VectorOfArraySites.size()).append(" sites");
            logger.debug_general(msg.toString());
        }
        // Return the sorted Hashtable of DA Pairs and their respective sites
        return table;
    }

    /**
     * Returns the DDM packs supported for the given machine type and model.
     *
     * @param frame_machineType machine type
     * @param frame_modelNumber model number
     * @return List of supported DDM packs
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    public List getSupportedDDMPack(String frame_machineType,
                                    String frame_modelNumber)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        logger.enter("NIConfigurationAdvisor", "getSupportedDDMPack()");

        if(frame_machineType == null) {
            StringBuffer msg = new StringBuffer();
            msg.append("machineType is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(frame_machineType, "Null Parameter");
        }
	    
        if(frame_modelNumber == null) {
            StringBuffer msg = new StringBuffer();
            msg.append("modelNumber is null.  Throwing invalid parameter exception.");
            logger.debug_general(msg.toString());
            throw new NIParameterInvalidCAException(frame_modelNumber, "Null Parameter");
        }
	    
        NIConfigurationAdvisorStorageFacility caEssService = new NIConfigurationAdvisorStorageFacility(this);

        StringBuffer buf = new StringBuffer();
        buf.append(" MachineType: ").append(frame_machineType);
        buf.append(" ModelNumber: ").append(frame_modelNumber);

        logger.debug_general(buf.toString());

        List ddmPack = caEssService.getSupportedDDMPack(frame_machineType, frame_modelNumber);

        logger.exit("NIConfigurationAdvisor", "getSupportedDDMPack()");

        return ddmPack;
    }

    /**
     * getNextAvailableSSID
     * @param storageFacilityID in which to find the SSIDs
     * @param numberOfSSIDs number of SSIDs desired
     * @param desiredSSID is the user's specified desired SSID; if the variable contains
     * -1, the parameter is ignored.  Otherwise, the search for free SSIDs starts at desiredSSID.
     * @return an array of numberOfSSIDs entries; entries for which no free SSID was found are -1
     * @throws NIUnavailableServerException
     * @throws NIServerException
     * @throws NIUnsupportedException
     * @throws NIUnauthorizedServerException
     * @throws NIParameterInvalidCAException
     * @throws NIQueryFailureCAException
     * @throws NIUnknownCAException
     */
    protected int[] getNextAvailableSSID(NIStorageFacilityID storageFacilityID, int numberOfSSIDs, int desiredSSID)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        // Each SSID is also an index into this table, so every existing SSID must lie in 0..65535.
        // -1 marks a free value; any other entry marks that SSID as used.
        int[] usedSSIDs = new int[65536];           //one entry per possible SSID value
        // This value is overwritten by the first sorted LSS whenever at least one LSS exists. When
        // no LSS exists, the method returns before any search, so this initial value is never
        // searched from.
        int highOfLow = 65536;                      //start high side at max value
        int lowOfHigh = -1;
        // There is one slot per requested SSID. A slot still at -1 after both passes means no free
        // SSID was found for it. A negative numberOfSSIDs makes this allocation throw
        // NegativeArraySizeException.
        int[] returnSSID = new int[numberOfSSIDs];

        //initialize return values
        Arrays.fill(returnSSID, -1);
        List lssList = getExistingLSSs(storageFacilityID);
        // A null result from getExistingLSSs is treated the same as an empty list.
        Vector lssVector = lssList == null ? new Vector() : new Vector(lssList);
        int countForAllLSSs = lssVector.size();
        // With no LSSs, no value is treated as used, and consecutive values are returned without
        // consulting the table. Example: three requested with desiredSSID -1 gives {1, 2, 3}; with
        // desiredSSID 20 it gives {20, 21, 22}.
        if(countForAllLSSs == 0)
        {
            int startValue = (desiredSSID == -1) ? 1 : desiredSSID;
            for(int j = 0; j < numberOfSSIDs; j++)
            {
                returnSSID[j] = startValue++;
            }
            return returnSSID;
        }

        //initialize usedSSIDs
        Arrays.fill(usedSSIDs, -1);

        // Sort the list of LSSs, ascending
        Collections.sort(lssVector, new Comparator() {
            // The sort exists so that the first LSS holds the lowest SSID, which sets highOfLow.
            // The marking loop does not depend on order. Subtraction is a valid ordering here
            // because two values in 0..65535 cannot overflow an int.
            public int compare(Object o1, Object o2)
            {
                int rtn = 0;
                NILSS lss1 = (NILSS)o1;
                NILSS lss2 = (NILSS)o2;
                rtn = ((NILSSID)(lss1.getID())).getSSID() - ((NILSSID)(lss2.getID())).getSSID();
                return rtn;
            }
        });

        //populate usedSSIDs with used SSIDs
        for(int m = 0; m < countForAllLSSs; m++)
        {
            NILSSID ssid = (NILSSID) ((NILSS)lssVector.get(m)).getID();
            int currentSSID = ssid.getSSID();
            // Because of the ascending sort, m == 0 is the lowest existing SSID. The search starts
            // just above it unless a desired SSID was given. Example: existing SSIDs 5 and 7 with
            // desiredSSID -1 give highOfLow 6.
            if(m==0)
            {
                // The search starts just above the lowest used SSID, or at the desired SSID
                highOfLow = (desiredSSID == -1) ? currentSSID + 1 : desiredSSID;
            }
            // Mark the SSID as used
            if(usedSSIDs[currentSSID] == -1)
            {
                // When several LSSs report the same SSID, the slot is simply marked once.
                usedSSIDs[currentSSID] = currentSSID;
            }
        }
        // This counts filled slots in returnSSID. Both passes stop adding once it reaches
        // numberOfSSIDs.
        int currentCount = 0;

        // Now, find the requisite number of SSIDs
        // First part of the search: from highOfLow up to 65279
        if(highOfLow < 65279)
        {
            // The upper pass scans from highOfLow through 65279 inclusive. It is skipped entirely
            // when highOfLow is 65279 or more. Example: used SSIDs 5 and 7, highOfLow 6, three
            // wanted: 6 is free, 7 is skipped, then 8 and 9 are taken, giving {6, 8, 9}.
            for(int m=highOfLow; m < 65280; m++) {
                if(currentCount < numberOfSSIDs) {
                    if(usedSSIDs[m] == -1) {
                        returnSSID[currentCount] = m;
                        currentCount++;
                    }
                }
            }
        }

        // This is the wrap-around pass. Values from 1 up to highOfLow - 1 are tried only if the
        // upper pass fell short, so they always follow the upper values in the result. Used SSIDs
        // below highOfLow, including the lowest one, are skipped through the table.
        if(currentCount < numberOfSSIDs) {

            // Second part of the search: from 1 up to highOfLow
            for(int m=1; m < highOfLow; m++) {
                if(currentCount < numberOfSSIDs) {
                    if(usedSSIDs[m] == -1) {
                        returnSSID[currentCount] = m;
                        currentCount++;
                    }
                }
            }
        }

        // Any trailing slots the two passes could not fill are still -1.
        return returnSSID;
    }

    /**
     * Returns a List of existing LSSs (logical subsystems).  Callers can
     * extract NILSS information from the List as appropriate.
     *
     * @param storageFacilityID ess ID
     * @return Dynamic list of NILSS objects
     * @throws NIQueryFailureCAException when a query to an NIS or ESS failed
     */
    protected List getExistingLSSs(NIStorageFacilityID storageFacilityID)
        throws NIUnavailableServerException, NIServerException,
        NIUnsupportedException, NIUnauthorizedServerException,
        NIParameterInvalidCAException, NIQueryFailureCAException,
        NIUnknownCAException
    {
        NIConfigQueryResult result = null;

        try {
            // A NullPointerException from this query, for instance while domainService is still
            // null, is rethrown as NIUnknownCAException carrying its text.
            result = domainService.getESSs(storageFacilityID);
        } catch (NullPointerException e) {
            StringBuffer msg = new StringBuffer();
            msg.append(e.toString());
            logger.debug_general(msg.toString());
            throw new NIUnknownCAException(msg.toString());
        }
        List essList = null;
        // A code of 0 with a null resource list is not an error. In that case essList stays null,
        // no ESS is visited, and null is returned.
        if((result.getCode() == 0) && (result.getResourceList() != null))
        {
            essList = result.getResourceList();
        }
        else if(result.getCode() != 0)
        {
            // Any non-zero code aborts the whole lookup, and the code is included in the exception
            // message.
            StringBuffer msg = new StringBuffer();
            msg.append("Query Failure getESSs ").append(result.getCode());
            logger.debug_general(msg.toString());
            throw new NIQueryFailureCAException(msg.toString());
        }

        List lssList = null;
        int eCount = 0;
        if(essList != null)
        {
            eCount = essList.size();
        }
        for(int i = 0; i < eCount; ++i)
        {
            NIESS ess = (NIESS) essList.get(i);
            NIConfigQueryResult lssResult = null;
            try {
                // The same NullPointerException mapping as for the ESS query applies here,
                // covering logicalService.
                lssResult = logicalService.getLogicalSubsystems((NIESSID) ess.getID());
            } catch (NullPointerException e) {
                StringBuffer msg = new StringBuffer();
                msg.append(e.toString());
                logger.debug_general(msg.toString());
                throw new NIUnknownCAException(msg.toString());
            }
            if((lssResult.getCode() == 0) && (lssResult.getResourceList() != null))
            {
                lssList = lssResult.getResourceList();
            }
            else if(lssResult.getCode() != 0)
            {
                // A non-zero code from any ESS ends the whole lookup, even if earlier ESSs
                // answered. The code goes to the log but not into the exception message.
                StringBuffer msg = new StringBuffer();
                msg.append("Query Failure getLogicalSubsystems ").append(lssResult.getCode());
                logger.debug_general(msg.toString());
                throw new NIQueryFailureCAException("Query Failure");
            }
        }

        // The result is null when no ESS was found or no query returned a list, so callers must
        // handle null.
        return lssList;
    }

    /**
     * convertDDMCapacityMBtoGB
     * 
     * @param capacity_MB
     *          size of a DDM pack in MB
     * @return
     *          size in GB of the known DDM size (300000, 146000, 73000,
     *          500000 or 450000 MB) within 20000 MB of capacity_MB, or 0
     */
    public int convertDDMCapacityMBtoGB( int capacity_MB)
    {
        // The five windows, such as 280001..319999 MB around 300000, do not overlap, so the order
        // of the tests does not change the result. The comparisons are strict: a capacity exactly
        // 20000 MB from a known size, such as 320000, matches none of them and returns 0.
        int rc = 0;

        if(Math.abs(capacity_MB - 300000) < 20000)
        {
            // The constant is cast to int before dividing, so the result is an integer quotient
            // with any remainder dropped. The known size is converted, not the input: 292000 MB
            // yields 300000 / MB_IN_ONE_GB_DEC.
            rc = 300000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 146000) < 20000)
        {
            rc = 146000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 73000) < 20000)
        {
            rc = 73000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 500000) < 20000)
        {
            rc = 500000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }
        else
        if(Math.abs(capacity_MB - 450000) < 20000)
        {
            rc = 450000 / (int) NIConfigurationConstants.MB_IN_ONE_GB_DEC;
        }

        return rc;
    }

    protected int convertDDMRPM(int rpm) {
        int ddmRPM = 0;

        // The two bands do not overlap: 13501 to 16499 maps to 15000, and 8501 to 11499 maps to
        // 10000. Any other speed returns 0. For example, 14800 becomes 15000.
        if (Math.abs(rpm - 15000) < 1500) {
            ddmRPM = 15000;
        }
        if (Math.abs(rpm - 10000) < 1500) {
            ddmRPM = 10000;
        }

        return ddmRPM;
    }
    
    protected int convertDDMCapacityConstant(int capacity) {
        int ddmCapacity = 0;

        // Each band is strictly within 20000 of its nominal value, and the bands do not overlap.
        // For example, 140000 becomes 146000, while 100000 falls between bands and returns 0.
        if (Math.abs(capacity - 300000) < 20000) {
            ddmCapacity = 300000;
        } else if (Math.abs(capacity - 146000) < 20000) {
            ddmCapacity = 146000;
        } else if (Math.abs(capacity - 73000) < 20000) {
            ddmCapacity = 73000;
        }

        return ddmCapacity;
    }

    // Utility methods
    protected NIArraySite[] getImageArraySites(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException {
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIArraySite[] siteArray = null;
        
        try
        {
        	result = logicalService.getArraySites(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        // A zero code with a null resource list is not an error and yields an empty array. A
        // nonzero code always throws, even if a list is present.
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0){
        	StringBuffer strBuf = new StringBuffer(); 
            strBuf.append("Query Failure getArraySites " + result.getCode());
			logger.debug_general(strBuf.toString());
            throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            // Every element of the list must be an NIArraySite, or toArray throws
            // ArrayStoreException.
            siteArray = (NIArraySite[])resourceList.toArray(new NIArraySite[0]);
        }
        else 
          siteArray = new NIArraySite[0];
        
        return siteArray;
    }

    protected NIStorageDeviceFRU[] getImageDDMs(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException {
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIStorageDeviceFRU[] ddmArray = null;
        
        try{
        	result = physicalService.getStorageDeviceFRUs(essid);
        }
        catch (NullPointerException e)
        {
        	throw new NIUnknownCAException(e.toString());
        }
        // Unlike the other query helpers, this one logs nothing, and its failure message carries
        // no result code.
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0){
            throw new NIQueryFailureCAException("Query Failure");
        }
        
        if(resourceList != null){
            ddmArray = (NIStorageDeviceFRU[])resourceList.toArray(new NIStorageDeviceFRU[0]);
        }
        else 
          ddmArray = new NIStorageDeviceFRU[0];
          
        return ddmArray;
    }

    protected NIArray[] getImageArrays(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException{
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIArray[] array = null;
        
        try
        {
        	result = logicalService.getArrays(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0){
        	StringBuffer strBuf = new StringBuffer(); 
            strBuf.append("Query Failure getArrays " + result.getCode());
			logger.debug_general(strBuf.toString());
			
            throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            array = (NIArray[])resourceList.toArray(new NIArray[0]);
        }
        else 
          array = new NIArray[0];
        
        return array;
    }

    protected NIRank[] getImageRanks(NIESSID essid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException{
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIRank[] rankArray = null;
        
        try
        {
        	result = logicalService.getRanks(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        if((result.getCode() == 0) && (result.getResourceList() != null))
        {
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append("Query Failure getRanks " + result.getCode());
			logger.debug_general(strBuf.toString());
			
			throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            rankArray = (NIRank[])resourceList.toArray(new NIRank[0]);
        }
        else 
          rankArray = new NIRank[0];
        
        return rankArray;
    }

    protected NIExtentPool[] getImageExtentPools(NIESSID essid) 
    throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException{
        NIConfigQueryResult result = null;
        List resourceList = null;
        NIExtentPool[] poolArray = null;
        
        try
        {
        	result = logicalService.getExtentPools(essid);
        }
        catch (NullPointerException e)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append(e.toString());
			logger.debug_general(strBuf.toString());
			
			throw new NIUnknownCAException(strBuf.toString());
        }
        
        if((result.getCode() == 0) && (result.getResourceList() != null)){
            resourceList = result.getResourceList();
        }
        else if(result.getCode() != 0)
        {
        	StringBuffer strBuf = new StringBuffer(); 
			strBuf.append("Query Failure getExtentPools " + result.getCode());
			logger.debug_general(strBuf.toString());
			
			throw new NIQueryFailureCAException(strBuf.toString());
        }
        
        if(resourceList != null){
            poolArray = (NIExtentPool[])resourceList.toArray(new NIExtentPool[0]);
        }
        else 
          poolArray = new NIExtentPool[0];
        
        return poolArray;
    }

    
    public List getPortProfiles()
    {
    	logger.enter("NIConfigurationAdvisor", "getPortProfiles()");
    	
    	List portProfiles = new Vector();

    	// The count of 25 fixes how many rows of the host table are read. Columns 3 and 4 must
    	// hold integer text, or parseInt throws NumberFormatException.
    	int ich = 25;
    	for (int ii = 0; ii < ich; ii++)
    	{
    		// get info from static lists
    		String portName = NIHostConstants.getHostInfo(ii, 2); 
	 		int wolfportID = Integer.parseInt(NIHostConstants.getHostInfo(ii, 3));
	 		int LUNSupport = Integer.parseInt(NIHostConstants.getHostInfo(ii, 4));
    		NIPortProfile portProfile = new NIPortProfile(portName, wolfportID, LUNSupport);
    		portProfiles.add(portProfile);
    	}
    	logger.exit("NIConfigurationAdvisor", "getPortProfiles()");
    	return portProfiles;
    }
    
    /**
		返回Configuration Advisor的NIStorageFacilityImageClientData
*/
	public NIStorageFacilityImageClientData getStorageFacilityImageClientData(NIESSID essid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
	    logger.enter("NIConfigurationAdvisor", "getStorageFacilityImageClientData()");
	        
	    
	    // A null id is rejected before any image object is built, so no query is issued.
	    if (essid == null) {
	        StringBuffer strBuf = new StringBuffer(); 
	        strBuf.append("NIESSID is null.  Throwing invalid parameter exception.");
	        logger.debug_general(strBuf.toString());
	        
	        throw new NIParameterInvalidCAException(essid, "Null Parameter");
	    }
				

		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
		NIStorageFacilityImageClientData sfic =  image.getStorageFacilityImageClientData(essid);
	    	
	    logger.exit("NIConfigurationAdvisor", "getStorageFacilityImageClientData()");
	    return sfic;
	}
	
	/**
		返回安装的全部DDM包。
*/
	public List getAllInstalledDDMPack(NIESSID essid)
		throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
	    logger.enter("NIConfigurationAdvisor", "getAllInstalledDDMPack()");
	        
	    
	    if (essid == null) {
	        StringBuffer strBuf = new StringBuffer(); 
	        strBuf.append("NIESSID is null.  Throwing invalid parameter exception.");
	        logger.debug_general(strBuf.toString());
	        
	        throw new NIParameterInvalidCAException(essid, "Null Parameter");
	    }
				

		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
		
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("ESSID: " + essid.toString());
		logger.debug_general(strBuf.toString());
		// Each call builds a fresh image, so nothing is cached between calls.
		List installedDDMPacks = image.getAllInstalledDDMPack(essid);
	    	
	    logger.exit("NIConfigurationAdvisor", "getAllInstalledDDMPack()");
	    return installedDDMPacks;
	}
	
	/**
		返回以GB为单位的未配置空间大小。

		@throws NIParameterInvalidCAException, NIUnavailableServerException, NIUnsupportedException,NIUnauthorizedServerException,NIUnknownCAException,NIQueryFailureCAException,NIServerException 

  */
		public double getUnconfiguredStorageGB(NIESSID essid)
		throws NIParameterInvalidCAException, NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException,NIUnknownCAException,NIQueryFailureCAException,NIServerException
		{
		    logger.enter("NIConfigurationAdvisor", "getUnconfiguredStorageGB()");
		        
		    
		    if (essid == null) {
		        StringBuffer strBuf = new StringBuffer(); 
		        strBuf.append("NIESSID is null.  Throwing invalid parameter exception.");
		        logger.debug_general(strBuf.toString());
		        
		        throw new NIParameterInvalidCAException(essid, "Null Parameter");
		    }
					

			NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
			
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("ESSID: " + essid.toString());
			logger.debug_general(strBuf.toString());
			double unconfiguredGBs = image.getUnconfiguredStorageGB(essid);
		    	
		    logger.exit("NIConfigurationAdvisor", "getUnconfiguredStorageGB()");
		    return unconfiguredGBs;
		}
		
    public int convertBlocksToGB( long capacityInBlocks, boolean binaryGB )
    {
        if (binaryGB) {
           // The product is computed in long, and integer division drops any partial GB before the
           // cast to int.
           return (int) ((capacityInBlocks * 512) / (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);
        } else {
           return (int) ((capacityInBlocks * 512) / (long) NIConfigurationConstants.BYTES_IN_ONE_GB_DEC);          
        }

    }
    
    public long convertGBToBlocks( int sizeInGB, boolean isBinary ){
        long bytes_in_GB;
        int blocks_per_extent = 128;
        long blocks = 0;

        if (isBinary){
            bytes_in_GB = (long) NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        }
        else {
            bytes_in_GB = (long) NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        // 1 block is always 512 Bytes
        blocks = sizeInGB * bytes_in_GB / 512;

        // round up to a multiple of half an extent
        blocks = ((blocks + (blocks_per_extent / 2) - 1) / (blocks_per_extent / 2) )*  (blocks_per_extent / 2);
        
        return blocks;
    }

    public double convertBlocksToDoubleGB( long capacityInBlocks, boolean binaryGB )
    { 
    	logger.enter("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");
    	
        // in case of very large AS we cannot use int, so we convert blocks to GB with double precision
        // 1 block is always 512 Bytes
        double conversionFactor;
        // The multiplication happens in long and is only then widened to double.
        double capacityInBytes = capacityInBlocks * 512L;
                        
        if (binaryGB) {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        } else {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        /* Let's assume that one should round to the one digit after the period                        
        */
        double size = capacityInBytes / conversionFactor; 
        BigDecimal intermediate = new BigDecimal( size );
        // new BigDecimal(double) keeps the exact binary value of the quotient, and HALF_UP rounds
        // it to one decimal place. For example, 2.25, which is exact in binary, becomes 2.3.
        size = intermediate.setScale( 1, BigDecimal.ROUND_HALF_UP ).doubleValue();
    	
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("capacityInBlocks: " + capacityInBlocks );
    	strBuf.append(" binaryGB: " + binaryGB );
    	strBuf.append(" sizeInGB: " + size );
        logger.debug_general(strBuf.toString());
    	
    	logger.exit("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");    	
        return size;
    }
    
    public double convertBlocksToDoubleGB( long capacityInBlocks, boolean binaryGB, boolean roundDown )
    { 
    	logger.enter("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");
    	
        // in case of very large AS we cannot use int, so we convert blocks to GB with double precision
        // 1 block is always 512 Bytes
        double conversionFactor;
        double capacityInBytes = capacityInBlocks * 512L;
                        
        if (binaryGB) {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        } else {
           conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        /* Let's assume that one should round to the one digit after the period                        
        */
        double size = capacityInBytes / conversionFactor; 
        BigDecimal intermediate = new BigDecimal( size );
        // GB のロンド： HALF_UP または DOWN
        int rountTo = BigDecimal.ROUND_HALF_UP;
        if (roundDown) {
            rountTo = BigDecimal.ROUND_DOWN;
        }
        // With roundDown the tenth is truncated instead, so 2.25 becomes 2.2 rather than 2.3.
        size = intermediate.setScale( 1, rountTo ).doubleValue();
    	
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("capacityInBlocks: " + capacityInBlocks );
    	strBuf.append(" binaryGB: " + binaryGB );
    	strBuf.append(" sizeInGB: " + size );
        logger.debug_general(strBuf.toString());
    	
    	logger.exit("NIConfigurationAdvisor", "convertBlocksToDoubleGB()");    	
        return size;
    }

    public long convertDoubleGBToBlocks( double sizeInGB, boolean isBinary ){
    	logger.enter("NIConfigurationAdvisor", "convertDoubleGBToBlocks()");
    	
        double bytes_in_GB;
        long blocks_long = 0;
        int blocks_per_extent = 128;
        
        if (isBinary){
            bytes_in_GB = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
        }
        else {
            bytes_in_GB = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
        }
        
        // 1 block is always 512 Bytes
        blocks_long = (long)(sizeInGB * bytes_in_GB) / 512;
        blocks_long = ((blocks_long + (blocks_per_extent / 2) - 1) / (blocks_per_extent / 2) ) * (blocks_per_extent / 2);
        
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append("sizeInGB: " + sizeInGB );
    	strBuf.append(" binaryGB: " + isBinary );
    	strBuf.append(" capacityInBlocks: " + blocks_long );
        logger.debug_general(strBuf.toString());
    	
    	logger.exit("NIConfigurationAdvisor", "convertDoubleGBToBlocks()");
    	
        return blocks_long;
        
    }

    protected long convertBinaryGBToExtents( double binaryGB, NIExtentType extentType ) {
        
        // binary GB held by one extent
        double conversionFactor = 0;
        
        if (extentType instanceof NIExtentTypeCKD){
            conversionFactor = 0.88104;
        }
        else if (extentType instanceof NIExtentTypeFB){
            conversionFactor = 1.0;
        }
     
        // The quotient is truncated toward zero. For example, 10 binary GB of CKD is 10 / 0.88104
        // = 11.35, which gives 11 extents. Only CKD and FB types set a factor.
        return  (int)(binaryGB / conversionFactor) ;
    }

    protected long convertBlocksToExtents(long blocks) {
        int blocks_per_group = 128;
        long groups_per_extent = 16384;
        
        long blocks_long = 0;

        // round up to groups of 128 blocks, then to whole extents
        blocks_long = ((blocks + blocks_per_group - 1) / blocks_per_group );
        // Both divisions round up, first to 128-block groups and then to 16384-group extents, so
        // one extent is 2,097,152 blocks. For example, 1 block gives 1 extent and 2,097,153 blocks
        // gives 16,385 groups, which is 2 extents.
        blocks_long = ((blocks_long +  groups_per_extent - 1) / groups_per_extent);
        
        return blocks_long;                        
    }

    /** The static form the storage agent calls: the same rounding as convertBlocksToExtents. */
    public static long convertBlocksToExtentsMethod(long blocks) {
        return ((blocks + 128 - 1) / 128 + 16384 - 1) / 16384;
    }

    public double convertExtentsToBinaryGB( long extents, NIExtentType extentType ) {
                
        // binary GB held by one extent
        double conversionFactor = 0;
        
        if (extentType instanceof NIExtentTypeCKD){
            conversionFactor = 0.88104;
        }
        else if (extentType instanceof NIExtentTypeFB){
            conversionFactor = 1.0;
        }
               
        // Only CKD and FB types set a factor; for any other type the factor stays 0 and so does
        // the result. For example, 100 CKD extents gives 88.104.
        return extents * conversionFactor ;
    }
    
    public long convertExtentsToCylinders( long extents )
    {
        // number of cylinders per extent
        int cylindersPerExtent = 1113;
        
        return extents * cylindersPerExtent;
    }

    protected int convertExtentsToIntBinaryGB( long extents, NIExtentType extentType ){
        
        double conversionFactor = 0;
        
        if (extentType instanceof NIExtentTypeCKD){
            conversionFactor = 0.88104;
        }
        else if (extentType instanceof NIExtentTypeFB){
            conversionFactor = 1.0;
        }
       
        double size = extents * conversionFactor;
       
        // round up to a whole GB
        BigDecimal intermediate = new BigDecimal( size );
        // ROUND_UP moves any fraction to the next whole GB. For example, 10 CKD extents is 8.8104,
        // which returns 9, while 5 FB extents is exactly 5.0 and stays 5.
        return intermediate.setScale( 0 ,BigDecimal.ROUND_UP ).intValue();
    }
    
    
    //NOTE: Tests if the volume size is 2105 compatible
    public boolean isVolumeSize2105Compatible( double sizeInGB, boolean binaryGB ){
        long blocks;
        
        boolean comp = false;

        // The 0.1 to 982.2 GB range matches validateDecimalVolumeSize. Sizes outside it return
        // false without any block check.
        if ( sizeInGB <= 982.2 
              && sizeInGB >= 0.1 )
        {
            double conversionFactor = 0;
            if (binaryGB) {
                conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
            } else {
                conversionFactor = NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;            
            }
                      
            blocks = (long)(sizeInGB * conversionFactor) / 512;
   
            // True only when the size, rounded up to 64-block half-extents, fills a whole number
            // of 128-block units, since 2*ceil(b/128) equals ceil(b/64) exactly when ceil(b/64) is
            // even. For example, 100 blocks gives 2 == 2, true; 130 blocks gives 4 vs 3, false; 50
            // blocks gives 2 vs 1, false.
            comp = 2 * ((blocks + 128 - 1) / 128) == (blocks + 64 - 1) / 64;
        }
        
        return comp;
    }
    
    public boolean validateDecimalVolumeSize(double sizeInGB) {
        boolean valid = true;
        // tenth of a Gigabyte
        double tenths = sizeInGB * 10;
        // The size must lie between 0.1 and 982.2 inclusive and be a whole number of tenths. For
        // example, 12.5 passes, but 12.55 and 0.05 fail.
        if (sizeInGB > 982.2 || sizeInGB < 0.1 || tenths != (int)(tenths))
            valid = false;
        return valid;
    }
    
    public boolean validateBinaryVolumeSize(int sizeInGB) {        
        boolean valid = false;
        int[][] volSizes = NIConfigurationConstants.BINARY_SIZE_BOUNDRIES;
        for (int i=0; i<volSizes.length; i++) {
            // Each row is read as {minimum, maximum, increment}. A size is valid if it falls
            // inside any row's range and is a multiple of that row's increment.
            if ( sizeInGB >= volSizes[i][0]
              && sizeInGB <= volSizes[i][1]
              && sizeInGB%volSizes[i][2] == 0) {
                valid = true;
                break;
            }
        }        
        return valid;
    }
    
    public int roundUpBinaryVolumeSize(int sizeInGB) {
        int roundedSizeInGB      = 0;        
        
        if (sizeInGB > 2048) { 
            roundedSizeInGB = 2048;
        } else if (sizeInGB < 1) {
            roundedSizeInGB = 1;
        } else {                
            
            if (validateBinaryVolumeSize(sizeInGB)) {
                roundedSizeInGB = sizeInGB;
            } else {
                int[][] volSizes = NIConfigurationConstants.BINARY_SIZE_BOUNDRIES;
                int maxValueIndex        = 1;
                int rangeIncrementsIndex = 2;
                for (int i=0; i<volSizes.length; i++) {		
            	
                    // Rows are scanned in order and the first whose maximum is at least the size
                    // decides, so the table order matters. Adding the increment minus the
                    // remainder gives the next multiple above; for example, with increment 4, 10
                    // becomes 10 + (4 - 2) = 12. If no row matches, 0 is returned.
                    if (sizeInGB <= volSizes[i][maxValueIndex]) {                         
                        roundedSizeInGB = sizeInGB
                                + (volSizes[i][rangeIncrementsIndex]
                                        - (sizeInGB%volSizes[i][rangeIncrementsIndex]));
                        break;
                    }                    
                }
            }            
        }
        return roundedSizeInGB;        
    }
    
    public int roundUpBinaryVolumeSize(int sizeInGB, int singleRankMaxSize) {
        int roundedSizeInGB      = 0;

        if (sizeInGB > 2048) { 
            roundedSizeInGB = 2048;
        } else if (sizeInGB < 1) {
            roundedSizeInGB = 1;
        } else {                
            
            if (validateBinaryVolumeSize(sizeInGB)) {
                roundedSizeInGB = sizeInGB;
            } else {
                int[][] volSizes = NIConfigurationConstants.BINARY_SIZE_BOUNDRIES;
                int maxValueIndex        = 1;
                int rangeIncrementsIndex = 2;
                for (int i=0; i<volSizes.length; i++) {	
            	
                    if (sizeInGB <= volSizes[i][maxValueIndex]) 
                    {
                        roundedSizeInGB = sizeInGB
                                + (volSizes[i][rangeIncrementsIndex]
                                        - (sizeInGB%volSizes[i][rangeIncrementsIndex]));
                        // step back one increment if rounding up passes the rank maximum
                        if (roundedSizeInGB > singleRankMaxSize) {
                            roundedSizeInGB -= volSizes[i][rangeIncrementsIndex];
                        }
                        break;
                    }                    
                }
            }            
        }
        return roundedSizeInGB;        
    }

    public NIIOAdapter[] getDefaultIOAdapters(String essMT, String essMN, int essNumImages, int essNumFCSW, int essNumFCLW, int essNumESCON)
        throws NIParameterInvalidCAException    
    {
    	logger.enter("NIConfigurationAdvisor", "getDefaultIOAdapters()");
    	
    	StringBuffer strBuf = new StringBuffer();
    	strBuf.append(" Machine Type: " + essMT);
    	strBuf.append(" Model Number: " + essMN);
    	strBuf.append(" Num images: " + essNumImages);
    	strBuf.append(" Num FCSW: " + essNumFCSW);
    	strBuf.append(" Num FCLW: " + essNumFCLW);
    	strBuf.append(" Num ESCON: " + essNumESCON);
        logger.debug_general(strBuf.toString());
    	
    	// create a new NIConfigurationAdvisorStorageFacilityImage and call method
		NIConfigurationAdvisorStorageFacilityImage image = new NIConfigurationAdvisorStorageFacilityImage(this);
		// The arguments are passed through unchanged, and any validation happens in the image
		// object.
		NIIOAdapter[] totaltlist = image.getDefaultIOAdapters(essMT, essMN, essNumImages, essNumFCSW, essNumFCLW, essNumESCON);
    	
    	logger.exit("NIConfigurationAdvisor", "getDefaultIOAdapters()");    	
    	return totaltlist; 
    }

    public int[] getAvailableRacks(String _essMT, String _essMN) 
    {
        logger.enter("NIConfigurationAdvisor", "getAvailableRacks()");
        
        int[] racks = null;

        // Only machine types "1750" and "2107" are recognised, and any other type returns null.
        // _essMT must not be null, since equals is called on it.
        if (_essMT.equals("1750")) {
            racks = NIConfigurationConstants.RACK_NUMBERS_1750;
        } 
        else if (_essMT.equals("2107")) {
            racks = NIConfigurationConstants.RACK_NUMBERS_2107;
        }

        logger.exit("NIConfigurationAdvisor", "getAvailableRacks()");
        
        return racks;
    }
    
    public int[] getAvailableIOAdapterEnclosures(String _essMT, String _essMN) 
    {
        logger.enter("NIConfigurationAdvisor", "getAvailableIOAdapterEnclosures()");
        
        int[] encNums = null;
        
        if (_essMT.equals("1750")) {
            encNums = NIConfigurationConstants.ENCLOSURE_NUMBERS_1750;
        } 
        else if (_essMT.equals("2107")) {
            encNums = NIConfigurationConstants.ENCLOSURE_NUMBERS_2107;
        }

        logger.exit("NIConfigurationAdvisor", "getAvailableIOAdapterEnclosures()");
        
        return encNums;
    }
    
    public int[] getAvailableIOAdapterLocations(String _essMT, String _essMN) 
    {
        logger.enter("NIConfigurationAdvisor", "getAvailableIOAdapterLocations()");
        
        int[] locations = null;

        if (_essMT.equals("1750")) {
            locations = NIConfigurationConstants.ADAPTER_LOCATIONS_1750;
        } 
        else if (_essMT.equals("2107")) {
            locations = NIConfigurationConstants.ADAPTER_LOCATIONS_2107;
        }

        logger.exit("NIConfigurationAdvisor", "getAvailableIOAdapterLocations()");
        
        return locations ;
    }

   	/** Get the Availabe IO Ports for an NIStorageFacilityImage.  The input parameters are typical
   	 *  for retrieving identifying information about the NIStorageFacilityImage and the I/O Adapters
   	 *  associated with that Image 
   	 *  @param adapters The I/O adapters for the NIStorageFacilityImage for which we want an array of I/O Ports 
   	 *  @param machineType The machine type of the storage facility associated with this NIStorageFacilityImage
   	 *  @param model The machine model of the storage facility associated with this NIStorageFacilityImage
   	 *  @param serialNumber THe serial number of the storage facility associated with this NIStorageFacilityImage
   	 *  @param plantCode The plant code of the storage facility associated with this NIStorageFacilityImage
   	 *  @param imageNumber The system or image number of the NIStorageFacilityImage being queried
     * 	@return NIIOPort[] The array of I/O ports associated with this NIStorageFacilityImage and its IO adapters
   	 */
   	public NIIOPort[] getIOPorts(NIIOAdapter[] adapters, String machineType, String model, String serialNumber, String plantCode, int imageNumber)
   	{
   		logger.enter("NIConfigurationAdvisor", "getIOPorts()");
        StringBuffer buffer = new StringBuffer();        
   		buffer.append(" machineType: "+machineType);
   		buffer.append(" model: "+model);
   		buffer.append(" imgageNumber: "+imageNumber);
   		logger.debug_general(buffer.toString());   		
   		 
       	// A new helper is built on every call, so no state carries over between queries.
       	NIConfigurationAdvisorStorageFacilityImage  ca = new NIConfigurationAdvisorStorageFacilityImage(this);
      	NIIOPort[] returnValue = ca.getIOPorts(adapters, machineType, model, serialNumber, plantCode, imageNumber);
      	
        logger.exit("NIConfigurationAdvisor", "getIOPorts()");
      	
      	return returnValue;		
   	}

    /**
     * @param volume
     * @return NIVolumeSizeType
     */
    public NIVolumeSizeType getVolumeSizeType(NIVolume volume) {
        // Stays null when the data type matches none of the tested types, and null is then
        // returned.
        NIVolumeSizeType sizeType = null;
        NIDataType dataType = volume.getDataType();
        long capacity = volume.getCapacity();
        // Both count-key-data types map to the zSeries size type whatever their capacity.
        if((dataType instanceof NIDataType3380)||
            (dataType instanceof NIDataType3390))
        {
            //zseries type
            sizeType = NIVolumeSizeTypeZSeries.Option;
        }
        else
        {
            if(dataType instanceof NIDataTypeBlock520Protected)
            {
                sizeType = NIVolumeSizeTypeISeriesProtected.Option;
            }
            else if(dataType instanceof NIDataTypeBlock520Unprotected)
            {
                sizeType = NIVolumeSizeTypeISeriesUnprotected.Option;
            }
            else if(dataType instanceof NIDataTypeBlock512)
            {
                // Only 512-byte block volumes that are an exact multiple of a binary GB can be DS
                // or DSESS sizes. Any other capacity goes on to the ESS test.
                if(capacity % NIConfigurationConstants.BLOCKS_IN_ONE_GB_BIN == 0)
                {
                    int capacityGB = convertBlocksToGB(capacity,true);
                    // These two whole-GB sizes count as DSESS. Every other whole-GB size counts as
                    // DS.
                    if((capacityGB == NIConfigurationConstants.DSESS_SIZE_457) ||
                        (capacityGB == NIConfigurationConstants.DSESS_SIZE_914)){
                        sizeType = NIVolumeSizeTypeDSESS.Option;
                    }
                    else
                    {
                        sizeType = NIVolumeSizeTypeDS.Option;
                    }
                }
                else
                {
                    // Capacity is taken as a count of 512-byte blocks here.
                    long blocks = capacity;
                    // Round down to a multiple of 100 MB (decimal), then up to a whole
                    // 64-block extent; a capacity that survives unchanged is an ESS size.
                    long scG = (((blocks+1)*512L)/
                                NIConfigurationConstants.BYTES_PER_100_MB_DEC)*
                                NIConfigurationConstants.BYTES_PER_100_MB_DEC/
                                512L;

                    // Rounds up to a multiple of 64 blocks. For example, 130 becomes ((130 + 63) /
                    // 64) * 64 = 192, and 128 stays 128.
                    scG = ((scG+(64L)-1)/
                          (64L))*
                          (64L);

                    // Equal only if the capacity is exactly what the ESS rounding produces. Any
                    // other block count is treated as a plain block size.
                    if(blocks == scG)
                    {
                        sizeType = NIVolumeSizeTypeESS.Option;
                    }
                    else
                    {
                        sizeType = NIVolumeSizeTypeBlocks.Option;
                    }
                }

            }
        }
        
        return sizeType;
    }

    /**
     * 
     * @param volSize
     * @return boolean
     */
    public boolean validateVolumeSizeDS(int volSize) 
    {
        logger.enter("NIConfigurationAdvisor", "validateVolumeSizeDS()");
        
    	boolean returnValue = true;
    	// DS sizes are whole GB from 1 to 2048 inclusive.
    	if(volSize < 1 || volSize > 2048){
            returnValue = false;
    	}
        
        StringBuffer buffer = new StringBuffer();        
        buffer.append(" volSize: "+volSize);
        buffer.append(" valid result: "+returnValue);        
        logger.debug_general(buffer.toString());   		
    	
        logger.exit("NIConfigurationAdvisor", "validateVolumeSizeDS()");
    	return returnValue;
    }

    /**  The intent of this method is to audit a volume's capicity to see if this capacity is valid.  
     * 	@param volSize The volume capacity in GB that we would like to validate 
     *  @return boolean true if the capacity is valid.  False if invalid.
     */
    public boolean validateVolumeSizeESS(double volSize)
    {
        logger.enter("NIConfigurationAdvisor", "validateVolumeSizeESS()");
        
        boolean returnValue = true;
        // Multiplying by 10 and comparing with its int truncation rejects sizes with more than one
        // decimal place. For example, 5.25 gives 52.5 and is rejected, while 5.2 is accepted. The
        // comparison is exact double arithmetic.
        double testDouble = volSize * 10.0;
        // The accepted range is 0.1 to 982.2 inclusive.
        if(volSize > 982.2 || volSize < 0.1
                || testDouble != (int)testDouble){
            returnValue = false;
        }
        
        StringBuffer buffer = new StringBuffer();        
        buffer.append(" volSize: "+volSize);
        buffer.append(" valid result: "+returnValue);        
        logger.debug_general(buffer.toString());        
        
        logger.exit("NIConfigurationAdvisor", "validateVolumeSizeESS()");
        return returnValue;
    }

    /**
     * 
     * @param blocks
     * @return boolean
     */
    public boolean validateVolumeSizeBlocks(long blocks) 
    {
        logger.enter("NIConfigurationAdvisor", "validateVolumeSizeBlocks()");
        
    	boolean returnValue = true;
    	// The accepted range is 1 to 2^32 (4294967296) blocks inclusive.
    	if(blocks < 1 || blocks > 4294967296L){
            returnValue = false;
    	}
    	
        StringBuffer buffer = new StringBuffer();        
        buffer.append(" blocks: "+blocks);        
        buffer.append(" valid result: "+returnValue);        
        logger.debug_general(buffer.toString());   		
        
        logger.exit("NIConfigurationAdvisor", "validateVolumeSizeBlocks()");
    	return returnValue;
    }

    ////////////////////////Calculation Methods///////////////////////////////

    /**
     * 
     * @param pool
     * @param volQuantity
     * @param volSizeType
     * @return double
     * @exception NIUnavailableServerException
     * @exception NIServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIParameterInvalidCAException
     * @exception NIQueryFailureCAException
     * @exception NIUnknownCAException
     */
    public double getMaxVolumeCapacity(
    		NIExtentPool pool, 
    		int volQuantity, 
    		NIVolumeSizeType volSizeType)
	    	throws NIUnavailableServerException, NIServerException, 
	    	NIUnsupportedException, NIUnauthorizedServerException, 
	    	NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException
	{
        logger.enter("NIConfigurationAdvisor", "getMaxVolumeSize()");

    	// The null check on the pool runs first, so a null pool is reported even when the size
    	// type is also invalid.
    	if(pool == null)
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("NIExtentPool is null.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());             
            
    		throw new NIParameterInvalidCAException(pool, "Null Parameter");
    	}
    	else if( 
    			(!(volSizeType instanceof NIVolumeSizeTypeDS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeESS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeBlocks))
    		    )
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("NIVolumeSizeType is invalid.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());     
            
    		throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
    		
    	}
    	else
    	{
    		// Only fixed-block extent pools are accepted. Any other pool throws before the helper
    		// is built.
    		if(!(pool.getExtentType() instanceof NIExtentTypeFB))
    		{
                StringBuffer buffer = new StringBuffer();        
                buffer.append("NIExtentPool is not instance of NIExtentTypeFB.  Throwing invalid parameter exception.");            
                logger.debug_general(buffer.toString());                 
                
    			throw new NIParameterInvalidCAException(pool, "Invalid Extent Type");
    		}
    	}
    	
		NIConfigurationAdvisorOpenSystemVolumes openSystemCA = new NIConfigurationAdvisorOpenSystemVolumes(this);
		
        StringBuffer buffer = new StringBuffer();
		// The pool ID must be an NIExtentPoolID, or this cast throws ClassCastException.
		buffer.append(" ExtentPoolID: "+((NIExtentPoolID)pool.getID()).toString());		
		buffer.append(" VolQuantity: "+volQuantity);		
		buffer.append(" VolSizeType: "+volSizeType);        	
        logger.debug_general(buffer.toString()); 			
		
		double returnValue = openSystemCA.getMaxVolumeCapacity(pool, volQuantity, volSizeType);

        StringBuffer resultBuffer = new StringBuffer();
        resultBuffer.append("getMaxVolumeSize() return value: "+returnValue);        
        logger.debug_general(resultBuffer.toString());    		
        
        logger.exit("NIConfigurationAdvisor", "getMaxVolumeSize()");
		return returnValue;
    }

    /**
     * 
     * @param volSize
     * @param volSizeType
     * @return boolean
     * @exception NIParameterInvalidCAException
     */
    public boolean validateVolumeSize(double volSize, NIVolumeSizeType volSizeType) throws NIParameterInvalidCAException
    {
    	boolean returnValue = false;
    	
    	// A null size type, or any type other than DS, ESS or Blocks, throws instead of returning
    	// false.
    	if( 
    			(!(volSizeType instanceof NIVolumeSizeTypeDS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeESS)) &&
    			(!(volSizeType instanceof NIVolumeSizeTypeBlocks))
    		    )
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("NIVolumeSizeType is invalid.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());
            
    		throw new NIParameterInvalidCAException(volSizeType, "Invalid Extent Type");
    		
    	}
		
		if(volSizeType instanceof NIVolumeSizeTypeDS)
		{
			// DS sizes must be whole numbers. For example, 10.5 fails this test and returns false
			// without reaching the range check.
			int iSize = (int)volSize;
			if(iSize == volSize)
			{
				returnValue = validateVolumeSizeDS( iSize );
			}
		}
		else
		if(volSizeType instanceof NIVolumeSizeTypeESS)
		{
			returnValue = validateVolumeSizeESS( volSize );
		}
		else
		{
			// Block counts must also be whole. A fractional value returns false.
			long iSize = (long)volSize;
			if(iSize == volSize)
			{
				returnValue = validateVolumeSizeBlocks( iSize );
			}
		}
		
		return returnValue;
    }

    /**
     * 
     * @param volSize
     * @param volSizeType
     * @return long
     * @exception NIParameterInvalidCAException
     */
    public long convertVolumeSizeToBlocks(double volSize, NIVolumeSizeType volSizeType) throws NIParameterInvalidCAException
    {
    	long returnValue = 0;
    	
    	// Validation runs first, so every conversion below sees only an in-range value of the
    	// matching kind.
    	if( !validateVolumeSize(volSize, volSizeType) )
    	{
            StringBuffer buffer = new StringBuffer();        
            buffer.append("The volume size is not valid for the corresponding VolumeSizeType.  Throwing invalid parameter exception.");            
            logger.debug_general(buffer.toString());    		
    		
    		throw new NIParameterInvalidCAException(volSizeType, "Invalid Volume Type");
    	}
    	
		if(volSizeType instanceof NIVolumeSizeTypeDS)
		{
			// DS size is whole binary GB, so this is an exact multiple of the blocks in one GB.
			returnValue = ((long)(volSize)) * NIConfigurationConstants.BLOCKS_IN_ONE_GB_BIN;
		}
		else
		if(volSizeType instanceof NIVolumeSizeTypeESS)
		{
			// Convert decimal GB to 512-byte blocks, then round up to a whole 64-block extent
			long scG= (long)(volSize * NIConfigurationConstants.BYTES_IN_ONE_GB_DEC)/512;
			// The decimal-GB byte count is truncated to whole 512-byte blocks, then rounded up to
			// a multiple of 64. For example, 1000 blocks becomes 1024.
			scG = ((scG+(64L)-1)/
				   (64L))*
				  (64L);
			returnValue = scG;
			
		}
		else
		{
			// Blocks sizes are already a block count and pass through unchanged.
			returnValue = (long)(volSize);
		}
		
		
		return Math.abs(returnValue);
    }

    /**
     * 
     * @param storageFacility
     * @return NIIOAdapter[]
     * @exception NIUnavailableServerException
     * @exception NIUnsupportedException
     * @exception NIUnauthorizedServerException
     * @exception NIServerException
     */
    public NIIOAdapter[] getInstalledIOAdapters(NIStorageFacility storageFacility) 
    			throws NIUnavailableServerException, NIUnsupportedException, 
    				NIUnauthorizedServerException, NIServerException
    {
        logger.enter("NIConfigurationAdvisor", "getInstalledIOAdapters()");


        StringBuffer buffer = new StringBuffer();        
        buffer.append(" Facility: "+storageFacility);		        
        logger.debug_general(buffer.toString());  

		NIConfigurationAdvisorStorageFacility ca = new NIConfigurationAdvisorStorageFacility(this);
		NIIOAdapter[] returnValue = ca.getInstalledIOAdapters(storageFacility);
		
        logger.exit("NIConfigurationAdvisor", "getInstalledIOAdapters()");
		return returnValue;
    }

    /**
     * Collects the NIExpressArrays to be created for every NIExtentPoolData that does not
     * exist yet, sets each array's extent pool ID to its pool's ID, and orders the result
     * by array site number.
     *  
     * @param epd
     * 			List of NIExtentPoolData
     * @return List
     * 			List of NIExpressArray(s)
     */
    public List getExpressOrderedArraysToCreate( List epd ){
    	logger.enter("NIConfigurationAdvisor", "getExpressOrderedArraysToCreate()");
		List array = new ArrayList();

        // Each element of epd must be an NIExtentPoolData, or the cast throws.
        for( int i = 0; i < epd.size(); i++){
        	NIExtentPoolData data = (NIExtentPoolData)epd.get(i);
        	List arrayList = data.getFutureArraysForExtentPoolData();
        	// Only pools that do not exist yet contribute arrays. A null future-array list is
        	// skipped.
        	if( !data.isExisting() ){
        		if( arrayList != null){
        			for( int j = 0; j < arrayList.size(); j++){
        				NIExpressArray ep = (NIExpressArray)arrayList.get(j);
        				// This sets the pool ID on the NIExpressArray objects themselves, so the
        				// change is visible through the pool data's own list too.
        				ep.setExtentPoolID( data.getExtentPoolID() );
        				array.add( ep );
        			}
        		}
        	}
        }
		// Sort by the first array site of each NIExpressArray
		array = sortByArraySiteNumber(array);

    	
    	logger.exit("NIConfigurationAdvisor", "getExpressOrderedArraysToCreate()");
		return array;
    }
   
    
    /**
     *  Sorts a list of NIExpressArrays based on the
     *  first array site of each array.   array site #2 would be before array site #3.
     *  @param l
     *  @return List
     */
    protected List sortByArraySiteNumber( List l ){

    	logger.enter("NIConfigurationAdvisor", "sortByArraySiteNumber()");
            // Collections.sort is stable, so arrays with the same first site number keep the order
            // they were gathered in, which is pool order. The list is sorted in place and also
            // returned.
            Collections.sort(l, new Comparator(){
            public int compare(Object arg0, Object arg1){
                int returnVal = 0;
                NIExpressArray extent0 = (NIExpressArray)arg0;
                NIExpressArray extent1 = (NIExpressArray)arg1;

                // Each array must have at least one array site, or indexing [0] throws. Only the
                // first site decides the order.
                NIArraySiteID siteID0 = extent0.getArray().getArraySites()[0];
                NIArraySiteID siteID1 = extent1.getArray().getArraySites()[0];

                if( siteID0.getArraySiteNumber() > siteID1.getArraySiteNumber() )
                    returnVal = 1;
                else if( siteID0.getArraySiteNumber() < siteID1.getArraySiteNumber() )
                    returnVal = -1;
                return returnVal;
            }
            public boolean equals( Object obj ){
                return false;
            }
        });      	
        logger.exit("NIConfigurationAdvisor", "sortByArraySiteNumber()");
    	
    	return l;
    }
    
    /**
     * Sorts NIArraySite objects in place by the number in their NIArraySiteID, ascending. Each ID
     * must be an NIArraySiteID, or the cast throws. Equal numbers keep their existing order.
     */
    protected List sortArraySiteByNumber( List l ){

    	logger.enter("NIConfigurationAdvisor", "sortArraySiteByNumber()");
    	
            Collections.sort(l, new Comparator(){
            public int compare(Object arg0, Object arg1){
                int returnVal = 0;
                NIArraySite extentPoolData0 = (NIArraySite) arg0;
                NIArraySite extentPoolData1 = (NIArraySite) arg1;

                NIArraySiteID siteID0 = (NIArraySiteID)extentPoolData0.getID();
                NIArraySiteID siteID1 = (NIArraySiteID)extentPoolData1.getID();

                if( siteID0.getArraySiteNumber() > siteID1.getArraySiteNumber() )
                    returnVal = 1;
                else if( siteID0.getArraySiteNumber() < siteID1.getArraySiteNumber() )
                    returnVal = -1;
                return returnVal;
            }
            public boolean equals( Object obj ){
                return false;
            }
        });  
    	
        logger.exit("NIConfigurationAdvisor", "sortArraySiteByNumber()");
    	
    	return l;
    }
	

    /**
     * Returns the volume name ending in "_" plus the lowercase hex volume ID (LSS and volume
     * number, each at least two digits): "data" on LSS 0x1A volume 5 gives "data_1a05", a name
     * that already ends so stays, and a null or blank name gives the ID alone.
     */
    public static String decorateVolumeName(String volumeName, NIVolumeID volID) {
        String volIDStr = String.format("%02x%02x", volID.getLSS().getLSSNumber(), volID.getVolNumber());
        if (volumeName == null || volumeName.trim().equals("")) {
            return volIDStr;
        }
        return volumeName.endsWith("_" + volIDStr) ? volumeName : volumeName + "_" + volIDStr;
    }

    /**
     * Returns the pool name ending in "_P" plus the pool number, the form NIExtentPoolID prints:
     * "gold" for pool 3 gives "gold_P3", a name that already ends so stays, and a null or blank
     * name gives "P3" alone.
     */
    public static String decoratePoolName(String poolName, int poolNumber) {
        String poolIDStr = "P" + poolNumber;
        if (poolName == null || poolName.trim().equals("")) {
            return poolIDStr;
        }
        return poolName.endsWith("_" + poolIDStr) ? poolName : poolName + "_" + poolIDStr;
    }

    /**
     * Converts 3390 cylinders to whole binary GB, truncated: 1113 cylinders (one extent) hold
     * 1113 x 849960 bytes, 0.88 GiB, which gives 0.
     */
    public static long convertCylindersToGiB(long cylinders) {
        return (long) (cylinders * (double) NIConfigurationConstants.NUM_BYTES_PER_CYL_3390
                / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN);
    }

    /** Converts cylinders to large (1113-cylinder) CKD extents, rounded up to whole extents. */
    public static long convertCylindersToExtents(long cylinders) {
        return (cylinders + NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL - 1)
                / NIConfigurationConstants.SEGMENT_SIZE_CKD_MOD1_CYL;
    }

    /** Converts cylinders to small (21-cylinder) CKD extents, rounded up to whole extents. */
    public static long convertCylindersToSmallExtents(long cylinders) {
        return (cylinders + NIConfigurationConstants.SMALL_SEGMENT_SIZE_CKD_CYL - 1)
                / NIConfigurationConstants.SMALL_SEGMENT_SIZE_CKD_CYL;
    }

    /** Converts MB to small (16 MB) FB extents, rounded up to whole extents. */
    public static long convertMegabytesToSmallExtents(long megabytes) {
        return (megabytes + NIConfigurationConstants.SMALL_SEGMENT_SIZE_FB_MB - 1)
                / NIConfigurationConstants.SMALL_SEGMENT_SIZE_FB_MB;
    }

    /** Converts MB to binary GB (1024 MB each), which is also the number of large FB extents. */
    public static double convertMegabytesToGB(long megabytes) {
        return megabytes / NIConfigurationConstants.MBS_IN_ONE_GB;
    }

    /** Returns the 512-byte blocks held by a number of FB extents (2097152 blocks each). */
    public static long convertExtentsToBlocksMethod(long extents) {
        return extents * NIConfigurationConstants.NUM_BLOCKS_PER_EXTENT_FB;
    }

    /**
     * Returns the pool's over-provision ratio: the ratio the unit reports when it is valid, else
     * the defined volume capacity (total virtual) over the total real capacity. Both are in the
     * pool's own unit (cylinders or MB). -1 when the descriptors or the real capacity are missing.
     */
    public static double getRawOverProvisionRatio(NIExtentDescriptorsResult descriptors, NIExtentPool pool) {
        if (descriptors == null) {
            return -1;
        }
        if (descriptors.isPoolOpRatioValid()) {
            return descriptors.getPoolOpRatio();
        }
        NIRealExtentDescriptor real = descriptors.getRealExtentDescriptor();
        NIVirtualExtentDescriptor virtual = descriptors.getVirtualExtentDescriptor();
        if (real == null || virtual == null) {
            return -1;
        }
        return ratio(virtual.getTotalVirtualCapOfExtentPool(), real.getTotalRealCapOfExtentPool());
    }

    /**
     * Returns the track space efficient repository's over-provision ratio: the virtual capacity
     * of the TSE volumes over the repository size; -1 when the pool has no repository.
     */
    public static double getRawRepOverProvisionRatio(NIExtentDescriptorsResult descriptors) {
        if (descriptors == null) {
            return -1;
        }
        NIRealExtentDescriptor real = descriptors.getRealExtentDescriptor();
        NIVirtualExtentDescriptor virtual = descriptors.getVirtualExtentDescriptor();
        if (real == null || virtual == null) {
            return -1;
        }
        return ratio(virtual.getCapAllocatedVirExtsOnTSE(), real.getSizeOfRepository());
    }

    /**
     * Returns the extent space efficient over-provision ratio: the virtual capacity of the ESE
     * volumes over the real capacity not held by standard volumes; -1 when none is left.
     */
    public static double getRawESEOverProvisionRatio(NIExtentDescriptorsResult descriptors, NIExtentPool pool) {
        if (descriptors == null) {
            return -1;
        }
        NIRealExtentDescriptor real = descriptors.getRealExtentDescriptor();
        NIVirtualExtentDescriptor virtual = descriptors.getVirtualExtentDescriptor();
        if (real == null || virtual == null) {
            return -1;
        }
        return ratio(virtual.getCapAllocatedVirExtsOnESE(),
                real.getTotalRealCapOfExtentPool() - real.getCapAllocatedRealExtsOnSTD());
    }

    public static double getOverProvisionRatio(NIExtentDescriptorsResult descriptors, NIExtentPool pool) {
        return getRawOverProvisionRatio(descriptors, pool);
    }

    public static double getRepOverProvisionRatio(NIExtentDescriptorsResult descriptors) {
        return getRawRepOverProvisionRatio(descriptors);
    }

    public static double getESEOverProvisionRatio(NIExtentDescriptorsResult descriptors, NIExtentPool pool) {
        return getRawESEOverProvisionRatio(descriptors, pool);
    }

    private static double ratio(long part, long whole) {
        return whole <= 0 ? -1 : (double) part / whole;
    }

    /**
     * Returns the resource list of a query result, empty when the query found none. A failed
     * query raises NIQueryFailureCAException with the result's code.
     */
    public static List getResourceList(NIConfigQueryResult queryResult) throws NIQueryFailureCAException
    {
        if (!queryResult.isSuccessful())
        {
            throw new NIQueryFailureCAException("Query result returned error: " + queryResult, queryResult.getCode());
        }
        List resources = queryResult.getResourceList();
        return resources == null ? new Vector() : resources;
    }

    /** The host types shown for a volume group type, as the volume-group advisor lists them. */
    public List getDisplayHostTypes(NIVolumeGroupType volGroupType) throws NIParameterInvalidCAException {
        return new NIConfigurationAdvisorVolumeGroups(this).getDisplayHostTypes(volGroupType);
    }
}
