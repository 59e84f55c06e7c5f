package com.ibm.storage.ess.ni.option.config;

/**
 * Unit in which a volume size is given: DSESS.
 */
public class NIVolumeSizeTypeDSESS extends NIVolumeSizeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeSizeTypeDSESS Option = new NIVolumeSizeTypeDSESS();

	private NIVolumeSizeTypeDSESS()
	{
	}
}
