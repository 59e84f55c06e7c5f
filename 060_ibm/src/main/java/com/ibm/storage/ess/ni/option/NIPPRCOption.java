package com.ibm.storage.ess.ni.option;

/**
 * Common type of the PPRC pair options (establish, suspend, terminate, update).
 */
public abstract class NIPPRCOption extends NIOption
{
	private static final long serialVersionUID = 1L;
}
