package com.ibm.storage.ess.ni.option.config;

/**
 * Power control mode of a storage facility: RemoteHMCAuto.
 */
public class NISFPowerControlModeRemoteHMCAuto extends NISFPowerControlMode
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISFPowerControlModeRemoteHMCAuto Option = new NISFPowerControlModeRemoteHMCAuto();

	private NISFPowerControlModeRemoteHMCAuto()
	{
	}
}
