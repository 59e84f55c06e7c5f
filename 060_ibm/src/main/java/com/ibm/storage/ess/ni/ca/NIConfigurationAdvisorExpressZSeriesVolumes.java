package com.ibm.storage.ess.ni.ca;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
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
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod2;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3380Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Custom;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod3;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType3390Mod9;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDBase;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeCKDCrossCUAlias;
import com.ibm.storage.ess.ni.resource.NIVolumeImpl;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

/**
 *  This class provides zSeries Configuration Advisor volume specific functionality for Express configurations.
 */

public class NIConfigurationAdvisorExpressZSeriesVolumes
{
	/**
	 * Passing this sentinel as lcuQuantity to getMaxAliasesPerBase counts every entry of lssList
	 * instead of a fixed LCU count.
	 */
	public static int			USE_ALL_AVAILABLE_LCUS	= -1;

	private static String		SHORT_SSID		        = "Not enough valid SSIDs to create LCU";
	private static String		NO_LCU	                = "LCU quantity must be greater than zero for sequential.";
	private static String		INSUFFICIENT_LCU	    = "There must be no more than256 volumes per LCU.";

	/**
	 * The logger is keyed to NIConfigurationAdvisor, so these messages appear under that class's
	 * logging category.
	 */
	private static final Logger	logger	                = NILoggerFactory.getLogger(NIConfigurationAdvisor.class);


	private NIConfigurationAdvisor ca = null;
	private NILogicalConfigurationService logicalService = null;
	private NIConfigurationAdvisorExtentPool caExtentPool = null;

	/**
	 * protected constructor, called by package only
	 */
	protected NIConfigurationAdvisorExpressZSeriesVolumes(NIConfigurationAdvisor ca)
	{
	   this.ca = ca;
	   this.logicalService = ca.getLogicalService();
	   caExtentPool = new NIConfigurationAdvisorExtentPool(ca);
	}

	/**
	 *  Determines which LCUs in the range 0x00 - 0x0f are still available.
	 *
	 *  @param extentPools
	 *                The extentPools sorted in RankGroup-alternating order.
	 *  @param lssList
	 *                The Array of LSS information for the specified DeviceType.
	 *  @return List
	 *				A list of NIAvailableLSS, sorted by LSS address, for the LCUs
	 *				which still have volume space available.
	 */
	protected List getExpressAvailableLCUs(NIExtentPoolData[] extentPools, NILSS[] lssList)
	throws NIParameterInvalidCAException , NIUnknownCAException
	{
		// Indexed by LSS address 0x00-0x1f; true means the address cannot be offered. Even
		// addresses pair with rank group 0 pools and odd addresses with rank group 1.
		boolean[] used = new boolean[32];
		boolean odd = false;
		boolean even = false;

		// there are _only_ volumes in 2 extent pools then we may not have crossed over. therefore,
		//check the RankGroupfor each extent pool to determine which LSS addresses cannot be used.
		for (int i=0; i < extentPools.length; i++) {
		    // Stops as soon as both rank groups have been seen. Rank groups other than 0 and 1 are
		    // ignored.
		    if (extentPools[i].getRankGroup() == 0) {
		        even = true;
		    }
		    else if (extentPools[i].getRankGroup() == 1){
		        odd = true;
		    }
		    if (even && odd)
		        break;
		}

		// Without a rank group 0 pool every even address is unusable, and without a rank group 1
		// pool every odd address is.
		for (int i = 0; i < used.length; i++) {
		    if (((i % 2) == 0 && even == false) ||
		       ((i % 2) == 1 && odd == false) )
		       used[i] = true;
		}

		// We will only return LSS addresses in the range 0x00 - 0x0f
		for (int i = 16; i < used.length; i++)
			used[i] = true;

		if (lssList != null)
			for (int i = 0; i < lssList.length; ++i) {
				int n = ((NILSSID)lssList[i].getID()).getLSSNumber();
				
				// if LSS does not support CCKD Cross Cut, i.e > 0x0F, just set the LCU as used.
				if (n >= 16) {
				    // LSS numbers must be below 32, or this index throws
				    // ArrayIndexOutOfBoundsException.
				    used[n] = true;
				}
				else if (!used[n]) {
				    // FB LCU is used up entirely.
					if (lssList[i].getDeviceType() instanceof NIDeviceTypeFB) {
						// For n below 16, (n/16)*16 is 0, so a single FB LSS anywhere in 0x00-0x0f
						// marks all sixteen addresses as used.
						for (int j = (n/16)*16; j < 16; j++)
							used[j] = true;
					} else {
						used[n] = true;
					}
				}
			}

		// Built in ascending address order, and only addresses below 16 can remain. The sort keeps
		// that order; subtracting addresses cannot overflow at this range.
		List result = new Vector();
		for (int i = 0; i < used.length; ++i)
			if (!used[i])
				result.add(new NIAvailableLSS(i));

		if (result.size() > 0) {
			Collections.sort(result, new Comparator() {
				public int compare(Object o1, Object o2) {
				    int result = 0;
					NIAvailableLSS lss1 = (NIAvailableLSS) o1;
					NIAvailableLSS lss2 = (NIAvailableLSS) o2;
					
					result = lss1.getLssAddress() - lss2.getLssAddress();
					return result;
				}
			});
		}
		return result;
	}

	/**
	 *  Determines how many CKD volumes are available for use.
	 *
	 *  @param extentPools
	 *                The extentPools sorted in RankGroup-alternating order.
	 *  @param lssList
	 *                The Array of LSS information.
	 *  @return int
	 *				The number of CKD device addresses in the available LCUs.
	 */
	protected int getExpressCKDAvailableAddresses(NIExtentPoolData[] extentPools, NILSS[] lssList)
	throws NIParameterInvalidCAException , NIUnknownCAException
	{
		int numAvailable = 0;
		List availableLCUs = getExpressAvailableLCUs(extentPools, lssList);
		if (availableLCUs != null) {
			// Each free LCU offers 256 device addresses, e.g. 3 free LCUs give 768.
			numAvailable = availableLCUs.size() * 256;
		}
		return numAvailable;
	}

	/**
	 *  Determines the maximum volume quantity for a given volume type.
	 *
	 *  @param extentPools
	 *                The extentPools sorted in RankGroup-alternating order.
	 *  @param maxStorageGB
	 *                The maximum number of gigabytes to be used by volumes OF THE PROPOSED VOLUME TYPE.
	 *  @param lssList
	 *                The list of LSS information.
	 *  @param volumeType
	 *                The desired NIVolumeTypeCKDBase.
	 *  @return int
	 */
	protected int getExpressMaxCkdVolumeQuantity(NIExtentPoolData[] extentPools,
													 double maxStorageGB,
													 NIAvailableLSS[] lssList,
													 NICKDVolumeType volumeType)
	throws NIUnavailableServerException,
	NIServerException,
	NIUnsupportedException,
	NIUnauthorizedServerException,
	NIQueryFailureCAException,
	NIParameterInvalidCAException , NIUnknownCAException
	{
 		int quantity = 0;

		// Ceiling division into units of 1113 cylinders, e.g. 3339 cylinders gives 3 and 3340
		// gives 4.
		long extentsPerVolume =(volumeType.getStorageCylinder() + 1113L - 1L) / 1113L;

		if (extentsPerVolume < 1)
			extentsPerVolume = 1;

		// This is a volume count, not an extent count: the storage cap in extents divided by
		// extents per volume.
		int maxExtents  =(int)( ca.convertBinaryGBToExtents(maxStorageGB, NIExtentTypeCKD.Option) / extentsPerVolume);

 		// max quantity based on LSS availability
 		int[] availVolume = new int[2];

 		// Express Mode uses LSS address in the range 0x00 - 0x0f, so check how many LSS are available..
 		availVolume[0] = getMaxAvailableCKDVolume(lssList, 0);
 		// rankGroup indexes this two-slot array, so every pool's rank group must be 0 or 1.
 		availVolume[1] = getMaxAvailableCKDVolume(lssList, 1);

        for (NIExtentPoolData pool : extentPools)
		{
			// determine how many extents are available on the extent pool
			pool.getExtentPool();
			int rankGroup = pool.getRankGroup();

			// max quantity based on extent availability
			long temp = pool.getNumExtents() / extentsPerVolume;

			// Pools in one rank group share that group's free device addresses. With 256
			// addresses, pool A fitting 200 volumes and pool B fitting 100 get 200 and 56.
			if (temp > availVolume[rankGroup])
				temp = availVolume[rankGroup];
			availVolume[rankGroup] -= temp;

			quantity += temp;
		}

		// A cap of zero or less, e.g. maxStorageGB of 0, leaves the quantity unlimited by storage.
		if (quantity > maxExtents && maxExtents > 0)
			quantity = maxExtents;


		return quantity;
	}

	/**
	 * Sums free devices over LSS addresses whose parity matches the rank group, even for 0 and odd
	 * for 1.
	 */
	private int getMaxAvailableCKDVolume(NIAvailableLSS[] lssList, int rankGroup)
	throws NIUnavailableServerException,
		   NIServerException,
		   NIUnsupportedException,
		   NIUnauthorizedServerException,
		   NIQueryFailureCAException,
		   NIParameterInvalidCAException,
		   NIUnknownCAException
	{
		int ret = 0;
		for (int i = 0; i < lssList.length; ++i)
		{
			NIAvailableLSS lss = lssList[i];
			int address = lss.getLssAddress();
			if (((address % 2) == 0 && rankGroup == 0)||
			    ((address % 2) == 1 && rankGroup == 1)  )
				ret += lss.getNumberOfAvailableDevices();
		}

		return ret;
	}

	/** Calculates the total gigabytes of storage requested by the user. */
	protected static int getExpressTotalStorageGB(NIExtentPoolData[] extentPools,
													  int volumeQuantity,
													  NICKDVolumeType ckdVolType)
	{
		// Volumes times whole extents per volume, times the factor, then rounded up. For example,
		// 10 volumes of 3 extents give 26.43, which rounds to 27.
		double gb = volumeQuantity      *
		            (long)((NIConfigurationAdvisorZSeriesVolumes.getVolSize(ckdVolType) + 1113 - 1) /
		            1113) * 0.88104;

		return(new BigDecimal(gb).setScale(0,BigDecimal.ROUND_UP)).intValue();
	}

	/** Get Max number of aliases per base volumes */
	protected static int getMaxAliasesPerBase(NIAvailableLSS[] lssList, int baseQuantity, int lcuQuantity)
	{
	int lcuCount;
		if (lcuQuantity == USE_ALL_AVAILABLE_LCUS)
			lcuCount = lssList.length;
		else
			lcuCount = lcuQuantity;

		// Device addresses left after the bases, shared evenly among the bases, e.g. 2 LCUs and
		// 100 bases give (512-100)/100 = 4. baseQuantity of 0 throws ArithmeticException.
		return (lcuCount * 256  - baseQuantity  ) / baseQuantity ;
	}
	
	/**
	 * The CKD volume types of express configuration: the fixed-size types, whose volumes need no
	 * size of their own.
	 */
	private static final NICKDVolumeType[] expressCkdVolumeTypeList = {
		NICKDVolumeType3380Mod2.Option,
		NICKDVolumeType3380Mod3.Option,
		NICKDVolumeType3390Mod3.Option,
		NICKDVolumeType3390Mod9.Option
	};

	/** Returns the CKD volume types of express configuration; a new list on each call. */
	protected List getExpressCkdVolumeTypeList()
	{
		return new ArrayList(Arrays.asList(expressCkdVolumeTypeList));
	}

	/**  Returns future volumes (decimalFormat: the nickname suffix counts in decimal, else hex) */
	protected List getExpressFutureCkdVolumes(NIESSID id,
		                                          NICKDVolumeType ckdVolType,
		                                          NIExtentPoolData[] extentPools,
		                                          NIAvailableLSS[] lssList,
		                                          int baseQuantity,
		                                          int aliasQuantity,
		                                          NICKDAddressPolicy addressPolicy,
		                                          int ssid,
		                                          int lcuQuantity,
		                                          boolean nameOverride,
		                                          String volumename,
		                                          String userStart,
		                                          boolean startFromZERO,
		                                          boolean decimalFormat)
		    throws NIUnavailableServerException,
		           NIServerException,
		    	   NIUnsupportedException,
		    	   NIUnauthorizedServerException,
		           NIParameterInvalidCAException ,NIQueryFailureCAException, NIUnknownCAException

	{
		int numeric    = 0;
		int volNumber  = 0;
		int lcuAddress = 0;
		NIDataType dataType = null;

		NIExtentPoolID ep = null;
		NIExtentPoolData pool        = null;
		NIVolumeID aliasBaseVolumeId = null;
		int lssNumber          = 0;
		String userNameStr = "";

		// A null policy means sequential, which fills each LCU up to 256 volumes.
		if ( addressPolicy == null){
			addressPolicy =NICKDAddressPolicySequential.Option;
		}

		if (nameOverride)
		{
			try {
				// A non-numeric start restarts numbering at 0. The zero-padded width still comes
				// from userStart's length.
				numeric = Integer.parseInt(userStart, decimalFormat ? 10 : 16);
			} catch (NumberFormatException e) {
				numeric = 0;
			}
		}


		 // Any other volume type leaves dataType null on the base volumes.
		 if (ckdVolType instanceof NICKDVolumeType3380Mod2 ||
	  	     ckdVolType instanceof NICKDVolumeType3380Mod3 )
			dataType = NIDataType3380.Option;
		else if ( ckdVolType instanceof NICKDVolumeType3390Mod3 ||
			      ckdVolType instanceof NICKDVolumeType3390Mod9 ||
			      ckdVolType instanceof NICKDVolumeType3390Custom)
			dataType = NIDataType3390.Option;

		 long volSizeCylinder    = ckdVolType.getStorageCylinder();
    	 long volSizeExtents     = (volSizeCylinder + 1113L - 1L) / 1113L;

		// Volume size must be at least 1 extent
		if (volSizeExtents < 1)
			volSizeExtents = 1;

		// Total volumes = base quantity + aliases .
		int totalVolumes = baseQuantity + (baseQuantity *aliasQuantity);

		// set max volume per LCU
		int maxVolumePerLcu =256;

		if (addressPolicy instanceof NICKDAddressPolicySpread) {

		    //  for 'spread' policy, the volumes are divided evenly over the requested number of LCUs
			if (lcuQuantity < 1 )
			{
				StringBuffer tempexception = new StringBuffer();
				tempexception.append(NO_LCU);
				logger.debug_general(tempexception.toString());
			    throw new NIParameterInvalidCAException (new Integer(lcuQuantity));
			}

			// Integer division: 40 volumes over 3 LCUs gives 13 per LCU. Any remainder continues
			// into the next address of lssList, if one exists.
			if ((totalVolumes) / lcuQuantity > maxVolumePerLcu) {
				StringBuffer tempexception = new StringBuffer();
				tempexception.append(INSUFFICIENT_LCU);
				logger.debug_general(tempexception.toString());
			    throw new NIParameterInvalidCAException (new Integer(lcuQuantity));
			}

			maxVolumePerLcu = totalVolumes / lcuQuantity;
			
		} else if (addressPolicy instanceof NICKDAddressPolicySequential ) {

		} else {

			StringBuffer tempexception = new StringBuffer();
			tempexception.append("Null Parameter");
		    logger.debug_general(tempexception.toString());

		    throw new NIParameterInvalidCAException (addressPolicy);

		}

		// Extent counts are reset so they reflect only this plan. getExpressUpdatedExtentPools
		// depends on that when it selects pools.
		for (int i = 0; i < extentPools.length; ++i) {
			pool = extentPools[i];
			pool.setNumVolumeExtents(0);
		}

		int aliasCount          = 0;
		int baseCount           = 0;
		int nameIdx             = 0;
		boolean done            = false;
		long numAvailableExtent = 0;
		int idx                 = 0;

		List result = new ArrayList();

		int mtm = ckdVolType.getMTMValue();

		for (int i = 0; i < lssList.length && !done; ++i)
		{
			lcuAddress = lssList[i].getLssAddress();
			volNumber  = 0;

			for (idx = 0; idx < extentPools.length ; ++idx)
			{
				pool         = extentPools[idx];
				int rankGroup = pool.getRankGroup();

				// An LCU only takes pools of matching parity: rank group 0 for even addresses,
				// rank group 1 for odd.
				if (((lcuAddress %2) == 0 && rankGroup == 1 )||
				    ((lcuAddress %2) == 1 && rankGroup == 0) )  continue;

				numAvailableExtent = pool.getNumExtents() - pool.getNumVolumeExtents();

				// While bases remain, picks the first matching pool with room for one whole volume;
				// aliases need no room. If none fits, idx ends at the array length and the LCU is skipped.
				if (baseCount < baseQuantity && numAvailableExtent < volSizeExtents)
					continue;
				else
					break;
			}


			if (idx < extentPools.length)
			{
				// Create base and alias volumes
				for (int k = 0; k < maxVolumePerLcu && !done; ++k)
				{
					// While bases remain and the current pool is exhausted, the search restarts
					// from the front of the pool list.
					if (baseCount < baseQuantity && numAvailableExtent < volSizeExtents)
					{
						// Find another pool to use
						for (idx = 0; idx < extentPools.length; ++idx)
						{
							pool         = extentPools[idx];
							int rankGroup = pool.getRankGroup();

							if (((lcuAddress %2) == 0 && rankGroup == 1 ) ||
							    ((lcuAddress %2) == 1 && rankGroup == 0) )  continue;
							numAvailableExtent = pool.getNumExtents() - pool.getNumVolumeExtents();

							if (numAvailableExtent >= volSizeExtents)
								break;
						}

						// The remaining slots of this LCU then pass without creating volumes, and
						// volNumber stays unchanged.
						if (idx >= extentPools.length)
						{
							// No pool has room left for this LCU
							continue;
						}
					}

					ep = pool.getExtentPoolID();
					// Build User Name for this volume based on user preference   
					if (nameOverride)
					{
						userNameStr = volumename + ca.padding(numeric,    userStart.length(), decimalFormat);
					}

					// All bases are created before any alias, so aliases continue at the device
					// numbers after the bases.
					if (baseCount < baseQuantity)
					{
						NIVolume baseVolume = new NIVolumeImpl(
															   new NIVolumeID(new NILSSID(id, lcuAddress), volNumber),     		//com.ibm.storage.ess.ni.identifiers.NIResourceID id,
															   userNameStr,             									//java.lang.String userName,
															   null,                    									//java.lang.String description,
															   null,                    									//java.lang.String displayName,
															   null,                    								    //java.lang.String uniqueId,
															   ep,                      									//com.ibm.storage.ess.ni.identifiers.NIExtentPoolID extentPoolId,
															   false,                   									//boolean itemHasStorage
															   NIVolumeTypeCKDBase.Option,      							//com.ibm.storage.ess.ni.option.config.NIVolumeType type)
															   dataType,													//com.ibm.storage.ess.ni.option.config.NIDataType dataType,
															   volSizeCylinder,												//long volSizeCyl,
															   mtm,															//int mtm,
															   0,															//long emulCode,
															   0,															//int cacheMode,
															   0);															//long totalCylinder

						result.add(baseVolume);

						baseCount++;

						// Bases consume extents both locally and in the pool record. Aliases
						// consume none.
						numAvailableExtent    -= volSizeExtents;
						pool.addNumVolumeExtents(volSizeExtents);
			    } else if (aliasCount < baseQuantity * aliasQuantity)    {

					// Each group of aliasQuantity aliases points at the next base in result.
					if (aliasCount % aliasQuantity == 0 )
					{
					    aliasBaseVolumeId = (NIVolumeID)((NIVolume)result.get(nameIdx)).getID();
						nameIdx++;
					}

					NIVolume aliasVolume = NIResourceFactory.newVolume(new NILSSID(id, lcuAddress),
																	   volNumber,
																	   aliasBaseVolumeId,
																	   NIVolumeTypeCKDCrossCUAlias.Option,
																	   userNameStr);
					aliasCount++;

                    result.add(aliasVolume);

				} else {
					//
					// >> We're all done <<
					//
					// We have enough volumes, and are going to break out of all
					// of the loops.  We will return the result as a List.
					//
					done = true;
				}

				if ( nameOverride) 
				{
					numeric++;
				}
				// Device number within the current LCU, reset to 0 for each LCU.
				volNumber++;
			} // end of for loop that creates volumes in the LCU
			}

			if (done)  
			{
				break;
			}

		} // end of 'for' loop that iterates through the LCU addresses
		return result;
	}

	/** Creates the list of new LSSs. */
	protected List getExpressFutureLcus(NIESSID id,
	   							     	NIVolume[] baseVolumeList,
	   							     	NIAvailableLSS[] lssList,
			                         	int lcuQuantity,
			                         	int ssid,
			                         	NICKDBaseCUType cuType)
	throws NIUnavailableServerException,
		   NIServerException,
	       NIUnsupportedException,
	       NIUnauthorizedServerException,
	       NIParameterInvalidCAException,
	       NIQueryFailureCAException, NIUnknownCAException
	{
        // Get the LSS numbers required to contain all the newly created volumes.
		NILSSID[] lssIds = new NILSSID[32];
		NIStorageFacilityID sfi = id.getStorageFacility();


        int reqQuantity = ssid;
        // Asks for 32 SSIDs starting at ssid. The array is indexed by LSS number, so LSS 0x03 gets
        // lcuSSIDsToUse[3]. A null result aborts with a query failure.
        int[] lcuSSIDsToUse = ca.getNextAvailableSSID(sfi,lssIds.length, ssid);
        if (lcuSSIDsToUse == null)
        {
 			StringBuffer tempexception = new StringBuffer();
			tempexception.append("Query Failure - " + SHORT_SSID);
		    logger.debug_general(tempexception.toString());
			throw new NIQueryFailureCAException();
		}

		// Determine which LSSs have volumes created on them.
		for (int i = 0; i < baseVolumeList.length; ++i)
		{
			// Several volumes on one LSS overwrite the same slot, so each LSS appears once. LSS
			// numbers must be below 32.
			NILSSID newLssId = ((NIVolumeID)baseVolumeList[i].getID()).getLSS();

			// Which LSS does the new volume belong to?
			lssIds[newLssId.getLSSNumber()] = newLssId;
		}

      	// Result is in ascending LSS number order.
      	List result = new ArrayList(lssIds.length);
		for (int i = 0; i < lssIds.length; ++i) {
			if (lssIds[i] != null)
				result.add(NIResourceFactory.newLSS(id, lssIds[i].getLSSNumber(),lcuSSIDsToUse[i], NIDeviceTypeCKD.Option,cuType));
		}

		return result;
	}

    /**
     * Returns the subset of the given extent pools on which new volumes
     * have been created.
     *
     * @param extentPools
     * 			  The extentPools sorted in RankGroup-alternating order.
     * @param lssList
     *            The Array of LSS information.
	 * @param volumeQuantity
	 * 			  The number of volumes
     * @param volumeType
     * 			  volume type to be created
     * @return list of extent pools
     */

    protected List getExpressUpdatedExtentPools(NIExtentPoolData[] extentPools,
                                                       NIAvailableLSS[] lssList,
                                                       int volumeQuantity,
                                                       NICKDVolumeType volumeType )
    {
        Vector updatedEP = new Vector();

        //  Include all ExtentPools that have new volumes created.
        for (int i=0; i<extentPools.length; i++)
        {
            // Only pools given extents by the last getExpressFutureCkdVolumes call qualify, since
            // that method resets the counts.
            if (extentPools[i].getNumVolumeExtents() > 0)
                updatedEP.add(extentPools[i]);
        }

        return updatedEP;
    }

	/**  Return LSSs that match the criteria */
	private List getCompatibleLCUs(NILSS[] configLSSList)
	{
		List result = new Vector();
		NILSS lcu   = null;

		int size = configLSSList.length;

		for (int i = 0; i < configLSSList.length; ++i) {
		    lcu = configLSSList[i];
		    // Keeps only CKD LSSs, in their original order.
		    if (!(lcu.getDeviceType() instanceof NIDeviceTypeCKD))
				continue;
			result.add(lcu);
		}

		return result;
	}

    /**
     *  Gets whether or not the volume name is not yet used by any volume.
     */
    private boolean volNameIsUnique(NIESSID essId, String volName) throws NIQueryFailureCAException
    {
		boolean result = true;
		NIConfigQueryResult temp = null;
		try
		{
			// Any failure of the query is rethrown as NIQueryFailureCAException. The original
			// exception is only logged.
			temp = logicalService.getVolumes(essId);
        }
        catch (Exception e)
        {
 			StringBuffer tempexception = new StringBuffer();
			tempexception.append(e.toString());
		    logger.debug_general(tempexception.toString());
		    throw new NIQueryFailureCAException();
		}

		if (temp.isSuccessful())
		{
			List names = temp.getResourceList();
			int size = names.size();
			// Names match without regard to case. Scanning continues after the first match.
			for (int k = 0; k < size; ++k)
				if (((NIVolume)names.get(k)).getUserName().equalsIgnoreCase(volName))
					result = false;
		}
		else
		{
 			StringBuffer tempexception = new StringBuffer();
			tempexception.append("Query Failure");
		    logger.debug_general(tempexception.toString());
		    throw new NIQueryFailureCAException();
		}
		return result;
	}
}
