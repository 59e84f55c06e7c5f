package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.option.NIOption;

/**
 * AS/400 (iSeries) volume size.
 */
public abstract class NIAs400VolumeSize extends NIOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * @return the size of the volume in 512 byte blocks
	 */
	public abstract long getStorageBlock();

	/**
	 * @return the volume's type/model value (NIVolume.MTM_2107_A0n) when the volume is protected
	 */
	public abstract int getMTMProtectedValue();

	/**
	 * @return the volume's type/model value (NIVolume.MTM_2107_A8n) when the volume is unprotected
	 */
	public abstract int getMTMUnprotectedValue();

	/**
	 * @return the size in binary GB (2^30 bytes)
	 */
	public double getStorageBinaryGB()
	{
		return getStorageBlock() * 512.0 / NIConfigurationConstants.BYTES_IN_ONE_GB_BIN;
	}

	/**
	 * @return the size in decimal GB (10^9 bytes)
	 */
	public double getStorageDecimalGB()
	{
		return getStorageBlock() * 512.0 / NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;
	}
}
