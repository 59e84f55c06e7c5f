package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;

import java.io.Serializable;

/**
 * Wraps a CKD volume type, which is stored as the value of a combo entry.
 */
public class ExpressConfigWizardVolumeTypeBean
implements Comparable, Serializable
{
	public ExpressConfigWizardVolumeTypeBean(NICKDVolumeType volType)
	{
		setVolType(volType);
	}

	public void setVolType(NICKDVolumeType volType)
	{
		this.volType = volType;
	}

	public NICKDVolumeType getVolType()
	{
		return volType;
	}

	// equal (0) when the other object has the same class as the wrapped volume type
	public int compareTo(Object other)
	{
		// compareTo never returns a positive value, so it only tells equal from not equal. other
		// and volType must be non-null.
		return (this.volType.getClass().equals(other.getClass())) ? 0 : -1;
	}

	private NICKDVolumeType volType;
}
