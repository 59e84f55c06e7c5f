/*
 * Turns device replies to a tier configuration query for one extent pool into
 * NIBeaconTierConfigQueryResultImpl objects, one per tier asked for. buildResults walks the reply
 * entries in an NIResponseData, settles each entry's success and sense code, and records a failure
 * result or passes the output data to convertRawData for decoding. isSuccessful and senseData
 * carry that state from the loop into convertRawData and are reset after each entry; results and
 * the received count grow across calls until resultsComplete sees one per tier.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconTierConfigQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * Builds the results of a configuration query command which returns the total capacity, free capacity,
 * extent's pending migration and extent's assigned to a volume
 * for a specified tier for a specified extent Pool.
 */
public class NIBeaconTierConfigQueryResultBuilder implements NIResultsBuilder {

	// For parsing the Output_Data (Tier Config)
	private final static int INDEX_POOL_ID = 4; 
	/**
	 * Byte offsets from the start of the output data; with output data at index 100, total extents
	 * are bytes 108 to 111 and the remaining-capacity percent is byte 124.
	 */
	private final static int INDEX_BYTE_6 = 6; 
	private final static int INDEX_TIER_ID = 7;
	private final static int INDEX_TOTAL_EXTENTS = 8;
	private final static int INDEX_FREE_EXTENTS = 12;
	private final static int INDEX_ASSIGNED_EXTENTS = 16;
	private final static int INDEX_PENDING_MIGRATION_EXTENTS = 20;
	private final static int INDEX_PECENT_OF_ASSIGN_CAP_REMAINING = 24;

	/**
	 * The single pool every result is reported against; tiers is indexed by the reply's resource
	 * index for failure results.
	 */
	private NIExtentPoolID pool;
	private int[] tiers;

	/**
	 * Package-private per-entry state, set by buildResults and read by convertRawData.
	 */
	int senseData = 0;
	boolean isSuccessful = false;

	private Vector results = new Vector();
	private int numResponses = 0;
	private int receivedResponses = 0;

	private final static Logger logger = NILoggerFactory.getLogger(NIBeaconTierConfigQueryResultBuilder.class);

	/**
	 * Constructor.
     * @param extentPool  The Extent pool that was queried as an NIExtentPoolID.
     * @param tiers  The tiers that were queried.
	 */
	public NIBeaconTierConfigQueryResultBuilder(NIResourceID extentPool, int[] tiers)
	{
		// The cast throws ClassCastException if the resource is not an NIExtentPoolID.
		pool = (NIExtentPoolID)extentPool;
		this.tiers = tiers;
				
		// One reply entry is expected per tier.
		numResponses = tiers.length;
	}

	public void buildResults(NIResponseData response) {

		int loopCounter = 1;
		int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
		// The entry count is a single byte; the do-while still processes one entry when it is 0.
		int numberOfRequests =  response.getIntValueFromByteArray(indexToNumberOfRequests, 1);
		do {

			NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());
			int essniArchAreaOffset = response.getIndexToEssniData();
			// Four bytes at the start of the ESSNI area give the index into tiers of the tier this
			// entry answers.
			int resourceArrayIndex = response.getIntValueFromByteArray(essniArchAreaOffset, 4);

			// A failed command takes the response's error code; a pathing failure takes the
			// response's error code if it has sense data and the pathing code if not.
			if (!response.wasCommandSuccessful()){
				senseData = response.getErrorCode();
				isSuccessful = false;
			}else{
				if (!paReturn.isResponseSuccessful()){
					if(paReturn.doesErrorHaveSenseData()){
						senseData = response.getErrorCode();
					}else{
						senseData = paReturn.getErrorCode();
					}

					isSuccessful = false;
				}else{
					isSuccessful = true;
				}
			}

			if (!isSuccessful){
				// Failure results carry the requested tier from the tiers array; success results
				// instead use the tier number read from the output data.
				NIBeaconTierConfigQueryResultImpl newResult =
					new NIBeaconTierConfigQueryResultImpl(pool, tiers[resourceArrayIndex], isSuccessful, senseData);
				results.add(newResult);

			}else{
				int index = response.getIndexToOutputData();
				convertRawData(response, index);
			}

			// Counted for every entry; the loop ends after numberOfRequests entries or when no
			// next response exists, and getNextResponse is not called once the count is reached.
			receivedResponses++;
			senseData = 0;
			isSuccessful = false;

		} while ((++loopCounter <= numberOfRequests) && (response.getNextResponse()));
	
	}

	/**
	 * Parses the pool and tier configuration data at the given index and adds a result for it.
	 * @param response - the response holding the raw data
	 * @param index - index to the output data
	 */
	private void convertRawData(NIResponseData response, int index) {

		byte[] rawDataBytes = response.getRawData();
		NIByteArray byteArray = new NIByteArray(rawDataBytes);

		// The two-byte pool number is used only in log text; results use the pool given to the
		// constructor.
		int poolNum = byteArray.getIntValueFromBytes(index + INDEX_POOL_ID, index + INDEX_POOL_ID + 1);
		int tier = byteArray.getByteAsInt(index + INDEX_TIER_ID);
		// Bit 0 of byte 6 set means the tier's configuration is absent: a failed result with the
		// fixed code 0xBE740000 is added and the counts are skipped.
		if(byteArray.bitIsSet(index + INDEX_BYTE_6, 0)){
			logger.debug_general("The configuration of tier " + tier + " in extentpool " + pool + " is not available");
			NIBeaconTierConfigQueryResultImpl result = new NIBeaconTierConfigQueryResultImpl(pool, tier,
					false, 0xBE740000);
			results.add(result);
			return;
		}
		
		// Each extent count is a four-byte value; the percent is a single byte.
		int extNum = byteArray.getIntValueFromBytes(index + INDEX_TOTAL_EXTENTS, index + INDEX_TOTAL_EXTENTS + 3);
		int freeExt = byteArray.getIntValueFromBytes(index + INDEX_FREE_EXTENTS, index + INDEX_FREE_EXTENTS + 3);
		int assignedExt = byteArray.getIntValueFromBytes(index + INDEX_ASSIGNED_EXTENTS, index + INDEX_ASSIGNED_EXTENTS + 3);
		int pendingExt = byteArray.getIntValueFromBytes(index + INDEX_PENDING_MIGRATION_EXTENTS, index + INDEX_PENDING_MIGRATION_EXTENTS + 3);
		int percent = byteArray.getByteAsInt(index + INDEX_PECENT_OF_ASSIGN_CAP_REMAINING);

		logger.debug_general("Pool P"+ poolNum  
				+ ", tier ID = " + tier
				+ ", Total Extent = " + extNum
				+ ", Free Extents = " + freeExt
				+ ", Assigned Extents = " + assignedExt
				+ ", Pending Migration Extents = " + pendingExt
				+ ", Percent of Assign Capacity Remaining = " + percent
				);

		// isSuccessful is true and senseData 0 here, as left by buildResults for a successful
		// entry.
		NIBeaconTierConfigQueryResultImpl result = new NIBeaconTierConfigQueryResultImpl(pool, tier, extNum, freeExt,
				assignedExt, pendingExt, percent, isSuccessful,senseData);

		results.add(result);
	}


	/**
	 * Returns all results gathered so far as a typed array, in processing order.
	 */
	public Object getResults() {
		return (NIBeaconTierConfigQueryResultImpl[])results.toArray(new NIBeaconTierConfigQueryResultImpl[results.size()]);
	}

	/**
	 * Compares counts only; true once the entries handled reach the number of tiers.
	 */
	public boolean resultsComplete() {

		return (receivedResponses>= numResponses);

	}
}
