/*
 * Builds soft-fence and SPID-fence status results for the volumes of one LSS from a single
 * response. buildResults decides failure from the command status and the pathing return code. On
 * success it reads a 2-byte state word per volume from a volume summary table in the output area
 * and keeps only configured volumes. On failure it yields one failed result for the LSS.
 * getResults returns null until buildResults has run.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.config;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIPathingReturnCodes;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIQueryVolSfStatusResult;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIQueryVolSfStatusResultImpl;

import java.util.ArrayList;
import java.util.List;

public class NIStorageControllerQueryBuilder implements NIResultsBuilder
{
	private static final Logger logger = NILoggerFactory.getLogger(NIStorageControllerQueryBuilder.class);
	/*
	 * Constants for the volume summary table
	 */
	private static final int VOLUME_SUMMARY_OFFSET = 0x62;
	/**
	 * Each volume's entry is 8 bytes, indexed by volume number: volume 3 is read at output + 0x62
	 * + 0x18 = output + 0x7A.
	 */
	private static final int VOLUME_INFORMATION_LENGTH = 0x08;
	/**
	 * These masks test the 16-bit state word; the fence bits sit in its low byte.
	 */
	private static final int VOLUME_CONFIGURED_BIT = 0x8000;
	private static final int VOLUME_BASE_VOLUME_BIT = 0x4000;
	private static final int VOLUME_SOFT_FENCED_BIT = 0x80;
	private static final int VOLUME_SPID_FENCED_BIT = 0x40;
	
	private NIQueryVolSfStatusResult[] results;
	private NILSSID lss;
	/**
	 * Each volume's number picks its summary entry, so this list decides which entries are read.
	 */
	private List volList; // Holds NIVolume objects
	/**
	 * Set only by buildResults, so one response finishes this builder.
	 */
	private boolean complete;
	
	public NIStorageControllerQueryBuilder(NILSSID lss, List volList)
	{
		this.lss = lss;
		this.volList = volList;
		complete = false;
	}
	
	public void buildResults(NIResponseData response)
	{
		boolean isSuccessful = true;
		int errorCode = 0;	
		List resultList = new ArrayList();	
		NIPathingReturnCodes paReturn = new NIPathingReturnCodes(response
				.getPaIoctlReturnCode());
		
		if (!(response.wasCommandSuccessful()))
		{	
			errorCode = response.getErrorCode();
			isSuccessful = false;
		} 
		else
		{	
			if (!(paReturn.isResponseSuccessful()))
			{
				// Sense-data errors take the response's error code; other pathing errors take the
				// pathing code.
				if (paReturn.doesErrorHaveSenseData()) 
				{	
					errorCode = response.getErrorCode();
				} 
				else 
				{
					errorCode = paReturn.getErrorCode();
				}
				isSuccessful = false;
			} 
			else 
			{
				isSuccessful = true;
			}
		}
		
		if (isSuccessful)
		{	
			logger.debug_general("Config >>> NIStorageControllerQueryBuilder Successful response for TagID: "
				+ response.getPaIoctlTagID());
			
			int outputIndex = response.getIndexToOutputData();
			
			for(int i = 0; i < volList.size(); i++)
			{
				NIVolume vol = (NIVolume)volList.get(i);
				NIVolumeID volID = (NIVolumeID)vol.getID(); 

				int volumeState = response.getIntValueFromByteArray(
						outputIndex + VOLUME_SUMMARY_OFFSET + (VOLUME_INFORMATION_LENGTH * volID.getVolNumber()), 2);
				// Unconfigured volumes are skipped, so the result array can be shorter than
				// volList, or empty.
				if((volumeState & VOLUME_CONFIGURED_BIT) == VOLUME_CONFIGURED_BIT)
				{
					// The fifth flag is true when the base-volume bit is clear; errorCode is
					// always 0 on this path.
					resultList.add( new NIQueryVolSfStatusResultImpl(
							(NIVolumeID)vol.getID(),
							vol.getUserName(),
							(volumeState & VOLUME_SOFT_FENCED_BIT) == VOLUME_SOFT_FENCED_BIT,
							(volumeState & VOLUME_SPID_FENCED_BIT) == VOLUME_SPID_FENCED_BIT,
							(volumeState & VOLUME_BASE_VOLUME_BIT) != VOLUME_BASE_VOLUME_BIT,
							true,
							errorCode ));
					
					logger.debug_general("Config >>> NIStorageControllerQueryBuilder: Constructed result for device "
							+ volID.getVolNumber() + ". Volume state is " + Integer.toHexString(volumeState) + ".");
				}
				else
				{
					logger.debug_general("Config >>> NIStorageControllerQueryBuilder: Volume not configured for device "
							+ volID.getVolNumber() + ".");
				}
			}
			
			results = (NIQueryVolSfStatusResult[])resultList.toArray(
					new NIQueryVolSfStatusResult[resultList.size()]);
		} 
		else 
		{
			logger.error("Config >>> NIStorageControllerQueryBuilder Failed for TagID: "
									+ response.getPaIoctlTagID()
									+ " Failure Error Code: "
									+ Integer.toHexString(errorCode ));
			
			// The failure result carries the LSS ID rather than any volume ID.
			results = new NIQueryVolSfStatusResult[]{
					new NIQueryVolSfStatusResultImpl(lss, false, errorCode) };
		}
		
		// Set on both paths, so a failed response also counts as complete.
		complete = true;
	}

	public Object getResults()
	{
		return results;
	}

	public boolean resultsComplete()
	{
		return complete;
	}
}
