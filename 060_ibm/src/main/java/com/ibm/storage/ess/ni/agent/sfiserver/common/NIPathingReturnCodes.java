package com.ibm.storage.ess.ni.agent.sfiserver.common;

/**
 * Reads the return code the pathing layer (PA ioctl) gives with each response: 0 when the
 * request went through; otherwise the code itself is the error, except for a unit check, whose
 * error is in the sense data of the response.
 */
public class NIPathingReturnCodes
{
	/** The request went through the pathing layer. */
	public static final int SUCCESSFUL = 0x0000;

	/** The device ended the request with a unit check; the sense data tells why. */
	public static final int UNIT_CHECK = 0x0001;

	/** The addressed device is not defined. */
	public static final int DEVICE_NOT_DEFINED = 0x0002;

	private final int returnCode;

	public NIPathingReturnCodes(int returnCode)
	{
		this.returnCode = returnCode;
	}

	public boolean isResponseSuccessful()
	{
		return returnCode == SUCCESSFUL;
	}

	public boolean doesErrorHaveSenseData()
	{
		return returnCode == UNIT_CHECK;
	}

	public int getErrorCode()
	{
		return returnCode;
	}

	public int getDeviceNotDefinedCode()
	{
		return DEVICE_NOT_DEFINED;
	}
}
