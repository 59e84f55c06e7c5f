/*
 * Turns device replies to a tier definition query into NIBeaconTierDefinitionQueryResultImpl
 * objects, one per extent pool queried, each listing the tiers the pool holds. buildResults walks
 * the reply entries, picks the pool by the reply's resource index, and records a failure result or
 * lets convertRawData decode the tier list, with isSuccessful and senseData passing state between
 * them. Results and the received count accumulate across calls until resultsComplete sees one
 * entry per pool.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconTierDefinitionQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * Builds the results of a tier definition query command returned by the device.
 */
public class NIBeaconTierDefinitionQueryResultBuilder implements NIResultsBuilder {

	// For parsing the Output_Data (Tier Definition)
	private final static int INDEX_POOL_NUM = 4; 
	/**
	 * Offsets from the start of the output data: tier count in byte 7, then one byte per tier ID
	 * from byte 8 on.
	 */
	private final static int INDEX_BYTE_6 = 6; 
	private final static int INDEX_TOTAL_TIERS = 7;
	private final static int INDEX_VALID_TIER = 8;

	/**
	 * Indexed by the resource index in each reply entry to find the pool it answers.
	 */
	NIExtentPoolID[] pools;

	private Vector results = new Vector();
	private int numResponses = 0;
	private int receivedResponses = 0;

	int senseData = 0;
	boolean isSuccessful = false;
	
	private final static Logger logger = 
		NILoggerFactory.getLogger(NIBeaconTierDefinitionQueryResultBuilder.class);

	/**
	 * Constructor.
	 * @param extentPools  The Extent Pools that were queried as an array of NIExtentPoolID.
	 */
	public NIBeaconTierDefinitionQueryResultBuilder(NIResourceID[] extentPools)
	{
		
		// Casting the array needs its runtime type to be an NIExtentPoolID array; a plain
		// NIResourceID array holding pool IDs still throws ClassCastException.
		this.pools = (NIExtentPoolID[])extentPools;

		// One reply entry is expected per pool.
		numResponses = extentPools.length;
	}

	public void buildResults(NIResponseData response) {

		int loopCounter = 1;
		int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
		// The entry count is a single byte; the do-while still processes one entry when it is 0.
		int numberOfRequests =  response.getIntValueFromByteArray(indexToNumberOfRequests, 1);
		do {
			
			NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());
			int essniArchAreaOffset = response.getIndexToEssniData();
			// Four bytes at the start of the ESSNI area give the index into pools of the pool this
			// entry answers.
			int resourceArrayIndex =  response.getIntValueFromByteArray(essniArchAreaOffset, 4);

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
				NIBeaconTierDefinitionQueryResultImpl newResult = new NIBeaconTierDefinitionQueryResultImpl(pools[resourceArrayIndex], isSuccessful, senseData);
				results.add(newResult);

			}else{

				int index = response.getIndexToOutputData();
				convertRawData(response, pools[resourceArrayIndex],index);
			}
			
			// Counted for every entry; the loop ends after numberOfRequests entries or when
			// getNextResponse returns false.
			receivedResponses++;
			senseData = 0;
			isSuccessful = false;
		} while ((++loopCounter <= numberOfRequests) && (response.getNextResponse()));
				
	}

	/**
	 * Parses the pool and tier definition data at the given index and adds a result for it.
	 * @param response - the response holding the raw data
	 * @param pool - the extent pool the result belongs to
	 * @param index - index to the output data
	 */
	private void convertRawData(NIResponseData response, NIExtentPoolID pool, int index) {

		byte[] rawDataBytes = response.getRawData();
		NIByteArray byteArray = new NIByteArray(rawDataBytes);
		
		// The two-byte pool number is used only in log text.
		int poolNum = byteArray.getIntValueFromBytes(index + INDEX_POOL_NUM, index + INDEX_POOL_NUM + 1);
		
		// Bit 0 of byte 6 set means no tier data: a failed result with the fixed code 0xBE740000
		// is added and the tier list is not read.
		if(byteArray.bitIsSet(index + INDEX_BYTE_6, 0)){
			logger.debug_general("Tiers in extentpool " + pool + " is not available");
			NIBeaconTierDefinitionQueryResultImpl result = new NIBeaconTierDefinitionQueryResultImpl(pool, 
					false, 0xBE740000);
			results.add(result);
			return;
		}
		
		// The tier count is one byte, 0 to 255; with 3 tiers the IDs are read from index+8, +9 and
		// +10, and a count of 0 gives an empty array.
		int tiers = byteArray.getByteAsInt(index + INDEX_TOTAL_TIERS);
		int[] validTiers = new int[tiers];
		for (int i = 0; i < tiers; i++){
			validTiers[i] = byteArray.getByteAsInt(index + INDEX_VALID_TIER + i);
		}

		logger.debug_general("Pool P" + poolNum + "contains " + tiers +"tiers");

		// isSuccessful is true and senseData 0 here, as left by buildResults for a successful
		// entry.
		NIBeaconTierDefinitionQueryResultImpl result = new NIBeaconTierDefinitionQueryResultImpl(pool,tiers, validTiers, isSuccessful,
				senseData);
		results.add(result);
	}


	/**
	 * Returns all results gathered so far as a typed array, in processing order.
	 */
	public Object getResults() {
		return (NIBeaconTierDefinitionQueryResultImpl[])results.toArray(new NIBeaconTierDefinitionQueryResultImpl[results.size()]);
	}

	/**
	 * Compares counts only; true once the entries handled reach the number of pools.
	 */
	public boolean resultsComplete() {

		return (receivedResponses>= numResponses);

	}


}
