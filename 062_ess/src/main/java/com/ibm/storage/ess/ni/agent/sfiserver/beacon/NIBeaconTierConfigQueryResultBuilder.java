package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconTierConfigQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * The NIBeaconTierConfigQueryResultBuilder is used to build the tier
 * configuration results.
 */
public class NIBeaconTierConfigQueryResultBuilder implements NIResultsBuilder {
	// These offsets are used to extract the values from the raw data.
	private static final int INDEX_VERSION_NUMBER = 3;
	private static final int INDEX_POOL_ID = 4;
	private static final int INDEX_BYTE_6 = 6;
	private static final int INDEX_TIER_ID = 7;
	private static final int INDEX_TOTAL_EXTENTS = 8;
	private static final int INDEX_FREE_EXTENTS = 12;
	private static final int INDEX_ASSIGNED_EXTENTS = 16;
	private static final int INDEX_PENDING_MIGRATION_EXTENTS = 20;
	private static final int INDEX_PECENT_OF_ASSIGN_CAP_REMAINING = 24;
	private static final int INDEX_EXTENT_SIZE_IN_TIER = 25;
	private static final int INDEX_TOTAL_CAP = 32;
	private static final int INDEX_FREE_CAP = 40;
	private static final int INDEX_PINNED_CAP = 48;
	private static final int INDEX_PENDING_MIGRATION_CAP = 56;

	private NIExtentPoolID pool;
	private int[] tiers;

	// These data members are used as "temporary variables" when
	// creating the tier configuration query results.
	int senseData = 0;
	boolean isSuccessful = false;
	private Vector results = new Vector();
	private int numResponses = 0;
	private int receivedResponses = 0;

	private static final Logger logger = NILoggerFactory.getLogger(NIBeaconTierConfigQueryResultBuilder.class);

	/**
	 * The constructor for the class
	 * 
	 * @param extentPool
	 *            - the extent pool the tier info is requested for
	 * 
	 * @param tiers
	 *            - a list of tiers requested
	 */
	public NIBeaconTierConfigQueryResultBuilder(
			NIResourceID extentPool,
			int[] tiers) {
		// The cast throws ClassCastException unless extentPool is an NIExtentPoolID. Every result,
		// failed or not, is reported against this pool rather than the pool number in the data.
		this.pool = (NIExtentPoolID) extentPool;
		this.tiers = tiers;
		// One response is expected per requested tier, so an empty array makes resultsComplete
		// true at once.
		this.numResponses = tiers.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#buildResults
	 * (com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData)
	 */
	public void buildResults(NIResponseData response) {

		// The first response is always handled, even when the count is 0. The loop stops once the
		// count is reached or getNextResponse returns false.
		int loopCounter = 1;

		// Get the number of requests in the successful reply
		int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
		int numberOfRequests = response.getIntValueFromByteArray(
				indexToNumberOfRequests, 1);
		// Loop through all responses in the reply and process the relevant data
		// from each one.
		do {
			NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response
					.getPaIoctlReturnCode());
			// Pathing architecture index is at the location of api_pl_status
			int essniArchAreaOffset = response.getIndexToEssniData();
			// For a failed response this picks the requested tier. A value outside the tiers array
			// throws ArrayIndexOutOfBoundsException.
			int resourceArrayIndex = response.getIntValueFromByteArray(
					essniArchAreaOffset, 4);
			// Check if the IOCTL gave any error response
			if (!response.wasCommandSuccessful()) {
				senseData = response.getErrorCode();
				isSuccessful = false;
			}
			// The command was successful, if the response was not successful
			// then we get the linux errorcodes from PA return codes
			else if (!paReturn.isResponseSuccessful()) {
				// Since the response could have valid data for some of the
				// volume check if there is sense data to be read in the
				// response
				if (paReturn.doesErrorHaveSenseData()) {
					senseData = response
							.getErrorCode();
				} else {
					senseData = paReturn.getErrorCode();
				}
				isSuccessful = false;
			} else {
				isSuccessful = true;
			}
			// If the response was unsuccessful create a result with no content
			// and with the proper error code
			if (!isSuccessful) {
				NIBeaconTierConfigQueryResultImpl newResult = new NIBeaconTierConfigQueryResultImpl(
						pool, tiers[resourceArrayIndex], isSuccessful,
						senseData);
				results.add(newResult);
			} else {
				// the response was successful; we will convert the output data
				// to the actual tier config.
				int index = response.getIndexToOutputData();
				// A success result takes its tier from the data, not from tiers. It is built from
				// isSuccessful and senseData, which are always true and 0 here, so the reset below
				// must stay after this call.
				convertRawData(response, index);
			}
			// This is counted once per response, whatever its outcome. Nothing is ever cleared, so
			// repeated buildResults calls add up.
			receivedResponses++;
			// reset the error informations
			senseData = 0;
			isSuccessful = false;
		} while (++loopCounter <= numberOfRequests
				&& response.getNextResponse());

	}

	/**
	 * This hepler method converts the raw data into a
	 * NIBeaconTierConfigQueryResultImpl object.
	 * 
	 * @param response
	 *            - the response data
	 * @param index
	 *            - the starting index of the actual tier configuration in the
	 *            response data.
	 * 
	 * @see #buildResults(NIResponseData)
	 */
	private void convertRawData(NIResponseData response, int index) {
		byte[] rawDataBytes = response.getRawData();
		// Get the raw data byte array and wrap it in a NIByteArray object
		NIByteArray byteArray = new NIByteArray(rawDataBytes);
		// Get the version number
		byte versionNumber = byteArray.getByte(index + INDEX_VERSION_NUMBER);
		// Get the pool number
		int pool_num = byteArray.getIntValueFromBytes(index + INDEX_POOL_ID,
				index + INDEX_POOL_ID + 1);
		// Get the tier number
		int tier = byteArray.getByteAsInt(index + INDEX_TIER_ID);
		
		// If the tier config information is not available, just
		// pass a result containing the failed response info
		if (byteArray.bitIsSet(index + INDEX_BYTE_6, 0)) {
			// Bit 0 of byte 6 flags missing data. No capacity is read, and the tier gets a failed
			// result.
			logger.debug_general("The configuration of tier " + tier +
					" in extentpool " + pool + " is not available");
			NIBeaconTierConfigQueryResultImpl result = new NIBeaconTierConfigQueryResultImpl(pool,
					tier, false, -1099693824);
			results.add(result);
			return;
		}
		
		// Get the extent type
		int extentType = byteArray.getByte(index + INDEX_BYTE_6)
				& 0x40;
		// The extent counts at offsets 8 to 20 are never read. All four counts are derived from
		// the capacities below, and they stay 0 unless the version is 2 and a size flag is set.
		int extNum = 0;
		int freeExt = 0;
		int assignedExt = 0;
		int pendingExt = 0;

		int percent = byteArray.getByteAsInt(index
				+ INDEX_PECENT_OF_ASSIGN_CAP_REMAINING);
		long totalCap = 0;
		long freeCap = 0;
		long assignedCap = 0;
		long pendingMigCap = 0;
		boolean isLarge = false;
		boolean isSmall = false;
		
		// Any other version still produces a successful result, with zero counts and capacities
		// and segmentSizeFlag 0. The percentage is the only figure taken from the data.
		if (versionNumber == 2) {
			// The size flags are bits 1 and 7 of byte 25. If both are set, large wins below.
			isLarge = byteArray.bitIsSet(index + INDEX_EXTENT_SIZE_IN_TIER,
					1);
			
			isSmall = byteArray.bitIsSet(index + INDEX_EXTENT_SIZE_IN_TIER,
					7); 

			// Each capacity is eight bytes, with both end offsets inclusive: the total is at
			// index+32 to index+39 and the free capacity at index+40 to index+47.
			totalCap = byteArray.getLongValueFromBytes(index + INDEX_TOTAL_CAP,
					index + INDEX_TOTAL_CAP + 7);
			freeCap = byteArray.getLongValueFromBytes(index + INDEX_FREE_CAP,
					index + INDEX_FREE_CAP + 7);
			assignedCap = byteArray.getLongValueFromBytes(index + INDEX_PINNED_CAP,
					index + INDEX_PINNED_CAP + 7);
			pendingMigCap = byteArray
					.getLongValueFromBytes(
							index + INDEX_PENDING_MIGRATION_CAP,
							index + INDEX_PENDING_MIGRATION_CAP
									+ 7);
			if (isLarge) {
				// Each figure is divided separately and truncated. A CKD total of 2500 cylinders
				// gives 2500 / 1113 = 2 extents, and the remaining 274 cylinders are dropped.
				if (extentType == 0x40) {
					// FB volume
					extNum = (int) (totalCap / NIConfigurationConstants.MBS_IN_ONE_GB);
					freeExt = (int) (freeCap / NIConfigurationConstants.MBS_IN_ONE_GB);
					assignedExt = (int) (assignedCap / NIConfigurationConstants.MBS_IN_ONE_GB);
					pendingExt = (int) (pendingMigCap / NIConfigurationConstants.MBS_IN_ONE_GB);
				} else {
					// CKD volume
					extNum = (int) (totalCap / 1113L);
					freeExt = (int) (freeCap / 1113L);
					assignedExt = (int) (assignedCap / 1113L);
					pendingExt = (int) (pendingMigCap / 1113L);
				}
			} else if(isSmall) {
				if (extentType == 0x40) {
					// FB volume
					extNum = (int) NIConfigurationAdvisor
							.convertMegabytesToSmallExtents(totalCap);
					freeExt = (int) NIConfigurationAdvisor
							.convertMegabytesToSmallExtents(freeCap);
					assignedExt = (int) NIConfigurationAdvisor
							.convertMegabytesToSmallExtents(assignedCap);
					pendingExt = (int) NIConfigurationAdvisor
							.convertMegabytesToSmallExtents(pendingMigCap);
				} else {
					// CKD volume
					extNum = (int) NIConfigurationAdvisor
							.convertCylindersToSmallExtents(totalCap);
					freeExt = (int) NIConfigurationAdvisor
							.convertCylindersToSmallExtents(freeCap);
					assignedExt = (int) NIConfigurationAdvisor
							.convertCylindersToSmallExtents(assignedCap);
					pendingExt = (int) NIConfigurationAdvisor
							.convertCylindersToSmallExtents(pendingMigCap);
				}
			}
		}
		
		// The flag is 64 (0x40) for large, 1 for small, and 0 when neither flag was set or the
		// version was not 2.
		int segmentSizeFlag = isLarge ? 64 :
			isSmall ? 1 :
			0 ; //if neither Large nor small then by default set segmentsize as standard
		NIBeaconTierConfigQueryResultImpl result = new NIBeaconTierConfigQueryResultImpl(
				pool, tier, extNum, freeExt, assignedExt, pendingExt, totalCap,
				freeCap, assignedCap, pendingMigCap, percent, isSuccessful, senseData,
				segmentSizeFlag);
		results.add(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#getResults
	 * ()
	 */
	public Object getResults() {
		// Only NIBeaconTierConfigQueryResultImpl objects are added, so the typed toArray cannot
		// throw ArrayStoreException.
		return results
				.toArray(new NIBeaconTierConfigQueryResultImpl[results.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#resultsComplete
	 * ()
	 */
	public boolean resultsComplete() {

		return receivedResponses >= numResponses;
	}

}
