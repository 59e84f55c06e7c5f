package com.ibm.storage.ess.ni.option.config;

/**
 * Control unit type of a CKD logical subsystem: Unknown.
 */
public class NICKDBaseCUTypeUnknown extends NICKDBaseCUType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDBaseCUTypeUnknown Option = new NICKDBaseCUTypeUnknown();

	private NICKDBaseCUTypeUnknown()
	{
	}
}
