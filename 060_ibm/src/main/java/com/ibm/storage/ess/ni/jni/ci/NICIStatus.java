package com.ibm.storage.ess.ni.jni.ci;

/**
 * Status of a request to the native command interface: 0 means success, any other value is the
 * error code.
 */
public class NICIStatus
{
	private int code;

	public NICIStatus(int code)
	{
		this.code = code;
	}

	public boolean isSuccessful()
	{
		return code == 0;
	}

	public int getCode()
	{
		return code;
	}

	public String toString()
	{
		return "NICIStatus " + code;
	}
}
