/*
 * Wraps one peer configuration element together with the success flag and error code given to the
 * base result, and prints both in toString.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.resource.NIPeerConfigurationElement;
import com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult;

/**
 * Result implementation stores Peer configuration platform element.
 */
public class NIPeerConfigurationResultImpl extends NIResultImpl implements NIPeerConfigurationResult {

	private static final long serialVersionUID = 1L;
	/**
	 * Package-private, so classes in this package can read it directly as well as through
	 * getPeerConfiguration; it may be null.
	 */
	NIPeerConfigurationElement config;

	/**
	 * Constructor
	 * @param config
	 * @param success
	 * @param errorcode
	 */
	public NIPeerConfigurationResultImpl(NIPeerConfigurationElement config,
		boolean success, long errorcode)
		{
			super(success, errorcode);
			this.config = config;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.results.NIPeerConfigurationResult#getPeerConfiguration()
	 */	
	public NIPeerConfigurationElement getPeerConfiguration() {
		return config;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String buffer = super.toString() + " [";
		// A null element prints as the word null, so a missing element shows as the base text
		// followed by [null].
		buffer += ((config != null)?config.toString():"null") + "]";
		return buffer;
	}
}
