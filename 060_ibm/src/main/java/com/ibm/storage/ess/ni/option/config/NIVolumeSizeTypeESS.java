package com.ibm.storage.ess.ni.option.config;

/**
 * Unit in which a volume size is given: ESS.
 */
public class NIVolumeSizeTypeESS extends NIVolumeSizeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeSizeTypeESS Option = new NIVolumeSizeTypeESS();

	private NIVolumeSizeTypeESS()
	{
	}
}
