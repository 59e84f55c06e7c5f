package com.ibm.storage.ess.ni.option.config;

/**
 * Option for assigning an array to a rank: NIMArrayAllowMultiDiskTypeAssign.
 */
public class NIMArrayAllowMultiDiskTypeAssign extends NIMArrayAssignOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIMArrayAllowMultiDiskTypeAssign Option = new NIMArrayAllowMultiDiskTypeAssign();

	private NIMArrayAllowMultiDiskTypeAssign()
	{
	}
}
