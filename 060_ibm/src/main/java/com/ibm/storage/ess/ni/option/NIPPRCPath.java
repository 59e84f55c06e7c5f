package com.ibm.storage.ess.ni.option;

/**
 * Common type of the PPRC path options (establish path, remove path).
 */
public abstract class NIPPRCPath extends NIPPRCOption
{
	private static final long serialVersionUID = 1L;
}
