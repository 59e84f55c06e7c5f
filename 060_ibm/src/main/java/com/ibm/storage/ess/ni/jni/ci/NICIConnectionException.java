package com.ibm.storage.ess.ni.jni.ci;

/**
 * Raised by the native command interface when the binding to it is missing or lost.
 */
public class NICIConnectionException extends NICIException
{
	private static final long serialVersionUID = 1L;

	public NICIConnectionException(String type)
	{
		super(type);
	}
}
