package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds one NIConfigResult per volume. Each response names an LSS and a starting slot, and that
 * LSS's volumes fill consecutive slots from there.
 */
public class NISoftFenceResetResultsBuilder implements NIResultsBuilder {

	private static final Logger logger = NILoggerFactory
			.getLogger(NISoftFenceResetResultsBuilder.class);

	/** A cache of any input data that the results builder requires */

	private Map lssToVolListMap;

	/*
	 * A count of how many responses we expect to receive for the command which
	 * this builder is building the results for
	 */
	private int numResponses;

	/*
	 * A count of how many responses have been received for the command which
	 * this builder is building the results for
	 */
	private int receivedResponses;

	private NIConfigResult[] results;

	public NISoftFenceResetResultsBuilder(Map _lssToVolListMap, int totalVolNum) {
		lssToVolListMap = _lssToVolListMap;

		// One response is expected per LSS key in the map, and resultsComplete compares received
		// responses against this count.
		numResponses = lssToVolListMap.size();
		receivedResponses = 0;

		// Sized to the total volume count. A slot that no response covers stays null in the
		// returned array.
		results = new NIConfigResult[totalVolNum];

	}

	/**
	 * This method constructs the result objects given the caller's specific
	 * response data.
	 * 
	 * @param response
	 *            The response from the reset soft fence/SPID fence command.
	 */
	public void buildResults(NIResponseData response) {
		int senseData = 0;
		boolean isSuccessful = true;
		
		/*
		 * maintain a loop counter.
		 */
		int loopCounter = 1;
		int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
		int numberOfRequests = response.getIntValueFromByteArray(
				indexToNumberOfRequests, 1);
		// Walks a multi-request response. It stops after numberOfRequests entries or when there is
		// no next response. The first entry is always processed, even when the count is 0.
		do {
			NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response
					.getPaIoctlReturnCode());
			int essniArchAreaOffset = response.getIndexToEssniData();

			// The ESSNI block holds the LSS number at offset 0 and the first result slot at offset
			// 4. For example, start 6 with three volumes fills slots 6 to 8.
			int lss = response.getIntValueFromByteArray(essniArchAreaOffset, 4);
			int startIdx = response.getIntValueFromByteArray(
					essniArchAreaOffset+4, 4);
			if (!(response.wasCommandSuccessful())) {

				senseData = response.getErrorCode();
				isSuccessful = false;
			} else {

				if (!(paReturn.isResponseSuccessful())) {

					if (paReturn.doesErrorHaveSenseData()) {

						senseData = response.getErrorCode();
					} else {

						senseData = paReturn.getErrorCode();
					}

					isSuccessful = false;
				} else {

					isSuccessful = true;
				}
			}
      if (isSuccessful)
      {
        logger.debug_general("Config >>> 29: Good reset soft fence/SPID fence command for TagID: "
          + response.getPaIoctlTagID()
          +" Number Processed "+receivedResponses);
      }
      else
      {
        logger.error("Config >>> 29: Failed command reset soft fence/SPID fence for TagID: "
            + response.getPaIoctlTagID()
            + " Failure Error Code: "
            + Integer.toHexString( senseData & 0xffffffff));
      }

      // An LSS that is not in the map gives an empty list, so that response writes no slots but is
      // still counted.
      List volList = getVolumeList(lss);
			for(int i=0;i<volList.size();i++)
			{
				NIVolumeID volID = (NIVolumeID)volList.get(i);
				results[startIdx+i] = new NIConfigResultImpl(volID,
						isSuccessful, senseData);
			}
			// Reset so the next response in the loop does not inherit this one's error code.
			senseData = 0;
			isSuccessful = false;

			loopCounter++;
			receivedResponses++;
		} while ((loopCounter <= numberOfRequests)
				&& (response.getNextResponse()));
	}

	private List getVolumeList(int lss) {
		Iterator iter = lssToVolListMap.entrySet().iterator();
		while(iter.hasNext())
		{
			Map.Entry entry = (Map.Entry)iter.next();
			// Matches on the LSS number, not on key equality. The first matching entry wins.
			if(((NILSSID)entry.getKey()).getLSSNumber()==lss)
			{
				return (List)entry.getValue();
			}
		}
		return new ArrayList();
	} 
	public Object getResults() {
		return results;
	}

	/**
	 * This method tells whether we are done trying to construct the results for
	 * this nifo-plex.
	 * 
	 * @return boolean true: we are done try to construct results false: not
	 *         done.
	 */
	public boolean resultsComplete() {
		boolean resultsComplete = false;

		if (receivedResponses >= numResponses) {
			resultsComplete = true;
			logger.debug_general("Config >>> Done processing NIConfigResult for reset soft fence/SPID fence");
		}
		return resultsComplete;
	}
}
