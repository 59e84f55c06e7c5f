package com.ibm.storage.ess.ni.option.config;

/**
 * CKD volume type: Unknown.
 */
public class NICKDVolumeTypeUnknown extends NICKDVolumeType
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NICKDVolumeTypeUnknown Option = new NICKDVolumeTypeUnknown();

	private NICKDVolumeTypeUnknown()
	{
	}

	public long getStorageCylinder()
	{
		// an unknown type has no size
		return 0;
	}

	public int getMTMValue()
	{
		return 0;
	}
}
