package com.ibm.storage.ess.ni.option;

/**
 * Common type of the FlashCopy establish and withdraw options.
 */
public abstract class NIFlashCopy extends NIOption
{
	private static final long serialVersionUID = 1L;
}
