package com.ibm.storage.ess.ni.ca;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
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
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySequential;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpread;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicySpreadWithLimit;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIDataType3380;
import com.ibm.storage.ess.ni.option.config.NIDataType3390;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Protected;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock520Unprotected;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.services.NIDomainService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * The NIConfigurationAdvisor class is used for getting a high-level perspective about configuring the Enterprise Storage Server (ESS) system. This
 * class supplies gather functions as well as configuration helper functions.
 * </p>
 *
 */
public class NIConfigurationAdvisor{
	
	/**
	 * Shared by every instance, and only copies of it are handed out, through getStorageTypeList.
	 */
	private static final NIExtentType[] storageType = {NIExtentTypeFB.Option, NIExtentTypeCKD.Option};
	private static final NICKDAddressPolicy[] addressPolicy = {NICKDAddressPolicySequential.Option, 
												NICKDAddressPolicySpread.Option, NICKDAddressPolicySpreadWithLimit.Option};
	/**
	 * Used only by the NIESSID overloads, which look up the NIESS for an ID through it.
	 */
	private NIDomainService domainService = null;
	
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

}
