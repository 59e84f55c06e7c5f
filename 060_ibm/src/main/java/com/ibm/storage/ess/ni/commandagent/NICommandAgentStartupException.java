/*
 * Reports a command agent startup failure by an int reason code read with getReasonCode; the
 * constants name the known codes.
 */
package com.ibm.storage.ess.ni.commandagent;

public class NICommandAgentStartupException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	public static final int INVALID_ADDRESS = 1;
	public static final int MESSAGE_ROUTER_CONNECT_ERROR = 2;
	public static final int RMC_ERROR = 3;
	public static final int OWNERSHIP_GATHERER_ERROR = 4;
	
	/**
	 * Each constructor sets this to the caller's code without checking it against the constants.
	 */
	private int rc = 0;

	public NICommandAgentStartupException (int rc)
	{
		super();
		this.rc = rc;
	}

	public NICommandAgentStartupException (int rc, Throwable throwable)
	{
		super(throwable);
		this.rc = rc;
	}

	public int getReasonCode()
	{
		return rc;
	}
}
