package com.ibm.storage.ess.ni.option.beacon;

/**
 * Common type of the extent tiering (beacon) options.
 */
public abstract class NIBeaconOption extends com.ibm.storage.ess.ni.option.NIOption
{
	private static final long serialVersionUID = 1L;
}
