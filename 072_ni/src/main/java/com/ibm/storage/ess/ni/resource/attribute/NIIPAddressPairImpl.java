/*
 * Carries a pair of IP address strings, a primary and an alternate, fixed at construction and
 * exposed through two getters; the strings are stored exactly as given, with no parsing or format
 * check.
 */
package com.ibm.storage.ess.ni.resource.attribute;

import com.ibm.storage.ess.ni.application.resource.attribute.NIIPAddressPair;

/**
 * <p>Implementation of the NIIPAddressPair attribute.</p>
 *
 */
public class NIIPAddressPairImpl extends NIResourceAttributeImpl implements NIIPAddressPair {

	private String primaryIPAddress;
	private String alternateIPAddress;
	
	/**
	 * Either argument may be null; its getter then returns null.
	 */
	public NIIPAddressPairImpl(String primaryIPAddress, String alternateIPAddress) {
		this.primaryIPAddress = primaryIPAddress;
		this.alternateIPAddress = alternateIPAddress;
	}
	
	@Override
	public String getPrimaryIPAddress() {
		return primaryIPAddress;
	}

	@Override
	public String getAlternateIPAddress() {
		return alternateIPAddress;
	}

}
