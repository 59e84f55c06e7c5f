package com.ibm.storage.ess.ni.option;

/**
 * Options for changing the characteristics of PPRC pairs.
 */
public abstract class NIPPRCUpdate extends NIPPRCOption
{
	private static final long serialVersionUID = 1L;
}
