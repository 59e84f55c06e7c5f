package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIQueryVolInitStatus;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIQueryVolInitStatusImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * This class builds the results for the ESS directed maintenance Query
 * Volume Initialization Status.
 * 
 */
public class NIVolInitStatusBuilder implements NIResultsBuilder
{

	/**
	 * Shared across all responses. isSuccessful is only ever set false, and errorCode is also
	 * overwritten by convertRawData.
	 */
	boolean isSuccessful = true;
	int errorCode = 0;

	/* Size of a relationship entry */
	protected static final int RELATIONSHIP_ENTRY_SIZE = 0x28;
	private static final Logger logger = NILoggerFactory.getLogger(NIVolInitStatusBuilder.class);

	NIQueryVolInitStatus[] result;
	/**
	 * The number of device directed managment requests(DDM), its also the number of
	 * responses we are expecting or have expected.
	 */
	private int expectedResponses = 0;

	/** The number of device DDM responses received */
	public int receivedResponses = 0;
	NIVolumeID[] volumeArray;
	/**
	 * Results are collected in arrival order, with at most one per response. Its size can differ
	 * from the number of volumes.
	 */
	Vector responseVector = new Vector();

	/**
	 * Constructor.
	 * 
	 * @param volumes
	 *            The array that will hold the data required to construct the
	 *            array of results.
	 */
	public NIVolInitStatusBuilder(NIVolumeID[] volumes){
		expectedResponses = volumes.length;
		this.volumeArray = volumes;
	}

	public void buildResults(NIResponseData response)
	{
  	int index = 0;
  	int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
  	//Number of volumes
	int numberOfRequests = response.getIntValueFromByteArray(	indexToNumberOfRequests,1);
	logger.debug_general("Number of requests "+numberOfRequests);
	/* Maintain a loop counter. */
	int loopCounter = 1;
	byte[] rawDataBytes = response.getRawData();
	NIByteArray byteArray = new NIByteArray(rawDataBytes);

	do
	{
		

		/*
		 * Sense data for the current response. 0 means successful; it will
		 * get set to something else if there is a problem.
		 */
		int senseData = 0;

		/*
		 * The Pathing return codes class is used to do further evaluation of
		 * the upper level of two error codes. (The lower level being the 32-bit
		 * return code for the IOCTL.
		 */
		NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());

		/*
		 * Assume successful processing. The variable to indicate success will
		 * be changed if unsuccessful.
		 */
		boolean currentResponseSuccessful = true;

		int essniDataIndex = response.getIndexToEssniData();
		// The first ESSNI int is the index into volumeArray for this response.
		int essniData = byteArray.extractInt(essniDataIndex);
		// Responses beyond the expected count are logged and dropped, but they are still counted.
		if(receivedResponses<expectedResponses)
		{
			boolean volumeDefined = true;
			index = response.getIndexToOutputData();
			boolean deviceNotConfigured = response.getPaIoctlReturnCode() == (paReturn.getDeviceNotDefinedCode());

			/*
			 * First notice if there was a problem communicating with
			 * LMC.
			 */
			if (!(response.wasCommandSuccessful()))
			{
				errorCode = response.getErrorCode();
				this.isSuccessful = false;
				currentResponseSuccessful = false;
			} else{

				if (!(paReturn.isResponseSuccessful())){

					if (paReturn.doesErrorHaveSenseData()) {

						senseData = response.getErrorCode();
					} else {

						senseData = paReturn.getErrorCode();
						// A device-not-defined return code without sense data marks the volume as
						// undefined, and no result is recorded for it.
						volumeDefined=response.getPaIoctlReturnCode() != (paReturn.getDeviceNotDefinedCode());

					}
					currentResponseSuccessful = false;
				} else {

					currentResponseSuccessful = true;
				}
			}
			if (!currentResponseSuccessful){
				// Failed responses for undefined volumes add nothing to responseVector.
				if (volumeDefined){
					NIQueryVolInitStatus queryResult = new NIQueryVolInitStatusImpl(currentResponseSuccessful, 
																					senseData, volumeArray[essniData],-1L);
					responseVector.add(queryResult);
				}
			} else {
				/*
				 * Extract the volume information from the output area of the
				 * response based on the volume's ordinal in this response.
				 */
				index = response.getIndexToOutputData();
				// The success path adds at most one entry. A response with no relationship
				// entries, or none of them flagged, records nothing.
				convertRawData(rawDataBytes,index,essniData);
			}
		} else {
			//receiving more data than can process for an ddm request
			logger.error("CS >>> 46: received response data when already "
								+receivedResponses+" responses received");
		}
		/*
		 * If we have more than one response returned then increment the loop
		 * counter and go get the next result.
		 */
		loopCounter++;
		receivedResponses++;
	} while ((loopCounter <= numberOfRequests)
			&& (response.getNextResponse()));
	logger.debug_general("CS >>> 46 VolInit: Number of querries processed "+this.receivedResponses+" of "+this.expectedResponses+" expected.");
}

	private void convertRawData(byte[] rawDataBytes, int offset, int essniData)
	{
		// The byte at offset 4 should be 40, the relationship entry size. A mismatch is only
		// logged, and parsing continues with 40-byte entries.
		if (40 != rawDataBytes[offset+4])
		{
			logger.error(" CS >>> 46 VolInit: bad entry type: "+rawDataBytes[offset+4],getClass().getName(), "convertRawData", null);
		}
		// The entry count is a big-endian int at the start of the output area. Entries begin 16
		// bytes later.
		int numEntries = getInt32(rawDataBytes, offset);
		offset+=16;	 
		int startingLocation = offset;
		
		if (0 == numEntries) return;
		
		for (int iEntry=0; iEntry < numEntries; iEntry++) {
			// Entry i starts 40 bytes after the previous one. For example, entry 2 starts at
			// startingLocation + 80.
			int currentEntryLocation = startingLocation+iEntry*40;
			byte[] relationshipFlags = new byte[2];
			relationshipFlags[0] = (byte) (0xff & rawDataBytes[currentEntryLocation+2]);
			relationshipFlags[1] = (byte) (0xff & rawDataBytes[currentEntryLocation+3]);
			
			// A set validation bit ends the scan and records a failure with code 0xF20. It also
			// overwrites the shared errorCode field.
			boolean isValidationSet = (relationshipFlags[0] & 0x2) != 0;
			
			if (isValidationSet) {
				errorCode = 0xF20;
				NIQueryVolInitStatus queryResult = new NIQueryVolInitStatusImpl(false, 
						errorCode, volumeArray[essniData],-1L);
				responseVector.add(queryResult);
				return;
			}
			// The first entry with this bit set yields a success carrying the out-of-sync track
			// count from entry offset 24. Only the first matching entry of either kind counts.
			boolean isFlashInitRelation = (relationshipFlags[1] & 0x20) != 0;
			if (isFlashInitRelation) {
				int outOfSyncTracks = getInt32(rawDataBytes,currentEntryLocation+24);
				NIQueryVolInitStatus queryResult = new NIQueryVolInitStatusImpl(true, 
						0, volumeArray[essniData], outOfSyncTracks);
				responseVector.add(queryResult);
				return;
			}
		} //for entry
}

	public Object getResults()
	{
		// A fresh array is copied from the vector on every call.
		result = new NIQueryVolInitStatus[responseVector.size()];
		result = (NIQueryVolInitStatus[])responseVector.toArray(result);
		return result;
	}

	/**
	 * This method tells whether we are done trying to construct the results for
	 * this nifo-plex.
	 * 
	 * @return boolean true: we are done try to construct results false: not
	 *         done.
	 */
	public boolean resultsComplete()
	{
		boolean resultsComplete = false;
		
		if (receivedResponses >= expectedResponses) resultsComplete = true;
		
		return resultsComplete;
	}
	
	private int getInt32(byte[] rawDataBytes, int startLocation) {
		// Big-endian assembly. For example, the bytes 00 00 01 02 give 258.
		return	((rawDataBytes[startLocation+0] &0xff) << 24) +
				((rawDataBytes[startLocation+1] &0xff) << 16) +
				((rawDataBytes[startLocation+2] &0xff) << 8)+
				(rawDataBytes[startLocation+3] &0xff);
	}
}
