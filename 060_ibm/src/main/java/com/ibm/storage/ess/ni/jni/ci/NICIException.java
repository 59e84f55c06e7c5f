package com.ibm.storage.ess.ni.jni.ci;

/**
 * Raised by the native command interface; the type names what went wrong.
 */
public class NICIException extends Exception
{
	private static final long serialVersionUID = 1L;

	private String type;

	public NICIException(String type)
	{
		super(type);
		this.type = type;
	}

	public String getType()
	{
		return type;
	}
}
