package com.ibm.storage.ess.ni.option.config;

/**
 * Volume group option: remove volumes from the group only when it is safe to do so.
 */
public class NIVolumeGroupSafeRemoveVolumes extends NIVolumeGroupOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIVolumeGroupSafeRemoveVolumes Option = new NIVolumeGroupSafeRemoveVolumes();

	private NIVolumeGroupSafeRemoveVolumes()
	{
	}
}
