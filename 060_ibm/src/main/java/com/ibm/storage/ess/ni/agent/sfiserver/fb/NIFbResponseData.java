package com.ibm.storage.ess.ni.agent.sfiserver.fb;

import com.ibm.storage.ess.ni.agent.sfiserver.common.NIResponseData;

public class NIFbResponseData extends NIResponseData
{	
	private NIFbIoctlLunHard fbilh;  //local pointer to the response data

	/**
	 * Construct data.
	 *
	 * @param rawData
	 */
	public NIFbResponseData(byte[] rawData)
	{
		super(new byte[0]); 
		
		// The bytes are parsed into a fresh NIFbIoctlLunHard. getRawData re-serializes that
		// struct, so changes made by setErrorCode show up in it.
		setRawData(rawData);
	}
	
	/**
	 * Returns the FB LUN HARD ioctl structure of the response.
	 * 
	 * @return ioctl structure from the response.
	 */
	public NIFbIoctlLunHard getFBILH()
	{
		return fbilh;
	}
	
	/**
	 * Returns the volume number back from the NI part of getting the IOCTL.
	 * 
	 * @return volume number from the response.
	 */
	public int getDevice()
	{
		// volNum is a signed byte, so 0x80 through 0xFF come back negative; for example 0x90 gives
		// -112. getLss behaves the same way.
		return fbilh.volNum;
	}	
    
    /**
     * Returns the LssNum back from the NI part of getting the IOCTL.
     * 
     * @return LSS number from the response.
     */
    public int getLss()
    {
    	return fbilh.lssNum;
    }
	
	public int getTagID()
	{
		return fbilh.essniTagID;
	}

	public int getErrorCode() {
		return fbilh.errorData.subErrorType;
	}

    /**
     * 
     * @return raw data
     */
    public byte[] getRawData()
    {
    	return fbilh.toByteArray();
    }

    /**
     * 
     * @param rawData
     */
    public void setRawData(byte[] rawData)
    {
    	fbilh = new NIFbIoctlLunHard();
    	fbilh.fromByteArray(rawData);
    }
    
    public void setErrorCode(int rc)
    {
    	// Only the low eight bits are kept, so 0x1FF is stored as 0xFF.
    	fbilh.errorData.subErrorType = (byte)rc;
    }
}
