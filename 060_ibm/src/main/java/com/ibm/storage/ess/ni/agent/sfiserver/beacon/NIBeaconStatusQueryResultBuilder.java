/*
 * Turns device replies to an assign status query into NIBeaconStatusQueryResultImpl objects, one
 * per volume or extent queried. buildResults walks every reply entry packed in an NIResponseData,
 * works out its success and sense code, and either records a failure result or hands the output
 * data to convertRawData, which decodes the status fields. The two methods share the isSuccessful
 * and senseData fields, so convertRawData must run inside the loop before they are reset. Results
 * and the received count build up across calls, and resultsComplete reports when the count reaches
 * the number of items asked for.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.beacon;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIBeaconStatusQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.Vector;

/**
 * Builds the results of a query command for volume or extent assign status returned from the device.
 */
public class NIBeaconStatusQueryResultBuilder implements NIResultsBuilder {

	/**
	 * Compared with receivedResponses in resultsComplete; both count across every buildResults
	 * call on this builder.
	 */
	private int numResponses = 0;
	private int receivedResponses = 0;
	/**
	 * Per-entry state written by buildResults and read by convertRawData; reset to 0 and false
	 * after each entry.
	 */
	private int senseData = 0;
	private boolean isSuccessful = false;
	
	/**
	 * For an extent query only volumes[0] is used, and the reply's resource index picks the
	 * extent; for a volume query the resource index picks the volume.
	 */
	private NIVolumeID[] volumes;
	private int[] extents;
	private int commandType;
	
    /**
     * Stored as the extent, and as the assign order, when the result has none.
     */
    private final static int NONE_EXTENT = -1;
    private final static int QUERY_FOR_EXTENT = 0;
    private final static int QUERY_FOR_VOLUME = 1;
    private final static int UNKNOWN = -1;
    private final static int ASSIGN_OBJECT_TYPE_VOLUME = 100;
    private final static int ASSIGN_OBJECT_TYPE_EXTENT = 101;
    
    // For parsing the Output_Data (Assign Status)
    private final static int INDEX_LSS_NUMBER = 4; 
    /**
     * Byte offsets are relative to the start of the output data; for example, with output data at
     * index 40 the volume number is read at 45 and the extent number from bytes 48 to 51.
     */
    private final static int INDEX_VOL_NUMBER = 5; 
    private final static int INDEX_BYTE_6 = 6; 
    private final static int INDEX_EXTENT_NUMBER = 8; 
    private final static int INDEX_ASSIGN_STATUS = 12; 
    private final static int INDEX_FAILURE_REASON = 13; 	
    private final static int INDEX_OBJECT_TYPE = 14; 	
    private final static int INDEX_TGT_TIER = 15;
    private final static int INDEX_COMPLETION_PERCENT = 16;
    private final static int INDEX_ASSIGN_ORDER = 17;
    private final static int INDEX_LEASE_DURATION = 20;    
        
    private Vector results = new Vector();

	private final static Logger logger = NILoggerFactory.getLogger(NIBeaconStatusQueryResultBuilder.class);
    
	/**
	 * 
     * @param volumes  The volumes that were queried for assignment status.
     * @param extents  The extents that were queried for assignment status.
     * @param commandType  The type of command, volume or extent.
	 */
	public NIBeaconStatusQueryResultBuilder(NIVolumeID[] volumes, int[] extents, int commandType) {
		this.volumes = volumes;
	    this.extents = extents;
	    this.commandType = commandType;
		// Any other command type leaves numResponses at 0, so resultsComplete is true at once.
		if (commandType == QUERY_FOR_EXTENT)
			numResponses = extents.length;
		else if (commandType == QUERY_FOR_VOLUME)
			numResponses = volumes.length;
	}

	/**
	 * Handles one response buffer, which can hold several reply entries; the entry count is a
	 * single byte at the number-of-requests index.
	 */
	public void buildResults(NIResponseData response) {
		
		int loopCounter = 1;
		int indexToNumberOfRequests = response.getIndexToNumberOfRequests();
		int numberOfRequests =  response.getIntValueFromByteArray(indexToNumberOfRequests, 1);
		// A do-while, so the first entry is processed even when the count byte is 0.
		do {
			NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response.getPaIoctlReturnCode());
			int essniArchAreaOffset = response.getIndexToEssniData();
			// Four bytes at the start of the ESSNI area give the position, in the array passed to
			// the constructor, of the item this entry answers.
			int resourceArrayIndex =  response.getIntValueFromByteArray(essniArchAreaOffset, 4);

			// A failed command takes the response's error code; a command that ran but whose
			// pathing return code failed takes the response's error code when that failure carries
			// sense data, and the pathing code otherwise.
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

			NIBeaconStatusQueryResultImpl newResult = null;

			if (!isSuccessful){
				if (commandType == QUERY_FOR_EXTENT){
					// Failure results carry no status data, only the item and the sense code.
					newResult = new NIBeaconStatusQueryResultImpl(volumes[0], extents[resourceArrayIndex], isSuccessful, senseData);
				}else if (commandType == QUERY_FOR_VOLUME){
					newResult = new NIBeaconStatusQueryResultImpl(volumes[resourceArrayIndex], NONE_EXTENT, isSuccessful, senseData);
				}
				results.add(newResult);

			}else{
				// convertRawData reads isSuccessful and senseData as they stand here: true and 0.
				int index = response.getIndexToOutputData();
				if (commandType == QUERY_FOR_EXTENT)
					convertRawData(response, volumes[0], index);
				else
					convertRawData(response, volumes[resourceArrayIndex], index);
			}

			// Counted whether the entry failed or not. The loop stops after numberOfRequests
			// entries or when getNextResponse returns false; with a count of 3, entries 1 to 3 are
			// read and, because the count check fails first, getNextResponse is not called a
			// fourth time.
			receivedResponses++;
			senseData = 0;
			isSuccessful = false;
		} while ((++loopCounter <= numberOfRequests) && (response.getNextResponse()));
	    
	
	}

	/**
	 * Parses the assign status output data at the given index and adds a result for it.
	 * @param response - the response holding the raw data
	 * @param volume - the volume the result belongs to
	 * @param index - index to the output data
	 */
	private void convertRawData(NIResponseData response, NIVolumeID volume, int index) {
		byte[] rawDataBytes = response.getRawData();
		NIByteArray byteArray = new NIByteArray(rawDataBytes);
		// LSS and volume numbers are read only for logging; the result is tied to the volume
		// passed in.
		int lss = byteArray.getByteAsInt(index + INDEX_LSS_NUMBER); 
		int vol = byteArray.getByteAsInt(index + INDEX_VOL_NUMBER); 
		int objType = byteArray.getByteAsInt(index + INDEX_OBJECT_TYPE);
		
		int extent = NONE_EXTENT;
		int order = NONE_EXTENT;
		// Only extent objects carry a four-byte extent number, and only volume objects carry an
		// assign order; any other object type keeps both at -1.
		if (objType == ASSIGN_OBJECT_TYPE_EXTENT){
			extent = byteArray.getIntValueFromBytes(index + INDEX_EXTENT_NUMBER, index + INDEX_EXTENT_NUMBER + 3);
		}
		else if (objType == ASSIGN_OBJECT_TYPE_VOLUME)
			order = byteArray.getByteAsInt(index + INDEX_ASSIGN_ORDER);
		
		logger.debug_general("Query Assign Status for " 
				+ ((objType == ASSIGN_OBJECT_TYPE_VOLUME) ? "Volume " : "Extent ") 
				+ " lss.vol = " + lss + "." + vol 
				+ " extent = " + extent);
		
		// When bit 0 of byte 6 is set the entry has no status data, so a failed result with the
		// fixed code 0xBE740000 is added and the remaining fields are not read.
		if (byteArray.bitIsSet(index + INDEX_BYTE_6, 0)){
			logger.debug_general("Volume or Extent assign status is not available");
			NIBeaconStatusQueryResultImpl result = new NIBeaconStatusQueryResultImpl(volume, extent, false, 0xBE740000);
			results.add(result);
			return;
		}
								
		int status = byteArray.getByteAsInt(index + INDEX_ASSIGN_STATUS);
		int failReason = byteArray.getByteAsInt(index + INDEX_FAILURE_REASON);		
		int tgtTier = byteArray.getByteAsInt(index + INDEX_TGT_TIER);
        int completion = byteArray.getByteAsInt(index + INDEX_COMPLETION_PERCENT);
        // Lease duration is a four-byte value at offsets 20 to 23.
        int duration = byteArray.getIntValueFromBytes(index + INDEX_LEASE_DURATION, index + INDEX_LEASE_DURATION + 3);
		logger.debug_general("Status Data: "  
	    + "Assign Status =  " + status
	    + ", Fail Reason = " + failReason
	    + ", Target Tier = " + tgtTier
	    + ", Complete Percent = " + completion
	    + ", Assign Order = " + order
	    + ", Lease Duration = " + duration
		);
		
		NIBeaconStatusQueryResultImpl result = new NIBeaconStatusQueryResultImpl(volume, extent, status, failReason, tgtTier, completion, order, duration, isSuccessful, senseData);
		results.add(result);
	}	
	
	/**
	 * Returns a typed array of every result gathered so far, in the order entries were processed.
	 */
	public Object getResults() {
		return (NIBeaconStatusQueryResultImpl[])results.toArray(new NIBeaconStatusQueryResultImpl[results.size()]);
	}

	/**
	 * True once at least as many entries have been handled as items were queried; it does not
	 * check which items answered.
	 */
	public boolean resultsComplete() {
		
		return (receivedResponses>= numResponses);
		
	}

	
}
