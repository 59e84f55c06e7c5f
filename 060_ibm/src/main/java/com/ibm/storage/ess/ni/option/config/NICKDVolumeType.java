package com.ibm.storage.ess.ni.option.config;

import com.ibm.storage.ess.ni.option.NIOption;

/**
 * CKD volume type.
 */
public abstract class NICKDVolumeType extends NIOption
{
	private static final long serialVersionUID = 1L;

	/**
	 * @return the size of a volume of this type in cylinders, 0 when the type has no fixed size
	 */
	public abstract long getStorageCylinder();

	/**
	 * @return the volume's type/model value (NIVolume.MTM_33x0_...)
	 */
	public abstract int getMTMValue();
}
