package com.ibm.storage.ess.ni.option;

/**
 * Option for encryption group commands; each subclass carries a fixed text sent with the command.
 */
public abstract class NIEncryptionGroupOption extends NIOption
{
	private static final long serialVersionUID = 1L;

	public abstract String getValue();
}
