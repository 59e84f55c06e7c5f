package com.ibm.storage.ess.ni.option.config;

/**
 * Control unit type of a CKD logical subsystem: 3990Model3.
 */
public class NICKDBaseCUType3990Model3 extends NICKDBaseCUType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDBaseCUType3990Model3 Option = new NICKDBaseCUType3990Model3();

	private NICKDBaseCUType3990Model3()
	{
	}
}
