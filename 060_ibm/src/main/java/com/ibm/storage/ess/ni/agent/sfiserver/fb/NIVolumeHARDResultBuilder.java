/*
 * Converts FB LUN HARD set responses into config results, pairing the n-th response with the n-th
 * entry of volumeData, so responses must arrive in the same order as the volumes. A nonzero
 * sub-error is logged and reported with a marker in its high bits, and the builder is complete
 * once one response per volume has been seen.
 */
package com.ibm.storage.ess.ni.agent.sfiserver.fb;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;
import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResultsBuilder;
import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

public class NIVolumeHARDResultBuilder implements NIResultsBuilder
{
    private static final Logger logger =
        NILoggerFactory.getLogger(NIVolumeHARDResultBuilder.class);
    
    private static final long FB_HARD_ERROR_CODE_MASK = 0xBE7F0000;
    
	NIConfigResult[] results;
	
	NIVolumeHARDData[] volumeData;
	
	int count = 0;
	
	public NIVolumeHARDResultBuilder(NIVolumeHARDData[] volumeData)
	{
		this.volumeData = volumeData;
		this.results = new NIConfigResultImpl[volumeData.length];
	}

	public void buildResults(NIResponseData responseData) 
	{
		NIFbResponseData fbResponse = (NIFbResponseData)responseData;
		NIFbIoctlLunHard fbilh = fbResponse.getFBILH();
		
		boolean success = false;
        
        // Masking keeps the code in the range 0 to 255; for example, subErrorType (byte)0x85 gives
        // rc 0x85, and after the OR with the mask rc becomes 0xBE7F0085, with the device code
        // still in the low byte.
        int rc = 0xff & fbilh.errorData.subErrorType;
        
		if( fbilh.errorData.subErrorType == NIFbHardError.SUCCESS )
		{
            success = true;
		}
        else
        {
            logger.warning("fbilh error code: 0x" + Integer.toHexString(rc));

            rc = rc | (int)FB_HARD_ERROR_CODE_MASK;
        }

		
		results[count] = 
			new NIConfigResultImpl( volumeData[count].getID(), 
									success, 
                                    rc);

		count++;		
	}

	public Object getResults() 
	{
		if( results == null ) //then there were no vols passed to be found
			results = new NIConfigResult[0];

		return results;
	}

	public boolean resultsComplete() 
	{
		if( count >= volumeData.length )
			return true;
		else
			return false;
	}
}
