package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.results.NIQuerySpaceEfficientVolumeResult;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIQuerySpaceEfficientVolumeResultImpl;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Builds one space-efficient query result per requested volume, placed at the volume's ordinal
 * from the response's ESSNI block.
 */
public class NISpaceEfficientVolumeQueryBuilder implements
		NIResultsBuilder {

	private static final Logger logger = NILoggerFactory.getLogger(NISpaceEfficientVolumeQueryBuilder.class);
	/**
	 * Byte offsets into a response's output area. The flag constants below are bits of the byte at
	 * offset 0.
	 */
	private static final int EXTENT_POOL_ID_OFFSET = 0x02;
	private static final int SPACE_ALLOCATED_FROM_VOL_POOL_OFFSET = 0x10;
	private static final int SIZE_OF_REPOSITORY_OFFSET = 0x14;
	private static final int SIZE_OF_VOL_CAP_OFFSET = 0x18;
	private static final int FLAG_AT_BYTE_0_OFFSET = 0x0;
	private static final int TRACK_SPACE_EFFICIENT_VOLUME_BIT = 0x80;
	private static final int EXTENT_SPACE_EFFICIENT_VOLUME_BIT = 0x20;
	private static final int SPACE_CURR_ALLOC_NOT_AVAILIBLE = 0x40;
	
	private int receivedResponses;
	private NIQuerySpaceEfficientVolumeResult[] results;
	private NIVolumeID[] volumes;
	private int currErrorCode;
	private HashMap indices;
	
	/**
	 * The constructor sets up a few instance variables that it requires to
	 * create the output information.
	 * @param volumes
	 *            The volumes for which results are expected.
	 */
	public NISpaceEfficientVolumeQueryBuilder(NIVolumeID[] volumes) {
		
		this.volumes = volumes;
		results = new NIQuerySpaceEfficientVolumeResult[volumes.length];
		receivedResponses = 0;
		
		logger.debug_general("Config >>> SpaceEfficientVolumeQuery. Expecting " + volumes.length + " results");
	}

	/**
	 * This method constructs the result objects given the caller's specific
	 * response data.
	 * 
	 * @param response
	 *            The response for the querySpaceEffCaps ESSNI Directed
	 *            Maintenance command.
	 */
	public void buildResults(NIResponseData response) {
		
		int numberOfRequests = response.getNumberOfRequest();
		int loopCounter = 1;
		boolean isSuccessful = true;
		
		do{
			NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response
					.getPaIoctlReturnCode());

			/*
			 * Each output parm contains an ESSNI block which contains the array
			 * index of the volume for which this output block is supplying
			 * data. Get the array index and get the info for the volume which
			 * corresponds with the ordinal used in a multi-request send.
			 */
			int essniArchAreaOffset = response.getIndexToEssniData();
			// Index into both volumes and results. It must be below volumes.length.
			int resourceArrayIndex = response.getIntValueFromByteArray(
					essniArchAreaOffset, 4);

			// Cleared per response because buildResult reads this field to choose between the
			// success and failure results.
			currErrorCode = 0; 

			if (!(response.wasCommandSuccessful())) {

				currErrorCode = response.getErrorCode();
				isSuccessful = false;
			} else {

				if (!(paReturn.isResponseSuccessful())) {

					if (paReturn.doesErrorHaveSenseData()) {

						currErrorCode = response.getErrorCode();
					} else {

						currErrorCode = paReturn.getErrorCode();
					}

					isSuccessful = false;
				} else {

					isSuccessful = true;
				}
			}

			if (isSuccessful) {
				logger.debug_general("Config >>> NISpaceEfficientVolumeQueryBuilder Successful response for TagID: "
								+ response.getPaIoctlTagID());
			} else {
				logger.error("Config >>> NISpaceEfficientVolumeQueryBuilder Failed for TagID: "
								+ response.getPaIoctlTagID()
								+ " Failure Error Code: "
								+ Integer.toHexString(currErrorCode));
			}

			// Must follow the error evaluation above, since buildResult depends on currErrorCode
			// being set for this response.
			buildResult(response, resourceArrayIndex);
			receivedResponses++;
			
		}while (((++loopCounter) <= numberOfRequests)
				&& (response.getNextResponse()));
		
		// Sorting runs only once every expected response has arrived. It orders results by each
		// volume's position in the constructor array.
		if(resultsComplete())
		{
			// Maps each volume to its position. If a volume appears twice, the later position
			// overwrites the earlier one.
			indices = new HashMap();
			for (int i = 0; i < volumes.length; i++)
				indices.put(volumes[i], new Integer(i));
			Arrays.sort(results, new Comparator()
			{
				public int compare(Object o1, Object o2)
				{
					/* Compare according to the hash table index's position. */
					NIVolumeID id1 = (NIVolumeID) ((NIQuerySpaceEfficientVolumeResult) o1).getResourceID();
					NIVolumeID id2 = (NIVolumeID) ((NIQuerySpaceEfficientVolumeResult) o2).getResourceID();
					// The lookup relies on NIVolumeID equality. A result whose ID is not in
					// volumes yields a null index here.
					Integer index1 = (Integer) indices.get(id1);
					Integer index2 = (Integer) indices.get(id2);
					return index1.compareTo(index2);
				}
			});
		}
		
	    logger.debug_general("Config >>> NISpaceEfficientVolumeQueryBuilder: Received " + receivedResponses + " responses.");
	}
	
	private void buildResult(NIResponseData response, int resourceIndex)
	{
	    if(currErrorCode==0)
	    {
    		int outputIndex = response.getIndexToOutputData();
    		
    		int flagAtByte0 = response.getIntValueFromByteArray(outputIndex+FLAG_AT_BYTE_0_OFFSET, 1);
    		
    		int volType = 0;
    		// volType is 1 for track space-efficient, 2 for extent space-efficient, and 3 when
    		// both bits are set. For example, flag 0xA0 gives 3.
    		volType |= ((flagAtByte0 & TRACK_SPACE_EFFICIENT_VOLUME_BIT) == TRACK_SPACE_EFFICIENT_VOLUME_BIT)?1:0;
    		volType |= ((flagAtByte0 & EXTENT_SPACE_EFFICIENT_VOLUME_BIT) == EXTENT_SPACE_EFFICIENT_VOLUME_BIT)?2:0;
    		
    		// Valid only when at least one space-efficient bit is set, so a flag byte of 0x40
    		// alone gives an invalid result.
    		boolean isValid = volType != 0;
    		boolean spaceAllocNotAvailable = (flagAtByte0 & SPACE_CURR_ALLOC_NOT_AVAILIBLE) == SPACE_CURR_ALLOC_NOT_AVAILIBLE;
    		
    		// The pool ID pairs the volume's own ESS with the 2-byte pool number from the output
    		// area.
    		NIExtentPoolID extentPoolID =  new NIExtentPoolID(volumes[resourceIndex].getESS(),
    				response.getIntValueFromByteArray(outputIndex + EXTENT_POOL_ID_OFFSET, 2));
    		int spaceAllocFromVolPool = response.getIntValueFromByteArray(outputIndex + SPACE_ALLOCATED_FROM_VOL_POOL_OFFSET, 4);
    		int repositorySize = response.getIntValueFromByteArray(outputIndex + SIZE_OF_REPOSITORY_OFFSET, 4);
    		int volCap = response.getIntValueFromByteArray(outputIndex + SIZE_OF_VOL_CAP_OFFSET, 4);
    		
    		results[resourceIndex] = new NIQuerySpaceEfficientVolumeResultImpl (
    				volumes[resourceIndex],
    				true,
    				0L,
    				extentPoolID,
    				volumes[resourceIndex],
    				spaceAllocFromVolPool,
    				repositorySize,
    				volType,
    				isValid,
    				spaceAllocNotAvailable,
    				volCap);
	    }
	    else
	    {
	    	// A failed response records only the volume, a failure flag and the error code.
	    	results[resourceIndex] = new NIQuerySpaceEfficientVolumeResultImpl(volumes[resourceIndex], false, currErrorCode);
	    }
	    
	    logger.debug_general(results[resourceIndex].toString());
	}
	
	/**
	 * This method returns the results of the command.
	 * 
	 * @return Object The results of the command.
	 */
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
		// Counts responses, not distinct slots, so a repeated index still moves toward completion.
		return receivedResponses >= results.length;
	}

}
