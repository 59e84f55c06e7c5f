package com.ibm.storage.ess.ni.csa;

import java.io.Serializable;

/**
 * The copy services advisor's verdict on the options given for one volume pair.
 */
public class NIValidateResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** The options may be used together for the pair. */
	public static final int VALID_COMBINATION = 0;

	/** The options may not be used together. */
	public static final int INVALID_OPTIONS = 1;

	private int returnCode;

	public NIValidateResult(int returnCode)
	{
		this.returnCode = returnCode;
	}

	public int getReturnCode()
	{
		return returnCode;
	}

	public String toString()
	{
		return returnCode == VALID_COMBINATION ? "VALID_COMBINATION" : "INVALID_OPTIONS";
	}
}
