package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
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
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.List;

/**
 * The NIConfigurationAdvisor provides configuration information about the 
 * storage resources of an ESS.
 */
public class NIConfigurationAdvisor
{
	/**
	 * Shared by every call; the advisor keeps no other state, and each public method builds a
	 * fresh helper that is passed this advisor. Only the NIESSID overloads read it, to resolve an
	 * ID to its NIESS. While it is null, that lookup throws inside the try and is reported as an
	 * invalid NIESSID.
	 */
	private NIDomainService domainService = null ;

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

}
