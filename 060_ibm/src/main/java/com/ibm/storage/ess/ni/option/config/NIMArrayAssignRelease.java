package com.ibm.storage.ess.ni.option.config;

/**
 * Option for assigning an array to a rank: NIMArrayAssignRelease.
 */
public class NIMArrayAssignRelease extends NIMArrayAssignOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIMArrayAssignRelease Option = new NIMArrayAssignRelease();

	private NIMArrayAssignRelease()
	{
	}
}
