package com.ibm.storage.ess.ni.jni.ci;

/**
 * Raised by the native command interface when the options of a request are not valid.
 */
public class NICIOptionException extends NICIException
{
	private static final long serialVersionUID = 1L;

	public NICIOptionException(String type)
	{
		super(type);
	}

	/**
	 * The type is the number of the failed check; NICIOptions.setOption uses 1 for an option index
	 * out of range.
	 */
	public NICIOptionException(int type)
	{
		super(String.valueOf(type));
	}
}
