package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIVolumeHARDData;
import com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult;

/**
 * Implementation of NIQueryVolumeHARDResult.
 *
 */
public class NIQueryVolumeHARDResultImpl 
    extends NIResultImpl 
    implements NIQueryVolumeHARDResult
{
	private static final long serialVersionUID = 1;
	//flags FB host access rights errors; applied to the code of every failed result.
	private static final long FB_HARD_ERROR_CODE_MASK = 0xFFFFFFFFBE7F0000L;
	private NIVolumeHARDData data;
	
	public NIQueryVolumeHARDResultImpl(NIVolumeHARDData data, boolean successful, long errorcode){
		// A success keeps its code. A failure ORs in the mask, so 0x5 becomes 0xFFFFFFFFBE7F0005;
		// the low 16 bits pass through unchanged.
		super(successful, successful?errorcode:(errorcode | FB_HARD_ERROR_CODE_MASK));
		this.data = data;
	}
	
	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIQueryVolumeHARDResult#getVolumeHARD()
	 */
	public NIVolumeHARDData getVolumeHARD()
	{
		return data;
	}

}
