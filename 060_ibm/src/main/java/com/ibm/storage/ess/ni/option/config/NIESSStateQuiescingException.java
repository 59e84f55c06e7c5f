package com.ibm.storage.ess.ni.option.config;

/**
 * State of a storage image: QuiescingException.
 */
public class NIESSStateQuiescingException extends NIESSState
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIESSStateQuiescingException Option = new NIESSStateQuiescingException();

	private NIESSStateQuiescingException()
	{
	}
}
