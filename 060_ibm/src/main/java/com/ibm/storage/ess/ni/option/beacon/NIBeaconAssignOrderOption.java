package com.ibm.storage.ess.ni.option.beacon;

/**
 * Order in which extents are assigned to a tier.
 */
public abstract class NIBeaconAssignOrderOption extends NIBeaconOption
{
	private static final long serialVersionUID = 1L;

	public abstract int getAssignOrder();
}
