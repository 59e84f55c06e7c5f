package com.ibm.storage.ess.ni.option;

/**
 * Options for creating IPSec connections.
 */
public abstract class NIIPSecCreate extends NIOption
{
	private static final long serialVersionUID = 1L;
}
