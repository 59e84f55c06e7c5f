package com.ibm.storage.ess.ni.security.common;

import java.io.Serializable;

/**
 * Tells the security synchronizer of the peer HMC whether an alternate HMC is configured, so it
 * starts or stops synchronizing with this one.
 */
public class NIServerConfiguration implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean alternateConfigured;

	public NIServerConfiguration(boolean alternateConfigured)
	{
		this.alternateConfigured = alternateConfigured;
	}

	public boolean isAlternateConfigured()
	{
		return alternateConfigured;
	}

	public String toString()
	{
		return "NIServerConfiguration: alternateConfigured = " + alternateConfigured;
	}
}
