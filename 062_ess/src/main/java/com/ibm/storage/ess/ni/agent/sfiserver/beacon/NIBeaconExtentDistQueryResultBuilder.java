package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconExtentDistQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The NIBeaconExtentDistQueryResultBuilder is used to build the extent
 * distribution results.
 */
public class NIBeaconExtentDistQueryResultBuilder implements NIResultsBuilder {
	// These offsets are used to extract the values from the raw data.
	private static final int INDEX_EXTENT_SIZE = 1;
	private static final int INDEX_VERSION_NUMBER = 3;
	private static final int INDEX_VOLUME_NUMBER = 4;
	private static final int INDEX_EXTENT_POOL_ID = 6;
	private static final int INDEX_BYTE_8 = 8;
	private static final int INDEX_NUMBER_OF_TIERS = 11;
	private static final int INDEX_TIER_ID = 12;
	private static final int INDEX_EXTENT_OCCUPIED_BY_TIER = 16;
	private static final int INDEX_CAP_OCCUPIED_BY_TIER = 20;

	private NIVolumeID[] volumes;
	private int numResponses = 0;
	private Vector results = new Vector();
	private int receivedResponses = 0;

	// These data members are used as "temporary variables" when
	// creating the extent distribution query results.
	int senseData = 0;
	boolean isSuccessful = false;
	
	private static final Logger logger = NILoggerFactory.getLogger(NIBeaconExtentDistQueryResultBuilder.class);

	/**
	 * The class constructor
	 * 
	 * @param volumes
	 *            the list of volume IDs this builder is expected to get results
	 *            for
	 */
	public NIBeaconExtentDistQueryResultBuilder(NIVolumeID[] volumes) {
		// The array order matters because each response carries an index into it. numResponses is
		// its length, so a null array fails here and an empty one makes resultsComplete true from
		// the start.
		this.volumes = volumes;
		this.numResponses = volumes.length;
	}

	/**
	 * @param response
	 *            - the response data to build the results from
	 */
	public void buildResults(NIResponseData response) {

		// The do-while always handles the first response, even when the count is 0. Later ones are
		// handled only while the counter stays within the count and getNextResponse returns true.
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
			// The first four bytes of the ESSNI area pick the entry in volumes this response
			// belongs to. A value outside 0 to length-1 throws ArrayIndexOutOfBoundsException at
			// the lookups below.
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
				NIBeaconExtentDistQueryResultImpl newResult = new NIBeaconExtentDistQueryResultImpl(
						volumes[resourceArrayIndex], isSuccessful, senseData);
				results.add(newResult);
			} else {
				// the response was successful; we will convert the output data
				// to the actual extent distribution.
				int index = response.getIndexToOutputData();
				// convertRawData reads senseData and isSuccessful, which are always 0 and true
				// here, so the reset below must stay after this call.
				convertRawData(response, volumes[resourceArrayIndex], index);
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
	 * This helper method converts the raw data into a
	 * NIBeaconExtentDistQueryResultImpl object.
	 * 
	 * @param response
	 *            - the response data
	 * @param volume
	 *            - the volume of this data
	 * @param index
	 *            - the starting index of the actual extent distribution in the
	 *            response data.
	 * 
	 * @see #buildResults(NIResponseData)
	 */
	private void convertRawData(NIResponseData response, NIVolumeID volume,
			int index) {
		byte[] rawDataBytes = response.getRawData();
		// Get the raw data byte array and wrap it in a NIByteArray object
		NIByteArray byteArray = new NIByteArray(rawDataBytes);
		// Get the version number
		byte versionNum = byteArray.getByte(index + INDEX_VERSION_NUMBER);
		// Get the volume number
		int volNum = byteArray.getIntValueFromBytes(index
				+ INDEX_VOLUME_NUMBER, index + INDEX_VOLUME_NUMBER
				+ 1);

		// Get the extent pool id
		int poolNum = byteArray.getIntValueFromBytes(
				index + INDEX_EXTENT_POOL_ID,
				index + INDEX_EXTENT_POOL_ID + 1);

		// If the extent dist information is not available, just
		// pass a result containing the failed response info
		if (byteArray.bitIsSet(index + INDEX_BYTE_8, 0)) {
			// Bit 0 of byte 8 flags missing data, and no tier is read.
			logger.debug_general("volume " + volume + "distribution information is not available");
			NIBeaconExtentDistQueryResultImpl result = new NIBeaconExtentDistQueryResultImpl(
					volume, false, -1099693824);
			results.add(result);
			return;
		}
		
		// Only version 2 is parsed. Other versions give a result without pool or tier data.
		if (versionNum == 2) {
			// Get the extent type
			int extentType = byteArray.getByte(index + INDEX_BYTE_8)
				& 0x40;

			// Get the number of tiers in the output data
			int tiers = byteArray.getByteAsInt(index
					+ INDEX_NUMBER_OF_TIERS);
			Map distribution = new HashMap();
			Map distributionCap = new HashMap();
			// Tier entries are 16 bytes apart. For i = 2 the tier ID is at index+44, its size
			// flags at index+45 and its capacity at index+52 to index+59.
			for (int i = 0; i < tiers; i++) {
				// get the tier id
				int tierID = byteArray.getByteAsInt(index + INDEX_TIER_ID
						+ 16 * i);
				// Get the occupied capacity (in megabytes(MB), or in cylinders in
				// case of CKD)
				long cap = byteArray
						.getIntValueFromBytes(index + 16 * i
								+ INDEX_CAP_OCCUPIED_BY_TIER, index + 16 * i
								+ INDEX_CAP_OCCUPIED_BY_TIER
								+ 7);
				// This stays 0 when neither size flag is set, but the tier's capacity is still
				// recorded.
				int extent = 0;
				// A repeated tier ID overwrites the earlier entry in both maps.
				distributionCap.put(tierID, cap);
				// In the byte after the tier id, 0x40 marks large extents and
				// 0x01 small extents
				boolean isLarge = (byteArray.getByte(index + (16 * i)
								+ INDEX_TIER_ID + 1) & 0x40) == 0x40;
				
				boolean isSmall = (byteArray.getByte(index + (16 * i)
						+ INDEX_TIER_ID + 1) & 0x01) == 0x01;

				// Large is checked first, so a tier with both flags counts as large. The division
				// truncates: 2500 cylinders / 1113 gives 2 extents.
				if (isLarge) {
					if (extentType == 0x40) {
						// FB volume
						extent = (int) (cap / NIConfigurationConstants.MBS_IN_ONE_GB);
					} else {
						// CKD volume
						extent = (int) (cap / 1113L);
					}
				} else if (isSmall) {
					// check if volume is of extent pool type small or is part of a FB hybrid pool
					if (extentType == 0x40) {
						// FB volume
						extent = (int) NIConfigurationAdvisor
								.convertMegabytesToSmallExtents(cap);
					} else {
						// CKD volume
						extent = (int) NIConfigurationAdvisor
								.convertCylindersToSmallExtents(cap);
					}

				}

				// put it into map with tierId as key and occupied extent as
				// value.
				distribution.put(tierID, extent);
			}
			NIExtentPoolID poolID = null;
			poolID = new NIExtentPoolID(volume.getESS(), poolNum);
			NIBeaconExtentDistQueryResultImpl result = new NIBeaconExtentDistQueryResultImpl(
					poolID, volume, tiers, distribution, distributionCap,
					isSuccessful, senseData);
			results.add(result);
		} else {
			// The version number we got is not supported by this beacon version
			// NIConfigurationAdvisor will treat the result as fail so we should
			// try another Beacon
			NIBeaconExtentDistQueryResultImpl result = new NIBeaconExtentDistQueryResultImpl(
					volume, isSuccessful,
					senseData);
			results.add(result);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder#getResults
	 * ()
	 */
	public Object getResults() {
		// Only NIBeaconExtentDistQueryResultImpl objects are added, so the typed toArray cannot
		// throw ArrayStoreException.
		return results.toArray(new NIBeaconExtentDistQueryResultImpl[results
				.size()]);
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
