package com.ibm.storage.ess.ni.option.config;

/**
 * Unit in which a volume size is given: ISeriesUnprotected.
 */
public class NIVolumeSizeTypeISeriesUnprotected extends NIVolumeSizeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeSizeTypeISeriesUnprotected Option = new NIVolumeSizeTypeISeriesUnprotected();

	private NIVolumeSizeTypeISeriesUnprotected()
	{
	}
}
