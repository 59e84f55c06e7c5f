/*
 * Checked exception carrying an integer error code alongside its message; the constructors given
 * no code use 0.
 */
package com.ibm.storage.ess.ni.messageRouter;

public class NIMessageRouterException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * The initializer 1 never survives, because every constructor ends in the two-argument one,
	 * which assigns error.
	 */
	private int mrErrorValue         = 1;
	private String mrErrorMsg = null;

	
	public NIMessageRouterException()
	{
		this(0, "");
	}

	public NIMessageRouterException(String msg)
	{
		this(0, msg);
	}
	
	public NIMessageRouterException(int error)
	{
		this(error, "");
	}

	public NIMessageRouterException(int error, String msg)
	{
		super(msg);
		mrErrorValue = error;
		mrErrorMsg = msg;
	}
	
	public int getMRErrorValue()
	{
		return mrErrorValue;
	}

	public String getMRErrorMessage()
	{
		return mrErrorMsg;
	}
}
