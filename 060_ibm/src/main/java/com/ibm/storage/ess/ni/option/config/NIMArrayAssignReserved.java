package com.ibm.storage.ess.ni.option.config;

/**
 * Option for assigning an array to a rank: NIMArrayAssignReserved.
 */
public class NIMArrayAssignReserved extends NIMArrayAssignOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NIMArrayAssignReserved Option = new NIMArrayAssignReserved();

	private NIMArrayAssignReserved()
	{
	}
}
