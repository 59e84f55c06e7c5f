package com.ibm.storage.ess.ni.option.config;

/**
 * Power control mode of a storage facility: RemoteS390PowerControl.
 */
public class NISFPowerControlModeRemoteS390PowerControl extends NISFPowerControlMode
{
	private static final long serialVersionUID = 1L;

	/**
	 * The single shared instance; the private constructor blocks any other.
	 */
	public static final NISFPowerControlModeRemoteS390PowerControl Option = new NISFPowerControlModeRemoteS390PowerControl();

	private NISFPowerControlModeRemoteS390PowerControl()
	{
	}
}
