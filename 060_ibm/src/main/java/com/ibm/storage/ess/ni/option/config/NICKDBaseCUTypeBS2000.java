package com.ibm.storage.ess.ni.option.config;

/**
 * Control unit type of a CKD logical subsystem: BS2000.
 */
public class NICKDBaseCUTypeBS2000 extends NICKDBaseCUType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDBaseCUTypeBS2000 Option = new NICKDBaseCUTypeBS2000();

	private NICKDBaseCUTypeBS2000()
	{
	}
}
