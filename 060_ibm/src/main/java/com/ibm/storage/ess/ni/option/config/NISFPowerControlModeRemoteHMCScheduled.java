package com.ibm.storage.ess.ni.option.config;

/**
 * Power control mode of a storage facility: RemoteHMCScheduled.
 */
public class NISFPowerControlModeRemoteHMCScheduled extends NISFPowerControlMode
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISFPowerControlModeRemoteHMCScheduled Option = new NISFPowerControlModeRemoteHMCScheduled();

	private NISFPowerControlModeRemoteHMCScheduled()
	{
	}
}
